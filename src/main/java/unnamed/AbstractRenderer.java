/*
 * Abstract CachedNode base whose subclasses supply nine visit hooks, each taking a PacketBuffer or
 * a NameEntryList, two with an extra byte or int. Two static handlers pass script state on to
 * position and camera updates, and they rewrap any RuntimeException through
 * ErrorReporter.wrapError with a tag naming the method.
 */
package unnamed;

public abstract class AbstractRenderer extends CachedNode {
	/**
	 * The archive the renderers are made with (the groupCache of ModelTable.createView), whose load
	 * progress is loading step 6.
	 */
	public static GroupCache archive;

	abstract void visitA(PacketBuffer b);

	abstract void visitN(NameEntryList e);

	abstract void visitE(NameEntryList e, byte b);

	abstract void visitB(PacketBuffer b);

	abstract void visitO(PacketBuffer b);

	abstract void visitL(PacketBuffer b);

	abstract void visitP(PacketBuffer b, int i);

	abstract void visitK(NameEntryList e);

	abstract void visitJ(PacketBuffer b);

	static final void handleEq(ClientScriptState state, byte unused) {
		try {
			// The secondary frame is read only while useSecondary is set, so the position update
			// sees whichever frame is active.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScriptStateKind.setPlayerPosition(frame.definition, frame.table, state, (byte) 73);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aib.eq(" + ')');
		}
	}

	static final void handleAlj(ClientScriptState state, int unused) {
		try {
			StackOps.applyCameraTransform(state, state.activeEntity, 992921156);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aib.alj(" + ')');
		}
	}

	AbstractRenderer() {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aib.<init>(" + ')');
		}
	}
}
