/*
 * Reads one sequence index from a packet. begin, apply and end each cancel that sequence, so
 * whichever phase runs stops it.
 */
package unnamed;

public class TimedEffectPlacement extends BaseWidget {
	final int groupIndex;
	static ModelLoader2 sharedLoader;

	@Override
	public void apply(int i) {
		try {
			GameState2.sequences[this.groupIndex * 1657011263].cancel(-2079519571);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aeg.e(" + ')');
		}
	}

	@Override
	public void end() {
		GameState2.sequences[groupIndex * 1657011263].cancel(-2121299061);
	}

	TimedEffectPlacement(PacketBuffer buffer) {
		super(buffer);
		try {
			groupIndex = buffer.readUnsignedShort((byte) -95) * -823528513;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aeg.<init>(" + ')');
		}
	}

	@Override
	public void begin() {
		GameState2.sequences[groupIndex * 1657011263].cancel(-1767675141);
	}
}
