/*
 * Contract for a range described by a count and an offset.
 */
package unnamed;

public interface CountedRange {
    int getCount();
    int getOffset();
}
