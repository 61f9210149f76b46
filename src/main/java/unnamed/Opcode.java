/*
 * Wraps an int code, returned by both getIndex and getPriority, with three shared instances for
 * codes 0 to 2. The static methods work on a ClientScriptState's int and object stacks. They look
 * up children of fallbackSprite, push an NPC visibility flag and the client text, and save a chat
 * setting. Window sizing from that setting and a Base64 encoder are also here.
 */
package unnamed;

public class Opcode implements Indexed2 {
	public static Opcode TWO = new Opcode(2);
	static Opcode ZERO = new Opcode(0);
	static Opcode ONE = new Opcode(1);
	int code;

	Opcode(int code) {
		this.code = 1879819917 * code;
	}

	@Override
	public int getIndex() {
		return 760245317 * code;
	}

	@Override
	public int getPriority() {
		return 760245317 * code;
	}

	static final void executeLookup(ClientScriptState state, int extra) {
		// Pops the key and pushes the int value of the fallbackSprite child under that key;
		// executeLookupObject does the same but pushes the child's name.
		int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.fallbackSprite.getChild(key, -1742806462).getIntValue(-1012567343);
	}

	static final void pushSettingFlag(ClientScriptState state, byte extra) {
		NpcActor entity = (NpcActor) state.activeEntity;
		boolean shown = false;
		ActorType settings = entity.definition;
		// With morph ids the definition is replaced by the morph the var values pick, which may be
		// null; a null entry pushes 0.
		if (settings.morphIds != null) settings = settings.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
		if (null != settings) shown = settings.visible;
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = shown ? 1 : 0;
	}

	/**
	 * The chat settings level picks the canvas size: 2 caps it at 800 by 600 and 1 at 1024 by 768,
	 * both centred with canvasX = (frameWidth - width) / 2. Any other level, or no current config,
	 * uses the full frame. For example, a 1000-wide frame at level 2 gives width 800 and canvasX
	 * 100.
	 */
	static void resizeWindow(int extra) {
		int state = 0;
		if (null != ConfigRegistry.current) state = ConfigRegistry.current.chatSettings.getLevel(-2052523664);
		if (2 == state) {
			int width = GameApplet.frameWidth * -1952234489 > 800 ? 800 : -1952234489 * GameApplet.frameWidth;
			int height = 462225311 * SoftwareFramebuffer.frameHeight > 600 ? 600 : 462225311 * SoftwareFramebuffer.frameHeight;
			ScreenSize.width = width * 1201879153;
			client.canvasX = 1600205187 * ((-1952234489 * GameApplet.frameWidth - width) / 2);
			UiState.canvasHeight = height * -1872838357;
			client.offsetY = 0;
		} else if (state == 1) {
			int width = -1952234489 * GameApplet.frameWidth > 1024 ? 1024 : -1952234489 * GameApplet.frameWidth;
			int height = 462225311 * SoftwareFramebuffer.frameHeight > 768 ? 768 : SoftwareFramebuffer.frameHeight * 462225311;
			ScreenSize.width = width * 1201879153;
			client.canvasX = (-1952234489 * GameApplet.frameWidth - width) / 2 * 1600205187;
			UiState.canvasHeight = -1872838357 * height;
			client.offsetY = 0;
		} else {
			ScreenSize.width = -1687711977 * GameApplet.frameWidth;
			client.canvasX = 0;
			UiState.canvasHeight = SoftwareFramebuffer.frameHeight * 969395893;
			client.offsetY = 0;
		}
	}

	static final void runCheckedAction(ClientScriptState state, byte extra) {
		// useSecondary chooses which frame's definition and table are passed on.
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		CachedSpawnEntry.applyNameInput(target.definition, target.table, state, 302786612);
	}

	static final void pushClientString(ClientScriptState state, int extra) {
		// A null client text pushes an empty string, so this method never pushes null.
		if (null != client.text) state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = client.text;
		else state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
	}

	/**
	 * Base64 over in[offset..offset+length) using Base64Tables.alphabet: each 3 bytes give 4
	 * characters. A final group of 2 or 1 bytes gives 3 or 2 characters padded with one or two
	 * '=', and a length of 0 returns an empty string.
	 */
	static String encodeBase64(byte[] in, int offset, int length, int a) {
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < length + offset; i += 3) {
			int first = in[i] & 255;
			builder.append(Base64Tables.alphabet[first >>> 2]);
			if (i < offset + length - 1) {
				int second = in[i + 1] & 255;
				builder.append(Base64Tables.alphabet[(first & 3) << 4 | second >>> 4]);
				if (i < offset + length - 2) {
					int third = 255 & in[2 + i];
					builder.append(Base64Tables.alphabet[(second & 15) << 2 | third >>> 6]).append(Base64Tables.alphabet[third & 63]);
				} else builder.append(Base64Tables.alphabet[(second & 15) << 2]).append('=');
			} else builder.append(Base64Tables.alphabet[(first & 3) << 4]).append('=').append('=');
		}

		return builder.toString();
	}

	static final void executeLookupObject(ClientScriptState state, int i) {
		int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = TransformedEntity.fallbackSprite.getChild(key, -2021349826).getName(1987111660);
	}

	static final void popDiscard(ClientScriptState state, int extra) {
		// Drops the top int without using it.
		state.intStackSize -= 201091009;
	}

	static final void flushAndSend(ClientScriptState state, byte extra) {
		// Pops an int and writes it into the chat settings, then saves the settings file and flags
		// a redraw.
		ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, state.intStack[(state.intStackSize -= 201091009) * -40654783], -1499476485);
		ClientSettings.saveSettingsFile();
		client.redrawPending = true;
	}
}
