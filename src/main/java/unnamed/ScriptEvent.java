/*
 * Holds the fields of a script-driven node, plus two static helpers that work on shared state. The
 * first helper reads a phrase part for a script and pushes it onto the script state's object
 * stack. The second, advanceLoadState, is called over and over to move a map load forward through
 * its stages, all of which live in static AudioOptions fields. On each call it compares the
 * current phase, multiplied by a fixed factor, against 10, 20, 60 and 70 or more. It then either
 * returns early while archives, fonts or tables are still loading, or finishes that stage and
 * stores a new phase value. The stages prefetch the map group, fix the region and camera target,
 * place the scene, load the id table and then fill the font grids.
 */
package unnamed;

public class ScriptEvent extends CachedNode
{

    public boolean flag;

    public int levelIndex;

    public ObjectDefinition scriptVarsA;

    public int offsetX;

    public int offsetY;

    public Object[] objectValues;

    public ObjectDefinition scriptVarsB;

    public int widthTiles;

    public int heightTiles;

    public String label;

    int loadStep;

	/**
	 * Takes two operands from the int stack. The one second from the top picks a phrase
	 * definition, and the top one indexes its parts array. The chosen part is written to the new
	 * top of the object stack. The object stack size is raised before the write so that the slot
	 * it targets is the freshly pushed one.
	 */
	static void pushStringField(ClientScriptState state, byte unused)
    {
        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] =
                ((Array2) DefinitionLoader.phrases.loadDefinition(
                        state.intStack[state.intStackSize * -40654783 - 2], -898662662)
                )
                        .parts[state.intStack[-40654783 * state.intStackSize - 1]];
        // Drops the int operands read above by changing the stored size field by a fixed constant.
        state.intStackSize -= 402182018;
    }

    // Moves the map loading on by one stage; stages return early until their data is ready.
    static final void advanceLoadState(CanvasRenderer renderContext, ObjectDefinitionList objects,
                                       int unused) {
        int[] hit;
        // Returns at once when the phase compares equal to 100 or no area is set, so the call does
        // nothing in those cases.
        if (1848066855 * AudioOptions.loginPhase == 100 || (null == AudioOptions.currentArea)) {
            return;
        }

        TimeSource.monotonicMillisWith(1769569638);
        TimeSource.monotonicMillisWith(1924371209);
        if (AudioOptions.loginPhase * 1848066855 < 10) {
            // The loop bounds come from the dimensions of textRenderers but index
            // mapConfig.values, so mapConfig.values must be at least as large in both dimensions.
            for (int row = 0; row < AudioOptions.textRenderers.length; ++row) {
                for (int col = 0; col < AudioOptions.textRenderers[row].length;
                     ++col) {
                    AssetLoader.activeLoader.prefetchGroup(
                            AudioOptions.mapConfig.values[row][col]);
                    FontLoader.instance.metricsArchive.prefetchGroup(
                            AudioOptions.mapConfig.values[row][col]);
                }
            }

            // While the area's named group is still loading, the phase holds the integer percent
            // divided by ten (57% gives 5), scaled by the phase multiplier. The call then returns
            // and the check repeats on the next call.
            if (!AudioOptions.mapArchive.isNamedGroupLoaded(
                    AudioOptions.currentArea.name, 1806005403)) {
                AudioOptions.loginPhase = AudioOptions.mapArchive.getNamedGroupPercent(
                        AudioOptions.currentArea.name, 438265428)
                        / 10 * 461110423;
                return;
            }

            // Once the group is loaded, a new phase value is stored and the stage checks below run
            // in this same call.
            AudioOptions.loginPhase = 316136934;
        }

        if (10 == 1848066855 * AudioOptions.loginPhase) {
            // The min corner is aligned down to a multiple of 64 with >>6<<6, and the size reaches
            // to the end of the max corner's 64-block. Example: a scaled minX of 130 and maxX of
            // 300 give regionX 128 and width 256 - 128 + 64 = 192.
            AudioOptions.regionX = AudioOptions.currentArea.minX * 588205891
                    >> 6 << 6;
            AudioOptions.regionY = AudioOptions.currentArea.minY * -1045247113
                    >> 6 << 6;
            AudioOptions.regionWidth =
                    (AudioOptions.currentArea.maxX * -1464635161
                            >> 6 << 6)
                            - AudioOptions.regionX + 64;
            AudioOptions.regionHeight =
                    (-1251449787 * AudioOptions.currentArea.maxY
                            >> 6 << 6)
                            - AudioOptions.regionY + 64;
            // Only hit[1] and hit[2] are read back, as absolute coordinates. The player's tile is
            // the scene position shifted right by 9, plus the world origin offset scaled by its
            // multipliers.
            hit = new int[3];
            int localX = -1;
            int localY = -1;
            Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
            SceneCoord offset = client.world.getOrigin((byte) 118);
            // When dispatchDragAt succeeds, localX and localY become the player's offset from the
            // region corner. Otherwise they stay at -1, which fails the range test below.
            if (AudioOptions.currentArea.dispatchDragAt(
                    ScriptOps4.sceneCache.plane,
                    -494362861 * offset.x + ((int) position.x >> 9),
                    ((int) position.z >> 9) + 1139830351 * offset.z, hit, 1463565969)
            ) {
                localX = hit[1] - AudioOptions.regionX;
                localY = hit[2] - AudioOptions.regionY;
            }

            // Center on the local player inside the area, else on a requested focus point or the area's origin.
            if (AudioOptions.overrideActive || localX < 0 || localX >= AudioOptions.regionWidth || localY < 0
                    || localY >= AudioOptions.regionHeight) {
                // A pending target applies only when both stored coordinates differ from -1.
                // Afterwards both are reset and the override flag is cleared, so the target is
                // used once.
                if (AudioOptions.pendingTargetX * 1412451149 != -1 && -1 != AudioOptions.pendingTargetY * -323828433) {
                    AudioOptions.currentArea.dispatchDefault(
                            AudioOptions.pendingTargetX * 1412451149,
                            AudioOptions.pendingTargetY * -323828433, hit, (short) 4096
                    );
                    if (null != hit) {
                        AudioOptions.cameraTargetX = -79152527 * (hit[1] - AudioOptions.regionX);
                        Utf8Codec.cameraTargetY = (hit[2] - AudioOptions.regionY) * 664307357;
                    }

                    AudioOptions.pendingTargetY = -764453327;
                    AudioOptions.pendingTargetX = -893511045;
                    AudioOptions.overrideActive = false;
                } else {
                    // The area's width field, after its multiplier, is split into two 14-bit
                    // halves. Bits 14 to 27 are passed as x and bits 0 to 13 as y.
                    AudioOptions.currentArea.dispatchDefault(
                            AudioOptions.currentArea.width
                                    * -64034633 >> 14
                                    & 16383,
                            AudioOptions.currentArea.width
                                    * -64034633 & 16383,
                            hit,
                            (short) 4096);
                    AudioOptions.cameraTargetX = -79152527 * (hit[1] - AudioOptions.regionX);
                    Utf8Codec.cameraTargetY = 664307357 * (hit[2] - AudioOptions.regionY);
                }
            } else {
                // (int)(random*10) gives 0 to 9, so each axis moves by -5 to 4 around the player.
                int jitteredX = localX + ((int) (Math.random() * 10.0D) - 5);
                int jitteredY = localY + ((int) (Math.random() * 10.0D) - 5);
                AudioOptions.cameraTargetX = jitteredX * -79152527;
                Utf8Codec.cameraTargetY = jitteredY * 664307357;
            }

            // The zoom comes from the scaled colour field: 25 gives 2, 37 gives 3, 50 gives 4, 75
            // gives 6, 100 gives 8 and 200 gives 16. Any other value gives 8. Current and target
            // zoom are set together so they start out equal.
            if (25 == AudioOptions.currentArea.colour
                    * -1120800323) {
                AudioOptions.zoomCurrent = 2.0F;
                AudioOptions.zoomTarget = 2.0F;
            } else if (AudioOptions.currentArea.colour
                    * -1120800323 == 37) {
                AudioOptions.zoomCurrent = 3.0F;
                AudioOptions.zoomTarget = 3.0F;
            } else if (50 == -1120800323
                    * AudioOptions.currentArea.colour) {
                AudioOptions.zoomCurrent = 4.0F;
                AudioOptions.zoomTarget = 4.0F;
            } else if (75 ==
                    AudioOptions.currentArea.colour * -1120800323) {
                AudioOptions.zoomCurrent = 6.0F;
                AudioOptions.zoomTarget = 6.0F;
            } else if (100 ==
                    AudioOptions.currentArea.colour * -1120800323) {
                AudioOptions.zoomCurrent = 8.0F;
                AudioOptions.zoomTarget = 8.0F;
            } else if (200 ==
                    AudioOptions.currentArea.colour * -1120800323) {
                AudioOptions.zoomCurrent = 16.0F;
                AudioOptions.zoomTarget = 16.0F;
            } else {
                AudioOptions.zoomCurrent = 8.0F;
                AudioOptions.zoomTarget = 8.0F;
            }

            // Halves the integer zoom (6.0 gives 3) and passes the result to buildCollisionMasks.
            AudioOptions.zoomHalf = (int) AudioOptions.zoomTarget >> 1;
            AudioOptions.zoomPlane = NpcSyncUtil.buildCollisionMasks(AudioOptions.zoomHalf,
                    -1089070087);
            SortedNodeList.clampViewState((byte) 110);
            AudioOptions.resetView();
            FloatGrid.gridState = new EventDispatcher();
            // Random drift of both shifts, kept within fixed bounds.
            AudioOptions.panX += (int) (Math.random() * 5.0D) - 2;
            // Each call adds -2 to 2, since (int)(random*5) gives 0 to 4. panX is clamped here to
            // the range -8 to 8, and panY below to -16 to 16.
            if (AudioOptions.panX < -8) {
                AudioOptions.panX = -8;
            }

            if (AudioOptions.panX > 8) {
                AudioOptions.panX = 8;
            }

            AudioOptions.panY += (int) (Math.random() * 5.0D) - 2;
            if (AudioOptions.panY < -16) {
                AudioOptions.panY = -16;
            }

            if (AudioOptions.panY > 16) {
                AudioOptions.panY = 16;
            }

            // hueArg is panX floor-divided by 4 and then multiplied by 1024. For example, 7 gives
            // 1024 and -5 gives -2 × 1024 = -2048. lightArg is panY halved, so -16 gives -8.
            int hueArg = AudioOptions.panX >> 2 << 10;
            int lightArg = AudioOptions.panY >> 1;
            AudioOptions.applyCameraOffset(objects, hueArg, lightArg);
            AudioOptions.definitions.setEntryWithCount(1024, 256, 1337205561);
            AudioOptions.auxCache.updateSlot(256, 256, (byte) 22);
            AudioOptions.overlayCache.resizeCacheWithFlag(4096, 1994750757);
            TimedStep.sceneRef.resizeCacheWithFlag(256, 1994750757);
            AudioOptions.loginPhase = 632273868;
        } else if (20 == 1848066855 * AudioOptions.loginPhase) {
            // In incremental mode the phase advances only when tryPlace returns true, so placement
            // is retried on later calls. Otherwise placement runs once between two noop(true)
            // calls, the phase advances whatever tryPlace returns, and render state is reset.
            if (AudioOptions.buildIncrementally) {
                if (AudioOptions.tryPlace(renderContext, AudioOptions.panX,
                        AudioOptions.panY, AudioOptions.buildIncrementally)) {
                    AudioOptions.loginPhase = 1896821604;
                }
            } else {
                PacketSender.noop(true, (byte) 125);
                AudioOptions.tryPlace(renderContext, AudioOptions.panX,
                        AudioOptions.panY, AudioOptions.buildIncrementally);
                AudioOptions.loginPhase = 1896821604;
                PacketSender.noop(true, (byte) 89);
                Phase.resetRenderState(1967685497);
            }
        } else if (60 == 1848066855 * AudioOptions.loginPhase) {
            // An area whose name exists as a group in the map archive waits until that group is
            // loaded, then builds its id table with the low-memory flag. An area without such a
            // group gets an empty IdValueTable(0).
            if (AudioOptions.mapArchive.groupNameExists(
                    AudioOptions.currentArea.name, 1405041399)) {
                if (!AudioOptions.mapArchive.isNamedGroupLoaded(
                        AudioOptions.currentArea.name, 1196205044)) {
                    return;
                }

                AudioOptions.idTable = FloatGrid.loadTable(AudioOptions.mapArchive,
                        AudioOptions.currentArea.name,
                        client.lowMemory,
                        -745119543);
            } else {
                AudioOptions.idTable = new IdValueTable(0);
            }

            AssetLoader.resetLoadState();
            AudioOptions.loginPhase = -2082008758;
            PacketSender.noop(true, (byte) 99);
            Phase.resetRenderState(1967685497);
        } else if (AudioOptions.loginPhase * 1848066855 >= 70) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 5; j++) {
                    if (AudioOptions.textRenderers[i][j] == null
                            || null == AudioOptions.archiveEntries[i][j]) {
                        AudioOptions.textRenderers[i][j] = (TaggedTextRenderer)
                                FontLoader.instance.loadFont(renderContext,
                                        AudioOptions.mapConfig.values[i][j],
                                        true,
                                        true,
                                        -1710995325);
                        AudioOptions.archiveEntries[i][j] =
                                ObjectListHandler.loadArchive(
                                        FontLoader.instance.metricsArchive,
                                        AudioOptions.mapConfig.values[i][j],
                                        (byte) 96);
                        if (null == AudioOptions.textRenderers[i][j]
                                || AudioOptions.archiveEntries[i][j] == null) {
                            return;
                        }

                        // Adds a fixed step to the phase for each cell that completes during this
                        // call.
                        AudioOptions.loginPhase += 922220846;
                    }
                }
            }

            // Reached only when all 15 cells are present. It stores the final phase and asks the
            // JVM to collect garbage.
            AudioOptions.loginPhase = -1133597956;
            System.gc();
        }

    }
}
