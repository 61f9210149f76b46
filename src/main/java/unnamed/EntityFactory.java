package unnamed;

/**
 * The loader of SceneView: every entry is a TintedSprite bound to this loader, whose buffer is the
 * sprite cache those entries draw through and whose owner is the sprite archive they read.
 */
public class EntityFactory extends LockedBuffer {

   EntityFactory(GroupCache spriteArchive, int cacheSize) {
      super(spriteArchive, cacheSize);
   }

   @Override
   public Cacheable loadEntry(int id, Archive archive) {
      return new TintedSprite(id, this);
   }

   @Override
   public Class entryClass(int id) {
      return TintedSprite.class;
   }

   @Override
   public Class entryType() {
      return TintedSprite.class;
   }

   @Override
   public Cacheable loadEntryWithFlag(int id, Archive archive, int flag) {
      return new TintedSprite(id, this);
   }

   @Override
   public Cacheable loadEntryAlt(int id, Archive archive) {
      return new TintedSprite(id, this);
   }

   @Override
   public Cacheable loadEntryCached(int id, Archive archive) {
      return new TintedSprite(id, this);
   }
}
