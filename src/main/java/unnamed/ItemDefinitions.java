package unnamed;

/**
 * The holder of a cache flush that WIP builds make after a login and that some script commands
 * make (ItemDefinitions.instance.flush, read under about ten names). No file shows what it
 * flushes or makes one, so instance stays null and the flush is not there to run.
 */
public abstract class ItemDefinitions {
   static ItemDefinitions instance;

   abstract void flush(int dummy);
}
