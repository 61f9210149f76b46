/*
 * A SizedBox tied to one key of client.entityTable. Each of its three overridden checks looks the
 * key up; when an entry exists it runs ActorActions.invoke with KIND_U, the height field, -1, the
 * entry's actor and the key, then returns true. A missing entry makes the check return false
 * without that call.
 */
package unnamed;

public class WidgetAction2 extends SizedBox {

	final int key;

	public WidgetAction2(int width, int height, int keyId) {
		super(width, height);
		try {
			this.key = 139497159 * keyId;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apl.<init>(" + ')');
		}
	}

	@Override
	public boolean isSizeValid(int check) {
		try {
			// The entry is cast to Wrapper and its value to SceneActor, so a table value of
			// another type throws ClassCastException, which is rethrown wrapped.
			Wrapper entry = (Wrapper)client.entityTable.get(this.key * 379704055);
			if(null != entry) {
				ActorActions.invoke(ComponentKind.KIND_U, height * 1960427217, -1, (SceneActor)entry.value, 379704055 * this.key, 1765852081);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apl.p(" + ')');
		}
	}

	@Override
	public boolean isFixedSize() {
		Wrapper entry = (Wrapper)client.entityTable.get(this.key * 379704055);
		if(null != entry) {
			ActorActions.invoke(ComponentKind.KIND_U, height * 1960427217, -1, (SceneActor)entry.value, 379704055 * this.key, 1272986626);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasBounds() {
		Wrapper entry = (Wrapper)client.entityTable.get(this.key * 379704055);
		if(null != entry) {
			ActorActions.invoke(ComponentKind.KIND_U, height * 1960427217, -1, (SceneActor)entry.value, 379704055 * this.key, 1397392943);
			return true;
		} else {
			return false;
		}
	}
}
