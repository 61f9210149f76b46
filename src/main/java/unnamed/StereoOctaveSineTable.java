/*
 * Overrides both write methods to store each mapped byte twice in its own buffer, at samplePos * 2
 * and the byte after it. This field hides the inherited buffer, so those writes land here. All
 * four allocate methods behave alike: they size the array at two bytes per position, run generate
 * and return it.
 */
package unnamed;

public class StereoOctaveSineTable extends OctaveSineTable {

    byte[] buffer;

    @Override
    void writeByte(int samplePos, byte sample) {
        int bufferPos = samplePos * 2;
        // Uses the parent's mapping: 0 gives 127, 200 gives 227 and 255 gives 254.
        byte val = (byte) (127 + ((sample & 0xff) >> 1));
        this.buffer[bufferPos++] = val;
        this.buffer[bufferPos] = val;
    }

    byte[] allocateStereoBuffer(int blocksPerFrame, int frameCount, int sampleTotal) {
        // For example, 1 block, 10 frames and 8 samples give 160 bytes.
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    byte[] allocateStereoBufferAlt(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    @Override
    void writeByteAlt(int samplePos, byte sample) {
        int bufferPos = samplePos * 2;
        byte val = (byte) (127 + ((sample & 0xff) >> 1));
        this.buffer[bufferPos++] = val;
        this.buffer[bufferPos] = val;
    }

    StereoOctaveSineTable() {
        super(12, 5, 16, 2, 2, 0.45F);
    }

    byte[] allocateStereoBufferSecond(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    byte[] allocateStereoBufferThird(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }
}
