/*
 * Node carrying a packed int of flag bits plus an extra int, with accessors that test single bits
 * or pull small fields from it, together with static helpers for script stack ops, live-stream
 * indexing, stream-handler creation and text building. The constructor stores each argument
 * multiplied by a fixed constant, and every accessor multiplies bits by another fixed constant
 * before shifting. Any code that reads or writes bits directly must use the same constants.
 */
package unnamed;

public final class FlagBits extends CachedNode {

	public int extra;

	public static final int FLAG_4 = 4;

	public static final int FLAG_64 = 64;

	public static final int FLAG_2 = 2;

	public static final int FLAG_16 = 16;

	public static final int FLAG_32 = 32;

	public static final int FLAG_8 = 8;

	/**
	 * Shared instance with no bits and extra -1.
	 */
	static FlagBits EMPTY = new FlagBits(0, -1);

	public int bits;

	public static final int FLAG_1 = 1;

	public final int getBitsField18(int dummy) {
		// Three-bit field taken from bits 18 to 20, so the result lies in 0 to 7.
		return -774663895 * bits >> 18 & 0x7;
	}

	public final boolean isBitSetOffset(int offset) {
		// Shifts by offset + 1, so offset 3 tests bit 4; bit 0 is reached only through the
		// isBitOne methods.
		return (bits * -774663895 >> offset + 1 & 0x1) != 0;
	}

	public final boolean isBitSetOffsetPair(int offset, int dummy) {
		return (bits * -774663895 >> offset + 1 & 0x1) != 0;
	}

	public final int getSpecialValue(int dummy) {
		// Field extraction is delegated to ClientHelper.extractBits on the multiplied bits.
		return ClientHelper.extractBits(bits * -774663895, 457555581);
	}

	public final boolean isBitOne(int dummy) {
		return 0 != (-774663895 * bits & 0x1);
	}

	public final boolean isBit23Set(int dummy) {
		return 0 != (-774663895 * bits >> 23 & 0x1);
	}

	public final boolean isBit21Set(byte dummy) {
		return 0 != (bits * -774663895 >> 21 & 0x1);
	}

	public final boolean isBitOneA() {
		return 0 != (-774663895 * bits & 0x1);
	}

	public final boolean isBitOneB() {
		return 0 != (-774663895 * bits & 0x1);
	}

	public FlagBits(int bits, int extra) {
		this.bits = -314860775 * bits;
		this.extra = -920159905 * extra;
	}

	public final boolean isBitSetOffsetC(int offset) {
		return (bits * -774663895 >> offset + 1 & 0x1) != 0;
	}

	static final int extractBits11to17(int value) {
		// Seven-bit field from bits 11 to 17: 0x3F800 gives 127, and any value below 2048 gives 0.
		return value >> 11 & 0x7f;
	}

	public final boolean isBitSetOffsetD(int offset) {
		return (bits * -774663895 >> offset + 1 & 0x1) != 0;
	}

	public final int getSpecialValueA() {
		return ClientHelper.extractBits(bits * -774663895, 457555581);
	}

	public final int getSpecialValueB() {
		return ClientHelper.extractBits(bits * -774663895, 457555581);
	}

	static final int extractBits11to17A(int value) {
		return value >> 11 & 0x7f;
	}

	static final int extractBits11to17B(int value) {
		return value >> 11 & 0x7f;
	}


	public final boolean isBit22Set(byte dummy) {
		return 0 != (bits * -774663895 >> 22 & 0x1);
	}

	public final int getBitsField18Alt() {
		return -774663895 * bits >> 18 & 0x7;
	}

	public final boolean isBit22SetAlt() {
		return 0 != (bits * -774663895 >> 22 & 0x1);
	}

	public final boolean isBit23SetAlt() {
		return 0 != (-774663895 * bits >> 23 & 0x1);
	}

	public final boolean isBit23SetAltB() {
		return 0 != (-774663895 * bits >> 23 & 0x1);
	}

	public static int nextLiveStreamIndex(byte dummy) {
		// Returns -1 when there is no live stream list or the index already reaches the last
		// stream; otherwise it advances TwitchState.streamIndex and returns its new multiplied
		// value.
		if (null != AudioOutput.liveStreams && TwitchState.streamIndex * -372893051 < AudioOutput.liveStreams.streamCount - 1) {
			return (TwitchState.streamIndex += 1572326989) * -372893051;
		}
		return -1;
	}
	static final void opGetMinutesFromTime(ClientScriptState state, int i) {
		// Pops one int, converts it with daysToMillis and divides by 60000 milliseconds per
		// minute; the int cast truncates the long result before it is pushed back.
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (OnDemandPriorities.daysToMillis(value,
				-911794193) / 60000L);
	}

	public static StreamHandler createStreamHandler(GroupCache requirement, int index,
			StreamListener listener, boolean streaming, ClientEvents cache, short dummy) {
		// Without an audio output no handler is built and null is returned; streaming picks
		// ResourceLoader4, otherwise ResourceEntry, which also receives cache.
		if (null != CacheRegistry.audioOutput) {
			if (streaming) {
				return new ResourceLoader4(requirement, index, CacheRegistry.audioOutput, listener);
			} else {
				return new ResourceEntry(requirement, index, CacheRegistry.audioOutput, listener, cache);
			}
		}
		return null;
	}

	static final void opOpenSpotAlt(ClientScriptState state, int dummy) {
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		ItemDef.setNameFromStack(target.definition, target.table, state, -312232797);
	}

	public static String decodeTextFromSound(ChatEntry sub, int dummy) {
		// Returns an empty string when altLayout is set, when sub is null or when no model data
		// resolves; otherwise the values are turned into icon tags.
		if (!OptionMenu.altLayout && sub != null) {
			int[] values = ScoreComparator.resolveModelData(sub, -687952525);
			if (null == values) {
				return "";
			} else {
				return MediaUpdateTask.buildIconTags(values, 1451213398);
			}
		} else {
			return "";
		}
	}

}
