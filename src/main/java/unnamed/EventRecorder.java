/*
 * Receives listener callbacks and turns each queueTile, queueLoc, queueObj and queueEvent call
 * into a Particle added to FrameUpdater.pendingQueue, which FrameUpdater later drains under the
 * same lock. The static methods are script handlers that read from a ClientScriptState int stack
 * and write one result back, rethrowing any RuntimeException through ErrorReporter.wrapError with
 * a fixed tag.
 */
package unnamed;

final class EventRecorder implements EventListener {
   static int counter;
   static String[] labels;

   @Override
   public void queueTile(int packed, int first, int second) {
      // packed holds two 16-bit halves, so 0x00050003 gives high 5 and low 3. The shift is
      // arithmetic, so a negative packed value gives a negative high.
      int high = packed >> 16;
      int low = packed & '\uffff';
      // pendingQueue is a plain LinkedList shared with the code that drains it, so every add and
      // poll must hold its monitor.
      synchronized(FrameUpdater.pendingQueue) {
         FrameUpdater.pendingQueue.add(Particle.obtain(high, low, first, second));
      }
   }

   @Override
   public void setMuted(boolean muted) {
   }

   @Override
   public void queueLoc(int packed, int first, int second) {
      int high = packed >> 16;
      int low = packed & '\uffff';
      synchronized(FrameUpdater.pendingQueue) {
         FrameUpdater.pendingQueue.add(Particle.obtain(high, low, first, second));
      }
   }

   @Override
   public void queueObj(int packed, int first, int second) {
      int high = packed >> 16;
      int low = packed & '\uffff';
      synchronized(FrameUpdater.pendingQueue) {
         FrameUpdater.pendingQueue.add(Particle.obtain(high, low, first, second));
      }
   }

   @Override
   public void queueEvent(int packed, int first, int second, int extra) {
      try {
         int high = packed >> 16;
         int low = packed & '\uffff';
         synchronized(FrameUpdater.pendingQueue) {
            FrameUpdater.pendingQueue.add(Particle.obtain(high, low, first, second));
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wo.e(").append(')').toString());
      }
   }

   @Override
   public void setActive(boolean active, int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wo.p(").append(')').toString());
      }
   }

   static void arrayLength(ClientScriptState state, int dummy) {
      try {
         ConfigDefinition definition = (ConfigDefinition)SwitchState.loader.getRecord(state.intStack[(state.intStackSize -= 201091009) * -40654783], -1405824662);
         // A definition with no varbitIds array reports length 0 instead of failing.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.varbitIds == null?0:definition.varbitIds.length;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wo.i(").append(')').toString());
      }
   }

   static final void pushFlag(ClientScriptState state, int dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ItemComposition definition = (ItemComposition)FileCache.lookup.getRecord(id, -1402963724);
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.hasTransforms?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wo.aet(").append(')').toString());
      }
   }

   static final void pushHasWidget(ClientScriptState state, byte dummy) {
      try {
         ActorType type = ((NpcActor)state.activeEntity).definition;
         // Only a type with morphIds is resolved, and the pushed result is 1 unless resolveMorph
         // returns null.
         if(null != type.morphIds) {
            type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         }

         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = type != null?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wo.avo(").append(')').toString());
      }
   }

   static final void executeScript(ClientScriptState state, int dummy) {
      try {
         // useSecondary picks which frame's definition is handed to RenderMode.setArrayValue.
         ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         RenderMode.setArrayValue(frame.definition, state, (byte)52);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wo.rr(").append(')').toString());
      }
   }
}
