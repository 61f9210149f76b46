/*
 * Builds a table of paired int ids and values from one archive file, and holds a few static
 * script-stack operations plus a routine that rebuilds one tile's scene object from queued model
 * entries. loadFromArchive finds a group by name, reads file 1 of it, and fills the parallel ids
 * and values arrays. The script operations pop their arguments from the ClientScriptState int
 * stack and push any result back. placeLocation takes the tile's current object off the scene,
 * picks up to three model indices from the tile's bucket, carries over or creates their
 * transforms, and adds the object back. Each method rethrows a RuntimeException through
 * ErrorReporter.wrapError with a short tag.
 */
package unnamed;

public class IdValueTable {
  /**
   * Returns an empty table, never null, both when the name finds no group (-1) and when file 1 of
   * the group reads as null.
   */
  public static IdValueTable loadFromArchive(GroupCache archive, String name,
      final boolean retainRemovedEntries) {
    final int groupId = archive.findGroupByName(name, 577206443);

    if (-1 == groupId) {
      return new IdValueTable(0);
    } else {

      byte[] data = archive.readFileBytes(groupId, 1, -1963729378);

      if (null == data) {
        return new IdValueTable(0);
      } else {
        final PacketBuffer buffer = new PacketBuffer(data);
        // The leading unsigned short is the number of records that follow; the table's arrays are
        // sized to it once and never resized.
        final int entryCount = buffer.readUnsignedShort((byte) -45);

        final IdValueTable table = new IdValueTable(entryCount);
        // A removed entry shrinks the count instead of taking a slot
        for (int index = 0; index < table.count * 257217533;) {
          // Each record takes 7 bytes in order: a 4-byte id, a 2-byte unsigned value and a 1-byte
          // removed flag.
          final int objectId = buffer.readInt((byte) -63);
          final int frameCount = buffer.readUnsignedShort((byte) -51);
          final int isRemoved = buffer.readUnsignedByte(-1797462571);

          // Only a flag equal to exactly 1 is dropped, and only when retainRemovedEntries is
          // false. The loop bound reads table.count on every pass, so with three records where the
          // second is flagged, slot 0 takes the first, the second only shrinks count, slot 1 takes
          // the third and the loop stops; the arrays keep length three, so slot 2 stays 0.
          if (!retainRemovedEntries && isRemoved == 1) {
            table.count -= -1708514987;
          } else {
            table.ids[index] = objectId;
            table.values[index] = frameCount;
            index++;
          }
        }
        return table;
      }
    }
  }

  public int[] values;
  /**
   * Number of filled slots, which can end up below ids.length when removed records were skipped,
   * so loops over the table should stop at it rather than at the array length.
   */
  public int count;
  public int[] ids;

  /**
   * Allocates ids and values with one slot per requested position; zero gives zero-length arrays,
   * as on the not-found paths, and a negative count makes the allocation throw through wrapError.
   */
  public IdValueTable(final int positionCount) {
    try {
      count = positionCount * -1708514987;
      ids = new int[count * 257217533];
      values = new int[count * 257217533];
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sn.<init>(" + ')');
    }
  }

  /**
   * Pops one int and uses it twice: whole, to find the block, and shifted right by 16, to pick the
   * sceneItems entry passed with it; 327683 (5 << 16 | 3) picks sceneItems[5]. Nothing is pushed,
   * so the stack shrinks by one.
   */
  final static void dispatchLookup(ClientScriptState state, int unused) {
    try {
      int i = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      ScriptDispatch.dispatch(ComponentLoader.findBlock(i, (short) -28860),
          (PendingMessage.sceneItems[i >> 16]), state,
          (byte) 0);
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sn.li(" + ')');
    }
  }

  /**
   * Replaces the top int with its looked-up size: the pop and the push meet at the same slot, so
   * the stack depth is unchanged.
   */
  final static void lookupModelSize(ClientScriptState state, int unused) {
    try {
      state.intStackSize -= 201091009;
      int i = state.intStack[-40654783 * state.intStackSize];
      state.intStack[(state.intStackSize += 201091009) * -40654783
          - 1] = ModelHolder.lookupSize(i, (byte) 2);
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sn.afn(" + ')');
    }
  }

  /**
   * Does nothing unless a scene exists, the world state is not NONE and x, y lie inside the
   * world's width and height; x and y index the scene, while the bucket key uses them offset by
   * the world origin.
   */
  public static void placeLocation(int plane, int x, int y, byte unused) {
    try {
      final SceneCoord region = client.world.getOrigin((byte) 125);
      final int localX = x + region.x * -494362861;
      final int localY = y + region.z * 1139830351;

      if (client.world.getScene((byte) 0) != null
          && client.world.getState(1292229282) != SelectionHolder.NONE && x >= 0
          && y >= 0 && x < client.world.getWidth(225122274) && y < client.world.getHeight(911861202)) {

        // The key packs localX in bits 0 to 13, localY in bits 14 to 27 and plane from bit 28, so
        // each coordinate must stay below 16384 to keep keys apart; localX 3200, localY 3200,
        // plane 1 gives 3200 + 52428800 + 268435456 = 320867456.
        final LocationBucket locationBucket = (LocationBucket) client.locationBuckets.get(
            localX | ((localY) << 14) | (plane << 28));
        // With no bucket, or a bucket with no entries, the tile is only cleared and nothing is
        // added back.
        if (locationBucket == null) {
          client.world.getScene((byte) 0).removeObject(plane, x, y, (byte) -114);
        } else {

          final ValuePair entry = ((ValuePair) locationBucket.entries
              .takeNextNode((short) 11690));
          if (null == entry) {
            client.world.getScene((byte) 0).removeObject(plane, x, y, (byte) -41);
          } else {

            int previousSpecialModelIndex = -1;
            int previousPrimaryModelIndex = -1;
            int previousSecondaryModelIndex = -1;
            Transform prevSpecialTransform = null;
            Transform prevPreviousPrimaryModelTransform = null;
            Transform previousSecondaryModelTransform = null;
            // removeObject hands back the object it took off, so that instance is reused and its
            // old indices and transforms can carry over.
            SceneObject locationEntry = (SceneObject) client.world
                .getScene((byte) 0).removeObject(plane, x, y, (byte) -88);

            if (null == locationEntry) {
              // A new object starts at the tile's ground height on this plane; Java uses only the
              // low five bits of an int shift count, so x << 265 equals x << 9.
              locationEntry = new SceneObject(client.world.getScene((byte) 0),
                  x << 265, client.world.getScene((byte) 0).heightMaps[plane].getHeight(x,
                              y, (byte) 24),
                  y << 265, plane, plane);
            } else {
              // All three old indices and transforms are saved in locals before any field is
              // overwritten, so a model that moves to another slot keeps its transform even when
              // two slots swap.
              previousSpecialModelIndex = locationEntry.modelIndex * -1852191633;
              previousPrimaryModelIndex = locationEntry.overrideModelIndex * 528909197;
              previousSecondaryModelIndex = locationEntry.attachModelIndex * 905567503;
              prevSpecialTransform = locationEntry.baseTransform;
              prevPreviousPrimaryModelTransform = locationEntry.overrideTransform;
              previousSecondaryModelTransform = locationEntry.attachTransform;
              // The override and attach slots are reset here so that only entries found in this
              // bucket fill them again.
              locationEntry.attachModelIndex = 93752849;
              locationEntry.overrideModelIndex = 302483643;
              locationEntry.context = client.world.getScene((byte) 0);
            }

            // The first bucket entry always becomes the main model, with its second value as the
            // variant.
            locationEntry.modelIndex = -271652445 * entry.firstValue;
            locationEntry.modelVariant = entry.secondValue * 2072767069;

            // Entries equal to the main model are skipped; the first different one becomes the
            // override, after which the inner loop drains the rest, so the bucket is fully
            // consumed.
            for (;;) {
              final ValuePair nextEntry = ((ValuePair) locationBucket.entries
                  .pollCursor((byte) -52));
              if (null == nextEntry) {
                break;
              }

              if (locationEntry.modelIndex * -1852191633 != nextEntry.firstValue * -766496339) {
                locationEntry.overrideModelIndex = (nextEntry.firstValue) * 1061998241;
                locationEntry.secondaryModelVariant = nextEntry.secondValue * 886694357;

                // Every remaining entry that differs from both main and override overwrites the
                // attach slot, so the last such entry wins: entries A, A, B, C, D give main A,
                // override B and attach D.
                for (;;) {
                  final ValuePair finalEntry = ((ValuePair) locationBucket.entries
                      .pollCursor((byte) -77));
                  if (finalEntry == null) {
                    break;
                  }
                  if ((locationEntry.modelIndex * -1852191633 != finalEntry.firstValue * -766496339)
                      && (finalEntry.firstValue * -766496339 != locationEntry.overrideModelIndex * 528909197)) {
                    locationEntry.attachModelIndex = finalEntry.firstValue * 281066883;
                    locationEntry.attachModelVariant = 639319579
                        * finalEntry.secondValue;
                  }
                }
                break;
              }
            }

            // Height is sampled at x * 512 + 256 and y * 512 + 256, the middle of the tile's
            // 512-unit span, and the same value feeds translate and addObject.
            final int renderHeight = AudioOutput.getTileHeight(256
                + (x << 9), 256 + (y << 9), plane, 1613074766);

            locationEntry.translate(x << 265, renderHeight,
                y << 265);

            // Reuse a previous transform when the model index moved to another slot
            if (previousSpecialModelIndex != locationEntry.modelIndex * -1852191633) {
              // An unchanged main index leaves its transform field as it was. Otherwise the saved
              // transform of whichever old slot held this index is borrowed: old main 5, old
              // override 7, new main 7 gives the main slot the old override's transform.
              if (locationEntry.modelIndex * -1852191633 == previousPrimaryModelIndex) {
                locationEntry.baseTransform = prevPreviousPrimaryModelTransform;
              } else if (locationEntry.modelIndex * -1852191633 == previousSecondaryModelIndex) {
                locationEntry.baseTransform = previousSecondaryModelTransform;
              } else if (((ModelDefinition) FileCache.lookup
                  .getRecord((locationEntry.modelIndex) * -1852191633,
                      -818738645)).visible) {
                locationEntry.baseTransform = AddEntryUpdate
                    .createRandomRotation(1943266757);
              } else {
                locationEntry.baseTransform = null;
              }
            }

            // Override and attach first drop their transform when the index is -1, then follow the
            // main slot's order: keep if unchanged, borrow from another old slot, random rotation
            // if the definition is visible, else null.
            if (locationEntry.overrideModelIndex * 528909197 == -1) {
              locationEntry.overrideTransform = null;
            } else if (locationEntry.overrideModelIndex * 528909197 != previousPrimaryModelIndex) {
              if (previousSpecialModelIndex == (locationEntry.overrideModelIndex) * 528909197) {
                locationEntry.overrideTransform = prevSpecialTransform;
              } else if (previousSecondaryModelIndex == locationEntry.overrideModelIndex * 528909197) {
                locationEntry.overrideTransform = previousSecondaryModelTransform;
              } else if (((ModelDefinition) FileCache.lookup
                  .getRecord((locationEntry.overrideModelIndex) * 528909197,
                      1826145891)).visible) {
                locationEntry.overrideTransform = AddEntryUpdate
                    .createRandomRotation(1943266757);
              } else {
                locationEntry.overrideTransform = null;
              }
            }
            if (locationEntry.attachModelIndex * 905567503 == -1) {
              locationEntry.attachTransform = null;
            } else if (previousSecondaryModelIndex != (locationEntry.attachModelIndex) * 905567503) {
              if (previousSpecialModelIndex == (locationEntry.attachModelIndex) * 905567503) {
                locationEntry.attachTransform = prevSpecialTransform;
              } else if (locationEntry.attachModelIndex * 905567503 == previousPrimaryModelIndex) {
                locationEntry.attachTransform = prevPreviousPrimaryModelTransform;
              } else if (((ModelDefinition) FileCache.lookup
                  .getRecord((locationEntry.attachModelIndex) * 905567503,
                      -1611911290)).visible) {
                locationEntry.attachTransform = AddEntryUpdate
                    .createRandomRotation(1943266757);
              } else {
                locationEntry.attachTransform = null;
              }
            }

            // Elevation is reset and both planes set to the given plane; drawPlane moves up one on
            // tiles the texture cache reports as bridges, while plane stays put.
            locationEntry.elevation = 0;
            locationEntry.plane = (byte) plane;
            locationEntry.drawPlane = (byte) plane;

            if (client.world.getTextureCache((byte) 44).isBridge(x, y,
                1159687807)) {
              locationEntry.drawPlane++;
            }

            // The object goes back into the scene only after every field is set, at the same
            // height used for translate.
            client.world.getScene((byte) 0).addObject(plane, x, y, renderHeight,
                locationEntry, -407925747);
          }
        }
      }
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex, "sn.jd(" + ')');
    }
  }
}
