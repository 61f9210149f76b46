/*
 * Builds and caches renderable models for an appearance made of tagged equipment slots, per-slot
 * frame data and recolour offsets. Every setter changes that state and then recomputes a 64-bit
 * CRC over all of it, and that CRC is the cache key, so a field change without a following
 * mixState leaves builders reading a stale entry. The body builders look the key up in sharedCache
 * and check readiness of every referenced item or kit record. They then either fall back to the
 * last stored body or merge, transform, recolour and store a new one, and then animate a copy with
 * sequences and rotations. Head builders and three-kit builders take a shorter path through the
 * smaller cache. Static helpers run promote, removeFlagged, clearAll or countUnused on both caches
 * under their monitors, and a packet reader and three script handlers sit alongside.
 */
package unnamed;

public class SyncCache {

	/**
	 * Tags a slot value whose low 30 bits are a kit id; setSlotItem writes it. Builders test it
	 * only after FLAG_BIT_30, so a value carrying both tags is treated as an item.
	 */
	public static final int SIGN_BIT = 0x80000000;
	/**
	 * Tags a slot value whose low 30 bits are an item id; setSlotModel, setSlotChecked and the
	 * sequence overrides write it as the literal 1073741824, which is the same bit.
	 */
	public static final int FLAG_BIT_30 = 0x40000000;
	/**
	 * Strips both tag bits to recover the record id, e.g. 0x80000123 & MASK_30 = 0x123 and
	 * 0x40000007 & MASK_30 = 7.
	 */
	static final int MASK_30 = 0x3fffffff;
	/**
	 * Maps the caller's index in setSlotItem to a storage index, e.g. 0 → 8 and 2 → 4. Only
	 * indices 0 to 7 are valid, and because 11 appears here, slots must hold at least twelve
	 * entries for every mapping to fit.
	 */
	static final int[] SLOT_ORDER = new int[] { 8, 11, 4, 6, 9, 7, 10, 0 };

	/**
	 * When true, each child's vertexY and faceEnd feed the hash; when false, vertexX and faceStart
	 * do. The same value is passed to every item model call and is hashed last as one byte.
	 */
	public boolean flag;
	/**
	 * Definition id in scaled form: every reader multiplies by 301168073 and every setter stores
	 * id * -365120391. A decoded -1 means no ModelDefinition is fetched, so no per-slot transforms
	 * or animation transforms apply.
	 */
	int isOpenJs;
	/**
	 * One tagged int per slot: 0 for empty, FLAG_BIT_30 plus an item id, or SIGN_BIT plus a kit
	 * id. The array is the one the last whole-appearance setter received, held by reference.
	 */
	int[] slots;
	/**
	 * Optional per-slot frame data indexed like slots; a null array or null entry just means no
	 * frame is passed for that slot and nothing is hashed for it.
	 */
	ModelDataHeader[] children;
	/**
	 * Scaled like isOpenJs: setters store id * -421391157 and builders read overrideId *
	 * 439660771. Any decoded value other than -1 makes the builders hand the request to that
	 * ActorType and bypass both caches.
	 */
	public int overrideId = 421391157;
	// kept multiplied by -3158674755132638111L; multiplying by -3333682838911555679L gives the real value
	long hash;

	/**
	 * Recolour choice per group. The hash and every builder read indices 0 to 9, so the array
	 * needs at least ten entries, and entries beyond the tenth affect nothing here.
	 */
	public int[] offsets;
	// key of the last body model put into sharedCache, kept encoded like hash
	long cachedKey;

	/**
	 * Full body models keyed by the decoded appearance hash, possibly XORed with sequence override
	 * bits. Every access in this class is wrapped in synchronized (sharedCache).
	 */
	static ClientEvents sharedCache = new ClientEvents(260);
	/**
	 * Head models keyed by the decoded hash and three-kit models keyed by packed kit ids, so both
	 * kinds share one key space. Every access in this class locks this object.
	 */
	static ClientEvents cache = new ClientEvents(5);
	/**
	 * Scale value stored in scaled form by setScale and passed to createModel as seed *
	 * -374104141.
	 */
	static int seed;

	/**
	 * flag selects which child arrays are hashed and is itself hashed, so the rehash is needed for
	 * the builders to reach the entry matching the new value.
	 */
	public void setSwapped(boolean flag) {
		this.flag = flag;
		mixState(-631417636);
	}

	/**
	 * Builds one model from exactly three kit records and caches it under their packed ids. Null
	 * is returned and the cache left untouched until all three pass areSlotsReady. A cached entry
	 * is reused only when compareFlags reports a match. With a sequence, it is rendered onto the
	 * result of copy rather than onto the cached entry.
	 */
	public DrawableModel buildWithTransform(
			CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ViewWidget view, ControlBase sequence, int firstId, int secondId, int thirdId) {
		int modelFlags = flags;
		if (sequence != null) {
			// The sequence's layer flags are folded in before the lookup, so an entry built
			// without them fails the flag comparison and is rebuilt.
			modelFlags = flags | sequence.getLayerFlags((byte) 68);
		}

		// Third id lands at bit 32, second at bit 16, first at bit 0: ids 1, 2, 3 give
		// 0x0000000300020001. The fields stay apart only while first and second fit in 16 bits and
		// first is non-negative, since a negative int sign-extends over the upper fields.
		long key = (long) thirdId << 32 | (long) secondId << 16 | firstId;
		DrawableModel model;
		synchronized (cache) {
			model = (DrawableModel) cache.get(key);
		}

		// Rebuild when nothing is cached or the flags differ. On a mismatch the requested flags
		// are combined with the cached model's flags through mergeFlags first, so the replacement
		// is built from both sets.
		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int buildFlags = modelFlags;
			ModelSlot[] parts = new ModelSlot[3];
			int count = 0;
			// All three records are checked before any part is fetched, so a partly loaded set
			// never produces or caches a model.
			if (!((ModelLoader2) kits.getRecord(firstId, -1856326949)).areSlotsReady(2096605483)
					|| !((ModelLoader2) kits.getRecord(secondId, 2021373783)).areSlotsReady(448244074)
					|| !((ModelLoader2) kits.getRecord(thirdId, -9249731)).areSlotsReady(757617349)) {
				return null;
			}

			// A null merged model is skipped without leaving a gap, so count packs the parts in
			// first, second, third order; with one null, ModelSlot receives two parts.
			ModelSlot first = ((ModelLoader2) kits.getRecord(firstId, 658707333)).getMergedModel((byte) 1);
			if (null != first) {
				parts[count++] = first;
			}

			ModelSlot second = ((ModelLoader2) kits.getRecord(secondId, 1982531190)).getMergedModel((byte) 1);
			if (null != second) {
				parts[count++] = second;
			}

			ModelSlot third = ((ModelLoader2) kits.getRecord(thirdId, -1285122877)).getMergedModel((byte) 1);
			if (null != third) {
				parts[count++] = third;
			}

			ModelSlot merged = new ModelSlot(parts, count);
			// 16384 is ORed onto the merged flags for the build only, while prepare below receives
			// modelFlags without it; seed is decoded at this point.
			model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

			// For each of the ten groups, every source colour in recolourTable is replaced by the
			// cellData column chosen by offsets. For example, offsets[2] = 3 with cellData[2][0]
			// of length 5 maps recolourTable[2][0] to cellData[2][0][3], while offsets[2] = 7
			// skips that entry.
			for (int group = 0; group < 10; ++group) {
				for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
					if (offsets[group] < ModelTable.cellData[group][entry].length) {
						model.recolor(
								MediaUpdateTask.recolourTable[group][entry],
								ModelTable.cellData[group][entry][offsets[group]]);
					}
				}
			}

			// prepare runs before put, so any later get from cache returns an already prepared
			// model.
			model.prepare(modelFlags);
			synchronized (cache) {
				cache.put(model, key);
			}
		}

		if (null == sequence) {
			return model;
		} else {
			// The model that animation runs on comes from copy, not from the instance left in
			// cache.
			DrawableModel copy = model.copy((byte) 4, modelFlags, true);
			sequence.renderSequence(copy, 0, (short) -4563);
			return copy;
		}
	}

	/**
	 * Maps the caller index through SLOT_ORDER, tags itemId with SIGN_BIT and rehashes. An id with
	 * no record in kits leaves both slots and hash unchanged. Example: slot 0 with id 40 writes 40
	 * | 0x80000000 into slots[8].
	 */
	public void setSlotItem(int slot, int itemId, LowIdPriorityWidget kits, int unused) {
		try {
			slot = SLOT_ORDER[slot];
			if (kits.getRecord(itemId, 306995103) == null) {
				return;
			}

			// The tag replaces whatever was in the slot, including a FLAG_BIT_30 item, because the
			// whole int is overwritten.
			slots[slot] = itemId | SIGN_BIT;
			mixState(-1785750262);
		} catch (RuntimeException e) {
			// Failures such as an index past SLOT_ORDER are rethrown through
			// ErrorReporter.wrapError tagged with a short site label; the same pattern recurs in
			// the other wrapped methods.
			throw ErrorReporter.wrapError(e, "vf.e(" + ')');
		}
	}

	/**
	 * Stores one recolour choice and rehashes. Only indices 0 to 9 are hashed or read by the
	 * recolour loops, so a write beyond them changes nothing visible.
	 */
	public void setOffset(int index, int value, int unused) {
		try {
			offsets[index] = value;
			mixState(-1621083774);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.a(" + ')');
		}
	}

	/**
	 * Same effect as setSwapped, with runtime failures wrapped.
	 */
	public void setFlagChecked(boolean flag, byte unused) {
		try {
			this.flag = flag;
			mixState(-78977231);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.o(" + ')');
		}
	}

	// table-driven 64-bit checksum over everything that shapes the model; used as the cache key
	void mixState(int unused) {
		try {
			// Every step below decodes hash by multiplying with -3333682838911555679L, applies one
			// table step crc = (crc >>> 8) ^ table[(crc ^ b) & 0xff] for one byte b, and encodes
			// the result back by multiplying with -3158674755132638111L.
			long[] table = PacketBuffer.CRC64_TABLE;
			// The starting constant is assigned raw and then decoded by the first step's
			// multiplication like any later value.
			hash = 3158674755132638111L;
			// The definition id contributes two bytes, bits 8 to 15 and then bits 0 to 7; higher
			// bits are removed by & 0xff and never reach the hash.
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((-3333682838911555679L * hash ^ isOpenJs * 301168073 >> 8) & 0xffL)]);
			hash = (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ 301168073 * isOpenJs) & 0xffL)]) * -3158674755132638111L;
			// Each slot contributes four bytes, most significant first. The arithmetic >> is
			// harmless because & 0xff keeps only the eight bits each step needs. A null slots
			// array throws here and is wrapped.
			for (int slot = 0; slot < slots.length; slot++) {
				hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
						^ table[(int) ((-3333682838911555679L * hash ^ slots[slot] >> 24) & 0xffL)]);
				hash = (hash * -3333682838911555679L >>> 8
						^ table[(int) ((hash * -3333682838911555679L ^ slots[slot] >> 16) & 0xffL)]) * -3158674755132638111L;
				hash = (hash * -3333682838911555679L >>> 8
						^ table[(int) ((hash * -3333682838911555679L ^ slots[slot] >> 8) & 0xffL)]) * -3158674755132638111L;
				hash = (-3333682838911555679L * hash >>> 8
						^ table[(int) ((hash * -3333682838911555679L ^ slots[slot]) & 0xffL)]) * -3158674755132638111L;
			}
			// A null children array and an array of null entries both add nothing, so the two hash
			// the same.
			if (children != null) {
				for (int child = 0; child < children.length; child++) {
					if (children[child] != null) {
						int[] primary;
						int[] secondary;
						// Only one of the two array pairs is hashed, so changing the unused pair
						// does not change the key.
						if (flag) {
							primary = children[child].vertexY;
							secondary = children[child].faceEnd;
						} else {
							primary = children[child].vertexX;
							secondary = children[child].faceStart;
						}
						if (null != primary) {
							// Each element adds two bytes (bits 8 to 15, then 0 to 7), so only the
							// low 16 bits of a frame value affect the key.
							for (int index = 0; index < primary.length; index++) {
								hash = (-3333682838911555679L * hash >>> 8
										^ table[(int) ((hash * -3333682838911555679L ^ primary[index] >> 8) & 0xffL)])
										* -3158674755132638111L;
								hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
										^ table[(int) ((hash * -3333682838911555679L ^ primary[index]) & 0xffL)]);
							}
						}
						// Same two-byte treatment as primary; a null array adds nothing.
						if (null != secondary) {
							for (int index = 0; index < secondary.length; index++) {
								hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
										^ table[(int) ((hash * -3333682838911555679L ^ secondary[index] >> 8) & 0xffL)]);
								hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
										^ table[(int) ((-3333682838911555679L * hash ^ secondary[index]) & 0xffL)]);
							}
						}
						// Face colours follow, two bytes per element, after both frame arrays of
						// the same child.
						if (children[child].faceColors != null) {
							for (int index = 0; index < children[child].faceColors.length; index++) {
								hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
										^ table[(int) ((hash * -3333682838911555679L ^ children[child].faceColors[index] >> 8) & 0xffL)]);
								hash = (-3333682838911555679L * hash >>> 8
										^ table[(int) ((-3333682838911555679L * hash ^ children[child].faceColors[index]) & 0xffL)])
										* -3158674755132638111L;
							}
						}
						// Texture ids come last for each child, before moving to the next child.
						if (null != children[child].textureIds) {
							for (int index = 0; index < children[child].textureIds.length; index++) {
								hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
										^ table[(int) ((hash * -3333682838911555679L ^ children[child].textureIds[index] >> 8) & 0xffL)]);
								hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
										^ table[(int) ((-3333682838911555679L * hash ^ children[child].textureIds[index]) & 0xffL)]);
							}
						}
					}
				}
			}
			// Only the low byte of each offset is hashed, so offsets 3 and 259 produce the same
			// key.
			for (int group = 0; group < 10; group++) {
				hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
						^ table[(int) ((hash * -3333682838911555679L ^ offsets[group]) & 0xffL)]);
			}
			// The flag is the final byte, 1 or 0, so the same arrays hash differently under the
			// two flag values even though the array pair already differs.
			hash = (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ (flag ? 1 : 0)) & 0xffL)]) * -3158674755132638111L;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.v(" + ')');
		}
	}

	/**
	 * Builds the full body model. In order, it delegates when overrideId is set, then applies the
	 * primary sequence's slot overrides to a private copy of slots and folds them into the key. It
	 * gathers flags from sequences and rotations and looks up sharedCache. On a miss or mismatch
	 * it checks every slot and either falls back to the last stored body or builds, transforms,
	 * recolours and optionally stores a new one. It then animates a copy.
	 */
	public DrawableModel buildWithLookChecked(CanvasRenderer renderer, int flags, ConfigView configs, LowIdPriorityWidget kits,
			ObjectPanel actorTypes, EventQueue items, SlotTable lookup, SlotTable resolver,
			ControlBase primarySequence, ControlBase secondarySequence, ControlBase[] layerSequences, int[] rotations, int baseAngle, boolean cacheResult, SpriteDefinition slotMap, int unused) {
		try {
			// On this path neither cache is read or written, and slots, offsets and the hash play
			// no part.
			if (-1 != overrideId * 439660771) {
				return ((ActorType) actorTypes
						.getRecord(overrideId * 439660771, -790695094))
						.buildModel(renderer, flags, configs, lookup, resolver, primarySequence, secondarySequence, layerSequences, rotations, baseAngle, null, (byte) 89);
			} else {
				boolean primaryOverridden = false;
				boolean secondaryOverridden = false;
				int modelFlags = flags;
				// Starts from the decoded hash; the overrides below XOR bits into it so an
				// overridden look gets its own sharedCache entry.
				long key = hash * -3333682838911555679L;
				// slotValues aliases slots until an override applies, and is replaced by a copy
				// before any write, so this method never alters the stored appearance.
				int[] slotValues = slots;
				if (null != primarySequence) {
					LocDefinition override = primarySequence.getSequenceAt(248305326);
					// Either decoded field being non-negative triggers the copy; a negative value
					// leaves that side alone.
					if (null != override && (-1237364611 * override.width >= 0 || override.clipType * -1117638499 >= 0)) {
						slotValues = new int[slots.length];

						int index;
						for (index = 0; index < slotValues.length; ++index) {
							slotValues[index] = slots[index];
						}

						// The primary side also needs slotMap.offsetX to decode to something other
						// than -1. 65535 empties that slot and every slot in ids. Any other value
						// installs width as an item id tagged with FLAG_BIT_30 and still empties
						// the ids slots.
						if (override.width * -1237364611 >= 0 && -1 != 248965429 * slotMap.offsetX) {
							primaryOverridden = true;
							if (65535 == -1237364611 * override.width) {
								slotValues[248965429 * slotMap.offsetX] = 0;
								for (index = 0; index < slotMap.ids.length; ++index) {
									slotValues[slotMap.ids[index]] = 0;
								}

								// Emptying flips the whole upper half of the key
								// (0xFFFFFFFF00000000).
								key ^= -4294967296L;
							} else {
								slotValues[248965429 * slotMap.offsetX] = -1237364611
										* override.width | 1073741824;
								for (index = 0; index < slotMap.ids.length; ++index) {
									slotValues[slotMap.ids[index]] = 0;
								}

								// Mixes the installed value into the upper half: width 100 gives
								// 0x40000064 and key ^= 0x4000006400000000.
								key ^= (long) slotValues[248965429
										* slotMap.offsetX] << 32;
							}
						}

						// Mirror of the primary side, using clipType, slotMap.offsetY and
						// extraIds.
						if (-1117638499 * override.clipType >= 0 && 441239703 * slotMap.offsetY != -1) {
							secondaryOverridden = true;
							if (-1117638499 * override.clipType == 65535) {
								slotValues[441239703 * slotMap.offsetY] = 0;
								for (index = 0; index < slotMap.extraIds.length; ++index) {
									slotValues[slotMap.extraIds[index]] = 0;
								}

								// Emptying flips the lower half of the key (0x00000000FFFFFFFF).
								key ^= 4294967295L;
							} else {
								slotValues[441239703 * slotMap.offsetY] = override.clipType * -1117638499 | 1073741824;
								for (index = 0; index < slotMap.extraIds.length; ++index) {
									slotValues[slotMap.extraIds[index]] = 0;
								}

								// The non-negative clipType ORed with FLAG_BIT_30 leaves bit 31
								// clear, so widening to long changes only the lower half: clipType
								// 7 gives key ^= 0x40000007.
								key ^= slotValues[441239703 * slotMap.offsetY];
							}
						}
					}
				}

				boolean hasSequences = false;
				// A null layerSequences array counts as zero layers. Null entries add no flags but
				// still use up a mask bit in the animation stage.
				int layerCount = null != layerSequences ? layerSequences.length : 0;

				for (int layer = 0; layer < layerCount; ++layer) {
					if (null != layerSequences[layer]) {
						modelFlags |= layerSequences[layer].getLayerFlags((byte) -53);
						hasSequences = true;
					}
				}

				if (primarySequence != null) {
					modelFlags |= primarySequence.getLayerFlags((byte) 84);
					hasSequences = true;
				}

				if (secondarySequence != null) {
					modelFlags |= secondarySequence.getLayerFlags((byte) -46);
					hasSequences = true;
				}

				boolean hasRotations = false;
				if (null != rotations) {
					// Any entry other than -1 sets hasRotations and ORs 32 into modelFlags; -1
					// entries are left unrotated.
					for (int part = 0; part < rotations.length; ++part) {
						if (-1 != rotations[part]) {
							modelFlags |= 32;
							hasRotations = true;
						}
					}
				}

				DrawableModel cached;
				// The lookup uses the override-adjusted key, and the flags now include everything
				// every sequence and rotation asked for.
				synchronized (sharedCache) {
					cached = (DrawableModel) sharedCache.get(key);
				}

				ModelDefinition definition = null;
				// The definition provides transformData for the build and Transform objects for
				// animation; without it both steps are skipped.
				if (isOpenJs * 301168073 != -1) {
					definition = (ModelDefinition) configs.getRecord(isOpenJs * 301168073, -206055057);
				}

				// Same reuse rule as the smaller builders: rebuild on a miss or a compareFlags
				// mismatch, after merging flags with any cached entry.
				if (cached == null || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
					if (null != cached) {
						modelFlags = renderer.mergeFlags(modelFlags, cached.getFlags());
					}

					int buildFlags = modelFlags;
					boolean notReady = false;

					// Every slot is checked before anything is built, so a partial body is never
					// built or stored. Slots holding 0, including those emptied by an override,
					// match neither branch and are skipped.
					for (int slot = 0; slot < slotValues.length; ++slot) {
						int value = slotValues[slot];
						ModelDataHeader frame = null;
						// slots replaced by the sequence do not take this appearance's frames
						boolean overridden = false;
						if (primaryOverridden) {
							if (slot != 248965429 * slotMap.offsetX) {
								int index = 0;

								// Linear scan of ids that stops at the first match; a slot listed
								// twice behaves like one listed once.
								while (true) {
									if (index >= slotMap.ids.length) {
										break;
									}

									if (slotMap.ids[index] == slot) {
										overridden = true;
										break;
									}

									++index;
								}
							} else {
								overridden = true;
							}
						}

						if (secondaryOverridden) {
							if (441239703 * slotMap.offsetY != slot) {
								int index = 0;

								// Same scan over extraIds for the secondary side; either side
								// alone is enough to mark the slot overridden.
								while (true) {
									if (index >= slotMap.extraIds.length) {
										break;
									}

									if (slotMap.extraIds[index] == slot) {
										overridden = true;
										break;
									}

									++index;
								}
							} else {
								overridden = true;
							}
						}

						// Bit 30 is tested first, so an item tag wins over a kit tag when both are
						// set.
						if ((value & FLAG_BIT_30) != 0) {
							if (!overridden && null != children && children[slot] != null) {
								frame = children[slot];
							}

							if (!((ItemComposition) items.getRecord(value & MASK_30, -819737732)).wornModelsReady(flag, frame, 714717321)) {
								notReady = true;
							}
						} else if (0 != (value & SIGN_BIT)) {
							// Kit slots are judged by isAllFilesReady here, where the head and
							// three-kit builders use areSlotsReady.
							if (!((ModelLoader2) kits.getRecord(value & MASK_30, -145140177)).isAllFilesReady(-325216051)) {
								notReady = true;
							}
						}
					}

					if (notReady) {
						// fall back to the last fully built model while parts are still loading
						if (cachedKey * -1789697028853057567L != -1L) {
							synchronized (sharedCache) {
								cached = (DrawableModel) sharedCache.get(cachedKey * -1789697028853057567L);
							}
						}

						// The fallback is returned only when its flags match modelFlags, which may
						// already include flags merged from the entry found under key. Otherwise
						// the method returns null.
						if (null == cached || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
							return null;
						}
					} else {
						// parts is indexed by slot, not packed, so parts[slot] lines up with
						// transformData[slot] and with the 1 << part masks used later; empty slots
						// stay null.
						ModelSlot[] parts = new ModelSlot[slotValues.length];

						for (int slot = 0; slot < slotValues.length; ++slot) {
							int value = slotValues[slot];
							ModelDataHeader frame = null;
							// Only the override slot itself counts here. The ids and extraIds
							// slots were emptied in slotValues, so they reach neither branch.
							boolean overridden = 248965429 * slotMap.offsetX == slot && primaryOverridden || 441239703 * slotMap.offsetY == slot && secondaryOverridden;
							ModelSlot part;
							if (0 != (value & FLAG_BIT_30)) {
								if (!overridden && null != children && children[slot] != null) {
									frame = children[slot];
								}

								part = ((ItemComposition) items.getRecord(value & MASK_30, 53822102)).getWornModelAlt4(flag, frame, 892257970);
								if (null != part) {
									parts[slot] = part;
								}
							} else if ((value & SIGN_BIT) != 0) {
								part = ((ModelLoader2) kits.getRecord(value & MASK_30, 2125749155)).getModel(1919646191);
								if (part != null) {
									parts[slot] = part;
								}
							}
						}

						ModelSlot merged;
						// Per-slot transforms are applied to parts before merging. The loop
						// follows transformData's length, so that array must not be longer than
						// slotValues.
						if (definition != null && null != definition.transformData) {
							for (int slot = 0; slot < definition.transformData.length; ++slot) {
								if (null != parts[slot]) {
									int rotateX = 0;
									int rotateY = 0;
									int rotateZ = 0;
									int translateX = 0;
									int translateY = 0;
									int translateZ = 0;
									// A null row leaves all six values at zero, and the zero
									// checks below then skip the part.
									if (definition.transformData[slot] != null) {
										rotateX = definition.transformData[slot][0];
										rotateY = definition.transformData[slot][1];
										rotateZ = definition.transformData[slot][2];
										// The shift multiplies each translation by 8, e.g. 5 → 40
										// and -3 → -24; rotations are passed unscaled.
										translateX = definition.transformData[slot][3] << 3;
										translateY = definition.transformData[slot][4] << 3;
										translateZ = definition.transformData[slot][5] << 3;
									}

									// Translation runs before rotation for each part.
									if (translateX != 0 || translateY != 0 || 0 != translateZ) {
										parts[slot].translate(translateX, translateY, translateZ);
									}

									if (rotateX != 0 || 0 != rotateY || rotateZ != 0) {
										parts[slot].rotate(rotateX, rotateY, rotateZ);
									}
								}
							}
						}

						// Every slot position is passed, nulls included, unlike the head builders,
						// which pass a packed count.
						merged = new ModelSlot(parts, parts.length);
						// Body models pass 850 as the last createModel argument, where head and
						// three-kit builders pass 768.
						cached = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 850);

						for (int group = 0; group < 10; ++group) {
							for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
								if (offsets[group] < ModelTable.cellData[group][entry].length) {
									cached.recolor(
											MediaUpdateTask.recolourTable[group][entry],
											ModelTable.cellData[group][entry][offsets[group]]);
								}
							}
						}

						// finish runs on every fresh body. prepare and the store run only when
						// cacheResult is true, so an unstored result is neither prepared nor
						// remembered for the fallback.
						cached.finish();
						if (cacheResult) {
							cached.prepare(modelFlags);
							synchronized (sharedCache) {
								sharedCache.put(cached, key);
							}

							// Records the key in encoded form for the notReady fallback above.
							cachedKey = key * 5139814375363595297L;
						}
					}
				}

				// All later transforms and sequences act on the result of copy, not on the
				// instance held in sharedCache.
				DrawableModel model = cached.copy((byte) 4, modelFlags, true);

				// Without sequences or rotations, the copy is returned as is and the definition's
				// Transform objects are never built.
				if (!hasSequences && !hasRotations) {
					return model;
				} else {
					Transform[] transforms = null;
					if (definition != null) {
						transforms = definition.buildTransformsFor(-2141199336);
					}

					int part;
					// Definition transforms are applied with true before the layer sequences and
					// again with false after the rotations, so those two steps sit between the two
					// applications. Masks from 1 << part stay distinct only for up to 32 parts,
					// because Java uses just the low five bits of the shift count.
					if (hasRotations && null != transforms) {
						for (part = 0; part < rotations.length; ++part) {
							if (transforms[part] != null) {
								model.applyTransform(transforms[part], 1 << part, true);
							}
						}
					}

					int layer = 0;

					// Layer i uses mask 1 << i; the mask advances even past null layers, so each
					// layer keeps its own bit.
					for (int mask = 1; layer < layerCount; ++layer) {
						if (null != layerSequences[layer]) {
							layerSequences[layer].renderScaled(model, 0, mask, -14538749);
						}

						mask <<= 1;
					}

					Transform rotation;
					if (hasRotations) {
						for (part = 0; part < rotations.length; ++part) {
							if (rotations[part] != -1) {
								// Subtraction happens before the & mask, wrapping the angle into
								// 0..16383: 100 - 200 = -100 becomes 16284.
								int angle = rotations[part] - baseAngle & 16383;
								rotation = new Transform();
								// The rotation axis is Y (0, 1, 0) for every part.
								rotation.setRotation(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(angle));
								model.applyTransform(rotation, 1 << part, false);
							}
						}
					}

					if (hasRotations && null != transforms) {
						for (part = 0; part < rotations.length; ++part) {
							if (null != transforms[part]) {
								model.applyTransform(transforms[part], 1 << part, false);
							}
						}
					}

					// Sequences run last, after all transforms; both together go through
					// renderPairA, otherwise whichever one is present renders alone.
					if (null != primarySequence && secondarySequence != null) {
						ControlBase.renderPairA(model, primarySequence, secondarySequence);
					} else if (null != primarySequence) {
						primarySequence.renderSequence(model, 0, (short) -11137);
					} else if (secondarySequence != null) {
						secondarySequence.renderSequence(model, 0, (short) 1321);
					}

					return model;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.j(" + ')');
		}
	}

	/**
	 * Builds the head model, cached in cache under the decoded hash with no override bits. It
	 * delegates to the ActorType's buildHeadModel when overrideId is set. Otherwise it checks
	 * headModelsReady or areSlotsReady for every tagged slot and returns null if any fails. It
	 * then packs the non-null parts, recolours, prepares, stores and, with a sequence, animates a
	 * copy. There is no fallback model and no slot override.
	 */
	public DrawableModel buildWithAnimationChecked(CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ObjectPanel actorTypes, EventQueue items,
			SlotTable lookup, SlotTable resolver, ControlBase sequence, int unused) {
		try {
			if (439660771 * overrideId != -1) {
				return ((ActorType) actorTypes.getRecord(
						overrideId * 439660771,
						965554251)).buildHeadModel(renderer, flags, lookup, resolver, sequence, null, 876907569);
			} else {
				int modelFlags = flags;
				if (null != sequence) {
					// Sequence flags are merged before the lookup, so a head built without them
					// fails the comparison.
					modelFlags = flags | sequence.getLayerFlags((byte) -11);
				}

				DrawableModel model;
				synchronized (cache) {
					model = (DrawableModel) cache.get(hash * -3333682838911555679L);
				}

				if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {

					if (model != null) {
						modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
					}

					int buildFlags = modelFlags;
					boolean notReady = false;

					int value;
					ModelDataHeader frame;
					// No slot is overridden here, so every item slot with a child entry receives
					// its frame.
					for (int slot = 0; slot < slots.length; ++slot) {
						value = slots[slot];
						frame = null;
						if (0 != (value & FLAG_BIT_30)) {
							if (null != children && children[slot] != null) {
								frame = children[slot];
							}

							if (!((ItemComposition) items.getRecord(value & MASK_30, 541429686)).headModelsReady(flag, frame, 1960427217)) {
								notReady = true;
							}
						} else if ((value & 0x80000000) != 0) {
							if (!((ModelLoader2) kits.getRecord(value & MASK_30, -724777408)).areSlotsReady(820369966)) {
								notReady = true;
							}
						}
					}

					// Any unready slot yields null; unlike the body builders, no earlier model is
					// returned.
					if (notReady) {
						return null;
					}

					// parts is packed with count, so empty or model-less slots close up and slot
					// positions are not kept.
					ModelSlot[] parts = new ModelSlot[slots.length];
					int count = 0;

					for (int slot = 0; slot < slots.length; ++slot) {
						value = slots[slot];
						frame = null;
						ModelSlot part;
						if (0 != (value & FLAG_BIT_30)) {
							if (null != children && null != children[slot]) {
								frame = children[slot];
							}

							part = ((ItemComposition) items.getRecord(value & MASK_30, 496014048)).getHeadModel(flag, frame, (byte) 0);
							if (null != part) {
								parts[count++] = part;
							}
						} else if ((value & 0x80000000) != 0) {
							part = ((ModelLoader2) kits.getRecord(
									value & MASK_30, -1919179380)).getMergedModel((byte) 1);
							if (part != null) {
								parts[count++] = part;
							}
						}
					}

					ModelSlot merged = new ModelSlot(parts, count);
					// Same createModel constants as the three-kit builders.
					model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

					for (int group = 0; group < 10; ++group) {
						for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
							if (offsets[group] < ModelTable.cellData[group][entry].length) {
								model.recolor(
										MediaUpdateTask.recolourTable[group][entry],
										ModelTable.cellData[group][entry][offsets[group]]);
							}
						}
					}

					// prepare happens before the store, as in the three-kit builders.
					model.prepare(modelFlags);
					synchronized (cache) {
						cache.put(model, hash * -3333682838911555679L);
					}
				}

				if (null == sequence) {
					return model;
				} else {
					DrawableModel copy = model.copy((byte) 4, modelFlags, true);
					sequence.renderSequence(copy, 0, (short) -26297);
					return copy;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.k(" + ')');
		}
	}

	/**
	 * Same steps as buildWithTransform, with runtime failures wrapped by ErrorReporter.
	 */
	public DrawableModel buildWithTransformChecked(
			CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ViewWidget view, ControlBase sequence, int firstId, int secondId, int thirdId, byte unused) {
		try {
			int modelFlags = flags;
			if (sequence != null) {
				modelFlags = flags | sequence.getLayerFlags((byte) 68);
			}

			// Same packed key as buildWithTransform, so both methods share entries for the same
			// three ids.
			long key = (long) thirdId << 32 | (long) secondId << 16 | firstId;
			DrawableModel model;
			synchronized (cache) {
				model = (DrawableModel) cache.get(key);
			}

			if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
				if (null != model) {
					modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
				}

				int buildFlags = modelFlags;
				ModelSlot[] parts = new ModelSlot[3];
				int count = 0;
				if (!((ModelLoader2) kits.getRecord(firstId, 578254912)).areSlotsReady(1787514118)
						|| !((ModelLoader2) kits.getRecord(secondId, -1640448686)).areSlotsReady(378712147)
						|| !((ModelLoader2) kits.getRecord(thirdId, -2108182878)).areSlotsReady(887479385)) {
					return null;
				}

				ModelSlot first = ((ModelLoader2) kits.getRecord(firstId, -1703902641)).getMergedModel((byte) 1);
				if (null != first) {
					parts[count++] = first;
				}

				ModelSlot second = ((ModelLoader2) kits.getRecord(secondId, -2144179565)).getMergedModel((byte) 1);
				if (null != second) {
					parts[count++] = second;
				}

				ModelSlot third = ((ModelLoader2) kits.getRecord(thirdId, -1571483803)).getMergedModel((byte) 1);
				if (null != third) {
					parts[count++] = third;
				}

				ModelSlot merged = new ModelSlot(parts, count);
				model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

				for (int group = 0; group < 10; ++group) {
					for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
						if (offsets[group] < ModelTable.cellData[group][entry].length) {
							model.recolor(
									MediaUpdateTask.recolourTable[group][entry],
									ModelTable.cellData[group][entry][offsets[group]]);
						}
					}
				}

				model.prepare(modelFlags);
				synchronized (cache) {
					cache.put(model, key);
				}
			}

			if (null == sequence) {
				return model;
			} else {
				DrawableModel copy = model.copy((byte) 4, modelFlags, true);
				sequence.renderSequence(copy, 0, (short) -10401);
				return copy;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.n(" + ')');
		}
	}

	/**
	 * Same path as buildWithAnimationChecked without the wrapping; only the constant arguments to
	 * the record and sequence calls differ.
	 */
	public DrawableModel buildAnimated(CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ObjectPanel actorTypes, EventQueue items,
			SlotTable lookup, SlotTable resolver, ControlBase sequence) {
		if (439660771 * overrideId != -1) {
			return ((ActorType) actorTypes.getRecord(
					overrideId * 439660771,
					839328294)).buildHeadModel(renderer, flags, lookup, resolver, sequence, null, -458884050);
		} else {
			int modelFlags = flags;
			if (null != sequence) {
				modelFlags = flags | sequence.getLayerFlags((byte) 125);
			}

			DrawableModel model;
			synchronized (cache) {
				model = (DrawableModel) cache.get(hash * -3333682838911555679L);
			}

			// Rebuilds on a miss or a flag mismatch, after merging with the cached flags.
			if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {

				if (model != null) {
					modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
				}

				int buildFlags = modelFlags;
				boolean notReady = false;

				int value;
				ModelDataHeader frame;
				for (int slot = 0; slot < slots.length; ++slot) {
					value = slots[slot];
					frame = null;
					if (0 != (value & FLAG_BIT_30)) {
						if (null != children && children[slot] != null) {
							frame = children[slot];
						}

						if (!((ItemComposition) items.getRecord(value & MASK_30, -141331162)).headModelsReady(flag, frame, 1960427217)) {
							notReady = true;
						}
					} else if ((value & 0x80000000) != 0) {
						if (!((ModelLoader2) kits.getRecord(value & MASK_30, 1601915624)).areSlotsReady(1642518927)) {
							notReady = true;
						}
					}
				}

				// A single unready slot returns null and stores nothing.
				if (notReady) {
					return null;
				}

				ModelSlot[] parts = new ModelSlot[slots.length];
				int count = 0;

				for (int slot = 0; slot < slots.length; ++slot) {
					value = slots[slot];
					frame = null;
					ModelSlot part;
					if (0 != (value & FLAG_BIT_30)) {
						if (null != children && null != children[slot]) {
							frame = children[slot];
						}

						part = ((ItemComposition) items.getRecord(value & MASK_30, 588655129)).getHeadModel(flag, frame, (byte) 0);
						if (null != part) {
							parts[count++] = part;
						}
					} else if ((value & 0x80000000) != 0) {
						part = ((ModelLoader2) kits.getRecord(
								value & MASK_30, 889508707)).getMergedModel((byte) 1);
						if (part != null) {
							parts[count++] = part;
						}
					}
				}

				ModelSlot merged = new ModelSlot(parts, count);
				model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

				for (int group = 0; group < 10; ++group) {
					for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
						if (offsets[group] < ModelTable.cellData[group][entry].length) {
							model.recolor(
									MediaUpdateTask.recolourTable[group][entry],
									ModelTable.cellData[group][entry][offsets[group]]);
						}
					}
				}

				model.prepare(modelFlags);
				synchronized (cache) {
					cache.put(model, hash * -3333682838911555679L);
				}
			}

			if (null == sequence) {
				return model;
			} else {
				DrawableModel copy = model.copy((byte) 4, modelFlags, true);
				sequence.renderSequence(copy, 0, (short) -8138);
				return copy;
			}
		}
	}

	/**
	 * Replaces the whole appearance and rehashes. The arrays are kept by reference, so later edits
	 * made through the caller's references do not reach hash until another setter runs mixState.
	 * slots must be non-null and offsets must hold ten entries, or the rehash throws.
	 */
	public void setAppearance(int definitionId, int[] slots, ModelDataHeader[] children, int[] offsets, boolean flag, int overrideId, int dummy) {
		// The id is stored scaled and rewritten only when the decoded value differs; either way
		// the stored value ends up matching definitionId.
		if (definitionId != isOpenJs * 301168073) {
			isOpenJs = definitionId * -365120391;
		}

		this.slots = slots;
		this.children = children;
		this.offsets = offsets;
		this.flag = flag;
		// overrideId is stored scaled so that builders can decode it by multiplying with
		// 439660771.
		this.overrideId = overrideId * -421391157;
		mixState(1051744939);
	}

	/**
	 * Calls promote(size) on sharedCache and then on cache, holding each monitor only for its own
	 * call; the two locks are never held together.
	 */
	public static void clearCachesBoth(int size) {
		synchronized (sharedCache) {
			sharedCache.promote(size, -747561079);
		}

		synchronized (cache) {
			cache.promote(size, -269720614);
		}
	}

	/**
	 * Same as setSlotItem without the exception wrapping; an unknown itemId leaves the appearance
	 * and hash untouched.
	 */
	public void setSlotItemQuick(int slot, int itemId, LowIdPriorityWidget kits) {
		slot = SLOT_ORDER[slot];
		if (kits.getRecord(itemId, -1015570060) == null) {
			return;
		}
		slots[slot] = itemId | SIGN_BIT;
		mixState(-897245249);
	}

	/**
	 * Same as setOffset without wrapping; only indices 0 to 9 influence the hash or the recolours.
	 */
	public void setOffsetOnly(int index, int value) {
		offsets[index] = value;
		mixState(1852295597);
	}

	/**
	 * Identical to setOffsetOnly apart from the constant passed to mixState.
	 */
	public void setOffsetAlt(int index, int value) {
		offsets[index] = value;
		mixState(1648695770);
	}

	/**
	 * Same effect as setSwapped.
	 */
	public void setSwappedFlag(boolean flag) {
		this.flag = flag;
		mixState(681494235);
	}

	/**
	 * Computes hash from exactly the same byte sequence as mixState but lets runtime exceptions
	 * propagate unwrapped. The two must stay in step, or the same appearance would get different
	 * keys depending on which one ran last.
	 */
	void rehash() {
		long[] table = PacketBuffer.CRC64_TABLE;
		hash = 3158674755132638111L;
		hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
				^ table[(int) ((-3333682838911555679L * hash ^ isOpenJs * 301168073 >> 8) & 0xffL)]);
		hash = (-3333682838911555679L * hash >>> 8
				^ table[(int) ((hash * -3333682838911555679L ^ 301168073 * isOpenJs) & 0xffL)]) * -3158674755132638111L;
		// Four bytes per slot, most significant first, as in mixState.
		for (int slot = 0; slot < slots.length; slot++) {
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((-3333682838911555679L * hash ^ slots[slot] >> 24) & 0xffL)]);
			hash = (hash * -3333682838911555679L >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ slots[slot] >> 16) & 0xffL)]) * -3158674755132638111L;
			hash = (hash * -3333682838911555679L >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ slots[slot] >> 8) & 0xffL)]) * -3158674755132638111L;
			hash = (-3333682838911555679L * hash >>> 8 ^ table[(int) ((hash * -3333682838911555679L ^ slots[slot]) & 0xffL)])
					* -3158674755132638111L;
		}
		// Child arrays contribute two bytes per element in the order primary, secondary,
		// faceColors, textureIds.
		if (children != null) {
			for (int child = 0; child < children.length; child++) {
				if (children[child] != null) {
					int[] primary;
					int[] secondary;
					if (flag) {
						primary = children[child].vertexY;
						secondary = children[child].faceEnd;
					} else {
						primary = children[child].vertexX;
						secondary = children[child].faceStart;
					}
					if (null != primary) {
						for (int index = 0; index < primary.length; index++) {
							hash = (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ primary[index] >> 8) & 0xffL)])
									* -3158674755132638111L;
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ primary[index]) & 0xffL)]);
						}
					}
					if (null != secondary) {
						for (int index = 0; index < secondary.length; index++) {
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ secondary[index] >> 8) & 0xffL)]);
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((-3333682838911555679L * hash ^ secondary[index]) & 0xffL)]);
						}
					}
					if (children[child].faceColors != null) {
						for (int index = 0; index < children[child].faceColors.length; index++) {
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ children[child].faceColors[index] >> 8) & 0xffL)]);
							hash = (-3333682838911555679L * hash >>> 8
									^ table[(int) ((-3333682838911555679L * hash ^ children[child].faceColors[index]) & 0xffL)])
									* -3158674755132638111L;
						}
					}
					if (null != children[child].textureIds) {
						for (int index = 0; index < children[child].textureIds.length; index++) {
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ children[child].textureIds[index] >> 8) & 0xffL)]);
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((-3333682838911555679L * hash ^ children[child].textureIds[index]) & 0xffL)]);
						}
					}
				}
			}
		}
		// Low byte of each of the ten offsets, then the flag byte.
		for (int group = 0; group < 10; group++) {
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ offsets[group]) & 0xffL)]);
		}
		hash = (-3333682838911555679L * hash >>> 8
				^ table[(int) ((hash * -3333682838911555679L ^ (flag ? 1 : 0)) & 0xffL)]) * -3158674755132638111L;
	}

	/**
	 * Runs removeFlagged on sharedCache and then on cache, taking each lock separately.
	 */
	public static void clearCachesAlt() {
		synchronized (sharedCache) {
			sharedCache.removeFlagged(977791762);
		}

		synchronized (cache) {
			cache.removeFlagged(249678684);
		}
	}

	/**
	 * -1 empties the slot (value 0). Any other index is stored with FLAG_BIT_30 only if panel has
	 * a record for it; otherwise the call does nothing and the hash is not recomputed. Unlike
	 * setSlotItem, slot is used directly without SLOT_ORDER.
	 */
	public void setSlotModel(int slot, int modelIdx, EventQueue panel) {
		if (-1 == modelIdx) {
			slots[slot] = 0;
			mixState(-60950675);
		} else {
			if (panel.getRecord(modelIdx, -1655849164) == null) {
				return;
			}

			slots[slot] = modelIdx | 1073741824;
			mixState(-60950675);
		}
	}

	/**
	 * Same calls as clearCachesAlt, differing only in the constants passed.
	 */
	public static void clearCaches() {
		synchronized (sharedCache) {
			sharedCache.removeFlagged(704123525);
		}

		synchronized (cache) {
			cache.removeFlagged(-979917301);
		}
	}

	/**
	 * Same body pipeline as buildWithLookChecked without the exception wrapping. In the build loop
	 * it treats slots 5 and 3 by number as the primary and secondary override slots, where
	 * buildWithLookChecked reads slotMap.offsetX and offsetY.
	 */
	public DrawableModel buildWithLook(CanvasRenderer renderer, int flags, ConfigView configs, LowIdPriorityWidget kits,
			ObjectPanel actorTypes, EventQueue items, SlotTable lookup, SlotTable resolver,
			ControlBase primarySequence, ControlBase secondarySequence, ControlBase[] layerSequences, int[] rotations, int baseAngle, boolean cacheResult, SpriteDefinition slotMap) {
		if (-1 != overrideId * 439660771) {
			return ((ActorType) actorTypes
					.getRecord(overrideId * 439660771, 2132529614))
					.buildModel(renderer, flags, configs, lookup, resolver, primarySequence, secondarySequence, layerSequences, rotations, baseAngle, null, (byte) 73);
		} else {
			boolean primaryOverridden = false;
			boolean secondaryOverridden = false;
			int modelFlags = flags;
			// Decoded hash, later XORed with the override bits exactly as in buildWithLookChecked.
			long key = hash * -3333682838911555679L;
			int[] slotValues = slots;
			if (null != primarySequence) {
				LocDefinition override = primarySequence.getSequenceAt(-994185651);
				if (null != override && (-1237364611 * override.width >= 0 || override.clipType * -1117638499 >= 0)) {
					// Copies slots before any override write, keeping the stored appearance
					// intact.
					slotValues = new int[slots.length];

					int index;
					for (index = 0; index < slotValues.length; ++index) {
						slotValues[index] = slots[index];
					}

					if (override.width * -1237364611 >= 0 && -1 != 248965429 * slotMap.offsetX) {
						primaryOverridden = true;
						if (65535 == -1237364611 * override.width) {
							slotValues[248965429 * slotMap.offsetX] = 0;
							for (index = 0; index < slotMap.ids.length; ++index) {
								slotValues[slotMap.ids[index]] = 0;
							}

							// Flips the upper 32 bits when the primary override empties its slots.
							key ^= -4294967296L;
						} else {
							slotValues[248965429 * slotMap.offsetX] = -1237364611
									* override.width | 1073741824;
							for (index = 0; index < slotMap.ids.length; ++index) {
								slotValues[slotMap.ids[index]] = 0;
							}

							key ^= (long) slotValues[248965429
									* slotMap.offsetX] << 32;
						}
					}

					if (-1117638499 * override.clipType >= 0 && 441239703 * slotMap.offsetY != -1) {
						secondaryOverridden = true;
						if (-1117638499 * override.clipType == 65535) {
							slotValues[441239703 * slotMap.offsetY] = 0;
							for (index = 0; index < slotMap.extraIds.length; ++index) {
								slotValues[slotMap.extraIds[index]] = 0;
							}

							// Flips the lower 32 bits when the secondary override empties its
							// slots.
							key ^= 4294967295L;
						} else {
							slotValues[441239703 * slotMap.offsetY] = override.clipType * -1117638499 | 1073741824;
							for (index = 0; index < slotMap.extraIds.length; ++index) {
								slotValues[slotMap.extraIds[index]] = 0;
							}

							key ^= slotValues[441239703 * slotMap.offsetY];
						}
					}
				}
			}

			boolean hasSequences = false;
			int layerCount = null != layerSequences ? layerSequences.length : 0;

			for (int layer = 0; layer < layerCount; ++layer) {
				if (null != layerSequences[layer]) {
					modelFlags |= layerSequences[layer].getLayerFlags((byte) 20);
					hasSequences = true;
				}
			}

			if (primarySequence != null) {
				modelFlags |= primarySequence.getLayerFlags((byte) -72);
				hasSequences = true;
			}

			if (secondarySequence != null) {
				modelFlags |= secondarySequence.getLayerFlags((byte) -68);
				hasSequences = true;
			}

			boolean hasRotations = false;
			if (null != rotations) {
				for (int part = 0; part < rotations.length; ++part) {
					if (-1 != rotations[part]) {
						// 32 is added once per non-(-1) rotation, but ORing makes repeats
						// harmless.
						modelFlags |= 32;
						hasRotations = true;
					}
				}
			}

			DrawableModel cached;
			synchronized (sharedCache) {
				cached = (DrawableModel) sharedCache.get(key);
			}

			ModelDefinition definition = null;
			if (isOpenJs * 301168073 != -1) {
				definition = (ModelDefinition) configs.getRecord(isOpenJs * 301168073, -395677768);
			}

			if (cached == null || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
				if (null != cached) {
					modelFlags = renderer.mergeFlags(modelFlags, cached.getFlags());
				}

				int buildFlags = modelFlags;
				boolean notReady = false;

				// Readiness pass over slotValues; overridden slots are checked without their
				// frames.
				for (int slot = 0; slot < slotValues.length; ++slot) {
					int value = slotValues[slot];
					ModelDataHeader frame = null;
					// slots replaced by the sequence do not take this appearance's frames
					boolean overridden = false;
					if (primaryOverridden) {
						if (slot != 248965429 * slotMap.offsetX) {
							int index = 0;

							while (true) {
								if (index >= slotMap.ids.length) {
									break;
								}

								if (slotMap.ids[index] == slot) {
									overridden = true;
									break;
								}

								++index;
							}
						} else {
							overridden = true;
						}
					}

					if (secondaryOverridden) {
						if (441239703 * slotMap.offsetY != slot) {
							int index = 0;

							while (true) {
								if (index >= slotMap.extraIds.length) {
									break;
								}

								if (slotMap.extraIds[index] == slot) {
									overridden = true;
									break;
								}

								++index;
							}
						} else {
							overridden = true;
						}
					}

					if ((value & FLAG_BIT_30) != 0) {
						if (!overridden && null != children && children[slot] != null) {
							frame = children[slot];
						}

						if (!((ItemComposition) items.getRecord(value & MASK_30, 351424735)).wornModelsReady(flag, frame, 1164281047)) {
							notReady = true;
						}
					} else if (0 != (value & SIGN_BIT)) {
						if (!((ModelLoader2) kits.getRecord(value & MASK_30, 275348998)).isAllFilesReady(-593233669)) {
							notReady = true;
						}
					}
				}

				if (notReady) {
					// fall back to the last fully built model while parts are still loading
					if (cachedKey * -1789697028853057567L != -1L) {
						synchronized (sharedCache) {
							cached = (DrawableModel) sharedCache.get(cachedKey * -1789697028853057567L);
						}
					}

					if (null == cached || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
						return null;
					}
				} else {
					ModelSlot[] parts = new ModelSlot[slotValues.length];

					for (int slot = 0; slot < slotValues.length; ++slot) {
						int value = slotValues[slot];
						ModelDataHeader frame = null;
						// Slot 5 under the primary override or slot 3 under the secondary override
						// gets no frame in this build pass.
						boolean overridden = 5 == slot && primaryOverridden || 3 == slot && secondaryOverridden;
						ModelSlot part;
						if (0 != (value & FLAG_BIT_30)) {
							if (!overridden && null != children && children[slot] != null) {
								frame = children[slot];
							}

							part = ((ItemComposition) items.getRecord(value & MASK_30, -374020674)).getWornModelAlt4(flag, frame, 953849254);
							if (null != part) {
								parts[slot] = part;
							}
						} else if ((value & SIGN_BIT) != 0) {
							part = ((ModelLoader2) kits.getRecord(value & MASK_30, -1258951063)).getModel(915700415);
							if (part != null) {
								parts[slot] = part;
							}
						}
					}

					ModelSlot merged;
					if (definition != null && null != definition.transformData) {
						for (int slot = 0; slot < definition.transformData.length; ++slot) {
							if (null != parts[slot]) {
								int rotateX = 0;
								int rotateY = 0;
								int rotateZ = 0;
								int translateX = 0;
								int translateY = 0;
								int translateZ = 0;
								if (definition.transformData[slot] != null) {
									rotateX = definition.transformData[slot][0];
									rotateY = definition.transformData[slot][1];
									rotateZ = definition.transformData[slot][2];
									translateX = definition.transformData[slot][3] << 3;
									translateY = definition.transformData[slot][4] << 3;
									translateZ = definition.transformData[slot][5] << 3;
								}

								if (translateX != 0 || translateY != 0 || 0 != translateZ) {
									parts[slot].translate(translateX, translateY, translateZ);
								}

								if (rotateX != 0 || 0 != rotateY || rotateZ != 0) {
									parts[slot].rotate(rotateX, rotateY, rotateZ);
								}
							}
						}
					}

					// Passes all positions, nulls included, so transforms and part masks keep
					// their slot indices.
					merged = new ModelSlot(parts, parts.length);
					cached = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 850);

					for (int group = 0; group < 10; ++group) {
						for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
							if (offsets[group] < ModelTable.cellData[group][entry].length) {
								cached.recolor(
										MediaUpdateTask.recolourTable[group][entry],
										ModelTable.cellData[group][entry][offsets[group]]);
							}
						}
					}

					cached.finish();
					if (cacheResult) {
						cached.prepare(modelFlags);
						synchronized (sharedCache) {
							sharedCache.put(cached, key);
						}

						// Only stored bodies update the fallback key.
						cachedKey = key * 5139814375363595297L;
					}
				}
			}

			DrawableModel model = cached.copy((byte) 4, modelFlags, true);

			// Unanimated requests return the plain copy.
			if (!hasSequences && !hasRotations) {
				return model;
			} else {
				Transform[] transforms = null;
				if (definition != null) {
					transforms = definition.buildTransformsFor(-2138191597);
				}

				int part;
				if (hasRotations && null != transforms) {
					for (part = 0; part < rotations.length; ++part) {
						if (transforms[part] != null) {
							model.applyTransform(transforms[part], 1 << part, true);
						}
					}
				}

				int layer = 0;

				for (int mask = 1; layer < layerCount; ++layer) {
					if (null != layerSequences[layer]) {
						layerSequences[layer].renderScaled(model, 0, mask, -14538749);
					}

					mask <<= 1;
				}

				Transform rotation;
				if (hasRotations) {
					for (part = 0; part < rotations.length; ++part) {
						if (rotations[part] != -1) {
							// Same wrap into 0..16383 as in buildWithLookChecked.
							int angle = rotations[part] - baseAngle & 16383;
							rotation = new Transform();
							rotation.setRotation(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(angle));
							model.applyTransform(rotation, 1 << part, false);
						}
					}
				}

				if (hasRotations && null != transforms) {
					for (part = 0; part < rotations.length; ++part) {
						if (null != transforms[part]) {
							model.applyTransform(transforms[part], 1 << part, false);
						}
					}
				}

				// Sequences render after all transforms and rotations.
				if (null != primarySequence && secondarySequence != null) {
					ControlBase.renderPairA(model, primarySequence, secondarySequence);
				} else if (null != primarySequence) {
					primarySequence.renderSequence(model, 0, (short) 2237);
				} else if (secondarySequence != null) {
					secondarySequence.renderSequence(model, 0, (short) 16243);
				}

				return model;
			}
		}
	}

	/**
	 * Same body pipeline as buildWithLook, including slots 5 and 3 by number in the build loop;
	 * only the constant arguments to the record, sequence and transform calls differ.
	 */
	public DrawableModel buildWithHeadSlots(CanvasRenderer renderer, int flags, ConfigView configs, LowIdPriorityWidget kits,
			ObjectPanel actorTypes, EventQueue items, SlotTable lookup, SlotTable resolver,
			ControlBase primarySequence, ControlBase secondarySequence, ControlBase[] layerSequences, int[] rotations, int baseAngle, boolean cacheResult, SpriteDefinition slotMap) {
		if (-1 != overrideId * 439660771) {
			return ((ActorType) actorTypes
					.getRecord(overrideId * 439660771, -113314494))
					.buildModel(renderer, flags, configs, lookup, resolver, primarySequence, secondarySequence, layerSequences, rotations, baseAngle, null, (byte) 28);
		} else {
			boolean primaryOverridden = false;
			boolean secondaryOverridden = false;
			int modelFlags = flags;
			// Starting key before the override bits are XORed in.
			long key = hash * -3333682838911555679L;
			int[] slotValues = slots;
			if (null != primarySequence) {
				LocDefinition override = primarySequence.getSequenceAt(-1609404001);
				if (null != override && (-1237364611 * override.width >= 0 || override.clipType * -1117638499 >= 0)) {
					slotValues = new int[slots.length];

					int index;
					for (index = 0; index < slotValues.length; ++index) {
						slotValues[index] = slots[index];
					}

					// Primary override: 65535 empties the offsetX slot and the ids slots; other
					// values install an item there.
					if (override.width * -1237364611 >= 0 && -1 != 248965429 * slotMap.offsetX) {
						primaryOverridden = true;
						if (65535 == -1237364611 * override.width) {
							slotValues[248965429 * slotMap.offsetX] = 0;
							for (index = 0; index < slotMap.ids.length; ++index) {
								slotValues[slotMap.ids[index]] = 0;
							}

							key ^= -4294967296L;
						} else {
							slotValues[248965429 * slotMap.offsetX] = -1237364611
									* override.width | 1073741824;
							for (index = 0; index < slotMap.ids.length; ++index) {
								slotValues[slotMap.ids[index]] = 0;
							}

							key ^= (long) slotValues[248965429
									* slotMap.offsetX] << 32;
						}
					}

					// Secondary override on the offsetY slot and the extraIds slots.
					if (-1117638499 * override.clipType >= 0 && 441239703 * slotMap.offsetY != -1) {
						secondaryOverridden = true;
						if (-1117638499 * override.clipType == 65535) {
							slotValues[441239703 * slotMap.offsetY] = 0;
							for (index = 0; index < slotMap.extraIds.length; ++index) {
								slotValues[slotMap.extraIds[index]] = 0;
							}

							key ^= 4294967295L;
						} else {
							slotValues[441239703 * slotMap.offsetY] = override.clipType * -1117638499 | 1073741824;
							for (index = 0; index < slotMap.extraIds.length; ++index) {
								slotValues[slotMap.extraIds[index]] = 0;
							}

							key ^= slotValues[441239703 * slotMap.offsetY];
						}
					}
				}
			}

			boolean hasSequences = false;
			int layerCount = null != layerSequences ? layerSequences.length : 0;

			for (int layer = 0; layer < layerCount; ++layer) {
				if (null != layerSequences[layer]) {
					modelFlags |= layerSequences[layer].getLayerFlags((byte) 80);
					hasSequences = true;
				}
			}

			if (primarySequence != null) {
				modelFlags |= primarySequence.getLayerFlags((byte) -68);
				hasSequences = true;
			}

			if (secondarySequence != null) {
				modelFlags |= secondarySequence.getLayerFlags((byte) -38);
				hasSequences = true;
			}

			boolean hasRotations = false;
			if (null != rotations) {
				for (int part = 0; part < rotations.length; ++part) {
					if (-1 != rotations[part]) {
						modelFlags |= 32;
						hasRotations = true;
					}
				}
			}

			DrawableModel cached;
			synchronized (sharedCache) {
				cached = (DrawableModel) sharedCache.get(key);
			}

			ModelDefinition definition = null;
			if (isOpenJs * 301168073 != -1) {
				definition = (ModelDefinition) configs.getRecord(isOpenJs * 301168073, 142768463);
			}

			// Rebuild only when missing or when compareFlags reports a mismatch.
			if (cached == null || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
				if (null != cached) {
					modelFlags = renderer.mergeFlags(modelFlags, cached.getFlags());
				}

				int buildFlags = modelFlags;
				boolean notReady = false;

				for (int slot = 0; slot < slotValues.length; ++slot) {
					int value = slotValues[slot];
					ModelDataHeader frame = null;
					// slots replaced by the sequence do not take this appearance's frames
					boolean overridden = false;
					if (primaryOverridden) {
						if (slot != 248965429 * slotMap.offsetX) {
							int index = 0;

							while (true) {
								if (index >= slotMap.ids.length) {
									break;
								}

								if (slotMap.ids[index] == slot) {
									overridden = true;
									break;
								}

								++index;
							}
						} else {
							overridden = true;
						}
					}

					if (secondaryOverridden) {
						if (441239703 * slotMap.offsetY != slot) {
							int index = 0;

							while (true) {
								if (index >= slotMap.extraIds.length) {
									break;
								}

								if (slotMap.extraIds[index] == slot) {
									overridden = true;
									break;
								}

								++index;
							}
						} else {
							overridden = true;
						}
					}

					if ((value & FLAG_BIT_30) != 0) {
						if (!overridden && null != children && children[slot] != null) {
							frame = children[slot];
						}

						if (!((ItemComposition) items
								.getRecord(value & MASK_30, -305634926)).wornModelsReady(flag, frame, 937306976)) {
							notReady = true;
						}
					} else if (0 != (value & SIGN_BIT)) {
						if (!((ModelLoader2) kits.getRecord(value & MASK_30, 1354131293)).isAllFilesReady(-960336743)) {
							notReady = true;
						}
					}
				}

				// While any slot is unready, only the previously stored body can be returned.
				if (notReady) {
					// fall back to the last fully built model while parts are still loading
					if (cachedKey * -1789697028853057567L != -1L) {
						synchronized (sharedCache) {
							cached = (DrawableModel) sharedCache.get(cachedKey * -1789697028853057567L);
						}
					}

					if (null == cached || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
						return null;
					}
				} else {
					ModelSlot[] parts = new ModelSlot[slotValues.length];

					for (int slot = 0; slot < slotValues.length; ++slot) {
						int value = slotValues[slot];
						ModelDataHeader frame = null;
						// As in buildWithLook, the literal slots 5 and 3 decide which parts get no
						// frame.
						boolean overridden = 5 == slot && primaryOverridden || 3 == slot && secondaryOverridden;
						ModelSlot part;
						if (0 != (value & FLAG_BIT_30)) {
							if (!overridden && null != children && children[slot] != null) {
								frame = children[slot];
							}

							part = ((ItemComposition) items.getRecord(value & MASK_30, -1994756555)).getWornModelAlt4(flag, frame, 2108364106);
							if (null != part) {
								parts[slot] = part;
							}
						} else if ((value & SIGN_BIT) != 0) {
							part = ((ModelLoader2) kits.getRecord(value & MASK_30, -469255165)).getModel(223546071);
							if (part != null) {
								parts[slot] = part;
							}
						}
					}

					ModelSlot merged;
					if (definition != null && null != definition.transformData) {
						for (int slot = 0; slot < definition.transformData.length; ++slot) {
							if (null != parts[slot]) {
								int rotateX = 0;
								int rotateY = 0;
								int rotateZ = 0;
								int translateX = 0;
								int translateY = 0;
								int translateZ = 0;
								if (definition.transformData[slot] != null) {
									rotateX = definition.transformData[slot][0];
									rotateY = definition.transformData[slot][1];
									rotateZ = definition.transformData[slot][2];
									// Translations are multiplied by 8 through the shift, e.g. 2 →
									// 16.
									translateX = definition.transformData[slot][3] << 3;
									translateY = definition.transformData[slot][4] << 3;
									translateZ = definition.transformData[slot][5] << 3;
								}

								if (translateX != 0 || translateY != 0 || 0 != translateZ) {
									parts[slot].translate(translateX, translateY, translateZ);
								}

								if (rotateX != 0 || 0 != rotateY || rotateZ != 0) {
									parts[slot].rotate(rotateX, rotateY, rotateZ);
								}
							}
						}
					}

					merged = new ModelSlot(parts, parts.length);
					cached = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 850);

					for (int group = 0; group < 10; ++group) {
						for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
							if (offsets[group] < ModelTable.cellData[group][entry].length) {
								cached.recolor(
										MediaUpdateTask.recolourTable[group][entry],
										ModelTable.cellData[group][entry][offsets[group]]);
							}
						}
					}

					cached.finish();
					// Without cacheResult, the new body is returned but not prepared or stored.
					if (cacheResult) {
						cached.prepare(modelFlags);
						synchronized (sharedCache) {
							sharedCache.put(cached, key);
						}

						cachedKey = key * 5139814375363595297L;
					}
				}
			}

			// Later steps animate this copy rather than the stored instance.
			DrawableModel model = cached.copy((byte) 4, modelFlags, true);
			if (!hasSequences && !hasRotations) {
				return model;
			} else {
				Transform[] transforms = null;
				if (definition != null) {
					transforms = definition.buildTransformsFor(-2099930307);
				}

				int part;
				if (hasRotations && null != transforms) {
					for (part = 0; part < rotations.length; ++part) {
						if (transforms[part] != null) {
							model.applyTransform(transforms[part], 1 << part, true);
						}
					}
				}

				int layer = 0;

				for (int mask = 1; layer < layerCount; ++layer) {
					if (null != layerSequences[layer]) {
						layerSequences[layer].renderScaled(model, 0, mask, -14538749);
					}

					mask <<= 1;
				}

				Transform rotation;
				if (hasRotations) {
					for (part = 0; part < rotations.length; ++part) {
						if (rotations[part] != -1) {
							// Angle relative to baseAngle, masked into 0..16383.
							int angle = rotations[part] - baseAngle & 16383;
							rotation = new Transform();
							rotation.setRotation(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(angle));
							model.applyTransform(rotation, 1 << part, false);
						}
					}
				}

				if (hasRotations && null != transforms) {
					for (part = 0; part < rotations.length; ++part) {
						if (null != transforms[part]) {
							model.applyTransform(transforms[part], 1 << part, false);
						}
					}
				}

				if (null != primarySequence && secondarySequence != null) {
					ControlBase.renderPairA(model, primarySequence, secondarySequence);
				} else if (null != primarySequence) {
					primarySequence.renderSequence(model, 0, (short) 3602);
				} else if (secondarySequence != null) {
					secondarySequence.renderSequence(model, 0, (short) -10829);
				}

				return model;
			}
		}
	}

	/**
	 * Same head path as buildAnimated; only the constant arguments differ.
	 */
	public DrawableModel buildWithAnimation(CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ObjectPanel actorTypes, EventQueue items,
			SlotTable lookup, SlotTable resolver, ControlBase sequence) {
		if (439660771 * overrideId != -1) {
			return ((ActorType) actorTypes.getRecord(
					overrideId * 439660771,
					-462105307)).buildHeadModel(renderer, flags, lookup, resolver, sequence, null, -221753820);
		} else {
			int modelFlags = flags;
			if (null != sequence) {
				modelFlags = flags | sequence.getLayerFlags((byte) -97);
			}

			DrawableModel model;
			synchronized (cache) {
				// Key is the decoded hash, shared with the other head builders.
				model = (DrawableModel) cache.get(hash * -3333682838911555679L);
			}

			if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {

				if (model != null) {
					modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
				}

				int buildFlags = modelFlags;
				boolean notReady = false;

				int value;
				ModelDataHeader frame;
				for (int slot = 0; slot < slots.length; ++slot) {
					value = slots[slot];
					frame = null;
					if (0 != (value & FLAG_BIT_30)) {
						if (null != children && children[slot] != null) {
							frame = children[slot];
						}

						if (!((ItemComposition) items.getRecord(value & MASK_30, 2005104904)).headModelsReady(flag, frame, 1960427217)) {
							notReady = true;
						}
					} else if ((value & 0x80000000) != 0) {
						if (!((ModelLoader2) kits.getRecord(value & MASK_30, -1068163876)).areSlotsReady(1586162332)) {
							notReady = true;
						}
					}
				}

				// No fallback: any unready slot gives null.
				if (notReady) {
					return null;
				}

				ModelSlot[] parts = new ModelSlot[slots.length];
				int count = 0;

				for (int slot = 0; slot < slots.length; ++slot) {
					value = slots[slot];
					frame = null;
					ModelSlot part;
					if (0 != (value & FLAG_BIT_30)) {
						if (null != children && null != children[slot]) {
							frame = children[slot];
						}

						part = ((ItemComposition) items.getRecord(value & MASK_30, 653036315)).getHeadModel(flag, frame, (byte) 0);
						if (null != part) {
							parts[count++] = part;
						}
					} else if ((value & 0x80000000) != 0) {
						part = ((ModelLoader2) kits.getRecord(
								value & MASK_30, 73613156)).getMergedModel((byte) 1);
						if (part != null) {
							parts[count++] = part;
						}
					}
				}

				// count, not slots.length, tells ModelSlot how many packed parts are valid.
				ModelSlot merged = new ModelSlot(parts, count);
				model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

				for (int group = 0; group < 10; ++group) {
					for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
						if (offsets[group] < ModelTable.cellData[group][entry].length) {
							model.recolor(
									MediaUpdateTask.recolourTable[group][entry],
									ModelTable.cellData[group][entry][offsets[group]]);
						}
					}
				}

				model.prepare(modelFlags);
				synchronized (cache) {
					cache.put(model, hash * -3333682838911555679L);
				}
			}

			if (null == sequence) {
				return model;
			} else {
				DrawableModel copy = model.copy((byte) 4, modelFlags, true);
				sequence.renderSequence(copy, 0, (short) 28922);
				return copy;
			}
		}
	}

	/**
	 * Same head path as buildAnimated; only the constant arguments differ.
	 */
	public DrawableModel buildWithSequence(CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ObjectPanel actorTypes, EventQueue items,
			SlotTable lookup, SlotTable resolver, ControlBase sequence) {
		if (439660771 * overrideId != -1) {
			return ((ActorType) actorTypes.getRecord(
					overrideId * 439660771,
					290647911)).buildHeadModel(renderer, flags, lookup, resolver, sequence, null, -727557247);
		} else {
			int modelFlags = flags;
			if (null != sequence) {
				modelFlags = flags | sequence.getLayerFlags((byte) 68);
			}

			DrawableModel model;
			synchronized (cache) {
				model = (DrawableModel) cache.get(hash * -3333682838911555679L);
			}

			if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {

				if (model != null) {
					modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
				}

				int buildFlags = modelFlags;
				boolean notReady = false;

				int value;
				ModelDataHeader frame;
				for (int slot = 0; slot < slots.length; ++slot) {
					value = slots[slot];
					frame = null;
					if (0 != (value & FLAG_BIT_30)) {
						if (null != children && children[slot] != null) {
							frame = children[slot];
						}

						if (!((ItemComposition) items.getRecord(value & MASK_30, 921154155)).headModelsReady(flag, frame, 1960427217)) {
							notReady = true;
						}
					} else if ((value & 0x80000000) != 0) {
						if (!((ModelLoader2) kits.getRecord(value & MASK_30, 986554910)).areSlotsReady(1773714216)) {
							notReady = true;
						}
					}
				}

				// Null result while any tagged slot is unready.
				if (notReady) {
					return null;
				}

				ModelSlot[] parts = new ModelSlot[slots.length];
				int count = 0;

				for (int slot = 0; slot < slots.length; ++slot) {
					value = slots[slot];
					frame = null;
					ModelSlot part;
					if (0 != (value & FLAG_BIT_30)) {
						if (null != children && null != children[slot]) {
							frame = children[slot];
						}

						part = ((ItemComposition) items.getRecord(value & MASK_30, 190832716)).getHeadModel(flag, frame, (byte) 0);
						if (null != part) {
							parts[count++] = part;
						}
					} else if ((value & 0x80000000) != 0) {
						part = ((ModelLoader2) kits.getRecord(
								value & MASK_30, 2048583181)).getMergedModel((byte) 1);
						if (part != null) {
							parts[count++] = part;
						}
					}
				}

				ModelSlot merged = new ModelSlot(parts, count);
				model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

				for (int group = 0; group < 10; ++group) {
					for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
						if (offsets[group] < ModelTable.cellData[group][entry].length) {
							model.recolor(
									MediaUpdateTask.recolourTable[group][entry],
									ModelTable.cellData[group][entry][offsets[group]]);
						}
					}
				}

				model.prepare(modelFlags);
				synchronized (cache) {
					// The stored entry carries the merged flags passed to prepare.
					cache.put(model, hash * -3333682838911555679L);
				}
			}

			if (null == sequence) {
				return model;
			} else {
				DrawableModel copy = model.copy((byte) 4, modelFlags, true);
				sequence.renderSequence(copy, 0, (short) 4481);
				return copy;
			}
		}
	}

	/**
	 * Returns countUnused of sharedCache under its lock; cache is not included.
	 */
	public static int getCacheSize() {
		synchronized (sharedCache) {
			return sharedCache.countUnused(1531139498);
		}
	}

	/**
	 * Same effect as setSwapped.
	 */
	public void setSwappedOnly(boolean flag) {
		this.flag = flag;
		mixState(1002000422);
	}

	/**
	 * Same as getCacheSize apart from the constant passed.
	 */
	public static int getCacheSizeAlt() {
		synchronized (sharedCache) {
			return sharedCache.countUnused(1848731085);
		}
	}

	/**
	 * Same steps as buildWithTransform; only the constant arguments differ.
	 */
	public DrawableModel buildWithWeaponSlots(
			CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ViewWidget view,
			ControlBase sequence, int firstId, int secondId, int thirdId) {
		int modelFlags = flags;
		if (sequence != null) {
			modelFlags = flags | sequence.getLayerFlags((byte) 2);
		}

		// Ids 10, 20, 30 pack to 0x0000001E0014000A.
		long key = (long) thirdId << 32 | (long) secondId << 16 | firstId;
		DrawableModel model;
		synchronized (cache) {
			model = (DrawableModel) cache.get(key);
		}

		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int buildFlags = modelFlags;
			ModelSlot[] parts = new ModelSlot[3];
			int count = 0;
			// All three kits must pass areSlotsReady, or null is returned with nothing cached.
			if (!((ModelLoader2) kits.getRecord(firstId, 1086904077)).areSlotsReady(279112901)
					|| !((ModelLoader2) kits.getRecord(secondId, -2140103017)).areSlotsReady(1850271394)
					|| !((ModelLoader2) kits.getRecord(thirdId, 1576205703)).areSlotsReady(325071892)) {
				return null;
			}

			ModelSlot first = ((ModelLoader2) kits.getRecord(firstId, 918161453)).getMergedModel((byte) 1);
			if (null != first) {
				parts[count++] = first;
			}

			ModelSlot second = ((ModelLoader2) kits.getRecord(secondId, 311487306)).getMergedModel((byte) 1);
			if (null != second) {
				parts[count++] = second;
			}

			ModelSlot third = ((ModelLoader2) kits.getRecord(thirdId, 312499881)).getMergedModel((byte) 1);
			if (null != third) {
				parts[count++] = third;
			}

			ModelSlot merged = new ModelSlot(parts, count);
			model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

			for (int group = 0; group < 10; ++group) {
				for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
					if (offsets[group] < ModelTable.cellData[group][entry].length) {
						model.recolor(
								MediaUpdateTask.recolourTable[group][entry],
								ModelTable.cellData[group][entry][offsets[group]]);
					}
				}
			}

			model.prepare(modelFlags);
			synchronized (cache) {
				cache.put(model, key);
			}
		}

		if (null == sequence) {
			return model;
		} else {
			DrawableModel copy = model.copy((byte) 4, modelFlags, true);
			sequence.renderSequence(copy, 0, (short) 18934);
			return copy;
		}
	}

	/**
	 * Same steps as buildWithTransform; only the constant arguments differ.
	 */
	public DrawableModel buildWithShieldSlots(
			CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ViewWidget view,
			ControlBase sequence, int firstId, int secondId, int thirdId) {
		int modelFlags = flags;
		if (sequence != null) {
			modelFlags = flags | sequence.getLayerFlags((byte) 2);
		}

		long key = (long) thirdId << 32 | (long) secondId << 16 | firstId;
		DrawableModel model;
		synchronized (cache) {
			model = (DrawableModel) cache.get(key);
		}

		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int buildFlags = modelFlags;
			ModelSlot[] parts = new ModelSlot[3];
			int count = 0;
			// Readiness of all three kits is checked before any part is fetched.
			if (!((ModelLoader2) kits.getRecord(firstId, -865903572)).areSlotsReady(1263358055)
					|| !((ModelLoader2) kits.getRecord(secondId, -1583539948)).areSlotsReady(1116674416)
					|| !((ModelLoader2) kits.getRecord(thirdId, 132679663)).areSlotsReady(1990060441)) {
				return null;
			}

			ModelSlot first = ((ModelLoader2) kits.getRecord(firstId, 790141705)).getMergedModel((byte) 1);
			if (null != first) {
				parts[count++] = first;
			}

			ModelSlot second = ((ModelLoader2) kits.getRecord(secondId, 674977739)).getMergedModel((byte) 1);
			if (null != second) {
				parts[count++] = second;
			}

			ModelSlot third = ((ModelLoader2) kits.getRecord(thirdId, 1561251014)).getMergedModel((byte) 1);
			if (null != third) {
				parts[count++] = third;
			}

			ModelSlot merged = new ModelSlot(parts, count);
			model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

			for (int group = 0; group < 10; ++group) {
				for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
					if (offsets[group] < ModelTable.cellData[group][entry].length) {
						model.recolor(
								MediaUpdateTask.recolourTable[group][entry],
								ModelTable.cellData[group][entry][offsets[group]]);
					}
				}
			}

			model.prepare(modelFlags);
			synchronized (cache) {
				cache.put(model, key);
			}
		}

		if (null == sequence) {
			return model;
		} else {
			DrawableModel copy = model.copy((byte) 4, modelFlags, true);
			sequence.renderSequence(copy, 0, (short) -19967);
			return copy;
		}
	}

	/**
	 * Same steps as buildWithTransform; only the constant arguments differ.
	 */
	public DrawableModel buildWithBodyX(
			CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ViewWidget view,
			ControlBase sequence, int firstId, int secondId, int thirdId) {
		int modelFlags = flags;
		if (sequence != null) {
			modelFlags = flags | sequence.getLayerFlags((byte) -78);
		}

		long key = (long) thirdId << 32 | (long) secondId << 16 | firstId;
		DrawableModel model;
		synchronized (cache) {
			model = (DrawableModel) cache.get(key);
		}

		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int buildFlags = modelFlags;
			ModelSlot[] parts = new ModelSlot[3];
			int count = 0;
			// A single unready kit aborts the build and returns null.
			if (!((ModelLoader2) kits.getRecord(firstId, -964270844)).areSlotsReady(1502986146)
					|| !((ModelLoader2) kits.getRecord(secondId, -299162569)).areSlotsReady(1547769414)
					|| !((ModelLoader2) kits.getRecord(thirdId, 1440632948)).areSlotsReady(321272075)) {
				return null;
			}

			ModelSlot first = ((ModelLoader2) kits.getRecord(firstId, -1748881654)).getMergedModel((byte) 1);
			if (null != first) {
				parts[count++] = first;
			}

			ModelSlot second = ((ModelLoader2) kits.getRecord(secondId, 134218529)).getMergedModel((byte) 1);
			if (null != second) {
				parts[count++] = second;
			}

			ModelSlot third = ((ModelLoader2) kits.getRecord(thirdId, -1201689155)).getMergedModel((byte) 1);
			if (null != third) {
				parts[count++] = third;
			}

			ModelSlot merged = new ModelSlot(parts, count);
			model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

			for (int group = 0; group < 10; ++group) {
				for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
					if (offsets[group] < ModelTable.cellData[group][entry].length) {
						model.recolor(
								MediaUpdateTask.recolourTable[group][entry],
								ModelTable.cellData[group][entry][offsets[group]]);
					}
				}
			}

			model.prepare(modelFlags);
			synchronized (cache) {
				cache.put(model, key);
			}
		}

		if (null == sequence) {
			return model;
		} else {
			DrawableModel copy = model.copy((byte) 4, modelFlags, true);
			sequence.renderSequence(copy, 0, (short) 1181);
			return copy;
		}
	}

	/**
	 * Same body pipeline as buildWithLook, including the literal slots 5 and 3 in the build loop;
	 * only the constant arguments differ.
	 */
	public DrawableModel buildWithLookAndOverlays(CanvasRenderer renderer, int flags, ConfigView configs, LowIdPriorityWidget kits,
			ObjectPanel actorTypes, EventQueue items, SlotTable lookup, SlotTable resolver,
			ControlBase primarySequence, ControlBase secondarySequence, ControlBase[] layerSequences, int[] rotations, int baseAngle, boolean cacheResult, SpriteDefinition slotMap) {
		if (-1 != overrideId * 439660771) {
			return ((ActorType) actorTypes
					.getRecord(overrideId * 439660771, 57386372))
					.buildModel(renderer, flags, configs, lookup, resolver, primarySequence, secondarySequence, layerSequences, rotations, baseAngle, null, (byte) 111);
		} else {
			boolean primaryOverridden = false;
			boolean secondaryOverridden = false;
			int modelFlags = flags;
			long key = hash * -3333682838911555679L;
			int[] slotValues = slots;
			if (null != primarySequence) {
				// The override comes from the primary sequence only; the secondary sequence never
				// changes slots or key.
				LocDefinition override = primarySequence.getSequenceAt(886547243);
				if (null != override && (-1237364611 * override.width >= 0 || override.clipType * -1117638499 >= 0)) {
					slotValues = new int[slots.length];

					int index;
					for (index = 0; index < slotValues.length; ++index) {
						slotValues[index] = slots[index];
					}

					if (override.width * -1237364611 >= 0 && -1 != 248965429 * slotMap.offsetX) {
						primaryOverridden = true;
						if (65535 == -1237364611 * override.width) {
							slotValues[248965429 * slotMap.offsetX] = 0;
							for (index = 0; index < slotMap.ids.length; ++index) {
								slotValues[slotMap.ids[index]] = 0;
							}

							key ^= -4294967296L;
						} else {
							slotValues[248965429 * slotMap.offsetX] = -1237364611
									* override.width | 1073741824;
							for (index = 0; index < slotMap.ids.length; ++index) {
								slotValues[slotMap.ids[index]] = 0;
							}

							key ^= (long) slotValues[248965429
									* slotMap.offsetX] << 32;
						}
					}

					if (-1117638499 * override.clipType >= 0 && 441239703 * slotMap.offsetY != -1) {
						secondaryOverridden = true;
						if (-1117638499 * override.clipType == 65535) {
							slotValues[441239703 * slotMap.offsetY] = 0;
							for (index = 0; index < slotMap.extraIds.length; ++index) {
								slotValues[slotMap.extraIds[index]] = 0;
							}

							key ^= 4294967295L;
						} else {
							slotValues[441239703 * slotMap.offsetY] = override.clipType * -1117638499 | 1073741824;
							for (index = 0; index < slotMap.extraIds.length; ++index) {
								slotValues[slotMap.extraIds[index]] = 0;
							}

							key ^= slotValues[441239703 * slotMap.offsetY];
						}
					}
				}
			}

			boolean hasSequences = false;
			int layerCount = null != layerSequences ? layerSequences.length : 0;

			for (int layer = 0; layer < layerCount; ++layer) {
				if (null != layerSequences[layer]) {
					modelFlags |= layerSequences[layer].getLayerFlags((byte) 30);
					hasSequences = true;
				}
			}

			if (primarySequence != null) {
				modelFlags |= primarySequence.getLayerFlags((byte) 8);
				hasSequences = true;
			}

			if (secondarySequence != null) {
				modelFlags |= secondarySequence.getLayerFlags((byte) 23);
				hasSequences = true;
			}

			boolean hasRotations = false;
			if (null != rotations) {
				for (int part = 0; part < rotations.length; ++part) {
					if (-1 != rotations[part]) {
						modelFlags |= 32;
						hasRotations = true;
					}
				}
			}

			DrawableModel cached;
			synchronized (sharedCache) {
				// Looked up under the override-adjusted key.
				cached = (DrawableModel) sharedCache.get(key);
			}

			ModelDefinition definition = null;
			if (isOpenJs * 301168073 != -1) {
				definition = (ModelDefinition) configs.getRecord(isOpenJs * 301168073, 1155321505);
			}

			if (cached == null || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
				if (null != cached) {
					modelFlags = renderer.mergeFlags(modelFlags, cached.getFlags());
				}

				int buildFlags = modelFlags;
				boolean notReady = false;

				for (int slot = 0; slot < slotValues.length; ++slot) {
					int value = slotValues[slot];
					ModelDataHeader frame = null;
					// slots replaced by the sequence do not take this appearance's frames
					boolean overridden = false;
					if (primaryOverridden) {
						if (slot != 248965429 * slotMap.offsetX) {
							int index = 0;

							while (true) {
								if (index >= slotMap.ids.length) {
									break;
								}

								if (slotMap.ids[index] == slot) {
									overridden = true;
									break;
								}

								++index;
							}
						} else {
							overridden = true;
						}
					}

					if (secondaryOverridden) {
						if (441239703 * slotMap.offsetY != slot) {
							int index = 0;

							while (true) {
								if (index >= slotMap.extraIds.length) {
									break;
								}

								if (slotMap.extraIds[index] == slot) {
									overridden = true;
									break;
								}

								++index;
							}
						} else {
							overridden = true;
						}
					}

					if ((value & FLAG_BIT_30) != 0) {
						if (!overridden && null != children && children[slot] != null) {
							frame = children[slot];
						}

						if (!((ItemComposition) items.getRecord(value & MASK_30, 1620079348)).wornModelsReady(flag, frame, -214529086)) {
							notReady = true;
						}
					} else if (0 != (value & SIGN_BIT)) {
						if (!((ModelLoader2) kits.getRecord(value & MASK_30, 332568684)).isAllFilesReady(-148698420)) {
							notReady = true;
						}
					}
				}

				// Falls back to the last stored body, or returns null.
				if (notReady) {
					// fall back to the last fully built model while parts are still loading
					if (cachedKey * -1789697028853057567L != -1L) {
						synchronized (sharedCache) {
							cached = (DrawableModel) sharedCache.get(cachedKey * -1789697028853057567L);
						}
					}

					if (null == cached || renderer.compareFlags(cached.getFlags(), modelFlags) != 0) {
						return null;
					}
				} else {
					ModelSlot[] parts = new ModelSlot[slotValues.length];

					for (int slot = 0; slot < slotValues.length; ++slot) {
						int value = slotValues[slot];
						ModelDataHeader frame = null;
						// Literal slots 5 and 3 decide which parts get no frame here.
						boolean overridden = 5 == slot && primaryOverridden || 3 == slot && secondaryOverridden;
						ModelSlot part;
						if (0 != (value & FLAG_BIT_30)) {
							if (!overridden && null != children && children[slot] != null) {
								frame = children[slot];
							}

							part = ((ItemComposition) items.getRecord(value & MASK_30, 385662454)).getWornModelAlt4(flag, frame, 1670431309);
							if (null != part) {
								parts[slot] = part;
							}
						} else if ((value & SIGN_BIT) != 0) {
							part = ((ModelLoader2) kits.getRecord(value & MASK_30, 1485765054)).getModel(42361055);
							if (part != null) {
								parts[slot] = part;
							}
						}
					}

					ModelSlot merged;
					if (definition != null && null != definition.transformData) {
						for (int slot = 0; slot < definition.transformData.length; ++slot) {
							if (null != parts[slot]) {
								int rotateX = 0;
								int rotateY = 0;
								int rotateZ = 0;
								int translateX = 0;
								int translateY = 0;
								int translateZ = 0;
								if (definition.transformData[slot] != null) {
									rotateX = definition.transformData[slot][0];
									rotateY = definition.transformData[slot][1];
									rotateZ = definition.transformData[slot][2];
									translateX = definition.transformData[slot][3] << 3;
									translateY = definition.transformData[slot][4] << 3;
									translateZ = definition.transformData[slot][5] << 3;
								}

								if (translateX != 0 || translateY != 0 || 0 != translateZ) {
									parts[slot].translate(translateX, translateY, translateZ);
								}

								if (rotateX != 0 || 0 != rotateY || rotateZ != 0) {
									parts[slot].rotate(rotateX, rotateY, rotateZ);
								}
							}
						}
					}

					merged = new ModelSlot(parts, parts.length);
					cached = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 850);

					for (int group = 0; group < 10; ++group) {
						for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
							if (offsets[group] < ModelTable.cellData[group][entry].length) {
								cached.recolor(
										MediaUpdateTask.recolourTable[group][entry],
										ModelTable.cellData[group][entry][offsets[group]]);
							}
						}
					}

					cached.finish();
					// Only stored results are prepared and become the fallback.
					if (cacheResult) {
						cached.prepare(modelFlags);
						synchronized (sharedCache) {
							sharedCache.put(cached, key);
						}

						cachedKey = key * 5139814375363595297L;
					}
				}
			}

			// Animation works on this copy.
			DrawableModel model = cached.copy((byte) 4, modelFlags, true);

			if (!hasSequences && !hasRotations) {
				return model;
			} else {
				Transform[] transforms = null;
				if (definition != null) {
					transforms = definition.buildTransformsFor(-2092568909);
				}

				int part;
				if (hasRotations && null != transforms) {
					for (part = 0; part < rotations.length; ++part) {
						if (transforms[part] != null) {
							model.applyTransform(transforms[part], 1 << part, true);
						}
					}
				}

				int layer = 0;

				for (int mask = 1; layer < layerCount; ++layer) {
					if (null != layerSequences[layer]) {
						layerSequences[layer].renderScaled(model, 0, mask, -14538749);
					}

					mask <<= 1;
				}

				Transform rotation;
				if (hasRotations) {
					for (part = 0; part < rotations.length; ++part) {
						if (rotations[part] != -1) {
							int angle = rotations[part] - baseAngle & 16383;
							rotation = new Transform();
							rotation.setRotation(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(angle));
							model.applyTransform(rotation, 1 << part, false);
						}
					}
				}

				if (hasRotations && null != transforms) {
					for (part = 0; part < rotations.length; ++part) {
						if (null != transforms[part]) {
							model.applyTransform(transforms[part], 1 << part, false);
						}
					}
				}

				// Both sequences together render through renderPairA, otherwise the single present
				// one renders.
				if (null != primarySequence && secondarySequence != null) {
					ControlBase.renderPairA(model, primarySequence, secondarySequence);
				} else if (null != primarySequence) {
					primarySequence.renderSequence(model, 0, (short) 19269);
				} else if (secondarySequence != null) {
					secondarySequence.renderSequence(model, 0, (short) -13431);
				}

				return model;
			}
		}
	}

	/**
	 * Runs clearAll on sharedCache and then on cache, each under its own lock.
	 */
	public static void clearAllCaches() {
		synchronized (sharedCache) {
			sharedCache.clearAll(627710970);
		}

		synchronized (cache) {
			cache.clearAll(402615360);
		}
	}

	/**
	 * Stores the scale in the form createModel decodes as seed * -374104141, then runs
	 * removeFlagged on cache and sharedCache. Only models built after this call use the new value,
	 * since seed is read only at build time.
	 */
	public static void setScale(int scale) {
		seed = scale * 1110058875;
		synchronized (cache) {
			cache.removeFlagged(-704495493);
		}

		synchronized (sharedCache) {
			sharedCache.removeFlagged(535631650);
		}
	}

	/**
	 * Same as setAppearance: arrays are held by reference and the hash is recomputed once at the
	 * end.
	 */
	public void setArrays(int definitionId, int[] slots, ModelDataHeader[] children, int[] offsets, boolean flag, int overrideId) {
		if (definitionId != isOpenJs * 301168073) {
			isOpenJs = definitionId * -365120391;
		}

		this.slots = slots;
		this.children = children;
		this.offsets = offsets;
		this.flag = flag;
		this.overrideId = overrideId * -421391157;
		mixState(-920278001);
	}

	/**
	 * Same as setSlotModel with runtime failures wrapped; an out-of-range slot throws and is
	 * wrapped.
	 */
	public void setSlotChecked(int slot, int modelIdx, EventQueue panel, int unused) {
		try {
			if (-1 == modelIdx) {
				slots[slot] = 0;
				mixState(-1018696841);
			} else {
				if (panel.getRecord(modelIdx, 448996089) == null) {
					return;
				}

				slots[slot] = modelIdx | 1073741824;
				mixState(-1018696841);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.l(" + ')');
		}
	}

	/**
	 * Same as setArrays with runtime failures, such as a null slots array in the rehash, wrapped.
	 */
	public void setArraysGuarded(int definitionId, int[] slots, ModelDataHeader[] children, int[] offsets, boolean flag, int overrideId, int unused) {
		try {
			if (definitionId != isOpenJs * 301168073) {
				isOpenJs = definitionId * -365120391;
			}

			this.slots = slots;
			this.children = children;
			this.offsets = offsets;
			this.flag = flag;
			this.overrideId = overrideId * -421391157;
			mixState(-1964031184);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.p(" + ')');
		}
	}

	/**
	 * Runs promote(size) on both caches, sharedCache first.
	 */
	public static void removeFromCaches(int size) {
		synchronized (sharedCache) {
			sharedCache.promote(size, 676894904);
		}

		synchronized (cache) {
			cache.promote(size, -1871958368);
		}
	}

	/**
	 * Same calls as removeFromCaches with different constants.
	 */
	public static void removeFromCachesAlt(int size) {
		synchronized (sharedCache) {
			sharedCache.promote(size, 1673455196);
		}

		synchronized (cache) {
			cache.promote(size, -395081119);
		}
	}

	/**
	 * Runs clearAll on both caches, sharedCache first.
	 */
	public static void resetCachesAlt() {
		synchronized (sharedCache) {
			sharedCache.clearAll(1400373041);
		}

		synchronized (cache) {
			cache.clearAll(-309892909);
		}
	}

	/**
	 * Same calls as resetCachesAlt with different constants.
	 */
	public static void resetCachesAlt2() {
		synchronized (sharedCache) {
			sharedCache.clearAll(1247192834);
		}

		synchronized (cache) {
			cache.clearAll(607324095);
		}
	}

	/**
	 * Same steps as buildWithTransform; only the constant arguments differ.
	 */
	public DrawableModel buildWithMerge(
			CanvasRenderer renderer, int flags, LowIdPriorityWidget kits, ViewWidget view,
			ControlBase sequence, int firstId, int secondId, int thirdId) {
		int modelFlags = flags;
		if (sequence != null) {
			modelFlags = flags | sequence.getLayerFlags((byte) -56);
		}

		long key = (long) thirdId << 32 | (long) secondId << 16 | firstId;
		DrawableModel model;
		synchronized (cache) {
			model = (DrawableModel) cache.get(key);
		}

		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int buildFlags = modelFlags;
			ModelSlot[] parts = new ModelSlot[3];
			int count = 0;
			// All three kit records must pass areSlotsReady before the build.
			if (!((ModelLoader2) kits.getRecord(firstId, 1735611064)).areSlotsReady(1555765556)
					|| !((ModelLoader2) kits.getRecord(secondId, -2054830077)).areSlotsReady(1308565362)
					|| !((ModelLoader2) kits.getRecord(thirdId, 1862539710)).areSlotsReady(235266798)) {
				return null;
			}

			ModelSlot first = ((ModelLoader2) kits.getRecord(firstId, 585784169)).getMergedModel((byte) 1);
			if (null != first) {
				parts[count++] = first;
			}

			ModelSlot second = ((ModelLoader2) kits.getRecord(secondId, 1980316507)).getMergedModel((byte) 1);
			if (null != second) {
				parts[count++] = second;
			}

			ModelSlot third = ((ModelLoader2) kits.getRecord(thirdId, -1779998626)).getMergedModel((byte) 1);
			if (null != third) {
				parts[count++] = third;
			}

			ModelSlot merged = new ModelSlot(parts, count);
			model = renderer.createModel(merged, buildFlags | 16384, seed * -374104141, 64, 768);

			for (int group = 0; group < 10; ++group) {
				for (int entry = 0; entry < MediaUpdateTask.recolourTable[group].length; ++entry) {
					if (offsets[group] < ModelTable.cellData[group][entry].length) {
						model.recolor(
								MediaUpdateTask.recolourTable[group][entry],
								ModelTable.cellData[group][entry][offsets[group]]);
					}
				}
			}

			model.prepare(modelFlags);
			synchronized (cache) {
				cache.put(model, key);
			}
		}

		if (null == sequence) {
			return model;
		} else {
			DrawableModel copy = model.copy((byte) 4, modelFlags, true);
			sequence.renderSequence(copy, 0, (short) 44);
			return copy;
		}
	}

	/**
	 * Only moves the int stack size counter; no stack entries are read or cleared.
	 */
	static final void decrementCounter(ClientScriptState state, int unused) {
		try {
			state.intStackSize -= 402182018;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.ajd(" + ')');
		}
	}

	/**
	 * Reads, in wire order, a nullable smart int id, two unsigned bytes that index the LayoutAlign
	 * and Alignment value arrays, and two signed shorts. Nothing delimits the fields, so the order
	 * must not change. An index past either array throws and is wrapped.
	 */
	public static ModelLayoutSource readArgs(PacketBuffer buffer, byte unused) {
		try {
			int id = buffer.readSmartNullableInt(952090281);
			LayoutAlign type = LayoutAlign.getAll()[buffer.readUnsignedByte(-843960087)];
			Alignment mode = ComponentFactory.getModes(-373782418)[buffer.readUnsignedByte(-1110603858)];
			int first = buffer.readSignedShort(-344435655);
			int second = buffer.readSignedShort(345194662);
			return new ModelLayoutSource(id, type, mode, first, second);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.p(" + ')');
		}
	}

	/**
	 * Pops three ints (expected firstRef index, handler id, position) and one string, then checks
	 * the handler's value table. It pushes the int at that position among the indices the table
	 * holds for the string. A handler id of -1, a firstRef mismatch, a secondRef other than
	 * STRING, a null index list or an out-of-range position each throw, and the failure is
	 * wrapped.
	 */
	static final void scriptLookupInt(ClientScriptState state, int unused) {
		try {
			state.intStackSize -= 603273027;
			// The three ints are read from consecutive stack entries starting at the new decoded
			// top, in the order expectedId, handlerId, index.
			int expectedId = state.intStack[-40654783 * state.intStackSize];
			int handlerId = state.intStack[-40654783 * state.intStackSize + 1];
			int index = state.intStack[2 + -40654783 * state.intStackSize];
			String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			if (-1 == handlerId) {
				throw new RuntimeException();
			} else {
				ValueTable handler = (ValueTable) WidgetPanel.sharedState.getRecord(handlerId, 1289260955);
				if (handler.firstRef.getIndex() != expectedId) {
					throw new RuntimeException();
				} else if (handler.secondRef.getIndex() != VarType.STRING.getIndex()) {
					throw new RuntimeException();
				} else {
					int[] indices = handler.getIndices(name, (byte) -76);
					// Position must satisfy 0 ≤ index < indices.length: a list of 3 accepts 0 to
					// 2, while 3 or -1 throws.
					if (index >= 0 && null != indices && indices.length > index) {
						// Pushes the result by raising the stack size and writing into the new top
						// entry.
						state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = indices[index];
					} else {
						throw new RuntimeException();
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.xa(" + ')');
		}
	}

	/**
	 * Pops one int and clamps anything outside 0..255 to 0, e.g. 300 and -1 both become 0. Only a
	 * changed value is written, followed by saving the settings file and clearing
	 * preferencesDirty, so repeating the current value does nothing.
	 */
	static final void scriptSetSetting(ClientScriptState state, int unused) {
		try {
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			if (value > 255 || value < 0) {
				value = 0;
			}

			if (value != ConfigRegistry.current.ignoreListSettings.getStateOther((byte) 52)) {
				ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreListSettings, value, 458784163);
				ClientSettings.saveSettingsFile();
				client.preferencesDirty = false;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.aph(" + ')');
		}
	}

	/**
	 * True when text contains "openjs" starting at offset, as decided by StringMatcher.matchAt.
	 */
	static boolean isOpenJsPrefix(String text, int offset, byte unused) {
		try {
			return StringMatcher.matchAt(text, offset, "openjs", (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "vf.o(" + ')');
		}
	}
}
