/*
 * Holds one entry addition for a RecordTable. One of five read methods fills id and name from a
 * PacketBuffer, and process, dispatch or apply later passes them to RecordTable.addEntry with 0 as
 * the third argument. Every reader uses the same layout: an optional id that is skipped when the
 * first byte is 255, then a nullable string. When the id is skipped, the field keeps its earlier
 * value, which after construction is the constructor's value. Two static helpers sit alongside:
 * one pops a script int and one builds a random transform.
 */
package unnamed;

public class AddEntryUpdate extends WidgetAction {
	
	final WidgetGroup widgetGroup;
	String name;
	long id;

	@Override
	void process(RecordTable recordTable) {
		// The stored id is multiplied by this constant on its way to the table. The same factor
		// appears in dispatch and apply, so all three must change together.
		recordTable.addEntry(-8192735628195980727L * id, name, 0, 1272303336);
	}

	AddEntryUpdate(WidgetGroup owner) {
		widgetGroup = owner;
		// This is the id the update keeps when a read finds the 255 marker and leaves id
		// untouched.
		id = 3261594306454358023L;
		name = null;
	}

	@Override
	void dispatch(RecordTable recordTable, byte dummy) {
		recordTable.addEntry(-8192735628195980727L * id, name, 0, 1538548888);
	}

	@Override
	void writeState(PacketBuffer buffer) {
		int backByte = buffer.readUnsignedByte(-2043136391);
		// anything but the 255 marker starts the id: step back and read it whole
		if(backByte != 255) {
			buffer.offset -= 850991277;
			// The id is stored multiplied by this constant, and each apply-style method multiplies
			// it again before use. Keep the five readers identical.
			id = buffer.readLongAlt((byte) -119) * -3261594306454358023L;
		}
		// The name is read in both branches, so a 255 marker byte is followed directly by the
		// string.
		name = buffer.readNullableString(-58462998);
	}

	@Override
	void readBody(PacketBuffer buffer) {
		int backByte = buffer.readUnsignedByte(-1740867181);
		if(backByte != 255) {
			buffer.offset -= 850991277;
			id = buffer.readLongAlt((byte) -119) * -3261594306454358023L;
		}
		name = buffer.readNullableString(-431960611);
	}

	@Override
	void readState(PacketBuffer buffer) {
		int backByte = buffer.readUnsignedByte(-780593115);
		if(backByte != 255) {
			buffer.offset -= 850991277;
			id = buffer.readLongAlt((byte) -127) * -3261594306454358023L;
		}
		name = buffer.readNullableString(-1890391593);
	}

	@Override
	void readHeader(PacketBuffer buffer) {
		int backByte = buffer.readUnsignedByte(-627259945);
		if(backByte != 255) {
			buffer.offset -= 850991277;
			id = buffer.readLongAlt((byte) -41) * -3261594306454358023L;
		}
		name = buffer.readNullableString(-743056373);
		
	}

	@Override
	void readValue(PacketBuffer buffer, int dummy) {
		int backByte = buffer.readUnsignedByte(-721807903);
		if(backByte != 255) {
			buffer.offset -= 850991277;
			id = buffer.readLongAlt((byte) -97) * -3261594306454358023L;
		}
		name = buffer.readNullableString(-1235298361);
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.addEntry(-8192735628195980727L * id, name, 0, -993080557);
	}

	static final void runScriptOp(ClientScriptState state, byte dummy) {
        // Pops one int: the stack size is adjusted and the resulting slot is read in the same
        // expression.
        int parameter = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The popped value's upper 16 bits select the sceneItems entry, while the whole value goes
        // to findBlock.
        RangeOp.popIntoField(ComponentLoader.findBlock(parameter, (short) -1543), PendingMessage.sceneItems[parameter >> 16],
                state, 914632658);
    }

    public static Transform createRandomRotation(int dummy) {
        Transform matrix = new Transform();
        // The angle is r * 2π for a random r in [0, 1), giving a rotation about the Y axis
        // anywhere in a full turn.
        matrix.setRotation(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        // 0.5 + 0.5r lies in [0.5, 1), so times 256 minus 128 gives an X shift in [0, 128). For
        // example, r = 0.5 gives 0.75 * 256 - 128 = 64.
        matrix.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
        matrix.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        return matrix;
    }
	
	
}
