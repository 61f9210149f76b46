package unnamed;

/**
 * What a renderer keeps of a model to draw its ground shadow, made by DrawableModel.copyModel.
 */
public abstract class ModelSnapshot {
}
