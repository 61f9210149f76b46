package unnamed;

/**
 * Frame util backed by EntityUtilsImpl. Each override runs the base step first and then mirrors it
 * on the entity store by clearing, resetting or setting the same index.
 */
public class ObjectNameFrameUtil extends FrameUtil {
   public ObjectNameFrameUtil(ActorState actorState, Language language, Requirement requirement, Requirement storeRequirement) {
      super(actorState, language, requirement, BitMask.MASK_481, 64, new EntityUtilsImpl(storeRequirement));
   }

   @Override
   public void flushSlotsB() {
      super.resetSlots(-979583498);
      ((EntityUtils) this.backingStore).resetEntity(-153155849);
   }

   @Override
   public void clearSlotsC() {
      super.clearSlots((byte) 1);
      ((EntityUtils) this.backingStore).clearEntity(-1472887580);
   }

   @Override
   public void clearSlots(byte value) {
      super.clearSlots((byte) 1);
      ((EntityUtils) this.backingStore).clearEntity(-1472887580);
   }

   @Override
   public void flushSlots() {
      super.resetSlots(-979583498);
      ((EntityUtils) this.backingStore).resetEntity(-153155849);
   }

   @Override
   public void updateSlot(int index, int value) {
      super.updateSlot(index, 109643796);
      ((EntityUtils) this.backingStore).setEntity(index, (byte) 111);
   }

   @Override
   public void resetSlots(int value) {
      super.resetSlots(-979583498);
      ((EntityUtils) this.backingStore).resetEntity(-153155849);
   }

   @Override
   public void setSlot(int index) {
      super.updateSlot(index, -1734762902);
      ((EntityUtils) this.backingStore).setEntity(index, (byte) 61);
   }

   @Override
   public void setSlotAlt(int index) {
      super.updateSlot(index, -2141868707);
      ((EntityUtils) this.backingStore).setEntity(index, (byte) 115);
   }

   @Override
   public void clearAllSlots() {
      super.clearSlots((byte) 1);
      ((EntityUtils) this.backingStore).clearEntity(-1472887580);
   }

   @Override
   public void clearSlotsB() {
      super.clearSlots((byte) 1);
      ((EntityUtils) this.backingStore).clearEntity(-1472887580);
   }

   @Override
   public void flushAllSlots() {
      super.resetSlots(-979583498);
      ((EntityUtils) this.backingStore).resetEntity(-153155849);
   }

   /**
    * Pops one id from the int stack and pushes one string onto the object stack.
    */
   static final void pushObjectName(ScriptState state, int unused) {
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // The node must be a TextureDefinition or the cast throws. A null node throws
      // NullPointerException at the name check.
      TextureDefinition texture = (TextureDefinition)CallbackPoller.textureStore.getNodeRange(id, 387293391);
      // a missing name is pushed as an empty string
      if(null == texture.name) {
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
      } else {
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = texture.name;
      }

   }
}
