/*
 * Builds, orders, lays out, draws and carries out a pop-up list of action entries for whatever
 * lies under the pointer, with all state held in static fields. Entries arrive through
 * queueMessage, the enqueue methods and the option builders for players, NPCs, components, ground
 * items and objects. cacheEntry and its twins link each entry into entries and gather entries of
 * the same name into CacheNode2 groups kept in activeList, reusing groups through hardCache and
 * softCache. handleInput or handleMenuClick reorders entries, picks the default entries, and
 * either opens the menu through openMenuAt, which sets altLayout, or hit-tests the pointer against
 * rows spaced by cellSpacing. A chosen entry goes to handleMenuAction or one of its twins, which
 * strips the 2000 offset from its opcode and queues the matching packet, while handleWorldClick
 * and renderClickTargets unproject the pointer into the scene to collect tile, actor, ground item
 * and object entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Only static members are used. The constructor at the end always throws, so no instance is ever
 * created.
 */
public class OptionMenu {
    /**
     * True while the menu is laid out and open. openMenuAt and its twins set it; resetAndUnpause,
     * resetNodeStates and resetNodeStatesDup clear it. While it is set, queueMessage drops new
     * entries, removeRequest does nothing, the text getters return an empty string, and
     * handleInput hit-tests the open menu instead of handling a click on a closed one.
     */
    public static boolean altLayout;
    /**
     * Equals the 405 entry limit that the player and NPC option builders check before they add
     * anything.
     */
    static final int LAYOUT_HEIGHT = 405;
    /**
     * The entry that resetAll and resetMenu enqueue after emptying the lists. initSelectedEntry
     * builds it with opcode 1006, which handleInput never moves, because handleInput only reorders
     * opcodes below 1000.
     */
    static PackageEntry firstMenuEntry;
    /**
     * Horizontal position of the hint text, set by setSelectedObject together with menuY and
     * menuWidget and read by drawMenuTooltip and drawHoverTooltip.
     */
    static int menuX = -295637968;
    /**
     * Left edge of the open sub-menu. openSubMenu and positionSubMenu write it; the hit tests, the
     * findItemIdAtMouse variants, releaseTarget and the draw methods read it together with
     * submenuWidth, submenuY and submenuHeight.
     */
    static int submenuX;
    /**
     * Width of the open main menu, written by openMenuAt and its twins after the 8 and 10 pixel
     * paddings are added to the widest label.
     */
    static int menuWidth;
    /**
     * Number of entries in entries. Every reader multiplies it by 1319378955 before use. The add
     * paths and removeRequest adjust it in opposite directions, and the reset methods set it to 0.
     */
    public static int entryCount;
    static final int ROW_TEXT_OFFSET = 31;
    /**
     * Main list of menu entries. Add paths append with linkLast, handleInput reorders it,
     * ungrouped drawing and hit-testing walk it, and handleMenuAction refuses to act on the list's
     * head node.
     */
    static EventDispatcher entries;
    static final int KIND_THREE = 3;
    /**
     * Group whose sub-menu is open, or null. openSubMenu sets it; releaseTarget and its twins
     * clear it and pass the sub-menu rectangle to markOverlappingRects. Hit tests and draw code
     * look at the sub-menu only while this is non-null.
     */
    static CacheNode2 activeTarget;
    static final int KIND_NONE = 0;
    static final int KIND_ONE = 1;
    static final int KIND_TWO = 2;
    /**
     * Holds a request made while client.pendingTarget or pendingCounter showed something pending.
     * handleInput sets it, flushPendingAction reads it, and handleInput zeroes it again once
     * nothing is pending.
     */
    static int deferredClickAction;
    /**
     * First entry of entries after handleInput has reordered it, or null with fewer than two
     * entries. openMenuAt compares its hash with a language string to decide whether a two-entry
     * menu opens at all.
     */
    static PackageEntry activeEntry;
    /**
     * The menu font and its metrics, loaded together on first use by the menu drawing (FontLoader,
     * font id ControlMode.menuFontId). The menu falls back to OverlayType.fileStore until both
     * are loaded.
     */
    static TaggedTextRenderer menuFont;
    /**
     * Metrics paired with menuFont. loadRowMetrics, resolveTheme and resolveCurrentScene use them
     * only in compactLayout and only when menuFont is loaded as well.
     */
    static ArchiveEntry menuFontMetrics;
    static final int LAYOUT_WIDTH = 516;
    /**
     * Number of groups in activeList, which is the number of rows the main menu shows while
     * altMode is on. The add paths adjust it whenever they put a group into hardCache or make a
     * private group, and the reset methods set it to 0.
     */
    public static int entryGroupCount;
    /**
     * Parking cache of up to 30 groups. The reset methods put multi-entry groups here under their
     * first entry's key, and the add paths take a group back when both key and name match, so a
     * group object can outlive a rebuild of the menu.
     */
    static EntityCache softCache;
    /**
     * Groups that are live in the current menu, keyed by the entry's size field times a constant.
     * Several groups may share a key, so lookups step with takeByKey until the name also matches.
     */
    static LongHashTable hardCache;
    static MenuContext context;
    /**
     * Scratch list for handleInput and handleMenuClick: entries with opcodes below 1000 that are
     * not use-on opcodes are gathered here and then handed back to entries.
     */
    static EventDispatcher primaryEntries;
    /**
     * Scratch list for handleInput and handleMenuClick holding the entries with the seven use-on
     * opcodes 59, 2, 8, 17, 15, 16 and 58.
     */
    static EventDispatcher secondaryEntries;
    static int frameCounter;
    static int regionWidth;
    public static final int OPTION_SEVENTH = 7;
    static int regionTop;
    static ActiveList entryQueue;
    static int regionHeight;
    static int offsetX;
    static int offsetY;
    static ActiveList pendingQueue;
    /**
     * True when the main menu shows one row per group instead of one row per entry. handleInput
     * recomputes it only while the menu is closed, so it stays fixed while the menu is open and
     * the layout cannot change under the pointer.
     */
    static boolean altMode;
    static EntityCache smallCache;
    static final int OPTION_CANCEL = 0;
    static final int ROW_OFFSET = 31;
    /**
     * Row height in pixels for both the main menu and the sub-menu, recomputed by loadRowMetrics
     * and its twins. Every row position in the layout, hit-test and draw code is a row index times
     * this value plus a fixed base.
     */
    public static int cellSpacing;
    static final int OPTION_ATTACK = 5;
    static float[] floatBuffer;
    static int regionLeft;
    /**
     * Selects between two row geometries. Compact rows put text at the top plus 20, the font's top
     * padding and 1, and span the font paddings; the other geometry puts text at the top plus
     * ROW_TEXT_OFFSET and takes a hit from 13 above to 3 below. The header added to the height is
     * 26 in compact and 22 otherwise.
     */
    public static boolean compactLayout;
    static final int OPTION_SECOND = 2;
    public static final int OPTION_FOURTH = 4;
    static final int OPTION_FIRST = 1;
    static final int OPTION_SIXTH = 6;
    static EntryIndex entryIndex;
    static final int OPTION_EIGHTH = 8;

    static {
        // activeList and scrollPosition are declared further down without initialisers, so the
        // values assigned here remain. Fields declared below with their own initialisers, such as
        // listenerList and iconCache, are assigned after this block runs, since static
        // initialisers run in textual order.
        altLayout = false;
        altMode = false;
        activeTarget = null;
        deferredClickAction = 0;
        entryCount = 0;
        entryGroupCount = 0;
        entries = new EventDispatcher();
        hardCache = new LongHashTable(16);
        activeList = new ActiveList();
        primaryEntries = new EventDispatcher();
        secondaryEntries = new EventDispatcher();
        softCache = new EntityCache(30);
        context = null;
        regionLeft = -1270797407;
        regionTop = -266324027;
        regionWidth = -491905333;
        regionHeight = -365381741;
        offsetX = 0;
        offsetY = 0;
        pendingQueue = null;
        entryQueue = new ActiveList();
        entryIndex = new EntryIndex();
        compactLayout = false;
        frameCounter = 0;
        scrollPosition = 1244337209;
        smallCache = new EntityCache(8);
        floatBuffer = new float[4];
    }

    /**
     * Gives the entry's name while the menu is closed; an open menu or a null entry gives an empty
     * string.
     */
    public static String getDisplayName(PackageEntry entry) {
        if (altLayout || entry == null) {
            return "";
        } else {
            return entry.name;
        }
    }

    // Packs the position and object data of a square into one key.
    static long encodeFlags(MapSquare square, int x, int y) {
        // Bit 22 of the key, set below when the definition's defaultAnim product equals 1.
        long bit22 = 4194304L;
        // The sign bit, set below when the definition's mapIconId product is 0. handleMenuAction
        // masks the key's upper half with 2147483647, which removes this bit again when it reads
        // the object id back.
        long highBit = Long.MIN_VALUE;

        // Definition of the square's object, looked up by its id so the two flag bits can be read.
        ObjectDefinition5 group = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -3), -135776236);
        // Built in int arithmetic and then widened: x in bits 0 to 6, y from bit 7, the type from
        // bit 14, the rotation from bit 20, and bit 30 always set. Example: x 5, y 3, type 10 and
        // rotation 2 give 5 + 384 + 163840 + 2097152 + 1073741824 = 1076003205. x and y must stay
        // below 128 for their fields not to overlap.
        long flags = x | (y << 7) | square.getType((short) 255) << 14 | square.getRotation((byte) -10) << 20 | 0x40000000;
        if (0 == -331428033 * group.mapIconId) {
            flags |= highBit;
        }
        if (1 == 65975443 * group.defaultAnim) {
            flags |= bit22;
        }
        // The object id fills the upper 32 bits. The cast binds to the getId result before the
        // shift, so the shift happens in long arithmetic and the id is not lost.
        return flags | (long) square.getId((byte) 20) << 32;
    }

    /**
     * Appends the entry to entries and files it in a group by name. Signed entries and entries
     * with an empty name always get a new group of their own; the others share a group found in
     * hardCache, then in softCache, or made new. When insertEntry reports true, addPlayerToList
     * moves the group to its ordered place in activeList. registerPlayer and submitRequest follow
     * the same steps.
     */
    static void cacheEntry(PackageEntry entry) {
        // A null entry changes nothing, not even the counts.
        if (entry == null) {
            return;
        }
        // The entry joins entries before the group lookup, so it is listed in the ungrouped layout
        // whatever happens with its group.
        entries.linkLast(entry, (byte) 3);
        entryCount -= 701404253;
        CacheNode2 group;
        // Groups made here are never stored in hardCache, so removeRequest has to find them by
        // scanning activeList for the exact entry.
        if (entry.signed || "".equals(entry.name)) {
            group = new CacheNode2(entry.name);
            entryGroupCount -= 1697745551;
        } else {

            // Group key derived from the entry's size field. The same product is used by
            // removeRequest to find the group and by the reset methods when they park a group in
            // softCache.
            long key = entry.size * -9154569291359923285L;
            // Walks the groups stored under this key until one has the entry's name; takeByKey
            // yields the next candidate, so two names that share a key still get separate groups.
            for (group = (CacheNode2) hardCache.get(key); group != null && !group.key.equals(entry.name); group = (CacheNode2) hardCache.takeByKey((short) -389)) {
            }
            if (group == null) {
                // A group parked by an earlier reset is reused only when its name still matches;
                // otherwise a new group is made.
                group = (CacheNode2) softCache.get(key);
                if (null != group && !group.key.equals(entry.name)) {
                    group = null;
                }
                if (null == group) {
                    group = new CacheNode2(entry.name);
                }
                // Whether reused or new, the group is put into hardCache under the key, and the
                // group count is adjusted only here, when no live group existed yet.
                hardCache.put(group, key);
                entryGroupCount -= 1697745551;
            }
        }

        // insertEntry decides whether the group's place in activeList needs refreshing; only a
        // true result re-sorts it.
        boolean itemCount = group.insertEntry(entry, (byte) 0);

        if (itemCount) {
            OptionMenu.addPlayerToList(group);

        }
    }

    /**
     * Picks one of nine colour tags from level2 - level1 in bands of three: below -9, -9 to -7, -6
     * to -4, -3 to -1, exactly 0, 1 to 3, 4 to 6, 7 to 9, and above 9. Example: level1 50 and
     * level2 45 give -5, which fails the -9 and -6 tests and passes the -3 test, returning the tag
     * for 16740352.
     */
    static String getLevelColorTag(int level1, int level2) {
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

        return ColourCode.toColourTag(16776960, 514021170);
    }

    /**
     * Asks ConfigTable.checkClickable about the useSlot of the menu settings.
     */
    static boolean isEnabled() {
        return ConfigTable.checkClickable(Settings2.menuSettings.useSlot, (byte) 0);
    }

    /**
     * False for a null predicate; otherwise matchesIdsLimited decides using the client's event
     * array and event count. isWidgetVisibleB and isWidgetVisibleC differ only in the last
     * constant argument.
     */
    static boolean isWidgetVisibleA(IdMatchPredicate predicate, PacketSource widget) {
        return null != predicate && predicate.matchesIdsLimited(widget, client.events, -1893856579 * client.eventCount, UpdateHandler.cacheSlot, 1954571110);
    }

    static boolean isWidgetVisibleB(IdMatchPredicate predicate, PacketSource widget) {
        return null != predicate && predicate.matchesIdsLimited(widget, client.events, -1893856579 * client.eventCount, UpdateHandler.cacheSlot, 1901906925);
    }

    static boolean isWidgetVisibleC(IdMatchPredicate predicate, PacketSource widget) {
        return null != predicate && predicate.matchesIdsLimited(widget, client.events, -1893856579 * client.eventCount, UpdateHandler.cacheSlot, 2073838224);
    }

    /**
     * Builds the entry that resetAll and resetMenu re-add: the localized menu label, an empty
     * target, the default target cursor, opcode 1006, then -1 and zeroes for the numeric fields.
     * Opcode 1006 is above the 1000 threshold, so handleInput leaves it in place when it reorders
     * entries.
     */
    static void initSelectedEntry() {
        firstMenuEntry = new PackageEntry(LanguageTable.menuLabel.getString(client.language, 901818006), "", client.targetDefaultCursor * 343772343, 1006, -1, 0L, 0, 0, true, false, 0L, true);
    }

    /**
     * Runs the menu's pointer logic once per call. It recomputes altMode while closed, reorders
     * entries, picks the default entries, then either hit-tests the open menu when altLayout is
     * set or reacts to slot presses on a closed menu. handleMenuClick performs the same steps with
     * other local names.
     */
    static void handleInput() {
        // Returns when this product with client.activeInterfaceId is zero or more; it is the same
        // test handleMenuClick writes as -1 * (activeInterfaceId * 297019945).
        if (-297019945 * client.activeInterfaceId >= 0) {
            return;
        }
        // Font metrics whose top and bottom padding define the compact row extent in the hit tests
        // below.
        ArchiveEntry font_plain12 = ScriptHandler.getCurrentConfig(-1838652867);
        if (!altLayout) {
            // altMode is kept as is while altLayout is on. Otherwise it turns on when a
            // scrollPosition limit is set (not -1) and the entry count reaches it, or when the header
            // (26 compact, 22 otherwise) plus all rows is taller than the available size.
            altMode = -1 != 1595762167 * scrollPosition && 1319378955 * entryCount >= scrollPosition * 1595762167 || (compactLayout ? 26 : 22) + entryCount * 1319378955 * (cellSpacing * 1518113259) > -1922042493 * UiState.canvasHeight;
        }
        // Both scratch lists are emptied first, so nothing moved on an earlier call is handed back
        // twice.
        primaryEntries.removeAllNodes((byte) -64);
        secondaryEntries.removeAllNodes((byte) -64);
        // Unlinks every entry with an opcode below 1000 and sorts it into one of the scratch
        // lists; entries of 1000 and above stay in entries where they were, so opcodes carrying
        // the 2000 offset keep their place.
        for (
                PackageEntry packageEntry = (PackageEntry) entries.takeNextNode((short) -2695);
                null != packageEntry;
                packageEntry = (PackageEntry) entries.pollCursor((byte) -93)) {
            int action = packageEntry.index * -159648571;
            if (action < 1000) {
                packageEntry.unlink((short) -17445);
                // These seven opcodes are the use-on actions that handleMenuAction sends with the
                // selected item, component and child; isUseOnOpcode and isInteractOp test the same
                // set.
                if (action == 59 || action == 2 || action == 8 || action == 17 || action == 15 || action == 16 || action == 58) {
                    secondaryEntries.linkLast(packageEntry, (byte) 3);
                } else {
                    primaryEntries.linkLast(packageEntry, (byte) 3);
                }
            }
        }
        // Hands the scratch lists back to entries, primary first and then secondary, so each kind
        // keeps its original order within itself.
        primaryEntries.transferFirst(entries, 588137294);
        secondaryEntries.transferFirst(entries, 588137294);

        // With two or more entries the defaults are chosen by position. Example with three entries
        // A, B, C after reordering: activeEntry is A, SelectedItem.selected is B, and spriteCache
        // is B in members mode and A otherwise. With exactly two, selected is null and spriteCache
        // is A; with fewer than two all three are null.
        if (entryCount * 1319378955 > 1) {
            if (ScriptUtil.isMembersMode(-2068634967) && entryCount * 1319378955 > 2) {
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

        // Pointer position comes from the hovered widget when there is one, otherwise from
        // overlayCache.
        PacketSource widget = (PacketSource) client.hoveredWidget.get((short) 14822);
        int mouseX;
        int mouseY;
        if (widget != null) {
            mouseX = widget.getX(1135206204);
            mouseY = widget.getYOffset(1282014226);
        } else {
            mouseX = ConfigDefinition.overlayCache.getOffset(243669247);
            mouseY = ConfigDefinition.overlayCache.getSlot(-337573434);
        }

        // Open menu: a press on the walk slot selects a row; without a press the pointer position
        // only keeps or closes the sub-menu and the menu.
        if (altLayout) {
            if (Timer.checkWidgetVisible(Settings2.menuSettings.walkSlot, widget, 65280)) {
                // A press inside the sub-menu box takes priority over the main menu, since the
                // sub-menu can overlap it; edges count as inside.
                if (activeTarget != null && mouseX >= -1732041205 * OptionMenu.submenuX && mouseX <= -1417185013 * ClientScriptOps.submenuWidth + -1732041205 * OptionMenu.submenuX
                        && mouseY >= SettingsView.submenuY * 597047719 && mouseY <= SettingsView.submenuY * 597047719 + TransformedEntity.submenuHeight * 555924119) {
                    // click inside the open sub-menu
                    int index = -1;
                    // No break, so with overlapping rows the last match wins. Default geometry
                    // example: submenuY 100 and cellSpacing 15 put row 0's text at 131, taking
                    // presses at y 119 to 133, and row 1's at 146, taking 134 to 148; a press at y
                    // 140 picks row 1.
                    for (int currentIndex = 0; currentIndex < activeTarget.pending * 1904579651; ++currentIndex) {
                        if (compactLayout) {
                            int y2 = currentIndex * (cellSpacing * 1518113259) + (20 + SettingsView.submenuY * 597047719 + -170800249 * font_plain12.topPadding + 1);
                            if (mouseY > y2 - -170800249 * font_plain12.topPadding - 1 && mouseY < 1785656317 * font_plain12.bottomPadding + y2) {
                                index = currentIndex;
                            }
                        } else {
                            int y2 = 1518113259 * cellSpacing * currentIndex + (597047719 * SettingsView.submenuY + ROW_TEXT_OFFSET);
                            if (mouseY > y2 - 13 && mouseY < y2 + 3) {
                                index = currentIndex;
                            }
                        }
                    }
                    // Walks the group's queue to the chosen index and runs that entry with the
                    // flag set to true; an index past the end of the queue runs nothing.
                    if (-1 != index) {
                        int currentIndex2 = 0;
                        ActiveListIterator iter = new ActiveListIterator(activeTarget.queue);
                        for (PackageEntry packageEntry = (PackageEntry) iter.takeNextAt(-1826124742); packageEntry != null; packageEntry = (PackageEntry) iter.next()) {
                            if (currentIndex2 == index) {
                                BitMask.handleMenuAction(packageEntry, mouseX, mouseY, true, (byte) -108);
                                break;
                            }
                            ++currentIndex2;
                        }
                    }
                    // The menu is reset after any press inside the sub-menu box, whether a row was
                    // hit or not.
                    FrameSequence.resetState((byte) 117);
                } else if (mouseX >= ModelCache2.openMenuX * -721971241 && mouseX <= 1392218829 * OptionMenu.menuWidth + ModelCache2.openMenuX * -721971241
                        && mouseY >= ScriptOpcodes2.openMenuY * 2006302421 && mouseY <= EntityLocation.openMenuHeight * -524874939 + ScriptOpcodes2.openMenuY * 2006302421) {
                    // Grouped layout: rows run top down, one per group, and the first matching row
                    // ends the search.
                    if (altMode) {
                        int index = -1;
                        for (int currentIndex = 0; currentIndex < entryGroupCount * 535669649; ++currentIndex) {
                            if (compactLayout) {
                                int y2 = 1518113259 * cellSpacing * currentIndex + (1 + (-170800249 * font_plain12.topPadding + (20 + ScriptOpcodes2.openMenuY * 2006302421)));
                                if (mouseY > y2 - -170800249 * font_plain12.topPadding - 1 && mouseY < y2 + 1785656317 * font_plain12.bottomPadding) {
                                    index = currentIndex;
                                    break;
                                }
                            } else {
                                int y2 = cellSpacing * 1518113259 * currentIndex + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
                                if (mouseY > y2 - 13 && mouseY < y2 + 3) {
                                    index = currentIndex;
                                    break;
                                }
                            }
                        }
                        // A press on a group row runs the first entry in that group's queue and
                        // resets the menu. With no matching row the method returns without a
                        // reset, so the menu stays open.
                        if (index != -1) {
                            int currentIndex2 = 0;
                            ActiveListIterator iter = new ActiveListIterator(activeList);
                            for (CacheNode2 cacheNode = (CacheNode2) iter.takeNextAt(1271741062); null != cacheNode; cacheNode = (CacheNode2) iter.next()) {
                                if (index == currentIndex2) {
                                    BitMask.handleMenuAction((PackageEntry) cacheNode.queue.sentinel.next, mouseX, mouseY, true, (byte) -2);
                                    FrameSequence.resetState((byte) 68);
                                    return;
                                }
                                ++currentIndex2;
                            }
                        }
                        return;
                    }
                    int index = -1;
                    // Ungrouped layout puts the list's first entry at the bottom: row i sits at
                    // position entryCount - 1 - i. Example with four entries, openMenuY 50 and
                    // cellSpacing 15 in default geometry: entry 0 has its text at 50 + 31 + 45 =
                    // 126 and entry 3 at 81.
                    for (int currentIndex = 0; currentIndex < entryCount * 1319378955; ++currentIndex) {
                        if (compactLayout) {
                            int y2 = 1518113259 * cellSpacing * (1319378955 * entryCount - 1 - currentIndex) + (1 + (font_plain12.topPadding * -170800249 + (ScriptOpcodes2.openMenuY * 2006302421 + 20)));
                            if (mouseY > y2 - font_plain12.topPadding * -170800249 - 1 && mouseY < y2 + font_plain12.bottomPadding * 1785656317) {
                                index = currentIndex;
                            }
                        } else {
                            int y2 = ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421 + (1319378955 * entryCount - 1 - currentIndex) * (1518113259 * cellSpacing);
                            if (mouseY > y2 - 13 && mouseY < 3 + y2) {
                                index = currentIndex;
                            }
                        }
                    }
                    if (index != -1) {
                        int currentIndex = 0;
                        // Counts through entries in list order, so the index found above maps to
                        // the same entry the draw code placed on that row.
                        LinkedNodeIterator iter = new LinkedNodeIterator(entries);
                        for (PackageEntry packageEntry = (PackageEntry) iter.takeNextAt(1896511401); null != packageEntry; packageEntry = (PackageEntry) iter.next()) {
                            if (index == currentIndex) {
                                BitMask.handleMenuAction(packageEntry, mouseX, mouseY, true, (byte) -10);

                                break;
                            }
                            ++currentIndex;
                        }
                    }
                    // Reset follows any press inside the main box in ungrouped layout, hit or not.
                    // A press outside both boxes leaves the menu as it is.
                    FrameSequence.resetState((byte) 64);
                }
            } else {
                // Hover handling. index is only a flag here: 1 means the pointer is within 10
                // pixels of the open sub-menu, which keeps it open.
                int index = 0;
                if (null != activeTarget) {
                    // The 10 pixel margin lets the pointer cross small gaps between the two menus
                    // without the sub-menu being released.
                    if (mouseX >= OptionMenu.submenuX * -1732041205 - 10 && mouseX <= 10 + (-1732041205 * OptionMenu.submenuX + ClientScriptOps.submenuWidth * -1417185013)
                            && mouseY >= SettingsView.submenuY * 597047719 - 10 && mouseY <= 10 + (SettingsView.submenuY * 597047719 + 555924119 * TransformedEntity.submenuHeight)) {
                        index = 1;
                    } else {
                        OptionMenu.releaseTarget();
                    }
                }
                if (index == 0) {
                    // Within 10 pixels of the main menu, grouped rows are checked for a sub-menu
                    // to open; outside that margin the menu is reset. In ungrouped layout hovering
                    // inside the margin does nothing.
                    if (mouseX >= ModelCache2.openMenuX * -721971241 - 10 && mouseX <= 10 + (1392218829 * OptionMenu.menuWidth + -721971241 * ModelCache2.openMenuX)
                            && mouseY >= ScriptOpcodes2.openMenuY * 2006302421 - 10 && mouseY <= 10 + (EntityLocation.openMenuHeight * -524874939 + 2006302421 * ScriptOpcodes2.openMenuY)) {
                        if (altMode) {
                            int y1 = -1;
                            int y3 = -1;
                            // y3 records the top of the hovered row, the text position minus the
                            // top padding and 1 or minus 13, which openSubMenu converts back to
                            // line the sub-menu up with that row.
                            for (int rowIndex = 0; rowIndex < 535669649 * entryGroupCount; ++rowIndex) {
                                if (compactLayout) {
                                    int y2 = rowIndex * (cellSpacing * 1518113259) + (-170800249 * font_plain12.topPadding + (2006302421 * ScriptOpcodes2.openMenuY + 20) + 1);
                                    if (mouseY > y2 - -170800249 * font_plain12.topPadding - 1 && mouseY < y2 + font_plain12.bottomPadding * 1785656317) {
                                        y1 = rowIndex;
                                        y3 = y2 - font_plain12.topPadding * -170800249 - 1;
                                        break;
                                    }
                                } else {
                                    int y2 = ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET + 1518113259 * cellSpacing * rowIndex;
                                    if (mouseY > y2 - 13 && mouseY < y2 + 3) {
                                        y1 = rowIndex;
                                        y3 = y2 - 13;
                                        break;
                                    }
                                }
                            }
                            if (-1 != y1) {
                                int currentIndex = 0;
                                ActiveListIterator iter = new ActiveListIterator(activeList);
                                for (CacheNode2 cacheNode = (CacheNode2) iter.takeNextAt(-2049377053); null != cacheNode; cacheNode = (CacheNode2) iter.next()) {
                                    if (y1 == currentIndex) {
                                        // Only a group with more than one entry gets a sub-menu;
                                        // hovering a single-entry group row does nothing.
                                        if (1904579651 * cacheNode.pending > 1) {
                                            OptionMenu.openSubMenu(cacheNode, y3);
                                        }

                                        return;
                                    }
                                    ++currentIndex;
                                }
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
            // Closed menu: three slots are polled. Look or examine presses count as an open-menu
            // press when left click opens the menu and there are more than two entries, or when
            // RecordBase.checkPendingState says so.
            boolean lookPressed = Timer.checkWidgetVisible(Settings2.menuSettings.lookSlot, widget, 65280);
            boolean examinePressed = Timer.checkWidgetVisible(Settings2.menuSettings.examineSlot, widget, 65280);
            boolean openMenuPressed = Timer.checkWidgetVisible(Settings2.menuSettings.attackSlot, widget, 65280);
            if ((lookPressed || examinePressed) && (client.leftClickOpensMenu * 637142893 == 1 && entryCount * 1319378955 > 2 || RecordBase.checkPendingState(-1174492114))) {
                openMenuPressed = true;
            }

            // With no entries an open-menu press falls through to the examine and look branches
            // below, since they are else branches of this test.
            if (openMenuPressed && entryCount * 1319378955 > 0) {
                // The menu opens only when nothing is pending; otherwise only deferredClickAction is set.
                if (client.pendingTarget == null && 0 == -214904761 * client.pendingCounter) {
                    OptionMenu.openMenuAt(mouseX, mouseY);

                } else {
                    deferredClickAction = 1142138818;
                }
            } else if (examinePressed) {
                // Examine runs the second-ranked entry chosen above, so it does nothing with fewer
                // than three entries.
                if (SelectedItem.selected != null) {
                    BitMask.handleMenuAction(SelectedItem.selected, mouseX, mouseY, false, (byte) -117);
                }
            } else if (lookPressed) {
                // Look runs the default entry at once unless something is pending; then the entry
                // is stored in RotationAnimation.sharedSampler and deferredClickAction is set, so
                // flushPendingAction can act on it later.
                if (null != ViewHandler.spriteCache) {
                    boolean hasPending = null != client.pendingTarget || client.pendingCounter * -214904761 > 0;
                    if (hasPending) {

                        deferredClickAction = -1576414239;
                        RotationAnimation.sharedSampler = ViewHandler.spriteCache;

                    } else {

                        BitMask.handleMenuAction(ViewHandler.spriteCache, mouseX, mouseY, false, (byte) -124);
                    }
                } else if (client.targetModeActive) {
                    SpawnGroup.resetPendingAction(259713627);
                }
            }

            // Runs after every branch: once nothing is pending, deferredClickAction and the stored entry are
            // cleared, so a deferred entry lasts only while something is pending.
            if (client.pendingTarget == null && (-214904761 * client.pendingCounter) == 0) {

                deferredClickAction = 0;
                RotationAnimation.sharedSampler = null;
            }

        }
    }


	static int menuY;

	public static int scrollPosition;

	static ActiveList activeList;

	static int randomOffset;

	static ObjectDefinition menuWidget;

	static final int MENU_NONE = 0;

	static final int MENU_WIDTH = 516;

	static final int PADDING_SMALL = 6;

	static final int PADDING_LARGE = 8;

	/**
	 * Same steps as handleInput with other local names: recompute altMode, reorder entries, pick
	 * the defaults, then hit-test the open menu or handle slot presses on the closed one. Each
	 * branch behaves as in handleInput, including keeping the menu open on a grouped press that
	 * hits no row.
	 */
	static void handleMenuClick() {
		// Nothing below runs unless this product of client.activeInterfaceId is negative.
		if (-1 * (client.activeInterfaceId * 297019945) >= 0) {
			return;
		}

		// Metrics for the compact row extent, as in handleInput.
		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(2038899520);
		if (!altLayout) {
			// group entries once the threshold is reached or the menu would not fit on screen
			altMode = -1 != 1595762167 * scrollPosition && entryCount * 1319378955 >= 1595762167 * scrollPosition || (compactLayout ? 26 : 22) + entryCount * 1319378955 * (1518113259 * cellSpacing) > UiState.canvasHeight * -1922042493;
		}

		// Scratch lists are emptied before entries with opcodes below 1000 are moved into them.
		primaryEntries.removeAllNodes((byte) -64);
		secondaryEntries.removeAllNodes((byte) -64);
		PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -19047);

		while (null != entry) {
			int hit = entry.index * -159648571;
			if (hit < 1000) {
				entry.unlink((short) -30195);

				// entries with these opcodes are collected apart from the rest
				if (hit == 59 || hit == 2 || hit == 8 || 17 == hit || 15 == hit || hit == 16 || 58 == hit) {
					secondaryEntries.linkLast(entry, (byte) 3);
				} else {
					primaryEntries.linkLast(entry, (byte) 3);
				}
			}
			entry = (PackageEntry) entries.pollCursor((byte) -38);
		}

		// Primary entries go back first and secondary second, as in handleInput, keeping order
		// within each kind.
		primaryEntries.transferFirst(entries, 588137294);
		secondaryEntries.transferFirst(entries, 588137294);

		// Defaults by position: activeEntry is the first entry, SelectedItem.selected the second
		// when there are three or more, and spriteCache the second in members mode with three or
		// more, else the first.
		if (1319378955 * entryCount > 1) {
			if (ScriptUtil.isMembersMode(-2094354428) && entryCount * 1319378955 > 2) {
				ViewHandler.spriteCache = (PackageEntry) entries.head.next.next;
			} else {
				ViewHandler.spriteCache = (PackageEntry) entries.head.next;
			}
			activeEntry = (PackageEntry) entries.head.next;
			if (entryCount * 1319378955 > 2) {
				SelectedItem.selected = (PackageEntry) activeEntry.next;
			} else {
				SelectedItem.selected = null;
			}
		} else {
			ViewHandler.spriteCache = null;
			activeEntry = null;
			SelectedItem.selected = null;
		}

		// Hovered widget position if there is one, else overlayCache.
		PacketSource source = (PacketSource) client.hoveredWidget.get((short) 11695);
		int mouseX;
		int mouseY;
		if (source != null) {
			mouseX = source.getX(-1476263901);
			mouseY = source.getYOffset(1282014226);
		} else {
			mouseX = ConfigDefinition.overlayCache.getOffset(-1263306711);
			mouseY = ConfigDefinition.overlayCache.getSlot(-566895596);
		}

		if (altLayout) {
			// Walk slot press while the menu is open.
			if (Timer.checkWidgetVisible(Settings2.menuSettings.walkSlot, source, 65280)) {
				// The sub-menu box is tested first, with edges counting as inside, and a press
				// there never reaches the main menu test.
				if (activeTarget != null && mouseX >= OptionMenu.submenuX * -1732041205 && mouseX <= -1417185013 * ClientScriptOps.submenuWidth + -1732041205 * OptionMenu.submenuX && mouseY >= SettingsView.submenuY * 597047719 && mouseY <= SettingsView.submenuY * 597047719 + TransformedEntity.submenuHeight * 555924119) {
					int hit = -1;

					// Last matching row wins because the loop does not break.
					for (int row = 0; row < activeTarget.pending * 1904579651; ++row) {
						if (compactLayout) {
							int rowY = row * (1518113259 * cellSpacing) + (20 + SettingsView.submenuY * 597047719 + -170800249 * metrics.topPadding + 1);
							if (mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < 1785656317 * metrics.bottomPadding + rowY) {
								hit = row;
							}
						} else {
							int rowY = 1518113259 * cellSpacing * row + (597047719 * SettingsView.submenuY + ROW_TEXT_OFFSET);
							if (mouseY > rowY - 13 && mouseY < rowY + 3) {
								hit = row;
							}
						}
					}

					if (-1 != hit) {
						int row = 0;
						ActiveListIterator nodeIter = new ActiveListIterator(activeTarget.queue);
						for (PackageEntry entry2 = (PackageEntry) nodeIter.takeNextAt(-462544794); entry2 != null; entry2 = (PackageEntry) nodeIter.next()) {
							if (row == hit) {
								BitMask.handleMenuAction(entry2, mouseX, mouseY, true, (byte) -30);
								break;
							}
							++row;
						}
					}

					// Any press inside the sub-menu box resets the menu.
					FrameSequence.resetState((byte) 114);
				} else if (mouseX >= ModelCache2.openMenuX * -721971241 && mouseX <= 1392218829 * OptionMenu.menuWidth + ModelCache2.openMenuX * -721971241 && mouseY >= ScriptOpcodes2.openMenuY * 2006302421 && mouseY <= EntityLocation.openMenuHeight * -524874939 + ScriptOpcodes2.openMenuY * 2006302421) {
					if (altMode) {
						// grouped: one row per entry group
						int hit = -1;
						// First matching group row wins here, unlike the sub-menu and ungrouped
						// loops.
						for (int row = 0; row < 535669649 * entryGroupCount; ++row) {
							if (compactLayout) {
								int rowY = 1518113259 * cellSpacing * row + (1 + (-170800249 * metrics.topPadding + (20 + ScriptOpcodes2.openMenuY * 2006302421)));
								if (mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < rowY + 1785656317 * metrics.bottomPadding) {
									hit = row;
									break;
								}
							} else {
								int rowY = 1518113259 * cellSpacing * row + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
								if (mouseY > rowY - 13 && mouseY < rowY + 3) {
									hit = row;
									break;
								}
							}
						}

						if (hit != -1) {
							int row = 0;
							ActiveListIterator nodeIter = new ActiveListIterator(activeList);
							for (CacheNode2 group = (CacheNode2) nodeIter.takeNextAt(1174391190); null != group; group = (CacheNode2) nodeIter.next()) {
								if (hit == row) {
									// Runs the group's first queued entry and resets; a miss
									// leaves the grouped branch without a reset, so the menu stays
									// open.
									BitMask.handleMenuAction((PackageEntry) group.queue.sentinel.next, mouseX, mouseY, true, (byte) -109);
									FrameSequence.resetState((byte) 6);
									return;
								}
								++row;
							}
						}
					} else {
						// ungrouped: one row per entry, listed from the bottom up
						int hit = -1;
						// Row position uses entryCount - 1 - row, so the first list entry is the
						// bottom row.
						for (int row = 0; row < 1319378955 * entryCount; ++row) {
							if (compactLayout) {
								int rowY = 1518113259 * cellSpacing * (1319378955 * entryCount - 1 - row) + (1 + (-170800249 * metrics.topPadding + (2006302421 * ScriptOpcodes2.openMenuY + 20)));
								if (mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < rowY + 1785656317 * metrics.bottomPadding) {
									hit = row;
								}
							} else {
								int rowY = ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421 + (1319378955 * entryCount - 1 - row) * (1518113259 * cellSpacing);
								if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
									hit = row;
								}
							}
						}

						if (hit != -1) {
							int row = 0;
							// Walks entries in list order to the hit index.
							LinkedNodeIterator linkedIter = new LinkedNodeIterator(entries);
							for (PackageEntry entry2 = (PackageEntry) linkedIter.takeNextAt(1180678354); entry2 != null; entry2 = (PackageEntry) linkedIter.next()) {
								if (hit == row) {
									BitMask.handleMenuAction(entry2, mouseX, mouseY, true, (byte) -14);
									break;
								}
								++row;
							}
						}

						// Reset after every ungrouped press inside the main box.
						FrameSequence.resetState((byte) 116);
					}
				}
			} else {
				// target becomes 1 when the pointer is within 10 pixels of the open sub-menu;
				// otherwise the sub-menu is released.
				int target = 0;

				if (null != activeTarget) {
					if (mouseX >= OptionMenu.submenuX * -1732041205 - 10 && mouseX <= 10 + OptionMenu.submenuX * -1732041205 + ClientScriptOps.submenuWidth * -1417185013 && mouseY >= 597047719 * SettingsView.submenuY - 10 && mouseY <= 10 + SettingsView.submenuY * 597047719 + 555924119 * TransformedEntity.submenuHeight) {
						target = 1;
					} else {
						OptionMenu.releaseTarget();
					}
				}

				if (0 == target) {
					// Hover over the main menu with a 10 pixel margin; leaving that area resets
					// the menu.
					if (mouseX >= ModelCache2.openMenuX * -721971241 - 10 && mouseX <= 10 + 1392218829 * OptionMenu.menuWidth + -721971241 * ModelCache2.openMenuX && mouseY >= ScriptOpcodes2.openMenuY * 2006302421 - 10 && mouseY <= 10 + EntityLocation.openMenuHeight * -524874939 + 2006302421 * ScriptOpcodes2.openMenuY) {
						if (altMode) {
							int row = -1;
							int rowY = -1;

							// row receives the hovered group row and rowY keeps that row's top for
							// openSubMenu; the loop variable col runs over the group rows.
							for (int col = 0; col < 535669649 * entryGroupCount; ++col) {
								if (compactLayout) {
									int colY = col * (1518113259 * cellSpacing) + (-170800249 * metrics.topPadding + 2006302421 * ScriptOpcodes2.openMenuY + 20 + 1);
									if (mouseY > colY - -170800249 * metrics.topPadding - 1 && mouseY < colY + metrics.bottomPadding * 1785656317) {
										row = col;
										rowY = colY - -170800249 * metrics.topPadding - 1;
										break;
									}
								} else {
									int colY = ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET + 1518113259 * cellSpacing * col;
									if (mouseY > colY - 13 && mouseY < colY + 3) {
										row = col;
										rowY = colY - 13;
										break;
									}
								}
							}

							if (-1 != row) {
								int col = 0;
								ActiveListIterator nodeIter = new ActiveListIterator(activeList);
								for (CacheNode2 group = (CacheNode2) nodeIter.takeNextAt(-568715809); group != null; group = (CacheNode2) nodeIter.next()) {
									if (col == row) {
										// Sub-menus open only for groups holding more than one
										// entry.
										if (1904579651 * group.pending > 1) {
											OptionMenu.openSubMenu(group, rowY);
										}
										return;
									}
									++col;
								}
							}
						}
					} else {
						FrameSequence.resetState((byte) 100);
					}
				}
			}
		} else {
			// Closed menu: the three slot presses, with look or examine promoted to an open-menu
			// press under the same conditions as in handleInput.
			boolean flagMenu = Timer.checkWidgetVisible(Settings2.menuSettings.lookSlot, source, 65280);
			boolean flagTooltip = Timer.checkWidgetVisible(Settings2.menuSettings.examineSlot, source, 65280);
			boolean flagDrag = Timer.checkWidgetVisible(Settings2.menuSettings.attackSlot, source, 65280);

			if ((flagMenu || flagTooltip) && (637142893 * client.leftClickOpensMenu == 1 && 1319378955 * entryCount > 2 || RecordBase.checkPendingState(-1231242344))) {
				flagDrag = true;
			}

			// With no entries the open press falls through to the examine and look branches.
			if (flagDrag && entryCount * 1319378955 > 0) {
				// The menu opens only when nothing is pending. Otherwise deferredClickAction is set and the
				// open is deferred.
				if (client.pendingTarget == null && 0 == -214904761 * client.pendingCounter) {
					OptionMenu.openMenuAt(mouseX, mouseY);
				} else {
					deferredClickAction = 1142138818;
				}
			} else if (flagTooltip) {
				// Examine needs a second-ranked entry, which exists only with three or more
				// entries.
				if (SelectedItem.selected != null) {
					BitMask.handleMenuAction(SelectedItem.selected, mouseX, mouseY, false, (byte) -8);
				}
			} else if (flagMenu) {
				if (null != ViewHandler.spriteCache) {
					// Something pending defers the look action to flushPendingAction.
					boolean isSendTarget = null != client.pendingTarget || client.pendingCounter * -214904761 > 0;

					if (isSendTarget) {
						deferredClickAction = -1576414239;
						RotationAnimation.sharedSampler = ViewHandler.spriteCache;
					} else {
						BitMask.handleMenuAction(ViewHandler.spriteCache, mouseX, mouseY, false, (byte) -55);
					}
				} else if (client.targetModeActive) {
					SpawnGroup.resetPendingAction(1464911736);
				}
			}

			// Runs on every closed-menu pass; once nothing is pending the deferred request is
			// dropped.
			if (client.pendingTarget == null && -214904761 * client.pendingCounter == 0) {
				deferredClickAction = 0;
				RotationAnimation.sharedSampler = null;
			}
		}
	}

	/**
	 * True for opcodes 9 to 13, 1003 and 8, the ones handleMenuAction resolves through
	 * client.npcTable. getRequestData uses it to take model ids from an NPC definition;
	 * isInteractionOpcode, isCodeGroupB and isPlayerOptionType test the same set.
	 */
	static boolean isActionOp(int op) {
		if (op == 9 || 10 == op || op == 11 || 12 == op || op == 13 || 1003 == op) {
			return true;
		} else if (op == 8) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Lays out the main menu around (x, y) and opens it by setting altLayout; nothing is drawn
	 * here. drawMenu and positionMenu repeat these steps, and openMenuAtSecondary and
	 * openMenuAtTertiary are copies.
	 */
	static void openMenuAt(int x, int y) {
		// When Config.settings.hidden is false, a single entry never opens a menu, and with
		// decodingActive two entries whose first has the implicit action text do not open one
		// either.
		if (!Config.settings.hidden) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && 1319378955 * entryCount == 2 && activeEntry.hash.equals(LanguageTable.implicitActionText.getString(client.language, 2010016407))) {
				return;
			}
		}

		// Width starts at the title's width, so the menu is never narrower than its title.
		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-340573110);
		int width = metrics.stringWidth(LanguageTable.menuTitleLabel.getString(client.language, 1961986882), 1379258055);

		int top;
		// Ungrouped: each entry is measured. Grouped: a single-entry group is measured as its
		// entry, and a larger group as its name with the ' >' suffix.
		if (!altMode) {
			PackageEntry entry = (PackageEntry) entries.takeNextNode((short) 8446);
			while (entry != null) {
				int measured = ModeType.measureTextWidth(entry, metrics, 419712798);
				if (measured > width) {
					width = measured;
				}
				entry = (PackageEntry) entries.pollCursor((byte) -96);
			}

			// 8 pixels of padding around the text; 10 more are added after both branches.
			width += 8;
			// top is the height used for the vertical clamp; it uses 21 rather than the 22 or 26
			// header that goes into openMenuHeight.
			top = 21 + entryCount * 1319378955 * (1518113259 * cellSpacing);
			EntityLocation.openMenuHeight = ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (1319378955 * entryCount)) * -51720307;
		} else {
			CacheNode2 group = (CacheNode2) activeList.first(-260013722);
			while (null != group) {
				int measured;
				if (1 == 1904579651 * group.pending) {
					measured = ModeType.measureTextWidth((PackageEntry) group.queue.sentinel.next, metrics, 1051709520);
				} else {
					measured = OptionMenu.measureEntryWidth(group, metrics);
				}

				if (measured > width) {
					width = measured;
				}
				group = (CacheNode2) activeList.next(-1040307280);
			}

			width += 8;
			top = entryGroupCount * 535669649 * (1518113259 * cellSpacing) + 21;
			EntityLocation.openMenuHeight = -51720307 * ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (535669649 * entryGroupCount));
		}

		// Example: a widest label of 120 gives 138; with x 300 the left edge is 300 - 69 = 231,
		// which stays unless 231 + 138 passes the screen width.
		width += 10;
		int left = x - width / 2;
		// Clamped on the right first and on the left second, so a menu wider than the screen ends
		// up at 0.
		if (left + width > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - width;
		}
		if (left < 0) {
			left = 0;
		}

		int clampedY = y;
		// Example: canvas height 503 and five rows of 15 give top 96; y 450 becomes 503 - 96 =
		// 407. A result below 0 is clamped to 0.
		if (top + clampedY > UiState.canvasHeight * -1922042493) {
			clampedY = UiState.canvasHeight * -1922042493 - top;
		}
		if (clampedY < 0) {
			clampedY = 0;
		}

		// Position and width go to fields in other classes, which the draw and hit-test code read
		// back.
		ModelCache2.openMenuX = 1651919847 * left;
		ScriptOpcodes2.openMenuY = clampedY * 1987545725;
		OptionMenu.menuWidth = -603805179 * width;
		// A random value from 0 to 23, times a constant, for randomOffset; the draw code subtracts
		// it from the highlight alpha.
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		// Setting altLayout marks the menu as open, which switches handleInput to hit-testing and
		// makes queueMessage drop new entries.
		altLayout = true;
	}

	/**
	 * Same layout steps as openMenuAt: early exits, widest label, height, centring and clamping,
	 * then altLayout set.
	 */
	static void openMenuAtSecondary(int x, int y) {
		if (!Config.settings.hidden) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && 1319378955 * entryCount == 2 && activeEntry.hash.equals(LanguageTable.implicitActionText.getString(client.language, 1152871571))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-146168118);
		int width = metrics.stringWidth(LanguageTable.menuTitleLabel.getString(client.language, 935572297), 960981814);

		int top;
		if (!altMode) {
			PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -17101);
			while (entry != null) {
				int measured = ModeType.measureTextWidth(entry, metrics, 1490885252);
				if (measured > width) {
					width = measured;
				}
				entry = (PackageEntry) entries.pollCursor((byte) -97);
			}

			width += 8;
			// As in openMenuAt, 21 plus the rows is the clamp height while openMenuHeight gets the
			// 26 or 22 header.
			top = 21 + entryCount * 1319378955 * (1518113259 * cellSpacing);
			EntityLocation.openMenuHeight = ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (1319378955 * entryCount)) * -51720307;
		} else {
			CacheNode2 group = (CacheNode2) activeList.first(-260013722);
			while (null != group) {
				int measured;
				if (1 == 1904579651 * group.pending) {
					measured = ModeType.measureTextWidth((PackageEntry) group.queue.sentinel.next, metrics, -713367515);
				} else {
					measured = OptionMenu.measureEntryWidth(group, metrics);
				}

				if (measured > width) {
					width = measured;
				}
				group = (CacheNode2) activeList.next(-1118634477);
			}

			width += 8;
			top = entryGroupCount * 535669649 * (1518113259 * cellSpacing) + 21;
			EntityLocation.openMenuHeight = -51720307 * ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (535669649 * entryGroupCount));
		}

		// Centred on x and kept on the screen; a menu wider than the screen ends at 0.
		width += 10;
		int left = x - width / 2;
		if (left + width > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - width;
		}
		if (left < 0) {
			left = 0;
		}

		int clampedY = y;
		if (top + clampedY > UiState.canvasHeight * -1922042493) {
			clampedY = UiState.canvasHeight * -1922042493 - top;
		}
		if (clampedY < 0) {
			clampedY = 0;
		}

		ModelCache2.openMenuX = 1651919847 * left;
		ScriptOpcodes2.openMenuY = clampedY * 1987545725;
		OptionMenu.menuWidth = -603805179 * width;
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	/**
	 * Draws the one-line hint for the default action while the menu is closed. The text is the
	 * target-mode prompt, or the default entry's description with its icons, followed by a count
	 * of further options. drawHoverTooltip is the same.
	 */
	static void drawMenuTooltip(CanvasRenderer canvas) {
		// No hint with fewer than two entries unless target mode is on, and none at all while
		// pendingTarget is set.
		if (entryCount * 1319378955 < 2 && !client.targetModeActive || null != client.pendingTarget) {
			return;
		}

		String text;
		// Target mode with fewer than two entries shows the verb, the joiner, the target name and
		// the separator.
		if (client.targetModeActive && 1319378955 * entryCount < 2) {
			text = client.targetVerb + LanguageTable.selectionJoiner.getString(client.language, 882053639) + client.targetName + " " + ScriptUtil.separator;
		} else if (ScriptUtil.isMembersMode(-2093009607) && entryCount * 1319378955 > 2) {
			text = MenuEntryText.describe(ViewHandler.spriteCache, 1665369067);
		} else {
			PackageEntry entry = ViewHandler.spriteCache;
			if (null == entry) {
				return;
			}

			text = MenuEntryText.describe(entry, 1665369067);
			// Icon tags are appended only in this branch, via resolveModelData and buildIconTags.
			int[] modelData = ScoreComparator.resolveModelData(entry, -687952525);
			if (null != modelData) {
				text = text + MediaUpdateTask.buildIconTags(modelData, -993977876);
			}
		}

		// appends how many further options there are
		if (entryCount * 1319378955 > 2) {
			// Counts the entries beyond the first two. Example: five entries append ' / 3' and the
			// localized suffix.
			text = text + ColourCode.toColourTag(16777215, 397742636) + " / " + (entryCount * 1319378955 - 2) + LanguageTable.moreOptionsSuffix.getString(client.language, 1127902943);
		}

		// Nothing is drawn without a menuWidget; setSelectedObject supplies it together with the
		// menuX and menuY position.
		if (null != menuWidget) {
			// The widget's own font is tried first, falling back to OverlayType.fileStore.
			TaggedTextRenderer renderer = menuWidget.loadWrapped(FontLoader.instance, canvas, (short) -20988);
			if (null == renderer) {
				renderer = OverlayType.fileStore;
			}

			// Icon sprites and their heights come from AssetLoader.buffers and
			// CallbackForwarder.sharedIntBuffer, which loadCells allocates.
			renderer.drawTaggedLayout(text, menuX * -1627093089, -1973432077 * menuY, menuWidget.width * 1280928277, menuWidget.height * 560325403, menuWidget.colour * 1699366771, menuWidget.shadowColour * 930062353, menuWidget.horizontalAlign * 1367882187, menuWidget.verticalAlign * 953500627, client.textJitter, Coord.textJitterSeed, client.textBounds, AssetLoader.buffers,
				CallbackForwarder.sharedIntBuffer, (byte) -51);

			// Reads the first four values of textBounds after drawMenuText, which receives that
			// array.
			ScriptHandlers.markOverlappingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], -462235500);
		}
	}

	/**
	 * Same layout steps as openMenuAt.
	 */
	static void openMenuAtTertiary(int x, int y) {
		if (!Config.settings.hidden) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && 1319378955 * entryCount == 2 && activeEntry.hash.equals(LanguageTable.implicitActionText.getString(client.language, 1222068893))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1545936742);
		int width = metrics.stringWidth(LanguageTable.menuTitleLabel.getString(client.language, 1419016281), 892956802);

		int top;
		if (!altMode) {
			PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -20118);
			while (entry != null) {
				int measured = ModeType.measureTextWidth(entry, metrics, -2121874874);
				if (measured > width) {
					width = measured;
				}
				entry = (PackageEntry) entries.pollCursor((byte) -43);
			}

			width += 8;
			// Clamp height is 21 plus the rows; openMenuHeight gets the 26 or 22 header plus the
			// rows.
			top = 21 + entryCount * 1319378955 * (1518113259 * cellSpacing);
			EntityLocation.openMenuHeight = ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (1319378955 * entryCount)) * -51720307;
		} else {
			CacheNode2 group = (CacheNode2) activeList.first(-260013722);
			while (null != group) {
				int measured;
				if (1 == 1904579651 * group.pending) {
					measured = ModeType.measureTextWidth((PackageEntry) group.queue.sentinel.next, metrics, -1364310408);
				} else {
					measured = OptionMenu.measureEntryWidth(group, metrics);
				}

				if (measured > width) {
					width = measured;
				}
				group = (CacheNode2) activeList.next(-1068794976);
			}

			width += 8;
			top = entryGroupCount * 535669649 * (1518113259 * cellSpacing) + 21;
			EntityLocation.openMenuHeight = -51720307 * ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (535669649 * entryGroupCount));
		}

		// Centring and clamping as in openMenuAt.
		width += 10;
		int left = x - width / 2;
		if (left + width > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - width;
		}
		if (left < 0) {
			left = 0;
		}

		int clampedY = y;
		if (top + clampedY > UiState.canvasHeight * -1922042493) {
			clampedY = UiState.canvasHeight * -1922042493 - top;
		}
		if (clampedY < 0) {
			clampedY = 0;
		}

		ModelCache2.openMenuX = 1651919847 * left;
		ScriptOpcodes2.openMenuY = clampedY * 1987545725;
		OptionMenu.menuWidth = -603805179 * width;
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	/**
	 * Icon tags for an entry's models, or an empty string when the menu is open, the entry is
	 * null, or it has no model list.
	 */
	public static String getEntryText2(PackageEntry entry) {
		if (altLayout) {
			return "";
		} else if (null == entry) {
			return "";
		} else {
			int[] modelData = ScoreComparator.resolveModelData(entry, -687952525);
			if (null == modelData) {
				return "";
			} else {
				return MediaUpdateTask.buildIconTags(modelData, 917822551);
			}
		}
	}

	/**
	 * Lays out the sub-menu for a group and makes it activeTarget. The second argument is the top
	 * y of the hovered row as computed by the hover code, not an x. positionSubMenu is a copy.
	 */
	static void openSubMenu(CacheNode2 group, int x) {
		// Only an open menu can have a sub-menu.
		if (!altLayout) {
			return;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1864418884);
		// Starts at 0, so unlike the main menu the title, here the group key, is not measured.
		int maxWidth = 0;

		PackageEntry entry = (PackageEntry) group.queue.first(-260013722);
		while (null != entry) {
			int measured = ModeType.measureTextWidth(entry, metrics, 253903845);
			if (measured > maxWidth) {
				maxWidth = measured;
			}
			entry = (PackageEntry) group.queue.next(-2006895781);
		}

		maxWidth += 8;
		// Clamp height is 21 plus the rows; submenuHeight gets the 26 or 22 header plus the rows.
		int top = 21 + 1904579651 * group.pending * (1518113259 * cellSpacing);
		TransformedEntity.submenuHeight = (1904579651 * group.pending * (1518113259 * cellSpacing) + (compactLayout ? 26 : 22)) * 1000891687;

		// Placed against the main menu's right edge; if that passes the screen it goes to the left
		// of the main menu instead, and to 0 if still negative.
		int left = 1392218829 * OptionMenu.menuWidth + ModelCache2.openMenuX * -721971241;
		if (maxWidth + left > 1881245841 * ScreenSize.width) {
			left = ModelCache2.openMenuX * -721971241 - maxWidth;
		}
		if (left < 0) {
			left = 0;
		}

		// Converts the row top back into a menu top. In compact geometry the row top is openMenuY
		// + 20 + i * cellSpacing, giving openMenuY + i * cellSpacing; example openMenuY 50,
		// cellSpacing 15, row 2: row top 100 gives 80. In default geometry the result is openMenuY
		// + i * cellSpacing + topPadding - 12.
		int startX = compactLayout ? 20 + -170800249 * metrics.topPadding + 1 : ROW_TEXT_OFFSET;
		int clampX = -170800249 * metrics.topPadding + (x - startX) + 1;
		// clampX holds a y value; it is clamped to the canvas height and then to 0.
		if (clampX + top > UiState.canvasHeight * -1922042493) {
			clampX = UiState.canvasHeight * -1922042493 - top;
		}
		if (clampX < 0) {
			clampX = 0;
		}

		// activeTarget is set last; hit tests and drawing read the sub-menu fields only while it
		// is non-null.
		OptionMenu.submenuX = left * -634669661;
		SettingsView.submenuY = clampX * -391193065;
		ClientScriptOps.submenuWidth = 523930275 * maxWidth;
		activeTarget = group;
	}

	/**
	 * Same steps as openSubMenu.
	 */
	static void positionSubMenu(CacheNode2 group, int x) {
		if (!altLayout) {
			return;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-2097545647);
		int maxWidth = 0;

		PackageEntry entry = (PackageEntry) group.queue.first(-260013722);
		while (null != entry) {
			int measured = ModeType.measureTextWidth(entry, metrics, 488254604);
			if (measured > maxWidth) {
				maxWidth = measured;
			}
			entry = (PackageEntry) group.queue.next(-1257148626);
		}

		maxWidth += 8;
		int top = 21 + 1904579651 * group.pending * (1518113259 * cellSpacing);
		TransformedEntity.submenuHeight = (1904579651 * group.pending * (1518113259 * cellSpacing) + (compactLayout ? 26 : 22)) * 1000891687;

		int left = 1392218829 * OptionMenu.menuWidth + ModelCache2.openMenuX * -721971241;
		if (maxWidth + left > 1881245841 * ScreenSize.width) {
			left = ModelCache2.openMenuX * -721971241 - maxWidth;
		}
		if (left < 0) {
			left = 0;
		}

		int startX = compactLayout ? 20 + -170800249 * metrics.topPadding + 1 : ROW_TEXT_OFFSET;
		// The row top is turned back into the sub-menu top, as in openSubMenu.
		int clampX = -170800249 * metrics.topPadding + (x - startX) + 1;
		if (clampX + top > UiState.canvasHeight * -1922042493) {
			clampX = UiState.canvasHeight * -1922042493 - top;
		}
		if (clampX < 0) {
			clampX = 0;
		}

		OptionMenu.submenuX = left * -634669661;
		SettingsView.submenuY = clampX * -391193065;
		ClientScriptOps.submenuWidth = 523930275 * maxWidth;
		activeTarget = group;
	}

	/**
	 * Chooses the metrics for the row layout and refreshes cellSpacing from them. menuFontMetrics
	 * is used only in compactLayout with both menuFont and menuFontMetrics loaded; otherwise
	 * ModelSetLoader.loadedSettings is used. resolveTheme and resolveCurrentScene do the same.
	 */
	static ArchiveEntry loadRowMetrics() {
		ArchiveEntry metrics;

		if (compactLayout) {
			if (OptionMenu.menuFont != null && null != OptionMenu.menuFontMetrics) {
				metrics = OptionMenu.menuFontMetrics;
			} else {
				metrics = ModelSetLoader.loadedSettings;
			}
		} else {
			metrics = ModelSetLoader.loadedSettings;
		}

		// cellSpacing is overwritten on every call from the two padding fields of the chosen
		// metrics, so row positions follow whichever metrics were chosen last.
		cellSpacing = metrics.bottomPadding * 1596567479 - 2059834923 * metrics.topPadding;
		return metrics;
	}
   /**
    * While true the three enqueueMessage methods drop their input; resetWorld clears it.
    */
   public static boolean blocked;
   static int hashSeed = -295637968;
   static int stateValue;
   /**
    * anchorX and anchorY hold the view size that maps pointer pixels into the -1 to 1 range before
    * unprojecting.
    */
   static int anchorX;
   static int anchorY;
   /**
    * Copy of the projection matrix handed to setPendingRoute, openMenu, openPopup or openMenu2; it
    * is allocated on the first call and copied into after that. handleWorldClick and
    * renderClickTargets do nothing while it is null.
    */
   static Matrix menu;
   /**
    * List that registerPlayer appends to; handleMenuAction ignores an entry that is this list's
    * head.
    */
   static EventDispatcher requests;
   /**
    * Transform copied in together with menu and combined with it to build the matrix that picking
    * inverts.
    */
   static Transform listenerList = new Transform();
   /**
    * Sprites for menu icons keyed by sprite id, filled by buildIconTags and its twins so each
    * sprite is decoded once.
    */
   static ClientEvents iconCache = new ClientEvents(20);

   /**
    * Carries out one menu entry. It reads the coordinates, opcode and key from the entry, removes
    * the 2000 offset, and tests the opcode against each action block in turn. Apart from opcode 25
    * every block is a separate if, and most queue one packet on client.connection, set the click
    * cross at the pointer and pass a position to ChunkIndex.resetCameraState. processMenuAction
    * and performObjectAction hold the same blocks.
    */
   static void handleMenuAction(PackageEntry entry, int screenX, int screenY, boolean ctrlDown) {
      // Null entries and the requests list head are ignored.
      if (null != entry && requests.head != entry) {
         // sceneX and sceneY are local coordinates; adding the region origin below turns them into
         // absolute coordinates for the packets.
         int sceneX = entry.lineCount * -658759455;
         int sceneY = entry.columnCount * -609815401;
         int actionType = entry.index * -159648571;
         // id is the low 32 bits of the key and param the whole key; object actions read the
         // object id back from param's upper half.
         int id = (int)(entry.offset * 4300307488257781311L);
         long param = entry.offset * 4300307488257781311L;
         // Shifted action codes share the handling of their base code
         if(actionType >= 2000) {
            actionType -= 2000;
         }

         // Origin of the loaded region, added to local coordinates wherever a packet needs
         // absolute ones.
         SceneCoord region = client.world.getOrigin((byte)81);
         ObjectDefinition definition;
         RenderFlags renderFlags;
         PlayerActor player;
         SceneBuilder packet;
         // Opcode 25 selects a component as the thing to use: pending target mode is reset, the
         // component's settings are loaded, and targetVerb and targetName are filled in. It then
         // returns, so no other block runs.
         if(25 == actionType) {
            definition = FileCache.getChildComponent(sceneY, sceneX, (byte)2);
            if(definition != null) {
               SpawnGroup.resetPendingAction(2010973021);
               renderFlags = client.getComponentSettings(definition);
               ProtocolType.loadWorld(definition, renderFlags.getIndex(-1041990267), 29565599 * renderFlags.pairValue, 1009740233);
               client.targetVerb = TargetVerbs.getTargetVerb(definition, (byte)8);
               // formatName can return null; targetVerb is never left null here.
               if(null == client.targetVerb) {
                  client.targetVerb = "Null";
               }

               // The name is followed by a colour tag, so text appended after it by the builders
               // takes that colour.
               client.targetName = definition.name + ColourCode.toColourTag(16777215, 2013464486);
            }
            return;
         } else if(actionType == 15) {
            player = client.players[id];
            if(null != player) {
               // The cross marks the click position, crossColour picks one of two values, and
               // clickCounter is zeroed with it.
               client.crossX = 2120098947 * screenX;
               client.crossY = screenY * 1201029625;
               client.crossColour = 2063974722;
               client.clickCounter = 0;
               packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
               packet.buffer.writeShortLE(client.selectedItemId * 398636665, -98438077);
               packet.buffer.writeByte(UrlConnectCallable.isEnabled(-74140631)?1:0,(byte) -92);
               packet.buffer.writeShortOffset(id, 754769659);
               packet.buffer.writeIntBE(2046397249 * client.selectedComponentId,(byte) -21);
               packet.buffer.writeShortOffset(client.selectedChildIndex * 905633763, 27251358);
               client.connection.queuePacket(packet, (byte)15);
               // resetCameraState gets the first point of the target player's path.
               ChunkIndex.resetCameraState(player.pathXs[0], player.pathYs[0], -684426275);
            }
         }

         // Opcodes 1008 to 1012 go to ScreenMode.sendWidgetEvent with the id and sceneX.
         if(actionType == 1008 || 1009 == actionType || 1010 == actionType || actionType == 1011 || actionType == 1012) {
            ScreenMode.sendWidgetEvent(actionType, id, sceneX, (byte)0);
         }

         // Opcode 17 uses the selected item on a ground item, sending absolute x and z, the ground
         // item id and the selected item, component and child.
         if(actionType == 17) {
            client.crossX = screenX * 2120098947;
            client.crossY = screenY * 1201029625;
            client.crossColour = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind30, client.connection.outKeys, 852043838);
            packet.buffer.writeShortLE(sceneX + region.x * -494362861, -1559354668);
            packet.buffer.writeIntBE(2046397249 * client.selectedComponentId,(byte) -116);
            packet.buffer.writeShortLE(id, -1146065684);
            packet.buffer.writeShortOffset(905633763 * client.selectedChildIndex, -3821825);
            packet.buffer.writeShortLE(398636665 * client.selectedItemId, -825944085);
            packet.buffer.writeShortOffset(sceneY + region.z * 1139830351, 802347679);
            packet.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(1683416077)?1:0, 1068885194);
            client.connection.queuePacket(packet, (byte)105);
            ChunkIndex.resetCameraState(sceneX, sceneY, -1283013372);
         }

         // Opcodes 44 to 53 are the ten player options; each maps to its own packet kind carrying
         // the isEnabled flag and the player id.
         OpcodeKind playerOpcode = null;
         if(actionType == 44) {
            playerOpcode = OpcodeKind.Kind45;
         } else if(45 == actionType) {
            playerOpcode = OpcodeKind.Kind71;
         } else if(actionType == 46) {
            playerOpcode = OpcodeKind.Kind118;
         } else if(actionType == 47) {
            playerOpcode = OpcodeKind.Kind102;
         } else if(actionType == 48) {
            playerOpcode = OpcodeKind.Kind95;
         } else if(49 == actionType) {
            playerOpcode = OpcodeKind.Kind114;
         } else if(50 == actionType) {
            playerOpcode = OpcodeKind.Kind59;
         } else if(actionType == 51) {
            playerOpcode = OpcodeKind.Kind53;
         } else if(52 == actionType) {
            playerOpcode = OpcodeKind.Kind40;
         } else if(53 == actionType) {
            playerOpcode = OpcodeKind.Kind54;
         }

         if(playerOpcode != null) {
            player = client.players[id];
            if(player != null) {
               client.crossX = 2120098947 * screenX;
               client.crossY = screenY * 1201029625;
               client.crossColour = 2063974722;
               client.clickCounter = 0;
               packet = StreamLoaderFactory.createStreamBuffer(playerOpcode, client.connection.outKeys, 852043838);
               packet.buffer.writeByte(UrlConnectCallable.isEnabled(852131767)?1:0,(byte) -9);
               packet.buffer.writeShortLE(id, -989931855);
               client.connection.queuePacket(packet, (byte)14);
               ChunkIndex.resetCameraState(player.pathXs[0], player.pathYs[0], -1116485883);
            }
         }

         // Opcode 23 walks to the tile; staff with the modifier pressed send a teleport command
         // instead.
         if(23 == actionType) {
            if(client.staffLevel * 1925762073 > 0 && PlayerEntry.isModifierPressed(-1741983056)) {
               AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, sceneX + region.x * -494362861, sceneY + region.z * 1139830351, 1802840453);
            } else {
               // buildLoginPacket starts the walk packet. An id of 1 appends the camera yaw,
               // minimap angle and zoom and the local player's position; any other id sets the
               // cross with the second colour instead.
               packet = DisplayMode.buildLoginPacket(sceneX, sceneY, id, -672299990);
               if(1 == id) {
                  packet.buffer.writeByte(-1,(byte) 28);
                  packet.buffer.writeByte(-1,(byte) 63);
                  packet.buffer.writeShort((int)client.yaw,784651492);
                  packet.buffer.writeByte(57,(byte) 63);
                  packet.buffer.writeByte(client.minimapAngleOffset * -1789782205,(byte) -114);
                  packet.buffer.writeByte(client.minimapZoom * 833578005,(byte) 10);
                  packet.buffer.writeByte(89,(byte) 22);
                  Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
                  packet.buffer.writeShort((int)position.x,222384844);
                  packet.buffer.writeShort((int)position.z,2003386418);
                  packet.buffer.writeByte(63,(byte) 29);
               } else {
                  client.crossX = screenX * 2120098947;
                  client.crossY = 1201029625 * screenY;
                  client.crossColour = 1031987361;
                  client.clickCounter = 0;
               }

               client.connection.queuePacket(packet, (byte)116);
               ChunkIndex.resetCameraState(sceneX, sceneY, -1248641534);
            }
         }

         // NPC options 9 to 13 and 1003 map to six packet kinds; the NPC id is written with
         // writeByteAdd128Pair.
         OpcodeKind npcOpcode = null;
         if(actionType == 9) {
            npcOpcode = OpcodeKind.Kind97;
         } else if(10 == actionType) {
            npcOpcode = OpcodeKind.Kind121;
         } else if(11 == actionType) {
            npcOpcode = OpcodeKind.Kind119;
         } else if(12 == actionType) {
            npcOpcode = OpcodeKind.Kind34;
         } else if(actionType == 13) {
            npcOpcode = OpcodeKind.Kind82;
         } else if(actionType == 1003) {
            npcOpcode = OpcodeKind.Kind11;
         }

         if(null != npcOpcode) {
            // The NPC is looked up in npcTable by id; no entry means no packet and no camera
            // change.
            Wrapper npcWrapper = (Wrapper)client.npcTable.get(id);
            if(null != npcWrapper) {
               NpcActor npc = (NpcActor)npcWrapper.value;
               client.crossX = 2120098947 * screenX;
               client.crossY = 1201029625 * screenY;
               client.crossColour = 2063974722;
               client.clickCounter = 0;
               SceneBuilder npcPacket = StreamLoaderFactory.createStreamBuffer(npcOpcode, client.connection.outKeys, 852043838);
               npcPacket.buffer.writeByteAdd128Pair(id, 1707089586);
               npcPacket.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(886357805)?1:0, 1625379358);
               client.connection.queuePacket(npcPacket, (byte)41);
               ChunkIndex.resetCameraState(npc.pathXs[0], npc.pathYs[0], -1930833870);
            }
         }

         // Ground item options 18 to 22 and 1004. The first byte holds ctrlDown in bit 1 and the
         // isEnabled flag in bit 0, so both set give 3.
         OpcodeKind opc = null;
         if(actionType == 18) {
            opc = OpcodeKind.Kind24;
         } else if(19 == actionType) {
            opc = OpcodeKind.Kind91;
         } else if(20 == actionType) {
            opc = OpcodeKind.Kind5;
         } else if(actionType == 21) {
            opc = OpcodeKind.Kind4;
         } else if(22 == actionType) {
            opc = OpcodeKind.Kind29;
         } else if(actionType == 1004) {
            opc = OpcodeKind.Kind26;
         }

         if(opc != null) {
            client.crossX = screenX * 2120098947;
            client.crossY = 1201029625 * screenY;
            client.crossColour = 2063974722;
            client.clickCounter = 0;
            SceneBuilder itemPacket = StreamLoaderFactory.createStreamBuffer(opc, client.connection.outKeys, 852043838);
            itemPacket.buffer.writeOffsetByte((ctrlDown ? 2:0) | (UrlConnectCallable.isEnabled(-934305767)?1:0),2052847438);
            itemPacket.buffer.writeShort(sceneY + region.z * 1139830351, -1281914625);
            itemPacket.buffer.writeShortOffset(id, -603508151);
            itemPacket.buffer.writeShort(region.x * -494362861 + sceneX, -900154324);
            client.connection.queuePacket(itemPacket, (byte)15);
            ChunkIndex.resetCameraState(sceneX, sceneY, -1024765702);
         }

         // Object options 3 to 6, 1001 and 1002.
         OpcodeKind objectOpcode = null;
         if(actionType == 3) {
            objectOpcode = OpcodeKind.Kind103;
         } else if(4 == actionType) {
            objectOpcode = OpcodeKind.Kind19;
         } else if(5 == actionType) {
            objectOpcode = OpcodeKind.Kind58;
         } else if(actionType == 6) {
            objectOpcode = OpcodeKind.Kind41;
         } else if(1001 == actionType) {
            objectOpcode = OpcodeKind.Kind42;
         } else if(1002 == actionType) {
            objectOpcode = OpcodeKind.Kind79;
         }

         if(null != objectOpcode) {
            client.crossX = 2120098947 * screenX;
            client.crossY = screenY * 1201029625;
            client.crossColour = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(objectOpcode, client.connection.outKeys, 852043838);
            // Upper half of the key without its sign bit: the object id that encodeFlags put in
            // bits 32 and up.
            packet.buffer.writeIntBE((int)(param >>> 32) & 2147483647,(byte) -74);
            packet.buffer.writeShortOffset(sceneX + region.x * -494362861, -627899493);
            packet.buffer.writeShort(sceneY + region.z * 1139830351, -892201173);
            packet.buffer.writeOffsetByte(UrlConnectCallable.isEnabled(788120914)?1:0,1855345283);
            client.connection.queuePacket(packet, (byte)43);
            ChunkIndex.resetCameraState(sceneX, sceneY, -1075274463);
         }

         // Opcode 30 continues a component dialogue only when no component is already pending,
         // then records the component as pendingTarget.
         if(30 == actionType && null == client.pendingTarget) {
            PathRequest.resumeDialogue(sceneY, sceneX, -1648893101);
            client.pendingTarget = FileCache.getChildComponent(sceneY, sceneX, (byte)2);
            if(client.pendingTarget != null) {
               CachedArchive.markSoundSlot(client.pendingTarget, (short) 492);
            }
         }

         // Opcode 60 is the second tile option: teleport for staff with the modifier, otherwise a
         // Kind110 packet with absolute z and x.
         if(actionType == 60) {
            if(client.staffLevel * 1925762073 > 0 && PlayerEntry.isModifierPressed(-1046301002)) {
               AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, sceneX + region.x * -494362861, region.z * 1139830351 + sceneY, 1633219485);
            } else {
               client.crossX = 2120098947 * screenX;
               client.crossY = screenY * 1201029625;
               client.crossColour = 1031987361;
               client.clickCounter = 0;
               packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind110, client.connection.outKeys, 852043838);
               packet.buffer.writeShort(sceneY + region.z * 1139830351, -39389834);
               packet.buffer.writeShortOffset(sceneX + region.x * -494362861, -575997353);
               client.connection.queuePacket(packet, (byte)64);
            }
         }

         // Unlike action 15, this uses ScriptOps4.sceneCache.worldLevel as the target, checks no player entry
         // and leaves the camera state as it is.
         if(16 == actionType) {
            client.crossX = screenX * 2120098947;
            client.crossY = screenY * 1201029625;
            client.crossColour = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
            packet.buffer.writeShortLE(client.selectedItemId * 398636665, -91398900);
            packet.buffer.writeByte(UrlConnectCallable.isEnabled(-344300516)?1:0,(byte) 49);
            packet.buffer.writeShortOffset(-1633046203 * ScriptOps4.sceneCache.worldLevel, 1311370934);
            packet.buffer.writeIntBE(2046397249 * client.selectedComponentId,(byte) -118);
            packet.buffer.writeShortOffset(905633763 * client.selectedChildIndex, 1890418630);
            client.connection.queuePacket(packet, (byte)102);
         }

         // Opcode 58 passes the component to SpriteManager.sendSpriteInfo.
         if(actionType == 58) {
            definition = FileCache.getChildComponent(sceneY, sceneX, (byte)2);
            if(definition != null) {
               SpriteManager.sendSpriteInfo(definition, 1960445673);
            }
         }

         // Opcode 2 uses the selected item on an object, sending the object id from the key's
         // upper half.
         if(actionType == 2) {
            client.crossX = 2120098947 * screenX;
            client.crossY = screenY * 1201029625;
            client.crossColour = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind44, client.connection.outKeys, 852043838);
            packet.buffer.writeIntBE(2046397249 * client.selectedComponentId,(byte) -7);
            packet.buffer.writeShortLE(sceneX + -494362861 * region.x, -933968834);
            packet.buffer.writeShortLE(398636665 * client.selectedItemId, -813483105);
            packet.buffer.writeNegatedByte(UrlConnectCallable.isEnabled(-514736809)?1:0,(byte) 1);
            packet.buffer.writeByteAdd128Pair(905633763 * client.selectedChildIndex, 1059931876);
            packet.buffer.writeIntLE((int)(param >>> 32) & 2147483647, 540068163);
            packet.buffer.writeShort(region.z * 1139830351 + sceneY, -48275077);
            client.connection.queuePacket(packet, (byte)38);
            ChunkIndex.resetCameraState(sceneX, sceneY, -1516791940);
         }

         // Opcode 8 uses the selected item on an NPC that must still be in npcTable.
         if(actionType == 8) {
            Wrapper targetWrapper = (Wrapper)client.npcTable.get(id);
            if(null != targetWrapper) {
               NpcActor npc = (NpcActor)targetWrapper.value;
               client.crossX = 2120098947 * screenX;
               client.crossY = screenY * 1201029625;
               client.crossColour = 2063974722;
               client.clickCounter = 0;
               SceneBuilder selectedPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind80, client.connection.outKeys, 852043838);
               selectedPacket.buffer.writeByteAdd128Pair(client.selectedItemId * 398636665, 805130909);
               selectedPacket.buffer.writeShortLE(905633763 * client.selectedChildIndex, -1569117472);
               selectedPacket.buffer.writeShort(id, -271410959);
               selectedPacket.buffer.writeByte(UrlConnectCallable.isEnabled(1356873983)?1:0,(byte) 58);
               selectedPacket.buffer.writeIntMixed2(2046397249 * client.selectedComponentId,(byte) 1);
               client.connection.queuePacket(selectedPacket, (byte)27);
               ChunkIndex.resetCameraState(npc.pathXs[0], npc.pathYs[0], -1583858592);
            }
         }

         // Component options 57 and 1007 go to handleWidgetClick together with the entry's name.
         if(actionType == 57 || 1007 == actionType) {
            ArchiveLoader.handleWidgetClick(id, sceneY, sceneX, entry.name, 1078912574);
         }

         // Opcode 59 uses the selected item on a tile; the cross takes the second colour like the
         // walk action.
         if(59 == actionType) {
            client.crossX = 2120098947 * screenX;
            client.crossY = screenY * 1201029625;
            client.crossColour = 1031987361;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind62, client.connection.outKeys, 852043838);
            packet.buffer.writeShortOffset(-494362861 * region.x + sceneX, 2055809531);
            packet.buffer.writeByteAdd128Pair(398636665 * client.selectedItemId, 877456965);
            packet.buffer.writeShort(region.z * 1139830351 + sceneY, -294456365);
            packet.buffer.writeShortLE(client.selectedChildIndex * 905633763, -1964740269);
            packet.buffer.writeIntLowFirst(2046397249 * client.selectedComponentId, -1067222429);
            client.connection.queuePacket(packet, (byte)57);
            ChunkIndex.resetCameraState(sceneX, sceneY, -811151917);
         }

         // After any action, a set needsRedraw triggers resetPendingAction.
         if(client.needsRedraw) {
            SpawnGroup.resetPendingAction(2145655310);
         }

         // A focused component whose tick count is zero is passed to markSoundSlot.
         if(null != client.focusedComponent && client.focusedComponentTicks * -1323691943 == 0) {
            CachedArchive.markSoundSlot(client.focusedComponent, (short) 492);
         }
      }
   }

   /**
    * Returns menuFontMetrics only when compactLayout is set and both menuFont and menuFontMetrics
    * are non-null; otherwise it returns the default font. It always overwrites cellSpacing from the
    * chosen font's ascent and line height.
    */
   static ArchiveEntry resolveCurrentScene() {
      ArchiveEntry font;
      if(compactLayout) {
         if(OptionMenu.menuFont != null && null != OptionMenu.menuFontMetrics) {
            font = OptionMenu.menuFontMetrics;
         } else {
            font = ModelSetLoader.loadedSettings;
         }
      } else {
         font = ModelSetLoader.loadedSettings;
      }

      cellSpacing = -2059834923 * font.topPadding + font.bottomPadding * 1596567479;
      return font;
   }


   /**
    * Closes the sub-menu, unblocks enqueueing, hands the main menu rectangle to
    * markOverlappingRects, and clears spriteCache and SelectedItem.current. altLayout is not
    * changed here.
    */
   public static void resetWorld() {
      OptionMenu.releaseTarget();
      blocked = false;
      ScriptHandlers.markOverlappingRects(ModelCache2.openMenuX * -721971241, 2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, 781574187);
      ViewHandler.spriteCache = null;
      SelectedItem.current = null;
   }

   /**
    * No-op when nothing is active, so markOverlappingRects runs only on the call that actually
    * clears activeTarget.
    */
   static void releaseTarget() {
      if(null == activeTarget) {
         return;
      }

      activeTarget = null;
      ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, 1763722512);
   }

   /**
    * Same as releaseTarget apart from the last constant passed to markOverlappingRects.
    */
   static void releaseTargetForce() {
      if(null == activeTarget) {
         return;
      }

      activeTarget = null;
      ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, -1929471557);
   }

   /**
    * Same as releaseTarget apart from the last constant passed to markOverlappingRects.
    */
   static void releaseTargetReset() {
      if(null == activeTarget) {
         return;
      }

      activeTarget = null;
      ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, -1456830298);
   }

   /**
    * Messages are dropped without notice while blocked or once the entry count reaches 516. A
    * messageType of -1 means the client's targetDefaultCursor is used.
    */
   static void enqueueMessage(String message, String sender, int messageType, int opcode, int colour, long periodStart, int prefix, int cycleDistance, boolean ignore, boolean leader, long senderExternalId, boolean isFriendsChat) {
      if(!blocked && 1319378955 * entryCount < 516) {
         int packageIndex = -1 != messageType?messageType:343772343 * client.targetDefaultCursor;
         // The entry is built from the arguments in their order and handed to
         // EventQueue.enqueueRequest.
         PackageEntry packageEntry = new PackageEntry(message, sender, packageIndex, opcode, colour, periodStart, prefix, cycleDistance, ignore, leader, senderExternalId, isFriendsChat);
         EventQueue.enqueueRequest(packageEntry, (byte)-113);
      }
   }

   /**
    * Passes one actor on: an NPC with a definition goes to ChatLineEntry.addChatMessage and a
    * player to NodeTable.buildChatMessage, each with a flag telling whether the actor is on a
    * different plane from the local player. Other actor types, and NPCs without a definition,
    * cause nothing. refreshEntityPlane and refreshEntityLevel are copies.
    */
   static void dispatchEntityAction(SceneActor entity) {
      if (entity instanceof NpcActor) {
         NpcActor npc = (NpcActor) entity;
         if (null != npc.definition) {
            ChatLineEntry.addChatMessage(npc, npc.plane != ScriptOps4.sceneCache.plane, 587870553);
         }
      } else if (entity instanceof PlayerActor) {
         PlayerActor player = (PlayerActor) entity;
         NodeTable.buildChatMessage(player, ScriptOps4.sceneCache.plane != player.plane, (byte) 24);
      }

   }

   /**
    * Same as enqueueMessage apart from the constant passed to enqueueRequest; input is dropped
    * while blocked or once there are 516 entries.
    */
   static void enqueueMessageAlt(String message, String sender, int messageType, int opcode, int colour, long periodStart, int prefix, int cycleDistance, boolean ignore, boolean leader, long senderExternalId, boolean isFriendsChat) {
      if(!blocked && 1319378955 * entryCount < 516) {
         int packageIndex = -1 != messageType?messageType:343772343 * client.targetDefaultCursor;
         PackageEntry packageEntry = new PackageEntry(message, sender, packageIndex, opcode, colour, periodStart, prefix, cycleDistance, ignore, leader, senderExternalId, isFriendsChat);
         EventQueue.enqueueRequest(packageEntry, (byte)-118);
      }
   }

   /**
    * Same as enqueueMessage apart from the constant passed to enqueueRequest.
    */
   static void enqueueMessageRaw(String message, String sender, int messageType, int opcode, int colour, long periodStart, int prefix, int cycleDistance, boolean ignore, boolean leader, long senderExternalId, boolean isFriendsChat) {
      if(!blocked && 1319378955 * entryCount < 516) {
         int packageIndex = -1 != messageType?messageType:343772343 * client.targetDefaultCursor;
         PackageEntry packageEntry = new PackageEntry(message, sender, packageIndex, opcode, colour, periodStart, prefix, cycleDistance, ignore, leader, senderExternalId, isFriendsChat);
         EventQueue.enqueueRequest(packageEntry, (byte)10);
      }
   }

   /**
    * Turns icon definition ids into ' <img=N>' tags and stores each sprite in AssetLoader.buffers
    * at slot N. Slots start at Timer.bootId, the number of fixed sprites loadCells copied, so with
    * 5 fixed sprites two icons give ' <img=5> <img=6>'. Every call starts again at bootId, so a
    * later call reuses the same slots.
    */
   static String buildIconTags(int[] iconIds) {
      StringBuilder tagBuilder = new StringBuilder();
      int attempts = Timer.bootId * -1828072879;

      for (int modelKey = 0; modelKey < iconIds.length; modelKey++) {
         ConfigDefinition modelId = (ConfigDefinition) SwitchState.loader.getRecord(iconIds[modelKey], 1840600588);
         // A definition whose level is -1 has no icon and adds no tag.
         if (-1 != -882344085 * modelId.level) {
            Sprite iconModel = (Sprite) iconCache.get(-882344085 * modelId.level);
            // Decoded once and kept in iconCache under the sprite id.
            if (iconModel == null) {
               BaseImage sprite = SpriteDecoder.loadSpriteSpan(AssetLoader.activeLoader, -882344085 * modelId.level, 0);
               if (null != sprite) {
                  iconModel = ScriptOps3.cachedHandler.createModelFromImage(sprite, true);
                  iconCache.put(iconModel, -882344085 * modelId.level);
               }
            }

            // A sprite that failed to load is skipped without taking a slot.
            if (iconModel != null) {
               // loadCells leaves 10 free slots after bootId, which is the room one tag string has
               // for icons.
               AssetLoader.buffers[attempts] = iconModel;
               tagBuilder.append(" <img=").append(attempts).append(">");
               ++attempts;
            }
         }
      }

      return tagBuilder.toString();
   }

   /**
    * Starts a movement packet to local tile (absX, absY): route 0 uses Kind88 and route 1 Kind32,
    * the only routes that create a buffer. It writes absolute y, the isEnabled flag and absolute
    * x, records the destination and refreshes DestinationMarker.
    */
   static SceneBuilder buildMoveAction(int absX, int absY, int route) {
      SceneBuilder sceneBuilder = null;
      if (0 == route) {
         sceneBuilder = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind88, client.connection.outKeys, 852043838);
      }

      if (route == 1) {
         sceneBuilder = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind32, client.connection.outKeys, 852043838);
      }

      SceneCoord mapRegion = client.world.getOrigin((byte) 90);
      sceneBuilder.buffer.writeShortLE(mapRegion.z * 1139830351 + absY, -527555891);
      sceneBuilder.buffer.writeByte(UrlConnectCallable.isEnabled(2052485560) ? 1 : 0, (byte) -20);
      sceneBuilder.buffer.writeShortOffset(absX + mapRegion.x * -494362861, -1458701915);
      // The destination is stored in local tile coordinates, not absolute ones.
      SceneRenderer.destinationTileX = absX * 250470807;
      SceneRenderer.destinationTileZ = absY * -56860345;
      SceneRenderer.useAltSprite = false;
      DestinationMarker.refresh(-1107696559);
      return sceneBuilder;
   }

   /**
    * Same grouping as cacheEntry, but the entry is appended to requests instead of entries.
    */
   static void registerPlayer(PackageEntry entry) {
      if (entry == null) {
         return;
      }

      requests.linkLast(entry, (byte)3);
      entryCount -= 701404253;
      Object needsRemove = null;
      CacheNode2 cacheNode;
      if (!entry.signed && !"".equals(entry.name)) {
         // Key from the size field, the same one the reset methods use when parking a group in
         // softCache.
         long playerHash = entry.size * -9154569291359923285L;

         // Walk the hash bucket until a node with the same name turns up
         for(cacheNode = (CacheNode2)hardCache.get(playerHash); cacheNode != null && !cacheNode.key.equals(entry.name); cacheNode = (CacheNode2)hardCache.takeByKey((short) -12641)) {
            ;
         }

         if(cacheNode == null) {
            cacheNode = (CacheNode2)softCache.get(playerHash);
            if(null != cacheNode && !cacheNode.key.equals(entry.name)) {
               cacheNode = null;
            }

            if(null == cacheNode) {
               cacheNode = new CacheNode2(entry.name);
            }

            // Put in hardCache whether reused or new, and only then counted as a new row.
            hardCache.put(cacheNode, playerHash);
            entryGroupCount -= 1697745551;
         }
      } else {
         // Signed entries and those with an empty name always get a group of their own.
         cacheNode = new CacheNode2(entry.name);
         entryGroupCount -= 1697745551;
      }

      if(cacheNode.insertEntry(entry, (byte)0)) {
         OptionMenu.addPlayerToList(cacheNode);
      }

   }

   /**
    * Moves a group to its ordered place in activeList. The group is unlinked first, then linked
    * next to the first group for which isPreferredOrder holds when comparing the two headIndex
    * values, or appended when none does. Calling it again for a group already listed just
    * repositions it.
    */
   static void addPlayerToList(CacheNode2 node) {
      boolean inserted = false;
      // Unlinking first keeps the group from appearing twice when it is already in activeList.
      node.unlinkWith(983193619);

      for (CacheNode2 currentNode = (CacheNode2) activeList.first(-260013722); null != currentNode; currentNode = (CacheNode2) activeList.next(-2100461600)) {
         if (LowIdPriorityWidget.isPreferredOrder(node.headIndex(46881650), currentNode.headIndex(2050274506), 1794526823)) {
            ErrorTolerantCounter.linkNodeAfter(node, currentNode, -1294474555);
            inserted = true;
            break;
         }
      }

      if (!inserted) {
         activeList.addLast(node, -2018155928);
      }

   }

   /**
    * Stores the view state picking needs: a copy of the projection matrix in menu, allocated on
    * the first call and copied into afterwards, the transform in listenerList, and the view size
    * in anchorX and anchorY. openMenu, openPopup and openMenu2 are copies.
    */
   static void setPendingRoute(Transform targetEntity, Matrix pendingEvent, int mouseX, int mouseY) {
      if(null == menu) {
         menu = new Matrix(pendingEvent);
      } else {
         menu.copyFrom(pendingEvent);
      }

      listenerList.copyFrom(targetEntity);
      anchorX = mouseX * -1267144123;
      anchorY = -833086507 * mouseY;
   }
   /**
    * While true getOptionText returns an empty string.
    */
   public static boolean suppressText;
   /**
    * Screen offset of the view, set by setOrigin and subtracted from the pointer before
    * unprojecting.
    */
   static int originX;
   static int originY;
   /**
    * Four-float output of transformPoint; picking divides the first three values by the fourth.
    */
   static float[] matrixBuffer;

   /**
    * Adds the entries for an interface component: in target mode a use-on-component entry (opcode
    * 58), then options 9 down to 5 as opcode 1007, the target verb as opcode 25, options 4 down to
    * 0 as opcode 57, and a tooltip or default option as opcode 30 when the settings allow it.
    * Option numbers go in the key slot as index + 1. addWidgetOptions is a copy.
    */
   static void addMenuOptions(ObjectDefinition base, int sceneX, int sceneY) {
      if (client.targetModeActive) {
         // A profile is looked up only when Widget.targetParamId is set; otherwise it is null.
         UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.profiles.getRecord(Widget.targetParamId * -1205194385, -2055254051) : null);
         // The use entry needs settings bit 21, target flag 32, and either no profile or a
         // component value that differs from the profile's level.
         if (client.getComponentSettings(base).isBit21((byte) -31) && 0 != (CacheFlushTask.targetFlags * 146582973 & 32) && (null == profile || base.getIntProperty(Widget.targetParamId * -1205194385, 213104173 * profile.level, -1271798507) != 213104173 * profile.level)) {
            ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + base.name, -1601236087 * Utf8Codec.targetCursor, 58, base.itemId * 1405041399, 0L, base.childIndex * 741091239, base.id * -612115075, true, false, base.childIndex * 741091239 << 32 | base.id * -612115075, false, -735709456);
         }
      }

      int index;
      String text;
      // Options 9 to 5 are added before the verb and options 4 to 0 after it.
      for(index = 9; index >= 5; --index) {
         text = EntityLocation.getOptionText(base, index, -2121853594);
         if (null != text) {
            ScriptOps4.sendSystemMessage(text, base.name, SpawnTable.getParamIndex(base, index, (byte)1), 1007, base.itemId * 1405041399, index + 1, base.childIndex * 741091239, base.id * -612115075, true, false, base.childIndex * 741091239 << 32 | base.id * -612115075, false, -1747041167);
         }
      }

      text = TargetVerbs.getTargetVerb(base, (byte)8);
      if (text != null) {
         ScriptOps4.sendSystemMessage(text, base.name, -931871925 * base.clickCycle, 25, 1405041399 * base.itemId, 0L, base.childIndex * 741091239, -612115075 * base.id, true, false, 741091239 * base.childIndex << 32 | base.id * -612115075, false, -982635623);
      }

      for(index = 4; index >= 0; --index) {
         text = EntityLocation.getOptionText(base, index, -2129886642);
         if (null != text) {
            ScriptOps4.sendSystemMessage(text, base.name, SpawnTable.getParamIndex(base, index, (byte)1), 57, base.itemId * 1405041399, 1 + index, base.childIndex * 741091239, -612115075 * base.id, true, false, 741091239 * base.childIndex << 32 | -612115075 * base.id, false, -1863989996);
         }
      }

      // The settings decide whether the component gets the opcode 30 entry; its text is the
      // tooltip, or the localized default when there is none.
      if (client.getComponentSettings(base).isOdd(-1748427162)) {
         if (null != base.tooltip) {
            ScriptOps4.sendSystemMessage(base.tooltip, "", -1, 30, base.itemId * 1405041399, 0L, 741091239 * base.childIndex, -612115075 * base.id, true, false, 741091239 * base.childIndex << 32 | -612115075 * base.id, false, -933480356);
         } else {
            ScriptOps4.sendSystemMessage(LanguageTable.defaultOption.getString(client.language, 673573290), "", -1, 30, 1405041399 * base.itemId, 0L, 741091239 * base.childIndex, base.id * -612115075, true, false, base.childIndex * 741091239 << 32 | -612115075 * base.id, false, -1722634543);
         }
      }

   }

   /**
    * Entry name unless suppressText is set or the entry is null.
    */
   public static String getOptionText(PackageEntry base) {
      if (!suppressText && base != null) {
         return base.name;
      } else {
         return "";
      }
   }

   static void refreshEntityPlane(SceneActor base) {
      if (base instanceof NpcActor) {
         NpcActor npc = (NpcActor)base;
         if (null != npc.definition) {
            ChatLineEntry.addChatMessage(npc, npc.plane != ScriptOps4.sceneCache.plane, 1219741298);
         }
      } else if (base instanceof PlayerActor) {
         PlayerActor player = (PlayerActor)base;
         NodeTable.buildChatMessage(player, ScriptOps4.sceneCache.plane != player.plane, (byte)22);
      }

   }

   static void refreshEntityLevel(SceneActor base) {
      if (base instanceof NpcActor) {
         NpcActor npc = (NpcActor)base;
         if (null != npc.definition) {
            ChatLineEntry.addChatMessage(npc, npc.plane != ScriptOps4.sceneCache.plane, 895211439);
         }
      } else if (base instanceof PlayerActor) {
         PlayerActor player = (PlayerActor)base;
         NodeTable.buildChatMessage(player, ScriptOps4.sceneCache.plane != player.plane, (byte)37);
      }

   }

   /**
    * Collects menu entries for the scene under (x, y). It unprojects the pointer to find the tile
    * it hits and adds walk or use-on-tile entries, then passes every picked entity that hit-tests
    * at the pointer to the matching option builder. renderClickTargets does the same with an
    * explicit iterator.
    */
   static void handleWorldClick(CanvasRenderer renderer, int x, int y) {
      // Negative coordinates or no stored view state mean nothing is added.
      if (x >= 0 && y >= 0 && menu != null) {
         SceneCoord info = client.world.getOrigin((byte) 12);
         Matrix state = renderer.getProjection();
         ModelCache3.applyBounds(renderer, -1237981056);
         // Combines the stored transform and projection and inverts the result, so transformPoint
         // maps view coordinates back to world coordinates.
         state.setFromAffine(listenerList);
         state.multiply(menu);
         state.invert();
         // Pointer relative to the view origin stored by setOrigin.
         int localX = x - 1258826013 * originX;
         int localY = y - originY * -1502084763;
         if (client.world.getScene((byte) 0) != null) {
            // The tile ray runs unless target mode is on without target flag 64, the flag that
            // allows using on a tile.
            if (!client.targetModeActive || 0 != (CacheFlushTask.targetFlags * 146582973 & 64)) {
               int tileX = -1;
               int tileZ = -1;
               // Unproject the click at the near and far planes and trace the ray into the scene
               float x0 = (float)localX * 2.0F / (float)(anchorX * -252274547) - 1.0F;
               float y1 = (float)localY * 2.0F / (float)(546456957 * anchorY) - 1.0F;
               // Unprojects at depth -1 and at depth 1 and divides by w, giving the two end points
               // of the pick ray.
               state.transformPoint(x0, y1, -1.0F, matrixBuffer);
               float x1 = matrixBuffer[0] / matrixBuffer[3];
               float y0 = matrixBuffer[1] / matrixBuffer[3];
               float z0 = matrixBuffer[2] / matrixBuffer[3];
               state.transformPoint(x0, y1, 1.0F, matrixBuffer);
               float x2 = matrixBuffer[0] / matrixBuffer[3];
               float y2 = matrixBuffer[1] / matrixBuffer[3];
               float z1 = matrixBuffer[2] / matrixBuffer[3];
               // A result above 0 is taken as the fraction along the ray where it meets the
               // ground; otherwise tileX and tileZ stay -1.
               float t = AudioOptions.traceLine(x1, y0, z0, x2, y2, z1, 4, (byte)-37);
               if (t > 0.0F) {
                  float dx = x2 - x1;
                  float dz = z1 - z0;
                  int x3 = (int)(x1 + dx * t);
                  int z3 = (int)(dz * t + z0);
                  // Tiles are 512 units wide; (getYawStep - 1) * 256 is added before dividing.
                  // Example: with getYawStep 1 a hit at x 2600 falls on tile 5.
                  tileX = x3 + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                  tileZ = z3 + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                  int level = ScriptOps4.sceneCache.plane;
                  if (level < 3 && (client.world.getTextureCache((byte) 40).flags[1][x3 >> 9][z3 >> 9] & 2) != 0) {
                     ++level;
                  }
               }

               // Both tile coordinates must be known before any tile entry is added.
               if (-1 != tileX && -1 != tileZ) {
                  // In target mode the tile gets a use entry (opcode 59) if the selected component
                  // still exists; otherwise pending target mode is reset.
                  if (client.targetModeActive && (CacheFlushTask.targetFlags * 146582973 & 64) != 0) {
                     if (null != FileCache.getChildComponent(client.selectedComponentId * 2046397249, client.selectedChildIndex * 905633763, (byte) 2)) {
                        ScriptOps4.sendSystemMessage(client.targetVerb, " " + ScriptUtil.separator + " ", -1601236087 * Utf8Codec.targetCursor, 59, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ, true, -1002745717);
                     } else {
                        SpawnGroup.resetPendingAction(-1060531202);
                     }
                  } else {
                     // Otherwise the tile gets the extra option (opcode 60) when decodingActive is
                     // set, and always the walk option (opcode 23).
                     if (Utf8Codec.decodingActive) {
                        ScriptOps4.sendSystemMessage(LanguageTable.extraTileOption.getString(client.language, 821041518), "", -1, 60, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ, true, -1900327189);
                     }

                     ScriptOps4.sendSystemMessage(ViewConfig.walkText, "", client.walkCursor * -734228533, 23, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ, true, -140166848);
                  }
               }
            }

            // Entities picked by the renderer; each must be on the local player's plane unless
            // showAllLevels is set, and must pass hitTest at the pointer.
            ItemQueue list = client.world.getScene((byte) 0).entities;
            int sceneX = x;
            int sceneY = y;

            for (PickEntry event : (List<PickEntry>) list.items) {
               if (!client.showAllLevels && ScriptOps4.sceneCache.plane != event.walker.plane || !event.hitTest(renderer, sceneX, sceneY, 1704504199)) {
                  continue;
               }

               int worldX = 0;
               int worldZ = 0;
               // Tile of the entity: a bounded target gives its min corner, others give their
               // position divided by 512.
               if (event.walker instanceof BoundedTarget) {
                  worldX = ((BoundedTarget)event.walker).minX;
                  worldZ = ((BoundedTarget)event.walker).minY;
               } else {
                  Vector3 target = event.walker.getLocalTransform().position;
                  worldX = (int)target.x >> 9;
                  worldZ = (int)target.z >> 9;
               }

               if (event.walker instanceof PlayerActor) {
                  PlayerActor player = (PlayerActor)event.walker;
                  int size = player.getYawStep(1390178159);
                  Vector3 worldPos = player.getLocalTransform().position;
                  // Only entities aligned to the tile grid gather the actors standing under them
                  if (0 == (size & 1) && ((int)worldPos.x & 511) == 0 && ((int)worldPos.z & 511) == 0 || 1 == (size & 1) && 256 == ((int)worldPos.x & 511) && ((int)worldPos.z & 511) == 256) {
                     // width and height hold the footprint's lower corner in world units: position
                     // minus (size - 1) * 256.
                     int width = (int)worldPos.x - (player.getYawStep(1390178159) - 1 << 8);
                     int height = (int)worldPos.z - (player.getYawStep(1390178159) - 1 << 8);

                     // NPCs standing inside this player's footprint get their options too.
                     // Example: a size 2 player at x 1024 has corner 768; a size 1 NPC at 1280 has
                     // offset (1280 - 768) >> 9 = 1, and 1 <= 2 - 1, so it counts.
                     for(int slot = 0; slot < 887495425 * client.npcCount; ++slot) {
                        int index = client.npcIndices[slot];
                        Wrapper ref = (Wrapper)client.npcTable.get(index);
                        if (ref != null) {
                           NpcActor other = (NpcActor)ref.value;
                           // moveCount is set to menuCycle once an actor's options are added, so
                           // each actor is handled at most once per menu cycle.
                           if (client.menuCycle != other.moveCount * 160833203 && other.visible) {
                              Vector3 otherWorldPos = other.getLocalTransform().position;
                              int wx = (int)otherWorldPos.x - (396126073 * other.definition.size - 1 << 8);
                              int wy = (int)otherWorldPos.z - (other.definition.size * 396126073 - 1 << 8);
                              if (wx >= width && other.definition.size * 396126073 <= player.getYawStep(1390178159) - (wx - width >> 9) && wy >= height && other.definition.size * 396126073 <= player.getYawStep(1390178159) - (wy - height >> 9)) {
                                 ChatLineEntry.addChatMessage(other, event.walker.plane != ScriptOps4.sceneCache.plane, 697023676);
                                 other.moveCount = -1488732037 * client.menuCycle;
                              }
                           }
                        }
                     }

                     int count = 399443027 * NpcSyncUtil.activeCount;
                     int[] localIndices = NpcSyncUtil.activeIndices;

                     // Players from NpcSyncUtil's active list are checked the same way, leaving
                     // out this player.
                     for(int index = 0; index < count; ++index) {
                        PlayerActor subtype = client.players[localIndices[index]];
                        if (subtype != null && client.menuCycle != subtype.moveCount * 160833203 && subtype != player && subtype.visible) {
                           Vector3 otherWorldPos = subtype.getLocalTransform().position;
                           int wx = (int)otherWorldPos.x - (subtype.getYawStep(1390178159) - 1 << 8);
                           int wy = (int)otherWorldPos.z - (subtype.getYawStep(1390178159) - 1 << 8);
                           if (wx >= width && subtype.getYawStep(1390178159) <= player.getYawStep(1390178159) - (wx - width >> 9) && wy >= height && subtype.getYawStep(1390178159) <= player.getYawStep(1390178159) - (wy - height >> 9)) {
                              NodeTable.buildChatMessage(subtype, ScriptOps4.sceneCache.plane != event.walker.plane, (byte)120);
                              subtype.moveCount = -1488732037 * client.menuCycle;
                           }
                        }
                     }
                  }

                  // The player itself is skipped when it was already added, for example as part of
                  // another actor's footprint.
                  if (160833203 * player.moveCount == client.menuCycle) {
                     continue;
                  }

                  NodeTable.buildChatMessage(player, event.walker.plane != ScriptOps4.sceneCache.plane, (byte)7);
                  player.moveCount = -1488732037 * client.menuCycle;
               }

               // NPCs follow the same steps with their definition size as the footprint.
               if (event.walker instanceof NpcActor) {
                  NpcActor npc = (NpcActor)event.walker;
                  if (null != npc.definition) {
                     Vector3 worldPos = npc.getLocalTransform().position;
                     if (0 == (396126073 * npc.definition.size & 1) && ((int)worldPos.x & 511) == 0 && 0 == ((int)worldPos.z & 511) || 1 == (396126073 * npc.definition.size & 1) && 256 == ((int)worldPos.x & 511) && ((int)worldPos.z & 511) == 256) {
                        int width = (int)worldPos.x - (396126073 * npc.definition.size - 1 << 8);
                        int height = (int)worldPos.z - (npc.definition.size * 396126073 - 1 << 8);

                        for(int slot = 0; slot < client.npcCount * 887495425; ++slot) {
                           int index = client.npcIndices[slot];
                           Wrapper ref = (Wrapper)client.npcTable.get(index);
                           if (null != ref) {
                              NpcActor other = (NpcActor)ref.value;
                              if (other.moveCount * 160833203 != client.menuCycle && other != npc && other.visible) {
                                 Vector3 otherWorldPos = other.getLocalTransform().position;
                                 int wx = (int)otherWorldPos.x - (396126073 * other.definition.size - 1 << 8);
                                 int wy = (int)otherWorldPos.z - (396126073 * other.definition.size - 1 << 8);
                                 if (wx >= width && other.definition.size * 396126073 <= 396126073 * npc.definition.size - (wx - width >> 9) && wy >= height && 396126073 * other.definition.size <= npc.definition.size * 396126073 - (wy - height >> 9)) {
                                    ChatLineEntry.addChatMessage(other, ScriptOps4.sceneCache.plane != event.walker.plane, 419826914);
                                    other.moveCount = client.menuCycle * -1488732037;
                                 }
                              }
                           }
                        }

                        int count = NpcSyncUtil.activeCount * 399443027;
                        int[] localIndices = NpcSyncUtil.activeIndices;

                        for(int index = 0; index < count; ++index) {
                           PlayerActor subtype = client.players[localIndices[index]];
                           if (subtype != null && client.menuCycle != subtype.moveCount * 160833203 && subtype.visible) {
                              Vector3 otherWorldPos = subtype.getLocalTransform().position;
                              int wx = (int)otherWorldPos.x - (subtype.getYawStep(1390178159) - 1 << 8);
                              int wy = (int)otherWorldPos.z - (subtype.getYawStep(1390178159) - 1 << 8);
                              if (wx >= width && subtype.getYawStep(1390178159) <= npc.definition.size * 396126073 - (wx - width >> 9) && wy >= height && subtype.getYawStep(1390178159) <= npc.definition.size * 396126073 - (wy - height >> 9)) {
                                 NodeTable.buildChatMessage(subtype, event.walker.plane != ScriptOps4.sceneCache.plane, (byte)6);
                                 subtype.moveCount = -1488732037 * client.menuCycle;
                              }
                           }
                        }
                     }

                     if (client.menuCycle == 160833203 * npc.moveCount) {
                        continue;
                     }

                     ChatLineEntry.addChatMessage(npc, event.walker.plane != ScriptOps4.sceneCache.plane, 87819888);
                     npc.moveCount = -1488732037 * client.menuCycle;
                  }
               }

               // Ground items: the tile's bucket is keyed by plane << 28, absolute z << 14 and
               // absolute x.
               if (event.walker instanceof SceneObject) {
                  int absX = -494362861 * info.x + worldX;
                  int absZ = worldZ + info.z * 1139830351;
                  LocationBucket tile = (LocationBucket)client.locationBuckets.get(event.walker.plane << 28 | absZ << 14 | absX);
                  if (tile != null) {
                     int opN = 0;

                     // opN numbers the items in the bucket and becomes each entry's key.
                     for(ValuePair node = (ValuePair)tile.entries.takeNode((byte) 90); node != null; ++opN) {
                        ItemComposition entityLocation = (ItemComposition)FileCache.lookup.getRecord(-766496339 * node.firstValue, -111724225);
                        int colour;
                        // Name colour: the item's custom colour, else one menu setting for
                        // shadowed items, else another.
                        if (entityLocation.hasCustomColor) {
                           colour = entityLocation.customColor * 1956924787;
                        } else if (entityLocation.hasShadow) {
                           colour = Settings2.menuSettings.height * 2027216905;
                        } else {
                           colour = Settings2.menuSettings.width * 1614242785;
                        }

                        // Target mode adds a use entry (opcode 17) when target flag 1 is set and
                        // the item's parameter differs from the profile level.
                        if (client.targetModeActive && ScriptOps4.sceneCache.plane == event.walker.plane) {
                           UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.profiles.getRecord(Widget.targetParamId * -1205194385, -797847260) : null);
                           if ((146582973 * CacheFlushTask.targetFlags & 1) != 0 && (profile == null || entityLocation.getIntParam(Widget.targetParamId * -1205194385, profile.level * 213104173, 837441066) != profile.level * 213104173)) {
                              ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(colour, 1459679312) + entityLocation.name, -1601236087 * Utf8Codec.targetCursor, 17, -1, node.firstValue * -766496339, worldX, worldZ, true, false, opN, false, -73345962);
                           }
                        }

                        if (event.walker.plane == ScriptOps4.sceneCache.plane) {
                           String[] options = entityLocation.groundOptions;

                           // Options run from the last slot to the first; slots 0 to 5 become
                           // opcodes 18 to 22 and 1004, and a slot beyond 5 keeps opcode 0.
                           for(int actionBase = options.length - 1; actionBase >= 0; --actionBase) {
                              if (options[actionBase] != null) {
                                 int opBase = 0;
                                 int index = 1976271529 * client.defaultCursor;
                                 if (actionBase == 0) {
                                    opBase = 18;
                                 }

                                 if (actionBase == 1) {
                                    opBase = 19;
                                 }

                                 if (actionBase == 2) {
                                    opBase = 20;
                                 }

                                 if (3 == actionBase) {
                                    opBase = 21;
                                 }

                                 if (actionBase == 4) {
                                    opBase = 22;
                                 }

                                 if (5 == actionBase) {
                                    opBase = 1004;
                                 }

                                 // The item's own cursor replaces the default unless getClipIndex
                                 // gives -1.
                                 index = entityLocation.getClipIndex(actionBase, (byte) -18);
                                 if (index == -1) {
                                    index = 1976271529 * client.defaultCursor;
                                 }

                                 ScriptOps4.sendSystemMessage(options[actionBase], ColourCode.toColourTag(colour, -308694476) + entityLocation.name, index, opBase, -1, -766496339 * node.firstValue, worldX, worldZ, true, false, opN, false, -145927697);
                              }
                           }
                        }

                        node = (ValuePair)tile.entries.pollPrev(-432692691);
                     }
                  }
               }

               // Scene objects: a definition with child ids is swapped for its active child, and
               // an object with no active child is skipped.
               if (event.walker instanceof MapSquare) {
                  MapSquare item = (MapSquare)event.walker;
                  ObjectDefinition5 variant = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(item.getId((byte) -13), -1319329191);
                  if (variant.childIds != null) {
                     variant = variant.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                  }

                  if (null == variant) {
                     continue;
                  }

                  // Target mode adds a use entry (opcode 2) under target flag 4, keyed by
                  // Coord.packLocationKey.
                  if (client.targetModeActive && ScriptOps4.sceneCache.plane == event.walker.plane) {
                     UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.profiles.getRecord(Widget.targetParamId * -1205194385, -288920495) : null);
                     if ((CacheFlushTask.targetFlags * 146582973 & 4) != 0 && (profile == null || variant.getIntParam(Widget.targetParamId * -1205194385, 213104173 * profile.level, (short)9683) != 213104173 * profile.level)) {
                        ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(65535, 2035842197) + variant.name, Utf8Codec.targetCursor * -1601236087, 2, -1, Coord.packLocationKey(item, worldX, worldZ, -1768668501), worldX, worldZ, true, false, item.hashCode(), false, -917275267);
                     }
                  }

                  if (event.walker.plane == ScriptOps4.sceneCache.plane) {
                     String[] options = variant.actions;
                     if (options != null) {
                        // Action slots 0 to 5 become opcodes 3 to 6, 1001 and 1002, walked from
                        // the last slot to the first.
                        for(int actionBase = options.length - 1; actionBase >= 0; --actionBase) {
                           if (options[actionBase] != null) {
                              int opBase = 0;
                              int index = client.defaultCursor * 1976271529;
                              if (0 == actionBase) {
                                 opBase = 3;
                              }

                              if (1 == actionBase) {
                                 opBase = 4;
                              }

                              if (actionBase == 2) {
                                 opBase = 5;
                              }

                              if (3 == actionBase) {
                                 opBase = 6;
                              }

                              if (4 == actionBase) {
                                 opBase = 1001;
                              }

                              if (actionBase == 5) {
                                 opBase = 1002;
                              }

                              index = variant.getConfigValue(actionBase, -1446232266);
                              if (index == -1) {
                                 index = 1976271529 * client.defaultCursor;
                              }

                              ScriptOps4.sendSystemMessage(options[actionBase], ColourCode.toColourTag(65535, -189254116) + variant.name, index, opBase, -1, Coord.packLocationKey(item, worldX, worldZ, -291589275), worldX, worldZ, true, false, item.hashCode(), false, -1882513714);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
    static int auxCount;

    /**
     * Same scene picking as handleWorldClick, with showAllPlanes in place of showAllLevels and the
     * entity loop written with an explicit iterator.
     */
    static void renderClickTargets(CanvasRenderer renderer, int mouseX, int mouseY) {
        if(mouseX >= 0 && mouseY >= 0 && menu != null) {
            SceneCoord base = client.world.getOrigin((byte) 82);
            Matrix state = renderer.getProjection();
            ModelCache3.applyBounds(renderer, -2139634093);
            state.setFromAffine(listenerList);
            state.multiply(menu);
            state.invert();
            int localX = mouseX - originX * 1258826013;
            int localY = mouseY - originY * -1502084763;
            if(client.world.getScene((byte) 0) != null) {
                if(!client.targetModeActive || (CacheFlushTask.targetFlags * 146582973 & 0b1000000) != 0) {
                    int tileX = -1;
                    int tileY = -1;
                    // Unproject the pointer at the near and far planes to build a pick ray
                    float ndcX = localX * 2.0F / (anchorX * -252274547) - 1.0F;
                    float ndcY = localY * 2.0F / (anchorY * 546456957) - 1.0F;
                    state.transformPoint(ndcX, ndcY, -1.0F, matrixBuffer);
                    float nearX = matrixBuffer[0] / matrixBuffer[3];
                    float nearY = matrixBuffer[1] / matrixBuffer[3];
                    float nearZ = matrixBuffer[2] / matrixBuffer[3];
                    state.transformPoint(ndcX, ndcY, 1.0F, matrixBuffer);
                    float farX = matrixBuffer[0] / matrixBuffer[3];
                    float farY = matrixBuffer[1] / matrixBuffer[3];
                    float farZ = matrixBuffer[2] / matrixBuffer[3];
                    // A positive ratio is the hit fraction along the ray; tileX and tileY stay -1
                    // otherwise.
                    float ratio = AudioOptions.traceLine(nearX, nearY, nearZ, farX, farY, farZ, 4, (byte) -59);
                    if(ratio > 0.0F) {
                        float deltaX = farX - nearX;
                        float deltaZ = farZ - nearZ;
                        int hitX = (int)(nearX + deltaX * ratio);
                        int hitZ = (int)(nearZ + deltaZ * ratio);
                        tileX = hitX + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                        tileY = hitZ + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                        int plane = ScriptOps4.sceneCache.plane;
                        if(plane < 3 && (client.world.getTextureCache((byte) 4).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                            ++plane;
                        }
                    }

                    // Tile entries follow the same rules as in handleWorldClick: use on tile in
                    // target mode with flag 64, otherwise the extra option and walk.
                    if(-1 != tileX && -1 != tileY) {
                        if(client.targetModeActive && (CacheFlushTask.targetFlags * 146582973 & 0b1000000) != 0) {
                            if(null != FileCache.getChildComponent(client.selectedComponentId * 2046397249, client.selectedChildIndex * 905633763, (byte) 2)) {
                                ScriptOps4.sendSystemMessage(client.targetVerb, " " + ScriptUtil.separator + " ", -1601236087 * Utf8Codec.targetCursor, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1690704583);
                            } else {
                                SpawnGroup.resetPendingAction(1802282438);
                            }
                        } else {
                            if(Utf8Codec.decodingActive) {
                                ScriptOps4.sendSystemMessage(LanguageTable.extraTileOption.getString(client.language, 1952382598), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1186959886);
                            }

                            ScriptOps4.sendSystemMessage(ViewConfig.walkText, "", client.walkCursor * -734228533, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1293257678);
                        }
                    }
                }

                ItemQueue targets = client.world.getScene((byte) 0).entities;
                int testX = mouseX;
                int testY = mouseY;
                Iterator<PickEntry> iterator = ((List<PickEntry>) targets.items).iterator();

                // The nested loops skip entities on other planes and those that miss the hit test,
                // and return once the iterator is done.
                while(true) {
                    PickEntry dispatcher;
                    do {
                        do {
                            if(!iterator.hasNext()) {
                                return;
                            }

                            dispatcher = iterator.next();
                        } while(!client.showAllPlanes && ScriptOps4.sceneCache.plane != dispatcher.walker.plane);
                    } while(!dispatcher.hitTest(renderer, testX, testY, 1704504199));

                    int targetX = 0;
                    int targetY = 0;
                    if(dispatcher.walker instanceof BoundedTarget) {
                        targetX = ((BoundedTarget)dispatcher.walker).minX;
                        targetY = ((BoundedTarget)dispatcher.walker).minY;
                    } else {
                        Vector3 point = dispatcher.walker.getLocalTransform().position;
                        targetX = (int)point.x >> 9;
                        targetY = (int)point.z >> 9;
                    }

                    if(dispatcher.walker instanceof PlayerActor) {
                        PlayerActor player = (PlayerActor)dispatcher.walker;
                        int playerSize = player.getYawStep(1390178159);
                        Vector3 position = player.getLocalTransform().position;
                        // Only an actor aligned to its tile grid can cover the actors standing under it
                        if(0 == (playerSize & 1) && ((int)position.x & 511) == 0 && ((int)position.z & 511) == 0 || 1 == (playerSize & 1) && 256 == ((int)position.x & 511) && ((int)position.z & 511) == 256) {
                            int minX = (int)position.x - (player.getYawStep(1390178159) - 1 << 8);
                            int minZ = (int)position.z - (player.getYawStep(1390178159) - 1 << 8);

                            // NPCs inside the player's footprint are added once per menuCycle.
                            for(int npcSlot = 0; npcSlot < 887495425 * client.npcCount; ++npcSlot) {
                                Wrapper wrapper = (Wrapper)client.npcTable.get(client.npcIndices[npcSlot]);
                                if(wrapper != null) {
                                    NpcActor npc = (NpcActor)wrapper.value;
                                    if(client.menuCycle != 160833203 * npc.moveCount && npc.visible) {
                                        Vector3 npcPosition = npc.getLocalTransform().position;
                                        int npcX = (int)npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                        int npcZ = (int)npcPosition.z - (396126073 * npc.definition.size - 1 << 8);
                                        if(npcX >= minX && 396126073 * npc.definition.size <= player.getYawStep(1390178159) - (npcX - minX >> 9) && npcZ >= minZ && 396126073 * npc.definition.size <= player.getYawStep(1390178159) - (npcZ - minZ >> 9)) {
                                            ChatLineEntry.addChatMessage(npc, dispatcher.walker.plane != ScriptOps4.sceneCache.plane, 2072195444);
                                            npc.moveCount = -1488732037 * client.menuCycle;
                                        }
                                    }
                                }
                            }

                            int activeCount = 399443027 * NpcSyncUtil.activeCount;
                            int[] activeIndices = NpcSyncUtil.activeIndices;

                            // Other visible players inside the footprint are added once per
                            // menuCycle, leaving out this player.
                            for(int slot = 0; slot < activeCount; ++slot) {
                                PlayerActor other = client.players[activeIndices[slot]];
                                if(other != null && client.menuCycle != 160833203 * other.moveCount && other != player && other.visible) {
                                    Vector3 otherPosition = other.getLocalTransform().position;
                                    int otherX = (int)otherPosition.x - (other.getYawStep(1390178159) - 1 << 8);
                                    int otherZ = (int)otherPosition.z - (other.getYawStep(1390178159) - 1 << 8);
                                    if(otherX >= minX && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (otherX - minX >> 9) && otherZ >= minZ && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (otherZ - minZ >> 9)) {
                                        NodeTable.buildChatMessage(other, ScriptOps4.sceneCache.plane != dispatcher.walker.plane, (byte) 54);
                                        other.moveCount = client.menuCycle * -1488732037;
                                    }
                                }
                            }
                        }

                        // The player is skipped when it was already added this cycle.
                        if(160833203 * player.moveCount == client.menuCycle) {
                            continue;
                        }

                        NodeTable.buildChatMessage(player, dispatcher.walker.plane != ScriptOps4.sceneCache.plane, (byte) 116);
                        player.moveCount = -1488732037 * client.menuCycle;
                    }

                    if(dispatcher.walker instanceof NpcActor) {
                        NpcActor npcTarget = (NpcActor)dispatcher.walker;
                        if(null != npcTarget.definition) {
                            Vector3 position = npcTarget.getLocalTransform().position;
                            // Only an NPC aligned to its tile grid gathers the actors under it, as
                            // for players.
                            if(0 == (396126073 * npcTarget.definition.size & 1) && ((int)position.x & 511) == 0 && 0 == ((int)position.z & 511) || 1 == (396126073 * npcTarget.definition.size & 1) && 256 == ((int)position.x & 511) && ((int)position.z & 511) == 256) {
                                int minX = (int)position.x - (396126073 * npcTarget.definition.size - 1 << 8);
                                int minZ = (int)position.z - (npcTarget.definition.size * 396126073 - 1 << 8);

                                for(int npcSlot = 0; npcSlot < client.npcCount * 887495425; ++npcSlot) {
                                    Wrapper wrapper = (Wrapper)client.npcTable.get(client.npcIndices[npcSlot]);
                                    if(null != wrapper) {
                                        NpcActor npc = (NpcActor)wrapper.value;
                                        if(npc.moveCount * 160833203 != client.menuCycle && npc != npcTarget && npc.visible) {
                                            Vector3 npcPosition = npc.getLocalTransform().position;
                                            int npcX = (int)npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                            int npcZ = (int)npcPosition.z - (396126073 * npc.definition.size - 1 << 8);
                                            if(npcX >= minX && 396126073 * npc.definition.size <= 396126073 * npcTarget.definition.size - (npcX - minX >> 9) && npcZ >= minZ && 396126073 * npc.definition.size <= npcTarget.definition.size * 396126073 - (npcZ - minZ >> 9)) {
                                                ChatLineEntry.addChatMessage(npc, ScriptOps4.sceneCache.plane != dispatcher.walker.plane, 1208062271);
                                                npc.moveCount = client.menuCycle * -1488732037;
                                            }
                                        }
                                    }
                                }

                                int activeCount = NpcSyncUtil.activeCount * 399443027;
                                int[] activeIndices = NpcSyncUtil.activeIndices;

                                for(int slot = 0; slot < activeCount; ++slot) {
                                    PlayerActor other = client.players[activeIndices[slot]];
                                    if(other != null && client.menuCycle != 160833203 * other.moveCount && other.visible) {
                                        Vector3 otherPosition = other.getLocalTransform().position;
                                        int otherX = (int)otherPosition.x - (other.getYawStep(1390178159) - 1 << 8);
                                        int otherZ = (int)otherPosition.z - (other.getYawStep(1390178159) - 1 << 8);
                                        if(otherX >= minX && other.getYawStep(1390178159) <= npcTarget.definition.size * 396126073 - (otherX - minX >> 9) && otherZ >= minZ && other.getYawStep(1390178159) <= npcTarget.definition.size * 396126073 - (otherZ - minZ >> 9)) {
                                            NodeTable.buildChatMessage(other, dispatcher.walker.plane != ScriptOps4.sceneCache.plane, (byte) 104);
                                            other.moveCount = -1488732037 * client.menuCycle;
                                        }
                                    }
                                }
                            }

                            if(client.menuCycle == 160833203 * npcTarget.moveCount) {
                                continue;
                            }

                            ChatLineEntry.addChatMessage(npcTarget, dispatcher.walker.plane != ScriptOps4.sceneCache.plane, 998897543);
                            npcTarget.moveCount = -1488732037 * client.menuCycle;
                        }
                    }

                    if(dispatcher.walker instanceof SceneObject) {
                        int absoluteX = -494362861 * base.x + targetX;
                        int absoluteY = targetY + base.z * 1139830351;
                        // Bucket key: plane << 28, absolute y << 14, absolute x.
                        LocationBucket bucket = (LocationBucket)client.locationBuckets.get(dispatcher.walker.plane << 28 | absoluteY << 14 | absoluteX);
                        if(bucket != null) {
                            int index = 0;

                            // index counts the bucket's items and becomes each entry's key.
                            for(ValuePair entry = (ValuePair)bucket.entries.takeNode((byte) 113); entry != null; entry = (ValuePair)bucket.entries.pollPrev(-618926460)) {
                                ItemComposition definition = (ItemComposition)FileCache.lookup.getRecord(-766496339 * entry.firstValue, -221381111);
                                int colour;
                                // hasCustomColor takes precedence over hasShadow. The palette
                                // default is used when neither is set.
                                if(definition.hasCustomColor) {
                                    colour = definition.customColor * 1956924787;
                                } else if(definition.hasShadow) {
                                    colour = Settings2.menuSettings.height * 2027216905;
                                } else {
                                    colour = 1614242785 * Settings2.menuSettings.width;
                                }

                                if(client.targetModeActive && ScriptOps4.sceneCache.plane == dispatcher.walker.plane) {
                                    UserProfile profile = (UserProfile)(-1 != -1205194385 * Widget.targetParamId ? Config.profiles.getRecord(-1205194385 * Widget.targetParamId, 2042615276) : null);
                                    if((CacheFlushTask.targetFlags * 146582973 & 0b1) != 0 && (profile == null || definition.getIntParam(Widget.targetParamId * -1205194385, profile.level * 213104173, 124648959) != profile.level * 213104173)) {
                                        ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(colour, 1590128033) + definition.name, -1601236087 * Utf8Codec.targetCursor, 17, -1, entry.firstValue * -766496339, targetX, targetY, true, false, index, false, -853180054);
                                    }
                                }

                                if(dispatcher.walker.plane == ScriptOps4.sceneCache.plane) {
                                    String[] options = definition.groundOptions;

                                    // Slots run last to first; slots 0 to 5 map to opcodes 18 to
                                    // 22 and 1004.
                                    for(int option = options.length - 1; option >= 0; --option) {
                                        if(options[option] != null) {
                                            int opcode = 0;
                                            int cursor = 1976271529 * client.defaultCursor;
                                            if(option == 0) {
                                                opcode = 18;
                                            }

                                            if(option == 1) {
                                                opcode = 19;
                                            }

                                            if(option == 2) {
                                                opcode = 20;
                                            }

                                            if(3 == option) {
                                                opcode = 21;
                                            }

                                            if(option == 4) {
                                                opcode = 22;
                                            }

                                            if(5 == option) {
                                                opcode = 1004;
                                            }

                                            int clipIndex = definition.getClipIndex(option, (byte) -126);
                                            if(clipIndex != -1) {
                                                cursor = clipIndex;
                                            }

                                            ScriptOps4.sendSystemMessage(options[option], ColourCode.toColourTag(colour, -196756686) + definition.name, cursor, opcode, -1, -766496339 * entry.firstValue, targetX, targetY, true, false, index, false, -776285931);
                                        }
                                    }
                                }

                                ++index;
                            }
                        }
                    }

                    if(dispatcher.walker instanceof MapSquare) {
                        MapSquare square = (MapSquare)dispatcher.walker;
                        // Object definition looked up by the square's id and swapped for its
                        // active child when it has child ids.
                        ObjectDefinition5 node = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -20), -2102413218);
                        if(node.childIds != null) {
                            node = node.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                        }

                        if(null == node) {
                            continue;
                        }

                        if(client.targetModeActive && ScriptOps4.sceneCache.plane == dispatcher.walker.plane) {
                            UserProfile profile = (UserProfile)(Widget.targetParamId * -1205194385 != -1 ? Config.profiles.getRecord(-1205194385 * Widget.targetParamId, 1814681482) : null);
                            if((CacheFlushTask.targetFlags * 146582973 & 0b100) != 0 && (profile == null || node.getIntParam(Widget.targetParamId * -1205194385, 213104173 * profile.level, (short) 24876) != 213104173 * profile.level)) {
                                ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(65535, 1529730069) + node.name, Utf8Codec.targetCursor * -1601236087, 2, -1, Coord.packLocationKey(square, targetX, targetY, 589084842), targetX, targetY, true, false, square.hashCode(), false, -1630133677);
                            }
                        }

                        if(dispatcher.walker.plane == ScriptOps4.sceneCache.plane) {
                            String[] actions = node.actions;
                            if(actions != null) {
                                // Slots map to opcodes 3 to 6, 1001 and 1002, with the object's
                                // own cursor when it is not -1.
                                for(int option = actions.length - 1; option >= 0; --option) {
                                    if(actions[option] != null) {
                                        int opcode = 0;
                                        int cursor = client.defaultCursor * 1976271529;
                                        if(0 == option) {
                                            opcode = 3;
                                        }

                                        if(1 == option) {
                                            opcode = 4;
                                        }

                                        if(option == 2) {
                                            opcode = 5;
                                        }

                                        if(3 == option) {
                                            opcode = 6;
                                        }

                                        if(4 == option) {
                                            opcode = 1001;
                                        }

                                        if(option == 5) {
                                            opcode = 1002;
                                        }

                                        int slotIndex = node.getConfigValue(option, -1347384246);
                                        if(-1 != slotIndex) {
                                            cursor = slotIndex;
                                        }

                                        ScriptOps4.sendSystemMessage(actions[option], ColourCode.toColourTag(65535, -566025593) + node.name, cursor, opcode, -1, Coord.packLocationKey(square, targetX, targetY, 1677523578), targetX, targetY, true, false, square.hashCode(), false, -1236006688);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Same test as isActionOp: 8 to 13 and 1003.
     */
    static boolean isInteractionOpcode(int opcode) {
        if(opcode != 9 && 10 != opcode && opcode != 11 && 12 != opcode && opcode != 13 && 1003 != opcode) {
            if(opcode == 8) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Drops the entry when altLayout is set or when entryCount (scaled by 1319378955) has reached
     * 516. A cursor of -1 falls back to client.targetDefaultCursor.
     */
    static void queueMessage(String action, String target, int cursor, int opcode, int extra, long identifier, int x, int y, boolean enabled, boolean prioritised, long key, boolean grouped, int dummy) {
        if(!altLayout && 1319378955 * entryCount < 516) {
            int resolvedCursor = -1 != cursor?cursor:343772343 * client.targetDefaultCursor;
            // Unlike enqueueMessage this ignores blocked and checks altLayout instead.
            EventQueue.enqueueRequest(new PackageEntry(action, target, resolvedCursor, opcode, extra, identifier, x, y, enabled, prioritised, key, grouped), (byte) -91);
        }
    }

    /**
     * Takes one entry out of the menu and out of its group; nothing happens while the menu is
     * open. The entry count gets the opposite adjustment to the one submitRequest makes, while
     * entryGroupCount is left as it is.
     */
    static void removeRequest(PackageEntry request) {
        if(altLayout) {
            ;
        } else {
            request.unlink((short) -14013);
            entryCount -= -701404253;
            // Unsigned entries find their group through hardCache by key and name.
            if(!request.signed) {
                long key = request.size * -9154569291359923285L;

                CacheNode2 node;
                for(node = (CacheNode2)hardCache.get(key); null != node && !node.key.equals(request.name); node = (CacheNode2)hardCache.takeByKey((short) -7194)) {
                    ;
                }

                // The group is refreshed only when releaseAt reports true.
                if(null != node && node.releaseAt(request, 1783761768)) {
                    OptionMenu.addPlayerToList(node);
                }
            } else {
                // Signed entries' groups are not in hardCache, so activeList is scanned for a
                // group with the same name that holds this very entry object.
                for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); group != null; group = (CacheNode2)activeList.next(-932277981)) {
                    if(group.key.equals(request.name)) {
                        boolean found = false;
                        for(PackageEntry queued = (PackageEntry)group.queue.first(-260013722); null != queued; queued = (PackageEntry)group.queue.next(-895569501)) {
                            if(queued == request) {
                                if(group.releaseAt(request, 1783761768)) {
                                    OptionMenu.addPlayerToList(group);
                                }

                                found = true;
                                break;
                            }
                        }

                        // Stops at the first group that held the entry; groups with the same name
                        // that do not hold it are passed over.
                        if(found) {
                            return;
                        }
                    }
                }
            }

        }
    }

    /**
     * Removes every entry with a tab opcode whose columnCount has groupId in its upper 16 bits.
     * Example: columnCount 0x00050003 matches group 5. Removal goes through removeRequest, so
     * nothing is removed while the menu is open.
     */
    static void expireByGroup(int groupId) {
        for(PackageEntry entry = (PackageEntry)entries.takeNextNode((short) 14620); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -122)) {
            if(UiState.isTabOpcode(entry.index * -159648571, 1421693229) && entry.columnCount * -609815401 >> 16 == groupId) {
                removeRequest(entry);
            }
        }

    }

    /**
     * Clears InterfaceUtil's caches and drops the icon sprite array, so no icon can be placed
     * until loadCells allocates it again. resetFlags, clearPendingItems, clearState and
     * clearIconBuffers do the same.
     */
    public static void resetPlayback() {
        InterfaceUtil.clearCaches((byte) 106);
        AssetLoader.buffers = null;
    }

    /**
     * menuFontMetrics is chosen only in compactLayout and only when both sourceData and it are
     * non-null. Every call also recomputes cellSpacing from the chosen theme.
     */
    static ArchiveEntry resolveTheme() {
        ArchiveEntry theme;
        if(compactLayout) {
            if(OptionMenu.menuFont != null && null != OptionMenu.menuFontMetrics) {
                theme = OptionMenu.menuFontMetrics;
            } else {
                theme = ModelSetLoader.loadedSettings;
            }
        } else {
            theme = ModelSetLoader.loadedSettings;
        }

        cellSpacing = -2059834923 * theme.topPadding + theme.bottomPadding * 1596567479;
        return theme;
    }

    /**
     * True when there is at least one entry; hasPendingRequests and hasQueuedRequests make the
     * same test.
     */
    static boolean hasPendingWork() {
        return 1319378955 * entryCount > 0;
    }

    static boolean hasPendingRequests() {
        return 1319378955 * entryCount > 0;
    }

    static boolean hasQueuedRequests() {
        return 1319378955 * entryCount > 0;
    }

    /**
     * Draws the open menu through DrawHelper.updateScene, or the closed-menu hint otherwise;
     * renderOverlay and drawMenuOverlay make the same choice.
     */
    static void renderScene(CanvasRenderer renderer) {
        if(altLayout) {
            DrawHelper.updateScene(renderer, -825982764);
        } else {
            OptionMenu.drawMenuTooltip(renderer);
        }
    }

    /**
     * Same grouping as cacheEntry: append to entries, find or make the group, and re-sort it when
     * insertEntry reports true.
     */
    static void submitRequest(PackageEntry request) {
        if(request != null) {
            entries.linkLast(request, (byte) 3);
            entryCount -= 701404253;
            Object result = null;
            CacheNode2 node;
            if(!request.signed && !"".equals(request.name)) {
                long key = request.size * -9154569291359923285L;

                for(node = (CacheNode2)hardCache.get(key); node != null && !node.key.equals(request.name); node = (CacheNode2)hardCache.takeByKey((short) -4912)) {
                    ;
                }

                if(node == null) {
                    // A parked group is taken back only when its name matches the request's name.
                    CacheNode2 cached = (CacheNode2)softCache.get(key);
                    if(null != cached && !cached.key.equals(request.name)) {
                        cached = null;
                    }

                    if(null == cached) {
                        cached = new CacheNode2(request.name);
                    }

                    hardCache.put(cached, key);
                    entryGroupCount -= 1697745551;
                    node = cached;
                }
            } else {
                node = new CacheNode2(request.name);
                entryGroupCount -= 1697745551;
            }

            if(node.insertEntry(request, (byte) 0)) {
                OptionMenu.addPlayerToList(node);
            }

        }
    }

    static void renderOverlay(CanvasRenderer renderer) {
        if(altLayout) {
            DrawHelper.updateScene(renderer, -825982764);
        } else {
            OptionMenu.drawMenuTooltip(renderer);
        }
    }

    /**
     * Finds the model id list used for an entry's icons. Item opcodes use the item named by the
     * key's low half, an entry with a priority other than -1 uses that item, NPC opcodes use the
     * NPC definition after morph resolution, and object opcodes use the object definition named by
     * the key's upper half; anything else gives null. getItemModelData, getEntityColors,
     * getEntityColorsAlt and lookupEntityColors are copies.
     */
    static int[] getRequestData(PackageEntry request) {
        int[] data = null;
        if(SceneActor.matchesActionCode(-159648571 * request.index, -1302344888)) {
            data = ((ItemComposition)FileCache.lookup.getRecord((int)(request.offset * 4300307488257781311L), 90191224)).extraModelIds;
        } else if(request.priority * 2008174905 != -1) {
            data = ((ItemComposition)FileCache.lookup.getRecord(2008174905 * request.priority, -545163892)).extraModelIds;
        } else {
            Wrapper wrapper;
            ActorType type;
            if(OptionMenu.isActionOp(-159648571 * request.index)) {
                // An NPC no longer in npcTable, or a morph that resolves to null, gives null.
                wrapper = (Wrapper)client.npcTable.get((int)(request.offset * 4300307488257781311L));
                if(null != wrapper) {
                    type = ((NpcActor)wrapper.value).definition;
                    if(null != type.morphIds) {
                        type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                    }

                    if(null != type) {
                        data = type.models;
                    }
                }
            } else if(OptionMenu.isActionType(-159648571 * request.index)) {
                // The mask removes the sign bit so the upper half reads as a non-negative object
                // id.
                ObjectDefinition5 node = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord((int)(request.offset * 4300307488257781311L >>> 32 & 2147483647L), -621473481);
                if(node.childIds != null) {
                    node = node.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                }

                if(null != node) {
                    data = node.extraParams;
                }
            }
        }

        return data;
    }

    /**
     * Empties the menu and starts it again with firstMenuEntry. Groups holding more than one entry
     * are emptied and parked in softCache under their first entry's key before the lists are
     * cleared; single-entry groups are dropped with activeList.
     */
    static void resetAll() {
        for(CacheNode2 node = (CacheNode2)activeList.first(-260013722); node != null; node = (CacheNode2)activeList.next(-1352584758)) {
            if(1904579651 * node.pending > 1) {
                node.pending = 0;
                // The key is read from the queue's first entry, which is why parking comes before
                // queue.clear.
                softCache.put(node, -9154569291359923285L * ((PackageEntry)node.queue.sentinel.next).size);
                node.queue.clear(35040);
            }
        }

        entryGroupCount = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clear((byte) 1);
        activeList.clear(35040);
        // firstMenuEntry is enqueued again after everything is cleared.
        EventQueue.enqueueRequest(firstMenuEntry, (byte) -128);
    }

    public static void resetFlags() {
        InterfaceUtil.clearCaches((byte) 110);
        AssetLoader.buffers = null;
    }

    /**
     * Same clearing as resetAll, but instead of re-adding firstMenuEntry it closes the menu by
     * clearing altLayout. resetNodeStates and resetNodeStatesDup are copies.
     */
    public static void resetAndUnpause() {
        for(CacheNode2 node = (CacheNode2)activeList.first(-260013722); node != null; node = (CacheNode2)activeList.next(-2014700338)) {
            if(node.pending * 1904579651 > 1) {
                node.pending = 0;
                softCache.put(node, -9154569291359923285L * ((PackageEntry)node.queue.sentinel.next).size);
                node.queue.clear(35040);
            }
        }

        entryGroupCount = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clear((byte) 1);
        activeList.clear(35040);
        altLayout = false;
    }
    public static final int SIZE_LIMIT = 7;

    public static void resetNodeStates() {
        for (CacheNode2 node = (CacheNode2) activeList.first(-260013722); node != null; node = (CacheNode2) activeList.next(-1071094594)) {
            if (node.pending * 1904579651 > 1) {
                node.pending = 0;
                softCache.put(node, -9154569291359923285L * ((PackageEntry) node.queue.sentinel.next).size);
                node.queue.clear(35040);
            }
        }
        entryGroupCount = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clear((byte) 1);
        activeList.clear(35040);
        altLayout = false;
    }

    /**
     * True for the object opcodes 3 to 6, 1001 and 1002, and for 2, use on object; isActionType
     * and isWidgetType test the same set.
     */
    static boolean isCodeGroupA(int code) {
        if (code == 3 || code == 4 || code == 5 || 6 == code || 1001 == code || 1002 == code) {
            return true;
        } else {
            if (2 == code) {
                return true;
            }
            return false;
        }
    }

    public static void clearPendingItems() {
        InterfaceUtil.clearCaches((byte) 65);
        AssetLoader.buffers = null;
    }

    /**
     * Draws the open menu in the plain style: a framed panel, the title, and each row with
     * OverlayType.fileStore and fixed colours. Rows always use the ROW_TEXT_OFFSET geometry,
     * whatever compactLayout says. drawMenuWithTitle and drawMenuEntries are copies.
     */
    static void drawItems(CanvasRenderer renderer) {
        int bgColor = -10660793;
        OptionMenu.drawFramedPanel(renderer, -721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY, 1392218829 * OptionMenu.menuWidth, EntityLocation.openMenuHeight * -524874939, bgColor, -16777216, -376534144);
        OverlayType.fileStore.drawPlainTextLeft(LanguageTable.menuTitleLabel.getString(client.language, 1034605875), -721971241 * ModelCache2.openMenuX + 3, ScriptOpcodes2.openMenuY * 2006302421 + 14, bgColor, -1, 1139830351);
        int mouseX = ConfigDefinition.overlayCache.getOffset(-1726088465);
        int mouseY = ConfigDefinition.overlayCache.getSlot(675921702);

        if (!altMode) {
            int index = 0;
            for (PackageEntry entry = (PackageEntry) entries.takeNextNode((short) 24951); null != entry; entry = (PackageEntry) entries.pollCursor((byte) -117)) {
                // Same bottom-up order as the ungrouped hit test, so the first list entry is on
                // the bottom row.
                int y = (entryCount * 1319378955 - 1 - index) * (1518113259 * cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
                BitMask.drawLabel(mouseX, mouseY, ModelCache2.openMenuX * -721971241, 2006302421 * ScriptOpcodes2.openMenuY, 1392218829 * OptionMenu.menuWidth, EntityLocation.openMenuHeight * -524874939, y, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
                index++;
            }
        } else {
            int index = 0;
            for (CacheNode2 node = (CacheNode2) activeList.first(-260013722); null != node; node = (CacheNode2) activeList.next(-2060276529)) {
                int y = 1518113259 * cellSpacing * index + (ROW_TEXT_OFFSET + 2006302421 * ScriptOpcodes2.openMenuY);
                // A single-entry group draws its entry; a larger group draws its name through
                // drawHoverHighlight.
                if (1 == node.pending * 1904579651) {
                    BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, 1392218829 * OptionMenu.menuWidth, -524874939 * EntityLocation.openMenuHeight, y, (PackageEntry) node.queue.sentinel.next, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
                } else {
                    SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, y, node, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 94);
                }
                index++;
            }
            // The sub-menu panel is drawn after the main rows, so it lies on top of them.
            if (activeTarget != null) {
                OptionMenu.drawFramedPanel(renderer, -1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, bgColor, -16777216, -790901372);
                OverlayType.fileStore.drawPlainTextLeft(activeTarget.key, -1732041205 * OptionMenu.submenuX + 3, SettingsView.submenuY * 597047719 + 14, bgColor, -1, 1139830351);
                int subIndex = 0;
                for (PackageEntry entry = (PackageEntry) activeTarget.queue.first(-260013722); null != entry; entry = (PackageEntry) activeTarget.queue.next(-2053712897)) {
                    int y = 1518113259 * cellSpacing * subIndex + (ROW_TEXT_OFFSET + SettingsView.submenuY * 597047719);
                    BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.submenuY, -1417185013 * ClientScriptOps.submenuWidth, 555924119 * TransformedEntity.submenuHeight, y, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
                    subIndex++;
                }
            }
        }
    }

    /**
     * Same set as isActionOp.
     */
    static boolean isCodeGroupB(int code) {
        if (code == 9 || 10 == code || code == 11 || 12 == code || code == 13 || 1003 == code) {
            return true;
        }
        if (code == 8) {
            return true;
        }
        return false;
    }

    /**
     * A pending action fires at most once. deferredClickAction 1 runs the menu action and 2 runs the dispatch,
     * and any other value does nothing. deferredClickAction and sampler are cleared on every path.
     */
    static void flushPendingAction(int x, int y) {
        if (deferredClickAction * 1831972897 == 1) {
            BitMask.handleMenuAction(RotationAnimation.sharedSampler, x, y, false, (byte) -14);
        } else if (deferredClickAction * 1831972897 == 2) {
            OptionMenu.openMenuAt(x, y);
        }
        deferredClickAction = 0;
        RotationAnimation.sharedSampler = null;
    }

    /**
     * Copies the models and appends 10 spare slots. With 5 models both arrays have length 15, heights
     * of models fill indices 0 to 4, and 12 fills indices 5 to 14.
     */
    public static void loadCells(Sprite[] models) {
        // bootId keeps the number of fixed sprites; the icon tag builders start their slot numbers
        // there.
        Timer.bootId = models.length * -743393615;
        AssetLoader.buffers = new Sprite[-1828072879 * Timer.bootId + 10];
        CallbackForwarder.sharedIntBuffer = new int[10 + -1828072879 * Timer.bootId];
        // Each copied model must be non-null, since its height is read next. An empty array gives 10
        // slots, all 12.
        System.arraycopy(models, 0, AssetLoader.buffers, 0, -1828072879 * Timer.bootId);
        for (int i = 0; i < -1828072879 * Timer.bootId; i++) {
            CallbackForwarder.sharedIntBuffer[i] = AssetLoader.buffers[i].getHeight();
        }
        for (int i = -1828072879 * Timer.bootId; i < AssetLoader.buffers.length; i++) {
            CallbackForwarder.sharedIntBuffer[i] = 12;
        }
    }

    /**
     * Stores the view's screen offset that picking subtracts from the pointer; setOriginAlt is a
     * copy.
     */
    static void setOrigin(int positionX, int positionY) {
        originX = positionX * 491905333;
        originY = positionY * 365381741;
    }

    static void setOriginAlt(int positionX, int positionY) {
        originX = positionX * 491905333;
        originY = positionY * 365381741;
    }

    /**
     * The entry's hash string while the menu is closed, else an empty string; getItemText is the
     * same.
     */
    public static String getItemName(PackageEntry item) {
        if (!altLayout && item != null) {
            return item.hash;
        }
        return "";
    }

    /**
     * Gives the kind of the entry the pointer would act on, or -1. With a pending target it is -1;
     * closed, it is SelectedItem.current when the settings are interactive, else spriteCache;
     * open, it is the row under the pointer in the main menu, or in the sub-menu when the pointer
     * is not over the main menu. findItemIdAtMouseAlt, findItemIdAtMouseOther and
     * findHoveredEntityId are copies.
     */
    static int findItemIdAtMouse() {
        if (null == client.pendingTarget) {
            if (!altLayout) {
                if (Settings2.menuSettings.interactive) {
                    if (null != SelectedItem.current) {
                        return 1952898787 * SelectedItem.current.kind;
                    }
                } else if (ViewHandler.spriteCache != null) {
                    return 1952898787 * ViewHandler.spriteCache.kind;
                }
            } else {
                ArchiveEntry cfg = ScriptHandler.getCurrentConfig(-1682481981);
                int absoluteX = ConfigDefinition.overlayCache.getOffset(346417897);
                int absoluteY = ConfigDefinition.overlayCache.getSlot(1418717720);
                if (!altMode) {
                    // Strict bounds here, unlike the inclusive bounds the click code uses.
                    if (absoluteX > -721971241 * ModelCache2.openMenuX && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                        int rowIndex = -1;
                        // No break, so the last matching row wins.
                        for (int i = 0; i < entryCount * 1319378955; i++) {
                            if (compactLayout) {
                                int rowTop = cfg.topPadding * -170800249 + (ScriptOpcodes2.openMenuY * 2006302421 + 20) + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - i);
                                if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            } else {
                                // Both geometries use the font paddings for the row extent here,
                                // where the click code uses 13 and 3 in default geometry.
                                int rowTop = (entryCount * 1319378955 - 1 - i) * (1518113259 * cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
                                if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            }
                        }
                        if (-1 != rowIndex) {
                            int count = 0;
                            LinkedNodeIterator iter = new LinkedNodeIterator(entries);
                            for (PackageEntry entry = (PackageEntry) iter.takeNextAt(-1726182289); entry != null; entry = (PackageEntry) iter.next()) {
                                if (count++ == rowIndex) {
                                    return entry.kind * 1952898787;
                                }
                            }
                        }
                    }
                } else if (absoluteX > ModelCache2.openMenuX * -721971241 && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                    int categoryIndex = -1;
                    for (int i = 0; i < 535669649 * entryGroupCount; i++) {
                        if (compactLayout) {
                            int catTop = 2006302421 * ScriptOpcodes2.openMenuY + 20 + -170800249 * cfg.topPadding + 1 + cellSpacing * 1518113259 * i;
                            if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                                categoryIndex = i;
                            }
                        } else {
                            int catTop = i * (cellSpacing * 1518113259) + (ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421);
                            if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                                categoryIndex = i;
                            }
                        }
                    }
                    if (categoryIndex != -1) {
                        int scanIdx = 0;
                        ActiveListIterator catIter = new ActiveListIterator(activeList);
                        for (CacheNode2 catEntry = (CacheNode2) catIter.takeNextAt(1056812499); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                            if (scanIdx++ == categoryIndex) {
                                return ((PackageEntry) catEntry.queue.sentinel.next).kind * 1952898787;
                            }
                        }
                    }
                } else if (activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205) {
                    int cellIndex = -1;
                    for (int i = 0; i < activeTarget.pending * 1904579651; i++) {
                        if (compactLayout) {
                            int subTop = 1 + (597047719 * SettingsView.submenuY + 20 + -170800249 * cfg.topPadding) + cellSpacing * 1518113259 * i;
                            if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                                cellIndex = i;
                            }
                        } else {
                            int subTop = i * (cellSpacing * 1518113259) + (597047719 * SettingsView.submenuY + ROW_TEXT_OFFSET);
                            if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                                cellIndex = i;
                            }
                        }
                    }
                    if (-1 != cellIndex) {
                        int slotIndex = 0;
                        ActiveListIterator subEntries = new ActiveListIterator(activeTarget.queue);
                        for (PackageEntry slot = (PackageEntry) subEntries.takeNextAt(-1822813448); slot != null; slot = (PackageEntry) subEntries.next()) {
                            if (slotIndex++ == cellIndex) {
                                return slot.kind * 1952898787;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    static int findItemIdAtMouseAlt() {
        if (null == client.pendingTarget) {
            if (!altLayout) {
                if (Settings2.menuSettings.interactive) {
                    if (null != SelectedItem.current) {
                        return 1952898787 * SelectedItem.current.kind;
                    }
                } else if (ViewHandler.spriteCache != null) {
                    return 1952898787 * ViewHandler.spriteCache.kind;
                }
            } else {
                ArchiveEntry cfg = ScriptHandler.getCurrentConfig(-517389556);
                int absoluteX = ConfigDefinition.overlayCache.getOffset(409369540);
                int absoluteY = ConfigDefinition.overlayCache.getSlot(-918852243);
                if (!altMode) {
                    if (absoluteX > -721971241 * ModelCache2.openMenuX && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                        int rowIndex = -1;
                        for (int i = 0; i < entryCount * 1319378955; i++) {
                            if (compactLayout) {
                                int rowTop = cfg.topPadding * -170800249 + (ScriptOpcodes2.openMenuY * 2006302421 + 20) + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - i);
                                if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            } else {
                                int rowTop = (entryCount * 1319378955 - 1 - i) * (1518113259 * cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
                                if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            }
                        }
                        if (-1 != rowIndex) {
                            int count = 0;
                            LinkedNodeIterator iter = new LinkedNodeIterator(entries);
                            for (PackageEntry entry = (PackageEntry) iter.takeNextAt(-1923180714); entry != null; entry = (PackageEntry) iter.next()) {
                                if (count++ == rowIndex) {
                                    return entry.kind * 1952898787;
                                }
                            }
                        }
                    }
                } else if (absoluteX > ModelCache2.openMenuX * -721971241 && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                    int categoryIndex = -1;
                    for (int i = 0; i < 535669649 * entryGroupCount; i++) {
                        if (compactLayout) {
                            int catTop = 2006302421 * ScriptOpcodes2.openMenuY + 20 + -170800249 * cfg.topPadding + 1 + cellSpacing * 1518113259 * i;
                            if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                                categoryIndex = i;
                            }
                        } else {
                            int catTop = i * (cellSpacing * 1518113259) + (ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421);
                            if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                                categoryIndex = i;
                            }
                        }
                    }
                    if (categoryIndex != -1) {
                        int scanIdx = 0;
                        ActiveListIterator catIter = new ActiveListIterator(activeList);
                        for (CacheNode2 catEntry = (CacheNode2) catIter.takeNextAt(593726036); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                            if (scanIdx++ == categoryIndex) {
                                return ((PackageEntry) catEntry.queue.sentinel.next).kind * 1952898787;
                            }
                        }
                    }
                } else if (activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205) {
                    int cellIndex = -1;
                    for (int i = 0; i < activeTarget.pending * 1904579651; i++) {
                        if (compactLayout) {
                            int subTop = 1 + (597047719 * SettingsView.submenuY + 20 + -170800249 * cfg.topPadding) + cellSpacing * 1518113259 * i;
                            if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                                cellIndex = i;
                            }
                        } else {
                            int subTop = i * (cellSpacing * 1518113259) + (597047719 * SettingsView.submenuY + ROW_TEXT_OFFSET);
                            if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                                cellIndex = i;
                            }
                        }
                    }
                    if (-1 != cellIndex) {
                        int slotIndex = 0;
                        ActiveListIterator subEntries = new ActiveListIterator(activeTarget.queue);
                        for (PackageEntry slot = (PackageEntry) subEntries.takeNextAt(931590664); slot != null; slot = (PackageEntry) subEntries.next()) {
                            if (slotIndex++ == cellIndex) {
                                return slot.kind * 1952898787;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Copy of setPendingRoute.
     */
    static void openMenu2(Transform transform, Matrix events, int posX, int posY) {
        if (null == menu) {
            menu = new Matrix(events);
        } else {
            menu.copyFrom(events);
        }
        listenerList.copyFrom(transform);
        anchorX = posX * -1267144123;
        anchorY = -833086507 * posY;
    }

    static int findItemIdAtMouseOther() {
        if (null == client.pendingTarget) {
            if (!altLayout) {
                if (Settings2.menuSettings.interactive) {
                    if (null != SelectedItem.current) {
                        return 1952898787 * SelectedItem.current.kind;
                    }
                } else if (ViewHandler.spriteCache != null) {
                    return 1952898787 * ViewHandler.spriteCache.kind;
                }
            } else {
                ArchiveEntry cfg = ScriptHandler.getCurrentConfig(-1768206131);
                int absoluteX = ConfigDefinition.overlayCache.getOffset(160267458);
                int absoluteY = ConfigDefinition.overlayCache.getSlot(-254098232);
                if (!altMode) {
                    if (absoluteX > -721971241 * ModelCache2.openMenuX && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                        int rowIndex = -1;
                        for (int i = 0; i < entryCount * 1319378955; i++) {
                            if (compactLayout) {
                                int rowTop = cfg.topPadding * -170800249 + (ScriptOpcodes2.openMenuY * 2006302421 + 20) + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - i);
                                if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            } else {
                                int rowTop = (entryCount * 1319378955 - 1 - i) * (1518113259 * cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
                                if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            }
                        }
                        if (-1 != rowIndex) {
                            int count = 0;
                            LinkedNodeIterator iter = new LinkedNodeIterator(entries);
                            for (PackageEntry entry = (PackageEntry) iter.takeNextAt(-1917874227); entry != null; entry = (PackageEntry) iter.next()) {
                                if (count++ == rowIndex) {
                                    return entry.kind * 1952898787;
                                }
                            }
                        }
                    }
                } else if (absoluteX > ModelCache2.openMenuX * -721971241 && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                    int categoryIndex = -1;
                    for (int i = 0; i < 535669649 * entryGroupCount; i++) {
                        if (compactLayout) {
                            int catTop = 2006302421 * ScriptOpcodes2.openMenuY + 20 + -170800249 * cfg.topPadding + 1 + cellSpacing * 1518113259 * i;
                            if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                                categoryIndex = i;
                            }
                        } else {
                            int catTop = i * (cellSpacing * 1518113259) + (ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421);
                            if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                                categoryIndex = i;
                            }
                        }
                    }
                    if (categoryIndex != -1) {
                        int scanIdx = 0;
                        ActiveListIterator catIter = new ActiveListIterator(activeList);
                        for (CacheNode2 catEntry = (CacheNode2) catIter.takeNextAt(-922960109); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                            if (scanIdx++ == categoryIndex) {
                                return ((PackageEntry) catEntry.queue.sentinel.next).kind * 1952898787;
                            }
                        }
                    }
                } else if (activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205) {
                    int cellIndex = -1;
                    for (int i = 0; i < activeTarget.pending * 1904579651; i++) {
                        if (compactLayout) {
                            int subTop = 1 + (597047719 * SettingsView.submenuY + 20 + -170800249 * cfg.topPadding) + cellSpacing * 1518113259 * i;
                            if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                                cellIndex = i;
                            }
                        } else {
                            int subTop = i * (cellSpacing * 1518113259) + (597047719 * SettingsView.submenuY + ROW_TEXT_OFFSET);
                            if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                                cellIndex = i;
                            }
                        }
                    }
                    if (-1 != cellIndex) {
                        int slotIndex = 0;
                        ActiveListIterator subEntries = new ActiveListIterator(activeTarget.queue);
                        for (PackageEntry slot = (PackageEntry) subEntries.takeNextAt(1594537244); slot != null; slot = (PackageEntry) subEntries.next()) {
                            if (slotIndex++ == cellIndex) {
                                return slot.kind * 1952898787;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public static void resetNodeStatesDup() {
        for (CacheNode2 node = (CacheNode2) activeList.first(-260013722); node != null; node = (CacheNode2) activeList.next(-1817286098)) {
            if (node.pending * 1904579651 > 1) {
                node.pending = 0;
                softCache.put(node, -9154569291359923285L * ((PackageEntry) node.queue.sentinel.next).size);
                node.queue.clear(35040);
            }
        }
        entryGroupCount = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clear((byte) 1);
        activeList.clear(35040);
        altLayout = false;
    }

    /**
     * The default entry chosen by handleInput.
     */
    public static PackageEntry getHoveredItem() {
        return ViewHandler.spriteCache;
    }

    static int[] getItemModelData(PackageEntry item) {
        int[] modelIds = null;
        if (SceneActor.matchesActionCode(-159648571 * item.index, -217348965)) {
            modelIds = ((ItemComposition) FileCache.lookup.getRecord((int) (4300307488257781311L * item.offset), 2102689473)).extraModelIds;
        } else if (2008174905 * item.priority != -1) {
            modelIds = ((ItemComposition) FileCache.lookup.getRecord(2008174905 * item.priority, 2049359980)).extraModelIds;
        } else if (OptionMenu.isActionOp(-159648571 * item.index)) {
            Wrapper nodeWrapper = (Wrapper) client.npcTable.get((int) (4300307488257781311L * item.offset));
            if (null != nodeWrapper) {
                ActorType result = ((NpcActor) nodeWrapper.value).definition;
                if (null != result.morphIds) {
                    result = result.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                }
                if (null != result) {
                    modelIds = result.models;
                }
            }
        } else if (OptionMenu.isActionType(-159648571 * item.index)) {
            ObjectDefinition5 itemDef = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord((int) (item.offset * 4300307488257781311L >>> 32 & 0x7fffffffL), -1218198100);
            if (itemDef.childIds != null) {
                itemDef = itemDef.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
            }
            if (null != itemDef) {
                modelIds = itemDef.extraParams;
            }
        }
        return modelIds;
    }

    public static PackageEntry getSelectedItem() {
        return SelectedItem.current;
    }

    /**
     * checkClickable on the current UI state's flags.
     */
    static boolean isMenuVisible() {
        return ConfigTable.checkClickable(UiState.current.flags, (byte) 0);
    }

    public static String getItemText(PackageEntry item) {
        if (!altLayout && item != null) {
            return item.hash;
        }
        return "";
    }

	/**
	 * Copy of setPendingRoute.
	 */
	static void openMenu(Transform source, Matrix state, int x, int y) {
		if(null == menu) {
			menu = new Matrix(state);
		} else {
			menu.copyFrom(state);
		}

		listenerList.copyFrom(source);
		anchorX = x * -1267144123;
		anchorY = y * -833086507;
	}

	/**
	 * Copy of setPendingRoute.
	 */
	static void openPopup(Transform source, Matrix state, int x, int y) {
		if(null == menu) {
			menu = new Matrix(state);
		} else {
			menu.copyFrom(state);
		}

		listenerList.copyFrom(source);
		anchorX = x * -1267144123;
		anchorY = y * -833086507;
	}

	/**
	 * Lays out and opens the main menu with the same steps as openMenuAt; nothing is drawn.
	 */
	static void drawMenu(int x, int y) {
		if(!Config.settings.hidden) {
			if(1 == 1319378955 * entryCount) {
				return;
			}

			if(Utf8Codec.decodingActive && entryCount * 1319378955 == 2 && activeEntry.hash.equals(LanguageTable.implicitActionText.getString(client.language, 2034755882))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(1918477133);
		int width = metrics.stringWidth(LanguageTable.menuTitleLabel.getString(client.language, 1183840564), 1110009712);
		int height;
		if(!altMode) {
			for(PackageEntry entry = (PackageEntry)entries.takeNextNode((short)29087); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -10)) {
				int entryWidth = ModeType.measureTextWidth(entry, metrics, -1458745832);
				if(entryWidth > width) {
					width = entryWidth;
				}
			}

			width += 8;
			// 21 plus the rows is used for the vertical clamp; openMenuHeight gets the 26 or 22
			// header.
			height = (cellSpacing * 1518113259 * (1319378955 * entryCount) + 21);
			EntityLocation.openMenuHeight = (cellSpacing * 1518113259 * (1319378955 * entryCount) + (compactLayout?26:22)) * -51720307;
		} else {
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1606693088)) {
				int entryWidth;
				if(1 == 1904579651 * group.pending) {
					entryWidth = ModeType.measureTextWidth((PackageEntry)group.queue.sentinel.next, metrics, -1801558608);
				} else {
					entryWidth = OptionMenu.measureEntryWidth(group, metrics);
				}

				if(entryWidth > width) {
					width = entryWidth;
				}
			}

			width += 8;
			height = entryGroupCount * 535669649 * (cellSpacing * 1518113259) + 21;
			EntityLocation.openMenuHeight = ((compactLayout?26:22) + (cellSpacing * 1518113259) * (535669649 * entryGroupCount)) * -51720307;
		}

		int boxWidth = width + 10;
		// Centre the box on x and keep it inside the canvas.
		int left = x - boxWidth / 2;
		if(left + boxWidth > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - boxWidth;
		}

		if(left < 0) {
			left = 0;
		}

		int top = y;
		if(top + height > UiState.canvasHeight * -1922042493) {
			top = UiState.canvasHeight * -1922042493 - height;
		}

		if(top < 0) {
			top = 0;
		}

		ModelCache2.openMenuX = 1651919847 * left;
		ScriptOpcodes2.openMenuY = 1987545725 * top;
		OptionMenu.menuWidth = -603805179 * boxWidth;
		// A random value from 0 to 23, times a constant, for the highlight alpha.
		randomOffset = (int)(Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	/**
	 * Draws the open menu in the styled look: header box, highlight under the hovered row, border
	 * tiles, then the labels. The first call that manages to load menuFont and its metrics lays
	 * the menu out again through openMenuAt, since label widths change with the font, and returns
	 * without drawing. drawMenuSecondary is a copy.
	 */
	static void drawMenuPrimary(CanvasRenderer canvas) {
		int left = ModelCache2.openMenuX * -721971241;
		int top = ScriptOpcodes2.openMenuY * 2006302421;
		int width = OptionMenu.menuWidth * 1392218829;
		// height is the panel height minus 3 and is passed only to the ungrouped labels.
		int height = -524874939 * EntityLocation.openMenuHeight - 3;
		int titleHeight = 20;
		// Loading is tried again on each call while either part is missing.
		if(OptionMenu.menuFont == null || null == OptionMenu.menuFontMetrics) {
			OptionMenu.menuFont = FontLoader.instance.loadFont(canvas, 1587170641 * ControlMode.menuFontId, true, true, 684398157);
			OptionMenu.menuFontMetrics = FontLoader.instance.loadMetrics(canvas, 1587170641 * ControlMode.menuFontId, (byte)-42);
			if(OptionMenu.menuFont != null && OptionMenu.menuFontMetrics != null) {
				FrameSequence.resetState((byte)62);
				// The new centre is the old menu's centre, clamped so that centre plus the full
				// width stays on screen.
				int x = width / 2 + left;
				if(x + width > 1881245841 * ScreenSize.width) {
					x = 1881245841 * ScreenSize.width - width;
				}

				if(x < 0) {
					x = 0;
				}

				// Passing the old top keeps the menu at the same height on screen, though
				// openMenuAt may clamp it.
				OptionMenu.openMenuAt(x, 2006302421 * ScriptOpcodes2.openMenuY);
				return;
			}
		}

		TaggedTextRenderer font;
		// Falls back to OverlayType.fileStore until both font parts are loaded.
		if(OptionMenu.menuFont != null && null != OptionMenu.menuFontMetrics) {
			font = OptionMenu.menuFont;
		} else {
			font = OverlayType.fileStore;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1623971773);
		OptionMenu.drawTooltipBox(canvas, ModelCache2.openMenuX * -721971241, ScriptOpcodes2.openMenuY * 2006302421, 1392218829 * OptionMenu.menuWidth, EntityLocation.openMenuHeight * -524874939, titleHeight, font, metrics, LanguageTable.menuTitleLabel.getString(client.language, 1239415144));
		// Highlight alpha is 255 minus the transparency setting and randomOffset, clamped at 0.
		int alpha = 255 - EntryCache.menuHighlightTransparency * -1362156993 - randomOffset * -1826409403;
		if(alpha < 0) {
			alpha = 0;
		}

		int mouseX = ConfigDefinition.overlayCache.getOffset(147667703);
		int mouseY = ConfigDefinition.overlayCache.getSlot(-898672037);
		int row;
		int rowY;
		PackageEntry entry;
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)5077); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -34)) {
				// Same compact geometry as the hit tests, top + 20 + 1 + topPadding plus the row
				// offset, with the first entry at the bottom.
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.topPadding * -170800249;
				// Only entries with the encrypted flag set are highlighted.
				if(mouseX > ModelCache2.openMenuX * -721971241 && mouseX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX && mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < rowY + metrics.bottomPadding * 1785656317 && entry.encrypted) {
					// The highlight spans the full menu width and one row height, starting at the
					// row's top.
					canvas.fillRect(ModelCache2.openMenuX * -721971241, rowY - metrics.topPadding * -170800249, 1392218829 * OptionMenu.menuWidth, cellSpacing * 1518113259, alpha << 24 | SceneModelDef.menuHighlightColour * 1641348877, 1);
				}

				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1635704672)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * row + metrics.topPadding * -170800249;
				// A group row is highlighted when it holds more than one entry, or when its single
				// entry has the encrypted flag.
				if(mouseX > -721971241 * ModelCache2.openMenuX && mouseX < ModelCache2.openMenuX * -721971241 + OptionMenu.menuWidth * 1392218829 && mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < metrics.bottomPadding * 1785656317 + rowY && (1904579651 * group.pending > 1 || ((PackageEntry)group.queue.sentinel.next).encrypted)) {
					canvas.fillRect(ModelCache2.openMenuX * -721971241, rowY - metrics.topPadding * -170800249, 1392218829 * OptionMenu.menuWidth, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
				}

				++row;
			}

			// The sub-menu's header, highlights and border come before the main border, and its
			// labels after the main labels.
			if(null != activeTarget) {
				OptionMenu.drawTooltipBox(canvas, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, titleHeight, font, metrics, activeTarget.key);
				row = 0;

				for(entry = (PackageEntry)activeTarget.queue.first(-260013722); entry != null; entry = (PackageEntry)activeTarget.queue.next(-1022395465)) {
					rowY = SettingsView.submenuY * 597047719 + titleHeight + 1 + 1518113259 * cellSpacing * row + metrics.topPadding * -170800249;
					if(mouseX > OptionMenu.submenuX * -1732041205 && mouseX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205 && mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < rowY + metrics.bottomPadding * 1785656317 && entry.encrypted) {
						canvas.fillRect(-1732041205 * OptionMenu.submenuX, rowY - -170800249 * metrics.topPadding, ClientScriptOps.submenuWidth * -1417185013, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
					}

					++row;
				}

				DrawHelper.drawBorderTiles(canvas, OptionMenu.submenuX * -1732041205, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, 555924119 * TransformedEntity.submenuHeight, titleHeight, -2115825630);
			}
		}

		// Border tiles come after the highlights and before the labels, so labels sit on top.
		DrawHelper.drawBorderTiles(canvas, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, titleHeight, -1892916024);
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)27654); entry != null; entry = (PackageEntry)entries.pollCursor((byte) -120)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.topPadding * -170800249;
				// Text colours are made opaque by OR-ing in 0xFF000000.
				BitMask.drawLabel(mouseX, mouseY, left, top, width, height, rowY, entry, font, metrics, client.menuTextColor * 1941648993 | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)2);
				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1652871294)) {
				rowY = ScriptOpcodes2.openMenuY * 2006302421 + titleHeight + metrics.topPadding * -170800249 + 1 + row * (cellSpacing * 1518113259);
				if(group.pending * 1904579651 == 1) {
					BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, EntityLocation.openMenuHeight * -524874939, rowY, (PackageEntry)group.queue.sentinel.next, font, metrics, client.menuTextColor * 1941648993 | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY, 1392218829 * OptionMenu.menuWidth, -524874939 * EntityLocation.openMenuHeight, rowY, group, font, metrics, client.menuTextColor * 1941648993 | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)59);
				}

				++row;
			}

			if(activeTarget != null) {
				row = 0;

				for(entry = (PackageEntry)activeTarget.queue.first(-260013722); null != entry; entry = (PackageEntry)activeTarget.queue.next(-1494422282)) {
					rowY = SettingsView.submenuY * 597047719 + titleHeight + metrics.topPadding * -170800249 + 1 + cellSpacing * 1518113259 * row;
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, rowY, entry, font, metrics, 1941648993 * client.menuTextColor | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)2);
					++row;
				}
			}
		}

	}

	static void drawMenuWithTitle(CanvasRenderer canvas) {
		int frameColor = -10660793;
		OptionMenu.drawFramedPanel(canvas, ModelCache2.openMenuX * -721971241, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, EntityLocation.openMenuHeight * -524874939, frameColor, -16777216, 1305321053);
		OverlayType.fileStore.drawPlainTextLeft(LanguageTable.menuTitleLabel.getString(client.language, 797129771), ModelCache2.openMenuX * -721971241 + 3, 2006302421 * ScriptOpcodes2.openMenuY + 14, frameColor, -1, 1139830351);
		int mouseX = ConfigDefinition.overlayCache.getOffset(-717668060);
		int mouseY = ConfigDefinition.overlayCache.getSlot(1483567876);
		int row;
		PackageEntry entry;
		int rowY;
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)-3091); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -77)) {
				rowY = (entryCount * 1319378955 - 1 - row) * (1518113259 * cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + ROW_TEXT_OFFSET);
				BitMask.drawLabel(mouseX, mouseY, ModelCache2.openMenuX * -721971241, 2006302421 * ScriptOpcodes2.openMenuY, 1392218829 * OptionMenu.menuWidth, EntityLocation.openMenuHeight * -524874939, rowY, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)2);
				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1350040163)) {
				rowY = 1518113259 * cellSpacing * row + (ROW_TEXT_OFFSET + 2006302421 * ScriptOpcodes2.openMenuY);
				if(1 == group.pending * 1904579651) {
					BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, 1392218829 * OptionMenu.menuWidth, EntityLocation.openMenuHeight * -524874939, rowY, (PackageEntry)group.queue.sentinel.next, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, rowY, group, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)63);
				}

				++row;
			}

			if(activeTarget != null) {
				OptionMenu.drawFramedPanel(canvas, -1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, frameColor, -16777216, -597020174);
				OverlayType.fileStore.drawPlainTextLeft(activeTarget.key, -1732041205 * OptionMenu.submenuX + 3, SettingsView.submenuY * 597047719 + 14, frameColor, -1, 1139830351);
				row = 0;

				for(entry = (PackageEntry)activeTarget.queue.first(-260013722); null != entry; entry = (PackageEntry)activeTarget.queue.next(-2088532237)) {
					rowY = 1518113259 * cellSpacing * row + (ROW_TEXT_OFFSET + SettingsView.submenuY * 597047719);
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, rowY, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)2);
					++row;
				}
			}
		}

	}

	/**
	 * Copy of drawMenuPrimary.
	 */
	static void drawMenuSecondary(CanvasRenderer canvas) {
		int left = ModelCache2.openMenuX * -721971241;
		int top = ScriptOpcodes2.openMenuY * 2006302421;
		int width = OptionMenu.menuWidth * 1392218829;
		int height = -524874939 * EntityLocation.openMenuHeight - 3;
		int titleHeight = 20;
		// The first call that loads both font parts re-lays the menu out and draws nothing.
		if(OptionMenu.menuFont == null || null == OptionMenu.menuFontMetrics) {
			OptionMenu.menuFont = FontLoader.instance.loadFont(canvas, 1587170641 * ControlMode.menuFontId, true, true, -1984786382);
			OptionMenu.menuFontMetrics = FontLoader.instance.loadMetrics(canvas, 1587170641 * ControlMode.menuFontId, (byte)3);
			if(OptionMenu.menuFont != null && OptionMenu.menuFontMetrics != null) {
				FrameSequence.resetState((byte)56);
				int x = width / 2 + left;
				if(x + width > 1881245841 * ScreenSize.width) {
					x = 1881245841 * ScreenSize.width - width;
				}

				if(x < 0) {
					x = 0;
				}

				OptionMenu.openMenuAt(x, 2006302421 * ScriptOpcodes2.openMenuY);
				return;
			}
		}

		TaggedTextRenderer font;
		if(OptionMenu.menuFont != null && null != OptionMenu.menuFontMetrics) {
			font = OptionMenu.menuFont;
		} else {
			font = OverlayType.fileStore;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1438151869);
		OptionMenu.drawTooltipBox(canvas, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, EntityLocation.openMenuHeight * -524874939, titleHeight, font, metrics, LanguageTable.menuTitleLabel.getString(client.language, 2061929533));
		// Alpha clamped at 0 as in drawMenuPrimary.
		int alpha = 255 - EntryCache.menuHighlightTransparency * -1362156993 - randomOffset * -1826409403;
		if(alpha < 0) {
			alpha = 0;
		}

		int mouseX = ConfigDefinition.overlayCache.getOffset(-1206998904);
		int mouseY = ConfigDefinition.overlayCache.getSlot(1794875374);
		int row;
		int rowY;
		PackageEntry entry;
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)-1233); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -80)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.topPadding * -170800249;
				if(mouseX > -721971241 * ModelCache2.openMenuX && mouseX < ModelCache2.openMenuX * -721971241 + OptionMenu.menuWidth * 1392218829 && mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < rowY + metrics.bottomPadding * 1785656317 && entry.encrypted) {
					canvas.fillRect(ModelCache2.openMenuX * -721971241, rowY - metrics.topPadding * -170800249, 1392218829 * OptionMenu.menuWidth, cellSpacing * 1518113259, alpha << 24 | SceneModelDef.menuHighlightColour * 1641348877, 1);
				}

				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1918523417)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * row + metrics.topPadding * -170800249;
				if(mouseX > -721971241 * ModelCache2.openMenuX && mouseX < ModelCache2.openMenuX * -721971241 + OptionMenu.menuWidth * 1392218829 && mouseY > rowY - -170800249 * metrics.topPadding - 1 && mouseY < metrics.bottomPadding * 1785656317 + rowY && (1904579651 * group.pending > 1 || ((PackageEntry)group.queue.sentinel.next).encrypted)) {
					canvas.fillRect(ModelCache2.openMenuX * -721971241, rowY - metrics.topPadding * -170800249, 1392218829 * OptionMenu.menuWidth, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
				}

				++row;
			}

			if(null != activeTarget) {
				OptionMenu.drawTooltipBox(canvas, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119, titleHeight, font, metrics, activeTarget.key);
				row = 0;

				for(entry = (PackageEntry)activeTarget.queue.first(-260013722); entry != null; entry = (PackageEntry)activeTarget.queue.next(-1061363299)) {
					rowY = SettingsView.submenuY * 597047719 + titleHeight + 1 + 1518113259 * cellSpacing * row + metrics.topPadding * -170800249;
					if(mouseX > OptionMenu.submenuX * -1732041205 && mouseX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205 && mouseY > rowY - metrics.topPadding * -170800249 - 1 && mouseY < rowY + metrics.bottomPadding * 1785656317 && entry.encrypted) {
						canvas.fillRect(-1732041205 * OptionMenu.submenuX, rowY - -170800249 * metrics.topPadding, ClientScriptOps.submenuWidth * -1417185013, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.menuHighlightColour, 1);
					}

					++row;
				}

				DrawHelper.drawBorderTiles(canvas, OptionMenu.submenuX * -1732041205, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, 555924119 * TransformedEntity.submenuHeight, titleHeight, -1341008475);
			}
		}

		DrawHelper.drawBorderTiles(canvas, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, titleHeight, -1568136899);
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)1596); entry != null; entry = (PackageEntry)entries.pollCursor((byte) -113)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.topPadding * -170800249;
				BitMask.drawLabel(mouseX, mouseY, left, top, width, height, rowY, entry, font, metrics, client.menuTextColor * 1941648993 | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)2);
				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-2114092471)) {
				rowY = ScriptOpcodes2.openMenuY * 2006302421 + titleHeight + metrics.topPadding * -170800249 + 1 + row * (cellSpacing * 1518113259);
				if(group.pending * 1904579651 == 1) {
					BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, EntityLocation.openMenuHeight * -524874939, rowY, (PackageEntry)group.queue.sentinel.next, font, metrics, client.menuTextColor * 1941648993 | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY, 1392218829 * OptionMenu.menuWidth, -524874939 * EntityLocation.openMenuHeight, rowY, group, font, metrics, client.menuTextColor * 1941648993 | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)114);
				}

				++row;
			}

			if(activeTarget != null) {
				row = 0;

				for(entry = (PackageEntry)activeTarget.queue.first(-260013722); null != entry; entry = (PackageEntry)activeTarget.queue.next(-1175413609)) {
					rowY = SettingsView.submenuY * 597047719 + titleHeight + metrics.topPadding * -170800249 + 1 + cellSpacing * 1518113259 * row;
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, rowY, entry, font, metrics, 1941648993 * client.menuTextColor | 0xFF000000, DateFormats.menuTextHoverColor * 1495043315 | 0xFF000000, (byte)2);
					++row;
				}
			}
		}

	}

	/**
	 * While the menu is closed, returns the name when non-empty, else the description when
	 * non-empty, else the name again, which may be null or empty. An open menu or a null entry
	 * gives an empty string.
	 */
	public static String getEntryText(PackageEntry entry) {
		if(!altLayout && null != entry) {
			return null != entry.name && 0 != entry.name.length()?entry.name:(null != entry.description && entry.description.length() > 0?entry.description:entry.name);
		} else {
			return "";
		}
	}

	/**
	 * Category of an entry: 6 while open, 0 for null, then 1 for tab opcodes, 2 for item opcodes,
	 * 3 for object opcodes, 4 for NPC opcodes, 7 for player options 44 to 53 and 15, 8 for opcode
	 * 16, and 5 for the rest. The tests run in that order, so the first match decides, and the
	 * opcode is used as stored, 2000 offset included. getMenuCategory is the same.
	 */
	public static int getEntryType(PackageEntry entry) {
		if(altLayout) {
			return 6;
		} else if(null == entry) {
			return 0;
		} else {
			int opcode = entry.index * -159648571;
			return UiState.isTabOpcode(opcode, -921045357)?1:(SceneActor.matchesActionCode(opcode, 398390833)?2:(OptionMenu.isActionType(opcode)?3:(OptionMenu.isActionOp(opcode)?4:(OptionMenu.isSecondaryMenuOpcode(opcode)?7:(16 == opcode?8:5)))));
		}
	}

	/**
	 * Object opcodes 3 to 6, 1001 and 1002, plus 2.
	 */
	static boolean isActionType(int type) {
		return 3 == type || 4 == type || 5 == type || 6 == type || 1001 == type || 1002 == type?true:2 == type;
	}
	// Returns the id of the menu entry under the mouse, or -1 if there is none.
	static int findHoveredEntityId() {
		if (null == client.pendingTarget) {
			if (!altLayout) {
				if (Settings2.menuSettings.interactive) {
					if (null != SelectedItem.current)
						return 1952898787 * SelectedItem.current.kind;
				} else {
					if (ViewHandler.spriteCache != null)
						return 1952898787 * ViewHandler.spriteCache.kind;
				}
			} else {
				ArchiveEntry font = ScriptHandler.getCurrentConfig(460368151);
				int mouseX = ConfigDefinition.overlayCache.getOffset(-24952242);
				int mouseY = ConfigDefinition.overlayCache.getSlot(1400100444);
				if (!altMode) {
					if ((mouseX > -721971241 * ModelCache2.openMenuX) && (mouseX < ((-721971241 * ModelCache2.openMenuX) + (1392218829 * OptionMenu.menuWidth)))) {
						int size = -1;
						for (int i = 0; i < 1319378955 * entryCount; i++) {
							if (compactLayout) {
								int rowY = ((-170800249 * font.topPadding) + 1 + (2006302421 * ScriptOpcodes2.openMenuY + 20) + (1518113259 * cellSpacing) * (-1 + (1319378955 * entryCount) - i));
								if ((mouseY > rowY - (-170800249 * font.topPadding) - 1) && (mouseY < rowY + 1785656317 * font.bottomPadding)) size = i;
							} else {
								int rowY = ((1518113259 * cellSpacing) * (-1 + 1319378955 * entryCount - i) + ((2006302421 * ScriptOpcodes2.openMenuY) + ROW_TEXT_OFFSET));
								if ((mouseY > rowY - (-170800249 * font.topPadding) - 1) && (mouseY < rowY + 1785656317 * font.bottomPadding)) size = i;
							}
						}
						if (size != -1) {
							int j = 0;
							LinkedNodeIterator it = new LinkedNodeIterator(entries);
							for (PackageEntry node = (PackageEntry) it.takeNextAt(-590055676); node != null; node = (PackageEntry) it.next()) {
								if (j++ == size) return 1952898787 * node.kind;
							}
						}
					}
				} else if ((mouseX > -721971241 * ModelCache2.openMenuX) && (mouseX < ((-721971241 * ModelCache2.openMenuX) + (1392218829 * OptionMenu.menuWidth)))) {
					int i = -1;
					for (int row = 0; row < 535669649 * entryGroupCount; row++) {
						if (compactLayout) {
							int rowY = (20 + 2006302421 * ScriptOpcodes2.openMenuY + (-170800249 * font.topPadding) + 1 + (cellSpacing * 1518113259) * row);
							if ((mouseY > rowY - (-170800249 * font.topPadding) - 1) && (mouseY < rowY + 1785656317 * font.bottomPadding)) i = row;
						} else {
							int rowY = (row * (cellSpacing * 1518113259) + (ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421));
							if ((mouseY > rowY - (-170800249 * font.topPadding) - 1) && (mouseY < rowY + 1785656317 * font.bottomPadding)) i = row;
						}
					}
					if (i != -1) {
						int j = 0;
						ActiveListIterator iterator = new ActiveListIterator(activeList);
						for (CacheNode2 node = (CacheNode2) iterator.takeNextAt(1298327049); node != null; node = (CacheNode2) iterator.next())
							if (j++ == i) return (1952898787
									* ((PackageEntry) (node.queue.sentinel.next)).kind);
					}
				} else if (activeTarget != null && mouseX > -1732041205 * OptionMenu.submenuX && mouseX < ((-1732041205 * OptionMenu.submenuX) + (-1417185013 * ClientScriptOps.submenuWidth))) {
					int i = -1;
					for (int row = 0; row < activeTarget.pending * 1904579651; row++) {
						if (compactLayout) {
							int rowY = (1 + (597047719 * SettingsView.submenuY + 20 + -170800249 * font.topPadding) + cellSpacing * 1518113259 * row);
							if ((mouseY > rowY - (-170800249 * font.topPadding) - 1) && (mouseY < rowY + 1785656317 * font.bottomPadding)) i = row;
						} else {
							int rowY = (row * (cellSpacing * 1518113259) + (597047719 * SettingsView.submenuY + ROW_TEXT_OFFSET));
							if ((mouseY > rowY - (-170800249 * font.topPadding) - 1) && (mouseY < rowY + 1785656317 * font.bottomPadding)) i = row;
						}
					}
					if (-1 != i) {
						int j = 0;
						ActiveListIterator iterator = new ActiveListIterator(activeTarget.queue);
						for (PackageEntry node = (PackageEntry) iterator.takeNextAt(361520197); node != null; node = (PackageEntry) iterator.next())
							if (j++ == i) return node.kind * 1952898787;
					}
				}
			}
		}
		return -1;
	}
	/**
	 * Matrix that submitEvent, queueEvent and postEvent multiply by their argument, so it
	 * accumulates every matrix passed in.
	 */
	static Matrix menuHandler = new Matrix();

	static void submitEvent(Matrix handler) {
		menuHandler.multiply(handler);
	}

	static void queueEvent(Matrix handler) {
		menuHandler.multiply(handler);
	}

	static void postEvent(Matrix handler) {
		menuHandler.multiply(handler);
	}

	/**
	 * Draws through ComponentTable.drawInterface in the default layout and MenuWidget.drawEntries
	 * in compactLayout; renderMenuFront makes the same choice.
	 */
	static void renderMenuBack(CanvasRenderer graphics) {
		if (!compactLayout) ComponentTable.drawInterface(graphics, (byte) -55);
		else MenuWidget.drawEntries(graphics, -2122632545);
	}

	static void renderMenuFront(CanvasRenderer graphics) {
		if (!compactLayout) ComponentTable.drawInterface(graphics, (byte) -30);
		else MenuWidget.drawEntries(graphics, -18883945);
	}

	/**
	 * Copy of drawMenuTooltip.
	 */
	static void drawHoverTooltip(CanvasRenderer graphics) {
		if ((1319378955 * entryCount < 2 && !client.targetModeActive) || null != client.pendingTarget) return;
		String text;
		if (client.targetModeActive && 1319378955 * entryCount < 2) {
			text = (client.targetVerb + LanguageTable.selectionJoiner.getString(client.language, 1589143413) + client.targetName + " " + ScriptUtil.separator);
		} else if (ScriptUtil.isMembersMode(-2129559972) && 1319378955 * entryCount > 2) {
			text = MenuEntryText.describe(ViewHandler.spriteCache, 1665369067);
		} else {
			PackageEntry node = ViewHandler.spriteCache;
			if (node == null) return;
			text = MenuEntryText.describe(node, 1665369067);
			int[] iconIds = ScoreComparator.resolveModelData(node, -687952525);
			if (iconIds != null) text += MediaUpdateTask.buildIconTags(iconIds, -207578585);
		}
		// Appends ' / ' and the count beyond two, for example ' / 1' with three entries.
		if (1319378955 * entryCount > 2) text += (ColourCode.toColourTag(16777215, 537318527) + " / " + (-2 + 1319378955 * entryCount) + LanguageTable.moreOptionsSuffix.getString(client.language, 1585968458));
		if (null != menuWidget) {
			TaggedTextRenderer fontMetrics = menuWidget.loadWrapped(FontLoader.instance, graphics, (short) -23005);
			if (null == fontMetrics) fontMetrics = OverlayType.fileStore;
			fontMetrics.drawTaggedLayout(text, menuX * -1627093089, -1973432077 * menuY, menuWidget.width * 1280928277, 560325403 * menuWidget.height, menuWidget.colour * 1699366771, 930062353 * menuWidget.shadowColour, 1367882187 * menuWidget.horizontalAlign, 953500627 * menuWidget.verticalAlign, client.textJitter, Coord.textJitterSeed, client.textBounds, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, (byte) -14);
			ScriptHandlers.markOverlappingRects((client.textBounds[0]), (client.textBounds[1]), (client.textBounds[2]), (client.textBounds[3]), -1201376019);
		}
	}

	static void drawMenuOverlay(CanvasRenderer graphics) {
		if (altLayout) DrawHelper.updateScene(graphics, -825982764);
		else OptionMenu.drawHoverTooltip(graphics);
	}

	/**
	 * Width of an entry's label as drawEntityLabel draws it: description plus icon tags measured
	 * with the icon sprites, plus the marker sprite's width and 4 when the entry is compressed.
	 */
	static int measureLabelWidth(PackageEntry node, ArchiveEntry font) {
		String text = MenuEntryText.describe(node, 1665369067);
		int[] iconIds = ScoreComparator.resolveModelData(node, -687952525);
		if (null != iconIds) text += MediaUpdateTask.buildIconTags(iconIds, -961859190);
		int labelWidth = font.measureWithIcons(text, AssetLoader.buffers, (byte) 1);
		if (node.compressed) labelWidth += ModelSetLoader.markerSprite.getWidth() + 4;
		return labelWidth;
	}

	/**
	 * Fills the whole rectangle with outlineColor, then a 16 pixel strip inside the top edge with
	 * fillColor, and draws a fillColor outline around the body below. Example: 100 by 60 at (10,
	 * 20) gives a strip of 98 by 16 at (11, 21) and an outline of 98 by 41 at (11, 38).
	 * drawFramedPanelAlt is the same.
	 */
	static void drawFramedPanel(CanvasRenderer graphics, int x, int y, int width, int height, int outlineColor, int fillColor, int dummy) {
		graphics.fillRect(x, y, width, height, outlineColor, 1604566961);
		graphics.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, 1053684662);
		graphics.drawRect(x + 1, 18 + y, -2 + width, -19 + height, fillColor, (short) -17000);
	}

	static void drawFramedPanelAlt(CanvasRenderer graphics, int x, int y, int width, int height, int outlineColor, int fillColor) {
		graphics.fillRect(x, y, width, height, outlineColor, 1928174181);
		graphics.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, 1619843905);
		graphics.drawRect(x + 1, 18 + y, -2 + width, -19 + height, fillColor, (short) -12082);
	}

	static int[] getEntityColors(PackageEntry node) {
		int[] modelIds = null;
		if (SceneActor.matchesActionCode(-159648571 * node.index, -2080449528)) modelIds = (((ItemComposition) FileCache.lookup.getRecord((int) (4300307488257781311L * node.offset), 315832489)).extraModelIds);
		else if (2008174905 * node.priority != -1) modelIds = (((ItemComposition) FileCache.lookup.getRecord((2008174905 * node.priority), 80218270)).extraModelIds);
		else if (OptionMenu.isActionOp(-159648571 * node.index)) {
			Wrapper wrapper = (Wrapper) client.npcTable.get((int) (4300307488257781311L * node.offset));
			if (null != wrapper) {
				ActorType actorType = ((NpcActor) wrapper.value).definition;
				if (null != actorType.morphIds) actorType = (actorType.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037));
				if (null != actorType) modelIds = actorType.models;
			}
		} else if (OptionMenu.isActionType(-159648571 * node.index)) {
			ObjectDefinition5 kitType = ((ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord((int) ((node.offset * 4300307488257781311L) >>> 32 & 2147483647L), 657896811));
			if (kitType.childIds != null) kitType = kitType.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
			if (null != kitType) modelIds = kitType.extraParams;
		}
		return modelIds;
	}

	static int[] getEntityColorsAlt(PackageEntry node) {
		int[] modelIds = null;
		if (SceneActor.matchesActionCode(-159648571 * node.index, 429936277)) modelIds = (((ItemComposition) FileCache.lookup.getRecord((int) (4300307488257781311L * node.offset), -324253396)).extraModelIds);
		else if (2008174905 * node.priority != -1) modelIds = (((ItemComposition) FileCache.lookup.getRecord((2008174905 * node.priority), 526074893)).extraModelIds);
		else if (OptionMenu.isActionOp(-159648571 * node.index)) {
			Wrapper wrapper = (Wrapper) client.npcTable.get((int) (4300307488257781311L * node.offset));
			if (null != wrapper) {
				ActorType actorType = ((NpcActor) wrapper.value).definition;
				if (null != actorType.morphIds) actorType = (actorType.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037));
				if (null != actorType) modelIds = actorType.models;
			}
		} else if (OptionMenu.isActionType(-159648571 * node.index)) {
			ObjectDefinition5 kitType = ((ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord((int) ((node.offset * 4300307488257781311L) >>> 32 & 2147483647L), 949487469));
			if (kitType.childIds != null) kitType = kitType.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
			if (null != kitType) modelIds = kitType.extraParams;
		}
		return modelIds;
	}

	static int[] lookupEntityColors(PackageEntry node) {
		int[] modelIds = null;
		if (SceneActor.matchesActionCode(-159648571 * node.index, -957639471)) modelIds = (((ItemComposition) FileCache.lookup.getRecord((int) (4300307488257781311L * node.offset), 674783119)).extraModelIds);
		else if (2008174905 * node.priority != -1) modelIds = (((ItemComposition) FileCache.lookup.getRecord((2008174905 * node.priority), 978541955)).extraModelIds);
		else if (OptionMenu.isActionOp(-159648571 * node.index)) {
			Wrapper wrapper = (Wrapper) client.npcTable.get((int) (4300307488257781311L * node.offset));
			if (null != wrapper) {
				ActorType actorType = ((NpcActor) wrapper.value).definition;
				if (null != actorType.morphIds) actorType = (actorType.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037));
				if (null != actorType) modelIds = actorType.models;
			}
		} else if (OptionMenu.isActionType(-159648571 * node.index)) {
			ObjectDefinition5 kitType = ((ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord((int) ((node.offset * 4300307488257781311L) >>> 32 & 2147483647L), 935029841));
			if (kitType.childIds != null) kitType = kitType.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
			if (null != kitType) modelIds = kitType.extraParams;
		}
		return modelIds;
	}

	/**
	 * Draws one entry row with its text at (x + 3, y). The hover colour applies when the pointer
	 * is inside the menu's x range and the row's padding extent and the entry has the encrypted
	 * flag; icon tags are appended, and a compressed entry gets the marker sprite after the text.
	 * drawEntityLabelAlt is a copy.
	 */
	static void drawEntityLabel(int mouseX, int mouseY, int x, int dx, int width, int height, int y, PackageEntry node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.topPadding) - 1 && mouseY < y + 1785656317 * font.bottomPadding && node.encrypted) normalColor = hoverColor;
		int[] iconIds = ScoreComparator.resolveModelData(node, -687952525);
		String text = MenuEntryText.describe(node, 1665369067);
		if (null != iconIds) text += MediaUpdateTask.buildIconTags(iconIds, -523812729);
		fontMetrics.drawJitteredTextIndexed(text, x + 3, y, normalColor, 0, client.textJitter, Coord.textJitterSeed, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1503118413);
		// The marker goes 5 pixels past x plus the text width, at the row's top.
		if (node.compressed) ModelSetLoader.markerSprite.draw(x + 5 + font.stringWidth(text, 2056888216), y - -170800249 * font.topPadding);
	}

	static void drawEntityLabelAlt(int mouseX, int mouseY, int x, int dx, int width, int height, int y, PackageEntry node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.topPadding) - 1 && mouseY < y + 1785656317 * font.bottomPadding && node.encrypted) normalColor = hoverColor;
		int[] iconIds = ScoreComparator.resolveModelData(node, -687952525);
		String text = MenuEntryText.describe(node, 1665369067);
		if (null != iconIds) text += MediaUpdateTask.buildIconTags(iconIds, -1631431042);
		fontMetrics.drawJitteredTextIndexed(text, x + 3, y, normalColor, 0, client.textJitter, Coord.textJitterSeed, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1793482102);
		if (node.compressed) ModelSetLoader.markerSprite.draw(x + 5 + font.stringWidth(text, 936217996), y - -170800249 * font.topPadding);
	}

	/**
	 * Draws a group row as its name with ' >'; unlike entry rows it takes the hover colour without
	 * checking any flag. drawNpcLabelAlt is a copy.
	 */
	static void drawNpcLabel(int mouseX, int mouseY, int x, int dx, int width, int height, int y, CacheNode2 node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.topPadding) - 1 && mouseY < y + 1785656317 * font.bottomPadding) normalColor = hoverColor;
		fontMetrics.drawJitteredTextIndexed(OptionMenu.getEntryDisplayName(node), x + 3, y, normalColor, 0, client.textJitter, Coord.textJitterSeed, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1370346843);
	}

	static void drawNpcLabelAlt(int mouseX, int mouseY, int x, int dx, int width, int height, int y, CacheNode2 node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.topPadding) - 1 && mouseY < y + 1785656317 * font.bottomPadding) normalColor = hoverColor;
		fontMetrics.drawJitteredTextIndexed(OptionMenu.getEntryDisplayName(node), x + 3, y, normalColor, 0, client.textJitter, Coord.textJitterSeed, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1982076614);
	}

	// Adds the menu options for a player; the local player only gets the option for the selected item.
	static void buildActionMenu(PlayerActor localModel, boolean headatar) {
		// No entries are added once the count reaches 405.
		if (entryCount * 1319378955 >= 405) return;
		// The local player only gets the target-mode use-on-self entry (opcode 16), and only when
		// target flag 16 is set.
		if (localModel == ScriptOps4.sceneCache) {
			if (client.targetModeActive && (CacheFlushTask.targetFlags * 146582973 & 16) != 0) ScriptOps4.sendSystemMessage(client.targetVerb, (client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16777215, -479954146) + (LanguageTable.selfTargetText.getString(client.language, 1291648671))), -1601236087 * Utf8Codec.targetCursor, 16, -1, 0L, 0, 0, true, false, -1633046203 * localModel.worldLevel, false, -447770942);
		} else {
			String label;
			// With walkAnim 0 the label shows a level. Its colour tag comes from getLevelColorTag
			// unless both standAnim values are set and the two moveSeq levels differ by more than
			// the smaller standAnim, in which case a plain tag is used. Example: standAnim 10 and
			// 15 with levels 60 and 72 differ by 12, which exceeds 10.
			if (0 == -563799389 * localModel.walkAnim) {
				boolean showLevelColour = true;
				if (-760211483 * ScriptOps4.sceneCache.standAnim != -1 && -760211483 * localModel.standAnim != -1) {
					int range = ((-760211483 * ScriptOps4.sceneCache.standAnim) < (-760211483 * localModel.standAnim) ? (-760211483 * ScriptOps4.sceneCache.standAnim) : (-760211483 * localModel.standAnim));
					int levelDiff = -277137931 * ScriptOps4.sceneCache.moveSeq - -277137931 * localModel.moveSeq;
					if (levelDiff < 0) levelDiff = -levelDiff;
					if (levelDiff > range) showLevelColour = false;
				}
				String levelText = client.clientMode == GameType.ALTERNATE ? LanguageTable.levelLabelAlt.getString(client.language, 1715639042) : LanguageTable.levelLabel.getString(client.language, 953402122);
				// When moveSeq is below turnAnim the label shows both, as '40+5' for moveSeq 40
				// and turnAnim 45.
				if (-277137931 * localModel.moveSeq >= -1716203719 * localModel.turnAnim) {
					label = (localModel.getDisplayName(true, 1747865274) + (showLevelColour ? OptionMenu.getLevelColorTag(-277137931 * localModel.moveSeq, ScriptOps4.sceneCache.moveSeq * -277137931) : ColourCode.toColourTag(16777215, -579007684)) + ScriptUtil.levelOpen + levelText + -277137931 * localModel.moveSeq + ScriptUtil.levelClose);
				} else {
					label = (localModel.getDisplayName(true, 2141477944) + (showLevelColour ? OptionMenu.getLevelColorTag(-277137931 * localModel.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 1256364660)) + ScriptUtil.levelOpen + levelText + -277137931 * localModel.moveSeq + "+" + (-1716203719 * localModel.turnAnim - -277137931 * localModel.moveSeq) + ScriptUtil.levelClose);
				}
			} else if (-563799389 * localModel.walkAnim == -1) label = localModel.getDisplayName(true, 1790651290);
			else label = (localModel.getDisplayName(true, 1572039621) + ScriptUtil.levelOpen + LanguageTable.skillLevelLabel.getString(client.language, 754679647) + localModel.walkAnim * -563799389 + ScriptUtil.levelClose);
			// From here on labelOverridden means the label was replaced by an override type. It no longer
			// holds the level-range result.
			boolean labelOverridden = false;
			// An override look whose type has overridesLabel replaces the label with that type's
			// name, plus its own level when nonzero.
			if (null != localModel.look && -1 != 439660771 * localModel.look.overrideId) {
				ActorType overrideType = (ActorType) ModelLoader2.fontLoader.getRecord(localModel.look.overrideId * 439660771, -2143377105);
				if (overrideType.overridesLabel) {
					labelOverridden = true;
					label = (((ActorType) ModelLoader2.fontLoader.getRecord(439660771 * localModel.look.overrideId, -1381626650)).name);
					if (2118497893 * overrideType.combatLevel != 0) {
						String levelText = client.clientMode == GameType.ALTERNATE ? LanguageTable.levelLabelAlt.getString(client.language, 904737414) : LanguageTable.levelLabel.getString(client.language, 1604082003);
						label += (OptionMenu.getLevelColorTag(2118497893 * overrideType.combatLevel, ScriptOps4.sceneCache.moveSeq * -277137931) + ScriptUtil.levelOpen + levelText + 2118497893 * overrideType.combatLevel + ScriptUtil.levelClose);
					}
				}
			}
			// Target mode adds a use-on-player entry (opcode 15) under target flag 8, except when
			// headatar is set.
			if (client.targetModeActive && !headatar && (CacheFlushTask.targetFlags * 146582973 & 8) != 0) ScriptOps4.sendSystemMessage(client.targetVerb, (client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16777215, -275454433) + label), -1601236087 * Utf8Codec.targetCursor, 15, -1, -1633046203 * localModel.worldLevel, 0, 0, true, false, -1633046203 * localModel.worldLevel, false, -613683965);
			if (!headatar) {
				// Player options run from slot 7 down to 0.
				for (int i = 7; i >= 0; i--) {
					if (client.playerOptions[i] != null) {
						int priority = 0;
						// Only the localized attack option in STANDARD mode gets the level and
						// weapon rules; other options get 2000 when playerOptionsOnTop is set for
						// their slot.
						if (GameType.STANDARD == client.clientMode && client.playerOptions[i].equalsIgnoreCase((LanguageTable.attackOption.getString(client.language, 1942947270)))) {
							if (client.levelPriority && -277137931 * localModel.moveSeq > -277137931 * ScriptOps4.sceneCache.moveSeq) priority = 2000;
							// Weapon ids decide when both are nonzero: equal ids give 2000 and
							// different ids give 0, whatever the level rule gave. Otherwise
							// forceMove can still give 2000.
							if (548889835 * ScriptOps4.sceneCache.weaponId == 0 || 548889835 * localModel.weaponId == 0) {
								if (localModel.forceMove) priority = 2000;
							} else if (localModel.weaponId * 548889835 == (548889835 * ScriptOps4.sceneCache.weaponId)) priority = 2000;
							else priority = 0;
						} else if (client.playerOptionsOnTop[i]) priority = 2000;
						// The offset is added to the option's opcode and cut to a short;
						// handleMenuAction removes it again before acting.
						short optionType = (short) (client.playerOptionTypes[i] + priority);
						int cursor = client.playerOptionCursors[i] != -1 ? client.playerOptionCursors[i] : 1976271529 * client.defaultCursor;
						// labelOverridden picks the 16776960 tag for the name in place of
						// 16777215.
						int color = labelOverridden ? 16776960 : 16777215;
						ScriptOps4.sendSystemMessage(client.playerOptions[i], ColourCode.toColourTag(color, -149744738) + label, cursor, optionType, -1, -1633046203 * localModel.worldLevel, 0, 0, true, false, -1633046203 * localModel.worldLevel, false, -572155181);
					}
				}
			} else if (labelOverridden == false) ScriptOps4.sendSystemMessage(ColourCode.toColourTag(13421772, 166887291) + label, "", -1, -1, 0, 0L, 0, 0, false, true, -1633046203 * localModel.worldLevel, false, -2015545231);
			// Unless headatar is set or the label was overridden, the label also becomes the
			// description of the first walk entry (opcode 23).
			if (!headatar) {
				if (labelOverridden == false) {
					for (PackageEntry node = (PackageEntry) entries.takeNextNode((short) 12079); null != node; node = (PackageEntry) entries.pollCursor((byte) -21)) {
						if (23 == -159648571 * node.index) {
							node.description = ColourCode.toColourTag(16777215, 1007634425) + label;
							break;
						}
					}
				}
			}
		}
	}

	public static void clearState() {
		InterfaceUtil.clearCaches((byte) 116);
		AssetLoader.buffers = null;
	}



	/**
	 * Adds an NPC's entries despite the name: an optional target-mode use entry, then its options,
	 * with attack options handled by combatMode; nothing is drawn. addNpcOptions follows the same
	 * steps with ScriptUtil.separator before the level text.
	 */
	static void drawEntityMenu(NpcActor npc, boolean skipOptions) {
		if (entryCount * 1319378955 >= 405) {
			return;
		}

		ActorType type = npc.definition;
		String name = npc.displayName;
		// A morphing NPC takes its current form's definition and name; a null form adds nothing.
		if (type.morphIds != null) {
			type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
			if (null == type) {
				return;
			}

			name = type.name;
		}

		if (!type.interactable) {
			return;
		}

		// A nonzero animationId product is shown as a coloured level after the name.
		if (0 != 1247580715 * npc.animationId) {
			String levelText = GameType.STANDARD == client.clientMode ? LanguageTable.levelLabel.getString(client.language, 1359654409) : LanguageTable.levelLabelAlt.getString(client.language,
							954928800);
			name = name + OptionMenu.getLevelColorTag(npc.animationId * 1247580715, -277137931 * ScriptOps4.sceneCache.moveSeq)
					+ ScriptUtil.levelOpen + levelText + 1247580715 * npc.animationId + ScriptUtil.levelClose;
		}

		if (client.targetModeActive && !skipOptions) {
			UserProfile profile = (UserProfile) (-1 != -1205194385 * Widget.targetParamId ? Config.profiles.getRecord(-1205194385 * Widget.targetParamId, -666426399) : null);
			// Use on NPC (opcode 8) needs target flag 2 and either no profile or a parameter that
			// differs from the profile level.
			if (0 != (146582973 * CacheFlushTask.targetFlags & 2)
			    && (null == profile || type.getIntParam(-1205194385 * Widget.targetParamId, profile.level * 213104173, (byte) 1) != profile.level * 213104173)) {
				ScriptOps4.sendSystemMessage(client.targetVerb,
					client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16776960, -6214871) + name, -1601236087 * Utf8Codec.targetCursor, 8,
					-1, -1633046203 * npc.worldLevel, 0, 0, true, false, -1633046203 * npc.worldLevel, false, -731462693);
			}
		}

		if (!skipOptions) {
			String[] options = type.options;
			// prefixNumbers replaces the option array when optionsFiltered is on.
			if (client.optionsFiltered) {
				options = ConfigTable.prefixNumbers(options, 1043501534);
			}

			if (null != options) {
				for (int slot = options.length - 1; slot >= 0; --slot) {
					// A slot is skipped when its bit is set in targetIndex, so a value of 4 hides
					// slot 2. With combatMode other than 0 the attack options are skipped here;
					// only combatMode 1 adds them back in the loop below, so other modes leave
					// them out.
					if (null != options[slot] && (336504941 * npc.targetIndex & 1 << slot) == 0 && (0 == type.combatMode || !options[slot].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 1089108827)) && !options[slot]
								  .equalsIgnoreCase(LanguageTable.attackOptionAlt.getString(client.language, 662982810)))) {
						// Slots 0 to 5 map to opcodes 9 to 13 and 1003; a slot above 5 keeps
						// opcode 0.
						int opcode = 0;
						int cursor = client.defaultCursor * 1976271529;
						if (0 == slot) {
							opcode = 9;
						}

						if (slot == 1) {
							opcode = 10;
						}

						if (slot == 2) {
							opcode = 11;
						}

						if (3 == slot) {
							opcode = 12;
						}

						if (4 == slot) {
							opcode = 13;
						}

						if (slot == 5) {
							opcode = 1003;
						}

						int optionCursor = type.getOptionCursor(slot, (byte) 19);
						if (-1 != optionCursor) {
							cursor = optionCursor;
						}

						// The attack option uses the type's attackCursor instead of the slot
						// cursor.
						ScriptOps4.sendSystemMessage(options[slot],
								ColourCode.toColourTag(16776960, 632698676) + name, options[slot].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 956944358)) ? type.attackCursor * 1657512093 : cursor, opcode,
								-1, -1633046203 * npc.worldLevel, 0, 0, true, false, -1633046203 * npc.worldLevel, false, -167941054);
					}
				}

				if (1 == type.combatMode) {
					for (int slot = 0; slot < options.length; ++slot) {
						if (null != options[slot] && (336504941 * npc.targetIndex & 1 << slot) == 0
						    && (options[slot]
							    .equalsIgnoreCase(LanguageTable.attackOption.getString(client.language,
																											918226718))
										|| options[slot]
								   .equalsIgnoreCase(LanguageTable.attackOptionAlt.getString(client.language, 1175286508)))) {
							// attack options are pushed down by 2000 when the NPC's level is above the player's
							int offset = 0;
							// 2000 is added to attack when the NPC's level is above the local
							// player's.
							if (npc.animationId * 1247580715 > -277137931 * ScriptOps4.sceneCache.moveSeq) {
								offset = 2000;
							}

							short opcode = 0;
							int cursor = 1976271529 * client.defaultCursor;
							if (0 == slot) {
								opcode = 9;
							}

							if (1 == slot) {
								opcode = 10;
							}

							if (2 == slot) {
								opcode = 11;
							}

							if (3 == slot) {
								opcode = 12;
							}

							if (4 == slot) {
								opcode = 13;
							}

							if (5 == slot) {
								opcode = 1003;
							}

							// The offset is not added to opcode 0, so slots above 5 stay at 0.
							if (0 != opcode) {
								opcode += offset;
							}

							int optionCursor = type.getOptionCursor(slot, (byte) 19);
							if (-1 != optionCursor) {
								cursor = optionCursor;
							}

							ScriptOps4.sendSystemMessage(options[slot],
									ColourCode.toColourTag(16776960, 1047402361) + name,
									options[slot]
							    .equalsIgnoreCase(LanguageTable.attackOption.getString(client.language,
																												905269374))
											? 1657512093 * type.attackCursor : cursor, opcode, -1, -1633046203 * npc.worldLevel, 0, 0, true, false, -1633046203 * npc.worldLevel, false, -2124760218);
						}
					}
				}
			}
		}

	}

	/**
	 * Copy of drawItems.
	 */
	static void drawMenuEntries(CanvasRenderer canvas) {
		int textColor = -10660793;
		OptionMenu.drawFramedPanel(canvas, ModelCache2.openMenuX * -721971241, 2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829, EntityLocation.openMenuHeight * -524874939, textColor, -16777216,
					1018157651);
		OverlayType.fileStore.drawPlainTextLeft(LanguageTable.menuTitleLabel.getString(client.language, 1150248096), ModelCache2.openMenuX * -721971241 + 3, 2006302421 * ScriptOpcodes2.openMenuY + 14, textColor, -1, 1139830351);
		int mouseX = ConfigDefinition.overlayCache.getOffset(-1810210286);
		int mouseY = ConfigDefinition.overlayCache.getSlot(-1337171837);
		int row;
		int rowY;
		if (!altMode) {
			row = 0;

			for (PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -491); null != entry;
					entry = (PackageEntry) entries.pollCursor((byte) -125)) {
				rowY = (ROW_TEXT_OFFSET + 2006302421 * ScriptOpcodes2.openMenuY + cellSpacing * 1518113259 * (-1 + entryCount * 1319378955 - row));
				BitMask.drawLabel(mouseX, mouseY, ModelCache2.openMenuX * -721971241, ScriptOpcodes2.openMenuY * 2006302421, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight,
						rowY, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256,
						(byte) 2);
				++row;
			}
		} else {
			row = 0;

			for (CacheNode2 submenu = (CacheNode2) activeList.first(-260013722); null != submenu;
					submenu = (CacheNode2) activeList.next(-2125395209)) {
				rowY = ROW_TEXT_OFFSET + ScriptOpcodes2.openMenuY * 2006302421 + cellSpacing * 1518113259 * row;
				if (1 == submenu.pending * 1904579651) {
					BitMask.drawLabel(mouseX, mouseY, ModelCache2.openMenuX * -721971241,
							2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight,
							rowY,
							(PackageEntry) submenu.queue.sentinel.next, OverlayType.fileStore,
							ModelSetLoader.loadedSettings, -1, -256,
							(byte) 2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, ModelCache2.openMenuX * -721971241,
								2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829,
								EntityLocation.openMenuHeight * -524874939, rowY, submenu, OverlayType.fileStore, ModelSetLoader.loadedSettings,
								-1, -256,
								(byte) 42);
				}

				++row;
			}

			if (activeTarget != null) {
				OptionMenu.drawFramedPanel(canvas, OptionMenu.submenuX * -1732041205,
						597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, TransformedEntity.submenuHeight * 555924119,
						textColor, -16777216, 23780431);
				OverlayType.fileStore.drawPlainTextLeft(activeTarget.key, -1732041205 * OptionMenu.submenuX
						+ 3, 14 + SettingsView.submenuY * 597047719, textColor,
						-1, 1139830351);
				row = 0;

				for (PackageEntry entry = (PackageEntry) activeTarget.queue.first(-260013722); null != entry;
						entry = (PackageEntry) activeTarget.queue.next(-1197543897)) {
					rowY = SettingsView.submenuY * 597047719 + ROW_TEXT_OFFSET + cellSpacing * 1518113259 * row;
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX,
							597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, 555924119 * TransformedEntity.submenuHeight,
							rowY,
							entry,
							OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256,
							(byte) 2);
					++row;
				}
			}
		}

	}

	/**
	 * Draws the header strip and body of a styled menu box. Header sprites are built once both
	 * archive entries are loaded, and until then the header is a flat fill. The middle sprite is
	 * tiled between a left edge and its mirror, and the body below the header is filled with the
	 * translucent body colour.
	 */
	static void drawTooltipBox(CanvasRenderer canvas, int x, int y, int width, int height,
			int headerHeight, TaggedTextRenderer font, ArchiveEntry metrics, String text) {
		// Body alpha is 255 minus the menuSecondaryColor product and randomOffset, clamped at 0.
		int alpha = 255 - -465772079 * client.menuSecondaryColor - -1826409403 * randomOffset;
		if (alpha < 0) {
			alpha = 0;
		}

		if (null == TooltipSprites.middle || UiUtil.loader == null) {
			if (InterfaceStore.spriteArchive.isGroupLoaded(LoginProtocol.lastReply * -888015655, -2083684110)
					&& InterfaceStore.spriteArchive.isOnlyFileLoaded(368124239 * client.menuEdgeSpriteId, -1935500243)) {
				TooltipSprites.middle = canvas.createModelFromImage(SpriteDecoder.load(InterfaceStore.spriteArchive, LoginProtocol.lastReply * -888015655, 0),
							true);
				BaseImage edge = SpriteDecoder.load(InterfaceStore.spriteArchive,
							client.menuEdgeSpriteId * 368124239, 0);
				UiUtil.loader = canvas.createModelFromImage(edge, true);
				// The same edge image is mirrored in place for the right edge, so the left sprite
				// must be made from it first.
				edge.mirrorHorizontal();
				SceneUtil.mainCache = canvas.createModelFromImage(edge, true);
			} else {
				canvas.fillRect(x, y, width, headerHeight,
						alpha << 24 | client.menuBodyColor * 1225615049, 1);
			}
		}

		if (TooltipSprites.middle != null && UiUtil.loader != null) {
			// Integer division can leave a gap narrower than one tile before the right edge.
			// Example: width 150, edge 8 and middle 10 give (150 - 16) / 10 = 13 tiles covering
			// 130 pixels.
			int tiles = (width - 2 * UiUtil.loader.getWidth()) / (TooltipSprites.middle.getWidth());

			for (int tile = 0; tile < tiles; ++tile) {
				TooltipSprites.middle.draw(x + UiUtil.loader.getWidth() + tile * (TooltipSprites.middle
						.getWidth()), y);
			}

			UiUtil.loader.draw(x, y);
			SceneUtil.mainCache.draw(width + x - (SceneUtil.mainCache
					.getWidth()), y);
		}

		// Title text sits at y + topPadding + (20 - topPadding) / 2, centring it in a 20 pixel
		// band.
		font.drawPlainTextLeft(text, x + 3,
				-170800249 * metrics.topPadding + y + (20 - -170800249 * metrics.topPadding) / 2, (client.menuTextColor * 1941648993
						| -16777216), -1, 1139830351);
		canvas.fillRect(x, y + headerHeight, width, height - headerHeight, alpha << 24
				| client.menuBodyColor * 1225615049, 1);
	}

	/**
	 * Draws the side, bottom and corner border sprites of a menu box below a header of height top.
	 * Sprites are built once, when any is missing and the three archive entries are loaded;
	 * mirrored copies give the right side and the right corner. drawFrameBordersAlt is a copy.
	 */
	static void drawFrameBorders(CanvasRenderer canvas, int x, int y, int w, int h, int top) {
		if ((TextEvent.defaultFont == null || client.menuLeftEdge == null
				|| GameUtils.sharedCache == null)
				&& InterfaceStore.spriteArchive.isOnlyFileLoaded(client.menuBottomSpriteId * -991229275, -1887917432)
				&& InterfaceStore.spriteArchive.isGroupLoaded(TileShape.menuSideSpriteId * -1271758607, -1976249551)
				&& InterfaceStore.spriteArchive.isOnlyFileLoaded(-789773515 * client.menuCornerSpriteId, -2000855053)) {
			BaseImage side = SpriteDecoder.load(InterfaceStore.spriteArchive, TileShape.menuSideSpriteId * -1271758607,
						0);
			client.menuLeftEdge = canvas.createModelFromImage(side, true);
			side.mirrorHorizontal();
			client.menuRightEdge = canvas.createModelFromImage(side, true);
			TextEvent.defaultFont = canvas.createModelFromImage(SpriteDecoder.load(InterfaceStore.spriteArchive, -991229275 * client.menuBottomSpriteId, 0), true);
			BaseImage corner = SpriteDecoder.load(InterfaceStore.spriteArchive, -789773515 * client.menuCornerSpriteId, 0);
			GameUtils.sharedCache = canvas.createModelFromImage(corner, true);
			corner.mirrorHorizontal();
			ModeFlag3.defaultHandle = canvas.createModelFromImage(corner, true);
		}

		if (null != TextEvent.defaultFont && null != client.menuLeftEdge && GameUtils.sharedCache != null) {
			// Bottom tiles fill the space between the two corners, whole tiles only.
			int columns = (w - 2 * GameUtils.sharedCache.getWidth()) / (TextEvent.defaultFont.getWidth());

			int index;
			for (index = 0; index < columns; ++index) {
				TextEvent.defaultFont.draw(x + GameUtils.sharedCache.getWidth() + index
						* (TextEvent.defaultFont.getWidth()), y + h - (TextEvent.defaultFont
						.getHeight()));
			}

			// Side tiles run from below the header down to the corners, whole tiles only.
			index = (h - top - (GameUtils.sharedCache
					.getHeight())) / (client.menuLeftEdge.getHeight());

			for (int rowIndex = 0; rowIndex < index; ++rowIndex) {
				client.menuLeftEdge.draw(x,
						y + top + rowIndex * (client.menuLeftEdge.getHeight()));
				client.menuRightEdge.draw(w + x - (client.menuRightEdge
						.getWidth()), y + top + rowIndex
						* (client.menuLeftEdge.getHeight()));
			}

			GameUtils.sharedCache.draw(x,
					y + h - (GameUtils.sharedCache.getHeight()));
			ModeFlag3.defaultHandle.draw(x + w
					- (GameUtils.sharedCache.getWidth()), y + h - (GameUtils.sharedCache
					.getHeight()));
		}

	}

	static void drawFrameBordersAlt(CanvasRenderer canvas, int x, int y, int w, int h, int top) {
		if ((TextEvent.defaultFont == null || client.menuLeftEdge == null
				|| GameUtils.sharedCache == null)
				&& InterfaceStore.spriteArchive.isOnlyFileLoaded(client.menuBottomSpriteId * -991229275, -1907881898)
				&& InterfaceStore.spriteArchive.isGroupLoaded(TileShape.menuSideSpriteId * -1271758607, -1984687246)
				&& InterfaceStore.spriteArchive.isOnlyFileLoaded(-789773515 * client.menuCornerSpriteId, -2090025666)) {
			BaseImage side = SpriteDecoder.load(InterfaceStore.spriteArchive, TileShape.menuSideSpriteId * -1271758607,
						0);
			client.menuLeftEdge = canvas.createModelFromImage(side, true);
			side.mirrorHorizontal();
			client.menuRightEdge = canvas.createModelFromImage(side, true);
			TextEvent.defaultFont = canvas.createModelFromImage(SpriteDecoder.load(InterfaceStore.spriteArchive, -991229275 * client.menuBottomSpriteId, 0), true);
			BaseImage corner = SpriteDecoder.load(InterfaceStore.spriteArchive, -789773515 * client.menuCornerSpriteId, 0);
			GameUtils.sharedCache = canvas.createModelFromImage(corner, true);
			corner.mirrorHorizontal();
			ModeFlag3.defaultHandle = canvas.createModelFromImage(corner, true);
		}

		if (null != TextEvent.defaultFont && null != client.menuLeftEdge && GameUtils.sharedCache != null) {
			int columns = (w - 2 * GameUtils.sharedCache.getWidth()) / (TextEvent.defaultFont.getWidth());

			int index;
			for (index = 0; index < columns; ++index) {
				TextEvent.defaultFont.draw(x + GameUtils.sharedCache.getWidth() + index
						* (TextEvent.defaultFont.getWidth()), y + h - (TextEvent.defaultFont
						.getHeight()));
			}

			index = (h - top - (GameUtils.sharedCache
					.getHeight())) / (client.menuLeftEdge.getHeight());

			for (int rowIndex = 0; rowIndex < index; ++rowIndex) {
				client.menuLeftEdge.draw(x,
						y + top + rowIndex * (client.menuLeftEdge.getHeight()));
				client.menuRightEdge.draw(w + x - (client.menuRightEdge
						.getWidth()), y + top + rowIndex
						* (client.menuLeftEdge.getHeight()));
			}

			GameUtils.sharedCache.draw(x,
					y + h - (GameUtils.sharedCache.getHeight()));
			ModeFlag3.defaultHandle.draw(x + w
					- (GameUtils.sharedCache.getWidth()), y + h - (GameUtils.sharedCache
					.getHeight()));
		}

	}

	/**
	 * Same layout as openMenuAt, except that the two-entry check compares against the cancel
	 * option text.
	 */
	static void positionMenu(int x, int y) {
		// Unless the preference is set, a single entry opens no menu. With decodingActive on, two
		// entries where the active one is Cancel also open no menu.
		if (!Config.settings.hidden) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && entryCount * 1319378955 == 2
					&& activeEntry.hash.equals(LanguageTable.cancelOption.getString(client.language, 1187212795))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-690399203);
		int menuWidth = metrics.stringWidth(LanguageTable.menuTitleLabel.getString(client.language, 1529551392), 1274211473);
		int menuHeight;
		if (!altMode) {
			for (PackageEntry entry = (PackageEntry) entries.takeNextNode((short) 17850); entry != null;
					entry = (PackageEntry) entries.pollCursor((byte) -91)) {
				int width = ModeType.measureTextWidth(entry, metrics, -360195516);
				if (width > menuWidth) {
					menuWidth = width;
				}
			}

			menuWidth += 8;
			menuHeight = 21 + entryCount * 1319378955 * (cellSpacing * 1518113259);
			EntityLocation.openMenuHeight = (cellSpacing * 1518113259 * (1319378955 * entryCount) + (compactLayout ? 26 : 22)) * -51720307;
		} else {
			for (CacheNode2 submenu = (CacheNode2) activeList.first(-260013722); null != submenu;
					submenu = (CacheNode2) activeList.next(-1784081211)) {
				int width;
				if (1 == 1904579651 * submenu.pending) {
					width = ModeType.measureTextWidth((PackageEntry) submenu.queue.sentinel.next, metrics, -1276159977);
				} else {
					width = OptionMenu.measureEntryWidth(submenu, metrics);
				}

				if (width > menuWidth) {
					menuWidth = width;
				}
			}

			menuWidth += 8;
			menuHeight = entryGroupCount * 535669649 * (cellSpacing * 1518113259) + 21;
			EntityLocation.openMenuHeight = -51720307 * ((compactLayout ? 26 : 22) + cellSpacing * 1518113259 * (535669649 * entryGroupCount));
		}

		menuWidth += 10;
		int left = x - menuWidth / 2;
		if (left + menuWidth > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - menuWidth;
		}

		if (left < 0) {
			left = 0;
		}

		int top = y;
		if (menuHeight + top > UiState.canvasHeight * -1922042493) {
			top = UiState.canvasHeight * -1922042493 - menuHeight;
		}

		if (top < 0) {
			top = 0;
		}

		ModelCache2.openMenuX = 1651919847 * left;
		ScriptOpcodes2.openMenuY = top * 1987545725;
		OptionMenu.menuWidth = -603805179 * menuWidth;
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	/**
	 * Same as resetAll.
	 */
	static void resetMenu() {
		for (CacheNode2 submenu = (CacheNode2) activeList
				.first(-260013722); submenu != null; submenu = (CacheNode2) activeList
				.next(-1529572062)) {
			if (submenu.pending * 1904579651 > 1) {
				submenu.pending = 0;
				softCache.put(submenu,
						(((PackageEntry) submenu.queue.sentinel.next).size) * -9154569291359923285L);
				submenu.queue.clear(35040);
			}
		}

		entryGroupCount = 0;
		entryCount = 0;
		entries.removeAllNodes((byte) -64);
		hardCache.clear((byte) 1);
		activeList.clear(35040);
		EventQueue.enqueueRequest(firstMenuEntry, (byte) -37);
	}

	/**
	 * Group row label: the group's key, a colour tag and ' >'.
	 */
	static String getEntryDisplayName(CacheNode2 submenu) {
		return submenu.key + ColourCode.toColourTag(16777215, 304971894) + " >";
	}

	/**
	 * Width of the group label measured with the icon sprites.
	 */
	static int measureEntryWidth(CacheNode2 submenu, ArchiveEntry metrics) {
		return metrics.measureWithIcons(OptionMenu.getEntryDisplayName(submenu), AssetLoader.buffers,
				(byte) 1);
	}

	/**
	 * True when some NPC-opcode entry has a key equal to id; the int is widened, so the whole key
	 * must equal it. hasMatchingEntry is the same.
	 */
	public static boolean hasEntryWithId(int id) {
		for (PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -13841); null != entry;
				entry = (PackageEntry) entries.pollCursor((byte) -69)) {
			if (OptionMenu.isActionOp(-159648571 * entry.index)
					&& 4300307488257781311L * entry.offset == id) {
				return true;
			}
		}

		return false;
	}


    /**
     * Same as buildIconTags, but missing sprites are decoded from InterfaceStore.spriteArchive
     * with SpriteDecoder.load. buildIconTagsAlt and buildIconTagsAlt2 are copies.
     */
    static String buildIconTags2(int[] indices) {
        StringBuilder builder = new StringBuilder();
        int slot = Timer.bootId * -1828072879;

        for (int i = 0; i < indices.length; ++i) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(indices[i], -749293803);
            if (-1 != -882344085 * definition.level) {
                Sprite icon = (Sprite) iconCache.get(-882344085 * definition.level);
                if (icon == null) {
                    BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -882344085 * definition.level, 0);
                    if (null != image) {
                        icon = ScriptOps3.cachedHandler.createModelFromImage(image, true);
                        iconCache.put(icon, -882344085 * definition.level);
                    }
                }

                if (icon != null) {
                    AssetLoader.buffers[slot] = icon;
                    builder.append(" <img=").append(slot).append(">");
                    ++slot;
                }
            }
        }

        return builder.toString();
    }

    public static void clearIconBuffers() {
        InterfaceUtil.clearCaches((byte) 123);
        AssetLoader.buffers = null;
    }

    static String buildIconTagsAlt(int[] indices) {
        StringBuilder builder = new StringBuilder();
        int slot = Timer.bootId * -1828072879;

        for (int i = 0; i < indices.length; ++i) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(indices[i], -1667653336);
            if (-1 != -882344085 * definition.level) {
                Sprite icon = (Sprite) iconCache.get(-882344085 * definition.level);
                if (icon == null) {
                    BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -882344085 * definition.level, 0);
                    if (null != image) {
                        icon = ScriptOps3.cachedHandler.createModelFromImage(image, true);
                        iconCache.put(icon, -882344085 * definition.level);
                    }
                }

                if (icon != null) {
                    AssetLoader.buffers[slot] = icon;
                    builder.append(" <img=").append(slot).append(">");
                    ++slot;
                }
            }
        }

        return builder.toString();
    }

    static String buildIconTagsAlt2(int[] indices) {
        StringBuilder builder = new StringBuilder();
        int slot = Timer.bootId * -1828072879;

        for (int i = 0; i < indices.length; ++i) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(indices[i], -1182740491);
            if (-1 != -882344085 * definition.level) {
                Sprite icon = (Sprite) iconCache.get(-882344085 * definition.level);
                if (icon == null) {
                    BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -882344085 * definition.level, 0);
                    if (null != image) {
                        icon = ScriptOps3.cachedHandler.createModelFromImage(image, true);
                        iconCache.put(icon, -882344085 * definition.level);
                    }
                }

                if (icon != null) {
                    AssetLoader.buffers[slot] = icon;
                    builder.append(" <img=").append(slot).append(">");
                    ++slot;
                }
            }
        }

        return builder.toString();
    }

    /**
     * True for the component opcodes 57, 58, 1007, 25 and 30; isSpecialOptionAlt and
     * isInteractionOp test the same set, as does hasPendingActionAt.
     */
    static boolean isSpecialOption(int opcode) {
        return 57 == opcode || opcode == 58 || opcode == 1007 || 25 == opcode || 30 == opcode;
    }

    /**
     * Same set as isActionOp.
     */
    static boolean isPlayerOptionType(int opcode) {
        if (opcode == 9 || 10 == opcode || opcode == 11 || 12 == opcode || opcode == 13 || 1003 == opcode) {
            return true;
        }

        return opcode == 8;
    }

    static boolean isSpecialOptionAlt(int opcode) {
        return 57 == opcode || opcode == 58 || opcode == 1007 || 25 == opcode || 30 == opcode;
    }

	/**
	 * Any instantiation fails: new Error() is not a RuntimeException, so the catch does not apply
	 * and the Error itself propagates.
	 */
	OptionMenu() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "b.<init>(" + ')');
		}
	}

	static boolean isInteractionOp(int op) {
		return 57 == op || 58 == op || 1007 == op || 25 == op || 30 == op;
	}

	/**
	 * Copy of addMenuOptions.
	 */
	static void addWidgetOptions(ObjectDefinition widget, int x, int y) {
		if (client.targetModeActive) {
			UserProfile profile = (UserProfile) (-1 != -1205194385 * Widget.targetParamId
					? Config.profiles.getRecord(Widget.targetParamId * -1205194385, 585267283)
					: null);
			if (client.getComponentSettings(widget).isBit21((byte) -50)
					&& 0 != (CacheFlushTask.targetFlags * 146582973 & 0x20)
					&& (null == profile || widget.getIntProperty(Widget.targetParamId * -1205194385,
							213104173 * profile.level, -1271798507) != 213104173 * profile.level)) {
				ScriptOps4.sendSystemMessage(client.targetVerb,
						client.targetName + " " + ScriptUtil.separator + " " + widget.name,
						-1601236087 * Utf8Codec.targetCursor, 58, widget.itemId * 1405041399, 0L,
						741091239 * widget.childIndex, widget.id * -612115075, true, false,
						741091239 * widget.childIndex << 32 | widget.id * -612115075, false, -395111268);
			}
		}
		for (int i = 9; i >= 5; i--) {
			String action = EntityLocation.getOptionText(widget, i, -2009165824);
			if (null != action) {
				ScriptOps4.sendSystemMessage(action, widget.name, SpawnTable.getParamIndex(widget, i, (byte) 1), 1007,
						widget.itemId * 1405041399, i + 1, 741091239 * widget.childIndex,
						-612115075 * widget.id, true, false,
						741091239 * widget.childIndex << 32 | widget.id * -612115075, false, -1335216321);
			}
		}
		String verb = TargetVerbs.getTargetVerb(widget, (byte) 8);
		if (verb != null) {
			ScriptOps4.sendSystemMessage(verb, widget.name, widget.clickCycle * -931871925, 25, widget.itemId * 1405041399,
					0L, widget.childIndex * 741091239, -612115075 * widget.id, true, false,
					741091239 * widget.childIndex << 32 | widget.id * -612115075, false, -1677803153);
		}
		for (int i = 4; i >= 0; i--) {
			String action = EntityLocation.getOptionText(widget, i, -2131334930);
			if (null != action) {
				ScriptOps4.sendSystemMessage(action, widget.name, SpawnTable.getParamIndex(widget, i, (byte) 1), 57,
						widget.itemId * 1405041399, 1 + i, widget.childIndex * 741091239,
						-612115075 * widget.id, true, false,
						741091239 * widget.childIndex << 32 | -612115075 * widget.id, false, -100662369);
			}
		}
		if (client.getComponentSettings(widget).isOdd(-1862757782)) {
			if (null != widget.tooltip) {
				ScriptOps4.sendSystemMessage(widget.tooltip, "", -1, 30, widget.itemId * 1405041399, 0L,
						741091239 * widget.childIndex, -612115075 * widget.id, true, false,
						741091239 * widget.childIndex << 32 | -612115075 * widget.id, false, -736579205);
			} else {
				ScriptOps4.sendSystemMessage(
						LanguageTable.defaultOption.getString(client.language, 1482205891), "", -1, 30,
						1405041399 * widget.itemId, 0L, 741091239 * widget.childIndex,
						widget.id * -612115075, true, false,
						widget.childIndex * 741091239 << 32 | -612115075 * widget.id, false, -1908980688);
			}
		}
	}

	public static boolean hasMatchingEntry(int key) {
		for (PackageEntry option = (PackageEntry) entries.takeNextNode((short) -10185); option != null; option = (PackageEntry) entries
				.pollCursor((byte) -7)) {
			if (OptionMenu.isActionOp(-159648571 * option.index)
					&& 4300307488257781311L * option.offset == key) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same steps as drawEntityMenu; the level text follows ScriptUtil.separator, its wording is
	 * chosen by GameType.ALTERNATE, and prefixNumbers applies when useLocaleTable is on.
	 */
	static void addNpcOptions(NpcActor actor, boolean noFallback) {
		// The menu holds no more than 405 entries.
		if (entryCount * 1319378955 >= 405) {
			return;
		}
		ActorType def = actor.definition;
		String name = actor.displayName;
		if (def.morphIds != null) {
			def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
			if (null == def) return;
			name = def.name;
		}
		if (!def.interactable) return;
		if (0 != 1247580715 * actor.animationId) {
			String actionStr = GameType.ALTERNATE == client.clientMode
					? LanguageTable.levelLabelAlt.getString(client.language, 1042794435)
					: LanguageTable.levelLabel.getString(client.language, 855251609);
			name = name + OptionMenu.getLevelColorTag(
					1247580715 * actor.animationId, -277137931 * ScriptOps4.sceneCache.moveSeq)
					+ ScriptUtil.separator + actionStr + 1247580715 * actor.animationId
					+ ScriptUtil.levelClose;
		}
		if (client.targetModeActive && !noFallback) {
			UserProfile profile = (-1205194385 * Widget.targetParamId != -1
					? ((UserProfile) Config.profiles.getRecord(-1205194385 * Widget.targetParamId, -1712904518))
					: null);
			if (0 != (146582973 * CacheFlushTask.targetFlags & 2) && (null == profile || def.getIntParam(
					-1205194385 * Widget.targetParamId, 213104173 * profile.level, (byte) 1) != profile.level * 213104173)) {
				ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " "
						+ ColourCode.toColourTag(16776960, 623696825) + name,
						Utf8Codec.targetCursor * -1601236087, 8, -1, actor.worldLevel * -1633046203,
						0, 0, true, false, -1633046203 * actor.worldLevel, false, -1363672651);
			}
		}
		if (!noFallback) {
			String[] actions = def.options;
			if (client.useLocaleTable) {
				actions = ConfigTable.prefixNumbers(actions, 1512721673);
			}
			if (null != actions) {
				for (int i = actions.length - 1; i >= 0; i--) {
					if (null != actions[i] && (actor.targetIndex * 336504941 & 1 << i) == 0 && (0 == def.combatMode
							|| !actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 779718167))
									&& !actions[i].equalsIgnoreCase(
											LanguageTable.attackOptionAlt.getString(client.language, 1077382681)))) {
						int actionType = 0;
						int colour = 1976271529 * client.defaultCursor;
						if (i == 0) {
							actionType = 9;
						}
						if (1 == i) {
							actionType = 10;
						}
						if (2 == i) {
							actionType = 11;
						}
						if (3 == i) {
							actionType = 12;
						}
						if (4 == i) {
							actionType = 13;
						}
						if (5 == i) {
							actionType = 1003;
						}
						int widgetColour = def.getOptionCursor(i, (byte) 19);
						if (-1 != widgetColour) colour = widgetColour;
						ScriptOps4.sendSystemMessage(actions[i], ColourCode.toColourTag(16776960,
								398323234) + name, actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(
										client.language, 1637646863)) ? 1657512093 * def.attackCursor : colour,
								actionType, -1, -1633046203 * actor.worldLevel, 0, 0, true,
								false, actor.worldLevel * -1633046203, false, -505771657);
					}
				}
				if (1 == def.combatMode) {
					for (int i = 0; i < actions.length; i++) {
						if (actions[i] != null && (336504941 * actor.targetIndex & 1 << i) == 0
								&& (actions[i].equalsIgnoreCase(
										LanguageTable.attackOption.getString(client.language, 1137713221))
										|| actions[i].equalsIgnoreCase(
												LanguageTable.attackOptionAlt.getString(client.language, 945550967)))) {
							// Attack is pushed down by 2000 when the NPC's level is above the
							// local player's.
							int priority = 0;
							if (actor.animationId * 1247580715 > -277137931 * ScriptOps4.sceneCache.moveSeq) {
								priority = 2000;
							}
							short actionType = 0;
							int colour = 1976271529 * client.defaultCursor;
							if (0 == i) {
								actionType = 9;
							}
							if (1 == i) {
								actionType = 10;
							}
							if (2 == i) {
								actionType = 11;
							}
							if (3 == i) {
								actionType = 12;
							}
							if (i == 4) {
								actionType = 13;
							}
							if (i == 5) {
								actionType = 1003;
							}
							if (0 != actionType) actionType += priority;
							int widgetColour = def.getOptionCursor(i, (byte) 19);
							if (widgetColour != -1) colour = widgetColour;
							ScriptOps4.sendSystemMessage(actions[i], ColourCode.toColourTag(16776960,
									1008299664) + name, actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(
											client.language, 1535457502)) ? 1657512093 * def.attackCursor : colour,
									actionType, -1, actor.worldLevel * -1633046203, 0, 0, true,
									false, -1633046203 * actor.worldLevel, false, -142303466);
						}
					}
				}
			}
		}
	}

	/**
	 * Same steps as buildActionMenu, with ScriptUtil.separator before the level text and
	 * client.attackFlag for the level rule.
	 */
	static void addAlternatePlayerEntry(PlayerActor player, boolean walking) {
		if (entryCount * 1319378955 >= 405) {
			return;
		}
		if (player == ScriptOps4.sceneCache) {
			if (client.targetModeActive && (16 & 146582973
					* CacheFlushTask.targetFlags) != 0) {
				ScriptOps4.sendSystemMessage(client.targetVerb,
						client.targetName + " " + ScriptUtil.separator + " "
								+ ColourCode.toColourTag(16777215, -549606118)
								+ LanguageTable.selfTargetText.getString(client.language, 1381122486),
						-1601236087 * Utf8Codec.targetCursor, 16, -1, 0L, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -677607351);
			}
		} else {
			String playerOptionName;
			if (0 == player.walkAnim * -563799389) {
				boolean level = true;
				if (-1 != ScriptOps4.sceneCache.standAnim * -760211483 && -1 != -760211483
						* player.standAnim) {
					int sumLevels = (-760211483 * ScriptOps4.sceneCache.standAnim < player.standAnim
							* -760211483)
									? (-760211483 * ScriptOps4.sceneCache.standAnim)
									: (player.standAnim * -760211483);
					int levelDifference = (-277137931 * ScriptOps4.sceneCache.moveSeq) - (-277137931
							* player.moveSeq);
					if (levelDifference < 0) {
						levelDifference = -levelDifference;
					}
					if (levelDifference > sumLevels) {
						level = false;
					}
				}
				String levelStr = client.clientMode == GameType.ALTERNATE
						? LanguageTable.levelLabelAlt.getString(client.language, 2129126026)
						: LanguageTable.levelLabel.getString(client.language, 702225117);
				if (-277137931 * player.moveSeq >= player.turnAnim * -1716203719) {
					playerOptionName = player.getDisplayName(true, 2059472765) + (level ? OptionMenu.getLevelColorTag(
							-277137931 * player.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 791791110)) + ScriptUtil.separator
							+ levelStr + -277137931 * player.moveSeq + ScriptUtil.levelClose;
				} else {
					playerOptionName = player.getDisplayName(true, 1295712894) + (level ? OptionMenu.getLevelColorTag(
							-277137931 * player.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 1268363523)) + ScriptUtil.separator
							+ levelStr + -277137931 * player.moveSeq + "+"
							+ (-1716203719 * player.turnAnim - -277137931 * player.moveSeq)
							+ ScriptUtil.levelClose;
				}
			} else if (-563799389 * player.walkAnim == -1) {
				playerOptionName = player.getDisplayName(true, 1000088123);
			} else {
				playerOptionName = player.getDisplayName(true, 1602423730) + ScriptUtil.separator
						+ LanguageTable.skillLevelLabel.getString(client.language, 866453739)
						+ -563799389 * player.walkAnim + ScriptUtil.levelClose;
			}
			// shortedName is 1 when an override replaced the label, with the same effects as
			// labelOverridden in buildActionMenu.
			int shortedName = 0;
			if (null != player.look && -1 != 439660771 * player.look.overrideId) {
				ActorType actorType = (ActorType) ModelLoader2.fontLoader.getRecord(
						player.look.overrideId * 439660771, -1265849865);
				if (actorType.overridesLabel) {
					shortedName = 1;
					playerOptionName = ((ActorType) ModelLoader2.fontLoader.getRecord(
							439660771 * player.look.overrideId, 1677424079)).name;
					if (0 != 2118497893 * actorType.combatLevel) {
						String levelStr = GameType.ALTERNATE == client.clientMode
								? LanguageTable.levelLabelAlt.getString(client.language, 647330998)
								: LanguageTable.levelLabel.getString(client.language, 1089732036);
						playerOptionName = playerOptionName + OptionMenu.getLevelColorTag(
								2118497893 * actorType.combatLevel, -277137931 * ScriptOps4.sceneCache.moveSeq) + ScriptUtil.separator + levelStr
								+ 2118497893 * actorType.combatLevel + ScriptUtil.levelClose;
					}
				}
			}
			if (client.targetModeActive && !walking && (146582973 * CacheFlushTask.targetFlags
					& 8) != 0) {
				ScriptOps4.sendSystemMessage(client.targetVerb,
						client.targetName + " " + ScriptUtil.separator + " "
								+ ColourCode.toColourTag(16777215,
										1191017940) + playerOptionName,
						-1601236087 * Utf8Codec.targetCursor, 15, -1, player.worldLevel * -1633046203, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -2020081792);
			}
			if (!walking) {
				for (int i = 7; i >= 0; i--) {
					if (client.playerOptions[i] != null) {
						int priority = 0;
						// For the attack label in modeB, attackFlag plus a higher player moveSeq
						// gives 2000. If both weapon ids are nonzero, the weapon check overrides
						// that: equal ids give 2000 and different ids give 0. Without weapon ids,
						// forceMove gives 2000. For other labels, a set playerOptionsOnTop entry gives
						// 2000.
						if ((GameType.STANDARD == client.clientMode)
								&& client.playerOptions[i].equalsIgnoreCase(
										LanguageTable.attackOption.getString(client.language, 1088520460))) {
							if (client.attackFlag && -277137931 * player.moveSeq > -277137931 * ScriptOps4.sceneCache.moveSeq) {
								priority = 2000;
							}
							if (548889835 * ScriptOps4.sceneCache.weaponId != 0 && 548889835 * player.weaponId != 0) {
								if (player.weaponId * 548889835 == 548889835 * ScriptOps4.sceneCache.weaponId) {
									priority = 2000;
								} else {
									priority = 0;
								}
							} else if (player.forceMove) {
								priority = 2000;
							}
						} else if (client.playerOptionsOnTop[i]) {
							priority = 2000;
						}
						short actionType = (short) (client.playerOptionTypes[i] + priority);
						int colour = 1976271529 * client.defaultCursor;
						if (client.playerOptionCursors[i] != -1) {
							colour = client.playerOptionCursors[i];
						}
						int shortedColour = shortedName != 0 ? 16776960 : 16777215;
						ScriptOps4.sendSystemMessage(client.playerOptions[i],
								ColourCode.toColourTag(shortedColour,
										796597674) + playerOptionName,
								colour, actionType, -1, player.worldLevel * -1633046203, 0, 0, true, false,
								player.worldLevel * -1633046203, false, -513478247);

					}
				}
			} else if (shortedName == 0) {
				ScriptOps4.sendSystemMessage(ColourCode.toColourTag(13421772,
						-467554879) + playerOptionName, "", -1, -1, 0, 0L, 0, 0, false, true,
						player.worldLevel * -1633046203, false, -1258924116);
			}
			// The first walk entry takes the label as its description.
			if (!walking && shortedName == 0) {
				for (PackageEntry option = (PackageEntry) entries.takeNextNode((short) -14904); null != option; option = (PackageEntry) entries
						.pollCursor((byte) -67)) {
					if (23 == -159648571 * option.index) {
						option.description = ColourCode.toColourTag(16777215,
								1314273439) + playerOptionName;
						break;
					}
				}
			}
		}
	}

	/**
	 * Same categories as getEntryType; isSpecialOp tests the player option set.
	 */
	public static int getMenuCategory(PackageEntry option) {
		if (altLayout) {
			return 6;
		}
		if (option == null) {
			return 0;
		}
		int actionType = option.index * -159648571;
		if (UiState.isTabOpcode(actionType, 60908363)) {
			return 1;
		}
		if (SceneActor.matchesActionCode(actionType, -640224124)) {
			return 2;
		}
		if (OptionMenu.isActionType(actionType)) {
			return 3;
		}
		if (OptionMenu.isActionOp(actionType)) {
			return 4;
		}
		if (OptionMenu.isSpecialOp(actionType)) {
			return 7;
		}
		if (actionType == 16) {
			return 8;
		}
		return 5;
	}

	public static PackageEntry getCurrentEntry() {
		return SelectedItem.current;
	}

	/**
	 * Copy of addAlternatePlayerEntry.
	 */
	static void addPlayerActions(PlayerActor player, boolean avoidFrame) {
		if (entryCount * 1319378955 >= 405) {
			return;
		}
		if (player == ScriptOps4.sceneCache) {
			if (client.targetModeActive && (146582973
					* CacheFlushTask.targetFlags & 16) != 0) {
				ScriptOps4.sendSystemMessage(client.targetVerb,
						client.targetName + " " + ScriptUtil.separator + " "
								+ ColourCode.toColourTag(16777215, 1885106893)
								+ LanguageTable.selfTargetText.getString(client.language, 1875158108),
						-1601236087 * Utf8Codec.targetCursor, 16, -1, 0L, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -1087714748);
			}
		} else {
			String playerOptionName;
			if (0 == player.walkAnim * -563799389) {
				boolean level = true;
				if (-1 != ScriptOps4.sceneCache.standAnim * -760211483 && -1 != -760211483
						* player.standAnim) {
					int sumLevels = (-760211483 * ScriptOps4.sceneCache.standAnim < player.standAnim
							* -760211483)
									? (-760211483 * ScriptOps4.sceneCache.standAnim)
									: (player.standAnim * -760211483);
					int levelDifference = (-277137931 * ScriptOps4.sceneCache.moveSeq) - (-277137931
							* player.moveSeq);
					if (levelDifference < 0) {
						levelDifference = -levelDifference;
					}
					if (levelDifference > sumLevels) {
						level = false;
					}
				}
				String levelStr = client.clientMode == GameType.ALTERNATE
						? LanguageTable.levelLabelAlt.getString(client.language, 997665102)
						: LanguageTable.levelLabel.getString(client.language, 1952112163);
				if (-277137931 * player.moveSeq >= player.turnAnim * -1716203719) {
					playerOptionName = player.getDisplayName(true, 691917839) + (level ? OptionMenu.getLevelColorTag(
							-277137931 * player.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 210225695)) + ScriptUtil.separator
							+ levelStr + -277137931 * player.moveSeq + ScriptUtil.levelClose;
				} else {
					playerOptionName = player.getDisplayName(true, 1699195590) + (level ? OptionMenu.getLevelColorTag(
							-277137931 * player.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 1219773740)) + ScriptUtil.separator
							+ levelStr + -277137931 * player.moveSeq + "+"
							+ (-1716203719 * player.turnAnim - -277137931 * player.moveSeq)
							+ ScriptUtil.levelClose;
				}
			} else if (-563799389 * player.walkAnim == -1) {
				playerOptionName = player.getDisplayName(true, 707161106);
			} else {
				playerOptionName = player.getDisplayName(true, 1175310933) + ScriptUtil.separator
						+ LanguageTable.skillLevelLabel.getString(client.language, 1043765201)
						+ -563799389 * player.walkAnim + ScriptUtil.levelClose;
			}
			int shortedName = 0;
			if (null != player.look && -1 != 439660771 * player.look.overrideId) {
				ActorType actorType = (ActorType) ModelLoader2.fontLoader.getRecord(
						player.look.overrideId * 439660771, -1496542807);
				if (actorType.overridesLabel) {
					shortedName = 1;
					playerOptionName = ((ActorType) ModelLoader2.fontLoader.getRecord(
							439660771 * player.look.overrideId, -1930979400)).name;
					if (0 != 2118497893 * actorType.combatLevel) {
						String levelStr = GameType.ALTERNATE == client.clientMode
								? LanguageTable.levelLabelAlt.getString(client.language, 1276711098)
								: LanguageTable.levelLabel.getString(client.language, 1238422266);
						playerOptionName = playerOptionName + OptionMenu.getLevelColorTag(
								2118497893 * actorType.combatLevel, -277137931 * ScriptOps4.sceneCache.moveSeq) + ScriptUtil.separator + levelStr
								+ 2118497893 * actorType.combatLevel + ScriptUtil.levelClose;
					}
				}
			}
			if (client.targetModeActive && !avoidFrame && (146582973 * CacheFlushTask.targetFlags
					& 8) != 0) {
				ScriptOps4.sendSystemMessage(client.targetVerb,
						client.targetName + " " + ScriptUtil.separator + " "
								+ ColourCode.toColourTag(16777215,
										1248203183) + playerOptionName,
						-1601236087 * Utf8Codec.targetCursor, 15, -1, player.worldLevel * -1633046203, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -2127416083);
			}
			if (!avoidFrame) {
				for (int i = 7; i >= 0; i--) {
					if (client.playerOptions[i] != null) {
						int priority = 0;
						if ((GameType.STANDARD == client.clientMode)
								&& client.playerOptions[i].equalsIgnoreCase(
										LanguageTable.attackOption.getString(client.language, 682457586))) {
							if (client.attackFlag && -277137931 * player.moveSeq > -277137931 * ScriptOps4.sceneCache.moveSeq) {
								priority = 2000;
							}
							if (548889835 * ScriptOps4.sceneCache.weaponId != 0 && 548889835 * player.weaponId != 0) {
								if (player.weaponId * 548889835 == 548889835 * ScriptOps4.sceneCache.weaponId) {
									priority = 2000;
								} else {
									priority = 0;
								}
							} else if (player.forceMove) {
								priority = 2000;
							}
						} else if (client.playerOptionsOnTop[i]) {
							priority = 2000;
						}
						short actionType = (short) (client.playerOptionTypes[i] + priority);
						int colour = 1976271529 * client.defaultCursor;
						if (client.playerOptionCursors[i] != -1) {
							colour = client.playerOptionCursors[i];
						}
						int shortedColour = shortedName != 0 ? 16776960 : 16777215;
						ScriptOps4.sendSystemMessage(client.playerOptions[i],
								ColourCode.toColourTag(shortedColour,
										827342111) + playerOptionName,
								colour, actionType, -1, player.worldLevel * -1633046203, 0, 0, true, false,
								player.worldLevel * -1633046203, false, -12992193);

					}
				}
			} else if (shortedName == 0) {
				ScriptOps4.sendSystemMessage(ColourCode.toColourTag(13421772,
						762694295) + playerOptionName, "", -1, -1, 0, 0L, 0, 0, false, true,
						player.worldLevel * -1633046203, false, -1376367206);
			}
			if (!avoidFrame && shortedName == 0) {
				for (PackageEntry option = (PackageEntry) entries.takeNextNode((short) 3604); null != option; option = (PackageEntry) entries
						.pollCursor((byte) -3)) {
					if (23 == -159648571 * option.index) {
						option.description = ColourCode.toColourTag(16777215,
								-576392120) + playerOptionName;
						break;
					}
				}
			}
		}
	}

	/**
	 * checkClickable on the display settings' mode.
	 */
	static boolean isDisplayed() {
		return ConfigTable.checkClickable(Settings2.display.mode, (byte) 0);
	}

	static boolean isWidgetType(int index) {
		if (3 != index && 4 != index && 5 != index && 6 != index && 1001 != index && 1002 != index) {
			if (2 == index) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * True for the ten player options 44 to 53 and use on player 15; isPrimaryOp and
	 * isSecondaryMenuOpcode test the same set.
	 */
	static boolean isSpecialOp(int actionType) {
		return 44 == actionType || 45 == actionType || 46 == actionType || 47 == actionType || 48 == actionType
				|| 49 == actionType || 50 == actionType || 51 == actionType || 52 == actionType
				|| 53 == actionType || 15 == actionType;
	}

	static boolean isPrimaryOp(int actionType) {
		return 44 == actionType || 45 == actionType || 46 == actionType || 47 == actionType || 48 == actionType
				|| 49 == actionType || 50 == actionType || 51 == actionType || 52 == actionType
				|| 53 == actionType || 15 == actionType;
	}

   /**
    * Same steps as buildActionMenu, but entries go through queueMessage, which drops them while
    * the menu is open, and the level rule uses deprioritizeHigherLevels.
    */
   static void addEntityLabel(PlayerActor player, boolean tooltipOnly) {
      if(entryCount * 1319378955 >= 405) {
         return;
      }
      if(player == ScriptOps4.sceneCache) {
         if(client.targetModeActive && ((CacheFlushTask.targetFlags * 146582973 & 16) != 0)) {
            OptionMenu.queueMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16777215, 254280331) + LanguageTable.selfTargetText.getString(client.language, 2062332036), Utf8Codec.targetCursor * -1601236087, 16, -1, 0L, 0, 0, true, false, -1633046203 * player.worldLevel, false, -1307292495);
         }
         return;
      }
      String label;
      if(0 == player.walkAnim * -563799389) {
         boolean inRange = true;
         if(ScriptOps4.sceneCache.standAnim * -760211483 != -1 && -760211483 * player.standAnim != -1) {
            int range = ScriptOps4.sceneCache.standAnim * -760211483 < player.standAnim * -760211483?-760211483 * ScriptOps4.sceneCache.standAnim:player.standAnim * -760211483;
            int levelDifference = -277137931 * ScriptOps4.sceneCache.moveSeq - -277137931 * player.moveSeq;
            if(levelDifference < 0) {
               levelDifference = -levelDifference;
            }
            if(levelDifference > range) {
               inRange = false;
            }
         }
         String levelText = client.clientMode == GameType.ALTERNATE?LanguageTable.levelLabelAlt.getString(client.language, 1884721923):LanguageTable.levelLabel.getString(client.language, 1974757215);
         if(player.moveSeq * -277137931 >= player.turnAnim * -1716203719) {
            label = player.getDisplayName(true, 523539857) + (inRange?OptionMenu.getLevelColorTag(player.moveSeq * -277137931, ScriptOps4.sceneCache.moveSeq * -277137931):ColourCode.toColourTag(16777215, 1903537916)) + ScriptUtil.levelOpen + levelText + -277137931 * player.moveSeq + ScriptUtil.levelClose;
         } else {
            label = player.getDisplayName(true, 510774893) + (inRange?OptionMenu.getLevelColorTag(player.moveSeq * -277137931, -277137931 * ScriptOps4.sceneCache.moveSeq):ColourCode.toColourTag(16777215, 1451853011)) + ScriptUtil.levelOpen + levelText + player.moveSeq * -277137931 + "+" + (player.turnAnim * -1716203719 - player.moveSeq * -277137931) + ScriptUtil.levelClose;
         }
      } else if(-563799389 * player.walkAnim == -1) {
         label = player.getDisplayName(true, 1843525359);
      } else {
         label = player.getDisplayName(true, 655558785) + ScriptUtil.levelOpen + LanguageTable.skillLevelLabel.getString(client.language, 711252272) + player.walkAnim * -563799389 + ScriptUtil.levelClose;
      }
      boolean hideLabel = false;
      if(player.look != null && 439660771 * player.look.overrideId != -1) {
         ActorType npcType = (ActorType)ModelLoader2.fontLoader.getRecord(player.look.overrideId * 439660771, -907475349);
         if(npcType.overridesLabel) {
            hideLabel = true;
            label = ((ActorType)ModelLoader2.fontLoader.getRecord(439660771 * player.look.overrideId, 1632999269)).name;
            if(2118497893 * npcType.combatLevel != 0) {
               String npcLevelText = GameType.ALTERNATE == client.clientMode?LanguageTable.levelLabelAlt.getString(client.language, 1242631479):LanguageTable.levelLabel.getString(client.language, 907949748);
               label = label + OptionMenu.getLevelColorTag(2118497893 * npcType.combatLevel, ScriptOps4.sceneCache.moveSeq * -277137931) + ScriptUtil.levelOpen + npcLevelText + 2118497893 * npcType.combatLevel + ScriptUtil.levelClose;
            }
         }
      }
      if(client.targetModeActive && !tooltipOnly) {
         if(((CacheFlushTask.targetFlags * 146582973 & 8) != 0)) {
            OptionMenu.queueMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16777215, 1933569437) + label, Utf8Codec.targetCursor * -1601236087, 15, -1, player.worldLevel * -1633046203, 0, 0, true, false, player.worldLevel * -1633046203, false, -1341736276);
         }
      }
      if(!tooltipOnly) {
         for(int option = 7; option >= 0; --option) {
            if(client.playerOptions[option] != null) {
               // An offset of 2000 marks the option as deprioritised
               short priorityOffset = 0;
               if(GameType.STANDARD == client.clientMode && client.playerOptions[option].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 708786324))) {
                  if(client.deprioritizeHigherLevels && -277137931 * player.moveSeq > -277137931 * ScriptOps4.sceneCache.moveSeq) {
                     priorityOffset = 2000;
                  }
                  if(ScriptOps4.sceneCache.weaponId * 548889835 != 0 && 548889835 * player.weaponId != 0) {
                     if(player.weaponId * 548889835 == 548889835 * ScriptOps4.sceneCache.weaponId) {
                        priorityOffset = 2000;
                     } else {
                        priorityOffset = 0;
                     }
                  } else if(player.forceMove) {
                     priorityOffset = 2000;
                  }
               } else if(client.playerOptionsOnTop[option]) {
                  priorityOffset = 2000;
               }
               short entryType = (short)(client.playerOptionTypes[option] + priorityOffset);
               int cursor;
               if(client.playerOptionCursors[option] != -1) {
                  cursor = client.playerOptionCursors[option];
               } else {
                  cursor = 1976271529 * client.defaultCursor;
               }
               int colour = hideLabel ? 16776960 : 16777215;
               OptionMenu.queueMessage(client.playerOptions[option], ColourCode.toColourTag(colour, 6269891) + label, cursor, entryType, -1, player.worldLevel * -1633046203, 0, 0, true, false, player.worldLevel * -1633046203, false, -58420704);
            }
         }
      } else if (!hideLabel) {
          OptionMenu.queueMessage(ColourCode.toColourTag(13421772, 552315127) + label, "", -1, -1, 0, 0L, 0, 0, false, true, -1633046203 * player.worldLevel, false, -88293312);
      }
      if(!tooltipOnly && !hideLabel) {
         for(PackageEntry entry = (PackageEntry)entries.takeNextNode((short) 19774); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -101)) {
            if(23 == -159648571 * entry.index) {
               entry.description = ColourCode.toColourTag(16777215, 1922928572) + label;
               break;
            }
         }
      }
   }

   static boolean isSecondaryMenuOpcode(int opcode) {
      return 44 == opcode || opcode == 45 || opcode == 46 || 47 == opcode || 48 == opcode || 49 == opcode || 50 == opcode || opcode == 51 || 52 == opcode || opcode == 53 || opcode == 15;
   }

   /**
    * Text of a component option at optionIndex, or null. The option must be enabled in the
    * component settings or the component must have an onOp handler. A missing or blank text gives
    * 'Hidden-' plus the index, such as 'Hidden-3', when showHiddenActions is on, else null.
    */
   static String getPlayerDisplayName(ObjectDefinition component, int optionIndex) {
      if(client.getComponentSettings(component).isSetAt(optionIndex, 1388064896) || component.onOp != null) {
         return null != component.options && component.options.length > optionIndex && null != component.options[optionIndex] && component.options[optionIndex].trim().length() != 0?component.options[optionIndex]:(client.showHiddenActions?"Hidden-" + optionIndex:null);
      } else {
         return null;
      }
   }

   /**
    * Same bands as getLevelColorTag with the difference targetLevel - localLevel;
    * getRelativeLevelTint is a copy.
    */
   static String getRelativeLevelColour(int localLevel, int targetLevel) {
      int levelDifference = targetLevel - localLevel;
      return levelDifference < -9?ColourCode.toColourTag(16711680, -255519939):(levelDifference < -6?ColourCode.toColourTag(16723968, 1965089080):(levelDifference < -3?ColourCode.toColourTag(16740352, -414370277):(levelDifference < 0?ColourCode.toColourTag(16756736, 1238024549):(levelDifference > 9?ColourCode.toColourTag(65280, 1632348120):(levelDifference > 6?ColourCode.toColourTag(4259584, -238293661):(levelDifference > 3?ColourCode.toColourTag(8453888, -353398955):(levelDifference > 0?ColourCode.toColourTag(12648192, 280629382):ColourCode.toColourTag(16776960, 501723076))))))));
   }

   static String getRelativeLevelTint(int localLevel, int targetLevel) {
      int levelDifference = targetLevel - localLevel;
      return levelDifference < -9?ColourCode.toColourTag(16711680, 467997796):(levelDifference < -6?ColourCode.toColourTag(16723968, -465729578):(levelDifference < -3?ColourCode.toColourTag(16740352, 752608304):(levelDifference < 0?ColourCode.toColourTag(16756736, 255948067):(levelDifference > 9?ColourCode.toColourTag(65280, -580139898):(levelDifference > 6?ColourCode.toColourTag(4259584, 568954727):(levelDifference > 3?ColourCode.toColourTag(8453888, 1354887665):(levelDifference > 0?ColourCode.toColourTag(12648192, 1039968182):ColourCode.toColourTag(16776960, 1830268467))))))));
   }

   /**
    * The seven use-on opcodes that handleInput moves into secondaryEntries.
    */
   static boolean isUseOnOpcode(int opcode) {
      return opcode == 59 || 2 == opcode || 8 == opcode || 17 == opcode || 15 == opcode || opcode == 16 || opcode == 58;
   }

   /**
    * Same blocks as handleMenuAction, zeroing crossCycle instead of clickCounter, reading NPC path
    * points from pathX and pathY, and finishing with resetPendingAction when target mode is on.
    */
   static void processMenuAction(PackageEntry entry, int mouseX, int mouseY, boolean modifierHeld) {
      if(entry == null || entries.head == entry) {
         return ;
      }
      int param1 = -658759455 * entry.lineCount;
      int param2 = entry.columnCount * -609815401;
      int opcode = entry.index * -159648571;
      int identifier = (int)(4300307488257781311L * entry.offset);
      long fullIdentifier = 4300307488257781311L * entry.offset;
      // Deprioritised entries carry their opcode offset by 2000
      if(opcode >= 2000) {
         opcode -= 2000;
      }

      SceneCoord base = client.world.getOrigin((byte) 74);
      OpcodeKind packetType;
      // Opcode 25 returns after setting up target mode, so no other block runs.
      if(25 == opcode) {
         ObjectDefinition component = FileCache.getChildComponent(param2, param1, (byte) 2);
         if(component != null) {
            SpawnGroup.resetPendingAction(623076963);
            RenderFlags settings = client.getComponentSettings(component);
            ProtocolType.loadWorld(component, settings.getIndex(-2129064083), settings.pairValue * 29565599, 1009740233);
            client.targetVerb = TargetVerbs.getTargetVerb(component, (byte) 8);
            if(null == client.targetVerb) {
               client.targetVerb = "Null";
            }
            client.targetName = component.name + ColourCode.toColourTag(16777215, 1192811504);
         }
         return ;
      }

      if(opcode == 15) {
         PlayerActor target = client.players[identifier];
         if(null != target) {
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
            packet.buffer.writeShortLE(398636665 * client.selectedItemId, -1570811030);
            packet.buffer.writeByte(UrlConnectCallable.isEnabled(-507406786)?1:0, (byte) 38);
            packet.buffer.writeShortOffset(identifier, 1934855730);
            packet.buffer.writeIntBE(2046397249 * client.selectedComponentId, (byte) -70);
            packet.buffer.writeShortOffset(client.selectedChildIndex * 905633763, -153325696);
            client.connection.queuePacket(packet, (byte) 123);
            ChunkIndex.resetCameraState(target.pathXs[0], target.pathYs[0], -122129226);
         }
      }

      if(opcode == 1008 || 1009 == opcode || 1010 == opcode || opcode == 1011 || opcode == 1012) {
         ScreenMode.sendWidgetEvent(opcode, identifier, param1, (byte) 0);
      }

      if(opcode == 17) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind30, client.connection.outKeys, 852043838);
         packet.buffer.writeShortLE(param1 + -494362861 * base.x, -1284052465);
         packet.buffer.writeIntBE(2046397249 * client.selectedComponentId, (byte) -106);
         packet.buffer.writeShortLE(identifier, -184320638);
         packet.buffer.writeShortOffset(905633763 * client.selectedChildIndex, -1517450816);
         packet.buffer.writeShortLE(398636665 * client.selectedItemId, -1998256364);
         packet.buffer.writeShortOffset(1139830351 * base.z + param2, 1417867229);
         packet.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(-104045715)?1:0, 1787002868);
         client.connection.queuePacket(packet, (byte) 28);
         ChunkIndex.resetCameraState(param1, param2, -10506374);
      }

      packetType = null;
      if(opcode == 44) {
         packetType = OpcodeKind.Kind45;
      } else if(45 == opcode) {
         packetType = OpcodeKind.Kind71;
      } else if(opcode == 46) {
         packetType = OpcodeKind.Kind118;
      } else if(opcode == 47) {
         packetType = OpcodeKind.Kind102;
      } else if(opcode == 48) {
         packetType = OpcodeKind.Kind95;
      } else if(49 == opcode) {
         packetType = OpcodeKind.Kind114;
      } else if(50 == opcode) {
         packetType = OpcodeKind.Kind59;
      } else if(opcode == 51) {
         packetType = OpcodeKind.Kind53;
      } else if(52 == opcode) {
         packetType = OpcodeKind.Kind40;
      } else if(53 == opcode) {
         packetType = OpcodeKind.Kind54;
      }

      if(packetType != null) {
         PlayerActor target = client.players[identifier];
         if(target != null) {
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(packetType, client.connection.outKeys, 852043838);
            packet.buffer.writeByte(UrlConnectCallable.isEnabled(-945504723)?1:0, (byte) -46);
            packet.buffer.writeShortLE(identifier, -546448614);
            client.connection.queuePacket(packet, (byte) 124);
            ChunkIndex.resetCameraState(target.pathXs[0], target.pathYs[0], 142323966);
         }
      }

      // Walk or staff teleport, as in handleMenuAction.
      if(23 == opcode) {
         if(client.staffLevel * 1925762073 > 0 && PlayerEntry.isModifierPressed(-2125918336)) {
            AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, param1 + -494362861 * base.x, 1139830351 * base.z + param2, 1817883479);
         } else {
            SceneBuilder packet = DisplayMode.buildLoginPacket(param1, param2, identifier, -1198073554);
            if(1 == identifier) {
               packet.buffer.writeByte(-1, (byte) 28);
               packet.buffer.writeByte(-1, (byte) 78);
               packet.buffer.writeShort((int)client.yaw, -1243394290);
               packet.buffer.writeByte(57, (byte) 25);
               packet.buffer.writeByte(client.minimapAngleOffset * -1789782205, (byte) 31);
               packet.buffer.writeByte(client.minimapZoom * 833578005, (byte) -15);
               packet.buffer.writeByte(89, (byte) -85);
               Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
               packet.buffer.writeShort((int)position.x, 1009846223);
               packet.buffer.writeShort((int)position.z, 1611247047);
               packet.buffer.writeByte(63, (byte) 100);
            } else {
               client.crossX = 2120098947 * mouseX;
               client.crossY = mouseY * 1201029625;
               client.crossColour = 1031987361;
               client.crossCycle = 0;
            }

            client.connection.queuePacket(packet, (byte) 91);
            ChunkIndex.resetCameraState(param1, param2, -1346333774);
         }
      }

      packetType = null;
      if(opcode == 9) {
         packetType = OpcodeKind.Kind97;
      } else if(opcode == 10) {
         packetType = OpcodeKind.Kind121;
      } else if(11 == opcode) {
         packetType = OpcodeKind.Kind119;
      } else if(12 == opcode) {
         packetType = OpcodeKind.Kind34;
      } else if(opcode == 13) {
         packetType = OpcodeKind.Kind82;
      } else if(opcode == 1003) {
         packetType = OpcodeKind.Kind11;
      }

      if(null != packetType) {
         Wrapper npcNode = (Wrapper)client.npcTable.get(identifier);
         if(null != npcNode) {
            NpcActor npc = (NpcActor)npcNode.value;
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(packetType, client.connection.outKeys, 852043838);
            packet.buffer.writeByteAdd128Pair(identifier, -1862448697);
            packet.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(837310705)?1:0, 1565926886);
            client.connection.queuePacket(packet, (byte) 32);
            ChunkIndex.resetCameraState(npc.pathX[0], npc.pathY[0], -225420770);
         }
      }

      OpcodeKind groundItemPacketType = null;
      if(opcode == 18) {
         groundItemPacketType = OpcodeKind.Kind24;
      } else if(19 == opcode) {
         groundItemPacketType = OpcodeKind.Kind91;
      } else if(20 == opcode) {
         groundItemPacketType = OpcodeKind.Kind5;
      } else if(opcode == 21) {
         groundItemPacketType = OpcodeKind.Kind4;
      } else if(22 == opcode) {
         groundItemPacketType = OpcodeKind.Kind29;
      } else if(opcode == 1004) {
         groundItemPacketType = OpcodeKind.Kind26;
      }

      if(groundItemPacketType != null) {
         client.crossX = mouseX * 2120098947;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(groundItemPacketType, client.connection.outKeys, 852043838);
         packet.buffer.writeOffsetByte((modifierHeld?2:0) | (UrlConnectCallable.isEnabled(2045981991)?1:0), 1195313978);
         packet.buffer.writeShort(param2 + base.z * 1139830351, 545358210);
         packet.buffer.writeShortOffset(identifier, -1068085991);
         packet.buffer.writeShort(param1 + base.x * -494362861, -1283513285);
         client.connection.queuePacket(packet, (byte) 89);
         ChunkIndex.resetCameraState(param1, param2, -280786043);
      }

      OpcodeKind objectPacketType = null;
      if(opcode == 3) {
         objectPacketType = OpcodeKind.Kind103;
      } else if(opcode == 4) {
         objectPacketType = OpcodeKind.Kind19;
      } else if(opcode == 5) {
         objectPacketType = OpcodeKind.Kind58;
      } else if(opcode == 6) {
         objectPacketType = OpcodeKind.Kind41;
      } else if(1001 == opcode) {
         objectPacketType = OpcodeKind.Kind42;
      } else if(1002 == opcode) {
         objectPacketType = OpcodeKind.Kind79;
      }

      if(null != objectPacketType) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(objectPacketType, client.connection.outKeys, 852043838);
         // Object id from the key's upper half with the sign bit removed.
         packet.buffer.writeIntBE((int)(fullIdentifier >>> 32) & 2147483647, (byte) -23);
         packet.buffer.writeShortOffset(param1 + base.x * -494362861, 329662791);
         packet.buffer.writeShort(param2 + base.z * 1139830351, -1508386957);
         packet.buffer.writeOffsetByte(UrlConnectCallable.isEnabled(1213776389)?1:0, 1230237515);
         client.connection.queuePacket(packet, (byte) 21);
         ChunkIndex.resetCameraState(param1, param2, -1713545931);
      }

      // Only when no component is already pending.
      if(30 == opcode && null == client.pendingTarget) {
         PathRequest.resumeDialogue(param2, param1, -664087782);
         client.pendingTarget = FileCache.getChildComponent(param2, param1, (byte) 2);
         if(client.pendingTarget != null) {
            CachedArchive.markSoundSlot(client.pendingTarget, (short) 492);
         }
      }

      if(opcode == 60) {
         if(client.staffLevel * 1925762073 > 0 && PlayerEntry.isModifierPressed(-1426265933)) {
            AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, param1 + -494362861 * base.x, 1139830351 * base.z + param2, 1194405039);
         } else {
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 1031987361;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind110, client.connection.outKeys, 852043838);
            packet.buffer.writeShort(param2 + base.z * 1139830351, 756102191);
            packet.buffer.writeShortOffset(param1 + -494362861 * base.x, -605733043);
            client.connection.queuePacket(packet, (byte) 118);
         }
      }

      if(16 == opcode) {
         client.crossX = mouseX * 2120098947;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
         packet.buffer.writeShortLE(client.selectedItemId * 398636665, -8445921);
         packet.buffer.writeByte(UrlConnectCallable.isEnabled(1876772601)?1:0, (byte) 49);
         packet.buffer.writeShortOffset(ScriptOps4.sceneCache.worldLevel * -1633046203, -200005598);
         packet.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte) -108);
         packet.buffer.writeShortOffset(905633763 * client.selectedChildIndex, -1106658973);
         client.connection.queuePacket(packet, (byte) 13);
      }

      if(opcode == 58) {
         ObjectDefinition component = FileCache.getChildComponent(param2, param1, (byte) 2);
         if(component != null) {
            SpriteManager.sendSpriteInfo(component, -1305032957);
         }
      }

      if(opcode == 2) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind44, client.connection.outKeys, 852043838);
         packet.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte) -85);
         packet.buffer.writeShortLE(param1 + -494362861 * base.x, -1334667055);
         packet.buffer.writeShortLE(398636665 * client.selectedItemId, -759798441);
         packet.buffer.writeNegatedByte(UrlConnectCallable.isEnabled(-38777081)?1:0, (byte) 1);
         packet.buffer.writeByteAdd128Pair(905633763 * client.selectedChildIndex, -1970092182);
         packet.buffer.writeIntLE((int)(fullIdentifier >>> 32) & 2147483647, 99263325);
         packet.buffer.writeShort(base.z * 1139830351 + param2, 518914839);
         client.connection.queuePacket(packet, (byte) 69);
         ChunkIndex.resetCameraState(param1, param2, -110342036);
      }

      if(opcode == 8) {
         Wrapper npcNode = (Wrapper)client.npcTable.get(identifier);
         if(null != npcNode) {
            NpcActor npc = (NpcActor)npcNode.value;
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind80, client.connection.outKeys, 852043838);
            packet.buffer.writeByteAdd128Pair(client.selectedItemId * 398636665, 949453951);
            packet.buffer.writeShortLE(905633763 * client.selectedChildIndex, -878175045);
            packet.buffer.writeShort(identifier, 1188287357);
            packet.buffer.writeByte(UrlConnectCallable.isEnabled(349072509)?1:0, (byte) -25);
            packet.buffer.writeIntMixed2(client.selectedComponentId * 2046397249, (byte) 1);
            client.connection.queuePacket(packet, (byte) 102);
            ChunkIndex.resetCameraState(npc.pathX[0], npc.pathY[0], -2138031638);
         }
      }

      if(opcode == 57 || 1007 == opcode) {
         ArchiveLoader.handleWidgetClick(identifier, param2, param1, entry.name, 1504976145);
      }

      if(59 == opcode) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 1031987361;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind62, client.connection.outKeys, 852043838);
         packet.buffer.writeShortOffset(-494362861 * base.x + param1, 2067827603);
         packet.buffer.writeByteAdd128Pair(398636665 * client.selectedItemId, 1779875652);
         packet.buffer.writeShort(base.z * 1139830351 + param2, -884183934);
         packet.buffer.writeShortLE(client.selectedChildIndex * 905633763, -734359553);
         packet.buffer.writeIntLowFirst(2046397249 * client.selectedComponentId, -1067222429);
         client.connection.queuePacket(packet, (byte) 38);
         ChunkIndex.resetCameraState(param1, param2, -186276803);
      }

      // Target mode ends after every action handled here.
      if(client.targetModeActive) {
         SpawnGroup.resetPendingAction(-1954239086);
      }

      if(null != client.focusedComponent && client.focusedComponentTicks * -1323691943 == 0) {
         CachedArchive.markSoundSlot(client.focusedComponent, (short) 492);
      }

   }
	static int menuIndex;

	/**
	 * Same blocks as handleMenuAction, zeroing mouseCounter and finishing with resetPendingAction
	 * when pendingRefresh is set.
	 */
	static void performObjectAction(PackageEntry event, int dx, int dy, boolean dz) {
		if (null == event || entries.head == event) {
			return;
		}

		int ox = -658759455 * event.lineCount;
		int oz = event.columnCount * -609815401;
		int opcode = -159648571 * event.index;
		int param = (int) (4300307488257781311L * event.offset);
		long hash = event.offset * 4300307488257781311L;
		// Strip the 2000 offset to get the base opcode.
		if (opcode >= 2000) {
			opcode -= 2000;
		}

		SceneCoord menu = client.world.getOrigin((byte) 37);

		if (25 == opcode) {
			ObjectDefinition def = FileCache.getChildComponent(oz, ox, (byte) 2);
			if (null != def) {
				SpawnGroup.resetPendingAction(-671804230);
				RenderFlags flags = client.getComponentSettings(def);
				ProtocolType.loadWorld(def, flags.getIndex(233632811), flags.pairValue * 29565599, 1009740233);
				client.targetVerb = TargetVerbs.getTargetVerb(def, (byte) 8);
				// The fallback keeps targetVerb from being null for later string use.
				if (null == client.targetVerb) {
					client.targetVerb = "Null";
				}

				client.targetName = def.name + ColourCode.toColourTag(16777215, 1632206661);
			}

			return;
		}

		SceneBuilder buffer;
		if (opcode == 15) {
			PlayerActor target = client.players[param];
			if (null != target) {
				client.crossX = dx * 2120098947;
				client.crossY = dy * 1201029625;
				client.crossColour = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
				buffer.buffer.writeShortLE(398636665 * client.selectedItemId, -24172571);
				buffer.buffer.writeByte(UrlConnectCallable.isEnabled(-429925449) ? 1 : 0, (byte) 23);
				buffer.buffer.writeShortOffset(param, 1223887156);
				buffer.buffer.writeIntBE(2046397249 * client.selectedComponentId, (byte) -6);
				buffer.buffer.writeShortOffset(905633763 * client.selectedChildIndex, -2106934058);
				client.connection.queuePacket(buffer, (byte) 41);
				ChunkIndex.resetCameraState(target.pathXs[0], target.pathYs[0], 90865702);
			}
		}

		if (opcode == 1008 || 1009 == opcode || 1010 == opcode || opcode == 1011 || opcode == 1012) {
			ScreenMode.sendWidgetEvent(opcode, param, ox, (byte) 0);
		}

		if (opcode == 17) {
			client.crossX = dx * 2120098947;
			client.crossY = dy * 1201029625;
			client.crossColour = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind30, client.connection.outKeys, 852043838);
			buffer.buffer.writeShortLE(ox + -494362861 * menu.x, -598463477);
			buffer.buffer.writeIntBE(2046397249 * client.selectedComponentId, (byte) -105);
			buffer.buffer.writeShortLE(param, -974016000);
			buffer.buffer.writeShortOffset(905633763 * client.selectedChildIndex, 994300211);
			buffer.buffer.writeShortLE(398636665 * client.selectedItemId, -864096132);
			buffer.buffer.writeShortOffset(oz + 1139830351 * menu.z, -296885366);
			buffer.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(1152952751) ? 1 : 0, 2002188641);
			client.connection.queuePacket(buffer, (byte) 84);
			ChunkIndex.resetCameraState(ox, oz, -1162618736);
		}

		OpcodeKind op = null;
		if (opcode == 44) {
			op = OpcodeKind.Kind45;
		} else if (45 == opcode) {
			op = OpcodeKind.Kind71;
		} else if (opcode == 46) {
			op = OpcodeKind.Kind118;
		} else if (opcode == 47) {
			op = OpcodeKind.Kind102;
		} else if (opcode == 48) {
			op = OpcodeKind.Kind95;
		} else if (49 == opcode) {
			op = OpcodeKind.Kind114;
		} else if (50 == opcode) {
			op = OpcodeKind.Kind59;
		} else if (opcode == 51) {
			op = OpcodeKind.Kind53;
		} else if (52 == opcode) {
			op = OpcodeKind.Kind40;
		} else if (53 == opcode) {
			op = OpcodeKind.Kind54;
		}

		if (op != null) {
			PlayerActor victim = client.players[param];
			if (null != victim) {
				client.crossX = dx * 2120098947;
				client.crossY = dy * 1201029625;
				client.crossColour = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(op, client.connection.outKeys, 852043838);
				buffer.buffer.writeByte(UrlConnectCallable.isEnabled(1269648386) ? 1 : 0, (byte) -8);
				buffer.buffer.writeShortLE(param, -1754812165);
				client.connection.queuePacket(buffer, (byte) 21);
				ChunkIndex.resetCameraState(victim.pathXs[0], victim.pathYs[0], -1708049615);
			}
		}

		if (23 == opcode) {
			if (1925762073 * client.staffLevel > 0 && PlayerEntry.isModifierPressed(-1328134248)) {
				AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, ox + menu.x * -494362861,
						oz + menu.z * 1139830351, 1166562193);
			} else {
				buffer = DisplayMode.buildLoginPacket(ox, oz, param, -2025464424);
				if (1 == param) {
					buffer.buffer.writeByte(-1, (byte) -95);
					buffer.buffer.writeByte(-1, (byte) -29);
					buffer.buffer.writeShort((int) client.yaw, 674789480);
					buffer.buffer.writeByte(57, (byte) 105);
					buffer.buffer.writeByte(client.minimapAngleOffset * -1789782205, (byte) 14);
					buffer.buffer.writeByte(client.minimapZoom * 833578005, (byte) 6);
					buffer.buffer.writeByte(89, (byte) 25);
					Vector3 eye = ScriptOps4.sceneCache.getLocalTransform().position;
					buffer.buffer.writeShort((int) eye.x, -675735752);
					buffer.buffer.writeShort((int) eye.z, 854039267);
					buffer.buffer.writeByte(63, (byte) -38);
				} else {
					client.crossX = dx * 2120098947;
					client.crossY = dy * 1201029625;
					client.crossColour = 1031987361;
					client.mouseCounter = 0;
				}

				client.connection.queuePacket(buffer, (byte) 12);
				ChunkIndex.resetCameraState(ox, oz, -103150775);
			}
		}

		op = null;
		if (opcode == 9) {
			op = OpcodeKind.Kind97;
		} else if (opcode == 10) {
			op = OpcodeKind.Kind121;
		} else if (11 == opcode) {
			op = OpcodeKind.Kind119;
		} else if (12 == opcode) {
			op = OpcodeKind.Kind34;
		} else if (opcode == 13) {
			op = OpcodeKind.Kind82;
		} else if (opcode == 1003) {
			op = OpcodeKind.Kind11;
		}

		if (null != op) {
			Wrapper wrapper = (Wrapper) client.npcTable.get(param);
			if (null != wrapper) {
				NpcActor target = (NpcActor) wrapper.value;
				client.crossX = dx * 2120098947;
				client.crossY = dy * 1201029625;
				client.crossColour = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(op, client.connection.outKeys, 852043838);
				buffer.buffer.writeByteAdd128Pair(param, -10481024);
				buffer.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(811061236) ? 1 : 0, 1449087162);
				client.connection.queuePacket(buffer, (byte) 49);
				ChunkIndex.resetCameraState(target.pathXs[0], target.pathYs[0], -1989870674);
			}
		}

		op = null;
		if (opcode == 18) {
			op = OpcodeKind.Kind24;
		} else if (19 == opcode) {
			op = OpcodeKind.Kind91;
		} else if (20 == opcode) {
			op = OpcodeKind.Kind5;
		} else if (opcode == 21) {
			op = OpcodeKind.Kind4;
		} else if (22 == opcode) {
			op = OpcodeKind.Kind29;
		} else if (opcode == 1004) {
			op = OpcodeKind.Kind26;
		}

		if (op != null) {
			client.crossX = dx * 2120098947;
			client.crossY = dy * 1201029625;
			client.crossColour = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(op, client.connection.outKeys, 852043838);
			buffer.buffer.writeOffsetByte((dz ? 2 : 0) | (UrlConnectCallable.isEnabled(370992518) ? 1 : 0), 1428840790);
			buffer.buffer.writeShort(oz + 1139830351 * menu.z, 1597688819);
			buffer.buffer.writeShortOffset(param, 1235850560);
			buffer.buffer.writeShort(menu.x * -494362861 + ox, 2112813802);
			client.connection.queuePacket(buffer, (byte) 56);
			ChunkIndex.resetCameraState(ox, oz, 138236935);
		}

		op = null;
		if (opcode == 3) {
			op = OpcodeKind.Kind103;
		} else if (4 == opcode) {
			op = OpcodeKind.Kind19;
		} else if (5 == opcode) {
			op = OpcodeKind.Kind58;
		} else if (opcode == 6) {
			op = OpcodeKind.Kind41;
		} else if (1001 == opcode) {
			op = OpcodeKind.Kind42;
		} else if (1002 == opcode) {
			op = OpcodeKind.Kind79;
		}

		if (null != op) {
			client.crossX = dx * 2120098947;
			client.crossY = dy * 1201029625;
			client.crossColour = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(op, client.connection.outKeys, 852043838);
			buffer.buffer.writeIntBE((int) (hash >>> 32) & 2147483647, (byte) -1);
			buffer.buffer.writeShortOffset(ox + menu.x * -494362861, 667541252);
			buffer.buffer.writeShort(oz + 1139830351 * menu.z, 1578307456);
			buffer.buffer.writeOffsetByte(UrlConnectCallable.isEnabled(981811288) ? 1 : 0, 803184214);
			client.connection.queuePacket(buffer, (byte) 12);
			ChunkIndex.resetCameraState(ox, oz, -373726831);
		}

		// A second opcode 30 while pendingTarget is still set is ignored.
		if (30 == opcode && null == client.pendingTarget) {
			PathRequest.resumeDialogue(oz, ox, 732748091);
			client.pendingTarget = FileCache.getChildComponent(oz, ox, (byte) 2);
			if (client.pendingTarget != null) {
				CachedArchive.markSoundSlot(client.pendingTarget, (short) 492);
			}
		}

		if (opcode == 60) {
			if (1925762073 * client.staffLevel > 0 && PlayerEntry.isModifierPressed(-1280558414)) {
				AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, ox + menu.x * -494362861,
						menu.z * 1139830351 + oz, 1416384345);
			} else {
				client.crossX = dx * 2120098947;
				client.crossY = dy * 1201029625;
				client.crossColour = 1031987361;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind110, client.connection.outKeys, 852043838);
				buffer.buffer.writeShort(oz + 1139830351 * menu.z, 1974205388);
				buffer.buffer.writeShortOffset(ox + menu.x * -494362861, -219265926);
				client.connection.queuePacket(buffer, (byte) 27);
			}
		}

		if (16 == opcode) {
			client.crossX = dx * 2120098947;
			client.crossY = dy * 1201029625;
			client.crossColour = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
			buffer.buffer.writeShortLE(client.selectedItemId * 398636665, -408303003);
			buffer.buffer.writeByte(UrlConnectCallable.isEnabled(-820217745) ? 1 : 0, (byte) -65);
			buffer.buffer.writeShortOffset(-1633046203 * ScriptOps4.sceneCache.worldLevel, -1267274591);
			buffer.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte) -10);
			buffer.buffer.writeShortOffset(905633763 * client.selectedChildIndex, 1996918795);
			client.connection.queuePacket(buffer, (byte) 30);
		}

		if (opcode == 58) {
			ObjectDefinition def = FileCache.getChildComponent(oz, ox, (byte) 2);
			if (def != null) {
				SpriteManager.sendSpriteInfo(def, -1158940573);
			}
		}

		if (opcode == 2) {
			client.crossX = dx * 2120098947;
			client.crossY = dy * 1201029625;
			client.crossColour = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind44, client.connection.outKeys, 852043838);
			buffer.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte) -55);
			buffer.buffer.writeShortLE(ox + -494362861 * menu.x, -292489024);
			buffer.buffer.writeShortLE(398636665 * client.selectedItemId, -1390302534);
			buffer.buffer.writeNegatedByte(UrlConnectCallable.isEnabled(1333649821) ? 1 : 0, (byte) 1);
			buffer.buffer.writeByteAdd128Pair(905633763 * client.selectedChildIndex, 81303881);
			buffer.buffer.writeIntLE((int) (hash >>> 32) & 2147483647, 1086700838);
			buffer.buffer.writeShort(menu.z * 1139830351 + oz, -294734203);
			client.connection.queuePacket(buffer, (byte) 47);
			ChunkIndex.resetCameraState(ox, oz, -1627144080);
		}

		if (opcode == 8) {
			Wrapper wrapper = (Wrapper) client.npcTable.get(param);
			if (null != wrapper) {
				NpcActor target = (NpcActor) wrapper.value;
				client.crossX = dx * 2120098947;
				client.crossY = dy * 1201029625;
				client.crossColour = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind80, client.connection.outKeys, 852043838);
				buffer.buffer.writeByteAdd128Pair(client.selectedItemId * 398636665, -824708020);
				buffer.buffer.writeShortLE(905633763 * client.selectedChildIndex, -1727172712);
				buffer.buffer.writeShort(param, 1409180795);
				buffer.buffer.writeByte(UrlConnectCallable.isEnabled(105715127) ? 1 : 0, (byte) -8);
				buffer.buffer.writeIntMixed2(client.selectedComponentId * 2046397249, (byte) 1);
				client.connection.queuePacket(buffer, (byte) 21);
				ChunkIndex.resetCameraState(target.pathXs[0], target.pathYs[0], -1886709384);
			}
		}

		if (opcode == 57 || 1007 == opcode) {
			ArchiveLoader.handleWidgetClick(param, oz, ox, event.name, 1082693489);
		}

		if (59 == opcode) {
			client.crossX = dx * 2120098947;
			client.crossY = dy * 1201029625;
			client.crossColour = 1031987361;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind62, client.connection.outKeys, 852043838);
			buffer.buffer.writeShortOffset(-494362861 * menu.x + ox, -387226867);
			buffer.buffer.writeByteAdd128Pair(398636665 * client.selectedItemId, -1581998887);
			buffer.buffer.writeShort(menu.z * 1139830351 + oz, -289806759);
			buffer.buffer.writeShortLE(client.selectedChildIndex * 905633763, -1431806308);
			buffer.buffer.writeIntLowFirst(2046397249 * client.selectedComponentId, -1067222429);
			client.connection.queuePacket(buffer, (byte) 25);
			ChunkIndex.resetCameraState(ox, oz, -1857307048);
		}

		if (client.pendingRefresh) {
			SpawnGroup.resetPendingAction(-2040775782);
		}

		if (null != client.focusedComponent && client.focusedComponentTicks * -1323691943 == 0) {
			CachedArchive.markSoundSlot(client.focusedComponent, (short) 492);
		}

	}

	/**
	 * Same key layout as encodeFlags.
	 */
	static long packTargetKey(MapSquare packed, int localX, int localY) {
		long flagA = 4194304L;
		long flagB = Long.MIN_VALUE;
		ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884)
				.getRecord(packed.getId((byte) 15), 548337491);
		long hash = localX | localY << 7 | packed.getType((short) 255) << 14 | packed.getRotation((byte) -41) << 20 | 1073741824;
		if (0 == -331428033 * def.mapIconId) {
			hash |= flagB;
		}

		if (1 == def.defaultAnim * 65975443) {
			hash |= flagA;
		}

		return hash | (long) packed.getId((byte) 101) << 32;
	}

	/**
	 * Same as buildMoveAction, calling MoveState.flush instead of refreshing the marker.
	 */
	static SceneBuilder createMoveAction(int dx, int dy, int right) {
		SceneBuilder buffer = null;
		if (0 == right) {
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind88, client.connection.outKeys, 852043838);
		}

		if (right == 1) {
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind32, client.connection.outKeys, 852043838);
		}

		SceneCoord menu = client.world.getOrigin((byte) 125);
		buffer.buffer.writeShortLE(dy + menu.z * 1139830351, -2042594215);
		buffer.buffer.writeByte(UrlConnectCallable.isEnabled(-534068184) ? 1 : 0, (byte) 38);
		buffer.buffer.writeShortOffset(dx + menu.x * -494362861, -1978902755);
		SceneRenderer.destinationTileX = dx * 250470807;
		SceneRenderer.destinationTileZ = dy * -56860345;
		SceneRenderer.useAltSprite = false;
		MoveState.flush(-1440367818);
		return buffer;
	}

	/**
	 * Only while the menu is open: checks whether an entry with a component opcode (58, 1007, 25,
	 * 57 or 30) targets the component at tileId. tileId holds the interface in its upper 16 bits
	 * and the child in its lower 16, so 0x00120004 is interface 18, child 4.
	 */
	public static boolean hasPendingActionAt(int tileId, int opI) {
		if (!altLayout) {
			return false;
		} else {
			int x = tileId >> 16;
			int y = tileId & '\uffff';
			// A missing interface or child gives false.
			if (null == PendingMessage.sceneItems[x] || PendingMessage.sceneItems[x].components[y] == null) {
				return false;
			} else {
				ObjectDefinition def = PendingMessage.sceneItems[x].components[y];
				PackageEntry event;
				// With opI -1 and a component of kind 0, an entry matches when its own component
				// or any ancestor reached through resolveDefinition has the same id.
				if (opI == -1 && -130185867 * def.kind == 0) {
					for (event = (PackageEntry) entries.takeNextNode((short) -4310); null != event;
							event = (PackageEntry) entries.pollCursor((byte) -21)) {
						if (58 == event.index * -159648571 || 1007 == event.index * -159648571
								|| 25 == event.index * -159648571 || 57 == event.index * -159648571
								|| 30 == -159648571 * event.index) {
							for (ObjectDefinition other = ComponentLoader.findBlock(event.columnCount * -609815401,
									(short) -13431); null != other; other = Connection.resolveDefinition(
											PendingMessage.sceneItems[-612115075 * other.id >> 16],
											other, (byte) 0)) {
								if (-612115075 * def.id == -612115075 * other.id) {
									return true;
								}
							}
						}
					}
				} else {
					// Otherwise an entry matches only with the same option index in lineCount and
					// the same component id in columnCount.
					for (event = (PackageEntry) entries.takeNextNode((short) -3825); event != null;
							event = (PackageEntry) entries.pollCursor((byte) -57)) {
						if (opI == -658759455 * event.lineCount
								&& event.columnCount * -609815401 == -612115075 * def.id
								&& (58 == -159648571 * event.index || 1007 == -159648571 * event.index
										|| -159648571 * event.index == 25 || -159648571 * event.index == 57
										|| 30 == -159648571 * event.index)) {
							return true;
						}
					}
				}

				return false;
			}
		}
	}

	/**
	 * Compares two opcodes by the 1000 threshold and TileType.isSpecialCode. first below 1000 with
	 * second at 1000 or more gives true; both below 1000 gives true unless second is special and
	 * first is not; first at 1000 or more with second below gives false; both at 1000 or more
	 * gives true.
	 */
	static boolean isPriorityOver(int first, int second) {
		if (second >= 1000 && first < 1000) {
			return true;
		} else if (second < 1000 && first < 1000) {
			if (TileType.isSpecialCode(first, -757462982)) {
				return true;
			} else {
				return TileType.isSpecialCode(second, -2005434499) ? false : true;
			}
		} else {
			return second >= 1000 && first >= 1000;
		}
	}

	/**
	 * Stores the widget and position that drawMenuTooltip uses for the hint line.
	 */
	static void setSelectedObject(ObjectDefinition target, int toolX, int toolY) {
		menuWidget = target;
		menuX = 1270797407 * toolX;
		menuY = toolY * 266324027;
	}

	/**
	 * Same set as isUseOnOpcode.
	 */
	static boolean isInteractOp(int op) {
		return op == 59 || 2 == op || 8 == op || 17 == op || 15 == op || op == 16 || op == 58;
	}

	// Steps along the segment in tenths and returns the fraction at which it first
	// drops below the ground, refined recursively while depth allows; -1 if it never does.
	static float traceGroundHeight(float x1, float y1, float z1, float x2, float y2, float z2, int depth) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float dz = z2 - z1;
		float prevX = 0.0F;
		float prevY = 0.0F;
		float prevZ = 0.0F;
		EngineContext cam = client.world.getScene((byte) 0);
		float t = 0.0F;

		// Steps t by 0.1 from 0 while it is below 1.1, so a sample near t = 1 is included.
		while (t < 1.1F) {
			float nx = x1 + dx * t;
			float ny = y1 + dy * t;
			float nz = z1 + dz * t;
			int tx = (int) nx >> 9;
			int tz = (int) nz >> 9;
			// Points outside the map, tile row or column 0 included, are skipped.
			if (tx > 0 && tz > 0 && tx < client.world.getWidth(289420658)
					&& tz < client.world.getHeight(-761845397)) {
				int plane = ScriptOps4.sceneCache.plane;
				// A set bridge flag reads the height map of the plane above.
				if (plane < 3 && (client.world.getTextureCache((byte) -13).flags[1][tx][tz] & 2) != 0) {
					++plane;
				}

				float height = cam.heightMaps[plane].getHeightAt((int) nx, (int) nz, 1303085052);
				// A ground height below the sample's y counts as a crossing.
				if (height < ny) {
					// With depth of 2 or more the last 0.1 step is searched again with traceLine
					// between the previous sample and this one. Example: a crossing first found at
					// t 0.3 with a refined fraction of 0.5 gives 0.25.
					if (depth >= 2) {
						return t - 0.1F + 0.1F * AudioOptions.traceLine(prevX, prevY, prevZ, nx, ny, nz, depth - 1,
								(byte) -22);
					}

					return t;
				}
			}

			prevX = nx;
			prevY = ny;
			prevZ = nz;
			t += 0.1F;
		}

		// No crossing along the segment gives -1.
		return -1.0F;
	}
}
