package unnamed;

/**
 * The loading screens' loop option. When the last of several loading screens is reached, the
 * sequence goes on from the second one when it is on, and from the first when it is off. Nothing
 * in the tree sets it, so it stays off.
 */
public class Flags2 {
   static Flags2 options = new Flags2();
   boolean enabled;

   boolean isEnabled(int unused) {
      return enabled;
   }
}
