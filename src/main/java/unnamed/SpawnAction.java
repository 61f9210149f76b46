/*
 * Decodes a script operation that removes the child at one slot of a Layout, and holds static
 * ClientScriptState handlers. The constructor reads the slot index once. apply, applyTo and
 * reapply each fetch that child, read its key and name, and then remove it. The static handlers
 * pop packed ids or read client state, then act on a component or push results onto the int stack.
 */
package unnamed;

public class SpawnAction implements ScriptOperation {

	final int slotIndex;

	final ComponentList owner;

	@Override
	public void apply(Layout layout, byte unused) {
		try {
			// The child is fetched and read before removeChild, while it is still present at that
			// slot.
			ObjectDef newChild = layout.getChild(slotIndex * -1502091831, -1892532434);
			newChild.getBaseKey(-35354981);
			newChild.getName(867370315);
			layout.removeChild(slotIndex * -1502091831, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.p(" + ')');
		}
	}

	SpawnAction(ComponentList owner, PacketBuffer buffer) {
		try {
			this.owner = owner;
			// Only a slot index is read, as an unsigned short, so the slot ranges from 0 to 65535.
			this.slotIndex = buffer.readUnsignedShort((byte) -113) * -948747143;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.<init>(" + ')');
		}
	}

	@Override
	public void applyTo(Layout layout) {
		ObjectDef newChild = layout.getChild(slotIndex * -1502091831, -1748945255);
		newChild.getBaseKey(-35354981);
		newChild.getName(2044842411);
		layout.removeChild(slotIndex * -1502091831, (byte) 0);
	}

	@Override
	public void reapply(Layout layout) {
		ObjectDef newChild = layout.getChild(slotIndex * -1502091831, -1934996121);
		newChild.getBaseKey(-35354981);
		newChild.getName(-1715263119);
		layout.removeChild(slotIndex * -1502091831, (byte) 0);
	}

	static final void pushObjectLookup(ClientScriptState script, int unused) {
		try {
			// The high 16 bits of the packed id pick the sceneItems table, and the full id finds
			// the component.
			int linkId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ObjectDefinition component = ComponentLoader.findBlock(linkId, (short)-19161);
			ComponentTable componentList = PendingMessage.sceneItems[linkId >> 16];
			ScriptComponentOps.applyFromStack(component, componentList, script, -1904187374);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.nb(" + ')');
		}
	}

	static final void pushFlagCheck(ClientScriptState script, byte unused) {
		try {
			// Pushes 1 only when the setting equals 1; a value of 0 or 2 gives 0.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1 == ConfigRegistry.current.varSettings.getValue(-145654547)?1:0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.apt(" + ')');
		}
	}

	public static void resetZoneState(int zone, boolean active, int sector, boolean edge, int ignored) {
		try {
			// Sorts the whole items array, then resets the ping cursor and drops the cache file;
			// an empty array gives the range 0 to -1.
			LayoutState.quickSortItems(0, LayoutState.items.length - 1, zone, active, sector, edge);
			LayoutState.worldPingCursor = 0;
			LayoutState.cacheFile = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.w(" + ')');
		}
	}

	static final void pushObjectKind(ClientScriptState script, byte unused) {
		try {
			int linkId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ObjectDefinition component = ComponentLoader.findBlock(linkId, (short)-27066);
			ComponentTable componentList = PendingMessage.sceneItems[linkId >> 16];
			ComponentFactory.setNameFromStack(component, componentList, script, (short) 22785);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.nx(" + ')');
		}
	}

	static final void pushClientVisibility(ClientScriptState script, int unused) {
		try {
			// State 0 pushes -2 and state 1 pushes -1; any other state pushes the friend count, so
			// state 2 with 7 friends pushes 7.
			if(client.friendListState * 1889737585 == 0) {
				script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -2;
			} else if(1 == 1889737585 * client.friendListState) {
				script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -1;
			} else {
				script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 344383363 * client.friendCount;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fl.xd(" + ')');
		}
	}
}
