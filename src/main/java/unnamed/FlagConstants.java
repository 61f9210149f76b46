/*
 * Holds named numeric constants, including a run of single-bit masks, together with six static
 * helpers that do not depend on one another. Three helpers are script handlers that pop their
 * arguments from a ClientScriptState's stacks, and two of those push one int result back. The
 * others isolate the top set bit of an int, lay out the root interface again at the current
 * display size, and schedule a command for a component. Every helper catches any RuntimeException
 * and throws whatever ErrorReporter.wrapError returns for it and a short tag.
 */
package unnamed;

/**
 * Each field is a static final primitive set from a literal, so it is a compile-time constant that
 * javac copies into the code that uses it; a changed value reaches callers only after they are
 * recompiled too.
 */
public class FlagConstants {
	/**
	 * Many names share a value: FLAG_ONE_1 to FLAG_ONE_15 are all 1, and zero, two, three, four,
	 * five, eight, sixteen and thirty-two each appear under several names, so a value alone does
	 * not show which name produced it.
	 */
	public final static int		  FLAG_ZERO_1				  = 0;
	/**
	 * Each FLAG_BIT_n equals 1 << n, for example FLAG_BIT_16 = 65536 = 1 << 16 and FLAG_BIT_6 = 64
	 * = 1 << 6, so each one tests or sets exactly one bit.
	 */
	public final static int		  FLAG_BIT_16				  = 65536;
	public final static int		  FLAG_FOUR_1				  = 4;
	public final static int		  FLAG_SIXTEEN_1			  = 16;
	public final static int		  FLAG_ONE_1				  = 1;
	public final static int		  FLAG_BIT_6				  = 64;
	public final static int		  FLAG_ONE_2				  = 1;
	public final static int		  FLAG_TWO_1				  = 2;
	public final static int		  FLAG_ZERO_2				  = 0;
	public final static int		  FLAG_SEVEN				  = 7;
	public final static int		  FLAG_EIGHT_1				  = 8;
	public final static int		  FLAG_FOUR_2				  = 4;
	public final static int		  FLAG_THIRTY_TWO_1			  = 32;
	public final static int		  FLAG_BIT_7				  = 128;
	public final static int		  FLAG_BIT_8				  = 256;
	public final static int		  FLAG_BIT_9				  = 512;
	public final static int		  FLAG_BIT_10				  = 1024;
	public final static int		  FLAG_BIT_11				  = 2048;
	public final static int		  FLAG_BIT_12				  = 4096;
	public final static int		  FLAG_BIT_13				  = 8192;
	public final static int		  FLAG_TWO_2				  = 2;
	public final static int		  FLAG_BIT_15				  = 32768;
	public final static int		  FLAG_FOUR_3				  = 4;
	public final static int		  FLAG_BIT_17				  = 131072;
	public final static int		  FLAG_BIT_18				  = 262144;
	public final static int		  FLAG_BIT_19				  = 524288;
	public final static int		  FLAG_BIT_20				  = 1048576;
	public final static int		  FLAG_ONE_3				  = 1;
	public final static int		  FLAG_FOUR_4				  = 4;
	public final static int		  FLAG_TWO_3				  = 2;
	public final static int		  FLAG_THIRTY_TWO_2			  = 32;
	public final static int		  FLAG_TWO_4				  = 2;
	public final static int		  FLAG_FOUR_5				  = 4;
	public final static int		  FLAG_FOUR_6				  = 4;
	public final static int		  FLAG_EIGHT_2				  = 8;
	public final static int		  FLAG_ONE_4				  = 1;
	public final static int		  FLAG_ZERO_3				  = 0;
	public final static int		  FLAG_ONE_5				  = 1;
	public final static int		  FLAG_TWO_5				  = 2;
	public final static int		  FLAG_BIT_14				  = 16384;
	public final static int		  FLAG_ONE_6				  = 1;
	public final static int		  FLAG_TWO_6				  = 2;
	public final static int		  FLAG_THREE_1				  = 3;
	public final static int		  FLAG_FIVE_1				  = 5;
	public final static int		  FLAG_SIXTEEN_2			  = 16;
	public final static int		  FLAG_ONE_7				  = 1;
	public final static int		  FLAG_TWO_7				  = 2;
	public final static int		  FLAG_FOUR_7				  = 4;
	public final static float	  FLOAT_ZERO_1				  = 0.0F;
	public final static int		  FLAG_ONE_8				  = 1;
	public final static int		  FLAG_TWO_8				  = 2;
	public final static int		  FLAG_THREE_2				  = 3;
	/**
	 * Unlike most of its neighbours this constant has package access only, so code outside the
	 * package cannot use it.
	 */
	final static float			  FLOAT_ZERO_2				  = 0.0F;
	public final static int		  FLAG_ONE_9				  = 1;
	public final static int		  FLAG_TWO_9				  = 2;
	public final static int		  FLAG_ZERO_4				  = 0;
	public final static int		  FLAG_THIRTY_TWO_3			  = 32;
	public final static int		  FLAG_ONE_10				  = 1;
	public final static int		  FLAG_TWO_10				  = 2;
	public final static int		  FLAG_THREE_3				  = 3;
	public final static float	  FLOAT_ONE_1				  = 1.0F;
	public final static int		  FLAG_ONE_11				  = 1;
	public final static int		  FLAG_ZERO_5				  = 0;
	public final static int		  FLAG_ONE_12				  = 1;
	public final static int		  FLAG_TWO_11				  = 2;
	public final static int		  FLAG_THREE_4				  = 3;
	public final static int		  FLAG_THREE_5				  = 3;
	public final static int		  FLAG_FIVE_2				  = 5;
	public final static int		  FLAG_ZERO_6				  = 0;
	public final static int		  FLAG_TWO_12				  = 2;
	public final static int		  FLAG_FOUR_8				  = 4;
	public final static float	  FLOAT_ONE_2				  = 1.0F;
	public final static float	  FLOAT_QUARTER				  = 0.25F;
	public final static int		  FLAG_ZERO_7				  = 0;
	public final static int		  FLAG_THREE_6				  = 3;
	final static float			  FLOAT_ONE_3				  = 1.0F;
	public final static float	  FLOAT_ONE_4				  = 1.0F;
	public final static float	  FLOAT_ONE_5				  = 1.0F;
	public final static int		  FLAG_SIXTEEN_3			  = 16;
	public final static float	  FLOAT_ONE_6				  = 1.0F;
	public final static int		  FLAG_ONE_13				  = 1;
	public final static float	  FLOAT_ONE_7				  = 1.0F;
	public final static int		  FLAG_ONE_14				  = 1;
	public final static int		  FLAG_TWO_13				  = 2;
	public final static float	  FLOAT_ZERO_3				  = 0.0F;
	public final static int		  FLAG_ONE_15				  = 1;
	public final static int		  FLAG_TWO_14				  = 2;
	public final static int		  FLAG_FOUR_9				  = 4;
	public final static int		  FLAG_EIGHT_3				  = 8;
	/**
	 * 15 is binary 1111, so a mask with it keeps only the lowest four bits.
	 */
	public final static int		  FLAG_FIFTEEN				  = 15;
	public final static int		  FLAG_EIGHT_4				  = 8;

	/**
	 * Any attempt to construct the class throws Error, so it is used only through its static
	 * members.
	 */
	FlagConstants() throws Throwable {
		throw new Error();
	}

	/**
	 * Pops one int id, looks it up with ComponentLoader.findBlock and pushes the stored parentId
	 * value, scaled by the field's multiplier, in its place; if the lookup yields null, reading
	 * the field throws NullPointerException, which goes through ErrorReporter.wrapError.
	 */
	static final void pushSecondaryAttribute(ClientScriptState scriptState, int dummy) {
		try {
			ObjectDefinition objectDef = ComponentLoader.findBlock((scriptState.intStack[((scriptState.intStackSize -= 201091009) * -40654783)]), (short) -32561);
			// The push reuses the slot freed by the pop, so the int stack ends at the same depth
			// it started with.
			scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = 1663661803 * objectDef.parentId;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ds.sx(" + ')');
		}
	}

	/**
	 * Returns only the highest set bit of value. The shifts copy that bit into every lower position,
	 * and subtracting the value shifted right by one then clears all but it. For example, 44
	 * (101100) spreads to 63, and 63 - 31 = 32. Zero gives 0, and any negative input gives
	 * Integer.MIN_VALUE.
	 */
	public static int highestOneBit(int value, byte dummy) {
		try {
			value = value >>> 1 | value;
			value = value >>> 1 | value;
			value = value >>> 2 | value;

			value = value >>> 4 | value;
			value = value >>> 8 | value;
			value = value >>> 16 | value;

			return value - (value >>> 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ds.e(" + ')');
		}
	}

	/**
	 * Sizes and lays out the root interface against the current display, then resizes any active
	 * overlay to match.
	 */
	static final void refreshViewport(int dummy) {
		try {
			// An id of -1 means no root interface is set, so nothing is laid out.
			if (-1 == client.rootInterfaceId * -1899467487) {
				return;
			}

			int displayWidth = GameShell.canvas.getWidth(-193448119);
			int displayHeight = GameShell.canvas.getHeight(-266630857);

			// The canvas size is only a default; a current display area, when there is one,
			// supplies the width and height instead.
			ScreenArea area = (ScreenArea) client.displayAreas.getCurrent((short) 20525);
			if (null != area) {
				displayWidth = area.getWidth(-164448601);
				displayHeight = area.getHeight(1282014226);
			}

			// While a drag from the root component is in progress, the layout rectangle is reset
			// to the whole screen and marked dirty.
			if (client.dragSource != null && client.dragTarget == InterfaceRoot.rootComponent) {
				client.layoutDirty = true;
				client.layoutX = 0;
				client.layoutY = 0;
				client.layoutWidth = -1682161227 * ScreenSize.width;
				client.layoutHeight = -1338139251 * UiState.canvasHeight;
			}

			// The root is laid out from the origin at full screen size, with the display size
			// computed above passed as the last two bounds.
			InterfaceRenderer.layoutInterface(null, client.rootInterfaceId * -1899467487, 0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 0, 0, displayWidth, displayHeight, -1817362337);
			// The overlay gets the same display size, and only when one is active.
			if (null != OverlayState.activeOverlay) {
				OverlayLayout.resize(displayWidth, displayHeight, 1293445797);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ds.ky(" + ')');
		}
	}

	/**
	 * Pops one int and stores it in the input settings as a two-state value, then writes the
	 * settings file.
	 */
	static final void applyInterfaceToggle(ClientScriptState scriptState, int dummy) {
		try {
			// Only exactly 1 stores 1; any other popped value, such as 2 or -1, stores 0.
			ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, ((scriptState.intStack[((scriptState.intStackSize -= 201091009) * -40654783)]) == 1) ? 1 : 0, 281159039);
			// The file is saved after the write so it holds the new value, and the dirty flag is
			// cleared only once the save returns; if the save throws, the flag keeps its old
			// value.
			ClientSettings.saveSettingsFile();
			client.preferencesDirty = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ds.aoi(" + ')');
		}
	}

	/**
	 * Pops a string and two ints and pushes the index of the character within the string,
	 * searching from the given start.
	 */
	static final void stringIndexOf(ClientScriptState scriptState, byte dummy) {
		try {
			String text = ((String) scriptState.objectStack[((scriptState.objectStackSize -= 1516150619) * -1930397485)]);
			// Subtracting twice the single-pop step pops both ints at once; the character is at
			// the new top index and the start index one slot above it.
			int searchChar = (scriptState.intStack[((scriptState.intStackSize -= 402182018) * -40654783)]);
			int fromIndex = (scriptState.intStack[(-40654783 * scriptState.intStackSize + 1)]);
			// For "banana", char 'n' and start 3, indexOf skips index 2 and returns 4; a missing
			// character gives -1, and a negative start is treated as 0.
			scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = text.indexOf(searchChar, fromIndex);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ds.adm(" + ')');
		}
	}

	/**
	 * Passes the fixed first argument 6 with componentId to ConfigException.getOrCreate and calls
	 * scheduleAfter on the result.
	 */
	public static void sendInterfaceCommand(int componentId, byte dummy) {
		try {
			ConfigException.getOrCreate(6, componentId).scheduleAfter((short) -3635);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ds.w(" + ')');
		}
	}
}
