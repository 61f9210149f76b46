package unnamed;

/**
 * State of the developer console: the lines it shows (newest first), how far it is scrolled, the
 * command line being typed and its cursor, and the point a paused command list resumes from.
 * ComponentTable.logLine adds lines, CameraController2.drawOverlay draws the panel.
 */
public class DebugLog {
   /**
    * Shown lines, newest at index 0. Null until the console is first opened.
    */
   public static String[] lines;
   // Read as lineCount * -1268013691.
   public static int lineCount;
   // Read as scrollOffset * -184905341: the number of lines scrolled up from the newest one.
   public static int scrollOffset;
   // Read as lineHeight * -839004125; the panel divides by it. 14 pixels.
   public static int lineHeight = -1456260710;
   // Read as alpha * 891309999: the alpha byte of the panel background.
   public static int alpha;
   // Read as margin * 536358265: the height kept below the lines for the command line.
   public static int margin;
   /**
    * The command line being typed.
    */
   public static String input = "";
   // Read as cursor * -1865135523: the cursor position in input.
   public static int cursor;
   // Read as markerIndex * -1847326685.
   public static int markerIndex;
   public static String lastMarker = "";
   // Read as pendingIndex * 1697829061: the next command of a paused list.
   public static int pendingIndex;
   // Read as resumeAt * -7470847288738310293L: when a paused command list goes on.
   public static long resumeAt;
   /**
    * True while the console is open.
    */
   public static boolean enabled;
   public static int level;

   /**
    * Runs the command line: it is echoed into the console after "--> " (the marker the history
    * recall in MultiSlotLocObject.loadLastMarker looks for), handed to the console command handler,
    * and then cleared together with its cursor and the history position.
    */
   static void runCommand(boolean scripted, int dummy) {
      String command = input;
      ComponentTable.logLine("--> " + command, (byte) 0);
      input = "";
      cursor = 0;
      markerIndex = 0;
      DateFormats.handleConsoleCommand(command, scripted, false, dummy);
   }
}
