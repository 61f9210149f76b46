/*
 * Holds immutable fields describing one entry, stored scaled by constant multipliers, plus static
 * helpers. ensureLoaded fills five shared sprite and archive slots lazily, loading each only once
 * its group is available, and reports whether all are present. The other helpers are script
 * operations that pop from or push onto a ClientScriptState's int stack, and a login step check.
 */
package unnamed;

public class ScriptInfo {
	public final long delay;
	public static final int KEY_ONE = 32902;
	public static final int KEY_TWO = 4098;
	public static final int KEY_THREE = 4318;
	public static final int NONE_VALUE = 0;
	public final int code;
	public final String label;
	public static final int INVALID = -1;
	public final String detail;
	public final int order;
	public static UpdateHandler uiRenderer;
	// Group id of the fifth resource ensureLoaded loads, set by ErrorTolerantCounter.initSession.
	// Read as spriteId * 1844201631.
	public static int spriteId;
	// The third resource ensureLoaded loads: the sprite that fills the text panel SplashScreen
	// draws inside its corner and border sprites.
	static BaseImage backgroundSprite;

	public ScriptInfo(int code, String label, int order, String detail,
			long delay, boolean isPrime) {
		try {
			this.code = -1543929575 * code;
			this.label = label;
			this.order = -1705156681 * order;
			this.detail = detail;
			this.delay = delay * -7901228435989219135L;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "ct.<init>(" + ')');
		}
	}

	/**
	 * Each empty slot is filled only if its group is already loaded; otherwise ready turns false
	 * but the remaining slots are still tried. One call can thus fill some slots and still return
	 * false, and slots already filled are skipped on later calls.
	 */
	static boolean ensureLoaded(int dummy) {
		try {
			boolean ready = true;
			if (null == TextEvent.fontCache) {
				if (AssetLoader.activeLoader
						.isGroupLoaded(27511711 * GameState.primarySpriteId,
								-1887868689)) {
					TextEvent.fontCache = SpriteDecoder
							.loadSprite(AssetLoader.activeLoader, 27511711 * GameState.primarySpriteId);
				} else {
					ready = false;
				}
			}
			if (null == GameState.sprite) {
				if (AssetLoader.activeLoader.isGroupLoaded(
						PendingMessage.borderEdgeSpriteId * 1485006667, -2045218148)) {
					GameState.sprite = SpriteDecoder.loadSprite(AssetLoader.activeLoader,
							PendingMessage.borderEdgeSpriteId * 1485006667);
				} else {
					ready = false;
				}
			}
			// Needed by SplashScreen, which draws it inside the corner and border sprites.
			if (null == backgroundSprite) {
				if (AssetLoader.activeLoader
						.isGroupLoaded(LockedBuffer.backgroundSpriteId * 47472819, -2143106097)) {
					backgroundSprite = SpriteDecoder
							.loadSprite(AssetLoader.activeLoader, LockedBuffer.backgroundSpriteId * 47472819);
				} else {
					ready = false;
				}
			}
			// This one is checked and loaded through FontLoader.instance.metricsArchive. The next uses the same
			// id but AssetLoader.activeLoader.
			if (null == ComponentWidget.sharedCache) {
				if (FontLoader.instance.metricsArchive
						.isGroupLoaded(ScriptInfo.spriteId * 1844201631,
								-1905981317)) {
					ComponentWidget.sharedCache = ObjectListHandler.loadArchive(
							FontLoader.instance.metricsArchive, ScriptInfo.spriteId * 1844201631, (byte) 28);
				} else {
					ready = false;
				}
			}
			// Uses the same group id as ComponentWidget.sharedCache but loads it as an
			// IndexedSprite array through the active loader.
			if (null == RsaKeys.sprites) {
				if (AssetLoader.activeLoader.isGroupLoaded(
						ScriptInfo.spriteId * 1844201631, -2025780412)) {
					RsaKeys.sprites = (IndexedSprite[]) SpriteDecoder
							.loadSpriteArray(AssetLoader.activeLoader,
									ScriptInfo.spriteId * 1844201631);
				} else {
					ready = false;
				}
			}
			return ready;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "ct.e(" + ')');
		}
	}

	static final void handleKeyInput(ClientScriptState state, byte dummy) {
		try {
			// Pops one int, looks up its block through ComponentLoader.findBlock and runs that
			// block with the same state.
			HuffmanCodec.runSwitchCase(
					ComponentLoader.findBlock(
							state.intStack[((state.intStackSize -= 201091009) * -40654783)],
							(short) -4098),
					state, 1697448640);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "ct.ke(" + ')');
		}
	}

	static final void pushFlagState(ClientScriptState state, byte dummy) {
		try {
			// Pushes the current ambient settings level.
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = ConfigRegistry.current.ambientSettings
					.getLevel((byte) 64);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "ct.aqa(" + ')');
		}
	}

	static final void pushNamedValue(ClientScriptState state, int dummy) {
		try {
			// Shrinking and then growing by the same amount leaves the size unchanged, so the
			// popped argument's slot is overwritten with the current scene cache entry's id.
			state.intStackSize -= 201091009;
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = ScriptOps4.sceneCache
					.currentEntry(-1259078371).getId(
							(byte) -96);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "ct.awv(" + ')');
		}
	}

	public static void clearPendingFlag(int dummy) {
		try {
			// Changes the step only when it is at 101; any other step is left as it is.
			if (-826346875 * LoginSession.step == 101) {
				LoginSession.step = 103928113;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "ct.j(" + ')');
		}
	}
}
