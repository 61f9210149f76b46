/*
 * Resolves world views from a mode and an index, and holds several static client helpers. Both
 * view methods return the players array slot for OFF and the value wrapped in the NPC table for
 * ON, and null for any other mode or a missing NPC entry. The static methods read the session file
 * with a default fallback, start the loading-screen thread whose state AbstractLabelWidget reads
 * through client.loadingScreen, run script stack operations, format a short date, copy the
 * renderer camera into global fields and shade a packed colour.
 */
package unnamed;

import java.io.IOException;

public class ComponentRegistry implements ViewFactory2 {

    static Sprite[] cacheEntries;

    public static int pendingWorld;

    ComponentRegistry() {
        try {
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.<init>(" + ')');
        }
    }

    @Override
    public WorldView createSizedView(ModeFlag2 mode, int index, int dummy) {
        try {
            if (mode == ModeFlag2.OFF) {
                // An out-of-range index throws and is rewrapped by the catch below; an empty
                // player slot is returned as is.
                return client.players[index];
            }
            if (ModeFlag2.ON == mode) {
                // The table entry is a wrapper, and its value is cast to a view only when an entry
                // exists.
                Wrapper entry = (Wrapper) client.npcTable.get(index);
                if (entry != null) {
                    return (WorldView) entry.value;
                }
            }
            return null;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.p(" + ')');
        }
    }

    @Override
    public WorldView createView(ModeFlag2 mode, int index) {
        if (mode == ModeFlag2.OFF) {
            return client.players[index];
        }
        if (ModeFlag2.ON == mode) {
            Wrapper entry = (Wrapper) client.npcTable.get(index);
            if (entry != null) {
                return (WorldView) entry.value;
            }
        }
        return null;
    }

    // Reads the session file; on any failure the default session is returned.
    static ClientSession openStream(byte dummy) {
        try {
            ConnectionStream file = null;
            // Built before any I/O, so any failure in the read block still returns a default
            // session for the current client mode.
            ClientSession session = new ClientSession(client.clientMode, 0);

            try {
                file = ClientSettings.openFile("", client.clientMode.name, false, -909767184);
                byte[] data = new byte[(int) file.length(-1979818880)];

                int read;
                // Keeps reading until the buffer holds the full file length, since one read may
                // return fewer bytes; end of stream before that raises IOException, and the
                // default session is returned.
                for (int offset = 0; offset < data.length; offset += read) {
                    read = file.readInto(data, offset, data.length - offset, -1932352305);
                    if (-1 == read) {
                        throw new IOException();
                    }
                }

                session = new ClientSession(new PacketBuffer(data), client.clientMode, 0);
            } catch (Exception ignored) {
            }

            // Closing sits in its own try, so a close failure cannot discard a session that was
            // already parsed.
            try {
                if (file != null) {
                    file.close(-1921005203);
                }
            } catch (Exception ignored) {
            }

            return session;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.p(" + ')');
        }
    }

    static void startWorker(byte dummy) {
        try {
            // Does nothing without a loading stage, leaving any existing loadingScreen and thread
            // untouched.
            if (null == client.loadingStage) {
                return;
            }
            client.loadingScreen = new FrameLoop();
            // The frame loop receives the stage start time, both stage strings localised for
            // client.language, and the stage slot before its thread starts, so it is configured
            // before it first runs.
            client.loadingScreen.configure(LoaderState.stageStartTime * 2853333618651941119L, client.loadingStage.primaryType.getString(client.language, 1920073349), client.loadingStage.secondaryType.getString(client.language, 1801021466), 88022431 * client.loadingStage.slot, client.loadingStage, (byte) -108);
            client.loadingScreenThread = new Thread(client.loadingScreen, "");
            client.loadingScreenThread.start();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.o(" + ')');
        }
    }

    static final void runCs1(ClientScriptState state, int dummy) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The high 16 bits of the popped id select the sceneItems entry, while the full id is
            // used to find the block; for example, 0x00050003 uses sceneItems[5].
            CacheFlushTask.updateSlotState(ComponentLoader.findBlock(componentId, (short) -32111), PendingMessage.sceneItems[componentId >> 16], state, (byte) -88);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.ft(" + ')');
        }
    }

    static final void ifSetTooltip(ClientScriptState state, int dummy) {
        try {
            // Drops three slots: the first two are narrowed to bytes in one-element arrays, and
            // the third is the component id used to find the block.
            state.intStackSize -= 603273027;
            byte[] first = new byte[]{(byte) state.intStack[state.intStackSize * -40654783]};
            byte[] second = new byte[]{(byte) state.intStack[-40654783 * state.intStackSize + 1]};
            SessionFlusher.dispatchScriptOp(ComponentLoader.findBlock(state.intStack[state.intStackSize * -40654783 + 2], (short) -2852), first, second, state, 2100332477);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.jj(" + ')');
        }
    }

    static final void sccLogout(ClientScriptState state, int dummy) {
        try {
            // Pops one value and writes it into the default table before the world state is
            // cleared.
            ConfigRegistry.current.writeState(ConfigRegistry.current.defaultTable, state.intStack[(state.intStackSize -= 201091009) * -40654783], 1051460500);
            client.world.clearState(-1169025958);
            // The dirty flag is cleared only after the settings save returns.
            ClientSettings.saveSettingsFile();
            client.preferencesDirty = false;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.aoz(" + ')');
        }
    }

    static final void sccLogoutReason(ClientScriptState state, int dummy) {
        try {
            int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // Works like pushPrimaryValue but looks the key up in secondaryTable; the stack size
            // is unchanged overall.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.secondaryTable.get(key, (byte) 123);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.avc(" + ')');
        }
    }

    static String formatDate(long time, int unused, int dummy) {
        try {
            UiUtil.setCalendarTime(time);
            // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; MONTH counts from zero,
            // so 1 is added.
            int day = client.calendar.get(5);
            int month = client.calendar.get(2) + 1;
            int year = client.calendar.get(1);
            // Each part is printed as two digits: day 7 becomes "07", Calendar month 2 becomes
            // "03", and only the last two digits of the year are kept.
            return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.o(" + ')');
        }
    }

    static final void updateCamera(int dummy) {
        try {
            SceneCoord region = client.world.getOrigin((byte) 66);
            Vector3 position = ScriptInfo.uiRenderer.getPosition((byte) 24);
            // Camera x and z are made relative to the region origin, whose coordinates are
            // multiplied by 512; y is negated.
            GameState.cameraX = (((int) position.x) - (512 * (region.x * -494362861))) * -654283599;
            client.cameraPositionY = -1080422359 * (-((int) position.y));
            ArchiveLoader3.cameraZ = (((int) position.z) - (512 * (region.z * 1139830351))) * 1443128491;
            // The pitch and the yaw are each scaled by the same fixed factor and masked with
            // 16383, so they wrap into 0..16383.
            ItemIterator.cameraPitch = ((int) (2607.5945876176133D * ScriptInfo.uiRenderer.getPitch((byte) 8)) & 16383) * -437871187;
            ConfigDefinition.cameraYaw = ((int) (2607.5945876176133D * ScriptInfo.uiRenderer.getYaw(782173124)) & 16383) * -391488131;
            client.cameraRoll = 0;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.hb(" + ')');
        }
    }

    static final void setCameraSpeed(ObjectDefinition definition, ComponentTable script, ClientScriptState state, int dummy) {
        try {
            // Drops three slots: slot index, then the source and target values, each narrowed to
            // short.
            state.intStackSize -= 603273027;
            int slot = state.intStack[state.intStackSize * -40654783];
            short from = (short) state.intStack[state.intStackSize * -40654783 + 1];
            short to = (short) state.intStack[state.intStackSize * -40654783 + 2];
            // Only slots 0 to 4 are applied; other slots are ignored, but their three stack values
            // are still consumed.
            if (slot >= 0 && slot < 5) {
                definition.setRetexture(slot, from, to, -1578266905);
                CachedArchive.markSoundSlot(definition, (short) 492);
                // The type 20 update is scheduled only for a definition whose childIndex reads as
                // -1 and when the script is not shared.
                if (-1 == definition.childIndex * 741091239 && !script.shared) {
                    PooledItem.scheduleType20(-612115075 * definition.id, slot);
                }

            }
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.gm(" + ')');
        }
    }

    static final void sccTileInfo(ClientScriptState state, int dummy) {
        try {
            int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // Either branch pushes exactly two values, so the stack layout is the same with or
            // without full-screen support; an out-of-range index throws and is rewrapped.
            if (GameApplet.fullScreenSupported) {
                Entry2[] entries = Orientation.getDisplayModes((byte) 2);
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entries[index].id * -2052741733;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 734520995 * entries[index].flags;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            }

        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.aie(" + ')');
        }
    }

    public static final int blendShade(int color, int factor, byte dummy) {
        try {
            // A colour of -1 is passed through as the fixed value 12345678 instead of being
            // shaded.
            if (-1 == color) {
                return 12345678;
            }

            // The low 7 bits scaled by factor/128, then clamped to 2..126. For example, 0x1234
            // with factor 64 gives 52*64 >> 7 = 26, so the result is 0x1200 + 26 = 0x121A.
            int lightness = (color & 127) * factor >> 7;
            if (lightness < 2) {
                lightness = 2;
            } else if (lightness > 126) {
                lightness = 126;
            }

            // 65408 keeps bits 7 to 15 of the colour unchanged; any bits above 15 are dropped.
            return (color & 65408) + lightness;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "k.g(" + ')');
        }
    }
}
