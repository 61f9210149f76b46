/*
 * Defines a fixed set of Category instances, each built from a small integer code, plus a static
 * helper that copies an object definition's target settings into shared client state. The code
 * field holds the constructor argument times -1433601179. getHeight and getSize both return that
 * field times -1248543123, so the two accessors always give the same value. applyCameraState first
 * runs any event arguments through ScriptRunner. It then sets targetModeActive, copies several
 * block fields and its two int arguments into static fields, each multiplied by its own constant,
 * and ends with CachedArchive.markSoundSlot.
 */
package unnamed;

public class Category implements IntKeyed {
    public static Category CATEGORY_80;
    static Category CATEGORY_81;
    static Category CATEGORY_82;
    public static Category CATEGORY_83;
    static Category CATEGORY_84;
    static Category CATEGORY_85;
    public static Category CATEGORY_86;
    static Category CATEGORY_87 = new Category(0);
    public static Category CATEGORY_88;
    public static Category CATEGORY_89;
    public static Category CATEGORY_90;
    static Category CATEGORY_91;
    public static Category CATEGORY_92;
    static Category CATEGORY_93 = new Category(1);
    int code;
    public static CategoryNode categoryType;

    static {
        // Codes 2 through 13 are assigned here. Codes 0 and 1 go to CATEGORY_87 and CATEGORY_93 in
        // their field initializers, which run earlier because static initialization follows
        // textual order.
        CATEGORY_82 = new Category(2);
        CATEGORY_83 = new Category(3);
        CATEGORY_80 = new Category(4);
        CATEGORY_85 = new Category(5);
        CATEGORY_84 = new Category(6);
        CATEGORY_81 = new Category(7);
        CATEGORY_88 = new Category(8);
        CATEGORY_89 = new Category(9);
        CATEGORY_92 = new Category(10);
        CATEGORY_91 = new Category(11);
        CATEGORY_86 = new Category(12);
        CATEGORY_90 = new Category(13);
    }

    Category(int code) {
        this.code = -1433601179 * code;
    }

    @Override
    public int getHeight() {
        return -1248543123 * code;
    }

    @Override
    public int getSize() {
        return -1248543123 * code;
    }

    public static void applyCameraState(ObjectDefinition block, int activeCount, int sharedCounter, int dummy) {
        // A null block returns before any shared state is touched, so no field is set and no
        // script runs.
        if (null == block)
            return;
        // The script event runs before the target fields below are written, so the script sees the
        // state as it was before this call.
        if (block.eventArgs != null) {
            ComponentEvent event = new ComponentEvent();
            event.component = block;
            event.arguments = block.eventArgs;
            ScriptRunner.run(event, 748117823);
        }
        client.targetModeActive = true;
        SequenceState.sequenceCounter = block.sequence * -1962086595;
        client.selectedChildIndex = block.targetFlags * -888529811;
        CallbackPoller.activeCount = activeCount * 664663445;
        Widget.targetParamId = sharedCounter * -1586475633;
        client.selectedItemId = block.targetMask * 1618338031;
        ChatMode2.actionIndex = block.actionIndex * 448476373;
        client.targetDefaultCursor = block.actionParam * -1245578629;
        CachedArchive.markSoundSlot(block, (short) 492);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void disabledHook(boolean flag, int dummy) {
    }
}
