/*
 * Declares three int-valued callbacks; onChange also receives a byte flag.
 */
package unnamed;

public interface Decodable {

   void onStart(int value);

   void onStop(int value);

   void onChange(int value, byte flag);
}
