/*
 * Holds one sprite's placement (origin, size, rotation, flip and layer), set once by the
 * package-private constructor.
 */
package unnamed;

public class SpriteInfo {

	int originX;
	int originY;
	int originZ;
	short width;
	short height;
	int spriteId;
	short rotation;
	boolean flipped;
	int layer;

	/**
	 * Height comes before width here; the short casts wrap values outside -32768 to 32767.
	 */
	SpriteInfo(int spriteId, int originX, int originY, int originZ, int height, int width, int rotation, int tint, int alpha, boolean visible, boolean flipped, int layer) {
		this.spriteId = spriteId;
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.height = (short) height;
		this.width = (short) width;
		this.rotation = (short) rotation;
		this.flipped = flipped;
		this.layer = layer;
	}

}
