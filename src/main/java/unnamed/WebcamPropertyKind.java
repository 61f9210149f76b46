/*
 * Defines eighteen fixed WebcamPropertyKind instances, each built from an index and a code, and
 * several script handlers that move values between a ClientScriptState's stacks and other client
 * code. pushWebcamCapability pops a device id and a capability index and always pushes five ints.
 * setTargetIndex pops into an ObjectDefinition and then marks a sound slot, and removeFriend pops
 * a name and passes it on. applyTargetTextArgs hands the chosen frame's definition and table to
 * IndexedResourceCache.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

public class WebcamPropertyKind implements Indexed2 {
   static WebcamPropertyKind kind110;
   static WebcamPropertyKind kind102;
   static WebcamPropertyKind kind113;
   static WebcamPropertyKind kind117;
   static WebcamPropertyKind kind100;
   static WebcamPropertyKind kind109;
   static WebcamPropertyKind kind116;
   static WebcamPropertyKind kind103;
   static WebcamPropertyKind kind112;
   static WebcamPropertyKind kind107;
   static WebcamPropertyKind kind104;
   static WebcamPropertyKind kind106;
   static WebcamPropertyKind kind105;
   static WebcamPropertyKind kind114;
   int index;
   static WebcamPropertyKind kind101;
   static WebcamPropertyKind kind108;
   static WebcamPropertyKind kind111;
   static WebcamPropertyKind kind115;
   int code;

   static {
      // Codes run 100 to 117, while the index arguments are a shuffle of 0 to 17 with each used
      // once; kind114 gets index 0 and kind100 gets index 5.
      kind100 = new WebcamPropertyKind(5, 100);
      kind101 = new WebcamPropertyKind(14, 101);
      kind102 = new WebcamPropertyKind(10, 102);
      kind103 = new WebcamPropertyKind(1, 103);
      kind104 = new WebcamPropertyKind(6, 104);
      kind105 = new WebcamPropertyKind(12, 105);
      kind106 = new WebcamPropertyKind(4, 106);
      kind107 = new WebcamPropertyKind(11, 107);
      kind108 = new WebcamPropertyKind(7, 108);
      kind109 = new WebcamPropertyKind(16, 109);
      kind110 = new WebcamPropertyKind(17, 110);
      kind111 = new WebcamPropertyKind(3, 111);
      kind112 = new WebcamPropertyKind(13, 112);
      kind113 = new WebcamPropertyKind(9, 113);
      kind114 = new WebcamPropertyKind(0, 114);
      kind115 = new WebcamPropertyKind(15, 115);
      kind116 = new WebcamPropertyKind(8, 116);
      kind117 = new WebcamPropertyKind(2, 117);
   }

   /**
    * Both arguments are stored scaled by a constant; the getters read back only code.
    */
   WebcamPropertyKind(int index, int code) {
      this.index = index * 874107771;
      this.code = code * -1298785357;
   }

   /**
    * getPriority and getIndex return the same value.
    */
   @Override
   public int getPriority() {
      return this.code * 781192059;
   }

   @Override
   public int getIndex() {
      return this.code * 781192059;
   }

   // Pushes the five capability values of a webcam, or -1 for each when it is unavailable.
   static void pushWebcamCapability(ClientScriptState state, int unused) {
      // 402182018 is twice the one-slot step 201091009, so two ints are popped: deviceId from the
      // lower slot, capabilityIndex from the one above.
      state.intStackSize -= 402182018;
      int deviceId = state.intStack[state.intStackSize * -40654783];
      int capabilityIndex = state.intStack[state.intStackSize * -40654783 + 1];
      TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -1389252423);
      // Stays null when no webcam matches deviceId, because the capability lookup then never runs.
      TwitchWebcamDeviceCapability capability = null;
      if(device != null) {
         capability = device.method1029(capabilityIndex);
      }

      // Either branch pushes exactly five ints, so after the two pops the stack ends three slots
      // deeper whatever the device state.
      if(capability == null) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
      } else {
         // Pushed in field order, so the anInt922 value ends on top of the stack.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = capability.anInt918 * 1405332471;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = capability.anInt919 * -1846369251;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = capability.anInt920 * -1361911957;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = capability.anInt921 * 1749980011;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = capability.anInt922 * -1222328375;
      }
   }

   static final void setTargetIndex(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int unused) {
      // Pops one int, stores it scaled into targetIndex, and only then calls markSoundSlot with
      // the updated block.
      block.targetIndex = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 858089783;
      CachedArchive.markSoundSlot(block, (short)492);
   }

   static final void removeFriend(ClientScriptState state, int unused) {
      // Pops one object and casts it to String; a null slot passes the cast and is forwarded as
      // null.
      String name = ((String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
      PacketSender.removeFriend(name, -1913372061);
   }

   static final void applyTargetTextArgs(ClientScriptState state, byte unused) {
      // useSecondary chooses which frame supplies both the definition and the table.
      ScriptFrame target = state.useSecondary?state.secondaryFrame:state.primaryFrame;
      IndexedResourceCache.setTextArgs(target.definition, target.table, state, (byte)0);
   }
}
