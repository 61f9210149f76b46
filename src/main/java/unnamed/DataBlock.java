/*
 * Holds a scaled 3D origin and a byte array. Separately, it provides three static helpers: one
 * builds a platform object with a fallback, one updates an object definition's widget state from
 * script operands, and one relinks a dispatcher into a doubly linked list.
 */
package unnamed;

public class DataBlock
{
    int originX;
    int originY;
    int originZ;
    byte[] data;

    /**
     * Each coordinate is stored multiplied by its own constant. The data array is kept by
     * reference, and the fourth argument is not read.
     */
    DataBlock(int x, int y, int z, int unused, byte[] data)
    {
        this.originX = x * 494517195;
        this.originY = y * -1627741641;
        this.originZ = z * -1354738057;
        this.data = data;
    }

    /**
     * Any Throwable from constructing PrimaryPlatform, including Errors, produces a
     * FallbackPlatform instead.
     */
    public static Platform createPlatformImpl(int unused)
    {
        try
        {
            return new PrimaryPlatform();
        }
        catch (Throwable e)
        {
            return new FallbackPlatform();
        }
    }

    /**
     * Reads two int operands into widgetX and widgetY, then refreshes the sound slot and screen
     * size. It calls Mover.move only when the scaled kind value is zero.
     */
    static final void updateWidgetState(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int unused)
    {
        state.intStackSize -= 402182018;
        block.widgetX = state.intStack[state.intStackSize * -40654783] * 1580583171;
        block.widgetY = state.intStack[-40654783 * state.intStackSize + 1] * 940820957;
        CachedArchive.markSoundSlot(block, (short) 492);
        ScreenSize.update(operand, block, 62255493);
        if (block.kind * -130185867 == 0)
        {
            Mover.move(operand, block, false, 504950784);
        }
    }

    // Unlinks the dispatcher if it is linked, then places it directly before the target.
    public static void insertAfter(EventDispatcher node, EventDispatcher target, int unused)
    {
        if (null != node.next)
        {
            node.unlinkSlot(562866257);
        }

        // Order matters: node.prev must capture target.prev before target.prev is overwritten, so
        // the old predecessor can then be pointed at node. The target must already sit in a list
        // with a non-null prev.
        node.next = target;
        node.prev = target.prev;
        node.next.prev = node;
        node.prev.next = node;
    }
}
