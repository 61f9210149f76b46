/*
 * Defines six shared TypedEnum constants whose only state is one int value, which both Sizeable
 * methods return. The class also carries script handlers that work on a ClientScriptState: one
 * drops a string, one turns a popped day count into a formatted date string, one pushes a
 * benchmark result, one pops three layout values into a component, and one resets a config option.
 */
package unnamed;

public class TypedEnum implements Sizeable {

	static TypedEnum TYPE_0;

	static TypedEnum TYPE_1;

	static TypedEnum TYPE_2;

	static TypedEnum TYPE_3;

	static TypedEnum TYPE_4;

	static TypedEnum TYPE_5;

	int value;

	public static GroupCache requirement;

	@Override
	public int getHeight() {
		// getHeight and getSize return the same value, so each constant reports one number through
		// both methods.
		return -2142417617 * this.value;
	}

	static {
		TYPE_0 = new TypedEnum(0);
		TYPE_1 = new TypedEnum(1);
		TYPE_2 = new TypedEnum(2);
		TYPE_3 = new TypedEnum(3);
		TYPE_4 = new TypedEnum(4);
		TYPE_5 = new TypedEnum(5);
	}

	@Override
	public int getSize() {
		return -2142417617 * this.value;
	}

	TypedEnum(int value) {
		this.value = 1058740687 * value;
	}

	static final void popString(ClientScriptState state, int unused) {
		// Discards the top object-stack entry without reading it.
		state.objectStackSize -= 1516150619;
	}

	static final void pushLocalizedName(ClientScriptState state, int unused) {
		// Pops a day count from the int stack, converts it to milliseconds, formats it, and pushes
		// the string onto the object stack.
		state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = DateStyle.formatDate(SyncState.daysToMillis(state.intStack[(state.intStackSize -= 201091009) * -40654783], -911794193), ClientInfoHolder.clientInfo.getHeight(), 565681345);
	}

	static final void pushClampedValue(ClientScriptState state, int unused) {
		// Pushes the benchmark result for the current view count with 200 as its second argument.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = RenderBenchmark.benchmarkFps(ConfigRegistry.current.viewCountOption.getViewCount((byte) 1), 200, 2135332909);
	}

	/**
	 * Pops three ints into horizontalAlign, verticalAlign and lineHeight in that order, then flags
	 * the matching entity.
	 */
	static final void setWidgetRelativeCoords(ObjectDefinition component, ComponentTable operand, ClientScriptState state, byte unused) {
		state.intStackSize -= 603273027;
		component.horizontalAlign = -1423301661 * state.intStack[-40654783 * state.intStackSize];
		component.verticalAlign = state.intStack[state.intStackSize * -40654783 + 1] * 68226139;
		component.lineHeight = state.intStack[2 + state.intStackSize * -40654783] * 1421006031;
		LocTypes.flagMatchingEntity(component, (short) 492);
	}

	static final void resetCameraState(ClientScriptState state, byte unused) {
		// Writes 0 to the reset option, flushes rendering, then clears the dirty flag, in that
		// order.
		ConfigRegistry.current.writeState(ConfigRegistry.current.resetOption, 0, -843762783);
		RenderHelper.flushRender(347884801);
		client.preferencesDirty = false;
	}
}
