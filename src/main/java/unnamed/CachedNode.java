/*
 * Doubly linked list node keyed by a long, with removal and membership checks that each look at
 * only one link, plus static handlers that read or write a ClientScriptState's stacks and a
 * gamma-correction pass over packed RGB pixels. The removal methods guard on one link and then
 * dereference the other, so previous and next must be set together and cleared together.
 */
package unnamed;

public class CachedNode {

    public long key;

    public CachedNode previous;

    public CachedNode next;

    /**
     * Membership is judged by next alone; a detached node has next null.
     */
    public boolean isInList() {
        if (next == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as removeFromList; the short parameter is unused.
     */
    public void unlink(short dummy) {
        // Any runtime failure during unlinking is rethrown through ErrorReporter.wrapError with a
        // fixed tag string.
        try {
            if (null == previous) {
                return;
            }
            // The neighbours are spliced together before this node's links are cleared, so the
            // rest of the list stays connected.
            previous.next = this.next;
            this.next.previous = previous;
            this.next = null;
            previous = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ry.u(" + ')');
        }
    }

    public void unlink() {
        if (null == previous) {
            return;
        }
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }

    /**
     * Guards on next rather than previous, but still dereferences previous, so both links must be
     * present.
     */
    public void removeFromList(short dummy) {
        if (null == next) {
            return;
        }
        next.previous = previous;
        previous.next = next;
        previous = null;
        next = null;
    }

    public boolean isLinkedToNext(byte dummy) {
        if (next == null) {
            return false;
        } else {
            return true;
        }
    }

    public void unlinkNode() {
        if (null == next) {
            return;
        }
        next.previous = previous;
        previous.next = next;
        previous = null;
        next = null;
    }

    public boolean hasNextNode() {
        if (next == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean hasPreviousNode() {
        if (next == null) {
            return false;
        } else {
            return true;
        }
    }

    static final void opOpenNamedSpot(ClientScriptState state, int dummy) {
        // Acts on the secondary frame when useSecondary is set, otherwise on the primary one.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        LayoutDefinition.applyTabSelection(target.definition, target.table, state, -1862660060);
    }

    static final void opGetSessionValue(ClientScriptState state, int dummy) {
        // Advances intStackSize and writes the current selected option's setting into the slot
        // just below the resulting scaled position.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.selectedOption
                .getSetting(1277789178);
    }

    public static int indexOfCharSequence(CharSequence value, int i, int dummy) {
        return ScriptOps2.parseIntRadix(value, i, true, 398874483);
    }

    static final void opMoveItemBetween(ClientScriptState state, int i) {
        // Lowers intStackSize by a double step and passes the two ints at and above the new scaled
        // position to setCameraPosition.
        state.intStackSize -= 402182018;
        Alignment.setCameraPosition(state.intStack[-40654783 * state.intStackSize],
                state.intStack[1 + -40654783 * state.intStackSize], 0, (byte) 0);
    }

    // Rebuilds the lookup table only when the gamma changes, then maps each RGB channel through it.
    static void applyGammaToPixels(int[] pixels, double gamma) {
        // The table is rebuilt only when gamma differs from the cached lastGamma, so repeated
        // calls with one gamma reuse it. For gamma 2.0, index 128 gives (128/255)^2*255 ≈ 64.25,
        // stored as 64.
        if (gamma != SpriteLoader2.lastGamma) {
            for (int index = 0; index < 256; index++) {
                int scaled = (int) (Math.pow(index / 255.0, gamma) * 255.0);
                // The clamp matters for gammas below zero, where pow exceeds 1; at index 0 pow is
                // infinite, the int cast yields Integer.MAX_VALUE, and 255 is stored.
                SpriteLoader2.gammaTable[index] = scaled > 255 ? 255 : scaled;
            }
            SpriteLoader2.lastGamma = gamma;
        }
        for (int index = 0; index < pixels.length; index++) {
            int red = SpriteLoader2.gammaTable[pixels[index] >> 16 & 0xff];
            int green = SpriteLoader2.gammaTable[pixels[index] >> 8 & 0xff];
            int blue = SpriteLoader2.gammaTable[pixels[index] >> 0 & 0xff];
            // The mask leaves the top eight bits untouched while the three lower bytes are
            // replaced by their mapped values.
            pixels[index] = pixels[index] & ~0xffffff | red << 16 | green << 8 | blue;
        }
    }

}
