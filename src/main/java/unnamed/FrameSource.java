/*
 * Contract for a drawable source that FrameLoop drives: update once per pass, isExpired against
 * the swap time, getCapacity as the fade length in milliseconds, and setMode when it is retired.
 */
package unnamed;

public interface FrameSource {
   void setEnabled(boolean enabled);

   boolean isExpired(long time);

   void pause();

   void resume();

   int getTotal();

   int getSize();

   void update(boolean redraw, int unused);

   int getLimit();

   void setMode(int mode);

   void setVisible(boolean visible);

   void stopSource();

   void reset();

   void start();

   void flush();

   void tick();

   void setLevel(int level);

   boolean isTimedOut(long time);

   int getCapacity(int unused);

   int getCount();

   int getIndex(int value);
}
