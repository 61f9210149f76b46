/*
 * Contract for a resource that can be paused, resumed and released.
 */
package unnamed;

public interface Controllable {
    void release();
    void resume();
    void pause();
}
