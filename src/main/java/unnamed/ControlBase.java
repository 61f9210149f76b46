/*
 * Plays a frame-based animation sequence for a model and feeds the current frame to DrawableModel.
 * A start method loads a LocDefinition record from ViewWidget.sequenceSource and resets the
 * cursor, offset, delay and cycle state. advance or advanceTicks then spends elapsed ticks against
 * the per-frame lengths in sequence.modelIds, loops back through the last sequence.height frames
 * and sets ended. Render and draw methods call isActive, which prepares primaryTrack and, for
 * dual-layer instances, secondaryTrack before their data is passed to the model, and updateLayers
 * resets both tracks after any position change so they are prepared again. The file ends with a
 * few static script helpers that share none of this state.
 */
package unnamed;

// Integer fields are stored scaled by constant multipliers; every read multiplies them back.
public class ControlBase {
   /**
    * Ticks already spent inside the current frame; advance compares it plus new ticks against the
    * current frame's length in sequence.modelIds.
    */
   int        frameOffset;
   /**
    * Set by advance when playback steps past the last frame and cannot rewind, or the cycle limit
    * is reached; cleared by every start and restart path.
    */
   boolean    ended;
   /**
    * Same value as the playMode under which advance never rewinds at the end of the frames.
    */
   public static final int MODE_DOUBLE     =   2;
   /**
    * Frame index given to the tracks as the one after frameCursor; rebuilt whenever the cursor
    * moves and replaced by a fixed stored value when no valid following frame exists.
    */
   int        nextFrame;
   /**
    * Ticks to wait before the first frame counts; advance uses these up before it moves any frame.
    */
   int        delayTicks;
   /**
    * Read only by advance when sequence.height is -1, where it lets nextFrame wrap to the first
    * frame instead of running off the end.
    */
   boolean        looping;
   /**
    * Counts passes through the repeat section, only while playMode is 0, and advance ends playback
    * once it reaches sequence.rotation.
    */
   int        cycleCount;
   /**
    * Index of the current frame into both sequence.modelKeys and sequence.modelIds.
    */
   int        frameCursor;
   /**
    * Same value as the playMode under which advance counts cycles.
    */
   public static final int MODE_NONE       =   0;
   public static final int MODE_SINGLE     =   1;
   /**
    * Decides whether secondaryTrack exists, so every secondary-track access is guarded by this
    * flag first.
    */
   boolean     dualLayer;
   /**
    * Strategy given at start: 0 counts cycles toward sequence.rotation, 2 stops advance from
    * rewinding, so the sequence ends at its last frame.
    */
   int         playMode;
   /**
    * Current record, or null when nothing plays; the null-checking methods treat null as inactive
    * and answer false, 0 or -1.
    */
   LocDefinition        sequence;
   /**
    * Prepared by isActive from sequence.modelKeys; its slots and values are what every render and
    * draw method hands to DrawableModel.
    */
   final SearchState     primaryTrack;
   /**
    * Null unless the constructor got dualLayer true; prepared from sequence.modelTints and used
    * only when its matched flag is set.
    */
   final SearchState    secondaryTrack;

   /**
    * Takes over another control's sequence and position, but playMode and looping keep this
    * object's values. The tracks are reset afterwards so they get prepared for the copied frame,
    * not reused from the old one.
    */
   public final void copyFrom(ControlBase other) {
      this.sequence    = other.sequence;
      this.ended       = other.ended;
      this.dualLayer   = other.dualLayer;
      this.delayTicks  = 1 * other.delayTicks;
      this.cycleCount  = other.cycleCount * 1;
      this.frameCursor = 1 * other.frameCursor;
      this.nextFrame   = other.nextFrame * 1;
      this.frameOffset = other.frameOffset * 1;
       this.updateLayers(-516112289);
   }

   /**
    * The loop argument goes into startSequence's randomFrame slot, so true picks a random starting
    * frame; looping itself stays false.
    */
   public final void playSequence(int seqId, boolean loop) {
       this.startSequence(seqId, 0, 0, loop, (byte)12);
   }

   /**
    * Draws the current frame only when the primary track prepares; a null sequence returns before
    * any preparation.
    */
   public final void render(DrawableModel model, int x) {
      if(this.sequence == null) {
         return;
      }

       // isActive prepares the tracks here, so the slot and value fields read below reflect the
       // current frameCursor and nextFrame.
       if(null != this.sequence.modelKeys && this.isActive((byte)1)) {
           model.animate(this.primaryTrack.primarySlot, 1889282957 * this.primaryTrack.valueB, this.primaryTrack.secondarySlot, -1229736497 * this.primaryTrack.valueA, this.frameOffset * 1990607483, this.sequence.modelIds[-1323970619 * this.frameCursor], x, this.sequence.solid);
         // The secondary layer is drawn only when this instance has one, the sequence has
         // modelTints and that track matched in the isActive call above.
         if(this.dualLayer && null != this.sequence.modelTints && this.secondaryTrack.matched) {
            model.animate(this.secondaryTrack.primarySlot, this.secondaryTrack.valueB * 1889282957, this.secondaryTrack.secondarySlot, -1229736497 * this.secondaryTrack.valueA, 1990607483 * this.frameOffset, this.sequence.modelIds[-1323970619 * this.frameCursor], x, this.sequence.solid);
         }
      }

   }

   /**
    * Empty here and not called from this class.
    */
   void onSequenceSet(LocDefinition locDefinition, int i) { }

   /**
    * Returns -1 when no sequence is loaded, which is also the id the start paths treat as a
    * request to clear the sequence.
    */
   public final int getSequenceId(int i) {
      try {
          return this.sequence != null?-465221525 * this.sequence.index:-1;
      } catch (RuntimeException exception) {
          throw ErrorReporter.wrapError(exception, "yv.l(" + ')');
      }
   }

   /**
    * Same steps as setSequenceInternal, without the exception wrapping.
    */
   final void applySequenceA(int seqId, int duration, int strategy, boolean randomFrame, boolean loop) {
       if(seqId != this.getSequenceId(-2129225439)) {
           if(-1 != seqId) {
               if(null != this.sequence && -465221525 * this.sequence.index == seqId) {
                   if(-223104477 * this.sequence.offset == 0) {
                      return;
                   }
               } else {
                   this.sequence = (LocDefinition)ViewWidget.sequenceSource.getRecord(seqId, 1936100911);
                   if(this.sequence == null || this.sequence.modelKeys == null) {
                       this.sequence = null;
                      return;
                   }
               }

               this.cycleCount = 0;
               this.delayTicks = duration * 1811075425;
               this.playMode = strategy * 167782815;
               this.looping = loop;
               if(randomFrame) {
                   this.frameCursor = (int)(Math.random() * (double)this.sequence.modelKeys.length) * -1624320243;
                   this.frameOffset = (int)(Math.random() * (double)this.sequence.modelIds[this.frameCursor * -1323970619]) * -1877390157;
               } else {
                    this.frameCursor = 0;
                    this.frameOffset = 0;
               }

               this.nextFrame = -1173994393 * this.frameCursor - 112854469;
               if(1311297267 * this.nextFrame < 0 || 1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                   this.nextFrame = 112854469;
               }

               if(2139198113 * this.delayTicks == 0) {
                   this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-34);
               }

               this.ended = false;
           } else {
               this.sequence = null;
           }

           this.updateLayers(-2026667975);
       }
   }

   /**
    * Starts after delayTicks ticks from the first frame; advance fires onFrameChanged once the
    * delay runs out.
    */
   public final void startSequenceDelayed(int seqId, int delayTicks, int guard) {
       try{
           this.startSequence(seqId, delayTicks, 0, false, (byte)12);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.j("+')');
       }
   }

   /**
    * As in playSequence, loop ends up as randomFrame rather than as the looping flag.
    */
   public final void startSequenceLooped(int seqId, boolean loop, byte guard) {
       try{
           this.startSequence(seqId, 0, 0, loop, (byte)12);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.k("+')');
       }
   }

   /**
    * loop is passed as randomFrame and keepFrame as the looping flag, so keepFrame decides whether
    * a sequence with height -1 wraps.
    */
   public final void startSequenceFull(int seqId, boolean loop, boolean keepFrame, byte guard) {
       try{
           this.setSequenceInternal(seqId, 0, 0, loop, keepFrame, 526336);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.n("+')');
       }
   }

   /**
    * Always starts with looping false; layerMask is not forwarded.
    */
   public final void startSequence(int seqId, int duration, int strategy, boolean randomFrame, byte layerMask) {
       try{
           this.setSequenceInternal(seqId, duration, strategy, randomFrame, false, 526336);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.w("+')');
       }
   }

   /**
    * Central start path: does nothing when seqId is already playing, clears the sequence for -1,
    * otherwise loads the record and resets position, delay, cycles and mode. Any RuntimeException
    * is rethrown through ErrorReporter.wrapError with a label.
    */
   final void setSequenceInternal(int seqId, int duration, int strategy, boolean randomFrame, boolean loop, int layerMask) {
       try{
           // Asking for the id already playing keeps the current position, so repeated start calls
           // do not restart playback.
           if(seqId != this.getSequenceId(-2129616744)) {
               if(-1 != seqId) {
                   if(null != this.sequence && -465221525 * this.sequence.index == seqId) {
                       if(-223104477 * this.sequence.offset == 0) {
                           return;
                       }
                   } else {
                       // A missing record or one without modelKeys clears the sequence and returns
                       // before updateLayers, leaving the tracks as they were.
                       this.sequence = (LocDefinition)ViewWidget.sequenceSource.getRecord(seqId, 605471097);
                       if(this.sequence == null || this.sequence.modelKeys == null) {
                           this.sequence = null;
                           return;
                       }
                   }

                   // Cycle count, delay, mode and looping are all reset here, so state from the
                   // previous sequence never carries over.
                   this.cycleCount = 0;
                   this.delayTicks = duration * 1811075425;
                   this.playMode = strategy * 167782815;
                   this.looping = loop;
                   // Picks a random frame in [0, modelKeys.length) and a random offset inside that
                   // frame's length; for example, four frames with the third lasting 6 ticks can
                   // start at frame 2 with an offset from 0 to 5.
                   if(randomFrame) {
                       this.frameCursor = (int)(Math.random() * (double)this.sequence.modelKeys.length) * -1624320243;
                       this.frameOffset = (int)(Math.random() * (double)this.sequence.modelIds[this.frameCursor * -1323970619]) * -1877390157;
                   } else {
                       this.frameCursor = 0;
                       this.frameOffset = 0;
                   }

                   // nextFrame is derived from the new cursor; when the result falls outside
                   // modelKeys it gets the stored no-next-frame value.
                   this.nextFrame = -1173994393 * this.frameCursor - 112854469;
                   if(1311297267 * this.nextFrame < 0 || 1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                       this.nextFrame = 112854469;
                   }

                   // With no delay the first frame is entered at once; otherwise advance fires
                   // this hook when the delay is used up.
                   if(2139198113 * this.delayTicks == 0) {
                       this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-90);
                   }

                   this.ended = false;
               } else {
                   // An id of -1 stops playback; the tracks are still reset below.
                   this.sequence = null;
               }

               // Forces the next isActive call to prepare the tracks for the new sequence and
               // frame.
               this.updateLayers(-996882765);
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.g("+')');
       }

   }

   /**
    * secondaryTrack is created only for dual-layer instances and stays null otherwise, which is
    * why every secondary access checks dualLayer.
    */
   ControlBase(boolean dualLayer) {
        try{
            this.ended = false;
            this.dualLayer = false;
            this.playMode = 0;
            this.looping = false;
            this.dualLayer = dualLayer;
            this.primaryTrack = new SearchState();
            if(this.dualLayer) {
               this.secondaryTrack = new SearchState();
            } else {
               this.secondaryTrack = null;
            }
        } catch (RuntimeException exception){
            throw ErrorReporter.wrapError(exception, "yv.<init>("+')');
        }
   }

   /**
    * Returns the remaining delay in real ticks, unscaled on read.
    */
   public final int getDelay(int i) {
       try{
           return 2139198113 * this.delayTicks;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.b("+')');
       }
   }

   /**
    * Replaces the remaining delay without touching frame position or cycles.
    */
   public final void setDelay(int ticks, byte guard) {
       try{
           this.delayTicks = ticks * 1811075425;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.d("+')');
       }
   }

   /**
    * ORs together the flags of the prepared tracks, or returns 0 when the primary track cannot be
    * prepared. Secondary flags are added whenever dualLayer holds and secondaryFrames exist,
    * without a check of secondaryTrack.matched.
    */
   public final int getLayerFlags(byte guard) {
       try{
           // Each isActive call prepares the tracks again, and when it fails the result is 0
           // whatever flags the tracks held before.
           if(this.isActive((byte)1)) {
               int layerMask = 0;
               if(this.isActive((byte)1)) {
                   layerMask |= 432951095 * this.primaryTrack.flagBits;
                   if(this.dualLayer && this.sequence.modelTints != null) {
                      layerMask |= 432951095 * this.secondaryTrack.flagBits;
                   }
               }

               return layerMask;
           } else {
               return 0;
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.u("+')');
       }
   }

   /**
    * Same drawing as render, with any RuntimeException wrapped through ErrorReporter.
    */
   public final void renderSequence(DrawableModel model, int x, short guard) {
       try{
           if(this.sequence == null) {
               return;
           }

           if(null != this.sequence.modelKeys && this.isActive((byte)1)) {
               model.animate(this.primaryTrack.primarySlot, 1889282957 * this.primaryTrack.valueB, this.primaryTrack.secondarySlot, -1229736497 * this.primaryTrack.valueA, this.frameOffset * 1990607483, this.sequence.modelIds[-1323970619 * this.frameCursor], x, this.sequence.solid);
               if(this.dualLayer && null != this.sequence.modelTints && this.secondaryTrack.matched) {
                   model.animate(this.secondaryTrack.primarySlot, this.secondaryTrack.valueB * 1889282957, this.secondaryTrack.secondarySlot, -1229736497 * this.secondaryTrack.valueA, 1990607483 * this.frameOffset, this.sequence.modelIds[-1323970619 * this.frameCursor], x, this.sequence.solid);
               }
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.z("+')');
       }
   }

   /**
    * Passes both coordinates to animatePartial; unlike render it reads sequence.modelKeys without
    * a null test, so a sequence must be loaded first.
    */
   public final void renderScaled(DrawableModel model, int x, int y, int scale) {
       try{
           if(null != this.sequence.modelKeys && this.isActive((byte)1)) {
               model.animatePartial(this.primaryTrack.primarySlot, this.primaryTrack.valueB * 1889282957, this.primaryTrack.secondarySlot, -1229736497 * this.primaryTrack.valueA, 1990607483 * this.frameOffset, this.sequence.modelIds[this.frameCursor * -1323970619], x, y, this.sequence.solid, null);
               if(this.dualLayer && this.sequence.modelTints != null && this.secondaryTrack.matched) {
                   model.animatePartial(this.secondaryTrack.primarySlot, 1889282957 * this.secondaryTrack.valueB, this.secondaryTrack.secondarySlot, -1229736497 * this.secondaryTrack.valueA, 1990607483 * this.frameOffset, this.sequence.modelIds[this.frameCursor * -1323970619], x, y, this.sequence.solid, null);
               }
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.q("+')');
       }
   }

   /**
    * Applies only the track slot and value, with no frame offset or length, so the model gets the
    * prepared frame without interpolation data.
    */
   public final void drawShadow(DrawableModel model, short guard) {
       try{
           if(this.sequence.modelKeys != null && this.isActive((byte)1)) {
               model.applyFrame(this.primaryTrack.primarySlot, 1889282957 * this.primaryTrack.valueB);
               if(this.dualLayer && null != this.sequence.modelTints && this.secondaryTrack.matched) {
                   model.applyFrame(this.secondaryTrack.primarySlot, 1889282957 * this.secondaryTrack.valueB);
               }
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.f("+')');
       }
   }

   /**
    * Clears only the cycle count; position and delay stay as they are.
    */
   public final void resetCycle() {
      this.cycleCount = 0;
   }

   /**
    * Starts from the first frame with no delay and no random frame.
    */
   public final void startSequenceStill(int seqId, byte guard) {
       try{
           this.startSequence(seqId, 0, 0, false, (byte)12);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.v("+')');
       }
   }

   /**
    * Rewinds to the first frame with no delay instead of clearing the sequence, so a sequence must
    * be loaded.
    */
   public final void stop(int guard) {
       try{
           this.restartSequence(0, -248257105);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.y("+')');
       }
   }

   /**
    * Same drawing as renderScaled, without exception wrapping.
    */
   public final void renderAlt(DrawableModel model, int x, int y) {
      if(null != this.sequence.modelKeys && this.isActive((byte)1)) {
         model.animatePartial(this.primaryTrack.primarySlot, this.primaryTrack.valueB * 1889282957, this.primaryTrack.secondarySlot, -1229736497 * this.primaryTrack.valueA, 1990607483 * this.frameOffset, this.sequence.modelIds[this.frameCursor * -1323970619], x, y, this.sequence.solid, null);
         if(this.dualLayer && this.sequence.modelTints != null && this.secondaryTrack.matched) {
            model.animatePartial(this.secondaryTrack.primarySlot, 1889282957 * this.secondaryTrack.valueB, this.secondaryTrack.secondarySlot, -1229736497 * this.secondaryTrack.valueA, 1990607483 * this.frameOffset, this.sequence.modelIds[this.frameCursor * -1323970619], x, y, this.sequence.solid, null);
         }
      }

   }

   /**
    * Blends the primary tracks of two controls into one animateBlended call, drawing nothing
    * unless both prepare. The flag set comes from controlA's sequence record only, null when it
    * has none, and the solid flags of both sequences are ORed.
    */
   public static final void renderPairA(DrawableModel model, ControlBase controlA, ControlBase controlB) {
      if(controlA.isActive((byte)1) && controlB.isActive((byte)1)) {
         LocDefinition seqA = controlA.sequence;
         LocDefinition seqB = controlB.sequence;
         model.animateBlended(controlA.primaryTrack.primarySlot, 1889282957 * controlA.primaryTrack.valueB, controlA.primaryTrack.secondarySlot, -1229736497 * controlA.primaryTrack.valueA, 1990607483 * controlA.frameOffset, seqA.modelIds[-1323970619 * controlA.frameCursor], controlB.primaryTrack.primarySlot, 1889282957 * controlB.primaryTrack.valueB, controlB.primaryTrack.secondarySlot, -1229736497 * controlB.primaryTrack.valueA, 1990607483 * controlB.frameOffset, seqB.modelIds[-1323970619 * controlB.frameCursor], seqA.sequence != null?seqA.sequence.enabledFlags:null, seqA.solid | seqB.solid);
      }

   }

   public final LocDefinition getSequenceRef() {
      return this.sequence;
   }

   /**
    * False when the ticks do not get past the delay or no sequence is loaded; otherwise true when
    * the sequence is flatShaded or the leftover ticks run past the current frame. Example: delay
    * 2, ticks 5 leaves 3; with offset 4 and frame length 6, 7 > 6 gives true.
    */
   public final boolean hasFrameAt(int ticks, byte guard) {
       try{
           int remaining;
          return ((remaining = ticks - 2139198113 * this.delayTicks) <= 0 | null == this.sequence) != false?false:this.sequence.flatShaded | 1990607483 * this.frameOffset + remaining > this.sequence.modelIds[-1323970619 * this.frameCursor];
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.h("+')');
       }
   }

   /**
    * Prepares the tracks for the current and next frame and returns whether the primary track is
    * ready. The secondary track is prepared only after the primary succeeds, and its result is not
    * returned, so callers check secondaryTrack.matched themselves.
    */
   final boolean isActive(byte guard) {
       try{
           // With no sequence nothing is prepared and the method answers false.
           if(this.sequence != null) {
               // Matches the primary track against modelKeys at frameCursor and nextFrame;
               // tryMatchRecord decides whether the track is usable for drawing.
               boolean prepared = this.primaryTrack.tryMatchRecord(ViewWidget.sequenceSource, this.sequence, this.frameCursor * -1323970619, this.nextFrame * 1311297267, this.sequence.modelKeys, (byte)0);
               if(prepared && this.dualLayer && null != this.sequence.modelTints) {
                   // The secondary result is kept only in secondaryTrack.matched, which the draw
                   // methods read afterwards.
                   this.secondaryTrack.tryMatchRecord(ViewWidget.sequenceSource, this.sequence, this.frameCursor * -1323970619, this.nextFrame * 1311297267, this.sequence.modelTints, (byte)0);
               }

               return prepared;
           } else {
               return false;
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.ah("+')');
       }

   }

   /**
    * Called after every position or sequence change, so stale track data is never drawn for a new
    * frame.
    */
   final void updateLayers(int guard) {
       try{
           this.primaryTrack.reset(319920439);
           if(this.dualLayer) {
               this.secondaryTrack.reset(340565801);
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.ak("+')');
       }
   }

   /**
    * Same steps as drawShadow, without exception wrapping.
    */
   public final void drawFull(DrawableModel model) {
      if(this.sequence.modelKeys != null && this.isActive((byte)1)) {
         model.applyFrame(this.primaryTrack.primarySlot, 1889282957 * this.primaryTrack.valueB);
         if(this.dualLayer && null != this.sequence.modelTints && this.secondaryTrack.matched) {
            model.applyFrame(this.secondaryTrack.primarySlot, 1889282957 * this.secondaryTrack.valueB);
         }
      }

   }

   void onFrameExit(LocDefinition locDefinition, int i) {
   }

   void onCycleWrap(LocDefinition locDefinition, int i) { }

   void onFrameEnter(LocDefinition locDefinition, int i) { }

   public final void startSequenceNoLoop(int seqId) {
      this.startSequence(seqId, 0, 0, false, (byte)12);
   }

   /**
    * Sets the shared static source that every instance's start paths load records from; it has to
    * be set before any sequence starts.
    */
   public static void setSequenceSource(ViewWidget widget) {
       ViewWidget.sequenceSource = widget;
   }

   public final LocDefinition getCurrentSequence() {
      return this.sequence;
   }

   /**
    * Same steps as setSequenceInternal, without the exception wrapping.
    */
   final void applySequenceAlt(int seqId, int duration, int strategy, boolean randomFrame, boolean loop) {
       if(seqId != this.getSequenceId(-2142400957)) {
           if(-1 != seqId) {
               if(null != this.sequence && -465221525 * this.sequence.index == seqId) {
                   if(-223104477 * this.sequence.offset == 0) {
                      return;
                   }
               } else {
                   this.sequence = (LocDefinition)ViewWidget.sequenceSource.getRecord(seqId, -75098616);
                   if(this.sequence == null || this.sequence.modelKeys == null) {
                       this.sequence = null;
                      return;
                   }
               }

               this.cycleCount = 0;
               this.delayTicks = duration * 1811075425;
               this.playMode = strategy * 167782815;
               this.looping = loop;
               if(randomFrame) {
                   this.frameCursor = (int)(Math.random() * (double)this.sequence.modelKeys.length) * -1624320243;
                   this.frameOffset = (int)(Math.random() * (double)this.sequence.modelIds[this.frameCursor * -1323970619]) * -1877390157;
               } else {
                    this.frameCursor = 0;
                    this.frameOffset = 0;
               }

               this.nextFrame = -1173994393 * this.frameCursor - 112854469;
               if(1311297267 * this.nextFrame < 0 || 1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                   this.nextFrame = 112854469;
               }

               if(2139198113 * this.delayTicks == 0) {
                   this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-39);
               }

               this.ended = false;
           } else {
               this.sequence = null;
           }

           this.updateLayers(-780965902);
       }

   }

   /**
    * A true result is what the render and layer methods need before they read the sequence.
    */
   public final boolean hasSequence() {
      return this.sequence != null;
   }

   public final boolean isSequenceLoaded() {
      return this.sequence != null;
   }

   public final boolean hasSequenceSlot() {
      return this.sequence != null;
   }

   public final LocDefinition getSequenceData() {
      return this.sequence;
   }

   public final LocDefinition getActiveSequence() {
      return this.sequence;
   }

   public final int getSequenceIdAlt() {
      return this.sequence != null?-465221525 * this.sequence.index:-1;
   }

   /**
    * True while a start delay is still waiting to be used up by advance.
    */
   public final boolean hasDelay(int i) {
       try{
           return 2139198113 * this.delayTicks != 0;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.t("+')');
       }

   }

   /**
    * Spends ticks in three stages: first the start delay, then a fast-forward for large jumps,
    * then frame-by-frame stepping. Returns true when the frame changed or the sequence is
    * flatShaded, and in that case the tracks are reset. Zero ticks or no sequence return false
    * with nothing changed.
    */
   public final boolean advance(int ticks, int guard) {
       try{
           if(null != this.sequence && 0 != ticks) {
               // A delay longer than the ticks only shrinks; for example delay 5 and ticks 3
               // leaves delay 2 and returns false. With ticks 7 the delay hits 0, the first frame
               // is entered and 2 ticks go on to the frames.
               if(2139198113 * this.delayTicks > 0) {
                   if(2139198113 * this.delayTicks > ticks) {
                        this.delayTicks -= 1811075425 * ticks;
                      return false;
                   }

                   ticks -= 2139198113 * this.delayTicks;
                    this.delayTicks = 0;
                   this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-82);
               }

               int nextOffset = ticks + 1990607483 * this.frameOffset;
               // A flatShaded sequence, or the static LocDefinition.verbose flag, reports a change
               // on every call, even within one frame.
               boolean changed = this.sequence.flatShaded | LocDefinition.verbose;
               int startFrame;
               int keepLimit;
               // For jumps over 100 ticks into a sequence with a repeat section, whole passes
               // through that section are skipped arithmetically instead of frame by frame.
               // Example: lengths [4,4,3,5], height 2, cursor 0, 120 ticks: the loop leaves 112 at
               // cursor 2, the section sums to 8, 14 cycles are counted and the remainder is 0.
               if(nextOffset > 100 && 0 < 1644245625 * this.sequence.height) {
                    // Frames from keepLimit to the end form the repeat section that the loop
                    // returns to.
                    keepLimit = this.sequence.modelKeys.length - 1644245625 * this.sequence.height;

                  while(this.frameCursor * -1323970619 < keepLimit && nextOffset > this.sequence.modelIds[-1323970619 * this.frameCursor]) {
                      nextOffset -= this.sequence.modelIds[this.frameCursor * -1323970619];
                      this.frameCursor -= 1624320243;
                  }

                  // Only a cursor that reached the repeat section folds the ticks; otherwise the
                  // loop below handles what remains.
                  if(-1323970619 * this.frameCursor >= keepLimit) {
                      startFrame = 0;

                     for(int i = keepLimit; i < this.sequence.modelKeys.length; ++i) {
                          startFrame += this.sequence.modelIds[i];
                     }

                      // Cycles are counted only in playMode 0, so other modes can fast-forward any
                      // number of passes without ending.
                      if(0 == -1291799969 * this.playMode) {
                          this.cycleCount += -1049547793 * (nextOffset / startFrame);
                     }

                      nextOffset %= startFrame;
                  }

                  // The cursor moved, so nextFrame is rebuilt; past the end it wraps to 0 for
                  // looping sequences with height -1, or steps back by height, and it falls back
                  // to the no-next-frame value when still out of range.
                  this.nextFrame = -1173994393 * this.frameCursor - 112854469;
                  if(1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                      if(1644245625 * this.sequence.height == -1 && this.looping) {
                          this.nextFrame = 0;
                     } else {
                          this.nextFrame -= 221105123 * this.sequence.height;
                     }

                     if(this.nextFrame * 1311297267 < 0 || this.nextFrame * 1311297267 >= this.sequence.modelKeys.length) {
                          this.nextFrame = 112854469;
                     }
                  }

                  changed = true;
               }

               // Steps one frame at a time while the remaining ticks exceed the current frame's
               // length; what is left afterwards becomes the new frameOffset.
               while(nextOffset > this.sequence.modelIds[this.frameCursor * -1323970619]) {
                   changed = true;
                   // Moves the cursor on one frame and subtracts the length of the frame just
                   // left, found one index below the new cursor.
                   nextOffset -= this.sequence.modelIds[(this.frameCursor -= 1624320243) * -1323970619 - 1];
                  // Past the last frame the cursor is rewound by sequence.height unless height is
                  // -1 or playMode is 2, and in mode 0 one cycle is counted.
                  if(this.frameCursor * -1323970619 >= this.sequence.modelKeys.length) {
                      if(1644245625 * this.sequence.height != -1 && 2 != this.playMode * -1291799969) {
                          this.frameCursor -= 875638565 * this.sequence.height;
                         if(0 == -1291799969 * this.playMode) {
                             this.cycleCount -= 1049547793;
                         }
                      }

                      // Playback ends when the cycle limit is reached or the cursor is still
                      // outside the frames; the break skips onFrameChanged and leaves the cursor
                      // where it stopped.
                      if(this.cycleCount * 45048591 >= 1988600335 * this.sequence.rotation || -1323970619 * this.frameCursor < 0 || -1323970619 * this.frameCursor >= this.sequence.modelKeys.length) {
                         this.ended = true;
                         break;
                      }
                  }

                   // Fired for every frame entered, including each one crossed within a single
                   // call.
                   this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-110);
                   this.nextFrame = -1173994393 * this.frameCursor - 112854469;
                  if(1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                      if(1644245625 * this.sequence.height == -1 && this.looping) {
                          this.nextFrame = 0;
                      } else {
                          this.nextFrame -= this.sequence.height * 221105123;
                      }

                      if(1311297267 * this.nextFrame < 0 || 1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                          this.nextFrame = 112854469;
                      }
                  }
               }

                // Leftover ticks are kept so the next call continues inside the current frame.
                this.frameOffset = -1877390157 * nextOffset;
               if(changed) {
                    this.updateLayers(367406861);
               }

               return changed;
           } else {
               return false;
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.c("+')');
       }
   }

   public final LocDefinition getSequenceAt(int guard) {
       try{
           return this.sequence;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.o("+')');
       }

   }

   public final void startSequenceQuick(int seqId) {
      this.startSequence(seqId, 0, 0, false, (byte)12);
   }

   public final void startSequenceAt(int seqId, int delayTicks) {
      this.startSequence(seqId, delayTicks, 0, false, (byte)12);
   }

   public final void startSequenceOffset(int seqId, int delayTicks) {
      this.startSequence(seqId, delayTicks, 0, false, (byte)12);
   }

   public final boolean isSequenceSet() {
      return this.sequence != null;
   }

   /**
    * Starts without looping; randomFrame still chooses between a random and the first frame.
    */
   public final void startSequenceRaw(int seqId, int duration, int strategy, boolean randomFrame) {
       this.setSequenceInternal(seqId, duration, strategy, randomFrame, false, 526336);
   }

   /**
    * Same steps as setSequenceInternal, without the exception wrapping.
    */
   final void applySequenceCopy(int seqId, int duration, int strategy, boolean randomFrame, boolean loop) {
       if(seqId != this.getSequenceId(-2109446128)) {
           if(-1 != seqId) {
               if(null != this.sequence && -465221525 * this.sequence.index == seqId) {
                   if(-223104477 * this.sequence.offset == 0) {
                      return;
                   }
               } else {
                   this.sequence = (LocDefinition)ViewWidget.sequenceSource.getRecord(seqId, 1550825862);
                   if(this.sequence == null || this.sequence.modelKeys == null) {
                       this.sequence = null;
                      return;
                   }
               }

               this.cycleCount = 0;
               this.delayTicks = duration * 1811075425;
               this.playMode = strategy * 167782815;
               this.looping = loop;
               if(randomFrame) {
                   this.frameCursor = (int)(Math.random() * (double)this.sequence.modelKeys.length) * -1624320243;
                   this.frameOffset = (int)(Math.random() * (double)this.sequence.modelIds[this.frameCursor * -1323970619]) * -1877390157;
               } else {
                    this.frameCursor = 0;
                    this.frameOffset = 0;
               }

               this.nextFrame = -1173994393 * this.frameCursor - 112854469;
               if(1311297267 * this.nextFrame < 0 || 1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                   this.nextFrame = 112854469;
               }

               if(2139198113 * this.delayTicks == 0) {
                   this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-123);
               }

               this.ended = false;
           } else {
               this.sequence = null;
           }

           this.updateLayers(-363814365);
       }

   }

   void onSequenceLoad(LocDefinition locDefinition, int i) { }

   /**
    * Reads the remaining start delay, unscaled.
    */
   public final int getTicks() {
      return 2139198113 * this.delayTicks;
   }

   public final boolean hasTicks() {
      return 2139198113 * this.delayTicks != 0;
   }

   public final boolean hasPendingTicks() {
      return 2139198113 * this.delayTicks != 0;
   }

   public final void resetCounter(int guard) {
       try{
           this.cycleCount = 0;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.r("+')');
       }
   }

   public final int getRemainingTicks() {
      return 2139198113 * this.delayTicks;
   }

   public final void setTicks(int ticks) {
      this.delayTicks = ticks * 1811075425;
   }

   public final void setTicksAlt(int ticks) {
      this.delayTicks = ticks * 1811075425;
   }

   public final void stopPlayback() {
       this.restartSequence(0, -248257105);
   }

   /**
    * Same result as getLayerFlags, without exception wrapping.
    */
   public final int getLayerMask() {
      if(this.isActive((byte)1)) {
         int layerMask = 0;
         if(this.isActive((byte)1)) {
            layerMask |= 432951095 * this.primaryTrack.flagBits;
            if(this.dualLayer && this.sequence.modelTints != null) {
               layerMask |= 432951095 * this.secondaryTrack.flagBits;
            }
         }

         return layerMask;
      } else {
         return 0;
      }
   }

   public final int getLayerMaskAlt() {
      if(this.isActive((byte)1)) {
         int layerMask = 0;
         if(this.isActive((byte)1)) {
            layerMask |= 432951095 * this.primaryTrack.flagBits;
            if(this.dualLayer && this.sequence.modelTints != null) {
               layerMask |= 432951095 * this.secondaryTrack.flagBits;
            }
         }

         return layerMask;
      } else {
         return 0;
      }
   }

   /**
    * Resets the tracks so the next isActive call prepares them again.
    */
   final void resetLayers() {
      this.primaryTrack.reset(1074076380);
      if(this.dualLayer) {
         this.secondaryTrack.reset(597343497);
      }

   }

   /**
    * True once advance has run past the end; any start or restart clears it.
    */
   public final boolean isEnded(int i) {
       try{
           return this.ended;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.m("+')');
       }
   }

   public final void drawSimple(DrawableModel model) {
      if(this.sequence.modelKeys != null && this.isActive((byte)1)) {
         model.applyFrame(this.primaryTrack.primarySlot, 1889282957 * this.primaryTrack.valueB);
         if(this.dualLayer && null != this.sequence.modelTints && this.secondaryTrack.matched) {
            model.applyFrame(this.secondaryTrack.primarySlot, 1889282957 * this.secondaryTrack.valueB);
         }
      }

   }

   final void resetLayersAlt() {
      this.primaryTrack.reset(489568421);
      if(this.dualLayer) {
         this.secondaryTrack.reset(672353321);
      }

   }

   public final void drawLayers(DrawableModel model) {
      if(this.sequence.modelKeys != null && this.isActive((byte)1)) {
         model.applyFrame(this.primaryTrack.primarySlot, 1889282957 * this.primaryTrack.valueB);
         if(this.dualLayer && null != this.sequence.modelTints && this.secondaryTrack.matched) {
            model.applyFrame(this.secondaryTrack.primarySlot, 1889282957 * this.secondaryTrack.valueB);
         }
      }

   }

   /**
    * Same blending as renderPairA.
    */
   public static final void renderPairB(DrawableModel model, ControlBase controlA, ControlBase controlB) {
      if(controlA.isActive((byte)1) && controlB.isActive((byte)1)) {
         LocDefinition seqA = controlA.sequence;
         LocDefinition seqB = controlB.sequence;
         model.animateBlended(controlA.primaryTrack.primarySlot, 1889282957 * controlA.primaryTrack.valueB, controlA.primaryTrack.secondarySlot, -1229736497 * controlA.primaryTrack.valueA, 1990607483 * controlA.frameOffset, seqA.modelIds[-1323970619 * controlA.frameCursor], controlB.primaryTrack.primarySlot, 1889282957 * controlB.primaryTrack.valueB, controlB.primaryTrack.secondarySlot, -1229736497 * controlB.primaryTrack.valueA, 1990607483 * controlB.frameOffset, seqB.modelIds[-1323970619 * controlB.frameCursor], seqA.sequence != null?seqA.sequence.enabledFlags:null, seqA.solid | seqB.solid);
      }

   }

   public static final void renderPairC(DrawableModel model, ControlBase controlA, ControlBase controlB) {
      if(controlA.isActive((byte)1) && controlB.isActive((byte)1)) {
         LocDefinition seqA = controlA.sequence;
         LocDefinition seqB = controlB.sequence;
         model.animateBlended(controlA.primaryTrack.primarySlot, 1889282957 * controlA.primaryTrack.valueB, controlA.primaryTrack.secondarySlot, -1229736497 * controlA.primaryTrack.valueA, 1990607483 * controlA.frameOffset, seqA.modelIds[-1323970619 * controlA.frameCursor], controlB.primaryTrack.primarySlot, 1889282957 * controlB.primaryTrack.valueB, controlB.primaryTrack.secondarySlot, -1229736497 * controlB.primaryTrack.valueA, 1990607483 * controlB.frameOffset, seqB.modelIds[-1323970619 * controlB.frameCursor], seqA.sequence != null?seqA.sequence.enabledFlags:null, seqA.solid | seqB.solid);
      }

   }

   public final void setTicksB(int ticks) {
      this.delayTicks = ticks * 1811075425;
   }

   public static final void renderPairD(DrawableModel model, ControlBase controlA, ControlBase controlB) {
      if(controlA.isActive((byte)1) && controlB.isActive((byte)1)) {
         LocDefinition seqA = controlA.sequence;
         LocDefinition seqB = controlB.sequence;
         model.animateBlended(controlA.primaryTrack.primarySlot, 1889282957 * controlA.primaryTrack.valueB, controlA.primaryTrack.secondarySlot, -1229736497 * controlA.primaryTrack.valueA, 1990607483 * controlA.frameOffset, seqA.modelIds[-1323970619 * controlA.frameCursor], controlB.primaryTrack.primarySlot, 1889282957 * controlB.primaryTrack.valueB, controlB.primaryTrack.secondarySlot, -1229736497 * controlB.primaryTrack.valueA, 1990607483 * controlB.frameOffset, seqB.modelIds[-1323970619 * controlB.frameCursor], seqA.sequence != null?seqA.sequence.enabledFlags:null, seqA.solid | seqB.solid);
      }

   }

   public final boolean hasEnded() {
      return this.ended;
   }

   /**
    * Hook fired for each frame entered by the start, restart and advance paths; the body is empty
    * in this class.
    */
   void onFrameChanged(LocDefinition locDefinition, int frameIndex, byte guard) {
       try{
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.s("+')');
       }
   }

   public final void clearCycles() {
      this.cycleCount = 0;
   }

   public final void clearCyclesAlt() {
      this.cycleCount = 0;
   }

   /**
    * Same copy as copyFrom, wrapped for error reporting; playMode and looping are again not
    * copied.
    */
   public final void copyStateFrom(ControlBase other, byte guard) {
       try{
           this.sequence    = other.sequence;
           this.ended       = other.ended;
           this.dualLayer   = other.dualLayer;
           this.delayTicks  = 1 * other.delayTicks;
           this.cycleCount  = other.cycleCount * 1;
           this.frameCursor = 1 * other.frameCursor;
           this.nextFrame   = other.nextFrame * 1;
           this.frameOffset = other.frameOffset * 1;
           this.updateLayers(-1099041864);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.e("+')');
       }
   }

   public final void stopA() {
       this.restartSequence(0, -248257105);
   }

   public final void stopB() {
       this.restartSequence(0, -248257105);
   }

   /**
    * Rewinds to the first frame and sets a new delay; the sequence must be loaded, because its key
    * count is read before the null test further down.
    */
   public final void resetTo(int ticks) {
      this.frameCursor = 0;
      // A sequence with one key gets the same no-next-frame value that the start paths use, since
      // it has no second frame.
      this.nextFrame = -112854469 * (this.sequence.modelKeys.length > 1?1:-1);
      this.frameOffset = 0;
      this.ended = false;
      this.delayTicks = ticks * 1811075425;
      this.cycleCount = 0;
       // The hook and the track reset run only when the sequence has frame keys.
       if(true & (null != this.sequence & null != this.sequence.modelKeys)) {
         this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-84);
          this.updateLayers(-2002429387);
      }

   }

   public final void resetToAlt(int ticks) {
      this.frameCursor = 0;
      this.nextFrame = -112854469 * (this.sequence.modelKeys.length > 1?1:-1);
      this.frameOffset = 0;
      this.ended = false;
      this.delayTicks = ticks * 1811075425;
      this.cycleCount = 0;
       if(true & (null != this.sequence & null != this.sequence.modelKeys)) {
         this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-66);
          this.updateLayers(-1768676700);
      }

   }

   /**
    * Same three-stage tick spending as advance, without exception wrapping.
    */
   public final boolean advanceTicks(int ticks) {
       if(null != this.sequence && 0 != ticks) {
           if(2139198113 * this.delayTicks > 0) {
               if(2139198113 * this.delayTicks > ticks) {
                   this.delayTicks -= 1811075425 * ticks;
                  return false;
               }

               ticks -= 2139198113 * this.delayTicks;
               this.delayTicks = 0;
               this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-59);
           }

           int nextOffset = ticks + 1990607483 * this.frameOffset;
           boolean changed = this.sequence.flatShaded | LocDefinition.verbose;
           int startFrame;
           int keepLimit;
           if(nextOffset > 100 && 0 < 1644245625 * this.sequence.height) {
               keepLimit = this.sequence.modelKeys.length - 1644245625 * this.sequence.height;

               while(this.frameCursor * -1323970619 < keepLimit && nextOffset > this.sequence.modelIds[-1323970619 * this.frameCursor]) {
                   nextOffset -= this.sequence.modelIds[this.frameCursor * -1323970619];
                   this.frameCursor -= 1624320243;
               }

               if(-1323970619 * this.frameCursor >= keepLimit) {
                   startFrame = 0;

                   for(int i = keepLimit; i < this.sequence.modelKeys.length; ++i) {
                       startFrame += this.sequence.modelIds[i];
                   }

                   if(0 == -1291799969 * this.playMode) {
                       this.cycleCount += -1049547793 * (nextOffset / startFrame);
                   }

                   nextOffset %= startFrame;
               }

               this.nextFrame = -1173994393 * this.frameCursor - 112854469;
               if(1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                   if(1644245625 * this.sequence.height == -1 && this.looping) {
                       this.nextFrame = 0;
                   } else {
                       this.nextFrame -= 221105123 * this.sequence.height;
                   }

                   if(this.nextFrame * 1311297267 < 0 || this.nextFrame * 1311297267 >= this.sequence.modelKeys.length) {
                       this.nextFrame = 112854469;
                   }
               }

               changed = true;
           }

           while(nextOffset > this.sequence.modelIds[this.frameCursor * -1323970619]) {
               changed = true;
               nextOffset -= this.sequence.modelIds[(this.frameCursor -= 1624320243) * -1323970619 - 1];
               if(this.frameCursor * -1323970619 >= this.sequence.modelKeys.length) {
                   if(1644245625 * this.sequence.height != -1 && 2 != this.playMode * -1291799969) {
                       this.frameCursor -= 875638565 * this.sequence.height;
                       if(0 == -1291799969 * this.playMode) {
                           this.cycleCount -= 1049547793;
                       }
                   }

                   if(this.cycleCount * 45048591 >= 1988600335 * this.sequence.rotation || -1323970619 * this.frameCursor < 0 || -1323970619 * this.frameCursor >= this.sequence.modelKeys.length) {
                       this.ended = true;
                       break;
                   }
               }

               this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-123);
               this.nextFrame = -1173994393 * this.frameCursor - 112854469;
               if(1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                   if(1644245625 * this.sequence.height == -1 && this.looping) {
                       this.nextFrame = 0;
                   } else {
                       this.nextFrame -= 221105123 * this.sequence.height;
                   }

                   if(1311297267 * this.nextFrame < 0 || 1311297267 * this.nextFrame >= this.sequence.modelKeys.length) {
                       this.nextFrame = 112854469;
                   }
               }
           }

           this.frameOffset = -1877390157 * nextOffset;
           if(changed) {
               this.updateLayers(-1718967539);
           }

           return changed;
       } else {
           return false;
       }
   }

   /**
    * Same test as hasFrameAt, without exception wrapping.
    */
   public final boolean canAdvance(int ticks) {
       int remaining;
       return ((remaining = ticks - 2139198113 * this.delayTicks) <= 0 | null == this.sequence) != false?false:this.sequence.flatShaded | 1990607483 * this.frameOffset + remaining > this.sequence.modelIds[-1323970619 * this.frameCursor];
   }

   final void resetLayersB() {
      this.primaryTrack.reset(737837649);
      if(this.dualLayer) {
         this.secondaryTrack.reset(914006801);
      }

   }

   public final boolean isSequenceAvailable(int i) {
       try{
           return this.sequence != null;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.a("+')');
       }
   }

   final void resetLayersC() {
      this.primaryTrack.reset(1034682409);
      if(this.dualLayer) {
         this.secondaryTrack.reset(443752318);
      }

   }

   /**
    * Rewinds the loaded sequence to its first frame with the given delay, clearing ended and
    * cycles; the sequence itself is kept.
    */
   public final void restartSequence(int ticks, int guard) {
       try{
           this.frameCursor = 0;
           // Requires a loaded sequence; a single-key sequence gets the no-next-frame value.
           this.nextFrame = -112854469 * (this.sequence.modelKeys.length > 1?1:-1);
           this.frameOffset = 0;
           this.ended = false;
           this.delayTicks = ticks * 1811075425;
           this.cycleCount = 0;
           if(true & (null != this.sequence & null != this.sequence.modelKeys)) {
               this.onFrameChanged(this.sequence, -1323970619 * this.frameCursor, (byte)-81);
               this.updateLayers(-1086830873);
           }
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.x("+')');
       }
   }

   /**
    * Delegates the script operation to StateCell.checkPmMatch with the given script state.
    */
   static final void dispatchOp(ClientScriptState rs3state, byte guard) {
       try{
           StateCell.checkPmMatch(rs3state, 647430428);
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.tt("+')');
       }

   }

   /**
    * Pops an interface id from the script's int stack, builds a scene layer for it through
    * Flagged.fromCode and marks the client interface as changed.
    */
   static final void openInterfaceFromStack(ClientScriptState rs3state, int guard) throws LoginFailure {
       try{
           // The stack size is lowered before the read, so this takes the top entry and removes
           // it.
           int interfaceId = rs3state.intStack[(rs3state.intStackSize -= 201091009) * -40654783];
           ScriptInfo.uiRenderer.createSceneLayer(Flagged.fromCode(interfaceId), true, (byte)-122);
           // Flags that the interface changed after the layer was created, so the client can act
           // on the new interface.
           client.interfaceChanged = true;
       } catch (RuntimeException exception){
           throw ErrorReporter.wrapError(exception, "yv.akq("+')');
       }
   }

   /**
    * Case-insensitive match against the first friendCount entries of client.friends, then
    * against ScriptOps4.sceneCache.nameCopy. A null name never matches, and entries beyond
    * listCount are ignored.
    */
   public static boolean isNameListed(String name, byte flag) {
      try {
         if(name == null) {
            return false;
         }

         int i;
         // friendCount is read unscaled on each pass, so entries past it are never compared.
         for(i = 0; i < client.friendCount * 344383363; ++i) {
            if(name.equalsIgnoreCase((client.friends[i]).name)) {
               return true;
            }
         }

         // Checked only after no friend entry matched.
         if(name.equalsIgnoreCase(ScriptOps4.sceneCache.nameCopy)) {
            return true;
         }
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrapError(exception, "yv.lt(" + ')');
      }
      return false;
   }
}
