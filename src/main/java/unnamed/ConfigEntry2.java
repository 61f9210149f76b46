/*
 * Holds three strings and a flag, alongside static helpers: a click-area check, flushing two
 * appearance caches, advancing active nodes in two sequence queues, and a script operation that
 * swaps the top of the int stack for a setting's value.
 */
package unnamed;

public class ConfigEntry2 {
   public String value1;
   public String value2;
   public String value3;
   public boolean flagged;

   ConfigEntry2() {
   }

   static boolean isSettingEnabled(int dummy) {
      return ConfigTable.checkClickable(WidgetConfig.widgetState.clickArea, (byte)0);
   }

   public static void flushLockedCaches(int dummy) {
      // Each cache is locked only for its own flush, so another thread can see the first flushed
      // and the second not yet flushed.
      synchronized(PlayerAppearance.cacheA) {
         PlayerAppearance.cacheA.flush(247157714);
      }

      synchronized(PlayerAppearance.cacheB) {
         PlayerAppearance.cacheB.flush(1739183258);
      }
   }

   public static void updateAllSubNodes(int dummy) {
      // Nodes whose active flag is false are passed over without being advanced.
      for(SequenceNode node = (SequenceNode)SequenceNode.queueA.first((short) -2406); node != null; node = (SequenceNode)SequenceNode.queueA.next((byte) -126)) {
         if(node.active) {
            node.advanceSequence(-1084945315);
         }
      }

      for(SequenceNode node = (SequenceNode)SequenceNode.queueB.first((short) 10304); null != node; node = (SequenceNode)SequenceNode.queueB.next((byte) -93)) {
         if(node.active) {
            node.advanceSequence(-986321494);
         }
      }

   }

   static final void pushSettingValue(ClientScriptState state, int dummy) {
      // Reads the top int as an index into client.settings; the stack size is moved down and back
      // up by the same amount, so the setting's value overwrites the slot the index came from, and
      // an out-of-range index throws.
      int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.settings[index].getValue((byte) -45);
   }
}
