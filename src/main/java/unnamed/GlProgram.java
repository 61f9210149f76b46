package unnamed;

/**
 * An OpenGL shader program; handle is its GL program object, 0 while none is linked. Linking the
 * technique's shaders belongs to the OpenGL renderer, which is not rebuilt (its stand-in,
 * JagglRenderer, is never made), so a program here stays unlinked: isValid is false and
 * ShaderProgram never selects it.
 */
public class GlProgram extends StatCounterR {
   final GlContext context;
   int handle;

   GlProgram(GlContext context, ShaderProgram shader, GroupDefinition technique) {
      this.context = context;
   }

   @Override
   public boolean isValid() {
      return this.handle > 0;
   }

   /**
    * The id goes back through the context, as ShaderProgram2 hands back its program.
    */
   @Override
   public void release() {
      if (this.handle > 0) {
         this.context.deleteProgramId(this.handle);
         this.handle = 0;
      }
   }
}
