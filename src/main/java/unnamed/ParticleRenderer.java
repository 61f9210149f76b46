/*
 * Draws the particles of a scene as camera-facing quads with OpenGL, sorted by depth into fixed
 * buckets. renderParticles saves GL state through setupState, computes one integer depth per
 * particle into depths, then walks the particle list in runs that share a texture and alpha mode.
 * For each run it fills the buckets, with overflowBuckets taking extra entries, and calls
 * drawBuckets, which writes four vertices per particle into vertexWriter and draws them from
 * vertexBuffer. restoreState then undoes the state changes. createBuffers must run before any
 * drawing, and the bucket arrays are reused across batches and frames, so each batch clears just
 * the part it will read.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * All sorting storage is allocated once in the constructor and reused, so each call to
 * renderParticles overwrites whatever a previous call left in depths, buckets and the fill counts.
 */
public class ParticleRenderer {
    /**
     * Set to 768 by the constructor, the same as the inner length of overflowBuckets; the code
     * indexes overflow rows with literals and does not read this field.
     */
    int      bucketCapacity;
    /**
     * Staging writer for vertex bytes; drawBuckets resets its position to 0 for each batch and
     * uploads its data array to vertexBuffer only when something was written.
     */
    VertexStream   vertexWriter;
    /**
     * GPU-side buffer created by createBuffers with a 24-byte vertex stride; it stays null until
     * createBuffers runs.
     */
    VertexBuffer   vertexBuffer;
    /**
     * Alpha the toolkit had when setupState ran. It is static, so every renderer instance shares
     * it; global-alpha batches and restoreState both put this value back.
     */
    static float  savedAlpha;
    /**
     * Four byte-sized components at byte offset 20 of each 24-byte vertex, where drawBuckets
     * writes the particle's red, green, blue and alpha bytes.
     */
    VertexAttribute colorAttribute;
    /**
     * Two float components at byte offset 0 of each vertex; drawBuckets writes the corner values 0
     * or 1 into these two floats.
     */
    VertexAttribute positionAttribute;
    /** @see #overflowBuckets */
    int[] overflowCounts;
    /**
     * Bit length of the bucket count, used to scale large depth ranges down to the bucket count.
     */
    int depthShift;
    /** @see #overflowBuckets */
    Particle[][] buckets;
    /**
     * Three float components at byte offset 8 of each vertex, which drawBuckets fills with the x,
     * y and z of the quad corner.
     */
    VertexAttribute texCoordAttribute;
    /**
     * Width of each row in buckets, 64; the loops use the literal 64 rather than this field.
     */
    int bucketSize;
    /**
     * Scratch array that drawBuckets fills with glGetFloatv before reading the right and up axes
     * from it; kept as a field so no array is allocated per batch.
     */
    float[] modelView = new float[16];
    /** bucket index -> fill count */
    int[] bucketFill;
    /**
     * Number of depth buckets, 1600; renderParticles discards any bucket index at or above 1600.
     */
    int bucketCount;
    /**
     * Also 64, matching the inner length of buckets.
     */
    int maxBucketEntries;
    /**
     * The first axis is the overflow bucket index. The second axis holds the particles of a bucket
     * that did not fit into its first {@link #bucketSize} entries in the {@link #buckets} array.
     */
    Particle[][] overflowBuckets;
    /** How many outer indexes have been used in {@code overflowBuckets}. */
    int overflowRowsUsed;
    /** Contains all particle depth values per frame. */
    int[] depths;

    /**
     * Must run before any batch is drawn: it stores the toolkit alpha in the static savedAlpha
     * that both the batch loop and restoreState rely on, then turns off two GL capabilities and
     * depth writes, which restoreState turns back on.
     */
    void setupState(GlToolkit toolkit) {
        savedAlpha = toolkit.alpha;
        toolkit.prepareState();
        // The same two capability constants are re-enabled by restoreState, so the pair must stay
        // in step between the two methods.
        OpenGL.glDisable(16384);
        OpenGL.glDisable(16385);
        // With depth writes off, quads drawn later in the pass are not rejected by depth values
        // from earlier quads; draw order comes from the depth buckets instead.
        toolkit.setDepthWrite(false);
        // drawBuckets sets no normal array, so this current normal applies to every particle
        // vertex.
        OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
    }

    /**
     * Allocates the GPU buffer and three attribute views over it. Each vertex is 24 bytes: 8 for
     * two floats, 12 for three floats and 4 for color bytes, giving the offsets 0, 8 and 20. This
     * must run before drawBuckets uploads through vertexBuffer.
     */
    void createBuffers(GlToolkit toolkit) {
        vertexBuffer = toolkit.createVertexBuffer(24, null, 196584, true);
        positionAttribute
                = new VertexAttribute(vertexBuffer, 5126, 2, 0);
        texCoordAttribute
                = new VertexAttribute(vertexBuffer, 5126, 3, 8);
        colorAttribute
                = new VertexAttribute(vertexBuffer, Texture.UNSIGNED_BYTE, 4, 20);
    }

    /**
     * Calculates camera-space depths, sorts particles in buckets and draws them in batches that
     * share a texture and alpha mode.
     */
    void renderParticles(GlToolkit context, ParticleScene scene) {
        // Without a camera matrix no depth can be computed; returning here, before setupState,
        // leaves both the GL state and savedAlpha untouched.
        if (context.cameraMatrix == null) {
            return;
        }
        // After this call restoreState must run, which the structure below ensures for a normal
        // finish or a caught Exception.
        setupState(context);
        // Elements 2, 6, 10 and 14 are every fourth value starting at 2, which in a column-major
        // 4x4 layout is one row, so the dot product below yields a single camera-space coordinate
        // used as the depth.
        float camForwardX = context.cameraMatrix.values[2];
        float camForwardY = context.cameraMatrix.values[6];
        float camForwardZ = context.cameraMatrix.values[10];
        float camForwardW = context.cameraMatrix.values[14];
        try {
            // First pass: one depth per particle, stored in list order so the second pass can read
            // them back with a running index. depths holds 8191 entries; a longer list throws an
            // index exception that the catch below absorbs, and nothing is drawn that frame.
            int depthWriteIndex = 0;
            int depthMinVal = 2147483647;
            // The maximum starts at 0, not at the lowest int, so the range always reaches up to at
            // least 0; with all depths negative it spans from the minimum to 0. With an empty list
            // the minimum stays at the largest int and the range goes negative, but the batch loop
            // never runs, so that value is not used.
            int depthMaxVal = 0;
            LinkedNode sentinel = scene.particles.sentinel;
            for (LinkedNode node = sentinel.next; node != sentinel;
                    node = node.next) {
                Particle particle = (Particle) node;
                // Each coordinate is shifted right by 12 before use, the same scaling drawBuckets
                // applies, and extentX serves as the third coordinate there as well.
                int particleDepth = (int) (camForwardX * (particle.originX >> 12)
                        + camForwardY * (particle.originY >> 12) + camForwardZ
                        * (particle.extentX >> 12) + camForwardW);
                if (particleDepth > depthMaxVal) {
                    depthMaxVal = particleDepth;
                }
                if (particleDepth < depthMinVal) {
                    depthMinVal = particleDepth;
                }
                // The write index matches the node order, which the second pass depends on when it
                // reads depths back.
                depths[depthWriteIndex++] = particleDepth;
            }
            // Ranges whose value plus 2 is at most 1600 map one depth unit per bucket; larger ones
            // are shifted down. Example with bit lengths 13 for a range of 5000 and 11 for 1600:
            // shift = 1 + 13 - 11 = 3, so the range becomes (5000 >> 3) + 2 = 627 buckets. The
            // extra 1 keeps every shifted value below 1024, well under the 1600 buckets.
            int depthRange = depthMaxVal - depthMinVal;
            int depthShift;
            if (depthRange + 2 > 1600) {
                // The local depthShift shadows the field; this.depthShift is the constructor's bit
                // length of 1600.
                depthShift = 1 + MathUtil.bitLength(depthRange, (short) -2704) - this.depthShift;
                depthRange = (depthRange >> depthShift) + 2;
            } else {
                depthShift = 0;
                depthRange += 2;
            }
            // Second pass: the list is walked again from the start, and depthReadIndex advances in
            // step with the nodes so each particle meets its own depth from the first pass.
            LinkedNode node = sentinel.next;
            int depthReadIndex = 0;
            // The first particle always opens a batch because startBatch starts true, so these
            // initial values are replaced before use.
            int textureId = -2;
            boolean useGlobalAlpha = true;
            boolean startBatch = true;
            // Each pass of this loop builds and draws one batch; it ends when the inner loop has
            // consumed the last node.
            while (node != sentinel) {
                // Clearing only the first depthRange fill counts is enough because drawBuckets
                // reads no further; all 64 overflow counts are reset because any row can be handed
                // out again in this batch.
                overflowRowsUsed = 0;
                for (int bucket = 0; bucket < depthRange; bucket++) {
                    bucketFill[bucket] = 0;
                }
                for (int row = 0; row < 64; row++) {
                    overflowCounts[row] = 0;
                }
                // Batches follow list order: a batch is a run of adjacent particles, so depth
                // sorting holds within a batch but not across batches.
                for (; node != sentinel; node = node.next) {
                    Particle particle = (Particle) node;
                    if (startBatch) {
                        // The first particle of a batch fixes its texture and alpha mode, which
                        // every following particle is compared against.
                        textureId = particle.elapsed;
                        useGlobalAlpha = particle.useGlobalAlpha;
                        startBatch = false;
                    }
                    // a change of texture or alpha mode ends the current batch
                    if (depthReadIndex > 0
                            && (textureId != particle.elapsed || useGlobalAlpha != particle.useGlobalAlpha)) {
                        // The breaking particle is not consumed: node and depthReadIndex stay on
                        // it, so the next pass of the outer loop starts its batch with it.
                        startBatch = true;
                        break;
                    }
                    // Subtracting the minimum makes the index non-negative, and the shift matches
                    // the range scaling above; subtraction binds tighter than the shift. Example:
                    // minimum 200, depth 1000 and shift 3 give (1000 - 200) >> 3 = 100.
                    int particleIndex = depths[depthReadIndex++] - depthMinVal >> depthShift;
                    // An index of 1600 or more drops the particle without drawing it, though by
                    // the range scaling above every depth from the first pass maps below 1600.
                    if (particleIndex < 1600) {
                        // The first 64 particles of a bucket go straight into its row in buckets.
                        if (bucketFill[particleIndex] < 64) {
                            buckets[particleIndex][bucketFill[particleIndex]++] = particle;
                        } else {
                            // A fill of exactly 64 means the bucket is full but has no overflow
                            // row yet. The fill is raised to 65 plus the new row number, so the
                            // row is recovered as fill - 65: the first bucket to overflow gets
                            // fill 65 and row 0, the second 66 and row 1. Later particles of the
                            // same bucket see a fill above 64 and skip this block.
                            if (bucketFill[particleIndex] == 64) {
                                if (overflowRowsUsed == 64) {
                                    // All 64 overflow rows are taken, so this particle is dropped
                                    // from the batch; depthReadIndex was already advanced, which
                                    // keeps the following depths aligned with their nodes.
                                    continue;
                                }
                                // The post-increment hands out the current row number and reserves
                                // it for this bucket in one step.
                                bucketFill[particleIndex] += 1 + overflowRowsUsed++;
                            }
                            // Each overflow row holds 768 particles; a 769th in one row throws,
                            // and the outer catch absorbs it, which stops all remaining batches of
                            // the frame.
                            overflowBuckets[bucketFill[particleIndex] - 64 - 1][
                                    overflowCounts[bucketFill[particleIndex] - 64 - 1]++] = particle;
                        }
                    }
                }
                // Every negative id is bound as -1, so all negative values give the same binding.
                if (textureId >= 0) {
                    context.bindTexture(textureId);
                } else {
                    context.bindTexture(-1);
                }
                // Global-alpha batches get the alpha saved in setupState, others draw at full
                // alpha 1.0; setAlpha is called only when the current value differs.
                if (useGlobalAlpha) {
                    if (context.alpha != savedAlpha) {
                        context.setAlpha(savedAlpha);
                    }
                } else if (context.alpha != 1.0F) {
                    context.setAlpha(1.0F);
                }
                // Only buckets below depthRange are drawn, the same ones cleared at the start of
                // this batch.
                drawBuckets(context, depthRange);
            }
        } catch (Exception exception) {
            // errors while batching are ignored; the state is restored below
        }
        // Runs after a normal finish or a caught Exception, so depth writes and the two
        // capabilities come back on whenever setupState has run.
        restoreState(context);
    }

    /**
     * Undoes setupState: turns depth writes and the two capabilities back on and puts back
     * savedAlpha if a batch changed the alpha.
     */
    void restoreState(GlToolkit toolkit) {
        toolkit.setDepthWrite(true);
        OpenGL.glEnable(16384);
        OpenGL.glEnable(16385);
        if (toolkit.alpha != savedAlpha) {
            toolkit.setAlpha(savedAlpha);
        }
    }

    /**
     * Writes four vertices for every particle in buckets 0 to bucketLimit - 1 and draws them in
     * one call. Buckets are visited from the highest index down and entries from last to first, so
     * particles with larger depth values are drawn first; a bucket's overflow row follows its 64
     * main entries.
     */
    void drawBuckets(GlToolkit toolkit, int bucketLimit) {
        float[] right = new float[3];
        float[] up = new float[3];
        // The constant passed selects which matrix is fetched; elements 0, 4, 8 and 1, 5, 9, the
        // first two rows in column-major order, are then used as the right and up axes of every
        // quad.
        OpenGL.glGetFloatv(2982, this.modelView, 0);
        float rightX = this.modelView[0];
        float rightY = this.modelView[4];
        float rightZ = this.modelView[8];
        float upX = this.modelView[1];
        float upY = this.modelView[5];
        float upZ = this.modelView[9];
        // Precombined axes for unrotated quads: corners lie at the centre plus (right+up) * -size,
        // (up-right) * size, (right+up) * size and (right-up) * size, the same corners as -r-u,
        // -r+u, r+u and r-u in the rotated case.
        float rightPlusUpX = rightX + upX;
        float rightPlusUpY = rightY + upY;
        float rightPlusUpZ = rightZ + upZ;
        float rightMinusUpX = rightX - upX;
        float rightMinusUpY = rightY - upY;
        float rightMinusUpZ = rightZ - upZ;
        float upMinusRightX = upX - rightX;
        float upMinusRightY = upY - rightY;
        float upMinusRightZ = upZ - rightZ;
        // billboardMatrix starts each batch as a copy of viewMatrix; rotated particles combine
        // scratchMatrix with it.
        toolkit.billboardMatrix.copyFrom(
                toolkit.viewMatrix);
        // Resetting the position starts this batch's vertex data at offset 0, overwriting the
        // previous batch's bytes.
        vertexWriter.position = 0;
        int count;
        byte red;
        byte green;
        byte blue;
        byte alphaByte;
        float x;
        float y;
        float z;
        int entry;
        // The two branches write the same vertex layout in the same loop order; they differ in the
        // byte order of the float writes, chosen by the toolkit's bigEndian flag.
        if (toolkit.bigEndian) {
            for (int bucket = bucketLimit - 1; bucket >= 0; bucket--) {
                // A fill above 64 encodes an overflow row number, so it is capped at 64 when
                // reading the main row.
                count = bucketFill[bucket] > 64 ? 64 : bucketFill[bucket];
                if (count > 0) {
                    for (entry = count - 1; entry >= 0; entry--) {
                        Particle particle = buckets[bucket][entry];
                        // duration holds the packed color: bits 16 to 23 are red, 8 to 15 green, 0
                        // to 7 blue and 24 to 31 alpha; each byte cast keeps the low 8 bits of its
                        // shift.
                        int color = particle.duration;
                        red = (byte) (color >> 16);
                        green = (byte) (color >> 8);
                        blue = (byte) color;
                        alphaByte = (byte) (color >>> 24);
                        // Same 12-bit right shift as the depth pass. size is the offset from the
                        // centre along each axis, so with unit axes the quad side is twice size.
                        x = particle.originX >> 12;
                        y = particle.originY >> 12;
                        z = particle.extentX >> 12;
                        int size = particle.extentY >> 12;
                        // A rotated particle gets its own edge vectors: scratchMatrix is set from
                        // the rotation and size, combined with billboardMatrix, and the unit x and
                        // y axes are transformed into right and up, which are then used without
                        // further scaling by size.
                        if (particle.rotation != 0) {
                            toolkit.scratchMatrix.setTransform(
                                    particle.rotation, size, size, 0.0F, 0.0F, 0.0F);
                            toolkit.scratchMatrix.multiply(
                                    toolkit.billboardMatrix);
                            // right and up are reused arrays, overwritten for every rotated
                            // particle.
                            toolkit.scratchMatrix.transform(1.0F, 0.0F, 0.0F, right);
                            toolkit.scratchMatrix.transform(0.0F, 1.0F, 0.0F, up);
                            // Each vertex is written as two corner floats, three position floats
                            // and four color bytes, 24 bytes in all, in the corner order (0,0),
                            // (0,1), (1,1), (1,0).
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(x - right[0] - up[0]);
                            vertexWriter.writeFloatBigEndian(y - right[1] - up[1]);
                            vertexWriter.writeFloatBigEndian(z - right[2] - up[2]);
                            vertexWriter.putByte(red, (byte) 49);
                            vertexWriter.putByte(green, (byte) -58);
                            vertexWriter.putByte(blue, (byte) 29);
                            vertexWriter.putByte(alphaByte, (byte) -59);
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(x - right[0] + up[0]);
                            vertexWriter.writeFloatBigEndian(y - right[1] + up[1]);
                            vertexWriter.writeFloatBigEndian(z - right[2] + up[2]);
                            vertexWriter.putByte(red, (byte) -37);
                            vertexWriter.putByte(green, (byte) 40);
                            vertexWriter.putByte(blue, (byte) -82);
                            vertexWriter.putByte(alphaByte, (byte) 104);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(x + right[0] + up[0]);
                            vertexWriter.writeFloatBigEndian(y + right[1] + up[1]);
                            vertexWriter.writeFloatBigEndian(z + right[2] + up[2]);
                            vertexWriter.putByte(red, (byte) 116);
                            vertexWriter.putByte(green, (byte) -37);
                            vertexWriter.putByte(blue, (byte) 4);
                            vertexWriter.putByte(alphaByte, (byte) 9);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(x + right[0] - up[0]);
                            vertexWriter.writeFloatBigEndian(y + right[1] - up[1]);
                            vertexWriter.writeFloatBigEndian(z + right[2] - up[2]);
                            vertexWriter.putByte(red, (byte) -48);
                            vertexWriter.putByte(green, (byte) 52);
                            vertexWriter.putByte(blue, (byte) -78);
                            vertexWriter.putByte(alphaByte, (byte) 40);
                        } else {
                            // Unrotated particles skip the matrix work and use the precombined
                            // view axes scaled by size.
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(x + rightPlusUpX * -size);
                            vertexWriter.writeFloatBigEndian(y + rightPlusUpY * -size);
                            vertexWriter.writeFloatBigEndian(z + rightPlusUpZ * -size);
                            vertexWriter.putByte(red, (byte) 18);
                            vertexWriter.putByte(green, (byte) 71);
                            vertexWriter.putByte(blue, (byte) -17);
                            vertexWriter.putByte(alphaByte, (byte) 82);
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(x + upMinusRightX * size);
                            vertexWriter.writeFloatBigEndian(y + upMinusRightY * size);
                            vertexWriter.writeFloatBigEndian(z + upMinusRightZ * size);
                            vertexWriter.putByte(red, (byte) -70);
                            vertexWriter.putByte(green, (byte) -75);
                            vertexWriter.putByte(blue, (byte) 6);
                            vertexWriter.putByte(alphaByte, (byte) -62);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(x + rightPlusUpX * size);
                            vertexWriter.writeFloatBigEndian(y + rightPlusUpY * size);
                            vertexWriter.writeFloatBigEndian(z + rightPlusUpZ * size);
                            vertexWriter.putByte(red, (byte) -15);
                            vertexWriter.putByte(green, (byte) -50);
                            vertexWriter.putByte(blue, (byte) 58);
                            vertexWriter.putByte(alphaByte, (byte) -36);
                            vertexWriter.writeFloatBigEndian(1.0F);
                            vertexWriter.writeFloatBigEndian(0.0F);
                            vertexWriter.writeFloatBigEndian(x + rightMinusUpX * size);
                            vertexWriter.writeFloatBigEndian(y + rightMinusUpY * size);
                            vertexWriter.writeFloatBigEndian(z + rightMinusUpZ * size);
                            vertexWriter.putByte(red, (byte) -67);
                            vertexWriter.putByte(green, (byte) -116);
                            vertexWriter.putByte(blue, (byte) -58);
                            vertexWriter.putByte(alphaByte, (byte) -20);
                        }
                    }
                    // Overflow particles of this bucket are drawn after its main row, last to
                    // first; the row number is decoded as fill - 65, the reverse of the encoding
                    // in renderParticles.
                    if (bucketFill[bucket] > 64) {
                        int overflowRow = bucketFill[bucket] - 64 - 1;
                        for (entry = overflowCounts[overflowRow] - 1; entry >= 0; entry--) {
                            Particle particle
                                    = overflowBuckets[overflowRow][entry];
                            int color = particle.duration;
                            red = (byte) (color >> 16);
                            green = (byte) (color >> 8);
                            blue = (byte) color;
                            alphaByte = (byte) (color >>> 24);
                            x = particle.originX >> 12;
                            y = particle.originY >> 12;
                            z = particle.extentX >> 12;
                            int size = particle.extentY >> 12;
                            // Same rotated and unrotated corner construction as for the main row.
                            if (particle.rotation != 0) {
                                toolkit.scratchMatrix.setTransform(
                                        particle.rotation, size, size, 0.0F, 0.0F, 0.0F);
                                toolkit.scratchMatrix.multiply(
                                        toolkit.billboardMatrix);
                                toolkit.scratchMatrix.transform(1.0F, 0.0F, 0.0F, right);
                                toolkit.scratchMatrix
                                        .transform(0.0F, 1.0F, 0.0F, up);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(x - right[0] - up[0]);
                                vertexWriter.writeFloatBigEndian(y - right[1] - up[1]);
                                vertexWriter.writeFloatBigEndian(z - right[2] - up[2]);
                                vertexWriter.putByte(red, (byte) -58);
                                vertexWriter.putByte(green, (byte) -6);
                                vertexWriter.putByte(blue, (byte) -7);
                                vertexWriter.putByte(alphaByte, (byte) -64);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(x - right[0] + up[0]);
                                vertexWriter.writeFloatBigEndian(y - right[1] + up[1]);
                                vertexWriter.writeFloatBigEndian(z - right[2] + up[2]);
                                vertexWriter.putByte(red, (byte) 1);
                                vertexWriter.putByte(green, (byte) -23);
                                vertexWriter.putByte(blue, (byte) 26);
                                vertexWriter.putByte(alphaByte, (byte) -6);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(x + right[0] + up[0]);
                                vertexWriter.writeFloatBigEndian(y + right[1] + up[1]);
                                vertexWriter.writeFloatBigEndian(z + right[2] + up[2]);
                                vertexWriter.putByte(red, (byte) -34);
                                vertexWriter.putByte(green, (byte) 43);
                                vertexWriter.putByte(blue, (byte) -47);
                                vertexWriter.putByte(alphaByte, (byte) -43);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(x + right[0] - up[0]);
                                vertexWriter.writeFloatBigEndian(y + right[1] - up[1]);
                                vertexWriter.writeFloatBigEndian(z + right[2] - up[2]);
                                vertexWriter.putByte(red, (byte) -3);
                                vertexWriter.putByte(green, (byte) 4);
                                vertexWriter.putByte(blue, (byte) 4);
                                vertexWriter.putByte(alphaByte, (byte) 61);
                            } else {
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(x + rightPlusUpX * -size);
                                vertexWriter.writeFloatBigEndian(y + rightPlusUpY * -size);
                                vertexWriter.writeFloatBigEndian(z + rightPlusUpZ * -size);
                                vertexWriter.putByte(red, (byte) -10);
                                vertexWriter.putByte(green, (byte) -34);
                                vertexWriter.putByte(blue, (byte) 0);
                                vertexWriter.putByte(alphaByte, (byte) -24);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(x + upMinusRightX * size);
                                vertexWriter.writeFloatBigEndian(y + upMinusRightY * size);
                                vertexWriter.writeFloatBigEndian(z + upMinusRightZ * size);
                                vertexWriter.putByte(red, (byte) -76);
                                vertexWriter.putByte(green, (byte) -66);
                                vertexWriter.putByte(blue, (byte) -29);
                                vertexWriter.putByte(alphaByte, (byte) -29);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(x + rightPlusUpX * size);
                                vertexWriter.writeFloatBigEndian(y + rightPlusUpY * size);
                                vertexWriter.writeFloatBigEndian(z + rightPlusUpZ * size);
                                vertexWriter.putByte(red, (byte) -32);
                                vertexWriter.putByte(green, (byte) 21);
                                vertexWriter.putByte(blue, (byte) 0);
                                vertexWriter.putByte(alphaByte, (byte) -80);
                                vertexWriter.writeFloatBigEndian(1.0F);
                                vertexWriter.writeFloatBigEndian(0.0F);
                                vertexWriter.writeFloatBigEndian(x + rightMinusUpX * size);
                                vertexWriter.writeFloatBigEndian(y + rightMinusUpY * size);
                                vertexWriter.writeFloatBigEndian(z + rightMinusUpZ * size);
                                vertexWriter.putByte(red, (byte) -76);
                                vertexWriter.putByte(green, (byte) 34);
                                vertexWriter.putByte(blue, (byte) -30);
                                vertexWriter.putByte(alphaByte, (byte) 78);
                            }
                        }
                    }
                }
            }
        } else {
            // Little-endian counterpart of the branch above, with the same loop order, corner
            // order and vertex layout.
            for (int bucket = bucketLimit - 1; bucket >= 0; bucket--) {
                count = bucketFill[bucket] > 64 ? 64 : bucketFill[bucket];
                if (count > 0) {
                    for (entry = count - 1; entry >= 0; entry--) {
                        Particle particle = buckets[bucket][entry];
                        int color = particle.duration;
                        red = (byte) (color >> 16);
                        green = (byte) (color >> 8);
                        blue = (byte) color;
                        alphaByte = (byte) (color >>> 24);
                        x = particle.originX >> 12;
                        y = particle.originY >> 12;
                        z = particle.extentX >> 12;
                        int size = particle.extentY >> 12;
                        // Rotated particles build right and up through scratchMatrix exactly as in
                        // the big-endian branch.
                        if (particle.rotation != 0) {
                            toolkit.scratchMatrix.setTransform(
                                    particle.rotation, size, size, 0.0F, 0.0F, 0.0F);
                            toolkit.scratchMatrix.multiply(
                                    toolkit.billboardMatrix);
                            toolkit.scratchMatrix.transform(1.0F, 0.0F, 0.0F, right);
                            toolkit.scratchMatrix.transform(0.0F, 1.0F, 0.0F, up);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(x - right[0] - up[0]);
                            vertexWriter.writeFloatLittleEndian(y - right[1] - up[1]);
                            vertexWriter.writeFloatLittleEndian(z - right[2] - up[2]);
                            vertexWriter.putByte(red, (byte) 21);
                            vertexWriter.putByte(green, (byte) -23);
                            vertexWriter.putByte(blue, (byte) 62);
                            vertexWriter.putByte(alphaByte, (byte) 36);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(x - right[0] + up[0]);
                            vertexWriter.writeFloatLittleEndian(y - right[1] + up[1]);
                            vertexWriter.writeFloatLittleEndian(z - right[2] + up[2]);
                            vertexWriter.putByte(red, (byte) 87);
                            vertexWriter.putByte(green, (byte) -119);
                            vertexWriter.putByte(blue, (byte) -23);
                            vertexWriter.putByte(alphaByte, (byte) 32);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(x + right[0] + up[0]);
                            vertexWriter.writeFloatLittleEndian(y + right[1] + up[1]);
                            vertexWriter.writeFloatLittleEndian(z + right[2] + up[2]);
                            vertexWriter.putByte(red, (byte) 59);
                            vertexWriter.putByte(green, (byte) 29);
                            vertexWriter.putByte(blue, (byte) 32);
                            vertexWriter.putByte(alphaByte, (byte) -100);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(x + right[0] - up[0]);
                            vertexWriter.writeFloatLittleEndian(y + right[1] - up[1]);
                            vertexWriter.writeFloatLittleEndian(z + right[2] - up[2]);
                            vertexWriter.putByte(red, (byte) -1);
                            vertexWriter.putByte(green, (byte) -9);
                            vertexWriter.putByte(blue, (byte) 79);
                            vertexWriter.putByte(alphaByte, (byte) 49);
                        } else {
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(x + rightPlusUpX * -size);
                            vertexWriter.writeFloatLittleEndian(y + rightPlusUpY * -size);
                            vertexWriter.writeFloatLittleEndian(z + rightPlusUpZ * -size);
                            vertexWriter.putByte(red, (byte) 31);
                            vertexWriter.putByte(green, (byte) -44);
                            vertexWriter.putByte(blue, (byte) 32);
                            vertexWriter.putByte(alphaByte, (byte) 15);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(x + upMinusRightX * size);
                            vertexWriter.writeFloatLittleEndian(y + upMinusRightY * size);
                            vertexWriter.writeFloatLittleEndian(z + upMinusRightZ * size);
                            vertexWriter.putByte(red, (byte) -48);
                            vertexWriter.putByte(green, (byte) -18);
                            vertexWriter.putByte(blue, (byte) -6);
                            vertexWriter.putByte(alphaByte, (byte) -6);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(x + rightPlusUpX * size);
                            vertexWriter.writeFloatLittleEndian(y + rightPlusUpY * size);
                            vertexWriter.writeFloatLittleEndian(z + rightPlusUpZ * size);
                            vertexWriter.putByte(red, (byte) 107);
                            vertexWriter.putByte(green, (byte) -23);
                            vertexWriter.putByte(blue, (byte) -4);
                            vertexWriter.putByte(alphaByte, (byte) 21);
                            vertexWriter.writeFloatLittleEndian(1.0F);
                            vertexWriter.writeFloatLittleEndian(0.0F);
                            vertexWriter.writeFloatLittleEndian(x + rightMinusUpX * size);
                            vertexWriter.writeFloatLittleEndian(y + rightMinusUpY * size);
                            vertexWriter.writeFloatLittleEndian(z + rightMinusUpZ * size);
                            vertexWriter.putByte(red, (byte) -113);
                            vertexWriter.putByte(green, (byte) 55);
                            vertexWriter.putByte(blue, (byte) 50);
                            vertexWriter.putByte(alphaByte, (byte) -41);
                        }
                    }
                    // Same overflow decoding as in the big-endian branch: row = fill - 65, visited
                    // from its last entry down.
                    if (bucketFill[bucket] > 64) {
                        int overflowRow = bucketFill[bucket] - 64 - 1;
                        for (entry = overflowCounts[overflowRow] - 1; entry >= 0; entry--) {
                            Particle particle
                                    = overflowBuckets[overflowRow][entry];
                            int color = particle.duration;
                            red = (byte) (color >> 16);
                            green = (byte) (color >> 8);
                            blue = (byte) color;
                            alphaByte = (byte) (color >>> 24);
                            x = particle.originX >> 12;
                            y = particle.originY >> 12;
                            z = particle.extentX >> 12;
                            int size = particle.extentY >> 12;
                            if (particle.rotation != 0) {
                                toolkit.scratchMatrix.setTransform(
                                        particle.rotation, size, size, 0.0F, 0.0F, 0.0F);
                                toolkit.scratchMatrix.multiply(
                                        toolkit.billboardMatrix);
                                toolkit.scratchMatrix.transform(1.0F, 0.0F, 0.0F, right);
                                toolkit.scratchMatrix
                                        .transform(0.0F, 1.0F, 0.0F, up);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(x - right[0] - up[0]);
                                vertexWriter.writeFloatLittleEndian(y - right[1] - up[1]);
                                vertexWriter.writeFloatLittleEndian(z - right[2] - up[2]);
                                vertexWriter.putByte(red, (byte) 18);
                                vertexWriter.putByte(green, (byte) 61);
                                vertexWriter.putByte(blue, (byte) 10);
                                vertexWriter.putByte(alphaByte, (byte) -34);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(x - right[0] + up[0]);
                                vertexWriter.writeFloatLittleEndian(y - right[1] + up[1]);
                                vertexWriter.writeFloatLittleEndian(z - right[2] + up[2]);
                                vertexWriter.putByte(red, (byte) -48);
                                vertexWriter.putByte(green, (byte) -78);
                                vertexWriter.putByte(blue, (byte) 5);
                                vertexWriter.putByte(alphaByte, (byte) 91);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(x + right[0] + up[0]);
                                vertexWriter.writeFloatLittleEndian(y + right[1] + up[1]);
                                vertexWriter.writeFloatLittleEndian(z + right[2] + up[2]);
                                vertexWriter.putByte(red, (byte) 33);
                                vertexWriter.putByte(green, (byte) 64);
                                vertexWriter.putByte(blue, (byte) -56);
                                vertexWriter.putByte(alphaByte, (byte) -32);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(x + right[0] - up[0]);
                                vertexWriter.writeFloatLittleEndian(y + right[1] - up[1]);
                                vertexWriter.writeFloatLittleEndian(z + right[2] - up[2]);
                                vertexWriter.putByte(red, (byte) -34);
                                vertexWriter.putByte(green, (byte) -12);
                                vertexWriter.putByte(blue, (byte) -6);
                                vertexWriter.putByte(alphaByte, (byte) -33);
                            } else {
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(x + rightPlusUpX * -size);
                                vertexWriter.writeFloatLittleEndian(y + rightPlusUpY * -size);
                                vertexWriter.writeFloatLittleEndian(z + rightPlusUpZ * -size);
                                vertexWriter.putByte(red, (byte) -3);
                                vertexWriter.putByte(green, (byte) -79);
                                vertexWriter.putByte(blue, (byte) -72);
                                vertexWriter.putByte(alphaByte, (byte) -95);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(x + upMinusRightX * size);
                                vertexWriter.writeFloatLittleEndian(y + upMinusRightY * size);
                                vertexWriter.writeFloatLittleEndian(z + upMinusRightZ * size);
                                vertexWriter.putByte(red, (byte) 55);
                                vertexWriter.putByte(green, (byte) 68);
                                vertexWriter.putByte(blue, (byte) 4);
                                vertexWriter.putByte(alphaByte, (byte) -95);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(x + rightPlusUpX * size);
                                vertexWriter.writeFloatLittleEndian(y + rightPlusUpY * size);
                                vertexWriter.writeFloatLittleEndian(z + rightPlusUpZ * size);
                                vertexWriter.putByte(red, (byte) 64);
                                vertexWriter.putByte(green, (byte) -26);
                                vertexWriter.putByte(blue, (byte) -39);
                                vertexWriter.putByte(alphaByte, (byte) -14);
                                vertexWriter.writeFloatLittleEndian(1.0F);
                                vertexWriter.writeFloatLittleEndian(0.0F);
                                vertexWriter.writeFloatLittleEndian(x + rightMinusUpX * size);
                                vertexWriter.writeFloatLittleEndian(y + rightMinusUpY * size);
                                vertexWriter.writeFloatLittleEndian(z + rightMinusUpZ * size);
                                vertexWriter.putByte(red, (byte) 13);
                                vertexWriter.putByte(green, (byte) 63);
                                vertexWriter.putByte(blue, (byte) 28);
                                vertexWriter.putByte(alphaByte, (byte) -50);
                            }
                        }
                    }
                }
            }
        }
        // Nothing is uploaded or drawn when no vertex was written, for instance a batch whose
        // particles were all dropped. Otherwise the scaled position serves as the upload length
        // and, divided by the 24-byte vertex size, as the vertex count.
        if (vertexWriter.position * -1980757211 != 0) {
            vertexBuffer.upload(24,
                    vertexWriter.data,
                    vertexWriter.position * -1980757211);
            // The attributes are bound after the upload so the draw below reads this batch's data.
            toolkit.setVertexAttributes(texCoordAttribute, null,
                    colorAttribute, positionAttribute);
            // Draws the batch in a single call from vertex 0; each particle contributes four
            // consecutive vertices.
            toolkit.drawArrays(7, 0,
                    vertexWriter.position * -1980757211 / 24);
        }
    }

    /**
     * Preallocates all sorting storage once: 1600 buckets of 64, 64 overflow rows of 768 and 8191
     * depth slots. The batch loops use the literals 1600, 64 and 768 rather than these fields, so
     * changing a size here alone does not change the loops.
     */
    ParticleRenderer() {
        // The writer's capacity bounds how many vertex bytes one batch can hold.
        vertexWriter = new VertexStream(786336);
        maxBucketEntries = 64;
        bucketCapacity = 768;
        bucketCount = 1600;
        // Bit length of 1600, the bucket count, which renderParticles subtracts when choosing its
        // depth shift.
        depthShift = MathUtil.bitLength(1600, (short) -17331);
        bucketSize = 64;
        // Caps the particle count of one frame; see the first pass in renderParticles.
        depths = new int[8191];
        bucketFill = new int[1600];
        overflowCounts = new int[64];
        buckets = new Particle[1600][64];
        // Row index comes from the encoded bucket fill, column index from overflowCounts for that
        // row.
        overflowBuckets = new Particle[64][768];
        overflowRowsUsed = 0;
    }
}
