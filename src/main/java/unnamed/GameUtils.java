/*
 * Gathers static helpers: several methods with identical output that escape '<' and '>' in text as
 * "<lt>" and "<gt>", script operations that pop or push values on a ClientScriptState's int stack,
 * a chat packet sender and a particle pool reset. Script operations read their arguments at the
 * stack index left after shrinking intStackSize, and push by growing it and writing the new top
 * slot.
 */
package unnamed;

public class GameUtils {
	public static ClientContext context;
	// The bottom corner sprite of the menu border, made on first draw.
	public static Sprite sharedCache;

	/**
	 * Two passes: the first counts brackets so the builder is sized exactly, each bracket adding 3
	 * chars because a 4-char tag replaces 1. For "a<b>", length 4 with two brackets gives capacity
	 * 10 and the result "a<lt>b<gt>". A null input throws at length().
	 */
	public static String escapeLtGt(String input) {
		int len = input.length();
		int count = 0;
		for(int i = 0; i < len; ++i) {
			char c = input.charAt(i);
			if('<' == c || '>' == c) {
				count += 3;
			}
		}
		StringBuilder stringBuilder = new StringBuilder(len + count);
		for(int i = 0; i < len; ++i) {
			char c = input.charAt(i);
			if('<' == c) {
				stringBuilder.append("<lt>");
			} else if('>' == c) {
				stringBuilder.append("<gt>");
			} else {
				stringBuilder.append(c);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Produces the same output as escapeLtGt by the same two passes.
	 */
	public static String escapeTags(String input) {
		int len = input.length();
		int count = 0;
		for(int i = 0; i < len; ++i) {
			char c = input.charAt(i);
			if('<' == c || '>' == c) {
				count += 3;
			}
		}
		StringBuilder stringBuilder = new StringBuilder(len + count);
		for(int i = 0; i < len; ++i) {
			char c = input.charAt(i);
			if('<' == c) {
				stringBuilder.append("<lt>");
			} else if('>' == c) {
				stringBuilder.append("<gt>");
			} else {
				stringBuilder.append(c);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Always throws; the catch handles RuntimeException only, so the Error passes through
	 * unwrapped.
	 */
	GameUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.<init>(" + ')');
		}
	}

	/**
	 * Identical in result to the other escape methods.
	 */
	public static String escapeHtmlBrackets(String input) {
			int len = input.length();
			int count = 0;
			for (int i = 0; i < len; i++) {
				char c = input.charAt(i);
				if ('<' == c || '>' == c) {
					count += 3;
				}
			}

			StringBuilder stringBuilder = new StringBuilder(len + count);
			for (int i = 0; i < len; i++) {
				char c = input.charAt(i);
				if ('<' == c) {
					stringBuilder.append("<lt>");
				} else if ('>' == c) {
					stringBuilder.append("<gt>");
				} else {
					stringBuilder.append(c);
				}
			}
			return stringBuilder.toString();
	}

	/**
	 * Same escaping again, with the builder sized by the bracket count.
	 */
	public static String escapeAngleTags(String input) {
		int length = input.length();
		int angleCount = 0;
		for (int i = 0; i < length; i++) {
			char c = input.charAt(i);
			if ('<' == c || '>' == c) {
				angleCount += 3;
			}
		}
		StringBuilder sb = new StringBuilder(length + angleCount);
		for (int i = 0; i < length; i++) {
			char c = input.charAt(i);
			if ('<' == c) {
				sb.append("<lt>");
			} else if ('>' == c) {
				sb.append("<gt>");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Same escaping again.
	 */
	public static String escapeMarkup(String input) {
		int length = input.length();
		int tagCount = 0;
		for (int i = 0; i < length; i++) {
			char c = input.charAt(i);
			if ('<' == c || '>' == c) {
				tagCount += 3;
			}
		}
		StringBuilder sb = new StringBuilder(length + tagCount);
		for (int i = 0; i < length; i++) {
			char c = input.charAt(i);
			if ('<' == c) {
				sb.append("<lt>");
			} else if ('>' == c) {
				sb.append("<gt>");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static void sortByKeys(long[] keys, int[] indices, byte dummy) {
		try {
			// Sorts over the whole range 0..length-1; an empty array gives the range 0..-1.
			SceneRenderer.sortByKey(keys, indices, 0, keys.length - 1, -1722854033);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.v(" + ')');
		}
	}

	static final void readSpriteParams(ObjectDefinition def,
			ComponentTable table, ClientScriptState state, byte dummy) {
		try {
			// Pops ten ints, read at offsets 0 through 9 from base.
			state.intStackSize -= 2010910090;
			def.lightOverride = true;
			int[] values = state.intStack;
			int base = -40654783 * state.intStackSize;

			// Position components are clamped to 0..2816 before storing.
			def.lightX = Math.max(Math.min(values[base], 2816), 0) * -477637605;
			def.lightY = Math.max(Math.min(values[base + 1], 2816), 0) * -715485771;
			def.lightZ = Math.max(Math.min(values[base + 2], 2816), 0) * -478208441;

			// Channels are clamped to 0..255 and packed as 0xRRGGBB; r=300, g=-5, b=16 becomes
			// 255, 0, 16 and so 0xFF0010.
			int r = Math.max(Math.min(values[base + 3], 255), 0);
			int g = Math.max(Math.min(values[base + 4], 255), 0);
			int b = Math.max(Math.min(values[base + 5], 255), 0);
			int rgb = r << 16 | g << 8 | b;
			def.lightColor = rgb * 16075935;

			// The remaining four values are stored without clamping.
			def.lightIntensity = 295038209 * values[base + 6];
			def.lightRange = values[base + 7] * 1460445117;
			def.lightAmbient = values[base + 8] * 1198125743;
			def.lightContrast = values[base + 9] * -395851555;
			CachedArchive.markSoundSlot(def, (short) 492);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.dw(" + ')');
		}
	}

	static final void drawTileMarker(ClientScriptState state, int dummy)
			throws LoginFailure {
		try {
			// Pops four ints: x, y, z and a duration in milliseconds.
			state.intStackSize -= 804364036;
			int x = state.intStack[-40654783 * state.intStackSize];
			int y = state.intStack[-40654783 * state.intStackSize + 1];
			int z = state.intStack[-40654783 * state.intStackSize + 2];
			int durationMs = state.intStack[-40654783 * state.intStackSize + 3];
			Vector3 vec = Vector3.obtain(x, y, z);
			// -1 marks an unbounded component
			float sentinel = -1.0f;
			// Any component equal to -1 becomes positive infinity, so that axis has no limit.
			if (sentinel == vec.x) {
				vec.x = Float.POSITIVE_INFINITY;
			}
			if (sentinel == vec.y) {
				vec.y = Float.POSITIVE_INFINITY;
			}
			if (sentinel == vec.z) {
				vec.z = Float.POSITIVE_INFINITY;
			}
			ScriptInfo.uiRenderer.setMaxLimit(vec, 976547731);
			// Milliseconds become seconds as a float; 1500 gives 1.5.
			ScriptInfo.uiRenderer.setTransitionSeconds(durationMs / 1000.0f, (byte) -36);
			// Returns the vector obtained from Vector3.obtain once the renderer has been updated.
			vec.release();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.alw(" + ')');
		}
	}

	public static final void sendChatMessage(String message, int dummy) {
		try {
			// An empty message sends nothing; a null one throws here.
			if (message.equals("")) {
				return;
			}
			PacketSender connection = ResourceEntry.getActiveView((byte) 80);
			OpcodeKind protocol = OpcodeKind.Kind50;
			SceneBuilder buffer = StreamLoaderFactory.createStreamBuffer(protocol,
					connection.outKeys, 852043838);
			// The packet holds a length byte from ModelCache2.encodedLength, then the message as a
			// C string.
			buffer.buffer.writeByte(
					(ModelCache2.encodedLength(message, (byte) -85)), (byte) 89);
			buffer.buffer.writeCString(message, -1054474757);
			connection.queuePacket(buffer, (byte) 19);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.lf(" + ')');
		}
	}

	static final void pushBooleanState(ClientScriptState state, int dummy) {
		try {
			// Pushes 1 when the input settings level is 1, otherwise 0.
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = ((ConfigRegistry.current.inputSettings
					.getLevel(2120320837) == 1) ? 1
					: 0);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.aut(" + ')');
		}
	}

	public static void initTables(int capacity, byte dummy) {
		try {
			AnimationPlacement.particlePoolCapacity = capacity * -367401877;
			// A fresh array drops every previous particle, and the count restarts at 0; a negative
			// capacity throws NegativeArraySizeException.
			Particle.pool = new Particle[capacity];
			LinkEntry.particlePoolCount = 0;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cn.ak(" + ')');
		}
	}
}
