package unnamed;

/**
 * Text pieces that the menu and message builders put between names: the arrow between an
 * action's source and its target, the brackets round a level, the line break of loading texts
 * and the separator of digit groups.
 */
final class ScriptUtil {
   /** Stands between the selected item or spell and the target: "Use X -> Y". */
   static final String separator = "->";
   /** Opens the level part after a name; a language label and the number follow. */
   static final String levelOpen = " (";
   /** Closes the level part. */
   static final String levelClose = ")";
   static final String LINE_BREAK = "<br>";
   /** Put between groups of three digits of an amount. */
   static final String thousandsSeparator = ",";

   /**
    * True when the menu option flag (client.leftClickOpensMenu) is 1: then, with more than two menu
    * entries, the left-click entry is the second one and a look or examine press opens the menu.
    */
   static boolean isMembersMode(int dummy) {
      return client.leftClickOpensMenu * 637142893 == 1;
   }
}
