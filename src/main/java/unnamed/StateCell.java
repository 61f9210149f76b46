/*
 * Holds a small mutable cell whose orientation starts at START, alongside static client-script
 * handlers that read int arguments from a ClientScriptState stack and push int results back. Each
 * handler rethrows any RuntimeException through ErrorReporter.wrapError, tagged with its name.
 */
package unnamed;

public class StateCell {
	int index;

	int value;

	boolean flag;

	int mark;

	Orientation state;

	StateCell() {
		try {
			// Only the orientation is set here; the numeric fields stay zero and the flag false.
			this.state = Orientation.START;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "w.<init>(" + ')');
		}
	}

	static final void pushQueueSize(ClientScriptState script, short guard) {
		try {
			// A null clanChannel fails with a NullPointerException, which is then wrapped.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -1622829445 * script.clanChannel.size;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "w.aah(" + ')');
		}
	}

	static final void pushPlayerField(ClientScriptState script, byte guard) {
		try {
			// The slot indexes client.customizations directly, so an out-of-range slot or an empty
			// entry fails through wrapError.
			int slot = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 360817713 * client.customizations[slot].angle;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "w.abm(" + ')');
		}
	}

	static final void invokeRecord(ClientScriptState script, int guard) {
		try {
			int componentId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of the component id select the sceneItems group, while findBlock
			// resolves the full id.
			Phase.setFormattedText(ComponentLoader.findBlock(componentId, (short)-10488), PendingMessage.sceneItems[componentId >> 16], script, -117775714);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "w.oo(" + ')');
		}
	}

	static final void checkPmMatch(ClientScriptState script, int guard) {
		try {
			// Drops two entries in one step and reads them in place: the lower one is the key, the
			// upper one the expected height.
			script.intStackSize -= 402182018;
			int key = script.intStack[script.intStackSize * -40654783];
			int expected = script.intStack[1 + -40654783 * script.intStackSize];
			SizedBox box = (SizedBox)client.pmTable.get(key);
			// Pushes 1 only when pmTable holds the key and its scaled height equals the expected
			// value; a missing entry counts as a mismatch. Two values are popped and one pushed.
			if (null != box && expected == 1960427217 * box.height) {
				script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1;
			} else {
				script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "w.tk(" + ')');
		}
	}
}
