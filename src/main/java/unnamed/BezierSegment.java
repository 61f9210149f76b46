package unnamed;

/**
 * One cubic Bezier piece of a spline. Point 0 is the start, point 3 the end, and points 1 and 2
 * the controls that pull the curve toward them. Lengths are measured along the curve by summing
 * short chords, so they are slightly below the exact arc length.
 */
public class BezierSegment {
   /**
    * Chords used to measure the curve.
    */
   static final int STEPS = 32;

   final Vector3[] points = new Vector3[4];

   /**
    * Distance along the curve at t = i / STEPS; null until first needed after a change.
    */
   float[] lengths;

   public void setPoint(int index, Vector3 point) {
      this.points[index] = point;
      this.lengths = null;
   }

   public Vector3 getPoint(int index) {
      return this.points[index];
   }

   /**
    * The point at t from 0 (start) to 1 (end), as x, y and z.
    */
   public double[] pointAt(float t) {
      double u = 1.0 - t;
      double b0 = u * u * u;
      double b1 = 3.0 * u * u * t;
      double b2 = 3.0 * u * t * t;
      double b3 = (double) t * t * t;
      Vector3 p0 = this.points[0];
      Vector3 p1 = this.points[1];
      Vector3 p2 = this.points[2];
      Vector3 p3 = this.points[3];
      return new double[] {
         b0 * p0.x + b1 * p1.x + b2 * p2.x + b3 * p3.x,
         b0 * p0.y + b1 * p1.y + b2 * p2.y + b3 * p3.y,
         b0 * p0.z + b1 * p1.z + b2 * p2.z + b3 * p3.z };
   }

   public float getLength() {
      return this.measure()[STEPS];
   }

   /**
    * The t at which the distance along the curve from the start equals length. Lengths outside
    * the curve give 0 or 1.
    */
   public float parameterAtLength(float length) {
      float[] lengths = this.measure();
      if (length <= 0.0F) {
         return 0.0F;
      }
      for (int i = 1; i <= STEPS; i++) {
         if (length <= lengths[i]) {
            float span = lengths[i] - lengths[i - 1];
            float part = span > 0.0F ? (length - lengths[i - 1]) / span : 0.0F;
            return ((float) (i - 1) + part) / (float) STEPS;
         }
      }
      return 1.0F;
   }

   float[] measure() {
      if (this.lengths == null) {
         float[] lengths = new float[STEPS + 1];
         double[] previous = this.pointAt(0.0F);
         for (int i = 1; i <= STEPS; i++) {
            double[] next = this.pointAt((float) i / (float) STEPS);
            double dx = next[0] - previous[0];
            double dy = next[1] - previous[1];
            double dz = next[2] - previous[2];
            lengths[i] = lengths[i - 1] + (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
            previous = next;
         }
         this.lengths = lengths;
      }
      return this.lengths;
   }
}
