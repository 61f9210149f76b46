/*
 * Links ShaderStage objects into an OpenGL program and ties the program id to a GlContext for
 * deletion. linkProgram, buildProgram, compileProgram and tryLinkProgram follow the same steps.
 * They check the stages, create a program, attach each shader and link. On failure they print the
 * info log, detach the shaders and delete the program. An unusable stage or a failed link yields
 * null rather than an exception. Deletion goes through context.deleteProgramId, from dispose or
 * releaseProgram, which set disposed first, or from finalize, which deletes only while disposed is
 * still false.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderProgram2 {

    final GlContext context;
    final int programId;
    private volatile boolean disposed;

    /**
     * Shared scratch space for query results: slot 0 gets the link status and slot 1 the info log
     * length. Being static, it is shared by every call on any instance.
     */
    static final int[] linkStatus = new int[2];


    /**
     * Any null stage, or a shaderId of zero or below, returns null before glCreateProgram, so no
     * program object is made. An empty stages array passes this check and is linked with no
     * shaders attached.
     */
    static ShaderProgram2 linkProgram(GlContext ctx, ShaderStage[] stages) {
        for (int i = 0; i < stages.length; i++) {
            if (stages[i] == null || stages[i].shaderId <= 0) {
                return null;
            }
        }
        int prog = OpenGL.glCreateProgram();
        for (int i = 0; i < stages.length; i++) {
            OpenGL.glAttachShader(prog, stages[i].shaderId);
        }
        OpenGL.glLinkProgram(prog);
        // 35714 = GL_LINK_STATUS, 35716 = GL_INFO_LOG_LENGTH
        OpenGL.glGetProgramiv(prog, 35714, linkStatus, 0);
        // A status of 0 means the link failed. The log is printed only when its reported length
        // exceeds 1; the buffer is sized to that length, and the length the call writes lands in
        // slot 1 again.
        if (linkStatus[0] == 0) {
            OpenGL.glGetProgramiv(prog, 35716, linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] log = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(prog, linkStatus[1], linkStatus, 1, log, 0);
                System.out.println(new String(log));
            }
            if (linkStatus[0] == 0) {
                // Detaching leaves the shader objects with their ShaderStage; only the program
                // object is deleted.
                for (int i = 0; i < stages.length; i++) {
                    OpenGL.glDetachShader(prog, stages[i].shaderId);
                }
                OpenGL.glDeleteProgram(prog);
                return null;
            }
        }
        return new ShaderProgram2(ctx, prog, stages);
    }

    /**
     * stages is not kept; the instance holds only the context and the program id.
     */
    ShaderProgram2(GlContext ctx, int id, ShaderStage[] stages) {
        this.context = ctx;
        this.programId = id;
    }





    static ShaderProgram2 buildProgram(GlContext glContext, ShaderStage[] stages) {
        for (int i = 0; i < stages.length; ++i) {
            if (stages[i] == null || 0 >= stages[i].shaderId) {
                return null;
            }
        }

        int programHandle = OpenGL.glCreateProgram();

        int stageIndex;
        for (stageIndex = 0; stageIndex < stages.length; ++stageIndex) {
            OpenGL.glAttachShader(programHandle, stages[stageIndex].shaderId);
        }

        OpenGL.glLinkProgram(programHandle);
        OpenGL.glGetProgramiv(programHandle, '\u8b82', linkStatus, 0);
        if (0 == linkStatus[0]) {
            OpenGL.glGetProgramiv(programHandle, '\u8b84', linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] log = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(programHandle, linkStatus[1], linkStatus, 1, log, 0);
                System.out.println(new String(log));
            }

            if (0 == linkStatus[0]) {
                for (stageIndex = 0; stageIndex < stages.length; ++stageIndex) {
                    OpenGL.glDetachShader(programHandle, stages[stageIndex].shaderId);
                }

                OpenGL.glDeleteProgram(programHandle);
                return null;
            }
        }

        return new ShaderProgram2(glContext, programHandle, stages);
    }

    /**
     * Deletes through the context only when neither dispose nor releaseProgram has run. disposed
     * is volatile because finalize runs on the finalizer thread.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!this.disposed) {
            this.context.deleteProgramId(this.programId);
        }
        super.finalize();
    }

    static ShaderProgram2 compileProgram(GlContext ctx, ShaderStage[] stages) {
        for (int i = 0; i < stages.length; i++) {
            if (stages[i] == null || stages[i].shaderId <= 0) {
                return null;
            }
        }
        int progId = OpenGL.glCreateProgram();
        for (int i = 0; i < stages.length; i++) {
            OpenGL.glAttachShader(progId, stages[i].shaderId);
        }
        OpenGL.glLinkProgram(progId);
        OpenGL.glGetProgramiv(progId, 35714, linkStatus, 0);
        if (0 == linkStatus[0]) {
            OpenGL.glGetProgramiv(progId, 35716, linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] buf = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(progId, linkStatus[1], linkStatus, 1, buf, 0);
                System.out.println(new String(buf));
            }
            if (0 == linkStatus[0]) {
                for (int i = 0; i < stages.length; i++) {
                    OpenGL.glDetachShader(progId, stages[i].shaderId);
                }
                OpenGL.glDeleteProgram(progId);
                return null;
            }
        }
        return new ShaderProgram2(ctx, progId, stages);
    }

    static ShaderProgram2 tryLinkProgram(GlContext ctx, ShaderStage[] stages) {
        for (int i = 0; i < stages.length; i++) {
            if (stages[i] == null || stages[i].shaderId <= 0) {
                return null;
            }
        }
        int progId = OpenGL.glCreateProgram();
        for (int i = 0; i < stages.length; i++) {
            OpenGL.glAttachShader(progId, stages[i].shaderId);
        }
        OpenGL.glLinkProgram(progId);
        OpenGL.glGetProgramiv(progId, 35714, linkStatus, 0);
        if (0 == linkStatus[0]) {
            OpenGL.glGetProgramiv(progId, 35716, linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] buf = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(progId, linkStatus[1], linkStatus, 1, buf, 0);
                System.out.println(new String(buf));
            }
            if (0 == linkStatus[0]) {
                for (int i = 0; i < stages.length; i++) {
                    OpenGL.glDetachShader(progId, stages[i].shaderId);
                }
                OpenGL.glDeleteProgram(progId);
                return null;
            }
        }
        return new ShaderProgram2(ctx, progId, stages);
    }

    /**
     * Sets disposed before deleting, so a later finalize does not delete the id a second time;
     * releaseProgram does the same.
     */
    void dispose() throws Throwable {
        this.disposed = true;
        this.context.deleteProgramId(this.programId);
        super.finalize();
    }

    void releaseProgram() throws Throwable {
        this.disposed = true;
        this.context.deleteProgramId(this.programId);
        super.finalize();
    }
}
