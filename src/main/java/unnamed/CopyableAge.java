/*
 * Reads an overlay record from a PacketBuffer and wraps it as a CopyableAge. The base record is
 * read first through ScaledOverlayConfig.readFromStream, then one signed short follows, so the
 * stream must hold both in that order. The four static copyRecord readers share one body and
 * differ only in the argument given to readSignedShort. Every bank getter ignores its input and
 * returns MovementFlags.WATER.
 */
package unnamed;

public class CopyableAge extends ScaledOverlayConfig {
	/**
	 * Holds the short read after the base record, times -554078769. ShiftedDrawer multiplies it by
	 * -783124177 and uses the result as a factor in its horizontal tile offset.
	 */
	public final int variantId;

	public static OverlayConfig copyRecordA(PacketBuffer buffer) {
			// The cast throws ClassCastException if readFromStream yields some other
			// OverlayConfig. Reading the base record first leaves the buffer positioned at the
			// trailing short.
			ScaledOverlayConfig base = (ScaledOverlayConfig)ScaledOverlayConfig.readFromStream(buffer);
			int extra = buffer.readSignedShort(626438571);
			// Each base field is multiplied by a fixed constant before it is passed on. The
			// constructor forwards the first fifteen values to super unchanged, so this argument
			// order must match the super constructor's parameter order.
			return new CopyableAge(base.node, base.entity, base.offsetX * 38532685, 1534119675 * base.sizeX, base.sizeY * 2020585129, base.sizeZ * 1768089813, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, 704761937 * base.depthScale, base.offsetXSub * -1547681125, -1599227729 * base.offsetZSub, base.widthScale * -467393293, base.offsetYSub * -862986755, base.heightScale * -32312345, extra);
	}

	@Override
	public MovementFlags getBankAt(int index) {
		try {
			return MovementFlags.WATER;
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown as whatever wrapError returns, tagged with a label
			// for this method.
			throw ErrorReporter.wrapError(ex, "ane.e()");
		}
	}

	@Override
	public MovementFlags getBank() {
			return MovementFlags.WATER;
	}

	@Override
	public MovementFlags getDefaultBank() {
			return MovementFlags.WATER;
	}

	@Override
	public MovementFlags getLoopBank() {
			return MovementFlags.WATER;
	}

	/**
	 * Same steps as copyRecordA.
	 */
	public static OverlayConfig copyRecordB(PacketBuffer buffer) {
			ScaledOverlayConfig base = (ScaledOverlayConfig)ScaledOverlayConfig.readFromStream(buffer);
			int extra = buffer.readSignedShort(867596091);
			return new CopyableAge(base.node, base.entity, base.offsetX * 38532685, 1534119675 * base.sizeX, base.sizeY * 2020585129, base.sizeZ * 1768089813, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, 704761937 * base.depthScale, base.offsetXSub * -1547681125, -1599227729 * base.offsetZSub, base.widthScale * -467393293, base.offsetYSub * -862986755, base.heightScale * -32312345, extra);
	}

	@Override
	public MovementFlags getMuteBank() {
			return MovementFlags.WATER;
	}

	public static OverlayConfig copyRecordC(PacketBuffer buffer) {
			ScaledOverlayConfig base = (ScaledOverlayConfig)ScaledOverlayConfig.readFromStream(buffer);
			int extra = buffer.readSignedShort(-1809114951);
			return new CopyableAge(base.node, base.entity, base.offsetX * 38532685, 1534119675 * base.sizeX, base.sizeY * 2020585129, base.sizeZ * 1768089813, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, 704761937 * base.depthScale, base.offsetXSub * -1547681125, -1599227729 * base.offsetZSub, base.widthScale * -467393293, base.offsetYSub * -862986755, base.heightScale * -32312345, extra);
	}

	public static OverlayConfig copyRecordD(PacketBuffer buffer) {
			ScaledOverlayConfig base = (ScaledOverlayConfig)ScaledOverlayConfig.readFromStream(buffer);
			int extra = buffer.readSignedShort(-1595568748);
			return new CopyableAge(base.node, base.entity, base.offsetX * 38532685, 1534119675 * base.sizeX, base.sizeY * 2020585129, base.sizeZ * 1768089813, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, 704761937 * base.depthScale, base.offsetXSub * -1547681125, -1599227729 * base.offsetZSub, base.widthScale * -467393293, base.offsetYSub * -862986755, base.heightScale * -32312345, extra);
	}

	@Override
	public MovementFlags getFxBank() {
			return MovementFlags.WATER;
	}

	@Override
	public MovementFlags getMusicBank() {
			return MovementFlags.WATER;
	}

	/**
	 * The fifteen values before variantIdRaw go straight to ScaledOverlayConfig. Only the last
	 * value is stored here.
	 */
	CopyableAge(LayoutAlign layoutAlign, Alignment alignment, int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13, int variantIdRaw) {
			super(layoutAlign, alignment, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
			this.variantId = variantIdRaw * -554078769;
	}
}
