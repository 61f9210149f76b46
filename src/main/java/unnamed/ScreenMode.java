/*
 * Defines screen-mode constants, each holding a scaled index, a scaled code and a label, and
 * serves that label through several getters and the code through getIndex and getPriority. Static
 * helpers in the same class queue widget actions for component ids 1008 to 1012, reset the shared
 * io.instance and zero fifteen viewport fields on client. Several methods catch RuntimeException
 * and rethrow it through ErrorReporter.wrapError with a short tag, so failures surface as wrapped
 * errors.
 */
package unnamed;

public class ScreenMode implements Indexed2 {
    // Stored scrambled by a multiplier; read back through the inverse multiplier.
    final int index;

    /**
     * Holds the level argument multiplied by a constant; getIndex and getPriority both return it
     * multiplied by a second constant.
     */
    final int code;

    /**
     * Taken from the constructor's actionName argument; toString and every string getter return
     * this one field.
     */
    final String label;
    /**
     * Each constant pairs an index value with a level: DEFAULT has level 0, NONE level -1, and the
     * others levels 1 to 6.
     */
    static final ScreenMode RESIZABLE = new ScreenMode(1, 1, "", "");


    static final ScreenMode LARGE = new ScreenMode(6, 2, "", "");
    public static final ScreenMode SMALL = new ScreenMode(2, 3, "", "");
    static final ScreenMode MEDIUM = new ScreenMode(5, 4, "", "");
    public static final ScreenMode WIDE = new ScreenMode(7, 5, "", "");
    public static final ScreenMode COMPACT = new ScreenMode(4, 6, "", "");

    public static final ScreenMode DEFAULT = new ScreenMode(3, 0, "", "");

    /**
     * Static initialisers run in textual order, so DEFAULT, RESIZABLE, LARGE, MEDIUM and SMALL
     * already exist when this array is built and none of its entries is null.
     */
    public static final ScreenMode NONE = new ScreenMode(0, -1, "", "", true, new ScreenMode[]{DEFAULT, RESIZABLE, LARGE, MEDIUM, SMALL});


    @Override
    public int getIndex() {
        try {
            return -1453062707 * this.code;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.e(" + ')');
        }
    }

    /**
     * Both numbers are multiplied by fixed constants before storing; int overflow wraps silently,
     * so the stored fields look unrelated to the arguments.
     */
    ScreenMode(int value, int level, String group, String actionName) {
        try {
            this.index = value * 1834118791;
            this.code = -1800900859 * level;
            this.label = actionName;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.<init>(" + ')');
        }
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        try {
            return this.label;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.toString(" + ')');
        }
    }

    /**
     * Computes index, code and label exactly as the four-argument constructor does.
     */
    ScreenMode(int value, int level, String group, String actionName, boolean isOpName, ScreenMode[] modes) {
        try {
            this.index = 1834118791 * value;
            this.code = level * -1800900859;
            this.label = actionName;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.<init>(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return -1453062707 * this.code;
    }

    public String getText() {
        return this.label;
    }

    public String getTitle() {
        return this.label;
    }

    public String getCaption() {
        return this.label;
    }

    /**
     * Maps component ids 1008 through 1012 to the matching ComponentKind and queues it with the
     * given x and y; any other id queues nothing and returns normally.
     */
    static void sendWidgetEvent(int component, int x, int y, byte group) {
        try {
            if (1008 == component) {
                ActionHandler.queueAction(ComponentKind.KIND_1008, x, y, 2098864960);
            } else if (1009 == component) {
                ActionHandler.queueAction(ComponentKind.KIND_1009, x, y, 2027201736);
            } else if (component == 1010) {
                ActionHandler.queueAction(ComponentKind.KIND_1010, x, y, 2030063639);
            } else if (component == 1011) {
                ActionHandler.queueAction(ComponentKind.KIND_1011, x, y, 2022138558);
            } else if (1012 == component) {
                ActionHandler.queueAction(ComponentKind.KIND_1012, x, y, 2047880113);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.dq(" + ')');
        }
    }

    static void resetCache(int regionX) {
        try {
            io.instance.reset(1687135781);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.p(" + ')');
        }
    }

    /**
     * Sets fifteen viewport fields on client to zero, covering position, size, offsets, bounds,
     * scale, zoom, angle and pitch.
     */
    static void resetViewport(int fillColor) {
        try {
            client.viewportX = 0;
            client.viewportY = 0;
            client.viewportWidth = 0;
            client.viewportHeight = 0;
            client.viewportOffsetX = 0;
            client.viewportOffsetY = 0;
            client.viewportMinX = 0;
            client.viewportMinY = 0;
            client.viewportMaxX = 0;
            client.viewportMaxY = 0;
            client.viewportScaleX = 0;
            client.viewportScaleY = 0;
            client.viewportZoom = 0;
            client.viewportAngle = 0;
            client.viewportPitch = 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abu.eq(" + ')');
        }
    }

    public static CubicSpline handler;
}
