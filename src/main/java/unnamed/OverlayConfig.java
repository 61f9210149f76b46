/*
 * Holds the shared geometry of an overlay: an entity and a node plus offsets, sizes, orientation
 * and a colour seed. Subclasses add their own fields and pass these through to this constructor.
 * The class also hosts several static client-script and session helpers, which act on
 * ClientScriptState or on global client state and never on instances.
 */
package unnamed;

/**
 * The base class returns null from every bank getter, and subclasses override these to return a
 * fixed MovementFlags.
 */
public class OverlayConfig implements BankSet
{
    public Alignment entity;
    public int orientation;
    public int colourSeed;
    public int sizeX;
    public int sizeY;
    public int sizeZ;
    public int offsetX;
    public int offsetY;
    public LayoutAlign node;
    
    @Override
    public MovementFlags getBankAt(int id)
    {
        return null;
    }
    
    @Override
    public MovementFlags getBank()
    {
        return null;
    }
    
    @Override
    public MovementFlags getMuteBank()
    {
        return null;
    }
    
    @Override
    public MovementFlags getLoopBank()
    {
        return null;
    }
    
    @Override
    public MovementFlags getMusicBank()
    {
        return null;
    }
    
    @Override
    public MovementFlags getDefaultBank()
    {
        return null;
    }
    
    @Override
    public MovementFlags getFxBank()
    {
        return null;
    }
    
    /**
     * Each int is stored multiplied by its own constant. Subclass readFromStream methods multiply
     * the stored values by other constants before passing them back in here.
     */
    OverlayConfig(LayoutAlign node, Alignment entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed)
    {
        this.node = node;
        this.entity = entity;
        this.offsetX = offsetX * -1926876539;
        this.sizeX = 671681587 * sizeX;
        this.sizeY = -331426407 * sizeY;
        this.sizeZ = 1862996093 * sizeZ;
        this.offsetY = -1555056721 * offsetY;
        this.orientation = orientation * -1224594067;
        this.colourSeed = colourSeed * -1127411679;
    }
    
    static final void handleClickAction(ClientScriptState state, int dummy) {
        // The frame is secondaryFrame when useSecondary is set and primaryFrame otherwise; its
        // definition and table are then applied to the state.
        ScriptFrame entry = (state.useSecondary ? state.secondaryFrame : state.primaryFrame);
        Projection.apply(entry.definition, entry.table, state, 1772062533);
    }
    
    static final void pushLongOperand(ClientScriptState state, int dummy) {
        // The current int operand at programCounter selects which long local is copied.
        // longStackSize is adjusted first, and the value lands one slot below the new size.
        state.longStack[(state.longStackSize -= 553619301) * -1188956781 - 1] = state.longLocals[state.intOperands[1776597551 * state.programCounter]];
    }
    
    static final void resetSession(ClientScriptState state, int dummy) {
        // Clears search results and a colour cache, empties pending actions and saves settings
        // before clearing resetRequested, so the flag drops only after the rest has run.
        SearchIndex.clearResults(true, -1928833434);
        ColorCurve.flushCache((byte) 4);
        client.pendingActions.clear();
        ClientSettings.saveSettingsFile();
        client.resetRequested = false;
    }
    
    static void applyWorldState(int worldId, String worldName, boolean pvp, byte sysFlags) {
        // Teardown runs first: groups, game state and display are reset. Then the new world is
        // loaded, and sound, renderer and scene are rebound before the caches are cleared.
        EffectGroup.clearGroups(-909004703);
        ClientSetup.unloadGameState(1762999711);
        UiUtil.resetDisplay(436582683);
        ClientSetup.loadGameState(worldId, worldName, pvp, 1943266757);
        SoundEnvelope.active.reset(-2101068060);
        SoundEnvelope.active.attach(client.eventSource, 1552037791);
        PacketDispatcher.bindRenderer(ScriptOps3.cachedHandler, -653369253);
        SceneBinder.bind(ScriptOps3.cachedHandler, ProgressTracker.current, (byte) -38);
        AbstractRequestQueue.clearStaticState(-340210666);
        NodeFactory.releaseAll(WidgetConfig.entries, 1283712570);
        InterfaceUtil.invalidateAll((short) -7581);
        ObjectDecoder.applyGraphicsFlags((byte) -101);
        // gameState is stored multiplied, so each test compares the product. States 14, 5, 7, 8
        // and 0 move to 13, 12, 10, 15 and 18. States 1 and 3 notify listeners instead, state 15
        // releases records, and any other state is left as it is.
        if (14 == client.gameState * 487402729) {
            ConfigDefinition2.setGameState(13, -2042494506);
        } else if (487402729 * client.gameState == 5) {
            ConfigDefinition2.setGameState(12, -2050634190);
        } else if (7 == 487402729 * client.gameState) {
            ConfigDefinition2.setGameState(10, -2108383556);
        } else if (client.gameState * 487402729 == 8) {
            ConfigDefinition2.setGameState(15, -2055815165);
        } else if (1 != 487402729 * client.gameState && 3 != 487402729 * client.gameState) {
            if (487402729 * client.gameState == 0) {
                ConfigDefinition2.setGameState(18, -2029102658);
            } else if (15 == client.gameState * 487402729) {
                RecordBase.releaseAll(false, (byte) -62);
            }
        } else {
            EventChain.notifyListeners((byte) 9);
        }
    }
    
    /**
     * Concatenates count entries starting at offset, writing "null" for each null entry. A count
     * of 0 gives "", and a count of 1 returns that entry's text directly. Every entry must be a
     * CharSequence, or the cast throws ClassCastException.
     */
    public static String joinStrings(Object[] parts, int offset, int count, byte fillChar) {
        if (0 == count) return "";
        if (1 == count) {
            CharSequence single = (CharSequence) parts[offset];
            if (null == single) return "null";
            return single.toString();
        }
        int end = count + offset;
        // The first pass sizes the builder exactly, counting 4 for each null. For "ab" and null
        // the length is 6 and the result is "abnull".
        int length = 0;
        for (int i = offset; i < end; i++) {
            CharSequence current = (CharSequence) parts[i];
            if (current == null) length += 4;
            else length += current.length();
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = offset; i < end; i++) {
            CharSequence current = (CharSequence) parts[i];
            if (null == current) sb.append("null");
            else sb.append(current);
        }
        return sb.toString();
    }
}
