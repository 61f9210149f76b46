/*
 * Sets a speed for each update step that moves toward the host's maximum speed at the host's
 * acceleration, and brakes once the stopping distance speed²/(2·a) is greater than the distance
 * left. The three interpolation methods share the same logic, so a change to one must be made in
 * all three. The segment-reading and step-back hooks are empty because this profile keeps no
 * per-segment data.
 */
package unnamed;

public class AcceleratingSpeedProfile extends SpeedProfile {
	@Override
	void stepBackSegment(int i) {
	}

	// Accelerates up to the maximum speed, or slows down once the braking
	// distance reaches the remaining distance.
	@Override
	float interpolateFirst(float distance, float speed, float delta, int i) {
		// distanceTravelled is inherited state; remaining can be negative after overshoot, which
		// makes the braking test pass for any positive speed.
		float remaining = distance - distanceTravelled;
		// An infinite x component of the acceleration stands for instant acceleration, so speed
		// jumps straight to the maximum and the braking test is skipped.
		if (host.getAcceleration((byte) -19).x == Float.POSITIVE_INFINITY)
			speed = host.getMaxSpeed((byte) 106).length();
		else if ((speed / 2.0F * (speed / (host.getAcceleration((byte) -69).length()))) > remaining) {
			// Braking case, e.g. speed 10 and acceleration 5 give a stopping distance of
			// 10/2·(10/5) = 10; with 8 left, speed drops by 5·delta and is clamped so it never
			// goes negative.
			speed -= host.getAcceleration((byte) -81).length() * delta;
			if (speed < 0.0F)
				speed = 0.0F;
		} else if (speed < host.getMaxSpeed((byte) 106).length()) {
			// Accelerating case, taken only below the maximum; the clamp stops a large delta from
			// overshooting the maximum speed.
			speed += (host.getAcceleration((byte) -77).length() * delta);
			if (speed > (host.getMaxSpeed((byte) 106).length()))
				speed = host.getMaxSpeed((byte) 106).length();
		}
		return speed;
	}

	@Override
	void stepBackSegmentB() {
	}

	public AcceleratingSpeedProfile(MotionHost host) {
		super(host);
	}

	@Override
	void readSegmentValuesC(Buffer packet, int i) {
	}

	/**
	 * Same rule as interpolateFirst, applied from the third interpolation hook.
	 */
	@Override
	float interpolateThird(float distance, float speed, float delta) {
		float remaining = distance - distanceTravelled;
		if (host.getAcceleration((byte) -66).x == Float.POSITIVE_INFINITY)
			speed = host.getMaxSpeed((byte) 106).length();
		else if ((speed / 2.0F * (speed / (host.getAcceleration((byte) -101).length()))) > remaining) {
			speed -= host.getAcceleration((byte) -34).length() * delta;
			if (speed < 0.0F)
				speed = 0.0F;
		} else if (speed < host.getMaxSpeed((byte) 106).length()) {
			speed += (host.getAcceleration((byte) -13).length() * delta);
			if (speed > (host.getMaxSpeed((byte) 106).length()))
				speed = host.getMaxSpeed((byte) 106).length();
		}
		return speed;
	}

	/**
	 * Same rule as interpolateFirst, applied from the second interpolation hook.
	 */
	@Override
	float interpolateSecond(float distance, float speed, float delta) {
		float remaining = distance - distanceTravelled;
		if (host.getAcceleration((byte) -57).x == Float.POSITIVE_INFINITY)
			speed = host.getMaxSpeed((byte) 106).length();
		else if ((speed / 2.0F * (speed / (host.getAcceleration((byte) -92).length()))) > remaining) {
			speed -= host.getAcceleration((byte) -105).length() * delta;
			if (speed < 0.0F)
				speed = 0.0F;
		} else if (speed < host.getMaxSpeed((byte) 106).length()) {
			speed += (host.getAcceleration((byte) -14).length() * delta);
			if (speed > (host.getMaxSpeed((byte) 106).length()))
				speed = host.getMaxSpeed((byte) 106).length();
		}
		return speed;
	}

	@Override
	void stepBackSegmentC() {
	}

	@Override
	void readSegmentValuesB(Buffer packet, int i) {
	}

	@Override
	void readSegmentValues(Buffer packet, int i,
			int j) {
	}
}
