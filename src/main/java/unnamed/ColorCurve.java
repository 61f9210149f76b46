/*
 * Turns the distance between a movement controller's target and the sprite manager's anchor into a
 * pair of equal gains. The gain is 1 inside the controller's near distance and falls linearly to 0
 * at its far distance. The four callback methods run the same computation; only apply wraps
 * runtime failures through ErrorReporter. The class also holds two static helpers: one clears the
 * shared model cache under its lock, and one packs a name into a base-37 long.
 */
package unnamed;

class ColorCurve implements ScriptCallback {

   /**
    * The anchor position from this manager is the point each callback measures the target's
    * distance from.
    */
   final SpriteManager manager;
   static int cameraOriginPitch = 0;


   ColorCurve(SpriteManager spriteManager) {
      manager = spriteManager;
   }

   /**
    * Example with near 2 and far 10: a distance of 6 gives 1 - 4 * (1/8) = 0.5. A distance of 12
    * gives -0.25, which is clamped to 0. A distance of 1 gives 1.
    */
   @Override
   public void applyTo(Object source, float[] gains, Object[] args) {
      MovementController controller = (MovementController)source;
      // The controller's speed getters serve as the near and far radii, so callers must keep near
      // below far for the falloff to be meaningful.
      Vector3 target = controller.getTarget(652851827);
      float nearDistance = controller.getSpeedY(1776472319);
      float farDistance = controller.getSpeedX(359236868);
      Vector3 offset = Vector3.difference(target, manager.getAnchorPos((byte) -31));
      float weight = 0.0F;
      float distance = offset.length();
      if(distance >= farDistance) {
         weight = 0.0F;
      }

      if(distance <= nearDistance) {
         weight = 1.0F;
      } else {
         // linear falloff between the two distances, clamped to [0, 1]
         float falloff = 1.0F - (distance - nearDistance) * (1.0F / (farDistance - nearDistance));
         if(falloff < 0.0D || falloff > 1.0D) {
            falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
         }

         weight = falloff;
      }

      // Both channels of the caller's array receive the same weight, so it must hold at least two
      // elements.
      gains[0] = weight;
      gains[1] = weight;
   }

   @Override
   public void evaluate(Object source, float[] gains, Object[] args) {
      MovementController controller = (MovementController)source;
      Vector3 target = controller.getTarget(15939121);
      float nearDistance = controller.getSpeedY(1710207035);
      float farDistance = controller.getSpeedX(359236868);
      Vector3 offset = Vector3.difference(target, manager.getAnchorPos((byte) -47));
      float weight = 0.0F;
      float distance = offset.length();
      if(distance >= farDistance) {
         weight = 0.0F;
      }

      if(distance <= nearDistance) {
         weight = 1.0F;
      } else {
         float falloff = 1.0F - (distance - nearDistance) * (1.0F / (farDistance - nearDistance));
         if(falloff < 0.0D || falloff > 1.0D) {
            falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
         }

         weight = falloff;
      }

      gains[0] = weight;
      gains[1] = weight;
   }

   @Override
   public void compute(Object source, float[] gains, Object[] args) {
      MovementController controller = (MovementController)source;
      Vector3 target = controller.getTarget(650851476);
      float nearDistance = controller.getSpeedY(1189836167);
      float farDistance = controller.getSpeedX(359236868);
      Vector3 offset = Vector3.difference(target, manager.getAnchorPos((byte) -74));
      float weight = 0.0F;
      float distance = offset.length();
      if(distance >= farDistance) {
         weight = 0.0F;
      }

      if(distance <= nearDistance) {
         weight = 1.0F;
      } else {
         float falloff = 1.0F - (distance - nearDistance) * (1.0F / (farDistance - nearDistance));
         if(falloff < 0.0D || falloff > 1.0D) {
            falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
         }

         weight = falloff;
      }

      gains[0] = weight;
      gains[1] = weight;
   }

   /**
    * Same near/far falloff as the other callbacks, but a RuntimeException such as a failed cast of
    * source is rethrown through ErrorReporter.
    */
   @Override
   public void apply(Object source, float[] gains, Object[] args, int dummy) {
      try {
         MovementController controller = (MovementController)source;
         Vector3 target = controller.getTarget(-1154764739);
         float nearDistance = controller.getSpeedY(569604136);
         float farDistance = controller.getSpeedX(359236868);
         Vector3 offset = Vector3.difference(target, manager.getAnchorPos((byte) -115));
         float weight = 0.0F;
         float distance = offset.length();
         if(distance >= farDistance) {
            weight = 0.0F;
         }

         if(distance <= nearDistance) {
            weight = 1.0F;
         } else {
            float falloff = 1.0F - (distance - nearDistance) * (1.0F / (farDistance - nearDistance));
            if(falloff < 0.0D || falloff > 1.0D) {
               falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
            }

            weight = falloff;
         }

         gains[0] = weight;
         gains[1] = weight;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ep.p(" + ')');
      }
   }

   /**
    * Holds the cache's own monitor while clearing, so other code that synchronizes on the same
    * cache never sees it partly cleared.
    */
   public static void flushCache(byte dummy) {
      try {
         synchronized(ModelCacheHolder.modelCache) {
            ModelCacheHolder.modelCache.clearAll(-878792860);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ep.o(" + ')');
      }
   }

   // encodes the name as a base-37 number and strips trailing zero digits
   static long hashName(CharSequence name, int dummy) {
      try {
         long hash = 0L;
         int length = name.length();

         for(int i = 0; i < length; ++i) {
            hash *= 37L;
            char c = name.charAt(i);
            if(c >= 65 && c <= 90) {
               hash += (long)(c + 1 - 65);
            } else if(c >= 97 && c <= 122) {
               hash += (long)(1 + c - 97);
            } else if(c >= 48 && c <= 57) {
               hash += (long)(c + 27 - 48);
            }

            // Stops taking characters once the value reaches this bound, so later characters of a
            // long name are ignored.
            if(hash >= 177917621779460413L) {
               break;
            }
         }

         // The zero check keeps the loop from spinning forever on a name made only of unmapped
         // characters.
         while(0L == hash % 37L && 0L != hash) {
            hash /= 37L;
         }

         return hash;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ep.p(" + ')');
      }
   }
}
