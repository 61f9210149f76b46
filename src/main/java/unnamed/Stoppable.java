/*
 * Declares six no-argument commands and two boolean queries, isPlaying and isStopped.
 */
package unnamed;

public interface Stoppable {
   void resume();

   boolean isPlaying();

   boolean isStopped();

   void skipNext();

   void seekStart();

   void suspend();

   void wake();

   void close();
}
