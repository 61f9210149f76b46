/*
 * EventQueue of ModelDefinition records, which a ClassInstanceFactory builds by class, with
 * capacity 64.
 */
package unnamed;

public class ConfigView extends EventQueue {

	public static ModelDefinition DEFAULT_TOKEN = new ModelDefinition(-1);

	public ConfigView(final GameType context, final Language config, final GroupCache cache) {
		super(context, config, cache, BitMask.mask32, 64, new ClassInstanceFactory(ModelDefinition.class));
	}

}
