package unnamed;

/**
 * One member of a NameEntryList: the name, its type byte and id as the list is decoded, and the
 * kind, value and text an entry update sets on it later.
 */
public class NameEntry {
   public String name;
   public byte type;
   public int id;
   public byte kind;
   public int value;
   public String text;
}
