/*
 * A 4x4 float matrix kept in the public 16-entry elements array, stored column by column:
 * transformPoint reads entry col*4+row as row row, column col. In that layout entries 12 to 14
 * hold the translation, and entries 3, 7, 11 and 15 form the row that yields w. Setters such as
 * setOrtho, setFrustum, setViewportFrustum and setRotationScaleTranslation write every entry. The
 * plane and depth getters read a projection built that way back out, and multiply, setToProduct
 * and invert combine or undo matrices in place. IDENTITY is one shared instance made by the no-arg
 * constructor, and its array can be written by any code. The transposes, the inverts, the diagonal
 * setters, the hash helpers and the text dumps come in groups with identical bodies, so editing
 * one leaves its twins as they were.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix {
  /**
   * Sixteen entries in column-major order, as transformPoint reads them: column 0 is 0..3, column
   * 1 is 4..7, column 2 is 8..11 and the translation column is 12..15. Every method indexes up to
   * 15 without checking the length, so the array must keep exactly this size.
   */
  public float[] elements = new float[16];

  /**
   * One shared matrix for all callers. Because the field and the array are both writable, a caller
   * that changes it changes what every other user of IDENTITY sees.
   */
  public static Matrix IDENTITY;

  static {
    // The no-arg constructor runs setIdentity, which gives this instance its identity value.
    IDENTITY = new Matrix();
  }

  /**
   * Swaps rows and columns in place: entry r*4+c ends up at c*4+r. The diagonal entries 0, 5, 10
   * and 15 stay where they are.
   */
  public void transpose() {
    // All sixteen values are read into locals before any write. Writing element 1 first would
    // otherwise destroy the value that element 4 still has to receive.
    final float e0 = this.elements[0];
    final float e1 = this.elements[4];
    final float e2 = this.elements[8];
    final float e3 = this.elements[12];
    final float e4 = this.elements[1];
    final float e5 = this.elements[5];
    final float e6 = this.elements[9];
    final float e7 = this.elements[13];
    final float e8 = this.elements[2];
    final float e9 = this.elements[6];
    final float e10 = this.elements[10];
    final float e11 = this.elements[14];
    final float e12 = this.elements[3];
    final float e13 = this.elements[7];
    final float e14 = this.elements[11];
    final float e15 = this.elements[15];
    this.elements[0] = e0;
    this.elements[1] = e1;
    this.elements[2] = e2;
    this.elements[3] = e3;
    this.elements[4] = e4;
    this.elements[5] = e5;
    this.elements[6] = e6;
    this.elements[7] = e7;
    this.elements[8] = e8;
    this.elements[9] = e9;
    this.elements[10] = e10;
    this.elements[11] = e11;
    this.elements[12] = e12;
    this.elements[13] = e13;
    this.elements[14] = e14;
    this.elements[15] = e15;
  }

  /**
   * Writes 1 to entries 0, 5, 10 and 15 and 0 to all the others, whatever the matrix held before.
   */
  public void setIdentity() {
    this.elements[0] = 1.0f;
    this.elements[1] = 0.0f;
    this.elements[2] = 0.0f;
    this.elements[3] = 0.0f;
    this.elements[4] = 0.0f;
    this.elements[5] = 1.0f;
    this.elements[6] = 0.0f;
    this.elements[7] = 0.0f;
    this.elements[8] = 0.0f;
    this.elements[9] = 0.0f;
    this.elements[10] = 1.0f;
    this.elements[11] = 0.0f;
    this.elements[12] = 0.0f;
    this.elements[13] = 0.0f;
    this.elements[14] = 0.0f;
    this.elements[15] = 1.0f;
  }

  /**
   * Builds a perspective matrix for the box from left to right and bottom to top at depth zNear.
   * Equal left and right, equal bottom and top, or equal zNear and zFar make a divisor zero and
   * leave infinite or NaN entries.
   */
  void setFrustum(final float left, final float right, final float bottom,
      final float top, final float zNear, final float zFar) {
    // Scales x so that x = left and x = right at depth zNear end up at -w and +w. For example,
    // left -1, right 1 and zNear 1 give 2*1/2 = 1.
    this.elements[0] = 2 * zNear / (right - left);
    this.elements[1] = 0.0f;
    this.elements[2] = 0.0f;
    this.elements[3] = 0.0f;
    this.elements[4] = 0.0f;
    this.elements[5] = 2 * zNear / (top - bottom);
    this.elements[6] = 0.0f;
    this.elements[7] = 0.0f;
    // Lives in the z column, so an off-centre box shifts x in proportion to depth. A symmetric
    // box, with left = -right, gives 0 here.
    this.elements[8] = (right + left) / (right - left);
    this.elements[9] = (top + bottom) / (top - bottom);
    // With zNear 1 and zFar 3 this is 4/2 = 2, and entry 14 below is -3. Depth 1 gives clip z = 2
    // - 3 = -1 with w = 1, and depth 3 gives 6 - 3 = 3 with w = 3, so near maps to -1 and far maps
    // to +1 after the divide.
    this.elements[10] = (zFar + zNear) / (zFar - zNear);
    // Because this is 1 and entry 15 is 0, the w produced by transformPoint equals the input z.
    // The later divide by w is what makes the projection a perspective one.
    this.elements[11] = 1.0f;
    this.elements[12] = 0.0f;
    this.elements[13] = 0.0f;
    this.elements[14] = -2 * zFar * zNear / (zFar - zNear);
    this.elements[15] = 0.0f;
  }

  /**
   * Copies only the upper 3x3 block of source and resets the translation and w row to the
   * identity's values. source and this may be the same instance.
   */
  public void copyRotationFrom(final Matrix source) {
    // Eleven entries cover indices 0 to 10, which is the whole 3x3 block. Entries 3 and 7 are
    // copied too, but the next lines clear them.
    System.arraycopy(source.elements, 0, this.elements, 0, 11);
    this.elements[3] = 0;
    this.elements[7] = 0;
    this.elements[11] = 0;
    this.elements[12] = 0;
    this.elements[13] = 0;
    this.elements[14] = 0;
    this.elements[15] = 1;
  }

  /**
   * Replaces this with the entry-wise product that treats each array as rows of four: new entry
   * r*4+c is row r of this dotted with column c of other. In the column-major meaning used by
   * transformPoint this is other times this, so points go through this first and then through
   * other. For example, with this translating by 1 in x and other scaling by 2, entry 12 becomes
   * 1*2 = 2, and the origin moves to 2.
   */
  public void multiply(final Matrix other) {
    // Every product is computed from the old values before any entry is overwritten. That is why
    // other may be this itself and still give the correct square.
    final float e0 = this.elements[0] * other.elements[0]
        + this.elements[1] * other.elements[4] + this.elements[2]
        * other.elements[8] + this.elements[3] * other.elements[12];
    final float e1 = this.elements[0] * other.elements[1]
        + this.elements[1] * other.elements[5] + this.elements[2]
        * other.elements[9] + this.elements[3] * other.elements[13];
    final float e2 = this.elements[0] * other.elements[2]
        + this.elements[1] * other.elements[6] + this.elements[2]
        * other.elements[10] + this.elements[3] * other.elements[14];
    final float e3 = this.elements[0] * other.elements[3]
        + this.elements[1] * other.elements[7] + this.elements[2]
        * other.elements[11] + this.elements[3] * other.elements[15];
    final float e4 = this.elements[4] * other.elements[0]
        + this.elements[5] * other.elements[4] + this.elements[6]
        * other.elements[8] + this.elements[7] * other.elements[12];
    final float e5 = this.elements[4] * other.elements[1]
        + this.elements[5] * other.elements[5] + this.elements[6]
        * other.elements[9] + this.elements[7] * other.elements[13];
    final float e6 = this.elements[4] * other.elements[2]
        + this.elements[5] * other.elements[6] + this.elements[6]
        * other.elements[10] + this.elements[7] * other.elements[14];
    final float e7 = this.elements[4] * other.elements[3]
        + this.elements[5] * other.elements[7] + this.elements[6]
        * other.elements[11] + this.elements[7] * other.elements[15];
    final float e8 = this.elements[8] * other.elements[0]
        + this.elements[9] * other.elements[4] + this.elements[10]
        * other.elements[8] + this.elements[11] * other.elements[12];
    final float e9 = this.elements[8] * other.elements[1]
        + this.elements[9] * other.elements[5] + this.elements[10]
        * other.elements[9] + this.elements[11] * other.elements[13];
    final float e10 = this.elements[8] * other.elements[2]
        + this.elements[9] * other.elements[6] + this.elements[10]
        * other.elements[10] + this.elements[11] * other.elements[14];
    final float e11 = this.elements[8] * other.elements[3]
        + this.elements[9] * other.elements[7] + this.elements[10]
        * other.elements[11] + this.elements[11] * other.elements[15];
    final float e12 = this.elements[12] * other.elements[0]
        + this.elements[13] * other.elements[4] + this.elements[14]
        * other.elements[8] + this.elements[15] * other.elements[12];
    final float e13 = this.elements[12] * other.elements[1]
        + this.elements[13] * other.elements[5] + this.elements[14]
        * other.elements[9] + this.elements[15] * other.elements[13];
    final float e14 = this.elements[12] * other.elements[2]
        + this.elements[13] * other.elements[6] + this.elements[14]
        * other.elements[10] + this.elements[15] * other.elements[14];
    final float e15 = this.elements[12] * other.elements[3]
        + this.elements[13] * other.elements[7] + this.elements[14]
        * other.elements[11] + this.elements[15] * other.elements[15];

    // The write-back comes only after all sixteen sums exist; writing earlier would feed new
    // values into sums that are still pending.
    this.elements[0] = e0;
    this.elements[1] = e1;
    this.elements[2] = e2;
    this.elements[3] = e3;
    this.elements[4] = e4;
    this.elements[5] = e5;
    this.elements[6] = e6;
    this.elements[7] = e7;
    this.elements[8] = e8;
    this.elements[9] = e9;
    this.elements[10] = e10;
    this.elements[11] = e11;
    this.elements[12] = e12;
    this.elements[13] = e13;
    this.elements[14] = e14;
    this.elements[15] = e15;
  }

  /**
   * Overwrites all sixteen entries with other's. The two arrays stay separate, so later changes to
   * one do not reach the other.
   */
  public void copyFrom(final Matrix other) {
    System.arraycopy(other.elements, 0, this.elements, 0, 16);
  }

  /**
   * Sets this matrix to be the same as the given {@link Transform}.
   *
   * @param c
   *          A Transform, cannot be null.
   */
  public void setFromAffine(final Transform c) {
    // c.m00, c.m01 and c.m02 fill column 0, so they become the x coefficients of output x, y and z
    // in transformPoint; the m1 and m2 fields fill columns 1 and 2 in the same way.
    this.elements[0] = c.m00;
    this.elements[1] = c.m01;
    this.elements[2] = c.m02;
    // Entries 3, 7 and 11 are zero and entry 15 is one, so a point with w 1 keeps w 1 after
    // transformPoint.
    this.elements[3] = 0;
    this.elements[4] = c.m10;
    this.elements[5] = c.m11;
    this.elements[6] = c.m12;
    this.elements[7] = 0;
    this.elements[8] = c.m20;
    this.elements[9] = c.m21;
    this.elements[10] = c.m22;
    this.elements[11] = 0;
    // The translation goes into 12 to 14, the column that transformPoint adds to every point and
    // that transformDirection leaves out.
    this.elements[12] = c.translationX;
    this.elements[13] = c.translationY;
    this.elements[14] = c.translationZ;
    this.elements[15] = 1;
  }

  /**
   * Full cofactor expansion with 24 signed four-factor products. The result is the same in either
   * storage order, because a matrix and its transpose have equal determinants; the identity gives
   * 1.
   */
  float determinant() {
    return this.elements[0] * this.elements[5] * this.elements[10]
        * this.elements[15] - this.elements[0] * this.elements[5]
        * this.elements[11] * this.elements[14] - this.elements[0]
        * this.elements[6] * this.elements[9] * this.elements[15]
        + this.elements[0] * this.elements[6] * this.elements[11]
        * this.elements[13] + this.elements[0] * this.elements[7]
        * this.elements[9] * this.elements[14] - this.elements[0]
        * this.elements[7] * this.elements[10] * this.elements[13]
        - this.elements[1] * this.elements[4] * this.elements[10]
        * this.elements[15] + this.elements[1] * this.elements[4]
        * this.elements[11] * this.elements[14] + this.elements[1]
        * this.elements[6] * this.elements[8] * this.elements[15]
        - this.elements[1] * this.elements[6] * this.elements[11]
        * this.elements[12] - this.elements[1] * this.elements[7]
        * this.elements[8] * this.elements[14] + this.elements[1]
        * this.elements[7] * this.elements[10] * this.elements[12]
        + this.elements[2] * this.elements[4] * this.elements[9]
        * this.elements[15] - this.elements[2] * this.elements[4]
        * this.elements[11] * this.elements[13] - this.elements[2]
        * this.elements[5] * this.elements[8] * this.elements[15]
        + this.elements[2] * this.elements[5] * this.elements[11]
        * this.elements[12] + this.elements[2] * this.elements[7]
        * this.elements[8] * this.elements[13] - this.elements[2]
        * this.elements[7] * this.elements[9] * this.elements[12]
        - this.elements[3] * this.elements[4] * this.elements[9]
        * this.elements[14] + this.elements[3] * this.elements[4]
        * this.elements[10] * this.elements[13] + this.elements[3]
        * this.elements[5] * this.elements[8] * this.elements[14]
        - this.elements[3] * this.elements[5] * this.elements[10]
        * this.elements[12] - this.elements[3] * this.elements[6]
        * this.elements[8] * this.elements[13] + this.elements[3]
        * this.elements[6] * this.elements[9] * this.elements[12];
  }

  /**
   * Compares exactly against the identity's sixteen values. Any rounding left over from a multiply
   * makes the result false, while -0.0f still counts as zero because == treats it as equal to 0.
   */
  public boolean isIdentity() {
    return this.elements[0] == 1 && this.elements[1] == 0 && this.elements[2] == 0
        && this.elements[3] == 0 && this.elements[4] == 0 && this.elements[5] == 1
        && this.elements[6] == 0 && this.elements[7] == 0 && this.elements[8] == 0
        && this.elements[9] == 0 && this.elements[10] == 1 && this.elements[11] == 0
        && this.elements[12] == 0 && this.elements[13] == 0 && this.elements[14] == 0
        && this.elements[15] == 1;
  }

  /**
   * Applies the full matrix to the point (x, y, z, 1). output must hold at least three floats; w
   * is written only when output is longer than three, and no divide by w happens here.
   */
  public void transformPoint(final float x, final float y, final float z,
      final float[] output) {
    // Row 0 in column-major form: entries 0, 4, 8 and 12. The last term is the translation,
    // because the implied input w is 1.
    output[0] = this.elements[0] * x + this.elements[4] * y + this.elements[8]
        * z + this.elements[12];
    output[1] = this.elements[1] * x + this.elements[5] * y + this.elements[9]
        * z + this.elements[13];
    output[2] = this.elements[2] * x + this.elements[6] * y + this.elements[10]
        * z + this.elements[14];
    // A four-slot output receives the homogeneous w. For a setFrustum matrix that w equals z, and
    // the caller divides by it.
    if (output.length > 3) {
      output[3] = this.elements[3] * x + this.elements[7] * y + this.elements[11]
          * z + this.elements[15];
    }
  }

  /**
   * The inverse of transformPoint for a matrix whose upper 3x3 is a rotation, such as a camera
   * transform: the translation is taken off, then the transposed rotation is applied. x, y and z
   * arrive by value, so output may be the array they came from.
   */
  public void inverseTransformPoint(final float x, final float y, final float z,
      final float[] output) {
    // Subtracting the translation first reverses the order in which transformPoint applied it,
    // which added it last. For example, with translation (5, 0, 0) and no rotation, the point (6,
    // 0, 0) becomes (1, 0, 0).
    final float dx = x - this.elements[12];
    final float dy = y - this.elements[13];
    final float dz = z - this.elements[14];
    // Reads entries 0, 1 and 2, which is column 0 used as a row. Each output is therefore a dot
    // product with a column, and that is the transposed 3x3 applied to the offset.
    output[0] = this.elements[0] * dx + this.elements[1] * dy + this.elements[2] * dz;
    output[1] = this.elements[4] * dx + this.elements[5] * dy + this.elements[6] * dz;
    output[2] = this.elements[8] * dx + this.elements[9] * dy + this.elements[10] * dz;
  }

  /**
   * Same as transformPoint with output equal to the input array. Only slots 0 to 2 are read and
   * written, and w is neither computed nor stored.
   */
  public void transformPointInPlace(final float[] pointInAndOut) {
    // The coordinates are copied out first because slot 0 is overwritten before slots 1 and 2 are
    // computed, and those later sums still need the original x.
    final float x = pointInAndOut[0];
    final float y = pointInAndOut[1];
    final float z = pointInAndOut[2];
    pointInAndOut[0] = this.elements[0] * x + this.elements[4] * y + this.elements[8]
        * z + this.elements[12];
    pointInAndOut[1] = this.elements[1] * x + this.elements[5] * y + this.elements[9]
        * z + this.elements[13];
    pointInAndOut[2] = this.elements[2] * x + this.elements[6] * y + this.elements[10]
        * z + this.elements[14];
  }

  /**
   * Builds an orthographic matrix mapping left..right, bottom..top and zNear..zFar onto -1..1 on
   * each axis. For example, left -10 and right 10 give entry 0 = 2/20 = 0.1 and entry 12 = 0;
   * equal bounds on any axis make a divisor zero.
   */
  public void setOrtho(final float left, final float right, final float bottom,
      final float top, final float zNear, final float zFar) {
    this.elements[0] = 2 / (right - left);
    this.elements[1] = 0.0f;
    this.elements[2] = 0.0f;
    this.elements[3] = 0.0f;
    this.elements[4] = 0.0f;
    this.elements[5] = 2 / (top - bottom);
    this.elements[6] = 0.0f;
    this.elements[7] = 0.0f;
    this.elements[8] = 0.0f;
    this.elements[9] = 0.0f;
    // This is positive, so depth grows in the same direction as z. With zNear 1 and zFar 3 it is
    // 1, and entry 14 is -2, so z = 1 maps to -1 and z = 3 maps to +1.
    this.elements[10] = 2 / (zFar - zNear);
    this.elements[11] = 0.0f;
    // The translation re-centres each axis. For left 0 and right 10 this is -10/10 = -1, so x = 0
    // lands on -1 and x = 10 lands on 2*10/10 - 1 = 1.
    this.elements[12] = -(right + left) / (right - left);
    this.elements[13] = -(top + bottom) / (top - bottom);
    this.elements[14] = -(zFar + zNear) / (zFar - zNear);
    this.elements[15] = 1.0f;
  }

  /**
   * Builds a symmetric frustum from two full angles in radians, here called left and top. Each is
   * halved, its tangent is scaled to the near plane, and the result is used as the half-width or
   * half-height.
   */
  public void setPerspective(final float zNear, final float zFar,
      final float left, final float top) {
    // An angle of pi/2 gives tan(pi/4) = 1, so l equals zNear and the box spans -zNear..zNear at
    // the near plane.
    final float l = (float) (Math.tan(left / 2) * zNear);
    final float t = (float) (Math.tan(top / 2) * zNear);
    // Passing -l, l, -t and t keeps the box centred, so entries 8 and 9 of setFrustum come out
    // zero.
    setFrustum(-l, l, -t, t, zNear, zFar);
  }

  /**
   * Orthographic box of ±10000/orthoScale on both x and y, so a larger orthoScale shows a smaller
   * region. For example, orthoScale 100 gives -100..100, and entry 0 becomes 2/200 = 0.01.
   */
  public void setOrthoScale(final float zNear, final float zFar,
      final float orthoScale) {
    setOrtho(-10000 / orthoScale, 10000 / orthoScale, -10000 / orthoScale, 10000
        / orthoScale, zNear, zFar);
  }

  /**
   * Prints four tab-separated lines of four floats, each line ending with a newline. Index
   * row*4+col walks the array in storage order, so each printed line is one column of the matrix
   * as transformPoint uses it, with the translation on the last line.
   */
  public String describe() {
    final StringBuilder builder = new StringBuilder();
    for (int row = 0; row < 4; ++row) {
      for (int col = 0; col < 4; ++col) {
        if (col > 0) {
          builder.append("\t");
        }
        builder.append(this.elements[row * 4 + col]);
      }
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * Compute a perspective projection matrix for a viewport.
   *
   * @param cx
   *          X-position of the projection center, in viewport units.
   * @param cy
   *          Y-position of the projection center, in viewport units.
   * @param width
   *          Horizontal scale, in viewport units.
   * @param height
   *          Vertical scale, in viewport units.
   * @param zNear
   *          Distance from the camera to the near clipping plane.
   * @param zFar
   *          Distance from the camera to the far clipping plane.
   * @param viewportWidth
   *          Width of the viewport.
   * @param viewportHeight
   *          Height of the viewport.
   */
  public void setViewportFrustum(final float cx, final float cy,
      final float width, final float height, final float zNear,
      final float zFar, final float viewportWidth, final float viewportHeight) {
    // A width equal to half the viewport gives 2*(vw/2)/vw = 1, an unscaled x.
    this.elements[0] = 2 * width / viewportWidth;
    this.elements[1] = 0;
    this.elements[2] = 0;
    this.elements[3] = 0;
    this.elements[4] = 0;
    this.elements[5] = 2 * height / viewportHeight;
    this.elements[6] = 0;
    this.elements[7] = 0;
    // Shifts the projection centre within the viewport. A cx at the viewport's middle gives
    // 2*(vw/2)/vw - 1 = 0, and cx = 0 gives -1, the left edge.
    this.elements[8] = 2 * cx / viewportWidth - 1;
    this.elements[9] = 2 * cy / viewportHeight - 1;
    // The depth terms here match setFrustum. Entry 14 below, 2*zFar*zNear/(zNear - zFar), equals
    // the -2*zFar*zNear/(zFar - zNear) used there.
    this.elements[10] = (zFar + zNear) / (zFar - zNear);
    this.elements[11] = 1;
    this.elements[12] = 0;
    this.elements[13] = 0;
    this.elements[14] = 2 * zFar * zNear / (zNear - zFar);
    this.elements[15] = 0;
  }

  /**
   * Extracts the top clipping plane as row 3 minus row 1, where row i is entries i, i+4, i+8 and
   * i+12. A point is inside when clip y is at most w, which means the plane's dot product with (x,
   * y, z, 1) is zero or more. intoResult must hold four floats, and it is returned for chaining.
   */
  public float[] getTopPlane(final float[] intoResult) {
    float x = this.elements[3] - this.elements[1];
    float y = this.elements[7] - this.elements[5];
    float z = this.elements[11] - this.elements[9];
    // The normal is scaled to unit length so the fourth value becomes a signed distance. A zero
    // normal gives a zero length, which makes every component infinite or NaN.
    final double normalize2 = Math.sqrt(x * x + y * y + z * z);
    x = (float) (x / normalize2);
    y = (float) (y / normalize2);
    z = (float) (z / normalize2);
    // The constant term is divided by the same length as the normal, which keeps the plane
    // equation's solutions unchanged.
    float w = this.elements[15] - this.elements[13];
    w = (float) (w / normalize2);
    intoResult[0] = x;
    intoResult[1] = y;
    intoResult[2] = z;
    intoResult[3] = w;
    return intoResult;
  }

  /**
   * Solves for the z where the near plane, row 3 plus row 2, crosses the view axis. For setFrustum
   * with zNear 1 and zFar 3 this is -(0 - 3)/(1 + 2) = 1; for setOrtho with the same bounds it is
   * -(1 - 2)/(0 + 1) = 1.
   */
  public float getNearDistance() {
    return -(this.elements[15] + this.elements[14])
        / (this.elements[11] + this.elements[10]);
  }

  /**
   * Solves row 3 minus row 2 along the view axis. For setFrustum with zNear 1 and zFar 3 this is
   * (-3 - 0)/(1 - 2) = 3; for setOrtho with the same bounds it is (-2 - 1)/(0 - 1) = 3.
   */
  public float getFarDistance() {
    return (this.elements[14] - this.elements[15])
        / (this.elements[11] - this.elements[10]);
  }

  /**
   * Left clipping plane, row 3 plus row 0, from the clip test -w ≤ x. It is normalised like
   * getTopPlane, and intoResult needs at least four slots.
   */
  public float[] getLeftPlane(final float[] intoResult) {
    float x = this.elements[3] + this.elements[0];
    float y = this.elements[7] + this.elements[4];
    float z = this.elements[11] + this.elements[8];
    final double normalize1 = Math.sqrt(x * x + y * y + z * z);
    x = (float) (x / normalize1);
    y = (float) (y / normalize1);
    z = (float) (z / normalize1);
    float w = this.elements[15] + this.elements[12];
    w = (float) (w / normalize1);
    intoResult[0] = x;
    intoResult[1] = y;
    intoResult[2] = z;
    intoResult[3] = w;
    return intoResult;
  }

  /**
   * Right clipping plane, row 3 minus row 0, from the clip test x ≤ w. It is normalised the same
   * way as getTopPlane.
   */
  public float[] getRightPlane(final float[] intoResult) {
    float x = this.elements[3] - this.elements[0];
    float y = this.elements[7] - this.elements[4];
    float z = this.elements[11] - this.elements[8];
    final double normalize1 = Math.sqrt(x * x + y * y + z * z);
    x = (float) (x / normalize1);
    y = (float) (y / normalize1);
    z = (float) (z / normalize1);
    float w = this.elements[15] - this.elements[12];
    w = (float) (w / normalize1);
    intoResult[0] = x;
    intoResult[1] = y;
    intoResult[2] = z;
    intoResult[3] = w;
    return intoResult;
  }

  /**
   * Same body as transpose: it swaps entries r*4+c and c*4+r, reading everything before writing
   * anything.
   */
  public void transposeInPlace() {
    final float e0 = this.elements[0];
    final float e1 = this.elements[4];
    final float e2 = this.elements[8];
    final float e3 = this.elements[12];
    final float e4 = this.elements[1];
    final float e5 = this.elements[5];
    final float e6 = this.elements[9];
    final float e7 = this.elements[13];
    final float e8 = this.elements[2];
    final float e9 = this.elements[6];
    final float e10 = this.elements[10];
    final float e11 = this.elements[14];
    final float e12 = this.elements[3];
    final float e13 = this.elements[7];
    final float e14 = this.elements[11];
    final float e15 = this.elements[15];
    this.elements[0] = e0;
    this.elements[1] = e1;
    this.elements[2] = e2;
    this.elements[3] = e3;
    this.elements[4] = e4;
    this.elements[5] = e5;
    this.elements[6] = e6;
    this.elements[7] = e7;
    this.elements[8] = e8;
    this.elements[9] = e9;
    this.elements[10] = e10;
    this.elements[11] = e11;
    this.elements[12] = e12;
    this.elements[13] = e13;
    this.elements[14] = e14;
    this.elements[15] = e15;
  }

  /**
   * Sets this to the product of left and right computed as arrays of rows, the same rule multiply
   * uses. In transformPoint terms the result applies left first and then right. The result for a
   * point is the same as for a copy of left followed by multiply(right).
   */
  public void setToProduct(final Matrix left, final Matrix right) {
    // All sixteen sums come from the inputs before this is touched. That lets this be left, right
    // or both without corrupting the result.
    final float e0 = left.elements[0] * right.elements[0] + left.elements[1]
        * right.elements[4] + left.elements[2] * right.elements[8]
        + left.elements[3] * right.elements[12];
    final float e1 = left.elements[0] * right.elements[1] + left.elements[1]
        * right.elements[5] + left.elements[2] * right.elements[9]
        + left.elements[3] * right.elements[13];
    final float e2 = left.elements[0] * right.elements[2] + left.elements[1]
        * right.elements[6] + left.elements[2] * right.elements[10]
        + left.elements[3] * right.elements[14];
    final float e3 = left.elements[0] * right.elements[3] + left.elements[1]
        * right.elements[7] + left.elements[2] * right.elements[11]
        + left.elements[3] * right.elements[15];
    final float e4 = left.elements[4] * right.elements[0] + left.elements[5]
        * right.elements[4] + left.elements[6] * right.elements[8]
        + left.elements[7] * right.elements[12];
    final float e5 = left.elements[4] * right.elements[1] + left.elements[5]
        * right.elements[5] + left.elements[6] * right.elements[9]
        + left.elements[7] * right.elements[13];
    final float e6 = left.elements[4] * right.elements[2] + left.elements[5]
        * right.elements[6] + left.elements[6] * right.elements[10]
        + left.elements[7] * right.elements[14];
    final float e7 = left.elements[4] * right.elements[3] + left.elements[5]
        * right.elements[7] + left.elements[6] * right.elements[11]
        + left.elements[7] * right.elements[15];

    final float e8 = left.elements[8] * right.elements[0] + left.elements[9]
        * right.elements[4] + left.elements[10] * right.elements[8]
        + left.elements[11] * right.elements[12];
    final float e9 = left.elements[8] * right.elements[1] + left.elements[9]
        * right.elements[5] + left.elements[10] * right.elements[9]
        + left.elements[11] * right.elements[13];
    final float e10 = left.elements[8] * right.elements[2] + left.elements[9]
        * right.elements[6] + left.elements[10] * right.elements[10]
        + left.elements[11] * right.elements[14];
    final float e11 = left.elements[8] * right.elements[3] + left.elements[9]
        * right.elements[7] + left.elements[10] * right.elements[11]
        + left.elements[11] * right.elements[15];

    final float e12 = left.elements[12] * right.elements[0] + left.elements[13]
        * right.elements[4] + left.elements[14] * right.elements[8]
        + left.elements[15] * right.elements[12];
    final float e13 = left.elements[12] * right.elements[1] + left.elements[13]
        * right.elements[5] + left.elements[14] * right.elements[9]
        + left.elements[15] * right.elements[13];
    final float e14 = left.elements[12] * right.elements[2] + left.elements[13]
        * right.elements[6] + left.elements[14] * right.elements[10]
        + left.elements[15] * right.elements[14];
    final float e15 = left.elements[12] * right.elements[3] + left.elements[13]
        * right.elements[7] + left.elements[14] * right.elements[11]
        + left.elements[15] * right.elements[15];
    // The writes happen only after every sum is finished, which is what makes the aliasing
    // described above work.
    this.elements[0] = e0;
    this.elements[1] = e1;
    this.elements[2] = e2;
    this.elements[3] = e3;
    this.elements[4] = e4;
    this.elements[5] = e5;
    this.elements[6] = e6;
    this.elements[7] = e7;

    this.elements[8] = e8;
    this.elements[9] = e9;
    this.elements[10] = e10;
    this.elements[11] = e11;

    this.elements[12] = e12;
    this.elements[13] = e13;
    this.elements[14] = e14;
    this.elements[15] = e15;
  }

  /**
   * Far clipping plane, row 3 minus row 2, from the clip test z ≤ w. It is normalised like
   * getTopPlane, and its constant term is the signed distance to the far plane.
   */
  public float[] getFarPlane(final float[] intoResult) {
    float x = this.elements[3] - this.elements[2];
    float y = this.elements[7] - this.elements[6];
    float z = this.elements[11] - this.elements[10];
    final double normalize2 = Math.sqrt(x * x + y * y + z * z);
    x = (float) (x / normalize2);
    y = (float) (y / normalize2);
    z = (float) (z / normalize2);
    float w = this.elements[15] - this.elements[14];
    w = (float) (w / normalize2);
    intoResult[0] = x;
    intoResult[1] = y;
    intoResult[2] = z;
    intoResult[3] = w;
    return intoResult;
  }

  /**
   * Same body as transpose.
   */
  public void transposeElements() {
    final float e0 = this.elements[0];
    final float e1 = this.elements[4];
    final float e2 = this.elements[8];
    final float e3 = this.elements[12];
    final float e4 = this.elements[1];
    final float e5 = this.elements[5];
    final float e6 = this.elements[9];
    final float e7 = this.elements[13];
    final float e8 = this.elements[2];
    final float e9 = this.elements[6];
    final float e10 = this.elements[10];
    final float e11 = this.elements[14];
    final float e12 = this.elements[3];
    final float e13 = this.elements[7];
    final float e14 = this.elements[11];
    final float e15 = this.elements[15];
    this.elements[0] = e0;
    this.elements[1] = e1;
    this.elements[2] = e2;
    this.elements[3] = e3;
    this.elements[4] = e4;
    this.elements[5] = e5;
    this.elements[6] = e6;
    this.elements[7] = e7;
    this.elements[8] = e8;
    this.elements[9] = e9;
    this.elements[10] = e10;
    this.elements[11] = e11;
    this.elements[12] = e12;
    this.elements[13] = e13;
    this.elements[14] = e14;
    this.elements[15] = e15;
  }

  /**
   * Folds each entry's bit pattern with multiplier 31, then adds 31 times the starting value 1.
   * Entries that equals counts as equal hash alike, except that NaN entries are never equal under
   * equals anyway.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    int elementsHash = 1;
    for (final float element : this.elements) {
      // Adding 0.0f turns -0.0f into 0.0f, which equals treats as the same value.
      elementsHash = 31 * elementsHash + Float.floatToIntBits(element + 0.0f);
    }
    result = prime * result + elementsHash;
    return result;
  }

  /**
   * Writes this matrix's 3x3 block into result with zero translation and a w row of 0, 0, 0, 1.
   * result needs sixteen slots and is returned.
   */
  public float[] copyRotationTo(final float[] result) {
    // The full copy comes first, and then entries 3, 7 and 11–15 are overwritten, so only 0–2, 4–6
    // and 8–10 keep this matrix's values.
    System.arraycopy(this.elements, 0, result, 0, 16);
    result[3] = 0;
    result[7] = 0;
    result[11] = 0;
    result[12] = 0;
    result[13] = 0;
    result[14] = 0;
    result[15] = 1;
    return result;
  }

  /**
   * Packs the 3x3 block as nine floats, column by column as transformPoint reads it. Column 0
   * becomes slots 0 to 2, and the translation and w row are dropped.
   */
  public float[] writeUpper3x3(final float[] result) {
    result[0] = this.elements[0];
    result[1] = this.elements[1];
    result[2] = this.elements[2];
    result[3] = this.elements[4];
    result[4] = this.elements[5];
    result[5] = this.elements[6];
    result[6] = this.elements[8];
    result[7] = this.elements[9];
    result[8] = this.elements[10];
    return result;
  }

  /**
   * Fills result with the transpose and leaves this matrix unchanged. result needs sixteen slots
   * and must not be this.elements, or entries would be read after they were overwritten.
   */
  public float[] writeTransposed(final float[] result) {
    result[0] = this.elements[0];
    result[1] = this.elements[4];
    result[2] = this.elements[8];
    result[3] = this.elements[12];
    result[4] = this.elements[1];
    result[5] = this.elements[5];
    result[6] = this.elements[9];
    result[7] = this.elements[13];
    result[8] = this.elements[2];
    result[9] = this.elements[6];
    result[10] = this.elements[10];
    result[11] = this.elements[14];
    result[12] = this.elements[3];
    result[13] = this.elements[7];
    result[14] = this.elements[11];
    result[15] = this.elements[15];
    return result;
  }

  /**
   * For each of the four columns in turn, copies the two entries that feed output x and output y.
   * This gives eight floats, ending with the x and y translation.
   */
  public float[] writeFirstTwoColumns(final float[] result) {
    result[0] = this.elements[0];
    result[1] = this.elements[1];
    result[2] = this.elements[4];
    result[3] = this.elements[5];
    result[4] = this.elements[8];
    result[5] = this.elements[9];
    result[6] = this.elements[12];
    result[7] = this.elements[13];
    return result;
  }

  /**
   * The field initializer has already allocated the sixteen-entry array, so copyFrom fills a
   * private array rather than sharing other's.
   */
  public Matrix(final Matrix other) {
    copyFrom(other);
  }

  /**
   * Copies all sixteen entries in storage order. result must hold at least sixteen, and it is
   * returned.
   */
  public float[] copyTo(final float[] result) {
    System.arraycopy(this.elements, 0, result, 0, 16);
    return result;
  }

  /**
   * Builds a 2D rotation and scale in the x–y plane, with z kept at scale 1 and translation
   * (xTrans, yTrans, zTrans). Both branches write every one of the sixteen entries, so earlier
   * contents never leak through.
   */
  public void setRotationScaleTranslation(final int rotation, final int xScale,
      final int yScale, final float xTrans, final float yTrans,
      final float zTrans) {
    // Rotation 0 skips the table lookups and writes a pure scale. For example, xScale 2 and yScale
    // 3 send (1, 1, 0) to (2, 3, 0) before translation.
    if (rotation == 0) {
      this.elements[0] = xScale;
      this.elements[5] = yScale;
      this.elements[10] = 1;
      this.elements[9] = this.elements[8] = this.elements[6] = this.elements[4] = this.elements[2] = this.elements[1] = 0;
    } else {
      // Masking with 0x3fff keeps the low 14 bits, so any int, negative ones included, indexes
      // 0..16383 of both tables.
      final float c = MathUtil.COSINE_FLOAT[rotation & 0x3fff];
      final float s = MathUtil.SINE_FLOAT[rotation & 0x3fff];

      // Column 0 is (xScale*c, xScale*s) and column 1 is (-yScale*s, yScale*c), so each axis is
      // scaled and then rotated by the same angle.
      this.elements[0] = xScale * c;
      this.elements[5] = yScale * c;

      this.elements[1] = s * xScale;
      this.elements[4] = -s * yScale;
      this.elements[10] = 1;

      this.elements[9] = this.elements[8] = this.elements[6] = this.elements[2] = 0;
    }
    // Zeroes the w row and sets entry 15 to 1, so points keep w = 1. These writes are shared by
    // both branches.
    this.elements[11] = this.elements[7] = this.elements[3] = 0;
    this.elements[15] = 1;
    this.elements[12] = xTrans;
    this.elements[13] = yTrans;
    this.elements[14] = zTrans;

  }

  /**
   * Same text as describe: storage order, so each printed line shows one column.
   */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    for (int row = 0; row < 4; ++row) {
      for (int col = 0; col < 4; ++col) {
        if (col > 0) {
          builder.append("\t");
        }
        builder.append(this.elements[row * 4 + col]);
      }
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * Compares entry by entry with !=, so -0.0f matches 0.0f, which is why hashCode folds the two
   * together. A null or non-Matrix argument fails the instanceof test and returns false.
   */
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof Matrix)) {
      return false;
    }
    final Matrix other = (Matrix) obj;
    // The loop stops at the first mismatch, and there is no tolerance, so any rounding difference
    // makes two matrices unequal.
    for (int i = 0; i < 16; ++i) {
      if (this.elements[i] != other.elements[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Same value as hashCode unless an entry is -0.0f.
   */
  public int computeHash() {
    final int prime = 31;
    int result = 1;
    // Arrays.hashCode also starts from 1 and folds each floatToIntBits with 31. The only gap from
    // hashCode is that -0.0f is not turned into 0.0f first.
    result = prime * result + Arrays.hashCode(this.elements);
    return result;
  }

  /**
   * Same value as hashCode unless an entry is -0.0f.
   */
  public int computeHashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Arrays.hashCode(this.elements);
    return result;
  }

  /**
   * Same value as hashCode unless an entry is -0.0f.
   */
  public int elementHash() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Arrays.hashCode(this.elements);
    return result;
  }

  /**
   * Same value as hashCode unless an entry is -0.0f.
   */
  public int arrayHash() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Arrays.hashCode(this.elements);
    return result;
  }

  /**
   * Same text as describe.
   */
  public String describeRows() {
    final StringBuilder builder = new StringBuilder();
    for (int row = 0; row < 4; ++row) {
      for (int col = 0; col < 4; ++col) {
        if (col > 0) {
          builder.append("\t");
        }
        builder.append(this.elements[row * 4 + col]);
      }
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * Same text as describe.
   */
  public String describeMatrix() {
    final StringBuilder builder = new StringBuilder();
    for (int row = 0; row < 4; ++row) {
      for (int col = 0; col < 4; ++col) {
        if (col > 0) {
          builder.append("\t");
        }
        builder.append(this.elements[row * 4 + col]);
      }
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * Same comparison as equals, exactly, with no tolerance.
   */
  public boolean equalsElements(final Object obj) {
    if (!(obj instanceof Matrix)) {
      return false;
    }
    final Matrix other = (Matrix) obj;
    for (int i = 0; i < 16; ++i) {
      if (this.elements[i] != other.elements[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Same text as describe.
   */
  public String describeGrid() {
    final StringBuilder builder = new StringBuilder();
    for (int row = 0; row < 4; ++row) {
      for (int col = 0; col < 4; ++col) {
        if (col > 0) {
          builder.append("\t");
        }
        builder.append(this.elements[row * 4 + col]);
      }
      builder.append("\n");
    }
    return builder.toString();
  }

  /**
   * Like transformPoint for (x, y, z, 0): the translation column is left out, so a direction is
   * rotated and scaled but not moved. output needs three floats.
   */
  public void transformDirection(final float x, final float y, final float z,
      final float[] output) {
    output[0] = this.elements[0] * x + this.elements[4] * y + this.elements[8]
        * z;
    output[1] = this.elements[1] * x + this.elements[5] * y + this.elements[9]
        * z;
    output[2] = this.elements[2] * x + this.elements[6] * y + this.elements[10]
        * z;
    // For a fourth slot, the w here also drops entry 15, matching an input w of 0.
    if (output.length > 3) {
      output[3] = this.elements[3] * x + this.elements[7] * y + this.elements[11]
          * z;
    }
  }

  /**
   * Writes a diagonal matrix and zeroes every other entry. A w other than 1 also scales the
   * homogeneous coordinate that transformPoint reports in a fourth slot.
   */
  public void setScale(final float xScale, final float yScale,
      final float zScale, final float w) {

    this.elements[0] = xScale;
    this.elements[1] = 0;
    this.elements[2] = 0;
    this.elements[3] = 0;
    this.elements[4] = 0;
    this.elements[5] = yScale;
    this.elements[6] = 0;
    this.elements[7] = 0;
    this.elements[8] = 0;
    this.elements[9] = 0;
    this.elements[10] = zScale;
    this.elements[11] = 0;
    this.elements[12] = 0;
    this.elements[13] = 0;
    this.elements[14] = 0;
    this.elements[15] = w;
  }

  /**
   * Same body as setScale.
   */
  public void setDiagonal(final float xScale, final float yScale,
      final float zScale, final float w) {

    this.elements[0] = xScale;
    this.elements[1] = 0;
    this.elements[2] = 0;
    this.elements[3] = 0;
    this.elements[4] = 0;
    this.elements[5] = yScale;
    this.elements[6] = 0;
    this.elements[7] = 0;
    this.elements[8] = 0;
    this.elements[9] = 0;
    this.elements[10] = zScale;
    this.elements[11] = 0;
    this.elements[12] = 0;
    this.elements[13] = 0;
    this.elements[14] = 0;
    this.elements[15] = w;
  }

  /**
   * Same body as setScale.
   */
  public void setDiagonalValues(final float xScale, final float yScale, final float zScale, final float w) {

    this.elements[0] = xScale;
    this.elements[1] = 0;
    this.elements[2] = 0;
    this.elements[3] = 0;
    this.elements[4] = 0;
    this.elements[5] = yScale;
    this.elements[6] = 0;
    this.elements[7] = 0;
    this.elements[8] = 0;
    this.elements[9] = 0;
    this.elements[10] = zScale;
    this.elements[11] = 0;
    this.elements[12] = 0;
    this.elements[13] = 0;
    this.elements[14] = 0;
    this.elements[15] = w;
  }

  /**
   * The same eight entries as writeFirstTwoColumns, grouped by output instead: row 0 (entries 0,
   * 4, 8, 12) first, then row 1.
   */
  public float[] writeFirstTwoRows(final float[] result) {
    result[0] = this.elements[0];
    result[1] = this.elements[4];
    result[2] = this.elements[8];
    result[3] = this.elements[12];
    result[4] = this.elements[1];
    result[5] = this.elements[5];
    result[6] = this.elements[9];
    result[7] = this.elements[13];
    return result;
  }

  /**
   * Same exact test as isIdentity.
   */
  public boolean isIdentityMatrix() {
    return this.elements[0] == 1 && this.elements[1] == 0 && this.elements[2] == 0
        && this.elements[3] == 0 && this.elements[4] == 0 && this.elements[5] == 1
        && this.elements[6] == 0 && this.elements[7] == 0 && this.elements[8] == 0
        && this.elements[9] == 0 && this.elements[10] == 1 && this.elements[11] == 0
        && this.elements[12] == 0 && this.elements[13] == 0 && this.elements[14] == 0
        && this.elements[15] == 1;
  }

  /**
   * Same body as setOrthoScale: a box of ±10000/orthoScale on x and y.
   */
  public void setOrthoCentered(final float zNear, final float zFar,
      final float orthoScale) {
    setOrtho(-10000 / orthoScale, 10000 / orthoScale, -10000 / orthoScale, 10000
        / orthoScale, zNear, zFar);
  }

  /**
   * Bottom clipping plane, row 3 plus row 1, from the clip test -w ≤ y. It is normalised like
   * getTopPlane.
   */
  public float[] getBottomPlane(final float[] intoResult) {
    float x = this.elements[3] + this.elements[1];
    float y = this.elements[7] + this.elements[5];
    float z = this.elements[11] + this.elements[9];
    final double normalize1 = Math.sqrt(x * x + y * y + z * z);
    x = (float) (x / normalize1);
    y = (float) (y / normalize1);
    z = (float) (z / normalize1);
    float w = this.elements[15] + this.elements[13];
    w = (float) (w / normalize1);
    intoResult[0] = x;
    intoResult[1] = y;
    intoResult[2] = z;
    intoResult[3] = w;
    return intoResult;
  }

  /**
   * Same formula as getNearDistance.
   */
  public float getNearDepth() {
    return -(this.elements[15] + this.elements[14])
        / (this.elements[11] + this.elements[10]);
  }

  /**
   * Near clipping plane, row 3 plus row 2, from the clip test -w ≤ z, which fits the -1 that
   * setOrtho and setFrustum give the near depth.
   */
  public float[] getNearPlane(final float[] intoResult) {
    float x = this.elements[3] + this.elements[2];
    float y = this.elements[7] + this.elements[6];
    float z = this.elements[11] + this.elements[10];
    final double normalize2 = Math.sqrt(x * x + y * y + z * z);
    x = (float) (x / normalize2);
    y = (float) (y / normalize2);
    z = (float) (z / normalize2);
    float w = this.elements[15] + this.elements[14];
    w = (float) (w / normalize2);
    intoResult[0] = x;
    intoResult[1] = y;
    intoResult[2] = z;
    intoResult[3] = w;
    return intoResult;
  }

  /**
   * Same formula as getNearDistance.
   */
  public float getNearZ() {
    return -(this.elements[15] + this.elements[14])
        / (this.elements[11] + this.elements[10]);
  }

  /**
   * Builds an orthographic box from a centre and a skewed centre, both scaled by orthoScale over
   * width and height. For example, cx 50, width 100, skewedCX 100 and orthoScale 2 give left -1
   * and right 1.
   */
  public void setSkewedFrustum(final float cx, final float cy,
      final float width, final float height, final float zNear,
      final float zFar, final float skewedCX, final float skewedCY,
      final float orthoScale) {
    // The bottom and top bounds follow the same rule on y with cy, skewedCY and height. A zero
    // width or height divides by zero.
    setOrtho(-cx * orthoScale / width, orthoScale * (skewedCX - cx) / width,
        -cy * orthoScale / height, orthoScale * (skewedCY - cy) / height, zNear,
        zFar);
  }

  /**
   * Inverts in place using the adjugate divided by the determinant. A determinant of 0 makes
   * detInv infinite, so the entries become infinite or NaN and no exception is thrown.
   */
  public void invert() {
    // One division, and its reciprocal is then multiplied into all sixteen cofactors.
    final float detInv = 1.0f / determinant();

    // Each t value is one cofactor, built from the three-by-three minor that excludes one row and
    // one column, with its sign. This layout holds in either storage order because the inverse of
    // a transpose is the transpose of the inverse.
    final float t00 = (this.elements[5] * this.elements[10] * this.elements[15]
        - this.elements[5] * this.elements[11] * this.elements[14]
        - this.elements[6] * this.elements[9] * this.elements[15]
        + this.elements[6] * this.elements[11] * this.elements[13]
        + this.elements[7] * this.elements[9] * this.elements[14] - this.elements[7]
        * this.elements[10] * this.elements[13])
        * detInv;
    final float t01 = (-this.elements[1] * this.elements[10] * this.elements[15]
        + this.elements[1] * this.elements[11] * this.elements[14]
        + this.elements[2] * this.elements[9] * this.elements[15]
        - this.elements[2] * this.elements[11] * this.elements[13]
        - this.elements[3] * this.elements[9] * this.elements[14] + this.elements[3]
        * this.elements[10] * this.elements[13])
        * detInv;
    final float t02 = (this.elements[1] * this.elements[6] * this.elements[15]
        - this.elements[1] * this.elements[7] * this.elements[14]
        - this.elements[2] * this.elements[5] * this.elements[15]
        + this.elements[2] * this.elements[7] * this.elements[13]
        + this.elements[3] * this.elements[5] * this.elements[14] - this.elements[3]
        * this.elements[6] * this.elements[13])
        * detInv;
    final float t03 = (-this.elements[1] * this.elements[6] * this.elements[11]
        + this.elements[1] * this.elements[7] * this.elements[10]
        + this.elements[2] * this.elements[5] * this.elements[11]
        - this.elements[2] * this.elements[7] * this.elements[9]
        - this.elements[3] * this.elements[5] * this.elements[10] + this.elements[3]
        * this.elements[6] * this.elements[9])
        * detInv;
    final float t10 = (-this.elements[4] * this.elements[10] * this.elements[15]
        + this.elements[4] * this.elements[11] * this.elements[14]
        + this.elements[6] * this.elements[8] * this.elements[15]
        - this.elements[6] * this.elements[11] * this.elements[12]
        - this.elements[7] * this.elements[8] * this.elements[14] + this.elements[7]
        * this.elements[10] * this.elements[12])
        * detInv;
    final float t11 = (this.elements[0] * this.elements[10] * this.elements[15]
        - this.elements[0] * this.elements[11] * this.elements[14]
        - this.elements[2] * this.elements[8] * this.elements[15]
        + this.elements[2] * this.elements[11] * this.elements[12]
        + this.elements[3] * this.elements[8] * this.elements[14] - this.elements[3]
        * this.elements[10] * this.elements[12])
        * detInv;
    final float t12 = (-this.elements[0] * this.elements[6] * this.elements[15]
        + this.elements[0] * this.elements[7] * this.elements[14]
        + this.elements[2] * this.elements[4] * this.elements[15]
        - this.elements[2] * this.elements[7] * this.elements[12]
        - this.elements[3] * this.elements[4] * this.elements[14] + this.elements[3]
        * this.elements[6] * this.elements[12])
        * detInv;
    final float t13 = (this.elements[0] * this.elements[6] * this.elements[11]
        - this.elements[0] * this.elements[7] * this.elements[10]
        - this.elements[2] * this.elements[4] * this.elements[11]
        + this.elements[2] * this.elements[7] * this.elements[8]
        + this.elements[3] * this.elements[4] * this.elements[10] - this.elements[3]
        * this.elements[6] * this.elements[8])
        * detInv;
    final float t20 = (this.elements[4] * this.elements[9] * this.elements[15]
        - this.elements[4] * this.elements[11] * this.elements[13]
        - this.elements[5] * this.elements[8] * this.elements[15]
        + this.elements[5] * this.elements[11] * this.elements[12]
        + this.elements[7] * this.elements[8] * this.elements[13] - this.elements[7]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t21 = (-this.elements[0] * this.elements[9] * this.elements[15]
        + this.elements[0] * this.elements[11] * this.elements[13]
        + this.elements[1] * this.elements[8] * this.elements[15]
        - this.elements[1] * this.elements[11] * this.elements[12]
        - this.elements[3] * this.elements[8] * this.elements[13] + this.elements[3]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t22 = (this.elements[0] * this.elements[5] * this.elements[15]
        - this.elements[0] * this.elements[7] * this.elements[13]
        - this.elements[1] * this.elements[4] * this.elements[15]
        + this.elements[1] * this.elements[7] * this.elements[12]
        + this.elements[3] * this.elements[4] * this.elements[13] - this.elements[3]
        * this.elements[5] * this.elements[12])
        * detInv;
    final float t23 = (-this.elements[0] * this.elements[5] * this.elements[11]
        + this.elements[0] * this.elements[7] * this.elements[9]
        + this.elements[1] * this.elements[4] * this.elements[11]
        - this.elements[1] * this.elements[7] * this.elements[8]
        - this.elements[3] * this.elements[4] * this.elements[9] + this.elements[3]
        * this.elements[5] * this.elements[8])
        * detInv;
    final float t30 = (-this.elements[4] * this.elements[9] * this.elements[14]
        + this.elements[4] * this.elements[10] * this.elements[13]
        + this.elements[5] * this.elements[8] * this.elements[14]
        - this.elements[5] * this.elements[10] * this.elements[12]
        - this.elements[6] * this.elements[8] * this.elements[13] + this.elements[6]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t31 = (this.elements[0] * this.elements[9] * this.elements[14]
        - this.elements[0] * this.elements[10] * this.elements[13]
        - this.elements[1] * this.elements[8] * this.elements[14]
        + this.elements[1] * this.elements[10] * this.elements[12]
        + this.elements[2] * this.elements[8] * this.elements[13] - this.elements[2]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t32 = (-this.elements[0] * this.elements[5] * this.elements[14]
        + this.elements[0] * this.elements[6] * this.elements[13]
        + this.elements[1] * this.elements[4] * this.elements[14]
        - this.elements[1] * this.elements[6] * this.elements[12]
        - this.elements[2] * this.elements[4] * this.elements[13] + this.elements[2]
        * this.elements[5] * this.elements[12])
        * detInv;
    final float t33 = (this.elements[0] * this.elements[5] * this.elements[10]
        - this.elements[0] * this.elements[6] * this.elements[9]
        - this.elements[1] * this.elements[4] * this.elements[10]
        + this.elements[1] * this.elements[6] * this.elements[8]
        + this.elements[2] * this.elements[4] * this.elements[9] - this.elements[2]
        * this.elements[5] * this.elements[8])
        * detInv;

    // All cofactors are computed from the original entries before any write, since every cofactor
    // reads most of the matrix.
    this.elements[0] = t00;
    this.elements[1] = t01;
    this.elements[2] = t02;
    this.elements[3] = t03;
    this.elements[4] = t10;
    this.elements[5] = t11;
    this.elements[6] = t12;
    this.elements[7] = t13;
    this.elements[8] = t20;
    this.elements[9] = t21;
    this.elements[10] = t22;
    this.elements[11] = t23;
    this.elements[12] = t30;
    this.elements[13] = t31;
    this.elements[14] = t32;
    this.elements[15] = t33;
  }

  /**
   * Same body as invert, with the same behaviour when the determinant is 0.
   */
  public void invertSelf() {
    final float detInv = 1.0f / determinant();

    final float t00 = (this.elements[5] * this.elements[10] * this.elements[15]
        - this.elements[5] * this.elements[11] * this.elements[14]
        - this.elements[6] * this.elements[9] * this.elements[15]
        + this.elements[6] * this.elements[11] * this.elements[13]
        + this.elements[7] * this.elements[9] * this.elements[14] - this.elements[7]
        * this.elements[10] * this.elements[13])
        * detInv;
    final float t01 = (-this.elements[1] * this.elements[10] * this.elements[15]
        + this.elements[1] * this.elements[11] * this.elements[14]
        + this.elements[2] * this.elements[9] * this.elements[15]
        - this.elements[2] * this.elements[11] * this.elements[13]
        - this.elements[3] * this.elements[9] * this.elements[14] + this.elements[3]
        * this.elements[10] * this.elements[13])
        * detInv;
    final float t02 = (this.elements[1] * this.elements[6] * this.elements[15]
        - this.elements[1] * this.elements[7] * this.elements[14]
        - this.elements[2] * this.elements[5] * this.elements[15]
        + this.elements[2] * this.elements[7] * this.elements[13]
        + this.elements[3] * this.elements[5] * this.elements[14] - this.elements[3]
        * this.elements[6] * this.elements[13])
        * detInv;
    final float t03 = (-this.elements[1] * this.elements[6] * this.elements[11]
        + this.elements[1] * this.elements[7] * this.elements[10]
        + this.elements[2] * this.elements[5] * this.elements[11]
        - this.elements[2] * this.elements[7] * this.elements[9]
        - this.elements[3] * this.elements[5] * this.elements[10] + this.elements[3]
        * this.elements[6] * this.elements[9])
        * detInv;
    final float t10 = (-this.elements[4] * this.elements[10] * this.elements[15]
        + this.elements[4] * this.elements[11] * this.elements[14]
        + this.elements[6] * this.elements[8] * this.elements[15]
        - this.elements[6] * this.elements[11] * this.elements[12]
        - this.elements[7] * this.elements[8] * this.elements[14] + this.elements[7]
        * this.elements[10] * this.elements[12])
        * detInv;
    final float t11 = (this.elements[0] * this.elements[10] * this.elements[15]
        - this.elements[0] * this.elements[11] * this.elements[14]
        - this.elements[2] * this.elements[8] * this.elements[15]
        + this.elements[2] * this.elements[11] * this.elements[12]
        + this.elements[3] * this.elements[8] * this.elements[14] - this.elements[3]
        * this.elements[10] * this.elements[12])
        * detInv;
    final float t12 = (-this.elements[0] * this.elements[6] * this.elements[15]
        + this.elements[0] * this.elements[7] * this.elements[14]
        + this.elements[2] * this.elements[4] * this.elements[15]
        - this.elements[2] * this.elements[7] * this.elements[12]
        - this.elements[3] * this.elements[4] * this.elements[14] + this.elements[3]
        * this.elements[6] * this.elements[12])
        * detInv;
    final float t13 = (this.elements[0] * this.elements[6] * this.elements[11]
        - this.elements[0] * this.elements[7] * this.elements[10]
        - this.elements[2] * this.elements[4] * this.elements[11]
        + this.elements[2] * this.elements[7] * this.elements[8]
        + this.elements[3] * this.elements[4] * this.elements[10] - this.elements[3]
        * this.elements[6] * this.elements[8])
        * detInv;
    final float t20 = (this.elements[4] * this.elements[9] * this.elements[15]
        - this.elements[4] * this.elements[11] * this.elements[13]
        - this.elements[5] * this.elements[8] * this.elements[15]
        + this.elements[5] * this.elements[11] * this.elements[12]
        + this.elements[7] * this.elements[8] * this.elements[13] - this.elements[7]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t21 = (-this.elements[0] * this.elements[9] * this.elements[15]
        + this.elements[0] * this.elements[11] * this.elements[13]
        + this.elements[1] * this.elements[8] * this.elements[15]
        - this.elements[1] * this.elements[11] * this.elements[12]
        - this.elements[3] * this.elements[8] * this.elements[13] + this.elements[3]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t22 = (this.elements[0] * this.elements[5] * this.elements[15]
        - this.elements[0] * this.elements[7] * this.elements[13]
        - this.elements[1] * this.elements[4] * this.elements[15]
        + this.elements[1] * this.elements[7] * this.elements[12]
        + this.elements[3] * this.elements[4] * this.elements[13] - this.elements[3]
        * this.elements[5] * this.elements[12])
        * detInv;
    final float t23 = (-this.elements[0] * this.elements[5] * this.elements[11]
        + this.elements[0] * this.elements[7] * this.elements[9]
        + this.elements[1] * this.elements[4] * this.elements[11]
        - this.elements[1] * this.elements[7] * this.elements[8]
        - this.elements[3] * this.elements[4] * this.elements[9] + this.elements[3]
        * this.elements[5] * this.elements[8])
        * detInv;
    final float t30 = (-this.elements[4] * this.elements[9] * this.elements[14]
        + this.elements[4] * this.elements[10] * this.elements[13]
        + this.elements[5] * this.elements[8] * this.elements[14]
        - this.elements[5] * this.elements[10] * this.elements[12]
        - this.elements[6] * this.elements[8] * this.elements[13] + this.elements[6]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t31 = (this.elements[0] * this.elements[9] * this.elements[14]
        - this.elements[0] * this.elements[10] * this.elements[13]
        - this.elements[1] * this.elements[8] * this.elements[14]
        + this.elements[1] * this.elements[10] * this.elements[12]
        + this.elements[2] * this.elements[8] * this.elements[13] - this.elements[2]
        * this.elements[9] * this.elements[12])
        * detInv;
    final float t32 = (-this.elements[0] * this.elements[5] * this.elements[14]
        + this.elements[0] * this.elements[6] * this.elements[13]
        + this.elements[1] * this.elements[4] * this.elements[14]
        - this.elements[1] * this.elements[6] * this.elements[12]
        - this.elements[2] * this.elements[4] * this.elements[13] + this.elements[2]
        * this.elements[5] * this.elements[12])
        * detInv;
    final float t33 = (this.elements[0] * this.elements[5] * this.elements[10]
        - this.elements[0] * this.elements[6] * this.elements[9]
        - this.elements[1] * this.elements[4] * this.elements[10]
        + this.elements[1] * this.elements[6] * this.elements[8]
        + this.elements[2] * this.elements[4] * this.elements[9] - this.elements[2]
        * this.elements[5] * this.elements[8])
        * detInv;

    this.elements[0] = t00;
    this.elements[1] = t01;
    this.elements[2] = t02;
    this.elements[3] = t03;
    this.elements[4] = t10;
    this.elements[5] = t11;
    this.elements[6] = t12;
    this.elements[7] = t13;
    this.elements[8] = t20;
    this.elements[9] = t21;
    this.elements[10] = t22;
    this.elements[11] = t23;
    this.elements[12] = t30;
    this.elements[13] = t31;
    this.elements[14] = t32;
    this.elements[15] = t33;
  }

  /**
   * Same body as setScale.
   */
  public void setDiagonalEntries(final float xScale, final float yScale, final float zScale, final float w) {
    this.elements[0] = xScale;
    this.elements[1] = 0;
    this.elements[2] = 0;
    this.elements[3] = 0;
    this.elements[4] = 0;
    this.elements[5] = yScale;
    this.elements[6] = 0;
    this.elements[7] = 0;
    this.elements[8] = 0;
    this.elements[9] = 0;
    this.elements[10] = zScale;
    this.elements[11] = 0;
    this.elements[12] = 0;
    this.elements[13] = 0;
    this.elements[14] = 0;
    this.elements[15] = w;
  }

  /**
   * Starts as the identity, so a new Matrix leaves a point unchanged under transformPoint.
   */
  public Matrix() {
    this.setIdentity();
  }

  /**
   * Fills sixteen slots: the x and y entries of columns 0 and 1 are kept, the z column is zeroed,
   * and entry 15 is 1. result needs sixteen floats and is returned.
   */
  public float[] writeTransform2D(final float[] result) {
    result[0] = this.elements[0];
    result[1] = this.elements[1];
    result[2] = 0;
    result[3] = 0;
    result[4] = this.elements[4];
    result[5] = this.elements[5];
    result[6] = 0;
    result[7] = 0;
    // The translation goes to slots 8 to 10 of result, and slots 12 to 14 are zero.
    result[8] = this.elements[12];
    result[9] = this.elements[13];
    result[10] = this.elements[14];
    result[11] = 0;
    result[12] = 0;
    result[13] = 0;
    result[14] = 0;
    result[15] = 1;
    return result;
  }
}
