package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** The node list, the keyed hash table and the cost-bounded cache that every job keeps its data in. */
public class CoreNodeStructuresTest {

	private static CachedNode[] nodes(int n) {
		CachedNode[] out = new CachedNode[n];
		for (int i = 0; i < n; i++) {
			out[i] = new CachedNode();
		}
		return out;
	}

	private static List<Object> walk(Iterable list) {
		List<Object> seen = new ArrayList<>();
		for (Object node : list) {
			if (node == null) {
				break;
			}
			seen.add(node);
		}
		return seen;
	}

	@Test
	public void listKeepsOrderMovesRelinkedNodesAndWalksBothWays() {
		EventDispatcher list = new EventDispatcher();
		assertTrue(list.isEmpty());
		assertNull(list.pollFirst(0));
		assertNull(list.nextAfter(null, (byte) 0));
		CachedNode[] n = nodes(4);
		list.linkLast(n[0], (byte) 0);
		list.linkLast(n[1], (byte) 0);
		list.linkLast(n[2], (byte) 0);
		// A node added again leaves its old place: it is never in the list twice.
		list.linkLast(n[0], (byte) 0);
		assertEquals(3, list.size());
		assertArrayEquals(new Object[] {n[1], n[2], n[0]}, list.toArray());

		// Forward walk, then backward walk from the tail.
		assertSame(n[1], list.nextAfter(null, (byte) 0));
		assertSame(n[2], list.pollCursor((byte) 0));
		assertSame(n[0], list.pollCursor((byte) 0));
		assertNull(list.pollCursor((byte) 0));
		assertSame(n[0], list.takeAfter(null, (short) 0));
		assertSame(n[2], list.pollPrev(0));
		assertSame(n[1], list.pollPrev(0));
		assertNull(list.pollPrev(0));

		// A node linked before a marker sits just ahead of it.
		EventDispatcher.insertBefore(n[3], n[2]);
		assertArrayEquals(new Object[] {n[1], n[3], n[2], n[0]}, list.toArray());

		// Removing through the iterator keeps the walk going; a second remove is refused.
		Iterator it = list.iterator();
		it.next();
		it.next();
		it.remove();
		try {
			it.remove();
			fail();
		} catch (IllegalStateException expected) {
		}
		assertSame(n[2], it.next());
		assertFalse(n[3].isInList());
		assertEquals(List.of(n[1], n[2], n[0]), walk(list));

		// Moving every node onto another list appends them there in order and empties this one.
		EventDispatcher other = new EventDispatcher();
		other.linkLast(n[3], (byte) 0);
		list.transferFirst(other, 0);
		assertTrue(list.isEmpty());
		assertEquals(List.of(n[3], n[1], n[2], n[0]), walk(other));
		list.transferFirst(other, 0);
		assertEquals(4, other.size());
		assertSame(n[3], other.pollFirst(0));
		other.clear();
		assertTrue(other.isEmpty());
		assertFalse(n[0].isInList());
	}

	@Test
	public void hashTableChainsCollidingAndRepeatedKeysAndWalksEveryBucket() {
		LongHashTable table = new LongHashTable(8);
		CachedNode[] n = nodes(5);
		// 5, 13 and -3 all fall in bucket 5 of 8; key 5 is put twice.
		table.put(n[0], 5L);
		table.put(n[1], 13L);
		table.put(n[2], 5L);
		table.put(n[3], -3L);
		table.put(n[4], 2L);
		assertEquals(5, table.size());
		assertSame(n[1], table.get(13L));
		assertSame(n[3], table.get(-3L));
		// get returns the first node of a key; the follow-on lookup returns the next one, then none.
		assertSame(n[0], table.get(5L));
		assertSame(n[2], table.takeByKey((short) 0));
		assertNull(table.takeByKey((short) 0));
		// A miss leaves nothing for a follow-on lookup.
		assertNull(table.get(21L));
		assertNull(table.takeByKey((short) 0));
		assertEquals(5L, n[0].key * -2329590788501447949L);

		// Bucket order, then insertion order within a bucket.
		List<CachedNode> order = new ArrayList<>();
		for (CachedNode node = table.firstNode((byte) 0); node != null; node = table.nextInBucket(0)) {
			order.add(node);
		}
		assertEquals(List.of(n[4], n[0], n[1], n[2], n[3]), order);

		// Put again under another key moves the node; removal through the iterator unlinks it.
		table.put(n[4], 6L);
		assertNull(table.get(2L));
		assertSame(n[4], table.get(6L));
		Iterator it = table.iterator();
		int seen = 0;
		while (it.hasNext()) {
			CachedNode node = (CachedNode) it.next();
			seen++;
			if (node == n[1]) {
				it.remove();
			}
		}
		assertEquals(5, seen);
		assertNull(table.get(13L));
		assertEquals(4, table.size());
		table.clear((byte) 0);
		assertEquals(0, table.size());
		assertNull(table.firstNode((byte) 0));
		assertFalse(new EntryIterator(table).hasNext());
	}

	@Test
	public void cacheEvictsLeastRecentlyUsedByCostAndTellsItsListener() {
		ClientEvents cache = new ClientEvents(3);
		List<Object> dropped = new ArrayList<>();
		cache.setListener(new ObjectHandler() {
			@Override
			public void removeEntryFlagged(Object object, byte i) {
				dropped.add(object);
			}

			@Override
			public void removeEntry(Object object) {
			}
		});
		cache.put("a", 1L);
		cache.put("b", 2L);
		cache.put("c", 3L);
		assertEquals(0, cache.getFreeSpace((short) 0));
		// Reading "a" makes "b" the least recently used, so "d" pushes "b" out.
		assertEquals("a", cache.get(1L));
		cache.put("d", 4L);
		assertNull(cache.get(2L));
		assertEquals(List.of("b"), dropped);
		// A cost of two pushes out the two oldest, "c" then "a".
		cache.putWithCost("e", 5L, 2, 0);
		assertEquals(List.of("b", "c", "a"), dropped);
		assertEquals("d", cache.get(4L));
		assertEquals("e", cache.get(5L));
		// A new value under a held key replaces it and refunds the old cost first: nothing else goes.
		cache.putWithCost("e2", 5L, 1, 0);
		assertEquals("e2", cache.get(5L));
		assertEquals(1, cache.getFreeSpace((short) 0));
		assertEquals(3, dropped.size());
		// Removing refunds; a cost above the whole capacity is refused before anything changes.
		cache.removeKey(4L);
		assertEquals(2, cache.getFreeSpace((short) 0));
		try {
			cache.putWithCost("big", 6L, 4, 0);
			fail();
		} catch (WrappedException expected) {
			assertTrue(expected.getCause() instanceof IllegalStateException);
		}
		assertEquals(2, cache.getFreeSpace((short) 0));
		cache.clearAll(0);
		assertEquals(3, cache.getFreeSpace((short) 0));
		assertNull(cache.get(5L));
		// A cost of exactly the whole capacity fits.
		cache.putWithCost("all", 7L, 3, 0);
		assertEquals("all", cache.get(7L));
	}

	@Test
	public void cacheAgesUnreadEntriesIntoSoftOnesAndHardensThemOnRead() {
		ClientEvents cache = new ClientEvents(4);
		Object kept = new Object();
		cache.put(kept, 1L);
		cache.put("other", 2L);
		assertEquals(2, cache.countUnused(0));
		cache.promote(1, 0);
		assertEquals(2, cache.countUnused(0));
		// Past the age limit, entries are held only softly, at the same cost.
		cache.promote(1, 0);
		assertEquals(0, cache.countUnused(0));
		assertEquals(2, cache.getFreeSpace((short) 0));
		// A read brings a soft entry back as a hard one, at the tail.
		assertSame(kept, cache.get(1L));
		assertEquals(1, cache.countUnused(0));
		assertEquals(2, cache.getFreeSpace((short) 0));
		// Dropping the soft ones refunds their cost.
		cache.removeFlagged(0);
		assertEquals(3, cache.getFreeSpace((short) 0));
		assertSame(kept, cache.get(1L));
		assertNull(cache.get(2L));
	}

	@Test
	public void nameTableFindsNamesThatShareAHashAndGrowsPastItsSize() {
		// Every name hashes alike, so all records share one chain and only the label tells them apart.
		StringHasher sameHash = new StringHasher() {
			public long hashString(String text) {
				return 7L;
			}

			public long hashKey(String text) {
				return 7L;
			}

			public long hashStringChecked(String text, short flag) {
				return 7L;
			}
		};
		NodeTable table = new NodeTable(2, sameHash);
		NameRecord a = new NameRecord();
		NameRecord b = new NameRecord();
		NameRecord c = new NameRecord();
		table.put(0, "a", a, 0);
		table.put(1, "b", b, 0);
		for (int i = 0; i < 3; i++) {
			assertSame(b, table.findByName("b"));
			assertSame(a, table.lookupName("a"));
		}
		assertNull(table.findByName("x"));
		// A slot past the end grows the table; the records already held are still found.
		table.put(5, "c", c, 0);
		assertSame(c, table.getAt(5, (short) 0));
		assertSame(b, table.lookupNameChecked("b", 0));
		assertNull(table.getAt(8, (short) 0));
		// A name may stand in one slot only.
		try {
			table.put(3, "a", new NameRecord(), 0);
			fail();
		} catch (WrappedException expected) {
			assertTrue(expected.getCause() instanceof IllegalArgumentException);
		}
		table.removeAt(1, 0);
		assertNull(table.findByName("b"));
		assertSame(c, table.findNodeByName("c"));
	}

	@Test
	public void inputEventPoolReusesRecycledEventsLastInFirstOutBelowItsSize() {
		PoolSlot[] savedPool = PoolSlot.pool;
		int savedCount = PoolSlot.poolCount;
		int savedSize = SpanTable.poolSlotCapacity;
		try {
			SceneActor.initPool(3, 0);
			PoolSlot a = PoolModeState.obtainPooled(1, 10, 20, 5L, 2, 0);
			PoolSlot b = PoolModeState.obtainPooled(1, 11, 21, 6L, 2, 0);
			PoolSlot c = PoolModeState.obtainPooled(1, 12, 22, 7L, 2, 0);
			// A pool of three keeps at most two events; the third is left to the collector.
			a.recycleWithCheck(0);
			b.recycleWithCheck(0);
			c.recycleWithCheck(0);
			PoolSlot again = PoolModeState.obtainPooled(4, 30, 40, 9L, 1, 0);
			assertSame(b, again);
			// Every field of a reused event is written anew.
			assertEquals(4, again.getDirection(0));
			assertEquals(30, again.getXPos());
			assertEquals(40, again.getYPos());
			assertEquals(9L, again.getTimestamp(0));
			assertEquals(1, again.getPriority(0));
			assertSame(a, PoolModeState.obtainPooled(1, 0, 0, 0L, 0, 0));
			PoolSlot fresh = PoolModeState.obtainPooled(1, 0, 0, 0L, 0, 0);
			assertTrue(fresh != a && fresh != b && fresh != c);
		} finally {
			PoolSlot.pool = savedPool;
			PoolSlot.poolCount = savedCount;
			SpanTable.poolSlotCapacity = savedSize;
		}
	}
}
