/*
 * Stores each output byte twice in its own buffer, so the array holds two bytes per sample
 * position. This field hides the inherited buffer, so both write overrides land here. The allocate
 * methods size that array, run generate and return it.
 */
package unnamed;

public class MonoOctaveSineTable extends OctaveSineTable {

    byte[] buffer;

    @Override
    void writeByte(int samplePos, byte sample) {
        int bufferPos = samplePos << 1;
        // Maps 0 to 127 and 255 to 254.
        byte val = (byte) (127 + ((sample & 0xff) >> 1));
        this.buffer[bufferPos++] = val;
        this.buffer[bufferPos] = val;
    }

    byte[] allocateMonoBuffer(int blocksPerFrame, int frameCount, int sampleTotal) {
        // With two bytes per position, 2 blocks, 3 frames and 4 samples give 48 bytes.
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    byte[] allocateMonoBufferAlt(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    @Override
    void writeByteAlt(int samplePos, byte sample) {
        int bufferPos = samplePos << 1;
        byte val = (byte) (127 + ((sample & 0xff) >> 1));
        this.buffer[bufferPos++] = val;
        this.buffer[bufferPos] = val;
    }

    MonoOctaveSineTable() {
        super(12, 5, 16, 2, 2, 0.45F);
    }
}
