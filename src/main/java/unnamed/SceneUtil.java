/*
 * Collects scene helpers: rotation adjustment for three type codes, construction of 8 by 4 square
 * fill masks, and static handlers that pop arguments from a ClientScriptState's stacks and pass
 * them on to camera, map, drawing and string code. The three adjust methods run identical steps
 * and so give the same result for the same input. buildWallMasks builds a fresh array on each call
 * and shares no state with the rest of the class. The constructor always throws, so the class is
 * used only through its static members.
 */
package unnamed;

import java.io.File;

public class SceneUtil {


    public static Sprite mainCache;
    static File cacheFile;

    /**
     * After the addition, masking with 3 keeps rotation in 0..3: type 9 turns one step forward and
     * types 10 and 11 turn one step back. For example, rotation 3 with type 9 gives 0 and rotation
     * 0 with type 10 gives 3. Any other type returns rotation unchanged and unmasked.
     */
    static int adjustRotation(int rotation, int type) {
        if (type == 9) {
            // Addition binds tighter than &, so this is (rotation + 1) & 3.
            rotation = rotation + 1 & 3;
        }
        if (type == 10) {
            // Adding 3 and then masking equals subtracting 1 modulo 4 without going negative.
            rotation = rotation + 3 & 3;
        }
        if (11 == type) {
            rotation = rotation + 3 & 3;
        }
        return rotation;
    }

    /**
     * Always throws Error, which the RuntimeException handler does not catch, so no instance can
     * be created.
     */
    SceneUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.<init>(" + ')');
        }
    }
    /**
     * Same steps and results as adjustRotation.
     */
    static int adjustRotationForType(int rotation, int type) {
        if (type == 9) {
            rotation = rotation + 1 & 3;
        }
        if (type == 10) {
            rotation = rotation + 3 & 3;
        }
        if (11 == type) {
            rotation = rotation + 3 & 3;
        }
        return rotation;
}
    /**
     * Same steps and results as adjustRotation; only the parameter name differs.
     */
    static int adjustRotationForKind(int rotation, int kind) {
        if (kind == 9) {
            rotation = rotation + 1 & 3;
        }
        if (kind == 10) {
            rotation = rotation + 3 & 3;
        }
        if (11 == kind) {
            rotation = rotation + 3 & 3;
        }
        return rotation;
    }
    // Builds fill masks for 8 shapes in 4 rotations each; -1 marks a filled cell
    public static byte[][][] buildWallMasks(int size) {
        // The first index picks one of 8 shapes and the second one of 4 orientations; each leaf is
        // a size*size array read row-major.
        byte[][][] wallBitsBuffer = new byte[8][4][];
        int width = size;
        int height = size;

        byte[] wallBits;
        int row;
        int col;
        // A fresh array for each mask, so cells that are never set stay 0 and mean empty; index
        // counts 0..size*size-1 in the order the loops visit cells.
        wallBits = new byte[width * height];
        int index = 0;

        // Shape 0, orientation 0 is the lower-left triangle including the diagonal; for size 4 it
        // fills 1+2+3+4 = 10 of 16 cells.
        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (col <= row) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[0][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        // Orientations come from running the row or col loop backward while index still counts up,
        // which mirrors the same test; here the bottom row is stored first, flipping the triangle
        // vertically.
        for(row = height - 1; row >= 0; --row) {
            // Uses height as the column bound, which equals width since both come from size.
            for(col = 0; col < height; ++col) {
                if (col <= row) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[0][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                // col >= row gives the upper-right triangle, again with the diagonal, so
                // orientations 0 and 2 share the diagonal cells.
                if (col >= row) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[0][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                if (col >= row) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[0][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        // Shapes 1 to 4 use half or double slopes. Here row >> 1 halves the row, so for size 4 the
        // stored rows (rows 3, 2, 1, 0) fill cols 0..1, 0..1, 0 and 0, 6 cells in all.
        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                if (col <= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[1][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (index >= 0 && index < wallBits.length) {
                    // row << 1 doubles the row, so only cols at or beyond twice the row are set:
                    // for size 4, row 0 fills all four cols, row 1 fills cols 2..3, and rows 2 and
                    // 3 stay empty.
                    if (col >= row << 1) {
                        wallBits[index] = -1;
                    }

                    ++index;
                } else {
                    ++index;
                }
            }
        }

        wallBitsBuffer[1][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            // Reversing col mirrors the half slope horizontally, so filled cells sit at the right
            // end of each stored row.
            for(col = width - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[1][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[1][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        // Shape 2 reuses the two tests of shape 1 with other loop directions, giving the remaining
        // mirror images in a different orientation order.
        for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[2][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                if (col >= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[2][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (col <= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[2][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[2][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                // Shapes 3 and 4 flip the comparisons of shapes 1 and 2 with the same loop
                // directions, filling the opposite side of each sloped edge; cells exactly on the
                // edge are set in both.
                if (col >= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[3][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (col <= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[3][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[3][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[3][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[4][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                if (col <= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[4][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (col >= row >> 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[4][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[4][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                // Shape 5 splits the square in half: orientation 0 keeps col <= width / 2, so for
                // size 4 cols 0..2 are filled, three of four, and orientation 2 keeps col >= 2, so
                // the two overlap on one column.
                if (col <= width / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[5][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                // Orientations 1 and 3 split by row in the same way, giving the top part and the
                // bottom part.
                if (row <= height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[5][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (col >= width / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[5][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                if (row >= height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[5][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                // Shape 6 is a triangle shifted down by half the square: row - height / 2 is
                // negative for the upper rows, so for size 4 only row 2 col 0 and row 3 cols 0..1
                // are set, 3 cells.
                if (col <= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[6][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        // Orientations 1 to 3 mirror shape 6 by reversing the row loop, both loops, or the col
        // loop.
        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                if (col <= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[6][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
                if (col <= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[6][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
                if (col <= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[6][3] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
                // Shape 7 flips the test to >=, filling every cell shape 6 leaves empty plus the
                // shared edge; for size 4 that is 16 - 3 + 2 = 15 cells.
                if (col >= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[7][0] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
                if (col >= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[7][1] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
                if (col >= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[7][2] = wallBits;
        wallBits = new byte[width * height];
        index = 0;

        for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
                if (col >= row - height / 2) {
                    wallBits[index] = -1;
                }

                ++index;
            }
        }

        wallBitsBuffer[7][3] = wallBits;
        // The caller gets the new array; nothing is kept between calls.
        return wallBitsBuffer;
    }

    static final void addSpotAnim(ClientScriptState state, int dummy) {
        try {
            // Pops two ints at once: an id in the lower slot and a packed coordinate pair above
            // it.
            state.intStackSize -= 402182018;
            int id = state.intStack[state.intStackSize * -40654783];
            int packedCoords = state.intStack[-40654783 * state.intStackSize + 1];
            // Bits 14..27 and bits 0..13 are split into two 14-bit values; for example (5 << 14) |
            // 7 = 81927 yields 5 and 7.
            ColorSource.setCameraPosition(id, packedCoords >> 14 & 16383, packedCoords & 16383, true, (byte) -44);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.ahs(" + ')');
        }
    }

    /**
     * The skin settings value picks the map handling: 0 drops tile settings and calls
     * allocateCharacterArrays with 0, while 1 and 3 clear region bytes to 0 and pass 512. Any
     * other value fills region bytes from the flood fill cycle and passes 2.
     */
    public static final void updateMapState(byte dummy) {
        try {
            int level = ConfigRegistry.current.skinSettings.getValue(-1134877497);
            if (0 == level) {
                client.world.setTileSettings((byte[][][]) null, (byte) 8);
                SpriteDefinition.allocateCharacterArrays(0, -1735306083);
            } else if (level == 1 || 3 == level) {
                BaseWidget.fillRegionBytes((byte) 0, 1671251859);
                SpriteDefinition.allocateCharacterArrays(512, -1414884590);
                // Tiles are refilled only when a scene exists, so this branch can also run before
                // any scene is loaded.
                if (client.world.getScene((byte) 0) != null) {
                    TaskSenderSource.fillTiles(463134155);
                }
            } else {
                // The fill value is the flood fill cycle value less 4, cut to its low 8 bits
                // before the cast to byte.
                BaseWidget.fillRegionBytes((byte) (-1095786329 * client.floodFillCycle - 4 & 255), 1671251859);
                SpriteDefinition.allocateCharacterArrays(2, -2085237380);
            }

            // Runs after whichever branch was taken, recording the player plane in mapStatePlane.
            client.mapStatePlane = 182159909 * LocationEffect.playerPlane;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.hz(" + ')');
        }
    }

    /**
     * A null model draws nothing; otherwise the model's bounds on all three axes and its radius go
     * to the sprite with the x, y and z position.
     */
    static void drawLocation(Sprite2 sprite, int x, int y, int z, DrawableModel model, int dummy) {
        try {
            if (model == null) {
                return;
            }

            sprite.draw(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model
                    .getMaxZ(), model.getRadius());
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.gl(" + ')');
        }
    }


    static final void processMoveCommand(ClientScriptState state, int dummy) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // The current frame's definition and table, along with the state, go to
            // AbstractLabelWidget.compareBytes, which does the work.
            AbstractLabelWidget.compareBytes(frame.definition, frame.table, state, -1150610021);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.kg(" + ')');
        }
    }


    public static void addRegionBox(int minX, int minY, int maxX, int maxY, byte dummy) {
        try {
            // Stores the box as origin plus size: (10, 20, 30, 50) becomes x 10, y 20, width 20
            // and height 30; a max below its min gives a negative size.
            TwitchState.maskedRects.addLast(new LaunchOptions(minX, minY, maxX - minX, maxY - minY));
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.ad(" + ')');
        }
    }


    static final void concatStrings(ClientScriptState state, int dummy) {
        try {
            // Pops a string from the object stack and then an int from the int stack; the two
            // stacks move independently.
            String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // Pushes the concatenation, so "Lv " and 5 give "Lv 5"; by Java string conversion a
            // null string gives "null5".
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = text + value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ss.acv(" + ')');
        }
    }
}
