/*
 * Moves a point toward a target each step with a spring-like velocity update worked out in a
 * rotated local frame, using two static methods that run the same steps. Position and velocity
 * belong to the caller and are changed in place. When the gap is outside the distance range, or
 * stiffness.x is positive infinity, or position.x is NaN, the point jumps to the target and
 * velocity is zeroed. The constructor always ends in an Error, which the RuntimeException handler
 * does not catch.
 */
package unnamed;

public class GeometryUtils {

	GeometryUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tn.<init>(" + ')');
		}
	}

	public static void applyClippedForce(float deltaTime, Vector3 position, Quaternion transform, Vector3 target, Vector3 velocity, Vector3 stiffness, float maxSpeed, float maxDistance, float minDistance) {
		// Equal points return at once, leaving position, velocity and transform untouched.
		if (!target.isEqualTo(position)) {
			Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
			Vector3 localOffset = Vector3.difference(target, position);
			localOffset.rotate(transform);
			Vector3 offset = Vector3.difference(localOffset, origin);
			// This is the length of the transformed offset, which is the raw gap.
			float distance = offset.length();
			if (Float.POSITIVE_INFINITY != stiffness.x && !Float.isNaN(position.x)) {
				// outside the allowed distance range the position snaps to the target
				if (distance > maxDistance || distance < minDistance) {
					position.set(target);
					velocity.zero();
					return;
				}

				// Inverting transform lets the unit axes rotated next act as the local frame's
				// basis, so the dot products below express velocity in the same frame as offset.
				transform.invert();
				Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
				Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
				Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
				axisX.rotate(transform);
				axisY.rotate(transform);
				axisZ.rotate(transform);
				Vector3 localVelocity = Vector3.obtain(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity));
				// Per-axis spring term: with offset.x 2, stiffness.x 3 and deltaTime 0.5, the
				// local x speed grows by 3 before the maxSpeed clamp.
				localVelocity.addScaled(Vector3.obtain(offset.x * stiffness.x, offset.y * stiffness.y, offset.z * stiffness.z), deltaTime);
				localVelocity.clampLength(maxSpeed);
				Vector3 newVelocity = Vector3.scaled(axisX, localVelocity.x);
				newVelocity.addScaled(axisY, localVelocity.y);
				newVelocity.addScaled(axisZ, localVelocity.z);
				velocity.set(newVelocity);
				// Position advances by the new, already clamped velocity, not the velocity passed
				// in.
				position.add(Vector3.scaled(velocity, deltaTime));
			} else {
				position.set(target);
				velocity.zero();
			}
		}
	}

	/**
	 * Runs the same steps as applyClippedForce, so a change to either one has to be copied to the
	 * other to keep their results equal.
	 */
	public static void applyClippedImpulse(float deltaTime, Vector3 position, Quaternion transform, Vector3 target, Vector3 velocity, Vector3 stiffness, float maxSpeed, float maxDistance, float minDistance) {
		if (!target.isEqualTo(position)) {
			Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
			Vector3 localOffset = Vector3.difference(target, position);
			localOffset.rotate(transform);
			Vector3 offset = Vector3.difference(localOffset, origin);
			float distance = offset.length();
			if (Float.POSITIVE_INFINITY != stiffness.x && !Float.isNaN(position.x)) {
				// outside the allowed distance range the position snaps to the target
				if (distance > maxDistance || distance < minDistance) {
					position.set(target);
					velocity.zero();
					return;
				}

				transform.invert();
				Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
				Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
				Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
				axisX.rotate(transform);
				axisY.rotate(transform);
				axisZ.rotate(transform);
				Vector3 localVelocity = Vector3.obtain(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity));
				localVelocity.addScaled(Vector3.obtain(offset.x * stiffness.x, offset.y * stiffness.y, offset.z * stiffness.z), deltaTime);
				localVelocity.clampLength(maxSpeed);
				Vector3 newVelocity = Vector3.scaled(axisX, localVelocity.x);
				newVelocity.addScaled(axisY, localVelocity.y);
				newVelocity.addScaled(axisZ, localVelocity.z);
				velocity.set(newVelocity);
				position.add(Vector3.scaled(velocity, deltaTime));
			} else {
				position.set(target);
				velocity.zero();
			}
		}
	}
}
