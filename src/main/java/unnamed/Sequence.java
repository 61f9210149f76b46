/*
 * Declares implicitly public static final int constants for states and priorities, plus char, long
 * and int getters.
 */
package unnamed;

public interface Sequence {
   /**
    * STATE_READY and STATE_ACTIVE both equal 2, so a comparison against either value also matches
    * the other.
    */
   int STATE_READY = 2;
   int STATE_LOADING = 1;
   int STATE_ACTIVE = 2;
   int STATE_CLOSED = 3;
   int PRIORITY_LOW = 1;
   int PRIORITY_NONE = 0;
   int PRIORITY_HIGH = 4;

   char getSeparator();

   char charAt(int index);

   long getTimestamp();

   long getTimestampAt(int index);

   int getWeight(int index);

   int getLevel();

   char getDelimiter();

   int getIndexFor(int index);

   int getTotal();

   int getBucket(int index);

   long getElapsed();

   int getUsed();
}
