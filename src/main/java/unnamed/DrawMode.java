/*
 * Holds three shared DrawMode instances and static helpers: a filter for allowed characters, a
 * minimap painter, and two script handlers that set camera limits or push a clan count.
 * drawMinimap fits the map region into the given rectangle, reuses a cached sprite of the rendered
 * map until its fitted size changes, then overlays the current view box and one small marker per
 * eligible entity.
 */
package unnamed;

public class DrawMode {
	public static final DrawMode NONE = new DrawMode(0);
	public static final DrawMode LOW = new DrawMode(1);
	public static final DrawMode HIGH = new DrawMode(4);
	
	DrawMode(int i) {
		try {
			/* empty */
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uz.<init>(" + ')');
		}
	}
	
	/**
	 * Rejects ISO control characters first, accepts whatever ScriptOpcodes2.isAlphanumeric
	 * accepts, and otherwise scans AllowedChars.symbols and then AllowedChars.extras; a character
	 * in neither list is refused.
	 */
	static final boolean isAllowedChar(char c, int dummy) {
		try {
			if (Character.isISOControl(c))
				return false;
			if (ScriptOpcodes2.isAlphanumeric(c, 1073741823))
				return true;
			char[] cs = AllowedChars.symbols;
			for (int index = 0; index < cs.length; index++) {
				if (cs[index] == c)
					return true;
			}
			cs = AllowedChars.extras;
			for (int index = 0; index < cs.length; index++) {
				if (cs[index] == c)
					return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uz.e(" + ')');
		}
	}
	
	static final void drawMinimap(CanvasRenderer softwarebackend, int x, int y,
			int width, int height, int dummy) {
		try {
			softwarebackend.setClipRect(x, y, x + width, y + height);
			softwarebackend.drawRectAlpha(x, y, width, height, -16777216, 1128722549);
			// Until loginPhase reaches 100 only the clipped, filled area is drawn.
			if (AudioOptions.loginPhase * 1848066855 < 100)
				return;
			float ratio = ((float) AudioOptions.regionHeight) / ((float) AudioOptions.regionWidth);
			int drawWidth = width;
			int drawHeight = height;
			// keep the map's aspect ratio inside the given area
			if (ratio < 1.0F)
				drawHeight = (int) ((float) width * ratio);
			else
				drawWidth = (int) ((float) height / ratio);
			// Example: a 200 by 200 area with a region 400 wide and 300 high gives ratio 0.75, so
			// drawHeight is 150, drawWidth stays 200, and y moves down by 25 to centre the map.
			x += (width - drawWidth) / 2;
			y += (height - drawHeight) / 2;
			// The map is re-rendered and recaptured only when no sprite exists or its size differs
			// from the fitted size; otherwise the cached sprite is drawn as is.
			if (null == SceneRenderer.minimapSprite
					|| (SceneRenderer.minimapSprite.getWidth() != drawWidth
							|| SceneRenderer.minimapSprite.getHeight() != drawHeight)) {
				AudioOptions.activeOverlay = AudioOptions.overlayB;
				// The region top (regionY plus regionHeight) is paired with the screen y and
				// regionY with the bottom, so region Y rises toward the top of the drawn map,
				// matching how boxY is measured up from the bottom below.
				AudioOptions.setClip(AudioOptions.regionX,
						AudioOptions.regionY + AudioOptions.regionHeight,
						AudioOptions.regionX + AudioOptions.regionWidth,
						AudioOptions.regionY, x, y,
						x + drawWidth, drawHeight + y);
				AudioOptions.renderMap(softwarebackend, false, false, client.revealAll,
						true);
				softwarebackend.noopCm();
				SceneRenderer.minimapSprite = (softwarebackend.captureSprite(x, y, drawWidth,
						drawHeight, true));
			}
			SceneRenderer.minimapSprite.draw(x, y);
			// The view box is scaled from region units to drawn pixels, and its top is found by
			// subtracting its scaled offset and height from the bottom edge.
			int boxWidth = 339346089 * AudioOptions.viewWidth * drawWidth / AudioOptions.regionWidth;
			int boxHeight = AudioOptions.viewHeight * 1371942485 * drawHeight / AudioOptions.regionHeight;
			int boxX = x + -1178866367 * AudioOptions.viewOffsetX * drawWidth / AudioOptions.regionWidth;
			int boxY = y + (drawHeight - -475689897 * AudioOptions.viewOffsetY * drawHeight
					/ AudioOptions.regionHeight - boxHeight);
			int boxColor = -1996554240;
			if (client.clientMode == GameType.ALTERNATE)
				boxColor = -1996488705;
			softwarebackend.fillRect(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
			softwarebackend.drawRect(boxX, boxY, boxWidth, boxHeight, boxColor, 0);
			// Walks AudioOptions.entries with takeNextNode then pollCursor; each entry's
			// definition must pass IdentityWeakSet.isEligible, and its marker info comes from
			// entityMarkers, falling back to entityMarkersAlt keyed by the definition's
			// configChangeDest.
			TraceFormatter collisionmap
					= ((TraceFormatter)
					   AudioOptions.entries.takeNextNode((short) -8232));
			while (null != collisionmap) {
				WorldObjectDef worldentitydefinition
						= ((WorldObjectDef)
						   AudioOptions.definitions.getRecord(collisionmap.size * 923654319,
								    2069376234));
				if (IdentityWeakSet.isEligible(worldentitydefinition, (short) -2949)) {
					ScriptOps6 worldentityinfo
							= (ScriptOps6)
							  AudioOptions.entityMarkers.get(collisionmap.size
											      * 923654319);
					if (worldentityinfo == null)
						worldentityinfo
							= ((ScriptOps6)
							   (AudioOptions.entityMarkersAlt
								.get(worldentitydefinition.configChangeDest
								     * -1014154811)));
					if (null != worldentityinfo) {
						// Alpha is derived from scratchA against volumeLevel, with a separate
						// formula above and below half of volumeLevel, then shifted into the top
						// byte of the marker colour.
						int alpha;
						if (worldentityinfo.scratchA * -1558183251
						    > 1756107353 * AudioOptions.volumeLevel / 2)
							alpha = (((AudioOptions.volumeLevel * 1130776231
								   - (worldentityinfo.scratchA
								      * 2095229523))
								  / (1756107353
								     * (AudioOptions.volumeLevel))));
						else
							alpha = ((worldentityinfo.scratchA * 2095229523
								  / (AudioOptions.volumeLevel * 1756107353)));
						// Each marker is a 4 by 4 square offset by 2 so it is centred on the
						// scaled entity position, with Y flipped like the view box.
						softwarebackend
							.drawRectAlpha(x + (drawWidth * (311188537
										    * collisionmap.flags)
									    / AudioOptions.regionWidth) - 2,
								       (y + (drawHeight
										* (AudioOptions.regionHeight
										   - (collisionmap.offset
										      * -1553732535))) / AudioOptions.regionHeight) - 2,
								       4, 4, 16776960 | alpha << 24,
								       -1960078216);
					}
				}
				collisionmap
					= ((TraceFormatter)
					   AudioOptions.entries.pollCursor((byte) -49));
			}
			AudioOptions.overlayB.promote(5, -945631458);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uz.dj(" + ')');
		}
	}
	
	static final void applyCameraOffset(ClientScriptState scriptState, int dummy)
			throws LoginFailure {
		try {
			// Pops two ints: the lower is the scale for all three axes, the next the transition
			// duration in milliseconds, so 1500 becomes 1.5 seconds.
			scriptState.intStackSize -= 402182018;
			int scale = (scriptState.intStack[-40654783 * scriptState.intStackSize]);
			int duration = (scriptState.intStack[-40654783 * scriptState.intStackSize + 1]);
			Vector3 rs2vector
					= Vector3.obtain(scale, scale, scale);
			// A component of -1 means no limit and becomes positive infinity.
			if (rs2vector.x == -1.0F)
				rs2vector.x = Float.POSITIVE_INFINITY;
			if (rs2vector.y == -1.0F)
				rs2vector.y = Float.POSITIVE_INFINITY;
			if (-1.0F == rs2vector.z)
				rs2vector.z = Float.POSITIVE_INFINITY;
			ScriptInfo.uiRenderer.setMaxLimit(rs2vector, 970076137);
			ScriptInfo.uiRenderer.setTransitionSeconds(duration / 1000.0F, (byte) -92);
			// Released only after both renderer calls, so the vector stays in use until
			// setMaxLimit has received it.
			rs2vector.release();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uz.akm(" + ')');
		}
	}
	
	static final void pushLevelCount(ClientScriptState scriptState, int dummy) {
		try {
			// Needs scriptState.clanChannel to be non-null; pushes its maxIndex.
			scriptState.intStack[(((scriptState.intStackSize += 201091009) * -40654783)
				       - 1)]
				= ((-1032592921 * scriptState.clanChannel.maxIndex));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uz.aar(" + ')');
		}
	}
}
