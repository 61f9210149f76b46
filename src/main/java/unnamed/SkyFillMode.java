package unnamed;

/**
 * How a sky box strip fills the view: HORIZONTAL repeats it across and fills the bands above and
 * below with its edge colours; TILED repeats it across and down. Opcode 4 of a sky box record
 * picks one by index; a record without it uses HORIZONTAL.
 */
public class SkyFillMode implements Indexed2 {
   static final SkyFillMode HORIZONTAL = new SkyFillMode(0);
   static final SkyFillMode TILED = new SkyFillMode(1);
   final int index;

   SkyFillMode(int index) {
      this.index = index;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public int getPriority() {
      return this.index;
   }
}
