/*
 * Drives a request and response stream over one Connection. It sends 6-byte control and request
 * messages, then reads each response as a key header, a length header and body chunks of up to 512
 * into the matching request's PacketBuffer. Requests move through four queues: highQueue and
 * readyQueue hold requests waiting to be sent, while lowQueue and waitQueue hold sent requests
 * still awaiting data, and every reconnect method moves those back to be sent again. onFlush and
 * isReady run the same pump, and when state is nonzero every received byte is XORed with it. An
 * IOException closes and drops the connection, after which the pump returns whether pendingCount
 * and totalPending are both zero.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class ResourceLoader extends AbstractRequestQueue {
	/**
	 * The current connection. Most senders return early when it is null; the reconnect methods
	 * replace it.
	 */
	Connection conn;

	@Override
	public void onRemove(Object conn, boolean flag) {
		if (this.conn != null) {
			// Errors while closing the old link are swallowed because it is being replaced anyway.
			try {
				this.conn.closeConnection(-198977601);
			} catch (Exception e) {
				;
			}

			this.conn = null;
		}

		// The cast throws ClassCastException for a non-Connection argument. A null argument makes
		// the guarded sends below do nothing.
		this.conn = (Connection)conn;
		// The header goes out before the state message. Both return early without a connection,
		// and both drop it if the write fails.
		sendLoginHeader(407901999);
		onState(flag, (byte)33);
		// Throws away any half-read key or length header and the request being filled, because the
		// new stream starts at a header.
		this.outBuffer.offset = 0;
		this.inBuffer.offset = 0;
		this.headNode = null;

		// Requests in flight are re-queued so they get sent again on the new connection.
		StreamBuffer loadRequest;
		while(null != (loadRequest = (StreamBuffer) this.lowQueue.removeFirst((byte) -60))) {
			// Clearing source makes the body branch allocate a fresh buffer from the length header
			// when the response arrives again.
			loadRequest.source = null;
			this.highQueue.addLast(loadRequest, -886540047);
		}

		while(null != (loadRequest = (StreamBuffer) this.waitQueue.removeFirst((byte) -35))) {
			loadRequest.source = null;
			this.readyQueue.addLast(loadRequest, 527387578);
		}

		// Opcode 4 carries the key byte and then an int 0, which makes 6 bytes. It is sent only
		// while a key is set, and that same key is XORed into every incoming byte.
		if(0 != this.state && this.conn != null) {
			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(4, (byte)-75);
				this.buffer.writeByte(this.state, (byte)-84);
				this.buffer.writeIntBE(0, (byte)-31);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1327506893);
			} catch (IOException e) {
				// On a write failure the connection is dropped, flags is bumped, and phase gets
				// the value that every I/O failure path in this class uses.
				try {
					this.conn.closeConnection(-987460017);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		}

		// Clears the idle counter and stores the current time. onFlush and isReady subtract this
		// stored time from their next reading.
		this.lastIndex = 0;
		this.timestamp = -849284131852125241L * TimeSource.monotonicMillisWith(2105898082);
	}

	@Override
	public void onReset() {
		if(this.conn == null) {
			return;
		}

		try {
			this.buffer.offset = 0;
			this.buffer.writeByte(7, (byte) 4);
			this.buffer.writeLongFive(0L);
			this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1811081467);
		} catch (IOException e) {
			try {
				this.conn.closeConnection(-1723979664);
			} catch (Exception ignored) {
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = 1751256634;
		}


	}

	@Override
	public boolean onFlush(byte mode) {
		try {
			if(null != this.conn) {
				long now = TimeSource.monotonicMillisWith(1681092259);
				int elapsed = (int)(now - this.timestamp * -7262277101654813193L);
				this.timestamp = -849284131852125241L * now;
				// Caps the step at 200, so a single long gap of 5000 counts no more toward the
				// idle limit than a gap of 200.
				if(elapsed > 200) {
					elapsed = 200;
				}

				// Drop the connection after too long without incoming data.
				this.lastIndex += elapsed * -944453019;
				if(this.lastIndex * -1146103955 > 30000) {
					try {
						this.conn.closeConnection(-1361985438);
					} catch (Exception e) {
						;
					}

					// Only conn is cleared here. Unlike the I/O failure paths, this leaves flags
					// and phase unchanged.
					this.conn = null;
				}
			}

			if(this.conn == null) {
				return this.pendingCount(-2119546145) == 0 && this.totalPending(-1184534016) == 0;
			} else {
				try {
					StreamBuffer request;
					// Each request is sent as opcode 1 plus 5 bytes taken from its timestamp
					// field, then appended to lowQueue, where the key lookup searches for it.
					for(request = (StreamBuffer) this.highQueue.first(-260013722); null != request; request = (StreamBuffer) this.highQueue.next(-1406965210)) {
						this.buffer.offset = 0;
						this.buffer.writeByte(1, (byte) 1);
						this.buffer.writeLongFive(request.timestamp * -6682734244346036901L);
						this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1680675175);
						this.lowQueue.addLast(request, 772113346);
					}

					// Requests in readyQueue go out the same way but with opcode 0, and land in
					// waitQueue.
					for(request = (StreamBuffer) this.readyQueue.first(-260013722); null != request; request = (StreamBuffer) this.readyQueue.next(-2071158632)) {
						this.buffer.offset = 0;
						this.buffer.writeByte(0, (byte) 1);
						this.buffer.writeLongFive(request.timestamp * -6682734244346036901L);
						this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1538142445);
						this.waitQueue.addLast(request, -563818537);
					}

					// Each iteration handles one header piece or one body chunk. A negative count
					// from readInt is treated as a closed stream.
					for(int attempt = 0; attempt < 100; ++attempt) {
						int available;
						if((available = this.conn.readInt(1994045972)) < 0) {
							throw new IOException();
						}

						if(available == 0) {
							return true;
						}

						// Any incoming data resets the idle counter.
						this.lastIndex = 0;
						if(null == this.headNode) {
							// With no current request, the next bytes form a 5-byte key header,
							// collected in outBuffer across calls. For example, 3 bytes already
							// held and 10 available gives a count of 2.
							int count = 5 - -1980757211 * this.outBuffer.offset;
							if(count > available) {
								count = available;
							}

							this.conn.readBytes(this.outBuffer.data, this.outBuffer.offset * -1980757211, count, (byte) -13);
							if(0 != this.state) {
								// Only the newly read bytes are XORed, starting at the current
								// position, and the position advances after that.
								for(int idx = 0; idx < count; ++idx) {
									this.outBuffer.data[this.outBuffer.offset * -1980757211 + idx] ^= this.state;
								}
							}

							this.outBuffer.offset += 850991277 * count;
							if(this.outBuffer.offset * -1980757211 >= 5) {

								// The header is parsed from position 0 only after all 5 bytes are
								// in: an unsigned byte, then a 4-byte int.
								this.outBuffer.offset = 0;
								int keyHigh = this.outBuffer.readUnsignedByte(-1322255319);
								int keyLow = this.outBuffer.readInt((byte) -81);
								// The top bit of the low part tells which queue the response belongs to.
								boolean fromWaitQueue = (keyLow & -2147483648) != 0;
								// For example, keyHigh 1 and keyLow 0x80000005 select waitQueue
								// and give key 5 + 2^32 = 4294967301. That key is compared with
								// each request's timestamp field under the same multiplier used
								// when sending.
								long key = (long)(keyLow & 2147483647) + ((long)keyHigh << 32);
								if(fromWaitQueue) {
									Iterator waiting = this.waitQueue.iterator();

									while(waiting.hasNext()) {
										StreamBuffer candidate = (StreamBuffer)waiting.next();
										if(-6682734244346036901L * candidate.timestamp == key) {
											this.headNode = candidate;
											break;
										}
									}
								} else {
									Iterator pending = this.lowQueue.iterator();

									while(pending.hasNext()) {
										StreamBuffer candidate = (StreamBuffer)pending.next();
										if(key == candidate.timestamp * -6682734244346036901L) {
											this.headNode = candidate;
											break;
										}
									}
								}

								// A key that matches no sent request drops the connection as a
								// broken stream.
								if(this.headNode == null) {
									throw new IOException();
								}

								// Resets the block counter headOffset and both header buffers
								// before the length header is read.
								this.headOffset = 993107367;
								this.outBuffer.offset = 0;
								this.inBuffer.offset = 0;
							}
						} else {
							// When a request is current but has no buffer yet, the next 5 bytes
							// are its length header: a compression byte and a 4-byte length.
							PacketBuffer source = this.headNode.source;
							int size;
							if(null == source) {
								size = 5 - this.inBuffer.offset * -1980757211;
								if(size > available) {
									size = available;
								}

								this.conn.readBytes(this.inBuffer.data, this.inBuffer.offset * -1980757211, size, (byte) -53);
								if(0 != this.state) {
									for(int i = 0; i < size; ++i) {
										this.inBuffer.data[-1980757211 * this.inBuffer.offset + i] ^= this.state;
									}
								}


								this.inBuffer.offset += 850991277 * size;
								if(this.inBuffer.offset * -1980757211 >= 5) {
									this.inBuffer.offset = 0;
									int compression = this.inBuffer.readUnsignedByte(-945701294);
									int length = this.inBuffer.readInt((byte) -16);
									int headerSize = 5;
									// A compression other than NONE adds 4 header bytes. With
									// readOffset 0 and length 1000, a compressed entry gets a
									// 1009-byte buffer and an uncompressed one gets 1005.
									if(compression != CompressionType.NONE.getId()) {
										headerSize = 9;
									}

									// Rejects a negative length and any total past
									// Integer.MAX_VALUE. The sum is computed in long so the check
									// cannot overflow itself.
									if(length < 0 || (long)this.headNode.readOffset + headerSize + length > Integer.MAX_VALUE) {
										throw new IOException();
									}

									// Writes the compression byte and the length back at the
									// start, so the new buffer holds its header ahead of the body.
									this.headNode.source = source = new PacketBuffer(this.headNode.readOffset + (headerSize + length));
									source.writeByte(compression, (byte)27);
									source.writeIntBE(length, (byte) -126);
									this.headOffset += 993107367;
								}
							} else {
								// size is the buffer length less readOffset. Each chunk is the
								// smallest of the room left in the 512 block, the bytes still
								// missing and the bytes available. For example, 300 room, 40
								// missing and 100 available gives 40.
								size = source.data.length - this.headNode.readOffset;
								int chunk = 512 - this.headOffset * -1261821325;
								if(chunk > size - -1980757211 * source.offset) {
									chunk = size - source.offset * -1980757211;
								}

								if(chunk > available) {
									chunk = available;
								}

								this.conn.readBytes(source.data, source.offset * -1980757211, chunk, (byte) -95);
								if(0 != this.state) {
									for(int i = 0; i < chunk; ++i) {
										source.data[-1980757211 * source.offset + i] ^= this.state;
									}
								}

								source.offset += chunk * 850991277;
								this.headOffset += -1519365445 * chunk;
								// Reaching size completes the request: unlinkWith is called, ready
								// is cleared, and the next bytes start a new key header.
								if(-1980757211 * source.offset == size) {
									this.headNode.unlinkWith(983193619);
									this.headNode.ready = false;
									this.headNode = null;
								} else if(512 == this.headOffset * -1261821325) {
									this.headOffset = 0;
									this.headNode = null;
								}
							}
						}
					}

					return true;
				} catch (IOException e) {
					try {
						this.conn.closeConnection(142204661);
					} catch (Exception ignored) {
						;
					}

					this.conn = null;
					this.flags += 917673045;
					this.phase = 1751256634;
					return this.pendingCount(-2075213478) == 0 && this.totalPending(1168937535) == 0;
				}
			}
		} catch (RuntimeException e) {
			// A RuntimeException is rethrown after ErrorReporter wraps it with a fixed tag string.
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.j(").append(')').toString());
		}
	}

	@Override
	public void onMessage(Object conn, boolean flag, int tag) {
		try {
			if(this.conn != null) {
				try {
					this.conn.closeConnection(1630443803);
				} catch (Exception e) {
					;
				}

				this.conn = null;
			}

			this.conn = (Connection)conn;
			this.sendLoginHeader(407901999);
			this.onState(flag, (byte) 38);
			this.outBuffer.offset = 0;
			this.inBuffer.offset = 0;
			this.headNode = null;

			StreamBuffer loadRequest;
			while(null != (loadRequest = (StreamBuffer) this.lowQueue.removeFirst((byte) 68))) {
				loadRequest.source = null;
				this.highQueue.addLast(loadRequest, -1659546730);
			}

			while(null != (loadRequest = (StreamBuffer) this.waitQueue.removeFirst((byte) -24))) {
				loadRequest.source = null;
				this.readyQueue.addLast(loadRequest, 829494273);
			}

			if(0 != this.state && this.conn != null) {
				try {
					this.buffer.offset = 0;
					this.buffer.writeByte(4, (byte) 30);
					this.buffer.writeByte(this.state, (byte) -18);
					this.buffer.writeIntBE(0, (byte) -17);
					this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1938725886);
				} catch (IOException e) {
					try {
						this.conn.closeConnection(-1504317748);
					} catch (Exception ignored) {
						;
					}

					this.conn = null;
					this.flags += 917673045;
					this.phase = 1751256634;
				}
			}

			this.lastIndex = 0;
			this.timestamp = -849284131852125241L * TimeSource.monotonicMillisWith(1558655953);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.k(").append(')').toString());
		}
	}

	/**
	 * Sends opcode 6 followed by a medium 3 and a short 0, which makes 6 bytes; the argument is
	 * not read. sendLoginAck and resendLoginHeader send the same bytes but without the
	 * ErrorReporter wrapping.
	 */
	void sendLoginHeader(int unused) {
		try {
			if(this.conn == null) {
				return;
			}

			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(6, (byte) -7);
				this.buffer.writeMedium(3, (byte) -11);
				this.buffer.writeShort(0, -2003802421);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1462252644);
			} catch (IOException e) {
				try {
					this.conn.closeConnection(-1770563530);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.ab(").append(')').toString());
		}


	}

	@Override
	void onEvent(int timeoutValue, int tickValue, int unused) {
		try {
			try {
				this.conn.closeConnection(-310352264);
			} catch (Exception e) {
				;
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = -1271855331;
			// New key for XOR-encoding the stream, never zero.
			this.state = (byte)(1 + (int)(Math.random() * 255.0D));
			this.timeout = timeoutValue * 1299624553;
			this.tickMarker = tickValue * -1889529391;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.v(").append(')').toString());
		}
	}

	@Override
	public void onSignal(int unused) {
		try {
			if(this.conn == null) {
				return;
			}

			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(7, (byte) 9);
				this.buffer.writeLongFive(0L);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1624301487);
			} catch (IOException e) {
				try {
					this.conn.closeConnection(326500880);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.w(").append(')').toString());
		}

	}

	@Override
	public void onAdd(Object conn, boolean flag) {
		if (this.conn != null) {
			try {
				this.conn.closeConnection(246536731);
			} catch (Exception e) {
				;
			}

			this.conn = null;
		}

		this.conn = (Connection)conn;
		sendLoginHeader(407901999);
		onState(flag, (byte)2);
		this.outBuffer.offset = 0;
		this.inBuffer.offset = 0;
		this.headNode = null;

		StreamBuffer loadRequest;
		// Sent requests go back to the send queues with their buffers cleared.
		while(null != (loadRequest = (StreamBuffer) this.lowQueue.removeFirst((byte) -15))) {
			loadRequest.source = null;
			this.highQueue.addLast(loadRequest, -790826541);
		}

		while(null != (loadRequest = (StreamBuffer) this.waitQueue.removeFirst((byte) 104))) {
			loadRequest.source = null;
			this.readyQueue.addLast(loadRequest, 1446060645);
		}

		if(0 != this.state && this.conn != null) {
			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(4, (byte)31);
				this.buffer.writeByte(this.state, (byte)-18);
				this.buffer.writeIntBE(0, (byte)-103);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1281586256);
			} catch (IOException e) {
				try {
					this.conn.closeConnection(-450439780);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		}

		this.lastIndex = 0;
		this.timestamp = -849284131852125241L * TimeSource.monotonicMillisWith(2048908221);
	}

	@Override
	public void onState(boolean flag, byte mode) {
		try {
			if(null == this.conn) {
				return;
			}

			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(flag ? 2 : 3, (byte)-56);
				this.buffer.writeLongFive(0L);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -578675874);
			} catch (IOException e) {
				try {
					this.conn.closeConnection(2000469390);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.n(").append(')').toString());
		}


	}

	@Override
	void onSeek(int timeoutValue, int tickValue) {
		try {
			this.conn.closeConnection(-374129636);
		} catch (Exception e) {
			;
		}

		this.conn = null;
		this.flags += 917673045;
		this.phase = -1271855331;
		// Math.random() * 255 truncates to 0 through 254, so the key lands between 1 and 255.
		this.state = (byte)(1 + (int)(Math.random() * 255.0D));
		this.timeout = timeoutValue * 1299624553;
		this.tickMarker = tickValue * -1889529391;
	}

	@Override
	public boolean isReady() {
		if(null != this.conn) {
			long now = TimeSource.monotonicMillisWith(1550887564);
			int elapsed = (int)(now - this.timestamp * -7262277101654813193L);
			this.timestamp = -849284131852125241L * now;
			if(elapsed > 200) {
				elapsed = 200;
			}

			this.lastIndex += elapsed * -944453019;
			if(this.lastIndex * -1146103955 > 30000) {
				try {
					this.conn.closeConnection(1157296172);
				} catch (Exception e) {
					;
				}

				this.conn = null;
			}
		}

		if(this.conn == null) {
			return this.pendingCount(-2054817499) == 0 && this.totalPending(1505733011) == 0;
		} else {
			try {
				StreamBuffer request;
				for(request = (StreamBuffer) this.highQueue.first(-260013722); null != request; request = (StreamBuffer) this.highQueue.next(-1616178037)) {
					this.buffer.offset = 0;
					this.buffer.writeByte(1, (byte)-33);
					this.buffer.writeLongFive(request.timestamp * -6682734244346036901L);
					this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1393134107);
					this.lowQueue.addLast(request, -903180729);
				}

				for(request = (StreamBuffer) this.readyQueue.first(-260013722); null != request; request = (StreamBuffer) this.readyQueue.next(-1379863845)) {
					this.buffer.offset = 0;
					this.buffer.writeByte(0, (byte)-16);
					this.buffer.writeLongFive(request.timestamp * -6682734244346036901L);
					this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1500823576);
					this.waitQueue.addLast(request, -711354825);
				}

				// The read steps here match onFlush: a key header into outBuffer, a length header
				// into inBuffer, then body chunks.
				for(int attempt = 0; attempt < 100; ++attempt) {
					int available;
					if((available = this.conn.readInt(324521691)) < 0) {
						throw new IOException();
					}

					if(available == 0) {
						return true;
					}

					this.lastIndex = 0;
					if(null == this.headNode) {
						int count = 5 - -1980757211 * this.outBuffer.offset;
						if(count > available) {
							count = available;
						}

						this.conn.readBytes(this.outBuffer.data, this.outBuffer.offset * -1980757211, count, (byte) -111);
						if(0 != this.state) {
							for(int idx = 0; idx < count; ++idx) {
								this.outBuffer.data[this.outBuffer.offset * -1980757211 + idx] ^= this.state;
							}
						}

						this.outBuffer.offset += 850991277 * count;
						if(this.outBuffer.offset * -1980757211 >= 5) {

							this.outBuffer.offset = 0;
							int keyHigh = this.outBuffer.readUnsignedByte(-1868153099);
							int keyLow = this.outBuffer.readInt((byte) -93);
							boolean fromWaitQueue = (keyLow & -2147483648) != 0;
							long key = (long)(keyLow & 2147483647) + ((long)keyHigh << 32);
							if(fromWaitQueue) {
								Iterator waiting = this.waitQueue.iterator();

								while(waiting.hasNext()) {
									StreamBuffer candidate = (StreamBuffer)waiting.next();
									if(-6682734244346036901L * candidate.timestamp == key) {
										this.headNode = candidate;
										break;
									}
								}
							} else {
								Iterator pending = this.lowQueue.iterator();

								while(pending.hasNext()) {
									StreamBuffer candidate = (StreamBuffer)pending.next();
									if(key == candidate.timestamp * -6682734244346036901L) {
										this.headNode = candidate;
										break;
									}
								}
							}

							if(this.headNode == null) {
								throw new IOException();
							}

							this.headOffset = 993107367;
							this.outBuffer.offset = 0;
							this.inBuffer.offset = 0;
						}
					} else {
						PacketBuffer source = this.headNode.source;
						int size;
						if(null == source) {
							size = 5 - this.inBuffer.offset * -1980757211;
							if(size > available) {
								size = available;
							}

							this.conn.readBytes(this.inBuffer.data, this.inBuffer.offset * -1980757211, size, (byte) -27);
							if(0 != this.state) {
								for(int i = 0; i < size; ++i) {
									this.inBuffer.data[-1980757211 * this.inBuffer.offset + i] ^= this.state;
								}
							}


							this.inBuffer.offset += 850991277 * size;
							if(this.inBuffer.offset * -1980757211 >= 5) {
								this.inBuffer.offset = 0;
								int compression = this.inBuffer.readUnsignedByte(-940685624);
								int length = this.inBuffer.readInt((byte) -86);
								int headerSize = 5;
								if(compression != CompressionType.NONE.getId()) {
									headerSize = 9;
								}

								if(length < 0 || (long)this.headNode.readOffset + headerSize + length > Integer.MAX_VALUE) {
									throw new IOException();
								}

								this.headNode.source = source = new PacketBuffer(this.headNode.readOffset + (headerSize + length));
								source.writeByte(compression, (byte)58);
								source.writeIntBE(length, (byte) -121);
								this.headOffset += 993107367;
							}
						} else {
							size = source.data.length - this.headNode.readOffset;
							int chunk = 512 - this.headOffset * -1261821325;
							if(chunk > size - -1980757211 * source.offset) {
								chunk = size - source.offset * -1980757211;
							}

							if(chunk > available) {
								chunk = available;
							}

							this.conn.readBytes(source.data, source.offset * -1980757211, chunk, (byte) -100);
							if(0 != this.state) {
								for(int i = 0; i < chunk; ++i) {
									source.data[-1980757211 * source.offset + i] ^= this.state;
								}
							}

							source.offset += chunk * 850991277;
							this.headOffset += -1519365445 * chunk;
							if(-1980757211 * source.offset == size) {
								this.headNode.unlinkWith(983193619);
								this.headNode.ready = false;
								this.headNode = null;
							} else if(512 == this.headOffset * -1261821325) {
								this.headOffset = 0;
								this.headNode = null;
							}
						}
					}
				}

				return true;
			} catch (IOException e) {
				try {
					this.conn.closeConnection(1349821812);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
				// Mirrors the no-connection result: true only when both pending counts are zero.
				return this.pendingCount(-2096048392) == 0 && this.totalPending(-1633783522) == 0;
			}
		}
	}

	@Override
	public void onLimit(boolean flag) {
		if(null == this.conn) {
			return;
		}

		try {
			this.buffer.offset = 0;
			this.buffer.writeByte(flag ? 2 : 3, (byte)49);
			this.buffer.writeLongFive(0L);
			this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1456031696);
		} catch (IOException e) {
			try {
				this.conn.closeConnection(967185510);
			} catch (Exception ignored) {
				;
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = 1751256634;
		}


	}

	@Override
	public void onTick(int unused) {
		try {
			if(null != this.conn) {
				this.conn.closeConnection(1701551617);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.g(").append(')').toString());
		}

	}

	@Override
	public void onClose() {
		if(this.conn == null) {
			return;
		}

		try {
			this.buffer.offset = 0;
			this.buffer.writeByte(7, (byte) -59);
			this.buffer.writeLongFive(0L);
			this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1635347025);
		} catch (IOException e) {
			try {
				this.conn.closeConnection(-486178970);
			} catch (Exception ignored) {
				;
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = 1751256634;
		}

	}

	@Override
	public void onAck() {
		if(this.conn == null) {
			return;
		}

		try {
			this.buffer.offset = 0;
			this.buffer.writeByte(7, (byte) 20);
			this.buffer.writeLongFive(0L);
			this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1961060564);
		} catch (IOException e) {
			try {
				this.conn.closeConnection(1584190767);
			} catch (Exception ignored) {
				;
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = 1751256634;
		}

	}

	@Override
	public void onNack() {
		if(null != this.conn) {
			this.conn.closeConnection(-1130627242);
		}

	}

	@Override
	public void onAbort() {
		if(null != this.conn) {
			this.conn.closeConnection(-1822763737);
		}

	}

	@Override
	public void onRetry() {
		if(null != this.conn) {
			this.conn.closeConnection(-1172749855);
		}

	}

	@Override
	public void onComplete() {
		if(null != this.conn) {
			this.conn.closeConnection(-1159395399);
		}

	}

	@Override
	public void onFail() {
		if(null != this.conn) {
			this.conn.closeConnection(-767251649);
		}

	}

	/**
	 * Sends the same opcode 6 message as sendLoginHeader.
	 */
	void sendLoginAck() {
		if(this.conn == null) {
			return;
		}

		try {
			this.buffer.offset = 0;
			this.buffer.writeByte(6, (byte) 7);
			this.buffer.writeMedium(3, (byte) -79);
			this.buffer.writeShort(0, -1072274436);
			this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -2137299104);
		} catch (IOException e) {
			try {
				this.conn.closeConnection(278563882);
			} catch (Exception ignored) {
				;
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = 1751256634;
		}

	}

	@Override
	public void onIdle() {
		if(this.conn != null) {
			this.conn.flushAndClose((byte) 118);
		}

	}

	/**
	 * Sends the opcode 6 message again.
	 */
	void resendLoginHeader() {
		if(this.conn == null) {
			return;
		}

		try {
			this.buffer.offset = 0;
			this.buffer.writeByte(6, (byte) -86);
			this.buffer.writeMedium(3, (byte) 16);
			this.buffer.writeShort(0, -1119213893);
			this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1832016619);
		} catch (IOException e) {
			try {
				this.conn.closeConnection(-672164762);
			} catch (Exception ignored) {
				;
			}

			this.conn = null;
			this.flags += 917673045;
			this.phase = 1751256634;
		}

	}

	@Override
	public void onOpen() {
		if(this.conn != null) {
			this.conn.flushAndClose((byte) 70);
		}

	}

	@Override
	public void onUpdateItem(Object conn, boolean flag) {
		if (this.conn != null) {
			try {
				this.conn.closeConnection(1223935305);
			} catch (Exception e) {
				;
			}

			this.conn = null;
		}

		this.conn = (Connection)conn;
		sendLoginHeader(407901999);
		onState(flag, (byte)-72);
		this.outBuffer.offset = 0;
		this.inBuffer.offset = 0;
		this.headNode = null;

		StreamBuffer loadRequest;
		while(null != (loadRequest = (StreamBuffer) this.lowQueue.removeFirst((byte) 34))) {
			loadRequest.source = null;
			this.highQueue.addLast(loadRequest, -627347206);
		}

		while(null != (loadRequest = (StreamBuffer) this.waitQueue.removeFirst((byte) 73))) {
			loadRequest.source = null;
			this.readyQueue.addLast(loadRequest, 469214302);
		}

		if(0 != this.state) {
			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(4, (byte)0);
				this.buffer.writeByte(this.state, (byte)-119);
				this.buffer.writeIntBE(0, (byte)-13);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -1706291754);
			} catch (IOException e) {
				try {
					this.conn.closeConnection(139537782);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		}

		this.lastIndex = 0;
		this.timestamp = -849284131852125241L * TimeSource.monotonicMillisWith(1591486485);
	}

	@Override
	public void onDrop(Object conn, boolean flag) {
		if (this.conn != null) {
			try {
				this.conn.closeConnection(612258285);
			} catch (Exception e) {
				;
			}

			this.conn = null;
		}

		this.conn = (Connection)conn;
		this.sendLoginHeader(407901999);
		this.onState(flag, (byte)-41);
		this.outBuffer.offset = 0;
		this.inBuffer.offset = 0;
		this.headNode = null;

		StreamBuffer loadRequest;
		while(null != (loadRequest = (StreamBuffer)this.lowQueue.removeFirst((byte) 14))) {
			loadRequest.source = null;
			this.highQueue.addLast(loadRequest, 723721201);
		}

		while(null != (loadRequest = (StreamBuffer) this.waitQueue.removeFirst((byte) -18))) {
			loadRequest.source = null;
			this.readyQueue.addLast(loadRequest, 172749386);
		}

		if(0 != this.state) {
			try {
				this.buffer.offset = 0;
				this.buffer.writeByte(4, (byte)28);
				this.buffer.writeByte(this.state, (byte)-9);
				this.buffer.writeIntBE(0, (byte)-18);
				this.conn.writeBuffer(this.buffer.data, 0, this.buffer.data.length, -860456891);
			} catch (IOException e) {
				try {
					this.conn.closeConnection(382713594);
				} catch (Exception ignored) {
					;
				}

				this.conn = null;
				this.flags += 917673045;
				this.phase = 1751256634;
			}
		}

		this.lastIndex = 0;
		this.timestamp = -849284131852125241L * TimeSource.monotonicMillisWith(2050417152);
	}

	@Override
	public void onUpdate(byte mode) {
		try {
			if (this.conn != null) {
				this.conn.flushAndClose((byte) 96);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("agt.t(").append(')').toString());
		}

	}
}
