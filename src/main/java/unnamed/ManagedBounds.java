/*
 * Re-declares the start, stop and tick callbacks inherited from its parent types, adding nothing
 * new.
 */
package unnamed;

public interface ManagedBounds extends BoundsView {
    
    @Override
    void onStart();
    
    @Override
    void onStop();

    @Override
    void onTick();

}
