/*
 * Abstract base for clip masks that subclasses build for different renderers. It also holds static
 * helpers: a character-to-string replacement, a display-name chooser, and script ops that push a
 * mode flag or forward to other runners.
 */
package unnamed;

public abstract class Clip {
	static int sharedValue;
	
	Clip() {}

	public static String replaceChar(String subject,
			char replace, String content, int dummy) {
		int subjectLength = subject.length();
		int contentLength = content.length();
		// The first pass counts matches so the builder is sized exactly; it is skipped when
		// content has one character, since then the length is unchanged.
		int replaceCharLength = subjectLength;
		int contentLengthModifier = contentLength - 1;
		if (0 != contentLengthModifier) {
			int x = 0;

			while (true) {
				x = subject.indexOf(replace, x);
				if (x < 0) {
					break;
				}

				++x;
				// For "a.b.c" with '.' replaced by "--", two matches add 1 each, giving capacity 7
				// for "a--b--c"; an empty content shrinks the capacity, so "a.b" becomes "ab".
				replaceCharLength += contentLengthModifier;
			}
		}

		StringBuilder builder = new StringBuilder(replaceCharLength);
		int x = 0;

		while (true) {
			int index = subject.indexOf(replace, x);
			if (index < 0) {
				builder.append(subject.substring(x));
				return builder.toString();
			}

			builder.append(subject.substring(x, index));
			builder.append(content);
			// Searching resumes just past the replaced character, so inserted content is never
			// rescanned.
			x = index + 1;
		}
	}
	
	public static String getDisplayName(PackageEntry entry, byte dummy) {
		if (!OptionMenu.altLayout && entry != null) {
			// Falls back only when name is null or empty and description is non-empty.
			// When both are unusable, a null name is returned as null.
			if (null != entry.name && entry.name.length() != 0 || entry.description == null
					|| entry.description.length() <= 0) {
				return entry.name;
			} else {
				return entry.description;
			}
		} else {
			// An alternate layout or a null entry always yields an empty string, never null.
			return "";
		}
	}

	static final void pushIsEnabled(ClientScriptState script, int dummy) {
		int argCount = 201091009;
		script.intStackSize += argCount;
		int index = -40654783 * script.intStackSize - 1;

		ClientSession settings = ConfigRegistry.current;
		int mode = settings.modeSelector.getMode(-777522458);
		// Pushes 1 only when the mode is 1; any other mode pushes 0.
		int value = mode == 1 ? 1 : 0;

		script.intStack[index] = value;
	}

	static final void executeInputAction(ClientScriptState script, int dummy) {
		ScriptFrame localTarget = script.useSecondary ? script.secondaryFrame : script.primaryFrame;

		ActionRunner.execute(localTarget.definition, localTarget.table, script, (byte) 43);
	}

	public static final void applyStateChange(BaseWalker entity, int value, boolean flag, int dummy) {
		ObjectFactory2.sendLocation(entity, value, true, flag, (byte) 118);
	}
}
