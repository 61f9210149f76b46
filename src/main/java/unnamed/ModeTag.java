/*
 * Five ModeTag instances carry the values 0 to 4, each created once in the static block and shared
 * through public static fields.
 */
package unnamed;

public class ModeTag {
    public static ModeTag modeFour;
    public static ModeTag modeOne;
    public static ModeTag modeTwo;
    public static ModeTag modeZero;
    public static ModeTag modeThree;
    public int value;

    static {
        modeOne = new ModeTag(1);
        modeTwo = new ModeTag(2);
        modeZero = new ModeTag(0);
        modeFour = new ModeTag(4);
        modeThree = new ModeTag(3);
    }

    ModeTag(int value) {
        this.value = value;
    }
}
