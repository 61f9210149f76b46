/*
 * Draws a loading-screen progress element whose box position comes from the config's horizontal
 * and vertical anchors, the screen size and fixed offsets. Each of the three render paths runs the
 * same steps: it lets a subclass paint the bar and the background, then centres the loading
 * screen's name in the box. The readiness checks need the path group and the sprite group of the
 * same index to be loaded, and the lifecycle hooks build the text renderer from those two groups.
 * computeProgress smooths the reported value between changes, and its sample time also decides
 * when the label shows the raw value. The static helpers reset particle queue state, push and pop
 * script stack values and take nodes from two pools.
 */
package unnamed;

import java.util.LinkedList;

public abstract class ProgressOverlay implements Lifecycle {

    /**
     * Last progress value seen by computeProgress, kept through its own multiplier; a call whose
     * value differs from it starts a new sample.
     */
    int lastSample;

    GroupCache spriteRequirement;

    OverlayConfig config;

    GroupCache pathRequirement;

    /**
     * Time at which lastSample last changed; computeProgress interpolates from it, and the render
     * paths append the raw value once it is more than 10000 ms old.
     */
    long lastSampleTime;

    /**
     * The render paths use this without a null check, so one of onLoadProgress, reset, prepare or
     * onPrefetch must run before any of them.
     */
    TaggedTextRenderer textRenderer;

    @Override
    public void render(boolean enabled, byte marker) {
        // sizeY is passed with the screen width and sizeZ with the screen height, so they act as
        // the box's width and height when it is placed and when the label is centred.
        int x = config.node.getOffsetChecked(2020585129 * config.sizeY, -1537057099 * client.screenWidth, (byte) 0) + 38532685 * config.offsetX;
        int y = config.entity.getOffsetChecked(1768089813 * config.sizeZ, -1041801451 * client.screenHeight, (byte) 4) + 1534119675 * config.sizeX;
        drawBar(enabled, x, y, (byte) 3);
        drawBackground(enabled, x, y, 828616307);
        String label = client.loadingScreen.getName(586188079);
        // after ten seconds without change the current value is shown as well
        if (TimeSource.monotonicMillisWith(2067518330) - -9120517907677685969L * lastSampleTime > 10000L) {
            label += " (" + client.loadingScreen.getConfig(525356425).opcode * 835718707 + ")";
        }

        // The label is centred at half the width and half the height, moved down by offsetY plus 4
        // pixels.
        textRenderer.drawCenteredText(label, x + config.sizeY * 2020585129 / 2, y + config.sizeZ * 1768089813 / 2 + config.offsetY * 557973327 + 4, config.colourSeed * 2026271713, -1, (short) 21558);
    }

    @Override
    public void onLoadProgress() {
        // Sprites come from spriteRequirement and the sprite array from pathRequirement, both for
        // the same group index that the readiness checks test.
        ArchiveEntry loader = ObjectListHandler.loadArchive(spriteRequirement, -2012486555 * config.orientation, (byte) 77);
        this.textRenderer = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(pathRequirement, config.orientation * -2012486555), true);
    }

    @Override
    public void reset(int marker) {
        ArchiveEntry loader = ObjectListHandler.loadArchive(spriteRequirement, -2012486555 * config.orientation, (byte) 96);
        this.textRenderer = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(pathRequirement, config.orientation * -2012486555), true);
    }

    @Override
    public boolean isLoaded(byte marker) {
        // Both groups are queried on every call, even when the first one is already known to be
        // missing.
        boolean ready = true;
        if (!this.pathRequirement.isGroupLoaded(config.orientation * -2012486555, -1982811103)) {
            ready = false;
        }

        if (!this.spriteRequirement.isGroupLoaded(config.orientation * -2012486555, -1872466724)) {
            ready = false;
        }

        return ready;
    }

    @Override
    public void prepare() {
        ArchiveEntry loader = ObjectListHandler.loadArchive(spriteRequirement, -2012486555 * config.orientation, (byte) 124);
        this.textRenderer = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(pathRequirement, config.orientation * -2012486555), true);
    }

    abstract void drawBackground(boolean enabled, int x, int y, int marker);

    abstract void drawBar(boolean enabled, int x, int y, byte marker);

    @Override
    public void renderFrame(boolean enabled) {
        int x = config.node.getOffsetChecked(config.sizeY * 2020585129, -1537057099 * client.screenWidth, (byte) -113) + 38532685 * config.offsetX;
        int y = config.entity.getOffsetChecked(1768089813 * config.sizeZ, -1041801451 * client.screenHeight, (byte) 4) + config.sizeX * 1534119675;
        drawBar(enabled, x, y, (byte) -42);
        drawBackground(enabled, x, y, -584962880);
        String label = client.loadingScreen.getName(-882981535);
        if (TimeSource.monotonicMillisWith(1938127557) - -9120517907677685969L * lastSampleTime > 10000L) {
            label += " (" + client.loadingScreen.getConfig(2114515569).opcode * 835718707 + ")";
        }

        textRenderer.drawCenteredText(label, x + 2020585129 * config.sizeY / 2, y + config.sizeZ * 1768089813 / 2 + 557973327 * config.offsetY + 4, config.colourSeed * 2026271713, -1, (short) 32241);
    }

    @Override
    public void renderFull(boolean enabled) {
        int x = config.node.getOffsetChecked(2020585129 * config.sizeY, -1537057099 * client.screenWidth, (byte) -58) + 38532685 * config.offsetX;
        int y = config.entity.getOffsetChecked(1768089813 * config.sizeZ, -1041801451 * client.screenHeight, (byte) 4) + config.sizeX * 1534119675;
        drawBar(enabled, x, y, (byte) -6);
        drawBackground(enabled, x, y, -306438391);
        String label = client.loadingScreen.getName(-625996359);
        if (TimeSource.monotonicMillisWith(1598405073) - -9120517907677685969L * lastSampleTime > 10000L) {
            label += " (" + client.loadingScreen.getConfig(2014301926).opcode * 835718707 + ")";
        }

        textRenderer.drawCenteredText(label, x + 2020585129 * config.sizeY / 2, y + config.sizeZ * 1768089813 / 2 + 557973327 * config.offsetY + 4, config.colourSeed * 2026271713, -1, (short) 26514);
    }

    @Override
    public boolean isReady() {
        boolean ready = true;
        if (!pathRequirement.isGroupLoaded(-2012486555 * config.orientation, -1960149538)) {
            ready = false;
        }

        if (!spriteRequirement.isGroupLoaded(-2012486555 * config.orientation, -2052070002)) {
            ready = false;
        }

        return ready;
    }

    /**
     * No renderer is built here; textRenderer stays null until a lifecycle hook creates it.
     */
    ProgressOverlay(GroupCache pathRequirement, GroupCache spriteRequirement, OverlayConfig config) {
        this.pathRequirement = pathRequirement;
        this.spriteRequirement = spriteRequirement;
        this.config = config;
    }

    @Override
    public void onPrefetch() {
        ArchiveEntry loader = ObjectListHandler.loadArchive(spriteRequirement, -2012486555 * config.orientation, (byte) 7);
        this.textRenderer = ScriptOps3.cachedHandler.createSprite(loader, SpriteDecoder.loadSpriteArray(pathRequirement, config.orientation * -2012486555), true);
    }

    // progress in hundredths, interpolated towards the maximum from the time the last value took
    int computeProgress(byte marker) {
        int current = client.loadingScreen.getSlot(639249154);
        int progress = 100 * current;
        // Interpolation only runs while the value is unchanged and non-zero, so a zero value never
        // reaches the division by current below.
        if (-672560009 * lastSample == current && 0 != current) {
            int max = client.loadingScreen.getProgress(-493486643);
            if (max > current) {
                // Time the loading screen took to reach the current value: the sample time minus
                // its start offset. A result of zero or less keeps the plain current * 100.
                long elapsed = -9120517907677685969L * lastSampleTime - client.loadingScreen.getTimeOffsetAt(34162);
                if (elapsed > 0L) {
                    // Expected time for the remaining units, scaled by 10000. For example, current
                    // 40, max 50 and elapsed 8000 ms give 10 * 2,000,000 = 20,000,000; after 1000
                    // ms passed is 10,000,000, so progress is 4000 + 10 * 10,000,000 * 100 /
                    // 20,000,000 = 4500.
                    long expected = (max - current) * (elapsed * 10000L / current);
                    long passed = (TimeSource.monotonicMillisWith(1603528479) - lastSampleTime * -9120517907677685969L) * 10000L;
                    if (passed < expected) {
                        progress = (int) (current * 100 + (max - current) * passed * 100L / expected);
                    } else {
                        // Once the expected time has run out, the estimate stops at max * 100
                        // instead of overshooting.
                        progress = max * 100;
                    }
                }
            }
        } else {
            // A new or zero value restarts the sample, so this call returns exactly current * 100.
            lastSample = -1935143609 * current;
            lastSampleTime = 8461251915987439567L * TimeSource.monotonicMillisWith(1612928624);
        }

        return progress;
    }

    @Override
    public boolean hasLoaded() {
        boolean ready = true;
        if (!pathRequirement.isGroupLoaded(config.orientation * -2012486555, -2109055375)) {
            ready = false;
        }

        if (!spriteRequirement.isGroupLoaded(-2012486555 * config.orientation, -2042694792)) {
            ready = false;
        }

        return ready;
    }

    @Override
    public boolean isComplete() {
        boolean ready = true;
        if (!pathRequirement.isGroupLoaded(-2012486555 * config.orientation, -2071451297)) {
            ready = false;
        }

        if (!spriteRequirement.isGroupLoaded(-2012486555 * config.orientation, -2074079762)) {
            ready = false;
        }

        return ready;
    }

    abstract void drawOutline(boolean enabled, int x, int y);

    abstract void drawFill(boolean enabled, int x, int y);

    abstract void drawEdge(boolean enabled, int x, int y);

    /**
     * Empties the particle queue state: every index goes back to zero, a new task list and a
     * 1024-entry particle array are made, and the listener is stored for later use.
     */
    public static void resetSpawnPool(Material source, DefinitionSource listener, byte marker) {
        ComponentManager.particlePoolHead = 0;
        ComponentManager.queueTail = 0;
        ComponentManager.taskList = new LinkedList<>();
        ComponentManager.loadedArrays = new EmittedParticle[1024];
        // One slot more than the mask entry for the current mode; a mask of 255, for example,
        // gives 256 slots.
        ComponentManager.slotArray = new TrackGroup[1 + ConfigTable.masks[390719905 * ComponentManager.modeCode]];
        ComponentManager.queueReadIndex = 0;
        ComponentManager.queueHead = 0;
        ComponentManager.definitionSource = listener;
    }

    static final void pushFieldValue(ClientScriptState state, int marker) {
        // Reads from the secondary frame when useSecondary is set and from the primary frame
        // otherwise, then pushes that definition's scrollX.
        ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ObjectDefinition vars = frame.definition;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = vars.scrollX * -1787185643;
    }

    static final void pushLookupResult(ClientScriptState state, byte marker) {
        // Pops the key from the top of the int stack, then pushes the current settings value for
        // that key into the same slot.
        int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.settings.getValue(key, (byte) 44);
    }

    static final void invokeWithBytes(ObjectDefinition vars, ComponentTable operand, ClientScriptState state, int marker) {
        // pops two values from the int stack
        state.intStackSize -= 402182018;
        // The lower popped slot goes into the first array and the next slot up into the second;
        // each is cut to its low 8 bits.
        MapScene.setRegionData(vars, 10, new byte[]{(byte) state.intStack[state.intStackSize * -40654783]}, new byte[]{(byte) state.intStack[1 + -40654783 * state.intStackSize]}, state, 679428845);
    }

    static PooledItem takeFromCache(int marker) {
        // The recycle pool is served first, and a node taken from it is returned whatever its
        // timestamp.
        PooledItem node = (PooledItem) PooledItem.recyclePool.first(-260013722);
        if (null == node) {
            // skips expired nodes until one with the top bit of its expiry time set is found
            do {
                node = (PooledItem) PooledItem.freshPool.first(-260013722);
                if (null == node) {
                    return null;
                }

                // A head node stamped later than now ends the scan with null and stays in the
                // pool.
                if (node.getStamp(240244213) > TimeSource.monotonicMillisWith(1952871403)) {
                    return null;
                }

                // Each node taken here is unlinked before its timestamp is tested, so nodes
                // without the top bit are dropped from the pool, not returned.
                node.unlink((short) -2587);
                node.unlinkWith(983193619);
            } while ((node.timestamp * -6682734244346036901L & Long.MIN_VALUE) == 0L);

            return node;
        } else {
            node.unlink((short) -7746);
            node.unlinkWith(983193619);
            return node;
        }
    }
}
