/*
 * Defines four fixed instances, each an id plus an ordered list of VarType parts, all built once
 * in the static block. The stored id is kept multiplied by a constant, and getPriority and
 * getIndex both return it times another constant. The static methods are separate helpers. They
 * cover range and code checks, script stack handlers that read items and settings, a loop that
 * passes object definitions to HostPinger.runScriptCommand, and a reset of
 * ReflectionRegistry.nodeList.
 */
package unnamed;

public class TileType implements Indexed2 {
	
	public static final TileType PLAIN_PLAIN;
	final int id;
	
	@Override
	public int getPriority() {
		return this.id * 1495772323;
	}

	@Override
	public int getIndex() {
		try {
			return this.id * 1495772323;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.e(" + ')');
		}
	}

	final VarType[] parts;
	public static final TileType AQUATIC_PAIR;

	TileType(int id, String name, VarType[] parts) {
		try {
			this.id = id * 1597138699;
			this.parts = parts;
			VarType[] groups = this.parts;
			int i = 0;
			// Every part's base type is read, so a null part throws and is wrapped.
			while (i < groups.length) {
				VarType group = groups[i];
				// every base type kind moves on to the next part
				switch (((group.baseType.kind) * -1028303007)) {
					default:
						i++;
						continue;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, ("te.<init>("
					+ ')'));
		}
	}

	static final TileType PLAIN_PLAIN_AQUATIC;
	public static final TileType PLAIN_AQUATIC;
	public static SceneLookup renderHint;

	/**
	 * True when index lies in the inclusive range from the type4 id to the type8 id, both read
	 * scaled.
	 */
	static boolean isValidIndex(int index, int i) {
		try {
			return (index >= ItemSlotType.type4.id * 234133761 && (index) <= (ItemSlotType.type8.id * 234133761));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.o(" + ')');
		}
	}

	/**
	 * True only for the seven listed codes; any other int, negatives included, gives false.
	 */
	static boolean isSpecialCode(int code, int i) {
		try {
			return (code == 59 || (2 == code) || (code == 8)
					|| (code == 17) || (code == 15) || (code == 16)
					|| code == 58);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.ba(" + ')');
		}
	}

	/**
	 * Pops an item id and pushes one value back, so the stack size ends where it started. The
	 * linked id replaces the item id only when the template id reads as -1 and the link is
	 * non-negative. If getRecord returns null, the field read throws and is wrapped.
	 */
	static final void pushMappedValue(ClientScriptState scriptstate3, int i) {
		try {
			int itemId = (scriptstate3.intStack[(scriptstate3.intStackSize -= 201091009)
					* -40654783]);
			ItemComposition item = ((ItemComposition) FileCache.lookup
					.getRecord(itemId, 933566315));
			if ((item.certTemplateId * 1564493625 == -1
					&& (item.certLinkId * 1947354631 >= 0)))
				scriptstate3.intStack[(scriptstate3.intStackSize += 201091009)
						* -40654783 - 1] = item.certLinkId * 1947354631;
			else
				scriptstate3.intStack[(scriptstate3.intStackSize += 201091009)
						* -40654783 - 1] = itemId;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.adb(" + ')');
		}
	}

	static final void pushCompareResult(ClientScriptState scriptstate3, int i) {
		try {
			scriptstate3.intStack[(scriptstate3.intStackSize += 201091009)
					* -40654783 - 1] = ((ConfigRegistry.current.toggleSetting
							.getState(2107580293)) == 1 ? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.apq(" + ')');
		}
	}

	/**
	 * Definitions without options are skipped. A null element throws a NullPointerException, which
	 * stops the loop and is wrapped.
	 */
	public static void enqueueItems(ObjectDefinition[] defs, byte b) {
		try {
			for (int index = 0; index < defs.length; index++) {
				ObjectDefinition def = defs[index];
				
				if (def.options != null) {
					ScriptEvent request = new ScriptEvent();
					request.scriptVarsA = def;
					request.objectValues = def.options;
					HostPinger.runScriptCommand(request, 2000000, -1063779201);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.l(" + ')');
		}
	}

	/**
	 * Each call replaces ReflectionRegistry.nodeList with a new dispatcher.
	 */
	public static void initSharedState(int i) {
		try {
			ReflectionRegistry.nodeList = (new EventDispatcher());
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "te.p(" + ')');
		}
	}

	static {
		PLAIN_AQUATIC = new TileType(0, "",
				(new VarType[]{VarType.INT, VarType.STRING}));
		PLAIN_PLAIN = new TileType(1, "",
				(new VarType[]{VarType.INT, VarType.INT}));
		AQUATIC_PAIR = new TileType(2, "",
				(new VarType[]{VarType.STRING, VarType.STRING}));
		PLAIN_PLAIN_AQUATIC = new TileType(3, "", (new VarType[]{VarType.INT, VarType.INT, VarType.STRING}));
	}
}
