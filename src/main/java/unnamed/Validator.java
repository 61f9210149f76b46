package unnamed;

public interface Validator {
   /**
    * All three take the same four arguments; validateWith adds a mode.
    */
   boolean validate(Shape shape, Sequence[] sequences, int count, ClientLimits limits);

   boolean check(Shape shape, Sequence[] sequences, int count, ClientLimits limits);

   boolean validateWith(Shape shape, Sequence[] sequences, int count, ClientLimits limits, int mode);
}
