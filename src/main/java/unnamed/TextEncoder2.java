package unnamed;

/**
 * A text element of the loading screen (MovementFlags.DOOR): a string drawn with one font inside
 * a box of width by height, the box placed on the screen by two aligners plus an offset. The font
 * id names both its glyph sprites and its metrics. ModelLayoutSource.readConfig decodes it, and
 * SpriteLoader3 draws it.
 */
public class TextEncoder2 implements BankSet {
   public String text;
   public LayoutAlign xAligner;
   public Alignment yAligner;
   public int xOffset;
   public int yOffset;
   // Alignment of the text inside its box, as TaggedTextRenderer.drawParagraphWrapped takes it.
   public int horizontalAlign;
   public int verticalAlign;
   // Line height; 0 keeps the font's own.
   public int lineHeight;
   public int width;
   public int height;
   public int fileId;
   public int colour;
   public int shadowColour;

   /**
    * Arguments in the order the element is stored; the int fields keep the values multiplied by
    * their constants.
    */
   public TextEncoder2(String text, LayoutAlign xAligner, Alignment yAligner, int xOffset, int yOffset, int horizontalAlign, int verticalAlign, int lineHeight, int width, int height, int fileId, int colour, int shadowColour) {
      this.text = text;
      this.xAligner = xAligner;
      this.yAligner = yAligner;
      this.xOffset = xOffset * -341186503;
      this.yOffset = yOffset * -37823215;
      this.horizontalAlign = horizontalAlign * -2130001131;
      this.verticalAlign = verticalAlign * -2053803025;
      this.lineHeight = lineHeight * 291101617;
      this.width = width * -672730873;
      this.height = height * 888374947;
      this.fileId = fileId * -1570148595;
      this.colour = colour * -1812384717;
      this.shadowColour = shadowColour * 215500413;
   }

   @Override
   public MovementFlags getBank() {
      return MovementFlags.DOOR;
   }

   @Override
   public MovementFlags getDefaultBank() {
      return MovementFlags.DOOR;
   }

   @Override
   public MovementFlags getLoopBank() {
      return MovementFlags.DOOR;
   }

   @Override
   public MovementFlags getMuteBank() {
      return MovementFlags.DOOR;
   }

   @Override
   public MovementFlags getBankAt(int index) {
      return MovementFlags.DOOR;
   }

   @Override
   public MovementFlags getFxBank() {
      return MovementFlags.DOOR;
   }

   @Override
   public MovementFlags getMusicBank() {
      return MovementFlags.DOOR;
   }
}
