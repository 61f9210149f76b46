package unnamed;

public class TypedValue implements Sizeable {

	static TypedValue TYPE_0;

	static TypedValue TYPE_1;

	static TypedValue TYPE_2;

	int value;

	static {
		TYPE_0 = new TypedValue(0);
		TYPE_1 = new TypedValue(1);
		TYPE_2 = new TypedValue(2);
	}

	@Override
	public int getHeight() {
		return -650582637 * this.value;
	}

	TypedValue(int value) {
		this.value = value * 861864091;
	}

	static final void pushWidgetFlag(ClientScriptState state, int unused) {
		ObjectDefinition component = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -26804);
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1787185643 * component.flags;
	}

	static final void pushFriendNameAndNote(ClientScriptState state, int unused) {
		int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		if (2 == 1889737585 * client.friendListState && index < client.friendCount * 344383363) {
			Friend friend = client.friends[index];
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = friend.name;
			if (friend.note != null) {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = friend.note;
			} else {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			}
		} else {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		}
	}

	static final void pushIsLoggedIn(ClientScriptState state, int unused) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LocTypes.isSpecialLocType(487402729 * client.gameState, 1619152690) ? 1 : 0;
	}

	static final void sendCommand(ClientScriptState state, int unused) {
		ConfigRegistry.current.writeState(ConfigRegistry.current.commandOption, state.intStack[(state.intStackSize -= 201091009) * -40654783], -324493023);
		RenderHelper.flushRender(1913701057);
	}

	static char foldLigature(char character, int unused) {
		if (character == 198) {
			return 'E';
		} else if (character == 230) {
			return 'e';
		} else if (character == 223) {
			return 's';
		} else if ('\u0152' == character) {
			return 'E';
		} else if (character == 339) {
			return 'e';
		} else {
			return '\u0000';
		}
	}

	@Override
	public int getSize() {
		return -650582637 * this.value;
	}
}
