/*
 * Abstract base for objects built from a PacketBuffer. createFromBuffer reads a one-byte kind,
 * resolves it through ChatMode.findDefinitionById and constructs the matching subclass. Because
 * the only constructor takes a PacketBuffer, every subclass runs it, and it reads an unsigned
 * short into index. Subclasses supply apply, begin and end, and may override the no-op or
 * always-true hooks. The static helpers work on a ClientScriptState int stack, the world's tile
 * settings and plain strings, and report any RuntimeException through ErrorReporter.wrapError with
 * a short tag.
 */
package unnamed;

public abstract class BaseWidget {

    /**
     * Final and set only in the constructor; it holds the buffer's short multiplied by a constant,
     * not the raw short.
     */
    public final int index;
    public static int sharedValue;

    public abstract void apply(int value);

    public abstract void begin();

    public abstract void end();

    /**
     * Empty default; subclasses may override it.
     */
    void reset() {
    }

    void clear() {
    }

    /**
     * The try body returns at once, so the signal is ignored unless a subclass overrides this.
     */
    void onSignal(int signal) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.a(" + ')');
        }
    }

    /**
     * Accepts any amount, including zero or negative, unless overridden.
     */
    boolean canAccept(int amount) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.o(" + ')');
        }
    }

    boolean isReady() {
        return true;
    }

    /**
     * Kind ids with no case, including the gaps 8, 14 and 26, fall through and return null, so
     * callers have to handle a null result.
     */
    static BaseWidget createFromBuffer(final PacketBuffer buffer) {
        final Kind kind = ChatMode.findDefinitionById(buffer.readUnsignedByte(-2008173378), -546672920);
        BaseWidget widget = null;
        // The switch uses kind.id multiplied by a constant, not the raw field value.
        switch (kind.id * -99243111) {
            // Ids 0, 12, 18 and 25 all build SceneTileOverlay and differ only in the two int
            // arguments: (0,1), (1,1), (0,0) and (1,0).
            case 0: {
                widget = new SceneTileOverlay(buffer, 0, 1);
                break;
            }
            case 1: {
                widget = new SceneResetEvent(buffer);
                break;
            }
            case 2: {
                widget = new ModelPlacement(buffer);
                break;
            }
            case 3: {
                widget = new ChatLineEntry(buffer);
                break;
            }
            case 4: {
                widget = new ParticlePlacement(buffer);
                break;
            }
            case 5: {
                widget = new TimedSoundEvent(buffer);
                break;
            }
            case 6: {
                widget = new TimedEffectPlacement(buffer);
                break;
            }
            case 7: {
                widget = new ObjectUpdateEvent(buffer);
                break;
            }
            case 9: {
                widget = new ClientStateReset(buffer);
                break;
            }
            case 10: {
                widget = new MultiSlotEffect(buffer);
                break;
            }
            case 11: {
                widget = new PooledRefReset(buffer);
                break;
            }
            case 12: {
                widget = new SceneTileOverlay(buffer, 1, 1);
                break;
            }
            case 13: {
                widget = new SceneAttachEvent(buffer);
                break;
            }
            case 15: {
                widget = new SpawnLocationTask(buffer);
                break;
            }
            case 16: {
                widget = new TextEvent(buffer);
                break;
            }
            case 17: {
                widget = new PackedStateSync(buffer);
                break;
            }
            case 18: {
                widget = new SceneTileOverlay(buffer, 0, 0);
                break;
            }
            case 19: {
                widget = new AnimationPlacement(buffer);
                break;
            }
            case 20: {
                widget = new SceneMarkerEvent(buffer);
                break;
            }
            case 21: {
                widget = new SpriteEffect(buffer);
                break;
            }
            case 22: {
                widget = new ObjectSpawnEvent(buffer);
                break;
            }
            case 23: {
                widget = new LocationEffect(buffer);
                break;
            }
            // Ids 24 and 28 both build CachedSpawnEntry, passing false and true respectively.
            case 24: {
                widget = new CachedSpawnEntry(buffer, false);
                break;
            }
            case 25: {
                widget = new SceneTileOverlay(buffer, 1, 0);
                break;
            }
            case 27: {
                widget = new PathRequest(buffer);
                break;
            }
            case 28: {
                widget = new CachedSpawnEntry(buffer, true);
                break;
            }
            case 29: {
                widget = new PendingMessage(buffer);
                break;
            }
            case 30: {
                widget = new WidgetPanel(buffer);
                break;
            }
        }
        return widget;
    }

    BaseWidget(final PacketBuffer buffer) {
        try {
            // A failed read is rethrown through wrapError, so no instance is created.
            index = buffer.readUnsignedShort((byte) -46) * -1488714543;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.<init>(" + ')');
        }
    }

    /**
     * intStackSize is lowered and then raised by the same amount, so its net value is unchanged
     * after the call.
     */
    static final void applyStackOp(final ClientScriptState state, final byte guard) {
        try {
            // pops the top int, maps it and pushes the result back
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptContext.current.mapper.map(value, (byte) 108);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.avn(" + ')');
        }
    }

    /**
     * Counts exact char matches in one pass. An empty sequence gives 0, and a null one fails with
     * NullPointerException, which is wrapped. Example: "banana" with 'a' gives 3.
     */
    static int countChar(final CharSequence charSequence, final char c, final int guard) {
        try {
            final int length = charSequence.length();
            int count = 0;
            for (int i = 0; i < length; ++i) {
                if (charSequence.charAt(i) == c) {
                    ++count;
                }
            }
            return count;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.p(" + ')');
        }
    }

    /**
     * A full intStack shows up as an ArrayIndexOutOfBoundsException, which is wrapped with the tag
     * below.
     */
    static final void clearSlot(final ClientScriptState state, final short guard) {
        try {
            // pushes zero onto the int stack
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.aqz(" + ')');
        }
    }

    static final void fillRegionBytes(final byte value, final int guard) {
        try {
            // The grid is created on first use with 4 planes sized by the world's width and
            // height, and it is stored back before the fill. For example, 104 by 104 gives 4 x 104
            // x 104 = 43264 cells, each set to value.
            byte[][][] tiles = client.world.getTileSettings((byte) -123);
            if (tiles == null) {
                tiles = new byte[4][client.world.getWidth(-1221776997)][client.world.getHeight(-124674027)];
                client.world.setTileSettings(tiles, (byte) 8);
            }
            for (int plane = 0; plane < 4; plane++) {
                for (int x = 0; x < client.world.getWidth(-1971745610); x++) {
                    for (int y = 0; y < client.world.getHeight(704122281); y++) {
                        tiles[plane][x][y] = value;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.hq(" + ')');
        }
    }

    /**
     * A null key on either side gives false before anything else is checked. If either key starts
     * with "#", the keys must be equal and the values are ignored. Otherwise only the values are
     * compared, so keys "a" and "b" match when their values are equal. A null value on that path
     * fails with NullPointerException, which is wrapped.
     */
    public static final boolean matchesKey(final String key, final String value, final String otherKey, final String otherValue, final int guard) {
        try {
            if (null == key || null == otherKey) {
                return false;
            }
            if (key.startsWith("#") || otherKey.startsWith("#")) {
                return key.equals(otherKey);
            }
            return value.equals(otherValue);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ej.p(" + ')');
        }
    }
}
