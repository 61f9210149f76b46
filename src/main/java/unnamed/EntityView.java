/*
 * Keeps one placed object's view in the world scene in step with its definition. It resolves that
 * definition from a record store, optionally narrowed to a child variant, and animates it through
 * a current animator plus an optional delayed one that is swapped in once its delay runs out. The
 * build methods run the same sequence of steps: refresh the definition, advance the animation,
 * optionally pull the old scene entry, then get either an animated model, a reused cached model or
 * a fresh cached model placed on the terrain height grids, and register a new entry. Shared state
 * ties these calls together: lastKey, cachedModel, needsRefresh and lastTick record what the
 * previous build or tick did. The effect-drawing methods lazily attach a TrackGroup to the model.
 * The static methods at the end work on a ClientScriptState's int stack.
 */
package unnamed;

/**
 * needsRefresh (first field) is set true right after a build registers a scene entry. It is
 * cleared when a sequence starts, when the definition key changes, or when an advance runs under
 * emote setting 2. A build only removes and re-adds the scene entry while needsRefresh is false.
 */
public class EntityView {
   // int fields hold their values scaled by constant multipliers
   boolean needsRefresh;
   /**
    * Index into EngineContext.heightMaps for this object's ground grid, and the level passed to
    * every addEntry/removeEntry call. When it is below 3 and the object is not primary, layer + 1
    * also picks the upper grid.
    */
   byte layer;
   BaseWalker scene;
   /**
    * The definition's typeId in scaled form. Every lookup multiplies it back before calling
    * store.getRecord, so this object always resolves the same base record.
    */
   int slotKey;
   /**
    * Scaled footprint width. The build methods read it back and pass it on, except that a read
    * value of 11 is sent as 10 and adds 4 to the height; for example width 11 and height 3 give 10
    * and 7.
    */
   int width;
   /**
    * Record store that every definition lookup in this class goes through, keyed by the unscaled
    * slotKey.
    */
   SettingsView store;
   /**
    * True after an explicit sequence was started (constructor with an id other than -1, or moveTo)
    * or a delayed animator was swapped in. While it is true, a changed definition key does not
    * make the build methods restart the default sequence. The end-of-sequence handling in
    * updateSequence clears it.
    */
   boolean pendingMove;
   /**
    * Last static model from getModelCached. It is reused only while its flags cover the requested
    * flags and lastKey still matches the definition. It is cleared whenever a sequence starts, the
    * callback changes, or an animated model is built.
    */
   DrawableModel cachedModel;
   /**
    * Animator the build methods read every time. startSequence, startSequenceLooped and
    * startSequenceStill restart it in place, and updateSequence can replace it with
    * pendingAnimator.
    */
   ControlBase animator;
   int height;
   /**
    * Animator started by moveTo with a positive delay. updateSequence advances it and makes it the
    * current animator once hasDelay reports false.
    */
   ControlBase pendingAnimator;
   /**
    * typeId of the definition used by the last build, stored scaled. It is compared as lastKey *
    * 1215770339 against 772649609 * typeId to detect that the child variant changed between
    * builds.
    */
   int lastKey;
   /**
    * Extent of the last built model in scaled form. It is reset to 0 whenever a build produces no
    * model.
    */
   int cycle;
   /**
    * Scaled client.cycle at the last animation advance or sequence start. updateSequence reads it
    * back to work out how many ticks to advance.
    */
   int lastTick;
   /**
    * Fixed at construction. It is false whenever primary is set, and it gates the re-adding of the
    * scene entry in the build methods.
    */
   boolean canRender;
   /**
    * Scene entry currently registered for this object. It comes from model.createEntry or the
    * second half of getModelCached's Pair, and is removed again by releaseModel or at the start of
    * an updating build.
    */
   AbstractTaskBase cachedLoc;
   /**
    * When true, the build methods take heightMaps[0] as the upper grid whatever the layer, and
    * canRender is forced to false.
    */
   boolean primary;
   /**
    * Four-element per-level array handed to addEntry/removeEntry with the animated entry. The
    * static path registers its entry with null instead, so this field is nulled there.
    */
   boolean[] changedLayers;
   /**
    * Particle/effect group acquired on first draw of a model with emitters or effectors, and
    * reacquired once it reports disposed.
    */
   TrackGroup effects;
   /**
    * Customisation passed into both model builders. Replacing it drops cachedModel so the next
    * build cannot reuse a model made with the old callback.
    */
   LocCustomization callback;

   /**
    * Stores the scaled key and size, then starts the first sequence. An explicit sequenceId marks
    * pendingMove and honours sequenceDelay; -1 lets setSequence choose the definition's default
    * with no delay.
    */
   EntityView(CanvasRenderer renderer, SettingsView store, ObjectDefinition5 definition, int width, int height, int layer, BaseWalker scene, boolean primary, int sequenceId, int sequenceDelay) {
      try {
         this.primary = false;
         // lastKey starts at the same value the build methods store when the definition cannot be
         // resolved.
         this.lastKey = -347178699;
         this.cycle = 0;
         this.pendingMove = false;
         this.needsRefresh = false;
         this.store = store;
         this.slotKey = 1926556113 * definition.typeId;
         this.width = width * 1419299691;
         this.height = height * 1023726615;
         this.scene = scene;
         this.pendingMove = sequenceId != -1;
         this.layer = (byte)layer;
         this.primary = primary;
         // Rendering needs all three: renderer support, the definition's renderable flag, and a
         // non-primary object. Because primary is assigned on the line above, a primary object
         // never renders here.
         this.canRender = renderer.isEnabled() && definition.renderable && !this.primary;
         // The animator must exist before setSequence runs, because setSequence may query or
         // restart it.
         this.animator = new ComponentWidget(scene, false);
         // The delay is forced to 0 for the default sequence, so only explicitly requested
         // sequences can start late.
         this.setSequence(false, sequenceId, 1, this.pendingMove?sequenceDelay:0, -320802255);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.<init>(" + ')');
      }
   }

   /**
    * Starts sequenceId on this object. A positive delay parks it on a fresh pendingAnimator;
    * otherwise it plays at once on the current animator. Any earlier pending animator is dropped
    * first, so only the latest delayed request survives.
    */
   public void moveTo(int sequenceId, int delay, int unused) {
      try {
         this.pendingAnimator = null;
         if(delay > 0) {
            this.pendingAnimator = new ComponentWidget(this.scene, false);
            this.pendingAnimator.startSequence(sequenceId, delay, 1, false, (byte) 12);
         } else {
            // Set before setSequence so that a later build seeing a new definition key will not
            // replace this sequence with the default.
            this.pendingMove = true;
            this.setSequence(false, sequenceId, 1, 0, -320802255);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.p(" + ')');
      }
   }
   /**
    * Reads cycle back through its multiplier. That is the model extent stored by the last build,
    * or 0 when that build produced no model.
    */
   int getCycle(int unused) {
      try {
         return this.cycle * 1020452127;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.e(" + ')');
      }
   }
   /**
    * Swaps the model customisation and invalidates cachedModel, so the next build takes the
    * getModelCached path with the new callback.
    */
   void setCallback(LocCustomization callback, byte unused) {
      try {
         this.callback = callback;
         this.cachedModel = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.a(" + ')');
      }
   }
   /**
    * Negated value of getCycle; for example an extent of 40 gives -40.
    */
   int getOffset(int unused) {
      try {
         return -this.getCycle(860281725);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.o(" + ')');
      }
   }
   /**
    * Base record for this object, without the child-variant resolution the build and sequence
    * methods apply.
    */
   ObjectDefinition5 getDefinition(byte unused) {
      try {
         return (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, 2089247959);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.l(" + ')');
      }
   }

   /**
    * Same effect as the two-argument setCallback, without the error wrapping.
    */
   void setCallback(LocCustomization callback) {
      this.callback = callback;
      this.cachedModel = null;
   }

   /**
    * Same scheduling as moveTo: a positive delay goes to a new pendingAnimator, otherwise the
    * sequence starts now with pendingMove set.
    */
   public void moveTo2(int sequenceId, int delay) {
      this.pendingAnimator = null;
      if(delay > 0) {
         this.pendingAnimator = new ComponentWidget(this.scene, false);
         this.pendingAnimator.startSequence(sequenceId, delay, 1, false, (byte) 12);
      } else {
         this.pendingMove = true;
         this.setSequence(false, sequenceId, 1, 0, -320802255);
      }

   }
   /**
    * Returns the flag computed once in the constructor; nothing else in this class changes
    * canRender.
    */
   boolean isRenderable(short unused) {
      try {
         return this.canRender;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.k(" + ')');
      }
   }
   /**
    * Produces the model to draw this frame. It resolves the child definition, returning null after
    * releasing the scene entry when none applies. It advances the animation, then picks one of
    * three sources: the animator's current frame, cachedModel when flags and key still match, or a
    * new getModelCached lookup. With entryOnly set and no entry update allowed, it records the key
    * and returns null without building anything.
    */
   final DrawableModel buildModel(CanvasRenderer renderer, int flags, boolean entryOnly, boolean updateEntry) {
      ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -617517756);
      if(definition.childIds != null) {
         // Multi-variant definitions are narrowed to the child chosen by getChild. Game mode 4
         // passes GameState2.alternateScope as the second scope instead of the shared buffer.
         definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
      }

      if(definition == null) {
         this.releaseModel(renderer, 2052757492);
         this.lastKey = -347178699;
         return null;
      } else {
         // A different child than last build means the running default sequence may no longer
         // belong to it. keepCurrent=true lets setSequence keep the current sequence if the new
         // definition also lists it. An explicitly started sequence (pendingMove) is left alone.
         if(!this.pendingMove && this.lastKey * 1215770339 != 772649609 * definition.typeId) {
            this.setSequence(true, -1, 0, 0, -320802255);
            this.needsRefresh = false;
            this.cachedModel = null;
         }

         // The animation is advanced before the model is chosen, so isSequenceAvailable below
         // reflects this tick, including a delayed animator that has just been swapped in.
         this.updateSequence(this.scene, -1792256813);
         if(updateEntry) {
            // Entry updates only proceed when the object can render, no entry from an earlier
            // build is still marked registered, and emoteSettings is non-zero. If any of these
            // fails, updateEntry becomes false for the rest of the call.
            updateEntry &= this.canRender & !this.needsRefresh & ConfigRegistry.current.emoteSettings.getValue(1170230550) != 0;
         }

         if(entryOnly && !updateEntry) {
            this.lastKey = definition.typeId * -720811869;
            return null;
         } else {
            Vector3 position = this.scene.getLocalTransform().position;
            EngineContext context = client.world.getScene((byte) 0);
            if(updateEntry) {
               // Old entry is pulled before building, because both paths below may register a new
               // one at the same position.
               context.removeEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, 1018056796);
               this.needsRefresh = false;
            }

            TerrainRegionBase grid = context.heightMaps[this.layer];
            TerrainRegionBase upperGrid;
            if(this.primary) {
               upperGrid = context.heightMaps[0];
            } else {
               // Topmost layer 3 has no grid above it, so null is passed; for example layer 1 uses
               // heightMaps[2].
               upperGrid = this.layer < 3?context.heightMaps[this.layer + 1]:null;
            }

            DrawableModel model = null;
            if(this.animator.isSequenceAvailable(1356944950)) {
               if(updateEntry) {
                  // Animated models built for a scene entry always carry the 262144 flag bit on
                  // top of the caller's flags.
                  flags |= 262144;
               }

               // Ground height is sampled from the object's own grid at its integer x/z position
               // and passed alongside the position.
               model = definition.getModelWithAnim(renderer, flags, this.width * 1771309379 != 11?1771309379 * this.width:10, 11 == this.width * 1771309379?4 + -435575897 * this.height:-435575897 * this.height, grid, upperGrid, (int)position.x, grid.getHeightAt((int)position.x, (int)position.z, 1082844605), (int)position.z, this.animator, this.callback, 791812116);
               if(model != null) {
                  if(updateEntry) {
                     // Allocated lazily and kept across builds, so successive animated entries
                     // reuse the same per-level array.
                     if(this.changedLayers == null) {
                        this.changedLayers = new boolean[4];
                     }

                     // Passing the previous entry lets createEntry reuse it rather than allocate a
                     // new one each frame.
                     this.cachedLoc = model.createEntry(this.cachedLoc);
                     context.addEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, -1802249428);
                     this.needsRefresh = true;
                  }

                  // Extent is recorded before commit, so getCycle reflects the model just
                  // produced.
                  this.cycle = model.getExtent() * 1692425951;
                  model.commit();
               } else {
                  this.changedLayers = null;
                  this.cachedLoc = null;
                  this.cycle = 0;
               }

               // Animated frames are never kept, so a later static build cannot return a model
               // from before the animation.
               this.cachedModel = null;
            } else if(this.cachedModel != null && (this.cachedModel.getFlags() & flags) == flags && 772649609 * definition.typeId == this.lastKey * 1215770339) {
               model = this.cachedModel;
            } else {
               if(null != this.cachedModel) {
                  // The old model's flags are merged in, so a rebuild for one request still
                  // satisfies what earlier callers asked for.
                  flags |= this.cachedModel.getFlags();
               }

               // getModelCached returns the model and, when updateEntry is set, its scene entry as
               // a Pair. A null Pair means nothing could be built.
               Pair result = definition.getModelCached(renderer, flags, 11 != this.width * 1771309379?1771309379 * this.width:10, 1771309379 * this.width == 11?4 + -435575897 * this.height:-435575897 * this.height, grid, upperGrid, (int)position.x, grid.getHeightAt((int)position.x, (int)position.z, 1247836165), (int)position.z, updateEntry, this.callback, 1981926430);
               if(result != null) {
                  this.cachedModel = model = (DrawableModel)result.first;
                  if(updateEntry) {
                     this.cachedLoc = (AbstractTaskBase)result.second;
                     this.changedLayers = null;
                     // Static entries register without a per-level array, which is why
                     // changedLayers is nulled just above.
                     context.addEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, (boolean[])null, -1802249428);
                     this.needsRefresh = true;
                  }

                  this.cycle = model.getExtent() * 1692425951;
                  model.commit();
               } else {
                  this.changedLayers = null;
                  this.cachedLoc = null;
                  this.cachedModel = null;
                  this.cycle = 0;
               }
            }

            // Recorded on every path that gets this far, so the next build's key comparison is
            // against this definition.
            this.lastKey = definition.typeId * -720811869;
            return model;
         }
      }
   }
   /**
    * Unregisters the current scene entry, if any, from the world scene at the object's current
    * position. cachedModel and needsRefresh are left as they are.
    */
   void releaseModel(CanvasRenderer renderer, int unused) {
      try {
         if(null != this.cachedLoc) {
            Vector3 position = this.scene.getLocalTransform().position;
            client.world.getScene((byte) 0).removeEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, -1163065148);
            this.changedLayers = null;
            this.cachedLoc = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.w(" + ')');
      }
   }
   /**
    * Same decision sequence as buildModel, with every RuntimeException wrapped by ErrorReporter
    * under this method's tag.
    */
   final DrawableModel buildModelAt(CanvasRenderer renderer, int flags, boolean entryOnly, boolean updateEntry, int unused) {
      try {
         ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -1698043285);
         if(definition.childIds != null) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         if(definition == null) {
            this.releaseModel(renderer, 2113548475);
            this.lastKey = -347178699;
            return null;
         } else {
            if(!this.pendingMove && this.lastKey * 1215770339 != 772649609 * definition.typeId) {
               // keepCurrent=true: if the new child still lists the running sequence, setSequence
               // returns without restarting it.
               this.setSequence(true, -1, 0, 0, -320802255);
               this.needsRefresh = false;
               this.cachedModel = null;
            }

            this.updateSequence(this.scene, -1258177270);
            if(updateEntry) {
               // Entry updates are cancelled here when rendering is off, an entry is already
               // marked registered, or emoteSettings is 0.
               updateEntry &= this.canRender & !this.needsRefresh & ConfigRegistry.current.emoteSettings.getValue(1323950735) != 0;
            }

            if(entryOnly && !updateEntry) {
               this.lastKey = definition.typeId * -720811869;
               return null;
            } else {
               Vector3 position = this.scene.getLocalTransform().position;
               EngineContext context = client.world.getScene((byte) 0);
               if(updateEntry) {
                  context.removeEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, -1677315743);
                  this.needsRefresh = false;
               }

               TerrainRegionBase grid = context.heightMaps[this.layer];
               TerrainRegionBase upperGrid;
               if(this.primary) {
                  upperGrid = context.heightMaps[0];
               } else {
                  // The top layer (3) gets no upper grid; other layers use the next one up.
                  upperGrid = this.layer < 3?context.heightMaps[this.layer + 1]:null;
               }

               DrawableModel model = null;
               if(this.animator.isSequenceAvailable(110903498)) {
                  if(updateEntry) {
                     // Forces the 262144 flag bit for animated models that will back a scene
                     // entry.
                     flags |= 262144;
                  }

                  model = definition.getModelWithAnim(renderer, flags, this.width * 1771309379 != 11?1771309379 * this.width:10, 11 == this.width * 1771309379?4 + -435575897 * this.height:-435575897 * this.height, grid, upperGrid, (int)position.x, grid.getHeightAt((int)position.x, (int)position.z, 1201511085), (int)position.z, this.animator, this.callback, -1327957268);
                  if(model != null) {
                     if(updateEntry) {
                        if(this.changedLayers == null) {
                           this.changedLayers = new boolean[4];
                        }

                        this.cachedLoc = model.createEntry(this.cachedLoc);
                        context.addEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, -1802249428);
                        this.needsRefresh = true;
                     }

                     this.cycle = model.getExtent() * 1692425951;
                     model.commit();
                  } else {
                     this.changedLayers = null;
                     this.cachedLoc = null;
                     this.cycle = 0;
                  }

                  // Animated output is not kept, so the next static build starts a fresh lookup.
                  this.cachedModel = null;
               } else if(this.cachedModel != null && (this.cachedModel.getFlags() & flags) == flags && 772649609 * definition.typeId == this.lastKey * 1215770339) {
                  model = this.cachedModel;
               } else {
                  if(null != this.cachedModel) {
                     // Keeps the previous model's flag bits in the new request.
                     flags |= this.cachedModel.getFlags();
                  }

                  Pair result = definition.getModelCached(renderer, flags, 11 != this.width * 1771309379?1771309379 * this.width:10, 1771309379 * this.width == 11?4 + -435575897 * this.height:-435575897 * this.height, grid, upperGrid, (int)position.x, grid.getHeightAt((int)position.x, (int)position.z, 1243199019), (int)position.z, updateEntry, this.callback, 1763246703);
                  if(result != null) {
                     this.cachedModel = model = (DrawableModel)result.first;
                     if(updateEntry) {
                        this.cachedLoc = (AbstractTaskBase)result.second;
                        this.changedLayers = null;
                        context.addEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, (boolean[])null, -1802249428);
                        this.needsRefresh = true;
                     }

                     this.cycle = model.getExtent() * 1692425951;
                     model.commit();
                  } else {
                     this.changedLayers = null;
                     this.cachedLoc = null;
                     this.cachedModel = null;
                     this.cycle = 0;
                  }
               }

               // The key of the definition just used is stored for the next call's change check.
               this.lastKey = definition.typeId * -720811869;
               return model;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.v(" + ')');
      }
   }
   /**
    * Starts an animation on the current animator. An explicit sequenceId is played as given with
    * the caller's mode and delay. For -1 the sequence is chosen from the resolved child
    * definition, or else from the base record when the child differs from it. If neither yields
    * one, the animator is set looping on -1 instead. A successful start resets lastTick and drops
    * cachedModel and needsRefresh, so the next build rebuilds and re-registers.
    */
   void setSequence(boolean keepCurrent, int sequenceId, int mode, int delay, int unused) {
      try {
         int resolvedId = sequenceId;
         boolean randomFrame = false;
         ObjectDefinition5 baseDefinition;
         ObjectDefinition5 definition;
         if(resolvedId == -1) {
            definition = (ObjectDefinition5)this.store.getRecord(-1807666375 * this.slotKey, -1344160106);
            baseDefinition = definition;
            if(null != definition.childIds) {
               definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
            }

            // An unresolved child means there is nothing to animate, so the animator is left
            // untouched.
            if(definition == null) {
               return;
            }

            if(definition == baseDefinition) {
               // Clearing base when no distinct child was chosen keeps the fallback branch from
               // re-checking the same record.
               baseDefinition = null;
            }

            if(definition.hasConfigData((short) 13647)) {
               // Optional animations play only when mainSection reports level 1. Otherwise
               // resolvedId stays -1 and the animator is set looping on -1 below.
               if(!definition.animationOptional || ConfigRegistry.current.mainSection.getLevel(-83372685) == 1) {
                  // With keepCurrent, a running sequence that the definition already lists is
                  // kept, which avoids restarting it on every variant switch.
                  if(keepCurrent && this.animator.isSequenceAvailable(508109487) && definition.containsConfigId(this.animator.getSequenceId(-2145831885), (byte) -91)) {
                     return;
                  }

                  if(772649609 * definition.typeId != 1215770339 * this.lastKey) {
                     // lowPriority only sets the random-start-frame option when the definition key
                     // differs from the previous build's key; a repeat key always starts without
                     // it.
                     randomFrame = definition.lowPriority;
                  }

                  // Picks one of the definition's configured sequences. A definition with several
                  // gets mode 0 and a single one gets mode 1, overriding the caller's mode.
                  resolvedId = definition.pickRandomConfigSeeded(1088201493);
                  if(definition.hasMultipleConfigs(1897601159)) {
                     mode = 0;
                  } else {
                     mode = 1;
                  }
               }
            } else if(null != baseDefinition && baseDefinition.hasConfigData((short) 1633) && (!baseDefinition.animationOptional || ConfigRegistry.current.mainSection.getLevel(245094172) == 1)) {
               if(keepCurrent && this.animator.isSequenceAvailable(-204741178) && baseDefinition.containsConfigId(this.animator.getSequenceId(-2109760644), (byte) -85)) {
                  return;
               }

               // Key comparison uses the child's typeId while the lowPriority value comes from the
               // base record.
               if(1215770339 * this.lastKey != definition.typeId * 772649609) {
                  randomFrame = baseDefinition.lowPriority;
               }

               resolvedId = baseDefinition.pickRandomConfigSeeded(-293289100);
               if(baseDefinition.hasMultipleConfigs(712899705)) {
                  mode = 0;
               } else {
                  mode = 1;
               }
            }
         }

         // No sequence found: the animator is set looping on -1 and lastTick, needsRefresh and
         // cachedModel are left unchanged.
         if(-1 == resolvedId) {
            this.animator.startSequenceLooped(-1, false, (byte) 38);
            return;
         }

         this.animator.startSequence(resolvedId, delay, mode, randomFrame, (byte) 12);
         // Restarting the tick base means updateSequence measures elapsed ticks from this start.
         this.lastTick = client.cycle * 1619608309;
         this.needsRefresh = false;
         // Dropping cachedModel makes the next build ignore any static model from before this
         // sequence.
         this.cachedModel = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.t(" + ')');
      }
   }

   /**
    * Same scheduling as the other moveTo overloads: positive delay means a pending animator,
    * otherwise the sequence plays immediately.
    */
   public void moveTo(int sequenceId, int delay) {

      pendingAnimator = null;

      if(delay>0){
         pendingAnimator = new ComponentWidget(scene, false);
         pendingAnimator.startSequence(sequenceId, delay, 1, false, (byte) 12);

      }else{

         pendingMove = true;

         setSequence(false, sequenceId, 1, 0, -320802255);

      }

   }

   /**
    * Runs buildModelAt with entryOnly and updateEntry set and the 262144 flag bit, so its main
    * effect is re-registering the scene entry; the returned model is discarded.
    */
   void rebuildModel(CanvasRenderer renderer) {
      this.buildModelAt(renderer, 262144, true, true, -405546093);
   }

   /**
    * cycle read back through its multiplier, the same value getCycle returns.
    */
   int getCycleNow() {
      return this.cycle * 1020452127;
   }

   /**
    * Negation of getCycle, the same value getOffset returns.
    */
   int getDelay() {
      return -this.getCycle(1226204681);
   }

   /**
    * Returns the same value as getCycleNow.
    */
   int getLastCycle() {
      return this.cycle * 1020452127;
   }

   /**
    * Advances particle effects for a model being drawn. When there is no live TrackGroup and the
    * model exposes emitters or effectors, one is acquired at the current client cycle, provided
    * the object's definition still resolves. Then the transform is applied to the model, and the
    * group is either fully updated (refresh) or only retimed. Finally its layer and the x1..y2
    * bounds are set.
    */
   void drawModel(CanvasRenderer renderer, DrawableModel model, Transform transform, int x1, int y1, int x2, int y2, boolean refresh, int unused) {
      try {
         EmitterConfig[] faces = model.getEmitters();
         Cursor[] cursors = model.getEffectors();
         // An existing group that has not been disposed is kept even if the model no longer has
         // emitters; its update then receives the null arrays.
         if((this.effects == null || this.effects.disposed) && (faces != null || cursors != null)) {
            ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -715537462);
            if(null != definition.childIds) {
               definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
            }

            // An unresolved child definition leaves effects null, so nothing below runs this
            // frame.
            if(null != definition) {
               this.effects = TrackGroup.acquire(client.cycle, true);
            }
         }

         if(null != this.effects) {
            // The transform is applied before the update, so the effect group reads the model in
            // its drawn placement.
            model.applyTransform(transform);
            if(refresh) {
               this.effects.update(renderer, client.cycle, faces, cursors, false);
            } else {
               this.effects.setTime(client.cycle);
            }

            this.effects.setLayer(this.layer, x1, y1, x2, y2);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.j(" + ')');
      }
   }

   /**
    * Replaces the callback and forces the next build to rebuild instead of reusing cachedModel.
    */
   void setCallback2(LocCustomization callback) {
      this.callback = callback;
      this.cachedModel = null;
   }

   /**
    * Reads back the extent stored by the last build, or 0 when it built nothing.
    */
   int getCycleCount() {
      return this.cycle * 1020452127;
   }

   /**
    * Looks up the unresolved base record for slotKey; child variants are not applied here.
    */
   ObjectDefinition5 getDefinitionNow() {
      return (ObjectDefinition5)this.store.getRecord(-1807666375 * this.slotKey, 969951222);
   }

   /**
    * Same sequence selection as setSequence without error wrapping. For -1 it chooses the child's
    * or base's configured sequence, and when none qualifies it sets the animator looping on -1 and
    * skips the lastTick and cache reset.
    */
   void setSequenceNow(boolean keepCurrent, int sequenceId, int mode, int delay) {
      int resolvedId = sequenceId;
      boolean randomFrame = false;
      ObjectDefinition5 baseDefinition;
      ObjectDefinition5 definition;
      if(resolvedId == -1) {
         definition = (ObjectDefinition5)this.store.getRecord(-1807666375 * this.slotKey, -1267947151);
         baseDefinition = definition;
         if(null != definition.childIds) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         if(definition == null) {
            return;
         }

         if(definition == baseDefinition) {
            baseDefinition = null;
         }

         if(definition.hasConfigData((short) 9484)) {
            // Optional animations need mainSection level 1; otherwise no sequence is picked.
            if(!definition.animationOptional || ConfigRegistry.current.mainSection.getLevel(1557951472) == 1) {
               // A running sequence already listed by the definition is kept when keepCurrent is
               // set.
               if(keepCurrent && this.animator.isSequenceAvailable(1069351623) && definition.containsConfigId(this.animator.getSequenceId(-2109540166), (byte) -102)) {
                  return;
               }

               if(772649609 * definition.typeId != 1215770339 * this.lastKey) {
                  randomFrame = definition.lowPriority;
               }

               // With several configured sequences, mode is forced to 0; with one, to 1.
               resolvedId = definition.pickRandomConfigSeeded(-1138184820);
               if(definition.hasMultipleConfigs(1926842485)) {
                  mode = 0;
               } else {
                  mode = 1;
               }
            }
         } else if(null != baseDefinition && baseDefinition.hasConfigData((short) 1491) && (!baseDefinition.animationOptional || ConfigRegistry.current.mainSection.getLevel(-801977236) == 1)) {
            if(keepCurrent && this.animator.isSequenceAvailable(1656273383) && baseDefinition.containsConfigId(this.animator.getSequenceId(-2136802377), (byte) -15)) {
               return;
            }

            if(1215770339 * this.lastKey != definition.typeId * 772649609) {
               randomFrame = baseDefinition.lowPriority;
            }

            resolvedId = baseDefinition.pickRandomConfigSeeded(721585416);
            if(baseDefinition.hasMultipleConfigs(1533001966)) {
               mode = 0;
            } else {
               mode = 1;
            }
         }
      }

      if(-1 == resolvedId) {
         this.animator.startSequenceLooped(-1, false, (byte) 63);
      } else {
         // Only a real start updates lastTick and invalidates cachedModel and needsRefresh.
         this.animator.startSequence(resolvedId, delay, mode, randomFrame, (byte) 12);
         this.lastTick = client.cycle * 1619608309;
         this.needsRefresh = false;
         this.cachedModel = null;
      }
   }
   /**
    * Re-registers the scene entry through buildModelAt with entryOnly, updateEntry and the 262144
    * flag bit, discarding the returned model.
    */
   void refresh(CanvasRenderer renderer, byte unused) {
      try {
         this.buildModelAt(renderer, 262144, true, true, -1098239925);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.n(" + ')');
      }
   }

   /**
    * Same effect handling as drawModel: it lazily acquires a TrackGroup when the model has
    * emitters or effectors, then applies the transform and updates or retimes the group.
    */
   void drawEffects2(CanvasRenderer renderer, DrawableModel model, Transform transform, int x1, int y1, int x2, int y2, boolean refresh) {
      EmitterConfig[] faces = model.getEmitters();
      Cursor[] cursors = model.getEffectors();
      // A group is acquired only when none exists or the old one is disposed, and only if the
      // model has something to emit.
      if((this.effects == null || this.effects.disposed) && (faces != null || cursors != null)) {
         ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, 1814964750);
         if(null != definition.childIds) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         if(null != definition) {
            this.effects = TrackGroup.acquire(client.cycle, true);
         }
      }

      if(null != this.effects) {
         model.applyTransform(transform);
         // refresh decides between a full update with the model's emitters and a time-only step.
         if(refresh) {
            this.effects.update(renderer, client.cycle, faces, cursors, false);
         } else {
            this.effects.setTime(client.cycle);
         }

         this.effects.setLayer(this.layer, x1, y1, x2, y2);
      }

   }

   /**
    * Identical in effect to drawEffects2: lazy TrackGroup acquisition, transform, then update or
    * setTime, then setLayer.
    */
   void drawEffects3(CanvasRenderer renderer, DrawableModel model, Transform transform, int x1, int y1, int x2, int y2, boolean refresh) {
      EmitterConfig[] faces = model.getEmitters();
      Cursor[] cursors = model.getEffectors();
      if((this.effects == null || this.effects.disposed) && (faces != null || cursors != null)) {
         ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -1312498021);
         if(null != definition.childIds) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         // effects stays null when the child definition cannot be resolved.
         if(null != definition) {
            this.effects = TrackGroup.acquire(client.cycle, true);
         }
      }

      if(null != this.effects) {
         model.applyTransform(transform);
         if(refresh) {
            this.effects.update(renderer, client.cycle, faces, cursors, false);
         } else {
            this.effects.setTime(client.cycle);
         }

         this.effects.setLayer(this.layer, x1, y1, x2, y2);
      }

   }

   /**
    * Same effect update as drawModel, without error wrapping.
    */
   void drawEffects4(CanvasRenderer renderer, DrawableModel model, Transform transform, int x1, int y1, int x2, int y2, boolean refresh) {
      EmitterConfig[] faces = model.getEmitters();
      Cursor[] cursors = model.getEffectors();
      if((this.effects == null || this.effects.disposed) && (faces != null || cursors != null)) {
         ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -1446879115);
         if(null != definition.childIds) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         if(null != definition) {
            this.effects = TrackGroup.acquire(client.cycle, true);
         }
      }

      // All later calls depend on a group having been acquired in this or an earlier frame.
      if(null != this.effects) {
         model.applyTransform(transform);
         if(refresh) {
            this.effects.update(renderer, client.cycle, faces, cursors, false);
         } else {
            this.effects.setTime(client.cycle);
         }

         this.effects.setLayer(this.layer, x1, y1, x2, y2);
      }

   }

   /**
    * Lazily attaches and drives the TrackGroup for this model, as drawModel does.
    */
   void drawEffects(CanvasRenderer renderer, DrawableModel model, Transform transform, int x1, int y1, int x2, int y2, boolean refresh) {
      EmitterConfig[] faces = model.getEmitters();
      Cursor[] cursors = model.getEffectors();
      if((this.effects == null || this.effects.disposed) && (faces != null || cursors != null)) {
         ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -834788548);
         if(null != definition.childIds) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         if(null != definition) {
            this.effects = TrackGroup.acquire(client.cycle, true);
         }
      }

      if(null != this.effects) {
         model.applyTransform(transform);
         if(refresh) {
            this.effects.update(renderer, client.cycle, faces, cursors, false);
         } else {
            this.effects.setTime(client.cycle);
         }

         // The level and the x1..y2 bounds are reapplied on every call, whether or not refresh is
         // set.
         this.effects.setLayer(this.layer, x1, y1, x2, y2);
      }

   }

   /**
    * Returns the constructor-time render flag.
    */
   boolean canRender() {
      return this.canRender;
   }

   /**
    * Same flag as canRender().
    */
   boolean canRenderNow() {
      return this.canRender;
   }

   /**
    * Unregisters cachedLoc from the scene when present and clears it with changedLayers, without
    * error wrapping.
    */
   void releaseModelNow(CanvasRenderer renderer) {
      if(null != this.cachedLoc) {
         Vector3 position = this.scene.getLocalTransform().position;
         client.world.getScene((byte) 0).removeEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, -212233693);
         this.changedLayers = null;
         this.cachedLoc = null;
      }

   }

   /**
    * Advances the animation by the ticks since lastTick. A pending animator is advanced first;
    * once its delay has run out it becomes the current animator, and the call returns. Otherwise
    * the current animator is advanced. When that animator has ended, or it has no sequence at all,
    * the definition's default is restarted via setSequence. For example, lastTick 100 at
    * client.cycle 103 advances by 3 ticks.
    */
   void updateSequence(BaseWalker walker, int unused) {
      try {
         if(null != this.pendingAnimator && this.pendingAnimator.isSequenceAvailable(1589389961)) {
            // pendingAnimator is advanced by the elapsed ticks so its delay counts down in real
            // cycles.
            this.pendingAnimator.advance(client.cycle - 540924253 * this.lastTick, -1958740842);
            if(!this.pendingAnimator.hasDelay(255984540)) {
               // Swap-in marks the move as explicit and resets the tick base. Returning here skips
               // advancing the old animator this tick.
               this.animator = this.pendingAnimator;
               this.pendingMove = true;
               this.lastTick = 1619608309 * client.cycle;
               return;
            }
         }

         if(this.animator.isSequenceAvailable(877962107)) {
            if(this.animator.advance(client.cycle - 540924253 * this.lastTick, -200102356)) {
               // With emote setting 2, every advance that reports true clears needsRefresh, so the
               // next updating build re-registers the entry.
               if(ConfigRegistry.current.emoteSettings.getValue(1720047254) == 2) {
                  this.needsRefresh = false;
               }

               if(this.animator.isEnded(1864880937)) {
                  // Stopping the ended sequence and clearing pendingMove lets setSequence install
                  // the definition's default in its place.
                  this.animator.startSequenceStill(-1, (byte) -42);
                  this.pendingMove = false;
                  this.setSequence(false, -1, 0, 0, -320802255);
               }
            }
         } else {
            // No available sequence: the default for the definition is started again.
            this.setSequence(false, -1, 0, 0, -320802255);
         }

         // The tick base is reset even when nothing advanced, so the next call never counts the
         // same ticks twice.
         this.lastTick = 1619608309 * client.cycle;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.g(" + ')');
      }
   }

   /**
    * Same tick handling as updateSequence without error wrapping: pending animator first, then
    * advance or restart the default.
    */
   void advanceFrame(BaseWalker walker) {

      if(null != this.pendingAnimator && this.pendingAnimator.isSequenceAvailable(1077741284)) {
         this.pendingAnimator.advance(client.cycle - 540924253 * this.lastTick, -1708283665);
         // Once the delay is used up, the pending animator takes over and this tick ends.
         if(!this.pendingAnimator.hasDelay(255984540)) {
            this.animator = this.pendingAnimator;
            this.pendingMove = true;
            this.lastTick = 1619608309 * client.cycle;
            return;
         }
      }

      if(this.animator.isSequenceAvailable(-250126654)) {
         if(this.animator.advance(client.cycle - 540924253 * this.lastTick, -2046380305)) {
            if(ConfigRegistry.current.emoteSettings.getValue(1768317907) == 2) {
               this.needsRefresh = false;
            }

            // Ended sequences fall back to the definition's default through setSequence.
            if(this.animator.isEnded(1476835079)) {
               this.animator.startSequenceStill(-1, (byte) 35);
               this.pendingMove = false;
               this.setSequence(false, -1, 0, 0, -320802255);
            }
         }
      } else {
         this.setSequence(false, -1, 0, 0, -320802255);
      }

      // Elapsed ticks for the next call are measured from now.
      this.lastTick = 1619608309 * client.cycle;
   }

   /**
    * Same per-tick animation step as updateSequence.
    */
   void advanceFrame3(BaseWalker walker) {

      if(null != this.pendingAnimator && this.pendingAnimator.isSequenceAvailable(1492068164)) {
         this.pendingAnimator.advance(client.cycle - 540924253 * this.lastTick, -1763051676);
         // When hasDelay is false, the pending animator replaces the current one and pendingMove
         // is set.
         if(!this.pendingAnimator.hasDelay(255984540)) {
            this.animator = this.pendingAnimator;
            this.pendingMove = true;
            this.lastTick = 1619608309 * client.cycle;
            return;
         }
      }

      if(this.animator.isSequenceAvailable(1833220294)) {
         if(this.animator.advance(client.cycle - 540924253 * this.lastTick, -289474231)) {
            if(ConfigRegistry.current.emoteSettings.getValue(1043843978) == 2) {
               this.needsRefresh = false;
            }

            // After the sequence ends, pendingMove is cleared so later builds may switch the
            // default on a variant change.
            if(this.animator.isEnded(1750781757)) {
               this.animator.startSequenceStill(-1, (byte) 97);
               this.pendingMove = false;
               this.setSequence(false, -1, 0, 0, -320802255);
            }
         }
      } else {
         this.setSequence(false, -1, 0, 0, -320802255);
      }

      this.lastTick = 1619608309 * client.cycle;
   }

   /**
    * Another copy of the updateSequence tick logic, without the error wrapper.
    */
   void advanceFrame2(BaseWalker walker) {

      if(null != this.pendingAnimator && this.pendingAnimator.isSequenceAvailable(292849962)) {
         this.pendingAnimator.advance(client.cycle - 540924253 * this.lastTick, -1007460456);
         if(!this.pendingAnimator.hasDelay(255984540)) {
            this.animator = this.pendingAnimator;
            this.pendingMove = true;
            this.lastTick = 1619608309 * client.cycle;
            return;
         }
      }

      if(this.animator.isSequenceAvailable(2008309442)) {
         if(this.animator.advance(client.cycle - 540924253 * this.lastTick, -2066970936)) {
            if(ConfigRegistry.current.emoteSettings.getValue(1094437758) == 2) {
               this.needsRefresh = false;
            }

            // An ended sequence is stopped and replaced by the definition's default.
            if(this.animator.isEnded(1078820549)) {
               this.animator.startSequenceStill(-1, (byte) -113);
               this.pendingMove = false;
               this.setSequence(false, -1, 0, 0, -320802255);
            }
         }
      } else {
         this.setSequence(false, -1, 0, 0, -320802255);
      }

      // Resets the tick base for the next elapsed-tick computation.
      this.lastTick = 1619608309 * client.cycle;
   }

   /**
    * Sequence selection as in setSequence without error wrapping; -1 asks the definition, or its
    * base record, for a configured sequence.
    */
   void setSequenceFrame(boolean keepCurrent, int sequenceId, int mode, int delay) {
      int resolvedId = sequenceId;
      boolean randomFrame = false;
      ObjectDefinition5 baseDefinition;
      ObjectDefinition5 definition;
      if(resolvedId == -1) {
         definition = (ObjectDefinition5)this.store.getRecord(-1807666375 * this.slotKey, 1136148606);
         baseDefinition = definition;
         if(null != definition.childIds) {
            definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
         }

         if(definition == null) {
            return;
         }

         if(definition == baseDefinition) {
            baseDefinition = null;
         }

         if(definition.hasConfigData((short) 7309)) {
            // Optional animations are skipped unless mainSection reports level 1.
            if(!definition.animationOptional || ConfigRegistry.current.mainSection.getLevel(-661893750) == 1) {
               if(keepCurrent && this.animator.isSequenceAvailable(534345748) && definition.containsConfigId(this.animator.getSequenceId(-2112130357), (byte) -76)) {
                  return;
               }

               if(772649609 * definition.typeId != 1215770339 * this.lastKey) {
                  randomFrame = definition.lowPriority;
               }

               // Mode becomes 0 for multiple configured sequences and 1 for a single one,
               // replacing the caller's mode.
               resolvedId = definition.pickRandomConfigSeeded(-152528009);
               if(definition.hasMultipleConfigs(134745985)) {
                  mode = 0;
               } else {
                  mode = 1;
               }
            }
         } else if(null != baseDefinition && baseDefinition.hasConfigData((short) 32699) && (!baseDefinition.animationOptional || ConfigRegistry.current.mainSection.getLevel(-376861732) == 1)) {
            if(keepCurrent && this.animator.isSequenceAvailable(1647594759) && baseDefinition.containsConfigId(this.animator.getSequenceId(-2143610622), (byte) -79)) {
               return;
            }

            if(1215770339 * this.lastKey != definition.typeId * 772649609) {
               randomFrame = baseDefinition.lowPriority;
            }

            resolvedId = baseDefinition.pickRandomConfigSeeded(-1747674291);
            if(baseDefinition.hasMultipleConfigs(1403025507)) {
               mode = 0;
            } else {
               mode = 1;
            }
         }
      }

      // Without a sequence the animator is set looping on -1 and the tick base is kept.
      if(-1 == resolvedId) {
         this.animator.startSequenceLooped(-1, false, (byte) 39);
      } else {
         this.animator.startSequence(resolvedId, delay, mode, randomFrame, (byte) 12);
         this.lastTick = client.cycle * 1619608309;
         this.needsRefresh = false;
         this.cachedModel = null;
      }
   }

   /**
    * Same model selection as buildModel: resolve the child, advance the animation, optionally swap
    * the scene entry, then take the animated frame, the reused cachedModel, or a fresh
    * getModelCached result.
    */
   final DrawableModel buildModelNow(CanvasRenderer renderer, int flags, boolean entryOnly, boolean updateEntry) {
      ObjectDefinition5 definition = (ObjectDefinition5)this.store.getRecord(this.slotKey * -1807666375, -779094877);
      if(definition.childIds != null) {
         definition = definition.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4?GameState2.alternateScope:MapScene.sharedBuffer, -664789892);
      }

      if(definition == null) {
         this.releaseModel(renderer, 826743219);
         this.lastKey = -347178699;
         return null;
      } else {
         if(!this.pendingMove && this.lastKey * 1215770339 != 772649609 * definition.typeId) {
            // A variant change restarts the default sequence unless the current one is explicit or
            // still listed.
            this.setSequence(true, -1, 0, 0, -320802255);
            this.needsRefresh = false;
            this.cachedModel = null;
         }

         this.updateSequence(this.scene, 505107581);
         if(updateEntry) {
            // updateEntry survives only when canRender is set, no entry is marked registered, and
            // emoteSettings is non-zero.
            updateEntry &= this.canRender & !this.needsRefresh & ConfigRegistry.current.emoteSettings.getValue(2008102006) != 0;
         }

         if(entryOnly && !updateEntry) {
            this.lastKey = definition.typeId * -720811869;
            return null;
         } else {
            Vector3 position = this.scene.getLocalTransform().position;
            EngineContext context = client.world.getScene((byte) 0);
            if(updateEntry) {
               context.removeEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, 1245976857);
               this.needsRefresh = false;
            }

            TerrainRegionBase grid = context.heightMaps[this.layer];
            TerrainRegionBase upperGrid;
            if(this.primary) {
               upperGrid = context.heightMaps[0];
            } else {
               // Layer 3 has no grid above; lower layers pass the next height map as the upper
               // grid.
               upperGrid = this.layer < 3?context.heightMaps[this.layer + 1]:null;
            }

            DrawableModel model = null;
            if(this.animator.isSequenceAvailable(1630519525)) {
               if(updateEntry) {
                  flags |= 262144;
               }

               model = definition.getModelWithAnim(renderer, flags, this.width * 1771309379 != 11?1771309379 * this.width:10, 11 == this.width * 1771309379?4 + -435575897 * this.height:-435575897 * this.height, grid, upperGrid, (int)position.x, grid.getHeightAt((int)position.x, (int)position.z, 1515456069), (int)position.z, this.animator, this.callback, -1209024694);
               if(model != null) {
                  if(updateEntry) {
                     if(this.changedLayers == null) {
                        this.changedLayers = new boolean[4];
                     }

                     this.cachedLoc = model.createEntry(this.cachedLoc);
                     context.addEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, this.changedLayers, -1802249428);
                     this.needsRefresh = true;
                  }

                  this.cycle = model.getExtent() * 1692425951;
                  model.commit();
               } else {
                  this.changedLayers = null;
                  this.cachedLoc = null;
                  this.cycle = 0;
               }

               this.cachedModel = null;
            } else if(this.cachedModel != null && (this.cachedModel.getFlags() & flags) == flags && 772649609 * definition.typeId == this.lastKey * 1215770339) {
               model = this.cachedModel;
            } else {
               if(null != this.cachedModel) {
                  flags |= this.cachedModel.getFlags();
               }

               // Request flags already include the previous cached model's bits, so the new model
               // covers both.
               Pair result = definition.getModelCached(renderer, flags, 11 != this.width * 1771309379?1771309379 * this.width:10, 1771309379 * this.width == 11?4 + -435575897 * this.height:-435575897 * this.height, grid, upperGrid, (int)position.x, grid.getHeightAt((int)position.x, (int)position.z, 1126953500), (int)position.z, updateEntry, this.callback, 1969525885);
               if(result != null) {
                  this.cachedModel = model = (DrawableModel)result.first;
                  if(updateEntry) {
                     this.cachedLoc = (AbstractTaskBase)result.second;
                     this.changedLayers = null;
                     context.addEntry(this.cachedLoc, this.layer, (int)position.x, (int)position.z, (boolean[])null, -1802249428);
                     this.needsRefresh = true;
                  }

                  this.cycle = model.getExtent() * 1692425951;
                  model.commit();
               } else {
                  this.changedLayers = null;
                  this.cachedLoc = null;
                  this.cachedModel = null;
                  this.cycle = 0;
               }
            }

            // lastKey now matches the definition just built from.
            this.lastKey = definition.typeId * -720811869;
            return model;
         }
      }
   }

   /**
    * Advances intStackSize and writes ValueSource.current into the slot just below the resulting
    * index.
    */
   static void pushValue(ClientScriptState state, int unused) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ValueSource.current(1247296571);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.o(" + ')');
      }
   }

   /**
    * Runs the active script frame: secondaryFrame when useSecondary is set, otherwise
    * primaryFrame, passing its definition and table to GroupType.execute.
    */
   static final void dispatchEvents(ClientScriptState state, int unused) {
      try {
         ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         GroupType.execute(frame.definition, frame.table, state, -1562307049);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.in(" + ')');
      }
   }

   /**
    * Sends a status packet through ObjectEntry; the script state is not read.
    */
   static final void flushBuffer(ClientScriptState state, int unused) {
      try {
         ObjectEntry.sendStatusPacket(-1344412683);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.yz(" + ')');
      }
   }

   /**
    * Reads a definition id from the int stack, loads its CharIndexMap through
    * MembershipType.handler, and writes back the length of wideCodes, or 0 when that array is
    * null.
    */
   static final void pushArrayLength(ClientScriptState state, int unused) {
      try {
         // intStackSize is moved back before reading, so the id is taken from the slot at the new
         // index.
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         CharIndexMap map = MembershipType.handler.loadDefinitionChecked(id, -1954810575);
         if(null == map.wideCodes) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = map.wideCodes.length;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.afw(" + ')');
      }
   }

   /**
    * Moves intStackSize back and reads three consecutive slots from the resulting index as x, y
    * and z. It hands the point to uiRenderer.setMinLimit and then releases it back to Vector3's
    * pool.
    */
   static final void spawnFromStack(ClientScriptState state, int unused) throws LoginFailure {
      try {
         state.intStackSize -= 804364036;
         Vector3 point = Vector3.obtain(state.intStack[state.intStackSize * -40654783], state.intStack[state.intStackSize * -40654783 + 1], state.intStack[-40654783 * state.intStackSize + 2]);
         ScriptInfo.uiRenderer.setMinLimit(point, (byte) 16);
         // The point goes back to the pool after setMinLimit, so it must not be used after this
         // line.
         point.release();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "rg.als(" + ')');
      }
   }
}
