/*
 * Maps experience to levels through a shared table of cumulative thresholds, built once in a
 * static block. Each instance adds a level cap, a virtual-levels flag and an optional end level
 * with its experience. levelForXp and its copies walk the table to find a level. xpForIndex and
 * the getXpForLevel wrappers go the other way, turning a level into its threshold, ten times
 * larger for the scaled forms. The three static script helpers at the end work on a
 * ClientScriptState int stack and do not touch the table.
 */
package unnamed;

public class ExperienceTable {
	/**
	 * Entry i holds the cumulative experience needed to reach level i + 2, covering levels 2 to
	 * 121.
	 */
	static final int[] xpTable = new int[120];

	/**
	 * Written times -153386517 and read times -778592573. It caps both level lookups and threshold
	 * lookups.
	 */
	final int maxLevel;

	boolean virtualLevels;

	final int baseValue;

	/**
	 * Stays at -1 for tables without virtual levels, and hasNextLevel tests for that value.
	 */
	final int endXp;

	final int endLevel;

	// Cumulative experience needed for each level from 2 upwards
	static {
		int runningXp = 0;
		for (int level = 0; level < 120; ++level) {
			int xp = 1 + level;
			// Dividing the running sum, rather than each step, keeps rounding from building up.
			// Worked values: step 1 adds 1 + 300 × 2^(1/7), about 332, so entry 0 is 332 / 4 = 83.
			// Step 2 adds about 367, giving 699, so entry 1 is 174.
			runningXp += (int) (xp + 300.0 * Math.pow(2.0, xp / 7.0));
			xpTable[level] = runningXp / 4;
		}
	}

	int getXpForLevelA(int level) {
		// Scaled threshold: the level's experience times 10. All four getXpForLevel variants give
		// the same result.
		return xpForIndex(level, (byte) 40) * 10;
	}

	int getBaseValue(int dummy) {
		try {
			return baseValue * -379362427;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.p(").append(')').toString());
		}
	}

	public boolean isVirtual(int dummy) {
		try {
			return virtualLevels;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.e(").append(')').toString());
		}
	}

	int getXpForLevelB(int level) {
		return xpForIndex(level, (byte) 55) * 10;
	}

	public int getEndLevel(int dummy) {
		try {
			return -479082701 * endLevel;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.o(").append(')').toString());
		}
	}

	public boolean hasNextLevel(int dummy) {
		try {
			// The constructor stores -1 here for non-virtual tables, so this is true only when an
			// end level was given.
			return -1204704815 * endXp != -1;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.l(").append(')').toString());
		}
	}

	public int levelForXp(int xp, int dummy) {
		try {
			int level = 1;
			int maxLevelMinusOne = -778592573 * maxLevel - 1;
			// The level rises by one for each threshold reached, and the scan stops at maxLevel -
			// 1 entries, so the result is at most maxLevel. With maxLevel 99, xp 100 passes 83 but
			// not 174 and gives level 2. Zero or negative experience gives 1.
			for (int i = 0; i < maxLevelMinusOne && xp >= xpTable[i]; ++i) {
				level = 2 + i;
			}
			return level;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.v(").append(')').toString());
		}
	}

	public int levelForXpScaled(int xp, int dummy) {
		try {
			// Integer division truncates, so scaled values 0 to 829 give level 1 and 830 gives
			// level 2.
			return levelForXp(xp / 10, -998299976);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.j(").append(')').toString());
		}
	}

	public int getEndLevel() {
		return -479082701 * endLevel;
	}

	int getXpForLevelC(int level, int dummy) {
		try {
			return xpForIndex(level, (byte) 116) * 10;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.n(").append(')').toString());
		}
	}

	int getBaseValueAlt() {
		return baseValue * -379362427;
	}

	int getBaseValueB() {
		return baseValue * -379362427;
	}

	public int levelForXpA(int xp) {
		// Same walk as levelForXp, without error wrapping. levelForXpB, levelForXpC and
		// levelForXpD repeat it.
		int level = 1;
		int maxLevelMinusOne = -778592573 * maxLevel - 1;
		for (int i = 0; i < maxLevelMinusOne && xp >= xpTable[i]; i++) {
			level = 2 + i;
		}
		return level;
	}

	public boolean isVirtualFlag() {
		return virtualLevels;
	}

	public int getEndXp() {
		return -1204704815 * endXp;
	}

	public int getEndXpAlt() {
		return -1204704815 * endXp;
	}

	public int getEndXpB() {
		return -1204704815 * endXp;
	}

	ExperienceTable(int baseValue, int maxLevel, boolean virtualLevels, boolean upper, int endLevel) {
		try {
			// maxLevel must be set before getXpForLevelC below, because xpForIndex reads it to
			// clamp the end level.
			this.baseValue = -485417651 * baseValue;
			this.maxLevel = -153386517 * maxLevel;
			this.virtualLevels = virtualLevels;
			if (virtualLevels) {
				this.endLevel = -762082309 * endLevel;
				// The end experience is stored in scaled units: the end level's threshold times
				// 10.
				endXp = -1738059983 * getXpForLevelC(endLevel, 1562885316);
			} else {
				// Each constant is its field's write multiplier applied to -1, so a table without
				// virtual levels reports end level -1 and end experience -1.
				this.endLevel = 762082309;
				endXp = 1738059983;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.<init>(").append(')').toString());
		}
	}

	public boolean hasNextXp() {
		return -1204704815 * endXp != -1;
	}

	public boolean isBoosted() {
		return virtualLevels;
	}

	public int levelForXpB(int xp) {
		int level = 1;
		int maxLevelMinusOne = -778592573 * maxLevel - 1;
		for (int i = 0; i < maxLevelMinusOne && xp >= xpTable[i]; i++) {
			level = 2 + i;
		}
		return level;
	}

	public int levelForXpC(int xp) {
		int level = 1;
		int maxLevelMinusOne = -778592573 * maxLevel - 1;
		for (int i = 0; i < maxLevelMinusOne && xp >= xpTable[i]; i++) {
			level = 2 + i;
		}
		return level;
	}

	public int levelForXpD(int xp) {
		int level = 1;
		int maxLevelMinusOne = -778592573 * maxLevel - 1;
		for (int i = 0; i < maxLevelMinusOne && xp >= xpTable[i]; i++) {
			level = 2 + i;
		}
		return level;
	}

	public int levelForScaled(int xp) {
		return levelForXp(xp / 10, -799471720);
	}

	public int levelForScaledAlt(int xp) {
		return levelForXp(xp / 10, -1768429518);
	}

	int clampXpIndex(int index) {
		// Same clamping and lookup as xpForIndex.
		if (index < 0) {
			index = 0;
		}
		if (index > -778592573 * maxLevel) {
			index = -778592573 * maxLevel;
		}
		if (index < 2) {
			return 0;
		}
		return xpTable[index - 2];
	}

	public int levelForXpE(int xp) {
		return levelForXp(xp / 10, -1930245910);
	}

	public int getEndXp(int dummy) {
		try {
			return -1204704815 * endXp;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.a(").append(')').toString());
		}
	}

	int xpForIndex(int index, byte dummy) {
		try {
			// Clamps the index to 0..maxLevel. Levels 0 and 1 need no experience, and higher
			// levels read entry index - 2. For example, index 3 gives entry 1, which is 174. An
			// index above maxLevel returns maxLevel's threshold.
			if (index < 0) {
				index = 0;
			}
			if (index > -778592573 * maxLevel) {
				index = -778592573 * maxLevel;
			}
			if (index < 2) {
				return 0;
			}
			return xpTable[index - 2];
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.k(").append(')').toString());
		}
	}

	int getXpForLevelD(int xp) {
		return xpForIndex(xp, (byte) 64) * 10;
	}

	static final void pushCallbackFlag(ClientScriptState state, int ignored) {
		try {
			// Pushes 1 when a spawn cache exists and 0 otherwise.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CachedSpawnEntry.spawnCache != null ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.abg(").append(')').toString());
		}
	}

	static final void clearSceneState(ClientScriptState state, byte ignored) {
		try {
			// Pops one value and writes it to both skin setting slots. Each slot is then clamped
			// to its own level limits.
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettingsAlt, value, 107236876);
			ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettings, value, 599882061);
			ConfigRegistry.current.skinSettingsAlt.clampLevel((short) -8875);
			ConfigRegistry.current.skinSettings.clampLevel((short) -2785);
			SceneUtil.updateMapState((byte) -7);
			// Saving comes after both writes and the map update, so the file holds the new value.
			// The dirty flag is cleared only once the save call returns.
			ClientSettings.saveSettingsFile();
			client.preferencesDirty = false;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.aoa(").append(')').toString());
		}
	}

	static final void checkItemState(ClientScriptState state, int ignored) {
		try {
			// Pops three slots at once (three push steps): parent, category and item, from lowest
			// to highest.
			state.intStackSize -= 603273027;
			int parentValue = state.intStack[state.intStackSize * -40654783];
			int categoryValue = state.intStack[-40654783 * state.intStackSize + 1];
			int itemValue = state.intStack[2 + -40654783 * state.intStackSize];
			// A category of -1, or a table whose second reference does not match the parent,
			// throws. The throw is caught below and rethrown wrapped with this method's tag.
			if (categoryValue == -1) {
				throw new RuntimeException();
			}
			ValueTable categoryData = (ValueTable) WidgetPanel.sharedState.getRecord(categoryValue, -1187568962);
			if (categoryData.secondRef.getIndex() != parentValue) {
				throw new RuntimeException();
			}
			// Pushes 1 if the category's table holds the item as a key and 0 otherwise, so three
			// inputs leave one result.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = categoryData.hasKey(Integer.valueOf(itemValue), -524041217) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vc.xo(").append(')').toString());
		}
	}
}
