/*
 * A fixed set of InputMode2 constants, each carrying a priority, a code and a label. The
 * constructors keep only priority, code and label. Static helpers route interface event codes to
 * ActionHandler, clear a shared cache and zero the client counters.
 */
package unnamed;

public class InputMode2 implements Indexed2 {
	public static InputMode2 NONE = new InputMode2(3, 0, "", "");
	static InputMode2 ONE = new InputMode2(1, 1, "", "");
	static InputMode2 SINGLE = new InputMode2(6, 2, "", "");
	public static InputMode2 DOUBLE = new InputMode2(2, 3, "", "");
	static InputMode2 TRIPLE = new InputMode2(5, 4, "", "");
	public static InputMode2 QUAD = new InputMode2(7, 5, "", "");
	public static InputMode2 FIVE = new InputMode2(4, 6, "", "");
	public static InputMode2 SIX = (new InputMode2(0, -1, "", "", true,
			new InputMode2[] { NONE, ONE, SINGLE, TRIPLE, DOUBLE }));

	/**
	 * getIndex and getPriority return the same value.
	 */
	@Override
	public int getIndex() {
		// The result is read from opcodeId, which holds the constructor's code argument, not from
		// the priority field.
		return -1453062707 * opcodeId;
	}

	/**
	 * The name argument is not stored. label is the only text kept, and it is what toString and
	 * every label getter return.
	 */
	InputMode2(int priority, int code, String name, String label) {
		this.priority = priority * 1834118791;
		opcodeId = -1800900859 * code;
		this.label = label;
	}

	int opcodeId;

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}

	int priority;
	String label;

	InputMode2(int priority, int code, String name, String label,
			boolean bool, InputMode2[] modes) {
		this.priority = 1834118791 * priority;
		opcodeId = code * -1800900859;
		this.label = label;
	}

	@Override
	public int getPriority() {
		return -1453062707 * opcodeId;
	}

	public String getDisplayLabel() {
		return label;
	}

	public String getTitle() {
		return label;
	}

	public String getCaption() {
		return label;
	}

	public static CubicSpline spline;

	/**
	 * Codes 1008 to 1012 each queue the ScriptValueType with the matching number, passing itemId
	 * and componentId through. Any other eventId queues nothing.
	 */
	static final void dispatchInterfaceEvent(int eventId, int itemId,
			int componentId, byte dummy) {
		if (1008 == eventId)
			ActionHandler.queueAction(ScriptValueType.VALUE_1008, itemId,
					componentId, 2098864960);
		else if (1009 == eventId)
			ActionHandler.queueAction(ScriptValueType.VALUE_1009, itemId,
					componentId, 2027201736);
		else if (eventId == 1010)
			ActionHandler.queueAction(ScriptValueType.VALUE_1010, itemId,
					componentId, 2030063639);
		else if (eventId == 1011)
			ActionHandler.queueAction(ScriptValueType.VALUE_1011, itemId,
					componentId, 2022138558);
		else if (1012 == eventId)
			ActionHandler.queueAction(ScriptValueType.VALUE_1012, itemId,
					componentId, 2047880113);
	}

	/**
	 * Empties the static CacheHolder2.cache, so the change is seen by every user of that field.
	 */
	static void clearSharedCache(int i) {
		CacheHolder2.cache.clear(1687135781);
	}

	/**
	 * Sets client.counter1 through client.counter15 to 0.
	 */
	static void resetClientCounters(int i) {
		client.counter1 = 0;
		client.counter2 = 0;
		client.counter3 = 0;
		client.counter4 = 0;
		client.counter5 = 0;
		client.counter6 = 0;
		client.counter7 = 0;
		client.counter8 = 0;
		client.counter9 = 0;
		client.counter10 = 0;
		client.counter11 = 0;
		client.counter12 = 0;
		client.counter13 = 0;
		client.counter14 = 0;
		client.counter15 = 0;
	}
}
