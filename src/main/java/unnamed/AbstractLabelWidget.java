/*
 * Draws a loading-screen label and manages the font it needs. The four loader hooks (onPrefetch,
 * onLoadProgress, reset, prepare) each fetch the sprite archive and the icon sprite array for the
 * group numbered by the context's orientation, then build the font from them. The four readiness
 * checks report whether both groups are loaded, and a loader hook must have run before any render
 * call, because the font is null until then. Each render variant places the widget from the
 * context's anchors and the screen size, lets subclasses draw a title and subtitle, then centres
 * the loading screen's name. getProgress and the render staleness check share lastProgress and
 * lastProgressTime, and static helpers run script stack operations, reset the component queue and
 * poll the task pools.
 */
package unnamed;

import java.util.LinkedList;

public abstract class AbstractLabelWidget implements Lifecycle {

    /**
     * Supplies everything the widget reads: the orientation used as the group id in both indexes,
     * the anchor objects and sizes for placement, the text offsets and the text colour.
     */
    final OverlayConfig context;

    final GroupCache spriteIndex;

    /**
     * Null until one of the loader hooks assigns it; every render variant dereferences it without
     * a check.
     */
    TaggedTextRenderer font;

    final GroupCache iconIndex;

    /**
     * Stage number seen on the previous getProgress call, stored through its multiplier; a
     * mismatch with the current slot marks a new stage.
     */
    int lastProgress;

    /**
     * Clock reading taken by getProgress when the stage last changed; both the progress
     * interpolation and the render staleness suffix measure from it.
     */
    long lastProgressTime;

    AbstractLabelWidget(GroupCache iconIndex, GroupCache spriteIndex, OverlayConfig context) {
        super();
        try {
            this.iconIndex = iconIndex;
            this.spriteIndex = spriteIndex;
            this.context = context;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.<init>(" + ')');
        }
    }

    @Override
    public void onPrefetch() {
        // The sprite archive comes from spriteIndex and the sprite array from iconIndex, so both
        // groups checked in isReady must be loaded for this to produce a usable font.
        ArchiveEntry archive = ObjectListHandler.loadArchive(this.spriteIndex, this.context.orientation * -2012486555, (byte) 7);
        this.font = ScriptOps3.cachedHandler.createSprite(archive, SpriteDecoder.loadSpriteArray(this.iconIndex, this.context.orientation * -2012486555), true);
    }

    @Override
    public boolean isReady() {
        // Both groups are tested in turn, without stopping early, and the result is true only when
        // each group reports loaded; hasLoaded, isComplete and isLoaded apply the same two tests.
        boolean ready = true;
        if (!this.iconIndex.isGroupLoaded(-2012486555 * this.context.orientation, -1960149538)) {
            ready = false;
        }
        if (!this.spriteIndex.isGroupLoaded(this.context.orientation * -2012486555, -2052070002)) {
            ready = false;
        }
        return ready;
    }

    @Override
    public boolean hasLoaded() {
        boolean ready = true;
        if (!this.iconIndex.isGroupLoaded(-2012486555 * this.context.orientation, -2109055375)) {
            ready = false;
        }
        if (!this.spriteIndex.isGroupLoaded(this.context.orientation * -2012486555, -2042694792)) {
            ready = false;
        }
        return ready;
    }

    @Override
    public void onLoadProgress() {
        ArchiveEntry archive = ObjectListHandler.loadArchive(this.spriteIndex, this.context.orientation * -2012486555, (byte) 77);
        this.font = ScriptOps3.cachedHandler.createSprite(archive, SpriteDecoder.loadSpriteArray(this.iconIndex, this.context.orientation * -2012486555), true);
    }

    @Override
    public boolean isComplete() {
        boolean ready = true;
        if (!this.iconIndex.isGroupLoaded(-2012486555 * this.context.orientation, -2071451297)) {
            ready = false;
        }
        if (!this.spriteIndex.isGroupLoaded(this.context.orientation * -2012486555, -2074079762)) {
            ready = false;
        }
        return ready;
    }

    @Override
    public void reset(int dummy) {
        try {
            ArchiveEntry archive = ObjectListHandler.loadArchive(this.spriteIndex, this.context.orientation * -2012486555, (byte) 96);
            this.font = ScriptOps3.cachedHandler.createSprite(archive, SpriteDecoder.loadSpriteArray(this.iconIndex, this.context.orientation * -2012486555), true);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.p(" + ')');
        }
    }

    @Override
    public boolean isLoaded(byte dummy) {
        try {
            boolean ready = true;
            if (!this.iconIndex.isGroupLoaded(-2012486555 * this.context.orientation, -1982811103)) {
                ready = false;
            }
            if (!this.spriteIndex.isGroupLoaded(this.context.orientation * -2012486555, -1872466724)) {
                ready = false;
            }
            return ready;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.a(" + ')');
        }
    }

    @Override
    public void prepare() {
        ArchiveEntry archive = ObjectListHandler.loadArchive(this.spriteIndex, this.context.orientation * -2012486555, (byte) 124);
        this.font = ScriptOps3.cachedHandler.createSprite(archive, SpriteDecoder.loadSpriteArray(this.iconIndex, this.context.orientation * -2012486555), true);
    }

    @Override
    public void render(boolean fullRedraw, byte dummy) {
        try {
            // The horizontal anchor turns the widget width (sizeY) and screen width into a left
            // edge, plus offsetX; the vertical anchor does the same with sizeZ and screen height,
            // plus sizeX.
            int x = this.context.node.getOffsetChecked(2020585129 * this.context.sizeY, -1537057099 * client.screenWidth, (byte) 0) + (38532685 * this.context.offsetX);
            int y = this.context.entity.getOffsetChecked(1768089813 * this.context.sizeZ, -1041801451 * client.screenHeight, (byte) 4) + (this.context.sizeX * 1534119675);
            // The subclass title and subtitle hooks run before the name is drawn, so the name text
            // is painted last at the same origin.
            this.onTitleRender(fullRedraw, x, y, (byte) 3);
            this.onSubtitleRender(fullRedraw, x, y, 828616307);
            String name = client.loadingScreen.getName(586188079);
            // If getProgress has recorded no stage change for more than 10000 ms on the monotonic
            // clock, the current config opcode is appended, giving "name (N)".
            if (TimeSource.monotonicMillisWith(2067518330) - this.lastProgressTime * -9120517907677685969L > 10000L) {
                name += " (" + (client.loadingScreen.getConfig(525356425).opcode * 835718707) + ")";
            }
            // The text is centred at x + sizeY/2 and y + sizeZ/2 + 4 + offsetY; for example, sizeY
            // 200 and sizeZ 40 put it at x + 100 and y + 24 + offsetY.
            this.font.drawCenteredText(name, x + ((2020585129 * this.context.sizeY) / 2), 4 + (((1768089813 * this.context.sizeZ) / 2) + y) + 557973327 * this.context.offsetY, 2026271713 * this.context.colourSeed, -1, (short) 21558);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.e(" + ')');
        }
    }

    @Override
    public void renderFrame(boolean fullRedraw) {
        // Uses the same layout, hook order and staleness suffix as render, without the error
        // wrapping.
        int x = this.context.node.getOffsetChecked(2020585129 * this.context.sizeY, -1537057099 * client.screenWidth, (byte) -113) + (38532685 * this.context.offsetX);
        int y = this.context.entity.getOffsetChecked(1768089813 * this.context.sizeZ, -1041801451 * client.screenHeight, (byte) 4) + (this.context.sizeX * 1534119675);
        this.onTitleRender(fullRedraw, x, y, (byte) -42);
        this.onSubtitleRender(fullRedraw, x, y, -584962880);
        String name = client.loadingScreen.getName(-882981535);
        if (TimeSource.monotonicMillisWith(1938127557) - this.lastProgressTime * -9120517907677685969L > 10000L) {
            name += " (" + (client.loadingScreen.getConfig(2114515569).opcode * 835718707) + ")";
        }
        this.font.drawCenteredText(name, x + ((2020585129 * this.context.sizeY) / 2), 4 + (((1768089813 * this.context.sizeZ) / 2) + y) + 557973327 * this.context.offsetY, 2026271713 * this.context.colourSeed, -1, (short) 32241);
    }

    @Override
    public void renderFull(boolean fullRedraw) {
        int x = this.context.node.getOffsetChecked(2020585129 * this.context.sizeY, -1537057099 * client.screenWidth, (byte) -58) + (38532685 * this.context.offsetX);
        int y = this.context.entity.getOffsetChecked(1768089813 * this.context.sizeZ, -1041801451 * client.screenHeight, (byte) 4) + (this.context.sizeX * 1534119675);
        this.onTitleRender(fullRedraw, x, y, (byte) -6);
        this.onSubtitleRender(fullRedraw, x, y, -306438391);
        String name = client.loadingScreen.getName(-625996359);
        if (TimeSource.monotonicMillisWith(1598405073) - this.lastProgressTime * -9120517907677685969L > 10000L) {
            name += " (" + (client.loadingScreen.getConfig(2014301926).opcode * 835718707) + ")";
        }
        this.font.drawCenteredText(name, x + ((2020585129 * this.context.sizeY) / 2), 4 + (((1768089813 * this.context.sizeZ) / 2) + y) + 557973327 * this.context.offsetY, 2026271713 * this.context.colourSeed, -1, (short) 26514);
    }

    // Interpolates the load percentage between the current and the next stage from the elapsed time.
    int getProgress(byte dummy) {
        try {
            // The result is in hundredths of a stage, not a 0–100 figure: a finished stage 3
            // reports 300, and values between 300 and target*100 are interpolated.
            int stage = client.loadingScreen.getSlot(639249154);
            int percent = 100 * stage;
            // Interpolation runs only while the stage is unchanged since the last call and is
            // nonzero, because stage is a divisor below; the first call after any change takes the
            // else branch.
            if (-672560009 * this.lastProgress == stage && 0 != stage) {
                int target = client.loadingScreen.getProgress(-493486643);
                if (target > stage) {
                    // stageTime is the time from the loading screen's start offset to the moment
                    // this stage began; if it is not positive, the call returns stage*100.
                    long stageTime = this.lastProgressTime * -9120517907677685969L - client.loadingScreen.getTimeOffsetAt(34162);
                    if (stageTime > 0L) {
                        // stageTime / stage is the average time per completed stage, multiplied by
                        // the number of stages still to reach. Both sides are scaled by 10000 so
                        // that the integer division keeps precision. For example, with stage 2,
                        // target 4, stageTime 6000 and 3000 elapsed: span = 2 * 30,000,000,
                        // elapsed = 30,000,000, and the result is 200 +
                        // 2*30,000,000*100/60,000,000 = 300.
                        long span = (target - stage) * (stageTime * 10000L / stage);
                        long elapsed = (TimeSource.monotonicMillisWith(1603528479) - this.lastProgressTime * -9120517907677685969L) * 10000L;
                        if (elapsed < span) {
                            percent = (int) (stage * 100 + (target - stage) * elapsed * 100L / span);
                        } else {
                            // Once the estimated time has passed, progress holds at the target
                            // instead of overshooting it.
                            percent = target * 100;
                        }
                    }
                }
            } else {
                // On a new stage, or at stage 0, the stage and the current time are recorded and
                // the plain stage*100 is returned, which restarts the clock that the render suffix
                // checks.
                this.lastProgress = stage * -1935143609;
                this.lastProgressTime = TimeSource.monotonicMillisWith(1612928624) * 8461251915987439567L;
            }
            return percent;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.d(" + ')');
        }
    }

    /**
     * The subclass draws at the origin computed by the render variants; it is called before the
     * name text.
     */
    abstract void onTitleRender(boolean fullRedraw, int x, int y, byte dummy);

    abstract void onSubtitleRender(boolean fullRedraw, int x, int y, int dummy);

    abstract void drawBackdrop(boolean fullRedraw, int x, int y);

    abstract void drawDecoration(boolean fullRedraw, int x, int y);

    abstract void drawDetail(boolean fullRedraw, int x, int y);

    public static void initQueue(Material archives, DefinitionSource source, byte dummy) {
        try {
            // Every position index is zeroed together, so the head, tail and read indices all
            // describe an empty queue at once.
            ComponentManager.particlePoolHead = 0;
            ComponentManager.queueTail = 0;
            ComponentManager.taskList = new LinkedList<>();
            // A fixed pool of 1024 particle slots, replaced on every call, so earlier contents are
            // dropped.
            ComponentManager.loadedArrays = new EmittedParticle[1024];
            // Sized one past the mask entry for the current mode, so an index masked with that
            // value always falls inside the array.
            ComponentManager.slotArray = new TrackGroup[1 + ConfigTable.masks[390719905 * ComponentManager.modeCode]];
            ComponentManager.queueReadIndex = 0;
            ComponentManager.queueHead = 0;
            ComponentManager.definitionSource = source;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.e(" + ')');
        }
    }

    static final void pushTypeId(ClientScriptState state, int dummy) {
        try {
            // Reads the definition from the secondary frame when useSecondary is set, otherwise
            // from the primary frame.
            ObjectDefinition definition = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
            // Grows the int stack by one and stores the definition's scrollX in the new top slot.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.scrollX * -1787185643;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.pz(" + ')');
        }
    }

    static final void pushPrimaryValue(ClientScriptState state, byte dummy) {
        try {
            // Pops the key and pushes its lookup result in its place, so the stack size ends where
            // it started.
            int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.primaryTable.get(key, (byte) 44);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.auz(" + ')');
        }
    }

    static final void setObjectOps(ObjectDefinition definition, ScriptState script, ClientScriptState state, int dummy) {
        try {
            // Drops two slots at once, then reads the lower one and the one above it in order.
            // Each value is narrowed to a byte in its own one-element array, so 300 becomes 44.
            state.intStackSize -= 402182018;
            MapScene.setRegionData(definition, 10, new byte[]{(byte) state.intStack[state.intStackSize * -40654783]}, new byte[]{(byte) state.intStack[1 + -40654783 * state.intStackSize]},
                    state, 679428845);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.kq(" + ')');
        }
    }

    // Takes the next ready task, else the first due scheduled task whose top flag bit is set.
    static PooledItem pollReady(int dummy) {
        try {
            // A task ready for reuse in recyclePool always wins over scheduled ones.
            PooledItem task = (PooledItem) PooledItem.recyclePool.first(-260013722);
            if (task == null) {
                PooledItem scheduled;
                do {
                    scheduled = (PooledItem) PooledItem.freshPool.first(-260013722);
                    if (null == scheduled) {
                        return null;
                    }
                    // The scan stops at the first head item that is not yet due and returns null,
                    // whatever items lie behind it.
                    if (scheduled.getStamp(240244213) > TimeSource.monotonicMillisWith(1952871403)) {
                        return null;
                    }
                    // The item leaves both of its links before its flag is tested, so items
                    // without the top bit are removed for good rather than skipped.
                    scheduled.unlink((short) -2587);
                    scheduled.unlinkWith(983193619);
                } while ((-6682734244346036901L * scheduled.timestamp & 0x8000000000000000L) == 0L);
                return scheduled;
            }
            task.unlink((short) -7746);
            task.unlinkWith(983193619);
            return task;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jy.a(" + ')');
        }
    }
}
