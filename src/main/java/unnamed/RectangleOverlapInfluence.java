/*
 * Computes a gain for a voice from how far the listener's focus point lies inside a rectangle
 * centred on the voice's position. All four interface methods run the same logic. The gain is 0
 * outside the voice's scale radius or outside the rectangle. Inside, it rises linearly with the
 * distance to the nearest edge on each axis over a fade range of scale minus pan, is capped at 1,
 * and the smaller of the two axis values is used. The class also holds three static script
 * handlers that pop from and push onto a ClientScriptState int stack.
 */
package unnamed;

class RectangleOverlapInfluence implements VoiceGainProvider {
   /**
    * Supplies the focus point that every gain is measured against.
    */
   EffectManager effectManager;

   RectangleOverlapInfluence(EffectManager effectManager) {
      this.effectManager = effectManager;
   }

   // Gain fades from 0 at the rectangle's edges to 1 inside; 0 outside the rectangle or range.
   @Override
   public void mixAt(Object voice, float[] out, Object[] extra, int unused) {
      // extra must hold width and then depth as Float at indexes 0 and 1. They are read only when
      // the focus lies within scale of the position.
      VoiceController controller = (VoiceController)voice;
      Vector3 position = controller.getOptions(-762115648);
      float pan = controller.getPan(1983318330);
      float scale = controller.getScale(359236868);
      Vector3 focus = effectManager.getFocusPoint((byte) -86);
      Vector3 offset = Vector3.difference(position, focus);
      float gain;
      // The radius check uses the full 3D distance, while the rectangle test looks only at x and
      // y.
      if(offset.length() >= scale) {
         gain = 0.0F;
      } else {
         float width = (Float)extra[0];
         float depth = (Float)extra[1];
         if(focus.x > position.x - width / 2.0F && focus.x < width / 2.0F + position.x && focus.y > position.y - depth / 2.0F && focus.y < position.y + depth / 2.0F) {
            float distRight = Math.abs(focus.x - (width / 2.0F + position.x));
            float distLeft = Math.abs(focus.x - (position.x - width / 2.0F));
            float distTop = Math.abs(focus.y - (depth / 2.0F + position.y));
            float distBottom = Math.abs(focus.y - (position.y - depth / 2.0F));
            // If scale equals pan, the fade range is zero and the division below gives infinity,
            // so any positive edge distance clamps to 1.
            float fadeRange = scale - pan;
            float minX = Math.min(distRight, distLeft);
            float minY = Math.min(distTop, distBottom);
            // Example: position (0,0), width 10, depth 4, focus (3,1), scale 20, pan 16. The fade
            // range is 4. minX = min(2,8) = 2, giving 0.5, and minY = min(1,3) = 1, giving 0.25.
            // The gain is therefore 0.25.
            gain = Math.min(Math.min(Math.max(1.0F / fadeRange * minX, 0.0F), 1.0F), Math.min(Math.max(1.0F / fadeRange * minY, 0.0F), 1.0F));
         } else {
            gain = 0.0F;
         }
      }

      // Both channels get the same gain, so out needs at least two elements.
      out[0] = gain;
      out[1] = gain;
   }

   @Override
   public void mixInto(Object voice, float[] out, Object[] extra) {
      // Same computation as mixAt; extra must hold width and depth as Float at indexes 0 and 1.
      VoiceController controller = (VoiceController)voice;
      Vector3 position = controller.getOptions(813874786);
      float pan = controller.getPan(611583337);
      float scale = controller.getScale(359236868);
      Vector3 focus = effectManager.getFocusPoint((byte) -88);
      Vector3 offset = Vector3.difference(position, focus);
      float gain;
      if(offset.length() >= scale) {
         gain = 0.0F;
      } else {
         float width = (Float)extra[0];
         float depth = (Float)extra[1];
         if(focus.x > position.x - width / 2.0F && focus.x < width / 2.0F + position.x && focus.y > position.y - depth / 2.0F && focus.y < position.y + depth / 2.0F) {
            float distRight = Math.abs(focus.x - (width / 2.0F + position.x));
            float distLeft = Math.abs(focus.x - (position.x - width / 2.0F));
            float distTop = Math.abs(focus.y - (depth / 2.0F + position.y));
            float distBottom = Math.abs(focus.y - (position.y - depth / 2.0F));
            float fadeRange = scale - pan;
            float minX = Math.min(distRight, distLeft);
            float minY = Math.min(distTop, distBottom);
            gain = Math.min(Math.min(Math.max(1.0F / fadeRange * minX, 0.0F), 1.0F), Math.min(Math.max(1.0F / fadeRange * minY, 0.0F), 1.0F));
         } else {
            gain = 0.0F;
         }
      }

      out[0] = gain;
      out[1] = gain;
   }

   @Override
   public void applyMix(Object voice, float[] out, Object[] extra) {
      // Same computation as mixAt, with the same extra and out requirements.
      VoiceController controller = (VoiceController)voice;
      Vector3 position = controller.getOptions(1191237939);
      float pan = controller.getPan(99916220);
      float scale = controller.getScale(359236868);
      Vector3 focus = effectManager.getFocusPoint((byte) -83);
      Vector3 offset = Vector3.difference(position, focus);
      float gain;
      if(offset.length() >= scale) {
         gain = 0.0F;
      } else {
         float width = (Float)extra[0];
         float depth = (Float)extra[1];
         if(focus.x > position.x - width / 2.0F && focus.x < width / 2.0F + position.x && focus.y > position.y - depth / 2.0F && focus.y < position.y + depth / 2.0F) {
            float distRight = Math.abs(focus.x - (width / 2.0F + position.x));
            float distLeft = Math.abs(focus.x - (position.x - width / 2.0F));
            float distTop = Math.abs(focus.y - (depth / 2.0F + position.y));
            float distBottom = Math.abs(focus.y - (position.y - depth / 2.0F));
            float fadeRange = scale - pan;
            float minX = Math.min(distRight, distLeft);
            float minY = Math.min(distTop, distBottom);
            gain = Math.min(Math.min(Math.max(1.0F / fadeRange * minX, 0.0F), 1.0F), Math.min(Math.max(1.0F / fadeRange * minY, 0.0F), 1.0F));
         } else {
            gain = 0.0F;
         }
      }

      out[0] = gain;
      out[1] = gain;
   }

   @Override
   public void mixFrom(Object voice, float[] out, Object[] extra) {
      // Same computation as mixAt, with the same extra and out requirements.
      VoiceController controller = (VoiceController)voice;
      Vector3 position = controller.getOptions(626856953);
      float pan = controller.getPan(1691533610);
      float scale = controller.getScale(359236868);
      Vector3 focus = effectManager.getFocusPoint((byte) -128);
      Vector3 offset = Vector3.difference(position, focus);
      float gain;
      if(offset.length() >= scale) {
         gain = 0.0F;
      } else {
         float width = (Float)extra[0];
         float depth = (Float)extra[1];
         if(focus.x > position.x - width / 2.0F && focus.x < width / 2.0F + position.x && focus.y > position.y - depth / 2.0F && focus.y < position.y + depth / 2.0F) {
            float distRight = Math.abs(focus.x - (width / 2.0F + position.x));
            float distLeft = Math.abs(focus.x - (position.x - width / 2.0F));
            float distTop = Math.abs(focus.y - (depth / 2.0F + position.y));
            float distBottom = Math.abs(focus.y - (position.y - depth / 2.0F));
            float fadeRange = scale - pan;
            float minX = Math.min(distRight, distLeft);
            float minY = Math.min(distTop, distBottom);
            gain = Math.min(Math.min(Math.max(1.0F / fadeRange * minX, 0.0F), 1.0F), Math.min(Math.max(1.0F / fadeRange * minY, 0.0F), 1.0F));
         } else {
            gain = 0.0F;
         }
      }

      out[0] = gain;
      out[1] = gain;
   }

   /**
    * Drops the top two stack values, compares them, and when they differ adds the current
    * instruction's operand to programCounter. The values are not pushed back, whatever the
    * outcome.
    */
   static final void branchIfNotEqual(ClientScriptState state, int unused) {
      state.intStackSize -= 402182018;
      if(state.intStack[1 + state.intStackSize * -40654783] != state.intStack[state.intStackSize * -40654783]) {
         state.programCounter += -1554985777 * state.intOperands[state.programCounter * 1776597551];
      }
   }

   /**
    * Pops a block id, looks up its definition and pushes its fontId into the same slot, so the
    * stack size ends unchanged.
    */
   static final void pushDefinitionPrimary(ClientScriptState state, byte unused) {
      ObjectDefinition block = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -24347);
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1209506367 * block.fontId;
   }

   /**
    * Pops an id and pushes 1 if client.cachedItems holds an entry for it, or 0 otherwise.
    */
   static final void pushHasEntry(ClientScriptState state, int unused) {
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      if((CachedItem)client.cachedItems.get(id) != null) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
      }

   }
}
