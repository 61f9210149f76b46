/*
 * Reads a position, a string, a duration and a colour from a packet. At begin, apply and end it
 * queues the same text entry on the player's current plane, along with the height returned by
 * getTileHeight for that position, so each call adds a new entry. The file also holds an in-place
 * quicksort over two parallel int arrays and a counter reset. A script op pushes either an
 * ignore-list name or an empty string onto the object stack.
 */
package unnamed;

public class TextOverlayTask extends BaseWidget {
    int textY;
    int textX;
    int textDuration;
    String text;
    int textColor;

    TextOverlayTask(PacketBuffer buffer) {
        super(buffer);
        // The read order is textY, then textX, then the string, an int duration and a short
        // colour. textY is passed first to both the queue and the height lookup.
        this.textY = buffer.readUnsignedShort((byte) -60) * -1063367255;
        this.textX = buffer.readUnsignedShort((byte) -21) * -1457512337;
        this.text = buffer.readString((byte) 40);
        this.textDuration = buffer.readInt((byte) -41) * 659124185;
        this.textColor = buffer.readUnsignedShort((byte) -72) * -1110176923;
    }

    @Override
    public void apply(int i) {
        // The height is fetched for the same plane and coordinates that are queued, so the entry
        // carries the height of its own position.
        DecodableConfig.addEntryToQueue(LocationEffect.playerPlane * -705395661, textY * 2009638553, textX * 662519439, AudioOutput.getTileHeight(textY * 2009638553, textX * 662519439, LocationEffect.playerPlane * -705395661, -2056636095),
            textColor * -1395708307, textDuration * -229236631, this.text, (byte) 29);
    }

    @Override
    public void begin() {
        DecodableConfig.addEntryToQueue(LocationEffect.playerPlane * -705395661, textY * 2009638553, textX * 662519439, AudioOutput.getTileHeight(textY * 2009638553, textX * 662519439, LocationEffect.playerPlane * -705395661, 470353715),
                textColor * -1395708307, textDuration * -229236631, this.text, (byte) 2);
    }

    @Override
    public void end() {
        DecodableConfig.addEntryToQueue(LocationEffect.playerPlane * -705395661, textY * 2009638553, textX * 662519439, AudioOutput.getTileHeight(textY * 2009638553, textX * 662519439, LocationEffect.playerPlane * -705395661, 1495484074),
                textColor * -1395708307, textDuration * -229236631, this.text, (byte) -76);
    }

    // Quicksorts arr1 in ascending order, applying the same swaps to arr2
    public static void sortParallel(int[] arr1, int[] arr2, int leftBound, int rightBound, byte padding) {
        if (leftBound < rightBound) {
            int partLeftBound = leftBound;
            int partRightBound = rightBound;

            // The middle element becomes the pivot and is swapped to rightBound, so the scan over
            // leftBound to rightBound-1 never moves it. arr2 gets the same swap to keep each pair
            // together.
            int index = (rightBound + leftBound) / 2;
            int partitionElement = arr1[index];
            arr1[index] = arr1[rightBound];
            arr1[rightBound] = partitionElement;
            int partitionElement2 = arr2[index];
            arr2[index] = arr2[rightBound];
            arr2[rightBound] = partitionElement2;

            // At odd indices the bound is pivot+1, so values equal to the pivot move left there
            // and stay right at even ones, which splits runs of equal keys. For example, with
            // pivot 7, a 7 at index 3 is tested as less than 8 and moves left, while a 7 at index
            // 4 stays right. A pivot of Integer.MAX_VALUE sets sortAbove to 0 so pivot+1 cannot
            // overflow.
            int sortAbove = partitionElement == Integer.MAX_VALUE ? 0 : 1;
            for (int j = leftBound; j < rightBound; ++j) {
                if (arr1[j] < (partitionElement + (sortAbove & j))) {
                    int t = arr1[j];
                    arr1[j] = arr1[partLeftBound];
                    arr1[partLeftBound] = t;

                    int t2 = arr2[j];
                    arr2[j] = arr2[partLeftBound];
                    arr2[partLeftBound++] = t2;
                }
            }

            // The pivot lands at partLeftBound, its final place, with no larger value to its left
            // and no smaller value to its right.
            arr1[rightBound] = arr1[partLeftBound];
            arr1[partLeftBound] = partitionElement;
            arr2[rightBound] = arr2[partLeftBound];
            arr2[partLeftBound] = partitionElement2;

            // Both recursive calls exclude the pivot. An empty or single-element range stops at
            // the leftBound < rightBound test.
            sortParallel(arr1, arr2, leftBound, partLeftBound - 1, (byte) 1);
            sortParallel(arr1, arr2, partLeftBound + 1, partRightBound, (byte) 1);
        }
    }

    public static void resetCounter(int i) {
        TwitchState.streamIndex = -1572326989;
    }

    static final void pushObjectName(ClientScriptState state, byte padding) {
        int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // A name is chosen only when the friend list state is non-zero and the index is below the
        // ignore count; otherwise an empty string is chosen. Both branches advance objectStackSize
        // by the same step, so exactly one value is written either way.
        if (0 != client.friendListState * 1889737585 &&
                index < 1927772793 * client.ignoreCount) {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 -
                    1] = client.ignores[index].name;
        } else {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 -
                    1] = "";
        }
    }
}
