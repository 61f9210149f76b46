/*
 * Provides static drawing and script helpers: it picks one of two interface drawing paths,
 * converts a string on a script state's object stack into an int result, sorts a key array with a
 * parallel value array, draws a tiled border frame, and runs a component lookup from a script int.
 * The border drawer builds its images once and keeps them in static fields on other classes, so
 * later calls reuse them. Each method rethrows any RuntimeException through
 * ErrorReporter.wrapError with its own tag.
 */
package unnamed;

public abstract class DrawHelper {
    /**
     * The choice depends only on the global OptionMenu.compactLayout flag; the int parameter is
     * not read.
     */
    static void updateScene(CanvasRenderer renderer, int dummy) {
        try {
            if (!OptionMenu.compactLayout) {
                ComponentTable.drawInterface(renderer, (byte) 19);
            } else {
                MenuWidget.drawEntries(renderer, -861511705);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dd.ay(" + ')');
        }
    }

    /**
     * A non-String entry makes the cast throw ClassCastException, which is a RuntimeException and
     * so gets wrapped like other failures.
     */
    static void pushStringOperand(ClientScriptState state, int dummy) {
        try {
            // Takes the object from the object stack after updating its size counter; the
            // formatted int then goes into the int stack slot made by growing its counter.
            String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = NameFormatter.format(name, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dd.g(" + ')');
        }
    }

    public static void sortParallel(int[] keys, Object[] values, int dummy) {
        try {
            // Sorts over the whole key array, indices 0 to keys.length - 1, so an empty array
            // passes an end index of -1.
            SortUtils.sortPairs(keys, values, 0, keys.length - 1, (byte) -87);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dd.g(" + ')');
        }
    }

    static void drawBorderTiles(CanvasRenderer renderer, int x, int y, int width, int height, int topOffset, int dummy) {
        try {
            // Images are built only when one of the three checked images is missing and the loader
            // reports all three sprite entries ready; otherwise nothing is built and the drawing
            // below is skipped until a later call.
            if ((null == TextEvent.defaultFont || null == client.menuLeftEdge || null == GameUtils.sharedCache) && AssetLoader.activeLoader.isOnlyFileLoaded(client.menuBottomSpriteId * -991229275, -1993359671)
                    && AssetLoader.activeLoader.isGroupLoaded(TileShape.menuSideSpriteId * -1271758607, -2112207554) && AssetLoader.activeLoader.isGroupLoaded(-789773515 * client.menuCornerSpriteId, -1858883898)) {
                BaseImage sideSprite = SpriteDecoder.loadSpriteSpan(AssetLoader.activeLoader, TileShape.menuSideSpriteId * -1271758607, 0);
                client.menuLeftEdge = renderer.createModelFromImage(sideSprite, true);
                // The left edge image is made before mirroring, so the right edge becomes a
                // horizontal flip of the same sprite.
                sideSprite.mirrorHorizontal();
                client.menuRightEdge = renderer.createModelFromImage(sideSprite, true);
                TextEvent.defaultFont = renderer.createModelFromImage(SpriteDecoder.loadSpriteSpan(AssetLoader.activeLoader, -991229275 * client.menuBottomSpriteId, 0), true);
                BaseImage cornerSprite = SpriteDecoder.loadSpriteSpan(AssetLoader.activeLoader, -789773515 * client.menuCornerSpriteId, 0);
                GameUtils.sharedCache = renderer.createModelFromImage(cornerSprite, true);
                // The same order applies here: the unflipped corner is stored before flipping,
                // giving left and right corners.
                cornerSprite.mirrorHorizontal();
                ModeFlag3.defaultHandle = renderer.createModelFromImage(cornerSprite, true);
            }

            if (null != TextEvent.defaultFont && null != client.menuLeftEdge && GameUtils.sharedCache != null) {
                // Whole bottom tiles fit between the two corners; for example width 100, corner
                // width 10 and tile width 16 give (100 - 20) / 16 = 5 tiles, and any remainder is
                // left undrawn.
                int tileCount = (width - GameUtils.sharedCache.getWidth() * 2) / TextEvent.defaultFont.getWidth();

                int col;
                for (col = 0; col < tileCount; ++col) {
                    // Tiles start just right of the left corner and sit flush with the frame's
                    // bottom.
                    TextEvent.defaultFont.draw(x + GameUtils.sharedCache.getWidth() + col * TextEvent.defaultFont.getWidth(), y + height - TextEvent.defaultFont.getHeight());
                }

                // The column counter is reused as the number of side rows, for example (120 - 20 -
                // 10) / 15 = 6 with height 120, topOffset 20, corner height 10 and edge height 15.
                col = (height - topOffset - GameUtils.sharedCache.getHeight()) / client.menuLeftEdge.getHeight();

                for (int row = 0; row < col; ++row) {
                    client.menuLeftEdge.draw(x, y + topOffset + row * client.menuLeftEdge.getHeight());
                    // The right edge is aligned to the right border by its own width but steps
                    // down by the left edge's height.
                    client.menuRightEdge.draw(width + x - client.menuRightEdge.getWidth(), y + topOffset + row * client.menuLeftEdge.getHeight());
                }

                // Corners are drawn last, at the bottom left and the bottom right, both offset by
                // the first corner image's size.
                GameUtils.sharedCache.draw(x, y + height - GameUtils.sharedCache.getHeight());
                ModeFlag3.defaultHandle.draw(width + x - GameUtils.sharedCache.getWidth(), y + height - GameUtils.sharedCache.getHeight());
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dd.bb(" + ')');
        }
    }

    static final void invokeIntrinsic(ClientScriptState state, int dummy) {
        try {
            // The full reference goes to ComponentLoader.findBlock, while its upper bits from the
            // shift by 16 index PendingMessage.sceneItems.
            int componentRef = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            PlatformInfo.setEventId(ComponentLoader.findBlock(componentRef, (short) -6216), PendingMessage.sceneItems[componentRef >> 16], state, (byte) 13);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dd.iv(" + ')');
        }
    }

    DrawHelper() {
    }
}
