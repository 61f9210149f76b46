/*
 * An immutable record of a byte array with a key, offset and size. Static helpers beside it choose
 * a timer implementation, apply two script integers to an object definition, and relink list
 * nodes.
 */
package unnamed;

public class ByteRecord
{

	final int size;

	final int key;

	final int offset;

	final byte[] data;

	ByteRecord(int keyValue, int offsetValue, int sizeValue, int extraValue, byte[] bs)
	{
		try
		{
			// key, offset and size each hold the argument multiplied by a fixed constant, so
			// reading a field directly does not give back the passed value; the byte array
			// reference is stored as given.
			this.key = 494517195 * keyValue;
			this.offset = -1627741641 * offsetValue;
			this.size = -1354738057 * sizeValue;
			this.data = bs;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("op.<init>(").append(')').toString());
		}
	}

	public static Timer createHandler(int i)
	{
		try
		{
			// Any Throwable from constructing ModernCodec, errors included, selects SmoothedClock
			// instead.
			try
			{
				return new ModernCodec();
			} catch (Throwable throwable)
			{
				return new SmoothedClock();
			}
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("op.p(").append(')').toString());
		}
	}

	static final void applyAction(ObjectDefinition objectDefinition, ComponentTable component, ClientScriptState scriptState,
			int i)
	{
		try
		{
			// The stack size is lowered first, so the two entries read next are those at the new
			// top.
			scriptState.intStackSize -= 402182018;
			objectDefinition.layoutCycle = scriptState.intStack[-40654783 * scriptState.intStackSize] * 1580583171;
			objectDefinition.lastUpdateCycle = scriptState.intStack[-40654783 * scriptState.intStackSize + 1] * 940820957;
			CachedArchive.markSoundSlot(objectDefinition, (short) 492);
			InterfaceUtil.updatePositionInParent(component, objectDefinition, 62255493);
			// dispatchEvent runs only when the scaled kind is zero, and only after the sound slot
			// and position updates.
			if (objectDefinition.kind * -130185867 == 0)
				SessionControl.dispatchEvent(component, objectDefinition, false, 504950784);
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("op.cb(").append(')').toString());
		}
	}

	public static void linkRecordAfter(LinkNode2 linkNode2, LinkNode2 target, int i)
	{
		try
		{
			// A node that is still linked is detached first, so its old neighbours are not left
			// pointing at it.
			if (null != linkNode2.next)
				linkNode2.unlinkGuarded(562866257);
			// Inserts the node between target.prev and target, that is, immediately before target;
			// target.prev must be non-null.
			linkNode2.next = target;
			linkNode2.prev = target.prev;
			linkNode2.next.prev = linkNode2;
			linkNode2.prev.next = linkNode2;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("op.o(").append(')').toString());
		}
	}

}
