package unnamed;

/**
 * A model that a renderer built from a ModelSlot, ready to be drawn. Each renderer supplies its
 * own subclass. Flags say which later changes (transforms, recolouring, animation) the model
 * keeps room for; copy makes an instance that may take those changes.
 */
public abstract class DrawableModel {
   /**
    * Whether actors test this part for mouse hits. The renderer's model sets it when it builds the
    * part.
    */
   public boolean pickable;
   /**
    * Actors clear it on a part model after moving that model by its own offsets.
    */
   public boolean shared;

   public abstract int getFlags();

   public abstract void setFlags(int flags);

   /**
    * Returns a model sharing this one's data except where flags ask for a private copy.
    */
   public abstract DrawableModel copy(byte mode, int flags, boolean shareFaces);

   public abstract ModelSnapshot copyModel(DrawableModel other);

   public abstract void render(Transform transform, ComponentBox box, int mode);

   public abstract void project(Transform transform, ComponentBox box, int mode);

   public abstract void applyTransform(Transform transform);

   public abstract void applyTransform(Transform transform, ComponentBox box, int mode);

   public abstract void applyTransform(Transform transform, int frame, boolean interpolate);


   public abstract void applyAnimation(short frame, short nextFrame);

   /**
    * Poses the model between frame of frames and nextFrame of nextFrames, offset ticks into a frame
    * of the given duration.
    */
   public abstract void animate(FlagArchive frames, int frame, FlagArchive nextFrames, int nextFrame, int offset, int duration, int mode, boolean solid);

   /**
    * Like animate, with a second mode value and the parts to pose (null for all).
    */
   public abstract void animatePartial(FlagArchive frames, int frame, FlagArchive nextFrames, int nextFrame, int offset, int duration, int mode, int modeB, boolean solid, boolean[] parts);

   /**
    * Poses the model by one frame, with no blend toward the next.
    */
   public abstract void applyFrame(FlagArchive frames, int frame);

   /**
    * Poses the model by two animations at once; parts says which parts take the first one.
    */
   public abstract void animateBlended(FlagArchive frames, int frame, FlagArchive nextFrames, int nextFrame, int offset, int duration, FlagArchive framesB, int frameB, FlagArchive nextFramesB, int nextFrameB, int offsetB, int durationB, boolean[] parts, boolean solid);

   public abstract void applyAlpha(byte alpha, byte[] faceAlphas);

   public abstract byte[] getFaceAlphas();

   public abstract void merge(DrawableModel other, int x, int y, int z, boolean shareVertices);

   public abstract boolean intersects(int x, int y, Transform transform, boolean exact, int radius);

   public abstract void translate(int x, int y, int z);

   public abstract void translate(int x, int y, int z, int level);

   public abstract void scale(int scale);

   public abstract void scale(int scaleX, int scaleY, int scaleZ);

   public abstract void rotateX(int angle);

   public abstract void rotateY(int angle);

   public abstract void rotateZ(int angle);

   public abstract void rotateYawQuarter(int angle);

   public abstract void rotate(int angleX, int angleY, int angleZ);

   public abstract void computeBounds();

   public abstract void mirror();

   public abstract void recolor(short from, short to);

   public abstract void retexture(short from, short to);

   public abstract void setTintA(int tint);

   public abstract void setTintB(int tint);

   /**
    * Fits the model to the ground: its vertices follow the heights of the two terrain regions
    * around the given position, in the way modelType asks for.
    */
   public abstract void applyLight(byte modelType, int animationId, TerrainRegionBase ground, TerrainRegionBase upper, int shiftLevel, int hash, int mode);

   public abstract void tint(byte hue, byte saturation, byte lightness, int amount);

   public abstract void setSpawnArea(int minX, int minZ, int maxX, int maxZ);

   public abstract void setTileBounds(int minX, int minZ, int maxX, int maxZ);

   public abstract EmitterConfig[] getEmitters();

   public abstract Cursor[] getEffectors();

   public abstract int getHeight();

   public abstract int getMinX();

   public abstract int getMaxX();

   public abstract int getMinY();

   public abstract int getMaxY();

   public abstract int getMinZ();

   public abstract int getMaxZ();

   public abstract int getRadius();

   public abstract int getSpan();

   public abstract int getSize();

   public abstract int getSizeX();

   public abstract int getSizeY();

   public abstract void setSizeX(int sizeX);

   public abstract void setSizeY(int sizeY);

   public abstract int getRotation();

   public abstract int getExtent();

   public abstract int getFrameId();

   public abstract int getAnimationFrame();

   public abstract int getRenderId();

   public abstract AbstractTaskBase createEntry(AbstractTaskBase previous);

   public abstract boolean hasAlpha();

   public abstract boolean hasEffects();

   public abstract boolean isAnimated();

   public abstract boolean isAnimating();

   public abstract boolean isBusy();

   public abstract boolean isComplete();

   public abstract boolean isLoaded();

   public abstract boolean isReady();

   public abstract boolean isStatic();

   public abstract boolean needsUpdate();

   public abstract void prepare();

   public abstract void prepare(int flags);

   public abstract void update();

   public abstract void commit();

   public abstract void finish();

   public abstract void release();
}
