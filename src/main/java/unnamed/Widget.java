/*
 * Declares the abstract input-state surface that an implementation must provide: counts, offsets,
 * bounds, flags, modes and options. MouseInputHandler is the type both factory methods create. A
 * few concrete checks combine hasFlag, hasMode and hasOption with fixed arguments and return true
 * as soon as one holds. The class also carries static script handlers that pop and push on a
 * ClientScriptState's int, long and object stacks, and a reader that turns a display-mode int
 * array into Entry2 records.
 */
package unnamed;

import java.awt.Component;

public abstract class Widget
{
	static int counter = 0;

	/**
	 * The param a targeting option tests on its target, or -1 for none. Kept multiplied, as its
	 * readers expect (read as targetParamId * -1205194385).
	 */
	public static int targetParamId = 1586475633;

	public abstract int getCount();

	public abstract void setIndex(int index);

	public abstract boolean hasFlag(int flag);

	public abstract void reset();

	public abstract int getMode();

	public boolean isAnyState(byte dummy)
	{
		try {
			// Short-circuits left to right: hasMode runs only when hasFlag is false, and hasOption
			// only when both are false.
			return this.hasFlag(1829119369) || this.hasMode(-517363476) || this.hasOption(340337213);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.j(" + ')');
		}
	}

	public abstract int getOffset(int index);

	public abstract int getSlot(int index);

	public abstract PacketSource getBounds(byte dummy);

	Widget() {}

    /**
     * Both factories build the same MouseInputHandler from the component and the alt flag.
     */
    public static Widget createForComponent(Component component, boolean alt) {
        return new MouseInputHandler(component, alt);
    }

    public static Widget createForComponentAlt(Component component, boolean alt) {
        return new MouseInputHandler(component, alt);
    }

	public abstract int getWidth();

	public abstract boolean isVisible();

	public boolean isHovered()
	{
		// Same three-way short-circuit check as isAnyState, with its own arguments.
		return this.hasFlag(1932067691) || this.hasMode(-323034568) || this.hasOption(-1728602724);
	}

	public abstract boolean isEnabled();

	public abstract boolean isFocused();

	public abstract boolean isSelected();

	public boolean isPressed()
	{
		return this.hasFlag(1924599438) || this.hasMode(-1590433703) || this.hasOption(-1649593736);
	}

	public boolean isDragging()
	{
		return this.hasFlag(1782086030) || this.hasMode(-780356893) || this.hasOption(51711455);
	}

	public abstract void setHeight(int height);

	public abstract int getX();

	public abstract boolean hasOption(int option);

	public abstract boolean isLocked();

	public abstract boolean hasMode(int mode);

	public abstract void clearState();

	public abstract int getScroll();

	public abstract int getAlignment();

	public abstract int getStyle();

	public abstract PacketSource getLeftBounds();

	public abstract PacketSource getRightBounds();

	public abstract PacketSource getTopBounds();

	public abstract int getHeight();

	static final void pushLongAsBase36(ClientScriptState script, int dummy)
	{
		try {
			// -1 becomes an empty string. Any other value is written in base 36 upper case, so 35
			// gives "Z", 36 gives "10" and -37 gives "-11".
			long value = script.longStack[(script.longStackSize -= -553619301) * -1188956781];
			script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = -1L == value ? "" : Long.toString(value, 36).toUpperCase();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.adc(" + ')');
		}
	}

	static final void pushSums(ClientScriptState script, byte dummy)
	{
		try {
			// Pushes two ints, the x sum first: regionX plus the scaled cameraTargetX, then the
			// scaled cameraTargetY plus regionY.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.regionX + 1675380369 * AudioOptions.cameraTargetX;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1050292149 * Utf8Codec.cameraTargetY + AudioOptions.regionY;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.ahi(" + ')');
		}
	}

	static final void pushBoolFlag(ClientScriptState script, int dummy)
	{
		try {
			// Pushes 1 while AudioOptions.suspended is true and 0 otherwise.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.suspended ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.ahv(" + ')');
		}
	}

	static final void closeInterface(ClientScriptState script, int dummy)
	{
		try {
			int interfaceId = script.intStack[(script.intStackSize -= 201091009) * -40654783];

			// Order: store the interface id under the active key, reset the grid, save the settings,
			// then clear the preferences-changed flag.
			ConfigRegistry.current.writeState(ConfigRegistry.current.activeKey, interfaceId, -39167374);
			client.world.resetGrid(-2066576317);
			ClientSettings.saveSettingsFile();
			client.preferencesDirty = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.ann(" + ')');
		}
	}

	public static Entry2[] readEntries(FullScreenManager reader, int dummy)
	{
		try {
			int[] data = reader.getDisplayModeData(578158270);
			// Each entry takes four consecutive ints: id, flags, width, height. A length of 10
			// gives 10 >> 2 = 2 entries and the last two ints are ignored; an empty array gives an
			// empty result.
			Entry2[] entries = new Entry2[data.length >> 2];

			for (int idx = 0; idx < entries.length; ++idx) {
				Entry2 entry = new Entry2();

				entries[idx] = entry;
				// Entry idx reads data[4*idx] through data[4*idx + 3], and each field is stored
				// multiplied.
				entry.id = -8898413 * data[idx << 2];
				entry.flags = data[(idx << 2) + 1] * -1136722677;
				entry.width = -1574496907 * data[2 + (idx << 2)];
				entry.height = data[3 + (idx << 2)] * -704900851;
			}

			return entries;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.p(" + ')');
		}
	}

	static final void pushItemWeight(ClientScriptState script, byte dummy)
	{
		try {
			int id = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			// Pops an item id and pushes its shardCombineAmount into the same slot. If getRecord
			// returns null, the field read throws a NullPointerException that is rethrown via
			// ErrorReporter.
			ItemComposition loc = (ItemComposition) FileCache.lookup.getRecord(id, -744448648);
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1893599375 * loc.shardCombineAmount;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tt.aeu(" + ')');
		}
	}
}
