package unnamed;

/**
 * One particle emitter that a model carries, as handed to the effect system: the triangle its
 * particles start from, in model space. ParticleEmitter copies the three vertices each tick;
 * the vertex fields are stored multiplied by a constant (x0 is read back as x0 * 385920907, and
 * so on for the others). parent is the emitter this one was copied from, if any; TrackGroup
 * matches a running emitter against either.
 */
public class EmitterConfig {
   public int x0;
   public int y0;
   public int z0;
   public int x1;
   public int y1;
   public int z1;
   public int x2;
   public int y2;
   public int z2;
   public EmitterConfig parent;
   /**
    * The particle emitter type this emitter spawns with.
    */
   public int typeId;

   /**
    * The emitter type, from the renderer's type source.
    */
   public Font2 resolve(FontSet types, byte unused) {
      return types.getFont(this.typeId, unused);
   }
}
