/*
 * Pairs a two-state value type, where off is built from 0 and on from 1, and three identical
 * lookups map an id to one of them or to null, with static client helpers that never read those
 * states. The helpers push a table value onto the script int stack, re-animate or re-place a
 * location object on one map tile, recompute a component's size from its parent size, and fill an
 * int grid row by row from a Synthesizer. The size update also marks the selected definition and
 * queues the component's action script on the client's pending request list when its size changes.
 * Each helper rewraps a RuntimeException through ErrorReporter with its own tag.
 */
package unnamed;

public class SwitchState {
    static final SwitchState off = new SwitchState(0);
    static final SwitchState on = new SwitchState(1);
    /**
     * Kept through a multiplier; the lookups compare ids against it read back with 1952557479.
     */
    final int value;
    public static DataTable loader;

    public static SwitchState fromId(int id) {
        // Any id other than the two yields null, so callers must handle an unknown id.
        if (id == off.value * 1952557479) {
            return off;
        }
        if (id == on.value * 1952557479) {
            return on;
        }
        return null;
    }

    /**
     * Same mapping as fromId.
     */
    public static SwitchState fromValue(int id) {
        if (id == off.value * 1952557479) {
            return off;
        }
        if (id == on.value * 1952557479) {
            return on;
        }
        return null;
    }

    /**
     * Same mapping as fromId.
     */
    public static SwitchState fromIndex(int id) {
        if (id == off.value * 1952557479) {
            return off;
        }
        if (id == on.value * 1952557479) {
            return on;
        }
        return null;
    }

    SwitchState(int value) {
        try {
            this.value = value * 1804365335;
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "hr.<init>(" + ')');
        }
    }

    static final void pushEntryValue(ClientScriptState state, int guard) {
        try {
            // Pops the index, then writes the looked-up value into the same stack position, so the
            // stack depth ends unchanged.
            int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((IntTableDecoder) CachedSpawnEntry.spawnList.getRecord(index, -1735756490)).value * 1079278393;
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "hr.uu(" + ')');
        }
    }

    public static void interactTile(int plane, int x, int y, int layer, int shape, int rotation, int animationId, int animationDelay, short guard) {
        try {
            // Negative coordinates and the last column and row of the world are all rejected.
            if (x < 0 || y < 0 || x >= client.world.getWidth(317671646) - 1 || y >= client.world.getHeight(579214113) - 1) {
                return;
            }
            // Without a scene there is nothing to update.
            if (client.world.getScene((byte) 0) == null) {
                return;
            }
            if (0 == layer) {
                MapSquare ground = (MapSquare) client.world.getScene((byte) 0).getWallObject(plane, x, y, -1766857944);
                MapSquare wall = (MapSquare) client.world.getScene((byte) 0).getWallObjectAlt(plane, x, y, (byte) -1);
                // Shape 2 skips the first object but still handles the one from getWallObjectAlt.
                if (ground != null && shape != 2) {
                    // Objects with their own render state are animated in place; any other object
                    // is placed again by id with the new animation.
                    if (ground instanceof LocObject) {
                        ((LocObject) ground).renderState.moveTo(animationId, animationDelay, 111791081);
                    } else {
                        MoveRequest.placeLocation(plane, layer, x, y, ground.getId((byte) -41), rotation, shape, animationId, animationDelay);
                    }
                }
                if (null != wall) {
                    if (wall instanceof LocObject) {
                        ((LocObject) wall).renderState.moveTo(animationId, animationDelay, 361990455);
                    } else {
                        MoveRequest.placeLocation(plane, layer, x, y, wall.getId((byte) -20), rotation, shape, animationId, animationDelay);
                    }
                }
            } else if (layer == 1) {
                MapSquare decor = (MapSquare) client.world.getScene((byte) 0).getWallDecoration(plane, x, y, 1123397907);
                if (null != decor) {
                    if (decor instanceof TileEntity) {
                        ((TileEntity) decor).logic.moveTo(animationId, animationDelay, 1825120635);
                    } else {
                        int info = decor.getId((byte) 25);
                        // Shapes 4 and 5 keep the rotation, 6 and 8 add 4, and 7 uses the opposite
                        // rotation plus 4; every other shape places nothing here.
                        if (shape == 4 || 5 == shape) {
                            MoveRequest.placeLocation(plane, layer, x, y, info, rotation, 4, animationId, animationDelay);
                        } else if (shape == 6) {
                            MoveRequest.placeLocation(plane, layer, x, y, info, rotation + 4, 4, animationId, animationDelay);
                        } else if (7 == shape) {
                            // Rotation 3 gives (2 + 3) & 3 = 1, so the placement uses rotation 5.
                            MoveRequest.placeLocation(plane, layer, x, y, info, 4 + (2 + rotation & 3), 4, animationId, animationDelay);
                        } else if (shape == 8) {
                            MoveRequest.placeLocation(plane, layer, x, y, info, rotation + 4, 4, animationId, animationDelay);
                            // Shape 8 places both the plus 4 and the opposite rotation forms on
                            // the same tile.
                            MoveRequest.placeLocation(plane, layer, x, y, info, 4 + (rotation + 2 & 3), 4, animationId, animationDelay);
                        }
                    }
                }
            } else if (2 == layer) {
                MapSquare wallDecor = (MapSquare) client.world.getScene((byte) 0).getGameObject(plane, x, y, client.decorFilter, 1352486904);
                if (null != wallDecor) {
                    // Shape 11 is placed as shape 10.
                    if (11 == shape) {
                        shape = 10;
                    }
                    if (wallDecor instanceof WallLoc) {
                        ((WallLoc) wallDecor).renderState.moveTo(animationId, animationDelay, 2124421925);
                    } else {
                        MoveRequest.placeLocation(plane, layer, x, y, wallDecor.getId((byte) 40), rotation, shape, animationId, animationDelay);
                    }
                }
            } else if (layer == 3) {
                // Layer 3 reads floor decoration; any layer above 3 is ignored.
                MapSquare object = (MapSquare) client.world.getScene((byte) 0).getFloorDecoration(plane, x, y, (byte) 103);
                if (null != object) {
                    if (object instanceof TransformedEntity) {
                        ((TransformedEntity) object).renderState.moveTo(animationId, animationDelay, 344527178);
                    } else {
                        MoveRequest.placeLocation(plane, layer, x, y, object.getId((byte) 34), rotation, shape, animationId, animationDelay);
                    }
                }
            }
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "hr.jk(" + ')');
        }
    }

    /**
     * In mode 2, baseWidth 8192 with a parent width of 400 gives 200. Mode 4 derives one axis from the
     * other through sizeA/sizeB. X is computed first, so if both axes use mode 4, Y uses the new
     * X.
     */
    static void updateSprite(ObjectDefinition definition, int parentWidth, int parentHeight, boolean notify, byte guard) {
        try {
            // Captured before any recompute, so the final check can tell whether the size changed.
            int oldX = 1280928277 * definition.width;
            int oldY = 560325403 * definition.height;
            // mode 2 scales by a 14-bit fixed-point fraction of the parent size
            if (0 == definition.widthMode) {
                definition.width = 1388578209 * definition.baseWidth;
            } else if (definition.widthMode == 1) {
                // Mode 1 subtracts the base from the parent: parent 400 and base 30 give 370.
                definition.width = -1434053315 * (parentWidth - -1251860427 * definition.baseWidth);
            } else if (definition.widthMode == 2) {
                definition.width = -1434053315 * (-1251860427 * definition.baseWidth * parentWidth >> 14);
            }
            if (0 == definition.heightMode) {
                definition.height = -1194890015 * definition.baseHeight;
            } else if (definition.heightMode == 1) {
                definition.height = -739393773 * (parentHeight - 1213791931 * definition.baseHeight);
            } else if (2 == definition.heightMode) {
                definition.height = -739393773 * (parentHeight * (1213791931 * definition.baseHeight) >> 14);
            }
            // Mode 4 divides by lastUpdateCycle or layoutCycle; a zero divisor throws
            // ArithmeticException, which the catch rewraps.
            if (definition.widthMode == 4) {
                definition.width = -1434053315 * (560325403 * definition.height * (1437985195 * definition.layoutCycle) / (548329077 * definition.lastUpdateCycle));
            }
            if (4 == definition.heightMode) {
                definition.height = -739393773 * (1280928277 * definition.width * (548329077 * definition.lastUpdateCycle) / (1437985195 * definition.layoutCycle));
            }
            // Minimum size applies only when enforced and the component either has settings flags
            // or is of kind 0.
            if (client.enforceMinimumSize && (client.getComponentSettings(definition).flags * -774663895 != 0 || 0 == definition.kind * -130185867)) {
                // Both sides below 5 reset both; otherwise only a side at or below zero is reset.
                if (560325403 * definition.height < 5 && 1280928277 * definition.width < 5) {
                    definition.height = 597998431;
                    definition.width = 1419668017;
                } else {
                    if (560325403 * definition.height <= 0) {
                        definition.height = 597998431;
                    }
                    if (1280928277 * definition.width <= 0) {
                        definition.width = 1419668017;
                    }
                }
            }
            // A definition whose contentType matches OP_ONE becomes the client's selected
            // definition.
            if (-1783922239 * ObjectDefinition.OP_ONE == -574082105 * definition.contentType) {
                client.selectedDefinition = definition;
            }
            // The action script is queued only when asked for, present, and the width or height
            // actually changed.
            if (notify && null != definition.actionCode && (oldX != 1280928277 * definition.width || oldY != 560325403 * definition.height)) {
                ScriptEvent request = new ScriptEvent();
                request.scriptVarsA = definition;
                request.objectValues = definition.actionCode;
                client.pendingRequests.linkLast(request, (byte) 3);
            }
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "hr.ke(" + ')');
        }
    }

    public static int[][] buildMask(int width, int height, int reserved, int scaleX, int scaleY, int offset, float ratio, boolean wrap, int guard) {
        try {
            // Indexed as row then column.
            int[][] mask = new int[height][width];
            Synthesizer builder = new Synthesizer();
            builder.interpolate = wrap;
            builder.phaseOffset = scaleX * -197728627;
            builder.rate = scaleY * -1670591015;
            builder.stageCount = offset * 732840975;
            // The ratio becomes 4096-based fixed point, truncated: 0.5 gives 2048.
            builder.decayRate = 1945584901 * (int) (4096.0f * ratio);
            builder.reseedAndTrimSoft(-1367144371);
            // Scale tables are set for this grid size before any row is synthesized.
            PermutationTables.setScaleTables(width, height, 1723491331);
            // Rows are filled in order; a height of 0 returns an empty outer array.
            for (int row = 0; row < height; ++row) {
                builder.synthesize(row, mask[row], 1785926543);
            }
            return mask;
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "hr.v(" + ')');
        }
    }
}
