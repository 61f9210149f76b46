/*
 * Pairs a key and a value with two long fields. Entries are ordered by sortKey, while equals and
 * every hash method look only at value, so two entries can tie in order yet be unequal, and the
 * reverse. Each comparison method ends in the same test of sortKey, scaled by one constant on both
 * sides. equals and valueEquals throw IllegalArgumentException for any argument that is not a
 * SortedEntry. The static helpers work on script stacks, scene collision and height data, and
 * client reset state.
 */
package unnamed;

public final class SortedEntry implements Comparable {

   Object key;
   long stamp;
   Object value;
   /**
    * The constructor leaves this at 0; the comparisons read it multiplied by the same constant on
    * both sides.
    */
   long sortKey;

   public int compareSortKeys(Object other) {
      return this.compareSortKeysWith((SortedEntry)other, 1399227458);
   }

   /**
    * Returns -1, 1 or 0 by comparing the scaled sortKey of this entry with that of other; a null
    * other throws NullPointerException, wrapped by ErrorReporter.
    */
   int compareSortKeysWith(SortedEntry other, int dummy) {
      try {
         if (-9089361468059303217L * this.sortKey < other.sortKey * -9089361468059303217L) {
            return -1;
         } else {
            return -9089361468059303217L * this.sortKey > other.sortKey * -9089361468059303217L?1:0;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.p(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         if (other instanceof SortedEntry) {
            SortedEntry entry = (SortedEntry)other;
            return this.value.equals(entry.value);
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.equals(" + ')');
      }
   }

   /**
    * Like hashCode, this depends only on value, so entries equal by equals share it.
    */
   public int hashOfValue() {
      return this.value.hashCode();
   }

   @Override
   public int hashCode() {
      try {
         return this.value.hashCode();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.hashCode(" + ')');
      }
   }

   public boolean valueEquals(Object other) {
      if (other instanceof SortedEntry) {
         SortedEntry entry = (SortedEntry)other;
         return this.value.equals(entry.value);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public int compareTo(Object other) {
      try {
         return this.compareSortKeysWith((SortedEntry)other, 453902622);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.compareTo(" + ')');
      }
   }

   public int valueHashCode() {
      return this.value.hashCode();
   }

   public int computeValueHash() {
      return this.value.hashCode();
   }

   /**
    * stamp and sortKey stay 0 here.
    */
   SortedEntry(Object key, Object value) {
      try {
         this.key = key;
         this.value = value;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.<init>(" + ')');
      }
   }

   /**
    * The same test as compareSortKeysWith, without error wrapping.
    */
   int compareSortKeysPlain(SortedEntry other) {
      if (-9089361468059303217L * this.sortKey < other.sortKey * -9089361468059303217L) {
         return -1;
      } else {
         return -9089361468059303217L * this.sortKey > other.sortKey * -9089361468059303217L?1:0;
      }
   }

   public int getValueHash() {
      return this.value.hashCode();
   }

   public int compareWithKey(Object other) {
      return this.compareSortKeysWith((SortedEntry)other, 1675394398);
   }

   public int compareOrder(Object other) {
      return this.compareSortKeysWith((SortedEntry)other, 1560990397);
   }

   /**
    * Replaces the top of the int stack in place. The value there selects a record and becomes 1 if
    * that record's meetsLevel check passes against MapScene.sharedBuffer, else 0; the stack size
    * does not change.
    */
   static void evalTypeCheck(ClientScriptState state, int dummy) {
      try {
         state.intStack[state.intStackSize * -40654783 - 1] = ((ConfigDefinition)SwitchState.loader.getRecord(state.intStack[state.intStackSize * -40654783 - 1], 1932563471)).meetsLevel(MapScene.sharedBuffer, 577555984)?1:0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.g(" + ')');
      }
   }

   /**
    * Builds a new three-element array on each call, in ZERO, ONE, TWO order.
    */
   public static ScriptOpcodes4[] getTypes(byte dummy) {
      try {
         return new ScriptOpcodes4[]{ScriptOpcodes4.ZERO, ScriptOpcodes4.ONE, ScriptOpcodes4.TWO};
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.p(" + ')');
      }
   }

   public static boolean isFlagEnabled(int dummy) {
      try {
         return LoaderState.active;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.e(" + ')');
      }
   }

   /**
    * Both ranges are inclusive, and the first cell equal to target whose limit is 1 or less
    * returns true. For example, minX 2, maxX 2, minY 0, maxY 3 checks four cells of column 2; a
    * range with a minimum above its maximum checks none and gives false.
    */
   static final boolean containsValueWithin(int[][] values, int[][] limits, int target, int minX, int minY, int maxX, int maxY, int dummy) {
      try {
         for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
               if (target == values[x][y] && limits[x][y] <= 1) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.ik(" + ')');
      }
   }

   /**
    * Returns a ground height, not a flag. It gives 0 when there is no scene or a position is out
    * of bounds; otherwise it reads the height at fine x, y from the height map of plane, moved up
    * one plane when plane 1's collision flags have bit 2 set there.
    */
   public static final int isWalkable(int x, int y, int tileX, int tileY, int plane, int dummy) {
      try {
         if (client.world.getScene((byte)0) == null) {
            return 0;
         } else {
            // Only planes below 3 get the bounds checks and the raised test; plane 3 and above
            // read their height map directly.
            if (plane < 3) {
               CollisionData collision = client.world.getTextureCache((byte)-33);
               // Fine coordinates have 512 units per tile, so a shift by 9 gives the tile and the
               // low 9 bits give the offset inside it; x 1024 is tile 2 at offset 0.
               int coarseX = x >> 9;
               int coarseY = y >> 9;
               if (tileX < 0 || tileY < 0 || tileX > client.world.getWidth(339620620) - 1 || tileY > client.world.getHeight(1570151038) - 1) {
                  return 0;
               }

               // Coarse tile 0 is rejected because the edge tests below read the tile at index
               // minus one.
               if (coarseX < 1 || coarseY < 1 || coarseX > client.world.getWidth(447749781) - 1 || coarseY > client.world.getHeight(1657972937) - 1) {
                  return 0;
               }

               boolean raised = (collision.flags[1][x >> 9][y >> 9] & 2) != 0;
               // on a tile edge where the neighbouring tiles disagree, the given tile decides
               if ((x & 511) == 0 && (collision.flags[1][coarseX - 1][y >> 9] & 2) != 0 != (0 != (collision.flags[1][coarseX][y >> 9] & 2))) {
                  raised = (collision.flags[1][tileX][tileY] & 2) != 0;
               }

               // The same tie-break on a y tile edge; for example, y 1536 is tile 3 at offset 0
               // and compares tiles 2 and 3.
               if ((y & 511) == 0 && (collision.flags[1][x >> 9][coarseY - 1] & 2) != 0 != (0 != (collision.flags[1][x >> 9][coarseY] & 2))) {
                  raised = (collision.flags[1][tileX][tileY] & 2) != 0;
               }

               if (raised) {
                  ++plane;
               }
            }

            return client.world.getScene((byte)0).heightMaps[plane].getHeightAt(x, y, 2084153185);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.jw(" + ')');
      }
   }

   /**
    * Lowers the int stack size once, then reads six ints from the new top in stack order into
    * pivotX, pivotY, the three model angles and modelZoom, each scaled. When childIndex passes the
    * -1 test and the table is not shared, it applies the interface setting and resets the widget
    * for the definition's id.
    */
   static final void setTileState(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int dummy) {
      try {
         state.intStackSize -= 1206546054;
         definition.pivotX = 977726341 * state.intStack[state.intStackSize * -40654783];
         definition.pivotY = -1258484915 * state.intStack[1 + state.intStackSize * -40654783];
         definition.modelAngleX = -592534465 * state.intStack[state.intStackSize * -40654783 + 2];
         definition.modelAngleY = 1341597763 * state.intStack[state.intStackSize * -40654783 + 3];
         definition.modelAngleZ = state.intStack[state.intStackSize * -40654783 + 4] * -485207997;
         definition.modelZoom = state.intStack[state.intStackSize * -40654783 + 5] * -521910981;
         CachedArchive.markSoundSlot(definition, (short)492);
         if(-1 == definition.childIndex * 741091239 && !table.shared) {
            ListFilterSync.applyInterfaceSetting(definition.id * -612115075, 1602662659);
            SyncState.resetWidget(definition.id * -612115075, (short)161);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.di(" + ')');
      }
   }

   /**
    * Grows the int stack by one slot and writes 1 or 0 for client.featureEnabled into the new top.
    */
   static final void pushClientFlag(ClientScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.featureEnabled?1:0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.ws(" + ')');
      }
   }

   /**
    * Clears scene and loader fields and empties or resizes caches. The three optional caches are
    * touched only when present, while TimedStep.sceneRef is dereferenced without a check.
    */
   static void resetClientState(int dummy) {
      try {
         FloatGrid.gridState = null;
         AudioOptions.loginPhase = 0;
         AudioOptions.columnsRead = 0;
         ControlSet.sharedBuffer = null;
         CameraController2.clearScene();
         AudioOptions.entries.removeAllNodes((byte)-64);
         AudioOptions.idTable = null;
         AudioOptions.overlayA.clearAll(782784665);
         AudioOptions.overlayB.clearAll(-83973085);
         SceneRenderer.minimapSprite = null;
         AudioOptions.cameraMarkerA = 468547289;
         AudioOptions.cameraMarkerB = -1120055591;
         if(null != AudioOptions.definitions) {
            AudioOptions.definitions.flushEntry(-979583498);
            AudioOptions.definitions.setEntryWithCount(128, 64, 1337205561);
         }

         if(AudioOptions.auxCache != null) {
            AudioOptions.auxCache.updateSlot(64, 64, (byte)92);
         }

         if(AudioOptions.overlayCache != null) {
            AudioOptions.overlayCache.resizeCacheWithFlag(256, 1994750757);
         }

         TimedStep.sceneRef.resizeCacheWithFlag(64, 1994750757);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.dd(" + ')');
      }
   }

   static final void popLinkedEntry(ClientScriptState state, int dummy) {
      try {
         // Pops an int key and looks it up in the script group chosen by the current int operand;
         // a hit adds the node's value to programCounter, and a miss leaves it unchanged.
         IntNode node = (IntNode)state.script.groups[state.intOperands[state.programCounter * 1776597551]].get(state.intStack[(state.intStackSize -= 201091009) * -40654783]);
         if(node != null) {
            state.programCounter += node.value * 1259570921;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "po.au(" + ')');
      }
   }
}
