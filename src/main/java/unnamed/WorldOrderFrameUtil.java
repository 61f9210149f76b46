/*
 * EventQueue backed by an AudioStore, plus a static ordering test for two ids split at 1000.
 */
package unnamed;

public class WorldOrderFrameUtil extends EventQueue {
   public WorldOrderFrameUtil(ActorState actorState, Language language, GroupCache requirement, GroupCache storeRequirement) {
      super(actorState, language, requirement, BitMask.MASK_520, 64, new AudioStore(storeRequirement));
   }

   /**
    * Ids below 1000 come first: (5, 1200) is true and (1200, 5) is false; two ids of 1000 or more
    * give true, and two below 1000 give true unless only second is a special key.
    */
   static boolean compareWorldOrder(int first, int second, int unused) {
      if(second >= 1000 && first < 1000) {
         return true;
      } else if(second < 1000 && first < 1000) {
         if(SlotKind.isSpecialKey(first, -1476419333)) {
            return true;
         } else {
            return SlotKind.isSpecialKey(second, -891945312)?false:true;
         }
      } else {
         return second >= 1000 && first >= 1000;
      }
   }
}
