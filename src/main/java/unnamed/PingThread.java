/*
 * Runs one daemon thread, started by the constructor, that pings host names. submitPing and
 * createPingRequest wrap a host in a HashedString and queue it. The worker resolves the name,
 * calls Ping.p on the first four address bytes with a limit of 1000L, and writes the result into
 * that request's state field, so callers keep the returned object and read it later. shutdown
 * queues stopToken, waits for the thread and clears it, and new requests after that throw
 * IllegalStateException. The static methods are script handlers for the int stack.
 */
package unnamed;

import belrebex.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingThread implements Runnable {
	Thread thread;
	/**
	 * A sentinel compared by identity, and reaching it in the queue ends the worker loop.
	 */
	final Object stopToken = new Object();
	/**
	 * A FIFO shared by callers and the worker. Every access holds its monitor, and notify pairs
	 * with the worker's wait.
	 */
	final Queue requestQueue = new LinkedList();

	static final void pushSetCamera(ClientScriptState state, byte dummy) {
		try {
			ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
			Vibrato.applyDefinitionFromStack(frame.definition, frame.table, true, 0, state, 1271677378);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.hn(").append(')').toString());
		}
	}

	static final void pushLayerOp(ClientScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of id select the scene item passed along with the component.
			TintedSprite.pushStringArg(ComponentLoader.findBlock(id, (short) -2802), PendingMessage.sceneItems[id >> 16], state, 923814717);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.nz(").append(')').toString());
		}
	}

	static final void pushFindMatchIndex(ClientScriptState state, byte dummy) {
		try {
			int key = -618700519 * DisplayMode.fullScreenWidth;
			int value = DisplayMode.fullScreenHeight * -1515668441;
			int match = -1;
			// match stays -1 when full screen is not supported or no entry matches both key and value. The
			// first matching index wins.
			if(GameApplet.fullScreenSupported) {
				Entry2[] entries = Orientation.getDisplayModes((byte) 67);

				for(int index = 0; index < entries.length; ++index) {
					Entry2 entry = entries[index];
					if(key == entry.id * -2052741733 && entry.flags * 734520995 == value) {
						match = index;
						break;
					}
				}
			}

			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = match;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.aip(").append(')').toString());
		}
	}

	public static void applySharedHandle(int dummy) {
		try {
			// A request is made only when the shared handle carries a world id other than -1.
			if(-12846323 * ValueHolder2.sharedHandle.worldId != -1) {
				GameState2.createRequest(ValueHolder2.sharedHandle.worldId * -12846323, ValueHolder2.sharedHandle.host, 1063980409);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.l(").append(')').toString());
		}
	}

	void enqueue(Object item, byte dummy) {
		try {
			synchronized(this.requestQueue) {
				this.requestQueue.add(item);
				this.requestQueue.notify();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.a(").append(')').toString());
		}
	}

	public void run() {
		try {
			while(true) {
				Object next;
				synchronized(this.requestQueue) {
					// Polling in a loop guards against waking up to an empty queue. An interrupt
					// is swallowed, so only stopToken ends the thread. Requests queued before
					// stopToken are still pinged, since the queue is FIFO.
					while((next = this.requestQueue.poll()) == null) {
						try {
							this.requestQueue.wait();
						} catch (InterruptedException e) {
							;
						}
					}

					if(next == this.stopToken) {
						return;
					}
				}

				HashedString request = (HashedString)next;

				int latency;
				try {
					byte[] address = InetAddress.getByName(request.name).getAddress();
					latency = Ping.p(address[0], address[1], address[2], address[3], 1000L);
				} catch (Throwable e) {
					// Any failure, such as an unknown host, records 1000 as the result instead of
					// ending the thread.
					latency = 1000;
				}

				request.state = latency * -272815663;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.run(").append(')').toString());
		}
	}

	public PingThread() {
		try {
			this.thread = new Thread(this);
			// As a daemon, the worker does not keep the JVM alive on its own.
			this.thread.setDaemon(true);
			this.thread.start();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.<init>(").append(')').toString());
		}
	}

	public HashedString submitPing(String host, int dummy) {
		try {
			// The null thread check rejects calls after shutdown, and null hosts are refused
			// before anything is queued.
			if(null == this.thread) {
				throw new IllegalStateException("");
			} else if(null == host) {
				throw new IllegalArgumentException("");
			} else {
				HashedString request = new HashedString(host);
				this.enqueue(request, (byte) 0);
				return request;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.p(").append(')').toString());
		}
	}

	public void shutdown(int dummy) {
		try {
			// A second shutdown returns at once because thread is already null.
			if(this.thread == null) {
				return;
			}

			this.enqueue(this.stopToken, (byte) 0);

			try {
				// join waits until the worker has handled everything queued before stopToken.
				this.thread.join();
			} catch (InterruptedException e) {
				;
			}

			this.thread = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.e(").append(')').toString());
		}
	}

	/**
	 * Same loop as run, without the error wrapping. pingWorkerAlt is identical.
	 */
	public void pingWorker() {
		while(true) {
			Object next;
			synchronized(requestQueue) {
				while((next = requestQueue.poll()) == null) {
					try {
						requestQueue.wait();
					} catch (InterruptedException e) {
						;
					}
				}

				if(next == stopToken) {
					return;
				}
			}

			HashedString request = (HashedString)next;

			int latency;
			try {
				byte[] address = InetAddress.getByName(request.name).getAddress();
				latency = Ping.p(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable e) {
				latency = 1000;
			}

			request.state = latency * -272815663;
		}
	}

	public void pingWorkerAlt() {
		while(true) {
			Object next;
			synchronized(requestQueue) {
				while((next = requestQueue.poll()) == null) {
					try {
						requestQueue.wait();
					} catch (InterruptedException e) {
						;
					}
				}

				if(next == stopToken) {
					return;
				}
			}

			HashedString request = (HashedString)next;

			int latency;
			try {
				byte[] address = InetAddress.getByName(request.name).getAddress();
				latency = Ping.p(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable e) {
				latency = 1000;
			}

			request.state = latency * -272815663;
		}
	}

	/**
	 * Same checks and queueing as submitPing, without the error wrapping.
	 */
	public HashedString createPingRequest(String host) {
		if(null == this.thread) {
			throw new IllegalStateException("");
		} else if(null == host) {
			throw new IllegalArgumentException("");
		} else {
			HashedString request = new HashedString(host);
			this.enqueue(request, (byte) 0);
			return request;
		}
	}
	
	void enqueueRaw(Object item) {
		synchronized(requestQueue) {
			requestQueue.add(item);
			requestQueue.notify();
		}
	}

	static final void pushAttribute(ClientScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ObjectDefinition definition = ComponentLoader.findBlock(id, (short) -3759);
			// Pushes the scrollWidth of the component that findBlock returns for id.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.scrollWidth * 547576569;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("wr.sd(").append(')').toString());
		}
	}
	
}
