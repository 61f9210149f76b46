/*
 * Answers per-file availability checks and byte reads for a DrawMode by choosing between two
 * GroupCache instances, ruleMap and visibilityMap, both fixed by the constructor. The four
 * candidate checks share one rule. LOW needs the ruleMap group loaded, plus the visibilityMap
 * group when visibilityMap holds a valid single file; NONE asks only ruleMap, HIGH asks only
 * visibilityMap, and any other mode answers false. The fetch methods read from ruleMap for NONE or
 * LOW and from visibilityMap for HIGH, returning null when the chosen cache has no valid file. Two
 * static helpers, which use neither cache, drain and redraw the scene planes and write a
 * ConfigRegistry state value chosen by processor count.
 */
package unnamed;

public class FaceCullingRules extends SpriteLoader2 {
   /**
    * Consulted for HIGH, and for LOW only when it holds a valid single file for the id.
    */
   GroupCache visibilityMap;
   /**
    * Consulted for NONE and LOW; fetches for those two modes read only from here.
    */
   GroupCache ruleMap;

   /**
    * Example: for LOW with fileId 7, if visibilityMap has no valid single file 7 the answer is
    * just whether ruleMap has group 7 loaded; if it does have one, both groups must be loaded.
    */
   @Override
   public boolean testCandidate(DrawMode mode, int fileId, ChatMode chars, float alpha, int x, int y, boolean flag) {
      // Starts true so that, under LOW, a missing visibility file does not block the answer.
      boolean result = true;
      if(mode == DrawMode.LOW) {
         if(this.visibilityMap.isSingleFileValid(fileId, (byte)-61)) {
            result = this.visibilityMap.isGroupLoaded(fileId, -2146698875);
         }

         // The non-short-circuit & still runs the ruleMap check when result is already false.
         return result & this.ruleMap.isGroupLoaded(fileId, -1973657683);
      } else if(mode == DrawMode.NONE) {
         return this.ruleMap.isGroupLoaded(fileId, -2039227557);
      } else if(DrawMode.HIGH == mode) {
         return this.visibilityMap.isGroupLoaded(fileId, -1914527177);
      } else {
         return false;
      }
   }

   /**
    * Same mode rules as testCandidate, with any RuntimeException rethrown through
    * ErrorReporter.wrapError.
    */
   @Override
   public boolean acceptCandidate(DrawMode mode, int fileId, ChatMode chars, float alpha, int x, int y, boolean flag, int extra) {
      try {
         boolean result = true;
         if(mode == DrawMode.LOW) {
            if(this.visibilityMap.isSingleFileValid(fileId, (byte)-13)) {
               result = this.visibilityMap.isGroupLoaded(fileId, -2049000407);
            }

            return result & this.ruleMap.isGroupLoaded(fileId, -2104859567);
         } else if(mode == DrawMode.NONE) {
            return this.ruleMap.isGroupLoaded(fileId, -2130519440);
         } else if(DrawMode.HIGH == mode) {
            return this.visibilityMap.isGroupLoaded(fileId, -1920068659);
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adn.a(" + ')');
      }
   }

   /**
    * Same mode rules as testCandidate, without error wrapping.
    */
   @Override
   public boolean checkCandidate(DrawMode mode, int fileId, ChatMode chars, float alpha, int x, int y, boolean flag) {
      boolean result = true;
      if(mode == DrawMode.LOW) {
         if(this.visibilityMap.isSingleFileValid(fileId, (byte)-78)) {
            result = this.visibilityMap.isGroupLoaded(fileId, -1856509493);
         }

         return result & this.ruleMap.isGroupLoaded(fileId, -1919586569);
      } else if(mode == DrawMode.NONE) {
         return this.ruleMap.isGroupLoaded(fileId, -2110320871);
      } else if(DrawMode.HIGH == mode) {
         return this.visibilityMap.isGroupLoaded(fileId, -1884833075);
      } else {
         return false;
      }
   }

   /**
    * Same mode rules as testCandidate, without error wrapping.
    */
   @Override
   public boolean rejectCandidate(DrawMode mode, int fileId, ChatMode chars, float alpha, int x, int y, boolean flag) {
      boolean result = true;
      if(mode == DrawMode.LOW) {
         if(this.visibilityMap.isSingleFileValid(fileId, (byte)-12)) {
            result = this.visibilityMap.isGroupLoaded(fileId, -1851277086);
         }

         return result & this.ruleMap.isGroupLoaded(fileId, -1967011931);
      } else if(mode == DrawMode.NONE) {
         return this.ruleMap.isGroupLoaded(fileId, -1869146149);
      } else if(DrawMode.HIGH == mode) {
         return this.visibilityMap.isGroupLoaded(fileId, -1852266370);
      } else {
         return false;
      }
   }

   /**
    * Returns one file's bytes for the mode, or null when the matching cache lacks a valid file or
    * the mode is none of NONE, LOW and HIGH.
    */
   @Override
   byte[] fetchSecondary(DrawMode mode, int fileId) {
      // The test reads as (mode is neither NONE nor LOW) or ruleMap lacks the file. NONE or LOW
      // with a valid ruleMap file take the else branch. LOW without one lands here and, not being
      // HIGH, gets null instead of a visibilityMap read.
      if(DrawMode.NONE != mode && DrawMode.LOW != mode || !this.ruleMap.isSingleFileValid(fileId, (byte)6)) {
         return mode == DrawMode.HIGH && this.visibilityMap.isSingleFileValid(fileId, (byte)75)?this.visibilityMap.readOnlyFile(fileId, 584515330):null;
      } else {
         return this.ruleMap.readOnlyFile(fileId, 435862525);
      }
   }

   @Override
   byte[] fetchTertiary(DrawMode mode, int fileId) {
      // Same source selection as fetchSecondary.
      if(DrawMode.NONE != mode && DrawMode.LOW != mode || !this.ruleMap.isSingleFileValid(fileId, (byte)46)) {
         return mode == DrawMode.HIGH && this.visibilityMap.isSingleFileValid(fileId, (byte)-12)?this.visibilityMap.readOnlyFile(fileId, 278970415):null;
      } else {
         return this.ruleMap.readOnlyFile(fileId, 394863285);
      }
   }

   @Override
   byte[] fetchQuaternary(DrawMode mode, int fileId) {
      // Same source selection as fetchSecondary.
      if(DrawMode.NONE != mode && DrawMode.LOW != mode || !this.ruleMap.isSingleFileValid(fileId, (byte)-42)) {
         return mode == DrawMode.HIGH && this.visibilityMap.isSingleFileValid(fileId, (byte)62)?this.visibilityMap.readOnlyFile(fileId, -35426106):null;
      } else {
         return this.ruleMap.readOnlyFile(fileId, 82762747);
      }
   }

   /**
    * ruleMap is the first parameter and visibilityMap the second, the reverse of the field
    * declaration order.
    */
   public FaceCullingRules(GroupCache ruleMap, GroupCache visibilityMap) {
      super();

      try {
         this.ruleMap = ruleMap;
         this.visibilityMap = visibilityMap;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adn.<init>(" + ')');
      }
   }

   @Override
   byte[] fetchBytes(DrawMode mode, int fileId, byte check) {
      try {
         // Same source selection as fetchSecondary, with failures tagged through ErrorReporter.
         if(DrawMode.NONE != mode && DrawMode.LOW != mode || !this.ruleMap.isSingleFileValid(fileId, (byte)40)) {
            return mode == DrawMode.HIGH && this.visibilityMap.isSingleFileValid(fileId, (byte)63)?this.visibilityMap.readOnlyFile(fileId, 1400980698):null;
         } else {
            return this.ruleMap.readOnlyFile(fileId, 614905406);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adn.e(" + ')');
      }
   }

   /**
    * Empties client.pendingNodes, recycling each polled ClickRegion through ChatMode.recycleSub,
    * then draws planes 0 to 3 in ascending order.
    */
   static final void clearScene(byte check) {
      try {
         // Polling until null leaves the queue empty before any plane is drawn.
         for(ClickRegion node = (ClickRegion)client.pendingNodes.pollFirst(1582628788); null != node; node = (ClickRegion)client.pendingNodes.pollFirst(1715004236)) {
            ChatMode.recycleSub(node, -1202659316);
         }

         int firstPlane = 0;
         int lastPlane = 3;
         int plane;
         // When this product equals 4, the planes are drawn directly, with no beginScene and no
         // per-plane reset or prepare, and then flushed once.
         if(4 == client.gameMode * 1947779665) {
            for(plane = firstPlane; plane <= lastPlane; ++plane) {
               client.drawPlane(plane);
            }

            client.flushScene();
         } else {
            // Otherwise each plane is reset and prepared before it is drawn, all inside one
            // beginScene and endScene pair, and flushScene runs after endScene.
            client.beginScene();

            for(plane = firstPlane; plane <= lastPlane; ++plane) {
               client.resetPlaneState();
               client.preparePlane(plane);
               client.drawPlane(plane);
            }

            client.endScene();
            client.flushScene();
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adn.il(" + ')');
      }
   }

   /**
    * Writes 4 into ConfigRegistry.current's state for its clanSettings field when the scaled
    * processor count exceeds 1, and 2 otherwise; failures are rethrown through
    * ErrorReporter.wrapError.
    */
   static void updateRenderQuality(int check) {
      try {
         if(GameApplet.processorCount * 275588323 > 1) {
            ConfigRegistry.current.writeState(ConfigRegistry.current.clanSettings, 4, -1018321224);
         } else {
            ConfigRegistry.current.writeState(ConfigRegistry.current.clanSettings, 2, 1478852246);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adn.g(" + ')');
      }
   }
}
