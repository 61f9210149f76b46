/*
 * Wraps one NativeHeap of the given size; freeHeap and releaseHeap both call release on that same
 * heap.
 */
package unnamed;

import belrebex.memory.heap.NativeHeap;

public class NativeHeapHolder extends ResourceHolder
{

	NativeHeap heap;

	NativeHeapHolder(int size)
	{
		heap = new NativeHeap(size);
	}

	void freeHeap()
	{
		heap.release();
	}

	void releaseHeap()
	{
		heap.release();
	}

}
