/*
 * DataAccessor adapts a StateBox to the ValueStore interface. Every int, long and object access
 * uses the ScriptState2's slotIndex, multiplied by a constant, as the key into the table. The
 * decoder-facing methods combine both directions: they read the component's current int through
 * getIntValue, let the ProtocolDecoder extract bits from it or insert bits into it, and for
 * inserts write the result back through setIntValue. Many pairs of methods do the same lookup and
 * differ only in whether a RuntimeException is rewrapped by ErrorReporter with a tag.
 */
package unnamed;

public class DataAccessor implements ValueStore {
	/**
	 * Whatever StateBox is passed in is used directly, so accessors built with the same holder
	 * read and write the same slots.
	 */
	public final StateBox table;

	public DataAccessor(RecordBase record) {
		// This path creates a fresh StateBox from the record, so each accessor built this way has
		// its own table.
		this(record, new StateBox(record));
	}

	DataAccessor(RecordBase record, StateBox holder) {
		// The record's key is passed on to the three-argument constructor, and the given holder is
		// kept as the table.
		this(record.key, holder);
	}

	/**
	 * The holder becomes the table. The one-argument constructor builds a new StateBox from
	 * the record, so each accessor made that way has its own table.
	 */
	public DataAccessor(ComponentKey key, StateBox holder) {
		try {
			table = holder;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.<init>(" + ')');
		}
	}

	@Override
	public int getIntValue(ScriptState2 state, int dummy) {
		try {
			// The slot key is the scaled slotIndex, the same key that setIntValue and putIntValue
			// write, so an int written through one method can be read back through any of the int
			// getters.
			return table.getInt(498910371 * state.slotIndex, 1221441710);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.k(" + ')');
		}
	}

	@Override
	public void setIntValue(ScriptState2 state, int value, int dummy) {
		try {
			table.setInt(498910371 * state.slotIndex, value, 332396496);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.p(" + ')');
		}
	}

	@Override
	public int peekIntValue(ScriptState2 state) {
		// This does the same lookup as getIntValue, but without the ErrorReporter wrapping.
		return table.getInt(498910371 * state.slotIndex, 1221441710);
	}

	@Override
	public Object peekObjectValue(ScriptState2 state) {
		// Objects share the slot key with ints and longs, and StateBox decides how the three kinds
		// are kept apart.
		return table.getObject(498910371 * state.slotIndex, 1416211200);
	}

	@Override
	public void setLongValue(ScriptState2 state, long value) {
		try {
			table.setLong(498910371 * state.slotIndex, value);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.a(" + ')');
		}
	}

	@Override
	public int readEncodedValue(ProtocolDecoder decoder, byte dummy) {
		try {
			// The component's packed int is read first, and then readBitsChecked extracts this
			// field from it; a failure in either step is rewrapped with the tag "cj.n".
			return decoder.readBitsChecked(getIntValue(decoder.component, -1439755905), (byte) 4);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.n(" + ')');
		}
	}

	@Override
	public Object getObjectValue(ScriptState2 state, short dummy) {
		try {
			return table.getObject(498910371 * state.slotIndex, 1416211200);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.o(" + ')');
		}
	}

	@Override
	public long peekLongValue(ScriptState2 state) {
		return table.getLong(498910371 * state.slotIndex, 1380432520);
	}

	@Override
	public long readLongValue(ScriptState2 state) {
		return table.getLong(498910371 * state.slotIndex, 1380432520);
	}

	@Override
	public Object fetchObjectValue(ScriptState2 state) {
		return table.getObject(498910371 * state.slotIndex, 1416211200);
	}

	@Override
	public Object readObjectValue(ScriptState2 state) {
		return table.getObject(498910371 * state.slotIndex, 1416211200);
	}

	@Override
	public void putObjectValue(ScriptState2 state, Object value) {
		table.setObject(498910371 * state.slotIndex, value, (byte) -42);
	}

	@Override
	public void putIntValue(ScriptState2 state, int value) {
		table.setInt(498910371 * state.slotIndex, value, 847361492);
	}

	@Override
	public void decodeInt(ProtocolDecoder decoder, int value) throws ConfigException {
		// This is a read-modify-write. insertBitsChecked runs before setIntValue, so if it throws
		// ConfigException, the stored int is left unchanged.
		setIntValue(decoder.component,
				decoder.insertBitsChecked(getIntValue(decoder.component, -567506719), value, (byte) 6), -2082822713);
	}

	@Override
	public void decodeIntValue(ProtocolDecoder decoder, int value, int dummy) throws ConfigException {
		try {
			// This follows the same order as decodeInt, and only RuntimeExceptions are rewrapped
			// with the "cj.v" tag.
			setIntValue(decoder.component,
					decoder.insertBitsChecked(getIntValue(decoder.component, 656497717), value, (byte) 116), -1820748380);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.v(" + ')');
		}
	}

	@Override
	public int getEncodedValue(ProtocolDecoder decoder) {
		return decoder.readBitsChecked(getIntValue(decoder.component, 1644805113), (byte) 4);
	}

	@Override
	public void decodeIntField(ProtocolDecoder decoder, int value) throws ConfigException {
		setIntValue(decoder.component,
				decoder.insertBitsChecked(getIntValue(decoder.component, -855293169), value, (byte) 73), 874514176);
	}

	@Override
	public void decodeIntEntry(ProtocolDecoder decoder, int value) throws ConfigException {
		setIntValue(decoder.component,
				decoder.insertBitsChecked(getIntValue(decoder.component, 1096827404), value, (byte) 62), 1645852340);
	}

	@Override
	public void putLongValue(ScriptState2 state, long value) {
		table.setLong(498910371 * state.slotIndex, value);
	}

	@Override
	public void setObjectValue(ScriptState2 state, Object value, int dummy) {
		try {
			table.setObject(498910371 * state.slotIndex, value, (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.l(" + ')');
		}
	}

	@Override
	public void storeObjectValue(ScriptState2 state, Object value) {
		table.setObject(498910371 * state.slotIndex, value, (byte) -98);
	}

	@Override
	public void storeLongValue(ScriptState2 state, long value) {
		table.setLong(498910371 * state.slotIndex, value);
	}

	@Override
	public long getLongValue(ScriptState2 state, int dummy) {
		try {
			return table.getLong(498910371 * state.slotIndex, 1380432520);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.e(" + ')');
		}
	}

	static final void advanceIfLessOrEqual(ClientScriptState state, int dummy) {
		try {
			// This pops two longs, and the next line compares the lower entry with the one above
			// it.
			state.longStackSize -= -1107238602;
			if (state.longStack[-1188956781 * state.longStackSize] <= state.longStack[-1188956781 * state.longStackSize + 1]) {
				// When lower is less than or equal to upper, the branch is taken. For a stack of 5
				// then 7, the test is 5 <= 7, so the jump offset stored at the current
				// programCounter is added. Otherwise execution falls through.
				state.programCounter += -1554985777 * state.intOperands[1776597551 * state.programCounter];
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.bc(" + ')');
		}
	}

	static final void pushClientVersions(ClientScriptState state, byte dummy) {
		try {
			// Major is pushed first, so minor ends up on top of the int stack.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.versionMajor;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.versionMinor;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cj.are(" + ')');
		}
	}
}
