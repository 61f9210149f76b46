/*
 * Contract exposing a transform's matrices, rotations, positions and definition registries, some
 * fixed and some chosen by index or byte flag, plus slot and item counts.
 */
package unnamed;

public interface TransformHandle {
    MatrixNode getMatrixA();
    int getIndexAt(int index);
    Quaternion getRotation(int index);
    Quaternion getRotation();
    Vector3 getPosition(byte flag);
    int getSlotCount();
    DefinitionRegistry2 getDefinitions();
    Vector3 getPositionA();
    int getCount();
    DefinitionRegistry2 getDefinitionsB();
    MatrixNode getMatrixB();
    MatrixNode getMatrixC();
    Vector3 getPositionB();
    DefinitionRegistry2 getDefinitionAt(int index);
    MatrixNode getMatrixAt(byte flag);
}
