/*
 * Keeps a bounded, time-ordered list of TimedEntry records for one LocDefinition. Each insert
 * method walks the whole list. It updates an entry with the same start time in place; otherwise it
 * links the new entry after the last one that starts no later. takeExpired consumes entries from
 * the front as a cutoff time advances. The limit is read from Config.settings.ambient on each
 * insert.
 */
package unnamed;

/**
 * Entries stay sorted by startTime ascending, with at most one entry per startTime. The list is
 * bounded by Config.settings.ambient.
 */
public class TimedEntryList extends LinkNode2
{
    public LocDefinition config;
    NodeList2 entries = new NodeList2();

    public void insertEntry(int time, int a, int b, int c, int d)
    {
        // When the loop ends, last is the latest entry starting at or before time, and count is
        // the full list length, unless a match returned early.
        TimedEntry last = null;
        int count = 0;
        for (TimedEntry entry = (TimedEntry) entries.takeFirstNode((byte) -37); entry != null; entry = (TimedEntry) entries.getNextNode(1497163235))
        {
            count++;

            if (114808859 * entry.startTime == time)
            {
                entry.update(time, a, b, c, (byte) 99);
                return;
            }

            if (114808859 * entry.startTime <= time)
            {
                last = entry;
            }
        }

        // No entry starts at or before time, so the new entry belongs at the head. If the list is
        // already at the limit, the new entry is discarded.
        if (last == null)
        {
            if (count < 1887891015 * Config.settings.ambient)
            {
                entries.addFirst(new TimedEntry(time, a, b, c), (byte) 73);
            }

            return;
        }

        // Example with a limit of 3 and starts 10, 20, 30: inserting 25 links it after 20, count
        // is 3, so the head 10 is removed, leaving 20, 25, 30.
        ByteRecord.linkRecordAfter(new TimedEntry(time, a, b, c), last, -1344703035);

        // over the limit: drop the head entry
        if (count >= 1887891015 * Config.settings.ambient)
        {
            LinkNode2 removed = entries.takeFirstNode((byte) -96);
            removed.unlinkGuarded(-1430225828);
        }

    }

    public TimedEntryList(LocDefinition config)
    {
        this.config = config;
    }


    public boolean isEmpty(byte ignored)
    {
        return this.entries.isEmpty(555290177);

    }

    public TimedEntry takeExpired(int cutoffTime, int param2)
    {
        // Walks from the head past every entry that starts at or before cutoffTime, unlinking all
        // of them except the last. With starts 10, 20, 40 and cutoff 25, entry 10 is unlinked and
        // 20 becomes current. Current is returned, still linked, while the sum of its scaled
        // start, scaled duration and scaled config.scale exceeds cutoffTime. Otherwise it is
        // unlinked and null is returned. An empty list, or a head that starts after cutoffTime,
        // returns null and changes nothing.
        TimedEntry current = (TimedEntry) entries.takeFirstNode((byte) 30);
        if (null != current && 114808859 * current.startTime <= cutoffTime)
        {
            TimedEntry next = (TimedEntry) entries.getNextNode(-484016070);

            while (next != null && 114808859 * next.startTime <= cutoffTime)
            {
                current.unlinkGuarded(-1720477437);
                current = next;

                next = (TimedEntry) entries.getNextNode(-650836864);
            }

            if (114808859 * current.startTime + current.duration * 368647153 + 2023059479 * this.config.scale > cutoffTime)
            {
                return current;
            } else
            {
                current.unlinkGuarded(-1084942645);
                return null;
            }

        } else
        {
            return null;
        }

    }

    /**
     * Same steps and limit handling as insertEntry.
     */
    public void insertOrUpdateEntry(int time, int type, int classId, int data)
    {
        TimedEntry last = null;
        int count = 0;
        for (TimedEntry entry = (TimedEntry) entries.takeFirstNode((byte) -2); entry != null; entry = (TimedEntry) entries.getNextNode(2112155314))
        {
            count++;

            if (114808859 * entry.startTime == time)
            {
                entry.update(time, type, classId, data, (byte) 66);
                return;
            }

            if (114808859 * entry.startTime <= time)
            {
                last = entry;
            }
        }

        if (last == null)
        {
            if (count < 1887891015 * Config.settings.ambient)
            {
                this.entries.addFirst(new TimedEntry(time, type, classId, data), (byte) 35);
            }

            return;
        }

        ByteRecord.linkRecordAfter(new TimedEntry(time, type, classId, data), last, -737967782);

        if (count >= 1887891015 * Config.settings.ambient)
        {
            LinkNode2 removed = entries.takeFirstNode((byte) -39);
            removed.unlinkGuarded(-1111871714);
        }

    }

    /**
     * Same check as isEmpty and isQueueEmpty.
     */
    public boolean hasNoEntries()
    {
        return this.entries.isEmpty(555290177);

    }

    public boolean isQueueEmpty()
    {
        return this.entries.isEmpty(555290177);

    }

    // keeps both counters inside their bounds and resets the state when one was out of range
    static void clampCounters(byte b)
    {
        // Four checks run in order. Each reads a counter through a multiplier and compares it with
        // zero and then with its maximum. A value out of range is replaced by 0 or by the maximum,
        // stored through another multiplier. Any correction sets MapView.state and stateCode to
        // the same fixed pair.
        if (MapView.targetIndex * 1675380369 < 0)
        {
            MapView.targetIndex = 0;
            MapView.state = 468547289;
            MapView.stateCode = -1120055591;
        }

        if (1675380369 * MapView.targetIndex > MapView.maxTargetIndex)
        {
            MapView.targetIndex = MapView.maxTargetIndex * -79152527;
            MapView.state = 468547289;
            MapView.stateCode = -1120055591;
        }

        if (ChatMode2.position * 1050292149 < 0)
        {
            ChatMode2.position = 0;
            MapView.state = 468547289;
            MapView.stateCode = -1120055591;
        }

        if (ChatMode2.position * 1050292149 > MapView.maxPosition)
        {
            ChatMode2.position = 664307357 * MapView.maxPosition;
            MapView.state = 468547289;
            MapView.stateCode = -1120055591;
        }

    }
}
