/*
 * Common shape for byte loads: subclasses report progress and return finished bytes, while the
 * loading, closed and failed flags track state.
 */
package unnamed;

public abstract class LoadRequest extends LinkedNode {
	
	abstract byte[] readBytes(int dummy);
	
	/**
	 * Declared volatile so that a change to the flag made by one thread is seen by other threads
	 * reading progress.
	 */
	volatile boolean loading = true;

	abstract int getLoadPercent();
	
	boolean closed;
	
	boolean failed;

	abstract int getLoadPercentAt(int index);

	abstract byte[] getCompleteBytes();

	abstract int getLoadPercentCurrent();

	LoadRequest() {
		
	}

	abstract int getLoadPercentTotal();
}
