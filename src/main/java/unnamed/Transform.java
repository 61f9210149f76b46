package unnamed;

/**
 * An affine transform of the scene: a 3x3 rotation followed by a translation. Points are rows: a
 * point p maps to p * m + translation, so x' = x * m00 + y * m10 + z * m20 + translationX. This is
 * the layout Matrix.setFromAffine copies into a 4x4 matrix. Every operation that adds a step
 * (rotate, translate, multiply) applies that step after the ones already held.
 */
public class Transform {
   public static final Transform identity = new Transform();
   public float m00;
   public float m01;
   public float m02;
   public float m10;
   public float m11;
   public float m12;
   public float m20;
   public float m21;
   public float m22;
   public float translationX;
   public float translationY;
   public float translationZ;

   public Transform() {
      this.reset();
   }

   /**
    * Back to the identity: no rotation and no translation.
    */
   public void reset() {
      this.m00 = 1.0F;
      this.m01 = 0.0F;
      this.m02 = 0.0F;
      this.m10 = 0.0F;
      this.m11 = 1.0F;
      this.m12 = 0.0F;
      this.m20 = 0.0F;
      this.m21 = 0.0F;
      this.m22 = 1.0F;
      this.translationX = 0.0F;
      this.translationY = 0.0F;
      this.translationZ = 0.0F;
   }

   public void copyFrom(Transform other) {
      this.m00 = other.m00;
      this.m01 = other.m01;
      this.m02 = other.m02;
      this.m10 = other.m10;
      this.m11 = other.m11;
      this.m12 = other.m12;
      this.m20 = other.m20;
      this.m21 = other.m21;
      this.m22 = other.m22;
      this.translationX = other.translationX;
      this.translationY = other.translationY;
      this.translationZ = other.translationZ;
   }

   /**
    * The rotation part becomes the rotation of q, as Vector3.rotate turns a vector by q; the
    * translation is cleared.
    */
   public void setRotation(Quaternion q) {
      this.setRotationOnly(q);
      this.translationX = 0.0F;
      this.translationY = 0.0F;
      this.translationZ = 0.0F;
   }

   /**
    * A rotation of angle radians about the axis (axisX, axisY, axisZ), with no translation.
    */
   public void setRotation(float axisX, float axisY, float axisZ, float angle) {
      Quaternion q = Quaternion.obtain();
      q.setAxisAngle(axisX, axisY, axisZ, angle);
      this.setRotation(q);
      q.release();
   }

   void setRotationOnly(Quaternion q) {
      float x = q.x;
      float y = q.y;
      float z = q.z;
      float w = q.w;
      this.m00 = 1.0F - 2.0F * (y * y + z * z);
      this.m01 = 2.0F * (x * y - z * w);
      this.m02 = 2.0F * (x * z + y * w);
      this.m10 = 2.0F * (x * y + z * w);
      this.m11 = 1.0F - 2.0F * (x * x + z * z);
      this.m12 = 2.0F * (y * z - x * w);
      this.m20 = 2.0F * (x * z - y * w);
      this.m21 = 2.0F * (y * z + x * w);
      this.m22 = 1.0F - 2.0F * (x * x + y * y);
   }

   /**
    * Takes a placement's rotation and then its position, so a point maps to rotate(p) + position.
    */
   public void setFromPlacement(EntityPosition placement) {
      this.setRotationOnly(placement.rotation);
      this.translationX = placement.position.x;
      this.translationY = placement.position.y;
      this.translationZ = placement.position.z;
   }

   /**
    * Becomes a pure translation: the rotation part goes back to the identity.
    */
   public void setTranslation(float x, float y, float z) {
      this.reset();
      this.translationX = x;
      this.translationY = y;
      this.translationZ = z;
   }

   public void translate(float x, float y, float z) {
      this.translationX += x;
      this.translationY += y;
      this.translationZ += z;
   }

   public void translate(Vector3 offset) {
      this.translate(offset.x, offset.y, offset.z);
   }

   /**
    * Applies a rotation of angle radians about the axis after this transform.
    */
   public void rotate(float axisX, float axisY, float axisZ, float angle) {
      Transform step = new Transform();
      step.setRotation(axisX, axisY, axisZ, angle);
      this.multiply(step);
   }

   /**
    * Applies the rotation of q after this transform; the translation turns with it.
    */
   public void rotate(Quaternion q) {
      Transform step = new Transform();
      step.setRotation(q);
      this.multiply(step);
   }

   /**
    * Applies other after this one: the result maps p to other(this(p)).
    */
   public void multiply(Transform other) {
      float m00 = this.m00 * other.m00 + this.m01 * other.m10 + this.m02 * other.m20;
      float m01 = this.m00 * other.m01 + this.m01 * other.m11 + this.m02 * other.m21;
      float m02 = this.m00 * other.m02 + this.m01 * other.m12 + this.m02 * other.m22;
      float m10 = this.m10 * other.m00 + this.m11 * other.m10 + this.m12 * other.m20;
      float m11 = this.m10 * other.m01 + this.m11 * other.m11 + this.m12 * other.m21;
      float m12 = this.m10 * other.m02 + this.m11 * other.m12 + this.m12 * other.m22;
      float m20 = this.m20 * other.m00 + this.m21 * other.m10 + this.m22 * other.m20;
      float m21 = this.m20 * other.m01 + this.m21 * other.m11 + this.m22 * other.m21;
      float m22 = this.m20 * other.m02 + this.m21 * other.m12 + this.m22 * other.m22;
      float tx = this.translationX * other.m00 + this.translationY * other.m10 + this.translationZ * other.m20 + other.translationX;
      float ty = this.translationX * other.m01 + this.translationY * other.m11 + this.translationZ * other.m21 + other.translationY;
      float tz = this.translationX * other.m02 + this.translationY * other.m12 + this.translationZ * other.m22 + other.translationZ;
      this.m00 = m00;
      this.m01 = m01;
      this.m02 = m02;
      this.m10 = m10;
      this.m11 = m11;
      this.m12 = m12;
      this.m20 = m20;
      this.m21 = m21;
      this.m22 = m22;
      this.translationX = tx;
      this.translationY = ty;
      this.translationZ = tz;
   }

   /**
    * Turns this into the reverse mapping. The rotation part is taken to be orthonormal, so its
    * inverse is its transpose.
    */
   public void invert() {
      float swap = this.m01;
      this.m01 = this.m10;
      this.m10 = swap;
      swap = this.m02;
      this.m02 = this.m20;
      this.m20 = swap;
      swap = this.m12;
      this.m12 = this.m21;
      this.m21 = swap;
      float tx = -(this.translationX * this.m00 + this.translationY * this.m10 + this.translationZ * this.m20);
      float ty = -(this.translationX * this.m01 + this.translationY * this.m11 + this.translationZ * this.m21);
      float tz = -(this.translationX * this.m02 + this.translationY * this.m12 + this.translationZ * this.m22);
      this.translationX = tx;
      this.translationY = ty;
      this.translationZ = tz;
   }

   /**
    * A view transform for an eye at (eyeX, eyeY, eyeZ) looking at the target: the target ends up
    * on the positive z axis and the up vector in the y-z plane.
    */
   public void lookAt(double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float upX, float upY, float upZ) {
      double forwardX = targetX - eyeX;
      double forwardY = targetY - eyeY;
      double forwardZ = targetZ - eyeZ;
      double length = Math.sqrt(forwardX * forwardX + forwardY * forwardY + forwardZ * forwardZ);
      if (length != 0.0D) {
         forwardX /= length;
         forwardY /= length;
         forwardZ /= length;
      }
      // right = up x forward
      double rightX = upY * forwardZ - upZ * forwardY;
      double rightY = upZ * forwardX - upX * forwardZ;
      double rightZ = upX * forwardY - upY * forwardX;
      length = Math.sqrt(rightX * rightX + rightY * rightY + rightZ * rightZ);
      if (length != 0.0D) {
         rightX /= length;
         rightY /= length;
         rightZ /= length;
      }
      // the up axis actually used: forward x right
      double axisUpX = forwardY * rightZ - forwardZ * rightY;
      double axisUpY = forwardZ * rightX - forwardX * rightZ;
      double axisUpZ = forwardX * rightY - forwardY * rightX;
      this.m00 = (float) rightX;
      this.m10 = (float) rightY;
      this.m20 = (float) rightZ;
      this.m01 = (float) axisUpX;
      this.m11 = (float) axisUpY;
      this.m21 = (float) axisUpZ;
      this.m02 = (float) forwardX;
      this.m12 = (float) forwardY;
      this.m22 = (float) forwardZ;
      this.translationX = (float) -(eyeX * rightX + eyeY * rightY + eyeZ * rightZ);
      this.translationY = (float) -(eyeX * axisUpX + eyeY * axisUpY + eyeZ * axisUpZ);
      this.translationZ = (float) -(eyeX * forwardX + eyeY * forwardY + eyeZ * forwardZ);
   }

   /**
    * Writes the rotation part into nine floats, row after row (m00, m01, m02, m10 ...), the layout
    * that Matrix3 and RotationMatrix turn back into a quaternion.
    */
   public void storeRotation(float[] values) {
      values[0] = this.m00;
      values[1] = this.m01;
      values[2] = this.m02;
      values[3] = this.m10;
      values[4] = this.m11;
      values[5] = this.m12;
      values[6] = this.m20;
      values[7] = this.m21;
      values[8] = this.m22;
   }

   /**
    * Writes the translation into the first three entries of out.
    */
   public void getTranslation(float[] out) {
      out[0] = this.translationX;
      out[1] = this.translationY;
      out[2] = this.translationZ;
   }

   /**
    * Maps the point held in the first three entries of point, in place.
    */
   public void transformPosition(float[] point) {
      float x = point[0];
      float y = point[1];
      float z = point[2];
      point[0] = x * this.m00 + y * this.m10 + z * this.m20 + this.translationX;
      point[1] = x * this.m01 + y * this.m11 + z * this.m21 + this.translationY;
      point[2] = x * this.m02 + y * this.m12 + z * this.m22 + this.translationZ;
   }

   /**
    * Turns the direction held in the first three entries of direction, in place; the translation
    * does not apply to a direction.
    */
   public void transformDirection(float[] direction) {
      float x = direction[0];
      float y = direction[1];
      float z = direction[2];
      direction[0] = x * this.m00 + y * this.m10 + z * this.m20;
      direction[1] = x * this.m01 + y * this.m11 + z * this.m21;
      direction[2] = x * this.m02 + y * this.m12 + z * this.m22;
   }
}
