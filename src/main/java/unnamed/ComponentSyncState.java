/*
 * Tracks changes to script variables by slot and moves them between client and server. Each slot's
 * SyncMode, copied from the node store at construction, decides what a change does: PERSISTENT
 * slots set fullSyncNeeded, and SERVER_SYNCED slots add their id to changedIds. The
 * sendPendingUpdates methods copy those ids and their current store values into pendingKeys and
 * send them over successive calls in packets with a size limit, using pendingIndex as the cursor;
 * clearCompletedPending drops a finished snapshot. sendFullState writes every PERSISTENT value to
 * a stream, and applyIncomingSync reads such a stream back into the store.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

public final class ComponentSyncState extends ComponentSyncBase
{
	/**
	 * Sync mode for each slot, indexed by slot number; the change hooks, the full-state writer and
	 * the reader all look up a slot's mode here.
	 */
	SyncMode	modes[];
	/**
	 * Set by any change to a PERSISTENT slot and cleared by sendFullState after its write returns.
	 */
	public boolean	fullSyncNeeded		= false;
	/**
	 * Set at the end of sendFullState, whether or not the write succeeded.
	 */
	public long	lastFullSync		= 8848382766138730159L;
	/**
	 * Earliest time for the next batch; each send method returns early until the clock reaches it.
	 */
	long		nextSyncTime		= 8049988181055964485L;
	/**
	 * Ids of SERVER_SYNCED slots changed since the last snapshot; because it is a set, repeated
	 * changes to one slot queue it once.
	 */
	Set			changedIds;
	static final int	VERSION				= 1;
	/**
	 * Snapshot of (slot id, value) pairs being sent; null when no batch is in progress.
	 */
	HashKey pendingKeys[];
	/**
	 * Cursor into pendingKeys that marks the first key not yet written to a packet.
	 */
	int			pendingIndex		= 0;
	/**
	 * Tells whether changedIds holds anything new, so the send methods can return without building
	 * an empty snapshot.
	 */
	boolean		hasChanges			= false;

	public void sendPendingUpdates()
	{
		// Throttle: nothing is sent before nextSyncTime.
		if(TimeSource.monotonicMillisWith(1662735527) < 4671388575091341939L * nextSyncTime)
			return;

		if(null == pendingKeys && !hasChanges)
			return;

		// Takes a snapshot of the changed ids with the values the store holds now, so later
		// changes go into a fresh changedIds and the next batch instead of altering this one.
		if(null == pendingKeys)
		{
			pendingKeys = new HashKey[changedIds.size()];
			int idx = 0;
			for(int id : (Set<Integer>)changedIds)
				pendingKeys[idx++] = new HashKey(id, store.getValue(id, 1416211200));

			pendingIndex = 0;
			hasChanges = false;
			changedIds.clear();
		}

		if(null != pendingKeys && pendingIndex * 1555821363 < pendingKeys.length)
		{
			// Backs off while the sender already holds more than 1200 pending bytes; the snapshot
			// stays and is retried on a later call.
			PacketSender w = ResourceEntry.getActiveView((byte)23);
			if(1200 < 1104610365 * w.pendingBytes)
				return;

			SceneBuilder update = StreamLoaderFactory.createStreamBuffer(OpcodeTable.syncOpcode, w.sessionState, 852043838);
			// Reserves the leading short for the length, which is filled in once the values are
			// written.
			update.buffer.writeShort(0, -92928994);
			// Placeholder for the flag byte that marks the last batch
			int uSize = -1980757211 * update.buffer.offset;
			update.buffer.offset += 850991277;

			// Packs keys until the next one would push pending bytes plus this packet past 1500;
			// for example, 900 pending, 500 in the packet and a 120-byte key give 1520, so that
			// key waits for the next packet.
			while(pendingIndex * 1555821363 < pendingKeys.length)
			{
				HashKey kC = pendingKeys[1555821363 * pendingIndex];
				if(1500 < 1104610365 * w.pendingBytes + -1980757211 * update.buffer.offset + CodecRegistry.parameterCodec.measureParameter(kC, 1720145019))
					break;

				CodecRegistry.parameterCodec.writeParameter(update.buffer, kC, -1688817066);
				// Moves the cursor past the key just written.
				pendingIndex -= 1583005701;
			}

			// Fills the reserved short with the byte count from the flag byte to the end, flag
			// included.
			update.buffer.writeShortAt(-1980757211 * update.buffer.offset - uSize, -666839208);

			// A flag of 1 tells the receiver this packet ends the snapshot; 0 means more packets
			// follow.
			if(pendingIndex * 1555821363 >= pendingKeys.length)
				update.buffer.data[uSize] = 0x1;
			else
				update.buffer.data[uSize] = 0x0;

			w.enqueuePacket(update, (byte)89);
			// Records a time 1000 ms past now, which the opening check compares with the clock.
			nextSyncTime = (TimeSource.monotonicMillisWith(1577652831) + 1000L) * -8049988181055964485L;
		}
	}

	/**
	 * PERSISTENT slots only request a full sync. SERVER_SYNCED slots are queued when the new int
	 * differs from getIntValue, which is read before the base class is called. Other modes go
	 * straight to the base class.
	 */
	@Override
	public void onIntChanged(ScriptState2 c, int iV, int w)
	{
		if(SyncMode.PERSISTENT == modes[498910371 * c.slotIndex])
			fullSyncNeeded = true;
		else
			if(modes[498910371 * c.slotIndex] == SyncMode.SERVER_SYNCED)
				if(getIntValue(c, 2087628065) != iV)
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}

		super.onIntChanged(c, iV, 574332261);
	}

	/**
	 * Applies the same rule as onIntChanged to long values.
	 */
	@Override
	public void onLongChanged(ScriptState2 c, long lV)
	{
		if(SyncMode.PERSISTENT == modes[498910371 * c.slotIndex])
			fullSyncNeeded = true;
		else
			if(SyncMode.SERVER_SYNCED == modes[498910371 * c.slotIndex])
				if(getLongValue(c, -899710756) != lV)
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}

		super.onLongChanged(c, lV);
	}

	/**
	 * Applies the same rule as onIntChanged to objects, with a string cut and a null-aware
	 * comparison.
	 */
	@Override
	public void onObjectChanged(ScriptState2 c, Object oV, int w)
	{
		if(modes[498910371 * c.slotIndex] == SyncMode.PERSISTENT)
			fullSyncNeeded = true;
		else
			if(SyncMode.SERVER_SYNCED == modes[498910371 * c.slotIndex])
			{
				// Strings over 80 characters are cut to 80 before the comparison and before they
				// reach the base class; a 95-character string keeps its first 80.
				if(oV instanceof String)
				{
					String newValue = (String)oV;
					if(80 < newValue.length())
						oV = newValue.substring(0, 80);
				}

				Object oOld = getObjectValue(c, (short)-7642);

				// A change is either two unequal non-null values or a null on exactly one side;
				// two nulls are not queued.
				if(null != oV && oOld != null && !oV.equals(oOld))
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}
				else if((null == oOld) != (oV == null))
				{
					hasChanges = true;
					changedIds.add(498910371 * c.slotIndex);
				}
			}

		super.onObjectChanged(c, oV, 1740442421);
	}

	/**
	 * Copies each node's mode into modes; the store's capacity sets the array size, the loop bound
	 * and the initial size of changedIds.
	 */
	public ComponentSyncState(NodeStore s)
	{
		super(s);
		modes = new SyncMode[s.getCapacity((byte)91)];

		for(int i = 0; i < s.getCapacity((byte)58); ++i)
		{
			ScriptState2 c = (ScriptState2)s.getNode(i, 1545370337);
			modes[i] = c.mode;
		}

		changedIds = new HashSet(s.getCapacity((byte)107));
	}

	/**
	 * Drops a snapshot once it is fully sent, so the next send builds one from changedIds; a
	 * partly sent snapshot is kept.
	 */
	public void clearCompletedPending()
	{
		if(null != pendingKeys && pendingIndex * 1555821363 >= pendingKeys.length)
		{
			pendingKeys = null;
			pendingIndex = 0;
		}
	}

	/**
	 * Reads a stream in the layout sendFullState writes and applies it. Every path closes the
	 * stream and ignores failures from close.
	 */
	public void applyIncomingSync(ConnectionStream s, byte w)
	{
		try
		{
			try
			{
				// Reads the whole stream first; a read that returns -1 before the array is full
				// throws EOFException, which is caught below.
				byte serializedBytes[] = new byte[(int)s.length(-1787993629)];
				int readSize = 0;

				while(readSize < serializedBytes.length)
				{
					int nR = s.readInto(serializedBytes, readSize, serializedBytes.length - readSize, -2018358485);
					if(nR == -1)
						throw new EOFException();

					readSize += nR;
				}

				PacketBuffer b = new PacketBuffer(serializedBytes);
				// An empty payload closes the stream and stops.
				if(1 > b.data.length - -1980757211 * b.offset)
				{
					try
					{
						s.close(-2027343961);
					}
					catch(Exception e)
					{
					}
					return;
				}

				int version = b.readUnsignedByte(-1273180065);
				// The version must lie between 0 and VERSION.
				if(version < 0 || version > VERSION)
				{
					try
					{
						s.close(-2088072016);
					}
					catch(Exception e)
					{
					}
					return;
				}

				// Two bytes are needed for the value count.
				if(2 > b.data.length - b.offset * -1980757211)
				{
					try
					{
						s.close(-2040972495);
					}
					catch(Exception e)
					{
					}
					return;
				}

				int numChangedValues = b.readUnsignedShort((byte)-24);
				// Refuses a count needing more than 6 bytes per value beyond what remains; 10
				// values with 50 bytes left are refused, since 60 > 50.
				if(numChangedValues * 6 > b.data.length - b.offset * -1980757211)
				{
					try
					{
						s.close(-1865804363);
					}
					catch(Exception e)
					{
					}
					return;
				}

				for(int i = 0; i < numChangedValues; ++i)
				{
					HashKey parsed = CodecRegistry.parameterCodec.readParameterByDescriptor(b, 851541483);
					// Only PERSISTENT slots are written; values for other modes are parsed and
					// skipped.
					if(SyncMode.PERSISTENT == modes[parsed.tag * -377780785])
					{
						ScriptState2 nC = (ScriptState2)CodecRegistry.parameterCodec.getNode(parsed.tag * -377780785, -48655018);
						// Only accept values whose type matches the component's declared type
						if(nC.valueType.getValueType((byte)1).javaClass.isAssignableFrom(parsed.value.getClass()))
							store.setValue(-377780785 * parsed.tag, parsed.value, (byte)-21);
					}
				}
			}
			catch(Exception e)
			{
				// A failure while parsing or storing closes the stream and abandons the remaining
				// values; values already applied stay in the store.
				try
				{
					s.close(-1923638044);
					return;
				}
				catch(Exception e1)
				{
					return;
				}
			}

			try
			{
				s.close(-1616096543);
			}
			catch(Exception e)
			{
			}
			return;
		}
		catch(Throwable t)
		{
			try
			{
				s.close(-1902746093);
			}
			catch(Exception e)
			{
			}

			// Errors not caught above close the stream and are then rethrown.
			throw t;
		}
	}

	/**
	 * Follows the same steps as sendPendingUpdates and shares its snapshot, cursor and timer.
	 */
	public void sendPendingUpdatesB()
	{
		if(TimeSource.monotonicMillisWith(2095576967) < 4671388575091341939L * nextSyncTime)
			return;

		if(null == pendingKeys && !hasChanges)
			return;

		if(null == pendingKeys)
		{
			pendingKeys = new HashKey[changedIds.size()];
			int idx = 0;
			for(int id : (Set<Integer>)changedIds)
				pendingKeys[idx++] = new HashKey(id, store.getValue(id, 1416211200));

			pendingIndex = 0;
			hasChanges = false;
			changedIds.clear();
		}

		if(null != pendingKeys && pendingIndex * 1555821363 < pendingKeys.length)
		{
			PacketSender w = ResourceEntry.getActiveView((byte)108);
			if(1200 < 1104610365 * w.pendingBytes)
				return;

			SceneBuilder update = StreamLoaderFactory.createStreamBuffer(OpcodeTable.syncOpcode, w.sessionState, 852043838);
			update.buffer.writeShort(0, -766747528);
			int uSize = -1980757211 * update.buffer.offset;
			update.buffer.offset += 850991277;

			while(pendingIndex * 1555821363 < pendingKeys.length)
			{
				HashKey kC = pendingKeys[1555821363 * pendingIndex];
				if(1500 < 1104610365 * w.pendingBytes + -1980757211 * update.buffer.offset + CodecRegistry.parameterCodec.measureParameter(kC, 1710346914))
					break;

				CodecRegistry.parameterCodec.writeParameter(update.buffer, kC, -2056831350);
				pendingIndex -= 1583005701;
			}

			update.buffer.writeShortAt(-1980757211 * update.buffer.offset - uSize, -1509789619);

			if(pendingIndex * 1555821363 >= pendingKeys.length)
				update.buffer.data[uSize] = 0x1;
			else
				update.buffer.data[uSize] = 0x0;

			w.enqueuePacket(update, (byte)46);
			nextSyncTime = (TimeSource.monotonicMillisWith(1914388390) + 1000L) * -8049988181055964485L;
		}
	}

	/**
	 * Follows the same steps as sendPendingUpdates and shares its snapshot, cursor and timer.
	 */
	public void sendPendingUpdatesC(byte w)
	{
		if(TimeSource.monotonicMillisWith(2050926551) < 4671388575091341939L * nextSyncTime)
			return;

		if(null == pendingKeys && !hasChanges)
			return;

		if(null == pendingKeys)
		{
			pendingKeys = new HashKey[changedIds.size()];
			int idx = 0;
			for(int id : (Set<Integer>)changedIds)
				pendingKeys[idx++] = new HashKey(id, store.getValue(id, 1416211200));

			pendingIndex = 0;
			hasChanges = false;
			changedIds.clear();
		}

		if(null != pendingKeys && pendingIndex * 1555821363 < pendingKeys.length)
		{
			PacketSender pw = ResourceEntry.getActiveView((byte)32);
			if(1200 < 1104610365 * pw.pendingBytes)
				return;

			SceneBuilder updPacket = StreamLoaderFactory.createStreamBuffer(OpcodeTable.syncOpcode, pw.sessionState, 852043838);
			updPacket.buffer.writeShort(0, 1814162155);
			int packetLength = -1980757211 * updPacket.buffer.offset;
			updPacket.buffer.offset += 850991277;

			while(pendingIndex * 1555821363 < pendingKeys.length)
			{
				HashKey hk = pendingKeys[1555821363 * pendingIndex];
				if(1500 < 1104610365 * pw.pendingBytes + -1980757211 * updPacket.buffer.offset + CodecRegistry.parameterCodec.measureParameter(hk, 1767357282))
					break;

				CodecRegistry.parameterCodec.writeParameter(updPacket.buffer, hk, -1870522182);
				pendingIndex -= 1583005701;
			}

			updPacket.buffer.writeShortAt(-1980757211* updPacket.buffer.offset - packetLength, -221834828);

			if(pendingIndex * 1555821363 >= pendingKeys.length)
				updPacket.buffer.data[packetLength] = 0x1;
			else
				updPacket.buffer.data[packetLength] = 0x0;

			pw.enqueuePacket(updPacket, (byte)92);
			nextSyncTime = (TimeSource.monotonicMillisWith(2009612792) + 1000L) * -8049988181055964485L;
		}
	}

	/**
	 * Same as clearCompletedPending.
	 */
	public void clearCompletedPendingB(byte a)
	{
		if(null != pendingKeys && pendingIndex * 1555821363 >= pendingKeys.length)
		{
			pendingKeys = null;
			pendingIndex = 0;
		}
	}

	// Writes every persistent value: a version byte, a value count, then the values.
	public void sendFullState(ConnectionStream s, int a)
	{
		try
		{
			try
			{
				// The first pass sizes the buffer exactly. stateSize starts at 3 for the version
				// byte and the count short, so persistent values measuring 5, 7 and 4 bytes give
				// 19.
				int nState = 0, stateSize = 3;

				for(HashKey kC : (Iterable<HashKey>)store)
				{
					if(modes[-377780785 * kC.tag] == SyncMode.PERSISTENT)
					{
						stateSize += CodecRegistry.parameterCodec.measureParameter(kC, 2104913651);
						++nState;
					}
				}

				PacketBuffer update = new PacketBuffer(stateSize);

				// Version 1, which applyIncomingSync accepts as VERSION.
				update.writeByte(1, (byte)-50);
				update.writeShort(nState, 506788773);

				// This pass must pick the same slots as the first, or the count and buffer size
				// will not match the values written.
				for(HashKey kC : (Iterable<HashKey>)store)
				{
					if(modes[kC.tag * -377780785] == SyncMode.PERSISTENT)
						CodecRegistry.parameterCodec.writeParameter(update, kC, -1769921335);
				}

				s.writeBounded(update.data, 0, -1980757211 * update.offset, -426397916);
				// Cleared only when the write returns without throwing.
				fullSyncNeeded = false;

				try
				{
					s.close(-1851808662);
				}
				catch(Exception e)
				{
				}
			}
			catch(Exception e)
			{
				try
				{
					s.close(-1898318396);
				}
				catch(Exception e1)
				{
				}
			}
		}
		catch(Throwable t)
		{
			try
			{
				s.close(-2095057177);
			}
			catch(Exception e)
			{
			}

			throw t;
		}

		// Reached after success and after a caught Exception alike. Only a successful write clears
		// fullSyncNeeded, so a failed one is tried again after the usual wait.
		lastFullSync = TimeSource.monotonicMillisWith(1557537820) * -8848382766138730159L;
	}

	/**
	 * Rewinds the cursor so the current snapshot is sent again from its first key on the next
	 * send.
	 */
	public void resetPendingIndex()
	{
		pendingIndex = 0;
	}

	/**
	 * Same rule as onLongChanged; it also hands the value to the base class through onLongChanged.
	 */
	@Override
	public void onLongRefreshed(ScriptState2 c, long lV)
	{
		if(SyncMode.PERSISTENT == modes[498910371 * c.slotIndex])
			fullSyncNeeded = true;
		else
			if(SyncMode.SERVER_SYNCED == modes[498910371 * c.slotIndex])
				if(getLongValue(c, -899710756) != lV)
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}

		super.onLongChanged(c, lV);
	}

	/**
	 * Same handling as onObjectChanged, including the 80-character cut, and it passes the value to
	 * the base onObjectChanged.
	 */
	@Override
	public void onObjectRefreshed(ScriptState2 c, Object oV)
	{
		if(modes[498910371 * c.slotIndex] == SyncMode.PERSISTENT)
			fullSyncNeeded = true;
		else
			if(SyncMode.SERVER_SYNCED == modes[498910371 * c.slotIndex])
			{
				if(oV instanceof String)
				{
					String newValue = (String)oV;
					if(80 < newValue.length())
						oV = newValue.substring(0, 80);
				}

				Object oOld = getObjectValue(c, (short)-15437);

				if(null != oV && oOld != null && !oV.equals(oOld))
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}
				else if((null == oOld) != (oV == null))
				{
					hasChanges = true;
					changedIds.add(498910371 * c.slotIndex);
				}
			}

		super.onObjectChanged(c, oV, -1683839668);
	}

	/**
	 * Same handling as onObjectChanged, including the 80-character cut, and it passes the value to
	 * the base onObjectChanged.
	 */
	@Override
	public void onObjectSet(ScriptState2 c, Object oV)
	{
		if(modes[498910371 * c.slotIndex] == SyncMode.PERSISTENT)
			fullSyncNeeded = true;
		else
			if(SyncMode.SERVER_SYNCED == modes[498910371 * c.slotIndex])
			{
				if(oV instanceof String)
				{
					String newValue = (String)oV;
					if(80 < newValue.length())
						oV = newValue.substring(0, 80);
				}

				Object oOld = getObjectValue(c, (short)-11018);

				if(null != oV && oOld != null && !oV.equals(oOld))
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}
				else if((null == oOld) != (oV == null))
				{
					hasChanges = true;
					changedIds.add(498910371 * c.slotIndex);
				}
			}

		super.onObjectChanged(c, oV, -829063609);
	}

	/**
	 * Removes SESSION and SERVER_SYNCED values from the store and keeps PERSISTENT ones, then
	 * drops queued changes and any snapshot. nextSyncTime goes back to its initial value;
	 * pendingIndex is left as is but is reset when the next snapshot is built.
	 */
	public void resetSyncState(int a)
	{
		for(int i = 0; i < modes.length; ++i)
			if(modes[i] == SyncMode.SESSION || SyncMode.SERVER_SYNCED == modes[i])
				store.remove(i, 1633023337);

		changedIds.clear();
		hasChanges = false;
		pendingKeys = null;
		nextSyncTime = 8049988181055964485L;
	}

	/**
	 * Same as resetPendingIndex.
	 */
	public void resetPendingIndexB()
	{
		pendingIndex = 0;
	}

	/**
	 * Same as resetPendingIndex.
	 */
	public void resetPendingIndexC()
	{
		pendingIndex = 0;
	}

	/**
	 * Same rule as onIntChanged; it also hands the value to the base class through onIntChanged.
	 */
	@Override
	public void onIntRefreshed(ScriptState2 c, int iV)
	{
		if(SyncMode.PERSISTENT == modes[498910371 * c.slotIndex])
			fullSyncNeeded = true;
		else
			if(modes[498910371 * c.slotIndex] == SyncMode.SERVER_SYNCED)
				if(getIntValue(c, 2003530403) != iV)
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}

		super.onIntChanged(c, iV, 789682023);
	}

	/**
	 * Same rule as onLongChanged; it also hands the value to the base class through onLongChanged.
	 */
	@Override
	public void onLongUpdated(ScriptState2 c, long lV)
	{
		if(SyncMode.PERSISTENT == modes[498910371 * c.slotIndex])
			fullSyncNeeded = true;
		else
			if(SyncMode.SERVER_SYNCED == modes[498910371 * c.slotIndex])
				if(getLongValue(c, -899710756) != lV)
				{
					hasChanges = true;
					changedIds.add(c.slotIndex * 498910371);
				}

		super.onLongChanged(c, lV);
	}

	/**
	 * Follows the same steps as sendPendingUpdates and shares its snapshot, cursor and timer.
	 */
	public void sendPendingUpdatesD()
	{
		if(TimeSource.monotonicMillisWith(1609097475) < 4671388575091341939L * nextSyncTime)
			return;

		if(null == pendingKeys && !hasChanges)
			return;

		if(null == pendingKeys)
		{
			pendingKeys = new HashKey[changedIds.size()];
			int idx = 0;
			for(int id : (Set<Integer>)changedIds)
				pendingKeys[idx++] = new HashKey(id, store.getValue(id, 1416211200));

			pendingIndex = 0;
			hasChanges = false;
			changedIds.clear();
		}

		if(null != pendingKeys && pendingIndex * 1555821363 < pendingKeys.length)
		{
			PacketSender w = ResourceEntry.getActiveView((byte)40);
			if(1200 < 1104610365 * w.pendingBytes)
				return;

			SceneBuilder update = StreamLoaderFactory.createStreamBuffer(OpcodeTable.syncOpcode, w.sessionState, 852043838);
			update.buffer.writeShort(0, 9696534);
			int uSize = -1980757211 * update.buffer.offset;
			update.buffer.offset += 850991277;

			while(pendingIndex * 1555821363 < pendingKeys.length)
			{
				HashKey kC = pendingKeys[1555821363 * pendingIndex];
				if(1500 < 1104610365 * w.pendingBytes + -1980757211 * update.buffer.offset + CodecRegistry.parameterCodec.measureParameter(kC, 1739943712))
					break;

				CodecRegistry.parameterCodec.writeParameter(update.buffer, kC, -1821683479);
				pendingIndex -= 1583005701;
			}

			update.buffer.writeShortAt(-1980757211 * update.buffer.offset - uSize, -263994542);

			if(pendingIndex * 1555821363 >= pendingKeys.length)
				update.buffer.data[uSize] = 0x1;
			else
				update.buffer.data[uSize] = 0x0;

			w.enqueuePacket(update, (byte)110);
			nextSyncTime = (TimeSource.monotonicMillisWith(2115505487) + 1000L) * -8049988181055964485L;
		}
	}

	/**
	 * Same as resetPendingIndex.
	 */
	public void resetPendingIndexD(byte w)
	{
		pendingIndex = 0;
	}

	/**
	 * Same steps as resetSyncState.
	 */
	public void resetAll()
	{
		for(int i = 0; i < modes.length; ++i)
			if(modes[i] == SyncMode.SESSION || SyncMode.SERVER_SYNCED == modes[i])
				store.remove(i, 1633023337);

		changedIds.clear();
		hasChanges = false;
		pendingKeys = null;
		nextSyncTime = 8049988181055964485L;
	}

	/**
	 * Same as clearCompletedPending.
	 */
	public void clearCompletedPendingC()
	{
		if(null != pendingKeys && pendingIndex * 1555821363 >= pendingKeys.length)
		{
			pendingKeys = null;
			pendingIndex = 0;
		}
	}

	/**
	 * Resets a fixed list of caches and stores in turn. It passes 5 to each, except
	 * TerrainRegionBase and the envelope reset, which get 50.
	 */
	static final void resetCaches(int w)
	{
		BaseNode.nodeCache.reset(5, 895075814);
		ListFilterBase.filterCache.reset(5, -1658274055);
		SpriteStore.spriteCache.reset(5, 93563214);
		client.world.getDefinitions(-813982884).reset(5, -533286168);
		ModelGroup.groupCache.reset(5, 513971086);
		ScriptEngine.locCache.reset(5, 1315716273);
		ObjectDefinitionList.defCache.reset(5, -278210993);
		ClientStateHolder.menuPanel.prune(5, 662010496);
		AnimationOpB.loginCache.reset(5, -1703376316);
		NodeTable.entityNodes.removeNode(5, -396135410);
		WebcamController.codec.resetCache(5, 369921750);
		ButtonStore.codec.resetCache(5, 369921750);
		TextureStore.codec.resetCache(5, 369921750);
		ConfigCache.codec.resetCache(5, 369921750);
		DefinitionRegistry2.registryCache.reset(5, -537557198);
		CallbackPoller.pollCache.reset(5, -672901450);
		ScaleCurve.curveCache.reset(5, -836242331);
		ConfigCache.configCache.reset(5, 408101405);
		ObjectDefinition.varCache.reset(5, -140126840);
		FullScreenManager.screenCache.reset(5, 53885860);
		AnimationOpB.loginCache2.reset(5, 827747306);
		ScriptRunner.runnerCache.reset(5, -1120236094);
		CacheIterator.iterCache.reset(5, -1861975089);
		Link.linkCache.reset(5, 2049862088);
		PlatformInfo.clearCaches(5, (short)-8060);

		TerrainRegionBase.reset(50, 714626182);
		SoundEnvelope.envelopeReset.reset(50, -2074760595);
		SoundTables.reset(5, (byte)76);
		ItemDefinitions.reset(5, (short)7756);
		client.resetter10728.reset(5, -474289710);
		client.resetter11006.reset(5, -12292171);
		OptionMenu.iconCache.promote(5, 1372690173);
		Session.resetter8085.reset(5, -666884469);
		client.resetter10988.reset(5, 1921131510);
	}

	/**
	 * Takes the top int off the script state's int stack, stores it as the definition's outline,
	 * then passes the definition to EntityNodeStore.flagMatchingEntity.
	 */
	static final void executeIntReturn(ObjectDefinition vars, ComponentTable operand, ClientScriptState state, byte a)
	{
		final int intReturn = state.intStack[(state.intStackSize -= 201091009) * -40654783];

		vars.outline = 1158665335 * intReturn;

		EntityNodeStore.flagMatchingEntity(vars, (short)492);
	}
}
