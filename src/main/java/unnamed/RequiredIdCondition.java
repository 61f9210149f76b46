/*
 * Tests that every id in requiredIds is accepted by limits.matchesCode, and carries several
 * unrelated script and rendering helpers. The three interface methods share one loop: return false
 * on the first rejected id, true otherwise, so an empty array always passes and a null array
 * throws. The context, entries and count arguments are not read. The helpers pop operands from a
 * ClientScriptState, set component coordinates, encode bytes, push an item flag or a count, and
 * mark rectangles that overlap a given area as dirty.
 */
package unnamed;

import java.awt.Rectangle;

public class RequiredIdCondition implements IdMatchPredicate {

	int[] requiredIds;

	public static CompressionUtil compressionUtil;

	@Override
	public boolean matchesAllIds(PacketSource context, ValueReader[] entries, int count, TestSlot limits) {
		int[] ids = this.requiredIds;

		// The first id that limits rejects ends the test with false; all later ids go unchecked.
		for (int index = 0; index < ids.length; ++index) {
			int id = ids[index];
			if (!limits.matchesCode(id, (short) -4009)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean matchesIdsLimited(PacketSource context, ValueReader[] entries, int count, TestSlot limits, int unused) {
		int[] ids = this.requiredIds;

		for (int index = 0; index < ids.length; ++index) {
			// Same all-ids test as matchesAllIds.
			int id = ids[index];
			if (!limits.matchesCode(id, (short) -2172)) {
				return false;
			}
		}

		return true;
	}

	RequiredIdCondition(int[] requiredIds) {
		// The array is kept by reference, so later changes to it change what the condition
		// requires.
		this.requiredIds = requiredIds;
	}

	@Override
	public boolean matchesIds(PacketSource context, ValueReader[] entries, int count, TestSlot limits) {
		int[] ids = this.requiredIds;

		// Same all-ids test again; no id is skipped.
		for (int index = 0; index < ids.length; ++index) {
			int id = ids[index];
			if (!limits.matchesCode(id, (short) 2419)) {
				return false;
			}
		}

		return true;
	}

	static final void applyWidgetOpcode(ObjectDefinition component, ScriptOperand operand, ClientScriptState state, byte unused) {
		// Pops three ints, read from the lowest slot up as slot, x and y.
		state.intStackSize -= 603273027;
		int slot = state.intStack[-40654783 * state.intStackSize];
		short x = (short) state.intStack[state.intStackSize * -40654783 + 1];
		short y = (short) state.intStack[2 + -40654783 * state.intStackSize];
		// Only slots 0 to 4 are applied; slot 5 or -1 is silently ignored.
		if (slot >= 0 && slot < 5) {
			component.setCoords(slot, x, y, 1805114306);
			CachedArchive.markSoundSlot(component, (short) 492);
			// The command is sent only for a component whose childIndex is -1 and when the operand
			// is not suppressed.
			if (-1 == 741091239 * component.childIndex && !operand.suppressed) {
				SubNodeList.sendCommand(-612115075 * component.id, slot, (byte) -57);
			}

		}
	}

	public static String bytesToString(byte[] bytes, short unused) {
		// Encodes the whole array; a null array throws at bytes.length.
		return Opcode.encodeBase64(bytes, 0, bytes.length, 993889206);
	}

	static final void pushIsTypeOne(ClientScriptState state, byte unused) {
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The record must be an ItemComposition; pushes 1 only when stackable reads as exactly 1.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ItemComposition) FileCache.lookup.getRecord(id, -907758951)).stackable * 1380642131 == 1 ? 1 : 0;
	}

	static final void markOverlappingRectangles(int x, int y, int width, int height, int unused) {
		for (int index = 0; index < client.rectangleCount * -1881551401; ++index) {
			Rectangle rectangle = client.rectangles[index];
			// Strict comparisons mean rectangles that only share an edge are not marked: a
			// rectangle at x 0 with width 10 does not touch an area starting at x 10.
			if (rectangle.width + rectangle.x > x && rectangle.x < x + width && rectangle.y + rectangle.height > y && rectangle.y < height + y) {
				client.dirtyRegions[index] = true;
			}
		}
	}

	static final void pushSomeCount(ClientScriptState state, byte unused) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.countOption.getCount(2071216476);
	}
}
