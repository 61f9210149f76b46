/*
 * Decodes a path of tile points, each with a movement type, and replays it into a scene actor. The
 * constructor packs each point's x and y into one int. Each write method sends the first stored
 * point to the request at the given level, then copies every point into the actor's path arrays
 * from last to first, mapping type 0 to crawl, 2 to run and anything else to walk. Only
 * writeFramesChecked wraps failures; the other writers do the same work.
 */
package unnamed;

public class FrameGroup {

   /**
    * Parallel to packed: index i of both arrays describes the same point.
    */
   final int[] types;
   // high 16 bits hold the x coordinate, low 16 bits the y coordinate
   final int[] packed;
   static final int TYPE_CURVE = 2;
   static final int TYPE_NONE = 0;


      void writeFrames(ModelRequest request, int level) {
      int firstPoint = packed[0];
      request.drawPixel(level, firstPoint >>> 16, firstPoint & '\uffff', (byte)-91);
      SceneActor actor = request.getActor(-337292190);
      // Resetting the step count first means the path replaces whatever the actor held.
      actor.stepCount = 0;

      // Walks backwards, so the last decoded point becomes the actor's first step. The actor's
      // path arrays must have room for every point.
      for(int i = types.length - 1; i >= 0; --i) {
         int type = types[i];
         int point = packed[i];
         actor.pathXs[-360483503 * actor.stepCount] = point >> 16;
         actor.pathYs[actor.stepCount * -360483503] = point & '\uffff';
         byte speed = MoveSpeed.WALK.id;
         if(type == 0) {
            speed = MoveSpeed.CRAWL.id;
         } else if(type == 2) {
            speed = MoveSpeed.RUN.id;
         }

         actor.pathFlags[actor.stepCount * -360483503] = speed;
         actor.stepCount += 918614961;
      }

   }

   void writeFramesChecked(ModelRequest request, int level, int dummy) {
      try {
         int firstPoint = packed[0];
         request.drawPixel(level, firstPoint >>> 16, firstPoint & '\uffff', (byte)-83);
         SceneActor actor = request.getActor(-386295399);
         actor.stepCount = 0;

         for(int i = types.length - 1; i >= 0; --i) {
            int type = types[i];
            int point = packed[i];
            actor.pathXs[-360483503 * actor.stepCount] = point >> 16;
            actor.pathYs[actor.stepCount * -360483503] = point & '\uffff';
            byte speed = MoveSpeed.WALK.id;
            if(type == 0) {
               speed = MoveSpeed.CRAWL.id;
            } else if(type == 2) {
               speed = MoveSpeed.RUN.id;
            }

            actor.pathFlags[actor.stepCount * -360483503] = speed;
            actor.stepCount += 918614961;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "el.p(" + ')');
      }
   }

   FrameGroup(PacketBuffer buffer) {
      try {
         int count = buffer.readSmartShortOffset((byte)-111);
         types = new int[count];
         packed = new int[count];

         for(int i = 0; i < count; ++i) {
            int type = buffer.readUnsignedByte(-2045154607);
            types[i] = type;
            int x = buffer.readUnsignedShort((byte)-64);
            int y = buffer.readUnsignedShort((byte)-116);
            // For example, x 3 and y 7 pack to (3 << 16) + 7 = 196615.
            packed[i] = y + (x << 16);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "el.<init>(" + ')');
      }
   }

   void writeFramesAlt(ModelRequest request, int level) {
      int firstPoint = packed[0];
      request.drawPixel(level, firstPoint >>> 16, firstPoint & '\uffff', (byte)-90);
      SceneActor actor = request.getActor(1791302293);
      actor.stepCount = 0;

      for(int i = types.length - 1; i >= 0; --i) {
         int type = types[i];
         int point = packed[i];
         actor.pathXs[-360483503 * actor.stepCount] = point >> 16;
         actor.pathYs[actor.stepCount * -360483503] = point & '\uffff';
         byte speed = MoveSpeed.WALK.id;
         if(type == 0) {
            speed = MoveSpeed.CRAWL.id;
         } else if(type == 2) {
            speed = MoveSpeed.RUN.id;
         }

         actor.pathFlags[actor.stepCount * -360483503] = speed;
         actor.stepCount += 918614961;
      }

   }

   void writeFramesBuffered(ModelRequest request, int level) {
      int firstPoint = packed[0];
      request.drawPixel(level, firstPoint >>> 16, firstPoint & '\uffff', (byte)-12);
      SceneActor actor = request.getActor(559485612);
      actor.stepCount = 0;

      for(int i = types.length - 1; i >= 0; --i) {
         int type = types[i];
         int point = packed[i];
         actor.pathXs[-360483503 * actor.stepCount] = point >> 16;
         actor.pathYs[actor.stepCount * -360483503] = point & '\uffff';
         byte speed = MoveSpeed.WALK.id;
         if(type == 0) {
            speed = MoveSpeed.CRAWL.id;
         } else if(type == 2) {
            speed = MoveSpeed.RUN.id;
         }

         actor.pathFlags[actor.stepCount * -360483503] = speed;
         actor.stepCount += 918614961;
      }

   }

   static GameModeOption[] getTypes(byte dummy) {
      try {
         // Builds a new array on each call with 18 options in this fixed order, so callers may
         // modify it without affecting others.
         return new GameModeOption[]{GameModeOption.ALPHA, GameModeOption.UNIFORM, GameModeOption.KILO, GameModeOption.LAMBDA, GameModeOption.PLAIN, GameModeOption.JUMP, GameModeOption.ZULU, GameModeOption.TAU, GameModeOption.ECHO, GameModeOption.WEBCAM_FLAG, GameModeOption.BRAVO, GameModeOption.GOLF, GameModeOption.VICTOR, GameModeOption.QUEBEC, GameModeOption.WHISKEY, GameModeOption.NOVA, GameModeOption.DELTA, GameModeOption.OMEGA};
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "el.p(" + ')');
      }
   }

   static final void updateSelected(ClientScriptState state, int dummy) {
      try {
         // Uses the secondary frame when the state flags it, otherwise the primary one.
         ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         SessionFlusher.resetInterfaceState(frame.definition, frame.table, state, (byte)3);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "el.ew(" + ')');
      }
   }
}
