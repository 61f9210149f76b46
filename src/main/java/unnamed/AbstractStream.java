/*
 * Declares an abstract byte stream with read, write, peek, skip, flush and close operations that
 * concrete subclasses implement. It also holds static helpers that work on shared client data. One
 * turns a character sequence into a string. One finds a definition's parent entry. One runs a
 * script opcode that pops a component id.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractStream {
   public abstract int readBytes(byte[] buffer, int offset, int length) throws IOException;

   public abstract boolean offerByte(int value, byte b) throws IOException;

   public abstract boolean isReady(int value) throws IOException;

   public abstract int writeBytes(byte[] buffer, int offset, int length, byte b) throws IOException;

   public abstract void flush();

   public abstract void skipBytes(int count);

   public abstract void resetPosition(byte b);

   public abstract int readFully(byte[] buffer, int offset, int length) throws IOException;

   public abstract void writeFully(byte[] buffer, int offset, int length, int i) throws IOException;

   public abstract boolean hasBytes(int count) throws IOException;

   public abstract int peekByte(int value) throws IOException;

   /**
    * Package-private, so only classes inside this package can subclass the stream.
    */
   AbstractStream() {}

   public abstract int readByte() throws IOException;

   public abstract int readShort() throws IOException;

   public abstract void close();

   public abstract int readChunk(byte[] buffer, int offset, int length) throws IOException;

   public abstract void clear();

   public abstract int available() throws IOException;

   public abstract boolean canSkip(int count) throws IOException;

   public abstract void writeChunk(byte[] buffer, int offset, int length) throws IOException;

   public abstract void writeFrame(byte[] buffer, int offset, int length) throws IOException;

   /**
    * Hashes the characters with a fixed seed, then passes the result through TextCodec.finish; a
    * null result becomes an empty string, so callers never get null back.
    */
   public static String decodeString(CharSequence characters, byte flags) {
      String result = TextCodec.finish(ColorCurve.hashName(characters, 1421188107));
      if(result == null) {
         result = "";
      }

      return result;
   }

   /**
    * Returns the parent definition in one of three ways: through the explicit parent id, through a
    * node-table scan, or null when neither applies.
    */
   public static final ObjectDefinition resolveLinkedEntry(ComponentTable operand, ObjectDefinition entry, byte flags) {
      // A parent id of -1 means the entry has no explicit parent. Any other value is looked up
      // directly in the component table.
      if(-1 != entry.parentId * 1663661803) {
         return operand.getEntry(entry.parentId * 1663661803, (byte)114);
      } else if(!operand.isDynamic) {
         // The parent id is the high 16 bits of the decoded entry id. For example, 0x00050003
         // gives 5.
         int parentId = -612115075 * entry.id >>> 16;
         EntryIterator iterator = new EntryIterator(client.nodeTable);

         CachedIdNode node;
         // Takes the first node whose id matches and resolves it through its key. If the scan ends
         // without a match, the method returns null.
         for(node = (CachedIdNode)iterator.resetAndNext((byte)2); null != node; node = (CachedIdNode)iterator.next()) {
            if(parentId == 1960427217 * node.id) {
               return ComponentLoader.findBlock((int)(-2329590788501447949L * node.key), (short)-20138);
            }
         }

         return null;
      } else {
         return null;
      }
   }

   static final void dispatchOpenSubMenu(ClientScriptState state, byte flags) {
      // Pops one int from the script stack. Its high 16 bits select the sceneItems slot, so id
      // 0x00020007 uses sceneItems[2].
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      SettingSourceSender.setFlagFromStack(ComponentLoader.findBlock(id, (short)-7205), PendingMessage.sceneItems[id >> 16], state, -1462827128);
   }

}
