package unnamed;

/**
 * Finds the menu entry under the mouse. The walk is OptionMenu.findItemIdAtMouse's, but the entry
 * itself is returned instead of its kind, and null where that returns -1: none while a menu is
 * pending, the selected or hovered entry outside altLayout, otherwise the row, group (its first
 * entry) or submenu cell under the mouse.
 */
public class EntryLookup {

   static PackageEntry findEntry(byte dummy) {
      if (null == client.pendingTarget) {
         if (!OptionMenu.altLayout) {
            if (Settings2.menuSettings.interactive) {
               if (null != SelectedItem.current) {
                  return SelectedItem.current;
               }
            } else if (ViewHandler.spriteCache != null) {
               return ViewHandler.spriteCache;
            }
         } else {
            ArchiveEntry cfg = ScriptHandler.getCurrentConfig(-1682481981);
            int absoluteX = ConfigDefinition.overlayCache.getOffset(346417897);
            int absoluteY = ConfigDefinition.overlayCache.getSlot(1418717720);
            if (!OptionMenu.altMode) {
               // X bounds are strict, so the frame's left and right edge columns hit nothing.
               if (absoluteX > -721971241 * ModelCache2.openMenuX && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
                  int rowIndex = -1;
                  // The loop does not stop at the first match. Where two row bands overlap,
                  // the later index wins.
                  for (int i = 0; i < OptionMenu.entryCount * 1319378955; i++) {
                     if (OptionMenu.compactLayout) {
                        // Compact rows start 20 + leftBearing + 1 below the frame top
                        // instead of 31. The row order is the same reversed order
                        // drawItems uses.
                        int rowTop = cfg.topPadding * -170800249 + (ScriptOpcodes2.openMenuY * 2006302421 + 20) + 1 + OptionMenu.cellSpacing * 1518113259 * (1319378955 * OptionMenu.entryCount - 1 - i);
                        // The hit band is open: from leftBearing + 1 above the row's top
                        // to width below it.
                        if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                           rowIndex = i;
                        }
                     } else {
                        int rowTop = (OptionMenu.entryCount * 1319378955 - 1 - i) * (1518113259 * OptionMenu.cellSpacing) + (ScriptOpcodes2.openMenuY * 2006302421 + 31);
                        if (absoluteY > rowTop - cfg.topPadding * -170800249 - 1 && absoluteY < cfg.bottomPadding * 1785656317 + rowTop) {
                           rowIndex = i;
                        }
                     }
                  }
                  if (-1 != rowIndex) {
                     int count = 0;
                     LinkedNodeIterator iter = new LinkedNodeIterator(OptionMenu.entries);
                     // rowIndex counts list positions from the head, matching drawItems'
                     // index. If the list holds fewer entries than entryCount, the walk
                     // ends and null is returned.
                     for (PackageEntry entry = (PackageEntry) iter.takeNextAt(-1726182289); entry != null; entry = (PackageEntry) iter.next()) {
                        if (count++ == rowIndex) {
                           return entry;
                        }
                     }
                  }
               }
            } else if (absoluteX > ModelCache2.openMenuX * -721971241 && absoluteX < OptionMenu.menuWidth * 1392218829 + -721971241 * ModelCache2.openMenuX) {
               int categoryIndex = -1;
               for (int i = 0; i < 535669649 * OptionMenu.entryGroupCount; i++) {
                  if (OptionMenu.compactLayout) {
                     // Grouped rows count top-down from the frame, matching drawItems'
                     // grouped layout.
                     int catTop = 2006302421 * ScriptOpcodes2.openMenuY + 20 + -170800249 * cfg.topPadding + 1 + OptionMenu.cellSpacing * 1518113259 * i;
                     if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                        categoryIndex = i;
                     }
                  } else {
                     int catTop = i * (OptionMenu.cellSpacing * 1518113259) + (31 + ScriptOpcodes2.openMenuY * 2006302421);
                     if (absoluteY > catTop - -170800249 * cfg.topPadding - 1 && absoluteY < catTop + cfg.bottomPadding * 1785656317) {
                        categoryIndex = i;
                     }
                  }
               }
               if (categoryIndex != -1) {
                  int scanIdx = 0;
                  ActiveListIterator catIter = new ActiveListIterator(OptionMenu.activeList);
                  for (CacheNode2 catEntry = (CacheNode2) catIter.takeNextAt(1056812499); catEntry != null; catEntry = (CacheNode2) catIter.next()) {
                     if (scanIdx++ == categoryIndex) {
                        // A group resolves to its first entry, whether it
                        // holds one entry or several.
                        return (PackageEntry) catEntry.queue.sentinel.next;
                     }
                  }
               }
            } else if (OptionMenu.activeTarget != null && absoluteX > -1732041205 * OptionMenu.submenuX && absoluteX < -1417185013 * ClientScriptOps.submenuWidth + OptionMenu.submenuX * -1732041205) {
               int cellIndex = -1;
               // Submenu rows are bounded by the open group's count, not by how many entries
               // its holder actually yields.
               for (int i = 0; i < OptionMenu.activeTarget.pending * 1904579651; i++) {
                  if (OptionMenu.compactLayout) {
                     int subTop = 1 + (597047719 * SettingsView.submenuY + 20 + -170800249 * cfg.topPadding) + OptionMenu.cellSpacing * 1518113259 * i;
                     if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                        cellIndex = i;
                     }
                  } else {
                     // Submenu rows are laid out from the submenu frame's own top, not the
                     // main frame's.
                     int subTop = i * (OptionMenu.cellSpacing * 1518113259) + (597047719 * SettingsView.submenuY + 31);
                     if (absoluteY > subTop - cfg.topPadding * -170800249 - 1 && absoluteY < subTop + 1785656317 * cfg.bottomPadding) {
                        cellIndex = i;
                     }
                  }
               }
               if (-1 != cellIndex) {
                  int slotIndex = 0;
                  ActiveListIterator subEntries = new ActiveListIterator(OptionMenu.activeTarget.queue);
                  for (PackageEntry slot = (PackageEntry) subEntries.takeNextAt(-1822813448); slot != null; slot = (PackageEntry) subEntries.next()) {
                     if (slotIndex++ == cellIndex) {
                        return slot;
                     }
                  }
               }
            }
         }
      }
      return null;
   }

}
