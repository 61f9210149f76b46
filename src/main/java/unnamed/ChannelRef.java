/*
 * Bundles a ByteStream owner with an index, a param and a count, narrowed to short and byte when
 * stored.
 */
package unnamed;

public class ChannelRef {

    short index;

    byte count;
    byte param;

    ByteStream owner;


    /**
     * The casts wrap out-of-range input: count 200 is stored as -56, and index 70000 as 4464.
     */
    ChannelRef(ByteStream owner, int index, int param, int count) {
        this.owner = owner;
        this.index = (short)index;
        this.param = (byte)param;
        this.count = (byte)count;
    }
}
