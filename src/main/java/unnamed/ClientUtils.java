/*
 * Static helpers for the client window and its script machinery. They open and close a full-screen
 * frame through FullScreenManager, take a one-shot zoom step, run two script handlers that read
 * operands from ClientScriptState stacks, and search for the nearest map marker. openFullScreen
 * relies on disposeFrame to undo a failed mode change. Every method except openFullScreen catches
 * RuntimeException and rethrows it through ErrorReporter.wrapError with a short location tag.
 */
package unnamed;

import java.awt.Frame;

public class ClientUtils {

    public int widthHint;
    public int heightHint;
    public int anchor;
    public static RequestQueue uiHandler;

    /**
     * The display mode is restored first. If that throws, the frame stays visible and undisposed.
     */
    public static void disposeFrame(FullScreenManager reader, Frame frame, int unused) {
        try {
            reader.restoreDisplayMode(-1324751840);
            frame.setVisible(false);
            frame.dispose();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ix.a(" + ')');
        }
    }

    /**
     * Opens an undecorated frame that fills the screen in the given display mode (the depth and
     * rate go to FullScreenManager.setDisplayMode as they are). When the mode cannot be set the
     * frame is closed again and null is returned, so the caller stays windowed.
     */
    public static Frame openFullScreen(FullScreenManager reader, int width, int height, int depth, int frequency, byte unused) {
        Frame frame = new Frame();
        frame.setResizable(false);
        try {
            reader.setDisplayMode(frame, width, height, depth, frequency, (byte) 0);
        } catch (RuntimeException e) {
            // disposeFrame restores the mode and releases the frame. If that fails too, its
            // wrapped exception escapes and null is never returned.
            disposeFrame(reader, frame, 0);
            return null;
        }
        return frame;
    }

    public static final void smoothZoom(int unused) {
        try {
            // Once the flag is set, later calls change nothing until the flag is cleared.
            if (client.smoothZoomActive) {
                return;
            }
            // Moves the zoom halfway toward 24 in one step: 16 becomes 20, and 30 becomes 27.
            client.zoomLevel += (24.0F - client.zoomLevel) / 2.0F;
            client.zoomDirty = true;
            client.smoothZoomActive = true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ix.gi(" + ')');
        }
    }

    static final void storeScriptValue(ObjectDefinition definition, ClientScriptState script, byte unused) {
        try {
            // The stack size is lowered before each read, so this read takes the top entry (the
            // value to store) and the next read takes the entry beneath it (a 1-based slot).
            int value = script.intStack[(script.intStackSize -= 201091009) * -40654783];
            int slot = script.intStack[(script.intStackSize -= 201091009) * -40654783] - 1;
            int remappedSlot = slot;

            // Only model types whose product here is 6 or 2 take overrides; any other type fails
            // before the definition is changed.
            if (definition.modelType * 1731723461 != 6 && definition.modelType * 1731723461 != 2) {
                throw new RuntimeException("");
            }

            ActorType type = (ActorType)ModelLoader2.fontLoader.getRecord(1360801803 * definition.modelId, 251091897);
            // Overrides are created once per definition and reused afterwards; the flag passed in
            // is true only for type 6.
            if (definition.modelOverrides == null) {
                definition.modelOverrides = new ModelData2(type, 6 == 1731723461 * definition.modelType);
            }

            // The uid is refreshed before the slot checks, so a bad slot that throws below still
            // leaves the new overrides and uid in place.
            definition.modelOverrides.uid = RecordTable.nextTimestamp((byte) -97) * 3202116999784416643L;

            // With a remap table, the slot is range-checked against it and translated; without
            // one, the script's slot is used directly. For example, script slot 3 becomes slot 2
            // and then slotRemap[2].
            if (null != type.slotRemap) {
                if (slot < 0 || slot >= type.slotRemap.length) {
                    throw new RuntimeException("");
                }

                remappedSlot = type.slotRemap[slot];
            }

            if (null == type.recolours || remappedSlot < 0 || remappedSlot >= type.recolours.length) {
                throw new RuntimeException("");
            }

            // The cast keeps the low 16 bits, so a value of 70000 is stored as 4464.
            definition.modelOverrides.colors[remappedSlot] = (short) value;
            CachedArchive.markSoundSlot(definition, (short) 492);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ix.rv(" + ')');
        }
    }

    static final void applyInterfaceSetup(ClientScriptState script, int unused) {
        try {
            ScriptOpcodeHandler.pushSceneStats(TrackNode.current(-1732195254), script, 1660309982);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ix.wf(" + ')');
        }
    }

    public static int findNearestMarker(int markerId, int x, int y, byte unused) {
        try {
            // Returns -2 while the login-phase check fails, and also when no marker has the
            // requested id.
            if (100 > AudioOptions.loginPhase * 1848066855) {
                return -2;
            } else {
                int best = -2;
                int bestDist = Integer.MAX_VALUE;
                int relX = x - AudioOptions.regionX;
                int relY = y - AudioOptions.regionY;
                for (TraceFormatter marker = (TraceFormatter)AudioOptions.entries.takeNextNode((short) 4060); marker != null; marker = (TraceFormatter)AudioOptions.entries.pollCursor((byte) -53)) {
                    if (markerId == 923654319 * marker.size) {
                        int mx = 311188537 * marker.flags;
                        int my = -1553732535 * marker.offset;
                        // Packs absolute coordinates as x << 14 | y. With region 3200,3200 and a
                        // marker offset of 5,7, this gives (3205 << 14) | 3207 = 52513927.
                        int encoded = (AudioOptions.regionX + mx) << 14 | AudioOptions.regionY + my;
                        // Squared distance with no root, which is enough for ordering. From
                        // 3210,3200 to that marker: 5² + 7² = 74. The strict comparison keeps the
                        // first of equally near markers.
                        int dist = (relX - mx) * (relX - mx) + (relY - my) * (relY - my);
                        if (best < 0 || bestDist > dist) {
                            best = encoded;
                            bestDist = dist;
                        }
                    }
                }
                return best;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ix.eu(" + ')');
        }
    }
}
