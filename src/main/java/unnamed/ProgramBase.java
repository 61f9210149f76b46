package unnamed;

/**
 * A shader of the hardware renderers: its programs (one per technique, selected by name) and its
 * parameters (uniforms, looked up by name). Each back end builds the program and parameter objects
 * of its own device; this class keeps them and the index of the selected program, which the
 * parameters use to pick their per-program location.
 */
public abstract class ProgramBase {
   final StreamState source;
   StatCounterR[] programs;
   String[] programNames;
   TypeBase[] parameters;
   /**
    * Index of the selected program in programs, -1 while none is; read it as programIndex *
    * -1284468107.
    */
   int programIndex;

   ProgramBase(GlContext context, StreamState source) {
      this.source = source;
      this.programs = new StatCounterR[0];
      this.programNames = new String[0];
      this.parameters = new TypeBase[0];
      this.programIndex = 1117311523;
   }

   /**
    * Builds one program per technique and one parameter object per parameter declaration.
    */
   void build(GlContext context, GroupDefinition[] techniques, IndexData[] declarations) {
      this.programs = new StatCounterR[techniques.length];
      this.programNames = new String[techniques.length];
      for (int index = 0; index < techniques.length; ++index) {
         this.programs[index] = this.createProgramObject(context, techniques[index]);
         this.programNames[index] = techniques[index].name;
      }
      this.parameters = new TypeBase[declarations.length];
      for (int index = 0; index < declarations.length; ++index) {
         this.parameters[index] = this.createUniforms(declarations[index]);
      }
   }

   /**
    * The number of programs.
    */
   int count(int unused) {
      return this.programs.length;
   }

   StatCounterR get(int index, int unused) {
      return this.programs[index];
   }

   /**
    * The index of program in this shader, or -1.
    */
   int resolveIndex(StatCounterR program, byte unused) {
      for (int index = 0; index < this.programs.length; ++index) {
         if (this.programs[index] == program) {
            return index;
         }
      }
      return -1;
   }

   /**
    * The index of the selected program; the parameters keep one location per program.
    */
   int locationIndexFor(int unused) {
      return this.programIndex * -1284468107;
   }

   /**
    * The program of the technique with the given name, or null.
    */
   public StatCounterR getTechnique(String name, int unused) {
      for (int index = 0; index < this.programNames.length; ++index) {
         if (name.equals(this.programNames[index])) {
            return this.programs[index];
         }
      }
      return null;
   }

   /**
    * The parameter with the given name, or null when the shader declares none.
    */
   public TypeBase getUniform(String name, int unused) {
      for (int index = 0; index < this.parameters.length; ++index) {
         if (name.equals(this.parameters[index].getName())) {
            return this.parameters[index];
         }
      }
      return null;
   }

   /**
    * The selected program, or null.
    */
   public StatCounterR getActiveLink(byte unused) {
      int index = this.programIndex * -1284468107;
      return index == -1 ? null : this.programs[index];
   }

   /**
    * The program to select when none is: the first technique's, or null when it does not
    * compile.
    */
   public StatCounterR createDefaultLink(int unused) {
      for (int index = 0; index < this.programs.length; ++index) {
         if (this.programs[index].isValid()) {
            return this.programs[index];
         }
      }
      return null;
   }

   /**
    * The names of the techniques whose program did not compile.
    */
   public String getLog(int unused) {
      StringBuilder log = new StringBuilder();
      for (int index = 0; index < this.programs.length; ++index) {
         if (!this.programs[index].isValid()) {
            log.append(this.programNames[index]).append(' ');
         }
      }
      return log.toString();
   }

   /**
    * Frees every program and forgets the selection.
    */
   void releaseAll() {
      this.programIndex = 1117311523;
   }

   public abstract boolean setProgram(StatCounterR program);

   public abstract boolean rebindProgram(StatCounterR program);

   public abstract boolean bindProgram(StatCounterR program);

   public abstract boolean switchProgram(StatCounterR program);

   public abstract boolean isBoundNow();

   public abstract boolean isActive();

   public abstract boolean isBound();

   public abstract void unbind();

   public abstract void onBind();

   public abstract void onDispose();

   public abstract void onDetach();

   public abstract void activate();

   public abstract void useProgram();

   abstract StatCounterR createProgramObject(GlContext owner, GroupDefinition definition);

   abstract StatCounterR createObject(GlContext owner, GroupDefinition definition);

   abstract StatCounterR createMaterial(GlContext owner, GroupDefinition definition);

   abstract StatCounterR createTexture(GlContext owner, GroupDefinition definition);

   abstract StatCounterR createShaderObject(GlContext owner, GroupDefinition definition);

   abstract TypeBase createUniformBuffer(IndexData indexData);

   abstract TypeBase createUniforms(IndexData indexData);

   abstract TypeBase createAttributes(IndexData indexData);

   abstract void releaseAllPrograms();

   abstract void releaseAllObjects();

   /**
    * The location of a parameter in the selected program.
    */
   int locationOf(TypeBase uniform) {
      return uniform.mapIndex(this.locationIndexFor(0));
   }

   public void setUniform4f(TypeBase uniform, float x, float y, float z, float w, int unused) {
      this.setVector4(this.locationOf(uniform), x, y, z, w, unused);
   }

   public void setUniform4(TypeBase uniform, Colour4f value, int unused) {
      this.setUniform4f(uniform, value.red, value.green, value.blue, value.alpha, unused);
   }

   public void setUniform3(TypeBase uniform, Vector3 value, int unused) {
      this.setUniform3f(uniform, value.x, value.y, value.z, unused);
   }

   public void setUniformMatrix(TypeBase uniform, Matrix matrix, int unused) {
      this.setMatrixAlt(this.locationOf(uniform), matrix, unused);
   }

   public void setTextureMatrixUniform(TypeBase uniform, Matrix matrix, int unused) {
      this.setMatrix(this.locationOf(uniform), matrix, (byte) 0);
   }

   public void setSampler(TypeBase uniform, int unit, Texture texture, byte unused) {
      this.setTexture(this.locationOf(uniform), unit, texture, unused);
   }

   /**
    * Sets a four-float parameter of the selected program by location.
    */
   public abstract void setVector4(int location, float x, float y, float z, float w, int unused);

   /**
    * Sets a 4x4 matrix parameter by location.
    */
   public abstract void setMatrixAlt(int location, Matrix matrix, int unused);

   /**
    * Sets a texture coordinate matrix parameter by location.
    */
   public abstract void setMatrix(int location, Matrix matrix, byte unused);

   /**
    * Binds texture to the given unit and points the sampler parameter at that unit.
    */
   public abstract void setTexture(int location, int unit, Texture texture, int unused);

   public abstract void setUniform1f(TypeBase uniform, float x, int unused);

   public abstract void setUniform(TypeBase uniform, float x, float y, byte unused);

   public abstract void setUniform3f(TypeBase uniform, float x, float y, float z, int unused);

   public abstract void setUniformArray(TypeBase uniform, float[] values, byte unused);
}
