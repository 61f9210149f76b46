/*
 * Tracks one skill's experience, the level derived from it, and a separate target value, against a
 * shared ExperienceTable. Every experience setter clamps the new value and then calls
 * refreshLevel, so level always follows xp. The capped getters limit their results to the table's
 * end level or end experience only under MODE_CHECK, when the table has virtual levels and an end
 * is set. Each int field is written with one multiplier and read back with another, and every
 * accessor applies the matching factor.
 */
package unnamed;

public class ExperienceCounter {
	/**
	 * This cap applies only to scaled counters. Unscaled counters are capped at 200,000,000
	 * instead.
	 */
	static final int MAX_XP = 2000000000;

	final ExperienceTable table;

	/**
	 * Written as the value times 608202471 and read back times 1106691287. It is set only through
	 * its own setters and never changes with xp.
	 */
	int targetXp;

	/**
	 * A scaled counter holds experience at ten times table units. Its level is looked up after
	 * dividing by 10, and the capped getters do not divide the table's end experience.
	 */
	final boolean scaled;

	/**
	 * Written as the level times -1459355911 and read back times 1792172873.
	 */
	int level;

	/**
	 * Written as the value times 729577155 and read back times 289630699.
	 */
	int xp;

	static PlayerActor pendingHandler;

	static int markerOffsetX;

	/**
	 * The y offset that goes with markerOffsetX when minimap markers are drawn, kept multiplied by
	 * -1883076689 (read times -1717489841).
	 */
	static int markerOffsetY;

	public static boolean enabled;

	/**
	 * Only for `MODE_CHECK` with virtual levels and an end set, the level is capped at the table's
	 * `getEndLevel()`. That is the level given to the table's constructor. Otherwise the stored
	 * level is returned as is.
	 */
	public int getClampedLevel(LimitMode clockSource, byte dummy) {
		try {
			// && short-circuits, so the table flags are only checked when the mode matches. For
			// example, with end level 120, MODE_CHECK and a stored level of 126, the result is
			// 120.
			if (clockSource == LimitMode.MODE_CHECK && table.isVirtual(-832688401) && table.hasNextLevel(-716310093)) {
				int max = table.getEndLevel(1957991264);
				if (1792172873 * level > max) {
					return max;
				}
			}
			return level * 1792172873;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.l(").append(')').toString());
		}
	}

	public int getBaseLevel(short dummy) {
		try {
			// Despite its name, this returns the experience value, not a level.
			return xp * 289630699;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.p(").append(')').toString());
		}
	}

	void recalcLevel() {
		// Gives the same result as refreshLevel and refreshLevelFromExp.
		if (scaled) {
			level = table.levelForXpScaled(289630699 * xp, 286708823) * -1459355911;
		} else {
			level = table.levelForXp(xp * 289630699, 371617174) * -1459355911;
		}
	}

	public void setXpRaw(int targetXp, int dummy) {
		try {
			this.targetXp = 608202471 * targetXp;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.j(").append(')').toString());
		}
	}

	public int getLevelAt(int dummy) {
		try {
			return level * 1792172873;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.o(").append(')').toString());
		}
	}

	public int getTargetXpValue() {
		return targetXp * 1106691287;
	}

	public int getTargetXp(int dummy) {
		try {
			return targetXp * 1106691287;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.v(").append(')').toString());
		}
	}

	public void setXpClamped(int value, int dummy) {
		try {
			// Clamp to 0..2,000,000,000 when scaled, 0..200,000,000 otherwise
			xp = value * 729577155;
			// The range checks run on the read-back value, so a negative input becomes 0.
			if (289630699 * xp < 0) {
				xp = 0;
			} else if (scaled && 289630699 * xp > MAX_XP) {
				xp = 805813248;
			} else if (!scaled && 289630699 * xp > 200000000) {
				xp = -1207908864;
			}
			// Runs after the clamp so the level matches the stored experience. Without it,
			// getLevel would return the level for the old value.
			refreshLevel((byte) 37);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.a(").append(')').toString());
		}
	}

	void refreshLevel(byte dummy) {
		try {
			if (scaled) {
				level = table.levelForXpScaled(289630699 * xp, -314522973) * -1459355911;
			} else {
				level = table.levelForXp(xp * 289630699, 490145041) * -1459355911;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.k(").append(')').toString());
		}
	}

	public int getExp() {
		return xp * 289630699;
	}

	public int getRawExp() {
		return xp * 289630699;
	}

	void refreshLevelFromExp() {
		if (scaled) {
			level = table.levelForXpScaled(289630699 * xp, -1702053450) * -1459355911;
		} else {
			level = table.levelForXp(xp * 289630699, -118772935) * -1459355911;
		}
	}

	public int getCappedExp(LimitMode clockSource) {
		// The table's end experience is in scaled units, ten times a table threshold. An unscaled
		// counter therefore divides it by 10: an end of 1,000,000 caps an unscaled counter at
		// 100,000.
		if (LimitMode.MODE_CHECK == clockSource && table.isVirtual(-850836505) && table.hasNextLevel(-742927796)) {
			int max = table.getEndXp(-1637511104);
			if (!scaled) {
				max = max / 10;
			}
			// Values at or below the cap pass through unchanged. The cap never raises a result.
			if (289630699 * xp > max) {
				return max;
			}
		}
		return 289630699 * xp;
	}

	/**
	 * Same clamp-then-refresh steps as setXpClamped, without the wrapping try block.
	 */
	public void setExp(int value) {
		xp = value * 729577155;
		if (289630699 * xp < 0) {
			xp = 0;
		} else if (scaled && 289630699 * xp > MAX_XP) {
			xp = 805813248;
		} else if (!scaled && 289630699 * xp > 200000000) {
			xp = -1207908864;
		}
		refreshLevel((byte) 74);
	}

	/**
	 * Repeats setExp exactly.
	 */
	public void setExpAndRefresh(int value) {
		xp = value * 729577155;
		if (289630699 * xp < 0) {
			xp = 0;
		} else if (scaled && 289630699 * xp > MAX_XP) {
			xp = 805813248;
		} else if (!scaled && 289630699 * xp > 200000000) {
			xp = -1207908864;
		}
		refreshLevel((byte) 1);
	}

	public int getLevel() {
		return level * 1792172873;
	}

	public int getLevelCapped(LimitMode clockSource) {
		// Same logic as getClampedLevel.
		if (clockSource == LimitMode.MODE_CHECK && table.isVirtual(-92361377) && table.hasNextLevel(-271515998)) {
			int max = table.getEndLevel(1186464650);
			if (1792172873 * level > max) {
				return max;
			}
		}
		return level * 1792172873;
	}

	public ExperienceCounter(ExperienceTable table, boolean scaled) {
		try {
			// Each of these constants is the field's own write multiplier applied to 1, so a new
			// counter reads 0 experience, level 1 and target 1. This holds until the first setter
			// call.
			this.xp = 0;
			this.level = -1459355911;
			this.targetXp = 608202471;
			this.table = table;
			this.scaled = scaled;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.<init>(").append(')').toString());
		}
	}

	public int getNextXp() {
		return targetXp * 1106691287;
	}

	public int getTargetXpAlt() {
		return targetXp * 1106691287;
	}

	public int getCappedXp(LimitMode clockSource) {
		// Same capping as getCappedExp, including the divide by 10 for unscaled counters.
		if (LimitMode.MODE_CHECK == clockSource && table.isVirtual(-995886271) && table.hasNextLevel(-1941280133)) {
			int max = table.getEndXp(-1637511104);
			if (!scaled) {
				max = max / 10;
			}
			if (289630699 * xp > max) {
				return max;
			}
		}
		return 289630699 * xp;
	}

	public int getGoalXp() {
		return targetXp * 1106691287;
	}

	public void setTargetXp(int targetXp) {
		this.targetXp = 608202471 * targetXp;
	}

	public void setGoalXp(int targetXp) {
		this.targetXp = 608202471 * targetXp;
	}

	public int getCappedXpAt(LimitMode clockSource, int dummy) {
		try {
			// Same capping as getCappedExp, wrapped so that runtime errors are reported.
			if (LimitMode.MODE_CHECK == clockSource && table.isVirtual(-304285715) && table.hasNextLevel(-1403395065)) {
				int max = table.getEndXp(-1637511104);
				if (!scaled) {
					max = max / 10;
				}
				if (289630699 * xp > max) {
					return max;
				}
			}
			return 289630699 * xp;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.e(").append(')').toString());
		}
	}

	public int getMaxXp() {
		return targetXp * 1106691287;
	}

	static final void clearReference(ObjectDefinition object, ComponentTable table, ClientScriptState state, int ignored) {
		try {
			// Only options is cleared; the table and state arguments are not read.
			object.options = null;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.jf(").append(')').toString());
		}
	}

	static final void pushLevelSource(ClientScriptState state, byte dummy) {
		try {
			// Pushes the current area's sprite id, or -1 when no area is set, so a script can tell
			// the two cases apart.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.currentArea != null ? AudioOptions.currentArea.spriteId * -2124429861 : -1;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("vb.aiu(").append(')').toString());
		}
	}
}
