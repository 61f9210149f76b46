/*
 * Declares three boolean checks sharing a Shape, a Sequence array with an int count, and a
 * TestSlot; validateWith adds an int mode.
 */
package unnamed;

public interface Validator {
   boolean validate(Shape shape, Sequence[] sequences, int count, TestSlot limits);

   boolean check(Shape shape, Sequence[] sequences, int count, TestSlot limits);

   boolean validateWith(Shape shape, Sequence[] sequences, int count, TestSlot limits, int mode);
}
