/*
 * Holds one channel's float array, which VorbisResidue.decodeResidue clears and then adds decoded
 * residue into.
 */
package unnamed;

public class ChannelBuffer {
    int offset;
    int length;
    boolean ready;
    float[] values;
    GainFilter filter;

    ChannelBuffer(GainFilter filter) {
	this.filter = filter;
    }
}
