package unnamed;

/**
 * Elements are addressed as 3*row+col, so the diagonal sits at indexes 0, 4 and 8. The constructor
 * starts every instance as the identity.
 */
public final class Matrix3 {

	/**
	 * The nine elements of the 3x3 matrix.
	 */
	public float[] matrix = new float[9];

	/**
	 * Converts the matrix to a quaternion.
	 *
	 * @return a new {@link Quaternion} corresponding to this matrix
	 */
	public Quaternion toQuaternion() {
		Quaternion ulock = new Quaternion();
		// This is trace plus one. For the identity it is 4, so scale = sqrt(4)*2 = 4, w = 0.25*4 =
		// 1 and x = y = z = 0.
		double objectSize = 1.0f + matrix[0] + matrix[4] + matrix[8];
		// Below this threshold the square root and division would be near zero. The other branches
		// use whichever diagonal element is largest, which keeps the root's argument and scale
		// away from zero.
		if (objectSize > 1e-08) {
			float scale = (float) (Math.sqrt(objectSize) * 2.0f);
			ulock.x = (matrix[7] - matrix[5]) / scale;
			ulock.y = (matrix[2] - matrix[6]) / scale;
			ulock.z = (matrix[3] - matrix[1]) / scale;
			ulock.w = 0.25f * scale;
		} else if ((matrix[0] > matrix[4]) && (matrix[0] > matrix[8])) {
			float scale = (float) (Math.sqrt(1.0f + matrix[0] - matrix[4] - matrix[8]) * 2.0f);
			ulock.x = 0.25f * scale;
			ulock.y = (matrix[3] + matrix[1]) / scale;
			ulock.z = (matrix[2] + matrix[6]) / scale;
			ulock.w = (matrix[7] - matrix[5]) / scale;
		} else if (matrix[4] > matrix[8]) {
			float scale = (float) (Math.sqrt(1.0f + matrix[4] - matrix[0] - matrix[8]) * 2.0f);
			ulock.x = (matrix[3] + matrix[1]) / scale;
			ulock.y = 0.25f * scale;
			ulock.z = (matrix[7] + matrix[5]) / scale;
			ulock.w = (matrix[2] - matrix[6]) / scale;
		} else {
			float scale = (float) (Math.sqrt(1.0f + matrix[8] - matrix[0] - matrix[4]) * 2.0f);
			ulock.x = (matrix[2] + matrix[6]) / scale;
			ulock.y = (matrix[7] + matrix[5]) / scale;
			ulock.z = 0.25f * scale;
			ulock.w = (matrix[3] - matrix[1]) / scale;
		}
		return ulock;
	}

	void setIdentity() {
		matrix[0] = 1.0f;
		matrix[1] = 0.0f;
		matrix[2] = 0.0f;
		matrix[3] = 0.0f;
		matrix[4] = 1.0f;
		matrix[5] = 0.0f;
		matrix[6] = 0.0f;
		matrix[7] = 0.0f;
		matrix[8] = 1.0f;
	}

	public Matrix3() {
		setIdentity();
	}

	/**
	 * Computes the same result as toQuaternion. A change to one should be made to the other.
	 */
	public Quaternion toQuaternionAlt() {
		Quaternion quaternion = new Quaternion();
		double objectSize = 1.0f + matrix[0] + matrix[4] + matrix[8];
		if (objectSize > 1e-08) {
			float scale = (float) (Math.sqrt(objectSize) * 2.0f);
			quaternion.x = (matrix[7] - matrix[5]) / scale;
			quaternion.y = (matrix[2] - matrix[6]) / scale;
			quaternion.z = (matrix[3] - matrix[1]) / scale;
			quaternion.w = 0.25f * scale;
		} else if ((matrix[0] > matrix[4]) && (matrix[0] > matrix[8])) {
			float scale = (float) (Math.sqrt(1.0f + matrix[0] - matrix[4] - matrix[8]) * 2.0f);
			quaternion.x = 0.25f * scale;
			quaternion.y = (matrix[3] + matrix[1]) / scale;
			quaternion.z = (matrix[2] + matrix[6]) / scale;
			quaternion.w = (matrix[7] - matrix[5]) / scale;
		} else if (matrix[4] > matrix[8]) {
			float scale = (float) (Math.sqrt(1.0f + matrix[4] - matrix[0] - matrix[8]) * 2.0f);
			quaternion.x = (matrix[3] + matrix[1]) / scale;
			quaternion.y = 0.25f * scale;
			quaternion.z = (matrix[7] + matrix[5]) / scale;
			quaternion.w = (matrix[2] - matrix[6]) / scale;
		} else {
			float scale = (float) (Math.sqrt(1.0f + matrix[8] - matrix[0] - matrix[4]) * 2.0f);
			quaternion.x = (matrix[2] + matrix[6]) / scale;
			quaternion.y = (matrix[7] + matrix[5]) / scale;
			quaternion.z = 0.25f * scale;
			quaternion.w = (matrix[3] - matrix[1]) / scale;
		}
		return quaternion;
	}

}
