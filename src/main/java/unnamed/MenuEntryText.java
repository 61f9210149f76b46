package unnamed;

/**
 * Text of a menu entry as the menu shows it: the action, then the target after one space when the
 * entry has one. The first constructor argument of a menu entry is its action (hash), the second
 * its target (name).
 */
public class MenuEntryText {

   public static String describe(PackageEntry entry, int dummy) {
      return entry.name.length() > 0 ? entry.hash + " " + entry.name : entry.hash;
   }
}
