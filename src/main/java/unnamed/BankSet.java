package unnamed;

public interface BankSet {
   ComponentType getBank();

   ComponentType getDefaultBank();

   ComponentType getLoopBank();

   ComponentType getMuteBank();

   /**
    * getBankAt is the only lookup with an argument; the rest are fixed getters.
    */
   ComponentType getBankAt(int index);

   ComponentType getFxBank();

   ComponentType getMusicBank();
}
