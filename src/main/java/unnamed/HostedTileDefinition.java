/*
 * A render surface bound to a RenderContextHost. The flush and closed checks sync the host first
 * and then always report true. Release, drain and resize each clear the host's active surface when
 * that surface is this one, so the host does not keep pointing at a surface whose buffers have
 * changed.
 */
package unnamed;

public abstract class HostedTileDefinition extends RenderSurface {
    RenderContextHost host;

    @Override
    boolean canFlush() {
        this.host.sync();
        return true;
    }

    @Override
    boolean isClosed() {
        this.host.sync();
        return true;
    }

    @Override
    void onRelease(int limit, int capacity) {
        if (this == this.host.getActive((short) -2501)) {
            this.host.clearActive();
        }

    }

    HostedTileDefinition(RenderContextHost host) {
        this.host = host;
    }

    @Override
    void onDrain(int limit, int capacity) {
        if (this == this.host.getActive((short) -10072)) {
            this.host.clearActive();
        }

    }

    @Override
    void resize(int limit, int capacity) {
        if (this == this.host.getActive((short) -21230)) {
            this.host.clearActive();
        }

    }
}
