/*
 * Declares getters that each return a MovementFlags; only getBankAt takes an argument, an int
 * index.
 */
package unnamed;

public interface BankSet {
   MovementFlags getBank();

   MovementFlags getDefaultBank();

   MovementFlags getLoopBank();

   MovementFlags getMuteBank();

   MovementFlags getBankAt(int index);

   MovementFlags getFxBank();

   MovementFlags getMusicBank();
}
