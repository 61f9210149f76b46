package unnamed;

/**
 * A request whose data is served synchronously from the GroupCache. Most query methods return
 * fixed answers, and completion is reported through the listener.
 */
public class ResourceRequest implements Resource {
	RequestListener listener;
	RequestState state;
	// stored encoded; multiply by 1665369067 to get the real size
	int size;
	unnamed.GroupCache requirement;
	AudioOutput output;

	@Override
	public boolean isComplete(int i) {
		return false;
	}

	@Override
	public void begin(int i) {
		// Only the PENDING state reaches COMPLETE. Repeated calls do nothing, so the listener
		// fires at most once per request.
		if (state == RequestState.PENDING) {
			resetState(-1032126045);
			state = RequestState.COMPLETE;
			if (null != listener) {
				// The size is decoded before being reported. A null listener is allowed and simply
				// gets no notification.
				listener.onRequestComplete(this, 0, size * 1665369067, true, 850991277);
			}
		}
	}

	@Override
	public ResourceJob createJob(byte b) {
		ResourceJob ioTask = new ResourceJob(output);
		ioTask.setResource(this, -1872543355);
		return ioTask;
	}

	@Override
	public RequestState getState(int i) {
		return state;
	}

	@Override
	public boolean isAvailable(int i) {
		return true;
	}

	@Override
	public byte[] getData(int i) {
		int id = i;
		// An id of 0 means "use this request's own size" as the key for readData. Any nonzero id
		// is passed through unchanged.
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 1351637313);
	}

	@Override
	public RequestState getStatus() {
		return state;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public int getOffset(int i) {
		return 0;
	}

	@Override
	public byte[] getBytes(int i, int extra) {
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 1501366849);
	}

	@Override
	public void attach(DataNode node, byte b) {
	}

	@Override
	public byte[] readBytes(int i) {
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 606499551);
	}

	@Override
	public boolean hasRange(int i, int j) {
		return false;
	}

	@Override
	public boolean isLocked(byte b) {
		return false;
	}

	public ResourceRequest(GroupCache requirement, int i, AudioOutput output, RequestListener listener) {
		// The state passes through INITIAL, but the constructor always leaves it PENDING, so
		// begin, submit or enqueue can complete it.
		state = RequestState.INITIAL;
		this.requirement = requirement;
		// The size is stored encoded; getSize and the read methods multiply by 1665369067 to
		// recover it.
		size = 550145219 * i;
		this.output = output;
		this.listener = listener;
		state = RequestState.PENDING;
	}

	@Override
	public void configure(boolean bool, int i) {
	}

	@Override
	public byte[] loadBytes(int i) {
		int id = i;
		if (id == 0) {
			id = size * 1665369067;
		}
		return requirement.readOnlyFile(id, 666518332);
	}

	@Override
	public void submit() {
		if (state == RequestState.PENDING) {
			resetState(-1032126045);
			state = RequestState.COMPLETE;
			if (null != listener) {
				listener.onRequestComplete(this, 0, size * 1665369067, true, 850991277);
			}
		}
	}

	@Override
	public void enqueue() {
		if (state == RequestState.PENDING) {
			resetState(-1032126045);
			state = RequestState.COMPLETE;
			if (null != listener) {
				listener.onRequestComplete(this, 0, size * 1665369067, true, 850991277);
			}
		}
	}

	@Override
	public ResourceJob createJobWithFlags() {
		ResourceJob ioTask = new ResourceJob(output);
		ioTask.setResource(this, -1478365411);
		return ioTask;
	}

	@Override
	public ChannelGroup getChannelGroup(byte b) {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public DataNode findNode(int i) {
		return null;
	}

	@Override
	public RequestState currentState() {
		return state;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void setNode(DataNode node) {
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public ChannelGroup getGroup() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public ChannelGroup getOutputGroup() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public ChannelGroup getDefaultGroup() {
		return ChannelGroup.DEFAULT;
	}

	@Override
	public int getSize() {
		return size * 1665369067;
	}

	void resetState(int i) {
	}

	@Override
	public void clearNode(DataNode node) {
	}

	@Override
	public int getFlags(int i) {
		return 0;
	}

	@Override
	public DataNode getNode(int i) {
		return null;
	}

	@Override
	public void setEnabled(boolean bool) {
	}

	void reset() {
	}

	@Override
	public boolean isStarted() {
		return false;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public boolean isClosed() {
		return false;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public int getLength() {
		return 0;
	}

	@Override
	public DataNode findChild(int i, byte b) {
		return null;
	}

	@Override
	public boolean isValid(int i) {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public ResourceJob createJobCopy() {
		ResourceJob ioTask = new ResourceJob(output);
		ioTask.setResource(this, 295089653);
		return ioTask;
	}

	@Override
	public int getCapacityFor(short i) {
		return size * 1665369067;
	}

	@Override
	public boolean isVisible(int i) {
		return false;
	}

	void release() {
	}

	@Override
	public int getRemaining() {
		return 0;
	}
	 static void pushStringConstant(ClientScriptState state, int i) {
			// Reads the top two ints without popping first: the second-from-top selects the
			// component, and the top indexes its string array. Both are discarded afterwards by
			// the decrement below.
			ComponentDefinition componentDefinition = ((ComponentDefinition) DefinitionRegistry.componentRegistry.getNode((state.intStack[state.intStackSize * -40654783 - 2]), 1598382380));
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = componentDefinition.stringArray[state.intStack[(state.intStackSize * -40654783 - 1)]];
			state.intStackSize -= 402182018;
		}
	 static final void pushParamValue(ClientScriptState state, byte b) {
			ParamDefinition param = ParamLookup.getParam((state.intStack[((state.intStackSize -= 201091009) * -40654783)]), (short) -1258);
			// Pushes the param's int value only when its decoded data type is 1; otherwise it
			// pushes -1.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((1 == param.dataType * 1731723461) ? param.intValue * 1360801803 : -1);
		}
	 static final void drawSprite(ClientScriptState state, int i) {
			// Drops six int arguments at once, then reads them upward from the new stack top in
			// push order.
			state.intStackSize -= 1206546054;
			int firstArg = state.intStack[(state.intStackSize * -40654783)];
			int secondArg = state.intStack[state.intStackSize * -40654783 + 1];
			int thirdArg = state.intStack[state.intStackSize * -40654783 + 2];
			int fourthArg = state.intStack[state.intStackSize * -40654783 + 3];
			int fifthArg = state.intStack[state.intStackSize * -40654783 + 4];
			int sixthArg = state.intStack[state.intStackSize * -40654783 + 5];
			ResourceJob sprite = JobSystem.instance.buildJob(
					JobCategory.DEFAULT, JobSystem.instance, firstArg,
					secondArg, fourthArg, JobSetting.PRIMARY
							.getValue(-790748465),
					JobPriority.NORMAL, 0.0F, 0.0F, null, 0, fifthArg,
					false, -175110432);
			// buildJob may return null, in which case nothing is started and the arguments are
			// still consumed.
			if (sprite != null)
				JobSystem.instance.startJob(sprite, sixthArg, thirdArg,
						1189126685);
		}

		static final void pushObjectField(ClientScriptState state, int i) {
			// Pops the pack id and key together. The pack file is then assumed present, because it
			// is dereferenced without a null check.
			state.intStackSize -= 402182018;
			int packId = state.intStack[state.intStackSize * -40654783];
			int key = state.intStack[state.intStackSize * -40654783 + 1];
			PackFile packFile = ((PackFile) PackRegistry.packLoader.getPackFile(packId, 547643935));
			if (packFile.mode != PackMode.NONE) {
				/* empty */
			}
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = packFile.readValue(key,
					-1842019387);
		}
}
