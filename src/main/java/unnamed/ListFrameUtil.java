/*
 * EventQueue with size argument 64 whose loader creates ListDefinition instances through a
 * ClassInstanceFactory.
 */
package unnamed;

public class ListFrameUtil extends EventQueue {
   public ListFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.MASK_483, 64, new ClassInstanceFactory(ListDefinition.class));
   }
}
