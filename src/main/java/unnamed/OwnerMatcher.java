/*
 * Matches exactly one BoundedTarget by reference: every Acceptor check returns true only for the
 * very instance passed to the constructor, and an equal but distinct object fails. Static helpers
 * ride along: a pooled PickEntry, removal of an actor's effect, mapping a viewport box to region
 * camera coordinates, and client script handlers.
 */
package unnamed;

public class OwnerMatcher implements Acceptor {

   final BoundedTarget owner;

   OwnerMatcher(BoundedTarget owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.<init>(" + ')');
      }
   }

   @Override
   public boolean containsAt(BoundedTarget target, int i) {
      try {
         return this.owner == target;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.p(" + ')');
      }
   }

   @Override
   public boolean accepts(BoundedTarget target) {
      return this.owner == target;
   }

   @Override
   public boolean intersects(BoundedTarget target) {
      return this.owner == target;
   }

   @Override
   public boolean overlaps(BoundedTarget target) {
      return this.owner == target;
   }

   @Override
   public boolean isVisibleFor(BoundedTarget target) {
      return this.owner == target;
   }

   public static PickEntry acquireFromPool(boolean flag, int i) {
      try {
         // The pool stays locked across the empty check and the pop, so two threads cannot both
         // take the last entry. flag is set on every return because a popped entry is not reset
         // here.
         synchronized (PickEntry.pool) {
            PickEntry dispatcher;
            if (PickEntry.pool.isEmpty()) {
               dispatcher = new PickEntry();
            } else {
               dispatcher = (PickEntry) PickEntry.pool.pop();
            }

            dispatcher.flag = flag;
            return dispatcher;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.p(" + ')');
      }
   }

   static final void runScript(ClientScriptState state, int i) {
      try {
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         NodeIterator.executeSetField(frame.definition, frame.table, state, 456261205);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.dd(" + ')');
      }
   }

   static final void pushRandom(ClientScriptState state, int i) {
      try {
         int bound = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // Gives a value in 0..bound, so bound 9 yields 0 to 9. Bound -1 always yields 0. Bound
         // Integer.MAX_VALUE overflows bound + 1 to a negative int before the double conversion,
         // giving values at or below 0.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (Math.random() * (double) (bound + 1));
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.aba(" + ')');
      }
   }

   public static void detachFor(NpcActor actor, int i) {
      try {
         for (
                 SceneEffect effect = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -10133);
                 null != effect;
                 effect = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -78)
         ) {
            // Only the first effect for actor is handled; the loop stops right after unlink, so
            // the cursor never moves on from a removed node.
            if (actor == effect.actor) {
               if (null != effect.primarySprite) {
                  // The sprite is updated and handed back to sharedBuffer before the reference is
                  // cleared, so the effect never holds a sprite that was already returned.
                  effect.primarySprite.updateMovement(100, -1377825579);
                  EntryCache.sharedBuffer.release(effect.primarySprite, (byte) -30);
                  effect.primarySprite = null;
               }

               effect.unlink((short) -26384);
               break;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.v(" + ')');
      }
   }

   static void updateViewport(int x, int y, int width, int height, int i) {
      try {
         // Fits the region's aspect ratio inside the width by height box and centers it. Example:
         // a region of 800 by 600 gives ratio 0.75, so a 400 by 400 box becomes 400 by 300 and
         // offsetY is y minus 50.
         float ratio = (float) AudioOptions.regionHeight / (float) AudioOptions.regionWidth;
         int scaledWidth = width;
         int scaledHeight = height;
         if (ratio < 1.0F) {
            scaledHeight = (int) ((float) width * ratio);
         } else {
            scaledWidth = (int) ((float) height / ratio);
         }

         int offsetX = x - (width - scaledWidth) / 2;
         int offsetY = y - (height - scaledHeight) / 2;
         // Box coordinates map back to region units with Y flipped. Continuing the example, x 200
         // and y 200 give offsets 200 and 150, so target X is 400 and target Y is 600 - 300 = 300,
         // before the stored multipliers are applied.
         AudioOptions.cameraTargetX = -79152527 * (offsetX * AudioOptions.regionWidth / scaledWidth);
         Utf8Codec.cameraTargetY = (AudioOptions.regionHeight - offsetY * AudioOptions.regionHeight / scaledHeight) * 664307357;
         AudioOptions.cameraMarkerA = 468547289;
         AudioOptions.cameraMarkerB = -1120055591;
         SortedNodeList.clampViewState((byte) 98);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.du(" + ')');
      }
   }

   static final void dispatchEvent(ClientScriptState state, int i) {
      try {
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         ScriptDispatcher.runComponentOp(frame.definition, frame.table, state, (byte) -62);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rc.bm(" + ')');
      }
   }
}
