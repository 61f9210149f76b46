/*
 * Defines two shared kinds, kindZero and kindOne, whose index and priority are the same value
 * derived from their id, plus static handlers for script operations. Most handlers take operands
 * from ClientScriptState's int or object stack and act on config, scene or widget state. Some push
 * one result back. pushMotionAngle and pushMapObjectId each turn world data into a single int for
 * the script.
 */
package unnamed;

public class ChatStateKind implements Indexed2 {
	int value;
	public static ChatStateKind kindOne;
	static ChatStateKind kindZero = new ChatStateKind(0);

	@Override public int getIndex() {
		return value * -1956551019;
	}

	@Override public int getPriority() {
		return value * -1956551019;
	}

	ChatStateKind(int id) {
		value = id * 1945973949;
	}

	/**
	 * Asks the shared twitchTV object for its current chat state.
	 */
	public static int getTwitchChatState(int i) {
		return MapRegionPreloader.twitchTV.GetChatState();
	}

	static {
		// Runs after kindZero's field initializer, because static setup follows source order.
		kindOne = new ChatStateKind(1);
	}

	static final void applySceneStateFromStack(ClientScriptState scriptState, byte i) {
		int key = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		// The high 16 bits of key select the sceneItems entry, while the full key finds the block,
		// so key 0x30005 uses sceneItems[3].
		SceneLayerSub3.applyLoadedState(ComponentLoader.findBlock(key, (short) -26046), PendingMessage.sceneItems[key >> 16], scriptState, (byte) -54);
	}

	static final void pushMotionAngle(ClientScriptState scriptState, int i) {
		// Precondition: unless the renderer reports YES and modeOne, this throws before the stack
		// is touched.
		if (ScriptInfo.uiRenderer.getFlag(1543229664) != Flagged.YES || ScriptInfo.uiRenderer.getToggleMode(26960775) != ToggleMode.modeOne)
			throw new RuntimeException();
		ModelEntity entity = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 118);
		Vector3 position = entity.getPositionChecked(-403221516);
		LeashRenderer renderer = (LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053);
		Vector3 basePosition = renderer.getAnchorPointOf((byte) 12);
		Vector3 delta = Vector3.obtain(position);
		// The delta points from the renderer's anchor to the entity, and only its x and z feed the
		// angle.
		delta.subtract(basePosition);
		float angle = UpdateHandler2.normalizedAngle(delta.x, delta.z, (byte) 6);
		// 2607.5945876176133 equals 16384 / (2π), and the mask keeps the result in 0..16383. For
		// example, angle = π gives 8192, and a negative product wraps, so -1 becomes 16383.
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = (int) (angle * 2607.5945876176133) & 0x3fff;
	}

	static final void dispatchSlotRequest(ClientScriptState scriptState, int i) {
		int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		ConfigRegistry.current.writeState(ConfigRegistry.current.slotA, value, -964837422);
		// The settings file is saved after slotA is written, so the file holds the new value.
		ClientSettings.saveSettingsFile();
		client.preferencesDirty = false;
	}

	static final boolean isNameSeparator(char c, int i) {
		// 160 is the no-break space U+00A0, so names split on it just as they do on a plain space,
		// an underscore or a hyphen.
		if (c == 160 || c == ' ' || c == '_' || c == '-')
			return true;
		return false;
	}

	static final void pushMapObjectId(ClientScriptState scriptState, byte i) {
		int coord = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		// coord packs two 14-bit fields, bits 14 to 27 and bits 0 to 13, so (5 << 14) | 7 looks up
		// 5 and 7.
		AnimSequence mapObject = ClientConstants.findSceneAt(coord >> 14 & 0x3fff, coord & 0x3fff);
		if (null == mapObject)
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -1;
		else
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = mapObject.spriteId * -2124429861;
	}

	static final void setPendingArguments(ObjectDefinition block, ComponentTable operand, ClientScriptState scriptState, int i) {
		String signature = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
		// When readIntArray returns an array, the signature's last character is dropped, so
		// popArgs reads one type fewer.
		int[] popped = ScriptStack.readIntArray(signature, scriptState, 889576067);
		if (popped != null)
			signature = signature.substring(0, signature.length() - 1);
		Object[] arguments = ScriptArgs.popArgs(signature, scriptState, 65280);
		block.objectValues = arguments;
		// hasListeners is set together with objectValues.
		block.hasListeners = true;
	}

	static final void resetSlotBinding(ClientScriptState scriptState, int i) {
		int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		ConfigRegistry.current.writeState(ConfigRegistry.current.widgetSettings, value, 10349160);
		// The toolkit switch reads widgetSettings after the write, so these two steps must stay in
		// this order.
		ToolkitSwitch.setToolkit(ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1), false, 2093824224);
		ClientSettings.saveSettingsFile();
	}
}
