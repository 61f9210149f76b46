package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

/**
 * Three shared instances built from ids 0, 1 and 2. getIndex and getPriority return the same result.
 */
public class ModeKind implements Indexed2 {
	static ModeKind modeOne;
	static ModeKind modeZero = new ModeKind(0);
	static ModeKind modeTwo;
	int value;

	@Override public int getIndex() {
		return value * 1975808171;
	}

	ModeKind(int id) {
		value = id * -823916029;
	}

	@Override public int getPriority() {
		return value * 1975808171;
	}

	static {
		modeOne = new ModeKind(1);
		modeTwo = new ModeKind(2);
	}

	static final void pushClientCounters(ClientScriptState scriptstate, int i) {
		scriptstate.intStack[(scriptstate.intStackSize += 201091009) * -40654783 - 1] = client.sessionFlags * -664881731;
		scriptstate.intStack[(scriptstate.intStackSize += 201091009) * -40654783 - 1] = -1984318427 * client.referrerId;
	}

	static final void setCachedNodeState(ClientScriptState scriptstate, byte i) {
		scriptstate.intStackSize -= 402182018;
		int key = scriptstate.intStack[-40654783 * scriptstate.intStackSize];
		// Only an exact 1 enables; any other value counts as disabled.
		boolean enabled = (1 == scriptstate.intStack[scriptstate.intStackSize * -40654783 + 1]);
		// Does nothing when nodeMap is null. An existing node is removed when disabled, and a
		// missing one is inserted when enabled. Any other combination changes nothing.
		if (null != MapStateSub1.nodeMap) {
			CachedNode cachednode = MapStateSub1.nodeMap.findNode(key);
			if (cachednode != null && enabled == false)
				cachednode.removeFromList((short) -23301);
			else if (null == cachednode && enabled != false) {
				CachedNode newNode = new CachedNode();
				MapStateSub1.nodeMap.insertNode(newNode, key);
			}
		}
	}

	public static int rotateTileIndex(int x, int y, int rotation, int dummy) {
		// Only the low two bits count, so rotation 6 acts as 2. 7 - x mirrors 0..7, so x = 2 gives
		// 5.
		int turns = rotation & 0x3;
		if (0 == turns)
			return x;
		if (1 == turns)
			return y;
		if (2 == turns)
			return 7 - x;
		return 7 - y;
	}

	static void pushWebcamId(ClientScriptState scriptstate, byte i) {
		int index = scriptstate.intStack[(scriptstate.intStackSize -= 201091009) * -40654783];
		TwitchWebcamDevice twitchwebcamdevice = Stats.findWebcamById(index, -673942267);
		if (null == twitchwebcamdevice)
			scriptstate.intStack[(scriptstate.intStackSize += 201091009) * -40654783 - 1] = -1;
		else
			scriptstate.intStack[(scriptstate.intStackSize += 201091009) * -40654783 - 1] = twitchwebcamdevice.method1031();
	}
}
