/*
 * Draws camera-facing sprite quads, depth-sorted and batched by layer and flag. A draw pass
 * (drawDepthSorted or drawDepthSortedFast) walks the sprite list of a StateReset twice. The first
 * walk stores an integer depth key per sprite in depthKeys. The second walk spreads runs of
 * consecutive sprites that share layer and flag into depth buckets, and full buckets spill into a
 * shared pool of overflow rows. For each run, the pass binds the layer texture, chooses the alpha,
 * and calls emitBillboardQuadsAlt, which writes four 24-byte vertices per sprite into
 * vertexWriter, copies them into vertexBuffer and draws them. The bucket arrays, depthKeys,
 * vertexWriter and the static savedAlpha are shared state, and createBuffers has to run before any
 * emit method.
 */
package unnamed;

import jaggl.OpenGL;

public class BillboardBatch {
	/**
	 * Fill state of each depth bucket for the current group. A value from 0 to nearLimit counts
	 * the entries in nearBuckets. A value above nearLimit means the bucket is full and its extra
	 * sprites live in overflow row value - nearLimit - 1, so 65 means row 0 and 66 means row 1.
	 */
	int[] bucketSizes;
	/**
	 * Number of sprites stored in each overflow row of farBuckets. There is one count per row, and
	 * the number of rows equals nearLimit.
	 */
	int[] bucketCounts;
	/**
	 * Receives the 16 floats that each emit method reads back with glGetFloatv before building
	 * quads.
	 */
	float[] matrixScratch;
	/**
	 * GPU-side stream that each emit call uploads into. texAttrib, normalAttrib and colorAttrib
	 * all point into it, so replacing it means rebuilding them, as createBuffers and
	 * recreateBuffers do.
	 */
	ByteStream vertexBuffer;
	/**
	 * Staging area for one group's vertices; its offset is reset to 0 at the start of every emit
	 * call. Its 786336 bytes equal 8191 quads of 4 vertices at 24 bytes each.
	 */
	FloatPacketWriter vertexWriter;
	/**
	 * First nearLimit sprites of each depth bucket, indexed [bucket][slot] and overwritten for
	 * every group.
	 */
	SpriteEntry[][] nearBuckets;
	/**
	 * Overflow rows shared by all buckets of a group. A bucket claims a whole row the first time
	 * it overflows, and each row holds up to overflowCapacity sprites.
	 */
	SpriteEntry[][] farBuckets;
	/**
	 * Capacity of a near bucket, and also the number of overflow rows a group can hand out (64).
	 */
	final int nearLimit;
	/**
	 * Slots in one overflow row (768).
	 */
	final int overflowCapacity;
	/**
	 * Most depth buckets a group can use (1600); wider depth ranges are compressed by a right
	 * shift.
	 */
	final int bucketCount;
	final int nearBucketCap;
	/**
	 * BitMath2.log2 of bucketCount, computed once. The draw passes subtract it from log2 of the
	 * depth span to choose how far to shift depth keys.
	 */
	final int shiftBits;
	/**
	 * One key per sprite. The first walk fills it in list order and keyA reads it back in the same
	 * order, so its length of 8191 bounds how many sprites one pass can key.
	 */
	int[] depthKeys;
	/**
	 * The three channels describe the 24-byte vertex: two floats at byte 0 (texture coordinates),
	 * three floats at byte 8 (the corner position) and four unsigned bytes at byte 20 (the
	 * colour).
	 */
	ChannelRef texAttrib;
	ChannelRef normalAttrib;
	ChannelRef colorAttrib;
	/**
	 * Overflow rows handed out so far in the current group. It is reset to 0 per group and never
	 * passes nearLimit, because a bucket is dropped once all rows are taken.
	 */
	int farUsed;
	/**
	 * Alpha captured by the prepare methods and put back by the finish and restore methods. It is
	 * static, so all instances share one saved value, and a second prepare before the matching
	 * finish overwrites it.
	 */
	static float savedAlpha;

	/**
	 * Writes one textured, coloured quad for every sprite in buckets 0..bucketSpan-1, then uploads
	 * and draws them in one call. bucketSpan must not exceed bucketCount, and bucketSizes,
	 * bucketCounts and the bucket arrays must hold the current group as filled by a draw pass.
	 * Buckets run from bucketSpan-1 down to 0, and within each bucket the near entries and then
	 * the overflow row run newest first. Output therefore goes from the largest depth key to the
	 * smallest.
	 */
	void emitBillboardQuadsAlt(GlContext gl, int bucketSpan) {
		// Elements 0, 4, 8 and 1, 5, 9 are the first two rows of the column-major matrix read
		// here; they become the axis vectors n and b used by sprites without a textureId.
		OpenGL.glGetFloatv(2982, matrixScratch, 0);
		float nX = matrixScratch[0];
		float nY = matrixScratch[4];
		float nZ = matrixScratch[8];
		float bX = matrixScratch[1];
		float bY = matrixScratch[5];
		float bZ = matrixScratch[9];
		// Corner directions for unrotated sprites. With n=(1,0,0), b=(0,1,0) and a half-size of 8,
		// the corners -t, v, t and u land at (-8,-8), (-8,8), (8,8) and (8,-8) around the sprite
		// centre.
		float tX = nX + bX, tY = nY + bY, tZ = nZ + bZ;
		float uX = nX - bX, uY = nY - bY, uZ = nZ - bZ;
		float vX = bX - nX, vY = bY - nY, vZ = bZ - nZ;
		// Allocated once per call and overwritten by transformDirection for every rotated sprite.
		float[] right = new float[3];
		float[] up = new float[3];
		// The rotated path multiplies each sprite's transform by matrixStack, so it must hold the
		// view matrix before the loop starts.
		gl.matrixStack.copyFrom(gl.viewMatrix);
		// Starting at 0 makes the upload at the end cover only this call's vertices; the writer is
		// reused for every group.
		vertexWriter.offset = 0;
		// reverseOrder picks writeFloatMsbFirst in this branch and writeFloatLsbFirst in the else
		// branch; the vertex layout and order are otherwise the same.
		if (gl.reverseOrder) for (int bx = bucketSpan - 1; bx >= 0; bx--) {
			// A bucket above nearLimit has all its near slots filled, so the count is clamped to
			// nearLimit and the rest is read from its overflow row below.
			int nb = bucketSizes[bx] > nearLimit ? nearLimit : bucketSizes[bx];
			if (nb > 0) for (int k = nb - 1; k >= 0; k--) {
				SpriteEntry sp = nearBuckets[bx][k];
				// Colour is packed with alpha in bits 24-31, red in 16-23, green in 8-15 and blue
				// in 0-7. For example, 0x80FF4020 gives a=0x80, r=0xFF, g=0x40 and b=0x20, each
				// cut to a signed byte.
				int col = sp.colorPacked;
				byte r = (byte) (col >> 16);
				byte g = (byte) (col >> 8);
				byte b = (byte) col;
				byte a = (byte) (col >>> 24);
				// Position and size are fixed point with 12 fractional bits. The integer shift
				// drops the fraction before the float conversion, so posX 6144 (1.5) becomes 1.0,
				// and sizeFixed 32768 gives a half-size of 8.
				float sx = sp.posX >> 12;
				float sy = sp.posY >> 12;
				float sz = sp.posZ >> 12;
				int sz2 = sp.sizeFixed >> 12;
				// A nonzero textureId takes the per-sprite transform path. Zero reuses the
				// precomputed t, u and v directions scaled by the half-size and skips the matrix
				// work.
				if (sp.textureId != 0) {
					// Builds a transform from textureId and sz2, combines it with the view matrix,
					// and maps the unit x and y axes. right and up therefore come out as
					// half-extent vectors already scaled by sz2.
					gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
					gl.transform.multiply(gl.matrixStack);
					gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
					gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
					// Each vertex is written as two texture coordinates, three position floats and
					// four colour bytes, 24 bytes in all. The corners run (0,0), (0,1), (1,1),
					// (1,0) in texture space, around the quad, so every four consecutive vertices
					// form one sprite.
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx - right[0] - up[0]);
					vertexWriter.writeFloatMsbFirst(sy - right[1] - up[1]);
					vertexWriter.writeFloatMsbFirst(sz - right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) 49);
					vertexWriter.writeByte(g, (byte) -58);
					vertexWriter.writeByte(b, (byte) 29);
					vertexWriter.writeByte(a, (byte) -59);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx - right[0] + up[0]);
					vertexWriter.writeFloatMsbFirst(sy - right[1] + up[1]);
					vertexWriter.writeFloatMsbFirst(sz - right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) -37);
					vertexWriter.writeByte(g, (byte) 40);
					vertexWriter.writeByte(b, (byte) -82);
					vertexWriter.writeByte(a, (byte) 104);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx + right[0] + up[0]);
					vertexWriter.writeFloatMsbFirst(sy + right[1] + up[1]);
					vertexWriter.writeFloatMsbFirst(sz + right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) 116);
					vertexWriter.writeByte(g, (byte) -37);
					vertexWriter.writeByte(b, (byte) 4);
					vertexWriter.writeByte(a, (byte) 9);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx + right[0] - up[0]);
					vertexWriter.writeFloatMsbFirst(sy + right[1] - up[1]);
					vertexWriter.writeFloatMsbFirst(sz + right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) -48);
					vertexWriter.writeByte(g, (byte) 52);
					vertexWriter.writeByte(b, (byte) -78);
					vertexWriter.writeByte(a, (byte) 40);
				} else {
					// Same corner order as the transformed path: -t, v, t and u equal -right-up,
					// -right+up, +right+up and +right-up when right is n times the size and up is
					// b times the size.
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx + (tX * -sz2));
					vertexWriter.writeFloatMsbFirst(sy + (tY * -sz2));
					vertexWriter.writeFloatMsbFirst(sz + (tZ * -sz2));
					vertexWriter.writeByte(r, (byte) 18);
					vertexWriter.writeByte(g, (byte) 71);
					vertexWriter.writeByte(b, (byte) -17);
					vertexWriter.writeByte(a, (byte) 82);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx + (vX * sz2));
					vertexWriter.writeFloatMsbFirst(sy + (vY * sz2));
					vertexWriter.writeFloatMsbFirst(sz + (vZ * sz2));
					vertexWriter.writeByte(r, (byte) -70);
					vertexWriter.writeByte(g, (byte) -75);
					vertexWriter.writeByte(b, (byte) 6);
					vertexWriter.writeByte(a, (byte) -62);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx + (tX * sz2));
					vertexWriter.writeFloatMsbFirst(sy + (tY * sz2));
					vertexWriter.writeFloatMsbFirst(sz + (tZ * sz2));
					vertexWriter.writeByte(r, (byte) -15);
					vertexWriter.writeByte(g, (byte) -50);
					vertexWriter.writeByte(b, (byte) 58);
					vertexWriter.writeByte(a, (byte) -36);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx + (uX * sz2));
					vertexWriter.writeFloatMsbFirst(sy + (uY * sz2));
					vertexWriter.writeFloatMsbFirst(sz + (uZ * sz2));
					vertexWriter.writeByte(r, (byte) -67);
					vertexWriter.writeByte(g, (byte) -116);
					vertexWriter.writeByte(b, (byte) -58);
					vertexWriter.writeByte(a, (byte) -20);
				}
			}
			// Overflowing buckets continue into their overflow row, so a bucket's 64 near entries
			// are drawn before its later arrivals.
			if (bucketSizes[bx] > nearLimit) {
				// Row index encoded in bucketSizes; a value of 66 selects row 1.
				int ob = bucketSizes[bx] - nearLimit - 1;
				// Walks the row from its last stored sprite to its first, matching the
				// newest-first order of the near slots.
				for (int k = bucketCounts[ob] - 1; k >= 0; k--) {
					SpriteEntry sp = farBuckets[ob][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Overflow sprites use the same two quad shapes as near sprites, chosen again
					// by textureId.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						// Vertex 1 of 4: texture (0,0) at centre minus right minus up.
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -58);
						vertexWriter.writeByte(g, (byte) -6);
						vertexWriter.writeByte(b, (byte) -7);
						vertexWriter.writeByte(a, (byte) -64);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 1);
						vertexWriter.writeByte(g, (byte) -23);
						vertexWriter.writeByte(b, (byte) 26);
						vertexWriter.writeByte(a, (byte) -6);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) -34);
						vertexWriter.writeByte(g, (byte) 43);
						vertexWriter.writeByte(b, (byte) -47);
						vertexWriter.writeByte(a, (byte) -43);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -3);
						vertexWriter.writeByte(g, (byte) 4);
						vertexWriter.writeByte(b, (byte) 4);
						vertexWriter.writeByte(a, (byte) 61);
					} else {
						// Unrotated overflow sprite: corners are the centre plus the shared
						// directions times the half-size.
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) -10);
						vertexWriter.writeByte(g, (byte) -34);
						vertexWriter.writeByte(b, (byte) 0);
						vertexWriter.writeByte(a, (byte) -24);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) -76);
						vertexWriter.writeByte(g, (byte) -66);
						vertexWriter.writeByte(b, (byte) -29);
						vertexWriter.writeByte(a, (byte) -29);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) -32);
						vertexWriter.writeByte(g, (byte) 21);
						vertexWriter.writeByte(b, (byte) 0);
						vertexWriter.writeByte(a, (byte) -80);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) -76);
						vertexWriter.writeByte(g, (byte) 34);
						vertexWriter.writeByte(b, (byte) -30);
						vertexWriter.writeByte(a, (byte) 78);
					}
				}
			}
		}
		else for (int bx = bucketSpan - 1; bx >= 0; bx--) {
			// Clamped near count, as in the reversed branch.
			int nb = bucketSizes[bx] > nearLimit ? nearLimit : bucketSizes[bx];
			if (nb > 0) for (int k = nb - 1; k >= 0; k--) {
				SpriteEntry sp = nearBuckets[bx][k];
				int col = sp.colorPacked;
				byte r = (byte) (col >> 16);
				byte g = (byte) (col >> 8);
				byte b = (byte) col;
				byte a = (byte) (col >>> 24);
				// Integer shifts drop the 12 fractional bits before conversion to float.
				float sx = sp.posX >> 12;
				float sy = sp.posY >> 12;
				float sz = sp.posZ >> 12;
				int sz2 = sp.sizeFixed >> 12;
				// textureId selects the transformed quad; zero falls through to the fixed
				// screen-aligned quad.
				if (sp.textureId != 0) {
					gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
					gl.transform.multiply(gl.matrixStack);
					gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
					gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
					// Texture coordinate pair first, then the three-float position, then the
					// colour bytes.
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx - right[0] - up[0]);
					vertexWriter.writeFloatLsbFirst(sy - right[1] - up[1]);
					vertexWriter.writeFloatLsbFirst(sz - right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) 21);
					vertexWriter.writeByte(g, (byte) -23);
					vertexWriter.writeByte(b, (byte) 62);
					vertexWriter.writeByte(a, (byte) 36);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx - right[0] + up[0]);
					vertexWriter.writeFloatLsbFirst(sy - right[1] + up[1]);
					vertexWriter.writeFloatLsbFirst(sz - right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) 87);
					vertexWriter.writeByte(g, (byte) -119);
					vertexWriter.writeByte(b, (byte) -23);
					vertexWriter.writeByte(a, (byte) 32);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + right[0] + up[0]);
					vertexWriter.writeFloatLsbFirst(sy + right[1] + up[1]);
					vertexWriter.writeFloatLsbFirst(sz + right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) 59);
					vertexWriter.writeByte(g, (byte) 29);
					vertexWriter.writeByte(b, (byte) 32);
					vertexWriter.writeByte(a, (byte) -100);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + right[0] - up[0]);
					vertexWriter.writeFloatLsbFirst(sy + right[1] - up[1]);
					vertexWriter.writeFloatLsbFirst(sz + right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) -1);
					vertexWriter.writeByte(g, (byte) -9);
					vertexWriter.writeByte(b, (byte) 79);
					vertexWriter.writeByte(a, (byte) 49);
				} else {
					// Corner -t: one half-size back along both n and b.
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + (tX * -sz2));
					vertexWriter.writeFloatLsbFirst(sy + (tY * -sz2));
					vertexWriter.writeFloatLsbFirst(sz + (tZ * -sz2));
					vertexWriter.writeByte(r, (byte) 31);
					vertexWriter.writeByte(g, (byte) -44);
					vertexWriter.writeByte(b, (byte) 32);
					vertexWriter.writeByte(a, (byte) 15);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + (vX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (vY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (vZ * sz2));
					vertexWriter.writeByte(r, (byte) -48);
					vertexWriter.writeByte(g, (byte) -18);
					vertexWriter.writeByte(b, (byte) -6);
					vertexWriter.writeByte(a, (byte) -6);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + (tX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (tY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (tZ * sz2));
					vertexWriter.writeByte(r, (byte) 107);
					vertexWriter.writeByte(g, (byte) -23);
					vertexWriter.writeByte(b, (byte) -4);
					vertexWriter.writeByte(a, (byte) 21);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + (uX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (uY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (uZ * sz2));
					vertexWriter.writeByte(r, (byte) -113);
					vertexWriter.writeByte(g, (byte) 55);
					vertexWriter.writeByte(b, (byte) 50);
					vertexWriter.writeByte(a, (byte) -41);
				}
			}
			// Spill-over sprites of this bucket follow its near entries.
			if (bucketSizes[bx] > nearLimit) {
				int ob = bucketSizes[bx] - nearLimit - 1;
				// bucketCounts[ob] says how many sprites the claimed row holds for this group.
				for (int k = bucketCounts[ob] - 1; k >= 0; k--) {
					SpriteEntry sp = farBuckets[ob][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Per-sprite transform path for a rotated overflow sprite.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatLsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatLsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) 18);
						vertexWriter.writeByte(g, (byte) 61);
						vertexWriter.writeByte(b, (byte) 10);
						vertexWriter.writeByte(a, (byte) -34);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatLsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatLsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) -48);
						vertexWriter.writeByte(g, (byte) -78);
						vertexWriter.writeByte(b, (byte) 5);
						vertexWriter.writeByte(a, (byte) 91);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatLsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatLsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 33);
						vertexWriter.writeByte(g, (byte) 64);
						vertexWriter.writeByte(b, (byte) -56);
						vertexWriter.writeByte(a, (byte) -32);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatLsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatLsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -34);
						vertexWriter.writeByte(g, (byte) -12);
						vertexWriter.writeByte(b, (byte) -6);
						vertexWriter.writeByte(a, (byte) -33);
					} else {
						// Fixed-orientation corners for an overflow sprite with textureId zero.
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatLsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatLsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) -3);
						vertexWriter.writeByte(g, (byte) -79);
						vertexWriter.writeByte(b, (byte) -72);
						vertexWriter.writeByte(a, (byte) -95);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) 55);
						vertexWriter.writeByte(g, (byte) 68);
						vertexWriter.writeByte(b, (byte) 4);
						vertexWriter.writeByte(a, (byte) -95);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) 64);
						vertexWriter.writeByte(g, (byte) -26);
						vertexWriter.writeByte(b, (byte) -39);
						vertexWriter.writeByte(a, (byte) -14);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) 13);
						vertexWriter.writeByte(g, (byte) 63);
						vertexWriter.writeByte(b, (byte) 28);
						vertexWriter.writeByte(a, (byte) -50);
					}
				}
			}
		}
		// The product of offset and this constant is used as the byte count of staged data.
		// Dividing by 24 gives the vertex count, four per sprite. An empty group uploads and draws
		// nothing.
		if ((vertexWriter.offset * -1980757211) != 0) {
			// Copies the staged bytes into vertexBuffer so the channels built in createBuffers can
			// read them.
			vertexBuffer.writeBytes(24, vertexWriter.data, vertexWriter.offset * -1980757211);
			// Points the draw at the position, colour and texture channels over vertexBuffer.
			gl.drawVertices(normalAttrib, null, colorAttrib, texAttrib);
			// Vertex count: for example, 3 sprites stage 288 bytes, giving 12 vertices.
			gl.drawPrimitives(7, 0, (vertexWriter.offset * -1980757211) / 24);
		}
	}

	/**
	 * Saves gl.alpha into savedAlpha before resetState. It then turns off states 16384 and 16385
	 * and texturing and sets a fixed (0,-1,0) normal. finishRenderState or a restore method undoes
	 * the enables and the alpha.
	 */
	void prepareRenderState(GlContext gl) {
		savedAlpha = gl.alpha;
		gl.resetState();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		gl.setTextureEnabled(false);
		OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
	}

	/**
	 * Turns texturing and states 16384 and 16385 back on. It calls setAlpha only when the current
	 * alpha differs from the value saved by the last prepare call.
	 */
	void restoreRenderState(GlContext gl) {
		gl.setTextureEnabled(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (gl.alpha != savedAlpha) gl.setAlpha(savedAlpha);
	}

	/**
	 * Creates the vertex stream and the three channels over it. An emit method run before this
	 * would find vertexBuffer and the channels null.
	 */
	void createBuffers(GlContext gl) {
		// The 24 matches the vertex stride used by the emit methods and by the division in the
		// draw call.
		vertexBuffer = gl.createStream(24, (byte[]) null, 196584, true);
		texAttrib = new ChannelRef(vertexBuffer, 5126, 2, 0);
		// Byte offset 8 skips the two texture floats; offset 20 is where the four colour bytes
		// begin.
		normalAttrib = new ChannelRef(vertexBuffer, 5126, 3, 8);
		colorAttrib = new ChannelRef(vertexBuffer, Texture.UNSIGNED_BYTE, 4, 20);
	}

	/**
	 * Called by both draw passes after their try block, so state is put back even when bucketing
	 * or emission threw.
	 */
	void finishRenderState(GlContext gl) {
		gl.setTextureEnabled(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (gl.alpha != savedAlpha) gl.setAlpha(savedAlpha);
	}

	/**
	 * Replaces vertexBuffer and rebuilds all three channels, because the old channels still refer
	 * to the old stream.
	 */
	void recreateBuffers(GlContext gl) {
		vertexBuffer = gl.createStream(24, (byte[]) null, 196584, true);
		texAttrib = new ChannelRef(vertexBuffer, 5126, 2, 0);
		normalAttrib = new ChannelRef(vertexBuffer, 5126, 3, 8);
		colorAttrib = new ChannelRef(vertexBuffer, Texture.UNSIGNED_BYTE, 4, 20);
	}

	/**
	 * Allocates all sorting and staging storage up front: 1600 x 64 near slots, 64 x 768 overflow
	 * slots, 8191 depth keys and a 786336-byte staging writer. No per-frame allocation is needed
	 * except the two small corner arrays.
	 */
	BillboardBatch() {
		try {
			matrixScratch = new float[16];
			vertexWriter = new FloatPacketWriter(786336);
			nearLimit = 64;
			overflowCapacity = 768;
			bucketCount = 1600;
			// Needs bucketCount already set, because the shift rule in the draw passes compares
			// against log2 of the bucket count.
			shiftBits = BitMath2.log2(bucketCount, (short) -17331);
			nearBucketCap = 64;
			depthKeys = new int[8191];
			bucketSizes = new int[bucketCount];
			// One count per overflow row; the number of rows equals nearLimit.
			bucketCounts = new int[nearLimit];
			nearBuckets = new SpriteEntry[bucketCount][nearLimit];
			// nearLimit rows of overflowCapacity slots each. A bucket whose 64th slot is full
			// claims one whole row.
			farBuckets = new SpriteEntry[nearLimit][overflowCapacity];
			farUsed = 0;
		} catch (RuntimeException e) {
			// Any RuntimeException during allocation is passed to ErrorReporter.wrapError and the
			// result is thrown.
			throw ErrorReporter.wrapError(e, "bf.<init>(" + ')');
		}
	}

	/**
	 * Same undo steps as restoreRenderState: texturing and both states back on, and alpha reset
	 * only if it changed.
	 */
	void restoreAlphaState(GlContext gl) {
		gl.setTextureEnabled(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (gl.alpha != savedAlpha) gl.setAlpha(savedAlpha);
	}

	/**
	 * Same setup as prepareRenderState, including overwriting the shared savedAlpha.
	 */
	void prepareOverlayState(GlContext gl) {
		savedAlpha = gl.alpha;
		gl.resetState();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		gl.setTextureEnabled(false);
		OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
	}

	/**
	 * Same setup as prepareRenderState; it must be paired with a finish or restore call that reads
	 * savedAlpha.
	 */
	void prepareSortedState(GlContext gl) {
		savedAlpha = gl.alpha;
		gl.resetState();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		gl.setTextureEnabled(false);
		OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
	}

	/**
	 * Same setup as prepareRenderState.
	 */
	void prepareFlatState(GlContext gl) {
		savedAlpha = gl.alpha;
		gl.resetState();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		gl.setTextureEnabled(false);
		OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
	}

	/**
	 * Depth-sorts the sprites of rs.buffer and draws them group by group. It returns before
	 * changing any state when no projection is set. The same steps as drawDepthSorted are used,
	 * differing only in the constant handed to log2, and emission also goes through
	 * emitBillboardQuadsAlt.
	 */
	void drawDepthSortedFast(GlContext gl, StateReset rs) {
		if (gl.projection == null) return;
		prepareRenderState(gl);
		// Elements 2, 6, 10 and 14 give the depth as a dot product with the position plus an
		// offset; for a column-major matrix they form its third row.
		float pa = gl.projection.elements[2];
		float pb = gl.projection.elements[6];
		float pc = gl.projection.elements[10];
		float pd = gl.projection.elements[14];
		try {
			int idx = 0;
			int depthMin = Integer.MAX_VALUE;
			// depthMax starts at 0 rather than the smallest int, so when every key is negative the
			// range still extends up to 0.
			int depthMax = 0;
			LinkNode head = rs.buffer.head;
			LinkNode cur = head.next2;
			// The list is circular with head as sentinel; next2 from head is the first sprite.
			// With no sprites nothing is keyed, and the group loop below never runs.
			for (; cur != head; cur = cur.next2) {
				SpriteEntry sp = (SpriteEntry) cur;
				// Example: pa=0, pb=0, pc=1, pd=5 and posZ=40960 (10.0) give a key of 15. The
				// float result is truncated toward zero by the int cast.
				int d = (int) (pa * (sp.posX >> 12) + pb * (sp.posY >> 12) + pc * (sp.posZ >> 12) + pd);
				if (d > depthMax) depthMax = d;
				if (d < depthMin) depthMin = d;
				depthKeys[idx++] = d;
			}
			// After the +2, the bucket count covers every index (d - depthMin) >> shift, whose
			// largest value is the shifted range itself.
			int span = depthMax - depthMin;
			int shift;
			// Ranges too wide for 1600 buckets are shifted right, one more bit for each doubling
			// of the range. With a floor log2, a range of 5000 gives shift 1 + 12 - 10 = 3 and
			// span 627.
			if ((span + 2) > bucketCount) {
				shift = 1 + BitMath2.log2(span, (short) -2704) - shiftBits;
				span = (span >> shift) + 2;
			} else {
				shift = 0;
				span = span + 2;
			}
			LinkNode cur2 = head.next2;
			int keyA = 0;
			// Sentinel values; newGroup makes the first sprite set prevLayer and prevFlag before
			// any comparison.
			int prevLayer = -2;
			boolean prevFlag = true;
			boolean newGroup = true;
			// Each pass of this loop handles one run of sprites with equal layer and flag and
			// draws it.
			while (cur2 != head) {
				// Overflow rows belong to one group only, so they are handed out from row 0 again.
				farUsed = 0;
				// Only span entries need clearing, because every bucket index computed below is
				// smaller than span.
				for (int bi = 0; bi < span; bi++)
					bucketSizes[bi] = 0;
				for (int ci = 0; ci < nearLimit; ci++)
					bucketCounts[ci] = 0;
				// Bucket sprites by depth until the layer or flag changes; full buckets spill into shared overflow rows.
				for (; cur2 != head; cur2 = cur2.next2) {
					SpriteEntry sp = (SpriteEntry) cur2;
					if (newGroup) {
						prevLayer = sp.layer;
						prevFlag = sp.flag;
						newGroup = false;
					}
					// The break leaves cur2 on the first sprite of the next run without advancing
					// it. On the next pass newGroup takes that sprite's layer and flag, so the run
					// is not split again.
					if (keyA > 0 && (prevLayer != sp.layer || prevFlag != sp.flag)) {
						newGroup = true;
						break;
					}
					// keyA advances before any drop check, so keys stay aligned with sprites even
					// when a sprite is skipped.
					int d = depthKeys[keyA++];
					int bi = (d - depthMin) >> shift;
					// Indices at or above bucketCount are skipped and the sprite is not drawn.
					if (bi < bucketCount) {
						if (bucketSizes[bi] < nearLimit) {
							nearBuckets[bi][bucketSizes[bi]++] = sp;
						} else {
							// The first sprite past 64 in a bucket claims overflow row farUsed,
							// recorded as bucketSizes = 65 + farUsed. For example, the second
							// bucket to overflow stores 66.
							if (bucketSizes[bi] == nearLimit) {
								// Once all nearLimit rows are claimed, a further full bucket drops
								// its extra sprites.
								if (farUsed == nearLimit) continue;
								bucketSizes[bi] += 1 + farUsed++;
							}
							// Stores into the bucket's claimed row. Each row holds
							// overflowCapacity (768) sprites; an index past that throws, which
							// ends the pass in the catch below.
							farBuckets[bucketSizes[bi] - nearLimit - 1][bucketCounts[bucketSizes[bi] - nearLimit - 1]++] = sp;
						}
					}
				}
				// A negative layer, including the -2 sentinel, binds texture -1.
				if (prevLayer >= 0) gl.bindTexture(prevLayer);
				else gl.bindTexture(-1);
				// Flagged groups draw with the alpha saved at prepare time; unflagged groups force
				// full alpha 1.0. setAlpha is called only on a change.
				if (prevFlag) { if (gl.alpha != savedAlpha) gl.setAlpha(savedAlpha); }
				else if (gl.alpha != 1.0F) gl.setAlpha(1.0F);
				// Passes the group's bucket span; the emit method reads the buckets filled above.
				emitBillboardQuadsAlt(gl, span);
			}
		} catch (Exception e) {
		}
		// Runs after the catch, so the enables and alpha are restored even if keying, bucketing or
		// drawing threw partway.
		finishRenderState(gl);
	}

	/**
	 * Builds and draws the same quads as emitBillboardQuadsAlt, with the same corners, texture
	 * coordinates, colours, bucket order and byte-order switch. The calls differ only in the
	 * constant second argument given to writeByte, and the same preconditions on bucketSpan and
	 * the filled buckets apply.
	 */
	void emitBillboardQuadsWide(GlContext gl, int bucketSpan) {
		OpenGL.glGetFloatv(2982, matrixScratch, 0);
		// n and b are taken from the first two rows of the column-major matrix just read.
		float nX = matrixScratch[0];
		float nY = matrixScratch[4];
		float nZ = matrixScratch[8];
		float bX = matrixScratch[1];
		float bY = matrixScratch[5];
		float bZ = matrixScratch[9];
		// Prebuilt diagonal directions so unrotated sprites need only one multiply-add per
		// coordinate.
		float tX = nX + bX, tY = nY + bY, tZ = nZ + bZ;
		float uX = nX - bX, uY = nY - bY, uZ = nZ - bZ;
		float vX = bX - nX, vY = bY - nY, vZ = bZ - nZ;
		float[] right = new float[3];
		float[] up = new float[3];
		// Loads the view matrix that each rotated sprite's transform is multiplied by.
		gl.matrixStack.copyFrom(gl.viewMatrix);
		// Staging restarts at byte 0 for every call.
		vertexWriter.offset = 0;
		// Most-significant-byte-first floats; the else branch writes the same vertices
		// least-significant byte first.
		if (gl.reverseOrder) for (int bx = bucketSpan - 1; bx >= 0; bx--) {
			// Caps the near-slot read at 64 for buckets that spilled into an overflow row.
			int nb = bucketSizes[bx] > nearLimit ? nearLimit : bucketSizes[bx];
			if (nb > 0) for (int k = nb - 1; k >= 0; k--) {
				SpriteEntry sp = nearBuckets[bx][k];
				// Unpacks ARGB: alpha via unsigned shift from bits 24-31, then red, green and blue
				// from the lower bytes.
				int col = sp.colorPacked;
				byte r = (byte) (col >> 16);
				byte g = (byte) (col >> 8);
				byte b = (byte) col;
				byte a = (byte) (col >>> 24);
				// Drops the 12 fractional bits of the fixed-point centre and size.
				float sx = sp.posX >> 12;
				float sy = sp.posY >> 12;
				float sz = sp.posZ >> 12;
				int sz2 = sp.sizeFixed >> 12;
				// A nonzero textureId gets its own transformed right and up vectors; zero uses the
				// shared screen-aligned ones.
				if (sp.textureId != 0) {
					// After multiply and the two transformDirection calls, right and up hold the
					// half-extent axes of this sprite.
					gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
					gl.transform.multiply(gl.matrixStack);
					gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
					gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
					// Corner (0,0) of the texture at centre - right - up; the other three follow
					// around the quad.
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx - right[0] - up[0]);
					vertexWriter.writeFloatMsbFirst(sy - right[1] - up[1]);
					vertexWriter.writeFloatMsbFirst(sz - right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) -66);
					vertexWriter.writeByte(g, (byte) -44);
					vertexWriter.writeByte(b, (byte) -21);
					vertexWriter.writeByte(a, (byte) 56);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx - right[0] + up[0]);
					vertexWriter.writeFloatMsbFirst(sy - right[1] + up[1]);
					vertexWriter.writeFloatMsbFirst(sz - right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) -38);
					vertexWriter.writeByte(g, (byte) -57);
					vertexWriter.writeByte(b, (byte) 29);
					vertexWriter.writeByte(a, (byte) -3);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx + right[0] + up[0]);
					vertexWriter.writeFloatMsbFirst(sy + right[1] + up[1]);
					vertexWriter.writeFloatMsbFirst(sz + right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) -101);
					vertexWriter.writeByte(g, (byte) -41);
					vertexWriter.writeByte(b, (byte) -32);
					vertexWriter.writeByte(a, (byte) -13);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx + right[0] - up[0]);
					vertexWriter.writeFloatMsbFirst(sy + right[1] - up[1]);
					vertexWriter.writeFloatMsbFirst(sz + right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) -116);
					vertexWriter.writeByte(g, (byte) -63);
					vertexWriter.writeByte(b, (byte) 88);
					vertexWriter.writeByte(a, (byte) -34);
				} else {
					// Unrotated corner -t times the half-size; for half-size 4 and t=(1,1,0) this
					// is (-4,-4,0) from the centre.
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx + (tX * -sz2));
					vertexWriter.writeFloatMsbFirst(sy + (tY * -sz2));
					vertexWriter.writeFloatMsbFirst(sz + (tZ * -sz2));
					vertexWriter.writeByte(r, (byte) 20);
					vertexWriter.writeByte(g, (byte) 54);
					vertexWriter.writeByte(b, (byte) 89);
					vertexWriter.writeByte(a, (byte) -32);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx + (vX * sz2));
					vertexWriter.writeFloatMsbFirst(sy + (vY * sz2));
					vertexWriter.writeFloatMsbFirst(sz + (vZ * sz2));
					vertexWriter.writeByte(r, (byte) -103);
					vertexWriter.writeByte(g, (byte) -29);
					vertexWriter.writeByte(b, (byte) -96);
					vertexWriter.writeByte(a, (byte) 36);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(sx + (tX * sz2));
					vertexWriter.writeFloatMsbFirst(sy + (tY * sz2));
					vertexWriter.writeFloatMsbFirst(sz + (tZ * sz2));
					vertexWriter.writeByte(r, (byte) 70);
					vertexWriter.writeByte(g, (byte) 86);
					vertexWriter.writeByte(b, (byte) -36);
					vertexWriter.writeByte(a, (byte) 13);
					vertexWriter.writeFloatMsbFirst(1.0F);
					vertexWriter.writeFloatMsbFirst(0.0F);
					vertexWriter.writeFloatMsbFirst(sx + (uX * sz2));
					vertexWriter.writeFloatMsbFirst(sy + (uY * sz2));
					vertexWriter.writeFloatMsbFirst(sz + (uZ * sz2));
					vertexWriter.writeByte(r, (byte) 48);
					vertexWriter.writeByte(g, (byte) 24);
					vertexWriter.writeByte(b, (byte) -39);
					vertexWriter.writeByte(a, (byte) 38);
				}
			}
			// Overflowed bucket: its remaining sprites are in row bucketSizes - 65.
			if (bucketSizes[bx] > nearLimit) {
				int ob = bucketSizes[bx] - nearLimit - 1;
				// Reads the row newest first, as with the near slots.
				for (int k = bucketCounts[ob] - 1; k >= 0; k--) {
					SpriteEntry sp = farBuckets[ob][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Same rotated-quad construction as for near sprites.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						// Vertex layout stays texture pair, position triple, colour bytes.
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -14);
						vertexWriter.writeByte(g, (byte) 51);
						vertexWriter.writeByte(b, (byte) -14);
						vertexWriter.writeByte(a, (byte) -25);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 6);
						vertexWriter.writeByte(g, (byte) 53);
						vertexWriter.writeByte(b, (byte) 79);
						vertexWriter.writeByte(a, (byte) 11);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 46);
						vertexWriter.writeByte(g, (byte) -56);
						vertexWriter.writeByte(b, (byte) -85);
						vertexWriter.writeByte(a, (byte) -101);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) 69);
						vertexWriter.writeByte(g, (byte) -98);
						vertexWriter.writeByte(b, (byte) 63);
						vertexWriter.writeByte(a, (byte) -47);
					} else {
						// Screen-aligned overflow sprite built from t, v and u.
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) 94);
						vertexWriter.writeByte(g, (byte) -75);
						vertexWriter.writeByte(b, (byte) -32);
						vertexWriter.writeByte(a, (byte) 19);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) 42);
						vertexWriter.writeByte(g, (byte) 107);
						vertexWriter.writeByte(b, (byte) -37);
						vertexWriter.writeByte(a, (byte) 99);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) 31);
						vertexWriter.writeByte(g, (byte) -90);
						vertexWriter.writeByte(b, (byte) -40);
						vertexWriter.writeByte(a, (byte) 99);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) 60);
						vertexWriter.writeByte(g, (byte) -84);
						vertexWriter.writeByte(b, (byte) 17);
						vertexWriter.writeByte(a, (byte) -100);
					}
				}
			}
		}
		else for (int bx = bucketSpan - 1; bx >= 0; bx--) {
			// Near-slot count clamped to nearLimit.
			int nb = bucketSizes[bx] > nearLimit ? nearLimit : bucketSizes[bx];
			if (nb > 0) for (int k = nb - 1; k >= 0; k--) {
				SpriteEntry sp = nearBuckets[bx][k];
				int col = sp.colorPacked;
				byte r = (byte) (col >> 16);
				byte g = (byte) (col >> 8);
				byte b = (byte) col;
				byte a = (byte) (col >>> 24);
				float sx = sp.posX >> 12;
				float sy = sp.posY >> 12;
				float sz = sp.posZ >> 12;
				int sz2 = sp.sizeFixed >> 12;
				// Rotated sprite path with transformed axes.
				if (sp.textureId != 0) {
					gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
					gl.transform.multiply(gl.matrixStack);
					gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
					gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
					// Corner (0,0) first, little-endian floats.
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx - right[0] - up[0]);
					vertexWriter.writeFloatLsbFirst(sy - right[1] - up[1]);
					vertexWriter.writeFloatLsbFirst(sz - right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) 14);
					vertexWriter.writeByte(g, (byte) -15);
					vertexWriter.writeByte(b, (byte) 15);
					vertexWriter.writeByte(a, (byte) 5);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx - right[0] + up[0]);
					vertexWriter.writeFloatLsbFirst(sy - right[1] + up[1]);
					vertexWriter.writeFloatLsbFirst(sz - right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) -13);
					vertexWriter.writeByte(g, (byte) 83);
					vertexWriter.writeByte(b, (byte) 13);
					vertexWriter.writeByte(a, (byte) -72);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + right[0] + up[0]);
					vertexWriter.writeFloatLsbFirst(sy + right[1] + up[1]);
					vertexWriter.writeFloatLsbFirst(sz + right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) -21);
					vertexWriter.writeByte(g, (byte) -95);
					vertexWriter.writeByte(b, (byte) -10);
					vertexWriter.writeByte(a, (byte) -58);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + right[0] - up[0]);
					vertexWriter.writeFloatLsbFirst(sy + right[1] - up[1]);
					vertexWriter.writeFloatLsbFirst(sz + right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) 81);
					vertexWriter.writeByte(g, (byte) -1);
					vertexWriter.writeByte(b, (byte) -12);
					vertexWriter.writeByte(a, (byte) 52);
				} else {
					// Corner order -t, v, t, u matches (0,0), (0,1), (1,1), (1,0).
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + (tX * -sz2));
					vertexWriter.writeFloatLsbFirst(sy + (tY * -sz2));
					vertexWriter.writeFloatLsbFirst(sz + (tZ * -sz2));
					vertexWriter.writeByte(r, (byte) 10);
					vertexWriter.writeByte(g, (byte) 17);
					vertexWriter.writeByte(b, (byte) 46);
					vertexWriter.writeByte(a, (byte) 42);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + (vX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (vY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (vZ * sz2));
					vertexWriter.writeByte(r, (byte) 74);
					vertexWriter.writeByte(g, (byte) 50);
					vertexWriter.writeByte(b, (byte) -21);
					vertexWriter.writeByte(a, (byte) -10);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + (tX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (tY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (tZ * sz2));
					vertexWriter.writeByte(r, (byte) 41);
					vertexWriter.writeByte(g, (byte) -44);
					vertexWriter.writeByte(b, (byte) -38);
					vertexWriter.writeByte(a, (byte) -42);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + (uX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (uY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (uZ * sz2));
					vertexWriter.writeByte(r, (byte) 22);
					vertexWriter.writeByte(g, (byte) -10);
					vertexWriter.writeByte(b, (byte) 109);
					vertexWriter.writeByte(a, (byte) 83);
				}
			}
			// Overflow row of this bucket, if it claimed one.
			if (bucketSizes[bx] > nearLimit) {
				// Row index, where 65 maps to row 0.
				int ob = bucketSizes[bx] - nearLimit - 1;
				for (int k = bucketCounts[ob] - 1; k >= 0; k--) {
					SpriteEntry sp = farBuckets[ob][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Transformed quad for a rotated overflow sprite.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						// First of four vertices of the quad.
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatLsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatLsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) 31);
						vertexWriter.writeByte(g, (byte) 55);
						vertexWriter.writeByte(b, (byte) 10);
						vertexWriter.writeByte(a, (byte) 30);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatLsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatLsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 18);
						vertexWriter.writeByte(g, (byte) 67);
						vertexWriter.writeByte(b, (byte) -52);
						vertexWriter.writeByte(a, (byte) 110);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatLsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatLsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 52);
						vertexWriter.writeByte(g, (byte) 13);
						vertexWriter.writeByte(b, (byte) -57);
						vertexWriter.writeByte(a, (byte) 21);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatLsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatLsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -23);
						vertexWriter.writeByte(g, (byte) 47);
						vertexWriter.writeByte(b, (byte) 0);
						vertexWriter.writeByte(a, (byte) -41);
					} else {
						// Screen-aligned quad for an overflow sprite without a textureId.
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatLsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatLsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) -8);
						vertexWriter.writeByte(g, (byte) 6);
						vertexWriter.writeByte(b, (byte) 69);
						vertexWriter.writeByte(a, (byte) 12);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) 50);
						vertexWriter.writeByte(g, (byte) 58);
						vertexWriter.writeByte(b, (byte) 25);
						vertexWriter.writeByte(a, (byte) -31);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) 41);
						vertexWriter.writeByte(g, (byte) 56);
						vertexWriter.writeByte(b, (byte) -12);
						vertexWriter.writeByte(a, (byte) -7);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) -41);
						vertexWriter.writeByte(g, (byte) 56);
						vertexWriter.writeByte(b, (byte) -17);
						vertexWriter.writeByte(a, (byte) 15);
					}
				}
			}
		}
		// Byte count of staged data; nothing is drawn for an empty group.
		if ((vertexWriter.offset * -1980757211) != 0) {
			// Uploads the staged vertices into the stream read by the channels.
			vertexBuffer.writeBytes(24, vertexWriter.data, vertexWriter.offset * -1980757211);
			// Binds the position, colour and texture channels.
			gl.drawVertices(normalAttrib, null, colorAttrib, texAttrib);
			// Vertex count is bytes over the 24-byte stride.
			gl.drawPrimitives(7, 0, (vertexWriter.offset * -1980757211) / 24);
		}
	}

	/**
	 * Depth-sorts the sprites of rs.buffer and draws them in runs of equal layer and flag. It
	 * returns early when no projection is set. prepareRenderState runs before the work and
	 * finishRenderState after it, even when an exception is swallowed.
	 */
	void drawDepthSorted(GlContext gl, StateReset rs) {
		if (gl.projection == null) return;
		prepareRenderState(gl);
		// Depth is the dot product of these four elements with the sprite position and 1.
		float pa = gl.projection.elements[2];
		float pb = gl.projection.elements[6];
		float pc = gl.projection.elements[10];
		float pd = gl.projection.elements[14];
		try {
			int idx = 0;
			int depthMin = Integer.MAX_VALUE;
			// Starting depthMax at 0 keeps 0 inside the range when all keys are negative.
			int depthMax = 0;
			LinkNode head = rs.buffer.head;
			LinkNode cur = head.next2;
			// First walk: one key per sprite in list order; more than 8191 sprites would overrun
			// depthKeys and end the pass in the catch.
			for (; cur != head; cur = cur.next2) {
				SpriteEntry sp = (SpriteEntry) cur;
				int d = (int) (pa * (sp.posX >> 12) + pb * (sp.posY >> 12) + pc * (sp.posZ >> 12) + pd);
				if (d > depthMax) depthMax = d;
				if (d < depthMin) depthMin = d;
				depthKeys[idx++] = d;
			}
			// Range of keys; the +2 below makes the bucket count exceed the largest index.
			int span = depthMax - depthMin;
			int shift;
			// Ranges that fit in 1600 buckets use shift 0, one key per bucket; wider ones are
			// shifted so the bucket count stays under bucketCount.
			if ((span + 2) > bucketCount) {
				// One extra bit of shift per doubling of the range beyond bucketCount.
				shift = 1 + BitMath2.log2(span, (short) -2515) - shiftBits;
				span = (span >> shift) + 2;
			} else {
				shift = 0;
				span = span + 2;
			}
			// Second walk restarts at the first sprite; keyA follows it through depthKeys.
			LinkNode cur2 = head.next2;
			int keyA = 0;
			int prevLayer = -2;
			boolean prevFlag = true;
			boolean newGroup = true;
			while (cur2 != head) {
				// Each group starts with all overflow rows free.
				farUsed = 0;
				// Clears the bucket counts this group can touch.
				for (int bi = 0; bi < span; bi++)
					bucketSizes[bi] = 0;
				for (int ci = 0; ci < nearLimit; ci++)
					bucketCounts[ci] = 0;
				// Bucket sprites by depth until the layer or flag changes; full buckets spill into shared overflow rows.
				for (; cur2 != head; cur2 = cur2.next2) {
					SpriteEntry sp = (SpriteEntry) cur2;
					if (newGroup) {
						prevLayer = sp.layer;
						prevFlag = sp.flag;
						newGroup = false;
					}
					// keyA > 0 skips the check for the very first sprite, whose layer and flag
					// were just captured.
					if (keyA > 0 && (prevLayer != sp.layer || prevFlag != sp.flag)) {
						newGroup = true;
						break;
					}
					// Reads this sprite's key in step with the first walk.
					int d = depthKeys[keyA++];
					// Bucket index from the key's offset above depthMin; with shift 3 a key 40
					// above depthMin lands in bucket 5.
					int bi = (d - depthMin) >> shift;
					// Guards the bucket arrays; skipped sprites are not drawn.
					if (bi < bucketCount) {
						if (bucketSizes[bi] < nearLimit) {
							nearBuckets[bi][bucketSizes[bi]++] = sp;
						} else {
							// First overflow of this bucket: claims the next free row.
							if (bucketSizes[bi] == nearLimit) {
								// No free row left, so this sprite is dropped.
								if (farUsed == nearLimit) continue;
								bucketSizes[bi] += 1 + farUsed++;
							}
							// Appends to the claimed row and bumps that row's count.
							farBuckets[bucketSizes[bi] - nearLimit - 1][bucketCounts[bucketSizes[bi] - nearLimit - 1]++] = sp;
						}
					}
				}
				// Binds the group's layer, or -1 when the layer is negative.
				if (prevLayer >= 0) gl.bindTexture(prevLayer);
				else gl.bindTexture(-1);
				// Flag set means saved alpha; flag clear means opaque 1.0.
				if (prevFlag) { if (gl.alpha != savedAlpha) gl.setAlpha(savedAlpha); }
				else if (gl.alpha != 1.0F) gl.setAlpha(1.0F);
				// Emits and draws this group before the buckets are cleared for the next.
				emitBillboardQuadsAlt(gl, span);
			}
		} catch (Exception e) {
		}
		// Restores the enables and alpha whether or not the try block finished.
		finishRenderState(gl);
	}

	/**
	 * Builds and draws the same quads as emitBillboardQuadsAlt, in the same order, with the same
	 * vertex layout, and under the same preconditions on bucketSpan and the filled buckets. Only
	 * the constant second argument of each writeByte call differs.
	 */
	void emitBillboardQuads(GlContext gl, int bucketSpan) {
		// Matrix read used to build n, b and the three corner directions.
		OpenGL.glGetFloatv(2982, matrixScratch, 0);
		float nX = matrixScratch[0];
		float nY = matrixScratch[4];
		float nZ = matrixScratch[8];
		float bX = matrixScratch[1];
		float bY = matrixScratch[5];
		float bZ = matrixScratch[9];
		// t = n + b, u = n - b and v = b - n give the four corners as -t, v, t and u.
		float tX = nX + bX, tY = nY + bY, tZ = nZ + bZ;
		float uX = nX - bX, uY = nY - bY, uZ = nZ - bZ;
		float vX = bX - nX, vY = bY - nY, vZ = bZ - nZ;
		float[] right = new float[3];
		float[] up = new float[3];
		// The per-sprite transform multiplies with this copy of the view matrix.
		gl.matrixStack.copyFrom(gl.viewMatrix);
		// Each call stages from byte 0.
		vertexWriter.offset = 0;
		// Big-endian float branch; the else branch below is the little-endian twin.
		if (gl.reverseOrder) for (int bx = bucketSpan - 1; bx >= 0; bx--) {
			// Clamped count of filled near slots.
			int nb = bucketSizes[bx] > nearLimit ? nearLimit : bucketSizes[bx];
			// Empty buckets are skipped.
			if (nb > 0) {
				for (int k = nb - 1; k >= 0; k--) {
					SpriteEntry sp = nearBuckets[bx][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					// Fixed-point centre with the 12 fractional bits dropped.
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Rotated path when textureId is nonzero.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -42);
						vertexWriter.writeByte(g, (byte) -70);
						vertexWriter.writeByte(b, (byte) -51);
						vertexWriter.writeByte(a, (byte) 27);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 14);
						vertexWriter.writeByte(g, (byte) 37);
						vertexWriter.writeByte(b, (byte) 50);
						vertexWriter.writeByte(a, (byte) -25);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) 44);
						vertexWriter.writeByte(g, (byte) 11);
						vertexWriter.writeByte(b, (byte) -81);
						vertexWriter.writeByte(a, (byte) -29);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) 17);
						vertexWriter.writeByte(g, (byte) 26);
						vertexWriter.writeByte(b, (byte) 53);
						vertexWriter.writeByte(a, (byte) 31);
					} else {
						// Screen-aligned quad from the shared directions.
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) -24);
						vertexWriter.writeByte(g, (byte) -18);
						vertexWriter.writeByte(b, (byte) -17);
						vertexWriter.writeByte(a, (byte) 21);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) -4);
						vertexWriter.writeByte(g, (byte) -16);
						vertexWriter.writeByte(b, (byte) -11);
						vertexWriter.writeByte(a, (byte) -18);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) -49);
						vertexWriter.writeByte(g, (byte) -42);
						vertexWriter.writeByte(b, (byte) 6);
						vertexWriter.writeByte(a, (byte) 6);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) 17);
						vertexWriter.writeByte(g, (byte) -17);
						vertexWriter.writeByte(b, (byte) 50);
						vertexWriter.writeByte(a, (byte) 93);
					}
				}
			}
			// Then the bucket's overflow row, if one was claimed.
			if (bucketSizes[bx] > nearLimit) {
				// bucketSizes above 64 encodes the row as value - 65.
				int ob = bucketSizes[bx] - nearLimit - 1;
				for (int k = bucketCounts[ob] - 1; k >= 0; k--) {
					SpriteEntry sp = farBuckets[ob][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Rotated overflow sprite.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -39);
						vertexWriter.writeByte(g, (byte) 41);
						vertexWriter.writeByte(b, (byte) -35);
						vertexWriter.writeByte(a, (byte) 31);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) -94);
						vertexWriter.writeByte(g, (byte) 35);
						vertexWriter.writeByte(b, (byte) -10);
						vertexWriter.writeByte(a, (byte) 7);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) -13);
						vertexWriter.writeByte(g, (byte) -62);
						vertexWriter.writeByte(b, (byte) 65);
						vertexWriter.writeByte(a, (byte) -14);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatMsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatMsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -80);
						vertexWriter.writeByte(g, (byte) -61);
						vertexWriter.writeByte(b, (byte) 112);
						vertexWriter.writeByte(a, (byte) 86);
					} else {
						// Unrotated overflow sprite.
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) 56);
						vertexWriter.writeByte(g, (byte) -9);
						vertexWriter.writeByte(b, (byte) -23);
						vertexWriter.writeByte(a, (byte) 87);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) 7);
						vertexWriter.writeByte(g, (byte) 23);
						vertexWriter.writeByte(b, (byte) 82);
						vertexWriter.writeByte(a, (byte) -49);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) -95);
						vertexWriter.writeByte(g, (byte) 36);
						vertexWriter.writeByte(b, (byte) -42);
						vertexWriter.writeByte(a, (byte) 35);
						vertexWriter.writeFloatMsbFirst(1.0F);
						vertexWriter.writeFloatMsbFirst(0.0F);
						vertexWriter.writeFloatMsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatMsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatMsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) -64);
						vertexWriter.writeByte(g, (byte) -36);
						vertexWriter.writeByte(b, (byte) -29);
						vertexWriter.writeByte(a, (byte) 51);
					}
				}
			}
		}
		else for (int bx = bucketSpan - 1; bx >= 0; bx--) {
			int nb = bucketSizes[bx] > nearLimit ? nearLimit : bucketSizes[bx];
			if (nb > 0) for (int k = nb - 1; k >= 0; k--) {
				SpriteEntry sp = nearBuckets[bx][k];
				int col = sp.colorPacked;
				byte r = (byte) (col >> 16);
				byte g = (byte) (col >> 8);
				byte b = (byte) col;
				byte a = (byte) (col >>> 24);
				float sx = sp.posX >> 12;
				float sy = sp.posY >> 12;
				float sz = sp.posZ >> 12;
				int sz2 = sp.sizeFixed >> 12;
				// Rotated near sprite.
				if (sp.textureId != 0) {
					gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
					gl.transform.multiply(gl.matrixStack);
					gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
					gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx - right[0] - up[0]);
					vertexWriter.writeFloatLsbFirst(sy - right[1] - up[1]);
					vertexWriter.writeFloatLsbFirst(sz - right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) -22);
					vertexWriter.writeByte(g, (byte) -19);
					vertexWriter.writeByte(b, (byte) -96);
					vertexWriter.writeByte(a, (byte) -45);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx - right[0] + up[0]);
					vertexWriter.writeFloatLsbFirst(sy - right[1] + up[1]);
					vertexWriter.writeFloatLsbFirst(sz - right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) 43);
					vertexWriter.writeByte(g, (byte) 79);
					vertexWriter.writeByte(b, (byte) -35);
					vertexWriter.writeByte(a, (byte) -15);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + right[0] + up[0]);
					vertexWriter.writeFloatLsbFirst(sy + right[1] + up[1]);
					vertexWriter.writeFloatLsbFirst(sz + right[2] + up[2]);
					vertexWriter.writeByte(r, (byte) -110);
					vertexWriter.writeByte(g, (byte) -93);
					vertexWriter.writeByte(b, (byte) 55);
					vertexWriter.writeByte(a, (byte) 17);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + right[0] - up[0]);
					vertexWriter.writeFloatLsbFirst(sy + right[1] - up[1]);
					vertexWriter.writeFloatLsbFirst(sz + right[2] - up[2]);
					vertexWriter.writeByte(r, (byte) 27);
					vertexWriter.writeByte(g, (byte) 37);
					vertexWriter.writeByte(b, (byte) 21);
					vertexWriter.writeByte(a, (byte) 51);
				} else {
					// Unrotated near sprite, starting at corner -t.
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + (tX * -sz2));
					vertexWriter.writeFloatLsbFirst(sy + (tY * -sz2));
					vertexWriter.writeFloatLsbFirst(sz + (tZ * -sz2));
					vertexWriter.writeByte(r, (byte) 78);
					vertexWriter.writeByte(g, (byte) 59);
					vertexWriter.writeByte(b, (byte) 56);
					vertexWriter.writeByte(a, (byte) 36);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + (vX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (vY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (vZ * sz2));
					vertexWriter.writeByte(r, (byte) 101);
					vertexWriter.writeByte(g, (byte) 27);
					vertexWriter.writeByte(b, (byte) -58);
					vertexWriter.writeByte(a, (byte) 98);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(sx + (tX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (tY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (tZ * sz2));
					vertexWriter.writeByte(r, (byte) 26);
					vertexWriter.writeByte(g, (byte) 52);
					vertexWriter.writeByte(b, (byte) 50);
					vertexWriter.writeByte(a, (byte) 51);
					vertexWriter.writeFloatLsbFirst(1.0F);
					vertexWriter.writeFloatLsbFirst(0.0F);
					vertexWriter.writeFloatLsbFirst(sx + (uX * sz2));
					vertexWriter.writeFloatLsbFirst(sy + (uY * sz2));
					vertexWriter.writeFloatLsbFirst(sz + (uZ * sz2));
					vertexWriter.writeByte(r, (byte) -14);
					vertexWriter.writeByte(g, (byte) 22);
					vertexWriter.writeByte(b, (byte) -21);
					vertexWriter.writeByte(a, (byte) -35);
				}
			}
			// Overflow row for this bucket.
			if (bucketSizes[bx] > nearLimit) {
				int ob = bucketSizes[bx] - nearLimit - 1;
				for (int k = bucketCounts[ob] - 1; k >= 0; k--) {
					SpriteEntry sp = farBuckets[ob][k];
					int col = sp.colorPacked;
					byte r = (byte) (col >> 16);
					byte g = (byte) (col >> 8);
					byte b = (byte) col;
					byte a = (byte) (col >>> 24);
					float sx = sp.posX >> 12;
					float sy = sp.posY >> 12;
					float sz = sp.posZ >> 12;
					int sz2 = sp.sizeFixed >> 12;
					// Rotated overflow sprite.
					if (sp.textureId != 0) {
						gl.transform.setRotationScaleTranslation(sp.textureId, sz2, sz2, 0.0F, 0.0F, 0.0F);
						gl.transform.multiply(gl.matrixStack);
						gl.transform.transformDirection(1.0F, 0.0F, 0.0F, right);
						gl.transform.transformDirection(0.0F, 1.0F, 0.0F, up);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx - right[0] - up[0]);
						vertexWriter.writeFloatLsbFirst(sy - right[1] - up[1]);
						vertexWriter.writeFloatLsbFirst(sz - right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) -42);
						vertexWriter.writeByte(g, (byte) -56);
						vertexWriter.writeByte(b, (byte) -17);
						vertexWriter.writeByte(a, (byte) 26);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx - right[0] + up[0]);
						vertexWriter.writeFloatLsbFirst(sy - right[1] + up[1]);
						vertexWriter.writeFloatLsbFirst(sz - right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) -70);
						vertexWriter.writeByte(g, (byte) -8);
						vertexWriter.writeByte(b, (byte) 28);
						vertexWriter.writeByte(a, (byte) -40);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + right[0] + up[0]);
						vertexWriter.writeFloatLsbFirst(sy + right[1] + up[1]);
						vertexWriter.writeFloatLsbFirst(sz + right[2] + up[2]);
						vertexWriter.writeByte(r, (byte) -55);
						vertexWriter.writeByte(g, (byte) 6);
						vertexWriter.writeByte(b, (byte) -91);
						vertexWriter.writeByte(a, (byte) -21);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + right[0] - up[0]);
						vertexWriter.writeFloatLsbFirst(sy + right[1] - up[1]);
						vertexWriter.writeFloatLsbFirst(sz + right[2] - up[2]);
						vertexWriter.writeByte(r, (byte) 51);
						vertexWriter.writeByte(g, (byte) -78);
						vertexWriter.writeByte(b, (byte) 7);
						vertexWriter.writeByte(a, (byte) -11);
					} else {
						// Unrotated overflow sprite, corners -t, v, t, u.
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + (tX * -sz2));
						vertexWriter.writeFloatLsbFirst(sy + (tY * -sz2));
						vertexWriter.writeFloatLsbFirst(sz + (tZ * -sz2));
						vertexWriter.writeByte(r, (byte) 82);
						vertexWriter.writeByte(g, (byte) -89);
						vertexWriter.writeByte(b, (byte) -35);
						vertexWriter.writeByte(a, (byte) 81);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + (vX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (vY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (vZ * sz2));
						vertexWriter.writeByte(r, (byte) 47);
						vertexWriter.writeByte(g, (byte) -103);
						vertexWriter.writeByte(b, (byte) -95);
						vertexWriter.writeByte(a, (byte) 16);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(sx + (tX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (tY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (tZ * sz2));
						vertexWriter.writeByte(r, (byte) -48);
						vertexWriter.writeByte(g, (byte) 51);
						vertexWriter.writeByte(b, (byte) 11);
						vertexWriter.writeByte(a, (byte) 78);
						vertexWriter.writeFloatLsbFirst(1.0F);
						vertexWriter.writeFloatLsbFirst(0.0F);
						vertexWriter.writeFloatLsbFirst(sx + (uX * sz2));
						vertexWriter.writeFloatLsbFirst(sy + (uY * sz2));
						vertexWriter.writeFloatLsbFirst(sz + (uZ * sz2));
						vertexWriter.writeByte(r, (byte) 11);
						vertexWriter.writeByte(g, (byte) -13);
						vertexWriter.writeByte(b, (byte) 18);
						vertexWriter.writeByte(a, (byte) 17);
					}
				}
			}
		}
		// Staged byte count; an empty group draws nothing.
		if ((vertexWriter.offset * -1980757211) != 0) {
			// Copies the staged vertices into the stream.
			vertexBuffer.writeBytes(24, vertexWriter.data, vertexWriter.offset * -1980757211);
			// Uses the channels built in createBuffers.
			gl.drawVertices(normalAttrib, null, colorAttrib, texAttrib);
			// Vertex count, four per sprite.
			gl.drawPrimitives(7, 0, (vertexWriter.offset * -1980757211) / 24);
		}
	}
}
