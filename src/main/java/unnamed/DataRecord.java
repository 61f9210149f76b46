/*
 * Declares an abstract CachedNode record whose subclasses supply the integer and long accessors,
 * release and getMode, along with a set of mode constants and a few static helpers. The three
 * isValid checks accept exactly 0, 1 or 2. wrapStream reads a file's bytes from a GroupCache,
 * wraps them in a PacketBuffer and passes them to RenderElement.decodeEntry.
 */
package unnamed;

public abstract class DataRecord extends CachedNode {

	public static final int MODE_WRITE = 2;
	public static final int MODE_SEEK = 6;
	static final int MODE_READ = 1;
	public static final int MODE_NONE = 0;
	static final int MODE_SYNC = 4;
	public static final int MODE_INVALID = -1;
	static final int MODE_APPEND = 5;
	static final int MODE_FLUSH = 3;

	public abstract int getChannelCount();

	public abstract int getBlockSize();

	DataRecord() {
	}

	public abstract int getValueAt(int channel);

	public abstract void setValue(int i);

	public abstract long getLongAt(int channel);

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getStride(int blockCount);

	public abstract int getDepth();

	public abstract int getFormat();

	public abstract long getTimestamp();

	public abstract int getOffsetAt(int no);

	public abstract int getLimit(int channel);

	public abstract int getFlags();

	public abstract void release();

	public abstract int getMode();

	public abstract int getCount();

	/**
	 * Returns true only for 0, 1 or 2, so any other value fails, including negative ones.
	 */
	public static boolean isValidKind(int kind) {
		return 0 == kind || kind == 1 || kind == 2;
	}

	public static boolean isValidMode(int mode) {
		return 0 == mode || mode == 1 || mode == 2;
	}

	public static boolean isValidFlag(int flag) {
		return 0 == flag || flag == 1 || flag == 2;
	}

	/**
	 * The same kind value is used twice: it selects the file in readFileBytes and is passed again
	 * to decodeEntry.
	 */
	static LoadedResource wrapStream(GroupCache requirement, int kind, int id) {
		return RenderElement.decodeEntry(new PacketBuffer(requirement.readFileBytes(0, kind, -2089173791)), kind, (byte) -57);
	}
}
