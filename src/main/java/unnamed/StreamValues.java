package unnamed;

/**
 * Reads the stream's viewer activity that the twitch update keeps in TwitchState.activityLevel:
 * 2 while a follow came in within the active window, 1 while a subscription did, else 0.
 */
public class StreamValues {

   public static int getStreamValue(byte dummy) {
      return TwitchState.activityLevel * -505042757;
   }
}
