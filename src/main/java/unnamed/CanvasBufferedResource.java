package unnamed;

/**
 * Every factory method ignores the parent and index and returns a new CanvasHolder bound to this
 * resource. Both type queries report CanvasHolder.
 */
public class CanvasBufferedResource extends BufferedResource {

	@Override
	public Class entryClass(int id) {
		return CanvasHolder.class;
	}

	@Override
	public Cacheable loadEntryWithFlag(int id, Archive parent, int index) {
		return new CanvasHolder(id, this);
	}

	@Override
	public Cacheable loadEntry(int id, Archive parent) {
		return new CanvasHolder(id, this);
	}

	CanvasBufferedResource(GroupCache requirement) {
		super(requirement);
	}

	@Override
	public Cacheable loadEntryAlt(int id, Archive parent) {
		return new CanvasHolder(id, this);
	}

	@Override
	public Cacheable loadEntryCached(int id, Archive parent) {
		return new CanvasHolder(id, this);
	}

	@Override
	public Class entryType() {
		return CanvasHolder.class;
	}

}
