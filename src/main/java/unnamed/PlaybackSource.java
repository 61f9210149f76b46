package unnamed;

/**
 * Declares the same methods as Playback but extends Controllable, which supplies pause, resume and
 * release.
 */
public interface PlaybackSource extends Controllable {
   long getRemaining();

   void open();

   long getDuration();

   @Override
   void release();

   @Override
   void pause();

   void suspend();

   @Override
   void resume();

   void seekStart();

   long getElapsed();

   void skipNext();

   void wake();

   void close();
}
