/*
 * Abstract base for a scene layer that keeps the MotionHost given to its constructor. It leaves to
 * subclasses the models, the per-index state vectors, heights and weights, and the bounds
 * adjustments on a Displacement. Subclasses also supply rendering from a brightness, a level grid
 * and a light map, and reading from a PacketBuffer. Two static helpers work on shared lists:
 * releaseSprite frees the primary sprite of a SceneEffect found in npcEffects and unlinks that
 * entry, and insertSorted places a CacheNode2 into OptionMenu.activeList by order.
 */
package unnamed;

public abstract class SceneLayer {
	MotionHost motionHost;

	public abstract TileCoord getBaseModel();

	public abstract void renderLit(float brightness, int[][][] levels,
			CollisionData lightMap, int x, int z, int maxX);

	public abstract boolean isVisible(int i);

	public abstract Vector3 getTileState(int i);

	public abstract void renderShaded(float brightness, int[][][] levels,
			CollisionData lightMap, int areaX, int areaZ);

	public abstract TileCoord getModel(int i);

	public abstract float getHeight(int i);

	public abstract void applyBounds(Displacement bounds, int x, int y, int z);

	public abstract double[] getWeights();

	public abstract void renderFlat(float brightness, int[][][] levels,
			CollisionData lightMap, int areaX, int areaZ);

	public abstract double[] getRowWeights(int i);

	public abstract boolean hasOverlay();

	public abstract double[] getOffsets();

	public abstract Vector3 getFirstState();

	public abstract Vector3 getSecondState();

	public abstract boolean isOccluded();

	public abstract Vector3 getThirdState();

	SceneLayer(MotionHost host) {
		motionHost = host;
	}

	public abstract Vector3 getFourthState();

	public abstract double[] getExtents();

	public abstract boolean isDirty();

	public abstract void clipBounds(Displacement bounds, int x, int y);

	public abstract Vector3 getOverlayState();

	public abstract void readState(PacketBuffer buffer, byte options);

	public abstract TileCoord getDetailModel();

	public abstract float getScale();

	public abstract TileCoord getShadowModel();

	public abstract void shadeBounds(Displacement bounds, int x, int y);

	public abstract void tintBounds(Displacement bounds, int x, int y);

	public abstract void fadeBounds(Displacement bounds, int x, int y);

	public abstract void readHeader(PacketBuffer buffer);

	public static void releaseSprite(PlayerActor sprite, int i) {
		// The lookup key is the sprite's worldLevel multiplied by a constant; when no entry is
		// found, nothing changes.
		SceneEffect entry = ((SceneEffect) SceneEffect.npcEffects
				.get(sprite.worldLevel * -1633046203));
		if (entry != null) {
			if (null != entry.primarySprite) {
				// The sprite's movement is updated before it is handed back to the shared buffer.
				// The field is cleared afterwards so the entry no longer refers to a released
				// sprite.
				entry.primarySprite.updateMovement(100, -1377825579);
				EntryCache.sharedBuffer.release(
						entry.primarySprite, (byte) -68);
				entry.primarySprite = null;
			}
			// The entry is unlinked whether or not it had a primary sprite.
			entry.unlink((short) -20246);
		}
	}

	/**
	 * Unlinking first keeps an entry already in the queue from being linked twice. It goes after
	 * the first entry that isPreferredOrder accepts. If none does, including on an empty queue,
	 * it is appended.
	 */
	static void insertSorted(CacheNode2 sortedRegion, int i) {
		// Records whether the loop linked the node, so the append below runs only when no node in
		// the list accepted it.
		boolean inserted = false;
		sortedRegion.unlinkWith(983193619);
		for (CacheNode2 other = (CacheNode2) OptionMenu.activeList
				.first(-260013722); null != other; other = (CacheNode2) OptionMenu.activeList
				.next(-1028284834)) {
			if (LowIdPriorityWidget.isPreferredOrder(
					sortedRegion.headIndex(-1504195292),
					other.headIndex(848554798),
					100654906)) {
				ErrorTolerantCounter.linkNodeAfter(sortedRegion,
						other, -1294474555);
				inserted = true;
				// Stopping at the first accepting node links the node exactly once.
				break;
			}
		}
		if (!inserted)
			OptionMenu.activeList.addLast(sortedRegion,
					-323616430);
	}

}
