package unnamed;

/**
 * Every factory method ignores the parent and index and returns a new GameCanvas bound to this
 * resource. Both type queries report GameCanvas.
 */
public class CanvasBufferedResource extends BufferedResource {

	@Override
	public Class getType(int id) {
		return GameCanvas.class;
	}

	@Override
	public ResourceNode createNodeAt(int id, NodeParent parent, int index) {
		return new GameCanvas(id, this);
	}

	@Override
	public ResourceNode createNode(int id, NodeParent parent) {
		return new GameCanvas(id, this);
	}

	CanvasBufferedResource(GroupCache requirement) {
		super(requirement);
	}

	@Override
	public ResourceNode createChild(int id, NodeParent parent) {
		return new GameCanvas(id, this);
	}

	@Override
	public ResourceNode createLeaf(int id, NodeParent parent) {
		return new GameCanvas(id, this);
	}

	@Override
	public Class getDefaultType() {
		return GameCanvas.class;
	}

}
