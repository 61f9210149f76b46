package unnamed;

/**
 * A fixed set of kinds built once in the static block. getPriority and getIndex decode the same
 * field, so they always return the same value.
 */
public class FrameKind implements Indexed2 {
    public static FrameKind KIND_NEG3;
    public static FrameKind KIND_NEG2;
    static FrameKind KIND_21;
    public static FrameKind KIND_3;
    static FrameKind KIND_2;
    static FrameKind KIND_20;

    static {
        KIND_NEG2 = new FrameKind(-2);
        KIND_NEG3 = new FrameKind(-3);
        KIND_2 = new FrameKind(2);
        KIND_3 = new FrameKind(3);
        KIND_21 = new FrameKind(21);
        KIND_20 = new FrameKind(20);
    }

    int code;

    FrameKind(int length) {
        this.code = length * -1292272123;
    }

    @Override
    public int getPriority() {
        int value = this.code * 1692638925;
        return value;
    }

    @Override
    public int getIndex() {
        int value = this.code * 1692638925;
        return value;
    }

    /**
     * Hands out pooled ClientScriptState objects in order. A new one is created only when every pooled
     * state is in use, so the pool grows to the deepest nesting seen. Reused states are not reset
     * here.
     */
    static final ClientScriptState acquireFrame(int dummy) {
        if (Session.usedStateCount * 636685361 == Session.statePool.size()) {
            Session.statePool.add(new ClientScriptState());
        }
        ClientScriptState state = (ClientScriptState) Session.statePool.get(636685361 * Session.usedStateCount);
        Session.usedStateCount += 966577361;
        return state;
    }

    /**
     * Clearing the field after closing makes a second call do nothing.
     */
    public static void closeSharedStream(int dummy) {
        if (null != LayerManager.layerManager) {
            LayerManager.layerManager.shutdown(-1229736497);
            LayerManager.layerManager = null;
        }

    }

    /**
     * Maps a one-letter primitive descriptor, or "void", to its primitive Class.
     */
    static Class classForDescriptor(String descriptor, int dummy) throws ClassNotFoundException {
        if (descriptor.equals("B")) {
            return Byte.TYPE;
        } else if (descriptor.equals("I")) {
            return Integer.TYPE;
        } else if (descriptor.equals("S")) {
            return Short.TYPE;
        } else if (descriptor.equals("J")) {
            return Long.TYPE;
        } else if (descriptor.equals("Z")) {
            return Boolean.TYPE;
        } else if (descriptor.equals("F")) {
            return Float.TYPE;
        } else if (descriptor.equals("D")) {
            return Double.TYPE;
        } else if (descriptor.equals("C")) {
            return Character.TYPE;
        } else {
            // Any other string goes to Class.forName as a class name and may throw
            // ClassNotFoundException.
            return descriptor.equals("void") ? Void.TYPE : Class.forName(descriptor);
        }
    }
}
