package unnamed;

import java.awt.Component;
import java.awt.event.KeyListener;

/**
 * The keyboard of one component. AWT key input is collected into eventQueueB and the live key
 * states; reset publishes them to eventQueueA and the held states, as MouseInputHandler does for
 * the mouse. Key states are indexed by the client key codes of TestSlot's constants.
 */
public class AwtTestSlot extends TestSlot implements KeyListener {

   /**
    * AWT key code to client key code; -1 where a key has no client code. The table's values are
    * not in this tree, so every entry is -1 until it is filled.
    */
   static final int[] KEY_CODES = new int[256];

   static {
      for (int index = 0; index < KEY_CODES.length; ++index) {
         KEY_CODES[index] = -1;
      }
   }

   Component component;
   // Live key states, written by the listener thread.
   boolean[] keysDown = new boolean[256];
   // The states published by the last reset; isHeld and matchesCode read these.
   boolean[] keysHeld = new boolean[256];
   // Keys pressed since the reset before, published by the last reset.
   boolean[] keysPressed = new boolean[256];
   boolean[] pendingPresses = new boolean[256];
   EventDispatcher eventQueueA = new EventDispatcher();
   EventDispatcher eventQueueB = new EventDispatcher();

   AwtTestSlot(Component component) {
      this.attach(component);
   }

   void attach(Component component) {
      this.detach();
      this.component = component;
      this.component.addKeyListener(this);
   }

   void detach() {
      if (null == this.component) {
         return;
      }

      this.component.removeKeyListener(this);
      this.component = null;
      for (int code = 0; code < this.keysDown.length; ++code) {
         this.keysDown[code] = false;
         this.keysHeld[code] = false;
         this.keysPressed[code] = false;
         this.pendingPresses[code] = false;
      }

      this.eventQueueA.removeAllNodes((byte) -64);
      this.eventQueueB.removeAllNodes((byte) -64);
   }

   static int clientCode(java.awt.event.KeyEvent event) {
      int code = event.getKeyCode();
      return code >= 0 && code < KEY_CODES.length ? KEY_CODES[code] : -1;
   }

   /**
    * Queues one key record: the client key code (the byte the input packet sends), the typed
    * character and the time.
    */
   void enqueueKey(int code, char keyChar) {
      KeyEvent record = new KeyEvent();
      record.offset = code * -683022163;
      record.keyChar = keyChar;
      record.timeStamp = TimeSource.monotonicMillisWith(1792861420) * -5665568688790786823L;
      this.eventQueueB.linkLast(record, (byte) 3);
   }

   @Override
   public synchronized void keyPressed(java.awt.event.KeyEvent event) {
      int code = clientCode(event);
      if (code >= 0) {
         this.keysDown[code] = true;
         this.pendingPresses[code] = true;
         this.enqueueKey(code, event.getKeyChar() == java.awt.event.KeyEvent.CHAR_UNDEFINED ? (char) 0 : event.getKeyChar());
      }

      event.consume();
   }

   @Override
   public synchronized void keyReleased(java.awt.event.KeyEvent event) {
      int code = clientCode(event);
      if (code >= 0) {
         this.keysDown[code] = false;
      }

      event.consume();
   }

   @Override
   public synchronized void keyTyped(java.awt.event.KeyEvent event) {
      event.consume();
   }

   @Override
   public synchronized void reset() {
      for (int code = 0; code < this.keysDown.length; ++code) {
         this.keysHeld[code] = this.keysDown[code];
         this.keysPressed[code] = this.pendingPresses[code];
         this.pendingPresses[code] = false;
      }

      // Swaps the queues, so the consumer takes what the listener queued since the last swap.
      EventDispatcher previous = this.eventQueueA;
      this.eventQueueA = this.eventQueueB;
      this.eventQueueB = previous;
      this.eventQueueB.removeAllNodes((byte) -64);
   }

   @Override
   public boolean matchesCode(int code, short extra) {
      return this.isHeld(code);
   }

   @Override
   public boolean isHeld(int code) {
      return code >= 0 && code < this.keysHeld.length && this.keysHeld[code];
   }

   @Override
   public boolean isPressed(int code) {
      return code >= 0 && code < this.keysPressed.length && this.keysPressed[code];
   }

   /**
    * The next record published by the last reset, or null when none is left. The index is not
    * read.
    */
   @Override
   public ValueReader valueAt(int index) {
      return this.snapshot();
   }

   @Override
   public ValueReader snapshot() {
      return (ValueReader) this.eventQueueA.pollFirst(1371064556);
   }

   @Override
   public void poll() {
      this.reset();
   }

   @Override
   public synchronized void flush() {
      this.eventQueueA.removeAllNodes((byte) -64);
      this.eventQueueB.removeAllNodes((byte) -64);
   }

   @Override
   public void setActive(byte extra) {
      if (null == this.component) {
         return;
      }

      // Removing first keeps the listener from being registered twice.
      this.component.removeKeyListener(this);
      this.component.addKeyListener(this);
   }

   @Override
   public void setInactive(byte extra) {
      this.detach();
   }

   @Override
   public void dispose() {
      this.detach();
   }
}
