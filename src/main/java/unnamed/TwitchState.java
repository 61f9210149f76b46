package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

/**
 * The state of the streaming service: its libraries, the stream and the webcam. Every int and
 * long is kept multiplied by a constant of its own, as its readers expect.
 */
public class TwitchState {
   public static String[] libraryNames;
   public static boolean[] libraryRequired;
   public static boolean[] libraryFlags;
   public static String[] pendingNames;
   public static int state;
   public static int loadProgress;
   public static boolean initialised;
   public static boolean enabled;
   public static boolean fullscreen;
   public static boolean wantsRefresh;
   public static int activityLevel;
   public static int activeWindowMs;
   public static long lastFollowTime;
   public static long lastSubTime;
   public static int streamIndex;
   public static int streamOption;
   public static float streamScale;
   public static long frameInterval;
   public static long lastFrameTime;
   public static long lastPollTime;
   public static boolean webcamsEnabled;
   public static TwitchWebcamDevice[] webcamDevices;
   public static TwitchWebcamDevice webcamDevice;
   public static WebcamFrame webcamFrame;
   public static Sprite canvasImage;
   public static boolean mirrorFrame;
   public static boolean flipFrame;
   public static boolean frameOptionPrimary;
   public static boolean frameOptionSecondary;
   public static long lastWebcamTime;
   public static int webcamRestartDelay;
   /**
    * While set during a stream, the interface areas that must not be shown are listed in
    * maskedRects.
    */
   public static boolean maskInterfaces;
   /**
    * Screen rectangles (LaunchOptions: x, y, width, height) to fill with black in the streamed
    * frame.
    */
   public static java.util.LinkedList maskedRects = new java.util.LinkedList();
}
