/*
 * Parses a Vorbis residue setup from a bit reader and decodes residue vectors into per-channel
 * float buffers. A readHeader method must run before decodeResidue, because it stores the
 * GainFilter whose codebooks and bit stream the decoder uses, and it fills in the range, partition
 * size, class count and per-class book table. readHeader2, readHeader3 and readHeader4 read the
 * same fields in the same order as readHeader. The arrays cascades, books and classifications are
 * kept between calls and reallocated only when their required size changes.
 */
package unnamed;

public class VorbisResidue {
    int classCount;
    int begin;
    int end;
    /**
     * Holds classCount*8 entries, indexed by class*8+pass, each a codebook number or -1 when there
     * is no book.
     */
    int[] books;
    int partitionSize;
    int type;
    int classbook;
    /**
     * One 8-bit mask per class; bit p set means the class has a codebook for pass p.
     */
    int[] cascades;
    GainFilter filter;
    /**
     * For each channel, the class chosen for each partition during pass 0 of decodeResidue.
     */
    int[][] classifications;

    void readHeader(GainFilter filter) {
	this.filter = filter;
	type = this.filter.readBits(16);
	begin = this.filter.readBits(24);
	end = this.filter.readBits(24);
	// Sizes are stored one less than their value, so a read of 0 gives a partition of 1 sample and
	// a class count of 1.
	partitionSize = this.filter.readBits(24) + 1;
	classCount = this.filter.readBits(6) + 1;
	classbook = this.filter.readBits(8);
	if (cascades == null || cascades.length != classCount)
	    cascades = new int[classCount];
	for (int c = 0; c < classCount; c++) {
	    int high = 0;
	    // Each cascade is 3 low bits, then a flag bit that, when set, adds 5 high bits: low 5 with
	    // no flag gives 5 (binary 101), and low 3 with high 2 gives 19.
	    int low = this.filter.readBits(3);
	    if ((this.filter.readBit() != 0 ? 1 : 0) != 0)
		high = this.filter.readBits(5);
	    cascades[c] = high << 3 | low;
	}
	if (books == null || books.length != classCount * 8)
	    books = new int[classCount * 8];
	// Entry class*8+pass reads an 8-bit book only when that pass's bit is set in the class
	// cascade; with cascade 5, passes 0 and 2 read books and the other six entries get -1.
	for (int entry = 0; entry < classCount * 8; entry++)
	    books[entry] = (cascades[entry >> 3] & 1 << (entry & 0x7)) != 0 ? this.filter.readBits(8) : -1;
    }

    /**
     * A null array is ignored; decodeResidue uses this to reset reused classification rows.
     */
    void clearArray(int[] values) {
	if (values == null)
	    return;
	for (int i = 0; i < values.length; i++)
	    values[i] = 0;
    }

    void readHeader2(GainFilter filter) {
	this.filter = filter;
	type = this.filter.readBits(16);
	begin = this.filter.readBits(24);
	end = this.filter.readBits(24);
	partitionSize = this.filter.readBits(24) + 1;
	classCount = this.filter.readBits(6) + 1;
	classbook = this.filter.readBits(8);
	if (cascades == null || cascades.length != classCount)
	    cascades = new int[classCount];
	for (int c = 0; c < classCount; c++) {
	    int high = 0;
	    int low = this.filter.readBits(3);
	    if ((this.filter.readBit() != 0 ? 1 : 0) != 0)
		high = this.filter.readBits(5);
	    cascades[c] = high << 3 | low;
	}
	if (books == null || books.length != classCount * 8)
	    books = new int[classCount * 8];
	for (int entry = 0; entry < classCount * 8; entry++)
	    books[entry] = (cascades[entry >> 3] & 1 << (entry & 0x7)) != 0 ? this.filter.readBits(8) : -1;
    }

    void readHeader3(GainFilter filter) {
	this.filter = filter;
	type = this.filter.readBits(16);
	begin = this.filter.readBits(24);
	end = this.filter.readBits(24);
	partitionSize = this.filter.readBits(24) + 1;
	classCount = this.filter.readBits(6) + 1;
	classbook = this.filter.readBits(8);
	if (cascades == null || cascades.length != classCount)
	    cascades = new int[classCount];
	for (int c = 0; c < classCount; c++) {
	    int high = 0;
	    int low = this.filter.readBits(3);
	    if ((this.filter.readBit() != 0 ? 1 : 0) != 0)
		high = this.filter.readBits(5);
	    cascades[c] = high << 3 | low;
	}
	if (books == null || books.length != classCount * 8)
	    books = new int[classCount * 8];
	for (int entry = 0; entry < classCount * 8; entry++)
	    books[entry] = (cascades[entry >> 3] & 1 << (entry & 0x7)) != 0 ? this.filter.readBits(8) : -1;
    }

    /**
     * Non-skipped channels are zeroed over blockSize samples first, because every pass adds into
     * them; skipped channels are neither cleared nor written. The same array that was passed in is
     * returned.
     */
    ChannelBuffer[] decodeResidue(ChannelBuffer[] channels, int blockSize, boolean[] skip) {
	int length = channels.length;
	for (int ch = 0; ch < length; ch++) {
	    if (!skip[ch]) {
		for (int j = 0; j < blockSize; j++)
		    channels[ch].values[j] = 0.0F;
	    }
	}
	int dimensions = filter.codebooks[classbook].dimensions;
	// Partitions cover begin to end: with begin 0, end 256 and partitionSize 32 there are 8, and
	// any remainder past the last whole partition is not decoded.
	int partitionCount = (end - begin) / partitionSize;
	if (classifications == null || classifications.length != length
	    || classifications[0].length != partitionCount)
	    classifications = new int[length][partitionCount];
	else {
	    for (int ch = 0; ch < length; ch++)
		clearArray(classifications[ch]);
	}
	// There is one pass for each of the eight cascade bits; classifications are decoded only in
	// pass 0 and reused by the later passes.
	for (int pass = 0; pass < 8; pass++) {
	    int index = 0;
	    while (index < partitionCount) {
		if (pass == 0) {
		    for (int ch = 0; ch < length; ch++) {
			if (!skip[ch]) {
			    // One classbook value packs dimensions class numbers in base classCount, filled
			    // from the last position back: with classCount 4 and dimensions 2, value 9 gives
			    // class 1 at index+1 and class 2 at index. Positions at or past partitionCount are
			    // dropped.
			    int value = filter.codebooks[classbook].decodeIndex(filter);
			    for (int k = dimensions - 1; k >= 0; k--) {
				if (index + k < partitionCount)
				    classifications[ch][index + k] = value % classCount;
				value /= classCount;
			    }
			}
		    }
		}
		// Each classbook value covers dimensions partitions, so this loop handles that many before
		// the next classification read and stops early at the last partition.
		for (int d = 0; d < dimensions; d++) {
		    for (int ch = 0; ch < length; ch++) {
			if (!skip[ch]) {
			    int cls = classifications[ch][index];
			    // A book of -1 means the class has nothing for this pass, and the partition is
			    // left as it is.
			    int book = books[cls * 8 + pass];
			    if (book >= 0) {
				int offset = begin + index * partitionSize;
				VorbisCodebook codebook = filter.codebooks[book];
				if (type == 0) {
				    // Type 0 interleaves: with partitionSize 8 and a two-dimensional book, step is
				    // 4, and the s-th vector adds into offset+s and offset+s+4.
				    int step = partitionSize / codebook.dimensions;
				    for (int s = 0; s < step; s++) {
					float[] vec = codebook.decodeVector(filter);
					for (int t = 0; t < codebook.dimensions; t++)
					    channels[ch].values[offset + s + t * step] += vec[t];
				    }
				} else if (type == 1 || type == 2) {
				    // Types 1 and 2 both add vector entries one after another from the partition
				    // start until partitionSize samples are filled; any other type value adds
				    // nothing.
				    int pos = 0;
				    while (pos < partitionSize) {
					float[] vec = codebook.decodeVector(filter);
					for (int j = 0; j < codebook.dimensions; j++) {
					    channels[ch].values[offset + pos] += vec[j];
					    pos++;
					}
				    }
				}
			    }
			}
		    }
		    if (++index >= partitionCount)
			break;
		}
	    }
	}
	return channels;
    }

    VorbisResidue() {
    }

    void readHeader4(GainFilter filter) {
	this.filter = filter;
	type = this.filter.readBits(16);
	begin = this.filter.readBits(24);
	end = this.filter.readBits(24);
	partitionSize = this.filter.readBits(24) + 1;
	classCount = this.filter.readBits(6) + 1;
	classbook = this.filter.readBits(8);
	if (cascades == null || cascades.length != classCount)
	    cascades = new int[classCount];
	for (int c = 0; c < classCount; c++) {
	    int high = 0;
	    int low = this.filter.readBits(3);
	    if ((this.filter.readBit() != 0 ? 1 : 0) != 0)
		high = this.filter.readBits(5);
	    cascades[c] = high << 3 | low;
	}
	if (books == null || books.length != classCount * 8)
	    books = new int[classCount * 8];
	for (int entry = 0; entry < classCount * 8; entry++)
	    books[entry] = (cascades[entry >> 3] & 1 << (entry & 0x7)) != 0 ? this.filter.readBits(8) : -1;
    }
}
