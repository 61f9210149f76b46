/*
 * Keeps a set of integer settings in inherited fields and sends them together as one outgoing
 * message. Setter methods clamp or merge each value and store it multiplied by a fixed constant.
 * setIndex, resume and reset each read every field back through a different constant and write
 * them into a buffer built for OpcodeTable.stateOpcode in one fixed order. They then queue that
 * buffer on client.connection, so a setter's change reaches the connection only when one of those
 * three methods runs afterwards.
 */
package unnamed;

public class FlaggedCamera extends AbstractFlagged implements StateSender {

    /**
     * Stores countA, which the send methods write through writeByteAdd128Alt.
     */
    public void setZoom(int value) {
        countA = -188444991 * value;
    }

    @Override
    public void setIndex(int value) {
        // Field order is stateB, countB, stateC, flagsBase, mode, stateA, countA, lastFlags, each
        // with its own write method, so changing one position or write method here must be matched
        // in resume and reset, which build the same message.
        SceneBuilder sub = StreamLoaderFactory.createStreamBuffer(OpcodeTable.stateOpcode, client.connection.outKeys, 852043838);
        sub.buffer.writeMedium(395235257 * stateB, (byte) -113);
        sub.buffer.writeNegatedByte(countB * -368380061, (byte) 1);
        sub.buffer.writeMedium(-974681391 * stateC, (byte) -127);
        sub.buffer.writeMediumLE(flagsBase * -2059498941, -918335045);
        sub.buffer.writeMediumLE(mode * -638245465, -1371424772);
        sub.buffer.writeByteAdd128Pair(-1949794627 * stateA, -1867639133);
        sub.buffer.writeByteAdd128Alt(13173057 * countA, 1446523322);
        sub.buffer.writeShort(lastFlags * -998109963, -1285242177);
        client.connection.queuePacket(sub, (byte) 29);
    }

    public void setLimit(int type, int value) {
        // Type 0 is capped at 32767, the largest signed 16-bit value; every other type is capped
        // at 8388607, the largest signed 24-bit value. Negative values pass unchanged. For
        // example, type 0 with 40000 stores 32767, and type 1 with 9000000 stores 8388607 into
        // stateC.
        if (type == 0 && value > 32767)
            value = 32767;
        else if (value > 8388607)
            value = 8388607;
        // Only types 0, 1, 3 and 5 store anything; any other type is clamped and then dropped.
        switch(type) {
        case 0:
            stateA = 1624829077 * value;
            break;
        case 1:
            stateC = -1419309519 * value;
            break;
        case 3:
            flagsBase = -1328115093 * value;
            break;
        case 5:
            mode = 1799959063 * value;
            break;
        default:
            break;
        }
    }

    /**
     * The value argument is not read; bits only accumulate, because nothing in this class clears
     * lastFlags.
     */
    public void addFlags(int flags, int value) {
        // lastFlags is read back to its plain value, ORed with flags and stored again, so a plain
        // 0b0101 with flags 0b0010 becomes 0b0111.
        lastFlags = 850214749 * (lastFlags * -998109963 | flags);
    }

    /**
     * Same effect as setZoom; flag is not read.
     */
    public void setZoomWithFlag(int value, byte flag) {
        countA = -188444991 * value;
    }

    /**
     * Same clamping and field choice as setLimit; extra is not read.
     */
    public void setLimitWithExtra(int type, int value, int extra) {
        if (type == 0 && value > 32767)
            value = 32767;
        else if (value > 8388607)
            value = 8388607;
        switch(type) {
        case 0:
            stateA = 1624829077 * value;
            break;
        case 1:
            stateC = -1419309519 * value;
            break;
        case 3:
            flagsBase = -1328115093 * value;
            break;
        case 5:
            mode = 1799959063 * value;
            break;
        default:
            break;
        }
    }

    /**
     * Stores countB, which the send methods write through writeNegatedByte.
     */
    public void setSpeed(int value) {
        countB = value * -308919733;
    }

    @Override
    public void resume() {
        // Builds and queues the same message layout as setIndex.
        SceneBuilder sub = StreamLoaderFactory.createStreamBuffer(OpcodeTable.stateOpcode, client.connection.outKeys, 852043838);
        sub.buffer.writeMedium(395235257 * stateB, (byte) -94);
        sub.buffer.writeNegatedByte(countB * -368380061, (byte) 1);
        sub.buffer.writeMedium(-974681391 * stateC, (byte) -88);
        sub.buffer.writeMediumLE(flagsBase * -2059498941, -1392988177);
        sub.buffer.writeMediumLE(mode * -638245465, -1236391600);
        sub.buffer.writeByteAdd128Pair(-1949794627 * stateA, -144922595);
        sub.buffer.writeByteAdd128Alt(13173057 * countA, 1559708181);
        sub.buffer.writeShort(lastFlags * -998109963, 1028723029);
        client.connection.queuePacket(sub, (byte) 125);
    }

    /**
     * Same clamping and field choice as setLimit.
     */
    public void setLimitFast(int type, int value) {
        if (type == 0 && value > 32767)
            value = 32767;
        else if (value > 8388607)
            value = 8388607;
        switch(type) {
        case 0:
            stateA = 1624829077 * value;
            break;
        case 1:
            stateC = -1419309519 * value;
            break;
        case 3:
            flagsBase = -1328115093 * value;
            break;
        case 5:
            mode = 1799959063 * value;
            break;
        default:
            break;
        }
    }

    /**
     * Same clamping and field choice as setLimit.
     */
    public void setLimitSafe(int type, int value) {
        if (type == 0 && value > 32767)
            value = 32767;
        else if (value > 8388607)
            value = 8388607;
        switch(type) {
        case 0:
            stateA = 1624829077 * value;
            break;
        case 1:
            stateC = -1419309519 * value;
            break;
        case 3:
            flagsBase = -1328115093 * value;
            break;
        case 5:
            mode = 1799959063 * value;
            break;
        default:
            break;
        }
    }

    /**
     * Same effect as setSpeed.
     */
    public void setSpeedA(int value) {
        countB = value * -308919733;
    }

    /**
     * Same effect as setSpeed.
     */
    public void setSpeedB(int value) {
        countB = value * -308919733;
    }

    /**
     * Same effect as setSpeed; flag is not read.
     */
    public void setSpeedWithFlag(int value, byte flag) {
        countB = value * -308919733;
    }

    /**
     * Same effect as setZoom.
     */
    public void setZoomOverride(int value) {
        countA = -188444991 * value;
    }

    /**
     * Same effect as setZoom.
     */
    public void setZoomFast(int value) {
        countA = -188444991 * value;
    }

    @Override
    public void reset() {
        // Builds and queues the same message layout as setIndex.
        SceneBuilder sub = StreamLoaderFactory.createStreamBuffer(OpcodeTable.stateOpcode, client.connection.outKeys, 852043838);
        sub.buffer.writeMedium(395235257 * stateB, (byte) -82);
        sub.buffer.writeNegatedByte(countB * -368380061, (byte) 1);
        sub.buffer.writeMedium(-974681391 * stateC, (byte) -93);
        sub.buffer.writeMediumLE(flagsBase * -2059498941, -1029473306);
        sub.buffer.writeMediumLE(mode * -638245465, -1634405824);
        sub.buffer.writeByteAdd128Pair(-1949794627 * stateA, -1706915584);
        sub.buffer.writeByteAdd128Alt(13173057 * countA, 1981322169);
        sub.buffer.writeShort(lastFlags * -998109963, 605566532);
        client.connection.queuePacket(sub, (byte) 82);
    }

    /**
     * Same clamping and field choice as setLimit.
     */
    public void setLimitAlt(int type, int value) {
        if (type == 0 && value > 32767)
            value = 32767;
        else if (value > 8388607)
            value = 8388607;
        switch(type) {
        case 0:
            stateA = 1624829077 * value;
            break;
        case 1:
            stateC = -1419309519 * value;
            break;
        case 3:
            flagsBase = -1328115093 * value;
            break;
        case 5:
            mode = 1799959063 * value;
            break;
        default:
            break;
        }
    }

    /**
     * Same clamping and field choice as setLimit.
     */
    public void setLimitAlt2(int type, int value) {
        if (type == 0 && value > 32767)
            value = 32767;
        else if (value > 8388607)
            value = 8388607;
        switch(type) {
        case 0:
            stateA = 1624829077 * value;
            break;
        case 1:
            stateC = -1419309519 * value;
            break;
        case 3:
            flagsBase = -1328115093 * value;
            break;
        case 5:
            mode = 1799959063 * value;
            break;
        default:
            break;
        }
    }

    /**
     * Same effect as setSpeed.
     */
    public void setSpeedAlt(int value) {
        countB = value * -308919733;
    }
}
