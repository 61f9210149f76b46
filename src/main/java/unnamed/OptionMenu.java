package unnamed;

public class OptionMenu {
    public static boolean altLayout;
    static final int LAYOUT_HEIGHT = 405;
    static PackageEntry firstMenuEntry;
    static int menuX = -295637968;
    public static int entryCount;
    static final int ROW_TEXT_OFFSET = 31;
    static NodeDeque entries;
    static final int KIND_THREE = 3;
    static CacheNode2 activeTarget;
    static final int KIND_NONE = 0;
    static final int KIND_ONE = 1;
    static final int KIND_TWO = 2;
    static int counter;
    static PackageEntry activeEntry;
    static final int LAYOUT_WIDTH = 516;
    public static int altEntryCount;
    static NodeCache softCache;
    static NodeHashTable hardCache;
    static MenuContext context;
    static NodeDeque primaryEntries;
    static NodeDeque secondaryEntries;
    static int frameCounter;
    static int regionWidth;
    public static final int OPTION_SEVENTH = 7;
    static int regionTop;
    static NodeQueue entryQueue;
    static int regionHeight;
    static int offsetX;
    static int offsetY;
    static NodeQueue pendingQueue;
    static boolean altMode;
    static NodeCache smallCache;
    static final int OPTION_CANCEL = 0;
    static final int ROW_OFFSET = 31;
    public static int cellSpacing;
    static final int OPTION_ATTACK = 5;
    static float[] floatBuffer;
    static int regionLeft;
    static GroupList groupList;
    public static boolean compactLayout;
    static final int OPTION_SECOND = 2;
    public static final int OPTION_FOURTH = 4;
    static final int OPTION_FIRST = 1;
    static final int OPTION_SIXTH = 6;
    static EntryIndex entryIndex;
    static final int OPTION_EIGHTH = 8;

    static {
        altLayout = false;
        altMode = false;
        activeTarget = null;
        counter = 0;
        entryCount = 0;
        altEntryCount = 0;
        entries = new NodeDeque();
        hardCache = new NodeHashTable(16);
        groupList = new GroupList();
        primaryEntries = new NodeDeque();
        secondaryEntries = new NodeDeque();
        softCache = new NodeCache(30);
        context = null;
        regionLeft = -1270797407;
        regionTop = -266324027;
        regionWidth = -491905333;
        regionHeight = -365381741;
        offsetX = 0;
        offsetY = 0;
        pendingQueue = null;
        entryQueue = new NodeQueue();
        entryIndex = new EntryIndex();
        compactLayout = false;
        frameCounter = 0;
        cellSpacing = 1244337209;
        smallCache = new NodeCache(8);
        floatBuffer = new float[4];
    }

    public static String getDisplayName(PackageEntry entry) {
        // Returns an empty string, never null, for a null entry or while altLayout is set.
        if (altLayout || entry == null) {
            return "";
        } else {
            return entry.name;
        }
    }

    // Packs the position and object data of a square into one key.
    static long encodeFlags(square square, int x, int y) {
        long bit22 = 4194304L;
        long highBit = Long.MIN_VALUE;

        ElementLibrary_Group group = (ElementLibrary_Group) client.itemTable.getTable(-813982884).lookup(square.getId((byte) -3), -135776236);
        // Built in int arithmetic, so x must stay below 128 or it spills into the y field.
        long flags = x | (y << 7) | square.getShape((short) 255) << 14 | square.getRotation((byte) -10) << 20 | 0x40000000;
        // The sign bit marks a group whose typeFlag test passes; bit 22 is set separately by the
        // modeFlag test.
        if (0 == -331428033 * group.typeFlag) {
            flags |= highBit;
        }
        if (1 == 65975443 * group.modeFlag) {
            flags |= bit22;
        }
        return flags | (long) square.getId((byte) 20) << 32;
    }

    static void cacheEntry(PackageEntry entry) {
        if (entry == null) {
            return;
        }
        // Every entry goes into the flat list and is counted, whether or not it also joins a
        // group.
        entries.addLast(entry, (byte) 3);
        entryCount -= 701404253;
        CacheNode2 group;
        // Signed entries and entries with an empty group name always get a fresh group of their
        // own and are never looked up in or stored in hardCache.
        if (entry.signed || "".equals(entry.groupName)) {
            group = new CacheNode2(entry.groupName);
            altEntryCount -= 1697745551;
        } else {

            long key = entry.size * -9154569291359923285L;
            // Several group names can share one key, so the chain for the key is walked until the
            // name matches.
            for (group = (CacheNode2) hardCache.findFirst(key); group != null && !group.name.equals(entry.groupName); group = (CacheNode2) hardCache.nextValue((short) -389)) {
            }
            if (group == null) {
                // Falls back to softCache; a hit with a different name is discarded and a new
                // group is made. Either way the result is put into hardCache, so later entries of
                // the same name reuse it.
                group = (CacheNode2) softCache.get(key);
                if (null != group && !group.name.equals(entry.groupName)) {
                    group = null;
                }
                if (null == group) {
                    group = new CacheNode2(entry.groupName);
                }
                hardCache.put(group, key);
                altEntryCount -= 1697745551;
            }
        }

        // The group is queued only when addEntry reports true.
        boolean itemCount = group.addEntry(entry, (byte) 0);

        if (itemCount) {
            GroupQueue.enqueue(group, -672038620);

        }
    }

    static String getLevelColorTag(int level1, int level2) {
        // Bands by diff = level2 - level1: -10 or less, -9 to -7, -6 to -4, -3 to -1, then 0, 1 to
        // 3, 4 to 6, 7 to 9, 10 or more. Example: level1 50, level2 44 gives -6, which falls in
        // the -6 to -4 band.
        int diff = level2 - level1;
        if (diff < -9) {
            return ColourCode.toColourTag(16711680, 532617862);
        }
        if (diff < -6) {
            return ColourCode.toColourTag(16723968, 1712206012);
        }
        if (diff < -3) {
            return ColourCode.toColourTag(16740352, -400838641);
        }
        if (diff < 0) {
            return ColourCode.toColourTag(16756736, 2001218985);
        }
        if (diff > 9) {
            return ColourCode.toColourTag(65280, -14515746);
        }
        if (diff > 6) {
            return ColourCode.toColourTag(4259584, -328787044);
        }
        if (diff > 3) {
            return ColourCode.toColourTag(8453888, -292534517);
        }
        if (diff > 0) {
            return ColourCode.toColourTag(12648192, -100173830);
        }

        // Reached only when both levels are equal.
        return ColourCode.toColourTag(16776960, 514021170);
    }

    static boolean isEnabled() {
        return Flags.isSet(Settings2.menuSettings.useSlot, (byte) 0);
    }

    static boolean isWidgetVisibleA(IdMatchPredicate predicate, PacketSource widget) {
        // False for a null predicate; the three variants differ only in the last argument.
        return null != predicate && predicate.matches(widget, client.viewportId, -1893856579 * client.eventCount, WidgetState.cacheSlot, 1954571110);
    }

    static boolean isWidgetVisibleB(IdMatchPredicate predicate, PacketSource widget) {
        return null != predicate && predicate.matches(widget, client.viewportId, -1893856579 * client.eventCount, WidgetState.cacheSlot, 1901906925);
    }

    static boolean isWidgetVisibleC(IdMatchPredicate predicate, PacketSource widget) {
        return null != predicate && predicate.matches(widget, client.viewportId, -1893856579 * client.eventCount, WidgetState.cacheSlot, 2073838224);
    }

    static void initSelectedEntry() {
        firstMenuEntry = new PackageEntry(ConfigKeys.menuLabel.getText(client.language, 901818006), "", client.otherIndex * 343772343, 1006, -1, 0L, 0, 0, true, false, 0L, true);
    }

    static void handleInput() {
        // Input is handled only while the scaled pendingCount is negative.
        if (-297019945 * client.activeInterfaceId >= 0) {
            return;
        }
        ArchiveEntry font_plain12 = ScriptHandler.getMenuFont(-1838652867);
        if (!altLayout) {
            // altMode is kept as is while altLayout is on. Otherwise it turns on when a
            // cellSpacing limit is set (not -1) and the entry count reaches it, or when the header
            // (26 compact, 22 otherwise) plus all rows is taller than the available size.
            altMode = -1 != 1595762167 * cellSpacing && 1319378955 * entryCount >= cellSpacing * 1595762167 || (compactLayout ? 26 : 22) + entryCount * 1319378955 * (menuX * 1518113259) > -1922042493 * UiState.size;
        }
        primaryEntries.clear((byte) -64);
        secondaryEntries.clear((byte) -64);
        for (
                PackageEntry packageEntry = (PackageEntry) entries.takeNextNode((short) -2695);
                null != packageEntry;
                packageEntry = (PackageEntry) entries.pollCursor((byte) -93)) {
            int action = packageEntry.index * -159648571;
            if (action < 1000) {
                packageEntry.clearState((short) -17445);
                // These actions are moved after all other entries; relative order inside each list
                // is kept. Entries with action 1000 or above go into neither list.
                if (action == 59 || action == 2 || action == 8 || action == 17 || action == 15 || action == 16 || action == 58) {
                    secondaryEntries.addLast(packageEntry, (byte) 3);
                } else {
                    primaryEntries.addLast(packageEntry, (byte) 3);
                }
            }
        }
        primaryEntries.transferTo(entries, 588137294);
        secondaryEntries.transferTo(entries, 588137294);

        // With one entry or none, all three shortcuts are cleared. The selected entry is the one
        // after activeEntry and exists only with more than two entries.
        if (entryCount * 1319378955 > 1) {
            // In legacy mode with more than two entries the left-click shortcut skips the first
            // entry and uses the second.
            if (LocModel.isLegacyMode(-2068634967) && entryCount * 1319378955 > 2) {
                ViewHandler.spriteCache = (PackageEntry) entries.head.next.next;
            } else {
                ViewHandler.spriteCache = (PackageEntry) entries.head.next;
            }
            activeEntry = (PackageEntry) entries.head.next;
            if (1319378955 * entryCount > 2) {
                SelectedItem.selected = (PackageEntry) activeEntry.next;
            } else {
                SelectedItem.selected = null;
            }

        } else {
            ViewHandler.spriteCache = null;
            activeEntry = null;
            SelectedItem.selected = null;
        }

        PacketSource widget = (PacketSource) client.hoveredWidget.get((short) 14822);
        int mouseX;
        int mouseY;
        // The hovered widget's position is preferred; the overlay position is used only when
        // nothing is hovered.
        if (widget != null) {
            mouseX = widget.getX(1135206204);
            mouseY = widget.getY(1282014226);
        } else {
            mouseX = ConfigDefinition.overlayCache.getX(243669247);
            mouseY = ConfigDefinition.overlayCache.getY(-337573434);
        }

        if (altLayout) {
            if (Timer.checkWidgetVisible(Settings2.menuSettings.walkSlot, widget, 65280)) {
                if (activeTarget != null && mouseX >= -1732041205 * ViewConfig.startX && mouseX <= -1417185013 * ClientScriptOps.sceneCounter + -1732041205 * ViewConfig.startX
                        && mouseY >= SettingsView.lastIndex * 597047719 && mouseY <= SettingsView.lastIndex * 597047719 + TransformedEntity.instanceCount * 555924119) {
                    // click inside the open sub-menu
                    int index = -1;
                    // No break here, so if rows overlapped the last matching row would win; the
                    // altMode loops below stop at the first match.
                    for (int currentIndex = 0; currentIndex < activeTarget.size * 1904579651; ++currentIndex) {
                        if (compactLayout) {
                            // Compact rows start 20 below the top plus font ascent plus 1; the hit
                            // band runs from just above the ascent to the descent, both ends
                            // exclusive.
                            int y2 = currentIndex * (menuX * 1518113259) + (20 + SettingsView.lastIndex * 597047719 + -170800249 * font_plain12.ascent + 1);
                            if (mouseY > y2 - -170800249 * font_plain12.ascent - 1 && mouseY < 1785656317 * font_plain12.descent + y2) {
                                index = currentIndex;
                            }
                        } else {
                            // Non-compact row baseline is the menu top plus 31 plus row times row
                            // height. A hit needs y strictly between baseline-13 and baseline+3.
                            // Example: top 100, row 0 gives baseline 131 and hits on 119 through
                            // 133.
                            int y2 = 1518113259 * menuX * currentIndex + (597047719 * SettingsView.lastIndex + 31);
                            if (mouseY > y2 - 13 && mouseY < y2 + 3) {
                                index = currentIndex;
                            }
                        }
                    }
                    if (-1 != index) {
                        int currentIndex2 = 0;
                        NodeIter iter = new NodeIter(activeTarget.members);
                        for (PackageEntry packageEntry = (PackageEntry) iter.first(-1826124742); packageEntry != null; packageEntry = (PackageEntry) iter.next()) {
                            if (currentIndex2 == index) {
                                BitMask.handleMenuAction(packageEntry, mouseX, mouseY, true, (byte) -108);
                                break;
                            }
                            ++currentIndex2;
                        }
                    }
                    FrameSequence.resetState((byte) 117);
                } else if (mouseX >= MenuRefresh.originX * -721971241 && mouseX <= 1392218829 * MenuMetrics.width + MenuRefresh.originX * -721971241
                        && mouseY >= ScriptOpcodes2.counter * 2006302421 && mouseY <= EntityLocation.sharedCounter * -524874939 + ScriptOpcodes2.counter * 2006302421) {
                    if (altMode) {
                        int index = -1;
                        for (int currentIndex = 0; currentIndex < altEntryCount * 535669649; ++currentIndex) {
                            if (compactLayout) {
                                int y2 = 1518113259 * menuX * currentIndex + (1 + (-170800249 * font_plain12.ascent + (20 + ScriptOpcodes2.counter * 2006302421)));
                                if (mouseY > y2 - -170800249 * font_plain12.ascent - 1 && mouseY < y2 + 1785656317 * font_plain12.descent) {
                                    index = currentIndex;
                                    break;
                                }
                            } else {
                                int y2 = menuX * 1518113259 * currentIndex + (ScriptOpcodes2.counter * 2006302421 + 31);
                                if (mouseY > y2 - 13 && mouseY < y2 + 3) {
                                    index = currentIndex;
                                    break;
                                }
                            }
                        }
                        if (index != -1) {
                            int currentIndex2 = 0;
                            NodeIter iter = new NodeIter(groupList);
                            for (CacheNode2 cacheNode = (CacheNode2) iter.first(1271741062); null != cacheNode; cacheNode = (CacheNode2) iter.next()) {
                                if (index == currentIndex2) {
                                    // A grouped row acts on the first member of its group.
                                    BitMask.handleMenuAction((PackageEntry) ((LinkedNode) cacheNode.members.head).next, mouseX, mouseY, true, (byte) -2);
                                    FrameSequence.resetState((byte) 68);
                                    return;
                                }
                                ++currentIndex2;
                            }
                        }
                        return;
                    }
                    int index = -1;
                    for (int currentIndex = 0; currentIndex < entryCount * 1319378955; ++currentIndex) {
                        if (compactLayout) {
                            // Main-menu rows are laid out bottom-up: entry i sits at visual row
                            // (count - 1 - i), so the first entry in the deque is the lowest row.
                            int y2 = 1518113259 * menuX * (1319378955 * entryCount - 1 - currentIndex) + (1 + (font_plain12.ascent * -170800249 + (ScriptOpcodes2.counter * 2006302421 + 20)));
                            if (mouseY > y2 - font_plain12.ascent * -170800249 - 1 && mouseY < y2 + font_plain12.descent * 1785656317) {
                                index = currentIndex;
                            }
                        } else {
                            int y2 = 31 + ScriptOpcodes2.counter * 2006302421 + (1319378955 * entryCount - 1 - currentIndex) * (1518113259 * menuX);
                            if (mouseY > y2 - 13 && mouseY < 3 + y2) {
                                index = currentIndex;
                            }
                        }
                    }
                    if (index != -1) {
                        int currentIndex = 0;
                        LinkedIter iter = new LinkedIter(entries);
                        for (PackageEntry packageEntry = (PackageEntry) iter.first(1896511401); null != packageEntry; packageEntry = (PackageEntry) iter.next()) {
                            if (index == currentIndex) {
                                BitMask.handleMenuAction(packageEntry, mouseX, mouseY, true, (byte) -10);

                                break;
                            }
                            ++currentIndex;
                        }
                    }
                    FrameSequence.resetState((byte) 64);
                }
            } else {
                int index = 0;
                if (null != activeTarget) {
                    // Outside a click, the pointer may stray 10 pixels past the sub-menu before it
                    // is closed.
                    if (mouseX >= ViewConfig.startX * -1732041205 - 10 && mouseX <= 10 + (-1732041205 * ViewConfig.startX + ClientScriptOps.sceneCounter * -1417185013)
                            && mouseY >= SettingsView.lastIndex * 597047719 - 10 && mouseY <= 10 + (SettingsView.lastIndex * 597047719 + 555924119 * TransformedEntity.instanceCount)) {
                        index = 1;
                    } else {
                        MenuReset.reset((byte) -35);
                    }
                }
                if (index == 0) {
                    // Same 10-pixel tolerance for the main menu; leaving it resets the menu.
                    if (mouseX >= MenuRefresh.originX * -721971241 - 10 && mouseX <= 10 + (1392218829 * MenuMetrics.width + -721971241 * MenuRefresh.originX)
                            && mouseY >= ScriptOpcodes2.counter * 2006302421 - 10 && mouseY <= 10 + (EntityLocation.sharedCounter * -524874939 + 2006302421 * ScriptOpcodes2.counter)) {
                        if (altMode) {
                            int y1 = -1;
                            int y3 = -1;
                            for (int rowIndex = 0; rowIndex < 535669649 * altEntryCount; ++rowIndex) {
                                if (compactLayout) {
                                    int y2 = rowIndex * (menuX * 1518113259) + (-170800249 * font_plain12.ascent + (2006302421 * ScriptOpcodes2.counter + 20) + 1);
                                    if (mouseY > y2 - -170800249 * font_plain12.ascent - 1 && mouseY < y2 + font_plain12.descent * 1785656317) {
                                        y1 = rowIndex;
                                        y3 = y2 - font_plain12.ascent * -170800249 - 1;
                                        break;
                                    }
                                } else {
                                    int y2 = ScriptOpcodes2.counter * 2006302421 + 31 + 1518113259 * menuX * rowIndex;
                                    if (mouseY > y2 - 13 && mouseY < y2 + 3) {
                                        y1 = rowIndex;
                                        y3 = y2 - 13;
                                        break;
                                    }
                                }
                            }
                            if (-1 != y1) {
                                int currentIndex = 0;
                                NodeIter iter = new NodeIter(groupList);
                                for (CacheNode2 cacheNode = (CacheNode2) iter.first(-2049377053); null != cacheNode; cacheNode = (CacheNode2) iter.next()) {
                                    if (y1 == currentIndex) {
                                        // Only groups with more than one member start a drag, and
                                        // the drag is given the top edge of the hit row.
                                        if (1904579651 * cacheNode.size > 1) {
                                            ItemDragger.startDrag(cacheNode, y3, (byte) -21);
                                        }

                                        return;
                                    }
                                    ++currentIndex;
                                }
                                // In altMode a press on the main menu never falls through to the
                                // reset below.
                                return;
                            } else {
                                return;
                            }
                        }
                    } else {
                        FrameSequence.resetState((byte) 122);
                    }
                }
            }

        } else {
            boolean left_retarded = Timer.checkWidgetVisible(Settings2.menuSettings.lookSlot, widget, 65280);
            boolean right_retarded = Timer.checkWidgetVisible(Settings2.menuSettings.examineSlot, widget, 65280);
            boolean second_retarded = Timer.checkWidgetVisible(Settings2.menuSettings.attackSlot, widget, 65280);
            // A look or examine press is treated as an open-menu press when onState is 1 with more
            // than two entries, or when checkPendingState reports true.
            if ((left_retarded || right_retarded) && (client.modeFlag * 637142893 == 1 && entryCount * 1319378955 > 2 || RecordBase.checkPendingState(-1174492114))) {
                second_retarded = true;
            }

            if (second_retarded && entryCount * 1319378955 > 0) {
                // The menu opens only when nothing is pending; otherwise only counter is set.
                if (client.pendingTarget == null && 0 == -214904761 * client.pendingCounter) {
                    BaseHandler.handleClick(mouseX, mouseY, 1095168332);

                } else {
                    counter = 1142138818;
                }
            } else if (right_retarded) {
                if (SelectedItem.selected != null) {
                    BitMask.handleMenuAction(SelectedItem.selected, mouseX, mouseY, false, (byte) -117);
                }
            } else if (left_retarded) {
                if (null != ViewHandler.spriteCache) {
                    boolean hasPending = null != client.pendingTarget || client.pendingCounter * -214904761 > 0;
                    // While a target or clicks are pending the left-click entry is stored instead
                    // of run.
                    if (hasPending) {

                        counter = -1576414239;
                        RotationAnimation.sharedSampler = ViewHandler.spriteCache;

                    } else {

                        BitMask.handleMenuAction(ViewHandler.spriteCache, mouseX, mouseY, false, (byte) -124);
                    }
                } else if (client.hasInterfaceTarget) {
                    SpawnGroup.resetPendingAction(259713627);
                }
            }

            // Runs after every branch: once nothing is pending, counter and the stored entry are
            // cleared, so a deferred entry lasts only while something is pending.
            if (client.pendingTarget == null && (-214904761 * client.pendingCounter) == 0) {

                counter = 0;
                RotationAnimation.sharedSampler = null;
            }

        }
    }
}
