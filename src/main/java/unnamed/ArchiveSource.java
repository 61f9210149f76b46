package unnamed;

/**
 * A source of sound data that the sound manager plays from: one group of an archive, read as
 * blocks and streams. ResourceLoader4 serves one group of a GroupCache.
 */
public interface ArchiveSource {
   boolean isValid(int unused);

   void clearSlot(int unused);

   MovementController getFrame(byte unused);

   ModeFlag3 getSlot(int unused);

   boolean hasEntry(int unused);

   byte[] readBlock(int fileId);

   ModeFlag3 getRoot();

   int getSize();

   int computeDelta(int unused);

   byte[] readBytesRange(int fileId, int unused);

   void writeStream(PacketBuffer buffer, byte unused);

   byte[] readBytes(int fileId);

   boolean isInRange(int index, int unused);

   boolean isEnabled(byte unused);

   void setFlag(boolean flag, int unused);

   byte[] readBytesAt(int fileId);

   void reset();

   void flush();

   MovementController currentFrame();

   ChannelGroup getRecord(byte unused);

   PacketBuffer getStreamAt(int index);

   ModeFlag3 getCurrent();

   boolean hasNext();

   void attachStream(PacketBuffer buffer);

   boolean isDirty();

   ChannelGroup getPrimary();

   ChannelGroup getSecondary();

   ChannelGroup getTail();

   int getIndex();

   void detachStream(PacketBuffer buffer);

   int getLength(int unused);

   PacketBuffer openStream(int index);

   void setVisible(boolean visible);

   boolean isClosed();

   int getCount();

   boolean isReady();

   boolean isActive();

   int getOffset();

   PacketBuffer openStreamAt(int index, byte unused);

   boolean isLocked(int index);

   boolean isComplete();

   MovementController getFrameNext();

   int readCount(short unused);

   boolean isMarked(int index);

   int getCapacity();
}
