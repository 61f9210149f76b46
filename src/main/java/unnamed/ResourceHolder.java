package unnamed;

/**
 * A block of native memory that a renderer hands out for its buffers. Both release methods free
 * it.
 */
public abstract class ResourceHolder {

   abstract void freeHeap();

   abstract void releaseHeap();
}
