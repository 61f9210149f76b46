/*
 * Reads a compression kind and one or two int ids from a PacketBuffer. The ids are stored
 * multiplied by constants, and the accessors multiply again on read. The kind comes from an
 * unsigned byte used as an index into CompressionType.list. A second id is read only when the kind
 * is not NONE; otherwise the secondary is derived from the stored primary. The many getters return
 * these same three values. Static helpers clear shared references and run script operations,
 * including one that packs four stack values into one int.
 */
package unnamed;

public class LayoutDescriptor {

	final int primaryId;
	final int secondaryId;
	final CompressionType kind;

	LayoutDescriptor(PacketBuffer buffer) {
		try {
			// The stream order is kind byte, primary int, then the optional secondary int.
			this.kind = (CompressionType)IndexedLookup.findByIndex(CompressionType.list(673420848), buffer.readUnsignedByte(-682315432), -1755638657);
			this.primaryId = buffer.readInt((byte)-65) * -1117837685;
			// A NONE kind consumes 5 bytes from the buffer, and any other kind consumes 9.
			if(this.kind != CompressionType.NONE) {
				this.secondaryId = buffer.readInt((byte)-17) * -147801261;
			} else {
				this.secondaryId = this.primaryId * 168075097;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.<init>(" + ')');
		}
	}

	CompressionType getKind(int dummy) {
		try {
			return this.kind;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.p(" + ')');
		}
	}

	int getPrimaryId(int dummy) {
		try {
			// Every int getter multiplies the stored field by its read constant, and the copies
			// below use the same constants.
			return this.primaryId * -1013214941;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.e(" + ')');
		}
	}

	int getSecondaryId(int dummy) {
		try {
			return this.secondaryId * 658063579;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.a(" + ')');
		}
	}

	CompressionType getKindCopy() {
		return this.kind;
	}

	int getSecondaryIdCopy() {
		return this.secondaryId * 658063579;
	}

	int getSecondaryIdAlt() {
		return this.secondaryId * 658063579;
	}

	CompressionType getKindAlt() {
		return this.kind;
	}

	int getPrimaryIdCopy() {
		return this.primaryId * -1013214941;
	}

	int getPrimaryIdAlt() {
		return this.primaryId * -1013214941;
	}

	int getSecondaryIdLast() {
		return this.secondaryId * 658063579;
	}

	int getSecondaryIdOther() {
		return this.secondaryId * 658063579;
	}

	CompressionType getKindLast() {
		return this.kind;
	}

	CompressionType getKindFirst() {
		return this.kind;
	}

	int getSecondaryIdFinal() {
		return this.secondaryId * 658063579;
	}

	public static String getNameOrEmpty(PackageEntry entry, int dummy) {
		try {
			// Returns entry.hash only when altLayout is off and entry is non-null; otherwise it
			// returns "".
			return !OptionMenu.altLayout && entry != null?entry.hash:"";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.ab(" + ')');
		}
	}

	static final void dispatchFrame(ClientScriptState state, byte dummy) {
		try {
			ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
			SessionFactory.runFrame(frame.definition, frame.table, state, -182221596);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.nn(" + ')');
		}
	}

	static final void pushSessionState(ClientScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.secondaryChatMode * -1055080345;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.afl(" + ')');
		}
	}

	static void clearStaticRefs(int dummy) {
		try {
			// After this call, any of these statics read before it is set again is null.
			LongHashTable.baseSprite = null;
			UiUtil.renderer = null;
			OverlayType.fileStore = null;
			ModelSetLoader.headModels = null;
			ModelSetLoader.models = null;
			WidgetAction.cache = null;
			ModelSetLoader.altModels = null;
			ModelSetLoader.legModels = null;
			AssetLoader.buffers = null;
			ModelSetLoader.sharedTemplate = null;
			ModelSetLoader.markerSprite = null;
			ComponentRegistry.cacheEntries = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.k(" + ')');
		}
	}

	static final void handleMenuReset(ClientScriptState state, int dummy) {
		try {
			String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			// Pops the string, then an int treated as true when it equals 1, runs the search, and
			// pushes the scaled searchResultCount.
			boolean flag = (state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1);
			SearchState.searchItemNames(text, flag, -1048174094);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1242794361 * ObjectSpawnEvent.searchResultCount;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.agj(" + ')');
		}
	}

	static final void packFourBytes(ClientScriptState state, int dummy) {
		try {
			// Drops four steps and reads a, b, c and d, then pushes a + (b << 14) + (c << 28) + d.
			// For example, 1, 2, 1, 0 gives 1 + 32768 + 268435456 = 268468225. Because the parts
			// are added rather than ORed, overlapping bits carry.
			state.intStackSize -= 804364036;
			int packed = state.intStack[state.intStackSize * -40654783] + (state.intStack[-40654783 * state.intStackSize + 1] << 14) + (state.intStack[2 + -40654783 * state.intStackSize] << 28) + state.intStack[3 + state.intStackSize * -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = packed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pi.wq(" + ')');
		}
	}

}
