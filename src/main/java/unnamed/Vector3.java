/*
 * Mutable three-component float vector with in-place arithmetic, static helpers that return new
 * results, and a shared static stack of spare instances. The static helpers such as sum,
 * difference, scaled and crossOf take a vector from obtain, then apply the matching in-place
 * operation to it. obtain pops a pooled instance and overwrites it, or allocates a new one when
 * the pool is empty. release and its same-bodied variants push an instance back while room
 * remains, and initPool and its variants replace the pool with an empty array of a given capacity.
 * Pool state is static and shared, and each push and pop locks on the current pool array.
 */
package unnamed;

public class Vector3 {
    public float x;
    public float y;
    public float z;
    /**
     * Capacity set by initPool and its variants; release stores a vector only while poolSize is
     * below capacity minus one, so a capacity of 4 holds at most 3 spares and a capacity of 0 or 1
     * holds none.
     */
    static int poolCapacity;
    /**
     * Spare vectors occupy indices 0 to poolSize-1 as a stack; the array starts empty, so until
     * initPool or a variant runs, obtain always allocates and release stores nothing.
     */
    static Vector3[] pool;
    /**
     * Number of spares held; obtain decrements it and release increments it.
     */
    static int poolSize;

    static {
        new Vector3(0.0f, 0.0f, 0.0f);
        Vector3.pool = new Vector3[0];
    }

    /**
     * Multiplies by the reciprocal of the length, so (3,0,4) of length 5 becomes (0.6,0,0.8); a
     * zero vector gets NaN components, since 1/0 is infinity and 0 times infinity is NaN.
     */
    public final void normalize() {
        final float mag = 1.0f / this.length();
        this.x *= mag;
        this.y *= mag;
        this.z *= mag;
    }

    /**
     * A pooled copy of vector scaled to length 1; the argument is left as it is.
     */
    public static final Vector3 normalize(final Vector3 vector) {
        final Vector3 result = Vector3.obtain(vector);
        result.normalize();
        return result;
    }

    /**
     * The angle between the two vectors, in radians (0 to pi).
     */
    public static final float angleBetween(final Vector3 first, final Vector3 second) {
        // The clamp matters because float rounding can push the cosine slightly past 1 or -1,
        // where acos returns NaN; a zero-length argument still gives NaN, because Math.min and
        // Math.max pass NaN through.
        final float cos = Vector3.dot(first, second) / (first.length() * second.length());
        return (float) Math.acos(Math.max(-1.0f, Math.min(1.0f, cos)));
    }

    /**
     * Pops the top spare and zeroes it, or allocates a zero vector when the pool is empty.
     */
    public static Vector3 obtain() {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize == 0) {
                return new Vector3();
            }
            final Vector3[] pool = Vector3.pool;
            // The count is decremented before the read, so the element returned is the one just
            // cleared at the old top.
            final int poolSize = Vector3.poolSize - 1;
            Vector3.poolSize = poolSize;
            pool[poolSize].clear();
            return Vector3.pool[Vector3.poolSize];
        }
    }

    /**
     * Same pop as the no-argument obtain, but the reused instance is overwritten with the given
     * components instead of being cleared.
     */
    public static Vector3 obtain(final float x, final float y, final float z) {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize == 0) {
                return new Vector3(x, y, z);
            }
            final Vector3[] pool = Vector3.pool;
            final int poolSize = Vector3.poolSize - 1;
            Vector3.poolSize = poolSize;
            pool[poolSize].setComponents(x, y, z);
            return Vector3.pool[Vector3.poolSize];
        }
    }

    /**
     * Pops or allocates a copy of vector; the argument itself is only read.
     */
    public static Vector3 obtain(final Vector3 vector) {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize == 0) {
                return new Vector3(vector);
            }
            final Vector3[] pool = Vector3.pool;
            final int poolSize = Vector3.poolSize - 1;
            Vector3.poolSize = poolSize;
            pool[poolSize].set(vector);
            return Vector3.pool[Vector3.poolSize];
        }
    }

    /**
     * Pops or allocates a vector filled with three floats read from buffer in x, y, z order.
     */
    public static Vector3 obtain(final PacketBuffer buffer) {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize == 0) {
                return new Vector3(buffer);
            }
            final Vector3[] pool = Vector3.pool;
            final int poolSize = Vector3.poolSize - 1;
            Vector3.poolSize = poolSize;
            pool[poolSize].loadFrom(buffer);
            return Vector3.pool[Vector3.poolSize];
        }
    }

    public String describe() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    public Vector3() {
    }

    public Vector3(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static final float dot(final Vector3 vector3, final Vector3 another) {
        return vector3.dot(another);
    }

    /**
     * Reads x, y, then z, so the buffer must hold the three floats in that order.
     */
    Vector3(final PacketBuffer buffer) {
        x = buffer.readFloat(276638887);
        y = buffer.readFloat(276638887);
        z = buffer.readFloat(276638887);
    }

    public void set(final Vector3 vec) {
        this.setComponents(vec.x, vec.y, vec.z);
    }

    /**
     * Pushes this vector onto the shared stack when there is room; otherwise the instance is
     * simply dropped.
     */
    public void release() {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize < Vector3.poolCapacity - 1) {
                Vector3.pool[Vector3.poolSize++] = this;
            }
        }
    }

    /**
     * Exact float comparison, so any NaN component makes the result false, while 0.0 and -0.0
     * compare equal.
     */
    public boolean isEqualTo(final Vector3 vector) {
        return this.x == vector.x && this.y == vector.y && this.z == vector.z;
    }

    /**
     * Like sum, difference, product, quotient and crossOf, this copies the first argument through
     * obtain and then changes only the copy; the caller owns the result and may release it.
     */
    public static final Vector3 scaled(final Vector3 vector, final float scalar) {
        final Vector3 newVec = obtain(vector);
        newVec.scale(scalar);
        return newVec;
    }

    public final void add(final Vector3 vec) {
        this.x += vec.x;
        this.y += vec.y;
        this.z += vec.z;
    }

    public final void addScaled(final Vector3 vec, final float scalar) {
        this.x += vec.x * scalar;
        this.y += vec.y * scalar;
        this.z += vec.z * scalar;
    }

    public static final Vector3 sum(final Vector3 vector1, final Vector3 vector2) {
        final Vector3 newVec = obtain(vector1);
        newVec.add(vector2);
        return newVec;
    }

    public final void subtract(final Vector3 vec) {
        this.x -= vec.x;
        this.y -= vec.y;
        this.z -= vec.z;
    }

    public static final Vector3 difference(final Vector3 vector1, final Vector3 vector2) {
        final Vector3 newVec = obtain(vector1);
        newVec.subtract(vector2);
        return newVec;
    }

    /**
     * For example, (1,2,3)·(4,5,6) = 4 + 10 + 18 = 32.
     */
    public final float dot(final Vector3 vector) {
        return this.x * vector.x + this.y * vector.y + this.z * vector.z;
    }

    public final void zero() {
        this.z = 0.0f;
        this.y = 0.0f;
        this.x = 0.0f;
    }

    /**
     * Length of the vector's x and z parts, the distance along the ground.
     */
    public final float horizontalDistance() {
        return (float) Math.sqrt(this.x * this.x + this.z * this.z);
    }

    /**
     * Shortens the vector to maxLength when it is longer; the direction is kept.
     */
    public final void clampLength(final float maxLength) {
        // For example, a length of 10 with maxLength 5 scales by 0.5; a length equal to maxLength
        // is left unchanged.
        final float length = this.length();
        if (length > maxLength) {
            this.scale(maxLength / length);
        }
    }

    public final float length() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    /**
     * Only components below zero flip, so -0.0 stays -0.0 because it is not less than 0.
     */
    public final void absolute() {
        if (this.x < 0.0f) {
            this.x *= -1.0f;
        }
        if (this.y < 0.0f) {
            this.y *= -1.0f;
        }
        if (this.z < 0.0f) {
            this.z *= -1.0f;
        }
    }

    /**
     * Component-wise product: (1,2,3) times (2,0,-1) gives (2,0,-3).
     */
    final void multiply(final Vector3 vec) {
        this.x *= vec.x;
        this.y *= vec.y;
        this.z *= vec.z;
    }

    public static final Vector3 product(final Vector3 vector1, final Vector3 vector2) {
        final Vector3 newVec = obtain(vector1);
        newVec.multiply(vector2);
        return newVec;
    }

    public final void scale(final float scalar) {
        this.x *= scalar;
        this.y *= scalar;
        this.z *= scalar;
    }

    /**
     * Component-wise division; a zero divisor component yields infinity or NaN under float rules
     * rather than an exception.
     */
    final void divide(final Vector3 vec) {
        this.x /= vec.x;
        this.y /= vec.y;
        this.z /= vec.z;
    }

    public final void divideBy(final float scalar) {
        this.x /= scalar;
        this.y /= scalar;
        this.z /= scalar;
    }

    // Rotates this vector as conjugate(q) * v * q, releasing the temporary quaternions afterwards.
    public final void rotate(final Quaternion quaternion) {
        Quaternion newVec;
        // matrix keeps a reference to the first quaternion so it can still be released after
        // newVec is reassigned to the product.
        final Quaternion matrix = newVec = Quaternion.obtain(this.x, this.y, this.z, 0.0f);
        final Quaternion matrix2 = Quaternion.conjugate(quaternion);
        newVec = Quaternion.product(matrix2, newVec);
        newVec.multiply(quaternion);
        this.setComponents(newVec.x, newVec.y, newVec.z);
        matrix.release();
        matrix2.release();
        newVec.release();
    }

    /**
     * Applies the three rows of a 3x4 affine map, so the fourth column m03, m13, m23 adds a
     * translation.
     */
    public final void transform(final ModelContext matrix) {
        // x and y are saved because the later rows need their original values; z is not saved,
        // since its row is computed last.
        final float x = this.x;
        final float y = this.y;
        this.x = matrix.m00 * x + matrix.m01 * y + matrix.m02 * this.z + matrix.m03;
        this.y = matrix.m10 * x + matrix.m11 * y + matrix.m12 * this.z + matrix.m13;
        this.z = matrix.m20 * x + matrix.m21 * y + matrix.m22 * this.z + matrix.m23;
    }

    public final void reset() {
        this.z = 0.0f;
        this.y = 0.0f;
        this.x = 0.0f;
    }

    /**
     * Sets this to this*(1-alpha) + target*alpha; with this=(4,0,0), target=(8,0,0) and alpha
     * 0.25, the result is 3 + 2 = 5 in x.
     */
    public final void lerp(final Vector3 target, final float alpha) {
        this.scale(1.0f - alpha);
        this.add(scaled(target, alpha));
    }

    @Override
    public String toString() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    public String toText() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    public String format() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    /**
     * Overwrites this vector in place with three floats read from buffer in x, y, z order, as
     * loadFrom does.
     */
    public void readFrom(final PacketBuffer buffer) {
        x = buffer.readFloat(276638887);
        y = buffer.readFloat(276638887);
        z = buffer.readFloat(276638887);
    }

    /**
     * Replaces the pool with a fresh empty array, so spares held in the previous array are no
     * longer reachable from it.
     */
    public static void initPool(final int capacity) {
        Vector3.poolCapacity = capacity;
        Vector3.pool = new Vector3[Vector3.poolCapacity];
        Vector3.poolSize = 0;
    }

    public void setComponents(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void resizePool(final int capacity) {
        Vector3.poolCapacity = capacity;
        Vector3.pool = new Vector3[Vector3.poolCapacity];
        Vector3.poolSize = 0;
    }

    public static void setPoolSize(final int capacity) {
        Vector3.poolCapacity = capacity;
        Vector3.pool = new Vector3[Vector3.poolCapacity];
        Vector3.poolSize = 0;
    }

    public void recycle() {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize < Vector3.poolCapacity - 1) {
                Vector3.pool[Vector3.poolSize++] = this;
            }
        }
    }

    public void free() {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize < Vector3.poolCapacity - 1) {
                Vector3.pool[Vector3.poolSize++] = this;
            }
        }
    }

    public static final Vector3 quotient(final Vector3 vector1, final Vector3 vector2) {
        final Vector3 newVec = obtain(vector1);
        newVec.divide(vector2);
        return newVec;
    }

    public static void allocatePool(final int capacity) {
        Vector3.poolCapacity = capacity;
        Vector3.pool = new Vector3[Vector3.poolCapacity];
        Vector3.poolSize = 0;
    }

    public Vector3(final Vector3 vector) {
        this.x = vector.x;
        this.y = vector.y;
        this.z = vector.z;
    }

    public void setValues(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    final void multiplyComponents(final Vector3 multiplicand) {
        this.x *= multiplicand.x;
        this.y *= multiplicand.y;
        this.z *= multiplicand.z;
    }

    /**
     * The chained assignment zeroes z, then y, then x.
     */
    public final void clear() {
        this.x = (this.y = (this.z = 0.0f));
    }

    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    public final void invert() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    public final void flip() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    public final void normalise() {
        final float mag = 1.0f / this.length();
        this.x *= mag;
        this.y *= mag;
        this.z *= mag;
    }

    public final void unitize() {
        final float mag = 1.0f / this.length();
        this.x *= mag;
        this.y *= mag;
        this.z *= mag;
    }

    public final void opposite() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    public final void wipe() {
        this.z = 0.0f;
        this.y = 0.0f;
        this.x = 0.0f;
    }

    public final float magnitude() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    /**
     * All three new components are computed from the original values before setComponents writes
     * them, so for example (1,0,0) cross (0,1,0) gives (0,0,1).
     */
    final void cross(final Vector3 vec) {
        this.setComponents(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
    }

    final void crossInto(final Vector3 vec) {
        this.setComponents(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
    }

    final void crossProduct(final Vector3 vec) {
        this.setComponents(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
    }

    public static final Vector3 crossOf(final Vector3 vector1, final Vector3 vector2) {
        final Vector3 newVec = obtain(vector1);
        newVec.cross(vector2);
        return newVec;
    }

    public void loadFrom(final PacketBuffer buffer) {
        x = buffer.readFloat(276638887);
        y = buffer.readFloat(276638887);
        z = buffer.readFloat(276638887);
    }

    final void componentMultiply(final Vector3 vec) {
        this.x *= vec.x;
        this.y *= vec.y;
        this.z *= vec.z;
    }

    public final void scaleBy(final float value) {
        this.x *= value;
        this.y *= value;
        this.z *= value;
    }

    public final void divideByScalar(final float value) {
        this.x /= value;
        this.y /= value;
        this.z /= value;
    }

    /**
     * Same as transform but without the fourth column, so directions are rotated and scaled but
     * not translated.
     */
    public final void transformDirection(final ModelContext matrix) {
        final float x = this.x;
        final float y = this.y;
        this.x = matrix.m00 * x + matrix.m01 * y + matrix.m02 * this.z;
        this.y = matrix.m10 * x + matrix.m11 * y + matrix.m12 * this.z;
        this.z = matrix.m20 * x + matrix.m21 * y + matrix.m22 * this.z;
    }

    public String asString() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    public void assign(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Same push as release: the vector is stored only while poolSize is below poolCapacity minus
     * one.
     */
    public void returnToPool() {
        synchronized (Vector3.pool) {
            if (Vector3.poolSize < Vector3.poolCapacity - 1) {
                Vector3.pool[Vector3.poolSize++] = this;
            }
        }
    }
}
