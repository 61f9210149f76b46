package unnamed;

/**
 * Frame util backed by ObjectFactory. Each override runs the base step first and then mirrors it
 * on the entity store by clearing, resetting or setting the same index.
 */
public class ObjectNameFrameUtil extends EventQueue {
   public ObjectNameFrameUtil(ActorState actorState, Language language, GroupCache requirement, GroupCache storeRequirement) {
      super(actorState, language, requirement, BitMask.MASK_481, 64, new ObjectFactory(storeRequirement));
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((ObjectFactory) this.loader).resetSlot(-153155849);
   }

   @Override
   public void flushPending() {
      super.clearQuietly((byte) 1);
      ((ObjectFactory) this.loader).releaseSlot(-1472887580);
   }

   @Override
   public void clearQuietly(byte value) {
      super.clearQuietly((byte) 1);
      ((ObjectFactory) this.loader).releaseSlot(-1472887580);
   }

   @Override
   public void flushCache() {
      super.flushEntry(-979583498);
      ((ObjectFactory) this.loader).resetSlot(-153155849);
   }

   @Override
   public void removeEntryWithFlag(int index, int value) {
      super.removeEntryWithFlag(index, 109643796);
      ((ObjectFactory) this.loader).setSlotIndexFlagged(index, (byte) 111);
   }

   @Override
   public void flushEntry(int value) {
      super.flushEntry(-979583498);
      ((ObjectFactory) this.loader).resetSlot(-153155849);
   }

   @Override
   public void removeEntry(int index) {
      super.removeEntryWithFlag(index, -1734762902);
      ((ObjectFactory) this.loader).setSlotIndexFlagged(index, (byte) 61);
   }

   @Override
   public void removeEntryQuietly(int index) {
      super.removeEntryWithFlag(index, -2141868707);
      ((ObjectFactory) this.loader).setSlotIndexFlagged(index, (byte) 115);
   }

   @Override
   public void clear() {
      super.clearQuietly((byte) 1);
      ((ObjectFactory) this.loader).releaseSlot(-1472887580);
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte) 1);
      ((ObjectFactory) this.loader).releaseSlot(-1472887580);
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((ObjectFactory) this.loader).resetSlot(-153155849);
   }

   /**
    * Pops one id from the int stack and pushes one string onto the object stack.
    */
   static final void pushObjectName(ClientScriptState state, int unused) {
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // The node must be a WorldObjectDef or the cast throws. A null node throws
      // NullPointerException at the name check.
      WorldObjectDef texture = (WorldObjectDef)CallbackPoller.textureStore.getNodeRange(id, 387293391);
      // a missing name is pushed as an empty string
      if(null == texture.name) {
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
      } else {
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = texture.name;
      }

   }
}
