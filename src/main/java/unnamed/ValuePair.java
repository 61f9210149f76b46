/*
 * Node holding two ints stored multiplied by fixed constants, plus two script ops that push an
 * index found by name and the flags of the current local entity.
 */
package unnamed;

public class ValuePair extends CachedNode {

	public int firstValue;

	int secondValue;

	ValuePair(int first, int second) {
		firstValue = 1056594469 * first;
		secondValue = -629730313 * second;
	}

	static final void opStripUrlPrefix(ClientScriptState state, int dummy) {
		String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if (text.startsWith(ModelDefinition.imageTag(0, 1451054701)) || text.startsWith(ModelDefinition.imageTag(1, 1562139508))) {
			// Exactly seven characters are removed whenever either image tag starts the text.
			text = text.substring(7);
		}
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ResourceEntry
				.findIndexByName(text, -1958877858);
	}

	static final void opGetActiveWidgetId(ClientScriptState state, byte dummy) {
		ActorFlagsEntry sub = Session.getCurrentLocalEntity(-2083402236);
		// Pushes 0 when there is no current local entity.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = null == sub ? 0
				: 437194001 * sub.flags;
	}
}
