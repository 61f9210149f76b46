/*
 * ComponentWidget built from a BaseWalker with false passed up, plus a public count.
 */
package unnamed;

public class SceneNode extends ComponentWidget
{

	public SceneNode(BaseWalker walker)
	{
		super(walker, false);
		try
		{
		}
		catch (RuntimeException ex)
		{
			throw unnamed.ErrorReporter.wrapError(ex, "aql.<init>(" + ')');
		}
	}

	public int count;
}
