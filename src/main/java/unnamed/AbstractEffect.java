/*
 * Base for linked effect nodes that hold a kind value and declare hooks to apply, update, set
 * levels on, read and write their state through a PacketBuffer.
 */
package unnamed;

public abstract class AbstractEffect extends LinkedNode {

	public final int kind;

	public abstract void applyEffect(ClientUtils clientUtils, Transform transform,
			Matrix eventstate, int i);

	public abstract void readState(PacketBuffer packetBuffer);

	public abstract void updateEffect(ClientUtils clientUtils, Transform transform,
			Matrix eventstate);

	public abstract void readStateAlt(PacketBuffer packetBuffer, byte i);

	public abstract void setLevelA(float f);

	public abstract void setLevelB(float f);

	public abstract void setLevelAt(float f, int i);

	public abstract void writeState(PacketBuffer packetBuffer);

	AbstractEffect(int i) {
		try {
			// kind stores i times -601059715 in wrapping int arithmetic rather than i itself.
			kind = -601059715 * i;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apj.<init>(" + ')');
		}
	}

	public static AbstractEffect createEffect(int i, SwitchState switchState, PacketBuffer packetBuffer) {
		// SwitchState.off gives a RotationAnimation and SwitchState.on a FloatDrawable, each built
		// from the same index and buffer; any other state, null included, returns null.
		if (switchState == SwitchState.off) {
			return new RotationAnimation(i, packetBuffer);
		}
		if (switchState == SwitchState.on) {
			return new FloatDrawable(i, packetBuffer);
		}
		return null;
	}
}
