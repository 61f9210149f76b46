package unnamed;

/**
 * Tier setting whose limits follow one host readout. Below 245 the base, max and fallback tiers
 * are 0 and every pick is 3. At 245 or above they are 2 and 1. The value field is stored
 * multiplied by -679503971 and read back by multiplying by 272803509, and every write and read
 * here keeps that pairing. Unlike the other settings, setters here pass the new value to
 * ClientVarManager.syncValue.
 */
public class TierSetting extends BaseSetting {

    /**
     * Creates the setting and syncs its current value.
     */
    public TierSetting(SettingHost host) {
        super(host);
        // Sync whatever the base constructor stored, read through the same multiplier the getters
        // use.
        DefinitionLoader2.initTables(value * 272803509, -715700377);
    }

    /**
     * Creates the setting with a specific tier value and syncs it.
     *
     * @param tier  the tier value to set
     * @param host  parent setting owner
     */
    public TierSetting(int tier, SettingHost host) {
        super(tier, host);
        DefinitionLoader2.initTables(value * 272803509, 487690298);
    }

    @Override
    int getBaseTier() {
        // Same rule as getMaxTier: 0 below 245, otherwise 2.
        return host.getReadout(-1066765129).sample((byte) -60) < 245 ? STATE_LOW : STATE_HIGH;
    }

    // 0 while the host readout is below 245, otherwise 2
    @Override
    int getMaxTier() {
        return host.getReadout(-427038020).sample((byte) -44) < 245 ? STATE_LOW : STATE_HIGH;
    }

    // Fallback tier used when the stored value is out of range
    @Override
    int getLowTier(int unused) {
        return host.getReadout(-468550602).sample((byte) -66) < 245 ? STATE_LOW : STATE_HIGH;
    }

    // 3 while the host readout is below 245, otherwise 1
    @Override
    public int pickTierHigh(int unused) {
        return host.getReadout(1237402253).sample((byte) -15) < 245 ? 3 : STATE_MID;
    }

    // 3 while the host readout is below 245, otherwise 1
    @Override
    public int pickTierMid(int unused, byte unused1) {
        return host.getReadout(-321931654).sample((byte) -28) < 245 ? 3 : STATE_MID;
    }

    // 3 while the host readout is below 245, otherwise 1
    @Override
    public int pickTierLow(int unused) {
        return host.getReadout(940698757).sample((byte) -87) < 245 ? 3 : STATE_MID;
    }

    // Overwrites current tier value
    @Override
    void setTier(int tier) {
        // There is no range check here, so an out-of-range tier stays until one of the refresh
        // methods runs.
        value = tier * -679503971;
        // Sync only after the store, so the synced value is the new tier.
        DefinitionLoader2.initTables(value * 272803509, 962222249);
    }

    // Sets the tier value and syncs it
    @Override
    void setTierDirect(int tier) {
        value = tier * -679503971;
        DefinitionLoader2.initTables(value * 272803509, -1165487619);
    }

    // Updates tier from an externally provided index
    @Override
    void setTierFromIndex(int index, int unused) {
        value = index * -679503971;
        DefinitionLoader2.initTables(value * 272803509, 772229628);
    }

    // Sets the tier value and syncs it
    @Override
    void setTierIndex(int tier) {
        value = tier * -679503971;
        DefinitionLoader2.initTables(value * 272803509, -849296104);
    }

    // Returns current tier value
    public int getTier(int unused) {
        return value * 272803509;
    }

    // Alternative accessor for tier value
    public int getTierValue() {
        return value * 272803509;
    }

    // Refreshes tier value using internal host state
    public void refreshTier() {
        // Order matters. A low readout forces 0 before the range check, so the check only repairs
        // values the readout left alone. The fallback from getLowTier is 0 or 2, so after this
        // method the value is always in 0..STATE_HIGH. Refreshing does not sync.
        if (host.getReadout(-43057053).sample((byte) -60) < 245) {
            value = STATE_LOW * -679503971;
        }

        if (value * 272803509 < 0 || 272803509 * value > STATE_HIGH) {
            value = getLowTier(-1215696331) * -679503971;
        }
    }

    // Same check as refreshTier; the argument is unused
    public void refreshTierWithArg(int unused) {
        if (host.getReadout(122757328).sample((byte) -103) < 245) {
            value = STATE_LOW * -679503971;
        }

        if (value * 272803509 < 0 || 272803509 * value > STATE_HIGH) {
            value = getLowTier(59615126) * -679503971;
        }
    }

    // Alternate refresh path for tier state
    public void refreshTierAlt() {
        if (host.getReadout(1556189850).sample((byte) -19) < 245) {
            value = STATE_LOW * -679503971;
        }

        if (value * 272803509 < 0 || 272803509 * value > STATE_HIGH) {
            value = getLowTier(-1698624535) * -679503971;
        }
    }

    // Returns secondary reference to tier value
    public int getTierAlt() {
        return value * 272803509;
    }

    public boolean isTierActive() {
        // This is the opposite of the below-245 test used by the tier getters.
        return host.getReadout(-240793518).sample((byte) -62) >= 245;
    }

    public boolean isTierActiveFor(int unused) {
        return host.getReadout(734677006).sample((byte) -21) >= 245;
    }

    public boolean isTierReady() {
        return host.getReadout(1363754222).sample((byte) -6) >= 245;
    }

    public boolean isTierEnabled() {
        return host.getReadout(-599221138).sample((byte) -35) >= 245;
    }

    // Pops two ints and a string from the script stacks and passes them on
    static final void dispatchFromStack(ClientScriptState state, byte unused) {
        // 402182018 is twice the one-slot step 201091009, so this pops two ints. The first sits at
        // the new size and the second one above it; the second is compared with 1 to give the
        // flag.
        state.intStackSize -= 402182018;
        ChatCommands.dispatch(state.intStack[-40654783 * state.intStackSize],
                (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485],
                state.intStack[state.intStackSize * -40654783 + 1] == 1, (byte) 7);
    }

    // Pops a definition id and pushes its value with the highest weight, or its default value
    static final void pushHighestWeightValue(ClientScriptState state, int unused) {
        // Pop one id. The result is written back into the same slot, so the stack depth ends where
        // it began.
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        WeightedDefinition definition = (WeightedDefinition) DefinitionTables.weightedLoader.get(id, -1427722506);
        if (null != definition.values && definition.values.length > 0) {
            // Strict greater-than keeps the earliest index on equal weights. The weights array
            // must be at least as long as the values array.
            int bestIndex = 0;
            int bestWeight = definition.weights[0];
            for (int i = 1; i < definition.values.length; i++) {
                if (definition.weights[i] > bestWeight) {
                    bestIndex = i;
                    bestWeight = definition.weights[i];
                }
            }
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.values[bestIndex];
        } else {
            // Null or empty values push the definition's default instead, read through its own
            // multiplier.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.defaultValue * 710999697;
        }
    }

    public static final int STATE_HIGH = 2;

    public static final int STATE_MID = 1;

    public static final int STATE_LOW = 0;
}
