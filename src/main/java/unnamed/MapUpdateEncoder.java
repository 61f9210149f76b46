/*
 * Batches queued position samples into compact outgoing packets, and also holds a few static
 * client helpers. Callers add sources with enqueue. flush or flushPending then drains the queue
 * while the block stays under a size limit, skips entries whose clamped position equals the last
 * one sent, and writes each other entry as a variable-length time-and-position header followed by
 * a body from the subclass. The last sent position and timestamp stay in fields across flushes, so
 * deltas carry on from packet to packet until a reset method sets them back to -1. The static
 * methods push script values, draw a rotated minimap icon and build transformed copies of cached
 * models.
 */
package unnamed;

public abstract class MapUpdateEncoder {

	/**
	 * Queue of sources waiting to be encoded: enqueue fills it, the flush loops drain it and the
	 * reset methods empty it.
	 */
	final EventDispatcher tiles;
	/**
	 * Previous timestamp for the capped time-delta helpers. It is written through one multiplier
	 * and read through another. Reset stores -1 through the write multiplier, and the readers
	 * treat that as no previous timestamp.
	 */
	long lastTimeStamp;
	/**
	 * Timestamp of the last entry the flush loops wrote, encoded the same way; -1 means the next
	 * entry has no base to measure time from.
	 */
	long lastStateStamp;
	/**
	 * Last position sent, encoded the same way; after a reset it holds -1, the same value as an
	 * absent coordinate.
	 */
	int baseX;
	int baseY;


	abstract boolean hasPending(int i);


	/**
	 * Same batching and wire format as flush, except that runtime exceptions are rewrapped through
	 * ErrorReporter with a tag.
	 */
	void flushPending(int i) {
		try {
		if (this.hasPending(690027609)) {
			SceneBuilder builder = null;
			int headerPos = 0; // buffer position of the timing header, filled in at the end
			int remainder = 0; // sum of the time remainders modulo 20
			int count = 0; // number of entries written to the packet
			// Each source is unlinked only after the size check, so the source that triggers the
			// break stays queued for the next flush.
			for (PacketSource source : (Iterable<PacketSource>) tiles) {
				// stop once the next entry might no longer fit in the packet
				if (null != builder && -1980757211 * builder.buffer.offset - headerPos >= 252 - (6 + this.getMaxEntryLength(-1798766296))) {
					// The 6 is the largest position header, so the next entry always fits. For
					// example, with a maximum entry length of 20 the loop stops once the block
					// reaches 226 bytes.
					break;
				}
				source.unlink((short) -17584);
				// clamp coordinates to [-1, 65534]; -1 means absent
				int y = source.getYOffset(1282014226);
				if (y < -1) y = -1; else if (y > 65534) y = 65534;
				int x = source.getX(-888191844);
				if (x < -1) x = -1; else if (x > 65534) x = 65534;
				// nothing to send when the position has not changed
				if (989290291 * baseX == x && 1190953763 * baseY == y) {
					// Unchanged entries still leave the queue and are recycled, but they do not
					// change count, remainder or the stored timestamp.
					source.recycleWithCheck(16711935);
					continue;
				}
				if (null == builder) {
					// The builder is created lazily, so a flush in which every position is
					// unchanged queues no packet.
					builder = this.createPacketSized((short) 128);
					builder.buffer.writeByte(0, (byte) -27);
					headerPos = -1980757211 * builder.buffer.offset;
					// reserve room for the timing header
					builder.buffer.offset += 1701982554;
					remainder = 0;
					count = 0;
				}
				// With no previous timestamp the deltas stay absolute and tickDelta stays at
				// Integer.MAX_VALUE, which forces the 6-byte absolute form.
				int deltaX = x;
				int deltaY = y;
				int tickDelta = Integer.MAX_VALUE;
				if (this.lastStateStamp * -6252215905509896637L != -1L) {
					deltaX = x - 989290291 * baseX;
					deltaY = y - 1190953763 * baseY;
					// Time is sent in steps of 20 units and the rest is summed into remainder; for
					// example, 47 units after the previous entry gives tickDelta 2 and adds 7.
					tickDelta = (int) ((source.getTimestamp(1886681683) - -6252215905509896637L * this.lastStateStamp) / 20L);
					remainder = (int) (remainder + (source.getTimestamp(2103297642) - -6252215905509896637L * this.lastStateStamp) % 20L);
				}
				// this position becomes the base for the next delta
				baseX = x * -326650885;
				baseY = y * 476759179;
				if (tickDelta < 8 && deltaX >= -32 && deltaX <= 31 && deltaY >= -32 && deltaY <= 31) {
					// 2 bytes: time delta, then two 6-bit position deltas
					deltaX += 32;
					deltaY += 32;
					// Example: tickDelta 3, deltaX -2 and deltaY 5 pack as (3<<12)+(30<<6)+37 =
					// 14245; the top bit stays clear, which marks this form.
					builder.buffer.writeShort(deltaY + ((tickDelta << 12) + (deltaX << 6)), -1333344198);
				} else if (tickDelta < 32 && deltaX >= -128 && deltaX <= 127 && deltaY >= -128 && deltaY <= 127) {
					// 3 bytes: 0x80 | time delta, then two 8-bit position deltas
					deltaX += 128;
					deltaY += 128;
					// tickDelta is below 32, so this first byte falls in 128..159.
					builder.buffer.writeByte(tickDelta + 128, (byte) -65);
					builder.buffer.writeShort(deltaY + (deltaX << 8), -1886963092);
				} else if (tickDelta < 32) {
					// 5 bytes: 0xC0 | time delta, then the absolute position
					builder.buffer.writeByte(192 + tickDelta, (byte) -51);
					if (-1 != x && -1 != y) {
						// Integer.MIN_VALUE is written in place of the packed pair when either
						// coordinate is the absent value -1.
						builder.buffer.writeIntBE(x | y << 16, (byte) -39);
					} else {
						builder.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -75);
					}
				} else {
					// 6 bytes: 0xE000 | 13-bit time delta, then the absolute position
					builder.buffer.writeShort((tickDelta & 8191) + 57344, 184699590);
					if (-1 != x && -1 != y) {
						builder.buffer.writeIntBE(x | y << 16, (byte) -101);
					} else {
						builder.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -118);
					}
				}
				++count;
				// The subclass writes the entry body after its position header, within the bound
				// given by getMaxEntryLength.
				this.encodeEntry(builder.buffer, source, 786507651);
				// Only written entries update this, so skipped unchanged ones do not move the time
				// base.
				this.lastStateStamp = source.getTimestamp(1916960839) * 5581350669187362411L;
				source.recycleWithCheck(16711935);
			}
			if (null != builder) {
				// write the block size, then fill in the timing header
				builder.buffer.writeSmallByte(-1980757211 * builder.buffer.offset - headerPos, -1150804331);
				int end = -1980757211 * builder.buffer.offset;
				builder.buffer.offset = headerPos * 850991277;
				// The builder is only created just before an entry is written, so count is at
				// least 1 here; remainders summing to 23 over 5 entries write 4 and 3.
				builder.buffer.writeByte(remainder / count, (byte) -2);
				builder.buffer.writeByte(remainder % count, (byte) -48);
				// Restores the end position so the queued packet keeps its full length.
				builder.buffer.offset = end * 850991277;
				client.connection.queuePacket(builder, (byte) 85);
			}
		}
		// Called whether or not anything was pending.
		this.endBatch((byte) 11);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.p(" + ')');
		}
	}

	/**
	 * Returns the time since the stored previous timestamp, capped at limit, and stores this
	 * source's timestamp as the new previous one. The first call after a reset returns limit, and
	 * a negative difference is returned unchanged. Example: previous 1000, current 1030, limit 20
	 * gives 20.
	 */
	int timeSinceLast(PacketSource source, int limit) {
		long delta;
		// time since the previous entry, capped at limit
		if (this.lastTimeStamp * -3195418290505971925L == -1L) {
			delta = limit;
		} else {
			delta = source.getTimestamp(1948928014) - -3195418290505971925L * this.lastTimeStamp;
			if (delta > limit) {
				delta = limit;
			}
		}
		this.lastTimeStamp = source.getTimestamp(2086070302) * -5372214978510618749L;
		return (int) delta;
	}


	/**
	 * Appends the source to the queue that the flush loops drain.
	 */
	void enqueue(PacketSource source, int i) {
		try {
		this.tiles.linkLast(source, (byte) 3);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.a(" + ')');
		}
	}

	/**
	 * Same capped computation as timeSinceLast, sharing lastTimeStamp, so a call to any of these
	 * helpers moves the base for all of them.
	 */
	int takeTimeDelta(PacketSource source, int limit, int i) {
		try {
		long delta;
		// time since the previous entry, capped at limit
		if (this.lastTimeStamp * -3195418290505971925L == -1L) {
			delta = limit;
		} else {
			delta = source.getTimestamp(1969756996) - -3195418290505971925L * this.lastTimeStamp;
			if (delta > limit) {
				delta = limit;
			}
		}
		this.lastTimeStamp = source.getTimestamp(1993665436) * -5372214978510618749L;
		return (int) delta;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.o(" + ')');
		}
	}

	/**
	 * Upper bound on encodeEntry's output; the flush loops use it to stop before a block passes
	 * 252 bytes.
	 */
	abstract int getMaxEntryLength(int i);

	abstract void encodeEntry(PacketBuffer packetBuffer, PacketSource source, int i);

	abstract void writeFull(PacketBuffer packetBuffer, PacketSource source);

	abstract SceneBuilder getPendingPacket();

	abstract SceneBuilder createPacketSized(short i);

	abstract void endFrame();


	/**
	 * Same capped delta as timeSinceLast over the shared lastTimeStamp.
	 */
	int nextTimeDelta(PacketSource source, int limit) {
		long delta;
		// time since the previous entry, capped at limit
		if (this.lastTimeStamp * -3195418290505971925L == -1L) {
			delta = limit;
		} else {
			delta = source.getTimestamp(2065623874) - -3195418290505971925L * this.lastTimeStamp;
			if (delta > limit) {
				delta = limit;
			}
		}
		this.lastTimeStamp = source.getTimestamp(2128243116) * -5372214978510618749L;
		return (int) delta;
	}

	abstract SceneBuilder getActivePacket();

	abstract SceneBuilder getNextPacket();

	/**
	 * Starts with an empty queue and every stamp and base position at the -1 sentinel.
	 */
	MapUpdateEncoder() {
		try {
		this.tiles = new EventDispatcher();
		this.lastTimeStamp = 5372214978510618749L;
		this.lastStateStamp = -5581350669187362411L;
		this.baseX = 326650885;
		this.baseY = -476759179;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.<init>(" + ')');
		}
	}

	abstract int getUpdateType();

	/**
	 * Same capped delta as timeSinceLast over the shared lastTimeStamp.
	 */
	int elapsedTime(PacketSource source, int limit) {
		long delta;
		// time since the previous entry, capped at limit
		if (this.lastTimeStamp * -3195418290505971925L == -1L) {
			delta = limit;
		} else {
			delta = source.getTimestamp(2082475330) - -3195418290505971925L * this.lastTimeStamp;
			if (delta > limit) {
				delta = limit;
			}
		}
		this.lastTimeStamp = source.getTimestamp(2021528385) * -5372214978510618749L;
		return (int) delta;
	}

	abstract boolean isEnabled();

	abstract void writeDelta(PacketBuffer packetBuffer, PacketSource source);

	/**
	 * Encodes the same format as flushPending; each comment there applies here as well.
	 */
	void flush() {
		if (this.hasPending(754307800)) {
			SceneBuilder builder = null;
			int headerPos = 0; // buffer position of the timing header, filled in at the end
			int remainder = 0; // sum of the time remainders modulo 20
			int count = 0; // number of entries written to the packet
			for (PacketSource tile : (Iterable<PacketSource>) tiles) {
				// stop once the next entry might no longer fit in the packet
				if (null != builder && -1980757211 * builder.buffer.offset - headerPos >= 252 - (6 + this.getMaxEntryLength(-1798766296))) {
					break;
				}
				tile.unlink((short) -27184);
				// clamp coordinates to [-1, 65534]; -1 means absent
				int y = tile.getYOffset(1282014226);
				if (y < -1) {
					y = -1;
				} else if (y > 65534) {
					y = 65534;
				}
				int x = tile.getX(1735748575);
				if (x < -1) {
					x = -1;
				} else if (x > 65534) {
					x = 65534;
				}
				// nothing to send when the position has not changed
				if (989290291 * baseX == x && 1190953763 * baseY == y) {
					tile.recycleWithCheck(16711935);
					continue;
				}
				if (null == builder) {
					builder = this.createPacketSized((short) 128);
					builder.buffer.writeByte(0, (byte) -15);
					headerPos = -1980757211 * builder.buffer.offset;
					// reserve room for the timing header
					builder.buffer.offset += 1701982554;
					remainder = 0;
					count = 0;
				}
				int deltaX = x;
				int deltaY = y;
				int tickDelta = Integer.MAX_VALUE;
				if (this.lastStateStamp * -6252215905509896637L != -1L) {
					deltaX = x - 989290291 * baseX;
					deltaY = y - 1190953763 * baseY;
					tickDelta = (int) ((tile.getTimestamp(1904004550) - -6252215905509896637L * this.lastStateStamp) / 20L);
					remainder = (int) (remainder + (tile.getTimestamp(1874731453) - -6252215905509896637L * this.lastStateStamp) % 20L);
				}
				// this position becomes the base for the next delta
				baseX = x * -326650885;
				baseY = y * 476759179;
				// choose the smallest encoding that fits
				if (tickDelta < 8 && deltaX >= -32 && deltaX <= 31 && deltaY >= -32 && deltaY <= 31) {
					deltaX += 32;
					deltaY += 32;
					builder.buffer.writeShort(deltaY + ((tickDelta << 12) + (deltaX << 6)), -314206887);
				} else if (tickDelta < 32 && deltaX >= -128 && deltaX <= 127 && deltaY >= -128 && deltaY <= 127) {
					deltaX += 128;
					deltaY += 128;
					builder.buffer.writeByte(tickDelta + 128, (byte) -60);
					builder.buffer.writeShort(deltaY + (deltaX << 8), 634481797);
				} else if (tickDelta < 32) {
					builder.buffer.writeByte(192 + tickDelta, (byte) -11);
					if (-1 != x && -1 != y) {
						builder.buffer.writeIntBE(x | y << 16, (byte) -35);
					} else {
						builder.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -100);
					}
				} else {
					// As in flushPending, the first entry after a reset writes 8191 as its time.
					builder.buffer.writeShort((tickDelta & 8191) + 57344, 540025230);
					if (-1 != x && -1 != y) {
						builder.buffer.writeIntBE(x | y << 16, (byte) -76);
					} else {
						builder.buffer.writeIntBE(Integer.MIN_VALUE, (byte) -104);
					}
				}
				++count;
				this.encodeEntry(builder.buffer, tile, 786507651);
				this.lastStateStamp = tile.getTimestamp(1999763950) * 5581350669187362411L;
				tile.recycleWithCheck(16711935);
			}
			if (null != builder) {
				// write the block size, then fill in the timing header
				builder.buffer.writeSmallByte(-1980757211 * builder.buffer.offset - headerPos, -2037057269);
				int end = -1980757211 * builder.buffer.offset;
				builder.buffer.offset = headerPos * 850991277;
				builder.buffer.writeByte(remainder / count, (byte) 30);
				builder.buffer.writeByte(remainder % count, (byte) 105);
				builder.buffer.offset = end * 850991277;
				client.connection.queuePacket(builder, (byte) 66);
			}
		}
		this.endBatch((byte) 11);
	}

	abstract void writeUpdate(PacketBuffer packetBuffer, PacketSource source);

	/**
	 * Empties the queue and returns every stamp and base position to -1, so the next entry flushed
	 * is sent in absolute form.
	 */
	void reset() {
		this.tiles.removeAllNodes((byte) -64);
		this.lastTimeStamp = 5372214978510618749L;
		this.lastStateStamp = -5581350669187362411L;
		this.baseX = 326650885;
		this.baseY = -476759179;
	}

	/**
	 * Same effect as reset.
	 */
	void clear() {
		this.tiles.removeAllNodes((byte) -64);
		this.lastTimeStamp = 5372214978510618749L;
		this.lastStateStamp = -5581350669187362411L;
		this.baseX = 326650885;
		this.baseY = -476759179;
	}

	/**
	 * Same capped delta as timeSinceLast over the shared lastTimeStamp.
	 */
	int consumeTimeDelta(PacketSource source, int limit) {
		long delta;
		// time since the previous entry, capped at limit
		if (this.lastTimeStamp * -3195418290505971925L == -1L) {
			delta = limit;
		} else {
			delta = source.getTimestamp(1906621585) - -3195418290505971925L * this.lastTimeStamp;
			if (delta > limit) {
				delta = limit;
			}
		}
		this.lastTimeStamp = source.getTimestamp(1884277851) * -5372214978510618749L;
		return (int) delta;
	}

	/**
	 * Same effect as reset, with runtime exceptions rewrapped.
	 */
	void resetState(byte b) {
		try {
		this.tiles.removeAllNodes((byte) -64);
		this.lastTimeStamp = 5372214978510618749L;
		this.lastStateStamp = -5581350669187362411L;
		this.baseX = 326650885;
		this.baseY = -476759179;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.e(" + ')');
		}
	}

	abstract void endBatch(byte i);

	/**
	 * Pushes one int: monotonic milliseconds minus the fallback sprite's timestamp and the server
	 * time offset, divided by 1000 and truncated toward zero.
	 */
	static final void pushElapsedSeconds(ClientScriptState state, short i) {
		try {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) ((TimeSource.monotonicMillisWith(1961436180) - TransformedEntity.fallbackSprite.getTimestamp(1508777280) - LoginSession.serverTimeOffset * 4809681666671470713L) / 1000L);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.zo(" + ')');
		}
	}

	/**
	 * Draws model at a minimap offset rotated by the current view angle, skipping it when the
	 * offset lies outside the object's radius; the alignment enums pick which edge or centre of
	 * the sprite sits on the rotated point.
	 */
	static void drawMinimapIcon(ObjectDefinition objectDefinition, Clip canvas, int x,
			int y, int offsetX, int offsetY, Sprite model, double scale,
			ModeFlag horizontalAlign, ModeOption verticalAlign, int i) {
		try {
		if (null == model) {
			return;
		}
		int angle;
		if (1 == -532631733 * ConfigDecoder.cameraMode) {
			// 2607.59 is 16384/(2π), so a full turn of yaw maps onto the 16384 steps that the mask
			// keeps in range.
			angle = ((int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset) & 0x3fff;
		} else if (ConfigDecoder.cameraMode * -532631733 == 4) {
			angle = (int) client.yaw & 0x3fff;
		} else {
			angle = ((int) client.yaw + -1789782205 * client.minimapAngleOffset) & 0x3fff;
		}
		// skip icons outside the drawable radius
		int radius = Math.max(1280928277 * objectDefinition.width / 2, 560325403 * objectDefinition.height / 2) + 10;
		if (offsetX * offsetX + offsetY * offsetY > radius * radius) {
			return;
		}
		int sin = MathUtil.SINE[angle];
		int cos = MathUtil.COSINE[angle];
		if (ConfigDecoder.cameraMode * -532631733 != 4) {
			// Shrinks the rotation by 256/(256+zoom): zoom 0 leaves it unchanged and zoom 256
			// halves the offset. Camera mode 4 skips this.
			sin = 256 * sin / (256 + 833578005 * client.minimapZoom);
			cos = 256 * cos / (256 + 833578005 * client.minimapZoom);
		}
		// The shift by 14 bits divides the table products by 16384.
		int rotatedX = cos * offsetX + sin * offsetY >> 14;
		int rotatedY = cos * offsetY - offsetX * sin >> 14;
		// The scale argument is a percentage, so 100 draws at full size.
		scale /= 100.0;
		int originX = x;
		int originY = y;
		// Case 0 puts the sprite's left edge on the point, 1 centres it and 2 puts its right edge
		// there; other values leave x unchanged.
		switch(horizontalAlign.primaryValue * 458150887) {
		case 0:
			x += 1280928277 * objectDefinition.width / 2 + rotatedX;
			break;
		case 1:
			x = x + 1280928277 * objectDefinition.width / 2 + rotatedX - (int) (model.getWidth() / 2 * scale);
			break;
		case 2:
			x = x + objectDefinition.width * 1280928277 / 2 + rotatedX - (int) (model.getWidth() * scale);
			break;
		}
		// Screen y runs downward, so rotatedY is subtracted. Case 0 puts the sprite's bottom on
		// the point, 1 its top and 2 its centre.
		switch(152441143 * verticalAlign.index) {
		case 0:
			y = y + 560325403 * objectDefinition.height / 2 - rotatedY - (int) (model.getHeight() * scale);
			break;
		case 1:
			y = y + 560325403 * objectDefinition.height / 2 - rotatedY;
			break;
		case 2:
			y = y + objectDefinition.height * 560325403 / 2 - rotatedY - (int) (model.getHeight() / 2 * scale);
			break;
		}
		// Only the unscaled path clips against canvas with the original point; scaled drawing
		// ignores canvas.
		if (canvas != null) {
			if (scale == 1.0) {
				model.drawMaskedAt(x, y, canvas, originX, originY);
			} else {
				model.drawScaled(x, y, (int) (model.getWidth() * scale), (int) (model.getHeight() * scale));
			}
		} else {
			if (scale == 1.0) {
				model.draw(x, y);
			} else {
				model.drawScaled(x, y, (int) (model.getWidth() * scale), (int) (model.getHeight() * scale));
			}
		}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.r(" + ')');
		}
	}

	/**
	 * Pops two strings and a start index, then pushes the index of search within text.
	 */
	static final void stringIndexOf(ClientScriptState state, byte b) {
		try {
		state.objectStackSize -= -1262666058;
		String text = (String) state.objectStack[state.objectStackSize
				* -1930397485];
		String search = (String) state.objectStack[state.objectStackSize
				* -1930397485 + 1];
		int start = (state.intStack[(state.intStackSize -= 201091009)
				* -40654783]);
		// String.indexOf gives -1 when search is not found and treats a negative start as 0.
		state.intStack[(state.intStackSize += 201091009)
				* -40654783 - 1] = text.indexOf(search,
				start);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.ade(" + ')');
		}
	}

	/**
	 * Fetches or builds the model for modelId, then returns a copy with the requested rotations
	 * and vertical offset applied.
	 */
	public static DrawableModel getModel(CanvasRenderer renderer, int rotY,
			int rotX, int rotZ, int offsetY, int modelId,
			int i) {
		try {
		long key = (long) modelId;
		DrawableModel model = ((DrawableModel)
				(ModelCache.modelCache.get(key)));
		if (model == null) {
			ModelSlot slot = ModelSlot.load(InterfaceStore.modelArchive,
					modelId, 0);
			// Nothing is cached on failure, so a later call tries the load again.
			if (slot == null) {
				return null;
			}
			// Slots with a version below 13 are scaled by 2 before the model is built.
			if (slot.version < 13) {
				slot.upscale(2);
			}
			model = renderer.createModel(slot, 2055,
					(-1946985443 * ModelCache.graphicsFlags), 64,
					768);
			ModelCache.modelCache.put(model, key);
		}
		// The transforms go to the result of copy, not to the cached instance that later calls
		// reuse.
		DrawableModel copy = (model.copy
				((byte) 6, 2055, true));
		if (0 != rotY) {
			copy.rotateY(rotY);
		}
		if (rotX != 0) {
			copy.rotateX(rotX);
		}
		if (rotZ != 0) {
			copy.rotateZ(rotZ);
		}
		if (offsetY != 0) {
			copy.translate(0, offsetY, 0);
		}
		return copy;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wy.p(" + ')');
		}
	}
}
