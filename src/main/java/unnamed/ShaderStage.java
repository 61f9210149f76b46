package unnamed;

/**
 * One compiled stage (vertex or fragment shader) of a GL program; shaderId is its GL shader
 * object, 0 or below when it did not compile.
 */
public class ShaderStage {
   int shaderId;
}
