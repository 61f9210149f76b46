/*
 * ControllableResource that redeclares resume, release and pause without changing their
 * signatures.
 */
package unnamed;

public interface PrimaryResource extends ControllableResource {
    @Override
    void resume();
    @Override
    void release();
    @Override
    void pause();

}
