/*
 * Configures an EventQueue with mask29, 16 slots and a factory that creates SceneModelDef
 * instances.
 */
package unnamed;

public class ClassBoundWidget extends EventQueue {
    public ClassBoundWidget(GameType source, Language sources, GroupCache index) {
        super(source, sources, index, BitMask.mask29, 16, new ClassInstanceFactory(SceneModelDef.class));
    }
}
