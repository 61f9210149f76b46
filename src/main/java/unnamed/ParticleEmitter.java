/*
 * Drives one triangle-shaped particle emitter. Each update call advances the live particles and
 * decides whether to emit, based on the mode code, the global live-particle count, the idle flag
 * and the config's time cycle. When it emits, it spawns a randomised batch at random points on the
 * triangle. The vertices are read from categoryInfo into current, and previous holds the prior
 * state so a change can be seen and the two buffers swapped. The normal and yaw/pitch spread
 * derived from the triangle are cached until its centroid moves. Static helpers serve script-stack
 * calls for webcam capability data, a settings write and login game-state moves.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

public class ParticleEmitter {
    EmitterConfig categoryInfo;
    /**
     * Stored as given by the constructor and not read anywhere in this class.
     */
    TrackGroup slot;
    /**
     * Emission parameters, resolved from categoryInfo when constructed, or replaced by the
     * fallback config when the renderer lacks advanced effects.
     */
    Font2 config;
    /**
     * Fractional spawn count in units of 1/64 particle; every 64 units become one particle, and
     * the rest carries over to the next update.
     */
    int emitAccumulator = 0;
    boolean suspended = false;
    /**
     * Triangle for the current update. It is double-buffered with previous, and the two objects
     * are swapped rather than copied when the triangle changes.
     */
    EmitterTriangle current = new EmitterTriangle();
    /**
     * Time of creation, used as the zero point of the config's emission cycle.
     */
    long startTime;
    /**
     * False until the normal and yaw/pitch bases have been computed once; while false, update
     * recomputes them even if the centroid matches.
     */
    boolean stateReady;
    /**
     * Cached triangle normal, reused as the spawn direction when the config sets no yaw or pitch
     * spread.
     */
    int velocityX;
    EmitterTriangle previous = new EmitterTriangle();
    int pitchRange;
    int velocityY;
    int velocityZ;
    int yawBase;
    int yawRange;
    int pitchBase;
    int workCounter;
    /**
     * Set when all three vertices coincide, which turns emission off until the settings give a
     * real triangle again.
     */
    boolean idle = false;
    EventDispatcher particles;

    /**
     * Runs once per tick. It always advances the existing particles, even when emission is off,
     * and only spawns new ones if every gate below leaves emit true. The time argument is absolute
     * and elapsed is the step since the last call; both are passed on to the particles. At the end
     * it swaps the triangle buffers when the triangle moved.
     */
    void update(CanvasRenderer context, long time, int elapsed, boolean emit, byte dummy) {
        if (this.suspended) {
            emit = false;
        } else if (390719905 * ComponentManager.modeCode < -542090477 * this.config.minQualityLevel) {
            emit = false;
        } else if (733413051 * ComponentManager.liveParticleCount > ConfigTable.maxParticlesPerLevel[ComponentManager.modeCode * 390719905]) {
            emit = false;
        } else if (this.idle) {
            emit = false;
        } else if (-1100912571 * this.config.cycleLength != -1) {
            int elapsedInCycle = (int) (time - -4384147194468902029L * this.startTime);
            // A non-looping cycle stops emitting once past its length. A looping one wraps: with a
            // cycle of 1000 and 2450 ms since start, elapsedInCycle becomes 450.
            if (!this.config.loops && elapsedInCycle > this.config.cycleLength * -1100912571) {
                emit = false;
            } else {
                elapsedInCycle %= this.config.cycleLength * -1100912571;
            }

            // The threshold splits the cycle in two. With activeBeforeThreshold set, emission is
            // allowed only in [0, threshold); without it, only from the threshold onward. For
            // example, with a threshold of 300 and 450 into the cycle, emission is allowed only
            // when the flag is clear.
            if (!this.config.activeBeforeThreshold && elapsedInCycle < -2020074825 * this.config.activationThreshold) {
                emit = false;
            }

            if (this.config.activeBeforeThreshold && elapsedInCycle >= -2020074825 * this.config.activationThreshold) {
                emit = false;
            }
        }

        // Stepped once per existing particle and once per spawned particle, then folded into
        // ComponentManager.particleUpdateCount at the end.
        this.workCounter = 0;

        EmittedParticle existing;
        // Walks the whole particle list from takeNode through pollPrev until null. Each particle
        // steps itself forward by elapsed.
        for (existing = (EmittedParticle) this.particles.takeNode((byte) 30); null != existing; existing = (EmittedParticle) this.particles.pollPrev(-2115428816)) {
            existing.update(time, elapsed);
            this.workCounter -= 100648349;
        }

        if (emit) {
            // Integer centroid of the three vertices. The normal and spread are recomputed only
            // when this centroid differs from the cached one, so a triangle that turns about a
            // fixed centroid keeps its old normal.
            int centerX = (-1982405719 * this.current.x2 + (this.current.x1 * 2027564087 + this.current.x0 * -490981383)) / 3;
            int centerY = (1565966235 * this.current.y1 + 2113860789 * this.current.y0 + 694396785 * this.current.y2) / 3;
            int centerZ = (-165662071 * this.current.z2 + (1018684415 * this.current.z0 + this.current.z1 * -2053095113)) / 3;
            if (centerX != this.current.centerX * -2077045483 || -1045024663 * this.current.centerY != centerY || this.current.centerZ * -822010803 != centerZ || !this.stateReady) {
                this.current.centerX = 2030901821 * centerX;
                this.current.centerY = 1485463513 * centerY;
                this.current.centerZ = -1793885051 * centerZ;
                int edge1X = this.current.x1 * 2027564087 - -490981383 * this.current.x0;
                int edge1Y = 1565966235 * this.current.y1 - 2113860789 * this.current.y0;
                int edge1Z = -2053095113 * this.current.z1 - this.current.z0 * 1018684415;
                int edge2X = -1982405719 * this.current.x2 - -490981383 * this.current.x0;
                int edge2Y = 694396785 * this.current.y2 - 2113860789 * this.current.y0;
                int edge2Z = -165662071 * this.current.z2 - this.current.z0 * 1018684415;
                // Normal of the emitter triangle (cross product of two edges)
                this.velocityX = 1704504199 * (edge2Z * edge1Y - edge2Y * edge1Z);
                this.velocityY = (edge1Z * edge2X - edge2Z * edge1X) * -1913429011;
                this.velocityZ = 1318629381 * (edge2Y * edge1X - edge2X * edge1Y);

                // Halves all three components together until each fits in ±32767. This keeps their
                // direction and keeps the squares small before the length is taken in long
                // arithmetic.
                while (this.velocityX * 1496918583 > 32767 || -1050906139 * this.velocityY > 32767 || this.velocityZ * -1273455411 > 32767 || 1496918583 * this.velocityX < -32767 || this.velocityY * -1050906139 < -32767 || -1273455411 * this.velocityZ < -32767) {
                    this.velocityX = 1704504199 * (this.velocityX * 1496918583 >> 1);
                    this.velocityY = (-1050906139 * this.velocityY >> 1) * -1913429011;
                    this.velocityZ = (-1273455411 * this.velocityZ >> 1) * 1318629381;
                }

                int length = (int) Math.sqrt((double) ((long) (-1050906139 * this.velocityY) * (this.velocityY * -1050906139) + (long) (1496918583 * this.velocityX) * (1496918583 * this.velocityX) + (long) (-1273455411 * this.velocityZ) * (this.velocityZ * -1273455411)));
                // A degenerate triangle (collinear vertices) gives a zero normal. Length is forced
                // to 1 so the division below cannot divide by zero.
                if (length <= 0) {
                    length = 1;
                }

                this.velocityX = 1704504199 * (1004688841 * this.velocityX / length);
                this.velocityY = -1913429011 * (2006322715 * this.velocityY / length);
                this.velocityZ = 1318629381 * (-1706171597 * this.velocityZ / length);
                // Yaw and pitch come from the normal through atan2, scaled by the constant into
                // the same angle units used to index MathUtil.SINE and COSINE.
                if (this.config.maxYaw > 0 || this.config.maxPitch > 0) {
                    int yaw = (int) (Math.atan2(this.velocityZ * -1273455411, 1496918583 * this.velocityX) * 2607.5945876176133D);
                    int pitch = (int) (Math.atan2(-1050906139 * this.velocityY, Math.sqrt((double) (this.velocityX * 1496918583 * (this.velocityX * 1496918583) + -1273455411 * this.velocityZ * (this.velocityZ * -1273455411)))) * 2607.5945876176133D);
                    this.yawRange = -863556749 * (this.config.maxYaw - this.config.minYaw);
                    // The spread is centred on the normal's angle, offset by minYaw. With yaw
                    // 1000, minYaw 0 and maxYaw 400, the range is 400 and the base is 1000 + 0 -
                    // 200 = 800, so spawn yaws fall in 800..1199.
                    this.yawBase = -1004228737 * (this.config.minYaw + yaw - (-499846725 * this.yawRange >> 1));
                    this.pitchRange = (this.config.maxPitch - this.config.minPitch) * -1349207317;
                    this.pitchBase = -33020657 * (pitch + this.config.minPitch - (this.pitchRange * 626728387 >> 1));
                }

                this.stateReady = true;
            }

            // Adds elapsed times a rate drawn at random between the min and max emission rates, in
            // 1/64-particle units.
            this.emitAccumulator += (int) (elapsed * (803323063 * this.config.minEmissionRate + Math.random() * (double) (-1857187575 * this.config.maxEmissionRate - 803323063 * this.config.minEmissionRate))) * 1541821797;
            if (this.emitAccumulator * 1862194285 > 63) {
                // For example, an accumulator of 200 gives 200 >> 6 = 3 particles and keeps 200 &
                // 63 = 8 for the next update.
                int spawnCount = 1862194285 * this.emitAccumulator >> 6;
                this.emitAccumulator = 1541821797 * (1862194285 * this.emitAccumulator & 63);
                // Spacing in 8-bit fixed point that spreads the batch over the elapsed interval.
                // With elapsed 20 and 4 spawns, step is 1280, so offsets run 0, 1280, 2560, 3840.
                int step = (elapsed << 8) / spawnCount;
                int offset = 0;

                for (int index = 0; index < spawnCount; ++index) {
                    int dirX;
                    int dirY;
                    int dirZ;
                    if (this.config.maxYaw > 0 || this.config.maxPitch > 0) {
                        // Yaw indexes wrap with a mask of 16383 and pitch with a mask of 8191, so
                        // a base plus random value past the range wraps around instead of running
                        // off the tables.
                        int yawIndex = this.yawBase * 1403719807 + (int) (-499846725 * this.yawRange * Math.random()) & 16383;
                        int yawSin = MathUtil.SINE[yawIndex];
                        int yawCos = MathUtil.COSINE[yawIndex];
                        int pitchIndex = this.pitchBase * 1277831663 + (int) (626728387 * this.pitchRange * Math.random()) & 8191;
                        int pitchSin = MathUtil.SINE[pitchIndex];
                        int pitchCos = MathUtil.COSINE[pitchIndex];
                        byte shift = 13;
                        dirX = pitchSin * yawCos >> shift;
                        dirY = -1 * (pitchCos << 1);
                        dirZ = pitchSin * yawSin >> shift;
                    } else {
                        dirX = this.velocityX * 1496918583;
                        dirY = this.velocityY * -1050906139;
                        dirZ = this.velocityZ * -1273455411;
                    }

                    // Random point inside the emitter triangle
                    float weightA = (float) Math.random();
                    float weightB = (float) Math.random();
                    if (weightB + weightA > 1.0F) {
                        weightA = 1.0F - weightA;
                        weightB = 1.0F - weightB;
                    }

                    // Weights A, B and C apply to vertices 0, 1 and 2 and always sum to 1.
                    float weightC = 1.0F - (weightB + weightA);
                    int posX = (int) (weightB * (2027564087 * this.current.x1) + weightA * (float) (-490981383 * this.current.x0) + weightC * (float) (this.current.x2 * -1982405719));
                    int posY = (int) (weightC * (694396785 * this.current.y2) + (weightA * (2113860789 * this.current.y0) + 1565966235 * this.current.y1 * weightB));
                    int posZ = (int) ((float) (this.current.z2 * -165662071) * weightC + ((float) (this.current.z1 * -2053095113) * weightB + weightA * (float) (this.current.z0 * 1018684415)));
                    // Speed, size and lifetime are each drawn uniformly from [min, max); the int
                    // cast truncates, so max itself is reached only when max equals min.
                    int speed = -1034556289 * this.config.minSpeed + (int) (Math.random() * (double) (this.config.maxSpeed * 2035674171 - this.config.minSpeed * -1034556289));
                    int size = -135540239 * this.config.minSize + (int) (Math.random() * (double) (86490379 * this.config.maxSize - this.config.minSize * -135540239));
                    int lifetime = this.config.minLifetime * -2144515869 + (int) (Math.random() * (double) (-180099751 * this.config.maxLifetime - -2144515869 * this.config.minLifetime));
                    int variant = this.config.baseVariant * -563498777;
                    if (this.config.variantRange * 619829623 != 0) {
                        // With no steps, variant gets a random offset in 0..range. With steps, it
                        // gets a random multiple of range/steps: range 12 with 3 steps gives 0, 4,
                        // 8 or 12.
                        if (0 == this.config.variantSteps * -1087318365) {
                            variant += (int) (Math.random() * (double) (this.config.variantRange * 619829623 + 1));
                        } else {
                            variant += (int) (Math.random() * (double) (1 + -1087318365 * this.config.variantSteps)) * (619829623 * this.config.variantRange / (this.config.variantSteps * -1087318365));
                        }
                    }

                    int rotation = 324493963 * this.config.baseRotation;
                    if (0 != -544699921 * this.config.rotationRange) {
                        rotation += (int) (Math.random() * (double) (1 + this.config.rotationRange * -544699921));
                    }

                    int color;
                    // With a shared random, red, green and blue all move by the same fraction of
                    // their ranges. Alpha always draws its own random either way. The result is
                    // packed as alpha<<24 | red<<16 | green<<8 | blue.
                    if (this.config.sharedColorRandom) {
                        double colorRandom = Math.random();
                        color = (int) (colorRandom * (double) (this.config.redRange * -1955117561) + -1514650163 * this.config.minRed) << 16 | (int) (395239619 * this.config.greenRange * colorRandom + 1128854379 * this.config.minGreen) << 8 | (int) (253545071 * this.config.minBlue + this.config.blueRange * -2137996905 * colorRandom) | (int) (-1004311113 * this.config.minAlpha + Math.random() * (double) (this.config.alphaRange * -630968565)) << 24;
                    } else {
                        color = (int) (this.config.minRed * -1514650163 + Math.random() * (double) (-1955117561 * this.config.redRange)) << 16 | (int) (1128854379 * this.config.minGreen + Math.random() * (double) (395239619 * this.config.greenRange)) << 8 | (int) (253545071 * this.config.minBlue + Math.random() * (double) (this.config.blueRange * -2137996905)) | (int) (-1004311113 * this.config.minAlpha + Math.random() * (double) (-630968565 * this.config.alphaRange)) << 24;
                    }

                    int textureId = this.config.textureId * -188518499;
                    // Without advanced effects the texture is dropped (set to -1) unless the
                    // config forces it on.
                    if (!context.supportsAdvancedEffects() && !this.config.textureAlwaysEnabled) {
                        textureId = -1;
                    }

                    EmittedParticle particle;
                    // The pool is a 1024-slot ring (index & 0x3ff). A slot is reused when start
                    // differs from end. Otherwise a new EmittedParticle is built.
                    if (1227489777 * ComponentManager.queueTail != 922954707 * ComponentManager.particlePoolHead) {
                        particle = ComponentManager.loadedArrays[922954707 * ComponentManager.particlePoolHead];
                        // The head wraps from 1023 back to 0. The reused particle gets the same
                        // arguments a new one would receive.
                        ComponentManager.particlePoolHead = (922954707 * ComponentManager.particlePoolHead + 1 & 0x3ff) * 614163547;
                        particle.reset(this, posX, posY, posZ, dirX, dirY, dirZ, speed, size, color, lifetime, variant, rotation, textureId, this.config.primaryFlag, this.config.secondaryFlag);
                    } else {
                        particle = new EmittedParticle(this, posX, posY, posZ, dirX, dirY, dirZ, speed, size, color, lifetime, variant, rotation, textureId, this.config.primaryFlag, this.config.secondaryFlag);
                    }

                    // A particle later in the batch is stepped forward by its share of the
                    // interval (offset >> 8). Offsets of 256 or below are left unstepped; in the
                    // example above the steps are 5, 10 and 15.
                    if (offset > 256) {
                        particle.update(time, offset >> 8);
                    }

                    // Counted once per spawn, even when the particle came from the pool.
                    this.workCounter -= 100648349;
                    offset += step;
                }
            }
        }

        // When the triangle differs from last tick, the buffers swap so previous keeps the old
        // vertices, and current is reloaded from categoryInfo. The old centroid is carried over,
        // so the next emit compares the new centroid against it and recomputes the normal only if
        // it moved.
        if (!this.current.matches(this.previous, (short) -24508)) {
            EmitterTriangle swapped = this.previous;
            this.previous = this.current;
            this.current = swapped;
            this.current.x0 = 2028760227 * this.categoryInfo.x0;
            this.current.y0 = this.categoryInfo.y0 * 448802751;
            this.current.z0 = this.categoryInfo.z0 * 535117799;
            this.current.x1 = 1757824941 * this.categoryInfo.x1;
            this.current.y1 = 1774967547 * this.categoryInfo.y1;
            this.current.z1 = 301963969 * this.categoryInfo.z1;
            this.current.x2 = 1296266791 * this.categoryInfo.x2;
            this.current.y2 = 692463207 * this.categoryInfo.y2;
            this.current.z2 = 1908457125 * this.categoryInfo.z2;
            this.current.centerX = 1 * this.previous.centerX;
            this.current.centerY = 1 * this.previous.centerY;
            this.current.centerZ = 1 * this.previous.centerZ;
        }

        ComponentManager.particleUpdateCount += this.workCounter * 80027869;
    }

    /**
     * Has the same steps as applySettingsState.
     */
    void resetStateFromSettings() {
        this.current.x0 = 2028760227 * this.categoryInfo.x0;
        this.current.y0 = this.categoryInfo.y0 * 448802751;
        this.current.z0 = this.categoryInfo.z0 * 535117799;
        this.current.x1 = 1757824941 * this.categoryInfo.x1;
        this.current.y1 = 1774967547 * this.categoryInfo.y1;
        this.current.z1 = this.categoryInfo.z1 * 301963969;
        this.current.x2 = this.categoryInfo.x2 * 1296266791;
        this.current.y2 = 692463207 * this.categoryInfo.y2;
        this.current.z2 = this.categoryInfo.z2 * 1908457125;
        // All three vertices are equal on every axis. Such a point triangle has no normal, so the
        // emitter goes idle and update stops emitting.
        if (2027564087 * this.current.x1 == this.current.x0 * -490981383 && this.current.x2 * -1982405719 == 2027564087 * this.current.x1 && 2113860789 * this.current.y0 == 1565966235 * this.current.y1 && 1565966235 * this.current.y1 == 694396785 * this.current.y2 && this.current.z1 * -2053095113 == this.current.z0 * 1018684415 && this.current.z2 * -165662071 == this.current.z1 * -2053095113) {
            this.idle = true;
        } else if (this.idle) {
            this.idle = false;
            this.previous.x0 = 1 * this.current.x0;
            this.previous.y0 = 1 * this.current.y0;
            this.previous.z0 = 1 * this.current.z0;
            this.previous.x1 = this.current.x1 * 1;
            this.previous.y1 = this.current.y1 * 1;
            this.previous.z1 = 1 * this.current.z1;
            this.previous.x2 = 1 * this.current.x2;
            this.previous.y2 = this.current.y2 * 1;
            this.previous.z2 = this.current.z2 * 1;
        }

    }

    /**
     * Resolves the config before anything reads it, loads the triangle, then copies it into
     * previous so the first update sees no change. idle starts false here, so applySettingsState
     * only sets or keeps the triangle and does not copy it itself.
     */
    ParticleEmitter(CanvasRenderer context, EmitterConfig categoryInfo, TrackGroup slot, long startTime) {
        this.stateReady = false;
        this.categoryInfo = categoryInfo;
        this.slot = slot;
        this.startTime = startTime * -1195134364601826885L;
        this.config = categoryInfo.resolve(context.particleConfigs, (byte) -45);
        // A fallback id of -1 means no fallback; otherwise a renderer without advanced effects
        // uses the fallback config in place of the resolved one.
        if (!context.supportsAdvancedEffects() && -1 != -1851991657 * this.config.fallbackConfigId) {
            this.config = context.particleConfigs.getFont(-1851991657 * this.config.fallbackConfigId, (byte) -48);
        }

        this.particles = new EventDispatcher();
        // Seeds the accumulator with a random part of one spawn unit, so emitters created together
        // do not spawn on the same ticks.
        this.emitAccumulator = (int) ((double) (1862194285 * this.emitAccumulator) + Math.random() * 64.0D) * 1541821797;
        this.applySettingsState(-1382646688);
        this.previous.x0 = this.current.x0 * 1;
        this.previous.y0 = 1 * this.current.y0;
        this.previous.z0 = 1 * this.current.z0;
        this.previous.x1 = this.current.x1 * 1;
        this.previous.y1 = this.current.y1 * 1;
        this.previous.z1 = this.current.z1 * 1;
        this.previous.x2 = 1 * this.current.x2;
        this.previous.y2 = 1 * this.current.y2;
        this.previous.z2 = this.current.z2 * 1;
    }

    /**
     * Walks the particle list from takeNode through pollPrev and draws each particle with the
     * given camera and time; emission state is not touched.
     */
    void drawParticles(EngineContext camera, CanvasRenderer context, long time) {
        for (EmittedParticle particle = (EmittedParticle) this.particles.takeNode((byte) 10); particle != null; particle = (EmittedParticle) this.particles.pollPrev(-1775579701)) {
            particle.draw(camera, context, time);
        }

    }

    /**
     * Has the same steps as applySettingsState.
     */
    void refreshStateFromSettings() {
        this.current.x0 = 2028760227 * this.categoryInfo.x0;
        this.current.y0 = this.categoryInfo.y0 * 448802751;
        this.current.z0 = this.categoryInfo.z0 * 535117799;
        this.current.x1 = 1757824941 * this.categoryInfo.x1;
        this.current.y1 = 1774967547 * this.categoryInfo.y1;
        this.current.z1 = this.categoryInfo.z1 * 301963969;
        this.current.x2 = this.categoryInfo.x2 * 1296266791;
        this.current.y2 = 692463207 * this.categoryInfo.y2;
        this.current.z2 = this.categoryInfo.z2 * 1908457125;
        if (2027564087 * this.current.x1 == this.current.x0 * -490981383 && this.current.x2 * -1982405719 == 2027564087 * this.current.x1 && 2113860789 * this.current.y0 == 1565966235 * this.current.y1 && 1565966235 * this.current.y1 == 694396785 * this.current.y2 && this.current.z1 * -2053095113 == this.current.z0 * 1018684415 && this.current.z2 * -165662071 == this.current.z1 * -2053095113) {
            this.idle = true;
        } else if (this.idle) {
            this.idle = false;
            this.previous.x0 = 1 * this.current.x0;
            this.previous.y0 = 1 * this.current.y0;
            this.previous.z0 = 1 * this.current.z0;
            this.previous.x1 = this.current.x1 * 1;
            this.previous.y1 = this.current.y1 * 1;
            this.previous.z1 = 1 * this.current.z1;
            this.previous.x2 = 1 * this.current.x2;
            this.previous.y2 = this.current.y2 * 1;
            this.previous.z2 = this.current.z2 * 1;
        }

    }

    /**
     * Has the same steps as applySettingsState.
     */
    void updateStateFromSettings() {
        this.current.x0 = 2028760227 * this.categoryInfo.x0;
        this.current.y0 = this.categoryInfo.y0 * 448802751;
        this.current.z0 = this.categoryInfo.z0 * 535117799;
        this.current.x1 = 1757824941 * this.categoryInfo.x1;
        this.current.y1 = 1774967547 * this.categoryInfo.y1;
        this.current.z1 = this.categoryInfo.z1 * 301963969;
        this.current.x2 = this.categoryInfo.x2 * 1296266791;
        this.current.y2 = 692463207 * this.categoryInfo.y2;
        this.current.z2 = this.categoryInfo.z2 * 1908457125;
        if (2027564087 * this.current.x1 == this.current.x0 * -490981383 && this.current.x2 * -1982405719 == 2027564087 * this.current.x1 && 2113860789 * this.current.y0 == 1565966235 * this.current.y1 && 1565966235 * this.current.y1 == 694396785 * this.current.y2 && this.current.z1 * -2053095113 == this.current.z0 * 1018684415 && this.current.z2 * -165662071 == this.current.z1 * -2053095113) {
            this.idle = true;
        } else if (this.idle) {
            this.idle = false;
            this.previous.x0 = 1 * this.current.x0;
            this.previous.y0 = 1 * this.current.y0;
            this.previous.z0 = 1 * this.current.z0;
            this.previous.x1 = this.current.x1 * 1;
            this.previous.y1 = this.current.y1 * 1;
            this.previous.z1 = 1 * this.current.z1;
            this.previous.x2 = 1 * this.current.x2;
            this.previous.y2 = this.current.y2 * 1;
            this.previous.z2 = this.current.z2 * 1;
        }

    }

    /**
     * Reloads current from categoryInfo and updates idle: it is set for a point triangle and
     * cleared, with previous resynced, when a real triangle returns.
     */
    void applySettingsState(int dummy) {
        this.current.x0 = 2028760227 * this.categoryInfo.x0;
        this.current.y0 = this.categoryInfo.y0 * 448802751;
        this.current.z0 = this.categoryInfo.z0 * 535117799;
        this.current.x1 = 1757824941 * this.categoryInfo.x1;
        this.current.y1 = 1774967547 * this.categoryInfo.y1;
        this.current.z1 = this.categoryInfo.z1 * 301963969;
        this.current.x2 = this.categoryInfo.x2 * 1296266791;
        this.current.y2 = 692463207 * this.categoryInfo.y2;
        this.current.z2 = this.categoryInfo.z2 * 1908457125;
        if (2027564087 * this.current.x1 == this.current.x0 * -490981383 && this.current.x2 * -1982405719 == 2027564087 * this.current.x1 && 2113860789 * this.current.y0 == 1565966235 * this.current.y1 && 1565966235 * this.current.y1 == 694396785 * this.current.y2 && this.current.z1 * -2053095113 == this.current.z0 * 1018684415 && this.current.z2 * -165662071 == this.current.z1 * -2053095113) {
            this.idle = true;
        } else if (this.idle) {
            this.idle = false;
            this.previous.x0 = 1 * this.current.x0;
            this.previous.y0 = 1 * this.current.y0;
            this.previous.z0 = 1 * this.current.z0;
            this.previous.x1 = this.current.x1 * 1;
            this.previous.y1 = this.current.y1 * 1;
            this.previous.z1 = 1 * this.current.z1;
            this.previous.x2 = 1 * this.current.x2;
            this.previous.y2 = this.current.y2 * 1;
            this.previous.z2 = this.current.z2 * 1;
        }

    }

    /**
     * Same loop as drawParticles.
     */
    void drawAllParticles(EngineContext camera, CanvasRenderer context, long time) {
        for (EmittedParticle particle = (EmittedParticle) this.particles.takeNode((byte) 24); particle != null; particle = (EmittedParticle) this.particles.pollPrev(1247727054)) {
            particle.draw(camera, context, time);
        }

    }

    /**
     * Pops a device id and capability index off the script int stack, then always pushes five
     * ints: the capability's five values in order, or five -1s when the device or capability is
     * not found.
     */
    static void pushWebcamCapability(ClientScriptState state, int dummy) {
        state.intStackSize -= 402182018;
        int deviceId = state.intStack[-40654783 * state.intStackSize];
        // The index sits one slot above the device id, so the caller pushes the device id first.
        int capabilityIndex = state.intStack[1 + -40654783 * state.intStackSize];
        TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -772708552);
        TwitchWebcamDeviceCapability capability = null;
        if (device != null) {
            capability = device.method1030(capabilityIndex);
        }

        if (null == capability) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1405332471 * capability.anInt918;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1846369251 * capability.anInt919;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = capability.anInt920 * -1361911957;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1749980011 * capability.anInt921;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1222328375 * capability.anInt922;
        }

    }

    /**
     * Pops one int and writes it to the registry's selected setting. It then drops the preference
     * writer, saves the settings file and hides the overlay; the save follows the write so the
     * file holds the new value.
     */
    static final void resetClientOverlay(ClientScriptState state, int dummy) {
        ConfigRegistry.current.writeState(ConfigRegistry.current.selectedSetting, state.intStack[(state.intStackSize -= 201091009) * -40654783], 305943278);
        client.preferenceWriter.drop(-1875866057);
        ClientSettings.saveSettingsFile();
        client.overlayVisible = false;
    }

    public static ActionDefinition getCurrentActionDefinition(int dummy) {
        return ActionKind.currentDefinition;
    }

    /**
     * Moves the client to a new game state based on the current one. States passing
     * LocModel.isSpecialType go to 6 when the connection has no output stream, else to 5. States
     * 6, 2 and 9 go to 14. Any other state is left as it is.
     */
    static void selectLoginMessage(int dummy) {
        if (LocModel.isSpecialType(client.gameState * 487402729, 2110934314)) {
            if (client.connection.getOutput((byte) 117) == null) {
                ConfigDefinition2.setGameState(6, -2080865607);
            } else {
                ConfigDefinition2.setGameState(5, -1943606392);
            }
        } else if (6 == client.gameState * 487402729 || 2 == client.gameState * 487402729) {
            ConfigDefinition2.setGameState(14, -2081643342);
        } else if (9 == client.gameState * 487402729) {
            ConfigDefinition2.setGameState(14, -1974286049);
        }
    }

    /**
     * Falls back to StateFlags.IDLE when no mode has been selected.
     */
    public static StateFlags getCurrentMode(int dummy) {
        if (null == LoginController.connectionState) {
            return StateFlags.IDLE;
        } else {
            return LoginController.connectionState;
        }
    }
}
