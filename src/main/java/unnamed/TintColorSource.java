/*
 * Supplies an opacity for a SpriteManager by scaling the teleport settings value into the range 0
 * to 1. Also holds static helpers that draw from script arguments, list ModelSource kinds and set
 * a browser cookie.
 */
package unnamed;

class TintColorSource implements AlphaProvider {

	final SpriteManager owner;

	TintColorSource(SpriteManager owner) {
		this.owner = owner;
	}

	@Override
	public float getAlpha(int unused) {
		try {
			// All three getters read the same option, so they always return the same value.
			// A level of 255 gives 1.0 and 128 gives about 0.502.
			return ConfigRegistry.current.teleportSettings.getValue(2003127719) / 255.0F;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fj.p(" + ')');
		}
	}

	@Override
	public float getBaseAlpha() {
		return ConfigRegistry.current.teleportSettings.getValue(-93652585) / 255.0F;
	}

	@Override
	public float getTargetAlpha() {
		return ConfigRegistry.current.teleportSettings.getValue(1706022998) / 255.0F;
	}

	static final void drawQuad(ClientScriptState script, byte unused) {
		try {
			// Pops five ints, reading x, y, u, v and alpha in that order starting from the
			// deepest.
			script.intStackSize -= 1005455045;
			int x = script.intStack[-40654783 * script.intStackSize];
			int y = script.intStack[1 + -40654783 * script.intStackSize];
			int u = script.intStack[2 + -40654783 * script.intStackSize];
			int v = script.intStack[3 + -40654783 * script.intStackSize];
			int alpha = script.intStack[4 + -40654783 * script.intStackSize];
			// spawnSpriteB takes v as its fourth argument and u as its last, so keep that order
			// when editing.
			EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, x, y, v, VolumeSettings.EFFECTS.getKey(829887684), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, alpha, u, -1212834275);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fj.ul(" + ')');
		}
	}

	public static ModelSource[] getAllKinds(int unused) {
		try {
			// Builds a new array of all nineteen kinds on each call, so callers may change it
			// freely.
			return new ModelSource[]{ModelSource.FIRST, ModelSource.SECOND, ModelSource.THIRD, ModelSource.FOURTH, ModelSource.FIFTH, ModelSource.SIXTH, ModelSource.SEVENTH, ModelSource.EIGHTH, ModelSource.NINTH, ModelSource.TENTH, ModelSource.ELEVENTH, ModelSource.TWELFTH, ModelSource.THIRTEENTH, ModelSource.FOURTEENTH, ModelSource.FIFTEENTH, ModelSource.SIXTEENTH, ModelSource.SEVENTEENTH, ModelSource.EIGHTEENTH, ModelSource.NINETEENTH};
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fj.p(" + ')');
		}
	}

	public static void setUsageCookie(int ignored) {
		try {
			// The whole cookie step is skipped for this one login protocol.
			if(Phase.getLoginProtocol((byte) 43) == LoginProtocol.instance) {
				return;
			}

			// Any Throwable from reading the parameter, building the string or running the script
			// is dropped, so the caller continues either way.
			try {
				String domain = SharedState.applet.getParameter(KeyType.cookieDomain.name);
				// Whole days since the epoch, shifted by a fixed offset.
				int daysSinceEpoch = (int) (TimeSource.monotonicMillisWith(2110475391) / 86400000L) - 11745;
				// The domain is concatenated as read, so a null parameter becomes the text null.
				String cookie = "usrdob=" + daysSinceEpoch + "; version=1; path=/; domain=" + domain;
				JsBridge.evalJs(SharedState.applet, "document.cookie=\"" + cookie + "\"", -2096022802);
			} catch (Throwable e) {
				;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fj.mz(" + ')');
		}
	}
}
