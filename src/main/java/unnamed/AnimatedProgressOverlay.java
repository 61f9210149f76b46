/*
 * Draws a progress overlay whose filled part is a sprite revealed up to the current progress and
 * framed by two nested rectangles. The sprite is looked up through spriteRequirement using the
 * config's animationFrame, so each reset-style hook calls the superclass reset and then reloads
 * it. The readiness checks pass only when both the superclass data and that sprite file are
 * loaded. A static helper turns coordinates into a teleport console command.
 */
package unnamed;

public class AnimatedProgressOverlay extends ProgressOverlay {
	Sprite sprite;
	static int counter;

	@Override
	public boolean isLoaded(byte ignored) {
		// Short-circuits: the sprite file is checked only once the superclass reports its own data
		// loaded; isReady, hasLoaded and isComplete use the same two-step test.
		if (!super.isLoaded((byte) 12)) {
			return false;
		} else {
			return this.spriteRequirement.isOnlyFileLoaded(((AnimatedOverlayConfig) config).animationFrame * -302901685, -1894556330);
		}
	}

	@Override
	void drawOutline(boolean visible, int x, int y) {
		// Progress is scaled against 10000: with progress 2500 and a scaled width of 200,
		// fillWidth is 2500 * 200 / 10000 = 50 pixels.
		int fillWidth = this.computeProgress((byte) 0) * (2020585129 * this.config.sizeY) / 10000;
		int[] clip = new int[4];
		// The current clip is saved so the narrower rectangle below can hide the unfilled part of
		// the sprite, which is drawn at its full configured size.
		ScriptOps3.cachedHandler.getClip(clip);
		ScriptOps3.cachedHandler.setClipRect(x, y + 2, x + fillWidth, 1768089813 * this.config.sizeZ + y);
		this.sprite.drawScaled(x, 2 + y, 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813);
		// Restoring the saved clip keeps later drawing from being cut off at the fill edge.
		ScriptOps3.cachedHandler.setClipRect(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	void drawBackground(boolean visible, int x, int y, int ignored) {
		// Same clipped sprite fill as drawOutline.
		int fillWidth = this.computeProgress((byte) 0) * (2020585129 * this.config.sizeY) / 10000;
		int[] clip = new int[4];
		ScriptOps3.cachedHandler.getClip(clip);
		ScriptOps3.cachedHandler.setClipRect(x, y + 2, x + fillWidth, 1768089813 * this.config.sizeZ + y);
		this.sprite.drawScaled(x, 2 + y, 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813);
		ScriptOps3.cachedHandler.setClipRect(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	public boolean isReady() {
		if (!super.isLoaded((byte) 66)) {
			return false;
		} else {
			return this.spriteRequirement.isOnlyFileLoaded(((AnimatedOverlayConfig) config).animationFrame * -302901685, -2113305812);
		}
	}

	@Override
	void drawBar(boolean visible, int x, int y, byte ignored) {
		// The outer rectangle starts two pixels left, is four wider and two taller, and takes its
		// colour from animationSpeed; the inner one sits one pixel in on every side with colour 0,
		// leaving a one-pixel border.
		ScriptOps3.cachedHandler.drawRect(x - 2, y, 4 + 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813 + 2, ((AnimatedOverlayConfig) this.config).animationSpeed * -432761519, 0);
		ScriptOps3.cachedHandler.drawRect(x - 1, y + 1, 2 + 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813, 0, 0);
	}

	@Override
	public void prepare() {
		super.reset(-224226519);
		// The sprite is reloaded right after the superclass reset so it matches the config's
		// animationFrame; onPrefetch, reset and onLoadProgress repeat this same pair.
		this.sprite = ModelDefinition.loadAsset(this.spriteRequirement, ((AnimatedOverlayConfig) config).animationFrame * -302901685, (byte) 1);
	}

	AnimatedProgressOverlay(GroupCache primary, GroupCache secondary, AnimatedOverlayConfig overlayConfig) {
		super(primary, secondary, overlayConfig);
	}

	@Override
	public void onPrefetch() {
		super.reset(553885852);
		this.sprite = ModelDefinition.loadAsset(this.spriteRequirement, ((AnimatedOverlayConfig) config).animationFrame * -302901685, (byte) 1);
	}

	@Override
	public void reset(int ignored) {
		super.reset(-1168174420);
		this.sprite = ModelDefinition.loadAsset(this.spriteRequirement, ((AnimatedOverlayConfig) config).animationFrame * -302901685, (byte) 1);
	}

	@Override
	public boolean hasLoaded() {
		if (!super.isLoaded((byte) 0)) {
			return false;
		} else {
			return this.spriteRequirement.isOnlyFileLoaded(((AnimatedOverlayConfig) config).animationFrame * -302901685, -1902583130);
		}
	}

	@Override
	public boolean isComplete() {
		if (!super.isLoaded((byte) 13)) {
			return false;
		} else {
			return this.spriteRequirement.isOnlyFileLoaded(((AnimatedOverlayConfig) config).animationFrame * -302901685, -1959077572);
		}
	}

	@Override
	public void onLoadProgress() {
		super.reset(-1488266827);
		this.sprite = ModelDefinition.loadAsset(this.spriteRequirement, ((AnimatedOverlayConfig) config).animationFrame * -302901685, (byte) 1);
	}

	@Override
	void drawFill(boolean visible, int x, int y) {
		int fillWidth = this.computeProgress((byte) 0) * (2020585129 * this.config.sizeY) / 10000;
		int[] clip = new int[4];
		ScriptOps3.cachedHandler.getClip(clip);
		ScriptOps3.cachedHandler.setClipRect(x, y + 2, x + fillWidth, 1768089813 * this.config.sizeZ + y);
		this.sprite.drawScaled(x, 2 + y, 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813);
		ScriptOps3.cachedHandler.setClipRect(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	void drawEdge(boolean visible, int x, int y) {
		// Same frame as drawBar.
		ScriptOps3.cachedHandler.drawRect(x - 2, y, 4 + 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813 + 2, ((AnimatedOverlayConfig) this.config).animationSpeed * -432761519, 0);
		ScriptOps3.cachedHandler.drawRect(x - 1, y + 1, 2 + 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813, 0, 0);
	}

	static final void sendTeleportCommand(int plane, int x, int y, int extra) {
		// Each coordinate is split into its 64-unit block (x >> 6) and the offset inside it (x &
		// 63); for x = 3222 this gives 50 and 22, since 50 * 64 + 22 = 3222.
		String s = "tele " + plane + ScriptUtil.thousandsSeparator + (x >> 6) + ScriptUtil.thousandsSeparator + (y >> 6) + ScriptUtil.thousandsSeparator + (x & 63) + ScriptUtil.thousandsSeparator + (y & 63);
		System.out.println(s);
		DateFormats.handleConsoleCommand(s, true, false, 1398781189);
	}
}
