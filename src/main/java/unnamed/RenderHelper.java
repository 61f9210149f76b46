package unnamed;

/**
 * The base type of a variable's values: which Java class holds a value and which script stack it
 * goes on. Each type is sent and stored as its kind byte: 0 for strings (the object stack), 1 for
 * longs and 4 for ints. The readers (RecordBase.readMatchingEntry and the others) decode a value of
 * javaClass and compare base types by identity.
 */
public enum RenderHelper implements Indexed2 {
   OBJECT_TYPE(0, String.class),
   LONG_TYPE(1, Long.class),
   INT_TYPE(4, Integer.class);

   // Read as kind * -1028303007.
   public final int kind;
   public final Class javaClass;

   RenderHelper(int kind, Class javaClass) {
      this.kind = kind * -16020319;
      this.javaClass = javaClass;
   }

   @Override
   public int getIndex() {
      return this.kind * -1028303007;
   }

   @Override
   public int getPriority() {
      return this.kind * -1028303007;
   }

   /**
    * All base types, for IndexedLookup.findByIndex by kind.
    */
   static RenderHelper[] getValueTypes(short dummy) {
      return values();
   }
}
