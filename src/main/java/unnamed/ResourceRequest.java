/*
 * ResourceRequest answers most ResourceView queries with fixed values and serves byte reads by id
 * from its GroupCache, using its own size-derived id whenever the id passed is 0. A request is
 * built in the PENDING state, and setIndex, commit and close share one step: the first call moves
 * it to COMPLETE and notifies the listener, and later calls do nothing. The pipe getters wrap the
 * request in a new VoiceController over the stored output. The static handlers read arguments from
 * a ClientScriptState's int stack and push results back onto its stacks.
 */
package unnamed;

/**
 * A request whose data is served synchronously from the GroupCache. Most query methods return
 * fixed answers, and completion is reported through the listener.
 */
public class ResourceRequest implements ResourceView {
	/**
	 * Checked for null before each use, so a request can be built without a listener.
	 */
	RequestListener listener;
	/**
	 * Returned by getCell, getOrigin and getCorner whatever argument is passed.
	 */
	ScriptCommandSet state;
	// stored encoded; multiply by 1665369067 to get the real size
	int size;
	/**
	 * Source of every readCell, readBlock, readRow and readColumn result.
	 */
	unnamed.GroupCache requirement;
	/**
	 * Passed to each VoiceController the pipe getters create.
	 */
	AudioOutput output;

	@Override
	public boolean hasEntity(int i) {
		return false;
	}

	@Override
	public void setIndex(int i) {
		// The PENDING check makes completion one-shot across setIndex, commit and close, so the
		// listener fires at most once.
		if (state == ScriptCommandSet.PENDING) {
			resetState(-1032126045);
			state = ScriptCommandSet.COMPLETE;
			if (null != listener) {
				// Reports 0 and the decoded size, the same value getColumns returns.
				listener.onRequestComplete(this, 0, size * 1665369067, true, 850991277);
			}
		}
	}

	@Override
	public VoiceController getPipe(byte b) {
		// Each call builds a new controller; nothing is cached or reused.
		VoiceController ioTask = new VoiceController(output);
		ioTask.initialize(this, -1872543355);
		return ioTask;
	}

	@Override
	public ScriptCommandSet getCell(int i) {
		return state;
	}

	@Override
	public boolean isEdge(int i) {
		return true;
	}

	@Override
	public byte[] readCell(int i) {
		// Id 0 means this request's own id. For example, readCell(0) reads the file keyed by the
		// decoded size, while readCell(5) reads file 5.
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 1351637313);
	}

	@Override
	public ScriptCommandSet getOrigin() {
		return state;
	}

	@Override
	public int getRows() {
		return 0;
	}

	@Override
	public int getCellValue(int i) {
		return 0;
	}

	@Override
	public byte[] readBlock(int i, int extra) {
		// Same id rule as readCell; extra is ignored.
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 1501366849);
	}

	@Override
	public void placeEntity(PacketBuffer node, byte b) {
	}

	@Override
	public byte[] readRow(int i) {
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 606499551);
	}

	@Override
	public boolean isInside(int i, int j) {
		return false;
	}

	@Override
	public boolean isBlocked(byte b) {
		return false;
	}

	/**
	 * The state goes through INITIAL before PENDING, so a new request is pending and its first
	 * completion call notifies the listener.
	 */
	public ResourceRequest(GroupCache requirement, int i, AudioOutput output, RequestListener listener) {
		state = ScriptCommandSet.INITIAL;
		this.requirement = requirement;
		size = 550145219 * i;
		this.output = output;
		this.listener = listener;
		state = ScriptCommandSet.PENDING;
	}

	@Override
	public void setAnimated(boolean animated, int i) {
	}

	@Override
	public byte[] readColumn(int i) {
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 666518332);
	}

	@Override
	public void commit() {
		// Same one-shot completion as setIndex.
		if (state == ScriptCommandSet.PENDING) {
			resetState(-1032126045);
			state = ScriptCommandSet.COMPLETE;
			if (null != listener) {
				listener.onRequestComplete(this, 0, size * 1665369067, true, 850991277);
			}
		}
	}

	@Override
	public void close() {
		// Closing a pending request completes it and notifies the listener in the same way as
		// commit.
		if (state == ScriptCommandSet.PENDING) {
			resetState(-1032126045);
			state = ScriptCommandSet.COMPLETE;
			if (null != listener) {
				listener.onRequestComplete(this, 0, size * 1665369067, true, 850991277);
			}
		}
	}

	@Override
	public VoiceController getSecondaryPipe() {
		VoiceController ioTask = new VoiceController(output);
		ioTask.initialize(this, -1478365411);
		return ioTask;
	}

	@Override
	public ChannelGroup getChannel(byte b) {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public PacketBuffer getEntityAt(int i) {
		return null;
	}

	@Override
	public ScriptCommandSet getCorner() {
		return state;
	}

	@Override
	public boolean canMove() {
		return true;
	}

	@Override
	public void deleteEntity(PacketBuffer node) {
	}

	@Override
	public boolean isLit() {
		return false;
	}

	@Override
	public ChannelGroup getPrimaryChannel() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public ChannelGroup getSecondaryChannel() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public ChannelGroup getBackChannel() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public int getColumns() {
		// Same decoded size as getRow.
		return size * 1665369067;
	}

	void resetState(int i) {
	}

	@Override
	public void addEntity(PacketBuffer node) {
	}

	@Override
	public int getScore(int i) {
		return 0;
	}

	@Override
	public PacketBuffer getEntityIndex(int i) {
		return null;
	}

	@Override
	public void setSealed(boolean sealed) {
	}

	void reset() {
	}

	@Override
	public boolean isSealed() {
		return false;
	}

	@Override
	public int getCellCount() {
		return 0;
	}

	@Override
	public boolean isFrozen() {
		return false;
	}

	@Override
	public boolean isHot() {
		return false;
	}

	@Override
	public int getArea() {
		return 0;
	}

	@Override
	public PacketBuffer takeEntity(int i, byte b) {
		return null;
	}

	@Override
	public boolean isReachable(int i) {
		return false;
	}

	@Override
	public boolean canRotate() {
		return false;
	}

	@Override
	public VoiceController getPipeDefault() {
		VoiceController ioTask = new VoiceController(output);
		ioTask.initialize(this, 295089653);
		return ioTask;
	}

	@Override
	public int getRow(short i) {
		return size * 1665369067;
	}

	@Override
	public boolean isOccupied(int i) {
		return false;
	}

	void release() {
	}

	@Override
	public int getLayers() {
		return 0;
	}
	 /**
	  * Uses the entry just below the top of the int stack as a component id and the top entry as
	  * an index into that component's stringArray. It pushes the string onto the object stack,
	  * then lowers the int stack size.
	  */
	 static void pushStringConstant(ClientScriptState state, int i) {
			ComponentDefinition componentDefinition = ((ComponentDefinition) DefinitionRegistry.componentRegistry.getNode((state.intStack[state.intStackSize * -40654783 - 2]), 1598382380));
			// The object stack size is raised first, and the slot just below the new size is
			// written, which pushes the value.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = componentDefinition.stringArray[state.intStack[(state.intStackSize * -40654783 - 1)]];
			state.intStackSize -= 402182018;
		}
	 static final void pushParamValue(ClientScriptState state, byte b) {
			// Lowering the size before the read consumes the param id. Raising it again on the
			// next line makes the result overwrite that same slot.
			ParamDefinition param = ParamLookup.getParam((state.intStack[((state.intStackSize -= 201091009) * -40654783)]), (short) -1258);
			// Only a param whose scaled dataType equals 1 yields its intValue; any other type
			// yields -1.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((1 == param.dataType * 1731723461) ? param.intValue * 1360801803 : -1);
		}
	 static final void drawSprite(ClientScriptState state, int i) {
			// Moves the size down past the six arguments read below, which consumes them.
			state.intStackSize -= 1206546054;
			int firstArg = state.intStack[(state.intStackSize * -40654783)];
			int secondArg = state.intStack[state.intStackSize * -40654783 + 1];
			int thirdArg = state.intStack[state.intStackSize * -40654783 + 2];
			int fourthArg = state.intStack[state.intStackSize * -40654783 + 3];
			int fifthArg = state.intStack[state.intStackSize * -40654783 + 4];
			int sixthArg = state.intStack[state.intStackSize * -40654783 + 5];
			VoiceController sprite = JobSystem.instance.buildJob(
					JobCategory.DEFAULT, JobSystem.instance, firstArg,
					secondArg, fourthArg, JobSetting.PRIMARY
							.getValue(-790748465),
					JobPriority.NORMAL, 0.0F, 0.0F, null, 0, fifthArg,
					false, -175110432);
			// The job is started only if buildJob returned one; the arguments are consumed either
			// way.
			if (sprite != null)
				JobSystem.instance.startJob(sprite, sixthArg, thirdArg,
						1189126685);
		}

		static final void pushObjectField(ClientScriptState state, int i) {
			// Consumes two entries: a pack id, then the key read from that pack.
			state.intStackSize -= 402182018;
			int packId = state.intStack[state.intStackSize * -40654783];
			int key = state.intStack[state.intStackSize * -40654783 + 1];
			PackFile packFile = ((PackFile) PackRegistry.packLoader.getPackFile(packId, 547643935));
			if (packFile.mode != PackMode.NONE) {
				/* empty */
			}
			// Pushes the value stored under key onto the object stack.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = packFile.readValue(key,
					-1842019387);
		}
}
