/*
 * Holds an origin, a size, a spacing and a FrameItem array in final fields; the array is stored as
 * given.
 */
package unnamed;

public class FrameData {

	final int originX;
	final int originY;
	final int sizeX;
	final int sizeY;
	final int spacing;
	final FrameItem[] items;

	
	FrameData(int x, int y, int x2, int y2, int space,
			FrameItem[] items) {
		originX = x;
		originY = y;
		sizeX = x2;
		sizeY = y2;
		spacing = space;
		this.items = items;
	}

}
