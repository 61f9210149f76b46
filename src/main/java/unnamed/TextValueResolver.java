/*
 * Maps a value type and key to display text. The table and mapped types look up the text table
 * named by indices[0] and take the entry at key, the name types look up a name by key, and any
 * other type gives null. Also holds script ops that push component, interface or setting values, a
 * component-op dispatcher and a radix integer parser.
 */
package unnamed;

public class TextValueResolver implements StringResolver {
	@Override
	public String resolveStringValue(ValueType valueTable, int[] indices, long key) {
		// Only indices[0] is read, and key is narrowed to int before use.
		if (valueTable == ValueType.tableText) return ((TextTable) TableLoaders.textTables.get(indices[0], -1459561606)).textAt((int) key, -454155815);
		if (valueTable == ValueType.nameText || valueTable == ValueType.otherNameText) return ((IntHolder) NameLoaders.names.get((int) key, 122969472)).name;
		if (valueTable == ValueType.mappedText || valueTable == ValueType.otherMappedText || valueTable == ValueType.extraMappedText) return ((TextTable) TableLoaders.textTables.get(indices[0], 2087306011)).textAt((int) key, -70232415);
		return null;
	}
	final static void pushFontId(ClientScriptState state, byte b) {
		ObjectDefinition varBlock = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -394);
		// The component's font id is pushed back into the slot its argument came from.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1209506367 * varBlock.fontId;
	}
	final static void pushCurrentSelection(ClientScriptState state, byte b) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.rootInterfaceId * -1899467487;
	}
	final static void pushLookupResult(ClientScriptState state, int i) {
		// The popped slot is replaced on the stack by that setting's value.
		int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = GameSettings.preferences.lookupSetting.valueAt(slot, (byte) 94);
	}
	final static void pushCachedValueSize(ClientScriptState state, int i) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LocalState.localEntity.attributes.size(-860342304);
	}
	static int parseIntRadix(CharSequence string, int radix, boolean allowSign, int i) {
		if (radix < 2 || radix > 36) throw new IllegalArgumentException("" + radix);
		boolean isNegative = false;
		boolean hasDigits = false;
		int result = 0;
		int length = string.length();
		for (int index = 0; index < length; index++) {
			int digitChar = string.charAt(index);
			// A leading '-' is accepted always, a leading '+' only with allowSign; a sign alone
			// leaves hasDigits false and throws.
			if (0 == index) {
				if (digitChar == 45) {
					isNegative = true;
					continue;
				}
				if (digitChar == 43 && allowSign) continue;
			}
			// Letters of either case map to 10 to 35, e.g. 'A' is 10 and 'z' is 35.
			if (digitChar >= 48 && digitChar <= 57) digitChar -= 48;
			else if (digitChar >= 65 && digitChar <= 90) digitChar -= 55;
			else if (digitChar >= 97 && digitChar <= 122) digitChar -= 87;
			else throw new NumberFormatException();
			if (digitChar >= radix) throw new NumberFormatException();
			// Negatives accumulate downward, so the minimum int is reachable, e.g. "-80000000" in
			// radix 16.
			if (isNegative) digitChar = -digitChar;
			// A wrapped total fails the check below, e.g. radix 10, result 300000000, digit 0
			// wraps and total/10 no longer equals result.
			int total = radix * result + digitChar;
			// Overflow check
			if (result != total / radix) throw new NumberFormatException();
			result = total;
			hasDigits = true;
		}
		if (!hasDigits) throw new NumberFormatException();
		return result;
	}
	final static void executeComponentOp(ClientScriptState state, int i) {
		// The full popped value finds the component, while its upper 16 bits index sceneItems.
		int arg = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ComponentOps.execute(ComponentLoader.findBlock(arg, (short) -21651), PendingMessage.sceneItems[arg >> 16], state, -799170429);
	}
}
