/*
 * Listens for mouse events on one AWT component and turns them into a per-frame snapshot plus a
 * queue of timestamped events. The synchronized listener callbacks update the live cursor position
 * and the live button mask, and append events to eventQueueB. reset or setIndex, also
 * synchronized, copies the live values into the snapshot fields and swaps the two queues. The
 * getters and polling methods then read only the snapshot and the queue gathered before the last
 * swap, while new events go into the other queue. Button bits are 1 for left, 2 for middle and 4
 * for right or meta-left.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInputHandler extends Widget implements MouseListener, MouseMotionListener, MouseWheelListener {

	/**
	 * These bit values make up both heldButtons and pendingButtons. A left press with meta down
	 * sets the right bit, not the left bit.
	 */
	static final int BUTTON_RIGHT = 4;

	static final int BUTTON_MIDDLE = 2;

	/**
	 * Position frozen by the last reset or setIndex. The X getters return this and not currentX.
	 * It is stored multiplied by a constant, so writes and reads must go through the same products
	 * used here.
	 */
	int snapshotX;
	/**
	 * Button mask frozen at the last swap. The bit tests hasFlag, hasMode, hasOption and the is*
	 * methods read this field.
	 */
	int heldButtons;
	int snapshotY;
	/**
	 * Live mask of buttons down right now. Presses set bits in it and releases clear them.
	 */
	int pendingButtons;

	Component component;

	static final int BUTTON_LEFT = 1;

	/**
	 * Live cursor position, written by updateCursor on every move, drag, enter and exit.
	 */
	int currentX;
	int currentY;

	/**
	 * eventQueueA is the queue the polling methods drain. eventQueueB receives new events. They
	 * trade places at each swap, and detaching sets both to null.
	 */
	EventDispatcher eventQueueA;
	EventDispatcher eventQueueB;

	/**
	 * When this is true, cursor updates also queue a type -1 event. Presses, releases and wheel
	 * moves are queued whatever its value.
	 */
	boolean sendEvents;

	/**
	 * getWidth, getOffset, getX, getCount, getHeight, getMode and getScroll all return the frozen
	 * snapshot X. getSlot, getAlignment and getStyle return the frozen snapshot Y.
	 */
	@Override
	public int getWidth() {
		return this.snapshotX * 1188413615;
	}

	MouseInputHandler(final Component source, final boolean sendEvents) {
		super();
		try {
			// The queues are created before the listeners are registered, because the callbacks
			// append to eventQueueB.
			this.eventQueueA = new EventDispatcher();
			this.eventQueueB = new EventDispatcher();
			this.attachComponent(source, -182995717);
			this.sendEvents = sendEvents;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.<init>(" + ')');
		}
	}

	void detachComponent(final byte dummy) {
		try {
			// With no component attached this does nothing. Otherwise it unregisters all three
			// listeners and clears every position, every mask and both queue references.
			if (this.component == null) {
				return;
			}

			this.component.removeMouseWheelListener(this);
			this.component.removeMouseMotionListener(this);
			this.component.removeMouseListener(this);
			this.component = null;
			this.heldButtons = 0;
			this.snapshotY = 0;
			this.snapshotX = 0;
			this.pendingButtons = 0;
			this.currentY = 0;
			this.currentX = 0;
			this.eventQueueA = null;
			this.eventQueueB = null;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.am(" + ')');
		}
	}

	void updateCursor(final int x, final int y, final byte dummy) {
		try {
			// Callers pass the raw event coordinates, and only the stored field is scaled.
			this.currentX = x * -461382467;
			this.currentY = y * 2018023535;
			if (this.sendEvents) {
				this.enqueueEvent(-1, x, y, 0, 287199374);
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.ac(" + ')');
		}
	}

	@Override
	public synchronized void mouseWheelMoved(final MouseWheelEvent event) {
		try {
			final int x = event.getX();
			final int y = event.getY();
			final int rotation = event.getWheelRotation();
			// The rotation travels in the click-count slot of a type 6 event. A rotation of -2 and
			// one of 3 are queued as-is, without clamping.
			this.enqueueEvent(6, x, y, rotation, 287199374);
			// Marks the wheel event as consumed once it has been queued.
			event.consume();
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseWheelMoved(" + ')');
		}
	}

	/**
	 * detach and detachAlt do the same teardown as detachComponent, without wrapping exceptions.
	 */
	void detach() {
		if (this.component == null) {
			return;
		}
		this.component.removeMouseWheelListener(this);
		this.component.removeMouseMotionListener(this);
		this.component.removeMouseListener(this);
		this.component = null;
		this.heldButtons = 0;
		this.snapshotY = 0;
		this.snapshotX = 0;
		this.pendingButtons = 0;
		this.currentY = 0;
		this.currentX = 0;
		this.eventQueueA = null;
		this.eventQueueB = null;
	}

	void attachComponent(final Component source, final int dummy) {
		try {
			// Detaching first keeps the handler from listening on two components at once, and
			// keeps it from registering twice on the same one.
			this.detachComponent((byte) -113);
			this.component = source;
			// A null source fails here, and the failure is rethrown wrapped.
			this.component.addMouseListener(this);
			this.component.addMouseMotionListener(this);
			this.component.addMouseWheelListener(this);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.aw(" + ')');
		}
	}

	@Override
	public boolean hasFlag(final int dummy) {
		try {
			// Tests the left bit of the frozen mask. For example, with left and right held the
			// mask is 5, so hasFlag and hasOption return true and hasMode returns false.
			final boolean held = 0 != (this.heldButtons * 2019702199 & 1);
			return held;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.o(" + ')');
		}
	}

	@Override
	public boolean hasMode(final int dummy) {
		try {
			final boolean held = 0 != (this.heldButtons * 2019702199 & 2);
			return held;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.l(" + ')');
		}
	}

	@Override
	public synchronized void mouseEntered(final MouseEvent event) {
		try {
			this.updateCursor(event.getX(), event.getY(), (byte) -23);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseEntered(" + ')');
		}
	}

	@Override
	public synchronized void reset() {
		// Snapshots first and then swaps, so the frozen state and the newly readable events cover
		// the same period. Holding the monitor keeps callbacks from appending halfway through the
		// swap.
		this.snapshotX = this.currentX * 2096487931;
		this.snapshotY = this.currentY * -1511048785;
		this.heldButtons = 173223953 * this.pendingButtons;
		final EventDispatcher previous = this.eventQueueA;
		this.eventQueueA = this.eventQueueB;
		this.eventQueueB = previous;
		// After the swap, this clears the queue that was read during the previous frame, so any
		// events left unpolled there are thrown away.
		this.eventQueueB.removeAllNodes((byte) -64);
	}

	@Override
	public int getSlot(final int dummy) {
		try {
			return this.snapshotY * -763832031;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.n(" + ')');
		}
	}

	@Override
	public void setHeight(final int dummy) {
		try {
			// The argument is ignored; this only detaches the component, as clearState does.
			this.detachComponent((byte) -79);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.g(" + ')');
		}
	}

	@Override
	public synchronized void mouseClicked(final MouseEvent event) {
		try {
			// Clicks queue nothing, since press and release already produced events. Only
			// popup-trigger clicks are consumed.
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseClicked(" + ')');
		}
	}

	@Override
	public boolean hasOption(final int dummy) {
		try {
			final boolean held = 0 != (this.heldButtons * 2019702199 & 4);
			return held;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.v(" + ')');
		}
	}

	@Override
	public synchronized void mouseExited(final MouseEvent event) {
		try {
			this.updateCursor(event.getX(), event.getY(), (byte) -50);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseExited(" + ')');
		}
	}

	@Override
	public int getOffset(final int dummy) {
		try {
			return this.snapshotX * 1188413615;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.k(" + ')');
		}
	}

	int buttonMask(final MouseEvent event, final int dummy) {
		try {
			// Examples: button 1 gives 1, or 4 if meta is down; button 2 gives 2; button 3 gives
			// 4; any other button, such as 4 or 5, gives 0.
			if (event.getButton() == 1) {
				if (event.isMetaDown()) {
					return 4;
				}

				return 1;
			} else if (event.getButton() == 2) {
				return 2;
			} else {
				return event.getButton() == 3 ? 4 : 0;
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.ab(" + ')');
		}
	}

	@Override
	public synchronized void mouseReleased(final MouseEvent event) {
		try {
			int mask = this.buttonMask(event, -1753131746);
			// If the released button is not in the live mask (for example an extra button with
			// mask 0), the release is treated as letting go of every pending button. With left and
			// right pending (mask 5), this emits types 3 and 5 and leaves the mask at 0.
			if (0 == (-118693593 * this.pendingButtons & mask)) {
				mask = this.pendingButtons * -118693593;
			}

			// One release can queue up to three events, always in the order left (3), right (5),
			// middle (4).
			if (0 != (mask & 1)) {
				this.enqueueEvent(3, event.getX(), event.getY(), event.getClickCount(), 287199374);
			}

			if ((mask & 4) != 0) {
				this.enqueueEvent(5, event.getX(), event.getY(), event.getClickCount(), 287199374);
			}

			if (0 != (mask & 2)) {
				this.enqueueEvent(4, event.getX(), event.getY(), event.getClickCount(), 287199374);
			}

			// Clears only the released bits, so other buttons still held stay pending.
			this.pendingButtons = (-118693593 * this.pendingButtons & ~mask) * 1016757911;
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseReleased(" + ')');
		}
	}

	@Override
	public synchronized void mouseDragged(final MouseEvent event) {
		try {
			this.updateCursor(event.getX(), event.getY(), (byte) 89);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseDragged(" + ')');
		}
	}

	@Override
	public synchronized void mouseMoved(final MouseEvent event) {
		try {
			this.updateCursor(event.getX(), event.getY(), (byte) -34);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mouseMoved(" + ')');
		}
	}

	@Override
	public PacketSource getBounds(final byte dummy) {
		try {
			// Every polling method removes the next event from eventQueueA, the queue made
			// readable by the last swap.
			return (PacketSource) this.eventQueueA.pollFirst(1371064556);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.w(" + ')');
		}
	}

	@Override
	public int getX() {
		return this.snapshotX * 1188413615;
	}

	/**
	 * isVisible and isLocked test the left bit, isEnabled tests the middle bit, and isSelected and
	 * isFocused test the right bit, all on the frozen mask.
	 */
	@Override
	public boolean isVisible() {
		return 0 != (this.heldButtons * 2019702199 & 1);
	}

	@Override
	public boolean isLocked() {
		return 0 != (this.heldButtons * 2019702199 & 1);
	}

	@Override
	public boolean isEnabled() {
		return 0 != (this.heldButtons * 2019702199 & 2);
	}

	@Override
	public void clearState() {
		this.detachComponent((byte) -87);
	}

	@Override
	public boolean isSelected() {
		return 0 != (this.heldButtons * 2019702199 & 4);
	}

	@Override
	public boolean isFocused() {
		return 0 != (this.heldButtons * 2019702199 & 4);
	}

	@Override
	public int getCount() {
		return this.snapshotX * 1188413615;
	}

	@Override
	public int getHeight() {
		return this.snapshotX * 1188413615;
	}

	void enqueueEvent(final int type, final int x, final int y, final int clickCount, final int dummy) {
		try {
			// Each event takes a pooled object stamped with the monotonic clock and is appended at
			// the tail, so arrival order is kept. The callers hold the monitor, so this never
			// overlaps a swap.
			final PoolSlot event = PoolModeState.obtainPooled(type, x, y, TimeSource.monotonicMillisWith(1792861420), clickCount, -203221184);
			this.eventQueueB.linkLast(event, (byte) 3);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.aj(" + ')');
		}
	}

	@Override
	public synchronized void mousePressed(final MouseEvent event) {
		try {
			final int mask = this.buttonMask(event, 1314113495);
			// A press queues type 0 for left, 2 for right and 1 for middle. A mask of 0 queues
			// nothing, and the OR below leaves the live mask unchanged.
			if (mask == 1) {
				this.enqueueEvent(0, event.getX(), event.getY(), event.getClickCount(), 287199374);
			} else if (4 == mask) {
				this.enqueueEvent(2, event.getX(), event.getY(), event.getClickCount(), 287199374);
			} else if (2 == mask) {
				this.enqueueEvent(1, event.getX(), event.getY(), event.getClickCount(), 287199374);
			}

			// Sets the pressed bit in the live mask. The heldButtons getters only see it after the
			// next swap.
			this.pendingButtons = (-118693593 * this.pendingButtons | mask) * 1016757911;
			if (event.isPopupTrigger()) {
				event.consume();
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.mousePressed(" + ')');
		}
	}

	@Override
	public int getMode() {
		return this.snapshotX * 1188413615;
	}

	@Override
	public int getAlignment() {
		return this.snapshotY * -763832031;
	}

	@Override
	public int getStyle() {
		return this.snapshotY * -763832031;
	}

	@Override
	public PacketSource getLeftBounds() {
		return (PacketSource) this.eventQueueA.pollFirst(609016323);
	}

	@Override
	public PacketSource getRightBounds() {
		return (PacketSource) this.eventQueueA.pollFirst(-1743197659);
	}

	@Override
	public PacketSource getTopBounds() {
		return (PacketSource) this.eventQueueA.pollFirst(-2096989726);
	}

	@Override
	public int getScroll() {
		return this.snapshotX * 1188413615;
	}

	@Override
	public synchronized void setIndex(final int dummy) {
		try {
			// Same snapshot-and-swap as reset.
			this.snapshotX = this.currentX * 2096487931;
			this.snapshotY = this.currentY * -1511048785;
			this.heldButtons = 173223953 * this.pendingButtons;
			final EventDispatcher previous = this.eventQueueA;
			this.eventQueueA = this.eventQueueB;
			this.eventQueueB = previous;
			this.eventQueueB.removeAllNodes((byte) -64);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajp.a(" + ')');
		}
	}

	/**
	 * Same as updateCursor, without wrapping exceptions.
	 */
	void updatePosition(final int x, final int y) {
		this.currentX = x * -461382467;
		this.currentY = y * 2018023535;
		if (sendEvents)
			enqueueEvent(-1, x, y, 0, 287199374);
	}

	void detachAlt() {
		if (component == null) return;
		component.removeMouseWheelListener(this);
		component.removeMouseMotionListener(this);
		component.removeMouseListener(this);
		component = null;
		heldButtons = 0;
		snapshotY = 0;
		snapshotX = 0;
		pendingButtons = 0;
		currentY = 0;
		currentX = 0;
		eventQueueA = null;
		eventQueueB = null;
	}

	void enqueueEventAlt(final int eventType, final int x, final int y, final int clickCount) {
		// Same as enqueueEvent; the pool and clock calls only differ in their trailing constant
		// arguments.
		PoolSlot event = PoolModeState.obtainPooled(eventType, x, y, TimeSource.monotonicMillisWith(1570869949), clickCount, -1251958375);
		eventQueueB.linkLast(event, (byte) 3);
	}

	void attachAlt(final Component comp) {
		// Same attach order as attachComponent: detach first, then register the three listeners.
		detachComponent((byte) -69);
		component = comp;
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
		component.addMouseWheelListener(this);
	}

	int getButtonFromEvent(final MouseEvent e) {
		// getButtonFromEvent, getButtonFromEventAlt and getButtonFromEventAlt2 give the same
		// mapping as buttonMask, with 0 for unknown buttons.
		if (e.getButton() == 1)
			return e.isMetaDown() ? 4 : 1;
		else if (e.getButton() == 2)
			return 2;
		else if (e.getButton() == 3)
			return 4;
		return 0;
	}

	int getButtonFromEventAlt(final MouseEvent e) {
		if (e.getButton() == 1) {
			return e.isMetaDown() ? 4 : 1;
		} else if (e.getButton() == 2) {
			return BUTTON_MIDDLE;
		} else if (e.getButton() == 3) {
			return BUTTON_RIGHT;
		}
		return 0;
	}

	int getButtonFromEventAlt2(final MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1)
			return event.isMetaDown() ? BUTTON_RIGHT : BUTTON_LEFT;
		if (event.getButton() == MouseEvent.BUTTON2)
			return BUTTON_MIDDLE;
		if (event.getButton() == MouseEvent.BUTTON3)
			return BUTTON_RIGHT;
		return 0;
	}
}
