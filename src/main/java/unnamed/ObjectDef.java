/*
 * Decodes an object record from a PacketBuffer, exposes its fields through small accessors, and
 * holds static script and packet helpers. The constructor reads these in a fixed order: an
 * optional base key, an optional name, a flag byte, per-slot ExperienceCounter values, and keyed
 * entries into a StateBox, then count, width, model and height. The copyFrom variants later
 * overwrite slots, entries and flagOne from another record. ensureCachedEntries lazily builds a
 * second StateBox that script handlers read. count, width, height and baseKey are kept multiplied
 * by constants, so read and write them only through the accessors.
 */
package unnamed;

import java.util.Iterator;

public class ObjectDef {

	/**
	 * Set once by the constructor and read through getBaseKey, which applies a multiplier.
	 */
	final long baseKey;
	/**
	 * This is the bit of the flag byte that sets flagTwo; the constructor tests the same bits as
	 * literals.
	 */
	static final int FLAG_TWO = 2;
	boolean flagOne;
	/**
	 * Sized by the TextureSource pixel-buffer count, with one counter per index; no slot is null
	 * after construction.
	 */
	final ExperienceCounter[] slots;
	final StateBox entries;
	static final int FLAG_ONE = 1;
	String name;
	int count;
	boolean flagTwo;
	int width;
	ChatModeOption model;
	int height;
	/**
	 * Null until an ensureCachedEntries variant runs, so getCachedEntries can return null before
	 * then.
	 */
	StateBox cachedEntries;

	public ExperienceCounter getSlot(int index) {
		return this.slots[index];
	}

	public String getName(int unused) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.p(" + ')');
		}
	}

	public int getWidth(int unused) {
		try {
			return 1790816873 * this.width;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.e(" + ')');
		}
	}

	/**
	 * Setters for count, width and height store the value multiplied by one constant, and the
	 * getters apply another.
	 */
	void setCount(int count) {
		this.count = 1293311377 * count;
	}

	ObjectDef(PacketBuffer buffer, boolean hasBaseKey, boolean definitionField, TextureSource source) {
		try {
			// Without a stored key, the field gets a fixed constant and no bytes are consumed.
			if(hasBaseKey) {
				this.baseKey = buffer.readLongAlt((byte) -93) * -1958355462574011163L;
			} else {
				this.baseKey = 1958355462574011163L;
			}

			// When this is false, no string is read and name stays null.
			if(definitionField) {
				this.name = buffer.readNullableString(-2077710782);

			}

			// Bit 1 sets flagOne and bit 2 sets flagTwo, so 3 sets both and 2 sets only flagTwo;
			// higher bits are ignored.
			int flags = buffer.readUnsignedByte(-2130376124);
			this.flagOne = (flags & 1) != 0;
			this.flagTwo = 0 != (flags & 2);

			this.slots = new ExperienceCounter[source.getPixelBuffer(-1784161035).count(1277382146)];
			// A stored count larger than the slot array is rejected. With 5 slots, a count of 6
			// throws, while a count of 2 fills slots 0 and 1 from the buffer and zeroes slots 2 to
			// 4.
			int slotCount = buffer.readUnsignedByte(-1996256808);
			if(slotCount > this.slots.length) {
				throw new IllegalStateException("");
			} else {
				for(int index = 0; index < this.slots.length; ++index) {
					this.slots[index] = new ExperienceCounter(source.getPixelBuffer(-1898807266).getEntryAt(index, 1312839374), true);
					if(index < slotCount) {
						this.slots[index].setXpClamped(buffer.readInt((byte) -39), 2033492392);
					} else {
						this.slots[index].setXpClamped(0, 2095609842);
					}

					// After the xp is set, the raw xp is resynced from the level computed from it;
					// copyFrom repeats the same pair of steps.
					this.slots[index].setXpRaw(this.slots[index].getLevelAt(43892175), 1430436113);
				}

				// This is the number of keyed entries to read; each is decoded against a fresh
				// layer copy and added under its tag.
				int i = buffer.readUnsignedShort((byte) -87);
				this.entries = new StateBox(source.getLayerCopy(-40654783));

				HashKey entry;
				for(int entryIndex = 0; entryIndex < i; ++entryIndex) {
					entry = source.getLayerCopy(-40654783).readEntryChecked(buffer, 1361260248);
					// The tag passes through a multiplier before it is used as the key.
					this.entries.putEntry(-377780785 * entry.tag, entry.key, (byte) -4);
				}

				this.count = buffer.readUnsignedShort((byte) -122) * 1293311377;
				// 65535 marks a missing count.
				if(1904739185 * this.count == 65535) {
					this.count = -1293311377;
				}

				// Width, the model index and height are each one unsigned byte, so each ranges
				// from 0 to 255; the model index is resolved against the ChatModeOption values.
				this.width = buffer.readUnsignedByte(-759529929) * 1821572569;
				this.model = (ChatModeOption)IndexedLookup.findByIndex(ChatModeOption.valuesCopy((byte) 80), buffer.readUnsignedByte(-1916913732), -944312864);

				this.height = buffer.readUnsignedByte(-688606412) * 214488967;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.<init>(" + ')');
		}
	}

	void setFlagTwo(boolean flag, int unused) {
		try {
			this.flagTwo = flag;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.j(" + ')');
		}
	}

	public boolean isFlagTwo(int unused) {
		try {
			return this.flagTwo;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.v(" + ')');
		}
	}

	void updateFlagTwo(boolean flag) {
		this.flagTwo = flag;
	}

	public ChatModeOption getModel(int unused) {
		try {
			return this.model;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.k(" + ')');
		}
	}

	void setModel(ChatModeOption model, int unused) {
		try {
			this.model = model;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.n(" + ')');
		}
	}

	public int getHeight(int unused) {
		try {
			return this.height * 434191927;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.w(" + ')');
		}
	}

	void setHeight(int height, int ignored) {
		try {
			this.height = 214488967 * height;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.g(" + ')');
		}
	}

	long getBaseKey(int unused) {
		try {
			return -9063613504266022675L * this.baseKey;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.t(" + ')');
		}
	}

	public boolean isFlagOne(byte unused) {
		try {
			return this.flagOne;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.b(" + ')');
		}
	}

	void setCountPair(int count, int unused) {
		try {
			this.count = count * 1293311377;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.l(" + ')');
		}
	}

	/**
	 * Assumes other has at least as many slots; fewer would throw and be wrapped. Slots take
	 * other's base levels and entries are replaced wholesale. Only flagOne is copied; name, count,
	 * width, height, model and flagTwo keep their own values.
	 */
	void copyFrom(ObjectDef other, int unused) {
		try {
			for(int index = 0; index < this.slots.length; ++index) {
				this.slots[index].setXpClamped(other.slots[index].getBaseLevel((short) -26616), 2101593527);
				this.slots[index].setXpRaw(this.slots[index].getLevelAt(43892175), 1430436113);
			}

			// Clearing first ensures that entries absent from other do not survive the copy.
			this.entries.clear(1925827716);
			Iterator iterator = ((Iterable<HashKey>) other.entries).iterator();

			while(iterator.hasNext()) {
				HashKey e = (HashKey)iterator.next();
				this.entries.putEntry(-377780785 * e.tag, e.key, (byte) 81);
			}

			this.flagOne = other.flagOne;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.u(" + ')');
		}
	}

	/**
	 * The first call creates the box; later calls clear the existing one, so anyone holding it
	 * keeps the same object.
	 */
	public void ensureCachedEntries(TextureSource source, int unused) {
		try {
			if(this.cachedEntries == null) {
				this.cachedEntries = new StateBox(source.getLayerCopy(-40654783));
			} else {
				this.cachedEntries.clear(-1579951407);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.z(" + ')');
		}
	}

	void setCountAlt(int count) {
		this.count = 1293311377 * count;
	}

	public String getNameValue() {
		return this.name;
	}

	public int getWidthValue() {
		return 1790816873 * this.width;
	}

	public int getWidthAlt() {
		return 1790816873 * this.width;
	}

	public int getWidthRaw() {
		return 1790816873 * this.width;
	}

	public int getCount(int unused) {
		try {
			return this.count * 1904739185;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.o(" + ')');
		}
	}

	public StateBox getCachedEntries(byte unused) {
		try {
			return this.cachedEntries;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.q(" + ')');
		}
	}

	void setWidthPair(int width, int unused) {
		try {
			this.width = 1821572569 * width;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.a(" + ')');
		}
	}

	void setWidth(int width) {
		this.width = 1821572569 * width;
	}

	public int getCountValue() {
		return this.count * 1904739185;
	}

	public ExperienceCounter getSlotAlt(int index) {
		return this.slots[index];
	}

	public int getCountAlt() {
		return this.count * 1904739185;
	}

	void setFlagAlt(boolean flag) {
		this.flagTwo = flag;
	}

	void setCountRaw(int count) {
		this.count = 1293311377 * count;
	}

	void setWidthRaw(int width) {
		this.width = 1821572569 * width;
	}

	void setFlagRaw(boolean flag) {
		this.flagTwo = flag;
	}

	public ExperienceCounter getSlotPair(int index, int unused) {
		try {
			return this.slots[index];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.d(" + ')');
		}
	}

	void setWidthOnly(int width) {
		this.width = 1821572569 * width;
	}

	public boolean isFlagTwoValue() {
		return this.flagTwo;
	}

	public ChatModeOption getModelValue() {
		return this.model;
	}

	void setModelValue(ChatModeOption model) {
		this.model = model;
	}

	void setHeightValue(int height) {
		this.height = 214488967 * height;
	}

	long getBaseKeyValue() {
		return -9063613504266022675L * this.baseKey;
	}

	public boolean isFlagOneValue() {
		return this.flagOne;
	}

	public ExperienceCounter getSlotRaw(int index) {
		return this.slots[index];
	}

	void setWidthValue(int width) {
		this.width = 1821572569 * width;
	}

	void setFlagWrite(boolean flag) {
		this.flagTwo = flag;
	}

	/**
	 * Runs the same steps as copyFrom, without the error wrapping.
	 */
	void copyFromAlt(ObjectDef other) {
		for(int i = 0; i < this.slots.length; ++i) {
			this.slots[i].setXpClamped(other.slots[i].getBaseLevel((short) -3159), 2093999481);
			this.slots[i].setXpRaw(this.slots[i].getLevelAt(43892175), 1430436113);
		}

		this.entries.clear(-1231059127);
		for (HashKey e : (Iterable<HashKey>) other.entries) {
			this.entries.putEntry(-377780785 * e.tag, e.key, (byte) 8);
		}

		this.flagOne = other.flagOne;
	}

	public void ensureCachedEntriesAlt(TextureSource source) {
		if(this.cachedEntries == null) {
			this.cachedEntries = new StateBox(source.getLayerCopy(-40654783));
		} else {
			this.cachedEntries.clear(-347085562);
		}
	}

	public void ensureCachedEntriesRaw(TextureSource source) {
		if(this.cachedEntries == null) {
			this.cachedEntries = new StateBox(source.getLayerCopy(-40654783));
		} else {
			this.cachedEntries.clear(1385541034);
		}
	}

	/**
	 * Returns the loading screen's counter; if loadingScreen is null, the call throws and the
	 * error is wrapped.
	 */
	public static int getFlagOneCount(byte unused) {
		try {
			return client.loadingScreen.getCounter(2051816045);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.v(" + ')');
		}
	}

	public static Settings readSettings(PacketBuffer buffer, int unused) {
		try {
			int value = buffer.readInt((byte) -83);
			return new Settings(value);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.p(" + ')');
		}
	}

	/**
	 * Bytes are read in order, so the first byte becomes field1.
	 */
	static BytePair readBytePair(PacketBuffer buffer, byte ignored) {
		try {
			int field1 = buffer.readUnsignedByte(-792564381);
			int field2 = buffer.readUnsignedByte(-974736465);
			return new BytePair(field1, field2);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.o(" + ')');
		}
	}

	static void pushCacheValue(ClientScriptState script, int unused) {
		try {
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = SpanTable.getTableCount(-1045570457);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.q(" + ')');
		}
	}

	/**
	 * Pops a packed id whose high 16 bits pick the table. A true link attaches the component to
	 * that table, and false detaches it.
	 */
	static final void toggleComponentLink(boolean link, ClientScriptState script, byte unused) {
		try {
			int linkId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ObjectDefinition component = ComponentLoader.findBlock(linkId, (short)-25808);

			ComponentTable componentList = PendingMessage.sceneItems[linkId >> 16];
			if(link) {
				PacketSender.linkChild(componentList, component, 827580706);
			} else {
				SceneHelper.unlinkNode(componentList, component, -807483146);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.bs(" + ')');
		}
	}

	public static String getWwwKey(byte unused) {
		try {
			// Builds the address for the www service host through ComponentLoader.
			return ComponentLoader.buildServiceUrl("www", false, -2037945149);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.mc(" + ')');
		}
	}

	static final void pushPartValue(ClientScriptState script, byte unused) {
		try {
			// Reads from the secondary frame when useSecondary is set, and from the primary frame
			// otherwise.
			ScriptFrame proxy = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
			ObjectDefinition objectDef = proxy.definition;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -899572795 * objectDef.spriteId;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.qh(" + ')');
		}
	}

	/**
	 * markUsed runs before primary is stored, and primary is kept multiplied like the other scaled
	 * fields.
	 */
	static void createPooledEntry(int id, int primary, int unused) {
		try {
			PooledItem entry = ConfigException.getOrCreate(1, id);
			entry.markUsed(-1779722897);
			entry.primary = -1631067631 * primary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fk.ag(" + ')');
		}
	}
}
