/*
 * Models one NPC in the 3D scene on top of SceneActor. It holds the current ActorType definition,
 * and when that type has morphIds most lookups first try the type resolveMorph returns for the
 * shared buffers, falling back to the base type. A draw method builds the body through
 * buildModels, eases the height offset, may render a shadow, renders each model part into its slot
 * and then clears modelParts; the hit-test methods build the same body and clear it after testing.
 * Movement keeps a newest-first tile history in pathXs/pathYs that step and placeAt shift, while
 * pathX/pathY are a separate six-entry store. A random tint is drawn at construction and applied
 * to the parts when the definition's randomTint flag is set.
 */
package unnamed;

public class NpcActor extends SceneActor {
	public static int seedA = -977600907;
	public static int seedB = 1734572447;
   /**
    * Set from the definition's combatLevel, times a fixed multiplier, when setDefinition or
    * applyDefinition is asked to refresh animations. A change to a null definition leaves it
    * untouched.
    */
   public int animationId;
   /**
    * Reset to null by setDefinition and applyDefinition when their third flag is true and the new
    * definition is non-null; no other method in this class assigns it.
    */
   public PairArrays overlay;
   /**
    * Passed unchanged to ActorType.buildModel on every body build, next to the stand sequence
    * index from getSequenceIndex.
    */
   public ModelData2 animator;
   /**
    * Copied from definition.name only when a definition change asks for it, so a change made with
    * the name flag false keeps the previous name.
    */
   public String displayName;
   /**
    * Current NPC type, which may be null. The pick, draw and target methods check for null and
    * return early, but the animation and visibility getters dereference it directly and need it
    * set first. When morphIds is non-null most lookups try the resolved morph type before this
    * one.
    */
   public ActorType definition;
   /**
    * spawnDelay, idleDelay, wanderRadius and pauseTicks hold the random tint drawn by
    * randomizeTint and its sibling methods. When definition.randomTint is set, the draw methods
    * pass them to tint on every part, in the argument positions where buildModels passes tintHue,
    * tintSaturation, tintLightness and the tint amount.
    */
   int spawnDelay;
   int idleDelay;
   int wanderRadius;
   int pauseTicks;
   /**
    * pathX and pathY are six-entry arrays created by each constructor. The getters and setters
    * index them directly, so any index outside 0..5 throws ArrayIndexOutOfBoundsException. They
    * are separate from the pathXs/pathYs history that step and placeAt shift.
    */
   int[] pathX;
   int[] pathY;
   public int lastAnimation;
   public int targetIndex;
   /**
    * When the value read from this field is not -1 it overrides the stand sequence returned by
    * getSequenceIndex, getDeathSequence, getHitSequence, getStandSequence and getCombatLevel.
    */
   public int cachedTurnRate;
   public int lastTarget;

   /**
    * Draws a new random tint. Before its multiplier, spawnDelay falls in 32..35, idleDelay in 3..4
    * and wanderRadius in 16..18. pauseTicks falls in 0..5 when the modelSettings level is 1 and in
    * 0..11 otherwise. For example, Math.random() returning 0.6 gives (int)(0.6 * 4) = 2, so
    * spawnDelay's base is 34. Both constructors call this, so every NPC has a tint before it gets
    * a definition.
    */
   void randomizeTint(short v) {
      try {
         // Each field is stored as the product of its value and a fixed multiplier, and the draw
         // methods read it back through a different constant. Any new write elsewhere has to use
         // the same multiplier as these lines.
         this.spawnDelay = (32 + (int)(Math.random() * 4.0D)) * -702472135;
         this.idleDelay = (3 + (int)(Math.random() * 2.0D)) * 2068249793;
         this.wanderRadius = (16 + (int)(Math.random() * 3.0D)) * 1974497191;
         // The modelSettings level only selects the range: at level 1 pauseTicks has six possible
         // values instead of twelve.
         if(ConfigRegistry.current.modelSettings.getLevel(246135484) == 1) {
            this.pauseTicks = (int)(Math.random() * 6.0D) * -143188195;
         } else {
            this.pauseTicks = (int)(Math.random() * 12.0D) * -143188195;
         }
      } catch (RuntimeException e) {
         // A RuntimeException is rethrown wrapped by ErrorReporter.wrapError with a fixed tag
         // string. Every try block in this class follows the same pattern.
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hh(").append(')').toString());
      }
   }

   /**
    * Throws IllegalStateException on every call. resetState, resetPath, setRotationState,
    * applyMove, followTarget and followTargetAlt do the same, so these SceneActor hooks must not
    * be invoked on an NPC.
    */
   @Override
   final void stopMovement() {
      throw new IllegalStateException();
   }

   /**
    * getSizeValue, getEntry and getCountValue return the same product of worldLevel and a fixed
    * multiplier. setDefinition passes that value to OptionMenu.hasEntryWithId to look for this NPC
    * in the open menu.
    */
   @Override
   public int getSizeValue() {
      return -1633046203 * this.worldLevel;
   }

   @Override
   public int getEntry(int ignored) {
      try {
         return -1633046203 * this.worldLevel;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.e(").append(')').toString());
      }
   }

   @Override
   public int getCountValue() {
      return -1633046203 * this.worldLevel;
   }

   /**
    * One more than getEntry. getEffectId, getEquipSlot and getCastId return the same value.
    */
   @Override
   public int getTargetId() {
      return -1633046203 * this.worldLevel + 1;
   }

   /**
    * Stores the current cycle in hitFlashStart and resets hitFlashAlpha to its starting value. The
    * model builders then fade the flash over the type's flashDuration cycles from that start.
    * triggerHitFlash and beginHitFlash do the same without the error wrapper.
    */
   public void startHitFlash(int dummy) {
      try {
         this.hitFlashAlpha = -505545345;
         this.hitFlashStart = 1324815079 * client.cycle;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hd(").append(')').toString());
      }
   }

   /**
    * Returns the definition's interactable flag, which the draw methods pass to
    * OwnerMatcher.acquireFromPool when taking a pick entry. isClickableAlt, acceptsClicks,
    * clickEnabled and canClick return the same flag. A null definition makes this throw.
    */
   boolean isClickable(byte dummy) {
      try {
         return this.definition.interactable;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hv(").append(')').toString());
      }
   }

   /**
    * Returns the morph type's idle animation when morphIds is set, resolveMorph finds a type and
    * that animation is not -1. Otherwise it returns the base definition's idle animation, even if
    * that is -1. getBlockSequence, getDefendSequence, getWaitSequence and getRespawnSequence apply
    * the same rule.
    */
   @Override
   public int getStepSpeed(int ignored) {
      try {
         if(null != this.definition.morphIds) {
            ActorType def = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if(null != def && -1 != 1357588937 * def.idleAnimation) {
               return 1357588937 * def.idleAnimation;
            }
         }

         return 1357588937 * this.definition.idleAnimation;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.bw(").append(')').toString());
      }
   }

   boolean isClickableAlt() {
      return this.definition.interactable;
   }

   boolean acceptsClicks() {
      return this.definition.interactable;
   }

   boolean clickEnabled() {
      return this.definition.interactable;
   }

   /**
    * Builds the body model into modelParts[0] and applies the per-frame tint, flash and rotations.
    * It returns false when ActorType.buildModel yields null, and callers then skip drawing or
    * picking. The draw and pick methods clear modelParts after use, so a model sits there only
    * between a successful build and that cleanup.
    */
   boolean buildModels(CanvasRenderer renderer, int flags, int ignored) {
      try {
         // Kept before any flag bits are added below, so buildRenderParts gets the caller's flags
         // unchanged.
         int undoFlags = flags;
         ModelDefinition mdef = this.getSequence(1848412521);
         // The animation controller is passed only when it has a sequence and no pending delay;
         // otherwise null is passed.
         ControlBase activeAnimation = this.control.isSequenceAvailable(-37544151) && !this.control.hasDelay(255984540)?this.control:null;
         // The navigator is passed when it has a sequence and either is not enabled or no
         // controller was chosen. Both are therefore passed together only when the navigator is
         // not enabled.
         GuardedDispatcher eventDispatcher = this.navigator.isSequenceAvailable(-46554357) && (!this.navigator.enabled || null == activeAnimation)?this.navigator:null;
         int yaw = mdef.originX * 1146992267;
         int roll = mdef.originY * -1548054181;
         // Any non-zero origin or offset on the sequence's model definition adds the low three
         // flag bits (7) before the build.
         if(yaw != 0 || roll != 0 || 0 != mdef.offsetAc * 2034873695 || mdef.offsetAe * -1075891813 != 0) {
            flags |= 7;
         }

         boolean hideSelf = false;
         // The tint applies while tintAmount is non-zero and the cycle lies in [tintStart,
         // tintEnd). With bounds 100 and 110 it is active on cycles 100 through 109 and off at
         // 110. Bit 19 (524288) is added only together with the tint call after the build.
         if(0 != this.tintAmount && client.cycle >= this.tintStart * 556854353 && client.cycle < this.tintEnd * 1539439317) {
            hideSelf = true;
         }

         if(hideSelf) {
            flags |= 524288;
         }

         boolean damage = false;
         // The flash duration comes from the morph type when one resolves, else from the
         // definition. Before start plus duration, the fade level is 255 - elapsed * 255 /
         // duration. With a duration of 20 and 5 cycles elapsed that is 255 - 1275 / 20 = 255 - 63
         // = 192. After the window, or when the morph does not resolve, hitFlashAlpha becomes 0
         // and no flash is drawn.
         if(this.hitFlashAlpha * -939082623 != 0) {
            ActorType focusNpc = this.definition;
            if(null != this.definition.morphIds) {
               focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            }

            if(null != focusNpc && client.cycle < 1475452847 * focusNpc.flashDuration + this.hitFlashStart * 683925719) {
               this.hitFlashAlpha = (-1012563071 * (255 - (client.cycle - this.hitFlashStart * 683925719) * 255 / (1475452847 * focusNpc.flashDuration)));
               damage = true;
            } else {
               this.hitFlashAlpha = 0;
            }
         }

         // Bit 8 (256) is added only while the flash runs, matching the applyAlpha call after the
         // build.
         if(damage) {
            flags |= 256;
         }

         // The same path value is passed to buildModel, to computeFacingAngles and later to
         // buildRenderParts, so all three see one value for this build.
         int location = this.path.current(-860342304);
         this.modelParts[0] = this.definition.buildModel(renderer, flags, ModeFlag2.sharedValue, MapScene.sharedBuffer, MapScene.sharedBuffer, activeAnimation, eventDispatcher, this.nodes, this.lockedYaw, location, this.animator, this.getSequenceIndex(201091009), false, (byte)37);
         // A null body model ends the build with false before rotationValue or baseHeight change.
         if(this.modelParts[0] == null) {
            return false;
         } else {
            // Min and max Y are read from the newly built model before the rotations below are
            // applied to it.
            this.rotationValue = this.modelParts[0].getMinY() * -1578672881;
            this.baseHeight = this.modelParts[0].getMaxY() * -1063727659;
            this.modelParts[0].computeBounds();
            this.applyRotation(this.modelParts[0], -2023596988);
            // With no origin on the model definition, both facing inputs are getYawStep shifted
            // left by 9 (times 512), so a step of 2 gives 1024. The sizes are zero and no extra
            // rotation is applied.
            if(yaw == 0 && roll == 0) {
               this.computeFacingAngles(location, this.getYawStep(1390178159) << 9, this.getYawStep(1390178159) << 9, 0, 0, (byte)101);
            } else {
               // Otherwise the definition's origin and size feed computeFacingAngles. Each
               // resulting angle that is non-zero rotates the model: facingA about X, facingB
               // about Z, and facingLimit through the middle argument of rotate.
               this.computeFacingAngles(location, yaw, roll, mdef.sizeX * -1291668483, mdef.sizeY * 1757947053, (byte)-39);
               if(this.facingA * 2067582123 != 0) {
                  this.modelParts[0].rotateX(2067582123 * this.facingA);
               }

               if(0 != this.facingB * 1551871541) {
                  this.modelParts[0].rotateZ(this.facingB * 1551871541);
               }

               if(0 != this.facingLimit * -2025862193) {
                  this.modelParts[0].rotate(0, this.facingLimit * -2025862193, 0);
               }
            }

            // Tint and alpha come after the rotations. The byte cast passes only the low 8 bits of
            // the stored fade value to applyAlpha.
            if(hideSelf) {
               this.modelParts[0].tint(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAmount);
            }

            if(damage) {
               this.modelParts[0].applyAlpha((byte)(-939082623 * this.hitFlashAlpha), null);
            }

            // buildRenderParts gets the origin angles and the path value used for the body, so the
            // extra parts line up with it.
            this.buildRenderParts(renderer, mdef, undoFlags, yaw, roll, location, (short)11601);
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hx(").append(')').toString());
      }
   }

   /**
    * Performs the buildModels steps in the same order without the ErrorReporter wrapper, so a
    * failure propagates unwrapped. undoFlags again carries the caller's flags to buildRenderParts.
    */
   boolean prepareModels(CanvasRenderer renderer, int flags) {
      int undoFlags = flags;
      ModelDefinition mdef = this.getSequence(-2098071067);
      ControlBase activeAnimation = this.control.isSequenceAvailable(-236315172) && !this.control.hasDelay(255984540)?this.control:null;
      GuardedDispatcher eventDispatcher = this.navigator.isSequenceAvailable(425603961) && (!this.navigator.enabled || null == activeAnimation)?this.navigator:null;
      int yaw = mdef.originX * 1146992267;
      int roll = mdef.originY * -1548054181;
      if(yaw != 0 || roll != 0 || 0 != mdef.offsetAc * 2034873695 || mdef.offsetAe * -1075891813 != 0) {
         flags |= 7;
      }

      boolean hideSelf = false;
      if(0 != this.tintAmount && client.cycle >= this.tintStart * 556854353 && client.cycle < this.tintEnd * 1539439317) {
         hideSelf = true;
      }

      if(hideSelf) {
         flags |= 524288;
      }

      boolean damage = false;
      if(this.hitFlashAlpha * -939082623 != 0) {
         ActorType focusNpc = this.definition;
         if(null != this.definition.morphIds) {
            focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         }

         if(null != focusNpc && client.cycle < 1475452847 * focusNpc.flashDuration + this.hitFlashStart * 683925719) {
            this.hitFlashAlpha = (-1012563071 * (255 - (client.cycle - this.hitFlashStart * 683925719) * 255 / (1475452847 * focusNpc.flashDuration)));
            damage = true;
         } else {
            this.hitFlashAlpha = 0;
         }
      }

      if(damage) {
         flags |= 256;
      }

      int location = this.path.current(-860342304);
      this.modelParts[0] = this.definition.buildModel(renderer, flags, ModeFlag2.sharedValue, MapScene.sharedBuffer, MapScene.sharedBuffer, activeAnimation, eventDispatcher, this.nodes, this.lockedYaw, location, this.animator, this.getSequenceIndex(201091009), false, (byte)-21);
      if(this.modelParts[0] == null) {
         return false;
      } else {
         this.rotationValue = this.modelParts[0].getMinY() * -1578672881;
         this.baseHeight = this.modelParts[0].getMaxY() * -1063727659;
         this.modelParts[0].computeBounds();
         this.applyRotation(this.modelParts[0], -398866266);
         if(yaw == 0 && roll == 0) {
            this.computeFacingAngles(location, this.getYawStep(1390178159) << 9, this.getYawStep(1390178159) << 9, 0, 0, (byte)-1);
         } else {
            this.computeFacingAngles(location, yaw, roll, mdef.sizeX * -1291668483, mdef.sizeY * 1757947053, (byte)-33);
            if(this.facingA * 2067582123 != 0) {
               this.modelParts[0].rotateX(2067582123 * this.facingA);
            }

            if(0 != this.facingB * 1551871541) {
               this.modelParts[0].rotateZ(this.facingB * 1551871541);
            }

            if(0 != this.facingLimit * -2025862193) {
               this.modelParts[0].rotate(0, this.facingLimit * -2025862193, 0);
            }
         }

         if(hideSelf) {
            this.modelParts[0].tint(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAmount);
         }

         if(damage) {
            this.modelParts[0].applyAlpha((byte)(-939082623 * this.hitFlashAlpha), null);
         }

         this.buildRenderParts(renderer, mdef, undoFlags, yaw, roll, location, (short)9243);
         return true;
      }
   }

   /**
    * Repeats the buildModels steps without the error wrapper; only the constant arguments to the
    * helper calls differ.
    */
   boolean loadModels(CanvasRenderer renderer, int flags) {
      int undoFlags = flags;
      ModelDefinition mdef = this.getSequence(-1284977192);
      ControlBase activeAnimation = this.control.isSequenceAvailable(-197912057) && !this.control.hasDelay(255984540)?this.control:null;
      GuardedDispatcher eventDispatcher = this.navigator.isSequenceAvailable(750353780) && (!this.navigator.enabled || null == activeAnimation)?this.navigator:null;
      int yaw = mdef.originX * 1146992267;
      int roll = mdef.originY * -1548054181;
      if(yaw != 0 || roll != 0 || 0 != mdef.offsetAc * 2034873695 || mdef.offsetAe * -1075891813 != 0) {
         flags |= 7;
      }

      boolean hideSelf = false;
      if(0 != this.tintAmount && client.cycle >= this.tintStart * 556854353 && client.cycle < this.tintEnd * 1539439317) {
         hideSelf = true;
      }

      if(hideSelf) {
         flags |= 524288;
      }

      boolean damage = false;
      if(this.hitFlashAlpha * -939082623 != 0) {
         ActorType focusNpc = this.definition;
         if(null != this.definition.morphIds) {
            focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         }

         if(null != focusNpc && client.cycle < 1475452847 * focusNpc.flashDuration + this.hitFlashStart * 683925719) {
            this.hitFlashAlpha = (-1012563071 * (255 - (client.cycle - this.hitFlashStart * 683925719) * 255 / (1475452847 * focusNpc.flashDuration)));
            damage = true;
         } else {
            this.hitFlashAlpha = 0;
         }
      }

      if(damage) {
         flags |= 256;
      }

      int location = this.path.current(-860342304);
      this.modelParts[0] = this.definition.buildModel(renderer, flags, ModeFlag2.sharedValue, MapScene.sharedBuffer, MapScene.sharedBuffer, activeAnimation, eventDispatcher, this.nodes, this.lockedYaw, location, this.animator, this.getSequenceIndex(201091009), false, (byte)39);
      if(this.modelParts[0] == null) {
         return false;
      } else {
         this.rotationValue = this.modelParts[0].getMinY() * -1578672881;
         this.baseHeight = this.modelParts[0].getMaxY() * -1063727659;
         this.modelParts[0].computeBounds();
         this.applyRotation(this.modelParts[0], -2042437185);
         if(yaw == 0 && roll == 0) {
            this.computeFacingAngles(location, this.getYawStep(1390178159) << 9, this.getYawStep(1390178159) << 9, 0, 0, (byte)-16);
         } else {
            this.computeFacingAngles(location, yaw, roll, mdef.sizeX * -1291668483, mdef.sizeY * 1757947053, (byte)50);
            if(this.facingA * 2067582123 != 0) {
               this.modelParts[0].rotateX(2067582123 * this.facingA);
            }

            if(0 != this.facingB * 1551871541) {
               this.modelParts[0].rotateZ(this.facingB * 1551871541);
            }

            if(0 != this.facingLimit * -2025862193) {
               this.modelParts[0].rotate(0, this.facingLimit * -2025862193, 0);
            }
         }

         if(hideSelf) {
            this.modelParts[0].tint(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAmount);
         }

         if(damage) {
            this.modelParts[0].applyAlpha((byte)(-939082623 * this.hitFlashAlpha), null);
         }

         this.buildRenderParts(renderer, mdef, undoFlags, yaw, roll, location, (short)19814);
         return true;
      }
   }

   /**
    * A further copy of the buildModels steps without the error wrapper. A change to the flag, tint
    * or flash rules has to be made in all four builders to keep them in step.
    */
   boolean createModels(CanvasRenderer renderer, int flags) {
      int undoFlags = flags;
      ModelDefinition mdef = this.getSequence(913428293);
      ControlBase activeAnimation = this.control.isSequenceAvailable(-202441676) && !this.control.hasDelay(255984540)?this.control:null;
      GuardedDispatcher eventDispatcher = this.navigator.isSequenceAvailable(1367263773) && (!this.navigator.enabled || null == activeAnimation)?this.navigator:null;
      int yaw = mdef.originX * 1146992267;
      int roll = mdef.originY * -1548054181;
      if(yaw != 0 || roll != 0 || 0 != mdef.offsetAc * 2034873695 || mdef.offsetAe * -1075891813 != 0) {
         flags |= 7;
      }

      boolean hideSelf = false;
      if(0 != this.tintAmount && client.cycle >= this.tintStart * 556854353 && client.cycle < this.tintEnd * 1539439317) {
         hideSelf = true;
      }

      if(hideSelf) {
         flags |= 524288;
      }

      boolean damage = false;
      if(this.hitFlashAlpha * -939082623 != 0) {
         ActorType focusNpc = this.definition;
         if(null != this.definition.morphIds) {
            focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         }

         if(null != focusNpc && client.cycle < 1475452847 * focusNpc.flashDuration + this.hitFlashStart * 683925719) {
            this.hitFlashAlpha = (-1012563071 * (255 - (client.cycle - this.hitFlashStart * 683925719) * 255 / (1475452847 * focusNpc.flashDuration)));
            damage = true;
         } else {
            this.hitFlashAlpha = 0;
         }
      }

      if(damage) {
         flags |= 256;
      }

      int location = this.path.current(-860342304);
      this.modelParts[0] = this.definition.buildModel(renderer, flags, ModeFlag2.sharedValue, MapScene.sharedBuffer, MapScene.sharedBuffer, activeAnimation, eventDispatcher, this.nodes, this.lockedYaw, location, this.animator, this.getSequenceIndex(201091009), false, (byte)44);
      if(this.modelParts[0] == null) {
         return false;
      } else {
         this.rotationValue = this.modelParts[0].getMinY() * -1578672881;
         this.baseHeight = this.modelParts[0].getMaxY() * -1063727659;
         this.modelParts[0].computeBounds();
         this.applyRotation(this.modelParts[0], -1405619870);
         if(yaw == 0 && roll == 0) {
            this.computeFacingAngles(location, this.getYawStep(1390178159) << 9, this.getYawStep(1390178159) << 9, 0, 0, (byte)-4);
         } else {
            this.computeFacingAngles(location, yaw, roll, mdef.sizeX * -1291668483, mdef.sizeY * 1757947053, (byte)35);
            if(this.facingA * 2067582123 != 0) {
               this.modelParts[0].rotateX(2067582123 * this.facingA);
            }

            if(0 != this.facingB * 1551871541) {
               this.modelParts[0].rotateZ(this.facingB * 1551871541);
            }

            if(0 != this.facingLimit * -2025862193) {
               this.modelParts[0].rotate(0, this.facingLimit * -2025862193, 0);
            }
         }

         if(hideSelf) {
            this.modelParts[0].tint(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAmount);
         }

         if(damage) {
            this.modelParts[0].applyAlpha((byte)(-939082623 * this.hitFlashAlpha), null);
         }

         this.buildRenderParts(renderer, mdef, undoFlags, yaw, roll, location, (short)12951);
         return true;
      }
   }

   /**
    * True once a definition is assigned; isDefined performs the same check without the wrapper.
    * Callers can test this before using the getters that dereference definition without a null
    * check.
    */
   public final boolean hasDefinition(int dummy) {
      try {
         return null != this.definition;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hs(").append(')').toString());
      }
   }

   /**
    * False only when the definition has morphIds and resolveMorph returns no type for the shared
    * buffers; a definition without morphIds is always selectable. isVisible, isInteractive and
    * isDrawable apply the same test. A null definition throws NullPointerException here.
    */
   @Override
   public boolean isSelectable() {
      if(null != this.definition.morphIds && this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037) == null) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Tries the morph type's walk animation if it resolves and is not -1, then the base
    * definition's if not -1, then the superclass value. The fallback calls
    * super.getNegatedRotationDelta directly, because this class's own override performs this same
    * lookup.
    */
   @Override
   public int getTurnOffset() {
      if(null != this.definition.morphIds) {
         ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         if(null != focusNpc && -1 != -1988779501 * focusNpc.walkAnimation) {
            return -1988779501 * focusNpc.walkAnimation;
         }
      }

      if(-1988779501 * this.definition.walkAnimation != -1) {
         return -1988779501 * this.definition.walkAnimation;
      } else {
         return super.getNegatedRotationDelta(-1763286312);
      }
   }

   /**
    * The menu is refreshed only when the definition actually changes, OptionMenu.altLayout is set
    * and the open menu holds an entry for this NPC. A null definition is stored and the name,
    * animation and overlay flags are ignored. The speech bubble is refreshed in every case.
    */
   public void setDefinition(ActorType focusNpc, boolean setName, boolean setAnim, boolean resaveEquipment, int ignored) {
      try {
         // The comparison is by reference, so passing the ActorType object already held never
         // resets the menu.
         if(focusNpc != this.definition && OptionMenu.altLayout && OptionMenu.hasEntryWithId(-1633046203 * this.worldLevel)) {
            FrameSequence.resetState((byte)110);
         }

         this.definition = focusNpc;
         if(null != this.definition) {
            if(setName) {
               this.displayName = this.definition.name;
            }

            if(setAnim) {
               this.animationId = this.definition.combatLevel * -795680337;
            }

            if(resaveEquipment) {
               this.overlay = null;
            }
         }

         // The track group, when attached, is flagged on every call, including when the new
         // definition is null.
         if(null != this.trackGroup) {
            this.trackGroup.flagDirtyA();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hi(").append(')').toString());
      }
   }

   @Override
   public int getBlockSequence() {
      if(null != this.definition.morphIds) {
         ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         if(null != focusNpc && -1 != 1357588937 * focusNpc.idleAnimation) {
            return 1357588937 * focusNpc.idleAnimation;
         }
      }

      return 1357588937 * this.definition.idleAnimation;
   }

   /**
    * Returns null when a bubble exists but has null text; otherwise it returns speechBubble as is,
    * which may itself be null. getMovementInfo and getSpeechBubble return the same.
    */
   @Override
   public SpeechBubble getSpeechAt(int ignored) {
      try {
         return null != this.speechBubble && null == this.speechBubble.text?null:this.speechBubble;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.cc(").append(')').toString());
      }
   }

   @Override
   public SpeechBubble getMovementInfo() {
      return null != this.speechBubble && null == this.speechBubble.text?null:this.speechBubble;
   }

   /**
    * Reports false on every call; isWaiting, isInterrupted and isBlockedAhead do the same.
    */
   @Override
   final boolean canStepTo(int ignored) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.fk(").append(')').toString());
      }
   }

   /**
    * Returns whatever Vector3.obtain hands out rather than any stored state; getTableDefault and
    * getTable do the same.
    */
   @Override
   public Vector3 getMetadata() {
      return Vector3.obtain();
   }

   /**
    * getIndexHeader, getNode and getIndexEntry all return the constant ModeFlag2.ON.
    */
   @Override
   public ModeFlag2 getIndexHeader() {
      return ModeFlag2.ON;
   }

   @Override
   public boolean isVisible() {
      if(null != this.definition.morphIds && this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037) == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int getEffectId() {
      return -1633046203 * this.worldLevel + 1;
   }

   /**
    * Builds a pooled TileCoord from the plane and the local position. x and z are truncated to int
    * and offset by the world origin's x and z, each times a fixed multiplier, and y is negated.
    * getSummary, getRoot and getFirstHeader build the same coordinate and differ only in the
    * constants passed to getOrigin and obtainPooledHolder.
    */
   @Override
   public TileCoord getHeader() {
      SceneCoord plat = client.world.getOrigin((byte)42);
      return IntGrid.obtainPooledHolder(this.plane, ((int)this.getLocalTransform().position.x)+289285632*plat.x, -((int)this.getLocalTransform().position.y), ((int)this.getLocalTransform().position.z)+-522412544*plat.z, 1475581927);
   }

   @Override
   public SpeechBubble getSpeechBubble() {
      return null != this.speechBubble && null == this.speechBubble.text?null:this.speechBubble;
   }

   /**
    * Picks the stand sequence in this order: the cachedTurnRate override if its read value is not
    * -1, then the morph type's stand animation if it resolves and is not -1, then the base
    * definition's. buildModels passes the result to ActorType.buildModel.
    */
   @Override
   int getSequenceIndex(int ignored) {
      try {
         if(this.cachedTurnRate * 1600138475 != -1) {
            return 1600138475 * this.cachedTurnRate;
         } else {
            if(this.definition.morphIds != null) {
               ActorType npcDef = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
               if(npcDef != null && -1 != 1213096367 * npcDef.standAnimation) {
                  return 1213096367 * npcDef.standAnimation;
               }
            }

            return 1213096367 * this.definition.standAnimation;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.bm(").append(')').toString());
      }
   }

   @Override
   int getDeathSequence() {
      if(this.cachedTurnRate * 1600138475 != -1) {
         return 1600138475 * this.cachedTurnRate;
      } else {
         if(this.definition.morphIds != null) {
            ActorType npcDef = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if(npcDef != null && -1 != 1213096367 * npcDef.standAnimation) {
               return 1213096367 * npcDef.standAnimation;
            }
         }

         return 1213096367 * this.definition.standAnimation;
      }
   }

   /**
    * Reads one pathX entry; getPathX and readPathX behave the same apart from the error wrapper.
    */
   public int pathXAt(int i) {
      return this.pathX[i];
   }

   @Override
   public TileCoord getSummary() {
      SceneCoord plat = client.world.getOrigin((byte)108);
      return IntGrid.obtainPooledHolder(this.plane, ((int)this.getLocalTransform().position.x)+289285632*plat.x, -((int)this.getLocalTransform().position.y), ((int)this.getLocalTransform().position.z)+-522412544*plat.z, -247772236);
   }

   @Override
   public Vector3 getTableDefault() {
      return Vector3.obtain();
   }

   /**
    * Draws the NPC and returns the pick entry for it, or null when there is no definition or the
    * body cannot be built. The steps run in this order: build the body, ease heightOffset, place a
    * scratch transform, maybe draw a shadow, then the custom model or slot sizing, then each
    * tinted part, then record animation state and clear modelParts. findPathTarget and
    * findFacingTile run the identical sequence.
    */
   @Override
   PickEntry findNearestTile(CanvasRenderer renderer, int zip) {
      try {
         if(this.definition != null && this.buildModels(renderer, 526336, 1979632895)) {
            Transform xform = this.getBounds();
            EntityPosition pos = this.getLocalTransform();
            Transform txf = renderer.getScratchTransform();
            int location = this.path.current(-860342304);
            // Tile indices are the position shifted right by 9, which is 512 units per tile, so x
            // = 1300 falls in tile 2.
            Tile2 t = client.world.getScene((byte) 0).tiles[this.plane][(int)pos.position.x >> 9][(int)pos.position.z >> 9];
            // ease the height offset towards the ground object's height
            if(t != null && t.groundObject != null) {
               // Each call closes a tenth of the gap, truncated toward zero. From 50 toward a
               // ground variant of 30 the gap is 20, giving (int)(50 - 2.0) = 48. With no ground
               // object the target is 0, so 50 becomes 45 and 5 becomes (int)4.5 = 4, and small
               // values reach 0.
               int aabbHeight = -162389771 * this.heightOffset - ((LocObject2)t.groundObject).variant;
               this.heightOffset = ((int)((float)(-162389771 * this.heightOffset) - (float)aabbHeight / 10.0F) * 1276218205);
            } else {
               this.heightOffset = ((int)((float)(-162389771 * this.heightOffset) - (float)(-162389771 * this.heightOffset) / 10.0F) * 1276218205);
            }

            txf.copyFrom(xform);
            // The scratch transform is a copy of the bounds translated on y by -20 minus the eased
            // offset. The shadow and the body share this one placement.
            txf.translate(0.0F, (float)(-20 - -162389771 * this.heightOffset), 0.0F);
            ModelDefinition modeldef = this.getSequence(1154431826);
            ActorType npcConfig = this.definition;
            if(null != this.definition.morphIds) {
               npcConfig = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            }

            // A custom model on the resolved type switches the body to renderer.drawCustomModel,
            // and every render below then receives a null slot.
            boolean modelCached = npcConfig.customModel != null;
            // dirty is recomputed on each draw: it is set when a shadow is drawn and OR-ed with
            // each part's isAnimating at the end.
            this.dirty = false;
            PickEntry evh = null;
            // A shadow requires the camera setting at 1, a type with castsShadow set and a visible
            // sequence model.
            if(ConfigRegistry.current.cameraSettings.getValue(-1385558365) == 1 && npcConfig.castsShadow && modeldef.visible) {
               ControlBase model = null;
               GuardedDispatcher ex = null;
               // Here the controller is chosen when it does have a delay, the reverse of
               // buildModels. The navigator rule is unchanged, and the navigator wins when both
               // are set.
               if(this.control.isSequenceAvailable(1501977917) && this.control.hasDelay(255984540)) {
                  model = this.control;
               }

               if(this.navigator.isSequenceAvailable(393281299) && (!this.navigator.enabled || model == null)) {
                  ex = this.navigator;
               }

               // The shadow model id and texture default to the global settings and are replaced
               // by the definition's pair when its shadowModel is above -1. An id above -1 with
               // modelSettings level 1 builds the shadow through ModelLoader. Otherwise
               // BufferedResource builds it from the NPC's size and its shadow colour and alpha
               // ranges, masked to 16 and 8 bits.
               short moddedFileId = Config.settings.defaultModel;
               byte moddedTextureId = Config.settings.flag;
               if(this.definition.shadowModel > -1) {
                  moddedFileId = this.definition.shadowModel;
                  moddedTextureId = this.definition.shadowTexture;
               }

               DrawableModel shadow;
               if(moddedFileId > -1 && ConfigRegistry.current.modelSettings.getLevel(42822237) == 1) {
                  shadow = ModelLoader.buildModelInstance(renderer, location, 2067582123 * this.facingA, this.facingB * 1551871541, this.facingLimit * -2025862193, this.modelParts[0], moddedFileId, moddedTextureId, null != ex?ex:model, -2026524781);
               } else {
                  shadow = BufferedResource.buildModel(renderer, location, 2067582123 * this.facingA, this.facingB * 1551871541, this.facingLimit * -2025862193, this.definition.size * 396126073, this.modelParts[0], this.definition.shadowColourStart & '\uffff', this.definition.shadowColourEnd & '\uffff', this.definition.shadowAlphaStart & 255, this.definition.shadowAlphaEnd & 255, null != ex?ex:model, 2038102410);
               }

               if(shadow != null) {
                  evh = OwnerMatcher.acquireFromPool(this.isClickable((byte)0), -126917208);
                  this.dirty = true;
                  // Depth writes are off only around the shadow render and are restored before the
                  // body is drawn.
                  renderer.setDepthWrite(false);
                  if(modelCached) {
                     shadow.render(txf, null, 0);
                  } else {
                     // The shadow uses the slot just past the body slots, index modelParts.length,
                     // so the array is grown to modelParts.length + 1 when shorter.
                     if(this.slots == null || this.slots.length < this.modelParts.length + 1) {
                        this.allocateSlots(this.modelParts.length + 1, (byte)-54);
                     }

                     shadow.render(txf, this.slots[this.modelParts.length], 0);
                  }

                  renderer.setDepthWrite(true);
               }
            }

            if(modelCached) {
               // With a custom model the slot array is cut to one slot, since only slots[0] is
               // used. Otherwise it is grown to at least modelParts.length, and this branch never
               // shrinks it.
               if(null == this.slots || this.slots.length > 1) {
                  this.allocateSlots(1, (byte)-77);
               }

               renderer.drawCustomModel(txf, this.slots[0], npcConfig.customModel);
            } else if(this.slots == null || this.slots.length < this.modelParts.length) {
               this.allocateSlots(this.modelParts.length, (byte)-32);
            }

            // An entry is taken here only if the shadow branch did not already take one, so each
            // successful draw takes exactly one pool entry.
            if(null == evh) {
               evh = OwnerMatcher.acquireFromPool(this.isClickable((byte)0), -2037687902);
            }

            this.buildModels(renderer, this.modelParts, txf, false, -2121669039);

            // A null part marks its slot not visible. With a custom model no slot is touched,
            // because parts render with a null slot.
            for(int index = 0; index < this.modelParts.length; ++index) {
               if(null != this.modelParts[index]) {
                  if(this.definition.randomTint) {
                     this.modelParts[index].tint((byte)(136891913 * this.spawnDelay), (byte)(1519883073 * this.idleDelay), (byte)(875120663 * this.wanderRadius), -1904174283 * this.pauseTicks);
                  }

                  if(modelCached) {
                     this.modelParts[index].render(txf, null, 0);
                  } else {
                     this.modelParts[index].render(txf, this.slots[index], 0);
                  }
               } else if(false == modelCached) {
                  this.slots[index].visible = false;
               }
            }

            if(null != this.trackGroup) {
               renderer.applyState(this.trackGroup.getBox());
            }

            // Every part is cleared after rendering, so no model is held until the next build.
            for(int index = 0; index < this.modelParts.length; ++index) {
               if(this.modelParts[index] != null) {
                  this.dirty |= this.modelParts[index].isAnimating();
               }

               this.modelParts[index] = null;
            }

            // lastDrawFrame records this draw's cycle, stored through its multiplier.
            this.lastDrawFrame = -433147349 * client.cycle;
            return evh;
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.fv(").append(')').toString());
      }
   }

   @Override
   public int getEquipSlot(int ignored) {
      try {
         return -1633046203 * this.worldLevel + 1;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.ce(").append(')').toString());
      }
   }

   /**
    * Performs the same random draw and ranges as randomizeTint, without the error wrapper.
    */
   void chooseTint() {
      this.spawnDelay = (32 + (int)(Math.random() * 4.0D)) * -702472135;
      this.idleDelay = (3 + (int)(Math.random() * 2.0D)) * 2068249793;
      this.wanderRadius = (16 + (int)(Math.random() * 3.0D)) * 1974497191;
      if(ConfigRegistry.current.modelSettings.getLevel(1890027830) == 1) {
         this.pauseTicks = (int)(Math.random() * 6.0D) * -143188195;
      } else {
         this.pauseTicks = (int)(Math.random() * 12.0D) * -143188195;
      }

   }

   /**
    * Performs the same draw again; pickTint, chooseTint and rollTint differ only in the constant
    * passed to getLevel.
    */
   void pickTint() {
      this.spawnDelay = (32 + (int)(Math.random() * 4.0D)) * -702472135;
      this.idleDelay = (3 + (int)(Math.random() * 2.0D)) * 2068249793;
      this.wanderRadius = (16 + (int)(Math.random() * 3.0D)) * 1974497191;
      if(ConfigRegistry.current.modelSettings.getLevel(415001681) == 1) {
         this.pauseTicks = (int)(Math.random() * 6.0D) * -143188195;
      } else {
         this.pauseTicks = (int)(Math.random() * 12.0D) * -143188195;
      }

   }

   @Override
   public boolean isInteractive() {
      if(null != this.definition.morphIds && this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037) == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public ModeFlag2 getNode(int ignored) {
      try {
         return ModeFlag2.ON;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.p(").append(')').toString());
      }
   }

   @Override
   public TileCoord getRoot() {
      SceneCoord plat = client.world.getOrigin((byte)125);
      return IntGrid.obtainPooledHolder(this.plane, ((int)this.getLocalTransform().position.x)+289285632*plat.x, -((int)this.getLocalTransform().position.y), ((int)this.getLocalTransform().position.z)+-522412544*plat.z, -802653094);
   }

   boolean canClick() {
      return this.definition.interactable;
   }

   /**
    * Mouse hit test. With no definition it misses. A custom model is tested by renderer.intersects
    * against the bounds. Otherwise the body is built with flag 131072 and each pickable part is
    * tested until one hits. tryFallback, tryStepWithFlags and tryReach follow the same steps.
    */
   @Override
   boolean tryApproach(CanvasRenderer renderer, int mouseX, int mouseY) {
      if(null == this.definition) {
         return false;
      } else if(null != this.definition.customModel) {
         return renderer.intersects(mouseX, mouseY, this.getBounds(), this.definition.customModel, (byte)-9);
      } else if(!this.buildModels(renderer, 131072, 1520272324)) {
         return false;
      } else {
         Transform transform = this.getBounds();
         boolean hit = false;

         for(int i = 0; i < this.modelParts.length; ++i) {
            if(null != this.modelParts[i] && this.modelParts[i].pickable) {
               // Padding applies when clickPadding is positive. Otherwise a clickShape other than
               // -1 decides (it must equal 1), and failing that the size must equal 1. With
               // padding 0 and shape -1, size 1 is padded and size 2 is not; shape 1 is padded at
               // any size.
               boolean padded = 623563523 * this.definition.clickPadding > 0 || (-1 != 2139193831 * this.definition.clickShape?1 == this.definition.clickShape * 2139193831:1 == this.definition.size * 396126073);
               if(this.modelParts[i].intersects(mouseX, mouseY, transform, padded, 623563523 * this.definition.clickPadding)) {
                  hit = true;
                  break;
               }
            }
         }

         // The parts are cleared after the test, leaving modelParts empty as the draw methods do.
         for(int i = 0; i < this.modelParts.length; ++i) {
            this.modelParts[i] = null;
         }

         return hit;
      }
   }

   @Override
   boolean tryFallback(CanvasRenderer renderer, int mouseX, int mouseY) {
      if(null == this.definition) {
         return false;
      } else if(null != this.definition.customModel) {
         return renderer.intersects(mouseX, mouseY, this.getBounds(), this.definition.customModel, (byte)-28);
      } else if(!this.buildModels(renderer, 131072, 2059329981)) {
         return false;
      } else {
         Transform transform = this.getBounds();
         boolean hit = false;

         for(int i = 0; i < this.modelParts.length; ++i) {
            if(null != this.modelParts[i] && this.modelParts[i].pickable) {
               boolean padded = 623563523 * this.definition.clickPadding > 0 || (-1 != 2139193831 * this.definition.clickShape?1 == this.definition.clickShape * 2139193831:1 == this.definition.size * 396126073);
               if(this.modelParts[i].intersects(mouseX, mouseY, transform, padded, 623563523 * this.definition.clickPadding)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int i = 0; i < this.modelParts.length; ++i) {
            this.modelParts[i] = null;
         }

         return hit;
      }
   }

   @Override
   boolean tryStepWithFlags(CanvasRenderer renderer, int mouseX, int mouseY, byte ignored) {
      try {
         if(null == this.definition) {
            return false;
         } else if(null != this.definition.customModel) {
            return renderer.intersects(mouseX, mouseY, this.getBounds(), this.definition.customModel, (byte)-84);
         } else if(!this.buildModels(renderer, 131072, 2055237547)) {
            return false;
         } else {
            Transform transform = this.getBounds();
            boolean hit = false;

            for(int i = 0; i < this.modelParts.length; ++i) {
               if(null != this.modelParts[i] && this.modelParts[i].pickable) {
                  boolean padded = 623563523 * this.definition.clickPadding > 0 || (-1 != 2139193831 * this.definition.clickShape?1 == this.definition.clickShape * 2139193831:1 == this.definition.size * 396126073);
                  if(this.modelParts[i].intersects(mouseX, mouseY, transform, padded, 623563523 * this.definition.clickPadding)) {
                     hit = true;
                     break;
                  }
               }
            }

            for(int i = 0; i < this.modelParts.length; ++i) {
               this.modelParts[i] = null;
            }

            return hit;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.fa(").append(')').toString());
      }
   }

   /**
    * Returns the click padding, or 0 when there is no definition. getHeightOffset and getOffsetY
    * return the same value, which the hit tests also pass to intersect.
    */
   @Override
   int getOffsetX() {
      return null == this.definition?0:623563523 * this.definition.clickPadding;
   }

   /**
    * Returns a pooled quaternion whose first Euler angle is path.value, through its multiplier,
    * converted by MathUtil.angleToRadians; the other two angles are 0. getRecordDefault is the
    * same without the wrapper.
    */
   @Override
   public Quaternion getRecord(int ignored) {
      try {
         Quaternion rotation = Quaternion.obtain();
         rotation.setEulerAngles(MathUtil.angleToRadians(1345871655 * this.path.value), 0.0F, 0.0F);
         return rotation;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.o(").append(')').toString());
      }
   }

   /**
    * Draws the body with the scratch transform taken from the bounds and moved -5 on y. When
    * keepModels is true the existing modelParts are drawn without a rebuild. Otherwise buildModels
    * runs with no flags, and a failed build ends the call. The parts are cleared afterwards in
    * both cases. faceTarget is the same with the error wrapper.
    */
   @Override
   void clearTarget(CanvasRenderer renderer) {
      if(this.definition == null) {
         return;
      }

      if(false == this.keepModels && !this.buildModels(renderer, 0, 1979259456)) {
         return;
      }

      Transform transform = renderer.getScratchTransform();
      transform.copyFrom(this.getBounds());
      transform.translate(0.0F, -5.0F, 0.0F);
      this.buildModels(renderer, this.modelParts, transform, this.keepModels, -1959329537);

      for(int i = 0; i < this.modelParts.length; ++i) {
         this.modelParts[i] = null;
      }

   }

   @Override
   void faceTarget(CanvasRenderer renderer, byte ignored) {
      try {
         if(this.definition == null) {
            return;
         }

         if(false == this.keepModels && !this.buildModels(renderer, 0, 1969439384)) {
            return;
         }

         Transform transform = renderer.getScratchTransform();
         transform.copyFrom(this.getBounds());
         transform.translate(0.0F, -5.0F, 0.0F);
         this.buildModels(renderer, this.modelParts, transform, this.keepModels, 977084261);

         for(int i = 0; i < this.modelParts.length; ++i) {
            this.modelParts[i] = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.fx(").append(')').toString());
      }
   }

   @Override
   public TileCoord getFirstHeader(byte ignored) {
      try {
         SceneCoord plat = client.world.getOrigin((byte)43);
         return IntGrid.obtainPooledHolder(this.plane, ((int)this.getLocalTransform().position.x)+289285632*plat.x, -((int)this.getLocalTransform().position.y), ((int)this.getLocalTransform().position.z)+-522412544*plat.z, 1484437193);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.a(").append(')').toString());
      }
   }

   void rollTint() {
      this.spawnDelay = (32 + (int)(Math.random() * 4.0D)) * -702472135;
      this.idleDelay = (3 + (int)(Math.random() * 2.0D)) * 2068249793;
      this.wanderRadius = (16 + (int)(Math.random() * 3.0D)) * 1974497191;
      if(ConfigRegistry.current.modelSettings.getLevel(1317755715) == 1) {
         this.pauseTicks = (int)(Math.random() * 6.0D) * -143188195;
      } else {
         this.pauseTicks = (int)(Math.random() * 12.0D) * -143188195;
      }

   }

   public void triggerHitFlash() {
      this.hitFlashAlpha = -505545345;
      this.hitFlashStart = 1324815079 * client.cycle;
   }

   public void beginHitFlash() {
      this.hitFlashAlpha = -505545345;
      this.hitFlashStart = 1324815079 * client.cycle;
   }

   public int getPathX(int index, int uninit) {
      try {
         return this.pathX[index];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hc(").append(')').toString());
      }
   }

   public int readPathX(int index) {
      return this.pathX[index];
   }

   /**
    * Writes both coordinates at one index. putPathPoint, writePathPoint, updatePathPoint and
    * storePathPoint do the same; all throw on an index outside 0..5.
    */
   public void setPathPoint(int index, int x, int y, byte uninit) {
      try {
         this.pathX[index] = x;
         this.pathY[index] = y;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hl(").append(')').toString());
      }
   }

   /**
    * Queues one tile step in the given facing at the head of the path history, storing moveType as
    * its flag. Before queuing it cancels any running sequence marked to stop on movement, as the
    * code below shows. stepTowards is the same without the wrapper.
    */
   public final void step(Facing facing, int moveType, int uninit) {
      try {
         int tileX = this.pathXs[0];
         int tileY = this.pathYs[0];
         // Facing codes map to (x, y) deltas: 0 (+1,0), 1 (0,+1), 2 (+1,-1), 3 (0,-1), 4 (-1,-1),
         // 5 (-1,0), 6 (-1,+1), 7 (+1,+1). Any other code has no case, so the current head tile is
         // queued again.
         switch(facing.code * -771107537) {
         case 0:
            ++tileX;
            break;
         case 1:
            ++tileY;
            break;
         case 2:
            ++tileX;
            --tileY;
            break;
         case 3:
            --tileY;
            break;
         case 4:
            --tileX;
            --tileY;
            break;
         case 5:
            --tileX;
            break;
         case 6:
            --tileX;
            ++tileY;
            break;
         case 7:
            ++tileX;
            ++tileY;
         }

         // A controller sequence whose record has contrast 1 is cancelled by clearing sequenceIds
         // and starting sequence -1.
         if(this.control.isSequenceAvailable(528950740) && this.control.getSequenceAt(-985246522).contrast * 1653751341 == 1) {
            this.sequenceIds = null;
            this.control.startSequenceStill(-1, (byte)-15);
         }

         // Only slots whose session reads as other than -1 are checked. The menuPanel record for
         // that session supplies the effect, and the effect's ambientSoundId selects a sequence
         // record; a contrast of 1 there stops the slot's player and resets the session.
         for(int i = 0; i < this.attackSlots.length; ++i) {
            if(-1 != this.attackSlots[i].sessionState * 1275557173) {
               CanvasHolder effect = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, -948398067);
               if(effect.castsShadow && effect.ambientSoundId * 1745152905 != -1 && ((LocDefinition) ViewWidget.sequenceSource.getRecord(effect.ambientSoundId * 1745152905, -117745405)).contrast * 1653751341 == 1) {
                  this.attackSlots[i].player.startSequenceStill(-1, (byte)87);
                  this.attackSlots[i].sessionState = -1804399901;
               }
            }
         }

         // The count advances only while below pathXs.length - 1. The shift then moves each kept
         // entry one slot older, and at the cap the entry in the last slot is overwritten and
         // lost.
         if(this.stepCount * -360483503 < this.pathXs.length - 1) {
            this.stepCount += 918614961;
         }

         for(int i = this.stepCount * -360483503; i > 0; --i) {
            this.pathXs[i] = this.pathXs[i - 1];
            this.pathYs[i] = this.pathYs[i - 1];
            this.pathFlags[i] = this.pathFlags[i - 1];
         }

         // The new tile and its move type take index 0, the newest entry.
         this.pathXs[0] = tileX;
         this.pathYs[0] = tileY;
         this.pathFlags[0] = (byte)moveType;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hu(").append(')').toString());
      }
   }

   /**
    * Shows text in a speech bubble. The fourth argument is the target frame rate times a
    * configured setting, so the value scales with the frame rate. say, showText and displayText
    * make the same call.
    */
   public void speak(String text, int x, int y) {
      this.setSpeechBubble(text, x, y, GameApplet.getTargetFps() * (Config.settings.lightness * -1152799457), (byte)43);
   }

   /**
    * Applies the same definition change as setDefinition without the wrapper: the identity-checked
    * menu reset, the three optional refreshes and the track group flag.
    */
   public void applyDefinition(ActorType npcType, boolean npcName, boolean npcAnims, boolean resaveEquipment) {
      if(npcType != this.definition && OptionMenu.altLayout && OptionMenu.hasEntryWithId(-1633046203 * this.worldLevel)) {
         FrameSequence.resetState((byte)18);
      }

      this.definition = npcType;
      if(null != this.definition) {
         if(npcName) {
            this.displayName = this.definition.name;
         }

         if(npcAnims) {
            this.animationId = this.definition.combatLevel * -795680337;
         }

         if(resaveEquipment) {
            this.overlay = null;
         }
      }

      if(null != this.trackGroup) {
         this.trackGroup.flagDirtyA();
      }

   }

   /**
    * Returns the global highlightNpcs setting, which is the same for every NPC; isAttacking
    * returns it as well.
    */
   @Override
   public boolean isBusy(int ignored) {
      try {
         return Config.settings.highlightNpcs;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.cl(").append(')').toString());
      }
   }

   @Override
   public boolean isAttacking() {
      return Config.settings.highlightNpcs;
   }

   @Override
   public ModeFlag2 getIndexEntry() {
      return ModeFlag2.ON;
   }

   /**
    * Performs the same walk-animation lookup as getTurnOffset and falls back to the superclass
    * implementation.
    */
   @Override
   public int getNegatedRotationDelta(int arg) {
      try {
         if(null != this.definition.morphIds) {
            ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if(null != focusNpc && -1 != -1988779501 * focusNpc.walkAnimation) {
               return -1988779501 * focusNpc.walkAnimation;
            }
         }

         if(-1988779501 * this.definition.walkAnimation != -1) {
            return -1988779501 * this.definition.walkAnimation;
         } else {
            return super.getNegatedRotationDelta(-666466686);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.bg(").append(')').toString());
      }
   }

   /**
    * Sets the three tracking fields to fixed stored values, allocates the six-entry pathX/pathY
    * arrays and draws a random tint. The definition stays null until setDefinition,
    * applyDefinition or replaceDefinition runs.
    */
   public NpcActor(EngineContext mapScene, int index) {
      super(mapScene, index, LayoutDispatcher.archiveCache);
      try {
         this.lastAnimation = -1411510247;
         this.lastTarget = -1228421827;
         this.cachedTurnRate = -2059606979;
         this.pathX = new int[6];
         this.pathY = new int[6];
         this.randomizeTint((short)15173);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.<init>(").append(')').toString());
      }
   }

   /**
    * Performs the same setup on top of the superclass constructor that takes no index.
    */
   public NpcActor(EngineContext mapScene) {
      super(mapScene, LayoutDispatcher.archiveCache);
      try {
         this.lastAnimation = -1411510247;
         this.lastTarget = -1228421827;
         this.cachedTurnRate = -2059606979;
         this.pathX = new int[6];
         this.pathY = new int[6];
         this.randomizeTint((short)11343);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.<init>(").append(')').toString());
      }
   }

   @Override
   public int getCastId() {
      return -1633046203 * this.worldLevel + 1;
   }

   public void putPathPoint(int index, int x, int y) {
      this.pathX[index] = x;
      this.pathY[index] = y;
   }

   @Override
   int getHeightOffset(int ignored) {
      try {
         return null == this.definition?0:623563523 * this.definition.clickPadding;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.gv(").append(')').toString());
      }
   }

   @Override
   int getOffsetY() {
      return null == this.definition?0:623563523 * this.definition.clickPadding;
   }

   public void say(String text, int x, int y, int colour) {
      try {
         this.setSpeechBubble(text, x, y, GameApplet.getTargetFps() * (Config.settings.lightness * -1152799457), (byte)43);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hz(").append(')').toString());
      }
   }

   /**
    * readPathY, pathYAt and getPathY each read one pathY entry and throw on an index outside 0..5.
    */
   public int readPathY(int index) {
      return this.pathY[index];
   }

   /**
    * Throws IllegalStateException on every call, and the catch then rewraps it through
    * ErrorReporter.
    */
   @Override
   final void applyMove(CanvasRenderer renderer, BaseWalker animator, int colour, int width, int height, boolean trans, int dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.fw(").append(')').toString());
      }
   }

   @Override
   final void resetState() {
      throw new IllegalStateException();
   }

   @Override
   final void setRotationState(byte dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.fs(").append(')').toString());
      }
   }

   public int pathYAt(int index) {
      return this.pathY[index];
   }

   @Override
   final void resetPath() {
      throw new IllegalStateException();
   }

   public int getPathY(int index, int uninit) {
      try {
         return this.pathY[index];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.ht(").append(')').toString());
      }
   }

   public void writePathPoint(int index, int x, int y) {
      this.pathX[index] = x;
      this.pathY[index] = y;
   }

   public void updatePathPoint(int index, int x, int y) {
      this.pathX[index] = x;
      this.pathY[index] = y;
   }

   /**
    * Runs the same steps as step without the wrapper: the same facing table, sequence cancellation
    * and history shift.
    */
   public final void stepTowards(Facing facing, int moveType) {
      int tileX = this.pathXs[0];
      int tileY = this.pathYs[0];
      switch(facing.code * -771107537) {
      case 0:
         ++tileX;
         break;
      case 1:
         ++tileY;
         break;
      case 2:
         ++tileX;
         --tileY;
         break;
      case 3:
         --tileY;
         break;
      case 4:
         --tileX;
         --tileY;
         break;
      case 5:
         --tileX;
         break;
      case 6:
         --tileX;
         ++tileY;
         break;
      case 7:
         ++tileX;
         ++tileY;
      }

      if(this.control.isSequenceAvailable(1242603952) && this.control.getSequenceAt(-1641212096).contrast * 1653751341 == 1) {
         this.sequenceIds = null;
         this.control.startSequenceStill(-1, (byte)87);
      }

      for(int i = 0; i < this.attackSlots.length; ++i) {
         if(-1 != this.attackSlots[i].sessionState * 1275557173) {
            CanvasHolder effect = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, 882254716);
            if(effect.castsShadow && effect.ambientSoundId * 1745152905 != -1 && ((LocDefinition) ViewWidget.sequenceSource.getRecord(effect.ambientSoundId * 1745152905, -1387721106)).contrast * 1653751341 == 1) {
               this.attackSlots[i].player.startSequenceStill(-1, (byte)-46);
               this.attackSlots[i].sessionState = -1804399901;
            }
         }
      }

      if(this.stepCount * -360483503 < this.pathXs.length - 1) {
         this.stepCount += 918614961;
      }

      for(int i = this.stepCount * -360483503; i > 0; --i) {
         this.pathXs[i] = this.pathXs[i - 1];
         this.pathYs[i] = this.pathYs[i - 1];
         this.pathFlags[i] = this.pathFlags[i - 1];
      }

      this.pathXs[0] = tileX;
      this.pathYs[0] = tileY;
      this.pathFlags[0] = (byte)moveType;
   }

   /**
    * Returns null, so no route sprite is produced for an NPC; buildPathTo does the same.
    */
   @Override
   public Sprite2 buildRoute(CanvasRenderer renderer) {
      return null;
   }

   @Override
   public Sprite2 buildPathTo(CanvasRenderer renderer, byte dummy) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.ff(").append(')').toString());
      }
   }

   /**
    * Identical to findNearestTile without the error wrapper; the same order and slot rules apply
    * line for line.
    */
   @Override
   PickEntry findPathTarget(CanvasRenderer renderer) {
      if(this.definition != null && this.buildModels(renderer, 526336, 1859469296)) {
         Transform xform = this.getBounds();
         EntityPosition pos = this.getLocalTransform();
         Transform txf = renderer.getScratchTransform();
         int location = this.path.current(-860342304);
         Tile2 t = client.world.getScene((byte) 0).tiles[this.plane][(int)pos.position.x >> 9][(int)pos.position.z >> 9];
         if(t != null && t.groundObject != null) {
            int aabbHeight = -162389771 * this.heightOffset - ((LocObject2)t.groundObject).variant;
            this.heightOffset = ((int)((float)(-162389771 * this.heightOffset) - (float)aabbHeight / 10.0F) * 1276218205);
         } else {
            this.heightOffset = ((int)((float)(-162389771 * this.heightOffset) - (float)(-162389771 * this.heightOffset) / 10.0F) * 1276218205);
         }

         txf.copyFrom(xform);
         txf.translate(0.0F, (float)(-20 - -162389771 * this.heightOffset), 0.0F);
         ModelDefinition modeldef = this.getSequence(-325579219);
         ActorType npcConfig = this.definition;
         if(null != this.definition.morphIds) {
            npcConfig = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         }

         boolean modelCached = npcConfig.customModel != null;
         this.dirty = false;
         PickEntry evh = null;
         if(ConfigRegistry.current.cameraSettings.getValue(-1459038949) == 1 && npcConfig.castsShadow && modeldef.visible) {
            ControlBase model = null;
            GuardedDispatcher ex = null;
            if(this.control.isSequenceAvailable(813496880) && this.control.hasDelay(255984540)) {
               model = this.control;
            }

            if(this.navigator.isSequenceAvailable(840114172) && (!this.navigator.enabled || model == null)) {
               ex = this.navigator;
            }

            short moddedFileId = Config.settings.defaultModel;
            byte moddedTextureId = Config.settings.flag;
            if(this.definition.shadowModel > -1) {
               moddedFileId = this.definition.shadowModel;
               moddedTextureId = this.definition.shadowTexture;
            }

            DrawableModel shadow;
            if(moddedFileId > -1 && ConfigRegistry.current.modelSettings.getLevel(146424567) == 1) {
               shadow = ModelLoader.buildModelInstance(renderer, location, 2067582123 * this.facingA, this.facingB * 1551871541, this.facingLimit * -2025862193, this.modelParts[0], moddedFileId, moddedTextureId, null != ex?ex:model, -1538961839);
            } else {
               shadow = BufferedResource.buildModel(renderer, location, 2067582123 * this.facingA, this.facingB * 1551871541, this.facingLimit * -2025862193, this.definition.size * 396126073, this.modelParts[0], this.definition.shadowColourStart & '\uffff', this.definition.shadowColourEnd & '\uffff', this.definition.shadowAlphaStart & 255, this.definition.shadowAlphaEnd & 255, null != ex?ex:model, 2033735465);
            }

            if(shadow != null) {
               evh = OwnerMatcher.acquireFromPool(this.isClickable((byte)0), -979485440);
               this.dirty = true;
               renderer.setDepthWrite(false);
               if(modelCached) {
                  shadow.render(txf, null, 0);
               } else {
                  if(this.slots == null || this.slots.length < this.modelParts.length + 1) {
                     this.allocateSlots(this.modelParts.length + 1, (byte)-15);
                  }

                  shadow.render(txf, this.slots[this.modelParts.length], 0);
               }

               renderer.setDepthWrite(true);
            }
         }

         if(modelCached) {
            if(null == this.slots || this.slots.length > 1) {
               this.allocateSlots(1, (byte)-17);
            }

            renderer.drawCustomModel(txf, this.slots[0], npcConfig.customModel);
         } else if(this.slots == null || this.slots.length < this.modelParts.length) {
            this.allocateSlots(this.modelParts.length, (byte)-22);
         }

         if(null == evh) {
            evh = OwnerMatcher.acquireFromPool(this.isClickable((byte)0), -2086367689);
         }

         this.buildModels(renderer, this.modelParts, txf, false, 1599796500);

         for(int index = 0; index < this.modelParts.length; ++index) {
            if(null != this.modelParts[index]) {
               if(this.definition.randomTint) {
                  this.modelParts[index].tint((byte)(136891913 * this.spawnDelay), (byte)(1519883073 * this.idleDelay), (byte)(875120663 * this.wanderRadius), -1904174283 * this.pauseTicks);
               }

               if(modelCached) {
                  this.modelParts[index].render(txf, null, 0);
               } else {
                  this.modelParts[index].render(txf, this.slots[index], 0);
               }
            } else if(false == modelCached) {
               this.slots[index].visible = false;
            }
         }

         if(null != this.trackGroup) {
            renderer.applyState(this.trackGroup.getBox());
         }

         for(int index = 0; index < this.modelParts.length; ++index) {
            if(this.modelParts[index] != null) {
               this.dirty |= this.modelParts[index].isAnimating();
            }

            this.modelParts[index] = null;
         }

         this.lastDrawFrame = -433147349 * client.cycle;
         return evh;
      }

      return null;
   }

   /**
    * Another copy of the findNearestTile draw without the wrapper, so any change to the draw order
    * has to be repeated in all three.
    */
   @Override
   PickEntry findFacingTile(CanvasRenderer renderer) {
      if(this.definition != null && this.buildModels(renderer, 526336, 1508841816)) {
         Transform xform = this.getBounds();
         EntityPosition pos = this.getLocalTransform();
         Transform txf = renderer.getScratchTransform();
         int location = this.path.current(-860342304);
         Tile2 t = client.world.getScene((byte) 0).tiles[this.plane][(int)pos.position.x >> 9][(int)pos.position.z >> 9];
         if(t != null && t.groundObject != null) {
            int aabbHeight = -162389771 * this.heightOffset - ((LocObject2)t.groundObject).variant;
            this.heightOffset = ((int)((float)(-162389771 * this.heightOffset) - (float)aabbHeight / 10.0F) * 1276218205);
         } else {
            this.heightOffset = ((int)((float)(-162389771 * this.heightOffset) - (float)(-162389771 * this.heightOffset) / 10.0F) * 1276218205);
         }

         txf.copyFrom(xform);
         txf.translate(0.0F, (float)(-20 - -162389771 * this.heightOffset), 0.0F);
         ModelDefinition modeldef = this.getSequence(-496912227);
         ActorType npcConfig = this.definition;
         if(null != this.definition.morphIds) {
            npcConfig = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         }

         boolean modelCached = npcConfig.customModel != null;
         this.dirty = false;
         PickEntry evh = null;
         if(ConfigRegistry.current.cameraSettings.getValue(-2098335626) == 1 && npcConfig.castsShadow && modeldef.visible) {
            ControlBase model = null;
            GuardedDispatcher ex = null;
            if(this.control.isSequenceAvailable(-42376628) && this.control.hasDelay(255984540)) {
               model = this.control;
            }

            if(this.navigator.isSequenceAvailable(-211176910) && (!this.navigator.enabled || model == null)) {
               ex = this.navigator;
            }

            short moddedFileId = Config.settings.defaultModel;
            byte moddedTextureId = Config.settings.flag;
            if(this.definition.shadowModel > -1) {
               moddedFileId = this.definition.shadowModel;
               moddedTextureId = this.definition.shadowTexture;
            }

            DrawableModel shadow;
            if(moddedFileId > -1 && ConfigRegistry.current.modelSettings.getLevel(1282087691) == 1) {
               shadow = ModelLoader.buildModelInstance(renderer, location, 2067582123 * this.facingA, this.facingB * 1551871541, this.facingLimit * -2025862193, this.modelParts[0], moddedFileId, moddedTextureId, null != ex?ex:model, -1035978950);
            } else {
               shadow = BufferedResource.buildModel(renderer, location, 2067582123 * this.facingA, this.facingB * 1551871541, this.facingLimit * -2025862193, this.definition.size * 396126073, this.modelParts[0], this.definition.shadowColourStart & '\uffff', this.definition.shadowColourEnd & '\uffff', this.definition.shadowAlphaStart & 255, this.definition.shadowAlphaEnd & 255, null != ex?ex:model, 2016580568);
            }

            if(shadow != null) {
               evh = OwnerMatcher.acquireFromPool(this.isClickable((byte)0), -191978882);
               this.dirty = true;
               renderer.setDepthWrite(false);
               if(modelCached) {
                  shadow.render(txf, null, 0);
               } else {
                  if(this.slots == null || this.slots.length < this.modelParts.length + 1) {
                     this.allocateSlots(this.modelParts.length + 1, (byte)-85);
                  }

                  shadow.render(txf, this.slots[this.modelParts.length], 0);
               }

               renderer.setDepthWrite(true);
            }
         }

         if(modelCached) {
            if(null == this.slots || this.slots.length > 1) {
               this.allocateSlots(1, (byte)-11);
            }

            renderer.drawCustomModel(txf, this.slots[0], npcConfig.customModel);
         } else if(this.slots == null || this.slots.length < this.modelParts.length) {
            this.allocateSlots(this.modelParts.length, (byte)-62);
         }

         if(null == evh) {
            evh = OwnerMatcher.acquireFromPool(this.isClickable((byte)0), -1320262745);
         }

         this.buildModels(renderer, this.modelParts, txf, false, -339240376);

         for(int index = 0; index < this.modelParts.length; ++index) {
            if(null != this.modelParts[index]) {
               if(this.definition.randomTint) {
                  this.modelParts[index].tint((byte)(136891913 * this.spawnDelay), (byte)(1519883073 * this.idleDelay), (byte)(875120663 * this.wanderRadius), -1904174283 * this.pauseTicks);
               }

               if(modelCached) {
                  this.modelParts[index].render(txf, null, 0);
               } else {
                  this.modelParts[index].render(txf, this.slots[index], 0);
               }
            } else if(false == modelCached) {
               this.slots[index].visible = false;
            }
         }

         if(null != this.trackGroup) {
            renderer.applyState(this.trackGroup.getBox());
         }

         for(int index = 0; index < this.modelParts.length; ++index) {
            if(this.modelParts[index] != null) {
               this.dirty |= this.modelParts[index].isAnimating();
            }

            this.modelParts[index] = null;
         }

         this.lastDrawFrame = -433147349 * client.cycle;
         return evh;
      }

      return null;
   }

   @Override
   public int getDefendSequence() {
      if(this.definition.morphIds != null) {
         ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         if(null != focusNpc && -1 != focusNpc.idleAnimation * 1357588937) {
            return 1357588937 * focusNpc.idleAnimation;
         }
      }

      return 1357588937 * this.definition.idleAnimation;
   }

   @Override
   public int getWaitSequence() {
      if(this.definition.morphIds != null) {
         ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         if(null != focusNpc && -1 != focusNpc.idleAnimation * 1357588937) {
            return 1357588937 * focusNpc.idleAnimation;
         }
      }

      return 1357588937 * this.definition.idleAnimation;
   }

   @Override
   public int getRespawnSequence() {
      if(this.definition.morphIds != null) {
         ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
         if(null != focusNpc && -1 != focusNpc.idleAnimation * 1357588937) {
            return 1357588937 * focusNpc.idleAnimation;
         }
      }

      return 1357588937 * this.definition.idleAnimation;
   }

   /**
    * getHitSequence, getStandSequence and getCombatLevel use the getSequenceIndex rule, so the
    * cachedTurnRate override wins for all of them.
    */
   @Override
   int getHitSequence() {
      if(this.cachedTurnRate * 1600138475 != -1) {
         return 1600138475 * this.cachedTurnRate;
      } else {
         if(this.definition.morphIds != null) {
            ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if(focusNpc != null && -1 != 1213096367 * focusNpc.standAnimation) {
               return 1213096367 * focusNpc.standAnimation;
            }
         }

         return 1213096367 * this.definition.standAnimation;
      }
   }

   @Override
   int getStandSequence() {
      if(this.cachedTurnRate * 1600138475 != -1) {
         return 1600138475 * this.cachedTurnRate;
      } else {
         if(this.definition.morphIds != null) {
            ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if(focusNpc != null && -1 != 1213096367 * focusNpc.standAnimation) {
               return 1213096367 * focusNpc.standAnimation;
            }
         }

         return 1213096367 * this.definition.standAnimation;
      }
   }

   @Override
   int getCombatLevel() {
      if(this.cachedTurnRate * 1600138475 != -1) {
         return 1600138475 * this.cachedTurnRate;
      } else {
         if(this.definition.morphIds != null) {
            ActorType focusNpc = this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if(focusNpc != null && -1 != 1213096367 * focusNpc.standAnimation) {
               return 1213096367 * focusNpc.standAnimation;
            }
         }

         return 1213096367 * this.definition.standAnimation;
      }
   }

   /**
    * Moves the NPC to a tile on the given level. A non-teleport move of at most 8 tiles on each
    * axis is queued as a walk step. Any other move clears the history and snaps the position to
    * the tile. moveToTile is the same without the wrapper.
    */
   public void placeAt(int level, int destTileX, int destTileZ, boolean teleport, int size, int unused) {
      try {
         this.plane = this.drawPlane = (byte)level;
         // drawPlane is raised one above plane when the texture cache reports a bridge at the
         // destination, while plane keeps the given level.
         if(client.world.getTextureCache((byte)46).isBridge(destTileX, destTileZ, 1159687807)) {
            ++this.drawPlane;
         }

         if(this.control.isSequenceAvailable(2026021607) && this.control.getSequenceAt(-1137345642).contrast * 1653751341 == 1) {
            this.sequenceIds = null;
            this.control.startSequenceStill(-1, (byte)1);
         }

         for(int i = 0; i < this.attackSlots.length; ++i) {
            if(1275557173 * this.attackSlots[i].sessionState != -1) {
               CanvasHolder effect = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(1275557173 * this.attackSlots[i].sessionState, -542254193);
               if(effect.castsShadow && 1745152905 * effect.ambientSoundId != -1 && ((LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * effect.ambientSoundId, 2037743334)).contrast * 1653751341 == 1) {
                  this.attackSlots[i].player.startSequenceStill(-1, (byte)18);
                  this.attackSlots[i].sessionState = -1804399901;
               }
            }
         }

         if(!teleport) {
            int dx = destTileX - this.pathXs[0];
            int dz = destTileZ - this.pathYs[0];
            // The window is inclusive: a dx of 8 still walks, while 9 snaps.
            if(dx >= -8 && dx <= 8 && dz >= -8 && dz <= 8) {
               if(-360483503 * this.stepCount < this.pathXs.length - 1) {
                  this.stepCount += 918614961;
               }

               for(int i = this.stepCount * -360483503; i > 0; --i) {
                  this.pathXs[i] = this.pathXs[i - 1];
                  this.pathYs[i] = this.pathYs[i - 1];
                  this.pathFlags[i] = this.pathFlags[i - 1];
               }

               this.pathXs[0] = destTileX;
               this.pathYs[0] = destTileZ;
               // Queued moves are always flagged MoveSpeed.WALK, whatever flag the earlier entries
               // carry.
               this.pathFlags[0] = MoveSpeed.WALK.id;
               return;
            }
         }

         // Snapping zeroes the step count, pathTicks and idleTicks, so any queued steps are
         // dropped.
         this.stepCount = 0;
         this.pathTicks = 0;
         this.idleTicks = 0;
         this.pathXs[0] = destTileX;
         this.pathYs[0] = destTileZ;
         // The vector is obtained from the pool as a copy of the current position, so y is kept;
         // it is released right after applyTransform uses it.
         Vector3 target = Vector3.obtain(this.getLocalTransform().position);
         // The position is tile * 512 plus size * 256, the centre of the footprint. Tile 10 with
         // size 1 gives 5120 + 256 = 5376, and with size 2 it gives 5120 + 512 = 5632.
         target.x = (this.pathXs[0] << 9) + (size << 8);
         target.z = (this.pathYs[0] << 9) + (size << 8);
         this.applyTransform(target);
         target.release();
         if(null != this.trackGroup) {
            this.trackGroup.flagDirtyA();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hr(").append(')').toString());
      }
   }

   @Override
   boolean tryReach(CanvasRenderer renderer, int mouseX, int mouseY) {
      if(null == this.definition) {
         return false;
      } else if(null != this.definition.customModel) {
         return renderer.intersects(mouseX, mouseY, this.getBounds(), this.definition.customModel, (byte)-34);
      } else if(!this.buildModels(renderer, 131072, 2025577122)) {
         return false;
      } else {
         Transform transform = this.getBounds();
         boolean hit = false;

         for(int i = 0; i < this.modelParts.length; ++i) {
            if(null != this.modelParts[i] && this.modelParts[i].pickable) {
               boolean padded = 623563523 * this.definition.clickPadding > 0 || (-1 != 2139193831 * this.definition.clickShape?1 == this.definition.clickShape * 2139193831:1 == this.definition.size * 396126073);
               if(this.modelParts[i].intersects(mouseX, mouseY, transform, padded, 623563523 * this.definition.clickPadding)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int i = 0; i < this.modelParts.length; ++i) {
            this.modelParts[i] = null;
         }

         return hit;
      }
   }

   /**
    * Calls setDefinition with the name, animation and overlay refreshes all enabled.
    */
   public void replaceDefinition(ActorType entityType, byte ignored) {
      try {
         this.setDefinition(entityType, true, true, true, -817422067);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.hk(").append(')').toString());
      }
   }

   @Override
   final void followTarget(CanvasRenderer renderer, BaseWalker animator, int colour, int width, int height, boolean trans) {
      throw new IllegalStateException();
   }

   @Override
   public Quaternion getRecordDefault() {
      Quaternion rotation = Quaternion.obtain();
      rotation.setEulerAngles(MathUtil.angleToRadians(1345871655 * this.path.value), 0.0F, 0.0F);
      return rotation;
   }

   @Override
   final boolean isWaiting() {
      return false;
   }

   @Override
   final boolean isInterrupted() {
      return false;
   }

   @Override
   final void followTargetAlt(CanvasRenderer renderer, BaseWalker animator, int colour, int width, int height, boolean trans) {
      throw new IllegalStateException();
   }

   @Override
   final boolean isBlockedAhead() {
      return false;
   }

   public void showText(String text, int x, int y) {
      this.setSpeechBubble(text, x, y, GameApplet.getTargetFps() * (Config.settings.lightness * -1152799457), (byte)43);
   }

   public final boolean isDefined() {
      return null != this.definition;
   }

   @Override
   public Vector3 getTable(byte ignored) {
      try {
         return Vector3.obtain();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.l(").append(')').toString());
      }
   }

   public void storePathPoint(int index, int x, int y) {
      this.pathX[index] = x;
      this.pathY[index] = y;
   }

   /**
    * Performs placeAt's steps without the error wrapper: bridge check, sequence cancellation, then
    * a queued walk within 8 tiles or a snap.
    */
   public void moveToTile(int level, int destTileX, int destTileZ, boolean teleport, int size) {
      this.plane = this.drawPlane = (byte)level;
      if(client.world.getTextureCache((byte)-1).isBridge(destTileX, destTileZ, 1159687807)) {
         ++this.drawPlane;
      }

      if(this.control.isSequenceAvailable(1886723224) && this.control.getSequenceAt(1851601472).contrast * 1653751341 == 1) {
         this.sequenceIds = null;
         this.control.startSequenceStill(-1, (byte)-6);
      }

      for(int i = 0; i < this.attackSlots.length; ++i) {
         if(1275557173 * this.attackSlots[i].sessionState != -1) {
            CanvasHolder effect = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(1275557173 * this.attackSlots[i].sessionState, 1358070488);
            if(effect.castsShadow && 1745152905 * effect.ambientSoundId != -1 && ((LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * effect.ambientSoundId, -401941079)).contrast * 1653751341 == 1) {
               this.attackSlots[i].player.startSequenceStill(-1, (byte)-16);
               this.attackSlots[i].sessionState = -1804399901;
            }
         }
      }

      if(!teleport) {
         int dx = destTileX - this.pathXs[0];
         int dz = destTileZ - this.pathYs[0];
         if(dx >= -8 && dx <= 8 && dz >= -8 && dz <= 8) {
            if(-360483503 * this.stepCount < this.pathXs.length - 1) {
               this.stepCount += 918614961;
            }

            for(int i = this.stepCount * -360483503; i > 0; --i) {
               this.pathXs[i] = this.pathXs[i - 1];
               this.pathYs[i] = this.pathYs[i - 1];
               this.pathFlags[i] = this.pathFlags[i - 1];
            }

            this.pathXs[0] = destTileX;
            this.pathYs[0] = destTileZ;
            this.pathFlags[0] = MoveSpeed.WALK.id;
            return;
         }
      }

      this.stepCount = 0;
      this.pathTicks = 0;
      this.idleTicks = 0;
      this.pathXs[0] = destTileX;
      this.pathYs[0] = destTileZ;
      Vector3 target = Vector3.obtain(this.getLocalTransform().position);
      target.x = (this.pathXs[0] << 9) + (size << 8);
      target.z = (this.pathYs[0] << 9) + (size << 8);
      this.applyTransform(target);
      target.release();
      if(null != this.trackGroup) {
         this.trackGroup.flagDirtyA();
      }

   }

   public void displayText(String text, int x, int y) {
      this.setSpeechBubble(text, x, y, GameApplet.getTargetFps() * (Config.settings.lightness * -1152799457), (byte)43);
   }

   /**
    * Applies the morph test of isSelectable inside the error wrapper.
    */
   @Override
   public boolean isDrawable(int ignored) {
      try {
         if(null != this.definition.morphIds && this.definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037) == null) {
            return false;
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ana.go(").append(')').toString());
      }
   }
}
