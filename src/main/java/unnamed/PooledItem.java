/*
 * Keyed, time-stamped linked items that record pending value changes in two static queues. Each
 * key is built from a type number in the top byte and an id in the low 56 bits. The updateTypeN
 * methods obtain the item for a type and key from ConfigException.getOrCreate, mark it through
 * markUsed and overwrite primary, extraA and extraB. The scheduleTypeN methods obtain the same
 * item and queue it on freshPool with a due time DELAY_MILLIS ahead. acquireFromPool drains
 * recyclePool first, then due items from freshPool, and the flushPools methods empty both lists
 * and timerQueue.
 */
package unnamed;

public class PooledItem extends LinkedNode {

	/**
	 * Type numbers matching the first argument each updateTypeN and scheduleTypeN method passes to
	 * ConfigException.getOrCreate.
	 */
	static final int TYPE_10 = 10;
	/**
	 * extraA and extraB hold the second and third update arguments, stored multiplied by 787706703
	 * and -1778231203 respectively in wrapping int arithmetic.
	 */
	int extraA;
	int extraB;
	static final int TYPE_4 = 4;
	static final int TYPE_1 = 1;
	static final int TYPE_2 = 2;
	static final int TYPE_20 = 20;
	static final int TYPE_3 = 3;
	static final int TYPE_5 = 5;
	/**
	 * Same value as the Long.MAX_VALUE mask getStamp applies to keep the low 63 bits of timestamp.
	 */
	static final long STAMP_MASK = Long.MAX_VALUE;
	static final int TYPE_7 = 7;
	static final int TYPE_8 = 8;
	static final int TYPE_9 = 9;
	String label;
	static final int TYPE_11 = 11;
	static final int TYPE_12 = 12;
	static final int TYPE_13 = 13;
	static final int TYPE_6 = 6;
	static final int TYPE_15 = 15;
	static final int TYPE_17 = 17;
	/**
	 * Holds items with a due time, appended by scheduleAfter and advanceStamp; acquireFromPool
	 * looks only at the head, so a head not yet due holds back later entries even if they are due.
	 */
	static ActiveList freshPool = new ActiveList();
	static final int TYPE_21 = 21;
	static final int TYPE_14 = 14;
	static final int TYPE_23 = 23;
	/**
	 * Receives items marked while their stamp is zero; acquireFromPool hands these out before
	 * anything in freshPool.
	 */
	static ActiveList recyclePool = new ActiveList();
	static final int TYPE_22 = 22;
	/**
	 * Within this class it is only cleared, together with both pools, by the flushPools methods.
	 */
	static LongHashTable timerQueue = new LongHashTable(16);
	/**
	 * primary holds the first update argument, or 1 or 0 for the boolean updates, multiplied by
	 * -1631067631.
	 */
	int primary;
	/**
	 * Same value as the top bit markUsed sets in timestamp and that acquireFromPool requires
	 * before returning a freshPool item.
	 */
	static final long FLAG_BIT = Long.MIN_VALUE;
	/**
	 * scheduleAfter and advanceStamp add this to the current time.
	 */
	static final long DELAY_MILLIS = 500L;
	/**
	 * Read by the updateComponentValue methods to seed primary from the shared cache before
	 * inserting bits; nothing in this class assigns it.
	 */
	static boolean lastLookupCreated = false;

	void markUsed(int unused) {
		try {
			// The read timestamp gets its top bit set with the stamp bits kept, then is written
			// back through the second multiplier, so an item already waiting in freshPool becomes
			// returnable by acquireFromPool once due.
			timestamp = -5401989501857207597L * (-6682734244346036901L * timestamp | Long.MIN_VALUE);
			// A zero stamp means no due time is set, so the item is appended to recyclePool and
			// can be acquired at once instead of waiting.
			if (getStamp(240244213) == 0L)
				recyclePool.addLast(this, 63822642);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aph.bb(" + ')');
		}
	}

	int getTypeByte() {
		// The unsigned shift and mask return the top byte of the value read from key, 0 to 255,
		// the position where the constructor places the type.
		return (int) (key * -2329590788501447949L >>> 56 & 255L);
	}

	static void updateType8(int key, int first, int second, int third) {
		// Every updateTypeN follows this order: obtain the item for its type and key, mark it so
		// it becomes acquirable, then store the new arguments; fields a type does not set, such as
		// extraB for two-argument types, keep their earlier values.
		PooledItem pooledItem = ConfigException.getOrCreate(8, key);
		pooledItem.markUsed(-1607333543);
		pooledItem.primary = first * -1631067631;
		pooledItem.extraA = 787706703 * second;
		pooledItem.extraB = -1778231203 * third;
	}

	static void updateType22(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(22, key);
		pooledItem.markUsed(-1536618157);
		// The boolean becomes 1 or 0 before the multiply, so true stores -1631067631 and false
		// stores 0.
		pooledItem.primary = -1631067631 * (flag ? 1 : 0);
	}

	static void updateType7(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(7, key);
		pooledItem.markUsed(-1706268737);
		pooledItem.primary = first * -1631067631;
	}

	long getStamp(int unused) {
		try {
			// Masks off the top flag bit, so the result is the 63-bit stamp, never negative, with
			// zero meaning no due time.
			return timestamp * -6682734244346036901L & Long.MAX_VALUE;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aph.bc(" + ')');
		}
	}

	static void updateType9(int key, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(9, key);
		pooledItem.markUsed(-1757401761);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = 787706703 * second;
	}

	static void updateType15(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(15, key);
		pooledItem.markUsed(-844775312);
		pooledItem.primary = first * -1631067631;
	}

	static void flushPools() {
		// Clears timerQueue and both pools in one step; flushPoolsAlt, flushPoolsAltTwo and
		// flushPoolsAltThree do exactly the same.
		timerQueue.clear((byte) 1);
		freshPool.clear(35040);
		recyclePool.clear(35040);
	}

	static void flushPoolsAlt() {
		timerQueue.clear((byte) 1);
		freshPool.clear(35040);
		recyclePool.clear(35040);
	}

	static void flushPoolsAltTwo() {
		timerQueue.clear((byte) 1);
		freshPool.clear(35040);
		recyclePool.clear(35040);
	}

	/** Takes a recycled item first, else the oldest due item from the fresh pool. */
	static PooledItem acquireFromPool() {
		// A recyclePool head wins: it is unlinked and returned with no time or flag check.
		PooledItem pooledItem = (PooledItem) recyclePool.first(-260013722);
		if (pooledItem == null) {
			// Otherwise freshPool is scanned from its head; an empty pool or a head not yet due
			// ends the call with null and leaves that head queued.
			do {
				pooledItem = (PooledItem) freshPool.first(-260013722);
				if (null == pooledItem)
					return null;
				// For example a stamp of 1500 while the monotonic time reads 1200 returns null; at
				// 1500 or later the item is taken.
				if (pooledItem.getStamp(240244213) > TimeSource.monotonicMillisWith(1965010490))
					return null;
				// The item leaves both lists before the flag test, so a due item without the top
				// bit is dropped and the loop tries the next head.
				pooledItem.unlink((short) -27487);
				pooledItem.unlinkWith(983193619);
			} while ((-6682734244346036901L * pooledItem.timestamp & Long.MIN_VALUE) == 0L);
		} else {
			pooledItem.unlink((short) -13243);
			pooledItem.unlinkWith(983193619);
		}
		return pooledItem;
	}

	public static void scheduleType1(ScriptState2 scriptState2) {
		// The key is slotIndex times 498910371 computed in int arithmetic; scheduleType2 and the
		// updateComponentValue methods build their keys the same way.
		ConfigException.getOrCreate(1, scriptState2.slotIndex * 498910371).scheduleAfter((short) -3303);
	}

	public static void scheduleType1Alt(ScriptState2 scriptState2) {
		ConfigException.getOrCreate(1, scriptState2.slotIndex * 498910371).scheduleAfter((short) -26223);
	}

	public static void scheduleType2(ScriptState2 scriptState2) {
		ConfigException.getOrCreate(2, 498910371 * scriptState2.slotIndex).scheduleAfter((short) -30805);
	}

	static void updateType23(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(23, key);
		pooledItem.markUsed(-1623885505);
		pooledItem.primary = (flag ? 1 : 0) * -1631067631;
	}

	static void updateType4(int key, int first, int second, int third) {
		PooledItem pooledItem = ConfigException.getOrCreate(4, key);
		pooledItem.markUsed(-923308114);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = 787706703 * second;
		pooledItem.extraB = -1778231203 * third;
	}

	public static void scheduleType23(int key) {
		// Each scheduleTypeN obtains the item for its type and key and calls scheduleAfter, making
		// it due DELAY_MILLIS after the current time.
		ConfigException.getOrCreate(23, key).scheduleAfter((short) -24599);
	}

	public static void scheduleType23Alt(int key) {
		ConfigException.getOrCreate(23, key).scheduleAfter((short) -7283);
	}

	static void updateType1(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(1, key);
		pooledItem.markUsed(-1808027954);
		pooledItem.primary = first * -1631067631;
	}

	public static void scheduleType4(int key) {
		ConfigException.getOrCreate(4, key).scheduleAfter((short) -7510);
	}

	public static void scheduleType6(int key) {
		ConfigException.getOrCreate(6, key).scheduleAfter((short) -5698);
	}

	public static void scheduleType6Alt(int key) {
		ConfigException.getOrCreate(6, key).scheduleAfter((short) -31868);
	}

	public static void scheduleType6AltTwo(int key) {
		ConfigException.getOrCreate(6, key).scheduleAfter((short) -29383);
	}

	public static void scheduleType6AltThree(int key) {
		ConfigException.getOrCreate(6, key).scheduleAfter((short) -3265);
	}

	public static void scheduleType11(int key) {
		ConfigException.getOrCreate(11, key).scheduleAfter((short) -367);
	}

	public static void scheduleType7(int key) {
		ConfigException.getOrCreate(7, key).scheduleAfter((short) -19275);
	}

	long getKeyBits(int unused) {
		try {
			// Keeps the low 56 bits of the value read from key, the id part, dropping the type
			// byte; keyBits and keyBitsAlt compute the same.
			return -2329590788501447949L * key & 0xffffffffffffffL;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aph.be(" + ')');
		}
	}

	public static void scheduleType3(int key) {
		ConfigException.getOrCreate(3, key).scheduleAfter((short) -13299);
	}

	public static void scheduleType8(int key) {
		ConfigException.getOrCreate(8, key).scheduleAfter((short) -22183);
	}

	static void updateType6(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(6, key);
		pooledItem.markUsed(-642154127);
		pooledItem.primary = first * -1631067631;
	}

	public static void scheduleType10(int key) {
		ConfigException.getOrCreate(10, key).scheduleAfter((short) -30262);
	}

	public static void scheduleType10Alt(int key) {
		ConfigException.getOrCreate(10, key).scheduleAfter((short) -19782);
	}

	public static void scheduleType10AltTwo(int key) {
		ConfigException.getOrCreate(10, key).scheduleAfter((short) -5976);
	}

	public static void scheduleType4Alt(int key) {
		ConfigException.getOrCreate(4, key).scheduleAfter((short) -23959);
	}

	static void updateType11(int key, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(11, key);
		pooledItem.markUsed(-1214141434);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	public static void scheduleType11Alt(int key) {
		ConfigException.getOrCreate(11, key).scheduleAfter((short) -28006);
	}

	public static void scheduleType11AltTwo(int key) {
		ConfigException.getOrCreate(11, key).scheduleAfter((short) -4878);
	}

	public static void scheduleType12(int key) {
		ConfigException.getOrCreate(12, key).scheduleAfter((short) -18587);
	}

	public static void scheduleType8Alt(int key) {
		ConfigException.getOrCreate(8, key).scheduleAfter((short) -23676);
	}

	public static void scheduleType13(int key) {
		ConfigException.getOrCreate(13, key).scheduleAfter((short) -27831);
	}

	static void updateType9Alt(int key, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(9, key);
		pooledItem.markUsed(-599409738);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = 787706703 * second;
	}

	PooledItem(int type, long id) {
		// For example type 9 with id 42 gives 0x090000000000002A before the multiply; an id wider
		// than 56 bits would overlap the type byte.
		try {
			// type in the top byte, id in the low 56 bits
			key = 4978201747651972667L * ((long) type << 56 | id);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aph.<init>(" + ')');
		}
	}

	public static void scheduleType13Alt(int key) {
		ConfigException.getOrCreate(13, key).scheduleAfter((short) -30108);
	}

	public static void scheduleType15(int key) {
		ConfigException.getOrCreate(15, key).scheduleAfter((short) -24739);
	}

	public static void scheduleType7Alt(int key) {
		ConfigException.getOrCreate(7, key).scheduleAfter((short) -22348);
	}

	public static void scheduleType22(int key) {
		ConfigException.getOrCreate(22, key).scheduleAfter((short) -2148);
	}

	public static void scheduleType22Alt(int key) {
		ConfigException.getOrCreate(22, key).scheduleAfter((short) -31505);
	}

	public static void scheduleType22AltTwo(int key) {
		ConfigException.getOrCreate(22, key).scheduleAfter((short) -18510);
	}

	static void scheduleType14() {
		// Every type 14 method in this class uses key 0, so they all reach one shared item.
		ConfigException.getOrCreate(14, 0L).scheduleAfter((short) -1146);
	}

	static void scheduleType14Alt() {
		ConfigException.getOrCreate(14, 0L).scheduleAfter((short) -9555);
	}

	public static void scheduleType17(int low, int high) {
		// Two ints form the key, high in bits 32 to 63 and low below; for example high 3 and low 5
		// give 0x0000000300000005.
		ConfigException.getOrCreate(17, (long) high << 32 | low).scheduleAfter((short) -8601);
	}

	static void updateType9AltTwo(int key, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(9, key);
		pooledItem.markUsed(-937159062);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = 787706703 * second;
	}

	public static void scheduleType20(int low, int high) {
		ConfigException.getOrCreate(20, (long) high << 32 | low).scheduleAfter((short) -23823);
	}

	public static void scheduleType20Alt(int low, int high) {
		ConfigException.getOrCreate(20, (long) high << 32 | low).scheduleAfter((short) -31120);
	}

	public static void scheduleType9(int key) {
		ConfigException.getOrCreate(9, key).scheduleAfter((short) -8895);
	}

	static void updateType17(int low, int high, int first, int second) {
		// Same key packing as scheduleType17, so equal low and high reach the item that
		// scheduleType17 queues.
		PooledItem pooledItem = ConfigException.getOrCreate(17, (long) high << 32 | low);
		pooledItem.markUsed(-936617981);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	static void updateComponentValue(int componentId, int value) {
		// The record for componentId is looked up and the slotIndex of its component gives the
		// type 1 key, the same key scheduleType1 builds.
		ProtocolDecoder protocolDecoder = (ProtocolDecoder) TimedStep.sceneRef.getRecord(componentId, 682207759);
		PooledItem pooledItem = ConfigException.getOrCreate(1, 498910371 * protocolDecoder.component.slotIndex);
		try {
			// When set, primary is first replaced by the shared cache value for the component,
			// stored through the usual multiplier.
			if (lastLookupCreated)
				pooledItem.primary = AbstractRequestQueue.sharedCache.getIntValue(protocolDecoder.component, 1765406117)
						* -1631067631;
			// primary is read back through -1396486415, combined with value by insertBitsChecked,
			// and the result stored through -1631067631.
			pooledItem.primary = (protocolDecoder.insertBitsChecked(-1396486415 * pooledItem.primary, value, (byte) 126)
					* -1631067631);
			// Marking happens only after a successful insert; a ConfigException skips it and
			// leaves primary as it stood before the insert call.
			pooledItem.markUsed(-893472560);
		} catch (ConfigException configException) {
			// The failure is reported with componentId as text and not rethrown, so the caller
			// continues normally.
			ErrorReporter.report("" + componentId, configException, 839048999);
		}
	}

	static void updateComponentValueAlt(int componentId, int value) {
		ProtocolDecoder protocolDecoder = (ProtocolDecoder) TimedStep.sceneRef.getRecord(componentId, -2075448338);
		// Same steps as updateComponentValue, including the seeding, insert, marking and error
		// reporting.
		PooledItem pooledItem = ConfigException.getOrCreate(1, 498910371 * protocolDecoder.component.slotIndex);
		try {
			if (lastLookupCreated)
				pooledItem.primary = AbstractRequestQueue.sharedCache.getIntValue(protocolDecoder.component, -400662399)
						* -1631067631;
			pooledItem.primary = (protocolDecoder.insertBitsChecked(-1396486415 * pooledItem.primary, value, (byte) 64)
					* -1631067631);
			pooledItem.markUsed(-1809445122);
		} catch (ConfigException configException) {
			ErrorReporter.report("" + componentId, configException, 139769292);
		}
	}

	static void updateType23Alt(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(23, key);
		pooledItem.markUsed(-1466714939);
		pooledItem.primary = (flag ? 1 : 0) * -1631067631;
	}

	static void updateType14(int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(14, 0L);
		pooledItem.markUsed(-1522147079);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	static void updateType23AltTwo(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(23, key);
		pooledItem.markUsed(-1330920996);
		pooledItem.primary = (flag ? 1 : 0) * -1631067631;
	}

	static void updateType23AltThree(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(23, key);
		pooledItem.markUsed(-1672104134);
		pooledItem.primary = (flag ? 1 : 0) * -1631067631;
	}

	public static void scheduleType17Alt(int low, int high) {
		ConfigException.getOrCreate(17, (long) high << 32 | low).scheduleAfter((short) -20441);
	}

	static void updateType5(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(5, key);
		pooledItem.markUsed(-1753699930);
		pooledItem.primary = first * -1631067631;
	}

	static void updateType5Alt(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(5, key);
		pooledItem.markUsed(-1161704187);
		pooledItem.primary = first * -1631067631;
	}

	static void updateType5AltTwo(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(5, key);
		pooledItem.markUsed(-1306825274);
		pooledItem.primary = first * -1631067631;
	}

	static void updateType6Alt(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(6, key);
		pooledItem.markUsed(-775903031);
		pooledItem.primary = first * -1631067631;
	}

	void touchStamp() {
		// Same steps as markUsed; touchStampAlt, refreshStamp and refreshStampAlt repeat them too.
		timestamp = (-5401989501857207597L * (-6682734244346036901L * timestamp | Long.MIN_VALUE));
		if (getStamp(240244213) == 0L)
			recyclePool.addLast(this, 922347639);
	}

	static void updateType9AltThree(int key, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(9, key);
		pooledItem.markUsed(-2038489523);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = 787706703 * second;
	}

	void touchStampAlt() {
		timestamp = (-5401989501857207597L * (-6682734244346036901L * timestamp | Long.MIN_VALUE));
		if (getStamp(240244213) == 0L)
			recyclePool.addLast(this, 1368502248);
	}

	public static void scheduleType20AltTwo(int low, int high) {
		ConfigException.getOrCreate(20, (long) high << 32 | low).scheduleAfter((short) -31800);
	}

	static void updateType8Alt(int key, int first, int second, int third) {
		PooledItem pooledItem = ConfigException.getOrCreate(8, key);
		pooledItem.markUsed(-844272720);
		pooledItem.primary = first * -1631067631;
		pooledItem.extraA = 787706703 * second;
		pooledItem.extraB = -1778231203 * third;
	}

	public static void scheduleType12Alt(int key) {
		ConfigException.getOrCreate(12, key).scheduleAfter((short) -10770);
	}

	long keyBits() {
		// Same result as getKeyBits.
		return -2329590788501447949L * key & 0xffffffffffffffL;
	}

	static void flushPoolsAltThree() {
		timerQueue.clear((byte) 1);
		freshPool.clear(35040);
		recyclePool.clear(35040);
	}

	void scheduleAfter(short unused) {
		try {
			// The flag bit of the read timestamp is kept and the low bits become now plus
			// DELAY_MILLIS; for example at time 1000 the stamp becomes 1500, and acquireFromPool
			// can return the item from then on if the flag is set.
			timestamp = (-5401989501857207597L * (-6682734244346036901L * timestamp & Long.MIN_VALUE | (TimeSource
					.monotonicMillisWith(1591457828) + DELAY_MILLIS)));
			// Each call adds the same delay to the current time, so later calls get equal or later
			// due times while the time source does not decrease, which keeps freshPool in due
			// order for the head-only check.
			freshPool.addLast(this, -150745790);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aph.ar(" + ')');
		}
	}

	static void updateType10(int key, int first, int second, int third) {
		PooledItem pooledItem = ConfigException.getOrCreate(10, key);
		pooledItem.markUsed(-590899049);
		pooledItem.primary = first * -1631067631;
		pooledItem.extraA = second * 787706703;
		pooledItem.extraB = third * -1778231203;
	}

	int getTypeCode(byte unused) {
		try {
			// Same result as getTypeByte.
			return (int) (key * -2329590788501447949L >>> 56 & 255L);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aph.bt(" + ')');
		}
	}

	static void updateType11Alt(int key, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(11, key);
		pooledItem.markUsed(-1428330730);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	static void updateType13(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(13, key);
		pooledItem.markUsed(-1155087493);
		pooledItem.primary = first * -1631067631;
	}

	static void updateType13Alt(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(13, key);
		pooledItem.markUsed(-1362773732);
		pooledItem.primary = first * -1631067631;
	}

	static void updateType13AltTwo(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(13, key);
		pooledItem.markUsed(-977700586);
		pooledItem.primary = first * -1631067631;
	}

	long keyBitsAlt() {
		return -2329590788501447949L * key & 0xffffffffffffffL;
	}

	static void updateType15Alt(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(15, key);
		pooledItem.markUsed(-666750097);
		pooledItem.primary = first * -1631067631;
	}

	public static void scheduleType10AltThree(int key) {
		ConfigException.getOrCreate(10, key).scheduleAfter((short) -21362);
	}

	static void updateType8AltTwo(int key, int first, int second, int third) {
		PooledItem pooledItem = ConfigException.getOrCreate(8, key);
		pooledItem.markUsed(-1419703753);
		pooledItem.primary = first * -1631067631;
		pooledItem.extraA = 787706703 * second;
		pooledItem.extraB = -1778231203 * third;
	}

	static void updateType22Alt(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(22, key);
		pooledItem.markUsed(-885762398);
		pooledItem.primary = -1631067631 * (flag ? 1 : 0);
	}

	static void updateType22AltTwo(int key, boolean flag) {
		PooledItem pooledItem = ConfigException.getOrCreate(22, key);
		pooledItem.markUsed(-1815412791);
		pooledItem.primary = -1631067631 * (flag ? 1 : 0);
	}

	static void updateType15AltTwo(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(15, key);
		pooledItem.markUsed(-1756171727);
		pooledItem.primary = first * -1631067631;
	}

	static void updateType14Alt(int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(14, 0L);
		pooledItem.markUsed(-1600625911);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	static void updateType14AltTwo(int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(14, 0L);
		pooledItem.markUsed(-1830483795);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	public static void scheduleType13AltTwo(int key) {
		ConfigException.getOrCreate(13, key).scheduleAfter((short) -2974);
	}

	public static void scheduleType22AltThree(int key) {
		ConfigException.getOrCreate(22, key).scheduleAfter((short) -23678);
	}

	static void updateType17Alt(int low, int high, int first, int second) {
		PooledItem pooledItem = (ConfigException.getOrCreate(17, (long) high << 32 | low));
		pooledItem.markUsed(-2045159832);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	public static void scheduleType8AltTwo(int key) {
		ConfigException.getOrCreate(8, key).scheduleAfter((short) -17854);
	}

	static void updateType17AltTwo(int low, int high, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(17, (long) high << 32 | low);
		pooledItem.markUsed(-1347604831);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}

	/**
	 * Uses the same high and low packing as scheduleType20, so both reach one item for equal
	 * arguments.
	 */
	static void updateType20(int low, int high, int first, int second) {
		PooledItem pooledItem = ConfigException.getOrCreate(20, (long) high << 32 | low);
		pooledItem.markUsed(-1485632146);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = 787706703 * second;
	}

	void advanceStamp() {
		// Same steps as scheduleAfter: keep the flag bit, set the stamp to now plus DELAY_MILLIS,
		// append to freshPool.
		timestamp = (-5401989501857207597L * (-6682734244346036901L * timestamp & Long.MIN_VALUE | (TimeSource
				.monotonicMillisWith(1930820396) + DELAY_MILLIS)));
		freshPool.addLast(this, 562175838);
	}

	public static void scheduleType15Alt(int key) {
		ConfigException.getOrCreate(15, key).scheduleAfter((short) -21665);
	}

	public static void scheduleType23AltTwo(int key) {
		ConfigException.getOrCreate(23, key).scheduleAfter((short) -7617);
	}

	void refreshStamp() {
		timestamp = (-5401989501857207597L * (-6682734244346036901L * timestamp | Long.MIN_VALUE));
		if (getStamp(240244213) == 0L)
			recyclePool.addLast(this, 142693116);
	}

	void refreshStampAlt() {
		timestamp = (-5401989501857207597L * (-6682734244346036901L * timestamp | Long.MIN_VALUE));
		if (getStamp(240244213) == 0L)
			recyclePool.addLast(this, -402122119);
	}

	static void updateType15AltThree(int key, int first) {
		PooledItem pooledItem = ConfigException.getOrCreate(15, key);
		pooledItem.markUsed(-1218177199);
		pooledItem.primary = first * -1631067631;
	}

	public static void scheduleType2Alt(ScriptState2 scriptState2) {
		ConfigException.getOrCreate(2, 498910371 * scriptState2.slotIndex).scheduleAfter((short) -255);
	}

	static void updateType14AltThree(int first, int second) {
		// Updates the shared type 14 item on key 0, storing first in primary and second in extraA;
		// extraB is left unchanged.
		PooledItem pooledItem = ConfigException.getOrCreate(14, 0L);
		pooledItem.markUsed(-792750091);
		pooledItem.primary = -1631067631 * first;
		pooledItem.extraA = second * 787706703;
	}
}
