package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.Test;

/**
 * The mouse of the game canvas, made as client.initRenderer makes it: AWT events go into its
 * queue, and each tick's reset publishes them with the pointer position and the held buttons.
 */
public class UiMouseInputTest {

   final Canvas canvas = new Canvas();

   /** The mouse that client.initRenderer reads the display canvas with. */
   Widget gameMouse() {
      // What GameApplet.initCacheAndSystem has read before start-up.
      ConstantsUtil.statusText = "";
      GameApplet.osNameLower = "linux";
      CanvasHolder.displayCanvas = canvas;
      new client().initRenderer(0);
      client.requestFactory.shutdown(0);
      return ConfigDefinition.overlayCache;
   }

   MouseEvent mouse(int id, int x, int y, int modifiers, int clicks, int button) {
      return new MouseEvent(canvas, id, 0L, modifiers, x, y, clicks, false, button);
   }

   static void assertEvent(Widget mouse, int type, int x, int y, int clicks) {
      PacketSource event = mouse.getBounds((byte) 0);
      assertEquals("type", type, event.getDirection(0));
      assertEquals("x", x, event.getX(0));
      assertEquals("y", y, event.getYOffset(0));
      assertEquals("clicks", clicks, event.getPriority(0));
   }

   @Test
   public void eventsReachTheQueueAtTheNextReset() {
      Widget mouse = gameMouse();
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_MOVED, 10, 20, 0, 0, MouseEvent.NOBUTTON));
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, 11, 21, InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1));

      // Nothing is seen before the tick publishes it.
      assertNull(mouse.getBounds((byte) 0));
      assertEquals(0, mouse.getOffset(0));
      assertFalse(mouse.hasFlag(0));

      mouse.reset();
      assertEquals(10, mouse.getOffset(0));
      assertEquals(20, mouse.getSlot(0));
      assertTrue(mouse.hasFlag(0));
      assertFalse(mouse.hasOption(0));
      assertEvent(mouse, -1, 10, 20, 0);
      assertEvent(mouse, 0, 11, 21, 1);
      assertNull(mouse.getBounds((byte) 0));

      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, 12, 22, 0, 1, MouseEvent.BUTTON1));
      // Held state and events stay as published until the next reset.
      assertTrue(mouse.hasFlag(0));
      mouse.reset();
      assertFalse(mouse.hasFlag(0));
      assertEvent(mouse, 3, 12, 22, 1);
   }

   @Test
   public void buttonsWheelAndDroppedEvents() {
      Widget mouse = gameMouse();
      // Right press is type 2; meta with the left button counts as the right button.
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, 1, 1, 0, 1, MouseEvent.BUTTON3));
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, 2, 2, InputEvent.META_DOWN_MASK, 1, MouseEvent.BUTTON1));
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, 3, 3, 0, 1, MouseEvent.BUTTON2));
      mouse.reset();
      assertTrue(mouse.hasOption(0));
      assertTrue(mouse.hasMode(0));
      assertFalse(mouse.hasFlag(0));
      assertEvent(mouse, 2, 1, 1, 1);
      assertEvent(mouse, 2, 2, 2, 1);
      assertEvent(mouse, 1, 3, 3, 1);

      // A release of a button that is not down releases every held one: right (5), middle (4).
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, 4, 4, 0, 1, MouseEvent.BUTTON1));
      // The wheel turn travels in the click-count slot of a type 6 event.
      MouseWheelEvent wheel = new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0L, 0, 5, 6, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -2);
      canvas.dispatchEvent(wheel);
      assertTrue(wheel.isConsumed());
      mouse.reset();
      assertFalse(mouse.hasOption(0));
      assertFalse(mouse.hasMode(0));
      assertEvent(mouse, 5, 4, 4, 1);
      assertEvent(mouse, 4, 4, 4, 1);
      assertEvent(mouse, 6, 5, 6, -2);

      // Events not taken before the next reset are dropped.
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, 7, 7, 0, 1, MouseEvent.BUTTON1));
      mouse.reset();
      mouse.reset();
      assertNull(mouse.getBounds((byte) 0));
      assertTrue(mouse.hasFlag(0));
      canvas.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, 8, 8, 0, 1, MouseEvent.BUTTON1));
      mouse.reset();
      assertEvent(mouse, 3, 8, 8, 1);
   }
}
