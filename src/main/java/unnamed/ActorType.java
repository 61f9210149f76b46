package unnamed;

/**
 * NPC type: the models, names, options, animations, sounds and shadow of one kind of NPC, filled
 * from an opcode stream that opcode 0 ends. FloodFillTileFactory creates it and ObjectPanel keeps
 * it. A type with morphIds stands for one of several other types, chosen by a varbit or varp
 * value (resolveMorph). Every int field is stored multiplied by a constant and read back through
 * its inverse; the comment on each field gives the read.
 */
public class ActorType implements Cacheable {
   /**
    * Shared with ItemComposition.HSL_PALETTE and ObjectDefinition5.shortPalette (TileShape sets
    * all three): the colours that paletteIndices pick.
    */
   public static short[] palette;
   /**
    * Built models, keyed by type id and renderer, shared by all types.
    */
   static ClientEvents modelCache = new ClientEvents(50);
   /**
    * Built head models, keyed as modelCache.
    */
   static ClientEvents headModelCache = new ClientEvents(5);
   public final int id;
   final FloodFillTileFactory factory;
   final Archive loader;
   public String name = "null";
   public int[] models;
   public int[] headModels;
   short[] recolourFrom;
   /**
    * Colours that recolourFrom[i] turns into; a ModelData2 copies them so one NPC can change its own.
    */
   public short[] recolours;
   short[] retextureFrom;
   public short[] retextures;
   byte[] paletteIndices;
   /**
    * Maps a recolour slot of a script to an index of recolours.
    */
   public byte[] slotRemap;
   /**
    * Maps a retexture slot of a script to an index of retextures.
    */
   public byte[] textureSlots;
   public String[] options = new String[5];
   int[] optionCursors;
   /**
    * A box drawn and picked in place of the models; opcode 201, laid out as ObjectDefinition5's.
    */
   public BoundingBoxTest customModel;
   /**
    * 0: attack options are added with the others; 1: they are added after them; other values
    * leave them out.
    */
   public byte combatMode;
   // size * 396126073: the side of the square of tiles the NPC stands on.
   public int size;
   // rotationSpeed * -1333497299.
   public int rotationSpeed;
   // combatLevel * 2118497893; 0 shows no level.
   public int combatLevel;
   // attackCursor * 1657512093.
   public int attackCursor;
   // mapIconId * 1937599527.
   public int mapIconId;
   // standAnimation * 1213096367: the render type (ConfigView) the NPC moves with.
   public int standAnimation;
   // idleAnimation * 1357588937.
   public int idleAnimation;
   // walkAnimation * -1988779501.
   public int walkAnimation;
   // walkSound * -1451088619.
   public int walkSound;
   // runSound * -1343867989.
   public int runSound;
   // idleSound * -745106829.
   public int idleSound;
   // defaultSound * 718718103.
   public int defaultSound;
   // soundHeight * 615077199.
   public int soundHeight;
   // soundRange * -614846153.
   public int soundRange;
   // soundScaleMax * -62657599.
   public int soundScaleMax;
   // soundScaleMin * 814404493.
   public int soundScaleMin;
   // soundVolume * -39404855.
   public int soundVolume;
   // clickPadding * 623563523.
   public int clickPadding;
   // clickShape * 2139193831; -1 lets size decide.
   public int clickShape;
   // flashDuration * 1475452847: the cycles a hit flash lasts.
   public int flashDuration;
   public boolean interactable = true;
   public boolean visible = true;
   public boolean minimapVisible = true;
   /**
    * False makes the NPC reach the faster step speeds one waypoint sooner
    * (ActorFlagsEntry.updateMovement). No opcode in decodeOpcode sets it, so it stays true.
    */
   public boolean smoothMovement = true;
   /**
    * A player transformed into this type shows its name and level instead of its own.
    */
   public boolean overridesLabel = false;
   public boolean castsShadow = true;
   public boolean randomTint = false;
   boolean clipping = true;
   public short shadowModel = -1;
   public byte shadowTexture = -1;
   public short shadowColourStart;
   public short shadowColourEnd;
   public byte shadowAlphaStart;
   public byte shadowAlphaEnd;
   public short shadowSize;
   public byte shadowStyle;
   /**
    * Default overlay models and their colours, eight at most (PairArrays).
    */
   public int[] keyIds;
   public short[] valueOffsets;
   /**
    * Types to stand for, indexed by the varbit or varp value; the last one is the default.
    */
   public int[] morphIds;
   int morphVarbit = -1;
   int morphVarp = -1;
   LongHashTable params;

   ActorType(int id, FloodFillTileFactory factory, Archive loader) {
      this.id = id;
      this.factory = factory;
      this.loader = loader;
      this.size = -1946266935;
      this.rotationSpeed = 32 * -39670363;
      this.combatLevel = 0;
      this.attackCursor = 229120587;
      this.mapIconId = 68074601;
      this.standAnimation = 728001201;
      this.idleAnimation = -917454969;
      this.walkAnimation = -1288009755;
      this.walkSound = 1951989187;
      this.runSound = -1702047491;
      this.idleSound = 1149148485;
      this.defaultSound = -1991834407;
      this.soundHeight = 0;
      this.soundRange = 0;
      this.soundScaleMax = 256 * 1947870273;
      this.soundScaleMin = 256 * -169564347;
      this.soundVolume = 255 * 1967685497;
      this.clickPadding = 0;
      this.clickShape = 1372192297;
      this.flashDuration = 0;
   }

   @Override
   public void decode(PacketBuffer buffer, int dummy) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-710865459);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, (byte)0);
      }
   }

   @Override
   public void decode(PacketBuffer buffer) {
      this.decode(buffer, 0);
   }

   /**
    * Opcodes 1, 2, 30 to 34, 40, 41, 42, 77, 92, 201 and 249 have the layout of ObjectDefinition5's.
    */
   void decodeOpcode(PacketBuffer buffer, int opcode, byte dummy) {
      if(1 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.models = new int[count];
         for(int index = 0; index < count; ++index) {
            this.models[index] = buffer.readSmartNullableInt(-945675299);
         }
      } else if(2 == opcode) {
         this.name = buffer.readString((byte)51);
      } else if(12 == opcode) {
         this.size = buffer.readUnsignedByte(-1050996527) * -1946266935;
      } else if(opcode >= 30 && opcode < 35) {
         this.options[opcode - 30] = buffer.readString((byte)51);
      } else if(opcode == 40) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.recolourFrom = new short[count];
         this.recolours = new short[count];
         for(int index = 0; index < count; ++index) {
            this.recolourFrom[index] = (short)buffer.readUnsignedShort((byte)-45);
            this.recolours[index] = (short)buffer.readUnsignedShort((byte)-45);
         }
      } else if(41 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.retextureFrom = new short[count];
         this.retextures = new short[count];
         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShort((byte)-45);
            this.retextures[index] = (short)buffer.readUnsignedShort((byte)-45);
         }
      } else if(42 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.paletteIndices = new byte[count];
         for(int index = 0; index < count; ++index) {
            this.paletteIndices[index] = (byte)buffer.readUnsignedByte(-1050996527);
         }
      } else if(43 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.slotRemap = new byte[count];
         for(int index = 0; index < count; ++index) {
            this.slotRemap[index] = (byte)buffer.readUnsignedByte(-1050996527);
         }
      } else if(46 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.textureSlots = new byte[count];
         for(int index = 0; index < count; ++index) {
            this.textureSlots[index] = (byte)buffer.readUnsignedByte(-1050996527);
         }
      } else if(60 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.headModels = new int[count];
         for(int index = 0; index < count; ++index) {
            this.headModels[index] = buffer.readSmartNullableInt(-945675299);
         }
      } else if(93 == opcode) {
         this.minimapVisible = false;
      } else if(95 == opcode) {
         this.combatLevel = buffer.readUnsignedShort((byte)-45) * 1985940333;
      } else if(99 == opcode) {
         this.interactable = false;
      } else if(100 == opcode) {
         this.visible = false;
      } else if(101 == opcode) {
         this.castsShadow = false;
      } else if(102 == opcode) {
         this.randomTint = true;
      } else if(103 == opcode) {
         this.rotationSpeed = buffer.readUnsignedShort((byte)-45) * -39670363;
      } else if(104 == opcode) {
         this.overridesLabel = true;
      } else if(105 == opcode) {
         this.clipping = false;
      } else if(107 == opcode) {
         this.mapIconId = readIdOrMinusOne(buffer) * -68074601;
      } else if(108 == opcode) {
         this.attackCursor = readIdOrMinusOne(buffer) * -229120587;
      } else if(109 == opcode) {
         int slot = buffer.readUnsignedByte(-1050996527);
         if(null == this.optionCursors) {
            this.optionCursors = new int[this.options.length];
            for(int index = 0; index < this.optionCursors.length; ++index) {
               this.optionCursors[index] = -1;
            }
         }

         this.optionCursors[slot] = readIdOrMinusOne(buffer);
      } else if(110 == opcode) {
         this.combatMode = (byte)buffer.readUnsignedByte(-1050996527);
      } else if(111 == opcode) {
         this.standAnimation = readIdOrMinusOne(buffer) * -728001201;
      } else if(112 == opcode) {
         this.idleAnimation = readIdOrMinusOne(buffer) * 917454969;
         this.walkAnimation = readIdOrMinusOne(buffer) * 1288009755;
      } else if(113 == opcode) {
         this.clickPadding = buffer.readUnsignedByte(-1050996527) * -1251823701;
         this.clickShape = (byte)buffer.readUnsignedByte(-1050996527) * -1372192297;
      } else if(114 == opcode) {
         this.flashDuration = buffer.readUnsignedShort((byte)-45) * 555292495;
      } else if(115 == opcode) {
         this.walkSound = readIdOrMinusOne(buffer) * -1951989187;
         this.runSound = readIdOrMinusOne(buffer) * 1702047491;
         this.idleSound = readIdOrMinusOne(buffer) * -1149148485;
         this.defaultSound = readIdOrMinusOne(buffer) * 1991834407;
      } else if(116 == opcode) {
         this.soundHeight = buffer.readUnsignedByte(-1050996527) * 1055433135;
         this.soundRange = buffer.readUnsignedByte(-1050996527) * 201741447;
         this.soundScaleMin = buffer.readUnsignedShort((byte)-45) * -169564347;
         this.soundScaleMax = buffer.readUnsignedShort((byte)-45) * 1947870273;
         this.soundVolume = buffer.readUnsignedByte(-1050996527) * 1967685497;
      } else if(117 == opcode) {
         this.shadowModel = (short)readIdOrMinusOne(buffer);
         this.shadowTexture = (byte)buffer.readUnsignedByte(-1050996527);
      } else if(118 == opcode) {
         this.shadowColourStart = (short)buffer.readUnsignedShort((byte)-45);
         this.shadowColourEnd = (short)buffer.readUnsignedShort((byte)-45);
         this.shadowAlphaStart = (byte)buffer.readUnsignedByte(-1050996527);
         this.shadowAlphaEnd = (byte)buffer.readUnsignedByte(-1050996527);
      } else if(119 == opcode) {
         this.shadowSize = (short)buffer.readUnsignedShort((byte)-45);
         this.shadowStyle = (byte)buffer.readUnsignedByte(-1050996527);
      } else if(120 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         this.keyIds = new int[count];
         this.valueOffsets = new short[count];
         for(int index = 0; index < count; ++index) {
            this.keyIds[index] = buffer.readSmartNullableInt(-945675299);
            this.valueOffsets[index] = (short)buffer.readUnsignedShort((byte)-45);
         }
      } else if(201 == opcode) {
         this.customModel = new BoundingBoxTest();
         this.customModel.minX = buffer.readSmartOffset((byte)61);
         this.customModel.maxX = buffer.readSmartOffset((byte)19);
         this.customModel.minY = buffer.readSmartOffset((byte)89);
         this.customModel.maxY = buffer.readSmartOffset((byte)112);
         this.customModel.minZ = buffer.readSmartOffset((byte)102);
         this.customModel.maxZ = buffer.readSmartOffset((byte)45);
      } else if(77 == opcode || 92 == opcode) {
         this.morphVarbit = readIdOrMinusOne(buffer);
         this.morphVarp = readIdOrMinusOne(buffer);
         int defaultMorph = -1;
         if(92 == opcode) {
            defaultMorph = buffer.readSmartNullableInt(-945675299);
         }

         int count = buffer.readUnsignedByte(-1050996527);
         this.morphIds = new int[2 + count];
         for(int index = 0; index <= count; ++index) {
            this.morphIds[index] = buffer.readSmartNullableInt(-945675299);
         }

         this.morphIds[1 + count] = defaultMorph;
      } else if(249 == opcode) {
         int count = buffer.readUnsignedByte(-1050996527);
         if(null == this.params) {
            int capacity = 1;
            while(capacity < count) {
               capacity <<= 1;
            }

            this.params = new LongHashTable(capacity);
         }

         for(int index = 0; index < count; ++index) {
            boolean isString = buffer.readUnsignedByte(-1050996527) == 1;
            int key = buffer.readMedium(-1034759964);
            CachedNode node;
            if(isString) {
               node = new Wrapper(buffer.readString((byte)51).intern());
            } else {
               node = new IntNode(buffer.readInt((byte)-115));
            }

            this.params.put(node, (long)key);
         }
      }
   }

   /**
    * An unsigned short where 65535 stands for -1.
    */
   static int readIdOrMinusOne(PacketBuffer buffer) {
      int value = buffer.readUnsignedShort((byte)-45);
      return 65535 == value?-1:value;
   }

   @Override
   public void finishDecode(short dummy) {
   }

   @Override
   public void finishDecode() {
   }

   @Override
   public void finishDecodeAlt() {
   }

   /**
    * The type this one stands for now: the varbit (or, without one, the varp) value indexes
    * morphIds, and any value outside it takes the last entry. Null when the chosen id is -1.
    */
   public final ActorType resolveMorph(SlotTable varps, SlotTable varbits, int dummy) {
      int index = -1;
      if(-1 != this.morphVarbit) {
         ProtocolDecoder varbit = varbits.getLocation(this.morphVarbit, 0);
         if(null != varbit) {
            index = varbits.resolveKey(varbit, (byte)0);
         }
      } else if(-1 != this.morphVarp) {
         ScriptState2 varp = varps.lookupRange(ComponentKey.DEFAULT, this.morphVarp, 0);
         if(null != varp) {
            index = varps.measure(varp);
         }
      }

      int morphId;
      if(index >= 0 && index < this.morphIds.length - 1) {
         morphId = this.morphIds[index];
      } else {
         morphId = this.morphIds[this.morphIds.length - 1];
      }

      return -1 == morphId?null:(ActorType)this.loader.getRecord(morphId, 0);
   }

   /**
    * Whether the NPC takes up the tiles it stands on.
    */
   public boolean hasClipping(byte dummy) {
      return this.clipping;
   }

   /**
    * The cursor of option slot, or -1 for the default one.
    */
   public int getOptionCursor(int slot, byte dummy) {
      if(null == this.optionCursors || slot < 0 || slot >= this.optionCursors.length) {
         return -1;
      }

      return this.optionCursors[slot];
   }

   public int getIntParam(int key, int defaultValue, byte dummy) {
      if(null == this.params) {
         return defaultValue;
      }

      IntNode node = (IntNode)this.params.get((long)key);
      return null == node?defaultValue:node.value * -1323364665;
   }

   public String getStringParam(int key, String defaultValue, int dummy) {
      if(null == this.params) {
         return defaultValue;
      }

      Wrapper node = (Wrapper)this.params.get((long)key);
      return null == node?defaultValue:(String)node.value;
   }

   /**
    * The full model without a render type id: as buildModel with renderTypeId -1.
    */
   public final DrawableModel buildModel(CanvasRenderer renderer, int flags, ConfigView renderTypes, SlotTable varps, SlotTable varbits, ControlBase primaryAnimator, ControlBase secondaryAnimator, ControlBase[] partAnimators, int[] rotations, int baseAngle, ModelData2 overrides, byte dummy) {
      return this.buildModel(renderer, flags, renderTypes, varps, varbits, primaryAnimator, secondaryAnimator, partAnimators, rotations, baseAngle, overrides, -1, false, dummy);
   }

   /**
    * Loads the models of modelIds, merges them and builds the result with this type's recolours
    * and retextures (the overrides' where they give them). Returns null while a model is not yet
    * in the store.
    */
   DrawableModel buildMerged(CanvasRenderer renderer, int[] modelIds, int modelFlags, ModelData2 overrides) {
      boolean ready = true;
      for(int index = 0; index < modelIds.length; ++index) {
         if(-1 != modelIds[index] && !this.factory.source.hasFileLoaded(modelIds[index], 0, 0)) {
            ready = false;
         }
      }

      if(!ready) {
         return null;
      }

      ModelSlot[] parts = new ModelSlot[modelIds.length];
      for(int index = 0; index < modelIds.length; ++index) {
         if(-1 != modelIds[index]) {
            parts[index] = ModelSlot.load(this.factory.source, modelIds[index], 0);
            if(null != parts[index] && parts[index].version < 13) {
               parts[index].upscale(2);
            }
         }
      }

      ModelSlot merged = 1 == parts.length?parts[0]:new ModelSlot(parts, parts.length);
      if(null == merged) {
         return null;
      }

      int buildFlags = modelFlags;
      if(null != this.recolourFrom) {
         buildFlags |= 0x4000;
      }

      if(null != this.retextureFrom) {
         buildFlags |= 0x8000;
      }

      DrawableModel model = renderer.createModel(merged, buildFlags, 0, 64, 850);
      if(null != this.recolourFrom) {
         short[] to = null != overrides && null != overrides.colors?overrides.colors:this.recolours;
         for(int index = 0; index < this.recolourFrom.length; ++index) {
            if(null != this.paletteIndices && index < this.paletteIndices.length) {
               model.recolor(this.recolourFrom[index], palette[this.paletteIndices[index] & 0xff]);
            } else {
               model.recolor(this.recolourFrom[index], to[index]);
            }
         }
      }

      if(null != this.retextureFrom) {
         short[] to = null != overrides && null != overrides.textures?overrides.textures:this.retextures;
         for(int index = 0; index < this.retextureFrom.length; ++index) {
            model.retexture(this.retextureFrom[index], to[index]);
         }
      }

      model.setFlags(modelFlags);
      return model;
   }

   /**
    * Builds the NPC's head model (the chat head) from headModels, or from the overrides' ids. A
    * morphing type hands the build to the type it stands for. Recolours and retextures are those
    * of the full model; without overrides the built head is cached per type and renderer. The
    * animator acts on a copy. Returns null while a model is not yet in the store.
    */
   public final DrawableModel buildHeadModel(CanvasRenderer renderer, int flags, SlotTable varps, SlotTable varbits, ControlBase animator, ModelData2 overrides, int dummy) {
      if(null != this.morphIds) {
         ActorType morph = this.resolveMorph(varps, varbits, 820030037);
         return null == morph?null:morph.buildHeadModel(renderer, flags, varps, varbits, animator, overrides, dummy);
      }

      int[] modelIds = null != overrides && null != overrides.faceIndices?overrides.faceIndices:this.headModels;
      if(null == modelIds) {
         return null;
      }

      int modelFlags = flags;
      if(null != animator) {
         modelFlags |= animator.getLayerFlags((byte)1);
      }

      long cacheKey = (long)this.id | (long)renderer.instanceId * -2086935455 << 32;
      DrawableModel model = null;
      if(null == overrides) {
         synchronized(headModelCache) {
            model = (DrawableModel)headModelCache.get(cacheKey);
         }
      }

      if(null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(null != model) {
            modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
         }

         model = this.buildMerged(renderer, modelIds, modelFlags, overrides);
         if(null == model) {
            return null;
         }

         if(null == overrides) {
            synchronized(headModelCache) {
               headModelCache.put(model, cacheKey);
            }
         }
      }

      DrawableModel result = model.copy((byte)4, modelFlags, true);
      if(null != animator) {
         animator.renderSequence(result, 0, (short)0);
      }

      return result;
   }

   /**
    * Builds the NPC's model. A morphing type hands the build to the type it stands for. The merged,
    * recoloured model is cached per type and renderer; overrides (a ModelData2) replace the model
    * ids, colours and textures of this one NPC and bypass the cache. The animators and the part
    * rotations then act on a copy: each part animator n and rotation n on the parts with mask
    * bit 1 << n, the render type's part transforms around them, and the two main animators last.
    * Returns null while a model is not yet in the store.
    */
   public final DrawableModel buildModel(CanvasRenderer renderer, int flags, ConfigView renderTypes, SlotTable varps, SlotTable varbits, ControlBase primaryAnimator, ControlBase secondaryAnimator, ControlBase[] partAnimators, int[] rotations, int baseAngle, ModelData2 overrides, int renderTypeId, boolean unused, byte dummy) {
      if(null != this.morphIds) {
         ActorType morph = this.resolveMorph(varps, varbits, 820030037);
         return null == morph?null:morph.buildModel(renderer, flags, renderTypes, varps, varbits, primaryAnimator, secondaryAnimator, partAnimators, rotations, baseAngle, overrides, renderTypeId, unused, dummy);
      }

      int modelFlags = flags;
      boolean animated = false;
      int animatorCount = null != partAnimators?partAnimators.length:0;
      for(int index = 0; index < animatorCount; ++index) {
         if(null != partAnimators[index]) {
            modelFlags |= partAnimators[index].getLayerFlags((byte)1);
            animated = true;
         }
      }

      if(null != primaryAnimator) {
         modelFlags |= primaryAnimator.getLayerFlags((byte)1);
         animated = true;
      }

      if(null != secondaryAnimator) {
         modelFlags |= secondaryAnimator.getLayerFlags((byte)1);
         animated = true;
      }

      boolean rotated = false;
      if(null != rotations) {
         for(int index = 0; index < rotations.length; ++index) {
            if(-1 != rotations[index]) {
               modelFlags |= 0x20;
               rotated = true;
            }
         }
      }

      long cacheKey = (long)this.id | (long)renderer.instanceId * -2086935455 << 32;
      DrawableModel model = null;
      if(null == overrides) {
         synchronized(modelCache) {
            model = (DrawableModel)modelCache.get(cacheKey);
         }
      }

      if(null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(null != model) {
            modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
         }

         int[] modelIds = null != overrides && null != overrides.faceIndices?overrides.faceIndices:this.models;
         if(null == modelIds) {
            return null;
         }

         model = this.buildMerged(renderer, modelIds, modelFlags, overrides);
         if(null == model) {
            return null;
         }

         if(null == overrides) {
            synchronized(modelCache) {
               modelCache.put(model, cacheKey);
            }
         }
      }

      DrawableModel result = model.copy((byte)4, modelFlags, true);
      if(!animated && !rotated) {
         return result;
      }

      Transform[] partTransforms = null;
      if(-1 != renderTypeId && null != renderTypes) {
         partTransforms = ((ModelDefinition)renderTypes.getRecord(renderTypeId, 0)).buildTransformsFor(0);
      }

      if(rotated && null != partTransforms) {
         for(int index = 0; index < rotations.length && index < partTransforms.length; ++index) {
            if(null != partTransforms[index]) {
               result.applyTransform(partTransforms[index], 1 << index, true);
            }
         }
      }

      int mask = 1;
      for(int index = 0; index < animatorCount; ++index) {
         if(null != partAnimators[index]) {
            partAnimators[index].renderScaled(result, 0, mask, 0);
         }

         mask <<= 1;
      }

      if(rotated) {
         for(int index = 0; index < rotations.length; ++index) {
            if(-1 != rotations[index]) {
               int angle = rotations[index] - baseAngle & 0x3fff;
               Transform rotation = new Transform();
               rotation.setRotation(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(angle));
               result.applyTransform(rotation, 1 << index, false);
            }
         }

         if(null != partTransforms) {
            for(int index = 0; index < rotations.length && index < partTransforms.length; ++index) {
               if(null != partTransforms[index]) {
                  result.applyTransform(partTransforms[index], 1 << index, false);
               }
            }
         }
      }

      if(null != primaryAnimator && null != secondaryAnimator) {
         ControlBase.renderPairA(result, primaryAnimator, secondaryAnimator);
      } else if(null != primaryAnimator) {
         primaryAnimator.renderSequence(result, 0, (short)0);
      } else if(null != secondaryAnimator) {
         secondaryAnimator.renderSequence(result, 0, (short)0);
      }

      return result;
   }
}
