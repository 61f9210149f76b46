/*
 * ControllableResource that redeclares pause, resume and release with unchanged signatures.
 */
package unnamed;

public interface SecondaryResource extends ControllableResource {
    @Override
    void pause();
    @Override
    void resume();
    @Override
    void release();
}
