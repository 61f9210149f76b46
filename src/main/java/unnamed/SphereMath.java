/*
 * Intersects a ray from pos along dir with a sphere. It writes the near and far hits into out[0]
 * and out[1], a single point with out[1] null when the ray grazes, or two nulls on a miss.
 */
package unnamed;

public class SphereMath {
    public static void sphereIntersect(Vector3 pos, Vector3 dir, Vector3 center, float r, Vector3[] out) {
        Vector3 diff = Vector3.difference(pos, center);

        float c = Vector3.dot(diff, diff) - r * r;
        float vsq = Vector3.dot(dir, diff);
        // The formula assumes dir has unit length. For example, pos (0,0,-5), dir (0,0,1) and a
        // unit sphere at the origin give c 24, vsq -5 and d 1, so the hits are at distances 4 and
        // 6.
        float d = vsq * vsq - c;
        if (d < 0) {
            out[0] = out[1] = null;
        } else if (d >= 1 / 1024.0f) {
            d = (float) Math.sqrt(d);
            float nearDistance = -vsq - d;
            float farDistance = -vsq + d;
            out[0] = Vector3.obtain();
            out[0].set(pos);
            out[0].add(Vector3.scaled(Vector3.obtain(dir), nearDistance));
            out[1] = Vector3.obtain();
            out[1].set(pos);
            out[1].add(Vector3.scaled(Vector3.obtain(dir), farDistance));
        } else {
            out[0] = Vector3.obtain();
            out[0].set(pos);
            out[0].add(Vector3.scaled(Vector3.obtain(dir), -vsq));
            out[1] = null;
        }
    }


    SphereMath() throws Throwable {
        throw new Error();
    }

}
