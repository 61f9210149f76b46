/*
 * Six display-mode constants each hold a scaled value, and fromValue maps an id back to the
 * constant whose value times 860960285 equals it. resizeWindow is the main path. It closes or
 * opens the full-screen frame, measures the drawable area, sizes and places the canvas, and then
 * marks the whole interface for redraw. The other static methods draw a vertical colour gradient,
 * build a packet that carries a target tile, forward a state request, and pop a boolean flag for
 * scripts.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class DisplayMode {
	public static final DisplayMode MAXIMIZED = new DisplayMode(5);
	static final DisplayMode WINDOWED = new DisplayMode(0);
	static final DisplayMode FULLSCREEN_STRETCH = new DisplayMode(1);
	public static final DisplayMode BORDERLESS = new DisplayMode(3);
	public static final DisplayMode FULLSCREEN_FIT = new DisplayMode(4);
	static final DisplayMode FULLSCREEN = new DisplayMode(2);
	int value;
	static int markerSpriteId = 0;
	public static int clanMemberCount = 0;
	/**
	 * Width of the full-screen mode in use, kept multiplied by 906259241 (read times -618700519).
	 */
	public static int fullScreenWidth;
	/**
	 * The height of the full-screen mode in use, beside fullScreenWidth; read as
	 * fullScreenHeight * -1515668441.
	 */
	public static int fullScreenHeight;

	/**
	 * Tests each constant in turn and returns null when none matches, so callers must handle
	 * unknown ids.
	 */
	public static DisplayMode fromValue(int id) {
		if (id == 860960285 * WINDOWED.value)
			return WINDOWED;
		if (860960285 * FULLSCREEN_STRETCH.value == id)
			return FULLSCREEN_STRETCH;
		if (id == 860960285 * FULLSCREEN.value)
			return FULLSCREEN;
		if (860960285 * BORDERLESS.value == id)
			return BORDERLESS;
		if (id == FULLSCREEN_FIT.value * 860960285)
			return FULLSCREEN_FIT;
		if (860960285 * MAXIMIZED.value == id)
			return MAXIMIZED;
		return null;
	}

	/**
	 * The value is stored multiplied by 1505049653; fromValue reads it back through 860960285.
	 */
	DisplayMode(int id) {
		try {
			value = id * 1505049653;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hs.<init>(" + ')');
		}
	}

	/**
	 * Draws 64 horizontal bands, one for each hue from 63 down to 0, with fixed saturation 7 and
	 * lightness 127. The band for hue h starts ((63 - h) * height) >> 6 rows down and is 1 +
	 * (height >> 6) rows tall, so bands overlap rather than leave gaps. With height 100, each band
	 * is 2 rows tall and hue 62 starts 1 row below hue 63.
	 */
	static void drawGradient(CanvasRenderer renderer, int x, int y,
			ObjectDefinition definition, int dummy) {
		try {
			int lightness = 127;
			int saturation = 7;
			for (int hue = 63; hue >= 0; hue--) {
				// packed HSL: 6 bits hue, 3 bits saturation, 7 bits lightness
				int hsl = ((hue & 0x3f) << 10 | ((saturation & 0x7) << 7
						| (lightness & 0x7f)));
				ModeOption.adjustCounters(false, true, (byte) 0);
				// ORing with ~0xffffff sets the top byte to 0xff, which makes the palette colour
				// fully opaque ARGB.
				int rgb = (ColorUtil.hslPalette[hsl]
						| ~0xffffff);
				ColorUtil.releasePendingSync(false, true, 725139642);
				renderer.fillRect(x,
						(y + (((63 - hue) * (560325403
								* definition.height)) >> 6)),
						1280928277 * definition.width,
						1 + (560325403 * definition.height >> 6), rgb, 0);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hs.p(" + ')');
		}
	}

	/**
	 * loginMode 0 picks Kind88 and 1 picks Kind32. Any other value leaves packet null, so the
	 * first write raises an exception that is wrapped and rethrown.
	 */
	static SceneBuilder buildLoginPacket(int x, int y, int loginMode,
			int dummy) {
		try {
			SceneBuilder packet = null;
			if (0 == loginMode)
				packet = StreamLoaderFactory.createStreamBuffer(
						OpcodeKind.Kind88, client.connection.outKeys,
						852043838);
			if (loginMode == 1)
				packet = StreamLoaderFactory.createStreamBuffer(
						OpcodeKind.Kind32, client.connection.outKeys,
						852043838);
			SceneCoord tmp = client.world
					.getOrigin((byte) 62);
			// Coordinates are sent as absolute values by adding the world origin: y plus origin z,
			// then a flag byte, then x plus origin x. This write order is the packet's layout.
			packet.buffer.writeShortOffset(1139830351 * tmp.z + y,
					-1916824851);
			packet.buffer.writeByte(
					(UrlConnectCallable.isEnabled(-51980934) ? 1 : 0),
					(byte) -32);
			packet.buffer.writeShortLE(-494362861 * tmp.x + x,
					-1917277114);
			// The same target is also recorded locally as the destination tile, and click state is
			// cleared after the packet is built.
			SceneRenderer.destinationTileX = 250470807 * x;
			SceneRenderer.destinationTileZ = -56860345 * y;
			SceneRenderer.useAltSprite = false;
			ClickState.clear(-287720097);
			return packet;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hs.bk(" + ')');
		}
	}

	/**
	 * Acts only in game state 5. In any other state the argument is popped and ignored.
	 */
	static final void popBooleanFlag(ClientScriptState state, int dummy) {
		try {
			// The pop happens before the game-state test, so the stack loses one entry whether or
			// not the flag is applied.
			int value = state.intStack[((state.intStackSize -= 201091009)
					* -40654783)];
			if (5 != 487402729 * client.gameState)
				return;
			LayoutState.loaded = (value == 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hs.arb(" + ')');
		}
	}

	/**
	 * Mode 3 requests full screen, mode 1 keeps a fixed-size centred canvas, and modes 2 and above
	 * mark the client resizable. With recreate set, the canvas is rebuilt instead of being resized
	 * in place.
	 */
	static void resizeWindow(int context, int mode,
			int width, int height, boolean recreate, int dummy) {
		try {
			// An open full-screen frame is disposed unless mode 3 is requested again at exactly
			// the stored width and height, so any other mode or resolution closes it first.
			if (GameApplet.fullScreenSupported && null != client.fullscreenFrame
					&& (mode != 3
							|| (width
									!= -618700519 * DisplayMode.fullScreenWidth
											|| height
													!= -1515668441
															* DisplayMode.fullScreenHeight))) {
				ClientUtils.disposeFrame(GameApplet.fullScreenManager,
						client.fullscreenFrame, -1767439129);
				client.fullscreenFrame = null;
			}
			// A new frame is opened only when none exists; the stored width and height change only
			// if opening succeeds.
			if (GameApplet.fullScreenSupported && 3 == mode && null == client.fullscreenFrame) {
				client.fullscreenFrame = ClientUtils
						.openFullScreen(GameApplet.fullScreenManager, width,
								height, 0, 0, (byte) -18);
				if (null != client.fullscreenFrame) {
					DisplayMode.fullScreenWidth = width * 906259241;
					DisplayMode.fullScreenHeight = height * -702483561;
					ClientUtil.onFullScreenChanged(-283890948);
				}
			}
			// If full screen was requested but is unsupported or failed to open, the method calls
			// itself with the mode from prayerSettings.getState, sizes of -1 and recreate true.
			if (3 == mode
					&& (!GameApplet.fullScreenSupported || null == client.fullscreenFrame)) {
				resizeWindow(context, ConfigRegistry.current.prayerSettings.getState((byte) 0),
						-1, -1, true, 1794562121);
			} else {
				Container container = GameApplet.getContainer(1613139032);
				// The drawable size comes from the full-screen frame's requested size, or else the
				// game frame's size minus its insets, or else the container's size.
				if (null != client.fullscreenFrame) {
					GameApplet.frameWidth = 664857015 * width;
					SoftwareFramebuffer.frameHeight = -1288676257 * height;
				} else if (Launcher.gameFrame != null) {
					Insets insets = Launcher.gameFrame.getInsets();
					GameApplet.frameWidth = (664857015
							* ((Launcher.gameFrame.getSize().width)
									- (insets.left + insets.right)));
					SoftwareFramebuffer.frameHeight = (((Launcher.gameFrame
							.getSize()).height
							- (insets.top + insets.bottom))
							* -1288676257);
				} else {
					GameApplet.frameWidth = 664857015 * container
							.getSize().width;
					SoftwareFramebuffer.frameHeight = -1288676257
							* container.getSize().height;
				}
				// A size of zero or less is replaced with the stored form of 1, so later code
				// always sees a positive width and height.
				if (-1952234489 * GameApplet.frameWidth <= 0)
					GameApplet.frameWidth = 664857015;
				if (462225311 * SoftwareFramebuffer.frameHeight <= 0)
					SoftwareFramebuffer.frameHeight = -1288676257;
				// In mode 1 the canvas keeps the client's screen size and is centred horizontally:
				// a frame 1000 wide with screen width 765 gives canvasX (1000 - 765) / 2 = 117 and
				// canvasY 0. Other modes let ScreenMode2.updateViewportSize set the size.
				if (mode != 1)
					ScreenMode2.updateViewportSize(-888136541);
				else {
					ScreenSize.width = -1805490715 * client.screenWidth;
					client.canvasX = 1600205187
							* ((GameApplet.frameWidth * -1952234489
									- (-1537057099 * client.screenWidth))
									/ 2);
					UiState.canvasHeight
							= -1170092665 * client.screenHeight;
					client.canvasY = 0;
				}
				if ((ServerMode.current
						!= ServerMode.LIVE) &&
						(ScreenSize.width * 1881245841 < 1024)
						&& (UiState.canvasHeight * -1922042493
								< 768)) {
				}
				// Without recreate, the canvas is resized, its surface is attached again, and it
				// is moved. Inside the game frame, its position is shifted by the frame insets,
				// because the frame's coordinates include its border.
				if (!recreate) {
					CanvasHolder.displayCanvas.setSize(
							1881245841 * ScreenSize.width,
							UiState.canvasHeight * -1922042493);
					ScriptOps3.cachedHandler.attachSurface(CanvasHolder.displayCanvas,
							1881245841 * ScreenSize.width,
							-1922042493 * UiState.canvasHeight, 1152891924);
					if (container == Launcher.gameFrame) {
						Insets insets = Launcher.gameFrame
								.getInsets();
						CanvasHolder.displayCanvas.setLocation(
								insets.left
										+ (client.canvasX
												* 1879860523),
								(-833984083 * client.canvasY
										+ insets.top));
					} else
						CanvasHolder.displayCanvas.setLocation(
								1879860523 * client.canvasX,
								client.canvasY * -833984083);
				} else
					UserProfile.clientInstance.recreateCanvas(-670075069);
				if (mode >= 2)
					client.resizable = true;
				else
					client.resizable = false;
				OpcodeKind.reportWindowSize((byte) -24);
				// The client layout is rebuilt only when a root interface id other than -1 is set.
				if (-1 != client.rootInterfaceId * -1899467487)
					InterfaceUtil.updateClientLayout(true, -1785220545);
				// Player info is resent only when the active view has an output and the game state
				// passes one of the two state checks.
				if (ResourceEntry.getActiveView((byte) 33)
						.getOutput((byte) 27) != null
						&& (CachedArchive.isMenuType(client.gameState * 487402729,
								1619152690)
								|| BitMask.isSpecialAction(
										client.gameState * 487402729,
										-1291644098)))
					WidgetAction.sendPlayerInfo(
							ResourceEntry.getActiveView((byte) 90), -645761047);
				// Every widget slot is marked dirty, and a full redraw is forced so nothing drawn
				// at the old size remains. dirtyRegions must hold at least 110 entries.
				for (int index = 0; index < 110; index++)
					client.dirtyRegions[index] = true;
				client.redrawAll = true;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hs.fa(" + ')');
		}
	}

	public static void requestState(int key, int dummy) {
		try {
			ConfigException.getOrCreate(5, key)
					.scheduleAfter((short) -4890);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hs.n(" + ')');
		}
	}
}
