/*
 * Acts on the entity at the slot's index in client.indexedEntities, and dispatches through
 * ActionDispatcher2 only when that element is non-null.
 */
package unnamed;

public class SlotTargetAction extends TargetAction {
	// stored multiplied by an encoding constant
	int slot;

	@Override
	public boolean activate(int i) {
		// An empty element returns false without dispatching. An index outside the array throws
		// ArrayIndexOutOfBoundsException instead of returning false.
		IndexedEntity item = client.indexedEntities[-2081106987 * slot];
		if (null != item) {
			ActionDispatcher2.dispatch(ScriptValueType.indexedTarget, actionId * 1960427217, -1, item, -2081106987 * slot, 1194082415);
			return true;
		}
		return false;
	}

	@Override
	public boolean activateSecondary() {
		IndexedEntity item = client.indexedEntities[-2081106987 * slot];
		if (null != item) {
			ActionDispatcher2.dispatch(ScriptValueType.indexedTarget, actionId * 1960427217, -1, item, -2081106987 * slot, 1476254051);
			return true;
		}
		return false;
	}

	@Override
	public boolean activateDefault() {
		IndexedEntity item = client.indexedEntities[-2081106987 * slot];
		if (null != item) {
			ActionDispatcher2.dispatch(ScriptValueType.indexedTarget, actionId * 1960427217, -1, item, -2081106987 * slot, 1171244023);
			return true;
		}
		return false;
	}

	public SlotTargetAction(int id, int action, int index) {
		super(id, action);
		// The index is kept scaled and is read back through -2081106987 at each use.
		slot = 1426574717 * index;
	}
}
