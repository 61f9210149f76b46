package unnamed;

import java.awt.Point;

/**
 * The metrics of one font, read from its file in the font metrics archive: the advance of each of
 * the 256 character codes, the kerning between pairs of codes, the line height and the space the
 * font needs above the first baseline and below the last. The glyph images come from the sprite
 * archive; the renderer makes the drawable font from the two (FontLoader.loadFont). Every method
 * here reads strings the way TaggedTextRenderer draws them: chars are taken as CP1252 codes, tags
 * take no width, entity tags are one char and an img=N tag is as wide as icon N.
 */
public class ArchiveEntry {

   /**
    * The step from one baseline to the next. Read as ascent * -406677113.
    */
   int ascent;

   /**
    * Height above the baseline that the tallest glyph reaches. Read as topPadding * -170800249.
    */
   int topPadding;

   /**
    * Depth below the baseline that the lowest glyph reaches. Read as bottomPadding * 1785656317.
    */
   int bottomPadding;

   /**
    * The advance of each character code, in pixels.
    */
   byte[] charWidths;

   /**
    * The change in the advance from the first code of a pair to the second, indexed by first << 8
    * | second, or null when the font has no kerning.
    */
   byte[] kerning;

   /**
    * What a truncated line ends with.
    */
   static final String ELLIPSIS = "...";

   /**
    * The file holds, in this order: one byte per character code with its advance (256 bytes);
    * one byte each for the line height, the top padding and the bottom padding; a byte that is 1
    * when kerning follows. The kerning is a two-byte pair count, then for each pair the first
    * code, the second code and a signed byte added to the advance between them.
    */
   ArchiveEntry(byte[] data) {
      Buffer buffer = new Buffer(data);
      this.charWidths = new byte[256];
      buffer.getBytes(this.charWidths, 0, 256, 1418331567);
      this.ascent = buffer.getUnsignedByte(-1256217713) * 1761074231;
      this.topPadding = buffer.getUnsignedByte(-1256217713) * 1421216311;
      this.bottomPadding = buffer.getUnsignedByte(-1256217713) * -2003238571;
      if (buffer.getUnsignedByte(-1256217713) == 1) {
         this.kerning = new byte[65536];
         int pairCount = buffer.getUnsignedShort((byte) 43);
         for (int pair = 0; pair < pairCount; ++pair) {
            int first = buffer.getUnsignedByte(-1256217713);
            int second = buffer.getUnsignedByte(-1256217713);
            this.kerning[first << 8 | second] = buffer.getByte(-1830434237);
         }
      }
   }

   /**
    * The advance of one character code.
    */
   public int charWidth(char c, int dummy) {
      return this.charWidths[c & 0xff] & 0xff;
   }

   /**
    * What to add to the advance when second follows first; 0 for a font without kerning.
    */
   public int getKerning(int first, char second, byte dummy) {
      if (this.kerning == null) {
         return 0;
      }
      return this.kerning[(first & 0xff) << 8 | second & 0xff];
   }

   /**
    * The width of a tagged string whose img tags take no room.
    */
   public int stringWidth(String text, int dummy) {
      return this.measureWithIcons(text, null, (byte) 1);
   }

   /**
    * The width of a tagged string as TaggedTextRenderer draws it: the advances and kerning of its
    * chars plus the width of each img=N icon. A tag that is never closed hides the rest.
    */
   public int measureWithIcons(String text, Sprite[] icons, byte dummy) {
      if (text == null) {
         return 0;
      }
      int width = 0;
      int previousChar = -1;
      int tagStart = -1;
      for (int index = 0; index < text.length(); ++index) {
         char c = (char) (SpriteState.toCp1252Byte(text.charAt(index), 484764959) & 0xff);
         if (c == '<') {
            tagStart = index;
            continue;
         }
         if (c == '>' && tagStart != -1) {
            String tag = text.substring(tagStart + 1, index);
            tagStart = -1;
            char entity = entityChar(tag);
            if (entity == 0) {
               if (tag.startsWith("img=")) {
                  width += iconWidth(tag, icons);
                  previousChar = -1;
               }
               continue;
            }
            c = entity;
         }
         if (tagStart == -1) {
            if (previousChar != -1) {
               width += this.getKerning(previousChar, c, (byte) 1);
            }
            width += this.charWidth(c, -871252610);
            previousChar = c;
         }
      }
      return width;
   }

   /**
    * The char an entity tag stands for, or 0 when the tag is no entity.
    */
   static char entityChar(String tag) {
      if (tag.equals("lt")) {
         return '<';
      } else if (tag.equals("gt")) {
         return '>';
      } else if (tag.equals("nbsp")) {
         return (char) (SpriteState.toCp1252Byte('\u00A0', 484764959) & 0xff);
      } else if (tag.equals("shy")) {
         return (char) (SpriteState.toCp1252Byte('\u00AD', 484764959) & 0xff);
      } else if (tag.equals("times")) {
         return (char) (SpriteState.toCp1252Byte('\u00D7', 484764959) & 0xff);
      } else if (tag.equals("euro")) {
         return (char) (SpriteState.toCp1252Byte('\u20AC', 484764959) & 0xff);
      } else if (tag.equals("copy")) {
         return (char) (SpriteState.toCp1252Byte('\u00A9', 484764959) & 0xff);
      } else if (tag.equals("reg")) {
         return (char) (SpriteState.toCp1252Byte('\u00AE', 484764959) & 0xff);
      }
      return 0;
   }

   /**
    * The width of the icon an img=N tag names; 0 without icons or for a bad number, as the
    * renderer then skips the tag.
    */
   static int iconWidth(String tag, Sprite[] icons) {
      try {
         return icons[IntParser.parseInt(tag.substring(4), (byte) 5)].getWidth();
      } catch (Exception exception) {
         return 0;
      }
   }

   /**
    * Breaks a tagged string into lines and returns how many there are. A br tag ends a line and
    * stays at its end, so the renderer still resets its style there. When lineWidths is given, a
    * line that grows wider than its entry (the last entry serves every later line) is broken at
    * its last space, which is dropped, or before the char that does not fit when it has none. A
    * space that does not fit ends the line itself.
    * The lines go into lines when that is not null.
    */
   public int splitLines(String text, int[] lineWidths, String[] lines, Sprite[] icons, byte dummy) {
      return this.breakLines(text, lineWidths, lines, null, icons);
   }

   /**
    * splitLines, also putting where each line starts in the string into lineStarts when that is
    * not null.
    */
   int breakLines(String text, int[] lineWidths, String[] lines, int[] lineStarts, Sprite[] icons) {
      if (text == null) {
         return 0;
      }
      int lineCount = 0;
      int lineStart = 0;
      int width = 0;
      int lastSpace = -1;
      int previousChar = -1;
      int tagStart = -1;
      for (int index = 0; index < text.length(); ++index) {
         char c = (char) (SpriteState.toCp1252Byte(text.charAt(index), 484764959) & 0xff);
         if (c == '<') {
            tagStart = index;
            continue;
         }
         int charStart = index;
         int added;
         if (c == '>' && tagStart != -1) {
            String tag = text.substring(tagStart + 1, index);
            charStart = tagStart;
            tagStart = -1;
            if (tag.equals("br")) {
               if (lines != null) {
                  lines[lineCount] = text.substring(lineStart, index + 1);
               }
               if (lineStarts != null) {
                  lineStarts[lineCount] = lineStart;
               }
               ++lineCount;
               lineStart = index + 1;
               width = 0;
               lastSpace = -1;
               previousChar = -1;
               continue;
            }
            char entity = entityChar(tag);
            if (entity == 0) {
               if (!tag.startsWith("img=")) {
                  continue;
               }
               added = iconWidth(tag, icons);
               previousChar = -1;
            } else {
               c = entity;
               added = this.charWidth(c, -871252610);
               if (previousChar != -1) {
                  added += this.getKerning(previousChar, c, (byte) 1);
               }
               previousChar = c;
            }
         } else if (tagStart != -1) {
            continue;
         } else {
            added = this.charWidth(c, -871252610);
            if (previousChar != -1) {
               added += this.getKerning(previousChar, c, (byte) 1);
            }
            previousChar = c;
         }
         width += added;
         if (text.charAt(index) == ' ') {
            lastSpace = index;
         }
         if (lineWidths != null && width > lineWidths[Math.min(lineCount, lineWidths.length - 1)] && charStart > lineStart) {
            int lineEnd;
            int nextStart;
            if (lastSpace != -1) {
               lineEnd = lastSpace;
               nextStart = lastSpace + 1;
            } else {
               lineEnd = charStart;
               nextStart = charStart;
            }
            if (lines != null) {
               lines[lineCount] = text.substring(lineStart, lineEnd);
            }
            if (lineStarts != null) {
               lineStarts[lineCount] = lineStart;
            }
            ++lineCount;
            lineStart = nextStart;
            lastSpace = -1;
            width = this.measureWithIcons(text.substring(lineStart, index + 1), icons, (byte) 1);
         }
      }
      if (lineStart < text.length()) {
         if (lines != null) {
            lines[lineCount] = text.substring(lineStart);
         }
         if (lineStarts != null) {
            lineStarts[lineCount] = lineStart;
         }
         ++lineCount;
      }
      return lineCount;
   }

   /**
    * The line unchanged when it fits the width; otherwise its longest start that fits together
    * with an ellipsis, followed by the ellipsis. Tags are never cut.
    */
   public String truncateLine(String line, int width, Sprite[] icons, int dummy) {
      if (this.measureWithIcons(line, icons, (byte) 1) <= width) {
         return line;
      }
      int room = width - this.stringWidth(ELLIPSIS, 1);
      int end = 0;
      boolean insideTag = false;
      for (int index = 0; index < line.length(); ++index) {
         char c = line.charAt(index);
         if (c == '<') {
            insideTag = true;
         } else if (c == '>') {
            insideTag = false;
         }
         if (!insideTag) {
            if (this.measureWithIcons(line.substring(0, index + 1), icons, (byte) 1) > room) {
               break;
            }
            end = index + 1;
         }
      }
      return line.substring(0, end) + ELLIPSIS;
   }

   /**
    * How many lines the string takes when wrapped to the width.
    */
   public int countLines(String text, int width, Sprite[] icons, byte dummy) {
      return this.splitLines(text, new int[]{width}, null, icons, (byte) 1);
   }

   /**
    * The width of the widest line of the string wrapped to the width.
    */
   public int getMaxLineWidth(String text, int width, Sprite[] icons, int dummy) {
      if (text == null) {
         return 0;
      }
      String[] lines = new String[text.length() + 1];
      int lineCount = this.splitLines(text, new int[]{width}, lines, icons, (byte) 1);
      int maxWidth = 0;
      for (int line = 0; line < lineCount; ++line) {
         int lineWidth = this.measureWithIcons(lines[line], icons, (byte) 1);
         if (lineWidth > maxWidth) {
            maxWidth = lineWidth;
         }
      }
      return maxWidth;
   }

   /**
    * The height the string takes when wrapped to the width, as drawParagraph lays it out: the top
    * padding, a line step between each two lines and the bottom padding. A line height of 0 means
    * the font's own.
    */
   public int getTextHeight(String text, int width, int lineHeight, Sprite[] icons, short dummy) {
      if (lineHeight == 0) {
         lineHeight = this.ascent * -406677113;
      }
      int lineCount = this.countLines(text, width, icons, (byte) 1);
      if (lineCount == 0) {
         return 0;
      }
      return this.topPadding * -170800249 + this.bottomPadding * 1785656317 + (lineCount - 1) * lineHeight;
   }

   /**
    * The line of the string wrapped to the width with the given number, or null past the last.
    */
   public String evaluate(String text, int width, Sprite[] icons, int lineIndex, int dummy) {
      if (text == null) {
         return null;
      }
      String[] lines = new String[text.length() + 1];
      int lineCount = this.splitLines(text, new int[]{width}, lines, icons, (byte) 1);
      if (lineIndex < 0 || lineIndex >= lineCount) {
         return null;
      }
      return lines[lineIndex];
   }

   /**
    * Where the char at the given index of the string starts in a box of the given size: x from
    * the left of its line, y the top of its line below the first one. The string is wrapped to
    * the width only when drawParagraph would wrap it in that box.
    */
   public Point getCursorPosition(String text, int width, int height, int index, Sprite[] icons, byte dummy) {
      if (text == null) {
         return new Point(0, 0);
      }
      int lineHeight = this.ascent * -406677113;
      int[] lineWidths = null;
      if (height >= this.topPadding * -170800249 + this.bottomPadding * 1785656317 + lineHeight || height >= lineHeight + lineHeight) {
         lineWidths = new int[]{width};
      }
      String[] lines = new String[text.length() + 1];
      int[] lineStarts = new int[text.length() + 1];
      int lineCount = this.breakLines(text, lineWidths, lines, lineStarts, icons);
      if (index < 0) {
         index = 0;
      } else if (index > text.length()) {
         index = text.length();
      }
      int line = 0;
      while (line + 1 < lineCount && lineStarts[line + 1] <= index) {
         ++line;
      }
      if (lineCount == 0) {
         return new Point(0, 0);
      }
      int end = Math.min(index, lineStarts[line] + lines[line].length());
      int x = this.measureWithIcons(text.substring(lineStarts[line], end), icons, (byte) 1);
      return new Point(x, line * lineHeight);
   }
}
