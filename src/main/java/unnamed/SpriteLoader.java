/*
 * Builds WorldMap entries from numeric ids, passing this loader as each entry's source and
 * ignoring the archive argument. The GroupCache given to the constructor goes only to the
 * ModelTable base. The class also holds the static GroupCache field and a static helper that draws
 * one list entry's text with hover highlighting.
 */
package unnamed;

public class SpriteLoader extends ModelTable implements EntryLoader {
	// The archive the loading screen reports as stage 13.
	public static GroupCache requirement;

	@Override
	public Cacheable loadEntryCached(final int id, final Archive archive) {
		// loadEntryCached, loadEntryWithFlag, loadEntryAlt and loadEntry all build a new WorldMap
		// in the same way, and each call returns a fresh object.
		return new WorldMap(id, this);
	}

	@Override
	public Cacheable loadEntryWithFlag(final int id, final Archive archive, final int dummy) {
		try {
			return new WorldMap(id, this);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajq.t(" + ')');
		}
	}

	@Override
	public Class entryClass(final int dummy) {
		try {
			return WorldMap.class;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajq.b(" + ')');
		}
	}

	SpriteLoader(final GroupCache store) {
		super(store);
	}

	@Override
	public Cacheable loadEntryAlt(final int id, final Archive archive) {
		return new WorldMap(id, this);
	}

	@Override
	public Cacheable loadEntry(final int id, final Archive archive) {
		return new WorldMap(id, this);
	}

	@Override
	public Class entryType() {
		return WorldMap.class;
	}

	// Draws the entry text, switching to the hover colour while the mouse is over its row.
	static void drawHoverHighlight(final int mouseX, final int mouseY, final int containerX, final int height, final int entryWidth, final int spacing, final int rowY, final CacheNode2 node, final TaggedTextRenderer font, final ArchiveEntry entry, int color, final int hoverColor, final byte dummy) {
		try {
			// Every bound is strict. With containerX 10 and entryWidth 100, only mouseX values
			// from 11 to 109 count as over the row. Vertically, the row spans from one pixel above
			// rowY minus the top padding up to rowY plus the bottom padding.
			if (mouseX > containerX && mouseX < containerX + entryWidth && mouseY > rowY - -170800249 * entry.topPadding - 1 && mouseY < entry.bottomPadding * 1785656317 + rowY) {
				color = hoverColor;
			}

			// The text starts 3 pixels right of containerX at rowY, in either the original colour
			// or the hover colour.
			font.drawJitteredTextIndexed(OptionMenu.getEntryDisplayName(node), containerX + 3, rowY, color, 0, client.textJitter, Coord.textJitterSeed, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1933970142);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajq.az(" + ')');
		}
	}
}
