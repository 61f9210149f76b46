/*
 * Keeps the DeviceOption entries of one AudioOutput in a map keyed by id. addEntry gets storage
 * for each new entry from the output's getDevice, linked to an optional parent entry. The release
 * methods walk all stored entries, and one static script op fills a component from the script
 * arguments.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MixerController {
    AudioOutput audioOutput;

    /**
     * The map is raw and is keyed by the boxed int id.
     */
    Map entries = new HashMap();

    public DeviceOption getEntry(int id) {
        return (DeviceOption) entries.get(id);
    }

    /**
     * releaseAll, clearAll and flushAll do the same thing: they release each option but leave it
     * in the map.
     */
    public void releaseAll(int dummy) {
        for (DeviceOption option : (Collection<DeviceOption>) entries.values()) {
            option.release(-1786542116);
        }
    }

    public DeviceOption addEntry(int id, int parentId, float weight, AlphaProvider levelSource, byte dummy) {
        // A duplicate id returns null and leaves the existing entry and the map unchanged.
        if (findEntry(id, -1648587019) != null) {
            return null;
        }
        DeviceOption parent = null;
        // A parentId of -1 means no parent, and an id with no entry also leaves parent null.
        if (-1 != parentId) {
            parent = findEntry(parentId, -1648587019);
        }
        Object storage = audioOutput.getDevice(parent, (byte) 14);
        DeviceOption option = new DeviceOption(id, weight, storage, this, levelSource, parent);
        entries.put(id, option);
        return option;
    }

    public DeviceOption findEntry(int id, int dummy) {
        return (DeviceOption) entries.get(id);
    }

    public MixerController(AudioOutput output) {
        audioOutput = output;
    }

    public void clearAll() {
        for (DeviceOption option : (Collection<DeviceOption>) entries.values()) {
            option.release(-1786542116);
        }
    }

    public void flushAll() {
        for (DeviceOption option : (Collection<DeviceOption>) entries.values()) {
            option.release(-1786542116);
        }
    }

    static final void opAssignString(ClientScriptState state, int dummy) {
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The high 16 bits of id pick the sceneItems slot, so id 196613 uses index 3.
        PeriodicUpdater.popScriptArgs(ComponentLoader.findBlock(id, (short) -16093), PendingMessage.sceneItems[id >> 16], state, -1747817319);
    }

    public static ClientMode[] getModes(int dummy) {
        // A new nine-element array is built on every call, so callers may change it freely.
        return new ClientMode[] { ClientMode.MODE_A, ClientMode.MODE_B, ClientMode.MODE_C, ClientMode.MODE_D, ClientMode.MODE_E, ClientMode.MODE_F, ClientMode.MODE_G, ClientMode.MODE_H, ClientMode.MODE_I };
    }
}
