/*
 * Finds enum constants by their Indexed2 index through per-class maps kept in the shared
 * BitSets.cache, and also supplies a fixed Rotation list and a script op that runs a component
 * operation. The cache is filled lazily while its own monitor is held. clearCache sets that field
 * to null, and findEnumByKey synchronizes on it, so calling findEnumByKey afterwards throws
 * NullPointerException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EnumUtil {

   public static final int LEVEL_MAX = 5;
   public static final int LEVEL_NONE = 0;
   public static final int LEVEL_SIX = 6;
   public static final int LEVEL_TWO = 2;
   public static final int LEVEL_ONE = 1;

   /**
    * The constructor always throws an Error, so the class is usable only through its static
    * members.
    */
   EnumUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qy.<init>(" + ')');
      }
   }

   /**
    * On first use for a class, this builds a map from each constant's getIndex() to the constant
    * and caches it; later calls reuse that map. type must be an enum whose constants implement
    * Indexed2. If two constants share an index, the later one wins, and an unknown key returns
    * null. Example: a constant reporting index 3 is returned for key 3.
    */
   public static Indexed2 findEnumByKey(Class type, int key, int check) {
      try {
         synchronized(BitSets.cache) {
            Map byKey = (Map)BitSets.cache.get(type);
            if(null == byKey) {
               byKey = new HashMap();
               Indexed2[] constants = (Indexed2[])type.getEnumConstants();

               for(int index = 0; index < constants.length; ++index) {
                  Indexed2 constant = constants[index];
                  byKey.put(constant.getIndex(), constant);
               }

               BitSets.cache.put(type, byKey);
            }

            return (Indexed2)byKey.get(key);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qy.p(" + ')');
      }
   }

   public static void clearCache(int check) {
      try {
         BitSets.cache = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qy.ax(" + ')');
      }
   }

   public static Rotation[] getAllModes(byte check) {
      try {
         return new Rotation[]{Rotation.HALF, Rotation.QUARTER, Rotation.NONE};
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qy.p(" + ')');
      }
   }

   static final void executeEnumOp(ClientScriptState state, int check) {
      try {
         // Pops a component id. The whole id goes to ComponentLoader.findBlock, while id >> 16
         // selects the sceneItems entry; for example, id 0x00050002 uses sceneItems[5].
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ComponentScripts.applyComponentOp(ComponentLoader.findBlock(componentId, (short) -1406), PendingMessage.sceneItems[componentId >> 16], state, (byte) -51);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qy.fo(" + ')');
      }
   }
}
