/*
 * Wraps one value in a SoftReference, so the garbage collector may clear it under memory pressure.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCache extends AbstractValueSource {
   /**
    * resolve, read, fetch and current all return ref.get(), which is null once the value has been
    * collected; isEmpty, decode, isReady, isActive and hasNext always return true.
    */
   SoftReference ref;

	@Override
   boolean isEmpty() {
      return true;
   }

	@Override
   Object resolve(int i) {
		try {
			return this.ref.get();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arl.p(" + ')');
		}
	}

	@Override
   boolean decode(byte flag) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arl.e(" + ')');
		}
	}

	@Override
   Object read() {
      return this.ref.get();
   }

	@Override
   boolean isReady() {
      return true;
   }

	@Override
   Object fetch() {
      return this.ref.get();
   }

   SoftCache(Object value, int index) {
		super(index);
		try {
			this.ref = new SoftReference(value);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arl.<init>(" + ')');
		}
	}

   @Override
   Object current() {
      return this.ref.get();
   }

	@Override
   boolean isActive() {
      return true;
   }

	@Override
   boolean hasNext() {
      return true;
   }
}
