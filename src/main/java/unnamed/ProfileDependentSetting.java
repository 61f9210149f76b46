/*
 * A setting whose default, maximum and level count are 3 when the owner's profile reports enabled
 * and 2 otherwise. Its normalising methods keep decoded levels from 1 to 3. Static helpers sit
 * alongside it. They draw blinking hint markers onto a sprite, derive a clamped value from three
 * layered noise samples, and set the origin fields of a cached entry.
 */
package unnamed;

public class ProfileDependentSetting extends BaseSetting {
	final public static int LEVEL_HIGH = 3;
	final public static int LEVEL_MID = 2;
	final public static int LEVEL_LOW = 1;

	public ProfileDependentSetting(int i, SettingsStore store) {
		super(i, store);
	}

	@Override
	void setLevelDirect(int i) {
		this.level = i * -679503971;
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public void clampLevel(int i) {
		// The accepted range stays 1..3 whatever the profile, so a stored 3 survives while the
		// profile is disabled. A 0 or 4 resets to the profile-based default.
		if (272803509 * this.level < 1 || this.level * 272803509 > 3)
			this.level = -679503971 * this.getDefaultLevel(967785962);
	}

	@Override
	int getDefaultLevel(int i) {
		return this.owner.getProfile(1583553028).isEnabled(-1777028745) ? 3 : 2;
	}

	@Override
	int getTargetState(int i, byte dummy) {
		return 1;
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		this.level = i * -679503971;
	}

	public int getLevelValue(byte i) {
		return 272803509 * this.level;
	}

	@Override
	int getMaxLevel() {
		return this.owner.getProfile(975042045).isEnabled(212553101) ? 3 : 2;
	}

	public ProfileDependentSetting(SettingsStore store) {
		super(store);
	}

	public void normalizeLevel() {
		if (272803509 * this.level < 1 || this.level * 272803509 > 3)
			this.level = -679503971 * this.getDefaultLevel(1432015073);
	}

	@Override
	int getRequiredStateAlt(int i) {
		return 1;
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	@Override
	int getLevelCount() {
		return this.owner.getProfile(-1957440695).isEnabled(-227645874) ? 3 : 2;
	}

	@Override
	int getRequiredState(int i) {
		return 1;
	}

	public int getCurrentLevel() {
		return 272803509 * this.level;
	}

	static void drawMarkers(int baseX, int baseZ, ObjectDefinition varBlock, WidgetSprite sprite, int drawX, int drawY, int dummy) {
		// Null slots and markers of type 0 are skipped. Types other than 1, 2 and 10 pass the
		// first check but draw nothing.
		ActiveMarker[] activemarkers = client.hintArrows;
		for (int index = 0; index < activemarkers.length; index++) {
			ActiveMarker activemarker = activemarkers[index];
			// markers blink: drawn during 10 of every 20 ticks
			if (null != activemarker && -197413305 * activemarker.type != 0 && client.cycle % 20 < 10) {
				// Type 1 follows an entity held in objectCache, type 2 a fixed target, and type 10
				// an entry in client.players. Each position and base is divided by 128 before
				// subtracting, so offsets are in units of 128.
				if (1 == -197413305 * activemarker.type) {
					Wrapper node = (Wrapper) client.npcTable.get(577414233 * activemarker.entityIndex);
					if (null != node) {
						Vector3 vector3 = ((HashedEntity) node.value).getTransform().position;
						Locale2.draw(varBlock, sprite, drawX, drawY, (int) vector3.x / 128 - baseX / 128, (int) vector3.z / 128 - baseZ / 128, activemarker.spriteId * 577943165, 360000L);
					}
				}
				if (2 == -197413305 * activemarker.type) {
					// Target and base are each divided by 128 before subtracting, so the rounding
					// can differ from dividing the difference. For example, target 1000 and base
					// 250 give 7 - 1 = 6, where 750 / 128 would give 5.
					int markerX = -136662465 * activemarker.targetX / 128 - baseX / 128;
					int markerZ = activemarker.targetY * -95610875 / 128 - baseZ / 128;
					// The shift multiplies the decoded duration by 128. Its square is passed where
					// types 1 and 10 pass 360000L.
					long l = -21479889 * activemarker.duration << 7;
					Locale2.draw(varBlock, sprite, drawX, drawY, markerX, markerZ, 577943165 * activemarker.spriteId, l * l);
				}
				// entityIndex is bounds-checked before client.players is read, so negative or
				// too-large indices are skipped.
				if (activemarker.type * -197413305 == 10 && activemarker.entityIndex * 577414233 >= 0 && 577414233 * activemarker.entityIndex < client.players.length) {
					IndexedEntity entity = client.players[577414233 * activemarker.entityIndex];
					if (null != entity) {
						Vector3 vector3 = entity.getTransform().position;
						Locale2.draw(varBlock, sprite, drawX, drawY, (int) vector3.x / 128 - baseX / 128, (int) vector3.z / 128 - baseZ / 128, activemarker.spriteId * 577943165, 360000L);
					}
				}
			}
		}
	}

	static final int computeNoiseValue(int x, int y, byte dummy) {
		// Three noise samples are each centred by subtracting 128, and the shifts weight them 1,
		// 1/2 and 1/4; the shifts bind after the subtraction. The sum is scaled by 0.3, truncated
		// and raised by 35. Example: samples all at 128 give 35. Samples all at 228 give 100 + 50
		// + 25 = 175, then 52 after scaling, then 87, which is clamped to 60.
		int value = (int) ((double) (ArrayIterator.interpolateNoise(45365 + x, 91923 + y, 4, (short) 31128) - '\u0080' + (ArrayIterator.interpolateNoise(10294 + x, 37821 + y, 2, (short) 8849) - '\u0080' >> 1) + (ArrayIterator.interpolateNoise(x, y, 1, (short) 895) - '\u0080' >> 2)) * 0.3) + 35;
		if (value < 10)
			value = 10;
		else if (value > 60)
			value = 60;
		return value;
	}

	static void setEntryOrigin(int id, int x, int y, int z, int dummy) {
		PooledItem entry = StoreException.lookupCachedEntry(4, id);
		// markUsed runs before the fields are written. x, y and z are stored encoded into primary,
		// extraA and extraB.
		entry.markUsed(-1945081377);
		entry.primary = x * -1631067631;
		entry.extraA = y * 787706703;
		entry.extraB = z * -1778231203;
	}
}
