/*
 * ScoreComparator orders MusicTrack objects by gain, highest first. compare and its public aliases
 * cast both arguments to MusicTrack and delegate to compareTracks. compareScores repeats the same
 * logic directly. The static helpers look up a ModeType or SwitchState by id, pop four script ints
 * to move the camera, and pick model id arrays for a PackageEntry from a location, NPC or item
 * definition.
 */
package unnamed;

import java.util.Comparator;

class ScoreComparator implements Comparator {
	/**
	 * This is the driver given at construction. It is final, so a comparator stays tied to one
	 * driver.
	 */
	final TickedCacheDriver outer;

	ScoreComparator(TickedCacheDriver driver) {
		outer = driver;
	}

	int compareTracks(MusicTrack first, MusicTrack second, byte dummy) {
		try {
			float firstGain = first.getGain((byte) 23);
			float secondGain = second.getGain((byte) 21);
			// The order is descending by gain. With gains 0.5 and 0.8, this returns 1, so the
			// second track sorts first. If either gain is NaN, both tests fail and the result is
			// 0.
			if (secondGain > firstGain) {
				return 1;
			} else if (secondGain < firstGain) {
				return -1;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.p(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.equals(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// An argument that is not a MusicTrack throws ClassCastException, which is rewrapped
			// with the "ck.compare" tag.
			return compareTracks((MusicTrack) first, (MusicTrack) second, (byte) 122);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.compare(" + ')');
		}
	}

	int compareScores(MusicTrack first, MusicTrack second) {
		float firstGain = first.getGain((byte) 24);
		float secondGain = second.getGain((byte) 7);
		if (secondGain > firstGain) {
			return 1;
		} else if (secondGain < firstGain) {
			return -1;
		} else {
			return 0;
		}
	}

	public int compareValues(Object first, Object second) {
		return compareTracks((MusicTrack) first, (MusicTrack) second, (byte) 90);
	}

	public int compareEntries(Object first, Object second) {
		return compareTracks((MusicTrack) first, (MusicTrack) second, (byte) 69);
	}

	public int compareItems(Object first, Object second) {
		return compareTracks((MusicTrack) first, (MusicTrack) second, (byte) 36);
	}

	public boolean isEqual(Object other) {
		return super.equals(other);
	}

	public static ModeType findObjectById(int id, int dummy) {
		try {
			// This is a linear scan over the array from copyModes: the first type whose decoded id
			// matches is returned, and null is returned when none matches.
			ModeType[] types = ModeType.copyModes();

			for (int index = 0; index < types.length; ++index) {
				ModeType type = types[index];
				if (323820633 * type.id == id) {
					return type;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.e(" + ')');
		}
	}

	static final void setCameraTarget(ClientScriptState state, int dummy) throws LoginFailure {
		try {
			// 804364036 is four times the push increment, so four ints are popped, giving x, y, z
			// and a scale.
			state.intStackSize -= 804364036;
			float x = state.intStack[-40654783 * state.intStackSize];
			float y = state.intStack[1 + state.intStackSize * -40654783];
			float z = state.intStack[2 + state.intStackSize * -40654783];
			// The fourth value is divided as a float, so 1500 becomes 1.5F and 250 becomes 0.25F.
			float factor = state.intStack[state.intStackSize * -40654783 + 3] / 1000.0F;
			ScriptInfo.uiRenderer.moveTo(Vector3.obtain(x, y, z),
					factor, 2143613525);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.amx(" + ')');
		}
	}

	public static SwitchState findTypeById(int id, int dummy) {
		try {
			// Only the off and on states are checked, and any other id gives null.
			if (id == 1952557479 * SwitchState.off.value) {
				return SwitchState.off;
			} else if (id == 1952557479 * SwitchState.on.value) {
				return SwitchState.on;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.p(" + ')');
		}
	}

	static int[] resolveModelData(PackageEntry entry, int dummy) {
		try {
			int[] modelIds = null;
			// The branches are tried in order and the first match decides the result. A location
			// action reads its id from the decoded offset, and a non-negative priority is used
			// next as a location id.
			if (SceneActor.matchesActionCode(-159648571 * entry.index, -1926994106)) {
				modelIds = ((LocDefinition) FileCache.lookup.getRecord((int) (4300307488257781311L * entry.offset), -449093714)).modelIds;
			} else if (2008174905 * entry.priority != -1) {
				modelIds = ((LocDefinition) FileCache.lookup.getRecord(2008174905 * entry.priority, -182762356)).modelIds;
			} else if (OptionMenu.isActionOp(-159648571 * entry.index)) {
				Wrapper wrapper = (Wrapper) client.npcTable.get((int) (4300307488257781311L * entry.offset));
				if (null != wrapper) {
					ActorType definition = ((NpcActor) wrapper.value).definition;
					if (null != definition.morphIds) {
						// Morph resolution can return null, in which case modelIds stays null.
						definition = definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
					}

					if (null != definition) {
						modelIds = definition.models;
					}
				}
			} else if (OptionMenu.isActionType(-159648571 * entry.index)) {
				// The item id is taken from the high 32 bits of the decoded offset, masked to 31
				// bits. A decoded offset of 0x0000000500000003 gives item 5.
				ObjectDefinition5 item = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord((int) (entry.offset * 4300307488257781311L >>> 32 & 2147483647L), -691989828);
				if (item.childIds != null) {
					item = item.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
				}

				if (null != item) {
					modelIds = item.extraParams;
				}
			}

			// The result is null when no branch matches, the NPC is missing, or the definition
			// resolves to null.
			return modelIds;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ck.at(" + ')');
		}
	}
}
