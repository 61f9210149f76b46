package unnamed;

/**
 * Loads fonts by id: the metrics from the font metrics archive and the glyph images from the
 * sprite archive, each the single file of the group with the font's id. The renderer passed in
 * makes the font from the two. Both loads give null while the archive does not have the file yet,
 * so callers try again later.
 */
public class FontLoader {

   /**
    * The loader the client's fonts (the menu and chat fonts, component fonts) come from.
    */
   public static FontLoader instance;

   final GroupCache spriteArchive;

   final GroupCache metricsArchive;

   public FontLoader(GroupCache spriteArchive, GroupCache metricsArchive) {
      this.spriteArchive = spriteArchive;
      this.metricsArchive = metricsArchive;
   }

   /**
    * Null when the metrics or the glyph images are not loaded. The last flag is handed on to the
    * renderer's font; the first is not used by this loader.
    */
   public TaggedTextRenderer loadFont(CanvasRenderer renderer, int fontId, boolean unused, boolean fontFlag, int dummy) {
      ArchiveEntry metrics = loadMetrics(renderer, fontId, (byte) 0);
      if (metrics == null) {
         return null;
      }
      BaseImage[] glyphs = SpriteDecoder.loadSpriteArray(spriteArchive, fontId);
      if (glyphs == null) {
         return null;
      }
      return renderer.createSprite(metrics, glyphs, fontFlag);
   }

   /**
    * The font's metrics alone, or null when the archive does not have them.
    */
   public ArchiveEntry loadMetrics(CanvasRenderer renderer, int fontId, byte dummy) {
      return ObjectListHandler.loadArchive(metricsArchive, fontId, dummy);
   }
}
