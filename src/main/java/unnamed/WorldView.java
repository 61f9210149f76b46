/*
 * Declares read access to a world view's nodes, headers, records, metadata tables and counts, by
 * index or by default.
 */
package unnamed;

public interface WorldView {
   ModeFlag2 getNode(int index);

   TileCoord getHeader();

   int getSizeValue();

   Quaternion getRecord(int index);

   ModeFlag2 getIndexHeader();

   Vector3 getMetadata();

   Quaternion getRecordDefault();

   Vector3 getTable(byte flag);

   TileCoord getFirstHeader(byte flag);

   int getCountValue();

   TileCoord getSummary();

   Vector3 getTableDefault();

   int getEntry(int index);

   TileCoord getRoot();

   ModeFlag2 getIndexEntry();
}
