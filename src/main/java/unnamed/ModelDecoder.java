/*
 * Decodes a byte array into per-entry arrays of ids, three coordinates, links and flags, using
 * owner.shapes to give each index a type. Two streams read the same bytes: the header stream gives
 * a version, a count and one info byte per index, and the data stream starts right after those
 * info bytes and supplies the coordinate values. Kept entries go first into static 500-slot
 * buffers shared by every instance, then get copied into arrays of the exact size. Any exception,
 * including a length mismatch, leaves count at 0 and all type flags false.
 */
package unnamed;

public class ModelDecoder {
    static final int MODE_A = 2;
    static final int MODE_C = 1;
    static final int MODE_B = 2;

    ShapeTable owner = null;
    int count = 0;
    short[] vertexIds;
    short[] xs;
    short[] ys;
    short[] zs;
    short[] links;
    /**
     * Holds bits 3 and 4 of each info byte, so every value is 0 to 3.
     */
    byte[] flags;
    boolean hasTypeFive = false;
    boolean hasTypeSeven = false;
    boolean hasSpecialType = false;

    /**
     * Staging buffers hold at most 500 kept entries; one more throws an index exception, which the
     * constructor catches, leaving count at 0.
     */
    static short[] vertexIndexBuffer = new short[500];
    static short[] xBuffer = new short[500];
    static short[] yBuffer = new short[500];
    static short[] zBuffer = new short[500];
    static short[] linkIndices = new short[500];
    static byte[] flagBuffer = new byte[500];

    ModelDecoder(byte[] data, ShapeTable owner) {
        this.owner = owner;
        try {
            PacketBuffer headerStream = new PacketBuffer(data);
            PacketBuffer dataStream = new PacketBuffer(data);
            int formatVersion = headerStream.readUnsignedByte(-1299576047);
            headerStream.offset += 1701982554;
            int faceCount = headerStream.readUnsignedShort((byte) -86);
            int outIndex = 0;
            // Both hold indices with -1 meaning none: the latest type-0 index seen, and the type-0
            // index most recently used as a link or kept itself.
            int lastTypeZero = -1;
            int linkedIndex = -1;
            // value data starts right after the per-face info bytes
            dataStream.offset = (headerStream.offset * -1980757211 + faceCount) * 850991277;
            for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
                // owner.shapes must have at least faceCount entries, or the decode fails into the
                // catch.
                int faceType = this.owner.shapes[faceIndex];
                if (faceType == 0) {
                    lastTypeZero = faceIndex;
                }
                int info = headerStream.readUnsignedByte(-1662020215);
                // An info byte of 0 drops the index; bits 1, 2 and 4 say whether x, y and z values
                // are present in the data stream.
                if (info > 0) {
                    if (faceType == 0) {
                        linkedIndex = faceIndex;
                    }

                    vertexIndexBuffer[outIndex] = (short) faceIndex;
                    int fallback = 0;
                    // Missing components default to 128 for types 3 and 10 and to 0 otherwise.
                    if (faceType == 3 || faceType == 10) {
                        fallback = 128;
                    }

                    // From version 2, type 7 stores two values per present component; the second
                    // is read and dropped to keep the data stream aligned.
                    if (formatVersion >= 2 && faceType == 7) {
                        if ((info & 1) != 0) {
                            xBuffer[outIndex] = (short) dataStream.readSmartOffset((byte) 50);
                            dataStream.readSmartOffset((byte) 119);
                        } else {
                            xBuffer[outIndex] = (short) fallback;
                        }

                        if ((info & 2) != 0) {
                            yBuffer[outIndex] = (short) dataStream.readSmartOffset((byte) 25);
                            dataStream.readSmartOffset((byte) 66);
                        } else {
                            yBuffer[outIndex] = (short) fallback;
                        }

                        if ((info & 4) != 0) {
                            zBuffer[outIndex] = (short) dataStream.readSmartOffset((byte) 127);
                            dataStream.readSmartOffset((byte) 109);
                        } else {
                            zBuffer[outIndex] = (short) fallback;
                        }
                    } else {
                        if ((info & 1) != 0) {
                            xBuffer[outIndex] = (short) dataStream.readSmartOffset((byte) 34);
                        } else {
                            xBuffer[outIndex] = (short) fallback;
                        }

                        if ((info & 2) != 0) {
                            yBuffer[outIndex] = (short) dataStream.readSmartOffset((byte) 22);
                        } else {
                            yBuffer[outIndex] = (short) fallback;
                        }

                        if ((info & 4) != 0) {
                            zBuffer[outIndex] = (short) dataStream.readSmartOffset((byte) 39);
                        } else {
                            zBuffer[outIndex] = (short) fallback;
                        }
                    }

                    flagBuffer[outIndex] = (byte) (info >>> 3 & 3);
                    if (faceType == 2 || faceType == 9) {
                        // Types 2 and 9 scale by 4 and keep 14 bits, so 5000 becomes 20000 & 16383
                        // = 3616.
                        xBuffer[outIndex] = (short) (xBuffer[outIndex] << 2 & '\u3fff');
                        yBuffer[outIndex] = (short) (yBuffer[outIndex] << 2 & '\u3fff');
                        zBuffer[outIndex] = (short) (zBuffer[outIndex] << 2 & '\u3fff');
                    }

                    linkIndices[outIndex] = -1;
                    if (faceType == 1 || faceType == 2 || faceType == 3) {
                        // A type-0 index is linked only once: if index 2 is type 0 with info 0 and
                        // index 3 is type 1, entry 3 links to 2, and a later type 1 gets -1 until
                        // a newer type 0 appears.
                        if (lastTypeZero > linkedIndex) {
                            linkIndices[outIndex] = (short) lastTypeZero;
                            linkedIndex = lastTypeZero;
                        }
                    } else if (faceType == 5) {
                        hasTypeFive = true;
                    } else if (faceType == 7) {
                        hasTypeSeven = true;
                    } else if (faceType == 9 || faceType == 10 || faceType == 8) {
                        hasSpecialType = true;
                    }

                    ++outIndex;
                }
            }

            // The data stream must end exactly at the array's end; missing or trailing bytes both
            // throw into the catch.
            if (dataStream.offset * -1980757211 != data.length) {
                throw new RuntimeException();
            }

            count = outIndex;
            vertexIds = new short[outIndex];
            xs = new short[outIndex];
            ys = new short[outIndex];
            zs = new short[outIndex];
            links = new short[outIndex];
            flags = new byte[outIndex];

            // Copying out of the static buffers keeps this instance's data from being overwritten
            // by the next decode.
            for (int faceIndex = 0; faceIndex < outIndex; faceIndex++) {
                vertexIds[faceIndex] = vertexIndexBuffer[faceIndex];
                xs[faceIndex] = xBuffer[faceIndex];
                ys[faceIndex] = yBuffer[faceIndex];
                zs[faceIndex] = zBuffer[faceIndex];
                links[faceIndex] = linkIndices[faceIndex];
                flags[faceIndex] = flagBuffer[faceIndex];
            }
        } catch (Exception e) {
            // If the failure happens before the arrays are made, they stay null, and count 0 marks
            // the result as empty.
            count = 0;
            hasTypeFive = false;
            hasTypeSeven = false;
            hasSpecialType = false;
        }
    }
}
