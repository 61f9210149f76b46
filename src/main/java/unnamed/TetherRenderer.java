/*
 * Holds a BezierSpline read from a packet and a SplineLayer, and uses them to aim a transform
 * along a line from the host to a point on the spline. The end point is the spline point at the
 * layer's current segment rate in every position method. Each of the four render methods runs the
 * same steps: shift both endpoints by the x and z offsets, flip their y, build a beam direction
 * and roll an up vector about it by partialTick, then call lookAt. The object reports itself
 * active only after path is read and world is set and visible.
 */
package unnamed;

/**
 * Draws a line from the host's precise position to a point sampled from path. Wrapped methods
 * rethrow any RuntimeException through ErrorReporter.wrapError with a method tag.
 */
public class TetherRenderer extends TetherBase {

	@Override
	public void update(float time, byte phase) {
		try {
			// update, tick, step and advance do nothing; positions come only from sampling path at
			// the layer's rate.
			return;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.p(" + ')');
		}
	}

	@Override
	public void renderA(ClientUtils utils, Transform transformTarget, int offsetX, int offsetZ, float partialTick) {
		double[] start = this.host.getPrecisePosition(-2068987175);
		// Only x and z are shifted by the offsets; y is left for the sign flip below, and both
		// arrays are changed in place.
		start[0] -= offsetX;
		start[2] -= offsetZ;
		double[] end = this.getEndPositionAt(-335007010);
		end[0] -= offsetX;
		end[2] -= offsetZ;
		// Negating y on both endpoints before taking the difference keeps the direction consistent
		// with the flipped positions passed to lookAt.
		start[1] *= -1;
		end[1] *= -1;
		Vector3 dir = Vector3.obtain();
		dir.x = (float) (end[0] - start[0]);
		dir.y = (float) (end[1] - start[1]);
		dir.z = (float) (end[2] - start[2]);
		// dir must be unit length before it serves as the rotation axis; partialTick becomes the
		// roll angle about the beam.
		dir.normalize();
		Quaternion transform = new Quaternion();
		transform.setAxisAngle(dir, partialTick);
		// vector perpendicular to the beam, lying in the plane of the beam and the up axis
		Vector3 cross1 = Vector3.crossOf(Vector3.crossOf(dir, Vector3.obtain(0, 1, 0)), dir);
		// Rotating the up vector about the beam rolls the view without changing where it points;
		// with partialTick 0 the rotation is the identity and the up vector stays in the vertical
		// plane through the beam.
		cross1.rotate(transform);
		transformTarget.lookAt(start[0], start[1], start[2], end[0], end[1], end[2], cross1.x, cross1.y, cross1.z);
		cross1.recycle();
	}

	@Override
	public void read(PacketBuffer buffer, int ignored) {
		try {
			// Each read replaces path with a new spline decoded from buffer; readData and
			// readBuffer do the same.
			this.path = new BezierSpline(buffer);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.v(" + ')');
		}
	}

	@Override
	public Vector3 getPosition(int ignored) {
		try {
			Vector3 transformData = Vector3.obtain();
			// Example: if getSegmentRate returns r, the vector holds path.pointAtIndex(r) narrowed
			// from double to float; getTarget, getTargetCopy and getPositionCopy give the same
			// point.
			double[] end = this.path.pointAtIndex(world.getSegmentRate((byte) 1));
			transformData.x = (float) end[0];
			transformData.y = (float) end[1];
			transformData.z = (float) end[2];
			return transformData;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.a(" + ')');
		}
	}

	@Override
	public boolean isActive() {
		// Needs world to be assigned from outside: the constructor sets it to null and nothing in
		// this class sets it afterwards.
		return (null != this.path && null != world && world.isVisible(-700880920));
	}

	double[] getEndPosition() {
		return this.path.pointAtIndex(world.getSegmentRate((byte) 1));
	}

	double[] getEndPositionAt(int ignored) {
		try {
			return this.path.pointAtIndex(world.getSegmentRate((byte) 1));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.i(" + ')');
		}
	}

	double[] getLastPosition() {
		return this.path.pointAtIndex(world.getSegmentRate((byte) 1));
	}

	@Override
	public Vector3 getTarget(int ignored) {
		try {
			return getPosition(-1311869849);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.o(" + ')');
		}
	}

	@Override
	public void readData(PacketBuffer buffer) {
		this.path = new BezierSpline(buffer);
	}

	@Override
	public boolean isReady(int ignored) {
		try {
			return (null != this.path && null != world && world.isVisible(1215499641));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.e(" + ')');
		}
	}

	@Override
	public void tick(float time) {
	}

	@Override
	public void renderB(ClientUtils utils, Transform transformTarget, int offsetX, int offsetZ, float partialTick) {
		double[] start = this.host.getPrecisePosition(-1938872485);
		start[0] -= offsetX;
		start[2] -= offsetZ;
		double[] end = this.getEndPositionAt(1608593503);
		end[0] -= offsetX;
		end[2] -= offsetZ;
		start[1] *= -1;
		end[1] *= -1;
		Vector3 dir = Vector3.obtain();
		dir.x = (float) (end[0] - start[0]);
		dir.y = (float) (end[1] - start[1]);
		dir.z = (float) (end[2] - start[2]);
		dir.normalize();
		Quaternion transform = new Quaternion();
		transform.setAxisAngle(dir, partialTick);
		Vector3 cross1 = Vector3.crossOf(Vector3.crossOf(dir, Vector3.obtain(0, 1, 0)), dir);
		cross1.rotate(transform);
		transformTarget.lookAt(start[0], start[1], start[2], end[0], end[1], end[2], cross1.x, cross1.y, cross1.z);
		cross1.recycle();
	}

	@Override
	public void renderC(ClientUtils utils, Transform transformTarget, int offsetX, int offsetZ, float partialTick) {
		double[] start = this.host.getPrecisePosition(-2098931440);
		start[0] -= offsetX;
		start[2] -= offsetZ;
		double[] end = this.getEndPositionAt(-989128742);
		end[0] -= offsetX;
		end[2] -= offsetZ;
		start[1] *= -1;
		end[1] *= -1;
		Vector3 dir = Vector3.obtain();
		dir.x = (float) (end[0] - start[0]);
		dir.y = (float) (end[1] - start[1]);
		dir.z = (float) (end[2] - start[2]);
		dir.normalize();
		Quaternion transform = new Quaternion();
		transform.setAxisAngle(dir, partialTick);
		Vector3 cross1 = Vector3.crossOf(Vector3.crossOf(dir, Vector3.obtain(0, 1, 0)), dir);
		cross1.rotate(transform);
		transformTarget.lookAt(start[0], start[1], start[2], end[0], end[1], end[2], cross1.x, cross1.y, cross1.z);
		cross1.recycle();
	}

	@Override
	public void render(ClientUtils utils, Transform transformTarget, int offsetX, int offsetZ, float partialTick, int ignored) {
		try {
			double[] start = this.host.getPrecisePosition(-1816435951);
			start[0] -= offsetX;
			start[2] -= offsetZ;
			double[] end = this.getEndPositionAt(-691271614);
			end[0] -= offsetX;
			end[2] -= offsetZ;
			start[1] *= -1;
			end[1] *= -1;
			Vector3 dir = Vector3.obtain();
			dir.x = (float) (end[0] - start[0]);
			dir.y = (float) (end[1] - start[1]);
			dir.z = (float) (end[2] - start[2]);
			dir.normalize();
			Quaternion transform = new Quaternion();
			transform.setAxisAngle(dir, partialTick);
			Vector3 cross1 = Vector3.crossOf(Vector3.crossOf(dir, Vector3.obtain(0, 1, 0)), dir);
			cross1.rotate(transform);
			transformTarget.lookAt(start[0], start[1], start[2], end[0], end[1], end[2], cross1.x, cross1.y, cross1.z);
			cross1.recycle();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.l(" + ')');
		}
	}

	@Override
	public void step(float time) {
	}

	@Override
	public Vector3 getPositionCopy() {
		Vector3 transformData = Vector3.obtain();
		double[] end = this.path.pointAtIndex(world.getSegmentRate((byte) 1));
		transformData.x = (float) end[0];
		transformData.y = (float) end[1];
		transformData.z = (float) end[2];
		return transformData;
	}

	@Override
	public void advance(float time) {
	}

	@Override
	public Vector3 getTargetCopy() {
		return getPosition(-1183938408);
	}

	@Override
	public boolean isVisible() {
		return (null != this.path && null != world && world.isVisible(-1972254278));
	}

	@Override
	public void readBuffer(PacketBuffer buffer) {
		this.path = new BezierSpline(buffer);
	}


	BezierSpline path;


	SplineLayer world;

	public TetherRenderer(MotionHost definition) {
		super(definition);
		try {
			// Starting with both null keeps isActive, isReady and isVisible false until a spline
			// is read and a layer is set.
			this.path = null;
			this.world = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alh.<init>(" + ')');
		}
	}
}
