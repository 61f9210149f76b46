/*
 * A setting whose default, maximum and level count are all 3. Its normalising methods keep any
 * decoded level from 0 to 4 and reset values outside that range to 3. The file also carries two
 * static helpers. One moves a value from the script object stack into a local slot. The other
 * assembles a Model3 from a model definition and its shadow parts.
 */
package unnamed;

public class FiveLevelSetting extends BaseSetting {
	public FiveLevelSetting(int i, SettingsStore store) {
		super(i, store);
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public int getLevel() {
		return this.level * 272803509;
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	int getDefaultLevel(int i) {
		return 3;
	}

	@Override
	int getTargetState(int i, byte dummy) {
		return 1;
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		this.level = i * -679503971;
	}

	public void clampLevel() {
		// Example: a decoded level of 7 or -1 is replaced by the default 3, while 4 is kept even
		// though getMaxLevel returns 3.
		if (this.level * 272803509 < 0 || 272803509 * this.level > 4)
			this.level = -679503971 * this.getDefaultLevel(-458095338);
	}

	@Override
	int getMaxLevel() {
		return 3;
	}

	@Override
	int getLevelCount() {
		return 3;
	}

	@Override
	int getRequiredState(int i) {
		return 1;
	}

	@Override
	int getRequiredStateAlt(int i) {
		return 1;
	}

	public FiveLevelSetting(SettingsStore store) {
		super(store);
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelDirect(int i) {
		this.level = i * -679503971;
	}

	public void normalizeLevel() {
		if (this.level * 272803509 < 0 || this.level * 272803509 > 4)
			this.level = -679503971 * this.getDefaultLevel(-334416497);
	}

	public int getLevelValue(int i) {
		return this.level * 272803509;
	}

	public int getCurrentLevel() {
		return 272803509 * this.level;
	}

	public void validateLevel(byte i) {
		if (this.level * 272803509 < 0 || 272803509 * this.level > 4)
			this.level = -679503971 * this.getDefaultLevel(1847019760);
	}

	public int getLevelIndex() {
		return this.level * 272803509;
	}

	final static void storeArrayElement(ClientScriptState scriptState, int i) {
			// The stored object-stack size is lowered first and then read, so the element taken is
			// the one that was on top. The destination slot comes from the int operand at the
			// current program counter.
			scriptState.objectLocals[scriptState.intOperands[1776597551 * scriptState.programCounter]] = scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
		}

	public static Model3 buildPartList(int id, int x, int y, int z, NodeParent modelSource, NodeParent partSource, int dummy) {
			Shadow[] shadows = null;
			ModelDefinition definition = (ModelDefinition) modelSource.getNodeRange(id, -611379106);
			// When there are no part ids, shadows stays null and the Model3 is built with a null
			// shadow array.
			if (null != definition.partIds) {
				shadows = new Shadow[definition.partIds.length];
				for (int index = 0; index < shadows.length; index++) {
					ShadowDefinition part = (ShadowDefinition) partSource.getNodeRange(definition.partIds[index], 834604157);
					// Each field of the part definition is decoded with its own multiplier before
					// it reaches the Shadow constructor. The x, y and z arguments go to Model3
					// unchanged.
					shadows[index] = new Shadow(37148231 * part.sizeX, 1228244743 * part.sizeY, 744800329 * part.sizeZ, -633472647 * part.offsetX, part.offsetY * -2059719367, -643525151 * part.offsetZ, 505689523 * part.opacity, part.visible, 1718198009 * part.flags, part.lightX * -1444418953, 1846132097 * part.lightY);
				}
			}
			return new Model3(-1958200711 * definition.id, shadows, definition.sizeA * 1160543287, x, y, z, definition.colorData, definition.sizeB * 1670634129);
		}
}
