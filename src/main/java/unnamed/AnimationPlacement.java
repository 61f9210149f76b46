/*
 * Reads an animation placement from a packet and replays it. The constructor decodes a sequence
 * index, optional offsets and optional scales. begin, apply and end each queue the same slot on
 * that sequence's actor, stamped with the current client cycle. smoothCameraZoom is a separate
 * helper that eases the client camera zoom toward a fixed value.
 */
package unnamed;

public class AnimationPlacement extends BaseWidget {
	final int scaleY;
	final int offsetX;
	final int offsetY;
	final int scaleX;
	final int modelGroup;
	static int particlePoolCapacity;

	@Override
	public void begin() {
		GameState2.sequences[modelGroup * 479262289].getActor(1557634822).enqueueSlot(
				offsetX * 284482413, 1176810851 * offsetY,
				scaleX * -2137813887, scaleY * -1004495077, client.cycle, 0,
				(byte) -122);
	}

	AnimationPlacement(PacketBuffer buffer) {
		super(buffer);
		try {
			modelGroup = (buffer.readUnsignedShort((byte) -76) * 640946865);
			// Flag bits select optional fields in order: 0x1 adds two signed shorts for the
			// offsets, 0x2 adds two unsigned shorts for the scales, and 0x4 adds two more unsigned
			// shorts. A clear bit reads nothing and leaves that pair at its constant default.
			int flags = buffer.readByte(-1462231355);
			if (0 != (flags & 0x1)) {
				offsetX = buffer.readSignedShort(-56) * -1931975067;
				offsetY = buffer.readSignedShort(-120) * -1759873973;
			} else {
				offsetX = 1931975067;
				offsetY = 1759873973;
			}
			if (0 != (flags & 0x2)) {
				scaleX = buffer.readUnsignedShort((byte) -51) * -160910463;
				scaleY = buffer.readUnsignedShort((byte) -18) * 1530045203;
			} else {
				scaleX = 160910463;
				scaleY = -1530045203;
			}
			if (0 != (flags & 0x4)) {
				int i = buffer.readUnsignedShort((byte) -91);
				// If the second short is zero this throws ArithmeticException, which the catch
				// below wraps like any other runtime error.
				int ratio = 255 * i / buffer.readUnsignedShort((byte) -106);
				if (i > 0 && ratio < 1) {
					int clamped = 1;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aee.<init>(" + ')');
		}
	}

	@Override
	public void apply(int i) {
		try {
			GameState2.sequences[modelGroup * 479262289].getActor(661473419).enqueueSlot(
					offsetX * 284482413, 1176810851 * offsetY,
					scaleX * -2137813887, scaleY * -1004495077, client.cycle, 0,
					(byte) -116);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aee.e(" + ')');
		}
	}

	@Override
	public void end() {
		GameState2.sequences[modelGroup * 479262289].getActor(901600367).enqueueSlot(
				offsetX * 284482413, 1176810851 * offsetY,
				scaleX * -2137813887, scaleY * -1004495077, client.cycle, 0,
				(byte) -62);
	}

	public static final void smoothCameraZoom(int i) {
		try {
			// While the flag stays set, repeat calls do nothing. One call moves zoom halfway
			// toward -24, so 0 becomes -12.
			if (client.cameraZoomApplied) {
				return;
			}
			client.cameraZoom += (-24.0F - client.cameraZoom) / 2.0F;
			client.cameraChanged = true;
			client.cameraZoomApplied = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aee.gc(" + ')');
		}
	}
}
