/*
 * Computes speed from per-segment triples of start value, end value and divisor read from a
 * buffer. The speed is distance/divisor times a value interpolated linearly from start to end by
 * the clamped fraction of distance already travelled. keyIndex picks the active segment; every
 * read resets it to 0, and the step-back hooks adjust it by a fixed constant. The three
 * interpolation hooks share one formula and ignore the speed and delta inputs.
 */
package unnamed;

public class SegmentSpeedProfile extends SpeedProfile {
	/**
	 * Parallel arrays of equal length, one entry per segment and indexed by the decoded keyIndex.
	 */
	float[] divisors;
	float[] startValues;
	// Kept in encoded form; the real index is keyIndex * 1967177819.
	int keyIndex = 0;
	float[] endValues;

	@Override
	float interpolateSecond(float distance, float speed, float delta) {
		// Fraction of the segment covered, clamped to [0, 1], e.g. 4 travelled of 10 gives 0.4.
		float progress = distanceTravelled / distance;
		if (progress < 0.0F)
			progress = 0.0F;
		if (progress > 1.0F)
			progress = 1.0F;
		// Example: distance 10, start 2, end 6, divisor 5 and progress 0.4 give 10/5·(2 + 0.4·4) =
		// 2·3.6 = 7.2.
		return distance / divisors[1967177819 * keyIndex] * (startValues[1967177819 * keyIndex] + progress * (endValues[keyIndex * 1967177819] - startValues[1967177819 * keyIndex]));
	}

	@Override
	void stepBackSegment(int i) {
		// Changes the stored keyIndex directly in its encoded form; the segment this selects is
		// the new value times 1967177819.
		keyIndex -= 1378979885;
	}

	@Override
	float interpolateFirst(float distance, float speed, float delta, int i) {
		float progress = distanceTravelled / distance;
		if (progress < 0.0F)
			progress = 0.0F;
		if (progress > 1.0F)
			progress = 1.0F;
		return distance / divisors[1967177819 * keyIndex] * (startValues[1967177819 * keyIndex] + progress * (endValues[keyIndex * 1967177819] - startValues[1967177819 * keyIndex]));
	}

	@Override
	void readSegmentValues(Buffer packet, int count, int i) {
		// Each call replaces all three arrays and restarts at segment 0; the buffer holds count
		// triples in the order start, end, divisor.
		startValues = new float[count];
		endValues = new float[count];
		divisors = new float[count];
		keyIndex = 0;
		for (int index = 0; index < count; index++) {
			startValues[index] = packet.getFloat(276638887);
			endValues[index] = packet.getFloat(276638887);
			divisors[index] = packet.getFloat(276638887);
		}
	}

	@Override
	void readSegmentValuesC(Buffer packet, int count) {
		startValues = new float[count];
		endValues = new float[count];
		divisors = new float[count];
		keyIndex = 0;
		for (int index = 0; index < count; index++) {
			startValues[index] = packet.getFloat(276638887);
			endValues[index] = packet.getFloat(276638887);
			divisors[index] = packet.getFloat(276638887);
		}
	}

	@Override
	float interpolateThird(float distance, float speed, float delta) {
		float progress = distanceTravelled / distance;
		if (progress < 0.0F)
			progress = 0.0F;
		if (progress > 1.0F)
			progress = 1.0F;
		return distance / divisors[1967177819 * keyIndex] * (startValues[1967177819 * keyIndex] + progress * (endValues[keyIndex * 1967177819] - startValues[1967177819 * keyIndex]));
	}

	@Override
	void stepBackSegmentB() {
		keyIndex -= 1378979885;
	}

	@Override
	void stepBackSegmentC() {
		keyIndex -= 1378979885;
	}

	@Override
	void readSegmentValuesB(Buffer packet, int count) {
		startValues = new float[count];
		endValues = new float[count];
		divisors = new float[count];
		keyIndex = 0;
		for (int index = 0; index < count; index++) {
			startValues[index] = packet.getFloat(276638887);
			endValues[index] = packet.getFloat(276638887);
			divisors[index] = packet.getFloat(276638887);
		}
	}

	public SegmentSpeedProfile(MotionHost host) {
		super(host);
	}
}
