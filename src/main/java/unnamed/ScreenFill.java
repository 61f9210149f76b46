/*
 * Fills the whole canvas with one colour taken from the handler's value, in whichever of the back,
 * main and front layers is drawn with visible set; every status check returns true and the
 * lifecycle hooks do nothing. Static script operations read their arguments from a
 * ClientScriptState stack and act on them.
 */
package unnamed;

public class ScreenFill implements OverlayLayer {
	ScriptHandler handler;

	@Override
	public boolean canDraw(byte ignored) {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public void onChange(int ignored) {
	}

	@Override
	public boolean canUpdate() {
		return true;
	}

	@Override
	public void drawBackLayer(boolean visible) {
		if (visible) {
			// Width and height are read from the shared screen and canvas sizes on every call, so
			// a size change takes effect on the next draw.
			ScriptOps3.cachedHandler.fillRect(0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 2026803173 * this.handler.value, 0);
		}
	}

	@Override
	public void drawFrontLayer(boolean visible) {
		if (visible) {
			ScriptOps3.cachedHandler.fillRect(0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 2026803173 * this.handler.value, 0);
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void drawMainLayer(boolean visible, byte ignored) {
		if (visible) {
			ScriptOps3.cachedHandler.fillRect(0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 2026803173 * this.handler.value, 0);
		}
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	ScreenFill(ScriptHandler handler) {
		this.handler = handler;
	}

	static final void scriptOpInvokeComponent(ClientScriptState state, int ignored) {
		// Takes the component id from the int stack; its high 16 bits select the entry in
		// PendingMessage.sceneItems.
		int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ScriptDispatcher.invokeComponent(ComponentLoader.findBlock(componentId, (short) -23671), PendingMessage.sceneItems[componentId >> 16], state, (byte) -103);
	}

	static final void sendStringPair(ClientScriptState state, int ignored) {
		// s1 is read before s2 and is also written first, so the packet keeps that order.
		String s1 = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		String s2 = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		StateNode node = ModelCacheSub.createStateNode(OpcodeTable.stateOpcode, client.connection.outKeys, 852043838);
		// The buffer length is set to the sum of both strings' null-terminated lengths before
		// writing, so both writeString calls fit.
		node.buffer.setLength(CachedDefinitionLoader.getNullTerminatedLength(s1, (byte) -55) + CachedDefinitionLoader.getNullTerminatedLength(s2, (byte) -57), 1059456710);
		node.buffer.writeString(s1, -1054474757);
		node.buffer.writeString(s2, -1054474757);
		client.connection.queuePacket(node, (byte) 94);
	}

	static void pushClockTime(ClientScriptState state, int ignored) {
		// Writes the getWebcamState result to the last slot of the int stack after its size is
		// adjusted.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SettingPacketSender.getWebcamState(-1090321392);
	}
}
