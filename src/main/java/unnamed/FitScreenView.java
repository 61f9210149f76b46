/*
 * Scales one sprite to fill the view while keeping its aspect ratio, and reports whether the
 * sprite's file is loaded. The four load callbacks each reload sprite from requirement using
 * flagProvider's slot, and the four readiness checks each ask requirement about that same file. On
 * a full redraw, each of the three render callbacks recomputes the fit and passes it to
 * sprite.setInsets. Two static helpers switch a shared fullscreen flag and unpack a script value.
 */
package unnamed;

public class FitScreenView implements Lifecycle {
	ChunkIndex flagProvider;
	GroupCache requirement;
	Sprite sprite;
	public static int activeViewCount;

	@Override
	public boolean hasLoaded() {
		// True only when requirement reports the file for flagProvider's slot as loaded; the other
		// three readiness checks ask the same question.
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -2072217393);
	}

	@Override
	public void renderFrame(boolean fullRedraw) {
		// When fullRedraw is false the method does nothing.
		if (fullRedraw) {
			// The view size is the larger of the two width readings and, below, the larger of the
			// two height readings.
			int viewWidth = (ScreenSize.width * 1881245841 > client.screenWidth
					* -1537057099 ? ScreenSize.width * 1881245841
					: client.screenWidth * -1537057099);
			int viewHeight = (UiState.canvasHeight * -1922042493 > client.screenHeight
					* -1041801451 ? UiState.canvasHeight * -1922042493
					: client.screenHeight * -1041801451);
			int spriteWidth = sprite.getWidth();
			int spriteHeight = sprite.getHeight();
			int offsetX = 0;
			int fitWidth = viewWidth;
			// Width is filled first. With a 1000x600 view and a 200x100 sprite, fitHeight is 500
			// and offsetY is 50, which centres the sprite vertically. A sprite width of 0 throws
			// ArithmeticException here.
			int fitHeight = viewWidth * spriteHeight / spriteWidth;
			int offsetY = (viewHeight - fitHeight) / 2;
			// If the sprite is too tall, it is fitted to the height instead. In that 1000x600 view
			// a 100x100 sprite first gets fitHeight 1000, so it becomes 600 by 600 with offsetX
			// 200.
			if (fitHeight > viewHeight) {
				offsetY = 0;
				fitHeight = viewHeight;
				fitWidth = spriteWidth * viewHeight / spriteHeight;
				offsetX = (viewWidth - fitWidth) / 2;
			}
			sprite.setInsets(offsetX, offsetY, fitWidth, fitHeight);
		}
	}

	@Override
	public void render(boolean fullRedraw, byte dummy) {
		// Same fit-and-centre rule as renderFrame. The byte argument is not used.
		if (fullRedraw) {
			int viewWidth = (ScreenSize.width * 1881245841 > client.screenWidth
					* -1537057099 ? ScreenSize.width * 1881245841
					: client.screenWidth * -1537057099);
			int viewHeight = (UiState.canvasHeight * -1922042493 > client.screenHeight
					* -1041801451 ? UiState.canvasHeight * -1922042493
					: client.screenHeight * -1041801451);
			int spriteWidth = sprite.getWidth();
			int spriteHeight = sprite.getHeight();
			int offsetX = 0;
			int fitWidth = viewWidth;
			int fitHeight = viewWidth * spriteHeight / spriteWidth;
			int offsetY = (viewHeight - fitHeight) / 2;
			if (fitHeight > viewHeight) {
				offsetY = 0;
				fitHeight = viewHeight;
				fitWidth = spriteWidth * viewHeight / spriteHeight;
				offsetX = (viewWidth - fitWidth) / 2;
			}
			sprite.setInsets(offsetX, offsetY, fitWidth, fitHeight);
		}
	}

	@Override
	public boolean isLoaded(byte dummy) {
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -1982908148);
	}

	@Override
	public boolean isReady() {
		return requirement.isOnlyFileLoaded(flagProvider.slot
				* 1979790313, -1974856714);
	}

	@Override
	public void renderFull(boolean fullRedraw) {
		// Same fit-and-centre rule as renderFrame.
		if (fullRedraw) {
			int viewWidth = (ScreenSize.width * 1881245841 > client.screenWidth
					* -1537057099 ? ScreenSize.width * 1881245841
					: client.screenWidth * -1537057099);
			int viewHeight = (UiState.canvasHeight * -1922042493 > client.screenHeight
					* -1041801451 ? UiState.canvasHeight * -1922042493
					: client.screenHeight * -1041801451);
			int spriteWidth = sprite.getWidth();
			int spriteHeight = sprite.getHeight();
			int offsetX = 0;
			int fitWidth = viewWidth;
			int fitHeight = viewWidth * spriteHeight / spriteWidth;
			int offsetY = (viewHeight - fitHeight) / 2;
			if (fitHeight > viewHeight) {
				offsetY = 0;
				fitHeight = viewHeight;
				fitWidth = spriteWidth * viewHeight / spriteHeight;
				offsetX = (viewWidth - fitWidth) / 2;
			}
			sprite.setInsets(offsetX, offsetY, fitWidth, fitHeight);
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
		// Each load callback overwrites sprite with a fresh load; none checks whether a sprite is
		// already held.
		sprite = ModelDefinition.loadAsset(requirement,
				flagProvider.slot * 1979790313, (byte) 1);
	}

	@Override
	public void reset(int dummy) {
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

	public static void setFullscreenFlag(boolean fullscreen, byte dummy) {
		// Caches are reset only on a real change and before the new value is stored, so passing
		// the current value does nothing.
		if(fullscreen != TwitchState.fullscreen) {
			// Flag has changed
			SceneRenderer.resetCaches((byte) -69);
			TwitchState.fullscreen = fullscreen;
		}
	}

	static final void setCameraFromStack(ClientScriptState state, int dummy) {
		// One packed int from the script state's int stack is split into two 14-bit fields, bits
		// 14 to 27 and bits 0 to 13. For example, 49157 gives 3 and 5; bits above 27 are dropped.
		int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		AudioOptions.setCursorTarget(packed >> 14 & 0x3fff, packed & 0x3fff);
	}
}
