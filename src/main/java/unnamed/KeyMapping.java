package unnamed;

/**
 * The client's own key id for each AWT key code, indexed by the key code. The highest code the
 * client maps is 520, so the table has 521 entries.
 */
public class KeyMapping {
   public static int[] codes = new int[521];
}
