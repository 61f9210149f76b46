package unnamed;

public interface Attachable {
   void activate();

   void setPriority(short priority);

   void attach(Entity entity);

   void detach();

   /**
    * attach and insertAt take an Entity; detach takes nothing.
    */
   void insertAt(Entity entity, int index);
}
