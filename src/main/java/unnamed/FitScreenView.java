package unnamed;

public class FitScreenView implements Lifecycle {
	ChunkIndex flagProvider;
	GroupCache requirement;
	Sprite sprite;
	public static int activeViewCount;

	@Override
	public boolean hasLoaded() {
		// Ready once the single file named by the flag value has loaded.
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -2072217393);
	}

	@Override
	public void renderFrame(boolean bool) {
		// Uses at least the client minimum size, scales the sprite to the full width keeping its
		// aspect ratio, and centres it vertically. For example, a 1000x500 view with an 800x600
		// sprite gives a height of 750, which is too tall. So the height becomes 500, the width
		// 666, and the sprite is placed at x=167. The sprite must already be loaded, and a zero
		// sprite width or height throws.
		if (bool) {
			int i = (ScreenSize.width * 1881245841 > client.screenWidth
					* -1537057099 ? ScreenSize.width * 1881245841
					: client.screenWidth * -1537057099);
			int i_0_ = (UiState.sessionCounter * -1922042493 > client.screenHeight
					* -1041801451 ? UiState.sessionCounter * -1922042493
					: client.screenHeight * -1041801451);
			int i_1_ = sprite.getWidth();
			int i_2_ = sprite.getHeight();
			int i_3_ = 0;
			int i_4_ = i;
			int i_5_ = i * i_2_ / i_1_;
			int i_6_ = (i_0_ - i_5_) / 2;
			if (i_5_ > i_0_) {
				i_6_ = 0;
				i_5_ = i_0_;
				i_4_ = i_1_ * i_0_ / i_2_;
				i_3_ = (i - i_4_) / 2;
			}
			sprite.setInsets(i_3_, i_6_, i_4_, i_5_);
		}
	}

	@Override
	public void render(boolean bool, byte i) {
		// Same fit-and-centre rule as renderFrame. The byte argument is not used.
		if (bool) {
			int i_7_ = (ScreenSize.width * 1881245841 > client.screenWidth
					* -1537057099 ? ScreenSize.width * 1881245841
					: client.screenWidth * -1537057099);
			int i_8_ = (UiState.sessionCounter * -1922042493 > client.screenHeight
					* -1041801451 ? UiState.sessionCounter * -1922042493
					: client.screenHeight * -1041801451);
			int i_9_ = sprite.getWidth();
			int i_10_ = sprite.getHeight();
			int i_11_ = 0;
			int i_12_ = i_7_;
			int i_13_ = i_7_ * i_10_ / i_9_;
			int i_14_ = (i_8_ - i_13_) / 2;
			if (i_13_ > i_8_) {
				i_14_ = 0;
				i_13_ = i_8_;
				i_12_ = i_9_ * i_8_ / i_10_;
				i_11_ = (i_7_ - i_12_) / 2;
			}
			sprite.setInsets(i_11_, i_14_, i_12_, i_13_);
		}
	}

	@Override
	public boolean isLoaded(byte i) {
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -1982908148);
	}

	@Override
	public boolean isReady() {
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -1974856714);
	}

	@Override
	public void renderFull(boolean bool) {
		// Same fit-and-centre rule as renderFrame.
		if (bool) {
			int i = (ScreenSize.width * 1881245841 > client.screenWidth
					* -1537057099 ? ScreenSize.width * 1881245841
					: client.screenWidth * -1537057099);
			int i_15_ = (UiState.sessionCounter * -1922042493 > client.screenHeight
					* -1041801451 ? UiState.sessionCounter * -1922042493
					: client.screenHeight * -1041801451);
			int i_16_ = sprite.getWidth();
			int i_17_ = sprite.getHeight();
			int i_18_ = 0;
			int i_19_ = i;
			int i_20_ = i * i_17_ / i_16_;
			int i_21_ = (i_15_ - i_20_) / 2;
			if (i_20_ > i_15_) {
				i_21_ = 0;
				i_20_ = i_15_;
				i_19_ = i_16_ * i_15_ / i_17_;
				i_18_ = (i - i_19_) / 2;
			}
			sprite.setInsets(i_18_, i_21_, i_19_, i_20_);
		}
	}

	@Override
	public void prepare() {
		// Must run before any render variant, which reads sprite.
		sprite = ModelDefinition.loadAsset(requirement,
				flagProvider.slot * 1979790313, (byte) 1);
	}

	FitScreenView(GroupCache requirement,
			ChunkIndex flagProvider) {
		this.requirement = requirement;
		this.flagProvider = flagProvider;
	}

	@Override
	public void onPrefetch() {
		sprite = ModelDefinition.loadAsset(requirement,
				flagProvider.slot * 1979790313, (byte) 1);
	}

	@Override
	public void reset(int i) {
		sprite = ModelDefinition.loadAsset(requirement,
				flagProvider.slot * 1979790313, (byte) 1);
	}

	@Override
	public void onLoadProgress() {
		sprite = ModelDefinition.loadAsset(requirement,
				flagProvider.slot * 1979790313, (byte) 1);
	}

	@Override
	public boolean isComplete() {
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -2064609385);
	}

	public static void setFullscreenFlag(boolean fullscreen, byte i) {
		// Scene lists are cleared only when the value actually changes, so repeated calls with the
		// same value do nothing.
		if(fullscreen != TwitchState.fullscreen) {
			// Flag has changed
			SceneRenderer.resetCaches((byte) -69);
			TwitchState.fullscreen = fullscreen;
		}
	}

	static final void setCameraFromStack(ClientScriptState state, int i) {
		// Pops one packed int. Bits 14 to 27 give the first coordinate and bits 0 to 13 the
		// second, each from 0 to 16383. For example, (5 << 14) | 7 gives 5 and 7.
		int i_22_ = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		AudioOptions.setCursorTarget(i_22_ >> 14 & 0x3fff, i_22_ & 0x3fff);
	}
}
