/*
 * Reads a target slot, a config key and a step count from a packet buffer, then applies the same
 * animation to the target entity at begin, apply and end. isReady and canAccept both look up the
 * config key in the config flag cache and report whether that entry is available. A step count of
 * zero selects a sequence call with a four-entry array filled with the key. Any other count
 * selects a single-key animation call that carries the count.
 */
package unnamed;

import java.util.Arrays;

public class FadeTask extends BaseWidget {
    int colorValue;
    int targetIndex;
    int fadeSteps;
    int[] values;

    FadeTask(PacketBuffer buffer) {
        super(buffer);
        // The reads follow the packet's layout: an unsigned short for the slot, then a nullable
        // smart int for the key, then a plain int for the step count.
        this.targetIndex = buffer.readUnsignedShort((byte) -98) * -1791377473;
        this.values = new int[4];
        this.colorValue = buffer.readSmartNullableInt(1289511500) * -260725841;
        // All four slots get the same key expression that isReady uses for its lookup, so the
        // sequence call receives four copies of it.
        Arrays.fill(this.values, 0, this.values.length, 1222349647 * this.colorValue);
        this.fadeSteps = buffer.readInt((byte) -123) * 1385220975;
    }

    @Override
    boolean isReady() {
        // The cast assumes the cache holds a ConfigFlags under this key. canAccept performs the
        // identical lookup, so the two methods return the same answer.
        ConfigFlags definition = (ConfigFlags) ObjectDefinitionList.configFlagCache.get(this.colorValue * 1222349647, 1491540457);
        return definition.isAvailable(-1225377574);
    }

    @Override
    public void begin() {
        SceneEntity target =
                ClientStateManager.entitySlots[this.targetIndex * 1655320639].getEntity(-582623107);
        // The slot is looked up again on every call, so whichever entity occupies it at that
        // moment is animated. The key, a zero and the step count are passed as single-entry
        // arrays.
        if (0 == this.fadeSteps * 1581052815) {
            AnimationSequencer.applyAnimationSequence(target, this.values, 0, false, (short) -476);
        } else {
            ClientScript.applyAnimations(target, new int[]{this.colorValue * 1222349647},
                    new int[]{0}, new int[]{this.fadeSteps * 1581052815}, 632072260);
        }

    }

    @Override
    public void apply(int i) {
        SceneEntity target =
                ClientStateManager.entitySlots[this.targetIndex * 1655320639].getEntity(158125970);
        if (0 == this.fadeSteps * 1581052815) {
            AnimationSequencer.applyAnimationSequence(target, this.values, 0, false, (short) 6363);
        } else {
            ClientScript.applyAnimations(target, new int[]{this.colorValue * 1222349647},
                    new int[]{0}, new int[]{this.fadeSteps * 1581052815}, -303095820);
        }

    }

    @Override
    public void end() {
        SceneEntity target =
                ClientStateManager.entitySlots[this.targetIndex * 1655320639].getEntity(1772965294);
        if (0 == this.fadeSteps * 1581052815) {
            AnimationSequencer.applyAnimationSequence(target, this.values, 0, false, (short) 3859);
        } else {
            ClientScript.applyAnimations(target, new int[]{this.colorValue * 1222349647},
                    new int[]{0}, new int[]{this.fadeSteps * 1581052815}, -2084637731);
        }

    }

    @Override
    boolean canAccept(int i) {
        ConfigFlags definition = (ConfigFlags) ObjectDefinitionList.configFlagCache.get(this.colorValue * 1222349647, -951152857);
        return definition.isAvailable(-1225377574);
    }

    /**
     * Advances the server change counter and sets clientReady; it returns true on every call.
     */
    static boolean setClientReady(byte b) {
        client.serverChangeCount += 1210902915;
        client.clientReady = true;
        return true;
    }
}
