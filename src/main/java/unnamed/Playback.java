/*
 * Declares timing and control methods; the @Override marks show that resume, release and pause are
 * inherited from Controllable, so their signatures must match it.
 */
package unnamed;

public interface Playback extends Controllable {
   @Override
   void resume();

   void open();

   long getDuration();

   @Override
   void release();

   long getElapsed();

   long getRemaining();

   void close();

   void seekStart();

   @Override
   void pause();

   void skipNext();

   void suspend();

   void wake();
}
