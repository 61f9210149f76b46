/*
 * Static helpers only; the constructor always throws Error, so no instance can be made.
 */
package unnamed;

public class SettingsCopier {
    public static GroupCache requirement;

    SettingsCopier() throws Throwable {
        throw new Error();
    }

    /**
     * Copies each layout field into a static field of another class, one assignment per field, as
     * ModelSetLoader.loadSettings does. The byte argument is not read.
     */
    public static void applySettings(ConfigDefinition2 layout, byte unused) {
        ModelSetLoader.firstSlot = layout.boundsMinX * 1601435303;
        SingleIntOp.modelsSpriteGroupId = layout.boundsX1 * -1781165629;
        ModelCache3.destinationMarkerSpriteId = -2080075525 * layout.boundsZ1;
        ExperienceCounter.markerOffsetX = -316133553 * layout.scaleA;
        ExperienceCounter.markerOffsetY = -575576675 * layout.scaleB;
        ModelSetLoader.fourthSlot = layout.boundsMinZ * -1816654447;
        ModelSetLoader.secondSlot = layout.boundsMaxX * 1173885911;
        ModelSetLoader.thirdSlot = 374296475 * layout.boundsMinY;
        TextUtils.hintMarkerSpriteId = 969169543 * layout.extraScale;
        ObjectListHandler.compassSpriteId = layout.boundsMaxY * 336309593;
        DisplayMode.markerSpriteId = layout.boundsMaxZ * 549600075;
        AbstractRenderer2.mapEdgeSpriteGroup = -433318501 * layout.lastRank;
    }

    /**
     * Reads the array id from the operand at the program counter, pops an index and pushes
     * intArrays[arrayId][index]. The bound is arrayLengths[arrayId], not the Java array length.
     * E.g. with a length of 4, index 3 pushes element 3, while 4 or -1 throws RuntimeException
     * after the index has already been popped.
     */
    static final void pushArrayElement(ClientScriptState state, int unused) {
        int arrayId = state.intOperands[1776597551 * state.programCounter];
        int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        if (index >= 0 && index < state.arrayLengths[arrayId]) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.intArrays[arrayId][index];
            return;
        }
        throw new RuntimeException();
    }
}
