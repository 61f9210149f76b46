/*
 * Provides language-aware text helpers: accent- and case-folding string comparison, per-character
 * sort keys, locale-formatted fixed-point numbers, and a few client script handlers. Comparison
 * runs in up to four passes: folded letters with ligatures expanded through a held second
 * character, then raw characters ignoring case, then length, then exact characters. Each pass
 * defers per-character ordering to ScriptOpcodes.hashCharKey. Number formatting appends digits
 * least significant first and reverses the buffer once at the end. The script handlers pop from
 * and push to the shared ClientScriptState int stack, and decodeCustomization reads a Buffer
 * sequentially, so its read order fixes the data layout.
 */
package unnamed;

public class TextUtils {

   static int hintMarkerSpriteId = 0;

   /**
    * The hint marker sprites, one per marker icon; their sprite group id is hintMarkerSpriteId.
    */
   static Sprite[] markerSprites;

   // Sort key for a single character: lower case sorts before upper case, and
   // in Spanish the letter n with tilde gets its own place after n.
   static int charSortKey(char c, Language language) {
      // Shifting by 4 leaves room for variants of one character: 'a' (97) gives 1552, 'A' gives
      // 97<<4 + 1 = 1553, and 'b' gives 1568, so case only breaks ties within the same letter.
      int key = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         c = Character.toLowerCase(c);
         key = 1 + (c << 4);
      }

      // The test uses the lowered c, so both ñ and Ñ land on 1762 = 110*16 + 2, just after n
      // (1760) and N (1761); in Spanish the case distinction for this letter is dropped.
      if('ñ' == c && Language.SPANISH == language) {
         key = 1762;
      }

      return key;
   }

   // Compares by accent-folded letters first, then by the plain characters
   // ignoring case (from the end in French), then by length, then exactly.
   public static int compareFolded(CharSequence first, CharSequence second, Language language) {
      char pendingFirst = 0;
      char pendingSecond = 0;
      int indexFirst = 0;
      int indexSecond = 0;
      int lengthFirst = first.length();
      int lengthSecond = second.length();

      // A nonzero pending character makes index minus pending negative, so a string whose last
      // read character had a second letter still counts as unfinished until that letter has been
      // compared.
      while(indexFirst - pendingFirst < lengthFirst || indexSecond - pendingSecond < lengthSecond) {
         // One side ran out while the other still has characters, so the shorter one, a prefix in
         // folded form, sorts first with -1 or 1.
         if(indexFirst - pendingFirst >= lengthFirst) {
            return -1;
         }

         if(indexSecond - pendingSecond >= lengthSecond) {
            return 1;
         }

         char charA;
         // The held second letter is consumed before the index advances, so a ligature is compared
         // as two letters in sequence.
         if(0 != pendingFirst) {
            charA = pendingFirst;
            pendingFirst = 0;
         } else {
            charA = first.charAt(indexFirst++);
         }

         char charB;
         if(pendingSecond != 0) {
            charB = pendingSecond;
            pendingSecond = 0;
         } else {
            charB = second.charAt(indexSecond++);
         }

         // Any second letter is held for the next iteration before this character is reduced to
         // its base letter; in Spanish, stripAccent leaves ñ and Ñ unchanged.
         pendingFirst = ScriptOpcodes4.foldLigature(charA, 1562349989);
         pendingSecond = ScriptOpcodes4.foldLigature(charB, 1562349989);
         charA = TextUtils.stripAccent(charA, language);
         charB = TextUtils.stripAccent(charB, language);
         // Characters that are equal after folding, or equal ignoring case, tie here and the loop
         // moves on; only a real letter difference returns, as the key difference of the
         // lower-cased characters.
         if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
            charA = Character.toLowerCase(charA);
            charB = Character.toLowerCase(charB);
            if(charB != charA) {
               return ScriptOpcodes.hashCharKey(charA, language, 2092281756) - ScriptOpcodes.hashCharKey(charB, language, -629900181);
            }
         }
      }

      // Reached only when the folded sequences tie completely; this second pass compares the raw
      // characters case-insensitively, so letters such as é and e, which stripAccent maps to the
      // same letter, can only differ from here on.
      int minLength = Math.min(lengthFirst, lengthSecond);

      for(int offset = 0; offset < minLength; ++offset) {
         int posFirst;
         int posSecond;
         // French compares from the last character backward, offsetting each position from that
         // string's own end.
         if(Language.FRENCH == language) {
            posFirst = lengthFirst - 1 - offset;
            posSecond = lengthSecond - 1 - offset;
         } else {
            posSecond = offset;
            posFirst = offset;
         }

         char charFirst = first.charAt(posFirst);
         char charSecond = second.charAt(posSecond);
         if(charSecond != charFirst && Character.toUpperCase(charFirst) != Character.toUpperCase(charSecond)) {
            charFirst = Character.toLowerCase(charFirst);
            charSecond = Character.toLowerCase(charSecond);
            if(charSecond != charFirst) {
               return ScriptOpcodes.hashCharKey(charFirst, language, -156386228) - ScriptOpcodes.hashCharKey(charSecond, language, 1208592099);
            }
         }
      }

      // Letters tied in both passes, so the longer raw string sorts after, and the return value is
      // the full length difference rather than -1 or 1.
      int lengthDiff = lengthFirst - lengthSecond;
      if(0 != lengthDiff) {
         return lengthDiff;
      } else {
         // Last pass is case-sensitive and runs from the start, so "abc" against "ABC" is decided
         // only here; returning 0 means the strings match character for character.
         for(int pos = 0; pos < minLength; ++pos) {
            char charFirst = first.charAt(pos);
            char charSecond = second.charAt(pos);
            if(charFirst != charSecond) {
               return ScriptOpcodes.hashCharKey(charFirst, language, 1111372619) - ScriptOpcodes.hashCharKey(charSecond, language, 1090349677);
            }
         }

         return 0;
      }
   }

   // Same comparison as compareFolded.
   public static int compareFoldedReversed(CharSequence first, CharSequence second, Language language) {
      char pendingFirst = 0;
      char pendingSecond = 0;
      int indexFirst = 0;
      int indexSecond = 0;
      int lengthFirst = first.length();
      int lengthSecond = second.length();

      // The body is identical to compareFolded, so both return the same sign and value for every
      // input.
      while(indexFirst - pendingFirst < lengthFirst || indexSecond - pendingSecond < lengthSecond) {
         if(indexFirst - pendingFirst >= lengthFirst) {
            return -1;
         }

         if(indexSecond - pendingSecond >= lengthSecond) {
            return 1;
         }

         char charA;
         if(0 != pendingFirst) {
            charA = pendingFirst;
            pendingFirst = 0;
         } else {
            charA = first.charAt(indexFirst++);
         }

         char charB;
         if(pendingSecond != 0) {
            charB = pendingSecond;
            pendingSecond = 0;
         } else {
            charB = second.charAt(indexSecond++);
         }

         pendingFirst = ScriptOpcodes4.foldLigature(charA, 1562349989);
         pendingSecond = ScriptOpcodes4.foldLigature(charB, 1562349989);
         charA = TextUtils.stripAccent(charA, language);
         charB = TextUtils.stripAccent(charB, language);
         if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
            charA = Character.toLowerCase(charA);
            charB = Character.toLowerCase(charB);
            if(charB != charA) {
               return ScriptOpcodes.hashCharKey(charA, language, -249760350) - ScriptOpcodes.hashCharKey(charB, language, -552507760);
            }
         }
      }

      int minLength = Math.min(lengthFirst, lengthSecond);

      for(int offset = 0; offset < minLength; ++offset) {
         int posFirst;
         int posSecond;
         if(Language.FRENCH == language) {
            posFirst = lengthFirst - 1 - offset;
            posSecond = lengthSecond - 1 - offset;
         } else {
            posSecond = offset;
            posFirst = offset;
         }

         char charFirst = first.charAt(posFirst);
         char charSecond = second.charAt(posSecond);
         if(charSecond != charFirst && Character.toUpperCase(charFirst) != Character.toUpperCase(charSecond)) {
            charFirst = Character.toLowerCase(charFirst);
            charSecond = Character.toLowerCase(charSecond);
            if(charSecond != charFirst) {
               return ScriptOpcodes.hashCharKey(charFirst, language, 696109710) - ScriptOpcodes.hashCharKey(charSecond, language, -1500989294);
            }
         }
      }

      int lengthDiff = lengthFirst - lengthSecond;
      if(0 != lengthDiff) {
         return lengthDiff;
      } else {
         for(int pos = 0; pos < minLength; ++pos) {
            char charFirst = first.charAt(pos);
            char charSecond = second.charAt(pos);
            if(charFirst != charSecond) {
               return ScriptOpcodes.hashCharKey(charFirst, language, -629510701) - ScriptOpcodes.hashCharKey(charSecond, language, -1285227962);
            }
         }

         return 0;
      }
   }

   // Second letter of a ligature (or 's' for sharp s), 0 if the character is none.
   static char foldLigature(char c) {
      // Supplies the second letter while stripAccent supplies the first, so Æ reads as A then E, ß
      // as s then s, and Œ as O then E; 0 tells the caller there is no second letter.
      return c == 198?'E':(c == 230?'e':(c == 223?'s':(338 == c?'E':(c == 339?'e':0))));
   }

   static char stripAccent(char c, Language language) {
      // Only the Latin-1 range 192–255 is mapped; codes in it that no branch lists, such as 208,
      // 215, 216, 222, 240, 247, 248 and 254, fall through and come back unchanged.
      if(c >= 192 && c <= 255) {
         // Capital accented letters map to their plain capital, e.g. 201 (É) gives 69 ('E'); 198
         // (Æ) falls in this range and gives 'A'.
         if(c >= 192 && c <= 198) {
            return 65;
         }

         if(c == 199) {
            return 67;
         }

         if(c >= 200 && c <= 203) {
            return 69;
         }

         if(c >= 204 && c <= 207) {
            return 73;
         }

         // Spanish keeps Ñ (209) and ñ (241) as letters of their own, matching the separate slot
         // charSortKey gives ñ.
         if(c == 209 && Language.SPANISH != language) {
            return 78;
         }

         if(c >= 210 && c <= 214) {
            return 79;
         }

         if(c >= 217 && c <= 220) {
            return 85;
         }

         if(c == 221) {
            return 89;
         }

         // ß (223) becomes lower-case 's', the first of its two letters.
         if(223 == c) {
            return 115;
         }

         if(c >= 224 && c <= 230) {
            return 97;
         }

         if(231 == c) {
            return 99;
         }

         if(c >= 232 && c <= 235) {
            return 101;
         }

         if(c >= 236 && c <= 239) {
            return 105;
         }

         if(241 == c && language != Language.SPANISH) {
            return 110;
         }

         if(c >= 242 && c <= 246) {
            return 111;
         }

         if(c >= 249 && c <= 252) {
            return 117;
         }

         if(c == 253 || c == 255) {
            return 121;
         }
      }

      // Three letters outside Latin-1 are also folded: Œ (338) to 'O', œ (339) to 'o' and Ÿ (376)
      // to 'Y'.
      if(338 == c) {
         return 79;
      } else if(339 == c) {
         return 111;
      } else if(376 == c) {
         return 89;
      } else {
         return c;
      }
   }

   // Same comparison as compareFolded.
   public static int compareFoldedAlt(CharSequence first, CharSequence second, Language language) {
      // Three compare methods in this class share this exact body; a change to one does not reach
      // the others.
      char pendingFirst = 0;
      char pendingSecond = 0;
      int indexFirst = 0;
      int indexSecond = 0;
      int lengthFirst = first.length();
      int lengthSecond = second.length();

      while(indexFirst - pendingFirst < lengthFirst || indexSecond - pendingSecond < lengthSecond) {
         if(indexFirst - pendingFirst >= lengthFirst) {
            return -1;
         }

         if(indexSecond - pendingSecond >= lengthSecond) {
            return 1;
         }

         char charA;
         if(0 != pendingFirst) {
            charA = pendingFirst;
            pendingFirst = 0;
         } else {
            charA = first.charAt(indexFirst++);
         }

         char charB;
         if(pendingSecond != 0) {
            charB = pendingSecond;
            pendingSecond = 0;
         } else {
            charB = second.charAt(indexSecond++);
         }

         pendingFirst = ScriptOpcodes4.foldLigature(charA, 1562349989);
         pendingSecond = ScriptOpcodes4.foldLigature(charB, 1562349989);
         charA = TextUtils.stripAccent(charA, language);
         charB = TextUtils.stripAccent(charB, language);
         if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
            charA = Character.toLowerCase(charA);
            charB = Character.toLowerCase(charB);
            if(charB != charA) {
               return ScriptOpcodes.hashCharKey(charA, language, 2047554310) - ScriptOpcodes.hashCharKey(charB, language, -658350629);
            }
         }
      }

      int minLength = Math.min(lengthFirst, lengthSecond);

      for(int offset = 0; offset < minLength; ++offset) {
         int posFirst;
         int posSecond;
         if(Language.FRENCH == language) {
            posFirst = lengthFirst - 1 - offset;
            posSecond = lengthSecond - 1 - offset;
         } else {
            posSecond = offset;
            posFirst = offset;
         }

         char charFirst = first.charAt(posFirst);
         char charSecond = second.charAt(posSecond);
         if(charSecond != charFirst && Character.toUpperCase(charFirst) != Character.toUpperCase(charSecond)) {
            charFirst = Character.toLowerCase(charFirst);
            charSecond = Character.toLowerCase(charSecond);
            if(charSecond != charFirst) {
               return ScriptOpcodes.hashCharKey(charFirst, language, 686067174) - ScriptOpcodes.hashCharKey(charSecond, language, 1544009391);
            }
         }
      }

      int lengthDiff = lengthFirst - lengthSecond;
      if(0 != lengthDiff) {
         return lengthDiff;
      } else {
         for(int pos = 0; pos < minLength; ++pos) {
            char charFirst = first.charAt(pos);
            char charSecond = second.charAt(pos);
            if(charFirst != charSecond) {
               return ScriptOpcodes.hashCharKey(charFirst, language, -410857567) - ScriptOpcodes.hashCharKey(charSecond, language, 1780236059);
            }
         }

         return 0;
      }
   }

   // Formats a fixed-point number with the given count of decimal digits,
   // optionally grouping thousands, using the language's separators.
   public static String formatGrouped(long value, int decimals, boolean grouping, Language language) {
      // Defaults are comma for decimals and period for groups; ENGLISH swaps them, and FRENCH
      // keeps the decimal comma but groups with a no-break space (160).
      char decimalSeparator = 44;
      char groupSeparator = 46;
      if(language == Language.ENGLISH) {
         decimalSeparator = 46;
         groupSeparator = 44;
      }

      if(Language.FRENCH == language) {
         groupSeparator = 160;
      }

      boolean negative = false;
      // The sign is removed so digit extraction works on a non-negative value; the minus sign is
      // added after the last digit.
      if(value < 0L) {
         negative = true;
         value = -value;
      }

      // Digits go in least significant first and the buffer is reversed once; 26 fits the 19
      // digits of a long, six group separators and a sign, and the builder grows if decimals add
      // more.
      StringBuilder builder = new StringBuilder(26);
      int digitCount;
      int previous;
      // The lowest 'decimals' digits become the fraction; with 0 or fewer there is no fraction and
      // no decimal separator. Example: 1234567 with 2 decimals, grouping and ENGLISH builds "76.",
      // then "543,21", and reverses to "12,345.67".
      if(decimals > 0) {
         for(digitCount = 0; digitCount < decimals; ++digitCount) {
            previous = (int)value;
            value /= 10L;
            // Subtracting the int-truncated values still gives value mod 10: the difference is
            // exact modulo 2^32 and the true remainder is 0–9, so values beyond the int range
            // format correctly.
            builder.append((char)(48 + previous - (int)value * 10));
         }

         builder.append(decimalSeparator);
      }

      digitCount = 0;

      // The body runs at least once, so a value of 0 still yields a digit: "0", or "0,00" with 2
      // decimals and the default separators.
      while(true) {
         previous = (int)value;
         value /= 10L;
         builder.append((char)(48 + previous - (int)value * 10));
         // Returning before the grouping step keeps a separator from landing ahead of the leading
         // digit: 123456 gives "123,456", not ",123,456".
         if(0L == value) {
            if(negative) {
               // Appended last so the reversal puts it in front.
               builder.append('-');
            }

            return builder.reverse().toString();
         }

         if(grouping) {
            ++digitCount;
            if(digitCount % 3 == 0) {
               builder.append(groupSeparator);
            }
         }
      }
   }

   /**
    * Returns the same second letter as foldLigature for every character.
    */
   static char foldLigatureAlt(char c) {
      return c == 198?'E':(c == 230?'e':(c == 223?'s':(338 == c?'E':(c == 339?'e':0))));
   }

   /**
    * Construction always fails: the thrown Error is not a RuntimeException, so the catch does not
    * take it and it leaves the constructor.
    */
   TextUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("xw.<init>(").append(')').toString());
      }
   }

   /**
    * charSortKey, charSortKeyLocale, charSortKeyAlt and charSortKeyAlt2 have identical bodies and
    * give the same key for every character and language.
    */
   static int charSortKeyLocale(char c, Language language) {
      int key = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         c = Character.toLowerCase(c);
         key = 1 + (c << 4);
      }

      if('ñ' == c && Language.SPANISH == language) {
         key = 1762;
      }

      return key;
   }

   static int charSortKeyAlt(char c, Language language) {
      int key = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         c = Character.toLowerCase(c);
         key = 1 + (c << 4);
      }

      if('ñ' == c && Language.SPANISH == language) {
         key = 1762;
      }

      return key;
   }

   static int charSortKeyAlt2(char c, Language language) {
      int key = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         c = Character.toLowerCase(c);
         key = 1 + (c << 4);
      }

      if('ñ' == c && Language.SPANISH == language) {
         key = 1762;
      }

      return key;
   }

   /**
    * Gives the same output as formatGrouped for every input, the same separators included.
    */
   public static String formatGroupedAlt(long value, int decimals, boolean grouping, Language language) {
      char decimalSeparator = 44;
      char groupSeparator = 46;
      if(language == Language.ENGLISH) {
         decimalSeparator = 46;
         groupSeparator = 44;
      }

      if(Language.FRENCH == language) {
         groupSeparator = 160;
      }

      boolean negative = false;
      if(value < 0L) {
         negative = true;
         value = -value;
      }

      StringBuilder builder = new StringBuilder(26);
      int digitCount;
      int previous;
      if(decimals > 0) {
         for(digitCount = 0; digitCount < decimals; ++digitCount) {
            previous = (int)value;
            value /= 10L;
            builder.append((char)(48 + previous - (int)value * 10));
         }

         builder.append(decimalSeparator);
      }

      digitCount = 0;

      while(true) {
         previous = (int)value;
         value /= 10L;
         builder.append((char)(48 + previous - (int)value * 10));
         if(0L == value) {
            if(negative) {
               builder.append('-');
            }

            return builder.reverse().toString();
         }

         if(grouping) {
            ++digitCount;
            if(digitCount % 3 == 0) {
               builder.append(groupSeparator);
            }
         }
      }
   }

   /**
    * Gives the same output as formatGrouped for every input.
    */
   public static String formatGroupedAlt2(long value, int decimals, boolean grouping, Language language) {
      char decimalSeparator = 44;
      char groupSeparator = 46;
      if(language == Language.ENGLISH) {
         decimalSeparator = 46;
         groupSeparator = 44;
      }

      if(Language.FRENCH == language) {
         groupSeparator = 160;
      }

      boolean negative = false;
      if(value < 0L) {
         negative = true;
         value = -value;
      }

      StringBuilder builder = new StringBuilder(26);
      int digitCount;
      int previous;
      if(decimals > 0) {
         for(digitCount = 0; digitCount < decimals; ++digitCount) {
            previous = (int)value;
            value /= 10L;
            builder.append((char)(48 + previous - (int)value * 10));
         }

         builder.append(decimalSeparator);
      }

      digitCount = 0;

      while(true) {
         previous = (int)value;
         value /= 10L;
         builder.append((char)(48 + previous - (int)value * 10));
         if(0L == value) {
            if(negative) {
               builder.append('-');
            }

            return builder.reverse().toString();
         }

         if(grouping) {
            ++digitCount;
            if(digitCount % 3 == 0) {
               builder.append(groupSeparator);
            }
         }
      }
   }

   /**
    * Maps every character exactly as stripAccent does, Spanish ñ handling included.
    */
   static char stripAccentAlt(char c, Language language) {
      if(c >= 192 && c <= 255) {
         if(c >= 192 && c <= 198) {
            return 65;
         }

         if(c == 199) {
            return 67;
         }

         if(c >= 200 && c <= 203) {
            return 69;
         }

         if(c >= 204 && c <= 207) {
            return 73;
         }

         if(c == 209 && Language.SPANISH != language) {
            return 78;
         }

         if(c >= 210 && c <= 214) {
            return 79;
         }

         if(c >= 217 && c <= 220) {
            return 85;
         }

         if(c == 221) {
            return 89;
         }

         if(223 == c) {
            return 115;
         }

         if(c >= 224 && c <= 230) {
            return 97;
         }

         if(231 == c) {
            return 99;
         }

         if(c >= 232 && c <= 235) {
            return 101;
         }

         if(c >= 236 && c <= 239) {
            return 105;
         }

         if(241 == c && language != Language.SPANISH) {
            return 110;
         }

         if(c >= 242 && c <= 246) {
            return 111;
         }

         if(c >= 249 && c <= 252) {
            return 117;
         }

         if(c == 253 || c == 255) {
            return 121;
         }
      }

      if(338 == c) {
         return 79;
      } else if(339 == c) {
         return 111;
      } else if(376 == c) {
         return 89;
      } else {
         return c;
      }
   }

   /**
    * Gives the same output as formatGrouped for every input.
    */
   public static String formatGroupedAlt3(long value, int decimals, boolean grouping, Language language) {
      char decimalSeparator = 44;
      char groupSeparator = 46;
      if(language == Language.ENGLISH) {
         decimalSeparator = 46;
         groupSeparator = 44;
      }

      if(Language.FRENCH == language) {
         groupSeparator = 160;
      }

      boolean negative = false;
      if(value < 0L) {
         negative = true;
         value = -value;
      }

      StringBuilder builder = new StringBuilder(26);
      int digitCount;
      int previous;
      if(decimals > 0) {
         for(digitCount = 0; digitCount < decimals; ++digitCount) {
            previous = (int)value;
            value /= 10L;
            builder.append((char)(48 + previous - (int)value * 10));
         }

         builder.append(decimalSeparator);
      }

      digitCount = 0;

      while(true) {
         previous = (int)value;
         value /= 10L;
         builder.append((char)(48 + previous - (int)value * 10));
         if(0L == value) {
            if(negative) {
               builder.append('-');
            }

            return builder.reverse().toString();
         }

         if(grouping) {
            ++digitCount;
            if(digitCount % 3 == 0) {
               builder.append(groupSeparator);
            }
         }
      }
   }

   // Pops a component id from the int stack and pushes that component's pivotX.
   static final void pushDefinitionValue(ClientScriptState state, int check) {
      try {
         // The size is lowered to pop the id and raised by the same amount before the write, so
         // the stack depth on exit equals the depth on entry: one value in, one value out.
         ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -22840);
         // pivotX is multiplied by the constant before it is stored, so the stack holds the scaled
         // value, not the raw field.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -132623027 * definition.pivotX;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("xw.sw(").append(')').toString());
      }
   }

   // Reads the overrides selected by the flag byte; versions above 1 store model ids as ints.
   static ModelDataHeader decodeCustomization(ItemComposition definition, Buffer buffer, int version, byte check) {
      try {
         ModelDataHeader customization = new ModelDataHeader(definition);
         // One flag byte selects the groups that follow: bit 1 model pairs, bit 2 extra model
         // pairs, bit 4 recolors, bit 8 retextures; the groups are read in that fixed order, which
         // fixes the data layout.
         int flags = buffer.getUnsignedByte(-1636933878);
         int hasModels = 0 != (flags & 1) ? 1 : 0;
         int hasExtraModels = 0 != (flags & 2) ? 1 : 0;
         int hasRecolors = (flags & 4) != 0 ? 1 : 0;
         int hasRetextures = (flags & 8) != 0 ? 1 : 0;
         if (hasModels != 0) {
            // Version 1 and below store each value as a 2-byte unsigned short and later versions
            // as a 4-byte int, so a wrong version misaligns every read after this one.
            if (version <= 1) {
               customization.vertexX[0] = buffer.getUnsignedShort((byte) -72);
               customization.vertexY[0] = buffer.getUnsignedShort((byte) -47);
            } else {
               customization.vertexX[0] = buffer.getInt((byte) -1688874960);
               customization.vertexY[0] = buffer.getInt((byte) 468121840);
            }
            // Slot 1 exists in the data only when the definition has a second model for either
            // sex; otherwise nothing is read and slot 1 is left as the constructor set it.
            if (-1 != definition.maleModel1 * 2040342257 || -1 != definition.femaleModel1 * -1151918131) {
               if (version <= 1) {
                  customization.vertexX[1] = buffer.getUnsignedShort((byte) -109);
                  customization.vertexY[1] = buffer.getUnsignedShort((byte) -19);
               } else {
                  customization.vertexX[1] = buffer.getInt((byte) -294664034);
                  customization.vertexY[1] = buffer.getInt((byte) 91151503);
               }
            }
            // Slot 2 follows the same rule, keyed on a third model for either sex.
            if (definition.maleModel2 * -1126479585 != -1 || -2035029905 * definition.femaleModel2 != -1) {
               if (version <= 1) {
                  customization.vertexX[2] = buffer.getUnsignedShort((byte) -81);
                  customization.vertexY[2] = buffer.getUnsignedShort((byte) -97);
               } else {
                  customization.vertexX[2] = buffer.getInt((byte) 157053900);
                  customization.vertexY[2] = buffer.getInt((byte) -1626939112);
               }
            }
         }
         if (hasExtraModels != 0) {
            if (version <= 1) {
               customization.faceStart[0] = buffer.getUnsignedShort((byte) -124);
               customization.faceEnd[0] = buffer.getUnsignedShort((byte) -73);
            } else {
               customization.faceStart[0] = buffer.getInt((byte) -1387137544);
               customization.faceEnd[0] = buffer.getInt((byte) -644921021);
            }
            // Only two extra slots are read here, and slot 1 is present only when the definition
            // has a head model for either sex.
            if (-1 != definition.maleHeadModel1 * -505849715 || definition.femaleHeadModel1 * -1575238025 != -1) {
               if (version <= 1) {
                  customization.faceStart[1] = buffer.getUnsignedShort((byte) -5);
                  customization.faceEnd[1] = buffer.getUnsignedShort((byte) -30);
               } else {
                  customization.faceStart[1] = buffer.getInt((byte) -2130282119);
                  customization.faceEnd[1] = buffer.getInt((byte) 286429773);
               }
            }
         }
         if (hasRecolors != 0) {
            // four 4-bit slot indices, 15 meaning unused
            int packedSlots = buffer.getUnsignedShort((byte) -121);
            int[] slots = new int[4];
            // Example: packedSlots 0xFF10 gives slots 0, 1, 15 and 15, so two shorts follow and go
            // to faceColors[0] and faceColors[1]; only slots other than 15 read a value.
            slots[0] = packedSlots & 0xf;
            slots[1] = packedSlots >> 4 & 0xf;
            slots[2] = packedSlots >> 8 & 0xf;
            slots[3] = packedSlots >> 12 & 0xf;
            for (int slot = 0; slot < 4; slot++) {
               if (15 != slots[slot]) {
                  // The cast keeps the low 16 bits, so a read value above 32767 is stored as a
                  // negative short.
                  customization.faceColors[slots[slot]] = (short) buffer.getUnsignedShort((byte) -48);
               }
            }
         }
         if (hasRetextures != 0) {
            // two 4-bit slot indices, 15 meaning unused
            int packedSlots = buffer.getUnsignedByte(-1872991898);
            int[] slots = new int[2];
            // Example: the byte 0xF2 gives slots 2 and 15, so one short follows and goes to
            // textureIds[2].
            slots[0] = packedSlots & 0xf;
            slots[1] = packedSlots >> 4 & 0xf;
            for (int slot = 0; slot < 2; slot++) {
               if (15 != slots[slot]) {
                  customization.textureIds[slots[slot]] = (short) buffer.getUnsignedShort((byte) -109);
               }
            }
         }
         return customization;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("xw.e(").append(')').toString());
      }
   }

   // Pops a mode id and a component id and sends them to the server.
   static final void sendComponentMode(ClientScriptState state, int check) {
      try {
         // Both operands are popped in one adjustment; the mode id is read from the lower slot and
         // the packed component id from the slot above it.
         state.intStackSize -= 402182018;
         ActionMode mode = (ActionMode) EnumLookup.byId(ActionMode.getAll((byte) 60), state.intStack[state.intStackSize * -40654783], 799551899);
         ComponentRef component = new ComponentRef(state.intStack[1 + -40654783 * state.intStackSize]);
         // Both checks run before any network use, so an invalid component or mode throws, is
         // wrapped below and sends nothing; the operands are popped either way.
         if (-1 == component.packedId * -1254878533) {
            throw new RuntimeException("");
         }
         // Only these three modes pass; anything else the lookup returns, null included, fails
         // every comparison and is rejected.
         if (mode != ActionMode.PRIMARY && ActionMode.SECONDARY != mode && mode != ActionMode.TERTIARY) {
            throw new RuntimeException("");
         }
         // Without a connection the request is dropped silently and the stack stays popped.
         if (client.connection != null) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(ClientPacket.SET_COMPONENT_MODE, client.connection.outKeys, 852043838);
            // The body is group id as a short, then mode id as a byte, then child id as a short;
            // this order is the wire layout of the packet.
            packet.buffer.writeShort(component.groupId * -494362861, -891549080);
            packet.buffer.writeByte(mode.getId(), (byte) -20);
            packet.buffer.writeShort(1139830351 * component.childId, -592462883);
            client.connection.queuePacket(packet, (byte) 88);
         }
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("xw.awz(").append(')').toString());
      }
   }

}
