/*
 * Holds a tile position (plane, x, y) along with other per-instance ints, plus static helpers for
 * map and script code. Three identical methods report whether two instances share plane, x and y,
 * ignoring every other field. The static methods pack a map square into a 64-bit location key and
 * pick one of a player's colour fields from the current sequence id. A further script operation
 * swaps an item id for a linked id.
 */
package unnamed;

public class Coord {
	/**
	 * Seed handed to the jittered and wrapped text drawers of the menu and widgets.
	 */
	static int textJitterSeed;
	int flags;
	int level;
	int priority;
	int ownerId;
	int length;
	int extra;
	int slot;
	int x;
	int depth;
	int plane;
	int jump;
	int y;
	public static ClientData clientData;
	public static int sharedCounter;
	static int sharedIndex;

	boolean equalsPosition(Coord other) {
		// Both sides are multiplied by the same odd constant, which is one-to-one on int, so the
		// outcome equals comparing the stored values directly.
		if (other.plane * -2077045483 == -2077045483 * plane && this.x * -1045024663 == -1045024663 * other.x && y * -822010803 == other.y * -822010803) {
			return true;
		}
		return false;
	}

	boolean matchesPosition(final Coord other, short unused) {
		try {
			if (other.plane * -2077045483 == -2077045483 * plane && this.x * -1045024663 == -1045024663 * other.x && y * -822010803 == other.y * -822010803) {
				return true;
			}
			return false;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vr.p(" + ')');
		}
	}

	boolean samePosition(Coord other) {
		if (other.plane * -2077045483 == -2077045483 * plane && this.x * -1045024663 == -1045024663 * other.x && y * -822010803 == other.y * -822010803) {
			return true;
		}
		return false;
	}

	Coord() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vr.<init>(" + ')');
		}
	}

	static long packLocationKey(final MapSquare square, final int localX, final int localY, final int unused) {
		try {
			final long blockFlag = 4194304L;
			final long nonInteractiveFlag = Long.MIN_VALUE;
			// The definition is fetched first because its icon and animation fields decide two of
			// the flag bits below.
			final ObjectDefinition5 definition = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -57), 770451336);
			// packs the coordinates, type, rotation, flags and id into one key
			long key = 0L;
			// Example: localX 5 and localY 3 give 5 | 3 << 7 = 389. localX must stay within 0..127
			// to keep clear of the localY bits, and a negative value would widen with every upper
			// bit set.
			key |= localX;
			key |= localY << 7;
			key |= square.getType((short) 255) << 14;
			key |= square.getRotation((byte) -26) << 20;
			// This sets bit 30, and it is set on every key.
			key |= 1073741824L;
			if (0 == definition.mapIconId * -331428033) {
				key |= nonInteractiveFlag;
			}
			if (1 == definition.defaultAnim * 65975443) {
				key |= blockFlag;
			}
			// The cast to long comes before the shift. An int shifted by 32 is shifted by 0 and
			// would land on the coordinate bits.
			key |= (long) square.getId((byte) 8) << 32;
			return key;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vr.y(" + ')');
		}
	}

	static int resolveSlot(final PlayerActor entity, final int unused) {
		try {
			// The legs colour is the fallback when the id matches neither colour group.
			int result = entity.colorLegs * -1098026127;
			final ModelDefinition model = entity.getSequence(1708499724);
			final int currentId = entity.navigator.getSequenceId(-2136182935);
			// An id of -1 or navigator.enabled chooses the hair value. Primary colours are tested
			// before secondary ones, so an id found in both groups gives the feet value.
			if (-1 == currentId || entity.navigator.enabled) {
				result = entity.colorHair * -136703865;
			} else if (1135910265 * model.colourG == currentId || model.colourT * -694202281 == currentId
				|| model.colourD * -1866510283 == currentId || currentId == 1080509679 * model.colourB) {
				result = -502059985 * entity.colorFeet;
			} else if (model.colourU * -1862010999 == currentId || -1589164129 * model.colourZ == currentId
				|| currentId == model.colourF * 551649217 || currentId == model.colourQ * -1626324577) {
				result = -559911015 * entity.colorTorso;
			}
			return result;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vr.w(" + ')');
		}
	}

	static final void pushIntOrDefault(final ClientScriptState state, final int unused) {
		try {
			state.intStackSize -= 201091009;
			final int value = state.intStack[-40654783 * state.intStackSize];
			final ItemComposition item = (ItemComposition) FileCache.lookup.getRecord(value, 1980477200);
			// The linked id replaces the popped id only when both the template and link fields are
			// non-negative. Otherwise the original id is pushed back, and either way the stack
			// size is unchanged.
			if (item.shardTemplateId * -1898389437 >= 0 && 777737711 * item.shardLinkId >= 0) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = item.shardLinkId * 777737711;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "vr.aea(" + ')');
		}
	}
}
