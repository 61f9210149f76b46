/*
 * Stores one int in SceneData.valueTable under a key read from the packet. The apply, reapply and
 * restore methods share the same logic: update the IntNode already under the key, or put a new one
 * if none exists. Running the action again therefore leaves a single entry holding the same value.
 * setHook is a separate script helper that pops a string and attaches parsed hook arguments to a
 * definition.
 */
package unnamed;

public class SetValueAction extends SceneAction {
	long key;
	int entryValue;
	public static ResourceGroup resourceGroup;
	public static SecondaryDefinitionLoader secondaryLoader;

	SetValueAction(PacketBuffer packet, boolean bit) {
		super(packet);
		int uint = packet.readUnsignedShort((byte) -11);
		// With bit set, bit 32 is added to the key, so id 5 becomes 0x100000005 and cannot collide
		// with the plain key 5.
		if(bit){
			key = -6575905152889904555L * (0x100000000L | uint);
		} else {
			key = -6575905152889904555L * uint;
		}
		entryValue = packet.readInt((byte) -31) * 648760793;
	}

	@Override
	public void apply(int i) {
		IntNode entry = ((IntNode) SceneData.valueTable
								.get(601683568282159869L * key));
		// The node is updated in place, so any holder of it sees the new value without a second
		// entry being added.
		if (null != entry) {
			entry.value = entryValue * 2075628879;
		} else {
			SceneData.valueTable.put
				(new IntNode(-378510743 * entryValue),
				 (601683568282159869L * key));
		}
	}

	@Override
	public void reapply() {
		IntNode entry = ((IntNode) SceneData.valueTable
								.get(601683568282159869L * key));
		if (null != entry) {
			entry.value = entryValue * 2075628879;
		} else {
			SceneData.valueTable.put
				(new IntNode(-378510743 * entryValue),
				 (601683568282159869L * key));
		}
	}

	@Override
	public void restore() {
		IntNode entry = ((IntNode) SceneData.valueTable
								.get(601683568282159869L * key));
		if (null != entry) {
			entry.value = entryValue * 2075628879;
		} else {
			SceneData.valueTable.put
				(new IntNode(-378510743 * entryValue),
				 (601683568282159869L * key));
		}
	}

	static final void setHook(ObjectDefinition block, ComponentTable varbase,
								 ClientScriptState state, int i) {
		    // Pops one string from the object stack.
		    state.objectStackSize -= 1516150619;
		    String s = (((String)
						 state.objectStack[state.objectStackSize
												 * -1930397485]));
			// drop the trailing marker character when one is present
			if(null != HookSuffix.find
					(s, state, 889576067)) {
				s = s.substring(0, s.length() - 1);
			}
			// hasHook is set only after the arguments parse, so a failing parse leaves the flag
			// unchanged.
			block.hookArguments
				= HookArguments.parse(s, state, 65280);
			block.hasHook = true;
	}
}
