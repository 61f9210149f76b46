/*
 * Parses a signed table of ByteRecord entries from a PacketBuffer. It reads an entry count, skips
 * past the entry area to the trailing signature, and optionally applies modPow with the given
 * exponent and modulus. It then checks that the result is 65 bytes whose last 64 match a digest of
 * the entry bytes, and only then builds one ByteRecord per entry. A length or digest mismatch
 * throws, so construction fails rather than returning partial records. Static helpers run script
 * operations, send a packet and wrap an AWT component.
 */
package unnamed;

import java.awt.Component;
import java.math.BigInteger;

public class KeyTableReader {
	ByteRecord[] ops;
	static LoadingStage[] entries;

	KeyTableReader(PacketBuffer buffer, BigInteger exponent, BigInteger modulus) {
		try {
			buffer.offset = -40010911;
			int count = buffer.readUnsignedByte(-947038840);
			buffer.offset += -640174576 * count;
			// The signature is every byte from the current offset to the end of the data.
			byte[] signature = new byte[buffer.data.length - buffer.offset * -1980757211];
			buffer.readBytesInto(signature, 0, signature.length, 95653250);
			byte[] decrypted;
			// If either key part is null, the signature bytes are used as they are and must
			// already be 65 long.
			if (exponent != null && modulus != null) {
				decrypted = (new BigInteger(signature)).modPow(exponent, modulus).toByteArray();
			} else {
				decrypted = signature;
			}

			if (decrypted.length != 65) {
				throw new RuntimeException();
			} else {
				// the decrypted signature must carry the digest of the table entries
				byte[] digest = ByteArrays.digest(buffer.data, 5, -1980757211 * buffer.offset - signature.length - 5, 1742043917);

				int i;
				// Byte 0 of the decrypted block is never checked; only bytes 1 to 64 are compared.
				for(i = 0; i < 64; ++i) {
					if (decrypted[i + 1] != digest[i]) {
						throw new RuntimeException();
					}
				}

				this.ops = new ByteRecord[count];

				for(i = 0; i < count; ++i) {
					// Each entry is read from a fixed position worked out from its index: four
					// ints followed by 64 data bytes.
					buffer.offset = i * -640174576 + 810980366;
					int first = buffer.readInt((byte)-122);
					int second = buffer.readInt((byte)-10);
					int third = buffer.readInt((byte)-31);
					int fourth = buffer.readInt((byte)-26);
					byte[] data = new byte[64];
					buffer.readBytesInto(data, 0, 64, -500026715);
					// The constructor receives the third int before the second.
					this.ops[i] = new ByteRecord(first, third, second, fourth, data);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pb.<init>(" + ')');
		}
	}

	static final void executeOp(ClientScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// id >> 16 picks the sceneItems slot; for example, id 0x00050003 uses slot 5.
			NodeIter.runForComponent(ComponentLoader.findBlock(id, (short)-32295), PendingMessage.sceneItems[id >> 16], state, 1999386049);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pb.mn(" + ')');
		}
	}

	static final void pushCallResult(ClientScriptState state, byte dummy) {
		try {
			state.intStackSize -= 402182018;
			int itemId = state.intStack[-40654783 * state.intStackSize];
			int profileId = state.intStack[-40654783 * state.intStackSize + 1];
			UserProfile profile = (UserProfile)Config.profiles.getRecord(profileId, 515125650);
			// For a special profile a string param is pushed onto the object stack; otherwise an
			// int param goes onto the int stack. Which stack grows therefore depends on the
			// profile.
			if (profile.isSpecial(-1624786139)) {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(itemId, 2051743341)).getStringParam(profileId, profile.ownerName, 253632970);
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(itemId, -1585999701)).getIntParam(profileId, 213104173 * profile.level, (short)13139);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pb.aep(" + ')');
		}
	}

	public static TestSlot wrapComponent(Component component, byte dummy) {
		try {
			return new AwtTestSlot(component);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pb.p(" + ')');
		}
	}

	static final void sendPacket(ClientScriptState state, int dummy) {
		try {
			// Builds a Kind28 packet with the connection's outKeys and queues it.
			// client.connection must be non-null here.
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind28, client.connection.outKeys, 852043838);
			client.connection.queuePacket(packet, (byte)28);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pb.tp(" + ')');
		}
	}

}
