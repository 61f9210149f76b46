/*
 * Passes its four arguments and a null fifth to the ComponentKind constructor.
 */
package unnamed;

final class ScriptValueTypeSub1 extends ComponentKind {

    ScriptValueTypeSub1(String name, int index, boolean inputs, boolean methods) {
        super(name, index, inputs, methods, null);
    }
}
