/*
 * Keeps a cache of FlagArchive objects keyed by id and offers a lookup plus calls that prune, age
 * or empty that cache. Every call on the cache after construction sits in a synchronized block on
 * the cache itself. A lookup that creates and loads an archive therefore never interleaves with
 * pruning or clearing from another thread. The static helpers read a component id from a script's
 * int stack and pass it on, or stop a webcam device by index.
 */
package unnamed;

public abstract class ArrayIndexer implements EntryLoader {

	/**
	 * Built with capacity 100, and each put through ClientEvents.put costs 1, so at most 100
	 * archives stay strongly held. It is also the lock object for every method here.
	 */
	final ClientEvents cache;
	final Archive source;
	public static int instanceCount = 0;

	ArrayIndexer(Archive source, GroupCache primaryGroups, GroupCache secondaryGroups) {
		try {
			this.cache = new ClientEvents(100);
			this.source = source;
			RecordTable.bindDelegates(primaryGroups, secondaryGroups, 2, 323114340);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.<init>(" + ')');
		}
	}

	/**
	 * A new archive is inserted before load is tried. When load reports false the method returns
	 * null, but the archive stays cached, so the next call for the same id retries load on the
	 * same object.
	 */
	FlagArchive getFlagArchive(int id, int dummy) {
		try {
			synchronized (this.cache) {
				FlagArchive flagArchive = (FlagArchive) this.cache.get(id);

				if (null == flagArchive) {
					flagArchive = new FlagArchive(id);
					this.cache.put(flagArchive, id);
				}

				if (!flagArchive.load(1145845350)) {
					return null;
				} else {
					return flagArchive;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.p(" + ')');
		}
	}

	void removeFlagged() {
		synchronized (this.cache) {
			this.cache.removeFlagged(711399028);
		}
	}

	/**
	 * Passes maxAge to promote, which ages entries and demotes the ones past the limit.
	 */
	void evict(int maxAge, int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.promote(maxAge, -933079090);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.a(" + ')');
		}
	}

	void removeFlaggedOnce(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.removeFlagged(693600106);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.o(" + ')');
		}
	}

	void clearCacheEntries() {
		synchronized (this.cache) {
			this.cache.clearAll(-1608861132);
		}
	}

	void removeFlaggedAlt() {
		synchronized (this.cache) {
			this.cache.removeFlagged(1190766046);
		}
	}

	void clearAll() {
		synchronized (this.cache) {
			this.cache.clearAll(-140167215);
		}
	}

	/**
	 * The argument goes to promote as an age limit, not as a key to remove.
	 */
	void evictKey(int key) {
		synchronized (this.cache) {
			this.cache.promote(key, -1412639274);
		}
	}

	void removeFlaggedTwo() {
		synchronized (this.cache) {
			this.cache.removeFlagged(1123253708);
		}
	}

	/**
	 * The argument goes to promote as the age limit, exactly as in evict.
	 */
	void removeKey(int maxAge) {
		synchronized (this.cache) {
			this.cache.promote(maxAge, 1240293829);
		}
	}

	void clearAllFor(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.clearAll(748601213);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.e(" + ')');
		}
	}

	static final void applyComponentOp(ClientScriptState state, byte dummy) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of the id pick the sceneItems slot; for example, 0x00050003 selects
			// slot 5.
			Dispatcher.handleComponent(ComponentLoader.findBlock(componentId, (short) -3816), PendingMessage.sceneItems[componentId >> 16], state, -1348881573);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.ni(" + ')');
		}
	}

	public static int stopWebcam(int deviceIndex, int dummy) {
		try {
			// The frame and canvas are cleared before the range check, so an invalid index still
			// drops them and then returns -1.
			TwitchState.webcamFrame = null;
			TwitchState.canvasImage = null;
			if (deviceIndex >= 0 && deviceIndex < TwitchState.webcamDevices.length) {
				return MapRegionPreloader.twitchTV.StopWebcamDevice(TwitchState.webcamDevices[deviceIndex].deviceId * -564726579);
			} else {
				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.aw(" + ')');
		}
	}

	static final void applyInputOp(ClientScriptState state, int dummy) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			InputSender.handleInput(ComponentLoader.findBlock(componentId, (short) -1996), PendingMessage.sceneItems[componentId >> 16], state, -480455477);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ez.dt(" + ')');
		}
	}
}
