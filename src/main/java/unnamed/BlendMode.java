package unnamed;

/**
 * How a drawn shape is combined with the pixels under it. ObjectEntry.getBlendModes lists the six
 * in a fixed order, and the shape-drawing script op picks one by its index in that list. It also
 * keeps the archive that the loading screen's stage 11 reports progress for.
 */
public class BlendMode {
   public static GroupCache requirement;
   public static final BlendMode NONE = new BlendMode();
   public static final BlendMode ADD = new BlendMode();
   public static final BlendMode MULTIPLY = new BlendMode();
   public static final BlendMode SUBTRACT = new BlendMode();
   public static final BlendMode ALPHA = new BlendMode();
   public static final BlendMode REPLACE = new BlendMode();

   BlendMode() {
   }
}
