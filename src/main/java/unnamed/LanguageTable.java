package unnamed;

/**
 * One piece of text the client shows, held once for each language, by the language's index. The
 * entries below are every text that the menus, messages and loading screens read. Their texts
 * are not part of these sources, apart from the loading stages' two: an entry built without a
 * text for a language reads as empty.
 */
public class LanguageTable {
   String[] texts;

   public static final LanguageTable loadingText = new LanguageTable();
   public static final LanguageTable loadingLabel = new LanguageTable();
   // The loading stages' texts: the first stages wait for the update server's index and archives.
   public static final LanguageTable lowOpcodeKeys = new LanguageTable("Connecting to update server");
   public static final LanguageTable highOpcodeKeys = new LanguageTable("Loading");
   public static final LanguageTable menuLabel = new LanguageTable();
   public static final LanguageTable menuTitleLabel = new LanguageTable();
   public static final LanguageTable cancelOption = new LanguageTable();
   public static final LanguageTable implicitActionText = new LanguageTable();
   public static final LanguageTable selectionJoiner = new LanguageTable();
   public static final LanguageTable moreOptionsSuffix = new LanguageTable();
   public static final LanguageTable defaultOption = new LanguageTable();
   public static final LanguageTable extraTileOption = new LanguageTable();
   public static final LanguageTable levelLabel = new LanguageTable();
   public static final LanguageTable levelLabelAlt = new LanguageTable();
   public static final LanguageTable skillLevelLabel = new LanguageTable();
   public static final LanguageTable selfTargetText = new LanguageTable();
   public static final LanguageTable attackOption = new LanguageTable();
   public static final LanguageTable attackOptionAlt = new LanguageTable();
   public static final LanguageTable thousandsSuffix = new LanguageTable();
   public static final LanguageTable millionsSuffix = new LanguageTable();
   public static final LanguageTable KEY_PRIMARY = new LanguageTable();
   public static final LanguageTable KEY_SECONDARY = new LanguageTable();
   public static final LanguageTable KEY_TERTIARY = new LanguageTable();
   public static final LanguageTable KEY_QUATERNARY = new LanguageTable();
   public static final LanguageTable primaryKey = new LanguageTable();
   public static final LanguageTable secondaryKey = new LanguageTable();
   public static final LanguageTable tertiaryKey = new LanguageTable();
   public static final LanguageTable pathResolver = new LanguageTable();
   public static final LanguageTable OPTION_TEXT = new LanguageTable();
   public static final LanguageTable errorMessage = new LanguageTable();
   public static final LanguageTable unknownCommandMessage = new LanguageTable();
   public static final LanguageTable notFoundText = new LanguageTable();
   public static final LanguageTable loggedInText = new LanguageTable();
   public static final LanguageTable loggedOutText = new LanguageTable();
   public static final LanguageTable CONSOLE_TEXT = new LanguageTable();
   public static final LanguageTable textTable = new LanguageTable();
   public static final LanguageTable locale = new LanguageTable();
   public static final LanguageTable DEFAULT = new LanguageTable();
   public static final LanguageTable chatPrefixA = new LanguageTable();
   public static final LanguageTable chatPrefixB = new LanguageTable();
   public static final LanguageTable chatPrefixC = new LanguageTable();
   public static final LanguageTable chatPrefixD = new LanguageTable();
   public static final LanguageTable chatPrefixE = new LanguageTable();
   public static final LanguageTable chatPrefixF = new LanguageTable();
   public static final LanguageTable chatPrefixG = new LanguageTable();
   public static final LanguageTable chatPrefixH = new LanguageTable();
   public static final LanguageTable chatPrefixI = new LanguageTable();
   public static final LanguageTable chatPrefixJ = new LanguageTable();
   public static final LanguageTable chatPrefixK = new LanguageTable();
   public static final LanguageTable chatPrefixL = new LanguageTable();
   public static final LanguageTable modePrefixA = new LanguageTable();
   public static final LanguageTable modePrefixB = new LanguageTable();
   public static final LanguageTable modePrefixC = new LanguageTable();
   public static final LanguageTable modePrefixD = new LanguageTable();
   public static final LanguageTable modePrefixE = new LanguageTable();

   /**
    * texts[i] is the text in the language whose index is i.
    */
   LanguageTable(String... texts) {
      this.texts = texts;
   }

   /**
    * The text in the given language; the text of language 0 where that language has none.
    */
   public String getString(Language language, int unused) {
      int index = language.index * 2055010065;
      if (index < texts.length && texts[index] != null) {
         return texts[index];
      }
      return texts.length > 0 && texts[0] != null ? texts[0] : "";
   }
}
