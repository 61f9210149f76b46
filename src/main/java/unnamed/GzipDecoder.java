/*
 * Decompresses gzip data held in a PacketBuffer into an array sized by the caller. It uses one
 * Inflater, created on first use and reset after every call, so one instance can be reused for
 * many inputs. The decompress methods read the output length from an int in the input's last four
 * bytes, allocate that many bytes, rewind the buffer to position 0 and hand over to an inflate
 * method. The inflate methods check two magic bytes at the buffer's offset, skip the fixed header
 * and stop before the trailer.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecoder {
    /**
     * Created with nowrap set to true. The gzip header and trailer are stepped over by hand, so
     * only the raw deflate stream is passed in.
     */
    Inflater inflater;

    /**
     * The input runs from offset+10 up to data.length-8, so everything after the offset is treated
     * as one member. For example, offset 0 and a 100-byte array give 82 bytes of deflate data. At
     * most output.length bytes are written. A failed inflate resets the inflater before throwing
     * so the next call starts clean. Both that failure and a wrong magic reach the caller wrapped.
     */
    public void inflateInto(PacketBuffer buffer, byte[] output, byte dummy) {
        try {
            // Gzip magic bytes; the 10-byte header and 8-byte trailer are skipped.
            if (buffer.data[-1980757211 * buffer.offset] == 31 && -117 == buffer.data[-1980757211 * buffer.offset + 1]) {
                if (null == this.inflater) {
                    this.inflater = new Inflater(true);
                }

                try {
                    this.inflater.setInput(buffer.data, buffer.offset * -1980757211 + 10, buffer.data.length - (-1980757211 * buffer.offset + 10 + 8));
                    this.inflater.inflate(output);
                } catch (Exception inflateError) {
                    // Without this reset, the failed stream's state would stay in the reused
                    // inflater.
                    this.inflater.reset();
                    throw new RuntimeException("");
                }

                this.inflater.reset();
            } else {
                throw new RuntimeException("");
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abr.e(" + ')');
        }
    }

    /**
     * For a 30-byte input, the size is read from bytes 26 to 29, then the offset goes back to 0 so
     * the magic check sees the start of the data. The size read there sets the output length
     * exactly.
     */
    public byte[] decompressGzip(byte[] input, int dummy) {
        try {
            PacketBuffer buffer = new PacketBuffer(input);
            buffer.offset = 850991277 * (input.length - 4);
            int length = buffer.readIntLE(-1428755514);
            byte[] output = new byte[length];
            buffer.offset = 0;
            this.inflateInto(buffer, output, (byte) -69);
            return output;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abr.p(" + ')');
        }
    }

    /**
     * initFields does nothing with its arguments, so both constructors leave inflater null until
     * the first inflate.
     */
    GzipDecoder(int first, int second, int third) {
        this.initFields(first, second, third);
    }

    public GzipDecoder() {
        this.initDefaults();
    }

    /**
     * Same steps as decompressGzip, without error wrapping.
     */
    public byte[] decompress(byte[] input) {
        PacketBuffer buffer = new PacketBuffer(input);
        buffer.offset = 850991277 * (input.length - 4);
        int length = buffer.readIntLE(-1428755514);
        byte[] output = new byte[length];
        buffer.offset = 0;
        this.inflateInto(buffer, output, (byte) -60);
        return output;
    }

    /**
     * Same logic as inflateInto, without error wrapping. inflateBody is identical.
     */
    public void inflateFrom(PacketBuffer buffer, byte[] output) {
        if (buffer.data[-1980757211 * buffer.offset] == 31 && -117 == buffer.data[-1980757211 * buffer.offset + 1]) {
            if (null == this.inflater) {
                this.inflater = new Inflater(true);
            }

            try {
                this.inflater.setInput(buffer.data, buffer.offset * -1980757211 + 10, buffer.data.length - (-1980757211 * buffer.offset + 10 + 8));
                this.inflater.inflate(output);
            } catch (Exception inflateError) {
                this.inflater.reset();
                throw new RuntimeException("");
            }

            this.inflater.reset();
        } else {
            throw new RuntimeException("");
        }
    }

    public void inflateBody(PacketBuffer buffer, byte[] output) {
        if (buffer.data[-1980757211 * buffer.offset] == 31 && -117 == buffer.data[-1980757211 * buffer.offset + 1]) {
            if (null == this.inflater) {
                this.inflater = new Inflater(true);
            }

            try {
                this.inflater.setInput(buffer.data, buffer.offset * -1980757211 + 10, buffer.data.length - (-1980757211 * buffer.offset + 10 + 8));
                this.inflater.inflate(output);
            } catch (Exception inflateError) {
                this.inflater.reset();
                throw new RuntimeException("");
            }

            this.inflater.reset();
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Walks the first npcCount ids in npcIndices and looks each one up in npcTable. For every
     * entry found, it passes the wrapped NpcActor to addChatMessage with false. Ids that have no
     * table entry are skipped.
     */
    static final void redrawAll(int dummy) {
        try {
            for (int i = 0; i < client.npcCount * 887495425; ++i) {
                int npcId = client.npcIndices[i];
                Wrapper entry = (Wrapper) client.npcTable.get(npcId);
                if (entry != null) {
                    ChatLineEntry.addChatMessage((NpcActor) entry.value, false, -565230577);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abr.hm(" + ')');
        }
    }

    private void initFields(int first, int second, int third) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abr.<init>(" + ')');
        }
    }

    private void initDefaults() {
        try {
            this.initFields(-1, 1000000, 1000000);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abr.<init>(" + ')');
        }
    }
}
