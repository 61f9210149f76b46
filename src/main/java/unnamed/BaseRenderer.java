/*
 * Abstract renderer base: subclasses supply the lifecycle, sizing, scrolling and drawing calls.
 * The shared fields hold the host, a handler, a state object and two layers, plus three matrices
 * that are created once per instance.
 */
package unnamed;

public abstract class BaseRenderer {

    public int index;
    public Listener2 primaryLayer;
    public Listener2 secondaryLayer;
    public final Matrix bufferOne = new Matrix();
    public final Matrix bufferTwo = new Matrix();
    public final Matrix bufferThree = new Matrix();
    protected Owner host;
    public RenderHandler handler;
    public RenderState state;

    public abstract void reset();

    public abstract void update();

    public abstract void setDimensions(int width, int height);

    public abstract void clear();

    public abstract void draw();

    public abstract void layout();

    /**
     * Package-private, so only subclasses declared in this package can call it.
     */
    BaseRenderer(Owner host) {
        this.host = host;
    }

    public abstract void dispose();

    public abstract void init();

    public abstract void setPosition(int x, int y);

    public abstract void setScroll(int x, int y);

}
