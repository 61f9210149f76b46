/*
 * Declares no-argument commands and three methods taking a Task; Surface and Worker extend it.
 */
package unnamed;

public interface TaskQueue {
   void pause();

   void addTask(Task task);

   void resume();

   void release();

   void begin();

   void end();

   void removeTask(Task task);

   void clear();

   void insertTask(Task task);

   void process();
}
