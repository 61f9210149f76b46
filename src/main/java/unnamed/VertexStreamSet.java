/*
 * Abstract base holding the vertex layouts, one per stream, that subclasses turn into a stream
 * setup.
 */
package unnamed;

public abstract class VertexStreamSet implements Releasable
{
    public VertexLayout[] layouts;
    
    VertexStreamSet(VertexLayout[] layouts)
    {
        this.layouts = layouts;
    }
}
