/*
 * Runs a free-moving camera over the game world, backed by an UpdateHandler scene that holds one
 * ActorEntity layer and one CameraController renderer. initScene builds that scene, places the
 * actor at a given tile, records a yaw and pitch baseline and sets active; it must run before any
 * update method, because those dereference scene directly. Each of the four update methods
 * refreshes the field of view, turns the camera by how far the overlayCache readings moved since
 * the last call, then nudges the actor by 25 units for each matching code and steps the scene. The
 * clear methods drop the scene and reset active. The class also holds script and console helpers
 * that do not touch this camera state.
 */
package unnamed;

public class CameraController2 {
	/**
	 * Baseline set from overlayCache.getOffset in initScene and after each camera update; the next
	 * update turns the camera by the difference from it.
	 */
	static int yaw;
	/**
	 * Set by initScene and reset by the clear methods; isActive reports it.
	 */
	static boolean active = false;
	/**
	 * Shared by every update method; it is null until initScene runs and after any clear method,
	 * and an update call at those times throws NullPointerException.
	 */
	static UpdateHandler scene;
	static int pitch;

	/**
	 * Per-frame step, in a fixed order: field of view, rotation, refresh of the yaw and pitch
	 * baseline, inversion of the transform, movement offsets, teleport, scene step. Moving any
	 * step changes the result, because the offsets use the transform after rotation and inversion.
	 */
	static void updateCameraOrbit() {
		ActorEntity actor = (ActorEntity) scene.getSceneLayer((byte) 88);
		CameraController camera = (CameraController) scene.getRenderer(-1206699053);
		Vector3 position = actor.getTileState(1384475039);
		Quaternion transform = camera.copyTransform((byte) 38);
		// Derives both field-of-view angles from the selected definition's size with a pinhole
		// model, fov = 2·atan(size/2/1000). If viewWidth is 1000, fovX = 2·atan(0.5) ≈ 0.927
		// radians. With no definition selected, the scene keeps its previous field of view.
		if (client.selectedDefinition != null) {
			int viewWidth = 1280928277 * client.selectedDefinition.width;
			int viewHeight = 560325403 * client.selectedDefinition.height;
			float focalLength = 1000.0F;
			float fovX = (float) (2.0D * Math.atan((double) ((float) viewWidth / 2.0F / focalLength)));
			float fovY = (float) (2.0D * Math.atan((double) ((float) viewHeight / 2.0F / focalLength)));

			// A LoginFailure from setFieldOfView is dropped, so the rest of the frame still
			// rotates, moves and steps the scene.
			try {
				scene.setFieldOfView(fovX, fovY, (byte) -76);
			} catch (LoginFailure ex) {
			}
		}

		// Pitch turns about the fixed x axis by the change in getSlot since the stored pitch,
		// divided by 200. A difference of 100 gives 0.5 radians.
		if (ConfigDefinition.overlayCache.hasMode(-435636465)) {
			Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (ConfigDefinition.overlayCache.getSlot(-1701291200) - pitch * -1062225179) / 200.0F);
			transform.multiply(pitchRotation);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			// The world up vector is rotated by the already pitched transform, so yaw turns about
			// the camera's own up axis.
			upAxis.rotate(transform);
			Quaternion yawRotation = Quaternion.obtain();
			// The yaw angle is the stored yaw minus the current getOffset reading, over 200. The
			// sign is the reverse of the pitch difference.
			yawRotation.setAxisAngle(upAxis, (float) (-1587146147 * yaw - ConfigDefinition.overlayCache.getOffset(-762276573)) / 200.0F);
			transform.multiply(yawRotation);
			// The camera receives the forward (non-inverted) transform, because inversion happens
			// only afterwards.
			camera.updateTransform(transform, -920660270);
		}

		// The baseline is refreshed even when hasMode is false, so switching the mode on later
		// does not cause a jump from stale input.
		yaw = ConfigDefinition.overlayCache.getOffset(-1821262442) * -1384820235;
		pitch = ConfigDefinition.overlayCache.getSlot(1312486983) * 207516397;
		// Inverting the local copy means the offsets below are rotated by the inverse of the
		// camera orientation. The camera's stored transform is unaffected.
		transform.invert();
		Vector3 offset;
		// The four codes are tested independently, so several can match in one call and their
		// 25-unit offsets add up.
		if (UpdateHandler.cacheSlot.matchesCode(98, (short) 9531)) {
			offset = Vector3.obtain(0.0F, 0.0F, 25.0F);
			offset.rotate(transform);
			// After rotation the vertical part is flipped, so the actor moves with the opposite y
			// sign to the rotated vector.
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(99, (short) 12846)) {
			offset = Vector3.obtain(0.0F, 0.0F, -25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(96, (short) -10868)) {
			offset = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(97, (short) 8201)) {
			offset = Vector3.obtain(25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		// The float position is truncated toward zero into an integer TileCoord on level 0. For
		// example, x = 12.9 becomes 12.
		actor.teleportTo(new TileCoord(0, (int) position.x, (int) position.y, (int) position.z), -1633046203);
		SceneCoord packet = client.world.getOrigin((byte) 89);
		// The shift by 9 multiplies the origin coordinates by 512 to give the base offsets passed
		// to scene.update.
		int baseX = packet.x * -494362861 << 9;
		int baseY = 1139830351 * packet.z << 9;
		// Steps the scene by a fixed 0.02 with the current height map and texture cache.
		scene.update(0.02F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) -56), baseX, baseY, (byte) 1);
	}

	CameraController2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "m.<init>(" + ')');
		}
	}

	/**
	 * The same sequence as updateCameraOrbit; only the constant arguments passed to the helpers
	 * differ.
	 */
	static void updateCameraOrbitAlt() {
		ActorEntity actor = (ActorEntity) scene.getSceneLayer((byte) 33);
		CameraController camera = (CameraController) scene.getRenderer(-1206699053);
		Vector3 position = actor.getTileState(1606540819);
		Quaternion transform = camera.copyTransform((byte) 52);
		if (client.selectedDefinition != null) {
			int viewWidth = 1280928277 * client.selectedDefinition.width;
			int viewHeight = 560325403 * client.selectedDefinition.height;
			float focalLength = 1000.0F;
			float fovX = (float) (2.0D * Math.atan((double) ((float) viewWidth / 2.0F / focalLength)));
			float fovY = (float) (2.0D * Math.atan((double) ((float) viewHeight / 2.0F / focalLength)));

			try {
				scene.setFieldOfView(fovX, fovY, (byte) 62);
			} catch (LoginFailure ex) {
			}
		}

		if (ConfigDefinition.overlayCache.hasMode(469394094)) {
			Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (ConfigDefinition.overlayCache.getSlot(-1248105044) - pitch * -1062225179) / 200.0F);
			transform.multiply(pitchRotation);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(transform);
			Quaternion yawRotation = Quaternion.obtain();
			yawRotation.setAxisAngle(upAxis, (float) (-1587146147 * yaw - ConfigDefinition.overlayCache.getOffset(-2111694735)) / 200.0F);
			transform.multiply(yawRotation);
			camera.updateTransform(transform, -1748039030);
		}

		yaw = ConfigDefinition.overlayCache.getOffset(-1173510071) * -1384820235;
		pitch = ConfigDefinition.overlayCache.getSlot(-657534585) * 207516397;
		transform.invert();
		Vector3 offset;
		if (UpdateHandler.cacheSlot.matchesCode(98, (short) -7659)) {
			offset = Vector3.obtain(0.0F, 0.0F, 25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(99, (short) 20360)) {
			offset = Vector3.obtain(0.0F, 0.0F, -25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(96, (short) -2764)) {
			offset = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(97, (short) -15979)) {
			offset = Vector3.obtain(25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		actor.teleportTo(new TileCoord(0, (int) position.x, (int) position.y, (int) position.z), -1633046203);
		SceneCoord packet = client.world.getOrigin((byte) 74);
		int baseX = packet.x * -494362861 << 9;
		int baseY = 1139830351 * packet.z << 9;
		scene.update(0.02F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) 19), baseX, baseY, (byte) 1);
	}

	/**
	 * clearScene, clearSceneState and clearSceneCache have identical bodies: after any of them,
	 * initScene is needed before the next update.
	 */
	static void clearScene() {
		scene = null;
		active = false;
	}

	static void clearSceneState() {
		scene = null;
		active = false;
	}

	static void clearSceneCache() {
		scene = null;
		active = false;
	}

	static boolean isActive() {
		return active;
	}

	/**
	 * The same sequence as updateCameraOrbit, with different constant arguments.
	 */
	static void updateCameraFollow() {
		ActorEntity actor = (ActorEntity) scene.getSceneLayer((byte) 91);
		CameraController camera = (CameraController) scene.getRenderer(-1206699053);
		Vector3 position = actor.getTileState(1965197517);
		Quaternion transform = camera.copyTransform((byte) 74);
		if (client.selectedDefinition != null) {
			int viewWidth = 1280928277 * client.selectedDefinition.width;
			int viewHeight = 560325403 * client.selectedDefinition.height;
			float focalLength = 1000.0F;
			float fovX = (float) (2.0D * Math.atan((double) ((float) viewWidth / 2.0F / focalLength)));
			float fovY = (float) (2.0D * Math.atan((double) ((float) viewHeight / 2.0F / focalLength)));

			try {
				scene.setFieldOfView(fovX, fovY, (byte) -88);
			} catch (LoginFailure ex) {
			}
		}

		if (ConfigDefinition.overlayCache.hasMode(-1329569818)) {
			Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (ConfigDefinition.overlayCache.getSlot(1046871289) - pitch * -1062225179) / 200.0F);
			transform.multiply(pitchRotation);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(transform);
			Quaternion yawRotation = Quaternion.obtain();
			yawRotation.setAxisAngle(upAxis, (float) (-1587146147 * yaw - ConfigDefinition.overlayCache.getOffset(425577582)) / 200.0F);
			transform.multiply(yawRotation);
			camera.updateTransform(transform, -784653294);
		}

		yaw = ConfigDefinition.overlayCache.getOffset(-323606655) * -1384820235;
		pitch = ConfigDefinition.overlayCache.getSlot(-1854645697) * 207516397;
		transform.invert();
		Vector3 offset;
		if (UpdateHandler.cacheSlot.matchesCode(98, (short) -323)) {
			offset = Vector3.obtain(0.0F, 0.0F, 25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(99, (short) 19587)) {
			offset = Vector3.obtain(0.0F, 0.0F, -25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(96, (short) 5558)) {
			offset = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(97, (short) -11029)) {
			offset = Vector3.obtain(25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		actor.teleportTo(new TileCoord(0, (int) position.x, (int) position.y, (int) position.z), -1633046203);
		SceneCoord packet = client.world.getOrigin((byte) 105);
		int baseX = packet.x * -494362861 << 9;
		int baseY = 1139830351 * packet.z << 9;
		scene.update(0.02F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) 14), baseX, baseY, (byte) 1);
	}

	/**
	 * Builds a new scene and marks the controller active. The yaw and pitch baseline is taken
	 * last, so the first update sees only input made after this call.
	 */
	static void initScene(TileCoord origin) {
		scene = new UpdateHandler(client.updateSource);
		scene.setInputMode(ScriptOpcodeHandler.enabled, (byte) 84);

		// A LoginFailure anywhere in setup abandons the remaining setup steps silently, but yaw,
		// pitch and active are still set.
		try {
			ActorEntity actor = (ActorEntity) scene.createSceneLayer(Flagged.NO, false, (byte) -79);
			CameraController camera = (CameraController) scene.createRenderer(ToggleMode.modeThree, false, 1347546112);
			actor.teleportTo(origin, -1633046203);
			camera.updateTransform(new Quaternion(0.0F, 0.0F, 0.0F), -2070795036);
			// Minimum bounds and limits are set to 99999 on every axis, and maximum bounds and
			// limits to positive infinity.
			scene.setMinBounds(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), (short) 4683);
			scene.setMaxBounds(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 130366308);
			scene.setMinLimit(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), (byte) 16);
			scene.setMaxLimit(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), -1007981663);
		} catch (LoginFailure ex) {
		}

		yaw = ConfigDefinition.overlayCache.getOffset(107149873) * -1384820235;
		pitch = ConfigDefinition.overlayCache.getSlot(-1550591528) * 207516397;
		active = true;
	}

	static void updateCameraIdle() {
		ActorEntity actor = (ActorEntity) scene.getSceneLayer((byte) 19);
		CameraController camera = (CameraController) scene.getRenderer(-1206699053);
		Vector3 position = actor.getTileState(44954009);
		Quaternion transform = camera.copyTransform((byte) 14);
		if (client.selectedDefinition != null) {
			int viewWidth = 1280928277 * client.selectedDefinition.width;
			int viewHeight = 560325403 * client.selectedDefinition.height;
			float focalLength = 1000.0F;
			float fovX = (float) (2.0D * Math.atan((double) ((float) viewWidth / 2.0F / focalLength)));
			float fovY = (float) (2.0D * Math.atan((double) ((float) viewHeight / 2.0F / focalLength)));

			try {
				scene.setFieldOfView(fovX, fovY, (byte) 10);
			} catch (LoginFailure ex) {
			}
		}

		if (ConfigDefinition.overlayCache.hasMode(2145926994)) {
			Quaternion pitchRotation = Quaternion.obtain();
			pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (ConfigDefinition.overlayCache.getSlot(1193445076) - pitch * -1062225179) / 200.0F);
			transform.multiply(pitchRotation);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(transform);
			Quaternion yawRotation = Quaternion.obtain();
			yawRotation.setAxisAngle(upAxis, (float) (-1587146147 * yaw - ConfigDefinition.overlayCache.getOffset(-1743178565)) / 200.0F);
			transform.multiply(yawRotation);
			camera.updateTransform(transform, -1746349885);
		}

		yaw = ConfigDefinition.overlayCache.getOffset(-293299847) * -1384820235;
		pitch = ConfigDefinition.overlayCache.getSlot(1321935720) * 207516397;
		transform.invert();
		Vector3 offset;
		if (UpdateHandler.cacheSlot.matchesCode(98, (short) -285)) {
			offset = Vector3.obtain(0.0F, 0.0F, 25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(99, (short) 5336)) {
			offset = Vector3.obtain(0.0F, 0.0F, -25.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(96, (short) -9204)) {
			offset = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		if (UpdateHandler.cacheSlot.matchesCode(97, (short) 4630)) {
			offset = Vector3.obtain(25.0F, 0.0F, 0.0F);
			offset.rotate(transform);
			offset.y *= -1.0F;
			position.add(offset);
		}

		actor.teleportTo(new TileCoord(0, (int) position.x, (int) position.y, (int) position.z), -1633046203);
		SceneCoord packet = client.world.getOrigin((byte) 52);
		int baseX = packet.x * -494362861 << 9;
		int baseY = 1139830351 * packet.z << 9;
		scene.update(0.02F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) 44), baseX, baseY, (byte) 1);
	}

	/**
	 * Stores a new world, login code and remember flag, then sets the game state to 2. Nothing
	 * happens unless SceneModelDef reports ready.
	 */
	public static void setSessionState(int worldId, String loginCode, boolean remember, short dummy) {
		try {
			if (!SceneModelDef.isReady((byte) 6)) {
				return;
			}

			// The session id is reset only when the world differs from the stored one; reselecting
			// the same world keeps the current session id.
			if (worldId != LoginSession.worldId * -2083712809) {
				LoginSession.sessionId = -8385976692925892423L;
			}

			LoginSession.worldId = 1688789735 * worldId;
			LoginSession.loginCode = loginCode;
			LoginSession.remember = remember;
			ConfigDefinition2.setGameState(2, -2100902978);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "m.n(" + ')');
		}
	}

	/**
	 * Pushes the current config entry's value onto the script int stack: intStackSize is advanced,
	 * then the slot just below the new size is written.
	 */
	static final void pushFieldValue(ClientScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.entry.getValue(-2103771342);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "m.aqf(" + ')');
		}
	}

	/**
	 * Pushes a single int status for scripts: 1 when it is not in game state 5 or 8, when the
	 * session is busy, or within 1000 ms of the stored timestamp; otherwise 0.
	 */
	static final void pushRequestStatus(ClientScriptState state, byte dummy) {
		try {
			if (5 != client.gameState * 487402729 && client.gameState * 487402729 != 8 || LoginSession.isBusy()) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
				return;
			}

			// While dirty stays set, 0 is pushed and no further packet is sent.
			if (LayoutState.dirty) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			} else if (1552168775783698961L * LayoutState.timestamp > TimeSource.monotonicMillisWith(1577294698) - 1000L) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
			} else {
				// dirty is set before the packet is queued, so later calls push 0 without sending
				// again until something clears it.
				LayoutState.dirty = true;
				PacketSender sender = ResourceEntry.getActiveView((byte) 22);
				SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind108, sender.outKeys, 852043838);
				message.buffer.writeIntBE(2086220663 * RegionTable.tailOffset, (byte) -66);
				sender.queuePacket(message, (byte) 71);
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "m.arp(" + ')');
		}
	}

	/**
	 * Draws a 350-pixel-tall console band: background, scrollbar, visible log lines split into
	 * columns, a right-aligned label, a divider, the input prompt and a blinking cursor. It
	 * finishes the frame with endFrame.
	 */
	static void drawOverlay(CanvasRenderer canvas, int dummy) {
		try {
			if (ScriptOpcodes.isStreaming(-1980757211) && ParamTableDecoder.isMembers(593539436)) {
				SceneUtil.addRegionBox(0, 0, 1881245841 * ScreenSize.width, 350, (byte) -107);
			}

			canvas.setClipRect(0, 0, ScreenSize.width * 1881245841, 350);
			// The fill colour puts DebugLog.alpha in the top byte over the fixed RGB 0x332277.
			canvas.fillRect(0, 0, 1881245841 * ScreenSize.width, 350, 891309999 * DebugLog.alpha << 24 | 0x332277, 1);
			// The number of visible lines is the band height divided by the line height, rounded
			// down; for example 350 / 14 = 25.
			int visibleLines = 350 / (-839004125 * DebugLog.lineHeight);
			if (-1268013691 * DebugLog.lineCount > 0) {
				// Scrollbar math, traced with a line height of 14, 25 visible lines and 26 log
				// lines: the track is 346 − 14 − 4 = 328, so the thumb is 25·328/50 = 164 pixels
				// tall.
				int trackHeight = 346 - DebugLog.lineHeight * -839004125 - 4;
				int thumbHeight = visibleLines * trackHeight / (visibleLines + -1268013691 * DebugLog.lineCount - 1);
				int thumbY = 4;
				if (DebugLog.lineCount * -1268013691 > 1) {
					// With the same numbers and scrollOffset 0, thumbY = 4 + 164·25/25 = 168,
					// which puts the thumb at the bottom. The guard on more than one line avoids
					// dividing by zero.
					thumbY += (trackHeight - thumbHeight) * (DebugLog.lineCount * -1268013691 - 1 - DebugLog.scrollOffset * -184905341) / (DebugLog.lineCount * -1268013691 - 1);
				}

				canvas.fillRect(ScreenSize.width * 1881245841 - 16, thumbY, 12, thumbHeight, 891309999 * DebugLog.alpha << 24 | 0x332277, 2);

				// Draws from scrollOffset up to one screen of lines, stopping at lineCount.
				for (int line = -184905341 * DebugLog.scrollOffset; line < visibleLines + DebugLog.scrollOffset * -184905341 && line < DebugLog.lineCount * -1268013691; ++line) {
					String[] columns = StringSplitter.split(DebugLog.lines[line], '\b', (byte) -65);
					// Each line is split on backspace characters into equal columns across the
					// width minus 24 pixels. For example, 1024 pixels with 2 columns gives 500
					// each; the clip rectangle trims 8 pixels off each column as a gap.
					int columnWidth = (1881245841 * ScreenSize.width - 8 - 16) / columns.length;

					for (int column = 0; column < columns.length; ++column) {
						int columnX = 8 + column * columnWidth;
						canvas.setClipRect(columnX, 0, columnWidth + columnX - 8, 350);
						// y counts upward from the bottom margin, so the line at scrollOffset sits
						// lowest and later lines stack above it, one lineHeight each.
						UiUtil.renderer.drawPlainTextLeft(SortOrder.escapeAngleMarkup(columns[column], (byte) 14), columnX, 350 - DebugLog.margin * 536358265 - 2 - 1785656317 * HashStringImpl.sharedState.bottomPadding - (line - -184905341 * DebugLog.scrollOffset) * (-839004125 * DebugLog.lineHeight), -1, -16777216, 1139830351);
					}
				}
			}

			UiUtil.renderer.drawRightAlignedText("841 1", ScreenSize.width * 1881245841 - 25, 330, -1, -16777216, -1486816097);
			canvas.setClipRect(0, 0, ScreenSize.width * 1881245841, 350);
			canvas.drawPrimitiveA(0, 350 - 536358265 * DebugLog.margin, 1881245841 * ScreenSize.width, -1, (byte) -65);
			OverlayType.fileStore.drawPlainTextLeft("--> " + SortOrder.escapeAngleMarkup(DebugLog.input, (byte) 40), 10, 350 - ModelSetLoader.loadedSettings.bottomPadding * 1785656317 - 1, -1, -16777216, 1139830351);
			if (LocDefinition.windowFocused) {
				// blinking input cursor
				int cursorColor = -1;
				// frameCounter % 30 exceeds 15 for 14 of every 30 frames (16 to 29). For those
				// frames the colour is 0xFFFFFF; for the other 16 it stays -1.
				if (client.frameCounter % 30 > 15) {
					cursorColor = 16777215;
				}

				// The cursor x is 10 plus the pixel width of the prompt and the escaped input up
				// to the cursor position.
				canvas.drawPrimitiveB(10 + ModelSetLoader.loadedSettings.stringWidth("--> " + SortOrder.escapeAngleMarkup(DebugLog.input, (byte) 80).substring(0, DebugLog.cursor * -1865135523), 2059443211), 350 - ModelSetLoader.loadedSettings.bottomPadding * 1785656317 - 11, 12, cursorColor, (byte) 16);
			}

			canvas.endFrame();
			CollisionSolver.initStatics((byte) 126);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "m.b(" + ')');
		}
	}
}
