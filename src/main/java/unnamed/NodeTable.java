/*
 * Keeps NameRecords reachable two ways: by integer index through the slots array, and by name
 * through a LongHashTable keyed on the StringHasher's hash of the name. put and putNamed keep both
 * views in step. They reject a name already held at another index, clear whatever sits at the
 * target index, grow both structures to a power of two when the index lies past the end, and then
 * stamp the record with its index and name before filing it. The lookup methods hash a name and
 * compare labels among the candidates, and the removal methods unlink a record and null its slot,
 * so a record is only found by name after a put. The static members act on shared client state
 * instead: a one-time scene texture clear, a script stack pop, an item definition flush and the
 * building of player menu entries.
 */
package unnamed;

public class NodeTable
{
	/**
	 * Used for both filing and lookup; a name hashed differently on the two sides would never be
	 * found.
	 */
	final StringHasher hasher;

	/**
	 * Name view: records filed under their name hash; replaced by a larger table whenever slots
	 * has to grow.
	 */
	LongHashTable table;

	/**
	 * Index view; its length is a power of two and at least 1, which is what lets the doubling
	 * loops in put and putNamed end.
	 */
	NameRecord[] slots;

	/**
	 * The cache archive that holds the huffman table; its load progress is loading step 20
	 * (AssetLoader).
	 */
	public static GroupCache requirement;

	public NodeTable(int capacity, StringHasher hasher)
	{
		try {
			// round the capacity up to a power of two
			int size;
			// Doubling from 1 gives the smallest power of two not below capacity, e.g. 100 steps
			// 1, 2, 4 … 64, 128; zero or negative capacity leaves size at 1.
			for (size = 1; size < capacity; size += size) {
			}

			this.table = new LongHashTable(size);
			this.slots = new NameRecord[size];
			this.hasher = hasher;
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.<init>(" + ')');
		}
	}

	public NameRecord getAt(int index, short guard)
	{
		try {
			// Indices at or past the end yield null instead of throwing; a negative index still
			// throws, and the catch rewraps it.
			return index >= this.slots.length ? null : this.slots[index];
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.p(" + ')');
		}
	}

	public void put(int index, String name, NameRecord record, int guard)
	{
		try {
			NameRecord existing = this.lookupNameChecked(name, 1118459683);
			// A name already held at a different index is refused; the same name at the same index
			// passes and the record is replaced. code is read through the same multiplier removeAt
			// uses to pick the slot.
			if (null != existing && existing.code * 1809616327 != index) {
				throw new IllegalArgumentException(name);
			} else {
				// Clearing the current occupant first unlinks it from the hash table, so the old
				// record does not stay findable by its name.
				this.removeAt(index, -1945538422);

				int newSize;
				if (index >= this.slots.length) {
					// grow to the next power of two above the index and rehash the old records
					for (newSize = this.slots.length; index >= newSize; newSize += newSize) {
					}

					// The hash table is rebuilt at the new size and every old record is re-filed
					// under its stored key before the slots are copied; e.g. 8 slots and index 20
					// double to 16, then 32.
					this.table = new LongHashTable(newSize);

					for (int i = 0; i < this.slots.length; ++i) {
						NameRecord old = this.slots[i];
						if (old != null) {
							this.table.put(old, old.key * -2329590788501447949L);
						}
					}

					NameRecord[] grown = new NameRecord[newSize];

					for (int i = 0; i < this.slots.length; ++i) {
						grown[i] = this.slots[i];
					}

					this.slots = grown;
				}

				// Index and name are written onto the record before it is filed, since removals
				// find the slot through code and lookups compare label.
				record.code = index * 1722229751;
				record.label = name;
				this.table.put(record, this.hasher.hashStringChecked(name, (short) -3520));
				this.slots[index] = record;
			}
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.o(" + ')');
		}
	}

	void removeAt(int index, int guard)
	{
		try {
			// Going through getAt makes an index past the end a no-op.
			NameRecord record = this.getAt(index, (short) 3352);
			if (null != record) {
				record.unlink((short) -24182);
				// The slot is taken from the record's own code, which put set to this index.
				this.slots[record.code * 1809616327] = null;
			}
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.a(" + ')');
		}
	}

	public NameRecord findByName(String name)
	{
		// Several names can share one hash, so the candidates filed under it are checked by label
		// until one matches; null when none does or nothing is filed under the hash.
		long hash = this.hasher.hashStringChecked(name, (short) -8629);

		for (NameRecord record = (NameRecord) this.table.get(hash); record != null; record = (NameRecord) this.table.takeByKey(
				(short) -19039)) {
			if (record.label.equals(name)) {
				return record;
			}
		}

		return null;
	}

	public NameRecord get(int index)
	{
		// Same bounds rule as getAt, but any exception propagates unwrapped.
		return index >= this.slots.length ? null : this.slots[index];
	}

	void clearAt(int index)
	{
		// Same removal as removeAt, without the error wrapping.
		NameRecord record = this.getAt(index, (short) 3352);
		if (null != record) {
			record.unlink((short) -25044);
			this.slots[record.code * 1809616327] = null;
		}

	}

	public NameRecord lookupName(String name)
	{
		// Same label-checked search as findByName.
		long hash = this.hasher.hashStringChecked(name, (short) -9459);

		for (NameRecord record = (NameRecord) this.table.get(hash); record != null; record = (NameRecord) this.table.takeByKey(
				(short) -18121)) {
			if (record.label.equals(name)) {
				return record;
			}
		}

		return null;
	}

	public NameRecord findNodeByName(String name)
	{
		// Same label-checked search as findByName.
		long hash = this.hasher.hashStringChecked(name, (short) -10994);

		for (NameRecord record = (NameRecord) this.table.get(hash); record != null; record = (NameRecord) this.table.takeByKey(
				(short) 411)) {
			if (record.label.equals(name)) {
				return record;
			}
		}

		return null;
	}

	public NameRecord lookupNameChecked(String name, int guard)
	{
		try {
			// The wrapped variant of the name search; put and putNamed call it for their duplicate
			// check.
			long hash = this.hasher.hashStringChecked(name, (short) -23371);

			for (NameRecord record = (NameRecord) this.table.get(hash); record != null; record = (NameRecord) this.table.takeByKey(
					(short) -26261)) {
				if (record.label.equals(name)) {
					return record;
				}
			}

			return null;
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.e(" + ')');
		}
	}

	void clearSlot(int index)
	{
		// Same removal as removeAt, without the error wrapping.
		NameRecord record = this.getAt(index, (short) 3352);
		if (null != record) {
			record.unlink((short) -4061);
			this.slots[record.code * 1809616327] = null;
		}

	}

	public void putNamed(int index, String name, NameRecord record)
	{
		// Same steps as put, without the error wrapping: duplicate check, clear the index, grow if
		// needed, stamp and file the record.
		NameRecord existing = this.lookupNameChecked(name, -1057974537);
		if (null != existing && existing.code * 1809616327 != index) {
			throw new IllegalArgumentException(name);
		} else {
			this.removeAt(index, -785385002);

			int newSize;
			// Growth example: 4 slots and index 4 give 8; index 3 needs no growth.
			if (index >= this.slots.length) {
				// grow to the next power of two above the index and rehash the old records
				for (newSize = this.slots.length; index >= newSize; newSize += newSize) {
				}

				this.table = new LongHashTable(newSize);

				for (int i = 0; i < this.slots.length; ++i) {
					NameRecord old = this.slots[i];
					if (old != null) {
						this.table.put(old, old.key * -2329590788501447949L);
					}
				}

				NameRecord[] grown = new NameRecord[newSize];

				for (int i = 0; i < this.slots.length; ++i) {
					grown[i] = this.slots[i];
				}

				this.slots = grown;
			}

			record.code = index * 1722229751;
			record.label = name;
			this.table.put(record, this.hasher.hashStringChecked(name, (short) -17567));
			this.slots[index] = record;
		}
	}

	public static void initOnce(int guard)
	{
		try {
			// The flag makes the clear run once; it is set only after both clears return, so a
			// thrown failure leaves it false and the next call retries.
			if (MapRegionPreloader.preloaded) {
				return;
			}

			ScriptOpcodes2.clearTextureRefs(client.world.getScene((byte) 0).tiles, 772423540);
			// The extra tile set may be absent, so it is only cleared when present.
			if (client.world.getScene((byte) 0).extraTiles != null) {
				ScriptOpcodes2.clearTextureRefs(client.world.getScene((byte) 0).extraTiles, -69108115);
			}

			MapRegionPreloader.preloaded = true;
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.p(" + ')');
		}
	}

	static final void pushSlotValue(ClientScriptState state, byte guard)
	{
		try {
			// Reads the value at the reduced stack size, that is, pops the top int, and writes it
			// to the shared buffer.
			EntryCache.sharedBuffer.write(state.intStack[(state.intStackSize -= 201091009) * -40654783],
					(byte) 87);
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.ux(" + ')');
		}
	}

	static final void runClientTask(ClientScriptState state, byte guard)
	{
		try {
			// Item definitions are flushed only while the client has a flush pending.
			if (client.flushPending) {
				ItemDefinitions.instance.flush(-186167253);
			}
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.ata(" + ')');
		}
	}

	static void buildChatMessage(PlayerActor actor, boolean skipOptions, byte guard)
	{
		try {
			// No more entries are added once the menu holds 405.
			if (OptionMenu.entryCount * 1319378955 >= 405) {
				return;
			}

			// For the sceneCache actor itself, only a target entry is offered, and only when bit
			// 16 of the target flags is set.
			if (actor == ScriptOps4.sceneCache) {
				if (client.targetModeActive && (CacheFlushTask.targetFlags * 146582973 & 16) != 0) {
					ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " "
							+ ColourCode.toColourTag(16777215, -194452073) + LanguageTable.selfTargetText.getString(
							client.language, 2101223484), Utf8Codec.targetCursor * -1601236087, 16, -1, 0L, 0, 0,
							true, false, -1633046203 * actor.worldLevel, false, -1643004328);
				}

				return;
			}

			String description;
			// walkAnim picks the label form: 0 gives a coloured level, -1 the bare name, any other
			// value a skill level.
			if (0 == actor.walkAnim * -563799389) {
				int inRange = 1;
				// The level colour is used only when both standAnim values are set and the moveSeq
				// gap is within the smaller one; e.g. standAnim 10 and 15 with moveSeq 50 and 63
				// gives a gap of 13 over 10, so plain white is used.
				if (ScriptOps4.sceneCache.standAnim * -760211483 != -1 && -760211483 * actor.standAnim != -1) {
					int maxDifference = ScriptOps4.sceneCache.standAnim * -760211483 < actor.standAnim * -760211483 ? -760211483 * ScriptOps4.sceneCache.standAnim : actor.standAnim * -760211483;
					int difference = -277137931 * ScriptOps4.sceneCache.moveSeq - -277137931 * actor.moveSeq;
					if (difference < 0) {
						difference = -difference;
					}

					if (difference > maxDifference) {
						inRange = 0;
					}
				}

				String levelLabel = client.clientMode == GameType.ALTERNATE ? LanguageTable.levelLabelAlt.getString(client.language,
						741596045) : LanguageTable.levelLabel.getString(client.language, 1332204276);
				// When moveSeq is below turnAnim the gap is appended after a plus, e.g. moveSeq 70
				// and turnAnim 75 read as 70+5.
				if (actor.moveSeq * -277137931 >= actor.turnAnim * -1716203719) {
					description = actor.getDisplayName(true, 901485444) + (inRange != 0 ? OptionMenu.getLevelColorTag(
							-277137931 * actor.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 32605197)) + ScriptUtil.levelOpen + levelLabel + actor.moveSeq
							* -277137931 + ScriptUtil.levelClose;
				} else {
					description = actor.getDisplayName(true, 417114977) + (inRange != 0 ? OptionMenu.getLevelColorTag(
							-277137931 * actor.moveSeq, -277137931 * ScriptOps4.sceneCache.moveSeq) : ColourCode.toColourTag(16777215, 656239493)) + ScriptUtil.levelOpen + levelLabel + actor.moveSeq
							* -277137931 + "+" + ((actor.turnAnim * -1716203719 - actor.moveSeq * -277137931)
							+ ScriptUtil.levelClose);
				}
			} else if (-563799389 * actor.walkAnim == -1) {
				description = actor.getDisplayName(true, 2030058206);
			} else {
				description = actor.getDisplayName(true, 1932818939) + ScriptUtil.levelOpen + LanguageTable.skillLevelLabel.getString(
						client.language, 1162191737) + actor.walkAnim * -563799389 + ScriptUtil.levelClose;
			}

			boolean overridden = false;
			// An override type with overridesLabel replaces the label with its own name, plus its
			// combat level when that is non-zero, and marks the entry as overridden.
			if (actor.look != null && 439660771 * actor.look.overrideId != -1) {
				ActorType actorType = (ActorType) ModelLoader2.fontLoader.getRecord(
						actor.look.overrideId * 439660771, -1254633798);
				if (actorType.overridesLabel) {
					overridden = true;
					description = ((ActorType) ModelLoader2.fontLoader.getRecord(439660771 * actor.look.overrideId,
							500169321)).name;
					if (2118497893 * actorType.combatLevel != 0) {
						String levelLabel = GameType.ALTERNATE == client.clientMode ? LanguageTable.levelLabelAlt.getString(
								client.language, 1582723971) : LanguageTable.levelLabel
								.getString(client.language, 1783640010);
						description = description + OptionMenu.getLevelColorTag(2118497893 * actorType.combatLevel,
								ScriptOps4.sceneCache.moveSeq * -277137931) + ScriptUtil.levelOpen
								+ levelLabel + 2118497893 * actorType.combatLevel + ScriptUtil.levelClose;
					}
				}
			}

			// Other actors get a target entry when bit 8 of the target flags is set and options
			// are not skipped.
			if (client.targetModeActive && !skipOptions && (CacheFlushTask.targetFlags * 146582973 & 8) != 0) {
				ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " "
						+ ColourCode.toColourTag(16777215, 913901074) + description, Utf8Codec.targetCursor
						* -1601236087, 15, -1, -1633046203 * actor.worldLevel, 0, 0, true, false,
						-1633046203 * actor.worldLevel, false, -1350725720);
			}

			if (!skipOptions) {
				// Options are sent from slot 7 down to 0.
				for (int option = 7; option >= 0; --option) {
					if (client.playerOptions[option] != null) {
						// deprioritized options are pushed down the menu by 2000
						boolean deprioritize = false;
						// In standard mode the attack option drops when the actor's moveSeq is
						// higher and deprioritizeStronger is on; if both weaponIds are non-zero,
						// equality alone decides and can undo that, else forceMove drops it.
						if (GameType.STANDARD == client.clientMode && client.playerOptions[option].equalsIgnoreCase(
								LanguageTable.attackOption.getString(client.language, 1601423286))) {
							if (client.deprioritizeStronger && -277137931 * actor.moveSeq > -277137931 * ScriptOps4.sceneCache.moveSeq) {
								deprioritize = true;
							}

							if (ScriptOps4.sceneCache.weaponId * 548889835 != 0 && 548889835 * actor.weaponId != 0) {
								if (actor.weaponId * 548889835 == 548889835 * ScriptOps4.sceneCache.weaponId) {
									deprioritize = true;
								} else {
									deprioritize = false;
								}
							} else if (actor.forceMove) {
								deprioritize = true;
							}
						} else if (client.playerOptionsOnTop[option]) {
							deprioritize = true;
						}

						// A deprioritized option's opcode is its type plus 2000, e.g. type 44
						// becomes 2044.
						short opcode = (short) (client.playerOptionTypes[option] + (deprioritize ? 2000 : 0));
						// A cursor of -1 in the option table falls back to the client default.
						int cursor = client.playerOptionCursors[option] != -1 ? client.playerOptionCursors[option] : 1976271529 * client.defaultCursor;
						// Overridden actors are shown in the yellow colour value, the rest in
						// white.
						int colour = overridden ? 16776960 : 16777215;
						ScriptOps4.sendSystemMessage(client.playerOptions[option], ColourCode.toColourTag(colour, 1604323021)
								+ description, cursor, opcode, -1, actor.worldLevel * -1633046203, 0, 0, true, false,
								actor.worldLevel * -1633046203, false, -2041943117);
					}
				}
			} else if (!overridden) {
				// With options skipped, a single grey entry is added, unless an override already
				// replaced the label.
				ScriptOps4.sendSystemMessage(ColourCode.toColourTag(13421772, 1655315239) + description, "", -1, -1,
						0, 0L, 0, 0, false, true, -1633046203 * actor.worldLevel, false, -803410650);
			}

			if (!skipOptions && !overridden) {
				// The first menu entry with index 23 takes the new white label; later ones are
				// left alone.
				for (PackageEntry entry = (PackageEntry) OptionMenu.entries.takeNextNode((short) -6132); null != entry; entry = (PackageEntry) OptionMenu.entries.pollCursor(
						(byte) 5)) {
					if (23 == -159648571 * entry.index) {
						entry.description = ColourCode.toColourTag(16777215, 463510125) + description;
						break;
					}
				}
			}
		} catch (RuntimeException error) {
			throw ErrorReporter.wrapError(error, "hq.bz(" + ')');
		}
	}
}
