package unnamed;

/**
 * Holds a strong reference, so the stored value is never released here; isValid and isAttached
 * are always false.
 */
public class ValueNode extends AbstractBoundTarget {
   Object value;

   @Override
   Object getValue() {
      return this.value;
   }

	@Override
   boolean isValid() {
      return false;
   }

   ValueNode(CacheHost host, Object value, int index) {
      super(host, index);
      this.value = value;
   }

   @Override
   Object getTarget() {
      return this.value;
   }

	@Override
   boolean isAttached() {
      return false;
   }
}
