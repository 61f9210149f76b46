/*
 * Base for definition factories that keeps two ClientEvents caches, constructed with 50 and 5,
 * plus an enabled flag, six option names and a stored index. Each cache operation locks the
 * primary cache, applies the call, releases it, then does the same on the secondary cache, so
 * these methods never hold both locks at once. The static helpers are independent of any instance:
 * one fills the shared HSL colour palettes, one answers a script enum lookup, one resets camera
 * state and one records the applet.
 */
package unnamed;

import java.applet.Applet;

public abstract class SyncFlusher implements NodeFactory {
	/**
	 * Built in the constructor with 5; every cache method below repeats its call on this cache
	 * after the primary one.
	 */
	ClientEvents secondaryCache;
	ClientEvents cache = new ClientEvents(50);
	GroupCache requirement;
	GameType actorState;
	/**
	 * Six option slots; only the last is filled, and only for GameType.STANDARD.
	 */
	String[] names;
	/**
	 * Holds the index multiplied by a constant rather than the raw index.
	 */
	int lastIndex;
	boolean enabled;
	/**
	 * Promotes key in the primary cache, then in the secondary, each under its own lock; setEntry,
	 * replaceEntry, insertEntry and storeEntry make the same two calls.
	 */
	void addEntry(int key, byte dummy) {
		synchronized (cache) {
			cache.promote(key, 750550267);
		}
		synchronized (secondaryCache) {
			secondaryCache.promote(key, 199731628);
		}
	}
	/**
	 * Empties both caches; unloadAll and discardAll make the same two calls.
	 */
	void clearAllCaches(byte dummy) {
		synchronized (cache) {
			cache.clearAll(48915624);
		}
		synchronized (secondaryCache) {
			secondaryCache.clearAll(1841746945);
		}
	}
	/**
	 * Records the index, then removes flagged entries from both caches; setIndexAndClear does the
	 * same.
	 */
	void setIndexAndFlush(int index, byte dummy) {
		lastIndex = index * 310287611;
		synchronized (cache) {
			cache.removeFlagged(-935191686);
		}
		synchronized (secondaryCache) {
			secondaryCache.removeFlagged(-685296900);
		}
	}
	/**
	 * The same removeFlagged pass without touching lastIndex; setEnabled calls it when the flag
	 * changes.
	 */
	void flushEntries(int dummy) {
		synchronized (cache) {
			cache.removeFlagged(-1244931023);
		}
		synchronized (secondaryCache) {
			secondaryCache.removeFlagged(1779546615);
		}
	}
	void setEntry(int key) {
		synchronized (cache) {
			cache.promote(key, 90076503);
		}
		synchronized (secondaryCache) {
			secondaryCache.promote(key, 1581865424);
		}
	}
	void replaceEntry(int key) {
		synchronized (cache) {
			cache.promote(key, -64346091);
		}
		synchronized (secondaryCache) {
			secondaryCache.promote(key, -686655953);
		}
	}
	void setIndexAndClear(int index) {
		lastIndex = index * 310287611;
		synchronized (cache) {
			cache.removeFlagged(-1702230672);
		}
		synchronized (secondaryCache) {
			secondaryCache.removeFlagged(1840728601);
		}
	}
	void flushAllCaches() {
		synchronized (cache) {
			cache.removeFlagged(-1626581200);
		}
		synchronized (secondaryCache) {
			secondaryCache.removeFlagged(303782032);
		}
	}
	void insertEntry(int key) {
		synchronized (cache) {
			cache.promote(key, -334478953);
		}
		synchronized (secondaryCache) {
			secondaryCache.promote(key, 1736466777);
		}
	}
	void storeEntry(int key) {
		synchronized (cache) {
			cache.promote(key, -2123198298);
		}
		synchronized (secondaryCache) {
			secondaryCache.promote(key, -1582677581);
		}
	}
	SyncFlusher(boolean enabled, GroupCache requirement, Language language, GameType actorState) {
		// The field initialiser has already created cache by this point, so both caches exist
		// before any method runs.
		this.secondaryCache = new ClientEvents(5);
		this.enabled = enabled;
		this.requirement = requirement;
		this.actorState = actorState;
		// Only the STANDARD game type gets a sixth option string, looked up in
		// LanguageTable.OPTION_TEXT for the given language.
		if (this.actorState == GameType.STANDARD) {
			names = new String[] { null, null, null, null, null, LanguageTable.OPTION_TEXT.getString(language, 1697839948) };
		} else {
			names = new String[] { null, null, null, null, null, null };
		}
	}
	void setEnabled(boolean enabled, short dummy) {
		// Flushes only when the value actually changes, so repeated calls with the same value
		// leave the caches untouched.
		if (enabled != this.enabled) {
			this.enabled = enabled;
			flushEntries(-871920260);
		}
	}
	void unloadAll() {
		synchronized (cache) {
			cache.clearAll(584355390);
		}
		synchronized (secondaryCache) {
			secondaryCache.clearAll(559074950);
		}
	}
	void discardAll() {
		synchronized (cache) {
			cache.clearAll(1120910660);
		}
		synchronized (secondaryCache) {
			secondaryCache.clearAll(1456212258);
		}
	}
	// Builds the HSL-to-RGB and HSL-to-BGR lookup tables once, using a slightly randomized gamma.
	static void buildColourTables(byte dummy) {
		// The palettes are built once; later calls return at once while hslPalette is non-null.
		if (ColorUtil.hslPalette != null) {
			return;
		}
		// 65536 entries = 512 hue/saturation codes times 128 lightness steps, indexed code * 128 +
		// lightness.
		ColorUtil.hslPalette = new int[65536];
		ColorUtil.hslPaletteAlt = new int[65536];
		// Gamma is drawn once per build from [0.685, 0.715), so colours can differ slightly
		// between runs.
		double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
		int colourIndex = 0;
		for (int hue = 0; hue < 512; hue++) {
			// The loop variable holds a 6-bit hue in bits 3-8 and a 3-bit saturation in bits 0-2;
			// code 10 gives hue 1/128 + 1/64 = 0.0234375 and saturation 0.0625 + 2/8 = 0.3125.
			double hue_ = 0.0078125 + (hue >> 3 & 0x3f) / 64.0;
			double saturation = 0.0625 + (hue & 0x7) / 8.0;
			for (int lightness = 0; lightness < 128; lightness++) {
				double lightness_ = lightness / 128.0;
				double red = lightness_;
				double green = lightness_;
				double blue = lightness_;
				if (0.0 != saturation) {
					double temp;
					// temp is the upper HSL bound and temp2 the lower; each channel then uses the
					// hue shifted by a third and wrapped back into [0, 1].
					if (lightness_ < 0.5) {
						temp = (1.0 + saturation) * lightness_;
					} else {
						temp = lightness_ + saturation - lightness_ * saturation;
					}
					double temp2 = 2.0 * lightness_ - temp;
					double redHue = hue_ + 0.3333333333333333;
					if (redHue > 1.0) {
						redHue--;
					}
					double greenHue = hue_;
					double blueHue = hue_ - 0.3333333333333333;
					if (blueHue < 0.0) {
						blueHue++;
					}

					// Piecewise hue ramp: rising below 1/6, flat at temp up to 1/2, falling until
					// 2/3, then flat at temp2.
					if (6.0 * redHue < 1.0) {
						red = temp2 + (temp - temp2) * 6.0 * redHue;
					} else if (2.0 * redHue < 1.0) {
						red = temp;
					} else if (3.0 * redHue < 2.0) {
						red = 6.0 * ((temp - temp2) * (0.6666666666666666 - redHue)) + temp2;
					} else {
						red = temp2;
					}
					if (greenHue * 6.0 < 1.0) {
						green = temp2 + 6.0 * (temp - temp2) * greenHue;
					} else if (2.0 * greenHue < 1.0) {
						green = temp;
					} else if (greenHue * 3.0 < 2.0) {
						green = temp2 + (temp - temp2) * (0.6666666666666666 - greenHue) * 6.0;
					} else {
						green = temp2;
					}
					if (6.0 * blueHue < 1.0) {
						blue = temp2 + 6.0 * (temp - temp2) * blueHue;
					} else if (blueHue * 2.0 < 1.0) {
						blue = temp;
					} else if (3.0 * blueHue < 2.0) {
						blue = temp2 + 6.0 * ((0.6666666666666666 - blueHue) * (temp - temp2));
					} else {
						blue = temp2;
					}
				}
				red = Math.pow(red, gamma);
				green = Math.pow(green, gamma);
				blue = Math.pow(blue, gamma);

				// Channels are scaled by 256 and packed as 0xRRGGBB into hslPalette, and in
				// reverse byte order into hslPaletteAlt at the same index.
				int redByte = (int) (red * 256.0);
				int greenByte = (int) (green * 256.0);
				int blueByte = (int) (blue * 256.0);
				int rgb = (greenByte << 8) + (redByte << 16) + blueByte;
				ColorUtil.hslPalette[colourIndex++] = rgb & 0xffffff;
				ColorUtil.hslPaletteAlt[colourIndex - 1] = blueByte << 16 | greenByte << 8 | redByte;
			}
		}
	}
	// Pops an enum id and a key from the script stack and pushes the mapped value, or -1 if absent.
	static final void lookupEnumValue(ClientScriptState state, int dummy) {
		// intStackSize is held in scaled form; subtracting twice the amount added at the end pops
		// two ints, and the final add pushes one.
		state.intStackSize -= 402182018;
		// The lower popped int is the enum id, fetched as a record from
		// CachedSpawnEntry.spawnList; the upper one is the key.
		IntTableDecoder enumdef = (IntTableDecoder) CachedSpawnEntry.spawnList.getRecord(state.intStack[-40654783 * state.intStackSize], -310882798);
		int nameCode = state.intStack[1 + -40654783 * state.intStackSize];
		int value = -1;
		// Linear scan over the enum's count; the first matching key wins, and -1 stays if none
		// matches.
		for (int i = 0; i < enumdef.count * 1038752129; i++) {
			if (enumdef.keys[i] == nameCode) {
				value = enumdef.values[i];
				break;
			}
		}
		// Grows the stack by one and writes the value into the new top slot.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value;
	}
	public static final void resetClientState(int dummy) {
		// Clears all five shake flags.
		for (int i = 0; i < 5; i++) {
			client.shakeEnabled[i] = false;
		}
		client.cameraPositionCurve = 1628752925;
		client.nextSlot = -1790672059;
		BaseArchiveLoader.cameraTurnMinStep = 0;
		GameState.cameraTurnSpeed = 0;
		ConfigDecoder.cameraMode = 644465862;
		// In camera mode 1 the UI renderer is refreshed with the frame time in seconds (integer
		// 1000 / fps milliseconds divided by 1000, so 50 fps gives 0.02), the view heights, the
		// CollisionData from getTextureCache and the map origin scaled by 512.
		if (FontRef.getCameraMode((byte) 36) == 1) {
			SceneCoord mapOffset = client.world.getOrigin((byte) 87);
			int x = mapOffset.x * -494362861 << 9;
			int y = mapOffset.z * 1139830351 << 9;
			int pitch = 1000 / GameApplet.getTargetFps();
			ScriptInfo.uiRenderer.update(pitch / 1000.0F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) 120), x, y, (byte) 1);
		}
		GameState.targetY = -407569933;
		GameState.targetX = -745385441;
		// The current cycle and camera position, pitch, yaw and zoom become the starting point of
		// the next camera transition.
		client.cameraTransitionStart = -1660944993 * client.cycle;
		client.cameraOriginX = 376844187 * GameState.cameraX;
		client.cameraOriginY = 993683697 * client.cameraPositionY;
		ScriptOps5.cameraOriginZ = ArchiveLoader3.cameraZ * -754504187;
		ColorCurve.cameraOriginPitch = ItemIterator.cameraPitch * -1633083259;
		client.cameraOriginYaw = ConfigDefinition.cameraYaw * 1615993035;
		client.cameraOriginZoom = client.zoom * 226646051;
	}
	public static void setApplet(Applet applet, String appletString, int dummy) {
		// Stores the applet and its string in two static fields and does nothing else.
		SharedState.applet = applet;
		AppletHolder.appletString = appletString;
	}
}
