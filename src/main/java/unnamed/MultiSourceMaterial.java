/*
 * Declares three getters, each returning a PixelSource, for subclasses to build.
 */
package unnamed;

public abstract class MultiSourceMaterial extends RenderMaterial {

    abstract PixelSource getSourceOne();

    MultiSourceMaterial() {
    }

    abstract PixelSource getSourceTwo();

    abstract PixelSource getSourceThree();
}
