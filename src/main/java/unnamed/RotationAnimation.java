/*
 * An effect that oscillates a transform along or around one axis. Each level call advances angle
 * by its argument times speed. Each update or apply takes sin(angle) times amplitude and passes it
 * to moveAlong. The axis, amplitude and speed come either from the public constructor or from a
 * buffer as one unsigned byte and two floats, in that order. The buffer constructor and all three
 * state methods, writeState included, read that same layout.
 */
package unnamed;

public class RotationAnimation extends AbstractEffect {
	float speed;
	float amplitude;
	DisplayMode axis;
	/**
	 * Starts at 0. It is changed only by the three level methods, and only its value modulo 2π
	 * affects the output.
	 */
	float angle;
	static PackageEntry sharedSampler;

	@Override
	public void updateEffect(ClientUtils target, Transform transform,
			Matrix hint) {
		// For example, angle π/2 with amplitude 3 gives delta 3, and angle 0 gives 0. The matrix
		// hint is not used.
		float sine = (float) Math.sin((double) this.angle);
		float delta = sine * this.amplitude;
		moveAlong(this.axis, delta, target, transform);
	}

	/**
	 * Moves delta along, or turns it around, the axis that axis picks. The first three modes
	 * translate along x, y or z and also adjust a field of target. The last three rotate about x, y
	 * or z. Any other axis leaves both untouched.
	 */
	static void moveAlong(DisplayMode axis, float delta, ClientUtils target, Transform transform) {
		// An axis that matches none of the six modes, including null, falls through every branch
		// and changes nothing.
		if (DisplayMode.WINDOWED == axis) {
			target.heightHint = (int) (target.heightHint * 1269788111 + delta) * -1898153681;
			transform.translate(delta, 0.0F, 0.0F);
		} else if (DisplayMode.FULLSCREEN_STRETCH == axis) {
			target.widthHint = (int) (target.widthHint * 994416931 + delta) * -2008457589;
			transform.translate(0.0F, delta, 0.0F);
		} else if (axis == DisplayMode.FULLSCREEN) {
			target.anchor = (int) (target.anchor * 1473617559 + delta) * -555499225;
			transform.translate(0.0F, 0.0F, delta);
		} else if (DisplayMode.BORDERLESS == axis)
			transform.rotate(1.0F, 0.0F, 0.0F, delta);
		else if (axis == DisplayMode.FULLSCREEN_FIT)
			transform.rotate(0.0F, 1.0F, 0.0F, delta);
		else if (DisplayMode.MAXIMIZED == axis)
			transform.rotate(0.0F, 0.0F, 1.0F, delta);
	}

	/**
	 * The read order must match what was written: the axis byte, then amplitude, then speed.
	 */
	RotationAnimation(int slot, PacketBuffer buffer) {
		super(slot);
		try {
			this.axis = DisplayMode.fromValue(
					buffer.readUnsignedByte(-1370976342));
			this.amplitude = buffer.readFloat(276638887);
			this.speed = buffer.readFloat(276638887);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ara.<init>(" + ')');
		}
	}

	@Override
	public void applyEffect(ClientUtils target, Transform transform,
			Matrix hint, int saved) {
		try {
			float sine = (float) Math.sin((double) this.angle);
			// Same computation as updateEffect. saved is ignored, and errors are wrapped with a
			// label.
			float delta = sine * this.amplitude;
			moveAlong(this.axis, delta, target, transform);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ara.a(" + ')');
		}
	}

	@Override
	public void setLevelB(float f) {
		// For example, speed 2 and f 0.5 add 1 radian to angle.
		this.angle += f * this.speed;
	}

	@Override
	public void readStateAlt(PacketBuffer buffer, byte padding) {
		try {
			this.axis = DisplayMode.fromValue(
					buffer.readUnsignedByte(-1757332547));
			this.amplitude = buffer.readFloat(276638887);
			this.speed = buffer.readFloat(276638887);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ara.o(" + ')');
		}
	}

	@Override
	public void setLevelA(float f) {
		this.angle += f * this.speed;
	}

	@Override
	public void setLevelAt(float f, int idk) {
		try {
			// idk is ignored. The step is the same as in setLevelA and setLevelB.
			this.angle += f * this.speed;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ara.e(" + ')');
		}
	}

	public RotationAnimation(int slot, DisplayMode axis, float amplitude,
			float speed) {
		super(slot);
		try {
			// angle is not set here, so a newly built effect starts at phase 0 and outputs 0 until
			// a level call advances it.
			this.axis = axis;
			this.amplitude = amplitude;
			this.speed = speed;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ara.<init>(" + ')');
		}
	}

	@Override
	public void writeState(PacketBuffer buffer) {
		// Despite its name, this reads state from the buffer in the same layout as readState.
		this.axis = DisplayMode.fromValue(
				buffer.readUnsignedByte(-893190708));
		this.amplitude = buffer.readFloat(276638887);
		this.speed = buffer.readFloat(276638887);
	}

	@Override
	public void readState(PacketBuffer buffer) {
		this.axis = DisplayMode.fromValue(
				buffer.readUnsignedByte(-681339685));
		this.amplitude = buffer.readFloat(276638887);
		this.speed = buffer.readFloat(276638887);
	}
}
