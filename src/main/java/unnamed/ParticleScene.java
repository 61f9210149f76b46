package unnamed;

/**
 * The particles queued for drawing: each emitter's draw pass adds its live particles
 * (EmittedParticle.draw), and the particle renderer walks the list from its sentinel.
 */
public class ParticleScene {

   static ActiveList particles = new ActiveList();

   /**
    * Empties the draw list.
    */
   static void reset(byte dummy) {
      particles.clear(0);
   }
}
