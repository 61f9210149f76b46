/*
 * Answers the CharEntry interface from five stored fields and ignores every argument it is given.
 * Separator-style getters return separator, and level and bucket return index. The timestamp
 * getters share one scaled timestamp, the weight and used getters share width, and the total and
 * index getters share height. The static helper pops a script int and opens an interface with it.
 */
package unnamed;

public final class CharEntryNode extends CachedNode implements CharEntry {
	int index;
	static final int NO_INDEX = -1;
	int width;
	int height;
	long timestamp;
	char separator;

	@Override
	public int getLevel() {
		// getLevel and getBucket give the same result, so any level passed to getBucket is
		// ignored.
		return index * -1451651843;
	}

	@Override
	public int getBucket(int level) {
		return index * -1451651843;
	}

	@Override
	public char charAt(int position) {
		// position is ignored, so every index yields the separator.
		return separator;
	}

	@Override
	public char getSeparator() {
		return separator;
	}

	@Override
	public long getTimestampAt(int i) {
		// getTimestamp, getTimestampAt and getElapsed all return this same product, whatever i is.
		return 7428500592564393289L * timestamp;
	}

	@Override
	public int getWeight(int position) {
		return 1535765439 * width;
	}

	@Override
	public int getTotal() {
		return height * -1624786139;
	}

	@Override
	public char getDelimiter() {
		return separator;
	}

	@Override
	public long getTimestamp() {
		return 7428500592564393289L * timestamp;
	}

	CharEntryNode() {
	}

	@Override
	public int getIndexFor(int i) {
		return height * -1624786139;
	}

	@Override
	public long getElapsed() {
		return 7428500592564393289L * timestamp;
	}

	@Override
	public int getUsed() {
		return 1535765439 * width;
	}
	
    static final void runInterfaceScript(ClientScriptState state, int dummy) {
        // The popped value's upper 16 bits index sceneItems, while the full value is passed to
        // findBlock.
        int parameter = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        InterfaceOpener.open(ComponentLoader.findBlock(parameter, (short) -2927), PendingMessage.sceneItems[parameter >> 16], state, -948042643);
     }
}
