/*
 * Draws the config sprite tiled across a box, shifted horizontally by an offset taken from the
 * CopyableAge variantId. clearStackSlot is a separate script handler that pushes a zero onto the
 * int stack.
 */
package unnamed;

public class ShiftedDrawer extends SpriteDrawer {
	ShiftedDrawer(GroupCache primary, GroupCache secondary, CopyableAge copyableAge) {
			super(primary, secondary, copyableAge);
	}

	@Override
	void drawShifted(int x, int y, int width, int height) {
			int span = this.sprite.getWidth();
			// Example: a scaled variantId of 3 and a count of 100 give 300/10 % 64 = 30. Drawing
			// then starts at x-34 with width width+34, so the right edge stays at x+width. A
			// sprite width of 0 throws ArithmeticException.
			int offset = -783124177 * ((CopyableAge)this.config).variantId * ObjectDef.getFlagOneCount((byte) 122) / 10 % span;
			this.sprite.drawTiled(offset + (x - span), y, span + width - offset, height);
	}

	@Override
	void drawShiftedAlpha(int x, int y, int width, int height, int dummy) {
		try {
			int span = this.sprite.getWidth();
			int offset = -783124177 * ((CopyableAge)this.config).variantId * ObjectDef.getFlagOneCount((byte) 37) / 10 % span;
			this.sprite.drawTiled(offset + (x - span), y, span + width - offset, height);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ani.f()");
		}
	}

	static final void clearStackSlot(ClientScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ani.ajx()");
		}
	}
}
