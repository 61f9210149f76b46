/*
 * Points a camera by a rotation quaternion and moves a focus tile through the scene from queued
 * input. Static pitch, yaw, strafe and zoom values are set by the setters and shared by every
 * instance. The four update overrides (setSpeed, setScale, rotate, setAlpha) run the same steps:
 * apply pitch and yaw to a copy of the rotation, commit it through setRotation, and, only in
 * ACTIVE play mode, push the scene host's tile along the view axes, clamped to the static bounds.
 * The draw overrides and model getters then read that rotation together with the host offset.
 */
package unnamed;

public class CameraRenderer extends MotionRenderer {
	/**
	 * Rotation used by the draw methods, getModel and getCurrentModel; frames and setTranslation
	 * write it without touching stored.
	 */
	Quaternion current = new Quaternion();
	/**
	 * NaN from construction until the first setRotation; getModelVariant and getBaseModel read it.
	 */
	Quaternion stored;
	/**
	 * Shared by all instances. The setters write these, and only the update methods clear them,
	 * each after applying its own value.
	 */
	static int pendingStrafe = 0;
	static int pendingYaw = 0;
	static int pendingPitch = 0;
	static int pendingZoom = 0;
	/**
	 * Clamp limits for the tile move, filled by setBounds; -1 marks a side as unbounded.
	 */
	static float minX = -1.0F;
	static float maxX = -1.0F;
	static float minY = -1.0F;
	static float maxY = -1.0F;
	static float minZ = -1.0F;
	static float maxZ = -1.0F;

	public void setPendingZoom(int zoom) {
		// A zero argument stores zero, which the update methods read as "no pending zoom", since
		// any product with zero is zero.
		pendingZoom = -1931204693 * zoom;
	}

	public void setRotation(Quaternion rotation, int dummy) {
		// Both stored and current end up holding the same rotation, so a later frame that changes
		// current still leaves stored as the last committed value.
		this.stored.x = rotation.x;
		this.stored.y = rotation.y;
		this.stored.z = rotation.z;
		this.stored.w = rotation.w;
		this.current.set(this.stored);
	}

	@Override
	public void setSpeed(float speed) {
		// Works on a copy, so current only changes through setRotation.
		Quaternion currentRot = this.getRotationCopy((byte) -47);
		// Example: if the pitch product is 4096, the angle below is 2π·4096/16384 = π/2, a quarter
		// turn.
		if(1963692431 * pendingPitch != 0 || 0 != pendingYaw * -150189359) {
			// Angles are in units where 16384 is a full turn.
			Quaternion rotationStep = Quaternion.obtain();
			rotationStep.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (2.0 * (Math.PI * (1963692431 * pendingPitch))) / 16384.0F);
			currentRot.multiply(rotationStep);
			// Yaw turns about world up as seen after the pitch, so the axis is rotated and
			// unitized before the second step.
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(currentRot);
			rotationStep = Quaternion.obtain();
			upAxis.unitize();
			rotationStep.setAxisAngle(upAxis, (float) (pendingYaw * -150189359 * Math.PI * 2.0) / 16384.0F);
			currentRot.multiply(rotationStep);
			this.setRotation(currentRot, -723803720);
			// Pitch and yaw are cleared only when applied, so a later call does not apply them
			// twice.
			pendingPitch = 0;
			pendingYaw = 0;
		}

		// Outside ACTIVE play mode strafe and zoom are not cleared, so they stay queued until a
		// call made in ACTIVE mode.
		if(this.host.getPlayMode(1599185525) == PlayMode.ACTIVE && (0 != pendingStrafe * -673592853 || 0 != pendingZoom * 1961728771)) {
			// The inverted rotation turns the view-space zoom and strafe vectors into scene
			// directions; it holds any pitch and yaw applied just above.
			currentRot.invert();
			SceneHost sceneHost = (SceneHost)this.host.getSceneHost((byte) 101);
			TilePosition tilePos = sceneHost.getTileRecord(648231539);
			Vector3 currentPoint = tilePos.toPoint(-1740282534);
			Vector3 rotatedVec = Vector3.obtain(0.0F, 0.0F, pendingZoom * 1961728771);
			rotatedVec.rotate(currentRot);
			// The y sign is flipped here as in the draw and model methods.
			rotatedVec.y *= -1.0F;
			currentPoint.add(rotatedVec);
			Vector3 strafeVec = Vector3.obtain(pendingStrafe * -673592853, 0.0F, 0.0F);
			strafeVec.rotate(currentRot);
			strafeVec.y *= -1.0F;
			currentPoint.add(strafeVec);
			this.clampToBounds(currentPoint, (byte) 35);
			// Coordinates are truncated to int after clamping, so fractional moves are dropped.
			sceneHost.setTile(new TilePosition(418489373 * tilePos.level, (int)currentPoint.x, (int)currentPoint.y, (int)currentPoint.z), -1633046203);
			pendingStrafe = 0;
			pendingZoom = 0;
		}

	}

	// A bound of -1 leaves that side of the axis unclamped.
	void clampToBounds(Vector3 point, byte dummy) {
		if(minX != -1.0F && point.x < minX) {
			point.x = minX;
		}

		if(-1.0F != maxX && point.x > maxX) {
			point.x = maxX;
		}

		if(minY != -1.0F && point.y < minY) {
			point.y = minY;
		}

		if(maxY != -1.0F && point.y > maxY) {
			point.y = maxY;
		}

		if(minZ != -1.0F && point.z < minZ) {
			point.z = minZ;
		}

		if(-1.0F != maxZ && point.z > maxZ) {
			point.z = maxZ;
		}

	}

	public CameraRenderer(MotionHost host) {
		super(host);
		// NaN marks "never set"; there is no such check on current, which isReady tests instead.
		this.stored = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
	}

	public void setPendingZoomWithFlag(int value, int dummy) {
		pendingZoom = -1931204693 * value;
	}

	@Override
	public Vector3 getModel(int dummy) {
		// Returns the point 1000 units along the rotated local +z axis, with y flipped, placed
		// relative to the host offset.
		Vector3 initialVec = new Vector3(0.0F, 0.0F, 1000.0F);
		Quaternion currentRotCopy = Quaternion.copyOf(this.current);
		initialVec.rotate(currentRotCopy);
		initialVec.y *= -1.0F;
		initialVec.add(this.host.getOffset((byte) -13));
		return initialVec;
	}

	@Override
	public Vector3 getModelVariant(int dummy) {
		Vector3 initialVec = new Vector3(0.0F, 0.0F, 1000.0F);
		// Uses the committed rotation, so this stays NaN until setRotation has run.
		Quaternion storedRotCopy = Quaternion.copyOf(this.stored);
		initialVec.rotate(storedRotCopy);
		initialVec.y *= -1.0F;
		initialVec.add(this.host.getOffset((byte) -55));
		return initialVec;
	}

	@Override
	public void drawView(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta) {
		// The host offset is copied into a pooled vector and returned to the pool at the end; the
		// offsets make it relative to the draw origin.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) 83));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Quaternion currentRotCopy = Quaternion.copyOf(this.current);
		// The rotation is set before the translation; reversing the two calls changes
		// the view.
		matrix.setRotation(currentRotCopy);
		matrix.translate(ownerPos);
		// The inversion turns the camera's placement into the view transform.
		matrix.invert();
		ownerPos.returnToPool();
	}

	public void setPendingYawWithFlag(int value, int dummy) {
		// Same scaled form as the other yaw setters; the trailing int is unused.
		pendingYaw = value * -591770063;
	}

	@Override
	public void drawWithOffset(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta) {
		// Same steps as drawView.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) 21));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Quaternion currentRotCopy = Quaternion.copyOf(this.current);
		matrix.setRotation(currentRotCopy);
		matrix.translate(ownerPos);
		matrix.invert();
		ownerPos.returnToPool();
	}

	// Bounds are given in tiles of 512 units around the given position; -1 leaves a side unbounded.
	public void setBounds(Vector3 playerPos, int leftTiles, int rightTiles, int bottomTiles, int topTiles, int farTiles, int nearTiles, byte dummy) {
		// Example: playerPos.x 3200 and leftTiles 2 give minX = 3200 − 1024 = 2176. Y bounds are
		// built from -playerPos.y to match the flipped y in the update methods, and the arguments
		// map as far/near to Y and bottom/top to Z. A result that happens to be exactly -1 is read
		// as unbounded.
		minX = leftTiles == -1 ? -1.0F : playerPos.x - 512 * leftTiles;
		maxX = -1 == rightTiles ? -1.0F : 512 * rightTiles + playerPos.x;
		minY = -1 == farTiles ? -1.0F : -playerPos.y - 512 * farTiles;
		maxY = -1 == nearTiles ? -1.0F : nearTiles * 512 + -playerPos.y;
		minZ = bottomTiles == -1 ? -1.0F : playerPos.z - 512 * bottomTiles;
		maxZ = topTiles == -1 ? -1.0F : topTiles * 512 + playerPos.z;
	}

	@Override
	public boolean isReady(int dummy) {
		// Also false while the host has no offset, since the draw methods need it.
		return !Float.isNaN(this.current.x) && this.host.getOffset((byte) -109) != null;
	}

	public Quaternion getRotationCopy(byte dummy) {
		// A fresh copy, so callers may change it freely.
		return new Quaternion(this.current);
	}

	@Override
	public void setScale(float scale) {
		// Same steps as setSpeed.
		Quaternion currentRot = this.getRotationCopy((byte) 61);
		if(1963692431 * pendingPitch != 0 || 0 != pendingYaw * -150189359) {
			Quaternion rotationStep = Quaternion.obtain();
			rotationStep.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (2.0 * (Math.PI * (1963692431 * pendingPitch))) / 16384.0F);
			currentRot.multiply(rotationStep);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(currentRot);
			rotationStep = Quaternion.obtain();
			upAxis.unitize();
			rotationStep.setAxisAngle(upAxis, (float) (pendingYaw * -150189359 * Math.PI * 2.0) / 16384.0F);
			currentRot.multiply(rotationStep);
			this.setRotation(currentRot, -674976668);
			pendingPitch = 0;
			pendingYaw = 0;
		}

		if(this.host.getPlayMode(1840733523) == PlayMode.ACTIVE && (0 != pendingStrafe * -673592853 || 0 != pendingZoom * 1961728771)) {
			currentRot.invert();
			SceneHost sceneHost = (SceneHost)this.host.getSceneHost((byte) 92);
			TilePosition tilePos = sceneHost.getTileRecord(648231539);
			Vector3 currentPoint = tilePos.toPoint(-35138208);
			Vector3 rotatedVec = Vector3.obtain(0.0F, 0.0F, pendingZoom * 1961728771);
			rotatedVec.rotate(currentRot);
			rotatedVec.y *= -1.0F;
			currentPoint.add(rotatedVec);
			Vector3 strafeVec = Vector3.obtain(pendingStrafe * -673592853, 0.0F, 0.0F);
			strafeVec.rotate(currentRot);
			strafeVec.y *= -1.0F;
			currentPoint.add(strafeVec);
			this.clampToBounds(currentPoint, (byte) 82);
			sceneHost.setTile(new TilePosition(418489373 * tilePos.level, (int)currentPoint.x, (int)currentPoint.y, (int)currentPoint.z), -1633046203);
			pendingStrafe = 0;
			pendingZoom = 0;
		}

	}

	@Override
	public void setAnimationFrame(Buffer anim, int dummy) {
		// Replaces only current; stored keeps its last committed rotation.
		this.current.setFromFrame(anim);
	}

	@Override
	public void draw(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta, int dummy) {
		// Same steps as drawView.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) -45));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Quaternion currentRotCopy = Quaternion.copyOf(this.current);
		matrix.setRotation(currentRotCopy);
		matrix.translate(ownerPos);
		matrix.invert();
		ownerPos.returnToPool();
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.current.x) && this.host.getOffset((byte) 95) != null;
	}

	@Override
	public void rotate(float degrees) {
		// Same steps as setSpeed.
		Quaternion currentRot = this.getRotationCopy((byte) -18);
		if(1963692431 * pendingPitch != 0 || 0 != pendingYaw * -150189359) {
			Quaternion rotationStep = Quaternion.obtain();
			rotationStep.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (2.0 * (Math.PI * (1963692431 * pendingPitch))) / 16384.0F);
			currentRot.multiply(rotationStep);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(currentRot);
			rotationStep = Quaternion.obtain();
			upAxis.unitize();
			rotationStep.setAxisAngle(upAxis, (float) (pendingYaw * -150189359 * Math.PI * 2.0) / 16384.0F);
			currentRot.multiply(rotationStep);
			this.setRotation(currentRot, -1039682919);
			pendingPitch = 0;
			pendingYaw = 0;
		}

		if(this.host.getPlayMode(552523526) == PlayMode.ACTIVE && (0 != pendingStrafe * -673592853 || 0 != pendingZoom * 1961728771)) {
			currentRot.invert();
			SceneHost sceneHost = (SceneHost)this.host.getSceneHost((byte) 61);
			TilePosition tilePos = sceneHost.getTileRecord(648231539);
			Vector3 currentPoint = tilePos.toPoint(-695424731);
			Vector3 rotatedVec = Vector3.obtain(0.0F, 0.0F, pendingZoom * 1961728771);
			rotatedVec.rotate(currentRot);
			rotatedVec.y *= -1.0F;
			currentPoint.add(rotatedVec);
			Vector3 strafeVec = Vector3.obtain(pendingStrafe * -673592853, 0.0F, 0.0F);
			strafeVec.rotate(currentRot);
			strafeVec.y *= -1.0F;
			currentPoint.add(strafeVec);
			this.clampToBounds(currentPoint, (byte) 62);
			sceneHost.setTile(new TilePosition(418489373 * tilePos.level, (int)currentPoint.x, (int)currentPoint.y, (int)currentPoint.z), -1633046203);
			pendingStrafe = 0;
			pendingZoom = 0;
		}

	}

	@Override
	public boolean isValid() {
		return !Float.isNaN(this.current.x) && this.host.getOffset((byte) -3) != null;
	}

	@Override
	public Vector3 getBaseModel() {
		// Same as getModelVariant.
		Vector3 initialVec = new Vector3(0.0F, 0.0F, 1000.0F);
		Quaternion storedRotCopy = Quaternion.copyOf(this.stored);
		initialVec.rotate(storedRotCopy);
		initialVec.y *= -1.0F;
		initialVec.add(this.host.getOffset((byte) -19));
		return initialVec;
	}

	@Override
	public void loadFrame(Buffer anim) {
		// Same as setAnimationFrame.
		this.current.setFromFrame(anim);
	}

	@Override
	public void applyFrame(Buffer anim) {
		this.current.setFromFrame(anim);
	}

	public void setPendingPitch(int pitch) {
		// All the pitch setters store the same scaled form; zero means nothing pending.
		pendingPitch = pitch * -673288849;
	}

	public void setPendingPitchWithFlag(int pitch, byte dummy) {
		pendingPitch = pitch * -673288849;
	}

	public void setPendingPitchAlt(int pitch) {
		pendingPitch = pitch * -673288849;
	}

	public void setPendingYawA(int yaw) {
		pendingYaw = yaw * -591770063;
	}

	public void setPendingYawB(int yaw) {
		pendingYaw = -591770063 * yaw;
	}

	public void setPendingYawC(int yaw) {
		pendingYaw = yaw * -591770063;
	}

	public void setPendingStrafeA(int strafe) {
		// All the strafe setters store the same scaled form; zero means nothing pending.
		pendingStrafe = strafe * -2147281213;
	}

	public void setPendingStrafeB(int strafe) {
		pendingStrafe = strafe * -2147281213;
	}

	public void setPendingStrafeC(int strafe) {
		pendingStrafe = strafe * -2147281213;
	}

	public void setPendingZoomB(int zoom) {
		pendingZoom = zoom * -1931204693;
	}

	@Override
	public Vector3 getCurrentModel() {
		Vector3 initialVec = new Vector3(0.0F, 0.0F, 1000.0F);
		Quaternion currentRotCopy = Quaternion.copyOf(this.current);
		initialVec.rotate(currentRotCopy);
		initialVec.y *= -1.0F;
		initialVec.add(this.host.getOffset((byte) 32));
		return initialVec;
	}

	public void setPendingZoomC(int zoom) {
		pendingZoom = -1931204693 * zoom;
	}

	public void setTranslation(int x, int y, int z) {
		// Builds a look-at from the origin toward (x, -y, z) with +y up, takes its rotation part
		// as a quaternion and inverts it; only current is set, so getBaseModel does not see this.
		Transform lookAtMatrix = new Transform();
		lookAtMatrix.lookAt(0.0D, 0.0D, 0.0D, x, -y, z, 0.0F, 1.0F, 0.0F);
		RotationMatrix rotationMatrix = new RotationMatrix();
		lookAtMatrix.storeRotation(rotationMatrix.elements);
		Quaternion rotation = rotationMatrix.toQuaternion();
		rotation.invert();
		this.current.set(rotation);
	}

	@Override
	public void setAlpha(float alpha, byte dummy) {
		// Same steps as setSpeed.
		Quaternion currentRot = this.getRotationCopy((byte) 3);
		if(1963692431 * pendingPitch != 0 || 0 != pendingYaw * -150189359) {
			Quaternion rotationStep = Quaternion.obtain();
			rotationStep.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (2.0 * (Math.PI * (1963692431 * pendingPitch))) / 16384.0F);
			currentRot.multiply(rotationStep);
			Vector3 upAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
			upAxis.rotate(currentRot);
			rotationStep = Quaternion.obtain();
			upAxis.unitize();
			rotationStep.setAxisAngle(upAxis, (float) (pendingYaw * -150189359 * Math.PI * 2.0) / 16384.0F);
			currentRot.multiply(rotationStep);
			this.setRotation(currentRot, -1916234217);
			pendingPitch = 0;
			pendingYaw = 0;
		}

		if(this.host.getPlayMode(1159583688) == PlayMode.ACTIVE && (0 != pendingStrafe * -673592853 || 0 != pendingZoom * 1961728771)) {
			currentRot.invert();
			SceneHost sceneHost = (SceneHost)this.host.getSceneHost((byte) 106);
			TilePosition tilePos = sceneHost.getTileRecord(648231539);
			Vector3 currentPoint = tilePos.toPoint(-1422017466);
			Vector3 rotatedVec = Vector3.obtain(0.0F, 0.0F, pendingZoom * 1961728771);
			rotatedVec.rotate(currentRot);
			rotatedVec.y *= -1.0F;
			currentPoint.add(rotatedVec);
			Vector3 strafeVec = Vector3.obtain(pendingStrafe * -673592853, 0.0F, 0.0F);
			strafeVec.rotate(currentRot);
			strafeVec.y *= -1.0F;
			currentPoint.add(strafeVec);
			this.clampToBounds(currentPoint, (byte) 61);
			sceneHost.setTile(new TilePosition(418489373 * tilePos.level, (int)currentPoint.x, (int)currentPoint.y, (int)currentPoint.z), -1633046203);
			pendingStrafe = 0;
			pendingZoom = 0;
		}

	}

	public void setPendingStrafeWithFlag(int strafe, int dummy) {
		pendingStrafe = strafe * -2147281213;
	}

	public void setPendingPitchB(int pitch) {
		pendingPitch = -673288849 * pitch;
	}

	public void setTranslationWithFlag(int x, int y, int z, int dummy) {
		// Same as setTranslation; the trailing int is unused.
		Transform lookAtMatrix = new Transform();
		lookAtMatrix.lookAt(0.0D, 0.0D, 0.0D, x, -y, z, 0.0F, 1.0F, 0.0F);
		RotationMatrix rotationMatrix = new RotationMatrix();
		lookAtMatrix.storeRotation(rotationMatrix.elements);
		Quaternion rotation = rotationMatrix.toQuaternion();
		rotation.invert();
		this.current.set(rotation);
	}

	@Override
	public void drawCamera(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta) {
		// Same steps as drawView.
		Vector3 ownerPos = Vector3.obtain(this.host.getOffset((byte) -107));
		ownerPos.x -= (float) offsetX;
		ownerPos.z -= (float) offsetZ;
		ownerPos.y *= -1.0F;
		Quaternion currentRotCopy = Quaternion.copyOf(this.current);
		matrix.setRotation(currentRotCopy);
		matrix.translate(ownerPos);
		matrix.invert();
		ownerPos.returnToPool();
	}

	static void applyScriptOp(ClientScriptState state, int dummy) {
		// Lowers the int stack size, reads four consecutive arguments from there, passes the
		// fourth as a boolean (nonzero is true), and pushes the call's result.
		state.intStackSize -= 804364036;
		int param0 = state.intStack[-40654783 * state.intStackSize];
		int param1 = state.intStack[1 + state.intStackSize * -40654783];
		int param2 = state.intStack[2 + -40654783 * state.intStackSize];
		int param3 = state.intStack[state.intStackSize * -40654783 + 3];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = QualityLevel.startStreamWithSettings(param0, param1, param2, 0 != param3, -695350947);
	}

	static {
		pendingYaw = 0;
		pendingStrafe = 0;
		pendingZoom = 0;
		minX = -1.0F;
		maxX = -1.0F;
		minY = -1.0F;
		maxY = -1.0F;
		minZ = -1.0F;
		maxZ = -1.0F;
	}
}
