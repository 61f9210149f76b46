/*
 * An abstract painter tied to a SplashScreen, holding x/y offsets for subclasses that implement
 * three paint hooks, alongside unrelated static helpers. pushWorldEntry looks up a record from two
 * popped ints and pushes a fixed set of int and string results. readLayout decodes an AnimSequence
 * and its frames from a PacketBuffer. listAll, reset, runScriptPanel and sendCommand each finish
 * in a single delegation or expression. The script handler pushes the same count and order of
 * values whether or not its lookup succeeds.
 */
package unnamed;

import java.awt.Graphics;

public abstract class Drawable {

    int offsetX;
    final SplashScreen owner;
    int offsetY;
    public static GroupCache archive;

    Drawable(SplashScreen owner, int offsetY, int offsetX) {
        try {
            this.owner = owner;
            // Offsets are stored multiplied by a constant, so code reading these fields sees the
            // scaled value, not the argument as passed.
            this.offsetY = -1680968437 * offsetY;
            this.offsetX = -659119511 * offsetX;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.<init>(" + ')');
        }
    }

    abstract void paintAt(Graphics g, int value);

    abstract void paint(Graphics g);

    abstract void paintBackground(Graphics g);

    public static void reset(byte unused) {
        try {
            SceneLocation.stopMusicPlayer(2081306224);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.e(" + ')');
        }
    }

    static Kind[] listAll(int unused) {
        try {
            // Builds a fresh array of 31 Kind constants on each call, in a fixed non-numeric
            // order, so a caller may alter its copy without affecting later calls.
            return new Kind[] { Kind.KIND_THIRTY_ONE, Kind.KIND_TWO, Kind.KIND_FOUR, Kind.KIND_NINETEEN, Kind.KIND_TWENTY_FOUR, Kind.KIND_SEVENTEEN, Kind.KIND_EIGHT, Kind.KIND_SEVEN, Kind.KIND_THIRTY, Kind.KIND_THIRTEEN, Kind.KIND_FOURTEEN, Kind.KIND_NINE, Kind.KIND_TWENTY_NINE, Kind.KIND_ELEVEN, Kind.KIND_SIX, Kind.KIND_TWENTY_FIVE, Kind.KIND_TWENTY_SEVEN, Kind.KIND_TWENTY_TWO, Kind.KIND_TWELVE, Kind.KIND_TWENTY, Kind.KIND_FIVE, Kind.KIND_TWENTY_THREE, Kind.KIND_FIFTEEN, Kind.KIND_SIXTEEN, Kind.KIND_TEN, Kind.KIND_THREE, Kind.KIND_ONE, Kind.KIND_EIGHTEEN, Kind.KIND_TWENTY_ONE, Kind.KIND_TWENTY_EIGHT, Kind.KIND_TWENTY_SIX };
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.p(" + ')');
        }
    }

    static final void pushWorldEntry(ClientScriptState script, int unused) {
        try {
            // Lowers the int stack by twice the single-pop step (402182018 is 2 × 201091009). The
            // lookup key is then the two entries starting at the new size, with the lower entry
            // passed first.
            script.intStackSize -= 402182018;

            RequestRecord requestRecord = CacheRegistry.find(script.intStack[script.intStackSize * -40654783], script.intStack[script.intStackSize * -40654783 + 1], 1167314875);
            // Both branches push int, string, int, four strings, int, string, int in this order,
            // so scripts can read results without checking for a hit. Null strings become "" and a
            // missing owner becomes -1.
            if (requestRecord != null) {
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -186167253 * requestRecord.duration;
                // The timestamp is formatted as text using the client's language index.
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = DateStyle.formatDate(requestRecord.timestamp2 * 206284876244178653L, client.language.index * 2055010065, 1376039895);
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 351547459 * requestRecord.index;
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = requestRecord.name != null ? requestRecord.name : "";
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = requestRecord.title != null ? requestRecord.title : "";
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = requestRecord.label != null ? requestRecord.label : "";
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = null != requestRecord.description ? requestRecord.description : "";
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = requestRecord.flags * -1061640109;
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = requestRecord.tag != null ? requestRecord.tag : "";
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = null != requestRecord.owner ? requestRecord.owner.getId() : -1;
            } else {
                // Miss defaults: -1 for the first and last ints, 0 for the two middle ints, and ""
                // for every string.
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -1;
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
                script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.afi(" + ')');
        }
    }

    static final void runScriptPanel(ClientScriptState script, int unused) {
        try {
            // The useSecondary flag picks which frame's definition and table go to the
            // string-operand pop.
            ScriptFrame frame = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
            DefinitionLoader2.popStringOperand(frame.definition, frame.table, script, (byte) 6);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.pw(" + ')');
        }
    }

    public static void sendCommand(int id, int unused) {
        try {
            ConfigException.getOrCreate(12, id).scheduleAfter((short) -27006);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.y(" + ')');
        }
    }

    static AnimSequence readLayout(PacketBuffer buffer, int id, byte unused) {
        try {
            // Read order must match the writer: two strings, two ints, a flag byte where only 1
            // means true, then two unsigned bytes.
            AnimSequence layout = new AnimSequence(id, buffer.readString((byte) 93), buffer.readString((byte) 83), buffer.readInt((byte) -80), buffer.readInt((byte) -113),
                    buffer.readUnsignedByte(-652305857) == 1, buffer.readUnsignedByte(-2127154816), buffer.readUnsignedByte(-625732863));
            // The frame count is a single unsigned byte, so 0 to 255 frames; 0 leaves the frame
            // list empty.
            int frameCount = buffer.readUnsignedByte(-1277534070);
            for (int i = 0; i < frameCount; i++) {
                // Each frame is one unsigned byte followed by eight unsigned shorts and is
                // appended at the end, keeping stream order.
                layout.frames.linkLast(new WorldMapSection(buffer.readUnsignedByte(-991899794), buffer.readUnsignedShort((byte) -65), buffer.readUnsignedShort((byte) -91),
                        buffer.readUnsignedShort((byte) -94), buffer.readUnsignedShort((byte) -93), buffer.readUnsignedShort((byte) -106),
                        buffer.readUnsignedShort((byte) -43), buffer.readUnsignedShort((byte) -11), buffer.readUnsignedShort((byte) -52)), (byte) 3);
            }
            // Bounds are computed only after every frame has been appended, so the result covers
            // all of them.
            layout.updateBounds(1679370608);
            return layout;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iz.j(" + ')');
        }
    }
}
