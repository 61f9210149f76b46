/*
 * Replaces a layout child at a slot with an ObjectDef decoded from a packet, and holds a set of
 * static client helpers. The helpers cover menu hover lookup, decoding of a type-tagged widget,
 * script stack operations, a status packet, key mapping and fixed enum lists. The three apply
 * methods make the same replaceChild call. findHoveredIndex reads the mouse position and the open
 * option menu's geometry from static state, finds the row under the cursor, then walks the menu's
 * entry list to that row and returns its kind.
 */
package unnamed;

public class ObjectEntry implements ScriptOperation {

    final ObjectDef payload;
    final ComponentList outer;
    final int slot;

    @Override
    public void applyTo(Layout layout) {
        layout.replaceChild(slot * 1165583577, payload, -1160013570);
    }

    ObjectEntry(ComponentList list, PacketBuffer buf) {
        try {
            this.outer = list;
            // The slot is read before the payload, so the packet holds an unsigned short followed
            // by the ObjectDef data.
            this.slot = buf.readUnsignedShort((byte) -48) * 829479785;
            this.payload = new ObjectDef(buf, false, false, list.parent);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.<init>(" + ')');
        }
    }

    @Override
    public void apply(Layout layout, byte unused) {
        try {
            layout.replaceChild(this.slot * 1165583577, this.payload, 1817723760);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.p(" + ')');
        }
    }

    @Override
    public void reapply(Layout layout) {
        layout.replaceChild(this.slot * 1165583577, this.payload, 2102126420);
    }

    // Returns the kind of the menu entry under the mouse, or -1 when nothing is hovered.
    static int findHoveredIndex(int unused) {
        try {
            // No kind is reported while a pending target is set.
            if (null == client.pendingTarget) {
                // Without the alternate layout, the answer comes from the selected item when the
                // menu settings are interactive, and from ViewHandler.spriteCache otherwise. A
                // null source falls through to -1.
                if (!OptionMenu.altLayout) {
                    if (Settings2.menuSettings.interactive) {
                        if (null != SelectedItem.current) {
                            return 1952898787 * SelectedItem.current.kind;
                        }
                    } else if (ViewHandler.spriteCache != null) {
                        return 1952898787 * ViewHandler.spriteCache.kind;
                    }
                } else {
                    // metrics supplies the top and bottom padding that widen each row's hit band.
                    ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1219173061);
                    int mouseX = ConfigDefinition.overlayCache.getOffset(-1884829365);
                    int mouseY = ConfigDefinition.overlayCache.getSlot(2025317656);
                    int hovered;
                    if (!OptionMenu.altMode) {
                        // Rows are tested only when the mouse x lies strictly inside the menu's
                        // horizontal span. A mouse exactly on either edge matches nothing.
                        if (mouseX > -721971241 * ModelCache2.openMenuX && mouseX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                            hovered = -1;

                            // Rows are numbered in reverse: row y grows with entryCount - 1 - row,
                            // so with 3 entries row 0 gets the largest offset of two cell
                            // spacings. Every row is checked, and a later match overwrites an
                            // earlier one.
                            for (int row = 0; row < OptionMenu.entryCount * 1319378955; ++row) {
                                if (OptionMenu.compactLayout) {
                                    // Compact rows start 20 + topPadding + 1 below the menu y,
                                    // while regular rows start 31 below it.
                                    int rowY = metrics.topPadding * -170800249 + (ScriptOpcodes2.openMenuY * 2006302421 + 20) + 1 + OptionMenu.cellSpacing * 1518113259 * (1319378955 * OptionMenu.entryCount - 1 - row);
                                    if (mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < metrics.bottomPadding * 1785656317 + rowY) {
                                        hovered = row;
                                    }
                                } else {
                                    // Worked example: openMenuY 100, cellSpacing 15, 3 entries and
                                    // row 1 give rowY = 1*15 + 131 = 146. The row is hit when
                                    // mouseY > 146 - topPadding - 1 and mouseY < 146 +
                                    // bottomPadding.
                                    int rowY = (OptionMenu.entryCount * 1319378955 - 1 - row) * (1518113259 * OptionMenu.cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + 31);
                                    if (mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < metrics.bottomPadding * 1785656317 + rowY) {
                                        hovered = row;
                                    }
                                }
                            }

                            // The matched row number is turned into an entry by counting entries
                            // from the start of OptionMenu.entries. If the list is shorter than
                            // the row, nothing is returned here.
                            if (-1 != hovered) {
                                int index = 0;
                                LinkedNodeIterator iter = new LinkedNodeIterator(OptionMenu.entries);

                                for (PackageEntry entry = (PackageEntry) iter.takeNextAt(-806460144); entry != null; entry = (PackageEntry) iter.next()) {
                                    if (index++ == hovered) {
                                        return 1952898787 * entry.kind;
                                    }
                                }
                            }
                        }
                    } else if (mouseX > ModelCache2.openMenuX * -721971241 && mouseX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                        // In grouped mode, rows count upward from the menu top, with row * spacing
                        // added, and there are entryGroupCount rows instead of entryCount.
                        hovered = -1;

                        for (int row = 0; row < 535669649 * OptionMenu.entryGroupCount; ++row) {
                            if (OptionMenu.compactLayout) {
                                int rowY = 2006302421 * ScriptOpcodes2.openMenuY + 20 + -170800249 * metrics.topPadding + 1 + OptionMenu.cellSpacing * 1518113259 * row;
                                if (mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < rowY + metrics.bottomPadding * 1785656317) {
                                    hovered = row;
                                }
                            } else {
                                int rowY = row * (OptionMenu.cellSpacing * 1518113259) + (31 + ScriptOpcodes2.openMenuY * 2006302421);
                                if (mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < rowY + metrics.bottomPadding * 1785656317) {
                                    hovered = row;
                                }
                            }
                        }

                        if (hovered != -1) {
                            int index = 0;
                            // Each node in activeList stands for one group, so the row index
                            // counts groups, not single entries.
                            ActiveListIterator nodeIter = new ActiveListIterator(OptionMenu.activeList);

                            for (CacheNode2 node = (CacheNode2) nodeIter.takeNextAt(-790344580); node != null; node = (CacheNode2) nodeIter.next()) {
                                if (index++ == hovered) {
                                    // Entries in this list are grouped, so the kind is read
                                    // from the first member of the group.
                                    return ((PackageEntry) node.queue.sentinel.next).kind * 1952898787;
                                }
                            }
                        }
                    } else if (OptionMenu.activeTarget != null && mouseX > -1732041205 * OptionMenu.submenuX && mouseX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205) {
                        // This submenu branch runs only in grouped mode, when the mouse is outside
                        // the main menu span and a submenu target is open. Its rows are laid out
                        // from submenuY in the same way, and activeTarget.pending gives the row
                        // count.
                        hovered = -1;

                        for (int row = 0; row < OptionMenu.activeTarget.pending * 1904579651; ++row) {
                            if (OptionMenu.compactLayout) {
                                int rowY = 1 + (597047719 * SettingsView.submenuY + 20 + -170800249 * metrics.topPadding) + OptionMenu.cellSpacing * 1518113259 * row;
                                if (mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < rowY + 1785656317 * metrics.bottomPadding) {
                                    hovered = row;
                                }
                            } else {
                                int rowY = row * (OptionMenu.cellSpacing * 1518113259) + (597047719 * SettingsView.submenuY + 31);
                                if (mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < 1785656317 * metrics.bottomPadding + rowY) {
                                    hovered = row;
                                }
                            }
                        }

                        if (-1 != hovered) {
                            int index = 0;
                            // The submenu's entries are walked from the target's own queue, not
                            // from the main menu lists.
                            ActiveListIterator nodeIter = new ActiveListIterator(OptionMenu.activeTarget.queue);

                            for (PackageEntry entry = (PackageEntry) nodeIter.takeNextAt(1356642734); entry != null; entry = (PackageEntry) nodeIter.next()) {
                                if (index++ == hovered) {
                                    return 1952898787 * entry.kind;
                                }
                            }
                        }
                    }
                }
            }

            // Reached when no source or row matched, including when a row lies past the end of its
            // list.
            return -1;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.aw(" + ')');
        }
    }

    // Creates the widget type selected by the leading type byte; unknown types yield null.
    static BaseWidget readEntry(PacketBuffer buf, int unused) {
        try {
            // The type byte comes first in the buffer, and each constructor below reads the rest
            // of the widget data.
            Kind kind = ChatMode.findDefinitionById(buf.readUnsignedByte(-1810219619), -1373971212);
            BaseWidget widget = null;
            // Ids 8, 14 and 26 have no case, and like any id above 30 they return null.
            // SceneTileOverlay serves four ids with different flag pairs: 0 (0,1), 12 (1,1), 18
            // (0,0) and 25 (1,0). CachedSpawnEntry serves 24 with false and 28 with true.
            switch (kind.id * -99243111) {
            case 0:
                widget = new SceneTileOverlay(buf, 0, 1);
                break;
            case 1:
                widget = new SceneResetEvent(buf);
                break;
            case 2:
                widget = new ModelPlacement(buf);
                break;
            case 3:
                widget = new ChatLineEntry(buf);
                break;
            case 4:
                widget = new ParticlePlacement(buf);
                break;
            case 5:
                widget = new TimedSoundEvent(buf);
                break;
            case 6:
                widget = new TimedEffectPlacement(buf);
                break;
            case 7:
                widget = new ClientEffect(buf);
                break;
            case 9:
                widget = new ClientStateReset(buf);
                break;
            case 10:
                widget = new MultiSlotEffect(buf);
                break;
            case 11:
                widget = new PooledRefReset(buf);
                break;
            case 12:
                widget = new SceneTileOverlay(buf, 1, 1);
                break;
            case 13:
                widget = new TimedFlagEffect(buf);
                break;
            case 15:
                widget = new SpawnLocationTask(buf);
                break;
            case 16:
                widget = new TextEvent(buf);
                break;
            case 17:
                widget = new PackedStateSync(buf);
                break;
            case 18:
                widget = new SceneTileOverlay(buf, 0, 0);
                break;
            case 19:
                widget = new AnimationPlacement(buf);
                break;
            case 20:
                widget = new ModelEffect(buf);
                break;
            case 21:
                widget = new SpriteEffect(buf);
                break;
            case 22:
                widget = new ObjectSpawnEvent(buf);
                break;
            case 23:
                widget = new LocationEffect(buf);
                break;
            case 24:
                widget = new CachedSpawnEntry(buf, false);
                break;
            case 25:
                widget = new SceneTileOverlay(buf, 1, 0);
                break;
            case 27:
                widget = new PathRequest(buf);
                break;
            case 28:
                widget = new CachedSpawnEntry(buf, true);
                break;
            case 29:
                widget = new PendingMessage(buf);
                break;
            case 30:
                widget = new WidgetPanel(buf);
            }

            return widget;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.p(" + ')');
        }
    }

    static final void stackPushItemId(ClientScriptState state, int unused) {
        try {
            state.intStackSize -= 201091009;
            // Pops an item id and pushes the name of its ItemComposition record onto the object
            // stack, not the int stack.
            int id = state.intStack[(state.intStackSize) * -40654783];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ItemComposition) FileCache.lookup.getRecord(id, -1956508170)).name;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.afk(" + ')');
        }
    }

    static final void stackRefreshDisplay(ClientScriptState state, int unused) {
        try {
            DisplayState.refresh(2001838410);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.ais(" + ')');
        }
    }

    public static Colors[] getDefaultKinds(byte unused) {
        try {
            // Builds a new five-element array on every call, in this fixed order.
            return new Colors[]{Colors.RED, Colors.GREEN, Colors.BLUE, Colors.YELLOW, Colors.WHITE};
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.p(" + ')');
        }
    }

    public static int getSceneState(int unused) {
        try {
            // 3 requires both full-screen support and a non-null world. Otherwise the result is 2
            // while the scene is loading and 1 when it is not.
            if (GameApplet.fullScreenSupported && null != client.world) {
                return 3;
            } else {
                return client.sceneLoading ? 2 : 1;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.fv(" + ')');
        }
    }

    public static final void sendStatusPacket(int unused) {
        try {
            // Builds an OpcodeKind.Kind50 packet from the active sender's outKeys, writes a single
            // 0 byte as its body and queues it on that same sender.
            PacketSender sender = ResourceEntry.getActiveView((byte) 47);
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind50, sender.outKeys, 852043838);
            packet.buffer.writeByte(0, (byte) 45);
            sender.queuePacket(packet, (byte) 63);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.ll(" + ')');
        }
    }

    // Maps additional key codes to the client's internal key ids.
    static void initKeyTable(int unused) {
        try {
            // Only these twelve indices of KeyMapping.codes are written; every other index keeps
            // its current value.
            KeyMapping.codes[44] = 71;
            KeyMapping.codes[45] = 26;
            KeyMapping.codes[46] = 72;
            KeyMapping.codes[47] = 73;
            KeyMapping.codes[59] = 57;
            KeyMapping.codes[61] = 27;
            KeyMapping.codes[91] = 42;
            KeyMapping.codes[92] = 74;
            KeyMapping.codes[93] = 43;
            KeyMapping.codes[192] = 28;
            KeyMapping.codes[222] = 58;
            KeyMapping.codes[520] = 59;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.d(" + ')');
        }
    }

    public static BlendMode[] getBlendModes(int unused) {
        try {
            // Builds six modes in a fixed order, as a new array on each call.
            return new BlendMode[]{BlendMode.NONE, BlendMode.ADD, BlendMode.MULTIPLY, BlendMode.SUBTRACT, BlendMode.ALPHA, BlendMode.REPLACE};
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.p(" + ')');
        }
    }

    static final void stackPushLoadDelta(ClientScriptState state, int unused) {
        try {
            // The cast applies before the shift, so the pitch is narrowed to int and then divided
            // by 8 rounding down. For example, 20 gives 2 and -1 gives -1.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) client.pitch >> 3;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fa.ajr(" + ')');
        }
    }

}
