/*
 * Reads a sequence index, a default value and a count from the packet. On begin, end and apply it
 * looks up that sequence's actor. With a count of zero it assigns the actor a path from four
 * slots, all holding the default value. With any other count it applies seq frames built from the
 * default value, an offset of 0 and the count. Both readiness checks pass once the definition
 * record for the default value has its models loaded. A static helper bumps the client's server
 * change counter and flags the state as changed.
 */
package unnamed;

import java.util.Arrays;

public class MultiSlotEffect extends BaseWidget
{

	final int spellId;
	final int[] slotIds;
	final int defaultValue;
	final int count;

	MultiSlotEffect(PacketBuffer buffer)
	{
		super(buffer);
		this.spellId = buffer.readUnsignedShort((byte) -98) * -1791377473;
		this.slotIds = new int[4];
		// The default sits between the id and the count, so the packet order is unsigned short,
		// smart nullable int, then int.
		this.defaultValue = buffer.readSmartNullableInt(1289511500) * -260725841;
		// Every slot starts equal to the default value, and assignPath in begin, end and apply
		// receives this same array.
		Arrays.fill(this.slotIds, 0, this.slotIds.length, this.defaultValue * 1222349647);
		this.count = buffer.readInt((byte) -123) * 1385220975;
	}

	@Override
	public void begin()
	{
		ModelRequest sequence = GameState2.sequences[this.spellId * 1655320639];
		SceneActor actor = sequence.getActor(1772965294);
		// Zero takes the path branch. Any other count becomes the single entry of the frame-count
		// array given to applySeqFrames.
		if (0 == this.count * 1581052815)
		{
			MoveRequest.assignPath(actor, this.slotIds, 0, false, (short) 3859);
		} else
		{
			CameraAdapter.applySeqFrames(actor, new int[]{this.defaultValue * 1222349647}, new int[]{0}, new int[]{this.count * 1581052815}, -2084637731);
		}

	}

	@Override
	public void end()
	{
		ModelRequest sequence = GameState2.sequences[this.spellId * 1655320639];
		SceneActor actor = sequence.getActor(-582623107);
		if (0 == this.count * 1581052815)
		{
			MoveRequest.assignPath(actor, this.slotIds, 0, false, (short) -476);
		} else
		{
			CameraAdapter.applySeqFrames(actor, new int[]{this.defaultValue * 1222349647}, new int[]{0}, new int[]{this.count * 1581052815}, 632072260);
		}

	}

	@Override
	public void apply(int intC) {
		ModelRequest sequence = GameState2.sequences[this.spellId * 1655320639];
		SceneActor actor = sequence.getActor(158125970);
		if (0 == this.count * 1581052815)
		{
			MoveRequest.assignPath(actor, this.slotIds, 0, false, (short) 6363);
		} else
		{
			CameraAdapter.applySeqFrames(actor, new int[]{this.defaultValue * 1222349647}, new int[]{0}, new int[]{this.count * 1581052815}, -303095820);
		}

	}

	@Override
	boolean isReady()
	{
		LocDefinition definition = (LocDefinition) ViewWidget.sequenceSource.getRecord(this.defaultValue * 1222349647, 1491540457);
		return definition.isModelsLoaded(-1225377574);
	}

	@Override
	boolean canAccept(int flag)
	{
		LocDefinition definition = (LocDefinition) ViewWidget.sequenceSource.getRecord(this.defaultValue * 1222349647, -951152857);
		return definition.isModelsLoaded(-1225377574);
	}

	/**
	 * Always returns true after incrementing the counter and setting the flag.
	 */
	static boolean markReady(byte flag)
	{
		client.serverChangeCount += 1210902915;
		client.stateChanged = true;
		return true;
	}
}
