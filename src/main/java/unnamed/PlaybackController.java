/*
 * Contract for a controller with open, close, start, stop and reset steps, frame and limit
 * settings, lookups by long key and indexed value reads.
 */
package unnamed;

public interface PlaybackController {
    int getCount();
    void setFrame(int frame);
    boolean contains(long key);
    void setLimit(int limit);
    int getLimit();
    int getSlotIndex(int slot);
    boolean containsAlt(long key);
    void setEnabled(boolean enabled);
    void setVisible(boolean visible);
    void clear();
    void reset();
    void open();
    void close();
    void start();
    void stop();
    int getValueAt(int index);
    void setMode(boolean mode, int value);
    int getMode();
    int getState();
    void flush();
}
