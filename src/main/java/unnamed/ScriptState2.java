/*
 * ScriptState2 is an abstract per-slot state owned by a ComponentKey, and subclasses supply the
 * field-specific decoding. decode reads an opcode stream that ends with 0. Opcodes that map to a
 * SortOrder are handled here by that order's slot, and any other opcode goes to the subclass's
 * decodeField. Values are not held here: the getters ask the owner to produce this state's value.
 * The static helpers act on ClientScriptState stacks, the UI renderer and MoveRequest placement.
 */
package unnamed;

public abstract class ScriptState2 implements Updatable {
	public final ComponentKey owner;
	public int slotIndex;
	public boolean active;
	/**
	 * This is set only by decode's slot-2 opcode and stays null until then, so isBound and
	 * hasHandler report false before it is set.
	 */
	public VarType pendingHandler;
	public Shape statusCode;

	boolean isBound(int dummy) {
		try {
			// Both the owner and the handler must be present. A state whose stream never carried
			// slot 2 is therefore never bound.
			if (owner != null && null != pendingHandler) return true;
			else return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.j(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer, int dummy) {
		try {
			while (true) {
				// Opcodes range from 0 to 255, and 0 ends the stream, so the buffer must contain a
				// terminating zero or the read runs past the data.
				int opcode = buffer.readUnsignedByte(-683866810);
				if (opcode == 0) {
					break;
				}

				SortOrder order = (SortOrder) IndexedLookup.findByIndex(FrameLoop.getStateTypes((byte) -9), opcode, -622092077);
				if (null != order) {
					// Slot 0 clears active. Slot 1 reads a string and discards it. Slot 2 reads a
					// handler id and must resolve it. Slot 3 reads a byte and discards the lookup.
					// Slot 5 consumes nothing more. Slot 6 replaces statusCode, which may become
					// null when the byte matches no shape. Any other slot, including 4, throws.
					switch (order.slot * -938687531) {
						case 0:
							active = false;
							break;
						case 1:
							buffer.readCStringChecked(-1594491436);
							break;
						case 2:
							int handlerId = buffer.readUnsignedByte(-770764687);
							pendingHandler = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) 102), handlerId, 1088909462);
							if (null == pendingHandler) {
								// This IllegalStateException is a RuntimeException, so the catch
								// below rewraps it with the "cm.p" tag.
								throw new IllegalStateException("");
							}
							break;
						case 3:
							IndexedLookup.findByIndex(SortedEntry.getTypes((byte) 27), buffer.readUnsignedByte(-1850337865), 1250581774);
							break;
						default:
							throw new IllegalStateException("");
						case 5:
							break;
						case 6:
							statusCode = (Shape) IndexedLookup.findByIndex(Shape.getShapes(-2042058506), buffer.readUnsignedByte(-1530838604), 2055603751);
							break;
					}
				} else {
					decodeField(buffer, opcode, (byte) 111);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.p(" + ')');
		}
	}

	abstract void decodeState(PacketBuffer buffer, int dummy);

	/**
	 * A fresh state starts active with statusCode set to Shape.DEFAULT, and the slot is stored
	 * scaled, as DataAccessor expects when it reads slotIndex.
	 */
	ScriptState2(ComponentKey key, int slot) {
		try {
			statusCode = Shape.DEFAULT;
			active = true;
			owner = key;
			slotIndex = slot * -922087669;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.<init>(" + ')');
		}
	}

	public Object getValue(byte dummy) {
		try {
			return owner.valueOf(this, -170353011);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.k(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		// This has the same opcode handling as the overload above, but exceptions escape without
		// being rewrapped.
		while (true) {
			int opcode = buffer.readUnsignedByte(-852455911);
			if (opcode == 0) {
				break;
			}

			SortOrder order = (SortOrder) IndexedLookup.findByIndex(FrameLoop.getStateTypes((byte) -100), opcode, 677690668);
			if (null != order) {
				switch (order.slot * -938687531) {
					case 0:
						active = false;
						break;
					case 1:
						buffer.readCStringChecked(-2057759754);
						break;
					case 2:
						int handlerId = buffer.readUnsignedByte(-2024663686);
						pendingHandler = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) 50), handlerId, 1524949558);
						if (null == pendingHandler) {
							throw new IllegalStateException("");
						}
						break;
					case 3:
						IndexedLookup.findByIndex(SortedEntry.getTypes((byte) 88), buffer.readUnsignedByte(-791933838), -351949487);
						break;
					default:
						throw new IllegalStateException("");
					case 5:
						break;
					case 6:
						statusCode = (Shape) IndexedLookup.findByIndex(Shape.getShapes(-1423560860), buffer.readUnsignedByte(-653233425), 1396591275);
						break;
				}
			} else {
				decodeField(buffer, opcode, (byte) 34);
			}
		}
	}

	boolean hasHandler() {
		if (owner != null && null != pendingHandler) {
			return true;
		} else {
			return false;
		}
	}

	abstract void decodeExtra(PacketBuffer buffer, int dummy);

	boolean isResolved() {
		if (owner != null && null != pendingHandler) {
			return true;
		} else {
			return false;
		}
	}

	public Object readValue() {
		// The owner computes the value from this state, so every getter returns whatever the
		// owner's valueOf returns.
		return owner.valueOf(this, -170353011);
	}

	public Object fetchValue() {
		return owner.valueOf(this, -170353011);
	}

	abstract void decodeField(PacketBuffer buffer, int opcode, byte dummy);

	static final void createAndShowScene(ClientScriptState state, int dummy) throws LoginFailure {
		try {
			state.intStackSize -= 804364036;
			Vector3 position = Vector3.obtain(state.intStack[-40654783 * state.intStackSize], state.intStack[state.intStackSize * -40654783 + 1], state.intStack[state.intStackSize * -40654783 + 2]);
			// A pooled Vector3 is obtained from three popped values, passed to setMinBounds, and
			// then released, so the position must not be used after release.
			ScriptInfo.uiRenderer.setMinBounds(position, (short) 14737);
			position.release();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.alq(" + ')');
		}
	}

	static final void processMovement(MoveRequest request, boolean immediate, int dummy) {
		try {
			// A removed request is acted on only when its current height is negative or the tile
			// flag check passes. After it is placed or interacted with, it is unlinked.
			if (request.removed) {
				if (request.curHeight * -623719211 < 0 || LayerManager.checkTileFlag(client.world.getDefinitions(-813982884),
						-623719211 * request.curHeight, -552373751 * request.curRotation, 440431359)) {
					if (!immediate) {
						MoveRequest.placeLocation(962109473 * request.plane, request.shape * -2007062183,
								request.tileX * 1907147963, 1228443601 * request.tileY, request.curHeight * -623719211,
								request.curFlags * 2026250135, request.curRotation * -552373751, -1, 0);
					} else {
						ObjectLinkFactory.interactWithTile(request.plane * 962109473, request.shape * -2007062183,
								request.tileX * 1907147963, 1228443601 * request.tileY, null, -1348633609);
					}

					request.unlink((short) -29137);
				}
			} else if (request.dirty && 1907147963 * request.tileX >= 1 && 1228443601 * request.tileY >= 1 && 1907147963 * request.tileX <= client.world.getWidth(-248173691) - 2 && 1228443601 * request.tileY <= client.world.getHeight(821078710) - 2 && (request.targetHeight * -63519539 < 0 || LayerManager.checkTileFlag(client.world.getDefinitions(-813982884),
					-63519539 * request.targetHeight, 1655905141 * request.targetRotation, 1411555219))) {
				if (!immediate) {
					MoveRequest.placeLocation(request.plane * 962109473, request.shape * -2007062183, request.tileX * 1907147963,
							request.tileY * 1228443601, request.targetHeight * -63519539, request.baseLevel * 979376035,
							request.targetRotation * 1655905141, -1, 0);
				} else {
					ObjectLinkFactory.interactWithTile(request.plane * 962109473, request.shape * -2007062183,
							request.tileX * 1907147963, request.tileY * 1228443601, request.listener, -458738531);
				}

				request.dirty = false;
				// In non-immediate mode, the request is unlinked when both heights are -1, or when
				// the target matches the current state in height, flags and rotation. Immediate
				// mode never unlinks here.
				if (!immediate && -63519539 * request.targetHeight == request.curHeight * -623719211 && -623719211 * request.curHeight == -1) {
					request.unlink((short) -7174);
				} else if (!immediate && request.targetHeight * -63519539 == request.curHeight * -623719211
						&& request.curFlags * 2026250135 == request.baseLevel * 979376035 && request.curRotation * -552373751 == request.targetRotation * 1655905141) {
					request.unlink((short) -6942);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.v(" + ')');
		}
	}

	static final void pushStackValue(ClientScriptState state, int dummy) {
		try {
			TileCoord coord = (TileCoord) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			// This pops a TileCoord from the object stack and pushes its decoded y onto the int
			// stack.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = coord.y * -1104460365;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.vh(" + ')');
		}
	}

	static final void setFlags(ClientScriptState state, int dummy) throws LoginFailure {
		try {
			state.intStackSize -= 402182018;
			// Only an exact 1 counts as true, so 2 or -1 gives false.
			boolean first = 1 == state.intStack[state.intStackSize * -40654783];
			boolean second = state.intStack[1 + -40654783 * state.intStackSize] == 1;
			ScriptInfo.uiRenderer.setToggles(first, second, (short) 2921);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.alx(" + ')');
		}
	}

	static final void compareClientName(ClientScriptState state, byte dummy) {
		try {
			String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			// The comparison ignores case, and a null cacheTag always pushes 0.
			if (ArchiveLoader.cacheTag != null &&
					ArchiveLoader.cacheTag.equalsIgnoreCase(name)) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "cm.xl(" + ')');
		}
	}
}
