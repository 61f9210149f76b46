/*
 * Decodes five unsigned shorts that place a background sprite and a camera target, and replays
 * them on apply, begin or end. The file also holds drawScene, the 3D scene renderer, and a helper
 * that writes coordinates into a packet. drawScene fills the requested rectangle black when no
 * level is active or the scene must be blanked. Otherwise it refreshes overlays, positions the
 * camera for the current camera mode, applies up to five shake channels to shared camera globals,
 * renders sky and level, and then restores the saved camera values. Shake therefore affects only
 * the frame being drawn, and the order save, shake, clamp, render, restore must be kept.
 */
package unnamed;

public class SceneTask extends BaseWidget {

    int plane;
    int targetY;
    int baseY;
    int targetX;
    int baseX;

    /**
     * Wire order is baseX, plane, baseY, targetX, targetY. plane is second on the wire but is
     * passed third to drawSprite.
     */
    SceneTask(PacketBuffer buffer) {
        super(buffer);
        this.baseX = buffer.readUnsignedShort((byte) -89) * 551268199;
        this.plane = buffer.readUnsignedShort((byte) -94) * -643359183;
        this.baseY = buffer.readUnsignedShort((byte) -57) * -1710184369;
        this.targetX = buffer.readUnsignedShort((byte) -39) * -1764066247;
        this.targetY = buffer.readUnsignedShort((byte) -115) * 722389355;
    }

    @Override
    public void apply(int ignored) {
        // drawSprite gets the decoded base x, y and plane with fixed 100, 100 and false. The
        // camera then moves to the target with a fixed 0 third argument. refreshRequested is
        // raised so that, outside gameMode 1, drawScene does not blank the viewport for lack of a
        // refresh request.
        BackgroundSprite.drawSprite(baseX * -819790761, baseY * 121990831, plane * 1623030481, 100, 100, false, (byte) -17);
        Alignment.setCameraPosition(1266856457 * targetX, targetY * 1835604803, 0, (byte) 0);
        client.refreshRequested = true;
    }

    @Override
    public void begin() {
        BackgroundSprite.drawSprite(baseX * -819790761, baseY * 121990831, plane * 1623030481, 100, 100, false, (byte) 52);
        Alignment.setCameraPosition(1266856457 * targetX, targetY * 1835604803, 0, (byte) 0);
        client.refreshRequested = true;
    }

    @Override
    public void end() {
        BackgroundSprite.drawSprite(baseX * -819790761, baseY * 121990831, plane * 1623030481, 100, 100, false, (byte) 55);
        Alignment.setCameraPosition(1266856457 * targetX, targetY * 1835604803, 0, (byte) 0);
        client.refreshRequested = true;
    }

    /**
     * x, y, width and height give the screen area to paint. When keepPending is false,
     * CacheFlusher.clearPending runs during the frame; when it is true, that call is skipped.
     */
    static final void drawScene(int x, int y, int width, int height, boolean keepPending, int ignored) {
        // With no active level there is nothing to render, so the area gets the same fillRect
        // colour used by every blanking case.
        if (client.world.getActiveLevel((byte) 0) == null) {
            ScriptOps3.cachedHandler.fillRect(x, y, width, height, -16777216, 2020240759);
        } else {
            Vector3 position = ScriptOps4.sceneCache.getActor().position;
            boolean blank = false;
            // Outside gameMode 1, the scene is blanked unless a refresh was requested. In gameMode
            // 1 it is blanked when the actor lies outside the world, whose extent is tile count ×
            // 512 units, or when camera mode 1 is active but its renderer is not loaded. For
            // example, 104 tiles allow positions 0..53247.
            if (1 != 1947779665 * client.gameMode) {
                if (!client.refreshRequested) {
                    blank = true;
                }
            } else {
                if ((int) position.x < 0 || (int) position.x >= client.world.getTileCountX(-1229767193) * 512 || (int) position.z < 0 || (int) position.z >= client.world.getTileCountY(1948767504) * 512) {
                    blank = true;
                }
                if (1 == ConfigDecoder.cameraMode * -532631733 && !CacheEntry.renderer.isLoaded(-2023082884)) {
                    blank = true;
                }
            }
            if (blank) {
                ScriptOps3.cachedHandler.fillRect(x, y, width, height, -16777216, -163369404);
            } else {
                client.floodFillCycle += 1326188311;
                // The actor position becomes a tile index by subtracting (sceneSize-1)*256 and
                // shifting right by 9, which is 512 units per tile. For example, x=5376 with scene
                // size 1 gives 5376>>9 = 10. When both tile indices match the stored destination,
                // the destination fields are overwritten with fixed values and reportFailure is
                // called.
                if (null != ScriptOps4.sceneCache && ((((int) position.x - (ScriptOps4.sceneCache.getSceneSize(1390178159) - 1) * 256) >> 9) == 1522708007 * ViewportState.destinationTileX) && ((((int) position.z - (ScriptOps4.sceneCache.getSceneSize(1390178159) - 1) * 256) >> 9) == (ViewportState.destinationTileZ * 996079735))) {
                    ViewportState.destinationTileX = -250470807;
                    ViewportState.destinationTileZ = 56860345;
                    ErrorReporter.reportFailure(-1808114468);
                }
                ClientStateDecoder.refreshClientState((byte) -68);
                if (!keepPending) {
                    CacheFlusher.clearPending(-1756791752);
                }
                MinimapLoader.refresh(587802592);
                // An overlay is drawn only if its entry is non-null, it is not disabled and it can
                // draw with the cached handler; every other entry is skipped.
                for (int overlayIndex = 0; overlayIndex < client.overlays.length; overlayIndex++) {
                    if (null != client.overlays[overlayIndex] && !client.overlays[overlayIndex].isDisabled((byte) 2) && client.overlays[overlayIndex].canDraw(ScriptOps3.cachedHandler, 934554926)) {
                        client.overlays[overlayIndex].drawOverlay(client.world.getActiveLevel((byte) 0), -1131322394);
                    }
                }
                // The client viewport fields are read only after setViewportBounds, so any update
                // it makes to them is seen by everything below.
                ViewportOverlay.setViewportBounds(x, y, width, height, true, 639569484);
                int viewportX = client.viewportX * 299258233;
                int viewportY = 46241397 * client.viewportY;
                int viewportWidth = 1642857143 * client.viewportWidth;
                int viewportHeight = client.viewportHeight * -1489593473;
                ViewportOffset.setMapOffset(viewportX, viewportY, 1239700328);
                // In camera modes 5 and 4, the orbit distance is raised to at least
                // minCameraPitch>>8. When shake channel 4 is on, it is also raised to at least 128
                // plus that channel's amplitude. For example, distance 300, a scaled
                // minCameraPitch of 102400 (>>8 = 400) and amplitude 200 give 400, because 328 is
                // smaller. The argument after yaw is (600 + 3*(distance>>3)) << 2, so 400 gives
                // (600+150)<<2 = 3000.
                if (-532631733 * ConfigDecoder.cameraMode == 5) {
                    int distance = (int) client.cameraDistance;
                    if ((-320802255 * client.minCameraPitch) >> 8 > distance) {
                        distance = (client.minCameraPitch * -320802255) >> 8;
                    }
                    if (client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > distance) {
                        distance = 128 + client.shakeAmplitude[4];
                    }

                    // Mode 5 adds cameraYawOffset to yaw and takes the ground height at the
                    // actor's position. The & 0x3fff mask wraps the yaw into 0..16383.
                    int yaw = (int) client.yaw + (client.cameraYawOffset * 788947263) & 0x3fff;
                    Layout.applyRotation(-1755102753 * LruCache.focusPointX, AudioOutput.getTileHeight((int) position.x, (int) position.z, -705395661 * TileTask.tileSize, 1624567794) - -1206580487 * client.cameraHeightOffset, -1755256677 * UiState.renderLevel, distance, yaw, 600 + 3 * (distance >> 3) << 2, viewportHeight, (byte) -86);

                } else if (4 == -532631733 * ConfigDecoder.cameraMode) {
                    int distance = (int) client.cameraDistance;
                    if (client.minCameraPitch * -320802255 >> 8 > distance) {
                        distance = client.minCameraPitch * -320802255 >> 8;
                    }
                    if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > distance) {
                        distance = 128 + client.shakeAmplitude[4];
                    }

                    // Mode 4 uses the raw yaw and takes the height at cameraFocusX/cameraFocusY
                    // instead of at the actor's position.
                    int yaw = (int) client.yaw & 0x3fff;
                    Layout.applyRotation(-1755102753 * LruCache.focusPointX, AudioOutput.getTileHeight(93923947 * client.cameraFocusX, 818759215 * client.cameraFocusY, TileTask.tileSize * -705395661, -1034752425) - -1206580487 * client.cameraHeightOffset, -1755256677 * UiState.renderLevel, distance, yaw, 600 + 3 * (distance >> 3) << 2, viewportHeight, (byte) -70);

                } else if (2 == -532631733 * ConfigDecoder.cameraMode) {
                    ActorRenderer.drawActorMarker(viewportHeight, 1574744372);

                }
                // Camera x, y, z, ArrayIterator.unusedCount and cameraYaw are saved before the
                // shake loop changes these shared globals. They are written back after the level
                // is drawn, so shake does not build up across frames.
                int savedCameraX = GameState.cameraX * 674126929;
                int savedCameraY = 1273924633 * client.cameraPositionY;
                int savedCameraZ = 1856271875 * CacheLoader.cameraZ;
                int savedCameraPitch = -483209691 * ArrayIterator.unusedCount;
                int savedCameraYaw = ConfigDefinition.cameraYaw * -279788587;
                for (int shakeIndex = 0; shakeIndex < 5; shakeIndex++) {
                    if (client.shakeEnabled[shakeIndex]) {
                        // Each enabled channel's offset is a random term of about -jitter..jitter
                        // plus sin(timer/100*speed)*amplitude. Channels 0–2 move the camera
                        // position by offset<<2, that is 4×offset. Channel 3 turns cameraYaw and
                        // wraps it to 0..16383. Channel 4 changes ArrayIterator.unusedCount, which
                        // is replaced by a fixed constant whenever it leaves 1024..3072.
                        int shakeOffset = (int) (Math.random() * (double) (2 * client.shakeJitter[shakeIndex] + 1) - client.shakeJitter[shakeIndex] + Math.sin((double) client.shakeTimer[shakeIndex] / 100.0D * (double) client.shakeSpeed[shakeIndex]) * client.shakeAmplitude[shakeIndex]);
                        if (shakeIndex == 0) {
                            GameState.cameraX += (shakeOffset << 2) * -654283599;
                        }
                        if (shakeIndex == 1) {
                            client.cameraPositionY += (shakeOffset << 2) * -1080422359;
                        }
                        if (2 == shakeIndex) {
                            CacheLoader.cameraZ += (shakeOffset << 2) * 1443128491;
                        }
                        if (3 == shakeIndex) {
                            ConfigDefinition.cameraYaw = -391488131 * (shakeOffset + -279788587 * ConfigDefinition.cameraYaw & 0x3fff);
                        }
                        if (4 == shakeIndex) {
                            ArrayIterator.unusedCount += -437871187 * shakeOffset;
                            if (-483209691 * ArrayIterator.unusedCount < 1024) {
                                ArrayIterator.unusedCount = -1703496704;
                            } else if (-483209691 * ArrayIterator.unusedCount > 3072) {
                                ArrayIterator.unusedCount = -815522816;
                            }
                        }
                    }
                }
                // Only x and z are clamped, to 0..(level size << 9)-1; for example, a sizeX of 104
                // allows up to 53247. The y position is left unclamped.
                if (674126929 * GameState.cameraX < 0) {
                    GameState.cameraX = 0;
                }
                if (GameState.cameraX * 674126929 > (client.world.getActiveLevel((byte) 0).sizeX * 24531685 << 9) - 1) {
                    GameState.cameraX = ((client.world.getActiveLevel((byte) 0).sizeX * 24531685 << 9) - 1) * -654283599;
                }
                if (1856271875 * CacheLoader.cameraZ < 0) {
                    CacheLoader.cameraZ = 0;
                }
                if (1856271875 * CacheLoader.cameraZ > (client.world.getActiveLevel((byte) 0).sizeY * 2034971837 << 9) - 1) {
                    CacheLoader.cameraZ = ((client.world.getActiveLevel((byte) 0).sizeY * 2034971837 << 9) - 1) * 1443128491;
                }
                // Controller mode 2 advances GameTimer and mode 3 runs the path-blocked check;
                // other modes do neither.
                if (ConfigRegistry.current.controller.getMode(-709040818) == 2) {
                    GameTimer.advance(-2037130060);
                } else if (ConfigRegistry.current.controller.getMode(-1582514660) == 3) {
                    ActionType.checkPathBlocked(993657216);
                }
                // The viewport, depth test and clip rectangle are set before any 3D drawing.
                // setClipRect receives right and bottom edges (x+width, y+height), not sizes.
                ScriptOps3.cachedHandler.setViewport(viewportX, viewportY, viewportWidth, viewportHeight);
                ScriptOps3.cachedHandler.setDepthEnabled(true);
                ScriptOps3.cachedHandler.setClipRect(viewportX, viewportY, viewportWidth + viewportX, viewportHeight + viewportY);
                ParticleDefinition weatherSkyDef = client.world.getWeatherSource((byte) 50).getSkyDefinition(-1446799781);
                int skyColor = weatherSkyDef.getColour(470970462);
                Displacement displacement = new Displacement();
                SceneCoord mapOffset = client.world.getOrigin((byte) 79);
                // There are three camera paths. When MessageTask.isEnabled is true, the GL
                // renderer receives displacement and both matrices. In camera mode 1,
                // CacheEntry.renderer receives them instead. In those two cases drawLevel is later
                // positioned from displacement's offsets. Otherwise cameraMatrix is built here by
                // translating by the negated camera position and rotating by negated yaw, pitch
                // and roll, each wrapped to 0..16383.
                if (MessageTask.isEnabled((byte) 116)) {
                    GlRenderer.renderer.render(displacement, client.cameraMatrix, client.projectionMatrix, mapOffset.x * -494362861 << 9, mapOffset.z * 1139830351 << 9, -689969836);
                } else if (1 == -532631733 * ConfigDecoder.cameraMode) {
                    CacheEntry.renderer.render(displacement, client.cameraMatrix, client.projectionMatrix, mapOffset.x * -494362861 << 9, mapOffset.z * 1139830351 << 9, 497514535);
                } else {
                    client.cameraMatrix.setTranslation(-(674126929 * GameState.cameraX), -(client.cameraPositionY * 1273924633), -(CacheLoader.cameraZ * 1856271875));
                    client.cameraMatrix.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-(-279788587 * ConfigDefinition.cameraYaw) & 0x3fff));
                    client.cameraMatrix.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-(-483209691 * ArrayIterator.unusedCount) & 0x3fff));
                    client.cameraMatrix.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-(-833393701 * client.cameraRoll) & 0x3fff));
                    // The projection is centred on half the viewport size, and both of its scale
                    // arguments are zoom<<1.
                    ViewportRenderer.applyViewport(client.projectionMatrix, true, viewportWidth / 2, viewportHeight / 2, 776681391 * client.zoom << 1, client.zoom * 776681391 << 1, viewportWidth, viewportHeight, (byte) 50);
                }
                ScriptOps3.cachedHandler.setViewTransform(client.cameraMatrix);
                ScriptOps3.cachedHandler.setProjection(client.projectionMatrix);
                // When a sky transform exists, the sky is drawn with alpha 1 and a fixed sun
                // light, and popState follows. Otherwise the buffer is cleared with the sky
                // colour. In camera mode 1, the renderer's shake values, scaled by a fixed factor,
                // replace pitch and yaw as the sky angles, and roll is 0.
                if (weatherSkyDef.getTransform((byte) 97) != null) {
                    ScriptOps3.cachedHandler.setAlpha(1.0F);
                    ScriptOps3.cachedHandler.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                    if (1 == ConfigDecoder.cameraMode * -532631733) {
                        int rotationOffset = (int) (CacheEntry.renderer.nextShakeX((byte) 8) * 2607.5945876176133D);
                        int perspectiveOffset = (int) (CacheEntry.renderer.nextShakeY(782173124) * 2607.5945876176133D);
                        weatherSkyDef.getTransform((byte) 48).drawSky(ScriptOps3.cachedHandler, HashTableIterator.sequence * 1056567801 << 3, viewportX, viewportY, viewportWidth, viewportHeight, rotationOffset, perspectiveOffset, 0, skyColor, true, false, -457806635);
                    } else {
                        weatherSkyDef.getTransform((byte) 72).drawSky(ScriptOps3.cachedHandler, 1056567801 * HashTableIterator.sequence << 3, viewportX, viewportY, viewportWidth, viewportHeight, ArrayIterator.unusedCount * -483209691, ConfigDefinition.cameraYaw * -279788587, -833393701 * client.cameraRoll, skyColor, true, false, -877762698);
                    }
                    ScriptOps3.cachedHandler.popState();
                } else {
                    ScriptOps3.cachedHandler.clear(3, skyColor);
                }
                // Depth testing is switched off before the interface and weather are drawn over
                // the scene.
                ScriptOps3.cachedHandler.setDepthEnabled(false);
                InterfaceDispatcher2.drawInterface(client.cameraMatrix, client.projectionMatrix, viewportWidth, viewportHeight, (byte) 119);
                client.world.getWeatherSource((byte) 13).render(client.world, (short) -32462);
                byte drawMode;
                // drawMode depends on the controller mode. Mode 2 uses the low byte of
                // floodFillCycle, mode 3 uses +1 or -1 from reverseDirection, and every other mode
                // uses 1.
                int mode = ConfigRegistry.current.controller.getMode(-686325370);
                if (mode == 2) {
                    drawMode = (byte) (client.floodFillCycle * -1095786329);

                } else if (3 == mode) {
                    drawMode = (byte) (client.reverseDirection ? 1 : -1);

                } else {
                    drawMode = 1;
                }
                // The same drawLevel call takes either the camera globals or displacement's
                // offsets, matching the camera path chosen above. The plane is passed as
                // sceneCache.plane + 1, and the actor tile as position >> 9.
                if (!MessageTask.isEnabled((byte) 41) && -532631733 * ConfigDecoder.cameraMode != 1) {
                    client.world.getActiveLevel((byte) 0).drawLevel(client.drawMask, 674126929 * GameState.cameraX, 1273924633 * client.cameraPositionY, CacheLoader.cameraZ * 1856271875, client.world.getVisibility((byte) -28), client.lightR, client.lightG, client.lightB, client.fogR, client.fogG, 1 + ScriptOps4.sceneCache.plane, drawMode, (int) position.x >> 9, (int) position.z >> 9, ConfigRegistry.current.modeSource.getFlag((byte) -15) == 0, true, 0, true);
                } else {
                    client.world.getActiveLevel((byte) 0).drawLevel(client.drawMask, displacement.offsetX * 1269788111, 994416931 * displacement.offsetY, 1473617559 * displacement.offsetZ, client.world.getVisibility((byte) -3), client.lightR, client.lightG, client.lightB, client.fogR, client.fogG, 1 + ScriptOps4.sceneCache.plane, drawMode, (int) position.x >> 9, (int) position.z >> 9, ConfigRegistry.current.modeSource.getFlag((byte) -112) == 0, true, 0, true);
                }
                client.cyclesSinceLastPacket += 1286343635;
                // refreshRegion runs only when the handler is not deferred and gameState is 8.
                if (!ScriptOps3.cachedHandler.isDeferred() && client.gameState * 487402729 == 8) {
                    Crc64Checksum.refreshRegion(viewportX, viewportY, viewportWidth, viewportHeight, 201091009);
                }
                client.world.getActiveLevel((byte) 0).endFrame(1317744066);
                // The values saved before the shake loop are restored, which undoes both the shake
                // offsets and the x/z clamping.
                GameState.cameraX = savedCameraX * -654283599;
                client.cameraPositionY = savedCameraY * -1080422359;
                CacheLoader.cameraZ = savedCameraZ * 1443128491;
                ArrayIterator.unusedCount = -437871187 * savedCameraPitch;
                ConfigDefinition.cameraYaw = -391488131 * savedCameraYaw;
                // loading is cleared as soon as no work is pending. While it stays set, a black
                // fill and the translated title text box are drawn over the finished scene.
                if (client.loading && Display.progress.getPendingCount(-2145838762) == 0) {
                    client.loading = false;
                }
                if (client.loading) {
                    ScriptOps3.cachedHandler.fillRect(viewportX, viewportY, viewportWidth, viewportHeight, -16777216, 1246881459);
                    SplashScreen.drawTextBox(client.language.translate(FontHolder.titleFont, 1572178889), false, ScriptOps3.cachedHandler, Renderer.boxFont, ButtonStyles.buttonStyle, 1051165842);
                }
                // After rendering, the projection is rebuilt with its centre moved by viewportX
                // and viewportY and the flag set to false. It is handed to the handler before
                // unlinkFromCache.
                ViewportRenderer.applyViewport(client.projectionMatrix, false, viewportWidth / 2 + viewportX, viewportY + viewportHeight / 2, 776681391 * client.zoom << 1, client.zoom * 776681391 << 1, viewportWidth, viewportHeight, (byte) 66);
                ScriptOps3.cachedHandler.setProjection(client.projectionMatrix);
                IdEnum.unlinkFromCache(client.projectionMatrix, 16711935);
            }
        }
    }

    /**
     * The writes define the wire layout in this order: x as a little-endian short, then y as a
     * short, then packedPosition through writeIntMixed2.
     */
    static void writeCoordinates(SceneBuilder packet, int packedPosition, int x, int y, byte ignored) {
        packet.buffer.writeShortLE(x, 1504191792);
        packet.buffer.writeShort(y, -1290891600);
        packet.buffer.writeIntMixed2(packedPosition, (byte) 1);
    }
}
