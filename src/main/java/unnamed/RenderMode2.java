/*
 * Fixed set of RenderMode2 constants numbered 0 to 9, plus client script operations that push
 * values onto a ClientScriptState int or object stack. Each constant stores its number multiplied
 * by a constant in value, so value does not equal the raw number. The script helpers rethrow
 * runtime failures through ErrorReporter.wrapError.
 */
package unnamed;

public class RenderMode2 {

	public static final RenderMode2 STATE_6 = new RenderMode2(6);

	public static final RenderMode2 STATE_1 = new RenderMode2(1);

	public static final RenderMode2 STATE_2 = new RenderMode2(2);

	public static final RenderMode2 STATE_3 = new RenderMode2(3);

	public static final RenderMode2 STATE_9 = new RenderMode2(9);

	public static final RenderMode2 STATE_5 = new RenderMode2(5);

	public final int value;

	public static final RenderMode2 STATE_7 = new RenderMode2(7);

	static final RenderMode2 STATE_8 = new RenderMode2(8);

	static ArchiveEntry cacheHolder;

	public static final RenderMode2 STATE_4 = new RenderMode2(4);

	static final RenderMode2 STATE_0 = new RenderMode2(0);

	RenderMode2(int value) {
		try {
			this.value = value * -82065801;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qm.<init>(" + ')');
		}
	}

	static final void pushClientFlag(ClientScriptState state, byte unused) {
		try {
			// Pushes 1 when client.clientReady is set, otherwise 0.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.clientReady ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qm.wo(" + ')');
		}
	}

	static final void pushLocTileCoords(ClientScriptState state, short unused) {
		try {
			// Pops one packed coordinate; every path below pushes exactly two ints back.
			int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			AnimSequence model = Mode.getDefaultTheme((short) 7238);
			if (null != model) {
				// two 14-bit coordinates packed into one int
				if (model.dispatchDefault(packed >> 14 & 16383, packed & 16383, client.hitCoords, (byte) 105)) {
					// On success the pair pushed is hitCoords[1] then hitCoords[2]; packed 16398,
					// for example, dispatches with 1 and 14.
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.hitCoords[1];
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.hitCoords[2];
				} else {
					// A failed dispatch and a missing default theme both push -1 twice, so scripts
					// see the same result for either case.
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				}
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qm.ahc(" + ')');
		}
	}

	static final void pushItemName(ClientScriptState state, byte unused) {
		try {
			ObjectDefinition component = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -30808);
			// A null name is pushed as an empty string, so this method never puts null on the
			// object stack.
			if (null == component.name) {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			} else {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = component.name;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qm.tl(" + ')');
		}
	}

	public static void applyInterfaceState(int id, byte unused) {
		try {
			// Gets or creates the entry for 13 and this id and schedules it.
			ConfigException.getOrCreate(13, id).scheduleAfter((short) -18441);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qm.x(" + ')');
		}
	}
}
