/*
 * Manages one group of particle emitters and model setups that track config arrays supplied by the
 * caller. update() and its copies first reconcile the emitter list with an EmitterConfig array,
 * then the setup list with a Cursor array, and then record the refresh time. tick() steps every
 * emitter by the time since the previous tick, or tears the group down when it has gone stale.
 * Groups register in ComponentManager.taskList on init, and obtain() can take one back from a ring
 * buffer in ComponentManager. The static mark arrays are scratch space shared by all instances, so
 * two syncs must not overlap.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps up to 64 TrackNodes built from EmitterConfig arrays and up to 16 ModelSetups built from Cursor
 * arrays. If its timestamp is not refreshed within 750 ms, tick() disposes it.
 */
public class TrackGroup {
	/**
	 * Set by the clear methods; while true, update() and its copies do nothing. Only init() sets
	 * it back to false.
	 */
	public boolean disposed = false;

	/**
	 * While true, emitters are stepped with their active flag off. tick() recomputes it on every
	 * call.
	 */
	boolean paused;

	/**
	 * Only ever reset to zero here.
	 */
	int slotCount;

	/**
	 * Holds ParticleEmitter objects, one per matched EmitterConfig; the clear methods replace it
	 * with a fresh list.
	 */
	List nodes;

	/**
	 * Mirrors the size of nodes and caps additions at 64, so it must change with every add and
	 * every remove.
	 */
	int activeCount;

	/**
	 * Holds ModelSetup objects built from Cursor entries; count mirrors its size, capped at 16.
	 */
	List entries;

	int count;

	/**
	 * Time of the last refresh; tick() measures staleness from it.
	 */
	long timeStamp;

	/**
	 * When set, the next tick first steps each emitter frameCount times with a 1 ms step, then
	 * clears it. It is set by init and by the flag methods.
	 */
	boolean dirty;

	/**
	 * Time of the previous tick; emitters receive now minus this as elapsed time.
	 */
	long lastTime;

	boolean flushPending;

	int layer;

	/**
	 * A single reused holder: flushNodes() refills its buffer and render() empties it, so its
	 * contents change on each such call.
	 */
	StateReset box;
	/**
	 * A fixed pool of 8192 particle slots; the clear methods remove and null every occupied one.
	 */
	EmittedParticle[] slots;

	/**
	 * Scratch marks for the EmitterConfig indexes matched during a sync. Being static, they are
	 * shared by every group.
	 */
	static boolean[] usedFlags = new boolean[64];

	/**
	 * The same scratch role for up to 16 Cursor indexes in syncSlots().
	 */
	static boolean[] usedSlots = new boolean[16];

	public void setClock(long time) {
		this.timeStamp = time;
	}

	public void flagDirtyA() {
		this.paused = true;
	}

	public void flagDirtyR() {
		this.dirty = true;
	}

	public void setLayer(int layer, int minX, int maxX, int minY, int maxY) {
		this.layer = layer;
	}

	public void update(CanvasRenderer renderer, long time, EmitterConfig[] tracks, Cursor[] cursors, boolean keep) {
		if (!this.disposed) {
			// The order matters: emitters, then setups, then timeStamp, so the next tick sees the
			// new refresh time.
			this.syncTrackList(renderer, tracks, keep);
			this.syncSlots(cursors, keep);
			this.timeStamp = time;
		}
	}

	TrackGroup(int time, boolean flush) {
		this.paused = false;
		this.slotCount = 0;
		this.nodes = new LinkedList();
		this.activeCount = 0;
		this.entries = new LinkedList();
		this.count = 0;
		this.dirty = false;
		this.flushPending = false;
		this.box = new StateReset();
		// All 8192 slots are allocated up front; init() then registers the group in taskList, so
		// every new group is scheduled.
		this.slots = new EmittedParticle[8192];
		this.init(time, flush);
	}

	void init(int time, boolean flush) {
		// Registration happens on every init, including when a pooled group is reused.
		ComponentManager.taskList.add(this);
		// Clears the disposed mark so a recycled group accepts updates again.
		this.disposed = false;
		this.timeStamp = time;
		this.lastTime = time;
		this.dirty = true;
		this.flushPending = flush;
	}

	void reset(int time, boolean flush) {
		// Same as init(), except that disposed is left unchanged.
		ComponentManager.taskList.add(this);
		this.timeStamp = time;
		this.lastTime = time;
		this.dirty = true;
		this.flushPending = flush;
	}

	void start(int time, boolean flush) {
		// Identical to reset().
		ComponentManager.taskList.add(this);
		this.timeStamp = time;
		this.lastTime = time;
		this.dirty = true;
		this.flushPending = flush;
	}

	// Reuses a pooled group when one is free, otherwise creates a new one.
	public static TrackGroup obtain(int time, boolean flush) {
		// The pool is non-empty when queueHead and queueReadIndex differ. The read index then
		// moves forward one step, masked by ConfigTable.masks for the current mode so that it
		// wraps around the ring.
		if (ComponentManager.queueHead * 75816989 != ComponentManager.queueReadIndex * -2037787157) {
			TrackGroup group = ComponentManager.slotArray[ComponentManager.queueReadIndex * -2037787157];
			ComponentManager.queueReadIndex = (ComponentManager.queueReadIndex * -2037787157 + 1 & ConfigTable.masks[ComponentManager.modeCode * 390719905]) * -1243829565;
			// Reinitialising registers the pooled group again and clears disposed.
			group.init(time, flush);
			return group;
		} else {
			// With an empty pool, a fresh group is made, and its constructor registers it.
			return new TrackGroup(time, flush);
		}
	}

	public StateReset getBox() {
		return this.box;
	}

	public void pause() {
		this.paused = true;
	}

	void clearAll() {
		// Marked disposed first, so update() ignores the group from here on.
		this.disposed = true;
		Iterator iterator = this.entries.iterator();

		while (iterator.hasNext()) {
			ModelSetup setup = (ModelSetup)iterator.next();
			// Only setups whose model passes the speed test of 1 are unlinked; the others are
			// simply dropped with the list.
			if (setup.model.speed * 203294751 == 1) {
				setup.unlink((short)-25825);
			}
		}

		// Scans all 8192 slots, not just the used ones, removing each particle and emptying its
		// slot.
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null) {
				this.slots[i].remove();
				this.slots[i] = null;
			}
		}

		// Fresh lists are assigned instead of clearing the old ones, so any reference to the old
		// lists keeps their contents.
		this.slotCount = 0;
		this.nodes = new LinkedList();
		this.activeCount = 0;
		this.entries = new LinkedList();
		this.count = 0;
	}

	public void setTime(long time) {
		this.timeStamp = time;
	}

	boolean tick(CanvasRenderer renderer, long now) {
		// A timestamp that moved since the last tick means the group was refreshed in between,
		// which pauses the emitters for this tick; an unchanged timestamp resumes them.
		if (this.timeStamp != this.lastTime) {
			this.pause();
		} else {
			this.resume();
		}

		// Stale check: with timeStamp 1000 and now 1800 the gap is 800, which is over 750, so the
		// group is cleared and false is returned. At now 1700 the gap is 700, and ticking goes on.
		if (now - this.timeStamp > 750L) {
			this.clearAllAlt();
			return false;
		} else {
			// Example: lastTime 1000 and now 1016 give every emitter an elapsed time of 16. The
			// cast assumes the gap fits in an int.
			int elapsed = (int)(now - this.lastTime);
			// Warm-up: each emitter takes frameCount steps of 1 ms, and the flag is then cleared,
			// so this runs once each time dirty is set.
			if (this.dirty) {
				Iterator iterator = this.nodes.iterator();

				while (iterator.hasNext()) {
					ParticleEmitter node = (ParticleEmitter)iterator.next();

					for (int i = 0; i < node.config.frameCount * -1415996097; i++) {
						node.update(renderer, now, 1, !this.paused, (byte)1);
					}
				}

				this.dirty = false;
			}

			Iterator updates = this.nodes.iterator();

			while (updates.hasNext()) {
				ParticleEmitter node = (ParticleEmitter)updates.next();
				node.update(renderer, now, elapsed, !this.paused, (byte)1);
			}

			// Recorded only when ticking goes on, so the next elapsed time is measured from here.
			this.lastTime = now;
			return true;
		}
	}

	public StateReset flushNodes() {
		// The shared buffer is cleared first, so the returned box holds only the particles from
		// this call.
		this.box.buffer.clear(670231086);

		for (int i = 0; i < this.slots.length; i++) {
			// Only particles that still have an emitter are collected. Empty slots and dead particles
			// are skipped.
			if (this.slots[i] != null && this.slots[i].emitter != null) {
				this.box.buffer.add(this.slots[i], (byte)-4);
			}
		}

		return this.box;
	}

	public StateReset flushNodesB() {
		// Same collection as flushNodes(); only the argument passed to the buffer calls differs.
		this.box.buffer.clear(-2114603656);

		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null && this.slots[i].emitter != null) {
				this.box.buffer.add(this.slots[i], (byte)-19);
			}
		}

		return this.box;
	}

	public StateReset flushNodesC() {
		this.box.buffer.clear(1290755489);

		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null && this.slots[i].emitter != null) {
				this.box.buffer.add(this.slots[i], (byte)-103);
			}
		}

		return this.box;
	}

	public StateReset flushNodesD() {
		this.box.buffer.clear(1341868897);

		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null && this.slots[i].emitter != null) {
				this.box.buffer.add(this.slots[i], (byte)-91);
			}
		}

		return this.box;
	}

	void resume() {
		this.paused = false;
	}

	void syncTracks(CanvasRenderer renderer, EmitterConfig[] faces, boolean keep) {
		// The shared marks are reset on each call. They record which config indexes already have
		// an emitter.
		for (int i = 0; i < 64; i++) {
			usedFlags[i] = false;
		}

		Iterator iterator = this.nodes.iterator();

		nextNode: while (true) {
			ParticleEmitter node;
			do {
				// Once every existing emitter is handled, one emitter is created for each unmarked
				// config among the first 64, stopping when activeCount reaches 64.
				if (!iterator.hasNext()) {
					if (faces != null) {
						// Example: faces of length 3, with one node matching faces[1], adds
						// emitters for indexes 0 and 2 and raises activeCount by 2.
						for (int i = 0; i < faces.length && i != 64 && this.activeCount != 64; i++) {
							if (!usedFlags[i]) {
								ParticleEmitter added = new ParticleEmitter(renderer, faces[i], this, this.timeStamp);
								this.nodes.add(added);
								++this.activeCount;
								usedFlags[i] = true;
							}
						}
					}

					return;
				}

				node = (ParticleEmitter)iterator.next();
				if (faces != null) {
					for (int i = 0; i < faces.length && i != 64; i++) {
						// A node matches by identity with the config or with its parent. Because
						// parent is read, each element of faces must be non-null.
						if (node.categoryInfo == faces[i] || node.categoryInfo == faces[i].parent) {
							usedFlags[i] = true;
							node.applySettingsState(-1382646688);
							node.suspended = false;
							// A matched node is refreshed, unsuspended and kept, and the next node
							// is taken.
							continue nextNode;
						}
					}
				}
			} while (keep);

			// Reached only when keep is false and the node matched nothing. An idle node
			// (workCounter zero) is removed and the count lowered; a busy one is only suspended.
			if (node.workCounter * 395319115 == 0) {
				iterator.remove();
				--this.activeCount;
			} else {
				node.suspended = true;
			}
		}
	}

	public void updateAlt(CanvasRenderer renderer, long time, EmitterConfig[] tracks, Cursor[] cursors, boolean keep) {
		// Same steps as update().
		if (!this.disposed) {
			this.syncTrackList(renderer, tracks, keep);
			this.syncSlots(cursors, keep);
			this.timeStamp = time;
		}
	}

	public void flagDirtyX() {
		this.dirty = true;
	}

	public void setLayerDepth(int layer, int minX, int maxX, int minY, int maxY) {
		this.layer = layer;
	}

	void purge() {
		// Same teardown as clearAll().
		this.disposed = true;
		Iterator iterator = this.entries.iterator();

		while (iterator.hasNext()) {
			ModelSetup setup = (ModelSetup)iterator.next();
			if (setup.model.speed * 203294751 == 1) {
				setup.unlink((short)-13260);
			}
		}

		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null) {
				this.slots[i].remove();
				this.slots[i] = null;
			}
		}

		this.slotCount = 0;
		this.nodes = new LinkedList();
		this.activeCount = 0;
		this.entries = new LinkedList();
		this.count = 0;
	}

	public static TrackGroup acquire(int time, boolean flush) {
		// Same pooling as obtain().
		if (ComponentManager.queueHead * 75816989 != ComponentManager.queueReadIndex * -2037787157) {
			TrackGroup group = ComponentManager.slotArray[ComponentManager.queueReadIndex * -2037787157];
			ComponentManager.queueReadIndex = (ComponentManager.queueReadIndex * -2037787157 + 1 & ConfigTable.masks[ComponentManager.modeCode * 390719905]) * -1243829565;
			group.init(time, flush);
			return group;
		} else {
			return new TrackGroup(time, flush);
		}
	}

	void wipeAll() {
		// Same teardown as clearAll().
		this.disposed = true;
		Iterator iterator = this.entries.iterator();

		while (iterator.hasNext()) {
			ModelSetup setup = (ModelSetup)iterator.next();
			if (setup.model.speed * 203294751 == 1) {
				setup.unlink((short)-28264);
			}
		}

		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null) {
				this.slots[i].remove();
				this.slots[i] = null;
			}
		}

		this.slotCount = 0;
		this.nodes = new LinkedList();
		this.activeCount = 0;
		this.entries = new LinkedList();
		this.count = 0;
	}

	void syncTracksAlt(CanvasRenderer renderer, EmitterConfig[] faces, boolean keep) {
		// Same reconciliation as syncTracks().
		for (int i = 0; i < 64; i++) {
			usedFlags[i] = false;
		}

		Iterator iterator = this.nodes.iterator();

		nextNode: while (true) {
			ParticleEmitter node;
			do {
				if (!iterator.hasNext()) {
					if (faces != null) {
						for (int i = 0; i < faces.length && i != 64 && this.activeCount != 64; i++) {
							if (!usedFlags[i]) {
								ParticleEmitter added = new ParticleEmitter(renderer, faces[i], this, this.timeStamp);
								this.nodes.add(added);
								++this.activeCount;
								usedFlags[i] = true;
							}
						}
					}

					return;
				}

				node = (ParticleEmitter)iterator.next();
				if (faces != null) {
					for (int i = 0; i < faces.length && i != 64; i++) {
						if (node.categoryInfo == faces[i] || node.categoryInfo == faces[i].parent) {
							usedFlags[i] = true;
							node.applySettingsState(-1382646688);
							node.suspended = false;
							continue nextNode;
						}
					}
				}
			} while (keep);

			if (node.workCounter * 395319115 == 0) {
				iterator.remove();
				--this.activeCount;
			} else {
				node.suspended = true;
			}
		}
	}

	public StateReset getHolder() {
		return this.box;
	}

	public void markDirty() {
		this.dirty = true;
	}

	void syncTracksAlt2(CanvasRenderer renderer, EmitterConfig[] faces, boolean keep) {
		// Same reconciliation as syncTracks().
		for (int i = 0; i < 64; i++) {
			usedFlags[i] = false;
		}

		Iterator iterator = this.nodes.iterator();

		nextNode: while (true) {
			ParticleEmitter node;
			do {
				if (!iterator.hasNext()) {
					if (faces != null) {
						for (int i = 0; i < faces.length && i != 64 && this.activeCount != 64; i++) {
							if (!usedFlags[i]) {
								ParticleEmitter added = new ParticleEmitter(renderer, faces[i], this, this.timeStamp);
								this.nodes.add(added);
								++this.activeCount;
								usedFlags[i] = true;
							}
						}
					}

					return;
				}

				node = (ParticleEmitter)iterator.next();
				if (faces != null) {
					for (int i = 0; i < faces.length && i != 64; i++) {
						if (node.categoryInfo == faces[i] || node.categoryInfo == faces[i].parent) {
							usedFlags[i] = true;
							node.applySettingsState(-1382646688);
							node.suspended = false;
							continue nextNode;
						}
					}
				}
			} while (keep);

			if (node.workCounter * 395319115 == 0) {
				iterator.remove();
				--this.activeCount;
			} else {
				node.suspended = true;
			}
		}
	}

	public static TrackGroup obtainAlt(int time, boolean flush) {
		// Same pooling as obtain().
		if (ComponentManager.queueHead * 75816989 != ComponentManager.queueReadIndex * -2037787157) {
			TrackGroup group = ComponentManager.slotArray[ComponentManager.queueReadIndex * -2037787157];
			ComponentManager.queueReadIndex = (ComponentManager.queueReadIndex * -2037787157 + 1 & ConfigTable.masks[ComponentManager.modeCode * 390719905]) * -1243829565;
			group.init(time, flush);
			return group;
		} else {
			return new TrackGroup(time, flush);
		}
	}

	public void updateAll(CanvasRenderer renderer, long time, EmitterConfig[] tracks, Cursor[] cursors, boolean keep) {
		// Same steps as update().
		if (!this.disposed) {
			this.syncTrackList(renderer, tracks, keep);
			this.syncSlots(cursors, keep);
			this.timeStamp = time;
		}
	}

	public void flagDirtyR2() {
		this.dirty = true;
	}

	public void setLayerIndex(int layer, int minX, int maxX, int minY, int maxY) {
		this.layer = layer;
	}

	public void pauseAlt() {
		this.paused = true;
	}

	public void setDirty() {
		this.dirty = true;
	}

	public void pauseAlt2() {
		this.paused = true;
	}

	void resumeAlt() {
		this.paused = false;
	}

	void clearAllAlt() {
		// Same teardown as clearAll(); this is the variant that both tick methods call when the
		// group goes stale.
		this.disposed = true;
		Iterator iterator = this.entries.iterator();

		while (iterator.hasNext()) {
			ModelSetup setup = (ModelSetup)iterator.next();
			if (setup.model.speed * 203294751 == 1) {
				setup.unlink((short)-11584);
			}
		}

		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null) {
				this.slots[i].remove();
				this.slots[i] = null;
			}
		}

		this.slotCount = 0;
		this.nodes = new LinkedList();
		this.activeCount = 0;
		this.entries = new LinkedList();
		this.count = 0;
	}

	void resumeAlt2() {
		this.paused = false;
	}

	boolean tickAlt(CanvasRenderer renderer, long now) {
		// Same logic as tick(), and it also clears through clearAllAlt().
		if (this.timeStamp != this.lastTime) {
			this.pause();
		} else {
			this.resume();
		}

		if (now - this.timeStamp > 750L) {
			this.clearAllAlt();
			return false;
		} else {
			int elapsed = (int)(now - this.lastTime);
			if (this.dirty) {
				Iterator iterator = this.nodes.iterator();

				while (iterator.hasNext()) {
					ParticleEmitter node = (ParticleEmitter)iterator.next();

					for (int i = 0; i < node.config.frameCount * -1415996097; i++) {
						node.update(renderer, now, 1, !this.paused, (byte)1);
					}
				}

				this.dirty = false;
			}

			Iterator updates = this.nodes.iterator();

			while (updates.hasNext()) {
				ParticleEmitter node = (ParticleEmitter)updates.next();
				node.update(renderer, now, elapsed, !this.paused, (byte)1);
			}

			this.lastTime = now;
			return true;
		}
	}

	void syncSlots(Cursor[] cursors, boolean keep) {
		// Resets the 16 shared slot marks before matching.
		for (int idx = 0; idx < 16; idx++) {
			usedSlots[idx] = false;
		}

		Iterator e = this.entries.iterator();

		nextEntry: while (e.hasNext()) {
			ModelSetup setup = (ModelSetup)e.next();
			if (cursors != null) {
				for (int i = 0; i < cursors.length && i != 16; i++) {
					// A setup matches by identity with the cursor or its parent; a matched setup
					// is reloaded and kept.
					if (setup.definition == cursors[i] || setup.definition == cursors[i].parent) {
						usedSlots[i] = true;
						setup.load(-784755134);
						continue nextEntry;
					}
				}
			}

			// With keep false, an unmatched setup is dropped. If it is still linked, it is
			// unlinked and the shared pendingSize is lowered.
			if (!keep) {
				e.remove();
				--this.count;
				if (setup.isLinkedToNext((byte)4)) {
					setup.unlink((short)-23942);
					ComponentManager.pendingSize -= 931462883;
				}
			}
		}

		if (cursors != null) {
			// Adds a setup for each unmarked cursor among the first 16, until count reaches 16.
			for (int j = 0; j < cursors.length && j != 16 && this.count != 16; j++) {
				if (!usedSlots[j]) {
					ModelSetup setup = null;
					// At most 32 setups are tracked in the shared pending map.
					if (cursors[j].resolve(ComponentManager.definitionSource, 1904112294).speed * 203294751 == 1 && ComponentManager.pendingSize * -1174260021 < 32) {
						setup = new ModelSetup(cursors[j], this);
						// Registered in pendingMap under the cursor's base id, and pendingSize is
						// raised to match.
						ComponentManager.pendingMap.put(setup, cursors[j].baseId * 1849223467);
						ComponentManager.pendingSize += 931462883;
					}

					if (setup == null) {
						// Otherwise the setup is created without registration.
						setup = new ModelSetup(cursors[j], this);
					}

					this.entries.add(setup);
					++this.count;
					usedSlots[j] = true;
				}
			}
		}
	}

	void syncTrackList(CanvasRenderer renderer, EmitterConfig[] faces, boolean keep) {
		// Same reconciliation as syncTracks(); this is the one that update() and its copies call.
		for (int i = 0; i < 64; i++) {
			usedFlags[i] = false;
		}

		Iterator iterator = this.nodes.iterator();

		nextNode: while (true) {
			ParticleEmitter node;
			do {
				if (!iterator.hasNext()) {
					if (faces != null) {
						for (int i = 0; i < faces.length && i != 64 && this.activeCount != 64; i++) {
							if (!usedFlags[i]) {
								ParticleEmitter added = new ParticleEmitter(renderer, faces[i], this, this.timeStamp);
								this.nodes.add(added);
								++this.activeCount;
								usedFlags[i] = true;
							}
						}
					}

					return;
				}

				node = (ParticleEmitter)iterator.next();
				if (faces != null) {
					for (int i = 0; i < faces.length && i != 64; i++) {
						if (node.categoryInfo == faces[i] || node.categoryInfo == faces[i].parent) {
							usedFlags[i] = true;
							node.applySettingsState(-1382646688);
							node.suspended = false;
							continue nextNode;
						}
					}
				}
			} while (keep);

			if (node.workCounter * 395319115 == 0) {
				iterator.remove();
				--this.activeCount;
			} else {
				node.suspended = true;
			}
		}
	}

	void render(EngineContext context, CanvasRenderer renderer) {
		// Empties the shared box buffer before drawing. Particles are drawn at lastTime, the time
		// of the last tick that went on.
		this.box.buffer.clear(373444752);

		Iterator iterator = this.nodes.iterator();

		while (iterator.hasNext()) {
			ParticleEmitter node = (ParticleEmitter)iterator.next();
			node.drawParticles(context, renderer, this.lastTime);
		}

	}
}
