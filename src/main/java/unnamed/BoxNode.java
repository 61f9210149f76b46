/*
 * Holds six box settings in a cacheable node, with each int kept multiplied by a constant.
 */
package unnamed;

public class BoxNode extends CachedNode {
	boolean flag;
	int sizeY;
	int depth;
	int originX;
	int extra;
	int originY;

	/**
	 * Fetches cached entry 15 for the id and marks it used, then stores the value, scaled, into
	 * its primary field.
	 */
	static void setEntryValue(int id, int value, byte dummy) {
		PooledItem message = StoreException.lookupCachedEntry(15, id);
		message.markUsed(-1765339969);
		message.primary = value * -1631067631;
	}

	BoxNode(int originX, int originY, int sizeY, int depth, int extra, boolean flag) {
		this.originX = originX * 1310725657;
		this.originY = originY * -876189437;
		this.sizeY = sizeY * -1701415433;
		this.depth = 522975641 * depth;
		this.extra = extra * 274965455;
		this.flag = flag;
	}
}
