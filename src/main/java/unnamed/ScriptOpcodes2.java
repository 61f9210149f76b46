/*
 * Holds script opcode handlers that read and write a ClientScriptState's int stack, one of which
 * pushes window focus and one of which replaces an id with a count. It also has two helpers: an
 * ASCII letter-or-digit test, and a pass that resets every MapSquare reachable from a
 * three-dimensional tile grid.
 */
package unnamed;

public class ScriptOpcodes2 {
	public static final int VALUE_15 = 15;
	public static final int VALUE_20 = 20;
	public static final int VALUE_2 = 2;
	public static final int VALUE_4 = 4;
	public static final int VALUE_6 = 6;
	public static final int VALUE_25 = 25;
	public static final int VALUE_22 = 22;
	public static final int VALUE_19 = 19;
	public static final int VALUE_8 = 8;
	public static final int VALUE_5 = 5;
	public static final int VALUE_24 = 24;
	public static final int VALUE_26 = 26;
	public static final int VALUE_1 = 1;
	public static final int VALUE_13 = 13;
	public static final int VALUE_9 = 9;
	public static final int VALUE_21 = 21;
	public static final int VALUE_29 = 29;
	public static final int VALUE_23 = 23;
	public static final int VALUE_10 = 10;
	public static final int VALUE_14 = 14;
	public static final int VALUE_7 = 7;
	public static final int VALUE_17 = 17;
	public static final int VALUE_16 = 16;
	public static final int VALUE_3 = 3;
	public static final int VALUE_27 = 27;
	public static final int VALUE_11 = 11;

	static int openMenuY;

	/**
	 * Always throws an Error. The catch handles only RuntimeException, so the Error propagates
	 * unwrapped.
	 */
	ScriptOpcodes2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ni.<init>(").append(')').toString());
		}
	}

	/**
	 * Lowers the stack pointer and reads three adjacent slots: a packed component id and two
	 * values. The id's high half selects the sceneItems entry and its low 16 bits go to
	 * WidgetOps.apply, so 0x00020007 gives entry 2 and low part 7. The unsigned shift turns a
	 * negative id into a large index rather than a negative one, such as 65535 for -1.
	 */
	static final void opcodeCopyArgs(ClientScriptState state, byte unused) {
		try {
			state.intStackSize -= 603273027;
			int componentId = state.intStack[state.intStackSize * -40654783];
			int var6 = state.intStack[state.intStackSize * -40654783 + 1];
			int var7 = state.intStack[state.intStackSize * -40654783 + 2];
			ComponentLoader.findBlock(componentId, (short) -26939);
			WidgetOps.apply(PendingMessage.sceneItems[componentId >>> 16], componentId & 65535, var6, var7, state.useSecondary, state, -945392287);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ni.bq(").append(')').toString());
		}
	}

	/**
	 * Pops the id and pushes its count into the same slot, so the stack depth is unchanged.
	 */
	static final void opcodeGetValue(ClientScriptState state, short unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ResourceEntry.countMissingSlots(id, false, (byte) -78);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ni.wm(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 when LocDefinition.windowFocused is set and 0 otherwise, without popping anything.
	 */
	static final void opcodePushBool(ClientScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LocDefinition.windowFocused ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ni.wl(").append(')').toString());
		}
	}

	/**
	 * Tests ASCII ranges only: '7', 'Q' and 'q' pass, while '_', ' ' and accented letters such as
	 * 'é' fail.
	 */
	public static boolean isAlphanumeric(char c, int unused) {
		try {
			return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ni.z(").append(')').toString());
		}
	}

	/**
	 * Visits every non-null tile in every row of every layer. Each row's own length is read, so
	 * rows of different lengths are handled. A null layer or row throws, and the exception is
	 * wrapped below.
	 */
	static void clearTextureRefs(Tile2[][][] tiles, int unused) {
		try {
			for (int d = 0; d < tiles.length; ++d) {
				Tile2[][] layer = tiles[d];
				for (int x = 0; x < layer.length; ++x) {
					for (int y = 0; y < layer[x].length; ++y) {
						Tile2 tile = layer[x][y];
						if (tile != null) {
							// Each of the five wall and decoration slots is reset only when it
							// holds a MapSquare; other types and nulls are skipped.
							if (tile.primaryWall instanceof MapSquare) {
								((MapSquare) tile.primaryWall).reset(-959162310);
							}

							if (tile.secondaryWall instanceof MapSquare) {
								((MapSquare) tile.secondaryWall).reset(686590270);
							}

							if (tile.primaryDecoration instanceof MapSquare) {
								((MapSquare) tile.primaryDecoration).reset(-297654371);
							}

							if (tile.secondaryDecoration instanceof MapSquare) {
								((MapSquare) tile.secondaryDecoration).reset(752247230);
							}

							if (tile.groundDecoration instanceof MapSquare) {
								((MapSquare) tile.groundDecoration).reset(-594688133);
							}

							// Walks the tile's linked entity list to its end and resets each
							// target that is a MapSquare.
							for (Pool obj = tile.entities; obj != null; obj = obj.next) {
								BoundedTarget target = obj.target;
								if (target instanceof MapSquare) {
									((MapSquare) target).reset(-226056599);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ni.e(").append(')').toString());
		}
	}

}
