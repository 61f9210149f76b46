/*
 * Reads a boolean and four signed bytes from a PacketBuffer and copies them directly into five
 * RecordTable fields when process, apply or dispatch runs. Every reader uses the order: enable
 * byte, then first, second, third, fourth, which land in minValue, maxValue, defaultValue and
 * fillValue. There are also two static routines: one draws a 128-by-8 grid of palette colours, and
 * one takes a pooled item and sets its position fields.
 */
package unnamed;

public class TableFlagsUpdate extends WidgetAction {
	
	byte third;
	boolean enabled;
	byte second;
	byte first;
	byte fourth;
	final WidgetGroup widgetGroup;

	@Override
	void process(RecordTable recordTable) {
		// These are plain assignments with no range check; nothing here makes sure that minValue
		// is not above maxValue.
		recordTable.stateFlag = enabled;
		recordTable.minValue = first;
		recordTable.maxValue = second;
		recordTable.defaultValue = third;
		recordTable.fillValue = fourth;
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.stateFlag = enabled;
		recordTable.minValue = first;
		recordTable.maxValue = second;
		recordTable.defaultValue = third;
		recordTable.fillValue = fourth;
	}

	@Override
	void dispatch(RecordTable recordTable, byte dummy) {
		recordTable.stateFlag = enabled;
		recordTable.minValue = first;
		recordTable.maxValue = second;
		recordTable.defaultValue = third;
		recordTable.fillValue = fourth;
	}

	@Override
	void writeState(PacketBuffer buffer) {
		// Only a byte of 1 enables the table; any other value leaves enabled false.
		enabled = buffer.readUnsignedByte(-1509362972) == 1;
		first = buffer.readByteSigned(-1899394155);
		second = buffer.readByteSigned(-1354685557);
		third = buffer.readByteSigned(-1979257663);
		fourth = buffer.readByteSigned(-1995918109);
	}

	@Override
	void readBody(PacketBuffer buffer) {
		enabled = buffer.readUnsignedByte(-1094466356) == 1;
		first = buffer.readByteSigned(-2084720692);
		second = buffer.readByteSigned(-839278737);
		third = buffer.readByteSigned(-1415157710);
		fourth = buffer.readByteSigned(-1774178829);
	}

	@Override
	void readState(PacketBuffer buffer) {
		enabled = buffer.readUnsignedByte(-1431634193) == 1;
		first = buffer.readByteSigned(-1677730794);
		second = buffer.readByteSigned(-1442054378);
		third = buffer.readByteSigned(-925718331);
		fourth = buffer.readByteSigned(-1653532932);
	}

	TableFlagsUpdate(WidgetGroup owner) {
		// The flag fields start at the Java defaults of false and 0 until a read fills them.
		widgetGroup = owner;
	}

	@Override
	void readHeader(PacketBuffer buffer) {
		enabled = buffer.readUnsignedByte(-1675311843) == 1;
		first = buffer.readByteSigned(-1957073816);
		second = buffer.readByteSigned(-1083392590);
		third = buffer.readByteSigned(-1066891942);
		fourth = buffer.readByteSigned(-2074602716);
	}

	@Override
	void readValue(PacketBuffer buffer, int dummy) {
		enabled = buffer.readUnsignedByte(-1409511127) == 1;
		first = buffer.readByteSigned(-2139195609);
		second = buffer.readByteSigned(-1051835791);
		third = buffer.readByteSigned(-1590749809);
		fourth = buffer.readByteSigned(-1056128913);
	}

    /**
     * Draws 8 rows of 128 cells, each cell sized from the phase's width and height, so the grid
     * fills one phase-sized area starting at (x, y).
     */
    static void renderTile(CanvasRenderer renderer, int x, int y, ObjectDefinition phase, int flag, int dummy) {
        // j counts down from 7 and is drawn at row 7 - j, so j = 7 lands on the top row.
        for(int j = 7; j >= 0; j--) {
            for(int i = 127; i >= 0; i--) {
                // palette index packed from the block, the row and the column
                int paletteIndex = (flag & 0x3f) << 10 | (j & 7) << 7 | i & 0x7f;
                ModeOption.adjustCounters(false, true, (byte) 0);
                // For example, flag 1, j 2 and i 3 give 1 << 10 | 2 << 7 | 3 = 1283. Masking flag
                // to 6 bits keeps every index below 8192.
                int color = ColorUtil.hslPalette[paletteIndex];
                ColorUtil.releasePendingSync(false, true, 256126510);
                // Each cell is a 128th of the width and an 8th of the height, plus 1 pixel to
                // cover what the rounding shift drops. The colour is forced fully opaque with
                // 0xff000000.
                renderer.fillRect((i * (1280928277 * phase.width) >> 7) + x,
                        ((7 - j) * (560325403 * phase.height) >> 3) + y, (phase.width * 1280928277 >> 7) + 1,
                        (560325403 * phase.height >> 3) + 1, 0xff000000 | color, 0);
            }
        }
    }

    static void spawnEntity(int entityType, int x, int y, int level, int flag) {
        // Fetches pooled item 8 for the given type, then marks it used before its fields are set.
        PooledItem entity = ConfigException.getOrCreate(8, entityType);
        entity.markUsed(-1571631514);
        // x, y and level are stored in primary, extraA and extraB, each multiplied by its own
        // constant.
        entity.primary = x * -1631067631;
        entity.extraA = 787706703 * y;
        entity.extraB = -1778231203 * level;
    }
    
   
}
