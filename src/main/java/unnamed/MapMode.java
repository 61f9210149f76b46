/*
 * Defines four MapMode instances with the codes 0 to 3. The static block assigns them in the order
 * TWO, ONE, THREE, ZERO during class initialization, before other code can read the fields.
 */
package unnamed;

public class MapMode {
    public static MapMode THREE;

    public static MapMode ONE;

    public static MapMode TWO;

    public static MapMode ZERO;

    public int code;

    MapMode(int code) {
        this.code = code;
    }

    static {
        TWO = new MapMode(2);
        ONE = new MapMode(1);
        THREE = new MapMode(3);
        ZERO = new MapMode(0);
    }
}
