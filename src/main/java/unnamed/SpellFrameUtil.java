/*
 * EventQueue with size argument 128 whose loader creates SpellDefinition instances through a
 * ClassInstanceFactory.
 */
package unnamed;

public class SpellFrameUtil extends EventQueue {
   public SpellFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.MASK_535, 128, new ClassInstanceFactory(SpellDefinition.class));
   }
}
