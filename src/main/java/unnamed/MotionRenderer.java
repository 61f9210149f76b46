package unnamed;

/**
 * How a MotionHost's camera is placed each frame: from its own state, from a spline, or aimed at
 * a point or an attached entity. draw writes the resulting view into the transform; the several
 * names of each kind of call are entry points to the same operation.
 */
public abstract class MotionRenderer {
   final MotionHost host;

   MotionRenderer(MotionHost host) {
      this.host = host;
   }

   public abstract void draw(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta, int dummy);

   public abstract void drawWithOffset(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta);

   public abstract void drawView(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta);

   public abstract void drawCamera(Displacement displacement, Transform matrix, int offsetX, int offsetZ, float delta);

   public abstract void setAnimationFrame(Buffer buffer, int dummy);

   public abstract void applyFrame(Buffer buffer);

   public abstract void loadFrame(Buffer buffer);

   public abstract Vector3 getModel(int dummy);

   public abstract Vector3 getModelVariant(int dummy);

   public abstract Vector3 getBaseModel();

   public abstract Vector3 getCurrentModel();

   public abstract boolean isReady(int dummy);

   public abstract boolean isActive();

   public abstract boolean isValid();

   public abstract void setScale(float scale);

   public abstract void setSpeed(float speed);

   public abstract void setAlpha(float alpha, byte dummy);

   public abstract void rotate(float degrees);
}
