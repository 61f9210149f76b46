/*
 * Holds three shared ChatMode constants plus unrelated static helpers that script handlers and
 * other code call directly. Most helpers work on a ClientScriptState: they pop an id or string
 * from its int or object stack, look up a component, and push a result back into the slot they
 * popped. Other helpers send a chat message, map a character through an index table, search Kind
 * values, and return ClickRegion objects to a bounded pool.
 */
package unnamed;

public class ChatMode {

	public static ChatMode MODE_1;

	public static ChatMode MODE_2;

	public static ChatMode MODE_0;

	static {
		MODE_0 = new ChatMode(0);
		MODE_1 = new ChatMode(1);
		MODE_2 = new ChatMode(2);
	}

	/**
	 * The id argument is not stored, so the three constants can only be told apart by reference.
	 */
	ChatMode(int id) {
	}

	public static int sendChatMessage(String message, short unused) {
		return MapRegionPreloader.twitchTV.ChatSendMessage(message);
	}

	static final void showMessageScript(ClientScriptState state, int unused) {
		// Pops the top object-stack entry and sends it; the cast throws ClassCastException if that
		// entry is not a String.
		ReflectionRegistry.sendStringPacket((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], -12206387);
	}

	static int charToIndex(char character, byte unused) {
		// Any character at or beyond the table length maps to -1 instead of throwing.
		return character >= 0 && character < Base64Tables.indexTable.length ? Base64Tables.indexTable[character] : -1;
	}

	static final void getChildCount(ClientScriptState state, int unused) {
		ObjectDefinition component = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -9607);
		if (null == component.children) {
			// A component with no children array counts as zero children.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		} else {
			int count = component.children.length;

			// The count stops at the first null slot, so entries after a gap are ignored; children
			// {a, b, null, c} give 2.
			for (int index = 0; index < component.children.length; ++index) {
				if (null == component.children[index]) {
					count = index;
					break;
				}
			}

			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = count;
		}
	}

	/**
	 * Linear scan that returns the first Kind whose variant matches id, or null when none does, so
	 * callers must handle null.
	 */
	public static Kind findDefinitionById(int id, int unused) {
		Kind[] types = Kind.values();

		for (int index = 0; index < types.length; ++index) {
			Kind type = types[index];
			if (id == 2051901775 * type.variant) {
				return type;
			}
		}

		return null;
	}

	/**
	 * actor is cleared first so the region holds no actor. Once the pool holds 20 regions, extra
	 * ones are not released to it.
	 */
	static void recycleSub(ClickRegion event, int unused) {
		event.actor = null;
		if (1804131685 * ClickRegion.poolSize < 20) {
			ClickRegion.pool.linkLast(event, (byte) -80);
			// The pool size grows only when the region was actually linked in.
			ClickRegion.poolSize += 769985645;
		}
	}

	static final void pushFieldValue(ClientScriptState state, int unused) {
		ObjectDefinition component = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -28897);
		// Pushes the component's x into the same slot the id was popped from.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = component.x * -1912525225;
	}
}
