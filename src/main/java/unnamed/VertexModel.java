/*
 * Reads vertex pairs from a PacketBuffer, each with an A and a B point sharing one w value, and
 * flattens them into client.vertexData at a chosen slot. Also holds client-script handlers that
 * pop from or push onto a ClientScriptState's int and object stacks.
 */
package unnamed;

public class VertexModel {

	int[] verticesXA;

	int[] verticesYA;

	int[] verticesZA;

	int[] verticesW;

	int[] verticesXB;

	int[] verticesYB;

	int[] verticesZB;

	/**
	 * Builds two rows per pair: row 2j is A with w and row 2j+1 is B with the same w, so 3 pairs
	 * give 6 rows of 4. The result replaces whatever the slot held; buildVertexDataAlt does the
	 * same.
	 */
	void buildVertexData(int slot, int i) {
		int[][] vertices = new int[verticesXA.length << 1][4];
		for (int j = 0; j < verticesXA.length; j++) {
			vertices[2 * j][0] = verticesXA[j];
			vertices[2 * j][1] = verticesYA[j];
			vertices[2 * j][2] = verticesZA[j];
			vertices[2 * j][3] = verticesW[j];
			vertices[1 + 2 * j][0] = verticesXB[j];
			vertices[1 + j * 2][1] = verticesYB[j];
			vertices[2 * j + 1][2] = verticesZB[j];
			vertices[j * 2 + 1][3] = verticesW[j];
		}
		client.vertexData[slot] = vertices;
	}

	VertexModel(PacketBuffer buffer) {
		// Per vertex the read order is x, z, y for A, then x, z, y for B, then w. Each x and z is
		// an unsigned short minus 5120, ranging from -5120 to 60415.
		int count = buffer.getSmartShortSigned((byte)32);
		verticesXA = new int[count];
		verticesYA = new int[count];
		verticesZA = new int[count];
		verticesW = new int[count];
		verticesXB = new int[count];
		verticesYB = new int[count];
		verticesZB = new int[count];
		for (int i = 0; i < count; i++) {
			verticesXA[i] = buffer.readUnsignedShort((byte)-96) - 5120;
			verticesZA[i] = buffer.readUnsignedShort((byte)-58) - 5120;
			verticesYA[i] = buffer.readSignedShort(-1654932097);
			verticesXB[i] = buffer.readUnsignedShort((byte)-36) - 5120;
			verticesZB[i] = buffer.readUnsignedShort((byte)-121) - 5120;
			verticesYB[i] = buffer.readSignedShort(-1725367619);
			verticesW[i] = buffer.readSignedShort(-358469604);
		}
	}

	void buildVertexDataAlt(int slot) {
		int[][] vertices = new int[verticesXA.length << 1][4];
		for (int j = 0; j < verticesXA.length; j++) {
			vertices[2 * j][0] = verticesXA[j];
			vertices[2 * j][1] = verticesYA[j];
			vertices[2 * j][2] = verticesZA[j];
			vertices[2 * j][3] = verticesW[j];
			vertices[1 + 2 * j][0] = verticesXB[j];
			vertices[1 + j * 2][1] = verticesYB[j];
			vertices[2 * j + 1][2] = verticesZB[j];
			vertices[j * 2 + 1][3] = verticesW[j];
		}
		client.vertexData[slot] = vertices;
	}

	static final void scriptSetPosition(ClientScriptState state, byte dummy) {
		// Pops one int and splits it into two 14-bit fields, bits 14 to 27 and bits 0 to 13; for
		// example, (3 << 14) | 5 gives 3 and 5.
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ActionType.setOffset(value >> 14 & 0x3fff, value & 0x3fff, (byte)12);
	}

	static final void scriptOpenString(ClientScriptState state, byte dummy) {
		ChatMessages.openChat(
				(String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485],
				false, false, -1614817444);
	}

	static final void scriptIsUnderLimit(ClientScriptState state,
			int dummy) {
		// Pushes 0 only when the scaled weight is at least 512 and the client is neither paused
		// nor loading, otherwise 1.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 972581899 * Category.categoryEntry.weight >= 512
				&& !client.paused && !client.loading ? 0 : 1;
	}

	static final void scriptIsFlagSet(ClientScriptState state,
			int dummy) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.toggle
				.isSet(-526782277) ? 1 : 0;
	}

	/**
	 * amount is ignored; value is written as unpadded lowercase hex, so 255 gives <col=ff>.
	 */
	static String buildColourTag(int value, int amount) {
		return ("<col="
				+ Integer.toHexString(value) + ">");
	}

	static final void scriptIsActive(ClientScriptState state, int dummy) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.active ? 1
				: 0;
	}
}
