/*
 * Draws glyph frames stored as one byte per pixel into the int pixel array of a SoftwareRenderer.
 * Each draw method first clips the frame against the target's clip bounds, turning what remains
 * into start indexes, a width, a height and per-row strides for source and destination, then hands
 * these to a row filler. Zero bytes are transparent; other bytes either paint one given color
 * (solid mode) or are looked up in the shared palette. When a Clip is given, a span drawer also
 * limits each row to the start and length stored for that row in a SharedStateClip, shifted by the
 * scroll values. Two static helpers share no state with the drawing code: one starts a login from
 * stored session bytes, the other reads one zone update from the connection's input buffer and
 * applies it according to a TileShape value.
 */
package unnamed;

/**
 * Holds one image per glyph id, all read through parallel arrays by that id, and overrides
 * TaggedTextRenderer's glyph drawing calls so each glyph is copied from its frame bytes rather
 * than drawn any other way.
 */
public class PaletteSprite
extends TaggedTextRenderer {

    /**
     * Vertical offset added to the y passed to a draw call, taken per frame from
     * IndexedSprite.topPad.
     */
    int[] offsetY;
    /**
     * One byte per pixel for each frame, stored row by row with widths[id] bytes per row; a zero
     * byte is transparent, and any other byte is a palette index or, in solid mode, only marks a
     * pixel to paint.
     */
    byte[][] framePixels;
    /**
     * Colors looked up by an unsigned byte from 0 to 255; entry 0 is never read by the draw code
     * because zero bytes are skipped before any lookup.
     */
    int[] palette;
    /**
     * Unclipped frame width per id; it also serves as the source row length when a span drawer
     * skips whole rows.
     */
    int[] widths;
    /**
     * Renderer whose pixels array, width and clip bounds are read on every draw call; a null
     * pixels array makes each draw method return at once.
     */
    SoftwareRenderer target;
    /**
     * Unclipped frame height per id, cut down by the vertical clip on each draw.
     */
    int[] heights;
    /**
     * Horizontal offset added to the x passed to a draw call, taken per frame from
     * IndexedSprite.leftPad.
     */
    int[] offsetX;

    /**
     * Creates a new PaletteSprite.  
     *
     */

    PaletteSprite(SoftwareRenderer target, ArchiveEntry loader, IndexedSprite[] frames, int[] widths, int[] heights) {
        // All per-frame arrays get one slot per element of frames, and widths and heights are kept
        // as given, so every one of them must be indexable by the same glyph id; frames must also
        // hold at least one element, because the palette is read from frames[0].
        super(target, loader);
        this.target = target;
        this.target = target;
        this.widths = widths;
        this.heights = heights;
        // Each slot refers to the frame's own pixel array, since Java assigns array references, so
        // later changes to frames[i].pixels show up when drawing.
        this.framePixels = new byte[frames.length][];
        this.offsetY = new int[frames.length];
        offsetX = new int[frames.length];
        int i = 0;
        while (i < frames.length) {
            framePixels[i] = frames[i].pixels;
            offsetY[i] = frames[i].topPad;
            offsetX[i] = frames[i].leftPad;
            i++;
        }
        // Only the first frame's palette is kept, so every frame is drawn through that one table.
        palette = frames[0].palette;
    }

    /**
     * Fills pixel rows for non-solid sprite drawing using the palette. 
     *
     */

    void fillPaletteRows(byte[] srcPixels, int[] dstPixels, int[] paletteEntries, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride) {
        // Loops count from a negative value up to zero. quadMax is minus the number of whole
        // four-pixel groups and remainder is minus the pixels left over; for example width 10
        // gives quadMax -2, covering 8 pixels, and remainder -2.
        int quadMax = -(width >> 2);
        int remainder = -(width & 3);
        // Runs height times, and each pass reads and steps over exactly width source bytes and
        // width destination pixels before the strides are added.
        for (int y = -height; y < 0; y++) {
            int x;
            for (x = quadMax; x < 0; x++) {
                byte paletteIdx;
                // A zero byte is transparent, but the destination index still advances so the next
                // pixel lands in the right column.
                paletteIdx = srcPixels[srcIndex++];
                // The & 0xff turns a signed byte such as -1 into index 255, so all 256 palette
                // entries can be reached.
                if (paletteIdx != 0)
                    dstPixels[dstIndex++] = paletteEntries[paletteIdx & 0xff];
                else
                    dstIndex++;
                paletteIdx = srcPixels[srcIndex++];
                if (paletteIdx != 0)
                    dstPixels[dstIndex++] = paletteEntries[paletteIdx & 0xff];
                else
                    dstIndex++;
                paletteIdx = srcPixels[srcIndex++];
                if (paletteIdx != 0)
                    dstPixels[dstIndex++] = paletteEntries[paletteIdx & 0xff];
                else
                    dstIndex++;
                paletteIdx = srcPixels[srcIndex++];
                if (paletteIdx != 0)
                    dstPixels[dstIndex++] = paletteEntries[paletteIdx & 0xff];
                else
                    dstIndex++;
            }
            // Handles the width & 3 pixels that do not fill a complete group of four.
            for (x = remainder; x < 0; x++) {
                byte paletteIdx;
                paletteIdx = srcPixels[srcIndex++];
                if (paletteIdx != 0)
                    dstPixels[dstIndex++] = paletteEntries[paletteIdx & 0xff];
                else
                    dstIndex++;
            }

            // After a row, dstStride moves from the end of the drawn span to the same start column
            // on the next target row, and srcStride steps past source columns trimmed away by
            // clipping.
            dstIndex += dstStride;
            srcIndex += srcStride;
        }
    }

    /**
     * Fills pixel rows for solid-color sprite drawing. 
     *
     */

    void fillMaskedRows(byte[] srcPixels, int[] dstPixels, int color, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride) {
        // Same walk as fillPaletteRows, but every non-zero byte writes the single color argument,
        // so the frame acts only as a mask and the byte value itself does not matter.
        int quadMax = -(width >> 2);
        int remainder = -(width & 3);
        for (int y = -height; y < 0; y++) {
            int x;
            for (x = quadMax; x < 0; x++) {
                // Non-zero means paint; zero leaves the destination pixel as it was and only moves
                // the index on.
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }
            for (x = remainder; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }

            // With no horizontal clipping srcStride is 0, because source rows are packed back to
            // back with widths[id] bytes each.
            dstIndex += dstStride;
            srcIndex += srcStride;
        }
    }

    /**
     * Fills pixel rows for solid-color sprite drawing. 
     *
     */

    void fillMaskedRowsB(byte[] srcPixels, int[] dstPixels, int color, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride) {
        // Mask walk like fillMaskedRows; this is the solid-mode filler that drawGlyph,
        // drawGlyphOutline and drawGlyphBackdrop call once their rectangle clipping is done.
        int quadMax = -(width >> 2);
        int remainder = -(width & 3);
        for (int y = -height; y < 0; y++) {
            int x;
            for (x = quadMax; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }
            for (x = remainder; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }

            // Example: a row step of 100, width 10 and no clipping give dstStride 90, which brings
            // dstIndex back to the start column one row down.
            dstIndex += dstStride;
            srcIndex += srcStride;
        }
    }

    /**
     * Paints color into width by height destination pixels wherever the matching source byte is
     * non-zero, working four pixels per pass and then the width & 3 rest, and moving both indexes
     * by their strides after each row.
     */
    void fillMaskedRowsC(byte[] srcPixels, int[] dstPixels, int color, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride) {
        int quadMax = -(width >> 2);
        int remainder = -(width & 3);
        for (int y = -height; y < 0; y++) {
            int x;
            for (x = quadMax; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }
            for (x = remainder; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }

            dstIndex += dstStride;
            srcIndex += srcStride;
        }
    }

    /**
     * Renders a sprite with clipping applied for solid-color path. 
     *
     */

    void clipSolidSpans(byte[] srcPixels, int[] dstPixels, int color, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride, int drawX, int drawY, int rowWidth, Clip clip, int scrollX, int scrollY) {
        // The clip must be a SharedStateClip; rowStarts and rowLengths give, for each mask row,
        // where its allowed span begins and how many pixels it covers.
        SharedStateClip clipMask = (SharedStateClip) clip;
        int[] leftClamps = clipMask.rowStarts;
        int[] rightClamps = clipMask.rowLengths;
        // offset is the sprite's left column measured from the target's left clip bound, the same
        // space in which rowStarts are compared after adding scrollX.
        int offset = drawX - (target.clipLeft * -1659616015);
        int startRow = drawY;
        // scrollY is the target row holding the mask's first row; if the sprite starts above it,
        // the rows in between are skipped in both arrays, with rowWidth, the full source width, as
        // the source step.
        if (scrollY > startRow) {
            startRow = scrollY;
            dstIndex += (scrollY - drawY) * (target.width * 1159687807);
            srcIndex += (scrollY - drawY) * rowWidth;
        }
        // Drawing stops at whichever ends first, the mask rows or the sprite rows; for example a
        // 20-row mask at scrollY 5 and a sprite covering rows 10 to 39 stops before row 25,
        // leaving the rest of the sprite undrawn.
        int endRow = scrollY + leftClamps.length < drawY + height ? scrollY + leftClamps.length : drawY + height;
        for (int y = startRow; y < endRow; y++) {
            // leftClamp is this row's span start shifted by scrollX, and rightClamp starts as the
            // span length before being cut to the overlap.
            int leftClamp = leftClamps[y - scrollY] + scrollX;
            int rightClamp = rightClamps[y - scrollY];
            int trimPixels = width;
            // Sprite starts right of the span start, so the span's first delta pixels lie before
            // the sprite and are cut from the span length.
            if (offset > leftClamp) {
                int delta = offset - leftClamp;
                // The span ends before the sprite begins, so nothing on this row is drawn; adding
                // width plus stride still puts both indexes on the next row.
                if (delta >= rightClamp) {
                    srcIndex += width + srcStride;
                    dstIndex += width + dstStride;
                    continue;
                }
                rightClamp -= delta;
            } else {
                // Sprite starts left of the span, so its first delta pixels lie outside and are
                // stepped over in both arrays.
                int delta = leftClamp - offset;
                if (delta >= width) {
                    srcIndex += width + srcStride;
                    dstIndex += width + dstStride;
                    continue;
                }
                srcIndex += delta;
                trimPixels -= delta;
                dstIndex += delta;
            }

            // Only the overlap of span and remaining sprite width is drawn, and leftover counts
            // sprite pixels after the span ends. Example: offset 10, span start 12, length 5,
            // width 8 gives delta 2, trimPixels 6, five pixels drawn and leftover 1, so the row
            // uses 2 + 5 + 1 = 8 pixels.
            int leftover = 0;
            if (trimPixels < rightClamp)
                rightClamp = trimPixels;
            else
                leftover = trimPixels - rightClamp;
            for (int x = -rightClamp; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }

            // Skipping leftover plus the stride keeps every row's total advance at width plus
            // stride, whether the row was fully, partly or not at all drawn.
            srcIndex += srcStride + leftover;
            dstIndex += leftover + dstStride;
        }
    }

    /**
     * Solid-mode span drawer called by the three clip-aware draw methods: it limits each sprite
     * row to that row's SharedStateClip span, shifted by scrollX and scrollY, paints color where
     * the frame byte is non-zero, and advances both indexes by width plus stride per row so
     * skipped and partial rows stay aligned.
     */
    void clipSolidSpansB(byte[] srcPixels, int[] dstPixels, int color, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride, int drawX, int drawY, int rowWidth, Clip clip, int scrollX, int scrollY) {
        SharedStateClip clipMask = (SharedStateClip) clip;
        int[] leftClamps = clipMask.rowStarts;
        int[] rightClamps = clipMask.rowLengths;
        int offset = drawX - (target.clipLeft * -1659616015);
        int startRow = drawY;
        // Rows above the mask's first row, which sits at scrollY, are stepped over before the loop
        // starts.
        if (scrollY > startRow) {
            startRow = scrollY;
            dstIndex += (scrollY - drawY) * (target.width * 1159687807);
            srcIndex += (scrollY - drawY) * rowWidth;
        }
        // Rows past the end of the mask or past the sprite's last row are never visited.
        int endRow = scrollY + leftClamps.length < drawY + height ? scrollY + leftClamps.length : drawY + height;
        for (int y = startRow; y < endRow; y++) {
            int leftClamp = leftClamps[y - scrollY] + scrollX;
            int rightClamp = rightClamps[y - scrollY];
            int trimPixels = width;
            if (offset > leftClamp) {
                int delta = offset - leftClamp;
                // A delta at or beyond the span length means the span is over before the sprite
                // starts, so this row has no overlap.
                if (delta >= rightClamp) {
                    srcIndex += width + srcStride;
                    dstIndex += width + dstStride;
                    continue;
                }
                rightClamp -= delta;
            } else {
                int delta = leftClamp - offset;
                // A span starting at or after the sprite's right edge leaves nothing to draw on
                // this row.
                if (delta >= width) {
                    srcIndex += width + srcStride;
                    dstIndex += width + dstStride;
                    continue;
                }
                srcIndex += delta;
                trimPixels -= delta;
                dstIndex += delta;
            }

            // Example: trimPixels 4 with span length 9 draws 4 pixels with leftover 0, while
            // trimPixels 9 with span length 4 draws 4 with leftover 5.
            int leftover = 0;
            if (trimPixels < rightClamp)
                rightClamp = trimPixels;
            else
                leftover = trimPixels - rightClamp;
            for (int x = -rightClamp; x < 0; x++) {
                if (srcPixels[srcIndex++] != 0)
                    dstPixels[dstIndex++] = color;
                else
                    dstIndex++;
            }

            // leftover and srcStride together bring srcIndex to the start column of the next
            // source row.
            srcIndex += srcStride + leftover;
            dstIndex += leftover + dstStride;
        }
    }

    /**
     * Renders a sprite with clipping applied for palette-color path. 
     *
     */

    void clipPaletteSpans(byte[] srcPixels, int[] dstPixels, int[] paletteEntries, int color, int srcIndex, int dstIndex, int width, int height, int dstStride, int srcStride, int drawX, int drawY, int rowWidth, Clip clip, int scrollX, int scrollY) {
        // Palette variant of the span drawer: rows and columns are clamped against the
        // SharedStateClip exactly as in clipSolidSpansB, and each non-zero byte inside the overlap
        // is looked up in paletteEntries.
        SharedStateClip clipMask = (SharedStateClip) clip;
        int[] leftClamps = clipMask.rowStarts;
        int[] rightClamps = clipMask.rowLengths;
        // Mask spans are compared against columns measured from the left clip bound, so the sprite
        // column is converted into that space first.
        int offset = drawX - (target.clipLeft * -1659616015);
        int startRow = drawY;
        if (scrollY > startRow) {
            startRow = scrollY;
            dstIndex += (scrollY - drawY) * (target.width * 1159687807);
            srcIndex += (scrollY - drawY) * rowWidth;
        }
        // Upper bound of the row loop: the smaller of the mask's end row and the sprite's end row.
        int endRow = scrollY + leftClamps.length < drawY + height ? scrollY + leftClamps.length : drawY + height;
        for (int y = startRow; y < endRow; y++) {
            // Mask rows are indexed from scrollY, so y - scrollY is the mask row for target row y.
            int leftClamp = leftClamps[y - scrollY] + scrollX;
            int rightClamp = rightClamps[y - scrollY];
            int trimPixels = width;
            if (offset > leftClamp) {
                int delta = offset - leftClamp;
                if (delta >= rightClamp) {
                    srcIndex += width + srcStride;
                    dstIndex += width + dstStride;
                    continue;
                }
                rightClamp -= delta;
            } else {
                int delta = leftClamp - offset;
                if (delta >= width) {
                    srcIndex += width + srcStride;
                    dstIndex += width + dstStride;
                    continue;
                }
                srcIndex += delta;
                trimPixels -= delta;
                dstIndex += delta;
            }

            int leftover = 0;
            if (trimPixels < rightClamp)
                rightClamp = trimPixels;
            else
                leftover = trimPixels - rightClamp;
            // Loop runs over the overlap width only, counting up from minus that width.
            for (int x = -rightClamp; x < 0; x++) {
                byte paletteIdx;
                paletteIdx = srcPixels[srcIndex++];
                // Unsigned lookup as in fillPaletteRows, with zero bytes left transparent.
                if (paletteIdx != 0)
                    dstPixels[dstIndex++] = paletteEntries[paletteIdx & 0xff];
                else
                    dstIndex++;
            }

            // Row advance is width plus stride in total, matching the skip paths above.
            srcIndex += srcStride + leftover;
            dstIndex += dstStride + leftover;
        }
    }

    /**
     * Draws a sprite frame clipped to the render target and the given clip mask. 
     *
     */

    @Override
    void drawGlyphTextured(char id, int x, int y, int color, boolean solid, Clip clip, int scrollX, int scrollY) {
        // With no target pixels there is nothing to draw into.
        if (null == target.pixels)
            return;
        // Without a clip mask the call falls back to plain rectangle clipping in drawGlyph.
        if (null == clip) {
            drawGlyph(id, x, y, color, solid);
            return;
        }
        // The glyph's stored offsets move it from the given position to its top-left pixel.
        int drawX = x + offsetX[id];
        int drawY = y + offsetY[id];
        int spriteWidth = widths[id];
        int spriteHeight = heights[id];
        // dstIndex is row-major: column drawX plus drawY times the row step computed from
        // target.width.
        int dstIndex = drawX + 1159687807 * target.width * drawY;
        // dstStride is the gap from the end of one drawn row to the start column of the next.
        int dstStride = target.width * 1159687807 - spriteWidth;
        int srcStride = 0;
        int srcIndex = 0;
        // Vertical clipping comes first because srcIndex uses the still unclipped spriteWidth, the
        // true source row length; horizontal clipping first would skip too few bytes per row.
        // Example: drawY -3 with top bound 0 trims 3 rows and moves srcIndex by 3 times the width.
        if (drawY < target.clipTop * 1849744021) {
            int topTrim = (target.clipTop * 1849744021) - drawY;
            spriteHeight -= topTrim;
            drawY = target.clipTop * 1849744021;
            srcIndex += topTrim * spriteWidth;
            dstIndex += topTrim * target.width * 1159687807;
        }
        // The bottom bound is exclusive: a sprite at row 95 with height 10 and bottom bound 100
        // keeps 5 rows. A sprite fully above the top bound already has a negative height here.
        if (drawY + spriteHeight > (target.clipBottom * -248257105))
            spriteHeight -= (drawY + spriteHeight) - (target.clipBottom * -248257105);
        // Trimmed left columns are skipped once at the start and again on every row through both
        // strides. Example: width 10 at drawX -4 with left bound 0 leaves width 6 and both strides
        // grown by 4.
        if (drawX < target.clipLeft * -1659616015) {
            int trim = (target.clipLeft * -1659616015) - drawX;
            spriteWidth -= trim;
            drawX = target.clipLeft * -1659616015;
            srcIndex += trim;
            dstIndex += trim;
            srcStride += trim;
            dstStride += trim;
        }
        // A right trim only grows the strides, since the row start stays where it is.
        if (drawX + spriteWidth > (target.clipRight * -153155849)) {
            int trim = ((drawX + spriteWidth) - (target.clipRight * -153155849));
            spriteWidth -= trim;
            srcStride += trim;
            dstStride += trim;
        }
        // A sprite fully outside the clip ends with a width or height of zero or less and draws
        // nothing.
        if (spriteWidth > 0 && spriteHeight > 0) {
            // drawX and drawY are passed after clipping, and widths[id] as the full source row
            // length for skipping rows above the mask.
            if (solid)
                clipSolidSpansB(framePixels[id], target.pixels, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride, drawX, drawY, widths[id], clip, scrollX, scrollY);
            else
                clipPaletteSpans(framePixels[id], target.pixels, palette, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride, drawX, drawY, widths[id], clip, scrollX, scrollY);
        }
    }

    /**
     * Draws a sprite frame clipped to the render target and the given clip mask. 
     *
     */

    @Override
    void drawGlyphTexturedOutline(char id, int x, int y, int color, boolean solid, Clip clip, int scrollX, int scrollY) {
        // Same null check, clipping and dispatch as drawGlyphTextured; the null-clip case also
        // goes to drawGlyph.
        if (null == target.pixels)
            return;
        if (null == clip) {
            drawGlyph(id, x, y, color, solid);
            return;
        }
        int drawX = x + offsetX[id];
        int drawY = y + offsetY[id];
        int spriteWidth = widths[id];
        int spriteHeight = heights[id];
        // Start index before clipping; the trims below only move it forward.
        int dstIndex = drawX + 1159687807 * target.width * drawY;
        int dstStride = target.width * 1159687807 - spriteWidth;
        int srcStride = 0;
        int srcIndex = 0;
        // Top trim first, while spriteWidth still equals the source row length.
        if (drawY < target.clipTop * 1849744021) {
            int topTrim = (target.clipTop * 1849744021) - drawY;
            spriteHeight -= topTrim;
            drawY = target.clipTop * 1849744021;
            srcIndex += topTrim * spriteWidth;
            dstIndex += topTrim * target.width * 1159687807;
        }
        if (drawY + spriteHeight > (target.clipBottom * -248257105))
            spriteHeight -= (drawY + spriteHeight) - (target.clipBottom * -248257105);
        // Left trim shifts both start indexes and both strides by the same count.
        if (drawX < target.clipLeft * -1659616015) {
            int trim = (target.clipLeft * -1659616015) - drawX;
            spriteWidth -= trim;
            drawX = target.clipLeft * -1659616015;
            srcIndex += trim;
            dstIndex += trim;
            srcStride += trim;
            dstStride += trim;
        }
        if (drawX + spriteWidth > (target.clipRight * -153155849)) {
            int trim = ((drawX + spriteWidth) - (target.clipRight * -153155849));
            spriteWidth -= trim;
            srcStride += trim;
            dstStride += trim;
        }
        // Solid mode goes to clipSolidSpansB and palette mode to clipPaletteSpans, both with the
        // clipped rectangle.
        if (spriteWidth > 0 && spriteHeight > 0) {
            if (solid)
                clipSolidSpansB(framePixels[id], target.pixels, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride, drawX, drawY, widths[id], clip, scrollX, scrollY);
            else
                clipPaletteSpans(framePixels[id], target.pixels, palette, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride, drawX, drawY, widths[id], clip, scrollX, scrollY);
        }
    }

    /**
     * Draws a sprite frame clipped to the render target and the given clip mask. 
     *
     */

    @Override
    void drawGlyphTexturedBackdrop(char id, int x, int y, int color, boolean solid, Clip clip, int scrollX, int scrollY) {
        // Same null check, clipping and dispatch as drawGlyphTextured, with the null-clip case
        // going to drawGlyph.
        if (null == target.pixels)
            return;
        if (null == clip) {
            drawGlyph(id, x, y, color, solid);
            return;
        }
        int drawX = x + offsetX[id];
        int drawY = y + offsetY[id];
        int spriteWidth = widths[id];
        int spriteHeight = heights[id];
        // Row-major start index from the glyph's top-left corner.
        int dstIndex = drawX + 1159687807 * target.width * drawY;
        int dstStride = target.width * 1159687807 - spriteWidth;
        int srcStride = 0;
        int srcIndex = 0;
        // Top trim moves the source start by whole unclipped source rows.
        if (drawY < target.clipTop * 1849744021) {
            int topTrim = (target.clipTop * 1849744021) - drawY;
            spriteHeight -= topTrim;
            drawY = target.clipTop * 1849744021;
            srcIndex += topTrim * spriteWidth;
            dstIndex += topTrim * target.width * 1159687807;
        }
        if (drawY + spriteHeight > (target.clipBottom * -248257105))
            spriteHeight -= (drawY + spriteHeight) - (target.clipBottom * -248257105);
        // Left trim adds to strides so every row skips the same columns.
        if (drawX < target.clipLeft * -1659616015) {
            int trim = (target.clipLeft * -1659616015) - drawX;
            spriteWidth -= trim;
            drawX = target.clipLeft * -1659616015;
            srcIndex += trim;
            dstIndex += trim;
            srcStride += trim;
            dstStride += trim;
        }
        if (drawX + spriteWidth > (target.clipRight * -153155849)) {
            int trim = ((drawX + spriteWidth) - (target.clipRight * -153155849));
            spriteWidth -= trim;
            srcStride += trim;
            dstStride += trim;
        }
        // Nothing is drawn when clipping leaves no width or height.
        if (spriteWidth > 0 && spriteHeight > 0) {
            if (solid)
                clipSolidSpansB(framePixels[id], target.pixels, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride, drawX, drawY, widths[id], clip, scrollX, scrollY);
            else
                clipPaletteSpans(framePixels[id], target.pixels, palette, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride, drawX, drawY, widths[id], clip, scrollX, scrollY);
        }
    }

    /**
     * Draws a sprite frame clipped to the render target. 
     *
     */

    @Override
    void drawGlyph(char id, int x, int y, int color, boolean solid) {
        // Rectangle-only draw: clip against the target's bounds, then fill rows with no per-row
        // mask.
        if (null == target.pixels)
            return;
        int drawX = x + offsetX[id];
        int drawY = y + offsetY[id];
        int spriteWidth = widths[id];
        int spriteHeight = heights[id];
        // Start index in the target array, from the glyph's top-left corner and the row step.
        int dstIndex = drawX + (1159687807 * target.width) * drawY;
        int dstStride = (1159687807 * target.width) - spriteWidth;
        int srcStride = 0;
        int srcIndex = 0;
        // Top trim is applied before any width change so srcIndex moves by whole source rows.
        if (drawY < 1849744021 * target.clipTop) {
            int topTrim = (target.clipTop * 1849744021) - drawY;
            spriteHeight -= topTrim;
            drawY = target.clipTop * 1849744021;
            srcIndex += topTrim * spriteWidth;
            dstIndex += topTrim * (1159687807 * target.width);
        }
        // Height is cut so the last drawn row is just above the exclusive bottom bound.
        if (drawY + spriteHeight > (target.clipBottom * -248257105))
            spriteHeight -= (drawY + spriteHeight) - (target.clipBottom * -248257105);
        // Left trim: columns before the left bound are skipped at the start and on every row.
        if (drawX < target.clipLeft * -1659616015) {
            int trim = (target.clipLeft * -1659616015) - drawX;
            spriteWidth -= trim;
            drawX = target.clipLeft * -1659616015;
            srcIndex += trim;
            dstIndex += trim;
            srcStride += trim;
            dstStride += trim;
        }
        // Right trim: columns at or past the right bound are added to both strides.
        if (drawX + spriteWidth > (target.clipRight * -153155849)) {
            int trim = ((drawX + spriteWidth) - (target.clipRight * -153155849));
            spriteWidth -= trim;
            srcStride += trim;
            dstStride += trim;
        }
        // solid selects the one-color mask filler; otherwise palette colors are used.
        if (spriteWidth > 0 && spriteHeight > 0) {
            if (solid)
                fillMaskedRowsB(framePixels[id], target.pixels, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride);
            else
                fillPaletteRows(framePixels[id], target.pixels, palette, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride);
        }
    }

    /**
     * Draws a sprite frame clipped to the render target. 
     *
     */

    @Override
    void drawGlyphOutline(char id, int x, int y, int color, boolean solid) {
        // Same clipping and fill choice as drawGlyph.
        if (null == target.pixels)
            return;
        int drawX = x + offsetX[id];
        int drawY = y + offsetY[id];
        int spriteWidth = widths[id];
        int spriteHeight = heights[id];
        // Row-major start index before clipping.
        int dstIndex = drawX + (1159687807 * target.width) * drawY;
        int dstStride = (1159687807 * target.width) - spriteWidth;
        int srcStride = 0;
        int srcIndex = 0;
        // Vertical trim first, with the unclipped width as source row length.
        if (drawY < 1849744021 * target.clipTop) {
            int topTrim = (target.clipTop * 1849744021) - drawY;
            spriteHeight -= topTrim;
            drawY = target.clipTop * 1849744021;
            srcIndex += topTrim * spriteWidth;
            dstIndex += topTrim * (1159687807 * target.width);
        }
        if (drawY + spriteHeight > (target.clipBottom * -248257105))
            spriteHeight -= (drawY + spriteHeight) - (target.clipBottom * -248257105);
        // Left trim shifts indexes and strides alike.
        if (drawX < target.clipLeft * -1659616015) {
            int trim = (target.clipLeft * -1659616015) - drawX;
            spriteWidth -= trim;
            drawX = target.clipLeft * -1659616015;
            srcIndex += trim;
            dstIndex += trim;
            srcStride += trim;
            dstStride += trim;
        }
        if (drawX + spriteWidth > (target.clipRight * -153155849)) {
            int trim = ((drawX + spriteWidth) - (target.clipRight * -153155849));
            spriteWidth -= trim;
            srcStride += trim;
            dstStride += trim;
        }
        // A clip that leaves no width or height skips the fill.
        if (spriteWidth > 0 && spriteHeight > 0) {
            if (solid)
                fillMaskedRowsB(framePixels[id], target.pixels, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride);
            else
                fillPaletteRows(framePixels[id], target.pixels, palette, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride);
        }
    }

    /**
     * Draws a sprite frame clipped to the render target. 
     *
     */

    @Override
    void drawGlyphBackdrop(char id, int x, int y, int color, boolean solid) {
        // Same clipping and fill choice as drawGlyph.
        if (null == target.pixels)
            return;
        int drawX = x + offsetX[id];
        int drawY = y + offsetY[id];
        int spriteWidth = widths[id];
        int spriteHeight = heights[id];
        // Row-major start index before clipping.
        int dstIndex = drawX + (1159687807 * target.width) * drawY;
        int dstStride = (1159687807 * target.width) - spriteWidth;
        int srcStride = 0;
        int srcIndex = 0;
        // Top rows above the bound are dropped from both arrays.
        if (drawY < 1849744021 * target.clipTop) {
            int topTrim = (target.clipTop * 1849744021) - drawY;
            spriteHeight -= topTrim;
            drawY = target.clipTop * 1849744021;
            srcIndex += topTrim * spriteWidth;
            dstIndex += topTrim * (1159687807 * target.width);
        }
        if (drawY + spriteHeight > (target.clipBottom * -248257105))
            spriteHeight -= (drawY + spriteHeight) - (target.clipBottom * -248257105);
        // Left columns before the bound are skipped on every row.
        if (drawX < target.clipLeft * -1659616015) {
            int trim = (target.clipLeft * -1659616015) - drawX;
            spriteWidth -= trim;
            drawX = target.clipLeft * -1659616015;
            srcIndex += trim;
            dstIndex += trim;
            srcStride += trim;
            dstStride += trim;
        }
        if (drawX + spriteWidth > (target.clipRight * -153155849)) {
            int trim = ((drawX + spriteWidth) - (target.clipRight * -153155849));
            spriteWidth -= trim;
            srcStride += trim;
            dstStride += trim;
        }
        // No fill happens unless both clipped sizes are positive.
        if (spriteWidth > 0 && spriteHeight > 0) {
            if (solid)
                fillMaskedRowsB(framePixels[id], target.pixels, color, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride);
            else
                fillPaletteRows(framePixels[id], target.pixels, palette, srcIndex, dstIndex, spriteWidth, spriteHeight, dstStride, srcStride);
        }
    }

    /**
     * Reads the stored session values, if any, and starts the request with them. 
     *
     */

    static boolean initSession(byte status) {
        // Target and connection are set before anything else, so they stay set even when the
        // method returns false.
        LoginSession.loginTarget = 1827976374;
        LoginSession.connection = client.lobbyConnection;
        // With no stored bytes, sessionId and sessionSeed keep whatever values they held; when
        // present, two longs are read in order, id first and seed second.
        if (null != client.sessionBytes) {
            PacketBuffer stream = new PacketBuffer(client.sessionBytes);
            LoginSession.sessionId = 8385976692925892423L * stream.readLong((byte) -51);
            LoginSession.sessionSeed = 8648713396167386755L * stream.readLong((byte) -26);
        }
        // A negative id stops the request: login state 35 is applied and false is returned without
        // calling startLogin.
        if (LoginSession.sessionId * -1453467413436435849L < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        }
        // The same product tested above goes to startLogin along with two empty strings, and its
        // result becomes this method's result.
        return LoginSession.startLogin(false, true, "", "", -1453467413436435849L * LoginSession.sessionId);
    }

    /**
     * Handles one zone update packet of the given type. 
     *
     */

    static final void handleObjectPacket(TileShape type, int param) {
        // Each branch reads its own fixed sequence of fields from this buffer, so the reads must
        // stay in the order shown for the buffer to end past the packet.
        BitBuffer objectBuffer = client.connection.inBuffer;
        // The position byte's high nibble is the x offset and its low nibble the y offset, both
        // added to the zone origin; 0x35 gives offsets 3 and 5.
        if (TileShape.FULL == type) {
            int positionOffset = objectBuffer.readUnsignedByte(-825468604);
            int sourceX = (positionOffset >> 4 & 0xf) + client.zoneOriginX * 1770083158;
            int sourceY = (positionOffset & 0xf) + 1438453818 * BoundsTable.zoneOriginY;
            int modelFlags = objectBuffer.readUnsignedByte(-2003450161);
            // Bit 0 is a flag, and bit 1 says whether the upper six bits carry a value; without it
            // flagValue is -1.
            boolean boolValue = 0 != (modelFlags & 0x1);
            int hasSignedValue = (modelFlags & 0x2) != 0 ? 1 : 0;
            int flagValue = hasSignedValue != 0 ? modelFlags >> 2 : -1;
            int targetX = sourceX + objectBuffer.readByte(-1402338566);
            int targetY = sourceY + objectBuffer.readByte(-1308707522);
            int sourceRef = objectBuffer.readSignedShort(455500968);
            int targetRef = objectBuffer.readSignedShort(582121502);
            int spotId = objectBuffer.readUnsignedShort((byte) -111);
            int id = objectBuffer.readUnsignedByte(-778276914);
            // With bit 1 set the id byte is read as signed, so 200 becomes -56; otherwise it is
            // multiplied by 4 and shifted by 2 again when queued.
            if (hasSignedValue != 0)
                id = (byte) id;
            else
                id *= 0x4;
            int endValue = objectBuffer.readUnsignedByte(-1398528211) * 0x4;
            int delay = objectBuffer.readUnsignedShort((byte) -47);
            int duration = objectBuffer.readUnsignedShort((byte) -59);
            int slope = objectBuffer.readUnsignedByte(-1897231594);
            int models = objectBuffer.readUnsignedShort((byte) -6);
            // A slope byte of 255 is turned into -1.
            if (slope == 255)
                slope = -1;
            int trailingValue = objectBuffer.readSignedShort(1204785483);
            // Every field of this type is read before this check, so returning here still leaves
            // the buffer past the packet.
            if (client.world.getState(1211407580) == SelectionHolder.NONE)
                return;
            // Source coordinates are checked against twice getWidth and target coordinates against
            // twice getHeight, and spotId 65535 is rejected; tile values are multiplied by 256
            // when queued.
            if (sourceX >= 0 && sourceY >= 0 && sourceX < client.world.getWidth(-534174527) * 2 && sourceY < client.world.getWidth(-1935142375) * 2 && targetX >= 0 && targetY >= 0 && targetX < client.world.getHeight(-768996244) * 2 && targetY < client.world.getHeight(788516081) * 2 && spotId != 65535)
                BitMask.queueActionEvent(spotId, sourceRef, targetRef, flagValue, id << 2, endValue << 2, sourceX * 256, sourceY * 256, targetX * 256, targetY * 256, delay, duration, slope, models << 2, boolValue, trailingValue, 548514767);
        } else if (type == TileShape.HALF) {
            // Looks up a record by the int id and passes the byte value to modelsLoaded; the
            // record must be an ObjectDefinition5 or the cast fails.
            int id = objectBuffer.readInt((byte) -110);
            int value = objectBuffer.readUnsignedByte(-1598979944);
            ObjectDefinition5 objectDef = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(id, 1612413493);
            objectDef.modelsLoaded(value, (byte) 0);
        } else if (type == TileShape.QUARTER) {
            // Offsets here use three bits each, bits 4 to 6 for x and bits 0 to 2 for y, so bit 7
            // and bit 3 are ignored.
            int position = objectBuffer.readByteAddUnsigned2(-16777216);
            int localX = (position >> 4 & 7) + client.zoneOriginX * 885041579;
            int localY = (position & 7) + BoundsTable.zoneOriginY * -1428256739;
            int packed = objectBuffer.readByteAddUnsigned2(-16777216);
            // The upper six bits pick an entry of client.rotations and the lower two are the
            // rotation; 46 gives direction 11 and rotation 2.
            int direction = packed >> 2;
            int rotation = packed & 0x3;
            int rotationValue = client.rotations[direction];
            int objectId = objectBuffer.readIntMixed((byte) -120);
            // The bounds check applies only when the world state is not secondary; otherwise
            // out-of-range tiles are still passed on.
            if (!client.world.getState(1948436615).isSecondary(1320519044)) {
                if (localX < 0 || localY < 0 || localX >= client.world.getWidth(-407775343) || localY >= client.world.getHeight(1078140914))
                    return;
            }
            EffectSpawner.spawn(-798906443 * SpriteLoader2.zonePlane, localX, localY, rotationValue, objectId, direction, rotation, (byte) 1);
        } else if (type == TileShape.THIRDHALF) {
            int id = objectBuffer.readUnsignedShort((byte) -108);
            int positionOffset = objectBuffer.readByteNegated128(-70398576);
            SceneCoord mapOffset = client.world.getOrigin((byte) 77);
            int localY = (positionOffset & 7) + BoundsTable.zoneOriginY * -1428256739;
            int absoluteY = localY + mapOffset.z * 1139830351;
            int localX = client.zoneOriginX * 885041579 + (positionOffset >> 4 & 7);
            int absoluteX = -494362861 * mapOffset.x + localX;
            // Buckets are keyed by plane from bit 28 up, absolute y in bits 14 to 27 and absolute
            // x in the low 14 bits; plane 1, y 3, x 5 gives 0x1000C005.
            LocationBucket chainNode = (LocationBucket) client.locationBuckets.get(-798906443 * SpriteLoader2.zonePlane << 28 | absoluteY << 14 | absoluteX);
            if (null != chainNode) {
                // Only the first entry whose id matches is removed.
                for (ValuePair valueNode = (ValuePair) chainNode.entries.takeNextNode((short) -21015); null != valueNode; valueNode = (ValuePair) chainNode.entries.pollCursor((byte) -38)) {
                    if (id == valueNode.firstValue * -766496339) {
                        valueNode.removeFromList((short) -22851);
                        break;
                    }
                }
                // A bucket emptied by the removal is itself taken out of the table.
                if (chainNode.entries.hasNoNodes())
                    chainNode.removeFromList((short) -1539);
                // The tile is refreshed only when a bucket existed and the local position lies
                // inside the world.
                if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-819226035) && localY < client.world.getHeight(-1754695394))
                    IdValueTable.placeLocation(-798906443 * SpriteLoader2.zonePlane, localX, localY, (byte) -17);
            }
        } else if (TileShape.FIFTH == type) {
            int position = objectBuffer.readUnsignedByte(-2103699660);
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int localY = (position & 7) + -1428256739 * BoundsTable.zoneOriginY;
            int id = objectBuffer.readUnsignedShort((byte) -83);
            // 65535 is turned into -1.
            if (65535 == id)
                id = -1;
            int packed = objectBuffer.readUnsignedByte(-685348904);
            // The high nibble is the height and the low three bits the group; bit 3 is not read.
            int height = packed >> 4 & 0xf;
            int group = packed & 7;
            int delay = objectBuffer.readUnsignedByte(-1972637482);
            int model = objectBuffer.readUnsignedByte(-726956623);
            int variant = objectBuffer.readUnsignedShort((byte) -110);
            // All fields are already read, so this return leaves the buffer past the packet.
            if (client.world.getState(1800334849) == SelectionHolder.NONE)
                return;
            if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-1449480057) && localY < client.world.getHeight(-1908021376)) {
                // The first path position must lie within height + 1 tiles of the tile on both
                // axes; height 2 at tile (10, 10) accepts 7 to 13 on each.
                int increment = 1 + height;
                if (ScriptOps4.sceneCache.pathXs[0] >= localX - increment && ScriptOps4.sceneCache.pathXs[0] <= localX + increment && ScriptOps4.sceneCache.pathYs[0] >= localY - increment && ScriptOps4.sceneCache.pathYs[0] <= localY + increment) {
                    // Tile coordinates and height are shifted left by 9, that is, multiplied by
                    // 512.
                    Vector3 location = new Vector3(localX << 9, 0.0F, localY << 9);
                    int plane = -798906443 * SpriteLoader2.zonePlane;
                    EntryCache.sharedBuffer.spawnSpriteB(RenderMode.AREA, id, group, model, VolumeSettings.EFFECTS.getKey(-1168630030), ScriptOpcodes.defaultInstance, 0.0F, height << 9, location, plane, variant, delay, -61318198);
                }
            }
        } else if (type == TileShape.NONE) {
            // Same spawn as the QUARTER branch, but the rotation byte comes before the position
            // byte and -1 is passed instead of an object id.
            int positionOffset = objectBuffer.readByteNegated128(-70398576);
            int direction = positionOffset >> 2;
            int rotation = positionOffset & 0x3;
            int rotationValue = client.rotations[direction];
            int position = objectBuffer.readUnsignedByte(-2062536773);
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int localY = (position & 7) + -1428256739 * BoundsTable.zoneOriginY;
            if (!client.world.getState(1379749864).isSecondary(-1993339937)) {
                if (localX < 0 || localY < 0 || localX >= client.world.getWidth(-1868765054) || localY >= client.world.getHeight(1146600424))
                    return;
            }
            EffectSpawner.spawn(-798906443 * SpriteLoader2.zonePlane, localX, localY, rotationValue, -1, direction, rotation, (byte) 1);
        } else if (type == TileShape.LEFT) {
            // Position byte uses three bits per axis as in the other branches, then absolute
            // coordinates add the world origin.
            int position = objectBuffer.readUnsignedByte(-1366726288);
            SceneCoord mapOffset = client.world.getOrigin((byte) 101);
            int localY = (position & 7) + -1428256739 * BoundsTable.zoneOriginY;
            int absoluteY = localY + mapOffset.z * 1139830351;
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int absoluteX = localX + -494362861 * mapOffset.x;
            int id = objectBuffer.readUnsignedShort((byte) -71);
            int oldValue = objectBuffer.readUnsignedShort((byte) -92);
            int newValue = objectBuffer.readUnsignedShort((byte) -27);
            if (client.locationBuckets != null) {
                LocationBucket chainNode = (LocationBucket) client.locationBuckets.get(-798906443 * SpriteLoader2.zonePlane << 28 | absoluteY << 14 | absoluteX);
                if (chainNode != null) {
                    for (ValuePair valueNode = (ValuePair) chainNode.entries.takeNextNode((short) 7484); valueNode != null; valueNode = (ValuePair) chainNode.entries.pollCursor((byte) -97)) {
                        // An entry matches only if its id and current second value both equal the
                        // packet's id and old value; it is unlinked, given the new value and
                        // re-added through addToLocationCache.
                        if (id == valueNode.firstValue * -766496339 && -1122525753 * valueNode.secondValue == oldValue) {
                            valueNode.removeFromList((short) -19071);
                            valueNode.secondValue = newValue * -629730313;
                            WorldObjectDef.addToLocationCache(-798906443 * SpriteLoader2.zonePlane, absoluteX, absoluteY, valueNode, 1381918687);
                            break;
                        }
                    }
                    // The tile is refreshed whenever the bucket exists and the tile is in range,
                    // even if no entry matched.
                    if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-1988604399) && localY < client.world.getHeight(-528682089))
                        IdValueTable.placeLocation(-798906443 * SpriteLoader2.zonePlane, localX, localY, (byte) 19);
                }
            }
        } else if (TileShape.SIXTEENTH == type) {
            int firstValue = objectBuffer.readSmartShortOffset4(1811431065);
            int secondValue = objectBuffer.readShortBE2(1926863378);
            int position = objectBuffer.readByteAddUnsigned2(-16777216);
            SceneCoord mapOffset = client.world.getOrigin((byte) 53);
            int localY = -1428256739 * BoundsTable.zoneOriginY + (position & 7);
            int absoluteY = 1139830351 * mapOffset.z + localY;
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int absoluteX = localX + mapOffset.x * -494362861;
            // A new entry is cached when the tile is in range or the world state is secondary, but
            // the tile is placed only when in range.
            boolean inRange = localX >= 0 && localY >= 0 && localX < client.world.getWidth(-422549958) && localY < client.world.getHeight(783993559);
            if (inRange || client.world.getState(1896950478).isSecondary(1934848208)) {
                WorldObjectDef.addToLocationCache(-798906443 * SpriteLoader2.zonePlane, absoluteX, absoluteY, new ValuePair(firstValue, secondValue), 539137831);
                if (inRange)
                    IdValueTable.placeLocation(-798906443 * SpriteLoader2.zonePlane, localX, localY, (byte) -69);
            }
        } else if (type == TileShape.TENTH) {
            // Same fields as the FIFTH branch plus one trailing byte; value 1 selects the LOCAL
            // volume key and any other value the EFFECTS key.
            int position = objectBuffer.readUnsignedByte(-1363327796);
            int localX = (position >> 4 & 7) + client.zoneOriginX * 885041579;
            int localY = (position & 7) + -1428256739 * BoundsTable.zoneOriginY;
            int id = objectBuffer.readUnsignedShort((byte) -8);
            if (65535 == id)
                id = -1;
            int packed = objectBuffer.readUnsignedByte(-1085387042);
            int height = packed >> 4 & 0xf;
            int group = packed & 7;
            int delay = objectBuffer.readUnsignedByte(-1771191296);
            int model = objectBuffer.readUnsignedByte(-936587568);
            int variant = objectBuffer.readUnsignedShort((byte) -116);
            boolean boolValue = objectBuffer.readUnsignedByte(-2122380061) == 1;
            if (client.world.getState(2111190529) == SelectionHolder.NONE)
                return;
            // Tile must be inside the world before the path-distance check below.
            if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-659878417) && localY < client.world.getHeight(640390158)) {
                int increment = height + 1;
                if (ScriptOps4.sceneCache.pathXs[0] >= localX - increment && ScriptOps4.sceneCache.pathXs[0] <= localX + increment && ScriptOps4.sceneCache.pathYs[0] >= localY - increment && ScriptOps4.sceneCache.pathYs[0] <= localY + increment) {
                    Vector3 location = new Vector3(localX << 9, 0.0F, localY << 9);
                    int plane = -798906443 * SpriteLoader2.zonePlane;
                    int size = boolValue ? VolumeSettings.LOCAL.getKey(-392582001) : VolumeSettings.EFFECTS.getKey(916520273);
                    EntryCache.sharedBuffer.spawnSpriteB(RenderMode.AREA, id, group, model, size, ScriptOpcodes.defaultInstance, 0.0F, height << 9, location, plane, variant, delay, 469109455);
                }
            }
        } else if (type == TileShape.BOTTOM) {
            // The first byte is read only to move past it.
            objectBuffer.readUnsignedByte(-1505692764);
            int position = objectBuffer.readUnsignedByte(-1924596573);
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int localY = -1428256739 * BoundsTable.zoneOriginY + (position & 7);
            int entryId = objectBuffer.readUnsignedShort((byte) -79);
            int entryType = objectBuffer.readUnsignedByte(-789474117);
            int entryValue = objectBuffer.readMedium(-291605494);
            String text = objectBuffer.readString((byte) 71);
            // All fields, including the string, are read before this return.
            if (client.world.getState(1840783820) == SelectionHolder.NONE)
                return;
            UserProfile.queueMessage(-798906443 * SpriteLoader2.zonePlane, localX, localY, entryType, entryId, entryValue, text, (byte) -103);
        } else if (type == TileShape.DIAGONAL) {
            // Position byte uses three bits per axis added to the zone origin.
            int position = objectBuffer.readUnsignedByte(-1348405790);
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int localY = -1428256739 * BoundsTable.zoneOriginY + (position & 7);
            int id = objectBuffer.readUnsignedShort((byte) -37);
            if (id == 65535)
                id = -1;
            int heightOffset = objectBuffer.readUnsignedShort((byte) -32);
            int variant = objectBuffer.readUnsignedShort((byte) -123);
            int rotation = objectBuffer.readUnsignedByte(-1361454258);
            int trailingValue = objectBuffer.readSignedShort(-303601568);
            if (client.world.getState(934967296) == SelectionHolder.NONE)
                return;
            if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-114301919) && localY < client.world.getHeight(-1671245578)) {
                // id -1 removes the spawned object at this tile, keyed by x in the high 16 bits
                // and y in the low 16, after stopping its animation.
                if (-1 == id) {
                    ConfigHolder3 objectNode = (ConfigHolder3) client.spawnedObjects.get(localX << 16 | localY);
                    if (null != objectNode) {
                        objectNode.source.stopAnimation(-1560103764);
                        objectNode.removeFromList((short) -7640);
                    }
                } else {
                    // World coordinates are the tile center, 512 per tile plus 256; tile 3 gives
                    // 1792.
                    int worldX = 512 * localX + 256;
                    int worldY = 512 * localY + 256;
                    int level = -798906443 * SpriteLoader2.zonePlane;
                    // Below level 3 a bridge tile raises the level given to the new object by one,
                    // while the plane argument stays as read.
                    if (level < 3 && client.world.getTextureCache((byte) -44).isBridge(localX, localY, 1159687807))
                        level++;
                    // The height passed is the ground height at the tile center minus
                    // heightOffset.
                    InteractiveSceneObject entity = new InteractiveSceneObject(client.world.getScene((byte) 0), id, variant, SpriteLoader2.zonePlane * -798906443, level, worldX, AudioOutput.getTileHeight(worldX, worldY, -798906443 * SpriteLoader2.zonePlane, -1528925185) - heightOffset, worldY, localX, localX, localY, localY, rotation, false, trailingValue);
                    // Stored under the same x << 16 | y key that the removal path looks up.
                    client.spawnedObjects.put(new ConfigHolder3(entity), localX << 16 | localY);
                }
            }
        } else if (TileShape.UPPER == type) {
            int flags = objectBuffer.readNegatedUnsignedByte();
            int position = objectBuffer.readByteAddUnsigned2(-16777216);
            int localX = (position >> 4 & 7) + client.zoneOriginX * 885041579;
            int localY = (position & 7) + -1428256739 * BoundsTable.zoneOriginY;
            int sound = objectBuffer.readIntMixed2(-635055390);
            int direction = objectBuffer.readUnsignedByte(-960318150) >> 2;
            // The rotation entry is read with the raw direction, before the type11 to type10 remap
            // below, so the remap changes only the direction passed on.
            int rotationValue = client.rotations[direction];
            if (direction == ItemSlotType.type11.id * 234133761)
                direction = ItemSlotType.type10.id * 234133761;
            // Bit 0 set registers with no customization and reads nothing more; otherwise bits 1,
            // 2 and 3 each add a list whose length is one byte, read in that order.
            if (1 == (flags & 0x1))
                MoveRequest.registerEntry(-798906443 * SpriteLoader2.zonePlane, localX, localY, rotationValue, sound, direction, null);
            else {
                int[] intValues = null;
                if ((flags & 0x2) == 2) {
                    intValues = new int[objectBuffer.readUnsignedByte(-1364695740)];
                    for (int index = 0; index < intValues.length; index++)
                        intValues[index] = objectBuffer.readInt((byte) -62);
                }
                short[] shortValues = null;
                if ((flags & 0x4) == 4) {
                    shortValues = new short[objectBuffer.readUnsignedByte(-1853779858)];
                    for (int index = 0; index < shortValues.length; index++)
                        shortValues[index] = (short) objectBuffer.readUnsignedShort((byte) -77);
                }
                short[] secondShortValues = null;
                if ((flags & 0x8) == 8) {
                    secondShortValues = new short[objectBuffer.readUnsignedByte(-1112930748)];
                    for (int index = 0; index < secondShortValues.length; index++)
                        secondShortValues[index] = (short) objectBuffer.readUnsignedShort((byte) -76);
                }
                // The customization key is derived from hashSeed, and the seed is advanced after
                // each use.
                MoveRequest.registerEntry(-798906443 * SpriteLoader2.zonePlane, localX, localY, rotationValue, sound, direction, new LocCustomization(-6710984840626993939L * MoveRequest.hashSeed, intValues, shortValues, secondShortValues));
                MoveRequest.hashSeed += -5637896337308157723L;
            }
        } else if (type == TileShape.SIXTH) {
            // Fields are read in the order extra value, position, id, then shape and rotation
            // packed into one byte.
            int extraValue = objectBuffer.readByteAddUnsigned2(-16777216);
            int position = objectBuffer.readByteAddUnsigned2(-16777216);
            int localX = client.zoneOriginX * 885041579 + (position >> 4 & 7);
            int localY = (position & 7) + -1428256739 * BoundsTable.zoneOriginY;
            int id = objectBuffer.readIntMixed2(-1069917317);
            int packed = objectBuffer.readByteAddUnsigned2(-16777216);
            int shape = packed >> 2;
            int rotation = packed & 0x3;
            int rotationValue = client.rotations[shape];
            // All fields are read before this return.
            if (client.world.getState(1267290849) == SelectionHolder.NONE)
                return;
            SwitchState.interactTile(-798906443 * SpriteLoader2.zonePlane, localX, localY, rotationValue, shape, rotation, id, extraValue, (short) 4096);
        } else if (type == TileShape.THIRD) {
            // Bit 7 is a flag, x comes from bits 3 to 5 and y from bits 0 to 2; 0xB5 sets the flag
            // with offsets 6 and 5.
            int positionOffset = objectBuffer.readUnsignedByte(-1914806251);
            boolean flagSet = 0 != (positionOffset & 0x80);
            int sourceX = 885041579 * client.zoneOriginX + (positionOffset >> 3 & 7);
            int sourceY = (positionOffset & 7) + BoundsTable.zoneOriginY * -1428256739;
            // The end tile is the source tile plus signed byte deltas.
            int endX = sourceX + objectBuffer.readByte(-978718017);
            int endY = sourceY + objectBuffer.readByte(-1010079769);
            int sourceRef = objectBuffer.readSignedShort(-930324449);
            int id = objectBuffer.readUnsignedShort((byte) -45);
            // Start and end values are multiplied by 4 here and shifted left by 2 again below, 16
            // times the byte overall.
            int startValue = objectBuffer.readUnsignedByte(-1376094140) * 4;
            int endValue = objectBuffer.readUnsignedByte(-1246615290) * 4;
            // delay and duration are offsets from client.cycle.
            int delay = objectBuffer.readUnsignedShort((byte) -29);
            int duration = objectBuffer.readUnsignedShort((byte) -51);
            int slope = objectBuffer.readUnsignedByte(-656631914);
            int arcValue = objectBuffer.readUnsignedShort((byte) -122);
            int trailingValue = objectBuffer.readSignedShort(162411143);
            if (slope == 255)
                slope = -1;
            if (client.world.getState(1118578618) == SelectionHolder.NONE)
                return;
            // Both ends must lie inside the world, and id 65535 is rejected.
            if (sourceX >= 0 && sourceY >= 0 && sourceX < client.world.getWidth(-1476747152) && sourceY < client.world.getHeight(1516754084) && endX >= 0 && endY >= 0 && endX < client.world.getWidth(-680870653) && endY < client.world.getHeight(860235233) && 65535 != id) {
                // Tile centers in world units, 512 per tile plus 256.
                int startX = sourceX * 512 + 256;
                int startY = sourceY * 512 + 256;
                int endXWorld = 256 + 512 * endX;
                int endYWorld = 256 + 512 * endY;
                int startHeight = startValue << 2;
                int endHeight = endValue << 2;
                // The entity starts at the source center, is then sent toward the end center at
                // the ground height there minus endHeight, and is appended to
                // client.projectileList.
                MobileEntity entity = new MobileEntity(client.world.getScene((byte) 0), id, SpriteLoader2.zonePlane * -798906443, -798906443 * SpriteLoader2.zonePlane, startX, startY, startHeight, client.cycle + delay, client.cycle + duration, slope, arcValue << 2, 0, sourceRef, endHeight, flagSet, -1, trailingValue);
                entity.startMoveChecked(endXWorld, endYWorld, AudioOutput.getTileHeight(endXWorld, endYWorld, SpriteLoader2.zonePlane * -798906443, 1443896828) - endHeight, delay + client.cycle, -502807046);
                client.projectileList.addLast(new MobileNode(entity), (byte) 3);
            }
        } else if (TileShape.SEVENTH == type) {
            int positionOffset = objectBuffer.readNegatedUnsignedByte();
            SceneCoord mapOffset = client.world.getOrigin((byte) 57);
            int localY = (positionOffset & 7) + -1428256739 * BoundsTable.zoneOriginY;
            int absoluteY = mapOffset.z * 1139830351 + localY;
            int localX = client.zoneOriginX * 885041579 + (positionOffset >> 4 & 7);
            int absoluteX = localX + -494362861 * mapOffset.x;
            // Read order is value, owner, id, while the ValuePair is built as (id, value).
            int nodeValue = objectBuffer.readSmartShortOffset4(837077177);
            int ownerId = objectBuffer.readShortBE2(1814781505);
            int nodeId = objectBuffer.readSmartShortOffset4(-845524096);
            // Updates whose owner equals the local player index are ignored.
            if (ownerId != client.localPlayerIndex * -1270412753) {
                boolean inRange = localX >= 0 && localY >= 0 && localX < client.world.getWidth(-1379667) && localY < client.world.getHeight(269333140);
                // Caching happens when in range or in a secondary world state, placement only when
                // in range.
                if (inRange || client.world.getState(1420850402).isSecondary(1618774983)) {
                    WorldObjectDef.addToLocationCache(-798906443 * SpriteLoader2.zonePlane, absoluteX, absoluteY, new ValuePair(nodeId, nodeValue), 921249906);
                    if (inRange)
                        IdValueTable.placeLocation(-798906443 * SpriteLoader2.zonePlane, localX, localY, (byte) -115);
                }
            }
        } else {
            // An unknown type is reported, and the client state is reset.
            ErrorReporter.report(type + "", new RuntimeException(), -1082033787);
            SessionControl.resetClientState(false, 1786072962);
        }
    }

}
