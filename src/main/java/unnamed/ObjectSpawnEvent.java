/*
 * Reads an object id, a packed position, a height byte and a rotation from a packet. Each of
 * apply, begin and end calls place on the GameState2.sequences entry for that id, with the stored
 * x, y, height and rotation. findObjectType is a separate lookup over the GameType values.
 */
package unnamed;

public class ObjectSpawnEvent extends BaseWidget {

	final int rotation;
	final int localY;
	final int localX;
	final int height;

	final int objectId;

	static Colors cachedModel;
	public static int searchResultCount;

	@Override
	public void end() {
		GameState2.sequences[-1738817077 * this.objectId].place(-1804980373 * this.localX, 797875967 * this.localY, -633714875 * this.height, -1461605541 * this.rotation, -1903185429);
	}

	ObjectSpawnEvent(PacketBuffer buffer) {
		super(buffer);
		try {
			this.objectId = buffer.readUnsignedShort((byte) -43) * -1035969565;
			// high 16 bits hold x, low 16 bits hold y
			int packed = buffer.readInt((byte) -70);
			// The unsigned shift keeps x in 0 to 65535 even when the int's top bit is set, and the
			// mask keeps y in the same range; for example, packed 0x00050003 splits into x 5 and y
			// 3.
			this.localX = -1132886717 * (packed >>> 16);
			this.localY = (packed & '\uffff') * 716202239;
			this.height = buffer.readUnsignedByte(-956639975) * 1009005453;
			// Rotation is read with readSmartOffset, so its width in the stream depends on that
			// reader rather than being a fixed two bytes.
			this.rotation = buffer.readSmartOffset((byte) 76) * 553553107;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adx.<init>(" + ')');
		}
	}

	@Override
	public void apply(int ignored) {
		try {
			GameState2.sequences[-1738817077 * this.objectId].place(-1804980373 * this.localX, 797875967 * this.localY, -633714875 * this.height, -1461605541 * this.rotation, -1891106899);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adx.e(" + ')');
		}
	}

	@Override
	public void begin() {
		GameState2.sequences[-1738817077 * this.objectId].place(-1804980373 * this.localX, 797875967 * this.localY, -633714875 * this.height, -1461605541 * this.rotation, -1979327035);
	}

	/**
	 * Scans the values in order and returns the first type whose id equals the argument; it
	 * returns null when none match, so callers must check for null.
	 */
	public static GameType findObjectType(int id, byte ignored) {
		try {
			GameType[] types = GameType.values(-1223216328);

			for (int index = 0; index < types.length; ++index) {
				GameType type = types[index];
				if (type.id * -550266565 == id) {
					return type;
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "adx.e(" + ')');
		}
	}

}
