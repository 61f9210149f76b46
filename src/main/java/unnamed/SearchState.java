/*
 * tryMatchRecord resolves a packed record through findChildChecked into a primary slot and, for
 * flat-shaded definitions, a second record into a secondary slot. It then ORs flag bits from the
 * definition and from both slots' checks, and matched keeps that success until reset clears it.
 * The static helpers push the active overlay's text onto the object stack, search phrase
 * definitions by case-insensitive substring into an id buffer passed on for sorting, and drop a
 * pending dialog while marking rectangles that overlap the submenu area.
 */
package unnamed;

public class SearchState {
    int valueA;
    int flagBits;
    FlagArchive secondarySlot;
    int valueB;
    FlagArchive primarySlot;
    boolean matched = false;

    final boolean tryMatchRecord(ViewWidget table, LocDefinition flags, int index, int secondaryIndex, int[] records, byte dummy) {
        // After a success, further calls return true without reading records again until reset is
        // called.
        if (!this.matched) {
            // An index past the end fails without changing state; a negative index would throw
            // from the array access.
            if (index >= records.length) {
                return false;
            } else {
                // A record packs the table id in its high 16 bits and the entry index in its low 16 bits.
                this.valueB = records[index] * -1467543739;
                // The table lookup uses the value before it is narrowed to its low 16 bits, so
                // these two lines cannot be swapped.
                this.primarySlot = table.findChildChecked(this.valueB * 1889282957 >> 16, (short) -5005);
                this.valueB = (1889282957 * this.valueB & 65535) * -1467543739;
                if (this.primarySlot != null) {
                    // A secondary record is read only for flat-shaded definitions with an in-range
                    // secondaryIndex; -1 means there is none.
                    if (flags.flatShaded && secondaryIndex != -1 && secondaryIndex < records.length) {
                        this.valueA = -272944849 * records[secondaryIndex];
                        this.secondarySlot = table.findChildChecked(-1229736497 * this.valueA >> 16, (short) -23215);
                        this.valueA = (this.valueA * -1229736497 & 65535) * -272944849;
                    }

                    // Bit 512 comes from the definition, bits 128, 256 and 1024 come from either
                    // slot's checks, and bit 32 is set on every successful match.
                    if (flags.solid) {
                        this.flagBits = -846817657 * (this.flagBits * 432951095 | 512);
                    }

                    if (this.primarySlot.isUnusable(1889282957 * this.valueB, 1812656034)) {
                        this.flagBits = -846817657 * (this.flagBits * 432951095 | 128);
                    }

                    if (this.primarySlot.isLinked(this.valueB * 1889282957, -1409984989)) {
                        this.flagBits = (this.flagBits * 432951095 | 256) * -846817657;
                    }

                    if (this.primarySlot.isQuickFlagged(1889282957 * this.valueB, (byte) 27)) {
                        this.flagBits = -846817657 * (this.flagBits * 432951095 | 1024);
                    }

                    if (null != this.secondarySlot) {
                        if (this.secondarySlot.isUnusable(this.valueA * -1229736497, 1955838280)) {
                            this.flagBits = -846817657 * (this.flagBits * 432951095 | 128);
                        }

                        if (this.secondarySlot.isLinked(this.valueA * -1229736497, 1497532743)) {
                            this.flagBits = (this.flagBits * 432951095 | 256) * -846817657;
                        }

                        if (this.secondarySlot.isQuickFlagged(-1229736497 * this.valueA, (byte) 95)) {
                            this.flagBits = (this.flagBits * 432951095 | 1024) * -846817657;
                        }
                    }

                    this.flagBits = -846817657 * (this.flagBits * 432951095 | 32);
                    this.matched = true;
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    final void reset(int dummy) {
        this.matched = false;
        this.flagBits = 0;
        // Clearing secondarySlot keeps a record without a secondary index from inheriting the
        // previous match's slot.
        this.secondarySlot = null;
        this.primarySlot = null;
    }

    SearchState() {
    }

    static final void pushActiveOverlayState(ClientScriptState state, int dummy) {
        // Overlay text may be read only while its mode is active; any other mode throws before the
        // stack grows.
        if (CacheEntry.activeOverlay.getMode(-415901129) != PlayMode.active) {
            throw new RuntimeException();
        }
        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = CacheEntry.activeOverlay.getText((byte) 75);
    }

    public static void searchItemNames(String searchString, boolean firstLetterOnly, int dummy) {
        String searchStringLowerCase = searchString.toLowerCase();
        // The cursor resets on every call, even when cached results are reused.
        GameApplet.searchCursor = 0;
        // A repeat with the same revision, mode and lowercased text keeps the previous results.
        if (-1162677915 * client.currentRevision == -1605286019 * client.lastSearchRevision && client.searchFirstLetterOnly == firstLetterOnly && searchStringLowerCase.equals(WidgetGroup.debugLabel)) {
            return;
        }
        WidgetGroup.debugLabel = searchStringLowerCase;
        client.lastSearchRevision = client.currentRevision * 568100361;
        client.searchFirstLetterOnly = firstLetterOnly;
        short[] matches = new short[16];
        int matchCount = 0;
        int firstId = 0;
        if (firstLetterOnly) {
            // In first-letter mode the scan covers fileCount ids from 32768; otherwise it covers
            // spriteCount ids from 0.
            firstId = 32768;
        }

        int idCount = firstLetterOnly ? DefinitionLoader.phrases.fileCount * -1458685177 : 1547595039 * DefinitionLoader.phrases.spriteCount;
        int endId = firstId + idCount;
        for (int id = firstId; id < endId; ++id) {
            Array2 item = DefinitionLoader.phrases.loadDefinition(id, 492801126);
            // Disabled entries and names without the substring are skipped; both sides are
            // lowercased, so case is ignored.
            if (!item.enabled || item.joinedParts(1851914686).toLowerCase().indexOf(searchStringLowerCase) == -1) continue;
            // Fifty matches are allowed; the 51st drops the buffer and stores a fixed count
            // instead of a result list.
            if (matchCount >= 50) {
                ObjectSpawnEvent.searchResultCount = 1941803209;
                FrameUpdater.shortBuffer = null;
                return;
            }
            // Capacity doubles from 16 to 32 to 64, and because of the 50 cap it grows at most
            // twice.
            if (matchCount >= matches.length) {
                short[] grown = new short[matches.length * 2];
                for (int copyIndex = 0; copyIndex < matchCount; ++copyIndex) {
                    grown[copyIndex] = matches[copyIndex];
                }
                matches = grown;
            }
            matches[matchCount++] = (short) id;
        }
        FrameUpdater.shortBuffer = matches;
        ObjectSpawnEvent.searchResultCount =

                matchCount * -1941803209;
        // Names are loaded again per match so they can be sorted alongside shortBuffer, which is
        // the same array as matches.
        String[] names = new String[ObjectSpawnEvent.searchResultCount * -1242794361];
        for (int nameIndex = 0; nameIndex < -1242794361 * ObjectSpawnEvent.searchResultCount; ++nameIndex) {
            names[nameIndex] = DefinitionLoader.phrases.loadDefinition(matches[nameIndex], -749362377).joinedParts(1022371018);
        }
        SceneHelper.sortByKeys(names, FrameUpdater.shortBuffer, 1973628605);
    }


    static void clearPendingDialog(byte dummy) {
        // With no pending dialog, nothing is marked.
        if (null == client.pendingDialog) {
            return;
        }
        client.pendingDialog = null;
        // The submenu's position and size are read from four static fields of other classes.
        ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.submenuY * 597047719, -1417185013 * ClientScriptOps.submenuWidth, TransformedEntity.submenuHeight * 555924119, -1168583882);
    }
}
