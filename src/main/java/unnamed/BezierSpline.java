/*
 * A piecewise cubic Bezier curve built from a packet, with one float value for each segment joint.
 * It can be sampled either by arc length or by a fractional segment index. The constructor reads
 * the first segment's four points, then appends one segment for each further point read, and each
 * new segment starts at the previous end point. The arc-length lookups add up segment lengths to
 * turn a distance into a segment index plus a local parameter. valueAt and its twins feed that
 * index into the linear interpolation over values.
 */
package unnamed;

public class BezierSpline
{

	/**
	 * Linear interpolation between values[(int) t] and the entry after it. With values {2, 6, 10}
	 * and t = 1.25 it returns 6*0.75 + 10*0.25 = 7. A t whose whole part has no following entry
	 * returns the last value. The cast truncates toward zero, so t = -0.5 gives delta -0.5 and
	 * extrapolates beyond values[0].
	 */
	public float interpolate(float t)
	{
		int startPos = (int) t;
		if (startPos + 1 < values.length)
		{
			float startValue = values[startPos];
			float endValue = values[startPos + 1];
			float delta = t - startPos;
			return startValue * (1.0f - delta) + endValue * delta;
		} else
			return values[values.length - 1];
	}

	/**
	 * Holds one entry per segment end point, so values.length stays at segments.length + 1: two
	 * after the constructor builds the first segment, plus one for each appended segment.
	 */
	float[] values;
	/**
	 * Never empty after construction, which is why the end-of-curve fallbacks can index
	 * segments.length - 1.
	 */
	BezierSegment[] segments;

	public int getSegmentCount()
	{
		return segments.length;
	}

	/**
	 * The sum of every segment's getLength, which is the arc length the lookups below treat as the
	 * end of the curve.
	 */
	public float totalLength()
	{
		float totalLength = 0.0F;
		for (int i = 0; i < segments.length; i++)
			totalLength += segments[i].getLength();
		return totalLength;
	}

	/**
	 * Converts an arc length into a fractional segment index. With segment lengths 3 and 5 and t =
	 * 4, segment 0 fails because 4 is not below 3. Then 4 < 8 selects segment 1, and the result is
	 * 1 plus the local parameter for the remaining length 1. A t at or past the total length
	 * returns segments.length.
	 */
	public float locateParameter(float t)
	{
		float previousCumulativeLength = 0.0F;
		float cumulativeLength = 0.0F;
		for (int i = 0; i < segments.length; i++)
		{
			cumulativeLength += segments[i].getLength();
			if (t < cumulativeLength)
				return i + segments[i].parameterAtLength(t - previousCumulativeLength);
			// Keeps the length before the current segment, so the distance passed to
			// parameterAtLength is measured from that segment's own start.
			previousCumulativeLength = cumulativeLength;
		}
		return segments.length;
	}

	/**
	 * Uses the same arc-length walk as locateParameter but returns the curve point. Past the end
	 * it clamps to the last segment at parameter 1.
	 */
	public double[] pointAt(float t)
	{
		float previousCumulativeLength = 0.0F;
		float cumulativeLength = 0.0F;
		for (int i = 0; i < segments.length; i++)
		{
			cumulativeLength += segments[i].getLength();
			if (t < cumulativeLength)
			{
				float parameter = segments[i].parameterAtLength(t - previousCumulativeLength);
				return segments[i].pointAt(parameter);
			}
			previousCumulativeLength = cumulativeLength;
		}
		return segments[segments.length - 1].pointAt(1.0F);
	}

	/**
	 * Maps an arc length to a fractional segment index, then to an interpolated joint value;
	 * interpolatedValue and evaluate do the same.
	 */
	public float valueAt(float t)
	{
		t = mapParameter(t);
		return interpolate(t);
	}

	public int segmentTotal()
	{
		return segments.length;
	}

	public float mapParameter(float t)
	{
		float previousCumulativeLength = 0.0F;
		float cumulativeLength = 0.0F;
		for (int i = 0; i < segments.length; i++)
		{
			cumulativeLength += segments[i].getLength();
			if (t < cumulativeLength)
				return i + segments[i].parameterAtLength(t - previousCumulativeLength);
			previousCumulativeLength = cumulativeLength;
		}
		return segments.length;
	}

	public BezierSpline(PacketBuffer packetBuffer)
	{
		values = new float[2];
		segments = new BezierSegment[1];
		// The number of points to read. The first segment uses two points plus the first pair
		// below, and each loop pass from 2 up to count appends one more segment, so a count of 2
		// or less still leaves exactly one segment.
		int count = packetBuffer.readSmartShortOffset((byte) -94);
		segments[0] = new BezierSegment();
		segments[0].setPoint(0, Vector3.obtain(packetBuffer));
		segments[0].setPoint(1, Vector3.obtain(packetBuffer));
		values[0] = packetBuffer.readFloat(276638887);
		Vector3 curvature = Vector3.obtain(packetBuffer);
		Vector3 cross = Vector3.obtain(packetBuffer);
		// Point 2 becomes this difference added onto the end point read as curvature, and point 3
		// is that end point itself.
		Vector3 result = Vector3.difference(curvature, cross);
		cross.normalize();
		// secondControl is the same object as result, so add changes result as well.
		Vector3 secondControl = result;
		secondControl.add(curvature);
		segments[0].setPoint(3, curvature);
		segments[0].setPoint(2, secondControl);
		values[1] = packetBuffer.readFloat(276638887);
		// Each pass reads an end point, a second vector and a value, builds point 2 the same way
		// as above, and lets appendSegment derive points 0 and 1.
		for (int i = 2; i < count; i++)
		{
			Vector3 nextCurvature = Vector3.obtain(packetBuffer);
			Vector3 nextCross = Vector3.obtain(packetBuffer);
			Vector3 nextResult = Vector3.difference(nextCurvature, nextCross);
			nextCross.normalize();
			Vector3 nextSecondControl = nextResult;
			nextSecondControl.add(nextCurvature);
			appendSegment(nextCurvature, nextSecondControl, packetBuffer.readFloat(276638887));
		}
	}

	/**
	 * Grows both arrays by one. The new segment starts at the previous segment's point 3, and its
	 * point 1 is that point plus the difference of the previous points 3 and 2. Each call copies
	 * both arrays, so building n segments costs O(n squared) copying; appendSegment runs the same
	 * steps.
	 */
	void addSegment(Vector3 control1, Vector3 control2, float value)
	{
		BezierSegment[] newSegments = new BezierSegment[segments.length + 1];
		System.arraycopy(segments, 0, newSegments, 0, segments.length);
		BezierSegment segment = new BezierSegment();
		BezierSegment last = segments[segments.length - 1];
		segment.setPoint(0, last.getPoint(3));
		Vector3 result = Vector3.difference(last.getPoint(3), last.getPoint(2));
		segment.setPoint(1, Vector3.sum(last.getPoint(3), result));
		segment.setPoint(3, control1);
		segment.setPoint(2, control2);
		newSegments[newSegments.length - 1] = segment;
		segments = newSegments;
		float[] newValues = new float[values.length + 1];
		System.arraycopy(values, 0, newValues, 0, values.length);
		newValues[newValues.length - 1] = value;
		values = newValues;
	}

	/**
	 * Takes a fractional segment index directly rather than an arc length. For example, 1.5
	 * evaluates segment 1 at parameter 0.5, and an index whose whole part is the segment count or
	 * more returns the last segment's end.
	 */
	public double[] pointAtIndex(float index)
	{
		int i = (int) index;
		if (i < segments.length)
		{
			float parameter = index - i;
			return segments[i].pointAt(parameter);
		} else
			return segments[segments.length - 1].pointAt(1.0F);
	}

	public int countSegments()
	{
		return segments.length;
	}

	public double[] pointAtCurve(float t)
	{
		float previousCumulativeLength = 0.0F;
		float cumulativeLength = 0.0F;
		for (int i = 0; i < segments.length; i++)
		{
			cumulativeLength += segments[i].getLength();
			if (t < cumulativeLength)
			{
				float parameter = segments[i].parameterAtLength(t - previousCumulativeLength);
				return segments[i].pointAt(parameter);
			}
			previousCumulativeLength = cumulativeLength;
		}
		return segments[segments.length - 1].pointAt(1.0F);
	}

	void appendSegment(Vector3 control1, Vector3 control2, float value)
	{
		BezierSegment[] newSegments = new BezierSegment[segments.length + 1];
		System.arraycopy(segments, 0, newSegments, 0, segments.length);
		BezierSegment segment = new BezierSegment();
		BezierSegment last = segments[segments.length - 1];
		segment.setPoint(0, last.getPoint(3));
		Vector3 result = Vector3.difference(last.getPoint(3), last.getPoint(2));
		segment.setPoint(1, Vector3.sum(last.getPoint(3), result));
		segment.setPoint(3, control1);
		segment.setPoint(2, control2);
		newSegments[newSegments.length - 1] = segment;
		segments = newSegments;
		float[] newValues = new float[values.length + 1];
		System.arraycopy(values, 0, newValues, 0, values.length);
		newValues[newValues.length - 1] = value;
		values = newValues;
	}

	/**
	 * Gives the same result as locateParameter and mapParameter for the same arc length.
	 */
	public float arcParameter(float t)
	{
		float accumulatedLength = 0.0F;
		float totalLength = 0.0F;
		for (int i = 0; i < segments.length; i++)
		{
			totalLength += segments[i].getLength();
			if (t < totalLength)
			{
				float parameter = segments[i].parameterAtLength(t - accumulatedLength);
				return i + parameter;
			}
			accumulatedLength = totalLength;
		}
		return segments.length;
	}

	public float interpolatedValue(float t)
	{
		t = mapParameter(t);
		return interpolate(t);
	}

	public float evaluate(float t)
	{
		t = mapParameter(t);
		return interpolate(t);
	}

	/**
	 * Repeats the interpolation in interpolate, and sampleLinearB, C and D repeat it unchanged.
	 */
	public float sampleLinear(float t)
	{
		int pos = (int) t;
		if (pos + 1 < values.length)
		{
			float value1 = values[pos];
			float value2 = values[pos + 1];
			float factor = t - pos;
			return value1 * (1.0f - factor) + value2 * factor;
		} else
			return values[values.length - 1];
	}

	public float sampleLinearB(float t)
	{
		int pos = (int) t;
		if (pos + 1 < values.length)
		{
			float value1 = values[pos];
			float value2 = values[pos + 1];
			float factor = t - pos;
			return value1 * (1.0f - factor) + value2 * factor;
		} else
			return values[values.length - 1];
	}

	public float sampleLinearC(float t)
	{
		int pos = (int) t;
		if (pos + 1 < values.length)
		{
			float value1 = values[pos];
			float value2 = values[pos + 1];
			float factor = t - pos;
			return value1 * (1.0f - factor) + value2 * factor;
		} else
			return values[values.length - 1];
	}

	public float sampleLinearD(float t)
	{
		int pos = (int) t;
		if (pos + 1 < values.length)
		{
			float value1 = values[pos];
			float value2 = values[pos + 1];
			float factor = t - pos;
			return value1 * (1.0f - factor) + value2 * factor;
		} else
			return values[values.length - 1];
	}

}
