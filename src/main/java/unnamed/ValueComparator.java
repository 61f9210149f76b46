/*
 * Orders MusicTrack objects by gain, highest first, as a java.util.Comparator. compare,
 * compareWrapped, compareBoxed and compareTyped each cast both arguments and delegate to
 * compareKeys, and the constructor stores a ThreadedAudioOutput in eventBus. The static methods
 * are ClientScriptState handlers that push webcam data, social-list values or a frame field, or
 * pass the current script frame on to component code.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

import java.util.Comparator;

class ValueComparator implements Comparator {

   @Override
   public int compare(Object first, Object second) {
      try {
         // A non-MusicTrack argument fails the cast with a ClassCastException, which is rethrown
         // through ErrorReporter.wrapError.
         return this.compareKeys((MusicTrack)first, (MusicTrack)second, -1467318464);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.compare(" + ')');
      }
   }

   /**
    * Returns 1 when second has the higher gain, so higher gains sort first: gains 0.5 and 0.8 give
    * 1, putting the 0.8 track ahead. Equal gains, or NaN on either side, give 0, because both
    * comparisons are then false.
    */
   int compareKeys(MusicTrack first, MusicTrack second, int dummy) {
      try {
         float firstGain = first.getGain((byte) 76);
         float secondGain = second.getGain((byte) 49);
         if(secondGain > firstGain) {
            return 1;
         } else {
            return secondGain < firstGain?-1:0;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.p(" + ')');
      }
   }

   public int compareWrapped(Object first, Object second) {
      return this.compareKeys((MusicTrack)first, (MusicTrack)second, -294392156);
   }

   ValueComparator(ThreadedAudioOutput eventBus) {
      this.eventBus = eventBus;
   }

   @Override
   public boolean equals(Object other) {
      // Keeps Object identity equality.
      try {
         return super.equals(other);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.equals(" + ')');
      }
   }

   public int compareBoxed(Object first, Object second) {
      return this.compareKeys((MusicTrack)first, (MusicTrack)second, 2034188402);
   }

   public boolean equalsDefault(Object other) {
      return super.equals(other);
   }

   public int compareTyped(Object first, Object second) {
      return this.compareKeys((MusicTrack)first, (MusicTrack)second, -1761516467);
   }

   static void pushWebcamCount(ClientScriptState state, short dummy) {
      try {
         // Pushes whatever ByteUtil.getStreamState returns and pops nothing.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ByteUtil.getStreamState(1427288478);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.v(" + ')');
      }
   }

   final ThreadedAudioOutput eventBus;

   static final void pushLocalInt(ClientScriptState state, byte dummy) {
      try {
         // useSecondary picks the frame whose definition and table are handed on. pushLocalArray
         // does the same with ComponentOps.applyToComponent.
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         LinkedNode.runComponentScript(frame.definition, frame.table, state, 2126038101);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.lu(" + ')');
      }
   }

   static final void pushLocalArray(ClientScriptState state, int dummy) {
      try {
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         ComponentOps.applyToComponent(frame.definition, frame.table, state, (byte) 0);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.lq(" + ')');
      }
   }

   static final void pushNamedSprite(ClientScriptState state, int dummy) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ModelCache2.setStringArg(ComponentLoader.findBlock(componentId, (short) -10489), PendingMessage.sceneItems[componentId >> 16], state, 1092079640);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.oq(" + ')');
      }
   }

   static void pushWebcamInfo(ClientScriptState state, short dummy) {
      try {
         // Pops a device id. Both branches push one int and two strings, so scripts see the same
         // stack shape either way, with -1 and empty strings for a missing device.
         TwitchWebcamDevice device = Stats.findWebcamById(state.intStack[(state.intStackSize -= 201091009) * -40654783], -385422638);
         if(device == null) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 224756373 * device.id;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.name;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.description;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.f(" + ')');
      }
   }

   static final void pushPlayerLevel(ClientScriptState state, int dummy) {
      try {
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         int value = frame.definition.scrollWidth;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 547576569 * value;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.pq(" + ')');
      }
   }

   static final void pushInterfaceOpen(ClientScriptState state, byte dummy) {
      try {
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The popped value goes to setCameraPosition, followed by -1, -1 and false.
         ColorSource.setCameraPosition(value, -1, -1, false, (byte) -71);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.ahk(" + ')');
      }
   }

   static final void pushSelectedSlot(ClientScriptState state, int dummy) {
      try {
         // When friendListState times the multiplier is 0, -1 is pushed instead of the
         // ignoreCount-derived value.
         if(0 == client.friendListState * 1889737585) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1927772793 * client.ignoreCount;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "sv.yj(" + ')');
      }
   }

   public static WorldAddress sortCache;
}
