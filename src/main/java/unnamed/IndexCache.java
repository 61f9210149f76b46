package unnamed;

import java.math.BigInteger;

/**
 * Holds the decoded index table and one CacheIndex per id, and compares each remote-flagged index
 * against a second table copy read from the archive source.
 */
public class IndexCache {
	// set once the archive's copy of the table has been compared against the indexes
	boolean secondaryLoaded = false;
	ArchiveSource archiveSource;
	AsyncRequestWorker requestWorker;
	BigInteger rsaExponent;
	BigInteger rsaModulus;
	RsaBlockDecoder secondaryTable;
	AbstractConnection connection;
	RsaBlockDecoder mainTable;
	ArchiveRequest archiveRequest;
	ConnectionRequest tableRequest;
	CacheIndex[] indexes;
	public static EffectManager effectManager;
	public static int sharedValue;

	/**
	 * This is a poll, meant to be called again until it returns true. It returns false while the
	 * connection backlog blocks a new request, or while tableRequest.done is set. Once mainTable
	 * is decoded it returns true without further work.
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
		// The bytes are read and decoded only when the done flag is clear. A decode exception
		// leaves mainTable null, so the next call retries with the same request.
		Buffer buffer = (new Buffer(
				tableRequest.readBytes(-1939826465)));
		mainTable = new RsaBlockDecoder(buffer,
				rsaExponent, rsaModulus);
		// The array is sized from the first decoded table and kept across reloads. Any later table
		// must therefore have at least indexes.length blocks, or the loop below indexes past its
		// end.
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.blocks.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					DataBlock block = (mainTable
							.blocks[i]);
					// Indexes that already exist are re-pointed at the new header instead of being
					// rebuilt, so callers that hold them stay valid.
					indexes[i].setHeader
					(-268299805 * block.originX, block.data,
							-1341627577 * block.originZ,
							1423487879 * block.originY, (byte) 32);
					if (indexes[i]
								.hasRemoteFlag((short) 8192)) {
						// A flagged index drops out of remote mode until the archive copy has been
						// compared again.
						indexes[i]
								.setRemoteMode(false, -855569184);
					}
				}
			}
		}
		// This makes the process methods fetch and compare the archive table again against the
		// freshly loaded header.
		secondaryLoaded = false;
		return true;
	}

	/**
	 * Drops the table and every pending request, then asks for the table again at once. If the
	 * backlog is full, tableRequest stays null and loadTable sends the request on a later poll.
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

	public CacheIndex getIndex(int id, Listener listener,
									Listener secondaryListener, boolean useArchive, int dummy) {
		return (createIndex(id, listener, secondaryListener, true, useArchive,
				-1083294671));
	}

	/**
	 * The mainTable check must come first: before the first load, indexes is still null. A repeat
	 * call for the same id returns the cached index and ignores the listeners, flag and useArchive
	 * passed this time.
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
		DataBlock block = (mainTable.blocks[id]);
		CacheIndex index = (new CacheIndex
				(id, listener, secondaryListener, connection,
						useArchive ? archiveSource : null,
						requestWorker, -268299805 * block.originX,
						block.data, block.originZ * -1341627577, flag,
						1423487879 * block.originY));
		indexes[id] = index;
		// An index created after the archive table was decoded is compared here, because the
		// process loop compares each index only once per load.
		if (null != secondaryTable && useArchive) {
			DataBlock secondaryBlock = (secondaryTable
					.blocks[id]);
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

	public IndexCache(AbstractConnection abstractconnection,
					  ArchiveSource archivesource,
					  AsyncRequestWorker asyncrequestworker,
					  BigInteger exponent, BigInteger modulus) {
		connection = abstractconnection;
		archiveSource = archivesource;
		requestWorker = asyncrequestworker;
		rsaExponent = exponent;
		rsaModulus = modulus;
		// Both the table request and the archive request are started at construction, so the first
		// process call may already find data ready.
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
	 * Same steps as loadTable. A change to one of these pollers belongs in all four.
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
		mainTable = new RsaBlockDecoder(buffer,
				rsaExponent, rsaModulus);
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.blocks.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					DataBlock block = (mainTable
							.blocks[i]);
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
	 * Same steps as reset; keep all five reset variants in step.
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
	 * Runs once per tick. Every index scans its requests before any index checks pending work.
	 * After that, at most one table step runs per call: load the main table, request the archive
	 * table, or decode and compare it.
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
		if (null == mainTable) {
			loadTable((byte) -34);
		} else if (null == archiveSource || secondaryLoaded) {
			/* empty */
		} else if (archiveRequest == null) {
			archiveRequest
					= (archiveSource.requestTable((byte) -22));
		} else if (!archiveRequest.done) {
			// The archive bytes are decoded only when archiveRequest.done is clear, the same
			// convention as tableRequest.
			byte[] data
					= (archiveRequest.readBytes(-1687128608));
			try {
				// Only indexes carrying flag 8192 are compared. Each of them stays remote only if
				// its header matches the archive copy's block with the same id.
				secondaryTable
						= (new RsaBlockDecoder
						(new Buffer(data), rsaExponent,
								rsaModulus));
				for (int i = 0; i < indexes.length;
					 i++) {
					if (null != indexes[i]
							&& indexes[i].hasRemoteFlag
							((short) 8192)) {
						DataBlock block = (secondaryTable
								.blocks[i]);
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
				// Any failure in decoding or comparing turns remote mode off for every flagged
				// index, rather than leaving some switched and some not.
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
			// The comparison runs at most once per table load, whether or not it succeeded,
			// because secondaryLoaded is set either way. Only a reset or reload starts it again.
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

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
		mainTable = new RsaBlockDecoder(buffer,
				rsaExponent, rsaModulus);
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.blocks.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					DataBlock block = (mainTable
							.blocks[i]);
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
		mainTable = new RsaBlockDecoder(buffer,
				rsaExponent, rsaModulus);
		if (indexes == null) {
			indexes = (new CacheIndex
					[mainTable.blocks.length]);
		} else {
			for (int i = 0; i < indexes.length; i++) {
				if (null != indexes[i]) {
					DataBlock block = (mainTable
							.blocks[i]);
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
	 * Same steps as process; keep the four tick variants in step.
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
						= (new RsaBlockDecoder
						(new Buffer(data), rsaExponent,
								rsaModulus));
				for (int i = 0; i < indexes.length; i++) {
					if (null != indexes[i]
							&& indexes[i]
							.hasRemoteFlag((short) 8192)) {
						DataBlock block
								= (secondaryTable
								.blocks[i]);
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
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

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
			try {
				secondaryTable
						= (new RsaBlockDecoder
						(new Buffer(data), rsaExponent,
								rsaModulus));
				for (int i = 0; i < indexes.length; i++) {
					if (null != indexes[i]
							&& indexes[i]
							.hasRemoteFlag((short) 8192)) {
						DataBlock block
								= (secondaryTable
								.blocks[i]);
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
						= (new RsaBlockDecoder
						(new Buffer(data), rsaExponent,
								rsaModulus));
				for (int i = 0; i < indexes.length; i++) {
					if (null != indexes[i]
							&& indexes[i]
							.hasRemoteFlag((short) 8192)) {
						DataBlock block
								= (secondaryTable
								.blocks[i]);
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
			archiveRequest = null;
			secondaryLoaded = true;
		}
	}

	/**
	 * Builds a new array on every call, holding 125 entries in order from TYPE_0 to TYPE_124.
	 * Position i holds TYPE_i, so callers can look up by index and may change their own copy.
	 */
	static ResourceType[] getResourceTypes(int dummy) {
		return new ResourceType[]{ResourceType.TYPE_0,
				ResourceType.TYPE_1, ResourceType.TYPE_2,
				ResourceType.TYPE_3, ResourceType.TYPE_4,
				ResourceType.TYPE_5, ResourceType.TYPE_6,
				ResourceType.TYPE_7, ResourceType.TYPE_8,
				ResourceType.TYPE_9, ResourceType.TYPE_10,
				ResourceType.TYPE_11, ResourceType.TYPE_12,
				ResourceType.TYPE_13, ResourceType.TYPE_14,
				ResourceType.TYPE_15, ResourceType.TYPE_16,
				ResourceType.TYPE_17, ResourceType.TYPE_18,
				ResourceType.TYPE_19, ResourceType.TYPE_20,
				ResourceType.TYPE_21, ResourceType.TYPE_22,
				ResourceType.TYPE_23, ResourceType.TYPE_24,
				ResourceType.TYPE_25, ResourceType.TYPE_26,
				ResourceType.TYPE_27, ResourceType.TYPE_28,
				ResourceType.TYPE_29, ResourceType.TYPE_30,
				ResourceType.TYPE_31, ResourceType.TYPE_32,
				ResourceType.TYPE_33, ResourceType.TYPE_34,
				ResourceType.TYPE_35, ResourceType.TYPE_36,
				ResourceType.TYPE_37, ResourceType.TYPE_38,
				ResourceType.TYPE_39, ResourceType.TYPE_40,
				ResourceType.TYPE_41, ResourceType.TYPE_42,
				ResourceType.TYPE_43, ResourceType.TYPE_44,
				ResourceType.TYPE_45, ResourceType.TYPE_46,
				ResourceType.TYPE_47, ResourceType.TYPE_48,
				ResourceType.TYPE_49, ResourceType.TYPE_50,
				ResourceType.TYPE_51, ResourceType.TYPE_52,
				ResourceType.TYPE_53, ResourceType.TYPE_54,
				ResourceType.TYPE_55, ResourceType.TYPE_56,
				ResourceType.TYPE_57, ResourceType.TYPE_58,
				ResourceType.TYPE_59, ResourceType.TYPE_60,
				ResourceType.TYPE_61, ResourceType.TYPE_62,
				ResourceType.TYPE_63, ResourceType.TYPE_64,
				ResourceType.TYPE_65, ResourceType.TYPE_66,
				ResourceType.TYPE_67, ResourceType.TYPE_68,
				ResourceType.TYPE_69, ResourceType.TYPE_70,
				ResourceType.TYPE_71, ResourceType.TYPE_72,
				ResourceType.TYPE_73, ResourceType.TYPE_74,
				ResourceType.TYPE_75, ResourceType.TYPE_76,
				ResourceType.TYPE_77, ResourceType.TYPE_78,
				ResourceType.TYPE_79, ResourceType.TYPE_80,
				ResourceType.TYPE_81, ResourceType.TYPE_82,
				ResourceType.TYPE_83, ResourceType.TYPE_84,
				ResourceType.TYPE_85, ResourceType.TYPE_86,
				ResourceType.TYPE_87, ResourceType.TYPE_88,
				ResourceType.TYPE_89, ResourceType.TYPE_90,
				ResourceType.TYPE_91, ResourceType.TYPE_92,
				ResourceType.TYPE_93, ResourceType.TYPE_94,
				ResourceType.TYPE_95, ResourceType.TYPE_96,
				ResourceType.TYPE_97, ResourceType.TYPE_98,
				ResourceType.TYPE_99, ResourceType.TYPE_100,
				ResourceType.TYPE_101, ResourceType.TYPE_102,
				ResourceType.TYPE_103, ResourceType.TYPE_104,
				ResourceType.TYPE_105, ResourceType.TYPE_106,
				ResourceType.TYPE_107, ResourceType.TYPE_108,
				ResourceType.TYPE_109, ResourceType.TYPE_110,
				ResourceType.TYPE_111, ResourceType.TYPE_112,
				ResourceType.TYPE_113, ResourceType.TYPE_114,
				ResourceType.TYPE_115, ResourceType.TYPE_116,
				ResourceType.TYPE_117, ResourceType.TYPE_118,
				ResourceType.TYPE_119, ResourceType.TYPE_120,
				ResourceType.TYPE_121, ResourceType.TYPE_122,
				ResourceType.TYPE_123, ResourceType.TYPE_124};
	}

	/**
	 * Nothing is queued unless the scaled client.gameState is zero. When it is sent, the packet
	 * carries value as its only byte.
	 */
	public static void queueIndexUpdate(int value, int dummy) {
		if (0 != client.gameState * 487402729) {
			return;
		}
		StateNode node = (NodeFactory.createStateNode
				(OpcodeTable.INDEX_UPDATE,
						client.connection.outKeys,
						852043838));
		node.buffer.putByte
				(value, (byte) 42);
		client.connection.queuePacket(node, (byte) 17);
	}
}
