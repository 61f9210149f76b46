/*
 * Immutable parameters for a raster region: origin, size, start color channels narrowed to short,
 * alpha narrowed to byte, a wrap flag and a period. Narrowing keeps the low bits, so alpha 300
 * stores 44.
 */
package unnamed;

public class RasterParams {
	final int originX;
	final short startR;
	final int originY;
	final short startG;
	final int sizeX;
	final short startB;
	final int sizeY;
	final byte alpha;
	final int period;
	final boolean wrap;

	// endR and endG are accepted but not stored.
	RasterParams(int originX, int originY, int sizeX, int sizeY, int startR,
			int startG, int startB, int endR, int alpha, boolean endG,
			boolean endB, int supplied) {
		this.originX = originX;
		this.originY = originY;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.startR = (short) startR;
		this.startG = (short) startG;
		this.startB = (short) startB;
		this.alpha = (byte) alpha;
		// The wrap flag comes from the endB argument and the period from the last argument.
		this.wrap = endB;
		this.period = supplied;
	}
}
