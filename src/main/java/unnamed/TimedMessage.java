/*
 * Pairs a text with a value narrowed to short, so 70000 becomes 4464. It records its creation time
 * as monotonic milliseconds divided by 1000, stored through a multiplier.
 */
package unnamed;

public class TimedMessage extends EventDispatcher
{
    short value;
    String text;

    int creationTime = (int) (TimeSource.monotonicMillisWith(1660900418) / 1000L) * -1424452451;
    static SpriteLoader spriteLoader;
    public static EntryCache indexCache;

    TimedMessage(String text, int value)
    {
        this.text = text;
        this.value = (short) value;
    }

    public static void reportFailure(int id, int code)
    {
        StoreException.lookupCachedEntry(7, id).scheduleAfter((short) -29441);
    }
}
