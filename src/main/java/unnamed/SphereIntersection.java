package unnamed;

public class SphereIntersection {

	/**
	 * Shared result buffer for intersectSphere callers: the nearer point, then the farther one.
	 */
	public static final Vector3[] hits = new Vector3[2];

	// Given the ray origin, ray direction, sphere center position, and sphere radius,
	// stores up to two intersections in results. If the ray is a tangent to the sphere, results[1] will be null.
	// If the ray misses, both results will be null.
	public static void intersectSphere(Vector3 rayOrigin, Vector3 rayDirection, Vector3 spherePosition, float sphereRadius, Vector3[] results) {
		// rayDirection must be unit length. The quadratic uses 1 for its squared length, while the
		// points are placed along the normalized direction.
		Vector3 p = Vector3.difference(rayOrigin, spherePosition);
		float b = Vector3.dot(p, p) - sphereRadius * sphereRadius;
		float c = Vector3.dot(rayDirection, p);
		float discriminant = c * c - b;

		if (discriminant < 0f)
		{
			// no intersection
			results[1] = null;
			results[0] = null;
		}
		else if (discriminant >= 0.0009765625f)
		{
			discriminant = (float)Math.sqrt(discriminant);
			// 2 points intersection
			results[0] = Vector3.obtain();
			results[0].set(rayOrigin);
			// results[0] is the nearer point and may lie behind the origin when the origin is
			// inside the sphere. For example, origin (0,0,-5), direction (0,0,1), centre 0 and
			// radius 1 give t = 4 and 6, so the points are (0,0,-1) and (0,0,1).
			results[0].add(Vector3.scaled(Vector3.normalize(rayDirection), (-c - discriminant)));
			results[1] = Vector3.obtain();
			results[1].set(rayOrigin);
			results[1].add(Vector3.scaled(Vector3.normalize(rayDirection), (-c + discriminant)));
		}
		else
		{
			// ray is tangent to the sphere
			results[0] = Vector3.obtain();
			results[0].set(rayOrigin);
			results[0].add(Vector3.scaled(Vector3.normalize(rayDirection), (-c)));
			results[1] = null;
		}
	}
	
	// Given the ray origin, ray direction, sphere center position, and sphere radius,
	// stores up to two intersections in results. If the ray is a tangent to the sphere, results[1] will be null.
	// If the ray misses, both results will be null.
	public static void intersectSphereAlt(Vector3 rayOrigin, Vector3 rayDirection, Vector3 center, float radius, Vector3[] results) {
		Vector3 m = Vector3.difference(rayOrigin, center);
		float c = Vector3.dot(m, m) - radius * radius;
		float b = Vector3.dot(rayDirection, m);
		float d = b * b - c;

		if (d < 0.0F) {
			results[0] = results[1] = null;
		} else if (d >= 0.0009765625f) {
			d = (float) Math.sqrt(d);
			results[0] = Vector3.obtain();
			results[0].set(rayOrigin);
			results[0].add(Vector3.scaled(Vector3.normalize(rayDirection), -b - d));
			results[1] = Vector3.obtain();
			results[1].set(rayOrigin);
			results[1].add(Vector3.scaled(Vector3.normalize(rayDirection), -b + d));
		} else {
			results[0] = Vector3.obtain();
			results[0].set(rayOrigin);
			results[0].add(Vector3.scaled(Vector3.normalize(rayDirection), -b));
			results[1] = null;
		}
	}

	/**
	 * This always throws, so the class is never instantiated.
	 */
	SphereIntersection() throws Throwable {
		throw new Error();
	}
}
