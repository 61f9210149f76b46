/*
 * Turns the fields inherited from MenuSupport into an outgoing packet with opcode op3948 and
 * queues it on client.connection; resume, setIndex and reset each send that identical packet. The
 * constructor caps three arguments before they reach the superclass. The static members are script
 * handlers working on ClientScriptState stacks, plus helpers that swap PickEntry.pool, schedule an
 * interface setting and set PacketHelper.handler.
 */
package unnamed;

import java.util.Stack;

public class ListFilterSync extends MenuSupport implements Rewindable {

   @Override
   public void resume() {
      // Field order and byte encodings fix the packet layout; the three senders write it
      // identically, so a change to one must be made in all three.
      SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.op3948, client.connection.outKeys, 852043838);
      packet.buffer.writeShort(super.priority * 246594035, 1579939558);
      packet.buffer.writeByte(431582887 * super.level, (byte)1);
      packet.buffer.writeIntBE(420276271 * super.offset, (byte)-21);
      // Packs two flags into one short: visible gives 2 and enabled gives 1, so both true sends 3
      // and only enabled sends 1.
      int reversedBit = super.visible?2:0;
      int enabledBit = super.enabled?1:0;
      packet.buffer.writeShort(reversedBit | enabledBit, 2057401715);
      packet.buffer.writeShortLE(super.amount * 432132887, -1289484697);
      packet.buffer.writeIntLowFirst(super.kind * 1732918885, -1067222429);
      packet.buffer.writeByte(super.id * -726555793, (byte)-44);
      packet.buffer.writeByteAdd128Alt(super.duration * -519644509, 627421511);
      client.connection.queuePacket(packet, (byte)81);
   }

   /**
    * Builds and sends the same packet as resume(); the index argument is not written into it.
    */
   @Override
   public void setIndex(int index) {
      SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.op3948, client.connection.outKeys, 852043838);
      packet.buffer.writeShort(super.priority * 246594035, 1714416953);
      packet.buffer.writeByte(431582887 * super.level, (byte)1);
      packet.buffer.writeIntBE(420276271 * super.offset, (byte)96);
      int reversedBit = super.visible?2:0;
      int enabledBit = super.enabled?1:0;
      packet.buffer.writeShort(reversedBit | enabledBit, 1415635252);
      packet.buffer.writeShortLE(super.amount * 432132887, 1382754449);
      packet.buffer.writeIntLowFirst(super.kind * 1732918885, -1067222429);
      packet.buffer.writeByte(super.id * -726555793, (byte)-19);
      packet.buffer.writeByteAdd128Alt(super.duration * -519644509, 922579442);
      client.connection.queuePacket(packet, (byte)87);
   }

   /**
    * Builds and sends the same packet as resume().
    */
   @Override
   public void reset() {
      SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.op3948, client.connection.outKeys, 852043838);
      packet.buffer.writeShort(super.priority * 246594035, 1822357652);
      packet.buffer.writeByte(431582887 * super.level, (byte)1);
      packet.buffer.writeIntBE(420276271 * super.offset, (byte)59);
      int reversedBit = super.visible?2:0;
      int enabledBit = super.enabled?1:0;
      packet.buffer.writeShort(reversedBit | enabledBit, 1898289434);
      packet.buffer.writeShortLE(super.amount * 432132887, 925252520);
      packet.buffer.writeIntLowFirst(super.kind * 1732918885, -1067222429);
      packet.buffer.writeByte(super.id * -726555793, (byte)-22);
      packet.buffer.writeByteAdd128Alt(super.duration * -519644509, 2132996428);
      client.connection.queuePacket(packet, (byte)121);
   }

   // Clamps the short and byte sized values before passing them on.
   ListFilterSync(int delay, int originX, int width, int depth, int alpha, int flags, boolean enabled, boolean reversed, int slot) {
      // The char literal compares as 65535, so a width of 70000 becomes 65535; alpha 300 and slot
      // 256 both become 255, and smaller or negative values pass unchanged.
      super(delay, originX, width > '\uffff'?'\uffff':width, depth, alpha > 255?255:alpha, flags, enabled, reversed,
            slot > 255?255:slot);
   }

   static final void pushPlayerName(ClientScriptState state, int unused) {
      // Adds one object-stack step and writes at size - 1, pushing the name; the cast throws
      // ClassCastException when activeEntity is not a PlayerActor.
      state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((PlayerActor) state.activeEntity).name;
   }

   public static void applyInterfaceSetting(int key, int unused) {
      // Passes 8 with the key to getOrCreate and schedules the entry it returns.
      ConfigException.getOrCreate(8, key).scheduleAfter((short)-27158);
   }

   /**
    * The lock is taken on the old stack object. Code that later synchronises on PickEntry.pool
    * locks the new one.
    */
   public static void resetPendingStack(int unused) {
      synchronized (PickEntry.pool) {
         PickEntry.pool = new Stack<>();
      }
   }

   static void pushStringEquals(ClientScriptState state, int unused) {
      // -1262666058 equals 2 × 1516150619 wrapped to 32 bits, so this pops two objects; first is
      // the lower of the two slots.
      state.objectStackSize -= -1262666058;
      String first = (String)state.objectStack[state.objectStackSize * -1930397485];
      String second = (String)state.objectStack[state.objectStackSize * -1930397485 + 1];
      // The comparison result is pushed on the int stack; a non-String object in either slot makes
      // the casts above throw.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = BaseSetting.compareStrings(first, second, -313698848);
   }

   public static void setPrimaryTarget(HuffmanCodec target, int unused) {
      // Overwrites the static handler with no null check, so passing null stores null.
      PacketHelper.handler = target;
   }
}
