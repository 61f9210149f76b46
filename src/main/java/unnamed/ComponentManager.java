/*
 * Keeps the shared, all-static state for a set of track groups: a live list that updateTasks ticks
 * and the render methods draw, and a ring buffer, slotArray, that receives each group once its
 * tick returns false. The ring's length and wrap mask come from ConfigTable.masks for the current
 * mode, so setMode and the reset methods rebuild it and zero its indices. The find methods map an
 * id to a slot number, loading the definition from definitionSource on first use and caching it in
 * slotMap and recordArray. One of the reset methods must run before ticking or rendering, because
 * the static block leaves taskList null. Three script ops that read or write a ClientScriptState
 * int stack sit here too.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ComponentManager {
   /**
    * Definitions loaded by the find methods, one per slot handed out; sized 16 in the static block
    * and not grown anywhere here.
    */
   static CacheDef[] recordArray;
   static int particlePoolHead = 0;
   static List taskList;
   /**
    * Maps a definition id to the IntNode holding its slot; no reset method touches it or
    * recordArray, so slot numbers survive a reset.
    */
   static LongHashTable slotMap;
   static EmittedParticle[] loadedArrays;
   /**
    * Ring of finished groups, one slot longer than the current mode's mask so that masking the
    * head always gives a valid index.
    */
   static TrackGroup[] slotArray;
   static int queueReadIndex = 0;
   /**
    * Replaced with a new table by clearWidgets rather than emptied in place.
    */
   static LongHashTable pendingMap;
   /**
    * Particles the emitters worked on since the last updateTasks (each emitter adds its count at
    * the end of its update).
    */
   static int particleUpdateCount;
   /**
    * Particles alive in all emitters; an emitter spawns no more while it is over the limit of the
    * quality level.
    */
   static int liveParticleCount;
   /**
    * Previous frame's particle total, kept so it can be read while particleUpdateCount collects
    * the next one.
    */
   static int lastParticleUpdateCount;
   static DefinitionSource definitionSource;
   static int queueHead;
   static int recordCount;
   static int queueTail = 0;
   static int pendingSize;
   /**
    * Set only by setMode and its twins, and every read here goes through the factor 390719905;
    * keep that factor when adding a read.
    */
   static int modeCode;

   /**
    * Saves the particle update count into lastParticleUpdateCount and zeroes it, then ticks every group.
    */
   public static void updateTasks(CanvasRenderer renderer, long time) {
      // Saves the finished frame's count before zeroing it, so a reader never sees a
      // half-collected total.
      lastParticleUpdateCount = particleUpdateCount * -836083739;
      particleUpdateCount = 0;
      TimeSource.monotonicMillisWith(2142931915);
      Iterator iterator = taskList.iterator();

      while(iterator.hasNext()) {
         TrackGroup group = (TrackGroup)iterator.next();
         // A false tick means the group is done; Iterator.remove is used so the LinkedList can
         // drop it mid-loop without a ConcurrentModificationException.
         if(!group.tick(renderer, time)) {
            // finished groups move into the ring buffer
            iterator.remove();
            // Writes at queueHead, then advances and wraps it with the mode's mask; nothing here
            // checks queueReadIndex, so once the head laps, older entries are overwritten.
            slotArray[queueHead * 75816989] = group;
            queueHead = 334815797 * ((queueHead * 75816989 + 1) & ConfigTable.masks[390719905 * modeCode]);
         }
      }

   }

   /**
    * Returns the cached slot for id; on a miss it loads the definition and accepts it only when
    * its speed, read through its multiplier, equals 2. A missing or rejected definition gives -1
    * and is not cached, so the next call asks definitionSource again.
    */
   static int findSlot(int id) {
      IntNode node = (IntNode)slotMap.get(id);
      if(null == node) {
         CacheDef definition = definitionSource.getDefinitionAt(id, -941802577);
         if(null == definition || 203294751 * definition.speed != 2) {
            return -1;
         }

         // The new node takes the current recordCount as its slot before the count advances, and
         // the definition is stored in recordArray for that slot; recordArray holds 16, so more
         // distinct ids than that run past its end.
         node = new IntNode(recordCount * -671789741);
         slotMap.put(node, id);
         recordArray[(recordCount -= 1417117989) * -671789741 - 1] = definition;
      }

      return -1323364665 * node.value;
   }

   /**
    * Same lookup and caching as findSlot; both share slotMap, so an id keeps one slot whichever
    * method meets it first.
    */
   static int findSlotIndex(int id) {
      IntNode node = (IntNode)slotMap.get(id);
      if(null == node) {
         CacheDef definition = definitionSource.getDefinitionAt(id, 918746365);
         if(null == definition || 203294751 * definition.speed != 2) {
            return -1;
         }

         node = new IntNode(recordCount * -671789741);
         slotMap.put(node, id);
         recordArray[(recordCount -= 1417117989) * -671789741 - 1] = definition;
      }

      return -1323364665 * node.value;
   }

   /**
    * Starts afresh: replacing taskList drops every live group, loadedArrays gets 1024 empty
    * entries, the ring is sized for the current mode, and source serves later definition loads.
    */
   public static void reset(Material material, DefinitionSource source) {
      particlePoolHead = 0;
      queueTail = 0;
      taskList = new LinkedList();
      loadedArrays = new EmittedParticle[1024];
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
      definitionSource = source;
   }

   /**
    * Same steps as reset.
    */
   public static void resetState(Material material, DefinitionSource source) {
      particlePoolHead = 0;
      queueTail = 0;
      taskList = new LinkedList();
      loadedArrays = new EmittedParticle[1024];
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
      definitionSource = source;
   }

   /**
    * Same steps as reset.
    */
   public static void initialise(Material material, DefinitionSource source) {
      particlePoolHead = 0;
      queueTail = 0;
      taskList = new LinkedList();
      loadedArrays = new EmittedParticle[1024];
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
      definitionSource = source;
   }

   /**
    * Returns modeCode read through the same factor the mask lookups use, so callers see the value
    * that picks the ring size.
    */
   public static int getModeCode() {
      return 390719905 * modeCode;
   }

   /**
    * Draws only groups whose flushPending flag is set; groups already moved into the ring are no
    * longer in taskList and are not drawn.
    */
   public static void renderAll(EngineContext context, CanvasRenderer renderer) {
      Iterator iterator = taskList.iterator();

      while(iterator.hasNext()) {
         TrackGroup group = (TrackGroup)iterator.next();
         if(group.flushPending) {
            group.render(context, renderer);
         }
      }

   }

   /**
    * Same as renderAll.
    */
   public static void renderAllAlt(EngineContext context, CanvasRenderer renderer) {
      Iterator iterator = taskList.iterator();

      while(iterator.hasNext()) {
         TrackGroup group = (TrackGroup)iterator.next();
         if(group.flushPending) {
            group.render(context, renderer);
         }
      }

   }

   /**
    * Same lookup and caching as findSlot, sharing its slotMap.
    */
   static int findSlotCode(int id) {
      IntNode node = (IntNode)slotMap.get(id);
      if(null == node) {
         CacheDef definition = definitionSource.getDefinitionAt(id, 112256951);
         if(null == definition || 203294751 * definition.speed != 2) {
            return -1;
         }

         node = new IntNode(recordCount * -671789741);
         slotMap.put(node, id);
         recordArray[(recordCount -= 1417117989) * -671789741 - 1] = definition;
      }

      return -1323364665 * node.value;
   }

   /**
    * Same as renderAll.
    */
   public static void renderPending(EngineContext context, CanvasRenderer renderer) {
      Iterator iterator = taskList.iterator();

      while(iterator.hasNext()) {
         TrackGroup group = (TrackGroup)iterator.next();
         if(group.flushPending) {
            group.render(context, renderer);
         }
      }

   }

   /**
    * Swaps in a fresh pendingMap and zeroes pendingSize, then clears every live group while
    * leaving it in taskList to be ticked and drawn again.
    */
   public static void clearWidgets() {
      pendingMap = new LongHashTable(8);
      pendingSize = 0;
      Iterator iterator = taskList.iterator();

      while(iterator.hasNext()) {
         TrackGroup group = (TrackGroup)iterator.next();
         group.clearAll();
      }

   }

   /**
    * Same as clearWidgets.
    */
   public static void clearWidgetsAlt() {
      pendingMap = new LongHashTable(8);
      pendingSize = 0;
      Iterator iterator = taskList.iterator();

      while(iterator.hasNext()) {
         TrackGroup group = (TrackGroup)iterator.next();
         group.clearAll();
      }

   }

   /**
    * Any mode outside 0..2 becomes 0. Rebuilding the ring and rewinding its indices discards
    * groups already queued; taskList is left as it is.
    */
   public static void setMode(int mode) {
      if(mode < 0 || mode > 2) {
         mode = 0;
      }

      modeCode = mode * 1410349665;
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
   }

   /**
    * Same as setMode.
    */
   public static void setModeAlt(int mode) {
      if(mode < 0 || mode > 2) {
         mode = 0;
      }

      modeCode = mode * 1410349665;
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
   }

   /**
    * Same as setMode.
    */
   public static void setModeB(int mode) {
      if(mode < 0 || mode > 2) {
         mode = 0;
      }

      modeCode = mode * 1410349665;
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
   }

   /**
    * Same as setMode.
    */
   public static void setModeC(int mode) {
      if(mode < 0 || mode > 2) {
         mode = 0;
      }

      modeCode = mode * 1410349665;
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
   }

   /**
    * Same steps as reset.
    */
   public static void initMode(Material material, DefinitionSource source) {
      particlePoolHead = 0;
      queueTail = 0;
      taskList = new LinkedList();
      loadedArrays = new EmittedParticle[1024];
      slotArray = new TrackGroup[ConfigTable.masks[390719905 * modeCode] + 1];
      queueReadIndex = 0;
      queueHead = 0;
      definitionSource = source;
   }

   /**
    * Lowers intStackSize, then passes the value at the new top index and the one just above it to
    * sharedBuffer.set; any RuntimeException is rethrown wrapped with this op's tag.
    */
   static final void opCallLocal(ClientScriptState state, int dummy) {
      try {
         state.intStackSize -= 402182018;
         EntryCache.sharedBuffer.set(state.intStack[state.intStackSize * -40654783], state.intStack[-40654783 * state.intStackSize + 1], (byte)35);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vq.uv(" + ')');
      }
   }

   /**
    * Lowers the stack size and passes the value at the new top to sharedBuffer.select.
    */
   static final void opDispatch(ClientScriptState state, int dummy) {
      try {
         state.intStackSize -= 201091009;
         int value = state.intStack[state.intStackSize * -40654783];
         EntryCache.sharedBuffer.select(value, (byte) -59);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vq.uy(" + ')');
      }
   }

   /**
    * Raises intStackSize first, then writes ContentFactory.instanceCount into the slot just below
    * the new size.
    */
   static final void pushGlobalInt(ClientScriptState state, byte dummy) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 541078737 * ContentFactory.instanceCount;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vq.atb(" + ')');
      }
   }

   static {
      // taskList, slotArray, loadedArrays and definitionSource stay null here until a reset method
      // runs.
      queueHead = 0;
      particleUpdateCount = 0;
      lastParticleUpdateCount = 0;
      recordArray = new CacheDef[16];
      recordCount = 0;
      slotMap = new LongHashTable(16);
      pendingMap = new LongHashTable(8);
      pendingSize = 0;
      modeCode = -1474267966;
   }

   /**
    * Constructing the class always throws, so it is reached only through its static members.
    */
   ComponentManager() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vq.<init>(" + ')');
      }
   }
}
