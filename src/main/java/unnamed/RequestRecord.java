/*
 * Linked-list node that holds one request's code, index, five strings, flags and owning Scope. It
 * is stamped with a counter value and a monotonic time each time it is filled. The constructor,
 * reinitialize, initFields and assignFields all write the same eleven fields in the same way, so a
 * node can be refilled in place instead of being reallocated. The int and long fields are stored
 * multiplied by constants.
 */
package unnamed;

public class RequestRecord extends LinkedNode {

	public int index;
	public String label;
	public String tag;
	public String name;
	public String title;
	public int code;
	public int duration;
	public Scope owner;
	public long timestamp2;

	/**
	 * opcode has no effect on the fields. Strings and scope are stored by reference without null
	 * checks, so any of them may be null.
	 */
	void reinitialize(int code, int index, String name, String title, String label, String description, int flags, String tag, Scope scope, byte opcode) {
		try {
			// duration comes from ReturnCode.nextCounter on every fill, never from the arguments,
			// so a refilled record gets a new value.
			this.duration = (-1672548733 * ReturnCode.nextCounter(1366763762));
			// timestamp2 marks when this fill happened, so a reinitialized record no longer
			// carries the time of its first fill.
			this.timestamp2 = -3059821531232030347L * TimeSource.monotonicMillisWith(1876258056);
			this.code = code * 542880089;
			this.index = index * 1282251883;
			this.name = name;
			this.title = title;
			this.label = label;
			this.description = description;
			this.flags = flags * -1464607781;
			this.tag = tag;
			this.owner = scope;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apb.p(" + ')');
		}
	}

	RequestRecord(int code, int index, String name, String title, String label, String description, int flags, String tag, Scope scope) {
		try {
			this.duration = -1672548733 * ReturnCode.nextCounter(1681181760);
			this.timestamp2 = -3059821531232030347L * TimeSource.monotonicMillisWith(1950338050);
			this.code = code * 542880089;
			this.index = index * 1282251883;
			this.name = name;
			this.title = title;
			this.label = label;
			this.description = description;
			this.flags = -1464607781 * flags;
			this.tag = tag;
			this.owner = scope;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apb.<init>(" + ')');
		}
	}

	public int flags;
	public String description;

	void initFields(int code, int index, String name, String title, String label, String description, int flags, String tag, Scope scope) {
		this.duration = (-1672548733 * ReturnCode.nextCounter(1313425657));
		this.timestamp2 = -3059821531232030347L * TimeSource.monotonicMillisWith(1677300693);
		this.code = code * 542880089;
		this.index = index * 1282251883;
		this.name = name;
		this.title = title;
		this.label = label;
		this.description = description;
		this.flags = flags * -1464607781;
		this.tag = tag;
		this.owner = scope;
	}

	void assignFields(int code, int index, String name, String title, String label, String description, int flags, String tag, Scope scope) {
		this.duration = (-1672548733 * ReturnCode.nextCounter(1781225196));
		this.timestamp2 = -3059821531232030347L * TimeSource.monotonicMillisWith(1572664889);
		this.code = code * 542880089;
		this.index = index * 1282251883;
		this.name = name;
		this.title = title;
		this.label = label;
		this.description = description;
		this.flags = flags * -1464607781;
		this.tag = tag;
		this.owner = scope;
	}

}
