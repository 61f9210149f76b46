/*
 * Defines four fixed date-style constants, each holding an id and a position that it reports
 * through Indexed2, plus static helpers. Most helpers are script handlers that pop their arguments
 * from a ClientScriptState int stack, read or write client-wide fields, and push a result. The
 * others format a timestamp as a day-month-year string and test for ASCII letters.
 */
package unnamed;

public class DateStyle implements Indexed2 {
	/**
	 * Holds the position multiplied by -2013695853; getPriority and getIndex both read it back
	 * multiplied by 544550299.
	 */
	final int index;
	public final int id;
	public static final DateStyle THIRD = new DateStyle(2, 2);
	public static final DateStyle FOURTH = new DateStyle(3, 1);
	public static final DateStyle FIRST = new DateStyle(0, 0);
	public static final DateStyle SECOND = new DateStyle(1, 3);

	/**
	 * Both arguments are stored multiplied by fixed constants, not as given.
	 */
	DateStyle(int styleId, int position) {
		try {
			id = styleId * -1586792451;
			index = -2013695853 * position;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.<init>(" + ')');
		}
	}

	/**
	 * Returns the same value as getIndex; the only difference is that getIndex wraps failures
	 * through ErrorReporter.
	 */
	@Override
	public int getPriority() {
		return index * 544550299;
	}

	@Override
	public int getIndex() {
		try {
			return index * 544550299;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.e(" + ')');
		}
	}

	/**
	 * Pops an index into client.ignores and pushes 1 if that entry is temporary, else 0. An index
	 * outside the array raises an exception that is wrapped and rethrown.
	 */
	static final void pushLoadedFlag(ClientScriptState state, byte dummy) {
		try {
			int entry = (state.intStack[((state.intStackSize -= 201091009)
					* -40654783)]);
			state.intStack[((state.intStackSize += 201091009) * -40654783 - 1)]
					= (client.ignores[entry].temporary ? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.zk(" + ')');
		}
	}

	/**
	 * Loads client.calendar from time, then reads the standard Calendar fields 5, 2 and 1 (day of
	 * month, month, year). Style 3 is handed to ComponentRegistry.formatDate; any other style
	 * picks its month-name row from DateFormats.monthNames.
	 */
	public static String formatDate(long time, int style, int dummy) {
		try {
			UiUtil.setCalendarTime(time);
			int day = client.calendar.get(5);
			int month = client.calendar.get(2);
			int year = client.calendar.get(1);
			if (style == 3)
				return ComponentRegistry.formatDate(time, style, -321955149);
			// Dividing by 10 and taking the remainder gives a two-digit day, so day 7 is written
			// as "0" then "7", giving "07-", then the month name and the year.
			return ((Integer.toString(day / 10)) + day % 10 + "-"
					+ DateFormats.monthNames[style][month] + "-" + year);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.p(" + ')');
		}
	}

	/**
	 * Only ASCII A–Z and a–z return true; accented and other Unicode letters, such as 'é', return
	 * false.
	 */
	public static boolean isLetter(char c, byte dummy) {
		try {
			return ((c < 'A' || c > 'Z') ? c >= 'a' && c <= 'z' : true);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.d(" + ')');
		}
	}

	/**
	 * Pushes the current cachedPreference value and pops nothing.
	 */
	static final void pushCachedValue(ClientScriptState state,
			int dummy) {
		try {
			state.intStack[((state.intStackSize += 201091009)
					* -40654783 - 1)]
					= (ConfigRegistry.current.cachedPreference.getValue(
							2092947194));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.aqj(" + ')');
		}
	}

	/**
	 * Pops an offset, raises negative values to 0, and stores scrollBase plus the offset in
	 * cameraHeightOffset, both in their scaled forms. A popped -5 becomes 0, so the result equals
	 * scrollBase alone.
	 */
	static final void setLobbyOffset(ClientScriptState state, int dummy) {
		try {
			int offset = (state.intStack[((state.intStackSize -= 201091009)
					* -40654783)]);
			if (offset < 0)
				offset = 0;
			client.cameraHeightOffset = (client.scrollBase * 1079907771 + offset) * -1619028151;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hv.akt(" + ')');
		}
	}
}
