/*
 * Tracks sound sequences bound to one of three sources: an ObjectDefinition5 through objectDef, an
 * object through objectSource, or an NPC through npcSource. The sequences are kept in two static
 * EventDispatcher lists and a LongHashTable. Each advance method reads the bound source,
 * recomputes the sequence id, size, rotation, frame data and two parameters, and when the id has
 * changed it stops the primary voice and removes it from IndexCache.voiceStore. The static release
 * methods stop voices and unlink nodes, always from the active list and from the pending list and
 * table only when asked.
 */
package unnamed;

public class SoundSequence extends CachedNode {

	int sequenceTimer;
	static EventDispatcher activeSequences = new EventDispatcher();
	static EventDispatcher pendingSequences = new EventDispatcher();
	/**
	 * Only sequences with this flag set are refreshed by the advanceAll methods; disabled ones
	 * keep their last computed state and voice.
	 */
	boolean enabled;
	/**
	 * Second voice, stopped only by the release methods when they walk the active list; the
	 * advance methods never touch it.
	 */
	MovementController secondaryVoice;
	int pendingFrames;
	int sequenceLength;
	/**
	 * Equals 1 << 9, which matches the shift by 9 that the advance methods apply when they derive
	 * sizeBase and heightOffset from definition values.
	 */
	static final int UNIT_SCALE = 512;
	int frameDelay;
	NpcSource npcSource;
	Vector3 origin;
	int heightOffset;
	int sizeBase;
	int rotation;
	ObjectSource objectSource;
	Vector3 tempVector;
	int tickCounter;
	static final int MODE_NONE = 0;
	static final int MODE_LOOP = 1;
	static final int MODE_ONCE = 2;
	static final int MODE_HOLD = 3;
	/**
	 * Keyed store of sequences, emptied only by a release call with its flag set; the static block
	 * creates it.
	 */
	static LongHashTable sequenceTable;
	int currentSequence;
	int sequenceParamB;
	int sequenceParamA;
	ObjectDefinition5 objectDef;
	/**
	 * Voice currently tied to this sequence. It is nulled right after being stopped and removed
	 * from the voice store, so it is never left pointing at a released voice.
	 */
	MovementController voice;
	int sequenceState;
	int frameWidth;
	int frameHeight;
	/**
	 * Holds the frame array taken straight from the resolved ObjectDefinition5 child; it is null
	 * when no child resolves.
	 */
	int[] frameSequence;
	int frameIndex;
	public static ClientVarManager varManager;

	/**
	 * Recomputes this sequence's derived fields from whichever source is bound; the dt argument
	 * plays no part in the steps below.
	 */
	void advanceSequence(int dt) {
		// Captures the id before any source is read, so the check at the end can tell whether this
		// call changed it.
		int prevSequence = -467922539 * currentSequence;
		// Sources are tried in a fixed order: objectDef first, then objectSource, then npcSource.
		// With none set, no field changes and the final check finds the id unchanged.
		if (objectDef != null) {
			// The alternative filter is used only in one particular client.gameMode. Otherwise
			// the default filter is passed for both arguments.
			ObjectDefinition5 def = objectDef.getChild(ClientSettings.defaultFilter, client.gameMode * 1947779665 == 4 ? ClientStateManager.altFilter : ClientSettings.defaultFilter, -664789892);
			// When no child resolves, every derived field is reset, including heightOffset, which
			// the found-child branch leaves as it was.
			if (null != def) {
				currentSequence = def.varbitId * -746846113;
				sizeBase = 2065154793 * (def.size * -440762793 << 9);
				rotation = -1245547669 * def.rotation;
				frameWidth = 1271893321 * def.width;
				frameHeight = 859796343 * def.height;
				frameSequence = def.frames;
				sequenceParamA = def.paramA * -251128099;
				sequenceParamB = def.paramB * 561758907;
			} else {
				currentSequence = -954446269;
				sizeBase = 0;
				rotation = 0;
				frameWidth = 0;
				frameHeight = 0;
				frameSequence = null;
				sequenceParamA = 110866176;
				sequenceParamB = 1592342272;
				heightOffset = 0;
			}
		} else if (objectSource != null) {
			// Unlike the objectDef path, fields here are rewritten only when the looked-up id
			// differs from the previous one, so an unchanged id keeps the earlier geometry and
			// parameters.
			int varId = EntityUtils.getObjectSequenceId(objectSource, (byte) -16);
			if (prevSequence != varId) {
				currentSequence = varId * 954446269;
				ObjectDefinition2 def = objectSource.definition;
				// A definition with child ids is replaced by its child, picked with the default
				// filter for both arguments. That lookup can return null, and the branch below
				// resets the fields in that case.
				if (def.childIds != null) {
					def = def.getChildDefinition(ClientSettings.defaultFilter, ClientSettings.defaultFilter, 820030037);
				}
				if (null != def) {
					sizeBase = (def.offsetX * -614846153 << 9) * 2065154793;
					heightOffset = (def.offsetY * 615077199 << 9) * 1738096919;
					rotation = 1679010641 * def.animationSpeed;
					sequenceParamA = 1353843695 * def.minimapY;
					sequenceParamB = def.minimapX * -1926969269;
				} else {
					heightOffset = 0;
					sizeBase = 0;
					rotation = 0;
					sequenceParamA = 110866176;
					sequenceParamB = 1592342272;
				}
			}
		} else if (npcSource != null) {
			// The NPC path recomputes on every call and always zeroes heightOffset, but it leaves
			// the frame fields as they were.
			currentSequence = Coord.resolveSlot(npcSource, -1851067788) * 954446269;
			sizeBase = (-383990425 * npcSource.pathIndex << 9) * 2065154793;
			heightOffset = 0;
			rotation = npcSource.idleDelay * -1947732875;
			sequenceParamA = 110866176;
			sequenceParamB = 1592342272;
		}

		// Only a changed id stops the voice, using updateMovement(100); the release methods use
		// 150 instead. secondaryVoice is left playing here.
		if (currentSequence * -467922539 != prevSequence) {
			if (null != voice) {
				if (voice != null) {
					voice.updateMovement(100, -1377825579);
					IndexCache.voiceStore.removeVoice(voice, (byte) 15);
					voice = null;
				}
			}
		}

	}

	/**
	 * For each sequence, this stops its voice with updateMovement(150), removes it from the shared
	 * voice store, nulls the field and then unlinks the node with removeFromList.
	 */
	public static void releaseAll(boolean clearQueues) {
		// The active list is always emptied, and for its entries both the primary and the
		// secondary voice are released.
		SoundSequence sequence = (SoundSequence) activeSequences.takeNextNode((short) -2469);

		for (; null != sequence; sequence = (SoundSequence) activeSequences.pollCursor((byte) -124)) {
			if (null != sequence.voice) {
				sequence.voice.updateMovement(150, -1377825579);
				IndexCache.voiceStore.removeVoice(sequence.voice, (byte) 41);
				sequence.voice = null;
			}
			if (null != sequence.secondaryVoice) {
				sequence.secondaryVoice.updateMovement(150, -1377825579);
				IndexCache.voiceStore.removeVoice(sequence.secondaryVoice, (byte) 34);
				sequence.secondaryVoice = null;
			}
			sequence.removeFromList((short) -24130);
		}

		// Only with clearQueues set are the pending list and the hash table emptied as well; for
		// those entries only the primary voice is released.
		if (clearQueues) {
			for (sequence = (SoundSequence) pendingSequences.takeNextNode((short) -3463); null != sequence; sequence = (SoundSequence) pendingSequences.pollCursor((byte) -79)) {
				if (sequence.voice != null) {
					sequence.voice.updateMovement(150, -1377825579);
					IndexCache.voiceStore.removeVoice(sequence.voice, (byte) -65);
					sequence.voice = null;
				}
				sequence.removeFromList((short) -24390);
			}

			// The table is walked with firstNode and nextInBucket, and each entry is unlinked the
			// same way as the list entries.
			for (sequence = (SoundSequence) sequenceTable.firstNode((byte) -85); null != sequence; sequence = (SoundSequence) sequenceTable.nextInBucket(292963226)) {
				if (null != sequence.voice) {
					sequence.voice.updateMovement(150, -1377825579);
					IndexCache.voiceStore.removeVoice(sequence.voice, (byte) -23);
					sequence.voice = null;
				}
				sequence.removeFromList((short) -31717);
			}

		}
	}

	/**
	 * Walks the active list first and then the pending list, refreshing only enabled entries. The
	 * sequence table is never visited, so sequences held only there stay as they are.
	 */
	public static void advanceAllEnabled() {
		SoundSequence sequence = (SoundSequence) activeSequences.takeNextNode((short) 25458);
		for (; null != sequence; sequence = (SoundSequence) activeSequences.pollCursor((byte) -125)) {
			if (sequence.enabled) {
				sequence.advanceSequence(-2144505038);
			}
		}
		sequence = (SoundSequence) pendingSequences.takeNextNode((short) 3038);
		for (; null != sequence; sequence = (SoundSequence) pendingSequences.pollCursor((byte) -84)) {
			if (sequence.enabled) {
				sequence.advanceSequence(-1443807353);
			}
		}

	}

	/**
	 * Advances every enabled sequence in the active and pending lists.
	 */
	public static void advanceAllEnabledB() {
		// Like advanceAllEnabled, this skips sequenceTable, and all active entries are refreshed
		// before any pending ones.
		SoundSequence lightSequence = (SoundSequence) activeSequences.takeNextNode((short) -7477);
		for (; null != lightSequence; lightSequence = (SoundSequence) activeSequences.pollCursor((byte) -91)) {
			if (lightSequence.enabled) {
				lightSequence.advanceSequence(-2110839841);
			}
		}

		lightSequence = (SoundSequence) pendingSequences.takeNextNode((short) -3000);
		for (; null != lightSequence; lightSequence = (SoundSequence) pendingSequences.pollCursor((byte) -126)) {
			if (lightSequence.enabled) {
				lightSequence.advanceSequence(-1301166617);
			}
		}

	}

	/**
	 * Advances every enabled sequence in the active and pending lists.
	 */
	public static void advanceAllEnabledC() {
		// Follows the same order and filter as advanceAllEnabled: active list, then pending list,
		// enabled entries only.
		SoundSequence lightSequence = (SoundSequence) activeSequences.takeNextNode((short) 3212);
		for (; null != lightSequence; lightSequence = (SoundSequence) activeSequences.pollCursor((byte) -94)) {
			if (lightSequence.enabled) {
				lightSequence.advanceSequence(-1294232056);
			}
		}

		lightSequence = (SoundSequence) pendingSequences.takeNextNode((short) 18584);
		for (; null != lightSequence; lightSequence = (SoundSequence) pendingSequences.pollCursor((byte) -70)) {
			if (lightSequence.enabled) {
				lightSequence.advanceSequence(-925072552);
			}
		}

	}

	/**
	 * Runs the same steps as advanceSequence without an argument. It resolves objectDef,
	 * objectSource and npcSource in that order, then stops the voice if the id changed.
	 */
	void advanceSequenceB() {

		int prev = -467922539 * currentSequence;
		if (objectDef != null) {
			// Filter choice depends on client.gameMode in the same way as in advanceSequence.
			ObjectDefinition5 def = objectDef.getChild(ClientSettings.defaultFilter, client.gameMode * 1947779665 == 4 ? ClientStateManager.altFilter : ClientSettings.defaultFilter, -664789892);
			if (null != def) {
				currentSequence = def.varbitId * -746846113;
				sizeBase = 2065154793 * (def.size * -440762793 << 9);
				rotation = -1245547669 * def.rotation;
				frameWidth = 1271893321 * def.width;
				frameHeight = 859796343 * def.height;
				frameSequence = def.frames;
				sequenceParamA = def.paramA * -251128099;
				sequenceParamB = def.paramB * 561758907;
			} else {
				// With no child resolved, heightOffset is cleared too, along with the frame
				// fields.
				currentSequence = -954446269;
				sizeBase = 0;
				rotation = 0;
				frameWidth = 0;
				frameHeight = 0;
				frameSequence = null;
				sequenceParamA = 110866176;
				sequenceParamB = 1592342272;
				heightOffset = 0;
			}
		} else if (objectSource != null) {
			// Fields change only when this id differs from the one captured above, so a repeated
			// id keeps the prior values.
			int varId = EntityUtils.getObjectSequenceId(objectSource, (byte) -1);
			if (prev != varId) {
				currentSequence = varId * 954446269;
				ObjectDefinition2 src = objectSource.definition;
				if (src.childIds != null) {
					src = src.getChildDefinition(ClientSettings.defaultFilter, ClientSettings.defaultFilter, 820030037);
				}
				if (null != src) {
					sizeBase = (src.offsetX * -614846153 << 9) * 2065154793;
					heightOffset = (src.offsetY * 615077199 << 9) * 1738096919;
					rotation = 1679010641 * src.animationSpeed;
					sequenceParamA = 1353843695 * src.minimapY;
					sequenceParamB = src.minimapX * -1926969269;
				} else {
					heightOffset = 0;
					sizeBase = 0;
					rotation = 0;
					sequenceParamA = 110866176;
					sequenceParamB = 1592342272;
				}
			}
		} else if (npcSource != null) {
			// The NPC branch runs on every call, not only when the id changes.
			currentSequence = Coord.resolveSlot(npcSource, -252156987) * 954446269;
			sizeBase = (-383990425 * npcSource.pathIndex << 9) * 2065154793;
			heightOffset = 0;
			rotation = npcSource.idleDelay * -1947732875;
			sequenceParamA = 110866176;
			sequenceParamB = 1592342272;
		}

		// A changed id releases the primary voice with updateMovement(100); secondaryVoice stays
		// bound.
		if (currentSequence * -467922539 != prev) {
			if (null != voice) {
				if (voice != null) {
					voice.updateMovement(100, -1377825579);
					IndexCache.voiceStore.removeVoice(voice, (byte) -49);
					voice = null;
				}
			}
		}

	}

	/**
	 * Repeats the steps of advanceSequence and advanceSequenceB, so a change to one of these
	 * bodies needs the same change in the others to keep them consistent.
	 */
	void advanceSequenceC() {

		int prev = -467922539 * currentSequence;
		if (objectDef != null) {
			ObjectDefinition5 def = objectDef.getChild(ClientSettings.defaultFilter, client.gameMode * 1947779665 == 4 ? ClientStateManager.altFilter : ClientSettings.defaultFilter, -664789892);
			if (null != def) {
				currentSequence = def.varbitId * -746846113;
				sizeBase = 2065154793 * (def.size * -440762793 << 9);
				rotation = -1245547669 * def.rotation;
				frameWidth = 1271893321 * def.width;
				frameHeight = 859796343 * def.height;
				frameSequence = def.frames;
				sequenceParamA = def.paramA * -251128099;
				sequenceParamB = def.paramB * 561758907;
			} else {
				// Resets every derived field, heightOffset included, when objectDef yields no
				// child.
				currentSequence = -954446269;
				sizeBase = 0;
				rotation = 0;
				frameWidth = 0;
				frameHeight = 0;
				frameSequence = null;
				sequenceParamA = 110866176;
				sequenceParamB = 1592342272;
				heightOffset = 0;
			}
		} else if (objectSource != null) {
			int varId = EntityUtils.getObjectSequenceId(objectSource, (byte) 58);
			// An unchanged object id leaves every derived field untouched.
			if (prev != varId) {
				currentSequence = varId * 954446269;
				ObjectDefinition2 src = objectSource.definition;
				if (src.childIds != null) {
					src = src.getChildDefinition(ClientSettings.defaultFilter, ClientSettings.defaultFilter, 820030037);
				}
				if (null != src) {
					sizeBase = (src.offsetX * -614846153 << 9) * 2065154793;
					heightOffset = (src.offsetY * 615077199 << 9) * 1738096919;
					rotation = 1679010641 * src.animationSpeed;
					sequenceParamA = 1353843695 * src.minimapY;
					sequenceParamB = src.minimapX * -1926969269;
				} else {
					heightOffset = 0;
					sizeBase = 0;
					rotation = 0;
					sequenceParamA = 110866176;
					sequenceParamB = 1592342272;
				}
			}
		} else if (npcSource != null) {
			// The NPC source always zeroes heightOffset and sets both parameters to fixed values.
			currentSequence = Coord.resolveSlot(npcSource, -884352698) * 954446269;
			sizeBase = (-383990425 * npcSource.pathIndex << 9) * 2065154793;
			heightOffset = 0;
			rotation = npcSource.idleDelay * -1947732875;
			sequenceParamA = 110866176;
			sequenceParamB = 1592342272;
		}

		// Only an id change stops and removes the voice; otherwise the current voice keeps
		// playing.
		if (currentSequence * -467922539 != prev) {
			if (null != voice) {
				if (voice != null) {
					voice.updateMovement(100, -1377825579);
					IndexCache.voiceStore.removeVoice(voice, (byte) -54);
					voice = null;
				}
			}
		}

	}

	/**
	 * Performs the same teardown as releaseAll. The active list is always cleared with both voices
	 * stopped at 150; the pending list and the table are cleared only when clearQueue is set.
	 */
	public static void releaseAllAlt(boolean clearQueue) {
		SoundSequence sequence = (SoundSequence) activeSequences.takeNextNode((short) -7658);
		for (; sequence != null; sequence = (SoundSequence) activeSequences.pollCursor((byte) -33)) {
			if (sequence.voice != null) {
				sequence.voice.updateMovement(150, -1377825579);
				IndexCache.voiceStore.removeVoice(sequence.voice, (byte) -26);
				sequence.voice = null;
			}
			if (null != sequence.secondaryVoice) {
				sequence.secondaryVoice.updateMovement(150, -1377825579);
				IndexCache.voiceStore.removeVoice(sequence.secondaryVoice, (byte) -58);
				sequence.secondaryVoice = null;
			}
			sequence.removeFromList((short) -30179);
		}

		if (clearQueue) {
			for (sequence = (SoundSequence) pendingSequences.takeNextNode((short) -25950); null != sequence; sequence = (SoundSequence) pendingSequences.pollCursor((byte) -102)) {
				if (sequence.voice != null) {
					sequence.voice.updateMovement(150, -1377825579);
					IndexCache.voiceStore.removeVoice(sequence.voice, (byte) 60);
					sequence.voice = null;
				}
				sequence.removeFromList((short) -9853);
			}
			for (sequence = (SoundSequence) sequenceTable.firstNode((byte) -41); null != sequence; sequence = (SoundSequence) sequenceTable.nextInBucket(292963226)) {
				if (null != sequence.voice) {
					sequence.voice.updateMovement(150, -1377825579);
					IndexCache.voiceStore.removeVoice(sequence.voice, (byte) 42);
					sequence.voice = null;
				}
				sequence.removeFromList((short) -3573);
			}
		}
	}

	/**
	 * Starts with both vectors at the origin and tickCounter at zero. No source is bound yet, so
	 * an advance call changes nothing until objectDef, objectSource or npcSource is assigned.
	 */
	SoundSequence() {
		tempVector = new Vector3(0f, 0f, 0f);
		origin = new Vector3(0f, 0f, 0f);
		tickCounter = 0;
	}

	static {
		// The table is created once when the class loads, with a size argument of 16. The release
		// methods empty it but never replace it.
		sequenceTable = new LongHashTable(16);
	}
}
