package unnamed;

/**
 * Text shown above an actor: its colour and effect, how many ticks it lasts and how many are
 * left. The actor clears text when remaining reaches 0. The ints are kept scaled, as
 * SceneActor writes and reads them.
 */
public class SpeechBubble {
   public String text;
   public int colour;
   public int effect;
   public int duration;
   public int remaining;
}
