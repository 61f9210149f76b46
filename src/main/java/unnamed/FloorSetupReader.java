/*
 * Parses one setup block from a BitReader into the instance's arrays, which are reused across
 * calls when their lengths already fit and reallocated otherwise. readSetupFrame, readFloorSetup,
 * readResidueSetup, readMappingSetup and readConfiguration all read the same bit layout. It is 16
 * skipped bits, an optional 4-bit part count, an optional list of class index and value pairs
 * sized by ilog of the block count, and 2 skipped bits. Then comes a 4-bit mapping entry per block
 * when there are several parts, and three bytes per part, of which the first is skipped. Results
 * are left in partCount, pairCount, classIndexes, classValues, mapping, offsets and amplitudes for
 * the caller to read.
 */
package unnamed;

// Reads a setup block: part count, paired class indexes and values, an optional
// per-block part mapping, and an offset and amplitude for every part.
public class FloorSetupReader {
    /**
     * Holds one 4-bit part number per block; a new array is assigned only when partCount exceeds
     * 1.
     */
    int[] mapping = null;
    int[] amplitudes;
    /**
     * Number of class pairs: 1 to 256 when present, 0 when the pair flag bit is clear.
     */
    int pairCount;
    int[] offsets;
    BitReader reader;
    int[] classIndexes;
    /**
     * Number of parts: 1 to 16 from the 4-bit field plus one, or 1 when its flag bit is clear.
     */
    int partCount;
    int[] classValues;

    /**
     * Zeroes a reused array so it starts like a new one; null is ignored.
     */
    void clearArray(int[] array) {
        if (array == null)
            return;
        for (int i = 0; i < array.length; i++)
            array[i] = 0;
    }

    /**
     * Counts the bits needed to hold value: 0 gives 0, 7 gives 3, 8 gives 4, and any negative
     * value gives 0 because the loop never runs.
     */
    int bitWidth(int value) {
        int bits = 0;
        for (; value > 0; value >>= 1)
            bits++;
        return bits;
    }

    FloorSetupReader() {
    }

    void readSetupFrame(BitReader reader) {
        this.reader = reader;
        // The block count sets both the width of each class field and the length of the mapping.
        int blockCount = this.reader.getBlockCount();
        this.reader.readBits(16);
        // Example: flag bit 1 followed by the 4-bit value 3 gives four parts; flag 0 gives one
        // part without reading the 4 bits.
        partCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            pairCount = this.reader.readBits(8) + 1;
            // Arrays are reused only at the exact length and are zeroed first; either way every
            // entry starts at 0 before the loop fills it.
            if (classIndexes != null && classIndexes.length == pairCount)
                clearArray(classIndexes);
            else
                classIndexes = new int[pairCount];
            if (classValues != null && classValues.length == pairCount)
                clearArray(classValues);
            else
                classValues = new int[pairCount];
            for (int i = 0; i < pairCount; i++) {
                // Each field is ilog(blockCount - 1) bits wide: 8 blocks give ilog(7) = 3 bits,
                // and a single block gives ilog(0) = 0.
                classIndexes[i] = this.reader.readBits(ilog(blockCount - 1));
                classValues[i] = this.reader.readBits(ilog(blockCount - 1));
            }
        } else
            pairCount = 0;
        // These 2 bits are read only to advance the reader; their value is dropped.
        this.reader.readBits(2);
        if (partCount > 1) {
            mapping = new int[blockCount];
            for (int i = 0; i < blockCount; i++)
                mapping[i] = this.reader.readBits(4);
        }
        if (offsets != null && offsets.length == partCount)
            clearArray(offsets);
        else
            offsets = new int[partCount];
        if (amplitudes != null && amplitudes.length == partCount)
            clearArray(amplitudes);
        else
            amplitudes = new int[partCount];
        // Each part takes 24 bits: a skipped byte, then an offset and an amplitude of 0 to 255
        // each. With one part and no pairs the whole block is 16+1+1+2+24 = 44 bits.
        for (int i = 0; i < partCount; i++) {
            this.reader.readBits(8);
            offsets[i] = this.reader.readBits(8);
            amplitudes[i] = this.reader.readBits(8);
        }

    }

    /**
     * Reads exactly the same layout into the same fields as readSetupFrame; the five read methods
     * differ only in name.
     */
    void readFloorSetup(BitReader reader) {
        this.reader = reader;
        int blockCount = this.reader.getBlockCount();
        this.reader.readBits(16);
        partCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            pairCount = this.reader.readBits(8) + 1;
            if (classIndexes != null && classIndexes.length == pairCount)
                clearArray(classIndexes);
            else
                classIndexes = new int[pairCount];
            if (classValues != null && classValues.length == pairCount)
                clearArray(classValues);
            else
                classValues = new int[pairCount];
            for (int i = 0; i < pairCount; i++) {
                classIndexes[i] = this.reader.readBits(ilog(blockCount - 1));
                classValues[i] = this.reader.readBits(ilog(blockCount - 1));
            }
        } else
            pairCount = 0;
        this.reader.readBits(2);
        if (partCount > 1) {
            mapping = new int[blockCount];
            for (int i = 0; i < blockCount; i++)
                mapping[i] = this.reader.readBits(4);
        }
        if (offsets != null && offsets.length == partCount)
            clearArray(offsets);
        else
            offsets = new int[partCount];
        if (amplitudes != null && amplitudes.length == partCount)
            clearArray(amplitudes);
        else
            amplitudes = new int[partCount];
        for (int i = 0; i < partCount; i++) {
            this.reader.readBits(8);
            offsets[i] = this.reader.readBits(8);
            amplitudes[i] = this.reader.readBits(8);
        }

    }

    /**
     * Same layout and fields as readSetupFrame; a call overwrites whatever an earlier read method
     * left in the shared fields.
     */
    void readResidueSetup(BitReader reader) {
        this.reader = reader;
        int blockCount = this.reader.getBlockCount();
        this.reader.readBits(16);
        partCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            pairCount = this.reader.readBits(8) + 1;
            if (classIndexes != null && classIndexes.length == pairCount)
                clearArray(classIndexes);
            else
                classIndexes = new int[pairCount];
            if (classValues != null && classValues.length == pairCount)
                clearArray(classValues);
            else
                classValues = new int[pairCount];
            for (int i = 0; i < pairCount; i++) {
                classIndexes[i] = this.reader.readBits(ilog(blockCount - 1));
                classValues[i] = this.reader.readBits(ilog(blockCount - 1));
            }
        } else
            pairCount = 0;
        this.reader.readBits(2);
        if (partCount > 1) {
            mapping = new int[blockCount];
            for (int i = 0; i < blockCount; i++)
                mapping[i] = this.reader.readBits(4);
        }
        if (offsets != null && offsets.length == partCount)
            clearArray(offsets);
        else
            offsets = new int[partCount];
        if (amplitudes != null && amplitudes.length == partCount)
            clearArray(amplitudes);
        else
            amplitudes = new int[partCount];
        for (int i = 0; i < partCount; i++) {
            this.reader.readBits(8);
            offsets[i] = this.reader.readBits(8);
            amplitudes[i] = this.reader.readBits(8);
        }

    }

    /**
     * Gives the width of each class field; bitWidth and bitSize compute the same count.
     */
    int ilog(int value) {
        int bits = 0;
        for (; value > 0; value >>= 1)
            bits++;
        return bits;
    }

    int bitSize(int value) {
        int bits = 0;
        for (; value > 0; value >>= 1)
            bits++;
        return bits;
    }

    /**
     * Same layout as readSetupFrame; partCount above 1 makes the block carry blockCount extra
     * 4-bit entries.
     */
    void readMappingSetup(BitReader reader) {
        this.reader = reader;
        int blockCount = this.reader.getBlockCount();
        this.reader.readBits(16);
        partCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            pairCount = this.reader.readBits(8) + 1;
            if (classIndexes != null && classIndexes.length == pairCount)
                clearArray(classIndexes);
            else
                classIndexes = new int[pairCount];
            if (classValues != null && classValues.length == pairCount)
                clearArray(classValues);
            else
                classValues = new int[pairCount];
            for (int i = 0; i < pairCount; i++) {
                classIndexes[i] = this.reader.readBits(ilog(blockCount - 1));
                classValues[i] = this.reader.readBits(ilog(blockCount - 1));
            }
        } else
            pairCount = 0;
        this.reader.readBits(2);
        if (partCount > 1) {
            mapping = new int[blockCount];
            for (int i = 0; i < blockCount; i++)
                mapping[i] = this.reader.readBits(4);
        }
        if (offsets != null && offsets.length == partCount)
            clearArray(offsets);
        else
            offsets = new int[partCount];
        if (amplitudes != null && amplitudes.length == partCount)
            clearArray(amplitudes);
        else
            amplitudes = new int[partCount];
        for (int i = 0; i < partCount; i++) {
            this.reader.readBits(8);
            offsets[i] = this.reader.readBits(8);
            amplitudes[i] = this.reader.readBits(8);
        }

    }

    /**
     * Same layout as readSetupFrame; the reader stays in the reader field after the call returns.
     */
    void readConfiguration(BitReader reader) {
        this.reader = reader;
        int blockCount = this.reader.getBlockCount();
        this.reader.readBits(16);
        partCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            pairCount = this.reader.readBits(8) + 1;
            if (classIndexes != null && classIndexes.length == pairCount)
                clearArray(classIndexes);
            else
                classIndexes = new int[pairCount];
            if (classValues != null && classValues.length == pairCount)
                clearArray(classValues);
            else
                classValues = new int[pairCount];
            for (int i = 0; i < pairCount; i++) {
                classIndexes[i] = this.reader.readBits(ilog(blockCount - 1));
                classValues[i] = this.reader.readBits(ilog(blockCount - 1));
            }
        } else
            pairCount = 0;
        this.reader.readBits(2);
        if (partCount > 1) {
            mapping = new int[blockCount];
            for (int i = 0; i < blockCount; i++)
                mapping[i] = this.reader.readBits(4);
        }
        if (offsets != null && offsets.length == partCount)
            clearArray(offsets);
        else
            offsets = new int[partCount];
        if (amplitudes != null && amplitudes.length == partCount)
            clearArray(amplitudes);
        else
            amplitudes = new int[partCount];
        for (int i = 0; i < partCount; i++) {
            this.reader.readBits(8);
            offsets[i] = this.reader.readBits(8);
            amplitudes[i] = this.reader.readBits(8);
        }

    }
}
