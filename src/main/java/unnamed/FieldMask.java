/*
 * Provides shared FieldMask constants, one for each power of two from 1 to 16384, plus two static
 * helpers. pushActiveUserInfo reads the entry from Session.getCurrentLocalEntity and pushes its
 * fields onto a ClientScriptState's int and object stacks. createSession wraps a RecordTable in a
 * new ClanSettingsVars. Every method catches a RuntimeException and rethrows it through
 * ErrorReporter.wrapError, with a tag that names the method.
 */
package unnamed;

public class FieldMask {
    /**
     * Holds the constructor argument multiplied by -1702123755, wrapping on int overflow, rather
     * than the raw value; for example FLAG_1 stores -1702123755 itself and FLAG_2 stores twice
     * that, wrapped.
     */
    public final int bits;

	/**
	 * FLAG_1 through FLAG_128 are public; FLAG_256 through FLAG_16384 are visible only inside the
	 * package.
	 */
	public static final FieldMask FLAG_1 = new FieldMask(1);
	public static final FieldMask FLAG_2 = new FieldMask(2);
	public static final FieldMask FLAG_4 = new FieldMask(4);
	public static final FieldMask FLAG_8 = new FieldMask(8);
	public static final FieldMask FLAG_16 = new FieldMask(16);
	public static final FieldMask FLAG_32 = new FieldMask(32);
	public static final FieldMask FLAG_64 = new FieldMask(64);
	public static final FieldMask FLAG_128 = new FieldMask(128);
	static final FieldMask FLAG_256 = new FieldMask(256);
	static final FieldMask FLAG_512 = new FieldMask(512);
	static final FieldMask FLAG_1024 = new FieldMask(1024);
	static final FieldMask FLAG_2048 = new FieldMask(2048);
	static final FieldMask FLAG_4096 = new FieldMask(4096);
	static final FieldMask FLAG_8192 = new FieldMask(8192);
	static final FieldMask FLAG_16384 = new FieldMask(16384);
	static ObjectDefinition pendingTarget;

	/**
	 * Package-private, so only code in unnamed can create further masks; each one scales its
	 * argument the same way as the shared constants.
	 */
	FieldMask(int v) {
		try {
			this.bits = -1702123755 * v;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wu.<init>(" + ')');
		}
	}

    // Pushes five ints and three strings; defaults when there is no active entry
    static final void pushActiveUserInfo(ClientScriptState state, int unused) {
        try {
            // The entry is fetched once, so all eight pushes below describe the same object even
            // if the current entry changes afterwards.
            ActorFlagsEntry active = Session.getCurrentLocalEntity((byte) 123);
            if (null != active) {
                // Each push adds the step to intStackSize before the slot is computed, so the
                // written slot is derived from the already-updated size; id, flags, level and
                // defaultId are each scaled by their own constant before being pushed.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = active.id * 1872376529;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = active.flags * 437194001;
                // Strings go to objectStack, which has its own size counter, so int and object
                // pushes interleave without disturbing each other's positions.
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = active.primaryText;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = active.getDisplayValue((byte) 7);
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = active.getDisplayName((byte) 0);
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = active.level * 939832103;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -408216077 * active.defaultId;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = active.secondaryText;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "wu.arj(" + ')');
        }
    }

	static ValueStore createSession(RecordTable table, byte unused) {
		try {
			// Each call returns a new ClanSettingsVars over the given table; nothing is cached.
			return new ClanSettingsVars(table);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wu.awj(" + ')');
		}
	}

}
