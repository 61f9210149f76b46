/*
 * Holds three fixed ModeOption constants plus a set of static client routines that share the
 * ClientScriptState stacks and global client fields. The script handlers read operands from the
 * running state and pick the primary or secondary frame or store from flags in it. They then push
 * results, pop coordinates or pass the state on to other handlers. drawWidgets renders a tree of
 * ObjectDefinition widgets through the shared ScriptOps3.cachedHandler. It calls itself for
 * containers and restores the parent clip after each step that changes it. Most methods catch
 * RuntimeException and rethrow it through ErrorReporter.wrapError with a label naming the method.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Each instance carries an index and a weight taken from its constructor arguments. The three
 * static constants below are the instances created in this class.
 */
public class ModeOption implements Indexed2 {

    /**
     * Created last, in the static block, with index argument 0 and weight argument 2. It is first
     * in the arrays returned by values, copyValues and allValues.
     */
    static final ModeOption none;
    public static final ModeOption wide;
    public static RecordTable cacheHandle;
    /**
     * Holds the constructor's weightValue times 1399457147, with silent int wrap-around.
     * getPriority and getIndex both return this field times 825430451 rather than the raw value.
     */
    final int weight;
    /**
     * Holds indexValue times 2129687687, with silent int wrap-around. It is public, so readers
     * outside the class see the stored product directly.
     */
    public final int index;
    /**
     * This field initialiser runs before the static block because Java runs static initialisers in
     * source order, so the order is standard, then wide, then none. Arguments (1, 0) give index
     * argument 1 and weight argument 0.
     */
    public static final ModeOption standard = new ModeOption(1, 0);

    static {
        wide = new ModeOption(2, 1);
        none = new ModeOption(0, 2);
    }

    /**
     * Builds a new array on each call, ordered by the constructor's index argument: none (0),
     * standard (1), wide (2). Changing the returned array does not affect later calls.
     */
    static ModeOption[] values() {
        return new ModeOption[] { none, standard, wide };
    }

    /**
     * Both products overflow silently in int. An argument of 0 always stores 0, so standard's
     * weight field and none's index field are 0 whatever the multipliers are.
     */
    ModeOption(int indexValue, int weightValue) {
        try {
            this.index = 2129687687 * indexValue;
            this.weight = 1399457147 * weightValue;
        } catch (RuntimeException ex) {
            // The label passed to wrapError identifies the constructor in the wrapped exception.
            throw ErrorReporter.wrapError(ex, "gk.<init>(" + ')');
        }
    }

    /**
     * Multiplies the stored weight by a fixed constant. For standard, whose weight argument is 0,
     * the stored field is 0, so the result is 0.
     */
    @Override
    public int getPriority() {
        return 825430451 * this.weight;
    }

    /**
     * Same content and order as values. Each call allocates its own three-element array.
     */
    static ModeOption[] copyValues() {
        return new ModeOption[] { none, standard, wide };
    }

    /**
     * Same content and order as values and copyValues, again as a new array per call.
     */
    static ModeOption[] allValues() {
        return new ModeOption[] { none, standard, wide };
    }

    @Override
    public int getIndex() {
        try {
            // Computed from the weight field, so for any instance it gives the same number as
            // getPriority.
            return 825430451 * this.weight;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.e(" + ')');
        }
    }

    /**
     * Each flag handles one palette on its own. The matching ColorUtil user counter is changed by
     * subtracting a fixed constant before that palette is rebuilt, so the rebuild sees the updated
     * counter. With both flags false nothing happens. With both true the gamma palette is handled
     * before the HSL colour tables are built.
     */
    public static void adjustCounters(boolean flagA, boolean flagB, byte unused) {
        try {
            if (flagA) {
                ColorUtil.gammaPaletteUsers -= 972870557;
                ColorUtil.initGammaPalette();
            }

            if (flagB) {
                ColorUtil.hslPaletteUsers -= 1222284659;
                SyncFlusher.buildColourTables((byte) 16);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.p(" + ')');
        }
    }

    /**
     * Reads one variable described by the current operand and pushes its value onto the int, long
     * or object stack, as chosen by the variable's base type.
     */
    static final void executeOp(ClientScriptState state, byte unused) {
        try {
            // The object operand at the current programCounter must be a ScriptState2. Any other
            // type throws ClassCastException, which the outer catch wraps.
            ScriptState2 call = (ScriptState2) state.script.objectValues[1776597551 * state.programCounter];
            // The int operand at the same programCounter selects the store. 0 picks contextValues
            // and any other value picks altContextValues, and both are looked up by call.owner.
            ValueStore store = (ValueStore) (0 == state.intOperands[state.programCounter * 1776597551] ?
                    state.contextValues.get(call.owner) : state.altContextValues.get(call.owner));
            // Only the int, long and object base types are handled. Any other type throws a bare
            // RuntimeException, which the outer catch wraps with this method's label.
            RenderHelper mode = call.pendingHandler.getBaseType((byte) 1);
            if (mode == RenderHelper.INT_TYPE) {
                // Push: the size field is advanced first, and the slot comes from the new value
                // minus one, so the value lands just above the previous top.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = store.getIntValue(call, -1475071288);
            } else if (mode == RenderHelper.LONG_TYPE) {
                state.longStack[(state.longStackSize -= 553619301) * -1188956781 - 1] = store.getLongValue(call, -899710756);
            } else {
                if (RenderHelper.OBJECT_TYPE != mode) {
                    throw new RuntimeException();
                }

                try {
                    // Object values must be Strings. A null read is pushed as the text "null", so
                    // this opcode always puts a non-null String on the object stack.
                    String text = (String) store.getObjectValue(call, (short) -29454);
                    if (text == null) {
                        text = "null";
                    }

                    state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = text;
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.x(" + ')');
        }
    }

    /**
     * useSecondary chooses the frame that supplies the definition and table. The state itself is
     * passed along so BoundedLevel.setFlagFromStack can read its operands.
     */
    static final void dispatchPanel(ClientScriptState state, int unused) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            BoundedLevel.setFlagFromStack(frame.definition, frame.table, state, (byte) -59);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.dc(" + ')');
        }
    }

    /**
     * Pops one packed int. -1 clears the camera target. Any other value holds tile X in bits 14 to
     * 27 and tile Y in bits 0 to 13.
     */
    static final void updateCameraTarget(ClientScriptState state, int unused) {
        try {
            int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            if (packed != -1) {
                // Example: packed 81927, which is 5 << 14 | 7, gives tileX 5 and tileY 7. The
                // 16383 mask keeps 14 bits of each.
                int tileX = packed >> 14 & 16383;
                int tileY = packed & 16383;
                SceneCoord region = client.world.getOrigin((byte) 89);
                // Converts the absolute tile X into an offset from the world origin returned by
                // getOrigin, using the origin's x field.
                int offX = tileX - region.x * -494362861;
                // The region-relative offset is clamped at 0 below. At or past the limit it is set
                // to the last tile, the limit minus one.
                if (offX < 0) {
                    offX = 0;
                } else if (offX >= client.world.getWidth(-683086292)) {
                    offX = client.world.getWidth(246191511) - 1;
                }

                // Y uses the origin's z field and the world height, and is clamped the same way as
                // X.
                int offY = tileY - region.z * 1139830351;
                if (offY < 0) {
                    offY = 0;
                } else if (offY >= client.world.getHeight(-257812788)) {
                    offY = client.world.getHeight(891106543) - 1;
                }

                // Each target is the centre of the tile, in 512 units per tile from the shift by 9
                // plus a half-tile of 256. Offset 3 gives 256 + 1536 = 1792 before the multiplier.
                GameState.targetX = 745385441 * (256 + (offX << 9));
                GameState.targetY = (256 + (offY << 9)) * 407569933;
            } else {
                // Each constant equals the multiplier used above times -1, so this stores what the
                // other branch would store for a coordinate of -1.
                GameState.targetX = -745385441;
                GameState.targetY = -407569933;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.aky(" + ')');
        }
    }

    /**
     * Draws each widget in widgets whose parent id equals targetUid, clipped to the given
     * rectangle and placed relative to originX and originY. With slotOverride -1, each matched
     * widget claims a new client.rectangles entry; any other value is shared by all of them. kind
     * 0 containers call this method again with their own clipped rect, so one top-level call draws
     * a whole tree. isChild is passed on unchanged.
     */
    public static final void drawWidgets(ObjectDefinition[] widgets, int targetUid, int clipLeft, int clipTop,
                                         int clipRight, int clipBottom, int originX, int originY, int slotOverride,
                                         boolean isChild, byte unused) {
        try {
            // The clip is set before the loop, and widget steps that change it set it back
            // afterwards, so each sibling starts from this call's clip.
            ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);

            for(int idx = 0; idx < widgets.length; ++idx) {
                ObjectDefinition widget = widgets[idx];
                // A widget matches by parent id. When targetUid is the sentinel -1412584499, only
                // client.selectedWidget matches, so that pass draws just the selected widget,
                // which a normal pass may skip.
                if (widget != null
                        && (1663661803 * widget.parentId == targetUid
                        || targetUid == -1412584499 && client.selectedWidget == widget)) {
                    int slot;
                    // With no override, the widget's screen box is written into client.rectangles
                    // at the current rectangleCount, and the counter is then advanced so that slot
                    // names the entry just filled.
                    if (-1 == slotOverride) {
                        client.rectangles[client.rectangleCount * -1881551401]
                                .setBounds(
                                        originX + -1912525225 * widget.x,
                                        -1510378357 * widget.y + originY,
                                        widget.width * 1280928277,
                                        560325403 * widget.height
                                );
                        slot = (client.rectangleCount -= 1086556697) * -1881551401 - 1;
                    } else {
                        // Recursive calls pass their own slot here, so a subtree shares one
                        // rectangle entry and the selected and dirtyRegions flags indexed by it.
                        slot = slotOverride;
                    }

                    // The slot and current cycle are stamped before the hidden check, so hidden
                    // widgets get them too.
                    widget.mouseOverCycle = -1980802837 * slot;
                    widget.dragCycle = client.cycle * 155303251;
                    if (!client.isHiddenWidget(widget)) {
                        // A non-zero contentType calls EventQueue.updatePlayerInfo before any
                        // clipping test, so off-clip widgets are updated as well.
                        if (0 != widget.contentType * -574082105) {
                            EventQueue.updatePlayerInfo(widget, 225425935);
                        }

                        int baseX = originX + -1912525225 * widget.x;
                        int baseY = widget.y * -1510378357 + originY;
                        // alpha is a transparency value. The drawing code below turns it into an
                        // opacity byte as 255 - (alpha & 255), so 0 means fully opaque.
                        int alpha = widget.transparency * 1646334863;
                        // With the overlay active, such widgets are drawn at least half opaque
                        if (client.hasOverlay
                                && (client.getComponentSettings(widget).flags * -774663895 != 0
                                || widget.kind * -130185867 == 0)
                                && alpha > 127) {
                            // Example: transparency 200 becomes 127, which gives opacity 255 - 127
                            // = 128 when drawn.
                            alpha = 127;
                        }

                        if (client.selectedWidget == widget) {
                            // In a normal pass, a selected widget in one of these drag states is
                            // not drawn. Its array and origin are saved in
                            // ParamRegistry.pendingWidgets, ParamRegistry.dragX and
                            // ParamRegistry.dragY instead.
                            if (targetUid != -1412584499
                                    && (1453194767 * ObjectDefinition.OP_DRAG == widget.dragDeadTime * -1421346891
                                    || -1421346891 * widget.dragDeadTime == -1131862207 * ObjectDefinition.defaultDragDeadTime
                                    || client.getComponentSettings(widget).isBit23(1704495576)
                                    && ObjectDefinition.OP_HOVER * 1347991215 != -1421346891 * widget.dragDeadTime)) {
                                ParamRegistry.pendingWidgets = widgets;
                                ParamRegistry.dragX = -999177371 * originX;
                                ParamRegistry.dragY = originY * 1496185697;
                                continue;
                            }

                            // While a drag is active and ready, the position comes from
                            // ConfigDefinition.overlayCache minus the drag start point, and is
                            // then clamped to the layout box.
                            if (client.dragging && client.dragReady) {
                                int viewX = ConfigDefinition.overlayCache.getOffset(-2116495943);
                                int viewY = ConfigDefinition.overlayCache.getSlot(1727160552);
                                int clipX = viewX - -1972510913 * client.dragStartX;
                                int clipY = viewY - -625402699 * client.dragStartY;
                                // Horizontal clamp: layoutX 0, layoutWidth 500, widget width 100
                                // and clipX 450 give 500 - 100 = 400. The left bound is applied
                                // first, so a widget wider than the layout ends up aligned to the
                                // right edge.
                                if (clipX < client.layoutX * -1797702567) {
                                    clipX = -1797702567 * client.layoutX;
                                }

                                if (clipX + widget.width * 1280928277 > -1992923923 * client.layoutWidth
                                        + client.layoutX * -1797702567) {
                                    clipX = -1992923923 * client.layoutWidth
                                            + client.layoutX * -1797702567
                                            - widget.width * 1280928277;
                                }

                                // Same clamp vertically with layoutY and layoutHeight. A widget
                                // taller than the layout ends up aligned to the bottom edge.
                                if (clipY < -249028195 * client.layoutY) {
                                    clipY = -249028195 * client.layoutY;
                                }

                                if (560325403 * widget.height + clipY
                                        > client.layoutHeight * 1186886479 + client.layoutY * -249028195) {
                                    clipY = client.layoutY * -249028195
                                            + 1186886479 * client.layoutHeight
                                            - 560325403 * widget.height;
                                }

                                // When bit 23 of the component settings is set, rectangles
                                // overlapping the widget's new area are marked through
                                // ScriptHandlers.markOverlappingRects.
                                if (client.getComponentSettings(widget).isBit23(-157095353)) {
                                    ScriptHandlers.markOverlappingRects(clipX, clipY, 1280928277 * widget.width, widget.height * 560325403, 361326238);
                                }

                                // The clamped position replaces the base position unless
                                // dragDeadTime matches OP_HOVER. In that case the widget stays at
                                // its layout position.
                                if (1347991215 * ObjectDefinition.OP_HOVER != widget.dragDeadTime * -1421346891) {
                                    baseX = clipX;
                                    baseY = clipY;
                                }
                            }

                            // Matching defaultDragDeadTime forces alpha 128, so the selected
                            // widget draws at opacity 255 - 128 = 127.
                            if (ObjectDefinition.defaultDragDeadTime * -1131862207 == -1421346891 * widget.dragDeadTime) {
                                alpha = 128;
                            }
                        }

                        int rectLeft;
                        int rectTop;
                        int rectRight;
                        int rectBottom;
                        // kind 2 takes the parent clip unchanged. Every other kind intersects its
                        // own box with the parent clip.
                        if (widget.kind * -130185867 == 2) {
                            rectLeft = clipLeft;
                            rectTop = clipTop;
                            rectRight = clipRight;
                            rectBottom = clipBottom;
                        } else {
                            int right = 1280928277 * widget.width + baseX;
                            int bottom = 560325403 * widget.height + baseY;
                            // kind 9 lines grow the box by one pixel on the right and bottom, so a
                            // line ending on the far edge is kept. Example: baseX 10 and width 20
                            // give right 31 instead of 30.
                            if (widget.kind * -130185867 == 9) {
                                ++right;
                                ++bottom;
                            }

                            // Example intersection: baseX 10, width 20 and clipRight 25 give
                            // rectLeft 10 and rectRight 25.
                            rectLeft = baseX > clipLeft ? baseX : clipLeft;
                            rectTop = baseY > clipTop ? baseY : clipTop;
                            rectRight = right < clipRight ? right : clipRight;
                            rectBottom = bottom < clipBottom ? bottom : clipBottom;
                        }

                        // An empty or inverted intersection skips everything else for this widget:
                        // the special content types, child recursion and per-kind drawing.
                        if (rectLeft < rectRight && rectTop < rectBottom) {
                            // Each special content type below ends with continue, so a matched
                            // type never reaches child recursion or per-kind drawing. A type that
                            // matches no case falls through to both.
                            if (-574082105 * widget.contentType != 0) {
                                // These two types draw only in debugMode but always skip the rest.
                                // renderScene is told which of the two it got, and the handler
                                // state is pushed and popped around the draw.
                                if (ObjectDefinition.OP_ONE * -1783922239 == -574082105 * widget.contentType
                                        || ObjectDefinition.OP_PAUSE * 2045285735 == widget.contentType * -574082105) {
                                    if (client.debugMode) {
                                        ScriptOps3.cachedHandler.pushState();
                                        SceneResetEvent.renderScene(baseX, baseY, widget.width * 1280928277, widget.height * 560325403,
                                                2045285735 * ObjectDefinition.OP_PAUSE == -574082105 * widget.contentType, 1014321514);
                                        SpriteManager.renderAllSprites(slot, rectLeft, rectTop, rectRight, rectBottom, baseX, baseY, -1525091860);
                                        ScriptOps3.cachedHandler.popState();
                                        ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                        // The slot is marked selected after the scene and sprites
                                        // have been drawn into it.
                                        client.selected[slot] = true;
                                    }
                                    continue;
                                }

                                // OP_USE applies only when gameMode is 1. In other modes such
                                // widgets fall through to the later checks.
                                if (-574082105 * widget.contentType == ObjectDefinition.OP_USE * -1858787677
                                        && 1947779665 * client.gameMode == 1) {
                                    // A kind 5 widget without a clipped sprite draws nothing for
                                    // this type.
                                    if (5 == -130185867 * widget.kind
                                            && widget.getClippedSprite(ScriptOps3.cachedHandler, -1621644600) == null) {
                                        continue;
                                    }

                                    TileDefinition.drawTile(ScriptOps3.cachedHandler, widget, baseX, baseY, -1645523420);
                                    ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                }

                                if (widget.contentType * -574082105 == ObjectDefinition.OP_SPELL * -1038812469) {
                                    DisplayMode.drawGradient(ScriptOps3.cachedHandler, baseX, baseY, widget, 1488808990);
                                    continue;
                                }

                                if (-574082105 * widget.contentType == -692701693 * ObjectDefinition.OP_DROP) {
                                    // The colour is reduced modulo 64 before use, so colour 130
                                    // passes 2. Java's % keeps the sign of a negative colour.
                                    TableFlagsUpdate.renderTile(ScriptOps3.cachedHandler, baseX, baseY, widget, 1699366771 * widget.colour % 64, 1364389910);
                                    continue;
                                }

                                if (ObjectDefinition.OP_EXAMINE * 1960014069 == -574082105 * widget.contentType) {
                                    // Without a clipped sprite, nothing is drawn and the handler
                                    // state is not pushed.
                                    if (widget.getClippedSprite(ScriptOps3.cachedHandler, -1621644600) == null) {
                                        continue;
                                    }

                                    ScriptOps3.cachedHandler.pushState();
                                    ColorUtil.drawSpriteOverlay(widget, baseX, baseY, -718143573);
                                    ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                }

                                if (ObjectDefinition.OP_MAGIC * 852928973 == widget.contentType * -574082105) {
                                    // The minimap frame and the minimap below both mark the slot
                                    // selected and restore the parent clip.
                                    AudioOptions.drawMinimapFrame(ScriptOps3.cachedHandler, baseX, baseY,
                                            widget.width * 1280928277, 560325403 * widget.height);
                                    client.selected[slot] = true;
                                    ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                }

                                if (-802975451 * ObjectDefinition.OP_CLOSE == widget.contentType * -574082105) {
                                    DrawMode.drawMinimap(ScriptOps3.cachedHandler, baseX, baseY,
                                            widget.width * 1280928277, widget.height * 560325403, -747517314);
                                    client.selected[slot] = true;
                                    ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                    continue;
                                }

                                if (ObjectDefinition.OP_SIX * -1197697423 == widget.contentType * -574082105) {
                                    // Either tooltips or hints being on is enough to draw the
                                    // debug overlay.
                                    if (!client.showTooltips && !client.showHints) {
                                        continue;
                                    }

                                    ProtocolDecoder.drawDebugOverlay(baseX, baseY, widget, (byte) -127);
                                    client.selected[slot] = true;
                                    continue;
                                }

                                if (1886708487 * ObjectDefinition.OP_SEVEN == -574082105 * widget.contentType) {
                                    // Fits the fallback sprite inside the clipped rect, keeping
                                    // its aspect ratio, and centres it. h is positive because the
                                    // rect passed the emptiness check.
                                    Sprite model = ModelLoader2.getFallbackCache(2014856959);
                                    if (model != null) {
                                        int w = rectRight - rectLeft;
                                        int h = rectBottom - rectTop;
                                        float ratioA = (float) w / h;
                                        float ratioB = (float) model.getWidth() / model.getHeight();
                                        int drawW;
                                        int drawH;
                                        // Example: a 200x100 rect has ratioA 2 and a 50x50 sprite
                                        // has ratioB 1, so the else branch gives drawW 100 and
                                        // drawH 100, drawn at rectLeft + 50 and rectTop + 0. A
                                        // sprite wider than the rect takes the full width instead.
                                        if (ratioA < ratioB) {
                                            drawW = w;
                                            drawH = (int) (w / ratioB);
                                        } else {
                                            drawW = (int) (h * ratioB);
                                            drawH = h;
                                        }

                                        model.drawScaled((w - drawW) / 2 + rectLeft,
                                                (h - drawH) / 2 + rectTop, drawW, drawH);
                                    }
                                    continue;
                                }

                                if (ObjectDefinition.OP_NINE * -809549765 == -574082105 * widget.contentType) {
                                    // The region box is added only when ScriptOpcodes.isStreaming
                                    // and ParamTableDecoder.isMembers both hold; the widget is
                                    // skipped either way.
                                    if (ScriptOpcodes.isStreaming(-1980757211)
                                            && ParamTableDecoder.isMembers(2090386709)) {
                                        SceneUtil.addRegionBox(rectLeft, rectTop, rectRight, rectBottom, (byte) -36);
                                    }
                                    continue;
                                }
                            }

                            // Container widgets first draw the children whose uid equals their
                            // childIndex. The children are clipped to this widget's rect and
                            // shifted by the scroll offsets scrollX and scrollY.
                            if (0 == widget.kind * -130185867) {
                                // OP_FOUR containers first update the world scene with input and
                                // call drawIcon over the full canvas size, before their children
                                // are drawn.
                                if (ObjectDefinition.OP_FOUR * 992020693 == widget.contentType * -574082105) {
                                    ScriptOps3.cachedHandler.pushState();
                                    client.world.getSceneData((byte) 0).updateWithInput(client.world, (byte) -28);
                                    ScriptOps3.cachedHandler.drawIcon(baseX, baseY,
                                            1881245841 * ScreenSize.width, UiState.canvasHeight * -1922042493);
                                }

                                // Children are looked up twice: by parent id in the same widgets
                                // array, then in the widget's own children array. Both calls pass
                                // this widget's slot as the override, so children reuse it instead
                                // of claiming rectangles.
                                drawWidgets(widgets, widget.id * -612115075, rectLeft, rectTop, rectRight, rectBottom,
                                        baseX - -1787185643 * widget.scrollX, baseY - -1575146507 * widget.scrollY,
                                        slot, isChild, (byte) 3);
                                if (widget.children != null) {
                                    drawWidgets(widget.children, -612115075 * widget.id, rectLeft, rectTop,
                                            rectRight, rectBottom, baseX - widget.scrollX * -1787185643,
                                            baseY - widget.scrollY * -1575146507, slot, isChild, (byte) 3);
                                }

                                // An open interface registered under this widget id has its slot
                                // flags cleared over the same clipped area and scroll-shifted
                                // origin. The entry's height field is the first argument.
                                SizedBox sized = (SizedBox) client.openInterfaces.get(widget.id * -612115075);
                                if (sized != null) {
                                    SplineLayer.clearSlotFlags(1960427217 * sized.height, rectLeft, rectTop,
                                            rectRight, rectBottom, baseX - -1787185643 * widget.scrollX,
                                            baseY - widget.scrollY * -1575146507, slot, -47705771);
                                }

                                // After the children, the hover size is set and the region
                                // refreshed only while the handler reports drawing enabled. The
                                // refresh also needs gameState 8.
                                if (widget.contentType * -574082105 == ObjectDefinition.OP_FOUR * 992020693) {
                                    if (ScriptOps3.cachedHandler.isDrawingEnabled()) {
                                        ScriptOps3.cachedHandler.setHoverSize(1280928277 * widget.width,
                                                560325403 * widget.height);
                                        if (487402729 * client.gameState == 8) {
                                            Crc64Checksum.refreshRegion(baseX, baseY, widget.width * 1280928277,
                                                    560325403 * widget.height, 201091009);
                                        }
                                    }

                                    // In gameMode 4 the container gets a fill whose colour moves
                                    // from the start values to the end values between
                                    // transitionStartCycle and transitionEndCycle. Once the end
                                    // cycle is reached, the end values are used as they are.
                                    if (4 == client.gameMode * 1947779665) {
                                        int fadeR = 1452070479 * client.endRed;
                                        int fadeG = -512612699 * client.endGreen;
                                        int fadeB = client.endBlue * -766324221;
                                        int fadeA = client.endAlpha * 115566879;
                                        if (client.cycle < client.transitionEndCycle * -1950209875) {
                                            // t runs from 0 at the start cycle to 1 at the end
                                            // cycle. Example: start 100, end 200 and cycle 150
                                            // give t 0.5, so red going from 0 to 200 yields 100.
                                            float t = (float) (client.cycle - client.transitionStartCycle * 2014065395) * 1.0F
                                                    / (float) (-1950209875 * client.transitionEndCycle - client.transitionStartCycle * 2014065395);
                                            fadeR = (int) ((float) (1452070479 * client.endRed) * t + (float) (-1834677829 * client.startRed) * (1.0F - t));
                                            fadeG = (int) ((float) (client.endGreen * -512612699) * t + (float) (793220239 * client.startGreen) * (1.0F - t));
                                            fadeB = (int) ((float) (client.endBlue * -766324221) * t + (float) (-2067464031 * client.startBlue) * (1.0F - t));
                                            fadeA = (int) ((float) (client.endAlpha * 115566879) * t + (float) (client.startAlpha * 661297261) * (1.0F - t));
                                        }

                                        // Red is packed into the top byte and alpha into the
                                        // lowest. Nothing is filled while fadeR is 0 or below.
                                        if (fadeR > 0) {
                                            ScriptOps3.cachedHandler.fillRect(rectLeft, rectTop,
                                                    rectRight - rectLeft, rectBottom - rectTop,
                                                    fadeR << 24 | fadeG << 16 | fadeB << 8 | fadeA, -1632167787);
                                        }
                                    }
                                }

                                ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                            }

                            // The per-kind drawing below runs only when the slot is flagged in
                            // dirtyRegions or redrawCounter exceeds 1.
                            if (client.dirtyRegions[slot] || client.redrawCounter * 563229991 > 1) {
                                // kind 3 rectangle: alpha 0 uses the colour with a forced 0xff top
                                // byte and mode 0. Otherwise the opacity byte is 255 - alpha, so
                                // alpha 64 gives 191, only the low 24 colour bits are kept, and
                                // mode 1 is used.
                                if (3 == widget.kind * -130185867) {
                                    if (alpha == 0) {
                                        if (widget.filled) {
                                            ScriptOps3.cachedHandler.fillRect(baseX, baseY,
                                                    widget.width * 1280928277, 560325403 * widget.height,
                                                    0xff000000 | widget.colour * 1699366771, 0);
                                        } else {
                                            ScriptOps3.cachedHandler.drawRect(baseX, baseY,
                                                    1280928277 * widget.width, 560325403 * widget.height,
                                                    0xff000000 | widget.colour * 1699366771, 0);
                                        }
                                    } else if (widget.filled) {
                                        ScriptOps3.cachedHandler.fillRect(baseX, baseY, 1280928277 * widget.width,
                                                widget.height * 560325403,
                                                255 - (alpha & 255) << 24 | widget.colour * 1699366771 & 16777215, 1);
                                    } else {
                                        ScriptOps3.cachedHandler.drawRect(baseX, baseY, widget.width * 1280928277,
                                                560325403 * widget.height,
                                                255 - (alpha & 255) << 24 | widget.colour * 1699366771 & 16777215, 1);
                                    }
                                } else if (-130185867 * widget.kind == 4) {
                                    // kind 4 text: with opacity 0 no font is loaded and nothing is
                                    // drawn.
                                    int alphaInv = 255 - (alpha & 255);
                                    if (0 != alphaInv) {
                                        TaggedTextRenderer font = widget.loadWrapped(FontLoader.instance, ScriptOps3.cachedHandler, (short) -10754);
                                        // A null font leaves the widget blank for this pass. With
                                        // debugFlag set, the widget is marked through
                                        // CachedArchive.markSoundSlot.
                                        if (font == null) {
                                            if (client.debugFlag) {
                                                CachedArchive.markSoundSlot(widget, (short) 492);
                                            }
                                        } else {
                                            int colour = 1699366771 * widget.colour;
                                            String label = widget.text;
                                            // An item id replaces the text with the item's name. A
                                            // null name shows as the text "null".
                                            if (1405041399 * widget.itemId != -1) {
                                                ItemComposition loc = (ItemComposition) FileCache.lookup
                                                        .getRecord(widget.itemId * 1405041399, 567583311);
                                                label = loc.name;
                                                if (null == label) {
                                                    label = "null";
                                                }

                                                // The coloured count suffix (colour tag, name,
                                                // COL_END, " x" and the formatted amount) is added
                                                // when the item is stackable or the amount is not 1,
                                                // unless the amount is -1. Amount 1 on a
                                                // non-stackable item shows the name alone.
                                                if ((1380642131 * loc.stackable == 1
                                                        || 1 != widget.itemAmount * -1832157265)
                                                        && -1832157265 * widget.itemAmount != -1) {
                                                    label = ColourCode.toColourTag(16748608, -339354091)
                                                            + label
                                                            + ItemComposition.COL_END
                                                            + " x"
                                                            + EventQueue.formatNumberWithSuffix(
                                                                    -1832157265 * widget.itemAmount, -1375142459);
                                                }
                                            }

                                            // The pending target widget shows the hover text for
                                            // client.language instead of its own label.
                                            if (client.pendingTarget == widget) {
                                                label = AppearanceDefs.hoverText.textFor(client.language, 749722560);
                                                colour = 1699366771 * widget.colour;
                                            }

                                            if (client.debugBounds) {
                                                ScriptOps3.cachedHandler.drawRectAlt(baseX, baseY,
                                                        1280928277 * widget.width + baseX,
                                                        baseY + widget.height * 560325403);
                                            }

                                            // shade carries the opacity in the top byte. It is
                                            // ORed with the colour for the text, and used alone as
                                            // the shadow colour, or -1 when textShadow is off.
                                            int shade = alphaInv << 24;
                                            // textured widgets use drawTaggedLayout with the text
                                            // jitter settings. Others use drawParagraph, which
                                            // takes lineHeight and maxLines.
                                            if (widget.textured) {
                                                font.drawTaggedLayout(label, baseX, baseY,
                                                        1280928277 * widget.width, 560325403 * widget.height, shade | colour,
                                                        widget.textShadow ? shade : -1, widget.horizontalAlign * 1367882187,
                                                        953500627 * widget.verticalAlign, client.textJitter, Coord.textJitterSeed,
                                                        client.textBounds, AssetLoader.buffers, null, (byte) -86);
                                            } else {
                                                font.drawParagraph(label, baseX, baseY,
                                                        widget.width * 1280928277, 560325403 * widget.height, shade | colour,
                                                        widget.textShadow ? shade : -1, widget.horizontalAlign * 1367882187,
                                                        953500627 * widget.verticalAlign, 1952297519 * widget.lineHeight,
                                                        -1533598203 * widget.maxLines, AssetLoader.buffers, null,
                                                        null, 0, 0, (short) 4841);
                                            }

                                            if (client.debugBounds) {
                                                ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                            }
                                        }
                                    }
                                } else if (5 == widget.kind * -130185867) {
                                    // A non-negative renderNodeId draws a scene object instead of
                                    // a sprite, with clipX and clipY shifted left by 3, that is,
                                    // multiplied by 8.
                                    if (868659463 * widget.renderNodeId >= 0) {
                                        widget.getSceneObject(ObjectDefinition.classWidget, TileGrid2.modelLoader, (byte) 8)
                                                .drawSimple(ScriptOps3.cachedHandler, 0, baseX, baseY,
                                                        widget.width * 1280928277, 560325403 * widget.height,
                                                        widget.clipX * 1654137695 << 3, widget.clipY * -191864529 << 3,
                                                        0, 0, (byte) -53);
                                    } else {
                                        Sprite drawn;
                                        // Sprite source order: the item id first, then the icon
                                        // id, then the widget's cached model.
                                        if (-1 != 1405041399 * widget.itemId) {
                                            // useCache passes the scene cache's look to the item
                                            // sprite builder; otherwise it passes null.
                                            SyncCache tint = widget.useCache ? ScriptOps4.sceneCache.look : null;
                                            drawn = FileCache.lookup.getCachedSprite(
                                                    ScriptOps3.cachedHandler,
                                                    1405041399 * widget.itemId, widget.itemAmount * -1832157265,
                                                    widget.outline * -597146297, 0xff000000 | 930062353 * widget.shadowColour,
                                                    widget.itemStackMode * -922692917, tint, (byte) 0);
                                        } else if (-1 != 964100103 * widget.iconId) {
                                            drawn = (Sprite) client.imageCache.get(widget.iconId * 964100103);
                                            // A missing icon image is requested once. The pending
                                            // request is stored under the icon id, so later frames
                                            // do not repeat it while it loads. In this frame drawn
                                            // stays null, so only the debug mark can run.
                                            if (null == drawn
                                                    && !client.pendingImages.containsKey(widget.iconId * 964100103)) {
                                                try {
                                                    client.pendingImages.put(964100103 * widget.iconId,
                                                            TimedEffectPlacement.sharedLoader.load(
                                                                    new URL(client.baseUrl + "/img/image_"
                                                                            + widget.iconId * 964100103 + ".png?a="
                                                                            + TimeSource.monotonicMillisWith(1562520842)),
                                                                    1318302193));
                                                } catch (MalformedURLException ex) {
                                                    // A malformed URL is reported and drawing goes on
                                                    // without the image.
                                                    ErrorReporter.report(null, ex, 672137697);
                                                }
                                            }
                                        } else {
                                            drawn = widget.getCachedModel(ScriptOps3.cachedHandler, -688893547);
                                        }

                                        if (drawn != null) {
                                            int spriteW = drawn.getWidth();
                                            int spriteH = drawn.getHeight();
                                            int inv = 255 - (alpha & 255);
                                            if (0 != inv) {
                                                int tintCol;
                                                // Colour -1, or a colour whose low 24 bits are 0,
                                                // tints white (16777215).
                                                if (-1 == 1699366771 * widget.colour) {
                                                    tintCol = 16777215;
                                                } else {
                                                    tintCol = widget.colour * 1699366771 & 16777215;
                                                    if (0 == tintCol) {
                                                        tintCol = 16777215;
                                                    }
                                                }

                                                int tintArgb = tintCol | inv << 24;
                                                // useTint is 0 only when tintArgb is -1, which is
                                                // white at opacity 255. So alpha 0 with a white or
                                                // unset colour draws untinted, and any other colour
                                                // or alpha tints.
                                                int useTint = -1 != tintArgb ? 1 : 0;
                                                // Tiled sprites call drawRectAlt on the widget box
                                                // before drawing, and the parent clip is restored
                                                // once the tiles are drawn.
                                                if (widget.spriteTiling) {
                                                    ScriptOps3.cachedHandler.drawRectAlt(baseX, baseY,
                                                            baseX + 1280928277 * widget.width,
                                                            560325403 * widget.height + baseY);
                                                    int col;
                                                    int row;
                                                    if (0 != -2117699843 * widget.spriteAngle) {
                                                        // Tile counts round up so partial edge tiles are
                                                        // drawn: width 100 with 32-wide sprites gives (100 +
                                                        // 31) / 32 = 4 columns. Each rotated tile is centred
                                                        // on its cell at scale 4096.
                                                        int cols = (widget.width * 1280928277 + (spriteW - 1)) / spriteW;
                                                        int rows = (spriteH - 1 + 560325403 * widget.height) / spriteH;
                                                        for (col = 0; col < cols; ++col) {
                                                            for (row = 0; row < rows; ++row) {
                                                                if (useTint != 0) {
                                                                    drawn.drawRotated(
                                                                            (float) (spriteW * col + baseX) + spriteW / 2.0F,
                                                                            (float) (spriteH * row + baseY) + spriteH / 2.0F,
                                                                            4096, -2117699843 * widget.spriteAngle, 0, tintArgb, 1);
                                                                } else {
                                                                    drawn.drawRotatedAlt(
                                                                            (float) (spriteW * col + baseX) + spriteW / 2.0F,
                                                                            (float) (spriteH * row + baseY) + spriteH / 2.0F,
                                                                            4096, widget.spriteAngle * -2117699843);
                                                                }
                                                            }
                                                        }
                                                    } else if (useTint != 0) {
                                                        // Unrotated tiling scales one draw to the whole
                                                        // widget box instead of looping over cells.
                                                        drawn.drawScaled(baseX, baseY, 1280928277 * widget.width,
                                                                560325403 * widget.height, 0, tintArgb, 1);
                                                    } else {
                                                        drawn.drawScaled(baseX, baseY, widget.width * 1280928277,
                                                                560325403 * widget.height);
                                                    }

                                                    ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                                } else if (useTint != 0) {
                                                    // Untiled tinted sprites rotate about the widget
                                                    // centre, use an exact-size draw when the sprite
                                                    // matches the widget size, and otherwise scale to
                                                    // the box.
                                                    if (0 != widget.spriteAngle * -2117699843) {
                                                        drawn.drawRotated(baseX + 1280928277 * widget.width / 2.0F,
                                                                (float) (widget.height * 560325403) / 2.0F + (float) baseY,
                                                                -1767813120 * widget.width / spriteW,
                                                                widget.spriteAngle * -2117699843, 0, tintArgb, 1);
                                                    } else if (spriteW == widget.width * 1280928277
                                                            && 560325403 * widget.height == spriteH) {
                                                        drawn.drawAt(baseX, baseY, 0, tintArgb, 1);
                                                    } else {
                                                        drawn.drawScaled(baseX, baseY, widget.width * 1280928277,
                                                                widget.height * 560325403, 0, tintArgb, 1);
                                                    }
                                                } else if (0 != -2117699843 * widget.spriteAngle) {
                                                    // The untinted path has the same three cases:
                                                    // rotation about the centre with separate X and Y
                                                    // scales, an exact-size draw, or a scaled draw.
                                                    drawn.drawRotatedScaled(
                                                            baseX + 1280928277 * widget.width / 2.0F,
                                                            (float) (widget.height * 560325403) / 2.0F + (float) baseY,
                                                            (float) spriteW / 2.0F, (float) spriteH / 2.0F,
                                                            widget.width * -1767813120 / spriteW,
                                                            widget.height * 1580314624 / spriteH,
                                                            widget.spriteAngle * -2117699843, 1, -1, 1);
                                                } else if (spriteW == widget.width * 1280928277
                                                        && spriteH == 560325403 * widget.height) {
                                                    drawn.draw(baseX, baseY);
                                                } else {
                                                    drawn.drawScaled(baseX, baseY, widget.width * 1280928277,
                                                            widget.height * 560325403);
                                                }
                                            }
                                        } else if (client.debugFlag) {
                                            CachedArchive.markSoundSlot(widget, (short) 492);
                                        }
                                    }
                                } else if (widget.kind * -130185867 == 6) {
                                    // kind 6 model: the handler state pushed here is popped after
                                    // updateEffects, once the projection and matrix are set.
                                    ScriptOps3.cachedHandler.pushState();
                                    DrawableModel model = null;
                                    // flags starts at 2048. A non-zero outlineColour adds 524288,
                                    // matching the tint applied to the model later.
                                    int flags = 2048;
                                    if (0 != -849096855 * widget.outlineColour) {
                                        flags |= 524288;
                                    }

                                    int lightLevel = 0;
                                    if (1405041399 * widget.itemId != -1) {
                                        ItemComposition loc = (ItemComposition) FileCache.lookup
                                                .getRecord(1405041399 * widget.itemId, -226962142);
                                        if (loc != null) {
                                            model = loc.getVariantFor(-1832157265 * widget.itemAmount, -132623027)
                                                    .getModelWithFrame(ScriptOps3.cachedHandler, flags, 1,
                                                            widget.useCache ? ScriptOps4.sceneCache.look : null,
                                                            widget.sequencePlayer, 0, 0, 0, 0, -1458278620);
                                            if (null != model) {
                                                // Item models set lightLevel to minus half the model
                                                // height: height 100 gives -50. It is added to the Y
                                                // translation in the non-clipped transform.
                                                lightLevel = -model.getHeight() >> 1;
                                            } else {
                                                CachedArchive.markSoundSlot(widget, (short) 492);
                                            }
                                        }
                                    } else if (widget.modelType * 1731723461 == 3) {
                                        int uidValue = widget.modelId * 1360801803;
                                        // modelType 3 shows a player only when the index is within
                                        // the 2048-entry players array and is either the local
                                        // player or has a normalised name equal to modelVariant.
                                        if (uidValue >= 0 && uidValue < 2048) {
                                            PlayerActor actor = client.players[uidValue];
                                            if (null != actor
                                                    && (-1270412753 * client.localPlayerIndex == uidValue
                                                    || NameFormatter.normalize(actor.nameCopy, (byte) 112)
                                                    == widget.modelVariant * -1622488789)) {
                                                model = widget.loadModel(ScriptOps3.cachedHandler, flags,
                                                        ModeFlag2.sharedValue, LoadingStage.loader,
                                                        ModelLoader2.fontLoader, FileCache.lookup,
                                                        ViewWidget.sequenceSource, MapScene.sharedBuffer,
                                                        MapScene.sharedBuffer, widget.sequencePlayer, actor.look);
                                                if (null == model && client.debugFlag) {
                                                    CachedArchive.markSoundSlot(widget, (short) 492);
                                                }
                                            }
                                        }
                                    } else if (widget.modelType * 1731723461 == 5) {
                                        int uidValue = 1360801803 * widget.modelId;
                                        PlayerActor actor = null;
                                        if (uidValue >= 0 && uidValue < 2048) {
                                            actor = client.players[uidValue];
                                        } else if (-1 == uidValue) {
                                            actor = ScriptOps4.sceneCache;
                                        } else if (-1633046203 * ExperienceCounter.pendingHandler.worldLevel == uidValue) {
                                            actor = ExperienceCounter.pendingHandler;
                                        }

                                        if (null != actor
                                                && actor.look != null
                                                && (uidValue == -1
                                                || -2 == uidValue
                                                || uidValue == -1270412753 * client.localPlayerIndex
                                                || NameFormatter.normalize(actor.nameCopy, (byte) 110)
                                                == widget.modelVariant * -1622488789)) {
                                            model = actor.look.buildWithLookChecked(ScriptOps3.cachedHandler, flags,
                                                    ModeFlag2.sharedValue, LoadingStage.loader, ModelLoader2.fontLoader,
                                                    FileCache.lookup, MapScene.sharedBuffer, MapScene.sharedBuffer,
                                                    widget.sequencePlayer, null, null,
                                                    null, 0, true, OpcodeInterpreter.currentScene, -1928140519);
                                        }
                                    } else if (8 != 1731723461 * widget.modelType
                                            && 9 != widget.modelType * 1731723461) {
                                        // Types other than 3, 5, 8 and 9 use the widget's own
                                        // model. The sequence player is passed only when its
                                        // sequence is available.
                                        if (null != widget.sequencePlayer && widget.sequencePlayer.isSequenceAvailable(346090763)) {
                                            model = widget.getModel(ScriptOps3.cachedHandler, flags,
                                                    ModeFlag2.sharedValue, LoadingStage.loader, ModelLoader2.fontLoader,
                                                    FileCache.lookup, ViewWidget.sequenceSource, MapScene.sharedBuffer,
                                                    MapScene.sharedBuffer, widget.sequencePlayer, ScriptOps4.sceneCache.look, (byte) 1);
                                            if (null == model && client.debugFlag) {
                                                CachedArchive.markSoundSlot(widget, (short) 492);
                                            }
                                        } else {
                                            model = widget.getModel(ScriptOps3.cachedHandler, flags,
                                                    ModeFlag2.sharedValue, LoadingStage.loader, ModelLoader2.fontLoader,
                                                    FileCache.lookup, ViewWidget.sequenceSource, MapScene.sharedBuffer,
                                                    MapScene.sharedBuffer, null, ScriptOps4.sceneCache.look, (byte) 1);
                                            if (null == model && client.debugFlag) {
                                                CachedArchive.markSoundSlot(widget, (short) 492);
                                            }
                                        }
                                    } else {
                                        // Types 8 and 9 build from cached ModelParts, and the
                                        // boolean tells buildModel whether the type is 9.
                                        ModelParts sound = MapRegionPreloader.getCachedObject(1360801803 * widget.modelId, false, -1902755618);
                                        if (null != sound) {
                                            model = sound.buildModel(ScriptOps3.cachedHandler, flags,
                                                    widget.sequencePlayer, -1622488789 * widget.modelVariant,
                                                    9 == widget.modelType * 1731723461,
                                                    widget.useCache ? ScriptOps4.sceneCache.look : null, -1913599788);
                                        }
                                    }

                                    if (null != model) {
                                        if (0 != widget.outlineColour * -849096855) {
                                            model.tint((byte) (widget.shadeA * -1274413577), (byte) (1335820997 * widget.shadeB),
                                                    (byte) (widget.shadeC * 41475923), widget.outlineColour * -849096855);
                                        }

                                        int scaleX;
                                        // Scale uses 512 as unscaled. Width 64 with an override of
                                        // 128 gives (64 << 9) / 128 = 256, half size. Overrides of
                                        // 0 or below keep 512.
                                        if (widget.modelWidthOverride * 1408979691 > 0) {
                                            scaleX = (1280928277 * widget.width << 9) / (widget.modelWidthOverride * 1408979691);
                                        } else {
                                            scaleX = 512;
                                        }

                                        int scaleY;
                                        if (widget.modelHeightOverride * 723181917 > 0) {
                                            scaleY = (widget.height * 560325403 << 9) / (723181917 * widget.modelHeightOverride);
                                        } else {
                                            scaleY = 512;
                                        }

                                        int cx = 1280928277 * widget.width / 2 + baseX;
                                        int cy = baseY + widget.height * 560325403 / 2;
                                        // Non-clipped widgets shift the centre by the model offset
                                        // at the same scale: offset 10 at scale 256 moves 10 * 256
                                        // >> 9 = 5 pixels.
                                        if (!widget.modelClipped) {
                                            cx += widget.modelOffsetX * -1541186261 * scaleX >> 9;
                                            cy += widget.modelOffsetY * 2058542511 * scaleY >> 9;
                                        }

                                        // The transform buffer is reset and installed on the
                                        // handler before a new projection is created from it.
                                        client.transformBuffer.reset();
                                        ScriptOps3.cachedHandler.setTransform(client.transformBuffer);
                                        Matrix queue = ScriptOps3.cachedHandler.createProjection();
                                        int bufA = client.world.getMapZoom(-689457243);
                                        int bufB = client.world.getDrawDistance((byte) -79)
                                                + widget.modelZoom * 2088651763;
                                        // Orthographic widgets get a skewed frustum and others a
                                        // viewport frustum. cameraMode 1 takes the near and far
                                        // planes from ScriptInfo.uiRenderer; otherwise they come
                                        // from map zoom and draw distance plus modelZoom. For
                                        // skewed frusta, modelClipped passes modelZoom as is and
                                        // other widgets pass it times 4.
                                        if (widget.orthographic) {
                                            if (ConfigDecoder.cameraMode * -532631733 == 1) {
                                                if (widget.modelClipped) {
                                                    queue.setSkewedFrustum(cx, cy, scaleX, scaleY,
                                                            ScriptInfo.uiRenderer.getNearPlane(1327075530),
                                                            ScriptInfo.uiRenderer.getFarPlane((byte) -4),
                                                            ScreenSize.width * 1881245841,
                                                            -1922042493 * UiState.canvasHeight, widget.modelZoom * 2088651763);
                                                } else {
                                                    queue.setSkewedFrustum(cx, cy, scaleX, scaleY,
                                                            ScriptInfo.uiRenderer.getNearPlane(1311203708),
                                                            ScriptInfo.uiRenderer.getFarPlane((byte) 3),
                                                            1881245841 * ScreenSize.width,
                                                            UiState.canvasHeight * -1922042493,
                                                            2088651763 * widget.modelZoom << 2);
                                                }
                                            } else if (widget.modelClipped) {
                                                queue.setSkewedFrustum(cx, cy, scaleX, scaleY, bufA, bufB,
                                                        1881245841 * ScreenSize.width,
                                                        UiState.canvasHeight * -1922042493, 2088651763 * widget.modelZoom);
                                            } else {
                                                queue.setSkewedFrustum(cx, cy, scaleX, scaleY, bufA, bufB,
                                                        ScreenSize.width * 1881245841,
                                                        UiState.canvasHeight * -1922042493, widget.modelZoom * 2088651763 << 2);
                                            }
                                        } else if (ConfigDecoder.cameraMode * -532631733 == 1) {
                                            queue.setViewportFrustum(cx, cy, scaleX, scaleY,
                                                    ScriptInfo.uiRenderer.getNearPlane(-519086658),
                                                    ScriptInfo.uiRenderer.getFarPlane((byte) 27),
                                                    1881245841 * ScreenSize.width,
                                                    UiState.canvasHeight * -1922042493);
                                        } else {
                                            queue.setViewportFrustum(cx, cy, scaleX, scaleY, bufA, bufB,
                                                    1881245841 * ScreenSize.width,
                                                    UiState.canvasHeight * -1922042493);
                                        }

                                        ScriptOps3.cachedHandler.setProjection(queue);
                                        ScriptOps3.cachedHandler.setBlendMode(2, 0);
                                        // Depth is turned off for shaded widgets (modelShaded) and turned back
                                        // on after the model is drawn. Both branches must stay
                                        // paired.
                                        if (widget.modelShaded) {
                                            ScriptOps3.cachedHandler.setDepthEnabled(false);
                                        }

                                        // Fixed-angle widgets (modelClipped) rotate about X, then Y, then Z and
                                        // translate by the raw offsets. Otherwise the angles are
                                        // shifted left by 3 and the pivot by 2, and X is rotated
                                        // last. Changing the order changes the result.
                                        if (widget.modelClipped) {
                                            client.matrix.setRotation(1.0F, 0.0F, 0.0F,
                                                    MathUtil.angleToRadians(657148863 * widget.modelAngleX));
                                            client.matrix.rotate(0.0F, 1.0F, 0.0F,
                                                    MathUtil.angleToRadians(883450987 * widget.modelAngleY));
                                            client.matrix.rotate(0.0F, 0.0F, 1.0F,
                                                    MathUtil.angleToRadians(280394859 * widget.modelAngleZ));
                                            client.matrix.translate(widget.modelOffsetX * -1541186261,
                                                    2058542511 * widget.modelOffsetY, -1757818255 * widget.modelOffsetZ);
                                        } else {
                                            // sinX and cosX offset the pivot along the pitch angle
                                            // by four times the zoom. Zoom 100 gives 400, and a
                                            // table entry of 8192 gives 400 * 8192 >> 14 = 200.
                                            int sinX = (2088651763 * widget.modelZoom << 2)
                                                    * MathUtil.SINE[widget.modelAngleX * 657148863 << 3] >> 14;
                                            int cosX = (widget.modelZoom * 2088651763 << 2)
                                                    * MathUtil.COSINE[widget.modelAngleX * 657148863 << 3] >> 14;
                                            client.matrix.setRotation(0.0F, 0.0F, 1.0F,
                                                    MathUtil.angleToRadians(-(widget.modelAngleZ * 280394859) << 3));
                                            client.matrix.rotate(0.0F, 1.0F, 0.0F,
                                                    MathUtil.angleToRadians(widget.modelAngleY * 883450987 << 3));
                                            client.matrix.translate(-132623027 * widget.pivotX << 2,
                                                    (widget.pivotY * 1409492357 << 2) + sinX + lightLevel,
                                                    cosX + (widget.pivotY * 1409492357 << 2));
                                            client.matrix.rotate(1.0F, 0.0F, 0.0F,
                                                    MathUtil.angleToRadians(657148863 * widget.modelAngleX << 3));
                                        }

                                        // updateEffects gets the model, the finished matrix and
                                        // the current cycle before the pushed state is popped.
                                        widget.updateEffects(ScriptOps3.cachedHandler, model, client.matrix, client.cycle, (byte) -15);
                                        ScriptOps3.cachedHandler.popState();
                                        ScriptOps3.cachedHandler.setTexture(true);
                                        ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                        if (client.debugBounds) {
                                            ScriptOps3.cachedHandler.drawRectAlt(baseX, baseY, widget.width * 1280928277 + baseX, baseY + 560325403 * widget.height);
                                        }

                                        // lightOverride lights the model from the widget's light
                                        // fields, with positions divided by 256, so lightX 512
                                        // becomes 2.0. Otherwise the current tile's lighting is
                                        // drawn. With lightOverride, drawCurrentTile is also
                                        // called after rendering.
                                        if (widget.lightOverride) {
                                            client.world.getSceneData((byte) 0)
                                                    .drawModelWithLight((float) (1153558035 * widget.lightX) / 256.0F,
                                                            (float) (widget.lightY * -1521895267) / 256.0F,
                                                            (float) (widget.lightZ * 1175792503) / 256.0F,
                                                            1904004959 * widget.lightColor, 1993544449 * widget.lightIntensity,
                                                            widget.lightRange * 1673270165, 604677199 * widget.lightAmbient,
                                                            widget.lightContrast * 1947815797, 1993458885);
                                        } else {
                                            client.world.getSceneData((byte) 0).drawCurrentTile(562318652);
                                        }

                                        model.render(client.matrix, null, 1);
                                        // Perspective widgets that have a textureRef bind that
                                        // texture after the model is rendered.
                                        if (!widget.orthographic && null != widget.textureRef) {
                                            ScriptOps3.cachedHandler.bindTexture(widget.textureRef.textureId());
                                        }

                                        if (client.debugBounds) {
                                            ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                        }

                                        // Texture, blend and clip are reset in this order after
                                        // each model draw, so the next widget starts from the
                                        // parent clip.
                                        ScriptOps3.cachedHandler.setTexture(false);
                                        ScriptOps3.cachedHandler.resetBlend();
                                        ScriptOps3.cachedHandler.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
                                        if (widget.lightOverride) {
                                            client.world.getSceneData((byte) 0).drawCurrentTile(241190196);
                                        }

                                        if (widget.modelShaded) {
                                            ScriptOps3.cachedHandler.setDepthEnabled(true);
                                        }
                                    }
                                } else if (9 == -130185867 * widget.kind) {
                                    int x1;
                                    int y1;
                                    int x2;
                                    int y2;
                                    // lineMirrored draws from the bottom-left corner to the
                                    // top-right; otherwise from the top-left to the bottom-right.
                                    if (widget.lineMirrored) {
                                        x1 = baseX;
                                        y1 = widget.height * 560325403 + baseY;
                                        x2 = widget.width * 1280928277 + baseX;
                                        y2 = baseY;
                                    } else {
                                        x1 = baseX;
                                        y1 = baseY;
                                        x2 = 1280928277 * widget.width + baseX;
                                        y2 = baseY + widget.height * 560325403;
                                    }

                                    // Width 1 uses drawLine. Any other width is passed to
                                    // drawLineAlt.
                                    if (widget.lineWidth * -1843880825 == 1) {
                                        ScriptOps3.cachedHandler.drawLine(x1, y1, x2, y2,
                                                0xff000000 | widget.colour * 1699366771, 0);
                                    } else {
                                        ScriptOps3.cachedHandler.drawLineAlt(x1, y1, x2, y2,
                                                0xff000000 | widget.colour * 1699366771, -1843880825 * widget.lineWidth, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            // Each recursion level wraps the exception again, so a failure deep in the tree passes
            // through several wrapError calls.
            throw ErrorReporter.wrapError(ex, "gk.kg(" + ')');
        }
    }

    /**
     * Same frame selection as dispatchPanel, but the definition, table and state go to
     * ScopeHandler.runWithScope.
     */
    static final void runInterfaceUpdate(ClientScriptState state, int unused) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScopeHandler.runWithScope(frame.definition, frame.table, state, -2061872477);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.mo(" + ')');
        }
    }

    /**
     * Returns a new 15-element array on each call. Any caller indexing it by position depends on
     * this order, from NONE at 0 to UPPER at 14.
     */
    public static TileShape[] getDefaultTypes(byte unused) {
        try {
            return new TileShape[] {
                    TileShape.NONE,
                    TileShape.FULL,
                    TileShape.HALF,
                    TileShape.QUARTER,
                    TileShape.LEFT,
                    TileShape.SIXTEENTH,
                    TileShape.THIRD,
                    TileShape.FIFTH,
                    TileShape.SIXTH,
                    TileShape.SEVENTH,
                    TileShape.THIRDHALF,
                    TileShape.TENTH,
                    TileShape.BOTTOM,
                    TileShape.DIAGONAL,
                    TileShape.UPPER
            };
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gk.p(" + ')');
        }
    }
}
