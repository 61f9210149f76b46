/*
 * Holds script handlers for webcam and device state plus a refresh of the cached webcam device
 * list; the constructor throws, so everything is static.
 */
package unnamed;

public class WebcamSupport {

	WebcamSupport() throws Throwable {
		throw new Error();
	}

	static final int LEVEL_1 = 1;

	static final int LEVEL_2 = 2;

	static final int LEVEL_3 = 3;

	static final int LEVEL_4 = 4;

	static final int LEVEL_5 = 5;

	static final int LEVEL_6 = 6;

	static final int LEVEL_7 = 7;

	static final int LEVEL_8 = 8;

	static final int LEVEL_9 = 9;

	static final int LEVEL_10 = 10;

	static final int LEVEL_11 = 11;

	static final int LEVEL_12 = 12;

	static final int LEVEL_13 = 13;
	
	static void refreshWebcamDevices(int unused) {
		// Each call replaces the cached list with a fresh query.
		WebcamState.webcamDevices = MapRegionPreloader.twitchTV.GetWebcamDevices();
	}

	static final void queryWebcamInfo(ClientScriptState state, int unused) {
		// The key on top of the stack is replaced by its valueTable lookup, leaving the depth
		// unchanged.
		int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientSettings.valueTable.lookup(key, 1655609989);
	}
	
	static final void pushDeviceState(ClientScriptState state, int unused) {
		// Pushes the device status code without popping, so the stack grows by one.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = DeviceStatus.getCode(-750884045);
	}
	
	static final void applyCameraMode(ClientScriptState state, byte unused) {
		// The secondary frame's var block is used when useSecondary is set, otherwise the primary
		// frame's.
		TargetOps.apply((state.useSecondary ? state.secondaryFrame : state.primaryFrame).varBlock, state, (byte) 88);
	}
}
