package unnamed;

/**
 * An environment map that a renderer lights and reflects the scene with. A renderer hands these
 * out by id and blends two of them into a third while the scene's lighting changes.
 */
public abstract class TextureRef {
}
