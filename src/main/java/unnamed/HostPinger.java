/*
 * Keeps a host name and its resolved InetAddress, and measures the host's latency in a loop that
 * pings once and then sleeps one second, for as long as the volatile running flag stays true. The
 * three host setters clear the address and reset latency before resolving the new name, so a
 * failed lookup leaves no address and later pings do nothing. The stop methods only clear the
 * flag, so a loop ends after its current ping and sleep. The class also holds static client
 * helpers: weighted load progress over ScriptState stages, pushing an int onto a script stack,
 * running a script event with substituted arguments, and turning an actor toward its targets.
 */
package unnamed;

import belrebex.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostPinger implements Runnable {
    String host;
    /**
     * Null when no host is set or the name did not resolve; pinging is skipped while it is null.
     */
    InetAddress address;

    /**
     * Stored in encoded form; the getters decode it.
     */
    volatile long latency = -413703904764949517L;

    /**
     * Volatile so that a stop call from another thread is seen by the loop thread.
     */
    volatile boolean running = true;



    /**
     * Each pass pings and sleeps about a second, so clearing running ends the loop within that
     * time.
     */
    public void pingLoop() {
        while (this.running) {
            this.pingOnce(-1322168111);
        }
    }

    /**
     * Latency is reset before the lookup so a value from the old host never outlives the change.
     */
    void applyHost(String host, byte unused) {
        this.host = host;
        this.address = null;
        this.latency = -413703904764949517L;

        if (null != this.host) {
            try {
                this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ignored) {
            }
        }
    }

    void stop() {
        this.running = false;
    }

    void halt(int unused) {
        this.running = false;
    }

    @Override
    public void run() {
        while (this.running) {
            this.pingOnce(-803730933);
        }
    }

    /**
     * Any Throwable from the native ping is dropped and the previous latency is kept, so a failed
     * ping looks the same as no new sample.
     */
    void pingOnce(int unused) {
        if (this.address != null) {
            try {
                byte[] addr = this.address.getAddress();
                // Only the first four address bytes are passed, with a 10000 ms limit; the result
                // is multiplied by the constant that the getters undo.
                this.latency = Ping.method554(addr[0], addr[1], addr[2], addr[3], 10000L) * 413703904764949517L;
            } catch (Throwable ignored) {
            }
        }
        LevelState.sleepFor(1000L);
    }

    void setHost(String host) {
        this.host = host;
        this.address = null;
        this.latency = -413703904764949517L;

        if (null != this.host) {
            try {
                this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ignored) {
            }
        }
    }

    /**
     * Multiplies by the matching constant to recover the value pingOnce stored.
     */
    long getLatencyScaled(byte unused) {
        return -1097049543700481339L * this.latency;
    }

    /**
     * A two-step setup driven by AssetLoader.initState, read through a multiply. The first step
     * waits for belrebex and starts native libraries. The second registers every stage handler.
     * Later calls report weighted progress.
     */
    public static int getLoadPercent(int unused) {
        // initState is always compared through this multiply; the first block runs only while it
        // reads as 0, and the next while it reads as 1.
        if (0 == 1161573955 * AssetLoader.initState) {
            ScriptState.STATE_1.setHandlerChecked(new ErrorTolerantCounter("belrebex"),
                    -1361756129);
            // Returns 1 until the belrebex handler reports 100, so callers keep polling.
            if ((ScriptState.STATE_1.getHandler((short) 256).getStateId
                    ((byte) 126)) != 100)
                return 1;
            // Native startup is attempted only once, and only when belrebex did not fail and native
            // init is not skipped. A NativeLibraryException is reported, any other Throwable is
            // dropped, and the step advances either way.
            if (!((ErrorTolerantCounter) ScriptState.STATE_1.getHandler
                    ((short) 256)).hasFailed(603571529)
                    && !SortedEntry.isFlagEnabled(875038119)) {
                try {
                    UserProfile.clientInstance.loadBelrebex(681070186);
                    WalkStep.maybeShowDialog(-40654783);
                    Ping.init();
                } catch (LibraryLoadException exception) {
                    CacheRegistry.reportThrowable(Mode.ONE,
                            exception.message,
                            exception.errorCode * -1471056865,
                            exception.getCause(), 1947617887);
                }
                catch (Throwable throwable) {
                }
            }
            // The native step runs once: advancing initState here stops this block from running on
            // later calls, whether loading worked or not.
            AssetLoader.initState = -1399503253;
        }
        if (AssetLoader.initState * 1161573955 == 1) {
            AssetLoader.loaders = ScriptState.valuesChecked
                    (1295801497);
            ScriptState.STATE_0.setHandlerChecked
                    (new ArchiveProgress(UrlResource.cache),
                            -1506368427);
            ScriptState.STATE_2.setHandlerChecked(new ErrorTolerantCounter("jaggl"),
                    -1572656671);
            ErrorTolerantCounter progress = new ErrorTolerantCounter("jagdx");
            // jagdx is marked failed up front on any OS whose lowercased name does not start with
            // "win".
            if (!GameApplet.osNameLower.startsWith("win"))
                progress.markFailed(-1781322025);
            ScriptState.STATE_3.setHandlerChecked(progress, -1505171195);
            ScriptState.STATE_4.setHandlerChecked(new ErrorTolerantCounter("sw3d"),
                    -1667789952);
            ScriptState.STATE_5.setHandlerChecked(new ErrorTolerantCounter("hw3d"),
                    -1481574186);
            ScriptState.STATE_6.setHandlerChecked
                    (new ArchiveProgress(AbstractRenderer.archive),
                            -1558465914);
            ScriptState.STATE_7.setHandlerChecked
                    (new ArchiveProgress(ScriptFrame.frameSource),
                            -982435401);
            ScriptState.STATE_8.setHandlerChecked
                    (new ArchiveProgress(SpawnGroup.archive),
                            -855667804);
            ScriptState.STATE_9.setHandlerChecked
                    (new ArchiveProgress(ResourceRef76.requirement),
                            -1843689045);
            ScriptState.STATE_10.setHandlerChecked
                    (new ArchiveProgress(ModelLoader2.sharedStore),
                            -868594923);
            ScriptState.STATE_11.setHandlerChecked
                    (new ArchiveProgress(BlendMode.requirement),
                            -1362980471);
            ScriptState.STATE_12.setHandlerChecked
                    (new ArchiveProgress(Base64Tables.archive),
                            -1239494468);
            ScriptState.STATE_13.setHandlerChecked
                    (new ArchiveProgress(SpriteLoader.requirement),
                            -2115063054);
            ScriptState.STATE_14.setHandlerChecked
                    (new ArchiveProgress(ResourceRef122.requirement),
                            -733103532);
            ScriptState.STATE_15.setHandlerChecked
                    (new ArchiveProgress(SettingsCopier.requirement),
                            -839977287);
            ScriptState.STATE_16.setHandlerChecked
                    (new ArchiveProgress(Language.requirement),
                            -1520723498);
            ScriptState.STATE_17.setHandlerChecked
                    (new ArchiveProgress(ResourceRef487.requirement),
                            -1473038942);
            ScriptState.STATE_18.setHandlerChecked
                    (new ArchiveProgress(ModeFlag.requirement),
                            -1510316859);
            ScriptState.STATE_19.setHandlerChecked
                    (new ArchiveProgress(LayerManager.mainTarget),
                            -688197954);
            ScriptState.STATE_20.setHandlerChecked
                    (new NamedArchiveSource(NodeTable.requirement, "huffman"),
                            -814014918);
            ScriptState.STATE_21.setHandlerChecked
                    (new ArchiveProgress(Drawable.archive),
                            -1127981182);
            ScriptState.STATE_22.setHandlerChecked
                    (new ArchiveProgress(LongHashTable.requirement),
                            -1311453435);
            ScriptState.STATE_23.setHandlerChecked
                    (new ArchiveProgress(ResourceRef297.requirement),
                            -1609886002);
            ScriptState.STATE_24.setHandlerChecked
                    (new SlotProgress(ScriptStateKind.requirement, 0),
                            -1674904800);
            // Each stage must have a handler before the weights are summed, or getHandler would
            // return null in the loops below.
            for (int index = 0; index < AssetLoader.loaders.length;
                 index++) {
                if ((AssetLoader.loaders[index].getHandler
                        ((short) 256))
                        == null)
                    throw new RuntimeException();
            }
            // Sums, per stage, the share already done at registration: weight times percent over
            // 100, with integer division, so weight 10 at 33 percent adds 3.
            int baseTotal = 0;
            ScriptState[] levels = AssetLoader.loaders;
            for (int idx = 0; idx < levels.length; idx++) {
                ScriptState level = levels[idx];
                int weight = level.getStateChecked((short) -19379);
                baseTotal += (weight * level.getHandler((short) 256).getStateId
                        ((byte) 127) / 100);
            }
            // Saved so later calls can subtract the work that was already done before loading
            // began.
            AssetLoader.preloadedWeight = baseTotal * -1500051163;
            AssetLoader.initState = 1495960790;
        }
        // Loaders is cleared once every stage reaches 100, so all later calls return 100 at once.
        if (null == AssetLoader.loaders) return 100;
        int totalWeight = 0;
        int doneWeight = 0;
        // Stays true only if no stage reports below 100.
        boolean complete = true;
        ScriptState[] levels = AssetLoader.loaders;
        for (int idx = 0; idx < levels.length; idx++) {
            ScriptState level = levels[idx];
            int weight = level.getStateChecked((short) -1549);
            int percent = (level.getHandler((short) 256).getStateId((byte) 118));
            if (percent < 100) complete = false;
            totalWeight += weight;
            doneWeight += percent * weight / 100;
        }
        // Clearing here makes the next call take the early return above.
        if (complete) AssetLoader.loaders = null;
        // Work done before loading is taken out of both totals, so progress counts only what was
        // left. With weights 40 and 60, the first already at 100 and the second at 50, done is
        // 40+30-40=30 and total is 100-40=60, giving 50.
        int done = doneWeight - -1705514323 * AssetLoader.preloadedWeight;
        int total = totalWeight - AssetLoader.preloadedWeight * -1705514323;
        // A zero total, when everything was already preloaded, counts as 100 rather than dividing
        // by zero.
        int result = total > 0 ? done * 100 / total : 100;
        // Held at 99 until every stage is complete, so rounding never shows 100 too early.
        if (!complete && result > 99) result = 99;
        return result;
    }

    void pingHost() {
        if (this.address != null) {
            try {
                byte[] addr = this.address.getAddress();
                this.latency = Ping.method554(addr[0], addr[1], addr[2], addr[3], 10000L) * 413703904764949517L;
            } catch (Throwable ignored) {
            }
        }
        LevelState.sleepFor(1000L);
    }

    long getLatency() {
        return -1097049543700481339L * this.latency;
    }


    HostPinger() {
    }

    long getPingTime() {
        return -1097049543700481339L * this.latency;
    }

    long getRoundTrip() {
        return -1097049543700481339L * this.latency;
    }

    void disable() {
        this.running = false;
    }

    void setHostName(String pHost) {
        host = pHost;
        address = null;
        latency = -413703904764949517L;

        if (null != this.host) {
            try {
                address = InetAddress.getByName(host);
            } catch (UnknownHostException ignored) {
            }
        }
    }

    public void pingLoopAgain() {
        while (this.running) {
            this.pingOnce(363780520);
        }
    }

    static final void pushGlobalInt(ClientScriptState state, int i) {
        // The compound assignment advances the stored size first; the slot one below its decoded
        // value, the new top, receives the emailStatus value.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
                685460351 * LoginSession.emailStatus;
    }

    /**
     * objects[0] holds the script id; every later element is an argument, routed by its type to
     * int, string or long locals.
     */
    static void runScriptCommand(ScriptEvent node, int maxOps, int unused) {
        Object[] objects = node.objectValues;
        ModelLoader script =
                InterfaceBuilder.getScript((Integer) objects[0], -2134928484);
        // A script id with no script means nothing runs and no frame is taken.
        if (null == script) return;
        ClientScriptState state = FrameKind.acquireFrame(-1435684560);
        // Local arrays are sized from the script's own counts; passing more arguments of one type
        // than that count would overflow its array.
        state.intLocals =
                new int[1029100355 * script.maxLocals];
        int intIndex = 0;
        state.objectLocals =
                new String[42167939 * script.maxArgs];
        int stringIndex = 0;
        state.longLocals =
                new long[-1074450047 * script.argCount];
        int longIndex = 0;
        // Arguments of any type other than Integer, String or Long are skipped and take no slot.
        for (int argIndex = 1; argIndex < objects.length; argIndex++) {
            if (objects[argIndex] instanceof Integer) {
                int value = (Integer) objects[argIndex];
                // Values from -2147483647 to -2147483639 are markers that are replaced with a
                // field of the event; a missing scriptVarsA or scriptVarsB gives -1.
                if (-2147483647 == value)
                    value = node.offsetY * 2102160625;
                if (-2147483646 == value)
                    value = -31884209 * node.levelIndex;
                if (-2147483645 == value)
                    value = (null != node.scriptVarsA
                            ? node.scriptVarsA.id * -612115075
                            : -1);
                if (value == -2147483644)
                    value = node.offsetX * -23051275;
                if (value == -2147483643)
                    value = (node.scriptVarsA != null
                            ? 741091239 * node.scriptVarsA.childIndex
                            : -1);
                if (-2147483642 == value)
                    value = (null != node.scriptVarsB
                            ? -612115075 * node.scriptVarsB.id
                            : -1);
                if (value == -2147483641)
                    value = (node.scriptVarsB != null
                            ? node.scriptVarsB.childIndex * 741091239
                            : -1);
                if (value == -2147483640)
                    value = 808514059 * node.widthTiles;
                if (-2147483639 == value)
                    value = node.heightTiles * -1647303051;
                state.intLocals[intIndex++] = value;
            } else if (objects[argIndex] instanceof String) {
                String text = (String) objects[argIndex];
                // The marker string "event_opbase" is replaced with the event's label; any other
                // string is copied unchanged.
                if (text.equals("event_opbase"))
                    text = node.label;
                state.objectLocals[stringIndex++] = text;
            } else if (objects[argIndex] instanceof Long) {
                long longValue = (Long) objects[argIndex];
                state.longLocals[longIndex++] = longValue;
            }
        }
        // nestingDepth holds the event's loadStep only while the script runs and is set back to 0
        // afterwards.
        state.nestingDepth = node.loadStep * -874410347;
        ConfigDefinition2.runScript(script, maxOps, state,
                1233599991);
        state.nestingDepth = 0;
    }

    static final void updateFacingTargets
            (SceneActor actor, int i) {
        // Neither array means no targets to track, so there is nothing to do.
        if (actor.altYaws == null
                && null == actor.lockedYaw) return;
        boolean unrotated = true;
        SceneCoord offset =
                client.world.getOrigin((byte) 82);
        // altYaws sets the slot count when present; otherwise lockedYaw's length is used and every
        // target stays -1.
        int slotCount = null != actor.altYaws ? actor.altYaws.length
                : actor.lockedYaw.length;
        for (int idx = 0; idx < slotCount; idx++) {
            int targetId = -1;
            if (null != actor.altYaws) {
                targetId = actor.altYaws[idx];
            }
            // A slot with no target still asks checkTurnLimit with -1; a false result keeps the
            // arrays alive.
            if (targetId == -1) {
                if (!actor.checkTurnLimit(idx, -1, 1638027260)) {
                    unrotated = false;
                }
            } else {
                unrotated = false;
                int deltaX = 0;
                int deltaZ = 0;
                Vector3 position =
                        actor.getLocalTransform().position;
                // When the top two bits are both set, the low 28 bits pack a tile, with x in bits
                // 14 and up and z in the low 14 bits.
                if (-1073741824 == (targetId & ~0x3fffffff)) {
                    // target is a packed tile coordinate
                    int coords = targetId & 268435455;
                    int tileX = coords >> 14;
                    int tileZ = coords & 16383;
                    // Tile to world centre: each tile is 512 units and 256 is half a tile, so tile
                    // 64 past the origin gives 64*512+256=33024.
                    int worldX = (256 + (tileX - -494362861 * offset.x)
                            * 512);
                    int worldZ = (256 + ((tileZ - offset.z * 1139830351)
                            * 512));
                    deltaX = (int) position.x - worldX;
                    deltaZ = (int) position.z - worldZ;
                } else if (0 != (targetId & 32768)) {
                    PlayerActor otherPlayer
                            = (client.players
                            [targetId & 32767]);
                    // A target player or NPC that is gone has its slot reset with -1, and no angle
                    // is worked out for it.
                    if (otherPlayer == null) {
                        actor.checkTurnLimit(idx, -1, 2045077213);
                        continue;
                    }
                    Vector3 otherPos =
                            otherPlayer.getLocalTransform().position;
                    deltaX = (int) position.x - (int) otherPos.x;
                    deltaZ = (int) position.z - (int) otherPos.z;
                } else {
                    Wrapper npcNode
                            = ((Wrapper)
                            client.npcTable.get(targetId));
                    if (null == npcNode) {
                        actor.checkTurnLimit(idx, -1, 1974943761);
                        continue;
                    }
                    Vector3 otherPos
                            = (((NpcActor)
                            npcNode.value).getLocalTransform
                            ().position);
                    deltaX = (int) position.x - (int) otherPos.x;
                    deltaZ = (int) position.z - (int) otherPos.z;
                }
                // A zero offset has no direction, so the slot is left unchanged.
                if (deltaX != 0 || 0 != deltaZ) {
                    // 2607.59... is 16384 over 2π, so radians become 16384 units per turn, masked
                    // to 0..16383; deltaX>0 with deltaZ=0 gives π/2, which is 4096.
                    int rotation
                            = ((int) ((Math.atan2(deltaX, deltaZ)
                            * 2607.5945876176133))
                            & 16383);
                    actor.checkTurnLimit(idx, rotation, 1744072034);
                }
            }
        }
        // Only when every slot was untargeted and checkTurnLimit accepted it are both arrays
        // dropped, which ends tracking.
        if (unrotated) {
            actor.altYaws = null;
            actor.lockedYaw = null;
        }
    }
}
