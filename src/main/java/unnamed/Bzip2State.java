/*
 * Holds the buffers, counters and per-group Huffman tables that a bzip2-style block decoder works
 * on. The constructor sets the size limits first and then allocates every array from them. The
 * class also carries two static helpers: one resets the client's shake and camera state, and one
 * adds two to a string's length.
 */
package unnamed;

public final class Bzip2State {
	int blockSize;
	int symbolBatchSize;
	int maxBlockSize;
	int huffGroupCount;
	int blockLength;
	int groupSwitchInterval;
	byte[] input;
	int inPos;
	int bitBuffer;
	int bitCount;
	int outPos;
	int[] cftab;
	int limit[][];
	int numInUse;
	int[] mtfBase;
	byte runByte;
	boolean[] inUse;
	int origPtr;
	int tIdx;
	int pendingRun;
	int prevSym;
	int[] unzftab;
	int bytesWritten;
	int outLeft;
	byte[] selectors;
	int tPos;
	boolean[] inUse16;
	byte[] seqToUnseq;
	byte[] mtf;
	byte[] selectorMtf;
	byte[] output;
	int maxSelectors;
	byte len[][];
	int base[][];
	int perm[][];
	int tableSize;
	int minLens[];
	int inRemaining;

	Bzip2State() {
		tableSize = 4096;
		symbolBatchSize = 16;
		maxBlockSize = 258;
		huffGroupCount = 6;
		groupSwitchInterval = 50;
		maxSelectors = 18002;
		inPos = 0;
		outPos = 0;
		unzftab = new int[256];
		cftab = new int[257];
		inUse = new boolean[256];
		inUse16 = new boolean[16];
		seqToUnseq = new byte[256];
		mtf = new byte[4096];
		mtfBase = new int[16];
		selectorMtf = new byte[18002];
		selectors = new byte[18002];
		// The four per-group tables are sized huffGroupCount by maxBlockSize, here 6 by 258, so
		// these lines must stay after the two assignments above.
		len = new byte[huffGroupCount][maxBlockSize];
		base = new int[huffGroupCount][maxBlockSize];
		limit = new int[huffGroupCount][maxBlockSize];
		perm = new int[huffGroupCount][maxBlockSize];
		minLens = new int[huffGroupCount];
	}

	public static final void resetClientCounters(int count, byte flag) {
		for (int i = 0; i < 5; i++)
			client.shakeEnabled[i] = false;
		client.cameraPositionCurve = 1628752925;
		client.nextSlot = -1790672059;
		BaseArchiveLoader.cameraTurnMinStep = 0;
		GameState.cameraTurnSpeed = 0;
		GameState.targetY = -407569933;
		GameState.targetX = -745385441;
		// The mode is stored as count times 322232931 and read back through the -532631733 factor;
		// the timer is cleared only when that reading is not 1.
		ConfigDecoder.cameraMode = count * 322232931;
		if (-532631733 * ConfigDecoder.cameraMode != 1)
			TimerState.lastTime = 0L;
	}

	public static int measureStringLength(String text, byte flag) {
		// For example, "abc" gives 5.
		return text.length() + 2;
	}
}
