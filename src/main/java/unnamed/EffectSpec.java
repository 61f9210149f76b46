package unnamed;

public class EffectSpec {

   int lifetime;
   float scaleX = 1.0F;
   float scaleY = 1.0F;
   float rotation;
   int flags;
   int typeId;
   int width;
   int height;
   int delay;
   int layer;
   int priority;

   EffectSpec(int typeId){
      // Stored in multiplied form. Copy multiplies by the matching factor to get the plain
      // argument back, and the constructor multiplies it again.
      this.typeId = -561508177 * typeId;
   }

   EffectSpec(int typeId, float scaleX, float scaleY, int lifetime, int flags, int delay) {
      this.typeId = -561508177 * typeId;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.lifetime = 1725154693 * lifetime;
      this.flags = -94872959 * flags;
      this.delay = -781306959 * delay;
   }

   EffectSpec copy(int dummy) {
      // rotation, width, height, layer and priority are not carried over, so the copy has them at
      // 0.
      return new EffectSpec(645744207 * this.typeId, this.scaleX, this.scaleY, -999068851 * this.lifetime, 201713025 * this.flags,  delay * 1137587537);
   }

   /**
    * Copies the stored forms directly, so no conversion is needed; the same five fields are left
    * untouched.
    */
   void copyFrom(EffectSpec other, byte dummy) {
      this.scaleX = other.scaleX;
      this.scaleY = other.scaleY;
      this.lifetime = 1 * other.lifetime;
      this.flags = other.flags * 1;
      this.typeId = 1 * other.typeId;
      this.delay = 1 * other.delay;
   }

   public static void installHandler(ValueHandler handler, byte dummy) {
      // A handler can be installed only once; any later call throws, even with the same handler.
      if(null != BufferedImageHolder.handler) {
         throw new IllegalStateException("");
      } else {
         BufferedImageHolder.handler = handler;
      }
   }

   public static int loadConfig(int dummy) {
      SettingsSender sub = ClientSettings.buildPlatformFlags();
      ScriptOpcodes3.runHandler(sub, (byte)0);
      return sub.getModeFor(-1335371005);
   }

   static final void drawGraphic(ClientScriptState c, byte dummy) {
      int id = c.intStack[(c.intStackSize -= 201091009) * -40654783];
      // the high 16 bits select the group
      int type = id >> 16;

      // A negative id shifts to a negative type, so the typeArray access throws
      // ArrayIndexOutOfBoundsException.
      ComponentScripts.setBooleanFromStack(

              TypeRegistry.resolve(id, (short) -11822)

              , ComponentGroups.typeArray[type], c, 16711935);

   }



}
