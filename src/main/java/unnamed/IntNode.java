package unnamed;

/**
 * A hash table node that holds one int. The value is kept multiplied by -1941220617 and read back
 * times -1323364665.
 */
public class IntNode extends CachedNode {
   public int value;

   public IntNode(int value) {
      this.value = value * -1941220617;
   }
}
