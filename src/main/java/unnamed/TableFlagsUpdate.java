package unnamed;

/**
 * Copies an enabled flag and four signed bytes onto the table. All three apply variants write the
 * same five fields.
 */
public class TableFlagsUpdate extends RecordUpdate {
	
	byte third;
	boolean enabled;
	byte second;
	byte first;
	byte fourth;
	SearchQuery searchQuery;

	@Override
	void applyAlt(RecordTable recordTable) {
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
	void applyFlagged(RecordTable recordTable, byte dummy) {
		recordTable.stateFlag = enabled;
		recordTable.minValue = first;
		recordTable.maxValue = second;
		recordTable.defaultValue = third;
		recordTable.fillValue = fourth;
	}

	@Override
	void readData(Buffer buffer) {
		// Only a byte equal to 1 enables, and 0 or any of 2..255 reads as false. The record is
		// five single bytes: the flag, then first to fourth in order.
		enabled = buffer.getUnsignedByte(-1509362972) == 1;
		first = buffer.getByte(-1899394155);
		second = buffer.getByte(-1354685557);
		third = buffer.getByte(-1979257663);
		fourth = buffer.getByte(-1995918109);
	}

	@Override
	void readSettings(Buffer buffer) {
		enabled = buffer.getUnsignedByte(-1094466356) == 1;
		first = buffer.getByte(-2084720692);
		second = buffer.getByte(-839278737);
		third = buffer.getByte(-1415157710);
		fourth = buffer.getByte(-1774178829);
	}

	@Override
	void readState(Buffer buffer) {
		enabled = buffer.getUnsignedByte(-1431634193) == 1;
		first = buffer.getByte(-1677730794);
		second = buffer.getByte(-1442054378);
		third = buffer.getByte(-925718331);
		fourth = buffer.getByte(-1653532932);
	}

	TableFlagsUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
	}

	@Override
	void readConfig(Buffer buffer) {
		enabled = buffer.getUnsignedByte(-1675311843) == 1;
		first = buffer.getByte(-1957073816);
		second = buffer.getByte(-1083392590);
		third = buffer.getByte(-1066891942);
		fourth = buffer.getByte(-2074602716);
	}

	@Override
	void readParams(Buffer buffer, int dummy) {
		enabled = buffer.getUnsignedByte(-1409511127) == 1;
		first = buffer.getByte(-2139195609);
		second = buffer.getByte(-1051835791);
		third = buffer.getByte(-1590749809);
		fourth = buffer.getByte(-1056128913);
	}

    /**
     * Draws 8 rows by 128 columns of palette colours, scaled to fill the phase width and height
     * starting at x, y.
     */
    static void renderTile(CanvasRenderer context1, int x, int y, ObjectDefinition phase, int flag, int flag2) {
        for(int j = 7; j >= 0; j--) {
            for(int i = 127; i >= 0; i--) {
                // palette index packed from the block, the row and the column
                int j2 = (flag & 0x3f) << 10 | (j & 7) << 7 | i & 0x7f;
                // The single palette read sits between the start and end access calls, so keep it
                // inside them.
                ModeOption.adjustCounters(false, true, (byte) 0);
                int color = ColorUtil.hslPalette[j2];
                ColorUtil.releasePendingSync(false, true, 256126510);
                // Row j is drawn at 7 - j, so j 7 lands at the top. Each rectangle is one pixel
                // larger than its cell, so rounding down leaves no gaps. 0xff000000 forces full
                // opacity.
                context1.fillRect((i * (1280928277 * phase.width) >> 7) + x,
                        ((7 - j) * (560325403 * phase.height) >> 3) + y, (phase.width * 1280928277 >> 7) + 1,
                        (560325403 * phase.height >> 3) + 1, 0xff000000 | color, 0);
            }
        }
    }

    /**
     * Creates an entity of the given type and prepares it before its position and level are set.
     */
    static void spawnEntity(int entityType, int x, int y, int level, int flag) {
        PooledItem entity = ConfigException.getOrCreate(8, entityType);
        entity.markUsed(-1571631514);
        entity.primary = x * -1631067631;
        entity.extraA = 787706703 * y;
        entity.extraB = -1778231203 * level;
    }
    
   
}
