/*
 * Defines fourteen shared ProtocolType constants, each built from one integer from 0 to 13, plus
 * two static client helpers. The constructor stores the integer multiplied by a fixed constant.
 * getIndex and getPriority both multiply the stored value by the same second constant, so the two
 * always return the same number for a given instance. loadWorld puts the client into target mode
 * from a definition.
 */
package unnamed;

public class ProtocolType implements Indexed2 {
   public static final ProtocolType TYPE_LEFT;
   static final ProtocolType TYPE_KEY;
   static final ProtocolType TYPE_2;
   public static final ProtocolType TYPE_3;
   static final ProtocolType TYPE_6;
   static final ProtocolType TYPE_5;
   public static final ProtocolType TYPE_12;
   static final ProtocolType ZERO;
   public static final ProtocolType TYPE_8;
   public static final ProtocolType TYPE_9;
   public static final ProtocolType TYPE_13;
   static final ProtocolType TYPE_11;
   public static final ProtocolType TYPE_10;
   static final ProtocolType ONE;
   /**
    * This field holds the product from the constructor, not the raw argument. Read it through
    * getIndex or getPriority.
    */
   final int value;
   public static MachineInfo sharedTable;

   static {
      ZERO = new ProtocolType(0);
      ONE = new ProtocolType(1);
      TYPE_2 = new ProtocolType(2);
      TYPE_3 = new ProtocolType(3);
      TYPE_LEFT = new ProtocolType(4);
      TYPE_5 = new ProtocolType(5);
      TYPE_6 = new ProtocolType(6);
      TYPE_KEY = new ProtocolType(7);
      TYPE_8 = new ProtocolType(8);
      TYPE_9 = new ProtocolType(9);
      TYPE_10 = new ProtocolType(10);
      TYPE_11 = new ProtocolType(11);
      TYPE_12 = new ProtocolType(12);
      TYPE_13 = new ProtocolType(13);
   }

   ProtocolType(int value) {
      try {
         this.value = -1433601179 * value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aaj.<init>(" + ')');
      }
   }

   @Override
   public int getIndex() {
      try {
         return -1248543123 * this.value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aaj.e(" + ')');
      }
   }

   /**
    * Uses the same expression as getIndex, so priority and index are always equal.
    */
   @Override
   public int getPriority() {
      return -1248543123 * this.value;
   }

   /**
    * A null definition leaves all target state untouched. Otherwise the definition's onTargetEnter
    * script, if set, runs with the definition as its source before any target field changes. Then
    * target mode is switched on, and the definition's component id, child index, item id and
    * cursors are copied into globals along with the slot and item arguments. markSoundSlot runs
    * last.
    */
   public static void loadWorld(ObjectDefinition definition, int slot, int item, int guard) {
      try {
         if(null == definition) {
            return ;
         }

         if(definition.onTargetEnter != null) {
            ScriptEvent request = new ScriptEvent();
            request.scriptVarsA = definition;
            request.objectValues = definition.onTargetEnter;
            ScriptRunner.run(request, 748117823);
         }

         client.targetModeActive = true;
         client.selectedComponentId = definition.id * -1962086595;
         client.selectedChildIndex = definition.childIndex * -888529811;
         CacheFlushTask.targetFlags = 664663445 * slot;
         Widget.targetParamId = -1586475633 * item;
         client.selectedItemId = 1618338031 * definition.itemId;
         Utf8Codec.targetCursor = 448476373 * definition.targetCursor;
         client.targetDefaultCursor = -1245578629 * definition.targetEndCursor;
         CachedArchive.markSoundSlot(definition, (short)492);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aaj.jt(" + ')');
      }
   }

   public static void reserved(boolean flag, int guard) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aaj.v(" + ')');
      }
   }
}
