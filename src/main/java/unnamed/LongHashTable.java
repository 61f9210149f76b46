/*
 * Keeps CachedNode entries in a fixed array of buckets, each a circular doubly linked list closed
 * by a sentinel head, and picks a bucket by masking the key with the bucket count minus one. get
 * starts a key lookup and leaves lastKey and cursor set, so the four continuation lookups can
 * return further nodes with the same key. firstNode and nextInBucket walk every node through
 * bucketIndex and iterCursor, and clear and its copies empty the lists and reset both cursors. Two
 * static helpers also live here: a recursive unlinking of matching interface links and a script op
 * that pops a component id.
 */
package unnamed;

import java.util.Iterator;

// Integer and long fields hold values scaled by constant multipliers; every read multiplies them back.
public final class LongHashTable implements Iterable {
	long lastKey;
	/**
	 * Each slot holds the sentinel made in the constructor; a bucket is empty when its sentinel
	 * links to itself.
	 */
	CachedNode[] buckets;
	int bucketCount;
	public static TaggedTextRenderer baseSprite;
	/**
	 * Its decoded value is one past the bucket nextInBucket is walking, and zero means no walk has
	 * started.
	 */
	int bucketIndex = 0;
	CachedNode iterCursor;
	/**
	 * Node after the last match of a key lookup, or null once that lookup has finished or found
	 * nothing.
	 */
	CachedNode cursor;
	public static GroupCache requirement;

	/**
	 * Records the key in lastKey and scans its bucket from the first node. On a match, cursor is
	 * left on the match's successor so a continuation lookup can find a duplicate; on a miss,
	 * cursor is cleared and null returned. For example, with eight buckets, key 21 lands in bucket
	 * 21 & 7 = 5.
	 */
	public CachedNode get(long key) {
		lastKey = -7606681160981175873L * key;
		CachedNode head = buckets[(int) (key & 1594457007 * bucketCount - 1)];
		for (cursor = head.next; cursor != head; cursor = cursor.next) {
			if ((-2329590788501447949L * cursor.key) == key) {
				CachedNode found = cursor;
				cursor = cursor.next;
				return found;
			}
		}
		cursor = null;
		return null;
	}

	/**
	 * Continues the search started by get: it finds the same bucket again from the decoded lastKey
	 * and resumes at cursor. It returns the next node with an equal key without unlinking it, or
	 * clears cursor and returns null on reaching the sentinel. A null cursor returns null at once,
	 * whether get never ran or the search already ended.
	 */
	public CachedNode takeByKey(short dummy) {
		if (null == cursor) {
			return null;
		}
		CachedNode head = buckets[(int) (6468833281933659711L * lastKey & bucketCount * 1594457007 - 1)];
		while (cursor != head) {
			if (6468833281933659711L * lastKey == (-2329590788501447949L * cursor.key)) {
				CachedNode found = cursor;
				cursor = cursor.next;
				return found;
			}
			cursor = cursor.next;
		}
		cursor = null;
		return null;
	}

	/**
	 * Writes nodes bucket by bucket, each bucket oldest first, and returns how many were written.
	 * target needs at least size() slots, or the write past its end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int copyNodesTo(CachedNode[] target, int dummy) {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; head != node; node = node.next) {
				target[count++] = node;
			}
		}
		return count;
	}

	/**
	 * Walks every bucket's ring each time, so the cost grows with bucket count plus entries; no
	 * count is cached.
	 */
	public int countNodes(int dummy) {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; node != head; node = node.next) {
				count++;
			}
		}
		return count;
	}

	public void put(CachedNode node, long key) {
		// Unlinking first keeps a node in one list at a time; a null previous is taken to mean the
		// node is unlinked.
		if (node.previous != null) {
			node.removeFromList((short) -16088);
		}
		CachedNode head = buckets[(int) (key & bucketCount * 1594457007 - 1)];
		// Splices the node in just before the sentinel, at the bucket's tail, so get finds older
		// entries with the same key first; no duplicate check is made.
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		node.key = 4978201747651972667L * key;
	}

	public void clear(byte dummy) {
		for (int index = 0; index < bucketCount * 1594457007; index++) {
			CachedNode head = buckets[index];
			// The loop ends only once removeFromList has relinked the sentinel to itself.
			while (true) {
				CachedNode node = head.next;
				if (head == node) {
					break;
				}
				node.removeFromList((short) -1506);
			}
		}
		// Cleared so continuation lookups return null instead of resuming at a removed node.
		cursor = null;
		iterCursor = null;
	}

	/**
	 * Same full walk as countNodes, as are countEntriesA to countEntriesD.
	 */
	public int size() {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; node != head; node = node.next) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same continuation search as takeByKey, sharing the same cursor, so calls to either advance
	 * one search.
	 */
	public CachedNode peekByKey() {
		if (null == cursor) {
			return null;
		}
		CachedNode head = buckets[(int) (6468833281933659711L * lastKey & bucketCount * 1594457007 - 1)];
		while (cursor != head) {
			if (6468833281933659711L * lastKey == (-2329590788501447949L * cursor.key)) {
				CachedNode found = cursor;
				cursor = cursor.next;
				return found;
			}
			cursor = cursor.next;
		}
		cursor = null;
		return null;
	}

	@Override
	public Iterator iterator() {
		return new EntryIterator(this);
	}

	/**
	 * size should be a power of two for the key mask in get and put to reach every bucket; with a
	 * size of 6 the mask is 5, and buckets 2 and 3 are never used.
	 */
	public LongHashTable(int size) {
		bucketCount = size * -1184449713;
		buckets = new CachedNode[size];
		for (int index = 0; index < size; index++) {
			CachedNode head = buckets[index] = new CachedNode();
			head.next = head;
			head.previous = head;
		}
	}

	/**
	 * Each call returns a new EntryIterator over this table, as iterator() does.
	 */
	public Iterator createIterator() {
		return new EntryIterator(this);
	}

	/**
	 * Returns the next node of the walk begun by firstNode, or null when all buckets are done.
	 * While iterCursor is short of the current bucket's sentinel, it returns that node and moves
	 * on. Otherwise it steps through the buckets until one has a first node, returns that node and
	 * leaves iterCursor on its successor.
	 */
	public CachedNode nextInBucket(int dummy) {
		if (bucketIndex * 1275575749 > 0 && iterCursor != buckets[bucketIndex * 1275575749 - 1]) {
			CachedNode current = iterCursor;
			iterCursor = current.next;
			return current;
		}
		while (bucketIndex * 1275575749 < bucketCount * 1594457007) {
			// The compound subtraction updates the scaled bucketIndex before the read, so its
			// decoded value minus one names the bucket now checked.
			CachedNode first = buckets[(bucketIndex -= 854017779) * 1275575749 - 1].next;
			if (buckets[bucketIndex * 1275575749 - 1] != first) {
				iterCursor = first.next;
				return first;
			}
		}
		return null;
	}

	/**
	 * Same continuation search as takeByKey.
	 */
	public CachedNode findByKey() {
		if (null == cursor) {
			return null;
		}
		CachedNode head = buckets[(int) (6468833281933659711L * lastKey & bucketCount * 1594457007 - 1)];
		while (cursor != head) {
			if (6468833281933659711L * lastKey == (-2329590788501447949L * cursor.key)) {
				CachedNode found = cursor;
				cursor = cursor.next;
				return found;
			}
			cursor = cursor.next;
		}
		cursor = null;
		return null;
	}

	public Iterator createIteratorB() {
		return new EntryIterator(this);
	}

	/**
	 * Same continuation search as takeByKey.
	 */
	public CachedNode lookupByKey() {
		if (null == cursor) {
			return null;
		}
		CachedNode head = buckets[(int) (6468833281933659711L * lastKey & bucketCount * 1594457007 - 1)];
		while (cursor != head) {
			if (6468833281933659711L * lastKey == (-2329590788501447949L * cursor.key)) {
				CachedNode found = cursor;
				cursor = cursor.next;
				return found;
			}
			cursor = cursor.next;
		}
		cursor = null;
		return null;
	}

	public Iterator createIteratorC() {
		return new EntryIterator(this);
	}

	public int countEntriesA() {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; node != head; node = node.next) {
				count++;
			}
		}
		return count;
	}

	public int countEntriesB() {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; node != head; node = node.next) {
				count++;
			}
		}
		return count;
	}

	public int countEntriesC() {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; node != head; node = node.next) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same emptying as clear; clearB and clearC match it as well.
	 */
	public void clearA() {
		for (int index = 0; index < bucketCount * 1594457007; index++) {
			CachedNode head = buckets[index];
			while (true) {
				CachedNode node = head.next;
				if (head == node) {
					break;
				}
				node.removeFromList((short) -23236);
			}
		}
		cursor = null;
		iterCursor = null;
	}

	public void clearB() {
		for (int index = 0; index < bucketCount * 1594457007; index++) {
			CachedNode head = buckets[index];
			while (true) {
				CachedNode node = head.next;
				if (head == node) {
					break;
				}
				node.removeFromList((short) -23096);
			}
		}
		cursor = null;
		iterCursor = null;
	}

	public int countEntriesD() {
		int count = 0;
		for (int index = 0; index < 1594457007 * bucketCount; index++) {
			CachedNode head = buckets[index];
			for (CachedNode node = head.next; node != head; node = node.next) {
				count++;
			}
		}
		return count;
	}

	/**
	 * A zero bucketIndex skips nextInBucket's in-bucket branch, so the walk starts at the first
	 * non-empty bucket.
	 */
	public CachedNode firstNode(byte dummy) {
		bucketIndex = 0;
		return nextInBucket(292963226);
	}

	public void clearC() {
		for (int index = 0; index < bucketCount * 1594457007; index++) {
			CachedNode head = buckets[index];
			while (true) {
				CachedNode node = head.next;
				if (head == node) {
					break;
				}
				node.removeFromList((short) -22350);
			}
		}
		cursor = null;
		iterCursor = null;
	}

	/**
	 * Unlinks the node and passes its ids to several release calls. It then recurses into each
	 * entry of client.interfaceLinks that is linked to this node's id, so a whole chain of such
	 * entries is removed.
	 */
	public static final void removeLinkedSubs(SizedBox node, boolean release, boolean skipRefresh, int dummy) {
		int sourceId = 1960427217 * node.height;
		int keyId = (int) (-2329590788501447949L * node.key);
		node.removeFromList((short) -11240);
		// Only when release is set is the flag for sourceId cleared; recursive calls always pass
		// true.
		if (release) {
			SceneObjectDef.clearFlagAt(sourceId, (short) 16383);
		}
		QueueIterator.releaseNodesById(sourceId, -1162113378);
		ObjectDefinition block = ComponentLoader.findBlock(keyId, (short) -14203);
		if (null != block) {
			CachedArchive.markSoundSlot(block, (short) 492);
		}
		ScriptUtil.clearBySlot(sourceId, 1187695340);
		// The effect plays only when skipRefresh is false and rootInterfaceId is not -1;
		// skipRefresh is passed down unchanged.
		if (!skipRefresh && -1 != -1899467487 * client.rootInterfaceId) {
			ModelCache5.playEffect(client.rootInterfaceId * -1899467487, 1, (byte) -45);
		}
		EntryIterator iterator = new EntryIterator(client.interfaceLinks);
		for (SizedBox child = (SizedBox) iterator.resetAndNext((byte) 2); null != child; child = (SizedBox) iterator.next()) {
			if (!child.isLinkedToNext((byte) 4)) {
				// The current entry was unlinked; restart from the first entry.
				child = (SizedBox) iterator.resetAndNext((byte) 2);
				if (null == child) {
					return;
				}
			}
			// A child matches when its width decodes to 3 and the upper 16 bits of its key's low
			// 32 bits equal sourceId; for example, key 0x00050003 gives parent id 5.
			if (child.width * -1936799751 == 3) {
				int parentId = (int) (-2329590788501447949L * child.key) >>> 16;
				if (sourceId == parentId) {
					removeLinkedSubs(child, true, skipRefresh, -1949566390);
				}
			}
		}
	}

	static final void executeLookupOp(ClientScriptState state, byte dummy) {
		// Lowers intStackSize and then reads the entry at the new size, a pop of the top value.
		state.intStackSize -= 201091009;
		int componentId = state.intStack[-40654783 * state.intStackSize];
		// componentId >> 16 selects the sceneItems entry; for example, id 0x00030007 picks index
		// 3.
		SequenceGroup.runLookup(ComponentLoader.findBlock(componentId, (short) -24619), PendingMessage.sceneItems[componentId >> 16], state, 1802699335);
	}
}
