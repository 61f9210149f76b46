/*
 * Contract to store an object, with an overload that takes a byte flag.
 */
package unnamed;

public interface ObjectStore {

    void store( Object obj);

    void store(Object obj, byte flag);
}
