/*
 * Groups static handlers for client script operations. Each reads or writes the int and object
 * stacks of a ClientScriptState and passes the values on to other parts of the client. Each push
 * adds a scaled step to a stack size before indexing, and each pop subtracts one or more steps
 * first. The class cannot be instantiated.
 */
package unnamed;

public class ScriptOps {
	/**
	 * Construction always fails. The thrown Error is not a RuntimeException, so it passes the
	 * catch and leaves unwrapped.
	 */
	ScriptOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ak.<init>(" + ')');
		}
	}
	static final short OPCODE_30 = (short) 30;
	static final short OPCODE_3 = (short) 3;
	static final short OPCODE_4 = (short) 4;
	static final short OPCODE_5 = (short) 5;
	static final short OPCODE_6 = (short) 6;
	static final short OPCODE_51 = (short) 51;
	static final short OPCODE_9 = (short) 9;
	static final short OPCODE_10 = (short) 10;
	static final short OPCODE_21 = (short) 21;
	static final short OPCODE_12 = (short) 12;
	static final short OPCODE_13 = (short) 13;
	static final short OPCODE_1003 = (short) 1003;
	static final short OPCODE_1008 = (short) 1008;
	static final short OPCODE_11 = (short) 11;
	static final short OPCODE_18 = (short) 18;
	static final short OPCODE_2 = (short) 2;
	static final short OPCODE_23 = (short) 23;
	static final short OPCODE_17 = (short) 17;
	static final short OPCODE_22 = (short) 22;
	static final short OPCODE_20 = (short) 20;
	static final short OPCODE_25 = (short) 25;
	static final short OPCODE_59 = (short) 59;
	static final short OPCODE_44 = (short) 44;
	static final short OPCODE_45 = (short) 45;
	static final short OPCODE_46 = (short) 46;
	static final short OPCODE_47 = (short) 47;
	static final short OPCODE_8 = (short) 8;
	static final short OPCODE_49 = (short) 49;
	static final short OPCODE_50 = (short) 50;
	static final short OPCODE_1012 = (short) 1012;
	static final short OPCODE_52 = (short) 52;
	static final short OPCODE_53 = (short) 53;
	static final short OPCODE_57 = (short) 57;
	static final short OPCODE_19 = (short) 19;
	static final short OPCODE_15 = (short) 15;
	static final short OPCODE_60 = (short) 60;
	static final short OPCODE_1001 = (short) 1001;
	static final short OPCODE_1002 = (short) 1002;
	static final short OPCODE_58 = (short) 58;
	static final short OPCODE_1004 = (short) 1004;
	static final short OPCODE_16 = (short) 16;
	static final short OPCODE_1007 = (short) 1007;
	static final short OPCODE_1006 = (short) 1006;
	static final short OPCODE_1009 = (short) 1009;
	static final short OPCODE_1010 = (short) 1010;
	static final short OPCODE_1011 = (short) 1011;
	static final short OPCODE_48 = (short) 48;

	// The stack sizes are stored scaled; adding or subtracting the step moves them by one entry
	// and the paired multiplier turns them back into an index.
	static final void runSwitchOp(ClientScriptState state, short dummy) {
		try {
			// Pops one entry: the size shrinks by one step first, and the scaled-back new size is
			// the index of the former top element.
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ObjectDefinition raw = ComponentLoader.findBlock(index, (short) -21000);
			// The upper 16 bits of the popped value select the sceneItems entry; for example,
			// 0x00050003 gives 5. A negative value shifts to a negative index, and the array
			// access throws.
			int flags = index >> 16;

			LabeledPath.runDeferredFlag(raw, PendingMessage.sceneItems[flags], state, 988781101);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ak.eo(" + ')');
		}
	}

	static final void runScriptCall(ClientScriptState state, int unused) {
		try {
			ScriptFrame context = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			// The config operation works on whichever frame useSecondary selects and resolves
			// against the primary constant pool.
			ClientEvents.applyConfigOp(context.definition, context.table, state, ConstantPool.primaryPool, (byte) -109);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ak.hl(" + ')');
		}
	}

	/**
	 * Writes Integer.MAX_VALUE into op-key slot scriptIndex. keyModifiers must be non-null, and
	 * scriptIndex must lie in 0..keyModifiers.length-1 or the array write throws.
	 */
	static final void markIndexUnset(ObjectDefinition def, int scriptIndex, ClientScriptState state, int unused) {
		try {
			// The bare exception lands in the catch below, so a missing keyModifiers array reaches
			// the caller as a wrapped error.
			if (null == def.keyModifiers) throw new RuntimeException();

			// entryValues is created on first use with the same length as keyModifiers (the 11
			// op-key slots), so the two arrays line up.
			if (def.entryValues == null) def.entryValues = new int[def.keyModifiers.length];

			def.entryValues[scriptIndex] = Integer.MAX_VALUE;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ak.kc(" + ')');
		}
	}

	static final void queueGraphic(ClientScriptState state, int unused) {
		try {
			// Pops five entries at once, since 1005455045 is five times the 201091009 step. The
			// reads below index from the new size, with x the deepest entry and splits the former
			// top.
			state.intStackSize -= 1005455045;
			int x = state.intStack[0 + state.intStackSize * -40654783];
			int y = state.intStack[1 + state.intStackSize * -40654783];
			int w = state.intStack[2 + state.intStackSize * -40654783];
			int h = state.intStack[3 + state.intStackSize * -40654783];
			int splits = state.intStack[4 + state.intStackSize * -40654783];
			// The popped values are not passed in stack order: h goes in fourth position, and w
			// comes last, after splits.
			EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, x, y, h, VolumeSettings.EFFECTS.getKey(-2122772991), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, splits, w, 1302202794);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ak.um(" + ')');
		}
	}

	static final void pushClientStrings(ClientScriptState state, int unused) {
		try {
			// Pushes three values: the status flag as 1 or 0 on the int stack, then statusText and
			// statusDetail on the object stack. Each null string is replaced by an empty one, so
			// statusDetail ends on top and readers get no null.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.statusFlag ? 1 : 0;
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = null == client.statusText ? "" : client.statusText;
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = client.statusDetail == null ? "" : client.statusDetail;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ak.xs(" + ')');
		}
	}
}
