/*
 * A fixed set of fifteen shared instances, built once in the static block, each pairing a code
 * from 0 to 14 with an id from 1 to 15. getIndex and getPriority expose that id through Indexed2.
 */
package unnamed;

public class IdEnum implements Indexed2 {
	static IdEnum ID_3;
	static IdEnum ID_2;
	static IdEnum ID_9;
	static IdEnum ID_4;
	static IdEnum ID_1;
	static IdEnum ID_6;
	int typeId;
	static IdEnum ID_14;
	static IdEnum ID_7;
	static IdEnum ID_10;
	static IdEnum ID_11;
	static IdEnum ID_12;
	static IdEnum ID_13;
	static IdEnum ID_5;
	static IdEnum ID_15;
	int code;
	static IdEnum ID_8;
	static String text;
	public static int menuFontId = 0;

	@Override
	public int getIndex() {
		// Index and priority both report the second constructor argument.
		return typeId * -175411261;
	}

	static {
		// Each code from 0 to 14 appears exactly once, so codes and ids pair one to one.
		ID_1 = new IdEnum(9, 1);
		ID_2 = new IdEnum(7, 2);
		ID_3 = new IdEnum(1, 3);
		ID_4 = new IdEnum(6, 4);
		ID_5 = new IdEnum(5, 5);
		ID_6 = new IdEnum(11, 6);
		ID_7 = new IdEnum(2, 7);
		ID_8 = new IdEnum(8, 8);
		ID_9 = new IdEnum(14, 9);
		ID_10 = new IdEnum(3, 10);
		ID_11 = new IdEnum(4, 11);
		ID_12 = new IdEnum(0, 12);
		ID_13 = new IdEnum(13, 13);
		ID_14 = new IdEnum(10, 14);
		ID_15 = new IdEnum(12, 15);
	}

	@Override
	public int getPriority() {
		return typeId * -175411261;
	}

	IdEnum(int newCode, int newTypeId) {
		code = newCode * -1732608325;
		typeId = 1008695531 * newTypeId;
	}

	static final void applyStackValue(ClientScriptState state, byte i) {
		// The size counter is lowered and then raised by the same amount, so the stack ends at its
		// old size, and the mapped value is written back into the stack.
		state.intStackSize -= 201091009;
		int value = state.intStack[-40654783 * state.intStackSize];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (StackUtil
				.mapValue(value, (byte) 55));
	}

	static void unlinkFromCache(Matrix source, int i) {
		// Copies source into the shared matrix held by CacheHolder; the int argument is not read.
		CacheHolder.sharedMatrix.copyFrom(source);
	}
}
