/*
 * Declares two methods: setMode takes a byte, and reset takes nothing.
 */
package unnamed;

public interface ModeHolder {
   void setMode(byte mode);

   void reset();
}
