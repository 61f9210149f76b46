/*
 * Builds a byte volume of layered noise. generateBytes allocates width*height*slices bytes,
 * fillSlices walks the slices, and addSamples adds each octave from a NoiseSource into one slice.
 * Each octave doubles the three scales and multiplies the amplitude by persistence.
 */
package unnamed;

public class NoiseGenerator {

    // Sums all octaves for one slice into data, then shifts the result by 127.
    static void addSamples(int slice, int width, int height, int slices, int octaves, NoiseSource source, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] data, int offset) {
        int footprint = width * height;
        float[] layer = new float[footprint];

        // pos restarts at offset for each octave, so all octaves add into the same slice. Sums
        // wrap on the byte cast: 100 plus 50 is stored as -106.
        for (int lod = 0; lod < octaves; ++lod) {
            int pos = offset;
            source.fillNoiseBlock(slice, width, height, slices, scaleX / (float) width, scaleY / (float) height, scaleZ / (float) slices, amplitude * 127.0F, layer, 0);

            for (int n = 0; n < footprint; ++n) {
                data[pos] = (byte) ((int) ((float) data[pos] + layer[n]));
                ++pos;
            }

            scaleX *= 2.0F;
            scaleY *= 2.0F;
            scaleZ *= 2.0F;
            amplitude *= persistence;
        }

        // Adding 127 also wraps, so a sum of 10 becomes -119 as a signed byte.
        int pos = offset;

        for (int n = 0; n < footprint; ++n) {
            data[pos] = (byte) (data[pos] + 127);
            ++pos;
        }

    }

    static void fillSlices(int width, int height, int slices, int octaves, NoiseSource source, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] data, int offset) {
        for (int i = 0; i < slices; ++i) {
            addSamples(i, width, height, slices, octaves, source, scaleX, scaleY, scaleZ, amplitude, persistence, data, offset);
            // Each slice takes width*height bytes, so slice i starts at offset plus i times that
            // footprint.
            offset += width * height;
        }

    }

    public static byte[] generateBytes(int width, int height, int slices, int octaves, NoiseSource source, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
        // A new Java array starts zeroed, which addSamples needs because it adds into data rather
        // than overwriting it.
        byte[] result = new byte[width * height * slices];
        fillSlices(width, height, slices, octaves, source, scaleX, scaleY, scaleZ, amplitude, persistence, result, 0);
        return result;
    }

    NoiseGenerator() throws Throwable {
        throw new Error();
    }
}
