/*
 * Moves a point toward a target over time and aims a Transform from the host's position at that
 * point. position and target both start as NaN, and a NaN position.x means the line has not been
 * placed yet, which is what isReady, isActive and isVisible report. The first target set from a
 * TileCoord snaps position onto it and resets pivot, so motion starts from a real point; a target
 * read from a PacketBuffer never snaps. Several overrides share one body (update, tick, step,
 * advance; the four render variants; the accessor pairs), differing only in the constants passed
 * on.
 */
package unnamed;

public class TetherLine extends TetherBase {
   /**
    * All three components start as NaN; only x is tested to tell whether the line is placed.
    */
   final Vector3 position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
   /**
    * Passed to moveTowards together with position and target, and reset whenever position first
    * snaps to a target.
    */
   final Vector3 pivot;
   /**
    * NaN until it is filled from a packet or from a tile.
    */
   final Vector3 target;

   @Override
   public Vector3 getTarget(int guard) {
      try {
         // Hands out what Vector3.obtain gives for target, not the final field; getTargetCopy does
         // the same without wrapping.
         return Vector3.obtain(this.target);
      } catch (RuntimeException e) {
         // tags the exception with the failing method for error reports
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.o(").append(')').toString());
      }
   }

   @Override
   public void read(PacketBuffer buf, int guard) {
      try {
         this.target.readFrom(buf);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.v(").append(')').toString());
      }
   }

   @Override
   public void update(float timeDelta, byte guard) {
      try {
         // Moves position toward target, with pivot passed alongside. The easing curve is the one
         // host.getMotionSettings gives for 1.
         this.host.moveTowards(false, timeDelta, this.position, this.host.getMotionSettings((byte)1), this.target, this.pivot, 720317551);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.p(").append(')').toString());
      }
   }

   @Override
   public boolean isReady(int guard) {
      try {
         // NaN is unequal even to itself, so isNaN is the only reliable test here.
         return !Float.isNaN(this.position.x);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.e(").append(')').toString());
      }
   }

   @Override
   public Vector3 getPosition(int guard) {
      try {
         return Vector3.obtain(this.position);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.a(").append(')').toString());
      }
   }

   public void setTargetTile(TileCoord tile, int guard) {
      try {
         // tile coordinates are stored scrambled; the multipliers decode them
         this.target.x = (float)(-1871098091 * tile.x);
         this.target.y = (float)(tile.y * -1104460365);
         this.target.z = (float)(290496665 * tile.z);
         // Only the first placement snaps position; later calls move target alone and leave
         // moveTowards to carry position toward it.
         if(Float.isNaN(this.position.x)) {
            this.position.set(this.target);
            this.pivot.reset();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.i(").append(')').toString());
      }
   }

   @Override
   public Vector3 getTargetCopy() {
      return Vector3.obtain(this.target);
   }

   @Override
   public void render(ClientUtils utils, Transform transform, int offsetX, int offsetZ, float delta, int guard) {
      try {
         // eye comes from the host's position and focus from this line's position. Both are
         // shifted by the same offsets; for example, x 3210 with offsetX 3200 gives 10.
         Vector3 eye = Vector3.obtain(this.host.getPosition((byte)-56));
         eye.x -= (float)offsetX;
         eye.z -= (float)offsetZ;
         // y is negated on both points so they stay consistent with each other, while the up
         // vector (0, 1, 0) is passed as is.
         eye.y *= -1.0F;
         Vector3 focus = Vector3.obtain(this.position);
         focus.x -= (float)offsetX;
         focus.z -= (float)offsetZ;
         focus.y *= -1.0F;
         transform.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F, 0.0F);
         // Both obtained vectors are released only after lookAt has read their components.
         eye.release();
         focus.release();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.l(").append(')').toString());
      }
   }

   public void setFromPoseData(TileCoord tile) {
      // Same body as setTargetTile, without the error wrapping.
      this.target.x = (float)(-1871098091 * tile.x);
      this.target.y = (float)(tile.y * -1104460365);
      this.target.z = (float)(290496665 * tile.z);
      if(Float.isNaN(this.position.x)) {
         this.position.set(this.target);
         this.pivot.reset();
      }
   }

   @Override
   public void renderA(ClientUtils utils, Transform transform, int offsetX, int offsetZ, float delta) {
      // renderA, renderB and renderC repeat render without the error wrapping; only the constant
      // passed to host.getPosition differs.
      Vector3 eye = Vector3.obtain(this.host.getPosition((byte)-81));
      eye.x -= (float)offsetX;
      eye.z -= (float)offsetZ;
      eye.y *= -1.0F;
      Vector3 focus = Vector3.obtain(this.position);
      focus.x -= (float)offsetX;
      focus.z -= (float)offsetZ;
      focus.y *= -1.0F;
      transform.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F, 0.0F);
      eye.release();
      focus.release();
   }

   @Override
   public void tick(float timeDelta) {
      // tick, step and advance repeat update, with position passed as the vector that moveTowards
      // moves.
      this.host.moveTowards(false, timeDelta, this.position, this.host.getMotionSettings((byte)1), this.target, this.pivot, -1619607030);
   }

   @Override
   public void step(float timeDelta) {
      this.host.moveTowards(false, timeDelta, this.position, this.host.getMotionSettings((byte)1), this.target, this.pivot, -330572567);
   }

   @Override
   public boolean isActive() {
      return !Float.isNaN(this.position.x);
   }

   @Override
   public boolean isVisible() {
      return !Float.isNaN(this.position.x);
   }

   @Override
   public Vector3 getPositionCopy() {
      return Vector3.obtain(this.position);
   }

   public TetherLine(MotionHost handler) {
      super(handler);
      // target starts as NaN like position, so the line counts as unplaced until a tile is set.
      this.target = new Vector3(Float.NaN, Float.NaN, Float.NaN);
      this.pivot = new Vector3();
   }

   @Override
   public void readData(PacketBuffer buf) {
      // Replaces target only, and unlike setTargetTile it never snaps a NaN position; readBuffer
      // and read do the same.
      this.target.readFrom(buf);
   }

   @Override
   public void readBuffer(PacketBuffer buf) {
      this.target.readFrom(buf);
   }

   @Override
   public void advance(float timeDelta) {
      this.host.moveTowards(false, timeDelta, this.position, this.host.getMotionSettings((byte)1), this.target, this.pivot, -959650661);
   }

   @Override
   public void renderB(ClientUtils utils, Transform transform, int offsetX, int offsetZ, float delta) {
      Vector3 eye = Vector3.obtain(this.host.getPosition((byte)-18));
      eye.x -= (float)offsetX;
      eye.z -= (float)offsetZ;
      eye.y *= -1.0F;
      Vector3 focus = Vector3.obtain(this.position);
      focus.x -= (float)offsetX;
      focus.z -= (float)offsetZ;
      focus.y *= -1.0F;
      transform.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F, 0.0F);
      eye.release();
      focus.release();
   }

   @Override
   public void renderC(ClientUtils utils, Transform transform, int offsetX, int offsetZ, float delta) {
      Vector3 eye = Vector3.obtain(this.host.getPosition((byte)108));
      eye.x -= (float)offsetX;
      eye.z -= (float)offsetZ;
      eye.y *= -1.0F;
      Vector3 focus = Vector3.obtain(this.position);
      focus.x -= (float)offsetX;
      focus.z -= (float)offsetZ;
      focus.y *= -1.0F;
      transform.lookAt(eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, 0.0F, 1.0F, 0.0F);
      eye.release();
      focus.release();
   }

   static final void pushLongValue(ClientScriptState state, int guard) {
      try {
         // Takes a monotonic millisecond time and maps it through ConfigDefinition.getTimeSlot.
         // After the size is raised by one, the decoded size minus one is the index of the new top
         // slot, which receives the result.
         long now = TimeSource.monotonicMillisWith(2132736866);
         // the stack size is stored scrambled; adding 201091009 raises it by one
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigDefinition.getTimeSlot(now);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alo.arn(").append(')').toString());
      }
   }
}
