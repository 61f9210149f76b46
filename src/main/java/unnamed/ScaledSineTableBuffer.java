/*
 * Records generated samples in its own buffer as byte pairs, and this field hides any inherited
 * one. All four allocate methods size the array at two bytes per position, run generate and return
 * the array.
 */
package unnamed;

public class ScaledSineTableBuffer extends ScaledSineTable {

    byte[] buffer;

    @Override
    void writeBlockSample(int samplePos, byte sample) {
        int bufferPos = samplePos * 2;
        int level = sample & 0xff;
        // The first byte of each pair is always 255; the second is the unsigned sample times 3
        // shifted right by 5, so 255 becomes 23 and values stay in 0..23.
        this.buffer[bufferPos++] = (byte) 255;
        this.buffer[bufferPos] = (byte) (level * 3 >> 5);
    }

    byte[] allocateBuffer(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    @Override
    void writeBlockSampleAlt(int samplePos, byte sample) {
        int bufferPos = samplePos * 2;
        int level = sample & 0xff;
        this.buffer[bufferPos++] = (byte) 255;
        this.buffer[bufferPos] = (byte) (level * 3 >> 5);
    }

    ScaledSineTableBuffer() {
        super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
    }

    byte[] allocateScratchBuffer(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }

    byte[] allocateOutputBuffer(int blocksPerFrame, int frameCount, int sampleTotal) {
        this.buffer = new byte[blocksPerFrame * frameCount * sampleTotal * 2];
        generate(blocksPerFrame, frameCount, sampleTotal);
        return this.buffer;
    }
}
