/*
 * Manages pooled MovementController instances built from models loaded out of
 * ProtocolDecoder.soundArchive or Flags.altSoundArchive, and a tree of scale entries registered
 * through LayerManager. A spawn runs createSprite, which finds or loads the model through
 * getOrLoadModel, takes a free or new controller from spritePool through acquireSprite and
 * configures it; release then adds it to activeSprites. One of the init methods must run first,
 * and tick must then be called repeatedly: it moves anchorPos to the scene entity, purges expired
 * models, sends the pending TARGET_SET packet and retires controllers in STATE_7 or STATE_8. The
 * fields targetId, pendingSprite, pendingId and pendingAttack are shared by selectTarget,
 * setHover, startAttack, clearSelection and tick, and are mirrored to the server with TARGET_SET
 * and TARGET_CLEAR packets. The static methods at the end are client script handlers and packet
 * senders that touch no instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SpriteManager {

	/**
	 * Every controller acquireSprite has created; tick walks this whole list each frame, and an
	 * entry found in STATE_1 is handed out again instead of a new one being created, up to the
	 * poolLimit cap.
	 */
	List spritePool;
	static final int MASK_LEFT = 0x2000;
	static final int MASK_RIGHT = 0x4000;
	/**
	 * Controller of the current target; selectTarget sets it together with targetId, startAttack
	 * stops it, and clearSelection and tick drop the reference.
	 */
	MovementController activeSprite;
	static final int MODE_NONE = 0;
	static final int MASK_MID = 0x2000;
	static final int MASK_LOW = 0x1000;
	static final int MASK_HIGH = 0x4000;
	/**
	 * Held multiplied by 1679219407 and read back multiplied by 1245309999; selectTarget compares
	 * the read value with entityId to give the selected entity's sprite the level1 mask instead of
	 * the MAIN key.
	 */
	int selectedCounter;
	/**
	 * Created lazily by tick and kept at the scene entity's x and z with y forced to 0;
	 * createSprite measures positional spawns against it.
	 */
	Vector3 anchorPos;
	/**
	 * Models created by getOrLoadModel with useAltCache false, keyed by id; findModel falls back
	 * to this map when modelCache misses, and tick calls clearSlot on every value each frame.
	 */
	HashMap mapCache;
	/**
	 * Counterpart of mapCache for useAltCache true, filled from Flags.altSoundArchive and checked
	 * after altModelCache.
	 */
	HashMap altMapCache;
	/**
	 * Models waiting to leave mapCache or altMapCache; only tick and resetCachesD drain it,
	 * removing each by its readCount key and then clearing the list.
	 */
	List expiredModels;
	/**
	 * Checked first by findModel for the main archive; init builds it with the caller's size and
	 * 100 and attaches an ObjectListHandler bound to this manager.
	 */
	ClientEvents modelCache;
	/**
	 * Built by init with 10 and no listener; findModel checks it first when useAltCache is true.
	 */
	ClientEvents altModelCache;
	/**
	 * Passed unchanged to RenderFlags.createView for each model getOrLoadModel creates.
	 */
	ClientEvents modelLoader;
	/**
	 * Listener given to positional sprites spawned with ScriptOpcodes.defaultInstance, which
	 * selectTarget uses when spawnSprite is true.
	 */
	ScriptCallback fireHandler;
	static final int MASK_TOP = 0x1000;
	/**
	 * Group index to ItemList; the addToGroup methods create an entry on first use, and tick
	 * removes a finished sprite that is neither PRIMARY nor OVERRIDE from the first group holding
	 * it.
	 */
	HashMap groupsById;
	/**
	 * Current target entity id, stored multiplied by 635255499 and read back multiplied by
	 * -1379083549; -635255499 is written to clear it, and selectTarget treats a read value of 0 or
	 * more as a live target.
	 */
	int targetId;
	/**
	 * Listener for positional sprites spawned with ScriptOpcodes.firstInstance.
	 */
	ScriptCallback moveHandler;
	/**
	 * Controllers handed over through release; a plain List, so releasing the same controller
	 * twice lists it twice. tick removes retiring controllers and the target and group methods
	 * iterate it.
	 */
	List activeSprites;
	/**
	 * True once tick has sent TARGET_SET for the current pendingSprite, so the packet goes out
	 * once per hover sprite; each assignment of a new pendingSprite resets it to false.
	 */
	boolean sentSelect;
	/**
	 * Cap on spritePool growth: acquireSprite compares the pool length with poolLimit *
	 * 1312674771, where init stored poolSize * -1489568677.
	 */
	int poolLimit;
	/**
	 * Entity of the running attack, stored multiplied by 1720511979 and read by tick through
	 * 729076419; tick writes -1720511979 when the attack ends.
	 */
	int pendingId;
	/**
	 * Set by startAttack and cleared by tick when the OVERRIDE sprite for pendingId finishes;
	 * while set, startAttack refuses new attacks and selectTarget idles instead of starting its
	 * sprite.
	 */
	boolean pendingAttack;
	/**
	 * Listener for positional sprites spawned with ScriptOpcodes.thirdInstance, which
	 * spawnAttackEffect uses for actors other than the scene entity.
	 */
	ScriptCallback attackHandler;
	/**
	 * Set last by init; methods that check it return early, or return null, until then.
	 */
	boolean initialized;
	/**
	 * Hover sprite created by setHover, not yet in activeSprites; selectTarget takes it over when
	 * it reaches STATE_2 for the same entity, and tick clears it when it finishes.
	 */
	MovementController pendingSprite;
	/**
	 * Listener for positional sprites spawned with ScriptOpcodes.secondaryInstance.
	 */
	ScriptCallback spellHandler;

	/**
	 * Queues TARGET_CLEAR carrying spriteId, but only with an open connection and when isMenuType
	 * accepts the game state; otherwise the request is dropped with no retry.
	 */
	void sendActionId(int spriteId) {
		SceneBuilder cfgPacket;
		if (client.connection.connection != null && CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
			cfgPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_CLEAR, client.connection.outKeys, 852043838);
			cfgPacket.buffer.writeIntBE(spriteId, (byte) -90);
			client.connection.queuePacket(cfgPacket, (byte) 100);
		}
	}

	/**
	 * Calls tryIdle on each member of the group; an unknown groupIndex does nothing.
	 */
	public void clearGroup(int groupIndex) {
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (grp == null) {
			return;
		}
		for (MovementController sprite : (List<MovementController>) grp.getItemsSnapshot(-637445444)) {
			sprite.tryIdle((byte) -26);
		}
	}

	ClientEvents getModelCache(int dummy) {
		try {
			return modelCache;
		} catch (RuntimeException runtimeException) {
			// Wrapped methods turn any RuntimeException into the result of ErrorReporter.wrapError
			// tagged with their own label and throw that instead.
			throw ErrorReporter.wrapError(runtimeException, "fc.a(" + ')');
		}
	}

	ClientEvents getAltModelCache(int dummy) {
		try {
			return altModelCache;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.o(" + ')');
		}
	}

	List getActiveSprites(int dummy) {
		try {
			return activeSprites;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.p(" + ')');
		}
	}

	/**
	 * Creates the lists and maps and the four opcode listeners, each bound to this manager; the
	 * caches, pool cap and scale tree stay unset until an init method runs, and findModel checks
	 * initialized before touching modelCache.
	 */
	public SpriteManager() {
		try {
			spritePool = new ArrayList();
			activeSprites = new ArrayList();
			mapCache = new HashMap();
			altMapCache = new HashMap();
			expiredModels = new ArrayList();
			groupsById = new HashMap();
			pendingSprite = null;
			sentSelect = false;
			attackHandler = new AngleVectorUpdater(this);
			moveHandler = new CollisionVectorCallback(this);
			fireHandler = new ColorCurve(this);
			spellHandler = new CollisionHandler(this);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.<init>(" + ')');
		}
	}

	/**
	 * Registers spriteId as a new scale entry under effectSpriteId, once only: an id that already
	 * has an entry is left alone, and so is any parent that is neither the no-mask id nor an
	 * existing entry.
	 */
	public void placeEffect(int spriteId, int effectSpriteId, int effectScale, int justEffect) {
		try {
			// The no-mask id stands for no parent and is passed on to adjustLayerValue as -1.
			int eventId = PriorityLevel.noMaskLevel.getPackedMask((byte) 1);
			if (SplashScreen.findCachedEntry(spriteId, -566292296) == null) {
				if (effectSpriteId == eventId || SplashScreen.findCachedEntry(effectSpriteId, 1449425051) != null) {
					// 1.5258789E-5 is 1/65536, so effectScale 65536 gives 1.0 and 32768 gives 0.5.
					float scaleFactor = effectScale * 1.5258789E-5F;
					LayerManager.adjustLayerValue(spriteId, effectSpriteId == eventId ? -1 : effectSpriteId, scaleFactor,
							null);
					return;
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.d(" + ')');
		}
	}

	/**
	 * Per-frame update, run in the order below; it does nothing before init.
	 */
	public void tick(byte dummy) {
		try {
			if (!initialized) {
				return;
			}
			EventQueue.notifyListener(583017477);
			// Both the scene entity and its transform must exist; otherwise anchorPos keeps its
			// last value, or stays null before the first update.
			if (ScriptOps4.sceneCache != null && ScriptOps4.sceneCache.getLocalTransform() != null) {
				if (null == anchorPos) {
					anchorPos = new Vector3();
				}
				anchorPos.x = ScriptOps4.sceneCache.getLocalTransform().position.x;
				// Height is zeroed so the range check in createSprite compares only x and z;
				// spawnAttackEffect also builds its positions with y 0.
				anchorPos.y = 0.0F;
				anchorPos.z = ScriptOps4.sceneCache.getLocalTransform().position.z;
			}
			// clearSlot runs on every loaded model each frame, in both maps.
			Iterator cacheIter = mapCache.values().iterator();
			while (cacheIter.hasNext()) {
				ArchiveSource archive = (ArchiveSource) cacheIter.next();
				archive.clearSlot(1652895897);
			}
			cacheIter = altMapCache.values().iterator();
			while (cacheIter.hasNext()) {
				ArchiveSource archive = (ArchiveSource) cacheIter.next();
				archive.clearSlot(302968349);
			}
			// isValid picks the map to purge, true meaning altMapCache. Removing from the maps
			// only here, after the value loops above, keeps those iterations free of map changes.
			Iterator expiredIter = expiredModels.iterator();
			while (expiredIter.hasNext()) {
				ArchiveSource expiredModel = (ArchiveSource) expiredIter.next();
				if (expiredModel.isValid(2061276785)) {
					altMapCache.remove(expiredModel.readCount((short) 9729));
				} else {
					mapCache.remove(expiredModel.readCount((short) 9729));
				}
			}
			// Cleared so each queued model is purged once; anything queued later waits for the
			// next frame.
			expiredModels.clear();
			// Announces the hover sprite to the server once it reaches STATE_2. Without a
			// connection, or in a game state isMenuType rejects, sentSelect stays false and the
			// packet is tried again next tick.
			if (pendingSprite != null && pendingSprite.getState() == RenderMode2.STATE_2 && !sentSelect) {
				if (client.connection.connection != null && CachedArchive.isMenuType(
						(487402729 * client.gameState), 1619152690)) {
					SceneBuilder cfgPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_SET, client.connection.outKeys,
							852043838);
					cfgPacket.buffer.writeIntBE(pendingSprite.getOwner((byte) -26).readCount((short) 9729),
							(byte) -108);
					client.connection.queuePacket(cfgPacket, (byte) 120);
					sentSelect = true;
				}
			}
			// Every pooled controller advances its cooldown and navigation whoever owns it; only
			// those whose owner is this manager are then checked for retirement.
			Iterator spriteIter = spritePool.iterator();
			while (spriteIter.hasNext()) {
				MovementController sprite = (MovementController) spriteIter.next();
				sprite.tickCooldown((byte) -50);
				sprite.updateNavigationD((byte) -22);
				RenderMode2 spriteState = sprite.getState();
				if (sprite.getOwner((byte) -1717023698) == this) {
					// Live sprites outside STATE_7 and STATE_8: a MAIN-keyed one not in STATE_6
					// gets updateMovement(150) while the MAIN scale chain multiplies out to 1.0E-4
					// or less, for example when any factor in it is 0.
					if (RenderMode2.STATE_7 != spriteState && spriteState != RenderMode2.STATE_8) {
						if (sprite.getState() != RenderMode2.STATE_6 && sprite
								.getPathLength((byte) 106) == VolumeSettings.MAIN.getKey(-1233510606)) {
							boolean handleActive = getScale(VolumeSettings.MAIN.getKey(-525403416), 12045849)
									> 1.0E-4F;
							if (handleActive == false) {
								sprite.updateMovement(150, -1377825579);
							}
						}
					} else {
						// STATE_7 or STATE_8 means finished. A sprite whose payload is neither
						// PRIMARY nor OVERRIDE leaves the first group holding it, is stopped and
						// leaves activeSprites.
						if (sprite.getPayload(127084835) != RenderMode.PRIMARY
								&& sprite.getPayload(-120769206) != RenderMode.OVERRIDE) {
							Iterator grpIter = groupsById.keySet().iterator();
							while (grpIter.hasNext()) {
								int group = (Integer) grpIter.next();
								ItemList grp = (ItemList) groupsById.get(group);
								if (grp.getItemsSnapshot(-128908334).contains(sprite)) {
									grp.removeItem(sprite);
									break;
								}
							}
							sprite.stop(2117795459);
							activeSprites.remove(sprite);
						} else if (pendingSprite == sprite) {
							// A finished hover sprite clears pendingSprite and sentSelect, so the
							// next setHover starts from an empty pending slot.
							sentSelect = false;
							pendingSprite = null;
							sprite.stop(-1841755694);
							activeSprites.remove(sprite);
						} else {
							// PRIMARY or OVERRIDE sprites that are not the hover sprite: hasSprite
							// is true while the MAIN scale chain is above 0.
							int spriteId = sprite.getOwner((byte) -65).readCount((short) 9729);
							boolean hasSprite = getScale(VolumeSettings.MAIN.getKey(-1320884124), 1348489346)
									> 0.0F;
							// No attack running: the finished sprite is dropped, and if it was the
							// target the server gets TARGET_CLEAR and targetId is cleared;
							// activeSprite is not touched in this branch.
							if (false == pendingAttack && hasSprite) {
								if (targetId * -1379083549 == spriteId) {
									sendRemoveTarget(spriteId, -816241643);
									targetId = -635255499;
								}
								sprite.stop(1716892612);
								activeSprites.remove(sprite);
							} else if (spriteId == pendingId * 729076419) {
								// The OVERRIDE sprite for pendingId finished: the attack state
								// resets even when hasSprite is false, and the pool is scanned for
								// one PRIMARY sprite to resume.
								pendingId = -1720511979;
								pendingAttack = false;
								sprite.stop(-1293111784);
								activeSprites.remove(sprite);
								Iterator poolIter = spritePool.iterator();
								while (poolIter.hasNext()) {
									MovementController pooledSprite = (MovementController) poolIter.next();
									if (pooledSprite.getPayload(-596458223) == RenderMode.PRIMARY) {
										// The && binds first, so a match is a STATE_7 sprite of
										// the current target, or any PRIMARY sprite in STATE_4,
										// STATE_5 or STATE_2; only the first match in pool order
										// is handled.
										if ((pooledSprite.getOwner((byte) -58).readCount((short) 9729)
												== (-1379083549 * targetId)
												&& pooledSprite.getState() == RenderMode2.STATE_7)
												|| pooledSprite.getState() == RenderMode2.STATE_4
												|| pooledSprite.getState() == RenderMode2.STATE_5
												|| pooledSprite.getState() == RenderMode2.STATE_2) {
											// A finished target sprite gets cancelRequests, one in
											// STATE_4, STATE_5 or STATE_2 gets requestWalk.
											if (pooledSprite.getState() == RenderMode2.STATE_7) {
												pooledSprite.cancelRequests((byte) 6);
											} else {
												pooledSprite.requestWalk(-1053863466);
											}
											break;
										}
									}
								}
							} else if (hasSprite) {
								// Reached only with an attack running, so the finished sprite is
								// dropped unless it belongs to the current target. When hasSprite
								// is false and the id is not pendingId, none of the branches
								// applies and the sprite stays as it is until a later tick.
								if (!pendingAttack || -1379083549 * targetId != spriteId) {
									sprite.stop(117103635);
									activeSprites.remove(sprite);
								}
								if (false == pendingAttack
										&& spriteId == targetId * -1379083549) {
									targetId = -635255499;
									activeSprite = null;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.j(" + ')');
		}
	}

	/**
	 * Same registrations as initEffects, outside the exception wrapper; calling it again calls
	 * adjustLayerValue again for every id.
	 */
	void registerHandlers() {
		StatCounterN handler1 = new StatCounterN(this);
		ColorSource handler2 = new ColorSource(this);
		FloatColorProvider handler3 = new FloatColorProvider(this);
		TintColorSource handler4 = new TintColorSource(this);
		AlphaSource handler5 = new AlphaSource(this);
		LayerManager.adjustLayerValue(PriorityLevel.level5.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.2F,
				handler1);
		LayerManager.adjustLayerValue(PriorityLevel.level0.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
				handler2);
		LayerManager.adjustLayerValue(PriorityLevel.level1.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
				handler3);
		LayerManager.adjustLayerValue(PriorityLevel.level4.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.8F,
				handler4);
		LayerManager.adjustLayerValue(PriorityLevel.level2.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
				handler5);
		LayerManager.adjustLayerValue(VolumeSettings.MAIN.getKey(-284512618), PriorityLevel.level0.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.SECONDARY.getKey(-1673555093), PriorityLevel.level2.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.EFFECTS.getKey(-661978320), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.LOCAL.getKey(603509076), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.AMBIENT.getKey(-75087508), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.INTERFACE.getKey(-1813210264), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.SYSTEM.getKey(-274519143), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.VOICE.getKey(-1821348002), PriorityLevel.level4.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.VOICE_PRIMARY.getKey(827729375), VolumeSettings.VOICE.getKey(-915074252), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.VOICE_SECONDARY.getKey(-1538158622), VolumeSettings.VOICE.getKey(-2032436689), 1.0F, null);
		// setFactor is called without a null check, so this relies on the MAIN registration above
		// having created its entry.
		DeviceOption spriteOp = SplashScreen.findCachedEntry(VolumeSettings.MAIN.getKey(-1825143792), 281799906);
		spriteOp.setFactor(0.75F, -248257105);
	}

	/**
	 * Sends updateMovement(500) to PRIMARY sprites in list order until it reaches the target's own
	 * sprite, which triggers TARGET_CLEAR and ends the loop; PRIMARY sprites listed after it are
	 * not touched. The target fields are cleared even when no sprite matched.
	 */
	public void clearSelection(byte dummy) {
		try {
			Iterator iter = activeSprites.iterator();
			while (iter.hasNext()) {
				MovementController msc = (MovementController) iter.next();
				if (msc.getPayload(1063363966) == RenderMode.PRIMARY) {
					msc.updateMovement(500, -1377825579);
					int id = msc.getOwner((byte) -87).readCount((short) 9729);
					if (id == (targetId * -1379083549)) {
						sendRemoveTarget(targetId * -1379083549, 1901745637);
						break;
					}
				}
			}
			activeSprite = null;
			targetId = -635255499;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.am(" + ')');
		}
	}

	/**
	 * requestWalk goes only to members whose cooldown is not running; the others are skipped on
	 * this call. An unknown groupIndex does nothing.
	 */
	public void activateGroup(int groupIndex, int dummy) {
		try {
			ItemList grp = (ItemList) groupsById.get(groupIndex);
			if (grp == null) {
				return;
			}
			Iterator iter = grp.getItemsSnapshot(1736117924).iterator();
			while (iter.hasNext()) {
				MovementController sprite = (MovementController) iter.next();
				if (!sprite.checkCooldownActive(-1092972370)) {
					sprite.requestWalk(-1045559232);
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.w(" + ')');
		}
	}

	/**
	 * Sends updateMovement(50) to each member of the group; an unknown groupIndex does nothing.
	 */
	public void fadeGroup(int groupIndex, byte dummy) {
		try {
			ItemList grp = (ItemList) groupsById.get(groupIndex);
			if (null == grp) {
				return;
			}
			Iterator iter = grp.getItemsSnapshot(-1161843241).iterator();
			while (iter.hasNext()) {
				MovementController sprite = (MovementController) iter.next();
				sprite.updateMovement(50, -1377825579);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.g(" + ')');
		}
	}

	/**
	 * Calls tryIdle on each member, the same steps as clearGroup inside the wrapper.
	 */
	public void releaseGroupSprites(int groupIndex, byte dummy) {
		try {
			ItemList grp = (ItemList) groupsById.get(groupIndex);
			if (grp == null) {
				return;
			}
			Iterator iter = grp.getItemsSnapshot(1048487496).iterator();
			while (iter.hasNext()) {
				MovementController s = (MovementController) iter.next();
				s.tryIdle((byte) -8);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.t(" + ')');
		}
	}

	/**
	 * Builds the scale tree that getScale multiplies: five priority levels hang off the no-mask id
	 * with factors 0.2, 1.0, 1.0, 0.8 and 1.0 and their own handler objects, then each volume key
	 * is attached under one of those levels with factor 1.0, and the two voice sub-keys under
	 * VOICE. Each parent is registered before its children.
	 */
	void initEffects(byte dummy) {
		try {
			StatCounterN handler1 = new StatCounterN(this);
			ColorSource handler2 = new ColorSource(this);
			FloatColorProvider handler3 = new FloatColorProvider(this);
			TintColorSource handler4 = new TintColorSource(this);
			AlphaSource handler5 = new AlphaSource(this);
			LayerManager.adjustLayerValue(PriorityLevel.level5.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.2F,
					handler1);
			LayerManager.adjustLayerValue(PriorityLevel.level0.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
					handler2);
			LayerManager.adjustLayerValue(PriorityLevel.level1.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
					handler3);
			LayerManager.adjustLayerValue(PriorityLevel.level4.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.8F,
					handler4);
			LayerManager.adjustLayerValue(PriorityLevel.level2.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
					handler5);
			LayerManager.adjustLayerValue(VolumeSettings.MAIN.getKey(546404999), PriorityLevel.level0.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.SECONDARY.getKey(-47972081), PriorityLevel.level2.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.EFFECTS.getKey(-1481922867), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.LOCAL.getKey(403351807), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.AMBIENT.getKey(223593699), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.INTERFACE.getKey(-1878367285), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.SYSTEM.getKey(-656053438), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.VOICE.getKey(772189309), PriorityLevel.level4.getPackedMask((byte) 1), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.VOICE_PRIMARY.getKey(-1973075290), VolumeSettings.VOICE.getKey(522038789), 1.0F, null);
			LayerManager.adjustLayerValue(VolumeSettings.VOICE_SECONDARY.getKey(-1772255749), VolumeSettings.VOICE.getKey(-2097666217), 1.0F, null);
			// MAIN is lowered to 0.75 last; setFactor has no null check here, so the MAIN entry
			// registered above must exist.
			DeviceOption mainOption = SplashScreen.findCachedEntry(VolumeSettings.MAIN.getKey(420513045), -689565425);
			mainOption.setFactor(0.75F, -248257105);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.b(" + ')');
		}
	}

	/**
	 * Runs preload on each id; a null array or an uninitialized manager does nothing, and preload
	 * itself skips negative ids.
	 */
	void preloadAll(int[] ids, int dummy) {
		try {
			if (!initialized) {
				return;
			}
			if (ids == null) {
				return;
			}
			int[] idArray = ids;
			for (int i = 0; i < idArray.length; i++) {
				int id = idArray[i];
				preload(id, 2046554080);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.f(" + ')');
		}
	}

	/**
	 * Attaches the sprite to this manager with setAttachment and appends it to activeSprites
	 * without a duplicate check; the spawn, hover, target and attack paths all finish through
	 * here.
	 */
	public void release(MovementController sprite, byte dummy) {
		try {
			sprite.setAttachment(this, (byte) 26);
			activeSprites.add(sprite);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.x(" + ')');
		}
	}

	/**
	 * Same registration rule as placeEffect, outside the exception wrapper.
	 */
	public void placeEffectAt(int spriteId, int effectSpriteId, int effectScale) {
		int eventId = PriorityLevel.noMaskLevel.getPackedMask((byte) 1);
		if (SplashScreen.findCachedEntry(spriteId, 1648261055) == null) {
			if (effectSpriteId == eventId || SplashScreen.findCachedEntry(effectSpriteId, 248631594) != null) {
				float scaleFactor = effectScale * 1.5258789E-5F;
				LayerManager.adjustLayerValue(spriteId, effectSpriteId == eventId ? -1 : effectSpriteId, scaleFactor,
						null);
			}
		}
	}

	/**
	 * Sends updateMovement(50) to each active sprite whose path length isLinked with groupId; the
	 * path length is the ownerIdHash layer key createSprite set, such as the MAIN key or a
	 * priority mask.
	 */
	public void markSprites(int groupId, short dummy) {
		try {
			Iterator iter = activeSprites.iterator();
			while (iter.hasNext()) {
				MovementController sprite = (MovementController) iter.next();
				if (PacketBuffer2.isLinked(sprite.getPathLength((byte) 27), groupId, 127142600)) {
					sprite.updateMovement(50, -1377825579);
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.q(" + ')');
		}
	}

	/**
	 * Creates a sprite owned by this manager from the main archive and releases it. targetTiming 0
	 * starts it at once with requestWalk; any other value goes to configureCooldown with false
	 * instead. When createSprite returns null (before init, out of range or pool full) nothing
	 * happens.
	 */
	public void spawnSprite(RenderMode mode, int archiveId, int fileIndex, int alpha, int ownerId,
			ScriptOpcodes opcode, float startZ, float targetZ, Vector3 pos, int sourceTick,
			int sourceTiming, int targetTiming) {
		if (!initialized) {
			return;
		}
		MovementController sprite = createSprite(mode, this, archiveId, fileIndex, alpha, ownerId,
				opcode, startZ, targetZ, pos, sourceTick, sourceTiming, false, -175110432);
		if (null != sprite) {
			if (0 == targetTiming) {
				sprite.requestWalk(-1842061361);
			} else {
				sprite.configureCooldown(targetTiming, false, (short) -4739);
			}
			release(sprite, (byte) 62);
		}
	}

	/**
	 * Negative ids are skipped; any other id is found in or loaded into the main caches and the
	 * result discarded, so a newly created model stays in mapCache for later spawns.
	 */
	public void preload(int id, int dummy) {
		try {
			if (!initialized) {
				return;
			}
			if (id < 0) {
				return;
			}
			getOrLoadModel(id, false, 2127692377);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.i(" + ')');
		}
	}

	/**
	 * Looks in the ClientEvents cache first and falls back to the plain map for the same id; a
	 * miss in both gives null, as does any call before init.
	 */
	ArchiveSource findModel(int id, boolean useAltCache, short dummy) {
		try {
			if (!initialized) {
				return null;
			}
			ArchiveSource source = (ArchiveSource) (useAltCache ? altModelCache.get(id)
					: modelCache.get(id));
			if (null == source) {
				if (useAltCache) {
					source = (ArchiveSource) altMapCache.get(id);
				} else {
					source = (ArchiveSource) mapCache.get(id);
				}
			}
			return source;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.m(" + ')');
		}
	}

	/**
	 * On a miss builds the model with createView from the alternate or main sound archive and
	 * stores it in the plain map, not the ClientEvents cache, so the next findModel finds it
	 * there. Each new model gets its own UpdateHandler2 bound to this manager.
	 */
	ArchiveSource getOrLoadModel(int id, boolean useAltCache, int dummy) {
		try {
			if (!initialized) {
				return null;
			}
			ArchiveSource source = findModel(id, useAltCache, (short) -25651);
			if (source == null) {
				UpdateHandler2 handler = new UpdateHandler2(this);
				source = RenderFlags.createView(useAltCache ? Flags.altSoundArchive : ProtocolDecoder.soundArchive, id, handler,
						useAltCache, modelLoader, (short) -16270);
				if (useAltCache) {
					altMapCache.put(id, source);
				} else {
					mapCache.put(id, source);
				}
			}
			return source;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.r(" + ')');
		}
	}

	List getSprites() {
		return activeSprites;
	}

	/**
	 * Runs once: a later call does nothing. initialized is set only after the caches, codec and
	 * scale tree exist, so a failure part way leaves it false and a later call starts over.
	 */
	public void init(int poolSize, int modelCacheSize, byte dummy) {
		try {
			if (initialized) {
				return;
			}
			poolLimit = poolSize * -1489568677;
			// The main cache gets the caller's size and 100; the alternate cache below always gets
			// 10.
			modelCache = new ClientEvents(modelCacheSize, 100);
			altModelCache = new ClientEvents(10);
			modelCache.setListenerTagged(new ObjectListHandler(this), -218247519);
			FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 984344299);
			initEffects((byte) 28);
			targetId = -635255499;
			initialized = true;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.v(" + ')');
		}
	}

	/**
	 * Plays a random variant of the object's sound set ambientId as a non-positional AMBIENT
	 * sprite. ambientId must be non-negative and below modelIds2D.length. resizeX, resizeY
	 * and opacities (the sound volumes and ranges) are indexed with the same id.
	 */
	public void playAmbient(LocDefinition object, int ambientId) {
		if (object != null && null != object.modelIds2D) {
			if (ambientId < object.modelIds2D.length) {
				if (null != object.modelIds2D[ambientId]) {
					// Example: entry 4660 (0x1234) gives sound 4660 >> 8 = 18 and arch (4660 >> 5)
					// & 7 = 1; arch becomes fileIndex in createSprite.
					int whichSound = object.modelIds2D[ambientId][0];
					int sound = whichSound >> 8;
					int arch = whichSound >> 5 & 0x7;
					if (object.modelIds2D[ambientId].length > 1) {
						// pick runs from 0 to length - 1; 0 keeps the sound decoded from entry 0,
						// a larger pick takes that entry as stored.
						int pick = (int) (Math.random() * (double) object.modelIds2D[ambientId].length);
						if (pick > 0)
							sound = object.modelIds2D[ambientId][pick];
					}
					int volume = 256;
					// Volume is drawn between resizeX and resizeY: 100 and 200 give 100 to 199
					// after truncation. With either array null it stays 256, which createSprite
					// turns into scale 256/255.
					if (null != object.resizeX && null != object.resizeY) {
						volume = (int) (object.resizeX[ambientId]
								+ Math.random() * (object.resizeY[ambientId]
								- object.resizeX[ambientId]));
					}
					// range becomes alpha in createSprite, clamped to 0..255 and divided by 255,
					// so a null opacities array gives 1.0.
					int range = object.opacities == null ? 0xff : object.opacities[ambientId];
					// lastInstance makes the sprite non-positional, skipping the range check and
					// the listener, and targetTiming 0 starts it at once.
					spawnSpriteB(RenderMode.AMBIENT, sound, arch, range,
							VolumeSettings.AMBIENT.getKey(-1610278872), ScriptOpcodes.lastInstance, 0, 0, null,
							0, volume, 0, -718929531);
				}
			}
		}
	}

	/**
	 * Returns null before init, for a null owner, when a positional spawn lies outside maxRadius,
	 * or when the pool is full. Otherwise the controller comes back configured but not yet in
	 * activeSprites; the caller's release adds it.
	 */
	public MovementController createSprite(RenderMode mode, Object ownerId, int archiveId,
			int fileIndex, int alpha, int ownerIdHash, ScriptOpcodes opcode, float endRadius,
			float maxRadius, Vector3 pos, int speed, int maxSpeed, boolean usePrimary, int dummy) {
		try {
			if (!initialized) {
				return null;
			}
			if (ownerId == null) {
				return null;
			}
			// Example: alpha 300 becomes 255 and -5 becomes 0; maxSpeed only loses negatives, so
			// 300 stays 300.
			alpha = Math.max(0, Math.min(alpha, 255));
			maxSpeed = Math.max(0, maxSpeed);
			// Positional spawns need pos at a distance below maxRadius from anchorPos;
			// lastInstance skips the check, which lets callers pass a null pos.
			if (ScriptOpcodes.lastInstance != opcode && !isWithinRange(anchorPos, pos, maxRadius, (byte) 0)) {
				return null;
			}
			// A maxSpeed of 0, or a negative one clamped to 0, becomes 255 and so a scale of 1.0
			// below.
			if (maxSpeed <= 0) {
				maxSpeed = 255;
			}
			float temp = alpha / 255.0F;
			float direction = maxSpeed / 255.0F;
			// usePrimary is passed as useAltCache, so true loads from the alternate archive and
			// its caches.
			ArchiveSource source = getOrLoadModel(archiveId, usePrimary, 1578039649);
			MovementController sprite = acquireSprite(source, (short) 17428);
			if (null == sprite) {
				return null;
			}
			sprite.setAttachment(ownerId, (byte) 26);
			sprite.setPathLength(ownerIdHash, 55101890);
			// Only positional spawns get a target, the two radii and a listener chosen by opcode;
			// an opcode with no listener sets the flag back to false.
			if (opcode != ScriptOpcodes.lastInstance) {
				sprite.setFlag(true, (byte) 59);
				sprite.setTarget(pos);
				sprite.setSpeedY(endRadius, 1892354697);
				sprite.setSpeedX(maxRadius, 1560008687);
				if (ScriptOpcodes.firstInstance == opcode) {
					sprite.setListener(moveHandler, 2036309008);
				} else if (ScriptOpcodes.secondaryInstance == opcode) {
					sprite.setListener(spellHandler, 2093648516);
				} else if (opcode == ScriptOpcodes.thirdInstance) {
					sprite.setListener(attackHandler, 2089860485);
				} else if (ScriptOpcodes.defaultInstance == opcode) {
					sprite.setListener(fireHandler, 1834650676);
				} else {
					sprite.setFlag(false, (byte) 74);
				}
			}
			// Example: alpha 128 gives 128/255, about 0.502.
			sprite.setDistanceB(temp, 0, (short) -12816);
			// fileIndex 0 or 1 gives (false, 0), 3 gives (true, 2) and -1 gives (true, -1).
			sprite.setFastModeSteps(fileIndex > 1 || fileIndex < 0, fileIndex > 0 ? fileIndex - 1 : fileIndex,
					-1241715791);
			// maxSpeed 255 gives 1.0 and 128 about 0.502; there is no upper clamp, so 300 gives
			// about 1.18.
			sprite.setScale(direction, 1324049701);
			// tick and the target code branch on this payload: finished PRIMARY and OVERRIDE
			// sprites go through the target and attack rules, any other mode is dropped outright.
			sprite.setPayload(mode, (byte) 71);
			return sprite;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.h(" + ')');
		}
	}

	/**
	 * Replaces the hover sprite when entityId is not the current target: the old one gets
	 * updateMovement(0) and moves to activeSprites, and the new PRIMARY sprite is idled and kept
	 * in pendingSprite without being released. sentSelect resets even when creation fails.
	 */
	public void setHoverTarget(int entityId, int archiveId) {
		if (entityId != -1379083549 * targetId) {
			if (pendingSprite != null) {
				pendingSprite.updateMovement(0, -1377825579);
				release(pendingSprite, (byte) 49);
				pendingSprite = null;
			}
			// entityId goes to the model id slot and archiveId to the alpha slot, with the MAIN
			// key as layer.
			MovementController s = createSprite(RenderMode.PRIMARY, this, entityId, 0, archiveId,
					VolumeSettings.MAIN.getKey(-1950297740), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
			if (null != s) {
				s.tryIdle((byte) 13);
				pendingSprite = s;
			}
			sentSelect = false;
		}
	}

	/**
	 * Same hover replacement as setHoverTarget, inside the exception wrapper.
	 */
	public void setHover(int entityId, int archiveId, byte dummy) {
		try {
			if (entityId != -1379083549 * targetId) {
				if (pendingSprite != null) {
					pendingSprite.updateMovement(0, -1377825579);
					release(pendingSprite, (byte) 86);
					pendingSprite = null;
				}
				MovementController s = this.createSprite(RenderMode.PRIMARY, this, entityId, 0, archiveId,
						VolumeSettings.MAIN.getKey(-1693483933), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
				if (null != s) {
					s.tryIdle((byte) 37);
					pendingSprite = s;
				}
				sentSelect = false;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.ah(" + ')');
		}
	}

	/**
	 * Returns targetId read through -1379083549, the form every comparison in this class uses.
	 */
	public int getTargetId(int dummy) {
		try {
			return targetId * -1379083549;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.ak(" + ')');
		}
	}

	/**
	 * Stores entityId multiplied by 1679219407; getSelectedId reads it back through 1245309999.
	 */
	public void setSelectedId(int entityId, byte dummy) {
		try {
			selectedCounter = entityId * 1679219407;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.al(" + ')');
		}
	}

	public int getSelectedId(int dummy) {
		try {
			return 1245309999 * selectedCounter;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.as(" + ')');
		}
	}

	/**
	 * TARGET_CLEAR with the given id, queued only under the same connection and isMenuType check
	 * as the other packets; otherwise nothing is queued and nothing retries.
	 */
	void sendRemoveTarget(int targetEntityId, int dummy) {
		try {
			if (client.connection.connection != null && CachedArchive.isMenuType(
					487402729 * client.gameState, 1619152690)) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_CLEAR, client.connection.outKeys, 852043838);
				packet.buffer.writeIntBE(targetEntityId, (byte) -17);
				client.connection.queuePacket(packet, (byte) 37);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter
					.wrapError(runtimeException, "fc.ai(" + ')');
		}
	}

	/**
	 * Calls tryIdle on each member of the group; an unknown groupIndex does nothing.
	 */
	public void clearGroupSprites(int groupIndex) {
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (grp == null) {
			return;
		}
		Iterator iter = grp.getItemsSnapshot(268282798).iterator();
		while (iter.hasNext()) {
			MovementController s = (MovementController) iter.next();
			s.tryIdle((byte) 17);
		}
	}

	public int getSelectedIdCopy() {
		return 1245309999 * selectedCounter;
	}

	/**
	 * Makes entityId the target. The old target's PRIMARY sprites are faded before targetId is
	 * cleared, a matching hover sprite is reused before a new one is built, and TARGET_SET goes
	 * out only after release and the field updates. Nothing happens before init or when entityId
	 * already is the target.
	 */
	public void selectTarget(int entityId, int archiveId, boolean spawnSprite, int alpha,
			int ownerId, int ownerIdHash, int minRadius, int maxRadius, int dummy) {
		try {
			if (!initialized) {
				return;
			}
			if (-1379083549 * targetId == entityId) {
				return;
			}
			boolean hostile = false;
			// A PRIMARY sprite already in STATE_3 for this entity is adopted as the target with no
			// new sprite, no release and no packet.
			MovementController sprite = findLocalSprite(-1446587216);
			if (null != sprite && sprite.getOwner((byte) -47).readCount((short) 9729) == entityId) {
				activeSprite = sprite;
				targetId = sprite.getOwner((byte) -90).readCount((short) 9729) * 635255499;
				return;
			}
			// With a live target, every PRIMARY sprite in activeSprites gets updateMovement(2000)
			// and hostile is set, which makes the new sprite start with alpha 0.
			if (-1379083549 * targetId >= 0) {
				Iterator iter = activeSprites.iterator();
				while (iter.hasNext()) {
					MovementController other = (MovementController) iter.next();
					if (other.getPayload(-113462157) == RenderMode.PRIMARY) {
						other.updateMovement(2000, -1377825579);
						hostile = true;
					}
				}
			}
			activeSprite = null;
			targetId = -635255499;
			sprite = null;
			// A hover sprite for the same entity that has reached STATE_2 is taken over and leaves
			// pendingSprite.
			if (pendingSprite != null && pendingSprite.getOwner((byte) -45) != null
					&& pendingSprite.getOwner((byte) -8).readCount((short) 9729) == entityId
					&& pendingSprite.getState() == RenderMode2.STATE_2) {
				sprite = pendingSprite;
				pendingSprite = null;
				sentSelect = false;
			}
			if (null == sprite) {
				if (spawnSprite) {
					// This builds a positional FIRE sprite at (ownerId, 0, ownerIdHash) with inner
					// radius minRadius and outer radius maxRadius. createSprite drops it if that point is not
					// within maxRadius of the anchor.
					float x = minRadius;
					float z = maxRadius;
					Vector3 destinationPos = new Vector3(ownerId, 0.0F, ownerIdHash);
					// entityId is the model id; the layer key is the level1 mask when entityId is
					// the selected id and the MAIN key otherwise, which keeps the selected
					// entity's sprite out of tick's MAIN scale check.
					sprite = createSprite(RenderMode.PRIMARY, this, entityId, 0,
							hostile ? 0 : archiveId,
							entityId == 1245309999 * selectedCounter
									? PriorityLevel.level1.getPackedMask((byte) 1)
									: VolumeSettings.MAIN.getKey(-1129988749),
							ScriptOpcodes.defaultInstance, x, z, destinationPos, alpha, 255, true, -175110432);
				} else {
					// Same choice of layer key, but with lastInstance and no position, so no range
					// check applies.
					sprite = createSprite(RenderMode.PRIMARY, this, entityId, 0,
							hostile ? 0 : archiveId,
							(selectedCounter * 1245309999 == entityId
									? PriorityLevel.level1.getPackedMask((byte) 1)
									: VolumeSettings.MAIN.getKey(-2098664947)),
							ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
				}
			}
			if (sprite != null) {
				// With no attack running the sprite starts at once, and after a fade of the old
				// target it also gets archiveId/255 with 2000, the value the old sprites got:
				// archiveId 255 gives 1.0. During an attack a sprite whose state value reads below
				// STATE_2 is only idled.
				if (false == pendingAttack) {
					if (hostile) {
						sprite.setDistanceB((archiveId / 255.0F), 2000, (short) -24531);
					}
					sprite.requestWalk(-1116370041);
				} else if (sprite.getState().value * -1767902393
						< RenderMode2.STATE_2.value * -1767902393) {
					sprite.tryIdle((byte) 55);
				}
				release(sprite, (byte) -11);
				activeSprite = sprite;
				targetId = entityId * 635255499;
				// The server learns the new target only when a connection is open; unlike tick's
				// hover packet, nothing retries this one.
				if (client.connection.connection != null && CachedArchive.isMenuType(
						487402729 * client.gameState, 1619152690)) {
					SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_SET, client.connection.outKeys, 852043838);
					packet.buffer.writeIntBE(-1379083549 * targetId, (byte) -69);
					client.connection.queuePacket(packet, (byte) 47);
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.aq(" + ')');
		}
	}

	/**
	 * Returns the first PRIMARY sprite in STATE_3 in activeSprites order, or null.
	 */
	MovementController findLocalSprite(int dummy) {
		try {
			Iterator iter = activeSprites.iterator();
			while (iter.hasNext()) {
				MovementController sprite = (MovementController) iter.next();
				if (sprite.getPayload(1202974864) == RenderMode.PRIMARY
						&& sprite.getState() == RenderMode2.STATE_3) {
					return sprite;
				}
			}
			return null;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.aw(" + ')');
		}
	}

	/**
	 * Runs preload on each id, the same steps as preloadAll outside the wrapper.
	 */
	void removeIdList(int[] ids) {
		if (!initialized) {
			return;
		}
		if (ids == null) {
			return;
		}
		int[] idArray = ids;
		for (int i = 0; i < idArray.length; i++) {
			int id = idArray[i];
			preload(id, 2138453444);
		}
	}

	/**
	 * Starts one attack at a time: a running attack, archiveId 0 or entityId -1 refuses it. The
	 * current target's sprite is stopped first, even when the new sprite cannot be created;
	 * targetId keeps its value.
	 */
	public void startAttack(int entityId, int archiveId, byte dummy) {
		try {
			if (!initialized) {
				return;
			}
			if (pendingAttack) {
				return;
			}
			if (0 == archiveId || -1 == entityId) {
				return;
			}
			if (!pendingAttack && null != activeSprite) {
				activeSprite.stop(-1827732069);
			}
			// OVERRIDE keeps the finished attack sprite out of tick's plain drop branch, so tick
			// can match it against pendingId.
			MovementController s = createSprite(RenderMode.OVERRIDE, this, entityId, 0, archiveId,
					VolumeSettings.MAIN.getKey(977451272), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
			if (null != s) {
				s.requestWalk(1655393170);
				release(s, (byte) 59);
				// pendingId holds entityId multiplied by 1720511979; tick reads it through
				// 729076419.
				pendingAttack = true;
				pendingId = entityId * 1720511979;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.aj(" + ')');
		}
	}

	/**
	 * Plays the object's sound for actor cha, but only when cha is on the scene entity's plane and
	 * visible. sceneCache must be a PlayerActor for the cast. Level 0 sounds play only for the
	 * scene entity itself; all others become AREA sprites.
	 */
	public void spawnAttackEffect(LocDefinition obj, int ambientId, BaseWalker cha,
			int levelAddition) {
		try {
			if (null != obj
					&& null != obj.modelIds2D
					&& ambientId < obj.modelIds2D.length) {
				if (null != obj.modelIds2D[ambientId]) {
					// Nothing plays for an actor on another plane than the scene entity or one
					// that is not visible.
					if ((cha.plane == ScriptOps4.sceneCache.plane)) {
						if (!cha.isVisible()) {
							return;
						}
						// packed entry: id in the high bits, repeat count in bits 5-7, radius in the low five bits
						int whichSound = obj.modelIds2D[ambientId][0];
						int sound = whichSound >> 8;
						int arch = whichSound >> 5 & 0x7;
						// Example: entry 4660 gives sound 18, arch 1 and level 20; level 20
						// becomes a maxRadius of 20 << 9 = 10240 below.
						int level = whichSound & 0x1F;
						if (obj.modelIds2D[ambientId].length > 1) {
							int pick = (int) (Math.random() * (double) obj.modelIds2D[ambientId].length);
							if (pick > 0)
								sound = obj.modelIds2D[ambientId][pick];
						}
						int volume = 256;
						if (null != obj.resizeX && null != obj.resizeY) {
							volume = (int) (Math.random()
									* (obj.resizeY[ambientId] - obj.resizeX[ambientId])) + obj.resizeX[ambientId];
						}
						int range = obj.opacities == null ? 0xff : obj.opacities[ambientId];
						// Level 0 plays only for the scene entity itself, non-positionally on the
						// LOCAL key, with the plane passed as sourceTick.
						if (level == 0) {
							if (ScriptOps4.sceneCache != cha) {
								return;
							}
							spawnSpriteB(RenderMode.LOCAL, sound, arch, range,
									VolumeSettings.LOCAL.getKey(-1471088320), ScriptOpcodes.lastInstance, 0, 0,
									null, cha.plane, volume, 0, -653472270);
						} else {
							// Positional sounds are gated by teleportSettingsAlt for the scene
							// entity and by buttonSettings for other actors; a value of 0 blocks
							// them.
							if (cha == ScriptOps4.sceneCache) {
								if (ConfigRegistry.current.teleportSettingsAlt.getValue(576254127) == 0) {
									return;
								}
							} else if (ConfigRegistry.current.buttonSettings.getValue(1555981229) == 0) {
								return;
							}
							// When minimapIcon (the range percentage), read through its multiplier, is not -1, it acts as
							// a percentage on actors other than the scene entity and the focused
							// player; id 0 is left unscaled. Example: 50 on range 200 gives 100,
							// while 300 gives 600, clamped to 255.
							if (-1 != obj.minimapIcon * -1246153315) {
								// species is read through whichever of the three types cha is; any
								// other type keeps 0 and so skips the scaling.
								int species = 0;
								if (cha instanceof SceneActor) {
									species = ((SceneActor) cha).getEquipSlot(1714528189);
								} else if (cha instanceof InteractiveSceneObject) {
									species = ((InteractiveSceneObject) cha).getPlayerId((byte) -52);
								} else if (cha instanceof MobileEntity) {
									species = ((MobileEntity) cha).getState((byte) 6);
								}
								if (species == 0) {
								} else if (species == ScriptOps4.sceneCache
										.getEquipSlot(-418913443)
										|| -27241003
										* client.currentTargetId == species) {
								} else {
									range = obj.minimapIcon * -1246153315 * range / 100;
									if (range < 0) {
										range = 0;
									} else if (range > 0xff) {
										range = 255;
									}
								}
							}
							// x and z are shifted down 256, then floored to a multiple of 512 by
							// the shifts: x 1300 gives (1300 - 256) >> 9 = 2, then 2 << 9 = 1024.
							// The arithmetic shift floors negatives too.
							Vector3 ownerPos = cha.getLocalTransform().position;
							int x = (int) ownerPos.x - 256 >> 9;
							int z = (int) ownerPos.z - 256 >> 9;
							Vector3 targetPos = new Vector3(x << 9, 0.0F, z << 9);
							// plane 2 gives 2 << 24 = 33554432, passed as sourceTick.
							int moveX = cha.plane << 24;
							// For other actors thirdInstance makes the sprite positional with
							// attackHandler; for the scene entity lastInstance skips the range
							// check and target setup, so targetPos and the radius are not applied.
							spawnSpriteB(RenderMode.AREA, sound, level > 0 ? arch : arch, range,
									VolumeSettings.AMBIENT.getKey(-1048351553), (ScriptOps4.sceneCache != cha
											? ScriptOpcodes.thirdInstance : ScriptOpcodes.lastInstance),
									0, level << 9, targetPos, moveX, volume, 0,
									-1517005447);
						}
					}
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.ac(" + ')');
		}
	}

	/**
	 * Same decoding and random choices as playAmbient, also spawned as a non-positional AMBIENT
	 * sprite, inside the exception wrapper.
	 */
	public void playEffectSound(LocDefinition obj, int ambientId, int dummy) {
		try {
			if (obj != null && null != obj.modelIds2D) {
				if (ambientId < obj.modelIds2D.length) {
					if (null != obj.modelIds2D[ambientId]) {
						int whichSound = obj.modelIds2D[ambientId][0];
						int sound = whichSound >> 8;
						int arch = whichSound >> 5 & 0x7;
						if (obj.modelIds2D[ambientId].length > 1) {
							int pick = (int) (Math.random() * (double) obj.modelIds2D[ambientId].length);
							if (pick > 0)
								sound = obj.modelIds2D[ambientId][pick];
						}
						int volume = 256;
						if (null != obj.resizeX && null != obj.resizeY) {
							volume = (int) (obj.resizeX[ambientId]
									+ Math.random() * (obj.resizeY[ambientId]
									- obj.resizeX[ambientId]));
						}
						int range = obj.opacities == null ? 0xff : obj.opacities[ambientId];
						spawnSpriteB(RenderMode.AMBIENT, sound, arch, range,
								VolumeSettings.AMBIENT.getKey(-405071941), ScriptOpcodes.lastInstance, 0, 0, null, 0,
								volume, 0, -239394950);
					}
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.ab(" + ')');
		}
	}

	List getActiveSpriteList() {
		return activeSprites;
	}

	List getExpiredModels(int dummy) {
		try {
			return expiredModels;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.e(" + ')');
		}
	}

	List getExpiredModelsList() {
		return expiredModels;
	}

	ClientEvents getModelCacheView() {
		return modelCache;
	}

	ClientEvents getAltModelCacheView() {
		return altModelCache;
	}

	/**
	 * Same search as findLocalSprite: the first PRIMARY sprite in STATE_3, or null.
	 */
	MovementController findLocalPlayerSprite() {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (sprite.getPayload(-261029749) == RenderMode.PRIMARY
					&& sprite.getState() == RenderMode2.STATE_3) {
				return sprite;
			}
		}
		return null;
	}

	/**
	 * Multiplies the factors along the entry chain from spriteId, following getNext; an id with no
	 * entry gives 1.0. Example: factors 0.75 and 0.5 give 0.375, and any 0 in the chain gives 0.
	 */
	float getCombinedScale(int spriteId) {
		DeviceOption linkedLevel = SplashScreen.findCachedEntry(spriteId, 1208911532);
		float result = 1.0F;
		for (; null != linkedLevel; linkedLevel = linkedLevel
				.getNext(-1102576986)) {
			result *= linkedLevel.getFactor(-524758928);
		}
		return result;
	}

	/**
	 * Same one-time setup as init, outside the wrapper; whichever init variant runs first wins and
	 * the others return at once.
	 */
	public void initWithSize(int poolSize, int cacheSize) {
		if (initialized) {
			return;
		}
		poolLimit = poolSize * -1489568677;
		modelCache = new ClientEvents(cacheSize, 100);
		altModelCache = new ClientEvents(10);
		modelCache.setListenerTagged(new ObjectListHandler(this), -791953121);
		FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 1733930004);
		initEffects((byte) 12);
		targetId = -635255499;
		initialized = true;
	}

	/**
	 * Another copy of init's one-time setup; it returns at once after any init variant has run.
	 */
	public void initWithSizeB(int poolSize, int cacheSize) {
		if (initialized) {
			return;
		}
		poolLimit = poolSize * -1489568677;
		modelCache = new ClientEvents(cacheSize, 100);
		altModelCache = new ClientEvents(10);
		modelCache.setListenerTagged(new ObjectListHandler(this), -566588683);
		FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 794408123);
		initEffects((byte) 114);
		targetId = -635255499;
		initialized = true;
	}

	/**
	 * Another copy of init's one-time setup; it returns at once after any init variant has run.
	 */
	public void initWithSizeC(int poolSize, int cacheSize) {
		if (initialized) {
			return;
		}
		poolLimit = poolSize * -1489568677;
		modelCache = new ClientEvents(cacheSize, 100);
		altModelCache = new ClientEvents(10);
		modelCache.setListenerTagged(new ObjectListHandler(this), -823441775);
		FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 2099303927);
		initEffects((byte) -7);
		targetId = -635255499;
		initialized = true;
	}

	/**
	 * Another copy of init's one-time setup; it returns at once after any init variant has run.
	 */
	public void initWithSizeD(int poolSize, int cacheSize) {
		if (initialized) {
			return;
		}
		poolLimit = poolSize * -1489568677;
		modelCache = new ClientEvents(cacheSize, 100);
		altModelCache = new ClientEvents(10);
		modelCache.setListenerTagged(new ObjectListHandler(this), -1856045852);
		FloatGrid.initCodec(new PlayerStats(LoginMode.FIRST), 1740288797);
		initEffects((byte) 84);
		targetId = -635255499;
		initialized = true;
	}

	/**
	 * selectTarget with no position: spawnSprite false and zero radii, so the sprite is
	 * non-positional.
	 */
	public void spawnDefault(int entityId, int archiveId, byte dummy) {
		try {
			selectTarget(entityId, archiveId, false, 0, 0, 0, 0, 0, -767866121);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.ax(" + ')');
		}
	}

	/**
	 * Adds a sprite to the group once, creating the group on first use; configureCooldown(ticks,
	 * true) runs only on that first add, so adding the same sprite again never restarts its
	 * cooldown. A null sprite is ignored.
	 */
	public void addToGroup(MovementController sprite, int groupIndex, int ticks) {
		if (null == sprite) {
			return;
		}
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (null == grp) {
			grp = new ItemList(this);
			groupsById.put(groupIndex, grp);
		}
		if (!grp.containsItem(sprite, 1258040262)) {
			sprite.configureCooldown(ticks, true, (short) 4819);
			grp.addItem(sprite, 1883808755);
		}
	}

	/**
	 * Only closes the shared stream through FrameKind; maps, pool and target fields are untouched.
	 */
	public void resetCaches() {
		FrameKind.closeSharedStream(-1543307819);
	}

	/**
	 * Same once-only group add as addToGroup.
	 */
	public void addToGroupB(MovementController sprite, int groupIndex, int ticks) {
		if (null == sprite) {
			return;
		}
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (null == grp) {
			grp = new ItemList(this);
			groupsById.put(groupIndex, grp);
		}
		if (!grp.containsItem(sprite, 1561432005)) {
			sprite.configureCooldown(ticks, true, (short) -18161);
			grp.addItem(sprite, -1553511282);
		}
	}

	/**
	 * Stores entityId in the same multiplied form as setSelectedId.
	 */
	public void setSelectedCounter(int entityId) {
		selectedCounter = entityId * 1679219407;
	}

	/**
	 * Same as activateGroup outside the wrapper: requestWalk only for members whose cooldown is
	 * not running.
	 */
	public void activateGroupB(int groupIndex) {
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (grp == null) {
			return;
		}
		Iterator iter = grp.getItemsSnapshot(1273596395).iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (!sprite.checkCooldownActive(-980383492)) {
				sprite.requestWalk(1692389505);
			}
		}
	}

	/**
	 * Same updateMovement(50) pass over a group as fadeGroup.
	 */
	public void fadeGroupB(int groupIndex) {
		ItemList group = (ItemList) groupsById.get(groupIndex);
		if (null == group) {
			return;
		}
		Iterator iter = group.getItemsSnapshot(313675745).iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			sprite.updateMovement(50, -1377825579);
		}
	}

	/**
	 * Same updateMovement(50) pass over a group as fadeGroup.
	 */
	public void fadeGroupC(int groupIndex) {
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (null == grp) {
			return;
		}
		Iterator iter = grp.getItemsSnapshot(1987954901).iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			sprite.updateMovement(50, -1377825579);
		}
	}

	/**
	 * Same updateMovement(50) pass over a group as fadeGroup.
	 */
	public void fadeGroupD(int groupIndex) {
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (null == grp) {
			return;
		}
		Iterator iter = grp.getItemsSnapshot(-126874884).iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			sprite.updateMovement(50, -1377825579);
		}
	}

	/**
	 * Same once-only group add as addToGroup, inside the wrapper.
	 */
	public void addToGroupC(MovementController sprite, int groupIndex, int ticks, int dummy) {
		try {
			if (null == sprite) {
				return;
			}
			ItemList grp = (ItemList) groupsById.get(groupIndex);
			if (null == grp) {
				grp = new ItemList(this);
				groupsById.put(groupIndex, grp);
			}
			if (!grp.containsItem(sprite, 892485263)) {
				sprite.configureCooldown(ticks, true, (short) 21938);
				grp.addItem(sprite, -1318314078);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.n(" + ')');
		}
	}

	/**
	 * Same product as getCombinedScale. tick uses it twice on the MAIN key: above 1.0E-4 keeps
	 * MAIN-keyed sprites running, and above 0 lets finished target sprites be dropped.
	 */
	float getScale(int spriteId, int dummy) {
		try {
			DeviceOption linkedLevel = SplashScreen.findCachedEntry(spriteId, 114313212);
			float result = 1.0F;
			for (; null != linkedLevel; linkedLevel = linkedLevel
					.getNext(-1402988430)) {
				result *= linkedLevel.getFactor(224010728);
			}
			return result;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.z(" + ')');
		}
	}

	/**
	 * Same search as findLocalSprite: the first PRIMARY sprite in STATE_3, or null.
	 */
	MovementController findPlayerSprite() {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (sprite.getPayload(951265420) == RenderMode.PRIMARY
					&& sprite.getState() == RenderMode2.STATE_3) {
				return sprite;
			}
		}
		return null;
	}

	/**
	 * Same scale tree as initEffects, outside the wrapper, with the same unchecked setFactor on
	 * MAIN at the end.
	 */
	void registerHandlersB() {
		StatCounterN handler1 = new StatCounterN(this);
		ColorSource handler2 = new ColorSource(this);
		FloatColorProvider handler3 = new FloatColorProvider(this);
		TintColorSource handler4 = new TintColorSource(this);
		AlphaSource handler5 = new AlphaSource(this);
		LayerManager.adjustLayerValue(PriorityLevel.level5.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.2F,
				handler1);
		LayerManager.adjustLayerValue(PriorityLevel.level0.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
				handler2);
		LayerManager.adjustLayerValue(PriorityLevel.level1.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
				handler3);
		LayerManager.adjustLayerValue(PriorityLevel.level4.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 0.8F,
				handler4);
		LayerManager.adjustLayerValue(PriorityLevel.level2.getPackedMask((byte) 1), PriorityLevel.noMaskLevel.getPackedMask((byte) 1), 1.0F,
				handler5);
		LayerManager.adjustLayerValue(VolumeSettings.MAIN.getKey(685363637), PriorityLevel.level0.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.SECONDARY.getKey(948704004), PriorityLevel.level2.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.EFFECTS.getKey(-1158742461), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.LOCAL.getKey(-1788168913), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.AMBIENT.getKey(642614175), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.INTERFACE.getKey(-1876073491), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.SYSTEM.getKey(248756322), PriorityLevel.level5.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.VOICE.getKey(-487511800), PriorityLevel.level4.getPackedMask((byte) 1), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.VOICE_PRIMARY.getKey(541772354), VolumeSettings.VOICE.getKey(344047266), 1.0F, null);
		LayerManager.adjustLayerValue(VolumeSettings.VOICE_SECONDARY.getKey(881954968), VolumeSettings.VOICE.getKey(-1957696573), 1.0F, null);
		DeviceOption spriteOp = SplashScreen.findCachedEntry(VolumeSettings.MAIN.getKey(-1372612767), -640321977);
		spriteOp.setFactor(0.75F, -248257105);
	}

	/**
	 * spawnDefault with archiveId 255, which after a fade gives the new sprite 255/255 = 1.0.
	 */
	public void spawnAtDefault(int entityId, byte dummy) {
		try {
			spawnDefault(entityId, 255, (byte) 42);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.ag(" + ')');
		}
	}

	/**
	 * Reuses the first pooled controller in STATE_1 by assigning it the new source. With none free
	 * it refuses once the pool has reached the cap, and otherwise creates one from source.getFrame
	 * and appends it to the pool. inactiveCount counts every entry visited, so after a full loop
	 * it equals the pool size.
	 */
	MovementController acquireSprite(ArchiveSource source, short dummy) {
		try {
			if (!initialized) {
				return null;
			}
			int inactiveCount = 0;
			Iterator iter = spritePool.iterator();
			while (iter.hasNext()) {
				MovementController sprite = (MovementController) iter.next();
				inactiveCount++;
				if (sprite.getState() == RenderMode2.STATE_1) {
					sprite.assignActor(source, -1731601808);
					return sprite;
				}
			}
			// Example: with a cap that reads 32 and 32 busy entries this returns null, and the
			// caller's spawn is skipped.
			if (inactiveCount >= poolLimit * 1312674771) {
				return null;
			}
			MovementController sprite = source.getFrame((byte) 24);
			spritePool.add(sprite);
			return sprite;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.y(" + ')');
		}
	}

	/**
	 * Changes the factor of an existing entry, 65536 giving 1.0; a missing id is ignored, while
	 * placeEffect only ever creates entries.
	 */
	public void setScale(int spriteId, int archiveId) {
		DeviceOption linkedScale = SplashScreen.findCachedEntry(spriteId, 1995353196);
		if (null != linkedScale) {
			float scale = archiveId * 1.5258789E-5F;
			linkedScale.setFactor(scale, -248257105);
		}
	}

	/**
	 * Strict: a distance equal to maxDistance counts as out of range. Example: point (0,0,0) and
	 * target (300,0,400) are 500 apart, rejected for 500 and accepted for 501.
	 */
	boolean isWithinRange(Vector3 point, Vector3 target, float maxDistance, byte dummy) {
		try {
			float distance = Vector3.difference(target, point).length();
			if (distance >= maxDistance) {
				return false;
			}
			return true;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.c(" + ')');
		}
	}

	/**
	 * Same as clearSelection outside the wrapper, including the early stop at the target's sprite.
	 */
	public void clearSelectionB() {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController msc = (MovementController) iter.next();
			if (msc.getPayload(1228682917) == RenderMode.PRIMARY) {
				msc.updateMovement(500, -1377825579);
				int id = msc.getOwner((byte) -67).readCount((short) 9729);
				if (id == (targetId * -1379083549)) {
					sendRemoveTarget(targetId * -1379083549, -1389616882);
					break;
				}
			}
		}
		activeSprite = null;
		targetId = -635255499;
	}

	/**
	 * Same linked-key pass as markSprites: updateMovement(50) for each active sprite whose path
	 * length isLinked with groupId.
	 */
	public void resetBySprite(int groupId) {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (PacketBuffer2
					.isLinked(sprite.getPathLength((byte) 53), groupId, -1500666972)) {
				sprite.updateMovement(50, -1377825579);
			}
		}
	}

	/**
	 * Same linked-key pass as markSprites.
	 */
	public void resetByIdA(int groupId) {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (PacketBuffer2
					.isLinked(sprite.getPathLength((byte) 65), groupId, 255084308)) {
				sprite.updateMovement(50, -1377825579);
			}
		}
	}

	/**
	 * Same linked-key pass as markSprites.
	 */
	public void resetByIdB(int groupId) {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (PacketBuffer2
					.isLinked(sprite.getPathLength((byte) 36), groupId, -696772054)) {
				sprite.updateMovement(50, -1377825579);
			}
		}
	}

	/**
	 * Same linked-key pass as markSprites.
	 */
	public void resetByIdC(int groupId) {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			if (PacketBuffer2
					.isLinked(sprite.getPathLength((byte) 124), groupId, -650986311)) {
				sprite.updateMovement(50, -1377825579);
			}
		}
	}

	/**
	 * Only closes the shared stream, like resetCaches.
	 */
	public void resetCachesB() {
		FrameKind.closeSharedStream(-2071369245);
	}

	/**
	 * Same as spawnSprite inside the wrapper; the sound and effect methods in this class spawn
	 * through here, always from the main archive.
	 */
	public void spawnSpriteB(RenderMode mode, int archiveId, int fileIndex, int alpha, int ownerId,
			ScriptOpcodes opcode, float startZ, float targetZ, Vector3 pos, int sourceTick,
			int sourceTiming, int targetTiming, int dummy) {
		try {
			if (!initialized) {
				return;
			}
			MovementController sprite = createSprite(mode, this, archiveId, fileIndex, alpha,
					ownerId, opcode, startZ, targetZ, pos, sourceTick, sourceTiming, false,
					-175110432);
			if (null != sprite) {
				if (0 == targetTiming) {
					sprite.requestWalk(-1830780073);
				} else {
					sprite.configureCooldown(targetTiming, false, (short) -6184);
				}
				release(sprite, (byte) -21);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.s(" + ')');
		}
	}

	/**
	 * Same two-level lookup as findModel, outside the wrapper.
	 */
	ArchiveSource findModelB(int id, boolean useAltCache) {
		if (!initialized) {
			return null;
		}
		ArchiveSource source = (ArchiveSource) (useAltCache ? altModelCache.get(id)
				: modelCache.get(id));
		if (null == source) {
			if (useAltCache) {
				source = (ArchiveSource) altMapCache.get(id);
			} else {
				source = (ArchiveSource) mapCache.get(id);
			}
		}
		return source;
	}

	/**
	 * Same find-or-create as getOrLoadModel; the new model goes into the plain map for its
	 * archive.
	 */
	ArchiveSource getOrLoadModelB(int id, boolean useAltCache) {
		if (!initialized) {
			return null;
		}
		ArchiveSource source = findModel(id, useAltCache, (short) -5070);
		if (source == null) {
			UpdateHandler2 handler = new UpdateHandler2(this);
			source = RenderFlags.createView(useAltCache ? Flags.altSoundArchive : ProtocolDecoder.soundArchive,
					id, handler, useAltCache, modelLoader, (short) -28546);
			if (useAltCache) {
				altMapCache.put(id, source);
			} else {
				mapCache.put(id, source);
			}
		}
		return source;
	}

	/**
	 * Calls tryIdle on each member, like releaseGroupSprites.
	 */
	public void releaseGroupSpritesB(int groupIndex) {
		ItemList grp = (ItemList) groupsById.get(groupIndex);
		if (grp == null) {
			return;
		}
		Iterator iter = grp.getItemsSnapshot(1801928073).iterator();
		while (iter.hasNext()) {
			MovementController s = (MovementController) iter.next();
			s.tryIdle((byte) 45);
		}
	}

	/**
	 * Same pool rule as acquireSprite: reuse the first STATE_1 entry, else create one unless the
	 * pool has reached the cap.
	 */
	MovementController acquireSpriteB(ArchiveSource source) {
		if (!initialized) {
			return null;
		}
		int inactiveCount = 0;
		Iterator iter = spritePool.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			inactiveCount++;
			if (sprite.getState() == RenderMode2.STATE_1) {
				sprite.assignActor(source, -1634603410);
				return sprite;
			}
		}
		if (inactiveCount >= poolLimit * 1312674771) {
			return null;
		}
		MovementController sprite = source.getFrame((byte) 56);
		spritePool.add(sprite);
		return sprite;
	}

	/**
	 * Same pool rule as acquireSprite.
	 */
	MovementController acquireSpriteC(ArchiveSource source) {
		if (!initialized) {
			return null;
		}
		int inactiveCount = 0;
		Iterator iter = spritePool.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			inactiveCount++;
			if (sprite.getState() == RenderMode2.STATE_1) {
				sprite.assignActor(source, -520177846);
				return sprite;
			}
		}
		if (inactiveCount >= poolLimit * 1312674771) {
			return null;
		}
		MovementController sprite = source.getFrame((byte) 85);
		spritePool.add(sprite);
		return sprite;
	}

	/**
	 * Same pool rule as acquireSprite.
	 */
	MovementController acquireSpriteD(ArchiveSource source) {
		if (!initialized) {
			return null;
		}
		int inactiveCount = 0;
		Iterator iter = spritePool.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			inactiveCount++;
			if (sprite.getState() == RenderMode2.STATE_1) {
				sprite.assignActor(source, 890666050);
				return sprite;
			}
		}
		if (inactiveCount >= poolLimit * 1312674771) {
			return null;
		}
		MovementController sprite = source.getFrame((byte) 68);
		spritePool.add(sprite);
		return sprite;
	}

	/**
	 * Same as release outside the wrapper, including the lack of a duplicate check.
	 */
	public void addSpriteB(MovementController sprite) {
		sprite.setAttachment(this, (byte) 26);
		activeSprites.add(sprite);
	}

	/**
	 * Same strict distance test as isWithinRange.
	 */
	boolean isWithinRangeB(Vector3 point, Vector3 target, float maxDistance) {
		float distance = Vector3.difference(target, point).length();
		if (distance >= maxDistance) {
			return false;
		}
		return true;
	}

	/**
	 * Same creation steps and null cases as createSprite, outside the wrapper.
	 */
	public MovementController createSpriteB(RenderMode mode, Object ownerId, int archiveId,
			int fileIndex, int alpha, int ownerIdHash, ScriptOpcodes opcode, float endRadius,
			float maxRadius, Vector3 pos, int speed, int maxSpeed, boolean usePrimary) {
		if (!initialized) {
			return null;
		}
		if (ownerId == null) {
			return null;
		}
		alpha = Math.max(0, Math.min(alpha, 255));
		maxSpeed = Math.max(0, maxSpeed);
		if (ScriptOpcodes.lastInstance != opcode && !isWithinRange(anchorPos, pos, maxRadius, (byte) 0)) {
			return null;
		}
		if (maxSpeed <= 0) {
			maxSpeed = 255;
		}
		float temp = alpha / 255.0F;
		float direction = maxSpeed / 255.0F;
		ArchiveSource source = getOrLoadModel(archiveId, usePrimary, 2044647257);
		MovementController sprite = acquireSprite(source, (short) 30555);
		if (null == sprite) {
			return null;
		}
		sprite.setAttachment(ownerId, (byte) 26);
		sprite.setPathLength(ownerIdHash, -1544668886);
		if (opcode != ScriptOpcodes.lastInstance) {
			sprite.setFlag(true, (byte) 91);
			sprite.setTarget(pos);
			sprite.setSpeedY(endRadius, 1189240028);
			sprite.setSpeedX(maxRadius, 1382883827);
			if (ScriptOpcodes.firstInstance == opcode) {
				sprite.setListener(moveHandler, 1882607652);
			} else if (ScriptOpcodes.secondaryInstance == opcode) {
				sprite.setListener(spellHandler, 2123455217);
			} else if (opcode == ScriptOpcodes.thirdInstance) {
				sprite.setListener(attackHandler, 2128921372);
			} else if (ScriptOpcodes.defaultInstance == opcode) {
				sprite.setListener(fireHandler, 2084100961);
			} else {
				sprite.setFlag(false, (byte) 93);
			}
		}
		sprite.setDistanceB(temp, 0, (short) -7631);
		sprite.setFastModeSteps(fileIndex > 1 || fileIndex < 0, fileIndex > 0 ? fileIndex - 1 : fileIndex,
				-361268123);
		sprite.setScale(direction, 2058232296);
		sprite.setPayload(mode, (byte) 48);
		return sprite;
	}

	/**
	 * Same creation steps and null cases as createSprite, outside the wrapper.
	 */
	public MovementController createSpriteC(RenderMode mode, Object ownerId, int archiveId,
			int fileIndex, int alpha, int ownerIdHash, ScriptOpcodes opcode, float endRadius,
			float maxRadius, Vector3 pos, int speed, int maxSpeed, boolean usePrimary) {
		if (!initialized) {
			return null;
		}
		if (ownerId == null) {
			return null;
		}
		alpha = Math.max(0, Math.min(alpha, 255));
		maxSpeed = Math.max(0, maxSpeed);
		if (ScriptOpcodes.lastInstance != opcode && !isWithinRange(anchorPos, pos, maxRadius, (byte) 0)) {
			return null;
		}
		if (maxSpeed <= 0) {
			maxSpeed = 255;
		}
		float temp = alpha / 255.0F;
		float direction = maxSpeed / 255.0F;
		ArchiveSource source = getOrLoadModel(archiveId, usePrimary, 1678317198);
		MovementController sprite = acquireSprite(source, (short) 5397);
		if (null == sprite) {
			return null;
		}
		sprite.setAttachment(ownerId, (byte) 26);
		sprite.setPathLength(ownerIdHash, 285571620);
		if (opcode != ScriptOpcodes.lastInstance) {
			sprite.setFlag(true, (byte) 83);
			sprite.setTarget(pos);
			sprite.setSpeedY(endRadius, 1178944892);
			sprite.setSpeedX(maxRadius, 242258408);
			if (ScriptOpcodes.firstInstance == opcode) {
				sprite.setListener(moveHandler, 1827715411);
			} else if (ScriptOpcodes.secondaryInstance == opcode) {
				sprite.setListener(spellHandler, 1998297371);
			} else if (opcode == ScriptOpcodes.thirdInstance) {
				sprite.setListener(attackHandler, 1841269395);
			} else if (ScriptOpcodes.defaultInstance == opcode) {
				sprite.setListener(fireHandler, 1941099962);
			} else {
				sprite.setFlag(false, (byte) 116);
			}
		}
		sprite.setDistanceB(temp, 0, (short) -4908);
		sprite.setFastModeSteps(fileIndex > 1 || fileIndex < 0, fileIndex > 0 ? fileIndex - 1 : fileIndex,
				202183178);
		sprite.setScale(direction, 1866421045);
		sprite.setPayload(mode, (byte) 97);
		return sprite;
	}

	/**
	 * Same as setScale inside the wrapper: updates an existing entry's factor and ignores a
	 * missing id.
	 */
	public void setLevel(int spriteId, int archiveId, int dummy) {
		try {
			DeviceOption linkedScale = SplashScreen.findCachedEntry(spriteId, 866590596);
			if (null != linkedScale) {
				float scale = 1.5258789E-5F * archiveId;
				linkedScale.setFactor(scale, -248257105);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.u(" + ')');
		}
	}

	/**
	 * Same hover replacement as setHoverTarget.
	 */
	public void setHoverTargetB(int entityId, int archiveId) {
		if (entityId != -1379083549 * targetId) {
			if (pendingSprite != null) {
				pendingSprite.updateMovement(0, -1377825579);
				release(pendingSprite, (byte) 19);
				pendingSprite = null;
			}
			MovementController s = createSprite(RenderMode.PRIMARY, this, entityId, 0, archiveId,
					VolumeSettings.MAIN.getKey(1029791087), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
			if (null != s) {
				s.tryIdle((byte) -15);
				pendingSprite = s;
			}
			sentSelect = false;
		}
	}

	/**
	 * Same hover replacement as setHoverTarget.
	 */
	public void setHoverTargetC(int entityId, int archiveId) {
		if (entityId != -1379083549 * targetId) {
			if (pendingSprite != null) {
				pendingSprite.updateMovement(0, -1377825579);
				release(pendingSprite, (byte) 32);
				pendingSprite = null;
			}
			MovementController s = createSprite(RenderMode.PRIMARY, this, entityId, 0, archiveId,
					VolumeSettings.MAIN.getKey(-981218166), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
			if (null != s) {
				s.tryIdle((byte) -53);
				pendingSprite = s;
			}
			sentSelect = false;
		}
	}

	/**
	 * Same decoding, random choices and AMBIENT spawn as playAmbient.
	 */
	public void playAmbientB(LocDefinition object, int ambientId) {
		if (object != null && null != object.modelIds2D) {
			if (ambientId < object.modelIds2D.length) {
				if (null != object.modelIds2D[ambientId]) {
					int whichSound = object.modelIds2D[ambientId][0];
					int sound = whichSound >> 8;
					int arch = whichSound >> 5 & 0x7;
					if (object.modelIds2D[ambientId].length > 1) {
						int pick = (int) (Math.random() * (double) object.modelIds2D[ambientId].length);
						if (pick > 0)
							sound = object.modelIds2D[ambientId][pick];
					}
					int volume = 256;
					if (null != object.resizeX && null != object.resizeY) {
						volume = (int) (object.resizeX[ambientId]
								+ Math.random() * (object.resizeY[ambientId]
								- object.resizeX[ambientId]));
					}
					int range = object.opacities == null ? 0xff : object.opacities[ambientId];
					spawnSpriteB(RenderMode.AMBIENT, sound, arch, range,
							VolumeSettings.AMBIENT.getKey(215496139), ScriptOpcodes.lastInstance, 0, 0, null,
							0, volume, 0, -1537673140);
				}
			}
		}
	}

	/**
	 * Returns targetId read through -1379083549, like getTargetId.
	 */
	public int getTargetIdB() {
		return -1379083549 * targetId;
	}

	/**
	 * Only closes the shared stream through FrameKind, inside the wrapper.
	 */
	public void shutdownSprites(byte dummy) {
		try {
			FrameKind.closeSharedStream(-2001329667);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.k(" + ')');
		}
	}

	/**
	 * Stores entityId in the same multiplied form as setSelectedId.
	 */
	public void setSelectedCounterB(int entityId) {
		selectedCounter = entityId * 1679219407;
	}

	/**
	 * spawnDefault with archiveId 255.
	 */
	public void spawnDefaultB(int entityId) {
		spawnDefault(entityId, 255, (byte) 24);
	}

	/**
	 * Same pool rule as acquireSprite.
	 */
	MovementController acquireSpriteE(ArchiveSource source) {
		if (!initialized) {
			return null;
		}
		int inactiveCount = 0;
		Iterator iter = spritePool.iterator();
		while (iter.hasNext()) {
			MovementController sprite = (MovementController) iter.next();
			inactiveCount++;
			if (sprite.getState() == RenderMode2.STATE_1) {
				sprite.assignActor(source, -802536573);
				return sprite;
			}
		}
		if (inactiveCount >= poolLimit * 1312674771) {
			return null;
		}
		MovementController sprite = source.getFrame((byte) 99);
		spritePool.add(sprite);
		return sprite;
	}

	/**
	 * spawnDefault with archiveId 255.
	 */
	public void spawnDefaultC(int entityId) {
		spawnDefault(entityId, 255, (byte) 33);
	}

	/**
	 * Returns selectedCounter read through 1245309999.
	 */
	public int getSelectedIdB() {
		return 1245309999 * selectedCounter;
	}

	/**
	 * Same TARGET_CLEAR sender as sendRemoveTarget, with the same connection and isMenuType check.
	 */
	void sendRemoveTargetB(int targetEntityId) {
		if (client.connection.connection != null && CachedArchive.isMenuType(
				487402729 * client.gameState, 1619152690)) {
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_CLEAR, client.connection.outKeys, 852043838);
			packet.buffer.writeIntBE(targetEntityId, (byte) -31);
			client.connection.queuePacket(packet, (byte) 37);
		}
	}

	/**
	 * Same TARGET_CLEAR sender as sendRemoveTarget, with the same connection and isMenuType check.
	 */
	void sendRemoveTargetC(int targetEntityId) {
		if (client.connection.connection != null && CachedArchive.isMenuType(
				487402729 * client.gameState, 1619152690)) {
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_CLEAR, client.connection.outKeys, 852043838);
			packet.buffer.writeIntBE(targetEntityId, (byte) -47);
			client.connection.queuePacket(packet, (byte) 106);
		}
	}

	/**
	 * spawnDefault with archiveId 255.
	 */
	public void spawnDefaultD(int entityId) {
		spawnDefault(entityId, 255, (byte) 73);
	}

	ClientEvents getAltModelCacheB() {
		return altModelCache;
	}

	/**
	 * Runs preload on each id, like preloadAll; a null array or an uninitialized manager does
	 * nothing.
	 */
	void drawPanelInit(int[] ids) {
		if (!initialized) {
			return;
		}
		if (ids == null) {
			return;
		}
		int[] idArray = ids;
		for (int i = 0; i < idArray.length; i++) {
			int id = idArray[i];
			preload(id, 2056009242);
		}
	}

	/**
	 * Stores entityId in the same multiplied form as setSelectedId.
	 */
	public void setSelectedCounterC(int entityId) {
		selectedCounter = entityId * 1679219407;
	}

	/**
	 * selectTarget with no position and zero radii.
	 */
	public void selectTargetB(int entityId, int archiveId) {
		selectTarget(entityId, archiveId, false, 0, 0, 0, 0, 0, -1245954762);
	}

	/**
	 * selectTarget with no position and zero radii.
	 */
	public void selectTargetC(int entityId, int archiveId) {
		selectTarget(entityId, archiveId, false, 0, 0, 0, 0, 0, -341205002);
	}

	/**
	 * Same target switch as selectTarget, step for step, outside the wrapper.
	 */
	public void selectTargetD(int entityId, int archiveId, boolean spawnSprite, int alpha,
			int ownerId, int ownerIdHash, int minRadius, int maxRadius) {
		if (!initialized) {
			return;
		}
		if (-1379083549 * targetId == entityId) {
			return;
		}
		boolean hostile = false;
		MovementController sprite = findLocalSprite(-1319605556);
		if (null != sprite && sprite.getOwner((byte) -119).readCount((short) 9729) == entityId) {
			activeSprite = sprite;
			targetId = sprite.getOwner((byte) -116).readCount((short) 9729) * 635255499;
			return;
		}
		if (-1379083549 * targetId >= 0) {
			Iterator iter = activeSprites.iterator();
			while (iter.hasNext()) {
				MovementController other = (MovementController) iter.next();
				if (other.getPayload(1328786387) == RenderMode.PRIMARY) {
					other.updateMovement(2000, -1377825579);
					hostile = true;
				}
			}
		}
		activeSprite = null;
		targetId = -635255499;
		sprite = null;
		if (pendingSprite != null && pendingSprite.getOwner((byte) -71) != null
				&& pendingSprite.getOwner((byte) -47).readCount((short) 9729) == entityId
				&& pendingSprite.getState() == RenderMode2.STATE_2) {
			sprite = pendingSprite;
			pendingSprite = null;
			sentSelect = false;
		}
		if (null == sprite) {
			if (spawnSprite) {
				float x = minRadius;
				float z = maxRadius;
				Vector3 destinationPos = new Vector3(ownerId, 0.0F, ownerIdHash);
				sprite = createSprite(RenderMode.PRIMARY, this, entityId, 0,
						hostile ? 0 : archiveId,
						entityId == 1245309999 * selectedCounter
								? PriorityLevel.level1.getPackedMask((byte) 1)
								: VolumeSettings.MAIN.getKey(-1152476612),
						ScriptOpcodes.defaultInstance, x, z, destinationPos, alpha, 255, true, -175110432);
			} else {
				sprite = createSprite(RenderMode.PRIMARY, this, entityId, 0,
						hostile ? 0 : archiveId,
						(selectedCounter * 1245309999 == entityId
								? PriorityLevel.level1.getPackedMask((byte) 1)
								: VolumeSettings.MAIN.getKey(-2030623628)),
						ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
			}
		}
		if (sprite != null) {
			if (false == pendingAttack) {
				if (hostile) {
					sprite.setDistanceB((archiveId / 255.0F), 2000, (short) -29637);
				}
				sprite.requestWalk(311465237);
			} else if (sprite.getState().value * -1767902393
					< RenderMode2.STATE_2.value * -1767902393) {
				sprite.tryIdle((byte) -49);
			}
			release(sprite, (byte) 73);
			activeSprite = sprite;
			targetId = entityId * 635255499;
			if (client.connection.connection != null && CachedArchive.isMenuType(
					487402729 * client.gameState, 1619152690)) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_SET, client.connection.outKeys, 852043838);
				packet.buffer.writeIntBE(-1379083549 * targetId, (byte) -23);
				client.connection.queuePacket(packet, (byte) 42);
			}
		}
	}

	/**
	 * Same target switch as selectTarget, step for step, outside the wrapper.
	 */
	public void selectTargetE(int entityId, int archiveId, boolean spawnSprite, int alpha,
			int ownerId, int ownerIdHash, int minRadius, int maxRadius) {
		if (!initialized) {
			return;
		}
		if (-1379083549 * targetId == entityId) {
			return;
		}
		boolean hostile = false;
		MovementController sprite = findLocalSprite(-1767964273);
		if (null != sprite && sprite.getOwner((byte) -63).readCount((short) 9729) == entityId) {
			activeSprite = sprite;
			targetId = sprite.getOwner((byte) -83).readCount((short) 9729) * 635255499;
			return;
		}
		if (-1379083549 * targetId >= 0) {
			Iterator iter = activeSprites.iterator();
			while (iter.hasNext()) {
				MovementController other = (MovementController) iter.next();
				if (other.getPayload(-1253987901) == RenderMode.PRIMARY) {
					other.updateMovement(2000, -1377825579);
					hostile = true;
				}
			}
		}
		activeSprite = null;
		targetId = -635255499;
		sprite = null;
		if (pendingSprite != null && pendingSprite.getOwner((byte) -73) != null
				&& pendingSprite.getOwner((byte) -94).readCount((short) 9729) == entityId
				&& pendingSprite.getState() == RenderMode2.STATE_2) {
			sprite = pendingSprite;
			pendingSprite = null;
			sentSelect = false;
		}
		if (null == sprite) {
			if (spawnSprite) {
				float x = minRadius;
				float z = maxRadius;
				Vector3 destinationPos = new Vector3(ownerId, 0.0F, ownerIdHash);
				sprite = createSprite(RenderMode.PRIMARY, this, entityId, 0,
						hostile ? 0 : archiveId,
						entityId == 1245309999 * selectedCounter
								? PriorityLevel.level1.getPackedMask((byte) 1)
								: VolumeSettings.MAIN.getKey(-1856330162),
						ScriptOpcodes.defaultInstance, x, z, destinationPos, alpha, 255, true, -175110432);
			} else {
				sprite = createSprite(RenderMode.PRIMARY, this, entityId, 0,
						hostile ? 0 : archiveId,
						(selectedCounter * 1245309999 == entityId
								? PriorityLevel.level1.getPackedMask((byte) 1)
								: VolumeSettings.MAIN.getKey(874250651)),
						ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
			}
		}
		if (sprite != null) {
			if (false == pendingAttack) {
				if (hostile) {
					sprite.setDistanceB((archiveId / 255.0F), 2000, (short) -25007);
				}
				sprite.requestWalk(1502092822);
			} else if (sprite.getState().value * -1767902393
					< RenderMode2.STATE_2.value * -1767902393) {
				sprite.tryIdle((byte) -62);
			}
			release(sprite, (byte) 8);
			activeSprite = sprite;
			targetId = entityId * 635255499;
			if (client.connection.connection != null && CachedArchive.isMenuType(
					487402729 * client.gameState, 1619152690)) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_SET, client.connection.outKeys, 852043838);
				packet.buffer.writeIntBE(-1379083549 * targetId, (byte) -83);
				client.connection.queuePacket(packet, (byte) 13);
			}
		}
	}

	/**
	 * Same chain product as getCombinedScale; a missing id gives 1.0.
	 */
	float getCombinedScaleB(int spriteId) {
		DeviceOption linkedLevel = SplashScreen.findCachedEntry(spriteId, 1280839327);
		float result = 1.0F;
		for (; null != linkedLevel; linkedLevel = linkedLevel
				.getNext(-454000738)) {
			result *= linkedLevel.getFactor(-927454051);
		}
		return result;
	}

	/**
	 * Runs the same per-frame steps as tick in the same order, outside the wrapper; calling both
	 * in one frame advances every pooled sprite's cooldown and navigation twice.
	 */
	public void resetCachesD() {
		if (!initialized) {
			return;
		}
		EventQueue.notifyListener(583017477);
		if (ScriptOps4.sceneCache != null && ScriptOps4.sceneCache.getLocalTransform() != null) {
			if (null == anchorPos) {
				anchorPos = new Vector3();
			}
			anchorPos.x = ScriptOps4.sceneCache.getLocalTransform().position.x;
			anchorPos.y = 0.0F;
			anchorPos.z = ScriptOps4.sceneCache.getLocalTransform().position.z;
		}
		Iterator cacheIter = mapCache.values().iterator();
		while (cacheIter.hasNext()) {
			ArchiveSource archive = (ArchiveSource) cacheIter.next();
			archive.clearSlot(635794286);
		}
		cacheIter = altMapCache.values().iterator();
		while (cacheIter.hasNext()) {
			ArchiveSource archive = (ArchiveSource) cacheIter.next();
			archive.clearSlot(357682952);
		}
		Iterator expiredIter = expiredModels.iterator();
		while (expiredIter.hasNext()) {
			ArchiveSource expiredModel = (ArchiveSource) expiredIter.next();
			if (expiredModel.isValid(2060197031)) {
				altMapCache.remove(expiredModel.readCount((short) 9729));
			} else {
				mapCache.remove(expiredModel.readCount((short) 9729));
			}
		}
		expiredModels.clear();
		if (pendingSprite != null && pendingSprite.getState() == RenderMode2.STATE_2 && !sentSelect) {
			if (client.connection.connection != null && CachedArchive.isMenuType(
					(487402729 * client.gameState), 1619152690)) {
				SceneBuilder cfgPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TARGET_SET, client.connection.outKeys,
						852043838);
				cfgPacket.buffer.writeIntBE(pendingSprite.getOwner((byte) -87).readCount((short) 9729),
						(byte) -84);
				client.connection.queuePacket(cfgPacket, (byte) 92);
				sentSelect = true;
			}
		}
		Iterator spriteIter = spritePool.iterator();
		while (spriteIter.hasNext()) {
			MovementController sprite = (MovementController) spriteIter.next();
			sprite.tickCooldown((byte) 72);
			sprite.updateNavigationD((byte) -41);
			RenderMode2 spriteState = sprite.getState();
			if (sprite.getOwner((byte) -777551092) == this) {
				if (RenderMode2.STATE_7 != spriteState && spriteState != RenderMode2.STATE_8) {
					if (sprite.getState() != RenderMode2.STATE_6 && sprite
							.getPathLength((byte) 14) == VolumeSettings.MAIN.getKey(-280300342)) {
						boolean handleActive = getScale(VolumeSettings.MAIN.getKey(-910608292), 1559221555)
								> 1.0E-4F;
						if (handleActive == false) {
							sprite.updateMovement(150, -1377825579);
						}
					}
				} else {
					if (sprite.getPayload(1284276500) != RenderMode.PRIMARY
							&& sprite.getPayload(1445270997) != RenderMode.OVERRIDE) {
						Iterator grpIter = groupsById.keySet().iterator();
						while (grpIter.hasNext()) {
							int group = (Integer) grpIter.next();
							ItemList grp = (ItemList) groupsById.get(group);
							if (grp.getItemsSnapshot(1777458628).contains(sprite)) {
								grp.removeItem(sprite);
								break;
							}
						}
						sprite.stop(1618320428);
						activeSprites.remove(sprite);
					} else if (pendingSprite == sprite) {
						sentSelect = false;
						pendingSprite = null;
						sprite.stop(901576354);
						activeSprites.remove(sprite);
					} else {
						int spriteId = sprite.getOwner((byte) -87).readCount((short) 9729);
						boolean hasSprite = getScale(VolumeSettings.MAIN.getKey(-466583387), 2141934147)
								> 0.0F;
						if (false == pendingAttack && hasSprite) {
							if (targetId * -1379083549 == spriteId) {
								sendRemoveTarget(spriteId, -1138146250);
								targetId = -635255499;
							}
							sprite.stop(-969071922);
							activeSprites.remove(sprite);
						} else if (spriteId == pendingId * 729076419) {
							pendingId = -1720511979;
							pendingAttack = false;
							sprite.stop(1523096372);
							activeSprites.remove(sprite);
							Iterator poolIter = spritePool.iterator();
							while (poolIter.hasNext()) {
								MovementController pooledSprite = (MovementController) poolIter.next();
								if (pooledSprite.getPayload(-708366858) == RenderMode.PRIMARY) {
									if ((pooledSprite.getOwner((byte) -19).readCount((short) 9729)
											== (-1379083549 * targetId)
											&& pooledSprite.getState() == RenderMode2.STATE_7)
											|| pooledSprite.getState() == RenderMode2.STATE_4
											|| pooledSprite.getState() == RenderMode2.STATE_5
											|| pooledSprite.getState() == RenderMode2.STATE_2) {
										if (pooledSprite.getState() == RenderMode2.STATE_7) {
											pooledSprite.cancelRequests((byte) 6);
										} else {
											pooledSprite.requestWalk(626823302);
										}
										break;
									}
								}
							}
						} else if (hasSprite) {
							if (!pendingAttack || -1379083549 * targetId != spriteId) {
								sprite.stop(1864946066);
								activeSprites.remove(sprite);
							}
							if (false == pendingAttack
									&& spriteId == targetId * -1379083549) {
								targetId = -635255499;
								activeSprite = null;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns selectedCounter read through 1245309999.
	 */
	public int getSelectedIdC() {
		return 1245309999 * selectedCounter;
	}

	/**
	 * Same as clearSelection outside the wrapper, including the early stop at the target's sprite.
	 */
	public void clearSelectionD() {
		Iterator iter = activeSprites.iterator();
		while (iter.hasNext()) {
			MovementController msc = (MovementController) iter.next();
			if (msc.getPayload(1508608824) == RenderMode.PRIMARY) {
				msc.updateMovement(500, -1377825579);
				int id = msc.getOwner((byte) -60).readCount((short) 9729);
				if (id == (targetId * -1379083549)) {
					sendRemoveTarget(targetId * -1379083549, -292588428);
					break;
				}
			}
		}
		activeSprite = null;
		targetId = -635255499;
	}

	/**
	 * Same single-attack start as startAttack, outside the wrapper.
	 */
	public void startAttackB(int entityId, int archiveId) {
		if (!initialized) {
			return;
		}
		if (pendingAttack) {
			return;
		}
		if (0 == archiveId || -1 == entityId) {
			return;
		}
		if (!pendingAttack && null != activeSprite) {
			activeSprite.stop(-1243349467);
		}
		MovementController s = createSprite(RenderMode.OVERRIDE, this, entityId, 0, archiveId,
				VolumeSettings.MAIN.getKey(-768536336), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
		if (null != s) {
			s.requestWalk(1342484425);
			release(s, (byte) -22);
			pendingAttack = true;
			pendingId = entityId * 1720511979;
		}
	}

	/**
	 * Same single-attack start as startAttack, outside the wrapper.
	 */
	public void startAttackC(int entityId, int archiveId) {
		if (!initialized) {
			return;
		}
		if (pendingAttack) {
			return;
		}
		if (0 == archiveId || -1 == entityId) {
			return;
		}
		if (!pendingAttack && null != activeSprite) {
			activeSprite.stop(-1686376433);
		}
		MovementController s = createSprite(RenderMode.OVERRIDE, this, entityId, 0, archiveId,
				VolumeSettings.MAIN.getKey(48814019), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 255, true, -175110432);
		if (null != s) {
			s.requestWalk(2123812161);
			release(s, (byte) -40);
			pendingAttack = true;
			pendingId = entityId * 1720511979;
		}
	}

	/**
	 * Same plane, visibility, settings and range rules as spawnAttackEffect, outside the wrapper.
	 */
	public void spawnAttackEffectB(LocDefinition obj, int ambientId, BaseWalker cha) {
		if (null != obj && null != obj.modelIds2D) {
			if (ambientId < obj.modelIds2D.length) {
				if (null != obj.modelIds2D[ambientId]) {
					if ((cha.plane == ScriptOps4.sceneCache.plane)) {
						if (!cha.isVisible()) {
							return;
						}
						int whichSound = obj.modelIds2D[ambientId][0];
						int sound = whichSound >> 8;
						int arch = whichSound >> 5 & 0x7;
						int level = whichSound & 0x1F;
						if (obj.modelIds2D[ambientId].length > 1) {
							int pick = (int) (Math.random() * (double) obj.modelIds2D[ambientId].length);
							if (pick > 0)
								sound = obj.modelIds2D[ambientId][pick];
						}
						int volume = 256;
						if (null != obj.resizeX && null != obj.resizeY) {
							volume = (int) (Math.random()
									* (obj.resizeY[ambientId] - obj.resizeX[ambientId])) + obj.resizeX[ambientId];
						}
						int range = obj.opacities == null ? 0xff : obj.opacities[ambientId];
						if (level == 0) {
							if (ScriptOps4.sceneCache != cha) {
								return;
							}
							spawnSpriteB(RenderMode.LOCAL, sound, arch, range,
									VolumeSettings.LOCAL.getKey(739431711), ScriptOpcodes.lastInstance, 0, 0, null,
									cha.plane, volume, 0, -2080740640);
						} else {
							if (cha == ScriptOps4.sceneCache) {
								if (ConfigRegistry.current.teleportSettingsAlt.getValue(1623148813) == 0) {
									return;
								}
							} else if (ConfigRegistry.current.buttonSettings.getValue(407925063) == 0) {
								return;
							}
							if (-1 != obj.minimapIcon * -1246153315) {
								int species = 0;
								if (cha instanceof SceneActor) {
									species = ((SceneActor) cha).getEquipSlot(1653876802);
								} else if (cha instanceof InteractiveSceneObject) {
									species = ((InteractiveSceneObject) cha).getPlayerId((byte) -100);
								} else if (cha instanceof MobileEntity) {
									species = ((MobileEntity) cha).getState((byte) -86);
								}
								if (species == 0) {
								} else if (species == ScriptOps4.sceneCache
										.getEquipSlot(-505170087)
										|| -27241003
										* client.currentTargetId == species) {
								} else {
									range = obj.minimapIcon * -1246153315 * range / 100;
									if (range < 0) {
										range = 0;
									} else if (range > 0xff) {
										range = 255;
									}
								}
							}
							Vector3 ownerPos = cha.getLocalTransform().position;
							int x = (int) ownerPos.x - 256 >> 9;
							int z = (int) ownerPos.z - 256 >> 9;
							Vector3 targetPos = new Vector3(x << 9, 0.0F, z << 9);
							int moveX = cha.plane << 24;
							spawnSpriteB(RenderMode.AREA, sound, level > 0 ? arch : arch, range,
									VolumeSettings.AMBIENT.getKey(-57324822), (ScriptOps4.sceneCache != cha
											? ScriptOpcodes.thirdInstance : ScriptOpcodes.lastInstance),
									0, level << 9, targetPos, moveX, volume, 0,
									-508892744);
						}
					}
				}
			}
		}
	}

	Vector3 getAnchorPos(byte dummy) {
		try {
			return anchorPos;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.l(" + ')');
		}
	}

	/**
	 * Only closes the shared stream, like resetCaches.
	 */
	public void resetCachesC() {
		FrameKind.closeSharedStream(-2110613233);
	}

	/**
	 * Takes one int off the script stack and sends it with writeShort in a Kind22 packet.
	 */
	static final void pushOpcode(ClientScriptState state, byte dummy) {
		try {
			// intStackSize is kept multiplied: it is reduced by 201091009 and the slot index is
			// that new value times -40654783, so the shrink and the read happen in one expression.
			int spriteId = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
			SceneBuilder cfgPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind22, client.connection.outKeys,
					852043838);
			cfgPacket.buffer.writeShort(spriteId, 1978457888);
			client.connection.queuePacket(cfgPacket, (byte) 39);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.tz(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.clientFlag is set and 0 otherwise.
	 */
	static final void pushClientFlag(ClientScriptState state, byte dummy) {
		try {
			// The size grows first and the value lands one below the new size read through
			// -40654783; each push in this class follows that pattern.
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = client.clientFlag ? 1 : 0;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.wa(" + ')');
		}
	}

	static final void pushRegionId(ClientScriptState state, int dummy) {
		try {
			// Pushes clanChannel.firstHigh read through -1598525455.
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = -1598525455 * state.clanChannel.firstHigh;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.aam(" + ')');
		}
	}

	/**
	 * Pops an int that goes with state.activeEntity to Canvas2.contains, then pushes the three
	 * projectedCoords in order, so index 2 ends on top.
	 */
	static final void pushCameraPos(ClientScriptState state, int dummy) {
		try {
			// processAction runs before the three pushes, which read client.projectedXY
			// afterwards; each float is truncated toward zero, so 12.9 gives 12 and -3.7 gives -3.
			SortUtils.processAction((BaseWalker) state.activeEntity,
					state.intStack[(state.intStackSize -= 201091009) * -40654783], true, 879335337);
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = (int) client.projectedXY[0];
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = (int) client.projectedXY[1];
			state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = (int) client.projectedXY[2];
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.avq(" + ')');
		}
	}

	static final void pushSpriteSound(ClientScriptState state, int dummy) {
		try {
			// The popped value serves as the id for findBlock and, shifted right 16, as the
			// sceneItems index: 0x00050003 (327683) uses index 5.
			int sprite = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			Vibrato.applyDefinitionFromStack(
					ComponentLoader.findBlock(sprite, (short) -4518),
					PendingMessage.sceneItems[sprite >> 16],
					false, 0, state, -254658394);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.gb(" + ')');
		}
	}

	/**
	 * Runs only while client.targetModeActive is set: fires the object's target listener script
	 * when there is one, then tells the server which component and item were used on the object.
	 */
	static void sendSpriteInfo(ObjectDefinition object, int dummy) {
		try {
			if (!client.targetModeActive) {
				return;
			}
			// The listener script runs only when the selected child component exists; the packet
			// below is sent either way.
			if (null != object.targetListener) {
				ObjectDefinition targetComponent = FileCache
						.getChildComponent(client.selectedComponentId * 2046397249, client.selectedChildIndex * 905633763,
								(byte) 2);
				if (null != targetComponent) {
					ScriptEvent request = new ScriptEvent();
					request.scriptVarsA = object;
					request.scriptVarsB = targetComponent;
					request.objectValues = object.targetListener;
					ScriptRunner.run(request, 748117823);
				}
			}
			// The write order is the packet layout: object id, selected child index, selected
			// component id, item id, child index, selected item id, each read through its
			// multiplier.
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.COMPONENT_TARGET, client.connection.outKeys, 852043838);
			packet.buffer.writeIntLowFirst(-612115075 * object.id, -1067222429);
			packet.buffer.writeShort(905633763 * client.selectedChildIndex, -546171421);
			packet.buffer.writeShortLE(2046397249 * client.selectedComponentId, 1083071703);
			packet.buffer.writeShort(1405041399 * object.itemId, 1622738141);
			packet.buffer.writeShortOffset(object.childIndex * 741091239, -1790196779);
			packet.buffer.writeShort(398636665 * client.selectedItemId, -685079582);
			client.connection.queuePacket(packet, (byte) 74);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "fc.jo(" + ')');
		}
	}

	/**
	 * Only when gameMode reads as 1: every listed player, then every NPC found in npcTable, gets
	 * queueSound with the same eight arguments; missing entries are skipped.
	 */
	static final void renderAllSprites(int top, int left, int bottom, int right, int cx, int cy, int cz, int fraction) {
		try {
			if (client.gameMode * 1947779665 != 1) {
				return;
			}
			int spriteCount = NpcSyncUtil.activeCount * 399443027;
			int[] spriteIds = NpcSyncUtil.activeIndices;
			for (int i = 0; i < spriteCount; i++) {
				PlayerActor entity = client.players[spriteIds[i]];
				if (null != entity) {
					entity.queueSound(top, left, bottom, right, cx, cy, cz, -1127334519);
				}
			}
			// NPCs are looked up by key in npcTable and unwrapped from Wrapper.value; a key with
			// no entry is skipped.
			for (int i = 0; i < client.npcCount * 887495425; i++) {
				int key = client.npcIndices[i];
				Wrapper wrapper = (Wrapper) client.npcTable.get(key);
				if (null != wrapper) {
					SceneActor player = (SceneActor) wrapper.value;
					player.queueSound(top, left, bottom, right, cx, cy, cz, -1127334519);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fc.ic(" + ')');
		}
	}

}
