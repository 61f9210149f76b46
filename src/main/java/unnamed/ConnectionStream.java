/*
 * Wraps a RandomAccessFile with a byte limit and a running position counter. The write methods
 * refuse any write that would pass the limit, the read methods advance the position by the bytes
 * actually read, and seekTo resets it. The constructor deletes a file longer than the limit before
 * opening it, and in writable modes rewrites the first byte in place before rewinding. close
 * releases the file and nulls the field, and finalize and the two closeOnExit methods call close
 * while the field is still set. Static helpers step a zoom and camera pan toward their targets,
 * age entity markers, queue hover events for menu bounds under a point, test a type code and
 * return a location.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Map;

public final class ConnectionStream {

	/**
	 * Set to null by close. Every read, write, seek and length method dereferences it, so the
	 * stream must not be used after close.
	 */
	RandomAccessFile file;

	/**
	 * Stored as the constructor's limit times a constant. Every comparison and seek multiplies it
	 * by a second constant rather than reading it raw, so assign it only through the constructor's
	 * formula.
	 */
	final long limit;

	/**
	 * Kept in a multiplied form too. Reads and writes add the byte count times a constant, seekTo
	 * replaces it with the target times that constant, and the constructor starts it at zero.
	 */
	long position;

	static int sharedCount;

	static SharedState sharedState;

	/**
	 * Writes length bytes from data at offset, at the current file pointer, after checking length
	 * plus the multiplied-out position against the multiplied-out limit. On overflow nothing from
	 * data is written and position is unchanged; an EOFException is thrown instead.
	 */
	public final void writeChunk(byte[] data, int offset, int length) throws IOException {
		// The cast makes the sum long arithmetic, so a large length cannot overflow as an int.
		// Example with the multiplied-out position at 90 and limit at 100: a length of 10 passes,
		// 11 takes the overflow branch.
		if ((long)length + this.position * -389479136403786677L > this.limit * -8723596737178451591L) {
			this.file.seek(this.limit * -8723596737178451591L);
			// Writes the single byte 1 at offset limit, so the file grows to at least limit + 1
			// bytes before the exception leaves.
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(data, offset, length);
			// Position advances only after write returns, so a write that throws leaves it as
			// before.
			this.position += (long)length * -5739050077286484637L;
		}
	}

	/**
	 * Same check, overflow byte and position update as writeChunk.
	 */
	public final void writeBuffer(byte[] data, int offset, int length) throws IOException {
		if ((long)length + this.position * -389479136403786677L > this.limit * -8723596737178451591L) {
			this.file.seek(this.limit * -8723596737178451591L);
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(data, offset, length);
			this.position += (long)length * -5739050077286484637L;
		}
	}

	/**
	 * Same steps as writeChunk, but runtime exceptions, such as the IndexOutOfBoundsException
	 * RandomAccessFile raises for bad offset or length, are rethrown through
	 * ErrorReporter.wrapError.
	 */
	public final void writeBounded(byte[] data, int offset, int length, int guard) throws IOException {
		try {
			if ((long)length + this.position * -389479136403786677L > this.limit * -8723596737178451591L) {
				this.file.seek(this.limit * -8723596737178451591L);
				this.file.write(1);
				throw new EOFException();
			} else {
				this.file.write(data, offset, length);
				this.position += (long)length * -5739050077286484637L;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.e(" + ')');
		}
	}

	/**
	 * Repeated calls do nothing after the first, because file is null by then. The field is nulled
	 * only after close returns, so an IOException from close leaves it set.
	 */
	public final void close(int guard) throws IOException {
		try {
			if (null != this.file) {
				this.file.close();
				this.file = null;
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.a(" + ')');
		}
	}

	/**
	 * Reports the file's length, not the position. After an overflow write it is at least limit +
	 * 1.
	 */
	public final long length(int guard) throws IOException {
		try {
			return this.file.length();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.o(" + ')');
		}
	}

	/**
	 * Returns the byte count from a single read, or -1 at end of file as RandomAccessFile does.
	 * Position advances only for a positive count, so -1 and 0 leave it unchanged; read and
	 * readPartial repeat this without the wrapping.
	 */
	public final int readInto(byte[] buffer, int offset, int length, int guard) throws IOException {
		try {
			int bytesRead = this.file.read(buffer, offset, length);
			if (bytesRead > 0) {
				this.position += (long)bytesRead * -5739050077286484637L;
			}

			return bytesRead;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.l(" + ')');
		}
	}

	/**
	 * Runs when the object is collected while the file is still set: prints an empty line, then
	 * closes the file.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (this.file != null) {
				System.out.println("");
				this.close(-1846163542);
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.finalize(" + ')');
		}
	}

	/**
	 * Same steps as finalize, without the exception wrapping.
	 */
	void closeOnExit() throws Throwable {
		if (this.file != null) {
			System.out.println("");
			this.close(-2012205619);
		}
	}

	void closeOnExitAgain() throws Throwable {
		if (this.file != null) {
			System.out.println("");
			this.close(-1979936674);
		}
	}

	public final int read(byte[] buffer, int offset, int length) throws IOException {
		int bytesRead = this.file.read(buffer, offset, length);
		if (bytesRead > 0) {
			this.position += (long)bytesRead * -5739050077286484637L;
		}

		return bytesRead;
	}

	/**
	 * Moves the file pointer and stores the target in the multiplied form. No limit check is made
	 * here, so later writes are measured against the limit from this new point.
	 */
	final void seekTo(long position) throws IOException {
		try {
			this.file.seek(position);
			this.position = position * -5739050077286484637L;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.p(" + ')');
		}
	}

	/**
	 * Same value as length, without the exception wrapping.
	 */
	public final long size() throws IOException {
		return file.length();
	}

	/**
	 * A limit of -1 means no limit and becomes Long.MAX_VALUE. A file longer than the limit is
	 * deleted first, so in a writable mode it is reopened empty. In mode "r", RandomAccessFile
	 * throws FileNotFoundException for a file that no longer exists.
	 */
	public ConnectionStream(final File sourceFile, final String mode, long limit) throws IOException {
		try {
			if (-1L == limit) {
				limit = Long.MAX_VALUE;
			}
			if (sourceFile.length() > limit) {
				sourceFile.delete();
			}
			this.file = new RandomAccessFile(sourceFile, mode);
			// Uses the limit after the -1 substitution above, so the stored value is
			// Long.MAX_VALUE times the constant in that case.
			this.limit = 3685342489507715273L * limit;
			this.position = 0L;
			// Reads one byte to learn whether the file is empty. In any mode other than "r", a
			// non-empty file gets that byte written back at offset 0, which needs write access but
			// leaves the content unchanged.
			int firstByte = this.file.read();
			if (-1 != firstByte && !mode.equals("r")) {
				this.file.seek(0L);
				this.file.write(firstByte);
			}
			// Rewinds so the file pointer matches the zero position for the first read or write.
			this.file.seek(0L);
		} catch (final RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.<init>(" + ')');
		}
	}

	/**
	 * Despite the name, it makes one read call and may return fewer than len bytes. The long
	 * constant promotes bytesRead to long, so the update matches the cast in the other read
	 * methods.
	 */
	public final int readFully(final byte[] buffer, final int off, final int len) throws IOException {
		final int bytesRead = this.file.read(buffer, off, len);
		if (bytesRead > 0) {
			position += bytesRead * -5739050077286484637L;
		}
		return bytesRead;
	}

	public final int readPartial(byte[] buffer, int offset, int length) throws IOException {
		int bytesRead = this.file.read(buffer, offset, length);
		if (bytesRead > 0) {
			this.position += (long)bytesRead * -5739050077286484637L;
		}

		return bytesRead;
	}

	/**
	 * True for exactly the seven codes 0, 2, 6, 13, 14, 18 and 19. For example 6 gives true and 7
	 * gives false.
	 */
	public static boolean isSpecialType(int type, int guard) {
		try {
			return 14 == type || type == 13 || 6 == type || type == 2 || 0 == type || type == 19 || type == 18;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.ei(" + ')');
		}
	}

	/**
	 * Steps the zoom, camera pan and marker timers once per call, then fires menu and hover events
	 * for every bounds node that contains the point x, y.
	 */
	static final void updateScene(int x, int y, int guard) {
		try {
			if (AudioOptions.zoomCurrent < AudioOptions.zoomTarget) {
				// Zoom moves by one thirtieth of its current value per call and is clamped so it
				// never passes the target; from 2.0 toward 3.0 it becomes about 2.0667. zoomHalf
				// and zoomPlane are rebuilt from the target, not the current zoom.
				AudioOptions.zoomCurrent = (float)((double)AudioOptions.zoomCurrent + (double)AudioOptions.zoomCurrent / 30.0D);
				if (AudioOptions.zoomCurrent > AudioOptions.zoomTarget) {
					AudioOptions.zoomCurrent = AudioOptions.zoomTarget;
				}

				SortedNodeList.clampViewState((byte)106);
				AudioOptions.zoomHalf = (int)AudioOptions.zoomTarget >> 1;
				AudioOptions.zoomPlane = NpcSyncUtil.buildCollisionMasks(AudioOptions.zoomHalf, -1538932175);
			} else if (AudioOptions.zoomCurrent > AudioOptions.zoomTarget) {
				AudioOptions.zoomCurrent = (float)((double)AudioOptions.zoomCurrent - (double)AudioOptions.zoomCurrent / 30.0D);
				if (AudioOptions.zoomCurrent < AudioOptions.zoomTarget) {
					AudioOptions.zoomCurrent = AudioOptions.zoomTarget;
				}

				SortedNodeList.clampViewState((byte)67);
				AudioOptions.zoomHalf = (int)AudioOptions.zoomTarget >> 1;
				AudioOptions.zoomPlane = NpcSyncUtil.buildCollisionMasks(AudioOptions.zoomHalf, -1034109154);
			}

			int deltaX;
			int deltaY;
			// Panning runs only while both multiplied-out markers differ from -1. Each axis moves
			// by delta divided by min(divisor, |delta|): with divisor 10, a delta of 35 moves 3,
			// and a delta of 4 or -4 moves 1 or -1, so the camera lands exactly on the marker.
			if (-1 != AudioOptions.cameraMarkerA * 2077382295 && AudioOptions.cameraMarkerB * 1171762839 != -1) {
				deltaX = AudioOptions.cameraMarkerA * 2077382295 - AudioOptions.cameraTargetX * 1675380369;
				if (deltaX != 0) {
					deltaX /= Math.min(AudioOptions.mapPanStepDivisor * 1413018777, Math.abs(deltaX));
				}

				deltaY = AudioOptions.cameraMarkerB * 1171762839 - Utf8Codec.cameraTargetY * 1050292149;
				if (0 != deltaY) {
					deltaY /= Math.min(AudioOptions.mapPanStepDivisor * 1413018777, Math.abs(deltaY));
				}

				AudioOptions.cameraTargetX = (AudioOptions.cameraTargetX * 1675380369 + deltaX) * -79152527;
				Utf8Codec.cameraTargetY = (Utf8Codec.cameraTargetY * 1050292149 + deltaY) * 664307357;
				// Both steps are zero only once the camera sits on the marker, and then both
				// markers are reassigned to fixed constants.
				if (deltaX == 0 && deltaY == 0) {
					AudioOptions.cameraMarkerA = 468547289;
					AudioOptions.cameraMarkerB = -1120055591;
				}

				SortedNodeList.clampViewState((byte)29);
			}

			// Each marker's first counter is lowered by a fixed constant per call. When its
			// multiplied-out value reaches zero, the entry is removed if the second counter is at
			// most 1 and the fullscreen map is off; otherwise the second counter is lowered and
			// the first is refilled from volumeLevel. Removal goes through the iterator so the map
			// can change during the loop.
			Iterator idIterator = AudioOptions.entityMarkers.entrySet().iterator();

			ScriptOps6 info;
			while (idIterator.hasNext()) {
				Map.Entry idEntry = (Map.Entry)idIterator.next();
				info = (ScriptOps6)idEntry.getValue();
				info.scratchA -= 1801367845;
				if (0 == info.scratchA * -1558183251) {
					if (info.scratchB * -58450475 <= 1 && !AudioOptions.fullscreenMap) {
						idIterator.remove();
					} else {
						info.scratchB -= -2057555075;
						info.scratchA = 154939357 * AudioOptions.volumeLevel;
					}
				}
			}

			// Same aging rules applied to the second marker map.
			Iterator keyIterator = AudioOptions.entityMarkersAlt.entrySet().iterator();

			while (keyIterator.hasNext()) {
				Map.Entry keyEntry = (Map.Entry)keyIterator.next();
				info = (ScriptOps6)keyEntry.getValue();
				info.scratchA -= 1801367845;
				if (info.scratchA * -1558183251 == 0) {
					if (info.scratchB * -58450475 <= 1 && !AudioOptions.fullscreenMap) {
						keyIterator.remove();
					} else {
						info.scratchB -= -2057555075;
						info.scratchA = AudioOptions.volumeLevel * 154939357;
					}
				}
			}

			// Walks the grid's node list by takeNextNode and then pollCursor, and looks up each
			// node's definition from its source size field.
			if (AudioOptions.elementMenusEnabled && FloatGrid.gridState != null) {
				for (DualBounds bounds = (DualBounds)FloatGrid.gridState.takeNextNode((short)3242); null != bounds; bounds = (DualBounds)FloatGrid.gridState.pollCursor((byte)-104)) {
					WorldObjectDef definition = (WorldObjectDef)AudioOptions.definitions.getRecord(bounds.source.size * 923654319, 1807538516);
					// Each non-null action name is sent from index 4 down to 0 with codes 1012
					// down to 1008, so the entries arrive in that order. actionNames must have at
					// least five slots.
					if (bounds.contains(x, y, (byte)-108)) {
						if (definition.actionNames != null) {
							if (definition.actionNames[4] != null) {
								ScriptOps4.sendSystemMessage(definition.actionNames[4], definition.name, -1, 1012, -1, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 0, true, false, 923654319 * bounds.source.size, false, -1037632311);
							}

							if (null != definition.actionNames[3]) {
								ScriptOps4.sendSystemMessage(definition.actionNames[3], definition.name, -1, 1011, -1, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 0, true, false, bounds.source.size * 923654319, false, -1734311928);
							}

							if (definition.actionNames[2] != null) {
								ScriptOps4.sendSystemMessage(definition.actionNames[2], definition.name, -1, 1010, -1, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 0, true, false, bounds.source.size * 923654319, false, -1618377297);
							}

							if (definition.actionNames[1] != null) {
								ScriptOps4.sendSystemMessage(definition.actionNames[1], definition.name, -1, 1009, -1, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 0, true, false, bounds.source.size * 923654319, false, -2135677468);
							}

							if (null != definition.actionNames[0]) {
								ScriptOps4.sendSystemMessage(definition.actionNames[0], definition.name, -1, 1008, -1, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 0, true, false, bounds.source.size * 923654319, false, -1733760013);
							}
						}

						// Enter is sent only on the transition into the bounds. Hover is sent on
						// every call while inside, including the entering call, and exit is sent
						// once on leaving.
						if (!bounds.source.enabled) {
							bounds.source.enabled = true;
							ActionHandler.queueAction(ComponentKind.KIND_15, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 2068376053);
						}

						if (bounds.source.enabled) {
							ActionHandler.queueAction(ComponentKind.KIND_16, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 2069999458);
						}
					} else if (bounds.source.enabled) {
						bounds.source.enabled = false;
						ActionHandler.queueAction(ComponentKind.KIND_17, bounds.source.size * 923654319, definition.configChangeDest * -1014154811, 2108591279);
					}
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.ds(" + ')');
		}
	}

	/**
	 * Builds a new three-element array of the multiplied-out base, middle and page indices on each
	 * call.
	 */
	public static int[] getLocation(int guard) {
		try {
			return new int[]{ModelSetLoader.baseIndex * -410424011, ModelSetLoader.middleIndex * -465979745, -961633257 * ModelSetLoader.pageIndex};
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zn.a(" + ')');
		}
	}
}
