/*
 * Holds a point in space with an opacity, a capacity and an integer value that glides from a start
 * value to a target over a timed transition. startTransition records where the value stands, the
 * target and the duration, and stamps the monotonic clock. Each later advance call subtracts the
 * milliseconds since the last stamp from the remaining time. It then either asks ValueInterpolator
 * for an in-between value or, once time runs out, sets the value to the target. Every int and long
 * field is stored multiplied by a constant and every access multiplies by a matching constant, so
 * new accessors must reuse the exact constants already used for that field.
 */
package unnamed;

/**
 * A positioned point with an opacity and an integer value that moves from a start value to a
 * target value over a timed transition. It is the scene's point light: the renderer makes one per
 * light (capacity is its radius, the value its colour, the opacity its intensity), Vibrato makes
 * it flicker, and a loc collects the lights of the tiles it stands on.
 */
public class FadingPoint extends CachedNode {
	/**
	 * Monotonic clock reading taken at the last start or advance; elapsed time is measured from
	 * here, so it has to be restamped after every subtraction.
	 */
	long lastTick;
	public Vector3 position = new Vector3();
	/**
	 * Value given at construction; kept so that a target of -1 can return to it.
	 */
	int initialValue;
	float opacity;
	int totalDuration;
	int startValue;
	int currentValue;
	int remainingTime;
	int targetValue;
	int capacity;

	public final float getOpacity(byte unused) {
		return opacity;
	}

	public final int getX(int unused) {
		return (int) position.x;
	}

	public final int getY(int unused) {
		return (int) position.y;
	}

	public int getRemainingTime() {
		return 1146344961 * remainingTime;
	}

	public final int getCapacity() {
		return capacity * -2118581157;
	}

	public final int getCurrentValue(int unused) {
		return 1433452979 * currentValue;
	}

	// moves currentValue from startValue toward targetValue as the remaining time runs out
	public void advanceTransition() {
		// When current equals target the transition is over, or was never started, since the
		// constructor derives both from the initial value. Nothing is subtracted and lastTick is
		// not restamped.
		if (targetValue * 1426975681 == currentValue * 1433452979) return;
		long l = TimeSource.monotonicMillisWith(1656062352);
		long elapsed = l - lastTick * -2518608757879178165L;
		remainingTime = (int) ((long) remainingTime - -1701828095L * elapsed);
		// Progress is the used share of the total duration scaled to 255. With a 1000 ms duration
		// and 250 ms left it is 255 * 750 / 1000 = 191.25, passed to interpolate along with the
		// start and target values.
		if (remainingTime * 1146344961 > 0) currentValue = (ValueInterpolator.interpolate(-532740813 * startValue, 1426975681 * targetValue, (255.0F * ((float) (totalDuration * -984187075 - 1146344961 * remainingTime) / (float) (totalDuration * -984187075))), -1688578254) * -919349893);
		else currentValue = targetValue * -213198149;
		// Restamping after each subtraction keeps the next elapsed figure from counting the same
		// milliseconds twice.
		lastTick = l * 5241486600426253667L;
	}

	public void setOpacity(float value, int unused) {
		opacity = value;
	}

	public void setPosition(int x, int y, int z, int unused) {
		position.setComponents(x, y, z);
	}

	public int getTargetValue(byte unused) {
		return targetValue * 1426975681;
	}

	public int getRemainingTimeFor(int unused) {
		return 1146344961 * remainingTime;
	}

	public void setCurrentValue(int value, int unused) {
		currentValue = -919349893 * value;
	}

	public void startTransition(int target, int duration, int unused) {
		targetValue = 1179657281 * target;
		// Taking the start from the current value lets a transition begun mid-fade continue from
		// where the value stands rather than jump back.
		startValue = -221359743 * currentValue;
		totalDuration = duration * 318689301;
		// -1 as a target stands for the value the point was constructed with.
		if (1426975681 * targetValue == -1) targetValue = -1693939873 * initialValue;
		remainingTime = -1701828095 * duration;
		lastTick = TimeSource.monotonicMillisWith(1946337205) * 5241486600426253667L;
	}

	public void advanceTransitionAt(int unused) {
		// Same steps as advanceTransition; the three advance methods differ only in the int
		// arguments passed to TimeSource and to interpolate.
		if (targetValue * 1426975681 == currentValue * 1433452979) return;
		long l = TimeSource.monotonicMillisWith(1645918593);
		long elapsed = l - lastTick * -2518608757879178165L;
		remainingTime = (int) ((long) remainingTime - -1701828095L * elapsed);
		if (remainingTime * 1146344961 > 0) currentValue = (ValueInterpolator.interpolate(-532740813 * startValue, 1426975681 * targetValue, (255.0F * ((float) (totalDuration * -984187075 - 1146344961 * remainingTime) / (float) (totalDuration * -984187075))), 1559775872) * -919349893);
		else currentValue = targetValue * -213198149;
		lastTick = l * 5241486600426253667L;
	}

	public void setCurrentValueOnly(int value) {
		currentValue = -919349893 * value;
	}

	public void setPositionVector(int x, int y, int z) {
		position.setComponents(x, y, z);
	}

	public final int getXCoordinate() {
		return (int) position.x;
	}

	public final int getCapacityValue() {
		return capacity * -2118581157;
	}

	public final int getCurrentValueDirect() {
		return 1433452979 * currentValue;
	}

	public void setPositionCoords(int x, int y, int z) {
		position.setComponents(x, y, z);
	}

	public final int getCapacityField(byte unused) {
		return capacity * -2118581157;
	}

	public final int getYCoordinate() {
		return (int) position.y;
	}

	public final int getZ(int unused) {
		return (int) position.z;
	}

	public int getRemainingTimeValue() {
		return 1146344961 * remainingTime;
	}

	public final int getZCoordinate() {
		return (int) position.z;
	}

	public void advanceTransitionTick() {
		if (targetValue * 1426975681 == currentValue * 1433452979) return;
		long l = TimeSource.monotonicMillisWith(1855388691);
		long elapsed = l - lastTick * -2518608757879178165L;
		remainingTime = (int) ((long) remainingTime - -1701828095L * elapsed);
		if (remainingTime * 1146344961 > 0) currentValue = (ValueInterpolator.interpolate(-532740813 * startValue, 1426975681 * targetValue, (255.0F * ((float) (totalDuration * -984187075 - 1146344961 * remainingTime) / (float) (totalDuration * -984187075))), 1046291109) * -919349893);
		else currentValue = targetValue * -213198149;
		lastTick = l * 5241486600426253667L;
	}

	public final int getZOffset() {
		return (int) position.z;
	}

	FadingPoint(int x, int y, int z, int size, int initial, float alpha) {
		position.setComponents(x, y, z);
		// Capacity is set only here; this class has no setter for it.
		capacity = -1230205997 * size;
		initialValue = -1683285921 * initial;
		currentValue = initialValue * -789067675;
		targetValue = -1693939873 * initialValue;
		opacity = alpha;
	}
}
