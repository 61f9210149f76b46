/*
 * Abstract base for packet entries carrying two unsigned-short values and one unsigned byte, read
 * in that order. canAccept and isReady both look up a CanvasHolder by startX and report ready only
 * when both its model check and the LocDefinition it refers to report loaded. The static
 * applyPlayerUpdate reads one player's movement record from a bit buffer. It then removes that
 * player, steps it one or two tiles, or moves it by a relative or absolute offset while adjusting
 * its plane.
 */
package unnamed;

public abstract class PlayerMoveBase extends BaseWidget {
   final int flags;
   final int startY;
   final int startX;

   @Override
   boolean canAccept(int unused) {
      try {
         CanvasHolder model = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.startX * 1421981937, -143968825);
         // A non-short-circuit & is used here, so both readiness checks always run.
         return model.isModelReadyChecked(-1190653379) & ((LocDefinition) ViewWidget.sequenceSource.getRecord(model.ambientSoundId * 1745152905, 562528536)).isModelsLoaded(-1225377574);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aet.o(" + ')');
      }
   }

   PlayerMoveBase(PacketBuffer buffer) {
      super(buffer);
      try {
         this.startX = buffer.readUnsignedShort((byte)-40) * -108120047;
         this.startY = buffer.readUnsignedShort((byte)-58) * 1292160799;
         this.flags = buffer.readUnsignedByte(-1452015421) * 1779552997;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aet.<init>(" + ')');
      }
   }

   @Override
   boolean isReady() {
      CanvasHolder model = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.startX * 1421981937, 873865297);
      return model.isModelReadyChecked(-1154713248) & ((LocDefinition) ViewWidget.sequenceSource.getRecord(model.ambientSoundId * 1745152905, 527453394)).isModelsLoaded(-1225377574);
   }

   // Update types: 0 removes the player, 1 and 2 step one or two tiles, otherwise a relative or absolute jump follows.
   static void applyPlayerUpdate(BitBuffer bits, int index, int unused) {
      try {
         SceneCoord mapBase = client.world.getOrigin((byte)73);
         // A deferred index is written into deferredIndices at one below the updated
         // deferredCount.
         boolean deferred = bits.readBits(1, 1750300100) == 1;
         if (deferred) {
            NpcSyncUtil.deferredIndices[(NpcSyncUtil.deferredCount -= 91607005) * -122159221 - 1] = index;
         }

         int updateType = bits.readBits(2, 1750300100);
         PlayerActor player = client.players[index];
         if (0 == updateType) {
            // A deferred removal returns at once, so the player stays in the players array.
            if (deferred) {
               return;
            }

            // Removing the local player is treated as an error, which the catch below wraps.
            if (client.localPlayerIndex * -1270412753 == index) {
               throw new RuntimeException();
            }

            StateCell cell = NpcSyncUtil.idleEntries[index] = new StateCell();
            MoveSpeed.valuesArray((byte)60);
            // Packs plane, region x and region y into one value.
            cell.value = ((mapBase.z * 1139830351 + player.pathYs[0] >> 6) + ((player.pathXs[0] + -494362861 * mapBase.x >> 6 << 14) + (player.plane << 28))) * -1128439081;
            // The cell keeps runAnim, or the path's current value when runAnim is -1.
            if (player.runAnim * -1765318749 != -1) {
               cell.index = player.runAnim * -368150391;
            } else {
               cell.index = player.path.current(-860342304) * -382248477;
            }

            cell.mark = -1620744271 * player.mark;
            cell.state = player.movementType;
            cell.flag = player.forceMove;
            if (player.appearanceDirty * -383990425 > 0) {
               SceneEffect.removeNpcEffect(player);
            }

            client.players[index] = null;
            // One further bit requests an extra update read for the same index.
            if (bits.readBits(1, 1750300100) != 0) {
               NpcSyncUtil.readNpcUpdate(bits, index);
            }

            return;
         } else if (1 == updateType) {
            int direction = bits.readBits(3, 1750300100);
            int hasRunStep = bits.readBits(1, 1750300100);
            int x = player.pathXs[0];
            int y = player.pathYs[0];
            // The optional extra step is walked first, one tile from the starting position: 0 is
            // y+1, 1 is x-1, 2 is x+1 and 3 is y-1.
            if (1 == hasRunStep) {
               int runDirection = bits.readBits(2, 1750300100);
               switch(runDirection) {
               case 0:
                  player.walkToSafe(x, 1 + y, NpcSyncUtil.slotDirs[index], -2142615998);
                  break;
               case 1:
                  player.walkToSafe(x - 1, y, NpcSyncUtil.slotDirs[index], -1639233447);
                  break;
               case 2:
                  player.walkToSafe(x + 1, y, NpcSyncUtil.slotDirs[index], -744175496);
                  break;
               case 3:
                  player.walkToSafe(x, y - 1, NpcSyncUtil.slotDirs[index], -2071765559);
               }
            }

            // The main step also starts from the captured position, not from the tile of the extra
            // step. Directions 0 to 7 cover the eight neighbours, row by row from y-1 to y+1.
            if (direction == 0) {
               x += -1;
               y += -1;
            } else if (direction == 1) {
               y += -1;
            } else if (direction == 2) {
               x += 1;
               y += -1;
            } else if (direction == 3) {
               x += -1;
            } else if (direction == 4) {
               x += 1;
            } else if (direction == 5) {
               x += -1;
               y += 1;
            } else if (direction == 6) {
               y += 1;
            } else if (direction == 7) {
               x += 1;
               y += 1;
            }

            player.walkToSafe(x, y, NpcSyncUtil.slotDirs[index], -1112062891);
            return;
         } else if (updateType == 2) {
            // The 16 codes cover the ring of tiles two steps away, row by row from y-2 to y+2. For
            // example, code 5 gives (-2, -1).
            int direction = bits.readBits(4, 1750300100);
            int x = player.pathXs[0];
            int y = player.pathYs[0];
            if (direction == 0) {
               x += -2;
               y += -2;
            } else if (direction == 1) {
               x += -1;
               y += -2;
            } else if (direction == 2) {
               y += -2;
            } else if (3 == direction) {
               x += 1;
               y += -2;
            } else if (direction == 4) {
               x += 2;
               y += -2;
            } else if (5 == direction) {
               x += -2;
               y += -1;
            } else if (direction == 6) {
               x += 2;
               y += -1;
            } else if (7 == direction) {
               x += -2;
            } else if (8 == direction) {
               x += 2;
            } else if (direction == 9) {
               x += -2;
               y += 1;
            } else if (10 == direction) {
               x += 2;
               y += 1;
            } else if (11 == direction) {
               x += -2;
               y += 2;
            } else if (direction == 12) {
               x += -1;
               y += 2;
            } else if (13 == direction) {
               y += 2;
            } else if (direction == 14) {
               x += 1;
               y += 2;
            } else if (direction == 15) {
               x += 2;
               y += 2;
            }

            player.walkToSafe(x, y, NpcSyncUtil.slotDirs[index], -1676093851);
            return;
         } else if (bits.readBits(1, 1750300100) == 0) {
            int packed = bits.readBits(15, 1750300100);
            // Bits 12 to 14 hold the move type, bits 10 to 11 the plane delta, bits 5 to 9 dx and
            // bits 0 to 4 dy.
            int moveType = packed >> 12 & 7;
            int planeDelta = (byte)(packed >> 10) & 3;
            int dx = packed >> 5 & 31;
            // Five-bit two's complement gives a range of -16 to 15. For example, a raw 30 becomes
            // -2.
            if (dx > 15) {
               dx -= 32;
            }

            int dy = packed & 31;
            if (dy > 15) {
               dy -= 32;
            }

            int x = dx + player.pathXs[0];
            int y = player.pathYs[0] + dy;
            // A teleport resets the position. Any other type stores moveType - 1 as the slot
            // direction and walks there.
            if (MovementType.teleport.id * 688108905 == moveType) {
               player.resetPosition(x, y, 2010085765);
            } else {
               NpcSyncUtil.slotDirs[index] = (byte)(moveType - 1);
               player.walkToSafe(x, y, NpcSyncUtil.slotDirs[index], -1143736608);
            }

            // The plane wraps modulo 4, so plane 3 plus delta 2 gives 1. A bridge tile then draws
            // the player one plane higher.
            player.plane = player.drawPlane = (byte)(player.plane + planeDelta & 3);
            if (client.world.getTextureCache((byte)-86).isBridge(x, y, 1159687807)) {
               player.drawPlane += 1;
            }

            // Here playerPlane is written only when the local player's plane differs from it. The
            // long form below always writes it.
            if (index == client.localPlayerIndex * -1270412753 && player.plane != -705395661 * LocationEffect.playerPlane) {
               LocationEffect.playerPlane = player.plane * -1669196037;
            }

            return;
         } else {
            int moveType = bits.readBits(3, 1750300100);
            int packed = bits.readBits(30, 1750300100);
            byte planeDelta = (byte)(packed >> 28 & 3);
            // The long form carries 14-bit deltas in bits 14 to 27 and 0 to 13, with the plane
            // delta in bits 28 to 29.
            int dx = packed >> 14 & 16383;
            int dy = packed & 16383;
            // The sum wraps at 16384 in absolute space before the origin is subtracted again. For
            // example, absolute x 16380 plus dx 10 becomes 6.
            int x = (dx + (player.pathXs[0] + -494362861 * mapBase.x) & 16383) - -494362861 * mapBase.x;
            int y = (dy + (player.pathYs[0] + 1139830351 * mapBase.z) & 16383) - 1139830351 * mapBase.z;
            if (688108905 * MovementType.teleport.id == moveType) {
               player.resetPosition(x, y, 2080773064);
            } else {
               NpcSyncUtil.slotDirs[index] = (byte)(moveType - 1);
               player.walkToSafe(x, y, NpcSyncUtil.slotDirs[index], -1564596567);
            }

            player.plane = player.drawPlane = (byte)(player.plane + planeDelta & 3);
            if (client.world.getTextureCache((byte)72).isBridge(x, y, 1159687807)) {
               player.drawPlane += 1;
            }

            if (-1270412753 * client.localPlayerIndex == index) {
               LocationEffect.playerPlane = player.plane * -1669196037;
            }

            return;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aet.l(" + ')');
      }
   }
}
