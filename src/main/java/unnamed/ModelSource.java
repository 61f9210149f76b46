package unnamed;

/**
 * Nineteen fixed kinds, compared by identity. TintColorSource.getAllKinds lists them in order.
 */
public class ModelSource {
   public static final ModelSource FIRST = new ModelSource();
   public static final ModelSource SECOND = new ModelSource();
   public static final ModelSource THIRD = new ModelSource();
   public static final ModelSource FOURTH = new ModelSource();
   public static final ModelSource FIFTH = new ModelSource();
   public static final ModelSource SIXTH = new ModelSource();
   public static final ModelSource SEVENTH = new ModelSource();
   public static final ModelSource EIGHTH = new ModelSource();
   public static final ModelSource NINTH = new ModelSource();
   public static final ModelSource TENTH = new ModelSource();
   public static final ModelSource ELEVENTH = new ModelSource();
   public static final ModelSource TWELFTH = new ModelSource();
   public static final ModelSource THIRTEENTH = new ModelSource();
   public static final ModelSource FOURTEENTH = new ModelSource();
   public static final ModelSource FIFTEENTH = new ModelSource();
   public static final ModelSource SIXTEENTH = new ModelSource();
   public static final ModelSource SEVENTEENTH = new ModelSource();
   public static final ModelSource EIGHTEENTH = new ModelSource();
   public static final ModelSource NINETEENTH = new ModelSource();

   ModelSource() {
   }
}
