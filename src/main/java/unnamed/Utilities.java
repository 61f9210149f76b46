/*
 * Holds static helpers: a script operation that tests a character, a date formatter, and a loop
 * that updates enabled track groups.
 */
package unnamed;

import java.applet.Applet;
import java.util.Date;
import java.util.List;

public class Utilities{

   static Utilities ut;
   static Utilities ut2;
   static Utilities ut3;
   static Utilities ut4;
   public static Applet applet;

   static {
      ut = new Utilities();
      ut3 = new Utilities();
      ut2 = new Utilities();
      ut4 = new Utilities();
   }

   Utilities() {
   }


   static final void testCharacter(ClientScriptState state, short dummy) {
         // Pops the top int, cuts it to a char, and pushes 1 if ClockFormat.isAsciiLetter accepts
         // it, else 0, so the stack size ends where it started.
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClockFormat.isAsciiLetter((char)value, (byte)-16)?1:0;
    }

   static String formatDate(long time) {
         return DateFormats.formatLondon(new Date(time), "EEE dd-MMM-yyyy HH:mm:ss zzz", -31438449);
    }

    public static void dispatchToListeners(EngineContext cameraUtil, CanvasRenderer ctx, byte dummy) {
        for(TrackGroup slot : (List<TrackGroup>) ComponentManager.taskList) {
            // Disabled entries are skipped.
            if(slot.enabled) {
                slot.update(cameraUtil, ctx);
            }
        }
    }
}
