/*
 * Holds renderer state for a GlContext host: matrices, transforms, fixed-size float and int work
 * arrays, two sets of eight RenderNode objects, and a RenderContext helper built from the host and
 * this renderer. The constructor allocates all of this, sizing several arrays from
 * RenderNode.arraySize and RenderNode.slotCount. initRenderer and its six sibling methods each
 * only replace helper with a fresh RenderContext. The static members are two script handlers, one
 * that writes a typed component value through a handler map and one that writes a skin setting,
 * and a printable-character check.
 */
package unnamed;

public class Renderer2 {
    int flags;
    Runnable runnable;
    static final float MAX_VALUE = 255.0f;
    Matrix matrix0;
    Transform matrix2_0;
    float[] floatArray0;
    int state;
    float[] floatArray1;
    boolean flag0;
    int countA;
    int countB;
    boolean flag1;
    Matrix matrix1;
    float[] floatArray2;
    RenderContext helper;
    float float0;
    float float1;
    Matrix matrix2;
    int[] intArray0;
    int[] intArray1;
    int index;
    float[] floatArray3;
    float[] floatArray4;
    boolean flag2;
    int[] intArray2;
    int[] intArray3;
    int[] intArray4;
    int[] intArray5;
    GlContext host;
    float float2;
    float float3;
    int[] intArray6;
    float float4;
    float[] floatArray5;
    Transform matrix2_1;
    float float5;
    RenderNode[] nodeArray0;
    float float6;
    float float7;
    RenderNode[] nodeArray1;
    float[] floatArray6;
    float[] floatArray7;
    float float8;
    float[] floatArray8;
    float[] floatArray9;
    float[] floatArray10;

    /**
     * Each of these rebuild methods drops the current helper for a new one over the same host;
     * other state is left as it is.
     */
    void initRenderer() {
        helper = new RenderContext(host, this);
    }

    void setRunnable(Runnable runnable, int dummy) {
        this.runnable = runnable;
    }

    void resetRenderer() {
        helper = new RenderContext(host, this);
    }

    void clearRenderer() {
        helper = new RenderContext(host, this);
    }

    void refreshRenderer() {
        helper = new RenderContext(host, this);
    }

    void rebuildRenderer(int dummy) {
        helper = new RenderContext(host, this);
    }

    void updateRenderer() {
        helper = new RenderContext(host, this);
    }

    void recreateRenderer() {
        helper = new RenderContext(host, this);
    }

    Renderer2(GlContext host) {
        float7 = 0.85f;
        // float2 is derived from float7, so it is 1 - 0.85, about 0.15 in float arithmetic.
        float2 = 1.0f - float7;
        state = 0;
        index = 0;
        flag0 = false;
        countA = 0;
        countB = 0;
        flag1 = true;
        matrix1 = new Matrix();
        matrix2_1 = new Transform();
        matrix2_0 = new Transform();
        matrix0 = new Matrix();
        matrix2 = new Matrix();
        intArray0 = new int[RenderNode.arraySize];
        floatArray5 = new float[RenderNode.arraySize];
        floatArray2 = new float[RenderNode.arraySize];
        floatArray3 = new float[RenderNode.arraySize];
        floatArray4 = new float[RenderNode.arraySize];
        intArray6 = new int[8];
        intArray2 = new int[8];
        intArray3 = new int[8];
        intArray4 = new int[10000];
        intArray5 = new int[10000];
        float6 = 1.0f;
        float8 = 0.0f;
        float5 = 1.0f;
        floatArray1 = new float[2];
        nodeArray0 = new RenderNode[8];
        nodeArray1 = new RenderNode[8];
        floatArray6 = new float[64];
        floatArray7 = new float[64];
        floatArray0 = new float[64];
        floatArray8 = new float[64];
        floatArray9 = new float[64];
        floatArray10 = new float[3];
        // The RenderNode loop below reads this.host, so this assignment has to stay before it. The
        // helper line uses the parameter directly.
        this.host = host;
        // The helper receives this renderer before intArray1 and the node array contents are set.
        helper = new RenderContext(host, this);
        for (int i = 0; i < 8; ++i) {
            nodeArray0[i] = new RenderNode(this.host);
            nodeArray1[i] = new RenderNode(this.host);
        }
        intArray1 = new int[RenderNode.slotCount];
        // Every slot starts at -1.
        for (int i = 0; i < RenderNode.slotCount; ++i)
            intArray1[i] = -1;
    }

    static final void runMapAction(ClientScriptState script, int dummy) {
        ScriptState2 component = (ScriptState2) script.program.operands[script.programCounter * 1776597551];
        // An intOperand of 0 at the current program counter selects primaryHandlers, and any other
        // value selects secondaryHandlers; both maps are keyed by component.key.
        VarHandler componentHandler = (VarHandler) (0 == script.intOperands[script.programCounter * 1776597551]
                ? script.primaryHandlers.get(component.key)
                : script.secondaryHandlers.get(component.key));
        RenderHelper kind = component.definition.getValueType((byte) 1);
        // The definition's value type decides which stack supplies the value: int, long or object.
        // Any other type throws a RuntimeException before anything is written.
        if (RenderHelper.INT_TYPE == kind) {
            // A SPECIAL key gets a preparation call before the value is written.
            if (component.key == ScriptDataKey.SPECIAL) {
                DefinitionRegistry2.prepareIntValue(component, -748160162);
            }
            componentHandler.setInt(component, script.intStack[(script.intStackSize -= 201091009) * -40654783], -1850009652);
        } else if (RenderHelper.LONG_TYPE == kind) {
            componentHandler.setLong(component, script.longStack[(script.longStackSize -= -553619301) * -1188956781]);
        } else if (RenderHelper.OBJECT_TYPE == kind) {
            if (component.key == ScriptDataKey.SPECIAL) {
                SettingEntry.prepareObjectValue(component, -1398694277);
            }
            componentHandler.setObject(component, script.objectStack[(script.objectStackSize -= 1516150619) * -1930397485], 1511892571);
        } else
            throw new RuntimeException();
    }

    static final void runWidgetAction(ClientScriptState script, int dummy) {
        int mode = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        // A mode of -1 writes the current value of skinSettingsAlt instead of a literal mode.
        if (mode == -1) {
            ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettings,
                                                         ConfigRegistry.current.skinSettingsAlt.getValue(-1258244801), -551799278);
        } else {
            ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettings, mode, -1138219490);
        }
        // Runs after either branch, so the refresh always sees the newly written state.
        SpriteUtil.refresh((byte) -20);
    }

    public static boolean isPrintableChar(char c, short bIsFsHack) {
        // Accepts 1 to 127 and 160 to 255 straight away; for example, 'A' (65) passes here, while
        // 0 and 128 to 159 fall through.
        if (c > 0 && c < 128 || c >= 160 && c <= 255)
            return true;
        // NUL is rejected without a scan. Any other remaining character passes only if it appears
        // in GameTimer2.extraChars.
        if (c != 0) {
            char[] validCharacters = GameTimer2.extraChars;
            for (int i = 0; i < validCharacters.length; i++) {
                if (c == validCharacters[i])
                    return true;
            }
        }
        return false;
    }
}
