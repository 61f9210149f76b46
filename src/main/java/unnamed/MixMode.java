/*
 * Defines five MixMode instances. SIZE_8_A and SIZE_8_B share size 8, and SIZE_16_A and SIZE_16_B
 * share size 16, yet they are distinct objects, so comparing them by identity tells them apart.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

public class MixMode {
    public static MixMode SIZE_8_A = new MixMode(8);

    public int size;

    public static MixMode SIZE_8_B = new MixMode(8);

    public static MixMode SIZE_16_A = new MixMode(16);

    static MixMode SIZE_32;

    public static MixMode SIZE_16_B;

    static GarbageCollectorMXBean gcBean;

    MixMode(int size) {
        // size holds the given value times a constant, not the raw 8, 16 or 32.
        this.size = 1243123483 * size;
    }

    static {
        SIZE_16_B = new MixMode(16);
        SIZE_32 = new MixMode(32);
    }
}
