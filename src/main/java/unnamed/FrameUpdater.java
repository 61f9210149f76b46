/*
 * Runs the per-frame outgoing work. It drains queued Particles and flushes the two handlers, then
 * builds packets for recorded input events, camera angles, window focus, settings and feature ids
 * and passes them to client.connection.queuePacket. pendingQueue is the lock-guarded hand-off from
 * EventRecorder callbacks. The dispatch methods pass its Particles that land inside the visible,
 * focused canvas to secondaryHandler, and the clear methods recycle them all. lastTimestamp,
 * cooldown and initialized carry state between calls to updateClientState, and reset puts them
 * back.
 */
package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

public class FrameUpdater {

	static long lastTimestamp = -7205790212075433709L;
	static final OutgoingQueueHandler secondaryHandler;
	static final WidgetStateHandler mainHandler;
	static int cooldown = 0;
	/**
	 * Particles waiting for dispatch. It is a LinkedList, so each access locks on the queue
	 * itself.
	 */
	static Queue pendingQueue;
	public static short[] shortBuffer;
	static boolean initialized = true;

	FrameUpdater() throws Throwable {
		throw new Error();
	}

	public static void updateClientState() {
		SelectionHolder.drainPendingParticles((byte) -112);
		mainHandler.flushPending(1382103364);
		secondaryHandler.flushPending(-1183698523);
		SceneBuilder packet;
		if(client.eventCount * -1893856579 > 0) {
			packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind18, client.connection.outKeys, 852043838);
			packet.buffer.writeShort(client.eventCount * 1014508276, 124374082);

			long delta;
			// Each event writes one byte from readIntAt and a 3-byte delta. lastTimestamp is
			// overwritten from the event's long value, so the next delta is computed against it,
			// and the first delta against whatever the previous call or reset left.
			for(int index = 0; index < client.eventCount * -1893856579; ++index) {
				ValueReader event = client.events[index];
				delta = event.readLongAt(-843777877) - lastTimestamp * -26508860582175003L;
				// the time delta is sent in 24 bits
				if(delta > 16777215L) {
					// For example, a gap of 20,000,000 is sent as 16,777,215, the largest value
					// that fits.
					delta = 16777215L;
				}

				lastTimestamp = event.readLongAt(-843777877) * 7205790212075433709L;
				packet.buffer.writeByte(event.readIntAt(847108794), (byte) 65);
				packet.buffer.writeMedium((int) delta, (byte) -125);
			}

			client.connection.queuePacket(packet, (byte) 30);
		}
		
		// cooldown counts down once per call while it is positive. The camera packet below waits
		// until it is zero or less and then restarts it, which limits how often camera updates go
		// out even while cameraChanged stays set.
		if(cooldown * 1151758527 > 0) {
			cooldown -= 574947135;
		}

		if(client.cameraChanged && 1151758527 * cooldown <= 0) {
			cooldown = -1385959188;
			client.cameraChanged = false;
			int pitch;
			int yaw;
			// In camera mode 1 the angles come from the UI renderer's scene entity when its flag
			// is YES, and are otherwise both 0. Other modes use client.pitch and client.yaw. Each
			// angle is shifted right by 3, which divides it by 8.
			if(-532631733 * ConfigDecoder.cameraMode == 1) {
				if(ScriptInfo.uiRenderer.getFlag(804845215) == Flagged.YES) {
					ModelEntity entity = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 42);
					pitch = UrlConnectCallable.computeAngle(entity.rotation, -549843027) >> 3;
					int halfTurn = 1024;
					// The yaw is mirrored, turned by 3 * 1024 and wrapped to 2048. A shifted angle
					// of 512 gives (3072 - 512) % 2048 = 512, and 0 gives 1024.
					yaw = (3 * halfTurn - (YawCalculator.compute(entity.rotation, 546074501) >> 3)) % (2 * halfTurn);
				} else {
					pitch = 0;
					yaw = 0;
				}
			} else {
				pitch = (int) client.pitch >> 3;
				yaw = (int) client.yaw >> 3;
			}
			packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind20, client.connection.outKeys, 852043838);
			packet.buffer.writeShortAlt(yaw, -249756072);
			packet.buffer.writeShortOffset(pitch, 156982537);
			client.connection.queuePacket(packet, (byte) 15);
		}

		// Sent only when LocDefinition.windowFocused differs from the last value sent. reset sets
		// initialized to true, so after a reset nothing goes out unless windowFocused is false.
		if(initialized != LocDefinition.windowFocused) {
			initialized = LocDefinition.windowFocused;
			packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind12, client.connection.outKeys, 852043838);
			packet.buffer.writeByte(LocDefinition.windowFocused?1:0, (byte) -67);
			client.connection.queuePacket(packet, (byte)30);
		}
		
		// settingsSent is set only after the packet is queued, so the settings block goes out once
		// while that flag stays true.
		if(!client.settingsSent) {
			packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind75, client.connection.outKeys, 852043838);
			packet.buffer.writeByte(0, (byte) 51);
			// start is read after the leading byte, so the length passed to writeSmallByte counts
			// only the settings bytes.
			int start = packet.buffer.offset * -1980757211;
			PacketBuffer settings = ConfigRegistry.current.buildPacket(1224477411);
			packet.buffer.writeByteArray(settings.data, 0, settings.offset * -1980757211, (byte) 0);
			packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - start, -1757379782);
			client.connection.queuePacket(packet, (byte) 9);
			client.settingsSent = true;
		}

		// Sent once, and only when the widget setting status is 1. A zero short is written first,
		// and writeShortAt later fills it with the number of bytes written after it.
		if(!client.optionsSent && ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1) == 1) {
			int[] ids = ScriptOps3.cachedHandler.getIds();
			packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind78, client.connection.outKeys, 852043838);
			packet.buffer.writeShort(0, -1464227461);
			int start = packet.buffer.offset * -1980757211;
			if(null != ids && 0 != ids.length) {
				packet.buffer.writeByte(1, (byte) 6);
				FeatureEntry[] entries = FeatureEntry.getAll((byte) 79);
				// matched is a HashSet, so ids that hit the same FeatureEntry appear once in the
				// bitmask. Ids with no entry keep their order in unmatched.
				Set matched = new HashSet();
				ArrayList unmatched = new ArrayList();

				for(int i = 0; i < ids.length; ++i) {
					boolean found = false;

					int j;
					for(j = 0; j < entries.length; ++j) {
						if(entries[j].id == ids[i]) {
							matched.add(entries[j]);
							found = true;
							break;
						}
					}

					if(!found) {
						unmatched.add(Integer.valueOf(ids[i]));
					}
				}

				ComponentTable.writeBitmask(matched, packet.buffer, (byte) 30);
				// The count includes the minimum, which is written in full while the rest are
				// written as differences. For example, unmatched 12, 9, 15 gives count 3, then 9,
				// then 3 and 6.
				packet.buffer.writeSmartInt(unmatched.size(), (byte) 2051686164);
				if(unmatched.size() > 0) {
					// unknown ids are written as offsets from the smallest one
					int min = 2147483647;
					Iterator iterator = unmatched.iterator();

					while(iterator.hasNext()) {
						Integer value = (Integer) iterator.next();
						if(value.intValue() < min) {
							min = value.intValue();
						}
					}

					packet.buffer.writeVarInt(min, -352467232);
					iterator = unmatched.iterator();

					while(iterator.hasNext()) {
						Integer value = (Integer) iterator.next();
						if(value.intValue() != min) {
							packet.buffer.writeVarInt(value.intValue() - min, -352467232);
						}
					}
				}
			} else {
				// When there are no ids, a single 0 byte follows the placeholder short.
				packet.buffer.writeByte(0, (byte) 79);
			}

			packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - start, -473109555);
			client.connection.queuePacket(packet, (byte) 76);
			client.optionsSent = true;
		}

	}

	static final void pushCanRender(ClientScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.renderSetting.isEnabled((byte) 111) && ScriptOps3.cachedHandler.isReady()?1:0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wp.aux(").append(')').toString());
		}
	}

	static final void pushSendMessage(ClientScriptState state, int dummy) {
		try {
			// The stack size is lowered first. The two ints just above the new top are then passed
			// to handleWidgetClick along with a fixed 7 and an empty string.
			state.intStackSize -= 402182018;
			ArchiveLoader.handleWidgetClick(7, state.intStack[-40654783 * state.intStackSize], (state.intStack[1 + state.intStackSize * -40654783]), "", 644963589);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wp.ask(").append(')').toString());
		}
	}

	/**
	 * Recycles every queued particle under the lock without dispatching it. emptyPending,
	 * drainPending and flushPending run the same loop.
	 */
	public static void clearPending() {
		Particle particle;
		synchronized(pendingQueue) {
			while((particle = (Particle) pendingQueue.poll()) != null) {
				particle.recycleWithCheck(16711935);
			}

		}
	}

	public static void emptyPending() {
		Particle particle;
		synchronized(pendingQueue) {
			while((particle = (Particle) pendingQueue.poll()) != null) {
				particle.recycleWithCheck(16711935);
			}

		}
	}

	public static void registerListener() {
		// An EventRecorder is added only when PingListenerService.start() returns true.
		// registerEvents does the same.
		if(PingListenerService.start()) {
			DualBounds.addListener(new EventRecorder(), -1869632714);
		}

	}

	static {
		mainHandler = new WidgetStateHandler();
		secondaryHandler = new OutgoingQueueHandler();
		pendingQueue = new LinkedList();
	}

	/**
	 * location is read once, before the loop. If the canvas was not showing, location stays null
	 * and every particle is recycled. The showing and focus tests are repeated for each particle,
	 * so a change during the drain also sends the remaining particles to recycling.
	 */
	static void dispatchPendingInBounds() {
		synchronized(pendingQueue) {
			Point location = null;
			boolean showing = CanvasHolder.displayCanvas.isShowing();
			if(showing) {
				location = CanvasHolder.displayCanvas.getLocationOnScreen();
			}

			Particle particle;
			while((particle = (Particle) pendingQueue.poll()) != null) {
				if(location == null || !CanvasHolder.displayCanvas.isShowing() || LocDefinition.windowFocused == false) {
					particle.recycleWithCheck(16711935);
				} else {
					// After offsetBy, a particle reaches secondaryHandler only if it is not
					// strict-move and lies with x from 0 to below ScreenSize.width and y from 0 to
					// below UiState.canvasHeight.
					particle.offsetBy(location, 1528402184);
					
					boolean strict = particle.isMoveKindStrict((byte) 111);
					if(!strict) {
						if(particle.getX(2057670170) < ScreenSize.width * 1881245841) {
							if(particle.getYOffset(1282014226) < -1922042493 * UiState.canvasHeight) {
								if(particle.getX(1314797555) >= 0 && particle.getYOffset(1282014226) >= 0) {
									int direction = particle.getDirection(-2026236061);
									// Direction -1 goes to enqueueDefault. Any other direction is
									// enqueued only if LoginMode.isBasicMode accepts it (buttons 0 to 2).
									if(particle.getDirection(-1262416001) == -1) {
										secondaryHandler.enqueue(particle, 2046545579);
									} else if(LoginMode.isBasicMode(direction, -494482311)) {
										secondaryHandler.enqueue(particle, -75352800);
									}
								}
							}
						}
					}
				}
			}

		}
	}

	public static void drainPending() {
		Particle particle;
		synchronized(pendingQueue) {
			while((particle = (Particle) pendingQueue.poll()) != null) {
				particle.recycleWithCheck(16711935);
			}

		}
	}

	public static void flushPending() {
		Particle particle;
		synchronized(pendingQueue) {
			while((particle = (Particle) pendingQueue.poll()) != null) {
				particle.recycleWithCheck(16711935);
			}

		}
	}

	/**
	 * Applies the same filtering and hand-off as dispatchPendingInBounds, including the offsetBy
	 * step.
	 */
	static void dispatchPendingNoOffset() {
		synchronized(pendingQueue) {
			Point location = null;
			boolean showing = CanvasHolder.displayCanvas.isShowing();
			if(showing) {
				location = CanvasHolder.displayCanvas.getLocationOnScreen();
			}

			Particle particle;
			while((particle = (Particle) pendingQueue.poll()) != null) {
				if(location == null || !CanvasHolder.displayCanvas.isShowing() || LocDefinition.windowFocused == false) {
					particle.recycleWithCheck(16711935);
				} else {
					particle.offsetBy(location, 626752197);
					if(!particle.isMoveKindStrict((byte) 40)) {
						if(particle.getX(-1587150833) < ScreenSize.width * 1881245841) {
							if(particle.getYOffset(1282014226) < -1922042493 * UiState.canvasHeight) {
								if(particle.getX(-1140524575) >= 0 && particle.getYOffset(1282014226) >= 0) {
									int direction = particle.getDirection(-1512773591);
									if(particle.getDirection(-1995945370) == -1) {
										secondaryHandler.enqueue(particle, 154131694);
									} else if(LoginMode.isBasicMode(direction, 1389304356)) {
										secondaryHandler.enqueue(particle, 576355969);
									}
								}
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Clears both handlers and restores lastTimestamp and initialized to their start values, so
	 * the next event delta and focus check begin from scratch.
	 */
	public static void reset() {
		mainHandler.reset();
		secondaryHandler.reset();
		lastTimestamp = -7205790212075433709L;
		initialized = true;
	}

	public static void renderOverlay(PacketSource source) {
		// The source is queued on mainHandler only while client.gameState passes isMenuType.
		// Otherwise it is recycled at once.
		if(!CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
			source.recycleWithCheck(16711935);
		} else {
			mainHandler.enqueue(source, -1917170698);
		}
	}

	public static void registerEvents() {
		if(PingListenerService.start()) {
			DualBounds.addListener(new EventRecorder(), -2039728413);
		}

	}
	
}
