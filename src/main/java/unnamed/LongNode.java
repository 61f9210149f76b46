/*
 * Wraps one long in a cache node, stored multiplied by a constant, and hosts a static routine that
 * draws world markers plus a blinking sprite from client.hintArrows.
 */
package unnamed;

public class LongNode extends CachedNode {
	public long value;

	public LongNode(long l) {
		value = l * -6953864440203915907L;
	}

	static final void drawActiveMarkers(int offsetX, int offsetY, int unused1, int unused2, int unused3, int unused4, int unused5) {
		ModelCache[] markerList = client.hintArrows;
		for (int index = 0; index < markerList.length; index++) {
			ModelCache marker = markerList[index];
			// Null slots, and entries whose index field reads as anything but 2, are skipped.
			if (null != marker && -197413305 * marker.index == 2) {
				WorldMarkerRenderer.drawMarker(marker.plane * 1121572603, marker.offsetX * -136662465, -95610875 * marker.offsetY, 0, marker.height * -979843886, false, false, (byte) -124);
				// the sprite blinks: shown for 10 cycles out of every 20
				if (client.projectedXY[0] > -1.0F && client.cycle % 20 < 10) {
					// The sprite is placed 12 units left and 28 up from the projected point,
					// shifted by the caller's offsets; a projectedXY[0] of -1 or less suppresses
					// it.
					TextUtils.markerSprites[marker.entrySize * 577943165].draw((int) ((float) offsetX + client.projectedXY[0] - 12.0F), (int) ((float) offsetY + client.projectedXY[1] - 28.0F));
				}
			}
		}
	}
}
