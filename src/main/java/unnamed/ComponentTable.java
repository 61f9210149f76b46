/*
 * Keeps an array of ObjectDefinition entries that are looked up by a packed int: the high 16 bits
 * must match those of the first entry's scaled id, and the low 16 bits give the array index. Any
 * of the writable getters copies the array once, and from then on the view getters return that
 * copy in place of the original. The static helpers run interpreter operations on a
 * ClientScriptState, write a bitmask of Indexed2 items into a PacketBuffer, draw the open option
 * menu and its submenu, and add timestamped lines to the debug log.
 */
package unnamed;

import java.util.Calendar;
import java.util.Iterator;

public class ComponentTable {

	
	/**
	 * Original array. components[0] supplies the high bits that every lookup is checked against,
	 * so lookups on an empty array throw.
	 */
	public ObjectDefinition[] components;
	/**
	 * Null until a writable getter runs. After that it is an array copy that holds the same
	 * ObjectDefinition references, and the view getters return it instead of components.
	 */
	ObjectDefinition[] cachedComponents;
	public boolean shared;

	
	/**
	 * The unsigned shift compares only the high halves, so the sign of wrapped does not matter.
	 * For example, wrapped 0x00050003 with a matching high half 5 returns components[3]. A
	 * mismatch throws IllegalArgumentException, and an index past the end throws on the array
	 * access; ErrorReporter wraps both.
	 */
	public ObjectDefinition getComponentChecked(int wrapped, byte unused) {
		try {
			if (-612115075 * this.components[0].id >>> 16 != wrapped >>> 16) {
				throw new IllegalArgumentException();
			}
			return this.components[wrapped & 0xffff];
			
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.a(" + ')');
		}
	}
	
	
	/**
	 * Does the same check and lookup as getComponentChecked, but without wrapping, so exceptions
	 * reach the caller unchanged. It always reads the original array, never cachedComponents.
	 */
	public ObjectDefinition getComponent(int wrapped) {
		if (-612115075 * components[0].id >>> 16 != wrapped >>> 16)
			throw new IllegalArgumentException();
		return components[wrapped & 0xffff];
	}

	
	/**
	 * The first call copies components. Later calls return that same copy, so edits made through
	 * it persist and show up in getComponentsView and peekComponents. Writes to components made
	 * after the copy exists are not seen.
	 */
	public ObjectDefinition[] getWritableComponents(int i) {
		try {
			if (cachedComponents == null) {
				cachedComponents = new ObjectDefinition[components.length];
				System.arraycopy(components, 0, cachedComponents, 0, components.length);
			}
			return cachedComponents;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.e(" + ')');
		}
	}

	
	/**
	 * Stores the given array reference as it is, without copying it.
	 */
	ComponentTable(boolean _shared, ObjectDefinition[] _components) {
		try {
			components = _components;
			shared = _shared;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.<init>(" + ')');
		}
	}

	
	/**
	 * Returns the writable copy once one exists, and otherwise the original array.
	 */
	public ObjectDefinition[] getComponentsView() {
		return null == cachedComponents ? components : cachedComponents;
	}

	
	public ObjectDefinition[] peekComponents(int i) {
		try {
			return null == cachedComponents ? components : cachedComponents;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.p(" + ')');
		}
	}

	
	/**
	 * Behaves the same as getWritableComponents and shares the same single copy.
	 */
	public ObjectDefinition[] ensureWritableComponents() {
		if (cachedComponents == null) {
			cachedComponents = new ObjectDefinition[components.length];
			System.arraycopy(components, 0, cachedComponents, 0, components.length);
		}
		return cachedComponents;
	}
	
	/**
	 * Also creates or returns the single shared copy, so all three writable getters hand out the
	 * same array.
	 */
	public ObjectDefinition[] getOrCreateWritable() {
		if (cachedComponents == null) {
			cachedComponents = new ObjectDefinition[components.length];
			System.arraycopy(components, 0, cachedComponents, 0, components.length);
		}
		return cachedComponents;
	}

	
	/**
	 * Passes the chosen frame's definition and table, together with the state, to
	 * Dispatcher.dispatch.
	 */
	static final void dispatchScript(ClientScriptState state,
			int unused) {
		try {
			// The alternate frame is used only while state.useSecondary is set.
			ScriptFrame ScriptFrame3 = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			Dispatcher.dispatch(ScriptFrame3.definition, ScriptFrame3.table, state,
					1093408443);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.ne(" + ')');
		}
	}

	
	/**
	 * The subtract and the add of the same step cancel out, so the looked-up value lands in the
	 * slot the key was read from and the stack size ends where it began.
	 */
	static final void pushTagValue(ClientScriptState state, int unused)
	{
		try {
			int key = state.intStack[(state.intStackSize -= 201091009)
					* -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1]
					= (TransformedEntity.fallbackSprite
							.lookup(key, -2080457933).getValue(1869369926));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.zh(" + ')');
		}
	}

	
	/**
	 * Writes the byte count as a smart int, then a bit per item: index k sets bit k&7 of byte k/8.
	 * For example, indices 3 and 9 give byte 0 = 0x08 and byte 1 = 0x02. Each index must fall
	 * below bcount*8, and each item must be an Indexed2 or the cast throws.
	 */
	public static void writeBitmask(Iterable iterable,
			PacketBuffer buffer, byte unused) {
		try {
			int bcount = MovementFlags
					.requiredByteCount(iterable, 588429680);
			buffer.writeSmartInt(bcount, (byte) 1);
			// With a count of zero, only the count is written and the offset does not move.
			if (0 == bcount)
				return;
			for (int m = 0; m < bcount; m++) {
				// These bytes are cleared first because the bits are ORed in, and the buffer may
				// still hold earlier data at these positions.
				buffer.data[m + -1980757211 * buffer.offset] = 0;
			}
			Iterator iterator = iterable.iterator();
			while (iterator.hasNext()) {
				Indexed2 maskeable = (Indexed2) iterator.next();
				int k = maskeable.getIndex();
				int j = k / 8;
				buffer.data[-1980757211 * buffer.offset + j] |= 1 << (k & 0x7);
			}
			// The offset moves only after all bits are set, so each bit write above is relative to
			// the unmoved start.
			buffer.offset += 850991277 * bcount;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.a(" + ')');
		}
	}

	
	/**
	 * Draws the menu panel and a localized header at +3, +14 from its corner. It then draws the
	 * rows either as a flat list or, in altMode, as grouped entries with an optional submenu.
	 */
	static void drawInterface(CanvasRenderer GroundMesh,
			byte unused) {
		try {
			int c = -10660793;
			OptionMenu.drawFramedPanel(GroundMesh,
					-721971241 * ModelCache2.openMenuX, 2006302421 * ScriptOpcodes2.openMenuY,
					1392218829 * OptionMenu.menuWidth,
					-524874939 * EntityLocation.openMenuHeight, c, -16777216,
					231852098);
			OverlayType.fileStore.drawPlainTextLeft(LanguageTable.locale
					.getString(
							client.language, 1519829578),
					ModelCache2.openMenuX * -721971241 + 3,
					ScriptOpcodes2.openMenuY * 2006302421 + 14, c, -1, 1139830351);
			// These values are computed once and passed unchanged to every row draw below.
			int left = ConfigDefinition.overlayCache
					.getOffset(-337624732);
			int top = ConfigDefinition.overlayCache.getSlot(
					12730089);
			if (!OptionMenu.altMode) {
				int index = 0;
				// Rows run bottom-up: the first entry taken goes in the last row. With three
				// entries and spacing s, the first lands at menuY + 31 + 2s and the third at menuY
				// + 31.
				for (PackageEntry property = (PackageEntry) OptionMenu.entries
						.takeNextNode((short) -10081); property != null; property = (PackageEntry) OptionMenu.entries
								.pollCursor((byte) -101)) {
					int y = (ScriptOpcodes2.openMenuY * 2006302421 + 31 + (OptionMenu.cellSpacing
							* 1518113259 * (1319378955 * OptionMenu.entryCount - 1 - index)));
					BitMask.drawLabel(left, top,
							-721971241 * ModelCache2.openMenuX,
							2006302421 * ScriptOpcodes2.openMenuY,
							1392218829 * OptionMenu.menuWidth,
							-524874939 * EntityLocation.openMenuHeight, y,
							property, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
					index++;
				}
			} else {
				int index = 0;
				// In altMode, rows run top-down, with row i at menuY + 31 + i*s.
				for (CacheNode2 itemPage = (CacheNode2) OptionMenu.activeList
						.first(-260013722); itemPage != null; itemPage = (CacheNode2) OptionMenu.activeList
								.next(-1510217240)) {
					int y = 31 + 2006302421 * ScriptOpcodes2.openMenuY
							+ index * (OptionMenu.cellSpacing * 1518113259);
					// A group whose scaled pending equals 1 is drawn as a plain label for the
					// first node after its queue sentinel. Any other group is drawn by
					// drawHoverHighlight.
					if (1 == 1904579651 * itemPage.pending) {
						BitMask.drawLabel(left,
								top,
								-721971241 * ModelCache2.openMenuX,
								ScriptOpcodes2.openMenuY * 2006302421,
								1392218829 * OptionMenu.menuWidth,
								EntityLocation.openMenuHeight * -524874939, y,
								(PackageEntry) ((LinkedNode) itemPage.queue
										.sentinel).next, OverlayType.fileStore,
										ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
					} else
						SpriteLoader.drawHoverHighlight(left, top,
								-721971241 * ModelCache2.openMenuX,
								2006302421 * ScriptOpcodes2.openMenuY,
								OptionMenu.menuWidth * 1392218829,
								-524874939 * EntityLocation.openMenuHeight, y,
								itemPage, OverlayType.fileStore,
								ModelSetLoader.loadedSettings, -1, -256, (byte) 79);
					index++;
				}
				// The submenu is drawn after the main menu, using its own bounds, a header from
				// the target's key, and top-down rows.
				if (OptionMenu.activeTarget != null) {
					OptionMenu.drawFramedPanel(GroundMesh,
							OptionMenu.submenuX * -1732041205,
							SettingsView.submenuY * 597047719,
							-1417185013 * ClientScriptOps.submenuWidth,
							555924119 * TransformedEntity.submenuHeight, c,
							-16777216, 3213810);
					OverlayType.fileStore.drawPlainTextLeft(
							OptionMenu.activeTarget.key,
							OptionMenu.submenuX * -1732041205 + 3,
							SettingsView.submenuY * 597047719 + 14, c, -1,
							1139830351);
					index = 0;
					for (PackageEntry entry = (PackageEntry) OptionMenu.activeTarget.queue
							.first(-260013722); entry != null; entry = (PackageEntry) OptionMenu.activeTarget.queue
									.next(-984933017)) {
						int y = SettingsView.submenuY * 597047719
								+ 31
								+ index
								* (1518113259 * OptionMenu.cellSpacing);
						BitMask.drawLabel(left, top,
								OptionMenu.submenuX * -1732041205,
								SettingsView.submenuY * 597047719,
								-1417185013 * ClientScriptOps.submenuWidth,
								TransformedEntity.submenuHeight * 555924119, y,
								entry, OverlayType.fileStore,
								ModelSetLoader.loadedSettings, -1, -256, (byte) 2);
						index++;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.aa(" + ')');
		}
	}

	
	public static int getStoredCount(int i) {
		try {
			return -1110187621 * LoaderState.cycleCount;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.b(" + ')');
		}
	}

	
	/**
	 * Builds the console lines if they are missing, stamps the text with the time as HH:MM:SS, and
	 * adds each newline-split part at index 0. Each part is also written to outputStream when that
	 * stream is set.
	 */
	public static void logLine(String text, byte unused) {
		try {
			if (null == DebugLog.lines)
				ObjectDefinition5.initConsole((short) -18429);
			// This uses the shared client.calendar, so it replaces any time an earlier caller set
			// there, such as UiUtil.setCalendarTime.
			client.calendar.setTime(new java.util.Date(
					TimeSource.monotonicMillisWith(2077222398)));
			int hours = client.calendar.get(Calendar.HOUR_OF_DAY);
			int minutes = client.calendar.get(Calendar.MINUTE);
			int seconds = client.calendar.get(Calendar.SECOND);
			// Tens and units are written separately to pad to two digits, so 9:05:07 becomes
			// "09:05:07".
			String date = ("" + hours / 10 + hours % 10 + ":" + minutes / 10
					+ minutes % 10 + ":" + seconds / 10 + seconds % 10);
			String[] lines = StringSplitter.split(text, '\n', (byte) -30);
			for (int i = 0; i < lines.length; i++) {
				// Shifts older lines one slot down. The line at the current count is overwritten,
				// so once the count stops growing the oldest kept line is dropped.
				for (int j = -1268013691 * DebugLog.lineCount; j > 0; j--)
					DebugLog.lines[j] = DebugLog.lines[j - 1];
				DebugLog.lines[0] = date + ": " + lines[i];
				if (null != SceneHelper.outputStream) {
					// An IOException is ignored, so a failed file write does not stop the
					// in-memory log.
					try {
						SceneHelper.outputStream.write((ViewHandler
								.toCp1252Bytes(DebugLog.lines[0] + "\n",
										(byte) 1)));
					} catch (java.io.IOException ioException) {
					}
				}
				// The count changes only while its scaled value is below lines.length - 1;
				// scrollOffset is adjusted only while its scaled value is above zero.
				if (-1268013691 * DebugLog.lineCount < DebugLog.lines.length - 1) {
					DebugLog.lineCount += 566266701;
					if (-184905341 * DebugLog.scrollOffset > 0)
						DebugLog.scrollOffset -= 2079980245;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ga.t(" + ')');
		}
	}

}
