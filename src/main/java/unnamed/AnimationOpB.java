/*
 * Implements IndexListener with an operation read from a packet as two unsigned shorts. Each
 * callback passes both values and the same constant to Layout.setChildProperty, then calls
 * getBaseKey on the child that offsetX selects. Static script operations open an interface, throw,
 * or set the camera speed. readSocketStatus reads a flag byte and, when the flag is set, a
 * four-byte status. formatDate renders a timestamp as day-month-year hour:minute.
 */
package unnamed;

import java.util.Calendar;

public class AnimationOpB implements IndexListener
{
    @Override
    public void addIndex(Layout index) {
        index.setChildProperty(-1870171361 * offsetX, offsetY * 1383306629, 418489373);
        index.getChild(-1870171361 * offsetX, -2062865759).getBaseKey(-35354981);
    }
    
    @Override
    public void updateIndex(Layout index, byte b) {
        index.setChildProperty(-1870171361 * offsetX, offsetY * 1383306629, 418489373);
        index.getChild(-1870171361 * offsetX, -1995043315).getBaseKey(-35354981);
    }
    
    @Override
    public void removeIndex(Layout index) {
        index.setChildProperty(-1870171361 * offsetX, offsetY * 1383306629, 418489373);
        index.getChild(-1870171361 * offsetX, -1751956876).getBaseKey(-35354981);
    }
    
    AnimationOpB(StoreSize owner, Buffer packet) {
        storeSize = owner;
        // offsetX is read before offsetY, so this order must match the order of the two shorts in
        // the packet.
        offsetX = packet.readUnsignedShort((byte) -71) * -65124129;
        offsetY = packet.readUnsignedShort((byte) -69) * 1254824781;
    }
    StoreSize storeSize;
    int offsetY;
    int offsetX;

    public static Sprite2 holder18;

    static final void opOpenInterface(ClientScriptState scriptState, byte dummy) {

        // Pops a component id whose upper 16 bits pick the sceneItems slot, e.g. 0x00050003
        // selects slot 5.
        int parent = (scriptState.intStack
                [(scriptState.intStackSize -= 201091009) * -40654783]);
        MobileEntity.openInterface(ComponentLoader.findBlock(parent, (short) -23833),
                PendingMessage.sceneItems[parent >> 16],
                scriptState, 891201049);
    }

    static final void opThrow(ClientScriptState state, int dummy) {
        // Always throws a RuntimeException with an empty message; both arguments are unused.
        throw new RuntimeException("");
    }

    public static SpriteSetting holder3;

    public static LayoutState layoutState;

    static final void opSetSpeed(ClientScriptState state, int dummy)
            throws CameraException {
        // Pops one int as milliseconds and passes it on as seconds, e.g. 250 gives 0.25F.
        CacheEntry.camera.setSpeed
                (((float) (state.intStack
                        [(state.intStackSize -= 201091009) * -40654783])
                        / 1000.0F), (byte) -32);
    }


    static void readSocketStatus(CipheredPacket packet, int i)
        {
            // The status bytes are read only when the flag byte equals 1; otherwise nothing more
            // is consumed from the packet.
            if ((packet.readUnsignedByte(-2001169908) == 1)) {
                int ignored = 0;
                // Four ciphered bytes form a big-endian int, e.g. bytes 1, 2, 3, 4 give
                // 0x01020304.
                int status = packet.readCipheredByte(499501719) << 24
                        | packet.readCipheredByte(480994135) << 16
                        | packet.readCipheredByte(1378472369) << 8
                        | packet.readCipheredByte(355026412);
                RequiredIdCondition.tracker.record
                    (6695580398594731077L * ItemQueue.timestamp,
                     status, -565530534);
            }
        }

    public static String formatDate
	(long timestamp, int locale, boolean useLocal, byte dummy) {
	Calendar calendar;
	// Each branch first sets a calendar's time from the timestamp through a helper, then reads
	// fields from client.calendar or client.localCalendar.
	if (useLocal) {
	    UiUtil.setCalendarTime(timestamp);
	    calendar = client.calendar;
	} else {
	    TimeNode.setGmtTime(timestamp);
	    calendar = client.localCalendar;
	}
	// Calendar fields 5, 2, 1, 11 and 12 are DAY_OF_MONTH, MONTH, YEAR, HOUR_OF_DAY and MINUTE.
	// MONTH is zero-based, which suits its use as an index into monthNames.
	int day = calendar.get(5);
	int month = calendar.get(2);
	int year = calendar.get(1);
	int hourOfDay = calendar.get(11);
	int minute = calendar.get(12);
	// Locale 3 is handed to InputHandler.formatCustom, after the fields have already been read.
	if (locale == 3)
	    return InputHandler.formatCustom(timestamp, locale, useLocal, 68521972);
	// Day, hour and minute are zero-padded to two digits through /10 and %10, e.g. day 7, hour 9
	// and minute 5 give 07, 09:05.
	return ((Integer.toString(day / 10) + day % 10) + "-"
		+ ConnectionState2.monthNames[locale][month] + "-" + year
		+ " " + hourOfDay / 10 + hourOfDay % 10 + ":" + minute / 10
		+ minute % 10);
    }
}
