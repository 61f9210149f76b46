/*
 * EventQueue that loads ModelDefinition instances through a ClassInstanceFactory, holding one
 * shared DEFAULT_OBJECT constructed with -1 when the class initialises.
 */
package unnamed;

public class ObjectDefinitionFrameUtil extends EventQueue {
   public static ModelDefinition DEFAULT_OBJECT;

   public ObjectDefinitionFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.mask32, 64, new ClassInstanceFactory(ModelDefinition.class));
   }

   static {
      DEFAULT_OBJECT = new ModelDefinition(-1);
   }
}
