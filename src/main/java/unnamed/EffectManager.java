package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EffectManager {
    /**
     * Every voice obtainEffect has handed out, finished or not; the tick walks this list, and
     * obtainEffect reuses an entry in state TYPE_E before it grows the list, up to the maxEffects
     * limit.
     */
    List pool = new ArrayList();

    /**
     * Queues an OPCODE_CANCEL packet carrying effectId only while a connection object exists and
     * the gameState check passes; otherwise nothing is sent and nothing is retried later.
     */
    void sendCancelEffect(int effectId) {
        if (null != client.connection.connection && LocTypeUtil.isSpecialLocType(client.gameState * 487402729, 1619152690)) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_CANCEL, client.connection.outKeys, 852043838);
            packet.writer.writeEffectId(effectId, (byte) -90);
            client.connection.queuePacket(packet, (byte) 100);
        }
    }

    /**
     * Looks up the group by id and calls tryIdle on each member; an unknown group id does nothing.
     */
    public void activateGroup(int groupId) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (group == null) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(-637445444)) {
            voice.tryIdle((byte) -26);
        }
    }

    /**
     * The index argument does not affect the result, and the cache stays null until an init method
     * has run.
     */
    BoundedCache getPrimaryCache(int index) {
        return primaryCache;
    }

    BoundedCache getSecondaryCache(int index) {
        return secondaryCache;
    }

    /**
     * Returns the live activeVoices list rather than a copy, so a caller's changes show up in the
     * next tick.
     */
    List getActiveEffects(int index) {
        return activeVoices;
    }

    /**
     * Voices started through addActiveEffect; the fade, clear and select methods iterate it, and
     * the stop paths in the tick remove entries from it.
     */
    List activeVoices = new ArrayList();

    /**
     * Effect id to handle for non-secondary loads, filled by loadEffect and consulted by
     * findEffect only after primaryCache misses.
     */
    HashMap primaryEffects = new HashMap();

    HashMap secondaryEffects = new HashMap();

    /**
     * Handles queued for removal; the next tick deletes each one from the map chosen by its
     * isOccupied result and then empties this list.
     */
    List removedEffects = new ArrayList();

    /**
     * Created by an init method with cacheSize and a second argument of 100, and given an
     * AssetLoader; findEffect checks it before primaryEffects.
     */
    BoundedCache primaryCache;

    /**
     * Created with capacity 10 by the init methods and checked by findEffect before
     * secondaryEffects.
     */
    BoundedCache secondaryCache;

    BoundedCache effectCache;

    /**
     * Group id to EffectGroup, created on first use by addToGroup; the tick drops a finished voice
     * from the first group that holds it.
     */
    HashMap groups = new HashMap();

    /**
     * Voice made by the local-effect setters; it is not added to activeVoices when created, and
     * stays local until a setter replaces it, selectEffect adopts it or the tick sees it finish.
     */
    MovementController localVoice = null;

    MovementController selectedVoice;

    /**
     * Id of the selected effect, stored scaled: every read multiplies by -1379083549, every write
     * multiplies by 635255499, and -635255499 is the stored reset value used everywhere; new code
     * must use the same pair.
     */
    int activeId;

    /**
     * Id begun by beginPendingEffect, stored scaled like activeId but written through 1720511979
     * and read through 729076419; -1720511979 is its stored reset value.
     */
    int pendingId;

    /**
     * True from beginPendingEffect until the tick sees the pending voice finish; while it is set,
     * beginPendingEffect ignores new calls and selectEffect does not start its voice.
     */
    boolean pendingActive;

    /**
     * Set once the select packet for localVoice has been queued, so the tick sends it only once
     * per local voice; each local-effect setter and the local voice finishing clear it.
     */
    boolean localPending = false;

    /**
     * Stored scaled: setters multiply by 1679219407 and getters by 1245309999. selectEffect gives
     * an effect whose id equals this value the level1 priority instead of MAIN.
     */
    int layer;

    /**
     * Limit on pool size checked by obtainEffect, written through -1489568677 and read through
     * 1312674771.
     */
    int maxEffects;

    /**
     * Horizontal position of the local scene entity, refreshed each tick with y forced to 0;
     * createEffect measures positional effects from it.
     */
    Vector3 focusPoint;

    /**
     * One listener per positional mode: createEffect attaches listenerA for MODE_A, listenerB for
     * MODE_B, listenerC for MODE_C and listenerD for MODE_D, all bound to this manager.
     */
    EffectListener listenerA = new FadeInCurve(this);

    EffectListener listenerB = new CollisionHandler(this);

    EffectListener listenerC = new AngleVectorUpdater(this);

    EffectListener listenerD = new FadeOutCurve(this);

    /**
     * Set last by an init method; it blocks a second initialisation and makes most other methods
     * return early until then.
     */
    boolean initialized;

    static final int FLAG_BIT_13_ALT = 8192;

    static final int FLAG_BIT_14_ALT = 16384;

    static final int FLAG_BIT_12_ALT = 4096;

    static final int FLAG_BIT_12 = 4096;

    static final int FLAG_BIT_13 = 8192;

    static final int FLAG_NONE = 0;

    static final int FLAG_BIT_14 = 16384;

    public EffectManager() {
    }

    /**
     * Registers a new entry through ObjectFactory.playEffect under fromId, or under -1 when fromId
     * equals the noMaskLevel mask. rawScale is divided by 65536, so 65536 gives a scale of 1.0 and
     * 16384 gives 0.25.
     */
    public void addTimedEffect(int effectId, int fromId, int rawScale, int unused) {
        int packedMask = PriorityLevel.noMaskLevel.getPackedMask((byte) 1);
        // Only when no entry exists yet for effectId and the parent entry is present
        if (SplashScreen.findCachedEntry(effectId, -566292296) == null && (fromId == packedMask || SplashScreen.findCachedEntry(fromId, 1449425051) != null)) {
            float scale = 1.5258789E-5F * rawScale;
            ObjectFactory.playEffect(effectId, fromId == packedMask ? -1 : fromId, scale, null, (byte) 67);
        }
    }

    /**
     * Per-tick pass. focusPoint and the handle maps are brought up to date before any voice is
     * judged, and the local select packet is queued before the pool walk that may clear
     * localVoice.
     */
    public void updateEffects(byte unused) {
        if (!initialized) {
            return;
        }
        EventQueue.notifyListener(583017477);
        if (ScriptOps4.sceneCache != null && ScriptOps4.sceneCache.getLocalTransform() != null) {
            // focusPoint is created once and then changed in place, so a caller holding the result
            // of getFocusPoint sees every later update; without a local scene entity it keeps its
            // last value.
            if (null == focusPoint) {
                focusPoint = new Vector3();
            }
            focusPoint.x = ScriptOps4.sceneCache.getLocalTransform().position.x;
            // y is zeroed, so range checks compare horizontal positions when the target also has y
            // 0, as spawnSpotEffect and selectEffect build it.
            focusPoint.y = 0.0F;
            focusPoint.z = ScriptOps4.sceneCache.getLocalTransform().position.z;
        }
        // Every loaded handle, primary and secondary alike, gets setIndex each tick.
        for (EffectHandle handle : (Collection<EffectHandle>) primaryEffects.values()) {
            handle.setIndex(1652895897);
        }
        for (EffectHandle handle : (Collection<EffectHandle>) secondaryEffects.values()) {
            handle.setIndex(302968349);
        }
        // isOccupied picks the map: true removes from secondaryEffects and false from
        // primaryEffects, keyed by getRow. A handle that is absent from that map is a no-op.
        for (EffectHandle handle : (List<EffectHandle>) removedEffects) {
            if (handle.isOccupied(2061276785)) {
                secondaryEffects.remove(Integer.valueOf(handle.getRow((short) 9729)));
            } else {
                primaryEffects.remove(Integer.valueOf(handle.getRow((short) 9729)));
            }
        }
        // Emptied after the purge so each queued handle is processed once.
        removedEffects.clear();
        // Once localVoice reaches TYPE_D, one OPCODE_SELECT packet with its owner row is queued
        // and localPending blocks repeats. Without a connection, localPending stays false and a
        // later tick tries again.
        if (localVoice != null && localVoice.getState(-2092236946) == RenderType.TYPE_D && !localPending && client.connection.connection != null && LocTypeUtil.isSpecialLocType(487402729 * client.gameState, 1619152690)) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_SELECT, client.connection.outKeys, 852043838);
            packet.writer.writeEffectId(localVoice.getOwner((byte) -26).getRow((short) 9729), (byte) -108);
            client.connection.queuePacket(packet, (byte) 120);
            localPending = true;
        }
        // Cooldown and navigation ticks run for every pooled voice, including those whose payload
        // is not this manager, before the owner check below.
        for (MovementController voice : (List<MovementController>) pool) {
            voice.tickCooldown((byte) -50);
            voice.updateNavigationD((byte) -22);
            RenderType state = voice.getState(1187662219);
            // Voices whose payload is not this manager get no cleanup or selection handling here.
            if (voice.getPayload(-1717023698) != this) {
                continue;
            }
            // TYPE_A and TYPE_G are handled as finished states, and each path below ends with
            // continue.
            if (RenderType.TYPE_A == state || state == RenderType.TYPE_G) {
                // Voices with a mode other than MODE_A or MODE_B, such as those from
                // spawnSpotEffect and spawnEffectConfig, leave the first group holding them, are
                // stopped and are removed from activeVoices.
                if (voice.getPayload(127084835) != OpMode.MODE_A && voice.getPayload(-120769206) != OpMode.MODE_B) {
                    for (Integer integer : (Set<Integer>) groups.keySet()) {
                        int intValue = integer;
                        EffectGroup group = (EffectGroup) groups.get(intValue);
                        if (group.getMembers(-128908334).contains(voice)) {
                            group.removeMember(voice, -416953311);
                            break;
                        }
                    }
                    voice.stop(2117795459);
                    activeVoices.remove(voice);
                    continue;
                }
                // A finished non-local voice. Its owner row is the effect id, and screenActive is
                // true while the chained MAIN scale is above zero.
                if (localVoice != voice) {
                    int row = voice.getOwner((byte) -65).getRow((short) 9729);
                    boolean screenActive = getChainedScale(VolumeSettings.MAIN.getKey(-1320884124), 1348489346) > 0.0F;
                    // With no pending effect and MAIN audible, the voice is stopped. If it was the
                    // selected effect, a stop packet goes out and activeId is reset.
                    if (false == pendingActive && screenActive) {
                        if (activeId * -1379083549 == row) {
                            sendEffectStop(row, -816241643);
                            activeId = -635255499;
                        }
                        voice.stop(1716892612);
                        activeVoices.remove(voice);
                        continue;
                    }
                    // The pending voice finished: pending state clears, the voice stops, and the
                    // first MODE_A pool voice that is either the selected effect in TYPE_A or in
                    // TYPE_B, TYPE_C or TYPE_D is resumed, with cancelRequests when in TYPE_A and
                    // requestWalk otherwise.
                    if (row == pendingId * 729076419) {
                        pendingId = -1720511979;
                        pendingActive = false;
                        voice.stop(-1293111784);
                        activeVoices.remove(voice);
                        for (MovementController waiting : (List<MovementController>) pool) {
                            if (waiting.getPayload(-596458223) == OpMode.MODE_A && (waiting.getOwner((byte) -58).getRow((short) 9729) == activeId * -1379083549 && waiting.getState(63684282) == RenderType.TYPE_A || waiting.getState(-802140963) == RenderType.TYPE_B || waiting.getState(-293659729) == RenderType.TYPE_C || waiting.getState(957185988) == RenderType.TYPE_D)) {
                                if (waiting.getState(521120443) == RenderType.TYPE_A) {
                                    waiting.cancelRequests((byte) 6);
                                    break;
                                }
                                waiting.requestWalk(-1053863466);
                                break;
                            }
                        }
                        continue;
                    }
                    // Reached only when MAIN is silent or an effect is pending. With MAIN audible
                    // and an effect pending, a finished voice other than the selected one is
                    // stopped, and the selected one is kept for later.
                    if (screenActive && (!pendingActive || -1379083549 * activeId != row)) {
                        voice.stop(117103635);
                        activeVoices.remove(voice);
                    }
                    if (screenActive && false == pendingActive && row == activeId * -1379083549) {
                        activeId = -635255499;
                        selectedVoice = null;
                        continue;
                    }
                } else {
                    // The local voice finishing clears localVoice and localPending, so the next
                    // setter starts over and sends its own select packet.
                    localPending = false;
                    localVoice = null;
                    voice.stop(-1841755694);
                    activeVoices.remove(voice);
                }
                continue;
            }
            // A voice still playing on the MAIN priority gets updateMovement(150) once the chained
            // MAIN scale is 1.0E-4 or below; voices in TYPE_F are skipped.
            if (voice.getState(352517579) != RenderType.TYPE_F && voice.getPathLength((byte) 106) == VolumeSettings.MAIN.getKey(-1233510606)) {
                float scale = getChainedScale(VolumeSettings.MAIN.getKey(-525403416), 12045849);
                if (scale > 1.0E-4F) {
                    continue;
                }
                voice.updateMovement(150, -1377825579);
            }
        }
    }

    /**
     * Builds the scale hierarchy through ObjectFactory.playEffect: five priority-level entries
     * under noMaskLevel, each with a curve object and a base scale, then the volume channels under
     * those levels, then the two voice sub-channels under VOICE. Parents come before the entries
     * that name them. The MAIN entry's factor is then set to 0.75, so getChainedScale on MAIN
     * starts from 0.75 and multiplies in the factors reached through getNext.
     */
    void registerCurves() {
        ScaleCurve curveA = new ScaleCurve(this);
        ColorChannels curveB = new ColorChannels(this);
        ColourCurve curveC = new ColourCurve(this);
        RotationCurve curveD = new RotationCurve(this);
        OffsetCurve curveE = new OffsetCurve(this);
        ObjectFactory.playEffect(PriorityLevel.level5.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.2F, curveA, (byte) 63);
        ObjectFactory.playEffect(PriorityLevel.level0.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveB, (byte) 22);
        ObjectFactory.playEffect(PriorityLevel.level1.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveC, (byte) 42);
        ObjectFactory.playEffect(PriorityLevel.level4.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.8F, curveD, (byte) 95);
        ObjectFactory.playEffect(PriorityLevel.level2.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveE, (byte) 53);
        ObjectFactory.playEffect(VolumeSettings.MAIN.getKey(-284512618), PriorityLevel.level0.getPackedMask((byte) 1), 1.0F, null, (byte) 28);
        ObjectFactory.playEffect(VolumeSettings.SECONDARY.getKey(-1673555093), PriorityLevel.level2.getPackedMask((byte) 1), 1.0F, null, (byte) 23);
        ObjectFactory.playEffect(VolumeSettings.EFFECTS.getKey(-661978320), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 39);
        ObjectFactory.playEffect(VolumeSettings.LOCAL.getKey(603509076), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 123);
        ObjectFactory.playEffect(VolumeSettings.AMBIENT.getKey(-75087508), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 98);
        ObjectFactory.playEffect(VolumeSettings.INTERFACE.getKey(-1813210264), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 83);
        ObjectFactory.playEffect(VolumeSettings.SYSTEM.getKey(-274519143), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 10);
        ObjectFactory.playEffect(VolumeSettings.VOICE.getKey(-1821348002), PriorityLevel.level4.getPackedMask((byte) 1), 1.0F, null, (byte) 83);
        ObjectFactory.playEffect(VolumeSettings.VOICE_PRIMARY.getKey(827729375), VolumeSettings.VOICE.getKey(-915074252), 1.0F, null, (byte) 38);
        ObjectFactory.playEffect(VolumeSettings.VOICE_SECONDARY.getKey(-1538158622), VolumeSettings.VOICE.getKey(-2032436689), 1.0F, null, (byte) 7);
        DeviceOption screenEffect = SplashScreen.findCachedEntry(VolumeSettings.MAIN.getKey(-1825143792), 281799906);
        screenEffect.setFactor(0.75F, -248257105);
    }

    /**
     * Calls updateMovement(500) on active MODE_A voices in list order until it reaches the one
     * owning the selected id, sends that id's stop packet and stops; MODE_A voices after it are
     * not touched. The selection is reset even when no voice matched.
     */
    public void clearActiveEffect(byte unused) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (voice.getPayload(1063363966) != OpMode.MODE_A) {
                continue;
            }
            voice.updateMovement(500, -1377825579);
            if (voice.getOwner((byte) -87).getRow((short) 9729) == activeId * -1379083549) {
                sendEffectStop(activeId * -1379083549, 1901745637);
                break;
            }
        }
        selectedVoice = null;
        activeId = -635255499;
    }

    /**
     * Calls requestWalk on each member whose cooldown is not active; members still on cooldown are
     * skipped, and an unknown group id does nothing.
     */
    public void stopGroup(int groupId, int unused) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (group == null) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(1736117924)) {
            if (!voice.checkCooldownActive(-1092972370)) {
                voice.requestWalk(-1045559232);
            }
        }
    }

    /**
     * Calls updateMovement(50) on every member, whether or not its cooldown is active.
     */
    public void fadeGroupOut(int groupId, byte unused) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (null == group) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(-1161843241)) {
            voice.updateMovement(50, -1377825579);
        }
    }

    /**
     * The same tryIdle pass over a group's members as activateGroup.
     */
    public void showGroup(int groupId, byte unused) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (group == null) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(1048487496)) {
            voice.tryIdle((byte) -8);
        }
    }

    /**
     * Builds the same hierarchy as registerCurves. This is the variant the init methods call, so
     * the entries exist before any effect is created.
     */
    void registerCurvesSecond(byte unused) {
        ScaleCurve curveA = new ScaleCurve(this);
        ColorChannels curveB = new ColorChannels(this);
        ColourCurve curveC = new ColourCurve(this);
        RotationCurve curveD = new RotationCurve(this);
        OffsetCurve curveE = new OffsetCurve(this);
        ObjectFactory.playEffect(PriorityLevel.level5.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.2F, curveA, (byte) 62);
        ObjectFactory.playEffect(PriorityLevel.level0.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveB, (byte) 78);
        ObjectFactory.playEffect(PriorityLevel.level1.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveC, (byte) 21);
        ObjectFactory.playEffect(PriorityLevel.level4.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.8F, curveD, (byte) 46);
        ObjectFactory.playEffect(PriorityLevel.level2.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveE, (byte) 26);
        ObjectFactory.playEffect(VolumeSettings.MAIN.getKey(546404999), PriorityLevel.level0.getPackedMask((byte) 1), 1.0F, null, (byte) 81);
        ObjectFactory.playEffect(VolumeSettings.SECONDARY.getKey(-47972081), PriorityLevel.level2.getPackedMask((byte) 1), 1.0F, null, (byte) 70);
        ObjectFactory.playEffect(VolumeSettings.EFFECTS.getKey(-1481922867), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 95);
        ObjectFactory.playEffect(VolumeSettings.LOCAL.getKey(403351807), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 10);
        ObjectFactory.playEffect(VolumeSettings.AMBIENT.getKey(223593699), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 35);
        ObjectFactory.playEffect(VolumeSettings.INTERFACE.getKey(-1878367285), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 115);
        ObjectFactory.playEffect(VolumeSettings.SYSTEM.getKey(-656053438), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 8);
        ObjectFactory.playEffect(VolumeSettings.VOICE.getKey(772189309), PriorityLevel.level4.getPackedMask((byte) 1), 1.0F, null, (byte) 25);
        ObjectFactory.playEffect(VolumeSettings.VOICE_PRIMARY.getKey(-1973075290), VolumeSettings.VOICE.getKey(522038789), 1.0F, null, (byte) 62);
        ObjectFactory.playEffect(VolumeSettings.VOICE_SECONDARY.getKey(-1772255749), VolumeSettings.VOICE.getKey(-2097666217), 1.0F, null, (byte) 66);
        DeviceOption screenEffect = SplashScreen.findCachedEntry(VolumeSettings.MAIN.getKey(420513045), -689565425);
        screenEffect.setFactor(0.75F, -248257105);
    }

    /**
     * Each id goes to loadPrimaryEffect, which creates the primary handle when none exists yet;
     * negative ids are skipped there, and a null array does nothing.
     */
    void removeEffects(int[] effectIds, int unused) {
        if (!initialized) {
            return;
        }
        if (effectIds == null) {
            return;
        }
        for (int effectId : effectIds) {
            loadPrimaryEffect(effectId, 2046554080);
        }
    }

    /**
     * Marks the voice as owned by this manager, which the tick checks, and appends it. Adding the
     * same voice twice leaves two entries.
     */
    public void addActiveEffect(MovementController voice, byte unused) {
        voice.setPayload(this, (byte) 26);
        activeVoices.add(voice);
    }

    /**
     * Calls updateMovement(50) on each active voice whose priority value ChannelMatcher matches to
     * key.
     */
    public void fadeEffectsByKey(int key, short unused) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (ChannelMatcher.matchesChannel(voice.getPathLength((byte) 27), key, 127142600)) {
                voice.updateMovement(50, -1377825579);
            }
        }
    }

    /**
     * Finds or creates the primary handle for effectId and discards it; negative ids are ignored.
     */
    public void loadPrimaryEffect(int effectId, int unused) {
        if (!initialized) {
            return;
        }
        if (effectId < 0) {
            return;
        }
        loadEffect(effectId, false, 2127692377);
    }

    /**
     * Checks the bounded cache first and then the map for the same side. Returns null before init
     * or when neither holds the key.
     */
    EffectHandle findEffect(int key, boolean secondary, short unused) {
        if (!initialized) {
            return null;
        }
        EffectHandle handle = (EffectHandle) (secondary ? secondaryCache.get(key) : primaryCache.get(key));
        if (null == handle) {
            if (secondary) {
                handle = (EffectHandle) secondaryEffects.get(key);
            } else {
                handle = (EffectHandle) primaryEffects.get(key);
            }
        }
        return handle;
    }

    /**
     * Returns the existing handle or creates one through StreamHandle, reading DATA_STORE_A for
     * secondary loads and DATA_STORE_B otherwise, and records it in the matching map so later
     * calls find it. The new handle's UpdateHandler2 observer is bound to this manager.
     */
    EffectHandle loadEffect(int effectId, boolean secondary, int unused) {
        if (!initialized) {
            return null;
        }
        EffectHandle handle = findEffect(effectId, secondary, (short) -25651);
        if (handle == null) {
            UpdateHandler2 observer = new UpdateHandler2(this);
            handle = StreamHandle.createStreamHandler(secondary ? ConfigTable.DATA_STORE_A : SortUtil.DATA_STORE_B, effectId, observer, secondary, effectCache, (short) -16270);
            if (secondary) {
                secondaryEffects.put(effectId, handle);
            } else {
                primaryEffects.put(effectId, handle);
            }
        }
        return handle;
    }

    /**
     * One-time setup; a second call returns at once. It creates both caches, gives the primary one
     * an AssetLoader, sets up the codec, registers the scale hierarchy and resets activeId, and
     * only then sets initialized.
     */
    public void initSystem(int maxEffectCount, int cacheSize, byte unused) {
        if (initialized) {
            return;
        }
        maxEffects = -1489568677 * maxEffectCount;
        primaryCache = new BoundedCache(cacheSize, 100);
        secondaryCache = new BoundedCache(10);
        primaryCache.setLoader(new AssetLoader(this), -218247519);
        FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 984344299);
        registerCurvesSecond((byte) 28);
        activeId = -635255499;
        initialized = true;
    }

    /**
     * Builds and configures a voice but neither starts it nor adds it to activeVoices; callers do
     * both. Returns null before init, for a null payload, for a positional mode whose position is
     * not strictly within scale of focusPoint, or when obtainEffect finds the pool full.
     */
    public MovementController createEffect(OpMode mode, Object payload, int effectId, int repeats, int volumeRaw, int priority, EffectMode effectMode, float pan, float scale, Vector3 position, int unused, int maxVolume, boolean secondary, int unused2) {
        if (!initialized) {
            return null;
        }
        if (payload == null) {
            return null;
        }
        // volumeRaw is clamped to 0..255, and a negative maxVolume becomes 0, which the next check
        // turns into 255.
        int clampedVolume = Math.max(0, Math.min(volumeRaw, 255));
        int clampedMax = Math.max(0, maxVolume);
        if (EffectMode.MODE_PLAIN != effectMode && !isWithinRange(focusPoint, position, scale, (byte) 0)) {
            return null;
        }
        if (clampedMax <= 0) {
            clampedMax = 255;
        }
        // Example: a volumeRaw of 128 gives 0.502, and a maxVolume of 256, the spawn default,
        // gives a rate of about 1.004.
        float volume = clampedVolume / 255.0F;
        float rate = clampedMax / 255.0F;
        EffectHandle handle = loadEffect(effectId, secondary, 1578039649);
        MovementController voice = obtainEffect(handle, (short) 17428);
        if (null == voice) {
            return null;
        }
        voice.setPayload(payload, (byte) 26);
        voice.setPathLength(priority, 55101890);
        // Positional modes store position, pan and scale and attach the matching listener; any
        // other non-plain mode has the flag set back to false.
        if (effectMode != EffectMode.MODE_PLAIN) {
            voice.setFlag(true, (byte) 59);
            voice.setTargetB(position, 405803616);
            voice.setSpeedY(pan, 1892354697);
            voice.setScale(scale, 1560008687);
            if (EffectMode.MODE_A == effectMode) {
                voice.setListener(listenerA, 2036309008);
            } else if (EffectMode.MODE_B == effectMode) {
                voice.setListener(listenerB, 2093648516);
            } else if (effectMode == EffectMode.MODE_C) {
                voice.setListener(listenerC, 2089860485);
            } else if (EffectMode.MODE_D == effectMode) {
                voice.setListener(listenerD, 1834650676);
            } else {
                voice.setFlag(false, (byte) 74);
            }
        }
        voice.setDistanceB(volume, 0, (short) -12816);
        // Worked values for repeats: 3 gives (true, 2), 1 gives (false, 0), 0 gives (false, 0) and
        // -1 gives (true, -1).
        voice.setFastModeSteps(repeats > 1 || repeats < 0, repeats > 0 ? repeats - 1 : repeats, -1241715791);
        voice.setRate(rate, 1324049701);
        // Both setPayload calls are made; getPayload results are later compared against this
        // manager and against OpMode values.
        voice.setPayload(mode, (byte) 71);
        return voice;
    }

    /**
     * Returns if effectId is already selected. An existing local voice gets updateMovement(0) and
     * moves to activeVoices, ceasing to be local. The new voice is a plain MODE_A secondary effect
     * on MAIN with repeats 0, put in tryIdle, and clearing localPending lets the tick send one
     * select packet when it reaches TYPE_D.
     */
    public void setLocalEffect(int effectId, int level) {
        if (effectId == -1379083549 * activeId) {
            return;
        }
        if (localVoice != null) {
            localVoice.updateMovement(0, -1377825579);
            addActiveEffect(localVoice, (byte) 49);
            localVoice = null;
        }
        MovementController voice = createEffect(OpMode.MODE_A, this, effectId, 0, level, VolumeSettings.MAIN.getKey(-1950297740), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, 255, true, -175110432);
        if (null != voice) {
            voice.tryIdle((byte) 13);
            localVoice = voice;
        }
        localPending = false;
    }

    /**
     * Same steps as setLocalEffect.
     */
    public void replaceLocalEffect(int effectId, int level, byte unused) {
        if (effectId == -1379083549 * activeId) {
            return;
        }
        if (localVoice != null) {
            localVoice.updateMovement(0, -1377825579);
            addActiveEffect(localVoice, (byte) 86);
            localVoice = null;
        }
        MovementController voice = createEffect(OpMode.MODE_A, this, effectId, 0, level, VolumeSettings.MAIN.getKey(-1693483933), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, 255, true, -175110432);
        if (null != voice) {
            voice.tryIdle((byte) 37);
            localVoice = voice;
        }
        localPending = false;
    }

    /**
     * Returns the selected id read through its multiplier.
     */
    public int getActiveId(int unused) {
        return activeId * -1379083549;
    }

    /**
     * Stores the value scaled; getLayer and the other layer getters read it back through
     * 1245309999.
     */
    public void setLayer(int value, byte unused) {
        layer = 1679219407 * value;
    }

    public int getLayerIndexed(int index) {
        return 1245309999 * layer;
    }

    /**
     * Queues the same OPCODE_CANCEL packet as sendCancelEffect; the tick and the clear methods
     * call it when the selected effect stops.
     */
    void sendEffectStop(int effectId, int unused) {
        if (null != client.connection.connection && LocTypeUtil.isSpecialLocType(client.gameState * 487402729, 1619152690)) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_CANCEL, client.connection.outKeys, 852043838);
            packet.writer.writeEffectId(effectId, (byte) -17);
            client.connection.queuePacket(packet, (byte) 37);
        }
    }

    /**
     * Same tryIdle pass over a group's members as activateGroup.
     */
    public void revealGroup(int groupId) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (group == null) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(268282798)) {
            voice.tryIdle((byte) 17);
        }
    }

    public int getLayer() {
        return 1245309999 * layer;
    }

    /**
     * Makes effectId the selected effect, then reports it. A voice that is already playing it is
     * reused; otherwise the current MODE_A voices are ended and a new voice is started. A call for
     * the id already selected, or before init, does nothing.
     */
    public void selectEffect(int effectId, int volume, boolean secondary, int extra, int posX, int posZ, int panParam, int scaleParam, int unused) {
        if (!initialized) {
            return;
        }
        if (-1379083549 * activeId == effectId) {
            return;
        }
        // An active MODE_A voice in TYPE_H that owns effectId is adopted directly, and no packet
        // is sent in that case.
        MovementController existing = findPlayerEffect(-1446587216);
        if (null != existing && existing.getOwner((byte) -47).getRow((short) 9729) == effectId) {
            selectedVoice = existing;
            activeId = existing.getOwner((byte) -90).getRow((short) 9729) * 635255499;
        } else {
            boolean restarted = false;
            // When a selection exists, every active MODE_A voice gets updateMovement(2000), and
            // restarted makes the new voice start at volume 0.
            if (-1379083549 * activeId >= 0) {
                for (MovementController voice : (List<MovementController>) activeVoices) {
                    if (voice.getPayload(-113462157) == OpMode.MODE_A) {
                        voice.updateMovement(2000, -1377825579);
                        restarted = true;
                    }
                }
            }
            selectedVoice = null;
            activeId = -635255499;
            MovementController chosen = null;
            // A local voice already in TYPE_D for this id is taken over instead of creating
            // another, and it stops being the local voice.
            if (null != localVoice && localVoice.getOwner((byte) -45) != null && localVoice.getOwner((byte) -8).getRow((short) 9729) == effectId && localVoice.getState(467704958) == RenderType.TYPE_D) {
                chosen = localVoice;
                localVoice = null;
                localPending = false;
            }
            if (null == chosen) {
                // secondary picks a positional MODE_D voice at (posX, 0, posZ) with panParam and
                // scaleParam; otherwise the voice is plain. Either way the handle loads as
                // secondary, and the priority is level1 when effectId equals the layer value and
                // MAIN otherwise.
                if (secondary) {
                    float pan = panParam;
                    float scale = scaleParam;
                    Vector3 position = new Vector3(posX, 0.0F, posZ);
                    chosen = createEffect(OpMode.MODE_A, this, effectId, 0, restarted ? 0 : volume, effectId == 1245309999 * layer ? PriorityLevel.level1.getPackedMask((byte) 1) : VolumeSettings.MAIN.getKey(-1129988749), EffectMode.MODE_D, pan, scale, position, extra, 255, true, -175110432);
                } else {
                    chosen = createEffect(OpMode.MODE_A, this, effectId, 0, restarted ? 0 : volume, layer * 1245309999 == effectId ? PriorityLevel.level1.getPackedMask((byte) 1) : VolumeSettings.MAIN.getKey(-2098664947), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, 255, true, -175110432);
                }
            }
            if (null != chosen) {
                // With nothing pending, the voice starts with requestWalk, after setDistanceB gets
                // volume/255 and 2000 when restarted, the same value the outgoing voices got.
                // While an effect is pending, the voice is only put in tryIdle, and only if its
                // state index is below TYPE_D's.
                if (false == pendingActive) {
                    if (restarted) {
                        chosen.setDistanceB(volume / 255.0F, 2000, (short) -24531);
                    }
                    chosen.requestWalk(-1116370041);
                } else if (chosen.getState(1542307167).typeIndex * -1767902393 < RenderType.TYPE_D.typeIndex * -1767902393) {
                    chosen.tryIdle((byte) 55);
                }
                addActiveEffect(chosen, (byte) -11);
                selectedVoice = chosen;
                activeId = effectId * 635255499;
                // The select packet is sent only when the connection and gameState check pass; the
                // local selection stands either way.
                if (client.connection.connection != null && LocTypeUtil.isSpecialLocType(client.gameState * 487402729, 1619152690)) {
                    SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_SELECT, client.connection.outKeys, 852043838);
                    packet.writer.writeEffectId(-1379083549 * activeId, (byte) -69);
                    client.connection.queuePacket(packet, (byte) 47);
                }
            }
        }
    }

    /**
     * Returns the first active MODE_A voice in state TYPE_H, or null.
     */
    MovementController findPlayerEffect(int unused) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (voice.getPayload(1202974864) == OpMode.MODE_A && voice.getState(1443982899) == RenderType.TYPE_H) {
                return voice;
            }
        }
        return null;
    }

    /**
     * Starts a MODE_B effect as the single pending one. It is ignored before init, while another
     * effect is pending, for level 0 or for effectId -1. The selected voice gets requestStop
     * first. pendingActive and pendingId are set only when a voice could be created, and the tick
     * clears them when that voice finishes.
     */
    public void beginPendingEffect(int effectId, int level, byte unused) {
        if (!initialized) {
            return;
        }
        if (pendingActive) {
            return;
        }
        if (0 == level || -1 == effectId) {
            return;
        }
        if (!pendingActive && null != selectedVoice) {
            selectedVoice.requestStop(-1827732069);
        }
        MovementController voice = createEffect(OpMode.MODE_B, this, effectId, 0, level, VolumeSettings.MAIN.getKey(977451272), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, 255, true, -175110432);
        if (null != voice) {
            voice.requestWalk(1655393170);
            addActiveEffect(voice, (byte) 59);
            pendingActive = true;
            pendingId = 1720511979 * effectId;
        }
    }

    /**
     * Plays a slot's effect for a scene entity. Nothing happens without the slot, for an entity on
     * a different render layer from the local scene entity, for an unavailable entity, or when the
     * relevant volume setting is 0.
     */
    public void spawnSpotEffect(ConfigFlags flags, int index, SceneEntity entity, int unused) {
        if (null != flags && null != flags.packedSlots && index < flags.packedSlots.length && null != flags.packedSlots[index]) {
            if (entity.renderLayer != ScriptOps4.sceneCache.renderLayer) {
                return;
            }
            if (!entity.isAvailable(-1182326925)) {
                return;
            }
            // Packed slot: effect id above bit 8, repeat bits 5-7, low five bits the range
            int packed = flags.packedSlots[index][0];
            // Example: packed 256100 is 1000<<8 | 3<<5 | 4, giving effectId 1000, repeatBits 3 and
            // packedLow 4.
            int effectId = packed >> 8;
            int repeatBits = packed >> 5 & 7;
            int packedLow = packed & 31;
            if (flags.packedSlots[index].length > 1) {
                // With extra entries, pick runs from 0 to length-1. Pick 0 keeps the id decoded
                // from entry 0; any other pick uses that entry as a raw effect id, unshifted.
                int pick = (int) (Math.random() * flags.packedSlots[index].length);
                if (pick > 0) {
                    effectId = flags.packedSlots[index][pick];
                }
            }
            int maxVolume = 256;
            if (flags.minScales != null && flags.maxScales != null) {
                // Uniform between minScales and maxScales for this index, so with both at 100 it
                // stays 100; without both arrays it is 256.
                maxVolume = (int) (Math.random() * (flags.maxScales[index] - flags.minScales[index])) + flags.minScales[index];
            }
            int volume = flags.alphas == null ? 255 : flags.alphas[index];
            // packedLow 0 means no range: only the local scene entity plays it, as a plain MODE_C
            // effect on LOCAL, and other entities get nothing.
            if (packedLow == 0) {
                if (ScriptOps4.sceneCache == entity) {
                    spawnEffect(OpMode.MODE_C, effectId, repeatBits, volume, VolumeSettings.LOCAL.getKey(-1471088320), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, entity.renderLayer, maxVolume, 0, -653472270);
                }
                return;
            }
            if (entity == ScriptOps4.sceneCache) {
                // The local entity obeys musicVolume and others obey effectVolume; a level of 0
                // skips the effect.
                if (AudioSettings.audioSettings.musicVolume.getLevel(576254127) == 0) {
                    return;
                }
            } else if (AudioSettings.audioSettings.effectVolume.getLevel(1555981229) == 0) {
                return;
            }
            // When dimPercent, read through -1246153315, is -1, no dimming is applied.
            if (-1 != flags.dimPercent * -1246153315) {
                // The slot comes from the entity's type; other entity types keep 0, which is never
                // dimmed.
                int entityType = 0;
                if (entity instanceof AnimatedEntity) {
                    entityType = ((AnimatedEntity) entity).getRenderSlot(1714528189);
                } else if (entity instanceof ObjectEntity) {
                    entityType = ((ObjectEntity) entity).getSlot((byte) -52);
                } else if (entity instanceof TimedEntity) {
                    entityType = ((TimedEntity) entity).getEndCycle((byte) 6);
                }
                // Entities whose slot is nonzero and differs from both the local player's slot and
                // client.currentTargetId are scaled by dimPercent. For example, 50 percent of 200 gives
                // 100, and 150 percent of 255 gives 382, which is clamped to 255.
                if (entityType != 0 && entityType != ScriptOps4.sceneCache.getRenderSlot(-418913443) && -27241003 * client.currentTargetId != entityType) {
                    volume = flags.dimPercent * -1246153315 * volume / 100;
                    if (volume < 0) {
                        volume = 0;
                    } else if (volume > 255) {
                        volume = 255;
                    }
                }
            }
            Vector3 position = entity.getLocalTransform().position;
            // Positions snap to a 512-unit grid after a 256 offset: an x of 1300 gives
            // (1300-256)>>9 = 2, so cellOrigin.x is 1024.
            int cellX = (int) position.x - 256 >> 9;
            int cellZ = (int) position.z - 256 >> 9;
            Vector3 cellOrigin = new Vector3(cellX << 9, 0.0F, cellZ << 9);
            int layerBits = entity.renderLayer << 24;
            // The range is packedLow cells of 512, so packedLow 4 gives 2048. Other entities get a
            // positional MODE_C voice and the local entity a plain one. The render layer, shifted
            // into the top byte, goes in the argument createEffect names unused, and timer 0
            // starts the voice at once.
            spawnEffect(OpMode.MODE_D, effectId, repeatBits, volume, VolumeSettings.AMBIENT.getKey(-1048351553), ScriptOps4.sceneCache != entity ? EffectMode.MODE_C : EffectMode.MODE_PLAIN, 0.0F, packedLow << 9, cellOrigin, layerBits, maxVolume, 0, -1517005447);
        }
    }

    /**
     * Decodes a slot the same way as spawnSpotEffect, without entity, range, volume-setting or
     * dimming checks, and plays it as a plain MODE_E voice on AMBIENT with timer 0, so it starts
     * at once.
     */
    public void spawnEffectConfig(ConfigFlags flags, int index, int unused) {
        if (flags == null) {
            return;
        }
        if (null == flags.packedSlots) {
            return;
        }
        if (index >= flags.packedSlots.length || null == flags.packedSlots[index]) {
            return;
        }
        int packed = flags.packedSlots[index][0];
        int effectId = packed >> 8;
        int repeatBits = packed >> 5 & 7;
        if (flags.packedSlots[index].length > 1) {
            int pick = (int) (Math.random() * flags.packedSlots[index].length);
            if (pick > 0) {
                effectId = flags.packedSlots[index][pick];
            }
        }
        int maxVolume = 256;
        if (null != flags.minScales && null != flags.maxScales) {
            maxVolume = (int) (flags.minScales[index] + Math.random() * (flags.maxScales[index] - flags.minScales[index]));
        }
        int volume = flags.alphas == null ? 255 : flags.alphas[index];
        spawnEffect(OpMode.MODE_E, effectId, repeatBits, volume, VolumeSettings.AMBIENT.getKey(-405071941), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, maxVolume, 0, -239394950);
    }

    /**
     * Live list: handles added here leave the maps on the next tick.
     */
    List getRemovedEffects(int unused) {
        return removedEffects;
    }

    /**
     * Same one-time setup as initSystem.
     */
    public void initSystemWithCache(int maxEffectCount, int cacheSize) {
        if (initialized) {
            return;
        }
        maxEffects = -1489568677 * maxEffectCount;
        primaryCache = new BoundedCache(cacheSize, 100);
        secondaryCache = new BoundedCache(10);
        primaryCache.setLoader(new AssetLoader(this), -791953121);
        FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 1733930004);
        registerCurvesSecond((byte) 12);
        activeId = -635255499;
        initialized = true;
    }

    /**
     * Same one-time setup as initSystem.
     */
    public void initSystemWithCacheB(int maxEffectCount, int cacheSize) {
        if (initialized) {
            return;
        }
        maxEffects = -1489568677 * maxEffectCount;
        primaryCache = new BoundedCache(cacheSize, 100);
        secondaryCache = new BoundedCache(10);
        primaryCache.setLoader(new AssetLoader(this), -566588683);
        FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 794408123);
        registerCurvesSecond((byte) 114);
        activeId = -635255499;
        initialized = true;
    }

    /**
     * Non-positional selection: the position, pan and scale arguments are all 0.
     */
    public void selectEffectSimple(int effectId, int level, byte unused) {
        selectEffect(effectId, level, false, 0, 0, 0, 0, 0, -767866121);
    }

    /**
     * Delegates to FrameKind.closeSharedStream; no field of this manager is changed here.
     */
    public void clearAllEffects() {
        FrameKind.closeSharedStream(-1543307819);
    }

    public void setLayerIndex(int value) {
        layer = 1679219407 * value;
    }

    /**
     * Same cooldown-filtered requestWalk pass as stopGroup.
     */
    public void stopGroupEffects(int groupId) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (group == null) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(1273596395)) {
            if (!voice.checkCooldownActive(-980383492)) {
                voice.requestWalk(1692389505);
            }
        }
    }

    /**
     * Same updateMovement(50) pass over group members as fadeGroupOut.
     */
    public void slowGroup(int groupId) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (null == group) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(313675745)) {
            voice.updateMovement(50, -1377825579);
        }
    }

    /**
     * Same updateMovement(50) pass over group members as fadeGroupOut.
     */
    public void slowGroupB(int groupId) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (null == group) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(1987954901)) {
            voice.updateMovement(50, -1377825579);
        }
    }

    /**
     * Same updateMovement(50) pass over group members as fadeGroupOut.
     */
    public void slowGroupC(int groupId) {
        EffectGroup group = (EffectGroup) groups.get(groupId);
        if (null == group) {
            return;
        }
        for (MovementController voice : (List<MovementController>) group.getMembers(-126874884)) {
            voice.updateMovement(50, -1377825579);
        }
    }

    /**
     * Creates the group on first use. A voice already in the group is left as it is; otherwise its
     * cooldown is configured with timer and true before it joins. A null voice does nothing.
     */
    public void addToGroup(MovementController voice, int groupId, int timer, int unused) {
        if (null == voice) {
            return;
        }
        EffectGroup groupObj = (EffectGroup) groups.get(groupId);
        if (null == groupObj) {
            groupObj = new EffectGroup(this);
            groups.put(groupId, groupObj);
        }
        if (!groupObj.containsMember(voice, 892485263)) {
            voice.configureCooldown(timer, true, (short) 21938);
            groupObj.addMember(voice, -1318314078);
        }
    }

    /**
     * Multiplies the factors of the entry for id and of each entry reached through getNext.
     * Returns 1.0 when no entry exists. Example: factors 0.75 then 0.5 give 0.375.
     */
    float getChainedScale(int id, int unused) {
        DeviceOption screen = SplashScreen.findCachedEntry(id, 114313212);
        float scale = 1.0F;
        while (null != screen) {
            scale *= screen.getFactor(224010728);
            screen = screen.getNext(-1402988430);
        }
        return scale;
    }

    /**
     * Builds the same hierarchy as registerCurves.
     */
    void registerCurvesThird() {
        ScaleCurve curveA = new ScaleCurve(this);
        ColorChannels curveB = new ColorChannels(this);
        ColourCurve curveC = new ColourCurve(this);
        RotationCurve curveD = new RotationCurve(this);
        OffsetCurve curveE = new OffsetCurve(this);
        ObjectFactory.playEffect(PriorityLevel.level5.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.2F, curveA, (byte) 27);
        ObjectFactory.playEffect(PriorityLevel.level0.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveB, (byte) 66);
        ObjectFactory.playEffect(PriorityLevel.level1.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveC, (byte) 34);
        ObjectFactory.playEffect(PriorityLevel.level4.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.8F, curveD, (byte) 22);
        ObjectFactory.playEffect(PriorityLevel.level2.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F, curveE, (byte) 75);
        ObjectFactory.playEffect(VolumeSettings.MAIN.getKey(685363637), PriorityLevel.level0.getPackedMask((byte) 1), 1.0F, null, (byte) 2);
        ObjectFactory.playEffect(VolumeSettings.SECONDARY.getKey(948704004), PriorityLevel.level2.getPackedMask((byte) 1), 1.0F, null, (byte) 29);
        ObjectFactory.playEffect(VolumeSettings.EFFECTS.getKey(-1158742461), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 33);
        ObjectFactory.playEffect(VolumeSettings.LOCAL.getKey(-1788168913), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 90);
        ObjectFactory.playEffect(VolumeSettings.AMBIENT.getKey(642614175), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 89);
        ObjectFactory.playEffect(VolumeSettings.INTERFACE.getKey(-1876073491), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 13);
        ObjectFactory.playEffect(VolumeSettings.SYSTEM.getKey(248756322), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null, (byte) 95);
        ObjectFactory.playEffect(VolumeSettings.VOICE.getKey(-487511800), PriorityLevel.level4.getPackedMask((byte) 1), 1.0F, null, (byte) 62);
        ObjectFactory.playEffect(VolumeSettings.VOICE_PRIMARY.getKey(541772354), VolumeSettings.VOICE.getKey(344047266), 1.0F, null, (byte) 61);
        ObjectFactory.playEffect(VolumeSettings.VOICE_SECONDARY.getKey(881954968), VolumeSettings.VOICE.getKey(-1957696573), 1.0F, null, (byte) 85);
        DeviceOption screenEffect = SplashScreen.findCachedEntry(VolumeSettings.MAIN.getKey(-1372612767), -640321977);
        screenEffect.setFactor(0.75F, -248257105);
    }

    /**
     * Selects at full volume 255.
     */
    public void selectEffectDefault(int effectId, byte unused) {
        selectEffectSimple(effectId, 255, (byte) 42);
    }

    /**
     * Reuses the first pool voice in TYPE_E by initialising it with handle. Otherwise it returns
     * null once pool already holds maxEffects voices, or else appends a new voice from
     * handle.getPipe. Nothing in this class removes voices from pool.
     */
    MovementController obtainEffect(EffectHandle handle, short unused) {
        if (!initialized) {
            return null;
        }
        int count = 0;
        for (MovementController voice : (List<MovementController>) pool) {
            ++count;
            if (voice.getState(-994887490) == RenderType.TYPE_E) {
                voice.initialize(handle, -1731601808);
                return voice;
            }
        }
        if (count >= maxEffects * 1312674771) {
            return null;
        }
        MovementController voice = handle.getPipe((byte) 24);
        pool.add(voice);
        return voice;
    }

    /**
     * Sets an existing entry's factor to scale/65536, so 49152 gives 0.75; unknown ids are
     * ignored.
     */
    public void setScale(int id, int scale) {
        DeviceOption screen = SplashScreen.findCachedEntry(id, 1995353196);
        if (null != screen) {
            float factor = 1.5258789E-5F * scale;
            screen.setFactor(factor, -248257105);
        }
    }

    /**
     * The comparison is strict: with a range of 2048, a distance of exactly 2048 counts as out of
     * range.
     */
    boolean isWithinRange(Vector3 a, Vector3 b, float range, byte unused) {
        float distance = Vector3.difference(b, a).length();
        if (distance >= range) {
            return false;
        }
        return true;
    }

    /**
     * Same sequence as clearActiveEffect.
     */
    public void clearActiveEffectA() {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (voice.getPayload(1228682917) != OpMode.MODE_A) {
                continue;
            }
            voice.updateMovement(500, -1377825579);
            if (voice.getOwner((byte) -67).getRow((short) 9729) == activeId * -1379083549) {
                sendEffectStop(activeId * -1379083549, -1389616882);
                break;
            }
        }
        selectedVoice = null;
        activeId = -635255499;
    }

    /**
     * Same matching updateMovement(50) pass as fadeEffectsByKey.
     */
    public void fadeEffectsByKeyB(int key) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (ChannelMatcher.matchesChannel(voice.getPathLength((byte) 53), key, -1500666972)) {
                voice.updateMovement(50, -1377825579);
            }
        }
    }

    /**
     * Same matching updateMovement(50) pass as fadeEffectsByKey.
     */
    public void fadeEffectsByKeyC(int key) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (ChannelMatcher.matchesChannel(voice.getPathLength((byte) 65), key, 255084308)) {
                voice.updateMovement(50, -1377825579);
            }
        }
    }

    /**
     * Same matching updateMovement(50) pass as fadeEffectsByKey.
     */
    public void fadeEffectsByKeyD(int key) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (ChannelMatcher.matchesChannel(voice.getPathLength((byte) 36), key, -696772054)) {
                voice.updateMovement(50, -1377825579);
            }
        }
    }

    /**
     * Same matching updateMovement(50) pass as fadeEffectsByKey.
     */
    public void fadeEffectsByKeyE(int key) {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (ChannelMatcher.matchesChannel(voice.getPathLength((byte) 124), key, -650986311)) {
                voice.updateMovement(50, -1377825579);
            }
        }
    }

    /**
     * Same delegation as clearAllEffects.
     */
    public void clearAllEffectsB() {
        FrameKind.closeSharedStream(-2071369245);
    }

    /**
     * Creates a non-secondary voice owned by this manager and adds it to activeVoices. A timer of
     * 0 starts it now with requestWalk; any other value goes to configureCooldown with false
     * instead. Nothing happens when createEffect returns null.
     */
    public void spawnEffect(OpMode mode, int effectId, int repeats, int volumeRaw, int priority, EffectMode effectMode, float pan, float scale, Vector3 position, int unused, int maxVolume, int timer, int unused2) {
        if (!initialized) {
            return;
        }
        MovementController voice = createEffect(mode, this, effectId, repeats, volumeRaw, priority, effectMode, pan, scale, position, unused, maxVolume, false, -175110432);
        if (null != voice) {
            if (0 == timer) {
                voice.requestWalk(-1830780073);
            } else {
                voice.configureCooldown(timer, false, (short) -6184);
            }
            addActiveEffect(voice, (byte) -21);
        }
    }

    /**
     * Same as setScale.
     */
    public void setScaleB(int id, int scale, int unused) {
        DeviceOption screen = SplashScreen.findCachedEntry(id, 866590596);
        if (null != screen) {
            float factor = 1.5258789E-5F * scale;
            screen.setFactor(factor, -248257105);
        }
    }

    /**
     * Same steps as setLocalEffect.
     */
    public void swapLocalEffect(int effectId, int level) {
        if (effectId == -1379083549 * activeId) {
            return;
        }
        if (localVoice != null) {
            localVoice.updateMovement(0, -1377825579);
            addActiveEffect(localVoice, (byte) 19);
            localVoice = null;
        }
        MovementController voice = createEffect(OpMode.MODE_A, this, effectId, 0, level, VolumeSettings.MAIN.getKey(1029791087), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, 255, true, -175110432);
        if (null != voice) {
            voice.tryIdle((byte) -15);
            localVoice = voice;
        }
        localPending = false;
    }

    /**
     * Same steps as setLocalEffect.
     */
    public void changeLocalEffect(int effectId, int level) {
        if (effectId == -1379083549 * activeId) {
            return;
        }
        if (localVoice != null) {
            localVoice.updateMovement(0, -1377825579);
            addActiveEffect(localVoice, (byte) 32);
            localVoice = null;
        }
        MovementController voice = createEffect(OpMode.MODE_A, this, effectId, 0, level, VolumeSettings.MAIN.getKey(-981218166), EffectMode.MODE_PLAIN, 0.0F, 0.0F, null, 0, 255, true, -175110432);
        if (null != voice) {
            voice.tryIdle((byte) -53);
            localVoice = voice;
        }
        localPending = false;
    }

    /**
     * Returns the selected id read through its multiplier.
     */
    public int getActiveIdValue() {
        return activeId * -1379083549;
    }

    /**
     * Same delegation as clearAllEffects.
     */
    public void clearAllEffectsC(byte unused) {
        FrameKind.closeSharedStream(-2001329667);
    }

    public void setLayerValue(int value) {
        layer = 1679219407 * value;
    }

    public void selectEffectDefaultB(int effectId) {
        selectEffectSimple(effectId, 255, (byte) 24);
    }

    public void selectEffectDefaultC(int effectId) {
        selectEffectSimple(effectId, 255, (byte) 33);
    }

    /**
     * Same OPCODE_CANCEL packet and connection check as sendCancelEffect.
     */
    void sendEffectRemoval(int effectId) {
        if (null != client.connection.connection && LocTypeUtil.isSpecialLocType(client.gameState * 487402729, 1619152690)) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_CANCEL, client.connection.outKeys, 852043838);
            packet.writer.writeEffectId(effectId, (byte) -31);
            client.connection.queuePacket(packet, (byte) 37);
        }
    }

    /**
     * Same OPCODE_CANCEL packet and connection check as sendCancelEffect.
     */
    void sendEffectRemovalAlt(int effectId) {
        if (null != client.connection.connection && LocTypeUtil.isSpecialLocType(client.gameState * 487402729, 1619152690)) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_CANCEL, client.connection.outKeys, 852043838);
            packet.writer.writeEffectId(effectId, (byte) -47);
            client.connection.queuePacket(packet, (byte) 106);
        }
    }

    public void selectEffectDefaultD(int effectId) {
        selectEffectSimple(effectId, 255, (byte) 73);
    }

    public void setLayerNumber(int value) {
        layer = 1679219407 * value;
    }

    /**
     * Same non-positional selection as selectEffectSimple.
     */
    public void selectEffectWithId(int effectId, int level) {
        selectEffect(effectId, level, false, 0, 0, 0, 0, 0, -1245954762);
    }

    /**
     * Same non-positional selection as selectEffectSimple.
     */
    public void selectEffectWithIdB(int effectId, int level) {
        selectEffect(effectId, level, false, 0, 0, 0, 0, 0, -341205002);
    }

    /**
     * Same pass as updateEffects. After the pending check, a finished non-local voice is kept when
     * MAIN is silent, or when it is the selected effect while one is pending; otherwise it is
     * stopped.
     */
    public void refreshEffects() {
        if (!initialized) {
            return;
        }
        EventQueue.notifyListener(583017477);
        if (ScriptOps4.sceneCache != null && ScriptOps4.sceneCache.getLocalTransform() != null) {
            if (null == focusPoint) {
                focusPoint = new Vector3();
            }
            focusPoint.x = ScriptOps4.sceneCache.getLocalTransform().position.x;
            focusPoint.y = 0.0F;
            focusPoint.z = ScriptOps4.sceneCache.getLocalTransform().position.z;
        }
        for (EffectHandle handle : (Collection<EffectHandle>) primaryEffects.values()) {
            handle.setIndex(635794286);
        }
        for (EffectHandle handle : (Collection<EffectHandle>) secondaryEffects.values()) {
            handle.setIndex(357682952);
        }
        for (EffectHandle handle : (List<EffectHandle>) removedEffects) {
            if (handle.isOccupied(2060197031)) {
                secondaryEffects.remove(Integer.valueOf(handle.getRow((short) 9729)));
            } else {
                primaryEffects.remove(Integer.valueOf(handle.getRow((short) 9729)));
            }
        }
        removedEffects.clear();
        if (localVoice != null && localVoice.getState(1915691610) == RenderType.TYPE_D && !localPending && client.connection.connection != null && LocTypeUtil.isSpecialLocType(487402729 * client.gameState, 1619152690)) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_SELECT, client.connection.outKeys, 852043838);
            packet.writer.writeEffectId(localVoice.getOwner((byte) -87).getRow((short) 9729), (byte) -84);
            client.connection.queuePacket(packet, (byte) 92);
            localPending = true;
        }
        for (MovementController voice : (List<MovementController>) pool) {
            voice.tickCooldown((byte) 72);
            voice.updateNavigationD((byte) -41);
            RenderType state = voice.getState(-2145672738);
            if (voice.getPayload(-777551092) != this) {
                continue;
            }
            if (RenderType.TYPE_A == state || state == RenderType.TYPE_G) {
                if (voice.getPayload(1284276500) != OpMode.MODE_A && voice.getPayload(1445270997) != OpMode.MODE_B) {
                    for (Integer integer : (Set<Integer>) groups.keySet()) {
                        int intValue = integer;
                        EffectGroup group = (EffectGroup) groups.get(intValue);
                        if (group.getMembers(1777458628).contains(voice)) {
                            group.removeMember(voice, -416953311);
                            break;
                        }
                    }
                    voice.stop(1618320428);
                    activeVoices.remove(voice);
                    continue;
                }
                if (localVoice != voice) {
                    int row = voice.getOwner((byte) -87).getRow((short) 9729);
                    boolean screenActive = getChainedScale(VolumeSettings.MAIN.getKey(-466583387), 2141934147) > 0.0F;
                    if (false == pendingActive && screenActive) {
                        if (activeId * -1379083549 == row) {
                            sendEffectStop(row, -1138146250);
                            activeId = -635255499;
                        }
                        voice.stop(-969071922);
                        activeVoices.remove(voice);
                        continue;
                    }
                    if (row == pendingId * 729076419) {
                        pendingId = -1720511979;
                        pendingActive = false;
                        voice.stop(1523096372);
                        activeVoices.remove(voice);
                        for (MovementController waiting : (List<MovementController>) pool) {
                            if (waiting.getPayload(-708366858) == OpMode.MODE_A && (waiting.getOwner((byte) -19).getRow((short) 9729) == activeId * -1379083549 && waiting.getState(-1576783921) == RenderType.TYPE_A || waiting.getState(1106022369) == RenderType.TYPE_B || waiting.getState(1204284818) == RenderType.TYPE_C || waiting.getState(-144260138) == RenderType.TYPE_D)) {
                                if (waiting.getState(1044892030) == RenderType.TYPE_A) {
                                    waiting.cancelRequests((byte) 6);
                                    break;
                                }
                                waiting.requestWalk(626823302);
                                break;
                            }
                        }
                        continue;
                    }
                    if (!screenActive || pendingActive && -1379083549 * activeId == row) {
                        continue;
                    }
                    voice.stop(1864946066);
                    activeVoices.remove(voice);
                    if (false != pendingActive || row != activeId * -1379083549) {
                        continue;
                    }
                } else {
                    localPending = false;
                    localVoice = null;
                    voice.stop(901576354);
                    activeVoices.remove(voice);
                    continue;
                }
                activeId = -635255499;
                selectedVoice = null;
                continue;
            }
            if (voice.getState(389337964) != RenderType.TYPE_F && voice.getPathLength((byte) 14) == VolumeSettings.MAIN.getKey(-280300342)) {
                float scale = getChainedScale(VolumeSettings.MAIN.getKey(-910608292), 1559221555);
                if (scale > 1.0E-4F) {
                    continue;
                }
                voice.updateMovement(150, -1377825579);
            }
        }
    }

    public int getLayerValue() {
        return 1245309999 * layer;
    }

    public void clearActiveEffectC() {
        for (MovementController voice : (List<MovementController>) activeVoices) {
            if (voice.getPayload(1508608824) != OpMode.MODE_A) {
                continue;
            }
            voice.updateMovement(500, -1377825579);
            if (voice.getOwner((byte) -60).getRow((short) 9729) == activeId * -1379083549) {
                sendEffectStop(activeId * -1379083549, -292588428);
                break;
            }
        }
        selectedVoice = null;
        activeId = -635255499;
    }

    /**
     * Returns the shared instance the tick changes in place; it is null until a tick has seen the
     * local scene entity.
     */
    Vector3 getFocusPoint(byte unused) {
        return focusPoint;
    }

    public void clearAllEffectsD() {
        FrameKind.closeSharedStream(-2110613233);
    }

    /**
     * Pops one int from the script int stack (the size field is stepped down before indexing) and
     * sends it in an OPCODE_SEND_ID packet, with no connection or gameState check.
     */
    static final void scriptSendEffectId(ClientScriptState state, byte unused) {
        int effectId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_SEND_ID, client.connection.outKeys, 852043838);
        packet.writer.writeInt(effectId, 1978457888);
        client.connection.queuePacket(packet, (byte) 39);
    }

    /**
     * Pushes 1 or 0 for client.flagA; the size is stepped up first, so the expression writes the
     * new top slot.
     */
    static final void scriptPushFlag(ClientScriptState state, byte unused) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.flagA ? 1 : 0;
    }

    /**
     * Pushes valueCount from stateData, read through -1598525455.
     */
    static final void scriptPushCount(ClientScriptState state, int unused) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1598525455 * state.stateData.valueCount;
    }

    /**
     * Pops the argument for Clip.applyStateChange on the active entity, then pushes the camera x,
     * y and z truncated to ints, in that order, leaving z on top.
     */
    static final void scriptPushPosition(ClientScriptState state, int unused) {
        Clip.applyStateChange((SceneEntity) state.activeEntity, state.intStack[(state.intStackSize -= 201091009) * -40654783], true, 879335337);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) client.cameraPosition[0];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) client.cameraPosition[1];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) client.cameraPosition[2];
    }

    /**
     * Pops a packed index whose top 16 bits select the configArray entry, so 0x00050003 uses
     * configArray[5].
     */
    static final void scriptOpenEffectInterface(ClientScriptState state, int unused) {
        int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ObjectDefinition definition = ComponentLoader.findBlock(index, (short) -4518);
        InterfaceActions.applyDefinitionFromStack(definition, ConfigHolder.configArray[index >> 16], false, 0, state, -254658394);
    }

    /**
     * Does nothing until client scripts are ready. When the block has objectArgs and the selected
     * child component exists, a ScriptEvent with source, target and those args runs before the
     * packet. The OPCODE_WIDGET packet is then queued without a connection check, its fields
     * written in order: block id, selected child index, sequence counter, child id, child index
     * and selected item id.
     */
    static void sendWidgetEffect(ObjectDefinition block, int unused) {
        if (!client.scriptsReady) {
            return;
        }
        if (null != block.objectArgs) {
            ObjectDefinition target = FileCache.getChildComponent(OverlayConfigSub.sequenceCounter * 2046397249, client.selectedChildIndex * 905633763, (byte) 2);
            if (null != target) {
                ScriptEvent event = new ScriptEvent();
                event.source = block;
                event.target = target;
                event.objectValues = block.objectArgs;
                ScriptRunner.run(event, 748117823);
            }
        }
        SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.OPCODE_WIDGET, client.connection.outKeys, 852043838);
        packet.writer.writeIntAlt(-612115075 * block.id, -1067222429);
        packet.writer.writeInt(905633763 * client.selectedChildIndex, -546171421);
        packet.writer.writeShort(2046397249 * OverlayConfigSub.sequenceCounter, 1083071703);
        packet.writer.writeInt(1405041399 * block.childId, 1622738141);
        packet.writer.writeSmall(block.childIndex * 741091239, -1790196779);
        packet.writer.writeInt(398636665 * client.selectedItemId, -685079582);
        client.connection.queuePacket(packet, (byte) 74);
    }

    /**
     * Runs only in gameMode 1. It passes the seven values to addModel for each active player slot
     * and for each listed npc; empty player slots and npc ids missing from entityTable are
     * skipped.
     */
    static final void updateEntityEffects(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int unused) {
        if (client.gameMode * 1947779665 != 1) {
            return;
        }
        int count = NpcSyncUtil.activeCount * 399443027;
        int[] indices = NpcSyncUtil.activeIndices;
        for (int index = 0; index < count; index++) {
            PlayerActor entity = client.players[indices[index]];
            if (entity != null) {
                entity.addModel(first, second, third, fourth, fifth, sixth, seventh, -1127334519);
            }
        }
        for (int index = 0; index < 887495425 * client.npcCount; index++) {
            int entityId = client.entityIds[index];
            HashEntry node = (HashEntry) client.entityTable.get(entityId);
            if (null != node) {
                ((AnimatedEntity) node.entity).addModel(first, second, third, fourth, fifth, sixth, seventh, -1127334519);
            }
        }
    }
}
