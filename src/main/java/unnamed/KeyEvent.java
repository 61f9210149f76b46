/*
 * Holds one key event's character, a time value and three int fields, and gives them out through
 * the ValueReader methods. Several of those methods read the same field: readInt and readPosition
 * use index, readIntFrom and readTag use count, readCount and readIntAt use offset, the three char
 * readers use keyChar, and the three long readers use timeStamp. Each getter multiplies its stored
 * field by a fixed constant and ignores its position argument. A static helper, popWidget, pops a
 * component id from a ClientScriptState.
 */
package unnamed;

public final class KeyEvent extends CachedNode implements ValueReader {

    int count;
    int offset;
    static final int NONE = -1;
    long timeStamp;
    char keyChar;
    int index;

    @Override
    public int readInt() {
        return index * -1451651843;
    }

    @Override
    public int readPosition(int pos) {
        try {
            return index * -1451651843;
        } catch (RuntimeException ex) {
            // Any runtime exception is rethrown through ErrorReporter.wrapError with a label for
            // this method. The same wrapper recurs in every file here.
            throw ErrorReporter.wrapError(ex, "aim.p(" + ')');
        }
    }

    @Override
    public char readCharAt(int pos) {
        try {
            return this.keyChar;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aim.e(" + ')');
        }
    }

    @Override
    public char readChar() {
        return this.keyChar;
    }

    @Override
    public long readLongAt(int pos) {
        try {
            // readLongAt, readLong and readLongValue return the same product, so callers get
            // identical results from any of them.
            return 7428500592564393289L * this.timeStamp;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aim.o(" + ')');
        }
    }

    @Override
    public int readIntFrom(int originOffset) {
        try {
            return count * 1535765439;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aim.l(" + ')');
        }
    }

    @Override
    public int readCount() {
        return this.offset * -1624786139;
    }

    @Override
    public char readByteChar() {
        return this.keyChar;
    }

    @Override
    public long readLong() {
        return 7428500592564393289L * this.timeStamp;
    }

    KeyEvent() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aim.<init>(" + ')');
        }
    }

    @Override
    public int readIntAt(int pos) {
        try {
            return offset * -1624786139;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aim.a(" + ')');
        }
    }

    @Override
    public long readLongValue() {
        return 7428500592564393289L * this.timeStamp;
    }

    @Override
    public int readTag() {
        return count * 1535765439;
    }

    static final void popWidget(final ClientScriptState state, int unused) {
        try {
            // The popped value is passed whole to ComponentLoader.findBlock. Its upper 16 bits select the
            // scene item, so that entry may be null.
            int componentId = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
            // Example: an id of 0x00050003 reads sceneItems[5], while findBlock receives the whole
            // value. The int stack size is adjusted before indexing, so the value read is the new
            // top.
            ModelData2.popStringOperand(ComponentLoader.findBlock(componentId, (short) -2927), PendingMessage.sceneItems[componentId >> 16], state, -948042643);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aim.mq(" + ')');
        }
    }

}
