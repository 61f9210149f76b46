/*
 * Holds four int ordinals and a label behind many getters. Each getter returns either the label or
 * one ordinal scaled by a multiplier, and every getter for a given field uses the same multiplier.
 * The getters ending in At ignore their argument and differ from the plain ones only in routing
 * failures through ErrorReporter. Two statics sit alongside: one stores a new cache seed and
 * purges flagged entries from two shared caches, and a script operation pushes whether the current
 * entry resolves to an actor in client.npcTable.
 */
package unnamed;

public class RecordFields {

	int ordinalA;

	int ordinalD;

	int ordinalC;

	int ordinalB;

	String label;

	public String getLabelAt(int index) {
		try {
			return label;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.p(" + ')');
		}
	}

	public int getOrdinalA() {
		return ordinalA * -486490359;
	}

	public int getOrdinalB() {
		return ordinalB * -422795727;
	}

	public int getOrdinalCAt(int i) {
		try {
			return ordinalC * -399785351;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.a(" + ')');
		}
	}

	public int getOrdinalBAt(int i) {
		try {
			return ordinalB * -422795727;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.o(" + ')');
		}
	}

	public int getOrdinalAAt(int i) {
		try {
			return ordinalA * -486490359;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.l(" + ')');
		}
	}

	public String getLabel() {
		return label;
	}

	public int getOrdinalB2() {
		return ordinalB * -422795727;
	}

	public String getLabel2() {
		return label;
	}

	public int getOrdinalC() {
		return ordinalC * -399785351;
	}

	public String getLabel3() {
		return label;
	}

	public int getOrdinalC2() {
		return ordinalC * -399785351;
	}

	public int getOrdinalC3() {
		return ordinalC * -399785351;
	}

	public int getOrdinalB3() {
		return ordinalB * -422795727;
	}

	public int getOrdinalB4() {
		return ordinalB * -422795727;
	}

	public int getOrdinalB5() {
		return ordinalB * -422795727;
	}

	public int getOrdinalA2() {
		return ordinalA * -486490359;
	}

	public int getOrdinalA3() {
		return ordinalA * -486490359;
	}

	public int getOrdinalDAt(int i) {
		try {
			return -196089765 * ordinalD;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.e(" + ')');
		}
	}

	public int getOrdinalC4() {
		return ordinalC * -399785351;
	}

	public static void setPendingIndex(int index, int ignored) {
		try {
			// The seed is written before either purge runs.
			SyncCache.seed = 1110058875 * index;
			// Each purge holds that cache's own monitor, so it cannot overlap with other code
			// synchronising on the same cache; the two locks are taken one after the other, never
			// together.
			synchronized (SyncCache.cache) {
				SyncCache.cache.removeFlagged(1440575341);
			}
			synchronized (SyncCache.sharedCache) {
				SyncCache.sharedCache.removeFlagged(-115314917);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.g(" + ')');
		}
	}

	static final void pushActorPresence(ClientScriptState scriptState, byte b) {
		try {
			PackageEntry entry = EntryLookup.findEntry((byte) 88);
			// Pushes 1 and records the actor as activeEntity only when the entry has category 4
			// and its offset keys an entry in client.npcTable. Every other path pushes 0 and
			// leaves activeEntity as it was, so exactly one int is pushed either way.
			if (ActorCategoryInfo.categoryOf(entry, (byte) -115) == 4) {
				Wrapper wrapper = (Wrapper) client.npcTable.get(entry.getOffsetForIndex(-2009308245));
				if (null != wrapper) {
					scriptState.activeEntity = (SceneActor) wrapper.value;
					scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = 1;
					return;
				}
			}
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rw.wr(" + ')');
		}
	}

	RecordFields() {
	}
}
