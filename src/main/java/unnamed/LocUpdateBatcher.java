/*
 * Collects location updates in a linked list and packs them into one outgoing packet per flush.
 * Coordinates are clamped to 16 bits, and each entry is delta-encoded against the last position
 * and time written. Subclasses decide when a flush runs, supply the packet and append each entry's
 * trailing fields, and every flush then hands off to sendNextBatch. Both flush methods share the
 * last-sent position and time fields, and the three clearing methods restore those fields as they
 * empty the list. The static helpers do unrelated jobs: two script-stack operations, a rotated
 * minimap sprite draw and a cached model loader.
 */
package unnamed;

import java.util.Iterator;

public abstract class LocUpdateBatcher {
	/**
	 * Pending updates in arrival order; a flush unlinks each entry it visits, and entries after
	 * the size cut-off stay for the next flush.
	 */
	EventDispatcher pendingUpdates = new EventDispatcher();
	/**
	 * Time of the last update passed to getTimeDelta; this is separate from lastUpdateTime, which
	 * the flush encoding uses.
	 */
	long lastTimestamp = 5372214978510618749L;
	/**
	 * Time, x and y of the last entry written by a flush, carried across flushes so each new entry
	 * is encoded relative to them.
	 */
	long lastUpdateTime = -5581350669187362411L;
	int lastX = 326650885;
	int lastY = -476759179;

	abstract boolean shouldFlush(int dummy);

	/**
	 * Encodes only when shouldFlush agrees; sendNextBatch runs at the end either way.
	 */
	void flushUpdates(int dummy) {
		if(this.shouldFlush(690027609)) {
			SceneBuilder packet = null;
			int startPosition = 0;
			int count = 0;
			int timeRemainder = 0;
			Iterator iterator = this.pendingUpdates.iterator();

			while(iterator.hasNext()) {
				LocUpdate update = (LocUpdate)iterator.next();
				// Stops once the bytes written since startPosition reach 252 minus (6 plus
				// getMaxPerFlush), e.g. 245 when it returns 1; the check comes before unlinking,
				// so the entry that hits the limit stays queued.
				if(packet != null && (packet.buffer.offset * -1980757211 - startPosition) >= 252 - (6 + this.getMaxPerFlush(-1798766296))) {
					break;
				}

				// Unlinked before it is known whether anything is written, so duplicates are
				// dropped as well as sent entries.
				update.removeFromList((short) -17584);
				int y = update.getValueAt(1282014226);
				// Clamped to -1..65534 so it fits a 16-bit field; the long forms replace a -1
				// coordinate with Integer.MIN_VALUE.
				if(y < -1) {
					y = -1;
				} else if(y > 65534) {
					y = 65534;
				}

				int x = update.getOffsetAt(-888191844);
				if(x < -1) {
					x = -1;
				} else if(x > 65534) {
					x = 65534;
				}

				// An entry at the same position as the last one written adds no bytes and leaves
				// the recorded time unchanged.
				if(989290291 * this.lastX == x && 1190953763 * this.lastY == y) {
					update.setValue(16711935);
				} else {
					// The packet is created lazily, so a flush whose entries are all duplicates
					// queues nothing; count and timeRemainder restart with it.
					if(null == packet) {
						packet = this.newSpanBuffer((short) 128);
						packet.buffer.writeByte(0, (byte) -27);
						// startPosition marks the header slot that is filled in after the loop,
						// and the offset is moved past that slot first.
						startPosition = packet.buffer.offset * -1980757211;
						packet.buffer.offset += 1701982554;
						count = 0;
						timeRemainder = 0;
					}

					int dx;
					int dy;
					int ticks;
					// When the recorded time reads -1, the deltas are absolute coordinates and
					// ticks is Integer.MAX_VALUE, which rules out the three shorter forms.
					if(-6252215905509896637L * this.lastUpdateTime != -1L) {
						dx = x - 989290291 * this.lastX;
						dy = y - 1190953763 * this.lastY;
						// Elapsed time splits into 20 ms ticks plus a remainder summed over the
						// packet; e.g. 47 ms gives ticks 2 and adds 7.
						ticks = (int) ((update.getLongAt(1886681683) - -6252215905509896637L * this.lastUpdateTime) / 20L);
						timeRemainder += (int) ((update.getLongAt(2103297642) - -6252215905509896637L * this.lastUpdateTime) % 20L);
					} else {
						dx = x;
						dy = y;
						ticks = Integer.MAX_VALUE;
					}

					this.lastX = x * -326650885;
					this.lastY = 476759179 * y;
					// small deltas and short delays use a more compact encoding
					if(ticks < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
						// Biasing by 32 maps -32..31 to 0..63, so each delta fills six bits below
						// three bits of ticks; ticks 3, dx -2 and dy 5 give 3<<12 + 30<<6 + 37 =
						// 14245.
						dx += 32;
						dy += 32;
						packet.buffer.writeShort(dy + ((ticks << 12) + (dx << 6)), -1333344198);
					} else if(ticks < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
						// Lead byte 128..159 carries ticks, then dx and dy, each biased by 128,
						// share one short, a byte apiece.
						dx += 128;
						dy += 128;
						packet.buffer.writeByte(ticks + 128, (byte) -65);
						packet.buffer.writeShort(dy + (dx << 8), -1886963092);
					} else if(ticks < 32) {
						// Lead byte 192..223 carries ticks and is followed by the absolute
						// position packed as x | y<<16.
						packet.buffer.writeByte(192 + ticks, (byte) -51);
						if(-1 != x && -1 != y) {
							packet.buffer.writeIntBE(x | y << 16, (byte) -39);
						} else {
							// If either coordinate is -1, Integer.MIN_VALUE is written in place of
							// the position.
							packet.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -75);
						}
					} else {
						// The longest form handles 32 ticks or more, including the first entry:
						// ticks are masked to 13 bits and added to 57344, so Integer.MAX_VALUE
						// becomes 8191.
						packet.buffer.writeShort((ticks & 8191) + 57344, 184699590);
						if(-1 != x && -1 != y) {
							packet.buffer.writeIntBE(x | y << 16, (byte) -101);
						} else {
							packet.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -118);
						}
					}

					++count;
					// The subclass appends its own fields after the position, then the entry's
					// time becomes the base for the next delta.
					this.writeUpdate(packet.buffer, update, 786507651);
					this.lastUpdateTime = update.getLongAt(1916960839) * 5581350669187362411L;
					update.setValue(16711935);
				}
			}

			if(packet != null) {
				// After the loop the body length since startPosition is appended, then the offset
				// is rewound to fill the reserved slot before it returns to the end.
				packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - startPosition, -1150804331);
				int endPosition = packet.buffer.offset * -1980757211;
				packet.buffer.offset = startPosition * 850991277;
				// The slot receives the average remainder and its leftover; count is at least 1
				// here because the packet is only created on a path that increments it.
				packet.buffer.writeByte(timeRemainder / count, (byte) -2);
				packet.buffer.writeByte(timeRemainder % count, (byte) -48);
				packet.buffer.offset = endPosition * 850991277;
				client.connection.queuePacket(packet, (byte) 85);
			}
		}

		this.sendNextBatch((byte) 11);
	}

	/**
	 * Appends at the tail, so the next flush visits entries in the order they were enqueued.
	 */
	void enqueueUpdate(LocUpdate update, int dummy) {
		this.pendingUpdates.linkLast(update, (byte) 3);
	}

	/**
	 * Returns milliseconds since the previous call's update, capped at max, or max itself when
	 * lastTimestamp reads -1; e.g. max 65535 and a 70 s gap give 65535. An earlier time gives a
	 * negative result because only the upper bound is applied, and every call records the update's
	 * time.
	 */
	int getTimeDelta(LocUpdate update, int max, int dummy) {
		long delta;
		if(-3195418290505971925L * this.lastTimestamp == -1L) {
			delta = (long)max;
		} else {
			delta = update.getLongAt(1969756996) - -3195418290505971925L * this.lastTimestamp;
			if(delta > (long)max) {
				delta = (long)max;
			}
		}

		this.lastTimestamp = update.getLongAt(1993665436) * -5372214978510618749L;
		return (int)delta;
	}

	abstract int getMaxPerFlush(int dummy);

	abstract void writeUpdate(PacketBuffer buffer, LocUpdate update, int dummy);

	abstract void writeSimpleUpdate(PacketBuffer buffer, LocUpdate update);

	abstract SceneBuilder newStreamBuffer();

	abstract SceneBuilder newSpanBuffer(short dummy);

	abstract void sendNextQueued();

	abstract SceneBuilder newBatchBuffer();

	abstract SceneBuilder newMoveBuffer();

	LocUpdateBatcher() {
	}

	abstract int getPriority();

	abstract boolean hasQueuedWork();

	abstract void writeAltUpdate(PacketBuffer buffer, LocUpdate update);

	/**
	 * Same encoding and control flow as flushUpdates, using the same position and time fields.
	 */
	void flushBatch() {
		if(this.shouldFlush(754307800)) {
			SceneBuilder packet = null;
			int startPosition = 0;
			int count = 0;
			int timeRemainder = 0;
			Iterator iterator = this.pendingUpdates.iterator();

			while(iterator.hasNext()) {
				LocUpdate update = (LocUpdate)iterator.next();
				if(packet != null && (packet.buffer.offset * -1980757211 - startPosition) >= 252 - (6 + this.getMaxPerFlush(-1798766296))) {
					break;
				}

				update.removeFromList((short) -27184);
				int y = update.getValueAt(1282014226);
				if(y < -1) {
					y = -1;
				} else if(y > 65534) {
					y = 65534;
				}

				int x = update.getOffsetAt(1735748575);
				if(x < -1) {
					x = -1;
				} else if(x > 65534) {
					x = 65534;
				}

				if(989290291 * this.lastX == x && 1190953763 * this.lastY == y) {
					update.setValue(16711935);
				} else {
					if(null == packet) {
						packet = this.newSpanBuffer((short) 128);
						packet.buffer.writeByte(0, (byte) -15);
						startPosition = packet.buffer.offset * -1980757211;
						packet.buffer.offset += 1701982554;
						count = 0;
						timeRemainder = 0;
					}

					int dx;
					int dy;
					int ticks;
					if(-6252215905509896637L * this.lastUpdateTime != -1L) {
						dx = x - 989290291 * this.lastX;
						dy = y - 1190953763 * this.lastY;
						ticks = (int) ((update.getLongAt(1904004550) - -6252215905509896637L * this.lastUpdateTime) / 20L);
						timeRemainder += (int) ((update.getLongAt(1874731453) - -6252215905509896637L * this.lastUpdateTime) % 20L);
					} else {
						dx = x;
						dy = y;
						ticks = Integer.MAX_VALUE;
					}

					this.lastX = x * -326650885;
					this.lastY = 476759179 * y;
					// small deltas and short delays use a more compact encoding
					if(ticks < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
						dx += 32;
						dy += 32;
						packet.buffer.writeShort(dy + ((ticks << 12) + (dx << 6)), -314206887);
					} else if(ticks < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
						dx += 128;
						dy += 128;
						packet.buffer.writeByte(ticks + 128, (byte) -60);
						packet.buffer.writeShort(dy + (dx << 8), 634481797);
					} else if(ticks < 32) {
						packet.buffer.writeByte(192 + ticks, (byte) -11);
						if(-1 != x && -1 != y) {
							packet.buffer.writeIntBE(x | y << 16, (byte) -35);
						} else {
							packet.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -100);
						}
					} else {
						packet.buffer.writeShort((ticks & 8191) + 57344, 540025230);
						if(-1 != x && -1 != y) {
							packet.buffer.writeIntBE(x | y << 16, (byte) -76);
						} else {
							packet.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -104);
						}
					}

					++count;
					this.writeUpdate(packet.buffer, update, 786507651);
					this.lastUpdateTime = update.getLongAt(1999763950) * 5581350669187362411L;
					update.setValue(16711935);
				}
			}

			if(packet != null) {
				packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - startPosition, -2037057269);
				int endPosition = packet.buffer.offset * -1980757211;
				packet.buffer.offset = startPosition * 850991277;
				packet.buffer.writeByte(timeRemainder / count, (byte) 30);
				packet.buffer.writeByte(timeRemainder % count, (byte) 105);
				packet.buffer.offset = endPosition * 850991277;
				client.connection.queuePacket(packet, (byte) 66);
			}
		}

		this.sendNextBatch((byte) 11);
	}

	abstract void writeBasicUpdate(PacketBuffer buffer, LocUpdate update);

	/**
	 * Empties the pending list and restores all four position and time fields to their starting
	 * values; clearAll and clearWithFlag do exactly the same.
	 */
	void reset() {
		this.pendingUpdates.removeAllNodes((byte) -64);
		this.lastTimestamp = 5372214978510618749L;
		this.lastUpdateTime = -5581350669187362411L;
		this.lastX = 326650885;
		this.lastY = -476759179;
	}

	void clearAll() {
		this.pendingUpdates.removeAllNodes((byte) -64);
		this.lastTimestamp = 5372214978510618749L;
		this.lastUpdateTime = -5581350669187362411L;
		this.lastX = 326650885;
		this.lastY = -476759179;
	}

	void clearWithFlag(byte dummy) {
		this.pendingUpdates.removeAllNodes((byte) -64);
		this.lastTimestamp = 5372214978510618749L;
		this.lastUpdateTime = -5581350669187362411L;
		this.lastX = 326650885;
		this.lastY = -476759179;
	}

	abstract void sendNextBatch(byte dummy);

	/**
	 * Pushes onto the script int stack the monotonic clock minus the timer offset and the server
	 * time offset, in whole seconds truncated toward zero.
	 */
	static final void pushElapsedSeconds(ClientScriptState state, short dummy) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)((TimeSource.monotonicMillisWith(1961436180) - ClockHolder.timer.getOffset(1508777280) - LoginSession.serverTimeOffset * 4809681666671470713L) / 1000L);
	}

	/**
	 * Draws a sprite at an offset rotated by the minimap angle around the middle of the block's
	 * area, anchored by the two modes; a null sprite or an offset outside the block's circle draws
	 * nothing.
	 */
	static void drawOverlay(ObjectDefinition block, Clip clip, int x, int y, int offsetX, int offsetY, Sprite sprite, double scale, ModeFlag horizontalMode, ColourTable verticalMode, int dummy) {
		if(null == sprite) {
			return;
		}
		int angle;
		// The mask keeps the angle in 0..16383 for the sine and cosine tables; mode 1 derives it
		// from the time source, mode 4 uses the yaw alone, and other modes add the minimap angle
		// offset to the yaw.
		if(1 == -532631733 * ConfigDecoder.cameraMode) {
			angle = (int)(CacheEntry.timeSource.getValue(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
		} else if(4 == ConfigDecoder.cameraMode * -532631733) {
			angle = (int)client.yaw & 16383;
		} else {
			angle = (int)client.yaw + -1789782205 * client.minimapAngleOffset & 16383;
		}

		// The cut-off radius is the larger half side plus 10, e.g. 110 for a 200 by 150 block, and
		// squared distances are compared so no square root is needed.
		int radius = Math.max(1280928277 * block.width / 2, 560325403 * block.height / 2) + 10;
		if(offsetX * offsetX + offsetY * offsetY > radius * radius) {
			return;
		}

		int sin = MathUtil.SINE[angle];
		int cos = MathUtil.COSINE[angle];
		// Outside mode 4 the zoom shrinks both factors: zoom 0 leaves them as they are and zoom
		// 256 halves them.
		if(4 != ConfigDecoder.cameraMode * -532631733) {
			sin = 256 * sin / (256 + 833578005 * client.minimapZoom);
			cos = 256 * cos / (256 + 833578005 * client.minimapZoom);
		}

		// Shifting right by 14 divides each rotated product by 16384.
		int rotatedX = cos * offsetX + sin * offsetY >> 14;
		int rotatedY = offsetY * cos - offsetX * sin >> 14;
		// scale arrives as a percentage, so 100 draws at natural size.
		scale /= 100.0D;
		int originX = x;
		int originY = y;
		// Mode 0 puts the sprite's left edge at the point, 1 centres it and 2 puts its right edge
		// there; any other value leaves x as passed.
		switch(horizontalMode.primaryValue * 458150887) {
		case 0:
			x = x + 1280928277 * block.width / 2 + rotatedX;
			break;
		case 1:
			x = rotatedX + (1280928277 * block.width / 2 + x) - (int)((double)(sprite.getWidth() / 2) * scale);
			break;
		case 2:
			x = rotatedX + (x + block.width * 1280928277 / 2) - (int)((double)sprite.getWidth() * scale);
		}

		// Screen y grows downward, so rotatedY is subtracted; mode 0 puts the sprite's bottom at
		// the point, 1 its top and 2 its middle.
		switch(152441143 * verticalMode.alignment) {
		case 0:
			y = 560325403 * block.height / 2 + y - rotatedY - (int)((double)sprite.getHeight() * scale);
			break;
		case 1:
			y = 560325403 * block.height / 2 + y - rotatedY;
			break;
		case 2:
			y = block.height * 560325403 / 2 + y - rotatedY - (int)((double)(sprite.getHeight() / 2) * scale);
		}

		// At scale 1.0 a clip selects the masked draw relative to the block origin; any other
		// scale goes to drawScaled.
		if(clip != null) {
			if(scale == 1.0D) {
				sprite.drawMaskedAt(x, y, clip, originX, originY);
			} else {
				sprite.drawScaled(x, y, (int)((double)sprite.getWidth() * scale), (int)((double)sprite.getHeight() * scale));
			}
		} else {
			if(scale == 1.0D) {
				sprite.draw(x, y);
			} else {
				sprite.drawScaled(x, y, (int)((double)sprite.getWidth() * scale), (int)((double)sprite.getHeight() * scale));
			}
		}

	}

	/**
	 * Pops the haystack (lower slot) and the needle from the object stack, plus a start index from
	 * the int stack, then pushes haystack.indexOf(needle, start): -1 when absent, and a negative
	 * start counts as 0.
	 */
	static final void stringIndexOf(ClientScriptState state, byte dummy) {
		state.objectStackSize -= -1262666058;
		String haystack = (String)state.objectStack[state.objectStackSize * -1930397485];
		String needle = (String)state.objectStack[1 + state.objectStackSize * -1930397485];
		int start = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = haystack.indexOf(needle, start);
	}

	/**
	 * Returns a transformed model for modelId, building and caching the base model on first use; a
	 * missing definition returns null without caching, so a later call tries again.
	 */
	public static DrawableModel loadModelWithTransform(CanvasRenderer context, int rotateX, int rotateY, int rotateZ, int translateY, int modelId, int dummy) {
		long key = (long)modelId;
		DrawableModel cached = (DrawableModel)ModelCache.modelCache.get(key);
		int copyFlags = 2055;
		if(cached == null) {
			ModelSlot definition = ModelSlot.load(ResourceEntry.archive, modelId, 0);
			if(null == definition) {
				return null;
			}

			// Definitions below version 13 are upgraded before the model is built.
			if(definition.version < 13) {
				definition.upgrade(2);
			}

			cached = context.buildModel(definition, copyFlags, -1946985443 * ModelCache.graphicsFlags, 64, 768);
			ModelCache.modelCache.put(cached, key);
		}

		// Rotations and then translation apply to the model returned by copy, using the flags the
		// cached model was built with; a zero argument skips its step, and only Y is translated.
		DrawableModel model = cached.copy((byte) 6, copyFlags, true);
		if(0 != rotateX) {
			model.rotateX(rotateX);
		}

		if(rotateY != 0) {
			model.rotateY(rotateY);
		}

		if(rotateZ != 0) {
			model.rotateZ(rotateZ);
		}

		if(translateY != 0) {
			model.translate(0, translateY, 0);
		}

		return model;
	}
}
