/*
 * Four shared FlagType instances carry the codes 0 to 3. The constructor is package-private, so
 * only this package can create more.
 */
package unnamed;

public class FlagType {
    public static FlagType ONE = new FlagType(1);

    public static FlagType TWO = new FlagType(2);

    public static FlagType ZERO = new FlagType(0);

    public static FlagType THREE = new FlagType(3);

    public int code;

    FlagType(int code) {
        this.code = code;
    }
}
