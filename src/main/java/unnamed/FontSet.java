/*
 * Declares Font2 lookups by int id; only getFont also takes a byte style.
 */
package unnamed;

public interface FontSet {
   Font2 getFont(int id, byte style);

   Font2 getBoldFont(int id);

   Font2 getItalicFont(int id);
}
