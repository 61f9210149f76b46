/*
 * Runs a polling loop that ticks every MusicTrack in each unpaused ChannelGroup of a
 * ThreadedAudioOutput until its stopped flag is set, and holds a few static script-stack and
 * entity-drawing helpers. run, updateLoop and runUpdates carry the same loop: each pass fetches
 * the channel map again, ticks each group's tracks in array order, then calls
 * Cursor.scheduleTicks(10L). Any exception ends the loop after it is reported and printed, so
 * ticking stops for good.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class PeriodicUpdater implements Runnable {
  /**
   * Source of both the stop flag and the channel map; the flag is checked only at the top of each
   * pass, so a stop takes effect after the current pass finishes.
   */
  final ThreadedAudioOutput eventBus;

  public static GroupCache archive;
  static int tickCount;

  /**
   * Same loop as run, on the caller's thread; it returns only when stopped is seen or an exception
   * ends it.
   */
  public void updateLoop() {
    try {
      // Loop until shutdown signaled

      for (;;) {
        if (eventBus.stopped) {
          break;
        }

        // Fetched anew each pass, so groups or tracks changed between passes are picked up on the
        // next one.
        HashMap<ChannelGroup, MusicTrack[]> registryMap = eventBus
            .getChannelMap(-685054393);

        // Tick all enabled handlers across all registries
        Set<ChannelGroup> keySet = registryMap.keySet();
        Iterator<ChannelGroup> it = keySet.iterator();

        while (it.hasNext()) {
          ChannelGroup registry = it.next();
          // A paused group is skipped whole; a null track array, or a null track in it, throws and
          // ends the loop through the handler below.
          if (!registry.paused) {
            MusicTrack[] handlerArray = registryMap.get(registry);
            for (int i = 0; i < handlerArray.length; ++i) {
              MusicTrack handler = handlerArray[i];
              handler.tickAndYield((byte) -19);
            }
          }
        }
        // Called once per pass, after all groups, not once per track.
        Cursor.scheduleTicks(10L);

      }
    } catch (Exception exception) {
      ErrorReporter.report(null, exception, 1305457348);
      exception.printStackTrace();
    }
  }

  /**
   * Thread entry point. The inner handler takes every Exception, so the outer one only sees a
   * RuntimeException raised while reporting.
   */
  public void run() {
    try {
    try {
      // Loop until shutdown signaled

      for (;;) {
        if (eventBus.stopped)
          break;

        HashMap<ChannelGroup, MusicTrack[]> registryMap = eventBus
            .getChannelMap(-613349497);
        Set<ChannelGroup> keySet = registryMap.keySet();
        Iterator<ChannelGroup> it = keySet
            .iterator();

        while (it.hasNext()) {
          ChannelGroup registry = it.next();
          if (!registry.paused) {
            MusicTrack[] handlerArray = registryMap.get(registry);
            for (int i = 0; i < handlerArray.length; ++i) {
              MusicTrack musicTrack = handlerArray[i];
              musicTrack.tickAndYield((byte) -49);
            }
          }
        }

        Cursor.scheduleTicks(10L);
      }
    } catch (Exception exception) {
      // Log fatal errors before thread dies
      ErrorReporter.report(null, exception, 1367861045);
      exception.printStackTrace();
    }
    } catch (RuntimeException ex) {
    throw ErrorReporter.wrapError(ex, "sm.run(" + ')');
    }
  }

  /**
   * Identical to run's loop without the outer wrapper.
   */
  public void runUpdates() {
    try {
      // Loop until shutdown signaled

      for (;;) {
        if (eventBus.stopped) {
          break;
        }

        HashMap<ChannelGroup, MusicTrack[]> registryMap = eventBus
            .getChannelMap(-1305699234);

        // Tick all enabled handlers across all registries
        Set<ChannelGroup> keySet = registryMap.keySet();
        Iterator<ChannelGroup> it = keySet.iterator();
        
        while (it.hasNext()) {
          ChannelGroup registry = it.next();
          if (!registry.paused) {
            MusicTrack[] handlerArray = registryMap.get(registry);
            for (int handlerIndex = 0; handlerIndex < handlerArray.length; ++handlerIndex) {
              MusicTrack musicTrack = handlerArray[handlerIndex];
              musicTrack.tickAndYield((byte) -56);
            }
          }
        }
        Cursor.scheduleTicks(10L);
      }
    } catch (Exception exception) {
      ErrorReporter.report(null, exception, 1621734929);
      exception.printStackTrace();
    }
  }

  PeriodicUpdater(final ThreadedAudioOutput eventBus) {
    this.eventBus = eventBus;
  }

  /**
   * Pops a sprite id and pushes 1 or 0 from the flag of that child of fallbackSprite; the stack
   * depth is unchanged.
   */
  final static void checkSpriteFlag(ClientScriptState state, byte unused) {
    try {
      int spriteId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (TransformedEntity
          .fallbackSprite.getChild(spriteId, -1781118630).isFlagOne((byte) 6) ? 1
              : 0);
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sm.zi(" + ')');
    }
  }

  /**
   * Pushes one value without popping anything, so the int stack grows by one.
   */
  final static void readConfigFlag(ClientScriptState state, int unused) {
    try {
      state.intStack[(state.intStackSize += 201091009) * -40654783
          - 1] = ConfigRegistry.current.settings.readFlag((byte) 22);
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sm.atv(" + ')');
    }
  }

  /**
   * Pops one string from the object stack; when ScriptStack.readIntArray returns non-null for it,
   * its last character is cut before ScriptArgs.popArgs parses the rest. hasListeners becomes true
   * whatever the parse yields.
   */
  final static void popScriptArgs(ObjectDefinition definition,
      ComponentTable table, ClientScriptState state, int unused) {
    try {
      String argsText = (String) (state.objectStack[(state.objectStackSize -= 1516150619)
          * -1930397485]);
      if (ScriptStack.readIntArray(argsText, state, 889576067) != null)
        argsText = argsText.substring(0, argsText.length() - 1);
      definition.scriptArgs = ScriptArgs.popArgs(argsText, state, 65280);
      definition.hasListeners = true;
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sm.ob(" + ')');
    }
  }

  static void drawEntities(CanvasRenderer canvas, EventDispatcher entityList,
      int cameraX, int cameraY, byte unused) {
  try {
    // The grid state is emptied first, so it is cleared even when suspended makes the method
    // return before drawing.
    FloatGrid.gridState.removeAllNodes((byte) -64);

    if (AudioOptions.suspended) {
      return;
    }

    TraceFormatter entry = (TraceFormatter) entityList.takeNextNode((short) 21394);

    while (null != entry) {
      WorldObjectDef def = (WorldObjectDef) AudioOptions.definitions.getRecord(entry.size * 923654319,
          -2044965241);

      // The marker is drawn only if the definition is eligible and drawSceneObject reports
      // success; && short-circuits, so ineligible entries never reach drawSceneObject.
      if (IdentityWeakSet.isEligible(def, (short) 6542)
          && SessionFlusher.drawSceneObject(canvas, entry, def, cameraX,
                  cameraY, -1999893440)) {
        AudioOptions.drawEntityMarker(canvas, entry, def);
      }

      // Walks the list from takeNextNode through pollCursor until it yields null.
      entry = (TraceFormatter) entityList.pollCursor((byte) -127);
    }
  } catch (RuntimeException ex) {
    throw ErrorReporter.wrapError(ex, "sm.dk(" + ')');
  }
  }
}
