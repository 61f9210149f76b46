/*
 * Forwards ping callbacks from belrebex.ping.IcmpService to a list of EventListener objects, and
 * also holds static script helpers. Each overridden callback walks the listeners in order: the
 * single-status callbacks call setActive, and the three-argument ones pass status, value and extra
 * to queueEvent. startService creates the one static instance and starts a daemon thread running a
 * TaskRunner, while stopService or shutdownService quits it and clears the field so a later start
 * can succeed. The script helpers read from and push onto a ClientScriptState stack.
 */
package unnamed;

import belrebex.ping.IcmpService;

import java.util.ArrayList;
import java.util.List;

public
class IcmpServiceDispatcher extends IcmpService {

    /**
     * Passes the three values unchanged to each listener's queueEvent, in list order.
     */
    @Override
    protected void notify(int status, int value, int extra) {
        for (EventListener listener : (List<EventListener>) listeners) {
            listener.queueEvent(status, value, extra, -1178938672);
        }
    }

    /**
     * Iterated directly by every callback, so changing it while a callback runs may throw
     * ConcurrentModificationException.
     */
    List  listeners = new ArrayList();


    /**
     * Volatile so writes by startService and the stop methods are visible to other threads.
     */
    static volatile IcmpServiceDispatcher       instance;

    @Override
    protected void method1024(int status) {

        for (  EventListener listener : (List<EventListener>) listeners) {

            // Status 0 becomes true; any other status, positive or negative, becomes false.
            listener.setActive( status == 0, 244451966);
        }
    }

    IcmpServiceDispatcher() {}



    @Override
    protected void method1026(int status) {


        for (EventListener listener : (List<EventListener>) listeners) {

            listener.setActive(status == 0, 244451966);
        }
    }

    public static
    void stopService() {
        if (instance != null) {
            try {
                instance.quit();
            }
            catch (Throwable ignored) {
                ;
            }

            instance = null;
        }
    }

    public static
    boolean startService() {
        try {
            // If available() returns false or throws anything, no instance is created and false is
            // returned.
            if (!available()) {
                return false;
            }
        }
        catch (Throwable ignored) {
            return false;
        }

        // Starting again without a stop throws IllegalStateException with an empty message.
        if (null != instance) {
            throw new IllegalStateException("");
        }
        else {
            instance = new IcmpServiceDispatcher();
            Thread thread = new Thread(new TaskRunner());
            // A daemon thread does not keep the JVM alive once all other threads have ended.
            thread.setDaemon(true);
            thread.start();
            return true;
        }
    }

    public static
    void shutdownService() {
        // Same steps as stopService: quit, swallow any failure, then clear the instance.
        if (instance != null) {
            try {
                instance.quit();
            }
            catch (Throwable ignored) {
                ;
            }

            instance = null;
        }
    }

    @Override
    protected void method1025(int status) {
        for (  EventListener listener : (List<EventListener>) listeners) {

            listener.setActive( status == 0, 244451966);
        }
    }

    /**
     * Same forwarding as the three-argument notify, but with a different trailing int passed to
     * queueEvent.
     */
    @Override
    protected void method1028(int status, int value, int extra) {
        for (  EventListener listener : (List<EventListener>) listeners) {
            listener.queueEvent(status, value, extra, -1885378314);
        }
    }

    @Override
    protected void method1027(int status) {
        for (EventListener listener : (List<EventListener>) listeners) {

            listener.setActive( status == 0, 244451966);
        }
    }

    @Override
    protected void notify(int status) {
        for (  EventListener listener : (List<EventListener>) listeners) {

            listener.setActive( status == 0, 244451966);
        }
    }

    static final void getPingCount(ClientScriptState state, int dummy) {

        // Counts the nodes in openInterfaces and adds one when the root interface product is not
        // -1; for example, 3 nodes plus a root gives 4.
        int count = client.openInterfaces.countNodes(632371487);
        if (-1899467487 * client.rootInterfaceId != -1) {
            ++count;
        }

        // Pushes the count: the size field is advanced by a constant, and the slot written is the
        // one the updated size product gives, minus one.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = count;

    }

    static final void openPingTarget(ObjectDefinition  block, ClientScriptState state, int dummy) {
        // Runs only when the block's settings report enabled and no activeBlock is set, so an
        // existing activeBlock is never replaced here.
        if (client.getComponentSettings(block).isEnabled(-2022120523) && null == client.activeBlock) {
            BlockNotifier.notifyBlock(block.id * -612115075, block.childIndex * 741091239, -1290200537);

            // Stores the child component for the same id and child index as activeBlock, then
            // flags the matching entity for it.
            client.activeBlock = FileCache.getChildComponent(-612115075 * block.id, 741091239 * block.childIndex, (byte) 2);

            MarkedEntity.flagMatchingEntity(client.activeBlock, (short) 492);

        }

    }

    static final void runPingAction(ClientScriptState state, byte dummy) {
        // useSecondary selects which frame supplies the definition and table whose arguments are
        // popped.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        PeriodicUpdater.popScriptArgs(target.definition, target.table, state, -1747817319);
    }


    static final void comparePingState(ClientScriptState state, int dummy) {
        // Pushes 1 when the current target id equals the active entity's index, otherwise 0.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -27241003 * client.currentTargetId == state.activeEntity.getIndex(-559407467) ? 1 : 0;
    }

}
