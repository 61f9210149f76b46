/*
 * Sums weighted layer samples into accumulator and, on each flush, turns the sum into one byte
 * written at writeIndex, which then advances. accumulateSample scales a sample by the fixed-point
 * decayTable entry for its layer. Every flush variant takes the absolute value, clamps to 4095,
 * shifts right by 4 into 0..255, writes through the overridable writeByte and clears accumulator.
 * Every reset variant zeroes writeIndex and accumulator, so a new pass starts at byte 0.
 */
package unnamed;

public class OctaveSineTable extends SineTable {

    int writeIndex;
    int accumulator;

    /**
     * Writes at samplePos; callers advance writeIndex by one per call.
     */
    void writeByte(int samplePos, byte sample) {
        // The stored value is 127 plus half the unsigned sample, in the range 127 to 254.
        this.buffer[samplePos] = (byte) (127 + ((sample & 0xff) >> 1));
    }

    @Override
    void flushEnvelopeThird() {
        // Trace: -5000 becomes 5000, clamps to 4095 and shifts to 255, which casts to byte -1;
        // writeByte masks that back to 255 and stores 254.
        this.accumulator = Math.abs(this.accumulator);
        if (this.accumulator >= 4096) {
            this.accumulator = 4095;
        }
        this.writeByte(this.writeIndex++, (byte) (this.accumulator >> 4));
        this.accumulator = 0;
    }

    @Override
    void resetEnvelopeAlt() {
        this.writeIndex = 0;
        this.accumulator = 0;
    }

    @Override
    void flushEnvelope() {
        this.accumulator = Math.abs(this.accumulator);
        if (this.accumulator >= 4096) {
            this.accumulator = 4095;
        }
        this.writeByte(this.writeIndex++, (byte) (this.accumulator >> 4));
        this.accumulator = 0;
    }

    void writeByteAlt(int samplePos, byte sample) {
        // Writes at writeIndex and advances it, so successive calls fill consecutive bytes.
        this.buffer[this.writeIndex++] = (byte) (127 + ((sample & 0xff) >> 1));
    }

    @Override
    void accumulateSampleAlt(int index, int sample) {
        // Multiplication binds before the shift: sample 1000 at layer 1 with decay 0.45 adds 1000
        // * 1843 >> 12 = 449.
        this.accumulator += sample * this.decayTable[index] >> 12;
    }

    OctaveSineTable(int scale, int layers, int period, int stepX, int stepY, float decay) {
        super(scale, layers, period, stepX, stepY);
        this.decayTable = new int[layerCount];
        // fixed-point (12-bit) amplitude per layer: decay^layer
        for (int i = 0; i < layerCount; i++) {
            // With decay 0.45 the table starts 4096, 1843, 829.
            this.decayTable[i] = (short) (Math.pow(decay, i) * 4096.0);
        }
    }

    @Override
    void flushEnvelopeAlt() {
        this.accumulator = Math.abs(this.accumulator);
        if (this.accumulator >= 4096) {
            this.accumulator = 4095;
        }
        this.writeByte(this.writeIndex++, (byte) (this.accumulator >> 4));
        this.accumulator = 0;
    }

    @Override
    void resetEnvelope() {
        this.writeIndex = 0;
        this.accumulator = 0;
    }

    @Override
    void resetEnvelopeSecond() {
        this.writeIndex = 0;
        this.accumulator = 0;
    }

    @Override
    void flushEnvelopeSecond() {
        this.accumulator = Math.abs(this.accumulator);
        if (this.accumulator >= 4096) {
            this.accumulator = 4095;
        }
        this.writeByte(this.writeIndex++, (byte) (this.accumulator >> 4));
        this.accumulator = 0;
    }

    @Override
    void accumulateSample(int index, int sample) {
        this.accumulator += sample * this.decayTable[index] >> 12;
    }

    @Override
    void resetEnvelopeThird() {
        this.writeIndex = 0;
        this.accumulator = 0;
    }

    int[] decayTable;
    byte[] buffer;
}
