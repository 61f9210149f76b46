package unnamed;

/**
 * One live particle of a ParticleEmitter. The emitter spawns it with a start point on its
 * triangle, a direction, a speed, a size, a colour, a lifetime, a variant, a rotation and a
 * texture drawn from its emitter type (Font2). Each tick it ages, dies once its lifetime is used
 * up, is pushed by the effectors of its emitter's group and moves by its velocity. A dead
 * particle leaves its emitter's list and waits in the 1024-slot ring ComponentManager.loadedArrays
 * until the next spawn reuses it.
 * <p>
 * It sits in two lists at once: the emitter's particle list through the CachedNode links, and the
 * draw list of its emitter's group (StateReset.buffer) through the LinkedNode links.
 */
public class EmittedParticle extends LinkedNode {

   ParticleEmitter emitter;
   /**
    * Position in model units with 12 fraction bits; the particle renderers shift it right by 12.
    */
   int x;
   int y;
   int z;
   /**
    * Velocity in the same fixed units per second.
    */
   int velocityX;
   int velocityY;
   int velocityZ;
   /**
    * Size in model units with 12 fraction bits.
    */
   int size;
   /**
    * Packed as alpha << 24 | red << 16 | green << 8 | blue.
    */
   int colour;
   /**
    * Milliseconds the particle lives, and the milliseconds it has lived so far.
    */
   int lifetime;
   int age;
   int variant;
   int rotation;
   /**
    * -1 for an untextured particle.
    */
   int textureId;
   boolean primaryFlag;
   boolean secondaryFlag;

   EmittedParticle(ParticleEmitter emitter, int posX, int posY, int posZ, int dirX, int dirY, int dirZ, int speed, int size, int colour,
         int lifetime, int variant, int rotation, int textureId, boolean primaryFlag, boolean secondaryFlag) {
      this.reset(emitter, posX, posY, posZ, dirX, dirY, dirZ, speed, size, colour, lifetime, variant, rotation, textureId, primaryFlag,
            secondaryFlag);
   }

   /**
    * Starts the particle afresh and adds it to the emitter's list. The direction components are
    * fractions of 32768 (the emitter's unit normal, or a point of its angle window) and the speed
    * is in model units per second, so a direction of 32767 and a speed of 100 move the particle
    * about 100 units a second.
    */
   void reset(ParticleEmitter emitter, int posX, int posY, int posZ, int dirX, int dirY, int dirZ, int speed, int size, int colour,
         int lifetime, int variant, int rotation, int textureId, boolean primaryFlag, boolean secondaryFlag) {
      this.emitter = emitter;
      this.x = posX << 12;
      this.y = posY << 12;
      this.z = posZ << 12;
      // dir / 32768 * speed units, with 12 fraction bits: dir * speed >> 3.
      this.velocityX = (int) ((long) dirX * (long) speed >> 3);
      this.velocityY = (int) ((long) dirY * (long) speed >> 3);
      this.velocityZ = (int) ((long) dirZ * (long) speed >> 3);
      this.size = size << 12;
      this.colour = colour;
      this.lifetime = lifetime;
      this.age = 0;
      this.variant = variant;
      this.rotation = rotation;
      this.textureId = textureId;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
      emitter.particles.linkLast(this, (byte) 0);
      // One more live particle; read back as liveParticleCount * 733413051.
      ComponentManager.liveParticleCount += -755067277;
   }

   /**
    * Advances the particle by elapsed milliseconds: it ages, dies once its lifetime is used up,
    * and otherwise takes the effectors' push and moves by its velocity.
    */
   void update(long time, int elapsed) {
      this.age += elapsed;
      if (this.age >= this.lifetime) {
         this.remove();
         return;
      }

      this.applyEffectors(elapsed);
      this.x += (int) ((long) this.velocityX * (long) elapsed / 1000L);
      this.y += (int) ((long) this.velocityY * (long) elapsed / 1000L);
      this.z += (int) ((long) this.velocityZ * (long) elapsed / 1000L);
   }

   /**
    * Pushes the particle with each effector (ModelSetup) of its emitter's group. An effector pushes
    * along its direction, whose length is its strength, against it when invert is set. Its type
    * chooses the reach: 0 reaches everywhere at full strength; 1 and 2 reach to CacheDef.duration
    * (a squared distance for type 1, a distance for type 2) and weaken toward it.
    */
   void applyEffectors(int elapsed) {
      TrackGroup group = this.emitter.slot;
      if (group == null || group.entries == null) {
         return;
      }

      for (Object entry : group.entries) {
         ModelSetup setup = (ModelSetup) entry;
         CacheDef effect = setup.model;
         if (effect == null) {
            continue;
         }

         long dx = (long) ((this.x >> 12) - setup.pitch * -857610975);
         long dy = (long) ((this.y >> 12) - setup.yaw * 1469846961);
         long dz = (long) ((this.z >> 12) - setup.roll * -1936909131);
         long distanceSquared = dx * dx + dy * dy + dz * dz;
         long reach = effect.duration * -3388771884602732663L;
         int type = effect.type * -2099292189;
         float weight = 1.0F;
         if (type == 1) {
            if (distanceSquared > reach) {
               continue;
            }
            if (reach > 0L) {
               weight = 1.0F - (float) distanceSquared / (float) reach;
            }
         } else if (type == 2) {
            double distance = Math.sqrt((double) distanceSquared);
            if (distance > (double) reach) {
               continue;
            }
            if (reach > 0L) {
               weight = (float) (1.0D - distance / (double) reach);
            }
         }

         // The group turns the effector's x and z with its model; y is left as decoded.
         float pushX = setup.sinValue;
         float pushY = (float) (effect.dy * 124200193);
         float pushZ = setup.cosValue;
         if (effect.invert) {
            pushX = -pushX;
            pushY = -pushY;
            pushZ = -pushZ;
         }

         // The push is in model units per second squared, added to the velocity in its 12
         // fraction bits.
         float scale = weight * 4096.0F * (float) elapsed / 1000.0F;
         this.velocityX += (int) (pushX * scale);
         this.velocityY += (int) (pushY * scale);
         this.velocityZ += (int) (pushZ * scale);
      }
   }

   /**
    * Queues the particle for this frame's particle pass. The draw list keeps each particle once; a
    * dead particle leaves it in remove.
    */
   void draw(EngineContext camera, CanvasRenderer context, long time) {
      this.emitter.slot.box.buffer.add(this, (byte) 0);
   }

   /**
    * Takes the dead particle out of its emitter's list and the draw list and puts it in the reuse
    * ring, unless the ring is full.
    */
   void remove() {
      this.unlink((short) 0);
      this.unlink();
      // One live particle fewer.
      ComponentManager.liveParticleCount -= -755067277;
      int end = ComponentManager.queueTail * 1227489777;
      int next = end + 1 & 0x3ff;
      if (next != ComponentManager.particlePoolHead * 922954707) {
         ComponentManager.loadedArrays[end] = this;
         ComponentManager.queueTail = next * -1830498543;
      }
   }
}
