/*
 * A vertex stream set that only keeps its layouts; start, stop and tick do nothing.
 */
package unnamed;

public class EmptyVertexStreamSet extends VertexStreamSet
{
    @Override
    public void onTick() {
    }
    
    EmptyVertexStreamSet(VertexLayout[] layouts)
    {
        super(layouts);
    }
    
    @Override
    public void onStop()
    {
    }
    
    @Override
    public void onStart()
    {
    }
}
