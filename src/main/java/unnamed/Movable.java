/*
 * Declares motion methods taking three int coordinates; stepBy adds a step count, and setLoop
 * pairs a flag with a count.
 */
package unnamed;

public interface Movable {
   void setRunning(boolean running);

   void stepBy(int x, int y, int z, int steps);

   void moveTo(int x, int y, int z);

   void setLoop(boolean loop, int count);

   void moveBy(int dx, int dy, int dz);

   void turnTo(int x, int y, int z);
}
