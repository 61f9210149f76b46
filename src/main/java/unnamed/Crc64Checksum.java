/*
 * Holds seven int keys and a flag that form a composite key. Four instance methods derive one
 * 64-bit CRC-style hash from the keys, and three test two instances for equal keys. Both kinds
 * read each key only after multiplying it by that key's own fixed constant. The hash indexes
 * PacketBuffer.CRC64_TABLE with values 0 to 255, so that table must be non-null and hold at least
 * 256 entries before any hash call. Three static helpers share no state with instances: one opens
 * an archive provider into client.providers, one applies a clip rectangle to several renderers,
 * and one fills an int array from a Synthesizer.
 */
package unnamed;

public class Crc64Checksum implements Span {
    int keyOne;
    int keyTwo;
    int keyThree;
    int keyFour;
    /**
     * Enters the hash as a final byte of 1 or 0 and is compared directly, without scaling.
     */
    boolean invert;
    int keySeven;
    int keyFive;

    /**
     * Package-private, so only this package can construct one; all keys start at 0 and invert at
     * false.
     */
    Crc64Checksum() {
    }

    /**
     * Feeds 14 bytes through the table-driven shift-and-xor step: scaled keyOne (1 byte), keyTwo
     * (2), keyThree (4), keyFour (1), keyFive (4), keySeven (1), then invert. Multi-byte keys go
     * high byte first.
     */
    @Override
    public long getEnd() {
        long[] table = PacketBuffer.CRC64_TABLE;
        // Starts from all ones. If scaled keyOne is 0, the first index is (-1 ^ 0) & 255 = 255, so
        // crc becomes (-1 >>> 8) ^ table[255].
        long crc = -1L;
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyOne * -855833869) & 255L)];
        // The int shift runs before the xor and sign-extends, but the & 255 mask keeps only bits 8
        // to 15 of the product; the next line takes bits 0 to 7.
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309 >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309) & 255L)];
        // Shifts of 24, 16, 8 and 0 feed all four bytes of scaled keyThree, most significant
        // first.
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717) & 255L)];
        // Only the low byte of scaled keyFour enters the hash, and the same holds for keyOne and
        // keySeven. Keys that differ only above those bytes can hash alike while the equality
        // methods still tell them apart.
        crc = crc >>> 8 ^ table[(int) ((crc ^ 872023037 * this.keyFour) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1477822255 * this.keySeven) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ (long) (this.invert ? 1 : 0)) & 255L)];
        // No final complement is applied; the register is returned as it stands.
        return crc;
    }

    /**
     * Byte sequence, table and start value match getEnd, so both always return the same value for
     * the same state.
     */
    @Override
    public long getStart() {
        long[] table = PacketBuffer.CRC64_TABLE;
        long crc = -1L;
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyOne * -855833869) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309 >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 872023037 * this.keyFour) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1477822255 * this.keySeven) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ (long) (this.invert ? 1 : 0)) & 255L)];
        return crc;
    }

    /**
     * Identical computation to getEnd and getStart.
     */
    @Override
    public long getDelta() {
        long[] table = PacketBuffer.CRC64_TABLE;
        long crc = -1L;
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyOne * -855833869) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309 >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 872023037 * this.keyFour) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1477822255 * this.keySeven) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ (long) (this.invert ? 1 : 0)) & 255L)];
        return crc;
    }

    /**
     * True only when arg is a Crc64Checksum whose six keys and invert flag all match; any other
     * type, including null, yields false.
     */
    @Override
    public boolean isAfter(Span arg) {
        if (!(arg instanceof Crc64Checksum)) {
            return false;
        } else {
            Crc64Checksum other = (Crc64Checksum) arg;
            // Every multiplier here is odd, so multiplying by it is one-to-one on int. Comparing
            // the products therefore matches comparing the raw keys.
            if (other.keyOne * -855833869 != -855833869 * this.keyOne) {
                return false;
            } else if (-215074309 * this.keyTwo != -215074309 * other.keyTwo) {
                return false;
            } else if (this.keyThree * 2010514717 != 2010514717 * other.keyThree) {
                return false;
            } else if (this.keyFour * 872023037 != 872023037 * other.keyFour) {
                return false;
            } else if (this.keyFive * 1943266757 != other.keyFive * 1943266757) {
                return false;
            } else if (1477822255 * this.keySeven != other.keySeven * 1477822255) {
                return false;
            } else {
                // When all keys are equal, the hash methods give equal results for both objects,
                // but equal hashes do not imply equality here.
                return this.invert != other.invert ? false : true;
            }
        }
    }

    /**
     * Same hash as getEnd, getStart and getDelta.
     */
    @Override
    public long getInterval() {
        long[] table = PacketBuffer.CRC64_TABLE;
        long crc = -1L;
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyOne * -855833869) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309 >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyTwo * -215074309) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 2010514717 * this.keyThree >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyThree * 2010514717) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 872023037 * this.keyFour) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757 >> 24) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 16) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1943266757 * this.keyFive >> 8) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ this.keyFive * 1943266757) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ 1477822255 * this.keySeven) & 255L)];
        crc = crc >>> 8 ^ table[(int) ((crc ^ (long) (this.invert ? 1 : 0)) & 255L)];
        return crc;
    }

    /**
     * Same test as isAfter, so the two always agree, and each returns true for an object compared
     * with itself.
     */
    @Override
    public boolean isBefore(Span arg) {
        if (!(arg instanceof Crc64Checksum)) {
            return false;
        } else {
            Crc64Checksum other = (Crc64Checksum) arg;
            if (other.keyOne * -855833869 != -855833869 * this.keyOne) {
                return false;
            } else if (-215074309 * this.keyTwo != -215074309 * other.keyTwo) {
                return false;
            } else if (this.keyThree * 2010514717 != 2010514717 * other.keyThree) {
                return false;
            } else if (this.keyFour * 872023037 != 872023037 * other.keyFour) {
                return false;
            } else if (this.keyFive * 1943266757 != other.keyFive * 1943266757) {
                return false;
            } else if (1477822255 * this.keySeven != other.keySeven * 1477822255) {
                return false;
            } else {
                return this.invert != other.invert ? false : true;
            }
        }
    }

    /**
     * Same field-by-field test as isAfter and isBefore.
     */
    @Override
    public boolean isSameAs(Span arg) {
        if (!(arg instanceof Crc64Checksum)) {
            return false;
        } else {
            Crc64Checksum other = (Crc64Checksum) arg;
            if (other.keyOne * -855833869 != -855833869 * this.keyOne) {
                return false;
            } else if (-215074309 * this.keyTwo != -215074309 * other.keyTwo) {
                return false;
            } else if (this.keyThree * 2010514717 != 2010514717 * other.keyThree) {
                return false;
            } else if (this.keyFour * 872023037 != 872023037 * other.keyFour) {
                return false;
            } else if (this.keyFive * 1943266757 != other.keyFive * 1943266757) {
                return false;
            } else if (1477822255 * this.keySeven != other.keySeven * 1477822255) {
                return false;
            } else {
                return this.invert != other.invert ? false : true;
            }
        }
    }

    /**
     * Opens the archive provider for type's id, stores it in client.providers at that id, and
     * returns a GroupCache over it built with flag and value.
     */
    public static GroupCache createSoundPlayer(ActionType type, boolean flag, int value, boolean unusedFlag, boolean refresh, int dummy) {
        // Created lazily with ActionType.maxId() slots, so the id from getId must lie below that
        // bound.
        if (client.providers == null) {
            client.providers = new ArchiveLoader[ActionType.maxId()];
        }
        FileStore listener = null;
        int id = type.getId(740428273);
        // Disk backing is attached only when a data file is open and storage is not disabled;
        // otherwise null goes to getEntry.
        if (client.dataFile != null && !LoadingSteps.storageDisabled) {
            // The ACTION_7 id receives an 8000000 limit, and every other id receives 2000000.
            listener = new FileStore(id, client.dataFile, GameApplet.indexFiles[id], id == ActionType.ACTION_7.getId(1186550856) ? 8000000 : 2000000);
        }
        // Replaces whatever provider this id held before.
        client.providers[id] = TimedMessage.indexCache.getEntry(id, listener, LoadingSteps.masterIndexStore, type.isFlag(-721971241), 1675153962);
        // Prefetch is enabled only on request and only after the provider has been stored.
        if (refresh) {
            client.providers[id].enablePrefetch(-40654783);
        }
        return new GroupCache(client.providers[id], flag, value);
    }

    /**
     * Sets the render target to RenderState.currentTarget, then passes one rectangle to three clip
     * setters and to the marker drawer.
     */
    static final void refreshRegion(int x, int y, int width, int height, int dummy) {
        RenderContext.setTarget(RenderState.currentTarget, -1858590298);

        // The same 256, 256 pair goes to IntHolder, ShadedRasterizer and drawActiveMarkers, but
        // MinimapLoader.setClip takes only the rectangle.
        IntHolder.setClip(x, y, width, height, 256, 256, -1922430623);

        ShadedRasterizer.setClip(x, y, width, height, 256, 256, -1784378507);

        LongNode.drawActiveMarkers(x, y, width, height, 256, 256, 980504637);

        MinimapLoader.setClip(x, y, width, height, 698570323);
    }

    /**
     * Returns a new array of length ints filled by one Synthesizer run.
     */
    public static int[] rasterizeToPixels(int length, int noiseSeed, int phaseOffset, int pitch, int stageCount, float mix, boolean reversePhase, int stereoSpread) {
        int[] pixelColor = new int[length];
        Synthesizer synth = new Synthesizer();
        // Each int parameter is multiplied by a fixed constant before it is stored in the
        // synthesizer.
        synth.noiseSeed = noiseSeed * 1794781705;
        synth.interpolate = reversePhase;
        synth.phaseOffset = phaseOffset * -197728627;
        synth.rate = pitch * -1670591015;
        synth.stageCount = stageCount * 732840975;
        // mix becomes a 4096-based fixed-point value truncated toward zero: 0.5F gives 2048 and
        // 1.0F gives 4096, and the result is then scaled like the other fields.
        synth.decayRate = (int) (mix * 4096.0F) * 1945584901;
        // Runs after every field is set, so it sees the configured values.
        synth.reseedAndTrimSoft(-1082703778);
        // Sizes the scale tables to length before synthesis writes into the array.
        PermutationTables.setScaleTables(length, 1, 1754896656);
        // Writes into pixelColor starting at index 0; the caller receives the array unchanged
        // otherwise.
        synth.synthesize(0, pixelColor, 1624572186);
        return pixelColor;
    }
}
