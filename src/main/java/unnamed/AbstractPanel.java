/*
 * Base for panels that keep a GlContext for subclasses; each subclass must supply drawing,
 * updating, layout, reset, hide and lifecycle steps, while input, focus, show, alpha and offset
 * hooks do nothing by default.
 */
package unnamed;

public abstract class AbstractPanel {
	protected GlContext toolkit;

	void onScroll(int amount) {
	}

	void onFocusGained() {
	}

	abstract void draw();

	abstract void update();

	void onMouseEnter() {
	}

	void onMouseExit() {
	}

	void onShow() {
	}

	abstract void onHide();

	abstract void layout();

	abstract void reset();

	void setAlpha(int alpha) {
	}

	void setOffsetX(int offsetX) {
	}

	void setOffsetY(int offsetY) {
	}

	abstract void render();

	void onPress() {
	}

	void onRelease() {
	}

	void onKey(int key) {
	}

	AbstractPanel(GlContext toolkit) {
		this.toolkit = toolkit;
	}

	abstract void init();

	abstract void dispose();

	abstract void flush();
}
