/*
 * Reads a slot, a string, a colour int and a second index from a packet. Each of apply, begin and
 * end sets a speech bubble with that text, colour and index on the actor of
 * GameState2.sequences[slot]. sendNameMessage builds and queues an outgoing packet holding two
 * strings. pushBooleanFlag is a script stack operation that replaces an item id with 0 or 1.
 */
package unnamed;

public class TextEvent extends BaseWidget {

	int slot;

	final String text;

	final int colour;

	final int index2;

	static BaseImage fontCache;
	public static Sprite defaultFont;

	TextEvent(PacketBuffer buffer) {
		super(buffer);
		try {
			this.slot = buffer.readUnsignedShort((byte) -29) * -694497953;
			this.text = buffer.readString((byte) 126);
			this.colour = buffer.readInt((byte) -34) * 1528161891;
			this.index2 = buffer.readUnsignedShort((byte) -63) * 1009744845;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aea.<init>(" + ')');
		}
	}

	@Override
	public void apply(int ignored) {
		try {
			// The sequence entry is looked up directly by slot, so an out-of-range slot throws and
			// is wrapped below.
			GameState2.sequences[this.slot * 174640799].getActor(1915894306).setSpeechBubble(this.text, this.colour * -1072182453, 0, -168171259 * this.index2, (byte) 43);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aea.e(" + ')');
		}
	}

	@Override
	public void end() {
		GameState2.sequences[this.slot * 174640799].getActor(-666737805).setSpeechBubble(this.text, this.colour * -1072182453, 0, -168171259 * this.index2, (byte) 43);
	}

	@Override
	public void begin() {
		GameState2.sequences[this.slot * 174640799].getActor(-97321434).setSpeechBubble(this.text, this.colour * -1072182453, 0, -168171259 * this.index2, (byte) 43);
	}

	public static final void sendNameMessage(String name, String text, int ignored) {
		try {
			PacketSender sender = ResourceEntry.getActiveView((byte) 8);
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind16, sender.outKeys, 852043838);
			// The text is cut before its length is counted, so the length byte matches the bytes
			// written; for example, a 45-character message keeps its first 30 characters.
			if (text.length() > 30) {
				text = text.substring(0, 30);
			}

			// The leading byte is the sum of ModelCache2.encodedLength for the name and the text,
			// and both strings follow as C strings in that order.
			packet.buffer.writeByte(ModelCache2.encodedLength(name, (byte) -105) + ModelCache2.encodedLength(text, (byte) -48), (byte) 39);
			packet.buffer.writeCString(name, -1054474757);
			packet.buffer.writeCString(text, -1054474757);
			sender.queuePacket(packet, (byte) 64);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aea.lo(" + ')');
		}
	}

	static final void pushBooleanFlag(ClientScriptState state, int ignored) {
		try {
			// One id is popped and one value is pushed back, so the stack size is unchanged; the
			// pushed value is 1 when the item's hasShadow is set and 0 otherwise.
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ItemComposition definition = (ItemComposition) FileCache.lookup.getRecord(id, 144464061);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.hasShadow ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aea.aes(" + ')');
		}
	}
}
