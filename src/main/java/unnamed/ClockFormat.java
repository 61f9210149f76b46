/*
 * Defines four fixed ClockFormat instances, each holding a code and a rank, where both getSize and
 * getHeight return a value read back from rank. The class also hosts unrelated static helpers:
 * script handlers that push a track's enabled flag or a stored count, or set a camera height
 * offset from a popped value. It also has a date formatter and an ASCII letter test.
 */
package unnamed;

public class ClockFormat implements Enumerated {
	
	ClockFormat(int code, int rank)
	{
		this.code = code * -1586792451;
		this.rank = -2013695853 * rank;
	}
	
	@Override
	public int getSize()
	{
		return rank * 544550299;
	}
	
	@Override
	public int getHeight()
	{
		// Returns exactly what getSize returns, so width and height are the same for every
		// instance.
		return rank * 544550299;
	}
	
	final static void pushTrackEnabled(ClientScriptState state, byte dummy)
	{
		int trackIndex = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Pops a track index and pushes 1 if that track is enabled, otherwise 0.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.trackStates[trackIndex].enabled ? 1 : 0;
	}
	
	public static String formatDate(long millis, int style, int dummy)
	{
		// The calendar is synced to millis first, so the three fields read below belong to this
		// timestamp.
		RequestSync.syncCalendar(millis);
		int dayVal = client.calendar.get(5);
		int monthVal = client.calendar.get(2);
		int yearVal = client.calendar.get(1);
		// Style 3 is delegated elsewhere, so the fields read above go unused on that path.
		if (style == 3)
			return ComponentRegistry.formatDate(millis, style, -321955149);
		// The day is built from tens and units digits, so it is always two digits. For example,
		// day 7 gives "0" + 7 = "07". The month value indexes the row monthNames[style], so style
		// must be a valid row there.
		return Integer.toString(dayVal / 10) + dayVal % 10 + "-" + ConnectionState2.monthNames[style][monthVal] + "-"
				+ yearVal;
	}
	
	public static boolean isAsciiLetter(char ch, byte dummy)
	{
		return ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
	}
	
	final static void pushStoredCount(ClientScriptState state, int dummy)
	{
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.sessionC
				.getStoredCount(2092947194);
	}
	
	final static void setScrollOffset(ClientScriptState state, int dummy)
	{
		int offset = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Negative offsets are clamped to zero before being added to scrollBase.
		if (offset < 0)
			offset = 0;
		client.cameraHeightOffset = (1079907771 * client.scrollBase + offset) * -1619028151;
	}
	
	public int code;
	int rank;
	public static ClockFormat formatZero;
	public static ClockFormat formatOne;
	public static ClockFormat formatTwo;
	public static ClockFormat formatThree;
	
	static
	{
		// Codes and ranks do not follow declaration order: formatThree gets rank 1 and formatOne
		// gets rank 3.
		formatZero = new ClockFormat(0, 0);
		formatThree = new ClockFormat(3, 1);
		formatTwo = new ClockFormat(2, 2);
		formatOne = new ClockFormat(1, 3);
	}
}
