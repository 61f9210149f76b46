/*
 * Configures an EventQueue with mask3, 64 slots and a ContentFactory over the second cache, and
 * adds a static ordering test on ids split at 1000.
 */
package unnamed;

public class LowIdPriorityWidget extends EventQueue {
    public LowIdPriorityWidget(GameType source, Language sources, GroupCache mapIndex, GroupCache midiIndex) {
        super(source, sources, mapIndex, BitMask.mask3, 64, new ContentFactory(midiIndex));
    }

    /**
     * Returns false only when id is 1000 or more and a is below 1000, or when both are below 1000,
     * id is not special and a is; for example id 5 and a 7, neither special, give true.
     */
    static boolean isPreferredOrder(int id, int a, int b) {
        try {
            if (a >= 1000 && id < 1000)
                return true;
            else if (a < 1000 && id < 1000) {
                if (TileType.isSpecialCode(id, -1476419333))
                    return true;
                if (TileType.isSpecialCode(a, -891945312))
                    return false;
                return true;
            } else if (a >= 1000 && id >= 1000)
                return true;
            else
                return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alc.bi(" + ')');
        }
    }
}
