/*
 * Converts colours between packed 24-bit RGB and a 16-bit hue/saturation/lightness index, and
 * blends RGB colours using integer lane arithmetic. Lookup tables of 65536 entries map each index
 * back to RGB. Each table is built lazily behind a null check, with a gamma drawn at random near
 * 0.7, so two builds can differ slightly. applyPendingSync steps a use counter down and builds or
 * requests a table; releasePendingSync steps the counter back and drops the table once the counter
 * returns to zero. Further static helpers push values onto a ClientScriptState integer stack, pick
 * the top-level container and draw a sprite that may be rotated.
 */
package unnamed;

import java.awt.Container;

public class ColorUtil {
   /**
    * Use count for gammaPalette, kept as a multiple of 972870557. applyPendingSync subtracts the
    * constant and releasePendingSync adds it. Because the constant is odd, the field is zero
    * exactly when applies and releases balance, short of 2^32 unbalanced calls.
    */
   static int gammaPaletteUsers = 0;
   /**
    * Same scheme as gammaPaletteUsers, with constant 1222284659, guarding hslPalette and
    * hslPaletteAlt together.
    */
   static int hslPaletteUsers = 0;
   /**
    * Opaque ARGB colours indexed by the 16-bit hue/saturation/level layout. Null until
    * initGammaPalette runs, and null again after the last release.
    */
   public static int[] gammaPalette;
   /**
    * 0xRRGGBB colours indexed by the value rgbToHslIndex returns; always built together with
    * hslPaletteAlt.
    */
   public static int[] hslPalette;
   /**
    * Same colours as hslPalette with red and blue swapped, so each entry is 0xBBGGRR.
    */
   public static int[] hslPaletteAlt;

   // Blends two RGB colours; weight is the share of the second colour (0-255).
   public static int blendColorsByWeight(int first, int second, int weight) {
      int inverse = 255 - weight;
      // Red and blue are multiplied together in one int and green separately. Each 8-bit channel
      // times a weight up to 255 stays under 16 bits, so the lanes never overlap; the mask keeps
      // each product's high byte. The >>> 8 avoids sign extension when the red product reaches bit
      // 31. Example: first 0xFF0000, second 0x0000FF, weight 128 gives 0x7E0000 + 0x7F = 0x7E007F.
      return (((first & 0xff00ff) * inverse & ~0xff00ff | (first & 0xff00) * inverse & 0xff0000) >>> 8) + ((weight * (second & 0xff00ff) & ~0xff00ff | weight * (second & 0xff00) & 0xff0000) >>> 8);
   }

   // Packs an RGB colour into a 16-bit HSL value (6 bits hue, 3 bits saturation, 7 bits lightness).
   public static int rgbToHslIndex(int rgb) {
      // Dividing by 256 rather than 255 keeps every component below 1, so 0xFF maps to 0.996 and
      // lightness * 256 later yields at most 255.
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (max + min) / 2.0D;
      // Grey input (max equal to min) skips this branch, leaving hue and saturation at zero so
      // only lightness carries information.
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         // Hue is measured in sixths of the colour circle and runs from -1 up to 5. The red-max
         // case goes negative when blue exceeds green.
         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = (blue - red) / (max - min) + 2.0D;
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      // Example: 0xFF0000 gives lightness 0.498 and saturation exactly 1. That yields hueIndex 0,
      // satIndex 256 (clamped below to 255) and lightIndex 127.
      int hueIndex = (int)(hue / 6.0D * 256.0D);
      int satIndex = (int)(saturation * 256.0D);
      int lightIndex = (int)(lightness * 256.0D);
      if(satIndex < 0) {
         satIndex = 0;
      } else if(satIndex > 255) {
         satIndex = 255;
      }

      if(lightIndex < 0) {
         lightIndex = 0;
      } else if(lightIndex > 255) {
         lightIndex = 255;
      }

      // very light colours keep less saturation
      if(lightIndex > 243) {
         // Above 243, a full saturation of 255 drops to 15, which the later >> 5 turns into
         // saturation field 0, so the brightest colours land on grey entries.
         satIndex >>= 4;
      } else if(lightIndex > 217) {
         satIndex >>= 3;
      } else if(lightIndex > 192) {
         satIndex >>= 2;
      } else if(lightIndex > 179) {
         satIndex >>= 1;
      }

      // Masking with 255 wraps a negative hue to the top of the circle: hue -0.5 gives
      // (int)(-21.3) = -21, then 235, then 58 after >> 2.
      hueIndex = (hueIndex & 255) >> 2;
      // Saturation keeps its top 3 bits and lightness its top 7; for 0xFF0000 this gives 7 << 7 +
      // 0 + 63 = 959.
      return (satIndex >> 5 << 7) + (hueIndex << 10) + (lightIndex >> 1);
   }

   /**
    * The constructor always throws, so the class can only be used through its static members.
    */
   ColorUtil() throws Throwable {
      throw new Error();
   }

   // Builds the HSL-to-RGB lookup tables with a slightly randomised gamma.
   static void initHslPalettes() {
      // Only hslPalette is tested, but both arrays are assigned together here and cleared together
      // in releasePendingSync, so they are either both null or both built.
      if(hslPalette == null) {
         hslPalette = new int[65536];
         hslPaletteAlt = new int[65536];
         // Gamma lies between 0.685 and 0.715 and is drawn once per build, so a table rebuilt
         // after a release can hold slightly different RGB values.
         double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);

         for(int index = 0; index < 65536; ++index) {
            // Fields are read in the same layout rgbToHslIndex writes. Adding half a step (1/128
            // of the hue circle, 1/16 of saturation) samples the middle of each bucket, so hue and
            // saturation are never exactly zero here.
            double hue = (double)(index >> 10 & 63) / 64.0D + 0.0078125D;
            double saturation = (double)(index >> 7 & 7) / 8.0D + 0.0625D;
            double lightness = (double)(index & 127) / 128.0D;
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if(0.0D != saturation) {
               double q;
               if(lightness < 0.5D) {
                  q = lightness * (1.0D + saturation);
               } else {
                  q = lightness + saturation - saturation * lightness;
               }

               // Standard HSL-to-RGB conversion: q and p are the upper and lower channel levels.
               // Each channel's hue is offset by a third of the circle and wrapped back into 0..1.
               double p = 2.0D * lightness - q;
               double hueRed = hue + 0.3333333333333333D;
               if(hueRed > 1.0D) {
                  --hueRed;
               }

               double hueGreen = hue;
               double hueBlue = hue - 0.3333333333333333D;
               if(hueBlue < 0.0D) {
                  ++hueBlue;
               }

               // Piecewise ramp on each channel's hue: it rises from p over the first sixth, stays
               // at q up to one half, falls until two thirds, then stays at p.
               if(hueRed * 6.0D < 1.0D) {
                  red = p + hueRed * (6.0D * (q - p));
               } else if(hueRed * 2.0D < 1.0D) {
                  red = q;
               } else if(hueRed * 3.0D < 2.0D) {
                  red = 6.0D * ((q - p) * (0.6666666666666666D - hueRed)) + p;
               } else {
                  red = p;
               }

               if(hueGreen * 6.0D < 1.0D) {
                  green = p + (q - p) * 6.0D * hueGreen;
               } else if(hueGreen * 2.0D < 1.0D) {
                  green = q;
               } else if(hueGreen * 3.0D < 2.0D) {
                  green = p + (q - p) * (0.6666666666666666D - hueGreen) * 6.0D;
               } else {
                  green = p;
               }

               if(hueBlue * 6.0D < 1.0D) {
                  blue = p + (q - p) * 6.0D * hueBlue;
               } else if(2.0D * hueBlue < 1.0D) {
                  blue = q;
               } else if(3.0D * hueBlue < 2.0D) {
                  blue = p + 6.0D * ((0.6666666666666666D - hueBlue) * (q - p));
               } else {
                  blue = p;
               }
            }

            // Example: index 959 (hue bucket 0, saturation 0.9375, lightness 63/128) gives q 0.953
            // and p 0.031. The channels are about (0.953, 0.074, 0.031), and at gamma 0.7 about
            // (247, 41, 22), so 0xFF0000 round-trips to a slightly darker red.
            double gammaRed = Math.pow(red, gamma);
            double gammaGreen = Math.pow(green, gamma);
            double gammaBlue = Math.pow(blue, gamma);
            int r = (int)(gammaRed * 256.0D);
            int g = (int)(gammaGreen * 256.0D);
            int b = (int)(gammaBlue * 256.0D);
            // Masking to 24 bits keeps the entry free of any top byte.
            hslPalette[index] = ((g << 8) + (r << 16) + b & 16777215);
            hslPaletteAlt[index] = (g << 8) + (b << 16) + r;
         }

      }
   }

   // Builds an opaque ARGB table from hue/saturation/value with a slightly randomised gamma.
   static void initGammaPalette() {
      // Builds only while the table is null, so repeated applyPendingSync calls keep the first
      // table and its gamma.
      if(null == gammaPalette) {
         gammaPalette = new int[65536];
         double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);
         int index = 0;

         // The outer counter supplies the top 9 bits of the running index (6 hue, 3 saturation)
         // and the inner level the low 7. So gammaPalette[hueSat * 128 + level] follows the HSL
         // index layout, but with level used as the HSV value instead of lightness.
         for(int hueSat = 0; hueSat < 512; ++hueSat) {
            // Hue ranges from 2.8125 to 357.1875 degrees, so the sector from hue / 60 is always 0
            // to 5 and the % 6 never changes it.
            float hue = 360.0F * (0.0078125F + (float)(hueSat >> 3) / 64.0F);
            float saturation = 0.0625F + (float)(hueSat & 7) / 8.0F;

            for(int level = 0; level < 128; ++level) {
               float value = (float)level / 128.0F;
               float red = 0.0F;
               float green = 0.0F;
               float blue = 0.0F;
               float sector = hue / 60.0F;
               int sectorInt = (int)sector;
               int sectorIndex = sectorInt % 6;
               float fraction = sector - (float)sectorInt;
               // p, q and t are the low, falling and rising channel levels of the HSV conversion
               // within one 60-degree sector. Example: level 64 with saturation 0.0625 gives value
               // 0.5 and p = 0.46875.
               float p = (1.0F - saturation) * value;
               float q = value * (1.0F - fraction * saturation);
               float t = (1.0F - saturation * (1.0F - fraction)) * value;
               if(0 == sectorIndex) {
                  red = value;
                  green = t;
                  blue = p;
               } else if(1 == sectorIndex) {
                  red = q;
                  green = value;
                  blue = p;
               } else if(2 == sectorIndex) {
                  red = p;
                  green = value;
                  blue = t;
               } else if(3 == sectorIndex) {
                  red = p;
                  green = q;
                  blue = value;
               } else if(4 == sectorIndex) {
                  red = t;
                  green = p;
                  blue = value;
               } else if(5 == sectorIndex) {
                  red = value;
                  green = p;
                  blue = q;
               }

               float gammaRed = (float)Math.pow(red, gamma);
               float gammaGreen = (float)Math.pow(green, gamma);
               float gammaBlue = (float)Math.pow(blue, gamma);
               int r = (int)(gammaRed * 256.0F);
               int g = (int)(gammaGreen * 256.0F);
               int b = (int)(gammaBlue * 256.0F);
               int rgb = (r << 16) + (g << 8) + b;
               // OR-ing in the top byte makes every entry fully opaque.
               gammaPalette[index++] = rgb | -16777216;
            }
         }

      }
   }

   /**
    * Runs the same steps as initHslPalettes behind the same null guard, so whichever HSL builder
    * runs first fixes both tables.
    */
   static void initHslPalettesAlt() {
      if(hslPalette == null) {
         hslPalette = new int[65536];
         hslPaletteAlt = new int[65536];
         double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);

         for(int index = 0; index < 65536; ++index) {
            double hue = (double)(index >> 10 & 63) / 64.0D + 0.0078125D;
            double saturation = (double)(index >> 7 & 7) / 8.0D + 0.0625D;
            double lightness = (double)(index & 127) / 128.0D;
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if(0.0D != saturation) {
               double q;
               if(lightness < 0.5D) {
                  q = lightness * (1.0D + saturation);
               } else {
                  q = lightness + saturation - saturation * lightness;
               }

               double p = 2.0D * lightness - q;
               double hueRed = hue + 0.3333333333333333D;
               if(hueRed > 1.0D) {
                  --hueRed;
               }

               double hueGreen = hue;
               double hueBlue = hue - 0.3333333333333333D;
               if(hueBlue < 0.0D) {
                  ++hueBlue;
               }

               if(hueRed * 6.0D < 1.0D) {
                  red = p + hueRed * (6.0D * (q - p));
               } else if(hueRed * 2.0D < 1.0D) {
                  red = q;
               } else if(hueRed * 3.0D < 2.0D) {
                  red = 6.0D * ((q - p) * (0.6666666666666666D - hueRed)) + p;
               } else {
                  red = p;
               }

               if(hueGreen * 6.0D < 1.0D) {
                  green = p + (q - p) * 6.0D * hueGreen;
               } else if(hueGreen * 2.0D < 1.0D) {
                  green = q;
               } else if(hueGreen * 3.0D < 2.0D) {
                  green = p + (q - p) * (0.6666666666666666D - hueGreen) * 6.0D;
               } else {
                  green = p;
               }

               if(hueBlue * 6.0D < 1.0D) {
                  blue = p + (q - p) * 6.0D * hueBlue;
               } else if(2.0D * hueBlue < 1.0D) {
                  blue = q;
               } else if(3.0D * hueBlue < 2.0D) {
                  blue = p + 6.0D * ((0.6666666666666666D - hueBlue) * (q - p));
               } else {
                  blue = p;
               }
            }

            double gammaRed = Math.pow(red, gamma);
            double gammaGreen = Math.pow(green, gamma);
            double gammaBlue = Math.pow(blue, gamma);
            int r = (int)(gammaRed * 256.0D);
            int g = (int)(gammaGreen * 256.0D);
            int b = (int)(gammaBlue * 256.0D);
            hslPalette[index] = ((g << 8) + (r << 16) + b & 16777215);
            hslPaletteAlt[index] = (g << 8) + (b << 16) + r;
         }

      }
   }

   /**
    * Identical to initHslPalettes and initHslPalettesAlt; a call after either of them does nothing
    * while the tables exist.
    */
   static void initHslPalettesAlt2() {
      if(hslPalette == null) {
         hslPalette = new int[65536];
         hslPaletteAlt = new int[65536];
         double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);

         for(int index = 0; index < 65536; ++index) {
            double hue = (double)(index >> 10 & 63) / 64.0D + 0.0078125D;
            double saturation = (double)(index >> 7 & 7) / 8.0D + 0.0625D;
            double lightness = (double)(index & 127) / 128.0D;
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if(0.0D != saturation) {
               double q;
               if(lightness < 0.5D) {
                  q = lightness * (1.0D + saturation);
               } else {
                  q = lightness + saturation - saturation * lightness;
               }

               double p = 2.0D * lightness - q;
               double hueRed = hue + 0.3333333333333333D;
               if(hueRed > 1.0D) {
                  --hueRed;
               }

               double hueGreen = hue;
               double hueBlue = hue - 0.3333333333333333D;
               if(hueBlue < 0.0D) {
                  ++hueBlue;
               }

               if(hueRed * 6.0D < 1.0D) {
                  red = p + hueRed * (6.0D * (q - p));
               } else if(hueRed * 2.0D < 1.0D) {
                  red = q;
               } else if(hueRed * 3.0D < 2.0D) {
                  red = 6.0D * ((q - p) * (0.6666666666666666D - hueRed)) + p;
               } else {
                  red = p;
               }

               if(hueGreen * 6.0D < 1.0D) {
                  green = p + (q - p) * 6.0D * hueGreen;
               } else if(hueGreen * 2.0D < 1.0D) {
                  green = q;
               } else if(hueGreen * 3.0D < 2.0D) {
                  green = p + (q - p) * (0.6666666666666666D - hueGreen) * 6.0D;
               } else {
                  green = p;
               }

               if(hueBlue * 6.0D < 1.0D) {
                  blue = p + (q - p) * 6.0D * hueBlue;
               } else if(2.0D * hueBlue < 1.0D) {
                  blue = q;
               } else if(3.0D * hueBlue < 2.0D) {
                  blue = p + 6.0D * ((0.6666666666666666D - hueBlue) * (q - p));
               } else {
                  blue = p;
               }
            }

            double gammaRed = Math.pow(red, gamma);
            double gammaGreen = Math.pow(green, gamma);
            double gammaBlue = Math.pow(blue, gamma);
            int r = (int)(gammaRed * 256.0D);
            int g = (int)(gammaGreen * 256.0D);
            int b = (int)(gammaBlue * 256.0D);
            hslPalette[index] = ((g << 8) + (r << 16) + b & 16777215);
            hslPaletteAlt[index] = (g << 8) + (b << 16) + r;
         }

      }
   }

   /**
    * Same steps and null guard as initGammaPalette, so it builds nothing if that table already
    * exists.
    */
   static void initGammaPaletteAlt() {
      if(null == gammaPalette) {
         gammaPalette = new int[65536];
         double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);
         int index = 0;

         for(int hueSat = 0; hueSat < 512; ++hueSat) {
            float hue = 360.0F * (0.0078125F + (float)(hueSat >> 3) / 64.0F);
            float saturation = 0.0625F + (float)(hueSat & 7) / 8.0F;

            for(int level = 0; level < 128; ++level) {
               float value = (float)level / 128.0F;
               float red = 0.0F;
               float green = 0.0F;
               float blue = 0.0F;
               float sector = hue / 60.0F;
               int sectorInt = (int)sector;
               int sectorIndex = sectorInt % 6;
               float fraction = sector - (float)sectorInt;
               float p = (1.0F - saturation) * value;
               float q = value * (1.0F - fraction * saturation);
               float t = (1.0F - saturation * (1.0F - fraction)) * value;
               if(0 == sectorIndex) {
                  red = value;
                  green = t;
                  blue = p;
               } else if(1 == sectorIndex) {
                  red = q;
                  green = value;
                  blue = p;
               } else if(2 == sectorIndex) {
                  red = p;
                  green = value;
                  blue = t;
               } else if(3 == sectorIndex) {
                  red = p;
                  green = q;
                  blue = value;
               } else if(4 == sectorIndex) {
                  red = t;
                  green = p;
                  blue = value;
               } else if(5 == sectorIndex) {
                  red = value;
                  green = p;
                  blue = q;
               }

               float gammaRed = (float)Math.pow(red, gamma);
               float gammaGreen = (float)Math.pow(green, gamma);
               float gammaBlue = (float)Math.pow(blue, gamma);
               int r = (int)(gammaRed * 256.0F);
               int g = (int)(gammaGreen * 256.0F);
               int b = (int)(gammaBlue * 256.0F);
               int rgb = (r << 16) + (g << 8) + b;
               gammaPalette[index++] = rgb | -16777216;
            }
         }

      }
   }

   public static void applyPendingSync(boolean syncA, boolean syncB) {
      // Each flag is handled on its own; passing both steps both counters.
      if(syncA) {
         // The matching add in releasePendingSync undoes this step; without a release the counter
         // stays non-zero and the table is never dropped.
         gammaPaletteUsers -= 972870557;
         // Runs after the counter update; if the table already exists nothing is rebuilt.
         initGammaPalette();
      }

      if(syncB) {
         hslPaletteUsers -= 1222284659;
         // The HSL tables are not built here directly; this branch goes through
         // SyncFlusher.buildColourTables.
         SyncFlusher.buildColourTables((byte)16);
      }

   }

   /**
    * Undoes applyPendingSync for each flag: the counter steps back, and a table whose counter is
    * back to zero is dropped, so the next applyPendingSync builds it again.
    */
   public static void releasePendingSync(boolean syncA, boolean syncB, int dummy) {
      if(syncA) {
         gammaPaletteUsers += 972870557;
         // Only an exact return to zero drops the table; while other applies are outstanding the
         // counter stays non-zero and the table is kept.
         if(gammaPaletteUsers == 0) {
            // Nulling makes the next initGammaPalette build a fresh table with a new random gamma.
            // Any reference already held elsewhere still points to the old array.
            gammaPalette = null;
         }
      }

      if(syncB) {
         hslPaletteUsers += 1222284659;
         if(hslPaletteUsers == 0) {
            // Both arrays are cleared together, matching the pair built under the hslPalette null
            // check.
            hslPalette = null;
            hslPaletteAlt = null;
         }
      }

   }

   // Blends an ARGB colour over an RGB background using the colour's alpha byte.
   public static int blendColorsByAlphaByte(int background, int argb) {
      // The unsigned shift makes alpha 0xFF read as 255 rather than -1. The same lane trick as
      // blendColorsByWeight follows, and the colour's alpha byte is masked out of the channel
      // products.
      int alpha = argb >>> 24;
      int inverse = 255 - alpha;
      // Example: background 0x000000 with argb 0x80FFFFFF gives alpha 128 and each channel 255 *
      // 128 >> 8 = 127, so 0x7F7F7F. The result carries no alpha byte.
      return (((argb & 0xff00ff) * alpha & ~0xff00ff | alpha * (argb & 0xff00) & 0xff0000) >>> 8) + ((inverse * (background & 0xff00ff) & ~0xff00ff | inverse * (background & 0xff00) & 0xff0000) >>> 8);
   }

   /**
    * Same computation as rgbToHslIndex, returning the identical index for every input.
    */
   public static int rgbToHslIndexAlt(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (max + min) / 2.0D;
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = (blue - red) / (max - min) + 2.0D;
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      int hueIndex = (int)(hue / 6.0D * 256.0D);
      int satIndex = (int)(saturation * 256.0D);
      int lightIndex = (int)(lightness * 256.0D);
      if(satIndex < 0) {
         satIndex = 0;
      } else if(satIndex > 255) {
         satIndex = 255;
      }

      if(lightIndex < 0) {
         lightIndex = 0;
      } else if(lightIndex > 255) {
         lightIndex = 255;
      }

      if(lightIndex > 243) {
         satIndex >>= 4;
      } else if(lightIndex > 217) {
         satIndex >>= 3;
      } else if(lightIndex > 192) {
         satIndex >>= 2;
      } else if(lightIndex > 179) {
         satIndex >>= 1;
      }

      hueIndex = (hueIndex & 255) >> 2;
      return (satIndex >> 5 << 7) + (hueIndex << 10) + (lightIndex >> 1);
   }

   /**
    * Same computation and result as rgbToHslIndex; the packing is identical.
    */
   public static int rgbToHslIndexCompact(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (max + min) / 2.0D;
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = (blue - red) / (max - min) + 2.0D;
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      int hueIndex = (int)(hue / 6.0D * 256.0D);
      int satIndex = (int)(saturation * 256.0D);
      int lightIndex = (int)(lightness * 256.0D);
      if(satIndex < 0) {
         satIndex = 0;
      } else if(satIndex > 255) {
         satIndex = 255;
      }

      if(lightIndex < 0) {
         lightIndex = 0;
      } else if(lightIndex > 255) {
         lightIndex = 255;
      }

      if(lightIndex > 243) {
         satIndex >>= 4;
      } else if(lightIndex > 217) {
         satIndex >>= 3;
      } else if(lightIndex > 192) {
         satIndex >>= 2;
      } else if(lightIndex > 179) {
         satIndex >>= 1;
      }

      hueIndex = (hueIndex & 255) >> 2;
      return (satIndex >> 5 << 7) + (hueIndex << 10) + (lightIndex >> 1);
   }

   // Scales the lightness of a packed HSL colour; -2 and -1 are special colour codes.
   public static final int applyBrightness(int hsl, int lightness) {
      // -2 ignores the requested lightness and always returns 12345678.
      if(-2 == hsl) {
         lightness = 12345678;
      } else if(-1 == hsl) {
         // -1 carries no hue or saturation fields, so the lightness argument alone is clamped to
         // 2..126 and returned.
         if(lightness < 2) {
            lightness = 2;
         } else if(lightness > 126) {
            lightness = 126;
         }
      } else {
         // The argument scales the colour's own 7-bit lightness in 128ths. Example: hsl 959 with
         // lightness 64 gives 64 * 63 >> 7 = 31; adding hue and saturation bits 896 returns 927.
         lightness = lightness * (hsl & 127) >> 7;
         if(lightness < 2) {
            lightness = 2;
         } else if(lightness > 126) {
            lightness = 126;
         }

         lightness += hsl & '\uff80';
      }

      return lightness;
   }

   /**
    * Same as applyPendingSync, but builds the gamma table through initGammaPaletteAlt, which
    * shares the same null guard.
    */
   public static void applyPendingSyncAlt(boolean syncA, boolean syncB) {
      if(syncA) {
         gammaPaletteUsers -= 972870557;
         initGammaPaletteAlt();
      }

      if(syncB) {
         hslPaletteUsers -= 1222284659;
         SyncFlusher.buildColourTables((byte)16);
      }

   }

   // The stack size is stored multiplied by a constant; adding 201091009 increments it by one.
   static void pushClientValue(ClientScriptState state, byte dummy) {
      // The index is the incremented size minus one, so the value from ClientInfo.getValue lands
      // in the new top slot.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientInfo.getValue((byte)10);
   }

   static final void pushCachedCount(ClientScriptState state, int dummy) {
      // Java evaluates the index before the right-hand side, so the size is already incremented
      // when CountCache.tracker.count is read. A null tracker would throw with the slot counted
      // but unwritten.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -12846323 * CountCache.tracker.count;
   }

   static final void pushConstantOne(ClientScriptState state, int dummy) {
      // Uses the same size step as pushClientValue, with the literal 1 as the pushed value.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
   }

   static Container getGameContainer(int dummy) {
      // Returns the first non-null of the fullscreen frame, the launcher frame and the applet; if
      // all three are null the result is null.
      return GameApplet.fullscreenFrame != null?GameApplet.fullscreenFrame:(Launcher.gameFrame != null?Launcher.gameFrame:SharedState.applet);
   }

   static void drawSpriteOverlay(ObjectDefinition block, int x, int y, int dummy) {
      // A null sprite means nothing is drawn and the clip rectangle is left unchanged.
      SpanTable sprite = block.getClippedSprite(ScriptOps3.cachedHandler, -1621644600);
      if(null != sprite) {
         // The clip runs from (x, y) to x plus the block's width and y plus its height, both read
         // through the scaling constants applied to those fields.
         ScriptOps3.cachedHandler.setClipRect(x, y, 1280928277 * block.width + x, block.height * 560325403 + y);
         // Below this threshold the sprite is drawn rotated with the camera; otherwise it is drawn
         // unrotated at (x, y).
         if(SceneRenderer.minimapState * -986309149 < 3) {
            int angle;
            // 2607.59... is 16384 / (2 * PI): radians to 14-bit angle units
            if(ConfigDecoder.cameraMode * -532631733 == 1) {
               // Example: a yaw of PI/2 radians gives -4096; with a zero offset, & 16383 wraps it
               // to 12288.
               angle = (int)(-(ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133D)) + 715402886 * client.minimapAngleOffset & 16383;
            } else {
               // In other camera modes client.yaw is negated and offset the same way, without
               // conversion.
               angle = (int)(-client.yaw) + 715402886 * client.minimapAngleOffset & 16383;
            }

            // Shifting by two widens the 0..16383 angle to 0..65532 for drawRotated; the example's
            // 12288 becomes 49152.
            angle <<= 2;
            // Rotation is about the block's centre, half its width and half its height from (x,
            // y).
            ModelSetLoader.sharedTemplate.drawRotated((float)x + (float)(block.width * 1280928277) / 2.0F, (float)y + (float)(block.height * 560325403) / 2.0F, 4541, angle, sprite.source, x, y);
         } else {
            ScriptOps3.cachedHandler.drawImage(-16777216, sprite.source, x, y);
         }

      }
   }
}
