/*
 * Matches a TestSlot against a fixed set of ids, and holds static script handlers that pop and
 * push ints on a ClientScriptState or mark screen rectangles. The three IdMatchPredicate checks
 * behave the same: true only when matchesCode accepts every id.
 */
package unnamed;

import java.awt.Rectangle;

public class ScriptHandlers implements IdMatchPredicate {

	/**
	 * Stored by reference from the constructor, so later changes to the caller's array change what
	 * is matched.
	 */
	final int[] ids;

	public static LruCache sharedHolder;

	/**
	 * Packet source, readers and index are not read; an empty ids array yields true.
	 */
	@Override
	public boolean matchesAllIds(PacketSource packetSource, ValueReader[] valueReaders, int index, TestSlot testSlot) {
		int[] ids = this.ids;

		int i;
		for (i = 0; i < ids.length; ++i) {
			int id = ids[i];
			if (!testSlot.matchesCode(id, (short)-4009)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean matchesIdsLimited(PacketSource packetSource, ValueReader[] valueReaders, int index, TestSlot testSlot, int unused) {
		try {
			int[] ids = this.ids;

			for (int i = 0; i < ids.length; ++i) {
				int id = ids[i];
				if (!testSlot.matchesCode(id, (short)-2172)) {
					return false;
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.p(" + ')');
		}
	}

	ScriptHandlers(int[] ids) {
		try {
			this.ids = ids;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.<init>(" + ')');
		}
	}

	@Override
	public boolean matchesIds(PacketSource packetSource, ValueReader[] valueReaders, int index, TestSlot testSlot) {
		int[] ids = this.ids;

		int i;
		for (i = 0; i < ids.length; ++i) {
			int id = ids[i];
			if (!testSlot.matchesCode(id, (short)2419)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Pops three ints at once: the lowest is the slot, the next two go to setRecolor. A slot
	 * outside 0 to 4 does nothing, but the three entries are still consumed. The command is sent
	 * only when the childIndex test gives -1 and the table is not shared.
	 */
	static final void applyMoveTarget(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte unused) {
		try {
			state.intStackSize -= 603273027;
			int slot = state.intStack[-40654783 * state.intStackSize];
			short first = (short)state.intStack[state.intStackSize * -40654783 + 1];
			short second = (short)state.intStack[2 + -40654783 * state.intStackSize];
			if (slot >= 0 && slot < 5) {
				definition.setRecolor(slot, first, second, 1805114306);
				CachedArchive.markSoundSlot(definition, (short) 492);
				if (-1 == definition.childIndex * 741091239 && !table.shared) {
					SubNodeList.sendCommand(definition.id * -612115075, slot, (byte)-57);
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.gd(" + ')');
		}
	}

	/**
	 * Passes the whole array, offset 0 to bytes.length, to encodeBase64; a null array fails on
	 * bytes.length and is wrapped.
	 */
	public static String bytesToString(byte[] bytes, short unused) {
		try {
			return ScreenMode2.encodeBase64(bytes, 0, bytes.length, 993889206);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.e(" + ')');
		}
	}

	static final void pushPlayerActive(ClientScriptState state, byte unused) {
		try {
			// Pops an id and pushes 1 when the record's stackable check equals 1, else 0, so the
			// stack depth ends unchanged; a null record fails when stackable is read.
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ItemComposition item = (ItemComposition)FileCache.lookup.getRecord(id, -907758951);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = item.stackable * 1380642131 == 1 ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.adx(" + ')');
		}
	}

	static final void markOverlappingRects(int x, int y, int width, int height, int unused) {
		try {
			for (int i = 0; i < -1881551401 * client.rectangleCount; ++i) {
				Rectangle rectangle = client.rectangles[i];
				// Strict comparisons mean a rectangle that only touches the region's edge is not
				// marked, e.g. x 0, width 10 against x = 10 gives 10 > 10, false.
				if (rectangle.width + rectangle.x > x && rectangle.x < x + width && rectangle.y + rectangle.height > y && rectangle.y < y + height) {
					client.dirtyRegions[i] = true;
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.jv(" + ')');
		}
	}

	static final void pushCurrentSettingValue(ClientScriptState state, byte unused) {
		try {
			int id = ConfigRegistry.current.currentOption.getValue(2071216476);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = id;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "us.aqn(" + ')');
		}
	}
}
