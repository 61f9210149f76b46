/*
 * Contract producing a TransformHandle from a DefinitionRegistry2 and an id, optionally with an
 * index.
 */
package unnamed;

public interface HandleFactory {
    TransformHandle getHandle(DefinitionRegistry2 registry, int id);
    TransformHandle getHandleAt(DefinitionRegistry2 registry, int id, int index);
}
