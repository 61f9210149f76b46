package unnamed;

class ColorCurve implements ScriptCallback {

   final SpriteManager manager;
   static int tempOffset = 0;


   ColorCurve(SpriteManager var1) {
      manager = var1;
   }

   @Override
   public void applyTo(Object var1, float[] var2, Object[] var3) {
      MovementController var4 = (MovementController)var1;
      Vector3 var5 = var4.getTarget(652851827);
      float var6 = var4.getSpeedY(1776472319);
      float var7 = var4.getSpeedX(359236868);
      Vector3 var8 = Vector3.difference(var5, manager.getAnchorPos((byte) -31));
      float var9 = 0.0F;
      float var10000 = var8.length();
      if(var10000 >= var7) {
         var9 = 0.0F;
      }

      // This branch decides the result alone; the 0 set above is always overwritten.
      if(var10000 <= var6) {
         var9 = 1.0F;
      } else {
         // linear falloff between the two distances, clamped to [0, 1]
         float var11 = 1.0F - (var10000 - var6) * (1.0F / (var7 - var6));
         if(var11 < 0.0D || var11 > 1.0D) {
            var11 = Math.min(Math.max(var11, 0.0F), 1.0F);
         }

         var9 = var11;
      }

      // The same weight is written to both output slots.
      var2[0] = var9;
      var2[1] = var9;
   }

   @Override
   public void evaluate(Object var1, float[] var2, Object[] var3) {
      MovementController var4 = (MovementController)var1;
      Vector3 var5 = var4.getTarget(15939121);
      float var6 = var4.getSpeedY(1710207035);
      float var7 = var4.getSpeedX(359236868);
      Vector3 var8 = Vector3.difference(var5, manager.getAnchorPos((byte) -47));
      float var9 = 0.0F;
      float var10000 = var8.length();
      if(var10000 >= var7) {
         var9 = 0.0F;
      }

      if(var10000 <= var6) {
         var9 = 1.0F;
      } else {
         float var11 = 1.0F - (var10000 - var6) * (1.0F / (var7 - var6));
         if(var11 < 0.0D || var11 > 1.0D) {
            var11 = Math.min(Math.max(var11, 0.0F), 1.0F);
         }

         var9 = var11;
      }

      var2[0] = var9;
      var2[1] = var9;
   }

   @Override
   public void compute(Object var1, float[] var2, Object[] var3) {
      MovementController var4 = (MovementController)var1;
      Vector3 var5 = var4.getTarget(650851476);
      float var6 = var4.getSpeedY(1189836167);
      float var7 = var4.getSpeedX(359236868);
      Vector3 var8 = Vector3.difference(var5, manager.getAnchorPos((byte) -74));
      float var9 = 0.0F;
      float var10000 = var8.length();
      if(var10000 >= var7) {
         var9 = 0.0F;
      }

      if(var10000 <= var6) {
         var9 = 1.0F;
      } else {
         float var11 = 1.0F - (var10000 - var6) * (1.0F / (var7 - var6));
         if(var11 < 0.0D || var11 > 1.0D) {
            var11 = Math.min(Math.max(var11, 0.0F), 1.0F);
         }

         var9 = var11;
      }

      var2[0] = var9;
      var2[1] = var9;
   }

   @Override
   public void apply(Object var1, float[] var2, Object[] var3, int var4) {
      try {
         MovementController var5 = (MovementController)var1;
         Vector3 var6 = var5.getTarget(-1154764739);
         float var7 = var5.getSpeedY(569604136);
         float var8 = var5.getSpeedX(359236868);
         Vector3 var9 = Vector3.difference(var6, manager.getAnchorPos((byte) -115));
         float var10 = 0.0F;
         float var10000 = var9.length();
         if(var10000 >= var8) {
            var10 = 0.0F;
         }

         if(var10000 <= var7) {
            var10 = 1.0F;
         } else {
            float var12 = 1.0F - (var10000 - var7) * (1.0F / (var8 - var7));
            if(var12 < 0.0D || var12 > 1.0D) {
               var12 = Math.min(Math.max(var12, 0.0F), 1.0F);
            }

            var10 = var12;
         }

         var2[0] = var10;
         var2[1] = var10;
      } catch (RuntimeException var11) {
         throw ErrorReporter.wrapError(var11, "ep.p(" + ')');
      }
   }

   public static void flushCache(byte var0) {
      try {
         // Cleared while holding the pending lock.
         synchronized(ModelCacheHolder.modelCache) {
            ModelCacheHolder.modelCache.clearAll(-878792860);
         }
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "ep.o(" + ')');
      }
   }

   // encodes the name as a base-37 number and strips trailing zero digits
   static long hashName(CharSequence var0, int var1) {
      // Letters count 1–26 regardless of case and digits 27–36. Any other character adds 0 but
      // still shifts. For example, "ab" gives 1*37+2 = 39.
      try {
         long var2 = 0L;
         int var4 = var0.length();

         for(int var5 = 0; var5 < var4; ++var5) {
            var2 *= 37L;
            char var6 = var0.charAt(var5);
            if(var6 >= 65 && var6 <= 90) {
               var2 += (long)(var6 + 1 - 65);
            } else if(var6 >= 97 && var6 <= 122) {
               var2 += (long)(1 + var6 - 97);
            } else if(var6 >= 48 && var6 <= 57) {
               var2 += (long)(var6 + 27 - 48);
            }

            // The loop stops once the value reaches the limit, after the current character has
            // been added.
            if(var2 >= 177917621779460413L) {
               break;
            }
         }

         // Trailing zero digits are removed, so "a_" gives 37 and then 1, the same as "a". An
         // all-zero name stays 0.
         while(0L == var2 % 37L && 0L != var2) {
            var2 /= 37L;
         }

         return var2;
      } catch (RuntimeException var7) {
         throw ErrorReporter.wrapError(var7, "ep.p(" + ')');
      }
   }
}
