/*
 * Extends SplineRenderer so that each segment also has a start and an end float, read from the
 * same Buffer straight after the base class reads the splines. The interpolate methods blend
 * linearly between that pair according to how far segmentProgress has moved through the current
 * spline's getSegmentCount, and the base time-advance loop uses the result as its per-tick step.
 * Points and models come from pointAtParameter, and progress is capped at the segment count rather
 * than at the length the base passes in.
 */
package unnamed;

public class LinearSplineRenderer extends SplineRenderer {
	/**
	 * Per-segment values, filled in pairs by the readSegmentValues methods and sized to the
	 * segment count just read.
	 */
	float[] startValues;
	float[] endValues;
	/**
	 * Separate from the base segmentIndex. It indexes segments and both value arrays, is reset to
	 * 0 on each read and is changed only by the stepBackSegment methods.
	 */
	int currentSegment = 0;

	/**
	 * Reads start then end for each segment, interleaved in the buffer, so it must run after the
	 * base class has consumed the splines and durations. A count of 0 leaves both arrays empty.
	 */
	@Override
	void readSegmentValues(Buffer move, int segmentCount, int dummy) {
		startValues = new float[segmentCount];
		endValues = new float[segmentCount];
		currentSegment = 0;

		for (int index = 0; index < segmentCount; ++index) {
			startValues[index] = move.getFloat(276638887);
			endValues[index] = move.getFloat(276638887);
		}

	}

	@Override
	double[] getCurrentPoint() {
		return segments[currentSegment * -1038788877].pointAtParameter(segmentProgress);
	}

	/**
	 * Linear blend: with start 2, end 6, progress 1 and a segment count of 4, the fraction is 0.25
	 * and the result is 3. Only segmentProgress and the stored pair decide the result; the three
	 * float arguments do not.
	 */
	@Override
	float interpolateFirst(float length, float previous, float step, int dummy) {
		float fraction = segmentProgress / segments[currentSegment * -1038788877].getSegmentCount();
		return startValues[-1038788877 * currentSegment] + fraction * (endValues[currentSegment * -1038788877] - startValues[currentSegment * -1038788877]);
	}

	/**
	 * The base loop calls this each time it changes segmentIndex, so this counter moves at the
	 * same point.
	 */
	@Override
	void stepBackSegment(int dummy) {
		currentSegment -= 1092570565;
	}

	/**
	 * Returns a pooled Vector3 holding the current point, with each coordinate narrowed from
	 * double to float.
	 */
	@Override
	public Vector3 getModel(int dummy) {
		Vector3 result = Vector3.obtain();
		double[] point = segments[currentSegment * -1038788877].pointAtParameter(segmentProgress);
		result.x = (float) point[0];
		result.y = (float) point[1];
		result.z = (float) point[2];
		return result;
	}

	@Override
	double[] getCurrentPoint(int dummy) {
		return segments[currentSegment * -1038788877].pointAtParameter(segmentProgress);
	}

	@Override
	public Vector3 getModelVariant(int dummy) {
		return getModel(-1666122283);
	}

	public LinearSplineRenderer(MotionHost host) {
		super(host);
	}

	@Override
	float interpolateSecond(float length, float previous, float step) {
		float fraction = segmentProgress / segments[currentSegment * -1038788877].getSegmentCount();
		return startValues[-1038788877 * currentSegment] + fraction * (endValues[currentSegment * -1038788877] - startValues[currentSegment * -1038788877]);
	}

	@Override
	float interpolateThird(float length, float previous, float step) {
		float fraction = segmentProgress / segments[currentSegment * -1038788877].getSegmentCount();
		return startValues[-1038788877 * currentSegment] + fraction * (endValues[currentSegment * -1038788877] - startValues[currentSegment * -1038788877]);
	}

	@Override
	void stepBackSegmentB() {
		currentSegment -= 1092570565;
	}

	@Override
	void stepBackSegmentC() {
		currentSegment -= 1092570565;
	}

	@Override
	void readSegmentValuesB(Buffer move, int segmentCount) {
		startValues = new float[segmentCount];
		endValues = new float[segmentCount];
		currentSegment = 0;

		for (int index = 0; index < segmentCount; ++index) {
			startValues[index] = move.getFloat(276638887);
			endValues[index] = move.getFloat(276638887);
		}

	}

	@Override
	void readSegmentValuesC(Buffer move, int segmentCount) {
		startValues = new float[segmentCount];
		endValues = new float[segmentCount];
		currentSegment = 0;

		for (int index = 0; index < segmentCount; ++index) {
			startValues[index] = move.getFloat(276638887);
			endValues[index] = move.getFloat(276638887);
		}

	}

	@Override
	public Vector3 getCurrentModel() {
		Vector3 result = Vector3.obtain();
		double[] point = segments[currentSegment * -1038788877].pointAtParameter(segmentProgress);
		result.x = (float) point[0];
		result.y = (float) point[1];
		result.z = (float) point[2];
		return result;
	}

	/**
	 * Caps at the current spline's getSegmentCount instead of maxLength, which keeps the fraction
	 * in the interpolate methods at or below 1; for example, count 4, progress 3.5 and step 1 give
	 * 4.
	 */
	@Override
	void advanceClamped(float step, float maxLength, int dummy) {
		segmentProgress += step;
		if (segmentProgress > segments[-1038788877 * currentSegment].getSegmentCount()) {
			segmentProgress = segments[-1038788877 * currentSegment].getSegmentCount();
		}

	}

	@Override
	void advanceClampedAlt(float step, float maxLength) {
		segmentProgress += step;
		if (segmentProgress > segments[-1038788877 * currentSegment].getSegmentCount()) {
			segmentProgress = segments[-1038788877 * currentSegment].getSegmentCount();
		}

	}

	@Override
	double[] getCurrentPointAlt() {
		return segments[currentSegment * -1038788877].pointAtParameter(segmentProgress);
	}

	/**
	 * Delegates to getModel, as getModelVariant does.
	 */
	@Override
	public Vector3 getBaseModel() {
		return getModel(-1779712274);
	}
}
