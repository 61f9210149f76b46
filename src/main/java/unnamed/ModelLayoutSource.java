/*
 * Reads layout descriptions from a PacketBuffer. readFrom builds an immutable ModelLayoutSource
 * from an id, a layout, an alignment and two signed offsets, and readConfig reads a longer record
 * with a similar leading shape into a TextEncoder2. Each BankSet getter shown returns
 * MovementFlags.CORNER. Most static methods are script instructions that pop arguments from a
 * ClientScriptState int stack, and updatePending ticks the shared ComponentManager task list,
 * parking dropped groups in a wrapping ring of slots.
 */
package unnamed;

import java.util.Iterator;

/**
 * Parsed arguments. Every BankSet query answers CORNER whatever argument it gets, so a caller
 * cannot tell the variants apart through this type.
 */
public class ModelLayoutSource implements BankSet
{
	public final int xBase;
	
	public final LayoutAlign xLookup;
	
	public final Alignment yLookup;
	
	public final int modelId;
	
	public final int yBase;
	
	protected static int counter;
	
	@Override
	public MovementFlags getBank()
	{
		return MovementFlags.CORNER;
	}
	
	/**
	 * The argument is ignored, as it is in the other getters.
	 */
	@Override
	public MovementFlags getBankAt(int unused)
	{
		try
		{
			return MovementFlags.CORNER;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.e(" + ')');
		}
	}
	
	@Override
	public MovementFlags getDefaultBank()
	{
		return MovementFlags.CORNER;
	}
	
	/**
	 * Fields are read in stream order: the nullable smart id, the layout index byte, the alignment
	 * index byte, then the two offsets as signed shorts. An index byte past the end of its lookup
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public static ModelLayoutSource readFrom(PacketBuffer packetBuffer)
	{
		int id = packetBuffer.readSmartNullableInt(827916308);
		LayoutAlign layout = LayoutAlign.getAll()[packetBuffer.readUnsignedByte(-1591308736)];
		Alignment alignment = ComponentFactory.getModes(-1478860033)[packetBuffer.readUnsignedByte(-1701847756)];
		int offsetX = packetBuffer.readSignedShort(1390923519);
		int offsetY = packetBuffer.readSignedShort(962044511);
		return new ModelLayoutSource(id, layout, alignment, offsetX, offsetY);
	}
	
	@Override
	public MovementFlags getLoopBank()
	{
		return MovementFlags.CORNER;
	}
	
	@Override
	public MovementFlags getMuteBank()
	{
		return MovementFlags.CORNER;
	}
	
	@Override
	public MovementFlags getFxBank()
	{
		return MovementFlags.CORNER;
	}
	
	@Override
	public MovementFlags getMusicBank()
	{
		return MovementFlags.CORNER;
	}
	
	/**
	 * The model id and both offsets are stored multiplied by a constant, so the fields hold the product, not
	 * the argument as given.
	 */
	ModelLayoutSource(int id, LayoutAlign layout, Alignment alignment, int offsetX, int offsetY)
	{
		try
		{
			this.modelId = id * 1563772549;
			this.xLookup = layout;
			this.yLookup = alignment;
			this.xBase = offsetX * 890162427;
			this.yBase = offsetY * -1924129385;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.<init>(" + ')');
		}
	}
	
	/**
	 * Starts like readFrom but reads a string where readFrom reads the id. It then reads three
	 * unsigned bytes, two unsigned shorts, a nullable smart and two ints, and passes them to
	 * TextEncoder2 in that order.
	 */
	public static TextEncoder2 readConfig(PacketBuffer packetBuffer, int unused)
	{
		try
		{
			String name = packetBuffer.readString((byte) 53);
			LayoutAlign layout = LayoutAlign.getAll()[packetBuffer.readUnsignedByte(-1125496040)];
			Alignment alignment = ComponentFactory.getModes(-1684352120)[packetBuffer.readUnsignedByte(-705081351)];
			int offsetX = packetBuffer.readSignedShort(-31420853);
			int offsetY = packetBuffer.readSignedShort(-595643682);
			int firstByte = packetBuffer.readUnsignedByte(-1380270493);
			int secondByte = packetBuffer.readUnsignedByte(-1354069170);
			int thirdByte = packetBuffer.readUnsignedByte(-1743780779);
			int firstShort = packetBuffer.readUnsignedShort((byte) - 73);
			int secondShort = packetBuffer.readUnsignedShort((byte) - 19);
			int smartValue = packetBuffer.readSmartNullableInt(-84094880);
			int firstInt = packetBuffer.readInt((byte) - 105);
			int secondInt = packetBuffer.readInt((byte) - 37);
			return new TextEncoder2(name, layout, alignment, offsetX, offsetY, firstByte, secondByte, thirdByte,
					firstShort, secondShort, smartValue, firstInt, secondInt);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.p(" + ')');
		}
	}
	
	/**
	 * Pops seven ints (1407637063 is seven one-slot steps of 201091009). The slot argument is
	 * doubled because each path uses two consecutive entries, start then end. Nothing is written
	 * when group is outside 0..1, its array is null, or the doubled slot is out of range.
	 */
	static final void copyPathBounds(ClientScriptState state, int unused)
	{
		try
		{
			state.intStackSize -= 1407637063;
			int group = state.intStack[(state.intStackSize * - 40654783)];
			int slot = state.intStack[1 + -40654783 * state.intStackSize] * 2;
			int startCoords = state.intStack[2 + state.intStackSize * -40654783];
			int startHeight = state.intStack[state.intStackSize * -40654783 + 3];
			int endCoords = state.intStack[-40654783 * state.intStackSize + 4];
			int endHeight = state.intStack[5 + -40654783 * state.intStackSize];
			int value = state.intStack[-40654783 * state.intStackSize + 6];
			if (group >= 0 && group < 2 && null != client.curve[group] && slot >= 0
					&& slot < client.curve[group].length)
			{
				// packed coordinates: bits 14..27 and 0..13 hold the two axes
				client.curve[group][slot] = new int[]{(startCoords >> 14 & 16383) << 9, startHeight << 2, (startCoords & 16383) << 9, value};
				// For example, startCoords (3 << 14) | 5 gives a first element of 3 << 9 = 1536
				// and a third of 5 << 9 = 2560, while heights are scaled by 4. The end entry has
				// only three elements, because value is stored on the start entry alone.
				client.curve[group][slot + 1] = new int[]{(endCoords >> 14 & 16383) << 9, endHeight << 2, (endCoords & 16383) << 9};
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.aic(" + ')');
		}
	}
	
	/**
	 * Replaces the top of the stack: the id is popped, and the table's value for it is pushed into
	 * the same slot.
	 */
	static final void invokeConfig(ClientScriptState state, byte unused)
	{
		try
		{
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
					ConfigRegistry.current.table.getValue(id, (byte) 117);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.avm(" + ')');
		}
	}
	
	/**
	 * Saves the particle update count into lastParticleUpdateCount before resetting it to 0, as
	 * ComponentManager.updateTasks does. Groups whose tick returns false are dropped through
	 * Iterator.remove, which avoids a ConcurrentModificationException, and appended at queueHead.
	 * The head wraps through a mask from modeTable.
	 */
	public static void updatePending(CanvasRenderer canvas, long time)
	{
		try
		{
			ComponentManager.lastParticleUpdateCount = -836083739 * ComponentManager.particleUpdateCount;
			ComponentManager.particleUpdateCount = 0;
			// The returned time is discarded; the ticks below use the time argument instead.
			TimeSource.monotonicMillisWith(2110235852);
			Iterator iterator = ComponentManager.taskList.iterator();
			while (iterator.hasNext())
			{
				TrackGroup group = (TrackGroup) iterator.next();
				if (!group.tick(canvas, time))
				{
					iterator.remove();
					// Each dropped group goes into the slot at queueHead. The head then moves up
					// by one and is masked, so it wraps around instead of running past the array.
					ComponentManager.slotArray[ComponentManager.queueHead * 75816989] = group;
					ComponentManager.queueHead = (ComponentManager.queueHead * 75816989 + 1
							& ConfigTable.masks[ComponentManager.modeCode * 390719905]) * 334815797;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.a(" + ')');
		}
	}
	
	/**
	 * Pops an item id and a 1-based index, converts the index to 0-based, and pushes the item's
	 * clip depth for it, so an index of 1 asks for entry 0.
	 */
	static final void getClipDepthOp(ClientScriptState state, int unused)
	{
		try
		{
			state.intStackSize -= 402182018;
			int itemId = state.intStack[(state.intStackSize * -40654783)];
			int index = state.intStack[1 + state.intStackSize * -40654783] - 1;
			ItemComposition item = (ItemComposition) FileCache.lookup.getRecord(itemId, -1875019916);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
					item.getClipDepth(index, -877953823);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "mx.aem(" + ')');
		}
	}
}
