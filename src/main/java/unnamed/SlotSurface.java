package unnamed;

/**
 * Adds three lookups by int index, all returning SlotHandle, to Surface.
 */
public interface SlotSurface extends Surface {
   SlotHandle getSlot(int index);

   SlotHandle getChannel(int index);

   SlotHandle getBuffer(int index);
}
