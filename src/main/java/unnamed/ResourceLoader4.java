/*
 * Serves as an ArchiveSource over a GroupCache. Reads that ask for file 0 are redirected to the id
 * held in size, other ids go straight to the cache, and most status, stream and channel methods
 * return fixed answers. The state is SINGLE once constructed. The first of clearSlot, reset or
 * flush moves it to FULL and calls the listener's notifyLoaded with 0, the size value and true,
 * and later calls do nothing. Each frame method builds a new MovementController over the audio
 * pool bound to this source. Four static script operations also live here.
 */
package unnamed;

public class ResourceLoader4 implements ArchiveSource {
	LoadListener listener;
	ModeFlag3 state;
	/**
	 * Scaled by 550145219 in the constructor and read back only through 1665369067. Keep that pair
	 * together when changing either side.
	 */
	int size;
	GroupCache data;
	AudioOutput pool;

	@Override
	public boolean isValid(int unused) {
		try {
			return false;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.z(" + ')');
		}
	}

	@Override
	public void clearSlot(int unused) {
		try {
			// Only a call made while SINGLE does work. The switch to FULL makes later calls here,
			// in reset or in flush return without notifying again.
			if (this.state == ModeFlag3.SINGLE) {
				this.prepare(-1032126045);
				this.state = ModeFlag3.FULL;
				if (null != this.listener) {
					// The listener is optional; without one the state still moves to FULL.
					this.listener.notifyLoaded(this, 0, 1665369067 * this.size, true, 850991277);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.p(" + ')');
		}
	}

	@Override
	public MovementController getFrame(byte unused) {
		try {
			// Nothing is cached: each call returns a distinct controller bound to this source.
			final MovementController frame = new MovementController(this.pool);
			frame.assignActor(this, -1872543355);
			return frame;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.e(" + ')');
		}
	}

	@Override
	public ModeFlag3 getSlot(int unused) {
		try {
			return this.state;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.a(" + ')');
		}
	}

	@Override
	public boolean hasEntry(int unused) {
		try {
			return true;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.o(" + ')');
		}
	}

	@Override
	public byte[] readBlock(int fileId) {
		int resolvedId = fileId;
		// File id 0 is an alias for the id held in size, and every other id, negatives included,
		// passes through unchanged. readBytes, readBytesAt and readBytesRange repeat this mapping,
		// differing only in the second argument to readOnlyFile.
		if (resolvedId == 0) {
			resolvedId = 1665369067 * this.size;
		}
		return this.data.readOnlyFile(resolvedId, 1351637313);
	}

	@Override
	public ModeFlag3 getRoot() {
		return this.state;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public int computeDelta(int unused) {
		try {
			return 0;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.d(" + ')');
		}
	}

	@Override
	public byte[] readBytesRange(int fileId, int unused) {
		try {
			int resolvedId = fileId;
			if (resolvedId == 0) {
				resolvedId = 1665369067 * this.size;
			}
			return this.data.readOnlyFile(resolvedId, 1501366849);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.v(" + ')');
		}
	}

	@Override
	public void writeStream(PacketBuffer buffer, byte unused) {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.w(" + ')');
		}
	}

	@Override
	public byte[] readBytes(int fileId) {
		int resolvedId = fileId;
		if (resolvedId == 0) {
			resolvedId = 1665369067 * this.size;
		}
		return this.data.readOnlyFile(resolvedId, 606499551);
	}

	@Override
	public boolean isInRange(int index, int unused) {
		try {
			return false;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.t(" + ')');
		}
	}

	@Override
	public boolean isEnabled(byte unused) {
		try {
			return false;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.b(" + ')');
		}
	}

	public ResourceLoader4(GroupCache data, int size, AudioOutput pool, LoadListener listener) {
		try {
			// NONE is replaced by SINGLE before the constructor returns, so callers see SINGLE
			// until one of the load calls runs.
			this.state = ModeFlag3.NONE;
			this.data = data;
			this.size = 550145219 * size;
			this.pool = pool;
			this.listener = listener;
			this.state = ModeFlag3.SINGLE;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.<init>(" + ')');
		}
	}

	@Override
	public void setFlag(boolean flag, int unused) {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.u(" + ')');
		}
	}

	@Override
	public byte[] readBytesAt(int fileId) {
		int resolvedId = fileId;
		if (resolvedId == 0) {
			resolvedId = 1665369067 * this.size;
		}
		return this.data.readOnlyFile(resolvedId, 666518332);
	}

	@Override
	public void reset() {
		// Same transition as clearSlot and flush. Whichever of the three runs first while SINGLE
		// is the one that notifies.
		if (this.state == ModeFlag3.SINGLE) {
			this.prepare(-1032126045);
			this.state = ModeFlag3.FULL;
			if (null != this.listener) {
				this.listener.notifyLoaded(this, 0, 1665369067 * this.size, true, 850991277);
			}
		}
	}

	@Override
	public void flush() {
		if (this.state == ModeFlag3.SINGLE) {
			this.prepare(-1032126045);
			this.state = ModeFlag3.FULL;
			if (null != this.listener) {
				this.listener.notifyLoaded(this, 0, 1665369067 * this.size, true, 850991277);
			}
		}
	}

	@Override
	public MovementController currentFrame() {
		final MovementController frame = new MovementController(this.pool);
		frame.assignActor(this, -1478365411);
		return frame;
	}

	@Override
	public ChannelGroup getRecord(byte unused) {
		try {
			// Every channel getter answers ChannelGroup.DEFAULT whatever the input.
			return ChannelGroup.DEFAULT;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.k(" + ')');
		}
	}

	@Override
	public PacketBuffer getStreamAt(int index) {
		// The stream openers return null for every index, so callers get no stream from this
		// source.
		return null;
	}

	@Override
	public ModeFlag3 getCurrent() {
		return this.state;
	}

	@Override
	public boolean hasNext() {
		return true;
	}

	@Override
	public void attachStream(PacketBuffer buffer) {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public ChannelGroup getPrimary() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public ChannelGroup getSecondary() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public ChannelGroup getTail() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public int getIndex() {
		// Returns the same read-back size value that readCount returns and that file id 0 resolves
		// to.
		return 1665369067 * this.size;
	}

	void prepare(int unused) {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.l(" + ')');
		}
	}


	@Override
	public void detachStream(PacketBuffer buffer) {
	}

	@Override
	public int getLength(int unused) {
		try {
			return 0;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.j(" + ')');
		}
	}

	@Override
	public PacketBuffer openStream(int index) {
		return null;
	}

	@Override
	public void setVisible(boolean visible) {
	}

	void reset2() {
	}

	@Override
	public boolean isClosed() {
		return false;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public PacketBuffer openStreamAt(int index, byte unused) {
		try {
			return null;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.g(" + ')');
		}
	}

	@Override
	public boolean isLocked(int index) {
		return false;
	}

	@Override
	public boolean isComplete() {
		return false;
	}

	@Override
	public MovementController getFrameNext() {
		final MovementController frame = new MovementController(this.pool);
		frame.assignActor(this, 295089653);
		return frame;
	}

	@Override
	public int readCount(short unused) {
		try {
			return 1665369067 * this.size;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.n(" + ')');
		}
	}

	@Override
	public boolean isMarked(int index) {
		return false;
	}

	void clear() {
	}

	@Override
	public int getCapacity() {
		return 0;
	}

	static void pushLookupValue(final ClientScriptState state, final int unused) {
		try {
			// Reads the top two ints in place: the one below the top picks the ConfigDefinition
			// record, and the top one indexes its textValues. The chosen string is pushed on the
			// object stack, and then both ints are dropped by a double step. An index outside
			// textValues throws and is wrapped like any other runtime error.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(state.intStack[-40654783 * state.intStackSize - 2], 1598382380)).textValues[state.intStack[-40654783 * state.intStackSize - 1]];
			state.intStackSize -= 402182018;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.m(" + ')');
		}
	}

	static final void pushEnabledValue(final ClientScriptState state, final byte unused) {
		try {
			// Pops an id and looks up its definition. It pushes modelId when modelType is 1, or -1
			// otherwise, so the int stack ends the same size.
			final ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -1258);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1 == definition.modelType * 1731723461 ? definition.modelId * 1360801803 : -1;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.sp(" + ')');
		}
	}

	static final void createAndPlace(final ClientScriptState state, final int unused) {
		try {
			// Drops six ints at once, since 1206546054 is six times the single step, then reads
			// them upward from the new top index. So first is the deepest of the six.
			state.intStackSize -= 1206546054;
			final int first = state.intStack[state.intStackSize * -40654783];
			final int second = state.intStack[state.intStackSize * -40654783 + 1];
			final int third = state.intStack[state.intStackSize * -40654783 + 2];
			final int fourth = state.intStack[state.intStackSize * -40654783 + 3];
			final int fifth = state.intStack[state.intStackSize * -40654783 + 4];
			final int sixth = state.intStack[state.intStackSize * -40654783 + 5];
			// The first, second, fourth and fifth values go to createSprite along with the effects
			// volume key. Third and sixth are kept for placing the result.
			final MovementController controller = EntryCache.sharedBuffer.createSprite(RenderMode.modeN, EntryCache.sharedBuffer, first, second, fourth, VolumeSettings.EFFECTS.getKey(-790748465), ScriptOpcodes.lastInstance, 0.0f, 0.0f, null, 0, fifth, false, -175110432);
			// createSprite may return null. In that case nothing is placed and the six popped
			// values are discarded.
			if (controller != null) {
				EntryCache.sharedBuffer.addToGroupC(controller, sixth, third, 1189126685);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.ue(" + ')');
		}
	}

	static final void pushComponentValue(final ClientScriptState state, final int unused) {
		try {
			// Pops a key from the top and a table id beneath it. It then pushes the table's string
			// for that key, or whatever default getStringOrDefault gives.
			state.intStackSize -= 402182018;
			final int tableId = state.intStack[-40654783 * state.intStackSize];
			final int key = state.intStack[state.intStackSize * -40654783 + 1];
			final ValueTable table = (ValueTable) WidgetPanel.sharedState.getRecord(tableId, 547643935);
			// the type check has no effect
			if (table.secondRef != VarType.STRING) {
			}
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = table.getStringOrDefault(key, -1842019387);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vu.xg(" + ')');
		}
	}
}
