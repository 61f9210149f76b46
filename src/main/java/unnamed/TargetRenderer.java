/*
 * Aims a view from the host's position at a tracked target point. basePos holds the latest target
 * from a tile record or frame buffer, and currentPos is the point actually looked at. The update
 * overrides (setAlpha, setScale, setSpeed, rotate) hand currentPos, basePos and velocity to
 * host.step with the host's time step, so any change to currentPos happens there. The draw
 * overrides build a look-at matrix from the host offset to currentPos.
 */
package unnamed;

public class TargetRenderer extends MotionRenderer {
	Vector3 basePos;
	/**
	 * Stays NaN until setFromRecord seeds it; isReady, isActive and isValid report false until
	 * then.
	 */
	Vector3 currentPos = new Vector3(Float.NaN, Float.NaN, Float.NaN);
	Vector3 velocity;

	@Override
	public Vector3 getModelVariant(int dummy) {
		return Vector3.obtain(this.basePos);
	}

	@Override
	public void setAnimationFrame(Buffer sample, int dummy) {
		// Only the target changes; currentPos is not seeded here, so frames alone do not make the
		// renderer ready.
		this.basePos.loadFrom(sample);
	}

	@Override
	public void setAlpha(float alpha, byte dummy) {
		// The boolean and the float are passed through unchanged; the step itself is done by the
		// host.
		this.host.step(false, alpha, this.currentPos, this.host.getTimeStep((byte)1), this.basePos, this.velocity, 720317551);
	}

	@Override
	public boolean isReady(int dummy) {
		return !Float.isNaN(this.currentPos.x);
	}

	@Override
	public Vector3 getModel(int dummy) {
		// A pooled copy, so callers can change it without moving the tracked point.
		return Vector3.obtain(this.currentPos);
	}

	public void setFromRecord(TilePosition record, int dummy) {
		// Each coordinate is the record's field times a fixed constant.
		this.basePos.x = -1871098091 * record.x;
		this.basePos.y = record.y * -1104460365;
		this.basePos.z = record.z * 290496665;
		// The first known position also becomes the current one, starting at rest.
		if(Float.isNaN(this.currentPos.x)) {
			this.currentPos.set(this.basePos);
			this.velocity.wipe();
		}

	}

	@Override
	public Vector3 getBaseModel() {
		return Vector3.obtain(this.basePos);
	}

	@Override
	public void draw(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta, int dummy) {
		// Both points get the same offset shift and y flip, so they stay in one space; unlike
		// CameraRenderer, the matrix is used as built, not inverted.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) -56));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Vector3 targetPos = Vector3.obtain(this.currentPos);
		targetPos.x -= (float) offsetX;
		targetPos.z -= (float) offsetZ;
		targetPos.y *= -1.0F;
		matrix.lookAt(ownerPos.x, ownerPos.y, ownerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);
		ownerPos.returnToPool();
		targetPos.returnToPool();
	}

	@Override
	public void drawWithOffset(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta) {
		// Same steps as draw.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) -81));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Vector3 targetPos = Vector3.obtain(this.currentPos);
		targetPos.x -= (float) offsetX;
		targetPos.z -= (float) offsetZ;
		targetPos.y *= -1.0F;
		matrix.lookAt(ownerPos.x, ownerPos.y, ownerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);
		ownerPos.returnToPool();
		targetPos.returnToPool();
	}

	@Override
	public void setScale(float scale) {
		// Same call as setAlpha.
		this.host.step(false, scale, this.currentPos, this.host.getTimeStep((byte)1), this.basePos, this.velocity, -1619607030);
	}

	@Override
	public void setSpeed(float speed) {
		// Same call as setAlpha.
		this.host.step(false, speed, this.currentPos, this.host.getTimeStep((byte)1), this.basePos, this.velocity, -330572567);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.currentPos.x);
	}

	@Override
	public boolean isValid() {
		return !Float.isNaN(this.currentPos.x);
	}

	@Override
	public Vector3 getCurrentModel() {
		return Vector3.obtain(this.currentPos);
	}

	public TargetRenderer(MotionHost host) {
		super(host);
		this.basePos = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		// Starts at zero and is wiped again when setFromRecord seeds the first position.
		this.velocity = new Vector3();
	}

	@Override
	public void loadFrame(Buffer anim) {
		// Same as setAnimationFrame.
		this.basePos.loadFrom(anim);
	}

	@Override
	public void applyFrame(Buffer anim) {
		this.basePos.loadFrom(anim);
	}

	@Override
	public void rotate(float degrees) {
		// Same call as setAlpha.
		this.host.step(false, degrees, this.currentPos, this.host.getTimeStep((byte)1), this.basePos, this.velocity, -959650661);
	}

	@Override
	public void drawView(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta) {
		// Same steps as draw.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) -18));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Vector3 targetPos = Vector3.obtain(this.currentPos);
		targetPos.x -= (float) offsetX;
		targetPos.z -= (float) offsetZ;
		targetPos.y *= -1.0F;
		matrix.lookAt(ownerPos.x, ownerPos.y, ownerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);
		ownerPos.returnToPool();
		targetPos.returnToPool();
	}

	@Override
	public void drawCamera(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta) {
		// Same steps as draw.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) 108));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Vector3 targetPos = Vector3.obtain(this.currentPos);
		targetPos.x -= (float) offsetX;
		targetPos.z -= (float) offsetZ;
		targetPos.y *= -1.0F;
		matrix.lookAt(ownerPos.x, ownerPos.y, ownerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);
		ownerPos.returnToPool();
		targetPos.returnToPool();
	}

	static final void pushTimestamp(ClientScriptState state, int dummy) {
		// Reads the monotonic clock in milliseconds, converts it to an int and pushes it onto the
		// script int stack.
		long timestamp = TimeSource.monotonicMillisWith(2132736866);
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ComponentDefinition.toIntValue(timestamp);
	}
}
