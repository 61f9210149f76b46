/*
 * Defines seven fixed languages, each with a code, a Locale and an index. The Locale is built from
 * the code's first two letters plus a country. The static block files the languages into LANGUAGES
 * by index, which is what byIndex reads. The remaining methods are script opcode handlers that
 * work on ClientScriptState stacks, plus a setter for the pending world address.
 */
package unnamed;

import java.util.Locale;

public class Language implements Indexed2 {

	public int index;
	String code;
	String tag;
	Locale locale;

	@Override
	public String toString() {
		return getCodeRaw((byte) 127).toLowerCase(Locale.ENGLISH);
	}

	public static Language[] values(int dummy) {
		return new Language[] { GERMAN, ENGLISH, DUTCH, FRENCH, SPANISH, SPANISH_MX, PORTUGUESE };
	}

	/**
	 * Each code getter lower-cases code with Locale.ENGLISH, so the result does not depend on the
	 * default locale.
	 */
	public String getCode() {
		return getCodeRaw((byte) 127).toLowerCase(Locale.ENGLISH);
	}

	String getCodeRaw(byte status) {
		return code;
	}

	public String getTag() {
		return getCodeRaw((byte) 127).toLowerCase(Locale.ENGLISH);
	}

	@Override
	public int getIndex() {
		return 2055010065 * index;
	}

	public Locale getLocale(int dummy) {
		return locale;
	}

	public static Language byIndex(int index, byte dummy) {
		// Any index outside 0 to LANGUAGES.length - 1 gives null.
		return index >= 0 && index < LANGUAGES.length ? LANGUAGES[index] : null;
	}

	public final static int COUNT = 7;
	static TaggedTextRenderer sprite;
	public static GroupCache requirement;

	public static Language ENGLISH = new Language("EN", "en", "English", BuildChannel.LIVE, 0, "GB");
	public static Language GERMAN = new Language("DE", "de", "German", BuildChannel.LIVE, 1, "DE");
	public static Language FRENCH = new Language("FR", "fr", "French", BuildChannel.LIVE, 2, "FR");
	public static Language PORTUGUESE = new Language("PT", "pt", "Portuguese", BuildChannel.LIVE, 3, "BR");
	static Language DUTCH = new Language("NL", "nl", "Dutch", BuildChannel.WIP, 4, "NL");
	public static Language SPANISH = new Language("ES", "es", "Spanish", BuildChannel.WIP, 5, "ES");
	public static Language SPANISH_MX = new Language("ES_MX", "es-mx", "Spanish (Latin American)", BuildChannel.LIVE, 6, "MX");

	public int getPriority() {
		return 2055010065 * index;
	}

	public String getLocaleTag() {
		return getCodeRaw((byte) 127).toLowerCase(Locale.ENGLISH);
	}

	public String getLowerCode() {
		return getCodeRaw((byte) 127).toLowerCase(Locale.ENGLISH);
	}

	static final void opGetStringField(ClientScriptState state, byte flags) {
		int nodeId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Pops a node id and pushes that node's IntHolder value onto the object stack. The cast
		// fails if getNodeRange returns anything else.
		state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((IntHolder) ScriptEngine.nodeStore.getNodeRange(nodeId, -659588216)).value;
	}

	static void setFrameKind(FrameKind frameKind, int dummy) {
		FrameState.frameKind = frameKind;
	}

	static final void runScriptCallback(ClientScriptState state, byte context) {
		// useSecondary picks which frame's definition and table feed the trimmed-string op.
		ScriptFrame callback = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		ConfigEntry.setStringTrimmedOp(callback.definition, callback.table, state, -1498719966);
	}

	static final void pushByteField(ClientScriptState state, byte flags) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (state.sourceEntry).value;
	}

	static Language[] LANGUAGES;

	static {
		// Static initializers run in textual order, so the constants above are already built when
		// values() runs.
		Language[] languages = values(-214968742);
		LANGUAGES = new Language[languages.length];
		for (int i = 0; i < languages.length; i++) {
			Language language = languages[i];
			// Two languages that read back the same index throw IllegalStateException during class
			// initialization.
			if (null != LANGUAGES[2055010065 * language.index]) {
				throw new IllegalStateException();
			} else {
				LANGUAGES[language.index * 2055010065] = language;
			}
		}
	}

	Language(String tag, String code, String displayName, BuildChannel kind, int index, String country) {
		this.tag = tag;
		this.code = code;
		this.index = 1074715121 * index;
		if (country != null) {
			// For "es-mx" this gives Locale("es", "MX").
			this.locale = new Locale(code.substring(0, 2), country);
		} else {
			this.locale = new Locale(code.substring(0, 2));
		}
	}

	public static void setPendingMessage(String host, int port, int dummy) {
		// The WorldAddress is created once and then reused, so each call overwrites its fields.
		if (LayoutState.lastEntry == null) {
			LayoutState.lastEntry = new WorldAddress(true);
		}
		LayoutState.lastEntry.host = host;
		// worldId comes from port + 1099. port and securePort are both derived from worldId, not
		// from the argument.
		LayoutState.lastEntry.worldId = 1186417605 * (1099 + port);
		LayoutState.lastEntry.port = 841564813 * LayoutState.lastEntry.worldId - 1409549248;
		LayoutState.lastEntry.securePort = -313962689 * LayoutState.lastEntry.worldId - 118433936;
	}

	static final void opBranchIfNotEqualLong(ClientScriptState state, int flags) {
		// Pops two longs. If they differ, the jump operand stored for the current programCounter
		// is added to it; otherwise execution falls through.
		state.longStackSize -= -1107238602;
		if (state.longStack[1 + state.longStackSize * -1188956781] != state.longStack[state.longStackSize * -1188956781]) {
			state.programCounter += -1554985777 * state.intOperands[1776597551 * state.programCounter];
		}
	}

}
