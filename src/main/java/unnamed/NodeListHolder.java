/*
 * Wraps one EventDispatcher, created with the holder, in a cacheable node.
 */
package unnamed;

public class NodeListHolder extends CachedNode {
	public EventDispatcher nodeList = new EventDispatcher();

	NodeListHolder() {}
}
