package unnamed;

/**
 * A sound's data as an audio voice sees it: whether its file has loaded (getCell), the bytes to
 * play (readBlock), the channel group it plays in and the voice it makes. Most operations come
 * under several names.
 */
public interface ResourceView {

   byte[] readColumn(int index);

   void setIndex(int index);

   MovementController getPipe(byte b);

   int getScore(int index);

   boolean isLit();

   int getRows();

   byte[] readBlock(int index, int unused);

   boolean canMove();

   ChannelGroup getChannel(byte b);

   int getRow(short s);

   void placeEntity(PacketBuffer sub, byte b);

   boolean isInside(int x, int y);

   byte[] readRow(int index);

   boolean isBlocked(byte b);

   int getCellValue(int index);

   boolean isEdge(int index);

   void commit();

   MovementController getPipeDefault();

   MovementController getSecondaryPipe();

   void setSealed(boolean sealed);

   ScriptCommandSet getCorner();

   boolean canRotate();

   void deleteEntity(PacketBuffer sub);

   int getCellCount();

   boolean isOccupied(int index);

   ChannelGroup getSecondaryChannel();

   ChannelGroup getBackChannel();

   int getColumns();

   void addEntity(PacketBuffer sub);

   ChannelGroup getPrimaryChannel();

   PacketBuffer getEntityIndex(int index);

   ScriptCommandSet getOrigin();

   boolean hasEntity(int index);

   boolean isReachable(int index);

   boolean isSealed();

   boolean isFrozen();

   boolean isHot();

   int getArea();

   int getLayers();

   ScriptCommandSet getCell(int index);

   void close();

   void setAnimated(boolean animated, int unused);

   PacketBuffer takeEntity(int index, byte b);

   PacketBuffer getEntityAt(int index);

   byte[] readCell(int index);
}
