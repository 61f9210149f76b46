package unnamed;

/**
 * Counters of the particle pool. Recycled particles sit in a ring of 1024 slots: a particle is
 * taken from poolStart while poolStart differs from poolEnd. liveParticleCount is checked against
 * the per-level particle limit before an emitter spawns; frameParticleCount sums the particles
 * the emitters worked on this frame.
 */
public class SpawnPool {
   static int liveParticleCount;
   static int frameParticleCount;
   static int poolStart;
   static int poolEnd;
}
