/*
 * Reads a start position from the packet when built, and on begin, end and apply asks the shared
 * buffer in EntryCache to spawn its default entry at that position. The three calls differ only in
 * their last byte argument. A static script handler pushes the active frame's definition height
 * onto the int stack.
 */
package unnamed;

public class LocationEffect extends BaseWidget
{

	final int startX;
	final int startY;
	public static NameEntryList cachedTable;
	public static int playerPlane;

	LocationEffect(PacketBuffer buffer)
	{
		super(buffer);
		// X is read as an unsigned short before Y as an unsigned byte, so the field order must
		// match the packet layout.
		this.startX = buffer.readUnsignedShort((byte) -20) * 1153536323;
		this.startY = buffer.readUnsignedByte(-1831136096) * 1576748647;
	}

	@Override
	public void begin()
	{
		EntryCache.sharedBuffer.spawnDefault(this.startX * 1099006827, this.startY * 1935832407, (byte) 27);
	}

	@Override
	public void end()
	{
		EntryCache.sharedBuffer.spawnDefault(this.startX * 1099006827, this.startY * 1935832407, (byte) 58);
	}

	static final void pushGroupCount(ClientScriptState state, int flag)
	{
		// Picks the secondary frame when the state flags it, otherwise the primary one.
		ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = frame.definition.height * 560325403;
	}

	@Override
	public void apply(int intC) {
		EntryCache.sharedBuffer.spawnDefault(this.startX * 1099006827, this.startY * 1935832407, (byte) -23);
	}
}
