/*
 * Stores per-segment start, end and scale floats read from a PacketBuffer and evaluates an
 * interpolated value for the current segment. readSegments and its variants A to E rebuild the
 * arrays and set index to 0. advanceSegment, resetSegments, resetEase and resetCursor each
 * subtract 752735515 from index. Both evaluators read the array slot at index times 970883821,
 * weighted by the inherited progress field. dispatchStackValue is a separate static script handler
 * that does not touch curve state.
 */
package unnamed;

public class InterpolatedCurve extends SplineLayer {
	/**
	 * This is a stored value, not a slot. The slot used is index times 970883821, with int
	 * wraparound, so 0 right after a read maps to slot 0.
	 */
	int index;
	float[] scales;
	float[] endValues;
	float[] startValues;

	public InterpolatedCurve(MotionHost handler) {
			super(handler);
			this.index = 0;
	}

	@Override
	void advanceSegment(int dataType) {
		try {
			// No bounds check is made here. If the new slot falls outside the arrays, the next
			// evaluation throws ArrayIndexOutOfBoundsException.
			this.index -= 752735515;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "anf.aq()");
		}
	}

	@Override
	float evaluateEase(float value, float min, float max) {
			// t is progress/value clamped to [0,1]. If value is 0, a positive progress gives t = 1
			// and a negative one gives t = 0. Progress 0 gives NaN, which passes both checks
			// unchanged.
			float t = this.progress / value;
			if (t < 0.0F) {
				t = 0.0F;
			}

			if (t > 1.0F) {
				t = 1.0F;
			}

			// Result is value/scale times the interpolated start-to-end value. Example: progress
			// 5, value 10, start 2, end 6, scale 4 gives t = 0.5, and 10/4 * (4*0.5 + 2) = 10. A
			// scale of 0 yields infinity or NaN instead of throwing.
			return value / this.scales[970883821 * this.index] * ((this.endValues[this.index * 970883821] - this.startValues[970883821 * this.index]) * t + this.startValues[970883821 * this.index]);
	}

	@Override
	void readSegments(PacketBuffer buffer, int count, int extra) {
		try {
			// All three arrays are replaced and the step is reset. Entries are read interleaved:
			// start, end, scale per entry. A count of 0 leaves empty arrays, so a later
			// interpolate throws. A negative count throws here. readSegmentsA to readSegmentsE follow
			// the same layout.
			this.startValues = new float[count];
			this.endValues = new float[count];
			this.scales = new float[count];
			this.index = 0;

			for (int i = 0; i < count; i++) {
				this.startValues[i] = buffer.readFloat(276638887);
				this.endValues[i] = buffer.readFloat(276638887);
				this.scales[i] = buffer.readFloat(276638887);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "anf.am()");
		}
	}

	@Override
	void readSegmentsA(PacketBuffer buffer, int count) {

			this.startValues = new float[count];

			this.endValues = new float[count];

			this.scales = new float[count];

			this.index = 0;

			for (int i = 0; i < count; i++) {
				this.startValues[i] = buffer.readFloat(276638887);
				this.endValues[i] = buffer.readFloat(276638887);
				this.scales[i] = buffer.readFloat(276638887);
			}

	}

	@Override
	void resetSegments() {
			// Unlike the read methods, this does not set index to 0. It subtracts the same step as
			// advanceSegment.
			this.index -= 752735515;
	}

	@Override
	void readSegmentsB(PacketBuffer buffer, int count) {

			this.startValues = new float[count];

			this.endValues = new float[count];

			this.scales = new float[count];

			this.index = 0;

			for (int i = 0; i < count; i++) {
				this.startValues[i] = buffer.readFloat(276638887);
				this.endValues[i] = buffer.readFloat(276638887);
				this.scales[i] = buffer.readFloat(276638887);
			}

	}

	@Override
	void resetEase() {
			// Same index step as advanceSegment.
			this.index -= 752735515;
	}

	@Override
	void readSegmentsC(PacketBuffer buffer, int count) {

			this.startValues = new float[count];

			this.endValues = new float[count];

			this.scales = new float[count];

			this.index = 0;

			for (int i = 0; i < count; i++) {
				this.startValues[i] = buffer.readFloat(276638887);
				this.endValues[i] = buffer.readFloat(276638887);
				this.scales[i] = buffer.readFloat(276638887);
			}

	}

	@Override
	float computeEase(float value, float min, float max, int dummy) {
		try {
			// Same computation as evaluateEase. Failures are wrapped with this method's label.
			float t = this.progress / value;
			if (t < 0.0F) {
				t = 0.0F;
			}

			if (t > 1.0F) {
				t = 1.0F;
			}

			return value / this.scales[this.index * 970883821] * ((this.endValues[this.index * 970883821] - this.startValues[this.index * 970883821]) * t + this.startValues[this.index * 970883821]);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "anf.ax()");
		}
	}

	@Override
	void readSegmentsD(PacketBuffer buffer, int count) {

			this.startValues = new float[count];
			this.endValues = new float[count];
			this.scales = new float[count];
			this.index = 0;

			for (int i = 0; i < count; i++) {
				this.startValues[i] = buffer.readFloat(276638887);
				this.endValues[i] = buffer.readFloat(276638887);
				this.scales[i] = buffer.readFloat(276638887);
			}

	}

	@Override
	void readSegmentsE(PacketBuffer buffer, int count) {

		  this.startValues = new float[count];

		  this.endValues = new float[count];

		  this.scales = new float[count];

		  this.index = 0;

		  for (int i = 0; i < count; i++) {

		   this.startValues[i] = buffer.readFloat(276638887);

		   this.endValues[i] = buffer.readFloat(276638887);

		   this.scales[i] = buffer.readFloat(276638887);

		  }

	}

	@Override
	void resetCursor() {
		// Same index step as advanceSegment.
		this.index -= 752735515;
	}

	static final void dispatchStackValue(ClientScriptState state, int dummy) {
		try {
			// Acts only in toggle mode modeThree, and otherwise throws a bare RuntimeException
			// that gets wrapped below. It subtracts 201091009 from intStackSize and reads the slot
			// at the new size times -40654783. ShiftedDrawer.clearStackSlot adds the same amount,
			// so the two move the stack in opposite directions.
			if (ScriptInfo.uiRenderer.getToggleMode(-1449682461) == ToggleMode.modeThree) {
				((CameraController)ScriptInfo.uiRenderer.getRenderer(-1206699053)).setMoveZMasked(state.intStack[(state.intStackSize -= 201091009) * -40654783], 1640762593);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "anf.amm()");
		}
	}
}
