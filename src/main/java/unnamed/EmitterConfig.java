package unnamed;

/**
 * One particle emitter that a model carries, as handed to the effect system.
 */
public class EmitterConfig {
}
