/*
 * Abstract base for UI controllers. The constructor sets up an event queue and a pending queue,
 * starts progress at zero and keeps the owner. Subclasses supply the button, mouse, scroll, hover,
 * focus, enable, visibility, frame and layout callbacks.
 */
package unnamed;

public abstract class UiController {
	public Listener2 listener;
	public final Matrix stateBuffer = new Matrix();
	public int scrollOffset;
	public final Vector3 pendingQueue;
	protected Owner owner;
	public final EventDispatcher eventQueue;
	public float progress;

	public abstract void onButton(int value, boolean flag);

	public abstract void onFrame(Matrix state);

	public abstract void onMouse(int value, boolean flag);

	public abstract void onFocus(boolean flag);

	public abstract void onLayout(Matrix state);

	public abstract void onScroll(int value, boolean flag);

	UiController(Owner owner) {
		this.eventQueue = new EventDispatcher();
		this.pendingQueue = new Vector3();
		this.progress = 0.0F;
		this.owner = owner;
	}

	public abstract void onHover(int value, boolean flag);

	public abstract void onEnable(boolean flag);

	public abstract void onVisible(boolean flag);
}
