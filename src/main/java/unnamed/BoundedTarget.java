/*
 * Models a rectangle of tiles on one plane, caches up to four distinct voices found on those
 * tiles, and tests whether any of its tiles is in the visible grid. Three counting methods run the
 * same cached scan. While pendingEntries is set, they read the 16-bit indices packed in
 * context.packedLocs and resolve them through context.locDefs, keeping each voice once. Unless
 * mode is zero, they then drop voices missing from two neighbouring tiles picked from the camera
 * position, clear pendingEntries and copy the cache out. Three visibility methods check the
 * rectangle against context.visibleTiles, and two reach methods pass it to context.culler.
 */
package unnamed;

public abstract class BoundedTarget extends BaseWalker {
   /**
    * The four bounds are inclusive tile coordinates; the scans clamp them to the packedLocs grid,
    * while the visibility loops use them as they are.
    */
   public short minY;
   public short maxX;
   public short minX;
   public short maxY;
   /**
    * Zero skips the neighbour filter; 1 picks neighbours by comparing dy with dx, and any other
    * non-zero value compares dy with -dx.
    */
   byte mode;
   /**
    * Always read as -114214897 * count; that product is how many leading slots of targets hold
    * entries, and the scans stop appending at 4.
    */
   int count;
   public boolean solid;
   /**
    * Four-slot cache rebuilt while pendingEntries is set; slots past the counted prefix are nulled
    * after each rebuild.
    */
   FadingPoint[] targets;

   @Override
   int collectAdjacentObjects(FadingPoint[] output, int guard) {
      try {
         if (this.pendingEntries) {
            this.count = 0;
            // endY takes its limit from column x, the clamped minX, so every column of the scan is
            // treated as having that column's length.
            int x = Math.max(0, this.minX);
            int endX = Math.min(this.context.packedLocs[this.plane].length - 1, this.maxX);
            int y = Math.max(0, this.minY);
            int endY = Math.min(this.context.packedLocs[this.plane][x].length - 1, this.maxY);

            // The label lets the innermost loop end the whole tile scan as soon as four entries
            // are held.
            scan:
            for(; x <= endX; ++x) {
               for(y = Math.max(0, this.minY); y <= endY; ++y) {
                  // each tile packs up to four 16-bit entity indices, 0 ends the list
                  long packed = this.context.packedLocs[this.plane][x][y];
                  // Shifts 0, 16, 32 and 48 cover the four 16-bit fields of a tile; a zero field
                  // ends that tile's list early.
                  long shift = 0L;

                  while(shift <= 48L) {
                     int index = (int)(packed >>> (int)shift & 65535L);
                     if (index <= 0) {
                        break;
                     }

                     // Stored indices are one-based, so a field holding 1 refers to locDefs[0].
                     Vibrato entity = this.context.locDefs[index - 1];
                     boolean seen = false;

                     // Duplicates are found by reference equality of voice, so several entities
                     // that share one voice fill a single slot.
                     for(int i = 0; i < -114214897 * this.count; ++i) {
                        if (entity.voice == this.targets[i]) {
                           seen = true;
                           break;
                        }
                     }

                     if (seen) {
                        shift += 16L;
                     } else {
                        // count is updated first, then voice is written at the new scaled count
                        // minus one, which is the slot right after the earlier entries.
                        this.targets[(this.count -= 1917929745) * -114214897 - 1] = entity.voice;
                        // Four is the length of targets, so the scan stops here instead of writing
                        // past the array.
                        if (-114214897 * this.count == 4) {
                           break scan;
                        }

                        shift += 16L;
                     }
                  }
               }
            }

            // Clears slots left over from an earlier scan that found more entries.
            for(int i = -114214897 * this.count; i < 4; ++i) {
               this.targets[i] = null;
            }

            if (0 != this.mode) {
               // dx and dy place the rectangle's corner relative to the camera tile, each read
               // through its multiplier. Example: minX 10 and minY 12 with the camera at 8, 8 give
               // dx 2 and dy 4. With mode 1, 4 > 2 picks (10, 11) and (11, 12); with mode 2, 4 >
               // -2 picks (10, 11) and (9, 12).
               int dx = this.minX - this.context.cameraTileX * -1266371417;
               int dy = this.minY - this.context.cameraTileZ * -1176504863;
               short firstX;
               int firstY;
               int secondX;
               short secondY;
               // In every branch the first neighbour is on column minX one row away, and the
               // second is on row minY one column away; only the directions change.
               if (this.mode == 1) {
                  if (dy > dx) {
                     firstX = this.minX;
                     firstY = this.minY - 1;
                     secondX = this.minX + 1;
                     secondY = this.minY;
                  } else {
                     firstX = this.minX;
                     firstY = this.minY + 1;
                     secondX = this.minX - 1;
                     secondY = this.minY;
                  }
               } else if (dy > -dx) {
                  firstX = this.minX;
                  firstY = this.minY - 1;
                  secondX = this.minX - 1;
                  secondY = this.minY;
               } else {
                  firstX = this.minX;
                  firstY = this.minY + 1;
                  secondX = 1 + this.minX;
                  secondY = this.minY;
               }

               // keep only targets that also appear on one of the two neighbouring tiles
               int index = 0;

               // index only moves forward when a target is kept. A removal shifts later slots
               // left, and its --index cancels the ++index below, so the same slot is tested
               // again.
               while(index < -114214897 * this.count) {
                  long entries = this.context.packedLocs[this.plane][firstX][firstY];

                  // Walks the first neighbour's packed list 16 bits at a time; once that list runs
                  // out, the second neighbour's list is searched.
                  while(true) {
                     if (0L == entries) {
                        long others = this.context.packedLocs[this.plane][secondX][secondY];
                        Vibrato entity;
                        do {
                           if (0L == others) {
                              // A target found on neither neighbour is dropped by moving every
                              // later slot down one place over it.
                              for(int i = index; i < -114214897 * this.count - 1; ++i) {
                                 this.targets[i] = this.targets[1 + i];
                              }

                              // Applies the opposite of the step used when appending, so the
                              // scaled count shrinks along with the removed slot.
                              this.count -= -1917929745;
                              --index;
                              break;
                           }

                           // Uses the same one-based lookup into locDefs as the main scan.
                           entity = this.context.locDefs[(int)((others & '\uffff') - 1L)];
                           others >>>= 16;
                        } while(entity.voice != this.targets[index]);
                     } else {
                        Vibrato entity = this.context.locDefs[(int)((entries & '\uffff') - 1L)];
                        entries >>>= 16;
                        if (entity.voice != this.targets[index]) {
                           continue;
                        }
                     }

                     ++index;
                     break;
                  }
               }
            }

            // With the flag cleared, later calls skip the rescan and return the cached targets
            // until pendingEntries is set again.
            this.pendingEntries = false;
         }

         // Only the counted prefix is copied; any output slots past it keep their previous
         // contents.
         for(int i = 0; i < this.count * -114214897; ++i) {
            output[i] = this.targets[i];
         }

         return -114214897 * this.count;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqu.gx(" + ')');
      }
   }

   void tickIdle(int guard) {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqu.bi(" + ')');
      }
   }

   @Override
   boolean canReach(CanvasRenderer renderer) {
      // Reachability is tested against the whole rectangle, using this target's draw plane and a
      // path built toward renderer.
      return this.context.culler.isBoundsVisible(
         this.drawPlane, this.minX, this.maxX, this.minY, this.maxY, this.buildPathTo(renderer, (byte)-40)
      );
   }

   /**
    * Runs the same test as canReach but reports runtime failures through ErrorReporter; only the
    * byte passed to buildPathTo differs.
    */
   @Override
   boolean tryEnter(CanvasRenderer renderer, int guard) {
      try {
         return this.context.culler.isBoundsVisible(this.drawPlane, this.minX, this.maxX, this.minY, this.maxY, this.buildPathTo(renderer, (byte)-79));
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqu.gn(" + ')');
      }
   }

   @Override
   boolean checkFacing(int guard) {
      try {
         for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
            for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
               // A grid coordinate is the tile minus the camera tile plus viewRadius, each read
               // through its multiplier. Example: tile 98, camera 100 and radius 25 give gridX 23,
               // while tile 74 gives -1 and is skipped.
               int gridX = tileX - -1266371417 * this.context.cameraTileX + this.context.viewRadius * -358475209;
               // Both grid coordinates are bounded by visibleTiles.length, the outer dimension of
               // the array.
               if (gridX >= 0 && gridX < this.context.visibleTiles.length) {
                  int gridY = tileY - this.context.cameraTileZ * -1176504863 + this.context.viewRadius * -358475209;
                  if (gridY >= 0 && gridY < this.context.visibleTiles.length && this.context.visibleTiles[gridX][gridY]) {
                     return true;
                  }
               }
            }
         }

         // Also the result when the rectangle is empty, that is when minX > maxX or minY > maxY.
         return false;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqu.gf(" + ')');
      }
   }

   void onTurnStart() {
   }

   void onTurnEnd() {
   }

   void onHit() {
   }

   void onDeath() {
   }

   @Override
   int countAdjacent(FadingPoint[] output) {
      if (this.pendingEntries) {
         this.count = 0;
         int x = Math.max(0, this.minX);
         int endX = Math.min(this.context.packedLocs[this.plane].length - 1, this.maxX);
         int y = Math.max(0, this.minY);
         int endY = Math.min(this.context.packedLocs[this.plane][x].length - 1, this.maxY);

         scan:
         for(; x <= endX; ++x) {
            for(y = Math.max(0, this.minY); y <= endY; ++y) {
               long packed = this.context.packedLocs[this.plane][x][y];
               long shift = 0L;

               while(shift <= 48L) {
                  int index = (int)(packed >>> (int)shift & 65535L);
                  if (index <= 0) {
                     break;
                  }

                  Vibrato entity = this.context.locDefs[index - 1];
                  boolean seen = false;

                  for(int i = 0; i < -114214897 * this.count; ++i) {
                     if (entity.voice == this.targets[i]) {
                        seen = true;
                        break;
                     }
                  }

                  if (seen) {
                     shift += 16L;
                  } else {
                     // Appends exactly as in collectAdjacentObjects; the test that follows caps
                     // the cache at four entries.
                     this.targets[(this.count -= 1917929745) * -114214897 - 1] = entity.voice;
                     if (-114214897 * this.count == 4) {
                        break scan;
                     }

                     shift += 16L;
                  }
               }
            }
         }

         for(int i = -114214897 * this.count; i < 4; ++i) {
            this.targets[i] = null;
         }

         if (0 != this.mode) {
            int dx = this.minX - this.context.cameraTileX * -1266371417;
            int dy = this.minY - this.context.cameraTileZ * -1176504863;
            short firstX;
            int firstY;
            int secondX;
            short secondY;
            if (this.mode == 1) {
               if (dy > dx) {
                  firstX = this.minX;
                  firstY = this.minY - 1;
                  secondX = this.minX + 1;
                  secondY = this.minY;
               } else {
                  firstX = this.minX;
                  firstY = this.minY + 1;
                  secondX = this.minX - 1;
                  secondY = this.minY;
               }
            } else if (dy > -dx) {
               firstX = this.minX;
               firstY = this.minY - 1;
               secondX = this.minX - 1;
               secondY = this.minY;
            } else {
               firstX = this.minX;
               firstY = this.minY + 1;
               secondX = 1 + this.minX;
               secondY = this.minY;
            }

            int index = 0;

            // Same neighbour filter as collectAdjacentObjects: a kept target advances index, a
            // removed one shifts the array and leaves index on the same slot.
            while(index < -114214897 * this.count) {
               long entries = this.context.packedLocs[this.plane][firstX][firstY];

               while(true) {
                  if (0L == entries) {
                     long others = this.context.packedLocs[this.plane][secondX][secondY];
                     Vibrato entity;
                     do {
                        if (0L == others) {
                           for(int i = index; i < -114214897 * this.count - 1; ++i) {
                              this.targets[i] = this.targets[1 + i];
                           }

                           this.count -= -1917929745;
                           --index;
                           break;
                        }

                        entity = this.context.locDefs[(int)((others & '\uffff') - 1L)];
                        others >>>= 16;
                     } while(entity.voice != this.targets[index]);
                  } else {
                     Vibrato entity = this.context.locDefs[(int)((entries & '\uffff') - 1L)];
                     entries >>>= 16;
                     if (entity.voice != this.targets[index]) {
                        continue;
                     }
                  }

                  ++index;
                  break;
               }
            }
         }

         // Clearing the flag here keeps this method and the other two counting methods sharing one
         // cached result.
         this.pendingEntries = false;
      }

      for(int i = 0; i < this.count * -114214897; ++i) {
         output[i] = this.targets[i];
      }

      return -114214897 * this.count;
   }

   @Override
   boolean isAnimating() {
      for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
         for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
            int gridX = tileX - -1266371417 * this.context.cameraTileX + this.context.viewRadius * -358475209;
            if (gridX >= 0 && gridX < this.context.visibleTiles.length) {
               int gridY = tileY - this.context.cameraTileZ * -1176504863 + this.context.viewRadius * -358475209;
               if (gridY >= 0 && gridY < this.context.visibleTiles.length && this.context.visibleTiles[gridX][gridY]) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
   boolean hasArrived() {
      for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
         for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
            int gridX = tileX - -1266371417 * this.context.cameraTileX + this.context.viewRadius * -358475209;
            if (gridX >= 0 && gridX < this.context.visibleTiles.length) {
               int gridY = tileY - this.context.cameraTileZ * -1176504863 + this.context.viewRadius * -358475209;
               if (gridY >= 0 && gridY < this.context.visibleTiles.length && this.context.visibleTiles[gridX][gridY]) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * rotation is stored in drawPlane. plane and rotation are narrowed to byte and the bounds to
    * short, so values outside those ranges wrap.
    */
   BoundedTarget(EngineContext context, int plane, int rotation, int x, int y, int z, int minX, int maxX, int minY, int maxY, boolean solid, byte mode) {
      super(context);

      try {
         this.count = 0;
         // Exactly four slots, matching the cap the scans enforce.
         this.targets = new FadingPoint[4];
         this.plane = (byte)plane;
         this.drawPlane = (byte)rotation;
         // The position is set through applyTransform; the tile bounds assigned below do not
         // depend on it.
         this.applyTransform(new Vector3(x, y, z));
         this.minX = (short)minX;
         this.maxX = (short)maxX;
         this.minY = (short)minY;
         this.maxY = (short)maxY;
         this.solid = solid;
         this.mode = mode;

         for(int i = 0; i < 4; ++i) {
            this.targets[i] = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqu.<init>(" + ')');
      }
   }

   @Override
   int countObjects(FadingPoint[] output) {
      if (this.pendingEntries) {
         this.count = 0;
         int x = Math.max(0, this.minX);
         int endX = Math.min(this.context.packedLocs[this.plane].length - 1, this.maxX);
         int y = Math.max(0, this.minY);
         int endY = Math.min(this.context.packedLocs[this.plane][x].length - 1, this.maxY);

         scan:
         for(; x <= endX; ++x) {
            for(y = Math.max(0, this.minY); y <= endY; ++y) {
               long packed = this.context.packedLocs[this.plane][x][y];
               long shift = 0L;

               while(shift <= 48L) {
                  int index = (int)(packed >>> (int)shift & 65535L);
                  if (index <= 0) {
                     break;
                  }

                  Vibrato entity = this.context.locDefs[index - 1];
                  boolean seen = false;

                  for(int i = 0; i < -114214897 * this.count; ++i) {
                     if (entity.voice == this.targets[i]) {
                        seen = true;
                        break;
                     }
                  }

                  if (seen) {
                     shift += 16L;
                  } else {
                     // Same append step as the other two copies: count is updated, then the slot
                     // before the new scaled count is written.
                     this.targets[(this.count -= 1917929745) * -114214897 - 1] = entity.voice;
                     if (-114214897 * this.count == 4) {
                        break scan;
                     }

                     shift += 16L;
                  }
               }
            }
         }

         for(int i = -114214897 * this.count; i < 4; ++i) {
            this.targets[i] = null;
         }

         if (0 != this.mode) {
            int dx = this.minX - this.context.cameraTileX * -1266371417;
            int dy = this.minY - this.context.cameraTileZ * -1176504863;
            short firstX;
            int firstY;
            int secondX;
            short secondY;
            if (this.mode == 1) {
               if (dy > dx) {
                  firstX = this.minX;
                  firstY = this.minY - 1;
                  secondX = this.minX + 1;
                  secondY = this.minY;
               } else {
                  firstX = this.minX;
                  firstY = this.minY + 1;
                  secondX = this.minX - 1;
                  secondY = this.minY;
               }
            } else if (dy > -dx) {
               firstX = this.minX;
               firstY = this.minY - 1;
               secondX = this.minX - 1;
               secondY = this.minY;
            } else {
               firstX = this.minX;
               firstY = this.minY + 1;
               secondX = 1 + this.minX;
               secondY = this.minY;
            }

            int index = 0;

            // Each remaining target must appear on the first or second neighbour tile, or it is
            // shifted out.
            while(index < -114214897 * this.count) {
               long entries = this.context.packedLocs[this.plane][firstX][firstY];

               while(true) {
                  if (0L == entries) {
                     long others = this.context.packedLocs[this.plane][secondX][secondY];
                     Vibrato entity;
                     do {
                        if (0L == others) {
                           for(int i = index; i < -114214897 * this.count - 1; ++i) {
                              this.targets[i] = this.targets[1 + i];
                           }

                           this.count -= -1917929745;
                           --index;
                           break;
                        }

                        entity = this.context.locDefs[(int)((others & '\uffff') - 1L)];
                        others >>>= 16;
                     } while(entity.voice != this.targets[index]);
                  } else {
                     Vibrato entity = this.context.locDefs[(int)((entries & '\uffff') - 1L)];
                     entries >>>= 16;
                     if (entity.voice != this.targets[index]) {
                        continue;
                     }
                  }

                  ++index;
                  break;
               }
            }
         }

         // Marks the cache current so the next call only copies.
         this.pendingEntries = false;
      }

      for(int i = 0; i < this.count * -114214897; ++i) {
         output[i] = this.targets[i];
      }

      return -114214897 * this.count;
   }

   /**
    * Replaces the top of state.intStack. It pops a value, looks it up with
    * ComponentLoader.findBlock, and pushes the definition's scrollY read through its multiplier.
    * The pop and the push move intStackSize by the same step, so the stack depth ends where it
    * began.
    */
   static final void pushItemCount(ClientScriptState state, byte guard) {
      try {
         ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-11606);
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1575146507 * definition.scrollY;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqu.sr(" + ')');
      }
   }
}
