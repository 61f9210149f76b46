/*
 * Three constants compared by identity map an element size and a container size to an offset. A
 * static script handler pops a component id and passes its definition and table to
 * ColorSource.runSetFlag.
 */
package unnamed;

/**
 * Three-way alignment as in Alignment, except that the minimum space comes from ScreenSize.width.
 */
public class LayoutAlign {
  /**
   * These are created in field order, and any other instance gets offset 0.
   */
  static final LayoutAlign NONE = new LayoutAlign();
  static final LayoutAlign CENTER = new LayoutAlign();
  static final LayoutAlign RIGHT = new LayoutAlign();
  static String label;

  /**
   * For example, with 800 available and size 200, CENTER gives 300 and RIGHT gives 600. The byte
   * parameter is not read.
   */
  public int getOffsetChecked(int size, int containerSize, byte unused) {
    try {
      int containerAvailableSize = 1881245841 * ScreenSize.width > containerSize ? 1881245841 * ScreenSize.width : containerSize;
      if(this == NONE) {
        return 0;
      } else if(this == RIGHT) {
        return containerAvailableSize - size;
      } else {
        return this == CENTER ? (containerAvailableSize - size) / 2 : 0;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mw.e(").append(')').toString());
    }
  }

  public int getOffset(int size, int containerSize) {
    int containerAvailableSize = 1881245841 * ScreenSize.width > containerSize ? 1881245841 * ScreenSize.width : containerSize;
    if(this == NONE) {
      return 0;
    } else if(this == RIGHT) {
      return containerAvailableSize - size;
    } else {
      return this == CENTER ? (containerAvailableSize - size) / 2 : 0;
    }
  }

  public static LayoutAlign[] getAll() {
    return new LayoutAlign[] {NONE, CENTER, RIGHT};
  }

  LayoutAlign() {
    try {
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mw.<init>(").append(')').toString());
    }
  }

  public static LayoutAlign[] copyAll() {
    return new LayoutAlign[] {NONE, CENTER, RIGHT};
  }

  static final void dispatchOp(ClientScriptState state, byte by) {
    try {
      // The method pops the component id from the int stack.
      int objectId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      ObjectDefinition objectDef = ComponentLoader.findBlock(objectId, (short) -18020);
      // The upper bits of the id select the table. For example, id 0x00050003 uses sceneItems[5].
      // A negative id gives a negative index, which throws and is wrapped below.
      ComponentTable table = PendingMessage.sceneItems[objectId >> 16];
      ColorSource.runSetFlag(objectDef, table, state, (byte) 0);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, new StringBuilder().append("mw.gr(").append(')').toString());
    }
  }
}
