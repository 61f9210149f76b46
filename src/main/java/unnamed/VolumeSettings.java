package unnamed;

/**
 * The categories a playing sound belongs to. Each has a key of its own in the channel registry,
 * where it hangs below one of the PriorityLevel mixing groups (the voice categories below VOICE).
 */
public class VolumeSettings {
   public static final VolumeSettings MAIN = new VolumeSettings(0);
   public static final VolumeSettings SECONDARY = new VolumeSettings(1);
   public static final VolumeSettings EFFECTS = new VolumeSettings(2);
   public static final VolumeSettings LOCAL = new VolumeSettings(3);
   public static final VolumeSettings AMBIENT = new VolumeSettings(4);
   public static final VolumeSettings INTERFACE = new VolumeSettings(5);
   public static final VolumeSettings SYSTEM = new VolumeSettings(6);
   public static final VolumeSettings VOICE = new VolumeSettings(7);
   public static final VolumeSettings VOICE_PRIMARY = new VolumeSettings(8);
   public static final VolumeSettings VOICE_SECONDARY = new VolumeSettings(9);

   final int key;

   VolumeSettings(int key) {
      this.key = key;
   }

   public int getKey(int unused) {
      return this.key;
   }
}
