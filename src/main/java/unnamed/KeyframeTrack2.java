/*
 * Maps time along the current keyframe curve to a linearly interpolated scalar and to that curve's
 * 3D point. Segment data comes from a PacketBuffer through any of three identical readers, which
 * fill parallel start and end arrays and set index3 back to 0. Time grows through advanceTime or
 * advanceClamped and is capped at the current curve's totalLength, so the scalar methods and the
 * point samplers read the same position. Every access picks its segment as the int-wrapped product
 * of index3 and -1038788877.
 */
package unnamed;

public class KeyframeTrack2 extends KeyframeTrack
{

	public KeyframeTrack2(MotionHost handler)
	{
		super(handler);
		try
		{
			this.index3 = 0;
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.<init>(" + ')');
		}
	}

	@Override
	float stepValue(float delta, float unusedA, float unusedB, int iflags)
	{
		try
		{
			// Progress is time over the curve length, then the value moves linearly from start to
			// end: with start 2, end 6, time 1.5 and length 3 the result is 2 + 0.5 * 4 = 4. A
			// zero length makes progress infinite or NaN.
			float progress = this.time / this.keyframes[-1038788877 * this.index3].totalLength();
			return this.starts[-1038788877 * this.index3]
					+ progress * (this.ends[this.index3 * -1038788877] - this.starts[this.index3 * -1038788877]);
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.r(" + ')');
		}
	}

	@Override
	void nextSegment(int packed1)
	{
		try
		{
			// Steps index3 by a fixed amount; the slot read afterwards is still index3 times
			// -1038788877 with int overflow wrapping.
			this.index3 -= 1092570565;
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.y(" + ')');
		}
	}

	@Override
	public Vector3 getPosition(int packed1)
	{
		try
		{
			// Takes a Vector3 from Vector3.obtain and narrows the first three curve coordinates to
			// float, so pointAt must return at least three values.
			Vector3 point = unnamed.Vector3.obtain();
			double[] coords = this.keyframes[-1038788877 * this.index3].pointAt(this.time);
			point.x = (float) coords[0];
			point.y = (float) coords[1];
			point.z = (float) coords[2];
			return point;
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.a(" + ')');
		}
	}

	@Override
	double[] sampleCurrentPoint(int packed1)
	{
		try
		{
			return this.keyframes[this.index3 * -1038788877].pointAt(this.time);
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.x(" + ')');
		}
	}

	@Override
	public Vector3 getTarget(int iflags)
	{
		try
		{
			// Same point as getPosition, which does not read its argument.
			return this.getPosition(-1666122283);
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.o(" + ')');
		}
	}

	@Override
	public Vector3 getTargetCopy()
	{
		return this.getPosition(-1779712274);
	}

	float[] starts;
	float[] ends;
	/**
	 * Segment counter; after construction or any reader it is 0, which selects slot 0 because 0
	 * times the multiplier is 0.
	 */
	int index3;

	@Override
	float computeSpeed(float delta, float unusedA, float unusedB)
	{
		float progress = this.time / this.keyframes[-1038788877 * this.index3].totalLength();
		return this.starts[-1038788877 * this.index3]
				+ progress * (this.ends[this.index3 * -1038788877] - this.starts[this.index3 * -1038788877]);
	}

	@Override
	float computeEase(float delta, float unusedA, float unusedB)
	{
		float progress = this.time / this.keyframes[-1038788877 * this.index3].totalLength();
		return this.starts[-1038788877 * this.index3]
				+ progress * (this.ends[this.index3 * -1038788877] - this.starts[this.index3 * -1038788877]);
	}

	@Override
	void resetState()
	{
		this.index3 -= 1092570565;
	}

	@Override
	void finishState()
	{
		this.index3 -= 1092570565;
	}

	@Override
	void readStateRecord(PacketBuffer buffer, int count)
	{
		// Arrays are replaced, not grown; count 0 leaves them empty and a negative count throws
		// NegativeArraySizeException.
		this.starts = new float[count];
		this.ends = new float[count];
		this.index3 = 0;

		for (int i = 0; i < count; ++i)
		{
			// Values are interleaved in the buffer as start then end for each segment.
			this.starts[i] = buffer.readFloat(276638887);
			this.ends[i] = buffer.readFloat(276638887);
		}

	}

	@Override
	void readExtra(PacketBuffer buffer, int count)
	{
		this.starts = new float[count];
		this.ends = new float[count];
		this.index3 = 0;

		for (int i = 0; i < count; ++i)
		{
			this.starts[i] = buffer.readFloat(276638887);
			this.ends[i] = buffer.readFloat(276638887);
		}

	}

	@Override
	public Vector3 getPositionCopy()
	{
		Vector3 point = unnamed.Vector3.obtain();
		double[] coords = this.keyframes[-1038788877 * this.index3].pointAt(this.time);
		point.x = (float) coords[0];
		point.y = (float) coords[1];
		point.z = (float) coords[2];
		return point;
	}

	@Override
	void advanceTime(float delta, float unused, int iflags)
	{
		try
		{
			this.time += delta;
			// Only the upper bound is capped, so a negative delta can take time below zero.
			if (this.time > this.keyframes[-1038788877 * this.index3].totalLength())
				this.time = this.keyframes[-1038788877 * this.index3].totalLength();

		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.m(" + ')');
		}
	}

	@Override
	void advanceClamped(float delta, float unused)
	{
		this.time += delta;
		if (this.time > this.keyframes[-1038788877 * this.index3].totalLength())
			this.time = this.keyframes[-1038788877 * this.index3].totalLength();

	}

	@Override
	double[] samplePoint()
	{
		return this.keyframes[this.index3 * -1038788877].pointAt(this.time);
	}

	@Override
	double[] sampleCurrent()
	{
		return this.keyframes[this.index3 * -1038788877].pointAt(this.time);
	}

	@Override
	void readKeyframes(PacketBuffer buffer, int count, int iflags)
	{
		try
		{
			this.starts = new float[count];
			this.ends = new float[count];
			this.index3 = 0;

			for (int i = 0; i < count; ++i)
			{
				this.starts[i] = buffer.readFloat(276638887);
				this.ends[i] = buffer.readFloat(276638887);
			}

		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqh.c(" + ')');
		}
	}
}
