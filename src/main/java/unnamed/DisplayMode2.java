/*
 * Creates six display mode instances and holds static display helpers. updateDisplayFrame switches
 * between full-screen (mode 3, held in client.frame) and windowed modes, works out the frame's
 * inner size, sizes and places the canvas, then marks every region for redraw. The other helpers
 * draw a 64-strip colour gradient sized by an object's values, build a scene state node at a tile
 * relative to the world origin, set a flag from the script stack, and dispatch a cached notice.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class DisplayMode2 {
	
	DisplayMode2(int id)
	{
		modeId = id * 1505049653;
	}
	
	static void drawGradientBar(CanvasRenderer image, int baseX, int baseY, ObjectDefinition state, int dummy)
	{
		int hue = 127;
		int sat = 7;
		// one horizontal strip per lightness step, from bottom to top
		for (int i = 63; i >= 0; i--)
		{
			// Packs lightness i into bits 10 to 15, saturation into bits 7 to 9 and hue into bits
			// 0 to 6. For i = 63 this gives 64512 | 896 | 127 = 65535.
			int hslIndex = (i & 63) << 10 | (sat & 7) << 7 | hue & 127;
			// Each palette read is bracketed by configure before it and releasePendingSync after
			// it.
			ColourTable.configure(false, true, (byte) 0);
			int rgb = ColorUtil.palette[hslIndex];
			ColorUtil.releasePendingSync(false, true, 725139642);
			// A strip's y is baseY + height * (63 - i) / 64, so i = 63 sits at baseY. Each strip
			// is height / 64 + 1 tall, which makes neighbouring strips overlap and leaves no gaps.
			image.fillRect(baseX, (state.valueB * 560325403 * (63 - i) >> 6) + baseY, 1280928277 * state.valueA,
					1 + (state.valueB * 560325403 >> 6), 0xff000000 | rgb, 0);
		}
	}
	
	static SpriteNode prepareSceneEntry(int baseY, int baseX, int mode, int ignored)
	{
		// mode must be 0 or 1; any other value leaves entry null, and the setX call throws.
		SpriteNode entry = null;
		if (0 == mode)
			entry = ModelCache.createStateNode(OpcodeTable.kindA, client.connection.outKeys, 852043838);
		if (mode == 1)
			entry = ModelCache.createStateNode(OpcodeTable.kindB, client.connection.outKeys, 852043838);
		SceneCoord offset = client.world.getOrigin((byte)62);
		// X comes from baseX plus the origin's z, and Z comes from baseY plus the origin's x, so
		// the axes are crossed here.
		entry.stateNode.setX(offset.z * 1139830351 + baseX, -1916824851);
		int yOff = (UrlConnectCallable.isEnabled(-51980934) ? 1 : 0);
		entry.stateNode.setY(yOff, (byte)-32);
		entry.stateNode.setZ(baseY + offset.x * -494362861, -1917277114);
		// The destination tile is recorded and the dirty flag cleared after the node is placed.
		ViewportState.destinationTileX = baseY * 250470807;
		ViewportState.destinationTileZ = baseX * -56860345;
		ViewportState.dirty = false;
		FailureTracker.reportFailure(-287720097);
		return entry;
	}
	
	/**
	 * Acts only in phase 5. In any other phase the argument is popped and ignored.
	 */
	final static void setFlagFromStack(ClientScriptState state, int dummy)
	{
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		if (5 != 487402729 * client.gameState)
			return;
		// Only the value 1 sets the flag; any other popped value clears it.
		SessionState2.flagState = value == 1;
	}
	
	static void updateDisplayFrame(int configArg, int modeArg, int clickX, int dragY, boolean standalone,
			int seedTicks)
	{
		// An existing full-screen frame is disposed unless the call asks for mode 3 again at the
		// same width and height.
		if (FrameFlags.frameEnabled && null != client.frame
				&& (modeArg != 3 || clickX != DisplayMode.fullScreenWidth * -618700519 || -1515668441 * DisplayMode.fullScreenHeight != dragY))
		{
			ClientUtils.disposeFrame(WidgetStateHandler.sharedWidget, client.frame, -1767439129);
			client.frame = null;
		}
		// Entering mode 3 creates a frame of the requested size. The size is recorded only if
		// creation succeeded.
		if (FrameFlags.frameEnabled && 3 == modeArg && null == client.frame)
		{
			client.frame = TextEncoder2.createFrame(WidgetStateHandler.sharedWidget, clickX, dragY, 0, 0, (byte)-18);
			if (null != client.frame)
			{
				DisplayMode.fullScreenWidth = 906259241 * clickX;
				DisplayMode.fullScreenHeight = -702483561 * dragY;
				RenderHelper.refreshLayout(-283890948);
			}
		}
		// full screen could not be entered: fall back to the stored mode
		if (3 == modeArg && (!FrameFlags.frameEnabled || null == client.frame))
		{
			// The retry passes the stored slot as the mode, -1 for the size and standalone true.
			updateDisplayFrame(configArg, ConfigRegistry.current.sessionA.getSlot((byte)0), -1, -1, true, 1794562121);
			return;
		}
		Container wrapper = ColorUtil.getGameContainer(1613139032);
		// The size comes first from the full-screen request, then from ScriptHandler2.frame minus
		// its insets, then from the container. For example, an 800-wide frame with 8-pixel side
		// insets gives 784.
		if (null != client.frame)
		{
			GameApplet.frameWidth = 664857015 * clickX;
			TileDefinitionB.bufferCount = -1288676257 * dragY;
		}
		else if (ScriptHandler2.frame != null)
		{
			Insets frameInsets = ScriptHandler2.frame.getInsets();
			GameApplet.frameWidth = (ScriptHandler2.frame.getSize().width - (frameInsets.left + frameInsets.right)) * 664857015;
			TileDefinitionB.bufferCount = (ScriptHandler2.frame.getSize().height - (frameInsets.top + frameInsets.bottom)) * -1288676257;
		}
		else
		{
			GameApplet.frameWidth = wrapper.getSize().width * 664857015;
			TileDefinitionB.bufferCount = wrapper.getSize().height * -1288676257;
		}
		// A size of zero or below is replaced by a fixed minimum so later layout never works with
		// an empty area.
		if (-1952234489 * GameApplet.frameWidth <= 0)
			GameApplet.frameWidth = 664857015;
		if (462225311 * TileDefinitionB.bufferCount <= 0)
			TileDefinitionB.bufferCount = -1288676257;
		// Mode 1 centres the fixed screen width in the frame and pins the top edge. For example,
		// frame 1024 and screen 765 give canvasX (1024 - 765) / 2 = 129.
		if (modeArg != 1)
			Opcode.resizeWindow(-888136541);
		else
		{
			ScreenSize.width = client.screenWidth * -1805490715;
			client.canvasX = 1600205187 * ((GameApplet.frameWidth * -1952234489 - client.screenWidth * -1537057099) / 2);
			UiState.canvasHeight = -1170092665 * client.screenHeight;
			client.canvasY = 0;
		}
		if (ClientKind.defaultKind != ConnectionState2.clientKind && ScreenSize.width * 1881245841 < 1024
				&& UiState.canvasHeight * -1922042493 < 768)
			;
		// A non-standalone call resizes and attaches the canvas itself, offsetting it by the
		// insets when the wrapper is ScriptHandler2.frame. A standalone call only asks
		// CanvasLayout to relayout.
		if (!standalone)
		{
			CanvasHolder.displayCanvas.setSize(1881245841 * ScreenSize.width, UiState.canvasHeight * -1922042493);
			ScriptOps3.cachedHandler.attachSurface(CanvasHolder.displayCanvas, 1881245841 * ScreenSize.width,
					-1922042493 * UiState.canvasHeight, 1152891924);
			if (wrapper == ScriptHandler2.frame)
			{
				Insets frameInsets = ScriptHandler2.frame.getInsets();
				CanvasHolder.displayCanvas.setLocation(1879860523 * client.canvasX + frameInsets.left,
						client.canvasY * -833984083 + frameInsets.top);
			}
			else
				CanvasHolder.displayCanvas.setLocation(1879860523 * client.canvasX, client.canvasY * -833984083);
		}
		else
			CanvasLayout.relayout(-670075069);
		// Modes 2 and above count as resizable.
		if (modeArg >= 2)
			client.resizableMode = true;
		else
			client.resizableMode = false;
		OpcodeTable.reportDisplaySize((byte)-24);
		if (-1 != client.rootInterfaceId * -1899467487)
			InterfaceUtil.updateClientLayout(true, -1785220545);
		if (ResourceEntry.getActiveView((byte)33).getOutput((byte)27) != null && (LocTypeRules
				.isSpecialLocType(client.gameState * 487402729, 1619152690) || BitMask.isTargetType(client.gameState * 487402729, -1291644098)))
			ViewRefresh.sendUpdate(ResourceEntry.getActiveView((byte)90), -645761047);
		// Every one of the 110 dirty regions is flagged, together with fullRedraw, so the next
		// frame repaints everything at the new size.
		for (int i = 0; i < 110; i++)
			client.dirtyRegions[i] = true;
		client.fullRedraw = true;
	}
	
	public static void dispatchNotice(int costArg, int channelArg)
	{
		// Looks up cached entry 5 using costArg and dispatches it.
		RequestException.lookupCachedEntry(5, costArg).dispatch((short)-4890);
	}
	
	int modeId;
	static DisplayMode2 modeZero;
	static DisplayMode2 modeOne;
	static DisplayMode2 modeTwo;
	public static DisplayMode2 modeThree;
	public static DisplayMode2 modeFour;
	public static DisplayMode2 modeFive;
	static int lastSizeMode;
	public static int targetFrameRate;
	
	static
	{
		modeZero = new DisplayMode2(0);
		modeOne = new DisplayMode2(1);
		modeTwo = new DisplayMode2(2);
		modeThree = new DisplayMode2(3);
		modeFour = new DisplayMode2(4);
		modeFive = new DisplayMode2(5);
	}
}
