/*
 * Decodes an ObjectDef from a packet buffer and adds it to a layout. Also holds static client
 * routines: tearing down and rebuilding the renderer kept in ScriptOps3.cachedHandler, pushing
 * values onto a script state's int stack, closing a shared output stream and showing an overlay.
 * loadGameState calls unloadGameState before creating a new view, so models, caches and entity
 * parts tied to the old renderer are dropped first. When creating a view fails, it falls back to
 * another mode by calling itself. The script helpers read and write ClientScriptState.intStack
 * through its intStackSize counter.
 */
package unnamed;

import java.io.IOException;

/**
 * Layout step whose three methods all add the same decoded child to the layout with the same
 * argument.
 */
public class ClientSetup implements ScriptOperation {
    ObjectDef entryFactory;
    ComponentList store;
    static SpawnTable routeTable;

    @Override
    public void applyTo(Layout index) {
	index.addChild(entryFactory, -250363156);
    }

    ClientSetup(ComponentList store, PacketBuffer buffer) {
	this.store = store;
	// Any first byte other than 255 sets hasExtra, and buffer.offset is then adjusted before
	// ObjectDef continues reading, so where ObjectDef starts reading depends on that byte.
	boolean hasExtra = buffer.readUnsignedByte(-1677436980) != 255;
	if (hasExtra)
	    buffer.offset -= 850991277;
	entryFactory = new ObjectDef(buffer, hasExtra, true, store.parent);
    }

    @Override
    public void apply(Layout index, byte unused) {
	index.addChild(entryFactory, -250363156);
    }

    @Override
    public void reapply(Layout index) {
	index.addChild(entryFactory, -250363156);
    }

    static void closeOutputStream(int unused) {
	if (SceneHelper.outputStream != null) {
	    try {
		SceneHelper.outputStream.close();
	    } catch (IOException e) {
	    }
	}
	// The field is cleared even when close fails, because the IOException is swallowed and
	// execution falls through to here.
	SceneHelper.outputStream = null;
    }

    /**
     * While shortBuffer exists and the search cursor is below the result count, this pushes the
     * buffer entry at the cursor and advances the cursor; otherwise it pushes -1. The & 0xffff
     * keeps only the low 16 bits, so a stored -1 is pushed as 65535.
     */
    static final void pushCachedShort(ClientScriptState state, int unused) {
	if (null != FrameUpdater.shortBuffer
	    && GameApplet.searchCursor * 748461635 < ObjectSpawnEvent.searchResultCount * -1242794361)
	    state.intStack[(state.intStackSize += 201091009) * -40654783 - 1]
		= FrameUpdater.shortBuffer[(GameApplet.searchCursor -= 1020649877) * 748461635 - 1] & 0xffff;
	else
	    state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
    }

    /**
     * Mode 0 builds the view directly, with no teardown. Any other mode first shows the message on
     * a throwaway mode-0 view, unloads the current state and then builds the requested view. The
     * settings writes at the end run only after a view exists; a failed attempt returns after its
     * recursive retry and leaves those writes to the inner call.
     */
    public static void loadGameState(int mode, String message, boolean preserve, int unused) {
	if (mode == 0) {
	    ScriptOps3.cachedHandler
		= ModelTable.createView(0, CanvasHolder.displayCanvas, Session.objectDefinitions,
					      SceneRenderer.overlayCache,
					      TimedStep.modelCache, client.fileIndex,
					      SceneEffect.world, AbstractRenderer.archive,
					      (ConfigRegistry.current.secondaryDisplay.getLevel(-442035264)
					       * 2),
					      -2109900313);
	    // Without a message, mode 0 skips sprite loading and the text box entirely.
	    if (null != message) {
		ScriptOps3.cachedHandler.setBlendMode(1, 0);
		ArchiveEntry sprite
		    = LoadingStage.loadAsset(FontLoader.instance.metricsArchive, ModelSetLoader.middleIndex * -465979745, 0,
					  (byte) 1);
		TaggedTextRenderer baseSprite
		    = ScriptOps3.cachedHandler.createSprite
		    (sprite,
		     SpriteDecoder.loadSprites(AssetLoader.activeLoader, -465979745 * ModelSetLoader.middleIndex,
					     0),
		     true);
		LoadingPrep.prepare((short) 4547);
		SplashScreen.drawTextBox(message, true, ScriptOps3.cachedHandler, baseSprite, sprite,
					 1098035869);
	    }
	} else {
	    // temporary context that shows the message while the real renderer is created
	    CanvasRenderer context = null;
	    if (null != message) {
		context = ModelTable.createView(0, CanvasHolder.displayCanvas, Session.objectDefinitions,
						      SceneRenderer.overlayCache,
						      TimedStep.modelCache,
						      client.fileIndex,
						      SceneEffect.world,
						      AbstractRenderer.archive, 0, -1609882123);
		context.setBlendMode(1, 0);
		ArchiveEntry sprite
		    = LoadingStage.loadAsset(FontLoader.instance.metricsArchive, -465979745 * ModelSetLoader.middleIndex, 0,
					  (byte) 1);
		TaggedTextRenderer baseSprite
		    = context.createSprite(sprite, SpriteDecoder.loadSprites(AssetLoader.activeLoader,
									 ModelSetLoader.middleIndex * -465979745, 0),
					 true);
		LoadingPrep.prepare((short) -1411);
		SplashScreen.drawTextBox(message, true, context, baseSprite, sprite, -1759960378);
		// If releaseAll throws, context stays non-null and is released again on the failure and
		// exit paths below; when release succeeds, the null keeps those paths from releasing it
		// twice.
		try {
		    context.releaseAll(-2117231747);
		    context = null;
		} catch (Throwable throwable) {
		}
	    }
	    // The outer try only releases the temporary context and rethrows, so errors thrown inside
	    // the inner catch, including errors from the recursive retry, still propagate to the
	    // caller.
	    try {
		try {
		    // The old renderer and everything built from it are torn down before the new view is
		    // created, and System.gc lets the collector reclaim them first.
		    unloadGameState(-1014330077);
		    System.gc();
		    ScriptOps3.cachedHandler
			= ModelTable
			      .createView(mode, CanvasHolder.displayCanvas, Session.objectDefinitions,
					      SceneRenderer.overlayCache,
					      TimedStep.modelCache,
					      client.fileIndex,
					      SceneEffect.world, AbstractRenderer.archive,
					      (ConfigRegistry.current.secondaryDisplay.getLevel(-1756954556)
					       * 2),
					      -1647061376);
		    // Renderers with a memory pool get a resource chosen by cachedWidth: a scaled width
		    // above 256 picks the larger request, and if reading the width throws, the larger one
		    // is chosen as well.
		    if (ScriptOps3.cachedHandler.supportsMemoryPool()) {
			boolean large;
			try {
			    large = ProtocolType.sharedTable.cachedWidth * 972581899 > 256;
			} catch (Throwable throwable) {
			    large = true;
			}
			ResourceHolder sub;
			if (large)
			    sub = ScriptOps3.cachedHandler.getResource(146800640);
			else
			    sub = ScriptOps3.cachedHandler.getResource(104857600);
			ScriptOps3.cachedHandler.applyResource(sub);
		    }
		} catch (Throwable throwable) {
		    // Only modes 1 and 3 submit their own failure message; other modes fall back without
		    // one.
		    switch (mode) {
		    case 1:
			QuadCommand.submit(ProtocolType.modeOneFailure, 111636299);
			break;
		    case 3:
			QuadCommand.submit(ProtocolType.modeThreeFailure, -2145035293);
			break;
		    default:
			break;
		    }
		    // Only a RendererInitException resets the two display settings to 0; other failures
		    // retry with them unchanged.
		    if (throwable instanceof RendererInitException) {
			ConfigRegistry.current.displaySettings.setValue(0, -1708986777);
			ConfigRegistry.current.secondaryDisplay.setValue(0, -1708986777);
		    }
		    // retry with the mode stored in the settings
		    int retryMode
			= ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1);
		    // retryMode has to be read before this write replaces the stored widgetSettings value
		    // with 0.
		    ConfigRegistry.current.writeState
			(ConfigRegistry.current.widgetSettings, 0, 1357139196);
		    if (null != context) {
			try {
			    context.releaseAll(-1972668139);
			    context = null;
			} catch (Throwable releaseError) {
			}
		    }
		    // Whatever the failed attempt created is unloaded before the retry, as on the normal
		    // path.
		    unloadGameState(-1828054706);
		    System.gc();
		    // The retry does its own settings writes and setup, so this call returns right after
		    // it. If the retried mode also fails, the recursion continues with whatever mode is
		    // stored at that point.
		    loadGameState(retryMode, message, preserve, 1943266757);
		    // context was already released and nulled above unless that release threw, so this
		    // second release runs only in that case.
		    if (null != context) {
			try {
			    context.releaseAll(-1995311677);
			} catch (Throwable releaseError) {
			}
		    }
		    return;
		}
		if (null != context) {
		    try {
			context.releaseAll(-1458818458);
		    } catch (Throwable throwable) {
		    }
		}
	    } catch (Throwable throwable) {
		if (null != context) {
		    try {
			context.releaseAll(-2096831711);
		    } catch (Throwable releaseError) {
		    }
		}
		throw throwable;
	    }
	}
	// With preserve, the toggle is applied as false before the mode is written; without it, the
	// toggle is applied as true after the write, so the order relative to writeState flips with
	// the flag.
	if (preserve)
	    ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings,
							 !preserve, (byte) -105);
	ConfigRegistry.current.writeState(ConfigRegistry.current.widgetSettings, mode,
						     -554489969);
	if (!preserve)
	    ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings,
							 !preserve, (byte) -78);
	TileOverlay.refresh(-474916093);
	ScriptOps3.cachedHandler.setLimit(20000);
	ScriptOps3.cachedHandler.setLevel(32);
	client.world.computeDrawDistanceB(1525357026);
	if (ScriptOps3.cachedHandler.supportsToggle())
	    ToggleApplier
		.apply(ConfigRegistry.current.inputSettings.getLevel(413360948) == 1,
			    -1327175795);
	client.world.rebuildSceneData(true, 2070682242);
	client.world.getSceneData((byte) 8).flagPendingReset(-1417012931);
	DeviceOption.update(-1754090713);
	// The dirty flags are cleared and rendererChanged is set only after the new view is configured
	// and the scene data rebuilt.
	client.layoutDirty = false;
	client.sceneDirty = false;
	client.rendererChanged = true;
	Orientation.items = null;
	ScriptOps3.cachedHandler.setRange(0.0F, 1.0F);
    }

    /**
     * Does nothing when no renderer exists, so a second call is harmless. Otherwise it detaches
     * the renderer from the world, resets scene and cache state, and nulls the model references
     * held by object slots, players and listed NPCs before releasing the handler.
     */
    static void unloadGameState(int unused) {
	if (null != ScriptOps3.cachedHandler) {
	    client.world.dropRenderer((byte) 88);
	    MenuSupport.clearPendingTarget((byte) 7);
	    AbstractRequestQueue.clearStaticState(-1815435834);
	    ListFilterSync.resetPendingStack(466805538);
	    SceneCache.clear(266501827);
	    client.world.rebuildSceneData(true, 2097662563);
	    client.world.getSceneData((byte) 8).flagPendingReset(-227206181);
	    DeviceOption.update(-1483309930);
	    ConfigTable.resetAllCaches(false, -1210867798);
	    EffectCache.clear(1512005179);
	    ObjectFactory.flushSynchronized((short) -29353);
	    EventChain.notifyListeners((byte) 34);
	    for (int idx = 0; idx < client.objectSlots.length; idx++) {
		if (client.objectSlots[idx] != null)
		    client.objectSlots[idx].cachedModel = null;
	    }
	    // Player slots are scanned up to a fixed 2048 whatever the number of active players; empty
	    // slots are skipped.
	    for (int idx = 0; idx < 2048; idx++) {
		PlayerActor player = client.players[idx];
		if (player != null) {
		    for (int j = 0; j < player.modelParts.length; j++)
			player.modelParts[j] = null;
		}
	    }
	    // Only the first npcEntryCount entries of client.npcs are visited, and an entry whose
	    // value is null is skipped.
	    for (int idx = 0; idx < client.npcEntryCount * 655704257; idx++) {
		NpcActor npc
		    = (NpcActor) client.npcs[idx].value;
		if (null != npc) {
		    for (int j = 0; j < npc.modelParts.length; j++)
			npc.modelParts[j] = null;
		}
	    }
	    client.modelQueue.clear((byte) 1);
	    // The handler is released last, once nothing above still refers to its models. The static
	    // field is nulled so the guard at the top and later callers see no renderer.
	    ScriptOps3.cachedHandler.releaseAll(-1538277684);
	    ScriptOps3.cachedHandler = null;
	}
    }

    /**
     * Pops an index and pushes the scaled height of the matching open interface. A set root
     * interface counts as position 0: an index of 0 pushes the root id itself, and an index of 2
     * becomes 1, which walks from the first open interface one step to the second.
     */
    static final void pushQueuedEntryValue(ClientScriptState state, int unused) {
	int count = state.intStack[(state.intStackSize -= 201091009) * -40654783];
	if (client.rootInterfaceId * -1899467487 != -1) {
	    if (0 == count) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1]
		    = -1899467487 * client.rootInterfaceId;
		return;
	    }
	    count--;
	}
	SizedBox sub = (SizedBox) client.openInterfaces.firstNode((byte) -69);
	while (count-- > 0)
	    sub = (SizedBox) client.openInterfaces.nextInBucket(292963226);
	state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1960427217 * sub.height;
    }

    /**
     * Does nothing when loadGroup returns false for id. Otherwise it passes that scene item's
     * components, -1, the position and the flag on to updateMatchingSprites.
     */
    static final void showOverlay(int id, int x, int y, boolean flag, int unused) {
	if (!ObjectDefinition.loadGroup(id, null))
	    return;
	ArchiveLoader3.updateMatchingSprites(PendingMessage.sceneItems[id].components, -1, x, y, flag,
				       -1769959680);
    }
}
