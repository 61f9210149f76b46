/*
 * Wraps an ObjectDefinition array so reads go to the original until a copy exists, and to that
 * copy afterwards. getEntry resolves a packed id against entries[0].id. Static helpers cover two
 * script operations and a writer that packs indexed values as a length-prefixed bit set into a
 * Buffer. Others draw the option menu and its submenu, read a cycle counter, and keep a debug log
 * that prepends timestamped lines.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

/**
 * Holds an array of ObjectDefinition entries and a flag. A separate copy for changes is made only
 * when first asked for.
 */
public class ScriptOperand {

    ScriptOperand(boolean flag, ObjectDefinition[] entries) {
        this.entries = entries;
        this.flag = flag;
    }

    /**
     * The array passed to the constructor is stored by reference, not copied.
     */
    public ObjectDefinition[] entries;
    /**
     * Null until getMutableEntries first runs; from then on getEntries returns this array.
     */
    ObjectDefinition[] mutableEntries;
    public boolean   flag;

    public ObjectDefinition getEntry(int index, byte dummy) {
        // the upper 16 bits must match those of the first entry, the lower 16 bits select the entry
        if (-612115075 * entries[0].id >>> 16 != index >>> 16)
            throw new IllegalArgumentException();
        // A matching index whose low 16 bits are entries.length or more throws
        // ArrayIndexOutOfBoundsException, and an empty entries array already fails at entries[0].
        return entries[index & 65535];
    }

    public ObjectDefinition[] getMutableEntries(int i) {
        if (mutableEntries == null) {
            // The copy is shallow: both arrays share the same ObjectDefinition objects, so only
            // slot replacements stay private to the copy.
            mutableEntries = new ObjectDefinition[entries.length];
            System.arraycopy(entries, 0, mutableEntries, 0, entries.length);
        }
        return mutableEntries;
    }

    public ObjectDefinition[] getEntries(int i) {
        return null == mutableEntries ? entries : mutableEntries;
    }

    static final void opMoveLocal(ClientScriptState state, int i) {
        // Picks the frame the same way opMoveTo does, but hands it to MoveLocalHandler.
        ScriptFrame target
                = (state.useSecondary ? state.secondaryFrame
                   : state.primaryFrame);
        MoveLocalHandler.handleMoveLocal(target.definition,
                                 target.table, state,
                                 1093408443);
    }

    static final void opLookupSlot
            (ClientScriptState state, int i) {
        // Pops a slot id and pushes that slot's value from SearchHolder.searchIndex, leaving the
        // stack size unchanged overall.
        int slot
                = (state.intStack
                   [(state.intStackSize -= 201091009) * -40654783]);
        state.intStack[(state.intStackSize += 201091009) * -40654783
                                - 1]
                = (SearchHolder.searchIndex
                                            .getSlot(slot, -2080457933)
                                            .getValue(1869369926));
    }

    // writes the bit indices of the values as a bit set, prefixed by its length in bytes
    public static void writeBitSet(Iterable collection, Buffer packet, byte i)
	{
		// The bit writes below rely on byteCount covering the highest index, e.g. index 9 needs 2
		// bytes.
		int byteCount = MovementFlags.requiredByteCount(collection, 588429680);
		packet.putSmart(byteCount, (byte) 1);
		// With zero bytes only the length prefix is written and the collection is never iterated.
		if (0 == byteCount)
			return;
		// The bytes are cleared first because the loop below only ORs bits in; position does not
		// move until the end.
		for (int j = 0; j < byteCount; j++)
			packet.data[j + packet.position
						       * -1980757211]
			    = (byte) 0;
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
		    Indexed2 value = (Indexed2) iterator.next();
		    int bit = value.getIndex();
		    // Bit n lands in byte n/8 at bit n%8, e.g. index 10 sets bit 2 of byte 1 (0x04).
		    int byteIndex = bit / 8;
		    packet.data[packet.position
						   * -1980757211 + byteIndex]
			|= (byte) (1 << (bit & 7));
		}
		// Position advances past the bit set only after every bit is written, so the writes above
		// are offsets from its start.
		packet.position += byteCount * 850991277;
	    }

    static void drawInterface
            (CanvasRenderer worldRenderer, byte stuff) {
        int color = -10660793;
        ItemLookup.drawPanel(worldRenderer, ModelCache2.openMenuX * -721971241,
                              ScriptOpcodes2.openMenuY * 2006302421,
                              OptionMenu.menuWidth * 1392218829,
                              -524874939 * EntityLocation.openMenuHeight, color,
                              -16777216, 231852098);
        FontHolder.menuFont.drawString
                (LanguageTable.menuTitle.translate(LanguageHolder
                                                      .language,
                                                      1519829578),
                 -721971241 * ModelCache2.openMenuX + 3,
                 2006302421 * ScriptOpcodes2.openMenuY + 14, color, -1, 1139830351);
        int mouseX = VarGroup.mouse.getX(-337624732);
        int mouseY = VarGroup.mouse.getY(12730089);
        // Normal mode lists each entry; alt mode lists groups and may draw a submenu for
        // activeTarget.
        if (!OptionMenu.altMode) {
            int index = 0;
            for (PackageEntry entry
                     = (PackageEntry
                        ) OptionMenu.entries.takeNextNode((short) -10081);
                 null != entry;
                 entry
                     = (PackageEntry
                        ) OptionMenu.entries.pollCursor((byte) -101)) {
                // Entries are drawn bottom up, so the first entry taken gets the last row, e.g.
                // with 4 entries index 0 sits at openMenuY + 31 + 3 * cellSpacing.
                int entryY = ((1319378955 * OptionMenu.entryCount - 1 - index)
			      * (1518113259 * OptionMenu.cellSpacing)
			      + (2006302421 * ScriptOpcodes2.openMenuY + 31));
                BitMask.drawLabel(mouseX, mouseY,
					   -721971241 * ModelCache2.openMenuX,
					   2006302421 * ScriptOpcodes2.openMenuY,
					   1392218829 * OptionMenu
							    .menuWidth,
					   (-524874939
					    * EntityLocation.openMenuHeight),
					   entryY, entry,
					   FontHolder.menuFont,
					   TextUtils.fontMetrics,
					   -1, -256, (byte) 2);
                index++;
            }
        } else {
            int index = 0;
            for (CacheNode2 group
                     = ((CacheNode2)
                        OptionMenu.groupList.first(-260013722));
                 null != group;
                 group
                     = ((CacheNode2)
                        OptionMenu.groupList.next(-1510217240))) {
                // Groups are drawn top down, starting at openMenuY + 31.
                int entryY = index * (1518113259 * OptionMenu.cellSpacing)
                        + (31 + 2006302421 * ScriptOpcodes2.openMenuY);
                // A group whose pending count is 1 is drawn as a plain label of its first queued
                // entry; any other count goes through GroupRenderer.drawGroup.
                if (1
                    == group.pending * 1904579651) {
		    BitMask.drawLabel
			(mouseX, mouseY,
			 (-721971241
			  * ModelCache2.openMenuX),
			 (ScriptOpcodes2.openMenuY
			  * 2006302421),
			 (1392218829
			  * OptionMenu.menuWidth),
			 (-524874939 * EntityLocation.openMenuHeight),
			 entryY,
			 ((PackageEntry)
			  (group
			   .queue.head
			   .nextNode)),
			 FontHolder.menuFont,
			 TextUtils.fontMetrics, -1, -256, (byte) 2);
                } else
                    GroupRenderer.drawGroup
                            (mouseX, mouseY,
                             -721971241 * ModelCache2.openMenuX,
                             2006302421 * ScriptOpcodes2.openMenuY,
                             (OptionMenu.menuWidth
                              * 1392218829),
                             -524874939 * EntityLocation.openMenuHeight, entryY,
                             group,
                             FontHolder.menuFont,
                             TextUtils.fontMetrics, -1, -256, (byte) 79);
                index++;
            }
            // The submenu reuses the main menu's layout, with a title at +3/+14 and rows from +31,
            // but positioned at the submenu coordinates.
            if (OptionMenu.activeTarget != null) {
                ItemLookup.drawPanel
                        (worldRenderer,
                         -1732041205 * OptionMenu.submenuX,
                         597047719 * SettingsView.submenuY,
                         -1417185013 * ClientScriptOps.submenuWidth,
                         555924119 * TransformedEntity.submenuHeight,
                         color, -16777216, 3213810);
                FontHolder.menuFont.drawString
                        (OptionMenu.activeTarget.key,
                         -1732041205 * OptionMenu.submenuX + 3,
                         597047719 * SettingsView.submenuY + 14, color, -1,
                         1139830351);
                int subIndex = 0;
		for (PackageEntry entry
			 = ((PackageEntry)
			    (OptionMenu.activeTarget
			     .queue.first(-260013722)));
		     null != entry;
		     entry
			 = ((PackageEntry)
			    (OptionMenu.activeTarget
			     .queue.next(-984933017)))) {
		    int entryY = (subIndex * (1518113259 * OptionMenu.cellSpacing)
				  + (31 + 597047719 * SettingsView.submenuY));
		    BitMask.drawLabel
			(mouseX, mouseY,
			 (-1732041205
			  * OptionMenu.submenuX),
			 (597047719
			  * SettingsView.submenuY),
			 (-1417185013 * ClientScriptOps.submenuWidth),
			 (555924119
			  * TransformedEntity.submenuHeight),
			 entryY, entry,
			 FontHolder.menuFont,
			 TextUtils.fontMetrics, -1, -256, (byte) 2);
		    subIndex++;
		}
            }
        }
    }

    public static int getCycle(int i) {
	return LoaderState.cycleCount * -1110187621;
    }

    public static void logMessage(String message, byte i) {
	// The log arrays are set up on first use through ObjectDefinition5.initGlobals.
	if (null == DebugLog.lines)
	    ObjectDefinition5.initGlobals((short) -18429);
	client.calendar.setTime
	    (new Date(TimeSource.monotonicMillisWith(2077222398)));
	int hour = client.calendar.get(11);
	int minute = client.calendar.get(12);
	int second = client.calendar.get(13);
	// Each field is zero-padded to two digits, e.g. 9, 5, 3 gives 09:05:03.
	String time
	    = (Integer.toString(hour / 10) + hour % 10 + ":"
	       + minute / 10 + minute % 10 + ":"
	       + second / 10 + second % 10);
	String[] messageLines = StringSplitter.split(message, '\n', (byte) -30);
	// Each newline-separated part of the message becomes its own entry.
	for (int line = 0; line < messageLines.length; line++) {
	    // Existing lines shift down one slot so the newest is always at index 0. When the log is
	    // full, the shift overwrites the last slot, which drops the oldest line.
	    for (int j
		     = DebugLog.lineCount * -1268013691;
		 j > 0; j--)
		DebugLog.lines[j]
		    = DebugLog.lines[j - 1];
	    DebugLog.lines[0]
		= time + ": " + messageLines[line];
	    if (null != SceneHelper.outputStream)
		try {
		    SceneHelper.outputStream.write
			((TextEncoder.encode
			  ((DebugLog.lines[0] + "\n"),
			   (byte) 1)));
		} catch (IOException ioexception) {
		    }
	    // lineCount grows only while it is below lines.length - 1, which keeps the shift above in
	    // bounds; scrollOffset shrinks only while it is positive.
	    if ((-1268013691 * DebugLog.lineCount
		 < DebugLog.lines.length - 1)) {
		DebugLog.lineCount += 566266701;
		if (-184905341 * DebugLog.scrollOffset > 0)
		    DebugLog.scrollOffset -= 2079980245;
	    }
	}
    }
}
