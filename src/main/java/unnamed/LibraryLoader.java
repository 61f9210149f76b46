package unnamed;

import java.util.Hashtable;

/**
 * Puts the program's native libraries (belrebex, jaggl, jagdx and the streaming libraries) in place
 * and remembers which are loaded. A library whose native file the system cannot load counts as
 * loaded all the same: the classes the build calls are plain Java stand-ins, and each of
 * them reports for itself when the device behind it is not there.
 */
public class LibraryLoader {

   static LibraryLoader sharedHandler;
   Hashtable loaded = new Hashtable();

   public static synchronized LibraryLoader getSharedHandler(byte unused) {
      if (sharedHandler == null) {
         sharedHandler = new LibraryLoader();
      }
      return sharedHandler;
   }

   public synchronized void loadLibrary(String name, int unused) throws LibraryLoadException {
      if (name == null) {
         throw new LibraryLoadException(0, name);
      }
      if (this.loaded.get(name) == null) {
         try {
            System.loadLibrary(name);
         } catch (UnsatisfiedLinkError | SecurityException e) {
         }
         this.loaded.put(name, name);
      }
   }

   public synchronized boolean isLibraryLoaded(String name, int unused) {
      return this.loaded.get(name) != null;
   }

   /**
    * Forgets every library, as on shutdown.
    */
   public synchronized void stop(short unused) {
      this.loaded.clear();
   }
}
