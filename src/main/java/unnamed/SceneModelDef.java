/*
 * Holds one definition record decoded from an opcode stream and turns it into a LocModel with an
 * array of LightSource objects. Both decode methods read opcode bytes until a zero and hand each
 * opcode to readFieldsIndexed, which fills the fields. buildModels fetches a decoded definition
 * from one archive and resolves each entry of vertexIndices in a second archive. It also
 * multiplies every stored field by a second constant before passing it on. The static handlers pop
 * and push values on a ClientScriptState's stacks.
 */
package unnamed;

public class SceneModelDef implements Cacheable, Decodable {

	// numeric fields hold their values multiplied by an encoding constant
	int modelId;

	int width;

	int[] vertexIndices;

	SkyFillMode kind;

	int timeout;

	public static int menuHighlightColour;

	/**
	 * Defaults cover opcodes that never appear in a record. SkyFillMode.HORIZONTAL means a record without
	 * opcode 4 still has a kind.
	 */
	SceneModelDef() {
		// Each default is the negation of its field's multiplier, so modelId, width and timeout
		// all start as a raw -1 under the decoders' encoding.
		try {
			this.modelId = -1216679881;
			this.width = -311425415;
			this.kind = SkyFillMode.HORIZONTAL;
			this.timeout = -1276847729;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.<init>(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1819049382);
				// Zero ends the record. Opcodes above 6 carry no payload here, so the byte that
				// follows one is read as the next opcode.
				if (opcode == 0) {
					return;
				}

				readFieldsIndexed(buffer, opcode, (byte) 2);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.p(" + ')');
		}
	}

	/**
	 * Reads the same opcodes in the same way as readFieldsIndexed, without the error wrapping.
	 */
	void readFieldsLegacy(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readUnsignedShort((byte) -118) * 1216679881;
		} else if (opcode == 2) {
			this.vertexIndices = new int[buffer.readUnsignedByte(-777109212)];

			for (int index = 0; index < this.vertexIndices.length; ++index) {
				this.vertexIndices[index] = buffer.readUnsignedShort((byte) -94);
			}
		} else if (3 == opcode) {
			this.width = buffer.readUnsignedByte(-1016991329) * 311425415;
		} else if (4 == opcode) {
			this.kind = (SkyFillMode) IndexedLookup.findByIndex(SpanTable.getKinds((byte) 1), buffer.readUnsignedByte(-1990897187), 1616495772);
		} else if (5 == opcode) {
			this.timeout = buffer.readSmartNullableInt(213703357) * 1276847729;
		} else if (6 == opcode) {
			// the value of opcode 6 is read and ignored
			buffer.readSmartNullableInt(-1487017310);
		}

	}

	@Override
	public void onChange(int value, byte guard) {
		try {
			;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.j(" + ')');
		}
	}

	@Override
	public void finishDecode(short guard) {
		try {
			;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.e(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-673064498);
			if (opcode == 0) {
				return;
			}

			readFieldsIndexed(buffer, opcode, (byte) 2);
		}
	}

	@Override
	public void finishDecode() {
	}

	/**
	 * Opcode 1 reads an unsigned short, 3 an unsigned byte and 5 a nullable smart int, each stored
	 * multiplied by its field's constant. Opcode 2 reads a byte count and then that many unsigned
	 * shorts, stored as they are. Opcode 4 maps a byte through IndexedLookup over the kinds list,
	 * and 6 consumes a smart int. A repeated opcode overwrites the earlier value.
	 */
	void readFieldsIndexed(PacketBuffer buffer, int opcode, byte guard) {
		try {
			if (opcode == 1) {
				this.modelId = buffer.readUnsignedShort((byte) -78) * 1216679881;
			} else if (opcode == 2) {
				// A count of zero gives an empty array, not null, so buildModels then builds an
				// empty lights array instead of passing null.
				this.vertexIndices = new int[buffer.readUnsignedByte(-979465966)];

				for (int index = 0; index < this.vertexIndices.length; ++index) {
					this.vertexIndices[index] = buffer.readUnsignedShort((byte) -53);
				}
			} else if (3 == opcode) {
				this.width = buffer.readUnsignedByte(-851892507) * 311425415;
			} else if (4 == opcode) {
				this.kind = (SkyFillMode) IndexedLookup.findByIndex(SpanTable.getKinds((byte) 1), buffer.readUnsignedByte(-1036146467), 1252683232);
			} else if (5 == opcode) {
				this.timeout = buffer.readSmartNullableInt(-617601423) * 1276847729;
			} else if (6 == opcode) {
				// the value of opcode 6 is read and ignored
				buffer.readSmartNullableInt(-1853878324);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.v(" + ')');
		}
	}

	@Override
	public void onStop(int guard) {
	}

	/**
	 * Each vertexIndices entry is looked up in recordArchive, and every record field is multiplied
	 * by its own constant to build a LightSource. When vertexIndices is null, LocModel receives
	 * null lights. x, y and z pass through unchanged.
	 */
	public static LocModel buildModels(int id, int x, int y, int z, Archive defArchive, Archive recordArchive) {
		SceneModelDef def = (SceneModelDef) defArchive.getRecord(id, -603294305);
		LightSource[] lights = null;
		if (null != def.vertexIndices) {
			lights = new LightSource[def.vertexIndices.length];

			for (int index = 0; index < lights.length; ++index) {
				RecordDecoder record = (RecordDecoder) recordArchive.getRecord(def.vertexIndices[index], 216589880);
				lights[index] = new LightSource(37148231 * record.rotation, 1228244743 * record.height, 744800329 * record.originX, -633472647 * record.originY,
						record.originZ * -2059719367, -643525151 * record.id, record.type * 505689523, record.hidden, 1718198009 * record.width,
						record.depth * -1444418953, record.flags * 1846132097);
			}
		}

		// Each stored field is multiplied here by a constant that differs from the one the
		// decoders applied, so changing only one side changes the value LocModel receives.
		return new LocModel(-1958200711 * def.modelId, lights, def.width * 1160543287, x, y, z, def.kind, def.timeout * 1670634129);
	}

	/**
	 * Reads the same opcodes in the same way as readFieldsIndexed, without the error wrapping.
	 */
	void readFieldsAlt(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.modelId = buffer.readUnsignedShort((byte) -2) * 1216679881;
		} else if (opcode == 2) {
			this.vertexIndices = new int[buffer.readUnsignedByte(-1402330672)];

			for (int index = 0; index < this.vertexIndices.length; ++index) {
				this.vertexIndices[index] = buffer.readUnsignedShort((byte) -105);
			}
		} else if (3 == opcode) {
			this.width = buffer.readUnsignedByte(-1870809695) * 311425415;
		} else if (4 == opcode) {
			this.kind = (SkyFillMode) IndexedLookup.findByIndex(SpanTable.getKinds((byte) 1), buffer.readUnsignedByte(-635551144), 345124061);
		} else if (5 == opcode) {
			this.timeout = buffer.readSmartNullableInt(678790871) * 1276847729;
		} else if (6 == opcode) {
			// the value of opcode 6 is read and ignored
			buffer.readSmartNullableInt(-1035573882);
		}

	}

	@Override
	public void finishDecodeAlt() {
	}

	/**
	 * Same steps as buildModels; only the guard values passed to getRecord differ.
	 */
	public static LocModel buildModelsAlt(int id, int x, int y, int z, Archive defArchive, Archive recordArchive) {
		SceneModelDef def = (SceneModelDef) defArchive.getRecord(id, -1992668871);
		LightSource[] lights = null;
		if (null != def.vertexIndices) {
			lights = new LightSource[def.vertexIndices.length];

			for (int index = 0; index < lights.length; ++index) {
				RecordDecoder record = (RecordDecoder) recordArchive.getRecord(def.vertexIndices[index], 183305542);
				lights[index] = new LightSource(37148231 * record.rotation, 1228244743 * record.height, 744800329 * record.originX, -633472647 * record.originY,
						record.originZ * -2059719367, -643525151 * record.id, record.type * 505689523, record.hidden, 1718198009 * record.width,
						record.depth * -1444418953, record.flags * 1846132097);
			}
		}

		return new LocModel(-1958200711 * def.modelId, lights, def.width * 1160543287, x, y, z, def.kind, def.timeout * 1670634129);
	}

	@Override
	public void onStart(int guard) {
	}

	public static boolean isRegionInRange(int region, byte guard) {
		try {
			// Both bounds are inclusive, and each bound's code is multiplied by the same constant
			// before the comparison.
			return region >= Bounds2.lower.code * 234133761 && region <= Bounds2.upper.code * 234133761;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.v(" + ')');
		}
	}

	static final void dispatchSelected(ClientScriptState state, int guard) {
		try {
			// useSecondary picks which frame's definition and table are handed on.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ColorSource.runSetFlag(frame.definition, frame.table, state, (byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.gy(" + ')');
		}
	}

	static final void runScriptCall(ObjectDefinition definition, ClientScriptState state, int guard) {
		try {
			// Java evaluates arguments left to right, so the first stack argument is the top of
			// the int stack and the second is the value beneath it. Each -= 201091009 removes one
			// slot.
			ObjectLinkFactory.setLandscapeTile(definition, 10, state.intStack[(state.intStackSize -= 201091009) * -40654783], state.intStack[(state.intStackSize -= 201091009) * -40654783], state,
					368471281);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.kz(" + ')');
		}
	}

	static final void runStringCommand(ClientScriptState state, int guard) {
		try {
			// Pops one int and one object, the object cast to String, from their separate stacks.
			ConnectionWorker.sendNamedAction(state.intStack[(state.intStackSize -= 201091009) * -40654783], (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485],
					-1858681388);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.tr(" + ')');
		}
	}

	static final void pushNextValue(ClientScriptState state, int guard) {
		try {
			// Growing the size by one slot first and then writing at the new index minus one
			// stores the value in the new top slot.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.fallbackSprite.getChildState(1825193050).getIndex();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.zm(" + ')');
		}
	}

	static ClickRegion acquirePooled(int guard) {
		try {
			// A pooled node is reused and the pool counter is lowered by one unit; an empty pool
			// gives a fresh ClickRegion.
			ClickRegion node = (ClickRegion) ClickRegion.pool.pollFirst(1596476319);
			if (null != node) {
				ClickRegion.poolSize -= 769985645;
				return node;
			} else {
				return new ClickRegion();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.l(" + ')');
		}
	}

	static boolean isReady(byte guard) {
		try {
			// Returns true only when the decoded game state is 14 and neither LoginSession.isBusy
			// nor LoginController.hasLoginState holds.
			if (487402729 * client.gameState != 14) {
				return false;
			} else if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.aq(" + ')');
		}
	}

	static void clearCache(int guard) {
		try {
			ModelCache.modelCache.clearAll(-1646535319);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "tl.a(" + ')');
		}
	}
}
