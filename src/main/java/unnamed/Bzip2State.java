package unnamed;

public final class Bzip2State {
	int blockCount;
	int symbolBatchSize;
	int maxBlockSize;
	int huffGroupCount;
	int currentGroup;
	int groupSwitchInterval;
	byte[] inputBuffer;
	int inputPosition;
	int bitBuffer;
	int bitCount;
	int blockIndex;
	int[] cumulativeCounts;
	int huffLimit[][];
	int numSymbols;
	int[] inUseGroups;
	byte randomFlag;
	boolean[] inUse;
	int origPointer;
	int tableIndex;
	int runLength;
	int lastByte;
	int[] byteCounts;
	int bytesOut;
	int outputLength;
	byte[] selectors;
	int tPos;
	boolean[] inUse16;
	byte[] seqToUnseq;
	byte[] mtfBuffer;
	byte[] selectorMtf;
	byte[] blockData;
	int maxSelectors;
	byte lengths[][];
	int codes[][];
	int perm[][];
	int tableSize;
	int minLens[];
	int stateIndex;

	Bzip2State() {
		// Sizes follow bzip2: six Huffman tables of up to 258 symbols, a selector switch every 50
		// symbols, at most 18002 selectors, and a 4096-byte move-to-front buffer.
		tableSize = 4096;
		symbolBatchSize = 16;
		maxBlockSize = 258;
		huffGroupCount = 6;
		groupSwitchInterval = 50;
		maxSelectors = 18002;
		inputPosition = 0;
		blockIndex = 0;
		byteCounts = new int[256];
		cumulativeCounts = new int[257];
		inUse = new boolean[256];
		inUse16 = new boolean[16];
		seqToUnseq = new byte[256];
		mtfBuffer = new byte[4096];
		inUseGroups = new int[16];
		blockData = new byte[18002];
		selectors = new byte[18002];
		lengths = new byte[huffGroupCount][maxBlockSize];
		codes = new int[huffGroupCount][maxBlockSize];
		huffLimit = new int[huffGroupCount][maxBlockSize];
		perm = new int[huffGroupCount][maxBlockSize];
		minLens = new int[huffGroupCount];
	}

	public static final void resetClientCounters(int count, byte flag) {
		// Clears exactly five marker flags, so markerFlags must hold at least five entries.
		for (int i = 0; i < 5; i++)
			client.markerFlags[i] = false;
		client.primaryMarker = 1628752925;
		client.secondaryMarker = -1790672059;
		ResourceCache2.nextCacheId = 0;
		GameState.cameraTurnSpeed = 0;
		ClientSettings2.pendingIndex = -407569933;
		ClientSettings.activeIndex = -745385441;
		ConfigDecoder.tweenState = count * 322232931;
		// The last time is cleared only when the instance count does not read back as 1.
		if (-532631733 * ConfigDecoder.tweenState != 1)
			TimerState.lastTime = 0L;
	}

	public static int measureStringLength(String text, byte flag) {
		// Adds two to the character count, e.g. "abc" gives 5 and an empty string gives 2; the
		// flag is not read.
		return text.length() + 2;
	}
}
