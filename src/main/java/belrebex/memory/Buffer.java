/*
 * Declares a fixed-size native byte region: queries for its size and address under several names,
 * and two methods that copy a slice of a Java array into it.
 */
package belrebex.memory;

public interface Buffer {

	public abstract int getSize();

	public abstract long getAddress();

	public abstract void put2(byte[] bytes, int offset, int bufferOffset, int length);

	public abstract int getCapacity();

	public abstract int getLimit();

	public abstract int getLength();

	public abstract int getBound();

	public abstract long getBaseAddress();

	public abstract long getPeerAddress();

	public abstract void putChecked(byte[] bytes, int offset, int bufferOffset, int length);

}
