/*
 * Defines three ScreenMode2 instances built from 0, 1 and 2 that report the same stored code from
 * both getIndex and getPriority, plus static script handlers and a Base64 encoder. values,
 * copyValues and cloneValues each build a new array in the order MEDIUM, MAX, ZERO, so callers may
 * change it freely. updateViewportSize and setScreenMode share the chatSettings level in
 * ConfigRegistry.current: setScreenMode writes it, and updateViewportSize reads it to size and
 * place the canvas.
 */
package unnamed;

public class ScreenMode2 implements Indexed2 {
	static final ScreenMode2 ZERO = new ScreenMode2(0);
	public static final ScreenMode2 MAX = new ScreenMode2(2);
	final int code;
	
	
	static ScreenMode2[] values() {
		return new ScreenMode2[]{MEDIUM, MAX, ZERO};
	}
	
	@Override
	public int getIndex() {
		try {
			return 760245317 * code;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.e(" + ')');
		}
	}
	
	ScreenMode2(int i) {
		try {
			code = 1879819917 * i;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.<init>(" + ')');
		}
	}
	
	@Override
	public int getPriority() {
		return 760245317 * code;
	}
	
	static final ScreenMode2 MEDIUM = new ScreenMode2(1);
	
	static ScreenMode2[] copyValues() {
		return new ScreenMode2[]{MEDIUM, MAX, ZERO};
	}
	
	static ScreenMode2[] cloneValues() {
		return new ScreenMode2[]{MEDIUM, MAX, ZERO};
	}
	
	static final void runMoveScript(ClientScriptState scriptState, byte dummy) {
		try {
			// Uses the secondary frame when useSecondary is set and passes both its definition and
			// table to CachedSpawnEntry.applyNameInput.
			ScriptFrame scriptFrame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
			CachedSpawnEntry.applyNameInput(scriptFrame.definition, scriptFrame.table,
					scriptState, 302786612);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.nq(" + ')');
		}
	}
	
	static final void convertStackValue(ClientScriptState scriptState, int dummy) {
		try {
			// Pops an id and pushes the int value of fallbackSprite's child with that id, so the
			// stack depth ends unchanged.
			int id = (scriptState.intStack[((scriptState.intStackSize -= 201091009)
					* -40654783)]);
			scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783 - 1)] = (TransformedEntity.fallbackSprite.getChild(
					id, -1742806462).getIntValue(-1012567343));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.zr(" + ')');
		}
	}
	
	static final void pushVisibleFlag(ClientScriptState scriptState, byte dummy) {
		try {
			// The cast needs activeEntity to be an NpcActor.
			NpcActor npcActor = (NpcActor) scriptState.activeEntity;
			boolean visible = false;
			ActorType actorType = npcActor.definition;
			// Only definitions with morphIds are resolved; a morph that resolves to null leaves
			// visible false, so 0 is pushed.
			if (actorType.morphIds != null)
				actorType = (actorType.resolveMorph(MapScene.sharedBuffer,
						MapScene.sharedBuffer, 820030037));
			if (null != actorType)
				visible = actorType.visible;
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = (visible ? 1
					: 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.avr(" + ')');
		}
	}
	
	static String encodeBase64(byte[] bytes, int offset, int length, int dummy) {
		try {
			StringBuilder stringBuilder = new StringBuilder();
			// Each pass consumes up to three bytes and emits four characters: three bytes give
			// four alphabet symbols, two give three plus '=', one gives two plus '=='. So 5 bytes
			// become 8 characters, and a length of 0 gives an empty string.
			for (int pos = offset; pos < offset + length; pos += 3) {
				int b0 = bytes[pos] & 0xff;
				stringBuilder.append(Base64Tables.alphabet[b0 >>> 2]);
				if (pos < offset + length - 1) {
					int b1 = bytes[pos + 1] & 0xff;
					// Joins the low two bits of b0 with the high four bits of b1 into one six-bit
					// index.
					stringBuilder.append(Base64Tables.alphabet[(b0 & 0x3) << 4
							| b1 >>> 4]);
					if (pos < offset + length - 2) {
						int b2 = bytes[2 + pos] & 0xff;
						stringBuilder
								.append(
										(Base64Tables.alphabet[(b1 & 0xf) << 2
												| b2 >>> 6]))
								.append((Base64Tables.alphabet[b2 & 0x3f]));
					} else
						stringBuilder.append(Base64Tables.alphabet[(b1 & 0xf) << 2])
								.append('=');
				} else
					stringBuilder.append((Base64Tables.alphabet[(b0 & 0x3) << 4]))
							.append('=').append('=');
			}
			return stringBuilder.toString();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.a(" + ')');
		}
	}
	
	static final void convertStackString(ClientScriptState scriptState, int dummy) {
		try {
			int id = (scriptState.intStack[((scriptState.intStackSize -= 201091009)
					* -40654783)]);
			// Pops an int id and pushes the child's name onto the object stack.
			scriptState.objectStack[(((scriptState.objectStackSize += 1516150619) * -1930397485) - 1)] = (TransformedEntity.fallbackSprite
					.getChild(id, -2021349826).getName(1987111660));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.zu(" + ')');
		}
	}
	
	static void updateViewportSize(int dummy) {
		try {
			int mode = 0;
			// With no current config the mode stays 0 and the canvas takes the full frame.
			if (null != ConfigRegistry.current)
				mode = ConfigRegistry.current.chatSettings.getLevel(-2052523664);
			// modes 2 and 1 cap the viewport and centre it horizontally
			if (2 == mode) {
				// Example: a 1000-pixel frame in mode 2 gets width 800 and canvasX from (1000 -
				// 800) / 2 = 100; mode 1 applies the same rule with a 1024 by 768 cap.
				int width = (-1952234489 * GameApplet.frameWidth > 800 ? 800
						: -1952234489 * GameApplet.frameWidth);
				int height = (462225311 * SoftwareFramebuffer.frameHeight > 600 ? 600
						: 462225311 * SoftwareFramebuffer.frameHeight);
				ScreenSize.width = width * 1201879153;
				client.canvasX = (1600205187
						* ((-1952234489 * GameApplet.frameWidth - width) / 2));
				UiState.canvasHeight = (height * -1872838357);
				client.canvasY = 0;
			} else if (mode == 1) {
				int width = (-1952234489 * GameApplet.frameWidth > 1024 ? 1024
						: -1952234489 * GameApplet.frameWidth);
				int height = (462225311 * SoftwareFramebuffer.frameHeight > 768 ? 768
						: SoftwareFramebuffer.frameHeight * 462225311);
				ScreenSize.width = width * 1201879153;
				client.canvasX = ((-1952234489 * GameApplet.frameWidth - width) / 2
						* 1600205187);
				UiState.canvasHeight = -1872838357 * height;
				client.canvasY = 0;
			} else {
				ScreenSize.width = -1687711977 * GameApplet.frameWidth;
				client.canvasX = 0;
				UiState.canvasHeight = (SoftwareFramebuffer.frameHeight
						* 969395893);
				client.canvasY = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.fd(" + ')');
		}
	}
	
	static final void pushClientString(ClientScriptState scriptState, int dummy) {
		try {
			// An empty string is pushed when statusText is null, so the object stack never
			// receives null here.
			if (null != client.statusText)
				scriptState.objectStack[(((scriptState.objectStackSize += 1516150619) * -1930397485) - 1)] = client.statusText;
			else
				scriptState.objectStack[(((scriptState.objectStackSize += 1516150619) * -1930397485) - 1)] = "";
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.anu(" + ')');
		}
	}
	
	static final void discardValue(ClientScriptState scriptState, int dummy) {
		try {
			// Drops the top int without reading it.
			scriptState.intStackSize -= 201091009;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.apu(" + ')');
		}
	}
	
	static final void setScreenMode(ClientScriptState scriptState, byte dummy) {
		try {
			// Unlike updateViewportSize, this needs ConfigRegistry.current to be non-null. The
			// value is popped before the setting is stored, and the settings are applied before
			// settingsChanged is raised.
			ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings,
					(scriptState.intStack[((scriptState.intStackSize -= 201091009)
							* -40654783)]),
					-1499476485);
			ClientSettings.saveSettingsFile();
			client.preferencesDirty = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uw.api(" + ')');
		}
	}
}
