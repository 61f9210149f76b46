package unnamed;

/**
 * Adds three lookups by int index, all returning Controllable, to Surface.
 */
public interface SlotSurface extends Surface {
   Controllable getSlot(int index);

   Controllable getChannel(int index);

   Controllable getBuffer(int index);
}
