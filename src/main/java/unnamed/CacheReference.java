/*
 * Weak reference tied to a ReferenceQueue that keeps a hash computed as 1130422633 times the int
 * key, and a next field that can link entries.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CacheReference extends WeakReference
{

	CacheReference(Object referent, ReferenceQueue queue, int key, Object value)
	{
		super(referent, queue);
		try
		{
			this.hash = 1130422633 * key;
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqm.<init>(" + ')');
		}
	}

	final int hash;
	CacheReference next;
}
