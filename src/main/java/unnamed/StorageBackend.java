/*
 * Contract for a store of named entries: presence checks, store, load, remove and delete by name,
 * plus enabled, ready and closed queries.
 */
package unnamed;

public interface StorageBackend {

   boolean isPresent(String name, int value);

   void remove(String name) throws CodedException;

   boolean isEnabled(short s);

   void store(String name, int value) throws CodedException;

   void delete(String name) throws CodedException;

   void load(String name) throws CodedException;

   boolean exists(String name);

   boolean isReady();

   boolean isClosed();
}
