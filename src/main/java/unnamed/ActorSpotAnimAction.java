/*
 * Builds a spot animation on an actor taken from GameState2.sequences, indexed by spriteIndex. The
 * apply, begin and end methods each make the same addSpotAnimation call with startX, flags shifted
 * left by 16, startY, graphicHeight and frameDelay, so it makes no difference which of them the
 * caller runs. Two static helpers sit alongside: one runs and clears a deferred menu click, and
 * one pops an int from a client script's stack and pushes three projected values back.
 */
package unnamed;

public class ActorSpotAnimAction extends PlayerMoveBase {
	int spriteIndex;
	int frameDelay;
	int graphicHeight;

	@Override
	public void apply(int tempPool) {
		GameState2.sequences[(1422407409
									 * spriteIndex)].getActor(-1525751344).
			addSpotAnimation(startX * 1421981937,
						-1912956179 * flags << 16,
						startY * -1119752993,
						-1146228467 * graphicHeight, false,
						frameDelay * -751280255, (byte) 43);
	}

	@Override
	public void end() {
		GameState2.sequences[(1422407409
									 * spriteIndex)].getActor(468227007).
			addSpotAnimation(startX * 1421981937,
						-1912956179 * flags << 16,
						startY * -1119752993,
						-1146228467 * graphicHeight, false,
						frameDelay * -751280255, (byte) 98);
	}

	@Override
	public void begin() {
		GameState2.sequences[(1422407409
									 * spriteIndex)].getActor(2143429622).
			addSpotAnimation(startX * 1421981937,
						-1912956179 * flags << 16,
						startY * -1119752993,
						-1146228467 * graphicHeight, false,
						frameDelay * -751280255, (byte) 66);
	}

	/**
	 * The base constructor reads its part of the packet first, then this reads a short, a byte and
	 * a short in that order, which must match the packet layout.
	 */
	ActorSpotAnimAction(PacketBuffer packet) {
		super(packet);
		spriteIndex = packet.readUnsignedShort((byte) -91) * 467532305;
		frameDelay = packet.readUnsignedByte(-754245037) * -527966079;
		graphicHeight = packet.readUnsignedShort((byte) -37) * 2023835077;
	}

	/**
	 * A deferredClickAction of 1 dispatches the shared sampler's menu action and 2 opens the menu
	 * at x, y, while other values do nothing; both fields are then cleared so the click runs only
	 * once.
	 */
	static void resetSelection(int x, int y, int unused){
		if(1831972897 * OptionMenu.deferredClickAction == 1)
			BitMask.handleMenuAction
			   (RotationAnimation.sharedSampler, x, y,
				false, (byte) -21);
		else if(OptionMenu.deferredClickAction * 1831972897 == 2)
			OptionMenu.openMenuAt(x, y);
		OptionMenu.deferredClickAction = 0;
		RotationAnimation.sharedSampler = null;
	}

	/**
	 * Pops one int for applyStateChange, then pushes projectedXY[0], [1] and [2] cast to int in
	 * that order, so a script popping them gets them back in reverse.
	 */
	static final void pushClientFloats(ClientScriptState script, int i) {
		Clip.applyStateChange(script.activeEntity,
						((script.intStack[((script.intStackSize
												  -= 201091009)
												 * -40654783)])),
						true, 431947918);
		script.intStack[((script.intStackSize += 201091009) * -40654783
							   - 1)]
			= (int) client.projectedXY[0];
		script.intStack[((script.intStackSize += 201091009) * -40654783
							   - 1)]
			= (int) client.projectedXY[1];
		script.intStack[((script.intStackSize += 201091009) * -40654783
							   - 1 )]
			= (int) client.projectedXY[2];
	}
}
