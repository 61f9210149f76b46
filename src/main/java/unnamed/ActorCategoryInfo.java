/*
 * Holds a font reference and a placement box for a piece of styled text, plus a static rule that
 * maps a menu action to a small category number. The fields are kept in scaled form: the
 * constructor multiplies each int argument by a constant, and resolve and copyWith multiply fontId
 * by another constant before passing it on.
 */
package unnamed;

public class ActorCategoryInfo {
    public int offsetX;
    public int offsetY;
    public int y;
    public ActorCategoryInfo next;
    public int width;
    public int height;
    byte flags;
    public int fontId;
    public int x;
    public int color;
    public int shadowColor;
    public int alpha;
    public int lineHeight;
    public int horizontalAlign;
    public int verticalAlign;
    public int maxWidth;

    public Font2 resolve(FontSet provider, byte unused) {
        return provider.getFont(fontId * 1563646831, (byte) -46);
    }

    /**
     * Keeps the font and flags but takes a new box, and unscales fontId first because the
     * constructor scales it again.
     */
    ActorCategoryInfo copyWith(int x, int y, int width, int height, byte unused) {
        return new ActorCategoryInfo(1563646831 * fontId, x, y, width, height, flags);
    }

    ActorCategoryInfo(int fontId, int x, int y, int width, int height, byte flags) {
        this.fontId = fontId * -2125700209;
        this.x = -964002639 * x;
        this.y = y * -1668139095;
        this.width = width * 846744731;
        this.height = height * 370399541;
        this.flags = flags;
    }

    /**
     * The checks run in order and the first match wins, so an opcode accepted by several
     * predicates gets the earliest category. altLayout overrides everything, including a null
     * action. Opcode 16 gets 8, and anything unmatched gets 5.
     */
    public static int categoryOf(PackageEntry action, byte unused) {
        if (OptionMenu.altLayout) {
            return 6;
        }
        if (action == null) {
            return 0;
        }
        int opcode = action.index * -159648571;
        if (UiState.isTabOpcode(opcode, -900129688)) {
            return 1;
        }
        if (SceneActor.matchesActionCode(opcode, -1146006952)) {
            return 2;
        }
        if (OptionMenu.isActionType(opcode)) {
            return 3;
        }
        if (OptionMenu.isActionOp(opcode)) {
            return 4;
        }
        if (OptionMenu.isSecondaryMenuOpcode(opcode)) {
            return 7;
        }
        if (opcode == 16) {
            return 8;
        }
        return 5;
    }
}
