package unnamed;

/**
 * Declares a contract that mixes drawing and entity bookkeeping: getters for colors, frames and
 * counters, span and clip operations, and methods that attach, detach or look up Entity and
 * ModeHolder objects. It keeps no state itself, so any ordering between these calls is left to
 * implementors.
 */
public interface Buffer {
   int getColor(int index);

   ActionKind getPalette();

   void bindMode(ModeHolder holder);

   boolean isOpen();

   int getFrame(int index);

   void attachEntity(Entity entity);

   SampleQuality getBitmap();

   int getCount();

   void reset();

   int getTotal();

   MixMode getRange();

   int lookup(int key);

   MixMode getBounds();

   /**
    * drawSpan, paintSpan, renderSpan and flushSpan share one parameter list: an index, a MixMode,
    * a SampleQuality and a length.
    */
   void drawSpan(int index, MixMode mode, SampleQuality quality, int length);

   void setVisible(boolean visible);

   /**
    * setClip, setClipRect and setClipBounds share the same four parameters: a boolean and three
    * ints.
    */
   void setClip(boolean enabled, int x, int y, int width);

   void setDirty(boolean dirty);

   void setLocked(boolean locked);

   void clear();

   void prepare();

   ActionKind getPaletteCopy();

   void addModeHolder(ModeHolder holder);

   void removeModeHolder(ModeHolder holder);

   void replaceModeHolder(ModeHolder holder);

   void detachEntity(Entity entity);

   Entity getEntity(int index);

   Entity getEntityAt(int index);

   int getCapacity();

   void paintSpan(int index, MixMode mode, SampleQuality quality, int length);

   void setClipRect(boolean enabled, int x, int y, int width);

   Entity findEntity(int id);

   int getWidth();

   int getValueAt(int index);

   void release();

   SampleQuality getImage();

   boolean isFull();

   MixMode getWindow();

   void renderSpan(int index, MixMode mode, SampleQuality quality, int length);

   boolean isActive();

   SampleQuality getSurface();

   void flush();

   int getHead();

   boolean isClosed();

   boolean isBusy();

   boolean hasPending();

   int getTail();

   void flushSpan(int index, MixMode mode, SampleQuality quality, int length);

   boolean isAvailable();

   int getSlotValue(int index);

   void setClipBounds(boolean enabled, int x, int y, int width);

   void restart();

   SampleQuality getBuffer();

   void skip();

   void drain();
}
