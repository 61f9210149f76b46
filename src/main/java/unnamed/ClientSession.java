/*
 * Keeps a client's settings as one state object per setting, each built with this session as its
 * owner, and moves them between those objects and a byte layout that opens with a format version.
 * readState and decodeState read that version byte and then take the pre-23 reader, the
 * version-gated reader for 23 to 34, or plain defaults. On every path initDefaults then creates
 * whatever field is still null. resetAll calls a method on each of the 43 setting fields, so it
 * may only run after such a fill. The three buildPacket methods write version 34 and one byte per
 * stored field, in exactly the order the 23-to-34 reader consumes them, while secondaryDisplay,
 * skinSettings, widgetSettings and prayerSettingsAlt are never written and are rebuilt from a
 * partner field on decode.
 */
package unnamed;

/**
 * Holds one state object per setting, plus a SettingInfo and a GameType fixed at construction.
 * Settings are read from a versioned byte layout and written back as version 34. Every change and
 * every decode ends with resetAll.
 */
public class ClientSession extends CachedNode {
	public static final int CLIENT_BUILD = 245;

	/**
	 * Size handed to new PacketBuffer by each buildPacket method; those methods write 42 bytes
	 * into it: the version byte, 39 stored fields and two zero placeholders.
	 */
	static final int BUFFER_SIZE = 44;
	/**
	 * This is the lowest version read with the current layout.
	 */
	static final int FORMAT_V23 = 23;
	/**
	 * This is the version the buildPacket methods write and the highest that readState accepts.
	 */
	static final int FORMAT_V34 = 34;
	public static final int MAX_ENTRIES = 500;

	/**
	 * Built once in each constructor from the memory size, the processor count and two platform
	 * checks; getSettings, getSettingsAt and getSettingsRef all return this same object.
	 */
	final SettingInfo settingsBlock;
	/**
	 * Set by the constructor and only handed back by getContext; no decode or encode step reads
	 * it.
	 */
	final GameType context;

	/**
	 * Written right after the version byte; readState takes it only from version 29 on, and older
	 * layouts leave it to initDefaults.
	 */
	public BinaryModeState mainSection;
	public TriStateLevel displaySettings;
	/**
	 * Read only from version 31 on; below that initDefaults supplies a default.
	 */
	ModeSwitchB audioSettings;
	/**
	 * Never written by buildPacket; every decode and every fill builds it from
	 * displaySettings.getLevel, so it starts equal to displaySettings, and changes made to it
	 * alone are not carried into a built packet.
	 */
	public TriStateLevel secondaryDisplay;
	public ToggleModeState inputSettings;
	public RotationState mapSettings;
	public ThresholdLevel spriteSettings;
	public BoundedLevel textureSettings;
	public StateCounter soundSettings;
	public ToggleLevel modelSettings;
	public SelectWidget worldSettings;
	public BinaryLevel npcSettings;
	public ModeSwitchE lightingSettings;
	public TierState cameraSettings;
	public ToggleWidget hudSettings;
	public QuadModeState chatSettings;
	public ValueState musicSettings;
	public ModeSwitchC emoteSettings;
	/**
	 * The stored half of the skin pair: buildPacket writes it and skinSettings is derived from it.
	 * The pre-23 layout stores it one lower, so those readers add 1.
	 */
	public StepLevel skinSettingsAlt;
	/**
	 * Derived from skinSettingsAlt.getValue on each decode and fill; not part of the byte layout.
	 */
	public StepLevel skinSettings;
	public PoolModeState ignoreSettings;
	public ThreeWayState questSettings;
	public MenuWidget tradeSettings;
	public AccountModeState bankSettings;
	/**
	 * Stored field whose getStatusValue seeds widgetSettings whenever that field is rebuilt.
	 */
	public StatusState cacheSettings;
	/**
	 * Not in the byte layout; rebuilt from cacheSettings when versions 23 to 34 are decoded, and
	 * by a fill when it is null or flag is true.
	 */
	public StatusState widgetSettings;
	public LevelState fontSettings;
	/**
	 * Stored half of the prayer pair; prayerSettingsAlt copies its getState when rebuilt.
	 */
	public TriModeState prayerSettings;
	/**
	 * Derived from prayerSettings and never written.
	 */
	public TriModeState prayerSettingsAlt;
	public CounterState particleSettings;
	public ModeSwitchA friendSettings;
	public GearState clanSettings;
	public ZeroStateNode ignoreListSettings;
	public LeverState rankSettings;
	public ThrottleState threading;
	/**
	 * Read only from version 28 on; older layouts get a default from initDefaults.
	 */
	NegativeLevel ambientSettings;
	public ModeSwitchD animationPack;
	/**
	 * This field and the five after it through varSettings form the counter group that
	 * resetCounters forces fills to recreate, so values read for them survive a decode only for
	 * versions 32 to 34.
	 */
	public CycleCounter itemSettings;
	public CycleCounter buttonSettings;
	public CycleCounter buttonSettingsAlt;
	public CycleCounter teleportSettings;
	public CycleCounter teleportSettingsAlt;
	public OnOffState varSettings;

	/**
	 * Sets the value on the given counter, then runs resetAll over all of this session's fields;
	 * counter need not be one of them, and resetAll runs regardless. Any RuntimeException,
	 * including one from a null counter or a null field, is wrapped through ErrorReporter.
	 */
	public void writeState(BaseCounter counter, int value, int extra) {
		try {
			// setValue must come before resetAll so that the adjustment pass sees the new value.
			counter.setValue(value, -1791576176);
			resetAll(-699693801);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.l(" + ')');
		}
	}

	// Reads the settings layout used before format version 23.
	void readLegacyState(PacketBuffer buf, int version, int extra) {
		try {
			// The pre-23 order starts with mapSettings; each read advances the buffer, so every
			// version gate below must match what that version stored or each later field is read
			// from the wrong position.
			mapSettings = new RotationState(buf
					.readUnsignedByte(-809564108), this);
			// Moves buf.offset by the constant shown without taking a value; no setting is read
			// from those positions.
			buf.offset += 850991277;
			// The stored byte is raised by one, so a stored 0 becomes 1 and a stored 4 becomes 5;
			// the 23-to-34 reader takes the byte as it stands.
			skinSettingsAlt = new StepLevel(1 + buf
					.readUnsignedByte(-1230680618), this);
			npcSettings = new BinaryLevel(buf
					.readUnsignedByte(-1816540031), this);
			buf.offset += 850991277;
			lightingSettings = new ModeSwitchE(buf
					.readUnsignedByte(-2054023841), this);
			soundSettings = new StateCounter(buf
					.readUnsignedByte(-1396367910), this);
			// Read and dropped to keep the position in step with the layout.
			buf.readUnsignedByte(-1572043124);
			tradeSettings = new MenuWidget(buf
					.readUnsignedByte(-751444412), this);
			// hudSettings gets the larger of two bytes, and the second exists only from version
			// 17: version 18 with bytes 2 and 5 gives 5, while version 16 reads one byte 2,
			// compares it with 0 and gives 2.
			int level = buf.readUnsignedByte(-1454459896);
			int altLevel = 0;
			if (version >= 17)
				altLevel = (buf.readUnsignedByte(-819698593));
			hudSettings = new ToggleWidget(level > altLevel ? level : altLevel, this);
			// Both flags start true, so below version 17 extraFlag stays true and cameraSettings
			// comes out 1 whatever flag was read; only from version 17, with neither byte equal to
			// 1, say 0 and 2, does it come out 0.
			boolean flag = true;
			boolean extraFlag = true;
			if (version >= 2) {
				flag = (buf.readUnsignedByte(-1158809938) == 1);
				if (version >= 17)
					extraFlag = (buf.readUnsignedByte(-1465227167) == 1);
			} else {
				// Versions 0 and 1 read flag from the same position and then drop one more byte,
				// keeping the same width as the two-byte form.
				flag = (buf.readUnsignedByte(-1343236771) == 1);
				buf.readUnsignedByte(-722316621);
			}
			cameraSettings = new TierState((flag | extraFlag) ? 1 : 0, this);
			fontSettings = new LevelState(buf
					.readUnsignedByte(-663643074), this);
			modelSettings = new ToggleLevel(buf
					.readUnsignedByte(-2092913843), this);
			displaySettings = new TriStateLevel(buf
					.readUnsignedByte(-1545817821), this);
			varSettings = new OnOffState(buf
					.readUnsignedByte(-1828572089), this);
			itemSettings = new CycleCounter(buf
					.readUnsignedByte(-1860402193), this);
			// From version 20 buttonSettingsAlt has its own byte; older versions copy
			// itemSettings, which is why itemSettings is assigned first.
			if (version >= 20)
				buttonSettingsAlt = (new CycleCounter(buf
						.readUnsignedByte(-1176633386), this));
			else
				buttonSettingsAlt = (new CycleCounter(
						itemSettings.getValue(-394135396), this));
			teleportSettingsAlt = new CycleCounter(buf
					.readUnsignedByte(-1995484537), this);
			buttonSettings = new CycleCounter(buf
					.readUnsignedByte(-2058757719), this);
			// Likewise teleportSettings copies teleportSettingsAlt below version 21, so
			// teleportSettingsAlt must be read before it.
			if (version >= 21)
				teleportSettings = (new CycleCounter(buf
						.readUnsignedByte(-628897621), this));
			else
				teleportSettings = (new CycleCounter(
						teleportSettingsAlt.getValue(433868567), this));
			// From version 1 two unsigned shorts are read and dropped.
			if (version >= 1) {
				buf.readUnsignedShort((byte) -108);
				buf.readUnsignedShort((byte) -39);
			}
			// Only versions 3, 4 and 5 carry this byte; it is read and dropped.
			if (version >= 3 && version < 6)
				buf.readUnsignedByte(-1222018513);
			if (version >= 4)
				emoteSettings = new ModeSwitchC(buf
						.readUnsignedByte(-790135267), this);
			// A four-byte int is read and dropped for every pre-23 version.
			buf.readInt((byte) -114);
			if (version >= 6)
				prayerSettings = new TriModeState(buf
						.readUnsignedByte(-1681359800), this);
			if (version >= 7)
				rankSettings = new LeverState(buf
						.readUnsignedByte(-1296016857), this);
			if (version >= 8)
				buf.readUnsignedByte(-1482237122);
			if (version >= 9)
				spriteSettings = new ThresholdLevel(buf
						.readUnsignedByte(-704229434), this);
			if (version >= 10)
				inputSettings = new ToggleModeState(buf
						.readUnsignedByte(-1860820037), this);
			if (version >= 11)
				particleSettings = new CounterState(buf
						.readUnsignedByte(-623729679), this);
			// From version 12 a second lighting byte replaces the value read near the start, so
			// the later byte wins.
			if (version >= 12)
				lightingSettings = new ModeSwitchE(buf
						.readUnsignedByte(-1982021657), this);
			if (version >= 13)
				worldSettings = new SelectWidget(buf
						.readUnsignedByte(-939976876), this);
			if (version >= 14)
				cacheSettings = new StatusState(buf
						.readUnsignedByte(-954525802), this);
			if (version >= 15)
				clanSettings = new GearState(buf
						.readUnsignedByte(-1230800689), this);
			if (version >= 16)
				bankSettings = new AccountModeState(buf
						.readUnsignedByte(-792622604), this);
			if (version >= 18)
				friendSettings = new ModeSwitchA(buf
						.readUnsignedByte(-1901512023), this);
			if (version >= 19)
				ignoreSettings = new PoolModeState(buf
						.readUnsignedByte(-1326025789), this);
			// Fields this reader never assigns, such as mainSection, audioSettings,
			// textureSettings, chatSettings, musicSettings, questSettings, threading,
			// ambientSettings, animationPack and the derived ones, plus any field whose gate
			// failed, keep their previous value for readState's fill to complete.
			if (version >= 22)
				ignoreListSettings = new ZeroStateNode(buf
						.readUnsignedByte(-634164322), this);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.a(" + ')');
		}
	}

	/**
	 * Same steps as writeState but with no exception wrapper, so a RuntimeException reaches the
	 * caller as thrown.
	 */
	public void writeStateTo(BaseCounter counter, int value) {
		counter.setValue(value, 852798452);
		resetAll(-1966281135);
	}

	/**
	 * Sets the enabled flag on the given StatusState, then runs resetAll over every field;
	 * failures are wrapped through ErrorReporter.
	 */
	public void applyToggle(StatusState status, boolean state, byte mode) {
		try {
			status.setEnabledFlag(state, (byte) -22);
			resetAll(-677814783);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.v(" + ')');
		}
	}

	/**
	 * Returns the SettingInfo built in the constructor; getSettingsAt and getSettingsRef return
	 * the same object.
	 */
	public SettingInfo getSettings() {
		return settingsBlock;
	}

	/**
	 * Returns the GameType given to the constructor; the try only wraps a RuntimeException.
	 */
	public GameType getContext(byte mode) {
		try {
			return context;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.k(" + ')');
		}
	}

	/**
	 * Builds a session from defaults alone; nothing is decoded and resetAll is not run.
	 */
	public ClientSession(GameType contex, int statusKey) {
		try {
			context = contex;
			// Each GameApplet number is multiplied by the constant shown before it is passed; the
			// booleans test for "arm" in the lowercased statusText and for an OS name that starts
			// with "win".
			settingsBlock = (new SettingInfo(-1814986017 * GameApplet.maxMemoryMb,
					275588323 * GameApplet.processorCount,
					((ConstantsUtil.statusText.toLowerCase().indexOf("arm")) != -1), (
							GameApplet.osNameLower.startsWith("win"))));
			// Built from statusKey, but the initDefaults call that follows has flag true and
			// replaces it with one seeded from the new cacheSettings.
			widgetSettings = new StatusState(statusKey, this);
			// flag true recreates all 43 fields, so no field is left null for later resetAll
			// calls.
			initDefaults(true, true, (byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, ("ajy.<init>(" + ')'));
		}
	}

	// Versions below 23 use the legacy layout; versions above 34 are unknown and fall back to defaults.
	void readState(PacketBuffer buf, int i) {
		try {
			// A null buffer or null data gives a full reset, the same state a fresh session starts
			// with.
			if (buf == null || buf.data == null)
				initDefaults(true, true, (byte) 0);
			else {
				// The first byte chooses the layout, and its value drives every gate that follows.
				int version = buf.readUnsignedByte(-2053563283);
				if (version < FORMAT_V23) {
					try {
						// The legacy reader assigns fields as it goes; if it lets an Exception
						// out, a full reset discards everything it had set.
						readLegacyState(buf, version, -571464389);
					} catch (Exception exception) {
						initDefaults(true, true, (byte) 0);
					}
					// Runs after both outcomes; resetCounters is true, so the six counters the
					// legacy reader set are replaced with fresh ones, and every field it left null
					// is created.
					initDefaults(false, true, (byte) 0);
				} else if (version > FORMAT_V34)
					initDefaults(true, true, (byte) 0);
				else {
					// Each gate reads a byte only if that version stored it: version 28 skips
					// mainSection (29), audioSettings (31), chatSettings (33), the extra byte (34)
					// and animationPack (30) but reads textureSettings, musicSettings,
					// questSettings, threading and ambientSettings. Skipped fields keep their
					// current object, null in a fresh session.
					if (version >= 29)
						mainSection = new BinaryModeState(buf
								.readUnsignedByte(-1475524072), this);
					displaySettings = new TriStateLevel(buf
							.readUnsignedByte(-994217528), this);
					if (version >= 31)
						audioSettings = new ModeSwitchB(buf
								.readUnsignedByte(-1403199668), this);
					// Not read from the buffer; copies the level just stored in displaySettings,
					// so displaySettings must be assigned first.
					secondaryDisplay = new TriStateLevel(
							displaySettings.getLevel(-829510032), this);
					inputSettings = new ToggleModeState(buf
							.readUnsignedByte(-841944550), this);
					mapSettings = new RotationState(buf
							.readUnsignedByte(-1736402198), this);
					spriteSettings = new ThresholdLevel(buf
							.readUnsignedByte(-1968789568), this);
					if (version >= 27)
						textureSettings = new BoundedLevel(buf
								.readUnsignedByte(-1136180575), this);
					soundSettings = new StateCounter(buf
							.readUnsignedByte(-1295044589), this);
					modelSettings = new ToggleLevel(buf
							.readUnsignedByte(-1421182545), this);
					worldSettings = new SelectWidget(buf
							.readUnsignedByte(-1200096930), this);
					npcSettings = new BinaryLevel(buf
							.readUnsignedByte(-1054078355), this);
					lightingSettings = new ModeSwitchE(buf
							.readUnsignedByte(-1252233367), this);
					cameraSettings = new TierState(buf
							.readUnsignedByte(-1755856080), this);
					hudSettings = new ToggleWidget(buf
							.readUnsignedByte(-1027784153), this);
					if (version >= 33)
						chatSettings = new QuadModeState(buf
								.readUnsignedByte(-714386823), this);
					// Version 34 adds one byte here that is read and dropped; buildPacket writes 0
					// in that position.
					if (version >= 34)
						buf.readUnsignedByte(-1933583720);
					if (version >= 24)
						musicSettings = new ValueState(buf
								.readUnsignedByte(-907725217), this);
					emoteSettings = new ModeSwitchC(buf
							.readUnsignedByte(-2093445212), this);
					skinSettingsAlt = new StepLevel(buf
							.readUnsignedByte(-743832734), this);
					skinSettings = new StepLevel(skinSettingsAlt
							.getValue(-666439985), this);
					ignoreSettings = new PoolModeState(buf
							.readUnsignedByte(-1973173929), this);
					if (version >= 25)
						questSettings = new ThreeWayState(buf
								.readUnsignedByte(-893250941), this);
					tradeSettings = new MenuWidget(buf
							.readUnsignedByte(-1238355203), this);
					// Versions 23 to 25 move buf.offset by the constant shown after tradeSettings;
					// from version 26 there is no such step.
					if (version <= 25)
						buf.offset += 850991277;
					bankSettings = new AccountModeState(buf
							.readUnsignedByte(-1335328599), this);
					cacheSettings = new StatusState(buf
							.readUnsignedByte(-852960738), this);
					// widgetSettings copies the status value of the cacheSettings just read
					// instead of taking a byte of its own.
					widgetSettings = new StatusState(cacheSettings
							.getStatusValue((byte) 1), this);
					// Read and dropped; buildPacket writes a 0 in this position, right after
					// cacheSettings.
					buf.readUnsignedByte(-1006989851);
					fontSettings = new LevelState(buf
							.readUnsignedByte(-1124452300), this);
					prayerSettings = new TriModeState(buf
							.readUnsignedByte(-1481373130), this);
					// prayerSettingsAlt copies the prayerSettings state just read instead of
					// taking a byte.
					prayerSettingsAlt = new TriModeState(prayerSettings
							.getState((byte) 0), this);
					particleSettings = new CounterState(buf
							.readUnsignedByte(-1489499143), this);
					friendSettings = new ModeSwitchA(buf
							.readUnsignedByte(-662636573), this);
					clanSettings = new GearState(buf
							.readUnsignedByte(-2027382869), this);
					ignoreListSettings = new ZeroStateNode(buf
							.readUnsignedByte(-785327028), this);
					rankSettings = new LeverState(buf
							.readUnsignedByte(-770778208), this);
					// The three later additions are read in version order 26, 28, 30, before the
					// six counters that close every layout.
					if (version >= 26)
						threading = new ThrottleState(buf
								.readUnsignedByte(-626323852), this);
					if (version >= 28)
						ambientSettings = new NegativeLevel(buf
								.readUnsignedByte(-2101068772), this);
					if (version >= 30)
						animationPack = new ModeSwitchD(buf
								.readUnsignedByte(-1697660533), this);
					itemSettings = new CycleCounter(buf
							.readUnsignedByte(-1987886211), this);
					buttonSettings = new CycleCounter(buf
							.readUnsignedByte(-1906883956), this);
					buttonSettingsAlt = new CycleCounter(buf
							.readUnsignedByte(-874260677), this);
					teleportSettingsAlt = new CycleCounter(buf
							.readUnsignedByte(-642575129), this);
					teleportSettings = new CycleCounter(buf
							.readUnsignedByte(-1960606992), this);
					varSettings = new OnOffState(buf
							.readUnsignedByte(-1125285022), this);
					// resetCounters is version < 32, so for version 31 the six counters just read
					// are replaced by fresh ones, while for versions 32 to 34 they are kept; with
					// flag false, only fields still null are created.
					initDefaults(false, version < 32, (byte) 0);
				}
			}
			// Every branch above has run initDefaults first, so no field is null when resetAll
			// calls into each one.
			resetAll(-609408392);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.p(" + ')');
		}
	}

	/**
	 * Takes the same steps as readState but with no RuntimeException wrapper; on a session that
	 * already holds objects, fields a version does not store keep those objects, except the
	 * counters when resetCounters is true.
	 */
	void decodeState(PacketBuffer buf) {
		if (buf == null || buf.data == null)
			initDefaults(true, true, (byte) 0);
		else {
			int version = buf.readUnsignedByte(-1656471268);
			// Below 23 the legacy reader runs, and its failure is caught here and turned into a
			// full reset.
			if (version < FORMAT_V23) {
				try {
					readLegacyState(buf, version, -571464389);
				} catch (Exception exception) {
					initDefaults(true, true, (byte) 0);
				}
				// As in readState, the six counters are recreated after every legacy read,
				// successful or not.
				initDefaults(false, true, (byte) 0);
			} else if (version > FORMAT_V34)
				initDefaults(true, true, (byte) 0);
			else {
				if (version >= 29)
					mainSection = new BinaryModeState(buf
							.readUnsignedByte(-1036580403), this);
				displaySettings = new TriStateLevel(buf
						.readUnsignedByte(-1656948628), this);
				if (version >= 31)
					audioSettings = new ModeSwitchB(buf
							.readUnsignedByte(-1271898798), this);
				secondaryDisplay = new TriStateLevel(displaySettings
						.getLevel(-1789346185), this);
				inputSettings = new ToggleModeState(buf
						.readUnsignedByte(-2098237128), this);
				mapSettings = new RotationState(buf
						.readUnsignedByte(-1066433280), this);
				spriteSettings = new ThresholdLevel(buf
						.readUnsignedByte(-1538311865), this);
				if (version >= 27)
					textureSettings = new BoundedLevel(buf
							.readUnsignedByte(-634738448), this);
				soundSettings = new StateCounter(buf
						.readUnsignedByte(-1478010957), this);
				modelSettings = new ToggleLevel(buf
						.readUnsignedByte(-2090063158), this);
				worldSettings = new SelectWidget(buf
						.readUnsignedByte(-1902352940), this);
				npcSettings = new BinaryLevel(buf
						.readUnsignedByte(-1406208830), this);
				lightingSettings = new ModeSwitchE(buf
						.readUnsignedByte(-788969586), this);
				cameraSettings = new TierState(buf
						.readUnsignedByte(-1383473318), this);
				hudSettings = new ToggleWidget(buf
						.readUnsignedByte(-706711261), this);
				if (version >= 33)
					chatSettings = new QuadModeState(buf
							.readUnsignedByte(-1283615397), this);
				// The extra version-34 byte is read and dropped, matching the 0 placeholder the
				// writers emit.
				if (version >= 34)
					buf.readUnsignedByte(-899036458);
				if (version >= 24)
					musicSettings = new ValueState(buf
							.readUnsignedByte(-720365097), this);
				emoteSettings = new ModeSwitchC(buf
						.readUnsignedByte(-1755651339), this);
				skinSettingsAlt = new StepLevel(buf
						.readUnsignedByte(-1304285715), this);
				skinSettings = new StepLevel(skinSettingsAlt
						.getValue(-277052951), this);
				ignoreSettings = new PoolModeState(buf
						.readUnsignedByte(-1500716225), this);
				if (version >= 25)
					questSettings = new ThreeWayState(buf
							.readUnsignedByte(-1575513761), this);
				tradeSettings = new MenuWidget(buf
						.readUnsignedByte(-882475193), this);
				// Only versions 23 to 25 take this offset step after tradeSettings.
				if (version <= 25)
					buf.offset += 850991277;
				bankSettings = new AccountModeState(buf
						.readUnsignedByte(-1857627992), this);
				cacheSettings = new StatusState(buf
						.readUnsignedByte(-1982926134), this);
				widgetSettings = new StatusState(cacheSettings
						.getStatusValue((byte) 1), this);
				buf.readUnsignedByte(-930526351);
				fontSettings = new LevelState(buf
						.readUnsignedByte(-1510668120), this);
				prayerSettings = new TriModeState(buf
						.readUnsignedByte(-1056660525), this);
				prayerSettingsAlt = new TriModeState(prayerSettings
						.getState((byte) 0), this);
				particleSettings = new CounterState(buf
						.readUnsignedByte(-1670773533), this);
				friendSettings = new ModeSwitchA(buf
						.readUnsignedByte(-674320878), this);
				clanSettings = new GearState(buf
						.readUnsignedByte(-644534569), this);
				ignoreListSettings = new ZeroStateNode(buf
						.readUnsignedByte(-1428433738), this);
				rankSettings = new LeverState(buf
						.readUnsignedByte(-1073203213), this);
				if (version >= 26)
					threading = new ThrottleState(buf
							.readUnsignedByte(-1098167361), this);
				if (version >= 28)
					ambientSettings = new NegativeLevel(buf
							.readUnsignedByte(-736541435), this);
				if (version >= 30)
					animationPack = new ModeSwitchD(buf
							.readUnsignedByte(-1524935454), this);
				itemSettings = new CycleCounter(buf
						.readUnsignedByte(-1152402911), this);
				buttonSettings = new CycleCounter(buf
						.readUnsignedByte(-1033637225), this);
				buttonSettingsAlt = new CycleCounter(buf
						.readUnsignedByte(-1733003587), this);
				teleportSettingsAlt = new CycleCounter(buf
						.readUnsignedByte(-1271442399), this);
				teleportSettings = new CycleCounter(buf
						.readUnsignedByte(-964665948), this);
				varSettings = new OnOffState(buf
						.readUnsignedByte(-1375820219), this);
				// Counters read for versions 23 to 31 are replaced here; versions 32 to 34 keep
				// them.
				initDefaults(false, version < 32, (byte) 0);
			}
		}
		// Reached on every branch after a fill, so resetAll finds every field set.
		resetAll(-788448947);
	}

	/**
	 * Returns the one SettingInfo built at construction, the same object getSettings returns,
	 * whatever index is passed.
	 */
	public SettingInfo getSettingsAt(int index) {
		try {
			return settingsBlock;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.n(" + ')');
		}
	}

	// Creates any missing setting; "flag" recreates all of them, "resetCounters" recreates the counters.
	void initDefaults(boolean flag, boolean resetCounters, byte i) {
		try {
			// With flag true every step replaces its field; with flag false only null fields are
			// created, apart from the six counters at the end, which resetCounters also forces.
			if (flag || mainSection == null)
				mainSection = new BinaryModeState(this);
			if (flag || displaySettings == null)
				displaySettings = new TriStateLevel(this);
			if (flag || null == audioSettings)
				audioSettings = new ModeSwitchB(this);
			// Must follow displaySettings, since a new secondaryDisplay copies its level; with
			// flag false and secondaryDisplay already set, no copy is made and the two may differ.
			if (flag || null == secondaryDisplay)
				secondaryDisplay = new TriStateLevel(displaySettings
						.getLevel(-349925122), this);
			if (flag || null == inputSettings)
				inputSettings = new ToggleModeState(this);
			if (flag || mapSettings == null)
				mapSettings = new RotationState(this);
			if (flag || null == spriteSettings)
				spriteSettings = new ThresholdLevel(this);
			if (flag || null == textureSettings)
				textureSettings = new BoundedLevel(this);
			if (flag || null == soundSettings)
				soundSettings = new StateCounter(this);
			if (flag || modelSettings == null)
				modelSettings = new ToggleLevel(this);
			if (flag || worldSettings == null)
				worldSettings = new SelectWidget(this);
			if (flag || npcSettings == null)
				npcSettings = new BinaryLevel(this);
			if (flag || null == lightingSettings)
				lightingSettings = new ModeSwitchE(this);
			if (flag || null == cameraSettings)
				cameraSettings = new TierState(this);
			if (flag || hudSettings == null)
				hudSettings = new ToggleWidget(this);
			if (flag || null == chatSettings)
				chatSettings = new QuadModeState(this);
			if (flag || musicSettings == null)
				musicSettings = new ValueState(this);
			if (flag || null == emoteSettings)
				emoteSettings = new ModeSwitchC(this);
			if (flag || skinSettingsAlt == null)
				skinSettingsAlt = new StepLevel(this);
			// Built from skinSettingsAlt, created or kept just above, so a new pair starts equal.
			if (flag || null == skinSettings)
				skinSettings = new StepLevel(skinSettingsAlt
						.getValue(-813685701), this);
			if (flag || ignoreSettings == null)
				ignoreSettings = new PoolModeState(this);
			if (flag || null == questSettings)
				questSettings = new ThreeWayState(this);
			if (flag || tradeSettings == null)
				tradeSettings = new MenuWidget(this);
			if (flag || bankSettings == null)
				bankSettings = new AccountModeState(this);
			if (flag || cacheSettings == null)
				cacheSettings = new StatusState(this);
			// Seeded from cacheSettings just above; with flag true this replaces any
			// widgetSettings a constructor built from its argument.
			if (flag || widgetSettings == null)
				widgetSettings = new StatusState(cacheSettings
						.getStatusValue((byte) 1), this);
			if (flag || fontSettings == null)
				fontSettings = new LevelState(this);
			if (flag || prayerSettings == null)
				prayerSettings = new TriModeState(this);
			// The prayer pair follows the same rule: prayerSettings first, then the copy.
			if (flag || null == prayerSettingsAlt)
				prayerSettingsAlt = new TriModeState(prayerSettings
						.getState((byte) 0), this);
			if (flag || particleSettings == null)
				particleSettings = new CounterState(this);
			if (flag || friendSettings == null)
				friendSettings = new ModeSwitchA(this);
			if (flag || clanSettings == null)
				clanSettings = new GearState(this);
			if (flag || null == ignoreListSettings)
				ignoreListSettings = new ZeroStateNode(this);
			if (flag || rankSettings == null)
				rankSettings = new LeverState(this);
			if (flag || threading == null)
				threading = new ThrottleState(this);
			if (flag || ambientSettings == null)
				ambientSettings = new NegativeLevel(this);
			if (flag || null == animationPack)
				animationPack = new ModeSwitchD(this);
			// Counter group: initDefaults(false, true, 0) keeps a non-null mainSection but always
			// builds a new itemSettings and the five fields after it.
			if (flag || resetCounters || itemSettings == null)
				itemSettings = new CycleCounter(this);
			if (flag || resetCounters || buttonSettings == null)
				buttonSettings = new CycleCounter(this);
			if (flag || resetCounters || buttonSettingsAlt == null)
				buttonSettingsAlt = new CycleCounter(this);
			if (flag || resetCounters || teleportSettingsAlt == null)
				teleportSettingsAlt = new CycleCounter(this);
			if (flag || resetCounters || teleportSettings == null)
				teleportSettings = new CycleCounter(this);
			if (flag || resetCounters || null == varSettings)
				varSettings = new OnOffState(this);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, ("ajy.e(" + ')'));
		}
	}

	/**
	 * Same body and order rules as initDefaults, with no exception wrapper.
	 */
	void restoreDefaults(boolean flag, boolean resetCounters) {
		if (flag || mainSection == null)
			mainSection = new BinaryModeState(this);
		if (flag || displaySettings == null)
			displaySettings = new TriStateLevel(this);
		if (flag || null == audioSettings)
			audioSettings = new ModeSwitchB(this);
		// secondaryDisplay again depends on displaySettings having been set first.
		if (flag || null == secondaryDisplay)
			secondaryDisplay = new TriStateLevel(displaySettings
					.getLevel(-1110838259), this);
		if (flag || null == inputSettings)
			inputSettings = new ToggleModeState(this);
		if (flag || mapSettings == null)
			mapSettings = new RotationState(this);
		if (flag || null == spriteSettings)
			spriteSettings = new ThresholdLevel(this);
		if (flag || null == textureSettings)
			textureSettings = new BoundedLevel(this);
		if (flag || null == soundSettings)
			soundSettings = new StateCounter(this);
		if (flag || modelSettings == null)
			modelSettings = new ToggleLevel(this);
		if (flag || worldSettings == null)
			worldSettings = new SelectWidget(this);
		if (flag || npcSettings == null)
			npcSettings = new BinaryLevel(this);
		if (flag || null == lightingSettings)
			lightingSettings = new ModeSwitchE(this);
		if (flag || null == cameraSettings)
			cameraSettings = new TierState(this);
		if (flag || hudSettings == null)
			hudSettings = new ToggleWidget(this);
		if (flag || null == chatSettings)
			chatSettings = new QuadModeState(this);
		if (flag || musicSettings == null)
			musicSettings = new ValueState(this);
		if (flag || null == emoteSettings)
			emoteSettings = new ModeSwitchC(this);
		if (flag || skinSettingsAlt == null)
			skinSettingsAlt = new StepLevel(this);
		if (flag || null == skinSettings)
			skinSettings = new StepLevel(skinSettingsAlt
					.getValue(-1653021517), this);
		if (flag || ignoreSettings == null)
			ignoreSettings = new PoolModeState(this);
		if (flag || null == questSettings)
			questSettings = new ThreeWayState(this);
		if (flag || tradeSettings == null)
			tradeSettings = new MenuWidget(this);
		if (flag || bankSettings == null)
			bankSettings = new AccountModeState(this);
		if (flag || cacheSettings == null)
			cacheSettings = new StatusState(this);
		if (flag || widgetSettings == null)
			widgetSettings = new StatusState(cacheSettings
					.getStatusValue((byte) 1), this);
		if (flag || fontSettings == null)
			fontSettings = new LevelState(this);
		if (flag || prayerSettings == null)
			prayerSettings = new TriModeState(this);
		if (flag || null == prayerSettingsAlt)
			prayerSettingsAlt = new TriModeState(prayerSettings
					.getState((byte) 0), this);
		if (flag || particleSettings == null)
			particleSettings = new CounterState(this);
		if (flag || friendSettings == null)
			friendSettings = new ModeSwitchA(this);
		if (flag || clanSettings == null)
			clanSettings = new GearState(this);
		if (flag || null == ignoreListSettings)
			ignoreListSettings = new ZeroStateNode(this);
		if (flag || rankSettings == null)
			rankSettings = new LeverState(this);
		if (flag || threading == null)
			threading = new ThrottleState(this);
		if (flag || ambientSettings == null)
			ambientSettings = new NegativeLevel(this);
		if (flag || null == animationPack)
			animationPack = new ModeSwitchD(this);
		// These six are forced by resetCounters as well as by flag.
		if (flag || resetCounters || itemSettings == null)
			itemSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettings == null)
			buttonSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettingsAlt == null)
			buttonSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettingsAlt == null)
			teleportSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettings == null)
			teleportSettings = new CycleCounter(this);
		if (flag || resetCounters || null == varSettings)
			varSettings = new OnOffState(this);
	}

	/**
	 * Same body and order rules as initDefaults, with no exception wrapper.
	 */
	void resetDefaults(boolean flag, boolean resetCounters) {
		if (flag || mainSection == null)
			mainSection = new BinaryModeState(this);
		if (flag || displaySettings == null)
			displaySettings = new TriStateLevel(this);
		if (flag || null == audioSettings)
			audioSettings = new ModeSwitchB(this);
		// secondaryDisplay copies displaySettings, so the order of these two steps matters.
		if (flag || null == secondaryDisplay)
			secondaryDisplay = new TriStateLevel(displaySettings
					.getLevel(-888695115), this);
		if (flag || null == inputSettings)
			inputSettings = new ToggleModeState(this);
		if (flag || mapSettings == null)
			mapSettings = new RotationState(this);
		if (flag || null == spriteSettings)
			spriteSettings = new ThresholdLevel(this);
		if (flag || null == textureSettings)
			textureSettings = new BoundedLevel(this);
		if (flag || null == soundSettings)
			soundSettings = new StateCounter(this);
		if (flag || modelSettings == null)
			modelSettings = new ToggleLevel(this);
		if (flag || worldSettings == null)
			worldSettings = new SelectWidget(this);
		if (flag || npcSettings == null)
			npcSettings = new BinaryLevel(this);
		if (flag || null == lightingSettings)
			lightingSettings = new ModeSwitchE(this);
		if (flag || null == cameraSettings)
			cameraSettings = new TierState(this);
		if (flag || hudSettings == null)
			hudSettings = new ToggleWidget(this);
		if (flag || null == chatSettings)
			chatSettings = new QuadModeState(this);
		if (flag || musicSettings == null)
			musicSettings = new ValueState(this);
		if (flag || null == emoteSettings)
			emoteSettings = new ModeSwitchC(this);
		if (flag || skinSettingsAlt == null)
			skinSettingsAlt = new StepLevel(this);
		if (flag || null == skinSettings)
			skinSettings = new StepLevel(skinSettingsAlt
					.getValue(-521208085), this);
		if (flag || ignoreSettings == null)
			ignoreSettings = new PoolModeState(this);
		if (flag || null == questSettings)
			questSettings = new ThreeWayState(this);
		if (flag || tradeSettings == null)
			tradeSettings = new MenuWidget(this);
		if (flag || bankSettings == null)
			bankSettings = new AccountModeState(this);
		if (flag || cacheSettings == null)
			cacheSettings = new StatusState(this);
		if (flag || widgetSettings == null)
			widgetSettings = new StatusState(cacheSettings
					.getStatusValue((byte) 1), this);
		if (flag || fontSettings == null)
			fontSettings = new LevelState(this);
		if (flag || prayerSettings == null)
			prayerSettings = new TriModeState(this);
		if (flag || null == prayerSettingsAlt)
			prayerSettingsAlt = new TriModeState(prayerSettings
					.getState((byte) 0), this);
		if (flag || particleSettings == null)
			particleSettings = new CounterState(this);
		if (flag || friendSettings == null)
			friendSettings = new ModeSwitchA(this);
		if (flag || clanSettings == null)
			clanSettings = new GearState(this);
		if (flag || null == ignoreListSettings)
			ignoreListSettings = new ZeroStateNode(this);
		if (flag || rankSettings == null)
			rankSettings = new LeverState(this);
		if (flag || threading == null)
			threading = new ThrottleState(this);
		if (flag || ambientSettings == null)
			ambientSettings = new NegativeLevel(this);
		if (flag || null == animationPack)
			animationPack = new ModeSwitchD(this);
		// Counter group, recreated whenever resetCounters is true.
		if (flag || resetCounters || itemSettings == null)
			itemSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettings == null)
			buttonSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettingsAlt == null)
			buttonSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettingsAlt == null)
			teleportSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettings == null)
			teleportSettings = new CycleCounter(this);
		if (flag || resetCounters || null == varSettings)
			varSettings = new OnOffState(this);
	}

	/**
	 * Same body and order rules as initDefaults, with no exception wrapper.
	 */
	void ensureDefaults(boolean flag, boolean resetCounters) {
		if (flag || mainSection == null)
			mainSection = new BinaryModeState(this);
		if (flag || displaySettings == null)
			displaySettings = new TriStateLevel(this);
		if (flag || null == audioSettings)
			audioSettings = new ModeSwitchB(this);
		if (flag || null == secondaryDisplay)
			secondaryDisplay = new TriStateLevel(displaySettings
					.getLevel(-1266356266), this);
		if (flag || null == inputSettings)
			inputSettings = new ToggleModeState(this);
		if (flag || mapSettings == null)
			mapSettings = new RotationState(this);
		if (flag || null == spriteSettings)
			spriteSettings = new ThresholdLevel(this);
		if (flag || null == textureSettings)
			textureSettings = new BoundedLevel(this);
		if (flag || null == soundSettings)
			soundSettings = new StateCounter(this);
		if (flag || modelSettings == null)
			modelSettings = new ToggleLevel(this);
		if (flag || worldSettings == null)
			worldSettings = new SelectWidget(this);
		if (flag || npcSettings == null)
			npcSettings = new BinaryLevel(this);
		if (flag || null == lightingSettings)
			lightingSettings = new ModeSwitchE(this);
		if (flag || null == cameraSettings)
			cameraSettings = new TierState(this);
		if (flag || hudSettings == null)
			hudSettings = new ToggleWidget(this);
		if (flag || null == chatSettings)
			chatSettings = new QuadModeState(this);
		if (flag || musicSettings == null)
			musicSettings = new ValueState(this);
		if (flag || null == emoteSettings)
			emoteSettings = new ModeSwitchC(this);
		if (flag || skinSettingsAlt == null)
			skinSettingsAlt = new StepLevel(this);
		if (flag || null == skinSettings)
			skinSettings = new StepLevel(skinSettingsAlt
					.getValue(-1482040053), this);
		if (flag || ignoreSettings == null)
			ignoreSettings = new PoolModeState(this);
		if (flag || null == questSettings)
			questSettings = new ThreeWayState(this);
		if (flag || tradeSettings == null)
			tradeSettings = new MenuWidget(this);
		if (flag || bankSettings == null)
			bankSettings = new AccountModeState(this);
		if (flag || cacheSettings == null)
			cacheSettings = new StatusState(this);
		if (flag || widgetSettings == null)
			widgetSettings = new StatusState(cacheSettings
					.getStatusValue((byte) 1), this);
		if (flag || fontSettings == null)
			fontSettings = new LevelState(this);
		if (flag || prayerSettings == null)
			prayerSettings = new TriModeState(this);
		// prayerSettingsAlt is built from prayerSettings, which must already be set.
		if (flag || null == prayerSettingsAlt)
			prayerSettingsAlt = new TriModeState(prayerSettings
					.getState((byte) 0), this);
		if (flag || particleSettings == null)
			particleSettings = new CounterState(this);
		if (flag || friendSettings == null)
			friendSettings = new ModeSwitchA(this);
		if (flag || clanSettings == null)
			clanSettings = new GearState(this);
		if (flag || null == ignoreListSettings)
			ignoreListSettings = new ZeroStateNode(this);
		if (flag || rankSettings == null)
			rankSettings = new LeverState(this);
		if (flag || threading == null)
			threading = new ThrottleState(this);
		if (flag || ambientSettings == null)
			ambientSettings = new NegativeLevel(this);
		if (flag || null == animationPack)
			animationPack = new ModeSwitchD(this);
		// Counter group, recreated whenever resetCounters is true.
		if (flag || resetCounters || itemSettings == null)
			itemSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettings == null)
			buttonSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettingsAlt == null)
			buttonSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettingsAlt == null)
			teleportSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettings == null)
			teleportSettings = new CycleCounter(this);
		if (flag || resetCounters || null == varSettings)
			varSettings = new OnOffState(this);
	}

	/**
	 * Same as applyToggle but with no wrapper, so a null status or a failing resetAll throws
	 * unwrapped.
	 */
	public void applyFlag(StatusState status, boolean state) {
		status.setEnabledFlag(state, (byte) -42);
		resetAll(-349861619);
	}

	/**
	 * Reads the same pre-23 layout as readLegacyState, field for field and gate for gate, but
	 * throws unwrapped and neither fills missing fields nor calls resetAll, so the caller must do
	 * both before resetAll or buildPacket.
	 */
	void readStateV2(PacketBuffer buf, int version) {
		mapSettings = new RotationState(buf
				.readUnsignedByte(-1471822279), this);
		buf.offset += 850991277;
		skinSettingsAlt = new StepLevel(1 + buf
				.readUnsignedByte(-2108611175), this);
		npcSettings = new BinaryLevel(buf
				.readUnsignedByte(-743201480), this);
		buf.offset += 850991277;
		lightingSettings = new ModeSwitchE(buf
				.readUnsignedByte(-1187991300), this);
		soundSettings = new StateCounter(buf
				.readUnsignedByte(-780939760), this);
		buf.readUnsignedByte(-1540896644);
		tradeSettings = new MenuWidget(buf
				.readUnsignedByte(-1663544792), this);
		// Same rule as the legacy reader: the larger byte wins, and the second is read only from
		// version 17.
		int level = buf.readUnsignedByte(-1553782675);
		int altLevel = 0;
		if (version >= 17)
			altLevel = buf.readUnsignedByte(-1782020066);
		hudSettings = new ToggleWidget(level > altLevel ? level : altLevel, this);
		boolean flag = true;
		boolean extraFlag = true;
		if (version >= 2) {
			flag = (buf.readUnsignedByte(-975316595) == 1);
			if (version >= 17)
				extraFlag = (buf.readUnsignedByte(-920470932) == 1);
		} else {
			flag = (buf.readUnsignedByte(-1817029776) == 1);
			buf.readUnsignedByte(-989371540);
		}
		// Comes out 1 unless a version 17 or later layout stored two bytes with neither equal to
		// 1.
		cameraSettings = new TierState((flag | extraFlag) ? 1 : 0, this);
		fontSettings = new LevelState(buf.readUnsignedByte(-1644944777),
				this);
		modelSettings = new ToggleLevel(buf
				.readUnsignedByte(-672286765), this);
		displaySettings = new TriStateLevel(buf
				.readUnsignedByte(-1775229610), this);
		varSettings = new OnOffState(buf.readUnsignedByte(-2129911962),
				this);
		itemSettings = new CycleCounter(buf
				.readUnsignedByte(-895080280), this);
		// Below version 20 the value is copied from the itemSettings just assigned.
		if (version >= 20)
			buttonSettingsAlt = (new CycleCounter(buf
					.readUnsignedByte(-1016004681), this));
		else
			buttonSettingsAlt = (new CycleCounter(
					itemSettings.getValue(732133713), this));
		teleportSettingsAlt = (new CycleCounter(buf
				.readUnsignedByte(-1925054426), this));
		buttonSettings = (new CycleCounter(buf
				.readUnsignedByte(-1928004473), this));
		if (version >= 21)
			teleportSettings = (new CycleCounter(buf
					.readUnsignedByte(-1168146284), this));
		else
			teleportSettings = (new CycleCounter(
					teleportSettingsAlt.getValue(661640138), this));
		if (version >= 1) {
			buf.readUnsignedShort((byte) -25);
			buf.readUnsignedShort((byte) -28);
		}
		if (version >= 3 && version < 6)
			buf.readUnsignedByte(-1315059160);
		if (version >= 4)
			emoteSettings = (new ModeSwitchC(buf
					.readUnsignedByte(-1330047820), this));
		// The int is dropped for every version, keeping later fields aligned.
		buf.readInt((byte) -59);
		if (version >= 6)
			prayerSettings = (new TriModeState(buf
					.readUnsignedByte(-857810511), this));
		if (version >= 7)
			rankSettings = (new LeverState(buf
					.readUnsignedByte(-2079143074), this));
		if (version >= 8)
			buf.readUnsignedByte(-1732553078);
		if (version >= 9)
			spriteSettings = (new ThresholdLevel(buf
					.readUnsignedByte(-1630261479), this));
		if (version >= 10)
			inputSettings = (new ToggleModeState(buf
					.readUnsignedByte(-1543804874), this));
		if (version >= 11)
			particleSettings = (new CounterState(buf
					.readUnsignedByte(-858693538), this));
		if (version >= 12)
			lightingSettings = (new ModeSwitchE(buf
					.readUnsignedByte(-1303053244), this));
		if (version >= 13)
			worldSettings = (new SelectWidget(buf
					.readUnsignedByte(-1051821160), this));
		if (version >= 14)
			cacheSettings = (new StatusState(buf
					.readUnsignedByte(-1993918592), this));
		if (version >= 15)
			clanSettings = (new GearState(buf
					.readUnsignedByte(-1183002950), this));
		if (version >= 16)
			bankSettings = (new AccountModeState(buf
					.readUnsignedByte(-1317831744), this));
		if (version >= 18)
			friendSettings = (new ModeSwitchA(buf
					.readUnsignedByte(-1641168221), this));
		if (version >= 19)
			ignoreSettings = (new PoolModeState(buf
					.readUnsignedByte(-1360785924), this));
		// Only version 22 stores this last field.
		if (version >= 22)
			ignoreListSettings = (new ZeroStateNode(buf
					.readUnsignedByte(-1290602817), this));
	}

	/**
	 * Reads the same pre-23 layout as readLegacyState, with no wrapper and no fill or resetAll
	 * afterward.
	 */
	void readStateV3(PacketBuffer buf, int version) {
		mapSettings = (new RotationState(buf
				.readUnsignedByte(-2010337049), this));
		buf.offset += 850991277;
		skinSettingsAlt = new StepLevel(1 + buf
				.readUnsignedByte(-730372200), this);
		npcSettings = new BinaryLevel(buf
				.readUnsignedByte(-1765411119), this);
		buf.offset += 850991277;
		lightingSettings = new ModeSwitchE(buf
				.readUnsignedByte(-1521361157), this);
		soundSettings = new StateCounter(buf
				.readUnsignedByte(-1266136717), this);
		// Read and dropped between soundSettings and tradeSettings.
		buf.readUnsignedByte(-1321297482);
		tradeSettings = new MenuWidget(buf
				.readUnsignedByte(-896042450), this);
		int level = buf.readUnsignedByte(-1006593634);
		int altLevel = 0;
		if (version >= 17)
			altLevel = buf.readUnsignedByte(-742782358);
		// For version 5 with a single byte 3 the comparison is against 0, so hudSettings gets 3.
		hudSettings = new ToggleWidget(level > altLevel ? level : altLevel, this);
		boolean flag = true;
		boolean extraFlag = true;
		if (version >= 2) {
			flag = (buf.readUnsignedByte(-878347530) == 1);
			if (version >= 17)
				extraFlag = (buf.readUnsignedByte(-677542330) == 1);
		} else {
			flag = (buf.readUnsignedByte(-1020636635) == 1);
			buf.readUnsignedByte(-1946875061);
		}
		// Below version 17 extraFlag is still true here, so the result is 1.
		cameraSettings = new TierState((flag | extraFlag) ? 1 : 0, this);
		fontSettings = new LevelState(buf.readUnsignedByte(-1438656109),
				this);
		modelSettings = new ToggleLevel(buf
				.readUnsignedByte(-2025025255), this);
		displaySettings = new TriStateLevel(buf
				.readUnsignedByte(-1668464529), this);
		varSettings = new OnOffState(buf.readUnsignedByte(-1131131418), this);
		itemSettings = new CycleCounter(buf
				.readUnsignedByte(-1027064348), this);
		if (version >= 20)
			buttonSettingsAlt = (new CycleCounter(buf
					.readUnsignedByte(-676111245), this));
		else
			buttonSettingsAlt = (new CycleCounter(
					itemSettings.getValue(698945668), this));
		teleportSettingsAlt = (new CycleCounter(buf
				.readUnsignedByte(-1860127048), this));
		buttonSettings = (new CycleCounter(buf
				.readUnsignedByte(-1741639499), this));
		// Below version 21 teleportSettings copies teleportSettingsAlt read just before.
		if (version >= 21)
			teleportSettings = (new CycleCounter(buf
					.readUnsignedByte(-2058898334), this));
		else
			teleportSettings = (new CycleCounter(
					teleportSettingsAlt.getValue(283100967), this));
		if (version >= 1) {
			buf.readUnsignedShort((byte) -58);
			buf.readUnsignedShort((byte) -59);
		}
		if (version >= 3 && version < 6)
			buf.readUnsignedByte(-930169798);
		if (version >= 4)
			emoteSettings = (new ModeSwitchC(buf
					.readUnsignedByte(-1424762148), this));
		buf.readInt((byte) -105);
		if (version >= 6)
			prayerSettings = (new TriModeState(buf
					.readUnsignedByte(-1642292996), this));
		if (version >= 7)
			rankSettings = (new LeverState(buf
					.readUnsignedByte(-1601669615), this));
		if (version >= 8)
			buf.readUnsignedByte(-1451670099);
		if (version >= 9)
			spriteSettings = (new ThresholdLevel(buf
					.readUnsignedByte(-1462176127), this));
		if (version >= 10)
			inputSettings = (new ToggleModeState(buf
					.readUnsignedByte(-685057748), this));
		if (version >= 11)
			particleSettings = (new CounterState(buf
					.readUnsignedByte(-915898845), this));
		if (version >= 12)
			lightingSettings = (new ModeSwitchE(buf
					.readUnsignedByte(-1333673122), this));
		if (version >= 13)
			worldSettings = (new SelectWidget(buf
					.readUnsignedByte(-1567226521), this));
		if (version >= 14)
			cacheSettings = (new StatusState(buf
					.readUnsignedByte(-1153993013), this));
		if (version >= 15)
			clanSettings = (new GearState(buf
					.readUnsignedByte(-788018175), this));
		if (version >= 16)
			bankSettings = (new AccountModeState(buf
					.readUnsignedByte(-1934337003), this));
		if (version >= 18)
			friendSettings = (new ModeSwitchA(buf
					.readUnsignedByte(-1917117650), this));
		if (version >= 19)
			ignoreSettings = (new PoolModeState(buf
					.readUnsignedByte(-1595123222), this));
		if (version >= 22)
			ignoreListSettings = (new ZeroStateNode(buf
					.readUnsignedByte(-1788924504), this));
	}

	/**
	 * Reads the same pre-23 layout as readLegacyState, with no wrapper and no fill or resetAll
	 * afterward.
	 */
	void readStateV4(PacketBuffer buf, int version) {
		mapSettings = (new RotationState(buf
				.readUnsignedByte(-1475739666), this));
		buf.offset += 850991277;
		skinSettingsAlt = new StepLevel(1 + buf
				.readUnsignedByte(-820501627), this);
		npcSettings = new BinaryLevel(buf
				.readUnsignedByte(-657167065), this);
		buf.offset += 850991277;
		lightingSettings = new ModeSwitchE(buf
				.readUnsignedByte(-1832251508), this);
		soundSettings = new StateCounter(buf
				.readUnsignedByte(-1967299247), this);
		buf.readUnsignedByte(-1317415617);
		tradeSettings = new MenuWidget(buf
				.readUnsignedByte(-1297305983), this);
		// Same max rule for hudSettings; the second byte exists only from version 17.
		int level = buf.readUnsignedByte(-842344429);
		int altLevel = 0;
		if (version >= 17)
			altLevel = buf.readUnsignedByte(-1506893032);
		hudSettings = new ToggleWidget(level > altLevel ? level : altLevel, this);
		boolean flag = true;
		boolean extraFlag = true;
		if (version >= 2) {
			flag = (buf.readUnsignedByte(-1573782186) == 1);
			if (version >= 17)
				extraFlag = (buf.readUnsignedByte(-1127812043) == 1);
		} else {
			flag = (buf.readUnsignedByte(-1589561728) == 1);
			buf.readUnsignedByte(-1816936454);
		}
		// Only version 17 or later can produce 0 here.
		cameraSettings = new TierState((flag | extraFlag) ? 1 : 0, this);
		fontSettings = new LevelState(buf.readUnsignedByte(-1798335929),
				this);
		modelSettings = new ToggleLevel(buf
				.readUnsignedByte(-780311758), this);
		displaySettings = new TriStateLevel(buf
				.readUnsignedByte(-886100681), this);
		varSettings = new OnOffState(buf.readUnsignedByte(-1300349202),
				this);
		itemSettings = new CycleCounter(buf
				.readUnsignedByte(-1636074251), this);
		if (version >= 20)
			buttonSettingsAlt = (new CycleCounter(buf
					.readUnsignedByte(-1805478278), this));
		else
			buttonSettingsAlt = (new CycleCounter(
					itemSettings.getValue(1420223541), this));
		teleportSettingsAlt = (new CycleCounter(buf
				.readUnsignedByte(-935916588), this));
		buttonSettings = (new CycleCounter(buf
				.readUnsignedByte(-1372958543), this));
		// teleportSettings has its own byte only from version 21.
		if (version >= 21)
			teleportSettings = (new CycleCounter(buf
					.readUnsignedByte(-1573627413), this));
		else
			teleportSettings = (new CycleCounter(
					teleportSettingsAlt.getValue(-302160050), this));
		if (version >= 1) {
			buf.readUnsignedShort((byte) -65);
			buf.readUnsignedShort((byte) -98);
		}
		if (version >= 3 && version < 6)
			buf.readUnsignedByte(-1714994358);
		if (version >= 4)
			emoteSettings = (new ModeSwitchC(buf
					.readUnsignedByte(-916956370), this));
		// Dropped int, read for every version.
		buf.readInt((byte) -127);
		if (version >= 6)
			prayerSettings = (new TriModeState(buf
					.readUnsignedByte(-1026509849), this));
		if (version >= 7)
			rankSettings = (new LeverState(buf
					.readUnsignedByte(-1163423615), this));
		if (version >= 8)
			buf.readUnsignedByte(-1208554197);
		if (version >= 9)
			spriteSettings = (new ThresholdLevel(buf
					.readUnsignedByte(-993922077), this));
		if (version >= 10)
			inputSettings = (new ToggleModeState(buf
					.readUnsignedByte(-2036170512), this));
		if (version >= 11)
			particleSettings = (new CounterState(buf
					.readUnsignedByte(-1949488832), this));
		if (version >= 12)
			lightingSettings = (new ModeSwitchE(buf
					.readUnsignedByte(-629614277), this));
		if (version >= 13)
			worldSettings = (new SelectWidget(buf
					.readUnsignedByte(-982188650), this));
		if (version >= 14)
			cacheSettings = (new StatusState(buf
					.readUnsignedByte(-1193990822), this));
		if (version >= 15)
			clanSettings = (new GearState(buf
					.readUnsignedByte(-628225767), this));
		if (version >= 16)
			bankSettings = (new AccountModeState(buf
					.readUnsignedByte(-1309466017), this));
		if (version >= 18)
			friendSettings = (new ModeSwitchA(buf
					.readUnsignedByte(-2139428889), this));
		if (version >= 19)
			ignoreSettings = (new PoolModeState(buf
					.readUnsignedByte(-1705079998), this));
		// Last pre-23 field, stored from version 22 only.
		if (version >= 22)
			ignoreListSettings = (new ZeroStateNode(buf
					.readUnsignedByte(-1944983291), this));
	}

	/**
	 * Writes the version-34 layout; each byte goes where readState looks for it at version 34, and
	 * every getter below needs its field non-null.
	 */
	public PacketBuffer buildPacketA() {
		PacketBuffer packetBuffer = new PacketBuffer(BUFFER_SIZE);
		// Version byte first; readState accepts 34 as its newest layout.
		packetBuffer.writeByte(FORMAT_V34, (byte) 35);
		packetBuffer.writeByte(mainSection.getLevel(1674614193), (byte) -11);
		packetBuffer.writeByte(displaySettings.getLevel(-1201060003), (byte) 47);
		packetBuffer.writeByte(audioSettings.getScaledValue(1741481275), (byte) 12);
		packetBuffer.writeByte(inputSettings.getLevel(49426766), (byte) 17);
		packetBuffer.writeByte(mapSettings.getLevelAt(-524617262), (byte) -64);
		packetBuffer.writeByte(spriteSettings.getLevel(-2050488073), (byte) 26);
		packetBuffer.writeByte(textureSettings.getLevel(-1002971849), (byte) 95);
		packetBuffer.writeByte(soundSettings.getState((byte) -22), (byte) -28);
		packetBuffer.writeByte(modelSettings.getLevel(-913868725), (byte) -69);
		packetBuffer.writeByte(worldSettings.getState((byte) 34), (byte) 38);
		packetBuffer.writeByte(npcSettings.getLevel(-1674401777), (byte) 71);
		packetBuffer.writeByte(lightingSettings.getScaledValue(955681519), (byte) 54);
		packetBuffer.writeByte(cameraSettings.getValue(1875027399), (byte) -97);
		packetBuffer.writeByte(hudSettings.getState(1175231209), (byte) -4);
		packetBuffer.writeByte(chatSettings.getLevel(-1068911788), (byte) -74);
		// Placeholder for the byte readState reads and drops at version 34.
		packetBuffer.writeByte(0, (byte) -41);
		packetBuffer.writeByte(musicSettings.getValueF(2075727198), (byte) -14);
		packetBuffer.writeByte(emoteSettings.getValue(-1799397357), (byte) -46);
		packetBuffer.writeByte(skinSettingsAlt.getValue(-276329595), (byte) -23);
		packetBuffer.writeByte(ignoreSettings.getLevel(-2147281846), (byte) -23);
		packetBuffer.writeByte(questSettings.peekState((byte) -8), (byte) 39);
		packetBuffer.writeByte(tradeSettings.getState(-1531393548), (byte) 15);
		packetBuffer.writeByte(bankSettings.getLevel(1410446982), (byte) -8);
		packetBuffer.writeByte(cacheSettings.getStatusValue((byte) 1), (byte) -61);
		// Placeholder for the byte readState drops after cacheSettings.
		packetBuffer.writeByte(0, (byte) 65);
		packetBuffer.writeByte(fontSettings.getLevelValue(-40654783), (byte) -69);
		packetBuffer.writeByte(prayerSettings.getState((byte) 0), (byte) 23);
		packetBuffer.writeByte(particleSettings.getState((byte) -73), (byte) -90);
		packetBuffer.writeByte(friendSettings.getValueCopy((byte) 19), (byte) -14);
		packetBuffer.writeByte(clanSettings.getModeScaled(-145684355), (byte) -53);
		packetBuffer.writeByte(ignoreListSettings.getStateOther((byte) 74), (byte) -51);
		packetBuffer.writeByte(rankSettings.getStateScaled(-1319359687), (byte) 39);
		packetBuffer.writeByte(threading.getStateScaled(61162551), (byte) -7);
		packetBuffer.writeByte(ambientSettings.getLevel((byte) 121), (byte) -3);
		packetBuffer.writeByte(animationPack.getScaledValue(1017480182), (byte) 26);
		// The six counters close the layout in the reader's order: item, button, buttonAlt,
		// teleportAlt, teleport, var.
		packetBuffer.writeByte(itemSettings.getValue(992905510), (byte) -42);
		packetBuffer.writeByte(buttonSettings.getValue(1425502813), (byte) 31);
		packetBuffer.writeByte(buttonSettingsAlt.getValue(-168393617), (byte) -37);
		packetBuffer.writeByte(teleportSettingsAlt.getValue(879170951), (byte) 38);
		packetBuffer.writeByte(teleportSettings.getValue(-241794326), (byte) 6);
		packetBuffer.writeByte(varSettings.getValue(-145654547), (byte) 39);
		// 42 bytes have been written, two fewer than BUFFER_SIZE.
		return packetBuffer;
	}

	/**
	 * Does nothing but call Flags.clearAll; a RuntimeException from it is wrapped through
	 * ErrorReporter.
	 */
	static final void clearSession(ClientScriptState state, byte mode) {
		try {
			Flags.clearAll(-1461952758);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.amc(" + ')');
		}
	}

	/**
	 * A loadout record is read first and then a signed short, so the buffer must hold them in that
	 * order. The cast throws if readFromStream returns another type, and that exception is wrapped
	 * like any from the reads. i is not used.
	 */
	public static OverlayConfig decodeRecord(PacketBuffer buf, int i) {
		try {
			ScaledOverlayConfig loadout = (ScaledOverlayConfig) ScaledOverlayConfig
					.readFromStream(buf);
			// Read after the record, so readFromStream must have consumed exactly the record's
			// bytes for this short to line up.
			int shortValue = buf.readSignedShort(546974402);
			// node and entity pass through as they are; each numeric field is multiplied by the
			// constant beside it, and the short read last becomes the final argument.
			return new CopyableAge(loadout.node, loadout.entity, 38532685 * loadout.offsetX,
					1534119675 * loadout.sizeX,
					2020585129 * loadout.sizeY, 1768089813 * loadout.sizeZ,
					557973327 * loadout.offsetY, -2012486555 * loadout.orientation,
					2026271713 * loadout.colourSeed, 704761937 * loadout.depthScale,
					-1547681125 * loadout.offsetXSub, -1599227729 * loadout.offsetZSub,
					-467393293 * loadout.widthScale, -862986755 * loadout.offsetYSub,
					-32312345 * loadout.heightScale, shortValue);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.t(" + ')');
		}
	}

	/**
	 * Writes the same layout as buildPacketA; any change to the layout has to be made in all three
	 * writers and in the 23-to-34 readers together.
	 */
	public PacketBuffer buildPacketB() {
		PacketBuffer packetBuffer = new PacketBuffer(BUFFER_SIZE);
		packetBuffer.writeByte(FORMAT_V34, (byte) 71);
		packetBuffer.writeByte(mainSection.getLevel(-894615131), (byte) 12);
		packetBuffer.writeByte(displaySettings.getLevel(-1434999192), (byte) -51);
		packetBuffer.writeByte(audioSettings.getScaledValue(-145020103), (byte) 41);
		packetBuffer.writeByte(inputSettings.getLevel(1672244059), (byte) -98);
		packetBuffer.writeByte(mapSettings.getLevelAt(-524617262), (byte) -75);
		packetBuffer.writeByte(spriteSettings.getLevel(1013536311), (byte) 22);
		packetBuffer.writeByte(textureSettings.getLevel(-1002971849), (byte) -58);
		packetBuffer.writeByte(soundSettings.getState((byte) -117), (byte) 7);
		packetBuffer.writeByte(modelSettings.getLevel(1043639881), (byte) 63);
		packetBuffer.writeByte(worldSettings.getState((byte) 109), (byte) 15);
		packetBuffer.writeByte(npcSettings.getLevel(-1749845626), (byte) 70);
		packetBuffer.writeByte(lightingSettings.getScaledValue(1060578192), (byte) -72);
		packetBuffer.writeByte(cameraSettings.getValue(1856778000), (byte) 62);
		packetBuffer.writeByte(hudSettings.getState(1056392845), (byte) -13);
		packetBuffer.writeByte(chatSettings.getLevel(-932221580), (byte) 7);
		// Placeholder for the version-34 byte the reader drops.
		packetBuffer.writeByte(0, (byte) -20);
		packetBuffer.writeByte(musicSettings.getValueF(2098397296), (byte) 70);
		packetBuffer.writeByte(emoteSettings.getValue(-1213032484), (byte) 55);
		packetBuffer.writeByte(skinSettingsAlt.getValue(-807795629), (byte) 122);
		packetBuffer.writeByte(ignoreSettings.getLevel(-2054651346), (byte) 42);
		packetBuffer.writeByte(questSettings.peekState((byte) -29), (byte) 77);
		packetBuffer.writeByte(tradeSettings.getState(-1898631349), (byte) 27);
		packetBuffer.writeByte(bankSettings.getLevel(2014146641), (byte) 34);
		packetBuffer.writeByte(cacheSettings.getStatusValue((byte) 1), (byte) -50);
		// Placeholder for the byte dropped after cacheSettings.
		packetBuffer.writeByte(0, (byte) 25);
		packetBuffer.writeByte(fontSettings.getLevelValue(-40654783), (byte) 87);
		packetBuffer.writeByte(prayerSettings.getState((byte) 0), (byte) -69);
		packetBuffer.writeByte(particleSettings.getState((byte) -46), (byte) -58);
		packetBuffer.writeByte(friendSettings.getValueCopy((byte) 70), (byte) -3);
		packetBuffer.writeByte(clanSettings.getModeScaled(968370906), (byte) -22);
		packetBuffer.writeByte(ignoreListSettings.getStateOther((byte) 69), (byte) -127);
		packetBuffer.writeByte(rankSettings.getStateScaled(-790086210), (byte) -18);
		packetBuffer.writeByte(threading.getStateScaled(1554042857), (byte) -53);
		packetBuffer.writeByte(ambientSettings.getLevel((byte) 124), (byte) 36);
		packetBuffer.writeByte(animationPack.getScaledValue(1631109622), (byte) -55);
		packetBuffer.writeByte(itemSettings.getValue(1492589464), (byte) 68);
		packetBuffer.writeByte(buttonSettings.getValue(37143272), (byte) -26);
		packetBuffer.writeByte(buttonSettingsAlt.getValue(29980294), (byte) -27);
		packetBuffer.writeByte(teleportSettingsAlt.getValue(1822747971), (byte) -88);
		packetBuffer.writeByte(teleportSettings.getValue(1797348843), (byte) -118);
		packetBuffer.writeByte(varSettings.getValue(-145654547), (byte) 43);
		return packetBuffer;
	}

	/**
	 * Builds a session by decoding buf rather than starting from defaults.
	 */
	public ClientSession(PacketBuffer buf, GameType context, int uid) {
		try {
			this.context = context;
			// Same SettingInfo construction as the other constructor, from the same GameApplet
			// values.
			settingsBlock = (new SettingInfo(
					(GameApplet.maxMemoryMb * -1814986017), (275588323
							* GameApplet.processorCount),
					((ConstantsUtil.statusText.toLowerCase().indexOf("arm")) != -1), (
							GameApplet.osNameLower.startsWith("win"))));
			// A widgetSettings built from uid is kept only when readState takes the legacy path
			// and the legacy read succeeds. Every other path replaces it. As in the other
			// constructor, "arm" is matched against statusText after lowercasing.
			widgetSettings = new StatusState(uid, this);
			// Each branch of readState ends with a fill and resetAll, so on normal return every
			// field is set.
			readState(buf, -1911834953);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, ("ajy.<init>(" + ')'));
		}
	}

	/**
	 * Writes the same layout as buildPacketA, but wraps any RuntimeException, such as one from a
	 * null field, through ErrorReporter.
	 */
	public PacketBuffer buildPacket(int i) {
		try {
			PacketBuffer packetBuffer = new PacketBuffer(BUFFER_SIZE);
			packetBuffer.writeByte(FORMAT_V34, (byte) 30);
			packetBuffer.writeByte(mainSection.getLevel(954787074), (byte) 39);
			packetBuffer.writeByte(displaySettings.getLevel(-1193925416), (byte) -60);
			packetBuffer.writeByte(audioSettings.getScaledValue(-412984040), (byte) 31);
			packetBuffer.writeByte(inputSettings.getLevel(298652480), (byte) 4);
			packetBuffer.writeByte(mapSettings.getLevelAt(-524617262), (byte) -69);
			packetBuffer.writeByte(spriteSettings.getLevel(-1562643896), (byte) -30);
			packetBuffer.writeByte(textureSettings.getLevel(-1002971849), (byte) 67);
			packetBuffer.writeByte(soundSettings.getState((byte) -2), (byte) -58);
			packetBuffer.writeByte(modelSettings.getLevel(1910132983), (byte) -24);
			packetBuffer.writeByte(worldSettings.getState((byte) 93), (byte) -90);
			packetBuffer.writeByte(npcSettings.getLevel(-1555040355), (byte) 15);
			packetBuffer.writeByte(lightingSettings.getScaledValue(1389979247), (byte) 58);
			packetBuffer.writeByte(cameraSettings.getValue(1734095591), (byte) 89);
			packetBuffer.writeByte(hudSettings.getState(1426644284), (byte) -24);
			packetBuffer.writeByte(chatSettings.getLevel(-1913930866), (byte) -7);
			// Placeholder for the version-34 byte the reader drops.
			packetBuffer.writeByte(0, (byte) 23);
			packetBuffer.writeByte(musicSettings.getValueF(2093100286), (byte) -48);
			packetBuffer.writeByte(emoteSettings.getValue(-242333263), (byte) -61);
			packetBuffer.writeByte(skinSettingsAlt.getValue(-2070862812), (byte) -95);
			packetBuffer.writeByte(ignoreSettings.getLevel(-2043833282), (byte) 24);
			packetBuffer.writeByte(questSettings.peekState((byte) -52), (byte) -29);
			packetBuffer.writeByte(tradeSettings.getState(-826351189), (byte) -73);
			packetBuffer.writeByte(bankSettings.getLevel(981711963), (byte) -38);
			packetBuffer.writeByte(cacheSettings.getStatusValue((byte) 1), (byte) 0);
			// Placeholder for the byte dropped after cacheSettings.
			packetBuffer.writeByte(0, (byte) 92);
			packetBuffer.writeByte(fontSettings.getLevelValue(-40654783), (byte) -51);
			packetBuffer.writeByte(prayerSettings.getState((byte) 0), (byte) -32);
			packetBuffer.writeByte(particleSettings.getState((byte) -41), (byte) 46);
			packetBuffer.writeByte(friendSettings.getValueCopy((byte) 109), (byte) -36);
			packetBuffer.writeByte(clanSettings.getModeScaled(-308760430), (byte) -122);
			packetBuffer.writeByte(ignoreListSettings.getStateOther((byte) 79), (byte) -89);
			packetBuffer.writeByte(rankSettings.getStateScaled(-1767520846), (byte) 43);
			packetBuffer.writeByte(threading.getStateScaled(1068705658), (byte) -52);
			packetBuffer.writeByte(ambientSettings.getLevel((byte) 127), (byte) -44);
			packetBuffer.writeByte(animationPack.getScaledValue(925591651), (byte) -8);
			packetBuffer.writeByte(itemSettings.getValue(920210736), (byte) -2);
			packetBuffer.writeByte(buttonSettings.getValue(-324459946), (byte) 3);
			packetBuffer.writeByte(buttonSettingsAlt.getValue(-390213941), (byte) -10);
			packetBuffer.writeByte(teleportSettingsAlt.getValue(136307060), (byte) -69);
			packetBuffer.writeByte(teleportSettings.getValue(1358616114), (byte) -33);
			packetBuffer.writeByte(varSettings.getValue(-145654547), (byte) 67);
			// The buffer holds 42 bytes in the version-34 order.
			return packetBuffer;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.o(" + ')');
		}
	}

	/**
	 * Same steps as writeStateTo: set the value, then resetAll, with no wrapper.
	 */
	public void writeFlags(BaseCounter counter, int value) {
		counter.setValue(value, -69465551);
		resetAll(-804185791);
	}

	/**
	 * Returns the same SettingInfo as getSettings.
	 */
	public SettingInfo getSettingsRef() {
		return settingsBlock;
	}

	/**
	 * Same as applyFlag: set the flag, then resetAll, with no wrapper.
	 */
	public void applyFlagAlt(StatusState status, boolean state) {
		status.setEnabledFlag(state, (byte) 11);
		resetAll(-1735119362);
	}

	/**
	 * Makes one call on each of the 43 fields; if any field is null the resulting exception is
	 * wrapped through ErrorReporter and the fields after it are not reached, which is why each
	 * decode runs a fill first.
	 */
	void resetAll(int i) {
		try {
			mainSection.clampState((byte) 1);
			displaySettings.clampLevel(-2044128547);
			audioSettings.normalize(-1591265659);
			// The derived fields get their own calls, separate from their partners, so each is
			// adjusted on its own value.
			secondaryDisplay.clampLevel(-1865755771);
			inputSettings.clampState(-1730799597);
			mapSettings.clampLevelChecked((byte) 12);
			spriteSettings.clampLevel(-2131888086);
			textureSettings.clampLevel((byte) 0);
			soundSettings.updateState(-1925454941);
			modelSettings.clampToggle(1058293480);
			worldSettings.clampSelect((short) 23743);
			npcSettings.clampLevel((byte) 26);
			lightingSettings.normalize(-40654783);
			cameraSettings.reset(-120932370);
			hudSettings.clampModeByte((byte) 45);
			chatSettings.clampState((short) -731);
			musicSettings.clampValue((byte) 0);
			emoteSettings.normalize(-2091050821);
			skinSettingsAlt.clampLevel((short) -28136);
			skinSettings.clampLevel((short) -4077);
			ignoreSettings.clampState(-2115439645);
			questSettings.clampState((byte) -81);
			tradeSettings.clampStateIndexed(-821869910);
			bankSettings.clampState((byte) -118);
			cacheSettings.clampStatus((byte) -1);
			// widgetSettings gets the same call and argument as cacheSettings.
			widgetSettings.clampStatus((byte) -1);
			fontSettings.clampLevel((short) 26629);
			prayerSettings.clampState(-1163046852);
			prayerSettingsAlt.clampState(-1261068418);
			particleSettings.validateState(414881691);
			friendSettings.normalize((byte) -1);
			clanSettings.clampMode(2082439717);
			ignoreListSettings.flush((byte) 16);
			rankSettings.normalizeState(-1442350138);
			threading.tickState((byte) -5);
			ambientSettings.clampLevel(1733967989);
			animationPack.normalize(-133810270);
			// The six counter fields each get clampOverflow and close the pass.
			itemSettings.clampOverflow(1345622263);
			buttonSettings.clampOverflow(1150778066);
			buttonSettingsAlt.clampOverflow(272110406);
			teleportSettingsAlt.clampOverflow(765258370);
			teleportSettings.clampOverflow(-602157554);
			varSettings.clampOverflow(278610342);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(
					ex, "ajy.j(" + ')');
		}
	}

	/**
	 * Same body and order rules as initDefaults, with no exception wrapper.
	 */
	void fillMissing(boolean flag, boolean resetCounters) {
		if (flag || mainSection == null)
			mainSection = new BinaryModeState(this);
		if (flag || displaySettings == null)
			displaySettings = new TriStateLevel(this);
		if (flag || null == audioSettings)
			audioSettings = new ModeSwitchB(this);
		// secondaryDisplay is built from displaySettings, so displaySettings must be set first.
		if (flag || null == secondaryDisplay)
			secondaryDisplay = new TriStateLevel(displaySettings
					.getLevel(-2075469124), this);
		if (flag || null == inputSettings)
			inputSettings = new ToggleModeState(this);
		if (flag || mapSettings == null)
			mapSettings = new RotationState(this);
		if (flag || null == spriteSettings)
			spriteSettings = new ThresholdLevel(this);
		if (flag || null == textureSettings)
			textureSettings = new BoundedLevel(this);
		if (flag || null == soundSettings)
			soundSettings = new StateCounter(this);
		if (flag || modelSettings == null)
			modelSettings = new ToggleLevel(this);
		if (flag || worldSettings == null)
			worldSettings = new SelectWidget(this);
		if (flag || npcSettings == null)
			npcSettings = new BinaryLevel(this);
		if (flag || null == lightingSettings)
			lightingSettings = new ModeSwitchE(this);
		if (flag || null == cameraSettings)
			cameraSettings = new TierState(this);
		if (flag || hudSettings == null)
			hudSettings = new ToggleWidget(this);
		if (flag || null == chatSettings)
			chatSettings = new QuadModeState(this);
		if (flag || musicSettings == null)
			musicSettings = new ValueState(this);
		if (flag || null == emoteSettings)
			emoteSettings = new ModeSwitchC(this);
		if (flag || skinSettingsAlt == null)
			skinSettingsAlt = new StepLevel(this);
		if (flag || null == skinSettings)
			skinSettings = new StepLevel(skinSettingsAlt
					.getValue(-1551530162), this);
		if (flag || ignoreSettings == null)
			ignoreSettings = new PoolModeState(this);
		if (flag || null == questSettings)
			questSettings = new ThreeWayState(this);
		if (flag || tradeSettings == null)
			tradeSettings = new MenuWidget(this);
		if (flag || bankSettings == null)
			bankSettings = new AccountModeState(this);
		if (flag || cacheSettings == null)
			cacheSettings = new StatusState(this);
		if (flag || widgetSettings == null)
			widgetSettings = new StatusState(cacheSettings
					.getStatusValue((byte) 1), this);
		if (flag || fontSettings == null)
			fontSettings = new LevelState(this);
		if (flag || prayerSettings == null)
			prayerSettings = new TriModeState(this);
		if (flag || null == prayerSettingsAlt)
			prayerSettingsAlt = new TriModeState(prayerSettings
					.getState((byte) 0), this);
		if (flag || particleSettings == null)
			particleSettings = new CounterState(this);
		if (flag || friendSettings == null)
			friendSettings = new ModeSwitchA(this);
		if (flag || clanSettings == null)
			clanSettings = new GearState(this);
		if (flag || null == ignoreListSettings)
			ignoreListSettings = new ZeroStateNode(this);
		if (flag || rankSettings == null)
			rankSettings = new LeverState(this);
		if (flag || threading == null)
			threading = new ThrottleState(this);
		if (flag || ambientSettings == null)
			ambientSettings = new NegativeLevel(this);
		if (flag || null == animationPack)
			animationPack = new ModeSwitchD(this);
		// Counter group, recreated whenever flag or resetCounters is true.
		if (flag || resetCounters || itemSettings == null)
			itemSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettings == null)
			buttonSettings = new CycleCounter(this);
		if (flag || resetCounters || buttonSettingsAlt == null)
			buttonSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettingsAlt == null)
			teleportSettingsAlt = new CycleCounter(this);
		if (flag || resetCounters || teleportSettings == null)
			teleportSettings = new CycleCounter(this);
		if (flag || resetCounters || null == varSettings)
			varSettings = new OnOffState(this);
	}
}
