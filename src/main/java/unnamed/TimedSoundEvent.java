/*
 * Reads two ids, a label, a delay and a volume from the packet. On begin, end and apply it queues
 * a message through UserProfile with the shared playerPlane from LocationEffect, the two ids, the
 * height AudioOutput.getTileHeight gives for those ids on that plane, and the volume, delay and
 * label. Static helpers quicksort parallel key and value arrays, reset the Twitch stream index,
 * and push an ignore-list name for scripts.
 */
package unnamed;

public class TimedSoundEvent extends BaseWidget
{

	final String label;
	final int trackId;
	final int colorIndex;
	final int delay;
	final int volume;

	TimedSoundEvent(PacketBuffer buffer)
	{
		super(buffer);
		this.trackId = buffer.readUnsignedShort((byte) -60) * -1063367255;
		this.colorIndex = buffer.readUnsignedShort((byte) -21) * -1457512337;
		this.label = buffer.readString((byte) 40);
		// The label string comes between the two shorts and the int delay, so reading these out of
		// order misaligns every later field.
		this.delay = buffer.readInt((byte) -41) * 659124185;
		this.volume = buffer.readUnsignedShort((byte) -72) * -1110176923;
	}

	@Override
	public void begin()
	{
		UserProfile.queueMessage(LocationEffect.playerPlane * -705395661, this.trackId * 2009638553, this.colorIndex * 662519439, AudioOutput.getTileHeight(this.trackId * 2009638553, this.colorIndex * 662519439, LocationEffect.playerPlane * -705395661, 1495484074), this.volume * -1395708307, this.delay * -229236631, this.label, (byte) -76);
	}

	@Override
	public void end()
	{
		UserProfile.queueMessage(LocationEffect.playerPlane * -705395661, this.trackId * 2009638553, this.colorIndex * 662519439, AudioOutput.getTileHeight(this.trackId * 2009638553, this.colorIndex * 662519439, LocationEffect.playerPlane * -705395661, 470353715), this.volume * -1395708307, this.delay * -229236631, this.label, (byte) 2);
	}

	@Override
	public void apply(int intC) {
		UserProfile.queueMessage(LocationEffect.playerPlane * -705395661, this.trackId * 2009638553, this.colorIndex * 662519439, AudioOutput.getTileHeight(this.trackId * 2009638553, this.colorIndex * 662519439, LocationEffect.playerPlane * -705395661, -2056636095), this.volume * -1395708307, this.delay * -229236631, this.label, (byte) 29);
	}

	// Quicksorts keys ascending between low and high inclusive, moving values along with them
	public static void sortPairs(int[] keys, int[] values, int low, int high, byte flag)
	{
		if (low < high)
		{
			// The middle element is swapped to high as the pivot, so the partition scans low to
			// high-1, and values move in step with keys.
			int middle = (high + low) / 2;
			int store = low;
			int pivotKey = keys[middle];
			keys[middle] = keys[high];
			keys[high] = pivotKey;
			int pivotValue = values[middle];
			values[middle] = values[high];
			values[high] = pivotValue;
			// tieBreak is 0 only for an Integer.MAX_VALUE pivot, where adding 1 would overflow.
			// Otherwise a key equal to the pivot counts as smaller at odd indices, which splits
			// runs of equal keys. For example, with pivot 5 and keys 5 at indices 2 and 3, index 2
			// tests 5<5 (false) and index 3 tests 5<6 (true).
			int tieBreak = pivotKey == Integer.MAX_VALUE ? 0 : 1;

			for (int index = low; index < high; ++index)
			{
				if (keys[index] < pivotKey + (index & tieBreak))
				{
					int key = keys[index];
					keys[index] = keys[store];
					keys[store] = key;
					int value = values[index];
					values[index] = values[store];
					values[store++] = value;
				}
			}

			// Puts the pivot at store, so every key before it is below the pivot and each side
			// recurses without it.
			keys[high] = keys[store];
			keys[store] = pivotKey;
			values[high] = values[store];
			values[store] = pivotValue;
			sortPairs(keys, values, low, store - 1, (byte) 1);
			sortPairs(keys, values, 1 + store, high, (byte) 1);
		}

	}

	public static void resetCounter(int flag)
	{
		TwitchState.streamIndex = -1572326989;
	}

	static final void pushNameAt(ClientScriptState state, byte flag)
	{
		// Pops the index. A name is pushed only with a non-zero friendListState and an index below
		// ignoreCount. Otherwise an empty string is pushed, so the object stack always grows by
		// one.
		int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		if (0 != client.friendListState * 1889737585 && index < client.ignoreCount * 1927772793)
		{
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = client.ignores[index].name;
		} else
		{
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		}

	}
}
