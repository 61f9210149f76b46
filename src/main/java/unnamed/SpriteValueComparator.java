package unnamed;

import java.util.Comparator;

class SpriteValueComparator implements Comparator {
	
	ChannelGroup owner = null;
	
	SpriteValueComparator(ChannelGroup obj) {
		super();
		this.owner = obj;
	}

	/**
	 * Orders channels by descending target volume.
	 */
	int compareValues(MusicTrack o1, MusicTrack o2, byte b) {
		float val1 = o1.getGain((byte) 23);
		float val2 = o2.getGain((byte) 21);
		// Returns 1 when o2 is louder, so higher target volumes sort first; a NaN volume compares
		// as equal to anything.
		return val2 > val1 ? 1 : (val2 < val1 ? -1 : 0);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Elements that are not Channel instances throw ClassCastException.
		return this.compareValues((MusicTrack) o1, (MusicTrack) o2, (byte) 122);
	}
	
	public int compareValuesAlt1(Object o1, Object o2) {
		return this.compareValues((MusicTrack) o1, (MusicTrack) o2, (byte) 90);
	}
	
	public int compareValuesAlt2(Object o1, Object o2) {
		return this.compareValues((MusicTrack) o1, (MusicTrack) o2, (byte) 69);
	}
	
	public int compareValuesAlt3(Object o1, Object o2) {
		return this.compareValues((MusicTrack) o1, (MusicTrack) o2, (byte) 36);
	}
	
	public boolean equalsAlt1(Object other) {
		return super.equals(other);
	}

	/**
	 * Finds the ConfigEntry whose id equals the given param.
	 * 
	 * @param param the id to look for
	 * @return the matching entry, or null
	 */
	public static ConfigEntry findConfigById(int param, int unused) {
		ConfigEntry[] actions = ObjectDefinition2.getActionTypes((short) 10760);
		for (int i = 0; i < actions.length; i++) {
			ConfigEntry action = actions[i];
			// The stored id is multiplied by a constant with 32-bit wraparound, so param must
			// equal that product; the first match in array order wins, and an empty array gives
			// null.
			if (action.id * 323820633 == param) {
				return action;
			}
		}
		return null;
	}

	/**
	 * Pops a position and a value in thousandths from the script stack and plays
	 * at that position.
	 * 
	 * @param state the script state holding the stack
	 * @throws ScriptException
	 */
	static final void pushTranslation(ClientScriptState state, int unused) throws ScriptException {
		// Lowers the pointer, then reads four consecutive ints from the resulting slot: x, y, z
		// and a thousandths value.
		state.intStackSize -= 804364036;
		float x = state.intStack[state.intStackSize * -40654783];
		float y = state.intStack[state.intStackSize * -40654783 + 1];
		float z = state.intStack[state.intStackSize * -40654783 + 2];
		// Integer thousandths become a float, e.g. 2500 gives 2.5.
		float loop = state.intStack[state.intStackSize * -40654783 + 3]
				/ 1000.0F;
		ApplicationPlaceholder.instance.play(Vector3.obtain(x, y, z), loop,
				2143613525);
	}

	/**
	 * Finds the DefinitionRegistry constant whose code matches the given id.
	 * 
	 * @param id the code to look for
	 * @return the matching constant, or null
	 */
	public static DefinitionRegistry findStatusById(int id, int unused) {
		// statusA is tested first, so it wins if both codes match id.
		if (id == 1952557479 * DefinitionRegistry.statusA.code) {
			return DefinitionRegistry.statusA;
		} else if (id == 1952557479 * DefinitionRegistry.statusB.code) {
			return DefinitionRegistry.statusB;
		}
		return null;
	}

	/**
	 * Fetches the int array of the definition a SelectionNode refers to.
	 * 
	 * @param startNode the node to resolve
	 * @return the array, or null
	 */
	static int[] resolveIntArray(SelectionNode startNode, int unused) {
		int[] modelIds = null;
		// Branches are tried in order; the first kind that matches decides, and no match leaves
		// null.
		if (RangedEntity.isRangedId(
				startNode.kind * -159648571, -1926994106)) {
			modelIds = ((IntHolder) ScriptEngine.registry
					.get((int) (startNode.key * 4300307488257781311L), -449093714)).values;
		} else if (startNode.definitionId * 2008174905 != -1) {
			modelIds = ((IntHolder) ScriptEngine.registry
					.get(startNode.definitionId * 2008174905, -182762356)).values;
		} else if (MapOffset.isValidOffset(startNode.kind * -159648571,
				711587898)) {
			ObjectNode range = (ObjectNode) client.objects
					.get((int) (startNode.key * 4300307488257781311L));
			if (null != range) {
				ObjectDefinition2 definition = ((DefinedEntity) range.value).definition;
				// With child ids present the child lookup may return null, which the next check
				// covers.
				if (null != definition.childIds) {
					definition = definition.getChildDefinition(
							ClientSettings.defaultKey, ClientSettings.defaultKey, 820030037);
				}
				if (null != definition) {
					modelIds = definition.intValues;
				}
			}
		} else if (SpecialEntity.isSpecialType(
				startNode.kind * -159648571, -2143091177)) {
			ObjectDefinition5 definition = (ObjectDefinition5) client.world
					.getTable(-813982884).get(
							(int) (startNode.key * 4300307488257781311L >>> 32 & 0x7fffffffL), -691989828);
			if (definition.childIds != null) {
				definition = definition.getChild(ClientSettings.defaultKey,
						ClientSettings.defaultKey, -664789892);
			}
			if (null != definition) {
				modelIds = definition.modelIds;
			}
		}
		return modelIds;
	}

}
