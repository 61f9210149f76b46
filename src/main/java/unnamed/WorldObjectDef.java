/*
 * Holds one world object definition decoded from an opcode stream, and answers questions about it
 * at runtime. decode reads opcode bytes until it reaches a zero and hands each one to
 * readProperty, which fills the fields; finishDecode then derives scene bounds from the area
 * points. The resolve and visibility methods read state values through SceneLookup and Resolver.
 * They use those values to pick an impostor from impostorIds, fetched from the archive given to
 * the constructor, or to test them against stored ranges. The model loaders share the sprite cache
 * held by cacheContext, keyed by model id and renderer, and the param getters read the map built
 * by opcode 249. Many integer fields are stored multiplied by one constant and read through
 * another, so a field's write and all of its reads must change together.
 */
package unnamed;

/**
 * Implements Cacheable through the two decode overloads and the three finishDecode overloads;
 * decoded values are left in public or package-private fields for callers to read directly.
 */
public class WorldObjectDef implements Cacheable {

	public static final int TYPE_ZERO = 0;

	public static final int TYPE_ONE = 1;

	public static final int TYPE_TWO = 2;

	static int sharedCount;

	public int scaleX;

	public int configChangeDest;

	public int scaleY;

	public int sizeZ;

	/**
	 * Five action labels; slot n is filled by opcode 10 + n, and slots no opcode names stay null.
	 */
	public String[] actionNames;

	public int offsetX;

	public int offsetY;

	public int offsetZ;

	public int decorDisplacement;

	public int randomizeAnimStart;

	/**
	 * Model id used by loadModelDirect and loadModelCached, set by opcode 18.
	 */
	int baseId;

	/**
	 * quality and maxGfxLevel bound the second state value, inclusive on both ends, in the
	 * visibility methods; both come from opcode 20.
	 */
	int quality;

	int maxGfxLevel;

	public int wallOrDoor;

	public int mapIconId;

	public int mapSceneId;

	/**
	 * configVarp and configVarbit come from opcode 20 and drive the second check in the visibility
	 * methods; a stream value of 65535 resets each to its constructor value.
	 */
	int configVarp;

	int configVarbit;

	/**
	 * configVarp2 and configVarbit2 come from opcode 9, 26 or 27 and select the state value that
	 * either picks an impostor or is range-checked.
	 */
	int configVarp2;

	int configVarbit2;

	/**
	 * Inclusive range for the first state value, read as two ints by opcode 9.
	 */
	int configVarbitValueLower;

	int configVarbitValueUpper;

	/**
	 * Impostor ids from opcode 26 or 27, held in count + 2 slots. The first count + 1 slots are
	 * read from the stream, with 65535 stored as -1, and the last slot holds the fallback id (-1
	 * for opcode 26). The array is null until one of those opcodes is decoded, and resolveChild
	 * and resolveImpostor index it with no null check.
	 */
	public int[] impostorIds;

	/**
	 * The useAlt flag of the loadModel variants chooses between these two model ids, which opcodes
	 * 1 and 2 set.
	 */
	public int modelIdDefault;

	public int modelIdAlt;

	public String description;

	public String name;

	public boolean showOnMinimap;

	public boolean removeClipping;

	public boolean visible;

	/**
	 * Params from opcode 249, keyed by a 3-byte id and holding IntNode or Wrapper entries; the
	 * table is created on the first such opcode and reused by later ones.
	 */
	LongHashTable paramMap;

	/**
	 * Model id used by loadModelAt and loadModelAtCached, set by opcode 25.
	 */
	public int rawModelData;

	public ModeOption renderMode;

	public ModeFlag category;

	public int[] ambientSoundIds;

	/**
	 * One byte per area point, read after the points and the sound ids in opcode 15.
	 */
	public byte[] packedFlags;

	/**
	 * Area points from opcode 15, stored as interleaved pairs: finishDecode feeds even slots into
	 * the X bounds and odd slots into the Z bounds.
	 */
	public int[] areaPoints;

	/**
	 * Running minimum and maximum of the area points along each axis, updated by finishDecode.
	 */
	public int sceneBoundsX;

	public int sceneBoundsZ;

	public int sceneBoundsTileX;

	public int sceneBoundsTileZ;

	public int wallScale;

	/**
	 * Constructor id stored multiplied by a constant; being final, it never changes after
	 * construction.
	 */
	public final int instanceKey;

	/**
	 * Archive from which resolveChild and resolveImpostor fetch impostor definitions.
	 */
	final Archive nodeTable;

	/**
	 * Supplies the sprite cache (buffer) and the group source that every model loader uses.
	 */
	final AbstractRenderer2 cacheContext;

	/**
	 * Sets each field with a non-zero default before any opcode is read, so a record with no
	 * opcodes keeps these values. The 65535 checks in readProperty write back the same constants
	 * used here for the config ids. A RuntimeException is rethrown through ErrorReporter.wrapError
	 * with a short tag, as in the other wrapped methods.
	 */
	WorldObjectDef(int id, Archive archive, AbstractRenderer2 cacheContext) {
		try {
			modelIdDefault = 1190041677;
			modelIdAlt = 735674453;
			wallOrDoor = 2024650191;
			mapIconId = 0;
			showOnMinimap = true;
			removeClipping = false;
			actionNames = new String[5];
			this.baseId = 511098631;
			configVarbitValueLower = -822738991;
			configVarbitValueUpper = -1949908803;
			configVarbit2 = -1890696299;
			configVarp2 = 2103111297;
			configVarp = -982440825;
			configVarbit = -1232359175;
			impostorIds = null;
			sceneBoundsX = 1240811935;
			sceneBoundsZ = -1313520397;
			sceneBoundsTileX = Integer.MIN_VALUE;
			sceneBoundsTileZ = Integer.MIN_VALUE;
			offsetX = -1487284887;
			offsetY = 1018018777;
			offsetZ = -1457651695;
			category = ModeFlag.ONE;
			renderMode = ModeOption.wide;
			wallScale = -1057848061;
			visible = true;
			configChangeDest = -2071059725;
			rawModelData = 768895199;
			this.instanceKey = -1214509053 * id;
			this.nodeTable = archive;
			this.cacheContext = cacheContext;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.<init>(" + ')');
		}
	}

	/**
	 * Chooses the impostor that stands in for this object under current state. The index comes
	 * from configVarbit2 if it is set, otherwise from configVarp2; if neither is set, or the
	 * lookup returns null, the index stays -1 and the fallback slot is used. Example with count 2
	 * (length 4): index 1 returns the record for impostorIds[1]; index 3 or -1 uses
	 * impostorIds[3]; any -1 id gives null.
	 */
	public final WorldObjectDef resolveChild(SceneLookup sceneLookup, Resolver resolver, byte guard) {
		try {
			int index = -1;
			if(-1 != configVarbit2 * -295759805) {
				ProtocolDecoder location = sceneLookup.getLocation(-295759805 * configVarbit2, 1081318042);
				if(location != null) {
					index = resolver.resolveKey(location, (byte) -23);
				}
			} else if(-1 != 768126591 * configVarp2) {
				ScriptState2 range = sceneLookup.lookupRange(ComponentKey.DEFAULT, 768126591 * configVarp2, 1212908985);
				if(null != range) {
					index = resolver.compareEntries(range, -43229482);
				}
			}

			WorldObjectDef result;
			// Valid picks exclude the last slot, which is kept for the fallback.
			if(index >= 0 && index < impostorIds.length - 1) {
				if(impostorIds[index] == -1) {
					return null;
				}

				result = (WorldObjectDef)this.nodeTable.getRecord(impostorIds[index], 1711883508);
			} else {
				// the last slot holds the fallback impostor id
				index = impostorIds[impostorIds.length - 1];
				// From here index holds an id, not a slot; -1 means there is no fallback, so the
				// result is null.
				if(index != -1) {
					result = (WorldObjectDef)this.nodeTable.getRecord(index, -1491567162);
				} else {
					result = null;
				}
			}

			return result;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.b(" + ')');
		}
	}

	/**
	 * Same selection as resolveChild without the error wrapping: configVarbit2 first, then
	 * configVarp2, then the fallback slot when the index is out of range.
	 */
	public final WorldObjectDef resolveImpostor(SceneLookup sceneLookup, Resolver resolver) {
		int index = -1;
		if(-1 != configVarbit2 * -295759805) {
			ProtocolDecoder location = sceneLookup.getLocation(-295759805 * configVarbit2, 1898736735);
			if(location != null) {
				index = resolver.resolveKey(location, (byte) -61);
			}
		} else if(-1 != 768126591 * configVarp2) {
			ScriptState2 range = sceneLookup.lookupRange(ComponentKey.DEFAULT, 768126591 * configVarp2, 1212908985);
			if(null != range) {
				index = resolver.compareEntries(range, 1552617188);
			}
		}

		if(index >= 0 && index < impostorIds.length - 1) {
			if(impostorIds[index] == -1) {
				return null;
			}

			return (WorldObjectDef)nodeTable.getRecord(impostorIds[index], -627524548);
		}

		int fallback = impostorIds[impostorIds.length - 1];
		if(fallback != -1) {
			return (WorldObjectDef)nodeTable.getRecord(fallback, -1315065201);
		}

		return null;
	}

	/**
	 * Applies the payload of one opcode, reading exactly the bytes that opcode owns so the next
	 * opcode byte lines up. Fields the opcode does not touch keep their constructor or earlier
	 * values. A repeated opcode overwrites the earlier result, except 249, which adds to the param
	 * table. Any opcode not listed here reads nothing.
	 */
	void readProperty(PacketBuffer buffer, int opcode, int guard) {
		try {
			if(opcode == 1) {
				modelIdDefault = buffer.readSmartNullableInt(732440844) * -1190041677;
			} else if(2 == opcode) {
				modelIdAlt = buffer.readSmartNullableInt(511923963) * -735674453;
			} else if(opcode == 3) {
				description = buffer.readString((byte) 57);
			} else if(4 == opcode) {
				mapSceneId = buffer.readMedium(2130528487) * -150538765;
			} else if(5 == opcode) {
				wallOrDoor = buffer.readMedium(-1717290227) * -2024650191;
			} else if(6 == opcode) {
				mapIconId = buffer.readUnsignedByte(-833113183) * -1398452237;
			} else if(opcode == 7) {
				// Bit 0 clear hides the object from the minimap, and bit 1 set removes clipping;
				// otherwise the defaults stay. For example, flags 2 gives showOnMinimap false and
				// removeClipping true.
				int flags = buffer.readUnsignedByte(-1717535607);
				if(0 == (flags & 1)) {
					showOnMinimap = false;
				}

				if(2 == (flags & 2)) {
					removeClipping = true;
				}
			} else if(8 == opcode) {
				// The byte is read only to keep the stream aligned; its value is dropped.
				buffer.readUnsignedByte(-1938877976);
			} else if(opcode == 9) {
				// 65535 marks an absent id
				configVarbit2 = buffer.readUnsignedShort((byte) -78) * 1890696299;
				// The reset writes the constructor's stored value, so later reads see the same
				// state as a record that never had opcode 9.
				if(65535 == configVarbit2 * -295759805) {
					configVarbit2 = -1890696299;
				}

				configVarp2 = buffer.readUnsignedShort((byte) -116) * -2103111297;
				if(65535 == configVarp2 * 768126591) {
					configVarp2 = 2103111297;
				}

				// The bounds are full ints, unlike the two ids, so no 65535 check applies to them.
				configVarbitValueLower = buffer.readInt((byte) -100) * 822738991;
				configVarbitValueUpper = buffer.readInt((byte) -34) * 1949908803;
			} else if(opcode >= 10 && opcode <= 14) {
				// Opcodes 10 to 14 map to slots 0 to 4; for example, opcode 12 writes
				// actionNames[2].
				this.actionNames[opcode - 10] = buffer.readString((byte) 52);
			} else if(15 == opcode) {
				// Layout: a point-count byte, 2 * count signed shorts, an int, a sound-count byte
				// followed by that many ints, then count bytes. With 3 points that is 6 shorts,
				// the int, the sounds, then 3 flag bytes.
				int pointCount = buffer.readUnsignedByte(-1229198996);
				areaPoints = new int[pointCount * 2];

				for(int i = 0; i < 2 * pointCount; ++i) {
					areaPoints[i] = buffer.readSignedShort(-1119185930);
				}

				sizeZ = buffer.readInt((byte) -117) * -731236449;
				ambientSoundIds = new int[buffer.readUnsignedByte(-1412937376)];

				int i;
				for(i = 0; i < ambientSoundIds.length; ++i) {
					ambientSoundIds[i] = buffer.readInt((byte) -101);
				}

				// Sized by the point count, not the sound count.
				packedFlags = new byte[pointCount];

				for(i = 0; i < pointCount; ++i) {
					packedFlags[i] = buffer.readByte(-838267814);
				}
			} else if(16 == opcode) {
				visible = false;
			} else if(17 == opcode) {
				name = buffer.readString((byte) 104);
			} else if(opcode == 18) {
				this.baseId = buffer.readSmartNullableInt(662789378) * -511098631;
			} else if(19 == opcode) {
				configChangeDest = buffer.readUnsignedShort((byte) -18) * 2071059725;
			} else if(20 == opcode) {
				// Same shape as opcode 9, but for the second check: two ids with the 65535 reset,
				// then an inclusive int range stored in quality and maxGfxLevel.
				configVarp = buffer.readUnsignedShort((byte) -121) * 982440825;
				if(configVarp * 1412013769 == 65535) {
					configVarp = -982440825;
				}

				configVarbit = buffer.readUnsignedShort((byte) -54) * 1232359175;
				if(65535 == 348516023 * configVarbit) {
					configVarbit = -1232359175;
				}

				quality = buffer.readInt((byte) -127) * 1606336681;
				maxGfxLevel = buffer.readInt((byte) -8) * 100607339;
			} else if(21 == opcode) {
				decorDisplacement = buffer.readInt((byte) -72) * -1260868199;
			} else if(opcode == 22) {
				randomizeAnimStart = buffer.readInt((byte) -101) * 1538046735;
			} else if(opcode == 23) {
				offsetX = buffer.readUnsignedByte(-678742269) * 1487284887;
				offsetY = buffer.readUnsignedByte(-1447355733) * -1018018777;
				offsetZ = buffer.readUnsignedByte(-1676240232) * 1457651695;
			} else if(24 == opcode) {
				scaleX = buffer.readSignedShort(-11637540) * 1235365999;
				scaleY = buffer.readSignedShort(-404522632) * -1145392167;
			} else if(opcode == 25) {
				rawModelData = buffer.readSmartNullableInt(-735098308) * -768895199;
			} else if(opcode != 26 && opcode != 27) {
				if(opcode == 28) {
					wallScale = buffer.readUnsignedByte(-691551704) * 1057848061;
				} else if(opcode == 29) {
					// findByIndex maps the unsigned byte to a ModeFlag constant; opcode 30 does
					// the same for ModeOption.
					category = (ModeFlag)IndexedLookup.findByIndex(ModeFlag.values(), buffer.readUnsignedByte(-1991520495), 1056431679);
				} else if(30 == opcode) {
					renderMode = (ModeOption)IndexedLookup.findByIndex(PacketType.modeOptionValues(-1941357771), buffer.readUnsignedByte(-749887706), 73090047);
				} else if(opcode == 249) {
					// Each entry is a type byte (1 means string), a 3-byte key, then a string or
					// an int.
					int count = buffer.readUnsignedByte(-1180448052);
					if(paramMap == null) {
						// The capacity is the next power of two of this opcode's count, and it is
						// used only when the table does not exist yet.
						int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
						paramMap = new LongHashTable(capacity);
					}

					for(int i = 0; i < count; ++i) {
						boolean isString = buffer.readUnsignedByte(-1612904686) == 1;
						int key = buffer.readMedium(-222704073);
						CachedNode param;
						if(isString) {
							param = new Wrapper(buffer.readString((byte) 118));
						} else {
							param = new IntNode(buffer.readInt((byte) -97));
						}

						paramMap.put(param, key);
					}
				}

			} else {
				// Shared body for opcodes 26 and 27: two selector ids, an optional fallback
				// (opcode 27 only), a count byte, then count + 1 impostor ids.
				configVarbit2 = buffer.readUnsignedShort((byte) -76) * 1890696299;
				if(configVarbit2 * -295759805 == 65535) {
					configVarbit2 = -1890696299;
				}

				configVarp2 = buffer.readUnsignedShort((byte) -61) * -2103111297;
				if(768126591 * configVarp2 == 65535) {
					configVarp2 = 2103111297;
				}

				int fallback = -1;
				if(27 == opcode) {
					fallback = buffer.readUnsignedShort((byte) -115);
					if(65535 == fallback) {
						fallback = -1;
					}
				}

				int count = buffer.readUnsignedByte(-1869103228);
				// Two extra slots: the loop fills count + 1 ids, and the last slot takes the
				// fallback. With count 2 the array has 4 slots; slots 0 to 2 are read and slot 3
				// is the fallback.
				this.impostorIds = new int[2 + count];

				for(int i = 0; i <= count; ++i) {
					this.impostorIds[i] = buffer.readUnsignedShort((byte) -23);
					if(this.impostorIds[i] == 65535) {
						this.impostorIds[i] = -1;
					}
				}

				this.impostorIds[count + 1] = fallback;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.v(" + ')');
		}
	}

	/**
	 * Same opcode layout and field effects as readProperty, without the RuntimeException wrapping;
	 * a change to one layout has to be made in both.
	 */
	void decodeProperty(PacketBuffer buffer, int opcode) {
		if(opcode == 1) {
			modelIdDefault = buffer.readSmartNullableInt(253537941) * -1190041677;
		} else if(2 == opcode) {
			modelIdAlt = buffer.readSmartNullableInt(-521799255) * -735674453;
		} else if(opcode == 3) {
			description = buffer.readString((byte) 107);
		} else if(4 == opcode) {
			mapSceneId = buffer.readMedium(1957501348) * -150538765;
		} else if(5 == opcode) {
			wallOrDoor = buffer.readMedium(-1361246828) * -2024650191;
		} else if(6 == opcode) {
			mapIconId = buffer.readUnsignedByte(-1576473414) * -1398452237;
		} else if(opcode == 7) {
			int flags = buffer.readUnsignedByte(-1458403032);
			if(0 == (flags & 1)) {
				showOnMinimap = false;
			}

			if(2 == (flags & 2)) {
				removeClipping = true;
			}
		} else if(8 == opcode) {
			buffer.readUnsignedByte(-1460545101);
		} else if(opcode == 9) {
			configVarbit2 = buffer.readUnsignedShort((byte) -54) * 1890696299;
			if(65535 == configVarbit2 * -295759805) {
				configVarbit2 = -1890696299;
			}

			configVarp2 = buffer.readUnsignedShort((byte) -21) * -2103111297;
			if(65535 == configVarp2 * 768126591) {
				configVarp2 = 2103111297;
			}

			configVarbitValueLower = buffer.readInt((byte) -58) * 822738991;
			configVarbitValueUpper = buffer.readInt((byte) -77) * 1949908803;
		} else if(opcode >= 10 && opcode <= 14) {
			this.actionNames[opcode - 10] = buffer.readString((byte) 60);
		} else if(15 == opcode) {
			int pointCount = buffer.readUnsignedByte(-1590143952);
			areaPoints = new int[2 * pointCount];
			for(int i = 0; i < 2 * pointCount; i++) {
				areaPoints[i] = buffer.readSignedShort(-1511531381);
			}
			sizeZ = buffer.readInt((byte) -89) * -731236449;
			ambientSoundIds = new int[buffer.readUnsignedByte(-1471564267)];
			for(int i = 0; i < ambientSoundIds.length; i++) {
				ambientSoundIds[i] = buffer.readInt((byte) -38);
			}
			packedFlags = new byte[pointCount];
			for(int i = 0; i < pointCount; i++) {
				packedFlags[i] = buffer.readByte(-1434839144);
			}
		} else if(16 == opcode) {
			visible = false;
		} else if(17 == opcode) {
			name = buffer.readString((byte) 81);
		} else if(opcode == 18) {
			this.baseId = buffer.readSmartNullableInt(-714937942) * -511098631;
		} else if(19 == opcode) {
			configChangeDest = buffer.readUnsignedShort((byte) -55) * 2071059725;
		} else if(20 == opcode) {
			configVarp = buffer.readUnsignedShort((byte) -102) * 982440825;
			if(configVarp * 1412013769 == 65535) {
				configVarp = -982440825;
			}
			configVarbit = buffer.readUnsignedShort((byte) -30) * 1232359175;
			if(65535 == 348516023 * configVarbit) {
				configVarbit = -1232359175;
			}
			quality = buffer.readInt((byte) -117) * 1606336681;
			maxGfxLevel = buffer.readInt((byte) -68) * 100607339;
		} else if(21 == opcode) {
			decorDisplacement = buffer.readInt((byte) -70) * -1260868199;
		} else if(opcode == 22) {
			randomizeAnimStart = buffer.readInt((byte) -117) * 1538046735;
		} else if(opcode == 23) {
			offsetX = buffer.readUnsignedByte(-1338403631) * 1487284887;
			offsetY = buffer.readUnsignedByte(-2141444664) * -1018018777;
			offsetZ = buffer.readUnsignedByte(-1418805303) * 1457651695;
		} else if(24 == opcode) {
			scaleX = buffer.readSignedShort(1781347459) * 1235365999;
			scaleY = buffer.readSignedShort(1798149944) * -1145392167;
		} else if(opcode == 25) {
			rawModelData = buffer.readSmartNullableInt(-2042648013) * -768895199;
		} else if(opcode != 26 && opcode != 27) {
			if(opcode == 28) {
				wallScale = buffer.readUnsignedByte(-1849553059) * 1057848061;
			} else if(opcode == 29) {
				category = (ModeFlag)IndexedLookup.findByIndex(ModeFlag.values(), buffer.readUnsignedByte(-1967899347), 1263482554);
			} else if(30 == opcode) {
				renderMode = (ModeOption)IndexedLookup.findByIndex(PacketType.modeOptionValues(-1891437242), buffer.readUnsignedByte(-945406987), 1119080498);
			} else if(opcode == 249) {
				int count = buffer.readUnsignedByte(-1377130419);
				if(paramMap == null) {
					int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
					paramMap = new LongHashTable(capacity);
				}
				for(int i = 0; i < count; i++) {
					boolean isString = buffer.readUnsignedByte(-1251643216) == 1;
					int key = buffer.readMedium(201650238);
					CachedNode param;
					if(isString) {
						param = new Wrapper(buffer.readString((byte) 112));
					} else {
						param = new IntNode(buffer.readInt((byte) -3));
					}
					paramMap.put(param, key);
				}
			}
		} else {
			configVarbit2 = buffer.readUnsignedShort((byte) -4) * 1890696299;
			if(configVarbit2 * -295759805 == 65535) {
				configVarbit2 = -1890696299;
			}
			configVarp2 = buffer.readUnsignedShort((byte) -81) * -2103111297;
			if(768126591 * configVarp2 == 65535) {
				configVarp2 = 2103111297;
			}
			int fallback = -1;
			if(27 == opcode) {
				fallback = buffer.readUnsignedShort((byte) -108);
				if(65535 == fallback) {
					fallback = -1;
				}
			}
			int count = buffer.readUnsignedByte(-1082562203);
			impostorIds = new int[2 + count];
			for(int i = 0; i <= count; i++) {
				impostorIds[i] = buffer.readUnsignedShort((byte) -2);
				if(impostorIds[i] == 65535) {
					impostorIds[i] = -1;
				}
			}
			impostorIds[count + 1] = fallback;
		}
	}

	/**
	 * Reads opcode bytes until a 0 terminator and passes each nonzero opcode to readProperty along
	 * with the buffer, so the buffer must start at a record. Without a 0, reading continues into
	 * the following bytes.
	 */
	@Override
	public void decode(PacketBuffer buffer, int guard) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte(-1259599185);
				if(opcode == 0) {
					return;
				}

				this.readProperty(buffer, opcode, -1855199639);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.p(" + ')');
		}
	}

	/**
	 * Same loop as the other decode overload, without the error wrapping.
	 */
	@Override
	public void decode(PacketBuffer buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(-1485791250);
			if(opcode == 0) {
				return;
			}

			this.readProperty(buffer, opcode, -2009015946);
		}
	}

	/**
	 * Scans areaPoints two slots at a time to widen the X and Z bounds. It only has an effect
	 * after opcode 15 has filled areaPoints, and it does nothing when no points were read.
	 */
	@Override
	public void finishDecode(short guard) {
		try {
			if(areaPoints != null) {
				for(int i = 0; i < areaPoints.length; i += 2) {
					// Because of the else-if, a coordinate that sets a new minimum is not also
					// compared against the maximum in the same step; the Z pair below works the
					// same way.
					if(areaPoints[i] < sceneBoundsX * 555511201) {
						sceneBoundsX = 906671713 * areaPoints[i];
					} else if(areaPoints[i] > sceneBoundsTileX * -1734306989) {
						sceneBoundsTileX = areaPoints[i] * 2068785371;
					}

					if(areaPoints[1 + i] < 1294371781 * sceneBoundsZ) {
						sceneBoundsZ = areaPoints[i + 1] * -833963251;
					} else if(areaPoints[1 + i] > -436687403 * sceneBoundsTileZ) {
						sceneBoundsTileZ = areaPoints[1 + i] * 320021373;
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.e(" + ')');
		}
	}

	/**
	 * Same bounds scan as finishDecode(short), without the wrapping.
	 */
	@Override
	public void finishDecode() {
		if(areaPoints != null) {
			for(int i = 0; i < areaPoints.length; i += 2) {
				if(areaPoints[i] < sceneBoundsX * 555511201) {
					sceneBoundsX = 906671713 * areaPoints[i];
				} else if(areaPoints[i] > sceneBoundsTileX * -1734306989) {
					sceneBoundsTileX = areaPoints[i] * 2068785371;
				}

				if(areaPoints[1 + i] < 1294371781 * sceneBoundsZ) {
					sceneBoundsZ = areaPoints[i + 1] * -833963251;
				} else if(areaPoints[1 + i] > -436687403 * sceneBoundsTileZ) {
					sceneBoundsTileZ = areaPoints[1 + i] * 320021373;
				}
			}

		}
	}

	/**
	 * A third copy of the bounds scan; all three overloads compute identical bounds.
	 */
	@Override
	public void finishDecodeAlt() {
		if(areaPoints != null) {
			for(int i = 0; i < areaPoints.length; i += 2) {
				if(areaPoints[i] < sceneBoundsX * 555511201) {
					sceneBoundsX = 906671713 * areaPoints[i];
				} else if(areaPoints[i] > sceneBoundsTileX * -1734306989) {
					sceneBoundsTileX = areaPoints[i] * 2068785371;
				}

				if(areaPoints[1 + i] < 1294371781 * sceneBoundsZ) {
					sceneBoundsZ = areaPoints[i + 1] * -833963251;
				} else if(areaPoints[1 + i] > -436687403 * sceneBoundsTileZ) {
					sceneBoundsTileZ = areaPoints[1 + i] * 320021373;
				}
			}

		}
	}

	/**
	 * Runs two range checks on state values and returns true only if both pass. The first value
	 * comes from configVarp2 through lookupRange and compareEntries, otherwise from configVarbit2
	 * through getLocation and resolveKey. If neither is set, it returns true at once and skips the
	 * second check. This order is the reverse of the one resolveChild uses.
	 */
	public boolean isVisibleAt(SceneLookup sceneLookup, Resolver resolver, int guard) {
		try {
			int lookupId = -1;
			int value;
			if(-1 != configVarp2 * 768126591) {
				value = resolver.compareEntries(sceneLookup.lookupRange(ComponentKey.DEFAULT, configVarp2 * 768126591, 1212908985), 1717908971);
			} else {
				if(configVarbit2 * -295759805 == -1) {
					return true;
				}

				lookupId = configVarbit2 * -295759805;
				value = resolver.resolveKey(sceneLookup.getLocation(lookupId, 1490166953), (byte) -15);
			}

			// Without impostors, the first value must lie within the inclusive range from lower to
			// upper.
			if(impostorIds == null) {
				if(value < configVarbitValueLower * 1152599759 || value > 1741473131 * configVarbitValueUpper) {
					return false;
				}
			} else {
				// With impostors, an in-range value passes unless its slot is -1. An out-of-range
				// value needs a fallback and, when both bounds are set, must also lie inside them.
				// Example: with length 4 and value 7, the check fails if impostorIds[3] is -1.
				if(value < 0 || value >= impostorIds.length - 1) {
					if(impostorIds[impostorIds.length - 1] == -1) {
						return false;
					}

					if(configVarbitValueLower * 1152599759 != -1 && -1 != configVarbitValueUpper * 1741473131 && (value < 1152599759 * configVarbitValueLower || value > 1741473131 * configVarbitValueUpper)) {
						return false;
					}
				} else if(impostorIds[value] == -1) {
					return false;
				}
			}

			// The second value comes from configVarbit through lookupRange first, otherwise from
			// configVarp through getLocation; if neither is set, the object counts as visible.
			int secondValue = 0;
			if(-1 != 348516023 * configVarbit) {
				secondValue = resolver.compareEntries(sceneLookup.lookupRange(ComponentKey.DEFAULT, configVarbit * 348516023, 1212908985), -1380941915);
			} else {
				if(configVarp * 1412013769 == -1) {
					return true;
				}

				lookupId = configVarp * 1412013769;
				secondValue = resolver.resolveKey(sceneLookup.getLocation(lookupId, 1569344568), (byte) -36);
			}

			// Inclusive on both ends, using the two ints from opcode 20.
			if(secondValue >= 1166140313 * quality && secondValue <= -316416189 * maxGfxLevel) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.j(" + ')');
		}
	}

	/**
	 * Identical logic to isVisibleAt, without the wrapping.
	 */
	public boolean isVisibleFor(SceneLookup sceneLookup, Resolver resolver) {
		int lookupId = -1;
		int value;
		if(-1 != configVarp2 * 768126591) {
			value = resolver.compareEntries(sceneLookup.lookupRange(ComponentKey.DEFAULT, configVarp2 * 768126591, 1212908985), 1812405512);
		} else {
			if(configVarbit2 * -295759805 == -1) {
				return true;
			}

			lookupId = configVarbit2 * -295759805;
			value = resolver.resolveKey(sceneLookup.getLocation(lookupId, 1186031423), (byte) 1);
		}

		if(impostorIds == null) {
			if(value < configVarbitValueLower * 1152599759 || value > 1741473131 * configVarbitValueUpper) {
				return false;
			}
		} else {
			if(value < 0 || value >= impostorIds.length - 1) {
				if(impostorIds[impostorIds.length - 1] == -1) {
					return false;
				}

				if(configVarbitValueLower * 1152599759 != -1 && -1 != configVarbitValueUpper * 1741473131 && (value < 1152599759 * configVarbitValueLower || value > 1741473131 * configVarbitValueUpper)) {
					return false;
				}
			} else if(impostorIds[value] == -1) {
				return false;
			}
		}

		int secondValue = 0;
		if(-1 != 348516023 * configVarbit) {
			secondValue = resolver.compareEntries(sceneLookup.lookupRange(ComponentKey.DEFAULT, configVarbit * 348516023, 1212908985), 843129663);
		} else {
			if(configVarp * 1412013769 == -1) {
				return true;
			}

			lookupId = configVarp * 1412013769;
			secondValue = resolver.resolveKey(sceneLookup.getLocation(lookupId, 2075532171), (byte) -107);
		}

		if(secondValue >= 1166140313 * quality && secondValue <= -316416189 * maxGfxLevel) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the sprite for the default or alternate model, building and caching it on first use.
	 * It returns null if the group is not loaded yet or the image decodes to null; nothing is
	 * cached in that case, so a later call tries again.
	 */
	public Sprite loadModelVariant(CanvasRenderer renderer, boolean useAlt, byte guard) {
		try {
			int modelId = useAlt?modelIdAlt * 413696771:modelIdDefault * -396779653;
			// Multiplication binds before the shift and the shift before |, so the scaled renderer
			// id moves to bit 29 and up. Only its lowest three bits survive in the int, and model
			// ids need to stay below bit 29 so the two parts do not overlap.
			int key = modelId | -2086935455 * renderer.instanceId << 29;
			Sprite model = (Sprite)this.cacheContext.buffer.get(key);
			if(model != null) {
				return model;
			}

			// Checked before decoding, so a group that is not ready yields null instead of a
			// decode attempt.
			if(!this.cacheContext.source.isGroupLoaded(modelId, -1984662084)) {
				return null;
			}

			BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, modelId, 0);
			if(null != image) {
				model = renderer.createModelFromImage(image, true);
				this.cacheContext.buffer.put(model, key);
			}

			return model;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.k(" + ')');
		}
	}

	/**
	 * Same cached lookup as loadModelVariant, without the error wrapping.
	 */
	public Sprite loadModelFlagged(CanvasRenderer renderer, boolean useAlt) {
		int modelId = useAlt?modelIdAlt * 413696771:modelIdDefault * -396779653;
		int key = modelId | -2086935455 * renderer.instanceId << 29;
		Sprite model = (Sprite)this.cacheContext.buffer.get(key);
		if(model != null) {
			return model;
		} else {
			if(!this.cacheContext.source.isGroupLoaded(modelId, -2090062880)) {
				return null;
			}

			BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, modelId, 0);
			if(null != image) {
				model = renderer.createModelFromImage(image, true);
				this.cacheContext.buffer.put(model, key);
			}

			return model;
		}
	}

	/**
	 * A further copy of the same cached lookup by default or alternate model id.
	 */
	public Sprite loadModelAlt(CanvasRenderer renderer, boolean useAlt) {
		int modelId = useAlt?modelIdAlt * 413696771:modelIdDefault * -396779653;
		int key = modelId | -2086935455 * renderer.instanceId << 29;
		Sprite model = (Sprite)this.cacheContext.buffer.get(key);
		if(model != null) {
			return model;
		} else {
			if(!this.cacheContext.source.isGroupLoaded(modelId, -2101836608)) {
				return null;
			}

			BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, modelId, 0);
			if(null != image) {
				model = renderer.createModelFromImage(image, true);
				this.cacheContext.buffer.put(model, key);
			}

			return model;
		}
	}

	/**
	 * Works like the variant loaders, but is keyed on rawModelData from opcode 25.
	 */
	public Sprite loadModelAt(CanvasRenderer renderer) {
		int key = rawModelData * -412701471 | -2086935455 * renderer.instanceId << 29;
		Sprite model = (Sprite)this.cacheContext.buffer.get(key);
		if(model != null) {
			return model;
		} else {
			if(!this.cacheContext.source.isGroupLoaded(rawModelData * -412701471, -1970451049)) {
				return null;
			}

			BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, rawModelData * -412701471, 0);
			if(image != null) {
				model = renderer.createModelFromImage(image, true);
				this.cacheContext.buffer.put(model, key);
			}

			return model;
		}
	}

	/**
	 * Keyed on baseId with bit 17 (131072) also set, a bit the other loaders' keys do not add. The
	 * isGroupLoaded result is discarded, so decoding is attempted whether or not the group reports
	 * ready, and null comes back only when the image is null.
	 */
	public Sprite loadModelDirect(CanvasRenderer renderer) {
		Sprite result = (Sprite)this.cacheContext.buffer.get(baseId * -573079223 | 131072 | renderer.instanceId * -2086935455 << 29);
		if(null != result) {
			return result;
		} else {
			this.cacheContext.source.isGroupLoaded(-573079223 * baseId, -2102415466);
			BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, baseId * -573079223, 0);
			if(null != image) {
				result = renderer.createModelFromImage(image, true);
				this.cacheContext.buffer.put(result, baseId * -573079223 | 131072 | -2086935455 * renderer.instanceId << 29);
			}

			return result;
		}
	}

	/**
	 * Wrapped copy of loadModelAt.
	 */
	public Sprite loadModelAtCached(CanvasRenderer renderer, int guard) {
		try {
			int key = rawModelData * -412701471 | -2086935455 * renderer.instanceId << 29;
			Sprite model = (Sprite)this.cacheContext.buffer.get(key);
			if(model != null) {
				return model;
			} else if(!this.cacheContext.source.isGroupLoaded(rawModelData * -412701471, -2060805883)) {
				return null;
			} else {
				BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, rawModelData * -412701471, 0);
				if(image != null) {
					model = renderer.createModelFromImage(image, true);
					this.cacheContext.buffer.put(model, key);
				}

				return model;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.n(" + ')');
		}
	}

	/**
	 * Wrapped copy of loadModelDirect, using the same bit 17 key.
	 */
	public Sprite loadModelCached(CanvasRenderer renderer, int guard) {
		try {
			Sprite model = (Sprite)this.cacheContext.buffer.get(baseId * -573079223 | 131072 | renderer.instanceId * -2086935455 << 29);
			if(null != model) {
				return model;
			} else {
				this.cacheContext.source.isGroupLoaded(-573079223 * baseId, -2049897556);
				BaseImage image = SpriteDecoder.loadSpriteSpan(this.cacheContext.source, baseId * -573079223, 0);
				if(null != image) {
					model = renderer.createModelFromImage(image, true);
					this.cacheContext.buffer.put(model, baseId * -573079223 | 131072 | -2086935455 * renderer.instanceId << 29);
				}

				return model;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.w(" + ')');
		}
	}

	/**
	 * Returns the int param for key, or defaultValue when the map was never built or has no entry
	 * for key. If the key holds a string param, the IntNode cast fails, and that failure is
	 * rethrown through ErrorReporter.wrapError.
	 */
	public int getParamIntOr(int key, int defaultValue, int guard) {
		try {
			if(paramMap == null) {
				return defaultValue;
			} else {
				IntNode node = (IntNode)paramMap.get(key);
				return node == null?defaultValue:-1323364665 * node.value;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.g(" + ')');
		}
	}

	/**
	 * A third copy of the visibility test; any change to its rules has to be made in all three
	 * copies.
	 */
	public boolean isVisibleTo(SceneLookup sceneLookup, Resolver resolver) {
		int lookupId = -1;
		int value;
		if(-1 != configVarp2 * 768126591) {
			value = resolver.compareEntries(sceneLookup.lookupRange(ComponentKey.DEFAULT, configVarp2 * 768126591, 1212908985), 1949457392);
		} else {
			if(configVarbit2 * -295759805 == -1) {
				return true;
			}

			lookupId = configVarbit2 * -295759805;
			value = resolver.resolveKey(sceneLookup.getLocation(lookupId, 1595465402), (byte) -22);
		}

		if(impostorIds == null) {
			if(value < configVarbitValueLower * 1152599759 || value > 1741473131 * configVarbitValueUpper) {
				return false;
			}
		} else {
			if(value < 0 || value >= impostorIds.length - 1) {
				if(impostorIds[impostorIds.length - 1] == -1) {
					return false;
				}

				if(configVarbitValueLower * 1152599759 != -1 && -1 != configVarbitValueUpper * 1741473131 && (value < 1152599759 * configVarbitValueLower || value > 1741473131 * configVarbitValueUpper)) {
					return false;
				}
			} else if(impostorIds[value] == -1) {
				return false;
			}
		}

		int secondValue = 0;
		if(-1 != 348516023 * configVarbit) {
			secondValue = resolver.compareEntries(sceneLookup.lookupRange(ComponentKey.DEFAULT, configVarbit * 348516023, 1212908985), 855851155);
		} else {
			if(configVarp * 1412013769 == -1) {
				return true;
			}

			lookupId = configVarp * 1412013769;
			secondValue = resolver.resolveKey(sceneLookup.getLocation(lookupId, 1968436346), (byte) -121);
		}

		if(secondValue >= 1166140313 * quality && secondValue <= -316416189 * maxGfxLevel) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Unwrapped copy of the int param lookup; a string entry under key throws ClassCastException.
	 */
	public int getParamInt(int key, int defaultValue) {
		if(paramMap == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode)paramMap.get(key);
			return node == null?defaultValue:-1323364665 * node.value;
		}
	}

	/**
	 * String counterpart of the int lookup: it returns defaultValue when there is no map or no
	 * entry, and an int entry under key fails the Wrapper cast.
	 */
	public String getStringParamOr(int key, String defaultValue) {
		if(paramMap == null) {
			return defaultValue;
		} else {
			Wrapper node = (Wrapper)paramMap.get(key);
			return node == null?defaultValue:(String)node.value;
		}
	}

	/**
	 * Wrapped copy of the string param lookup.
	 */
	public String getParamString(int key, String defaultValue, byte guard) {
		try {
			if(paramMap == null) {
				return defaultValue;
			} else {
				Wrapper node = (Wrapper)paramMap.get(key);
				return node == null?defaultValue:(String)node.value;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.t(" + ')');
		}
	}

	/**
	 * Another copy of the string param lookup.
	 */
	public String getStringParam(int key, String defaultValue) {
		if(paramMap == null) {
			return defaultValue;
		} else {
			Wrapper node = (Wrapper)paramMap.get(key);
			return node == null?defaultValue:(String)node.value;
		}
	}

	/**
	 * Forwards code and value to ByteUtil.launchUrl with the remaining arguments fixed; failures
	 * are rethrown through ErrorReporter.
	 */
	public static void sendMessage(int code, String value, int guard) {
		try {
			ByteUtil.launchUrl(code, 0, "", "", "", value, null, (byte) 61);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.a(" + ')');
		}
	}

	/**
	 * Another copy of the int param lookup.
	 */
	public int getParamIntAlt(int key, int defaultValue) {
		if(paramMap == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode)paramMap.get(key);
			return node == null?defaultValue:-1323364665 * node.value;
		}
	}

	/**
	 * Another copy of the int param lookup.
	 */
	public int lookupParamInt(int key, int defaultValue) {
		if(paramMap == null) {
			return defaultValue;
		} else {
			IntNode node = (IntNode)paramMap.get(key);
			return node == null?defaultValue:-1323364665 * node.value;
		}
	}

	/**
	 * Another copy of the string param lookup.
	 */
	public String getStringParamAlt(int key, String defaultValue) {
		if(paramMap == null) {
			return defaultValue;
		} else {
			Wrapper node = (Wrapper)paramMap.get(key);
			return node == null?defaultValue:(String)node.value;
		}
	}

	/**
	 * Script op: pops a TileCoord, adds four popped ints to its plane, x, y and z, and pushes the
	 * result back.
	 */
	static final void applyOffset(ClientScriptState state, int guard) {
		try {
			// The object stack size is lowered first, and the value at the new size, which is the
			// top entry, is passed to obtainPooled.
			TileCoord coord = ModelCache5.obtainPooled((TileCoord)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 1595536256);
			// Lowers the int stack size to release four operands, which are then read at offsets 0
			// to 3 from the new size in plane, x, y, z order.
			state.intStackSize -= 804364036;
			coord.plane += state.intStack[state.intStackSize * -40654783] * -1476248011;
			coord.x += 167872573 * state.intStack[-40654783 * state.intStackSize + 1];
			coord.y += -318180997 * state.intStack[2 + -40654783 * state.intStackSize];
			coord.z += -1422675031 * state.intStack[3 + -40654783 * state.intStackSize];
			// The size rises again, and the coordinate goes into the slot just below it, which is
			// the slot popped above.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = coord;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.vd(" + ')');
		}
	}

	/**
	 * Script op: pops one string from the object stack and passes it to TilePosition.sendMessage.
	 */
	static final void execStringOp(ClientScriptState state, byte guard) {
		try {
			TilePosition.sendMessage((String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], (byte) -76);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.yt(" + ')');
		}
	}

	/**
	 * Pushes LoginSession.gameLoginStatus onto the int stack.
	 */
	static final void pushStaticValue(ClientScriptState state, int guard) {
		try {
			// The size is raised before indexing, so the write lands in the slot just added.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LoginSession.gameLoginStatus * 1656204487;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.aml(" + ')');
		}
	}

	/**
	 * Adds entry to the bucket for one tile, creating the bucket on first use. Entries in a bucket
	 * are placed by weight: the item cost, multiplied by one more than the entry's second value
	 * when the item is stackable.
	 */
	static void addToLocationCache(int plane, int x, int y, ValuePair entry, int localZ) {
		try {
			// packs plane, y and x into one key
			long key = plane << 28 | y << 14 | x;
			// x and y must each fit in 14 bits (0 to 16383) or they spill into the next field, and
			// the shifts run in int before the result is widened to long. Example: plane 1, y 3, x
			// 5 gives 268435456 + 49152 + 5 = 268484613.
			LocationBucket loc = (LocationBucket)client.locationBuckets.get(key);
			// A new bucket holds only this entry, so no ordering step is needed.
			if(loc == null) {
				loc = new LocationBucket();
				client.locationBuckets.put(loc, key);
				loc.entries.linkLast(entry, (byte) 3);
				return;
			}

			// Entry weight; the record lookup must return an ItemComposition for the entry's first
			// value.
			ItemComposition def = (ItemComposition)FileCache.lookup.getRecord(entry.firstValue * -766496339, -915091761);
			int size = def.cost * 284621025;
			if(1 == def.stackable * 1380642131) {
				size *= entry.secondValue * -1122525753 + 1;
			}
			ValuePair node = (ValuePair)loc.entries.takeNextNode((short) -14971);
			while(true) {
				if(null != node) {
					ItemComposition nodeDef = (ItemComposition)FileCache.lookup.getRecord(node.firstValue * -766496339, -1021249248);
					int nodeSize = nodeDef.cost * 284621025;
					if(nodeDef.stackable * 1380642131 == 1) {
						nodeSize *= 1 + node.secondValue * -1122525753;
					}

					// Nodes with a weight at least as large are skipped. Example: with weights 50,
					// 30 and 10, a new entry of 30 skips 50 and 30 and stops at 10.
					if(size <= nodeSize) {
						node = (ValuePair)loc.entries.pollCursor((byte) -16);
						continue;
					}

					// Placed through TimedBuffer.linkAfter at the first lighter node found.
					TimedBuffer.linkAfter(entry, node, -2120268622);
					break;
				}

				// Reached when every node is at least as heavy, or when the list was empty: the
				// entry is appended at the end.
				loc.entries.linkLast(entry, (byte) 3);
				break;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "gh.jy(" + ')');
		}
	}
}
