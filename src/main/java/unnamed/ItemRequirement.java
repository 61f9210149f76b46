/*
 * Checks whether a list of Sequence entries holds an entry for one item with an exact count, and
 * carries two script handlers. The three interface methods share one test: scan at most count
 * entries, never past the array end, skip nulls, and succeed on the first entry whose index equals
 * itemId and whose weight equals itemCount. The context and limits arguments are not read.
 */
package unnamed;

public class ItemRequirement implements Validator {

	int itemId;

	int itemCount;

	@Override
	public boolean validateWith(Shape context, Sequence[] entries, int count, TestSlot limits, int unused) {
		// The loop bound is the smaller of count and entries.length, so an overstated count cannot
		// overrun. The match is exact, not at-least: a weight of 5 fails a requirement of 3.
		for (int index = 0; index < count && index < entries.length; ++index) {
			Sequence entry = entries[index];
			if (null != entry && entry.getIndexFor(1135922935) == 1585908941 * this.itemId && entry.getWeight(996424929) == 264394357 * this.itemCount) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean check(Shape context, Sequence[] entries, int count, TestSlot limits) {
		// Same test as validateWith, including the exact-count rule.
		for (int index = 0; index < count && index < entries.length; ++index) {
			Sequence entry = entries[index];
			if (null != entry && entry.getIndexFor(31367774) == 1585908941 * this.itemId && entry.getWeight(1833598536) == 264394357 * this.itemCount) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean validate(Shape context, Sequence[] entries, int count, TestSlot limits) {
		// Same test again; a requirement of count zero matches only an entry whose weight is
		// exactly zero.
		for (int index = 0; index < count && index < entries.length; ++index) {
			Sequence entry = entries[index];
			if (null != entry && entry.getIndexFor(2084873570) == 1585908941 * this.itemId && entry.getWeight(-1720111167) == 264394357 * this.itemCount) {
				return true;
			}
		}

		return false;
	}

	ItemRequirement(int itemId, int itemCount) {
		// Both fields are stored scaled here and every read multiplies them back, so any other
		// write must use the same scaling.
		this.itemId = -1798324219 * itemId;
		this.itemCount = itemCount * -2050733603;
	}

	static final void applyPendingMove(ClientScriptState state, int unused) {
		// useSecondary selects which frame's definition and table receive the operand.
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		InterfaceOpener.applyOperand(target.definition, target.table, state, -2095808338);
	}

	static final void saveClientState(ClientScriptState state, byte unused) {
		int config = EffectSpec.loadConfig(1332127413);
		// Pushes two ints, the status value (also stored into activeViewCount) and then config, so
		// config ends up on top of the stack.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (FitScreenView.activeViewCount = ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1) * 1375113571) * 1040152651;
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = config;
		ColorCurve.flushCache((byte) 4);
		ScriptHandlers.sharedHolder.save(-459982689);
		ClientSettings.saveSettingsFile();
		// The dirty flag is cleared only after the cache flush, holder save and settings file
		// write have all run.
		client.preferencesDirty = false;
	}
}
