package unnamed;

public class OptionMenu {

    public static boolean altLayout;
    static int cellSpacing = -295637968;
    public static int entryCount;
    static EventDispatcher entries;
    static CacheNode2 activeTarget;
    static final int MENU_NONE = 0;
    static int counter;
    public static int altEntryCount;
    static ClientEvents softCache;
    static HashTable hardCache;
    static int originX;
    public static final int SIZE_LIMIT = 7;
    static int originY;
    static int anchorX;
    static int anchorY;
    static EventState menu;
    static boolean altMode;
    public static int scrollPosition;
    static ActiveList activeList;
    public static boolean compactLayout;
    static Transform listenerList;

    /**
     * Groups with more than one entry are stored in softCache before their holder is cleared,
     * because the key is read from the holder's first entry. Clearing first would leave no entry
     * to key by.
     */
    public static void resetNodeStates() {
        for (CacheNode2 node = (CacheNode2) activeList.first(-260013722); node != null; node = (CacheNode2) activeList.next(-1071094594)) {
            if (node.count * 1904579651 > 1) {
                node.count = 0;
                // Key is the size of the group's first entry, scaled by the same long multiplier
                // used wherever this key is built.
                softCache.store(node, -9154569291359923285L * ((PackageEntry) ((LinkedNode) node.holder.value).next).size);
                node.holder.clear(35040);
            }
        }
        // Both counters are zeroed before the lists are emptied. A hit-test run in between finds
        // no rows rather than indexing into a half-cleared list.
        altEntryCount = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clearAll((byte) 1);
        activeList.clear(35040);
        altLayout = false;
    }

    /**
     * True for codes 2 to 6, 1001 and 1002. Code 7 falls in neither this group nor isCodeGroupB.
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

    /**
     * The caches are cleared before buffers is dropped. loadCells is what fills buffers again.
     */
    public static void clearPendingItems() {
        ResourceCaches.clearCaches((byte) 65);
        AssetLoader.buffers = null;
    }

    /**
     * Draws the open menu. In flat mode the entries list is drawn bottom-up. In grouped mode
     * activeList is drawn top-down, with the open group's entries in a second frame.
     */
    static void drawItems(CanvasRenderer renderer) {
        int bgColor = -10660793;
        FrameWidget.drawFramedBox(renderer, -721971241 * ClientSettings.count, 2006302421 * ScriptOpcodes2.counter, 1392218829 * QuadCommand.instanceCounter, EntityLocation.sharedCounter * -524874939, bgColor, -16777216, -376534144);
        OverlayType.fileStore.drawText(ConfigKeys.labels.get(LocaleRegistry.optionsLabel, 1034605875), -721971241 * ClientSettings.count + 3, ScriptOpcodes2.counter * 2006302421 + 14, bgColor, -1, 1139830351);
        int mouseX = ConfigDefinition.overlayCache.getMouseX(-1726088465);
        int mouseY = ConfigDefinition.overlayCache.getMouseY(675921702);

        if (!altMode) {
            int index = 0;
            for (PackageEntry entry = (PackageEntry) entries.takeNextNode((short) 24951); null != entry; entry = (PackageEntry) entries.pollCursor((byte) -117)) {
                // Rows are reversed, so the first entry sits on the bottom row. With 3 entries,
                // index 0 lands on row 2, at frame top + 31 + 2 × spacing.
                int y = (entryCount * 1319378955 - 1 - index) * (1518113259 * cellSpacing) + (ScriptOpcodes2.counter * 2006302421 + 31);
                BitMask.drawLabel(mouseX, mouseY, ClientSettings.count * -721971241, 2006302421 * ScriptOpcodes2.counter, 1392218829 * QuadCommand.instanceCounter, EntityLocation.sharedCounter * -524874939, y, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
                index++;
            }
        } else {
            int index = 0;
            for (CacheNode2 node = (CacheNode2) activeList.first(-260013722); null != node; node = (CacheNode2) activeList.next(-2060276529)) {
                // Grouped rows run top-down, unlike flat mode. The hit-test below must mirror this
                // direction.
                int y = 1518113259 * cellSpacing * index + (31 + 2006302421 * ScriptOpcodes2.counter);
                // A group holding one entry is drawn as that entry's own label. Larger groups are
                // drawn as a group row with hover highlighting.
                if (1 == node.count * 1904579651) {
                    BitMask.drawLabel(mouseX, mouseY, -721971241 * ClientSettings.count, ScriptOpcodes2.counter * 2006302421, 1392218829 * QuadCommand.instanceCounter, -524874939 * EntityLocation.sharedCounter, y, (PackageEntry) ((LinkedNode) node.holder.value).next, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
                } else {
                    SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ClientSettings.count, 2006302421 * ScriptOpcodes2.counter, QuadCommand.instanceCounter * 1392218829, -524874939 * EntityLocation.sharedCounter, y, node, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 94);
                }
                index++;
            }
            // The submenu frame is drawn after the main list, so it paints over any overlap.
            if (activeTarget != null) {
                FrameWidget.drawFramedBox(renderer, -1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, TransformedEntity.instanceCount * 555924119, bgColor, -16777216, -790901372);
                OverlayType.fileStore.drawText(activeTarget.label, -1732041205 * OptionMenu.submenuX + 3, SettingsView.lastIndex * 597047719 + 14, bgColor, -1, 1139830351);
                int subIndex = 0;
                for (PackageEntry entry = (PackageEntry) activeTarget.holder.first(-260013722); null != entry; entry = (PackageEntry) activeTarget.holder.next(-2053712897)) {
                    int y = 1518113259 * cellSpacing * subIndex + (31 + SettingsView.lastIndex * 597047719);
                    BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.lastIndex, -1417185013 * ClientScriptOps.sceneCounter, 555924119 * TransformedEntity.instanceCount, y, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
                    subIndex++;
                }
            }
        }
    }

    /**
     * True for codes 8 to 13 and 1003.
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
     * A pending action fires at most once. Counter 1 runs the menu action and 2 runs the dispatch,
     * and any other value does nothing. Counter and sampler are cleared on every path.
     */
    static void flushPendingAction(int x, int y) {
        if (counter * 1831972897 == 1) {
            BitMask.handleMenuAction(RotationAnimation.sharedSampler, x, y, false, (byte) -14);
        } else if (counter * 1831972897 == 2) {
            BaseHandler.dispatch(x, y, 375071099);
        }
        counter = 0;
        RotationAnimation.sharedSampler = null;
    }

    /**
     * Copies the models and appends 10 spare slots. With 5 models both arrays have length 15, ids
     * of models fill indices 0 to 4, and 12 fills indices 5 to 14.
     */
    public static void loadCells(Sprite[] models) {
        // bootId holds the model count. Every read here applies the same multiplier, and new reads
        // must use it too.
        Timer.bootId = models.length * -743393615;
        AssetLoader.buffers = new Sprite[-1828072879 * Timer.bootId + 10];
        CallbackForwarder.sharedIntBuffer = new int[10 + -1828072879 * Timer.bootId];
        // Each copied model must be non-null, since its id is read next. An empty array gives 10
        // slots, all 12.
        System.arraycopy(models, 0, AssetLoader.buffers, 0, -1828072879 * Timer.bootId);
        for (int i = 0; i < -1828072879 * Timer.bootId; i++) {
            CallbackForwarder.sharedIntBuffer[i] = AssetLoader.buffers[i].getId();
        }
        for (int i = -1828072879 * Timer.bootId; i < AssetLoader.buffers.length; i++) {
            CallbackForwarder.sharedIntBuffer[i] = 12;
        }
    }

    /**
     * Same effect as setOriginAlt. Both store the position through the same multipliers.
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
     * Returns "" whenever altLayout is set or the item is null, never null itself.
     */
    public static String getItemName(PackageEntry item) {
        if (!altLayout && item != null) {
            return item.hash;
        }
        return "";
    }

    /**
     * Returns the kind of the entry under the mouse, or -1. A pending menu always gives -1.
     * Outside altLayout the answer comes from the selected item or hovered item, and the mouse is
     * not read.
     */
    static int findItemIdAtMouse() {
        if (null == client.pendingMenu) {
            if (!altLayout) {
                if (UiState.current.menuOpen) {
                    if (null != SelectedItem.current) {
                        return 1952898787 * SelectedItem.current.kind;
                    }
                } else if (ViewHandler.spriteCache != null) {
                    return 1952898787 * ViewHandler.spriteCache.kind;
                }
            } else {
                ArchiveEntry cfg = Fonts.getCurrentConfig(-1682481981);
                int absoluteX = ConfigDefinition.overlayCache.getMouseX(346417897);
                int absoluteY = ConfigDefinition.overlayCache.getMouseY(1418717720);
                if (!altMode) {
                    // X bounds are strict, so the frame's left and right edge columns hit nothing.
                    if (absoluteX > -721971241 * ClientSettings.count && absoluteX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ClientSettings.count) {
                        int rowIndex = -1;
                        // The loop does not stop at the first match. Where two row bands overlap,
                        // the later index wins.
                        for (int i = 0; i < entryCount * 1319378955; i++) {
                            if (compactLayout) {
                                // Compact rows start 20 + leftBearing + 1 below the frame top
                                // instead of 31. The row order is the same reversed order
                                // drawItems uses.
                                int rowTop = cfg.leftBearing * -170800249 + (ScriptOpcodes2.counter * 2006302421 + 20) + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - i);
                                // The hit band is open: from leftBearing + 1 above the row's top
                                // to width below it.
                                if (absoluteY > rowTop - cfg.leftBearing * -170800249 - 1 && absoluteY < cfg.width * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            } else {
                                int rowTop = (entryCount * 1319378955 - 1 - i) * (1518113259 * cellSpacing) + (ScriptOpcodes2.counter * 2006302421 + 31);
                                if (absoluteY > rowTop - cfg.leftBearing * -170800249 - 1 && absoluteY < cfg.width * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            }
                        }
                        if (-1 != rowIndex) {
                            int count = 0;
                            LinkedIter iter = new LinkedIter(entries);
                            // rowIndex counts list positions from the head, matching drawItems'
                            // index. If the list holds fewer entries than entryCount, the walk
                            // ends and -1 is returned.
                            for (PackageEntry entry = (PackageEntry) iter.first(-1726182289); entry != null; entry = (PackageEntry) iter.next()) {
                                if (count++ == rowIndex) {
                                    return entry.kind * 1952898787;
                                }
                            }
                        }
                    }
                } else if (absoluteX > ClientSettings.count * -721971241 && absoluteX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ClientSettings.count) {
                    int categoryIndex = -1;
                    for (int i = 0; i < 535669649 * altEntryCount; i++) {
                        if (compactLayout) {
                            // Grouped rows count top-down from the frame, matching drawItems'
                            // grouped layout.
                            int catTop = 2006302421 * ScriptOpcodes2.counter + 20 + -170800249 * cfg.leftBearing + 1 + cellSpacing * 1518113259 * i;
                            if (absoluteY > catTop - -170800249 * cfg.leftBearing - 1 && absoluteY < catTop + cfg.width * 1785656317) {
                                categoryIndex = i;
                            }
                        } else {
                            int catTop = i * (cellSpacing * 1518113259) + (31 + ScriptOpcodes2.counter * 2006302421);
                            if (absoluteY > catTop - -170800249 * cfg.leftBearing - 1 && absoluteY < catTop + cfg.width * 1785656317) {
                                categoryIndex = i;
                            }
                        }
                    }
                    if (categoryIndex != -1) {
                        int scanIdx = 0;
                        NodeIter catIter = new NodeIter(activeList);
                        for (CacheNode2 catEntry = (CacheNode2) catIter.first(1056812499); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                            if (scanIdx++ == categoryIndex) {
                                // A group resolves to the kind of its first entry, whether it
                                // holds one entry or several.
                                return ((PackageEntry) ((LinkedNode) catEntry.holder.value).next).kind * 1952898787;
                            }
                        }
                    }
                } else if (activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.sceneCounter + OptionMenu.submenuX * -1732041205) {
                    int cellIndex = -1;
                    // Submenu rows are bounded by the open group's count, not by how many entries
                    // its holder actually yields.
                    for (int i = 0; i < activeTarget.count * 1904579651; i++) {
                        if (compactLayout) {
                            int subTop = 1 + (597047719 * SettingsView.lastIndex + 20 + -170800249 * cfg.leftBearing) + cellSpacing * 1518113259 * i;
                            if (absoluteY > subTop - cfg.leftBearing * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.width) {
                                cellIndex = i;
                            }
                        } else {
                            // Submenu rows are laid out from the submenu frame's own top, not the
                            // main frame's.
                            int subTop = i * (cellSpacing * 1518113259) + (597047719 * SettingsView.lastIndex + 31);
                            if (absoluteY > subTop - cfg.leftBearing * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.width) {
                                cellIndex = i;
                            }
                        }
                    }
                    if (-1 != cellIndex) {
                        int slotIndex = 0;
                        NodeIter subEntries = new NodeIter(activeTarget.holder);
                        for (PackageEntry slot = (PackageEntry) subEntries.first(-1822813448); slot != null; slot = (PackageEntry) subEntries.next()) {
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
     * Same logic as findItemIdAtMouse. Layout changes must be made in all three copies and in
     * drawItems.
     */
    static int findItemIdAtMouseAlt() {
        if (null == client.pendingMenu) {
            if (!altLayout) {
                if (UiState.current.menuOpen) {
                    if (null != SelectedItem.current) {
                        return 1952898787 * SelectedItem.current.kind;
                    }
                } else if (ViewHandler.spriteCache != null) {
                    return 1952898787 * ViewHandler.spriteCache.kind;
                }
            } else {
                ArchiveEntry cfg = Fonts.getCurrentConfig(-517389556);
                int absoluteX = ConfigDefinition.overlayCache.getMouseX(409369540);
                int absoluteY = ConfigDefinition.overlayCache.getMouseY(-918852243);
                if (!altMode) {
                    if (absoluteX > -721971241 * ClientSettings.count && absoluteX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ClientSettings.count) {
                        int rowIndex = -1;
                        for (int i = 0; i < entryCount * 1319378955; i++) {
                            if (compactLayout) {
                                int rowTop = cfg.leftBearing * -170800249 + (ScriptOpcodes2.counter * 2006302421 + 20) + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - i);
                                if (absoluteY > rowTop - cfg.leftBearing * -170800249 - 1 && absoluteY < cfg.width * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            } else {
                                int rowTop = (entryCount * 1319378955 - 1 - i) * (1518113259 * cellSpacing) + (ScriptOpcodes2.counter * 2006302421 + 31);
                                if (absoluteY > rowTop - cfg.leftBearing * -170800249 - 1 && absoluteY < cfg.width * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            }
                        }
                        if (-1 != rowIndex) {
                            int count = 0;
                            LinkedIter iter = new LinkedIter(entries);
                            for (PackageEntry entry = (PackageEntry) iter.first(-1923180714); entry != null; entry = (PackageEntry) iter.next()) {
                                if (count++ == rowIndex) {
                                    return entry.kind * 1952898787;
                                }
                            }
                        }
                    }
                } else if (absoluteX > ClientSettings.count * -721971241 && absoluteX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ClientSettings.count) {
                    int categoryIndex = -1;
                    for (int i = 0; i < 535669649 * altEntryCount; i++) {
                        if (compactLayout) {
                            int catTop = 2006302421 * ScriptOpcodes2.counter + 20 + -170800249 * cfg.leftBearing + 1 + cellSpacing * 1518113259 * i;
                            if (absoluteY > catTop - -170800249 * cfg.leftBearing - 1 && absoluteY < catTop + cfg.width * 1785656317) {
                                categoryIndex = i;
                            }
                        } else {
                            int catTop = i * (cellSpacing * 1518113259) + (31 + ScriptOpcodes2.counter * 2006302421);
                            if (absoluteY > catTop - -170800249 * cfg.leftBearing - 1 && absoluteY < catTop + cfg.width * 1785656317) {
                                categoryIndex = i;
                            }
                        }
                    }
                    if (categoryIndex != -1) {
                        int scanIdx = 0;
                        NodeIter catIter = new NodeIter(activeList);
                        for (CacheNode2 catEntry = (CacheNode2) catIter.first(593726036); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                            if (scanIdx++ == categoryIndex) {
                                return ((PackageEntry) ((LinkedNode) catEntry.holder.value).next).kind * 1952898787;
                            }
                        }
                    }
                } else if (activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.sceneCounter + OptionMenu.submenuX * -1732041205) {
                    int cellIndex = -1;
                    for (int i = 0; i < activeTarget.count * 1904579651; i++) {
                        if (compactLayout) {
                            int subTop = 1 + (597047719 * SettingsView.lastIndex + 20 + -170800249 * cfg.leftBearing) + cellSpacing * 1518113259 * i;
                            if (absoluteY > subTop - cfg.leftBearing * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.width) {
                                cellIndex = i;
                            }
                        } else {
                            int subTop = i * (cellSpacing * 1518113259) + (597047719 * SettingsView.lastIndex + 31);
                            if (absoluteY > subTop - cfg.leftBearing * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.width) {
                                cellIndex = i;
                            }
                        }
                    }
                    if (-1 != cellIndex) {
                        int slotIndex = 0;
                        NodeIter subEntries = new NodeIter(activeTarget.holder);
                        for (PackageEntry slot = (PackageEntry) subEntries.first(931590664); slot != null; slot = (PackageEntry) subEntries.next()) {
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
     * An existing menu is updated in place rather than replaced, so holders of the menu reference
     * keep seeing the current state.
     */
    static void openMenu2(Transform transform, EventState events, int posX, int posY) {
        if (null == menu) {
            menu = new EventState(events);
        } else {
            menu.update(events);
        }
        // Each call attaches the transform again. Nothing here checks whether it is already
        // attached.
        listenerList.attach(transform);
        anchorX = posX * -1267144123;
        anchorY = -833086507 * posY;
    }

    /**
     * Same logic as findItemIdAtMouse, kept in step with it.
     */
    static int findItemIdAtMouseOther() {
        if (null == client.pendingMenu) {
            if (!altLayout) {
                if (UiState.current.menuOpen) {
                    if (null != SelectedItem.current) {
                        return 1952898787 * SelectedItem.current.kind;
                    }
                } else if (ViewHandler.spriteCache != null) {
                    return 1952898787 * ViewHandler.spriteCache.kind;
                }
            } else {
                ArchiveEntry cfg = Fonts.getCurrentConfig(-1768206131);
                int absoluteX = ConfigDefinition.overlayCache.getMouseX(160267458);
                int absoluteY = ConfigDefinition.overlayCache.getMouseY(-254098232);
                if (!altMode) {
                    if (absoluteX > -721971241 * ClientSettings.count && absoluteX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ClientSettings.count) {
                        int rowIndex = -1;
                        for (int i = 0; i < entryCount * 1319378955; i++) {
                            if (compactLayout) {
                                int rowTop = cfg.leftBearing * -170800249 + (ScriptOpcodes2.counter * 2006302421 + 20) + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - i);
                                if (absoluteY > rowTop - cfg.leftBearing * -170800249 - 1 && absoluteY < cfg.width * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            } else {
                                int rowTop = (entryCount * 1319378955 - 1 - i) * (1518113259 * cellSpacing) + (ScriptOpcodes2.counter * 2006302421 + 31);
                                if (absoluteY > rowTop - cfg.leftBearing * -170800249 - 1 && absoluteY < cfg.width * 1785656317 + rowTop) {
                                    rowIndex = i;
                                }
                            }
                        }
                        if (-1 != rowIndex) {
                            int count = 0;
                            LinkedIter iter = new LinkedIter(entries);
                            for (PackageEntry entry = (PackageEntry) iter.first(-1917874227); entry != null; entry = (PackageEntry) iter.next()) {
                                if (count++ == rowIndex) {
                                    return entry.kind * 1952898787;
                                }
                            }
                        }
                    }
                } else if (absoluteX > ClientSettings.count * -721971241 && absoluteX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ClientSettings.count) {
                    int categoryIndex = -1;
                    for (int i = 0; i < 535669649 * altEntryCount; i++) {
                        if (compactLayout) {
                            int catTop = 2006302421 * ScriptOpcodes2.counter + 20 + -170800249 * cfg.leftBearing + 1 + cellSpacing * 1518113259 * i;
                            if (absoluteY > catTop - -170800249 * cfg.leftBearing - 1 && absoluteY < catTop + cfg.width * 1785656317) {
                                categoryIndex = i;
                            }
                        } else {
                            int catTop = i * (cellSpacing * 1518113259) + (31 + ScriptOpcodes2.counter * 2006302421);
                            if (absoluteY > catTop - -170800249 * cfg.leftBearing - 1 && absoluteY < catTop + cfg.width * 1785656317) {
                                categoryIndex = i;
                            }
                        }
                    }
                    if (categoryIndex != -1) {
                        int scanIdx = 0;
                        NodeIter catIter = new NodeIter(activeList);
                        for (CacheNode2 catEntry = (CacheNode2) catIter.first(-922960109); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                            if (scanIdx++ == categoryIndex) {
                                return ((PackageEntry) ((LinkedNode) catEntry.holder.value).next).kind * 1952898787;
                            }
                        }
                    }
                } else if (activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.sceneCounter + OptionMenu.submenuX * -1732041205) {
                    int cellIndex = -1;
                    for (int i = 0; i < activeTarget.count * 1904579651; i++) {
                        if (compactLayout) {
                            int subTop = 1 + (597047719 * SettingsView.lastIndex + 20 + -170800249 * cfg.leftBearing) + cellSpacing * 1518113259 * i;
                            if (absoluteY > subTop - cfg.leftBearing * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.width) {
                                cellIndex = i;
                            }
                        } else {
                            int subTop = i * (cellSpacing * 1518113259) + (597047719 * SettingsView.lastIndex + 31);
                            if (absoluteY > subTop - cfg.leftBearing * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.width) {
                                cellIndex = i;
                            }
                        }
                    }
                    if (-1 != cellIndex) {
                        int slotIndex = 0;
                        NodeIter subEntries = new NodeIter(activeTarget.holder);
                        for (PackageEntry slot = (PackageEntry) subEntries.first(1594537244); slot != null; slot = (PackageEntry) subEntries.next()) {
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
     * Same steps as resetNodeStates, in the same order. The order matters for the same reason.
     */
    public static void resetNodeStatesDup() {
        for (CacheNode2 node = (CacheNode2) activeList.first(-260013722); node != null; node = (CacheNode2) activeList.next(-1817286098)) {
            if (node.count * 1904579651 > 1) {
                node.count = 0;
                softCache.store(node, -9154569291359923285L * ((PackageEntry) ((LinkedNode) node.holder.value).next).size);
                node.holder.clear(35040);
            }
        }
        altEntryCount = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clearAll((byte) 1);
        activeList.clear(35040);
        altLayout = false;
    }

    public static PackageEntry getHoveredItem() {
        return ViewHandler.spriteCache;
    }

    /**
     * Looks up model ids by trying entry types in a fixed order: special op, then priority, then
     * actor key, then model-type key. The first matching kind decides. Returns null when none
     * match or a lookup yields nothing.
     */
    static int[] getItemModelData(PackageEntry item) {
        int[] modelIds = null;
        // The special-op path takes the low 32 bits of offset as the definition id.
        if (LocActions.isSpecialOp(-159648571 * item.index, -217348965)) {
            modelIds = ((ItemComposition) FileCache.lookup.get((int) (4300307488257781311L * item.offset), 2102689473)).modelIds;
        } else if (2008174905 * item.priority != -1) {
            modelIds = ((ItemComposition) FileCache.lookup.get(2008174905 * item.priority, 2049359980)).modelIds;
        } else if (ActionPacket.isActionKey(-159648571 * item.index, 766893748)) {
            // An actor missing from itemTable gives null model ids, not an error.
            Wrapper nodeWrapper = (Wrapper) client.itemTable.get((int) (4300307488257781311L * item.offset));
            if (null != nodeWrapper) {
                ActorType result = ((NpcActor) nodeWrapper.value).definition;
                if (null != result.alternate) {
                    // Resolving an alternate can give null, which is checked before use.
                    result = result.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                }
                if (null != result) {
                    modelIds = result.modelIds;
                }
            }
        } else if (ModelTypes.isModelTypeKey(-159648571 * item.index, -2143054859)) {
            // The id is bits 32 to 62 of offset. The mask drops the sign bit, so the id is never
            // negative.
            ItemDefinition itemDef = (ItemDefinition) client.world.select(-813982884).get((int) (item.offset * 4300307488257781311L >>> 32 & 0x7fffffffL), -1218198100);
            if (itemDef.alternate != null) {
                itemDef = itemDef.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
            }
            if (null != itemDef) {
                modelIds = itemDef.modelIds;
            }
        }
        return modelIds;
    }

    public static PackageEntry getSelectedItem() {
        return SelectedItem.current;
    }

    /**
     * Visibility is read from UiState's flags on each call. No state is kept here.
     */
    static boolean isMenuVisible() {
        return Flags.isSet(UiState.current.flags, (byte) 0);
    }

    /**
     * Same result as getItemName: "" under altLayout or for a null item.
     */
    public static String getItemText(PackageEntry item) {
        if (!altLayout && item != null) {
            return item.hash;
        }
        return "";
    }
}
