/*
 * Plain holder of short, int and byte fields; the constructor only sets cursor to 0, and the rest
 * keep Java defaults.
 */
package unnamed;

public class ConfigHolder
	{
	short flagsShort;
	int widthValue;
	int heightValue;
	int lastIndex;
	byte modeByte;
	short stateShort;
	int counter;
	
	short offsetShort;
	short limitShort;

	int cursor;
	short extraShort;
	
	ConfigHolder()
		{
		try
			{
			this.cursor = 0;
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aa.<init>(" + ')');
			}
		}
	}
