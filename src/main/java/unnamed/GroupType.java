package unnamed;

/**
 * Codes 0 to 5. THREE is built during field setup, and the rest in the static block in the order
 * shown.
 */
public class GroupType {
    static GroupType FIVE;

    static GroupType FOUR;

    static GroupType ONE;

    public static GroupType THREE = new GroupType(3);

    static GroupType ZERO;

    public static GroupType TWO;

    /**
     * The argument-type markers that ComponentKind lists for its kinds. ComponentKind keeps only
     * its id, so these carry no code of their own (-1).
     */
    static final GroupType BASE = new GroupType(-1);

    static final GroupType INT = new GroupType(-1);

    static final GroupType STRING = new GroupType(-1);

    static final GroupType COORD = new GroupType(-1);

    public int code;

    GroupType(int code) {
        this.code = code;
    }

    static {
        ONE = new GroupType(1);
        TWO = new GroupType(2);
        FOUR = new GroupType(4);
        FIVE = new GroupType(5);
        ZERO = new GroupType(0);
    }
}
