/*
 * Defines four fixed instances of an Indexed2 type, plus client routines that read or write
 * ConfigRegistry.current. refreshClientCaches writes a fixed series of setting values and presents
 * ScriptOps3.cachedHandler between two groups of writes. It then updates render quality and
 * graphics flags, flushes a task-queue channel and sets client.needsRedraw. The two push methods
 * replace the top of a script state's int stack with the value a setting maps it to.
 */
package unnamed;

public class CacheSyncVariant implements Indexed2 {
   /**
    * Constructor arguments are (index, code), so variant0 has index 1 and code 0, while variant1
    * has index 0 and code 1.
    */
   static CacheSyncVariant variant0 = new CacheSyncVariant(1, 0);
   static CacheSyncVariant variant1 = new CacheSyncVariant(0, 1);
   static CacheSyncVariant variant2;
   int code;
   int index;
   static CacheSyncVariant variant3;

   /**
    * Derived from code alone; getIndex below computes the same expression, so both getters return
    * one value per instance.
    */
   @Override
   public int getPriority() {
      return this.code * -1070327317;
   }

   @Override
   public int getIndex() {
      return this.code * -1070327317;
   }

   public static void refreshClientCaches(int unused) {
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10527, 2, 1539038824);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10515, 2, 10647981);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10507, 1, 784067795);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10506, 1, 438191394);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10508, 1, -1153262396);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10504, 1, 243736075);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10518, 1, -954207405);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10519, 1, 1257397685);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10513, 1, -686244680);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10509, 1, 511739307);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10490, 0, 2023982019);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10505, 1, -968871796);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10522, 0, 1790995989);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10497, 0, -1371012480);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10534, 1, 1563631039);
      // Unlike the other writes, this value comes from the default GameConfig's id scaled by
      // 1448025851.
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10501, 1448025851 * GameConfig.DEFAULT.id, -468644658);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10499, 0, 1895164027);
      // The && chain stops at the first false test, so a null handler is never dereferenced, and
      // present() runs only when the handler is both active and ready.
      if(ScriptOps3.cachedHandler != null && ScriptOps3.cachedHandler.isActive() && ScriptOps3.cachedHandler.isReady()) {
         ScriptOps3.cachedHandler.present();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10517, 1, 713986373);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10489, 1, 2040481224);
      FaceCullingRules.updateRenderQuality(-1588642966);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10500, 1, -1186820226);
      ConfigRegistry.current.writeState(ConfigRegistry.current.setting10526, 3, 370578905);
      ObjectDecoder.applyGraphicsFlags((byte)-103);
      client.taskQueue.getChannel((byte)19).flush(540007848);
      client.needsRedraw = true;
   }

   static final void pushSetting10514Value(ClientScriptState state, int unused) {
      // Subtracting one stack step (201091009) pops the key; the product with -40654783 then
      // indexes the slot just vacated.
      int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // Adding the step back and writing at size - 1 puts the looked-up value in that same slot,
      // so the stack depth ends where it started.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.setting10514.lookupValue(key, (byte)119);
   }

   static final void pushSetting10534Value(ClientScriptState state, byte unused) {
      int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.setting10534.lookupValue(key, (byte)19);
   }

   /**
    * Ordered by the index argument, 0 to 3, which puts variant1 ahead of variant0.
    */
   static CacheSyncVariant[] values(byte unused) {
      return new CacheSyncVariant[]{variant1, variant0, variant2, CacheSyncVariant.variant3};
   }

   CacheSyncVariant(int index, int code) {
      this.index = index * -1594155103;
      this.code = code * -751941949;
   }

   static {
      variant2 = new CacheSyncVariant(2, 2);
      CacheSyncVariant.variant3 = new CacheSyncVariant(3, 3);
   }
}
