package unnamed;

/**
 * An index over the menu entries. OptionMenu creates one when its statics are set up; nothing in
 * the program reads it.
 */
public class EntryIndex {
}
