/*
 * Declares track and position control on top of Stream and Pausable; Stream declares no pause,
 * resume or release, so the @Override marks tie those three to Pausable.
 */
package unnamed;

public interface Player extends Stream, Pausable {
   Ordinal getTrack();

   void seekTo(int position);

   @Override
   void resume();

   @Override
   void release();

   @Override
   void pause();

   void setPlaybackRate(int rate);

   Ordinal getNextTrack();

   Ordinal getPrevTrack();

   Ordinal getCurrentTrack();

   void setPosition(int position);

   Ordinal getDefaultTrack();
}
