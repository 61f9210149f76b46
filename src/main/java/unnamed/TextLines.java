/*
 * Holds three lines of text and provides static client script operations that pop arguments from,
 * or push results onto, a ClientScriptState's int stack.
 */
package unnamed;

public class TextLines
{
    String lineThree;
    String lineTwo;
    String lineOne;
    
    TextLines(final String lineOne, final String lineTwo, final String lineThree) {
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
    }
    
    static final void popBoolToField(final ObjectDefinition varBlock, final ScriptOperand scriptOperand, final ClientScriptState state, final int unused) {
        // Pops one int, and the flag becomes true only for exactly 1, so 0 and 2 both give false.
        // The block is then passed to markSoundSlot.
        varBlock.flag = (state.intStack[-40654783 *  (state.intStackSize -= 201091009)] == 1);
        CachedArchive.markSoundSlot(varBlock, (short)492);
    }
    
    static final void triggerRefresh(final ClientScriptState state, final int unused) {
        // Reads nothing from the state and passes the scaled configInterval to setSharedLimit.
        SharedLimit.setSharedLimit(1229582281 * ConfigTimer.configInterval, (byte) 1);
    }
    
    static final void openInterfaceWithArgs(final ClientScriptState state, final int unused) {
        // The upper 16 bits of the popped id index sceneItems; for example, id 0x30005 uses entry
        // 3. findBlock is given the whole id.
        final int i = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
        Vibrato.applyDefinitionFromStack(ComponentLoader.findBlock(i, (short)(-30570)), PendingMessage.sceneItems[i >> 16], true, 1, state, -1320803683);
    }
    
    static final void forwardMouseEvent(final ClientScriptState state, final byte b) {
        // pops two ints; the stack size is stored multiplied by an encoding constant
        state.intStackSize -= 402182018;
        final int i = state.intStack[state.intStackSize * -40654783];
        final int i2 = state.intStack[-40654783 * state.intStackSize + 1];
        // Both values are popped before this null check, so they are consumed even when there is
        // no handler. i is the value that was pushed first.
        if (ScriptOps4.sceneCache.inputHandler == null) {
            return;
        }
        ScriptOps4.sceneCache.inputHandler.handle(i, i2, ScriptEngine.context, -84054186);
    }
    
    static final void pushPlayerStat(final ClientScriptState state, final int unused) {
        // Pushes one int read from the current registry's setting.
        state.intStack[-40654783 * (state.intStackSize += 201091009) - 1] = ConfigRegistry.current.setting.getValue((byte) 9);
    }
}
