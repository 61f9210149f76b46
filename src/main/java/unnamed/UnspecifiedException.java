/*
 * Unchecked exception with no message or cause, constructible only within this package.
 */
package unnamed;

public class UnspecifiedException extends RuntimeException
{

	UnspecifiedException()
	{
		super();
		try
		{
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqj.<init>(" + ')');
		}
	}
}
