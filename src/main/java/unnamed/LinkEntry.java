/*
 * Reads an optional level and sub-id from a packet. When applied, it looks up the level's record
 * in the parent frame and has a new layout view decode an int value from that record using the
 * sub-id. A leading unsigned short of 65535 means no link. In that case level is stored as the
 * same multiple of -1 that real values use, and each apply method then does nothing.
 */
package unnamed;

public class LinkEntry implements ScriptOperation {

    final ComponentList outer;
    final int subId;
    final int level;
    static int particlePoolCount;

    LinkEntry(ComponentList list, PacketBuffer buf) {
        try {
            this.outer = list;
            int value = buf.readUnsignedShort((byte) -71);
            if (65535 != value) {
                this.level = 5539151 * value;
                // The sub-id, a full int, is present in the packet only when the short was not
                // 65535.
                this.subId = buf.readInt((byte) -67) * 1785350371;
            } else {
                // -5539151 is 5539151 times -1, so the check in the apply methods sees -1 and
                // skips the lookup.
                this.level = -5539151;
                this.subId = 0;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ff.<init>(" + ')');
        }
    }

    @Override
    public void apply(Layout layout, byte unused) {
        try {
            if (-1 != this.level * 1817145775) {
                try {
                    // Any ConfigException from the lookup or the decoding is swallowed, so a link
                    // that cannot be decoded is skipped without an error.
                    layout.createView((byte) 125)
                            .decodeIntValue((ProtocolDecoder) this.outer.parent.getFrame(1507220576).getRecord(1817145775 * this.level, -2047679056),
                                    1900100811 * this.subId, -1741568468);
                } catch (ConfigException ignored) {
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ff.p(" + ')');
        }
    }

    @Override
    public void applyTo(Layout layout) {
        if (-1 != this.level * 1817145775) {
            try {
                layout.createView((byte) 124)
                        .decodeIntValue((ProtocolDecoder) this.outer.parent.getFrame(1115648887).getRecord(1817145775 * this.level, -59846576),
                                1900100811 * this.subId, -1741568468);
            } catch (ConfigException ignored) {
            }

        }
    }

    @Override
    public void reapply(Layout layout) {
        if (-1 != this.level * 1817145775) {
            try {
                layout.createView((byte) 125)
                        .decodeIntValue((ProtocolDecoder) this.outer.parent.getFrame(578073242).getRecord(1817145775 * this.level, 808749457),
                                1900100811 * this.subId, -1741568468);
            } catch (ConfigException ignored) {
            }

        }
    }

}
