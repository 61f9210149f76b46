/*
 * Holds a small integer setting in the inherited value field, with an allowed range of 0 to 4 and
 * a default of 3, and reports a support level of 1 for any index. Writers store the value
 * multiplied by one constant and readers multiply it by another, so direct access must use the
 * same products. The class also has two unrelated static helpers. One moves the top of a script
 * state's object stack into an object local. The other builds a LocModel from a definition record
 * and its light records.
 */
package unnamed;

public class RotationState extends BaseCounter {

	public RotationState(final int value, final ClientSession session) {
		super(value, session);
	}

	public int getLevel() {
		return this.value * 272803509;
	}

	@Override
	void assignValue(final int value) {
		// The setters accept any int; only the clamp methods enforce the range. For example,
		// setValue(7) followed by clampLevel leaves the level at 3.
		this.value = value * -679503971;
	}

	@Override
	int getDefaultValue(final int dummy) {
		try {
			return 3;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.p(" + ')');
		}
	}

	@Override
	int getSupportLevel(final int index, final byte dummy) {
		try {
			return 1;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.e(" + ')');
		}
	}

	@Override
	void setValue(final int value, final int dummy) {
		try {
			this.value = value * -679503971;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.o(" + ')');
		}
	}

	public void clampLevel() {
		// The bounds are inclusive: 0 and 4 are kept, while -1 or 5 is replaced by the default 3.
		// clampLevelAlt and clampLevelChecked do the same.
		if (this.value * 272803509 < 0 || this.value * 272803509 > 4) {
			this.value = this.getDefaultValue(-458095338) * -679503971;
		}
	}

	@Override
	int defaultValue() {
		return 3;
	}

	@Override
	int fallbackValue() {
		return 3;
	}

	@Override
	int checkSupportLevel(final int index) {
		return 1;
	}

	@Override
	int querySupportLevel(final int index) {
		return 1;
	}

	public RotationState(final ClientSession session) {
		super(session);
	}

	@Override
	void storeValue(final int value) {
		this.value = value * -679503971;
	}

	@Override
	void applyValue(final int value) {
		this.value = value * -679503971;
	}

	public void clampLevelAlt() {
		if (this.value * 272803509 < 0 || this.value * 272803509 > 4) {
			this.value = this.getDefaultValue(-334416497) * -679503971;
		}
	}

	public int getLevelAt(final int dummy) {
		try {
			return this.value * 272803509;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.q(" + ')');
		}
	}

	public int getLevelCopy() {
		return this.value * 272803509;
	}

	public void clampLevelChecked(final byte dummy) {
		try {
			if (this.value * 272803509 < 0 || this.value * 272803509 > 4) {
				this.value = this.getDefaultValue(1847019760) * -679503971;
			}

		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.z(" + ')');
		}
	}

	public int getLevelValue() {
		return this.value * 272803509;
	}

	static final void popStackInto(final ClientScriptState state, final int dummy) {
		try {
			// Shrinks the object stack size first and then reads the element at the new top, which
			// pops it. It stores that element in the object local chosen by the current
			// instruction's int operand. The stack must not be empty.
			state.objectLocals[state.intOperands[1776597551 * state.programCounter]] = state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.ab(" + ')');
		}
	}

	public static LocModel buildSpriteDefinition(final int id, final int x, final int y, final int z, final Archive definitions, final Archive records, final int dummy) {
		try {
			LightSource[] lights = null;
			// The definition must be of type SceneModelDef, and each light id must resolve to a
			// RecordDecoder, or the cast fails and is rethrown wrapped.
			final SceneModelDef def = (SceneModelDef) definitions.getRecord(id, -611379106);
			// When there are no vertex indices the model gets a null light array; an empty index
			// array gives a zero-length one. Otherwise the model gets one light per index, in
			// index order.
			if (null != def.vertexIndices) {
				lights = new LightSource[def.vertexIndices.length];

				for (int i = 0; i < lights.length; ++i) {
					final RecordDecoder record = (RecordDecoder) records.getRecord(def.vertexIndices[i], 834604157);
					lights[i] = new LightSource(37148231 * record.rotation, 1228244743 * record.height, 744800329 * record.originX, -633472647 * record.originY, record.originZ * -2059719367, -643525151 * record.id, record.type * 505689523, record.hidden, 1718198009 * record.width, record.depth * -1444418953, record.flags * 1846132097);
				}
			}

			// x, y and z pass straight through to the model; all other values come from the
			// definition.
			return new LocModel(-1958200711 * def.modelId, lights, def.width * 1160543287, x, y, z, def.kind, def.timeout * 1670634129);
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajr.k(" + ')');
		}
	}
}
