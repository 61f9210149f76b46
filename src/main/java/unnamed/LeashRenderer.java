/*
 * Keeps a smoothed point that trails a tethered world view and aims a camera transform along a
 * line from the host's position to that point. The tether is bound either directly through bind,
 * attachTo or attachQuietly, or from a packet as a mode byte, a slot short, an offset vector and a
 * relative flag. Each update method reads the tether's current position into endPoint, then asks
 * the host to move anchorPoint toward it using the shared velocity. Position and target getters
 * add the offset to anchorPoint or endPoint, first rotating it by the tether when relative is set.
 */
package unnamed;

public class LeashRenderer extends TetherBase {

   /**
    * Null means unbound: every update and rebuild method returns early on null, while the getters
    * still rotate through it when relative is set.
    */
   WorldView tether;
   /**
    * Added to anchorPoint or endPoint by the getters; because the field is final, binding and
    * reading load new values into it with set or readFrom instead of replacing it.
    */
   final Vector3 offset;
   /**
    * Passed to moveTowards on every update, so it is carried from one call to the next.
    */
   final Vector3 velocity;
   /**
    * Starts as NaN, and isActive, isReady and isVisible report false while its x component is NaN.
    */
   final Vector3 anchorPoint;
   boolean relative;
   /**
    * Refreshed from the tether's first header at the start of each update, before anchorPoint is
    * moved toward it.
    */
   final Vector3 endPoint;

   @Override
   public void renderA(ClientUtils utils, Transform transform, int x, int y, float partial) {
      Vector3 start = Vector3.obtain(this.host.getPosition((byte) 37));
      start.x -= (float) x;
      start.z -= (float) y;
      start.y *= -1.0F;
      Vector3 end = this.getPosition(-1748916968);
      end.x -= (float) x;
      end.z -= (float) y;
      end.y *= -1.0F;
      transform.lookAt(start.x, start.y, start.z, end.x, end.y, end.z, 0.0F, 1.0F, 0.0F);
      // Both vectors come from obtain, and the one from getPosition also passes ownership to this
      // method, so both are released here once lookAt has used them.
      start.release();
      end.release();
   }

   public void bind(WorldView worldView, Vector3 anchor, boolean rel, int i) {
      try {
         this.tether = worldView;
         this.offset.set(anchor);
         this.relative = rel;
         worldView.getFirstHeader((byte) 115);
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown wrapped with a short tag naming the method.
         throw ErrorReporter.wrapError(ex, "ala.i(" + ')');
      }
   }

   public void reset(short code) {
      try {
         if (this.tether != null) {
            // Requests a new view for the same node and entry from the host's entity lookup and
            // replaces the field; an unbound renderer is left untouched.
            this.tether = this.host.getEntityLookup(1643660992).createSizedView(this.tether.getNode(1663661803), this.tether.getEntry(-1758317092), -391181613);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.m(" + ')');
      }
   }

   public LeashRenderer(MotionHost handler) {
      super(handler);

      try {
         this.offset = new Vector3();
         // With NaN here, the renderer reports itself inactive until anchorPoint.x holds a number.
         this.anchorPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
         this.endPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
         this.velocity = new Vector3();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.<init>(" + ')');
      }
   }

   @Override
   public void tick(float delta) {
      if (this.tether == null) {
         return;
      }

      this.endPoint.set(this.tether.getFirstHeader((byte) 26).toPosition(-1416658850));
      // The first argument is false and the settings come from the host, matching the call in
      // step, advance and update.
      this.host.moveTowards(false, delta, this.anchorPoint, this.host.getMotionSettings((byte) 1), this.endPoint, this.velocity, -982278927);
   }

   @Override
   public void render(ClientUtils utils, Transform transform, int x, int y, float partial, int flag) {
      try {
         Vector3 start = Vector3.obtain(this.host.getPosition((byte) -70));
         start.x -= (float) x;
         start.z -= (float) y;
         start.y *= -1.0F;
         Vector3 end = this.getPosition(-760418352);
         end.x -= (float) x;
         end.z -= (float) y;
         end.y *= -1.0F;
         transform.lookAt(start.x, start.y, start.z, end.x, end.y, end.z, 0.0F, 1.0F, 0.0F);
         start.release();
         end.release();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.l(" + ')');
      }
   }

   public Vector3 getAnchorPoint() {
      return this.anchorPoint;
   }

   @Override
   public Vector3 getTarget(int i) {
      try {
         // Same sum as getPosition but based on endPoint, the raw tether position, not the
         // smoothed anchorPoint. When relative is true the tether must be bound, or the rotate
         // call fails and the error is wrapped.
         Vector3 result = Vector3.obtain(this.endPoint);
         Vector3 rel = Vector3.obtain(this.offset);
         if (this.relative) {
            rel.rotate(this.tether.getRecord(-605281610));
         }

         result.add(rel);
         // Only the temporary offset copy is released; the returned vector belongs to the caller,
         // who must release it.
         rel.release();
         return result;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.o(" + ')');
      }
   }

   public void updateTether() {
      if (this.tether != null) {
         this.tether = this.host.getEntityLookup(778673048).createSizedView(this.tether.getNode(1663661803), this.tether.getEntry(-1851844471), 1869889973);
      }
   }

   @Override
   public void read(PacketBuffer buf, int i) {
      try {
         // Wire order is an unsigned byte selecting the mode, an unsigned short slot, the offset
         // vector, then a flag byte.
         ModeFlag2 mode = NodeIterator.lookupByValue(buf.readUnsignedByte(-806972730), -463261125);
         int slot = buf.readUnsignedShort((byte) -98);
         this.tether = this.host.getEntityLookup(1897221160).createSizedView(mode, slot, -95603333);
         this.offset.readFrom(buf);
         // Only the value 1 turns relative on; any other byte, such as 2, turns it off.
         if (buf.readUnsignedByte(-1001032318) == 1) {
            this.relative = true;
         } else {
            this.relative = false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.v(" + ')');
      }
   }

   @Override
   public void readData(PacketBuffer buf) {
      // Same layout and result as read, without the error wrapping.
      ModeFlag2 mode = NodeIterator.lookupByValue(buf.readUnsignedByte(-1531440268), 884268410);
      int slot = buf.readUnsignedShort((byte) -2);
      this.tether = this.host.getEntityLookup(1056782918).createSizedView(mode, slot, 279078733);
      this.offset.readFrom(buf);
      if (buf.readUnsignedByte(-1934296568) == 1) {
         this.relative = true;
      } else {
         this.relative = false;
      }

   }

   @Override
   public void step(float delta) {
      // Same update as tick, with a different header argument.
      if (this.tether == null) {
         return;
      }

      this.endPoint.set(this.tether.getFirstHeader((byte) 63).toPosition(-1100848386));
      this.host.moveTowards(false, delta, this.anchorPoint, this.host.getMotionSettings((byte) 1), this.endPoint, this.velocity, -1136720871);
   }

   @Override
   public void advance(float delta) {
      if (this.tether == null) {
         return;
      }

      this.endPoint.set(this.tether.getFirstHeader((byte) 82).toPosition(-1368828595));
      this.host.moveTowards(false, delta, this.anchorPoint, this.host.getMotionSettings((byte) 1), this.endPoint, this.velocity, 570799878);
   }

   @Override
   public Vector3 getPosition(int i) {
      try {
         // With anchorPoint (1, 2, 3), an offset of (0, 1, 0) and relative false, the result is
         // (1, 3, 3).
         Vector3 result = Vector3.obtain(this.anchorPoint);
         Vector3 rel = Vector3.obtain(this.offset);
         if (this.relative) {
            rel.rotate(this.tether.getRecord(360411221));
         }

         result.add(rel);
         rel.release();
         return result;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.a(" + ')');
      }
   }

   @Override
   public boolean isActive() {
      // The y and z components are not checked, only x.
      return !Float.isNaN(this.anchorPoint.x);
   }

   @Override
   public Vector3 getPositionCopy() {
      // Same computation as getPosition, without the error wrapping; the caller releases the
      // result.
      Vector3 result = Vector3.obtain(this.anchorPoint);
      Vector3 rel = Vector3.obtain(this.offset);
      if (this.relative) {
         rel.rotate(this.tether.getRecord(-664124435));
      }

      result.add(rel);
      rel.release();
      return result;
   }

   public void relinkTether() {
      if (this.tether != null) {
         this.tether = this.host.getEntityLookup(1576149706).createSizedView(this.tether.getNode(1663661803), this.tether.getEntry(-1770998603), 326721253);
      }
   }

   public Vector3 getAnchorPointOf(byte tag) {
      try {
         // Returns the field itself, so changes made by the caller move this renderer's anchor.
         return this.anchorPoint;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.r(" + ')');
      }
   }

   @Override
   public void readBuffer(PacketBuffer buf) {
      // Third copy of the packet layout read by read and readData.
      ModeFlag2 mode = NodeIterator.lookupByValue(buf.readUnsignedByte(-1180893753), -1509850250);
      int slot = buf.readUnsignedShort((byte) -22);
      this.tether = this.host.getEntityLookup(-2000581742).createSizedView(mode, slot, -578268338);
      this.offset.readFrom(buf);
      if (buf.readUnsignedByte(-1015348480) == 1) {
         this.relative = true;
      } else {
         this.relative = false;
      }

   }

   @Override
   public void update(float delta, byte flags) {
      try {
         if (this.tether == null) {
            return;
         }

         // Same sequence as tick and step, but wrapped so failures carry a method tag.
         this.endPoint.set(this.tether.getFirstHeader((byte) 20).toPosition(-1155775022));
         this.host.moveTowards(false, delta, this.anchorPoint, this.host.getMotionSettings((byte) 1), this.endPoint, this.velocity, 1640667050);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.p(" + ')');
      }
   }

   @Override
   public void renderB(ClientUtils utils, Transform transform, int x, int y, float partial) {
      // Identical to renderA apart from the host position argument.
      Vector3 start = Vector3.obtain(this.host.getPosition((byte) 84));
      start.x -= (float) x;
      start.z -= (float) y;
      start.y *= -1.0F;
      Vector3 end = this.getPosition(-1209660545);
      end.x -= (float) x;
      end.z -= (float) y;
      end.y *= -1.0F;
      transform.lookAt(start.x, start.y, start.z, end.x, end.y, end.z, 0.0F, 1.0F, 0.0F);
      start.release();
      end.release();
   }

   @Override
   public void renderC(ClientUtils utils, Transform transform, int x, int y, float partial) {
      // Also mirrors renderA; only the render method carries error wrapping.
      Vector3 start = Vector3.obtain(this.host.getPosition((byte) -54));
      start.x -= (float) x;
      start.z -= (float) y;
      start.y *= -1.0F;
      Vector3 end = this.getPosition(-1188042062);
      end.x -= (float) x;
      end.z -= (float) y;
      end.y *= -1.0F;
      transform.lookAt(start.x, start.y, start.z, end.x, end.y, end.z, 0.0F, 1.0F, 0.0F);
      start.release();
      end.release();
   }

   public void attachTo(WorldView worldView, Vector3 anchor, boolean rel) {
      // Replaces any previous tether; the offset values are loaded into the existing vector.
      this.tether = worldView;
      this.offset.set(anchor);
      this.relative = rel;
      worldView.getFirstHeader((byte) 98);
   }

   public void attachQuietly(WorldView worldView, Vector3 anchor, boolean rel) {
      // Same body as attachTo apart from the header argument.
      this.tether = worldView;
      this.offset.set(anchor);
      this.relative = rel;
      worldView.getFirstHeader((byte) 50);
   }

   public void rebuildTether() {
      // Fourth copy of the rebuild done by reset, updateTether and relinkTether.
      if (this.tether != null) {
         this.tether = this.host.getEntityLookup(895730406).createSizedView(this.tether.getNode(1663661803), this.tether.getEntry(-2066553712), -211118926);
      }
   }

   @Override
   public boolean isReady(int i) {
      try {
         // Same NaN test as isActive and isVisible.
         return !Float.isNaN(this.anchorPoint.x);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ala.e(" + ')');
      }
   }

   public Vector3 getLeashAnchor() {
      // Also the live field, not a copy.
      return this.anchorPoint;
   }

   public void resetTether() {
      if (this.tether != null) {
         // Does nothing when unbound.
         this.tether = this.host.getEntityLookup(-203656773).createSizedView(this.tether.getNode(1663661803), this.tether.getEntry(-1938227694), -60281883);
      }
   }

   @Override
   public boolean isVisible() {
      // Follows the same NaN rule, so visibility and activity always agree.
      return !Float.isNaN(this.anchorPoint.x);
   }

   public Vector3 getAnchorRef() {
      // A third accessor for the same live anchorPoint reference.
      return this.anchorPoint;
   }

   @Override
   public Vector3 getTargetCopy() {
      // Same as getTarget without wrapping; relative mode still needs a bound tether.
      Vector3 result = Vector3.obtain(this.endPoint);
      Vector3 rel = Vector3.obtain(this.offset);
      if (this.relative) {
         rel.rotate(this.tether.getRecord(-165030868));
      }

      result.add(rel);
      rel.release();
      return result;
   }
}
