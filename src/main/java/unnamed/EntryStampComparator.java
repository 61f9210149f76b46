/*
 * Orders SortedEntry objects by their stamp fields through Java's Comparator interface. compare
 * casts both arguments and delegates to compareValues, which scales both stamps by the same long
 * constant and returns 1, -1 or 0. compareAsc, compareAlt and compareBy do the same without the
 * error wrapping. The class also holds three static script operations that pop values from a
 * ClientScriptState, plus drainTaskQueue, which flushes pending channel tasks in certain client
 * states.
 */
package unnamed;

import java.util.Comparator;

class EntryStampComparator implements Comparator {

	final CodecFactory owner;

	@Override
	public int compare(Object left, Object right) {
		try {
			// A non-SortedEntry argument throws ClassCastException, which is a RuntimeException
			// and so is wrapped too.
			SortedEntry first = (SortedEntry)left;
			SortedEntry second = (SortedEntry)right;
			return this.compareValues(first, second, (byte)102);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.compare(" + ')');
		}
	}

	int compareValues(SortedEntry first, SortedEntry second, byte dummy) {
		try {
			// Returning 1 or -1 instead of a subtraction keeps a large long difference from being
			// cut down to a wrong int sign. Equal scaled stamps give 0.
			return first.stamp * 1527088247922599485L > 1527088247922599485L * second.stamp?1:(1527088247922599485L * first.stamp < 1527088247922599485L * second.stamp?-1:0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.p(" + ')');
		}
	}

	EntryStampComparator(CodecFactory owner) {
		this.owner = owner;
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Defers to Object.equals, so two comparators are equal only when they are the same
			// instance.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.equals(" + ')');
		}
	}

	public boolean superEquals(Object other) {
		return super.equals(other);
	}

	public int compareAsc(Object left, Object right) {
		return this.compareValues((SortedEntry)left, (SortedEntry)right, (byte) 86);
	}

	public int compareAlt(Object left, Object right) {
		return this.compareValues((SortedEntry)left, (SortedEntry)right, (byte) 52);
	}

	public int compareBy(Object left, Object right) {
		return this.compareValues((SortedEntry)left, (SortedEntry)right, (byte) 8);
	}

	public static final void runStringCommand(ClientScriptState state, int dummy) {
		try {
			// Drops the int stack by two steps. The first int is read at the new top index and the
			// second just above it, and the second counts as true only when it equals 1.
			state.intStackSize -= 402182018;
			String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			CameraController2.setSessionState(state.intStack[-40654783 * state.intStackSize], text, (state.intStack[1 + state.intStackSize * -40654783] == 1), (short) 32766);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.ans(" + ')');
		}
	}

	public static final void lookupStringIndex(ClientScriptState state, int dummy) {
		try {
			String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			state.intStackSize -= 402182018;
			int value = state.intStack[-40654783 * state.intStackSize];
			int assetId = state.intStack[state.intStackSize * -40654783 + 1];
			// assetId picks an entry from the metrics archive of FontLoader.instance. The pushed
			// value is that entry's getMaxLineWidth for the popped text and value.
			ArchiveEntry entry = LoadingStage.loadAsset(FontLoader.instance.metricsArchive, assetId, 0, (byte) 1);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entry.getMaxLineWidth(text, value, AssetLoader.buffers, -1904494773);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.acb(" + ')');
		}
	}

	public static final void combineValues(ClientScriptState state, byte dummy) {
		try {
			// Two ints are consumed and one result is pushed, so the stack shrinks by one step
			// overall.
			state.intStackSize -= 402182018;
			int first = state.intStack[state.intStackSize * -40654783];
			int second = state.intStack[state.intStackSize * -40654783 + 1];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = DataTable.getTableValue(first, second, false, -2077135394);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.uz(" + ')');
		}
	}

	public static void drainTaskQueue(int dummy) {
		try {
			// Runs only when the scaled gameState equals 8 or 15 and a connection exists.
			// Otherwise it returns without touching the queue.
			if((8 == 487402729 * client.gameState || 487402729 * client.gameState == 15) && client.connection != null) {
				while(true) {
					// Polls until the queue is empty and writes each task, so one call drains
					// every queued task.
					Channel task = (Channel)MessageDispatch.pendingTasks.poll();
					if(task == null) {
						return;
					}

					task.write(1005032314);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pd.j(" + ')');
		}
	}

}
