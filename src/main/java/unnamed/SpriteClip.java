/*
 * Turns per-row spans into a GL texture clip mask. When the context supports byte alpha textures
 * it uploads a byte mask with 0xFF in covered cells. Otherwise it uses an int mask with only the
 * top byte set there.
 */
package unnamed;

public class SpriteClip extends Clip {
	
	Texture2D surface;
	
	static SpriteClip createSprite(GlContext render, int width, int height, int[] rowOffsets, int[] rowLength) {
		if (render.supportsTextureFormat(TextureFormat.ALPHA, DataType.BYTE)) {
			byte[] mask = new byte[width * height];

			for (int y = 0; y < height; ++y) {
				int offset = y * width + rowOffsets[y];

				for (int x = 0; x < rowLength[y]; ++x) {
					mask[offset++] = -1;
				}
			}

			return new SpriteClip(render, width, height, mask);
		} else {
			int[] mask = new int[width * height];

			for (int y = 0; y < height; ++y) {
				int offset = y * width + rowOffsets[y];

				for (int x = 0; x < rowLength[y]; ++x) {
					// -16777216 is 0xFF000000, setting only the top byte, so covered pixels carry
					// full alpha and zero in the lower three bytes.
					mask[offset++] = -16777216;
				}
			}

			return new SpriteClip(render, width, height, mask);
		}
	}
	
	SpriteClip(GlContext render, int width, int height, byte[] mask) {
		this.surface = render.createTexture2D(TextureFormat.ALPHA, width, height, false, mask);
		this.surface.applyParams(false, false);
	}

	SpriteClip(GlContext render, int width, int height, int[] mask) {
		this.surface = render.createTexture2D(width, height, false, mask);
		this.surface.applyParams(false, false);
	}
}
