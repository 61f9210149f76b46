/*
 * Wraps a GL texture that shows an image of width by height pixels. Each static factory makes the
 * same three-way choice. It builds an exact TEXTURE_2D when context.noFastPath is set or both
 * sides are powers of two, a TEXTURE_RECTANGLE when context.useRectTarget is set, and otherwise a
 * TEXTURE_2D rounded up with BitMath.roundUpPow2 and padded. Constructors record the used size and
 * set scaleX, scaleY and scaled to describe the used area in texture-coordinate terms. Padded
 * textures set ownsBuffer, which keeps mirroring, flipping and smoothing from reaching the
 * superclass.
 */
package unnamed;

public class TextureImage2 extends Texture2D {

	// Pads an int pixel image into a larger 2D texture and scales texture coordinates to the used area
	TextureImage2(GlContext context, int width, int height, int textureWidth, int textureHeight, int[] pixels) {
		super(context, Texture.TEXTURE_2D, TextureFormat.RGBA, DataType.BYTE, textureWidth, textureHeight);
		this.width = width;
		this.height = height;

		// The image is written at x 0 and y textureHeight - height, against the far y edge; with
		// height 60 in a 64-high texture it fills rows 4 to 63, and rows 0 to 3 stay padding.
		uploadPixels(0, textureHeight - height, width, height, pixels, 0, 0, true);
		// The scales are the used fraction of each side, computed in float: width 100 in a
		// textureWidth of 128 gives scaleX 100 / 128 = 0.78125.
		scaleY = (float) height / textureHeight;
		scaleX = (float) width / textureWidth;
		scaled = false;
		ownsBuffer = true;
		// Only the padded constructors call applyParams(false, false), and only after the fields
		// are set.
		applyParams(false, false);
	}

	/**
	 * Exact-size texture whose int pixels go to the superclass constructor; the factories pass
	 * TEXTURE_2D or TEXTURE_RECTANGLE as target.
	 */
	TextureImage2(GlContext context, int target, int width, int height, boolean saveState, int[] textureDefs, int borderStyle, int filterType) {
		super(context, target, width, height, saveState, textureDefs, borderStyle, filterType, true);
		this.width = width;
		this.height = height;

		// Rectangle textures are addressed in texels rather than 0 to 1, so the scales hold the
		// pixel size, such as 100 and 60 for a 100 by 60 image, and scaled stays false; any other
		// stored target uses 1.0 and sets scaled.
		if (this.target == Texture.TEXTURE_RECTANGLE) {
			scaleY = height;
			scaleX = width;
			scaled = false;
		} else {
			scaleY = scaleX = 1.0F;
			scaled = true;
		}

		ownsBuffer = false;
	}

	@Override
	void setMirrored(boolean mirrored) {
		// Mirroring reaches the superclass only when ownsBuffer is false, so padded textures always
		// pass false.
		super.setMirrored(mirrored && !ownsBuffer);
	}

	/**
	 * Paletted byte form of the exact-size constructor, with the same target rule for the scales.
	 */
	TextureImage2(GlContext context, int target, TextureFormat format, DataType pixFormat, int width, int height, boolean saveState, byte[] byteIndexed, TextureFormat paletteFormat) {
		super(context, target, format, pixFormat, width, height, saveState, byteIndexed, paletteFormat, true);
		this.width = width;
		this.height = height;

		if (this.target == Texture.TEXTURE_RECTANGLE) {
			scaleY = height;
			scaleX = width;
			scaled = false;
		} else {
			scaleX = scaleY = 1.0F;
			scaled = true;
		}

		ownsBuffer = false;
	}

	/**
	 * Exact-size texture from the superclass x, y, width, height form; it follows the same target
	 * rule, and ownsBuffer stays false.
	 */
	TextureImage2(GlContext context, int target, int x, int y, int width, int height, boolean privateBuffer) {
		super(context, target, x, y, width, height);
		this.width = width;
		this.height = height;

		if (this.target == Texture.TEXTURE_RECTANGLE) {
			scaleY = height;
			scaleX = width;
			scaled = false;
		} else {
			scaleY = scaleX = 1.0F;
			scaled = true;
		}

		ownsBuffer = false;
	}

	/**
	 * Padded allocation with no pixel upload: the texture is textureWidth by textureHeight, while
	 * width, height and the scales describe the used part.
	 */
	TextureImage2(GlContext context, TextureFormat format, DataType pixFormat, int width, int height, int textureWidth, int textureHeight) {
		super(context, Texture.TEXTURE_2D, format, pixFormat, textureWidth, textureHeight);
		this.width = width;
		this.height = height;

		scaleY = (float) height / textureHeight;
		scaleX = (float) width / textureWidth;
		scaled = false;
		ownsBuffer = true;
		applyParams(false, false);
	}

	/**
	 * Exact-size empty texture of the given format; the target rule sets the scales.
	 */
	TextureImage2(GlContext context, int target, TextureFormat format, DataType pixFormat, int width, int height) {
		super(context, target, format, pixFormat, width, height);
		this.width = width;
		this.height = height;

		if (this.target == Texture.TEXTURE_RECTANGLE) {
			scaleY = height;
			scaleX = width;
			scaled = false;
		} else {
			scaleX = scaleY = 1.0F;
			scaled = true;
		}

		ownsBuffer = false;
	}

	/**
	 * Padded paletted form: amountX by amountY is the allocated size, and the bytes land at y
	 * amountY - height, as the int pixels do in the padded int constructor.
	 */
	TextureImage2(final GlContext context, final TextureFormat format, final DataType pixFormat, int width, int height, int amountX, int amountY, final byte[] byteIndexed, final TextureFormat paletteFormat) {
		super(context, Texture.TEXTURE_2D, format, pixFormat, amountX, amountY);
		this.width = width;
		this.height = height;

		uploadBytes(0, amountY - height, width, height, byteIndexed, paletteFormat, 0, 0, true);
		scaleY = (float) height / amountY;
		scaleX = (float) width / amountX;
		scaled = false;
		ownsBuffer = true;
		applyParams(false, false);
	}

	/**
	 * Padded form of the x, y constructor: the superclass gets the rounded size newX by newY, and
	 * the scales are width / newX and height / newY.
	 */
	TextureImage2(GlContext context, int x, int y, int width, int height, int newX, int newY, boolean smoothed) {
		super(context, Texture.TEXTURE_2D, x, y, newX, newY);
		this.width = width;
		this.height = height;

		scaleY = (float) height / newY;
		scaleX = (float) width / newX;
		scaled = false;
		ownsBuffer = true;
		applyParams(false, false);
	}

	@Override
	void setFlipped(boolean flipped) {
		// Flipping follows the ownsBuffer rule of setMirrored.
		super.setFlipped(flipped && !ownsBuffer);
	}

	/**
	 * Used image size, which for a padded texture is smaller than the allocated one.
	 */
	final int width;
	final int height;
	/**
	 * Set to the pixel size for a rectangle target, 1.0 for an exact TEXTURE_2D, and the used
	 * fraction for a padded texture.
	 */
	final float scaleX;
	final float scaleY;
	/**
	 * True only for an exact, non-rectangle texture.
	 */
	final boolean scaled;
	/**
	 * True for each padded constructor and false for the others; it gates setMirrored, setFlipped
	 * and setSmoothed.
	 */
	final boolean ownsBuffer;

	@Override
	void setSmoothed(boolean smoothed) {
		// This follows the same ownsBuffer rule.
		super.setSmoothed(smoothed && !ownsBuffer);
	}

	static TextureImage2 createPixelTexture(final GlContext context, final int width, final int height, final boolean flag, final int[] pixels, final int x, final int y) {
		// Because && binds tighter than ||, noFastPath alone picks the exact TEXTURE_2D whatever
		// the sizes; otherwise both sides must pass isPowerOfTwo.
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, width, height, flag, pixels, x, y);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, width, height, flag, pixels, x, y);
		} else {
			// Each side is rounded up separately and the requested size is kept, so the new
			// texture pads the image instead of stretching it.
			final int newWidth = BitMath.roundUpPow2(width);
			final int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, width, height, newWidth, newHeight, pixels);
		}
	}

	/**
	 * Same three-way choice for the x, y form; createSizedTextureAlt, createSizedTextureTwo and
	 * createSizedTextureThree repeat it exactly.
	 */
	static TextureImage2 createSizedTexture(GlContext context, int x, int y, int width, int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, x, y, width, height, true);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, x, y, width, height, true);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, x, y, width, height, newWidth, newHeight, true);
		}
	}

	/**
	 * Empty texture of a given format; createFormatTextureAlt and createFormatTextureThree repeat
	 * this body.
	 */
	static TextureImage2 createFormatTexture(final GlContext context, final TextureFormat format, final DataType pixFormat, final int width, final int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, format, pixFormat, width, height);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, format, pixFormat, width, height);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, format, pixFormat, width, height, newWidth, newHeight);
		}
	}

	static TextureImage2 createFormatTextureAlt(final GlContext context, final TextureFormat format, final DataType pixFormat, final int width, final int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, format, pixFormat, width, height);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, format, pixFormat, width, height);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, format, pixFormat, width, height, newWidth, newHeight);
		}
	}

	static TextureImage2 createSizedTextureAlt(GlContext context, int x, int y, int width, int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, x, y, width, height, true);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, x, y, width, height, true);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, x, y, width, height, newWidth, newHeight, true);
		}
	}

	/**
	 * Paletted form, which createPixelFormatTextureAlt repeats; the boolean reaches only the
	 * exact-size constructor, since the padded one takes none.
	 */
	static TextureImage2 createPixelFormatTexture(GlContext context, TextureFormat format, DataType pixFormat, int width, int height, boolean flag, byte[] byteIndexed, TextureFormat paletteFormat) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, format, pixFormat, width, height, flag, byteIndexed, paletteFormat);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, format, pixFormat, width, height, flag, byteIndexed, paletteFormat);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, format, pixFormat, width, height, newWidth, newHeight, byteIndexed, paletteFormat);
		}
	}

	static TextureImage2 createSizedTextureTwo(GlContext context, int x, int y, int width, int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, x, y, width, height, true);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, x, y, width, height, true);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, x, y, width, height, newWidth, newHeight, true);
		}
	}

	static TextureImage2 createPixelFormatTextureAlt(GlContext context, TextureFormat format, DataType pixFormat, int width, int height, boolean flag, byte[] byteIndexed, TextureFormat paletteFormat) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, format, pixFormat, width, height, flag, byteIndexed, paletteFormat);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, format, pixFormat, width, height, flag, byteIndexed, paletteFormat);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, format, pixFormat, width, height, newWidth, newHeight, byteIndexed, paletteFormat);
		}
	}

	static TextureImage2 createSizedTextureThree(GlContext context, int x, int y, int width, int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, x, y, width, height, true);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, x, y, width, height, true);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, x, y, width, height, newWidth, newHeight, true);
		}
	}

	static TextureImage2 createFormatTextureThree(GlContext context, TextureFormat format, DataType pixFormat, int width, int height) {
		if (context.noFastPath || BitMath.isPowerOfTwo(width) && BitMath.isPowerOfTwo(height)) {
			return new TextureImage2(context, Texture.TEXTURE_2D, format, pixFormat, width, height);
		} else if (context.useRectTarget) {
			return new TextureImage2(context, Texture.TEXTURE_RECTANGLE, format, pixFormat, width, height);
		} else {
			int newWidth = BitMath.roundUpPow2(width);
			int newHeight = BitMath.roundUpPow2(height);
			return new TextureImage2(context, format, pixFormat, width, height, newWidth, newHeight);
		}
	}
}
