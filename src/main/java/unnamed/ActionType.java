/*
 * Defines a fixed set of static ActionType instances, each holding an int value and a boolean
 * flag. They are built in the static initializer and listed by getActionTypes. The three max-id
 * methods scan that list when the shared static maxValue reads as -1, and keep the largest value
 * in it. The class also carries separate static helpers: checkPathBlocked, which sets
 * client.pathBlocked by testing bit 4 of a per-plane tile flag grid at and between a start tile
 * and an end tile, a camera offset setter, and a script op that reads a string from the object
 * stack.
 */
package unnamed;

public class ActionType {
    static ActionType ACTION_45;

    public static ActionType ACTION_1;

    public static ActionType ACTION_2;

    static ActionType ACTION_42;

    public static ActionType ACTION_5;

    public static ActionType ACTION_7;

    public static ActionType ACTION_8;

    public static ActionType ACTION_10;

    public static ActionType ACTION_12;

    public static ActionType ACTION_13;

    public static ActionType ACTION_44;

    public static ActionType ACTION_16;
    public static ActionType ACTION_14;

    public static ActionType ACTION_18;
    public static ActionType ACTION_19;
    public static ActionType ACTION_20;
    public static ActionType ACTION_24;
    public static ActionType ACTION_22;
    public static ActionType ACTION_23;
    static ActionType ACTION_46;
    public static ActionType ACTION_25;
    public static ActionType ACTION_26;
    public static ActionType ACTION_17;
    public static ActionType ACTION_21;
    public static ActionType ACTION_29;
    public static ActionType ACTION_30;
    public static ActionType ACTION_31;
    public static ActionType ACTION_28;
    public static ActionType ACTION_33;
    public static ActionType ACTION_34;
    public static ActionType ACTION_35;
    public static ActionType ACTION_3;
    public static ActionType ACTION_27;
    public static ActionType ACTION_43;
    boolean flag;
    public static ActionType ACTION_41;

    public static ActionType ACTION_32;

    public static ActionType ACTION_0;
    /**
     * Kept scaled: the constructor multiplies the id by one constant and every reader multiplies
     * by another, so code that touches this field directly must apply the same factors.
     */
    int value;

    /**
     * Cache shared by maxId, computeMaxId and findMaxId; the static initializer sets it after
     * every instance is built.
     */
    static int maxValue = 1297074107;

    public static ActionType ACTION_40;

    /**
     * Only value and the last boolean are kept; the name and the other two booleans are not
     * stored.
     */
    ActionType(int value, String name, boolean firstFlag, boolean secondFlag, boolean flag) {
        this.value = 642047853 * value;
        this.flag = flag;
    }

    /**
     * getId and getIndex return the value read back through the same factor; the int argument is
     * not read.
     */
    public int getId(int dummy) {
        return -481754523 * value;
    }

    /**
     * isFlag, isFlagOn, isFlagEnabled, hasFlag and isFlagged all return the constructor's last
     * boolean.
     */
    public boolean isFlag(int dummy) {
        return flag;
    }

    public int getIndex() { return -481754523 * value; }

    public boolean isFlagOn() {
        return flag;
    }

    // Computed lazily on the first call and cached in maxValue.
    public static int maxId() {
        // The scan runs only when maxValue, read through its factor, equals -1; otherwise the
        // stored result is returned without building the array.
        if (-1 == 1727142541 * maxValue) {
            ActionType[] actionTypes = getActionTypes(-778126389);

            for (int i = 0; i < actionTypes.length; i++) {
                ActionType actionType = actionTypes[i];
                // Compares each entry's read-back value with the current read-back maximum, and
                // stores the larger one converted to the field's own scaling with a third factor.
                if (-481754523 * actionType.value > 1727142541 * maxValue) {
                    maxValue = 446938425 * actionType.value;
                }
            }

            // A fixed adjustment is applied to the stored field after the scan and before the
            // result is read back and returned.
            maxValue -= 1297074107;
        }

        return maxValue * 1727142541;
    }

    public boolean isFlagEnabled() {
        return flag;
    }

    static {
        ACTION_0 = new ActionType(0, "", false, false, false);
        ACTION_1 = new ActionType(1, "", false, false, false);
        ACTION_2 = new ActionType(2, "", true, false, false);
        ACTION_3 = new ActionType(3, "", true, false, false);
        ACTION_5 = new ActionType(5, "", false, false, false);
        ACTION_7 = new ActionType(7, "", false, false, false);
        ACTION_8 = new ActionType(8, "", false, false, false);
        ACTION_10 = new ActionType(10, "", false, false, false);
        ACTION_12 = new ActionType(12, "", true, false, false);
        ACTION_13 = new ActionType(13, "", false, false, false);
        ACTION_14 = new ActionType(14, "", false, false, false);
        ACTION_16 = new ActionType(16, "", true, false, false);
        ACTION_17 = new ActionType(17, "", true, false, false);
        ACTION_18 = new ActionType(18, "", true, false, false);
        ACTION_19 = new ActionType(19, "", true, false, false);
        ACTION_20 = new ActionType(20, "", true, false, false);
        ACTION_21 = new ActionType(21, "", true, false, false);
        ACTION_22 = new ActionType(22, "", true, false, false);
        ACTION_23 = new ActionType(23, "", true, false, false);
        ACTION_24 = new ActionType(24, "", true, false, false);
        ACTION_25 = new ActionType(25, "", true, false, false);
        ACTION_26 = new ActionType(26, "", false, false, false);
        ACTION_27 = new ActionType(27, "", false, false, false);
        ACTION_28 = new ActionType(28, "", false, false, false);
        ACTION_29 = new ActionType(29, "", false, false, false);
        ACTION_30 = new ActionType(30, "", false, false, false);
        ACTION_31 = new ActionType(31, "", false, false, false);
        ACTION_32 = new ActionType(32, "", false, false, false);
        ACTION_33 = new ActionType(33, "", true, false, false);
        ACTION_34 = new ActionType(34, "", false, false, false);
        ACTION_35 = new ActionType(35, "", true, false, false);
        ACTION_40 = new ActionType(40, "", false, false, true);
        ACTION_41 = new ActionType(41, "", false, false, false);
        ACTION_42 = new ActionType(42, "", false, false, false);
        ACTION_43 = new ActionType(43, "", false, false, false);
        ACTION_44 = new ActionType(44, "", false, false, false);
        ACTION_45 = new ActionType(45, "", false, false, false);
        ACTION_46 = new ActionType(46, "", false, false, false);
        // Assigned only after all instances exist, so a later scan over getActionTypes sees every
        // entry.
        maxValue = 1297074107;
    }

    public boolean hasFlag() {
        return flag;
    }

    /**
     * Same steps as maxId on the same maxValue field; only the unused argument passed to
     * getActionTypes differs.
     */
    public static int computeMaxId() {
        if (-1 == 1727142541 * maxValue) {
            ActionType[] actionTypes = getActionTypes(-2087687205);

            for (int i = 0; i < actionTypes.length; i++) {
                ActionType actionType = actionTypes[i];
                if (-481754523 * actionType.value > 1727142541 * maxValue) {
                    maxValue = 446938425 * actionType.value;
                }
            }

            maxValue -= 1297074107;
        }

        return maxValue * 1727142541;
    }

    public boolean isFlagged() {
        return flag;
    }

    /**
     * Same steps as maxId and computeMaxId, sharing maxValue with both.
     */
    public static int findMaxId() {
        if (-1 == 1727142541 * maxValue) {
            ActionType[] actionTypes = getActionTypes(-1635566561);

            for (int i = 0; i < actionTypes.length; i++) {
                ActionType actionType = actionTypes[i];
                if (-481754523 * actionType.value > 1727142541 * maxValue) {
                    maxValue = 446938425 * actionType.value;
                }
            }

            maxValue -= 1297074107;
        }

        return maxValue * 1727142541;
    }

    static final void checkPathBlocked(int dummy) {
        // Cleared first so every early return below leaves the path reported as open; only a tile
        // with bit 4 set or the height test sets it again.
        client.pathBlocked = false;
        // Plane 3 is never checked.
        if (-705395661 * LocationEffect.playerPlane == 3) {
            return;
        }

        Vector3 playerPosition = ScriptOps4.sceneCache.getLocalTransform().position;
        CollisionData lightMap = client.world.getTextureCache((byte) 5);

        // With camera mode neither 1 nor 5 and no target set (targetX reads -1), only the tile
        // under the camera is tested.
        if (-532631733 * ConfigDecoder.cameraMode != 5 && ConfigDecoder.cameraMode * -532631733 != 1
                && -1 == -1110223327 * GameState.targetX) {
            // Fine coordinates shift right by 9 to give tile indices, e.g. cameraX 5000 gives tile
            // 9. The tile counts only when the terrain height there minus cameraPositionY is under
            // 3200.
            if (AudioOutput.getTileHeight(674126929 * GameState.cameraX, ArchiveLoader3.cameraZ * 1856271875, -705395661 * LocationEffect.playerPlane, -461718376) - 1273924633 * client.cameraPositionY < 3200 && (lightMap.flags[-705395661 * LocationEffect.playerPlane][674126929 * GameState.cameraX >> 9][ArchiveLoader3.cameraZ * 1856271875 >> 9] & 4) != 0) {
                client.pathBlocked = true;
            }

            return;
        }

        // Origin of the loaded area in tiles, used to turn world coordinates into indices of the
        // flag grid.
        SceneCoord mapOffset = client.world.getOrigin((byte) 20);
        int tileX;
        int tileY;
        int deltaX;
        int endX;
        int endY;
        int fraction;

        if (1 == ConfigDecoder.cameraMode * -532631733) {
            // In mode 1 the end point is the renderer's target.
            Vector3 target = ScriptInfo.uiRenderer.getRenderer(-1206699053).getTarget(-2080659312);

            // A NaN target gives no end point, so nothing is marked.
            if (Float.isNaN(target.x)) {
                return;
            }

            // Subtracting origin<<9 gives fine coordinates local to the grid, e.g. target.x 10240
            // with origin x 16 gives 10240 - 8192 = 2048, which is tile 4.
            endX = (int) target.x - (-494362861 * mapOffset.x << 9);
            endY = (int) target.z - (mapOffset.z * 1139830351 << 9);
            // End points outside the grid return before any array index is taken.
            if (endX < 0 || endY < 0) {
                return;
            }

            if (endX >> 9 >= lightMap.flags[-705395661 * LocationEffect.playerPlane].length) {
                return;
            }

            if (endY >> 9 >= lightMap.flags[-705395661 * LocationEffect.playerPlane][endX >> 9].length) {
                return;
            }
        } else if (-532631733 * ConfigDecoder.cameraMode == 5) {
            // Mode 5 ends at the local player's position.
            endX = (int) playerPosition.x;
            endY = (int) playerPosition.z;
        } else {
            // The remaining modes end at the stored target point.
            endX = -1110223327 * GameState.targetX;
            endY = 1104656581 * GameState.targetY;
        }

        // An end tile with bit 4 set blocks the path at once, without walking the line.
        if ((lightMap.flags[-705395661 * LocationEffect.playerPlane][endX >> 9][endY >> 9] & 4) != 0) {
            client.pathBlocked = true;
            return;
        }

        if (1 == -532631733 * ConfigDecoder.cameraMode) {
            // In mode 1 the start tile comes from the scene layer's tile state, converted to grid
            // indices and bounds-checked like the end point; other modes start at the camera tile.
            Vector3 destination = ScriptInfo.uiRenderer.getSceneLayer((byte) 63).getTileState(342550732);
            tileX = ((int) destination.x >> 9) - -494362861 * mapOffset.x;
            tileY = ((int) destination.z >> 9) - mapOffset.z * 1139830351;
            if (tileX < 0 || tileY < 0) {
                return;
            }

            if (tileX >= lightMap.flags[-705395661 * LocationEffect.playerPlane].length) {
                return;
            }

            if (tileY >= lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX].length) {
                return;
            }
        } else {
            tileX = 674126929 * GameState.cameraX >> 9;
            tileY = ArchiveLoader3.cameraZ * 1856271875 >> 9;
        }

        int endTileX = endX >> 9;
        int endTileY = endY >> 9;
        // When isAtTarget is true for the start tile, the line is not walked; the path is blocked
        // instead if cameraPositionY reaches the height returned for the camera position on plane
        // 3.
        if (lightMap.isAtTarget(tileX, tileY, -1308310762)) {
            int tileHeight = AudioOutput.getTileHeight(674126929 * GameState.cameraX, ArchiveLoader3.cameraZ * 1856271875, 3, -1997869011);

            if (1273924633 * client.cameraPositionY >= tileHeight) {
                client.pathBlocked = true;
            }
        } else if (ItemIterator.cameraPitch * -483209691 < 2560) {
            // Absolute tile distances on each axis, so deltaX and deltaY are zero or more.
            if (endTileX > tileX) {
                deltaX = endTileX - tileX;
            } else {
                deltaX = tileX - endTileX;
            }

            int deltaY;
            if (endTileY > tileY) {
                deltaY = endTileY - tileY;
            } else {
                deltaY = tileY - endTileY;
            }

            // Skipped when start and end are the same tile or a distance is not inside the world's
            // width or height.
            if ((0 != deltaX || 0 != deltaY) && deltaX > -client.world.getWidth(-55224145) && deltaX < client.world.getWidth(-764768145) && deltaY > -client.world.getHeight(-2075574128) && deltaY < client.world.getHeight(1803043067)) {
                // Steps tile by tile toward the end tile along the longer axis, checking each tile and its side neighbours for flag 4.
                if (deltaX > deltaY) {
                    // Fixed-point stepping with 16 fractional bits: step is the minor-axis
                    // distance per major step and fraction starts at one half. With deltaX 4 and
                    // deltaY 1, step is 16384 and fraction reaches 65536 on the second x step, so
                    // tileY moves once there.
                    int step = deltaY * 65536 / deltaX;
                    fraction = 32768;

                    while (endTileX != tileX) {
                        if (tileX < endTileX) {
                            ++tileX;
                        } else if (tileX > endTileX) {
                            --tileX;
                        }

                        // Tests the tile just entered, then the tiles on either side across the
                        // minor axis, guarding each neighbour index against the grid bounds.
                        if ((lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX][tileY] & 4) != 0) {
                            client.pathBlocked = true;
                            return;
                        }

                        if (tileY + 1 < lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX].length && 0 != (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX][tileY + 1] & 4)) {
                            client.pathBlocked = true;
                            return;
                        }

                        if (tileY > 0 && (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX][tileY - 1] & 4) != 0) {
                            client.pathBlocked = true;
                            return;
                        }

                        fraction += step;
                        if (fraction >= 65536) {
                            fraction -= 65536;
                            // After a minor-axis move, only the neighbour further in the direction
                            // of travel is tested.
                            if (tileY < endTileY) {
                                ++tileY;
                                if (tileY + 1 < lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX].length && (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX][tileY + 1] & 4) != 0) {
                                    client.pathBlocked = true;
                                    return;
                                }
                            } else if (tileY > endTileY) {
                                --tileY;
                                if (tileY > 0 && 0 != (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX][tileY - 1] & 4)) {
                                    client.pathBlocked = true;
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // The same walk with the axes swapped, taken when the Y distance is at least
                    // the X distance, including equal distances.
                    int step = deltaX * 65536 / deltaY;
                    fraction = 32768;

                    while (endTileY != tileY) {
                        if (tileY < endTileY) {
                            ++tileY;
                        } else if (tileY > endTileY) {
                            --tileY;
                        }

                        if ((lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX][tileY] & 4) != 0) {
                            client.pathBlocked = true;
                            return;
                        }

                        if (tileX + 1 < lightMap.flags[-705395661 * LocationEffect.playerPlane].length && 0 != (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX + 1][tileY] & 4)) {
                            client.pathBlocked = true;
                            return;
                        }

                        if (tileX > 0 && (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX - 1][tileY] & 4) != 0) {
                            client.pathBlocked = true;
                            return;
                        }

                        fraction += step;
                        if (fraction >= 65536) {
                            fraction -= 65536;
                            if (tileX < endTileX) {
                                ++tileX;
                                if (tileX + 1 < lightMap.flags[-705395661 * LocationEffect.playerPlane].length && (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX + 1][tileY] & 4) != 0) {
                                    client.pathBlocked = true;
                                    return;
                                }
                            } else if (tileX > endTileX) {
                                --tileX;
                                if (tileX > 0 && (lightMap.flags[-705395661 * LocationEffect.playerPlane][tileX - 1][tileY] & 4) != 0) {
                                    client.pathBlocked = true;
                                    return;
                                }
                            }
                        }
                    }
                }
            } else if (1 != -532631733 * ConfigDecoder.cameraMode) {
                // When the walk is skipped outside mode 1, the start tile, end tile and origin are
                // reported along with a new RuntimeException for context. Nothing is thrown, and
                // pathBlocked stays false.
                ErrorReporter.report(tileX + ScriptUtil.thousandsSeparator + tileY + " " + endTileX + ScriptUtil.thousandsSeparator + endTileY + " " + -494362861 * mapOffset.x + ScriptUtil.thousandsSeparator + mapOffset.z * 1139830351, new RuntimeException(), -1577597581);
            }
        }
    }

    /**
     * Stores x and y relative to the region origin in AudioOptions, each scaled by its own factor;
     * the byte argument is not read.
     */
    public static void setOffset(int x, int y, byte dummy) {
        AudioOptions.cameraMarkerA = (x - AudioOptions.regionX) * -468547289;
        AudioOptions.cameraMarkerB = 1120055591 * (y - AudioOptions.regionY);
    }

    /**
     * objectStackSize is lowered before the index is computed, so the slot read is the one at the
     * new size; an entry that is not a String throws ClassCastException.
     */
    static final void assignStringFromStack(ObjectDefinition sc, ComponentTable task, ClientScriptState ss, int dummy) {
        sc.text = (String) ss.objectStack[(ss.objectStackSize -= 1516150619) * -1930397485];
    }

    /**
     * Every archive type, in the order the fields are declared. A new array is made on each call.
     */
    static ActionType[] getActionTypes(int dummy) {
        // Lists every instance built in the static block; because each call returns a fresh array,
        // the max-id scans can read it without touching shared state.
        return new ActionType[]{ACTION_45, ACTION_1, ACTION_2, ACTION_42, ACTION_5, ACTION_7, ACTION_8, ACTION_10,
                ACTION_12, ACTION_13, ACTION_44, ACTION_16, ACTION_14, ACTION_18, ACTION_19, ACTION_20,
                ACTION_24, ACTION_22, ACTION_23, ACTION_46, ACTION_25, ACTION_26, ACTION_17, ACTION_21,
                ACTION_29, ACTION_30, ACTION_31, ACTION_28, ACTION_33, ACTION_34, ACTION_35, ACTION_3,
                ACTION_27, ACTION_43, ACTION_41, ACTION_32, ACTION_0, ACTION_40};
    }
}
