/*
 * Defines 31 Kind constants, each storing an id and a variant multiplied by constants; the raw ids
 * cover 0 to 30 once each. values() and valuesCopy() return all of them in one fixed order that
 * differs from declaration order. The class also holds static client-script helpers that pop or
 * push the int stack or pass the active frame on, plus a quicksort over parallel string and int
 * arrays.
 */
package unnamed;

public class Kind {

	static final Kind KIND_ONE;
	static final Kind KIND_TWO;
	static final Kind KIND_THREE;
	static final Kind KIND_FOUR;
	static final Kind KIND_FIVE;
	static final Kind KIND_SIX;
	static final Kind KIND_SEVEN;
	static final Kind KIND_EIGHT;
	static final Kind KIND_NINE;
	static final Kind KIND_TEN;
	static final Kind KIND_ELEVEN;
	static final Kind KIND_TWELVE;
	static final Kind KIND_THIRTEEN;
	static final Kind KIND_FOURTEEN;
	static final Kind KIND_FIFTEEN;
	static final Kind KIND_SIXTEEN;
	static final Kind KIND_SEVENTEEN;
	static final Kind KIND_EIGHTEEN;
	static final Kind KIND_NINETEEN;
	static final Kind KIND_TWENTY;
	static final Kind KIND_TWENTY_ONE;
	static final Kind KIND_TWENTY_TWO;
	static final Kind KIND_TWENTY_THREE;
	static final Kind KIND_TWENTY_FOUR;
	static final Kind KIND_TWENTY_FIVE;
	static final Kind KIND_TWENTY_SIX;
	static final Kind KIND_TWENTY_SEVEN;
	static final Kind KIND_TWENTY_EIGHT;
	static final Kind KIND_TWENTY_NINE;
	static final Kind KIND_THIRTY;
	static final Kind KIND_THIRTY_ONE;
	/**
	 * Holds the constructor's id times 848459945, not the raw id.
	 */
	public final int id;
	int variant;

	static {
		KIND_ONE = new Kind(19, 15);
		KIND_TWO = new Kind(9, 1);
		KIND_THREE = new Kind(26, 2);
		KIND_FOUR = new Kind(14, 3);
		KIND_FIVE = new Kind(25, 53);
		KIND_SIX = new Kind(20, 17);
		KIND_SEVEN = new Kind(1, 0);
		KIND_EIGHT = new Kind(15, 42);
		KIND_NINE = new Kind(12, 50);
		KIND_TEN = new Kind(16, 13);
		KIND_ELEVEN = new Kind(27, 16);
		KIND_TWELVE = new Kind(3, 30);
		KIND_THIRTEEN = new Kind(2, 20);
		KIND_FOURTEEN = new Kind(11, 21);
		KIND_FIFTEEN = new Kind(7, 22);
		KIND_SIXTEEN = new Kind(28, 61);
		KIND_SEVENTEEN = new Kind(4, 31);
		KIND_EIGHTEEN = new Kind(5, 41);
		KIND_NINETEEN = new Kind(21, 33);
		KIND_TWENTY = new Kind(17, 40);
		KIND_TWENTY_ONE = new Kind(6, 11);
		KIND_TWENTY_TWO = new Kind(22, 10);
		KIND_TWENTY_THREE = new Kind(8, 43);
		KIND_TWENTY_FOUR = new Kind(23, 32);
		KIND_TWENTY_FIVE = new Kind(0, 51);
		KIND_TWENTY_SIX = new Kind(18, 52);
		KIND_TWENTY_SEVEN = new Kind(13, 12);
		KIND_TWENTY_EIGHT = new Kind(24, 60);
		KIND_TWENTY_NINE = new Kind(10, 14);
		KIND_THIRTY = new Kind(29, 70);
		KIND_THIRTY_ONE = new Kind(30, 255);
	}

	Kind(int id, int variant) {
		try {
			this.id = id * 848459945;
			this.variant = -1966084689 * variant;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abm.<init>(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so callers can change it without touching the constants.
	 */
	static Kind[] values() {
		return new Kind[] { KIND_THIRTY_ONE, KIND_TWO, KIND_FOUR, KIND_NINETEEN, KIND_TWENTY_FOUR, KIND_SEVENTEEN,
				KIND_EIGHT, KIND_SEVEN, KIND_THIRTY, KIND_THIRTEEN, KIND_FOURTEEN, KIND_NINE, KIND_TWENTY_NINE,
				KIND_ELEVEN, KIND_SIX, KIND_TWENTY_FIVE, KIND_TWENTY_SEVEN, KIND_TWENTY_TWO, KIND_TWELVE, KIND_TWENTY,
				KIND_FIVE, KIND_TWENTY_THREE, KIND_FIFTEEN, KIND_SIXTEEN, KIND_TEN, KIND_THREE, KIND_ONE,
				KIND_EIGHTEEN, KIND_TWENTY_ONE, KIND_TWENTY_EIGHT, KIND_TWENTY_SIX };
	}

	/**
	 * Pops one int: the encoded stack size is lowered first, and the decoded new size is the slot
	 * read. The upper 16 bits of the popped value index sceneItems, while the whole value goes to
	 * findBlock.
	 */
	static final void handleIntOp(ClientScriptState ctx, byte dummy) {
		try {
			int packedIndex = ctx.intStack[(ctx.intStackSize -= 201091009)
					* -40654783];
			ValueResolver.setFlagFromStack(
					ComponentLoader.findBlock(packedIndex, (short) -29495),
					PendingMessage.sceneItems[packedIndex >> 16], ctx, (byte) 127);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abm.ce(" + ')');
		}
	}

	/**
	 * Sorts keys[lo..hi] inclusive by String.compareTo and swaps values in step, so each int stays
	 * with its key. The middle element is the pivot; it is parked at hi while partitioning, then
	 * swapped to pivotIndex, the slot after the last element moved left.
	 */
	static void sortStrings(String[] keys, int[] values, int lo, int hi, byte dummy) {
		try {
			if (lo < hi) {
				int mid = (lo + hi) / 2;
				int pivotIndex = lo;
				String pivotKeyStr = keys[mid];

				keys[mid] = keys[hi];
				keys[hi] = pivotKeyStr;

				int pivotId = values[mid];

				values[mid] = values[hi];
				values[hi] = pivotId;

				for (int i = lo; i < hi; ++i) {
					// Ties alternate sides: at even i only keys strictly below the pivot move
					// left, at odd i equal keys move too (< 1). A null pivot moves every element
					// left, and a null key with a non-null pivot stays right.
					if (pivotKeyStr == null || null != keys[i] && keys[i].compareTo(pivotKeyStr) < (i & 1)) {
						String tmpKey = keys[i];

						keys[i] = keys[pivotIndex];
						keys[pivotIndex] = tmpKey;

						int tmpVal = values[i];

						values[i] = values[pivotIndex];
						values[pivotIndex++] = tmpVal;
					}
				}

				keys[hi] = keys[pivotIndex];
				keys[pivotIndex] = pivotKeyStr;

				values[hi] = values[pivotIndex];
				values[pivotIndex] = pivotId;

				// The pivot's slot is final, so both sides recurse without it; ranges of one or no
				// element stop at lo < hi.
				sortStrings(keys, values, lo, pivotIndex - 1, (byte) -16);
				sortStrings(keys, values, pivotIndex + 1, hi, (byte) -4);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abm.o(" + ')');
		}
	}

	/**
	 * Pushes 1 or 0: the encoded size is raised first, so the decoded size minus one is the new
	 * top slot.
	 */
	static final void pushBoolean(ClientScriptState ctx, byte dummy) {
		try {
			ctx.intStack[(ctx.intStackSize += 201091009)
					* -40654783 - 1] = ConfigRegistry.current.hudSettings.isEnabled((short) 16384) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abm.aue(" + ')');
		}
	}

	static Kind[] valuesCopy() {
		return new Kind[] { KIND_THIRTY_ONE, KIND_TWO, KIND_FOUR, KIND_NINETEEN, KIND_TWENTY_FOUR, KIND_SEVENTEEN,
				KIND_EIGHT, KIND_SEVEN, KIND_THIRTY, KIND_THIRTEEN, KIND_FOURTEEN, KIND_NINE, KIND_TWENTY_NINE,
				KIND_ELEVEN, KIND_SIX, KIND_TWENTY_FIVE, KIND_TWENTY_SEVEN, KIND_TWENTY_TWO, KIND_TWELVE, KIND_TWENTY,
				KIND_FIVE, KIND_TWENTY_THREE, KIND_FIFTEEN, KIND_SIXTEEN, KIND_TEN, KIND_THREE, KIND_ONE,
				KIND_EIGHTEEN, KIND_TWENTY_ONE, KIND_TWENTY_EIGHT, KIND_TWENTY_SIX };
	}

	static final void applyScene(ClientScriptState ctx, byte dummy) {
		try {
			// The frame is picked by useSecondary, and its definition and table are handed on.
			ScriptFrame sf = ctx.useSecondary ? ctx.secondaryFrame : ctx.primaryFrame;

			ExperienceCounter.clearReference(sf.definition,
					sf.table, ctx, 2022236940);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abm.jp(" + ')');
		}
	}
}
