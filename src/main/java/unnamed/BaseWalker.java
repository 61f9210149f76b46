/*
 * Defines an abstract scene node for objects placed on one plane of the grid held by an
 * EngineContext. Almost all behaviour is left to subclasses as abstract queries and actions that
 * receive a CanvasRenderer. The concrete code reads context.packedLocs at this.plane to fill a
 * four-entry FadingPoint array from context.locDefs. It also rebuilds the slots array with fresh
 * ComponentBox objects and passes a DrawableModel's bounds to a Sprite2. Several concrete members
 * return fixed values (true or 0) that subclasses can override.
 */
package unnamed;

public abstract class BaseWalker extends SceneNode2 {

   /**
    * Never resized in place: allocateSlots, resizeSlots and resetSlots each swap in a new array,
    * so references to the old array stop seeing changes.
    */
   public ComponentBox[] slots;
   BaseWalker linked;
   /**
    * First index into context.packedLocs for the per-tile lookups in loadLocObjects and
    * collectObjectsAt, so changing it changes which layer those methods read.
    */
   public byte plane;
   public byte drawPlane;
   int state;
   /** Pick priority: ItemQueue keeps its entries in descending order of this value. */
   int stateFlags;
   public EngineContext context;
   /** Set while the lights of the tiles under this object must be read again from the context. */
   boolean pendingEntries = true;


   abstract boolean tryStepWithFlags(CanvasRenderer renderer, int x, int y, byte guard);

   abstract boolean checkFacing(int guard);

   /**
    * Always answers true; the try/catch only rewraps a RuntimeException through ErrorReporter with
    * this method's tag, as in the other guarded methods here.
    */
   public boolean isDrawable(int guard) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aji.go(" + ')');
      }
   }

   public abstract Sprite2 buildRoute(CanvasRenderer renderer);

   abstract boolean canTurn(byte guard);

   abstract boolean canStepTo(int guard);

   abstract void applyMove(CanvasRenderer renderer, BaseWalker target, int x, int y, int z, boolean flag, int guard);

   abstract void setRotationState(byte guard);

   abstract PickEntry findNearestTile(CanvasRenderer renderer, int guard);

   abstract void faceTarget(CanvasRenderer renderer, byte guard);

   public abstract Sprite2 buildPathTo(CanvasRenderer renderer, byte guard);

   abstract int collectAdjacentObjects(FadingPoint[] parts, int guard);

   abstract void stopMovement();

   abstract boolean canMoveInDirection(int guard);

   abstract boolean tryApproach(CanvasRenderer renderer, int x, int y);

   public abstract int getRotationDelta(byte guard);

   // Unpacks up to four 16-bit location indices stored in one long and fills the parts array.
   int loadLocObjects(int x, int y, FadingPoint[] parts, int guard) {
      try {
         // Fields are read from the low 16 bits upward, and each stored index is one-based into
         // locDefs. For packed = 0x0005_0003 the loop reads 3 then 5, fills parts[0] =
         // locDefs[2].voice and parts[1] = locDefs[4].voice, then stops at the zero field.
         long packed = this.context.packedLocs[this.plane][x][y];
         int count = 0;

         // A zero field ends the scan even if higher fields are set, so entries must be packed
         // from the low end. The 65535 mask keeps index non-negative, so the break only fires on
         // zero.
         for(long shift = 0L; shift <= 48L; shift += 16L) {
            int index = (int)(packed >> (int)shift & 65535L);
            if(index <= 0) {
               break;
            }

            parts[count++] = this.context.locDefs[index - 1].voice;
         }

         // Nulls the tail so entries left in parts by an earlier call are not read past count;
         // parts must therefore hold at least four elements. In the example above parts[2] and
         // parts[3] become null and 2 is returned.
         for(int slot = count; slot < 4; ++slot) {
            parts[slot] = null;
         }

         return count;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aji.gr(" + ')');
      }
   }

   public int getNegatedRotationDelta(int guard) {
      try {
         // The guard argument is not forwarded; getRotationDelta is always called with 6 and its
         // result negated.
         return -this.getRotationDelta((byte) 6);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aji.bg(" + ')');
      }
   }

   /**
    * A size of 0 yields an empty array. A negative size makes array creation throw, which is
    * rewrapped by ErrorReporter.
    */
   void allocateSlots(int size, byte guard) {
      try {
         this.slots = new ComponentBox[size];

         for(int slot = 0; slot < this.slots.length; ++slot) {
            this.slots[slot] = new ComponentBox();
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aji.gq(" + ')');
      }
   }

   abstract boolean hasArrived();

   abstract boolean isWaiting();

   abstract boolean isInterrupted();

   /**
    * Same unpacking as loadLocObjects, but without the ErrorReporter wrapper, so exceptions reach
    * the caller unchanged.
    */
   int collectObjectsAt(int x, int y, FadingPoint[] parts) {
      long packed = this.context.packedLocs[this.plane][x][y];
      int count = 0;

      for(long shift = 0L; shift <= 48L; shift += 16L) {
         int index = (int)(packed >> (int)shift & 65535L);
         if(index <= 0) {
            break;
         }

         parts[count++] = this.context.locDefs[index - 1].voice;
      }

      for(int slot = count; slot < 4; ++slot) {
         parts[slot] = null;
      }

      return count;
   }

   public abstract int getCurrentSpeed();

   abstract void followTarget(CanvasRenderer renderer, BaseWalker target, int x, int y, int z, boolean flag);

   abstract PickEntry findPathTarget(CanvasRenderer renderer);

   abstract boolean isBlockedAhead();

   public abstract int getLevelIndex();

   abstract void clearTarget(CanvasRenderer renderer);

   /**
    * A null model draws nothing. Otherwise the position is passed together with the model's
    * min/max on each axis and its radius, in that order.
    */
   static void drawModelIfPresent(Sprite2 target, int x, int y, int z, DrawableModel model) {
      if(model != null) {
         target.draw(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
      }
   }

   abstract boolean tryReach(CanvasRenderer renderer, int x, int y);

   abstract boolean isAnimating();

   abstract boolean isIdle();

   abstract boolean isMoving();

   abstract void followTargetAlt(CanvasRenderer renderer, BaseWalker target, int x, int y, int z, boolean flag);

   BaseWalker(EngineContext context) {
      try {
         this.context = context;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aji.<init>(" + ')');
      }
   }

   abstract void resetState();

   abstract void resetPath();

   abstract boolean tryFallback(CanvasRenderer renderer, int x, int y);

   /**
    * Same result as getNegatedRotationDelta: getRotationDelta is called with 6 and its result
    * negated, here without error wrapping.
    */
   public int getTurnOffset() {
      return -this.getRotationDelta((byte) 6);
   }

   /**
    * Default offsets and height offset are zero; subclasses that need a shift override these.
    */
   int getOffsetX() {
      return 0;
   }

   int getOffsetY() {
      return 0;
   }

   /**
    * Same rebuild as allocateSlots without the error wrapper; any earlier slot contents are
    * dropped.
    */
   void resizeSlots(int size) {
      this.slots = new ComponentBox[size];

      for(int slot = 0; slot < this.slots.length; ++slot) {
         this.slots[slot] = new ComponentBox();
      }

   }

   abstract PickEntry findFacingTile(CanvasRenderer renderer);

   public boolean isSelectable() {
      return true;
   }

   abstract int countAdjacent(FadingPoint[] parts);

   abstract int countObjects(FadingPoint[] parts);

   int getHeightOffset(int guard) {
      try {
         return 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aji.gv(" + ')');
      }
   }

   abstract boolean canReach(CanvasRenderer renderer);

   abstract boolean hasPendingMove();

   abstract boolean tryEnter(CanvasRenderer renderer, int guard);

   /**
    * Identical to drawModelIfPresent.
    */
   static void drawModelAlt(Sprite2 target, int x, int y, int z, DrawableModel model) {
      if(model != null) {
         target.draw(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
      }
   }

   /**
    * Identical to drawModelIfPresent.
    */
   static void drawModelOverlay(Sprite2 target, int x, int y, int z, DrawableModel model) {
      if(model != null) {
         target.draw(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
      }
   }

   public boolean isVisible() {
      return true;
   }

   public boolean isInteractive() {
      return true;
   }

   /**
    * Same rebuild as resizeSlots.
    */
   void resetSlots(int size) {
      this.slots = new ComponentBox[size];

      for(int slot = 0; slot < this.slots.length; ++slot) {
         this.slots[slot] = new ComponentBox();
      }

   }
}
