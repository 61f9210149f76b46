/*
 * SizedBox subclass whose three boolean checks act alike: ask the owner PositionMatcher for an
 * interactable with argument 256, and if one exists run a KIND_F script with it, the owner and a
 * value derived from height, then return true; otherwise return false and run nothing.
 */
package unnamed;

public class TriggerAction extends SizedBox {

	/**
	 * Set once in the constructor; a null owner makes every check throw NullPointerException.
	 */
	final PositionMatcher owner;

	@Override
	public boolean isFixedSize() {
		final SceneObject obj = this.owner.findInteractable((short) 256);
		if (obj != null) {
			// The script runs as a side effect of the query, so each call with an interactable
			// present fires it again; only the last byte argument differs between the three
			// checks.
			ModeSwitchA.runScript(ComponentKind.KIND_F, 1960427217 * this.height, -1, this.owner, obj, (byte) -20);
			return true;
		}
		return false;
	}

	@Override
	public boolean isSizeValid(int level) {
		try {
			final SceneObject obj = this.owner.findInteractable((short) 256);
			if (obj != null) {
				ModeSwitchA.runScript(ComponentKind.KIND_F, 1960427217 * this.height, -1, this.owner, obj, (byte) -19);
				return true;
			}
			return false;
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqt.p(" + ')');
		}
	}

	public TriggerAction(final int width, final int height, final PositionMatcher owner) {
		super(width, height);
		try {
			this.owner = owner;
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqt.<init>(" + ')');
		}
	}

	@Override
	public boolean hasBounds() {
		final SceneObject obj = this.owner.findInteractable((short) 256);
		if (obj != null) {
			ModeSwitchA.runScript(ComponentKind.KIND_F, 1960427217 * this.height, -1, this.owner, obj, (byte) -36);
			return true;
		}
		return false;
	}

}
