/*
 * Annotation type with no elements and default retention, so it is kept in class files but not
 * read at runtime.
 */
package unnamed;

public @interface MarkerAnnotation {
}
