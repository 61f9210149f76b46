/*
 * Keeps a map of counters for one owner, seeded with ChannelGroup.DEFAULT mapped to 50, and holds
 * static script helpers that act on interface components. resetCounters, initCounters,
 * restoreDefaults and clearCounters each replace the map with a fresh one seeded the same way, so
 * earlier entries are dropped. invokeScriptOp, invokeCallback and pushHasFlag pop an int from a
 * ClientScriptState and act on it. dispatchChildEvents walks a component tree and runs its open or
 * close listeners.
 */
package unnamed;

import java.util.HashMap;

public class PlayerStats {

	LoginMode owner;
	/**
	 * Raw HashMap; the seeding code stores a ChannelGroup key with an autoboxed Integer value of
	 * 50.
	 */
	public HashMap counters;

	void resetCounters() {
		this.counters = new HashMap();
		this.counters.put(ChannelGroup.DEFAULT, 50);
	}

	void initCounters(int unused) {
		try {
			// A new map is assigned rather than clearing the old one, so anyone still holding the
			// previous map keeps its contents unchanged.
			this.counters = new HashMap();
			this.counters.put(ChannelGroup.DEFAULT, 50);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wt.p(" + ')');
		}
	}

	void restoreDefaults() {
		this.counters = new HashMap();
		this.counters.put(ChannelGroup.DEFAULT, 50);
	}

	void clearCounters() {
		this.counters = new HashMap();
		this.counters.put(ChannelGroup.DEFAULT, 50);
	}

	/**
	 * The counters are seeded before owner is assigned, and owner is stored exactly as passed,
	 * including null.
	 */
	public PlayerStats(LoginMode owner) {
		try {
			this.initCounters(-1477815458);
			this.owner = owner;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wt.<init>(" + ')');
		}
	}

	static final void invokeScriptOp(ClientScriptState state, byte unused) {
		try {
			// Pops a packed component id. Its upper 16 bits index PendingMessage.sceneItems; for
			// example 0x00030005 selects index 3. The full id goes to ComponentLoader.findBlock. A
			// negative id gives a negative index, and the resulting exception is wrapped by the
			// catch below.
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			HostNameLookup.applyTargetChange(ComponentLoader.findBlock(componentId, (short) -7496), PendingMessage.sceneItems[componentId >> 16], state, (byte) 17);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wt.ds(" + ')');
		}
	}

	// Queues the open (0) or close (1) listeners of the given components and their children
	static final void dispatchChildEvents(ObjectDefinition[] components, int eventType, byte unused) {
		try {
			for (int index = 0; index < components.length; ++index) {
				ObjectDefinition component = components[index];
				if (component != null) {
					// Only components whose scaled kind is 0 are recursed into, and their children
					// are visited before this component's own listeners run, so descendants
					// receive the event first.
					if (0 == -130185867 * component.kind) {
						if (null != component.children) {
							dispatchChildEvents(component.children, eventType, (byte) 1);
						}
						// client.openInterfaces is looked up by the scaled component id. A
						// SizedBox found there passes its scaled height, together with the event
						// type, to ModelCache5.playEffect.
						SizedBox box = (SizedBox) client.openInterfaces.get(component.id * -612115075);
						if (box != null) {
							ModelCache5.playEffect(1960427217 * box.height, eventType, (byte) -64);
						}
					}
					if (0 == eventType && component.openListener != null) {
						ScriptEvent request = new ScriptEvent();
						request.scriptVarsA = component;
						request.objectValues = component.openListener;
						ScriptRunner.run(request, 748117823);
					}
					if (1 == eventType && component.closeListener != null) {
						// When childIndex is non-negative, the close listener runs only if the
						// parent found by this id still holds this exact object at that index;
						// otherwise continue skips to the next component.
						if (741091239 * component.childIndex >= 0) {
							ObjectDefinition parent = ComponentLoader.findBlock(-612115075 * component.id, (short) -6327);
							// The checks short-circuit in order: null parent, then null children,
							// then out-of-range index, and only then the identity comparison, so
							// the array is never indexed unsafely.
							if (parent == null || parent.children == null || component.childIndex * 741091239 >= parent.children.length || component != parent.children[component.childIndex * 741091239]) {
								continue;
							}
						}
						ScriptEvent closeRequest = new ScriptEvent();
						closeRequest.scriptVarsA = component;
						closeRequest.objectValues = component.closeListener;
						ScriptRunner.run(closeRequest, 748117823);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wt.kv(" + ')');
		}
	}

	static final void pushHasFlag(ClientScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// Pops an id and pushes 1 if isFlagTwo is true for the child of
			// TransformedEntity.fallbackSprite with that id, and 0 otherwise.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.fallbackSprite.getChild(id, -1775070690).isFlagTwo(-26244672) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wt.zx(" + ')');
		}
	}

	static final void invokeCallback(ClientScriptState state, int unused) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// Resolves the component the same way as invokeScriptOp, then hands the component, its
			// sceneItems entry and the state to CharTable2.runCallback.
			CharTable2.runCallback(ComponentLoader.findBlock(componentId, (short) -9711), PendingMessage.sceneItems[componentId >> 16], state, 1098920429);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wt.ej(" + ')');
		}
	}

}
