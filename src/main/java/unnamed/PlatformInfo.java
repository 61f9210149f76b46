/*
 * Reads platform details from Java system properties once, at class load, into lower-cased
 * constants; platformString is formatted as name (arch) [version]. Each property falls back to
 * Unknown when reading it throws. That includes a missing property, since toLowerCase on null
 * throws NullPointerException. A session state field and two script-facing helpers live here too.
 */
package unnamed;

import java.io.File;

public class PlatformInfo {

   public static final String osName;
   public static final String osArch;
   public static final String platformString;
   static final String osVersion;
   static LoginPhase sessionState = null;

   static {
      String value = "Unknown";

      try {
         value = System.getProperty("java.vendor").toLowerCase();
      } catch (Exception e) {
         ;
      }

      value.toLowerCase();
      value = "Unknown";

      try {
         value = System.getProperty("java.version").toLowerCase();
      } catch (Exception e) {
         ;
      }

      value.toLowerCase();
      value = "Unknown";

      try {
         value = System.getProperty("os.name").toLowerCase();
      } catch (Exception e) {
         ;
      }

      // Each property starts again from Unknown, so a failed read never takes on the previous
      // property's value.
      osName = value.toLowerCase();
      value = "Unknown";

      try {
         value = System.getProperty("os.arch").toLowerCase();
      } catch (Exception e) {
         ;
      }

      osArch = value.toLowerCase();
      value = "Unknown";

      try {
         value = System.getProperty("os.version").toLowerCase();
      } catch (Exception e) {
         ;
      }

      osVersion = value.toLowerCase();
      platformString = String.format("%s (%s) [%s]", osName, osArch, osVersion);
      value = "~/";

      try {
         value = System.getProperty("user.home").toLowerCase();
      } catch (Exception e) {
         ;
      }

      new File(value);
   }

   /**
    * Always throws Error, which the RuntimeException catch does not intercept.
    */
   PlatformInfo() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "re.<init>(" + ')');
      }
   }

   static final void setEventId(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte b) {
      try {
         // Reads one int argument from the script stack and stores it, scaled, into dragMode.
         definition.dragMode = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 1147705141;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "re.if(" + ')');
      }
   }

   /**
    * Runs the ageing pass over both model caches with id as the age limit (VarSyncTracker passes
    * 5). Each cache is locked only for its own pass, so another thread can see one aged and not
    * yet the other.
    */
   public static void clearCaches(int id, short s) {
      try {
         synchronized (SyncCache.cache) {
            SyncCache.cache.promote(id, -425055552);
         }

         synchronized (SyncCache.sharedCache) {
            SyncCache.sharedCache.promote(id, 1837548818);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "re.b(" + ')');
      }
   }
}
