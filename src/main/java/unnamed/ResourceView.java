package unnamed;

/**
 * A sound's data as an audio voice sees it: whether its file has loaded (getCell), the bytes to
 * play (readBlock), the channel group it plays in and the voice it makes. Most operations come
 * under several names.
 */
public interface ResourceView {

   byte[] readColumn(int index);

   void setIndex(int index);

   VoiceController getPipe(byte b);

   int getScore(int index);

   boolean isLit();

   int getRows();

   byte[] readBlock(int index, int unused);

   boolean canMove();

   ChannelGroup getChannel(byte b);

   int getRow(short s);

   void placeEntity(DataBuffer sub, byte b);

   boolean isInside(int x, int y);

   byte[] readRow(int index);

   boolean isBlocked(byte b);

   int getCellValue(int index);

   boolean isEdge(int index);

   void commit();

   VoiceController getPipeDefault();

   VoiceController getSecondaryPipe();

   void setSealed(boolean sealed);

   ScriptCommandSet getCorner();

   boolean canRotate();

   void deleteEntity(DataBuffer sub);

   int getCellCount();

   boolean isOccupied(int index);

   ChannelGroup getSecondaryChannel();

   ChannelGroup getBackChannel();

   int getColumns();

   void addEntity(DataBuffer sub);

   ChannelGroup getPrimaryChannel();

   DataBuffer getEntityIndex(int index);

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

   DataBuffer takeEntity(int index, byte b);

   DataBuffer getEntityAt(int index);

   byte[] readCell(int index);
}
