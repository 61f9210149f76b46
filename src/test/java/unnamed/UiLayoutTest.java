package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A component placed in its parent by the layout pass from its design position and modes. The
 * scroll command keeps a container's scroll position inside its scroll area.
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

   @Test
   public void eachModePlacesTheComponentInItsParent() {
      ObjectDefinition child = component(1, GROUP << 16, 3, 40, 20);
      child.baseX = 10 * 573308949;
      // A quarter of the parent, for the modes that take the offset as a 14-bit fraction.
      child.baseY = 4096 * -1285784705;
      // x modes 0 to 2 from the left, centred and from the right; y modes 3 to 5 likewise.
      int[][] placed = {{10, 50}, {140, 140}, {250, 130}};
      for (int mode = 0; mode < 3; mode++) {
         child.xMode = (byte) mode;
         child.yMode = (byte) (mode + 3);
         InterfaceUtil.updatePosition(child, 300, 200, (byte) 0);
         assertEquals("x", placed[mode][0], child.x * -1912525225);
         assertEquals("y", placed[mode][1], child.y * -1510378357);
      }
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
