package unnamed;

/**
 * The move type that the entity updates' single moves send with their 3-bit type field. Types 1
 * and up walk the entity to its new tile at the speed whose id is the type minus one; the
 * teleport type, 0, which has no speed (it would be STATIONARY's -1), places it there at once.
 */
public class MovementType {
   public static final MovementType teleport = new MovementType(0);
   int id;

   MovementType(int id) {
      this.id = id * -1537725735;
   }
}
