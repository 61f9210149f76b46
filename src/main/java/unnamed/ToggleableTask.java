/*
 * Contract for a task that can be activated, paused, seeked, enabled in two ways, released and
 * closed, with readiness queries.
 */
package unnamed;

public interface ToggleableTask {
    boolean isActive();
    boolean isActiveAt(byte flag);
    void setActive(boolean active, byte flag);
    boolean isPaused();
    void release();
    void close();
    void seek(int position);
    void pause();
    void setEnabledA(boolean enabled);
    void setEnabledB(boolean enabled);
    boolean isReady();
}
