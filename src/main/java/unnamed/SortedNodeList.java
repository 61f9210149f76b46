/*
 * Holds TimedEntry nodes in ascending startTime order, capped at Config.settings.ambient. An
 * insert updates the entry with an equal key, or links a new one after the last entry whose start
 * is not above the key, dropping the first entry once the cap is reached. Lookups are destructive:
 * they discard every entry before the one starting at or before the key, and discard that one too
 * when the key lies past its window. Keys must therefore be queried in non-decreasing order.
 */
package unnamed;

/**
 * Entries are kept in ascending key order, at most Config.settings.ambient of them.
 */
public class SortedNodeList extends LinkNode2 {

	/**
	 * Its extent widens each entry's window in both lookups.
	 */
	public WorldMap source;
	NodeList2 entries;

	/**
	 * Returns the last entry starting at or before key, provided key falls before start + duration
	 * + source.extent. Example: starts 10 and 20, duration 5, extent 2. Key 23 drops 10 and
	 * returns 20 (27 > 23); key 30 then drops 20 too and returns null.
	 */
	public TimedEntry findAtOrBefore(int key) {
		TimedEntry floorNode = (TimedEntry)entries.takeFirstNode((byte) 10);
		if (null != floorNode && 114808859 * floorNode.startTime <= key) {
			for (TimedEntry current = (TimedEntry)entries.getNextNode(1822861930); current != null && 114808859 * current.startTime <= key; current = (TimedEntry)entries.getNextNode(97137088)) {
				floorNode.unlinkGuarded(-637149121);
				floorNode = current;
			}
			if (114808859 * floorNode.startTime + floorNode.duration * 368647153 + source.extent * 2023059479 > key) {
				return floorNode;
			} else {
				floorNode.unlinkGuarded(-230733525);
				return null;
			}
		} else {
			// A key before the first start, or an empty list, leaves the list untouched.
			return null;
		}
	}

	public void insertOrUpdate(int key, int data1, int data2, int data3, int data4) {
		try {
			TimedEntry floorNode = null;
			int nodeCount = 0;
			// Counts every entry before inserting, so nodeCount is the size before the new one;
			// the last entry not above key ends as floorNode because the list is ascending.
			for (TimedEntry current = (TimedEntry)entries.takeFirstNode((byte) -37); current != null; current = (TimedEntry)entries.getNextNode(1497163235)) {
				++nodeCount;
				// An equal key updates that entry in place and leaves the count unchanged.
				if (114808859 * current.startTime == key) {
					current.update(key, data1, data2, data3, (byte) 99);
					return;
				}

				if (114808859 * current.startTime <= key) {
					floorNode = current;
				}
			}

			// No smaller start: the new entry goes first only while below the cap, so on a full
			// list a key older than every entry is discarded.
			if (floorNode == null) {
				if (nodeCount < 1887891015 * Config.settings.ambient) {
					entries.addFirst(new TimedEntry(key, data1, data2, data3), (byte) 73);
				}
			} else {
				// With a cap of 3 and starts 10, 20, 30, key 25 links after 20, giving 10, 20, 25,
				// 30; the check below then drops 10.
				ByteRecord.linkRecordAfter(new TimedEntry(key, data1, data2, data3), floorNode, -1344703035);
				// drop the oldest entry once the list is full
				if (nodeCount >= Config.settings.ambient * 1887891015) {
					entries.takeFirstNode((byte) -96).unlinkGuarded(-1430225828);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ahb.l(").append(')').toString());
		}
	}

	public SortedNodeList(WorldMap source) {
		try {
			this.entries = new NodeList2();
			this.source = source;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ahb.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns entries.isEmpty as is; hasPendingEntries and hasQueuedEntries do the same.
	 */
	public boolean hasEntries(byte unused) {
		try {
			return entries.isEmpty(555290177);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ahb.j(").append(')').toString());
		}
	}

	/**
	 * Uses the same search, window and discard rule as findAtOrBefore.
	 */
	public TimedEntry findContaining(int key, int unused) {
		try {
			TimedEntry floorNode = (TimedEntry)entries.takeFirstNode((byte) 30);
			if (null != floorNode && 114808859 * floorNode.startTime <= key) {
				for (TimedEntry current = (TimedEntry)entries.getNextNode(-484016070); current != null && 114808859 * current.startTime <= key; current = (TimedEntry)entries.getNextNode(-650836864)) {
					floorNode.unlinkGuarded(-1720477437);
					floorNode = current;
				}
				if (114808859 * floorNode.startTime + floorNode.duration * 368647153 + source.extent * 2023059479 > key) {
					return floorNode;
				} else {
					floorNode.unlinkGuarded(-1084942645);
					return null;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ahb.v(").append(')').toString());
		}
	}

	/**
	 * Uses the same insertion and cap rule as insertOrUpdate, with one fewer value.
	 */
	public void insertSorted(int key, int data1, int data2, int data3) {
		TimedEntry floorNode = null;
		int nodeCount = 0;
		for (TimedEntry current = (TimedEntry)entries.takeFirstNode((byte) -2); current != null; current = (TimedEntry)entries.getNextNode(2112155314)) {
			++nodeCount;
			if (114808859 * current.startTime == key) {
				current.update(key, data1, data2, data3, (byte) 66);
				return;
			}

			if (114808859 * current.startTime <= key) {
				floorNode = current;
			}
		}

		if (floorNode == null) {
			if (nodeCount < 1887891015 * Config.settings.ambient) {
				entries.addFirst(new TimedEntry(key, data1, data2, data3), (byte) 35);
			}
		} else {
			ByteRecord.linkRecordAfter(new TimedEntry(key, data1, data2, data3), floorNode, -737967782);
			if (nodeCount >= Config.settings.ambient * 1887891015) {
				entries.takeFirstNode((byte) -39).unlinkGuarded(-1111871714);
			}
		}
	}

	public boolean hasPendingEntries() {
		return entries.isEmpty(555290177);
	}

	public boolean hasQueuedEntries() {
		return entries.isEmpty(555290177);
	}

	// keeps the camera position inside its bounds, resetting both markers when clamped
	static void clampViewState(byte unused) {
		try {
			// The checks run in order: X low, X high, Y low, Y high. Each compares the value as
			// read, and the upper clamps store the region size through the field's own write
			// multiplier.
			if (AudioOptions.cameraTargetX * 1675380369 < 0) {
				AudioOptions.cameraTargetX = 0;
				AudioOptions.cameraMarkerA = 468547289;
				AudioOptions.cameraMarkerB = -1120055591;
			}

			if (1675380369 * AudioOptions.cameraTargetX > AudioOptions.regionWidth) {
				AudioOptions.cameraTargetX = AudioOptions.regionWidth * -79152527;
				AudioOptions.cameraMarkerA = 468547289;
				AudioOptions.cameraMarkerB = -1120055591;
			}

			if (Utf8Codec.cameraTargetY * 1050292149 < 0) {
				Utf8Codec.cameraTargetY = 0;
				AudioOptions.cameraMarkerA = 468547289;
				AudioOptions.cameraMarkerB = -1120055591;
			}

			if (Utf8Codec.cameraTargetY * 1050292149 > AudioOptions.regionHeight) {
				Utf8Codec.cameraTargetY = 664307357 * AudioOptions.regionHeight;
				AudioOptions.cameraMarkerA = 468547289;
				AudioOptions.cameraMarkerB = -1120055591;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ahb.db(").append(')').toString());
		}
	}

}
