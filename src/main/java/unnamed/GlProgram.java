package unnamed;

/**
 * An OpenGL shader program; handle is its GL program object.
 */
public abstract class GlProgram extends StatCounterR {
   int handle;
}
