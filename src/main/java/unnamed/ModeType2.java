/*
 * Defines fourteen ModeType2 constants, each holding a type code, two size values and a flag
 * value, with lookup by code through forCode. The values-style methods each build a new array of
 * all fourteen in one fixed order. Static script handlers pop their arguments from
 * ClientScriptState stacks. drawSprite rotates an offset by a camera-dependent angle and draws the
 * sprite in place, or, when it falls outside the visible area, draws a rotated pointer from the
 * centre.
 */
package unnamed;

public class ModeType2 {
   public static final ModeType2 FIXED;
   static final ModeType2 PAINTED;
   static final ModeType2 DOUBLE;
   static final ModeType2 HALF;
   public static final ModeType2 MASKED;
   public static final ModeType2 LINEAR;
   static final ModeType2 SCROLLING;
   static final ModeType2 BLINK;
   public static final ModeType2 PULSING;
   /**
    * NORMAL is set in its declaration, before the static block assigns the rest; codes 3 and 5
    * belong to no constant.
    */
   public static final ModeType2 NORMAL = new ModeType2(0, 2, 2, 1);
   static final ModeType2 FLASH;
   static final ModeType2 SHADOW;
   static final ModeType2 BOUNCE;
   public int flags;
   public int typeCode;
   public int widthBits;
   public int heightBits;
   public static final ModeType2 OUTLINE;

   static {
      LINEAR = new ModeType2(1, 2, 2, 0);
      DOUBLE = new ModeType2(2, 4, 4, 0);
      HALF = new ModeType2(4, 1, 1, 1);
      MASKED = new ModeType2(6, 0, 4, 2);
      FIXED = new ModeType2(7, 0, 1, 1);
      SCROLLING = new ModeType2(8, 0, 4, 1);
      PAINTED = new ModeType2(9, 0, 4, 1);
      PULSING = new ModeType2(10, 2, 2, 0);
      OUTLINE = new ModeType2(11, 0, 1, 2);
      FLASH = new ModeType2(12, 0, 1, 0);
      SHADOW = new ModeType2(13, 0, 1, 0);
      BOUNCE = new ModeType2(14, 0, 4, 1);
      BLINK = new ModeType2(15, 0, 1, 0);
   }

   static ModeType2[] copyValues() {
      // A new array per call, so a caller may change it without affecting others.
      return new ModeType2[]{HALF, LINEAR, MASKED, FLASH, SHADOW, BLINK, BOUNCE, OUTLINE, NORMAL, SCROLLING, PULSING, DOUBLE, PAINTED, FIXED};
   }

   static ModeType2[] copyOfValues() {
      return new ModeType2[]{HALF, LINEAR, MASKED, FLASH, SHADOW, BLINK, BOUNCE, OUTLINE, NORMAL, SCROLLING, PULSING, DOUBLE, PAINTED, FIXED};
   }

   public static ModeType2 forCode(int code) {
      ModeType2[] modes = AngleVectorUpdater.allModes((byte)28);

      for(int i = 0; i < modes.length; ++i) {
         // code is compared with typeCode taken through the 8919849 multiplier; with no match the
         // loop ends and null is returned.
         if (code == 8919849 * modes[i].typeCode) {
            return modes[i];
         }
      }

      return null;
   }

   static ModeType2[] valuesList() {
      return new ModeType2[]{HALF, LINEAR, MASKED, FLASH, SHADOW, BLINK, BOUNCE, OUTLINE, NORMAL, SCROLLING, PULSING, DOUBLE, PAINTED, FIXED};
   }

   ModeType2(int typeCode, int widthBits, int heightBits, int flags) {
      try {
         this.typeCode = -1539395303 * typeCode;
         this.widthBits = widthBits * -549199005;
         this.heightBits = heightBits * 1301806661;
         this.flags = -124294845 * flags;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wd.<init>(" + ')');
      }
   }

   static final void executeOp(ObjectDefinition definition, ClientScriptState state, byte guard) {
      try {
         // Pops three ints at once: the lowest minus one is the slot, and the next two are passed
         // on.
         state.intStackSize -= 603273027;
         int slot = state.intStack[-40654783 * state.intStackSize] - 1;
         int first = state.intStack[state.intStackSize * -40654783 + 1];
         int second = state.intStack[2 + -40654783 * state.intStackSize];
         // Slots run 0 to 9, so a script value of 1 gives slot 0 and 10 gives slot 9; 0 or 11
         // throws and is wrapped below.
         if (slot >= 0 && slot <= 9) {
            ObjectLinkFactory.setLandscapeTile(definition, slot, first, second, state, 368471281);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wd.ki(" + ')');
      }
   }

   static final void setActiveTarget(ClientScriptState state, int guard) {
      try {
         // The pop happens before the flag check, so the object stack shrinks even when the check
         // throws.
         TileCoord coord = (TileCoord)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         if (ScriptInfo.uiRenderer.getFlag(-2147125475) != Flagged.NO) {
            throw new RuntimeException();
         } else {
            ((ActorEntity)ScriptInfo.uiRenderer.getSceneLayer((byte)58)).teleportTo(coord, -1633046203);
            client.viewUpdated = true;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wd.aks(" + ')');
      }
   }

   static final void invokeMethod(ClientScriptState state, int guard) {
      try {
         // The int argument is popped only in ToggleMode.modeThree, so the stack is untouched when
         // this throws.
         if (ScriptInfo.uiRenderer.getToggleMode(-1601274831) != ToggleMode.modeThree) {
            throw new RuntimeException();
         } else {
            ((CameraController)ScriptInfo.uiRenderer.getRenderer(-1206699053)).setMoveXMasked(state.intStack[(state.intStackSize -= 201091009) * -40654783], -459411733);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wd.amg(" + ')');
      }
   }

   static void drawSprite(ObjectDefinition definition, SpanTable spans, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSq) {
      try {
         if ((long)(dx * dx + dy * dy) > maxDistanceSq) {
            return;
         } else {
            int angle;
            // Mode 1 adds the offset to the converted renderer yaw, mode 4 uses client.yaw alone,
            // and other modes add the offset to client.yaw; & 16383 wraps the sum into the 0 to
            // 16383 table range.
            if (-532631733 * ConfigDecoder.cameraMode == 1) {
               angle = (int)(2607.5945876176133 * (double)ScriptInfo.uiRenderer.getYaw(782173124)) + -1789782205 * client.minimapAngleOffset & 16383;
            } else if (4 == ConfigDecoder.cameraMode * -532631733) {
               angle = (int)client.yaw & 16383;
            } else {
               angle = -1789782205 * client.minimapAngleOffset + (int)client.yaw & 16383;
            }

            int sin = MathUtil.SINE[angle];
            int cos = MathUtil.COSINE[angle];
            // Outside mode 4 both factors shrink by 256 / (256 + zoom): zoom 0 leaves them
            // unchanged, zoom 256 halves them.
            if (-532631733 * ConfigDecoder.cameraMode != 4) {
               sin = sin * 256 / (256 + client.minimapZoom * 833578005);
               cos = cos * 256 / (client.minimapZoom * 833578005 + 256);
            }

            int rotatedX = (dx * cos + dy * sin) >> 14;
            int rotatedY = (cos * dy - sin * dx) >> 14;
            Sprite sprite = client.extraModels[spriteIndex];
            int width = sprite.getWidth();
            int height = sprite.getHeight();
            // The sprite is centred horizontally on the rotated x and its bottom sits at the
            // rotated y, measured from the centre of the definition area; a larger rotatedY moves
            // it up.
            int left = 1280928277 * definition.width / 2 + rotatedX - width / 2;
            int right = left + width;
            int top = 560325403 * definition.height / 2 - rotatedY - height;
            int bottom = top + height;
            boolean outside;
            // With spans, all four corners must be inside; without, the sprite is outside when
            // wholly above the top, touching the bottom, or overhanging a side by half its width
            // or more.
            if (null != spans) {
               outside = !spans.isInSpanChecked(left, top, (byte)1) || !spans.isInSpanChecked(right, top, (byte)1) || !spans.isInSpanChecked(left, bottom, (byte)1) || !spans.isInSpanChecked(right, bottom, (byte)1);
            } else {
               int marginY = height;
               int marginX = width / 2;
               outside = top <= -marginY || bottom >= 560325403 * definition.height || left <= -marginX || right >= definition.width * 1280928277 + marginX;
            }

            if (outside) {
               // not fully visible: draw a rotated marker from the centre towards the target
               double direction = Math.atan2((double)rotatedX, (double)rotatedY);
               double absDirection = Math.atan2((double)Math.abs(rotatedX), (double)Math.abs(rotatedY));
               double cornerAngle = Math.atan2((double)(1280928277 * definition.width / 2), (double)(definition.height * 560325403 / 2));
               double edgeAngle;
               int halfExtent;
               // Directions nearer vertical than the corner hit the top or bottom edge; e.g. in a
               // 200 by 100 area cornerAngle is about 1.107, a target straight right has direction
               // about 1.571, so the side edge is used with halfExtent 100 and edgeAngle pi/2,
               // giving distance 100.
               if (absDirection < cornerAngle) {
                  halfExtent = 560325403 * definition.height / 2;
                  edgeAngle = 1.5707963267948966D - direction;
               } else {
                  halfExtent = 1280928277 * definition.width / 2;
                  edgeAngle = direction;
               }

               // sin(pi/2) is 1, so this is halfExtent over sin(edgeAngle), the length from the
               // centre to the chosen edge along the direction.
               int distance = Math.abs((int)-(halfExtent * Math.sin(1.5707963267948966D) / Math.sin(edgeAngle)));
               // A full turn of -direction maps onto 0 to 65535.
               ComponentRegistry.cacheEntries[spriteIndex].drawRotated(x + (1280928277 * definition.width / 2.0F + 0.0F), y + (560325403 * definition.height / 2.0F - 0.0F), (float)ComponentRegistry.cacheEntries[spriteIndex].getWidth() / 2.0F, distance, 4096, (int)(65535.0D * (-direction / 6.283185307179586D)));
            } else if (null != spans) {
               sprite.drawMaskedAt(x + left, y + top, spans.source, x, y);
            } else {
               sprite.draw(left + x, top + y);
            }

            return;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wd.i(" + ')');
      }
   }
}
