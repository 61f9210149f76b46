package unnamed;

/**
 * The context a menu was opened in. OptionMenu keeps one static of this type and clears it to null
 * when its statics are set up; nothing in the program reads it.
 */
public class MenuContext {
}
