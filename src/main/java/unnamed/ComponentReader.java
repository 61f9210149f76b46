/*
 * Decodes a list of BankSet entries from a buffer. readEntries reads an unsigned-byte count and
 * then, for each entry, a type byte that indexes MovementFlags.allKinds(). readEntry hands the
 * buffer to the decoder that matches that kind.
 */
package unnamed;

public class ComponentReader {
	public BankSet[] entries;

	BankSet readEntry(PacketBuffer buffer, MovementFlags flags, int dummy) {
		try {
			if (flags == MovementFlags.NONE) {
				return ObjectDef.readLi(buffer, -1456842615);
			} else if (flags == MovementFlags.BLOCKED) {
				return SessionFlusher.decodeCacheEntry(buffer, 2098091495);
			} else if (flags == MovementFlags.WALL) {
				return UpdateHandler2.readRecord(buffer, -745851888);
			} else if (flags == MovementFlags.FLOOR) {
				return CacheEntry.decode(buffer, (byte) -62);
			} else if (flags == MovementFlags.CORNER) {
				return ModelCache4.decode(buffer, (byte) 0);
			} else if (flags == MovementFlags.ROOF) {
				return TaskRunner.readRecord(buffer, -350570836);
			} else if (flags == MovementFlags.OPEN) {
				return ViewFactory.readLoadout(buffer, 85848962);
			} else if (MovementFlags.DOOR == flags) {
				return ScriptArgs.decode(buffer, 1045493125);
			} else if (flags == MovementFlags.EMPTY) {
				return RecordBase.readHandle(buffer, (byte) -40);
			} else if (MovementFlags.WATER == flags) {
				return ClientSession.decodeRecord(buffer, 566572056);
			} else {
				// A kind that matches none of the branches yields null, and that null is stored in
				// the array as is.
				return MovementFlags.BRIDGE == flags ? IndexData.decode(buffer, -651725309) : null;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abe.e(").append(')').toString());
		}
	}

	void readEntries(PacketBuffer buffer, int dummy) {
		try {
			// The count is one unsigned byte, so there are at most 255 entries, and a zero count
			// leaves an empty array.
			this.entries = new BankSet[buffer.readUnsignedByte(-1281706776)];
			MovementFlags[] allFlags = MovementFlags.allKinds();

			for (int index = 0; index < this.entries.length; ++index) {
				// A type byte at or past the length of allKinds() throws
				// ArrayIndexOutOfBoundsException, which the catch below wraps. Entries are read in
				// order, and each decoder advances the shared buffer.
				this.entries[index] = this.readEntry(buffer, allFlags[buffer.readUnsignedByte(-2133310416)], 1058731336);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abe.p(").append(')').toString());
		}

	}

	ComponentReader() {
	}
}
