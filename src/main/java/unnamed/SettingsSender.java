/*
 * Holds a small set of integer settings in fields this class does not declare: four indexed slots,
 * a timer, an anchor and flag bits. It sends them to the server as one message. The setters only
 * store values. Nothing goes out until write, reset or open is called, and each of the three
 * builds the same OpcodeKind.Kind15 message from the current fields and passes it to
 * client.connection.send. Slot values are capped before they are stored and flag bits only
 * accumulate, so callers set every field they need first and then trigger one send.
 */
package unnamed;

public class SettingsSender extends AbstractFlags implements Channel {

    public void setAnchorW(int value) {
        // The field holds the value multiplied by a constant, and the send methods multiply it by
        // a different constant before writing, so always set it through one of these setters.
        // setAnchorX, setAnchorY and setAnchorZ store it in exactly the same way.
        stateIndex = value * -188444991;
    }

    @Override
    public void write(int n) {
        // The fields are written in a fixed order: slotIndex, timer, slot1, slot3, slot5, slot0,
        // anchor, flags. That order fixes the layout of the message, so reordering these calls
        // changes what is sent even when the values stay the same.
        try {
            SceneBuilder response = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind15, client.connection.outKeys, 852043838);
            response.buffer.writeMedium(secondaryIndex * 395235257, (byte) -113);
            response.buffer.writeNegatedByte(modeValue * -368380061, (byte) 1);
            response.buffer.writeMedium(tertiaryIndex * -974681391, (byte) -127);
            response.buffer.writeMediumLE(baseFlags * -2059498941, -918335045);
            response.buffer.writeMediumLE(quaternaryIndex * -638245465, -1371424772);
            response.buffer.writeByteAdd128Pair(primaryIndex * -1949794627, -1867639133);
            response.buffer.writeByteAdd128Alt(stateIndex * 13173057, 1446523322);
            response.buffer.writeShort(extraFlags * -998109963, -1285242177);
            client.connection.queuePacket(response, (byte) 29);
        } catch (RuntimeException ex) {
            // A RuntimeException from building or sending is rethrown wrapped with a context tag.
            // reset and open make the same calls without this wrapping, so their failures surface
            // unwrapped.
            throw ErrorReporter.wrapError(ex, "aja.p()");
        }
    }

    public void setSlotValue(int index, int value) {
        // Only an upper cap applies, and negative values pass unchanged. Index 0 is capped at
        // 32767, the largest signed 16-bit value, and every other index at 8388607, which is 2^23
        // − 1. For example, (0, 40000) stores 32767 while (1, 40000) keeps 40000.
        if (0 == index && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        // Only indices 0, 1, 3 and 5 have fields. Any other index is still capped and then dropped
        // without error, so a wrong index leaves every slot unchanged.
        switch (index) {
            case 0:
                primaryIndex = value * 1624829077;
                break;
            case 1:
                tertiaryIndex = value * -1419309519;
                break;
            case 3:
                baseFlags = value * -1328115093;
                break;
            case 5:
                quaternaryIndex = value * 1799959063;
                break;
        }
    }

    public void addFlags(int flagBit, int w) {
        // Bits can only be added. OR never clears a bit and nothing in this class clears flags, so
        // a set flag stays set until the field is replaced elsewhere. The stored field is first
        // multiplied by the constant that the send methods use for flags, flagBit is ORed in, and
        // the result is multiplied back into stored form.
        extraFlags = (extraFlags * -998109963 | flagBit) * 850214749;
    }

    public void setAnchorX(int value, byte b) {
        stateIndex = value * -188444991;
    }

    public void setSlot(int index, int value, int w) {
        // Same cap and store as setSlotValue, so both methods leave the slot fields in identical
        // states for the same index and value.
        if (0 == index && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (index) {
            case 0:
                primaryIndex = value * 1624829077;
                break;
            case 1:
                tertiaryIndex = value * -1419309519;
                break;
            case 3:
                baseFlags = value * -1328115093;
                break;
            case 5:
                quaternaryIndex = value * 1799959063;
                break;
        }
    }

    public void setTimer(int value) {
        // setRate, setRange, setMode and setCount all store into this same timer field, so
        // whichever of them is called last decides the value sent.
        modeValue = value * -308919733;
    }

    @Override
    public void reset() {
        // Despite its name this clears nothing. It sends the current field values exactly as write
        // does, so a reset followed by a setter call and another send reports the changed value.
        SceneBuilder response = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind15, client.connection.outKeys, 852043838);
        response.buffer.writeMedium(secondaryIndex * 395235257, (byte) -94);
        response.buffer.writeNegatedByte(modeValue * -368380061, (byte) 1);
        response.buffer.writeMedium(tertiaryIndex * -974681391, (byte) -88);
        response.buffer.writeMediumLE(baseFlags * -2059498941, -1392988177);
        response.buffer.writeMediumLE(quaternaryIndex * -638245465, -1236391600);
        response.buffer.writeByteAdd128Pair(primaryIndex * -1949794627, -144922595);
        response.buffer.writeByteAdd128Alt(stateIndex * 13173057, 1559708181);
        response.buffer.writeShort(extraFlags * -998109963, 1028723029);
        client.connection.queuePacket(response, (byte) 125);
    }

    public void setSlotLevel(int index, int value) {
        // Same cap and store as setSlotValue, including the silent drop of indices outside 0, 1, 3
        // and 5.
        if (0 == index && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (index) {
            case 0:
                primaryIndex = value * 1624829077;
                break;
            case 1:
                tertiaryIndex = value * -1419309519;
                break;
            case 3:
                baseFlags = value * -1328115093;
                break;
            case 5:
                quaternaryIndex = value * 1799959063;
                break;
        }
    }

    public void setSlotAmount(int index, int value) {
        // Same cap and store as setSlotValue.
        if (0 == index && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (index) {
            case 0:
                primaryIndex = value * 1624829077;
                break;
            case 1:
                tertiaryIndex = value * -1419309519;
                break;
            case 3:
                baseFlags = value * -1328115093;
                break;
            case 5:
                quaternaryIndex = value * 1799959063;
                break;
        }
    }

    public void setRate(int rate) {
        modeValue = rate * -308919733;
    }

    public void setRange(int param) {
        modeValue = param * -308919733;
    }

    public void setMode(int rate, byte b) {
        modeValue = rate * -308919733;
    }

    public void setAnchorY(int y) {
        stateIndex = y * -188444991;
    }

    public void setAnchorZ(int z) {
        stateIndex = z * -188444991;
    }

    @Override
    public void open() {
        // Sends exactly the same message as write and reset, built from whatever the fields hold
        // at the time of the call.
        SceneBuilder response = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind15, client.connection.outKeys, 852043838);
        response.buffer.writeMedium(secondaryIndex * 395235257, (byte) -82);
        response.buffer.writeNegatedByte(modeValue * -368380061, (byte) 1);
        response.buffer.writeMedium(tertiaryIndex * -974681391, (byte) -93);
        response.buffer.writeMediumLE(baseFlags * -2059498941, -1029473306);
        response.buffer.writeMediumLE(quaternaryIndex * -638245465, -1634405824);
        response.buffer.writeByteAdd128Pair(primaryIndex * -1949794627, -1706915584);
        response.buffer.writeByteAdd128Alt(stateIndex * 13173057, 1981322169);
        response.buffer.writeShort(extraFlags * -998109963, 605566532);
        client.connection.queuePacket(response, (byte) 82);
    }

    public void setSlotStrength(int index, int value) {
        // Same cap and store as setSlotValue.
        if (0 == index && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (index) {
            case 0:
                primaryIndex = value * 1624829077;
                break;
            case 1:
                tertiaryIndex = value * -1419309519;
                break;
            case 3:
                baseFlags = value * -1328115093;
                break;
            case 5:
                quaternaryIndex = value * 1799959063;
                break;
        }
    }

    public void setSlotOffset(int index, int value) {
        // Same cap and store as setSlotValue.
        if (0 == index && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (index) {
            case 0:
                primaryIndex = value * 1624829077;
                break;
            case 1:
                tertiaryIndex = value * -1419309519;
                break;
            case 3:
                baseFlags = value * -1328115093;
                break;
            case 5:
                quaternaryIndex = value * 1799959063;
                break;
        }
    }

    public void setCount(int param) {
        modeValue = param * -308919733;
    }
}
