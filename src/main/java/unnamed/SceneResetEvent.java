/*
 * Reads a camera reset from a packet: plane, base x and y, and map x and y. Each of apply, begin
 * and end moves the camera with these values and sets client.cameraSet. renderScene draws one
 * frame of the world into a rectangle. It blanks the rectangle when there is no scene or the view
 * must stay hidden. Otherwise it updates entities, lights and overlays, adds per-frame shake to
 * the shared camera globals, builds the camera and projection matrices, and draws the sky and the
 * scene. It then restores the saved camera values and sets an unbounded projection for drawing
 * over the scene. writeTarget appends three values to an outgoing packet.
 */
package unnamed;

public class SceneResetEvent extends BaseWidget {

	final int plane;

	final int baseY;

	final int baseX;

	final int mapX;

	final int mapY;

	SceneResetEvent(PacketBuffer buffer) {
		super(buffer);
		try {
			// The stream order is plane, base y, base x, map x, map y; y comes before x here, so
			// these reads must keep this order.
			this.plane = buffer.readUnsignedShort((byte) -89) * 551268199;
			this.baseY = buffer.readUnsignedShort((byte) -94) * -643359183;
			this.baseX = buffer.readUnsignedShort((byte) -57) * -1710184369;
			this.mapX = buffer.readUnsignedShort((byte) -39) * -1764066247;
			this.mapY = buffer.readUnsignedShort((byte) -115) * 722389355;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adu.<init>(" + ')');
		}
	}

	@Override
	public void apply(int ignored) {
		try {
			// The camera is moved first and then positioned from the map values. Setting cameraSet
			// afterwards matters because renderScene keeps the view blank outside game mode 1
			// until cameraSet is true.
			CameraControl.moveTo(this.plane * -819790761, this.baseX * 121990831, this.baseY * 1623030481, 100, 100, false, (byte) -17);
			Alignment.setCameraPosition(1266856457 * this.mapX, this.mapY * 1835604803, 0, (byte) 0);
			client.cameraSet = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adu.e(" + ')');
		}
	}

	@Override
	public void end() {
		CameraControl.moveTo(this.plane * -819790761, this.baseX * 121990831, this.baseY * 1623030481, 100, 100, false, (byte) 52);
		Alignment.setCameraPosition(1266856457 * this.mapX, this.mapY * 1835604803, 0, (byte) 0);
		client.cameraSet = true;
	}

	@Override
	public void begin() {
		CameraControl.moveTo(this.plane * -819790761, this.baseX * 121990831, this.baseY * 1623030481, 100, 100, false, (byte) 55);
		Alignment.setCameraPosition(1266856457 * this.mapX, this.mapY * 1835604803, 0, (byte) 0);
		client.cameraSet = true;
	}

	/**
	 * Builds the perspective projection for a view centred at (centreX, centreY) with the given
	 * scales, over a viewport of width by height. The near plane is the scene's (getMapZoom); with
	 * sceneRange the far plane is the scene's draw distance, otherwise it is unbounded, for what
	 * is drawn over the scene.
	 */
	static final void setProjection(Matrix projection, boolean sceneRange, int centreX, int centreY, int scaleX, int scaleY, int width, int height, byte unused) {
		// The unbounded case uses the largest int value as a float, so nothing is cut off by
		// distance.
		float far = sceneRange ? (float) client.world.getDrawDistance((byte) 0) : 2.1474836E09F;
		projection.setViewportFrustum((float) centreX, (float) centreY, (float) scaleX, (float) scaleY, (float) client.world.getMapZoom(0), far, (float) width, (float) height);
	}

	static final void renderScene(int x, int y, int width, int height, boolean skipEntityUpdate, int ignored) {
		try {
			// With no scene loaded, the whole rectangle is filled with one solid colour and no
			// other step runs.
			if (client.world.getScene((byte) 0) == null) {
				ScriptOps3.cachedHandler.fillRect(x, y, width, height, -16777216, 2020240759);
			} else {
				Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
				// In game modes other than 1, the view stays hidden until cameraSet is true. In
				// game mode 1, it is hidden when the position lies outside 0 to width*512 on x or
				// 0 to height*512 on z, or when camera mode 1 is set but uiRenderer is not active.
				// For example, with a world width of 104, x must be below 53248.
				boolean hidden = false;
				if (1 != client.gameMode * 1947779665) {
					if (!client.cameraSet) {
						hidden = true;
					}
				} else {
					if ((int) position.x < 0 || (int) position.x >= client.world.getWidth(-1229767193) * 512 || (int) position.z < 0 || (int) position.z >= client.world.getHeight(1948767504) * 512) {
						hidden = true;
					}

					if (1 == ConfigDecoder.cameraMode * -532631733 && !ScriptInfo.uiRenderer.isActive(-2023082884)) {
						hidden = true;
					}
				}

				if (hidden) {
					ScriptOps3.cachedHandler.fillRect(x, y, width, height, -16777216, -163369404);
				} else {
					// floodFillCycle advances once for each frame that is actually drawn; in
					// render mode 2 its low byte later becomes drawFlag.
					client.floodFillCycle += 1326188311;

					int viewX;
					int viewY;
					if (null != ScriptOps4.sceneCache) {
						viewX = (int) position.x;
						viewY = (int) position.z;
						// The position, shifted back by (getYawStep - 1) * 256 and then shifted
						// right by 9, is compared with the destination tile on both axes. When
						// both match, the destination is overwritten and a request is sent. For
						// example, with a yaw step of 1 and x = 1300, the tile is 1300 >> 9 = 2.
						if (viewX - (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 256 >> 9 == 1522708007 * SceneRenderer.destinationTileX && viewY - (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 256 >> 9 == SceneRenderer.destinationTileZ * 996079735) {
							SceneRenderer.destinationTileX = -250470807;
							SceneRenderer.destinationTileZ = 56860345;
							NameListEntryUpdate.sendRequest(-1808114468);
						}
					}

					// The scene clearing runs before the entity and light updates;
					// skipEntityUpdate lets a caller leave entities untouched for this frame.
					FaceCullingRules.clearScene((byte) -68);
					if (!skipEntityUpdate) {
						EntityUpdater.updateEntities(-1756791752);
					}

					LightUpdater.update(587802592);

					// viewX serves here as the loop index and is overwritten with the viewport x
					// afterwards. An overlay is attached only if it is non-null, not hidden and
					// supported by the current handler.
					for (viewX = 0; viewX < client.overlays.length; ++viewX) {
						if (null != client.overlays[viewX] && !client.overlays[viewX].isHidden((byte) 2) && client.overlays[viewX].isSupported(ScriptOps3.cachedHandler, 934554926)) {
							client.overlays[viewX].attach(client.world.getScene((byte) 0), -1131322394);
						}
					}

					AnimatedOverlayConfig.setViewportBounds(x, y, width, height, true, 639569484);
					// The viewport rectangle is read from client fields after setViewportBounds
					// runs, and these four values are used for every later viewport, clip and draw
					// call.
					viewX = client.viewportX * 299258233;
					viewY = 46241397 * client.viewportY;
					int viewWidth = 1642857143 * client.viewportWidth;
					int viewHeight = client.viewportHeight * -1489593473;
					ClientHelper.setBoundsPair(viewX, viewY, 1239700328);
					int savedCameraX;
					int savedCameraY;
					// In camera modes 5 and 4, savedCameraX temporarily holds a pitch. That pitch
					// is raised to at least minCameraPitch >> 8 and, when shake axis 4 is on, to
					// at least 128 + that axis's amplitude. For example, pitch 100 with a minimum
					// of 128 becomes 128, and with amplitude 40 it becomes 168. The seventh
					// argument is ((pitch >> 3) * 3 + 600) << 2; for 168 that gives (21 * 3 + 600)
					// * 4 = 2652.
					if (-532631733 * ConfigDecoder.cameraMode == 5) {
						savedCameraX = (int) client.pitch;
						if (-320802255 * client.minCameraPitch >> 8 > savedCameraX) {
							savedCameraX = client.minCameraPitch * -320802255 >> 8;
						}

						if (client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > savedCameraX) {
							savedCameraX = 128 + client.shakeAmplitude[4];
						}

						// Mode 5 adds cameraYawOffset and uses the ground height under the current
						// position, while mode 4 uses the height under cameraFocusX and
						// cameraFocusY. Both modes mask the yaw to 0 to 16383.
						savedCameraY = (int) client.yaw + client.cameraYawOffset * 788947263 & 16383;
						Layout.applyRotation(-1755102753 * LruCache.focusPointX, AudioOutput.getTileHeight((int) position.x, (int) position.z, -705395661 * LocationEffect.playerPlane, 1624567794) - -1206580487 * client.cameraHeightOffset, UiState.renderLevel * -1755256677, savedCameraX, savedCameraY, (savedCameraX >> 3) * 3 + 600 << 2, viewHeight, (byte) -86);
					} else if (4 == -532631733 * ConfigDecoder.cameraMode) {
						savedCameraX = (int) client.pitch;
						if (client.minCameraPitch * -320802255 >> 8 > savedCameraX) {
							savedCameraX = client.minCameraPitch * -320802255 >> 8;
						}

						if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > savedCameraX) {
							savedCameraX = 128 + client.shakeAmplitude[4];
						}

						savedCameraY = (int) client.yaw & 16383;
						Layout.applyRotation(-1755102753 * LruCache.focusPointX, AudioOutput.getTileHeight(93923947 * client.cameraFocusX, 818759215 * client.cameraFocusY, LocationEffect.playerPlane * -705395661, -1034752425) - -1206580487 * client.cameraHeightOffset, -1755256677 * UiState.renderLevel, savedCameraX, savedCameraY, (savedCameraX >> 3) * 3 + 600 << 2, viewHeight, (byte) -70);
					} else if (2 == -532631733 * ConfigDecoder.cameraMode) {
						// Mode 2 leaves the camera work to LocationDefinition.updateCamera; other
						// modes skip this setup.
						LocationDefinition.updateCamera(viewHeight, 1574744372);
					}

					// The camera globals are saved after the mode setup but before the shake, and
					// they are written back after the scene is drawn. This way the shake affects
					// only this frame and never builds up.
					savedCameraX = GameState.cameraX * 674126929;
					savedCameraY = 1273924633 * client.cameraPositionY;
					int savedCameraZ = 1856271875 * ArchiveLoader3.cameraZ;
					int savedCameraPitch = -483209691 * ItemIterator.cameraPitch;
					int savedCameraYaw = ConfigDefinition.cameraYaw * -279788587;

					int axis;
					int offset;
					for (axis = 0; axis < 5; ++axis) {
						if (client.shakeEnabled[axis]) {
							// The offset is a random whole number from about -jitter to +jitter,
							// plus sin(timer / 100 * speed) * amplitude. For example, jitter 2
							// with amplitude 0 gives -2 to 2. Axes 0, 1 and 2 add offset * 4 to x,
							// y and z. Axis 3 adds the offset to yaw and wraps it to 0 to 16383.
							// Axis 4 adds it to pitch.
							offset = (int) (Math.random() * (double) (2 * client.shakeJitter[axis] + 1) - (double) client.shakeJitter[axis] + Math.sin((double) client.shakeTimer[axis] / 100.0D * (double) client.shakeSpeed[axis]) * (double) client.shakeAmplitude[axis]);
							if (axis == 0) {
								GameState.cameraX += (offset << 2) * -654283599;
							}

							if (axis == 1) {
								client.cameraPositionY += (offset << 2) * -1080422359;
							}

							if (2 == axis) {
								ArchiveLoader3.cameraZ += (offset << 2) * 1443128491;
							}

							if (3 == axis) {
								ConfigDefinition.cameraYaw = -391488131 * (offset + -279788587 * ConfigDefinition.cameraYaw & 16383);
							}

							if (4 == axis) {
								ItemIterator.cameraPitch += offset * -437871187;
								// A pitch that leaves the range 1024 to 3072 after shaking is
								// replaced by a fixed value, so the shake cannot move pitch
								// outside this range.
								if (ItemIterator.cameraPitch * -483209691 < 1024) {
									ItemIterator.cameraPitch = -1703496704;
								} else if (-483209691 * ItemIterator.cameraPitch > 3072) {
									ItemIterator.cameraPitch = -815522816;
								}
							}
						}
					}

					// Camera x and z are clamped to 0 to (scene size << 9) - 1; for example, size
					// 104 allows at most 53247, so the shake cannot push the camera past the scene
					// edge.
					if (674126929 * GameState.cameraX < 0) {
						GameState.cameraX = 0;
					}

					if (GameState.cameraX * 674126929 > (client.world.getScene((byte) 0).sizeX * 24531685 << 9) - 1) {
						GameState.cameraX = ((client.world.getScene((byte) 0).sizeX * 24531685 << 9) - 1) * -654283599;
					}

					if (1856271875 * ArchiveLoader3.cameraZ < 0) {
						ArchiveLoader3.cameraZ = 0;
					}

					if (1856271875 * ArchiveLoader3.cameraZ > (client.world.getScene((byte) 0).sizeZ * 2034971837 << 9) - 1) {
						ArchiveLoader3.cameraZ = ((client.world.getScene((byte) 0).sizeZ * 2034971837 << 9) - 1) * 1443128491;
					}

					// The skinSettings value chooses an extra pass here (2 or 3), and the same
					// value picks drawFlag further down.
					if (ConfigRegistry.current.skinSettings.getValue(-709040818) == 2) {
						PostEffects.applyPrimary(-2037130060);
					} else if (ConfigRegistry.current.skinSettings.getValue(-1582514660) == 3) {
						ActionType.checkPathBlocked(993657216);
					}

					// The viewport, depth and clip are set before any matrix is applied; the clip
					// takes right and bottom edges, so it is given x + width and y + height.
					ScriptOps3.cachedHandler.setViewport(viewX, viewY, viewWidth, viewHeight);
					ScriptOps3.cachedHandler.setDepthEnabled(true);
					ScriptOps3.cachedHandler.setClipRect(viewX, viewY, viewWidth + viewX, viewHeight + viewY);
					SpriteState spriteState = client.world.getSceneData((byte) 50).getCurrentTileChecked(-1446799781);
					int tagIndex = spriteState.getTagIndex(470970462);
					ClientUtils cameraInfo = new ClientUtils();
					SceneCoord origin = client.world.getOrigin((byte) 79);
					// The camera comes from one of three sources. When PendingMessage.isReady,
					// CameraController2.scene fills cameraInfo and both matrices. In camera mode
					// 1, uiRenderer fills them. Otherwise the view is built here by translating by
					// the negated position and rotating by yaw about -Y, pitch about -X and roll
					// about -Z, with each angle negated and masked to 0 to 16383. The projection
					// is centred in the viewport and scaled by zoom * 2.
					if (PendingMessage.isReady((byte) 116)) {
						CameraController2.scene.applyCamera(cameraInfo, client.cameraMatrix, client.projectionMatrix, origin.x * -494362861 << 9, 1139830351 * origin.z << 9, -689969836);
					} else if (1 == -532631733 * ConfigDecoder.cameraMode) {
						ScriptInfo.uiRenderer.applyCamera(cameraInfo, client.cameraMatrix, client.projectionMatrix, origin.x * -494362861 << 9, 1139830351 * origin.z << 9, 497514535);
					} else {
						client.cameraMatrix.setTranslation(-(GameState.cameraX * 674126929), -(1273924633 * client.cameraPositionY), -(1856271875 * ArchiveLoader3.cameraZ));
						client.cameraMatrix.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-(ConfigDefinition.cameraYaw * -279788587) & 16383));
						client.cameraMatrix.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-(ItemIterator.cameraPitch * -483209691) & 16383));
						client.cameraMatrix.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-(-833393701 * client.cameraRoll) & 16383));
						setProjection(client.projectionMatrix, true, viewWidth / 2, viewHeight / 2, client.zoom * 776681391 << 1, 776681391 * client.zoom << 1, viewWidth, viewHeight, (byte) 50);
					}

					ScriptOps3.cachedHandler.setViewTransform(client.cameraMatrix);
					ScriptOps3.cachedHandler.setProjection(client.projectionMatrix);
					// When the current tile has a renderable, it is drawn as a sky under white
					// light from the +Z direction and lighting is then ended. Otherwise the view
					// is only cleared using tagIndex.
					if (spriteState.getRenderable((byte) 97) != null) {
						ScriptOps3.cachedHandler.setLightIntensity(1.0F);
						ScriptOps3.cachedHandler.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
						if (1 == ConfigDecoder.cameraMode * -532631733) {
							// radians to the 16384-step angle unit
							int pitch = (int) (ScriptInfo.uiRenderer.getPitch((byte) 8) * 2607.5945876176133);
							int yaw = (int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133);
							spriteState.getRenderable((byte) 48).drawFull(ScriptOps3.cachedHandler, 1056567801 * EntryIterator.skyYawOffset << 3, viewX, viewY, viewWidth, viewHeight, pitch, yaw, 0, tagIndex, true, false, -457806635);
						} else {
							spriteState.getRenderable((byte) 72).drawFull(ScriptOps3.cachedHandler, 1056567801 * EntryIterator.skyYawOffset << 3, viewX, viewY, viewWidth, viewHeight, ItemIterator.cameraPitch * -483209691, -279788587 * ConfigDefinition.cameraYaw, -833393701 * client.cameraRoll, tagIndex, true, false, -877762698);
						}

						ScriptOps3.cachedHandler.endLighting();
					} else {
						ScriptOps3.cachedHandler.clear(3, tagIndex);
					}

					// Depth is turned off after the sky is drawn. BufferReader receives the same
					// matrices and size that were used for the scene.
					ScriptOps3.cachedHandler.setDepthEnabled(false);
					BufferReader.setState(client.cameraMatrix, client.projectionMatrix, viewWidth, viewHeight, (byte) 119);
					client.world.getSceneData((byte) 13).updateWithPlayerInput(client.world, (short) -32462);
					// The flag defaults to 1. Mode 2 uses the low byte of renderCycle, and mode 3
					// uses ±1 depending on pathBlocked.
					byte drawFlag = 1;
					int renderMode = ConfigRegistry.current.skinSettings.getValue(-686325370);
					if (renderMode == 2) {
						drawFlag = (byte) (client.floodFillCycle * -1095786329);
					} else if (3 == renderMode) {
						drawFlag = (byte) (client.pathBlocked ? 1 : -1);
					}

					// The scene is drawn from the shaken camera globals, unless isReady is true or
					// camera mode 1 is active, in which case the values filled into cameraInfo are
					// used. It draws up to plane + 1, centred on the tile given by position >> 9.
					if (!PendingMessage.isReady((byte) 41) && -532631733 * ConfigDecoder.cameraMode != 1) {
						client.world.getScene((byte) 0).draw(client.drawContext, GameState.cameraX * 674126929, client.cameraPositionY * 1273924633, 1856271875 * ArchiveLoader3.cameraZ, client.world.getTileSettings((byte) -28), client.drawFlags, client.drawLayers, client.drawMasks, client.drawEntities, client.drawEffects, ScriptOps4.sceneCache.plane + 1, drawFlag, (int) position.x >> 9, (int) position.z >> 9, ConfigRegistry.current.widgetSettings.getStatusValue((byte) -15) == 0, true, 0, true);
					} else {
						client.world.getScene((byte) 0).draw(client.drawContext, cameraInfo.heightHint * 1269788111, 994416931 * cameraInfo.widthHint, 1473617559 * cameraInfo.anchor, client.world.getTileSettings((byte) -3), client.drawFlags, client.drawLayers, client.drawMasks, client.drawEntities, client.drawEffects, 1 + ScriptOps4.sceneCache.plane, drawFlag, (int) position.x >> 9, (int) position.z >> 9, ConfigRegistry.current.widgetSettings.getStatusValue((byte) -112) == 0, true, 0, true);
					}

					client.cyclesSinceLastPacket += 1286343635;
					// The region is refreshed only when the handler is not deferred and gameState
					// is 8.
					if (!ScriptOps3.cachedHandler.isDeferred() && client.gameState * 487402729 == 8) {
						Crc64Checksum.refreshRegion(viewX, viewY, viewWidth, viewHeight, 201091009);
					}

					client.world.getScene((byte) 0).finishFrame(1317744066);
					// This restores the values saved before the shake, so the next frame starts
					// from the unshaken camera.
					GameState.cameraX = savedCameraX * -654283599;
					client.cameraPositionY = savedCameraY * -1080422359;
					ArchiveLoader3.cameraZ = savedCameraZ * 1443128491;
					ItemIterator.cameraPitch = -437871187 * savedCameraPitch;
					ConfigDefinition.cameraYaw = savedCameraYaw * -391488131;
					// showLoading is cleared once sharedStore has nothing pending; while it stays
					// set, the viewport is covered and the loading text is drawn over it.
					if (client.showLoading && SlotProgress.sharedStore.totalPending(-2145838762) == 0) {
						client.showLoading = false;
					}

					if (client.showLoading) {
						ScriptOps3.cachedHandler.fillRect(viewX, viewY, viewWidth, viewHeight, -16777216, 1246881459);
						SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 1572178889), false, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, 1051165842);
					}

					// With sceneRange false, the far plane is unbounded. Unlike the scene
					// projection, this one is centred at the absolute viewport centre, viewX +
					// width / 2, and is left in place for the flush that follows.
					setProjection(client.projectionMatrix, false, viewWidth / 2 + viewX, viewY + viewHeight / 2, client.zoom * 776681391 << 1, 776681391 * client.zoom << 1, viewWidth, viewHeight, (byte) 66);
					ScriptOps3.cachedHandler.setProjection(client.projectionMatrix);
					ControlMode.flushPacket(client.projectionMatrix, 16711935);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adu.ht(" + ')');
		}
	}

	static void writeTarget(SceneBuilder packet, int intValue, int shortLeValue, int shortValue, byte ignored) {
		try {
			// The write order is the little-endian short, then the short, then the mixed-order
			// int, which does not match the parameter order; the receiver depends on this order.
			packet.buffer.writeShortLE(shortLeValue, 1504191792);
			packet.buffer.writeShort(shortValue, -1290891600);
			packet.buffer.writeIntMixed2(intValue, (byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adu.ka(" + ')');
		}
	}
}
