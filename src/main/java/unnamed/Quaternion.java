package unnamed;

/**
 * A rotation kept as the four components of a quaternion. Vector3.rotate turns a vector by q as
 * conjugate(q) * v * q, so after a.multiply(b) the rotation of a is applied first and then the
 * rotation of b. Spare instances are kept in a pool, as Vector3 keeps its own.
 */
public class Quaternion {
   public float x;
   public float y;
   public float z;
   public float w;
   static int poolCapacity;
   static Quaternion[] pool;
   static int poolSize;

   static {
      Quaternion.pool = new Quaternion[0];
   }

   /**
    * Starts as the identity rotation.
    */
   public Quaternion() {
      this.setIdentity();
   }

   public Quaternion(final float x, final float y, final float z, final float w) {
      this.setComponents(x, y, z, w);
   }

   public Quaternion(final Quaternion quaternion) {
      this.set(quaternion);
   }

   /**
    * The rotation of the three angles, as setEulerAngles.
    */
   public Quaternion(final float yaw, final float pitch, final float roll) {
      this.setEulerAngles(yaw, pitch, roll);
   }

   public static Quaternion obtain() {
      synchronized (Quaternion.pool) {
         if (Quaternion.poolSize == 0) {
            return new Quaternion();
         }
         final int poolSize = Quaternion.poolSize - 1;
         Quaternion.poolSize = poolSize;
         // A reused instance is reset to the identity, so values left by its previous user do not
         // leak.
         Quaternion.pool[poolSize].setIdentity();
         return Quaternion.pool[Quaternion.poolSize];
      }
   }

   public static Quaternion obtain(final float x, final float y, final float z, final float w) {
      synchronized (Quaternion.pool) {
         if (Quaternion.poolSize == 0) {
            return new Quaternion(x, y, z, w);
         }
         final int poolSize = Quaternion.poolSize - 1;
         Quaternion.poolSize = poolSize;
         Quaternion.pool[poolSize].setComponents(x, y, z, w);
         return Quaternion.pool[Quaternion.poolSize];
      }
   }

   /**
    * A pooled copy; quaternion itself is left unmodified.
    */
   public static Quaternion copyOf(final Quaternion quaternion) {
      synchronized (Quaternion.pool) {
         if (Quaternion.poolSize == 0) {
            return new Quaternion(quaternion);
         }
         final int poolSize = Quaternion.poolSize - 1;
         Quaternion.poolSize = poolSize;
         Quaternion.pool[poolSize].set(quaternion);
         return Quaternion.pool[Quaternion.poolSize];
      }
   }

   /**
    * A pooled copy of quaternion with its rotation reversed.
    */
   public static Quaternion conjugate(final Quaternion quaternion) {
      final Quaternion result = Quaternion.copyOf(quaternion);
      result.invert();
      return result;
   }

   /**
    * A pooled a * b; neither argument changes.
    */
   public static Quaternion product(final Quaternion a, final Quaternion b) {
      final Quaternion result = Quaternion.copyOf(a);
      result.multiply(b);
      return result;
   }

   public void release() {
      synchronized (Quaternion.pool) {
         // Same rule as Vector3: once the pool is full the instance is simply dropped.
         if (Quaternion.poolSize < Quaternion.poolCapacity - 1) {
            Quaternion.pool[Quaternion.poolSize++] = this;
         }
      }
   }

   public void setComponents(final float x, final float y, final float z, final float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public void set(final Quaternion quaternion) {
      this.setComponents(quaternion.x, quaternion.y, quaternion.z, quaternion.w);
   }

   public void setIdentity() {
      this.z = 0.0f;
      this.y = 0.0f;
      this.x = 0.0f;
      this.w = 1.0f;
   }

   /**
    * The rotation by angle radians about the axis (axisX, axisY, axisZ), which should be of unit
    * length.
    */
   public void setAxisAngle(final float axisX, final float axisY, final float axisZ, final float angle) {
      final float sin = (float) Math.sin(angle * 0.5f);
      final float cos = (float) Math.cos(angle * 0.5f);
      this.x = axisX * sin;
      this.y = axisY * sin;
      this.z = axisZ * sin;
      this.w = cos;
   }

   public void setAxisAngle(final Vector3 axis, final float angle) {
      this.setAxisAngle(axis.x, axis.y, axis.z, angle);
   }

   /**
    * Yaw turns about the Y axis, pitch about the X axis and roll about the Z axis; roll is applied
    * first, then pitch, then yaw.
    */
   public void setEulerAngles(final float yaw, final float pitch, final float roll) {
      this.setAxisAngle(0.0f, 0.0f, 1.0f, roll);
      final Quaternion turn = Quaternion.obtain();
      turn.setAxisAngle(1.0f, 0.0f, 0.0f, pitch);
      this.multiply(turn);
      turn.setAxisAngle(0.0f, 1.0f, 0.0f, yaw);
      this.multiply(turn);
      turn.release();
   }

   /**
    * this = this * other (Hamilton product).
    */
   public final void multiply(final Quaternion other) {
      final float x = this.w * other.x + this.x * other.w + this.y * other.z - this.z * other.y;
      final float y = this.w * other.y - this.x * other.z + this.y * other.w + this.z * other.x;
      final float z = this.w * other.z + this.x * other.y - this.y * other.x + this.z * other.w;
      final float w = this.w * other.w - this.x * other.x - this.y * other.y - this.z * other.z;
      this.setComponents(x, y, z, w);
   }

   /**
    * Reverses the rotation. For a unit quaternion the conjugate is the inverse.
    */
   public final void invert() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   public final float length() {
      return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w);
   }

   public final void normalize() {
      // A zero quaternion gives 1/0 = Infinity, and every component turns to NaN.
      final float scale = 1.0f / this.length();
      this.x *= scale;
      this.y *= scale;
      this.z *= scale;
      this.w *= scale;
   }

   public final float dot(final Quaternion other) {
      return this.x * other.x + this.y * other.y + this.z * other.z + this.w * other.w;
   }

   /**
    * Moves this rotation toward target by alpha (0 keeps this, 1 gives target) along the shorter
    * arc, spherically.
    */
   public final void interpolate(final Quaternion target, final float alpha) {
      float cos = this.dot(target);
      float sign = 1.0f;
      if (cos < 0.0f) {
         cos = -cos;
         sign = -1.0f;
      }
      float from;
      float to;
      if (1.0f - cos > 0.001f) {
         final float angle = (float) Math.acos(cos);
         final float sin = (float) Math.sin(angle);
         from = (float) Math.sin((1.0f - alpha) * angle) / sin;
         to = (float) Math.sin(alpha * angle) / sin;
      } else {
         // Nearly equal rotations: a straight blend avoids dividing by a sine close to zero.
         from = 1.0f - alpha;
         to = alpha;
      }
      to *= sign;
      this.x = from * this.x + to * target.x;
      this.y = from * this.y + to * target.y;
      this.z = from * this.z + to * target.z;
      this.w = from * this.w + to * target.w;
   }

   /**
    * Reads x, y, z and w in that order, as writeTo writes them.
    */
   public void read(final PacketBuffer buffer) {
      this.x = buffer.readFloat(276638887);
      this.y = buffer.readFloat(276638887);
      this.z = buffer.readFloat(276638887);
      this.w = buffer.readFloat(276638887);
   }

   public void writeTo(final PacketBuffer buffer) {
      buffer.writeIntBE(Float.floatToRawIntBits(this.x), (byte) 0);
      buffer.writeIntBE(Float.floatToRawIntBits(this.y), (byte) 0);
      buffer.writeIntBE(Float.floatToRawIntBits(this.z), (byte) 0);
      buffer.writeIntBE(Float.floatToRawIntBits(this.w), (byte) 0);
   }
}
