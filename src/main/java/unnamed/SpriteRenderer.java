/*
 * Sets up sprite rendering state and runs one client logic tick. An instance loads the
 * BatchedSprite program, its SpriteSampler uniform and the Normal technique when it is built, and
 * each pass hook then activates that program and binds the inherited texture. The static tick
 * method reads incoming packets, sends reflection, ping and position reports, and advances the
 * camera, game-mode sequences, timers and the three script event queues. It ends by queuing a
 * keep-alive packet when needed and flushing the connection. When the connection has failed or the
 * game state is not 8, the tick returns before most of this work.
 */
package unnamed;

import java.awt.Font;
import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.List;

/**
 * Each pass hook depends on spriteBatch and spriteSampler, which the constructor fills through
 * initSprites before any hook can run.
 */
public class SpriteRenderer extends RenderPassBase {
	/**
	 * Technique fetched from spriteBatch during initialization and installed on it with
	 * setProgram.
	 */
	StatCounterR material;

	/**
	 * Initialize sprite rendering resources and materials
	 *
	 * @return true if sprite resources initialized successfully
	 */
	boolean initSprites(byte unused) throws ShaderException {
		// The program must be fetched before its uniform and technique can be looked up, and
		// setProgram comes last so the technique is installed only once it is known; the method
		// returns true whenever no exception is thrown.
		try {
			spriteBatch = this.renderContext.getProgram("BatchedSprite");
			spriteSampler = spriteBatch.getUniform("SpriteSampler", 1385157655);
			material = spriteBatch.getTechnique("Normal", -787526104);
			spriteBatch.setProgram(material);
			return true;
		} catch (RuntimeException e) {
			// Only RuntimeExceptions are wrapped with this context tag; a ShaderException from
			// loading passes through unchanged.
			throw ErrorReporter.wrapError(e, "afl.l(" + ')');
		}
	}

	/**
	 * Runs the same lookup sequence as initSprites without wrapping RuntimeExceptions; the only
	 * difference is the int argument passed to getTechnique.
	 */
	boolean initSpriteBatch() throws ShaderException {
		spriteBatch = this.renderContext.getProgram("BatchedSprite");
		spriteSampler = spriteBatch.getUniform("SpriteSampler", 1385157655);
		material = spriteBatch.getTechnique("Normal", 856558280);
		spriteBatch.setProgram(material);
		return true;
	}

	/**
	 * Activate the sprite effect and bind the texture to its sampler
	 */
	@Override
	public void beginPass() {
		try {
			// The program is activated before its sampler is set so that the texture binding
			// applies to this program.
			this.spriteBatch.activate();
			this.spriteBatch.setSampler(this.spriteSampler, 0, this.texture, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "afl.p(" + ')');
		}
	}

	/**
	 * Sprite program shared by every pass hook; it is null until initialization runs.
	 */
	ShaderProgram spriteBatch;
	/**
	 * Handle of the SpriteSampler uniform, used with setSampler at slot 0 in every hook.
	 */
	TypeBase spriteSampler;

	/**
	 * Initialize sprite renderer from owner
	 *
	 * @param owner the OpenGL renderer
	 */
	public SpriteRenderer(GlContext owner) throws ShaderException {
		// The base constructor runs first so that renderContext is available to initSprites; a
		// ShaderException from loading leaves the constructor unchanged.
		super(owner);
		try {
			this.initSprites((byte) -48);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "afl.<init>(" + ')');
		}
	}

	/**
	 * The end, flush and reset hooks all do exactly the same work as beginPass.
	 */
	@Override
	public void endPass() {
		this.spriteBatch.activate();
		this.spriteBatch.setSampler(this.spriteSampler, 0, this.texture, (byte) 1);
	}

	@Override
	public void flushPass() {
		this.spriteBatch.activate();
		this.spriteBatch.setSampler(this.spriteSampler, 0, this.texture, (byte) 1);
	}

	@Override
	public void resetPass() {
		this.spriteBatch.activate();
		this.spriteBatch.setSampler(this.spriteSampler, 0, this.texture, (byte) 1);
	}

	/**
	 * Returns early in three cases: a failed connection, a game state other than 8 (checked
	 * twice), or an idle connection; otherwise it runs to the final flush.
	 */
	static final void processGameTick(int unused) {
		try {
			if (-936887035 * client.syncCountdown > 1) {
				client.syncCountdown -= 1617692621;
				client.lastStatUpdateCycle = -1615025863 * client.cycle;
			}

			// The failure flag is cleared before onConnectionLost so the loss is handled only
			// once, and the rest of the tick is skipped.
			if (client.connection.failed) {
				client.connection.failed = false;
				ConnectionHandler.onConnectionLost(-1952415829);
				return;
			}

			if (!OptionMenu.altLayout) {
				FileUtils.resetMenus(-373504284);
			}

			int i;
			// At most 100 packets are read per tick, and reading stops at the first call that
			// returns false.
			for (i = 0; i < 100; i++) {
				if (!NetworkStatus.tryReadPacket(client.connection, -1840451969)) {
					break;
				}
			}

			// Checked after the packet loop, so everything below runs only if the state is 8 at
			// this point.
			if (8 != client.gameState * 487402729) {
				return;
			}

			SceneBuilder packet;
			// While isReflectionCached holds, builds a Kind36 packet: a zero byte, then the
			// reflection info, then the number of bytes that info took (the offset difference);
			// the loop update queues each packet.
			for (; ReflectionRegistry.isReflectionCached(); client.connection.queuePacket(packet, (byte) 11)) {
				packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind36, client.connection.outKeys, 852043838);
				packet.buffer.writeByte(0, (byte) -37);
				i = packet.buffer.offset * -1980757211;
				PriorityLevel.writeReflectionInfo(packet.buffer, (byte) 1);
				packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - i, -771555887);
			}

			int scratch;
			if (SessionHolder.pendingRequest != null) {
				// Only when the pending request's state is no longer -1 is a Kind120 report built
				// and the request cleared; until then, each tick waits.
				if (SessionHolder.pendingRequest.state * -1676947663 != -1) {
					packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind120, client.connection.outKeys, 852043838);
					long now;
					// Every bean is scanned, so the last valid one wins; the sample fields are
					// reset with it, and any Throwable leaves gcBean as it was.
					if (null == MixMode.gcBean || !MixMode.gcBean.isValid()) {
						try {
							List<GarbageCollectorMXBean> beans = ManagementFactory.getGarbageCollectorMXBeans();
							Iterator iterator = beans.iterator();

							while (iterator.hasNext()) {
								GarbageCollectorMXBean bean = (GarbageCollectorMXBean) iterator.next();
								if (bean.isValid()) {
									MixMode.gcBean = bean;
									client.lastGcSampleTime = 225295994700301091L;
									client.lastGcCollectionTime = 8149013316771826293L;
								}
							}
						} catch (Throwable ignored) {
						}
					}

					now = TimeSource.monotonicMillisWith(1919291404);
					// Sent as -1 when there is no bean, no earlier sample, or zero elapsed time.
					scratch = -1;
					if (MixMode.gcBean != null) {
						// Percentage of wall time spent in garbage collection since the previous sample
						long collectionTime = MixMode.gcBean.getCollectionTime();
						// Example: collection time 500 ms against a previous 450 ms, over 1000 ms
						// of wall time, gives 100 * 50 / 1000 = 5.
						if (-1L != client.lastGcCollectionTime * -4133831780785403357L) {
							long collectionDelta = collectionTime - client.lastGcCollectionTime * -4133831780785403357L;
							long elapsed = now - 4013216527019588469L * client.lastGcSampleTime;
							if (elapsed != 0L) {
								scratch = (int) (100L * collectionDelta / elapsed);
							}
						}

						// The current readings become the baseline for the next report.
						client.lastGcCollectionTime = collectionTime * -8149013316771826293L;
						client.lastGcSampleTime = -225295994700301091L * now;
					}

					packet.buffer.writeShortAlt(2094833465 * GameApplet.cyclesPerSecond, (byte) 1);
					packet.buffer.writeByte(scratch, (byte) -6);
					packet.buffer.writeIntBigEndianAlt(SessionHolder.pendingRequest.state * -1676947663, 2131456292);
					client.connection.queuePacket(packet, (byte) 117);
					SessionHolder.pendingRequest = null;
					// The next ping is due 30000 ms after this report.
					ContentFactory.nextPingTime = 3177653738377626573L * (now + 30000L);
				}
			} else if (TimeSource.monotonicMillisWith(1815394692) >= ContentFactory.nextPingTime * -3747847150453006075L) {
				SessionHolder.pendingRequest = client.requestFactory.submitPing(LayoutState.pendingEntry.host, -73187805);
			}

			EntityCache.sendUpdates(-410602301);
			EntryStampComparator.drainTaskQueue(-859002199);
			// Current input source, later checked by matchesIdsLimited.
			PacketSource packetSource = (PacketSource) client.inputSources.current();
			if (client.world.getScene((byte) 0) != null) {
				// The camera updates for modes 3 and 6 run only while the world has a scene.
				if (3 == ConfigDecoder.cameraMode * -532631733) {
					LinkedNode.updateCameraYaw(40514870);
				} else if (-532631733 * ConfigDecoder.cameraMode == 6) {
					WidgetGroup.updateCameraSmoothing((byte) 0);
				}
			}

			// Without input this tick, velocity halves, so 8 decays to 4, then 2; the active flag
			// is consumed each tick.
			if (client.horizontalInputActive) {
				client.horizontalInputActive = false;
			} else {
				client.horizontalVelocity /= 2.0F;
			}

			if (client.verticalInputActive) {
				client.verticalInputActive = false;
			} else {
				client.verticalVelocity /= 2.0F;
			}

			float remaining;
			int value;
			if (PendingMessage.isReady((byte) 32)) {
				FileUtils.updateCamera(-2052260634);
			} else if (-532631733 * ConfigDecoder.cameraMode == 1) {
				SceneCoord base = client.world.getOrigin((byte) 88);
				// Origin coordinates shifted left by 9, so an origin x of 3 becomes 1536.
				value = base.x * -494362861 << 9;
				scratch = 1139830351 * base.z << 9;
				// On first use, the step time is set to now so the first elapsed time starts at
				// zero.
				if (-5137529118591107865L * client.cameraStepTime <= 0L) {
					client.cameraStepTime = TimeSource.monotonicMillisWith(2107470876) * 8028338899027269335L;
				}

				remaining = TimeSource.monotonicMillisWith(1772913335) - client.cameraStepTime * -5137529118591107865L;
				// With a target of 50 fps, 1000 / 50 * 1.25 gives a 25 ms step; 60 ms of elapsed
				// time is then spent as updates of 25, 25 and 10 ms, each passed in seconds.
				int step = (int) (1000 / GameApplet.getTargetFps() * 1.25D);

				// Advance in fixed steps until the elapsed time is used up
				for (; remaining > 0.0F; remaining -= (float) step) {
					float delta = Math.min(remaining, step);
					ScriptInfo.uiRenderer.update(delta / 1000.0F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) -104), value, scratch, (byte) 1);
				}

				// The timestamp is taken after the loop, so time spent updating is not counted
				// twice.
				client.cameraStepTime = TimeSource.monotonicMillisWith(1802564458) * 8028338899027269335L;
			}

			TimeSource.refreshClientState(-1156777753);
			// Checked again after refreshClientState, which runs between the two checks.
			if (487402729 * client.gameState != 8) {
				return;
			}

			client.world.getSceneData((byte) 0).updateWithPlayerInput(client.world, (short) -19958);
			TickTasks.process(-2070208889);
			// The idle counter grows on each tick that comes more than 10 cycles after the last
			// packet; once it passes 2250, the connection is treated as lost.
			if (client.cyclesSinceLastPacket * -1746566053 > 10) {
				client.connection.idleCounter += 724107855;
			}

			if (client.connection.idleCounter * 1217582255 > 2250) {
				ConnectionHandler.onConnectionLost(1774044792);
				return;
			}

			// Mode 1 refreshes nearby players and redraws; otherwise a settings match sends a
			// relog packet; failing that, modes 2, 3 and 4 advance the scripted sequence.
			if (client.gameMode * 1947779665 == 1) {
				ScriptOpcodes3.updateNearbyPlayers((byte) 125);
				GzipDecoder.redrawAll(-150111156);
			} else if (FlagFactoryHolder.current.settingsNode.matchesIdsLimited(packetSource, client.events, client.eventCount * -1893856579, UpdateHandler.cacheSlot, 2101791605)) {
				Session.sendRelogPacket(false, -2108981578);
			} else {
				// Mode 2 waits until loadArchiveIndex succeeds for the active interface, then
				// applies an ENABLED request and changes gameMode.
				if (client.gameMode * 1947779665 == 2 && MenuSupport.loadArchiveIndex(client.activeInterfaceId * -297019945, 150597354)) {
					client.world.applyPlayerState(new Request(SelectionHolder.ENABLED, null), (byte) -69);
					client.gameMode = -1825090541;
				}

				// Mode 3 restarts the sequence: it clears the resource cache, records the start
				// cycle, resets the event index and flag, and backs up and scales state.
				if (3 == client.gameMode * 1947779665 && 15 != 487402729 * client.gameState) {
					GameState2.resourceCache.clear((byte) 1);
					client.gameMode = 429857476;
					client.sequenceStartCycle = client.cycle * 1634761993;
					client.sequenceEventIndex = 0;
					client.sequenceFlag = false;
					GameState2.backupAndScale();
				}

				if (client.gameMode * 1947779665 == 4) {
					// Number of cycles since the sequence started, compared with each widget's
					// index.
					value = client.cycle - 1789272377 * client.sequenceStartCycle;

					// Run every event whose start time has been reached
					while (client.sequenceEventIndex * 872342177 < GameState2.widgets.length) {
						BaseWidget widget = GameState2.widgets[client.sequenceEventIndex * 872342177];
						if (2141115441 * widget.index > value) {
							break;
						}

						widget.apply(1506871735);
						// If apply changed the game mode, the scan stops without advancing the
						// index.
						if (client.gameMode * 1947779665 != 4) {
							break;
						}

						client.sequenceEventIndex += 714703201;
					}

					if (client.gameMode * 1947779665 == 4) {
						// Active sequences update their actors' positions only while the mode is
						// still 4.
						for (scratch = 0; scratch < GameState2.sequences.length; scratch++) {
							ModelRequest request = GameState2.sequences[scratch];
							if (request.active) {
								ChatCommandSender.updatePlayerPosition(request.getActor(-291837842), true, -520918586);
							}
						}
					}
				}
			}

			EventQueue.notifyListener(-1910031471);
			NodeList2.processPendingEntities((byte) 30);
			UpdateHandler2.applyUpdates(1606380611);
			DateFormats.updateMapRegion(false, -833574857);
			AudioOptions.tickLoadingA(ScriptOps3.cachedHandler, Session.objectDefinitions);

			client.tickCount += 1092233095;
			if (client.shownCrossColour * -932773023 != 0) {
				client.hintTimer += 1526070356;
				// The cross is cleared once its timer reaches 400.
				if (client.hintTimer * 645085489 >= 400) {
					client.shownCrossColour = 0;
				}
			}

			// A focused component is released through markSoundSlot after 15 ticks.
			if (client.focusedComponent != null) {
				client.focusedComponentTicks += 191117289;
				if (-1323691943 * client.focusedComponentTicks >= 15) {
					CachedArchive.markSoundSlot(client.focusedComponent, (short) 492);
					client.focusedComponent = null;
				}
			}

			// Hover and menu state is reset each tick, before the event queues run.
			client.hoverTarget = null;
			client.menuHovered = false;
			client.menuClicked = false;
			ControlSet.sharedBuffer = null;
			SpecDecoder.setGlobalState(null, -1, -1, (byte) -82);
			if (!client.cursorOverridden) {
				client.cursorId = 2138107641;
			}

			FlagConstants.refreshViewport(1232305225);
			client.logicTickCount -= 2068304875;
			if (client.pendingPositionReport) {
				packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind68, client.connection.outKeys, 852043838);
				// Packs the plane shifted left 28, x shifted left 14 and y into one int; plane 1,
				// x 3200, y 3200 gives 268435456 + 52428800 + 3200 = 320867456.
				packet.buffer.writeIntBE(client.reportedPlane * 1805936281 << 28 | 715667619 * client.reportedX << 14 | client.reportedY * -1376829305, (byte) 1988489842);
				client.connection.queuePacket(packet, (byte) 12);
				client.pendingPositionReport = false;
			}

			// Drain the three event queues in order, skipping events whose component was detached
			ScriptEvent menuRequest;
			// The priority queue is drained fully, then the standard queue, then the deferred
			// queue; the end-of-tick work runs only when the deferred queue is empty, and it ends
			// in return.
			while (true) {
				do {
					menuRequest = (ScriptEvent) client.priorityEvents.pollFirst(780329942);
					if (null == menuRequest) {
						while (true) {
							do {
								menuRequest = (ScriptEvent) client.standardEvents.pollFirst(-216132245);
								if (null == menuRequest) {
									while (true) {
										do {
											menuRequest = (ScriptEvent) client.deferredEvents.pollFirst(-1272586686);
											if (null == menuRequest) {
												// The shared-buffer timer is zeroed when no shared
												// buffer remains after the events have run.
												if (ControlSet.sharedBuffer == null) {
													client.sharedBufferTimer = 0;
												}

												if (null != client.pendingDialog) {
													DialogHandler.update(-237206320);
												}

												OptionMenu.handleInput();
												// With staff level above 0, codes 82 and 81 both
												// matched and a nonzero plane offset, a teleport to
												// the first path point is sent; plane 2 with offset
												// -3 gives 5, which is clamped to 3.
												if (1925762073 * client.staffLevel > 0 && UpdateHandler.cacheSlot.matchesCode(82, (short) -15156) && UpdateHandler.cacheSlot.matchesCode(81, (short) -29121) && client.planeOffset * -253055507 != 0) {
													scratch = ScriptOps4.sceneCache.plane - -253055507 * client.planeOffset;
													if (scratch < 0) {
														scratch = 0;
													} else if (scratch > 3) {
														scratch = 3;
													}

													SceneCoord base = client.world.getOrigin((byte) 68);
													AnimatedProgressOverlay.sendTeleportCommand(scratch, ScriptOps4.sceneCache.pathXs[0] + -494362861 * base.x, ScriptOps4.sceneCache.pathYs[0] + 1139830351 * base.z, 2037153363);
												}

												int n;
												// Each of the five shake timers advances once per
												// tick.
												for (n = 0; n < 5; n++) {
													client.shakeTimer[n]++;
												}

												// The global values are written out when they have
												// changed and the last write is over 60 seconds old.
												if (AbstractRequestQueue.sharedCache.changed && 2782222116801613745L * AbstractRequestQueue.sharedCache.lastSentTime < TimeSource.monotonicMillisWith(1813512815) - 60000L) {
													BitSets.sendMessage(-1142895905);
												}

												AbstractRequestQueue.sharedCache.tickSyncC((byte) 5);

												// Notices older than 5 seconds are shown with
												// logged-in text for world above 0 or logged-out
												// text for world 0, then removed; a negative world
												// is removed without a message.
												for (FriendNotice message = (FriendNotice) client.friendNotices.takeFirstNode((byte) -54); message != null; message = (FriendNotice) client.friendNotices.getNextNode(1259430877)) {
													if (message.creationTime * -107310667 < TimeSource.monotonicMillisWith(1681648899) / 1000L - 5L) {
														if (message.world > 0) {
															ByteUtil.launchUrl(5, 0, "", "", "", message.name + LanguageTable.loggedInText.getString(client.language, 900289556), null, (byte) 81);
														}

														if (message.world == 0) {
															ByteUtil.launchUrl(5, 0, "", "", "", message.name + LanguageTable.loggedOutText.getString(client.language, 1136300997), null, (byte) 109);
														}

														message.removeFromChainSlot(-1346229192);
													}
												}

												// Random drift of the camera offsets, bounced between fixed limits
												client.cameraJitterTimer -= 655706947;
												// Whenever the timer exceeds 502, a random value
												// from 0 to 7 decides through its three bits whether
												// the X, Y and yaw offsets each move by their step.
												if (client.cameraJitterTimer * -1463818603 > 502) {
													client.cameraJitterTimer = 0;
													n = (int) (8.0D * Math.random());
													if ((n & 1) == 1) {
														client.cameraJitterX += client.cameraJitterXStep * 2057301433;
													}

													if (2 == (n & 2)) {
														client.cameraJitterY += 1223257775 * client.cameraJitterYStep;
													}

													if (4 == (n & 4)) {
														client.cameraYawOffset += -1528138789 * client.cameraJitterZStep;
													}
												}

												// Past each limit, the matching step is set to one
												// of two opposite values so that the drift moves
												// back.
												if (client.cameraJitterX * -212757683 < -52) {
													client.cameraJitterXStep = -58759078;
												}

												if (-212757683 * client.cameraJitterX > 54) {
													client.cameraJitterXStep = 58759078;
												}

												if (client.cameraJitterY * 677432763 < -64) {
													client.cameraJitterYStep = -1976125190;
												}

												if (677432763 * client.cameraJitterY > 57) {
													client.cameraJitterYStep = 1976125190;
												}

												if (788947263 * client.cameraYawOffset < -44) {
													client.cameraJitterZStep = -1690011667;
												}

												if (client.cameraYawOffset * 788947263 > 41) {
													client.cameraJitterZStep = 1690011667;
												}

												// Random drift of the minimap rotation and zoom
												client.minimapJitterTimer -= 184712267;
												// Works like the camera drift, but uses two bits for
												// the minimap angle and zoom.
												if (client.minimapJitterTimer * -2124049763 > 502) {
													client.minimapJitterTimer = 0;
													n = (int) (8.0D * Math.random());
													if ((n & 1) == 1) {
														client.minimapAngleOffset += client.minimapJitterAngleStep * -354965417;
													}

													if (2 == (n & 2)) {
														client.minimapZoom += client.minimapJitterZoomStep * -1727542449;
													}
												}

												if (-1789782205 * client.minimapAngleOffset < -61) {
													client.minimapJitterAngleStep = 1678151194;
												}

												if (client.minimapAngleOffset * -1789782205 > 60) {
													client.minimapJitterAngleStep = -1678151194;
												}

												if (833578005 * client.minimapZoom < -22) {
													client.minimapJitterZoomStep = -1328222797;
												}

												if (833578005 * client.minimapZoom > 11) {
													client.minimapJitterZoomStep = 1328222797;
												}

												client.connection.ticksSinceFlush += 110277931;
												// Once more than 50 ticks have passed since the last
												// flush, an empty Kind70 packet is queued.
												if (client.connection.ticksSinceFlush * -1864867453 > 50) {
													packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind70, client.connection.outKeys, 852043838);
													client.connection.queuePacket(packet, (byte) 36);
												}

												if (client.deferredTaskPending) {
													DeferredTask.run(-1792830363);
													client.deferredTaskPending = false;
												}

												// An IOException while flushing counts as a lost
												// connection, while RuntimeExceptions reach the
												// outer wrapper.
												try {
													client.connection.flush(1859296236);
												} catch (IOException e) {
													ConnectionHandler.onConnectionLost(1935012131);
												}

												return;
											}

											// An event whose component has a child index is
											// skipped unless its parent still holds that same
											// component at that index.
											ObjectDefinition component = menuRequest.scriptVarsA;
											if (741091239 * component.childIndex >= 0) {
												ObjectDefinition parent = ComponentLoader.findBlock(component.parentId * 1663661803, (short) -3018);
												if (parent == null || null == parent.children || 741091239 * component.childIndex >= parent.children.length || parent.children[component.childIndex * 741091239] != component) {
													continue;
												}
											}

											ScriptRunner.run(menuRequest, 748117823);
										} while (true);
									}
								}

								ObjectDefinition component = menuRequest.scriptVarsA;
								if (741091239 * component.childIndex >= 0) {
									ObjectDefinition parent = ComponentLoader.findBlock(1663661803 * component.parentId, (short) -7468);
									if (parent == null || null == parent.children || 741091239 * component.childIndex >= parent.children.length || component != parent.children[741091239 * component.childIndex]) {
										continue;
									}
								}

								ScriptRunner.run(menuRequest, 748117823);
							} while (true);
						}
					}

					ObjectDefinition component = menuRequest.scriptVarsA;
					if (741091239 * component.childIndex >= 0) {
						ObjectDefinition parent = ComponentLoader.findBlock(1663661803 * component.parentId, (short) -3828);
						if (parent == null || null == parent.children || component.childIndex * 741091239 >= parent.children.length || component != parent.children[741091239 * component.childIndex]) {
							continue;
						}
					}

					ScriptRunner.run(menuRequest, 748117823);
				} while (true);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "afl.gt(" + ')');
		}
	}

	/**
	 * Empties ModelCache through clearAll, wrapping any RuntimeException with a context tag.
	 */
	static void releaseSprites(byte unused) {
		try {
			ModelCache.modelCache.clearAll(1989747970);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "afl.l(" + ')');
		}
	}

	static Font font;
}
