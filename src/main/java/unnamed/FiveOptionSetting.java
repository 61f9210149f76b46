/*
 * A setting whose default, maximum and level count are all 0, while its normalising methods keep
 * decoded levels from 0 to 4 and reset others to 0. Its static helpers run a script operation that
 * stores a named string value through ClientSettings.set. They also run a script with an actor
 * bound as the frame's active entity.
 */
package unnamed;

public class FiveOptionSetting extends BaseSetting {
	public static final int OPTION_ONE = 1;
	public static final int OPTION_THREE = 3;
	public static final int OPTION_FOUR = 4;
	public static final int OPTION_TWO = 2;
	public static final int OPTION_ZERO = 0;

	public FiveOptionSetting(int i, SettingsStore store) {
		super(i, store);
	}

	@Override
	int getRequiredState(int i) {
		return 1;
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public int getLevel() {
		return 272803509 * this.level;
	}

	@Override
	int getDefaultLevel(int i) {
		return 0;
	}

	@Override
	int getTargetState(int i, byte dummy) {
		return 1;
	}

	public FiveOptionSetting(SettingsStore store) {
		super(store);
	}

	public int getLevelValue(byte i) {
		return 272803509 * this.level;
	}

	@Override
	int getMaxLevel() {
		return 0;
	}

	public void normalizeLevel() {
		// Example: a decoded level of 5 or -1 resets to 0, while 0 through 4 are kept.
		if (272803509 * this.level < 0 || 272803509 * this.level > 4)
			this.level = -679503971 * this.getDefaultLevel(-150971561);
	}

	@Override
	void setLevelDirect(int i) {
		this.level = i * -679503971;
	}

	@Override
	int getRequiredStateAlt(int i) {
		return 1;
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	public void clampLevel(byte i) {
		if (272803509 * this.level < 0 || 272803509 * this.level > 4)
			this.level = -679503971 * this.getDefaultLevel(-1553515785);
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		this.level = i * -679503971;
	}

	@Override
	int getLevelCount() {
		return 0;
	}

	static final void executeStringCommand(ClientScriptState scriptState, int i) {
		int id = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		// The name sits at the new top index and the value directly above it.
		scriptState.objectStackSize -= -1262666058;
		String name = (String) scriptState.objectStack[scriptState.objectStackSize * -1930397485];
		String value = (String) scriptState.objectStack[scriptState.objectStackSize * -1930397485 + 1];
		// Both stacks have already been reduced, so an over-long name or value drops the command
		// silently but still uses up its operands.
		if (name.length() > 500) {
			return;
		}
		if (value.length() > 500) {
			return;
		}
		ClientSettings.set(id, name, value, (byte) 103);
	}

	public static void runScriptWithTarget(ScriptValueType type, int i, int count, PositionMatcher matcher, ActorEntity actor, byte dummy) {
		ClientScriptState state = FrameKind.acquireFrame(-954855759);
		// The entity is set before the script runs so the script can see it, and it is cleared
		// afterwards so the frame stops referring to it.
		state.activeEntity = actor;
		InterfaceBuilder.runScript(type, i, count, state, (byte) 81);
		state.activeEntity = null;
	}
}
