package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A component moved by the script command that sets its position (base x, base y, x mode, y
 * mode): it is placed again at once inside its parent, or over the whole game screen when it has
 * none. The scroll command keeps a container's scroll position inside its scroll area.
 */
public class UiLayoutTest {

   static final int GROUP = 5;

   int savedScreenWidth;
   int savedScreenHeight;

   @Before
   public void saveScreen() {
      savedScreenWidth = ScreenSize.width;
      savedScreenHeight = UiState.sessionCounter;
   }

   @After
   public void restoreScreen() {
      ScreenSize.width = savedScreenWidth;
      UiState.sessionCounter = savedScreenHeight;
   }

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
   public void positionModesPlaceTheComponentInsideItsParent() {
      ObjectDefinition parent = component(0, -1, 0, 300, 200);
      ObjectDefinition child = component(1, GROUP << 16, 3, 40, 20);
      ComponentTable group = new ComponentTable(true, new ObjectDefinition[] {parent, child});

      // 0: from the left (top), 1: centred, 2: from the right (bottom)
      setPosition(child, group, 10, 5, 0, 0);
      assertAt(child, 10, 5);
      assertEquals(10, child.baseX * 57134909);
      assertEquals(5, child.baseY * 942621823);
      setPosition(child, group, 10, 5, 1, 1);
      assertAt(child, 140, 95);
      setPosition(child, group, 10, 5, 2, 2);
      assertAt(child, 250, 175);
      // 3 to 5: the same with the offset a 14-bit fraction of the parent size
      setPosition(child, group, 4096, 8192, 3, 3);
      assertAt(child, 75, 100);
      setPosition(child, group, 4096, 8192, 4, 4);
      assertAt(child, 205, 190);
      setPosition(child, group, 4096, 8192, 5, 5);
      assertAt(child, 185, 80);

      // Modes outside 0..5 are held to the nearest end.
      setPosition(child, group, 10, 5, 9, -2);
      assertEquals(5, child.xMode);
      assertEquals(0, child.yMode);
      assertAt(child, 300 - 40 - (10 * 300 >> 14), 5);

      // A parent with a scroll area places its children in it.
      parent.scrollWidth = -1733277879 * 1000;
      setPosition(child, group, 10, 5, 2, 0);
      assertAt(child, 950, 5);
   }

   @Test
   public void scrollPositionStaysInsideTheScrollArea() {
      ObjectDefinition box = component(0, -1, 0, 400, 100);
      box.scrollWidth = -1733277879 * 1000;
      box.scrollHeight = -471045765 * 300;
      ComponentTable group = new ComponentTable(true, new ObjectDefinition[] {box});
      ClientScriptState state = new ClientScriptState();

      int[][] asked = {{100, 150}, {700, -5}, {-3, 900}};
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

   @Test
   public void componentWithoutParentIsPlacedOnTheScreen() {
      ScreenSize.width = 765 * 1201879153;
      UiState.sessionCounter = 503 * -1872838357;
      ObjectDefinition root = component(0, -1, 3, 65, 3);
      ComponentTable group = new ComponentTable(true, new ObjectDefinition[] {root});
      setPosition(root, group, 0, 0, 1, 2);
      assertAt(root, 350, 500);
   }
}
