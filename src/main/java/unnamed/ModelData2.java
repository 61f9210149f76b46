/*
 * Holds per-model data: an int list copied from an actor's models or headModels, a matching alpha,
 * two three-entry int rows per entry, and optional recolour and retexture tables. One constructor
 * copies these out of an ActorType; the other keeps arrays the caller supplies. Static script
 * handlers bind listener arguments to an object definition, set a float on a UI effect and push a
 * font-setting test, and a radix formatter serves ModeType.toSignedString.
 */
package unnamed;

public class ModelData2 {

   public int[] faceIndices;
   int[][] boneGroups;
   float[] alphas;
   public long uid;
   int[][] boneLengths;
   public short[] colors;
   public short[] textures;


   public ModelData2(ActorType actor, boolean usePrimary) {
      try {
         // usePrimary picks models over headModels. Every per-entry array is sized to that list,
         // so an index lines up across faceIndices, alphas, boneGroups and boneLengths; alphas
         // start at 0 and each row holds three zeros.
         if(usePrimary) {
            this.faceIndices = new int[actor.models.length];
            this.alphas = new float[actor.models.length];
            this.boneGroups = new int[actor.models.length][3];
            this.boneLengths = new int[actor.models.length][3];
            System.arraycopy(actor.models, 0, this.faceIndices, 0, this.faceIndices.length);
         } else {
            this.faceIndices = new int[actor.headModels.length];
            this.alphas = new float[actor.headModels.length];
            this.boneGroups = new int[actor.headModels.length][3];
            this.boneLengths = new int[actor.headModels.length][3];
            System.arraycopy(actor.headModels, 0, this.faceIndices, 0, this.faceIndices.length);
         }

         // Recolour and retexture tables are copied only when the actor has them; otherwise colors
         // and textures stay null.
         if(actor.recolours != null) {
            this.colors = new short[actor.recolours.length];
            System.arraycopy(actor.recolours, 0, this.colors, 0, this.colors.length);
         }

         if(actor.retextures != null) {
            this.textures = new short[actor.retextures.length];
            System.arraycopy(actor.retextures, 0, this.textures, 0, this.textures.length);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ip.<init>(").append(')').toString());
      }

   }

   public ModelData2(long uid, int[] faceIndices, float[] alphas, int[][] boneGroups, int[][] boneLengths, short[] colors, short[] textures) {
      try {
         this.uid = uid * 3202116999784416643L;
         // The arrays are kept as given, not copied, so later changes by the caller show through
         // here.
         this.faceIndices = faceIndices;
         this.alphas = alphas;
         this.boneGroups = boneGroups;
         this.boneLengths = boneLengths;
         this.colors = colors;
         this.textures = textures;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ip.<init>(").append(')').toString());
      }
   }

   static final void popStringOperand(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int opaque) {
      try {
         String text = (String)state.objectStack[((state.objectStackSize -= 1516150619) * -1930397485)];
         int[] triggers = ScriptStack.readIntArray(text, state, 889576067);
         // When the string yields a trigger list, its final character is dropped before the rest
         // is parsed for arguments.
         if(null != triggers) {
            text = text.substring(0, text.length() - 1);
         }

         definition.listenerArgs = ScriptArgs.popArgs(text, state, '\uff00');
         definition.listenerTriggers = triggers;
         definition.hasListeners = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ip.my(").append(')').toString());
      }
   }

   static final void setFloatOperand(ClientScriptState state, byte opaque) {
      try {
         state.intStackSize -= 402182018;
         int id = state.intStack[state.intStackSize * -40654783];
         float scale = MathUtil.toFloat(state.intStack[(-40654783 * state.intStackSize + 1)]);
         AbstractEffect effect = ScriptInfo.uiRenderer.find(id, 348245947);
         // A missing id and an effect that is not a FloatDrawable both raise a RuntimeException,
         // which the catch wraps like any other failure.
         if(effect == null) {
            throw new RuntimeException("");
         } else if(!(effect instanceof FloatDrawable)) {
            throw new RuntimeException("");
         } else {
            ((FloatDrawable)effect).setScale(scale, (byte) 1);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ip.alr(").append(')').toString());
      }
   }

   // With a leading '+' for non-negative values when signed is set.
   static String toRadixString(int value, int radix, boolean signed, int opaque) {
      try {
         // A radix outside 2 to 36 throws IllegalArgumentException, itself a RuntimeException, so
         // it leaves this method wrapped by ErrorReporter.
         if(radix >= 2 && radix <= 36) {
            if(signed && value >= 0) {
               // Length starts at 2, for the sign and the first digit, and grows by one for each
               // further division. 255 in radix 16 gives length 3 and "+ff"; 0 gives "+0".
               byte length = 2;

               int position;
               for(int remaining = value / radix; 0 != remaining; remaining /= radix) {
                  ++length;
               }

               char[] chars = new char[length];
               chars[0] = 43;

               // Digits are filled from the right: 10 and above become lowercase letters from 'a',
               // and lower values become digits from '0'.
               for(position = length - 1; position > 0; --position) {
                  int digit = value % radix;
                  value /= radix;
                  int slot = position;
                  char symbol;
                  if(digit >= 10) {
                     symbol = (char)(digit - 10 + 97);
                  } else {
                     symbol = (char)(digit + 48);
                  }

                  chars[slot] = symbol;
               }

               return new String(chars);
            } else {
               return Integer.toString(value, radix);
            }
         } else {
            throw new IllegalArgumentException("" + radix);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ip.n(").append(')').toString());
      }
   }

   static final void pushModeIsTwo(ClientScriptState state, int opaque) {
      try {
         // Writes 1 when the font settings' level value is 2, else 0, to the int-stack slot below
         // the adjusted size.
         state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ip.apx(").append(')').toString());
      }
   }
}
