/*
 * Plays a camera path made of CubicSpline segments, each with a wait time that must run out before
 * progress along it begins. The setAnimationFrame, applyFrame and loadFrame methods read an
 * unsigned byte count, then a spline and a float wait for each segment, then hand the buffer to
 * the subclass through readSegmentValues. The setSpeed, rotate, setAlpha and setScale methods
 * spend elapsed time first on waits and then on tick-sized moves. Each move's size comes from
 * interpolateFirst and is applied through advanceClamped. The draw methods aim a Transform from
 * the host position at the current spline point. Two static helpers work on a ClientScriptState
 * int stack.
 */
package unnamed;

public abstract class SplineRenderer extends MotionRenderer {
	/**
	 * Last value returned by interpolateFirst. It is passed back in as the previous value and also
	 * used as the amount added to segmentProgress.
	 */
	float carry;
	/**
	 * Remaining wait per segment, reduced in place as time is spent, so the values are consumed
	 * and not kept.
	 */
	float[] segmentDurations;
	CubicSpline[] segments;
	/**
	 * Filled only by addSegment; the buffer readers leave it untouched.
	 */
	int[] segmentTypes;
	/**
	 * Position within the current segment, passed to pointAtLengthFraction and reset to 0 when a
	 * segment starts.
	 */
	float segmentProgress;
	/**
	 * Stored counter, multiplied by a fixed constant wherever it indexes the segment arrays.
	 */
	int segmentIndex = 0;

	double[] getCurrentPoint(int dummy) {
		return segments[segmentIndex * 1491179415].pointAtLengthFraction(segmentProgress);
	}

	/**
	 * Grows all three arrays by one slot, copies the old entries and puts the new segment last, so
	 * each call costs time in proportion to the current count. The first call, when segments is
	 * null, creates one-element arrays instead.
	 */
	public void addSegment(CubicSpline spline, int type, float duration, int dummy) {
		if (segments == null) {
			segments = new CubicSpline[]{spline};
			segmentDurations = new float[]{duration};
			segmentTypes = new int[]{type};
		} else {
			CubicSpline[] newSegments = new CubicSpline[segments.length + 1];
			float[] newDurations = new float[segments.length + 1];
			int[] newTypes = new int[1 + segments.length];
			System.arraycopy(segments, 0, newSegments, 0, segments.length);
			System.arraycopy(segmentDurations, 0, newDurations, 0, segments.length);
			System.arraycopy(segmentTypes, 0, newTypes, 0, segments.length);
			segments = newSegments;
			segmentDurations = newDurations;
			segmentTypes = newTypes;
			segments[segments.length - 1] = spline;
			segmentDurations[segmentDurations.length - 1] = duration;
			segmentTypes[segmentTypes.length - 1] = type;
		}
	}

	double[] getCurrentPoint() {
		return segments[segmentIndex * 1491179415].pointAtLengthFraction(segmentProgress);
	}

	void advanceClamped(float step, float maxLength, int dummy) {
		segmentProgress += step;
		if (segmentProgress > maxLength) {
			segmentProgress = maxLength;
		}

	}

	@Override
	public boolean isActive() {
		return null != segments;
	}

	abstract void stepBackSegment(int dummy);

	@Override
	public boolean isReady(int dummy) {
		return null != segments;
	}

	/**
	 * Resets progress, carry and the counter before reading, so playback restarts at the first
	 * segment. The order of reads must match the buffer layout: count, pairs of spline and wait,
	 * then subclass data.
	 */
	@Override
	public void setAnimationFrame(Buffer move, int dummy) {
		segmentProgress = 0.0F;
		carry = 0.0F;
		segmentIndex = 0;
		// An unsigned byte, so at most 255 segments. A count of 0 gives empty arrays, which makes
		// the time methods fail on their first index.
		int segmentCount = move.getUnsignedByte(-1878010597);
		segments = new CubicSpline[segmentCount];
		segmentDurations = new float[segmentCount];

		for (int index = 0; index < segmentCount; ++index) {
			segments[index] = new CubicSpline(move);
			segmentDurations[index] = move.getFloat(276638887);
		}

		// Runs last because the subclass data follows the segment list in the buffer.
		readSegmentValues(move, segmentCount, -1590744806);
	}

	/**
	 * For example, with a wait of 0.5 and delta 0.3, the wait drops to 0.2 and nothing moves. With
	 * delta 0.8, the wait is cleared and 0.3 goes on to move along the spline.
	 */
	@Override
	public void setSpeed(float delta) {
		CubicSpline currentSegment = segments[segmentIndex * 1491179415];
		// Time still waiting on the current segment is used up before moving along it.
		if (segmentDurations[1491179415 * segmentIndex] > 0.0F) {
			if (segmentDurations[segmentIndex * 1491179415] >= delta) {
				segmentDurations[1491179415 * segmentIndex] -= delta;
				return;
			}

			delta -= segmentDurations[segmentIndex * 1491179415];
			segmentDurations[segmentIndex * 1491179415] = 0.0F;
		}

		// One tick of time, for example 0.02 at a tick rate of 50. Movement is applied in steps of
		// this size.
		float step = 1.0F / ClientTiming.getTickRate(-1089641543);

		while (delta > 0.0F) {
			float length = currentSegment.getTotalLength();
			if (segmentProgress >= length) {
				// The last segment has been completed, so any remaining time is dropped.
				if (segmentIndex * 1491179415 + 1 == segments.length) {
					return;
				}

				// If the time left cannot cover the next segment's wait, it is taken from that
				// wait and the method stops without changing segments. A later call checks again.
				if (segmentDurations[1 + segmentIndex * 1491179415] >= delta) {
					segmentDurations[1 + 1491179415 * segmentIndex] -= delta;
					return;
				}

				// After the counter changes, the wait of the segment now selected is taken from
				// delta and cleared, and the subclass is told through stepBackSegment before
				// progress and carry restart from 0.
				segmentIndex -= 1553311705;
				delta -= segmentDurations[1491179415 * segmentIndex];
				segmentDurations[1491179415 * segmentIndex] = 0.0F;
				this.stepBackSegment(1931487872);
				segmentProgress = 0.0F;
				carry = 0.0F;
				currentSegment = segments[1491179415 * segmentIndex];
				length = currentSegment.getTotalLength();
			}

			// Each pass takes a full step from delta even when less time remained, so delta can go
			// below 0 and end both loops. The step given to interpolateFirst is capped at the time
			// actually left.
			while (delta > 0.0F && segmentProgress < length) {
				carry = this.interpolateFirst(length, carry, Math.min(delta, step), -1866285411);
				delta -= step;
				advanceClamped(carry, length, 399359404);
			}
		}

	}

	@Override
	public Vector3 getModelVariant(int dummy) {
		return getModel(-1594187032);
	}

	/**
	 * Both points are shifted by the x and z offsets and have y negated before use. The up vector
	 * is built by crossing the view direction with (0,1,0) and then crossing the result back with
	 * the direction, which makes it perpendicular to the direction. It is then turned about the
	 * direction by orientation, giving a roll, before lookAt is called.
	 */
	@Override
	public void draw(CanvasRenderer context, Transform transform, int offsetX, int offsetZ, float orientation, int dummy) {
		double[] from = host.getPosition(-1903319363);
		from[0] -= offsetX;
		from[2] -= offsetZ;
		double[] to = this.getCurrentPoint(-1268013691);
		to[0] -= offsetX;
		to[2] -= offsetZ;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Vector3 direction = Vector3.obtain();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.unitize();
		Quaternion rotation = new Quaternion();
		rotation.setAxisAngle(direction, orientation);
		Vector3 forward = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 end = Vector3.crossOf(direction, forward);
		Vector3 perpendicular = Vector3.crossOf(end, direction);
		perpendicular.rotate(rotation);
		transform.lookAt(from[0], from[1], from[2], to[0], to[1], to[2], perpendicular.x, perpendicular.y, perpendicular.z);
		perpendicular.returnToPool();
	}

	/**
	 * Same camera setup as draw.
	 */
	@Override
	public void drawView(CanvasRenderer context, Transform transform, int offsetX, int offsetZ, float orientation) {
		double[] from = host.getPosition(-1744389310);
		from[0] -= offsetX;
		from[2] -= offsetZ;
		double[] to = this.getCurrentPoint(-1268013691);
		to[0] -= offsetX;
		to[2] -= offsetZ;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Vector3 direction = Vector3.obtain();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.unitize();
		Quaternion rotation = new Quaternion();
		rotation.setAxisAngle(direction, orientation);
		Vector3 forward = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 end = Vector3.crossOf(direction, forward);
		Vector3 perpendicular = Vector3.crossOf(end, direction);
		perpendicular.rotate(rotation);
		transform.lookAt(from[0], from[1], from[2], to[0], to[1], to[2], perpendicular.x, perpendicular.y, perpendicular.z);
		perpendicular.returnToPool();
	}

	abstract float interpolateFirst(float length, float previous, float step, int dummy);

	abstract float interpolateSecond(float length, float previous, float step);

	abstract float interpolateThird(float length, float previous, float step);

	abstract void stepBackSegmentB();

	abstract void stepBackSegmentC();

	abstract void readSegmentValuesB(Buffer move, int segmentCount);

	SplineRenderer(MotionHost host) {
		super(host);
		segmentProgress = 0.0F;
		carry = 0.0F;
	}

	/**
	 * Same time handling as setSpeed: waits are spent first, then the rest moves along the splines
	 * in tick steps, crossing into the next segment when the current one is finished.
	 */
	@Override
	public void rotate(float delta) {
		CubicSpline currentSegment = segments[segmentIndex * 1491179415];
		if (segmentDurations[1491179415 * segmentIndex] > 0.0F) {
			if (segmentDurations[segmentIndex * 1491179415] >= delta) {
				segmentDurations[1491179415 * segmentIndex] -= delta;
				return;
			}

			delta -= segmentDurations[segmentIndex * 1491179415];
			segmentDurations[segmentIndex * 1491179415] = 0.0F;
		}

		float step = 1.0F / ClientTiming.getTickRate(958114538);

		while (delta > 0.0F) {
			float length = currentSegment.getTotalLength();
			if (segmentProgress >= length) {
				if (segmentIndex * 1491179415 + 1 == segments.length) {
					return;
				}

				if (segmentDurations[1 + segmentIndex * 1491179415] >= delta) {
					segmentDurations[1 + 1491179415 * segmentIndex] -= delta;
					return;
				}

				segmentIndex -= 1553311705;
				delta -= segmentDurations[1491179415 * segmentIndex];
				segmentDurations[1491179415 * segmentIndex] = 0.0F;
				this.stepBackSegment(1912370609);
				segmentProgress = 0.0F;
				carry = 0.0F;
				currentSegment = segments[1491179415 * segmentIndex];
				length = currentSegment.getTotalLength();
			}

			while (delta > 0.0F && segmentProgress < length) {
				carry = this.interpolateFirst(length, carry, Math.min(delta, step), -1859627536);
				delta -= step;
				advanceClamped(carry, length, -1186858863);
			}
		}

	}

	abstract void readSegmentValuesC(Buffer move, int segmentCount);

	/**
	 * Same time handling as setSpeed, so the segment state advances identically whichever of these
	 * four methods is called.
	 */
	@Override
	public void setAlpha(float delta, byte dummy) {
		CubicSpline currentSegment = segments[segmentIndex * 1491179415];
		if (segmentDurations[1491179415 * segmentIndex] > 0.0F) {
			if (segmentDurations[segmentIndex * 1491179415] >= delta) {
				segmentDurations[1491179415 * segmentIndex] -= delta;
				return;
			}

			delta -= segmentDurations[segmentIndex * 1491179415];
			segmentDurations[segmentIndex * 1491179415] = 0.0F;
		}

		float step = 1.0F / ClientTiming.getTickRate(-1451640748);

		while (delta > 0.0F) {
			float length = currentSegment.getTotalLength();
			if (segmentProgress >= length) {
				if (segmentIndex * 1491179415 + 1 == segments.length) {
					return;
				}

				if (segmentDurations[1 + segmentIndex * 1491179415] >= delta) {
					segmentDurations[1 + 1491179415 * segmentIndex] -= delta;
					return;
				}

				segmentIndex -= 1553311705;
				delta -= segmentDurations[1491179415 * segmentIndex];
				segmentDurations[1491179415 * segmentIndex] = 0.0F;
				this.stepBackSegment(2053177055);
				segmentProgress = 0.0F;
				carry = 0.0F;
				currentSegment = segments[1491179415 * segmentIndex];
				length = currentSegment.getTotalLength();
			}

			while (delta > 0.0F && segmentProgress < length) {
				carry = this.interpolateFirst(length, carry, Math.min(delta, step), -1583641203);
				delta -= step;
				advanceClamped(carry, length, 1428205669);
			}
		}

	}

	double[] getCurrentPointAlt() {
		return segments[segmentIndex * 1491179415].pointAtLengthFraction(segmentProgress);
	}

	/**
	 * True once any loader or addSegment has created the segment array, as with isActive and
	 * isReady.
	 */
	@Override
	public boolean isValid() {
		return null != segments;
	}

	@Override
	public Vector3 getCurrentModel() {
		Vector3 result = Vector3.obtain();
		double[] point = segments[1491179415 * segmentIndex].pointAtLengthFraction(segmentProgress);
		result.x = (float) point[0];
		result.y = (float) point[1];
		result.z = (float) point[2];
		return result;
	}

	@Override
	public Vector3 getBaseModel() {
		return getModel(-1960986070);
	}

	/**
	 * Same read sequence as setAnimationFrame; the buffer must hold the count, the spline and wait
	 * pairs, then the subclass values.
	 */
	@Override
	public void applyFrame(Buffer move) {
		segmentProgress = 0.0F;
		carry = 0.0F;
		segmentIndex = 0;
		int segmentCount = move.getUnsignedByte(-1585620707);
		segments = new CubicSpline[segmentCount];
		segmentDurations = new float[segmentCount];

		for (int index = 0; index < segmentCount; ++index) {
			segments[index] = new CubicSpline(move);
			segmentDurations[index] = move.getFloat(276638887);
		}

		readSegmentValues(move, segmentCount, -1997721047);
	}

	/**
	 * Same read sequence and reset as applyFrame.
	 */
	@Override
	public void loadFrame(Buffer move) {
		segmentProgress = 0.0F;
		carry = 0.0F;
		segmentIndex = 0;
		int segmentCount = move.getUnsignedByte(-2088213918);
		segments = new CubicSpline[segmentCount];
		segmentDurations = new float[segmentCount];

		for (int index = 0; index < segmentCount; ++index) {
			segments[index] = new CubicSpline(move);
			segmentDurations[index] = move.getFloat(276638887);
		}

		readSegmentValues(move, segmentCount, 849729249);
	}

	/**
	 * Same look-at construction as draw, with the roll set by orientation.
	 */
	@Override
	public void drawWithOffset(CanvasRenderer context, Transform transform, int offsetX, int offsetZ, float orientation) {
		double[] from = host.getPosition(-1923767190);
		from[0] -= offsetX;
		from[2] -= offsetZ;
		double[] to = this.getCurrentPoint(-1268013691);
		to[0] -= offsetX;
		to[2] -= offsetZ;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Vector3 direction = Vector3.obtain();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.unitize();
		Quaternion rotation = new Quaternion();
		rotation.setAxisAngle(direction, orientation);
		Vector3 forward = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 end = Vector3.crossOf(direction, forward);
		Vector3 perpendicular = Vector3.crossOf(end, direction);
		perpendicular.rotate(rotation);
		transform.lookAt(from[0], from[1], from[2], to[0], to[1], to[2], perpendicular.x, perpendicular.y, perpendicular.z);
		perpendicular.returnToPool();
	}

	/**
	 * Same look-at construction as draw.
	 */
	@Override
	public void drawCamera(CanvasRenderer context, Transform transform, int offsetX, int offsetZ, float orientation) {
		double[] from = host.getPosition(-1797639371);
		from[0] -= offsetX;
		from[2] -= offsetZ;
		double[] to = this.getCurrentPoint(-1268013691);
		to[0] -= offsetX;
		to[2] -= offsetZ;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Vector3 direction = Vector3.obtain();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.unitize();
		Quaternion rotation = new Quaternion();
		rotation.setAxisAngle(direction, orientation);
		Vector3 forward = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 end = Vector3.crossOf(direction, forward);
		Vector3 perpendicular = Vector3.crossOf(end, direction);
		perpendicular.rotate(rotation);
		transform.lookAt(from[0], from[1], from[2], to[0], to[1], to[2], perpendicular.x, perpendicular.y, perpendicular.z);
		perpendicular.returnToPool();
	}

	abstract void readSegmentValues(Buffer move, int segmentCount, int dummy);

	/**
	 * Adds step and then caps at maxLength; a negative step is not floored, so progress can fall
	 * below 0.
	 */
	void advanceClampedAlt(float step, float maxLength) {
		segmentProgress += step;
		if (segmentProgress > maxLength) {
			segmentProgress = maxLength;
		}

	}

	/**
	 * Same time handling as setSpeed, including the early return when the final segment is
	 * complete.
	 */
	@Override
	public void setScale(float delta) {
		CubicSpline currentSegment = segments[segmentIndex * 1491179415];
		if (segmentDurations[1491179415 * segmentIndex] > 0.0F) {
			if (segmentDurations[segmentIndex * 1491179415] >= delta) {
				segmentDurations[1491179415 * segmentIndex] -= delta;
				return;
			}

			delta -= segmentDurations[segmentIndex * 1491179415];
			segmentDurations[segmentIndex * 1491179415] = 0.0F;
		}

		float step = 1.0F / ClientTiming.getTickRate(633756752);

		while (delta > 0.0F) {
			float length = currentSegment.getTotalLength();
			if (segmentProgress >= length) {
				if (segmentIndex * 1491179415 + 1 == segments.length) {
					return;
				}

				if (segmentDurations[1 + segmentIndex * 1491179415] >= delta) {
					segmentDurations[1 + 1491179415 * segmentIndex] -= delta;
					return;
				}

				segmentIndex -= 1553311705;
				delta -= segmentDurations[1491179415 * segmentIndex];
				segmentDurations[1491179415 * segmentIndex] = 0.0F;
				this.stepBackSegment(2088675014);
				segmentProgress = 0.0F;
				carry = 0.0F;
				currentSegment = segments[1491179415 * segmentIndex];
				length = currentSegment.getTotalLength();
			}

			while (delta > 0.0F && segmentProgress < length) {
				carry = this.interpolateFirst(length, carry, Math.min(delta, step), -1034522176);
				delta -= step;
				advanceClamped(carry, length, -271475457);
			}
		}

	}

	/**
	 * Copies the point at the current length fraction into a pooled Vector3, narrowing each double
	 * to float.
	 */
	@Override
	public Vector3 getModel(int dummy) {
		Vector3 result = Vector3.obtain();
		double[] point = segments[1491179415 * segmentIndex].pointAtLengthFraction(segmentProgress);
		result.x = (float) point[0];
		result.y = (float) point[1];
		result.z = (float) point[2];
		return result;
	}

	/**
	 * Reads two adjacent int stack entries, the lower one as the dividend, and writes their
	 * remainder back through the stack size field, which is scaled by constants. Java's % takes
	 * its sign from the dividend, so -7 % 3 gives -1, and a divisor of 0 throws
	 * ArithmeticException.
	 */
	static final void opModulo(ClientScriptState state, int dummy) {
		state.intStackSize -= 402182018;
		int dividend = state.intStack[-40654783 * state.intStackSize];
		int divisor = state.intStack[1 + state.intStackSize * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = dividend % divisor;
	}

	/**
	 * Pushes 1 when EffectObserver.isEnabled is true and 0 otherwise.
	 */
	static void opBooleanResult(ClientScriptState state, byte dummy) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = EffectObserver.isEnabled((byte) -74) ? 1 : 0;
	}
}
