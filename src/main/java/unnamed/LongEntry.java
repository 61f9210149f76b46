package unnamed;

/**
 * A hash table node that holds one long. The value is kept multiplied by -6953864440203915907L
 * and read back times 7772136693711754197L.
 */
public class LongEntry extends CachedNode {
   public long value;

   public LongEntry(long value) {
      this.value = value * -6953864440203915907L;
   }
}
