package unnamed;

/**
 * One particle emitter type, as ResourceCache loads it by id: when and how fast an emitter spawns
 * particles, the angle window around the emitter's normal, and the speed, size, lifetime, colour,
 * variant, rotation and texture ranges each new particle draws from. ParticleEmitter reads it
 * every tick. The int fields are kept multiplied by their constants, like every other int field.
 * The tree does not show which of the record's values are the angle window's bounds and which
 * are the boolean fields, so those keep their defaults.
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
    * Reads one opcode's payload in the layout of SceneObjectDef, the tree's other decoder of this
    * record, whose fields bear these fields' constants; a payload that no reader of this class
    * takes is read past. Returns false for an opcode it does not know: its payload size is unknown
    * too, so nothing after it can be read and the remaining fields keep their defaults.
    */
   boolean decodeField(PacketBuffer buffer, int opcode) {
      if (opcode == 1) {
         // The four bounds of the angle window; the tree does not show which is which.
         for (int index = 0; index < 4; ++index) {
            buffer.readUnsignedShort((byte) -95);
         }
      } else if (opcode == 2 || opcode == 20 || opcode == 21 || opcode == 23 || opcode == 28) {
         buffer.readUnsignedByte(-637342047);
      } else if (opcode == 3) {
         this.minSpeed = -1123167361 * buffer.readInt((byte) -80);
         this.maxSpeed = 1698303219 * buffer.readInt((byte) -98);
      } else if (opcode == 4) {
         buffer.readUnsignedByte(-1484154927);
         buffer.readByteSigned(-1684122380);
      } else if (opcode == 5) {
         this.maxLifetime = -1858858263 * (buffer.readUnsignedShort((byte) -41) << 14);
         this.minLifetime = this.maxLifetime * -2034386541;
      } else if (opcode == 6) {
         this.minColour = buffer.readInt((byte) -119);
         this.maxColour = buffer.readInt((byte) -67);
      } else if (opcode == 7) {
         this.minSize = buffer.readUnsignedShort((byte) -18) * -1632043247;
         this.maxSize = buffer.readUnsignedShort((byte) -9) * -1396103517;
      } else if (opcode == 8) {
         this.minEmissionRate = 482468103 * buffer.readUnsignedShort((byte) -120);
         this.maxEmissionRate = 771968313 * buffer.readUnsignedShort((byte) -86);
      } else if (opcode == 9 || opcode == 10 || opcode == 25) {
         for (int count = buffer.readUnsignedByte(-1596360527); count > 0; --count) {
            buffer.readUnsignedShort((byte) -78);
         }
      } else if (opcode == 12 || opcode == 13) {
         buffer.readByteSigned(-1043209307);
      } else if (opcode == 14) {
         this.frameCount = buffer.readUnsignedShort((byte) -115) * -1021652289;
      } else if (opcode == 15) {
         this.textureId = buffer.readUnsignedShort((byte) -115) * -1078096203;
      } else if (opcode == 16) {
         // A flag byte before and after; the tree does not show which flag each one is.
         buffer.readUnsignedByte(-1692627004);
         this.activationThreshold = buffer.readUnsignedShort((byte) -7) * -2095979769;
         this.cycleLength = buffer.readUnsignedShort((byte) -86) * -1110873459;
         buffer.readUnsignedByte(-1058219989);
      } else if (opcode == 17) {
         this.fallbackConfigId = buffer.readUnsignedShort((byte) -114) * -1290586585;
      } else if (opcode == 18 || opcode == 22) {
         buffer.readInt((byte) -23);
      } else if (opcode == 19) {
         this.minQualityLevel = buffer.readUnsignedByte(-1445959145) * -642799845;
      } else if (opcode == 27) {
         buffer.readUnsignedShort((byte) -22);
      } else if (opcode == 29 || opcode == 35) {
         // The rotation's or the variant's lowest and highest value, each a short times 8; after a
         // mode byte of 0, one short is both. The variant's pair is followed by its step count.
         boolean single = buffer.readUnsignedByte(-1999560307) == 0;
         int low = buffer.readSignedShort(194735106) << 3;
         int high = single ? low : buffer.readSignedShort(130295752) << 3;
         if (opcode == 29) {
            this.baseRotation = 1972139299 * low;
            this.rotationRange = -2767601 * (high - low);
         } else {
            this.baseVariant = 1608278743 * low;
            this.variantRange = -1868246969 * (high - low);
            if (!single) {
               this.variantSteps = 545623307 * buffer.readUnsignedByte(-1328561097);
            }
         }
      } else if (opcode == 31) {
         this.minLifetime = -292143925 * (buffer.readUnsignedShort((byte) -68) << 14);
         this.maxLifetime = -1858858263 * (buffer.readUnsignedShort((byte) -71) << 14);
      } else if (opcode != 24 && opcode != 26 && (opcode < 30 || opcode > 36)) {
         // 24, 26, 30, 32, 33, 34 and 36 are flags with no payload; the tree does not show which
         // of them are this class's flags.
         return false;
      }

      return true;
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
