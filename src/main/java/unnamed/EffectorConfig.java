package unnamed;

/**
 * One particle effector that a model carries, as handed to the effect system.
 */
public class EffectorConfig {
}
