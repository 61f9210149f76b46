/*
 * Aims the camera at a point tied to an attached entity, plus an offset that is rotated by the
 * entity's rotation when relative is set. Each frame-reading method reads an entity type byte, a
 * 16-bit id, the offset vector and a flag byte in that order, then resolves the entity through the
 * host's lookup. The update hooks copy the entity's translation into currentPosition and pass it
 * to host.moveTowards together with targetPosition and scratch. The draw methods build a lookAt
 * from the host position to getModel's result. targetPosition starts as NaN, and the readiness
 * checks report false while its x is NaN.
 */
package unnamed;

public class AttachedRenderer extends MotionRenderer {
	/**
	 * Null until attachTo or a frame read sets it; the update hooks skip their work while it is
	 * null.
	 */
	Attachable attachment;
	/**
	 * Offset in the entity's frame when relative is true, otherwise added unrotated.
	 */
	Vector3 offset = new Vector3();
	/**
	 * Working vector handed to host.moveTowards on every update.
	 */
	Vector3 scratch;
	/**
	 * NaN marks the position as not yet known; isValid, isReady and isActive test its x.
	 */
	Vector3 targetPosition = new Vector3(Float.NaN, Float.NaN, Float.NaN);
	boolean relative;
	/**
	 * Latest copy of the attached entity's translation, refreshed by each update hook.
	 */
	Vector3 currentPosition = new Vector3(Float.NaN, Float.NaN, Float.NaN);

	/**
	 * Both points get the same x/z shift and y flip, so they stay in one frame; up is always world
	 * +Y.
	 */
	@Override
	public void drawWithOffset(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f) {
	    Vector3 eye = Vector3.obtain(host.getPosition((byte) 37));
	    eye.x -= (float) offsetX;
	    eye.z -= (float) offsetZ;
	    eye.y *= -1.0F;
	    Vector3 focus = getModel(-1748916968);
	    focus.x -= (float) offsetX;
	    focus.z -= (float) offsetZ;
	    focus.y *= -1.0F;
	    matrix.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F,
	    		0.0F);
	    // lookAt receives scalar copies, so the pooled vectors can go back to the pool once it
	    // returns.
	    eye.returnToPool();
	    focus.returnToPool();
	}

	public void attachTo(Attachable entity, Vector3 localOffset, boolean rotateOffset, int i) {
		attachment = entity;
		// Copies the caller's values into this renderer's own vector instead of keeping the
		// caller's reference.
		offset.set(localOffset);
		relative = rotateOffset;
		attachment.getTransform((byte) 115);
	}

	/**
	 * Re-resolves the current attachment by its type and id through the host lookup and replaces
	 * the reference; does nothing when nothing is attached.
	 */
	public void refreshTargetShort(short i) {
		if (attachment != null)
			attachment = host.getEntityLookup(1643660992)
					.resolve(attachment.getType(1663661803),
							attachment.getId(-1758317092), -391181613);
	}

	public AttachedRenderer(MotionHost host) {
		super(host);
		scratch = new Vector3();
	}

	/**
	 * Returns early with no attachment; otherwise it snapshots the entity's translation before
	 * moveTowards reads it.
	 */
	@Override
	public void rotate(float f) {
		if (attachment == null)
			return;
		currentPosition.set(attachment.getTransform((byte) 26).getTranslation(-1416658850));
		host.moveTowards(false, f, targetPosition,
				host.getMotionSettings((byte) 1), currentPosition, scratch,
				-982278927);
	}

	@Override
	public void draw(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f, int i) {
		Vector3 eye = Vector3.obtain(host.getPosition((byte) -70));
		eye.x -= (float) offsetX;
		eye.z -= (float) offsetZ;
		eye.y *= -1.0F;
		Vector3 focus = getModel(-760418352);
		focus.x -= (float) offsetX;
		focus.z -= (float) offsetZ;
		focus.y *= -1.0F;
		matrix.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F,
				0.0F);
		eye.returnToPool();
		focus.returnToPool();
	}

	/**
	 * Built from currentPosition, whereas getModel and getCurrentModel use targetPosition. The
	 * caller owns the returned pooled vector, and attachment must be non-null when relative is
	 * set.
	 */
	@Override
	public Vector3 getModelVariant(int i) {
		Vector3 c = Vector3.obtain(currentPosition);
		Vector3 shift = Vector3.obtain(offset);
		if (relative)
			shift.rotate(attachment.getRotation(-605281610));
		c.add(shift);
		shift.returnToPool();
		return c;
	}

	public void refreshTarget() {
		if (attachment != null)
			attachment = host.getEntityLookup(778673048)
					.resolve(attachment.getType(1663661803),
							attachment.getId(-1851844471), 1869889973);
	}

	/**
	 * Buffer layout is one unsigned type byte, one unsigned short id, the offset vector, then one
	 * flag byte.
	 */
	@Override
	public void setAnimationFrame(Buffer packet, int i) {
		DefinitionRegistry2 type = NodeIterator
				.forId(packet.getUnsignedByte(-806972730),
						-463261125);
		int id = packet.getUnsignedShort((byte) -98);
		attachment = host.getEntityLookup(1897221160).resolve(
				type, id, -95603333);
		offset.loadFrom(packet);
		// Only a flag value of exactly 1 enables relative rotation; any other value clears it.
		if (packet.getUnsignedByte(-1001032318) == 1)
			relative = true;
		else
			relative = false;
	}

	@Override
	public void applyFrame(Buffer packet) {
		DefinitionRegistry2 type = NodeIterator
                .forId(packet.getUnsignedByte(-1531440268), 884268410);
		int id = packet.getUnsignedShort((byte) -2);
		attachment = host.getEntityLookup(1056782918).resolve(type,
				id, 279078733);
		offset.loadFrom(packet);
		if (packet.getUnsignedByte(-1934296568) == 1)
			relative = true;
		else
			relative = false;
	}

	@Override
	public void setScale(float f) {
		if (attachment == null)
			return;
		currentPosition.set(attachment.getTransform((byte) 63).getTranslation(-1100848386));
		host.moveTowards(false, f, targetPosition,
				host.getMotionSettings((byte) 1), currentPosition, scratch,
				-1136720871);
	}

	@Override
	public void setSpeed(float f) {
		if (attachment == null)
			return;
		currentPosition.set(attachment.getTransform((byte) 82).getTranslation(-1368828595));
		host.moveTowards(false, f, targetPosition,
				host.getMotionSettings((byte) 1), currentPosition, scratch,
				570799878);
	}

	/**
	 * Returns a pooled copy of targetPosition plus the offset, so callers such as the draw methods
	 * must return it to the pool.
	 */
	@Override
	public Vector3 getModel(int i) {
		Vector3 c = Vector3.obtain(targetPosition);
		Vector3 shift = Vector3.obtain(offset);
		if (relative)
			shift.rotate(attachment.getRotation(360411221));
		c.add(shift);
		shift.returnToPool();
		return c;
	}

	@Override
	public boolean isValid() {
	    return !Float.isNaN(this.targetPosition.x);
	}

	@Override
	public Vector3 getCurrentModel() {
		Vector3 c = Vector3.obtain(targetPosition);
		Vector3 shift = Vector3.obtain(offset);
		if (relative)
			shift.rotate(attachment.getRotation(-664124435));
		c.add(shift);
		shift.returnToPool();
		return c;
	}

	public void refreshTargetB() {
		if (attachment != null)
			attachment = host.getEntityLookup(1576149706)
					.resolve(attachment.getType(1663661803),
							attachment.getId(-1770998603), 326721253);
	}

	/**
	 * Returns the field itself, not a copy, so changes made by the caller alter this renderer's
	 * target.
	 */
	public Vector3 getBasePosition(byte b) {
	    return targetPosition;
	}

	@Override
	public void loadFrame(Buffer packet) {
		DefinitionRegistry2 type = NodeIterator
				.forId(packet.getUnsignedByte(-1180893753),
						-1509850250);
		int id = packet.getUnsignedShort((byte) -22);
		attachment = host.getEntityLookup(-2000581742).resolve(
				type, id, -578268338);
		offset.loadFrom(packet);
		if (packet.getUnsignedByte(-1015348480) == 1)
			relative = true;
		else
			relative = false;
	}

	@Override
	public void setAlpha(float f, byte i) {
		if (attachment == null)
			return;
		currentPosition.set(attachment.getTransform((byte) 20).getTranslation(-1155775022));
		host.moveTowards(false, f, targetPosition,
				host.getMotionSettings((byte) 1), currentPosition, scratch,
				1640667050);
	}

	@Override
	public void drawCamera(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f) {
	    Vector3 eye = Vector3.obtain(host.getPosition((byte) 84));
	    eye.x -= (float) offsetX;
	    eye.z -= (float) offsetZ;
	    eye.y *= -1.0F;
	    Vector3 focus = getModel(-1209660545);
	    focus.x -= (float) offsetX;
	    focus.z -= (float) offsetZ;
	    focus.y *= -1.0F;
	    matrix.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F,
	    		0.0F);
	    eye.returnToPool();
	    focus.returnToPool();
	}

	@Override
	public void drawView(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f) {
		Vector3 eye = Vector3.obtain(host.getPosition((byte) -54));
		eye.x -= (float) offsetX;
		eye.z -= (float) offsetZ;
		eye.y *= -1.0F;
		Vector3 focus = getModel(-1188042062);
		focus.x -= (float) offsetX;
		focus.z -= (float) offsetZ;
		focus.y *= -1.0F;
		matrix.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F,
				0.0F);
		eye.returnToPool();
		focus.returnToPool();
	}

	public void refreshTargetC() {
		if (attachment != null)
			attachment = host.getEntityLookup(895730406)
					.resolve(attachment.getType(1663661803),
							attachment.getId(-2066553712), -211118926);
	}

	@Override
	public boolean isReady(int i) {
	    return !Float.isNaN(this.targetPosition.x);
	}

	public void refreshTargetD() {
		if (attachment != null)
			attachment = host.getEntityLookup(-203656773)
					.resolve(attachment.getType(1663661803),
							attachment.getId(-1938227694), -60281883);
	}

	@Override
	public boolean isActive() {
	    return !Float.isNaN(this.targetPosition.x);
	}

	@Override
	public Vector3 getBaseModel() {
		Vector3 c = Vector3.obtain(currentPosition);
		Vector3 shift = Vector3.obtain(offset);
		if (relative)
			shift.rotate(attachment.getRotation(-165030868));
		c.add(shift);
		shift.returnToPool();
		return c;
	}
}
