/*
 * Decodes a model placement from a packet and reapplies it. begin, apply and end all pass the
 * stored height level, tile coordinates and rotation to the skin at the stored group index. The
 * file also holds two small static helpers, one for the script stack and one for the model source.
 */
package unnamed;

public class ModelPlacement extends BaseWidget {
	final int modelGroup;
	final int tileX;
	final int tileY;
	final int heightLevel;
	final int rotation;

	@Override
	public void end() {
		GameState2.skins[-2080381397 * modelGroup].setPositionSafe(-1865864019
				* heightLevel, tileX * 325190497, tileY * 355276199,
				316007813 * rotation, (byte) -83);
	}

	@Override
	public void apply(int i) {
		try {
			GameState2.skins[-2080381397 * modelGroup].setPositionSafe(-1865864019
					* heightLevel, tileX * 325190497, tileY * 355276199,
					316007813 * rotation, (byte) -8);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aed.e(" + ')');
		}
	}

	ModelPlacement(PacketBuffer buffer) {
		super(buffer);
		try {
			modelGroup = buffer.readUnsignedShort((byte) -14) * -1216108413;
			int packedPosition = buffer.readInt((byte) -34);
			// The int packs X in its upper 16 bits and Y in its lower 16, so 0x00120034 gives X 18
			// and Y 52.
			tileX = -322445151 * (packedPosition >>> 16);
			tileY = (packedPosition & 0xffff) * 594690583;
			heightLevel = buffer.readByte(-1026393631) * -340977883;
			rotation = buffer.readByte(-1161655779) * 863783757;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aed.<init>(" + ')');
		}
	}

	@Override
	public void begin() {
		GameState2.skins[-2080381397 * modelGroup].setPositionSafe(-1865864019
				* heightLevel, tileX * 325190497, tileY * 355276199,
				316007813 * rotation, (byte) -5);
	}

	static void loadParamOntoStack(ClientScriptState scriptState, int i) {
		try {
			// Replaces the top int on the script stack in place. The id found there is looked up
			// as a ConfigDefinition and its sizeX is written back, so the stack size does not
			// change.
			scriptState.intStack[-40654783 * scriptState.intStackSize
					- 1] = (((ConfigDefinition) SwitchState.loader.getRecord(
					(scriptState.intStack[-40654783 * scriptState.intStackSize - 1]),
					-519819921)).sizeX * 1698498603);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aed.a(" + ')');
		}
	}

	static void setActiveSource(ModelSource source, byte i) {
		try {
			PlatformInfo.modelSource = source;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aed.u(" + ')');
		}
	}
}
