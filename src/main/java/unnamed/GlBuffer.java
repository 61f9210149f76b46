/*
 * Owns one OpenGL buffer object that is created and filled at construction; subclasses supply
 * bind, enable and disable for their target. The context's bufferBytes is kept as a running total
 * of the sizes this class allocates. release, discard and finalize share the released flag, so the
 * handle goes back to the context at most once.
 */
package unnamed;

import belrebex.memory.Buffer;

import jaggl.OpenGL;

public abstract class GlBuffer {

    static final int ELEMENT_ARRAY_BUFFER = 34963;

    boolean released = false;
    final GlContext context;
    final int target;
    static final int ARRAY_BUFFER = 34962;

    /**
     * A shared one-slot array that receives the id from glGenBuffersARB; each constructor copies
     * it into handle straight away.
     */
    static final int[] handleHolder = new int[1];

    boolean dynamic;
    final int handle;
    int size;

    /**
     * Frees the handle through the context unless it is already released; a later discard or
     * finalize then skips the release.
     */
    void release() throws Throwable {
        if (!this.released) {
            this.context.releaseBuffer(this.handle, this.size);
            this.released = true;
        }
        super.finalize();
    }

     GlBuffer(GlContext ctx, int target, Buffer data, int size, boolean dynamic) {
        this.context = ctx;
        this.target = target;
        this.size = size;
        this.dynamic = dynamic;
        OpenGL.glGenBuffersARB(1, handleHolder, 0);
        this.handle = handleHolder[0];
        // glBufferData acts on the buffer bound to target, so bind must run before the upload for
        // the data to land in this buffer.
        bind();
        // 35040 = GL_STREAM_DRAW, 35044 = GL_STATIC_DRAW
        OpenGL.glBufferDataARBa(target, this.size, data.e(), this.dynamic ? 35040 : 35044);
        this.context.bufferBytes += this.size;
    }

    abstract void bind();

     GlBuffer(GlContext ctx, int target, byte[] data, int size, boolean dynamic) {
        this.context = ctx;
        this.target = target;
        this.size = size;
        this.dynamic = dynamic;
        OpenGL.glGenBuffersARB(1, handleHolder, 0);
        this.handle = handleHolder[0];
        bind();
        OpenGL.glBufferDataARBub(target, this.size, data, 0, this.dynamic ? 35040 : 35044);
        this.context.bufferBytes += this.size;
    }

    @Override
    protected void finalize() throws Throwable {
        if (!this.released) {
            this.context.releaseBuffer(this.handle, this.size);
            this.released = true;
        }
        super.finalize();
    }


    /**
     * When count exceeds size, the buffer is reallocated in full; otherwise the first count bytes
     * are overwritten. From size 100, count 150 reallocates and adds 50 to bufferBytes, while
     * count 80 updates 80 bytes and size stays 100. uploadData behaves the same.
     */
    void upload(byte[] data, int count) {
        bind();
        if (count > this.size) {
           OpenGL.glBufferDataARBub(target, count, data, 0, dynamic ? 35040 : 35044);
            this.context.bufferBytes += count - this.size;
            this.size = count;
        } else {
           OpenGL.glBufferSubDataARBub(target, 0, count, data, 0);
        }
    }

    void discard() throws Throwable {
        if (!this.released) {
            this.context.releaseBuffer(this.handle, this.size);
            this.released = true;
        }
        super.finalize();
    }

    abstract void enable();
    abstract void disable();

    void uploadData(byte[] data, int count) {
        bind();
        if (count > this.size) {
            OpenGL.glBufferDataARBub(target, count, data, 0, dynamic ? 35040 : 35044);
            this.context.bufferBytes += count - this.size;
            this.size = count;
        } else {
            OpenGL.glBufferSubDataARBub(target, 0, count, data, 0);
        }
    }
}
