/*
 * Builds the Lifecycle handler for a layout source. It reads the source's MovementFlags kind,
 * casts the source to the matching config type and passes along the primary cache and, for most
 * kinds, the secondary cache. The WALL kind receives a lazily created CacheHolder in place of the
 * group caches. Static helpers supply an alignment list, set an object definition's params from a
 * script name on the stack, and queue an info request for a clan-channel entry.
 */
package unnamed;

public class ComponentFactory {

    final GroupCache primaryCache;
    final GroupCache secondaryCache;
    /**
     * Not set by the constructor; each getCache variant creates it on first call and returns the
     * same instance afterwards, so whichever variant runs first creates it.
     */
    CacheHolder cache;

    public Lifecycle createHandler(BankSet source, int dummy) {
        try {
            // A null source yields null rather than an error.
            if (null == source) {
                return null;
            } else {
                // Each kind must arrive with a source of the matching subclass, or the cast throws
                // ClassCastException, which the catch rewraps.
                MovementFlags kind = source.getBankAt(-1304676369);
                if (MovementFlags.NONE == kind) {
                    return new NullLabelWidget((Settings) source);
                } else if (kind == MovementFlags.WALL) {
                    // The only kind built with the shared CacheHolder rather than the group
                    // caches.
                    return new TextOverlayRenderer(this.getCacheChecked((byte) 28), (WidgetConfig) source);
                } else if (kind == MovementFlags.CORNER) {
                    return new CameraAdapter(this.primaryCache, (ModelLayoutSource) source);
                } else if (kind == MovementFlags.FLOOR) {
                    return new ShapeLookup(this.primaryCache, (TimerSource) source);
                } else if (MovementFlags.BLOCKED == kind) {
                    return new ModelRenderer(this.primaryCache, this.secondaryCache, (VariantOverlayConfig) source);
                } else if (kind == MovementFlags.ROOF) {
                    return new AnimatedProgressOverlay(this.primaryCache, this.secondaryCache, (AnimatedOverlayConfig) source);
                } else if (kind == MovementFlags.OPEN) {
                    return new SpriteDrawer(this.primaryCache, this.secondaryCache, (ScaledOverlayConfig) source);
                } else if (kind == MovementFlags.DOOR) {
                    return new SpriteLoader3(this.primaryCache, this.secondaryCache, (TextEncoder2) source);
                } else if (MovementFlags.EMPTY == kind) {
                    return new FitScreenView(this.primaryCache, (ChunkIndex) source);
                } else if (kind == MovementFlags.WATER) {
                    return new ShiftedDrawer(this.primaryCache, this.secondaryCache, (CopyableAge) source);
                } else if (MovementFlags.BRIDGE == kind) {
                    return new ViewHandler(this.primaryCache, this.secondaryCache, (ActionHandler) source);
                } else {
                    // A kind not matched above also yields null, so callers must handle null for
                    // both a missing source and an unhandled kind.
                    return null;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jq.p(" + ')');
        }
    }

    CacheHolder getCache() {
        if (null == this.cache) {
            this.cache = new CacheHolder();
        }

        return this.cache;
    }

    CacheHolder getCacheChecked(byte dummy) {
        try {
            if (null == this.cache) {
                this.cache = new CacheHolder();
            }

            return this.cache;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jq.e(" + ')');
        }
    }

    CacheHolder getCacheLazy() {
        if (null == this.cache) {
            this.cache = new CacheHolder();
        }

        return this.cache;
    }

    CacheHolder getCacheSafe() {
        if (null == this.cache) {
            this.cache = new CacheHolder();
        }

        return this.cache;
    }

    public ComponentFactory(GroupCache primaryCache, GroupCache secondaryCache) {
        super();

        try {
            this.primaryCache = primaryCache;
            this.secondaryCache = secondaryCache;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jq.<init>(" + ')');
        }
    }

    CacheHolder getCacheInit() {
        if (null == this.cache) {
            this.cache = new CacheHolder();
        }

        return this.cache;
    }

    CacheHolder getCacheCreate() {
        if (null == this.cache) {
            this.cache = new CacheHolder();
        }

        return this.cache;
    }

    public static Alignment[] getModes(int dummy) {
        try {
            // Builds a new three-element array on each call, so a caller can change its copy
            // without affecting other callers.
            return new Alignment[] { Alignment.NONE, Alignment.CENTER, Alignment.RIGHT };
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jq.p(" + ')');
        }
    }

    /**
     * Pops one string from the script object stack, stores the args that ScriptArgs pops for that
     * name as the definition's params, and marks the definition as having listeners.
     */
    static final void setNameFromStack(ObjectDefinition definition, ComponentTable table, ClientScriptState state, short dummy) {
        try {
            String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            // When readIntArray returns non-null for the name, the last character is dropped
            // before the args are read; for example, a four-character name keeps its first three.
            if (ScriptStack.readIntArray(name, state, 889576067) != null) {
                name = name.substring(0, name.length() - 1);
            }

            definition.params = ScriptArgs.popArgs(name, state, 65280);
            definition.hasListeners = true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jq.ng(" + ')');
        }
    }

    /**
     * Works like CameraAdapter.sendLoadRequest but always uses the clan channel and sends no flag
     * byte. A missing channel, an out-of-range index or an entry whose type is not -1 returns
     * without sending anything.
     */
    public static final void requestItemInfo(int index, byte dummy) {
        try {
            if (client.clanChannel == null) {
                return;
            }

            if (index < 0 || index >= client.clanChannel.count * 1754263655) {
                return;
            }

            NameEntry entry = client.clanChannel.entries[index];
            if (entry.type != -1) {
                return;
            }

            String name = entry.name;
            PacketSender sender = ResourceEntry.getActiveView((byte) 21);
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind101, sender.outKeys, 852043838);
            // The size byte covers the two index bytes plus the encoded name, which gives 2 plus
            // the name's encoded length.
            packet.buffer.writeByte(2 + ModelCache2.encodedLength(name, (byte) -82), (byte) -62);
            packet.buffer.writeShort(index, 1076793294);
            packet.buffer.writeCString(name, -1054474757);
            sender.queuePacket(packet, (byte) 88);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jq.lq(" + ')');
        }
    }

}
