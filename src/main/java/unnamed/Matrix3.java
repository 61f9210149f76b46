/*
 * A 3x3 float matrix stored as nine entries that starts as the identity. It converts to a
 * quaternion by a branch chosen so the square root's argument stays large.
 */
package unnamed;

public final class Matrix3 {

	/**
	 * The nine elements of the 3x3 matrix.
	 */
	public float[] values = new float[9];

	/**
	 * Converts the matrix to a quaternion.
	 *
	 * @return a new {@link Quaternion} corresponding to this matrix
	 */
	public Quaternion toQuaternion() {
		Quaternion ulock = new Quaternion();
		// The value 1 + trace decides the branch. For the identity it is 4, so scale = 4, w = 1
		// and x, y, z = 0.
		double objectSize = 1.0f + values[0] + values[4] + values[8];
		if (objectSize > 1e-08) {
			float scale = (float) (Math.sqrt(objectSize) * 2.0f);
			ulock.x = (values[7] - values[5]) / scale;
			ulock.y = (values[2] - values[6]) / scale;
			ulock.z = (values[3] - values[1]) / scale;
			ulock.w = 0.25f * scale;
		} else if ((values[0] > values[4]) && (values[0] > values[8])) {
			float scale = (float) (Math.sqrt(1.0f + values[0] - values[4] - values[8]) * 2.0f);
			ulock.x = 0.25f * scale;
			ulock.y = (values[3] + values[1]) / scale;
			ulock.z = (values[2] + values[6]) / scale;
			ulock.w = (values[7] - values[5]) / scale;
		} else if (values[4] > values[8]) {
			float scale = (float) (Math.sqrt(1.0f + values[4] - values[0] - values[8]) * 2.0f);
			ulock.x = (values[3] + values[1]) / scale;
			ulock.y = 0.25f * scale;
			ulock.z = (values[7] + values[5]) / scale;
			ulock.w = (values[2] - values[6]) / scale;
		} else {
			float scale = (float) (Math.sqrt(1.0f + values[8] - values[0] - values[4]) * 2.0f);
			ulock.x = (values[2] + values[6]) / scale;
			ulock.y = (values[7] + values[5]) / scale;
			ulock.z = 0.25f * scale;
			ulock.w = (values[3] - values[1]) / scale;
		}
		return ulock;
	}

	/**
	 * Writes every entry, so it fully resets the matrix whatever it held before.
	 */
	void setIdentity() {
		values[0] = 1.0f;
		values[1] = 0.0f;
		values[2] = 0.0f;
		values[3] = 0.0f;
		values[4] = 1.0f;
		values[5] = 0.0f;
		values[6] = 0.0f;
		values[7] = 0.0f;
		values[8] = 1.0f;
	}

	public Matrix3() {
		setIdentity();
	}

	/**
	 * Performs the same conversion as toQuaternion, branch for branch.
	 */
	public Quaternion toQuaternionAlt() {
		Quaternion quaternion = new Quaternion();
		double objectSize = 1.0f + values[0] + values[4] + values[8];
		if (objectSize > 1e-08) {
			float scale = (float) (Math.sqrt(objectSize) * 2.0f);
			quaternion.x = (values[7] - values[5]) / scale;
			quaternion.y = (values[2] - values[6]) / scale;
			quaternion.z = (values[3] - values[1]) / scale;
			quaternion.w = 0.25f * scale;
		} else if ((values[0] > values[4]) && (values[0] > values[8])) {
			float scale = (float) (Math.sqrt(1.0f + values[0] - values[4] - values[8]) * 2.0f);
			quaternion.x = 0.25f * scale;
			quaternion.y = (values[3] + values[1]) / scale;
			quaternion.z = (values[2] + values[6]) / scale;
			quaternion.w = (values[7] - values[5]) / scale;
		} else if (values[4] > values[8]) {
			float scale = (float) (Math.sqrt(1.0f + values[4] - values[0] - values[8]) * 2.0f);
			quaternion.x = (values[3] + values[1]) / scale;
			quaternion.y = 0.25f * scale;
			quaternion.z = (values[7] + values[5]) / scale;
			quaternion.w = (values[2] - values[6]) / scale;
		} else {
			float scale = (float) (Math.sqrt(1.0f + values[8] - values[0] - values[4]) * 2.0f);
			quaternion.x = (values[2] + values[6]) / scale;
			quaternion.y = (values[7] + values[5]) / scale;
			quaternion.z = 0.25f * scale;
			quaternion.w = (values[3] - values[1]) / scale;
		}
		return quaternion;
	}

}
