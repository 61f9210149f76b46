/*
 * Builds and caches combined worn models from a list of item ids. buildModel remaps the ids
 * through an optional definition and keys the cache with computeCrc. On a miss it builds and
 * recolours a model, and it returns an animated copy when an animator is given. Static helpers
 * clear the shared model cache or the long table, and look up cached entries to unlink or empty
 * them.
 */
package unnamed;

public class ModelParts extends CachedNode {
	/**
	 * Part ids, with -1 marking an empty slot that buildModel skips.
	 */
	int[] ids;
	static ClientEvents modelCache;
	static LongHashTable longTable = new LongHashTable(32);
	static int graphicsFlags;
	int[] usageCounts;
	static int unusedCounter;

	static {
		modelCache = new ClientEvents(11);
	}

	final DrawableModel buildModel(CanvasRenderer context, int renderFlags, ControlBase animator, int palTextiles, boolean flip, SyncCache ap, int dummy) {
		DrawableModel cachedModel3d = null;
		ModelDefinition objDef = null;
		// A definition's extraIndices choose and order the parts, and an index outside ids gives
		// -1, so ids {5,7} with extraIndices {1,3} become {7,-1}.
		if (palTextiles != -1) objDef = (ModelDefinition) ModeFlag2.sharedValue.getRecord(palTextiles, -716382928);
		int[] objects = ids;
		if (null != objDef && objDef.extraIndices != null) {
			objects = new int[objDef.extraIndices.length];
			for (int i = 0; i < objDef.extraIndices.length; i++) {
				int	remap = objDef.extraIndices[i];
				if (remap >= 0 && remap < ids.length) objects[i] = ids[remap];
				else objects[i] = -1;
			}
		}
		if (animator != null) renderFlags |= animator.getLayerFlags((byte) 56);
		// The offsets are part of the key, so the same parts with different appearance offsets are
		// cached separately.
		long crc = computeCrc(objects, palTextiles, null != ap ? ap.offsets : null, flip, 1437471894);
		if (null != modelCache) cachedModel3d = (DrawableModel) modelCache.get(crc);
		// A cached model is rebuilt when its flags don't match the request, and the rebuild uses
		// the requested flags merged with the old ones.
		if (null == cachedModel3d || context.compareFlags(cachedModel3d.getFlags(), renderFlags) != 0) {
			if (null != cachedModel3d) renderFlags = context.mergeFlags(renderFlags, cachedModel3d.getFlags());
			int buildFlags = renderFlags;
			int missing = 0;
			for (int i = 0; i < objects.length; i++) {
				// If any part's worn model is not ready, nothing is built and null is returned, so
				// the call can be repeated later.
				if (objects[i] != -1 && !((ItemComposition) FileCache.lookup.getRecord(objects[i], 1879422846)).wornModelsReady(flip, null, 1001702869)) missing = 1;
			}
			if (missing != 0) return null;
			ModelSlot[] parts = new ModelSlot[objects.length];
			for (int i = 0; i < objects.length; i++) {
				if (-1 != objects[i]) parts[i] = ((ItemComposition) FileCache.lookup.getRecord(objects[i], 432841908)).getWornModelAlt4(flip, null, -1588096706);
			}
			if (null != objDef && null != objDef.transformData) {
				for (int i = 0; i < objDef.transformData.length; i++) {
					if (null != objDef.transformData[i] && null != parts[i]) {
						int offsetX = objDef.transformData[i][0];
						int offsetY = objDef.transformData[i][1];
						int offsetZ = objDef.transformData[i][2];
						int rotX = objDef.transformData[i][3];
						int rotY = objDef.transformData[i][4];
						int rotZ = objDef.transformData[i][5];
						// Rotation runs before translation, so each part turns about its own
						// origin before it is moved.
						if (rotX != 0 || 0 != rotY || 0 != rotZ) parts[i].rotate(rotX, rotY, rotZ);
						if (offsetX != 0 || offsetY != 0 || 0 != offsetZ) parts[i].translate(offsetX, offsetY, offsetZ);
					}
				}
			}
			ModelSlot loadedModel = new ModelSlot(parts, parts.length);
			// the appearance recolouring below needs this extra flag
			if (ap != null) buildFlags |= 0x4000;
			cachedModel3d = context.createModel(loadedModel, buildFlags, -1502238401 * graphicsFlags, 64, 853);
			if (ap != null) {
				// ap.offsets needs at least ten entries here; a colour with no target at that index
				// is skipped.
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < MediaUpdateTask.recolourTable[i].length; j++) {
						if (ap.offsets[i] < ModelTable.cellData[i][j].length) cachedModel3d.recolor(MediaUpdateTask.recolourTable[i][j], ModelTable.cellData[i][j][ap.offsets[i]]);
					}
				}
			}
			if (null != modelCache) {
				// The cache records renderFlags, not buildFlags, so the 0x4000 added for
				// recolouring is not stored.
				cachedModel3d.setFlags(renderFlags);
				modelCache.put(cachedModel3d, crc);
			}
		}
		if (null == animator) return cachedModel3d;
		// The animation is applied to a copy, so the cached model stays unanimated for later
		// calls.
		DrawableModel modified = cachedModel3d.copy((byte) 1, renderFlags, true);
		animator.renderSequence(modified, 0, (short) 5351);
		return modified;
	}

	static void clearModelCache() {
		modelCache.clearAll(-1983842314);
	}

	static void setCacheVersion(int version) {
		// Cached models were built with the old graphicsFlags, so the cache is cleared to keep
		// them from being reused.
		graphicsFlags = version * 246466239;
		modelCache.clearAll(1762423468);
	}

	static void removeEntry(int objectId, boolean members) {
		ModelParts cachedObject = MapRegionPreloader.getCachedObject(objectId, members, 2138374455);
		if (cachedObject == null) return;
		cachedObject.removeFromList((short) -31970);
	}

	static void resetEntry(int objectId, boolean members) {
		ModelParts cachedObject = MapRegionPreloader.getCachedObject(objectId, members, -443738114);
		if (null == cachedObject) return;
		// Slots are emptied in place, and both arrays keep their length.
		for (int j = 0; j < cachedObject.ids.length; j++) {
			cachedObject.ids[j] = -1;
			cachedObject.usageCounts[j] = 0;
		}
	}

	static void detachEntry(int objectId, boolean members) {
		ModelParts cachedObject = MapRegionPreloader.getCachedObject(objectId, members, 805244130);
		if (cachedObject == null) return;
		cachedObject.removeFromList((short) -20727);
	}

	// CRC-64 over the remap id, part ids, colours and flip flag
	long computeCrc(int[] ids, int remapId, int[] colors, boolean flip, int dummy) {
		long[] crcTable = Buffer.crcTable64;
		long crc = -1L;
		// Only the low two bytes of remapId reach the hash, high byte first. Each id then adds
		// four bytes, from most to least significant.
		crc = crc >>> 8 ^ crcTable[(int) ((crc ^ remapId >> 8) & 255L)];
		crc = crc >>> 8 ^ crcTable[(int) ((crc ^ remapId) & 255L)];
		for (int i = 0; i < ids.length; i++) {
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ ids[i] >> 24) & 255L)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ ids[i] >> 16) & 255L)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ ids[i] >> 8) & 255L)];
			crc = crc >>> 8 ^ crcTable[(int) ((crc ^ ids[i]) & 255L)];
		}
		if (colors != null) {
			// Only the low byte of each colour counts.
			for (int i = 0; i < colors.length; i++) crc = crc >>> 8 ^ crcTable[(int) ((crc ^ colors[i]) & 255L)];
		}
		// The flip flag adds one final byte, 0 or 1, and the value is returned with no closing
		// inversion.
		crc = crc >>> 8 ^ crcTable[(int) ((crc ^ (flip ? 1 : 0)) & 255L)];
		return crc;
	}

	ModelParts() {
		// A new object has one empty slot: id -1 with a count of zero.
		ids = new int[] { -1 };
		usageCounts = new int[] { 0 };
	}

	static void resetModel() {
		longTable.clear((byte) 1);
	}

	static void clearLongTable() {
		longTable.clear((byte) 1);
	}

	static void purgeModelCache() {
		modelCache.clearAll(1739680877);
	}

	static void discardEntry(int objectId, boolean members) {
		ModelParts cachedObject = MapRegionPreloader.getCachedObject(objectId, members, 740746831);
		if (cachedObject == null) return;
		cachedObject.removeFromList((short) -32268);
	}

	static void flushModelCache() {
		modelCache.clearAll(778065774);
	}

	static void resetModelCache() {
		modelCache.clearAll(-2005499913);
	}
}
