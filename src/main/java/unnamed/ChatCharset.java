/*
 * Three ChatCharset constants plus static helpers: a chat character filter, a minimap renderer and
 * two script ops that use the int stack. The constructor discards its argument, so the constants
 * differ only by identity. drawMinimap reads shared AudioOptions state and keeps the rendered map
 * in SceneRenderer.minimapSprite. It re-renders the map only when the drawn size changes, then
 * overlays a viewport box and marker squares.
 */
package unnamed;

public class ChatCharset {
	ChatCharset(int i) {
		/* empty */
	}

	public static ChatCharset SET_A = new ChatCharset(4);
	public static ChatCharset SET_B = new ChatCharset(1);
	public static ChatCharset SET_C = new ChatCharset(0);

	/**
	 * The checks run in order. ISO control characters are rejected first, then alphanumerics are
	 * accepted, then anything found in extraChars or symbolChars is accepted. Any other character
	 * returns false.
	 */
	static final boolean isValidChatChar(char c, int i) {
		if (Character.isISOControl(c))
			return false;
		if (ScriptOpcodes2.isAlphanumeric(c, 1073741823))
			return true;
		char[] cs = ChatSymbols.extraChars;
		for (int index = 0; index < cs.length; index++) {
			if (cs[index] == c)
				return true;
		}
		cs = ChatSymbols.symbolChars;
		for (int index = 0; index < cs.length; index++) {
			if (cs[index] == c)
				return true;
		}
		return false;
	}

	/**
	 * The clipped box is always filled. Nothing else is drawn until AudioOptions.loginPhase
	 * reaches 100.
	 */
	static final void drawMinimap(CanvasRenderer context, final int x,
			final int y, final int width, final int height, int dummy) {
		context.setClipRect(x, y, x + width, y + height);
		context.fillRect(x, y, width, height, -16777216, 1128722549);
		if (AudioOptions.loginPhase * 1848066855 >= 100) {
			// fit the map into the box while keeping its aspect ratio
			float f = (float) AudioOptions.regionHeight
					/ AudioOptions.regionWidth;
			// Example with a 200x100 box. A region 400 wide and 200 high gives f = 0.5, so
			// drawHeight = 100 and drawWidth stays 200. A region 200 wide and 400 high gives f =
			// 2, so drawWidth = 50, centred at drawX = x + 75.
			int drawWidth = width;
			int drawHeight = height;
			if (f < 1.0F)
				drawHeight = (int) ((float) width * f);
			else
				drawWidth = (int) ((float) height / f);
			int drawX = x + (width - drawWidth) / 2;
			int drawY = y + (height - drawHeight) / 2;
			// The rendered map is captured once as a sprite and reused. Only a missing sprite, or
			// a change in drawWidth or drawHeight, triggers the full renderMap pass again.
			if (null == SceneRenderer.minimapSprite
					|| (SceneRenderer.minimapSprite.getWidth() != drawWidth)
					|| (SceneRenderer.minimapSprite.getHeight() != drawHeight)) {
				AudioOptions.activeOverlay = AudioOptions.overlayB;
				AudioOptions.setClip(AudioOptions.regionX,
						AudioOptions.regionY + AudioOptions.regionHeight,
						(AudioOptions.regionX + AudioOptions.regionWidth),
						AudioOptions.regionY, drawX, drawY, drawWidth + drawX,
						drawHeight + drawY);
				AudioOptions.renderMap(context, false, false,
						client.revealAll, true);
				context.resetTarget();
				SceneRenderer.minimapSprite = context.captureSprite(drawX, drawY, drawWidth,
						drawHeight, true);
			}
			SceneRenderer.minimapSprite.draw(drawX, drawY);
			// View size and offset are scaled from region units to drawn pixels. The Y offset is
			// measured up from the bottom edge of the drawn map, so a larger viewOffsetY moves the
			// box upward on screen.
			int boxWidth = (drawWidth * ((339346089 * AudioOptions.viewWidth))
					/ AudioOptions.regionWidth);
			int boxHeight = (drawHeight * (AudioOptions.viewHeight * 1371942485)
					/ AudioOptions.regionHeight);
			int boxX = (drawX + ((drawWidth * (-1178866367 * AudioOptions.viewOffsetX))
					/ AudioOptions.regionWidth));
			int boxY = (drawY + drawHeight
					- (drawHeight * (AudioOptions.viewOffsetY * -475689897) / (AudioOptions.regionHeight))
					- boxHeight);
			int boxColor = -1996554240;
			// The box colour depends on client.clientMode, with a separate value for STANDARD.
			if (client.clientMode == GameType.STANDARD)
				boxColor = -1996488705;
			context.drawTexture(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
			context.drawRect(boxX, boxY, boxWidth, boxHeight, boxColor, 0);
			// A marker is drawn as a 4x4 square centred on its scaled position only if its
			// definition passes isEligible and a ScriptOps6 entry exists. The entry is looked up
			// by the marker's priority first and then by definition id. Its Y is flipped against
			// regionHeight, the same way as the viewport box.
			for (MapMarker marker = ((MapMarker) AudioOptions.entries.takeNextNode((short) -8232)); null != marker; marker = (MapMarker) AudioOptions.entries.pollCursor((byte) -49)) {
				WorldObjectDef definition = (WorldObjectDef) AudioOptions.definitions.getRecord((marker.priority * 923654319),
								2069376234);
				if (IdentityWeakSet.isEligible(definition, (short) -2949)) {
					ScriptOps6 entry = ((ScriptOps6) AudioOptions.entityMarkers
							.get(marker.priority * 923654319));
					if (entry == null)
						entry = ((ScriptOps6) AudioOptions.entityMarkersAlt
								.get(definition.id * -1014154811));
					if (null != entry) {
						// marker alpha fades in and out over the interval
						int alpha;
						// The second branch is taken until scratchA passes half the interval. The
						// computed alpha is shifted into the top byte above a fixed RGB colour.
						if ((entry.scratchA * -1558183251) > 1756107353 * AudioOptions.volumeLevel / 2)
							alpha = ((AudioOptions.volumeLevel) * 1130776231 - 2095229523 * (entry.scratchA))
									/ (1756107353 * AudioOptions.volumeLevel);
						else
							alpha = (2095229523 * entry.scratchA / (AudioOptions.volumeLevel * 1756107353));
						context.fillRect(drawWidth * 311188537 * marker.maxLevel
								/ AudioOptions.regionWidth + drawX - 2,
								(drawY
										+ (drawHeight
												* (AudioOptions.regionHeight
														- (marker.minLevel * -1553732535)) / AudioOptions.regionHeight) - 2),
								4, 4, alpha << 24 | 16776960, -1960078216);
					}
				}
			}
			AudioOptions.overlayB.promote(5, -945631458);
		}
	}

	/**
	 * Pops two ints, value from the lower slot and duration from the one above it. A value of -1
	 * becomes positive infinity on each axis. duration is divided by 1000 before being passed to
	 * step, which treats it as milliseconds converted to seconds.
	 */
	static final void applyLightingPreset(ClientScriptState state, int i)
			throws ScriptException {
		state.intStackSize -= 402182018;
		int value = (state.intStack[state.intStackSize * -40654783]);
		int duration = (state.intStack[state.intStackSize * -40654783 + 1]);
		Vector3 vector = (Vector3.obtain(value, value, value));
		if (vector.x == -1.0F)
			vector.x = Float.POSITIVE_INFINITY;
		if (vector.y == -1.0F)
			vector.y = Float.POSITIVE_INFINITY;
		if (-1.0F == vector.z)
			vector.z = Float.POSITIVE_INFINITY;
		CacheEntry.physicsSystem.setPosition(vector, 970076137);
		CacheEntry.physicsSystem.step(duration / 1000.0F, (byte) -92);
		// The vector comes from a pool and is handed back here, so it must not be kept after this
		// call.
		vector.returnToPool();
	}

	/**
	 * Pushes the count field of state.settings onto the int stack.
	 */
	static final void pushConfigValue(ClientScriptState state, int i) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (state.settings.count
				* -1032592921);
	}
}
