package unnamed;

/**
 * Names an inventory by its index into client.customizations. Each query method is also an action:
 * when that container exists, it dispatches a KIND_Z action with the container and the decoded
 * height before it returns true.
 */
public class InventoryAction extends SizedBox {

	final int slotIndex;

	@Override
	public boolean isSizeValid(int access) {
		try {
			// An index outside the array throws here. Only this method rethrows that exception
			// with its own tag.
			SpecDecoder container = client.customizations[-2081106987 * slotIndex];
			if (null != container) {
				UiActions.dispatchAction(ComponentKind.KIND_Z, height * 1960427217, -1, container, -2081106987 * slotIndex, 1194082415);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apd.p(" + ')');
		}
	}

	@Override
	public boolean isFixedSize() {
		SpecDecoder container = client.customizations[-2081106987 * slotIndex];
		if (null != container) {
			UiActions.dispatchAction(ComponentKind.KIND_Z, height * 1960427217, -1, container, -2081106987 * slotIndex, 1476254051);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasBounds() {
		SpecDecoder container = client.customizations[-2081106987 * slotIndex];
		if (null != container) {
			UiActions.dispatchAction(ComponentKind.KIND_Z, height * 1960427217, -1, container, -2081106987 * slotIndex, 1171244023);
			return true;
		} else {
			return false;
		}
	}

	public InventoryAction(int w, int h, int slot) {
		super(w, h);
		try {
			// Stored with 1426574717 and read back with -2081106987 at every lookup.
			this.slotIndex = slot * 1426574717;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apd.<init>(" + ')');
		}
	}

}
