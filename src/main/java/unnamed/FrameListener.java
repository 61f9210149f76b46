/*
 * Re-declares the tick, start and stop callbacks it inherits from BoundsView and adds no members.
 */
package unnamed;

public interface FrameListener extends BoundsView {

   @Override
   void onTick();

   @Override
   void onStart();

   @Override
   void onStop();
}
