package unnamed;

/**
 * Holds a strong reference, so the stored value is never released here; isSoft and isReleasable
 * are always false.
 */
public class ValueNode extends HostedNode {
   Object value;

   @Override
   Object getValue() {
      return this.value;
   }

	@Override
   boolean isSoft() {
      return false;
   }

   ValueNode(CacheHost host, Object value, int index) {
      super(host, index);
      this.value = value;
   }

   @Override
   Object readValue() {
      return this.value;
   }

	@Override
   boolean isReleasable() {
      return false;
   }
}
