/*
 * Abstract base for queued updates to a SlotTable. Subclasses parse their fields from a Buffer
 * through six read methods and change a SlotTable through three apply methods. Some of these take
 * an extra argument that the subclasses shown here ignore. Two static helpers send a script
 * state's current frame, or its active entity, to the player-position and camera handlers.
 */
package unnamed;

public abstract class StateUpdate extends CachedNode {
	abstract void readStateA(Buffer buffer);

	abstract void applyStateA(SlotTable object);

	abstract void applyStateB(SlotTable object, byte b);

	abstract void readStateB(Buffer buffer);

	abstract void readStateC(Buffer buffer);

	abstract void readStateD(Buffer buffer);

	abstract void readStateE(Buffer buffer, int i);

	StateUpdate() {
	}

	abstract void applyStateC(SlotTable object);

	abstract void readStateF(Buffer buffer);

	static final void applyStatePair(ClientScriptState state, byte dummy) {
		// Chooses the secondary frame when useSecondary is set, otherwise the primary frame, and
		// passes its definition and table to setPlayerPosition.
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		ScriptStateKind.setPlayerPosition(target.definition, target.table, state, (byte) 73);
	}

	static final void applyStateGroup(ClientScriptState state, int flags) {
		// Ignores the flags argument and passes the state's active entity to applyCameraTransform.
		StackOps.applyCameraTransform(state, state.activeEntity, 992921156);
	}
}
