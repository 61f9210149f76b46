/*
 * Type list for the settings bit mask, with capacity 64, whose loader is a ClassInstanceFactory
 * built from SettingsBlock.class.
 */
package unnamed;

public class SettingsTypeList extends CachedTypeList {
   public SettingsTypeList(TypeContext context, TypeSettings settings, DataArchive archive) {
      super(context, settings, archive, BitMask.SETTINGS, 64, new ClassInstanceFactory(SettingsBlock.class));
   }
}
