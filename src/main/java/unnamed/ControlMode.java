/*
 * A fixed set of fifteen mode constants, each holding an id and an ordinal. getIndex and
 * getPriority both read the ordinal field, and three static getters each return a new array of all
 * fifteen constants in the same order. Two script helpers sit alongside: one replaces the top int
 * on the script stack with its record index, and one copies a matrix into the option menu's
 * handler.
 */
package unnamed;

public class ControlMode implements Indexed2 {

    static final ControlMode KIND_1;
    static final ControlMode KIND_7;
    static final ControlMode KIND_14;
    static final ControlMode KIND_6;
    static final ControlMode KIND_9;
    static final ControlMode KIND_11;
    final int ordinal;
    static final ControlMode KIND_10;
    static final ControlMode KIND_2;
    static final ControlMode KIND_3;
    static final ControlMode KIND_4;
    static final ControlMode KIND_0;
    static final ControlMode KIND_13;
    static final ControlMode KIND_5;
    static final ControlMode KIND_12;
    final int id;
    static final ControlMode KIND_8;
    static String label;
    public static int menuFontId;

    static ControlMode[] getAllKinds() {
        // This order matches neither id order nor ordinal order: the array starts with the id 11
        // constant, whose ordinal is 6.
        return new ControlMode[] { KIND_11, KIND_10, KIND_4, KIND_9, KIND_5, KIND_0, KIND_8, KIND_6, KIND_12, KIND_1, KIND_2, KIND_14, KIND_13, KIND_7, KIND_3 };
    }

    @Override
    public int getIndex() {
        try {
            return this.ordinal * -175411261;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jn.e(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return this.ordinal * -175411261;
    }

    static ControlMode[] getAllKindsCopy() {
        return new ControlMode[] { KIND_11, KIND_10, KIND_4, KIND_9, KIND_5, KIND_0, KIND_8, KIND_6, KIND_12, KIND_1, KIND_2, KIND_14, KIND_13, KIND_7, KIND_3 };
    }

    static ControlMode[] getAllKindsOrdered() {
        return new ControlMode[] { KIND_11, KIND_10, KIND_4, KIND_9, KIND_5, KIND_0, KIND_8, KIND_6, KIND_12, KIND_1, KIND_2, KIND_14, KIND_13, KIND_7, KIND_3 };
    }

    ControlMode(int id, int ordinal) {
        super();
        try {
            this.id = id * -1732608325;
            this.ordinal = 1008695531 * ordinal;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jn.<init>(" + ')');
        }
    }

    static final void transformStackTop(ClientScriptState state, byte dummy) {
        try {
            // Pops one int, maps it through ViewFactory.getRecordIndex and pushes the result into
            // the same slot, so the stack size ends unchanged.
            state.intStackSize -= 201091009;
            int value = state.intStack[-40654783 * state.intStackSize];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ViewFactory.getRecordIndex(value, (byte) 55);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jn.afg(" + ')');
        }
    }

    static void flushPacket(Matrix events, int dummy) {
        try {
            // Copies the given matrix into the option menu's shared handler.
            OptionMenu.menuHandler.copyFrom(events);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jn.av(" + ')');
        }
    }

    static {
        // Ordinals run from 1 to 15 in the order the constants are created here, not in id order;
        // for example, KIND_9 has ordinal 1 and KIND_0 has ordinal 12.
        KIND_9 = new ControlMode(9, 1);
        KIND_7 = new ControlMode(7, 2);
        KIND_1 = new ControlMode(1, 3);
        KIND_6 = new ControlMode(6, 4);
        KIND_5 = new ControlMode(5, 5);
        KIND_11 = new ControlMode(11, 6);
        KIND_2 = new ControlMode(2, 7);
        KIND_8 = new ControlMode(8, 8);
        KIND_14 = new ControlMode(14, 9);
        KIND_3 = new ControlMode(3, 10);
        KIND_4 = new ControlMode(4, 11);
        KIND_0 = new ControlMode(0, 12);
        KIND_13 = new ControlMode(13, 13);
        KIND_10 = new ControlMode(10, 14);
        KIND_12 = new ControlMode(12, 15);
    }

}
