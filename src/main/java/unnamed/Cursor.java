/*
 * Cursor keeps a base id and a size limit that are fixed at construction, and uses the id either
 * to fetch a CacheDef from a DefinitionSource or to build another Cursor with the same id and a
 * new size. Both fields are stored multiplied by a constant and multiplied by another constant
 * when read, so callers never use the raw field values. The static helpers work on a
 * ClientScriptState int stack, popping and pushing entries, and one of them splits a sleep into
 * parts.
 */
package unnamed;

public class Cursor {
	public CacheDef resolve(DefinitionSource source, int dummy) {
		try {
			// The id handed to the source is the scaled baseId, not the raw field, so it always
			// matches the id given to the constructor path.
			return source.getDefinitionAt(1849223467 * baseId, 1188677084);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.p(" + ')');
		}
	}

	Cursor derive(int idx) {
		// Only the size changes; the new cursor gets the same id, and its offset, parent and
		// length fields start at their Java defaults of zero or null.
		return new Cursor(1849223467 * baseId, idx);
	}

	Cursor derivedAt(int index, byte dummy) {
		try {
			return new Cursor(1849223467 * baseId, index);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.e(" + ')');
		}
	}

	public final int baseId;

	public int offset;

	public Cursor parent;

	public final int sizeLimit;

	public Matrix next;

	public int lengthA;

	public int lengthB;

	public CacheDef resolveDefinition(DefinitionSource source) {
		return source.getDefinitionAt(1849223467 * baseId, -177096118);
	}

	public CacheDef lookupDefinition(DefinitionSource source) {
		return source.getDefinitionAt(1849223467 * baseId, -914112791);
	}

	public CacheDef findDefinition(DefinitionSource source) {
		return source.getDefinitionAt(1849223467 * baseId, -878330131);
	}

	public CacheDef getDefinition(DefinitionSource source) {
		return source.getDefinitionAt(1849223467 * baseId, 1083858766);
	}

	/**
	 * Both final fields are stored scaled here, and every reader in this class multiplies baseId
	 * back before use.
	 */
	Cursor(int id, int size) {
		try {
			baseId = id * -547582589;
			sizeLimit = 2013181897 * size;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.<init>(" + ')');
		}
	}

	static final void addStackTop(ClientScriptState frame, int dummy) {
		try {
			// 402182018 is twice the 201091009 added by a push, so this drops two entries and
			// leaves the size pointing at the lower of the two.
			frame.intStackSize -= 402182018;
			int first = frame.intStack[-40654783 * frame.intStackSize];
			int second = frame.intStack[frame.intStackSize * -40654783 + 1];
			// Pushing back onto the slot just freed replaces the two operands with their sum,
			// using Java int wraparound on overflow.
			frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = first + second;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.abp(" + ')');
		}
	}

	static void checkStackFlag(ClientScriptState frame, short dummy) {
		try {
			// The top entry is replaced in place by 1 or 0, so the stack size does not change.
			frame.intStack[-40654783 * frame.intStackSize - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(frame.intStack[-40654783 * frame.intStackSize - 1], -2092704324)).anyVarpMatch(MapScene.sharedBuffer, 1700000760)
					? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.x(" + ')');
		}
	}

	static final void sendMessage(ClientScriptState frame, int dummy) {
		try {
			// Pops two ints and pushes nothing back, and both values are forwarded to the widget
			// click handler.
			frame.intStackSize -= 402182018;
			ArchiveLoader.handleWidgetClick(9, frame.intStack[-40654783 * frame.intStackSize],
					frame.intStack[frame.intStackSize * -40654783 + 1], "", 1143697628);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.ash(" + ')');
		}
	}

	public static final void scheduleTicks(long ticks) {
		try {
			// Zero or negative durations return without any sleep.
			if (ticks <= 0L) {
				return;
			}

			// A multiple of ten is split into two sleeps, so 20 becomes sleepFor(19) then
			// sleepFor(1), while 15 is passed to a single sleepFor(15).
			if (ticks % 10L == 0L) {
				LevelState.sleepFor(ticks - 1L);
				LevelState.sleepFor(1L);
			} else {
				LevelState.sleepFor(ticks);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ci.p(" + ')');
		}
	}
}
