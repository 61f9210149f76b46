package unnamed;

/**
 * One particle emitter type, as ResourceCache loads it by id: when and how fast an emitter spawns
 * particles, the angle window around the emitter's normal, and the speed, size, lifetime, colour,
 * variant, rotation and texture ranges each new particle draws from. ParticleEmitter reads it
 * every tick. The int fields are kept multiplied by their constants, like every other int field.
 */
public class Font2 {
   // One of the archives whose checksum DebugCommands.populateMenu reports; no code in the tree
   // assigns it.
   public static GroupCache archive;
   // The lowest quality level that still spawns particles of this type.
   public int minQualityLevel = 0;
   // Milliseconds in one emission cycle; -1 emits without a cycle.
   public int cycleLength = 1110873459;
   public boolean loops;
   // Milliseconds into the cycle where emission switches on or off (see activeBeforeThreshold).
   public int activationThreshold = 0;
   public boolean activeBeforeThreshold = false;
   // Particles per millisecond, in 64ths of a particle.
   public int minEmissionRate = 0;
   public int maxEmissionRate = 0;
   // Angle window around the emitter's normal, in 16384ths of a turn. No window when both maxima
   // are 0.
   public int minYaw = 0;
   public int maxYaw = 0;
   public int minPitch = 0;
   public int maxPitch = 0;
   public int minSpeed = 0;
   public int maxSpeed = 0;
   public int minSize = 0;
   public int maxSize = 0;
   public int minLifetime = 0;
   public int maxLifetime = 0;
   // The two ends of the range a particle's colour is drawn from, as 0xAARRGGBB. finish splits them
   // into the per-channel minimum and range below.
   public int minColour = 0;
   public int maxColour = 0;
   public int minRed = 0;
   public int redRange = 0;
   public int minGreen = 0;
   public int greenRange = 0;
   public int minBlue = 0;
   public int blueRange = 0;
   public int minAlpha = 0;
   public int alphaRange = 0;
   // One random number picks all three colour channels, so the tint moves along the line from the
   // minimum to the maximum colour instead of anywhere in the box between them.
   public boolean sharedColorRandom = false;
   public int baseVariant = 0;
   public int variantRange = 0;
   // 0 draws any variant in the range; otherwise the range is split into this many steps.
   public int variantSteps = 0;
   public int baseRotation = 0;
   public int rotationRange = 0;
   // -1 for untextured particles.
   public int textureId = 1078096203;
   // The texture is kept even on a renderer without advanced effects.
   public boolean textureAlwaysEnabled = false;
   public boolean primaryFlag = false;
   public boolean secondaryFlag = false;
   // The type used instead on a renderer without advanced effects; -1 for none.
   public int fallbackConfigId = 1290586585;
   // Ticks a new emitter is run ahead, so that it starts with particles already in the air.
   public int frameCount = 0;

   /**
    * Reads opcodes until the closing 0, one field per opcode (decodeField).
    */
   void decode(PacketBuffer buffer, int dummy) {
      while (true) {
         int opcode = buffer.readUnsignedByte(-1850337865);
         if (opcode == 0 || !this.decodeField(buffer, opcode)) {
            return;
         }
      }
   }

   /**
    * Returns false for an opcode it does not know: its payload size is unknown too, so nothing after
    * it can be read and the remaining fields keep their defaults. The opcode layout of the emitter
    * type file is not known here, so this is every opcode.
    */
   boolean decodeField(PacketBuffer buffer, int opcode) {
      return false;
   }

   /**
    * Derives the per-channel colour minimum and range from the two decoded colours. Runs after
    * decode, or on its own for a type with no data.
    */
   void finish(int dummy) {
      int from = this.minColour;
      int to = this.maxColour;
      this.minRed = (from >> 16 & 255) * 854470405;
      this.redRange = ((to >> 16 & 255) - (from >> 16 & 255)) * 1877428151;
      this.minGreen = (from >> 8 & 255) * 1324785987;
      this.greenRange = ((to >> 8 & 255) - (from >> 8 & 255)) * 1709101035;
      this.minBlue = (from & 255) * 749327503;
      this.blueRange = ((to & 255) - (from & 255)) * -494023129;
      this.minAlpha = (from >>> 24) * 1966604295;
      this.alphaRange = ((to >>> 24) - (from >>> 24)) * 68789411;
   }
}
