/*
 * Script operation handlers that read from or write to a ClientScriptState int stack and forward
 * to component, call target and login state routines; each rewraps a RuntimeException through
 * ErrorReporter.wrapError.
 */
package unnamed;

public class ScriptOps6 {

    int scratchA;
    int scratchB;

    ScriptOps6() {
        try {

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "x.<init>(" + ')');
        }
    }

    /**
     * Pops one int and sets component.hidden to true only when it equals 1; the sound slot is
     * marked only on an actual change.
     */
    static final void syncFlagFromStack(ObjectDefinition component, ComponentTable parent, ClientScriptState state, byte check) {
        try {
            boolean enabled = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
            if (component.hidden != enabled) {
                component.hidden = enabled;
                CachedArchive.markSoundSlot(component, (short) 492);
            }

            // Runs whether or not the flag changed, for a component whose child index is -1 when
            // its parent table is not shared.
            if (component.childIndex * 741091239 == -1 && !parent.shared) {
                SampleQuality.runReleaseHandle(component.id * -612115075, 1005270588);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "x.cc(" + ')');
        }
    }

    static final void dispatchTarget(ClientScriptState state, int check) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The high 16 bits of the id select the entry in sceneItems. The primary pool is used
            // only when the own clan channel is the active one.
            ClientEvents.applyConfigOp(ComponentLoader.findBlock(componentId, (short) -18400), PendingMessage.sceneItems[componentId >> 16], state, client.clanChannel == state.activeEntry ? ConstantPool.primary : ConstantPool.secondary, (byte) -24);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "x.he(" + ')');
        }
    }

    static final void applyTarget(ClientScriptState state, byte check) {
        try {
            // Runs the call target of the secondary frame when useSecondary is set, otherwise that
            // of the primary frame.
            ScriptInfo.runScriptCallTarget((state.useSecondary ? state.secondaryFrame : state.primaryFrame).callTarget, state, 1234070251);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "x.kp(" + ')');
        }
    }

    static final void pushEquality(ClientScriptState state, int check) {
        try {
            // Grows the stack by one slot and writes 1 there when the login phase equals 100, else
            // 0.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 100 == AudioOptions.loginPhase * 1848066855 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "x.aht(" + ')');
        }
    }
}
