package unnamed;

/**
 * The record of an element of kind NONE: one int and nothing to draw. Every bank it reports is
 * MovementFlags.NONE.
 */
public class Settings implements BankSet {
   final int value;

   Settings(int value) {
      this.value = value;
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
