/*
 * Parses a signed table of entries from a PacketBuffer. It reads an entry count and skips the
 * entry table; the remaining bytes form a trailer, which is RSA-decrypted with modPow when both
 * key parts are given. The trailer must decode to 65 bytes whose last 64 match a digest of the
 * buffer from offset 5 up to the trailer. Only then are count records of four ints and a 64-byte
 * hash read into ByteRecord objects.
 */
package unnamed;

import java.awt.Component;
import java.math.BigInteger;

public class RsaBlockDecoder {

	ByteRecord[] blocks;

	static SpriteLoaderFactory[] factories;

	RsaBlockDecoder(PacketBuffer buffer, BigInteger exponent, BigInteger modulus) {
		buffer.offset = -40010911;
		int count = buffer.readUnsignedByte(-947038840);
		// Moves past the entry table, so everything from the new offset to the end is taken as the
		// encrypted trailer.
		buffer.offset += -640174576 * count;
		byte[] encrypted = new byte[buffer.data.length - buffer.offset * -1980757211];
		buffer.readBytesInto(encrypted, 0, encrypted.length, 95653250);
		byte[] decrypted = encrypted;
		// If either the exponent or the modulus is null, the trailer is compared as-is without
		// decryption.
		if (null != exponent && null != modulus) {
			BigInteger value = new BigInteger(encrypted);
			// new BigInteger reads the bytes as signed two's complement, and toByteArray may add a
			// sign byte or drop leading zeros. Either can change the length and trigger the
			// 65-byte check.
			decrypted = value.modPow(exponent, modulus).toByteArray();
		}

		// the signed block is one leading byte followed by a 64-byte digest of the buffer contents
		if (decrypted.length != 65) {
			throw new RuntimeException();
		} else {
			byte[] digest = ByteArrays.digest(buffer.data, 5, -1980757211 * buffer.offset - encrypted.length - 5, 1742043917);

			// Any single byte mismatch throws, leaving blocks unset.
			for (int index = 0; index < 64; ++index) {
				if (decrypted[index + 1] != digest[index]) {
					throw new RuntimeException();
				}
			}

			// The count comes from an unsigned byte, so 0 to 255 records.
			this.blocks = new ByteRecord[count];

			for (int index = 0; index < count; ++index) {
				buffer.offset = index * -640174576 + 810980366;
				int first = buffer.readInt((byte) -122);
				int second = buffer.readInt((byte) -10);
				int third = buffer.readInt((byte) -31);
				int fourth = buffer.readInt((byte) -26);
				byte[] hash = new byte[64];
				buffer.readBytesInto(hash, 0, 64, -500026715);
				// The second and third ints are passed in swapped order relative to how they were
				// read.
				this.blocks[index] = new ByteRecord(first, third, second, fourth, hash);
			}

		}
	}

	static final void runIntScriptOp(ClientScriptState state, int unused) {
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The id's upper 16 bits select the operand table, so id 0x00050003 uses operands[5].
		ScriptExecutor.execute(ComponentLoader.findBlock(id, (short) -32295), ScriptTables.operands[id >> 16], state, 1999386049);
	}

	static final void pushObjectField(ClientScriptState state, byte unused) {
		state.intStackSize -= 402182018;
		// Two ints are popped together: the object id lies below the param id on the stack.
		int objectId = state.intStack[state.intStackSize * -40654783];
		int paramId = state.intStack[1 + state.intStackSize * -40654783];
		DecodableConfig config = (DecodableConfig) ConfigCache.configTable.get(paramId, 515125650);
		// Params in their default state yield a string pushed to the object stack; all others push
		// an int.
		if (config.isDefaultState(-1624786139)) {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ObjectDefinition5) client.world.getDefinitions(-813982884).get(objectId, 2051743341)).getStringParam(paramId, config.defaultString, 253632970);
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ObjectDefinition5) client.world.getDefinitions(-813982884).get(objectId, -1585999701)).getIntParam(paramId, config.count * 213104173, (short) 13139);
		}

	}

	public static TestSlot createCanvasWrapper(Component component, byte unused) {
		return new ClientLimitsCanvas(component);
	}

	static final void sendRequest(ClientScriptState state, int unused) {
		StateNode node = ModelCacheImpl.createStateNode(OpcodeTable.requestOpcode, client.connection.outKeys, 852043838);
		client.connection.queuePacket(node, (byte) 28);
	}
}
