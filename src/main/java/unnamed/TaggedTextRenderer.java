/*
 * Renders strings that contain angle-bracket tags onto a canvas. Entity tags become single
 * characters, img=N tags become inline sprites, and style tags such as col=, str, u and shad
 * change a shared set of static style fields. Every public entry point resets that state through
 * resetState, sometimes after seeding a Random, then works out a start position and optional
 * per-character offsets and hands the text to one of the character loops. Those loops apply
 * kerning, justification spacing, shadow, strike and underline while advancing x. Paragraph
 * methods first split the text into the static wrappedLines buffer through the font metrics
 * object, then cap the lines, place them vertically and align each one. Glyph pixels come from
 * subclasses through the abstract drawGlyph methods.
 */
package unnamed;

import java.util.Random;

/**
 * Subclasses supply the glyph drawing; this class owns layout and tag handling. The style fields
 * are static, so every renderer shares one style state, and a tag left open by one call lasts
 * until the next call's resetState clears it.
 */
public abstract class TaggedTextRenderer {
	/**
	 * Shadow color given to the last resetState, in stored form; "/shad" restores it and "br"
	 * passes it back into resetState.
	 */
	static int defaultShadow;
	/**
	 * Receives the strike and underline segments from the character loops, one segment per
	 * character cell.
	 */
	CanvasRenderer canvas;
	/**
	 * Values of alignMode: 0 left, 1 centred, 2 right. In the paragraph methods any other value
	 * justifies every line but the last; in the single-line layouts any other value leaves x where
	 * it is, as for left.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int MODE_PLAIN = 0;
	// Color and spacing state is kept multiplied by fixed constants and decoded where it is read.
	static int strikeColor = 2060206051;
	/**
	 * Color given to the last resetState; "/col" restores only its low 24 bits and keeps the
	 * current alpha, while "/argb" restores it whole.
	 */
	static int baseColor;
	/**
	 * Shadow drawn one pixel down and right of each glyph; the loops skip the shadow pass when its
	 * decoded alpha byte is zero, which is how "shad=-1" and a shadow argument of -1 turn it off.
	 */
	static int shadowColor;
	/**
	 * Glyph color and the source of the alpha byte for the str, u and shad tags; col= changes its
	 * low 24 bits, argb= replaces all 32.
	 */
	static int currentColor;
	/**
	 * Extra advance per space, which decodes to 1/256-pixel units, set by the setJustification
	 * methods; the loops use it only while it is positive, and the paragraph methods zero it after
	 * each justified line.
	 */
	static int wordSpacing = 0;
	/**
	 * Supplies ascent, top and bottom padding, character and string widths, kerning, line
	 * splitting and truncation for every layout step.
	 */
	ArchiveEntry fontMetrics;
	/**
	 * The loops draw an underline segment under each character unless this decodes to -1; "/u" and
	 * resetState put back the value the field starts with.
	 */
	static int underlineColor = -529789179;
	/**
	 * Fractional part of justification spacing carried from one space to the next along a line, so
	 * rounding does not pile up; resetState clears it.
	 */
	static int spaceRemainder;
	/**
	 * Shared output buffer for splitLines, sized 100 in the static initializer; every paragraph
	 * call overwrites it, so its contents last only until the next such call.
	 */
	static String[] wrappedLines;

	/**
	 * Draws one line with a seeded random horizontal spread and a seeded alpha, so the same seed
	 * and text give the same look on every frame. Returns how many extra pixels the spread added.
	 */
	public int drawJitteredText(String text, int x, int y, int colorRgb, int shadowRgb, Random random, int seed, Sprite[] models, int[] modelOffsets) {
		if (text == null)
			return 0;
		// Seeding first makes the alpha and every offset below depend only on the seed and the
		// text length.
		random.setSeed(seed);
		// The low five bits of the first random value give an alpha from 192 to 223; a value
		// ending in binary 01010 gives 202.
		int baseAlpha = 192 + (random.nextInt() & 31);
		// The alpha replaces the top byte of both colors, so the shadow pass always runs here; a
		// shadowRgb of -1 becomes that alpha over white and never reaches resetState's -1 check.
		resetState(baseAlpha << 24 | colorRgb & 0xffffff, baseAlpha << 24 | shadowRgb & 0xffffff, (byte) 1);
		int stringLength = text.length();
		int[] jitterOffset = new int[stringLength];
		int totalJitter = 0;
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			// Each slot gets the running total before this slot's draw, so slot 0 is 0 and offsets
			// grow by at most 1 per slot; low bits 0, 2, 0, 1 give offsets 0, 1, 1, 2 and a total
			// of 2.
			jitterOffset[charIndex] = totalJitter;
			// The two low bits are zero in one case out of four, so about a quarter of the slots
			// push every later character one more pixel right.
			char jitterRandom = (char) (random.nextInt() & 3);
			if (jitterRandom == 0)
				totalJitter++;
		}
		// Offsets are read by drawn slot rather than by raw character; each slot consumes at least
		// one character, so an array as long as the text is always big enough.
		drawTaggedText(text, x, y, models, modelOffsets, jitterOffset, null, 1584295187);
		// Returned so callers can add the spread to the measured string width when sizing or
		// centring.
		return totalJitter;
	}

	/**
	 * Character loop used by the effect methods. It works like drawStyledText, but each drawn
	 * character, space or image is moved by the xOffsets and yOffsets entry for its slot, and it
	 * takes no texture. A null offset array means zero offsets.
	 */
	void drawTaggedText(String text, int x, int y, Sprite[] models, int[] modelOffsets, int[] xOffsets, int[] yOffsets, int seed) {
		try {
			// y is the baseline; glyphs are drawn from newY, one ascent above it, and images and
			// the underline add the ascent back to sit relative to the baseline.
			int newY = y - -406677113 * fontMetrics.ascent;
			// -1 means there is no pair to kern against; it is set again after each image, so the
			// glyph after a sprite is not kerned.
			int previousChar = -1;
			// While a tag is open, characters are skipped because the drawing branch needs
			// tagStart to be -1; text that ends inside an unclosed tag draws nothing after its
			// '<'.
			int tagStart = -1;
			// Slot counter for the offset arrays; it advances for each drawn character, each space
			// and each img tag, but not for tag text.
			int stringIndex = 0;
			int stringLength = text.length();
			for (int charIndex = 0; charIndex < stringLength; charIndex++) {
				// Each character goes through SpriteState.toCp1252Byte and is masked to 0..255
				// before the tag checks and the glyph lookups see it.
				char currentChar = (char) (SpriteState.toCp1252Byte(text.charAt(charIndex), 484764959) & 0xff);
				// A second '<' before any '>' restarts the tag, so "<a<b>" applies only "b" and
				// the "<a" part is dropped.
				if (currentChar == '<') {
					tagStart = charIndex;
					continue;
				}
				// A '>' with no open tag is not special and falls through to be drawn as an
				// ordinary character.
				if ('>' == currentChar && -1 != tagStart) {
					String tag = text.substring(tagStart + 1, charIndex);
					tagStart = -1;
					// Entity tags only replace currentChar. tagStart is already -1, so control
					// falls through to the drawing branch, and the entity is kerned, drawn and
					// given a slot like a typed character.
					if (tag.equals("lt"))
						currentChar = '<';
					else if (tag.equals("gt"))
						currentChar = '>';
					else if (tag.equals("nbsp"))
						currentChar = '\u00A0';
					else if (tag.equals("shy"))
						currentChar = '\u00AD';
					else if (tag.equals("times"))
						currentChar = '\u00D7';
					else if (tag.equals("euro"))
						currentChar = '\u20AC';
					else if (tag.equals("copy"))
						currentChar = '\u00A9';
					else if (tag.equals("reg"))
						currentChar = '\u00AE';
					else {
						// The slot counter advances before the index is parsed, so a malformed or
						// out-of-range img tag still uses up one offset slot even though nothing
						// is drawn.
						if (tag.startsWith("img=")) {
							try {
								int xOffset;
								if (xOffsets != null)
									xOffset = xOffsets[stringIndex];
								else
									xOffset = 0;
								int yOffset;
								if (null != yOffsets)
									yOffset = yOffsets[stringIndex];
								else
									yOffset = 0;
								stringIndex++;
								int modelIndex = (IntParser.parseInt(tag.substring(4), (byte) 5));
								Sprite image = models[modelIndex];
								int imageOffset;
								// modelOffsets gives a per-sprite rise above the baseline; without
								// it the sprite's height is used, which puts its bottom edge on
								// the baseline.
								if (null != modelOffsets)
									imageOffset = modelOffsets[modelIndex];
								else
									imageOffset = image.getHeight();
								// ascent plus newY is the baseline, so the sprite's top lands
								// imageOffset pixels above it, then this slot's offsets move it.
								image.drawAt(x + xOffset, -406677113 * fontMetrics.ascent + newY - imageOffset + yOffset, 1, -1, 1);
								// x advances by the sprite width alone; the slot's x offset moves
								// only this sprite and is never added to x.
								x += models[modelIndex].getWidth();
								previousChar = -1;
							} catch (Exception exception) {
								// a malformed image tag is skipped
							}
							// Skips the drawing branch so the tag's closing '>' is not drawn.
							continue;
						}
						// Any other tag, known or not, goes to applyStyleTag; an unknown tag
						// changes nothing and is not drawn.
						applyStyleTag(tag, (byte) 69);
						continue;
					}
				}
				if (-1 == tagStart) {
					// Kerning uses the previous drawn character, so the first character of the
					// text, and the first after a sprite, gets none.
					if (previousChar != -1)
						x += fontMetrics.getKerning(previousChar, currentChar, (byte) -41);
					int xOffset;
					if (xOffsets != null)
						xOffset = xOffsets[stringIndex];
					else
						xOffset = 0;
					int yOffset;
					if (null != yOffsets)
						yOffset = yOffsets[stringIndex];
					else
						yOffset = 0;
					// Spaces take a slot as well, so offsets line up with visible characters and
					// gaps alike.
					stringIndex++;
					if (' ' != currentChar) {
						// The shadow pass runs first, one pixel down and right, so the main glyph
						// covers it; it is skipped while the shadow's alpha byte is zero.
						if (0 != (shadowColor * -795800231 & ~0xffffff))
							drawGlyph(currentChar, xOffset + (x + 1), newY + 1 + yOffset, shadowColor * -795800231, true);
						drawGlyph(currentChar, x + xOffset, newY + yOffset, currentColor * 1736648587, false);
					} else if (-336119433 * wordSpacing > 0) {
						spaceRemainder += -791489051 * wordSpacing;
						x += spaceRemainder * 704863275 >> 8;
						spaceRemainder = 326009475 * (704863275 * spaceRemainder & 0xff);
					}
					// Advance width of the character, also used as the length of its strike and
					// underline segments.
					int newX = fontMetrics.charWidth(currentChar, -871252610);
					// Strike is drawn per character, spaces included, at 70 percent of the ascent
					// below the glyph top, so the segments join into one line.
					if (strikeColor * -1885535691 != -1)
						this.canvas.drawPrimitiveA(x, newY + (int) (-406677113 * fontMetrics.ascent * 0.7), newX, -1885535691 * strikeColor, (byte) -51);
					// Here the underline sits on the baseline; drawStyledText draws it one pixel
					// lower.
					if (-1 != underlineColor * -21980621)
						this.canvas.drawPrimitiveA(x, newY + -406677113 * fontMetrics.ascent, newX, underlineColor * -21980621, (byte) -40);
					// x advances after the lines are drawn so they start at the kerned position;
					// offsets never move x itself.
					x += newX;
					previousChar = currentChar;
				}
			}
		} catch (RuntimeException ex) {
			// Wraps any runtime failure with this method's tag before it propagates.
			throw ErrorReporter.wrapError(ex, "dw.u("+ ')');
		}
	}

	/**
	 * Lays text out in a width by height box: it splits the text into lines, caps the count, picks
	 * the first baseline from verticalMode and draws each line with alignMode. Returns the number
	 * of lines drawn; null text returns 0 before any state is touched.
	 */
	public int drawParagraph(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, int maxLines, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY, short dummy) {
		try {
			if (null == text)
				return 0;
			resetState(colorRgb, shadowRgb, (byte) 1);
			// A line height of 0 means one ascent per line.
			if (0 == lineHeightOverride)
				lineHeightOverride = fontMetrics.ascent * -406677113;
			int[] lineWidths;
			// splitLines gets a width limit only when the box fits one line plus both paddings, or
			// two lines; otherwise it gets null in place of the width array. With ascent 12 and
			// paddings 3 and 2, a 16-pixel box meets neither test (17, 24) and passes null.
			if (height >= -170800249 * fontMetrics.topPadding + 1785656317 * fontMetrics.bottomPadding + lineHeightOverride || height >= lineHeightOverride + lineHeightOverride)
				lineWidths = new int[]{ width };
			else
				lineWidths = null;
			// Lines go into the shared wrappedLines buffer; lineCount says how many entries are
			// valid for this call.
			int lineCount = fontMetrics.splitLines(text, lineWidths, wrappedLines, models, (byte) 17);
			// -1 derives the limit from the box: a height of 50 with 12-pixel lines allows 4, and
			// a box shorter than one line still allows 1.
			if (-1 == maxLines) {
				maxLines = height / lineHeightOverride;
				if (maxLines <= 0)
					maxLines = 1;
			}
			if (maxLines > 0 && lineCount >= maxLines) {
				wrappedLines[maxLines - 1] = fontMetrics.truncateLine(wrappedLines[maxLines - 1], width, models, -694542162);
				lineCount = maxLines;
			}
			if (verticalMode == 3 && 1 == lineCount)
				verticalMode = 1;
			// firstLineY is the baseline of the first line. Mode 0 puts it under the top padding,
			// mode 1 centres the block, mode 2 puts the last baseline above the bottom padding,
			// and other modes spread lines evenly. Centring example: y 0, height 100, paddings 10
			// and 5, three lines of 20 give 10 + (100 - 10 - 5 - 40) / 2 = 32.
			int firstLineY;
			if (verticalMode == 0)
				firstLineY = y + -170800249 * fontMetrics.topPadding;
			else if (verticalMode == 1)
				firstLineY = y
					+ -170800249 * fontMetrics.topPadding
					+ (height - -170800249 * fontMetrics.topPadding - 1785656317 * fontMetrics.bottomPadding
					   - (lineCount - 1) * lineHeightOverride) / 2;
			else if (2 == verticalMode)
				firstLineY = y + height - 1785656317 * fontMetrics.bottomPadding
					- (lineCount - 1) * lineHeightOverride;
			else {
				// Leftover height is split into lineCount + 1 equal gaps, one above each line and
				// one below the last. With the numbers above, (100 - 15 - 40) / 4 = 11, so the
				// first baseline is at 21 and lines are 31 apart; the divisor stays at least 1
				// even when there are no lines.
				int spacing = ((height - -170800249 * fontMetrics.topPadding - fontMetrics.bottomPadding * 1785656317
							- (lineCount - 1) * lineHeightOverride)
							 / (lineCount + 1));
				// A negative gap from an overfull box is clamped to 0, so lines never come closer
				// than the line height.
				if (spacing < 0)
					spacing = 0;
				firstLineY = y + spacing + -170800249 * fontMetrics.topPadding;
				lineHeightOverride += spacing;
			}
			for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
				// Left, centre and right use each line's own measured width: a 150-pixel line in a
				// 200-pixel box starts 25 pixels in when centred and 50 pixels in when
				// right-aligned.
				if (alignMode == 0)
					drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 71);
				else if (alignMode == 1)
					drawStyledText(wrappedLines[lineIndex], x + (width - fontMetrics.stringWidth(wrappedLines[lineIndex], 1798309237)) / 2, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 27);
				else if (alignMode == 2)
					drawStyledText(wrappedLines[lineIndex], x + width - fontMetrics.stringWidth(wrappedLines[lineIndex], 810672636), firstLineY, models, modelOffsets, texture, texX, texY, (byte) 112);
				else if (lineCount - 1 == lineIndex)
					drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 60);
				else {
					// Justify mode leaves the last line ragged and stretches the spaces of every
					// other line so it fills width.
					setJustificationTagged(wrappedLines[lineIndex], width, 2112850449);
					drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 45);
					// Cleared right after the line so the next line, the last line above all, and
					// later calls draw with normal spacing.
					wordSpacing = 0;
				}
				// In spread mode the gap was already added to the line height, so this single step
				// carries it.
				firstLineY += lineHeightOverride;
			}
			// This is the capped count, not necessarily the number of lines splitLines produced.
			return lineCount;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.l(" + ')');
		}
	}

	/**
	 * Applies one tag to the shared style fields, by the same rules as applyStyleTag. col= and
	 * /col are tested in a chain of their own, and every tag is then checked against the second
	 * chain as well; no tag matches a branch in both.
	 */
	void applyFormatTag(String tag) {
		try {
			// col= keeps the current alpha byte and takes the low 24 bits from the text after the
			// prefix, converted with radix argument 16.
			if (tag.startsWith("col="))
				currentColor = -1809332189 * ((currentColor * 1736648587 & ~0xffffff)
											  | (CachedNode.indexOfCharSequence
												 (tag.substring(4), 16, 1200306) & 0xffffff));
			else if (tag.equals("/col"))
				currentColor = -1809332189 * ((currentColor * 1736648587 & ~0xffffff)
											  | (1722668299 * baseColor & 0xffffff));
			// argb= replaces the whole color including alpha, and /argb restores baseColor in
			// full. str, u and shad take the current alpha with a parsed rgb (str=, u=, shad=), a
			// fixed rgb (str) or zero rgb (u, shad). The closing forms restore the starting or
			// default value, shad=-1 in any letter case clears the shadow, and br runs resetState
			// with the base and default shadow colors.
			if (tag.startsWith("argb="))
				currentColor = -1809332189 * CachedNode.indexOfCharSequence(tag.substring(5), 16, 1781246779);
			else if (tag.equals("/argb"))
				currentColor = baseColor * -1461602175;
			else if (tag.startsWith("str="))
				strikeColor = (-2060206051
							   * ((currentColor * 1736648587 & ~0xffffff)
								  | CachedNode.indexOfCharSequence
								    (tag.substring(4), 16, -1402213133)));
			else if (tag.equals("str"))
				strikeColor = (-2060206051
							   * ((currentColor * 1736648587 & ~0xffffff)
								  | 8388608));
			else if (tag.equals("/str"))
				strikeColor = 2060206051;
			else if (tag.startsWith("u="))
				underlineColor = (529789179
								  * ((currentColor * 1736648587 & ~0xffffff)
									 | (CachedNode.indexOfCharSequence
										(tag.substring(2), 16, 76743541))));
			else if (tag.equals("u"))
				underlineColor = (529789179
								  * (currentColor * 1736648587 & ~0xffffff));
			else if (tag.equals("/u"))
				underlineColor = -529789179;
			else if (tag.equalsIgnoreCase("shad=-1"))
				shadowColor = 0;
			else if (tag.startsWith("shad="))
				shadowColor = (-309040407
							   * ((currentColor * 1736648587 & ~0xffffff)
								  | CachedNode.indexOfCharSequence
								    (tag.substring(5), 16, 162204503)));
			else if (tag.equals("shad"))
				shadowColor = (-309040407
							   * (currentColor * 1736648587 & ~0xffffff));
			else if (tag.equals("/shad"))
				shadowColor = defaultShadow * 1278544631;
			else if (tag.equals("br"))
				resetState(baseColor * 1722668299, defaultShadow * 367418079, (byte) 1);
		} catch (Exception exception) {
			// unparsable tag values are ignored
		}
	}

	/**
	 * Same as drawParagraph with a maxLines of 0, so lines are never capped or truncated.
	 */
	public int drawParagraphWrapped(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY, int dummy) {
		try {
			return drawParagraph(text, x, y, width, height, colorRgb, shadowRgb, alignMode, verticalMode, lineHeightOverride, 0, models, modelOffsets, texture, texX, texY, (short) 9140);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.o("+ ')');
		}
	}

	/**
	 * Centres text on x and moves each character on two sine waves of amplitude 5 pixels, with
	 * tick as time; a changing tick animates it.
	 */
	public void drawWobblyText(String text, int x, int y, int colorRgb, int shadowRgb, int tick, int phaseSeed) {
		try {
			if (null == text)
				return;
			resetState(colorRgb, shadowRgb, (byte) 1);
			int stringLength = text.length();
			int[] xWave = new int[stringLength];
			int[] yWave = new int[stringLength];
			for (int charIndex = 0; charIndex < stringLength; charIndex++) {
				// The x phase steps 1/5 radian per character and the y phase 1/3, so the two waves
				// drift apart along the string. At tick 0 the fourth character gets sin(0.6)·5 =
				// 2.8, cast to 2, across and sin(1.0)·5 = 4.2, cast to 4, down. The arrays are
				// filled by raw position but read by drawn slot, so a tag earlier in the string
				// shifts which value a character gets.
				xWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 5.0) * 5.0);
				yWave[charIndex] = (int) (Math.sin(tick / 5.0 + charIndex / 3.0) * 5.0);
			}
			// Centring subtracts half of stringWidth; the wave offsets are not part of that width.
			drawTaggedText(text, x - fontMetrics.stringWidth(text, 1599725436) / 2, y, null, null, xWave, yWave, -1576461101);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.j(" + ')');
		}
	}

	/**
	 * Places the text so its measured width ends at x.
	 */
	public void drawRightAlignedText(String text, int x, int y, int colorRgb, int shadowRgb, int dummy) {
		try {
			if (text == null)
				return;
			resetState(colorRgb, shadowRgb, (byte) 1);
			// No sprites, offsets or texture are passed, so img tags in this text are skipped by
			// the loop's catch.
			drawStyledText(text, x - fontMetrics.stringWidth(text, 1660322361), y, null, null, null, 0, 0, (byte) 113);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.e(" + ')');
		}
	}

	/**
	 * Tag handler the character loops call. The br branch also zeroes wordSpacing, so a br inside
	 * a justified line draws the rest of that line with normal spaces.
	 */
	void applyStyleTag(String tag, byte dummy) {
		try {
			try {
				// The col= value is masked to 24 bits, so a longer value cannot change the alpha
				// the text already has.
				if (tag.startsWith("col="))
					currentColor = -1809332189 * ((currentColor * 1736648587 & ~0xffffff)
												  | (CachedNode.indexOfCharSequence
													 (tag.substring(4), 16, -385508271) & 0xffffff));
				else if (tag.equals("/col"))
					currentColor = -1809332189 * ((currentColor * 1736648587 & ~0xffffff)
												  | (1722668299 * baseColor & 0xffffff));
				// Unlike col=, the values for str=, u= and shad= are ORed in without masking to 24
				// bits, so any bits above the low 24 combine with the current alpha.
				if (tag.startsWith("argb="))
					currentColor = -1809332189 * CachedNode.indexOfCharSequence(tag.substring(5), 16, -818215295);
				else if (tag.equals("/argb"))
					currentColor = baseColor * -1461602175;
				else if (tag.startsWith("str="))
					strikeColor = (-2060206051
								   * ((currentColor * 1736648587 & ~0xffffff)
									  | CachedNode.indexOfCharSequence
									    (tag.substring(4), 16, -1111174350)));
				else if (tag.equals("str"))
					strikeColor = (-2060206051
								   * ((currentColor * 1736648587 & ~0xffffff)
									  | 8388608));
				else if (tag.equals("/str"))
					strikeColor = 2060206051;
				else if (tag.startsWith("u="))
					underlineColor = (529789179
									  * ((currentColor * 1736648587 & ~0xffffff)
										 | (CachedNode.indexOfCharSequence
											(tag.substring(2), 16, -420743872))));
				else if (tag.equals("u"))
					underlineColor = (529789179
									  * (currentColor * 1736648587 & ~0xffffff));
				else if (tag.equals("/u"))
					underlineColor = -529789179;
				else if (tag.equalsIgnoreCase("shad=-1"))
					shadowColor = 0;
				else if (tag.startsWith("shad="))
					shadowColor = (-309040407
								   * ((currentColor * 1736648587 & ~0xffffff)
									  | CachedNode.indexOfCharSequence
									    (tag.substring(5), 16, 45634971)));
				else if (tag.equals("shad"))
					shadowColor = (-309040407
								   * (currentColor * 1736648587 & ~0xffffff));
				else if (tag.equals("/shad"))
					shadowColor = defaultShadow * 1278544631;
				else if (tag.equals("br"))
					resetState(baseColor * 1722668299, defaultShadow * 367418079, (byte) 1);
			} catch (Exception exception) {
				// unparsable tag values are ignored
			}
		} catch (RuntimeException ex) {
			throw (ErrorReporter.wrapError(ex, "dw.t(" + ')'));
		}
	}

	/**
	 * Moves characters on one vertical sine wave whose amplitude shrinks as amplitudeStep grows,
	 * centred on x.
	 */
	public void drawWavyText(String text, int x, int y, int colorRgb, int shadowRgb, int tick, int amplitudeStep, byte dummy) {
		try {
			if (null == text)
				return;
			resetState(colorRgb, shadowRgb, (byte) 1);
			// Amplitude falls from 7 by one pixel per 8 steps: step 20 gives 4.5, and from step 56
			// on it is 0, which leaves the text flat.
			double amplitude = 7.0 - amplitudeStep / 8.0;
			if (amplitude < 0.0)
				amplitude = 0.0;
			int stringLength = text.length();
			int[] yWave = new int[stringLength];
			for (int charIndex = 0; charIndex < stringLength; charIndex++)
				yWave[charIndex] = (int) (Math.sin(charIndex / 1.5 + tick / 1.0) * amplitude);
			drawTaggedText(text, x - fontMetrics.stringWidth(text, 586599255) / 2, y, null, null, null, yWave, -708242766);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.k(" + ')');
		}
	}

	/**
	 * Same seeded spread, alpha and return value as drawJitteredText.
	 */
	public int drawJitteredTextIndexed(String text, int x, int y, int colorRgb, int shadowRgb, Random random, int seed, Sprite[] models, int[] offsets, int dummy) {
		try {
			if (text == null)
				return 0;
			random.setSeed(seed);
			int alpha = 192 + (random.nextInt() & 31);
			resetState(alpha << 24 | colorRgb & 0xffffff, alpha << 24 | shadowRgb & 0xffffff, (byte) 1);
			int length = text.length();
			// Despite its name, each entry is a horizontal offset; the array is passed as the
			// loop's xOffsets.
			int[] imageOffset = new int[length];
			int accum = 0;
			for (int i = 0; i < length; i++) {
				imageOffset[i] = accum;
				char step = (char) (random.nextInt() & 3);
				if (step == '\0')
					accum++;
			}
			drawTaggedText(text, x, y, models, offsets, imageOffset, null, 2062125301);
			return accum;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.n(" + ')');
		}
	}

	/**
	 * Draws one unwrapped line in a box with a seeded horizontal spread, and can report the area
	 * used. Returns the spread total.
	 */
	public int drawTaggedLayout(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, Random random, int jitterSeed, int[] outRect, Sprite[] models, int[] modelOffsets, byte dummy) {
		try {
			if (null == text)
				return 0;
			random.setSeed(jitterSeed);
			int jitterAlpha = 192 + (random.nextInt() & 31);
			// Unlike drawJitteredText, a shadowRgb of -1 becomes 0 here: a shadow with zero alpha,
			// which the loops skip.
			resetState(jitterAlpha << 24 | colorRgb & 0xffffff, shadowRgb == -1 ? 0 : jitterAlpha << 24 | shadowRgb & 0xffffff, (byte) 1);
			int length = text.length();
			int[] xOffset = new int[length];
			int jitterTotal = 0;
			for (int charIndex = 0; charIndex < length; charIndex++) {
				xOffset[charIndex] = jitterTotal;
				char jitterStep = (char) (random.nextInt() & 3);
				if (jitterStep == '\0')
					jitterTotal++;
			}
			int finalX = x;
			int finalY = y + -170800249 * fontMetrics.topPadding;
			int finalWidth = -1;
			// Mode 1 centres the baseline in the padded space, so y 0, height 40 and paddings 4
			// and 2 give 4 + 17 = 21; mode 2 puts it one bottom padding above the box bottom; any
			// other mode leaves it below the top padding.
			if (1 == verticalMode)
				finalY += (height - -170800249 * fontMetrics.topPadding - fontMetrics.bottomPadding * 1785656317) / 2;
			else if (2 == verticalMode)
				finalY = y + height - 1785656317 * fontMetrics.bottomPadding;
			// Alignment counts the spread as part of the width: a 150-pixel string with a spread
			// of 3 is 153 wide, so in a 200-pixel box it starts 23 pixels in when centred and 47
			// pixels in when right-aligned.
			if (alignMode == 1) {
				finalWidth = jitterTotal + fontMetrics.stringWidth(text, 1744206734);
				finalX += (width - finalWidth) / 2;
			} else if (alignMode == 2) {
				finalWidth = jitterTotal + fontMetrics.stringWidth(text, 1387470627);
				finalX = finalX + width - finalWidth;
			}
			drawTaggedText(text, finalX, finalY, models, modelOffsets, xOffset, null, 847563513);
			// finalWidth is still -1 for left alignment, so it is measured here. outRect receives
			// x, the top of the padded line, the width and the two paddings summed as the height.
			if (null != outRect) {
				if (finalWidth == -1)
					finalWidth = jitterTotal + fontMetrics.stringWidth(text, 1915234176);
				outRect[0] = finalX;
				outRect[1] = finalY - -170800249 * fontMetrics.topPadding;
				outRect[2] = finalWidth;
				outRect[3] = fontMetrics.topPadding * -170800249 + fontMetrics.bottomPadding * 1785656317;
			}
			return jitterTotal;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.w(" + ')');
		}
	}

	/**
	 * Starts a fresh style run for one draw call: clears strike, underline and justification and
	 * sets base, current and shadow colors. baseColor is stored before currentColor is derived
	 * from it.
	 */
	void resetState(int baseRgb, int outlineRgb, byte dummy) {
		try {
			strikeColor = 2060206051;
			underlineColor = -529789179;
			currentColor = (baseColor = -365408605 * baseRgb) * -1461602175;
			wordSpacing = 0;
			spaceRemainder = 0;
			// A shadow of -1 becomes 0, whose zero alpha byte makes the loops skip the shadow
			// pass.
			if (-1 == outlineRgb)
				outlineRgb = 0;
			// defaultShadow keeps this value for later "/shad" and "br" tags.
			shadowColor = ((defaultShadow = outlineRgb * 560193823) * 1278544631);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.g(" + ')');
		}
	}

	/**
	 * Draws like drawStyledText, with the same sprite tinting, optional texture and underline
	 * placement, but without the exception wrapping.
	 */
	void drawTaggedTextShaded(String text, int x, int y, Sprite[] models, int[] modelOffsets, Clip texture, int offsetX, int offsetY) {
		int newY = y - -406677113 * fontMetrics.ascent;
		int tagStart = -1;
		int previousChar = -1;
		int stringLength = text.length();
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			// Characters pass through SpriteState.toCp1252Byte and are masked to one byte before
			// tag handling, as in the other loops.
			char currentChar = (char) (SpriteState.toCp1252Byte(text.charAt(charIndex), -1723867698) & 0xff);
			if ('<' == currentChar) {
				tagStart = charIndex;
				continue;
			}
			if ('>' == currentChar && tagStart != -1) {
				String tag = text.substring(tagStart + 1, charIndex);
				tagStart = -1;
				if (tag.equals("lt"))
					currentChar = '<';
				else if (tag.equals("gt"))
					currentChar = '>';
				else if (tag.equals("nbsp"))
					currentChar = '\u00A0';
				else if (tag.equals("shy"))
					currentChar = '\u00AD';
				else if (tag.equals("times"))
					currentChar = '\u00D7';
				else if (tag.equals("euro"))
					currentChar = '\u20AC';
				else if (tag.equals("copy"))
					currentChar = '\u00A9';
				else if (tag.equals("reg"))
					currentChar = '\u00AE';
				else {
					if (tag.startsWith("img=")) {
						try {
							int modelIndex = (IntParser.parseInt(tag.substring(4), (byte) 5));
							Sprite image = models[modelIndex];
							int offset;
							if (null != modelOffsets)
								offset = modelOffsets[modelIndex];
							else
								offset = image.getHeight();
							// When the current color's alpha byte is 0xff, the sprite is drawn
							// plainly; otherwise drawAt receives 0 and a color made of the current
							// alpha over rgb 0xffffff, so the text's alpha is passed to the sprite
							// as well.
							if ((currentColor * 1736648587 & ~0xffffff) == -16777216)
								image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 1, -1, 1);
							else
								image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 0, 1736648587 * currentColor & ~0xffffff | 0xffffff, 1);
							x += models[modelIndex].getWidth();
							previousChar = -1;
						} catch (Exception exception) {
							// a malformed image tag is skipped
						}
						continue;
					}
					applyStyleTag(tag, (byte) 71);
					continue;
				}
			}
			if (tagStart == -1) {
				if (-1 != previousChar)
					x += fontMetrics.getKerning(previousChar, currentChar, (byte) 43);
				// Spaces draw no glyph; they only take part in kerning, justification and the
				// strike and underline segments below.
				if (' ' != currentChar) {
					// Without a Clip the plain glyph methods are used; with one, both passes go
					// through drawGlyphTextured with offsetX and offsetY unchanged.
					if (null == texture) {
						if (0 != (-795800231 * shadowColor & ~0xffffff))
							drawGlyph(currentChar, 1 + x, newY + 1, shadowColor * -795800231, true);
						drawGlyph(currentChar, x, newY, 1736648587 * currentColor, false);
					} else {
						if (0 != (-795800231 * shadowColor & ~0xffffff))
							drawGlyphTextured(currentChar, 1 + x, newY + 1, -795800231 * shadowColor, true, texture, offsetX, offsetY);
						drawGlyphTextured(currentChar, x, newY, 1736648587 * currentColor, false, texture, offsetX, offsetY);
					}
				} else if (-336119433 * wordSpacing > 0) {
					// Same 1/256-pixel carry as in drawTaggedText: whole pixels move x and the low
					// eight bits wait for the next space.
					spaceRemainder += -791489051 * wordSpacing;
					x += 704863275 * spaceRemainder >> 8;
					spaceRemainder = 326009475 * (spaceRemainder * 704863275 & 0xff);
				}
				int newX = fontMetrics.charWidth(currentChar, -871252610);
				if (-1 != -1885535691 * strikeColor)
					this.canvas.drawPrimitiveA(x, newY + (int) (-406677113 * fontMetrics.ascent * 0.7), newX, -1885535691 * strikeColor, (byte) -35);
				// Underline is drawn one pixel below the baseline in this loop.
				if (-1 != -21980621 * underlineColor)
					this.canvas.drawPrimitiveA(x, newY + -406677113 * fontMetrics.ascent + 1, newX, -21980621 * underlineColor, (byte) -96);
				x += newX;
				previousChar = currentChar;
			}
		}
	}

	/**
	 * Centres the text on x by subtracting half its measured width.
	 */
	public void drawCenteredText(String text, int x, int y, int colorRgb, int shadowRgb, short dummy) {
		try {
			if (null == text)
				return;
			resetState(colorRgb, shadowRgb, (byte) 1);
			drawStyledText(text, x - fontMetrics.stringWidth(text, 1128270107) / 2, y, null, null, null, 0, 0, (byte) 80);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.a(" + ')');
		}
	}

	/**
	 * Main character loop for plain, aligned and paragraph text. It has no per-character offsets;
	 * sprites follow the current alpha, glyphs optionally take a texture, and the underline sits
	 * one pixel below the baseline. Errors are wrapped with this method's tag.
	 */
	void drawStyledText(String text, int x, int y, Sprite[] models, int[] modelOffsets, Clip texture, int offsetX, int offsetY, byte stateFlags) {
		try {
			// y is the baseline; glyph and sprite positions are worked out from one ascent above
			// it.
			int newY = y - -406677113 * fontMetrics.ascent;
			int tagStart = -1;
			int previousChar = -1;
			int stringLength = text.length();
			for (int charIndex = 0; charIndex < stringLength; charIndex++) {
				char currentChar = (char) (SpriteState.toCp1252Byte(text.charAt(charIndex), 850475384) & 0xff);
				// Opening a tag suppresses drawing until '>'; a later '<' restarts the tag text.
				if ('<' == currentChar) {
					tagStart = charIndex;
					continue;
				}
				if ('>' == currentChar && tagStart != -1) {
					String tag = text.substring(tagStart + 1, charIndex);
					tagStart = -1;
					// Entity tags only replace the character and then fall through to the drawing
					// branch below.
					if (tag.equals("lt"))
						currentChar = '<';
					else if (tag.equals("gt"))
						currentChar = '>';
					else if (tag.equals("nbsp"))
						currentChar = '\u00A0';
					else if (tag.equals("shy"))
						currentChar = '\u00AD';
					else if (tag.equals("times"))
						currentChar = '\u00D7';
					else if (tag.equals("euro"))
						currentChar = '\u20AC';
					else if (tag.equals("copy"))
						currentChar = '\u00A9';
					else if (tag.equals("reg"))
						currentChar = '\u00AE';
					else {
						// img tags need models; with null models, indexing throws and the catch
						// skips the tag without moving x.
						if (tag.startsWith("img=")) {
							try {
								int modelIndex = (IntParser.parseInt(tag.substring(4), (byte) 5));
								Sprite image = models[modelIndex];
								int offset;
								if (null != modelOffsets)
									offset = modelOffsets[modelIndex];
								else
									offset = image.getHeight();
								// Sprites are drawn plainly only when the text is fully opaque;
								// otherwise drawAt gets the current alpha over white rgb.
								if ((currentColor * 1736648587 & ~0xffffff) == -16777216)
									image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 1, -1, 1);
								else
									image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 0, 1736648587 * currentColor & ~0xffffff | 0xffffff, 1);
								x += models[modelIndex].getWidth();
								previousChar = -1;
							} catch (Exception exception) {
								// a malformed image tag is skipped
							}
							continue;
						}
						// Style tags change shared static state, so their effect lasts to the end
						// of this text and into later lines of the same paragraph, until the next
						// resetState.
						applyStyleTag(tag, (byte) 51);
						continue;
					}
				}
				if (tagStart == -1) {
					// Kerning is skipped for the first character and for the first one after a
					// sprite.
					if (-1 != previousChar)
						x += fontMetrics.getKerning(previousChar, currentChar, (byte) -19);
					if (' ' != currentChar) {
						if (null == texture) {
							// The shadow is drawn first, offset by one pixel, so the main glyph
							// covers it.
							if (0 != (-795800231 * shadowColor & ~0xffffff))
								drawGlyph(currentChar, 1 + x, newY + 1, shadowColor * -795800231, true);
							drawGlyph(currentChar, x, newY, 1736648587 * currentColor, false);
						} else {
							if (0 != (-795800231 * shadowColor & ~0xffffff))
								drawGlyphTextured(currentChar, 1 + x, newY + 1, -795800231 * shadowColor, true, texture, offsetX, offsetY);
							drawGlyphTextured(currentChar, x, newY, 1736648587 * currentColor, false, texture, offsetX, offsetY);
						}
					} else if (-336119433 * wordSpacing > 0) {
						spaceRemainder += -791489051 * wordSpacing;
						x += 704863275 * spaceRemainder >> 8;
						spaceRemainder = 326009475 * (spaceRemainder * 704863275 & 0xff);
					}
					// Advance width, also the length of the strike and underline segments for this
					// character.
					int newX = fontMetrics.charWidth(currentChar, -871252610);
					if (-1 != -1885535691 * strikeColor)
						this.canvas.drawPrimitiveA(x, newY + (int) (-406677113 * fontMetrics.ascent * 0.7), newX, -1885535691 * strikeColor, (byte) -47);
					if (-1 != -21980621 * underlineColor)
						this.canvas.drawPrimitiveA(x, newY + -406677113 * fontMetrics.ascent + 1, newX, -21980621 * underlineColor, (byte) -28);
					// x advances after the lines so each segment starts at the kerned position.
					x += newX;
					previousChar = currentChar;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.d(" + ')');
		}
	}

	/**
	 * Sets wordSpacing so that the spaces in text stretch its measured width to width. Spaces
	 * between '<' and '>' are not counted.
	 */
	void setJustification(String text, int width) {
		int numSpaces = 0;
		boolean insideTag = false;
		for (int j = 0; j < text.length(); j++) {
			char c = text.charAt(j);
			if (c == '<')
				insideTag = true;
			else if (c == '>')
				insideTag = false;
			else if (!insideTag && ' ' == c)
				numSpaces++;
		}
		// Width 200, measured 190 and 4 spaces give (10 << 8) / 4 = 640, which is 2.5 extra pixels
		// per space. Text wider than the box gives a negative value that the loops ignore; with no
		// spaces the field keeps its old value.
		if (numSpaces > 0)
			wordSpacing = ((width - fontMetrics.stringWidth(text, 1134504538)) << 8) / numSpaces * -405966777;
	}

	/**
	 * Draws one glyph with its cell top at y in the given color; the loops pass true for the
	 * shadow pass and false for the main pass.
	 */
	abstract void drawGlyph(char c, int x, int y, int color, boolean withShadow);

	/**
	 * Textured form used when a Clip is given; offsetX and offsetY come straight from the caller.
	 */
	abstract void drawGlyphTextured(char c, int x, int y, int color, boolean withShadow, Clip texture, int offsetX, int offsetY);

	abstract void drawGlyphOutline(char c, int x, int y, int color, boolean withOutline);

	abstract void drawGlyphBackdrop(char c, int x, int y, int color, boolean withBackdrop);

	abstract void drawGlyphTexturedOutline(char c, int x, int y, int color, boolean withOutline, Clip texture, int offsetX, int offsetY);

	abstract void drawGlyphTexturedBackdrop(char c, int x, int y, int color, boolean withBackdrop, Clip texture, int offsetX, int offsetY);

	/**
	 * Draws tagged text with its left edge at x and baseline at y.
	 */
	public void drawPlainTextRaw(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (text == null)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x, y, null, null, null, 0, 0, (byte) 48);
	}

	/**
	 * Despite the name, the shadow is drawn whenever shadowRgb has a nonzero alpha byte, exactly
	 * as in drawPlainText.
	 */
	public void drawPlainTextNoShadow(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (text == null)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x, y, null, null, null, 0, 0, (byte) 92);
	}

	/**
	 * Left-aligned tagged text at x with baseline y; the shadow depends only on shadowRgb.
	 */
	public void drawPlainText(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (text == null)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x, y, null, null, null, 0, 0, (byte) 107);
	}

	/**
	 * Applies one tag by the same rules as applyStyleTag, with failed conversions leaving the
	 * field unchanged.
	 */
	void applyStyleTagAlt(String tag) {
		try {
			if (tag.startsWith("col="))
				currentColor = -1809332189 * ((currentColor * 1736648587 & ~0xffffff)
											  | (CachedNode.indexOfCharSequence
												 (tag.substring(4), 16, -439672229) & 0xffffff));
			else if (tag.equals("/col"))
				currentColor = -1809332189 * ((currentColor * 1736648587 & ~0xffffff)
											  | (1722668299 * baseColor & 0xffffff));
			// As in applyStyleTag, str=, u= and shad= values are ORed in without a 24-bit mask.
			if (tag.startsWith("argb="))
				currentColor = -1809332189 * CachedNode.indexOfCharSequence(tag.substring(5), 16, -753114560);
			else if (tag.equals("/argb"))
				currentColor = baseColor * -1461602175;
			else if (tag.startsWith("str="))
				strikeColor = (-2060206051
							   * ((currentColor * 1736648587 & ~0xffffff)
								  | CachedNode.indexOfCharSequence
								    (tag.substring(4), 16, 633151074)));
			else if (tag.equals("str"))
				strikeColor = (-2060206051
							   * ((currentColor * 1736648587 & ~0xffffff)
								  | 8388608));
			else if (tag.equals("/str"))
				strikeColor = 2060206051;
			else if (tag.startsWith("u="))
				underlineColor = (529789179
								  * ((currentColor * 1736648587 & ~0xffffff)
									 | (CachedNode.indexOfCharSequence
										(tag.substring(2), 16, 1051036439))));
			else if (tag.equals("u"))
				underlineColor = (529789179
								  * (currentColor * 1736648587 & ~0xffffff));
			else if (tag.equals("/u"))
				underlineColor = -529789179;
			else if (tag.equalsIgnoreCase("shad=-1"))
				shadowColor = 0;
			else if (tag.startsWith("shad="))
				shadowColor = (-309040407
							   * ((currentColor * 1736648587 & ~0xffffff)
								  | CachedNode.indexOfCharSequence
								    (tag.substring(5), 16, -184927218)));
			else if (tag.equals("shad"))
				shadowColor = (-309040407
							   * (currentColor * 1736648587 & ~0xffffff));
			else if (tag.equals("/shad"))
				shadowColor = defaultShadow * 1278544631;
			else if (tag.equals("br"))
				resetState(baseColor * 1722668299, defaultShadow * 367418079, (byte) 1);
		} catch (Exception exception) {
			// unparsable tag values are ignored
		}
	}

	/**
	 * Right-aligned: the text ends at x.
	 */
	public void drawRightAlignedTextAlt(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (text == null)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x - fontMetrics.stringWidth(text, 1099266873), y, null, null, null, 0, 0, (byte) 117);
	}

	/**
	 * Centres on x using half the measured width.
	 */
	public void drawCenteredTextAlt(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x - fontMetrics.stringWidth(text, 1682691096) / 2, y, null, null, null, 0, 0, (byte) 100);
	}

	/**
	 * Same centring as drawCenteredTextAlt.
	 */
	public void drawCenteredTextAltB(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x - fontMetrics.stringWidth(text, 1062205192) / 2, y, null, null, null, 0, 0, (byte) 126);
	}

	/**
	 * Paragraph layout with maxLines 0, so lines are never capped; errors propagate unwrapped.
	 */
	public int drawParagraphPlain(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY) {
		return drawParagraph(text, x, y, width, height, colorRgb, shadowRgb, alignMode, verticalMode, lineHeightOverride, 0, models, modelOffsets, texture, texX, texY, (short) 19134);
	}

	/**
	 * Same as drawParagraphPlain.
	 */
	public int drawParagraphPlainAlt(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY) {
		return drawParagraph(text, x, y, width, height, colorRgb, shadowRgb, alignMode, verticalMode, lineHeightOverride, 0, models, modelOffsets, texture, texX, texY, (short) 24972);
	}

	/**
	 * Same layout and return value as drawParagraph, but runtime failures propagate without being
	 * wrapped.
	 */
	public int drawParagraphFull(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, int maxLines, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY) {
		if (text == null)
			return 0;
		resetState(colorRgb, shadowRgb, (byte) 1);
		if (0 == lineHeightOverride)
			lineHeightOverride = fontMetrics.ascent * -406677113;
		int[] lineWidths;
		if (height >= -170800249 * fontMetrics.topPadding
		    + 1785656317 * fontMetrics.bottomPadding + lineHeightOverride
		    || height >= lineHeightOverride + lineHeightOverride)
			lineWidths = new int[]{ width };
		else
			lineWidths = null;
		// Fills the shared wrappedLines buffer for this call.
		int lineCount = fontMetrics.splitLines(text, lineWidths, wrappedLines, models, (byte) 97);
		if (-1 == maxLines) {
			maxLines = height / lineHeightOverride;
			if (maxLines <= 0)
				maxLines = 1;
		}
		// 0 leaves lines uncapped; otherwise the last kept line is truncated to width and the
		// count is capped.
		if (maxLines > 0 && lineCount >= maxLines) {
			wrappedLines[maxLines - 1] = fontMetrics.truncateLine(wrappedLines[maxLines - 1], width, models, -694542162);
			lineCount = maxLines;
		}
		if (verticalMode == 3 && 1 == lineCount)
			verticalMode = 1;
		int firstLineY;
		if (verticalMode == 0)
			firstLineY = y + -170800249 * fontMetrics.topPadding;
		else if (verticalMode == 1)
			firstLineY = (y + -170800249 * fontMetrics.topPadding
						  + (height - -170800249 * fontMetrics.topPadding
							 - 1785656317 * fontMetrics.bottomPadding
							 - (lineCount - 1) * lineHeightOverride) / 2);
		else if (2 == verticalMode)
			firstLineY = (y + height - 1785656317 * fontMetrics.bottomPadding
						  - (lineCount - 1) * lineHeightOverride);
		else {
			// Spread mode: leftover height is split into lineCount + 1 gaps and the gap is added
			// to the line step.
			int spacing = ((height - -170800249 * fontMetrics.topPadding - fontMetrics.bottomPadding * 1785656317
						   - (lineCount - 1) * lineHeightOverride)
						  / (lineCount + 1));
			if (spacing < 0)
				spacing = 0;
			firstLineY = y + spacing + -170800249 * fontMetrics.topPadding;
			lineHeightOverride += spacing;
		}
		for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
			if (alignMode == 0)
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 35);
			else if (alignMode == 1)
				drawStyledText(wrappedLines[lineIndex],
							   (x + (width - fontMetrics.stringWidth(wrappedLines[lineIndex],
													   1229170578))
								/ 2),
							   firstLineY, models, modelOffsets, texture,
							   texX, texY, (byte) 112);
			else if (alignMode == 2)
				drawStyledText(wrappedLines[lineIndex], (x + width
														 - fontMetrics.stringWidth(wrappedLines[lineIndex],
																		 722309014)),
							   firstLineY, models, modelOffsets, texture,
							   texX, texY, (byte) 112);
			else if (lineCount - 1 == lineIndex)
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 106);
			else {
				// Every line but the last is stretched to width; wordSpacing is cleared right
				// after so later lines are unaffected.
				setJustificationTagged(wrappedLines[lineIndex], width, 2128724634);
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 33);
				wordSpacing = 0;
			}
			firstLineY += lineHeightOverride;
		}
		return lineCount;
	}

	/**
	 * Same paragraph layout as drawParagraphFull.
	 */
	public int drawParagraphFullB(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, int maxLines, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY) {
		if (text == null)
			return 0;
		resetState(colorRgb, shadowRgb, (byte) 1);
		if (0 == lineHeightOverride)
			lineHeightOverride = fontMetrics.ascent * -406677113;
		int[] lineWidths;
		if (height >= -170800249 * fontMetrics.topPadding
		    + 1785656317 * fontMetrics.bottomPadding + lineHeightOverride
		    || height >= lineHeightOverride + lineHeightOverride)
			lineWidths = new int[]{ width };
		else
			lineWidths = null;
		int lineCount = fontMetrics.splitLines(text, lineWidths, wrappedLines, models, (byte) 11);
		if (-1 == maxLines) {
			maxLines = height / lineHeightOverride;
			if (maxLines <= 0)
				maxLines = 1;
		}
		// Same cap and truncation rule as drawParagraph; a limit of 0 never caps.
		if (maxLines > 0 && lineCount >= maxLines) {
			wrappedLines[maxLines - 1] = fontMetrics.truncateLine(wrappedLines[maxLines - 1], width, models, -694542162);
			lineCount = maxLines;
		}
		if (verticalMode == 3 && 1 == lineCount)
			verticalMode = 1;
		int firstLineY;
		if (verticalMode == 0)
			firstLineY = y + -170800249 * fontMetrics.topPadding;
		else if (verticalMode == 1)
			firstLineY = (y + -170800249 * fontMetrics.topPadding
						  + (height - -170800249 * fontMetrics.topPadding
							 - 1785656317 * fontMetrics.bottomPadding
							 - (lineCount - 1) * lineHeightOverride) / 2);
		else if (2 == verticalMode)
			firstLineY = (y + height - 1785656317 * fontMetrics.bottomPadding
						  - (lineCount - 1) * lineHeightOverride);
		else {
			int spacing = ((height - -170800249 * fontMetrics.topPadding - fontMetrics.bottomPadding * 1785656317
						   - (lineCount - 1) * lineHeightOverride)
						  / (lineCount + 1));
			if (spacing < 0)
				spacing = 0;
			firstLineY = y + spacing + -170800249 * fontMetrics.topPadding;
			lineHeightOverride += spacing;
		}
		for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
			if (alignMode == 0)
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 112);
			else if (alignMode == 1)
				drawStyledText(wrappedLines[lineIndex],
							   (x + (width - fontMetrics.stringWidth(wrappedLines[lineIndex],
													   2050525154))
								/ 2),
							   firstLineY, models, modelOffsets, texture,
							   texX, texY, (byte) 123);
			else if (alignMode == 2)
				drawStyledText(wrappedLines[lineIndex], (x + width
														 - fontMetrics.stringWidth(wrappedLines[lineIndex],
																		 294907123)),
							   firstLineY, models, modelOffsets, texture,
							   texX, texY, (byte) 110);
			else if (lineCount - 1 == lineIndex)
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 23);
			else {
				// Justify the line, draw it, then clear the spacing before the next line.
				setJustificationTagged(wrappedLines[lineIndex], width, 2114633179);
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 59);
				wordSpacing = 0;
			}
			firstLineY += lineHeightOverride;
		}
		return lineCount;
	}

	/**
	 * Same seeded single-line layout, spread and outRect reporting as drawTaggedLayout, without
	 * exception wrapping.
	 */
	public int drawRandomTaggedLayout(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, Random random, int seed, int[] rectResult, Sprite[] models, int[] modelOffsets) {
		if (null == text)
			return 0;
		random.setSeed(seed);
		int jitterAlpha = 192 + (random.nextInt() & 31);
		// A shadowRgb of -1 becomes 0 and disables the shadow; any other value takes the seeded
		// alpha.
		resetState(jitterAlpha << 24 | colorRgb & 0xffffff, (shadowRgb == -1 ? 0 : jitterAlpha << 24 | shadowRgb & 0xffffff), (byte) 1);
		int length = text.length();
		int[] xOffset = new int[length];
		int totalJitter = 0;
		for (int i = 0; i < length; i++) {
			xOffset[i] = totalJitter;
			char jitterRandom = (char) (random.nextInt() & 3);
			if (jitterRandom == 0)
				totalJitter++;
		}
		int finalX = x;
		int finalY = y + -170800249 * fontMetrics.topPadding;
		int finalWidth = -1;
		if (1 == verticalMode)
			finalY += ((height - -170800249 * fontMetrics.topPadding
						- fontMetrics.bottomPadding * 1785656317)
					   / 2);
		else if (2 == verticalMode)
			finalY = y + height - 1785656317 * fontMetrics.bottomPadding;
		// Centre and right alignment include the spread total in the width they align.
		if (alignMode == 1) {
			finalWidth = totalJitter + fontMetrics.stringWidth(text, 972960118);
			finalX += (width - finalWidth) / 2;
		} else if (alignMode == 2) {
			finalWidth = totalJitter + fontMetrics.stringWidth(text, 1720862631);
			finalX = finalX + width - finalWidth;
		}
		drawTaggedText(text, finalX, finalY, models, modelOffsets, xOffset, null, -1987093611);
		// The rectangle's top is the baseline minus the top padding; its height is the two
		// paddings summed.
		if (null != rectResult) {
			if (finalWidth == -1)
				finalWidth = totalJitter + fontMetrics.stringWidth(text, 789664669);
			rectResult[0] = finalX;
			rectResult[1] = finalY - -170800249 * fontMetrics.topPadding;
			rectResult[2] = finalWidth;
			rectResult[3] = fontMetrics.topPadding * -170800249 + fontMetrics.bottomPadding * 1785656317;
		}
		return totalJitter;
	}

	/**
	 * Centres text on x and bobs each character on a vertical sine of amplitude 5: at tick 0 the
	 * second character gets sin(0.5)·5 = 2.4, cast to 2.
	 */
	public void drawBobbingText(String text, int x, int y, int colorRgb, int shadowRgb, int tick) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		int stringLength = text.length();
		int[] bobY = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++)
			bobY[charIndex] = (int) (Math.sin((charIndex / 2.0) + tick / 5.0) * 5.0);
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 1161724701) / 2, y, null, null, null, bobY, 694949787);
	}

	/**
	 * Same wave and centring as drawBobbingText.
	 */
	public void drawBobbingTextB(String text, int x, int y, int colorRgb, int shadowRgb, int tick) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		int stringLength = text.length();
		int[] bobY = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++)
			bobY[charIndex] = (int) (Math.sin((charIndex / 2.0) + tick / 5.0) * 5.0);
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 669230280) / 2, y, null, null, null, bobY, 1018927839);
	}

	/**
	 * Same wave and centring as drawBobbingText.
	 */
	public void drawBobbingTextC(String text, int x, int y, int colorRgb, int shadowRgb, int tick) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		int stringLength = text.length();
		int[] bobY = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++)
			bobY[charIndex] = (int) (Math.sin((charIndex / 2.0) + tick / 5.0) * 5.0);
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 2106720961) / 2, y, null, null, null, bobY, -612603626);
	}

	/**
	 * Same two-wave motion and centring as drawWobblyText.
	 */
	public void drawWobblyTextB(String text, int x, int y, int colorRgb, int shadowRgb, int tick) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		int stringLength = text.length();
		int[] xWave = new int[stringLength];
		int[] yWave = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			xWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 5.0) * 5.0);
			yWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 3.0) * 5.0);
		}
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 1817049996) / 2, y, null, null, xWave, yWave, 445880962);
	}

	/**
	 * Same two-wave motion and centring as drawWobblyText.
	 */
	public void drawWobblyTextC(String text, int x, int y, int colorRgb, int shadowRgb, int tick) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		int stringLength = text.length();
		int[] xWave = new int[stringLength];
		int[] yWave = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			xWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 5.0) * 5.0);
			yWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 3.0) * 5.0);
		}
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 1994150966) / 2, y, null, null, xWave, yWave, -1256617021);
	}

	/**
	 * Same two-wave motion and centring as drawWobblyText.
	 */
	public void drawWobblyTextD(String text, int x, int y, int colorRgb, int shadowRgb, int tick) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		int stringLength = text.length();
		int[] xWave = new int[stringLength];
		int[] yWave = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			xWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 5.0) * 5.0);
			yWave[charIndex] = (int) (Math.sin((tick / 5.0) + charIndex / 3.0) * 5.0);
		}
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 1741698164) / 2, y, null, null, xWave, yWave, 1750545420);
	}

	/**
	 * Same shrinking vertical wave as drawWavyText: amplitude 7 minus one pixel per 8 steps, never
	 * below 0.
	 */
	public void drawWavyTextAlt(String text, int x, int y, int colorRgb, int shadowRgb, int tick, int amplitudeStep) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		double amplitude = 7.0 - amplitudeStep / 8.0;
		if (amplitude < 0.0)
			amplitude = 0.0;
		int stringLength = text.length();
		int[] yWave = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++)
			yWave[charIndex] = (int) (Math.sin((charIndex / 1.5) + tick / 1.0) * amplitude);
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 1459722182) / 2, y, null, null, null, yWave, -1556301999);
	}

	/**
	 * Sets wordSpacing so the spaces outside tags stretch text to width; the paragraph methods
	 * call this before each justified line and clear it after.
	 */
	void setJustificationTagged(String text, int width, int dummy) {
		try {
			int spaceCount = 0;
			boolean inTag = false;
			for (int charIndex = 0; charIndex < text.length(); charIndex++) {
				char c = text.charAt(charIndex);
				if (c == '<')
					inTag = true;
				else if (c == '>')
					inTag = false;
				else if (!inTag && ' ' == c)
					spaceCount++;
			}
			// Left unchanged when there are no spaces, which is why the callers reset wordSpacing
			// themselves; e.g. a 20-pixel shortfall over 8 spaces gives (20 << 8) / 8 = 640, 2.5
			// pixels per space.
			if (spaceCount > 0)
				wordSpacing = (((width - fontMetrics.stringWidth(text, 2051999161)) << 8) / spaceCount * -405966777);
		} catch (RuntimeException ex) {
			throw (ErrorReporter.wrapError(ex, "dw.b(" + ')'));
		}
	}

	/**
	 * Right-aligned at x, like drawRightAlignedText but without exception wrapping.
	 */
	public void drawRightAlignedTextB(String text, int x, int y, int colorRgb, int shadowRgb) {
		if (text == null)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		drawStyledText(text, x - fontMetrics.stringWidth(text, 740477688), y, null, null, null, 0, 0, (byte) 77);
	}

	/**
	 * Keeps the canvas and the font metrics. The style state is static and is not set here; each
	 * drawing entry point sets it through resetState.
	 */
	TaggedTextRenderer(CanvasRenderer canvasBuffer, ArchiveEntry font) {
		try {
			this.canvas = canvasBuffer;
			this.fontMetrics = font;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.<init>(" + ')');
		}
	}

	/**
	 * Same as drawRandomTaggedLayout.
	 */
	public int drawRandomTaggedLayoutB(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, Random random, int jitterSeed, int[] outRect, Sprite[] models, int[] modelOffsets) {
		if (null == text)
			return 0;
		random.setSeed(jitterSeed);
		int jitterAlpha = 192 + (random.nextInt() & 31);
		resetState(jitterAlpha << 24 | colorRgb & 0xffffff, (shadowRgb == -1 ? 0 : jitterAlpha << 24 | shadowRgb & 0xffffff), (byte) 1);
		int length = text.length();
		int[] xOffset = new int[length];
		int jitterTotal = 0;
		for (int i = 0; i < length; i++) {
			xOffset[i] = jitterTotal;
			char jitterStep = (char) (random.nextInt() & 3);
			if (jitterStep == '\0')
				jitterTotal++;
		}
		int finalX = x;
		int finalY = y + -170800249 * fontMetrics.topPadding;
		int finalWidth = -1;
		// Vertical placement: centred in the padded space, bottom-aligned, or below the top
		// padding.
		if (1 == verticalMode)
			finalY += ((height - -170800249 * fontMetrics.topPadding
						- fontMetrics.bottomPadding * 1785656317)
					   / 2);
		else if (2 == verticalMode)
			finalY = y + height - 1785656317 * fontMetrics.bottomPadding;
		if (alignMode == 1) {
			finalWidth = jitterTotal + fontMetrics.stringWidth(text, 810170947);
			finalX += (width - finalWidth) / 2;
		} else if (alignMode == 2) {
			finalWidth = jitterTotal + fontMetrics.stringWidth(text, 29216916);
			finalX = finalX + width - finalWidth;
		}
		drawTaggedText(text, finalX, finalY, models, modelOffsets, xOffset, null, -1419031212);
		// Bounds are written only when an array is given; for left alignment the width is measured
		// here.
		if (null != outRect) {
			if (finalWidth == -1)
				finalWidth = jitterTotal + fontMetrics.stringWidth(text, 2143284466);
			outRect[0] = finalX;
			outRect[1] = finalY - -170800249 * fontMetrics.topPadding;
			outRect[2] = finalWidth;
			outRect[3] = fontMetrics.topPadding * -170800249 + fontMetrics.bottomPadding * 1785656317;
		}
		return jitterTotal;
	}

	/**
	 * Left-aligned tagged text at x with baseline y, errors wrapped with this method's tag.
	 */
	public void drawPlainTextLeft(String text, int x, int y, int colorRgb, int shadowRgb, int dummy) {
		try {
			if (text == null)
				return;
			resetState(colorRgb, shadowRgb, (byte) 1);
			drawStyledText(text, x, y, null, null, null, 0, 0, (byte) 117);
		} catch (RuntimeException ex) {
			throw (ErrorReporter.wrapError(ex, "dw.p("+ ')'));
		}
	}

	/**
	 * Same vertical sine as drawBobbingText: amplitude 5, half a radian per character, 1/5 radian
	 * per tick, centred on x.
	 */
	public void drawSineWavyText(String text, int x, int y, int colorRgb, int shadowRgb, int tick, int dummy) {
		try {
			if (null == text)
				return;
			resetState(colorRgb, shadowRgb, (byte) 1);
			int stringLength = text.length();
			int[] yWave = new int[stringLength];
			for (int charIndex = 0; charIndex < stringLength; charIndex++)
				yWave[charIndex] = (int) (Math.sin(charIndex / 2.0 + tick / 5.0) * 5.0);
			drawTaggedText(text, x - fontMetrics.stringWidth(text, 1310871692) / 2, y, null, null, null, yWave, -1845537495);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dw.v("+ ')');
		}
	}

	/**
	 * Same reset as resetState: clears strike, underline and justification and sets the colors,
	 * with a shadow of -1 meaning none.
	 */
	void resetColors(int colorRgb, int shadowRgb) {
		strikeColor = 2060206051;
		underlineColor = -529789179;
		currentColor = (baseColor = -365408605 * colorRgb) * -1461602175;
		wordSpacing = 0;
		spaceRemainder = 0;
		if (-1 == shadowRgb)
			shadowRgb = 0;
		shadowColor = ((defaultShadow = shadowRgb * 560193823) * 1278544631);
	}

	/**
	 * Same reset as resetColors.
	 */
	void resetColorsAlt(int colorRgb, int shadowRgb) {
		strikeColor = 2060206051;
		underlineColor = -529789179;
		currentColor = (baseColor = -365408605 * colorRgb) * -1461602175;
		wordSpacing = 0;
		spaceRemainder = 0;
		if (-1 == shadowRgb)
			shadowRgb = 0;
		shadowColor = ((defaultShadow = shadowRgb * 560193823) * 1278544631);
	}

	/**
	 * Applies one tag by the same rules as applyStyleTag.
	 */
	void applyTagOverride(String tag) {
		try {
			if (tag.startsWith("col="))
				currentColor = -1809332189
							   * (currentColor * 1736648587 & ~0xffffff
								  | CachedNode.indexOfCharSequence(tag.substring(4), 16, -930641505) & 0xffffff);
			else if (tag.equals("/col"))
				currentColor = -1809332189
							   * (currentColor * 1736648587 & ~0xffffff
								  | baseColor * 1722668299 & 0xffffff);
			// The argb= value replaces alpha too; str=, u= and shad= are ORed over the current
			// alpha without a 24-bit mask.
			if (tag.startsWith("argb="))
				currentColor = CachedNode.indexOfCharSequence
							   (tag.substring(5), 16, -2039656223) * -1809332189;
			else if (tag.equals("/argb"))
				currentColor = baseColor * -1461602175;
			else if (tag.startsWith("str="))
				strikeColor = (-2060206051
							   * (currentColor * 1736648587 & ~0xffffff
								  | CachedNode.indexOfCharSequence(tag.substring(4), 16, -408894736)));
			else if (tag.equals("str"))
				strikeColor = -2060206051 * (currentColor * 1736648587 & ~0xffffff | 8388608);
			else if (tag.equals("/str"))
				strikeColor = 2060206051;
			else if (tag.startsWith("u="))
				underlineColor = (currentColor * 1736648587 & ~0xffffff
								  | (CachedNode.indexOfCharSequence
									 (tag.substring(2), 16, 1467864766))) * 529789179;
			else if (tag.equals("u"))
				underlineColor = (529789179
								  * (currentColor * 1736648587 & ~0xffffff));
			else if (tag.equals("/u"))
				underlineColor = -529789179;
			else if (tag.equalsIgnoreCase("shad=-1"))
				shadowColor = 0;
			else if (tag.startsWith("shad="))
				shadowColor = (-309040407
							   * (currentColor * 1736648587 & ~0xffffff
								  | CachedNode.indexOfCharSequence
								    (tag.substring(5), 16, 1449137748)));
			else if (tag.equals("shad"))
				shadowColor = ((-309040407
								* (currentColor * 1736648587 & ~0xffffff)));
			else if (tag.equals("/shad"))
				shadowColor = 1278544631 * defaultShadow;
			else if (tag.equals("br"))
				resetState(baseColor * 1722668299, defaultShadow * 367418079, (byte) 1);
		} catch (Exception exception) {
			// unparsable tag values are ignored
		}
	}

	/**
	 * Same seeded spread, alpha and return value as drawJitteredText.
	 */
	public int drawJitteredTextAlt(String text, int x, int y, int colorRgb, int shadowRgb, Random random, int seed, Sprite[] models, int[] modelOffsets) {
		if (text == null)
			return 0;
		random.setSeed(seed);
		int baseAlpha = 192 + (random.nextInt() & 31);
		// The seeded alpha goes onto both colors, so a shadowRgb of -1 still draws a white shadow.
		resetState(baseAlpha << 24 | colorRgb & 0xffffff, baseAlpha << 24 | shadowRgb & 0xffffff, (byte) 1);
		int stringLength = text.length();
		int[] jitterOffset = new int[stringLength];
		int totalJitter = 0;
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			jitterOffset[charIndex] = totalJitter;
			char jitterRandom = (char) (random.nextInt() & 3);
			if (jitterRandom == 0)
				totalJitter++;
		}
		drawTaggedText(text, x, y, models, modelOffsets, jitterOffset, null, 1571920803);
		return totalJitter;
	}

	public void drawWavyTextB(String text, int x, int y, int colorRgb, int shadowRgb, int tick, int amplitudeStep) {
		if (null == text)
			return;
		resetState(colorRgb, shadowRgb, (byte) 1);
		double amplitude = 7.0 - amplitudeStep / 8.0;
		if (amplitude < 0.0)
			amplitude = 0.0;
		int stringLength = text.length();
		int[] yWave = new int[stringLength];
		for (int charIndex = 0; charIndex < stringLength; charIndex++)
			yWave[charIndex] = (int) (Math.sin(charIndex / 1.5 + tick / 1.0) * amplitude);
		drawTaggedText(text, x - fontMetrics.stringWidth(text, 232026687) / 2, y, null, null, null, yWave, 979965830);
	}

	/**
	 * Same offset loop as drawTaggedText, with the sprite, slot and underline rules unchanged, but
	 * without exception wrapping.
	 */
	void drawTaggedTextAlt(String text, int x, int y, Sprite[] models, int[] modelOffsets, int[] xOffsets, int[] yOffsets) {
		int newY = y - -406677113 * fontMetrics.ascent;
		int previousChar = -1;
		int tagStart = -1;
		int stringIndex = 0;
		int stringLength = text.length();
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			char currentChar = (char) (SpriteState.toCp1252Byte(text.charAt(charIndex), -1296781794) & 0xff);
			if (currentChar == '<') {
				tagStart = charIndex;
				continue;
			}
			if ('>' == currentChar && -1 != tagStart) {
				String tag = text.substring(tagStart + 1, charIndex);
				tagStart = -1;
				if (tag.equals("lt"))
					currentChar = '<';
				else if (tag.equals("gt"))
					currentChar = '>';
				else if (tag.equals("nbsp"))
					currentChar = '\u00A0';
				else if (tag.equals("shy"))
					currentChar = '\u00AD';
				else if (tag.equals("times"))
					currentChar = '\u00D7';
				else if (tag.equals("euro"))
					currentChar = '\u20AC';
				else if (tag.equals("copy"))
					currentChar = '\u00A9';
				else if (tag.equals("reg"))
					currentChar = '\u00AE';
				else {
					if (tag.startsWith("img=")) {
						try {
							int xOffset;
							if (xOffsets != null)
								xOffset = xOffsets[stringIndex];
							else
								xOffset = 0;
							int yOffset;
							if (null != yOffsets)
								yOffset = yOffsets[stringIndex];
							else
								yOffset = 0;
							// The slot is used up before parsing, so a bad img tag still shifts
							// the offsets of later characters.
							stringIndex++;
							int modelIndex = (IntParser.parseInt(tag.substring(4), (byte) 5));
							Sprite image = models[modelIndex];
							int imageOffset;
							if (null != modelOffsets)
								imageOffset = modelOffsets[modelIndex];
							else
								imageOffset = image.getHeight();
							// The sprite's top is imageOffset above the baseline, moved by this
							// slot's offsets.
							image.drawAt(x + xOffset, fontMetrics.ascent * -406677113 + newY - imageOffset + yOffset, 1, -1, 1);
							x += models[modelIndex].getWidth();
							previousChar = -1;
						} catch (Exception exception) {
							// a malformed image tag is skipped
						}
						continue;
					}
					applyStyleTag(tag, (byte) 69);
					continue;
				}
			}
			if (-1 == tagStart) {
				if (previousChar != -1)
					x += fontMetrics.getKerning(previousChar, currentChar, (byte) -44);
				int xOffset;
				if (xOffsets != null)
					xOffset = xOffsets[stringIndex];
				else
					xOffset = 0;
				int yOffset;
				if (null != yOffsets)
					yOffset = yOffsets[stringIndex];
				else
					yOffset = 0;
				// Spaces consume a slot too, keeping offsets aligned with drawn positions.
				stringIndex++;
				if (' ' != currentChar) {
					if (0 != (shadowColor * -795800231 & ~0xffffff))
						drawGlyph(currentChar, xOffset + (x + 1), newY + 1 + yOffset, shadowColor * -795800231, true);
					drawGlyph(currentChar, x + xOffset, newY + yOffset, currentColor * 1736648587, false);
				} else if (-336119433 * wordSpacing > 0) {
					spaceRemainder += -791489051 * wordSpacing;
					// Whole pixels of the carried 1/256 remainder move x; the low eight bits wait
					// for the next space.
					x += spaceRemainder * 704863275 >> 8;
					spaceRemainder = 326009475 * (704863275 * spaceRemainder & 0xff);
				}
				int newX = fontMetrics.charWidth(currentChar, -871252610);
				if (strikeColor * -1885535691 != -1)
					this.canvas.drawPrimitiveA(x, newY + (int) (-406677113 * fontMetrics.ascent * 0.7), newX, -1885535691 * strikeColor, (byte) -46);
				if (-1 != underlineColor * -21980621)
					this.canvas.drawPrimitiveA(x, newY + -406677113 * fontMetrics.ascent, newX, underlineColor * -21980621, (byte) -10);
				x += newX;
				previousChar = currentChar;
			}
		}
	}

	/**
	 * Same as drawRandomTaggedLayout.
	 */
	public int drawRandomTaggedLayoutC(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, Random random, int seed, int[] rectResult, Sprite[] models, int[] modelOffsets) {
		if (null == text)
			return 0;
		random.setSeed(seed);
		int jitterAlpha = 192 + (random.nextInt() & 31);
		resetState(jitterAlpha << 24 | colorRgb & 0xffffff, shadowRgb == -1 ? 0 : jitterAlpha << 24 | shadowRgb & 0xffffff, (byte) 1);
		int length = text.length();
		int[] xOffset = new int[length];
		int totalJitter = 0;
		for (int i = 0; i < length; i++) {
			xOffset[i] = totalJitter;
			char jitterRandom = (char) (random.nextInt() & 3);
			if (jitterRandom == 0)
				totalJitter++;
		}
		int finalX = x;
		int finalY = y + -170800249 * fontMetrics.topPadding;
		int finalWidth = -1;
		if (1 == verticalMode)
			finalY += ((height - -170800249 * fontMetrics.topPadding
						- fontMetrics.bottomPadding * 1785656317)
					   / 2);
		else if (2 == verticalMode)
			finalY = y + height - 1785656317 * fontMetrics.bottomPadding;
		// A string of 100 pixels with a spread of 2 in a 120-pixel box is 102 wide: it starts 9
		// pixels in when centred and 18 pixels in when right-aligned.
		if (alignMode == 1) {
			finalWidth = totalJitter + fontMetrics.stringWidth(text, 1639926443);
			finalX += (width - finalWidth) / 2;
		} else if (alignMode == 2) {
			finalWidth = totalJitter + fontMetrics.stringWidth(text, 1595773117);
			finalX = finalX + width - finalWidth;
		}
		drawTaggedText(text, finalX, finalY, models, modelOffsets, xOffset, null, -1426132575);
		// Bounds: x, the top of the padded line, the width including spread, and the summed
		// paddings as the height.
		if (null != rectResult) {
			if (finalWidth == -1)
				finalWidth = totalJitter + fontMetrics.stringWidth(text, 1021606362);
			rectResult[0] = finalX;
			rectResult[1] = finalY - -170800249 * fontMetrics.topPadding;
			rectResult[2] = finalWidth;
			rectResult[3] = fontMetrics.topPadding * -170800249 + fontMetrics.bottomPadding * 1785656317;
		}
		return totalJitter;
	}

	/**
	 * Same space count and spacing formula as setJustification.
	 */
	void setJustificationAlt(String text, int width) {
		int numSpaces = 0;
		boolean insideTag = false;
		for (int j = 0; j < text.length(); j++) {
			char c = text.charAt(j);
			if (c == '<')
				insideTag = true;
			else if (c == '>')
				insideTag = false;
			else if (!insideTag && ' ' == c)
				numSpaces++;
		}
		// Only a positive result changes how spaces are drawn; no spaces leaves the field as it
		// was.
		if (numSpaces > 0)
			wordSpacing = ((width - fontMetrics.stringWidth(text, 2084133893)) << 8) / numSpaces * -405966777;
	}

	/**
	 * Despite the name, draws like drawStyledText: one offset shadow pass when the shadow alpha is
	 * nonzero, then the main glyph, optionally textured.
	 */
	void drawTaggedTextShadowed(String text, int x, int y, Sprite[] models, int[] modelOffsets, Clip texture, int offsetX, int offsetY) {
		int newY = y - -406677113 * fontMetrics.ascent;
		int tagStart = -1;
		int previousChar = -1;
		int stringLength = text.length();
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			char currentChar = (char) (SpriteState.toCp1252Byte(text.charAt(charIndex), -823299333) & 0xff);
			if ('<' == currentChar) {
				tagStart = charIndex;
				continue;
			}
			if ('>' == currentChar && tagStart != -1) {
				String tag = text.substring(tagStart + 1, charIndex);
				tagStart = -1;
				if (tag.equals("lt"))
					currentChar = '<';
				else if (tag.equals("gt"))
					currentChar = '>';
				else if (tag.equals("nbsp"))
					currentChar = '\u00A0';
				else if (tag.equals("shy"))
					currentChar = '\u00AD';
				else if (tag.equals("times"))
					currentChar = '\u00D7';
				else if (tag.equals("euro"))
					currentChar = '\u20AC';
				else if (tag.equals("copy"))
					currentChar = '\u00A9';
				else if (tag.equals("reg"))
					currentChar = '\u00AE';
				else {
					if (tag.startsWith("img=")) {
						try {
							int modelIndex = (IntParser.parseInt(tag.substring(4), (byte) 5));
							Sprite image = models[modelIndex];
							int offset;
							if (null != modelOffsets)
								offset = modelOffsets[modelIndex];
							else
								offset = image.getHeight();
							// Opaque text draws sprites plainly; otherwise the current alpha over
							// white rgb goes to drawAt.
							if ((currentColor * 1736648587 & ~0xffffff) == -16777216)
								image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 1, -1, 1);
							else
								image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 0, 1736648587 * currentColor & ~0xffffff | 0xffffff, 1);
							x += models[modelIndex].getWidth();
							previousChar = -1;
						} catch (Exception exception) {
							// a malformed image tag is skipped
						}
						continue;
					}
					// Style tags change the shared static state for the rest of this text.
					applyStyleTag(tag, (byte) 104);
					continue;
				}
			}
			if (tagStart == -1) {
				if (-1 != previousChar)
					x += fontMetrics.getKerning(previousChar, currentChar, (byte) -60);
				if (' ' != currentChar) {
					if (null == texture) {
						if (0 != (-795800231 * shadowColor & ~0xffffff))
							drawGlyph(currentChar, 1 + x, newY + 1, shadowColor * -795800231, true);
						drawGlyph(currentChar, x, newY, 1736648587 * currentColor, false);
					} else {
						if (0 != (-795800231 * shadowColor & ~0xffffff))
							drawGlyphTextured(currentChar, 1 + x, newY + 1, -795800231 * shadowColor, true, texture, offsetX, offsetY);
						drawGlyphTextured(currentChar, x, newY, 1736648587 * currentColor, false, texture, offsetX, offsetY);
					}
				} else if (-336119433 * wordSpacing > 0) {
					spaceRemainder += -791489051 * wordSpacing;
					x += 704863275 * spaceRemainder >> 8;
					// Keeps only the fractional part of the carried justification spacing.
					spaceRemainder = 326009475 * (spaceRemainder * 704863275 & 0xff);
				}
				int newX = fontMetrics.charWidth(currentChar, -871252610);
				if (-1 != -1885535691 * strikeColor)
					this.canvas.drawPrimitiveA(x, newY + (int) (-406677113 * fontMetrics.ascent * 0.7), newX, -1885535691 * strikeColor, (byte) -124);
				if (-1 != -21980621 * underlineColor)
					this.canvas.drawPrimitiveA(x, newY + -406677113 * fontMetrics.ascent + 1, newX, -21980621 * underlineColor, (byte) 0);
				x += newX;
				previousChar = currentChar;
			}
		}
	}

	/**
	 * Despite the name, draws like drawStyledText; none of the outline glyph methods is called.
	 */
	void drawTaggedTextOutlined(String text, int x, int y, Sprite[] models, int[] modelOffsets, Clip texture, int offsetX, int offsetY) {
		int newY = y - -406677113 * fontMetrics.ascent;
		int tagStart = -1;
		int previousChar = -1;
		int stringLength = text.length();
		for (int charIndex = 0; charIndex < stringLength; charIndex++) {
			char currentChar = (char) (SpriteState.toCp1252Byte(text.charAt(charIndex), 2082051352) & 0xff);
			if ('<' == currentChar) {
				tagStart = charIndex;
				continue;
			}
			if ('>' == currentChar && tagStart != -1) {
				String tag = text.substring(tagStart + 1, charIndex);
				tagStart = -1;
				if (tag.equals("lt"))
					currentChar = '<';
				else if (tag.equals("gt"))
					currentChar = '>';
				else if (tag.equals("nbsp"))
					currentChar = '\u00A0';
				else if (tag.equals("shy"))
					currentChar = '\u00AD';
				else if (tag.equals("times"))
					currentChar = '\u00D7';
				else if (tag.equals("euro"))
					currentChar = '\u20AC';
				else if (tag.equals("copy"))
					currentChar = '\u00A9';
				else if (tag.equals("reg"))
					currentChar = '\u00AE';
				else {
					if (tag.startsWith("img=")) {
						try {
							int modelIndex = (IntParser.parseInt(tag.substring(4), (byte) 5));
							Sprite image = models[modelIndex];
							int offset;
							if (null != modelOffsets)
								offset = modelOffsets[modelIndex];
							else
								offset = image.getHeight();
							// Same sprite tint rule as drawStyledText.
							if ((currentColor * 1736648587 & ~0xffffff) == -16777216)
								image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 1, -1, 1);
							else
								image.drawAt(x, -406677113 * fontMetrics.ascent + newY - offset, 0, 1736648587 * currentColor & ~0xffffff | 0xffffff, 1);
							x += models[modelIndex].getWidth();
							previousChar = -1;
						} catch (Exception exception) {
							// a malformed image tag is skipped
						}
						continue;
					}
					applyStyleTag(tag, (byte) 125);
					continue;
				}
			}
			if (tagStart == -1) {
				if (-1 != previousChar)
					x += fontMetrics.getKerning(previousChar, currentChar, (byte) 45);
				if (' ' != currentChar) {
					if (null == texture) {
						if (0 != (-795800231 * shadowColor & ~0xffffff))
							drawGlyph(currentChar, 1 + x, newY + 1, shadowColor * -795800231, true);
						drawGlyph(currentChar, x, newY, 1736648587 * currentColor, false);
					} else {
						if (0 != (-795800231 * shadowColor & ~0xffffff))
							drawGlyphTextured(currentChar, 1 + x, newY + 1, -795800231 * shadowColor, true, texture, offsetX, offsetY);
						drawGlyphTextured(currentChar, x, newY, 1736648587 * currentColor, false, texture, offsetX, offsetY);
					}
				} else if (-336119433 * wordSpacing > 0) {
					// Adds the whole-pixel part of the carried justification spacing to x at each
					// space.
					spaceRemainder += -791489051 * wordSpacing;
					x += 704863275 * spaceRemainder >> 8;
					spaceRemainder = 326009475 * (spaceRemainder * 704863275 & 0xff);
				}
				int newX = fontMetrics.charWidth(currentChar, -871252610);
				if (-1 != -1885535691 * strikeColor)
					this.canvas.drawPrimitiveA(x, newY + (int) (-406677113 * fontMetrics.ascent * 0.7), newX, -1885535691 * strikeColor, (byte) -100);
				if (-1 != -21980621 * underlineColor)
					this.canvas.drawPrimitiveA(x, newY + -406677113 * fontMetrics.ascent + 1, newX, -21980621 * underlineColor, (byte) -46);
				x += newX;
				previousChar = currentChar;
			}
		}
	}

	/**
	 * Same paragraph layout as drawParagraphFull, with failures propagating unwrapped.
	 */
	public int drawParagraphFullC(String text, int x, int y, int width, int height, int colorRgb, int shadowRgb, int alignMode, int verticalMode, int lineHeightOverride, int maxLines, Sprite[] models, int[] modelOffsets, Clip texture, int texX, int texY) {
		if (text == null)
			return 0;
		resetState(colorRgb, shadowRgb, (byte) 1);
		if (0 == lineHeightOverride)
			lineHeightOverride = fontMetrics.ascent * -406677113;
		int[] lineWidths;
		if (height >= -170800249 * fontMetrics.topPadding
		    + 1785656317 * fontMetrics.bottomPadding + lineHeightOverride
		    || height >= lineHeightOverride + lineHeightOverride)
			lineWidths = new int[]{ width };
		else
			lineWidths = null;
		int lineCount = fontMetrics.splitLines(text, lineWidths, wrappedLines, models, (byte) 106);
		if (-1 == maxLines) {
			maxLines = height / lineHeightOverride;
			if (maxLines <= 0)
				maxLines = 1;
		}
		// Reaching the cap truncates the last kept line to width and drops the rest.
		if (maxLines > 0 && lineCount >= maxLines) {
			wrappedLines[maxLines - 1] = fontMetrics.truncateLine(wrappedLines[maxLines - 1], width, models, -694542162);
			lineCount = maxLines;
		}
		if (verticalMode == 3 && 1 == lineCount)
			verticalMode = 1;
		int firstLineY;
		if (verticalMode == 0)
			firstLineY = y + -170800249 * fontMetrics.topPadding;
		else if (verticalMode == 1)
			firstLineY = (y + -170800249 * fontMetrics.topPadding
						  + (height - -170800249 * fontMetrics.topPadding
							 - 1785656317 * fontMetrics.bottomPadding
							 - (lineCount - 1) * lineHeightOverride) / 2);
		else if (2 == verticalMode)
			firstLineY = (y + height - 1785656317 * fontMetrics.bottomPadding
						  - (lineCount - 1) * lineHeightOverride);
		else {
			// Spread mode: gaps above, between and below lines, clamped at 0.
			int spacing = ((height - -170800249 * fontMetrics.topPadding - fontMetrics.bottomPadding * 1785656317
						   - (lineCount - 1) * lineHeightOverride)
						  / (lineCount + 1));
			if (spacing < 0)
				spacing = 0;
			firstLineY = y + spacing + -170800249 * fontMetrics.topPadding;
			lineHeightOverride += spacing;
		}
		for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
			if (alignMode == 0)
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 24);
			else if (alignMode == 1)
				drawStyledText(wrappedLines[lineIndex],
							   (x + (width - fontMetrics.stringWidth(wrappedLines[lineIndex],
													   1208792470))
								/ 2),
							   firstLineY, models, modelOffsets, texture,
							   texX, texY, (byte) 115);
			else if (alignMode == 2)
				drawStyledText(wrappedLines[lineIndex], (x + width
														 - fontMetrics.stringWidth(wrappedLines[lineIndex],
																		 2127489133)),
							   firstLineY, models, modelOffsets, texture,
							   texX, texY, (byte) 13);
			else if (lineCount - 1 == lineIndex)
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 39);
			else {
				// Every line but the last is justified to width, and the spacing is cleared after
				// each one.
				setJustificationTagged(wrappedLines[lineIndex], width, 2071325833);
				drawStyledText(wrappedLines[lineIndex], x, firstLineY, models, modelOffsets, texture, texX, texY, (byte) 62);
				wordSpacing = 0;
			}
			firstLineY += lineHeightOverride;
		}
		return lineCount;
	}

	static {
		// Explicit zero start values for the shared style state, the same values resetState gives
		// for a color and shadow of 0.
		baseColor = 0;
		currentColor = 0;
		defaultShadow = 0;
		shadowColor = 0;
		wordSpacing = 0;
		spaceRemainder = 0;
		// 100 entries are shared by all renderers; each paragraph call overwrites them.
		wrappedLines = new String[100];
	}
}
