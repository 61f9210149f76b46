/*
 * Caches WidgetDefinition objects by id in front of a GroupCache archive. On each lookup, the
 * three lookup methods first ask the ClientEvents cache. On a miss, they read the id's bytes from
 * the archive, decode them with readOpcodeLoop, and store the result. An id with no data still
 * gets a default WidgetDefinition cached, so later lookups for it skip the archive. The class also
 * holds a string length helper and a script opcode that attaches listener arguments to a
 * component.
 */
package unnamed;

public class ModelCache2 implements ModelProvider {

	static int openMenuX;

	ClientEvents cache;

	GroupCache archive;

	@Override
	public WidgetDefinition fetchOrCreate(int id) {
		WidgetDefinition definition = (WidgetDefinition)this.cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = this.archive.readFileBytes(0, id, -2023253758);
			definition = new WidgetDefinition();
			// Missing data leaves the new definition at its defaults instead of returning null, so
			// this lookup never returns null.
			if (null != data) {
				definition.readOpcodeLoop(new PacketBuffer(data), id, (short)32588);
			}

			this.cache.put(definition, id);
			return definition;
		}
	}

	@Override
	public WidgetDefinition fetchOrCreateChecked(int id, byte unused) {
		try {
			WidgetDefinition definition = (WidgetDefinition)this.cache.get(id);
			if (definition != null) {
				return definition;
			} else {
				byte[] data = this.archive.readFileBytes(0, id, -1986341083);
				definition = new WidgetDefinition();
				if (null != data) {
					definition.readOpcodeLoop(new PacketBuffer(data), id, (short)-9705);
				}

				this.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mc.p(" + ')');
		}
	}

	@Override
	public WidgetDefinition fetch(int id) {
		WidgetDefinition definition = (WidgetDefinition)this.cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = this.archive.readFileBytes(0, id, -2117576812);
			definition = new WidgetDefinition();
			if (null != data) {
				definition.readOpcodeLoop(new PacketBuffer(data), id, (short)-23546);
			}

			this.cache.put(definition, id);
			return definition;
		}
	}

	public ModelCache2(GroupCache archive) {
		try {
			this.cache = new ClientEvents(64);
			this.archive = archive;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mc.<init>(" + ')');
		}
	}

	/**
	 * Returns the character count plus one, so "abc" gives 4. A null text raises an exception that
	 * is passed to wrapError.
	 */
	public static int encodedLength(String text, byte unused) {
		try {
			return text.length() + 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mc.d(" + ')');
		}
	}

	static final void setStringArg(ObjectDefinition component, ComponentTable table, ClientScriptState state, int unused) {
		try {
			// Takes a string from the object stack and shrinks the stack's recorded size.
			String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			// When readIntArray accepts the text, its last character is cut off before popArgs
			// parses the text into listener arguments.
			if (ScriptStack.readIntArray(text, state, 889576067) != null) {
				text = text.substring(0, text.length() - 1);
			}

			component.listenerArgs = ScriptArgs.popArgs(text, state, 65280);
			component.hasListeners = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mc.og(" + ')');
		}
	}

}
