/*
 * Links nodes into an intrusive doubly linked list, with static helpers for Twitch event dispatch
 * and client script handlers alongside. All four unlink methods behave the same.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEvent;
import com.jagex.twitchtv.TwitchEventResult;

public class LinkNode2 {

   public LinkNode2 prev;
   public LinkNode2 next;

   /**
    * A null next marks the node as not in a list, so a second call does nothing. A linked node
    * must also have a non-null prev, or this throws NullPointerException. Both links are cleared
    * after the neighbors are joined, so the node can be inserted again.
    */
   public void unlink() {
      if (this.next == null) {
         ;
      } else {
         this.next.prev = prev;
         prev.next = this.next;
         prev = null;
         this.next = null;
      }
   }

   public void unlinkGuarded(int i) {
      try {
         if (this.next == null) {
            ;
         } else {
            this.next.prev = prev;
            prev.next = this.next;
            prev = null;
            this.next = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ro.p(" + ')');
      }
   }

   public void removeFromList() {
      if (this.next == null) {
         ;
      } else {
         this.next.prev = prev;
         prev.next = this.next;
         prev = null;
         this.next = null;
      }
   }

   public void detach() {
      if (this.next == null) {
         ;
      } else {
         this.next.prev = prev;
         prev.next = this.next;
         prev = null;
         this.next = null;
      }
   }

   static void broadcastTwitchEvent(int type, int value, byte b) {
      try {
         TwitchEvent event = new TwitchEventResult(type, value);
         // An event whose e() gives no tile is dropped without dispatch.
         TileType tile = event.e();
         if (tile != null) {
            EventDispatcher.dispatch(tile.getIndex(), event, -1227762104);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ro.ai(" + ')');
      }
   }

   static final void decrementStackPointer(ClientScriptState state, byte b) {
      try {
         // Lowers intStackSize by the same step the other handlers use when reading an argument,
         // without reading a value.
         state.intStackSize -= 201091009;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ro.ae(" + ')');
      }
   }

   static final void pushFontValue(ClientScriptState state, int i) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ObjectDefinition definition = ComponentLoader.findBlock(id, (short) -12465);
         PingListenerService.handleOpenTarget(definition, state, 255946306);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ro.ql(" + ')');
      }
   }

   public static String getBuildString(int i) {
      try {
         // Returns ItemIterator.lastError as it currently stands; nothing is built here.
         return ItemIterator.lastError;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ro.d(" + ')');
      }
   }
}
