/*
 * Declares activation, priority, detach and attach methods, two of them taking a PacketBuffer.
 */
package unnamed;

public interface Attachable {
   void activate();

   void setPriority(short priority);

   void attach(PacketBuffer buffer);

   void detach();

   void insertAt(PacketBuffer buffer, int index);
}
