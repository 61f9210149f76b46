/*
 * Decodes one settings record from the ITEM_DEFINITION file: a stream of opcodes that fills seven
 * int fields and a 3 by 5 table of unsigned shorts, ended by opcode 0. The constructor allocates
 * values before readPayload runs, because opcodes from 100 up write into it. readSections and
 * readDefaults parse the same format without error wrapping. The remaining static helpers push
 * values onto a ClientScriptState stack, reset session, player and region state, format a
 * timestamp and clear the model cache.
 */
package unnamed;

import java.util.Calendar;

public class ItemDefinition2 {
   public int opTileMenu;
   public int showFlag;
   public int hideFlag;
   public static final int OP_END = 0;
   public int opObjTree;
   public static final int OP_ONE = 1;
   public static final int OP_TWO = 2;
   public static final int OP_THREE_ALT = 3;
   static final int OP_THREE_FINAL = 3;
   public static final int OP_FOUR = 4;
   public static final int OP_FIVE = 5;
   public static final int OP_SET_FLAG = 1;
   public static final int OP_TWO_ALT = 2;
   public static final int OP_ZERO = 0;
   public static final int OP_THREE = 3;
   /**
    * Opcodes at or above this write one cell of values; those from 8 to 99 match no branch and
    * read no data.
    */
   static final int ARRAY_OPCODE_BASE = 100;
   public int opTileCallback;
   public int stackSize;
   public int maxStackSize;

   /**
    * Opcodes 4 and 5 read one unsigned byte; 1, 2, 3, 6 and 7 read an int. Since 8 to 99 read
    * nothing, the byte after one of them is taken as the next opcode, and a repeated opcode
    * overwrites the earlier value.
    */
   void readPayload(PacketBuffer buffer, int dummy) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-1544075251);
            if(0 == opcode) {
               break;
            }

            if(1 == opcode) {
               this.opTileMenu = buffer.readInt((byte) -84) * -1482203277;
            } else if(2 == opcode) {
               this.opObjTree = buffer.readInt((byte) -79) * -1669985397;
            } else if(OP_THREE_FINAL == opcode) {
               this.showFlag = buffer.readInt((byte) -120) * -1549869305;
            } else if(OP_FOUR == opcode) {
               this.hideFlag = buffer.readUnsignedByte(-1565769750) * -1920678479;
            } else if(OP_FIVE == opcode) {
               this.stackSize = buffer.readUnsignedByte(-1860537809) * 827766469;
            } else if(6 == opcode) {
               this.maxStackSize = buffer.readInt((byte) -11) * -1167817527;
            } else if(7 == opcode) {
               this.opTileCallback = buffer.readInt((byte) -35) * -436065399;
            } else if(opcode >= ARRAY_OPCODE_BASE) {
               // low three bits pick the row, the rest the column
               opcode -= ARRAY_OPCODE_BASE;
               // The mask is 2^3 - 1 = 7. For opcode 117, 17 gives row 17 & 7 = 1 and column 17 >>
               // 3 = 2. A row above 2 or column above 4 throws ArrayIndexOutOfBoundsException,
               // which is rethrown wrapped.
               this.values[opcode & (int)(Math.pow(2.0D, 3.0D) - 1.0D)][opcode >> 3] = buffer.readUnsignedShort((byte) -53);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.p(" + ')');
      }

   }

   /**
    * Same format as readPayload; a RuntimeException from the buffer or the table escapes
    * unwrapped.
    */
   void readSections(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1300513436);
         if(OP_ZERO == opcode) {
            break;
         }

         if(opcode == OP_SET_FLAG) {
            this.opTileMenu = buffer.readInt((byte) -7) * -1482203277;
         } else if(OP_TWO == opcode) {
            this.opObjTree = buffer.readInt((byte) -102) * -1669985397;
         } else if(opcode == OP_THREE) {
            this.showFlag = buffer.readInt((byte) -122) * -1549869305;
         } else if(opcode == OP_FOUR) {
            this.hideFlag = buffer.readUnsignedByte(-1119356946) * -1920678479;
         } else if(opcode == OP_FIVE) {
            this.stackSize = buffer.readUnsignedByte(-734063353) * 827766469;
         } else if(6 == opcode) {
            this.maxStackSize = buffer.readInt((byte) -60) * -1167817527;
         } else if(7 == opcode) {
            this.opTileCallback = buffer.readInt((byte) -70) * -436065399;
         } else if(opcode >= ARRAY_OPCODE_BASE) {
            opcode -= ARRAY_OPCODE_BASE;
            // Same cell addressing as readPayload: low three bits of the offset give the row, the
            // rest the column.
            this.values[opcode & (int)(Math.pow(2.0D, 3.0D) - 1.0D)][opcode >> 3] = buffer.readUnsignedShort((byte) -107);
         }
      }

   }

   /**
    * Three rows of five cells, all 0 until opcodes from 100 fill them; opcode 100 + column * 8 +
    * row addresses each cell.
    */
   public int[][] values;

   /**
    * Reads the single ITEM_DEFINITION file and decodes it straight into this object.
    */
   public ItemDefinition2(GroupCache cache) {
      try {
         this.values = new int[3][5];
         byte[] data = cache.readFileSingle(1674334201 * ConfigFileType.ITEM_DEFINITION.fileId, 375770856);
         this.readPayload(new PacketBuffer(data), -877026444);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.<init>(" + ')');
      }
   }

   /**
    * Same format and steps as readSections.
    */
   void readDefaults(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1809807449);
         if(OP_ZERO == opcode) {
            break;
         }

         if(opcode == OP_SET_FLAG) {
            this.opTileMenu = buffer.readInt((byte) -35) * -1482203277;
         } else if(OP_TWO == opcode) {
            this.opObjTree = buffer.readInt((byte) -84) * -1669985397;
         } else if(opcode == OP_THREE) {
            this.showFlag = buffer.readInt((byte) -36) * -1549869305;
         } else if(opcode == OP_FOUR) {
            this.hideFlag = buffer.readUnsignedByte(-1185618218) * -1920678479;
         } else if(opcode == OP_FIVE) {
            this.stackSize = buffer.readUnsignedByte(-1072335828) * 827766469;
         } else if(6 == opcode) {
            this.maxStackSize = buffer.readInt((byte) -60) * -1167817527;
         } else if(7 == opcode) {
            this.opTileCallback = buffer.readInt((byte) -100) * -436065399;
         } else if(opcode >= ARRAY_OPCODE_BASE) {
            opcode -= ARRAY_OPCODE_BASE;
            this.values[opcode & (int)(Math.pow(2.0D, 3.0D) - 1.0D)][opcode >> 3] = buffer.readUnsignedShort((byte) -99);
         }
      }

   }

   /**
    * Pushes the level reported by the current map settings; the size is raised first and the value
    * written just below it.
    */
   static final void pushLocalInt(ClientScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.mapSettings.getLevelAt(-524617262);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.apr(" + ')');
      }
   }

   /**
    * Takes the definition from the secondary frame when useSecondary is set, else from the
    * primary. The popped index is 1-based and is lowered by one, so 1 picks options[0].
    */
   static final void pushStringParam(ClientScriptState state, short dummy) {
      try {
         ObjectDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).definition;
         int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         --index;
         // An empty string is pushed when options is null, the index is at or past its length, or
         // the entry is null, so the object stack always grows by one.
         if(definition.options != null && index < definition.options.length && definition.options[index] != null) {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = definition.options[index];
         } else {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.qt(" + ')');
      }

   }

   /**
    * Clears the connection's queue and decoding state, empties all 2048 player slots, resets each
    * existing NPC actor's interactingIndex, marks all 110 regions dirty and sets game state 8
    * through setGameState, then sends player info on the same connection and clears the pending
    * request and ping time.
    */
   static void resetState(int dummy) {
      try {
         LoginSession.connection.clearQueue(1185571513);
         LoginSession.connection.inBuffer.offset = 0;
         LoginSession.connection.currentType = null;
         LoginSession.connection.lastType1 = null;
         LoginSession.connection.lastType2 = null;
         LoginSession.connection.lastType3 = null;
         LoginSession.connection.pendingLength = 0;
         LoginSession.connection.idleCounter = 0;
         client.sessionTimer = 0;
         StateReset.resetCacheState((byte)0);
         ConnectionPool.clearAll((byte)-104);

         int index;
         for(index = 0; index < 2048; ++index) {
            client.players[index] = null;
         }

         ScriptOps4.sceneCache = null;

         // Entries whose value is null are skipped; only existing actors are changed.
         for(index = 0; index < client.npcEntryCount * 655704257; ++index) {
            SceneActor actor = (SceneActor)client.npcs[index].value;
            if(actor != null) {
               actor.interactingIndex = 640021261;
            }
         }

         ModelParts.clearLongTable();
         Bzip2State.resetClientCounters(FontRef.load((byte)36), (byte)98);
         ConfigDefinition2.setGameState(8, -1955371053);

         for(index = 0; index < 110; ++index) {
            client.dirtyRegions[index] = true;
         }

         WidgetAction.sendPlayerInfo(LoginSession.connection, -645761047);
         SessionHolder.pendingRequest = null;
         ContentFactory.nextPingTime = 0L;
         ParamRegistry.clear(-503898443);
         AbstractRequestQueue.sharedCache.resetTrackingChecked(-35);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.ax(" + ')');
      }
   }

   /**
    * Pops an id and always pushes four values, in the order minX, minY, maxX, maxY, so a script
    * can pop them in reverse; an unknown id pushes four zeros instead.
    */
   static final void pushItemStats(ClientScriptState state, int dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         AnimSequence sequence = ClientConstants.findSceneById(id);
         if(sequence == null) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 588205891 * sequence.minX;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1045247113 * sequence.minY;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = sequence.maxX * -1464635161;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1251449787 * sequence.maxY;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.ahy(" + ')');
      }

   }

   /**
    * Both branches set the shared client.calendar from time and read it back, so the fields follow
    * that calendar's time zone.
    */
   static String formatTimestamp(long time, int reserved, boolean primary, int dummy) {
      try {
         Calendar calendar;
         if(primary) {
            UiUtil.setCalendarTime(time);
            calendar = client.calendar;
         } else {
            UiUtil.setCalendarTime(time);
            calendar = client.calendar;
         }

         // Calendar fields 5, 2, 1, 11 and 12 are day of month, month counted from 0 (hence the
         // +1), year, hour of a 24-hour day and minute.
         int day = calendar.get(5);
         int month = calendar.get(2) + 1;
         int year = calendar.get(1);
         int hour = calendar.get(11);
         int minute = calendar.get(12);
         // each part as two digits: dd/mm/yy hh:mm
         String dayText = Integer.toString(day / 10) + day % 10;
         String monthText = Integer.toString(month / 10) + month % 10;
         // Keeps only the last two digits of the year: year % 100 / 10 gives the tens and year %
         // 10 the units, so a year ending in 07 prints as 07.
         String yearText = Integer.toString(year % 100 / 10) + year % 10;
         String hourText = Integer.toString(hour / 10) + hour % 10;
         String minuteText = Integer.toString(minute / 10) + minute % 10;
         // Minute 7 becomes "0" + 7 = "07", so every part is two digits and the result is always
         // 14 characters.
         return dayText + "/" + monthText + "/" + yearText + " " + hourText + ":" + minuteText;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.a(" + ')');
      }
   }

   /**
    * Stores ticks into ModelCache.graphicsFlags, then clears the whole model cache so later models
    * are built under the new value.
    */
   static void setCounter(int ticks, int dummy) {
      try {
         ModelCache.graphicsFlags = ticks * -1580841419;
         ModelCache.modelCache.clearAll(135782133);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vo.e(" + ')');
      }
   }
}
