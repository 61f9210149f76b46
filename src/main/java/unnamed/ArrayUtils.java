/*
 * Static utilities: a quicksort over parallel key and value arrays, plus script-stack helpers that
 * look up components or preferences and pass the results on.
 */
package unnamed;

public class ArrayUtils
{
	public static boolean enabled = false;
	static int count;

	/**
	 * Always throws, so the class cannot be instantiated.
	 */
	ArrayUtils() throws Throwable
	{
		throw new Error();
	}

	static final void runScriptOpWithFlag(ClientScriptState scriptState, int i)
	{
		int id = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		Vibrato.applyDefinitionFromStack(ComponentLoader.findBlock(id, (short) -18964), PendingMessage.sceneItems[id >> 16], true, 0, scriptState, -1427802680);
	}

	/**
	 * Pops a key, then pushes the lookup option's target state for that key back onto the stack.
	 */
	static final void pushLookupResult(ClientScriptState scriptState, int i)
	{
		int key = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.lookupOption.getTargetState(key, (byte) 55);
	}

	static final void updateSprite(DrawableEntity entity, int i, boolean bool, int j)
	{
		ObjectFactory.drawCenteredEntity(entity, i, false, bool, (byte) 102);
	}

	// Quicksorts keys in place, moving each value along with its key.
	public static void sortIntsWithObjects(int[] keys, Object[] values, int left, int right, byte dummy)
	{
		// Sorts the inclusive range left..right in ascending order, and both arrays must cover
		// that range. A range that is empty or has one element returns immediately.
		if(left < right)
		{
			int mid = (left + right) / 2;
			int i = left;
			int midKey = keys[mid];
			keys[mid] = keys[right];
			keys[right] = midKey;
			Object midValue = values[mid];
			values[mid] = values[right];
			values[right] = midValue;
			// (j & inc) adds 1 at odd j, so a key equal to the pivot moves left at odd positions
			// and stays right at even ones, which splits runs of duplicates. For example, with
			// pivot 5, a 5 at j=3 moves left but a 5 at j=4 stays. When the pivot is
			// Integer.MAX_VALUE, inc is 0 so that midKey + 1 cannot overflow.
			int inc = midKey == Integer.MAX_VALUE ? 0 : 1;
			for(int j = left; j < right; j++)
			{
				if (keys[j] < midKey + (j & inc))
				{
					int tmp = keys[j];
					keys[j] = keys[i];
					keys[i] = tmp;
					Object tmpValue = values[j];
					values[j] = values[i];
					values[i++] = tmpValue;
				}
			}
			// Moves the pivot from right into its final slot i. The two recursive calls then sort
			// each side, leaving the pivot out.
			keys[right] = keys[i];
			keys[i] = midKey;
			values[right] = values[i];
			values[i] = midValue;
			sortIntsWithObjects(keys, values, left, i - 1, (byte)0);
			sortIntsWithObjects(keys, values, 1 + i, right, (byte)-38);
		}
	}
}
