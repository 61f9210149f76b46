/*
 * Lifecycle entry that draws a block of text with a font built from two group caches. The four
 * readiness checks return true only when both caches report the file for textEncoder.fileId
 * loaded. The four load hooks build the font from requirementB's archive and requirementA's sprite
 * array for that same file. The three draw hooks lay the text out against the screen size when
 * visible; since the font stays null until a load hook runs, loading must come before drawing.
 */
package unnamed;

public class SpriteLoader3 implements Lifecycle {
   TextEncoder2 textEncoder;
   GroupCache requirementA;
   GroupCache requirementB;
   TaggedTextRenderer sprite;

   @Override
   public boolean isReady() {
      boolean ready = true;
      // The result is false if either cache lacks the file; the second check runs even when the
      // first has already failed.
      if(!this.requirementA.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -1960030790)) {
         ready = false;
      }

      if(!this.requirementB.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -1938298342)) {
         ready = false;
      }

      return ready;
   }

   @Override
   public void renderFrame(boolean visible) {
      if(visible) {
         // Each axis position is the aligner's offset for the element size within the screen size
         // plus the stored offset; the call then passes the box size, colour, shadow colour, both
         // alignments and line height, with nulls and zeros for the remaining options.
         int x = this.textEncoder.xAligner.getOffsetChecked(-956322633 * this.textEncoder.width, client.screenWidth * -1537057099, (byte) -120) + this.textEncoder.xOffset * 1497466377;
         int y = this.textEncoder.yAligner.getOffsetChecked(this.textEncoder.height * -236954357, client.screenHeight * -1041801451, (byte) 4) + this.textEncoder.yOffset * 1255126001;
         this.sprite.drawParagraphWrapped(this.textEncoder.text, x, y, -956322633 * this.textEncoder.width, -236954357 * this.textEncoder.height, this.textEncoder.colour * -1087576325, -1433410859 * this.textEncoder.shadowColour, 1784837181 * this.textEncoder.horizontalAlign, -1824777457 * this.textEncoder.verticalAlign, 1323404625 * this.textEncoder.lineHeight, null, null, null, 0, 0, 646974699);
      }
   }

   @Override
   public void render(boolean visible, byte dummy) {
      if(visible) {
         // Computes the same position and drawing call as renderFrame; only the trailing constants
         // differ.
         int x = this.textEncoder.xAligner.getOffsetChecked(-956322633 * this.textEncoder.width, client.screenWidth * -1537057099, (byte) -91) + this.textEncoder.xOffset * 1497466377;
         int y = this.textEncoder.yAligner.getOffsetChecked(this.textEncoder.height * -236954357, client.screenHeight * -1041801451, (byte) 4) + this.textEncoder.yOffset * 1255126001;
         this.sprite.drawParagraphWrapped(this.textEncoder.text, x, y, -956322633 * this.textEncoder.width, -236954357 * this.textEncoder.height, this.textEncoder.colour * -1087576325, -1433410859 * this.textEncoder.shadowColour, 1784837181 * this.textEncoder.horizontalAlign, -1824777457 * this.textEncoder.verticalAlign, 1323404625 * this.textEncoder.lineHeight, null, null, null, 0, 0, -558616770);
      }
   }

   @Override
   public boolean isLoaded(byte dummy) {
      boolean ready = true;
      if(!this.requirementA.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -1961490931)) {
         ready = false;
      }

      if(!this.requirementB.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -2003385653)) {
         ready = false;
      }

      return ready;
   }

   /**
    * Only stores the caches and text settings; the font is built later by a load hook.
    */
   SpriteLoader3(GroupCache requirementA, GroupCache requirementB, TextEncoder2 textEncoder) {
      this.textEncoder = textEncoder;
      this.requirementA = requirementA;
      this.requirementB = requirementB;
   }

   @Override
   public void renderFull(boolean visible) {
      if(visible) {
         int x = this.textEncoder.xAligner.getOffsetChecked(-956322633 * this.textEncoder.width, client.screenWidth * -1537057099, (byte) -101) + this.textEncoder.xOffset * 1497466377;
         int y = this.textEncoder.yAligner.getOffsetChecked(this.textEncoder.height * -236954357, client.screenHeight * -1041801451, (byte) 4) + this.textEncoder.yOffset * 1255126001;
         this.sprite.drawParagraphWrapped(this.textEncoder.text, x, y, -956322633 * this.textEncoder.width, -236954357 * this.textEncoder.height, this.textEncoder.colour * -1087576325, -1433410859 * this.textEncoder.shadowColour, 1784837181 * this.textEncoder.horizontalAlign, -1824777457 * this.textEncoder.verticalAlign, 1323404625 * this.textEncoder.lineHeight, null, null, null, 0, 0, -1620671168);
      }
   }

   @Override
   public void onPrefetch() {
      // Both caches are keyed by the same file id, and each call builds a new font that replaces
      // any earlier one.
      ArchiveEntry loader = ObjectListHandler.loadArchive(this.requirementB, 127465413 * this.textEncoder.fileId, (byte) 68);
      this.sprite = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(this.requirementA, 127465413 * this.textEncoder.fileId), true);
   }

   @Override
   public void onLoadProgress() {
      ArchiveEntry loader = ObjectListHandler.loadArchive(this.requirementB, 127465413 * this.textEncoder.fileId, (byte) 58);
      this.sprite = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(this.requirementA, 127465413 * this.textEncoder.fileId), true);
   }

   @Override
   public void prepare() {
      ArchiveEntry loader = ObjectListHandler.loadArchive(this.requirementB, 127465413 * this.textEncoder.fileId, (byte) 44);
      this.sprite = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(this.requirementA, 127465413 * this.textEncoder.fileId), true);
   }

   @Override
   public boolean hasLoaded() {
      boolean ready = true;
      if(!this.requirementA.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -1870187842)) {
         ready = false;
      }

      if(!this.requirementB.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -2012859569)) {
         ready = false;
      }

      return ready;
   }

   @Override
   public void reset(int dummy) {
      ArchiveEntry loader = ObjectListHandler.loadArchive(this.requirementB, 127465413 * this.textEncoder.fileId, (byte) 1);
      this.sprite = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(this.requirementA, 127465413 * this.textEncoder.fileId), true);
   }

   @Override
   public boolean isComplete() {
      boolean ready = true;
      if(!this.requirementA.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -2058458416)) {
         ready = false;
      }

      if(!this.requirementB.isOnlyFileLoaded(this.textEncoder.fileId * 127465413, -1898068485)) {
         ready = false;
      }

      return ready;
   }

   public static int getDefaultSampleCount(byte dummy) {
      // Returns TwitchState.state multiplied by a fixed constant.
      return TwitchState.state * -1061949987;
   }

   static final void setClientCoordinates(ClientScriptState state, int dummy) {
      // Removes two entries from the int stack: the lower one, times a constant, becomes
      // client.fallbackId, and the one above it, times another constant, becomes
      // client.defaultCursor.
      state.intStackSize -= 402182018;
      client.fallbackId = 2053878467 * state.intStack[state.intStackSize * -40654783];
      client.defaultCursor = state.intStack[-40654783 * state.intStackSize + 1] * 1960984985;
   }
}
