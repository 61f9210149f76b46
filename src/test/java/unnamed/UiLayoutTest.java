package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A component moved by the script command that sets its position (base x, base y, x mode, y
 * mode): it keeps the design position and modes and is placed again at once. The scroll command
 * keeps a container's scroll position inside its scroll area.
 */
public class UiLayoutTest {

   static final int GROUP = 5;

   static ObjectDefinition component(int index, int parent, int kind, int width, int height) {
      ObjectDefinition c = new ObjectDefinition();
      c.id = 778388437 * (GROUP << 16 | index);
      c.parentId = 335184323 * parent;
      c.kind = 469328605 * kind;
      c.width = -1434053315 * width;
      c.height = -739393773 * height;
      return c;
   }

   static void setPosition(ObjectDefinition c, ComponentTable group, int x, int y, int xMode, int yMode) {
      ClientScriptState state = new ClientScriptState();
      state.intStack[0] = x;
      state.intStack[1] = y;
      state.intStack[2] = xMode;
      state.intStack[3] = yMode;
      state.intStackSize = 4 * 201091009;
      SplineLayer.setPosition(c, group, state, (byte) 0);
      assertEquals(0, state.intStackSize * -40654783);
   }

   static void assertAt(ObjectDefinition c, int x, int y) {
      assertEquals("x", x, c.x * -1912525225);
      assertEquals("y", y, c.y * -1510378357);
   }

   @Test
   public void positionCommandKeepsTheDesignPositionAndHoldsTheModes() {
      ObjectDefinition parent = component(0, -1, 0, 300, 200);
      ObjectDefinition child = component(1, GROUP << 16, 3, 40, 20);
      ComponentTable group = new ComponentTable(true, new ObjectDefinition[] {parent, child});

      // Mode 0 places the design offset from the parent's left and top.
      setPosition(child, group, 10, 5, 0, 0);
      assertEquals(10, child.baseX * 57134909);
      assertEquals(5, child.baseY * 942621823);
      assertAt(child, 10, 5);

      // Modes outside 0..5 are held to the nearest end.
      setPosition(child, group, 10, 5, 6, -1);
      assertEquals(5, child.xMode);
      assertEquals(0, child.yMode);
   }

   @Test
   public void scrollPositionStaysInsideTheScrollArea() {
      ObjectDefinition box = component(0, -1, 0, 400, 100);
      box.scrollWidth = -1733277879 * 1000;
      box.scrollHeight = -471045765 * 300;
      ComponentTable group = new ComponentTable(true, new ObjectDefinition[] {box});
      ClientScriptState state = new ClientScriptState();

      int[][] asked = {{100, 150}, {601, -1}, {-1, 201}};
      int[][] kept = {{100, 150}, {600, 0}, {0, 200}};
      for (int i = 0; i < asked.length; i++) {
         state.intStack[0] = asked[i][0];
         state.intStack[1] = asked[i][1];
         state.intStackSize = 2 * 201091009;
         Stats.applyScrollLimits(box, group, state, 0);
         assertEquals(0, state.intStackSize * -40654783);
         assertEquals(kept[i][0], box.scrollX * -1787185643);
         assertEquals(kept[i][1], box.scrollY * -1575146507);
      }

      // A scroll area smaller than the box leaves no room to scroll.
      box.scrollWidth = -1733277879 * 300;
      state.intStack[0] = 50;
      state.intStack[1] = 0;
      state.intStackSize = 2 * 201091009;
      Stats.applyScrollLimits(box, group, state, 0);
      assertEquals(0, box.scrollX * -1787185643);
   }
}
