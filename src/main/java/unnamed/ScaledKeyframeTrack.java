/*
 * Turns time into a scaled linear value for the current segment, using parallel start, end and
 * scale arrays. The three readers fill those arrays from a PacketBuffer as start, end, scale
 * triples and set index4 to 0; nextSegment, resetState and finishState each subtract the same step
 * from index4. stepValue, computeSpeed and computeEase share one formula, and every lookup uses
 * the int-wrapped product of index4 and 1967177819.
 */
package unnamed;

public class ScaledKeyframeTrack extends KeyframeTrack
{

	public ScaledKeyframeTrack(MotionHost handler)
	{
		super(handler);
		try
		{
			this.index4 = 0;
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqk.<init>(" + ')');
		}
	}

	float[] starts;
	float[] ends;
	float[] scales;
	int index4;

	@Override
	float computeSpeed(float duration, float unusedA, float unusedB)
	{
		// Progress is time over the passed duration, held in [0, 1]; a zero duration with zero
		// time yields NaN, which both comparisons let through unchanged.
		float progress = this.time / duration;
		if (progress < 0.0F)
			progress = 0.0F;

		if (progress > 1.0F)
			progress = 1.0F;

		// Result is duration / scale times the interpolated value: duration 4, time 2, scale 2,
		// start 1, end 3 give 4 / 2 * (1 + 0.5 * 2) = 4. Past the duration it becomes duration /
		// scale * end.
		return duration / this.scales[this.index4 * 1967177819]
				* (this.starts[this.index4 * 1967177819]
						+ progress
								* (this.ends[this.index4 * 1967177819] - this.starts[1967177819 * this.index4]));
	}

	@Override
	float computeEase(float duration, float unusedA, float unusedB)
	{
		float progress = this.time / duration;
		if (progress < 0.0F)
			progress = 0.0F;

		if (progress > 1.0F)
			progress = 1.0F;

		return duration / this.scales[this.index4 * 1967177819]
				* (this.starts[this.index4 * 1967177819]
						+ progress
								* (this.ends[this.index4 * 1967177819] - this.starts[1967177819 * this.index4]));
	}

	@Override
	void resetState()
	{
		this.index4 -= 1378979885;
	}

	@Override
	void finishState()
	{
		this.index4 -= 1378979885;
	}

	@Override
	void readStateRecord(PacketBuffer buffer, int count)
	{
		this.starts = new float[count];
		this.ends = new float[count];
		this.scales = new float[count];
		this.index4 = 0;

		for (int i = 0; i < count; ++i)
		{
			// Each segment reads start, end and scale in that order; count 0 leaves all three
			// arrays empty.
			this.starts[i] = buffer.readFloat(276638887);
			this.ends[i] = buffer.readFloat(276638887);
			this.scales[i] = buffer.readFloat(276638887);
		}

	}

	@Override
	void readExtra(PacketBuffer buffer, int count)
	{
		this.starts = new float[count];
		this.ends = new float[count];
		this.scales = new float[count];
		this.index4 = 0;

		for (int i = 0; i < count; ++i)
		{
			this.starts[i] = buffer.readFloat(276638887);
			this.ends[i] = buffer.readFloat(276638887);
			this.scales[i] = buffer.readFloat(276638887);
		}

	}

	@Override
	void readKeyframes(PacketBuffer buffer, int count, int iflags)
	{
		try
		{
			this.starts = new float[count];
			this.ends = new float[count];
			this.scales = new float[count];
			this.index4 = 0;

			for (int i = 0; i < count; ++i)
			{
				this.starts[i] = buffer.readFloat(276638887);
				this.ends[i] = buffer.readFloat(276638887);
				this.scales[i] = buffer.readFloat(276638887);
			}

		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqk.c(" + ')');
		}
	}

	@Override
	void nextSegment(int iflags)
	{
		try
		{
			this.index4 -= 1378979885;
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqk.y(" + ')');
		}
	}

	@Override
	float stepValue(float duration, float unusedA, float unusedB, int iflags)
	{
		try
		{
			float progress = this.time / duration;
			if (progress < 0.0F)
				progress = 0.0F;

			if (progress > 1.0F)
				progress = 1.0F;

			return duration / this.scales[this.index4 * 1967177819]
					* (this.starts[this.index4 * 1967177819]
							+ progress
									* (this.ends[this.index4 * 1967177819] - this.starts[1967177819 * this.index4]));
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqk.r(" + ')');
		}
	}

}
