/*
 * A ScriptOperation that reads two unsigned shorts from a PacketBuffer when it is built. apply,
 * applyTo and reapply each set a child property on a Layout from them and then call getBaseKey on
 * that child; they differ only in constant arguments and in whether errors are wrapped. The static
 * helpers handle script operations for events, zoom and forced errors. They also store a flagged
 * packet int under the current timestamp and format timestamps with either the UTC-style or the
 * local calendar.
 */
package unnamed;

import java.util.Calendar;

public class TimedStep implements ScriptOperation {

	final int originY;
	final int originX;
	final ComponentList owner;
	public static ErrorReporter errorReporter;
	public static GlobalContext context;
	public static ModelCache2 modelCache;
	public static MapBackedWidget sceneRef;
	/**
	 * A definition loader; it is aged and emptied with the other definition loaders.
	 */
	public static EventQueue wrapper;

	
	@Override
	public void applyTo(Layout Layout) {
		Layout.setChildProperty(-1870171361 * originX, originY * 1383306629,
				418489373);
		Layout.getChild(-1870171361 * originX,
				-2062865759).getBaseKey
		(-35354981);
	}

	
	@Override
	public void apply(Layout Layout, byte unused) {
		try {
			Layout.setChildProperty
			(-1870171361 * originX, originY * 1383306629, 418489373);
			Layout.getChild
			(originX * -1870171361, -1995043315).getBaseKey
			(-35354981);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.p(" + ')');
		}
	}

	
	@Override
	public void reapply(Layout Layout) {
		Layout.setChildProperty(-1870171361 * originX, originY * 1383306629,
				418489373);
		Layout.getChild(-1870171361 * originX,
				-1751956876).getBaseKey
		(-35354981);
	}

	
	/**
	 * originX is read before originY, so the fields take the first and second shorts in packet
	 * order.
	 */
	TimedStep(ComponentList list, PacketBuffer buffer) {
		try {
			owner = list;
			originX = buffer.readUnsignedShort((byte) -71) * -65124129;
			originY = buffer.readUnsignedShort((byte) -69) * 1254824781;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.<init>(" + ')');
		}
	}

	
	/**
	 * The arithmetic shift takes the high half, which selects the ComponentTable in
	 * PendingMessage.sceneItems; findBlock decodes the full id. For example, packed 0x00020005
	 * uses sceneItems[2]. A negative packed value gives a negative index and throws.
	 */
	static final void sendEvent(ClientScriptState state,
			byte unused) {
		try {
			int packed = (state.intStack[(state.intStackSize -= 201091009)
					* -40654783]);
			int high = packed >> 16;
			ObjectDefinition decoded = ComponentLoader.findBlock(packed,
					(short) -23833);
			ComponentTable node = PendingMessage.sceneItems[high];
			SceneActor.setScriptValue(decoded, node, state,
					891201049);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.ec(" + ')');
		}
	}

	
	/**
	 * Always throws, and the error reaches the caller wrapped with this method's tag.
	 */
	static final void triggerError(ClientScriptState state, int unused) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.agw(" + ')');
		}
	}

	
	static final void setCameraZoom(ClientScriptState state, int unused)
			throws LoginFailure {
		try {
			// The popped int is divided by 1000, so 1500 becomes a zoom of 1.5f.
			float zoomLevel = (state.intStack[(state.intStackSize -= 201091009) * -40654783]
					/ 1000.0F);
			ScriptInfo.uiRenderer.setZoom(zoomLevel,
					(byte) -32);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.amd(" + ')');
		}
	}

	
	static void readPacketValue(BitBuffer buffer, int unused) {
		try {
			// Only a flag byte of exactly 1 reads the value that follows; any other flag byte
			// consumes only itself.
			boolean hasValue = (buffer.readUnsignedByte(-2001169908) == 1);
			if (hasValue) {
				// The four bytes are combined high byte first, so 0x01, 0x02, 0x03, 0x04 become
				// 0x01020304.
				int value = ((buffer.readUnsignedByte2(499501719) << 24)
						| (buffer.readUnsignedByte2(480994135) << 16)
						| (buffer.readUnsignedByte2(1378472369) << 8)
						| buffer.readUnsignedByte2(355026412));
				ScriptHandlers.sharedHolder.putChecked
				(6695580398594731077L * ItemQueue.timestamp, value,
						-565530534);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.y(" + ')');
		}
	}

	
	/**
	 * Sets client.localCalendar to the time; later reads of it see this time until the next call.
	 */
	static void setCalendarTime(long epochMillis) {
		client.localCalendar.setTime(new java.util.Date(epochMillis));
	}

	/**
	 * utc selects client.calendar, set through UiUtil.setCalendarTime; otherwise
	 * client.localCalendar is used. Either way this call changes the time held by that shared
	 * calendar. The result has the form dd-MonthName-year hh:mm: day 5 gives "05", hour 9 and
	 * minute 3 give "09:03", and the year is not padded.
	 */
	public static String formatTimestamp(long epochMillis, int monthStyle,
			boolean utc, byte unused) {
		try {
			java.util.Calendar calendar;
			if (utc) {
				UiUtil.setCalendarTime(epochMillis);
				calendar = client.calendar;
			} else {
				TimedStep.setCalendarTime(epochMillis);
				calendar = client.localCalendar;
			}
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// The calendar fields above are read even when this branch hands the whole job to
			// ItemDefinition2.
			if (monthStyle == 3)
				return ItemDefinition2.formatTimestamp(
						epochMillis, monthStyle, utc, 68521972);
			// Calendar.MONTH counts from zero, so month is used directly as an index into the
			// monthNames row chosen by monthStyle.
			return ("" + day / 10 + day % 10 + "-" + DateFormats.monthNames
					[monthStyle][month] + "-" + year + " " + hour / 10 + hour
					% 10 + ":" + minute / 10 + minute % 10);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ge.e(" + ')');
		}
	}

}
