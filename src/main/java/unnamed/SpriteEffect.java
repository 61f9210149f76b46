/*
 * Reads a position, layer and size from the packet, and on construction creates a
 * movement-controlled sprite through the shared buffer in EntryCache, leaving it idle. begin, end
 * and apply each request a walk on it. reset, clear and onSignal each update its movement with 50,
 * release it to the shared buffer and drop the reference, so afterwards every other method does
 * nothing. A static script handler applies scroll limits to the active frame.
 */
package unnamed;

public class SpriteEffect extends BaseWidget
{

	final int startX;
	final int tileY;
	final int layer;
	final int extraSize;
	MovementController sprite;

	SpriteEffect(PacketBuffer buffer)
	{
		super(buffer);
		this.startX = buffer.readUnsignedShort((byte) -6) * -439879703;
		this.tileY = buffer.readUnsignedByte(-1133838615) * -334382001;
		// extraSize is read before layer, the reverse of their declaration order.
		this.extraSize = buffer.readUnsignedByte(-772784315) * 1748365639;
		this.layer = buffer.readUnsignedByte(-1899558865) * -1806161881;
		this.sprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeN, this, this.startX * 1085427801, -987314281 * this.layer, this.tileY * -2014586193, VolumeSettings.EFFECTS.getKey(-185364234), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, this.extraSize * -405247881, false, -175110432);
		// If createSprite yields null, the null checks throughout leave the effect inert.
		if (null != this.sprite)
		{
			this.sprite.tryIdle((byte) 16);
		}

	}

	@Override
	public void begin()
	{
		if (null != this.sprite)
		{
			this.sprite.requestWalk(-2020852936);
		}

	}

	@Override
	public void end()
	{
		if (null != this.sprite)
		{
			this.sprite.requestWalk(257704002);
		}

	}

	@Override
	public void apply(int firstElement)
	{
		if (null != this.sprite)
		{
			this.sprite.requestWalk(-1101892310);
		}

	}

	@Override
	void reset()
	{
		if (null != this.sprite)
		{
			this.sprite.updateMovement(50, -1377825579);
			EntryCache.sharedBuffer.release(this.sprite, (byte) 27);
			// Clearing the field keeps a later reset, clear or onSignal from releasing the same
			// sprite twice.
			this.sprite = null;
		}

	}

	@Override
	void clear()
	{
		if (null != this.sprite)
		{
			this.sprite.updateMovement(50, -1377825579);
			EntryCache.sharedBuffer.release(this.sprite, (byte) -58);
			this.sprite = null;
		}

	}

	@Override
	void onSignal(int eventId)
	{
		if (null != this.sprite)
		{
			this.sprite.updateMovement(50, -1377825579);
			EntryCache.sharedBuffer.release(this.sprite, (byte) 73);
			this.sprite = null;
		}

	}

	static final void applyAnimation(ClientScriptState state, int flag)
	{
		ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		Stats.applyScrollLimits(frame.definition, frame.table, state, -559552393);
	}
}
