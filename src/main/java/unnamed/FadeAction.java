/*
 * Starts a colour fade from a packet carrying a duration and a packed colour. The apply, reapply
 * and restore methods run identical steps: set the transition window from the current client.cycle
 * to cycle plus baseTime, copy the current alpha, red, green and blue into their previous-value
 * stores, then replace them with the channels of packedState. The old colour and the new one are
 * therefore kept side by side with the window. runStringCommand is a separate static helper that
 * pops two strings and an int from a client script.
 */
package unnamed;

public class FadeAction extends SceneAction {
	int packedState;
	int baseTime;

	/**
	 * Reads an unsigned short for the duration, then a full int for the colour; the order follows
	 * the packet.
	 */
	FadeAction(PacketBuffer packet) {
		super(packet);
		baseTime = packet.readUnsignedShort((byte) -107) * 677136597;
		packedState = packet.readInt((byte) -38) * 1822147621;
	}

	@Override
	public void apply(int i) {
		client.transitionStartCycle = client.cycle * -1509214661;
		// The window ends baseTime cycles after it starts, for example cycle 1000 with baseTime 50
		// ends at 1050.
		client.transitionEndCycle = -2070316251 * (-2073644931 * baseTime + client.cycle);
		// keep the current colour, then unpack the new one byte by byte
		FadeAlphaStore.previousAlpha = client.fadeAlpha * 1444995709;
		FadeRedStore.previousRed = client.fadeRed * 860107659;
		FadeGreenStore.previousGreen = 813579299 * client.fadeGreen;
		FadeBlueStore.previousBlue = client.fadeBlue * -46241733;
		// The unsigned shift by 24 leaves only the top byte, so alpha needs no mask; for example
		// 0x80FF4010 gives alpha 128, red 255, green 64 and blue 16.
		client.fadeAlpha = (-640778065
				* (294565805 * packedState >>> 24));
		client.fadeRed = (-1529786067
				* (294565805 * packedState >>> 16 & 0xff));
		client.fadeGreen = (818538667
				* (294565805 * packedState >>> 8 & 0xff));
		client.fadeBlue = ((294565805 * packedState & 0xff)
				* -623586593);
	}

	@Override
	public void reapply() {
		client.transitionStartCycle = client.cycle * -1509214661;
		client.transitionEndCycle = -2070316251 * (-2073644931 * baseTime + client.cycle);
		FadeAlphaStore.previousAlpha = client.fadeAlpha * 1444995709;
		FadeRedStore.previousRed = client.fadeRed * 860107659;
		FadeGreenStore.previousGreen = 813579299 * client.fadeGreen;
		FadeBlueStore.previousBlue = client.fadeBlue * -46241733;
		client.fadeAlpha = (-640778065
				* (294565805 * packedState >>> 24));
		client.fadeRed = (-1529786067
				* (294565805 * packedState >>> 16 & 0xff));
		client.fadeGreen = (818538667
				* (294565805 * packedState >>> 8 & 0xff));
		client.fadeBlue = ((294565805 * packedState & 0xff)
				* -623586593);
	}

	@Override
	public void restore() {
		client.transitionStartCycle = client.cycle * -1509214661;
		client.transitionEndCycle = -2070316251 * (-2073644931 * baseTime + client.cycle);
		FadeAlphaStore.previousAlpha = client.fadeAlpha * 1444995709;
		FadeRedStore.previousRed = client.fadeRed * 860107659;
		FadeGreenStore.previousGreen = 813579299 * client.fadeGreen;
		FadeBlueStore.previousBlue = client.fadeBlue * -46241733;
		client.fadeAlpha = (-640778065
				* (294565805 * packedState >>> 24));
		client.fadeRed = (-1529786067
				* (294565805 * packedState >>> 16 & 0xff));
		client.fadeGreen = (818538667
				* (294565805 * packedState >>> 8 & 0xff));
		client.fadeBlue = ((294565805 * packedState & 0xff)
				* -623586593);
	}

	/**
	 * Pops two strings, read at the new top index and the one after it, plus one int. A type of 1
	 * makes the command immediate, and any other value does not.
	 */
	static final void runStringCommand(ClientScriptState script, int i) {
		script.objectStackSize -= -1262666058;
		String first = (String
				) script.objectStack[(script.objectStackSize
											* -1930397485)];
		String target = ((String)
				 script.objectStack[(-1930397485
										   * script.objectStackSize + 1)]);
		int type = (script.intStack[((script.intStackSize -= 201091009)
									  * -40654783)]);
		boolean immediate
			= (type== 1);
		StringCommand.run(first, target, "", immediate,
							false, 88043802);
	}
}
