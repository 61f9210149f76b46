package unnamed;

/**
 * The particles of one particle group handed to the renderer (StateReset.buffer): each flush of
 * TrackGroup empties it and adds every particle that still has an emitter. It is walked as a
 * queue, oldest first.
 */
public class ComponentSync extends ActiveList {

   /**
    * Appends the particle at the end; a particle already in a list is moved here.
    */
   public void add(LinkedNode particle, byte unused) {
      this.addLast(particle, 0);
   }
}
