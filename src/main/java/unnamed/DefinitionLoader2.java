/*
 * Loads CacheDef records by id through a ClientEvents cache created with 64 and backed by a
 * GroupCache. On a miss, the loader reads the bytes for (1, id), decodes opcodes when bytes exist,
 * runs computeChecked, caches the result and returns it. Four DefinitionSource lookups share this
 * path, and four methods clear the whole cache. The class also holds static script handlers, a
 * dispatcher for the active script frame, an actor sequence chooser and a setup routine for the
 * tables of ComponentManager. The handlers rethrow any RuntimeException wrapped with a short tag.
 */
package unnamed;

public class DefinitionLoader2 implements DefinitionSource {
	/**
	 * This is keyed by id, and entries are cast to CacheDef when read.
	 */
	ClientEvents cache;
	GroupCache archive;
	public static String statusText;

	/**
	 * clear, reset and flush make the same call on the cache.
	 */
	public void clearAll() {
		cache.clearAll(-1646686459);
	}

	@Override
  public CacheDef getDefinitionAt(int id, int flags) {
		try {
			CacheDef cached = (CacheDef) this.cache.get(id);
			if (null != cached) {
				return cached;
			} else {
				byte[] data = archive.readFileBytes(1, id, -2086812947);
				CacheDef def = new CacheDef();
				def.id = id * 587233355;
				if (data != null) {
					def.readOpcodesChecked(new PacketBuffer(data), -2142135557);
				}

				def.computeChecked(-1517310568);
				// The cache stores the definition under the same id that cache.get uses above, so
				// later lookups of this id return this instance.
				this.cache.put(def, id);
				return def;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.p(").append(')').toString());
		}
	}

	/**
	 * The id is not used, so the whole cache is cleared rather than one entry.
	 */
	public void clear(int id) {
		try {
			this.cache.clearAll(-184540255);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.e(").append(')').toString());
		}
	}

	public DefinitionLoader2(GroupCache archive) {
		try {
			this.cache = new ClientEvents(64);
			this.archive = archive;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.<init>(").append(')').toString());
		}
	}

	@Override
  public CacheDef fetchDefinition(int id) {
		CacheDef cached = (CacheDef) this.cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = this.archive.readFileBytes(1, id, -1981757420);
			CacheDef def = new CacheDef();
			def.id = id * 587233355;
			if (data != null) {
				def.readOpcodesChecked(new PacketBuffer(data), -522084837);
			}

			def.computeChecked(-202323094);
			this.cache.put(def, id);
			return def;
		}
	}

	@Override
  public CacheDef loadDefinition(int id) {
		CacheDef cached = (CacheDef) this.cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = this.archive.readFileBytes(1, id, -1968720583);
			CacheDef def = new CacheDef();
			def.id = id * 587233355;
			if (data != null) {
				def.readOpcodesChecked(new PacketBuffer(data), 2027463653);
			}

			def.computeChecked(831078361);
			this.cache.put(def, id);
			return def;
		}
	}

	public void reset() {
		this.cache.clearAll(1897203940);
	}

	public void flush() {
		this.cache.clearAll(-1590684158);
	}

	@Override
  public CacheDef getDefinition(int id) {
		CacheDef cached = (CacheDef) this.cache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = this.archive.readFileBytes(1, id, -2088492865);
			CacheDef def = new CacheDef();
			def.id = id * 587233355;
			if (data != null) {
				def.readOpcodesChecked(new PacketBuffer(data), -1688281131);
			}

			def.computeChecked(1096292479);
			this.cache.put(def, id);
			return def;
		}
	}

	static void pushGameValue(ClientScriptState state, byte b) {
		try {
			// This pushes the value that BaseHandler.readValue gets from ScriptOps3.cachedHandler.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = BaseHandler.readValue(ScriptOps3.cachedHandler, (byte) 4);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.k(").append(')').toString());
		}
	}

	static final void pushBoolResult(ClientScriptState state, int i) {
		try {
	  // The method pushes 1 only when readFlag returns exactly 1, and any other flag value pushes
	  // 0.
	  state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.state
          .readFlag((byte) 26) == 1 ? 1 : 0;

	  } catch (RuntimeException e) {
	   throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.aqr(").append(')').toString());
	  }
	}

	static final void runScriptOp(ClientScriptState state, int i) {
		try {
			// useSecondary picks which frame's definition and table go, together with the state,
			// to ArrayUtil.dispatchScript.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ArrayUtil.dispatchScript(frame.definition, frame.table, state, (byte) 110);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.ps(").append(')').toString());
		}
	}

	// Chooses the sequence to play from the mode, the angle to the target and the turn direction.
	static void applyWalkTarget(SceneActor entity, int mode, int turnRate, int direction, int facing) {
		try {
			// look supplies candidate sequence ids. A scaled id of -1 means that none is set, and
			// the chain moves on to the next candidate.
			ModelDefinition look = entity.getSequence(801478744);
			GuardedDispatcher navigator = entity.navigator;
			// offset is the scaled targetYaw minus the scaled path.value, masked into 0..16383.
			// For example, 100 − 200 gives −100 & 0x3fff = 16284, and 0 means the two match.
			int offset = -1650041119 * entity.targetYaw - 1345871655 * entity.path.value & 0x3fff;
			// In WALK mode, when offset is 0 and stuckTicks is at most 25, the method picks from
			// look. Otherwise it picks a turn sequence by the sign of direction, and if none
			// applies it picks from look again.
			if (mode == MoveSpeed.WALK.id) {
				if (offset == 0 && -2092609761 * entity.stuckTicks <= 25) {
					if (!navigator.enabled || !look.containsId(navigator.getSequenceId(-2128212812), 2020948792)) {
						navigator.startSequenceFull(look.pickId((byte) -65), false, true, (byte) 0);
						// enabled follows isSequenceAvailable here, so the next call keeps this pick only
						// if the navigator reports ready.
						navigator.enabled = navigator.isSequenceAvailable(142456764);
					}
				} else if (direction < 0 && -1 != look.colourL * -765821451) {
					// A sequence started in a turn branch always leaves enabled false.
					navigator.startSequenceFull(-765821451 * look.colourL, false, true, (byte) 0);
					navigator.enabled = false;
				} else if (direction > 0 && -1 != -364641455 * look.colourV) {
					navigator.startSequenceFull(-364641455 * look.colourV, false, true, (byte) 0);
					navigator.enabled = false;
				} else if (!navigator.enabled || !look.containsId(navigator.getSequenceId(-2114226696), 2107918377)) {
					navigator.startSequenceFull(look.pickId((byte) 8), false, true, (byte) 0);
					navigator.enabled = entity.navigator.isSequenceAvailable(1524108730);
				}
			} else if (-1 != -1514804165 * entity.interactingIndex && (offset >= 10240 || offset <= 2048)) {
				// turnOffset is the yawTable entry minus the scaled path.value, masked the same
				// way. For example, 4000 falls in (2048, 6144], 12000 in [10240, 14336) and 8000
				// in (6144, 10240). Any other value, or a band whose id is -1, takes the default
				// of the mode.
				int turnOffset = client.yawTable[turnRate] - 1345871655 * entity.path.value & 0x3fff;
				// RUN and CRAWL use their own band sets only when their base id is not -1.
				// Otherwise the shared set with secondaryId as its default applies.
				if (mode == MoveSpeed.RUN.id && -1 != look.colourG * 1135910265) {
					if (turnOffset > 2048 && turnOffset <= 6144 && -1 != -1866510283 * look.colourD) {
						navigator.startSequenceFull(-1866510283 * look.colourD, false, true, (byte) 0);
					} else if (turnOffset >= 10240 && turnOffset < 14336 && -1 != 1080509679 * look.colourB) {
						navigator.startSequenceFull(1080509679 * look.colourB, false, true, (byte) 0);
					} else if (turnOffset > 6144 && turnOffset < 10240 && -1 != -694202281 * look.colourT) {
						navigator.startSequenceFull(-694202281 * look.colourT, false, true, (byte) 0);
					} else {
						navigator.startSequenceFull(1135910265 * look.colourG, false, true, (byte) 0);
					}
				} else if (MoveSpeed.CRAWL.id == mode && -1 != look.colourU * -1862010999) {
					if (turnOffset > 2048 && turnOffset <= 6144 && -1 != 551649217 * look.colourF) {
						navigator.startSequenceFull(551649217 * look.colourF, false, true, (byte) 0);
					} else if (turnOffset >= 10240 && turnOffset < 14336 && -1 != -1626324577 * look.colourQ) {
						navigator.startSequenceFull(-1626324577 * look.colourQ, false, true, (byte) 0);
					} else if (turnOffset > 6144 && turnOffset < 10240 && -1 != -1589164129 * look.colourZ) {
						navigator.startSequenceFull(-1589164129 * look.colourZ, false, true, (byte) 0);
					} else {
						navigator.startSequenceFull(-1862010999 * look.colourU, false, true, (byte) 0);
					}
				} else if (turnOffset > 2048 && turnOffset <= 6144 && -1 != -1235460259 * look.colourW) {
					navigator.startSequenceFull(-1235460259 * look.colourW, false, true, (byte) 0);
				} else if (turnOffset >= 10240 && turnOffset < 14336 && -1 != -584994599 * look.colourN) {
					navigator.startSequenceFull(-584994599 * look.colourN, false, true, (byte) 0);
				} else if (turnOffset > 6144 && turnOffset < 10240 && -1 != -1683462461 * look.colourK) {
					navigator.startSequenceFull(-1683462461 * look.colourK, false, true, (byte) 0);
				} else {
					navigator.startSequenceFull(818404757 * look.secondaryId, false, true, (byte) 0);
				}

				// Every pick in this branch leaves enabled false.
				navigator.enabled = false;
			} else if (0 == offset && -2092609761 * entity.stuckTicks <= 25) {
				if (mode == MoveSpeed.RUN.id && -1 != look.colourG * 1135910265) {
					navigator.startSequenceFull(1135910265 * look.colourG, false, true, (byte) 0);
				} else if (MoveSpeed.CRAWL.id == mode && -1 != look.colourU * -1862010999) {
					navigator.startSequenceFull(-1862010999 * look.colourU, false, true, (byte) 0);
				} else {
					navigator.startSequenceFull(818404757 * look.secondaryId, false, true, (byte) 0);
				}

				navigator.enabled = false;
			} else {
				// For all remaining cases, a negative or positive direction picks a turn sequence
				// for the mode when one is set, and direction 0 uses the base sequence.
				if (mode == MoveSpeed.RUN.id && -1 != 1135910265 * look.colourG) {
					if (direction < 0 && -1 != look.colourR * 944193873) {
						navigator.startSequenceFull(944193873 * look.colourR, false, true, (byte) 0);
					} else if (direction > 0 && -1 != look.colourY * -538649953) {
						navigator.startSequenceFull(-538649953 * look.colourY, false, true, (byte) 0);
					} else {
						navigator.startSequenceFull(look.colourG * 1135910265, false, true, (byte) 0);
					}
				} else if (mode == MoveSpeed.CRAWL.id && -1 != -1862010999 * look.colourU) {
					if (direction < 0 && -1 != 1110757925 * look.colourI) {
						navigator.startSequenceFull(look.colourI * 1110757925, false, true, (byte) 0);
					} else if (direction > 0 && -1 != 381815685 * look.colourM) {
						navigator.startSequenceFull(381815685 * look.colourM, false, true, (byte) 0);
					} else {
						navigator.startSequenceFull(look.colourU * -1862010999, false, true, (byte) 0);
					}
				} else if (direction < 0 && -1 != look.colourX * 1056468187) {
					navigator.startSequenceFull(1056468187 * look.colourX, false, true, (byte) 0);
				} else if (direction > 0 && -1 != look.colourC * 1438469935) {
					navigator.startSequenceFull(1438469935 * look.colourC, false, true, (byte) 0);
				} else {
					navigator.startSequenceFull(818404757 * look.secondaryId, false, true, (byte) 0);
				}

				navigator.enabled = false;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.hu(").append(')').toString());
		}
	}

	public static void initTables(int mode, int capacity) {
		try {
			// Any mode outside 0..2 falls back to 0 before it is stored.
			if (mode < 0 || mode > 2) {
				mode = 0;
			}
			// Allocates the slotArray and sets the current mode
			ComponentManager.modeCode = 1410349665 * mode;
			// The array holds one more slot than ConfigTable.masks gives for the mode.
			ComponentManager.slotArray = new TrackGroup[1 + ConfigTable.masks[ComponentManager.modeCode * 390719905]];
			// Both queue indices are reset to zero after the new slot array is in place.
			ComponentManager.queueReadIndex = 0;
			ComponentManager.queueHead = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.v(").append(')').toString());
		}
	}

	static final void popStringOperand(ObjectDefinition objDef, ComponentTable table, ClientScriptState state, byte b) {
		try {
 				// The pop and trim are the same as in Alignment.setStringFromStack, but the parsed
 				// result goes to stringArgs rather than stringValue.
 				String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
				if (ScriptStack.readIntArray(s, state, 889576067) != null) {
					s = s.substring(0, s.length() - 1);
				}

	  objDef.stringArgs = ScriptArgs.popArgs(s, state, 65280);
	  // hasListeners records that stringArgs has been filled.
	  objDef.hasListeners = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mr.pm(").append(')').toString());
		}
	}
}
