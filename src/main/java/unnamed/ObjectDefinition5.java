/*
 * Holds one decoded object definition and builds its render models. decode reads opcode bytes from
 * a PacketBuffer until it reads 0 and hands each one to decodeOpcode, which sets fields from that
 * opcode's payload. finishDecode must run afterwards: it fills the derived defaults and then
 * strips the option strings when the shared loader is not persistent. getModelCached and
 * getModelWithAnim build a key, check a cache held on resourceCache and call buildModel on a miss;
 * buildModel loads and merges raw model data, caches the base and returns a transformed copy.
 * getChild picks a child definition through varbitKey or varpId, and the static helpers at the end
 * work on client script stacks and console state.
 */
package unnamed;

import java.util.Arrays;

public class ObjectDefinition5 implements Cacheable {
	public int typeId;
	/**
	 * A palette with 256 entries shared by every definition. buildModel indexes it with
	 * paletteIndices[i] & 0xff, so any byte from opcode 42 lands in range.
	 */
	public static short[] shortPalette = new short[256];
	public int soundScaleMax;
	/**
	 * The loader shared across definitions. It supplies the persistent flag, the name template for
	 * actions, the model caches, the scratch slots array and the returned index Pair, so the cache
	 * accesses on it are synchronized.
	 */
	BaseArchiveLoader resourceCache;
	public int anchorZ;
	/**
	 * Parallel to modelIds: modelSlots[i] is the slot id and modelIds[i] lists the model ids
	 * merged for that slot. Opcode 1 sets both together, so they are null together.
	 */
	byte[] modelSlots;
	int[][] modelIds;
	int sizeX;
	/**
	 * recolorFrom[i] is replaced by recolorTo[i]. Opcode 40 allocates both at the same length.
	 */
	short[] recolorFrom;
	short[] recolorTo;
	public int soundIntervalMax;
	public int[] altModelIds;
	/**
	 * Set by opcodes 77 and 92. It holds count + 1 selectable ids followed by one fallback id in
	 * the last entry, and -1 marks an empty entry.
	 */
	public int[] childIds;
	public boolean castsShadow;
	public int wallType;
	int varpId;
	byte lightDirY;
	short[] retextureTo;
	byte lightIntensity;
	public int ambientLight;
	public boolean lowPriority;
	byte lightDirZ;
	public int mapIconId;
	byte renderMode;
	public int shadowDepth;
	public boolean occludes;
	public int resizeY;
	public int translateX;
	public int translateY;
	/**
	 * Null until opcode 24 (one id, no weights) or opcode 106 (ids with weights). hasConfigData
	 * and the other null tests here drive needsRebuild and config selection.
	 */
	int[] configIds;
	boolean resetAnimFlag;
	public boolean wallOnly;
	public int offsetHeight;
	byte[] recolorMaskB;
	int sizeY;
	/**
	 * Starts as a clone of resourceCache.names. Indexes 0 to 4 are set by opcodes 30 to 34 and 150
	 * to 154, and the whole array is dropped by finishDecode when hidesOptions is set and the
	 * loader is not persistent.
	 */
	public String[] actions;
	/**
	 * Six entries created by the first of opcodes 190 to 195. Each starts at -1 until its own
	 * opcode sets it.
	 */
	int[] varbitValues;
	public int brightness;
	public int shadowSize;
	public boolean blocksProjectiles;
	byte[] paletteIndices;
	public boolean isCollidable;
	public boolean flipped;
	int moveZ;
	int scaleX;
	int scaleY;
	public boolean needsRebuild;
	int animSequence;
	int rotY;
	Archive definitionSource;
	int moveX;
	int moveY;
	short[] retextureFrom;
	public boolean fixedRotation;
	public int contrast;
	public int defaultAnim;
	public Opcode opcodeType;
	public int soundVolume;
	int varbitKey;
	static final int SLOT_COUNT = 6;
	public int ambientSound;
	int rotX;
	public int lodLevel;
	public boolean ignoreWalls;
	public int soundIntervalMin;
	byte lightDirX;
	public int animFlag;
	public int soundScaleMin;
	int rotZ;
	public boolean receivesShadow;
	public boolean hidesOptions;
	/**
	 * Created by the first opcode 249 with a capacity rounded to a power of two. It holds IntNode
	 * or Wrapper entries under 24-bit keys.
	 */
	LongHashTable params;
	public boolean isTransparent;
	public int[] extraParams;
	int scaleZ;
	byte[] recolorMaskA;
	/**
	 * Only set by opcode 106, where each weight is scaled so the weights together cover about 0 to
	 * 65535. The pickRandomConfig methods walk them as cumulative ranges.
	 */
	int[] weights;
	public boolean isInteractive;
	static final int ID_LIMIT = 127007;
	public BoundingBoxTest boundingBox;
	public String name = "null";

	/**
	 * Decodes one opcode's payload into fields. Each branch reads exactly the bytes that opcode
	 * carries, because decode treats the very next byte as the next opcode. Opcodes 18, 168, 169,
	 * 198, 199 and any number not handled here read nothing and change nothing.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode, byte dummy) {
		if (opcode == 1) {
			// Layout: a slot count, then for each slot a signed slot byte, a model count and that
			// many nullable smart ids. For example, 1, 10, 2, a, b gives slot 10 with models a and
			// b.
			int slotCount = buffer.readUnsignedByte(-1050222582);
			this.modelSlots = new byte[slotCount];
			this.modelIds = new int[slotCount][];
			for (int slot = 0; slot < slotCount; slot++) {
				this.modelSlots[slot] = buffer.readByte(-1657265437);
				int modelCount = buffer.readUnsignedByte(-675056278);
				this.modelIds[slot] = new int[modelCount];
				for (int model = 0; model < modelCount; model++) {
					this.modelIds[slot][model] = buffer.readSmartNullableInt(-922302808);
				}
			}
		} else if (2 == opcode) {
			// Interning lets equal names from many definitions share one String instance.
			this.name = buffer.readString((byte) 51).intern();
		} else if (opcode == 14) {
			this.ambientLight = buffer.readUnsignedByte(-898201935) * 868273341;
		} else if (15 == opcode) {
			this.contrast = buffer.readUnsignedByte(-1436379578) * -1480908397;
		} else if (opcode == 17) {
			this.animFlag = 0;
		} else if (opcode != 18) {
			if (19 == opcode) {
				this.mapIconId = buffer.readUnsignedByte(-1227341439) * -1184587585;
			} else if (21 == opcode) {
				this.renderMode = 1;
			} else if (opcode == 22) {
				this.occludes = true;
			} else if (opcode == 23) {
				this.resizeY = 322069295;
			} else if (24 == opcode) {
				// A nullable smart read of -1 leaves configIds untouched, so a definition can keep
				// null here and hasConfigData stays false.
				int configId = buffer.readSmartNullableInt(202855687);
				if (configId != -1) {
					this.configIds = new int[]{configId};
				}
			} else if (opcode == 27) {
				this.animFlag = 125012583;
			} else if (opcode == 28) {
				// The byte is shifted left by 2 before it is stored, so a raw 5 becomes 20 in read
				// form.
				this.offsetHeight = (buffer.readUnsignedByte(-1365820082) << 2) * -1558392743;
			} else if (29 == opcode) {
				this.sizeX = buffer.readByte(-1285139533) * 433886639;
			} else if (39 == opcode) {
				this.sizeY = buffer.readByte(-1504071655) * 1077943933;
			} else if (opcode >= 30 && opcode < 35) {
				// Writes actions[0..4]. This needs the clone of resourceCache.names to have at
				// least five entries; otherwise the write throws ArrayIndexOutOfBoundsException.
				this.actions[opcode - 30] = buffer.readString((byte) 74).intern();
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte(-1037645018);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort((byte) -34);
					this.recolorTo[index] = (short) buffer.readUnsignedShort((byte) -55);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte(-1032563233);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int index = 0; index < count; index++) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort((byte) -28);
					this.retextureTo[index] = (short) buffer.readUnsignedShort((byte) -62);
				}
			} else if (opcode == 42) {
				int count = buffer.readUnsignedByte(-932174615);
				this.paletteIndices = new byte[count];
				for (int index = 0; index < count; index++) {
					this.paletteIndices[index] = buffer.readByte(-1784961454);
				}
			} else if (opcode == 44) {
				// Builds a map from bit position to compact index. length is the position of the
				// highest set bit plus one, and each set bit gets the next index while each clear
				// bit gets -1. For example, mask 11 (binary 1011) gives {0, 1, -1, 2}, and mask 0
				// gives an empty array.
				int mask = buffer.readUnsignedShort((byte) -56);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				this.recolorMaskA = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						this.recolorMaskA[bit] = next;
						next++;
					} else {
						this.recolorMaskA[bit] = -1;
					}
				}
			} else if (45 == opcode) {
				// Same bit-to-index mapping as opcode 44, written into recolorMaskB instead.
				int mask = buffer.readUnsignedShort((byte) -123);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				this.recolorMaskB = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						this.recolorMaskB[bit] = next;
						next++;
					} else {
						this.recolorMaskB[bit] = -1;
					}
				}
			} else if (opcode == 62) {
				this.flipped = true;
			} else if (64 == opcode) {
				this.castsShadow = false;
			} else if (65 == opcode) {
				this.scaleX = buffer.readUnsignedShort((byte) -124) * -1419711001;
			} else if (opcode == 66) {
				this.scaleY = buffer.readUnsignedShort((byte) -98) * 749720551;
			} else if (opcode == 67) {
				this.scaleZ = buffer.readUnsignedShort((byte) -25) * -899487073;
			} else if (opcode == 69) {
				// The byte is read and dropped so the stream stays aligned for the next opcode.
				buffer.readUnsignedByte(-992272913);
			} else if (70 == opcode) {
				// Each signed short is multiplied by 4 through the shift before it is stored.
				// buildModel passes these values to translate and also uses them to choose flag
				// bits.
				this.rotX = (buffer.readSignedShort(1051666698) << 2) * -410689625;
			} else if (71 == opcode) {
				this.rotY = (buffer.readSignedShort(897997382) << 2) * -483992345;
			} else if (opcode == 72) {
				this.rotZ = (buffer.readSignedShort(-792804417) << 2) * -88969889;
			} else if (opcode == 73) {
				this.fixedRotation = true;
			} else if (opcode == 74) {
				this.resetAnimFlag = true;
			} else if (opcode == 75) {
				this.defaultAnim = buffer.readUnsignedByte(-1965333684) * 210930075;
			} else if (opcode != 77 && 92 != opcode) {
				if (opcode == 78) {
					// Opcodes 78 and 79 both overwrite anchorZ, so whichever comes last in the
					// stream wins.
					this.ambientSound = buffer.readUnsignedShort((byte) -91) * -305419421;
					this.anchorZ = buffer.readUnsignedByte(-1842691248) * 1566657895;
				} else if (79 == opcode) {
					this.soundIntervalMin = buffer.readUnsignedShort((byte) -127) * -1063528283;
					this.soundIntervalMax = buffer.readUnsignedShort((byte) -67) * -1762618623;
					this.anchorZ = buffer.readUnsignedByte(-1712314007) * 1566657895;
					int count = buffer.readUnsignedByte(-1166261145);
					this.altModelIds = new int[count];
					for (int index = 0; index < count; index++) {
						// These ids are plain unsigned shorts, not the nullable smart ids used for
						// modelIds.
						this.altModelIds[index] = buffer.readUnsignedShort((byte) -99);
					}
				} else if (81 == opcode) {
					// renderMode and animSequence are shared by opcodes 21, 81, 93, 94, 95 and
					// 162, so the last one decoded decides the mode. Opcodes 21 and 94 set only
					// the mode and keep any earlier animSequence.
					this.renderMode = 2;
					this.animSequence = buffer.readUnsignedByte(-2021639518) * 2140388096;
				} else if (opcode == 82) {
					this.ignoreWalls = true;
				} else if (88 == opcode) {
					this.receivesShadow = false;
				} else if (opcode == 89) {
					this.lowPriority = false;
				} else if (91 == opcode) {
					this.hidesOptions = true;
				} else if (opcode == 93) {
					this.renderMode = 3;
					this.animSequence = buffer.readUnsignedShort((byte) -90) * -343960645;
				} else if (opcode == 94) {
					this.renderMode = 4;
				} else if (95 == opcode) {
					this.renderMode = 5;
					this.animSequence = buffer.readSignedShort(671541639) * -343960645;
				} else if (opcode == 97) {
					this.blocksProjectiles = true;
				} else if (opcode == 98) {
					this.isTransparent = true;
				} else if (99 != opcode && opcode != 100) {
					if (101 == opcode) {
						this.wallType = buffer.readUnsignedByte(-1636465389) * -1780794931;
					} else if (opcode == 102) {
						this.shadowSize = buffer.readUnsignedShort((byte) -116) * 1085706929;
					} else if (opcode == 103) {
						this.resizeY = 0;
					} else if (opcode == 104) {
						this.soundVolume = buffer.readUnsignedByte(-927823717) * -722996197;
					} else if (opcode == 105) {
						this.isCollidable = true;
					} else if (106 == opcode) {
						// The raw weights are scaled to 65535 * w / total. For example, weights 1
						// and 3 give a total of 4, stored as 16383 and 49151. A count of 0 skips
						// both loops; a nonzero count whose weights are all 0 divides by zero and
						// throws ArithmeticException.
						int count = buffer.readUnsignedByte(-880728242);
						int totalWeight = 0;
						this.configIds = new int[count];
						this.weights = new int[count];
						for (int index = 0; index < count; index++) {
							this.configIds[index] = buffer.readSmartNullableInt(-1288310872);
							// The assignment stores the raw weight and adds it to the total in one
							// step.
							totalWeight += this.weights[index] = buffer.readUnsignedByte(-1490991384);
						}
						// scale weights to the 0..65535 range
						for (int index = 0; index < count; index++) {
							this.weights[index] = this.weights[index] * 65535 / totalWeight;
						}
					} else if (opcode == 107) {
						this.brightness = buffer.readUnsignedShort((byte) -10) * 1723829513;
					} else if (opcode >= 150 && opcode < 155) {
						this.actions[opcode - 150] = buffer.readString((byte) 52).intern();
						if (!this.resourceCache.persistent) {
							this.actions[opcode - 150] = null;
						}
					} else if (160 == opcode) {
						int count = buffer.readUnsignedByte(-1440742654);
						this.extraParams = new int[count];
						for (int index = 0; index < count; index++) {
							this.extraParams[index] = buffer.readUnsignedShort((byte) -105);
						}
					} else if (opcode == 162) {
						this.renderMode = 3;
						this.animSequence = buffer.readInt((byte) -109) * -343960645;
					} else if (opcode == 163) {
						// Four signed bytes. A nonzero lightIntensity makes buildModel request
						// flag 0x80000 and call tint with these values.
						this.lightDirX = buffer.readByte(-1064333944);
						this.lightDirY = buffer.readByte(-2143760459);
						this.lightDirZ = buffer.readByte(-1935363824);
						this.lightIntensity = buffer.readByte(-2006486050);
					} else if (164 == opcode) {
						this.moveX = buffer.readSignedShort(1199012613) * 543071293;
					} else if (165 == opcode) {
						this.moveY = buffer.readSignedShort(-80988740) * -711151803;
					} else if (166 == opcode) {
						this.moveZ = buffer.readSignedShort(-431707724) * 412870157;
					} else if (167 == opcode) {
						this.shadowDepth = buffer.readUnsignedShort((byte) -18) * -1783765901;
					} else if (168 != opcode && 169 != opcode) {
						if (170 == opcode) {
							this.translateX = buffer.readSmartShortOffset((byte) -76) * -1377745135;
						} else if (171 == opcode) {
							this.translateY = buffer.readSmartShortOffset((byte) -1) * -541582649;
						} else if (opcode == 173) {
							this.soundScaleMin = buffer.readUnsignedShort((byte) -7) * -598048331;
							this.soundScaleMax = buffer.readUnsignedShort((byte) -7) * -1347459589;
						} else if (opcode == 177) {
							this.needsRebuild = true;
						} else if (opcode == 178) {
							this.lodLevel = buffer.readUnsignedByte(-2007193862) * -1412790705;
						} else if (opcode == 186) {
							// The byte and the array of three entries from getOpcodeTypes go to
							// SplashScreen.findInterfaceById, and the result is cast to Opcode and
							// stored.
							this.opcodeType = (Opcode) SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418),
									buffer.readUnsignedByte(-1551295409), -952581070);
						} else if (opcode == 189) {
							this.isInteractive = true;
						} else if (opcode >= 190 && opcode < 196) {
							// The array is created only on the first opcode in 190 to 195. Later
							// opcodes fill their own entry and leave the rest at -1.
							if (this.varbitValues == null) {
								this.varbitValues = new int[6];
								Arrays.fill(this.varbitValues, -1);
							}
							this.varbitValues[opcode - 190] = buffer.readUnsignedShort((byte) -108);
						} else if (196 == opcode) {
							// Opcodes 196 and 197 make the same lookup as 186 but keep no result,
							// so their only lasting effect here is consuming one byte.
							SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418), buffer.readUnsignedByte(-1739906412),
									393167536);
						} else if (197 == opcode) {
							SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418), buffer.readUnsignedByte(-1987244950), 1567833868);
						} else if (198 != opcode && 199 != opcode) {
							if (opcode == 200) {
								this.wallOnly = true;
							} else if (opcode == 201) {
								// Six smart offset values, read in the order min then max for X,
								// then Y, then Z.
								this.boundingBox = new BoundingBoxTest();
								this.boundingBox.minX = buffer.readSmartOffset((byte) 61);
								this.boundingBox.maxX = buffer.readSmartOffset((byte) 19);
								this.boundingBox.minY = buffer.readSmartOffset((byte) 89);
								this.boundingBox.maxY = buffer.readSmartOffset((byte) 112);
								this.boundingBox.minZ = buffer.readSmartOffset((byte) 102);
								this.boundingBox.maxZ = buffer.readSmartOffset((byte) 45);
							} else if (opcode == 249) {
								// Each entry is a type byte (1 means string, anything else means
								// int), a 3-byte key, then the string or int value. The table is
								// sized only by the first opcode 249, and later ones add to the
								// same table.
								int count = buffer.readUnsignedByte(-1948229450);
								if (null == this.params) {
									int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
									this.params = new LongHashTable(capacity);
								}
								for (int index = 0; index < count; index++) {
									boolean isString = buffer.readUnsignedByte(-1493244067) == 1;
									int key = buffer.readMedium(-1034759964);
									CachedNode node;
									if (isString) {
										node = new Wrapper(buffer.readString((byte) 112).intern());
									} else {
										node = new IntNode(buffer.readInt((byte) -115));
									}
									this.params.put(node, key);
								}
							}
						}
					}
				} else {
					// The payload of opcodes 99 and 100, read and dropped.
					buffer.readUnsignedByte(-1719269997);
					buffer.readUnsignedShort((byte) -18);
				}
			} else {
				// A raw 65535 means "none" and is replaced with the same stored -1 the constructor
				// uses, so getChild's -1 test skips the varbit lookup.
				this.varbitKey = buffer.readUnsignedShort((byte) -57) * 518717711;
				if (65535 == 791662063 * this.varbitKey) {
					this.varbitKey = -518717711;
				}
				// The same 65535 sentinel rule as varbitKey, restoring the constructor's stored -1
				// for varpId.
				this.varpId = buffer.readUnsignedShort((byte) -113) * -863380149;
				if (65535 == this.varpId * 210158691) {
					this.varpId = 863380149;
				}
				// Only opcode 92 carries an explicit fallback id. Under opcode 77 the fallback
				// entry stays -1.
				int defaultChild = -1;
				if (92 == opcode) {
					defaultChild = buffer.readSmartNullableInt(1286096606);
				}
				// The loop reads count + 1 ids because it runs up to index count inclusive, and
				// the array has one more entry for the fallback. For example, count 2 fills
				// indexes 0 to 2 and puts the fallback at index 3.
				int count = buffer.readUnsignedByte(-1222218451);
				this.childIds = new int[2 + count];
				for (int index = 0; index <= count; index++) {
					this.childIds[index] = buffer.readSmartNullableInt(-945675299);
				}
				this.childIds[1 + count] = defaultChild;
			}
		}
	}

	/**
	 * Post-decode entry point; finishDecode() and finishDecodeAlt run the same steps. The derived
	 * defaults come first because they read actions and animFlag before later steps may clear
	 * them: defaultAnim is derived from animFlag before opcode 74's reset zeroes it.
	 */
	@Override
	public void finishDecode(short dummy) {
		this.finishDecode(-346100313);
		if (this.resetAnimFlag) {
			this.animFlag = 0;
		}
		// Dropping actions after finishDecode(int) matters, because that method reads
		// actions[0..4] and would throw NullPointerException if they were already gone.
		if (!this.resourceCache.persistent && this.hidesOptions) {
			this.actions = null;
			this.extraParams = null;
		}
	}

	/**
	 * Returns the model and optional snapshot for one slot and rotation through
	 * resourceCache.cacheIndex. A cached entry is reused only when its flags satisfy the request.
	 * Lighting and translation vary with each call's regions and origin, so they are applied to a
	 * fresh copy and never to the cached model.
	 */
	public final synchronized Pair getModelCached(CanvasRenderer renderContext, int modelFlags, int slot, int rotation,
			TerrainRegionBase regionA, TerrainRegionBase regionB, int originX, int originY, int originZ, boolean withSnapshot,
			LocCustomization overrides, int dummy) {
		// When TileType.isValidIndex accepts the slot, the type4 slot id replaces it before the
		// key is built, so both map to one cache entry.
		if (TileType.isValidIndex(slot, 1687128521)) {
			slot = ItemSlotType.type4.id * 234133761;
		}
		// cache key combines slot, rotation, type id and render context
		long key = (long) ((slot << 3) + (772649609 * this.typeId << 10) + rotation) | -2086935455 * renderContext.instanceId << 29;
		if (null != overrides) {
			key |= overrides.keyBits * 5016639102386913501L << 32;
		}
		// Flag bits 1, 2 and 4 are requested per axis. renderMode 3 asks for all three. Otherwise
		// a nonzero moveX asks for bit 1, any renderMode or a nonzero moveY asks for bit 2, and a
		// nonzero moveZ asks for bit 4.
		int flags = modelFlags;
		if (3 == this.renderMode) {
			flags |= 7;
		} else {
			if (this.renderMode != 0 || 0 != this.moveY * -1351251059) {
				flags |= 2;
			}
			if (188341013 * this.moveX != 0) {
				flags |= 1;
			}
			if (0 != this.moveZ * 123852997) {
				flags |= 4;
			}
		}
		if (withSnapshot) {
			flags |= 0x40000;
		}
		// animated needs a renderMode and at least one region, because applyLight uses the
		// regions. moved is true when any move axis is nonzero.
		boolean animated = 0 != this.renderMode && (regionA != null || regionB != null);
		boolean moved = !(0 == this.moveX * 188341013 && -1351251059 * this.moveY == 0 && 123852997 * this.moveZ == 0);
		Pair cached;
		synchronized (this.resourceCache.cacheIndex) {
			cached = (Pair) this.resourceCache.cacheIndex.get(key);
		}
		DrawableModel model = (DrawableModel) (null != cached ? cached.first : null);
		ModelSnapshot snapshot = null;
		// compareFlags returning 0 means the cached model can serve these flags. A snapshot is
		// created lazily and stored back into the cached Pair only for static, unmoved models,
		// since other results are rebuilt on every call anyway.
		if (null != model && renderContext.compareFlags(model.getFlags(), flags) == 0) {
			snapshot = (ModelSnapshot) cached.second;
			if (withSnapshot && null == snapshot && !animated && !moved) {
				snapshot = (ModelSnapshot) (cached.second = model.copyModel(null));
			}
		} else {
			// Merging with the old model's flags makes the rebuilt model cover both the old and
			// the new requests, so requests that alternate do not keep rebuilding it.
			if (model != null) {
				flags = renderContext.mergeFlags(flags, model.getFlags());
			}
			int buildFlags = flags;
			// The type4 slot with rotation 4 to 7 needs bits 1 and 4 for the extra rotateY(2048)
			// applied after the build. Those bits go only into the build flags, not into the flags
			// stored for cache comparison.
			if (slot == ItemSlotType.type4.id * 234133761 && rotation > 3) {
				buildFlags |= 5;
			}
			model = this.buildModel(renderContext, buildFlags, slot, rotation, overrides, (byte) 0);
			if (null == model) {
				return null;
			}
			if (slot == ItemSlotType.type4.id * 234133761 && rotation > 3) {
				model.rotateY(2048);
			}
			if (withSnapshot && !animated && !moved) {
				snapshot = model.copyModel(null);
			}
			model.setFlags(flags);
			Pair entry = new Pair(model, snapshot);
			synchronized (this.resourceCache.cacheIndex) {
				this.resourceCache.cacheIndex.put(entry, key);
			}
		}
		DrawableModel instance;
		// Static models are copied with the caller's flags. Otherwise the copy keeps the wider
		// flags while lighting and translation are applied, takes the snapshot after them, and
		// only then drops back to modelFlags.
		if (!animated && !moved) {
			instance = model.copy((byte) 0, modelFlags, true);
		} else {
			instance = model.copy((byte) 0, flags, true);
			if (animated) {
				instance.applyLight(this.renderMode, -559662733 * this.animSequence, regionA, regionB, originX, originY,
						originZ);
			}
			if (moved) {
				instance.translate(this.moveX * 188341013, this.moveY * -1351251059, 123852997 * this.moveZ);
			}
			if (withSnapshot) {
				snapshot = instance.copyModel(null);
			}
			instance.setFlags(modelFlags);
		}
		// The returned Pair is the single index object on resourceCache and is overwritten by
		// every call, so callers must read first and second before the next call through the same
		// loader.
		this.resourceCache.index.first = instance;
		this.resourceCache.index.second = snapshot;
		return this.resourceCache.index;
	}

	/**
	 * Fills defaults after decoding. A mapIconId still at the constructor's -1 becomes 0, or
	 * becomes the value opcode 19 stores for a byte of 1 when the only slot is the type4 slot or
	 * any of the first five actions is set.
	 */
	void finishDecode(int dummy) {
		if (-1 == -331428033 * this.mapIconId) {
			this.mapIconId = 0;
			// This test needs actions to be non-null with at least five entries. That is why the
			// stripping in finishDecode runs after this method.
			if (null != this.modelSlots && this.modelSlots.length == 1
					&& 234133761 * ItemSlotType.type4.id == this.modelSlots[0]) {
				this.mapIconId = -1184587585;
			}
			for (int index = 0; index < 5; index++) {
				if (null != this.actions[index]) {
					this.mapIconId = -1184587585;
					break;
				}
			}
		}
		// An unset defaultAnim becomes what opcode 75 would store for 1 when animFlag is nonzero,
		// and for 0 otherwise.
		if (this.defaultAnim * 65975443 == -1) {
			this.defaultAnim = 210930075 * (90698071 * this.animFlag != 0 ? 1 : 0);
		}
		// Definitions with config ids, transparency or children are always marked needsRebuild,
		// whatever opcode 177 said.
		if (this.hasConfigData((short) 2056) || this.isTransparent || null != this.childIds) {
			this.needsRebuild = true;
		}
	}

	@Override
	public void finishDecode() {
		this.finishDecode(-346100313);
		if (this.resetAnimFlag) {
			this.animFlag = 0;
		}
		if (!this.resourceCache.persistent && this.hidesOptions) {
			this.actions = null;
			this.extraParams = null;
		}
	}

	/**
	 * True only when every model of every slot is present. Each missing id overwrites
	 * switcher.value, so the last one found is kept. No models at all counts as ready.
	 */
	public final boolean modelsReady(ValueHolder2 switcher, byte dummy) {
		if (null == this.modelIds) {
			return true;
		}
		boolean ready = true;
		for (int slot = 0; slot < this.modelIds.length; slot++) {
			for (int model = 0; model < this.modelIds[slot].length; model++) {
				// The loop does not stop at the first miss, so every model id reaches hasEntry and
				// switcher ends up holding the last missing id.
				boolean present = this.resourceCache.hasEntry(this.modelIds[slot][model], -2057479344);
				ready &= present;
				if (!present) {
					switcher.value = this.modelIds[slot][model] * 1582824555;
				}
			}
		}
		return ready;
	}

	/**
	 * Returns a model for one slot and rotation through resourceCache.cacheData, a cache separate
	 * from getModelCached's. The cached model is never changed: the first transform needed makes a
	 * copy and later transforms work on that copy.
	 */
	public final synchronized DrawableModel getModelWithAnim(CanvasRenderer renderContext, int modelFlags, int slot, int rotation,
			TerrainRegionBase regionA, TerrainRegionBase regionB, int originX, int originY, int originZ,
			ControlBase animator, LocCustomization overrides, int dummy) {
		if (TileType.isValidIndex(slot, -286071135)) {
			slot = 234133761 * ItemSlotType.type4.id;
		}
		long baseKey = rotation + ((slot << 3) + (this.typeId * 772649609 << 10));
		int originalFlags = modelFlags;
		long key = baseKey | renderContext.instanceId * -2086935455 << 29;
		if (overrides != null) {
			key |= 5016639102386913501L * overrides.keyBits << 32;
		}
		// The animator's layer flags are added before the cache check, so a cached model without
		// them fails compareFlags and gets rebuilt.
		if (animator != null) {
			modelFlags |= animator.getLayerFlags((byte) -12);
		}
		if (3 == this.renderMode) {
			modelFlags |= 7;
		} else {
			if (this.renderMode != 0 || -1351251059 * this.moveY != 0) {
				modelFlags |= 2;
			}
			if (this.moveX * 188341013 != 0) {
				modelFlags |= 1;
			}
			if (0 != 123852997 * this.moveZ) {
				modelFlags |= 4;
			}
		}
		// Unlike getModelCached, the extra bits for the type4 rotation case go into modelFlags
		// here, so they are part of the cache comparison.
		if (234133761 * ItemSlotType.type4.id == slot && rotation > 3) {
			modelFlags |= 5;
		}
		DrawableModel model;
		synchronized (this.resourceCache.cacheData) {
			model = (DrawableModel) this.resourceCache.cacheData.get(key);
		}
		if (null == model || renderContext.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model) {
				modelFlags = renderContext.mergeFlags(modelFlags, model.getFlags());
			}
			model = this.buildModel(renderContext, modelFlags, slot, rotation, overrides, (byte) 0);
			if (model == null) {
				return null;
			}
			synchronized (this.resourceCache.cacheData) {
				this.resourceCache.cacheData.put(model, key);
			}
		}
		// copied records whether model is still the cached instance. For example, with no animator
		// and renderMode 0 but a nonzero moveY, exactly one copy is made and then translated.
		boolean copied = false;
		if (animator != null) {
			model = model.copy((byte) 1, modelFlags, true);
			copied = true;
			// Only the orientation in the low two bits goes to the animator, so rotations 1 and 5
			// animate the same way.
			animator.renderSequence(model, rotation & 3, (short) -2945);
		}
		if (ItemSlotType.type4.id * 234133761 == slot && rotation > 3) {
			if (!copied) {
				model = model.copy((byte) 3, modelFlags, true);
				copied = true;
			}
			model.rotateY(2048);
		}
		if (0 != this.renderMode) {
			if (!copied) {
				model = model.copy((byte) 3, modelFlags, true);
				copied = true;
			}
			model.applyLight(this.renderMode, this.animSequence * -559662733, regionA, regionB, originX, originY, originZ);
		}
		if (this.moveX * 188341013 != 0 || -1351251059 * this.moveY != 0 || 0 != this.moveZ * 123852997) {
			if (!copied) {
				model = model.copy((byte) 3, modelFlags, true);
				copied = true;
			}
			model.translate(this.moveX * 188341013, this.moveY * -1351251059, this.moveZ * 123852997);
		}
		// An uncopied result is the shared cache entry itself and keeps the flags it was built
		// with. Only a copy has its flags reset to the caller's originalFlags.
		if (copied) {
			model.setFlags(originalFlags);
		}
		return model;
	}

	/**
	 * The types opcode 186 may name, found by their index. A new array on every call.
	 */
	static Opcode[] getOpcodeTypes(int dummy) {
		return new Opcode[]{Opcode.ZERO, Opcode.ONE, Opcode.TWO};
	}

	public boolean hasConfigValues() {
		return null != this.configIds;
	}

	/**
	 * A key that holds a string entry makes the cast throw ClassCastException. A missing table or
	 * a missing key returns defaultValue.
	 */
	public int getIntParam(int key, int defaultValue, short dummy) {
		if (null == this.params) {
			return defaultValue;
		}
		IntNode node = (IntNode) this.params.get(key);
		if (null == node) {
			return defaultValue;
		}
		return node.value * -1323364665;
	}

	/**
	 * The reverse of getIntParam: a key that holds an int entry makes the Wrapper cast throw
	 * ClassCastException.
	 */
	public String getStringParam(int key, String defaultValue, int dummy) {
		if (this.params == null) {
			return defaultValue;
		}
		Wrapper node = (Wrapper) this.params.get(key);
		if (null == node) {
			return defaultValue;
		}
		return (String) node.value;
	}

	/**
	 * Without children, the result is true when this definition's own ambientSound is set or it
	 * has altModelIds. With children, only the non-empty child ids are checked, the fallback id
	 * included, and the definition's own fields are ignored.
	 */
	public boolean hasVarbitChange(int dummy) {
		if (null == this.childIds) {
			return -635228597 * this.ambientSound != -1 || null != this.altModelIds;
		}
		for (int index = 0; index < this.childIds.length; index++) {
			if (this.childIds[index] != -1) {
				// Child definitions are fetched from definitionSource by id on each call. No copy
				// is kept in this definition.
				ObjectDefinition5 child = (ObjectDefinition5) this.definitionSource.getRecord(this.childIds[index], -121125243);
				if (-1 != child.ambientSound * -635228597 || child.altModelIds != null) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasConfigData(short dummy) {
		return null != this.configIds;
	}

	@Override
	public void decode(PacketBuffer buffer, int dummy) {
		// opcode 0 terminates the definition
		while (true) {
			int opcode = buffer.readUnsignedByte(-1390725901);
			if (opcode == 0) {
				return;
			}
			// decodeOpcode must consume exactly the payload of each opcode, because the next loop
			// reads the following byte as an opcode.
			this.decodeOpcode(buffer, opcode, (byte) 118);
		}
	}

	/**
	 * Defaults are written in stored form. mapIconId, defaultAnim, ambientSound, varbitKey and varpId
	 * start at the stored form of -1 under the multiplier their opcode uses.
	 */
	ObjectDefinition5(int id, BaseArchiveLoader resourceCache, Archive definitionSource) {
		// Fields not set here keep Java defaults: null arrays, a null params table and a null
		// boundingBox, so each null test elsewhere means "opcode never seen".
		this.lightIntensity = 0;
		this.ambientLight = 868273341;
		this.contrast = -1480908397;
		this.animFlag = 250025166;
		this.mapIconId = 1184587585;
		this.renderMode = 0;
		this.animSequence = 343960645;
		this.occludes = false;
		this.resizeY = -322069295;
		this.translateX = 214597568;
		this.translateY = 0;
		this.configIds = null;
		this.weights = null;
		this.wallOnly = false;
		this.offsetHeight = -952887744;
		this.sizeX = 0;
		this.sizeY = 0;
		this.brightness = -1723829513;
		this.shadowSize = -1085706929;
		this.blocksProjectiles = false;
		this.wallType = 0;
		this.isCollidable = false;
		this.flipped = false;
		this.castsShadow = true;
		this.scaleX = -1334381696;
		this.scaleY = 1474950016;
		this.scaleZ = 829771648;
		this.rotX = 0;
		this.rotY = 0;
		this.rotZ = 0;
		this.moveX = 0;
		this.moveY = 0;
		this.moveZ = 0;
		this.fixedRotation = false;
		this.resetAnimFlag = false;
		this.defaultAnim = -210930075;
		this.shadowDepth = 0;
		this.varbitKey = -518717711;
		this.varpId = 863380149;
		this.ambientSound = 305419421;
		this.anchorZ = 0;
		this.lodLevel = 0;
		this.soundVolume = 319563493;
		this.soundIntervalMin = 0;
		this.soundIntervalMax = 0;
		this.lowPriority = true;
		this.ignoreWalls = false;
		this.receivesShadow = true;
		this.hidesOptions = false;
		this.isTransparent = false;
		this.soundScaleMin = 1518449920;
		this.soundScaleMax = -1352271104;
		this.needsRebuild = false;
		this.isInteractive = false;
		// Opcode.ZERO is also the first entry of getOpcodeTypes, and opcode 186 overwrites it.
		this.opcodeType = Opcode.ZERO;
		this.typeId = id * -472423495;
		this.resourceCache = resourceCache;
		this.definitionSource = definitionSource;
		// Cloning gives each definition its own array, so writes by opcodes 30 to 34 and the
		// nulling in finishDecode never touch the shared names template.
		this.actions = this.resourceCache.names.clone();
	}

	/**
	 * A configId of -1 never matches, even though opcode 106's nullable smart reads can store -1
	 * in configIds.
	 */
	public boolean containsConfigId(int configId, byte dummy) {
		if (null != this.configIds && -1 != configId) {
			for (int index = 0; index < this.configIds.length; index++) {
				if (this.configIds[index] == configId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * index must be 0 to 5 once any of opcodes 190 to 195 has been decoded; outside that range the
	 * array access throws. Before that, every index returns -1.
	 */
	public int getConfigValue(int index, int dummy) {
		if (this.varbitValues == null) {
			return -1;
		}
		return this.varbitValues[index];
	}

	@Override
	public void decode(PacketBuffer buffer) {
		// opcode 0 terminates the definition
		while (true) {
			int opcode = buffer.readUnsignedByte(-1329792843);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode, (byte) 83);
		}
	}

	/**
	 * The roll is 0 to 65534 and is walked through the weights as cumulative ranges. For example,
	 * with weights 16383 and 49151, a roll of 20000 passes the first weight, leaves 3617 and picks
	 * the second id. A single id (opcode 24 stores no weights) is returned without a roll, and an
	 * empty array from opcode 106 with count 0 throws at configIds[0].
	 */
	public int pickRandomConfig() {
		if (this.configIds != null) {
			if (this.configIds.length <= 1) {
				return this.configIds[0];
			}
			int roll = (int) (Math.random() * 65535.0);
			for (int index = 0; index < this.configIds.length; index++) {
				if (roll <= this.weights[index]) {
					return this.configIds[index];
				}
				roll -= this.weights[index];
			}
		}
		return -1;
	}

	/**
	 * Same weighted walk and the same results as pickRandomConfig, drawn from Math.random as well.
	 */
	public int pickRandomConfigSeeded(int dummy) {
		if (this.configIds != null) {
			if (this.configIds.length <= 1) {
				return this.configIds[0];
			}
			int roll = (int) (Math.random() * 65535.0);
			for (int index = 0; index < this.configIds.length; index++) {
				if (roll <= this.weights[index]) {
					return this.configIds[index];
				}
				roll -= this.weights[index];
			}
		}
		return -1;
	}

	/**
	 * Reads the same opcodes with the same payload layout as decodeOpcode, branch for branch, so
	 * the byte counts per opcode agree with it.
	 */
	void decodeOpcodeCopy(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			int slotCount = buffer.readUnsignedByte(-796863541);
			this.modelSlots = new byte[slotCount];
			this.modelIds = new int[slotCount][];
			for (int slot = 0; slot < slotCount; slot++) {
				this.modelSlots[slot] = buffer.readByte(-2076548308);
				int modelCount = buffer.readUnsignedByte(-1872384200);
				this.modelIds[slot] = new int[modelCount];
				for (int model = 0; model < modelCount; model++) {
					this.modelIds[slot][model] = buffer.readSmartNullableInt(178448566);
				}
			}
		} else if (2 == opcode) {
			this.name = buffer.readString((byte) 30).intern();
		} else if (opcode == 14) {
			this.ambientLight = buffer.readUnsignedByte(-960307872) * 868273341;
		} else if (15 == opcode) {
			this.contrast = buffer.readUnsignedByte(-1503246174) * -1480908397;
		} else if (opcode == 17) {
			this.animFlag = 0;
		} else if (opcode != 18) {
			if (19 == opcode) {
				this.mapIconId = buffer.readUnsignedByte(-1899231215) * -1184587585;
			} else if (21 == opcode) {
				this.renderMode = 1;
			} else if (opcode == 22) {
				this.occludes = true;
			} else if (opcode == 23) {
				this.resizeY = 322069295;
			} else if (24 == opcode) {
				int configId = buffer.readSmartNullableInt(-1522339186);
				if (configId != -1) {
					this.configIds = new int[]{configId};
				}
			} else if (opcode == 27) {
				this.animFlag = 125012583;
			} else if (opcode == 28) {
				this.offsetHeight = (buffer.readUnsignedByte(-835630058) << 2) * -1558392743;
			} else if (29 == opcode) {
				this.sizeX = buffer.readByte(-1643401697) * 433886639;
			} else if (39 == opcode) {
				this.sizeY = buffer.readByte(-1026937292) * 1077943933;
			} else if (opcode >= 30 && opcode < 35) {
				this.actions[opcode - 30] = buffer.readString((byte) 34).intern();
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte(-983955882);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort((byte) -105);
					this.recolorTo[index] = (short) buffer.readUnsignedShort((byte) -47);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte(-1455813224);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int index = 0; index < count; index++) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort((byte) -48);
					this.retextureTo[index] = (short) buffer.readUnsignedShort((byte) -39);
				}
			} else if (opcode == 42) {
				int count = buffer.readUnsignedByte(-1537990860);
				this.paletteIndices = new byte[count];
				for (int index = 0; index < count; index++) {
					this.paletteIndices[index] = buffer.readByte(-966711449);
				}
			} else if (opcode == 44) {
				int mask = buffer.readUnsignedShort((byte) -34);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				this.recolorMaskA = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						this.recolorMaskA[bit] = next;
						next++;
					} else {
						this.recolorMaskA[bit] = -1;
					}
				}
			} else if (45 == opcode) {
				int mask = buffer.readUnsignedShort((byte) -99);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				this.recolorMaskB = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						this.recolorMaskB[bit] = next;
						next++;
					} else {
						this.recolorMaskB[bit] = -1;
					}
				}
			} else if (opcode == 62) {
				this.flipped = true;
			} else if (64 == opcode) {
				this.castsShadow = false;
			} else if (65 == opcode) {
				this.scaleX = buffer.readUnsignedShort((byte) -127) * -1419711001;
			} else if (opcode == 66) {
				this.scaleY = buffer.readUnsignedShort((byte) -27) * 749720551;
			} else if (opcode == 67) {
				this.scaleZ = buffer.readUnsignedShort((byte) -126) * -899487073;
			} else if (opcode == 69) {
				buffer.readUnsignedByte(-977373460);
			} else if (70 == opcode) {
				this.rotX = (buffer.readSignedShort(-50720121) << 2) * -410689625;
			} else if (71 == opcode) {
				this.rotY = (buffer.readSignedShort(2083092510) << 2) * -483992345;
			} else if (opcode == 72) {
				this.rotZ = (buffer.readSignedShort(274858799) << 2) * -88969889;
			} else if (opcode == 73) {
				this.fixedRotation = true;
			} else if (opcode == 74) {
				this.resetAnimFlag = true;
			} else if (opcode == 75) {
				this.defaultAnim = buffer.readUnsignedByte(-1943770995) * 210930075;
			} else if (opcode != 77 && 92 != opcode) {
				if (opcode == 78) {
					this.ambientSound = buffer.readUnsignedShort((byte) -81) * -305419421;
					this.anchorZ = buffer.readUnsignedByte(-1222333213) * 1566657895;
				} else if (79 == opcode) {
					this.soundIntervalMin = buffer.readUnsignedShort((byte) -4) * -1063528283;
					this.soundIntervalMax = buffer.readUnsignedShort((byte) -72) * -1762618623;
					this.anchorZ = buffer.readUnsignedByte(-1163347228) * 1566657895;
					int count = buffer.readUnsignedByte(-706758139);
					this.altModelIds = new int[count];
					for (int index = 0; index < count; index++) {
						this.altModelIds[index] = buffer.readUnsignedShort((byte) -10);
					}
				} else if (81 == opcode) {
					this.renderMode = 2;
					this.animSequence = buffer.readUnsignedByte(-1535210475) * 2140388096;
				} else if (opcode == 82) {
					this.ignoreWalls = true;
				} else if (88 == opcode) {
					this.receivesShadow = false;
				} else if (opcode == 89) {
					this.lowPriority = false;
				} else if (91 == opcode) {
					this.hidesOptions = true;
				} else if (opcode == 93) {
					this.renderMode = 3;
					this.animSequence = buffer.readUnsignedShort((byte) -6) * -343960645;
				} else if (opcode == 94) {
					this.renderMode = 4;
				} else if (95 == opcode) {
					this.renderMode = 5;
					this.animSequence = buffer.readSignedShort(-856426588) * -343960645;
				} else if (opcode == 97) {
					this.blocksProjectiles = true;
				} else if (opcode == 98) {
					this.isTransparent = true;
				} else if (99 != opcode && opcode != 100) {
					if (101 == opcode) {
						this.wallType = buffer.readUnsignedByte(-1619516881) * -1780794931;
					} else if (opcode == 102) {
						this.shadowSize = buffer.readUnsignedShort((byte) -5) * 1085706929;
					} else if (opcode == 103) {
						this.resizeY = 0;
					} else if (opcode == 104) {
						this.soundVolume = buffer.readUnsignedByte(-2063858434) * -722996197;
					} else if (opcode == 105) {
						this.isCollidable = true;
					} else if (106 == opcode) {
						int count = buffer.readUnsignedByte(-1772272193);
						int totalWeight = 0;
						this.configIds = new int[count];
						this.weights = new int[count];
						for (int index = 0; index < count; index++) {
							this.configIds[index] = buffer.readSmartNullableInt(162565295);
							totalWeight += this.weights[index] = buffer.readUnsignedByte(-1846067473);
						}
						for (int index = 0; index < count; index++) {
							this.weights[index] = this.weights[index] * 65535 / totalWeight;
						}
					} else if (opcode == 107) {
						this.brightness = buffer.readUnsignedShort((byte) -42) * 1723829513;
					} else if (opcode >= 150 && opcode < 155) {
						this.actions[opcode - 150] = buffer.readString((byte) 47).intern();
						if (!this.resourceCache.persistent) {
							this.actions[opcode - 150] = null;
						}
					} else if (160 == opcode) {
						int count = buffer.readUnsignedByte(-835171456);
						this.extraParams = new int[count];
						for (int index = 0; index < count; index++) {
							this.extraParams[index] = buffer.readUnsignedShort((byte) -119);
						}
					} else if (opcode == 162) {
						this.renderMode = 3;
						this.animSequence = buffer.readInt((byte) -95) * -343960645;
					} else if (opcode == 163) {
						this.lightDirX = buffer.readByte(-2039540198);
						this.lightDirY = buffer.readByte(-1309715118);
						this.lightDirZ = buffer.readByte(-1287097150);
						this.lightIntensity = buffer.readByte(-1756189684);
					} else if (164 == opcode) {
						this.moveX = buffer.readSignedShort(97927457) * 543071293;
					} else if (165 == opcode) {
						this.moveY = buffer.readSignedShort(736987118) * -711151803;
					} else if (166 == opcode) {
						this.moveZ = buffer.readSignedShort(460679959) * 412870157;
					} else if (167 == opcode) {
						this.shadowDepth = buffer.readUnsignedShort((byte) -103) * -1783765901;
					} else if (168 != opcode && 169 != opcode) {
						if (170 == opcode) {
							this.translateX = buffer.readSmartShortOffset((byte) -8) * -1377745135;
						} else if (171 == opcode) {
							this.translateY = buffer.readSmartShortOffset((byte) -92) * -541582649;
						} else if (opcode == 173) {
							this.soundScaleMin = buffer.readUnsignedShort((byte) -39) * -598048331;
							this.soundScaleMax = buffer.readUnsignedShort((byte) -118) * -1347459589;
						} else if (opcode == 177) {
							this.needsRebuild = true;
						} else if (opcode == 178) {
							this.lodLevel = buffer.readUnsignedByte(-2024269567) * -1412790705;
						} else if (opcode == 186) {
							this.opcodeType = (Opcode) SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1941045441),
									buffer.readUnsignedByte(-1309887669), -22806425);
						} else if (opcode == 189) {
							this.isInteractive = true;
						} else if (opcode >= 190 && opcode < 196) {
							if (this.varbitValues == null) {
								this.varbitValues = new int[6];
								Arrays.fill(this.varbitValues, -1);
							}
							this.varbitValues[opcode - 190] = buffer.readUnsignedShort((byte) -44);
						} else if (196 == opcode) {
							SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418), buffer.readUnsignedByte(-706106439),
									1875274956);
						} else if (197 == opcode) {
							SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418), buffer.readUnsignedByte(-1419962764), 1146267583);
						} else if (198 != opcode && 199 != opcode) {
							if (opcode == 200) {
								this.wallOnly = true;
							} else if (opcode == 201) {
								this.boundingBox = new BoundingBoxTest();
								this.boundingBox.minX = buffer.readSmartOffset((byte) 69);
								this.boundingBox.maxX = buffer.readSmartOffset((byte) 79);
								this.boundingBox.minY = buffer.readSmartOffset((byte) 47);
								this.boundingBox.maxY = buffer.readSmartOffset((byte) 88);
								this.boundingBox.minZ = buffer.readSmartOffset((byte) 111);
								this.boundingBox.maxZ = buffer.readSmartOffset((byte) 3);
							} else if (opcode == 249) {
								int count = buffer.readUnsignedByte(-1611417080);
								if (null == this.params) {
									int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
									this.params = new LongHashTable(capacity);
								}
								for (int index = 0; index < count; index++) {
									boolean isString = buffer.readUnsignedByte(-1401057734) == 1;
									int key = buffer.readMedium(-1505683960);
									CachedNode node;
									if (isString) {
										node = new Wrapper(buffer.readString((byte) 10).intern());
									} else {
										node = new IntNode(buffer.readInt((byte) -104));
									}
									this.params.put(node, key);
								}
							}
						}
					}
				} else {
					buffer.readUnsignedByte(-1058292317);
					buffer.readUnsignedShort((byte) -44);
				}
			} else {
				this.varbitKey = buffer.readUnsignedShort((byte) -121) * 518717711;
				if (65535 == 791662063 * this.varbitKey) {
					this.varbitKey = -518717711;
				}
				this.varpId = buffer.readUnsignedShort((byte) -94) * -863380149;
				if (65535 == this.varpId * 210158691) {
					this.varpId = 863380149;
				}
				int defaultChild = -1;
				if (92 == opcode) {
					defaultChild = buffer.readSmartNullableInt(149008934);
				}
				int count = buffer.readUnsignedByte(-1603157765);
				this.childIds = new int[2 + count];
				for (int index = 0; index <= count; index++) {
					this.childIds[index] = buffer.readSmartNullableInt(80802733);
				}
				this.childIds[1 + count] = defaultChild;
			}
		}
	}

	/**
	 * Same derived defaults as finishDecode(int): mapIconId from the slot and actions, defaultAnim
	 * from animFlag, and needsRebuild from configs, transparency or children.
	 */
	void finishDecodeCopy() {
		if (-1 == -331428033 * this.mapIconId) {
			this.mapIconId = 0;
			if (null != this.modelSlots && this.modelSlots.length == 1
					&& 234133761 * ItemSlotType.type4.id == this.modelSlots[0]) {
				this.mapIconId = -1184587585;
			}
			for (int index = 0; index < 5; index++) {
				if (null != this.actions[index]) {
					this.mapIconId = -1184587585;
					break;
				}
			}
		}
		if (this.defaultAnim * 65975443 == -1) {
			this.defaultAnim = 210930075 * (90698071 * this.animFlag != 0 ? 1 : 0);
		}
		if (this.hasConfigData((short) 3837) || this.isTransparent || null != this.childIds) {
			this.needsRebuild = true;
		}
	}

	/**
	 * Same steps as finishDecode(int), and it needs actions to be non-null in the same way.
	 */
	void finishDecodeSecondCopy() {
		if (-1 == -331428033 * this.mapIconId) {
			this.mapIconId = 0;
			if (null != this.modelSlots && this.modelSlots.length == 1
					&& 234133761 * ItemSlotType.type4.id == this.modelSlots[0]) {
				this.mapIconId = -1184587585;
			}
			for (int index = 0; index < 5; index++) {
				if (null != this.actions[index]) {
					this.mapIconId = -1184587585;
					break;
				}
			}
		}
		if (this.defaultAnim * 65975443 == -1) {
			this.defaultAnim = 210930075 * (90698071 * this.animFlag != 0 ? 1 : 0);
		}
		if (this.hasConfigData((short) 11500) || this.isTransparent || null != this.childIds) {
			this.needsRebuild = true;
		}
	}

	/**
	 * Same steps as finishDecode(int), and it needs actions to be non-null in the same way.
	 */
	void finishDecodeSecondary() {
		if (-1 == -331428033 * this.mapIconId) {
			this.mapIconId = 0;
			if (null != this.modelSlots && this.modelSlots.length == 1
					&& 234133761 * ItemSlotType.type4.id == this.modelSlots[0]) {
				this.mapIconId = -1184587585;
			}
			for (int index = 0; index < 5; index++) {
				if (null != this.actions[index]) {
					this.mapIconId = -1184587585;
					break;
				}
			}
		}
		if (this.defaultAnim * 65975443 == -1) {
			this.defaultAnim = 210930075 * (90698071 * this.animFlag != 0 ? 1 : 0);
		}
		if (this.hasConfigData((short) 25815) || this.isTransparent || null != this.childIds) {
			this.needsRebuild = true;
		}
	}

	/**
	 * True only for two or more ids, which is exactly when the pickRandomConfig methods roll
	 * against weights.
	 */
	public boolean hasMultipleConfigs(int dummy) {
		return null != this.configIds && this.configIds.length > 1;
	}

	/**
	 * Another decoder with the same opcode table and payload layout as decodeOpcode.
	 */
	void decodeOpcodeSecondary(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			int slotCount = buffer.readUnsignedByte(-2017142184);
			this.modelSlots = new byte[slotCount];
			this.modelIds = new int[slotCount][];
			for (int slot = 0; slot < slotCount; slot++) {
				this.modelSlots[slot] = buffer.readByte(-1375807314);
				int modelCount = buffer.readUnsignedByte(-1735293417);
				this.modelIds[slot] = new int[modelCount];
				for (int model = 0; model < modelCount; model++) {
					this.modelIds[slot][model] = buffer.readSmartNullableInt(1296566852);
				}
			}
		} else if (2 == opcode) {
			this.name = buffer.readString((byte) 10).intern();
		} else if (opcode == 14) {
			this.ambientLight = buffer.readUnsignedByte(-845575869) * 868273341;
		} else if (15 == opcode) {
			this.contrast = buffer.readUnsignedByte(-2140164125) * -1480908397;
		} else if (opcode == 17) {
			this.animFlag = 0;
		} else if (opcode != 18) {
			if (19 == opcode) {
				this.mapIconId = buffer.readUnsignedByte(-1665781607) * -1184587585;
			} else if (21 == opcode) {
				this.renderMode = 1;
			} else if (opcode == 22) {
				this.occludes = true;
			} else if (opcode == 23) {
				this.resizeY = 322069295;
			} else if (24 == opcode) {
				int configId = buffer.readSmartNullableInt(381502038);
				if (configId != -1) {
					this.configIds = new int[]{configId};
				}
			} else if (opcode == 27) {
				this.animFlag = 125012583;
			} else if (opcode == 28) {
				this.offsetHeight = (buffer.readUnsignedByte(-2121862784) << 2) * -1558392743;
			} else if (29 == opcode) {
				this.sizeX = buffer.readByte(-1181965001) * 433886639;
			} else if (39 == opcode) {
				this.sizeY = buffer.readByte(-2098136980) * 1077943933;
			} else if (opcode >= 30 && opcode < 35) {
				this.actions[opcode - 30] = buffer.readString((byte) 112).intern();
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte(-1708860354);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					this.recolorFrom[index] = (short) buffer.readUnsignedShort((byte) -50);
					this.recolorTo[index] = (short) buffer.readUnsignedShort((byte) -14);
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte(-1302259229);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int index = 0; index < count; index++) {
					this.retextureFrom[index] = (short) buffer.readUnsignedShort((byte) -35);
					this.retextureTo[index] = (short) buffer.readUnsignedShort((byte) -101);
				}
			} else if (opcode == 42) {
				int count = buffer.readUnsignedByte(-1600610196);
				this.paletteIndices = new byte[count];
				for (int index = 0; index < count; index++) {
					this.paletteIndices[index] = buffer.readByte(-1611974702);
				}
			} else if (opcode == 44) {
				int mask = buffer.readUnsignedShort((byte) -63);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				this.recolorMaskA = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						this.recolorMaskA[bit] = next;
						next++;
					} else {
						this.recolorMaskA[bit] = -1;
					}
				}
			} else if (45 == opcode) {
				int mask = buffer.readUnsignedShort((byte) -116);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				this.recolorMaskB = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						this.recolorMaskB[bit] = next;
						next++;
					} else {
						this.recolorMaskB[bit] = -1;
					}
				}
			} else if (opcode == 62) {
				this.flipped = true;
			} else if (64 == opcode) {
				this.castsShadow = false;
			} else if (65 == opcode) {
				this.scaleX = buffer.readUnsignedShort((byte) -35) * -1419711001;
			} else if (opcode == 66) {
				this.scaleY = buffer.readUnsignedShort((byte) -52) * 749720551;
			} else if (opcode == 67) {
				this.scaleZ = buffer.readUnsignedShort((byte) -80) * -899487073;
			} else if (opcode == 69) {
				buffer.readUnsignedByte(-1208657199);
			} else if (70 == opcode) {
				this.rotX = (buffer.readSignedShort(-2083458522) << 2) * -410689625;
			} else if (71 == opcode) {
				this.rotY = (buffer.readSignedShort(-1164949996) << 2) * -483992345;
			} else if (opcode == 72) {
				this.rotZ = (buffer.readSignedShort(548404571) << 2) * -88969889;
			} else if (opcode == 73) {
				this.fixedRotation = true;
			} else if (opcode == 74) {
				this.resetAnimFlag = true;
			} else if (opcode == 75) {
				this.defaultAnim = buffer.readUnsignedByte(-858529707) * 210930075;
			} else if (opcode != 77 && 92 != opcode) {
				if (opcode == 78) {
					this.ambientSound = buffer.readUnsignedShort((byte) -34) * -305419421;
					this.anchorZ = buffer.readUnsignedByte(-1716977462) * 1566657895;
				} else if (79 == opcode) {
					this.soundIntervalMin = buffer.readUnsignedShort((byte) -45) * -1063528283;
					this.soundIntervalMax = buffer.readUnsignedShort((byte) -46) * -1762618623;
					this.anchorZ = buffer.readUnsignedByte(-708657128) * 1566657895;
					int count = buffer.readUnsignedByte(-1509823880);
					this.altModelIds = new int[count];
					for (int index = 0; index < count; index++) {
						this.altModelIds[index] = buffer.readUnsignedShort((byte) -24);
					}
				} else if (81 == opcode) {
					this.renderMode = 2;
					this.animSequence = buffer.readUnsignedByte(-881609960) * 2140388096;
				} else if (opcode == 82) {
					this.ignoreWalls = true;
				} else if (88 == opcode) {
					this.receivesShadow = false;
				} else if (opcode == 89) {
					this.lowPriority = false;
				} else if (91 == opcode) {
					this.hidesOptions = true;
				} else if (opcode == 93) {
					this.renderMode = 3;
					this.animSequence = buffer.readUnsignedShort((byte) -20) * -343960645;
				} else if (opcode == 94) {
					this.renderMode = 4;
				} else if (95 == opcode) {
					this.renderMode = 5;
					this.animSequence = buffer.readSignedShort(-171472912) * -343960645;
				} else if (opcode == 97) {
					this.blocksProjectiles = true;
				} else if (opcode == 98) {
					this.isTransparent = true;
				} else if (99 != opcode && opcode != 100) {
					if (101 == opcode) {
						this.wallType = buffer.readUnsignedByte(-2029799027) * -1780794931;
					} else if (opcode == 102) {
						this.shadowSize = buffer.readUnsignedShort((byte) -73) * 1085706929;
					} else if (opcode == 103) {
						this.resizeY = 0;
					} else if (opcode == 104) {
						this.soundVolume = buffer.readUnsignedByte(-1052970945) * -722996197;
					} else if (opcode == 105) {
						this.isCollidable = true;
					} else if (106 == opcode) {
						int count = buffer.readUnsignedByte(-1122610813);
						int totalWeight = 0;
						this.configIds = new int[count];
						this.weights = new int[count];
						for (int index = 0; index < count; index++) {
							this.configIds[index] = buffer.readSmartNullableInt(-239421441);
							totalWeight += this.weights[index] = buffer.readUnsignedByte(-1336844036);
						}
						for (int index = 0; index < count; index++) {
							this.weights[index] = this.weights[index] * 65535 / totalWeight;
						}
					} else if (opcode == 107) {
						this.brightness = buffer.readUnsignedShort((byte) -79) * 1723829513;
					} else if (opcode >= 150 && opcode < 155) {
						this.actions[opcode - 150] = buffer.readString((byte) 12).intern();
						if (!this.resourceCache.persistent) {
							this.actions[opcode - 150] = null;
						}
					} else if (160 == opcode) {
						int count = buffer.readUnsignedByte(-1111522892);
						this.extraParams = new int[count];
						for (int index = 0; index < count; index++) {
							this.extraParams[index] = buffer.readUnsignedShort((byte) -19);
						}
					} else if (opcode == 162) {
						this.renderMode = 3;
						this.animSequence = buffer.readInt((byte) -96) * -343960645;
					} else if (opcode == 163) {
						this.lightDirX = buffer.readByte(-1595929741);
						this.lightDirY = buffer.readByte(-1156310413);
						this.lightDirZ = buffer.readByte(-1062075084);
						this.lightIntensity = buffer.readByte(-1007996242);
					} else if (164 == opcode) {
						this.moveX = buffer.readSignedShort(1523129821) * 543071293;
					} else if (165 == opcode) {
						this.moveY = buffer.readSignedShort(-1677074525) * -711151803;
					} else if (166 == opcode) {
						this.moveZ = buffer.readSignedShort(1187706787) * 412870157;
					} else if (167 == opcode) {
						this.shadowDepth = buffer.readUnsignedShort((byte) -111) * -1783765901;
					} else if (168 != opcode && 169 != opcode) {
						if (170 == opcode) {
							this.translateX = buffer.readSmartShortOffset((byte) -71) * -1377745135;
						} else if (171 == opcode) {
							this.translateY = buffer.readSmartShortOffset((byte) 36) * -541582649;
						} else if (opcode == 173) {
							this.soundScaleMin = buffer.readUnsignedShort((byte) -121) * -598048331;
							this.soundScaleMax = buffer.readUnsignedShort((byte) -32) * -1347459589;
						} else if (opcode == 177) {
							this.needsRebuild = true;
						} else if (opcode == 178) {
							this.lodLevel = buffer.readUnsignedByte(-1973560970) * -1412790705;
						} else if (opcode == 186) {
							this.opcodeType = (Opcode) SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1885039563),
									buffer.readUnsignedByte(-1058764534), -759454879);
						} else if (opcode == 189) {
							this.isInteractive = true;
						} else if (opcode >= 190 && opcode < 196) {
							if (this.varbitValues == null) {
								this.varbitValues = new int[6];
								Arrays.fill(this.varbitValues, -1);
							}
							this.varbitValues[opcode - 190] = buffer.readUnsignedShort((byte) -78);
						} else if (196 == opcode) {
							SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418), buffer.readUnsignedByte(-1556689819),
									-1206569935);
						} else if (197 == opcode) {
							SplashScreen.findInterfaceById(ObjectDefinition5.getOpcodeTypes(1817163418), buffer.readUnsignedByte(-1164387613),
									-2143193769);
						} else if (198 != opcode && 199 != opcode) {
							if (opcode == 200) {
								this.wallOnly = true;
							} else if (opcode == 201) {
								this.boundingBox = new BoundingBoxTest();
								this.boundingBox.minX = buffer.readSmartOffset((byte) 72);
								this.boundingBox.maxX = buffer.readSmartOffset((byte) 34);
								this.boundingBox.minY = buffer.readSmartOffset((byte) 13);
								this.boundingBox.maxY = buffer.readSmartOffset((byte) 9);
								this.boundingBox.minZ = buffer.readSmartOffset((byte) 118);
								this.boundingBox.maxZ = buffer.readSmartOffset((byte) 29);
							} else if (opcode == 249) {
								int count = buffer.readUnsignedByte(-728309821);
								if (null == this.params) {
									int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
									this.params = new LongHashTable(capacity);
								}
								for (int index = 0; index < count; index++) {
									boolean isString = buffer.readUnsignedByte(-1941702488) == 1;
									int key = buffer.readMedium(-56618108);
									CachedNode node;
									if (isString) {
										node = new Wrapper(buffer.readString((byte) 50).intern());
									} else {
										node = new IntNode(buffer.readInt((byte) -45));
									}
									this.params.put(node, key);
								}
							}
						}
					}
				} else {
					buffer.readUnsignedByte(-1775932032);
					buffer.readUnsignedShort((byte) -12);
				}
			} else {
				this.varbitKey = buffer.readUnsignedShort((byte) -23) * 518717711;
				if (65535 == 791662063 * this.varbitKey) {
					this.varbitKey = -518717711;
				}
				this.varpId = buffer.readUnsignedShort((byte) -116) * -863380149;
				if (65535 == this.varpId * 210158691) {
					this.varpId = 863380149;
				}
				int defaultChild = -1;
				if (92 == opcode) {
					defaultChild = buffer.readSmartNullableInt(-1181077502);
				}
				int count = buffer.readUnsignedByte(-1426351487);
				this.childIds = new int[2 + count];
				for (int index = 0; index <= count; index++) {
					this.childIds[index] = buffer.readSmartNullableInt(-1607528165);
				}
				this.childIds[1 + count] = defaultChild;
			}
		}
	}

	/**
	 * Same order as finishDecode(): derived defaults, then the animFlag reset, then the stripping
	 * of options.
	 */
	@Override
	public void finishDecodeAlt() {
		this.finishDecode(-346100313);
		if (this.resetAnimFlag) {
			this.animFlag = 0;
		}
		if (!this.resourceCache.persistent && this.hidesOptions) {
			this.actions = null;
			this.extraParams = null;
		}
	}

	/**
	 * Builds a transformed model for one slot and rotation. The untransformed base is shared in
	 * resourceCache.cacheMeta under a hash of the renderer instance and model ids, and each call
	 * returns a copy. It returns null when the slot is not listed, the id list is empty or any
	 * model's data is missing.
	 */
	DrawableModel buildModel(CanvasRenderer renderContext, int modelFlags, int slot, int rotation, LocCustomization overrides, byte dummy) {
		// The stored size fields are offsets: the defaults of 0 give sizes of 64 and 850.
		int sizeXValue = 122806607 * this.sizeX + 64;
		int sizeYValue = 850 + this.sizeY * -363071959;
		int originalFlags = modelFlags;
		// The model is mirrored when flipped is set or when the type4 slot is drawn with rotation
		// 4 to 7.
		int mirrored = !this.flipped && (slot != 234133761 * ItemSlotType.type4.id || rotation <= 3) ? 0 : 1;
		if (mirrored != 0) {
			modelFlags |= 0x10;
		}
		// At rotation 0, the X and Z bits are requested only when that axis has a scale other than
		// 128 or a nonzero offset. Any other rotation asks for 0xd (bits 1, 4 and 8) up front.
		if (rotation == 0) {
			if (128 != 1547818455 * this.scaleX || 0 != this.rotX * 556095511) {
				modelFlags |= 1;
			}
			if (128 != 151892319 * this.scaleZ || this.rotZ * 987311775 != 0) {
				modelFlags |= 4;
			}
		} else {
			modelFlags |= 0xd;
		}
		if (-2005823529 * this.scaleY != 128 || 1072068311 * this.rotY != 0) {
			modelFlags |= 2;
		}
		// Each later edit needs its own capability bit before the copy is taken: 0x4000 for
		// recolor, 0x8000 for retexture and 0x80000 for tint.
		if (null != this.recolorFrom) {
			modelFlags |= 0x4000;
		}
		if (this.retextureFrom != null) {
			modelFlags |= 0x8000;
		}
		if (this.lightIntensity != 0) {
			modelFlags |= 0x80000;
		}
		DrawableModel base = null;
		if (this.modelSlots != null) {
			int slotIndex = -1;
			// The first slot entry equal to the requested slot is used. A definition without that
			// slot gets no model at all.
			for (int index = 0; index < this.modelSlots.length; index++) {
				if (slot == this.modelSlots[index]) {
					slotIndex = index;
					break;
				}
			}
			if (-1 == slotIndex) {
				return null;
			}
			// An override list of model ids replaces this slot's ids, but the slot itself must
			// still be listed in modelSlots.
			int[] ids = overrides != null && null != overrides.modelIdOverride ? overrides.modelIdOverride
					: this.modelIds[slotIndex];
			int length = ids.length;
			if (length > 0) {
				// A rolling hash over the ids. For ids {5, 7} and a renderer value r the key is
				// ((r * 67783) + 5) * 67783 + 7, so order and renderer both matter.
				long key = renderContext.instanceId * -2086935455;
				for (int index = 0; index < length; index++) {
					key = key * 67783L + ids[index];
				}
				synchronized (this.resourceCache.cacheMeta) {
					base = (DrawableModel) this.resourceCache.cacheMeta.get(key);
				}
				// A cached base whose size differs from this definition's asks for the 0x1000 or
				// 0x2000 bit, so setSizeX or setSizeY can be applied to the copy.
				if (base != null) {
					if (sizeXValue != base.getSizeX()) {
						modelFlags |= 0x1000;
					}
					if (sizeYValue != base.getSizeY()) {
						modelFlags |= 0x2000;
					}
				}
				if (null == base || renderContext.compareFlags(base.getFlags(), modelFlags) != 0) {
					// The base is built with the extra 0x1f01f bits, merged with any stale base's
					// flags, so one base can serve many definitions' later edits without
					// rebuilding.
					int buildFlags = modelFlags | 0x1f01f;
					if (base != null) {
						buildFlags = renderContext.mergeFlags(buildFlags, base.getFlags());
					}
					ModelSlot archive = null;
					// resourceCache.slots is a scratch array shared by all definitions, so it is
					// held until the pieces are merged. A single model is used directly, and
					// several are merged into one ModelSlot from slots[0..length-1].
					synchronized (this.resourceCache.slots) {
						for (int index = 0; index < length; index++) {
							byte[] data = this.resourceCache.readData(ids[index], -595871024);
							if (data == null) {
								// A missing piece returns null before anything is cached, so a
								// later call tries the load again.
								return null;
							}
							archive = new ModelSlot(data);
							// Data whose version is below 13 goes through upscale(2) before it is
							// used or merged.
							if (archive.version < 13) {
								archive.upscale(2);
							}
							if (length > 1) {
								this.resourceCache.slots[index] = archive;
							}
						}
						if (length > 1) {
							archive = new ModelSlot(this.resourceCache.slots, length);
						}
					}
					base = renderContext.createModel(archive, buildFlags, -2144055749 * this.resourceCache.size, sizeXValue,
							sizeYValue);
					synchronized (this.resourceCache.cacheMeta) {
						this.resourceCache.cacheMeta.put(base, key);
					}
				}
			}
		}
		if (base == null) {
			return null;
		}
		// The cached base is never changed; every transform below acts on this copy.
		DrawableModel instance = base.copy((byte) 0, modelFlags, true);
		if (sizeXValue != base.getSizeX()) {
			instance.setSizeX(sizeXValue);
		}
		if (sizeYValue != base.getSizeY()) {
			instance.setSizeY(sizeYValue);
		}
		if (mirrored != 0) {
			instance.mirror();
		}
		// The type4 slot with rotation 4 to 7 gets an extra rotateYawQuarter(2048) and
		// translate(180, 0, -180) before the regular orientation turn.
		if (234133761 * ItemSlotType.type4.id == slot && rotation > 3) {
			instance.rotateYawQuarter(2048);
			instance.translate(180, 0, -180);
		}
		// The low two bits choose the turn: 1, 2 and 3 give 4096, 8192 and 12288, and 0 leaves the
		// model as is. For example, rotation 5 on the type4 slot gets the extra turn above plus
		// the 4096 turn.
		int orientation = rotation & 3;
		if (orientation == 1) {
			instance.rotateYawQuarter(4096);
		} else if (orientation == 2) {
			instance.rotateYawQuarter(8192);
		} else if (orientation == 3) {
			instance.rotateYawQuarter(12288);
		}
		if (null != this.recolorFrom) {
			short[] recolors;
			if (overrides != null && overrides.recolorOverride != null) {
				recolors = overrides.recolorOverride;
			} else {
				recolors = this.recolorTo;
			}
			for (int index = 0; index < this.recolorFrom.length; index++) {
				// A palette index, when one exists for position i, wins over both the override and
				// recolorTo for that entry. Any override array must be at least as long as
				// recolorFrom.
				if (null != this.paletteIndices && index < this.paletteIndices.length) {
					instance.recolor(this.recolorFrom[index], shortPalette[this.paletteIndices[index] & 0xff]);
				} else {
					instance.recolor(this.recolorFrom[index], recolors[index]);
				}
			}
		}
		if (null != this.retextureFrom) {
			short[] retextures;
			if (overrides != null && null != overrides.retextureOverride) {
				retextures = overrides.retextureOverride;
			} else {
				retextures = this.retextureTo;
			}
			// Any override array must be at least as long as retextureFrom, or the loop throws
			// ArrayIndexOutOfBoundsException.
			for (int index = 0; index < this.retextureFrom.length; index++) {
				instance.retexture(this.retextureFrom[index], retextures[index]);
			}
		}
		if (this.lightIntensity != 0) {
			// The & 0xff turns the signed byte into 0 to 255. For example, a stored -56 is passed
			// as 200.
			instance.tint(this.lightDirX, this.lightDirY, this.lightDirZ, this.lightIntensity & 0xff);
		}
		// 128 counts as unscaled: scale is called only when some axis differs from it.
		if (1547818455 * this.scaleX != 128 || this.scaleY * -2005823529 != 128 || this.scaleZ * 151892319 != 128) {
			instance.scale(this.scaleX * 1547818455, -2005823529 * this.scaleY, 151892319 * this.scaleZ);
		}
		// The values from opcodes 70 to 72, each already multiplied by 4 at decode, are applied
		// through translate.
		if (0 != 556095511 * this.rotX || 1072068311 * this.rotY != 0 || 987311775 * this.rotZ != 0) {
			instance.translate(this.rotX * 556095511, 1072068311 * this.rotY, this.rotZ * 987311775);
		}
		// The extra capability bits were needed only while editing, so the returned copy reports
		// the caller's original flags.
		instance.setFlags(originalFlags);
		return instance;
	}

	public boolean hasConfigValues2() {
		return null != this.configIds;
	}

	public boolean hasVarbitChangeCopy() {
		if (null == this.childIds) {
			return -635228597 * this.ambientSound != -1 || null != this.altModelIds;
		}
		for (int index = 0; index < this.childIds.length; index++) {
			if (this.childIds[index] != -1) {
				ObjectDefinition5 child = (ObjectDefinition5) this.definitionSource.getRecord(this.childIds[index], 437587309);
				if (-1 != child.ambientSound * -635228597 || child.altModelIds != null) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasVarbitChangeAlt() {
		if (null == this.childIds) {
			return -635228597 * this.ambientSound != -1 || null != this.altModelIds;
		}
		for (int index = 0; index < this.childIds.length; index++) {
			if (this.childIds[index] != -1) {
				ObjectDefinition5 child = (ObjectDefinition5) this.definitionSource.getRecord(this.childIds[index], -303104027);
				if (-1 != child.ambientSound * -635228597 || child.altModelIds != null) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasConfigValuesAlt() {
		return null != this.configIds;
	}

	/**
	 * Picks the child definition for the current state. varbitKey takes precedence and varpId is
	 * tried only when varbitKey is -1. childIds must be non-null (opcode 77 or 92), because every
	 * path reads its length.
	 */
	public final ObjectDefinition5 getChild(SlotTable lookup, SlotTable resolver, int dummy) {
		int childIndex = -1;
		if (-1 != 791662063 * this.varbitKey) {
			ProtocolDecoder objectRef = lookup.getLocation(this.varbitKey * 791662063, 2090188002);
			if (objectRef != null) {
				childIndex = resolver.resolveKey(objectRef, (byte) -86);
			}
		} else if (-1 != 210158691 * this.varpId) {
			ScriptState2 entityRef = lookup.lookupRange(ComponentKey.DEFAULT, this.varpId * 210158691, 1212908985);
			if (entityRef != null) {
				childIndex = resolver.compareEntries(entityRef, -928378887);
			}
		}
		// Only indexes below the last entry are direct picks. For childIds of length 4, indexes 0
		// to 2 select an entry, while -1 or any index of 3 or more uses the fallback at index 3.
		if (childIndex >= 0 && childIndex < this.childIds.length - 1) {
			// An explicit -1 at the chosen index returns null without trying the fallback.
			if (this.childIds[childIndex] == -1) {
				return null;
			}
			return (ObjectDefinition5) this.definitionSource.getRecord(this.childIds[childIndex], -2032178669);
		}
		// the last entry is the fallback child
		int fallback = this.childIds[this.childIds.length - 1];
		if (fallback != -1) {
			return (ObjectDefinition5) this.definitionSource.getRecord(fallback, -923074624);
		}
		return null;
	}

	/**
	 * Checks only the models listed under the given slot. A slot not listed, or no models at all,
	 * counts as loaded. Unlike modelsReady, it reports no missing id.
	 */
	public final boolean modelsLoaded(int slot, byte dummy) {
		if (this.modelIds == null) {
			return true;
		}
		boolean loaded = true;
		for (int slotIndex = 0; slotIndex < this.modelSlots.length; slotIndex++) {
			if (slot == this.modelSlots[slotIndex]) {
				for (int model = 0; model < this.modelIds[slotIndex].length; model++) {
					if (!this.resourceCache.hasEntry(this.modelIds[slotIndex][model], -1850710186)) {
						loaded = false;
					}
				}
			}
		}
		return loaded;
	}

	/**
	 * Returns the internal array itself, so changes by a caller alter this definition.
	 */
	public int[] getConfigValues(byte dummy) {
		return this.configIds;
	}

	/**
	 * Same cumulative weight walk and edge cases as pickRandomConfig.
	 */
	public int pickRandomConfigAlt() {
		if (this.configIds != null) {
			if (this.configIds.length <= 1) {
				return this.configIds[0];
			}
			int roll = (int) (Math.random() * 65535.0);
			for (int index = 0; index < this.configIds.length; index++) {
				if (roll <= this.weights[index]) {
					return this.configIds[index];
				}
				roll -= this.weights[index];
			}
		}
		return -1;
	}

	/**
	 * Same test as containsConfigId: -1 never matches.
	 */
	public boolean hasConfigValueMatch(int configId) {
		if (null != this.configIds && -1 != configId) {
			for (int index = 0; index < this.configIds.length; index++) {
				if (this.configIds[index] == configId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same as getConfigValue: -1 before any of opcodes 190 to 195, otherwise index must be 0 to 5.
	 */
	public int getVarbitValue(int index) {
		if (this.varbitValues == null) {
			return -1;
		}
		return this.varbitValues[index];
	}

	/**
	 * Lowers the int stack and reads the entries starting at the new top, in order: expected value
	 * type, array definition id and key. It pushes the length of the definition's values for that
	 * key.
	 */
	static final void pushArrayLength(ClientScriptState executor, byte dummy) {
		executor.intStackSize -= 603273027;
		int expectedType = executor.intStack[executor.intStackSize * -40654783];
		int definitionId = executor.intStack[1 + -40654783 * executor.intStackSize];
		int key = executor.intStack[executor.intStackSize * -40654783 + 2];
		// A definition id of -1 and a value type that differs from the expected one both throw
		// RuntimeException before anything is pushed.
		if (definitionId == -1) {
			throw new RuntimeException();
		}
		ArrayDefinition definition = (ArrayDefinition) DefinitionLoaders.arrayDefinitionLoader.getNodeRange(definitionId, -153916342);
		if (definition.valueType.getId() != expectedType) {
			throw new RuntimeException();
		}
		int[] values = definition.getValues(key, (byte) -117);
		int length = 0;
		// A key with no values pushes 0 instead of failing.
		if (values != null) {
			length = values.length;
		}
		// The new length is written one below the raised stack size, which is the new top entry.
		executor.intStack[(executor.intStackSize += 201091009) * -40654783 - 1] = length;
	}

	/**
	 * Returns 20 only when the mode's index reads as 7. A null mode and every other index return
	 * 12.
	 */
	static final int getSizeForMode(ScreenMode mode, int dummy) {
		if (mode == null) {
			return 12;
		}
		switch (mode.index * 61536055) {
			case 7:
				return 20;
			default:
				return 12;
		}
	}

	/**
	 * Pops an index from the int stack and pushes onto the object stack the text copy of the
	 * TextEntry at that index in fallbackSprite's item list.
	 */
	static final void pushEntryValue(ClientScriptState executor, byte dummy) {
		int index = executor.intStack[(executor.intStackSize -= 201091009) * -40654783];
		executor.objectStack[(executor.objectStackSize += 1516150619) * -1930397485 - 1] = ((TextEntry) TransformedEntity.fallbackSprite.getItems(1632878581)
				.get(index)).getTextCopy((byte) -2);
	}

	/**
	 * A new three-entry array on every call, so callers may keep or change it freely.
	 */
	static ModeType[] getModeTypes(int dummy) {
		return new ModeType[]{ModeType.MODE_MINIMAL, ModeType.MODE_DEFAULT, ModeType.MODE_FULL};
	}

	/**
	 * Derives DebugLog's margin and line height from both paddings in the loaded settings. It then
	 * allocates a log of 500 lines, filling every entry so none is null, and logs the console text
	 * in the client's language.
	 */
	static void initConsole(short dummy) {
		DebugLog.margin = ModelSetLoader.loadedSettings.topPadding * -438271745 + -866218587 * ModelSetLoader.loadedSettings.bottomPadding
				+ 320821650;
		DebugLog.lineHeight = ModelSetLoader.loadedSettings.topPadding * -1148740787 + ModelSetLoader.loadedSettings.bottomPadding * -503947937
				- 2048737514;
		DebugLog.lines = new String[500];
		for (int index = 0; index < DebugLog.lines.length; index++) {
			DebugLog.lines[index] = "";
		}
		ComponentTable.logLine(LanguageTable.CONSOLE_TEXT.getString(client.language, 1741711256), (byte) 82);
	}
}
