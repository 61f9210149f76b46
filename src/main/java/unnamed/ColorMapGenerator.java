/*
 * Fills a byte buffer holding two bytes per sample using the inherited generate routine. The
 * overridden sample writers store into pixels, so each entry point allocates pixels before it
 * calls generate.
 */
package unnamed;

public class ColorMapGenerator extends ScaledSineTable
{

	byte[] pixels;

	ColorMapGenerator()
	{
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3F);
	}

	byte[] generateMap(int width, int height, int size)
	{
		pixels = new byte[width * height * size * 2];
		generate(width, height, size);
		return pixels;
	}

	@Override
	void writeBlockSample(int vertex, byte value)
	{
		vertex *= 2;
		int cv = value & 0xFF;
		pixels[vertex++] = -1;
		// The first byte is always 0xFF. The second scales the unsigned sample into 0..23: for
		// example 255 gives 765>>5 = 23, and 128 gives 384>>5 = 12.
		pixels[vertex] = (byte) (cv * 3 >> 5);
	}

	@Override
	void writeBlockSampleAlt(int vertex, byte value)
	{
		vertex *= 2;
		int cv = value & 0xFF;
		pixels[vertex++] = -1;
		pixels[vertex] = (byte) (cv * 3 >> 5);
	}

	byte[] generateHeightMap(int width, int height, int size)
	{
		pixels = new byte[width * height * size * 2];
		generate(width, height, size);
		return pixels;
	}

	byte[] generateOverlay(int width, int height, int size)
	{
		pixels = new byte[width * height * size * 2];
		generate(width, height, size);
		return pixels;
	}

}
