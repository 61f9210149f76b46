/*
 * Turns raw image entries supplied by a subclass into pixel arrays for the VertexSource entry
 * points. Every load starts with fetchBytes. loadRawPixels then reads the format byte, decodes
 * either one image (format 1) or six stacked images (format 6, only for DrawMode.NONE) through
 * ImageIO, and applies gamma. loadArgbPixels sets alpha to 255 on coloured pixels and to 0 on pure
 * black ones. loadFloatPixels serves only DrawMode.LOW and expands pixels to RGBA floats,
 * brightened by a second image read from the HIGH entry of the same id. The gamma table and the
 * gamma it was built for are static, so all instances and calls share one table, which is rebuilt
 * whenever a different gamma arrives.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public abstract class SpriteLoader2 implements VertexSource {
   /**
    * Starts at -1, so the first applyGamma call with any other gamma builds the table.
    */
   static double lastGamma = -1.0D;
   /**
    * Maps each 0..255 channel level to its corrected level for lastGamma; applyGamma and
    * applyGammaCopy both read and rebuild it.
    */
   static final int[] gammaTable = new int[256];
   static ObjectDefinition currentDefinition;
   static int zonePlane;

   /**
    * Uses only mode, id and gamma and ignores the trailing arguments; returns loadArgbPixels
    * output, where null means the entry is missing, in the wrong format or unreadable.
    */
   @Override
   public int[] computeIndicesAlt(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag, int ignored3) {
      try {
         return this.loadArgbPixels(mode, id, (double)gamma);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.k(" + ')');
      }
   }

   /**
    * Supplies the raw entry bytes for a mode and id; every caller treats null as no entry, and the
    * trailing byte argument is not read by any caller's logic.
    */
   abstract byte[] fetchBytes(DrawMode mode, int id, byte dummy);

   /**
    * Decodes with ImageIO and returns row-major ARGB through getImagePixels, or null when
    * ImageIO.read finds no reader for the data.
    */
   int[] decodeImage(byte[] data, boolean mirror) throws IOException {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
      if(null == image) {
         return null;
      } else {
         int[] pixels = SpriteLoader2.getImagePixels(image);
         // Mirroring reverses each row in place and leaves the row order unchanged: with width 4,
         // row 1 swaps index 4 with 7 and 5 with 6.
         if(mirror) {
            for(int row = image.getHeight() - 1; row >= 0; --row) {
               int left = row * image.getWidth();
               int right = (1 + row) * image.getWidth();

               while(left < right) {
                  --right;
                  int swap = pixels[left];
                  pixels[left++] = pixels[right];
                  pixels[right] = swap;
               }
            }
         }

         return pixels;
      }
   }

   int[] loadArgbPixels(DrawMode mode, int id, double gamma) {
      try {
         int[] pixels = this.loadRawPixels(mode, id, gamma);
         if(null == pixels) {
            return null;
         } else {
            for(int i = 0; i < pixels.length; ++i) {
               // A pixel with all-zero RGB becomes fully transparent, and any other pixel becomes
               // fully opaque, which discards the decoded alpha: 0x00102030 becomes 0xFF102030,
               // and 0x80000000 becomes 0x00000000.
               if((pixels[i] & 16777215) != 0) {
                  // The compound assignment narrows the long mask back to int, so only the top
                  // byte is set to 0xFF.
                  pixels[i] |= 4278190080L;
               } else {
                  pixels[i] &= 16777215;
               }
            }

            return pixels;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.o(" + ')');
      }
   }

   @Override
   public abstract boolean checkCandidate(DrawMode mode, int id, ChatMode table, float gamma, int first, int second, boolean flag);

   @Override
   public void reset(int dummy) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.j(" + ')');
      }
   }

   float[] loadFloatPixels(DrawMode mode, int id, double gamma) {
      try {
         // Any mode other than LOW returns null before anything is fetched.
         if(mode != DrawMode.LOW) {
            return null;
         } else {
            int[] pixels = this.loadRawPixels(mode, id, gamma);
            if(pixels == null) {
               return null;
            } else {
               int[] intensity = null;
               // The HIGH entry of the same id is read as a per-pixel intensity map. If it is
               // missing, intensity stays null and every scale below is 1.
               byte[] extraData = this.fetchBytes(DrawMode.HIGH, id, (byte)74);
               if(null != extraData) {
                  try {
                     byte format = (byte)(extraData[0] & 255);
                     // An intensity entry in any format other than 1 makes the whole result null,
                     // not merely unscaled.
                     if(1 == format) {
                        // Skips the same five-byte header that the format-1 branch of
                        // loadRawPixels skips.
                        byte[] image = new byte[extraData.length - 5];
                        System.arraycopy(extraData, 5, image, 0, extraData.length - 5);
                        intensity = this.decodeSprite(image, false, (byte)54);

                        for(int i = 0; intensity != null && i < intensity.length; ++i) {
                           intensity[i] &= 255;
                        }
                     } else {
                        return null;
                     }
                  } catch (IOException ignored) {
                     // A decode failure is treated like a missing map, and the zero-filled default
                     // below then gives a scale of 1.
                     ;
                  }
               }

               if(intensity == null) {
                  // The intensity image must have at least pixels.length entries, or the loop
                  // below throws and the exception is wrapped by ErrorReporter.
                  intensity = new int[pixels.length];
               }

               // Each colour is scaled by a factor from 1 to 32 taken from the HIGH entry's low byte.
               float[] result = new float[pixels.length * 4];
               int out = 0;

               for(int i = 0; i < pixels.length; ++i) {
                  int argb = pixels[i];
                  int alpha = argb >>> 24;
                  int red = (argb & 16711680) >> 16;
                  int green = (argb & '\uff00') >> 8;
                  int blue = argb & 255;
                  // Worked example: intensity 255 gives 255*31/255+1 = 32, so red 200 becomes
                  // 200*32/255, about 25.1, while intensity 0 leaves it at 200/255, about 0.78.
                  // Alpha is never scaled.
                  float scale = intensity[i] * 31.0F / 255.0F + 1.0F;
                  result[out++] = red * scale / 255.0F;
                  result[out++] = green * scale / 255.0F;
                  result[out++] = blue * scale / 255.0F;
                  result[out++] = alpha / 255.0F;
               }

               return result;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.v(" + ')');
      }
   }

   /**
    * The constructor is package-private, so only classes in this package can subclass it.
    */
   SpriteLoader2() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.<init>(" + ')');
      }
   }

   int[] loadRawPixels(DrawMode mode, int id, double gamma) {
      try {
         // Returns null at once when the subclass has no entry for this mode and id.
         byte[] data = this.fetchBytes(mode, id, (byte)30);
         if(data == null) {
            return null;
         } else {
            try {
               // Format 6 holds six length-prefixed images; format 1 holds one image after a five-byte header.
               byte format = (byte)(data[0] & 255);
               // NONE accepts only format 6, and every other mode accepts only format 1.
               if(DrawMode.NONE == mode) {
                  if(format != 6) {
                     return null;
                  } else {
                     int[] combined = null;
                     int offset = 1;

                     for(int face = 0; face < 6; ++face) {
                        // Each image is preceded by a four-byte big-endian length. Bytes 00 00 01
                        // 2C give 300, so the next length starts 304 bytes further on.
                        int length = (data[offset] & 255) << 24 | (data[1 + offset] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[3 + offset] & 255;
                        byte[] image = new byte[length];
                        System.arraycopy(data, offset + 4, image, 0, length);
                        int[] facePixels = this.decodeSprite(image, false, (byte)74);
                        // If one face fails to decode, the whole set is abandoned.
                        if(facePixels == null) {
                           return null;
                        }
                        if(face == 0) {
                           // The combined array is sized from face 0, so each later face must
                           // decode to the same pixel count, or the copy throws.
                           combined = new int[facePixels.length * 6];
                        }

                        // Faces are laid end to end: with n pixels per face, face k occupies
                        // indices k*n up to (k+1)*n.
                        System.arraycopy(facePixels, 0, combined, facePixels.length * face, facePixels.length);
                        offset += length + 4;
                     }

                     // A gamma of 1.0 is an identity and is skipped; applyGamma changes the array
                     // in place.
                     if(gamma != 1.0D) {
                        applyGamma(combined, gamma);
                     }

                     return combined;
                  }
               } else if(1 != format || data.length < 5) {
                  return null;
               } else {
                  byte[] image = new byte[data.length - 5];
                  System.arraycopy(data, 5, image, 0, data.length - 5);
                  int[] pixels = this.decodeSprite(image, false, (byte)70);
                  if(pixels == null) {
                     return null;
                  } else {
                     if(gamma != 1.0D) {
                        applyGamma(pixels, gamma);
                     }

                     return pixels;
                  }
               }
            } catch (IOException ex) {
               // An ImageIO read error becomes a null result rather than an exception.
               return null;
            }
         }
      } catch (RuntimeException ex) {
         // Runtime failures, such as out-of-range indices from malformed lengths, are rethrown
         // through ErrorReporter.wrapError.
         throw ErrorReporter.wrapError(ex, "de.l(" + ')');
      }
   }

   /**
    * Returns loadRawPixels output unchanged, so alpha is whatever the decoded image held.
    */
   @Override
   public int[] computeIndices(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag, int ignored3) {
      try {
         return this.loadRawPixels(mode, id, (double)gamma);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.n(" + ')');
      }
   }

   /**
    * Same decode and optional in-place row mirroring as decodeImage.
    */
   int[] decodeImageFlipped(byte[] data, boolean mirror) throws IOException {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
      if(null == image) {
         return null;
      } else {
         int[] pixels = SpriteLoader2.getImagePixels(image);
         if(mirror) {
            for(int row = image.getHeight() - 1; row >= 0; --row) {
               int left = row * image.getWidth();
               int right = (1 + row) * image.getWidth();

               while(left < right) {
                  --right;
                  int swap = pixels[left];
                  pixels[left++] = pixels[right];
                  pixels[right] = swap;
               }
            }
         }

         return pixels;
      }
   }

   /**
    * Same decode and mirroring as decodeImage, with runtime failures wrapped by ErrorReporter; the
    * dummy byte is not read. Every loader in this class calls it with mirror false.
    */
   int[] decodeSprite(byte[] data, boolean mirror, byte dummy) throws IOException {
      try {
         BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
         if(null == image) {
            return null;
         } else {
            int[] pixels = SpriteLoader2.getImagePixels(image);
            if(mirror) {
               for(int row = image.getHeight() - 1; row >= 0; --row) {
                  int left = row * image.getWidth();
                  int right = (1 + row) * image.getWidth();

                  while(left < right) {
                     --right;
                     int swap = pixels[left];
                     pixels[left++] = pixels[right];
                     pixels[right] = swap;
                  }
               }
            }

            return pixels;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.g(" + ')');
      }
   }

   /**
    * Like computeIndices, this returns raw pixels without the alpha pass, but it has no
    * ErrorReporter wrapping.
    */
   @Override
   public int[] computeAlphaIndices(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag) {
      return this.loadRawPixels(mode, id, (double)gamma);
   }

   abstract byte[] fetchSecondary(DrawMode mode, int id);

   abstract byte[] fetchTertiary(DrawMode mode, int id);

   /**
    * The table is rebuilt only when gamma differs from lastGamma. With gamma 2.0, level 128 maps
    * to (128/255)^2*255, about 64.25, which is stored as 64.
    */
   static void applyGamma(int[] pixels, double gamma) {
      if(gamma != lastGamma) {
         for(int level = 0; level < 256; ++level) {
            int corrected = (int)(Math.pow((double)level / 255.0D, gamma) * 255.0D);
            // For positive gamma the results already lie within 0..255; the clamp catches larger
            // values, such as those from a negative gamma.
            gammaTable[level] = corrected > 255?255:corrected;
         }

         lastGamma = gamma;
      }

      for(int i = 0; i < pixels.length; ++i) {
         int red = gammaTable[pixels[i] >> 16 & 255];
         int green = gammaTable[pixels[i] >> 8 & 255];
         int blue = gammaTable[pixels[i] >> 0 & 255];
         // The alpha byte is kept as is, and only red, green and blue pass through the table.
         pixels[i] = pixels[i] & -16777216 | red << 16 | green << 8 | blue;
      }

   }

   /**
    * Corrects the array in place with the same shared table and rebuild rule as applyGamma; no
    * copy is made.
    */
   static void applyGammaCopy(int[] pixels, double gamma) {
      if(gamma != lastGamma) {
         for(int level = 0; level < 256; ++level) {
            int corrected = (int)(Math.pow((double)level / 255.0D, gamma) * 255.0D);
            gammaTable[level] = corrected > 255?255:corrected;
         }

         lastGamma = gamma;
      }

      for(int i = 0; i < pixels.length; ++i) {
         int red = gammaTable[pixels[i] >> 16 & 255];
         int green = gammaTable[pixels[i] >> 8 & 255];
         int blue = gammaTable[pixels[i] >> 0 & 255];
         pixels[i] = pixels[i] & -16777216 | red << 16 | green << 8 | blue;
      }

   }

   /**
    * Replaces the component id on top of the int stack with the colour of its definition. The
    * stack depth is unchanged.
    */
   static final void runSpriteOp(ClientScriptState state, byte dummy) {
      try {
         // The popped component id is resolved through ComponentLoader.findBlock, and its colour
         // is written back into the slot the id came from.
         ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-12326);
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.colour * 1699366771;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.sz(" + ')');
      }
   }

   /**
    * Routes to loadArgbPixels, as computeIndicesAlt does, without the extra ErrorReporter
    * wrapping.
    */
   @Override
   public int[] computeIndexSetS(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag) {
      return this.loadArgbPixels(mode, id, (double)gamma);
   }

   /**
    * Routes to loadFloatPixels, so every mode except LOW yields null.
    */
   @Override
   public float[] computeBlendWeightsAlt(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag) {
      return this.loadFloatPixels(mode, id, (double)gamma);
   }

   /**
    * Routes to loadArgbPixels, as computeIndexSetS does.
    */
   @Override
   public int[] computeIndexSetL(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag) {
      return this.loadArgbPixels(mode, id, (double)gamma);
   }

   @Override
   public abstract boolean acceptCandidate(DrawMode mode, int id, ChatMode table, float gamma, int first, int second, boolean flag, int extra);

   /**
    * This class holds no cache of its own; the static gamma table is left untouched.
    */
   @Override
   public void clearCache() {
   }

   @Override
   public abstract boolean testCandidate(DrawMode mode, int id, ChatMode table, float gamma, int first, int second, boolean flag);

   /**
    * Same float output as computeBlendWeights, with runtime failures wrapped by ErrorReporter.
    */
   @Override
   public float[] computeWeights(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag, int ignored3) {
      try {
         return this.loadFloatPixels(mode, id, (double)gamma);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "de.w(" + ')');
      }
   }

   /**
    * Runs the same alpha pass over loadRawPixels as loadArgbPixels, without the ErrorReporter
    * wrapping.
    */
   int[] loadArgbPixelsB(DrawMode mode, int id, double gamma) {
      int[] pixels = this.loadRawPixels(mode, id, gamma);
      if(null == pixels) {
         return null;
      } else {
         for(int i = 0; i < pixels.length; ++i) {
            if((pixels[i] & 16777215) != 0) {
               pixels[i] |= 4278190080L;
            } else {
               pixels[i] &= 16777215;
            }
         }

         return pixels;
      }
   }

   /**
    * Same steps as loadArgbPixelsB.
    */
   int[] loadArgbPixelsC(DrawMode mode, int id, double gamma) {
      int[] pixels = this.loadRawPixels(mode, id, gamma);
      if(null == pixels) {
         return null;
      } else {
         for(int i = 0; i < pixels.length; ++i) {
            if((pixels[i] & 16777215) != 0) {
               pixels[i] |= 4278190080L;
            } else {
               pixels[i] &= 16777215;
            }
         }

         return pixels;
      }
   }

   /**
    * Same steps as loadArgbPixelsB.
    */
   int[] loadArgbPixelsD(DrawMode mode, int id, double gamma) {
      int[] pixels = this.loadRawPixels(mode, id, gamma);
      if(null == pixels) {
         return null;
      } else {
         for(int i = 0; i < pixels.length; ++i) {
            if((pixels[i] & 16777215) != 0) {
               pixels[i] |= 4278190080L;
            } else {
               pixels[i] &= 16777215;
            }
         }

         return pixels;
      }
   }

   /**
    * Parses the entry and gamma-corrects it as loadRawPixels does, then returns the pixels without
    * the alpha pass. Exceptions other than IOException propagate unwrapped.
    */
   int[] loadArgbPixelsE(DrawMode mode, int id, double gamma) {
      byte[] data = this.fetchBytes(mode, id, (byte)96);
      if(data == null) {
         return null;
      } else {
         try {
            byte format = (byte)(data[0] & 255);
            if(DrawMode.NONE == mode) {
               if(format != 6) {
                  return null;
               } else {
                  int[] combined = null;
                  int offset = 1;

                  for(int face = 0; face < 6; ++face) {
                     int length = (data[offset] & 255) << 24 | (data[1 + offset] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[3 + offset] & 255;
                     byte[] image = new byte[length];
                     System.arraycopy(data, offset + 4, image, 0, length);
                     int[] facePixels = this.decodeSprite(image, false, (byte)68);
                     if(face == 0) {
                        combined = new int[facePixels.length * 6];
                     }

                     System.arraycopy(facePixels, 0, combined, facePixels.length * face, facePixels.length);
                     offset += length + 4;
                  }

                  if(gamma != 1.0D) {
                     applyGamma(combined, gamma);
                  }

                  return combined;
               }
            } else if(1 != format) {
               return null;
            } else {
               byte[] image = new byte[data.length - 5];
               System.arraycopy(data, 5, image, 0, data.length - 5);
               int[] pixels = this.decodeSprite(image, false, (byte)37);
               if(pixels == null) {
                  return null;
               } else {
                  if(gamma != 1.0D) {
                     applyGamma(pixels, gamma);
                  }

                  return pixels;
               }
            }
         } catch (IOException ex) {
            return null;
         }
      }
   }

   /**
    * Same parsing and gamma correction as loadArgbPixelsE.
    */
   int[] loadArgbPixelsF(DrawMode mode, int id, double gamma) {
      byte[] data = this.fetchBytes(mode, id, (byte)43);
      if(data == null) {
         return null;
      } else {
         try {
            byte format = (byte)(data[0] & 255);
            if(DrawMode.NONE == mode) {
               if(format != 6) {
                  return null;
               } else {
                  int[] combined = null;
                  int offset = 1;

                  for(int face = 0; face < 6; ++face) {
                     int length = (data[offset] & 255) << 24 | (data[1 + offset] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[3 + offset] & 255;
                     byte[] image = new byte[length];
                     System.arraycopy(data, offset + 4, image, 0, length);
                     int[] facePixels = this.decodeSprite(image, false, (byte)44);
                     if(face == 0) {
                        combined = new int[facePixels.length * 6];
                     }

                     System.arraycopy(facePixels, 0, combined, facePixels.length * face, facePixels.length);
                     offset += length + 4;
                  }

                  if(gamma != 1.0D) {
                     applyGamma(combined, gamma);
                  }

                  return combined;
               }
            } else if(1 != format) {
               return null;
            } else {
               byte[] image = new byte[data.length - 5];
               System.arraycopy(data, 5, image, 0, data.length - 5);
               int[] pixels = this.decodeSprite(image, false, (byte)123);
               if(pixels == null) {
                  return null;
               } else {
                  if(gamma != 1.0D) {
                     applyGamma(pixels, gamma);
                  }

                  return pixels;
               }
            }
         } catch (IOException ex) {
            return null;
         }
      }
   }

   /**
    * Same parsing and gamma correction as loadArgbPixelsE.
    */
   int[] loadArgbPixelsG(DrawMode mode, int id, double gamma) {
      byte[] data = this.fetchBytes(mode, id, (byte)23);
      if(data == null) {
         return null;
      } else {
         try {
            byte format = (byte)(data[0] & 255);
            if(DrawMode.NONE == mode) {
               if(format != 6) {
                  return null;
               } else {
                  int[] combined = null;
                  int offset = 1;

                  for(int face = 0; face < 6; ++face) {
                     int length = (data[offset] & 255) << 24 | (data[1 + offset] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[3 + offset] & 255;
                     byte[] image = new byte[length];
                     System.arraycopy(data, offset + 4, image, 0, length);
                     int[] facePixels = this.decodeSprite(image, false, (byte)26);
                     if(face == 0) {
                        combined = new int[facePixels.length * 6];
                     }

                     System.arraycopy(facePixels, 0, combined, facePixels.length * face, facePixels.length);
                     offset += length + 4;
                  }

                  if(gamma != 1.0D) {
                     applyGamma(combined, gamma);
                  }

                  return combined;
               }
            } else if(1 != format) {
               return null;
            } else {
               byte[] image = new byte[data.length - 5];
               System.arraycopy(data, 5, image, 0, data.length - 5);
               int[] pixels = this.decodeSprite(image, false, (byte)114);
               if(pixels == null) {
                  return null;
               } else {
                  if(gamma != 1.0D) {
                     applyGamma(pixels, gamma);
                  }

                  return pixels;
               }
            }
         } catch (IOException ex) {
            return null;
         }
      }
   }

   /**
    * Routes to loadArgbPixels, giving opaque coloured pixels and transparent black ones.
    */
   @Override
   public int[] computeBlendIndices(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag) {
      return this.loadArgbPixels(mode, id, (double)gamma);
   }

   /**
    * Routes to loadFloatPixels, which returns four floats per pixel in red, green, blue, alpha
    * order.
    */
   @Override
   public float[] computeBlendWeights(DrawMode mode, int id, float gamma, int ignored1, int ignored2, boolean ignoredFlag) {
      return this.loadFloatPixels(mode, id, (double)gamma);
   }

   // Grey images become opaque ARGB; custom images are read as grey and alpha sample pairs.
   public static int[] getImagePixels(BufferedImage image) {
      // Images that are neither TYPE_BYTE_GRAY (10) nor TYPE_CUSTOM (0) go through getRGB, which
      // returns default-model ARGB in row-major order.
      if(image.getType() != 10 && image.getType() != 0) {
         return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
      } else {
         int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
         int[] pixels = new int[image.getWidth() * image.getHeight()];
         if(image.getType() == 10) {
            for(int i = 0; i < pixels.length; ++i) {
               // A grey sample is copied into red, green and blue under full alpha: grey 0x40
               // becomes 0xFF404040.
               pixels[i] = -16777216 + ((samples[i] << 8) + (samples[i] << 16) + samples[i]);
            }
         } else {
            for(int i = 0; i < pixels.length; ++i) {
               int base = 2 * i;
               // Samples arrive as grey and alpha pairs, so grey 0x40 with alpha 0x80 becomes
               // 0x80404040. This branch reads exactly two samples per pixel.
               pixels[i] = (samples[1 + base] << 24) + samples[base] + ((samples[base] << 16) + (samples[base] << 8));
            }
         }

         return pixels;
      }
   }

   abstract byte[] fetchQuaternary(DrawMode mode, int id);

   @Override
   public abstract boolean rejectCandidate(DrawMode mode, int id, ChatMode table, float gamma, int first, int second, boolean flag);

   /**
    * Same decode and optional in-place row mirroring as decodeImage.
    */
   int[] decodeImageRaw(byte[] data, boolean mirror) throws IOException {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
      if(null == image) {
         return null;
      } else {
         int[] pixels = SpriteLoader2.getImagePixels(image);
         if(mirror) {
            for(int row = image.getHeight() - 1; row >= 0; --row) {
               int left = row * image.getWidth();
               int right = (1 + row) * image.getWidth();

               while(left < right) {
                  --right;
                  int swap = pixels[left];
                  pixels[left++] = pixels[right];
                  pixels[right] = swap;
               }
            }
         }

         return pixels;
      }
   }

   /**
    * Same steps and intensity scaling as loadFloatPixels, without the ErrorReporter wrapping.
    */
   float[] loadFloatPixelsC(DrawMode mode, int id, double gamma) {
      if(mode != DrawMode.LOW) {
         return null;
      } else {
         int[] pixels = this.loadRawPixels(mode, id, gamma);
         if(pixels == null) {
            return null;
         } else {
            int[] intensity = null;
            byte[] extraData = this.fetchBytes(DrawMode.HIGH, id, (byte)15);
            if(null != extraData) {
               try {
                  byte format = (byte)(extraData[0] & 255);
                  if(1 == format) {
                     byte[] image = new byte[extraData.length - 5];
                     System.arraycopy(extraData, 5, image, 0, extraData.length - 5);
                     intensity = this.decodeSprite(image, false, (byte)52);

                     for(int i = 0; intensity != null && i < intensity.length; ++i) {
                        intensity[i] &= 255;
                     }
                  } else {
                     return null;
                  }
               } catch (IOException ignored) {
                  ;
               }
            }

            if(intensity == null) {
               intensity = new int[pixels.length];
            }

            float[] result = new float[pixels.length * 4];
            int out = 0;

            for(int i = 0; i < pixels.length; ++i) {
               int argb = pixels[i];
               int alpha = argb >>> 24;
               int red = (argb & 16711680) >> 16;
               int green = (argb & '\uff00') >> 8;
               int blue = argb & 255;
               float scale = intensity[i] * 31.0F / 255.0F + 1.0F;
               result[out++] = red * scale / 255.0F;
               result[out++] = green * scale / 255.0F;
               result[out++] = blue * scale / 255.0F;
               result[out++] = alpha / 255.0F;
            }

            return result;
         }
      }
   }
}
