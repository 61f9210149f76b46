package unnamed;

/**
 * One entry of the ignore list: the ignored name, the name it had before a rename, the note kept
 * with it, and whether the entry lasts only for this session.
 */
public class IgnoreEntry {

   public String name;

   public String formerName;

   public String note;

   public boolean temporary;
}
