/*
 * Keeps ambient sound-style sprite effects attached to three kinds of source: scene locs, NpcActor
 * instances and PlayerActor instances. Loc effects go into the worldEffects list, NpcActor effects
 * into actorEffects, and PlayerActor effects into npcEffects, keyed by worldLevel. Creation copies
 * range, height, fade, interval and scale values from the source. It records a footprint from a
 * start corner to an end corner in 512 units per tile, and it preloads the ids the effect may play
 * through EntryCache.sharedBuffer. Refresh methods re-read sources that can change and drop the
 * looping primary sprite when its id changes. updateAll moves the actor-bound effects and passes
 * every effect to SocketConnection.updateParticleEmitter, while updateSprites creates, moves and
 * releases the primary and secondary sprites. Clear and remove methods stop and release sprites
 * before unlinking the effect node.
 */
package unnamed;

/**
 * Each instance is one effect node. unlink, called by every clear and remove path, comes from
 * CachedNode, since this class does not declare it. The static lists and table below hold the live
 * instances.
 */
public class SceneEffect extends CachedNode {

    /**
     * Lower x corner of the footprint in fine units: a tile x of 3 becomes 3 << 9 = 1536. Every
     * write multiplies by 1256730805 and every read by 241384861. Any new access must reuse these
     * two constants, and the same holds for the other scaled fields, each with its own pair.
     */
    int startX;
    /**
     * Loc-backed effects in creation order. The create methods append to it, and the tick, update,
     * clear and removeLocEffect methods walk it with takeNextNode and pollCursor.
     */
    static EventDispatcher worldEffects;
    /**
     * NpcActor-backed effects. They are appended only on the actor branch of the create methods,
     * and updateAll moves them each call to follow the actor.
     */
    static EventDispatcher actorEffects;
    /**
     * Set when the loc has childIds or the actor definition has morphIds. The tickAnimated methods
     * re-read the source only for effects that have this flag, because only those sources can
     * switch variant.
     */
    boolean animating;
    /**
     * One-shot sprite chosen from spriteIds. updateSprites keeps at most one alive per effect, and
     * the spawn countdown stops while it exists.
     */
    MovementController secondarySprite;
    /**
     * Upper x corner: start plus the source's span in tiles, shifted by 9. Both sprites sit midway
     * between startX and endX.
     */
    int endX;
    /**
     * Lower corner on the second horizontal axis. Sprites copy it into the z of their position
     * vectors, not y.
     */
    int startY;
    /**
     * 512 equals 1 << 9, the factor every tile shift in this class applies. The << 8 shifts in
     * updateAll give half of it.
     */
    static final int UNIT_SCALE = 512;
    /**
     * Upper corner on the second axis, paired with startY for the z midpoint.
     */
    int endY;
    /**
     * PlayerActor source, set only for effects stored in npcEffects. It stays null for loc and
     * actor effects, which is how refreshSource tells the branches apart.
     */
    PlayerActor npc;
    /**
     * Position handed to each secondary sprite. Each spawn overwrites it in place, so all
     * secondary sprites of one effect share this object.
     */
    Vector3 secondaryPosition;
    /**
     * Vertical value passed to createSprite: lodLevel or soundHeight shifted by 9, so 2 becomes
     * 1024. Npc effects always use 0.
     */
    int height;
    /**
     * Range passed to createSprite. When it reads as zero, updateSprites plays nothing and stops
     * any primary sprite.
     */
    int range;
    /**
     * Volume source for updateSprites. During an animation change in updateAll it also acts as a
     * fade counter, lowered each call until it reaches zero.
     */
    int fadeTicks;
    /**
     * NpcActor source for actorEffects entries. It is checked after locType, so a loc effect never
     * uses it.
     */
    NpcActor actor;
    /**
     * Position handed to the primary sprite. Only its x and z are set in this class, to the
     * footprint midpoint.
     */
    Vector3 spritePosition;
    /**
     * Movement state seen at the last animation decision in updateAll, compared against the
     * freshly computed state. It is written back only when a decision settles, not on every call.
     */
    int stateFlag;
    /**
     * updateAll computes one of these four values. It gives 0 when no sequence is running or the
     * navigator is enabled, 2 and 3 for the two groups of four sequence slots, and 1 for any other
     * running sequence.
     */
    static final int STATE_NONE = 0;
    static final int STATE_DEFAULT = 1;
    static final int STATE_OTHER = 2;
    static final int STATE_ALTERNATE = 3;
    /**
     * PlayerActor effects, keyed by the source's worldLevel. A keyed lookup lets stepNpcEffect and
     * removeNpcEffect find an effect without walking a list.
     */
    static LongHashTable npcEffects = new LongHashTable(16);
    /**
     * Id of the looping primary sprite. Reads give -1 when there is none, and any change of this
     * value makes the refresh methods drop the current primary sprite.
     */
    int animationId;
    /**
     * Lower bound of the random secondary-sprite scale. When it and scaleMax both read 256, the
     * scale is fixed at 256 with no random draw.
     */
    int scaleMin;
    int scaleMax;
    /**
     * Loc definition for effects in worldEffects. Its typeId is what the removeLocEffect methods
     * match on, and getChild on it resolves the current variant.
     */
    ObjectDefinition5 locType;
    /**
     * Looping sprite for animationId. Every release path first calls updateMovement on it, then
     * EntryCache.sharedBuffer.release, and then clears this field.
     */
    MovementController primarySprite;
    /**
     * Countdown to the next secondary spawn. It is drawn between intervalMin and intervalMax and
     * lowered by updateSprites' last argument on each call with no secondary sprite.
     */
    int nextSpawnTicks;
    /**
     * Lower bound of the spawn interval. The random draw adds a value in [0, intervalMax -
     * intervalMin) to it.
     */
    int intervalMin;
    int intervalMax;
    /**
     * Candidate ids for secondary sprites, from the loc's altModelIds. A null value means no
     * secondary sprite is spawned, and null also skips the interval draw at creation.
     */
    int[] spriteIds;
    /**
     * Plane of the effect. updateSprites plays sprites only when its first argument equals this
     * value, and the removeLocEffect methods match on it.
     */
    int plane;
    public static DefinitionLoader2 world;

    /**
     * Builds one effect from the first non-null source in the order loc, actor, npc, and ignores
     * the rest. With all three null the effect is linked nowhere and is dropped.
     */
    public static void createEffect(int plane, int x, int y, int rot, ObjectDefinition5 loc, NpcActor actor, PlayerActor npc) {
        SceneEffect eft = new SceneEffect();
        eft.plane = plane * 1496672053;
        // The start corner is the tile origin scaled by 512. Tile (10, 4) gives startX 5120 and
        // startY 2048.
        eft.startX = ((x << 9) * 1256730805);
        eft.startY = ((y << 9) * 720234257);
        if (null != loc) {
            eft.locType = loc;
            // Spans along the two axes in tiles. The rotation test below decides which loc field
            // feeds which axis.
            int spanX = loc.ambientLight * 1268289173;
            int spanY = loc.contrast * 526263451;
            // For rotation 1 or 3 the spans swap. A loc 2 by 1 at tile (10, 4) then ends at tile
            // (11, 6) instead of (12, 5).
            if (1 == rot || 3 == rot) {
                spanX = loc.contrast * 526263451;
                spanY = loc.ambientLight * 1268289173;
            }
            // The end corner lies span tiles past the start and is shifted the same way. A span of
            // 2 from tile 10 gives 12 << 9 = 6144.
            eft.endX = ((x + spanX << 9) * -1572859161);
            eft.endY = ((y + spanY << 9) * -382477965);
            // The loc's sound and scale fields are copied here. refreshSource overwrites them on
            // the next line when the loc has children.
            eft.animationId = loc.ambientSound * -746846113;
            eft.range = ((loc.anchorZ * -440762793 << 9) * 2065154793);
            eft.fadeTicks = loc.soundVolume * -1245547669;
            eft.intervalMin = loc.soundIntervalMin * 1271893321;
            eft.intervalMax = loc.soundIntervalMax * 859796343;
            eft.spriteIds = loc.altModelIds;
            eft.scaleMax = loc.soundScaleMax * -251128099;
            eft.scaleMin = loc.soundScaleMin * 561758907;
            // Height is set only here for loc effects. refreshSource zeroes it when no child
            // resolves but never re-reads it from a child.
            eft.height = ((loc.lodLevel * -1204629329 << 9) * 1738096919);
            // A loc with childIds can switch variant, so it is marked animating and re-read at
            // once. Everything after this point, including the preloads, then uses the current
            // child's values rather than the base loc's.
            if (null != loc.childIds) {
                eft.animating = true;
                eft.refreshSource(-1240794061);
            }
            // The first secondary spawn waits a random count in [intervalMin, intervalMax).
            // Math.random() stays below 1, so with 10 and 30 the cast yields 10 to 29.
            if (null != eft.spriteIds) {
                eft.nextSpawnTicks = ((int) (Math.random() * (eft.intervalMax * -191917753 - (eft.intervalMin * 710010565))) + 710010565 * eft.intervalMin) * -1684232731;
            }
            // Linking happens after the values are settled, so a tick walking worldEffects never
            // sees a half-built effect.
            worldEffects.linkLast(eft, (byte) 3);
            // Preloads the primary id and every candidate secondary id, so updateSprites can
            // create them later.
            EntryCache.sharedBuffer.preload(eft.animationId * -467922539, 2072643835);
            EntryCache.sharedBuffer.preloadAll(eft.spriteIds, -1675419705);
        } else {
            if (null != actor) {
                eft.actor = actor;
                // Starts from the actor's own definition. A morph is resolved below before any
                // value is read.
                ActorType def = actor.definition;
                // A definition with morphIds is replaced by its resolved variant, which can be
                // null. In that case the end corner, id, range, fade, scale and height keep their
                // zero defaults.
                if (null != def.morphIds) {
                    eft.animating = true;
                    def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                }
                if (null != def) {
                    // The footprint spans def.size tiles each way: size 2 at tile x 10 gives
                    // startX 5120 and endX 6144. updateAll later replaces both corners with live
                    // positions.
                    eft.endX = ((x + 396126073 * def.size << 9) * -1572859161);
                    eft.endY = ((y + 396126073 * def.size << 9) * -382477965);
                    // The starting primary id comes from SyncedSlotHolder.resolveSlotCount, the
                    // same call refreshSource uses for its change test.
                    eft.animationId = SyncedSlotHolder.resolveSlotCount(actor, (byte) -9) * 954446269;
                    eft.range = ((def.soundRange * -614846153 << 9) * 2065154793);
                    eft.fadeTicks = def.soundVolume * 1679010641;
                    eft.scaleMax = def.soundScaleMax * 1353843695;
                    eft.scaleMin = def.soundScaleMin * -1926969269;
                    eft.height = ((def.soundHeight * 615077199 << 9) * 1738096919);
                    // Preloads the four ids that pickAnimationFrame chooses among, so switching
                    // between them needs no fetch at play time.
                    EntryCache.sharedBuffer.preload(def.idleSound * -745106829, 2091172579);
                    EntryCache.sharedBuffer.preload(def.runSound * -1343867989, 2107447874);
                    EntryCache.sharedBuffer.preload(def.defaultSound * 718718103, 2043224028);
                    EntryCache.sharedBuffer.preload(def.walkSound * -1451088619, 2084987966);
                }
                // Linked even when the resolved definition is null, so updateAll still visits the
                // effect and can pick up values once the actor changes state.
                SceneEffect.actorEffects.linkLast(eft, (byte) 3);
            } else if (null != npc) {
                eft.npc = npc;
                // Npc effects take npc.getYawStep() as the span on both axes. updateAll rebuilds
                // these corners from the live position.
                eft.endX = ((x + npc.getYawStep(1390178159) << 9) * -1572859161);
                eft.endY = ((y + npc.getYawStep(1390178159) << 9) * -382477965);
                // Starting id from Coord.resolveSlot, the same lookup that updateAll and
                // refreshSource use for npc effects.
                eft.animationId = Coord.resolveSlot(npc, 1008135915) * 954446269;
                eft.range = ((npc.appearanceDirty * -383990425 << 9) * 2065154793);
                eft.fadeTicks = npc.colorSkin * -1947732875;
                // Fixed scale pair, the same constants every non-loc path and reset branch
                // assigns.
                eft.scaleMax = 110866176;
                eft.scaleMin = 1592342272;
                eft.height = 0;
                // Stored under worldLevel rather than appended to a list. stepNpcEffect and
                // removeNpcEffect look it up by that same key.
                SceneEffect.npcEffects.put(eft, npc.worldLevel * -1633046203);
                // Preloads the four colour-named ids of the npc, mirroring the four sound preloads
                // on the actor path.
                EntryCache.sharedBuffer.preload(npc.colorHair * -136703865, 2082360447);
                EntryCache.sharedBuffer.preload(npc.colorTorso * -559911015, 2078421014);
                EntryCache.sharedBuffer.preload(npc.colorLegs * -1098026127, 2106999796);
                EntryCache.sharedBuffer.preload(npc.colorFeet * -502059985, 2107470078);
            }
        }
    }

    /**
     * Re-reads the effect's values from its source with the same priority as creation: loc, then
     * actor, then npc. If the primary id changed, it stops and releases the looping sprite so that
     * updateSprites creates a new one for the new id.
     */
    void refreshSource(int dummy) {
        try {
            // Keeps the id before re-reading. The comparison at the end against this value is the
            // only trigger for dropping the primary sprite.
            int lastAnim = -467922539 * animationId;
            if (locType != null) {
                // When client.gameMode reads as 4, the loc variant is resolved against
                // GameState2.alternateScope as its second scope.
                ObjectDefinition5 loc = locType.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4 ? GameState2.alternateScope : MapScene.sharedBuffer, -664789892);
                // A resolved child supplies the new values. height is not among them and keeps its
                // creation value.
                if (null != loc) {
                    animationId = loc.ambientSound * -746846113;
                    range = ((loc.anchorZ * -440762793 << 9) * 2065154793);
                    fadeTicks = loc.soundVolume * -1245547669;
                    intervalMin = loc.soundIntervalMin * 1271893321;
                    intervalMax = loc.soundIntervalMax * 859796343;
                    spriteIds = loc.altModelIds;
                    scaleMax = loc.soundScaleMax * -251128099;
                    scaleMin = loc.soundScaleMin * 561758907;
                } else {
                    // A null child means the current variant plays nothing. The id becomes -1
                    // times 954446269, the way the other paths store -1, and spriteIds null stops
                    // further secondary spawns.
                    animationId = -954446269;
                    range = 0;
                    fadeTicks = 0;
                    intervalMin = 0;
                    intervalMax = 0;
                    spriteIds = null;
                    scaleMax = 110866176;
                    scaleMin = 1592342272;
                    height = 0;
                }
            } else {
                if (actor != null) {
                    // The actor branch does work only when the slot id differs from the stored
                    // one. An unchanged id leaves range, height, fade and scale as they were.
                    int animId = SyncedSlotHolder.resolveSlotCount(actor, (byte) -16);
                    if (lastAnim != animId) {
                        animationId = animId * 954446269;
                        ActorType def = actor.definition;
                        // The morph is resolved again on each change, since the variant may differ
                        // from the one seen at creation.
                        if (def.morphIds != null) {
                            def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                        }
                        if (null != def) {
                            range = ((def.soundRange * -614846153 << 9) * 2065154793);
                            height = ((def.soundHeight * 615077199 << 9) * 1738096919);
                            fadeTicks = def.soundVolume * 1679010641;
                            scaleMax = def.soundScaleMax * 1353843695;
                            scaleMin = def.soundScaleMin * -1926969269;
                        } else {
                            // With no resolved definition the new id is kept but the other values
                            // are zeroed. A zero range then makes updateSprites play nothing.
                            height = 0;
                            range = 0;
                            fadeTicks = 0;
                            scaleMax = 110866176;
                            scaleMin = 1592342272;
                        }
                    }
                } else {
                    if (npc != null) {
                        // The npc branch has no change test. Each call reassigns every value, and
                        // the closing check still drops the sprite only if the id moved.
                        animationId = Coord.resolveSlot(npc, -1851067788) * 954446269;
                        range = ((npc.appearanceDirty * -383990425 << 9) * 2065154793);
                        height = 0;
                        fadeTicks = npc.colorSkin * -1947732875;
                        scaleMax = 110866176;
                        scaleMin = 1592342272;
                    }
                }
            }
            // On an id change only the looping primary sprite is stopped (with 100) and released.
            // A running secondary one-shot is left to finish.
            if (animationId * -467922539 != lastAnim) {
                if (null != primarySprite) {
                    if (primarySprite != null) {
                        primarySprite.updateMovement(100, -1377825579);
                        EntryCache.sharedBuffer.release(primarySprite, (byte) 15);
                        primarySprite = null;
                    }
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped by ErrorReporter with a tag for this method,
            // so the caller sees the wrapped exception.
            throw ErrorReporter.wrapError(e, ("ait.a(" + ')'));
        }
    }

    /**
     * Tears down effects. It always handles every loc effect with both its sprites. With
     * clearInteractive it also handles every actor and npc effect, but only their primary sprite.
     * Sprites are stopped with 150 here, whereas the single-effect removals pass 100.
     */
    public static void clearEffects(boolean clearInteractive) {
        // Walks worldEffects with the list's cursor and unlinks each node during the walk.
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -2469); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -124)) {
            // Each sprite is stopped, handed back to EntryCache.sharedBuffer and its field
            // cleared. A later updateSprites on a stale reference therefore finds null, not a
            // released sprite.
            if (null != eft.primarySprite) {
                eft.primarySprite.updateMovement(150, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 41);
                eft.primarySprite = null;
            }
            if (eft.secondarySprite != null) {
                eft.secondarySprite.updateMovement(150, -1377825579);
                EntryCache.sharedBuffer.release(eft.secondarySprite, (byte) 34);
                eft.secondarySprite = null;
            }
            // Removes the node from worldEffects once both its sprites are gone.
            eft.unlink((short) -24130);
        }
        // With clearInteractive false, actor and npc effects survive along with their sprites.
        if (clearInteractive) {
            for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -3463); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -79)) {
                if (eft.primarySprite != null) {
                    eft.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -65);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -24390);
            }
            // npcEffects is a table, so it is walked with firstNode and nextInBucket instead of
            // the list cursor.
            for (SceneEffect eft = (SceneEffect) npcEffects.firstNode((byte) -85); null != eft; eft = (SceneEffect) npcEffects.nextInBucket(292963226)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -23);
                    eft.primarySprite = null;
                }
                // Unlink takes the effect out of the table, so a later stepNpcEffect for the same
                // worldLevel finds nothing.
                eft.unlink((short) -31717);
            }
        }
    }

    /**
     * Performs the same teardown as clearEffects, step for step, with the same 150 stop argument
     * and the same clearInteractive split.
     */
    public static void clearEffectsTimed(boolean clearInteractive) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) 21825); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -30)) {
            if (null != eft.primarySprite) {
                eft.primarySprite.updateMovement(150, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -11);
                eft.primarySprite = null;
            }
            if (eft.secondarySprite != null) {
                eft.secondarySprite.updateMovement(150, -1377825579);
                EntryCache.sharedBuffer.release(eft.secondarySprite, (byte) -95);
                eft.secondarySprite = null;
            }
            eft.unlink((short) -210);
        }
        if (clearInteractive) {
            for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) 6312); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -8)) {
                if (eft.primarySprite != null) {
                    eft.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -33);
                    eft.primarySprite = null;
                }
                eft.unlink((short) 196);
            }
            for (SceneEffect eft = (SceneEffect) npcEffects.firstNode((byte) -100); null != eft; eft = (SceneEffect) npcEffects.nextInBucket(292963226)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 110);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -18058);
            }
        }
    }

    /**
     * Chooses which of the actor's four sound ids fits its current movement. The tests match the
     * state classification in updateAll, so the two agree on walk and run.
     */
    static int pickAnimationFrame(NpcActor actor) {
        ActorType def = actor.definition;
        // A morph that resolves to null has no sound set, so -1 is returned before any field is
        // read.
        if (null != def.morphIds) {
            def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if (null == def) {
                return -1;
            }
        }
        // defaultSound is the result when a sequence runs but matches neither group of four slots.
        int animId = def.defaultSound * 718718103;
        ModelDefinition state = actor.getSequence(109758245);
        int currentAnim = actor.navigator.getSequenceId(-2128241541);
        // A running sequence counts only while the navigator is disabled. With no sequence (-1) or
        // an enabled navigator, idleSound is chosen.
        if (-1 != currentAnim && !actor.navigator.enabled) {
            // The colourG, colourT, colourD and colourB slots of the actor's sequence definition
            // map to walkSound. This is the same group that gives state 2 in updateAll.
            if (currentAnim == 1135910265 * state.colourG || currentAnim == (-694202281 * state.colourT) || currentAnim == (-1866510283 * state.colourD) || 1080509679 * state.colourB == currentAnim) {
                animId = -1451088619 * def.walkSound;
            } else {
                // The colourU, colourZ, colourF and colourQ slots map to runSound, matching state
                // 3 in updateAll.
                if (currentAnim == -1862010999 * state.colourU || currentAnim == -1589164129 * state.colourZ || currentAnim == 551649217 * state.colourF || currentAnim == (-1626324577 * state.colourQ)) {
                    animId = def.runSound * -1343867989;
                }
            }
        } else {
            animId = def.idleSound * -745106829;
        }
        return animId;
    }

    /**
     * Re-reads the source of every animating loc and actor effect. Npc effects are not walked
     * here; they are refreshed through stepNpcEffect.
     */
    public static void tickAnimated() {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) 25458); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -125)) {
            // Effects without the flag have fixed sources, so re-reading them would change
            // nothing.
            if (eft.animating) {
                eft.refreshSource(-2144505038);
            }
        }
        for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) 3038); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -84)) {
            if (eft.animating) {
                eft.refreshSource(-1443807353);
            }
        }
    }

    /**
     * Same walk as tickAnimated: animating effects in worldEffects first, then in actorEffects.
     */
    public static void tickAnimatedAlt() {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -7477); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -91)) {
            if (eft.animating) {
                eft.refreshSource(-2110839841);
            }
        }
        for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -3000); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -126)) {
            if (eft.animating) {
                eft.refreshSource(-1301166617);
            }
        }
    }

    /**
     * Same walk as tickAnimated, with the same order and the same animating filter.
     */
    public static void tickAnimatedSecond() {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) 3212); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -94)) {
            if (eft.animating) {
                eft.refreshSource(-1294232056);
            }
        }
        for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) 18584); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -70)) {
            if (eft.animating) {
                eft.refreshSource(-925072552);
            }
        }
    }

    /**
     * Refreshes this effect's animation, range, and other params from its source.
     */
    void updateSource() {
        // Baseline id for the change test at the end of the method.
        int lastAnim = animationId * -467922539;
        if (locType != null) {
            // Effect uses a loc
            ObjectDefinition5 loc = locType.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4 ? GameState2.alternateScope : MapScene.sharedBuffer, -664789892);
            // A null child resets every value, including height and spriteIds, in the else branch.
            if (null != loc) {
                animationId = loc.ambientSound * -746846113;
                range = ((loc.anchorZ * -440762793 << 9) * 2065154793);
                fadeTicks = loc.soundVolume * -1245547669;
                intervalMin = loc.soundIntervalMin * 1271893321;
                intervalMax = loc.soundIntervalMax * 859796343;
                spriteIds = loc.altModelIds;
                scaleMax = loc.soundScaleMax * -251128099;
                scaleMin = loc.soundScaleMin * 561758907;
            } else {
                animationId = -954446269;
                range = 0;
                fadeTicks = 0;
                intervalMin = 0;
                intervalMax = 0;
                spriteIds = null;
                scaleMax = 110866176;
                scaleMin = 1592342272;
                height = 0;
            }
        } else {
            if (actor != null) {
                // Effect uses an actor
                int animId = SyncedSlotHolder.resolveSlotCount(actor, (byte) -1);
                // Only a new slot id re-reads the actor definition, which keeps unchanged actors
                // from rewriting their values.
                if (lastAnim != animId) {
                    animationId = animId * 954446269;
                    ActorType def = actor.definition;
                    if (def.morphIds != null) {
                        // A morph that resolves to null falls to the reset branch below while
                        // keeping the new id.
                        def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                    }
                    if (null != def) {
                        range = ((def.soundRange * -614846153 << 9) * 2065154793);
                        height = ((def.soundHeight * 615077199 << 9) * 1738096919);
                        fadeTicks = def.soundVolume * 1679010641;
                        scaleMax = def.soundScaleMax * 1353843695;
                        scaleMin = def.soundScaleMin * -1926969269;
                    } else {
                        height = 0;
                        range = 0;
                        fadeTicks = 0;
                        scaleMax = 110866176;
                        scaleMin = 1592342272;
                    }
                }
            } else {
                if (npc != null) {
                    // Effect uses an NPC
                    animationId = Coord.resolveSlot(npc, -252156987) * 954446269;
                    // Npc effects are always fully reassigned, whether or not the id changed.
                    range = ((npc.appearanceDirty * -383990425 << 9) * 2065154793);
                    height = 0;
                    fadeTicks = npc.colorSkin * -1947732875;
                    scaleMax = 110866176;
                    scaleMin = 1592342272;
                }
            }
        }
        if (animationId * -467922539 != lastAnim) {
            // Animation id has changed, delete primary sprite before it is recreated in updateSprites
            if (null != primarySprite) {
                if (primarySprite != null) {
                    primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(primarySprite, (byte) -49);
                    primarySprite = null;
                }
            }
        }
    }

    /**
     * Syncs this effect's source
     */
    void syncSource() {
        // Baseline id for the change test at the end of the method, taken before any branch
        // rewrites it.
        int lastAnim = animationId * -467922539;
        if (locType != null) {
            // Effect uses a loc
            ObjectDefinition5 loc = locType.getChild(MapScene.sharedBuffer, client.gameMode * 1947779665 == 4 ? GameState2.alternateScope : MapScene.sharedBuffer, -664789892);
            // A resolved child supplies the new loc values. height keeps its creation value on
            // this path.
            if (null != loc) {
                animationId = loc.ambientSound * -746846113;
                range = ((loc.anchorZ * -440762793 << 9) * 2065154793);
                fadeTicks = loc.soundVolume * -1245547669;
                intervalMin = loc.soundIntervalMin * 1271893321;
                intervalMax = loc.soundIntervalMax * 859796343;
                spriteIds = loc.altModelIds;
                scaleMax = loc.soundScaleMax * -251128099;
                scaleMin = loc.soundScaleMin * 561758907;
            } else {
                animationId = -954446269;
                range = 0;
                fadeTicks = 0;
                intervalMin = 0;
                intervalMax = 0;
                spriteIds = null;
                scaleMax = 110866176;
                scaleMin = 1592342272;
                height = 0;
            }
        } else {
            if (actor != null) {
                // Effect uses an actor
                int animId = SyncedSlotHolder.resolveSlotCount(actor, (byte) 58);
                // Unchanged slot ids leave the actor-derived values alone.
                if (lastAnim != animId) {
                    animationId = animId * 954446269;
                    ActorType def = actor.definition;
                    if (def.morphIds != null) {
                        def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                    }
                    if (null != def) {
                        range = ((def.soundRange * -614846153 << 9) * 2065154793);
                        height = ((def.soundHeight * 615077199 << 9) * 1738096919);
                        fadeTicks = def.soundVolume * 1679010641;
                        scaleMax = def.soundScaleMax * 1353843695;
                        scaleMin = def.soundScaleMin * -1926969269;
                    } else {
                        height = 0;
                        range = 0;
                        fadeTicks = 0;
                        scaleMax = 110866176;
                        scaleMin = 1592342272;
                    }
                }
            } else {
                if (npc != null) {
                    // Effect uses an NPC
                    animationId = Coord.resolveSlot(npc, -884352698) * 954446269;
                    // The npc range comes from appearanceDirty shifted by 9, the same as at
                    // creation.
                    range = ((npc.appearanceDirty * -383990425 << 9) * 2065154793);
                    height = 0;
                    fadeTicks = npc.colorSkin * -1947732875;
                    scaleMax = 110866176;
                    scaleMin = 1592342272;
                }
            }
        }
        if (animationId * -467922539 != lastAnim) {
            // Animation id has changed, delete primary sprite before it is recreated in updateSprites
            if (null != primarySprite) {
                if (primarySprite != null) {
                    primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(primarySprite, (byte) -54);
                    primarySprite = null;
                }
            }
        }
    }

    /**
     * Builds an effect exactly as createEffect does. Changes to source priority, spans or preloads
     * need to be made in createEffect, createEffectAlt and createEffectAlt2 alike.
     */
    public static void createEffectAlt(int plane, int x, int y, int rot, ObjectDefinition5 loc, NpcActor actor, PlayerActor npc) {
        SceneEffect eft = new SceneEffect();
        eft.plane = plane * 1496672053;
        eft.startX = ((x << 9) * 1256730805);
        eft.startY = ((y << 9) * 720234257);
        if (null != loc) {
            eft.locType = loc;
            int spanX = loc.ambientLight * 1268289173;
            int spanY = loc.contrast * 526263451;
            // Rotation 1 or 3 swaps the spans, as in createEffect.
            if (1 == rot || 3 == rot) {
                spanX = loc.contrast * 526263451;
                spanY = loc.ambientLight * 1268289173;
            }
            eft.endX = ((x + spanX << 9) * -1572859161);
            eft.endY = ((y + spanY << 9) * -382477965);
            eft.animationId = loc.ambientSound * -746846113;
            eft.range = ((loc.anchorZ * -440762793 << 9) * 2065154793);
            eft.fadeTicks = loc.soundVolume * -1245547669;
            eft.intervalMin = loc.soundIntervalMin * 1271893321;
            eft.intervalMax = loc.soundIntervalMax * 859796343;
            eft.spriteIds = loc.altModelIds;
            eft.scaleMax = loc.soundScaleMax * -251128099;
            eft.scaleMin = loc.soundScaleMin * 561758907;
            eft.height = ((loc.lodLevel * -1204629329 << 9) * 1738096919);
            // Locs with children are re-read before the preloads, so the child's ids are fetched.
            if (null != loc.childIds) {
                eft.animating = true;
                eft.refreshSource(-1718209074);
            }
            if (null != eft.spriteIds) {
                eft.nextSpawnTicks = ((int) (Math.random() * (eft.intervalMax * -191917753 - (eft.intervalMin * 710010565))) + 710010565 * eft.intervalMin) * -1684232731;
            }
            worldEffects.linkLast(eft, (byte) 3);
            EntryCache.sharedBuffer.preload(eft.animationId * -467922539, 2052099578);
            EntryCache.sharedBuffer.preloadAll(eft.spriteIds, 1408960575);
        } else {
            // The actor branch runs only when loc is null, and the npc branch only when actor is
            // null too.
            if (null != actor) {
                eft.actor = actor;
                ActorType def = actor.definition;
                if (null != def.morphIds) {
                    eft.animating = true;
                    def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                }
                if (null != def) {
                    eft.endX = ((x + 396126073 * def.size << 9) * -1572859161);
                    eft.endY = ((y + 396126073 * def.size << 9) * -382477965);
                    eft.animationId = SyncedSlotHolder.resolveSlotCount(actor, (byte) 34) * 954446269;
                    eft.range = ((def.soundRange * -614846153 << 9) * 2065154793);
                    eft.fadeTicks = def.soundVolume * 1679010641;
                    eft.scaleMax = def.soundScaleMax * 1353843695;
                    eft.scaleMin = def.soundScaleMin * -1926969269;
                    eft.height = ((def.soundHeight * 615077199 << 9) * 1738096919);
                    EntryCache.sharedBuffer.preload(def.idleSound * -745106829, 2085650948);
                    EntryCache.sharedBuffer.preload(def.runSound * -1343867989, 2063636405);
                    EntryCache.sharedBuffer.preload(def.defaultSound * 718718103, 2084853334);
                    EntryCache.sharedBuffer.preload(def.walkSound * -1451088619, 2143967652);
                }
                SceneEffect.actorEffects.linkLast(eft, (byte) 3);
            } else if (null != npc) {
                eft.npc = npc;
                eft.endX = ((x + npc.getYawStep(1390178159) << 9) * -1572859161);
                eft.endY = ((y + npc.getYawStep(1390178159) << 9) * -382477965);
                eft.animationId = Coord.resolveSlot(npc, -694976998) * 954446269;
                eft.range = ((npc.appearanceDirty * -383990425 << 9) * 2065154793);
                eft.fadeTicks = npc.colorSkin * -1947732875;
                eft.scaleMax = 110866176;
                eft.scaleMin = 1592342272;
                eft.height = 0;
                // Keyed by worldLevel like the npc effects from the other create methods.
                SceneEffect.npcEffects.put(eft, npc.worldLevel * -1633046203);
                EntryCache.sharedBuffer.preload(npc.colorHair * -136703865, 2142976133);
                EntryCache.sharedBuffer.preload(npc.colorTorso * -559911015, 2047750782);
                EntryCache.sharedBuffer.preload(npc.colorLegs * -1098026127, 2127702507);
                EntryCache.sharedBuffer.preload(npc.colorFeet * -502059985, 2042525031);
            }
        }
    }

    /**
     * Refreshes the effect for the specified npc, creating it if none exists.
     */
    public static void stepNpcEffect(PlayerActor npc) {
        // Looks up the effect under the same worldLevel key the create methods store it under.
        SceneEffect eft = (SceneEffect) npcEffects.get(npc.worldLevel * -1633046203);
        if (null == eft) {
            // Create effect for this npc if none exists
            ItemSlotType.spawnParticleEffect(npc.plane, npc.pathXs[0], npc.pathYs[0], 0,
                    null, null, npc, (short) 8192);
        } else {
            // An existing effect is re-read. For npc effects that reassigns every value and may
            // drop the primary sprite if the id changed.
            eft.refreshSource(-951702842);
        }
    }

    /**
     * Refreshes world, actor, and npc scene effects.
     */
    public static void updateAll(int viewDist, int viewW, int viewH, int viewSq) {
        // Update world effects
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -827); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -11)) {
            // Loc effects keep fixed corners, so they go straight to the emitter update.
            SocketConnection.updateParticleEmitter(eft, viewDist, viewW, viewH, viewSq, 1386499311);
        }
        // Update actor-parented effects
        for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -1114); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -127)) {
            // Classifies the actor's movement the same way pickAnimationFrame does. The result is
            // 0 with no sequence or an enabled navigator, 2 for the walk group, 3 for the run
            // group and 1 otherwise.
            int stateFlag = 1;
            ModelDefinition state = eft.actor.getSequence(-1565486815);
            int currentAnim = eft.actor.navigator.getSequenceId(-2134515406);
            if (currentAnim != -1 && !eft.actor.navigator.enabled) {
                if (currentAnim == 1135910265 * state.colourG || currentAnim == -694202281 * state.colourT || (-1866510283 * state.colourD == currentAnim) || currentAnim == state.colourB * 1080509679) {
                    stateFlag = 2;
                } else {
                    if (state.colourU * -1862010999 == currentAnim || currentAnim == -1589164129 * state.colourZ || currentAnim == 551649217 * state.colourF || currentAnim == -1626324577 * state.colourQ) {
                        stateFlag = 3;
                    }
                }
            } else {
                stateFlag = 0;
            }
            // Only a changed state leads to an animation decision. stateFlag is written back only
            // when that decision settles, so a fade in progress re-enters this branch on every
            // call until it completes.
            if (stateFlag != eft.stateFlag * 1935120353) {
                int animId = SyncedSlotHolder.resolveSlotCount(eft.actor, (byte) 12);
                ActorType def = eft.actor.definition;
                if (null != def.morphIds) {
                    def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                }
                // A null resolved definition or a slot id of -1 clears the id at once, with no
                // fade, and records the new state.
                if (null != def && -1 != animId) {
                    if (-467922539 * eft.animationId != animId) {
                        // With a primary sprite playing, fadeTicks drops by a fixed step per call.
                        // The sprite is released and the new id adopted only once the counter
                        // reaches zero or below, so the old loop fades before the switch. With no
                        // sprite the switch happens at once.
                        boolean replace = false;
                        if (null != eft.primarySprite) {
                            eft.fadeTicks -= 575705600;
                            if (-549762567 * eft.fadeTicks <= 0) {
                                eft.primarySprite.updateMovement(100, -1377825579);
                                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 21);
                                eft.primarySprite = null;
                                replace = true;
                            }
                        } else {
                            replace = true;
                        }
                        if (replace) {
                            // The fade counter is restored to the definition's volume for the new
                            // sprite. The new state is recorded, which ends the re-entry into this
                            // branch.
                            eft.fadeTicks = def.soundVolume * 1679010641;
                            eft.animationId = animId * 954446269;
                            eft.stateFlag = stateFlag * -1343034335;
                        }
                    } else {
                        // The id already matches, so only the state is recorded and the full
                        // volume restored. This also cancels a fade that was partly done.
                        eft.stateFlag = stateFlag * -1343034335;
                        eft.fadeTicks = def.soundVolume * 1679010641;
                    }
                } else {
                    eft.animationId = -954446269;
                    eft.stateFlag = stateFlag * -1343034335;
                }
            }
            // Corners are rebuilt from the actor's live transform on each call, so the sprites
            // follow the actor rather than its spawn tile.
            Vector3 position = eft.actor.getLocalTransform().position;
            eft.startX = 1256730805 * (int) position.x;
            // The end lies yawStep << 8 past the start. A yawStep of 2 adds 512, one tile at this
            // scale.
            eft.endX = ((int) position.x + (eft.actor.getYawStep(1390178159) << 8)) * -1572859161;
            eft.startY = (int) position.z * 720234257;
            eft.endY = ((int) position.z + (eft.actor.getYawStep(1390178159) << 8)) * -382477965;
            // Plane follows the actor too, so updateSprites' plane test tracks it.
            eft.plane = eft.actor.plane * 1496672053;
            SocketConnection.updateParticleEmitter(eft, viewDist, viewW, viewH, viewSq, 1940553039);
        }
        // Update npc-parented effects
        for (SceneEffect eft = (SceneEffect) SceneEffect.npcEffects.firstNode((byte) -77); null != eft; eft = (SceneEffect) SceneEffect.npcEffects.nextInBucket(292963226)) {
            int stateFlag = 1;
            ModelDefinition state = eft.npc.getSequence(81775706);
            int currentAnim = eft.npc.navigator.getSequenceId(-2140652806);
            if (currentAnim != -1 && !eft.npc.navigator.enabled) {
                if (1135910265 * state.colourG == currentAnim || (state.colourT * -694202281 == currentAnim) || state.colourD * -1866510283 == currentAnim || state.colourB * 1080509679 == currentAnim) {
                    stateFlag = 2;
                } else {
                    if (-1862010999 * state.colourU == currentAnim || currentAnim == -1589164129 * state.colourZ || currentAnim == 551649217 * state.colourF || currentAnim == -1626324577 * state.colourQ) {
                        stateFlag = 3;
                    }
                }
            } else {
                stateFlag = 0;
            }
            // As for actors, stateFlag stays stale during a fade, so the countdown below repeats
            // each call.
            if (stateFlag != eft.stateFlag * 1935120353) {
                int animId = Coord.resolveSlot(eft.npc, -207625059);
                if (eft.animationId * -467922539 != animId) {
                    boolean replace = false;
                    if (null != eft.primarySprite) {
                        // Lowers the fade counter by the same fixed step as the actor loop. The
                        // sprite goes only when the counter reads zero or below.
                        eft.fadeTicks -= 575705600;
                        if (-549762567 * eft.fadeTicks <= 0) {
                            eft.primarySprite.updateMovement(100, -1377825579);
                            EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 32);
                            eft.primarySprite = null;
                            replace = true;
                        }
                    } else {
                        replace = true;
                    }
                    if (replace) {
                        eft.fadeTicks = eft.npc.colorSkin * -1947732875;
                        eft.animationId = animId * 954446269;
                        eft.stateFlag = stateFlag * -1343034335;
                    }
                } else {
                    // The id is unchanged, so the full colorSkin volume is restored and the state
                    // recorded.
                    eft.fadeTicks = -1947732875 * eft.npc.colorSkin;
                    eft.stateFlag = stateFlag * -1343034335;
                }
            }
            // Npc corners are rebuilt from the live transform, the same way as for actors.
            Vector3 position = eft.npc.getLocalTransform().position;
            eft.startX = 1256730805 * (int) position.x;
            eft.endX = ((int) position.x + (eft.npc.getYawStep(1390178159) << 8)) * -1572859161;
            eft.startY = 720234257 * (int) position.z;
            eft.endY = ((int) position.z + (eft.npc.getYawStep(1390178159) << 8)) * -382477965;
            eft.plane = 1496672053 * eft.npc.plane;
            SocketConnection.updateParticleEmitter(eft, viewDist, viewW, viewH, viewSq, 767550778);
        }
    }

    /**
     * Removes the first loc effect whose plane, start tile and loc typeId match. It stops its
     * primary sprite with 100, releases it and unlinks the effect. At most one effect goes per
     * call, and a secondary sprite is not released on this path.
     */
    public static void removeLocEffect(int plane, int x, int y, ObjectDefinition5 loc) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) 4904); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -5)) {
            // Tiles are compared after the same << 9 shift used at creation, so only an effect
            // created at exactly this tile origin matches. The loc is compared by typeId, not by
            // reference.
            if (plane == 395113245 * eft.plane && (241384861 * eft.startX == x << 9) && (285993457 * eft.startY == y << 9) && (loc.typeId * 772649609 == eft.locType.typeId * 772649609)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 35);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -27551);
                // Returns right after the first match, so a duplicate effect at the same tile and
                // type needs another call.
                return;
            }
        }
    }

    /**
     * Same matching and removal as removeLocEffect: first hit only, primary sprite released, then
     * unlinked.
     */
    public static void removeLocEffectAlt(int plane, int x, int y, ObjectDefinition5 loc) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -2472); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -47)) {
            if (plane == 395113245 * eft.plane && (241384861 * eft.startX == x << 9) && (285993457 * eft.startY == y << 9) && (loc.typeId * 772649609 == eft.locType.typeId * 772649609)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 82);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -17286);
                return;
            }
        }
    }

    /**
     * Same teardown as clearEffects: world effects lose both sprites, and with clearInteractive,
     * actor and npc effects lose their primary sprite.
     */
    public static void clearEffectsForced(boolean clearInteractive) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -7658); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -33)) {
            if (null != eft.primarySprite) {
                eft.primarySprite.updateMovement(150, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -26);
                eft.primarySprite = null;
            }
            if (eft.secondarySprite != null) {
                eft.secondarySprite.updateMovement(150, -1377825579);
                EntryCache.sharedBuffer.release(eft.secondarySprite, (byte) -58);
                eft.secondarySprite = null;
            }
            eft.unlink((short) -30179);
        }
        if (clearInteractive) {
            for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -25950); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -102)) {
                if (eft.primarySprite != null) {
                    eft.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 60);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -9853);
            }
            for (SceneEffect eft = (SceneEffect) npcEffects.firstNode((byte) -41); null != eft; eft = (SceneEffect) npcEffects.nextInBucket(292963226)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 42);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -3573);
            }
        }
    }

    /**
     * Same matching and removal as removeLocEffect, ending at the first effect that matches.
     */
    public static void removeLocEffectQueued(int plane, int x, int y, ObjectDefinition5 loc) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -10834); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -45)) {
            if (plane == 395113245 * eft.plane && (241384861 * eft.startX == x << 9) && (285993457 * eft.startY == y << 9) && (loc.typeId * 772649609 == eft.locType.typeId * 772649609)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 5);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -9744);
                return;
            }
        }
    }

    /**
     * Matches the actor by reference. The first effect bound to it is stopped, released and
     * unlinked, and the method returns.
     */
    public static void removeActorEffect(NpcActor player) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -8227); null != eft; eft = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -67)) {
            if (player == eft.actor) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 4);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -26681);
                return;
            }
        }
    }

    /**
     * A keyed lookup by worldLevel. When no effect is stored for that key, nothing happens.
     */
    public static void removeNpcEffect(PlayerActor npc) {
        SceneEffect eft = (SceneEffect) npcEffects.get(-1633046203 * npc.worldLevel);
        if (null != eft) {
            if (null != eft.primarySprite) {
                eft.primarySprite.updateMovement(100, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 23);
                eft.primarySprite = null;
            }
            eft.unlink((short) -16295);
        }
    }

    /**
     * Allocates the two position vectors once per effect. updateSprites overwrites their x and z
     * in place for every sprite it creates.
     */
    SceneEffect() {
        try {
            spritePosition = new Vector3(0.0F, 0.0F, 0.0F);
            secondaryPosition = new Vector3(0.0F, 0.0F, 0.0F);
            // Starts at state 0, so an actor already walking or running on the first updateAll
            // call triggers an animation decision at once.
            stateFlag = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, ("ait.<init>(" + ')'));
        }
    }

    /**
     * Same as stepNpcEffect: it spawns through ItemSlotType when the key has no effect and
     * refreshes otherwise.
     */
    public static void stepNpcEffectAlt(PlayerActor npc) {
        SceneEffect eft = (SceneEffect) npcEffects.get(npc.worldLevel * -1633046203);
        if (null == eft) {
            // Create effect for this npc if none exists
            ItemSlotType.spawnParticleEffect(npc.plane, npc.pathXs[0], npc.pathYs[0], 0,
                    null, null, npc, (short) 8192);
        } else {
            eft.refreshSource(-2017064457);
        }
    }

    /**
     * Same construction as createEffect: loc first, then actor, then npc, with the same spans,
     * values and preloads.
     */
    public static void createEffectAlt2(int plane, int x, int y, int rot, ObjectDefinition5 loc, NpcActor actor, PlayerActor npc) {
        SceneEffect eft = new SceneEffect();
        eft.plane = plane * 1496672053;
        eft.startX = ((x << 9) * 1256730805);
        eft.startY = ((y << 9) * 720234257);
        if (null != loc) {
            eft.locType = loc;
            int spanX = loc.ambientLight * 1268289173;
            int spanY = loc.contrast * 526263451;
            if (1 == rot || 3 == rot) {
                spanX = loc.contrast * 526263451;
                spanY = loc.ambientLight * 1268289173;
            }
            eft.endX = ((x + spanX << 9) * -1572859161);
            eft.endY = ((y + spanY << 9) * -382477965);
            eft.animationId = loc.ambientSound * -746846113;
            eft.range = ((loc.anchorZ * -440762793 << 9) * 2065154793);
            eft.fadeTicks = loc.soundVolume * -1245547669;
            eft.intervalMin = loc.soundIntervalMin * 1271893321;
            eft.intervalMax = loc.soundIntervalMax * 859796343;
            eft.spriteIds = loc.altModelIds;
            eft.scaleMax = loc.soundScaleMax * -251128099;
            eft.scaleMin = loc.soundScaleMin * 561758907;
            eft.height = ((loc.lodLevel * -1204629329 << 9) * 1738096919);
            if (null != loc.childIds) {
                eft.animating = true;
                eft.refreshSource(-1022106384);
            }
            if (null != eft.spriteIds) {
                eft.nextSpawnTicks = ((int) (Math.random() * (eft.intervalMax * -191917753 - (eft.intervalMin * 710010565))) + 710010565 * eft.intervalMin) * -1684232731;
            }
            worldEffects.linkLast(eft, (byte) 3);
            EntryCache.sharedBuffer.preload(eft.animationId * -467922539, 2115756203);
            EntryCache.sharedBuffer.preloadAll(eft.spriteIds, -825051396);
        } else {
            if (null != actor) {
                eft.actor = actor;
                ActorType def = actor.definition;
                if (null != def.morphIds) {
                    eft.animating = true;
                    def = def.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                }
                if (null != def) {
                    eft.endX = ((x + 396126073 * def.size << 9) * -1572859161);
                    eft.endY = ((y + 396126073 * def.size << 9) * -382477965);
                    eft.animationId = SyncedSlotHolder.resolveSlotCount(actor, (byte) 96) * 954446269;
                    eft.range = ((def.soundRange * -614846153 << 9) * 2065154793);
                    eft.fadeTicks = def.soundVolume * 1679010641;
                    eft.scaleMax = def.soundScaleMax * 1353843695;
                    eft.scaleMin = def.soundScaleMin * -1926969269;
                    eft.height = ((def.soundHeight * 615077199 << 9) * 1738096919);
                    EntryCache.sharedBuffer.preload(def.idleSound * -745106829, 2116606543);
                    EntryCache.sharedBuffer.preload(def.runSound * -1343867989, 2141568754);
                    EntryCache.sharedBuffer.preload(def.defaultSound * 718718103, 2075141822);
                    EntryCache.sharedBuffer.preload(def.walkSound * -1451088619, 2071832427);
                }
                SceneEffect.actorEffects.linkLast(eft, (byte) 3);
            } else if (null != npc) {
                eft.npc = npc;
                eft.endX = ((x + npc.getYawStep(1390178159) << 9) * -1572859161);
                eft.endY = ((y + npc.getYawStep(1390178159) << 9) * -382477965);
                eft.animationId = Coord.resolveSlot(npc, -1383906811) * 954446269;
                eft.range = ((npc.appearanceDirty * -383990425 << 9) * 2065154793);
                eft.fadeTicks = npc.colorSkin * -1947732875;
                eft.scaleMax = 110866176;
                eft.scaleMin = 1592342272;
                eft.height = 0;
                SceneEffect.npcEffects.put(eft, npc.worldLevel * -1633046203);
                EntryCache.sharedBuffer.preload(npc.colorHair * -136703865, 2127183432);
                EntryCache.sharedBuffer.preload(npc.colorTorso * -559911015, 2029840503);
                EntryCache.sharedBuffer.preload(npc.colorLegs * -1098026127, 2026290281);
                EntryCache.sharedBuffer.preload(npc.colorFeet * -502059985, 2110900359);
            }
        }
    }

    /**
     * Runs the two sprites of one effect. The primary sprite loops animationId while the effect is
     * active, and a secondary one-shot from spriteIds spawns at random intervals. An effect whose
     * id reads -1 and that has no spriteIds is skipped entirely.
     */
    static void updateSprites(SceneEffect eft, int viewDist, int viewW, int viewH, int viewSq) {
        if (eft.animationId * -467922539 != -1 || null != eft.spriteIds) {
            // The volume read here feeds both the primary sprite's setDistanceB call and the
            // secondary sprite's creation.
            int volume = -549762567 * eft.fadeTicks;
            // Sprites play only if range is non-zero, the buttonSettings value from
            // ConfigRegistry.current is non-zero, and the first argument equals the effect's
            // plane. Otherwise the final branch stops the primary sprite.
            if (eft.range * 40580441 != 0 && ConfigRegistry.current.buttonSettings.getValue(1379311280) != 0 && viewDist == eft.plane * 395113245) {
                // A primary sprite in state STATE_8 or STATE_7 is released here so the next block
                // can create a fresh one in the same call.
                if (null != eft.primarySprite && (eft.primarySprite.getState() == RenderMode2.STATE_8 || eft.primarySprite.getState() == RenderMode2.STATE_7)) {
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -3);
                    eft.primarySprite = null;
                }
                if (eft.primarySprite == null) {
                    // Negative ids create no primary sprite, which includes the -1 that the reset
                    // paths store.
                    if (eft.animationId * -467922539 >= 0) {
                        int percentage = 256;
                        // The sprite sits at the footprint midpoint. With startX 5120 and endX
                        // 6144 it is placed at 5120 + 1024 × 0.5 = 5632.
                        int controllerX = (int) (((float) (eft.startX * 241384861) + ((float) (eft.endX * 1751834839 - 241384861 * eft.startX) * 0.5F)));
                        int controllerY = (int) ((float) (eft.startY * 285993457) + (float) (1130951611 * eft.endY - 285993457 * eft.startY) * 0.5F);
                        eft.spritePosition.x = controllerX;
                        eft.spritePosition.z = controllerY;
                        // The looping primary sprite is created with the effect's height and
                        // range, a scale of 256 and the shared spritePosition.
                        eft.primarySprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeLoop,
                                eft, eft.animationId * -467922539, -1, 0,
                                VolumeSettings.AMBIENT.getKey(262363037),
                                ScriptOpcodes.defaultInstance, -125827417 * eft.height,
                                eft.range * 40580441, eft.spritePosition, 0, percentage, false, -175110432);
                        if (null != eft.primarySprite) {
                            // Volume is passed as a fraction of 255: a fadeTicks of 255 gives 1.0
                            // and 51 gives 0.2.
                            eft.primarySprite.setDistanceB(volume / 255.0F, 150, (short) -21574);
                            eft.primarySprite.requestWalk(-1102182264);
                        }
                    }
                } else {
                    // An existing primary sprite only has its position moved to the current
                    // midpoint. This matters for actor and npc effects, whose corners updateAll
                    // moves.
                    int controllerX = (int) ((float) (eft.startX * 241384861) + ((float) (eft.endX * 1751834839 - 241384861 * eft.startX) * 0.5F));
                    int controllerY = (int) ((float) (eft.startY * 285993457) + ((float) (1130951611 * eft.endY - 285993457 * eft.startY) * 0.5F));
                    eft.spritePosition.x = controllerX;
                    eft.spritePosition.z = controllerY;
                }
                if (null == eft.secondarySprite) {
                    // The countdown runs only while no secondary sprite exists, falling by the
                    // last argument on each call. A spawn happens once it reaches zero or below.
                    if (eft.spriteIds != null && (eft.nextSpawnTicks -= -1684232731 * viewSq) * -1256583187 <= 0) {
                        // Scale is fixed at 256 when both bounds read 256, and is otherwise random
                        // in [scaleMin, scaleMax).
                        int scale = (1933417295 * eft.scaleMax == 256 && -929620857 * eft.scaleMin == 256) ? 256 : (int) (Math.random() * (1933417295 * eft.scaleMax - eft.scaleMin * -929620857)) + eft.scaleMin * -929620857;
                        // Math.random() stays below 1, so the index is always less than
                        // spriteIds.length: three ids give 0, 1 or 2.
                        int soundIndex = (int) (Math.random() * eft.spriteIds.length);
                        int centerX = (int) (((float) (eft.endX * 1751834839 - eft.startX * 241384861) * 0.5F) + ((float) (eft.startX * 241384861)));
                        int centerZ = (int) ((float) (eft.startY * 285993457) + ((1130951611 * eft.endY - eft.startY * 285993457) * 0.5F));
                        eft.secondaryPosition.x = centerX;
                        eft.secondaryPosition.z = centerZ;
                        // Created as a one-shot at the midpoint, with the current volume, the
                        // effect's height, and height plus range as its outer value.
                        eft.secondarySprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeOneShot, eft, eft.spriteIds[soundIndex], 0, volume, VolumeSettings.AMBIENT.getKey(108211843), ScriptOpcodes.defaultInstance, -125827417 * eft.height, (-125827417 * eft.height + 40580441 * eft.range), eft.secondaryPosition, 0, scale, false, -175110432);
                        if (eft.secondarySprite != null) {
                            eft.secondarySprite.requestWalk(1874459500);
                        }
                        // A new countdown is drawn at spawn time. It only starts dropping after
                        // this sprite has finished and been released.
                        eft.nextSpawnTicks = (710010565 * eft.intervalMin + ((int) (Math.random() * (-191917753 * eft.intervalMax - eft.intervalMin * 710010565)))) * -1684232731;
                    }
                } else {
                    int centerX = (int) ((float) (eft.startX * 241384861) + ((eft.endX * 1751834839 - eft.startX * 241384861) * 0.5F));
                    int centerZ = (int) ((float) (eft.startY * 285993457) + ((1130951611 * eft.endY - 285993457 * eft.startY) * 0.5F));
                    eft.secondaryPosition.x = centerX;
                    eft.secondaryPosition.z = centerZ;
                    // A finished one-shot (STATE_8 or STATE_7) is released, and the paused
                    // countdown then resumes on later calls.
                    if (eft.secondarySprite.getState() == RenderMode2.STATE_8 || eft.secondarySprite.getState() == RenderMode2.STATE_7) {
                        EntryCache.sharedBuffer.release(eft.secondarySprite, (byte) 81);
                        eft.secondarySprite = null;
                    }
                }
            } else if (eft.primarySprite != null) {
                eft.primarySprite.updateMovement(100, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -8);
                eft.primarySprite = null;
            }
        }
    }

    /**
     * Same sprite logic as updateSprites: the same gating, the midpoint placement, the primary
     * loop and the secondary spawn countdown.
     */
    static void updateSpritesAlt(SceneEffect eft, int viewDist, int viewW, int viewH, int viewSq) {
        if (eft.animationId * -467922539 != -1 || null != eft.spriteIds) {
            int volume = -549762567 * eft.fadeTicks;
            if (eft.range * 40580441 != 0 && ConfigRegistry.current.buttonSettings.getValue(-246817679) != 0 && viewDist == eft.plane * 395113245) {
                if (null != eft.primarySprite && (eft.primarySprite.getState() == RenderMode2.STATE_8 || eft.primarySprite.getState() == RenderMode2.STATE_7)) {
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 4);
                    eft.primarySprite = null;
                }
                if (eft.primarySprite == null) {
                    if (eft.animationId * -467922539 >= 0) {
                        int percentage = 256;
                        int controllerX = (int) (((float) (eft.startX * 241384861) + ((float) (eft.endX * 1751834839 - 241384861 * eft.startX) * 0.5F)));
                        int controllerY = (int) ((float) (eft.startY * 285993457) + (float) (1130951611 * eft.endY - 285993457 * eft.startY) * 0.5F);
                        eft.spritePosition.x = controllerX;
                        eft.spritePosition.z = controllerY;
                        eft.primarySprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeLoop,
                                eft, eft.animationId * -467922539, -1, 0,
                                VolumeSettings.AMBIENT.getKey(-1173292243),
                                ScriptOpcodes.defaultInstance, -125827417 * eft.height,
                                eft.range * 40580441, eft.spritePosition, 0, percentage, false, -175110432);
                        if (null != eft.primarySprite) {
                            eft.primarySprite.setDistanceB(volume / 255.0F, 150, (short) -5260);
                            eft.primarySprite.requestWalk(-1839960861);
                        }
                    }
                } else {
                    int controllerX = (int) ((float) (eft.startX * 241384861) + ((float) (eft.endX * 1751834839 - 241384861 * eft.startX) * 0.5F));
                    int controllerY = (int) ((float) (eft.startY * 285993457) + ((float) (1130951611 * eft.endY - 285993457 * eft.startY) * 0.5F));
                    eft.spritePosition.x = controllerX;
                    eft.spritePosition.z = controllerY;
                }
                if (null == eft.secondarySprite) {
                    // The countdown only drops while no secondary sprite exists, as in
                    // updateSprites.
                    if (eft.spriteIds != null && (eft.nextSpawnTicks -= -1684232731 * viewSq) * -1256583187 <= 0) {
                        int scale = (1933417295 * eft.scaleMax == 256 && -929620857 * eft.scaleMin == 256) ? 256 : (int) (Math.random() * (1933417295 * eft.scaleMax - eft.scaleMin * -929620857)) + eft.scaleMin * -929620857;
                        int soundIndex = (int) (Math.random() * eft.spriteIds.length);
                        int centerX = (int) (((float) (eft.endX * 1751834839 - eft.startX * 241384861) * 0.5F) + ((float) (eft.startX * 241384861)));
                        int centerZ = (int) ((float) (eft.startY * 285993457) + ((1130951611 * eft.endY - eft.startY * 285993457) * 0.5F));
                        eft.secondaryPosition.x = centerX;
                        eft.secondaryPosition.z = centerZ;
                        eft.secondarySprite = EntryCache.sharedBuffer.createSprite(RenderMode.modeOneShot, eft, eft.spriteIds[soundIndex], 0, volume, VolumeSettings.AMBIENT.getKey(16622511), ScriptOpcodes.defaultInstance, -125827417 * eft.height, (-125827417 * eft.height + 40580441 * eft.range), eft.secondaryPosition, 0, scale, false, -175110432);
                        if (eft.secondarySprite != null) {
                            eft.secondarySprite.requestWalk(-704810842);
                        }
                        eft.nextSpawnTicks = (710010565 * eft.intervalMin + ((int) (Math.random() * (-191917753 * eft.intervalMax - eft.intervalMin * 710010565)))) * -1684232731;
                    }
                } else {
                    int centerX = (int) ((float) (eft.startX * 241384861) + ((eft.endX * 1751834839 - eft.startX * 241384861) * 0.5F));
                    int centerZ = (int) ((float) (eft.startY * 285993457) + ((1130951611 * eft.endY - eft.startY * 285993457) * 0.5F));
                    eft.secondaryPosition.x = centerX;
                    eft.secondaryPosition.z = centerZ;
                    if (eft.secondarySprite.getState() == RenderMode2.STATE_8 || eft.secondarySprite.getState() == RenderMode2.STATE_7) {
                        EntryCache.sharedBuffer.release(eft.secondarySprite, (byte) 12);
                        eft.secondarySprite = null;
                    }
                }
            } else if (eft.primarySprite != null) {
                eft.primarySprite.updateMovement(100, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) 50);
                eft.primarySprite = null;
            }
        }
    }

    /**
     * Same matching and removal as removeLocEffect, with at most one effect removed per call.
     */
    public static void removeLocEffectFinal(int plane, int x, int y, ObjectDefinition5 loc) {
        for (SceneEffect eft = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) 230); null != eft; eft = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -104)) {
            if (plane == 395113245 * eft.plane && (241384861 * eft.startX == x << 9) && (285993457 * eft.startY == y << 9) && (loc.typeId * 772649609 == eft.locType.typeId * 772649609)) {
                if (null != eft.primarySprite) {
                    eft.primarySprite.updateMovement(100, -1377825579);
                    EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -56);
                    eft.primarySprite = null;
                }
                eft.unlink((short) -1584);
                return;
            }
        }
    }

    /**
     * Same as removeNpcEffect: a keyed lookup by worldLevel, then primary sprite release and
     * unlink.
     */
    public static void removeNpcEffectAlt(PlayerActor npc) {
        SceneEffect eft = (SceneEffect) SceneEffect.npcEffects.get(-1633046203 * npc.worldLevel);
        if (null != eft) {
            if (null != eft.primarySprite) {
                eft.primarySprite.updateMovement(100, -1377825579);
                EntryCache.sharedBuffer.release(eft.primarySprite, (byte) -48);
                eft.primarySprite = null;
            }
            eft.unlink((short) -27008);
        }
    }

    static {
        // Both lists are created when the class loads, before any create, tick or clear method can
        // reach them. npcEffects is built at its declaration.
        worldEffects = new EventDispatcher();
        actorEffects = new EventDispatcher();
    }
}
