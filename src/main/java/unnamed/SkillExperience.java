/*
 * Models one skill's experience and level limits, converting between experience and level through
 * a shared cumulative table built once in the static block. The constructor fills experience,
 * maxLevel and membership, and for members-only skills computes nextXp through xpScaledC, which
 * reads maxLevel, so maxLevel must be assigned first. The many getter and lookup variants return
 * the same stored fields or run the same table lookups. The scaled variants work in tenths,
 * multiplying xpForLevel by ten or dividing their input by ten before calling levelForXp.
 */
package unnamed;

public class SkillExperience {
    /**
     * Entry i holds the experience needed to reach level i + 2, so the 120 entries cover levels 2
     * to 121.
     */
    static int[] xpTable = new int[120];
    boolean membersOnly;
    int experience;
    int maxLevel;
    int currentLevel;
    int nextXp;

    static {
        int totalXp = 0;
        int i;
        for (i = 0; i < xpTable.length; i++) {
            int level = i + 1;
            // Each level's term is truncated to int before being added to the running total, and
            // only the total is divided by four: level 1 adds 332 and stores 83, and level 2 adds
            // 367, giving 699, and stores 174.
            double x = 300.0D * Math.pow(2.0D, level / 7.0D) + level;
            totalXp += (int)x;
            xpTable[i] = totalXp / 4;
        }
    }

    int xpScaledA(int xpforlevel) {
        return 10 * xpForLevel(xpforlevel, (byte)40);
    }

    int getExperienceA(int i4) {
        return experience * -379362427;
    }

    public boolean isMembersOnlyAt(int dummy) {
        return membersOnly;
    }

    int xpScaledB(int xpforlevel) {
        return 10 * xpForLevel(xpforlevel, (byte)55);
    }

    public int getLevelFor(int dummy) {
        return currentLevel * -479082701;
    }

    public boolean hasNextLevel(int i3) {
        return nextXp * -1204704815 != -1;
    }

    /**
     * Counts up from level 1 while xp reaches the next table entry and level is still below
     * maxLevel, so 82 xp gives 1, 83 gives 2 and 174 gives 3. Once maxLevel is at least 1, the
     * result never exceeds it.
     */
    public int levelForXp(int xp, int i2) {
        int level = 1;
        for (int i1 = -778592573 * maxLevel - 1; level <= i1 && xp >= xpTable[level - 1]; level++) {}
        return level;
    }

    /**
     * Integer division drops the last digit of the tenths value, so 839 becomes 83 and maps to
     * level 2.
     */
    public int levelForScaledXp(int i0, int i1) {
        return levelForXp(i0 / 10, -998299976);
    }

    public int getCurrentLevel() {
        return -479082701 * currentLevel;
    }

    int xpScaledC(int xpforlevel, int i2) {
        return 10 * xpForLevel(xpforlevel, (byte)116);
    }

    int getExperienceB() {
        return experience * -379362427;
    }

    int getExperienceC() {
        return experience * -379362427;
    }

    public int levelForXpA(int xp) {
        int level = 1;
        int maxlevel = -778592573 * maxLevel - 1;
        while (level <= maxlevel && xp >= xpTable[level - 1]) {
            level++;
        }
        return level;
    }

    public boolean isMembersOnly() {
        return membersOnly;
    }

    public int getNextXpA() {
        return nextXp * -1204704815;
    }

    public int getNextXpB() {
        return nextXp * -1204704815;
    }

    public int getNextXpC() {
        return nextXp * -1204704815;
    }

    /**
     * A skill that is not members-only ignores currentlevel and stores fixed values for
     * currentLevel and nextXp instead.
     */
    SkillExperience(int experience, int max, boolean membersOnly, boolean i5, int currentlevel) {
        this.experience = -485417651 * experience;
        maxLevel = -153386517 * max;
        this.membersOnly = membersOnly;
        if (membersOnly) {
            currentLevel = currentlevel * -762082309;
            nextXp = (-1738059983 * xpScaledC(currentlevel, 1562885316));
        } else {
            currentLevel = 762082309;
            nextXp = 1738059983;
        }
    }

    public boolean hasNextXp() {
        return nextXp * -1204704815 != -1;
    }

    public boolean membersFlag() {
        return membersOnly;
    }

    public int levelForXpB(int xp) {
        int level = 1;
        int i1 = -778592573 * maxLevel - 1;
        while (level <= i1 && xp >= xpTable[level - 1]) {
            level++;
        }
        return level;
    }

    public int levelForXpC(int xp) {
        int level = 1;
        int i1 = -778592573 * maxLevel - 1;
        while (level <= i1 && xp >= xpTable[level - 1]) {
            level++;
        }
        return level;
    }

    public int levelForXpD(int xp) {
        int level = 1;
        for (int paramXp = -778592573 * maxLevel - 1; level <= paramXp && xp >= xpTable[level - 1]; level++) {}
        return level;
    }

    public int levelForScaledXpA(int i0) {
        return levelForXp(i0 / 10, -799471720);
    }

    public int levelForScaledXpB(int i0) {
        return levelForXp(i0 / 10, -1768429518);
    }

    int xpForLevelA(int level) {
        if (level < 0)  level = 0;

        if (level > -778592573 * maxLevel)  level = -778592573 * maxLevel;

        if (level < 2)  return 0;

        return xpTable[level - 2];
    }

    public int levelForScaledXpC(int i0) {
        return levelForXp(i0 / 10, -1930245910);
    }

    public int getNextXpD(int dummy) {
        return nextXp * -1204704815;
    }

    /**
     * Clamps level into 0 through maxLevel, returns 0 for levels 0 and 1, and otherwise reads the
     * entry two below, so level 2 needs 83 and level 3 needs 174.
     */
    int xpForLevel(int level, byte i3) {
        if (level < 0) {
            level = 0;
        }
        if (level > -778592573 * maxLevel) {
            level = -778592573 * maxLevel;
        }
        if (level < 2) {
            return 0;
        }
        return xpTable[level - 2];
    }

    int xpScaledD(int xpforlevel) {
        return 10 * xpForLevel(xpforlevel, (byte)64);
    }

    static final void pushHasSomething(ClientScriptState script, int dummy) {
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = InstanceHolder.current != null ? 1 : 0;
    }

    /**
     * Pops one int and writes it to both settings, applying each one, then saves, refreshes the
     * display and clears client.preferencesDirty last, after the new values are in place.
     */
    static final void restoreAndClear(ClientScriptState script, byte b) {
        int save = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        PreferenceHolder.preferences.setPreference((PreferenceHolder.preferences.firstSetting), save, 107236876);
        PreferenceHolder.preferences.setPreference((PreferenceHolder.preferences.secondSetting), save, 599882061);
        PreferenceHolder.preferences.firstSetting.apply((short) -8875);
        PreferenceHolder.preferences.secondSetting.apply((short) -2785);
        SettingsStore.save((byte) -7);
        DisplayManager.refresh(897915674);
        client.preferencesDirty = false;
    }

    /**
     * Reads three ints in push order as type, id and value. It throws if id is -1 or if the
     * table's type id differs from type, and otherwise pushes 1 when the table has an entry for
     * value, else 0.
     */
    static final void checkAndPushMatch(ClientScriptState state, int dummy) {
        state.intStackSize -= 603273027;
        int type = state.intStack[-40654783 * state.intStackSize];
        int id = state.intStack[(-40654783 * state.intStackSize + 1)];
        int value = state.intStack[2 + -40654783 * state.intStackSize];
        if (id == -1) {
            throw new RuntimeException();
        }
        ParamTable table = (ParamTable) ParamTableStore.paramTables.lookup(id, -1187568962);
        if (table.type.getId() != type) {
            throw new RuntimeException();
        }
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = table.hasEntry(Integer.valueOf(value), -524041217)
                ? 1
                : 0;
    }
}
