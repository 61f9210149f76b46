/*
 * Static helpers that do two kinds of work. Three methods with the same body step a position
 * toward a target and keep a velocity in their up argument between calls. They work in the frame
 * given by a quaternion, adjust each axis separately, then map the result back and integrate it.
 * The remaining methods are script handlers: they read arguments from a ClientScriptState integer
 * stack or from shared fields, write results to the stack or to static fields, and pass any
 * RuntimeException through ErrorReporter.wrapError with a fixed tag.
 */
package unnamed;

public class CollisionSolver {

	/**
	 * Moves position one step of length dt toward target. On a normal step, up is read as the
	 * current velocity, replaced by a blend toward the corrected velocity, and then added to
	 * position scaled by dt. On a snap, position jumps to target and up is cleared. transform is
	 * inverted and then inverted back inside the call, so on return it matches its value on entry,
	 * up to rounding.
	 */
	public static void slideAlongSurface(float dt, Vector3 position, Quaternion transform, Vector3 target,
			Vector3 up, Vector3 speed, Vector3 limit, float refLength,
			float refScale, float maxDist, float minDist) {
		// An exact match returns at once and leaves position and up untouched.
		if (target.isEqualTo(position))
			return;
		Vector3 zero = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 delta = Vector3.obtain(Vector3.difference(target, position));
		// Rotating the world-space offset by transform expresses it in the transform's frame;
		// relDelta and distance are measured there.
		delta.rotate(transform);
		Vector3 relDelta = Vector3.difference(delta, zero);
		float distance = relDelta.length();
		// With a positive refLength, speed scales with the remaining distance: refScale 1,
		// distance 4 and refLength 2 double every component. A zero or negative refLength leaves
		// speed as passed.
		if (refLength > 0.0F) {
			speed = Vector3.obtain(speed);
			speed.scaleBy(refScale * (distance / refLength));
		}
		// Snap case: an infinite speed.x, a NaN position.x, or a distance outside minDist to
		// maxDist places position exactly on target and clears the velocity.
		if (speed.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x)
				|| distance > maxDist || distance < minDist) {
			position.set(target);
			up.zero();
		} else {
			// The unit axes are rotated by the inverse rotation, and the second invert restores
			// transform; the rotated axes later map local components back to world space.
			transform.invert();
			Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
			Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
			Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
			axisX.rotate(transform);
			axisY.rotate(transform);
			axisZ.rotate(transform);
			transform.invert();
			// basis is up projected onto each rotated axis, that is, the velocity in the local
			// frame; correction starts from it and is edited one axis at a time.
			Vector3 basis = Vector3.obtain(Vector3.dot(axisX, up),
					Vector3.dot(axisY, up), Vector3.dot(axisZ, up));
			Vector3 localDir = Vector3.obtain(basis);
			localDir.normalize();
			// On each axis, threshold is compared with stepDir, the unit direction of travel, to
			// choose between braking and accelerating.
			Vector3 threshold = Vector3.sum(Vector3.product(localDir, localDir),
					Vector3.scaled(speed, 2.0F));
			Vector3 stepDir = Vector3.obtain(relDelta);
			stepDir.normalize();

			Vector3 correction = Vector3.obtain(basis);
			// Braking: the component moves by dt*speed.x against the sign of relDelta.x and stops
			// at zero instead of crossing it. With a negative relDelta.x, dt 0.1 and speed.x 2, a
			// value of -0.5 becomes -0.3, and -0.1 would reach 0.1 and be clamped to 0.
			if (threshold.x > stepDir.x) {
				if (relDelta.x < 0.0F) {
					correction.x += dt * speed.x;
					if (correction.x > 0.0F)
						correction.x = 0.0F;
				} else {
					correction.x -= dt * speed.x;
					if (correction.x < 0.0F)
						correction.x = 0.0F;
				}
			} else if (localDir.x < limit.x) {
				// Accelerating, only while localDir.x is below limit.x: the component moves toward
				// the sign of relDelta.x and is clamped to -limit.x to limit.x, so 0.9 plus 0.2
				// with a limit of 1 gives 1. If neither branch applies, the basis value is kept.
				if (relDelta.x < 0.0F) {
					correction.x -= speed.x * dt;
					if (correction.x < -limit.x)
						correction.x = -limit.x;
				} else {
					correction.x += speed.x * dt;
					if (correction.x > limit.x)
						correction.x = limit.x;
				}
			}
			// The y and z axes repeat both branches with their own components.
			if (threshold.y > stepDir.y) {
				if (relDelta.y < 0.0F) {
					correction.y += speed.y * dt;
					if (correction.y > 0.0F)
						correction.y = 0.0F;
				} else {
					correction.y -= dt * speed.y;
					if (correction.y < 0.0F)
						correction.y = 0.0F;
				}
			} else if (localDir.y < limit.y) {
				if (relDelta.y < 0.0F) {
					correction.y -= speed.y * dt;
					if (correction.y < -limit.y)
						correction.y = -limit.y;
				} else {
					correction.y += speed.y * dt;
					if (correction.y > limit.y)
						correction.y = limit.y;
				}
			}
			if (threshold.z > stepDir.z) {
				if (relDelta.z < 0.0F) {
					correction.z += dt * speed.z;
					if (correction.z > 0.0F)
						correction.z = 0.0F;
				} else {
					correction.z -= dt * speed.z;
					if (correction.z < 0.0F)
						correction.z = 0.0F;
				}
			} else if (localDir.z < limit.z) {
				if (relDelta.z < 0.0F) {
					correction.z -= dt * speed.z;
					if (correction.z < -limit.z)
						correction.z = -limit.z;
				} else {
					correction.z += dt * speed.z;
					if (correction.z > limit.z)
						correction.z = limit.z;
				}
			}
			Vector3 newVel = Vector3.scaled(axisX, correction.x);
			newVel.addScaled(axisY, correction.y);
			newVel.addScaled(axisZ, correction.z);
			// position moves by the blended up times dt, not by newVel itself.
			up.lerp(newVel, 0.8F);
			position.add(Vector3.scaled(up, dt));
			localDir.release();
			correction.release();
			stepDir.release();
		}
    }

	/**
	 * Always ends in an Error, which the RuntimeException handler does not catch, so no instance
	 * is created here.
	 */
	CollisionSolver() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.<init>("
					+ ')');
		}
	}

	/**
	 * Performs the same steps as slideAlongSurface, with the same effects on position, transform
	 * and up.
	 */
	public static void slideAlongSurfaceAlt(float dt, Vector3 position, Quaternion transform, Vector3 target,
			Vector3 up, Vector3 speed, Vector3 limit, float refLength,
			float refScale, float maxDist, float minDist) {
		if (target.isEqualTo(position))
			return;
		Vector3 zero = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 delta = Vector3.obtain(Vector3.difference(target, position));
		delta.rotate(transform);
		Vector3 relDelta = Vector3.difference(delta, zero);
		float distance = relDelta.length();
		if (refLength > 0.0F) {
			speed = Vector3.obtain(speed);
			speed.scaleBy(refScale * (distance / refLength));
		}
		if (speed.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x)
				|| distance > maxDist || distance < minDist) {
			position.set(target);
			up.zero();
		} else {
			transform.invert();
			Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
			Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
			Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
			axisX.rotate(transform);
			axisY.rotate(transform);
			axisZ.rotate(transform);
			transform.invert();
			Vector3 basis = Vector3.obtain(Vector3.dot(axisX, up),
					Vector3.dot(axisY, up), Vector3.dot(axisZ, up));
			Vector3 localDir = Vector3.obtain(basis);
			localDir.normalize();
			Vector3 threshold = Vector3.sum(Vector3.product(localDir, localDir),
					Vector3.scaled(speed, 2.0F));
			Vector3 stepDir = Vector3.obtain(relDelta);
			stepDir.normalize();

			Vector3 correction = Vector3.obtain(basis);
			if (threshold.x > stepDir.x) {
				if (relDelta.x < 0.0F) {
					correction.x += dt * speed.x;
					if (correction.x > 0.0F)
						correction.x = 0.0F;
				} else {
					correction.x -= dt * speed.x;
					if (correction.x < 0.0F)
						correction.x = 0.0F;
				}
			} else if (localDir.x < limit.x) {
				if (relDelta.x < 0.0F) {
					correction.x -= speed.x * dt;
					if (correction.x < -limit.x)
						correction.x = -limit.x;
				} else {
					correction.x += speed.x * dt;
					if (correction.x > limit.x)
						correction.x = limit.x;
				}
			}
			if (threshold.y > stepDir.y) {
				if (relDelta.y < 0.0F) {
					correction.y += speed.y * dt;
					if (correction.y > 0.0F)
						correction.y = 0.0F;
				} else {
					correction.y -= dt * speed.y;
					if (correction.y < 0.0F)
						correction.y = 0.0F;
				}
			} else if (localDir.y < limit.y) {
				if (relDelta.y < 0.0F) {
					correction.y -= speed.y * dt;
					if (correction.y < -limit.y)
						correction.y = -limit.y;
				} else {
					correction.y += speed.y * dt;
					if (correction.y > limit.y)
						correction.y = limit.y;
				}
			}
			if (threshold.z > stepDir.z) {
				if (relDelta.z < 0.0F) {
					correction.z += dt * speed.z;
					if (correction.z > 0.0F)
						correction.z = 0.0F;
				} else {
					correction.z -= dt * speed.z;
					if (correction.z < 0.0F)
						correction.z = 0.0F;
				}
			} else if (localDir.z < limit.z) {
				if (relDelta.z < 0.0F) {
					correction.z -= dt * speed.z;
					if (correction.z < -limit.z)
						correction.z = -limit.z;
				} else {
					correction.z += dt * speed.z;
					if (correction.z > limit.z)
						correction.z = limit.z;
				}
			}
			Vector3 newVel = Vector3.scaled(axisX, correction.x);
			newVel.addScaled(axisY, correction.y);
			newVel.addScaled(axisZ, correction.z);
			up.lerp(newVel, 0.8F);
			position.add(Vector3.scaled(up, dt));
			localDir.release();
			correction.release();
			stepDir.release();
		}
    }

	/**
	 * Same steps as slideAlongSurface.
	 */
	public static void slideAlongSurfaceSecond(float dt, Vector3 position, Quaternion transform, Vector3 target,
			Vector3 up, Vector3 speed, Vector3 limit, float refLength,
			float refScale, float maxDist, float minDist) {
		if (target.isEqualTo(position))
			return;
		Vector3 zero = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 delta = Vector3.obtain(Vector3.difference(target, position));
		delta.rotate(transform);
		Vector3 relDelta = Vector3.difference(delta, zero);
		float distance = relDelta.length();
		if (refLength > 0.0F) {
			speed = Vector3.obtain(speed);
			speed.scaleBy(refScale * (distance / refLength));
		}
		if (speed.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x)
				|| distance > maxDist || distance < minDist) {
			position.set(target);
			up.zero();
		} else {
			transform.invert();
			Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
			Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
			Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
			axisX.rotate(transform);
			axisY.rotate(transform);
			axisZ.rotate(transform);
			transform.invert();
			Vector3 basis = Vector3.obtain(Vector3.dot(axisX, up),
					Vector3.dot(axisY, up), Vector3.dot(axisZ, up));
			Vector3 localDir = Vector3.obtain(basis);
			localDir.normalize();
			Vector3 threshold = Vector3.sum(Vector3.product(localDir, localDir),
					Vector3.scaled(speed, 2.0F));
			Vector3 stepDir = Vector3.obtain(relDelta);
			stepDir.normalize();

			Vector3 correction = Vector3.obtain(basis);
			if (threshold.x > stepDir.x) {
				if (relDelta.x < 0.0F) {
					correction.x += dt * speed.x;
					if (correction.x > 0.0F)
						correction.x = 0.0F;
				} else {
					correction.x -= dt * speed.x;
					if (correction.x < 0.0F)
						correction.x = 0.0F;
				}
			} else if (localDir.x < limit.x) {
				if (relDelta.x < 0.0F) {
					correction.x -= speed.x * dt;
					if (correction.x < -limit.x)
						correction.x = -limit.x;
				} else {
					correction.x += speed.x * dt;
					if (correction.x > limit.x)
						correction.x = limit.x;
				}
			}
			if (threshold.y > stepDir.y) {
				if (relDelta.y < 0.0F) {
					correction.y += speed.y * dt;
					if (correction.y > 0.0F)
						correction.y = 0.0F;
				} else {
					correction.y -= dt * speed.y;
					if (correction.y < 0.0F)
						correction.y = 0.0F;
				}
			} else if (localDir.y < limit.y) {
				if (relDelta.y < 0.0F) {
					correction.y -= speed.y * dt;
					if (correction.y < -limit.y)
						correction.y = -limit.y;
				} else {
					correction.y += speed.y * dt;
					if (correction.y > limit.y)
						correction.y = limit.y;
				}
			}
			if (threshold.z > stepDir.z) {
				if (relDelta.z < 0.0F) {
					correction.z += dt * speed.z;
					if (correction.z > 0.0F)
						correction.z = 0.0F;
				} else {
					correction.z -= dt * speed.z;
					if (correction.z < 0.0F)
						correction.z = 0.0F;
				}
			} else if (localDir.z < limit.z) {
				if (relDelta.z < 0.0F) {
					correction.z -= dt * speed.z;
					if (correction.z < -limit.z)
						correction.z = -limit.z;
				} else {
					correction.z += dt * speed.z;
					if (correction.z > limit.z)
						correction.z = limit.z;
				}
			}
			Vector3 newVel = Vector3.scaled(axisX, correction.x);
			newVel.addScaled(axisY, correction.y);
			newVel.addScaled(axisZ, correction.z);
			up.lerp(newVel, 0.8F);
			position.add(Vector3.scaled(up, dt));
			localDir.release();
			correction.release();
			stepDir.release();
		}
    }

	static void initStatics(byte i) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.u(" + ')');
		}
	}

	/**
	 * Lowers the stack size and reads six integers from the new top: a curve index and point
	 * offset for the current point, two smoothing values, then a curve index and offset for the
	 * next point. Each index must be below 2, and each offset plus one must be below half the
	 * selected client.curve array length; a length of 10 allows offsets 0 to 3.
	 */
	static final void loadSceneState(ClientScriptState scriptstate3, int i) {
		try {
			scriptstate3.intStackSize -= 1206546054;
			int firstIndex = (scriptstate3.intStack[(-40654783 * scriptstate3.intStackSize)]);
			if (firstIndex >= 2)
				throw new RuntimeException();
			// Stored before the offset check, because that check selects its curve array through
			// this field. A failed check leaves fields written earlier already changed.
			client.cameraPositionCurve = firstIndex * -1628752925;
			int firstOffset = (scriptstate3.intStack[1 + -40654783
					* scriptstate3.intStackSize]);
			if (1 + firstOffset >= ((client.curve[(client.cameraPositionCurve
					* -950031925)].length) >> 1)) {
				throw new RuntimeException();
			}
			client.camPoint = firstOffset * 2122038453;
			client.smoothProgress = 0;
			client.smoothStart = (scriptstate3.intStack[2 + (-40654783
					* scriptstate3.intStackSize)] * 833504443);
			client.smoothTarget = (scriptstate3.intStack[3 + (-40654783 * scriptstate3.intStackSize)] * -2098349789);
			int secondIndex = (scriptstate3.intStack[-40654783 * scriptstate3.intStackSize + 4]);
			if (secondIndex >= 2)
				throw new RuntimeException();
			// Likewise written before its offset is checked against the curve it selects.
			client.nextSlot = secondIndex * 1790672059;
			int secondOffset = (scriptstate3.intStack[-40654783 * scriptstate3.intStackSize + 5]);
			if ((secondOffset + 1) >= (client.curve[(client.nextSlot
					* -48142221)].length) >> 1)
				throw new RuntimeException();
			client.camPointNext = secondOffset * 266553335;
			// Set to fixed values only after every check has passed.
			ConfigDecoder.cameraMode = 1933397586;
			GameState.targetY = -407569933;
			GameState.targetX = -745385441;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.ajm(" + ')');
		}
	}

	static void reset(int i, int unused) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.x(" + ')');
		}
	}

	/**
	 * Pops a value and a bit number and pushes value with that bit set: value 5 and bit 1 give 7.
	 * Java uses only the low five bits of the shift count, so bit 33 acts as bit 1.
	 */
	static final void pushBitOr(ClientScriptState scriptstate3, byte i) {
		try {
			scriptstate3.intStackSize -= 402182018;
			int value = (scriptstate3.intStack[-40654783 * scriptstate3.intStackSize]);
			int bit = (scriptstate3.intStack[1 + (scriptstate3.intStackSize
					* -40654783)]);
			scriptstate3.intStack[(scriptstate3.intStackSize += 201091009)
					* -40654783 - 1] = value | 1 << bit;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.acu(" + ')');
		}
	}

	/**
	 * Checks the three stored ids in fixed order and sets only the first match's flag, so with a
	 * duplicate id only the earlier flag changes. Returns false and changes nothing when no id
	 * matches.
	 */
	public static boolean setFlagById(int id, boolean value, byte i) {
		try {
			if (id == -1590351841 * AudioOptions.slotIdFirst)
				AudioOptions.flagValueA = value;
			else if (AudioOptions.sceneIdFirst * 108999971 == id)
				AudioOptions.flagValueB = value;
			else if (920675401 * AudioOptions.slotIdSecond == id)
				AudioOptions.flagValueC = value;
			else
				return false;
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.eq("
					+ ')');
		}
	}

	/**
	 * useSecondary chooses which frame's definition and table go to AnimState.copyStackVector.
	 */
	static final void dispatchScript(ClientScriptState scriptstate3, int i) {
		try {
			ScriptFrame scriptFrame = (scriptstate3.useSecondary ? scriptstate3.secondaryFrame
					: scriptstate3.primaryFrame);
			AnimState.copyStackVector(scriptFrame.definition,
					scriptFrame.table, scriptstate3, 534142559);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tc.do(" + ')');
		}
	}
}
