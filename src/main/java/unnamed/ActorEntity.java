/*
 * ActorEntity is a scene layer whose point position follows a target point. teleportTo,
 * setPosition, readState and readHeader set the target; the first placement also copies it into
 * position and clears velocity. Each render call can first raise the target to the terrain height,
 * then hands position, target and velocity to motionHost.moveTowards. Until that first placement,
 * position holds NaN and the visibility-style checks report false. The file also holds unrelated
 * static helpers for viewport resizing, an id-matched count, a text-measuring script op and a
 * colour-tagged quantity formatter.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class ActorEntity extends SceneLayer {

	final Vector3 velocity;
	/**
	 * Starts as NaN on every axis. A NaN x means "never placed" to isVisible, hasOverlay,
	 * isOccluded and isDirty, and lets teleportTo and setPosition copy the target here only once.
	 */
	final Vector3 position;
	/**
	 * Point the entity heads for. The height methods may raise its y, and moveTowards receives it
	 * on every render call.
	 */
	final Vector3 target;
	int plane;
	/**
	 * False from the constructor; when true, each render method runs snapHeightToMap before
	 * moving.
	 */
	boolean collisionEnabled;

	/**
	 * Raises target.y to the ground height blended from the four tile corners around target's x
	 * and z. It skips the work when the entity is unplaced, when heights is null, or when the tile
	 * lies outside the grid.
	 */
	void snapHeightToMap(int[][][] heights, CollisionData collision, int xBase, int zBase, int tag) {
		try {
			// Needs a placed position, ground snapping or terrain tilt on, and terrain tilt on as
			// well.
			if (isVisible(-1889434729) && (this.motionHost.isGroundSnapEnabled((byte)17) || this.motionHost.isTerrainTiltEnabled(-932347162)) && this.motionHost.isTerrainTiltEnabled(1168475054)) {
				if (heights != null) {
					// Subtraction binds before the shift, so this is (x - xBase) / 512 for
					// non-negative offsets. For example, x 1300 with base 0 gives tile 2.
					int row = (int)target.x - xBase >> 9;
					int col = (int)target.z - zBase >> 9;
					// Requires row+1 and col+1 to be inside the grid, since all four corners are
					// read.
					if (row >= 0 && col >= 0 && 1 + row < heights[0].length && 1 + col < heights[0][0].length) {
						int h = plane * -860788277;
						// On a bridge tile the heights come from the layer one above the entity's
						// plane.
						if (collision.isBridge(row, col, 1159687807)) {
							h = 1 + plane * -860788277;
						}
						// Offset within the tile, taken from the absolute coordinate rather than
						// the base-relative one. For example, 1300 % 512 gives 276.
						long tx = (long)target.x % 512L;
						long tz = (long)target.z % 512L;
						int height00 = heights[h][row][col];
						int height10 = heights[h][row + 1][col];
						int height01 = heights[h][row][col + 1];
						int height11 = heights[h][row + 1][col + 1];
						// bilinear interpolation of the four surrounding tile corner heights
						long blended = ((512L - tz) * (height00 * (512L - tx)) + (512L - tz) * (height10 * tx) + height01 * ((512L - tx) * tz) + height11 * tx * tz) / 262144L - 512L;
						// Keeps the larger of target.y and -blended, so the target is only raised,
						// never lowered. At corner offsets 0,0 the blend is height00 - 512. At
						// offsets 256,256 each weight is 65536 out of 262144, which gives the
						// plain average of the four corners minus 512.
						if (-blended - target.y > 0.0F) {
							target.y = -blended;
						}
					}
				}
			}
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.ax(" + ')');
		}
	}

	/**
	 * Sets the target from the coordinate and the plane from coord.plane. Position and velocity
	 * change only on the first placement.
	 */
	public void teleportTo(TileCoord coord, int flags) {
		try {
			this.target.x = coord.x * -1871098091;
			this.target.y = coord.y * -1104460365;
			this.target.z = coord.z * 290496665;
			// Only the first placement snaps position to the target and clears velocity. Later
			// calls leave position for moveTowards to act on.
			if (Float.isNaN(this.position.x)) {
				this.position.set(this.target);
				this.velocity.reset();
			}

			this.plane = coord.plane * 139234487;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.ai(" + ')');
		}
	}

	/**
	 * Returns position's x, y and z as doubles, taken from getTileState. getRowWeights, getOffsets
	 * and getExtents build the same array.
	 */
	@Override
	public double[] getWeights() {
		double[] arr = new double[3];
		Vector3 pos = this.getTileState(278981046);
		arr[0] = pos.x;
		arr[1] = pos.y;
		arr[2] = pos.z;
		return arr;
	}

	/**
	 * Position and target start as NaN so the entity counts as unplaced until teleportTo or
	 * setPosition runs.
	 */
	public ActorEntity(MotionHost handler) {
		super(handler);
		try {
			this.position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
			this.target = new Vector3(Float.NaN, Float.NaN, Float.NaN);
			this.velocity = new Vector3();
			this.collisionEnabled = false;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.<init>(" + ')');
		}
	}

	@Override
	public Vector3 getTileState(int flags) {
		try {
			return Vector3.obtain(this.position);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.a(" + ')');
		}
	}

	@Override
	public double[] getRowWeights(int flags) {
		try {
			double[] arr = new double[3];
			Vector3 pos = this.getTileState(2050975851);
			arr[0] = pos.x;
			arr[1] = pos.y;
			arr[2] = pos.z;
			return arr;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.o(" + ')');
		}
	}

	@Override
	public TileCoord getModel(int flags) {
		try {
			// Built from the plane and position truncated to int; getBaseModel, getDetailModel and
			// getShadowModel build the same coordinate.
			return new TileCoord(this.plane * -860788277, (int)this.position.x, (int)this.position.y, (int)this.position.z);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.l(" + ')');
		}
	}

	@Override
	public Vector3 getFirstState() {
		return Vector3.obtain(this.position);
	}

	@Override
	public void applyBounds(Displacement out, int localX, int localZ, int tag) {
		try {
			// Writes position relative to localX and localZ, with y negated, each scaled by a
			// constant. clipBounds, shadeBounds, tintBounds and fadeBounds do the same.
			out.x = -1898153681 * ((int)this.position.x - localX);
			out.y = -2008457589 * (int)(-this.position.y);
			out.z = -555499225 * ((int)this.position.z - localZ);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.j(" + ')');
		}
	}

	@Override
	public void readState(PacketBuffer buf, byte flags) {
		try {
			// Only the target is read, so a position that is still NaN stays unplaced until a
			// teleport.
			this.target.readFrom(buf);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.k(" + ')');
		}
	}

	public void setCollisionEnabledSafe(boolean enabled, int sourceId) {
		try {
			this.collisionEnabled = enabled;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.ag(" + ')');
		}
	}

	@Override
	public void renderLit(float speedMult, int[][][] heights, CollisionData collision, int xBase, int zBase, int tag) {
		try {
			// The height snap runs before moveTowards so that the move already uses the raised
			// target.
			if (this.collisionEnabled) {
				this.snapHeightToMap(heights, collision, xBase, zBase, 2111805421);
			}
			this.motionHost.moveTowards(true, speedMult, this.position, this.motionHost.getMotionSettings((byte)1), this.target, this.velocity, 1880982729);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.p(" + ')');
		}
	}

	/**
	 * Same steps as teleportTo, without the exception wrapping.
	 */
	public void setPosition(TileCoord coord) {
		this.target.x = coord.x * -1871098091;
		this.target.y = coord.y * -1104460365;
		this.target.z = coord.z * 290496665;
		if (Float.isNaN(this.position.x)) {
			this.position.set(this.target);
			this.velocity.reset();
		}

		this.plane = coord.plane * 139234487;
	}

	@Override
	public void renderShaded(float speedMult, int[][][] heights, CollisionData collision, int xBase, int zBase) {
		if (this.collisionEnabled) {
			this.snapHeightToMap(heights, collision, xBase, zBase, 2097791305);
		}

		this.motionHost.moveTowards(true, speedMult, this.position, this.motionHost.getMotionSettings((byte)1), this.target, this.velocity, -766159872);
	}

	@Override
	public void renderFlat(float speedMult, int[][][] heights, CollisionData collision, int xBase, int zBase) {
		if (this.collisionEnabled) {
			this.snapHeightToMap(heights, collision, xBase, zBase, 2130920498);
		}

		this.motionHost.moveTowards(true, speedMult, this.position, this.motionHost.getMotionSettings((byte)1), this.target, this.velocity, -314850777);
	}

	@Override
	public boolean hasOverlay() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isOccluded() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public TileCoord getBaseModel() {
		return new TileCoord(this.plane * -860788277, (int)this.position.x, (int)this.position.y, (int)this.position.z);
	}

	@Override
	public boolean isVisible(int sourceId) {
		try {
			return !Float.isNaN(this.position.x);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.e(" + ')');
		}
	}

	@Override
	public void clipBounds(Displacement out, int localX, int localZ) {
		out.x = -1898153681 * ((int)this.position.x - localX);
		out.y = -2008457589 * (int)(-this.position.y);
		out.z = -555499225 * ((int)this.position.z - localZ);
	}

	@Override
	public Vector3 getSecondState() {
		return Vector3.obtain(this.position);
	}

	@Override
	public Vector3 getThirdState() {
		return Vector3.obtain(this.position);
	}

	@Override
	public Vector3 getFourthState() {
		return Vector3.obtain(this.position);
	}

	@Override
	public void shadeBounds(Displacement out, int localX, int localZ) {
		out.x = -1898153681 * ((int)this.position.x - localX);
		out.y = -2008457589 * (int)(-this.position.y);
		out.z = -555499225 * ((int)this.position.z - localZ);
	}

	@Override
	public float getHeight(int flags) {
		try {
			return 0.0F;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.v(" + ')');
		}
	}

	@Override
	public double[] getOffsets() {
		double[] arr = new double[3];
		Vector3 pos = this.getTileState(977911954);
		arr[0] = pos.x;
		arr[1] = pos.y;
		arr[2] = pos.z;
		return arr;
	}

	@Override
	public TileCoord getDetailModel() {
		return new TileCoord(this.plane * -860788277, (int)this.position.x, (int)this.position.y, (int)this.position.z);
	}

	@Override
	public TileCoord getShadowModel() {
		return new TileCoord(this.plane * -860788277, (int)this.position.x, (int)this.position.y, (int)this.position.z);
	}

	@Override
	public void tintBounds(Displacement out, int localX, int localZ) {
		out.x = -1898153681 * ((int)this.position.x - localX);
		out.y = -2008457589 * (int)(-this.position.y);
		out.z = -555499225 * ((int)this.position.z - localZ);
	}

	@Override
	public float getScale() {
		return 0.0F;
	}

	@Override
	public void fadeBounds(Displacement out, int localX, int localZ) {
		out.x = -1898153681 * ((int)this.position.x - localX);
		out.y = -2008457589 * (int)(-this.position.y);
		out.z = -555499225 * ((int)this.position.z - localZ);
	}

	@Override
	public Vector3 getOverlayState() {
		return Vector3.obtain(this.position);
	}

	@Override
	public double[] getExtents() {
		double[] arr = new double[3];
		Vector3 pos = this.getTileState(692938976);
		arr[0] = pos.x;
		arr[1] = pos.y;
		arr[2] = pos.z;
		return arr;
	}

	@Override
	public boolean isDirty() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public void readHeader(PacketBuffer buf) {
		this.target.readFrom(buf);
	}

	public void setCollisionEnabled(boolean enabled) {
		this.collisionEnabled = enabled;
	}

	/**
	 * Same ground-height raise as snapHeightToMap, without the exception wrapping.
	 */
	void clampHeightFromMap(int[][][] heights, CollisionData collision, int xBase, int zBase) {
		if (this.isVisible(1328685174) && (this.motionHost.isGroundSnapEnabled((byte)-28) || this.motionHost.isTerrainTiltEnabled(-856459035)) && this.motionHost.isTerrainTiltEnabled(-1831907882)) {
			if (heights != null) {
				int row = (int)this.target.x - xBase >> 9;
				int col = (int)this.target.z - zBase >> 9;
				if (row >= 0 && col >= 0 && 1 + row < heights[0].length && 1 + col < heights[0][0].length) {
					int h = this.plane * -860788277;
					if (collision.isBridge(row, col, 1159687807)) {
						h = 1 + this.plane * -860788277;
					}
					long tx = (long)this.target.x % 512L;
					long tz = (long)this.target.z % 512L;
					int height00 = heights[h][row][col];
					int height10 = heights[h][row + 1][col];
					int height01 = heights[h][row][col + 1];
					int height11 = heights[h][row + 1][col + 1];
					// bilinear interpolation of the four surrounding tile corner heights
					long blended = ((512L - tz) * (height00 * (512L - tx)) + (512L - tz) * (height10 * tx) + height01 * ((512L - tx) * tz) + height11 * tx * tz) / 262144L - 512L;
					if (-blended - this.target.y > 0.0F) {
						this.target.y = -blended;
					}
				}
			}
		}
	}

	/**
	 * Same ground-height raise as snapHeightToMap, without the exception wrapping.
	 */
	void clampHeightFromGrid(int[][][] heights, CollisionData collision, int xBase, int zBase) {
		if (this.isVisible(-865110716) && (this.motionHost.isGroundSnapEnabled((byte)-11) || this.motionHost.isTerrainTiltEnabled(1679475045)) && this.motionHost.isTerrainTiltEnabled(1024444439)) {
			if (heights != null) {
				int row = (int)this.target.x - xBase >> 9;
				int col = (int)this.target.z - zBase >> 9;
				if (row >= 0 && col >= 0 && 1 + row < heights[0].length && 1 + col < heights[0][0].length) {
					int h = this.plane * -860788277;
					if (collision.isBridge(row, col, 1159687807)) {
						h = 1 + this.plane * -860788277;
					}
					long tx = (long)this.target.x % 512L;
					long tz = (long)this.target.z % 512L;
					int height00 = heights[h][row][col];
					int height10 = heights[h][row + 1][col];
					int height01 = heights[h][row][col + 1];
					int height11 = heights[h][row + 1][col + 1];
					// bilinear interpolation of the four surrounding tile corner heights
					long blended = ((512L - tz) * (height00 * (512L - tx)) + (512L - tz) * (height10 * tx) + height01 * ((512L - tx) * tz) + height11 * tx * tz) / 262144L - 512L;
					if (-blended - this.target.y > 0.0F) {
						this.target.y = -blended;
					}
				}
			}
		}
	}

	/**
	 * Recomputes the frame size from the host container, sizes and places the display canvas, then
	 * tells the rendering handler and the interface layout about the change. It returns early when
	 * an exclusive window is active or no container exists.
	 */
	public static void resizeViewport(int tag) {
		try {
			// Holds the client instance lock so the size fields and the canvas change together.
			synchronized (UserProfile.clientInstance) {
				if (client.exclusiveWindow != null) {
					return;
				}

				Container host = GameApplet.getContainer(2135677657);
				if (host == null) {
					return;
				}

				// When the host is the game frame, its border insets are removed so that the size
				// is the inner area.
				GameApplet.frameWidth = host.getSize().width * 664857015;
				SoftwareFramebuffer.frameHeight = host.getSize().height * -1288676257;
				if (Launcher.gameFrame == host) {
					Insets insets = Launcher.gameFrame.getInsets();
					GameApplet.frameWidth -= 664857015 * (insets.left + insets.right);
					SoftwareFramebuffer.frameHeight -= (insets.top + insets.bottom) * -1288676257;
				}

				// A non-positive width or height is replaced with a fixed value so later size
				// maths never sees zero or less.
				if (-1952234489 * GameApplet.frameWidth <= 0) {
					GameApplet.frameWidth = 664857015;
				}

				if (462225311 * SoftwareFramebuffer.frameHeight <= 0) {
					SoftwareFramebuffer.frameHeight = -1288676257;
				}

				// Scene state 1 uses the fixed screen size, centred horizontally; any other state
				// lets ScreenMode2 compute the viewport.
				if (ObjectEntry.getSceneState(-763497040) != 1) {
					ScreenMode2.updateViewportSize(-888136541);
				} else {
					// fixed size: center the canvas horizontally
					ScreenSize.width = client.screenWidth * -1805490715;
					// Half the spare width; for example, a frame 1000 wide and a screen 800 wide
					// give 100.
					client.canvasX = 1600205187 * ((-1952234489 * GameApplet.frameWidth - -1537057099 * client.screenWidth) / 2);
					UiState.canvasHeight = client.screenHeight * -1170092665;
					client.canvasY = 0;
				}

				if (Buffer.buildChannel != BuildChannel.LIVE && ScreenSize.width * 1881245841 < 1024 && UiState.canvasHeight * -1922042493 < 768) {
					;
				}

				CanvasHolder.displayCanvas.setSize(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
				if (null != ScriptOps3.cachedHandler) {
					// The handler's surface is resized to the new canvas size, and its caches are
					// reset with the current monotonic time.
					ScriptOps3.cachedHandler.resizeSurface(CanvasHolder.displayCanvas, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, -680089067);
					ItemDef.resetCaches(ScriptOps3.cachedHandler, TimeSource.monotonicMillisWith(1954657990));
				}

				if (Launcher.gameFrame == host) {
					Insets insets = Launcher.gameFrame.getInsets();
					// Inside the game frame the canvas is offset by the left and top insets,
					// matching the width and height subtracted earlier.
					CanvasHolder.displayCanvas.setLocation(insets.left + 1879860523 * client.canvasX, insets.top + -833984083 * client.canvasY);
				} else {
					CanvasHolder.displayCanvas.setLocation(1879860523 * client.canvasX, client.canvasY * -833984083);
				}

				OpcodeKind.reportWindowSize((byte)-23);
				// The layout is updated only when a root interface is set, with -1 meaning none.
				if (client.rootInterfaceId * -1899467487 != -1) {
					InterfaceUtil.updateClientLayout(true, -1785220545);
				}

				InterfaceUtil.onViewportResized((short)-1491);
			}
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.fw(" + ')');
		}
	}

	/**
	 * Sums usageCounts over the slots whose id equals inner in the cached object for outer. It
	 * returns 0 when no object is cached or inner is -1.
	 */
	public static int countMatching(int outer, int inner, boolean flag, int sourceId) {
		try {
			ModelParts sound = MapRegionPreloader.getCachedObject(outer, flag, 2079353147);
			if (null == sound) {
				return 0;
			}
			if (-1 == inner) {
				return 0;
			}

			int count = 0;
			// The loop is bounded by usageCounts, so ids must be at least as long. For example,
			// ids {5,7,5} with counts {2,1,3} and inner 5 give 5.
			for (int i = 0; i < sound.usageCounts.length; i++) {
				if (inner == sound.ids[i]) {
					count += sound.usageCounts[i];
				}
			}

			return count;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.a(" + ')');
		}
	}

	/**
	 * Script op that pops a string and a font index, then pushes the text width measured with
	 * icons; the int stack ends at the same size.
	 */
	static final void runStringOp(ClientScriptState state, short flags) {
		try {
			// The string is popped from the object stack first, then the index from the int stack.
			String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ArchiveEntry metrics = LoadingStage.loadAsset(FontLoader.instance.metricsArchive, index, 0, (byte)1);
			// The result goes into the slot just freed by the index pop.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = metrics.measureWithIcons(text, AssetLoader.buffers, (byte)1);
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.ada(" + ')');
		}
	}

	/**
	 * Wraps the amount in a colour tag chosen by magnitude: the full number below 100000,
	 * thousands below 10000000, and millions above that. The language store picks the suffix text.
	 */
	static String formatQuantity(int amount, Language store, ConfigDefinition2 theme, byte flags) {
		try {
			if (amount < 100000) {
				return RegionTiles.colorTag(-1773190653 * theme.unitColor, 117037884) + amount + ItemComposition.COL_END;
			}
			// Integer division truncates; 2500000 shows as 2500 with the thousands suffix, and
			// 12345678 falls through to 12 with the millions suffix.
			if (amount < 10000000) {
				return RegionTiles.colorTag(theme.thousandsColor * -420131675, -1675685795) + amount / 1000 + LanguageTable.thousandsSuffix.getString(store, 2096767477) + ItemComposition.COL_END;
			}
			return RegionTiles.colorTag(theme.millionsColor * -1080366997, -1509668925) + amount / 1000000 + LanguageTable.millionsSuffix.getString(store, 1245608533) + ItemComposition.COL_END;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "afw.q(" + ')');
		}
	}
}
