/*
 * Orders MusicTrack objects by gain, highest first. compare and the three other two-object entry
 * points all cast their arguments and delegate to compareByValue, so an argument that is not a
 * MusicTrack throws ClassCastException. The constructor records a ThreadedAudioOutput, which the
 * comparison never reads. The static methods are script handlers on a ClientScriptState: each pops
 * its operands from the int or object stack, acts on them, and pushes any result, with every push
 * and pop updating the size counter through the same constant pair.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

import java.util.Comparator;

class ChannelComparator implements Comparator {

	ThreadedAudioOutput owner;

	@Override
	public int compare(Object a, Object b) {
		return compareByValue((MusicTrack) a, (MusicTrack) b, -1467318464);
	}

	// Orders channels by descending target volume.
	int compareByValue(MusicTrack a, MusicTrack b, int unused) {
		// Example: gains of a = 0.5 and b = 0.8 return 1, so b sorts before a. Equal gains, or a
		// NaN gain, make both tests false and return 0.
		float va = a.getGain((byte) 76);
		float vb = b.getGain((byte) 49);
		if (vb > va) {
			return 1;
		}
		if (vb < va) {
			return -1;
		}
		return 0;
	}

	public int compareEntries(Object a, Object b) {
		return compareByValue((MusicTrack) a, (MusicTrack) b, -294392156);
	}

	ChannelComparator(ThreadedAudioOutput owner) {
		this.owner = owner;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public int compareNodes(Object a, Object b) {
		return compareByValue((MusicTrack) a, (MusicTrack) b, 2034188402);
	}

	public boolean isSameAs(Object o) {
		return super.equals(o);
	}

	public int compareItems(Object a, Object b) {
		return compareByValue((MusicTrack) a, (MusicTrack) b, -1761516467);
	}

	static void pushClientValue(ClientScriptState scriptState, short i) {
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ByteUtil.getStreamState(1427288478);
	}

	/**
	 * Runs against the secondary frame when useSecondary is set, otherwise against the primary
	 * one. runWidgetActionAlt picks the frame the same way but passes it to IntParser.
	 */
	static final void runWidgetAction(ClientScriptState state, byte i) {
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		DeviceOption.run(target.definition, target.table, state, 2126038101);
	}

	static final void runWidgetActionAlt(ClientScriptState state, int i) {
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		IntParser.run(target.definition, target.table, state, (byte) 0);
	}

	static final void sendInterfaceMessage(ClientScriptState state, int i) {
		// Pops one int. Its upper 16 bits index sceneItems, so 327683 selects entry 5, while the
		// full value goes to findBlock.
		int dispatcherId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ModelCache2.setStringArg(ComponentLoader.findBlock(dispatcherId, (short) -10489), PendingMessage.sceneItems[dispatcherId >> 16], state, 1092079640);
	}

	// Pushes the webcam's id and two strings, or -1 and two empty strings when no device is found.
	static void pushWebcamInfo(ClientScriptState state, short i) {
		// Pops the device id first. Both branches push exactly one int and two objects, so the
		// stack layout after this call is the same whether or not a device was found.
		TwitchWebcamDevice device = (Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -385422638));
		if (device == null) {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (device.id * 224756373);
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.name;
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.description;
		}
	}

	static final void pushWidgetValue(ClientScriptState state, int i) {
		ObjectDefinition varBlock = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).varBlock;
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (varBlock.intValue * 547576569);
	}

	static final void closeWidget(ClientScriptState state, byte i) {
		ColorChannels.setCameraTarget(state.intStack[(state.intStackSize -= 201091009) * -40654783], -1, -1, false, (byte) -71);
	}

	static final void pushLoginState(ClientScriptState state, int i) {
		// Pushes -1 when friendListState reads as 0, and the ignoreCount value otherwise.
		if (0 == client.friendListState * 1889737585) {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (1927772793 * client.ignoreCount);
		}
	}

	public static SocketConnection socketConnection;
}
