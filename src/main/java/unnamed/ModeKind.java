/*
 * Besides its kinds, offers static script handlers that push client counters, add or remove a
 * keyed CachedNode, and push a webcam device's value by id. rotateTileIndex maps a tile coordinate
 * through a quarter-turn rotation.
 */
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

	static final void pushClientCounters(ClientScriptState scriptState, int i) {
		// sessionFlags is pushed first, so referrerId ends up on top.
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = client.sessionFlags * -664881731;
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -1984318427 * client.referrerId;
	}

	static final void setCachedNodeState(ClientScriptState scriptState, byte i) {
		scriptState.intStackSize -= 402182018;
		int key = scriptState.intStack[-40654783 * scriptState.intStackSize];
		// Only 1 counts as enabled; 0, 2 or any other value counts as off.
		boolean enabled = (1 == scriptState.intStack[scriptState.intStackSize * -40654783 + 1]);
		// With no nodeMap, both operands are still consumed but nothing changes.
		if (null != MapStateSub1.nodeMap) {
			CachedNode cachedNode = MapStateSub1.nodeMap.findNode(key);
			// An existing node is removed only when disabled, and a new one is added only when
			// enabled and absent, so repeating a call changes nothing.
			if (cachedNode != null && enabled == false)
				cachedNode.removeFromList((short) -23301);
			else if (null == cachedNode && enabled != false) {
				CachedNode newNode = new CachedNode();
				MapStateSub1.nodeMap.insertNode(newNode, key);
			}
		}
	}

	/**
	 * Only the low two bits of rotation count, so 5 acts like 1; 7 - x mirrors within 0 to 7, so x
	 * = 2 at rotation 2 gives 5.
	 */
	public static int rotateTileIndex(int x, int y, int rotation, int dummy) {
		int turns = rotation & 0x3;
		if (0 == turns)
			return x;
		if (1 == turns)
			return y;
		if (2 == turns)
			return 7 - x;
		return 7 - y;
	}

	static void pushWebcamId(ClientScriptState scriptState, byte i) {
		int index = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		TwitchWebcamDevice twitchwebcamdevice = Stats.findWebcamById(index, -673942267);
		// An unknown id pushes -1 in place of the device's value.
		if (null == twitchwebcamdevice)
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -1;
		else
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = twitchwebcamdevice.method1031();
	}
}
