/*
 * Generates three-dimensional gradient noise on a lattice into a float buffer, one z slice per
 * call. The constructor shuffles a seeded 256-entry permutation table. Each fill method hashes the
 * eight lattice corners around every sample through that table and picks one of eight diagonal
 * gradient vectors for each corner. It takes each vector's dot product with that corner's weights,
 * then blends the eight results with the fade curve along x, then y, then z. The three fill
 * overrides run the same computation and only read the table after construction.
 */
package unnamed;

import java.util.Random;

public class PerlinNoiseSource extends NoiseSource
{
    /**
     * The eight vectors point along the cube's corner diagonals, with each component ±0.333333.
     * Hashes are reduced with & 7 before the lookup, so every index from 0 to 7 is reachable.
     */
    static float[][] gradients = new float[][]{
            {-0.333333f, -0.333333f, -0.333333f},
            {0.333333f, -0.333333f, -0.333333f},
            {-0.333333f, 0.333333f, -0.333333f},
            {0.333333f, 0.333333f, -0.333333f},
            {-0.333333f, -0.333333f, 0.333333f},
            {0.333333f, -0.333333f, 0.333333f},
            {-0.333333f, 0.333333f, 0.333333f},
            {0.333333f, 0.333333f, 0.333333f}
    };
    /**
     * Holds a shuffled 0–255 table twice. The copy in 256–511 lets a lattice index of up to 255 be
     * added to a hash of up to 255, a sum of at most 510, without wrapping.
     */
    int[] permutation = new int[512];

    /**
     * Dot product of gradient idx with the given weights. For idx 7 and weights (0.5, 0.5, 0.5),
     * the result is 0.333333 × 1.5 ≈ 0.5.
     */
    static final float gradientDot(final int idx, final float localX, final float localY, final float localZ)
    {
        float[] grad = gradients[idx];
        return grad[0] * localX + grad[1] * localY + grad[2] * localZ;
    }

    /**
     * A given seed always produces the same table, because java.util.Random yields a fixed
     * sequence for each seed.
     */
    public PerlinNoiseSource(int seed)
    {
        Random rng = new Random(seed);

        // Both halves start as the identity 0–255 before the shuffle.
        for (int i = 0; i < 256; i++)
        {
            this.permutation[i] = i;
            this.permutation[i + 256] = i;
        }

        for (int i = 0; i < 256; i++)
        {
            // Each position i is swapped with a random position from 0 to 255, taken from the low
            // byte of nextInt. Both halves are written so that they stay identical.
            int swapIdx = rng.nextInt() & 255;
            int temp = this.permutation[swapIdx];
            this.permutation[swapIdx] = this.permutation[i];
            this.permutation[swapIdx + 256] = this.permutation[i];
            this.permutation[i] = temp;
            this.permutation[i + 256] = temp;
        }
    }

    /**
     * Writes yCount × xCount values from buf[ptr] onward, so buf needs room for that many entries.
     * The outer loop runs xCount rows along y and the inner loop runs yCount columns along x, all
     * at the single z given by zBase. Each sample coordinate is the loop counter times its
     * frequency, and every result is scaled by amplitude.
     */
    @Override
    void fillNoiseBlock(final int zBase, final int yCount, final int xCount, final int depth,
                        float freqX, float freqY, float freqZ, float amplitude,
                        float[] buf, int ptr)
    {
        // The masks bound the lattice indices so the pattern repeats. For example, yCount 16 with
        // freqX 0.5 gives (int)(8 − 1) & 255 = 7, so x indices wrap every 8 cells. depth is used
        // only for the z mask.
        int maskX = (int) ((float) yCount * freqX - 1.0F) & 255;
        int maskY = (int) ((float) xCount * freqY - 1.0F) & 255;
        int maskZ = (int) ((float) depth * freqZ - 1.0F) & 255;

        // The z cell, its fraction and its fade weight are the same for the whole block, so they
        // are computed once outside the loops.
        float worldZ = (float) zBase * freqZ;
        int floorZ = (int) worldZ;
        int ceilZ = floorZ + 1;
        float localZ = worldZ - (float) floorZ;
        float omZ = 1.0F - localZ;
        float sz = fade(localZ);

        int z0 = maskZ & floorZ;
        int z1 = maskZ & ceilZ;
        // Hashing chains axis by axis: permutation[z], then permutation[y + that], then
        // permutation[x + that], which gives each corner its own table value.
        int hashZ0 = this.permutation[z0];
        int hashZ1 = this.permutation[z1];

        for (int y = 0; y < xCount; y++)
        {
            float worldY = (float) y * freqY;
            // For example, with freqY 0.25 and y 5, worldY is 1.25, the cell spans 1 to 2, localY
            // is 0.25, omY is 0.75, and sy = fade(0.25) ≈ 0.1035.
            int floorY = (int) worldY;
            int ceilY = floorY + 1;
            float localY = worldY - (float) floorY;
            float omY = 1.0F - localY;
            float sy = fade(localY);

            int y0 = floorY & maskY;
            int y1 = ceilY & maskY;
            // These four y/z hash combinations cover this row's corners and stay fixed throughout
            // the inner loop.
            int hashY0Z0 = this.permutation[y0 + hashZ0];
            int hashY1Z0 = this.permutation[y1 + hashZ0];
            int hashY0Z1 = this.permutation[y0 + hashZ1];
            int hashY1Z1 = this.permutation[y1 + hashZ1];

            for (int x = 0; x < yCount; x++)
            {
                float worldX = freqX * (float) x;
                int floorX = (int) worldX;
                int ceilX = floorX + 1;
                float localX = worldX - (float) floorX;
                float omX = 1.0F - localX;
                float sx = fade(localX);

                // x0 and x1 are the two lattice columns on either side of the sample, after
                // wrapping by maskX.
                int x0 = floorX & maskX;
                int x1 = ceilX & maskX;

                // lower corners are weighted with 1 - local, upper corners with local
                float g0 = gradientDot(7 & this.permutation[x0 + hashY0Z0], omX, omY, omZ);
                float g1 = gradientDot(7 & this.permutation[x1 + hashY0Z0], localX, omY, omZ);
                // The blend along x uses the faded weight sx, not the raw fraction localX.
                float dx0 = lerp(g0, g1, sx);

                float g2 = gradientDot(7 & this.permutation[x0 + hashY1Z0], omX, localY, omZ);
                float g3 = gradientDot(7 & this.permutation[x1 + hashY1Z0], localX, localY, omZ);
                float dx1 = lerp(g2, g3, sx);

                // The two x blends at the lower z are combined along y into one value for that z
                // layer.
                float xy0 = lerp(dx0, dx1, sy);

                float g4 = gradientDot(7 & this.permutation[x0 + hashY0Z1], omX, omY, localZ);
                float g5 = gradientDot(7 & this.permutation[x1 + hashY0Z1], localX, omY, localZ);
                float dx2 = lerp(g4, g5, sx);

                float g6 = gradientDot(7 & this.permutation[x0 + hashY1Z1], omX, localY, localZ);
                float g7 = gradientDot(7 & this.permutation[x1 + hashY1Z1], localX, localY, localZ);
                float dx3 = lerp(g6, g7, sx);

                float xy1 = lerp(dx2, dx3, sy);

                // The two z layers are blended last, using sz from before the loops.
                float result = lerp(xy0, xy1, sz);
                // ptr advances once per sample, so values are laid out row by row with x varying
                // fastest.
                buf[ptr++] = amplitude * result;
            }
        }
    }

    /**
     * Performs the same calculation as fillNoiseBlock, step for step, including the amplitude
     * scaling.
     */
    @Override
    void fillNoiseBlockScaled(final int zBase, final int yCount, final int xCount, final int depth,
                              float freqX, float freqY, float freqZ, float amplitude,
                              float[] buf, int ptr)
    {
        int maskX = (int) ((float) yCount * freqX - 1.0F) & 255;
        int maskY = (int) ((float) xCount * freqY - 1.0F) & 255;
        int maskZ = (int) ((float) depth * freqZ - 1.0F) & 255;

        float worldZ = (float) zBase * freqZ;
        int floorZ = (int) worldZ;
        int ceilZ = floorZ + 1;
        float localZ = worldZ - (float) floorZ;
        float omZ = 1.0F - localZ;
        float sz = fade(localZ);

        int z0 = maskZ & floorZ;
        int z1 = maskZ & ceilZ;
        int hashZ0 = this.permutation[z0];
        int hashZ1 = this.permutation[z1];

        for (int y = 0; y < xCount; y++)
        {
            float worldY = (float) y * freqY;
            int floorY = (int) worldY;
            int ceilY = floorY + 1;
            float localY = worldY - (float) floorY;
            float omY = 1.0F - localY;
            float sy = fade(localY);

            int y0 = floorY & maskY;
            int y1 = ceilY & maskY;
            int hashY0Z0 = this.permutation[y0 + hashZ0];
            int hashY1Z0 = this.permutation[y1 + hashZ0];
            int hashY0Z1 = this.permutation[y0 + hashZ1];
            int hashY1Z1 = this.permutation[y1 + hashZ1];

            for (int x = 0; x < yCount; x++)
            {
                float worldX = freqX * (float) x;
                int floorX = (int) worldX;
                int ceilX = floorX + 1;
                float localX = worldX - (float) floorX;
                float omX = 1.0F - localX;
                float sx = fade(localX);

                int x0 = floorX & maskX;
                int x1 = ceilX & maskX;

                float g0 = gradientDot(7 & this.permutation[x0 + hashY0Z0], omX, omY, omZ);
                float g1 = gradientDot(7 & this.permutation[x1 + hashY0Z0], localX, omY, omZ);
                float dx0 = lerp(g0, g1, sx);

                float g2 = gradientDot(7 & this.permutation[x0 + hashY1Z0], omX, localY, omZ);
                float g3 = gradientDot(7 & this.permutation[x1 + hashY1Z0], localX, localY, omZ);
                float dx1 = lerp(g2, g3, sx);

                float xy0 = lerp(dx0, dx1, sy);

                float g4 = gradientDot(7 & this.permutation[x0 + hashY0Z1], omX, omY, localZ);
                float g5 = gradientDot(7 & this.permutation[x1 + hashY0Z1], localX, omY, localZ);
                float dx2 = lerp(g4, g5, sx);

                float g6 = gradientDot(7 & this.permutation[x0 + hashY1Z1], omX, localY, localZ);
                float g7 = gradientDot(7 & this.permutation[x1 + hashY1Z1], localX, localY, localZ);
                float dx3 = lerp(g6, g7, sx);

                float xy1 = lerp(dx2, dx3, sy);

                float result = lerp(xy0, xy1, sz);
                buf[ptr++] = amplitude * result;
            }
        }
    }

    /**
     * Linear blend: t = 0 gives a, t = 1 gives b, and lerp(2, 4, 0.25) = 2.5.
     */
    static final float lerp(float a, float b, float t)
    {
        return a + (b - a) * t;
    }

    /**
     * fadeCurve and smootherstep compute the same polynomial as fade; only fade is called in this
     * class.
     */
    static final float fadeCurve(float t)
    {
        return (10.0F + (6.0F * t - 15.0F) * t) * (t * t * t);
    }

    static final float smootherstep(float t)
    {
        return (10.0F + (6.0F * t - 15.0F) * t) * (t * t * t);
    }

    /**
     * Evaluates 6t⁵ − 15t⁴ + 10t³ in nested form. It maps 0 to 0, 0.5 to 0.5 and 1 to 1, and its
     * slope is zero at both ends, so blends meet smoothly at cell borders.
     */
    static final float fade(float t)
    {
        return (10.0F + (6.0F * t - 15.0F) * t) * (t * t * t);
    }
    
    /**
     * Performs the same calculation as the other two fill methods.
     */
    @Override
    void fillNoiseBlockAlt(final int zBase, final int yCount, final int xCount, final int depth,
                           float freqX, float freqY, float freqZ, float amplitude,
                           float[] buf, int ptr)
    {
        int maskX = (int) ((float) yCount * freqX - 1.0F) & 255;
        int maskY = (int) ((float) xCount * freqY - 1.0F) & 255;
        int maskZ = (int) ((float) depth * freqZ - 1.0F) & 255;

        float worldZ = (float) zBase * freqZ;
        int floorZ = (int) worldZ;
        int ceilZ = floorZ + 1;
        float localZ = worldZ - (float) floorZ;
        float omZ = 1.0F - localZ;
        float sz = fade(localZ);

        int z0 = maskZ & floorZ;
        int z1 = maskZ & ceilZ;
        int hashZ0 = this.permutation[z0];
        int hashZ1 = this.permutation[z1];

        for (int y = 0; y < xCount; y++)
        {
            float worldY = (float) y * freqY;
            int floorY = (int) worldY;
            int ceilY = floorY + 1;
            float localY = worldY - (float) floorY;
            float omY = 1.0F - localY;
            float sy = fade(localY);

            int y0 = floorY & maskY;
            int y1 = ceilY & maskY;
            int hashY0Z0 = this.permutation[y0 + hashZ0];
            int hashY1Z0 = this.permutation[y1 + hashZ0];
            int hashY0Z1 = this.permutation[y0 + hashZ1];
            int hashY1Z1 = this.permutation[y1 + hashZ1];

            for (int x = 0; x < yCount; x++)
            {
                float worldX = freqX * (float) x;
                int floorX = (int) worldX;
                int ceilX = floorX + 1;
                float localX = worldX - (float) floorX;
                float omX = 1.0F - localX;
                float sx = fade(localX);

                int x0 = floorX & maskX;
                int x1 = ceilX & maskX;

                float g0 = gradientDot(7 & this.permutation[x0 + hashY0Z0], omX, omY, omZ);
                float g1 = gradientDot(7 & this.permutation[x1 + hashY0Z0], localX, omY, omZ);
                float dx0 = lerp(g0, g1, sx);

                float g2 = gradientDot(7 & this.permutation[x0 + hashY1Z0], omX, localY, omZ);
                float g3 = gradientDot(7 & this.permutation[x1 + hashY1Z0], localX, localY, omZ);
                float dx1 = lerp(g2, g3, sx);

                float xy0 = lerp(dx0, dx1, sy);

                float g4 = gradientDot(7 & this.permutation[x0 + hashY0Z1], omX, omY, localZ);
                float g5 = gradientDot(7 & this.permutation[x1 + hashY0Z1], localX, omY, localZ);
                float dx2 = lerp(g4, g5, sx);

                float g6 = gradientDot(7 & this.permutation[x0 + hashY1Z1], omX, localY, localZ);
                float g7 = gradientDot(7 & this.permutation[x1 + hashY1Z1], localX, localY, localZ);
                float dx3 = lerp(g6, g7, sx);

                float xy1 = lerp(dx2, dx3, sy);

                float result = lerp(xy0, xy1, sz);
                buf[ptr++] = amplitude * result;
            }
        }

    }

}
