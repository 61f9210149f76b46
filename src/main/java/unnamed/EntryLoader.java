/*
 * Declares ways to load a Cacheable entry by id from an Archive and report entry classes.
 */
package unnamed;

public interface EntryLoader {

	Cacheable loadEntry(int id, Archive archive);

	Class entryClass(int id);

	Class entryType();

	Cacheable loadEntryWithFlag(int id, Archive archive, int flag);

	Cacheable loadEntryAlt(int id, Archive archive);

	Cacheable loadEntryCached(int id, Archive archive);
}
