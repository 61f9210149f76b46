/*
 * Unchecked exception that carries only a message string handed to RuntimeException.
 */
package unnamed;

public class LoadException extends RuntimeException
{

	public LoadException(String message)
	{
		super(message);
		try
		{
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex,
					"aqi.<init>(" + ')');
		}
	}
}
