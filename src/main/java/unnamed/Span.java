/*
 * Declares long getters and three boolean comparisons that each take another Span.
 */
package unnamed;

public interface Span {
   long getDelta();

   long getStart();

   long getEnd();

   boolean isBefore(Span other);

   long getInterval();

   boolean isAfter(Span other);

   boolean isSameAs(Span other);
}
