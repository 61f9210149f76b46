/*
 * Defines three fixed Rotation constants built from 0, 1 and 2, exposed through Indexed2, and
 * hosts static script helpers that move ints between ClientScriptState's int stack and client
 * state, a cache table or a webcam device lookup. rotateIndex picks x, y, 7 - x or 7 - y from the
 * low two bits of a rotation. Each method except getPriority and the two array factories rethrows
 * runtime failures through ErrorReporter.wrapError.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

public class Rotation implements Indexed2 {

	final int value;
	static final Rotation NONE = new Rotation(0);
	static final Rotation QUARTER = new Rotation(1);
	static final Rotation HALF = new Rotation(2);

	/**
	 * getIndex and getPriority compute the same expression, so ordering by priority matches
	 * ordering by index.
	 */
	@Override
	public int getIndex() {
		try {
			return value * 1975808171;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ua.e(" + ')');
		}
	}

	Rotation(int index) {
		try {
			value = index * -823916029;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ua.<init>(" + ')');
		}
	}

	@Override
	public int getPriority() {
		return value * 1975808171;
	}

	/**
	 * Builds a new array on each call, in HALF, QUARTER, NONE order, the reverse of declaration;
	 * valuesCopy returns the same order.
	 */
	public static Rotation[] values() {
		return (new Rotation[] { HALF, QUARTER, NONE });
	}

	public static Rotation[] valuesCopy() {
		return (new Rotation[] { HALF, QUARTER, NONE });
	}

	/**
	 * Pushes sessionFlags first and then referrerId, so referrerId ends up on top.
	 */
	static final void pushCameraPosition(ClientScriptState scriptState, int i) {
		try {
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -664881731
					* client.sessionFlags;
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = client.referrerId
					* -1984318427;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ua.ang(" + ')');
		}
	}

	/**
	 * Takes an id and a flag where 1 means enabled, and adds an empty CachedNode when enabled and
	 * absent or unlinks it when disabled and present. Nothing changes when cacheTableA is null or
	 * the entry already matches the flag.
	 */
	static final void setObjectState(ClientScriptState scriptState, byte b) {
		try {
			scriptState.intStackSize -= 402182018;

			int objectId = scriptState.intStack[-40654783 * scriptState.intStackSize];
			boolean enabled = (1 == scriptState.intStack[(scriptState.intStackSize) * -40654783
					+ 1]);

			if (null != AudioOptions.cacheTableA) {
				CachedNode existing = AudioOptions.cacheTableA.get(objectId);

				if (existing != null && !enabled) {
					existing.unlink((short) -23301);
				} else if (null == existing && enabled) {
					CachedNode entry = new CachedNode();
					AudioOptions.cacheTableA.put(entry, objectId);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ua.aid(" + ')');
		}
	}

	/**
	 * Only the low two bits of rotation count: rotation 6 gives 2, so x = 3 returns 7 - 3 = 4, and
	 * -1 & 3 gives 3, returning 7 - y.
	 */
	public static int rotateIndex(int x, int y, int rotation, int i) {
		try {
			int flag = rotation & 3;

			if (0 == flag) {
				return x;
			} else if (1 == flag) {
				return y;
			} else if (2 == flag) {
				return 7 - x;
			} else {
				return 7 - y;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ua.p(" + ')');
		}
	}

	/**
	 * Takes one device id and pushes -1 when no device matches, otherwise the found device's a()
	 * value.
	 */
	static void pushWebcamDeviceId(ClientScriptState scriptState, byte b) {
		try {
			TwitchWebcamDevice webcam = Stats.findWebcamById((scriptState.intStack[(scriptState.intStackSize -= 201091009)
					* -40654783]), -673942267);

			if (null == webcam) {
				scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -1;
			} else {
				scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = webcam
						.a();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ua.m(" + ')');
		}
	}
}
