/*
 * Turns a packed IPv4 address into an InetAddress and lets run(), as a Runnable, do the reverse
 * lookup and store the result in a volatile field. The getters read that field, so they return
 * null until run has finished. Static helpers below pop and push values on a ClientScriptState's
 * stacks.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostNameLookup implements Runnable {

    InetAddress address;
    /**
     * Volatile so a name written by run on one thread is seen by readers on another; it stays null
     * until run finishes.
     */
    volatile String hostName;

    @Override
    public void run() {
        try {
            // getHostName blocks during the lookup and yields the address text when no name is
            // found.
            this.hostName = this.address.getHostName();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.run(" + ')');
        }
    }

    public String getHostNameAt(int ignored) {
        try {
            return this.hostName;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.p(" + ')');
        }
    }

    public String getHostNameSnapshot() {
        return hostName;
    }

    HostNameLookup(int address) throws UnknownHostException {
        try {
            // Splits the int most significant byte first; for example 0x0A000102 gives 10, 0, 1,
            // 2. Four bytes make getByAddress build an IPv4 address.
            byte[] bytes = new byte[] {(byte) ((address >> 24) & 0xff), (byte) ((address >> 16) & 0xff), (byte) ((address >> 8) & 0xff), (byte) (address & 0xff)};
            this.address = InetAddress.getByAddress(bytes);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.<init>(" + ')');
        }
    }

    public void resolveHostNameNow() {
        hostName = address.getHostName();
    }

    public void refreshHostName() {
        hostName = address.getHostName();
    }

    public String getResolvedHost() {
        return hostName;
    }

    public String getCachedHost() {
        return hostName;
    }

    public String getHostName() {
        return hostName;
    }

    static final void dispatchComponent(ClientScriptState state, int ignored) {
        try {
            // Uses secondaryFrame when useSecondary is set, else primaryFrame.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            Shape.applyShape(frame.definition, frame.table, state, -536531154);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.fa(" + ')');
        }
    }

    static final void pushTableEntry(ClientScriptState state, int ignored) {
        try {
            int handle = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
            // Pops a handle and pushes that cached widget's world only when clanName is set and
            // the handle is below the scaled clanMemberCount; otherwise it pushes 0.
            if(null != client.clanName && handle < DisplayMode.clanMemberCount * -1336745599)
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ArchiveLoader3.cachedWidgets[handle].world * -102716681;
            else
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.yg(" + ')');
        }
    }

    static final void applyTargetChange(ObjectDefinition objectDef, ComponentTable table, ClientScriptState state, byte ignored) {
        try {
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // A popped value of -1 drops the sequence player, and any other new value starts it,
            // creating a ControlSet on first use; nothing changes when the value matches the
            // current one.
            if(value != 1927623257 * objectDef.modelAnimation) {
                if(value != -1) {
                    if(null == objectDef.sequencePlayer)
                        objectDef.sequencePlayer = new ControlSet();
                    objectDef.sequencePlayer.startSequenceStill(value, (byte) -6);
                } else
                    objectDef.sequencePlayer = null;
                objectDef.modelAnimation = 321320425 * value;
                CachedArchive.markSoundSlot(objectDef, (short) 492);
            }
            if(-1 == 741091239 * objectDef.childIndex && !table.shared)
                DisplayMode.requestState(objectDef.id * -612115075, -1858262573);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.dj(" + ')');
        }
    }

    public static boolean isNotSpecialCode(int kind, int ignored) {
        try {
            // True for every kind except 1 and 7; for example 3 gives true.
            return 1 != kind && kind != 7;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.p(" + ')');
        }
    }

    static void checkStackNonZero(ClientScriptState state, byte ignored) {
        try {
            // Pops one int and asserts that it is non-zero.
            Checks.assertCondition(state.intStack[-40654783 * (state.intStackSize -= 201091009)] != 0, (byte) -43);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "z.n(" + ')');
        }
    }
}
