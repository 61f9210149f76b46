/*
 * Reports progress for a named resource as a StateProvider, while also holding several unrelated
 * static script and setup helpers. Every int-returning interface method follows the same path: if
 * failed is set it returns 100; otherwise it asks ModelLoader2.store for the percentage of name.
 * On a CodedException it reports the error at ERROR level, sets failed and returns 100. This makes
 * a failure sticky: after one failed lookup, later calls skip the store. Every Phase-returning
 * method returns PHASE_END.
 */
package unnamed;

public class ResourceProgress implements StateProvider
{
    /**
     * Set by the catch blocks and by markFailed, setFailed and markAsFailed; nothing in this class
     * clears it.
     */
    boolean failed;
    String name;

    /**
     * A failed resource reports 100, the same value a caller sees for full progress.
     */
    @Override
    public int getStateId(byte unused)
    {
        if (failed)
        {
            return 100;
        }
        else
        {
            try
            {
                return ModelLoader2.store.getPercentage(name, 1770335048);
            }
            catch (CodedException e)
            {
                // The error code is scaled before reporting, and the exception's cause is passed
                // along with its message.
                CacheRegistry.reportThrowable(ToggleMode.ERROR, e.message, e.errorCode * -1018326631, e.getCause(), 1990440748);
                failed = true;
                return 100;
            }
        }
    }

    ResourceProgress(String name)
    {
        this.name = name;
    }

    boolean hasFailed(int unused)
    {
        return this.failed;
    }

    /**
     * Follows the same logic as getStateId; only the integer argument passed to getPercentage
     * differs.
     */
    @Override
    public int getStateCount()
    {
        if (failed)
        {
            return 100;
        }
        else
        {
            try
            {
                return ModelLoader2.store.getPercentage(name, -1048960084);
            }
            catch (CodedException e)
            {
                CacheRegistry.reportThrowable(ToggleMode.ERROR, e.message, e.errorCode * -1018326631, e.getCause(), 1939439889);
                failed = true;
                return 100;
            }
        }
    }

    /**
     * Returns PHASE_END whether or not the resource has failed.
     */
    @Override
    public Phase getStateByIndex(byte unused)
    {
        return Phase.PHASE_END;
    }

    @Override
    public Phase getCurrentPhase()
    {
        return Phase.PHASE_END;
    }

    @Override
    public Phase getInitialPhase()
    {
        return Phase.PHASE_END;
    }

    boolean isFailed()
    {
        return this.failed;
    }

    @Override
    public Phase getLastPhase()
    {
        return Phase.PHASE_END;
    }

    /**
     * Follows the same logic as getStateId, with a different integer argument to getPercentage.
     */
    @Override
    public int getStateIndex()
    {
        if (failed)
        {
            return 100;
        }
        else
        {
            try
            {
                return ModelLoader2.store.getPercentage(name, -26796056);
            }
            catch (CodedException e)
            {
                CacheRegistry.reportThrowable(ToggleMode.ERROR, e.message, e.errorCode * -1018326631, e.getCause(), 2092407087);
                failed = true;
                return 100;
            }
        }
    }

    @Override
    public Phase getNextPhase()
    {
        return Phase.PHASE_END;
    }

    /**
     * Follows the same logic as getStateId, with a different integer argument to getPercentage.
     */
    @Override
    public int getTotal()
    {
        if (failed)
        {
            return 100;
        }
        else
        {
            try
            {
                return ModelLoader2.store.getPercentage(name, -2122789789);
            }
            catch (CodedException e)
            {
                CacheRegistry.reportThrowable(ToggleMode.ERROR, e.message, e.errorCode * -1018326631, e.getCause(), 2069918608);
                failed = true;
                return 100;
            }
        }
    }

    void markFailed(int unused)
    {
        this.failed = true;
    }

    /**
     * Follows the same logic as getStateId, with a different integer argument to getPercentage.
     */
    @Override
    public int getProgress()
    {
        if (failed)
        {
            return 100;
        }
        else
        {
            try
            {
                return ModelLoader2.store.getPercentage(name, -749613201);
            }
            catch (CodedException e)
            {
                CacheRegistry.reportThrowable(ToggleMode.ERROR, e.message, e.errorCode * -1018326631, e.getCause(), 2114281362);
                failed = true;
                return 100;
            }
        }
    }

    boolean checkFailed()
    {
        return this.failed;
    }

    void setFailed()
    {
        this.failed = true;
    }

    void markAsFailed()
    {
        this.failed = true;
    }

    /**
     * Reads an id and a slot operand, then pushes the holder's string for slot 1 to 5, mapped to
     * index 0 to 4. For example, slot 3 reads stringValues[2]. A slot out of range or a null entry
     * pushes an empty string instead.
     */
    static final void pushIndexedString(ClientScriptState state, byte unused)
    {
        state.intStackSize -= 402182018;
        int id = state.intStack[state.intStackSize * -40654783];
        int slot = state.intStack[state.intStackSize * -40654783 + 1];
        IntHolder holder = (IntHolder)ScriptEngine.holderTable.lookup(id, -2025312960);

        // The range test runs first, so stringValues is never indexed outside 0 to 4.
        if (slot >= 1 && slot <= 5 && holder.stringValues[slot - 1] != null)
        {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = holder.stringValues[slot - 1];
        }
        else
        {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        }
    }

    static int retryCount;
    static int retryLimit;

    /**
     * Creates the shared connection on first use, then fills its fields. serverId is derived from
     * serverIndex + 1099, and both ports are derived from serverId.
     */
    public static void setPendingRequest(String host, int serverIndex, int unused)
    {
        if (ConnectionHolder.connection == null)
        {
            ConnectionHolder.connection = new SocketConnection(true);
        }

        ConnectionHolder.connection.host = host;
        ConnectionHolder.connection.serverId = 1186417605 * (serverIndex + 1099);
        ConnectionHolder.connection.alternatePort = ConnectionHolder.connection.serverId * 841564813 - 1409549248;
        ConnectionHolder.connection.primaryPort = ConnectionHolder.connection.serverId * -313962689 + -715618912;
        // pending is set last, so the connection is flagged only after host, id and ports are
        // filled.
        ConnectionHolder.connection.pending = true;
    }
    /**
     * Copies the arguments into static fields across several classes, mostly multiplied by
     * constants, and clears three pending render references. It then makes sure ScriptInfo is
     * loaded before setting ready, so ready is raised only after the load call returns. The final
     * byte parameter is not read.
     */
    public static void applyDisplayConfig(SceneNode sceneNode, Alignment entity, int loadStage, int loadRetries, int mediaArchiveId, int unusedCounter, int spriteArchiveId, int sharedCounter, int instanceCount, int loadCount, int subCounter, byte b)
    {
        ResourceLoader.sceneNode = sceneNode;
        ResourceLoader.entity = entity;
        ResourceLoader.loadStage = loadStage * -80955265;
        ResourceLoader.loadRetries = loadRetries * 562147267;
        ResourceLoader.mediaArchiveId = mediaArchiveId * 1051763421;
        ArchiveLoader3.textBoxMinHeight = unusedCounter * 500705495;
        ResourceLoader.spriteArchiveId = spriteArchiveId * 1066569823;
        PendingMessage.borderEdgeSpriteId = sharedCounter * -1593939357;
        SlotHolder.instanceCount = instanceCount * 1225084539;
        SceneRenderHolder.sceneRender = null;
        ResourceLoader.pendingRender = null;
        BackgroundSprite.pendingRender = null;
        ResourceCache.loadCount = loadCount * 771810751;
        StatNode.unusedCounter = subCounter * -657796257;
        ScriptInfo.ensureLoaded(-1953002267);
        DisplayConfigNode.ready = true;
    }

    static final void noOp(ClientScriptState state, int unused)
    {
    }

    // Unlinks the node if it is linked, then places it directly before the target node.
    public static void insertAfter(LinkedNode node, LinkedNode target, int unused)
    {
        if (node.next != null)
        {
            node.unlink(983193619);
        }

        // Same ordering as the dispatcher version: previous is taken from target before
        // target.previous is reassigned.
        node.next = target;
        node.previous = target.previous;
        node.next.previous = node;
        node.previous.next = node;
    }
}
