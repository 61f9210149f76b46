/*
 * Annotation with no members, so it can only mark elements; the default CLASS retention applies.
 */
package unnamed;

public @interface Marker
{
}
