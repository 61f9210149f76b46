/*
 * Collects static helpers: bit-mask tables and size constants, script handlers that take values
 * from a ClientScriptState's stacks and push results back, a login readiness check, a global cache
 * reset and a label builder. None of them keeps instance state, and the constructor throws, so the
 * class is used only through its statics.
 */
package unnamed;

public class ConfigTable {
    /**
     * These are masks of the low 11, 14 and 16 bits; smallMasks below holds masks of the low 2, 3
     * and 4 bits.
     */
    public static int[] masks = new int[]{2047, 16383, 65535};
    public static final int NO_FLAGS = 0;
    public static final int SHORT_BITS = 16;
    public static final int INT_BITS = 32;
    public static final int MASK_10_BITS = 1023;
    public static final int MASK_13_BITS = 8191;
    public static final int LONG_BITS = 64;
    public static final int CHAR_BITS = 16;
    public static final int SHORT_BYTES = 2;
    public static final int FLAG_SET = 1;
    public static final int FLAG_CLEAR = 0;
    public static int[] smallMasks = new int[]{3, 7, 15};
    public static final int BYTE_BITS = 8;
    public static final int CHAR_BYTES = 2;
    public static GroupCache requirement;

    ConfigTable() throws Throwable {
        throw new Error();
    }

    final static void scriptGetLow14Bits(ClientScriptState script, int unused) {
        // Takes the top int and writes back only its low 14 bits, so 20000 becomes 20000 - 16384 =
        // 3616.
        int value = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = value & 16383;
    }

    final static void scriptSpawnParticle(ClientScriptState script, int unused) {
        int value = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        // The popped value is an angle that gets converted to radians. The new effect takes the
        // renderer's next sequence number and is registered, and then its kind is pushed back for
        // the script.
        float angle = MathUtil.angleToRadians(value);
        RotationEffect effect = new RotationEffect(ScriptInfo.uiRenderer.advanceSequence(1595957432), angle);
        ScriptInfo.uiRenderer.addEffect(effect, 1996745364);
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -190588203 * effect.kind;
    }

    static boolean checkClickable(IdMatchPredicate condition, byte unused) {
        // Delegates entirely to Timer.checkWidgetVisible, passing null as the second argument.
        return Timer.checkWidgetVisible(condition, null, 65280);
    }

    public static void tryLoginIfReady(int ignored) {
        // Acts only in game state 14. It moves to state 19 only when no login session is busy and
        // no login state exists, so a call made while either one is pending changes nothing.
        if (487402729 * client.gameState != 14)
            return;
        if (!LoginSession.isBusy() && !LoginController.hasLoginState())
            ConfigDefinition2.setGameState(19, -1981410523);
    }

    public static final void resetAllCaches(boolean skipCaches, int ignored) {
        // When skipCaches is true, every flush in this block is skipped and only the two resets at
        // the end run.
        if (!skipCaches) {
            UnderlayDefinitions.cache.clear(-979583498);
            SlotHolder.sharedCache.flushEntry(-979583498);
            LoadingStage.loader.flushEntry(-979583498);
            client.world.getDefinitions(-813982884).flushEntry(-979583498);
            WidgetPanel.sharedState.flushEntry(-979583498);
            ModelLoader2.fontLoader.flushEntry(-979583498);
            ObjectDefinitionList.objectCache.clearAll(-979583498);
            FileCache.lookup.flushEntry(-979583498);
            ViewWidget.sequenceSource.flushEntry(-979583498);
            ModelCaches.models.flush(-588868307);
            TextureCaches.textures.reset(-433855840);
            FontCaches.fonts.reset(-1690387238);
            IconCaches.icons.reset(-1268739990);
            WorldMapCaches.mapSprites.reset(-216173179);
            TimedStep.sceneRef.flushEntry(-979583498);
            VarpDefinitions.cache.clear(-979583498);
            StructDefinitions.cache.clear(-979583498);
            WorldMapCaches.areaCache.clear(-979583498);
            Config.profiles.flushEntry(-979583498);
            CachedSpawnEntry.spawnList.flushEntry(-979583498);
            AnimationDefinitions.skeletonCache.clear(-979583498);
            ArrayIterator.sharedSource.flushEntry(-979583498);
            HitmarkDefinitions.cache.clear(-979583498);
            LightDefinitions.cache.clear(-979583498);
            MaterialCache.reset(272803069);
            RenderContext.resetCaches(1614109398);
            ParticleSystems.active.removeAll(-760828330);
            FrameCache.reset(-592609853);
            // On any build channel other than LIVE, the region buffers are also set to null and
            // the loaded region count is reset to zero.
            if (BuildChannel.LIVE != Buffer.buildChannel) {
                for (int index = 0; index < MapData.regionBuffers.length; ++index)
                    MapData.regionBuffers[index] = null;
                client.loadedRegionCount = 0;
            }
            client.world.getSceneData((byte) 48).clearCaches(-529822107);
            InterfaceCache.reset(-2099924040);
            ColorCurve.flushCache((byte) 4);
            MapRegionPreloader.queue.release((byte) 73);
            AudioNodes.pool.drain(145172084);
            Session.pending.clearAll(-1501707420);
            client.textCache.clearAll(-1959476357);
            client.nameCache.clearAll(470368797);
            CacheHolder.spriteCache.clearAll(-2122198706);
            client.modelCache.clearAll(1680292897);
        }

        // These two resets run on every call, whatever skipCaches is.
        MovementController.resetWorldState((byte) 10);
        TileOverlay.reset(-1286080377);
    }

    final static String[] prefixNumbers(String[] values, int unused) {
        // Always returns five labels, "0 " to "4 ", each followed by the matching entry of values
        // when that entry is non-null. For example, {"a", null, ...} gives "0 a" and "1 ". A
        // non-null values array must have at least five entries.
        String[] result = new String[5];
        for (int index = 0; index < 5; ++index) {
            result[index] = index + " ";
            if (null != values && values[index] != null)
                result[index] = result[index] + values[index];
        }
        return result;
    }
}
