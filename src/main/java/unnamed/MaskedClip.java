/*
 * Turns per-row spans into a byte alpha mask and wraps it in a SoftwareSprite of the same width
 * and height.
 */
package unnamed;

public class MaskedClip extends Clip {
	SoftwareSprite sprite;
	
	static MaskedClip createMaskedSprite(SoftwareRenderer render, int width, int height, int[] rowOffsets,
			int[] rowLength) {
		byte[] mask = new byte[width * height];

		for (int y = 0; y < height; ++y) {
			// Each row begins at y * width plus its offset; a span must end within its row, or it
			// spills into the next row or runs past the array.
			int offset = y * width + rowOffsets[y];

			for (int x = 0; x < rowLength[y]; ++x) {
				// The byte -1 stores 0xFF, the largest alpha; cells outside every span stay 0.
				mask[offset++] = -1;
			}
		}

		return new MaskedClip(render, width, height, mask);
	}

	MaskedClip(SoftwareRenderer render, int width, int height, byte[] mask) {
		this.sprite = SoftwareSprite.create(render, TextureFormat.ALPHA, DataType.BYTE, width, height, false, mask,
				TextureFormat.ALPHA);
		this.sprite.configure(false, false);
	}
}
