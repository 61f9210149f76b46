/*
 * Fetches a table of per-index headers over a connection, parses it with KeyTableReader using the
 * stored exponent and modulus, and builds CacheIndex objects from its entries on demand. The
 * constructor and the reset methods issue the table request, and any of the load methods turns the
 * reply into mainTable. A load also sizes the indexes array the first time, or pushes fresh
 * headers into existing indexes on later loads. The per-tick methods drive every index and then
 * advance one stage per call: load the main table, ask the archive source for its copy, or parse
 * that copy. Parsing the copy sets remote mode on flagged indexes according to whether their
 * headers match it. createIndex needs the main table loaded first.
 */
package unnamed;

import java.math.BigInteger;

public class IndexCache {
	// set once the archive's copy of the table has been compared against the indexes
	boolean secondaryLoaded = false;
	ArchiveSource archiveSource;
	ConnectionWorker requestWorker;
	BigInteger rsaExponent;
	BigInteger rsaModulus;
	/**
	 * Parsed from the archive source's bytes and used by createIndex and the tick methods. The
	 * reset methods do not clear it, so a copy parsed earlier still applies to indexes created
	 * after a reset.
	 */
	KeyTableReader secondaryTable;
	AbstractConnection connection;
	/**
	 * Null until a table reply is parsed. While it is null, createIndex throws and each tick
	 * method calls loadTable again.
	 */
	KeyTableReader mainTable;
	ArchiveRequest archiveRequest;
	/**
	 * Stays null when isHighBacklogFullAlt returned true at reset time, so the load methods create
	 * it on a later call.
	 */
	ConnectionRequest tableRequest;
	/**
	 * Sized once, from the first parsed table's ops length, and never resized. Later tables are
	 * read with the same slot numbers, so a table with fewer ops than this array would throw in
	 * the refresh loop.
	 */
	CacheIndex[] indexes;
	public static EffectManager effectManager;
	public static int sharedValue;

	/**
	 * Returns true at once if a table is already parsed. Otherwise it creates the request if
	 * needed, returning false when the backlog check blocks it, and returns false while
	 * tableRequest.done is true. Only then does it read and parse the bytes, so callers can poll
	 * it each tick until it returns true.
	 */
	public boolean loadTable(byte dummy) {
		if (mainTable != null) {
			return true;
		}
		if (tableRequest == null) {
			if (connection
					.isHighBacklogFullAlt(-1380842179)) {
				return false;
			}
			tableRequest = connection
					.createPacket(255, 255, (byte) 0, true, -767435782);
		}
		if (tableRequest.done) {
			return false;
		}
		Buffer buffer = (new Buffer(
				tableRequest.readBytes(-1939826465)));
		mainTable = new KeyTableReader(buffer,
				rsaExponent, rsaModulus);
		// First load: one empty slot per table entry, filled lazily by createIndex.
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.ops.length]);
		} else {
			// Later loads update existing indexes in place rather than replacing them, so callers
			// holding a CacheIndex keep a valid object.
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					ByteRecord block = (mainTable
							.ops[i]);
					indexes[i].setHeader
					(-268299805 * block.originX, block.data,
							-1341627577 * block.originZ,
							1423487879 * block.originY, (byte) 32);
					// Flagged indexes lose remote mode here because their match was judged against
					// the old header. The archive comparison reruns once secondaryLoaded is
					// cleared below.
					if (indexes[i]
								.hasRemoteFlag((short) 8192)) {
						indexes[i]
								.setRemoteMode(false, -855569184);
					}
				}
			}
		}
		// Makes the next tick request and compare the archive copy again against the new headers.
		secondaryLoaded = false;
		return true;
	}

	/**
	 * Drops the parsed table and both pending requests but keeps the indexes, which get new
	 * headers when the next table is loaded. If the backlog check blocks the new request, the next
	 * load call creates it.
	 */
	public void reset(int dummy) {
		mainTable = null;
		tableRequest = null;
		archiveRequest = null;
		secondaryLoaded = false;
		if (!connection.isHighBacklogFullAlt(-1065632854)) {
			tableRequest = connection
					.createPacket(255, 255, (byte) 0, true, -1670599025);
		}
	}

	/**
	 * Always passes true as createIndex's flag.
	 */
	public CacheIndex getIndex(int id, Listener listener,
									Listener secondaryListener, boolean useArchive, int dummy) {
		return (createIndex(id, listener, secondaryListener, true, useArchive,
				-1083294671));
	}

	/**
	 * Throws RuntimeException when no table is loaded or id falls outside [0, indexes.length). A
	 * repeated id returns the cached index, so later listeners and useArchive values are ignored
	 * for that id.
	 */
	CacheIndex createIndex(int id, Listener listener, Listener secondaryListener,
							 boolean flag, boolean useArchive, int dummy) {
		if (null == mainTable) {
			throw new RuntimeException();
		}
		if (id < 0 || id >= indexes.length) {
			throw new RuntimeException();
		}
		if (null != indexes[id]) {
			return indexes[id];
		}
		ByteRecord block = (mainTable.ops[id]);
		// The archive source is handed to the index only when useArchive is true; otherwise it
		// gets null.
		CacheIndex index = (new CacheIndex
				(id, listener, secondaryListener, connection,
						useArchive ? archiveSource : null,
						requestWorker, -268299805 * block.originX,
						block.data, block.originZ * -1341627577, flag,
						1423487879 * block.originY));
		indexes[id] = index;
		// If the archive copy is already parsed, remote mode is set right away from the header
		// match. Otherwise the tick methods set it after parsing, but only for indexes whose
		// hasRemoteFlag(8192) test passes.
		if (null != secondaryTable && useArchive) {
			ByteRecord secondaryBlock = (secondaryTable
					.ops[id]);
			indexes[id].setRemoteMode
					(indexes[id].matchesHeader
							(-268299805 * secondaryBlock.originX,
									secondaryBlock.data,
									-1341627577 * secondaryBlock.originZ,
									secondaryBlock.originY * 1423487879,
									-40654783),
							-947985893);
		}
		return index;
	}

	/**
	 * The archive source may be null, in which case no archive request is made and the tick
	 * methods skip the comparison stage.
	 */
	public IndexCache(AbstractConnection newConnection,
					  ArchiveSource newArchiveSource,
					  ConnectionWorker newRequestWorker,
					  BigInteger exponent, BigInteger modulus) {
		connection = newConnection;
		archiveSource = newArchiveSource;
		requestWorker = newRequestWorker;
		rsaExponent = exponent;
		rsaModulus = modulus;
		if (!connection.isHighBacklogFullAlt(-1012656495)) {
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-1737134529));
		}
		if (archiveSource != null) {
			archiveRequest
					= archiveSource.requestTable((byte) -65);
		}
	}

	/**
	 * Runs the same steps as reset.
	 */
	public void resetTable() {
		mainTable = null;
		tableRequest = null;
		archiveRequest = null;
		secondaryLoaded = false;
		if (!connection.isHighBacklogFullAlt(-90002209)) {
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-1382001802));
		}
	}

	/**
	 * Runs the same steps as loadTable, including the early false returns while the request is
	 * missing or done is true.
	 */
	public boolean tryLoadTable() {
		if (mainTable != null) {
			return true;
		}
		if (tableRequest == null) {
			if (connection
					.isHighBacklogFullAlt(-1903940319)) {
				return false;
			}
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-560662302));
		}
		if (tableRequest.done) {
			return false;
		}
		Buffer buffer = (new Buffer
				(tableRequest.readBytes
						(-1850459899)));
		mainTable = new KeyTableReader(buffer,
				rsaExponent, rsaModulus);
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.ops.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					ByteRecord block = (mainTable
							.ops[i]);
					indexes[i].setHeader
					(-268299805 * block.originX, block.data,
							-1341627577 * block.originZ,
							1423487879 * block.originY, (byte) 32);
					if (indexes[i]
								.hasRemoteFlag((short) 8192)) {
						indexes[i].setRemoteMode
								(false, -315077792);
					}
				}
			}
		}
		secondaryLoaded = false;
		return true;
	}

	/**
	 * Runs the same steps as reset.
	 */
	public void clearTable() {
		mainTable = null;
		tableRequest = null;
		archiveRequest = null;
		secondaryLoaded = false;
		if (!connection.isHighBacklogFullAlt(-1631549930)) {
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-1207280745));
		}
	}

	/**
	 * Call once per tick. Every index runs scanRequests before any runs checkPending. After that,
	 * at most one stage of table work happens per call.
	 */
	public void process(int dummy) {
		if (indexes == null) {
			return;
		}
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] != null) {
				indexes[i].scanRequests(1710221918);
			}
		}
		for (int i = 0; i < indexes.length; i++) {
			if (null != indexes[i]) {
				indexes[i].checkPending((byte) 104);
			}
		}
		// Stages in order: with no main table, try loading it. With no archive source, or the copy
		// already handled, do nothing. With no archive request, issue one. Otherwise parse the
		// reply when done is false.
		if (null == mainTable) {
			loadTable((byte) -34);
		} else if (null == archiveSource || secondaryLoaded) {
			/* empty */
		} else if (archiveRequest == null) {
			archiveRequest
					= (archiveSource.requestTable((byte) -22));
		} else if (!archiveRequest.done) {
			byte[] data
					= (archiveRequest.readBytes(-1687128608));
			try {
				secondaryTable
						= (new KeyTableReader
						(new Buffer(data), rsaExponent,
								rsaModulus));
				// Only flagged indexes are compared. For example, a flagged index whose header
				// equals secondaryTable.ops[i] gets remote mode true, while one that differs gets
				// false.
				for (int i = 0; i < indexes.length;
					 i++) {
					if (null != indexes[i]
							&& indexes[i].hasRemoteFlag
							((short) 8192)) {
						ByteRecord block = (secondaryTable
								.ops[i]);
						indexes[i].setRemoteMode
								(indexes[i].matchesHeader
										(-268299805 * block.originX,
												block.data,
												(-1341627577
														* block.originZ),
												(block.originY
														* 1423487879),
												-40654783),
										137014430);
					}
				}
			} catch (Exception exception) {
				for (int i = 0;
					 i < indexes.length; i++) {
					if ((indexes[i] != null)
							&& (indexes[i]
							.hasRemoteFlag((short) 8192))) {
						indexes[i].setRemoteMode
								(false, -358005153);
					}
				}
			}
			// Set whether parsing succeeded or not, so the copy is not fetched again until a new
			// main table or a reset clears the flag.
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

	/**
	 * Runs the same steps as reset.
	 */
	public void discardTable() {
		mainTable = null;
		tableRequest = null;
		archiveRequest = null;
		secondaryLoaded = false;
		if (!connection.isHighBacklogFullAlt(-257910598)) {
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-1000667266));
		}
	}

	/**
	 * Runs the same steps as loadTable.
	 */
	public boolean pollTable() {
		if (mainTable != null) {
			return true;
		}
		if (tableRequest == null) {
			if (connection
					.isHighBacklogFullAlt(-1425930649)) {
				return false;
			}
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-304967361));
		}
		if (tableRequest.done) {
			return false;
		}
		Buffer buffer = (new Buffer
				(tableRequest.readBytes
						(-1524081020)));
		mainTable = new KeyTableReader(buffer,
				rsaExponent, rsaModulus);
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.ops.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					ByteRecord block = (mainTable
							.ops[i]);
					indexes[i].setHeader
					(-268299805 * block.originX, block.data,
							-1341627577 * block.originZ,
							1423487879 * block.originY, (byte) 32);
					if (indexes[i]
								.hasRemoteFlag((short) 8192)) {
						indexes[i].setRemoteMode
								(false, 85859695);
					}
				}
			}
		}
		secondaryLoaded = false;
		return true;
	}

	/**
	 * Runs the same steps as loadTable.
	 */
	public boolean ensureTable() {
		if (mainTable != null) {
			return true;
		}
		if (tableRequest == null) {
			if (connection
					.isHighBacklogFullAlt(-1745347255)) {
				return false;
			}
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							-1583012232));
		}
		if (tableRequest.done) {
			return false;
		}
		Buffer buffer = (new Buffer
				(tableRequest.readBytes
						(-1922742671)));
		mainTable = new KeyTableReader(buffer,
				rsaExponent, rsaModulus);
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.ops.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					ByteRecord block = (mainTable
							.ops[i]);
					indexes[i].setHeader
					(-268299805 * block.originX, block.data,
							-1341627577 * block.originZ,
							1423487879 * block.originY, (byte) 32);
					if (indexes[i]
								.hasRemoteFlag((short) 8192)) {
						indexes[i].setRemoteMode
								(false, -1183200851);
					}
				}
			}
		}
		secondaryLoaded = false;
		return true;
	}

	/**
	 * Runs the same steps as reset.
	 */
	public void reloadTable() {
		mainTable = null;
		tableRequest = null;
		archiveRequest = null;
		secondaryLoaded = false;
		if (!connection.isHighBacklogFullAlt(-1346750344)) {
			tableRequest = (connection
					.createPacket(255, 255, (byte) 0, true,
							2129268074));
		}
	}

	/**
	 * Runs the same per-tick stages as process: index scans, then checkPending, then one table
	 * stage.
	 */
	public void processIndexes() {
		if (indexes == null) {
			return;
		}
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] != null) {
				indexes[i].scanRequests(183420723);
			}
		}
		for (int i = 0; i < indexes.length; i++) {
			if (null != indexes[i]) {
				indexes[i].checkPending((byte) 73);
			}
		}
		if (null == mainTable) {
			loadTable((byte) -34);
		} else if (null == archiveSource || secondaryLoaded) {
			/* empty */
		} else if (archiveRequest == null) {
			archiveRequest
					= (archiveSource.requestTable((byte) 18));
		} else if (!archiveRequest.done) {
			byte[] data
					= (archiveRequest.readBytes(-1837631891));
			try {
				secondaryTable
						= (new KeyTableReader
						(new Buffer(data), rsaExponent,
								rsaModulus));
				// Same comparison as in process: a match with the archive copy's entry turns
				// remote mode on for a flagged index, and a mismatch turns it off.
				for (int i = 0; i < indexes.length; i++) {
					if (null != indexes[i]
							&& indexes[i]
							.hasRemoteFlag((short) 8192)) {
						ByteRecord block
								= (secondaryTable
								.ops[i]);
						indexes[i].setRemoteMode
								(indexes[i].matchesHeader
										(-268299805 * block.originX,
												block.data,
												(-1341627577
														* block.originZ),
												(block.originY
														* 1423487879),
												-40654783),
										-536781983);
					}
				}
			} catch (Exception exception) {
				for (int i = 0; i < indexes.length; i++) {
					if ((indexes[i] != null)
							&& (indexes[i]
							.hasRemoteFlag((short) 8192))) {
						indexes[i].setRemoteMode
								(false, -1074677225);
					}
				}
			}
			// Marks the archive copy handled so later ticks fall into the empty branch.
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

	/**
	 * Runs the same per-tick stages as process.
	 */
	public void updateIndexes() {
		if (indexes == null) {
			return;
		}
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] != null) {
				indexes[i].scanRequests(-1770712390);
			}
		}
		for (int i = 0; i < indexes.length; i++) {
			if (null != indexes[i]) {
				indexes[i].checkPending((byte) 77);
			}
		}
		if (null == mainTable) {
			loadTable((byte) -73);
		} else if (null == archiveSource || secondaryLoaded) {
			/* empty */
		} else if (archiveRequest == null) {
			archiveRequest
					= (archiveSource.requestTable((byte) 8));
		} else if (!archiveRequest.done) {
			byte[] data
					= (archiveRequest.readBytes(-2072612145));
			// A parse or comparison exception is caught below, so one bad archive copy only
			// disables remote mode on flagged indexes.
			try {
				secondaryTable
						= (new KeyTableReader
						(new Buffer(data), rsaExponent,
								rsaModulus));
				for (int i = 0; i < indexes.length; i++) {
					if (null != indexes[i]
							&& indexes[i]
							.hasRemoteFlag((short) 8192)) {
						ByteRecord block
								= (secondaryTable
								.ops[i]);
						indexes[i].setRemoteMode
								(indexes[i].matchesHeader
										(-268299805 * block.originX,
												block.data,
												(-1341627577
														* block.originZ),
												(block.originY
														* 1423487879),
												-40654783),
										-577737353);
					}
				}
			} catch (Exception exception) {
				for (int i = 0; i < indexes.length; i++) {
					if ((indexes[i] != null)
							&& (indexes[i]
							.hasRemoteFlag((short) 8192))) {
						indexes[i].setRemoteMode
								(false, -2114056174);
					}
				}
			}
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

	/**
	 * Runs the same per-tick stages as process.
	 */
	public void tickIndexes() {
		if (indexes == null) {
			return;
		}
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] != null) {
				indexes[i].scanRequests(1976733209);
			}
		}
		for (int i = 0; i < indexes.length; i++) {
			if (null != indexes[i]) {
				indexes[i].checkPending((byte) 116);
			}
		}
		// Retries the main table first, so the archive stage never runs until loadTable has
		// succeeded.
		if (null == mainTable) {
			loadTable((byte) -113);
		} else if (null == archiveSource || secondaryLoaded) {
			/* empty */
		} else if (archiveRequest == null) {
			archiveRequest
					= (archiveSource.requestTable((byte) -52));
		} else if (!archiveRequest.done) {
			byte[] data
					= (archiveRequest.readBytes(-1797466713));
			try {
				secondaryTable
						= (new KeyTableReader
						(new Buffer(data), rsaExponent,
								rsaModulus));
				for (int i = 0; i < indexes.length; i++) {
					if (null != indexes[i]
							&& indexes[i]
							.hasRemoteFlag((short) 8192)) {
						ByteRecord block
								= (secondaryTable
								.ops[i]);
						indexes[i].setRemoteMode
								(indexes[i].matchesHeader
										(-268299805 * block.originX,
												block.data,
												(-1341627577
														* block.originZ),
												(block.originY
														* 1423487879),
												-40654783),
										-1608842769);
					}
				}
			} catch (Exception exception) {
				for (int i = 0; i < indexes.length; i++) {
					if ((indexes[i] != null)
							&& (indexes[i]
							.hasRemoteFlag((short) 8192))) {
						indexes[i].setRemoteMode
								(false, -2518724);
					}
				}
			}
			// Clearing the request and setting the flag together stop the parse from repeating.
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

	/**
	 * Builds a new array on every call, with KEY_0 through KEY_124 in order, so slot i holds KEY_i
	 * and callers may change their copy without affecting others.
	 */
	static PacketType[] getResourceTypes(int dummy) {
		return new PacketType[]{PacketType.KEY_0,
				PacketType.KEY_1, PacketType.KEY_2,
				PacketType.KEY_3, PacketType.KEY_4,
				PacketType.KEY_5, PacketType.KEY_6,
				PacketType.KEY_7, PacketType.KEY_8,
				PacketType.KEY_9, PacketType.KEY_10,
				PacketType.KEY_11, PacketType.KEY_12,
				PacketType.KEY_13, PacketType.KEY_14,
				PacketType.KEY_15, PacketType.KEY_16,
				PacketType.KEY_17, PacketType.KEY_18,
				PacketType.KEY_19, PacketType.KEY_20,
				PacketType.KEY_21, PacketType.KEY_22,
				PacketType.KEY_23, PacketType.KEY_24,
				PacketType.KEY_25, PacketType.KEY_26,
				PacketType.KEY_27, PacketType.KEY_28,
				PacketType.KEY_29, PacketType.KEY_30,
				PacketType.KEY_31, PacketType.KEY_32,
				PacketType.KEY_33, PacketType.KEY_34,
				PacketType.KEY_35, PacketType.KEY_36,
				PacketType.KEY_37, PacketType.KEY_38,
				PacketType.KEY_39, PacketType.KEY_40,
				PacketType.KEY_41, PacketType.KEY_42,
				PacketType.KEY_43, PacketType.KEY_44,
				PacketType.KEY_45, PacketType.KEY_46,
				PacketType.KEY_47, PacketType.KEY_48,
				PacketType.KEY_49, PacketType.KEY_50,
				PacketType.KEY_51, PacketType.KEY_52,
				PacketType.KEY_53, PacketType.KEY_54,
				PacketType.KEY_55, PacketType.KEY_56,
				PacketType.KEY_57, PacketType.KEY_58,
				PacketType.KEY_59, PacketType.KEY_60,
				PacketType.KEY_61, PacketType.KEY_62,
				PacketType.KEY_63, PacketType.KEY_64,
				PacketType.KEY_65, PacketType.KEY_66,
				PacketType.KEY_67, PacketType.KEY_68,
				PacketType.KEY_69, PacketType.KEY_70,
				PacketType.KEY_71, PacketType.KEY_72,
				PacketType.KEY_73, PacketType.KEY_74,
				PacketType.KEY_75, PacketType.KEY_76,
				PacketType.KEY_77, PacketType.KEY_78,
				PacketType.KEY_79, PacketType.KEY_80,
				PacketType.KEY_81, PacketType.KEY_82,
				PacketType.KEY_83, PacketType.KEY_84,
				PacketType.KEY_85, PacketType.KEY_86,
				PacketType.KEY_87, PacketType.KEY_88,
				PacketType.KEY_89, PacketType.KEY_90,
				PacketType.KEY_91, PacketType.KEY_92,
				PacketType.KEY_93, PacketType.KEY_94,
				PacketType.KEY_95, PacketType.KEY_96,
				PacketType.KEY_97, PacketType.KEY_98,
				PacketType.KEY_99, PacketType.KEY_100,
				PacketType.KEY_101, PacketType.KEY_102,
				PacketType.KEY_103, PacketType.KEY_104,
				PacketType.KEY_105, PacketType.KEY_106,
				PacketType.KEY_107, PacketType.KEY_108,
				PacketType.KEY_109, PacketType.KEY_110,
				PacketType.KEY_111, PacketType.KEY_112,
				PacketType.KEY_113, PacketType.KEY_114,
				PacketType.KEY_115, PacketType.KEY_116,
				PacketType.KEY_117, PacketType.KEY_118,
				PacketType.KEY_119, PacketType.KEY_120,
				PacketType.KEY_121, PacketType.KEY_122,
				PacketType.KEY_123, PacketType.KEY_124};
	}

	/**
	 * Nothing is queued unless the scaled client.gameState is zero. When it is sent, the packet
	 * carries value as its only byte.
	 */
	public static void queueIndexUpdate(int value, int dummy) {
		if (0 != client.gameState * 487402729) {
			return;
		}
		// The node is built with the INDEX_UPDATE opcode and the connection's outKeys, and its
		// buffer receives the payload next.
		StateNode node = (NodeFactory.createStateNode
				(OpcodeTable.INDEX_UPDATE,
						client.connection.outKeys,
						852043838));
		node.buffer.putByte
				(value, (byte) 42);
		// The packet is handed to the connection's queue rather than written here, so it goes out
		// whenever that queue is flushed.
		client.connection.queuePacket(node, (byte) 17);
	}
}
