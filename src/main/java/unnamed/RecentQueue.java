/*
 * Static helpers that queue outgoing items on RecentList and drain a pending queue of IndexSetter
 * callbacks. They also include client-script handlers that pop from or push onto a
 * ClientScriptState int stack. findCompletedRequest pulls a node from MapStateSub1's queue and
 * checks the visibility of its definition.
 */
package unnamed;

import java.util.LinkedList;

public class RecentQueue {

    static LinkedList pending = new LinkedList();
    static GroupCache requirement;

    RecentQueue() throws Throwable {
        throw new Error();
    }

    /**
     * Records the frame counter, the viewport position and size, and a store entry beside the
     * three arguments. sendPacketB differs only in the key given to resolve and the byte passed to
     * addRecent.
     */
    public static void sendPacketA(int packetType, int desiredSize, int dynamicParam) {
        RecentList.addRecent(new ListFilterSub(packetType, desiredSize, dynamicParam, client.frameCounter * -967933301, 538822909 * Display.viewport.viewX, Display.viewport.viewY * -137229109, Display.viewport.getViewWidth(-392796773), Display.viewport.getViewHeight(-665737537), Cache.store.resolve((short) 28014)), (byte) 23);
    }

    public static void sendPacketB(int packetType, int desiredSize, int dynamicParam) {
        RecentList.addRecent(new ListFilterSub(packetType, desiredSize, dynamicParam, client.frameCounter * -967933301, 538822909 * Display.viewport.viewX, Display.viewport.viewY * -137229109, Display.viewport.getViewWidth(-1027231492), Display.viewport.getViewHeight(-665737537), Cache.store.resolve((short) 5779)), (byte) 79);
    }

    public static void sendIntPacket(int secondaryParam) {
        RecentList.addRecent(new SettingPacketSender(secondaryParam), (byte) 3);
    }

    /**
     * Drains the queue only when gameState matches one of two states and a connection exists;
     * otherwise items stay queued. poll removes each item before setIndex runs, and the loop ends
     * when poll returns null on an empty list.
     */
    public static void processPendingCallbacks() {
        if (8 == 487402729 * client.gameState || 487402729 * client.gameState == 15) {
            if (client.connection == null) {
                return;
            }

            while (true) {
                IndexSetter iface = (IndexSetter) pending.poll();
                if (iface == null) {
                    return;
                }

                iface.setIndex(1005032314);
            }
        }

    }

    /**
     * Pops four operands. The third popped value goes into the argument after 256, while size
     * comes before the effects key.
     */
    static final void drawImageLayer(ClientScriptState state, byte unused) {
        state.intStackSize -= 804364036;
        int x = state.intStack[-40654783 * state.intStackSize];
        int y = state.intStack[-40654783 * state.intStackSize + 1];
        int value = state.intStack[state.intStackSize * -40654783 + 2];
        int size = state.intStack[3 + state.intStackSize * -40654783];
        IndexCache.renderer.drawLayer(RenderMode.modeN, x, y, size, VolumeSettings.EFFECTS.getKey(-1452554271), EffectMode.DEFAULT, 0.0F, 0.0F, null, 0, 256, value, 1896070773);
    }

    static final void setFlagOrThrow(ClientScriptState state, int unused) {
        // The second operand counts as true only when it equals 1, so 0 and 2 both pass false. A
        // false return from setFlagById raises a RuntimeException.
        state.intStackSize -= 402182018;
        if (!CollisionSolver.setFlagById(state.intStack[state.intStackSize * -40654783], state.intStack[1 + -40654783 * state.intStackSize] == 1, (byte) 1)) {
            throw new RuntimeException();
        }
    }


    static final void pushAnimationValue(ClientScriptState state, byte unused) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.statData.getStatValue(1731040599);
    }


    /**
     * Needs both pendingKey and pendingQueue, and enqueues the key before a node is dequeued. The
     * node is returned only when its definition exists, is visible and passes isVisibleAt;
     * otherwise the search passes to SampleQuality.findReadySub.
     */
    public static CachedNode findCompletedRequest(byte unused) {
        if (null != MapStateSub1.pendingKey && null != MapStateSub1.pendingQueue) {
            MapStateSub1.pendingQueue.enqueue(MapStateSub1.pendingKey, -2087228210);
            CachedNode sub = (CachedNode) MapStateSub1.pendingQueue.dequeue(-53546504);
            if (null == sub) {
                return null;
            } else {
                WorldObjectDef def = (WorldObjectDef) MapStateSub1.nodeTable.getNode(923654319 * sub.priority, -914512341);
                if (null != def && def.visible && def.isVisibleAt(MapStateSub1.loaderA, MapStateSub1.loaderB, 1257956502)) {
                    return sub;
                } else {
                    return SampleQuality.findReadySub((byte) 4);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a new eight-element array on each call, in the order FIRST to EIGHTH.
     */
    public static MathUtil2[] getAllStates(byte unused) {
        return new MathUtil2[]{MathUtil2.FIRST, MathUtil2.SECOND, MathUtil2.THIRD, MathUtil2.FOURTH, MathUtil2.FIFTH, MathUtil2.SIXTH, MathUtil2.SEVENTH, MathUtil2.EIGHTH};
    }
}
