/*
 * Keeps a static singly linked free list of Pool nodes, each carrying one BoundedTarget, so
 * callers can reuse nodes instead of allocating. obtain, obtainFromPool, obtainNode and acquire
 * pop the head, or allocate when the list is empty, and attach the target. recycle and release
 * detach the target and push the node back unless poolSize has reached the cap. pool and poolSize
 * are static, shared by every caller, and change together on each push and pop. The static helpers
 * push values onto a ClientScriptState, look up friends, load groups, and render the map area into
 * SceneRenderer.minimapSprite block by block before collecting the loc entries that fall inside
 * it.
 */
package unnamed;

public class Pool {

   /**
    * Pops the head of the free list, or allocates when it is empty. next is cleared so the
    * returned node holds no link into the list. obtainFromPool, obtainNode and acquire are
    * identical.
    */
   static Pool obtain(BoundedTarget target) {
      Pool node;
      if(pool == null) {
         node = new Pool();
      } else {
         node = pool;
         pool = pool.next;
         node.next = null;
         // poolSize falls by the same step that recycle and release add, so it tracks the list
         // length only while every push and pop goes through these methods.
         poolSize -= 361819219;
      }

      node.target = target;
      return node;
   }

   /**
    * Once poolSize times the multiplier reaches 500, the node is not pushed and is left for
    * garbage collection. Otherwise its target is cleared so the pooled node keeps no reference,
    * and the node becomes the new head.
    */
   void recycle(byte dummy) {
      try {
         if(-1530906661 * poolSize >= 500) {
            ;
         } else {
            this.target = null;
            this.next = pool;
            pool = this;
            poolSize += 361819219;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.e(" + ')');
      }
   }

   /**
    * Same as recycle, but without the exception wrapper. A node must not be released twice without
    * an obtain in between: the second push would set next to the node itself and make the list
    * circular.
    */
   void release() {
      if(-1530906661 * poolSize >= 500) {
         ;
      } else {
         this.target = null;
         this.next = pool;
         pool = this;
         poolSize += 361819219;
      }
   }

   static Pool obtainFromPool(BoundedTarget target) {
      Pool node;
      if(pool == null) {
         node = new Pool();
      } else {
         node = pool;
         pool = pool.next;
         node.next = null;
         poolSize -= 361819219;
      }

      node.target = target;
      return node;
   }

   static Pool obtainNode(BoundedTarget target) {
      Pool node;
      if(pool == null) {
         node = new Pool();
      } else {
         node = pool;
         pool = pool.next;
         node.next = null;
         poolSize -= 361819219;
      }

      node.target = target;
      return node;
   }

   static Pool acquire(BoundedTarget target) {
      Pool node;
      if(pool == null) {
         node = new Pool();
      } else {
         node = pool;
         pool = pool.next;
         node.next = null;
         poolSize -= 361819219;
      }

      node.target = target;
      return node;
   }

   Pool() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.<init>(" + ')');
      }
   }

   static final void pushBaseX(ClientScriptState state, int dummy) {
      try {
         // Pushes LoginSession.retrySeconds times a multiplier and pops nothing, as pushBaseY does
         // with ClientScriptState.instructionCount.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 362578377 * LoginSession.retrySeconds;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.anr(" + ')');
      }
   }

   static final void pushBaseY(ClientScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientScriptState.instructionCount * -423950279;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.asy(" + ')');
      }
   }

   static final void drawColorPoly(ClientScriptState state, int dummy) throws LoginFailure {
      try {
         // The decrement is twice the single-pop step (402182018 = 2 × 201091009), but only the
         // entry at the resulting index is read, and it fills all three vector components.
         state.intStackSize -= 402182018;
         int value = state.intStack[state.intStackSize * -40654783];
         Vector3 vector = Vector3.obtain(value, value, value);
         ScriptInfo.uiRenderer.setMinLimit(vector, (byte) 16);
         // Released once setMinLimit returns, pairing the Vector3.obtain above.
         vector.release();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.aki(" + ')');
      }
   }

   /**
    * Returns false without drawing when the renderer's acceptsInt check fails or any needed tile
    * is not yet open. Returns true only after the sprite is drawn and the loc entries are
    * collected.
    */
   static boolean drawMinimapImage(CanvasRenderer renderer, int plane, byte dummy) {
      try {
         renderer.commit();
         TimeSource.monotonicMillisWith(1600428193);
         if(!renderer.acceptsInt(364808870)) {
            return false;
         } else {
            int width = client.world.getWidth(-780502004);
            int height = client.world.getHeight(501706722);
            CollisionData collision = client.world.getTextureCache((byte) 63);
            EngineContext engineContext = client.world.getScene((byte) 0);
            int startPlane = plane;
            // When the first tile of ScriptOps4.sceneCache's path lies in a region flagged in
            // client.regionFlags, drawing starts from level 0 instead of plane. Regions are path
            // coordinates shifted right by 3, so pathX 100 gives regionX 12. An out-of-range
            // region keeps startPlane.
            if(null != ScriptOps4.sceneCache) {
               int regionX = ScriptOps4.sceneCache.pathXs[0] >> 3;
               int regionY = ScriptOps4.sceneCache.pathYs[0] >> 3;
               if(regionX >= 0 && regionX < client.regionFlags.length && regionY >= 0 && regionY < client.regionFlags[regionX].length && client.regionFlags[regionX][regionY]) {
                  startPlane = 0;
               }
            }

            int blockSize = width / 2;
            int startX = 0;
            int startY = 0;
            boolean allLoaded = true;

            // every tile that will be drawn must be available first
            for(int x = startX; x < width + startX; ++x) {
               for(int y = startY; y < startY + height; ++y) {
                  for(int level = startPlane; level <= 3; ++level) {
                     // A level is included when it is below plane or collision.isActive accepts
                     // it. A bridge tile is checked one level lower, and a bridge on level 0 is
                     // skipped.
                     if(level < plane || collision.isActive(plane, level, x, y, 1339427440)) {
                        int drawLevel = level;
                        if(collision.isBridge(x, y, 1159687807)) {
                           --drawLevel;
                        }

                        if(drawLevel >= 0) {
                           // Because &= does not short-circuit, isOpen is still called for every
                           // remaining tile after one fails.
                           allLoaded &= TileChecker.isOpen(drawLevel, x, y, -1751560623);
                        }
                     }
                  }
               }
            }

            if(!allLoaded) {
               return false;
            } else {
               // Four pixels per tile plus a 48-pixel margin on each side: a width of 104 tiles
               // gives 4 × 104 + 96 = 512.
               int size = 4 * width + 48 + 48;
               int[] pixels = new int[size * size];

               for(int index = 0; index < pixels.length; ++index) {
                  pixels[index] = 0;
               }

               AbstractGraphicsBackend renderTarget = null;
               int offsetX = 0;
               int offsetY = 0;
               // The alternate path renders through a pushed canvas backend as one full-width
               // block, 48 pixels in. Otherwise a sprite is created from the zeroed pixel array
               // and the area is drawn in width / 2 blocks that are copied into it.
               if(SceneRenderer.useAltSprite) {
                  SceneRenderer.minimapSprite = renderer.createCanvas(size, size, false, true);
                  renderTarget = renderer.obtainBackend();
                  renderTarget.setPaint(0, SceneRenderer.minimapSprite.getTexture());
                  renderTarget.setTexture(renderer.openFrame(size, size));
                  renderer.pushTarget(renderTarget, (byte) -16);
                  blockSize = width;
                  offsetX = 48;
                  offsetY = 48;
                  renderer.setBlendMode(1, 0);
               } else {
                  SceneRenderer.minimapSprite = renderer.createSprite(pixels, 0, size, size, size, 16711680);
               }

               client.world.getSceneData((byte) 48).applySceneLighting(-1310730673);
               // Each channel is 238 plus a random offset from -10 to 9, giving 228 to 247 on an
               // opaque alpha. Each shift applies after its additions.
               int tileColor = 0xff000000 | (238 + (int)(Math.random() * 20.0) - 10 << 16) + (238 + (int)(Math.random() * 20.0) - 10 << 8) + (238 + (int)(Math.random() * 20.0) - 10);
               // wallColor sets only alpha and red, with red from 228 to 247. noiseColor has each
               // channel from 0 to 7.
               int wallColor = 0xff000000 | 238 + (int)(Math.random() * 20.0) - 10 << 16;
               int noiseColor = (int)(Math.random() * 8.0) << 16 | (int)(Math.random() * 8.0) << 8 | (int)(Math.random() * 8.0);
               // Sized blockSize + 3 in each dimension so the mask covers a block plus its border
               // tiles.
               boolean[][] visible = new boolean[2 + (blockSize + 1)][2 + (1 + blockSize)];
               // The current clip is saved into SceneRenderer.clipBounds here and restored after
               // all blocks are drawn.
               renderer.getClip(SceneRenderer.clipBounds);
               renderer.resetClip();

               // the map is drawn block by block, each with a one-tile border
               for(int blockX = startX; blockX < startX + width; blockX += blockSize) {
                  for(int blockY = startY; blockY < height + startY; blockY += blockSize) {
                     int drawX = offsetX;
                     int drawY = offsetY;
                     int fromX = blockX;
                     // A block not at the left edge also reads one tile to its left, and the draw
                     // origin moves 4 pixels right. Extending toY below likewise moves the origin
                     // 4 pixels down, while extending fromY does not.
                     if(fromX > 0) {
                        --fromX;
                        drawX += 4;
                     }

                     int fromY = blockY;
                     if(fromY > 0) {
                        --fromY;
                     }

                     // Example with width 104 and blockSize 52: the block at blockX 0 reads tiles
                     // 0 to 53, and the one at 52 reads 51 to 104, because toX is only extended
                     // while below width.
                     int toX = blockX + blockSize;
                     if(toX < width) {
                        ++toX;
                     }

                     int toY = blockY + blockSize;
                     if(toY < height) {
                        ++toY;
                        drawY += 4;
                     }

                     if(SceneRenderer.debugEnabled) {
                        renderer.clearViewport();
                     } else {
                        renderer.setViewport(0, 0, blockSize * 4 + drawX, drawY + blockSize * 4);
                     }

                     renderer.setBlendMode(3, -16777216);
                     // With a full-width block, blockSize equals width and the cap makes this
                     // width - 1, keeping fromX + cellX inside the area.
                     int maxTile = blockSize;
                     if(maxTile > width - 1) {
                        maxTile = width - 1;
                     }

                     for(int level = startPlane; level <= 3; ++level) {
                        for(int cellX = 0; cellX <= maxTile; ++cellX) {
                           for(int cellY = 0; cellY <= maxTile; ++cellY) {
                              visible[cellX][cellY] = level < plane || collision.isActive(plane, level, fromX + cellX, fromY + cellY, 1316878712);
                           }
                        }

                        engineContext.heightMaps[level].renderMasked(offsetX, offsetY, 1024, fromX, fromY, toX, toY, visible);

                        // Objects are drawn for tiles from 4 before the block's start through its
                        // last tile, skipping negative coordinates.
                        for(int dx = -4; dx < blockSize; ++dx) {
                           for(int dy = -4; dy < blockSize; ++dy) {
                              int tileX = blockX + dx;
                              int tileY = dy + blockY;
                              if(tileX >= startX && tileY >= startY && (level < plane || collision.isActive(plane, level, tileX, tileY, 1676271004))) {
                                 int drawLevel = level;
                                 if(collision.isBridge(tileX, tileY, 1159687807)) {
                                    --drawLevel;
                                 }

                                 if(drawLevel >= 0) {
                                    // The y position flips tile order so larger dy appears higher.
                                    // With blockSize 52 and drawY 0, dy 0 lands at y 204 and dy 51
                                    // at y 0.
                                    SceneHelper.drawObjects(renderer, drawLevel, tileX, tileY, 4 * dx + drawX, (blockSize - dy) * 4 + drawY - 4, tileColor, wallColor, (byte) 126);
                                 }
                              }
                           }
                        }
                     }

                     renderer.fillRect(drawX, drawY, blockSize * 4, 4 * blockSize, noiseColor, 2);
                     renderer.commit();
                     if(!SceneRenderer.useAltSprite) {
                        // Copies the block into the sprite with y flipped. With height 104 and
                        // blockSize 52, blockY 0 goes to y 256 and blockY 52 to y 48, both
                        // including the 48-pixel margin.
                        SceneRenderer.minimapSprite.drawImage(4 * (blockX - startX) + 48, 48 + 4 * height - 4 * (blockY - startY) - blockSize * 4, 4 * blockSize, 4 * blockSize, drawX, drawY);
                        if(SceneRenderer.debugEnabled) {
                           SceneRenderer.minimapSprite.draw(256, 0);
                           // In debug mode the partial sprite is shown at (256, 0) and flushed,
                           // then Cursor.scheduleTicks is called. Any exception there is ignored
                           // so drawing continues.
                           try {
                              renderer.flushDefault((short) 240);
                              Cursor.scheduleTicks(2000L);
                           } catch (Exception ignored) {
                              ;
                           }
                        }
                     }
                  }
               }

               if(SceneRenderer.useAltSprite) {
                  renderer.popTarget(renderTarget, -1802185141);
                  if(SceneRenderer.debugEnabled) {
                     SceneRenderer.minimapSprite.draw(256, 0);

                     try {
                        renderer.flushDefault((short) 240);
                        Cursor.scheduleTicks(2000L);
                     } catch (Exception ignored) {
                        ;
                     }
                  }
               }

               renderer.clearViewport();
               renderer.setClipRect(SceneRenderer.clipBounds[0], SceneRenderer.clipBounds[1], SceneRenderer.clipBounds[2], SceneRenderer.clipBounds[3]);
               renderer.setBlendMode(1, 1);
               InterfaceUtil.invalidateAll((short) -7581);
               SceneRenderer.pendingCount = 0;
               // loadedLocs is emptied here so only entries from this draw remain after the refill
               // below.
               SceneRenderer.loadedLocs.removeAllNodes((byte) -64);
               if(!SceneRenderer.skipFlags) {
                  MovementFlags.updateTileVisibility(plane, -1631743611);
                  IdValueTable locTable = client.world.getPathBuffer(641961890);
                  if(null != locTable) {
                     // setEntryWithCount is called with 1024 for the lookups in this loop and with
                     // 128 after it.
                     AudioOptions.definitions.setEntryWithCount(1024, 64, 1337205561);
                     SceneCoord base = client.world.getOrigin((byte) 31);

                     for(int index = 0; index < locTable.count * 257217533; ++index) {
                        // Each id packs the plane in bits 28 and up and two 14-bit coordinates in
                        // bits 14–27 and 0–13. For example, (1 << 28) | (3200 << 14) | 3200 gives
                        // plane 1, x 3200 and y 3200 before the scaled origin is subtracted.
                        int packed = locTable.ids[index];
                        if(((SceneActor) ScriptOps4.sceneCache).plane == packed >> 28) {
                           int localX = (packed >> 14 & 16383) - -494362861 * base.x;
                           int localY = (packed & 16383) - base.z * 1139830351;
                           if(localX >= 0 && localX < width && localY >= 0 && localY < height) {
                              // Entries are linked by their index into locTable, not by their id.
                              SceneRenderer.loadedLocs.linkLast(new IntNode(index), (byte) 3);
                           } else {
                              // An entry whose own tile lies outside the area is still kept when
                              // its definition has areaPoints and the extent given by its scaled
                              // bound offsets lies within 0..width and 0..height.
                              WorldObjectDef def = (WorldObjectDef) AudioOptions.definitions.getRecord(locTable.values[index], -1821364361);
                              if(def.areaPoints != null && -1734306989 * def.sceneBoundsTileX + localX >= 0 && 555511201 * def.sceneBoundsX + localX < width && localY + -436687403 * def.sceneBoundsTileZ >= 0 && localY + def.sceneBoundsZ * 1294371781 < height) {
                                 SceneRenderer.loadedLocs.linkLast(new IntNode(index), (byte) 3);
                              }
                           }
                        }
                     }

                     AudioOptions.definitions.setEntryWithCount(128, 64, 1337205561);
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.j(" + ')');
      }
   }

   /**
    * Changed by a fixed step on each push and pop, and compared with 500 after multiplying in
    * recycle and release.
    */
   static int poolSize = 0;
   /**
    * Cleared when the node is pooled, so pooled nodes keep no reference.
    */
   public BoundedTarget target;

   /**
    * Null gives -1. Otherwise a case-insensitive linear search over the first friendCount-derived
    * number of client.friends entries returns the first matching index, so the earlier of
    * duplicate names wins, and -1 means no match.
    */
   public static final int findIndexByName(String name, byte dummy) {
      try {
         if(null == name) {
            return -1;
         } else {
            for(int index = 0; index < 344383363 * client.friendCount; ++index) {
               if(name.equalsIgnoreCase(client.friends[index].name)) {
                  return index;
               }
            }

            return -1;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.le(" + ')');
      }
   }

   /**
    * An id of -1 loads nothing. When ObjectDefinition.loadGroup returns false, nothing is queued
    * and the caller gets no signal.
    */
   public static void loadSprite(int id, int[] args, int dummy) {
      try {
         if(id != -1) {
            if(ObjectDefinition.loadGroup(id, args)) {
               TileType.enqueueItems(PendingMessage.sceneItems[id].components, (byte) -21);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "su.o(" + ')');
      }
   }

   public Pool next;
   /**
    * Head of the free list. It is null when the list is empty, which makes the obtain methods
    * allocate.
    */
   static Pool pool;
}
