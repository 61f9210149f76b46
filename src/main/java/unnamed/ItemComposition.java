/*
 * Holds one item record read from an opcode stream and turns it into models, inventory icons,
 * option text and parameter lookups. decode passes each opcode to decodeOpcode until a zero byte.
 * finishDecode then resolves at most one cert, lent, bought or shard link by fetching two records
 * from loader and copying fields through copyFrom, and strips member data while the shared context
 * is inactive. The model getters load slots from context.source, apply the recolour, retexture and
 * kit tables, and keep built models in context.softCache under a key made from defId and the
 * renderer. The icon builders render into a 36 by 32 pixel area and post-process it with
 * smoothEdges and outlineEdges, while the parameter getters read the table that opcode 249 fills.
 */
package unnamed;

import java.util.Arrays;

/**
 * Implements Cacheable through the decode and finishDecode overloads; link fields only take effect
 * once finishDecode has run after decode, since copyFrom is reached from there alone.
 */
public class ItemComposition implements Cacheable {
	int femaleModel2;
	public static final int FLAG_ENABLED = 1;
	public int shardTemplateId;
	static final int MAX_CURSORS = 6;
	/**
	 * Equals the number of slots in the inventoryOptions arrays that copyFrom allocates and that
	 * opcodes 35 to 39 index.
	 */
	static final int OPTION_COUNT = 5;
	int femaleHeadModel1;
	/**
	 * Source of other records fetched by id: the template and link records in finishDecode and the
	 * count variants in getVariant and the model getters.
	 */
	Archive loader;
	/**
	 * Replacement texture ids paired by index with textureKeys; opcode 41 writes both in one loop,
	 * so the two arrays have the same length.
	 */
	short[] textureValues;
	/**
	 * Shared 256-entry palette indexed by a textureIndices byte masked with 0xff, so a stored byte
	 * of -1 selects entry 255.
	 */
	public static short[] HSL_PALETTE = new short[256];
	/**
	 * Built from the opcode 45 bitmask: one entry per bit up to the highest set bit, holding a
	 * running slot number for set bits and -1 for clear ones.
	 */
	byte[] vertexBoneMap;
	public int category;
	public String name;
	/**
	 * Colours to replace, paired by index with recolorValues; opcode 40 fills both, and the model
	 * getters walk them together.
	 */
	short[] recolorKeys;
	/**
	 * Record id, combined with the renderer's instance id to form the softCache key in the model
	 * getters.
	 */
	int defId;
	/**
	 * Optional per-recolour override from opcode 42: where entry i exists, the drawable-model and
	 * icon builders take colour i from HSL_PALETTE instead of recolorValues[i].
	 */
	byte[] textureIndices;
	short[] textureKeys;
	int femaleOffsetY;
	/**
	 * State shared by every record built with the same context: model source, soft cache, language
	 * config, default option arrays, the archive of UserProfile records and the active flag that
	 * finishDecode tests.
	 */
	ModelCache5 context;
	public boolean hasCustomColor;
	public boolean members;
	public int rotationX;
	public int rotationY;
	short[] recolorValues;
	public int offsetX;
	public int offsetY;
	public int stackable;
	public int multiStackSize;
	public int cost;
	int contrast;
	/**
	 * Five ground options written by opcodes 30 to 34; the constructor starts it as a clone of
	 * context.modelNames so each record edits its own copy.
	 */
	public String[] groundOptions;
	/**
	 * Inventory options written by opcodes 35 to 39; copyFrom replaces it with a fresh five-slot
	 * array, and finishDecode may swap in context.animNames.
	 */
	public String[] inventoryOptions;
	/**
	 * Six slots filled with -1 on first use, of which opcodes 142 to 146 reach only indexes 0 to
	 * 4; read through getClipIndex.
	 */
	int[] clipIndices;
	public int zoom;
	public int wearPos;
	int maleOffsetX;
	public int wearPos3;
	int maleModel0;
	int femaleHeadModel0;
	int femaleModel0;
	int femaleModel1;
	int maleModel2;
	public static final int FLAG_DISABLED = 0;
	/**
	 * Built from the opcode 44 bitmask in the same way as vertexBoneMap.
	 */
	byte[] faceBoneMap;
	int femaleOffsetX;
	int maleOffsetY;
	public int rotationZ;
	int maleOffsetZ;
	int femaleOffsetZ;
	int maleHeadModel0;
	int maleHeadModel1;
	int lentLinkId;
	/**
	 * Five slots filled with -1 on first use and set by opcodes 150 to 154; read through
	 * getClipDepth.
	 */
	int[] clipDepths;
	/**
	 * Ten variant ids paired by index with countThresholds; both arrays come into being together
	 * on the first opcode in 100 to 109.
	 */
	int[] countVariantIds;
	/**
	 * Minimum stack size for the variant in the same slot; a threshold of 0 marks an unused slot
	 * and every lookup skips it.
	 */
	int[] countThresholds;
	public int certTemplateId;
	/**
	 * Name that the shard mode of copyFrom gives the record it builds; it stays the literal string
	 * "null" unless opcode 164 was decoded.
	 */
	String shardName;
	int ambient;
	public int lentTemplateId;
	public int shardLinkId;
	public static final int LIMIT_FLAG = 2;
	int modelId;
	public int shardCombineAmount;
	/**
	 * Per-axis scale set by opcodes 110 to 112; the builders treat 128 as no change, and any other
	 * value on an axis sets a build flag and triggers a scale call.
	 */
	int resizeX;
	/**
	 * Closes the colour tag that formatAmountTag opens.
	 */
	static String COL_END = "</col>";
	int resizeZ;
	int resizeY;
	public int certLinkId;
	public int team;
	public boolean tradeable;
	public int dummyItem;
	/**
	 * Opcode 249 entries under 24-bit keys, each an IntNode or a Wrapper holding a String; the
	 * getters cast to the type they expect, so asking for the wrong type throws
	 * ClassCastException.
	 */
	LongHashTable params;
	/**
	 * Opcode 132 id list; finishDecode sets it to null for member records while the context is
	 * inactive.
	 */
	public int[] extraModelIds;
	public int pickSizeShift;
	int boughtLinkId;
	public int boughtTemplateId;
	int maleModel1;
	public int customColor;
	public boolean hasShadow;
	public int wearPos2;

	/**
	 * Returns fallback when there is no table or no entry under key; an entry stored by opcode 249
	 * as an int fails the cast to Wrapper.
	 */
	public String getStringParam(final int key, final String fallback) {
		if (params == null) {
			return fallback;
		}
		Wrapper wrapper = (Wrapper) params.get(key);
		if (null == wrapper) {
			return fallback;
		}
		return (String) wrapper.value;
	}

	@Override
	public void finishDecode(final short dummy) {
		try {
			if (-1 != certTemplateId * 1564493625) {
				// Cert path: copyFromMorph4 runs copyFrom in defaultInstance mode, which keeps the
				// template's colours and takes the link's cost.
				copyFromMorph4((ItemComposition) loader.getRecord(1564493625 * certTemplateId, 440704079), (ItemComposition) loader.getRecord(1947354631 * certLinkId, 156473557), context.config, (byte) 54);
			} else if (-1 != lentTemplateId * 2092806129) {
				// Lent path: copyFromMorph runs secondInstance mode with KEY_SECONDARY as the
				// fifth inventory option.
				copyFromMorph((ItemComposition) loader.getRecord(2092806129 * lentTemplateId, 1819682363), (ItemComposition) loader.getRecord(668345563 * lentLinkId, 424685805), context.config, 329357701);
			} else if (-1 != -1577498021 * boughtTemplateId) {
				// Bought path: copyFromDefault runs firstInstance mode with KEY_QUATERNARY as the
				// fifth inventory option.
				copyFromDefault((ItemComposition) loader.getRecord(-1577498021 * boughtTemplateId, 2116923759), (ItemComposition) loader.getRecord(-1317260189 * boughtLinkId, 1111912942), context.config, (byte) 87);
			} else if (-1 != -1898389437 * shardTemplateId) {
				// Shard path: copyFromMorph2 runs thirdInstance mode, which renames the record and
				// divides the link's cost by its combine amount.
				copyFromMorph2((ItemComposition) loader.getRecord(-1898389437 * shardTemplateId, -1850607101), (ItemComposition) loader.getRecord(777737711 * shardLinkId, 1402505000), context.config, 163441514);
			}
			// Member items lose their extra data while the context is not active
			if (!context.active && members) {
				team = 0;
				// The context arrays are assigned, not cloned, so afterwards this record shares
				// them with the context and with every other stripped record.
				groundOptions = context.modelNames;
				inventoryOptions = context.animNames;
				tradeable = false;
				extraModelIds = null;
				// Entries whose key names an enabled UserProfile record are unlinked; when every
				// entry goes, the table is dropped so the parameter getters fall back.
				if (params != null) {
					boolean hasRemaining = false;
					// After the fall-through path of copyFrom, params is the link's own table
					// object, so nodes unlinked here also leave the link's table.
					for (CachedNode node = params.firstNode((byte) -112); null != node; node = params.nextInBucket(292963226)) {
						// The node key, converted to an int id, selects the UserProfile record in
						// context.archive whose enabled flag decides the entry.
						if (((UserProfile) context.archive.getRecord((int) (node.key * -2329590788501447949L), 1869474211)).enabled) {
							node.unlink((short) -480);
						} else {
							hasRemaining = true;
						}
					}
					if (!hasRemaining) {
						params = null;
					}
				}
			}
		} catch (RuntimeException ex) {
			// Any RuntimeException from the lookups or the copy is rethrown through
			// ErrorReporter.wrapError with a short location tag.
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.e(").append(')').toString());
		}
	}

	/**
	 * Fills this record from a template and a link in one of three modes chosen by state. Every
	 * mode takes the model, zoom, rotations and offsets from the template and the name and members
	 * flag from the link. defaultInstance stops after the cost, thirdInstance builds a shard
	 * record, and any other state falls through to copy the link's worn models, options and
	 * params.
	 */
	void copyFrom(final SharedState state, final ItemComposition template, final ItemComposition link, final LanguageTable optionKey, final Language config, final int dummy) {
		try {
			modelId = template.modelId * 1;
			zoom = template.zoom * 1;
			rotationX = template.rotationX * 1;
			rotationY = template.rotationY * 1;
			rotationZ = template.rotationZ * 1;
			offsetX = 1 * template.offsetX;
			offsetY = template.offsetY * 1;
			// Colour tables come from the template only in defaultInstance mode; the arrays are
			// shared by reference, so they stay the source record's objects.
			ItemComposition colorSource = state == SharedState.defaultInstance ? template : link;
			recolorKeys = colorSource.recolorKeys;
			recolorValues = colorSource.recolorValues;
			textureIndices = colorSource.textureIndices;
			textureKeys = colorSource.textureKeys;
			textureValues = colorSource.textureValues;
			name = link.name;
			members = link.members;
			// In defaultInstance mode optionKey is never read, which is why the cert callers may
			// pass null.
			if (SharedState.defaultInstance == state) {
				cost = link.cost * 1;
				// Stores the same value that opcode 11 writes, whatever the link had.
				stackable = -1553735973;
				return;
			}
			if (SharedState.thirdInstance == state) {
				// A link that never decoded opcode 164 still holds the constructor's literal
				// "null" name, and this record takes it.
				name = link.shardName;
				// Integer division happens before Math.floor, so the remainder is already dropped;
				// if the link never set opcode 163, its shardCombineAmount is still 0 from the
				// constructor and the division throws ArithmeticException.
				cost = (int) Math.floor(284621025 * link.cost / (link.shardCombineAmount * 1893599375)) * -582989023;
				stackable = -1553735973;
				tradeable = link.tradeable;
				category = 1 * template.category;
				clipIndices = template.clipIndices;
				clipDepths = template.clipDepths;
				// Only slots 0 and 4 receive text; slots 1 to 3 stay null and none of the link's
				// own inventory options carry over.
				inventoryOptions = new String[5];
				inventoryOptions[0] = LanguageTable.KEY_PRIMARY.getString(config, 787752934);
				inventoryOptions[4] = optionKey.getString(config, 1014652654);
				return;
			}
			// The remaining states, firstInstance and secondInstance, zero the cost and copy
			// stackable, wear slots, worn and head models and offsets from the link.
			cost = 0;
			stackable = 1 * link.stackable;
			wearPos = 1 * link.wearPos;
			wearPos2 = link.wearPos2 * 1;
			wearPos3 = link.wearPos3 * 1;
			maleModel0 = link.maleModel0 * 1;
			maleModel1 = link.maleModel1 * 1;
			maleModel2 = 1 * link.maleModel2;
			femaleModel0 = link.femaleModel0 * 1;
			femaleModel1 = link.femaleModel1 * 1;
			femaleModel2 = link.femaleModel2 * 1;
			maleOffsetX = link.maleOffsetX * 1;
			femaleOffsetX = 1 * link.femaleOffsetX;
			maleOffsetY = 1 * link.maleOffsetY;
			femaleOffsetY = 1 * link.femaleOffsetY;
			maleOffsetZ = 1 * link.maleOffsetZ;
			femaleOffsetZ = 1 * link.femaleOffsetZ;
			maleHeadModel0 = link.maleHeadModel0 * 1;
			maleHeadModel1 = link.maleHeadModel1 * 1;
			femaleHeadModel0 = 1 * link.femaleHeadModel0;
			femaleHeadModel1 = 1 * link.femaleHeadModel1;
			category = link.category * 1;
			team = link.team * 1;
			groundOptions = link.groundOptions;
			// groundOptions and params are shared with the link rather than copied.
			params = link.params;
			// A fresh five-slot array: slots 0 to 3 come from the link when it has options, and
			// slot 4 always gets the optionKey text.
			inventoryOptions = new String[5];
			if (null != link.inventoryOptions) {
				// Reads link.inventoryOptions[0] to [3], so a non-null link array needs at least
				// four entries; a null one leaves those slots null.
				for (int i = 0; i < 4; i++) {
					inventoryOptions[i] = link.inventoryOptions[i];
				}
			}
			// optionKey must be non-null on this path; the bought and lent callers pass
			// KEY_QUATERNARY and KEY_SECONDARY.
			inventoryOptions[4] = optionKey.getString(config, 1729114097);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.j(").append(')').toString());
		}
	}

	/**
	 * Reads the payload of one opcode and stores it; decode calls it for each byte until a zero.
	 * Each branch must consume exactly the bytes of its opcode, because the next byte is taken as
	 * the next opcode. An opcode without a branch reads nothing, and opcodes 127 to 130 read a
	 * byte and a short that are kept nowhere.
	 */
	void decodeOpcode(final PacketBuffer buffer, final int opcode, final int dummy) {
		try {
			if (opcode == 1) {
				// Opcode 1 is the inventory model id; every model id below is read with
				// readSmartNullableInt as well.
				modelId = buffer.readSmartNullableInt(153356028) * 326598095;
			} else if (2 == opcode) {
				name = buffer.readString((byte) 38);
			} else if (4 == opcode) {
				zoom = buffer.readUnsignedShort((byte) -123) * -1454942949;
			} else if (opcode == 5) {
				rotationX = buffer.readUnsignedShort((byte) -32) * 637604573;
			} else if (6 == opcode) {
				rotationY = buffer.readUnsignedShort((byte) -42) * 956886693;
			} else if (7 == opcode) {
				// Opcodes 7 and 8 read an unsigned short; only readings above 32767, the upper
				// half of that range, receive the extra subtraction.
				offsetX = buffer.readUnsignedShort((byte) -29) * -456167643;
				if (-492366675 * offsetX > 32767) {
					offsetX -= 1864695808;
				}
			} else if (8 == opcode) {
				offsetY = buffer.readUnsignedShort((byte) -16) * -1298164727;
				if (587086393 * offsetY > 32767) {
					offsetY -= -1811349504;
				}
			} else if (opcode == 11) {
				// Flag opcodes such as 11, 16, 65 and 157 carry no payload and only set a field.
				stackable = -1553735973;
			} else if (opcode == 12) {
				cost = buffer.readInt((byte) -6) * -582989023;
			} else if (13 == opcode) {
				wearPos = buffer.readUnsignedByte(-914653670) * 1789161301;
			} else if (opcode == 14) {
				wearPos2 = buffer.readUnsignedByte(-1083207823) * -377925103;
			} else if (opcode == 16) {
				members = true;
			} else if (opcode == 18) {
				multiStackSize = buffer.readUnsignedShort((byte) -49) * 1767161451;
			} else if (opcode == 23) {
				maleModel0 = buffer.readSmartNullableInt(1138819581) * 1078084721;
			} else if (opcode == 24) {
				maleModel1 = buffer.readSmartNullableInt(-1000335872) * -944043503;
			} else if (25 == opcode) {
				femaleModel0 = buffer.readSmartNullableInt(-1548305144) * -1384709683;
			} else if (26 == opcode) {
				femaleModel1 = buffer.readSmartNullableInt(-1985710093) * 155378949;
			} else if (opcode == 27) {
				wearPos3 = buffer.readUnsignedByte(-663809369) * 708714223;
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 fill groundOptions[0] to [4] and 35 to 39 fill
				// inventoryOptions[0] to [4], writing into the arrays cloned in the constructor.
				groundOptions[opcode - 30] = buffer.readString((byte) 76);
			} else if (opcode >= 35 && opcode < 40) {
				inventoryOptions[opcode - 35] = buffer.readString((byte) 19);
			} else if (opcode == 40) {
				// Opcode 40: a count byte, then count pairs of unsigned shorts, key first; the
				// cast to short turns readings above 32767 into negative values. A count of 0
				// leaves empty arrays rather than null, so recolorKeys != null still holds in the
				// model getters.
				int count = buffer.readUnsignedByte(-665274960);
				recolorKeys = new short[count];
				recolorValues = new short[count];
				for (int i = 0; i < count; i++) {
					recolorKeys[i] = (short) buffer.readUnsignedShort((byte) -112);
					recolorValues[i] = (short) buffer.readUnsignedShort((byte) -80);
				}
			} else if (opcode == 41) {
				int count = buffer.readUnsignedByte(-1020823700);
				textureKeys = new short[count];
				textureValues = new short[count];
				for (int i = 0; i < count; i++) {
					textureKeys[i] = (short) buffer.readUnsignedShort((byte) -28);
					textureValues[i] = (short) buffer.readUnsignedShort((byte) -57);
				}
			} else if (opcode == 42) {
				int count = buffer.readUnsignedByte(-1111700225);
				// Opcode 42 keeps signed bytes; every reader masks them with 0xff before indexing
				// HSL_PALETTE.
				textureIndices = new byte[count];
				for (int i = 0; i < count; i++) {
					textureIndices[i] = buffer.readByteSigned(-1769662733);
				}
			} else if (43 == opcode) {
				// Opcode 43 reads four bytes and marks hasCustomColor.
				customColor = buffer.readInt((byte) -109) * -396648517;
				hasCustomColor = true;
			} else if (44 == opcode) {
				int mask = buffer.readUnsignedShort((byte) -9);
				// length ends as the position of the highest set bit plus one: mask 0b1011 (11)
				// gives length 4 and the map [0, 1, -1, 2], while a mask of 0 gives an empty
				// array.
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				faceBoneMap = new byte[length];
				// Each set bit of the mask gets the next slot index, clear bits get -1
				byte slot = 0;
				for (int i = 0; i < length; i++) {
					if ((mask & 1 << i) > 0) {
						faceBoneMap[i] = slot;
						slot++;
					} else {
						faceBoneMap[i] = -1;
					}
				}
			} else if (opcode == 45) {
				// Opcode 45 builds vertexBoneMap with the same scheme; mask 0b0110 (6) gives [-1,
				// 0, 1].
				int mask = buffer.readUnsignedShort((byte) -94);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				vertexBoneMap = new byte[length];
				byte slot = 0;
				for (int i = 0; i < length; i++) {
					if ((mask & 1 << i) > 0) {
						vertexBoneMap[i] = slot;
						slot++;
					} else {
						vertexBoneMap[i] = -1;
					}
				}
			} else if (65 == opcode) {
				tradeable = true;
			} else if (opcode == 78) {
				// Opcodes 78 and 79 add the third worn model for each sex; getWornModel loads it
				// only when the second one is also set.
				maleModel2 = buffer.readSmartNullableInt(1260956998) * 1722086111;
			} else if (79 == opcode) {
				femaleModel2 = buffer.readSmartNullableInt(458126377) * -192776561;
			} else if (90 == opcode) {
				// Opcodes 90 to 93 set the two head models per sex used by headModelsReady and
				// getHeadModel.
				maleHeadModel0 = buffer.readSmartNullableInt(-811607577) * 362643241;
			} else if (91 == opcode) {
				femaleHeadModel0 = buffer.readSmartNullableInt(-1818899035) * 810301941;
			} else if (92 == opcode) {
				maleHeadModel1 = buffer.readSmartNullableInt(999140534) * -1200346555;
			} else if (93 == opcode) {
				femaleHeadModel1 = buffer.readSmartNullableInt(606462119) * 530576199;
			} else if (94 == opcode) {
				category = buffer.readUnsignedShort((byte) -62) * -10303991;
			} else if (95 == opcode) {
				rotationZ = buffer.readUnsignedShort((byte) -8) * -1749389771;
			} else if (opcode == 96) {
				dummyItem = buffer.readUnsignedByte(-1959807454) * -450457795;
			} else if (97 == opcode) {
				// Opcodes 97 and 98 store the cert link and template that finishDecode tests
				// first.
				certLinkId = buffer.readUnsignedShort((byte) -83) * 492586935;
			} else if (98 == opcode) {
				certTemplateId = buffer.readUnsignedShort((byte) -76) * -491620599;
			} else if (opcode >= 100 && opcode < 110) {
				// The first opcode in 100 to 109 creates both ten-slot tables; each such opcode
				// fills slot opcode - 100 with a variant id and then its count threshold, and
				// unfilled slots keep threshold 0.
				if (countVariantIds == null) {
					countVariantIds = new int[10];
					countThresholds = new int[10];
				}
				countVariantIds[opcode - 100] = buffer.readUnsignedShort((byte) -8);
				countThresholds[opcode - 100] = buffer.readUnsignedShort((byte) -9);
			} else if (110 == opcode) {
				// Opcodes 110 to 112 set the per-axis scale.
				resizeX = buffer.readUnsignedShort((byte) -58) * -453164105;
			} else if (opcode == 111) {
				resizeY = buffer.readUnsignedShort((byte) -69) * -27694473;
			} else if (112 == opcode) {
				resizeZ = buffer.readUnsignedShort((byte) -57) * 1812854601;
			} else if (opcode == 113) {
				// Opcodes 113 and 114 read signed bytes that the builders pass, each added to a
				// fixed base, as lighting arguments to createModel.
				ambient = buffer.readByteSigned(-1853799513) * 1922162729;
			} else if (opcode == 114) {
				contrast = buffer.readByteSigned(-1866485753) * 226138601;
			} else if (115 == opcode) {
				team = buffer.readUnsignedByte(-863952837) * -1779642397;
			} else if (opcode == 121) {
				// Opcodes 121 and 122 store the lent link and template.
				lentLinkId = buffer.readUnsignedShort((byte) -30) * 1076180819;
			} else if (122 == opcode) {
				lentTemplateId = buffer.readUnsignedShort((byte) -36) * -259170031;
			} else if (125 == opcode) {
				// Opcodes 125 and 126 read three signed bytes per sex and multiply each by 4
				// through the shift, so a byte of -3 becomes -12.
				maleOffsetX = (buffer.readByteSigned(-1547243207) << 2) * 1539229239;
				maleOffsetY = (buffer.readByteSigned(-1055828445) << 2) * -298003689;
				maleOffsetZ = (buffer.readByteSigned(-843205101) << 2) * 438716063;
			} else if (126 == opcode) {
				femaleOffsetX = (buffer.readByteSigned(-1240843003) << 2) * -79536333;
				femaleOffsetY = (buffer.readByteSigned(-1441561691) << 2) * -1056141139;
				femaleOffsetZ = (buffer.readByteSigned(-1281424103) << 2) * -1993131581;
			} else if (opcode != 127 && 128 != opcode && 129 != opcode && 130 != opcode) {
				if (132 == opcode) {
					int count = buffer.readUnsignedByte(-1393136515);
					// Opcode 132: a count byte followed by that many unsigned shorts.
					extraModelIds = new int[count];
					for (int i = 0; i < count; i++) {
						extraModelIds[i] = buffer.readUnsignedShort((byte) -122);
					}
				} else if (opcode == 134) {
					pickSizeShift = buffer.readUnsignedByte(-2146463873) * 1210142467;
				} else if (139 == opcode) {
					// Opcodes 139 and 140 store the bought link and template.
					boughtLinkId = buffer.readUnsignedShort((byte) -40) * 226487627;
				} else if (opcode == 140) {
					boughtTemplateId = buffer.readUnsignedShort((byte) -76) * 2048841171;
				} else if (opcode >= 142 && opcode < 147) {
					// Six slots filled with -1 are made on first use, though opcodes 142 to 146
					// reach only indexes 0 to 4.
					if (clipIndices == null) {
						clipIndices = new int[6];
						Arrays.fill(clipIndices, -1);
					}
					clipIndices[opcode - 142] = buffer.readUnsignedShort((byte) -37);
				} else if (opcode >= 150 && opcode < 155) {
					// Five slots filled with -1 are made on first use for opcodes 150 to 154.
					if (null == clipDepths) {
						clipDepths = new int[5];
						Arrays.fill(clipDepths, -1);
					}
					clipDepths[opcode - 150] = buffer.readUnsignedShort((byte) -66);
				} else if (156 != opcode) {
					if (157 == opcode) {
						hasShadow = true;
					} else if (opcode == 161) {
						// Opcodes 161 to 164 set the shard link, template, combine amount and name
						// used by the shard mode of copyFrom.
						shardLinkId = buffer.readUnsignedShort((byte) -47) * 2071492879;
					} else if (opcode == 162) {
						shardTemplateId = buffer.readUnsignedShort((byte) -111) * -1150653333;
					} else if (163 == opcode) {
						shardCombineAmount = buffer.readUnsignedShort((byte) -88) * -1474161041;
					} else if (164 == opcode) {
						shardName = buffer.readString((byte) 53);
					} else if (opcode == 165) {
						// Opcode 165 writes a different fixed value into stackable than opcode 11
						// does.
						stackable = 1187495350;
					} else if (249 == opcode) {
						// Opcode 249: a count byte, then per entry a type byte (1 means String,
						// any other value int), a 3-byte key and the value. The table is sized to
						// the next power of two of the first count only; a later 249 adds to that
						// same table.
						int count = buffer.readUnsignedByte(-2068830671);
						if (params == null) {
							int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
							params = new LongHashTable(capacity);
						}
						for (int i = 0; i < count; i++) {
							boolean isString = buffer.readUnsignedByte(-1458808733) == 1;
							int key = buffer.readMedium(532632551);
							CachedNode node;
							if (isString) {
								node = new Wrapper(buffer.readString((byte) 104));
							} else {
								node = new IntNode(buffer.readInt((byte) -85));
							}
							params.put(node, key);
						}
					}
				}
			} else {
				// Consumes the byte and short that opcodes 127 to 130 carry so the stream stays
				// aligned.
				buffer.readUnsignedByte(-1451582698);
				buffer.readUnsignedShort((byte) -27);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.v(").append(')').toString());
		}
	}

	/**
	 * Builds or fetches the drawable model in the same steps as getModelWithFrame, without the
	 * error wrapper. A count above 1 may switch to a count variant, which is asked for count 1 so
	 * the lookup ends there.
	 */
	public final DrawableModel getModelAlt1(final CanvasRenderer renderer, final int flags, final int count, final SyncCache kit, final ControlBase animator, final int translateX, final int translateY, final int translateZ, final int translateMode) {
		if (null != countVariantIds && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= countThresholds[i] && countThresholds[i] != 0) {
					variantId = countVariantIds[i];
				}
			}
			if (variantId != -1) {
				return ((ItemComposition) loader.getRecord(variantId, 314356646)).getModelWithFrame(renderer, flags, 1, kit, animator, translateX, translateY, translateZ, translateMode, -1849892029);
			}
		}
		int modelFlags = flags;
		if (animator != null) {
			modelFlags |= animator.getLayerFlags((byte) 50);
		}
		DrawableModel model;
		synchronized (context.softCache) {
			// The key ORs defId with the renderer's instance id shifted left by 29 bits, so each
			// renderer keeps its own model for the same record.
			model = (DrawableModel) context.softCache.get(2113394943 * defId | renderer.instanceId * -2086935455 << 29);
		}
		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (model != null) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}
			// buildFlags asks createModel for what the steps below need: 0x8000 for retexture,
			// 0x4000 for recolour or a kit, and bits 1, 2 and 4 for axes not scaled at 128.
			int buildFlags = modelFlags;
			if (textureKeys != null) {
				buildFlags |= 0x8000;
			}
			if (null != recolorKeys || kit != null) {
				buildFlags |= 0x4000;
			}
			if (128 != 922880519 * resizeX) {
				buildFlags |= 1;
			}
			if (resizeY * -1226993849 != 128) {
				buildFlags |= 2;
			}
			if (1519692537 * resizeZ != 128) {
				buildFlags |= 4;
			}
			ModelSlot slot = ModelSlot.load(context.source, modelId * -240490193, 0);
			if (null == slot) {
				// A missing model slot returns null before anything is cached, so a later call
				// tries again.
				return null;
			}
			if (slot.version < 13) {
				slot.upscale(2);
			}
			model = renderer.createModel(slot, buildFlags, context.generation * 536169483, ambient * -831800295 + 64, 850 + contrast * 481232829);
			if (922880519 * resizeX != 128 || 128 != -1226993849 * resizeY || resizeZ * 1519692537 != 128) {
				model.scale(resizeX * 922880519, resizeY * -1226993849, 1519692537 * resizeZ);
			}
			if (recolorKeys != null) {
				for (int i = 0; i < recolorKeys.length; i++) {
					if (textureIndices != null && i < textureIndices.length) {
						model.recolor(recolorKeys[i], HSL_PALETTE[textureIndices[i] & 0xff]);
					} else {
						model.recolor(recolorKeys[i], recolorValues[i]);
					}
				}
			}
			if (textureKeys != null) {
				for (int i = 0; i < textureKeys.length; i++) {
					model.retexture(textureKeys[i], textureValues[i]);
				}
			}
			if (null != kit) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < MediaUpdateTask.recolourTable[i].length; j++) {
						if (kit.offsets[i] < ModelTable.cellData[i][j].length) {
							model.recolor(MediaUpdateTask.recolourTable[i][j], ModelTable.cellData[i][j][kit.offsets[i]]);
						}
					}
				}
			}
			model.setFlags(modelFlags);
			synchronized (context.softCache) {
				context.softCache.put(model, defId * 2113394943 | renderer.instanceId * -2086935455 << 29);
			}
		}
		if (animator != null || translateMode != 0) {
			// Animation and translation work on a copy so the cached model keeps its base form.
			model = model.copy((byte) 1, modelFlags, true);
			if (animator != null) {
				animator.renderSequence(model, 0, (short) 10059);
			}
			if (0 != translateMode) {
				model.translate(translateX, translateY, translateZ, translateMode);
			}
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * Shard mode of copyFrom with KEY_TERTIARY as the fifth inventory option.
	 */
	void copyAsThird(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.thirdInstance, template, link, LanguageTable.KEY_TERTIARY, config, -1324419931);
	}

	/**
	 * Returns a new 36 by 32 buffer (1152 pixels, row-major) in which each empty pixel that has a
	 * filled neighbour to its left, above, to its right or below takes color. Reads come from the
	 * input and writes go to the copy, so the shape grows by one pixel per call: a single filled
	 * pixel becomes a plus of five.
	 */
	int[] expandEdges(final int[] pixels, final int color) {
		int[] result = new int[1152];
		int index = 0;
		for (int row = 0; row < 32; row++) {
			for (int column = 0; column < 36; column++) {
				int value = pixels[index];
				if (value == 0) {
					// The column and row guards stop edge pixels from reading across into the next
					// row or past either end of the array.
					if (column > 0 && pixels[index - 1] != 0) {
						value = color;
					} else if (row > 0 && pixels[index - 36] != 0) {
						value = color;
					} else if (column < 35 && pixels[index + 1] != 0) {
						value = color;
					} else if (row < 31 && 0 != pixels[index + 36]) {
						value = color;
					}
				}
				result[index++] = value;
			}
		}
		return result;
	}

	/**
	 * Bought path of finishDecode: firstInstance mode with KEY_QUATERNARY, with failures wrapped
	 * by ErrorReporter.
	 */
	void copyFromDefault(final ItemComposition template, final ItemComposition link, final Language config, final byte dummy) {
		try {
			copyFrom(SharedState.firstInstance, template, link, LanguageTable.KEY_QUATERNARY, config, -470592154);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.w(").append(')').toString());
		}
	}

	/**
	 * Shard path of finishDecode: thirdInstance mode with KEY_TERTIARY, with failures wrapped by
	 * ErrorReporter.
	 */
	void copyFromMorph2(final ItemComposition template, final ItemComposition link, final Language config, final int dummy) {
		try {
			copyFrom(SharedState.thirdInstance, template, link, LanguageTable.KEY_TERTIARY, config, 426380689);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.g(").append(')').toString());
		}
	}

	/**
	 * Returns this record's drawable model for renderer, reusing the soft-cached one when its
	 * flags still match. On a miss it loads the model slot, builds the model, scales it, applies
	 * recolours, retextures and kit colours, and caches it. Animation and translation are applied
	 * to a copy. Returns null when the model slot can't be loaded.
	 */
	public final DrawableModel getModelWithFrame(final CanvasRenderer renderer, final int flags, final int count, final SyncCache kit, final ControlBase animator, final int translateX, final int translateY, final int translateZ, final int translateMode, final int dummy) {
		try {
			if (null != countVariantIds && count > 1) {
				int variantId = -1;
				for (int i = 0; i < 10; i++) {
					// Every slot is checked with no early exit: for thresholds 2, 5 and 10, a
					// count of 7 ends on the slot whose threshold is 5, since later matches would
					// overwrite it and 10 is not reached.
					if (count >= countThresholds[i] && countThresholds[i] != 0) {
						variantId = countVariantIds[i];
					}
				}
				if (variantId != -1) {
					// The variant is asked for count 1, which skips this lookup inside it and ends
					// the chain.
					return ((ItemComposition) loader.getRecord(variantId, -1784220059)).getModelWithFrame(renderer, flags, 1, kit, animator, translateX, translateY, translateZ, translateMode, -1404821490);
				}
			}
			int modelFlags = flags;
			if (animator != null) {
				// The animator's layer flags widen the flags the cached model must carry.
				modelFlags |= animator.getLayerFlags((byte) 105);
			}
			DrawableModel model;
			synchronized (context.softCache) {
				model = (DrawableModel) context.softCache.get(2113394943 * defId | renderer.instanceId * -2086935455 << 29);
			}
			// A cached model is rebuilt when compareFlags reports a difference; mergeFlags folds
			// the old model's flags into the new set first.
			if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
				if (model != null) {
					modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
				}
				int buildFlags = modelFlags;
				if (textureKeys != null) {
					buildFlags |= 0x8000;
				}
				if (null != recolorKeys || kit != null) {
					buildFlags |= 0x4000;
				}
				if (128 != 922880519 * resizeX) {
					buildFlags |= 1;
				}
				if (resizeY * -1226993849 != 128) {
					buildFlags |= 2;
				}
				if (1519692537 * resizeZ != 128) {
					buildFlags |= 4;
				}
				// A slot whose version is below 13 is upscaled by 2 before the model is built.
				ModelSlot slot = ModelSlot.load(context.source, modelId * -240490193, 0);
				if (null == slot) {
					return null;
				}
				if (slot.version < 13) {
					slot.upscale(2);
				}
				model = renderer.createModel(slot, buildFlags, context.generation * 536169483, ambient * -831800295 + 64, 850 + contrast * 481232829);
				// Scale is applied only when some axis differs from 128.
				if (922880519 * resizeX != 128 || 128 != -1226993849 * resizeY || resizeZ * 1519692537 != 128) {
					model.scale(resizeX * 922880519, resizeY * -1226993849, 1519692537 * resizeZ);
				}
				if (recolorKeys != null) {
					for (int i = 0; i < recolorKeys.length; i++) {
						// Where textureIndices has an entry for i, that palette colour replaces
						// recolorValues[i]; the 0xff mask turns the signed byte into an index from
						// 0 to 255.
						if (textureIndices != null && i < textureIndices.length) {
							model.recolor(recolorKeys[i], HSL_PALETTE[textureIndices[i] & 0xff]);
						} else {
							model.recolor(recolorKeys[i], recolorValues[i]);
						}
					}
				}
				if (textureKeys != null) {
					for (int i = 0; i < textureKeys.length; i++) {
						model.retexture(textureKeys[i], textureValues[i]);
					}
				}
				// Kit recolouring walks ten rows; row i replaces each colour of
				// MediaUpdateTask.recolourTable[i] with the cell that kit.offsets[i] picks,
				// skipping a cell whose list is too short for that offset.
				if (null != kit) {
					for (int i = 0; i < 10; i++) {
						for (int j = 0; j < MediaUpdateTask.recolourTable[i].length; j++) {
							if (kit.offsets[i] < ModelTable.cellData[i][j].length) {
								model.recolor(MediaUpdateTask.recolourTable[i][j], ModelTable.cellData[i][j][kit.offsets[i]]);
							}
						}
					}
				}
				// The cached model carries the merged flags, not the caller's.
				model.setFlags(modelFlags);
				synchronized (context.softCache) {
					context.softCache.put(model, defId * 2113394943 | renderer.instanceId * -2086935455 << 29);
				}
			}
			if (animator != null || translateMode != 0) {
				model = model.copy((byte) 1, modelFlags, true);
				if (animator != null) {
					animator.renderSequence(model, 0, (short) -512);
				}
				if (0 != translateMode) {
					model.translate(translateX, translateY, translateZ, translateMode);
				}
			}
			// With no copy made, this sets the caller's flags on the cached instance itself.
			model.setFlags(flags);
			return model;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.t(").append(')').toString());
		}
	}

	/**
	 * Returns the record to use for a stack of count items: a variant fetched from loader, or this
	 * record when there are no count tables, count is 1 or less, or no threshold is reached.
	 */
	public ItemComposition getVariantFor(final int count, final int dummy) {
		try {
			if (null != countVariantIds && count > 1) {
				int variantId = -1;
				// The last threshold that the count reaches wins
				for (int i = 0; i < 10; i++) {
					if (count >= countThresholds[i] && countThresholds[i] != 0) {
						variantId = countVariantIds[i];
					}
				}
				if (-1 != variantId) {
					return (ItemComposition) loader.getRecord(variantId, 1896365979);
				}
			}
			return this;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.b(").append(')').toString());
		}
	}

	/**
	 * Renders the item into a 36 by 32 icon and returns its pixels. The model slot is recoloured
	 * before the drawable model is built, a linked overlay sprite is fetched when a link is set,
	 * and the camera follows zoom, rotations and offsets. The image is then outlined, shadowed,
	 * combined with the overlay and labelled with the quantity. Returns null when the model slot,
	 * the built model or a needed overlay isn't ready.
	 */
	int[] buildMinimapIcon(final CanvasRenderer renderer, final CanvasRenderer overlayRenderer, final int quantity, final int outline, final int shadowColor, final boolean enlarged, final int quantityMode, final TaggedTextRenderer font, final SyncCache kit, final ConfigDefinition2 colors, final int dummy) {
		try {
			ModelSlot slot = ModelSlot.load(context.source, -240490193 * modelId, 0);
			if (null == slot) {
				return null;
			}
			if (slot.version < 13) {
				slot.upscale(2);
			}
			if (recolorKeys != null) {
				for (int i = 0; i < recolorKeys.length; i++) {
					if (textureIndices != null && i < textureIndices.length) {
						slot.recolor(recolorKeys[i], HSL_PALETTE[textureIndices[i] & 0xff]);
					} else {
						slot.recolor(recolorKeys[i], recolorValues[i]);
					}
				}
			}
			if (textureKeys != null) {
				for (int i = 0; i < textureKeys.length; i++) {
					slot.retexture(textureKeys[i], textureValues[i]);
				}
			}
			if (kit != null) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < MediaUpdateTask.recolourTable[i].length; j++) {
						if (kit.offsets[i] < ModelTable.cellData[i][j].length) {
							slot.recolor(MediaUpdateTask.recolourTable[i][j], ModelTable.cellData[i][j][kit.offsets[i]]);
						}
					}
				}
			}
			// 2048 is the base render flag; 7 adds the three per-axis scale bits when any axis
			// differs from 128.
			int renderFlags = 2048;
			boolean resized = false;
			if (resizeX * 922880519 != 128 || 128 != -1226993849 * resizeY || 1519692537 * resizeZ != 128) {
				resized = true;
				renderFlags |= 7;
			}
			DrawableModel model = renderer.createModel(slot, renderFlags, 64, 64 + ambient * -831800295, contrast * 481232829 + 768);
			// A model that reports itself not loaded ends the call with null.
			if (!model.isLoaded()) {
				return null;
			}
			if (resized) {
				model.scale(922880519 * resizeX, resizeY * -1226993849, 1519692537 * resizeZ);
			}
			Sprite overlay = null;
			// Cert and shard overlays draw the linked item with quantity 10, outline 1 and no
			// shadow, while lent and bought overlays pass on the caller's quantity, outline and
			// shadow.
			if (-1 != 1564493625 * certTemplateId) {
				overlay = context.createModel(renderer, overlayRenderer, certLinkId * 1947354631, 10, 1, 0, true, true, 0, font, kit, colors, loader, 1664325964);
				if (overlay == null) {
					return null;
				}
			} else if (-1 != 2092806129 * lentTemplateId) {
				overlay = context.createModel(renderer, overlayRenderer, lentLinkId * 668345563, quantity, outline, shadowColor, false, true, 0, font, kit, colors, loader, 1664325964);
				if (null == overlay) {
					return null;
				}
			} else if (-1 != boughtTemplateId * -1577498021) {
				overlay = context.createModel(renderer, overlayRenderer, -1317260189 * boughtLinkId, quantity, outline, shadowColor, false, true, 0, font, kit, colors, loader, 1664325964);
				if (null == overlay) {
					return null;
				}
			} else if (shardTemplateId * -1898389437 != -1) {
				overlay = context.createModel(renderer, overlayRenderer, 777737711 * shardLinkId, 10, 1, 0, true, true, 0, font, kit, colors, loader, 1664325964);
				if (overlay == null) {
					return null;
				}
			}
			int distance;
			// Camera distance is four times zoom, stretched by 1.5 for an enlarged icon or by 1.04
			// for outline 2; enlarged wins when both apply.
			if (enlarged) {
				distance = (int) (1.5 * (zoom * 274464019)) << 2;
			} else if (outline == 2) {
				distance = (int) (1.04 * (zoom * 274464019)) << 2;
			} else {
				distance = 274464019 * zoom << 2;
			}
			// The current projection is saved here and restored right after the model is drawn.
			Matrix savedState = renderer.snapshotState();
			Matrix projection = renderer.createState();
			projection.setViewportFrustum(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, renderer.getTopSurface((short) -29482).getWidth(),
					renderer.getTopSurface((short) -17163).getHeight());
			renderer.setProjection(projection);
			renderer.setViewport(0, 0, renderer.getTopSurface((short) -1753).getWidth(), renderer.getTopSurface((short) -22528).getHeight());
			renderer.setTransform(new Transform());
			// Brightness and both sun strengths each get a random value in [0.95, 1.05), so
			// repeated renders can differ slightly.
			renderer.setBrightness(0.95F + (float) (Math.random() / 10.0));
			renderer.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F,
					-10.0F, -50.0F);
			Transform transform = renderer.createTransform();
			// Each angle is shifted left by 3 before conversion to radians, and the Z rotation is
			// negated.
			transform.setRotation(0.0F, 0.0F, 1.0F, MathUtil.angleToRadians(-(1784411165 * rotationZ) << 3));
			transform.rotate(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(rotationY * -485668563 << 3));
			// The Y and Z terms place the camera distance along the X rotation using the SINE and
			// COSINE tables shifted right by 14, and the Y term also lifts the model by half its
			// height.
			transform.translate(offsetX * -492366675 << 2, (distance * MathUtil.SINE[rotationX * 97211765 << 3] >> 14) - model.getHeight() / 2 + (offsetY * 587086393 << 2),
					(distance * MathUtil.COSINE[rotationX * 97211765 << 3] >> 14) + (587086393 * offsetY << 2));
			transform.rotate(1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(rotationX * 97211765 << 3));
			// Clips to the icon area, clears it and draws the model once.
			renderer.setClipRect(0, 0, 36, 32);
			renderer.setOffset(2, 0);
			renderer.clearArea(0, 0, 36, 32, 0, 0);
			renderer.clearBuffer(0, -1, 0);
			model.render(transform, null, 1);
			renderer.setProjection(savedState);
			// The bare model is read back so the border passes see its pixels alone.
			int[] pixels = renderer.readPixelsB(0, 0, 36, 32);
			if (outline >= 1) {
				// Outline 1 adds a one-pixel near-black border; outline 2 adds a second one-pixel
				// border in -1 around it.
				pixels = smoothEdges(pixels, -16777214, -1794680894);
				if (outline >= 2) {
					pixels = smoothEdges(pixels, -1, -1180017490);
				}
			}
			if (0 != shadowColor) {
				// A non-zero shadowColor adds the one-pixel lower-right shadow.
				outlineEdges(pixels, shadowColor, -1220615427);
			}
			// Lent and bought overlays go under the item sprite, cert and shard overlays over it.
			if (-1 != lentTemplateId * 2092806129) {
				overlay.draw(0, 0);
			} else if (-1577498021 * boughtTemplateId != -1) {
				overlay.draw(0, 0);
			}
			renderer.createSprite(pixels, 0, 36, 36, 32, 16711680).draw(0, 0);
			if (-1 != 1564493625 * certTemplateId) {
				overlay.draw(0, 0);
			}
			if (-1 != -1898389437 * shardTemplateId) {
				overlay.draw(0, 0);
			}
			// Mode 1 always draws the quantity; mode 2 draws it only when stackable reads as 1 or
			// quantity is not 1, and never for -1.
			if (quantityMode == 1 || 2 == quantityMode && (stackable * 1380642131 == 1 || 1 != quantity) && quantity != -1) {
				font.drawPlainTextLeft(ActorEntity.formatQuantity(quantity, context.config, colors, (byte) 1), 0, 9, -256, -16777215, 1139830351);
			}
			// The composite is read back; pixels whose RGB is 0 become fully transparent and all
			// others get alpha 0xff.
			int[] result = renderer.readPixelsB(0, 0, 36, 32);
			for (int i = 0; i < result.length; i++) {
				if ((result[i] & 0xffffff) == 0) {
					result[i] = 0;
				} else {
					result[i] |= 0xff000000;
				}
			}
			return result;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.d(").append(')').toString());
		}
	}

	/**
	 * Decodes one opcode with the same table and byte layout as decodeOpcode, without the error
	 * wrapper.
	 */
	void decodeBlock(final PacketBuffer buffer, final int opcode) {
		if (opcode == 1) {
			modelId = buffer.readSmartNullableInt(-224539072) * 326598095;
		} else if (2 == opcode) {
			name = buffer.readString((byte) 68);
		} else if (4 == opcode) {
			zoom = buffer.readUnsignedShort((byte) -32) * -1454942949;
		} else if (opcode == 5) {
			rotationX = buffer.readUnsignedShort((byte) -29) * 637604573;
		} else if (6 == opcode) {
			rotationY = buffer.readUnsignedShort((byte) -96) * 956886693;
		} else if (7 == opcode) {
			offsetX = buffer.readUnsignedShort((byte) -78) * -456167643;
			// Only the upper half of the unsigned 16-bit range receives the extra subtraction.
			if (-492366675 * offsetX > 32767) {
				offsetX -= 1864695808;
			}
		} else if (8 == opcode) {
			offsetY = buffer.readUnsignedShort((byte) -115) * -1298164727;
			if (587086393 * offsetY > 32767) {
				offsetY -= -1811349504;
			}
		} else if (opcode == 11) {
			stackable = -1553735973;
		} else if (opcode == 12) {
			cost = buffer.readInt((byte) -123) * -582989023;
		} else if (13 == opcode) {
			wearPos = buffer.readUnsignedByte(-814048261) * 1789161301;
		} else if (opcode == 14) {
			wearPos2 = buffer.readUnsignedByte(-1517925172) * -377925103;
		} else if (opcode == 16) {
			members = true;
		} else if (opcode == 18) {
			multiStackSize = buffer.readUnsignedShort((byte) -106) * 1767161451;
		} else if (opcode == 23) {
			maleModel0 = buffer.readSmartNullableInt(136853695) * 1078084721;
		} else if (opcode == 24) {
			maleModel1 = buffer.readSmartNullableInt(801467695) * -944043503;
		} else if (25 == opcode) {
			femaleModel0 = buffer.readSmartNullableInt(-1185270291) * -1384709683;
		} else if (26 == opcode) {
			femaleModel1 = buffer.readSmartNullableInt(-408195573) * 155378949;
		} else if (opcode == 27) {
			wearPos3 = buffer.readUnsignedByte(-770865750) * 708714223;
		} else if (opcode >= 30 && opcode < 35) {
			// Opcodes 30 to 39 index five-slot option arrays with opcode - 30 and opcode - 35.
			groundOptions[opcode - 30] = buffer.readString((byte) 66);
		} else if (opcode >= 35 && opcode < 40) {
			inventoryOptions[opcode - 35] = buffer.readString((byte) 102);
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte(-1820421234);
			recolorKeys = new short[count];
			recolorValues = new short[count];
			for (int i = 0; i < count; i++) {
				recolorKeys[i] = (short) buffer.readUnsignedShort((byte) -63);
				recolorValues[i] = (short) buffer.readUnsignedShort((byte) -28);
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte(-1537248128);
			textureKeys = new short[count];
			textureValues = new short[count];
			for (int i = 0; i < count; i++) {
				textureKeys[i] = (short) buffer.readUnsignedShort((byte) -65);
				textureValues[i] = (short) buffer.readUnsignedShort((byte) -2);
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte(-1438956108);
			textureIndices = new byte[count];
			for (int i = 0; i < count; i++) {
				textureIndices[i] = buffer.readByteSigned(-1476147229);
			}
		} else if (43 == opcode) {
			customColor = buffer.readInt((byte) -98) * -396648517;
			hasCustomColor = true;
		} else if (44 == opcode) {
			int mask = buffer.readUnsignedShort((byte) -50);
			int length = 0;
			// Counts bits up to the highest set one; mask 5 (0b101) gives length 3 and the map [0,
			// -1, 1].
			for (int bits = mask; bits > 0; bits >>= 1) {
				length++;
			}
			faceBoneMap = new byte[length];
			byte slot = 0;
			for (int i = 0; i < length; i++) {
				if ((mask & 1 << i) > 0) {
					faceBoneMap[i] = slot;
					slot++;
				} else {
					faceBoneMap[i] = -1;
				}
			}
		} else if (opcode == 45) {
			int mask = buffer.readUnsignedShort((byte) -5);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				length++;
			}
			vertexBoneMap = new byte[length];
			byte slot = 0;
			for (int i = 0; i < length; i++) {
				if ((mask & 1 << i) > 0) {
					vertexBoneMap[i] = slot;
					slot++;
				} else {
					vertexBoneMap[i] = -1;
				}
			}
		} else if (65 == opcode) {
			tradeable = true;
		} else if (opcode == 78) {
			maleModel2 = buffer.readSmartNullableInt(43849041) * 1722086111;
		} else if (79 == opcode) {
			femaleModel2 = buffer.readSmartNullableInt(1113222443) * -192776561;
		} else if (90 == opcode) {
			maleHeadModel0 = buffer.readSmartNullableInt(550777051) * 362643241;
		} else if (91 == opcode) {
			femaleHeadModel0 = buffer.readSmartNullableInt(-1446246971) * 810301941;
		} else if (92 == opcode) {
			maleHeadModel1 = buffer.readSmartNullableInt(764539245) * -1200346555;
		} else if (93 == opcode) {
			femaleHeadModel1 = buffer.readSmartNullableInt(-1444177639) * 530576199;
		} else if (94 == opcode) {
			category = buffer.readUnsignedShort((byte) -37) * -10303991;
		} else if (95 == opcode) {
			rotationZ = buffer.readUnsignedShort((byte) -92) * -1749389771;
		} else if (opcode == 96) {
			dummyItem = buffer.readUnsignedByte(-1222627056) * -450457795;
		} else if (97 == opcode) {
			certLinkId = buffer.readUnsignedShort((byte) -55) * 492586935;
		} else if (98 == opcode) {
			certTemplateId = buffer.readUnsignedShort((byte) -104) * -491620599;
		} else if (opcode >= 100 && opcode < 110) {
			// The two tables are created together, so a non-null countVariantIds always has a
			// countThresholds beside it.
			if (countVariantIds == null) {
				countVariantIds = new int[10];
				countThresholds = new int[10];
			}
			countVariantIds[opcode - 100] = buffer.readUnsignedShort((byte) -26);
			countThresholds[opcode - 100] = buffer.readUnsignedShort((byte) -57);
		} else if (110 == opcode) {
			resizeX = buffer.readUnsignedShort((byte) -4) * -453164105;
		} else if (opcode == 111) {
			resizeY = buffer.readUnsignedShort((byte) -65) * -27694473;
		} else if (112 == opcode) {
			resizeZ = buffer.readUnsignedShort((byte) -112) * 1812854601;
		} else if (opcode == 113) {
			ambient = buffer.readByteSigned(-1657705523) * 1922162729;
		} else if (opcode == 114) {
			contrast = buffer.readByteSigned(-1786923884) * 226138601;
		} else if (115 == opcode) {
			team = buffer.readUnsignedByte(-2010705330) * -1779642397;
		} else if (opcode == 121) {
			lentLinkId = buffer.readUnsignedShort((byte) -99) * 1076180819;
		} else if (122 == opcode) {
			lentTemplateId = buffer.readUnsignedShort((byte) -106) * -259170031;
		} else if (125 == opcode) {
			maleOffsetX = (buffer.readByteSigned(-1689168306) << 2) * 1539229239;
			maleOffsetY = (buffer.readByteSigned(-2022843248) << 2) * -298003689;
			maleOffsetZ = (buffer.readByteSigned(-1127309048) << 2) * 438716063;
		} else if (126 == opcode) {
			femaleOffsetX = (buffer.readByteSigned(-1758293349) << 2) * -79536333;
			femaleOffsetY = (buffer.readByteSigned(-1945356296) << 2) * -1056141139;
			femaleOffsetZ = (buffer.readByteSigned(-1017501462) << 2) * -1993131581;
		} else if (opcode != 127 && 128 != opcode && 129 != opcode && 130 != opcode) {
			if (132 == opcode) {
				int count = buffer.readUnsignedByte(-2033526234);
				extraModelIds = new int[count];
				for (int i = 0; i < count; i++) {
					extraModelIds[i] = buffer.readUnsignedShort((byte) -90);
				}
			} else if (opcode == 134) {
				pickSizeShift = buffer.readUnsignedByte(-1719380118) * 1210142467;
			} else if (139 == opcode) {
				boughtLinkId = buffer.readUnsignedShort((byte) -112) * 226487627;
			} else if (opcode == 140) {
				boughtTemplateId = buffer.readUnsignedShort((byte) -2) * 2048841171;
			} else if (opcode >= 142 && opcode < 147) {
				if (clipIndices == null) {
					clipIndices = new int[6];
					Arrays.fill(clipIndices, -1);
				}
				clipIndices[opcode - 142] = buffer.readUnsignedShort((byte) -15);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == clipDepths) {
					clipDepths = new int[5];
					Arrays.fill(clipDepths, -1);
				}
				clipDepths[opcode - 150] = buffer.readUnsignedShort((byte) -127);
			} else if (156 != opcode) {
				if (157 == opcode) {
					hasShadow = true;
				} else if (opcode == 161) {
					shardLinkId = buffer.readUnsignedShort((byte) -69) * 2071492879;
				} else if (opcode == 162) {
					shardTemplateId = buffer.readUnsignedShort((byte) -4) * -1150653333;
				} else if (163 == opcode) {
					shardCombineAmount = buffer.readUnsignedShort((byte) -40) * -1474161041;
				} else if (164 == opcode) {
					shardName = buffer.readString((byte) 69);
				} else if (opcode == 165) {
					stackable = 1187495350;
				} else if (249 == opcode) {
					// Entries are added to an existing table when one is already there, so
					// repeated 249 opcodes accumulate.
					int count = buffer.readUnsignedByte(-1599394044);
					if (params == null) {
						int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
						params = new LongHashTable(capacity);
					}
					for (int i = 0; i < count; i++) {
						boolean isString = buffer.readUnsignedByte(-1360408737) == 1;
						int key = buffer.readMedium(1003955631);
						CachedNode node;
						if (isString) {
							node = new Wrapper(buffer.readString((byte) 50));
						} else {
							node = new IntNode(buffer.readInt((byte) -53));
						}
						params.put(node, key);
					}
				}
			}
		} else {
			// Consumes the byte and short of opcodes 127 to 130.
			buffer.readUnsignedByte(-1126080963);
			buffer.readUnsignedShort((byte) -123);
		}
	}

	/**
	 * Works in place on a 36 by 32 buffer, walking from the bottom-right corner. Each read looks
	 * one row up and one column left, at a pixel this pass has not written yet, so every filled
	 * pixel adds at most one shadow pixel and the shadow never runs on. Row 0 and column 0 are
	 * skipped because they have no such neighbour.
	 */
	void outlineEdges(final int[] pixels, final int color, final int dummy) {
		try {
			// Fill empty pixels whose upper-left neighbour is set, giving a drop shadow
			for (int row = 31; row > 0; row--) {
				int rowStart = 36 * row;
				for (int column = 35; column > 0; column--) {
					if (pixels[column + rowStart] == 0 && 0 != pixels[rowStart + column - 1 - 36]) {
						pixels[column + rowStart] = color;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.z(").append(')').toString());
		}
	}

	/**
	 * firstInstance mode with KEY_QUATERNARY, the same call that copyFromDefault makes.
	 */
	void copyAsFourth(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.firstInstance, template, link, LanguageTable.KEY_QUATERNARY, config, -76090569);
	}

	/**
	 * Same lookup as getStringParam, with RuntimeExceptions wrapped by ErrorReporter.
	 */
	public String getStringParamAlt(final int key, final String fallback, final byte dummy) {
		try {
			if (params == null) {
				return fallback;
			}
			Wrapper wrapper = (Wrapper) params.get(key);
			if (null == wrapper) {
				return fallback;
			}
			return (String) wrapper.value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.c(").append(')').toString());
		}
	}

	/**
	 * Reports whether the head model files for the chosen sex are loaded in context.source.
	 * overrides.faceEnd replaces the female pair and faceStart the male pair; a primary id of -1
	 * means no head model and counts as ready. Both ids are checked even after the first one
	 * fails.
	 */
	public final boolean headModelsReady(final boolean female, final ModelDataHeader overrides, final int dummy) {
		try {
			int primary;
			int secondary;
			if (female) {
				if (null != overrides && null != overrides.faceEnd) {
					primary = overrides.faceEnd[0];
					secondary = overrides.faceEnd[1];
				} else {
					primary = femaleHeadModel0 * 467790429;
					secondary = -1575238025 * femaleHeadModel1;
				}
			} else if (null != overrides && overrides.faceStart != null) {
				primary = overrides.faceStart[0];
				secondary = overrides.faceStart[1];
			} else {
				primary = maleHeadModel0 * -1551004391;
				secondary = maleHeadModel1 * -505849715;
			}
			if (-1 == primary) {
				return true;
			}
			boolean ready = true;
			if (!context.source.hasFileLoaded(primary, 0, 1757205964)) {
				ready = false;
			}
			if (secondary != -1 && !context.source.hasFileLoaded(secondary, 0, 1130211133)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.r(").append(')').toString());
		}
	}

	/**
	 * Loads the head model for the chosen sex, joins a second part into a two-part ModelSlot when
	 * one is set, and applies this record's recolours and retextures. Override arrays replace the
	 * stored ids and replacement values, indexed by position in recolorKeys and textureKeys, so
	 * they must be at least as long. Returns null when the primary id is -1.
	 */
	public final ModelSlot getHeadModel(final boolean female, final ModelDataHeader overrides, final byte dummy) {
		try {
			int primary;
			int secondary;
			if (female) {
				if (overrides != null && null != overrides.faceEnd) {
					primary = overrides.faceEnd[0];
					secondary = overrides.faceEnd[1];
				} else {
					primary = femaleHeadModel0 * 467790429;
					secondary = -1575238025 * femaleHeadModel1;
				}
			} else if (overrides != null && null != overrides.faceStart) {
				primary = overrides.faceStart[0];
				secondary = overrides.faceStart[1];
			} else {
				primary = -1551004391 * maleHeadModel0;
				secondary = maleHeadModel1 * -505849715;
			}
			if (-1 == primary) {
				return null;
			}
			ModelSlot slot = ModelSlot.load(context.source, primary, 0);
			if (slot.version < 13) {
				slot.upscale(2);
			}
			if (secondary != -1) {
				ModelSlot second = ModelSlot.load(context.source, secondary, 0);
				if (second.version < 13) {
					second.upscale(2);
				}
				ModelSlot[] parts = {slot, second};
				slot = new ModelSlot(parts, 2);
			}
			if (recolorKeys != null) {
				short[] recolors;
				if (overrides != null && null != overrides.faceColors) {
					recolors = overrides.faceColors;
				} else {
					recolors = recolorValues;
				}
				for (int i = 0; i < recolorKeys.length; i++) {
					slot.recolor(recolorKeys[i], recolors[i]);
				}
			}
			if (null != textureKeys) {
				short[] retextures;
				if (null != overrides && null != overrides.textureIds) {
					retextures = overrides.textureIds;
				} else {
					retextures = textureValues;
				}
				for (int i = 0; i < textureKeys.length; i++) {
					slot.retexture(textureKeys[i], retextures[i]);
				}
			}
			return slot;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.y(").append(')').toString());
		}
	}

	/**
	 * Returns fallback when there is no table or no entry; the entry must be an IntNode, so a
	 * String entry fails the cast.
	 */
	public int getIntParam(final int key, final int fallback, final int dummy) {
		try {
			if (params == null) {
				return fallback;
			}
			IntNode node = (IntNode) params.get(key);
			if (null == node) {
				return fallback;
			}
			return node.value * -1323364665;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.x(").append(')').toString());
		}
	}

	/**
	 * Cert mode of copyFrom; the null option key is never read in that mode.
	 */
	void copyAsDefault(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.defaultInstance, template, link, null, config, 221391001);
	}

	/**
	 * Returns -1 when no opcode 142 to 146 was decoded, -1 for a slot left unset, or the stored
	 * value; index must lie in 0 to 5 or the array access throws.
	 */
	public int getClipIndex(final int index, final byte dummy) {
		try {
			if (null == clipIndices) {
				return -1;
			}
			return clipIndices[index];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.h(").append(')').toString());
		}
	}

	/**
	 * Returns -1 when no opcode 150 to 154 was decoded or the slot is unset; index must lie in 0
	 * to 4.
	 */
	public int getClipDepth(final int index, final int dummy) {
		try {
			if (clipDepths == null) {
				return -1;
			}
			return clipDepths[index];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.s(").append(')').toString());
		}
	}

	@Override
	public void decode(final PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1024043801);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buffer, opcode, 1491736809);
		}
	}

	@Override
	public void finishDecode() {
		if (-1 != certTemplateId * 1564493625) {
			copyFromMorph4((ItemComposition) loader.getRecord(1564493625 * certTemplateId, -1995100552), (ItemComposition) loader.getRecord(1947354631 * certLinkId, 1477683688), context.config, (byte) 30);
		} else if (-1 != lentTemplateId * 2092806129) {
			copyFromMorph((ItemComposition) loader.getRecord(2092806129 * lentTemplateId, 2080272074), (ItemComposition) loader.getRecord(668345563 * lentLinkId, -1479712952), context.config, 1128725898);
		} else if (-1 != -1577498021 * boughtTemplateId) {
			copyFromDefault((ItemComposition) loader.getRecord(-1577498021 * boughtTemplateId, -785934349), (ItemComposition) loader.getRecord(-1317260189 * boughtLinkId, 1085360714), context.config, (byte) 94);
		} else if (-1 != -1898389437 * shardTemplateId) {
			copyFromMorph2((ItemComposition) loader.getRecord(-1898389437 * shardTemplateId, -9210563), (ItemComposition) loader.getRecord(777737711 * shardLinkId, -2012490402), context.config, 195004403);
		}
		// Member records lose team, tradeable and extra model ids, take the context's shared
		// option arrays, and keep only params entries whose UserProfile record is not enabled.
		if (!context.active && members) {
			team = 0;
			groundOptions = context.modelNames;
			inventoryOptions = context.animNames;
			tradeable = false;
			extraModelIds = null;
			if (params != null) {
				boolean hasRemaining = false;
				for (CachedNode node = params.firstNode((byte) -90); null != node; node = params.nextInBucket(292963226)) {
					if (((UserProfile) context.archive.getRecord((int) (node.key * -2329590788501447949L), 1151864643)).enabled) {
						node.unlink((short) -13530);
					} else {
						hasRemaining = true;
					}
				}
				if (!hasRemaining) {
					params = null;
				}
			}
		}
	}

	/**
	 * Same one-pixel border pass as expandEdges, with RuntimeExceptions wrapped; the icon builders
	 * call it once per outline level, feeding the first result into the second.
	 */
	int[] smoothEdges(final int[] pixels, final int color, final int dummy) {
		try {
			int[] result = new int[1152];
			int index = 0;
			for (int row = 0; row < 32; row++) {
				for (int column = 0; column < 36; column++) {
					int value = pixels[index];
					if (value == 0) {
						if (column > 0 && pixels[index - 1] != 0) {
							value = color;
						} else if (row > 0 && pixels[index - 36] != 0) {
							value = color;
						} else if (column < 35 && pixels[index + 1] != 0) {
							value = color;
						} else if (row < 31 && 0 != pixels[index + 36]) {
							value = color;
						}
					}
					result[index++] = value;
				}
			}
			return result;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.u(").append(')').toString());
		}
	}

	/**
	 * Decodes one opcode with the same table and byte layout as decodeOpcode, without the error
	 * wrapper.
	 */
	void decodeBlockAlt(final PacketBuffer buffer, final int opcode) {
		if (opcode == 1) {
			modelId = buffer.readSmartNullableInt(-2053779644) * 326598095;
		} else if (2 == opcode) {
			name = buffer.readString((byte) 45);
		} else if (4 == opcode) {
			zoom = buffer.readUnsignedShort((byte) -58) * -1454942949;
		} else if (opcode == 5) {
			rotationX = buffer.readUnsignedShort((byte) -80) * 637604573;
		} else if (6 == opcode) {
			rotationY = buffer.readUnsignedShort((byte) -94) * 956886693;
		} else if (7 == opcode) {
			offsetX = buffer.readUnsignedShort((byte) -101) * -456167643;
			if (-492366675 * offsetX > 32767) {
				offsetX -= 1864695808;
			}
		} else if (8 == opcode) {
			offsetY = buffer.readUnsignedShort((byte) -91) * -1298164727;
			if (587086393 * offsetY > 32767) {
				offsetY -= -1811349504;
			}
		} else if (opcode == 11) {
			stackable = -1553735973;
		} else if (opcode == 12) {
			cost = buffer.readInt((byte) -110) * -582989023;
		} else if (13 == opcode) {
			wearPos = buffer.readUnsignedByte(-833395296) * 1789161301;
		} else if (opcode == 14) {
			wearPos2 = buffer.readUnsignedByte(-2085883545) * -377925103;
		} else if (opcode == 16) {
			members = true;
		} else if (opcode == 18) {
			multiStackSize = buffer.readUnsignedShort((byte) -96) * 1767161451;
		} else if (opcode == 23) {
			maleModel0 = buffer.readSmartNullableInt(877983774) * 1078084721;
		} else if (opcode == 24) {
			maleModel1 = buffer.readSmartNullableInt(-2086849093) * -944043503;
		} else if (25 == opcode) {
			femaleModel0 = buffer.readSmartNullableInt(-450112515) * -1384709683;
		} else if (26 == opcode) {
			femaleModel1 = buffer.readSmartNullableInt(-511059743) * 155378949;
		} else if (opcode == 27) {
			wearPos3 = buffer.readUnsignedByte(-762227334) * 708714223;
		} else if (opcode >= 30 && opcode < 35) {
			groundOptions[opcode - 30] = buffer.readString((byte) 39);
		} else if (opcode >= 35 && opcode < 40) {
			inventoryOptions[opcode - 35] = buffer.readString((byte) 3);
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte(-1306357470);
			recolorKeys = new short[count];
			recolorValues = new short[count];
			for (int i = 0; i < count; i++) {
				recolorKeys[i] = (short) buffer.readUnsignedShort((byte) -36);
				recolorValues[i] = (short) buffer.readUnsignedShort((byte) -83);
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte(-953517539);
			textureKeys = new short[count];
			textureValues = new short[count];
			for (int i = 0; i < count; i++) {
				textureKeys[i] = (short) buffer.readUnsignedShort((byte) -42);
				textureValues[i] = (short) buffer.readUnsignedShort((byte) -84);
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte(-1895052525);
			textureIndices = new byte[count];
			for (int i = 0; i < count; i++) {
				textureIndices[i] = buffer.readByteSigned(-947139783);
			}
		} else if (43 == opcode) {
			customColor = buffer.readInt((byte) -85) * -396648517;
			hasCustomColor = true;
		} else if (44 == opcode) {
			int mask = buffer.readUnsignedShort((byte) -62);
			int length = 0;
			// length is the bit position of the highest set bit plus one, so mask 1 gives one
			// entry, [0].
			for (int bits = mask; bits > 0; bits >>= 1) {
				length++;
			}
			faceBoneMap = new byte[length];
			byte slot = 0;
			for (int i = 0; i < length; i++) {
				if ((mask & 1 << i) > 0) {
					faceBoneMap[i] = slot;
					slot++;
				} else {
					faceBoneMap[i] = -1;
				}
			}
		} else if (opcode == 45) {
			int mask = buffer.readUnsignedShort((byte) -89);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				length++;
			}
			vertexBoneMap = new byte[length];
			byte slot = 0;
			for (int i = 0; i < length; i++) {
				if ((mask & 1 << i) > 0) {
					vertexBoneMap[i] = slot;
					slot++;
				} else {
					vertexBoneMap[i] = -1;
				}
			}
		} else if (65 == opcode) {
			tradeable = true;
		} else if (opcode == 78) {
			maleModel2 = buffer.readSmartNullableInt(913104882) * 1722086111;
		} else if (79 == opcode) {
			femaleModel2 = buffer.readSmartNullableInt(1098409699) * -192776561;
		} else if (90 == opcode) {
			maleHeadModel0 = buffer.readSmartNullableInt(877468214) * 362643241;
		} else if (91 == opcode) {
			femaleHeadModel0 = buffer.readSmartNullableInt(235238640) * 810301941;
		} else if (92 == opcode) {
			maleHeadModel1 = buffer.readSmartNullableInt(-97902742) * -1200346555;
		} else if (93 == opcode) {
			femaleHeadModel1 = buffer.readSmartNullableInt(1166284821) * 530576199;
		} else if (94 == opcode) {
			category = buffer.readUnsignedShort((byte) -26) * -10303991;
		} else if (95 == opcode) {
			rotationZ = buffer.readUnsignedShort((byte) -32) * -1749389771;
		} else if (opcode == 96) {
			dummyItem = buffer.readUnsignedByte(-2112269531) * -450457795;
		} else if (97 == opcode) {
			certLinkId = buffer.readUnsignedShort((byte) -96) * 492586935;
		} else if (98 == opcode) {
			certTemplateId = buffer.readUnsignedShort((byte) -41) * -491620599;
		} else if (opcode >= 100 && opcode < 110) {
			// Unfilled variant slots keep threshold 0, which the lookups skip.
			if (countVariantIds == null) {
				countVariantIds = new int[10];
				countThresholds = new int[10];
			}
			countVariantIds[opcode - 100] = buffer.readUnsignedShort((byte) -90);
			countThresholds[opcode - 100] = buffer.readUnsignedShort((byte) -38);
		} else if (110 == opcode) {
			resizeX = buffer.readUnsignedShort((byte) -80) * -453164105;
		} else if (opcode == 111) {
			resizeY = buffer.readUnsignedShort((byte) -30) * -27694473;
		} else if (112 == opcode) {
			resizeZ = buffer.readUnsignedShort((byte) -117) * 1812854601;
		} else if (opcode == 113) {
			ambient = buffer.readByteSigned(-2005788811) * 1922162729;
		} else if (opcode == 114) {
			contrast = buffer.readByteSigned(-1364611568) * 226138601;
		} else if (115 == opcode) {
			team = buffer.readUnsignedByte(-682795328) * -1779642397;
		} else if (opcode == 121) {
			lentLinkId = buffer.readUnsignedShort((byte) -103) * 1076180819;
		} else if (122 == opcode) {
			lentTemplateId = buffer.readUnsignedShort((byte) -117) * -259170031;
		} else if (125 == opcode) {
			maleOffsetX = (buffer.readByteSigned(-1960179052) << 2) * 1539229239;
			maleOffsetY = (buffer.readByteSigned(-1779992505) << 2) * -298003689;
			maleOffsetZ = (buffer.readByteSigned(-2107743968) << 2) * 438716063;
		} else if (126 == opcode) {
			femaleOffsetX = (buffer.readByteSigned(-1527869875) << 2) * -79536333;
			femaleOffsetY = (buffer.readByteSigned(-1136736732) << 2) * -1056141139;
			femaleOffsetZ = (buffer.readByteSigned(-1641739057) << 2) * -1993131581;
		} else if (opcode != 127 && 128 != opcode && 129 != opcode && 130 != opcode) {
			if (132 == opcode) {
				int count = buffer.readUnsignedByte(-1820304523);
				extraModelIds = new int[count];
				for (int i = 0; i < count; i++) {
					extraModelIds[i] = buffer.readUnsignedShort((byte) -18);
				}
			} else if (opcode == 134) {
				pickSizeShift = buffer.readUnsignedByte(-720739339) * 1210142467;
			} else if (139 == opcode) {
				boughtLinkId = buffer.readUnsignedShort((byte) -61) * 226487627;
			} else if (opcode == 140) {
				boughtTemplateId = buffer.readUnsignedShort((byte) -81) * 2048841171;
			} else if (opcode >= 142 && opcode < 147) {
				if (clipIndices == null) {
					clipIndices = new int[6];
					Arrays.fill(clipIndices, -1);
				}
				clipIndices[opcode - 142] = buffer.readUnsignedShort((byte) -48);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == clipDepths) {
					clipDepths = new int[5];
					Arrays.fill(clipDepths, -1);
				}
				clipDepths[opcode - 150] = buffer.readUnsignedShort((byte) -90);
			} else if (156 != opcode) {
				if (157 == opcode) {
					hasShadow = true;
				} else if (opcode == 161) {
					shardLinkId = buffer.readUnsignedShort((byte) -120) * 2071492879;
				} else if (opcode == 162) {
					shardTemplateId = buffer.readUnsignedShort((byte) -73) * -1150653333;
				} else if (163 == opcode) {
					shardCombineAmount = buffer.readUnsignedShort((byte) -93) * -1474161041;
				} else if (164 == opcode) {
					shardName = buffer.readString((byte) 50);
				} else if (opcode == 165) {
					stackable = 1187495350;
				} else if (249 == opcode) {
					int count = buffer.readUnsignedByte(-876216675);
					if (params == null) {
						int capacity = RenderStateSub1.nextPowerOfTwo(count, (byte) 0);
						params = new LongHashTable(capacity);
					}
					for (int i = 0; i < count; i++) {
						boolean isString = buffer.readUnsignedByte(-2045034319) == 1;
						int key = buffer.readMedium(749684503);
						CachedNode node;
						if (isString) {
							node = new Wrapper(buffer.readString((byte) 109));
						} else {
							node = new IntNode(buffer.readInt((byte) -112));
						}
						params.put(node, key);
					}
				}
			}
		} else {
			// Consumes the payload of opcodes 127 to 130 so the next opcode is read from the right
			// place.
			buffer.readUnsignedByte(-1577831016);
			buffer.readUnsignedShort((byte) -111);
		}
	}

	/**
	 * Returns a count variant from loader, or this record when there are no tables, count is 1 or
	 * less, or no threshold is reached; the last matching slot wins.
	 */
	public ItemComposition getVariant(final int count) {
		if (null != countVariantIds && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= countThresholds[i] && countThresholds[i] != 0) {
					variantId = countVariantIds[i];
				}
			}
			if (-1 != variantId) {
				return (ItemComposition) loader.getRecord(variantId, 1129133366);
			}
		}
		return this;
	}

	/**
	 * Same three-mode copy as copyFrom, without the error wrapper.
	 */
	void copyFromOther(final SharedState state, final ItemComposition template, final ItemComposition link, final LanguageTable optionKey, final Language config) {
		modelId = template.modelId * 1;
		zoom = template.zoom * 1;
		rotationX = template.rotationX * 1;
		rotationY = template.rotationY * 1;
		rotationZ = template.rotationZ * 1;
		offsetX = 1 * template.offsetX;
		offsetY = template.offsetY * 1;
		ItemComposition colorSource = state == SharedState.defaultInstance ? template : link;
		recolorKeys = colorSource.recolorKeys;
		recolorValues = colorSource.recolorValues;
		textureIndices = colorSource.textureIndices;
		textureKeys = colorSource.textureKeys;
		textureValues = colorSource.textureValues;
		name = link.name;
		members = link.members;
		if (SharedState.defaultInstance == state) {
			cost = link.cost * 1;
			stackable = -1553735973;
			return;
		}
		if (SharedState.thirdInstance == state) {
			name = link.shardName;
			// Integer division by the link's combine amount; a link without opcode 163 still holds
			// 0 and makes this throw ArithmeticException.
			cost = (int) Math.floor(284621025 * link.cost / (link.shardCombineAmount * 1893599375)) * -582989023;
			stackable = -1553735973;
			tradeable = link.tradeable;
			category = 1 * template.category;
			clipIndices = template.clipIndices;
			clipDepths = template.clipDepths;
			inventoryOptions = new String[5];
			inventoryOptions[0] = LanguageTable.KEY_PRIMARY.getString(config, 1878772879);
			inventoryOptions[4] = optionKey.getString(config, 2090985190);
			return;
		}
		cost = 0;
		stackable = 1 * link.stackable;
		wearPos = 1 * link.wearPos;
		wearPos2 = link.wearPos2 * 1;
		wearPos3 = link.wearPos3 * 1;
		maleModel0 = link.maleModel0 * 1;
		maleModel1 = link.maleModel1 * 1;
		maleModel2 = 1 * link.maleModel2;
		femaleModel0 = link.femaleModel0 * 1;
		femaleModel1 = link.femaleModel1 * 1;
		femaleModel2 = link.femaleModel2 * 1;
		maleOffsetX = link.maleOffsetX * 1;
		femaleOffsetX = 1 * link.femaleOffsetX;
		maleOffsetY = 1 * link.maleOffsetY;
		femaleOffsetY = 1 * link.femaleOffsetY;
		maleOffsetZ = 1 * link.maleOffsetZ;
		femaleOffsetZ = 1 * link.femaleOffsetZ;
		maleHeadModel0 = link.maleHeadModel0 * 1;
		maleHeadModel1 = link.maleHeadModel1 * 1;
		femaleHeadModel0 = 1 * link.femaleHeadModel0;
		femaleHeadModel1 = 1 * link.femaleHeadModel1;
		category = link.category * 1;
		team = link.team * 1;
		groundOptions = link.groundOptions;
		params = link.params;
		inventoryOptions = new String[5];
		if (null != link.inventoryOptions) {
			for (int i = 0; i < 4; i++) {
				inventoryOptions[i] = link.inventoryOptions[i];
			}
		}
		inventoryOptions[4] = optionKey.getString(config, 1841873975);
	}

	/**
	 * Same three-mode copy as copyFrom, without the error wrapper.
	 */
	void copyFromOther2(final SharedState state, final ItemComposition template, final ItemComposition link, final LanguageTable optionKey, final Language config) {
		modelId = template.modelId * 1;
		zoom = template.zoom * 1;
		rotationX = template.rotationX * 1;
		rotationY = template.rotationY * 1;
		rotationZ = template.rotationZ * 1;
		offsetX = 1 * template.offsetX;
		offsetY = template.offsetY * 1;
		ItemComposition colorSource = state == SharedState.defaultInstance ? template : link;
		recolorKeys = colorSource.recolorKeys;
		recolorValues = colorSource.recolorValues;
		textureIndices = colorSource.textureIndices;
		textureKeys = colorSource.textureKeys;
		textureValues = colorSource.textureValues;
		name = link.name;
		members = link.members;
		if (SharedState.defaultInstance == state) {
			cost = link.cost * 1;
			stackable = -1553735973;
			return;
		}
		if (SharedState.thirdInstance == state) {
			name = link.shardName;
			cost = (int) Math.floor(284621025 * link.cost / (link.shardCombineAmount * 1893599375)) * -582989023;
			stackable = -1553735973;
			tradeable = link.tradeable;
			category = 1 * template.category;
			clipIndices = template.clipIndices;
			clipDepths = template.clipDepths;
			inventoryOptions = new String[5];
			inventoryOptions[0] = LanguageTable.KEY_PRIMARY.getString(config, 1398369791);
			inventoryOptions[4] = optionKey.getString(config, 979998773);
			return;
		}
		cost = 0;
		stackable = 1 * link.stackable;
		wearPos = 1 * link.wearPos;
		wearPos2 = link.wearPos2 * 1;
		wearPos3 = link.wearPos3 * 1;
		maleModel0 = link.maleModel0 * 1;
		maleModel1 = link.maleModel1 * 1;
		maleModel2 = 1 * link.maleModel2;
		femaleModel0 = link.femaleModel0 * 1;
		femaleModel1 = link.femaleModel1 * 1;
		femaleModel2 = link.femaleModel2 * 1;
		maleOffsetX = link.maleOffsetX * 1;
		femaleOffsetX = 1 * link.femaleOffsetX;
		maleOffsetY = 1 * link.maleOffsetY;
		femaleOffsetY = 1 * link.femaleOffsetY;
		maleOffsetZ = 1 * link.maleOffsetZ;
		femaleOffsetZ = 1 * link.femaleOffsetZ;
		maleHeadModel0 = link.maleHeadModel0 * 1;
		maleHeadModel1 = link.maleHeadModel1 * 1;
		femaleHeadModel0 = 1 * link.femaleHeadModel0;
		femaleHeadModel1 = 1 * link.femaleHeadModel1;
		category = link.category * 1;
		team = link.team * 1;
		groundOptions = link.groundOptions;
		// The link's params table is shared, so later edits through either record reach both.
		params = link.params;
		inventoryOptions = new String[5];
		if (null != link.inventoryOptions) {
			for (int i = 0; i < 4; i++) {
				inventoryOptions[i] = link.inventoryOptions[i];
			}
		}
		inventoryOptions[4] = optionKey.getString(config, 1065481853);
	}

	/**
	 * Cert mode of copyFrom with no option key.
	 */
	void copyAsDefault2(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.defaultInstance, template, link, null, config, 787824391);
	}

	/**
	 * Same count-variant lookup as getVariant.
	 */
	public ItemComposition getVariant2(final int count) {
		if (null != countVariantIds && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= countThresholds[i] && countThresholds[i] != 0) {
					variantId = countVariantIds[i];
				}
			}
			if (-1 != variantId) {
				return (ItemComposition) loader.getRecord(variantId, 895523101);
			}
		}
		return this;
	}

	/**
	 * secondInstance mode with KEY_SECONDARY, the call copyFromMorph makes for the lent path.
	 */
	void copyAsSecond(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.secondInstance, template, link, LanguageTable.KEY_SECONDARY, config, -2034046149);
	}

	/**
	 * Same icon pipeline as buildMinimapIcon, without the error wrapper.
	 */
	int[] buildMinimapIcon2(final CanvasRenderer renderer, final CanvasRenderer overlayRenderer, final int quantity, final int outline, final int shadowColor, final boolean enlarged, final int quantityMode, final TaggedTextRenderer font, final SyncCache kit, final ConfigDefinition2 colors) {
		ModelSlot slot = ModelSlot.load(context.source, -240490193 * modelId, 0);
		if (null == slot) {
			return null;
		}
		if (slot.version < 13) {
			slot.upscale(2);
		}
		if (recolorKeys != null) {
			for (int i = 0; i < recolorKeys.length; i++) {
				if (textureIndices != null && i < textureIndices.length) {
					slot.recolor(recolorKeys[i], HSL_PALETTE[textureIndices[i] & 0xff]);
				} else {
					slot.recolor(recolorKeys[i], recolorValues[i]);
				}
			}
		}
		if (textureKeys != null) {
			for (int i = 0; i < textureKeys.length; i++) {
				slot.retexture(textureKeys[i], textureValues[i]);
			}
		}
		if (kit != null) {
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < MediaUpdateTask.recolourTable[i].length; j++) {
					if (kit.offsets[i] < ModelTable.cellData[i][j].length) {
						slot.recolor(MediaUpdateTask.recolourTable[i][j], ModelTable.cellData[i][j][kit.offsets[i]]);
					}
				}
			}
		}
		int renderFlags = 2048;
		boolean resized = false;
		if (resizeX * 922880519 != 128 || 128 != -1226993849 * resizeY || 1519692537 * resizeZ != 128) {
			resized = true;
			renderFlags |= 7;
		}
		DrawableModel model = renderer.createModel(slot, renderFlags, 64, 64 + ambient * -831800295, contrast * 481232829 + 768);
		if (!model.isLoaded()) {
			return null;
		}
		if (resized) {
			model.scale(922880519 * resizeX, resizeY * -1226993849, 1519692537 * resizeZ);
		}
		Sprite overlay = null;
		if (-1 != 1564493625 * certTemplateId) {
			overlay = context.createModel(renderer, overlayRenderer, certLinkId * 1947354631, 10, 1, 0, true, true, 0, font, kit, colors, loader, 1664325964);
			if (overlay == null) {
				return null;
			}
		} else if (-1 != 2092806129 * lentTemplateId) {
			overlay = context.createModel(renderer, overlayRenderer, lentLinkId * 668345563, quantity, outline, shadowColor, false, true, 0, font, kit, colors, loader, 1664325964);
			if (null == overlay) {
				return null;
			}
		} else if (-1 != boughtTemplateId * -1577498021) {
			overlay = context.createModel(renderer, overlayRenderer, -1317260189 * boughtLinkId, quantity, outline, shadowColor, false, true, 0, font, kit, colors, loader, 1664325964);
			if (null == overlay) {
				return null;
			}
		} else if (shardTemplateId * -1898389437 != -1) {
			overlay = context.createModel(renderer, overlayRenderer, 777737711 * shardLinkId, 10, 1, 0, true, true, 0, font, kit, colors, loader, 1664325964);
			if (overlay == null) {
				return null;
			}
		}
		int distance;
		if (enlarged) {
			distance = (int) (1.5 * (zoom * 274464019)) << 2;
		} else if (outline == 2) {
			// Outline 2 widens the camera distance by 4 percent, unless enlarged already applied
			// 1.5.
			distance = (int) (1.04 * (zoom * 274464019)) << 2;
		} else {
			distance = 274464019 * zoom << 2;
		}
		Matrix savedState = renderer.snapshotState();
		Matrix projection = renderer.createState();
		projection.setViewportFrustum(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, renderer.getTopSurface((short) -16249).getWidth(),
				renderer.getTopSurface((short) -29256).getHeight());
		renderer.setProjection(projection);
		renderer.setViewport(0, 0, renderer.getTopSurface((short) -3193).getWidth(), renderer.getTopSurface((short) -969).getHeight());
		renderer.setTransform(new Transform());
		renderer.setBrightness(0.95F + (float) (Math.random() / 10.0));
		renderer.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F,
				-50.0F);
		Transform transform = renderer.createTransform();
		transform.setRotation(0.0F, 0.0F, 1.0F, MathUtil.angleToRadians(-(1784411165 * rotationZ) << 3));
		transform.rotate(0.0F, 1.0F, 0.0F, MathUtil.angleToRadians(rotationY * -485668563 << 3));
		transform.translate(offsetX * -492366675 << 2, (distance * MathUtil.SINE[rotationX * 97211765 << 3] >> 14) - model.getHeight() / 2 + (offsetY * 587086393 << 2),
				(distance * MathUtil.COSINE[rotationX * 97211765 << 3] >> 14) + (587086393 * offsetY << 2));
		transform.rotate(1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(rotationX * 97211765 << 3));
		renderer.setClipRect(0, 0, 36, 32);
		renderer.setOffset(2, 0);
		renderer.clearArea(0, 0, 36, 32, 0, 0);
		renderer.clearBuffer(0, -1, 0);
		model.render(transform, null, 1);
		renderer.setProjection(savedState);
		int[] pixels = renderer.readPixelsB(0, 0, 36, 32);
		if (outline >= 1) {
			pixels = smoothEdges(pixels, -16777214, -1149341310);
			if (outline >= 2) {
				pixels = smoothEdges(pixels, -1, 1814675053);
			}
		}
		if (0 != shadowColor) {
			outlineEdges(pixels, shadowColor, -1297629914);
		}
		if (-1 != lentTemplateId * 2092806129) {
			overlay.draw(0, 0);
		} else if (-1577498021 * boughtTemplateId != -1) {
			overlay.draw(0, 0);
		}
		renderer.createSprite(pixels, 0, 36, 36, 32, 16711680).draw(0, 0);
		if (-1 != 1564493625 * certTemplateId) {
			overlay.draw(0, 0);
		}
		if (-1 != -1898389437 * shardTemplateId) {
			overlay.draw(0, 0);
		}
		// Mode 1 draws even for quantity -1; only mode 2 tests the quantity.
		if (quantityMode == 1 || 2 == quantityMode && (stackable * 1380642131 == 1 || 1 != quantity) && quantity != -1) {
			font.drawPlainTextLeft(ActorEntity.formatQuantity(quantity, context.config, colors, (byte) 1), 0, 9, -256, -16777215, 1139830351);
		}
		int[] result = renderer.readPixelsB(0, 0, 36, 32);
		for (int i = 0; i < result.length; i++) {
			if ((result[i] & 0xffffff) == 0) {
				result[i] = 0;
			} else {
				result[i] |= 0xff000000;
			}
		}
		return result;
	}

	/**
	 * Loads the worn model for the chosen sex as one, two or three parts. overrides.vertexY for
	 * female or vertexX for male replaces the three stored ids, and the third id is used only when
	 * the second is set. Offsets for that sex are applied when any is non-zero, then recolours and
	 * retextures, with overrides.faceColors and textureIds replacing the stored values. Returns
	 * null when the primary id is -1 or its slot can't be loaded.
	 */
	public final ModelSlot getWornModel(final boolean female, final ModelDataHeader overrides) {
		int primary;
		int secondary;
		int tertiary;
		if (female) {
			if (overrides != null && null != overrides.vertexY) {
				primary = overrides.vertexY[0];
				secondary = overrides.vertexY[1];
				tertiary = overrides.vertexY[2];
			} else {
				primary = femaleModel0 * 32887557;
				secondary = femaleModel1 * -1151918131;
				tertiary = femaleModel2 * -2035029905;
			}
		} else if (overrides != null && null != overrides.vertexX) {
			primary = overrides.vertexX[0];
			secondary = overrides.vertexX[1];
			tertiary = overrides.vertexX[2];
		} else {
			primary = 2090400913 * maleModel0;
			secondary = maleModel1 * 2040342257;
			tertiary = -1126479585 * maleModel2;
		}
		if (-1 == primary) {
			return null;
		}
		ModelSlot slot = ModelSlot.load(context.source, primary, 0);
		if (null == slot) {
			return null;
		}
		if (slot.version < 13) {
			slot.upscale(2);
		}
		// The combined slot is built from parts that were each upscaled when older than version
		// 13.
		if (secondary != -1) {
			ModelSlot second = ModelSlot.load(context.source, secondary, 0);
			if (second.version < 13) {
				second.upscale(2);
			}
			if (tertiary != -1) {
				ModelSlot third = ModelSlot.load(context.source, tertiary, 0);
				if (third.version < 13) {
					third.upscale(2);
				}
				ModelSlot[] parts = {slot, second, third};
				slot = new ModelSlot(parts, 3);
			} else {
				ModelSlot[] parts = {slot, second};
				slot = new ModelSlot(parts, 2);
			}
		}
		// Only the offsets of the chosen sex are applied, and only when at least one axis is
		// non-zero.
		if (!female && (0 != -1520840825 * maleOffsetX || 0 != maleOffsetY * -677407577 || 1476875615 * maleOffsetZ != 0)) {
			slot.translate(maleOffsetX * -1520840825, maleOffsetY * -677407577, maleOffsetZ * 1476875615);
		}
		if (female && (2100605947 * femaleOffsetX != 0 || 0 != -314354907 * femaleOffsetY || 0 != -981172501 * femaleOffsetZ)) {
			slot.translate(femaleOffsetX * 2100605947, -314354907 * femaleOffsetY, femaleOffsetZ * -981172501);
		}
		if (null != recolorKeys) {
			short[] recolors;
			if (null != overrides && overrides.faceColors != null) {
				recolors = overrides.faceColors;
			} else {
				recolors = recolorValues;
			}
			for (int i = 0; i < recolorKeys.length; i++) {
				slot.recolor(recolorKeys[i], recolors[i]);
			}
		}
		if (textureKeys != null) {
			short[] retextures;
			if (null != overrides && overrides.textureIds != null) {
				retextures = overrides.textureIds;
			} else {
				retextures = textureValues;
			}
			for (int i = 0; i < textureKeys.length; i++) {
				slot.retexture(textureKeys[i], retextures[i]);
			}
		}
		return slot;
	}

	/**
	 * Builds an opening colour tag from unpadded lowercase hex: 0xff0000 gives <col=ff0000>,
	 * 0x00ff00 gives <col=ff00>, and a negative value gives eight digits.
	 */
	static String colorTag(final int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	@Override
	public void finishDecodeAlt() {
		if (-1 != certTemplateId * 1564493625) {
			copyFromMorph4((ItemComposition) loader.getRecord(1564493625 * certTemplateId, -1507694619), (ItemComposition) loader.getRecord(1947354631 * certLinkId, -554920080), context.config, (byte) 19);
		} else if (-1 != lentTemplateId * 2092806129) {
			copyFromMorph((ItemComposition) loader.getRecord(2092806129 * lentTemplateId, -1676893118), (ItemComposition) loader.getRecord(668345563 * lentLinkId, 89160864), context.config, 75443178);
		} else if (-1 != -1577498021 * boughtTemplateId) {
			copyFromDefault((ItemComposition) loader.getRecord(-1577498021 * boughtTemplateId, 1877571303), (ItemComposition) loader.getRecord(-1317260189 * boughtLinkId, 35993763), context.config, (byte) 126);
		} else if (-1 != -1898389437 * shardTemplateId) {
			copyFromMorph2((ItemComposition) loader.getRecord(-1898389437 * shardTemplateId, -742652312), (ItemComposition) loader.getRecord(777737711 * shardLinkId, -1963104556), context.config, 1376726885);
		}
		if (!context.active && members) {
			team = 0;
			groundOptions = context.modelNames;
			inventoryOptions = context.animNames;
			tradeable = false;
			extraModelIds = null;
			if (params != null) {
				boolean hasRemaining = false;
				for (CachedNode node = params.firstNode((byte) -82); null != node; node = params.nextInBucket(292963226)) {
					if (((UserProfile) context.archive.getRecord((int) (node.key * -2329590788501447949L), -370305910)).enabled) {
						node.unlink((short) -22731);
					} else {
						hasRemaining = true;
					}
				}
				if (!hasRemaining) {
					params = null;
				}
			}
		}
	}

	/**
	 * Shard mode of copyFrom with KEY_TERTIARY.
	 */
	void copyAsThird2(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.thirdInstance, template, link, LanguageTable.KEY_TERTIARY, config, 1836273605);
	}

	@Override
	public void decode(final PacketBuffer buffer, final int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1710130592);
				if (0 == opcode) {
					return;
				}
				decodeOpcode(buffer, opcode, 111925308);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.p(").append(')').toString());
		}
	}

	/**
	 * Builds or fetches the drawable model in the same steps as getModelWithFrame, without the
	 * error wrapper.
	 */
	public final DrawableModel getModelAlt(final CanvasRenderer renderer, final int flags, final int count, final SyncCache kit, final ControlBase animator, final int translateX, final int translateY, final int translateZ, final int translateMode) {
		if (null != countVariantIds && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= countThresholds[i] && countThresholds[i] != 0) {
					variantId = countVariantIds[i];
				}
			}
			if (variantId != -1) {
				return ((ItemComposition) loader.getRecord(variantId, -1556979628)).getModelWithFrame(renderer, flags, 1, kit, animator, translateX, translateY, translateZ, translateMode, -1740885877);
			}
		}
		int modelFlags = flags;
		if (animator != null) {
			modelFlags |= animator.getLayerFlags((byte) -13);
		}
		DrawableModel model;
		synchronized (context.softCache) {
			// The soft cache is locked only around the get and the put, not across the build
			// between them.
			model = (DrawableModel) context.softCache.get(2113394943 * defId | renderer.instanceId * -2086935455 << 29);
		}
		if (null == model || renderer.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (model != null) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}
			int buildFlags = modelFlags;
			if (textureKeys != null) {
				buildFlags |= 0x8000;
			}
			if (null != recolorKeys || kit != null) {
				buildFlags |= 0x4000;
			}
			if (128 != 922880519 * resizeX) {
				buildFlags |= 1;
			}
			if (resizeY * -1226993849 != 128) {
				buildFlags |= 2;
			}
			if (1519692537 * resizeZ != 128) {
				buildFlags |= 4;
			}
			ModelSlot slot = ModelSlot.load(context.source, modelId * -240490193, 0);
			if (null == slot) {
				return null;
			}
			if (slot.version < 13) {
				slot.upscale(2);
			}
			model = renderer.createModel(slot, buildFlags, context.generation * 536169483, ambient * -831800295 + 64, 850 + contrast * 481232829);
			if (922880519 * resizeX != 128 || 128 != -1226993849 * resizeY || resizeZ * 1519692537 != 128) {
				model.scale(resizeX * 922880519, resizeY * -1226993849, 1519692537 * resizeZ);
			}
			if (recolorKeys != null) {
				for (int i = 0; i < recolorKeys.length; i++) {
					if (textureIndices != null && i < textureIndices.length) {
						model.recolor(recolorKeys[i], HSL_PALETTE[textureIndices[i] & 0xff]);
					} else {
						model.recolor(recolorKeys[i], recolorValues[i]);
					}
				}
			}
			if (textureKeys != null) {
				for (int i = 0; i < textureKeys.length; i++) {
					model.retexture(textureKeys[i], textureValues[i]);
				}
			}
			if (null != kit) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < MediaUpdateTask.recolourTable[i].length; j++) {
						if (kit.offsets[i] < ModelTable.cellData[i][j].length) {
							model.recolor(MediaUpdateTask.recolourTable[i][j], ModelTable.cellData[i][j][kit.offsets[i]]);
						}
					}
				}
			}
			model.setFlags(modelFlags);
			synchronized (context.softCache) {
				context.softCache.put(model, defId * 2113394943 | renderer.instanceId * -2086935455 << 29);
			}
		}
		if (animator != null || translateMode != 0) {
			// Animation and translation are applied to a copy so the cached model is left as
			// built.
			model = model.copy((byte) 1, modelFlags, true);
			if (animator != null) {
				animator.renderSequence(model, 0, (short) 13610);
			}
			if (0 != translateMode) {
				model.translate(translateX, translateY, translateZ, translateMode);
			}
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * Sets field defaults, stores the id, loader and context, and clones the context's default
	 * option arrays so opcodes 30 to 39 edit this record's own copies.
	 */
	ItemComposition(final int id, final Archive loader, final ModelCache5 context) {
		try {
			category = 10303991;
			// name and shardName start as the literal four-character string "null", not a null
			// reference.
			name = "null";
			zoom = 2101928688;
			rotationX = 0;
			rotationY = 0;
			rotationZ = 0;
			offsetX = 0;
			offsetY = 0;
			stackable = 0;
			multiStackSize = -1767161451;
			cost = -582989023;
			members = false;
			wearPos = -1789161301;
			wearPos2 = 377925103;
			wearPos3 = -708714223;
			maleModel0 = -1078084721;
			maleModel1 = 944043503;
			femaleModel0 = 1384709683;
			femaleModel1 = -155378949;
			maleModel2 = -1722086111;
			femaleModel2 = 192776561;
			maleOffsetX = 0;
			femaleOffsetX = 0;
			maleOffsetY = 0;
			femaleOffsetY = 0;
			maleOffsetZ = 0;
			femaleOffsetZ = 0;
			maleHeadModel0 = -362643241;
			maleHeadModel1 = 1200346555;
			femaleHeadModel0 = -810301941;
			femaleHeadModel1 = -530576199;
			certTemplateId = 491620599;
			certLinkId = -492586935;
			lentLinkId = -1076180819;
			lentTemplateId = 259170031;
			shardLinkId = -2071492879;
			shardTemplateId = 1150653333;
			shardName = "null";
			shardCombineAmount = 0;
			resizeX = 2124536704;
			resizeY = 750074752;
			resizeZ = 117154944;
			ambient = 0;
			contrast = 0;
			team = 0;
			tradeable = false;
			dummyItem = 0;
			pickSizeShift = 0;
			boughtLinkId = -226487627;
			boughtTemplateId = -2048841171;
			hasCustomColor = false;
			hasShadow = false;
			defId = id * -1021892865;
			this.loader = loader;
			this.context = context;
			// Each record gets its own option arrays here; finishDecode later replaces them with
			// the shared context arrays for stripped member records.
			groundOptions = this.context.modelNames.clone();
			inventoryOptions = this.context.animNames.clone();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.<init>(").append(')').toString());
		}
	}

	/**
	 * Same tag as colorTag.
	 */
	static String colorTagAlt(final int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	/**
	 * Same count-variant lookup as getVariant.
	 */
	public ItemComposition getVariant3(final int count) {
		if (null != countVariantIds && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= countThresholds[i] && countThresholds[i] != 0) {
					variantId = countVariantIds[i];
				}
			}
			if (-1 != variantId) {
				return (ItemComposition) loader.getRecord(variantId, -2025341735);
			}
		}
		return this;
	}

	/**
	 * Cert path of finishDecode: defaultInstance mode with no option key, with failures wrapped by
	 * ErrorReporter.
	 */
	void copyFromMorph4(final ItemComposition template, final ItemComposition link, final Language config, final byte dummy) {
		try {
			copyFrom(SharedState.defaultInstance, template, link, null, config, 1613077016);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.k(").append(')').toString());
		}
	}

	/**
	 * Same one-pixel border pass as expandEdges.
	 */
	int[] expandEdgesAlt(final int[] pixels, final int color) {
		int[] result = new int[1152];
		int index = 0;
		for (int row = 0; row < 32; row++) {
			for (int column = 0; column < 36; column++) {
				int value = pixels[index];
				if (value == 0) {
					if (column > 0 && pixels[index - 1] != 0) {
						value = color;
					} else if (row > 0 && pixels[index - 36] != 0) {
						value = color;
					} else if (column < 35 && pixels[index + 1] != 0) {
						value = color;
					} else if (row < 31 && 0 != pixels[index + 36]) {
						value = color;
					}
				}
				result[index++] = value;
			}
		}
		return result;
	}

	/**
	 * Same worn-model assembly as getWornModel.
	 */
	public final ModelSlot getWornModelAlt(final boolean female, final ModelDataHeader overrides) {
		int primary;
		int secondary;
		int tertiary;
		if (female) {
			if (overrides != null && null != overrides.vertexY) {
				primary = overrides.vertexY[0];
				secondary = overrides.vertexY[1];
				tertiary = overrides.vertexY[2];
			} else {
				primary = femaleModel0 * 32887557;
				secondary = femaleModel1 * -1151918131;
				tertiary = femaleModel2 * -2035029905;
			}
		} else if (overrides != null && null != overrides.vertexX) {
			primary = overrides.vertexX[0];
			secondary = overrides.vertexX[1];
			tertiary = overrides.vertexX[2];
		} else {
			primary = 2090400913 * maleModel0;
			secondary = maleModel1 * 2040342257;
			tertiary = -1126479585 * maleModel2;
		}
		if (-1 == primary) {
			return null;
		}
		ModelSlot slot = ModelSlot.load(context.source, primary, 0);
		if (null == slot) {
			return null;
		}
		if (slot.version < 13) {
			slot.upscale(2);
		}
		// The third part is considered only inside this branch, so a third id with no second id is
		// ignored.
		if (secondary != -1) {
			ModelSlot second = ModelSlot.load(context.source, secondary, 0);
			if (second.version < 13) {
				second.upscale(2);
			}
			if (tertiary != -1) {
				ModelSlot third = ModelSlot.load(context.source, tertiary, 0);
				if (third.version < 13) {
					third.upscale(2);
				}
				ModelSlot[] parts = {slot, second, third};
				slot = new ModelSlot(parts, 3);
			} else {
				ModelSlot[] parts = {slot, second};
				slot = new ModelSlot(parts, 2);
			}
		}
		if (!female && (0 != -1520840825 * maleOffsetX || 0 != maleOffsetY * -677407577 || 1476875615 * maleOffsetZ != 0)) {
			slot.translate(maleOffsetX * -1520840825, maleOffsetY * -677407577, maleOffsetZ * 1476875615);
		}
		if (female && (2100605947 * femaleOffsetX != 0 || 0 != -314354907 * femaleOffsetY || 0 != -981172501 * femaleOffsetZ)) {
			slot.translate(femaleOffsetX * 2100605947, -314354907 * femaleOffsetY, femaleOffsetZ * -981172501);
		}
		if (null != recolorKeys) {
			short[] recolors;
			if (null != overrides && overrides.faceColors != null) {
				recolors = overrides.faceColors;
			} else {
				recolors = recolorValues;
			}
			for (int i = 0; i < recolorKeys.length; i++) {
				slot.recolor(recolorKeys[i], recolors[i]);
			}
		}
		if (textureKeys != null) {
			short[] retextures;
			if (null != overrides && overrides.textureIds != null) {
				retextures = overrides.textureIds;
			} else {
				retextures = textureValues;
			}
			for (int i = 0; i < textureKeys.length; i++) {
				slot.retexture(textureKeys[i], retextures[i]);
			}
		}
		return slot;
	}

	/**
	 * Formats amount in one of three colour bands: below 100000 the full number, below 10000000
	 * the thousands with the thousands suffix, otherwise the millions with the millions suffix.
	 * Division truncates, so 250999 shows 250 and 12345678 shows 12. Negative amounts fall into
	 * the first band.
	 */
	static String formatAmountTag(final int amount, final Language config, final ConfigDefinition2 colors) {
		if (amount < 100000) {
			return RegionTiles.colorTag(-1773190653 * colors.unitColor, -1410202085) + amount + COL_END;
		}
		if (amount < 10000000) {
			return RegionTiles.colorTag(colors.thousandsColor * -420131675, 627723918) + amount / 1000 + LanguageTable.thousandsSuffix.getString(config, 863372189) + COL_END;
		}
		return RegionTiles.colorTag(colors.millionsColor * -1080366997, 1684194907) + amount / 1000000 + LanguageTable.millionsSuffix.getString(config, 1705001390) + COL_END;
	}

	/**
	 * Reports whether the worn model files for the chosen sex are loaded, using the same override
	 * rules as getWornModel. Unlike getWornModel, the third id is checked even when the second is
	 * -1. A primary id of -1 counts as ready.
	 */
	public final boolean wornModelsReady(final boolean female, final ModelDataHeader overrides, final int dummy) {
		try {
			int primary;
			int secondary;
			int tertiary;
			if (female) {
				if (overrides != null && null != overrides.vertexY) {
					primary = overrides.vertexY[0];
					secondary = overrides.vertexY[1];
					tertiary = overrides.vertexY[2];
				} else {
					primary = 32887557 * femaleModel0;
					secondary = femaleModel1 * -1151918131;
					tertiary = -2035029905 * femaleModel2;
				}
			} else if (null != overrides && null != overrides.vertexX) {
				primary = overrides.vertexX[0];
				secondary = overrides.vertexX[1];
				tertiary = overrides.vertexX[2];
			} else {
				primary = 2090400913 * maleModel0;
				secondary = 2040342257 * maleModel1;
				tertiary = maleModel2 * -1126479585;
			}
			if (-1 == primary) {
				return true;
			}
			boolean ready = true;
			if (!context.source.hasFileLoaded(primary, 0, 1415633461)) {
				ready = false;
			}
			if (secondary != -1 && !context.source.hasFileLoaded(secondary, 0, 957222132)) {
				ready = false;
			}
			if (tertiary != -1 && !context.source.hasFileLoaded(tertiary, 0, 721636591)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.i(").append(')').toString());
		}
	}

	/**
	 * Cert mode of copyFrom with no option key.
	 */
	void copyAsDefault3(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.defaultInstance, template, link, null, config, -903511178);
	}

	/**
	 * Same readiness check as wornModelsReady, without the error wrapper.
	 */
	public final boolean wornModelsReadyAlt(final boolean female, final ModelDataHeader overrides) {
		int primary;
		int secondary;
		int tertiary;
		if (female) {
			if (overrides != null && null != overrides.vertexY) {
				primary = overrides.vertexY[0];
				secondary = overrides.vertexY[1];
				tertiary = overrides.vertexY[2];
			} else {
				primary = 32887557 * femaleModel0;
				secondary = femaleModel1 * -1151918131;
				tertiary = -2035029905 * femaleModel2;
			}
		} else if (null != overrides && null != overrides.vertexX) {
			primary = overrides.vertexX[0];
			secondary = overrides.vertexX[1];
			tertiary = overrides.vertexX[2];
		} else {
			primary = 2090400913 * maleModel0;
			secondary = 2040342257 * maleModel1;
			tertiary = maleModel2 * -1126479585;
		}
		if (-1 == primary) {
			return true;
		}
		boolean ready = true;
		if (!context.source.hasFileLoaded(primary, 0, 1744016883)) {
			ready = false;
		}
		if (secondary != -1 && !context.source.hasFileLoaded(secondary, 0, 1414419314)) {
			ready = false;
		}
		if (tertiary != -1 && !context.source.hasFileLoaded(tertiary, 0, 855520110)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Same worn-model assembly as getWornModel.
	 */
	public final ModelSlot getWornModelAlt2(final boolean female, final ModelDataHeader overrides) {
		int primary;
		int secondary;
		int tertiary;
		if (female) {
			if (overrides != null && null != overrides.vertexY) {
				primary = overrides.vertexY[0];
				secondary = overrides.vertexY[1];
				tertiary = overrides.vertexY[2];
			} else {
				primary = femaleModel0 * 32887557;
				secondary = femaleModel1 * -1151918131;
				tertiary = femaleModel2 * -2035029905;
			}
		} else if (overrides != null && null != overrides.vertexX) {
			primary = overrides.vertexX[0];
			secondary = overrides.vertexX[1];
			tertiary = overrides.vertexX[2];
		} else {
			primary = 2090400913 * maleModel0;
			secondary = maleModel1 * 2040342257;
			tertiary = -1126479585 * maleModel2;
		}
		if (-1 == primary) {
			return null;
		}
		ModelSlot slot = ModelSlot.load(context.source, primary, 0);
		if (null == slot) {
			return null;
		}
		if (slot.version < 13) {
			slot.upscale(2);
		}
		if (secondary != -1) {
			ModelSlot second = ModelSlot.load(context.source, secondary, 0);
			if (second.version < 13) {
				second.upscale(2);
			}
			if (tertiary != -1) {
				ModelSlot third = ModelSlot.load(context.source, tertiary, 0);
				if (third.version < 13) {
					third.upscale(2);
				}
				ModelSlot[] parts = {slot, second, third};
				slot = new ModelSlot(parts, 3);
			} else {
				ModelSlot[] parts = {slot, second};
				slot = new ModelSlot(parts, 2);
			}
		}
		// Male and female offsets are kept apart, so only one translate call can run.
		if (!female && (0 != -1520840825 * maleOffsetX || 0 != maleOffsetY * -677407577 || 1476875615 * maleOffsetZ != 0)) {
			slot.translate(maleOffsetX * -1520840825, maleOffsetY * -677407577, maleOffsetZ * 1476875615);
		}
		if (female && (2100605947 * femaleOffsetX != 0 || 0 != -314354907 * femaleOffsetY || 0 != -981172501 * femaleOffsetZ)) {
			slot.translate(femaleOffsetX * 2100605947, -314354907 * femaleOffsetY, femaleOffsetZ * -981172501);
		}
		if (null != recolorKeys) {
			short[] recolors;
			if (null != overrides && overrides.faceColors != null) {
				recolors = overrides.faceColors;
			} else {
				recolors = recolorValues;
			}
			for (int i = 0; i < recolorKeys.length; i++) {
				slot.recolor(recolorKeys[i], recolors[i]);
			}
		}
		if (textureKeys != null) {
			short[] retextures;
			if (null != overrides && overrides.textureIds != null) {
				retextures = overrides.textureIds;
			} else {
				retextures = textureValues;
			}
			for (int i = 0; i < textureKeys.length; i++) {
				slot.retexture(textureKeys[i], retextures[i]);
			}
		}
		return slot;
	}

	/**
	 * Lent path of finishDecode: secondInstance mode with KEY_SECONDARY, with failures wrapped by
	 * ErrorReporter.
	 */
	void copyFromMorph(final ItemComposition template, final ItemComposition link, final Language config, final int dummy) {
		try {
			copyFrom(SharedState.secondInstance, template, link, LanguageTable.KEY_SECONDARY, config, -1875141463);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.n(").append(')').toString());
		}
	}

	/**
	 * Same worn-model assembly as getWornModel.
	 */
	public final ModelSlot getWornModelAlt3(final boolean female, final ModelDataHeader overrides) {
		int primary;
		int secondary;
		int tertiary;
		if (female) {
			if (overrides != null && null != overrides.vertexY) {
				primary = overrides.vertexY[0];
				secondary = overrides.vertexY[1];
				tertiary = overrides.vertexY[2];
			} else {
				primary = femaleModel0 * 32887557;
				secondary = femaleModel1 * -1151918131;
				tertiary = femaleModel2 * -2035029905;
			}
		} else if (overrides != null && null != overrides.vertexX) {
			primary = overrides.vertexX[0];
			secondary = overrides.vertexX[1];
			tertiary = overrides.vertexX[2];
		} else {
			primary = 2090400913 * maleModel0;
			secondary = maleModel1 * 2040342257;
			tertiary = -1126479585 * maleModel2;
		}
		if (-1 == primary) {
			return null;
		}
		ModelSlot slot = ModelSlot.load(context.source, primary, 0);
		if (null == slot) {
			return null;
		}
		if (slot.version < 13) {
			slot.upscale(2);
		}
		if (secondary != -1) {
			ModelSlot second = ModelSlot.load(context.source, secondary, 0);
			if (second.version < 13) {
				second.upscale(2);
			}
			if (tertiary != -1) {
				ModelSlot third = ModelSlot.load(context.source, tertiary, 0);
				if (third.version < 13) {
					third.upscale(2);
				}
				ModelSlot[] parts = {slot, second, third};
				slot = new ModelSlot(parts, 3);
			} else {
				ModelSlot[] parts = {slot, second};
				slot = new ModelSlot(parts, 2);
			}
		}
		if (!female && (0 != -1520840825 * maleOffsetX || 0 != maleOffsetY * -677407577 || 1476875615 * maleOffsetZ != 0)) {
			slot.translate(maleOffsetX * -1520840825, maleOffsetY * -677407577, maleOffsetZ * 1476875615);
		}
		if (female && (2100605947 * femaleOffsetX != 0 || 0 != -314354907 * femaleOffsetY || 0 != -981172501 * femaleOffsetZ)) {
			slot.translate(femaleOffsetX * 2100605947, -314354907 * femaleOffsetY, femaleOffsetZ * -981172501);
		}
		// faceColors, when given, must cover every index of recolorKeys.
		if (null != recolorKeys) {
			short[] recolors;
			if (null != overrides && overrides.faceColors != null) {
				recolors = overrides.faceColors;
			} else {
				recolors = recolorValues;
			}
			for (int i = 0; i < recolorKeys.length; i++) {
				slot.recolor(recolorKeys[i], recolors[i]);
			}
		}
		if (textureKeys != null) {
			short[] retextures;
			if (null != overrides && overrides.textureIds != null) {
				retextures = overrides.textureIds;
			} else {
				retextures = textureValues;
			}
			for (int i = 0; i < textureKeys.length; i++) {
				slot.retexture(textureKeys[i], retextures[i]);
			}
		}
		return slot;
	}

	/**
	 * Shard mode of copyFrom with KEY_TERTIARY.
	 */
	void copyAsThird3(final ItemComposition template, final ItemComposition link, final Language config) {
		copyFrom(SharedState.thirdInstance, template, link, LanguageTable.KEY_TERTIARY, config, 986356322);
	}

	/**
	 * Same head-model assembly as getHeadModel, without the error wrapper.
	 */
	public final ModelSlot getHeadModelAlt(final boolean female, final ModelDataHeader overrides) {
		int primary;
		int secondary;
		if (female) {
			if (overrides != null && null != overrides.faceEnd) {
				primary = overrides.faceEnd[0];
				secondary = overrides.faceEnd[1];
			} else {
				primary = femaleHeadModel0 * 467790429;
				secondary = -1575238025 * femaleHeadModel1;
			}
		} else if (overrides != null && null != overrides.faceStart) {
			primary = overrides.faceStart[0];
			secondary = overrides.faceStart[1];
		} else {
			primary = -1551004391 * maleHeadModel0;
			secondary = maleHeadModel1 * -505849715;
		}
		if (-1 == primary) {
			return null;
		}
		ModelSlot slot = ModelSlot.load(context.source, primary, 0);
		if (slot.version < 13) {
			slot.upscale(2);
		}
		if (secondary != -1) {
			ModelSlot second = ModelSlot.load(context.source, secondary, 0);
			if (second.version < 13) {
				second.upscale(2);
			}
			ModelSlot[] parts = {slot, second};
			slot = new ModelSlot(parts, 2);
		}
		if (recolorKeys != null) {
			short[] recolors;
			if (overrides != null && null != overrides.faceColors) {
				recolors = overrides.faceColors;
			} else {
				recolors = recolorValues;
			}
			for (int i = 0; i < recolorKeys.length; i++) {
				slot.recolor(recolorKeys[i], recolors[i]);
			}
		}
		if (null != textureKeys) {
			short[] retextures;
			if (null != overrides && null != overrides.textureIds) {
				retextures = overrides.textureIds;
			} else {
				retextures = textureValues;
			}
			for (int i = 0; i < textureKeys.length; i++) {
				slot.retexture(textureKeys[i], retextures[i]);
			}
		}
		return slot;
	}

	/**
	 * Returns the int entry under key or fallback; a String entry fails the cast.
	 */
	public int getIntParamValue(final int key, final int fallback) {
		if (params == null) {
			return fallback;
		}
		IntNode node = (IntNode) params.get(key);
		if (null == node) {
			return fallback;
		}
		return node.value * -1323364665;
	}

	/**
	 * Same int lookup as getIntParamValue.
	 */
	public int getIntParamValueAlt(final int key, final int fallback) {
		if (params == null) {
			return fallback;
		}
		IntNode node = (IntNode) params.get(key);
		if (null == node) {
			return fallback;
		}
		return node.value * -1323364665;
	}

	/**
	 * Same int lookup as getIntParamValue.
	 */
	public int getIntParamValueAlt2(final int key, final int fallback) {
		if (params == null) {
			return fallback;
		}
		IntNode node = (IntNode) params.get(key);
		if (null == node) {
			return fallback;
		}
		return node.value * -1323364665;
	}

	/**
	 * Returns the String entry under key or fallback; an int entry fails the cast.
	 */
	public String getStringParamValue(final int key, final String fallback) {
		if (params == null) {
			return fallback;
		}
		Wrapper wrapper = (Wrapper) params.get(key);
		if (null == wrapper) {
			return fallback;
		}
		return (String) wrapper.value;
	}

	/**
	 * Same worn-model assembly as getWornModel, with failures wrapped by ErrorReporter.
	 */
	public final ModelSlot getWornModelAlt4(final boolean female, final ModelDataHeader overrides, final int dummy) {
		try {
			int primary;
			int secondary;
			int tertiary;
			if (female) {
				if (overrides != null && null != overrides.vertexY) {
					primary = overrides.vertexY[0];
					secondary = overrides.vertexY[1];
					tertiary = overrides.vertexY[2];
				} else {
					primary = femaleModel0 * 32887557;
					secondary = femaleModel1 * -1151918131;
					tertiary = femaleModel2 * -2035029905;
				}
			} else if (overrides != null && null != overrides.vertexX) {
				primary = overrides.vertexX[0];
				secondary = overrides.vertexX[1];
				tertiary = overrides.vertexX[2];
			} else {
				primary = 2090400913 * maleModel0;
				secondary = maleModel1 * 2040342257;
				tertiary = -1126479585 * maleModel2;
			}
			if (-1 == primary) {
				return null;
			}
			ModelSlot slot = ModelSlot.load(context.source, primary, 0);
			if (null == slot) {
				return null;
			}
			if (slot.version < 13) {
				slot.upscale(2);
			}
			if (secondary != -1) {
				ModelSlot second = ModelSlot.load(context.source, secondary, 0);
				if (second.version < 13) {
					second.upscale(2);
				}
				if (tertiary != -1) {
					ModelSlot third = ModelSlot.load(context.source, tertiary, 0);
					if (third.version < 13) {
						third.upscale(2);
					}
					ModelSlot[] parts = {slot, second, third};
					slot = new ModelSlot(parts, 3);
				} else {
					ModelSlot[] parts = {slot, second};
					slot = new ModelSlot(parts, 2);
				}
			}
			if (!female && (0 != -1520840825 * maleOffsetX || 0 != maleOffsetY * -677407577 || 1476875615 * maleOffsetZ != 0)) {
				slot.translate(maleOffsetX * -1520840825, maleOffsetY * -677407577, maleOffsetZ * 1476875615);
			}
			if (female && (2100605947 * femaleOffsetX != 0 || 0 != -314354907 * femaleOffsetY || 0 != -981172501 * femaleOffsetZ)) {
				slot.translate(femaleOffsetX * 2100605947, -314354907 * femaleOffsetY, femaleOffsetZ * -981172501);
			}
			if (null != recolorKeys) {
				short[] recolors;
				if (null != overrides && overrides.faceColors != null) {
					recolors = overrides.faceColors;
				} else {
					recolors = recolorValues;
				}
				for (int i = 0; i < recolorKeys.length; i++) {
					slot.recolor(recolorKeys[i], recolors[i]);
				}
			}
			if (textureKeys != null) {
				short[] retextures;
				if (null != overrides && overrides.textureIds != null) {
					retextures = overrides.textureIds;
				} else {
					retextures = textureValues;
				}
				for (int i = 0; i < textureKeys.length; i++) {
					slot.retexture(textureKeys[i], retextures[i]);
				}
			}
			return slot;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.m(").append(')').toString());
		}
	}

	/**
	 * Returns -1 when no clip index was decoded; index must lie in 0 to 5.
	 */
	public int getClipIndexAlt(final int index) {
		if (null == clipIndices) {
			return -1;
		}
		return clipIndices[index];
	}

	/**
	 * Returns -1 when no clip depth was decoded; index must lie in 0 to 4.
	 */
	public int getClipDepthAlt(final int index) {
		if (clipDepths == null) {
			return -1;
		}
		return clipDepths[index];
	}

	/**
	 * Trims separator characters from both ends of name, checks the trimmed length against the
	 * limit for mode, and keeps each allowed character in its cleaned form. Returns null for null
	 * input, a trimmed length outside 1 to the limit, or when nothing survives the filter. The
	 * length check runs before filtering, so five trimmed characters with two rejected give a
	 * three-character result.
	 */
	public static String sanitizeName(final CharSequence name, final ScreenMode mode, final int dummy) {
		try {
			if (name == null) {
				return null;
			}
			int start = 0;
			int end = name.length();
			// These loops have empty bodies and only move start forward and end back past
			// separators; end never passes start.
			for (; start < end && ChatStateKind.isNameSeparator(name.charAt(start), -1824530661); start++) {
			}
			for (; end > start && ChatStateKind.isNameSeparator(name.charAt(end - 1), -1707740299); end--) {
			}
			int length = end - start;
			if (length < 1 || length > ObjectDefinition5.getSizeForMode(mode, 1912327131)) {
				return null;
			}
			StringBuilder buf = new StringBuilder(length);
			for (int i = start; i < end; i++) {
				char c = name.charAt(i);
				if (DrawMode.isAllowedChar(c, -1700506729)) {
					char out = NameEntry.toCleanChar(c, (byte) 26);
					// A character that cleans to '\0' is dropped instead of appended.
					if ('\0' != out) {
						buf.append(out);
					}
				}
			}
			if (buf.length() == 0) {
				return null;
			}
			return buf.toString();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.o(").append(')').toString());
		}
	}

	/**
	 * Walks client.markers once: markers whose expireCycle has been reached are expired, and the
	 * rest are drawn at their tile position and labelled with their text.
	 */
	static final void renderOverlays(final int x, final int y, final int arg2, final int arg3, final int arg4, final int arg5, final int dummy) {
		try {
			for (MarkerEntry marker = (MarkerEntry) client.markers.takeNextNode((short) 25); marker != null; marker = (MarkerEntry) client.markers.pollCursor((byte) 58)) {
				if (client.cycle >= -676993245 * marker.expireCycle) {
					marker.expire(206100212);
				} else {
					// Each offset is shifted left by 9 and 256 is added, so an offset of 3 becomes
					// 1792.
					WorldMarkerRenderer.drawMarker(2064046585 * marker.markerType, (-687193825 * marker.offsetX << 9) + 256, 256 + (-1629724285 * marker.offsetY << 9), 0,
							-234247506 * marker.size, false, false, (byte) 71);
					// The label goes at client.projectedXY, read right after drawMarker, plus x
					// and y; OR with 0xff000000 makes its colour opaque.
					OverlayType.fileStore.drawCenteredText(marker.sprite, (int) (client.projectedXY[0] + x), (int) (client.projectedXY[1] + y),
							0xff000000 | marker.color * 1871203565, 0, (short) 24338);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("za.ib(").append(')').toString());
		}
	}
}
