/*
 * Wraps a block of consecutive OpenGL display lists reserved at construction, records lists by
 * offset from listBase and replays them per character. The start and end methods must be called in
 * pairs, because OpenGL does not allow a new list to be started before the current one is ended.
 */
package unnamed;

import jaggl.OpenGL;

public class DisplayList {
    final int listBase;

    /**
     * Replays the list at listBase plus the char code: with listBase 200, 'A' (65) calls list 265.
     * Codes at or above the count passed to the constructor reach ids this object did not reserve.
     */
    void callGlyph(char c) {
       OpenGL.glCallList(this.listBase + c);
    }

    // 4864 = GL_COMPILE
    void startList(int i) {
       OpenGL.glNewList(this.listBase + i, 4864);
    }

    void callGlyphAlt(char c) {
       OpenGL.glCallList(this.listBase + c);
    }

    void startListAlt(int i) {
       OpenGL.glNewList(this.listBase + i, 4864);
    }

    void endList() {
       OpenGL.glEndList();
    }

    void startListAt(int index) {
       OpenGL.glNewList(this.listBase + index, 4864);
    }

    void startListIndex(int target) {
       OpenGL.glNewList(this.listBase + target, 4864);
    }

    void endListAlt() {
       OpenGL.glEndList();
    }

    void endListB() {
       OpenGL.glEndList();
    }

    void callGlyphIndex(char c) {
       OpenGL.glCallList(this.listBase + c);
    }

    /**
     * glGenLists returns the first of count consecutive unused ids, or 0 if it fails; ctx is not
     * stored.
     */
    DisplayList(GlContext ctx, int count) {
        this.listBase = OpenGL.glGenLists(count);
    }

    void callGlyphRaw(char c) {
       OpenGL.glCallList(this.listBase + c);
    }

    void callGlyphAt(char c) {
       OpenGL.glCallList(this.listBase + c);
    }

    void endListC() {
       OpenGL.glEndList();
    }
}
