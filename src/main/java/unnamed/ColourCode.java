/*
 * Defines ten fixed ColourCode constants numbered 1 to 10, plus three script helpers. Each
 * constant keeps its number in code, multiplied by 1423393353. pushTick and renderColoured work on
 * the int stack of a ClientScriptState: the size field grows by 201091009 for each pushed slot,
 * and a slot index is the size times -40654783. toColourTag builds a colour markup tag from an
 * int.
 */
package unnamed;

public class ColourCode {
	public static final ColourCode LEVEL1 = new ColourCode(1);

	static final ColourCode LEVEL2 = new ColourCode(2);

	static final ColourCode LEVEL3 = new ColourCode(3);

	public static final ColourCode LEVEL4 = new ColourCode(4);

	static final ColourCode LEVEL5 = new ColourCode(5);

	static final ColourCode LEVEL6 = new ColourCode(6);

	static final ColourCode LEVEL7 = new ColourCode(7);

	static final ColourCode LEVEL8 = new ColourCode(8);

	static final ColourCode LEVEL9 = new ColourCode(9);

	static final ColourCode LEVEL10 = new ColourCode(10);

	public final int code;

	static AnimSequence pendingSprite;

	ColourCode(int code) {
		try {
			// The number is kept only in this multiplied form, so a reader must multiply code back
			// by the matching factor to get 1 to 10.
			this.code = 1423393353 * code;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vd.<init>(").append(')').toString());
		}
	}

	static void pushTick(ClientScriptState state, int dummy) {
		try {
			// Pushes one value. The size is raised first, and the new top slot is then the read
			// size minus one.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FileStore.getLoginState(385467475);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vd.l(").append(')').toString());
		}
	}

	public static String toColourTag(int colour, int dummy) {
		try {
			// Integer.toHexString gives lowercase digits with no leading zeros, so 0xFF0000 gives
			// "<col=ff0000>" and 0x00FF00 gives "<col=ff00>". A negative colour gives all eight
			// digits.
			return "<col=" + Integer.toHexString(colour) + ">";
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vd.e(").append(')').toString());
		}
	}

	static final void renderColoured(ClientScriptState state, int ignored) {
		try {
			// Pops two slots at once, since 402182018 is twice the push step. The lower slot holds
			// the flag and the slot above it holds the component value.
			state.intStackSize -= 402182018;
			boolean flag = state.intStack[state.intStackSize * -40654783] == 1;
			int value = state.intStack[-40654783 * state.intStackSize + 1];
			// value >> 16 uses the upper 16 bits of the component value as the sceneItems index.
			// The whole value goes to findBlock.
			ClientEvents.applyConfigOp(ComponentLoader.findBlock(value, (short) -15192), PendingMessage.sceneItems[value >> 16], state, flag ? ConstantPool.SELECTED : ConstantPool.NORMAL, (byte) -71);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vd.hz(").append(')').toString());
		}
	}
}
