/*
 * Declares the parts a texture source provides: several RecordBase and EntryList parts, some of
 * them selected by an int index, and frame widgets either as a whole or by index.
 */
package unnamed;

public interface TextureSource {

    RecordBase getPrimary();

    RecordBase getLayer(int index);

    RecordBase getLayerCopy(int index);

    EntryList getPixelBuffer(int index);

    RecordBase getMask();

    RecordBase getOverlay();

    RecordBase getShadow();

    EntryList getHighlight();

    RecordBase getBorder();

    MapBackedWidget getFrames();

    EntryList getAtlas();

    EntryList getGlyphs();

    EntryList getBackdrop();

    MapBackedWidget getFrame(int index);
}
