/*
 * Declares a grid-like contract over cells, rows, columns and entities, with no state of its own.
 * Entities travel as PacketBuffer values, read methods return raw byte arrays, and other lookups
 * return ModeFlag3, ChannelGroup or MovementController. Implementors define what an index covers
 * and what happens when one is out of range.
 */
package unnamed;

public interface Board {
   PacketBuffer getEntityFor(int id);

   ModeFlag3 getCell(int index);

   int getRow(short index);

   void setIndex(int index);

   byte[] readBlock(int id, int index);

   int getCellValue(int index);

   ChannelGroup getChannel(byte id);

   boolean isOccupied(int index);

   /**
    * placeEntity and takeEntity both carry a byte of flags, while addEntity and deleteEntity take
    * none.
    */
   void placeEntity(PacketBuffer entity, byte flags);

   int getCellCount();

   boolean isInside(int x, int y);

   byte[] readRow(int index);

   PacketBuffer takeEntity(int id, byte flags);

   void setAnimated(boolean animated, int value);

   MovementController getPipe(byte id);

   void close();

   void commit();

   MovementController getPipeDefault();

   byte[] readColumn(int index);

   ModeFlag3 getOrigin();

   ModeFlag3 getCorner();

   boolean isEdge(int index);

   int getRows();

   boolean isBlocked(byte flags);

   ChannelGroup getPrimaryChannel();

   ChannelGroup getSecondaryChannel();

   boolean hasEntity(int id);

   int getColumns();

   void addEntity(PacketBuffer entity);

   void deleteEntity(PacketBuffer entity);

   int getLayers();

   boolean isSealed();

   PacketBuffer getIndexedEntity(int index);

   boolean isReachable(int index);

   int getArea();

   boolean isLit();

   boolean isFrozen();

   boolean isHot();

   MovementController getSecondaryPipe();

   int getScore(int index);

   void setSealed(boolean sealed);

   boolean canMove();

   boolean canRotate();

   ChannelGroup getBackChannel();

   byte[] readCell(int index);
}
