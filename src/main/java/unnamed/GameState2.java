/*
 * Holds one loaded archive's decoded content in static fields and drives its staged load.
 * loadArchive is polled until it returns true, moving LoadPhase.current from REQUESTED through
 * DECODED to READY. resetAll, resetLoaded and resetCaches discard that content and put back the
 * zoom bounds that backupAndScale saved and overrode. sendToggle and sendToggleDelayed leave the
 * current game mode and send the choice to the server, using the loaded id and, on a decline, the
 * saved track. The remaining methods are small script stack operations and packet and address
 * factories.
 */
package unnamed;

public class GameState2 {

    /**
     * Queue that the archive's leading entries are appended to during decoding; every reset
     * empties it.
     */
    public static EventDispatcher pendingQueue = new EventDispatcher();

    static RegionTiles[] defs;

    public static ModelRequest[] sequences;

    static EntityLocation[] skins;

    /**
     * Track restarted when a toggle is declined, skipped when its scaled value is -1.
     */
    static int savedTrack;

    static FrameGroup[] models;

    static BaseWidget[] widgets;

    /**
     * The variable scope that game mode 4 resolves loc variants against, in place of
     * MapScene.sharedBuffer.
     */
    public static SlotTable alternateScope;

    public static LongHashTable resourceCache;

    static int sum;

    /**
     * Scaled id of the archive being loaded; loadArchive compares against it to decide whether to
     * start over.
     */
    static int loadedId;

    static int count;

    public static final SceneLookup defaultHandler;

    static Sprite spareHandler;

    static int initialMark;

    /**
     * True between backupAndScale and the next reset; the reset restores the saved zoom bounds
     * only when this is set.
     */
    static boolean overridden;

    static {
        resourceCache = new LongHashTable(32);
        initialMark = -1775221725;
        count = 0;
        sum = 0;
        overridden = false;
        savedTrack = 2141487933;
        loadedId = -1406813907;
        defaultHandler = new SceneHelper();
    }

    /**
     * Clears the cache, the queue and all decoded arrays, and nulls the load phase so the next
     * loadArchive restarts from REQUESTED. It also restores the zoom bounds if an override is
     * active; resetLoaded and resetCaches do exactly the same.
     */
    public static void resetAll() {
        resourceCache.clear((byte) 1);
        pendingQueue.removeAllNodes((byte) -64);
        defs = null;
        sequences = null;
        skins = null;
        models = null;
        GameState2.widgets = null;
        initialMark = -1775221725;
        count = 0;
        sum = 0;
        LoadPhase.current = null;
        loadedId = -1406813907;
        savedTrack = 2141487933;
        if(overridden) {
            client.minAspect = client.savedZoomMin;
            client.maxAspect = client.savedZoomMax;
            client.zoomLowerBound = client.savedDistanceMin;
            client.zoomUpperBound = ClientSettings.savedDistanceMax;
            overridden = false;
        }
    }

    /**
     * Always throws Error, which the RuntimeException handler does not catch, so instances are
     * never created and the class is used only through its statics.
     */
    GameState2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "er.<init>(" + ')');
        }
    }

    /**
     * Call repeatedly until it returns true. A different id, or a null phase, resets player state
     * and starts over. Otherwise work resumes at the current phase, so a missing file or unready
     * content costs only a false return, without redoing finished stages.
     */
    public static boolean loadArchive(int archiveId) {
        if(archiveId != 454426971 * loadedId || null == LoadPhase.current) {
            ComponentKind.resetPlayerState(1086493874);
            LoadPhase.current = LoadPhase.REQUESTED;
            loadedId = 1406813907 * archiveId;
        }

        int index;
        if(LoadPhase.REQUESTED == LoadPhase.current) {
            byte[] data = ModelCache3.sharedStore.getFile(archiveId, 1178489056);
            // The file is not yet available from the store, so the phase stays at REQUESTED and
            // the next call retries.
            if(data == null) {
                return false;
            }

            PacketBuffer stream = new PacketBuffer(data);
            // Reads must follow the stream layout exactly: a header, then an unsigned byte count
            // of queue entries. After that come five sections, each led by a smart-short count,
            // for defs, sequences, skins, models and widgets in that order.
            DataSource.readHeader(stream, -1893164864);
            int entryCount = stream.readUnsignedByte(-1880063894);

            for(index = 0; index < entryCount; ++index) {
                pendingQueue.linkLast(new PackedPosition(stream), (byte) 3);
            }

            int defCount = stream.readSmartShortOffset((byte) -15);
            defs = new RegionTiles[defCount];

            for(index = 0; index < defCount; ++index) {
                defs[index] = new RegionTiles(stream);
            }

            int sequenceCount = stream.readSmartShortOffset((byte) -38);
            sequences = new ModelRequest[sequenceCount];

            for(index = 0; index < sequenceCount; ++index) {
                sequences[index] = new ModelRequest(stream, index);
            }

            int skinCount = stream.readSmartShortOffset((byte) 47);
            skins = new EntityLocation[skinCount];

            for(index = 0; index < skinCount; ++index) {
                skins[index] = new EntityLocation(stream);
            }

            int modelCount = stream.readSmartShortOffset((byte) 17);
            models = new FrameGroup[modelCount];

            for(index = 0; index < modelCount; ++index) {
                models[index] = new FrameGroup(stream);
            }

            int widgetCount = stream.readSmartShortOffset((byte) -106);
            GameState2.widgets = new BaseWidget[widgetCount];

            for(index = 0; index < widgetCount; ++index) {
                GameState2.widgets[index] = ObjectEntry.readEntry(stream, 56425859);
            }

            LoadPhase.current = LoadPhase.DECODED;
        }

        if(LoadPhase.DECODED == LoadPhase.current) {
            // Every sequence, widget and skin is checked without stopping at the first failure.
            // Any single unready item keeps the phase at DECODED, so the next call checks again.
            boolean ready = true;
            ModelRequest[] requests = sequences;

            for(index = 0; index < requests.length; ++index) {
                ModelRequest request = requests[index];
                if(!request.isReady((byte) 89)) {
                    ready = false;
                }
            }

            BaseWidget[] widgets = GameState2.widgets;

            for(index = 0; index < widgets.length; ++index) {
                BaseWidget widget = widgets[index];
                if(!widget.canAccept(-1855548168)) {
                    ready = false;
                }
            }

            EntityLocation[] locations = skins;

            for(index = 0; index < locations.length; ++index) {
                EntityLocation location = locations[index];
                if(!location.allReady(1197322009)) {
                    ready = false;
                }
            }

            if(!ready) {
                return false;
            }

            LoadPhase.current = LoadPhase.READY;
        }

        return true;
    }

    /**
     * Same as resetAll.
     */
    public static void resetLoaded() {
        resourceCache.clear((byte) 1);
        pendingQueue.removeAllNodes((byte) -64);
        defs = null;
        sequences = null;
        skins = null;
        models = null;
        GameState2.widgets = null;
        initialMark = -1775221725;
        count = 0;
        sum = 0;
        LoadPhase.current = null;
        loadedId = -1406813907;
        savedTrack = 2141487933;
        if(overridden) {
            client.minAspect = client.savedZoomMin;
            client.maxAspect = client.savedZoomMax;
            client.zoomLowerBound = client.savedDistanceMin;
            client.zoomUpperBound = ClientSettings.savedDistanceMax;
            overridden = false;
        }
    }

    /**
     * Same as resetAll.
     */
    public static void resetCaches() {
        resourceCache.clear((byte) 1);
        pendingQueue.removeAllNodes((byte) -64);
        defs = null;
        sequences = null;
        skins = null;
        models = null;
        GameState2.widgets = null;
        initialMark = -1775221725;
        count = 0;
        sum = 0;
        LoadPhase.current = null;
        loadedId = -1406813907;
        savedTrack = 2141487933;
        if(overridden) {
            client.minAspect = client.savedZoomMin;
            client.maxAspect = client.savedZoomMax;
            client.zoomLowerBound = client.savedDistanceMin;
            client.zoomUpperBound = ClientSettings.savedDistanceMax;
            overridden = false;
        }
    }

    /**
     * Saves the current zoom and distance bounds, marks the override so a reset will restore them,
     * and records the current target id as savedTrack. Only when sum and count are both nonzero
     * does it pin both distance bounds to 334 and set both aspect bounds from sum over count; the
     * count check guards the division.
     */
    public static void backupAndScale() {
        client.savedZoomMin = client.minAspect;
        client.savedZoomMax = client.maxAspect;
        client.savedDistanceMin = client.zoomLowerBound;
        ClientSettings.savedDistanceMax = client.zoomUpperBound;
        overridden = true;
        savedTrack = EntryCache.sharedBuffer.getTargetId(-600524253) * -2141487933;
        if(15361731 * sum != 0 && 0 != count * 1809267781) {
            client.zoomLowerBound = 334;
            client.zoomUpperBound = 334;
            client.maxAspect = client.minAspect = (short)(sum * -724728320 / (count * 1809267781));
        }
    }

    public static void sendToggle(boolean accepted) {
        // Runs only when the scaled game mode is neither 0 nor 1. Since it then sets gameMode to
        // 0, a repeat call does nothing until the mode changes again.
        if(0 != 1947779665 * client.gameMode && 1 != 1947779665 * client.gameMode) {
            // On a decline, each decoded widget gets onSignal and the saved track is restarted
            // unless its scaled value is -1.
            if(!accepted) {
                if(null != GameState2.widgets) {
                    BaseWidget[] widgets = GameState2.widgets;

                    for(int index = 0; index < widgets.length; ++index) {
                        BaseWidget widget = widgets[index];
                        widget.onSignal(-667637651);
                    }
                }

                if(savedTrack * 588649451 != -1) {
                    EntryCache.sharedBuffer.spawnDefault(savedTrack * 588649451, 255, (byte) 104);
                }
            }

            client.gameMode = 0;
            BufferHolder.pending = null;
            client.targetModeActive = false;
            // Queues an action for the loaded archive's id only when one is set.
            if(loadedId * 454426971 > 0) {
                ActionHandler.queueAction(ComponentKind.activeComponent, 454426971 * loadedId, -1, 2031923934);
            }

            ComponentKind.resetPlayerState(-1065799398);
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(PacketType.TOGGLE, client.connection.outKeys, 852043838);
            // The TOGGLE packet body is a single byte: 1 for accepted, 0 otherwise.
            packet.buffer.writeByte(accepted?1 : 0, (byte) -17);
            client.connection.queuePacket(packet, (byte) 44);
        }
    }

    /**
     * Same behaviour as sendToggle; only the call-site arguments differ.
     */
    public static void sendToggleDelayed(boolean accepted) {
        if(0 != 1947779665 * client.gameMode && 1 != 1947779665 * client.gameMode) {
            if(!accepted) {
                if(null != GameState2.widgets) {
                    BaseWidget[] widgets = GameState2.widgets;

                    for(int index = 0; index < widgets.length; ++index) {
                        BaseWidget widget = widgets[index];
                        widget.onSignal(-346140843);
                    }
                }

                if(savedTrack * 588649451 != -1) {
                    EntryCache.sharedBuffer.spawnDefault(savedTrack * 588649451, 255, (byte) 83);
                }
            }

            client.gameMode = 0;
            BufferHolder.pending = null;
            client.targetModeActive = false;
            if(loadedId * 454426971 > 0) {
                ActionHandler.queueAction(ComponentKind.activeComponent, 454426971 * loadedId, -1, 2128358306);
            }

            ComponentKind.resetPlayerState(1479491373);
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(PacketType.TOGGLE, client.connection.outKeys, 852043838);
            packet.buffer.writeByte(accepted?1 : 0, (byte) -31);
            client.connection.queuePacket(packet, (byte) 55);
        }
    }

    /**
     * Pops an id, resolves its ObjectDefinition and pushes that definition's height into the same
     * slot.
     */
    static final void opPushFirstAttribute(ClientScriptState state, byte ignored) {
        try {
            ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -2011);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 560325403 * definition.height;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "er.rp(" + ')');
        }
    }

    /**
     * Fills LayoutState.pendingEntry with the id and host. On any build channel other than WIP,
     * both ports are derived linearly from the stored world id; WIP leaves them as the constructor
     * set them. Always returns true.
     */
    public static boolean createRequest(int id, String name, int ignored) {
        try {
            LayoutState.pendingEntry = new WorldAddress(false);
            LayoutState.pendingEntry.worldId = id * 1186417605;
            LayoutState.pendingEntry.host = name;
            if(Buffer.buildChannel != BuildChannel.WIP) {
                LayoutState.pendingEntry.port = -1409549248 + LayoutState.pendingEntry.worldId * 841564813;
                LayoutState.pendingEntry.securePort = -118433936 + -313962689 * LayoutState.pendingEntry.worldId;
            }

            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "er.e(" + ')');
        }
    }

    /**
     * Delegates to WidgetGroup.openMapPoint with the script's active entity.
     */
    static final void opCallScript(ClientScriptState state, int ignored) {
        try {
            WidgetGroup.openMapPoint(state, state.activeEntity, -965921220);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "er.akr(" + ')');
        }
    }

    /**
     * Takes a SceneBuilder from SceneBuilder.obtain, clears its source and size, and gives it a
     * new BitBuffer with capacity argument 5000, so no earlier buffer is reused.
     */
    public static SceneBuilder newOutgoingPacket(int ignored) {
        try {
            SceneBuilder packet = SceneBuilder.obtain();
            packet.source = null;
            packet.size = 0;
            packet.buffer = new BitBuffer(5000);
            return packet;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "er.a(" + ')');
        }
    }
}
