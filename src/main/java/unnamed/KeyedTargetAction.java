/*
 * Acts on an entity found in client.entityTable by its slot key, and dispatches the action through
 * ActionDispatcher2 only while that entity is present.
 */
package unnamed;

public class KeyedTargetAction extends TargetAction {
	// stored multiplied by an encoding constant
	int slot;

	@Override
	public boolean activate(int i) {
		// A missing entry returns false and dispatches nothing. The entry's value is cast to
		// MobileEntity, and the slot is read through its factor both as the key and as a dispatch
		// argument.
		ObjectNode wrapper = (ObjectNode) client.entityTable.get(slot * 379704055);
		if (wrapper != null) {
			ActionDispatcher2.dispatch(ScriptValueType.keyedTarget, actionId * 1960427217, -1, (MobileEntity) wrapper.value, 379704055 * slot, 1765852081);
			return true;
		}
		return false;
	}

	@Override
	public boolean activateDefault() {
		ObjectNode wrapper = (ObjectNode) client.entityTable.get(slot * 379704055);
		if (wrapper != null) {
			ActionDispatcher2.dispatch(ScriptValueType.keyedTarget, actionId * 1960427217, -1, (MobileEntity) wrapper.value, 379704055 * slot, 1272986626);
			return true;
		}
		return false;
	}

	@Override
	public boolean activateSecondary() {
		ObjectNode wrapper = (ObjectNode) client.entityTable.get(slot * 379704055);
		if (wrapper != null) {
			ActionDispatcher2.dispatch(ScriptValueType.keyedTarget, actionId * 1960427217, -1, (MobileEntity) wrapper.value, 379704055 * slot, 1397392943);
			return true;
		}
		return false;
	}

	public KeyedTargetAction(int id, int action, int index) {
		super(id, action);
		slot = 139497159 * index;
	}
}
