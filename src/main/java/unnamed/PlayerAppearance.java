/*
 * Builds and caches renderable models for a character appearance. The appearance is an equipment
 * array of tagged kit or item ids, optional per-slot bounds tables, ten palette indices, a gender
 * flag and an optional transform or NPC override. Each instance setter that changes a field then
 * calls computeHash, and that hash keys the shared static caches, so a model is rebuilt only when
 * hashed state or the requested flags change. buildModel assembles the full body with sequence
 * overrides, per-slot offsets, rotations and animation, while buildSimpleModel and buildEquipModel
 * put head models into a second, smaller cache. Static helpers evict, clear or reset both caches,
 * and a few script and buffer helpers share the class.
 */
package unnamed;

public class PlayerAppearance {
	// Each equipment slot holds an id (masked by ID_MASK) tagged with FLAG_KIT or FLAG_OBJECT.
	public static final int FLAG_OBJECT = Integer.MIN_VALUE;
	public static final int FLAG_KIT = 1073741824;
	public boolean female;
	int transformId;
	/**
	 * Indexed by slot, and the builders walk its full length; boundsTables, when present, is
	 * indexed by the same slot numbers.
	 */
	int[] equipment;
	BoundsTable[] boundsTables;
	/**
	 * Kept in scaled form: every reader multiplies it by -3333682838911555679L to get the logical
	 * hash used as a cache key, and every write multiplies back by -3158674755132638111L.
	 */
	long hash;
	/**
	 * Maps setEquipItem's index 0 to 7 onto equipment slots, so index 2 goes to slot 4; any other
	 * index throws.
	 */
	static int[] slotMap = new int[] { 8, 11, 4, 6, 9, 7, 10, 0 };
	public int npcModelId = 421391157;
	/**
	 * Holds full-body models keyed by the appearance hash, possibly XORed with sequence override
	 * bits; all shown access is synchronized on the cache itself.
	 */
	static ClientEvents modelCache = new ClientEvents(260);
	/**
	 * Scaled key of the last model this instance built with caching on; buildModel falls back to
	 * that model while new parts are still loading.
	 */
	long cachedKey;
	/**
	 * Must hold at least ten entries, because computeHash and every recolour loop read indices 0
	 * to 9.
	 */
	public int[] paletteIndices;
	static final int ID_MASK = 1073741823;
	/**
	 * Head models from buildSimpleModel and buildEquipModel share this cache, each under its own
	 * key scheme.
	 */
	static ClientEvents simpleModelCache = new ClientEvents(5);
	/**
	 * Stored scaled and read as lightLevel * -374104141 when passed to createModel; it changes
	 * only through setLightLevel, which also empties both caches.
	 */
	static int lightLevel;

	/**
	 * Gender is hashed, and it selects which bounds-table colours and which kit models are used,
	 * so the hash is recomputed at once.
	 */
	public void setFemale(boolean isFemale) {
		female = isFemale;
		computeHash(-631417636);
	}

	/**
	 * Tags an item id with FLAG_OBJECT in the mapped slot. If the item table returns no node for
	 * the id, the slot and the hash are left untouched.
	 */
	public void setEquipItem(int index, int itemId, FrameUtilSub2 items, int unused) {
		index = slotMap[index];
		if (items.getNode(itemId, 306995103) == null)
			return;
		equipment[index] = itemId | Integer.MIN_VALUE;
		computeHash(-1785750262);
	}

	/**
	 * part should be 0 to 9, since only those indices are hashed and recoloured. The array is the
	 * one passed to setAppearance, so the caller's array changes too.
	 */
	public void setPaletteIndexAt(int part, int value, int unused) {
		paletteIndices[part] = value;
		computeHash(-1621083774);
	}

	/**
	 * Same effect as setFemale; the byte argument is ignored.
	 */
	public void setFemaleFlag(boolean isFemale, byte i) {
		female = isFemale;
		computeHash(-78977231);
	}

	// Table-driven hash over everything that affects the built model; used as the cache key.
	void computeHash(int i) {
		// Each step below takes the hash out of its scaled form and shifts it right eight bits
		// unsigned. It XORs in the table entry picked by the low byte of that value XOR one input
		// byte, then scales the result back.
		long[] table = CachedNodeSub17.crcTable;
		// A fixed seed means equal appearances always give equal hashes.
		hash = 3158674755132638111L;
		// The transform id contributes two bytes: bits 8 to 15 first, then bits 0 to 7.
		hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
				^ table[(int) ((-3333682838911555679L * hash ^ transformId * 301168073 >> 8) & 0xffL)]);
		hash = (-3333682838911555679L * hash >>> 8
				^ table[(int) ((hash * -3333682838911555679L ^ 301168073 * transformId) & 0xffL)])
				* -3158674755132638111L;
		// Each slot value feeds all four of its bytes, high byte first, so both the id and its kit
		// or object tag bits change the hash.
		for (int slot = 0; slot < equipment.length; slot++) {
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((-3333682838911555679L * hash ^ equipment[slot] >> 24) & 0xffL)]);
			hash = (hash * -3333682838911555679L >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ equipment[slot] >> 16) & 0xffL)])
					* -3158674755132638111L;
			hash = (hash * -3333682838911555679L >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ equipment[slot] >> 8) & 0xffL)])
					* -3158674755132638111L;
			hash = (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ equipment[slot]) & 0xffL)])
					* -3158674755132638111L;
		}
		// Bounds tables add two bytes per colour and texture entry. Gender chooses the colour
		// pair, A and B for female and C and D otherwise, while both texture arrays are always
		// hashed.
		if (null != boundsTables) {
			for (int index = 0; index < boundsTables.length; index++) {
				if (boundsTables[index] != null) {
					int[] primary;
					int[] secondary;
					if (female) {
						primary = boundsTables[index].colorsA;
						secondary = boundsTables[index].colorsB;
					} else {
						primary = boundsTables[index].colorsC;
						secondary = boundsTables[index].colorsD;
					}
					if (null != primary) {
						for (int j = 0; j < primary.length; j++) {
							hash = (-3333682838911555679L * hash >>> 8 ^ table[(int) ((hash
									* -3333682838911555679L ^ primary[j] >> 8) & 0xffL)])
									* -3158674755132638111L;
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ primary[j])
									& 0xffL)]);
						}
					}
					if (null != secondary) {
						for (int j = 0; j < secondary.length; j++) {
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L
									^ secondary[j] >> 8) & 0xffL)]);
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((-3333682838911555679L * hash ^ secondary[j])
									& 0xffL)]);
						}
					}
					if (boundsTables[index].texturesA != null) {
						for (int j = 0; j < boundsTables[index].texturesA.length; j++) {
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((hash * -3333682838911555679L
									^ boundsTables[index].texturesA[j] >> 8) & 0xffL)]);
							hash = (-3333682838911555679L * hash >>> 8
									^ table[(int) ((-3333682838911555679L * hash
									^ boundsTables[index].texturesA[j]) & 0xffL)]) * -3158674755132638111L;
						}
					}
					if (null != boundsTables[index].texturesB) {
						for (int j = 0; j < boundsTables[index].texturesB.length; j++) {
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((hash * -3333682838911555679L
									^ boundsTables[index].texturesB[j] >> 8) & 0xffL)]);
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((-3333682838911555679L * hash
									^ boundsTables[index].texturesB[j]) & 0xffL)]);
						}
					}
				}
			}
		}
		// Only the low byte of each of the ten palette indices is hashed, so indices that differ
		// only above bit 7 give the same hash.
		for (int j = 0; j < 10; j++) {
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ paletteIndices[j]) & 0xffL)]);
		}
		// Gender is hashed last, as a single byte of 0 or 1.
		hash = (-3333682838911555679L * hash >>> 8
				^ table[(int) ((hash * -3333682838911555679L ^ (female ? 1 : 0)) & 0xffL)])
				* -3158674755132638111L;
	}

	public DrawableModel buildModel(CanvasRenderer context, int flags, FrameUtilSub14 transforms, FrameUtilSub2 items,
			FrameUtilSub6 npcs, FrameUtilSub20 kits, StateProvider stateProvider, StateLookup stateLookup,
			ControlBase primaryAnimator, ControlBase secondaryAnimator,
			ControlBase[] extraAnimators, int[] rotations, int baseAngle, boolean cache,
			ConfigTable2 slotLayout, int unused) {
		// An NPC override replaces the whole appearance: the actor type builds the model, and none
		// of the equipment, caching or transforms below apply.
		if (-1 != npcModelId * 439660771) {
			return ((ActorType) npcs.getNode(npcModelId * 439660771, -790695094))
					.buildModel(context, flags, transforms, stateProvider, stateLookup, primaryAnimator,
							secondaryAnimator, extraAnimators, rotations, baseAngle, null, (byte) 89);
		}
		int modelFlags = flags;
		// The logical hash is the base cache key. Sequence overrides XOR extra bits into it below,
		// so overridden models are cached separately from the plain one.
		long cacheKey = hash * -3333682838911555679L;
		int[] slots = this.equipment;
		int shieldReplaced = 0;
		int weaponReplaced = 0;
		// When the primary animation's sequence overrides the shield or weapon, slots becomes a
		// copy, so this.equipment and the hash keep the worn items.
		if (null != primaryAnimator) {
			SequenceDefinition sequence = primaryAnimator.getSequence(248305326);
			if (null != sequence && (-1237364611 * sequence.shieldOverride >= 0
					|| sequence.weaponOverride * -1117638499 >= 0)) {
				slots = new int[this.equipment.length];
				for (int slot = 0; slot < slots.length; slot++) {
					slots[slot] = this.equipment[slot];
				}
				if (sequence.shieldOverride * -1237364611 >= 0 && -1 != slotLayout.shieldSlot * 248965429) {
					shieldReplaced = 1;
					// An override of 65535 empties the slot and its linked slots, and flips all of
					// the key's high 32 bits to mark that case.
					if (65535 == -1237364611 * sequence.shieldOverride) {
						slots[248965429 * slotLayout.shieldSlot] = 0;
						for (int j = 0; j < slotLayout.shieldLinkedSlots.length; j++) {
							slots[slotLayout.shieldLinkedSlots[j]] = 0;
						}
						cacheKey ^= 0xffffffff00000000L;
					} else {
						// Otherwise the override becomes a kit in the shield slot and the linked
						// slots are cleared. The tagged value goes into the key's high half, so
						// override 12 XORs in 0x4000000C00000000.
						slots[248965429 * slotLayout.shieldSlot] = -1237364611 * sequence.shieldOverride | FLAG_KIT;
						for (int j = 0; j < slotLayout.shieldLinkedSlots.length; j++) {
							slots[slotLayout.shieldLinkedSlots[j]] = 0;
						}
						cacheKey ^= (long) slots[248965429 * slotLayout.shieldSlot] << 32;
					}
				}
				// Weapon overrides follow the same rules but use the key's low 32 bits; override
				// 12 XORs in 0x4000000C.
				if (-1117638499 * sequence.weaponOverride >= 0 && slotLayout.weaponSlot * 441239703 != -1) {
					weaponReplaced = 1;
					if (-1117638499 * sequence.weaponOverride == 65535) {
						slots[441239703 * slotLayout.weaponSlot] = 0;
						for (int j = 0; j < slotLayout.weaponLinkedSlots.length; j++) {
							slots[slotLayout.weaponLinkedSlots[j]] = 0;
						}
						cacheKey ^= 0xffffffffL;
					} else {
						slots[441239703 * slotLayout.weaponSlot] = sequence.weaponOverride * -1117638499 | FLAG_KIT;
						for (int j = 0; j < slotLayout.weaponLinkedSlots.length; j++) {
							slots[slotLayout.weaponLinkedSlots[j]] = 0;
						}
						cacheKey ^= (long) slots[slotLayout.weaponSlot * 441239703];
					}
				}
			}
		}
		// animated and rotated later decide whether the returned copy needs any per-frame work.
		int animated = 0;
		int animatorCount = null != extraAnimators ? extraAnimators.length : 0;
		for (int j = 0; j < animatorCount; j++) {
			if (null != extraAnimators[j]) {
				modelFlags |= extraAnimators[j].getLayerFlags((byte) -53);
				animated = 1;
			}
		}
		if (primaryAnimator != null) {
			modelFlags |= primaryAnimator.getLayerFlags((byte) 84);
			animated = 1;
		}
		if (secondaryAnimator != null) {
			modelFlags |= secondaryAnimator.getLayerFlags((byte) -46);
			animated = 1;
		}
		int rotated = 0;
		// Any rotation entry other than -1 adds flag 0x20 and marks the model for per-slot
		// rotation.
		if (null != rotations) {
			for (int j = 0; j < rotations.length; j++) {
				if (-1 != rotations[j]) {
					modelFlags |= 0x20;
					rotated = 1;
				}
			}
		}
		DrawableModel model;
		// The caches are static and shared, so every get, put, remove and clear is synchronized on
		// the cache object.
		synchronized (modelCache) {
			model = (DrawableModel) modelCache.get(cacheKey);
		}
		AppearanceTransform transform = null;
		// transformId is read through its scaling constant, and a logical value of -1 means there
		// is no transform.
		if (301168073 * transformId != -1) {
			transform = (AppearanceTransform) transforms.getNode(transformId * 301168073, -206055057);
		}
		// Rebuild when nothing is cached or compareFlags reports that the cached flags do not fit
		// the requested ones. Merging the flags means the new entry still serves callers that
		// needed the old flags.
		if (model == null || context.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = context.mergeFlags(modelFlags, model.getFlags());
			}
			int buildFlags = modelFlags;
			int notReady = 0;
			// This first pass only checks readiness, so no partial model is built while any kit or
			// item model is still loading.
			for (int slot = 0; slot < slots.length; slot++) {
				int value = slots[slot];
				BoundsTable table = null;
				int replaced = 0;
				// Slots covered by a sequence override skip the per-slot bounds table, so the
				// override kit is checked and built with a null table.
				if (shieldReplaced != 0) {
					if (slot != 248965429 * slotLayout.shieldSlot) {
						int j = 0;
						while (true) {
							if (j >= slotLayout.shieldLinkedSlots.length) {
								break;
							}
							if (slotLayout.shieldLinkedSlots[j] == slot) {
								replaced = 1;
								break;
							}
							j++;
						}
					} else {
						replaced = 1;
					}
				}
				if (weaponReplaced != 0) {
					if (441239703 * slotLayout.weaponSlot != slot) {
						int j = 0;
						while (true) {
							if (j >= slotLayout.weaponLinkedSlots.length) {
								break;
							}
							if (slotLayout.weaponLinkedSlots[j] == slot) {
								replaced = 1;
								break;
							}
							j++;
						}
					} else {
						replaced = 1;
					}
				}
				if ((value & FLAG_KIT) != 0) {
					if (replaced == 0 && null != boundsTables && boundsTables[slot] != null) {
						table = boundsTables[slot];
					}
					if (!((KitDefinition) kits.getNode(value & ID_MASK, -819737732))
							.isBodyModelReady(female, table, 714717321)) {
						notReady = 1;
					}
				} else if (0 != (value & FLAG_OBJECT)
						&& !((ItemDefinition) items.getNode(value & ID_MASK, -145140177))
								.isBodyModelReady(-325216051)) {
					notReady = 1;
				}
			}
			// While parts are loading, the model this instance last cached is reused if its flags
			// fit; otherwise the method returns null.
			if (notReady != 0) {
				if (cachedKey * -1789697028853057567L != -1L) {
					synchronized (modelCache) {
						model = (DrawableModel) modelCache.get(-1789697028853057567L * cachedKey);
					}
				}
				if (null == model || context.compareFlags(model.getFlags(), modelFlags) != 0) {
					return null;
				}
			} else {
				// parts keeps slot positions, with nulls for empty slots, because the transform
				// offsets below are indexed by slot.
				ModelSlot[] parts = new ModelSlot[slots.length];
				for (int slot = 0; slot < slots.length; slot++) {
					int value = slots[slot];
					BoundsTable table = null;
					// This is the same override test as in the readiness pass, done through
					// isInSlots.
					int replaced = shieldReplaced != 0 && isInSlots(slot, 248965429 * slotLayout.shieldSlot, slotLayout.shieldLinkedSlots)
							|| weaponReplaced != 0 && isInSlots(slot, 441239703 * slotLayout.weaponSlot, slotLayout.weaponLinkedSlots) ? 1 : 0;
					if (0 != (value & FLAG_KIT)) {
						if (replaced == 0 && null != boundsTables && boundsTables[slot] != null) {
							table = boundsTables[slot];
						}
						ModelSlot part = ((KitDefinition) kits.getNode(value & ID_MASK, 53822102))
								.getBodyModel(female, table, 892257970);
						if (null != part) {
							parts[slot] = part;
						}
					} else if ((value & FLAG_OBJECT) != 0) {
						ModelSlot part = ((ItemDefinition) items.getNode(value & ID_MASK, 2125749155))
								.getBodyModel(1919646191);
						if (part != null) {
							parts[slot] = part;
						}
					}
				}
				// Each slotOffsets row holds three rotations and then three offsets. Offsets are
				// multiplied by 8, so 5 becomes 40, and translation is applied before rotation.
				if (transform != null && null != transform.slotOffsets) {
					for (int slot = 0; slot < transform.slotOffsets.length; slot++) {
						if (null != parts[slot]) {
							int rotateX = 0;
							int rotateY = 0;
							int rotateZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (transform.slotOffsets[slot] != null) {
								rotateX = transform.slotOffsets[slot][0];
								rotateY = transform.slotOffsets[slot][1];
								rotateZ = transform.slotOffsets[slot][2];
								offsetX = transform.slotOffsets[slot][3] << 3;
								offsetY = transform.slotOffsets[slot][4] << 3;
								offsetZ = transform.slotOffsets[slot][5] << 3;
							}
							if (offsetX != 0 || offsetY != 0 || 0 != offsetZ) {
								parts[slot].translate(offsetX, offsetY, offsetZ);
							}
							if (rotateX != 0 || 0 != rotateY || rotateZ != 0) {
								parts[slot].rotate(rotateX, rotateY, rotateZ);
							}
						}
					}
				}
				// The 0x4000 bit is added only to the build flags; the cache entry is stamped with
				// modelFlags, which lacks it.
				model = context.createModel(new ModelSlot(parts, parts.length), buildFlags | 0x4000,
						lightLevel * -374104141, 64, 850);
				// Recolours each of the ten parts: for every source colour in its recolour table,
				// the palette index picks a replacement from cellData. An index past that row's
				// length leaves the colour unchanged.
				for (int part = 0; part < 10; part++) {
					for (int k = 0; k < MediaUpdateTask.recolourTable[part].length; k++) {
						if (paletteIndices[part] < ModelTable.cellData[part][k].length) {
							model.recolor(MediaUpdateTask.recolourTable[part][k],
									ModelTable.cellData[part][k][paletteIndices[part]]);
						}
					}
				}
				model.prepare();
				// Only cached builds update cachedKey, so the loading fallback above looks up a
				// key that was actually stored.
				if (cache) {
					model.setFlags(modelFlags);
					synchronized (modelCache) {
						modelCache.put(model, cacheKey);
					}
					cachedKey = 5139814375363595297L * cacheKey;
				}
			}
		}
		// The caller gets the result of copy rather than the cached instance, and the transforms
		// below are applied only to that result.
		DrawableModel result = model.copy((byte) 4, modelFlags, true);
		if (animated == 0 && rotated == 0) {
			return result;
		}
		Transform[] slotTransforms = null;
		if (transform != null) {
			slotTransforms = transform.getSlotTransforms(-2141199336);
		}
		// Order matters: slot transforms with true, then extra animators, then rotations, then
		// slot transforms with false. Each step passes the mask 1 << j for entry j.
		if (rotated != 0 && slotTransforms != null) {
			for (int j = 0; j < rotations.length; j++) {
				if (slotTransforms[j] != null) {
					result.applyTransform(slotTransforms[j], 1 << j, true);
				}
			}
		}
		int index = 0;
		int mask = 1;
		// Extra animator j renders with mask 1 << j, the same bit used for rotation j.
		while (index < animatorCount) {
			if (null != extraAnimators[index]) {
				extraAnimators[index].renderScaled(result, 0, mask, -14538749);
			}
			index++;
			mask <<= 1;
		}
		if (rotated != 0) {
			for (int j = 0; j < rotations.length; j++) {
				if (rotations[j] != -1) {
					// The angle is taken relative to baseAngle and wrapped to 0..16383, so 100
					// minus 200 gives 16284; the rotation is about the Y axis.
					int angle = rotations[j] - baseAngle & 0x3fff;
					Transform rotation = new Transform();
					rotation.setRotation(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(angle));
					result.applyTransform(rotation, 1 << j, false);
				}
			}
		}
		if (rotated != 0 && slotTransforms != null) {
			for (int j = 0; j < rotations.length; j++) {
				if (null != slotTransforms[j]) {
					result.applyTransform(slotTransforms[j], 1 << j, false);
				}
			}
		}
		// When both animators exist they are rendered together as a pair; otherwise whichever one
		// exists renders its sequence alone.
		if (null != primaryAnimator && secondaryAnimator != null) {
			ControlBase.renderPairA(result, primaryAnimator, secondaryAnimator);
		} else if (null != primaryAnimator) {
			primaryAnimator.renderSequence(result, 0, (short) -11137);
		} else if (secondaryAnimator != null) {
			secondaryAnimator.renderSequence(result, 0, (short) 1321);
		}
		return result;
	}

	/**
	 * True when slot is the main slot or appears in linkedSlots; an empty linkedSlots array
	 * matches only the main slot.
	 */
	private static boolean isInSlots(int slot, int mainSlot, int[] linkedSlots) {
		if (slot == mainSlot)
			return true;
		for (int j = 0; j < linkedSlots.length; j++) {
			if (linkedSlots[j] == slot)
				return true;
		}
		return false;
	}

	/**
	 * Builds the head model from equipment, with no sequence overrides or rotations, keyed by the
	 * logical hash in simpleModelCache. Unlike buildModel, it always caches, returns null with no
	 * fallback while any part is loading, and packs non-null parts at the front of the array.
	 * Without an animator it returns the cached instance itself rather than a copy.
	 */
	public DrawableModel buildSimpleModel(CanvasRenderer context, int flags, FrameUtilSub2 items, FrameUtilSub6 npcs,
			FrameUtilSub20 kits, StateProvider stateProvider, StateLookup stateLookup,
			ControlBase animator, int unused) {
		if (439660771 * npcModelId != -1) {
			return ((ActorType) npcs.getNode(npcModelId * 439660771, 965554251))
					.buildSimpleModel(context, flags, stateProvider, stateLookup, animator, null, 876907569);
		}
		int modelFlags = null != animator ? flags | animator.getLayerFlags((byte) -11) : flags;
		DrawableModel model;
		synchronized (simpleModelCache) {
			model = (DrawableModel) simpleModelCache.get(hash * -3333682838911555679L);
		}
		if (null == model || context.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (model != null) {
				modelFlags = context.mergeFlags(modelFlags, model.getFlags());
			}
			int buildFlags = modelFlags;
			int notReady = 0;
			for (int slot = 0; slot < equipment.length; slot++) {
				int value = equipment[slot];
				BoundsTable table = null;
				if (0 != (value & FLAG_KIT)) {
					if (null != boundsTables && boundsTables[slot] != null) {
						table = boundsTables[slot];
					}
					if (!((KitDefinition) kits.getNode(value & ID_MASK, 541429686))
							.isHeadModelReady(female, table, 1960427217)) {
						notReady = 1;
					}
				} else if ((value & FLAG_OBJECT) != 0
						&& !((ItemDefinition) items.getNode(value & ID_MASK, -724777408))
								.isHeadModelReady(820369966)) {
					notReady = 1;
				}
			}
			if (notReady != 0) {
				return null;
			}
			ModelSlot[] parts = new ModelSlot[equipment.length];
			int count = 0;
			for (int slot = 0; slot < equipment.length; slot++) {
				int value = equipment[slot];
				BoundsTable table = null;
				if (0 != (value & FLAG_KIT)) {
					if (null != boundsTables && null != boundsTables[slot]) {
						table = boundsTables[slot];
					}
					ModelSlot part = ((KitDefinition) kits.getNode(value & ID_MASK, 496014048))
							.getHeadModel(female, table, (byte) 0);
					if (part != null) {
						parts[count++] = part;
					}
				} else if ((value & FLAG_OBJECT) != 0) {
					ModelSlot part = ((ItemDefinition) items.getNode(value & ID_MASK, -1919179380))
							.getHeadModel((byte) 1);
					if (part != null) {
						parts[count++] = part;
					}
				}
			}
			// count, not the array length, tells ModelSlot how many of the packed parts are valid.
			model = context.createModel(new ModelSlot(parts, count), buildFlags | 0x4000,
					lightLevel * -374104141, 64, 768);
			for (int part = 0; part < 10; part++) {
				for (int k = 0; k < MediaUpdateTask.recolourTable[part].length; k++) {
					if (paletteIndices[part] < ModelTable.cellData[part][k].length) {
						model.recolor(MediaUpdateTask.recolourTable[part][k],
								ModelTable.cellData[part][k][paletteIndices[part]]);
					}
				}
			}
			model.setFlags(modelFlags);
			synchronized (simpleModelCache) {
				simpleModelCache.put(model, -3333682838911555679L * hash);
			}
		}
		if (null == animator) {
			return model;
		}
		DrawableModel result = model.copy((byte) 4, modelFlags, true);
		animator.renderSequence(result, 0, (short) -26297);
		return result;
	}

	/**
	 * Builds a head model from three item ids, ignoring equipment and the NPC override but
	 * recolouring with this instance's palette indices. The key packs the ids, so 1, 2 and 3 give
	 * 0x0000000300020001, and it is stored in simpleModelCache next to buildSimpleModel's hash
	 * keys.
	 */
	public DrawableModel buildEquipModel(CanvasRenderer context, int flags, FrameUtilSub2 items,
			FrameUtilSub4 unusedTable, ControlBase animator, int firstId,
			int secondId, int thirdId, byte unused) {
		int modelFlags = animator != null ? flags | animator.getLayerFlags((byte) 68) : flags;
		long cacheKey = (long) thirdId << 32 | secondId << 16 | firstId;
		DrawableModel model;
		synchronized (simpleModelCache) {
			model = (DrawableModel) simpleModelCache.get(cacheKey);
		}
		if (null == model || context.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = context.mergeFlags(modelFlags, model.getFlags());
			}
			int buildFlags = modelFlags;
			ModelSlot[] parts = new ModelSlot[3];
			int count = 0;
			// All three items must report ready before any of them is built; otherwise the method
			// returns null.
			if (!((ItemDefinition) items.getNode(firstId, 578254912)).isHeadModelReady(1787514118)
					|| !((ItemDefinition) items.getNode(secondId, -1640448686)).isHeadModelReady(378712147)
					|| !((ItemDefinition) items.getNode(thirdId, -2108182878)).isHeadModelReady(887479385)) {
				return null;
			}
			ModelSlot first = ((ItemDefinition) items.getNode(firstId, -1703902641)).getHeadModel((byte) 1);
			if (null != first) {
				parts[count++] = first;
			}
			ModelSlot second = ((ItemDefinition) items.getNode(secondId, -2144179565)).getHeadModel((byte) 1);
			if (null != second) {
				parts[count++] = second;
			}
			ModelSlot third = ((ItemDefinition) items.getNode(thirdId, -1571483803)).getHeadModel((byte) 1);
			if (null != third) {
				parts[count++] = third;
			}
			model = context.createModel(new ModelSlot(parts, count), buildFlags | 0x4000,
					-374104141 * lightLevel, 64, 768);
			for (int part = 0; part < 10; part++) {
				for (int k = 0; k < MediaUpdateTask.recolourTable[part].length; k++) {
					if (paletteIndices[part] < ModelTable.cellData[part][k].length) {
						model.recolor(MediaUpdateTask.recolourTable[part][k],
								ModelTable.cellData[part][k][paletteIndices[part]]);
					}
				}
			}
			model.setFlags(modelFlags);
			synchronized (simpleModelCache) {
				simpleModelCache.put(model, cacheKey);
			}
		}
		if (null == animator) {
			return model;
		}
		DrawableModel result = model.copy((byte) 4, modelFlags, true);
		animator.renderSequence(result, 0, (short) -10401);
		return result;
	}

	/**
	 * Removes the key from both caches; evictModel and evictSimpleModel do the same.
	 */
	public static void evictCached(int key) {
		synchronized (modelCache) {
			modelCache.remove(key, -747561079);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.remove(key, -269720614);
		}
	}

	public void setPaletteIndex(int part, int value) {
		paletteIndices[part] = value;
		computeHash(1852295597);
	}

	public void setPaletteIndexB(int part, int value) {
		paletteIndices[part] = value;
		computeHash(1648695770);
	}

	public void setFemaleAlt(boolean isFemale) {
		female = isFemale;
		computeHash(681494235);
	}

	/**
	 * Repeats computeHash's steps in the same order from the same seed, so both give the same hash
	 * for the same state; a change to one must also be made to the other.
	 */
	void recomputeHash() {
		long[] table = CachedNodeSub17.crcTable;
		hash = 3158674755132638111L;
		hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
				^ table[(int) ((-3333682838911555679L * hash ^ transformId * 301168073 >> 8) & 0xffL)]);
		hash = (-3333682838911555679L * hash >>> 8
				^ table[(int) ((hash * -3333682838911555679L ^ 301168073 * transformId) & 0xffL)])
				* -3158674755132638111L;
		for (int slot = 0; slot < equipment.length; slot++) {
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((-3333682838911555679L * hash ^ equipment[slot] >> 24) & 0xffL)]);
			hash = (hash * -3333682838911555679L >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ equipment[slot] >> 16) & 0xffL)])
					* -3158674755132638111L;
			hash = (hash * -3333682838911555679L >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ equipment[slot] >> 8) & 0xffL)])
					* -3158674755132638111L;
			hash = (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ equipment[slot]) & 0xffL)])
					* -3158674755132638111L;
		}
		if (null != boundsTables) {
			for (int index = 0; index < boundsTables.length; index++) {
				if (boundsTables[index] != null) {
					int[] primary;
					int[] secondary;
					if (female) {
						primary = boundsTables[index].colorsA;
						secondary = boundsTables[index].colorsB;
					} else {
						primary = boundsTables[index].colorsC;
						secondary = boundsTables[index].colorsD;
					}
					if (null != primary) {
						for (int j = 0; j < primary.length; j++) {
							hash = (-3333682838911555679L * hash >>> 8 ^ table[(int) ((hash
									* -3333682838911555679L ^ primary[j] >> 8) & 0xffL)])
									* -3158674755132638111L;
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L ^ primary[j])
									& 0xffL)]);
						}
					}
					if (null != secondary) {
						for (int j = 0; j < secondary.length; j++) {
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((hash * -3333682838911555679L
									^ secondary[j] >> 8) & 0xffL)]);
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((-3333682838911555679L * hash ^ secondary[j])
									& 0xffL)]);
						}
					}
					if (boundsTables[index].texturesA != null) {
						for (int j = 0; j < boundsTables[index].texturesA.length; j++) {
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((hash * -3333682838911555679L
									^ boundsTables[index].texturesA[j] >> 8) & 0xffL)]);
							hash = (-3333682838911555679L * hash >>> 8
									^ table[(int) ((-3333682838911555679L * hash
									^ boundsTables[index].texturesA[j]) & 0xffL)]) * -3158674755132638111L;
						}
					}
					if (null != boundsTables[index].texturesB) {
						for (int j = 0; j < boundsTables[index].texturesB.length; j++) {
							hash = -3158674755132638111L * (hash * -3333682838911555679L >>> 8
									^ table[(int) ((hash * -3333682838911555679L
									^ boundsTables[index].texturesB[j] >> 8) & 0xffL)]);
							hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
									^ table[(int) ((-3333682838911555679L * hash
									^ boundsTables[index].texturesB[j]) & 0xffL)]);
						}
					}
				}
			}
		}
		for (int j = 0; j < 10; j++) {
			hash = -3158674755132638111L * (-3333682838911555679L * hash >>> 8
					^ table[(int) ((hash * -3333682838911555679L ^ paletteIndices[j]) & 0xffL)]);
		}
		hash = (-3333682838911555679L * hash >>> 8
				^ table[(int) ((hash * -3333682838911555679L ^ (female ? 1 : 0)) & 0xffL)])
				* -3158674755132638111L;
	}

	/**
	 * Empties both caches; flushCaches does the same.
	 */
	public static void clearCaches() {
		synchronized (modelCache) {
			modelCache.clearAll(977791762);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.clearAll(249678684);
		}
	}

	public static void flushCaches() {
		synchronized (modelCache) {
			modelCache.clearAll(704123525);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.clearAll(-979917301);
		}
	}

	/**
	 * Counts only modelCache; getCacheCount returns the same value.
	 */
	public static int getCacheSize() {
		synchronized (modelCache) {
			return modelCache.size(1531139498);
		}
	}

	public void setFemaleMode(boolean isFemale) {
		female = isFemale;
		computeHash(1002000422);
	}

	public static int getCacheCount() {
		synchronized (modelCache) {
			return modelCache.size(1848731085);
		}
	}

	/**
	 * Calls reset on both caches, as resetModelCache and resetSimpleModelCache also do.
	 */
	public static void resetCaches() {
		synchronized (modelCache) {
			modelCache.reset(627710970);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.reset(402615360);
		}
	}

	/**
	 * Every model is created with the current light level, so both caches are cleared to make
	 * later builds use the new one.
	 */
	public static void setLightLevel(int level) {
		lightLevel = 1110058875 * level;
		synchronized (simpleModelCache) {
			simpleModelCache.clearAll(-704495493);
		}
		synchronized (modelCache) {
			modelCache.clearAll(535631650);
		}
	}

	/**
	 * Writes straight to equipment[slot] without going through slotMap. An id of -1 empties the
	 * slot; any other id is tagged with FLAG_KIT only if kitPoses has a node for it, and otherwise
	 * nothing changes.
	 */
	public void setKitSlot(int slot, int id, FrameUtilSub20 kitPoses,
			int unused) {
		if (-1 == id) {
			equipment[slot] = 0;
			computeHash(-1018696841);
		} else {
			if (kitPoses.getNode(id, 448996089) == null)
				return;
			equipment[slot] = id | FLAG_KIT;
			computeHash(-1018696841);
		}
	}

	/**
	 * Stores the given arrays by reference, so later setters modify the caller's arrays.
	 * transformId and npcModelId are stored scaled, and computeHash runs last so the hash covers
	 * all of the new fields.
	 */
	public void setAppearance(int transformId, int[] equipment,
			BoundsTable[] boundsTables, int[] paletteIndices, boolean female,
			int npcModelId, int unused) {
		// transformId is rewritten only when the logical value differs.
		if (transformId != this.transformId * 301168073)
			this.transformId = transformId * -365120391;
		this.equipment = equipment;
		this.boundsTables = boundsTables;
		this.paletteIndices = paletteIndices;
		this.female = female;
		this.npcModelId = npcModelId * -421391157;
		computeHash(-1964031184);
	}

	public static void evictModel(int id) {
		synchronized (modelCache) {
			modelCache.remove(id, 676894904);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.remove(id, -1871958368);
		}
	}

	public static void evictSimpleModel(int key) {
		synchronized (modelCache) {
			modelCache.remove(key, 1673455196);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.remove(key, -395081119);
		}
	}

	public static void resetModelCache() {
		synchronized (modelCache) {
			modelCache.reset(1400373041);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.reset(-309892909);
		}
	}

	public static void resetSimpleModelCache() {
		synchronized (modelCache) {
			modelCache.reset(1247192834);
		}
		synchronized (simpleModelCache) {
			simpleModelCache.reset(607324095);
		}
	}

	/**
	 * Lowers the script state's int stack size by a fixed scaled amount without reading any
	 * values.
	 */
	static final void popScriptFrame(ClientScriptState state, int unused) {
		state.intStackSize -= 402182018;
	}

	/**
	 * Reads in a fixed order: an id that may be -1, a placement-type index, an orientation index
	 * and two signed shorts. The two indices select from the default type and mode arrays, so an
	 * out-of-range byte throws.
	 */
	public static SceneObjectDef readMapEntry(CachedNodeSub17 buffer, byte unused) {
		int id = buffer.getBigSmartOrMinusOne(952090281);
		SceneNode placementType = SampleQuality
				.getDefaultTypes((byte) -25)[buffer.readUnsignedByte(-843960087)];
		Alignment orientation = ComponentFactory.getModes(-373782418)[buffer
				.getUnsignedByte(-1110603858)];
		int shortA = buffer.readSignedShort(-344435655);
		int shortB = buffer.readSignedShort(345194662);
		return new SceneObjectDef(id, placementType, orientation, shortA, shortB);
	}

	/**
	 * Pops three ints and one string. It throws if the param id is -1, the table's key type
	 * differs from the first int, or its value type is not REQUIRED_TYPE. It then pushes the entry
	 * at index from the indices for the string, so indices {4, 9} with index 1 push 9, while index
	 * 2, a negative index or a null result throw.
	 */
	static final void getStructParamArray(ClientScriptState state, int unused) {
		state.intStackSize -= 603273027;
		int keyTypeId = state.intStack[-40654783 * state.intStackSize];
		int paramId = state.intStack[-40654783 * state.intStackSize + 1];
		int index = state.intStack[2 + -40654783 * state.intStackSize];
		String value = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if (-1 == paramId)
			throw new RuntimeException();
		ValueTable paramTable = (ValueTable) ParamStore.paramTables.getNode(paramId, 1289260955);
		if (paramTable.keyType.getId() != keyTypeId)
			throw new RuntimeException();
		if (paramTable.valueType.getId() != ScriptVarType.REQUIRED_TYPE.getId())
			throw new RuntimeException();
		int[] keys = paramTable.getIndices(value, (byte) -76);
		if (index >= 0 && null != keys && keys.length > index) {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = keys[index];
			return;
		}
		throw new RuntimeException();
	}

	/**
	 * Pops one int and clamps values outside 0..255 to 0, so 300 becomes 0. Only a changed value
	 * is written to the ignore-list settings, followed by a RenderHelper reset and turning off JS
	 * commands.
	 */
	static final void setTabIndex(ClientScriptState state, int unused) {
		int tabIndex = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		if (tabIndex > 255 || tabIndex < 0)
			tabIndex = 0;
		if (tabIndex != ConfigRegistry.current.ignoreListSettings.getStateOther((byte) 52)) {
			ConfigRegistry.current.writeState(
					ConfigRegistry.current.ignoreListSettings, tabIndex, 458784163);
			RenderHelper.reset(-766740842);
			client.jsCommandsEnabled = false;
		}
	}

	/**
	 * True when JsCommands matches command and value against the openjs command name.
	 */
	static boolean isOpenJsCommand(String command, int value, byte b) {
		return JsCommands.matchCommand(command, value, "openjs", (byte) 6);
	}
}
