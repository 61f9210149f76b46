package unnamed;

/**
 * Path written as parallel arrays of point type and packed coordinates.
 */
public class FrameGroup {

   final int[] types;
   // high 16 bits hold the x coordinate, low 16 bits the y coordinate
   final int[] packed;
   static final int TYPE_CURVE = 2;
   static final int TYPE_NONE = 0;


      /**
       * Needs at least one entry, because packed[0] is read without a guard. The first point is
       * drawn directly, then the path is rebuilt from scratch.
       */
      void writeFrames(ModelRequest var1, int var2) {
      int var3 = packed[0];
      var1.drawPixel(var2, var3 >>> 16, var3 & '\uffff', (byte)-91);
      SceneActor var4 = var1.getActor(-337292190);
      // Reset so that the path holds exactly these entries and none from an earlier write.
      var4.stepCount = 0;

      // Entries are copied last-to-first, so the path runs in reverse of the stream order.
      for(int var5 = types.length - 1; var5 >= 0; --var5) {
         int var6 = types[var5];
         int var7 = packed[var5];
         var4.pathXs[-360483503 * var4.stepCount] = var7 >> 16;
         var4.pathYs[var4.stepCount * -360483503] = var7 & '\uffff';
         byte var8 = MoveSpeed.WALK.id;
         // Type 0 maps to none and type 2 to curve. Every other value maps to normal.
         if(var6 == 0) {
            var8 = MoveSpeed.CRAWL.id;
         } else if(var6 == 2) {
            var8 = MoveSpeed.RUN.id;
         }

         var4.pathFlags[var4.stepCount * -360483503] = var8;
         var4.stepCount += 918614961;
      }

   }

   void writeFramesChecked(ModelRequest var1, int var2, int var3) {
      try {
         int var4 = packed[0];
         var1.drawPixel(var2, var4 >>> 16, var4 & '\uffff', (byte)-83);
         SceneActor var5 = var1.getActor(-386295399);
         var5.stepCount = 0;

         for(int var6 = types.length - 1; var6 >= 0; --var6) {
            int var7 = types[var6];
            int var8 = packed[var6];
            var5.pathXs[-360483503 * var5.stepCount] = var8 >> 16;
            var5.pathYs[var5.stepCount * -360483503] = var8 & '\uffff';
            byte var9 = MoveSpeed.WALK.id;
            if(var7 == 0) {
               var9 = MoveSpeed.CRAWL.id;
            } else if(var7 == 2) {
               var9 = MoveSpeed.RUN.id;
            }

            var5.pathFlags[var5.stepCount * -360483503] = var9;
            var5.stepCount += 918614961;
         }

      } catch (RuntimeException var10) {
         throw ErrorReporter.wrapError(var10, "el.p(" + ')');
      }
   }

   /**
    * Layout: a smart count, then for each entry a type byte, an x short and a y short.
    */
   FrameGroup(PacketBuffer var1) {
      try {
         int var2 = var1.readSmartShortOffset((byte)-111);
         types = new int[var2];
         packed = new int[var2];

         for(int var3 = 0; var3 < var2; ++var3) {
            int var4 = var1.readUnsignedByte(-2045154607);
            types[var3] = var4;
            int var5 = var1.readUnsignedShort((byte)-64);
            int var6 = var1.readUnsignedShort((byte)-116);
            // x goes to the high half and y to the low half. For example, x=3, y=5 gives
            // 0x00030005 = 196613.
            packed[var3] = var6 + (var5 << 16);
         }

      } catch (RuntimeException var7) {
         throw ErrorReporter.wrapError(var7, "el.<init>(" + ')');
      }
   }

   void writeFramesAlt(ModelRequest var1, int var2) {
      int var3 = packed[0];
      var1.drawPixel(var2, var3 >>> 16, var3 & '\uffff', (byte)-90);
      SceneActor var4 = var1.getActor(1791302293);
      var4.stepCount = 0;

      for(int var5 = types.length - 1; var5 >= 0; --var5) {
         int var6 = types[var5];
         int var7 = packed[var5];
         var4.pathXs[-360483503 * var4.stepCount] = var7 >> 16;
         var4.pathYs[var4.stepCount * -360483503] = var7 & '\uffff';
         byte var8 = MoveSpeed.WALK.id;
         if(var6 == 0) {
            var8 = MoveSpeed.CRAWL.id;
         } else if(var6 == 2) {
            var8 = MoveSpeed.RUN.id;
         }

         var4.pathFlags[var4.stepCount * -360483503] = var8;
         var4.stepCount += 918614961;
      }

   }

   void writeFramesBuffered(ModelRequest var1, int var2) {
      int var3 = packed[0];
      var1.drawPixel(var2, var3 >>> 16, var3 & '\uffff', (byte)-12);
      SceneActor var4 = var1.getActor(559485612);
      var4.stepCount = 0;

      for(int var5 = types.length - 1; var5 >= 0; --var5) {
         int var6 = types[var5];
         int var7 = packed[var5];
         var4.pathXs[-360483503 * var4.stepCount] = var7 >> 16;
         var4.pathYs[var4.stepCount * -360483503] = var7 & '\uffff';
         byte var8 = MoveSpeed.WALK.id;
         if(var6 == 0) {
            var8 = MoveSpeed.CRAWL.id;
         } else if(var6 == 2) {
            var8 = MoveSpeed.RUN.id;
         }

         var4.pathFlags[var4.stepCount * -360483503] = var8;
         var4.stepCount += 918614961;
      }

   }

   /**
    * Builds a new array on every call, so callers may modify it; the element order is the order
    * returned.
    */
   static GameModeOption[] getTypes(byte var0) {
      try {
         return new GameModeOption[]{GameModeOption.ALPHA, GameModeOption.UNIFORM, GameModeOption.KILO, GameModeOption.LAMBDA, GameModeOption.PLAIN, GameModeOption.JUMP, GameModeOption.ZULU, GameModeOption.TAU, GameModeOption.ECHO, GameModeOption.WEBCAM_FLAG, GameModeOption.BRAVO, GameModeOption.GOLF, GameModeOption.VICTOR, GameModeOption.QUEBEC, GameModeOption.WHISKEY, GameModeOption.NOVA, GameModeOption.DELTA, GameModeOption.OMEGA};
      } catch (RuntimeException var2) {
         throw ErrorReporter.wrapError(var2, "el.p(" + ')');
      }
   }

   static final void updateSelected(ClientScriptState var0, int var1) {
      try {
         // Uses the alternate frame whenever useAlternate is set.
         ScriptFrame var2 = var0.useSecondary?var0.secondaryFrame:var0.primaryFrame;
         SessionFlusher.resetInterfaceState(var2.definition, var2.table, var0, (byte)3);
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "el.ew(" + ')');
      }
   }
}
