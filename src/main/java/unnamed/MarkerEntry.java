package unnamed;

/**
 * A marker shown in the world until a given cycle: its marker type and tile offsets, the size it
 * is drawn at, its text and the colour of the text. The markers wait in client.markers; the
 * renderer drops each one once client.cycle reaches its expiry cycle (ItemComposition
 * .renderOverlays). UserProfile.queueMessage adds them.
 */
public class MarkerEntry extends CachedNode {
   // Read as markerType * 2064046585.
   int markerType;
   // Read as offsetX * -687193825.
   int offsetX;
   // Read as offsetY * -1629724285.
   int offsetY;
   // The cycle the marker is dropped at. Read as expireCycle * -676993245.
   int expireCycle;
   // Read as size * 2030359895.
   int size;
   String sprite;
   // Read as color * 1871203565.
   int color;

   /**
    * Takes the marker out of the marker list.
    */
   void expire(int dummy) {
      this.unlink((short) -8080);
   }
}
