package unnamed;

/**
 * A 3x4 affine matrix in column form: a point (x, y, z) maps to x' = m00 * x + m01 * y + m02 * z +
 * m03, and likewise for y' (row 1) and z' (row 2). Vector3.transform applies it whole and
 * Vector3.transformDirection without the m03, m13, m23 column.
 */
public class ModelContext {
   public float m00;
   public float m01;
   public float m02;
   public float m03;
   public float m10;
   public float m11;
   public float m12;
   public float m13;
   public float m20;
   public float m21;
   public float m22;
   public float m23;
}
