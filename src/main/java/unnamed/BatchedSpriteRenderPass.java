/*
 * Draws batched sprites through a shader program and also runs the client's per-tick update. Each
 * of the four pass hooks rebinds the "BatchedSprite" program and attaches the pass texture to its
 * sprite sampler. processClientTick handles a failed connection first, then reads up to 100
 * packets. Only while gameState is 8 does it answer sync requests, send performance reports and
 * pings, and update the camera, world, entities, input, scheduled tasks and UI. It then drains
 * three component-event queues in fixed order before the idle, notice, jitter, keep-alive and
 * flush steps, which run once at the end.
 */
package unnamed;

import java.awt.Font;
import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.List;

public class BatchedSpriteRenderPass extends RenderPassBase {
	/**
	 * The link fetched under "Normal" is stored here, and setLink makes it the active link of the
	 * program.
	 */
	Link normalLink;
	ShaderProgram program;
	SamplerUniform spriteSampler;
	static Font font;

	/**
	 * Fetches the program, its "SpriteSampler" uniform and its "Normal" link from the toolkit,
	 * then activates the link. The pass hooks need program and spriteSampler, so this must run
	 * before any of them. The method returns true whenever no ShaderLoadException is thrown.
	 */
	boolean loadNormalProgram(byte b) throws ShaderLoadException {
		program = toolkit.getProgram("BatchedSprite");
		spriteSampler = program.getUniform("SpriteSampler", 1385157655);
		normalLink = program.getLink("Normal", -787526104);
		program.setLink(normalLink);
		return true;
	}

	/**
	 * Runs the same lookups as loadNormalProgram and differs only in the constant passed to
	 * getLink.
	 */
	boolean loadProgram() throws ShaderLoadException {
		program = toolkit.getProgram("BatchedSprite");
		spriteSampler = program.getUniform("SpriteSampler", 1385157655);
		normalLink = program.getLink("Normal", 856558280);
		program.setLink(normalLink);
		return true;
	}

	/**
	 * All four pass hooks do the same thing: they bind the program and put the inherited texture
	 * on sampler unit 0. Whichever hook runs, the program ends up ready in the same state.
	 */
	@Override
	public void endPass() {
		program.bind();
		program.setSampler(spriteSampler, 0, texture, (byte) 1);
	}

	/**
	 * The constructor loads the program right away, so a shader failure surfaces here as
	 * ShaderLoadException rather than later inside a pass hook.
	 */
	public BatchedSpriteRenderPass(AcceleratedToolkit toolkit) throws ShaderLoadException {
		super(toolkit);
		loadNormalProgram((byte) -48);
	}

	@Override
	public void beginPass() {
		program.bind();
		program.setSampler(spriteSampler, 0, texture, (byte) 1);
	}

	@Override
	public void flushPass() {
		program.bind();
		program.setSampler(spriteSampler, 0, texture, (byte) 1);
	}

	@Override
	public void resetPass() {
		program.bind();
		program.setSampler(spriteSampler, 0, texture, (byte) 1);
	}

	static final void processClientTick(int i) {
		if (client.syncCountdown * -936887035 > 1) {
			client.syncCountdown -= 1617692621;
			client.lastSkipCycle = client.cycle * -1615025863;
		}
		// The flag is cleared before the loss handler runs, so one failure is handled only once.
		// The rest of the tick is skipped.
		if (client.connection.failed) {
			client.connection.failed = false;
			ConnectionLoss.handleConnectionLost(-1952415829);
		} else {
			if (!OptionMenu.altLayout)
				ClientUpdater.updateBeforeReady(-373504284);
			// Reads at most 100 packets per tick and stops at the first call that reads nothing,
			// so a busy connection cannot hold up the rest of the tick.
			for (int count = 0; count < 100; count++) {
				boolean read = PacketReader.readPacket(client.connection, -1840451969);
				if (!read)
					break;
			}
			if (8 == client.gameState * 487402729) {
				// Each reply writes a placeholder byte, then the reflection info, then the number
				// of bytes that info took. For example, an offset of 10 before and 25 after writes
				// 15.
				while (ServerSync.hasPendingRequest(-399767080)) {
					SceneBuilder packet = (StreamLoaderFactory.createStreamBuffer(OpcodeTable.REFLECTION_REPLY,
							client.connection.outKeys, 852043838));
					packet.buffer.writeByte(0, (byte) -37);
					int start = -1980757211 * packet.buffer.offset;
					PriorityLevel.writeReflectionInfo(packet.buffer, (byte) 1);
					packet.buffer.writeSmallByte((-1980757211
							* packet.buffer.offset) - start, -771555887);
					client.connection.queuePacket(packet, (byte) 11);
				}
				// A report is sent only once the pending ping has a latency other than -1. Until
				// then the ping stays pending and no new ping starts.
				if (PingState.pendingPing != null) {
					if (PingState.pendingPing.latency * -1676947663 != -1) {
						SceneBuilder packet = (StreamLoaderFactory.createStreamBuffer(OpcodeTable.PERFORMANCE_REPORT,
								client.connection.outKeys, 852043838));
						// The loop does not break, so the last valid collector bean is kept.
						// Picking a bean also resets both GC baselines. Any exception is
						// swallowed, and the report then goes out with gcPercent -1.
						if (null == MixMode.gcBean
								|| !MixMode.gcBean.isValid()) {
							try {
								@SuppressWarnings({ "unchecked", "rawtypes" }) List<GarbageCollectorMXBean> garbageCollectorMXBeans = ManagementFactory
										.getGarbageCollectorMXBeans();
								for (GarbageCollectorMXBean bean : garbageCollectorMXBeans) {
									if (bean.isValid()) {
										MixMode.gcBean = (bean);
										client.lastGcSampleTime = (225295994700301091L);
										client.lastGcCollectionTime = (8149013316771826293L);
									}
								}
							} catch (Throwable throwable) {
							}
						}
						long now = TimeSource.monotonicMillisWith(1919291404);
						// share of the elapsed time spent in garbage collection, in percent
						long gcPercent = -1L;
						// gcPercent stays -1 if there is no bean or no earlier baseline, and the
						// elapsed check avoids dividing by zero. For example, 50 ms collected over
						// 1000 ms elapsed gives 5. The baselines are refreshed on every report.
						if (MixMode.gcBean != null) {
							long collectionTime = MixMode.gcBean.getCollectionTime();
							if (-1L != client.lastGcCollectionTime * -4133831780785403357L) {
								long collected = collectionTime - (client.lastGcCollectionTime * -4133831780785403357L);
								long elapsed = now - (4013216527019588469L * client.lastGcSampleTime);
								if (elapsed != 0L)
									gcPercent = 100L * collected / elapsed;
							}
							client.lastGcCollectionTime = (-8149013316771826293L * collectionTime);
							client.lastGcSampleTime = (-225295994700301091L * now);
						}
						// gcPercent is cast to int and written as a single byte.
						packet.buffer.writeShort(2094833465 * GameApplet.cyclesPerSecond, (byte) 1);
						packet.buffer.writeByte((int) gcPercent, (byte) -6);
						packet.buffer.writeMedium(PingState.pendingPing.latency
								* -1676947663, 2131456292);
						client.connection.queuePacket(packet, (byte) 117);
						// The ping is cleared and the next report is scheduled 30000 ms after now.
						PingState.pendingPing = null;
						ReportTimer.nextReportTime = (3177653738377626573L * (now + 30000L));
					}
				} else if (TimeSource.monotonicMillisWith(1815394692) >= -3747847150453006075L * ReportTimer.nextReportTime) {
					PingState.pendingPing = (client.pingService.ping(
							ServerInfo.currentWorld.host, -73187805));
				}
				FrameUpdater.update(-410602301);
				ValueComparator.flushPendingCallbacks(-859002199);
				InputEvent inputEvent = (InputEvent) client.inputEvents.takeNextNode((short) -17176);
				// Camera modes 3 and 6 are updated only while the world has a scene.
				if (client.world.getScene((byte) 0) != null) {
					if (3 == -532631733 * ConfigDecoder.cameraMode)
						CameraTracker.updateCameraPosition(40514870);
					else if (-532631733 * ConfigDecoder.cameraMode == 6)
						SearchQuery.updateCamera((byte) 0);
				}
				// An input flag set earlier is consumed here. Without input, the velocity halves
				// each tick, for example 8.0, then 4.0, then 2.0.
				if (client.horizontalInputActive)
					client.horizontalInputActive = false;
				else
					client.horizontalVelocity /= 2.0F;
				if (client.verticalInputActive)
					client.verticalInputActive = false;
				else
					client.verticalVelocity /= 2.0F;
				if (CameraScript.isEnabled((byte) 32))
					ClientUpdater.updateControlledCamera(-2052260634);
				else if (-532631733 * ConfigDecoder.cameraMode == 1) {
					SceneCoord offset = (client.world.getOrigin((byte) 88));
					// The scene origin is scaled by 512 (a shift by 9) after decoding.
					int originX = offset.x * -494362861 << 9;
					int originY = offset.z * 1139830351 << 9;
					// An unset clock is started now, so the first elapsed time is zero instead of
					// the whole uptime.
					if (CameraClock.lastUpdateTime * -5137529118591107865L <= 0L)
						CameraClock.lastUpdateTime = (8028338899027269335L * TimeSource.monotonicMillisWith(2107470876));
					float f = (TimeSource.monotonicMillisWith(1772913335)
							- -5137529118591107865L * CameraClock.lastUpdateTime);
					// Integer division runs before the 1.25 factor. At 50 fps, 1000/50 is 20, so a
					// step is 25 ms. Elapsed 60 ms is then fed to the renderer as 25, 25 and 10.
					int stepMillis = (int) ((double) (1000 / FrameLimiter.getTargetFps(287826407)) * 1.25);
					// advance the camera in steps of at most one frame and a quarter
					for (; f > 0.0F; f -= (float) stepMillis) {
						float step = Math.min(f, (float) stepMillis);
						ScriptInfo.uiRenderer.update(step / 1000.0F, client.world
								.getViewAt(-1485679866).heights, (client.world
								.getTextureCache((byte) -104)), originX, originY, (byte) 1);
					}
					CameraClock.lastUpdateTime = (8028338899027269335L * TimeSource.monotonicMillisWith(1802564458));
				}
				TimeSource.refreshClientState(-1156777753);
				// gameState is checked again because the calls above can change it.
				if (487402729 * client.gameState == 8) {
					client.world.getUpdater((byte) 94).update(client.world, (short) -19958);
					EntityUpdater.update(-2070208889);
					// Once the idle counter passes 2250, the connection is treated as lost and the
					// tick ends before the remaining updates run.
					if (client.cyclesSinceLastPacket * -1746566053 > 10)
						client.connection.idleCounter += 724107855;
					if (client.connection.idleCounter * 1217582255 > 2250) {
						ConnectionLoss.handleConnectionLost(1774044792);
						return;
					}
					if (client.gameMode * 1947779665 == 1) {
						ButtonStates.updateAllPlayers((byte) 125);
						GzipDecoder.redrawAll(-150111156);
					} else if ((InputDispatch.handlers.inputHandler.handle(inputEvent,
							client.inputListeners, -1893856579 * client.eventCount,
							CameraController.keyboard, 2101791605))) {
						Session.sendRelogPacket(false, -2108981578);
					} else {
						// In mode 2 the world load starts only after the active interface's
						// archive has loaded, and gameMode then moves on.
						if (client.gameMode * 1947779665 == 2 && (ListFilterBase
								.loadArchive(client.activeInterfaceId * -297019945, 150597354))) {
							client.world
									.startLoad(new GameTimer(InputMode.STANDARD, null), (byte) -69);
							client.gameMode = -1825090541;
						}
						// Entering the sequence restarts it from the current cycle at event 0 and
						// marks loading unfinished.
						if (3 == client.gameMode * 1947779665 && 15 != 487402729 * client.gameState) {
							ClientStateManager.loadingScreen.close((byte) 1);
							client.gameMode = (429857476);
							client.sequenceStartCycle = 1634761993 * client.cycle;
							client.sequenceEventIndex = 0;
							client.loadFinished = false;
							LoadingTask.start(1402934485);
						}
						// Tasks run in order while their index is at most the elapsed ticks. The
						// loop also stops if a task changes gameMode. With tasks at 0, 5 and 10
						// and 6 ticks elapsed, two tasks run and the pointer stays on the third.
						if (client.gameMode * 1947779665 == 4) {
							int elapsedTicks = (client.cycle
									- 1789272377 * client.sequenceStartCycle);
							if (872342177 * client.sequenceEventIndex < (TaskSchedule.tasks).length) {
								do {
									BaseWidget task = ((TaskSchedule.tasks)
											[872342177 * client.sequenceEventIndex]);
									if (2141115441 * task.index > elapsedTicks)
										break;
									task.apply(1506871735);
								} while (client.gameMode * 1947779665 == 4
										&& (client.sequenceEventIndex += 714703201) * 872342177
										< (TaskSchedule.tasks).length);
							}
							if (client.gameMode * 1947779665 == 4) {
								for (int index = 0; (index
										< (ClientStateManager.playerSlots).length); index++) {
									PlayerSlot slot = ((ClientStateManager.playerSlots)[index]);
									if (slot.enabled)
										ChatCommandSender.updatePlayerPosition(
												slot.getId(-291837842), true, -520918586);
								}
							}
						}
					}
					LinkParent.update(-1910031471);
					EventDispatcher.processPending((byte) 30);
					EffectObserver.update(1606380611);
					ChatMessages.update(false, -833574857);
					ComponentEvent.advanceLoadState(ScriptOps3.cachedHandler, Session.display,
							2046397249);
					client.tickCount += 1092233095;
					if (client.shownCrossColour * -932773023 != 0) {
						client.hintTimer += 1526070356;
						// The cross colour is cleared once the hint timer reaches 400.
						if (client.hintTimer * 645085489 >= 400)
							client.shownCrossColour = 0;
					}
					if (ImageDecoder.pendingComponent != null) {
						client.focusedComponentTicks += 191117289;
						// After 15 counted ticks, the pending component's matching entity is
						// flagged and the pending component is dropped.
						if (-1323691943 * client.focusedComponentTicks >= 15) {
							ComponentFlagger.flagMatchingEntity(ImageDecoder.pendingComponent, (short) 492);
							ImageDecoder.pendingComponent = null;
						}
					}
					// Hover, click, drag and target state are cleared every tick before the
					// component events below run.
					client.hoveredComponent = null;
					client.componentClicked = false;
					client.componentHovered = false;
					DragState.target = null;
					TargetSelector.setTarget(null, -1, -1, (byte) -82);
					if (!client.keepSelection)
						client.selectionIndex = (2138107641);
					HashSizeUtil.update(1232305225);
					client.logicTickCount -= 2068304875;
					// Packs plane into bits 28 and up, x into bits 14 to 27 and y into the low
					// bits, so x and y must stay below 16384. Plane 1 with x 3200 and y 3200 gives
					// 268435456 + 52428800 + 3200 = 320867456.
					if (client.positionChanged) {
						SceneBuilder packet = (StreamLoaderFactory.createStreamBuffer(OpcodeTable.POSITION_UPDATE,
								client.connection.outKeys, 852043838));
						// plane, x and y packed into one int
						packet.buffer
								.writeInt(MapSelection.plane * 1805936281 << 28 | 715667619 * LoginState.selectedX << 14
										| MapCursor.y * -1376829305, 1988489842);
						client.connection.queuePacket(packet, (byte) 12);
						client.positionChanged = false;
					}
					// Drains firstComponentEvents first. When it is empty, componentEvents and
					// then lastComponentEvents are drained, the closing steps run once, and the
					// loop breaks.
					for (;;) {
						ComponentEvent event = ((ComponentEvent) client.firstComponentEvents
								.removeFirst(780329942));
						if (null == event) {
							while (
								(event = ((ComponentEvent) client.componentEvents
										.removeFirst(-216132245))) != null) {
								ObjectDefinition component = event.component;
								// A child event is dropped when its parent is missing, has no
								// children, has fewer slots than the child index, or now holds a
								// different component in that slot.
								if (741091239 * component.childIndex >= 0) {
									ObjectDefinition parent = (ComponentLoader.findBlock(
											1663661803 * component.parentId, (short) -7468));
									if ((parent == null) || (parent.children == null)
											|| ((component.childIndex * 741091239)
											>= parent.children.length) || (component
											!= (parent.children[741091239 * component.childIndex])))
										continue;
								}
								ScriptRunner.run(event, 748117823);
							}
							for (;;) {
								event = ((ComponentEvent) client.lastComponentEvents
										.removeFirst(-1272586686));
								if (event == null)
									break;
								ObjectDefinition component = event.component;
								if (741091239 * component.childIndex >= 0) {
									ObjectDefinition parent = (ComponentLoader.findBlock(
											1663661803 * component.parentId, (short) -3018));
									if ((parent == null) || (parent.children == null)
											|| ((741091239 * component.childIndex)
											>= parent.children.length) || ((parent
											.children[component.childIndex * 741091239]) != component))
										continue;
								}
								ScriptRunner.run(event, 748117823);
							}
							// DragState.target was cleared earlier this tick, so dragTicks resets
							// unless something run since then set the target again.
							if (DragState.target == null) {
								client.dragTicks = 0;
							}
							if (null != client.dragComponent)
								DragHandler.update(-237206320);
							ScriptDataKey.process(-778881832);
							// This step needs a positive staffLevel, both keys held and a nonzero
							// plane offset. The target plane is clamped to 0 to 3, so plane 1 with
							// offset 2 gives 0. The destination is the first path point plus the
							// world base.
							if (1925762073 * client.staffLevel > 0
									&& (CameraController.keyboard
									.isKeyDown(82, (short) -15156))
									&& (CameraController.keyboard
									.isKeyDown(81, (short) -29121))
									&& -253055507 * client.planeOffset != 0) {
								int plane = (ScriptOps4.sceneCache.plane
										- -253055507 * client.planeOffset);
								if (plane < 0)
									plane = 0;
								else if (plane > 3)
									plane = 3;
								SceneCoord offset = (client.world
										.getBase((byte) 68));
								DevCommands.sendTeleportCommand(plane,
										ScriptOps4.sceneCache.pathXs[0]
												+ -494362861 * offset.x,
										ScriptOps4.sceneCache.pathYs[0]
												+ 1139830351 * offset.z,
										2037153363);
							}
							for (int index = 0; index < 5; index++)
								client.cycleTimers[index]++;
							// The idle handler fires when the monitor is active and the last
							// activity was more than 60000 ms ago.
							if (IdleMonitor.monitor.active
									&& (2782222116801613745L
									* IdleMonitor.monitor.lastActivity)
									< (TimeSource.monotonicMillisWith(1813512815) - 60000L))
								IdleHandler.onIdle(-1142895905);
							IdleMonitor.monitor.update((byte) 5);
							// Notices more than 5 seconds old are shown, as online when worldId is
							// positive and offline when it is 0, and then unlinked. A negative
							// worldId is unlinked without a message.
							StatusNotice notice = ((StatusNotice) client.friendNotices
									.takeFirstNode((byte) -54));
							for (; notice != null; notice = ((StatusNotice) client.friendNotices
									.getNextNode(1259430877))) {
								if ((-107310667 * notice.creationTime)
										< (TimeSource.monotonicMillisWith(1681648899) / 1000L) - 5L) {
									if (notice.worldId > 0)
										BufferPool.openPage(5, 0, "", "", "", (notice.name
												+ LanguageTable.ONLINE_NOTICE.get(
												client.language, 900289556)), null, (byte) 81);
									if (notice.worldId == 0)
										BufferPool.openPage(5, 0, "", "", "", (notice.name
												+ LanguageTable.OFFLINE_NOTICE.get(
												client.language, 1136300997)), null, (byte) 109);
									notice.unlinkSlot(-1346229192);
								}
							}
							// A timer over 502 triggers a random roll from 0 to 7, and each set
							// bit moves one offset by its step. A roll of 5 moves X and yaw. When
							// an offset leaves its range (X -52..54, Y -64..57, yaw -44..41), its
							// step is set to a fixed value for that side.
							client.cameraJitterTimer -= 655706947;
							if (client.cameraJitterTimer * -1463818603 > 502) {
								client.cameraJitterTimer = (0);
								int roll = (int) (Math.random() * 8.0);
								if ((roll & 0x1) == 1)
									client.cameraJitterX += 2057301433 * client.cameraJitterXStep;
								if ((roll & 0x2) == 2)
									client.cameraJitterY += 1223257775 * client.cameraJitterYStep;
								if ((roll & 0x4) == 4)
									client.cameraYawOffset += -1528138789 * client.cameraJitterZStep;
							}
							if (client.cameraJitterX * -212757683 < -52)
								client.cameraJitterXStep = -58759078;
							if (-212757683 * client.cameraJitterX > 54)
								client.cameraJitterXStep = 58759078;
							if (677432763 * client.cameraJitterY < -64)
								client.cameraJitterYStep = -1976125190;
							if (677432763 * client.cameraJitterY > 57)
								client.cameraJitterYStep = 1976125190;
							if (788947263 * client.cameraYawOffset < -44)
								client.cameraJitterZStep = -1690011667;
							if (client.cameraYawOffset * 788947263 > 41)
								client.cameraJitterZStep = 1690011667;
							// This works like the camera jitter, with angle kept to -61..60 and
							// zoom to -22..11.
							client.minimapJitterTimer -= 184712267;
							if (client.minimapJitterTimer * -2124049763 > 502) {
								client.minimapJitterTimer = (0);
								int roll = (int) (Math.random() * 8.0);
								if ((roll & 0x1) == 1)
									client.minimapAngleOffset += client.minimapJitterAngleStep * -354965417;
								if ((roll & 0x2) == 2)
									client.minimapZoom += -1727542449 * client.minimapJitterZoomStep;
							}
							if (-1789782205 * client.minimapAngleOffset < -61)
								client.minimapJitterAngleStep = 1678151194;
							if (-1789782205 * client.minimapAngleOffset > 60)
								client.minimapJitterAngleStep = -1678151194;
							if (833578005 * client.minimapZoom < -22)
								client.minimapJitterZoomStep = -1328222797;
							if (833578005 * client.minimapZoom > 11)
								client.minimapJitterZoomStep = 1328222797;
							client.connection.ticksSinceFlush += 110277931;
							// A keep-alive packet is queued once more than 50 ticks have counted
							// since the last flush.
							if (client.connection.ticksSinceFlush * -1864867453 > 50) {
								SceneBuilder packet = (StreamLoaderFactory.createStreamBuffer(OpcodeTable.KEEP_ALIVE,
										client.connection.outKeys, 852043838));
								client.connection.queuePacket(packet, (byte) 36);
							}
							if (client.deferredTaskPending) {
								DeferredTask.run(-1792830363);
								client.deferredTaskPending = false;
							}
							// A write failure during flush is handled in the same way as a failed
							// connection.
							try {
								client.connection.flush(1859296236);
							} catch (IOException ioexception) {
								ConnectionLoss.handleConnectionLost(1935012131);
							}
							break;
						}
						ObjectDefinition component = event.component;
						if (741091239 * component.childIndex >= 0) {
							ObjectDefinition parent = (ComponentLoader.findBlock(
									1663661803 * component.parentId, (short) -3828));
							if ((parent == null) || (parent.children == null)
									|| ((741091239 * component.childIndex
									>= parent.children.length)) || (component
									!= (parent.children[(741091239
									* component.childIndex)])))
								continue;
						}
						ScriptRunner.run(event, 748117823);
					}
				}
			}
		}
	}

	/**
	 * Empties ModelCache.modelCache.
	 */
	static void flushCache(byte b) {
		ModelCache.modelCache.clear(1989747970);
	}
}
