/*
 * Declares an abstract input slot with polling, press and hold checks, code matching, indexed and
 * snapshot value readers, and activation and disposal calls. create always builds an AwtTestSlot
 * over an AWT Component. Each int constant carries the number its name ends in, for example
 * CODE_70 is 70. Some constants are public and the rest are package-private.
 */
package unnamed;

import java.awt.Component;

public abstract class TestSlot {
    /**
     * Constants are declared out of numeric order, so look a code up by value. A new constant
     * keeps the same rule of name matching value.
     */
    static final int CODE_70 = 70;
    static final int CODE_1 = 1;
    static final int CODE_2 = 2;
    static final int CODE_3 = 3;
    static final int CODE_4 = 4;
    static final int CODE_33 = 33;
    static final int CODE_6 = 6;
    static final int CODE_7 = 7;
    static final int CODE_8 = 8;
    static final int CODE_138 = 138;
    static final int CODE_10 = 10;
    static final int CODE_39 = 39;
    static final int CODE_42 = 42;
    static final int CODE_26 = 26;
    static final int CODE_162 = 162;
    static final int CODE_48 = 48;
    static final int CODE_19 = 19;
    static final int CODE_20 = 20;
    static final int CODE_12 = 12;
    static final int CODE_22 = 22;
    static final int CODE_130 = 130;
    static final int CODE_24 = 24;
    static final int CODE_25 = 25;
    static final int CODE_140 = 140;
    static final int CODE_27 = 27;
    static final int CODE_32 = 32;
    static final int CODE_136 = 136;
    static final int CODE_34 = 34;
    static final int CODE_9 = 9;
    public static final int CODE_81 = 81;
    static final int CODE_37 = 37;
    static final int CODE_137 = 137;
    static final int CODE_21 = 21;
    static final int CODE_36 = 36;
    static final int CODE_41 = 41;
    static final int CODE_23 = 23;
    static final int CODE_54 = 54;
    static final int CODE_135 = 135;
    static final int CODE_49 = 49;
    static final int CODE_50 = 50;
    static final int CODE_51 = 51;
    static final int CODE_52 = 52;
    static final int CODE_53 = 53;
    static final int CODE_40 = 40;
    static final int CODE_55 = 55;
    static final int CODE_56 = 56;
    static final int CODE_57 = 57;
    static final int CODE_58 = 58;
    static final int CODE_64 = 64;
    public static final int CODE_102 = 102;
    public static final int CODE_66 = 66;
    public static final int CODE_67 = 67;
    static final int CODE_68 = 68;
    static final int CODE_69 = 69;
    public static final int CODE_96 = 96;
    static final int CODE_71 = 71;
    static final int CODE_17 = 17;
    static final int CODE_43 = 43;
    public static final int CODE_97 = 97;
    public static final int CODE_82 = 82;
    static final int CODE_133 = 133;
    static final int CODE_83 = 83;
    public static final int CODE_84 = 84;
    public static final int CODE_85 = 85;
    public static final int CODE_86 = 86;
    static final int CODE_59 = 59;
    static final int CODE_74 = 74;
    public static final int CODE_28 = 28;
    static final int CODE_87 = 87;
    static final int CODE_88 = 88;
    static final int CODE_89 = 89;
    static final int CODE_90 = 90;
    static final int CODE_91 = 91;
    static final int CODE_152 = 152;
    static final int CODE_38 = 38;
    public static final int CODE_98 = 98;
    public static final int CODE_99 = 99;
    static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_80 = 80;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    static final int CODE_128 = 128;
    static final int CODE_129 = 129;
    static final int CODE_139 = 139;
    static final int CODE_131 = 131;
    static final int CODE_132 = 132;
    static final int CODE_73 = 73;
    static final int CODE_134 = 134;
    static final int CODE_13 = 13;
    static final int CODE_160 = 160;
    static final int CODE_11 = 11;
    static final int CODE_72 = 72;
    static final int CODE_5 = 5;
    static final int CODE_18 = 18;
    static final int CODE_141 = 141;
    static final int CODE_142 = 142;
    static final int CODE_143 = 143;
    static final int CODE_150 = 150;
    static final int CODE_151 = 151;
    static final int CODE_65 = 65;
    static final int CODE_153 = 153;
    static final int CODE_16 = 16;
    static final int CODE_161 = 161;
    static final int CODE_35 = 35;
    public static int counter;

    public abstract void reset();

    /**
     * The only implementation created here; the component is handed to AwtTestSlot as given.
     */
    public static TestSlot create(Component canvas) {
        return new AwtTestSlot(canvas);
    }

    /**
     * Takes a code and reports whether this slot matches it. Codes such as those declared above
     * are ints, and extra is not constrained by this declaration.
     */
    public abstract boolean matchesCode(int code, short extra);

    /**
     * valueAt gives a reader for one index, and snapshot gives a reader without one.
     */
    public abstract ValueReader valueAt(int index);

    public abstract void setActive(byte extra);

    public abstract void setInactive(byte extra);

    /**
     * isPressed and isHeld each take a single int code; both are left to the implementation.
     */
    public abstract boolean isPressed(int code);

    public abstract void poll();

    public abstract ValueReader snapshot();

    public abstract void flush();

    public abstract void dispose();

    /**
     * Package-private, so implementations must live in this package; any RuntimeException would be
     * passed through ErrorReporter with this constructor's label.
     */
    TestSlot() {
        try {
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tk.<init>(" + ')');
        }
    }

    public abstract boolean isHeld(int code);
}
