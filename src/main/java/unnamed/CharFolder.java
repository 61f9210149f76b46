package unnamed;

/**
 * How a texture treats its alpha channel, as named by one byte of its definition: DEFAULT ignores
 * it, OVERLAY is followed in the definition by one more byte (kept as overlayIndex), and ALPHA is
 * blended, so its pixels are fetched with alpha and drawn with blend mode 1.
 */
public class CharFolder implements Indexed2 {
   public static final CharFolder DEFAULT = new CharFolder(0);
   public static final CharFolder OVERLAY = new CharFolder(1);
   public static final CharFolder ALPHA = new CharFolder(2);

   final int id;

   CharFolder(int id) {
      this.id = id;
   }

   public static CharFolder[] getValues(int unused) {
      return new CharFolder[]{DEFAULT, OVERLAY, ALPHA};
   }

   @Override
   public int getIndex() {
      return this.id;
   }

   @Override
   public int getPriority() {
      return this.id;
   }
}
