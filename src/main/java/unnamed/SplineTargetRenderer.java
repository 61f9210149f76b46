/*
 * Aims the camera at a point on a cubic spline, which any of the three frame methods reads from
 * the buffer. The point is evaluated at the parameter given by the layer's segment rate. The draw
 * methods look from the host's precise position toward that point and roll the up vector about the
 * view direction by the angle f. Readiness requires a spline, a layer and a visible layer. The
 * update hooks rotate, setScale, setSpeed and setAlpha do nothing.
 */
package unnamed;

public class SplineTargetRenderer extends MotionRenderer {
	/**
	 * Null from construction; getModel and the path helpers dereference it, so they need it set
	 * first.
	 */
	SceneLayer layer = null;
	CubicSpline spline = null;

	@Override
	public void rotate(float f) {
	}

	@Override
	public void setAlpha(float f, byte i) {
	}

	@Override
	public boolean isReady(int i) {
		return null != spline && null != layer
				&& layer.isVisible(1215499641);
	}

	/**
	 * Returns the raw double-precision point, unlike getModel, which narrows it to floats.
	 */
	double[] getPathPointsA() {
		return spline.pointAtParameter(layer.getSegmentRate((byte) 1));
	}

	double[] getPathPointsB(int i) {
	    return spline.pointAtParameter(layer.getSegmentRate((byte) 1));
	}

	/**
	 * Delegates to getModel, so this variant and getBaseModel give the same spline point.
	 */
	@Override
	public Vector3 getModelVariant(int i) {
	    return getModel(-1311869849);
	}

	@Override
	public void drawWithOffset(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f) {
	    // The eye and the focus get the same x/z shift and y flip, keeping both in one frame
	    // before the direction is taken.
	    double[] ds = host.getPrecisePosition(-2068987175);
	    ds[0] -= (double) offsetX;
	    ds[2] -= (double) offsetZ;
	    double[] focus = getPathPointsB(-335007010);
	    focus[0] -= (double) offsetX;
	    focus[2] -= (double) offsetZ;
	    ds[1] *= -1.0;
	    focus[1] *= -1.0;
	    // c becomes the unit view direction from eye to focus, which serves as the roll axis.
	    Vector3 c = Vector3.obtain();
	    c.x = (float) (focus[0] - ds[0]);
	    c.y = (float) (focus[1] - ds[1]);
	    c.z = (float) (focus[2] - ds[2]);
	    c.unitize();
	    // A roll of f radians about the view direction is applied to the base up vector.
	    Quaternion roll = new Quaternion();
	    roll.setAxisAngle(c, f);
	    // (c × Y) × c is perpendicular to c and lies in the plane of c and world up; e.g. c =
	    // (1,0,0) gives (0,0,1) × (1,0,0) = (0,1,0).
	    Vector3 up = Vector3.crossOf(Vector3.crossOf(c,
			    Vector3.obtain(0.0F, 1.0F, 0.0F)),
			    c);
	    up.rotate(roll);
	    // The double-precision coordinates are passed straight to lookAt, keeping eye and focus
	    // precise.
	    matrix.lookAt(ds[0], ds[1], ds[2], focus[0], focus[1],
			    focus[2], up.x, up.y, up.z);
	    up.returnToPool();
	}

	@Override
	public void setAnimationFrame(Buffer packet, int i) {
		// Builds a new spline from the buffer each time and discards the previous one.
		spline = new CubicSpline(packet);
	}

	/**
	 * Evaluates the spline at the layer's current segment rate and narrows each coordinate to
	 * float in a pooled vector that the caller owns.
	 */
	@Override
	public Vector3 getModel(int i) {
		Vector3 c = Vector3.obtain();
		double[] ds = spline.pointAtParameter(layer
				.getSegmentRate((byte) 1));
		c.x = (float) ds[0];
		c.y = (float) ds[1];
		c.z = (float) ds[2];
		return c;
	}

	@Override
	public void setScale(float f) {
	}

	@Override
	public void draw(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f, int i) {
		double[] ds = host.getPrecisePosition(-1816435951);
		ds[0] -= (double) offsetX;
		ds[2] -= (double) offsetZ;
		double[] focus = getPathPointsB(-691271614);
		focus[0] -= (double) offsetX;
		focus[2] -= (double) offsetZ;
		ds[1] *= -1.0;
		focus[1] *= -1.0;
		Vector3 c = Vector3.obtain();
		c.x = (float) (focus[0] - ds[0]);
		c.y = (float) (focus[1] - ds[1]);
		c.z = (float) (focus[2] - ds[2]);
		c.unitize();
		Quaternion roll = new Quaternion();
		roll.setAxisAngle(c, f);
		Vector3 up = Vector3.crossOf(Vector3.crossOf(c,
				Vector3.obtain(0.0F, 1.0F, 0.0F)),
				c);
		up.rotate(roll);
		matrix.lookAt(ds[0], ds[1], ds[2], focus[0], focus[1],
				focus[2], up.x, up.y, up.z);
		up.returnToPool();
	}

	@Override
	public boolean isActive() {
		return null != spline && null != layer
				&& layer.isVisible(-700880920);
	}

	@Override
	public void setSpeed(float f) {
	}

	@Override
	public Vector3 getCurrentModel() {
		Vector3 c = Vector3.obtain();
		double[] ds = spline.pointAtParameter(layer
				.getSegmentRate((byte) 1));
		c.x = (float) ds[0];
		c.y = (float) ds[1];
		c.z = (float) ds[2];
		return c;
	}

	@Override
	public Vector3 getBaseModel() {
		return getModel(-1183938408);
	}

	@Override
	public void applyFrame(Buffer packet) {
		spline = new CubicSpline(packet);
	}

	@Override
	public void loadFrame(Buffer packet) {
		spline = new CubicSpline(packet);
	}

	/**
	 * Leaves layer null, so all three readiness checks report false until a layer is assigned.
	 */
	public SplineTargetRenderer(MotionHost host) {
		super(host);
		layer = null;
	}

	@Override
	public void drawCamera(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f) {
	    double[] ds = host.getPrecisePosition(-1938872485);
	    ds[0] -= (double) offsetX;
	    ds[2] -= (double) offsetZ;
	    double[] focus = getPathPointsB(1608593503);
	    focus[0] -= (double) offsetX;
	    focus[2] -= (double) offsetZ;
	    ds[1] *= -1.0;
	    focus[1] *= -1.0;
	    Vector3 c = Vector3.obtain();
	    c.x = (float) (focus[0] - ds[0]);
	    c.y = (float) (focus[1] - ds[1]);
	    c.z = (float) (focus[2] - ds[2]);
	    c.unitize();
	    Quaternion roll = new Quaternion();
	    roll.setAxisAngle(c, f);
	    Vector3 up = Vector3.crossOf(Vector3.crossOf(c,
			    Vector3.obtain(0.0F, 1.0F, 0.0F)),
			    c);
	    up.rotate(roll);
	    matrix.lookAt(ds[0], ds[1], ds[2], focus[0], focus[1],
			    focus[2], up.x, up.y, up.z);
	    up.returnToPool();
	}

	@Override
	public void drawView(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float f) {
	    double[] ds = host.getPrecisePosition(-2098931440);
	    ds[0] -= (double) offsetX;
	    ds[2] -= (double) offsetZ;
	    double[] focus = getPathPointsB(-989128742);
	    focus[0] -= (double) offsetX;
	    focus[2] -= (double) offsetZ;
	    ds[1] *= -1.0;
	    focus[1] *= -1.0;
	    Vector3 c = Vector3.obtain();
	    c.x = (float) (focus[0] - ds[0]);
	    c.y = (float) (focus[1] - ds[1]);
	    c.z = (float) (focus[2] - ds[2]);
	    c.unitize();
	    Quaternion roll = new Quaternion();
	    roll.setAxisAngle(c, f);
	    Vector3 up = Vector3.crossOf(Vector3.crossOf(c,
			    Vector3.obtain(0.0F, 1.0F, 0.0F)),
			    c);
	    up.rotate(roll);
	    matrix.lookAt(ds[0], ds[1], ds[2], focus[0], focus[1],
			    focus[2], up.x, up.y, up.z);
	    up.returnToPool();
	}

	double[] getPathPointsC() {
		return spline.pointAtParameter(layer.getSegmentRate((byte) 1));
	}

	@Override
	public boolean isValid() {
        return null != spline && null != layer
                && layer.isVisible(-1972254278);
	}
}
