package unnamed;

/**
 * The categories a playing sound belongs to. Each has a key of its own in the channel registry,
 * where it hangs below one of the PriorityLevel mixing groups (the voice categories below VOICE).
 */
public class SoundCategory {
   public static final SoundCategory MAIN = new SoundCategory(0);
   public static final SoundCategory SECONDARY = new SoundCategory(1);
   public static final SoundCategory EFFECTS = new SoundCategory(2);
   public static final SoundCategory LOCAL = new SoundCategory(3);
   public static final SoundCategory AMBIENT = new SoundCategory(4);
   public static final SoundCategory INTERFACE = new SoundCategory(5);
   public static final SoundCategory SYSTEM = new SoundCategory(6);
   public static final SoundCategory VOICE = new SoundCategory(7);
   public static final SoundCategory VOICE_PRIMARY = new SoundCategory(8);
   public static final SoundCategory VOICE_SECONDARY = new SoundCategory(9);

   final int key;

   SoundCategory(int key) {
      this.key = key;
   }

   public int getKey(int unused) {
      return this.key;
   }
}
