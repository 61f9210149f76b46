/*
 * Keeps a ClientEvents table built with 20, plus a GroupCache, and locks every access to that
 * table on the table itself, so put, clearAll and removeFlagged calls on it never overlap. Several
 * methods differ only in the guard they pass and in whether a RuntimeException is wrapped with
 * ErrorReporter. The static handlers read and write a ClientScriptState's int stack. There, each
 * size change of 201091009 is one slot, and multiplying the size by -40654783 gives the slot
 * index.
 */
package unnamed;

public abstract class SlotHolder {

	final ClientEvents events;

	final GroupCache groupCache;

	public static WidgetView sharedCache;

	void putEntry(int id) {
		synchronized (this.events) {
			this.events.put(id, 73192813);
		}
	}

	void clear(byte guard) {
		try {
			synchronized (this.events) {
				this.events.clearAll(-1220468719);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.p(" + ')');
		}
	}

	void putEntryAt(int id, int guard) {
		try {
			synchronized (this.events) {
				this.events.put(id, 1956404674);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.e(" + ')');
		}
	}

	void putEntryLocked(int id) {
		synchronized (this.events) {
			this.events.put(id, -1126106790);
		}
	}

	void reset() {
		synchronized (this.events) {
			this.events.clearAll(-134880325);
		}
	}

	void release() {
		synchronized (this.events) {
			this.events.clearAll(-744597586);
		}
	}

	void compact() {
		synchronized (this.events) {
			this.events.removeFlagged(1241475845);
		}
	}

	SlotHolder(GroupCache groups) {
		try {
			this.events = new ClientEvents(20);
			this.groupCache = groups;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.<init>(" + ')');
		}
	}

	void shrink(byte guard) {
		try {
			synchronized (this.events) {
				this.events.removeFlagged(181553075);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.a(" + ')');
		}
	}

	void shrinkLocked() {
		synchronized (this.events) {
			this.events.removeFlagged(-252267188);
		}
	}

	static final void pushCycle(ClientScriptState state, int guard) {
		try {
			ObjectDefinition definition = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
			// Pushes pivotY from the definition of whichever frame useSecondary selects, after
			// multiplying it by its field constant.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1409492357 * definition.pivotY;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.qz(" + ')');
		}
	}

	static final void closeComponent(ClientScriptState state, int guard) {
		try {
			state.intStackSize -= 201091009;
			int componentId = state.intStack[state.intStackSize * -40654783];
			SizedBox component = (SizedBox) client.openInterfaces.get(componentId);
			// Only a component found in openInterfaces whose decoded width equals 3 has its linked
			// subs removed; a missing id does nothing.
			if (null != component && 3 == -1936799751 * component.width) {
				LongHashTable.removeLinkedSubs(component, true, true, -1949566390);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.tv(" + ')');
		}
	}

	static final void walkToTile(ClientScriptState state, byte guard) {
		try {
			// 402182018 is twice 201091009, so this pops two values at once: level from the lower
			// slot and the packed coordinates from the slot above it.
			state.intStackSize -= 402182018;
			int level = state.intStack[state.intStackSize * -40654783];
			int packedCoords = state.intStack[1 + -40654783 * state.intStackSize];
			// Bits 14 to 27 and bits 0 to 13 each hold a 14-bit coordinate, so packed 1638600
			// gives 100 and 200.
			ColorSource.setCameraPosition(level, packedCoords >> 14 & 16383, packedCoords & 16383, false, (byte) -111);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.ahu(" + ')');
		}
	}

	static final void pushHitTest(ClientScriptState state, byte guard) {
		try {
			int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			AnimSequence sequence = Mode.getDefaultTheme((short) 4851);
			if (null != sequence) {
				// Bits 28 and 29 supply the level, and the two lower 14-bit fields supply the
				// coordinates, as in walkToTile.
				boolean found = sequence.dispatchDragAt(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, client.hitCoords, -821598482);
				if (found) {
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.hitCoords[1];
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.hitCoords[2];
				} else {
					// Both failure paths push -1 twice, so every path leaves two new values for
					// the caller.
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
					state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				}
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.ahm(" + ')');
		}
	}

	static final void updateCamera(long msElapsed) {
		try {
			int targetMinimapAlpha = 93923947 * client.cameraFocusX;
			int targetMinimapAlphaAlt = client.cameraFocusY * 818759215;
			// each value moves toward its target by a time-scaled step of at least one unit
			if (targetMinimapAlpha != LruCache.focusPointX * -1755102753) {
				int delta = targetMinimapAlpha - -1755102753 * LruCache.focusPointX;
				int step = (int) (msElapsed * (long) delta / 320L);
				if (delta > 0) {
					if (step == 0) {
						step = 1;
					} else if (step > delta) {
						step = delta;
					}
				} else if (0 == step) {
					step = -1;
				} else if (step < delta) {
					step = delta;
				}

				LruCache.focusPointX += -1665025505 * step;
			}

			if (UiState.renderLevel * -1755256677 != targetMinimapAlphaAlt) {
				int delta = targetMinimapAlphaAlt - -1755256677 * UiState.renderLevel;
				int step = (int) ((long) delta * msElapsed / 320L);
				if (delta > 0) {
					if (step == 0) {
						step = 1;
					} else if (step > delta) {
						step = delta;
					}
				} else if (step == 0) {
					step = -1;
				} else if (step < delta) {
					step = delta;
				}

				UiState.renderLevel += 14728595 * step;
			}

			// Each rotation grows by msElapsed times its speed divided by 40 and multiplied by 8,
			// which is speed times msElapsed over 5, before the camera refresh.
			client.rotationX += (float) msElapsed * client.rotationXSpeed / 40.0F * 8.0F;
			client.rotationY += (float) msElapsed * client.rotationYSpeed / 40.0F * 8.0F;
			CameraController.refresh(-1413882796);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tm.gu(" + ')');
		}
	}
}
