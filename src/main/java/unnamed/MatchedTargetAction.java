/*
 * Runs the action's script on whatever interactable entity the stored PositionMatcher finds, and
 * the returned boolean reports whether one was found.
 */
package unnamed;

public class MatchedTargetAction extends TargetAction {
	PositionMatcher positionMatcher;

	@Override
	public boolean activate(int i) {
		// The search runs again on every call, so the target can differ between calls. When
		// nothing is found, no script runs and false is returned.
		PlacedEntity npc = positionMatcher.findInteractable((short) 256);
		if (npc != null) {
			ScriptTargetRunner.runScriptWithTarget(ScriptValueType.matchedTarget, 1960427217 * actionId, -1, positionMatcher, npc, (byte) -19);
			return true;
		}
		return false;
	}

	@Override
	public boolean activateDefault() {
		PlacedEntity npc = positionMatcher.findInteractable((short) 256);
		if (npc != null) {
			ScriptTargetRunner.runScriptWithTarget(ScriptValueType.matchedTarget, 1960427217 * actionId, -1, positionMatcher, npc, (byte) -36);
			return true;
		}
		return false;
	}

	/**
	 * The matcher is kept as given and is used by all three activations.
	 */
	public MatchedTargetAction(int id, int action, PositionMatcher positionMatcher) {
		super(id, action);
		this.positionMatcher = positionMatcher;
	}

	@Override
	public boolean activateSecondary() {
		PlacedEntity npc = positionMatcher.findInteractable((short) 256);
		if (npc != null) {
			ScriptTargetRunner.runScriptWithTarget(ScriptValueType.matchedTarget, 1960427217 * actionId, -1, positionMatcher, npc, (byte) -20);
			return true;
		}
		return false;
	}
}
