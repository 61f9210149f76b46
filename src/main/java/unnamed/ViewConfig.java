package unnamed;

/**
 * The text of the walk option of the menu (the option under the cursor on open ground). Each
 * session starts with the language's default text; the server may replace it, and the cursor
 * shown with it is client.walkCursor.
 */
public class ViewConfig {
   public static String walkText;
}
