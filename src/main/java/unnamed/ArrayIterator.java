/*
 * Walks the entries array of an IndexedCache one element at a time. Its Iterator methods and its
 * element-style methods all share one cursor field, so mixing calls from both families advances
 * the same position. Removal always throws. The class also carries unrelated static helpers:
 * handing a script frame to a draw call, queuing a draw request when an item sprite is not cached,
 * sending a packet with a clan channel slot, flag and name, and sampling smoothed 2D noise.
 */
package unnamed;

import java.util.Iterator;

class ArrayIterator implements Iterator {
    /**
     * The cache whose entries array is read on every call, so any array the owner holds at that
     * moment is the one iterated.
     */
    final IndexedCache owner;
    /**
     * Position is kept in scaled form. Every read multiplies it by -1600065567 and every advance
     * adds 1324586017, so any new access must use the same pair.
     */
    int cursor;
    public static ModelView sharedSource;

    public void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        try {
            // The cursor is advanced before the read, and one is subtracted from the decoded
            // value, so the element returned sits just behind the new position. Reading past the
            // end throws an index exception, which is wrapped with the method label.
            return this.owner.entries[(cursor += 1324586017) * -1600065567 - 1];
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.next(" + ')');
        }
    }

    public Object nextElement() {
        // Same advance as next but without the wrapper, so an overrun surfaces as a plain
        // ArrayIndexOutOfBoundsException.
        return this.owner.entries[(cursor += 1324586017) * -1600065567 - 1];
    }

    public boolean hasMoreElements() {
        return cursor * -1600065567 < this.owner.entries.length;
    }

    public Object nextEntry() {
        return this.owner.entries[(cursor += 1324586017) * -1600065567 - 1];
    }

    ArrayIterator(IndexedCache owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasNext() {
        try {
            // True while the decoded cursor is below the entries length. The length is read on
            // each call.
            return cursor * -1600065567 < this.owner.entries.length;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.hasNext(" + ')');
        }
    }

    public boolean hasRemainingElements() {
        return cursor * -1600065567 < this.owner.entries.length;
    }

    public Object nextObject() {
        return this.owner.entries[(cursor += 1324586017) * -1600065567 - 1];
    }

    @Override
    public void remove() {
        try {
            // The throw is caught by the handler below and rethrown wrapped with the method label.
            throw new UnsupportedOperationException();
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.remove(" + ')');
        }
    }

    static final void invokeScriptDraw(ClientScriptState scriptState, int unused) {
        try {
            // useSecondary picks which frame's definition and table are passed on together with
            // the state.
            ScriptFrame frame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
            CompressionType.cd(frame.definition, frame.table, scriptState, -502648467);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.cx(" + ')');
        }
    }

    static void ensureSpawned(CanvasRenderer canvas, ObjectDefinition def, int unused) {
        try {
            // Looks up the sprite for the item, amount, outline and stack mode, with the shadow
            // colour forced fully opaque by OR-ing in 0xff000000. The scene cache is passed only
            // when useCache is set.
            boolean exists = FileCache.lookup.getCachedSprite(canvas, def.itemId * 1405041399, def.itemAmount * -1832157265, def.outline * -597146297, def.shadowColour * 930062353 | 0xff000000, def.itemStackMode * -922692917, def.useCache ? ScriptOps4.sceneCache.look : null, (byte) 0) != null;
            if (!exists) {
                // On a miss the same parameters are queued at the tail of the pending list, and
                // the definition is then marked.
                SceneManager.pendingList.linkLast(new DrawRequest(1405041399 * def.itemId, def.itemAmount * -1832157265, -597146297 * def.outline, def.shadowColour * 930062353 | 0xff000000, -922692917 * def.itemStackMode, def.useCache), (byte) 3);
                CachedArchive.markSoundSlot(def, (short) 492);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.p(" + ')');
        }
    }

    static final void triggerFx(ClientScriptState scriptState, byte unused) {
        try {
            ResourceLoader2.fadeOutLoadingBar(660837170);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.akg(" + ')');
        }
    }

    public static final void sendWidgetState(int slot, boolean flag, byte unused) {
        try {
            // Without a clan channel nothing is sent.
            if (null == client.clanChannel) {
                return;
            }
            // Slots that are negative or not below the channel's decoded count are ignored without
            // error.
            if (slot >= 0 && slot < client.clanChannel.count * 1754263655) {
                NameEntry entry = client.clanChannel.entries[slot];
                PacketSender sender = ResourceEntry.getActiveView((byte) 97);
                SceneBuilder outgoing = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind56, sender.outKeys, 852043838);
                // The leading size byte counts 3 bytes for the short slot and the flag byte, plus
                // the encoded length of the name written last.
                outgoing.buffer.writeByte(3 + ModelCache2.encodedLength(entry.name, (byte) -75), (byte) -3);
                outgoing.buffer.writeShort(slot, 289810678);
                outgoing.buffer.writeByte(flag ? 1 : 0, (byte) 99);
                outgoing.buffer.writeCString(entry.name, -1054474757);
                sender.queuePacket(outgoing, (byte) 73);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.lb(" + ')');
        }
    }

    static final int interpolateNoise(int x, int y, int scale, short unused) {
        try {
            // Splits each coordinate into a lattice cell and an offset within it. The mask form of
            // the offset requires scale to be a power of two; for example, x = 37 with scale = 16
            // gives cell 2 and offset 5.
            int cellX = x / scale;
            int offsetX = x & scale - 1;
            int cellY = y / scale;
            int offsetY = y & scale - 1;
            // Blends the hashed values of the four corners around the cell, first along x on the
            // lower and upper rows using offsetX, then those two results along y using offsetY.
            return CosineInterpolation.blend(CosineInterpolation.blend(SessionState.hashNoise(cellX, cellY, 224992538), SessionState.hashNoise(cellX + 1, cellY, -413003317), offsetX, scale, -1421281782), CosineInterpolation.blend(SessionState.hashNoise(cellX, cellY + 1, -1642749174), SessionState.hashNoise(cellX + 1, 1 + cellY, -28795050), offsetX, scale, -1421281782), offsetY, scale, -1421281782);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aay.x(" + ')');
        }
    }
}
