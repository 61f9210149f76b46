package unnamed;

/**
 * The record of an element of kind NONE: one fill colour for the whole screen. Every bank it reports is
 * MovementFlags.NONE.
 */
public class Settings implements BankSet {
   final int value;

   /**
    * value is the fill colour NullLabelWidget paints, kept encoded: read as value * 2026803173.
    */
   Settings(int value) {
      this.value = value * 631969261;
   }

   @Override
   public MovementFlags getBank() {
      return MovementFlags.NONE;
   }

   @Override
   public MovementFlags getDefaultBank() {
      return MovementFlags.NONE;
   }

   @Override
   public MovementFlags getLoopBank() {
      return MovementFlags.NONE;
   }

   @Override
   public MovementFlags getMuteBank() {
      return MovementFlags.NONE;
   }

   @Override
   public MovementFlags getBankAt(int unused) {
      return MovementFlags.NONE;
   }

   @Override
   public MovementFlags getFxBank() {
      return MovementFlags.NONE;
   }

   @Override
   public MovementFlags getMusicBank() {
      return MovementFlags.NONE;
   }
}
