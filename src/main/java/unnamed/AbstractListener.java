/*
 * Base class for event listeners bound to an Owner: nine callbacks are abstract and must be
 * supplied by each subclass, and the other eleven default to doing nothing.
 */
package unnamed;

public abstract class AbstractListener {

    /**
     * Set once in the constructor and visible to subclasses for their callbacks.
     */
    protected final Owner owner;

    void onTick(int value) {
    }

    void onShow() {
    }

    abstract void onBlur();

    abstract void onResume();

    void onInput() {
    }

    void onLayout() {
    }

    void onClick() {
    }

    abstract void onHide();

    abstract void onScroll();

    abstract void onFocus();

    void onSearch(int value) {
    }

    void onRender(int value) {
    }

    void onOpen(int value) {
    }

    abstract void onCancel();

    void onDrag() {
    }

    void onUpdate() {
    }

    void onPause(int value) {
    }

    AbstractListener(Owner owner) {
        this.owner = owner;
    }

    abstract void onTimeout();

    abstract void onError();

    abstract void onClose();
}
