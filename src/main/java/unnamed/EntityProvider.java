/*
 * Contract supplying GameEntity, LayerState and FrameData objects, some by index and some through
 * fixed role accessors such as primary and secondary.
 */
package unnamed;

public interface EntityProvider {

    GameEntity getFirst();

    GameEntity getAt(int index);

    GameEntity getAtAlt(int index);

    LayerState getSecond(int index);

    GameEntity getPrimary();

    GameEntity getSecondary();

    GameEntity getTertiary();

    LayerState getQuaternary();

    GameEntity getQuinary();

    FrameData getFrame();

    LayerState getState();

    LayerState getMode();

    LayerState getLayer();

    FrameData getFrameAt(int index);
}
