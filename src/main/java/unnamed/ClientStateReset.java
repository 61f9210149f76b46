/*
 * Reads six unsigned shorts from a packet buffer, and apply, begin and end each replay the same
 * camera setup from them. That setup calls storeTiles with index 0 and 1 on the two
 * GameState2.defs entries chosen by the stored slots. It resets the client tween fields from the
 * stored speed, delay and ease values, sets ConfigDecoder.cameraMode, runs
 * WidgetGroup.updateCameraSmoothing and marks client.cameraSet. The three hooks do identical work,
 * so which BaseWidget hook fires does not change the result.
 */
package unnamed;

public class ClientStateReset extends BaseWidget {

	final int primarySlot;

	final int secondarySlot;

	final int initialSpeed;

	final int initialEaseOut;

	final int initialEaseIn;

	final int initialDelay;

	/**
	 * The stream order is primary slot, secondary slot, speed, delay, ease-in, ease-out; the delay
	 * comes before both ease values, so reordering these reads would shift every later field.
	 */
	ClientStateReset(PacketBuffer buffer) {
		super(buffer);
		try {
			this.primarySlot = buffer.readUnsignedShort((byte) -85) * 752871233;
			this.secondarySlot = buffer.readUnsignedShort((byte) -10) * -965286501;
			this.initialSpeed = buffer.readUnsignedShort((byte) -13) * -84378833;
			this.initialDelay = buffer.readUnsignedShort((byte) -27) * -1947134607;
			this.initialEaseIn = buffer.readUnsignedShort((byte) -34) * 1575974123;
			this.initialEaseOut = buffer.readUnsignedShort((byte) -41) * -228923323;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aeb.<init>(" + ')');
		}
	}

	@Override
	public void apply(int ignored) {
		try {
			// The defs array is indexed directly by the stored slots; an out-of-range slot throws
			// here and is rethrown through ErrorReporter.wrapError.
			GameState2.defs[1332783297 * this.primarySlot].storeTiles(0, 591519447);
			GameState2.defs[this.secondarySlot * -1935345517].storeTiles(1, 2530475);
			// Elapsed time and offset restart at zero on every run, so replaying the event
			// restarts the tween rather than continuing it.
			client.tweenElapsed = 0;
			client.tweenSpeed = -1549894309 * this.initialSpeed;
			client.tweenOffset = 0;
			client.tweenEaseIn = -591611023 * this.initialEaseIn;
			client.tweenEaseOut = 188872263 * this.initialEaseOut;
			client.tweenStep = 1790672059;
			client.tweenDelay = this.initialDelay * -156999705;
			ConfigDecoder.cameraMode = 1933397586;
			WidgetGroup.updateCameraSmoothing((byte) 0);
			client.cameraSet = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aeb.e(" + ')');
		}
	}

	@Override
	public void end() {
		GameState2.defs[1332783297 * this.primarySlot].storeTiles(0, 2000288934);
		GameState2.defs[this.secondarySlot * -1935345517].storeTiles(1, 406417872);
		client.tweenElapsed = 0;
		client.tweenSpeed = -1549894309 * this.initialSpeed;
		client.tweenOffset = 0;
		client.tweenEaseIn = -591611023 * this.initialEaseIn;
		client.tweenEaseOut = 188872263 * this.initialEaseOut;
		client.tweenStep = 1790672059;
		client.tweenDelay = this.initialDelay * -156999705;
		ConfigDecoder.cameraMode = 1933397586;
		WidgetGroup.updateCameraSmoothing((byte) 0);
		client.cameraSet = true;
	}

	@Override
	public void begin() {
		GameState2.defs[1332783297 * this.primarySlot].storeTiles(0, 501567033);
		GameState2.defs[this.secondarySlot * -1935345517].storeTiles(1, 1705325814);
		client.tweenElapsed = 0;
		client.tweenSpeed = -1549894309 * this.initialSpeed;
		client.tweenOffset = 0;
		client.tweenEaseIn = -591611023 * this.initialEaseIn;
		client.tweenEaseOut = 188872263 * this.initialEaseOut;
		client.tweenStep = 1790672059;
		client.tweenDelay = this.initialDelay * -156999705;
		ConfigDecoder.cameraMode = 1933397586;
		WidgetGroup.updateCameraSmoothing((byte) 0);
		client.cameraSet = true;
	}
}
