/*
 * Walks the entries of a CachedArchive by index and also holds several static script helpers. The
 * cursor is the single field position: hasNext, hasNextSlot and hasMoreSlots compare its scaled
 * value with a bound from owner.getValue, while next, peekNode, fetchNode and takeNode all step it
 * before looking the index up in owner.cache, falling back to owner.createEntry on a miss. Because
 * every stepping method moves the same cursor, interleaving them skips entries. Removal is not
 * supported. The static helpers pop or push values on a ClientScriptState, queue a string packet,
 * map a code to a ModeFlag2 and decide whether a window resize must be forced.
 */
package unnamed;

import java.util.Iterator;

class NodeIterator implements Iterator {
   /**
    * Supplies the length bound through getValue, the cache that is checked first, and createEntry
    * for indexes the cache lacks.
    */
   final CachedArchive owner;
   // kept in encoded form; the multiplier yields the real index
   int position;

   /**
    * Always throws; nothing in this class removes entries.
    */
   public void rejectRemove() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean hasNext() {
      // RuntimeExceptions are rewrapped with a tag naming this method, as in the other wrapped
      // methods here.
      try {
         return this.position * -2119621975 < this.owner.getValue((byte) 39);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.hasNext(" + ')');
      }
   }

   /**
    * Same test as hasNext, but exceptions pass through unwrapped.
    */
   public boolean hasNextSlot() {
      return this.position * -2119621975 < this.owner.getValue((byte) 39);
   }

   @Override
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.remove(" + ')');
      }
   }

   public Object peekNode() {
      // The field is stepped first and the index is derived from the new value less one, so after
      // the call the cursor already sits past the returned entry; peekNode moves the cursor just
      // as next does.
      int index = (this.position -= 621895271) * -2119621975 - 1;
      CacheNode entry = (CacheNode)this.owner.cache.get(index);
      // A cached node is returned as is; only a miss builds a new entry, with an int argument that
      // differs per method.
      return null != entry?entry:this.owner.createEntry(index, 1942801337);
   }

   public boolean hasMoreSlots() {
      // Bounded by getValue((byte) 25) rather than the (byte) 39 used by hasNext, so the two
      // checks can disagree on the same position.
      return this.position * -2119621975 < this.owner.getValue((byte) 25);
   }

   public Object fetchNode() {
      int index = (this.position -= 621895271) * -2119621975 - 1;
      CacheNode entry = (CacheNode)this.owner.cache.get(index);
      return null != entry?entry:this.owner.createEntry(index, 1062350481);
   }

   @Override
   public Object next() {
      try {
         int index = (this.position -= 621895271) * -2119621975 - 1;
         CacheNode entry = (CacheNode)this.owner.cache.get(index);
         return null != entry?entry:this.owner.createEntry(index, 321320657);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.next(" + ')');
      }
   }

   public Object takeNode() {
      int index = (this.position -= 621895271) * -2119621975 - 1;
      CacheNode entry = (CacheNode)this.owner.cache.get(index);
      return null != entry?entry:this.owner.createEntry(index, 1496485143);
   }

   NodeIterator(CachedArchive owner) {
      this.owner = owner;
   }

   public static ModeFlag2 lookupByValue(int value, int unused) {
      try {
         // Each constant's stored code is scaled before comparison; a value matching neither OFF
         // nor ON yields null, so callers must handle null.
         return value == ModeFlag2.OFF.code * -1342730739?ModeFlag2.OFF:(ModeFlag2.ON.code * -1342730739 == value?ModeFlag2.ON:null);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.p(" + ')');
      }
   }

   static final void executeSetField(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int unused) {
      try {
         // Pops one int and stores it in scriptValue before markSoundSlot is called on the
         // definition.
         definition.spriteAngle = state.intStack[(state.intStackSize -= 201091009) * -40654783] * -853551531;
         CachedArchive.markSoundSlot(definition, (short) 492);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.dm(" + ')');
      }
   }

   static final void pushClientValues(ClientScriptState state, int unused) {
      try {
         // Each push grows the size first and writes at the new top minus one, so width ends below
         // height and height is on top.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 339346089 * AudioOptions.viewWidth;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.viewHeight * 1371942485;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.ahf(" + ')');
      }
   }

   static final void sendStringPacket(ClientScriptState state, int unused) {
      try {
         // Pops the top object-stack entry; anything other than a String fails the cast and is
         // rewrapped below.
         String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind112, client.connection.outKeys, 852043838);
         packet.buffer.writeByte(text.length() + 1, (byte) -92);
         packet.buffer.writeCString(text, -1054474757);
         client.connection.queuePacket(packet, (byte) 38);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.tf(" + ')');
      }
   }

   public static void resetClientState(int mode, int width, int height, boolean forceReset, int unused) {
      try {
         client.resizeTime = (long) 0;
         int sceneState = ObjectEntry.getSceneState(-763497040);
         // Mode 3 or a scene state of 3 forces a reset whatever the caller passed.
         if(3 == mode || 3 == sceneState) {
            forceReset = true;
         }

         // An unavailable handler also forces the reset; otherwise the caller's forceReset stands.
         if(!ScriptOps3.cachedHandler.isAvailable()) {
            forceReset = true;
         }

         // Both the current scene state and the requested mode are passed so the resize can
         // compare them.
         DisplayMode.resizeWindow(sceneState, mode, width, height, forceReset, 1840639058);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gz.fx(" + ')');
      }
   }
}
