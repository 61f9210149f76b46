/*
 * Iterates over an ExperienceTable array through one int cursor field, and also hosts static
 * client-script handlers that pop arguments from a ClientScriptState int stack and push results
 * back onto it. hasNext() and its copies compare the scaled cursor with the array length. next()
 * and its copies move that same cursor before indexing, so all of them share one position.
 * lookupSlot() fills ComponentManager's slot map and record array on demand. Each method wrapped
 * in try rethrows any RuntimeException through ErrorReporter.wrapError, with a tag naming the
 * method.
 */
package unnamed;

import java.util.Iterator;

public class ItemIterator implements Iterator {
	/**
	 * The caller's array is kept as given, so later changes made by the caller show through.
	 */
	ExperienceTable[] items;
	/**
	 * Held in scaled form and read only through the same multiply used by hasNext() and next(); it
	 * starts at zero by default.
	 */
	int cursor;

	ItemIterator(ExperienceTable[] items) {
		try {
			this.items = items;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.<init>(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return this.cursor * 842721615 < this.items.length;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.hasNext(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			// An out-of-range index surfaces as an ArrayIndexOutOfBoundsException wrapped by
			// ErrorReporter, not as NoSuchElementException.
			return this.items[(this.cursor -= 1297707601) * 842721615 - 1];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.next(" + ')');
		}
	}

	@Override
	public void remove() {
		try {
			// Removal always fails, and the exception is wrapped like any other failure.
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.remove(" + ')');
		}
	}

	public boolean hasNextItem() {
		// Same test as hasNext(), but without the error wrapping.
		return this.cursor * 842721615 < this.items.length;
	}

	public boolean hasRemaining() {
		return this.cursor * 842721615 < this.items.length;
	}

	public Object advanceItem() {
		// Advances the same cursor as next(), so calls to any of the advance methods interleave
		// into one pass over the array.
		return this.items[(this.cursor -= 1297707601) * 842721615 - 1];
	}

	public Object advanceElement() {
		return this.items[(this.cursor -= 1297707601) * 842721615 - 1];
	}

	public Object advanceSlot() {
		return this.items[(this.cursor -= 1297707601) * 842721615 - 1];
	}

	public void rejectWrite() {
		throw new UnsupportedOperationException();
	}

	static int cameraPitch;

	static short pageSize;

	static String lastError;

	static int lookupSlot(int id, short guard) {
		try {
			// Cache hit: an id that is already mapped returns its stored value without loading the
			// definition.
			IntNode node = (IntNode)ComponentManager.slotMap.get(id);
			if (null == node) {
				// Miss: the definition is loaded, and it is registered only if it exists and its
				// speed test gives 2.
				CacheDef definition = ComponentManager.definitionSource.getDefinitionAt(id, -820053369);
				if (null != definition && definition.speed * 203294751 == 2) {
					// The new node takes the record count from before the change; the definition
					// is then stored in recordArray at the index derived from the updated count.
					node = new IntNode(ComponentManager.recordCount * -671789741);
					ComponentManager.slotMap.put(node, id);
					ComponentManager.recordArray[(ComponentManager.recordCount -= 1417117989) * -671789741 - 1] = definition;
				} else {
					// Rejected ids are not cached, so each repeat call loads the definition again.
					return -1;
				}
			}

			return -1323364665 * node.value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.p(" + ')');
		}
	}

	static final void runScriptOp(ClientScriptState state, byte guard) {
		try {
			// Pops one int and hands it to InputSender.submit; nothing is pushed back.
			InputSender.submit(state.intStack[(state.intStackSize -= 201091009) * -40654783], 2133423307);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.awq(" + ')');
		}
	}

	static final void pushSearchResult(ClientScriptState state, int guard) {
		try {
			AnimSequence phase = Mode.getDefaultTheme((short)-15198);
			if (phase != null) {
				// Hit test at the camera target plus the region origin. On success,
				// client.hitCoords holds the result, and its second and third entries are pushed.
				if (phase.dispatchHover(AudioOptions.cameraTargetX * 1675380369 + AudioOptions.regionX, AudioOptions.regionY + Utf8Codec.cameraTargetY * 1050292149, client.hitCoords, (byte)58)) {
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.hitCoords[1];
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.hitCoords[2];
				} else {
					// Every path pushes exactly two ints, -1 for both on a failed hit test or a
					// missing default theme, so scripts can always pop two.
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				}
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.ahr(" + ')');
		}
	}

	static final void pushHasEntry(ClientScriptState state, byte guard) {
		try {
			// Pops the key, then pushes 1 if cacheTableB maps it and 0 otherwise, or 0 when the
			// table is absent; the stack depth ends where it started.
			int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			if (AudioOptions.cacheTableB != null) {
				CachedNode entry = AudioOptions.cacheTableB.get(key);
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entry != null ? 1 : 0;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vx.aia(" + ')');
		}
	}
}
