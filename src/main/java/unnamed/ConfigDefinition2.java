/*
 * Holds one configuration record decoded from an opcode-tagged byte stream, alongside static
 * client-script handlers and a game-state switch. The constructor sets defaults for most fields,
 * reads one file from the GroupCache and passes it to decodeFrom. decodeFrom overwrites the fields
 * of each opcode it meets until a zero opcode ends the stream; decode runs the same loop without
 * the error wrapping. The static handlers pop or push values on a ClientScriptState's int stack,
 * and runScript drives a script by dispatching opcodes until a top-level RETURN or the op limit.
 * setGameState runs its teardown and setup steps in a fixed order and stores the new state last.
 */
package unnamed;

public class ConfigDefinition2 {
   public int millionsColor;
   /**
    * Stored multiplied by a constant: opcode 3 stores the read byte times 593470229 and sizes the
    * slot arrays from arrayCount times -1145662403, so any write must use the same multiplier.
    */
   public int arrayCount;
   static final int DEFAULT_SLOT_COUNT = 4;
   /**
    * Parallel to slotIds and always replaced together with it; when the stream has no opcode 1,
    * the zero opcode fills it with slot*20.
    */
   public int[] slotOffsets;
   public int boundsMaxY;
   public int ambient;
   static final int TEXTURE_COLUMNS = 4;
   public int mapIcon;
   static final int OPCODE_TEXTURES = 7;
   public int contrast;
   public int groupId;
   public int baseX;
   public int boundsY0;
   /**
    * Starts true in the constructor; opcode 4 clears it and nothing in this class sets it back.
    */
   public boolean solid;
   /**
    * Defaults to -1; opcode 20 casts an unsigned short to short, so 65535 in the stream also gives
    * -1.
    */
   public short defaultModel;
   public int boundsMaxZ;
   public int widthHint;
   public int boundsX0;
   public int thousandsColor;
   public boolean clipping;
   public int lightness;
   public boolean visible;
   public int boundsZ1;
   public int offsetX;
   public int offsetY;
   /**
    * Not set by the constructor, so it stays false unless opcode 16 appears.
    */
   public boolean hidden;
   public int unitColor;
   public int sizeX;
   public int baseY;
   /**
    * Indexed [row][column][index] with 10 rows and 4 columns as built by opcode 7; each innermost
    * array has the length read from the stream, possibly zero.
    */
   public short[][][] subTextures;
   public byte flag;
   public int boundsZ0;
   static final int OPCODE_NOT_SOLID = 4;
   public int boundsX1;
   public int boundsMaxX;
   public int scaleA;
   public int scaleB;
   public int boundsMinZ;
   /**
    * Built by opcode 7 as 10 rows of 4 entries; a stream value of 65535 is stored as -1.
    */
   public short[][] textures;
   public int boundsMinY;
   public int extraScale;
   /**
    * Null until decoding allocates it, either with four slots (opcode 1 or the zero opcode) or
    * with the length given by opcode 3.
    */
   public int[] slotIds;
   public int boundsMinX;
   public int lastRank;

   // Reads opcode-tagged properties until opcode 0.
   void decode(PacketBuffer buffer) {
      // Set once opcode 1 has filled the slot arrays; the zero opcode uses it to decide whether
      // defaults are still needed.
      int slotsDecoded = 0;
      while (true) {
         int opcode = buffer.readUnsignedByte(-823711771);
         if (0 == opcode) {
            // Without opcode 1, ids become 0 and offsets become slot*20, e.g. four slots give
            // offsets 0, 20, 40, 60; arrays sized earlier by opcode 3 are filled the same way.
            if (slotsDecoded == 0) {
               if (slotIds == null) {
                  arrayCount = -1921086380;
                  slotIds = new int[4];
                  slotOffsets = new int[4];
               }
               for (int slot = 0; slot < slotIds.length; slot++) {
                  slotIds[slot] = 0;
                  slotOffsets[slot] = slot * 20;
               }
            }
            return;
         }
         if (opcode == 1) {
            if (null == slotIds) {
               arrayCount = -1921086380;
               slotIds = new int[4];
               slotOffsets = new int[4];
            }
            // Reads two smart shorts per slot, id then offset, for as many slots as the arrays
            // already hold, so opcode 3 must come before opcode 1 to change the count.
            for (int slot = 0; slot < slotIds.length; slot++) {
               slotIds[slot] = buffer.readSmartSignedShort(-437113285);
               slotOffsets[slot] = buffer.readSmartSignedShort(1928653448);
            }
            slotsDecoded = 1;
            continue;
         }
         if (2 == opcode) {
            groupId = buffer.readSignedShort(543863390) * -1809295463;
            continue;
         }
         if (3 == opcode) {
            // Replaces both arrays with new zeroed ones, discarding any values an earlier opcode 1
            // read.
            arrayCount = buffer.readUnsignedByte(-640674324) * 593470229;
            slotIds = new int[arrayCount * -1145662403];
            slotOffsets = new int[arrayCount * -1145662403];
            continue;
         }
         if (4 == opcode) {
            solid = false;
            continue;
         }
         if (5 == opcode) {
            baseX = buffer.readInt((byte) -1461249722) * 665780295;
            continue;
         }
         if (opcode == 6) {
            baseY = buffer.readInt((byte) -1019735194) * 1377633959;
            continue;
         }
         if (7 == opcode) {
            // Always reads 10 by 4 cells; each cell is a texture, a count, then that many
            // sub-textures, all unsigned shorts.
            textures = new short[10][4];
            subTextures = new short[10][4][];
            for (int row = 0; row < 10; row++) {
               for (int column = 0; column < 4; column++) {
                  int texture = buffer.readUnsignedShort((byte) -19);
                  if (texture == 65535) {
                     texture = -1;
                  }
                  textures[row][column] = (short) texture;
                  int count = buffer.readUnsignedShort((byte) -83);
                  // A count of zero gives an empty array, never null, so later reads of a cell
                  // need no null check.
                  subTextures[row][column] = new short[count];
                  for (int index = 0; index < count; index++) {
                     int subTexture = buffer.readUnsignedShort((byte) -90);
                     if (65535 == subTexture) {
                        subTexture = -1;
                     }
                     subTextures[row][column][index] = (short) subTexture;
                  }
               }
            }
            continue;
         }
         if (8 == opcode) {
            clipping = false;
            continue;
         }
         if (9 == opcode) {
            lightness = buffer.readUnsignedByte(-1740276237) * -824865057;
            continue;
         }
         if (10 == opcode) {
            visible = false;
            continue;
         }
         if (opcode == 11) {
            sizeX = buffer.readUnsignedByte(-1782063537) * -1152834577;
            continue;
         }
         if (12 == opcode) {
            // Two unsigned shorts, X first, so values range from 0 to 65535 before scaling.
            offsetX = buffer.readUnsignedShort((byte) -77) * 325613873;
            offsetY = buffer.readUnsignedShort((byte) -119) * -55246523;
            continue;
         }
         if (opcode == 13) {
            mapIcon = buffer.readUnsignedByte(-1940839712) * 1134714215;
            continue;
         }
         if (14 == opcode) {
            ambient = buffer.readUnsignedByte(-1477258015) * 1456233335;
            continue;
         }
         if (15 == opcode) {
            contrast = buffer.readUnsignedByte(-1003558119) * 1607935943;
            continue;
         }
         if (opcode == 16) {
            hidden = true;
            continue;
         }
         if (17 == opcode) {
            unitColor = buffer.readMedium((byte) -27) * -843777877;
            continue;
         }
         if (18 == opcode) {
            thousandsColor = buffer.readMedium((byte) -28) * 440515373;
            continue;
         }
         if (19 == opcode) {
            millionsColor = buffer.readMedium((byte) -11) * 257590339;
            continue;
         }
         if (20 == opcode) {
            // The model id and its flag byte always arrive together; ids above 32767 wrap to
            // negative shorts.
            defaultModel = (short) buffer.readUnsignedShort((byte) -9);
            flag = (byte) buffer.readUnsignedByte(-969637656);
            continue;
         }
         if (21 == opcode) {
            widthHint = buffer.readUnsignedByte(-1291848567) * 1932665105;
            continue;
         }
         if (22 == opcode) {
            // Opcode 22 reads 13 signed shorts and 2 signed bytes in this fixed order, 28 bytes in
            // all; reordering these lines would shift every later value.
            boundsX0 = buffer.readSignedShort(186503793) * 1440093921;
            boundsY0 = buffer.readSignedShort(512447455) * 1743374543;
            boundsZ0 = buffer.readSignedShort(-47075492) * -1988425633;
            boundsMinX = buffer.readSignedShort(-1141338906) * 1084503899;
            boundsX1 = buffer.readSignedShort(-1272603852) * 1845212235;
            boundsZ1 = buffer.readSignedShort(228712730) * 430945179;
            scaleA = buffer.readByte(-2054665860) * -76993519;
            scaleB = buffer.readByte(-1482667190) * 586688187;
            boundsMinZ = buffer.readSignedShort(-622487086) * -958707637;
            boundsMaxX = buffer.readSignedShort(-793476932) * 1850800737;
            boundsMinY = buffer.readSignedShort(-662027683) * -763738775;
            extraScale = buffer.readSignedShort(-247154818) * -1325088787;
            boundsMaxY = buffer.readSignedShort(434497539) * 393414285;
            boundsMaxZ = buffer.readSignedShort(710293969) * -920549379;
            // An opcode not handled above reads no payload, and the loop takes the next byte as an
            // opcode.
            lastRank = buffer.readSignedShort(-809347721) * -818797897;
         }
      }
   }

   /**
    * Same opcode loop as decode, used by the constructor; any RuntimeException is rethrown through
    * ErrorReporter.wrapError tagged with this method's location.
    */
   void decodeFrom(PacketBuffer buffer, byte dummy) {
      try {
         int slotsDecoded = 0;
         while (true) {
            int opcode = buffer.readUnsignedByte(-1439907866);
            if (0 == opcode) {
               if (slotsDecoded == 0) {
                  if (slotIds == null) {
                     this.arrayCount = -1921086380;
                     slotIds = new int[4];
                     slotOffsets = new int[4];
                  }
                  for (int slot = 0; slot < slotIds.length; slot++) {
                     slotIds[slot] = 0;
                     slotOffsets[slot] = slot * 20;
                  }
               }
               return;
            }
            if (opcode == 1) {
               if (null == slotIds) {
                  this.arrayCount = -1921086380;
                  slotIds = new int[4];
                  slotOffsets = new int[4];
               }
               for (int slot = 0; slot < slotIds.length; slot++) {
                  slotIds[slot] = buffer.readSmartSignedShort(-849453495);
                  slotOffsets[slot] = buffer.readSmartSignedShort(1726503703);
               }
               slotsDecoded = 1;
               continue;
            }
            if (2 == opcode) {
               groupId = buffer.readSignedShort(-711029430) * -1809295463;
               continue;
            }
            if (3 == opcode) {
               this.arrayCount = buffer.readUnsignedByte(-1634412327) * 593470229;
               slotIds = new int[this.arrayCount * -1145662403];
               slotOffsets = new int[this.arrayCount * -1145662403];
               continue;
            }
            if (4 == opcode) {
               solid = false;
               continue;
            }
            if (5 == opcode) {
               baseX = buffer.readInt((byte) 1677812470) * 665780295;
               continue;
            }
            if (opcode == 6) {
               this.baseY = buffer.readInt((byte) 1807573554) * 1377633959;
               continue;
            }
            if (7 == opcode) {
               textures = new short[10][4];
               this.subTextures = new short[10][4][];
               for (int row = 0; row < 10; row++) {
                  for (int column = 0; column < 4; column++) {
                     int texture = buffer.readUnsignedShort((byte) -67);
                     if (texture == 65535) {
                        texture = -1;
                     }
                     textures[row][column] = (short) texture;
                     int count = buffer.readUnsignedShort((byte) -37);
                     this.subTextures[row][column] = new short[count];
                     for (int index = 0; index < count; index++) {
                        int subTexture = buffer.readUnsignedShort((byte) -125);
                        if (65535 == subTexture) {
                           subTexture = -1;
                        }
                        this.subTextures[row][column][index] = (short) subTexture;
                     }
                  }
               }
               continue;
            }
            if (8 == opcode) {
               clipping = false;
               continue;
            }
            if (9 == opcode) {
               lightness = buffer.readUnsignedByte(-628302974) * -824865057;
               continue;
            }
            if (10 == opcode) {
               visible = false;
               continue;
            }
            if (opcode == 11) {
               sizeX = buffer.readUnsignedByte(-1767846592) * -1152834577;
               continue;
            }
            if (12 == opcode) {
               offsetX = buffer.readUnsignedShort((byte) -17) * 325613873;
               offsetY = buffer.readUnsignedShort((byte) -16) * -55246523;
               continue;
            }
            if (opcode == 13) {
               mapIcon = buffer.readUnsignedByte(-1560200077) * 1134714215;
               continue;
            }
            if (14 == opcode) {
               ambient = buffer.readUnsignedByte(-1966129024) * 1456233335;
               continue;
            }
            if (15 == opcode) {
               contrast = buffer.readUnsignedByte(-1297825214) * 1607935943;
               continue;
            }
            if (opcode == 16) {
               hidden = true;
               continue;
            }
            if (17 == opcode) {
               unitColor = buffer.readMedium((byte) -57) * -843777877;
               continue;
            }
            if (18 == opcode) {
               thousandsColor = buffer.readMedium((byte) -51) * 440515373;
               continue;
            }
            if (19 == opcode) {
               millionsColor = buffer.readMedium((byte) -109) * 257590339;
               continue;
            }
            if (20 == opcode) {
               defaultModel = (short) buffer.readUnsignedShort((byte) -29);
               flag = (byte) buffer.readUnsignedByte(-1511931227);
               continue;
            }
            if (21 == opcode) {
               widthHint = buffer.readUnsignedByte(-1594134777) * 1932665105;
               continue;
            }
            if (22 == opcode) {
               boundsX0 = buffer.readSignedShort(286597685) * 1440093921;
               boundsY0 = buffer.readSignedShort(-917094134) * 1743374543;
               boundsZ0 = buffer.readSignedShort(-50640293) * -1988425633;
               this.boundsMinX = buffer.readSignedShort(-1461474920) * 1084503899;
               boundsX1 = buffer.readSignedShort(-1994135304) * 1845212235;
               this.boundsZ1 = buffer.readSignedShort(-1708210191) * 430945179;
               scaleA = buffer.readByte(-1807828116) * -76993519;
               scaleB = buffer.readByte(-991498868) * 586688187;
               boundsMinZ = buffer.readSignedShort(140011882) * -958707637;
               boundsMaxX = buffer.readSignedShort(592385720) * 1850800737;
               boundsMinY = buffer.readSignedShort(719928390) * -763738775;
               extraScale = buffer.readSignedShort(-1988301835) * -1325088787;
               boundsMaxY = buffer.readSignedShort(-18288716) * 393414285;
               boundsMaxZ = buffer.readSignedShort(109502664) * -920549379;
               lastRank = buffer.readSignedShort(-824179482) * -818797897;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.p(").append(')').toString());
      }
   }

   public ConfigDefinition2(GroupCache cache) {
      try {
         this.arrayCount = -1921086380;
         // Null slot arrays make the zero opcode or opcode 1 allocate four slots during decoding.
         this.slotIds = null;
         this.slotOffsets = null;
         this.ambient = 1529966044;
         this.mapIcon = 243889564;
         this.contrast = -1629350287;
         this.groupId = 1809295463;
         this.baseX = -665780295;
         this.baseY = -1377633959;
         this.solid = true;
         this.defaultModel = -1;
         this.flag = 0;
         this.widthHint = -7017820;
         this.clipping = true;
         this.lightness = -1649730114;
         this.visible = true;
         this.sizeX = 836463565;
         this.offsetX = -325613873;
         this.offsetY = 55246523;
         this.unitColor = -167291648;
         this.thousandsColor = 314459347;
         this.millionsColor = -687808896;
         this.boundsX0 = -1440093921;
         this.boundsY0 = -1743374543;
         this.boundsZ0 = 1988425633;
         this.boundsMinX = -1084503899;
         this.boundsX1 = -1845212235;
         this.boundsZ1 = -430945179;
         this.boundsMinZ = 958707637;
         this.boundsMaxX = -1850800737;
         this.boundsMinY = 763738775;
         this.extraScale = 1325088787;
         this.boundsMaxY = -393414285;
         this.boundsMaxZ = 920549379;
         this.lastRank = 818797897;
         // The whole file is taken as one record; the constructor fails through wrapError if
         // decoding throws.
         byte[] data = cache.readOnlyFile(ColourCode.LEVEL3.code * 1674334201, 889071279);
         this.decodeFrom(new PacketBuffer(data), (byte)1);
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.<init>(").append(')').toString());
      }
   }

   static void runScript(ModelLoader script, int maxOps, ClientScriptState state, int dummy) {
      try {
         // Both stacks and the frame depth are reset, so a run never sees values left by a
         // previous script.
         state.intStackSize = 0;
         state.objectStackSize = 0;
         state.programCounter = 1554985777;
         state.script = script;
         state.opcodes = state.script.refs;
         state.intOperands = state.script.intValues;
         ScriptOpcode opcode = null;
         state.frameDepth = 0;
         // The context maps are cleared and refilled on each run, keeping the previous script's
         // entities out of this one.
         state.contextValues.clear();
         state.altContextValues.clear();
         state.contextValues.put(ComponentKey.DEFAULT, MapScene.sharedBuffer.valueStore);
         state.contextValues.put(ComponentKey.WORLD, WorldState.current);
         state.contextValues.put(ComponentKey.SCENE, SceneState.current);
         if (null != state.clanChannel) {
            state.contextValues.put(ComponentKey.SESSION, ClanSettingsVars.wrap(state.clanChannel, (byte) -53));
         }
         // An NPC's accessor goes into contextValues under NPC, while a player's goes into
         // altContextValues under DEFAULT; at most one of the two applies.
         if (state.activeEntity instanceof NpcActor) {
            state.contextValues.put(ComponentKey.NPC, state.activeEntity.valueAccessor);
         }
         if (state.activeEntity instanceof PlayerActor) {
            state.altContextValues.put(ComponentKey.DEFAULT, state.activeEntity.valueAccessor);
         }
         if (null != TransformedEntity.fallbackSprite) {
            state.contextValues.put(ComponentKey.FOCUS, TransformedEntity.fallbackSprite.createView((byte) 125));
         }
         try {
            // instructionCount is static and shared, so each run restarts it before counting
            // against maxOps.
            ClientScriptState.instructionCount = 0;
            while (true) {
               ClientScriptState.instructionCount += 1935042057;
               // Exceeding maxOps throws, which the catch below logs before returning normally.
               if (ClientScriptState.instructionCount * -423950279 > maxOps) {
                  throw new RuntimeException("");
               }
               // Steps programCounter and fetches the opcode at the new position; the operand
               // check below reads the same position.
               opcode = state.opcodes[(state.programCounter -= 1554985777) * 1776597551];
               // Tracing prints every opcode when no filter is set, otherwise only for scripts
               // whose name contains the filter text.
               if (ClientScriptState.traceEnabled && (ClientScriptState.traceFilter == null
                     || state.script.name != null && state.script.name.indexOf(ClientScriptState.traceFilter) != -1)) {
                  System.out.println(state.script.name + ": " + opcode);
               }
               // An operand of 1 selects the secondary frame for this instruction;
               // pushActiveOperands reads this choice.
               if (state.intOperands[state.programCounter * 1776597551] == 1) {
                  state.useSecondary = true;
               } else {
                  state.useSecondary = false;
               }
               // RETURN ends the run only at frame depth 0; a nested RETURN goes to the dispatcher
               // to pop a frame.
               if (ScriptOpcode.RETURN == opcode && 0 == state.frameDepth * -1273576133) {
                  return;
               }
               ScriptOpcodeDispatcher.dispatch(opcode, state, -1386657255);
            }
         } catch (Exception e) {
            ModelDataHeader.logStackTrace(state, opcode, e, "S", (byte) -118);
            return;
         } finally {
            // Runs on every exit path, including a normal RETURN.
            ClientScriptState.release(-1062225179);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.d(").append(')').toString());
      }
   }

   static final void pushActiveOperands(ClientScriptState state, int dummy) {
      try {
         // Chooses the frame by the useSecondary flag that runScript set for the current
         // instruction.
         ScriptFrame operands = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         ScriptOperands.push(operands.definition, operands.table, state, (byte) -2);
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.gi(").append(')').toString());
      }
   }

   static final void setAlignment(ObjectDefinition component, ComponentTable parent, ClientScriptState state, int dummy) {
      try {
         // The value is popped before the check, so a rejected value is still consumed from the
         // stack.
         int alignment = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // Only four accepted values are stored; any other leaves dragDeadTime unchanged.
         if (alignment != ObjectDefinition.defaultDragDeadTime * -1131862207 && ObjectDefinition.OP_INLINE * 1779493111 != alignment
               && ObjectDefinition.OP_DRAG * 1453194767 != alignment
               && ObjectDefinition.OP_HOVER * 1347991215 != alignment) {
            return;
         }
         component.dragDeadTime = 409632413 * alignment;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.ii(").append(')').toString());
      }
   }

   static final void setGraphicsOption(ClientScriptState state, byte dummy) {
      try {
         // Pops the option value, writes it, then saves the settings file before clearing
         // preferencesDirty.
         ConfigRegistry.current.writeState(ConfigRegistry.current.graphicsOption, state.intStack[(state.intStackSize -= 201091009) * -40654783], -985373980);
         ClientSettings.saveSettingsFile();
         client.preferencesDirty = false;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.aon(").append(')').toString());
      }
   }

   static final void applyToComponent(ClientScriptState state, int dummy) {
      try {
         // The high 16 bits of the id index sceneItems, e.g. 0x00030005 selects entry 3, while
         // findBlock receives the full id.
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ComponentOps.apply(ComponentLoader.findBlock(componentId, (short) -23915), PendingMessage.sceneItems[componentId >> 16], state, (byte) 88);
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.pb(").append(')').toString());
      }
   }

   static final void resetView(ClientScriptState state, byte dummy) {
      try {
         // Resets the view, flushes the colour cache and refreshes the world before saving
         // settings and clearing preferencesDirty.
         ViewState.reset(904255047);
         ColorCurve.flushCache((byte) 4);
         client.world.refresh(-1604969775);
         ClientSettings.saveSettingsFile();
         client.preferencesDirty = false;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.atk(").append(')').toString());
      }
   }

   public static void setGameState(int state, int dummy) {
      try {
         // Requesting the current state returns at once, so none of the resets below run.
         if (client.gameState * 487402729 == state) {
            return;
         }
         // stateCycle restarts on every real state change.
         client.stateCycle = 0;
         // Leaving the game, except for the renderer's reload (15), puts the login step and its
         // statuses back to idle.
         if (487402729 * client.gameState == 8 && 15 != state) {
            RegionTable.resetState(186965370);
         }
         // States 16 and 4 call GameSession.prepare here and ignore its result.
         if (state == 16 || 4 == state) {
            GameSession.prepare(-789289074);
         }
         // Any active loading task is cancelled and dropped unless the new state is 16.
         if (16 != state && null != LoadingTask.active) {
            LoadingTask.active.cancel(-614834343);
            LoadingTask.active = null;
         }
         // For state 14 the reset flag is true when coming from state 0 or 19, or when the baseX
         // setting differs from rootInterfaceId.
         if (state == 14) {
            ClassInstanceFactory.resetSession(487402729 * client.gameState == 0 || client.gameState * 487402729 == 19
                  || Config.settings.baseX * 969451895 != client.rootInterfaceId * -1899467487, (byte) 48);
         }
         // For state 5, when the baseY setting is -1 the lobby reloads only if the old state was 6
         // or 9; otherwise it reloads when that setting differs from rootInterfaceId.
         if (5 == state) {
            boolean reload;
            if (-2077474537 * Config.settings.baseY == -1) {
               reload = client.gameState * 487402729 == 6 || 487402729 * client.gameState == 9;
            } else {
               reload = client.rootInterfaceId * -1899467487 != -2077474537 * Config.settings.baseY;
            }
            LobbyScreen.show(reload, 786900177);
         }
         // States 6 and 9 need the lobby login to start (UserProfile.canOpenSession). State 2, and
         // state 7 when the old state is not 10, need the game login to start
         // (GameSession.prepare). If either fails, the method returns and the state is left
         // unchanged.
         if (6 != state && 9 != state) {
            if (2 != state && (state != 7 || client.gameState * 487402729 == 10)) {
               // State 19 also resets the login controller.
               if (state == 19) {
                  LoginController.resetState();
               }
            } else if (!GameSession.prepare(1746559561)) {
               return;
            }
         } else if (!UserProfile.canOpenSession(974380437)) {
            return;
         }
         if (LocModel.isSpecialType(state, 363407603)) {
            client.world.resetQueue((byte) 78);
         }
         // Entering state 15 or 14 clears the cache registry.
         if (15 == state || 14 == state) {
            CacheRegistry.clearCache();
         }
         // 1 when the new state is 3 or passes either special-type check; the same test is applied
         // to the old state below.
         int inLobbyGroup = 3 != state && !ConnectionStream.isSpecialType(state, -1612160365) && !BitMask.isSpecialAction(state, -1346298216) ? 0 : 1;
         if (inLobbyGroup != (client.gameState * 487402729 != 3 && !ConnectionStream.isSpecialType(client.gameState * 487402729, -162266401)
               && !BitMask.isSpecialAction(client.gameState * 487402729, -1123504856) ? 0 : 1)) {
            // The update server is told whether the client is in the game only when the change
            // crosses into or out of that group.
            SlotProgress.sharedStore.onState(inLobbyGroup == 0, (byte) 54);
         }
         if (LocModel.isSpecialType(state, 150479382) || 16 == state || 4 == state) {
            UpdateHandler.cacheSlot.flush();
         }
         // Stored last, so every check above compares against the old state.
         client.gameState = 1605790553 * state;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.ex(").append(')').toString());
      }
   }

   static final void pushDisplayModeFlag(ClientScriptState state, int dummy) {
      try {
         // Pushes 1 when cameraMode is 1, else 0.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1 == ConfigDecoder.cameraMode * -532631733 ? 1 : 0;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vv.amy(").append(')').toString());
      }
   }
}
