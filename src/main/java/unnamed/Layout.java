/*
 * Reads one versioned binary record from a PacketBuffer into flags, a counter, a stamp, a name, a
 * count, a list of ObjectDef children, a list of TextEntry items and a StateBox of keyed entries.
 * The children drive the rest of the class: `selected` holds the index of the widest child, and
 * every method that adds or removes a child or changes its width calls `updateSelection`
 * afterwards to recompute it. The group-state methods combine the children's models into one
 * ChatModeOption. Scalar fields are stored multiplied by a constant and read back through a second
 * constant. The static helpers write default settings into the current ConfigRegistry, push a
 * value onto a script's int stack, and place the camera from angles and a zoom percentage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Layout {

    public static int version = 0;

    /**
     * Stored as the constructor's `seed` argument multiplied by a constant; every seed getter and
     * `hashCode` multiply by another constant and keep only the low 32 bits.
     */
    final long seed;
    /**
     * The constructor stores the read int times 972621381, and each increment adds that same
     * constant, so one increment leaves the field equal to (n + 1) times the constant.
     */
    int counter;
    final String name;
    final int count;
    final long stamp;
    final boolean enabled;
    /**
     * Set only in the constructor, and set before the child and item loops because both flags are
     * passed to every ObjectDef and TextEntry parsed there.
     */
    boolean wrap;
    boolean locked;
    /**
     * Built in the constructor and filled from the buffer; `createView` wraps this same instance
     * each time.
     */
    final StateBox renderer;
    /**
     * Raw list whose elements are cast to ObjectDef on every read; getters return unmodifiable
     * views backed by this list, so later adds and removes show through them.
     */
    final ArrayList children;
    final ArrayList items;
    /**
     * Bit masks for the flags byte: 1 sets `enabled`, 2 sets `wrap`, 4 sets `locked`.
     */
    static final int MODE_ONE = 1;
    static final int FLAG_FOUR = 4;
    static final int KIND_ONE = 1;
    /**
     * Holds the index of the widest child in stored form; it encodes -1 when no child was chosen.
     */
    int selected;
    static final int MODE_TWO = 2;
    public int getSeedInt() {
        return (int) (this.seed * 5539356996184957589L);
    }

    public List getChildren(int unused) {

        // The view is read-only for callers but stays live, so it reflects later `addChild` and
        // `removeChild` calls.
        try {
            return Collections.unmodifiableList(this.children);

        } catch (RuntimeException ex) {
            // Any runtime failure is rethrown through ErrorReporter with a short tag for this
            // method, and the same pattern repeats in every wrapped method.
            throw ErrorReporter.wrapError(ex, "fo.p(" + ')');
        }
    }

    public List getItems(int unused) {

        try {
            return Collections.unmodifiableList(this.items);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.e(" + ')');
        }
    }

    int getCounter(int unused) {

        try {
            return this.counter * -955769715;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.a(" + ')');
        }
    }

    void incrementCounter(int unused) {

        try {
            // Adds one step in stored form, as explained at the field.
            this.counter += 972621381;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.o(" + ')');
        }
    }

    void removeChild(int idx, byte unused) {

        try {
            // Removing shifts later children down one index, so the selection is recomputed; an
            // index out of range throws IndexOutOfBoundsException, which is then wrapped.
            this.children.remove(idx);
            this.updateSelection(1534129181);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.u(" + ')');
        }
    }

    public int getCount(byte unused) {

        try {
            return this.count * -1258360865;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.v(" + ')');
        }
    }

    public long getTimestamp(int unused) {

        try {
            return this.stamp * 2496122202046919459L;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.j(" + ')');
        }
    }

    @Override
    public int hashCode() {

        try {
            return (int) (this.seed * 5539356996184957589L);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.hashCode(" + ')');
        }
    }

    /**
     * Width is what `updateSelection` compares, so any change to it must be followed by a
     * reselection.
     */
    void updateChild(int idx, int newWidth) {
        ((ObjectDef) this.children.get(idx)).setWidthPair(newWidth, 1276290618);
        this.updateSelection(1245546179);
    }

    /**
     * Only a flag changes here, not the width, so the selection is left as it is.
     */
    void disableChild(int idx) {
        ((ObjectDef) this.children.get(idx)).setFlagTwo(false, 662045783);
    }

    /**
     * An empty layout gives PLAIN_NONE. If the first child's decoded model index is 2 or 3, that
     * model is returned whatever the other children hold. Otherwise the result is PLAIN_NONE when
     * any child has PLAIN_NONE, and ALL when none does. For example, with first child index 0 and
     * children [X, PLAIN_NONE, Y], the result is PLAIN_NONE.
     */
    public ChatModeOption getChildState(int unused) {

        try {
            if (this.children.isEmpty()) {
                return ChatModeOption.PLAIN_NONE;
            } else {
                ChatModeOption firstState = ((ObjectDef) this.children.get(0)).getModel(1179288091);
                switch (firstState.index * 1615496289) {
                    case 2:
                    case 3:
                        return firstState;
                    default:
                        // The scan starts again at index 0, so the first child is checked against
                        // PLAIN_NONE as well.
                        Iterator iter = this.children.iterator();

                        ObjectDef child;
                        do {
                            if (!iter.hasNext()) {
                                return ChatModeOption.ALL;
                            }

                            child = (ObjectDef) iter.next();
                        } while (child.getModel(1316087041) != ChatModeOption.PLAIN_NONE);

                        return ChatModeOption.PLAIN_NONE;
                }
            }


        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.w(" + ')');
        }
    }

    void addItem(TextEntry item, int unused) {

        try {
            this.items.add(item);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.z(" + ')');
        }
    }

    public String getName(byte unused) {

        try {
            return this.name;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.t(" + ')');
        }
    }

    public ValueStore createView(byte unused) {

        try {
            // Each call builds a new DataAccessor over the one shared renderer.
            return new DataAccessor(ComponentKey.DEFAULT, this.renderer);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.b(" + ')');
        }
    }

    void addChild(ObjectDef child, int unused) {

        try {
            // The new child goes at the end; since ties keep the lower index, it becomes selected
            // only if it is strictly wider than every earlier child.
            this.children.add(child);
            this.updateSelection(1115869110);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.d(" + ')');
        }
    }

    public String getTitle() {
        return this.name;
    }

    /**
     * The order of reads below is the record layout, and each read moves the buffer forward, so
     * steps cannot be reordered. The `compact` flag controls whether the trailing fields are
     * present.
     */
    public Layout(long seed, PacketBuffer buf, boolean compact, TextureSource tex) {

        try {
            // This preset is always overwritten by `updateSelection` at the end of a successful
            // parse.
            this.selected = 1405431671;

            this.seed = 1588899748065761469L * seed;

            int ver = buf.readUnsignedByte(-752385100);
            // only format version 1 is accepted
            if (ver > 0 && ver <= 1) {
                // One byte holds the three boolean flags, tested against the masks above.
                int flags = buf.readUnsignedByte(-840326713);
                this.enabled = (flags & MODE_ONE) != 0;
                this.wrap = 0 != (flags & MODE_TWO);
                this.locked = (flags & FLAG_FOUR) != 0;
                this.counter = buf.readInt((byte) -35) * 972621381;
                this.stamp = buf.readLongAlt((byte) -12) * -9089709564042292085L;
                this.name = buf.readString((byte) 1);
                this.count = buf.readSignedShort(534940934) * 2020445215;

                // read and discarded
                buf.readInt((byte) -125);
                buf.readLongAlt((byte) -60);
                // An unsigned short, so 0 to 65535 children, and also used as the list's initial
                // capacity.
                int childCount = buf.readUnsignedShort((byte) -81);
                this.children = new ArrayList(childCount);

                int i;
                for (i = 0; i < childCount; ++i) {
                    // Each ObjectDef reads its own bytes from the shared buffer, so the item count
                    // cannot be read until every child has been read.
                    this.children.add(new ObjectDef(buf, this.wrap, this.locked, tex));
                }

                // The variable is reused for the item count, and later for the entry count.
                childCount = buf.readUnsignedShort((byte) -75);
                this.items = new ArrayList(childCount);

                for (i = 0; i < childCount; ++i) {
                    this.items.add(new TextEntry(buf, this.wrap, this.locked));
                }

                // The StateBox must exist before the loop below puts entries into it.
                this.renderer = new StateBox(tex.getLayer(1020303994));
                childCount = buf.readUnsignedShort((byte) -23);

                for (i = 0; i < childCount; ++i) {
                    // Each entry is read through the texture source's layer; its tag is decoded
                    // before it is used as the key slot.
                    HashKey entry = tex.getLayer(-489798852).readEntryChecked(buf, 192372057);
                    this.renderer.putEntry(entry.tag * -377780785, entry.key, (byte) 37);
                }

                // Full records carry five more unsigned shorts, which are read only to move past
                // them.
                if (!compact) {
                    // read and discarded
                    buf.readUnsignedShort((byte) -36);
                    buf.readUnsignedShort((byte) -109);
                    buf.readUnsignedShort((byte) -103);
                    buf.readUnsignedShort((byte) -125);
                    buf.readUnsignedShort((byte) -52);
                }

                // Picks the initial selection now that all children are loaded.
                this.updateSelection(1982821412);
            } else {
                // Any version other than 1, including 0, ends the parse; the catch below wraps
                // this exception too.
                throw new IllegalStateException("");
            }


        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.<init>(" + ')');
        }
    }

    public ObjectDef getChild(int idx, int unused) {

        try {
            // -1, the value used for "no selection", maps to null; any other out-of-range index
            // throws.
            return -1 == idx ? null : (ObjectDef) this.children.get(idx);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.g(" + ')');
        }
    }

    void updateChildValue(int idx, int value, int unused) {

        try {
            ((ObjectDef) this.children.get(idx)).setWidthPair(value, 1276290618);
            this.updateSelection(2002823330);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.f(" + ')');
        }
    }

    void setChildProperty(int idx, int prop, int unused) {

        try {
            ObjectDef child = (ObjectDef) this.children.get(idx);

            // The pair is set before the flag is raised; neither touches the width, so there is no
            // reselection.
            child.setCountPair(prop, -2009585617);
            child.setFlagTwo(true, 662045783);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.i(" + ')');
        }
    }

    void disableChildAt(int idx, int unused) {

        try {
            ((ObjectDef) this.children.get(idx)).setFlagTwo(false, 662045783);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.m(" + ')');
        }
    }

    void setChildState(int idx, boolean on, int unused) {

        try {
            ((ObjectDef) this.children.get(idx))
                    .setModel(on ? ChatModeOption.ALL : ChatModeOption.PLAIN_NONE, -224814968);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.r(" + ')');
        }
    }

    void refreshChild(int idx, int value) {
        ((ObjectDef) this.children.get(idx)).setWidthPair(value, 1276290618);
        this.updateSelection(1737401585);
    }

    void resetChildStates(int unused) {

        try {
            ObjectDef child;
            // The update clause of the loop sets CLAN on the child the body just fetched, so every
            // child ends in CLAN; an empty list does nothing.
            for (Iterator iter = this.children.iterator(); iter.hasNext();
                 child.setModel(ChatModeOption.CLAN, -1750887110)) {
                child = (ObjectDef) iter.next();
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.x(" + ')');
        }
    }

    public List getItemsView() {
        return Collections.unmodifiableList(this.items);
    }

    void replaceChild(int idx, ObjectDef replacement, int unused) {

        try {
			((ObjectDef) this.children.get(idx)).copyFrom(replacement, 1668690966);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.h(" + ')');
        }
    }

    public List getChildList() {
        return Collections.unmodifiableList(this.children);
    }

    public List getChildEntries() {
        return Collections.unmodifiableList(this.children);
    }

    public int getSize() {
        // Same decoding as `getCount`.
        return this.count * -1258360865;
    }

    void addItemDirect(TextEntry item) {
        this.items.add(item);
    }

    public List getItemList() {
        return Collections.unmodifiableList(this.items);
    }

    public List getItemEntries() {
        return Collections.unmodifiableList(this.items);
    }

    public int getSelectedIndex(short dummy) {

        try {
            // Returns -1 when no child is selected, which `getChild` and `getChildAt` turn into
            // null.
            return 1017095609 * this.selected;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.n(" + ')');
        }
    }

    int getOffset() {
        return this.counter * -955769715;
    }

    int getBaseCounter() {
        return this.counter * -955769715;
    }

    void bumpCounter() {
        this.counter += 972621381;
    }

    void advanceCounter() {
        this.counter += 972621381;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    void removeChildAt(int idx) {
        this.children.remove(idx);
        this.updateSelection(1288332455);
    }

    public boolean isActive() {
        return this.enabled;
    }

    void resetAllStates() {
        // Sets every child's model to FRIENDS.
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            ObjectDef child = (ObjectDef) iterator.next();
            child.setModel(ChatModeOption.FRIENDS, 279308065);
        }

    }

    public ObjectDef getChildAt(int idx) {
        return -1 == idx ? null : (ObjectDef) this.children.get(idx);
    }

    void removeItem(int idx, byte unused) {
        try {
            this.items.remove(idx);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.q(" + ')');
        }
    }

    public long getStamp() {
        return this.stamp * 2496122202046919459L;
    }

    public long getStampCopy() {
        return this.stamp * 2496122202046919459L;
    }

    public int getSeedA() {
        return (int) (this.seed * 5539356996184957589L);
    }

    public int getSeedB() {
        return (int) (this.seed * 5539356996184957589L);
    }

    public List getChildSnapshot() {
        return Collections.unmodifiableList(this.children);
    }

    /**
     * Does a linear scan with a strict greater-than, so ties keep the lowest index. Starting from
     * -1 means a child of width 0 can be chosen, but children of width -1 or less never are. For
     * widths [3, 7, 7, 2] the result is 1; for an empty list it is -1.
     */
    void updateSelection(int dummy) {

        try {
            int bestWidth = -1;
            int bestIdx = -1;

            for (int idx = 0; idx < this.children.size(); ++idx) {
                ObjectDef child = (ObjectDef) this.children.get(idx);
                int w = child.getWidth(1786158716);
                if (w > bestWidth) {
                    bestIdx = idx;
                    bestWidth = w;
                }
            }

            // Stored in encoded form; the selected getters decode it.
            this.selected = -1405431671 * bestIdx;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.k(" + ')');
        }
    }

    /**
     * Same scan and tie rule as `updateSelection`, without the error wrapping.
     */
    void selectLargest() {
        int bestWidth = -1;
        int bestIdx = -1;

        for (int idx = 0; idx < this.children.size(); ++idx) {
            ObjectDef child = (ObjectDef) this.children.get(idx);
            int w = child.getWidth(-1788831457);
            if (w > bestWidth) {
                bestIdx = idx;
                bestWidth = w;
            }
        }

        this.selected = -1405431671 * bestIdx;
    }

    /**
     * Same scan and tie rule as `updateSelection`.
     */
    void selectLargestIndex() {
        int bestWidth = -1;
        int bestIdx = -1;

        for (int idx = 0; idx < this.children.size(); ++idx) {
            ObjectDef child = (ObjectDef) this.children.get(idx);
            int w = child.getWidth(1975321858);
            if (w > bestWidth) {
                bestIdx = idx;
                bestWidth = w;
            }
        }

        this.selected = -1405431671 * bestIdx;
    }

    void setChildValueAt(int idx, int value, int unused) {

        try {
            ((ObjectDef) this.children.get(idx)).setHeight(value, -1397133943);

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.y(" + ')');
        }
    }

    public int getSelected() {
        return this.selected * 1017095609;
    }

    public int getSelectedPosition() {
        return this.selected * 1017095609;
    }

    /**
     * Same rules as `getChildState`: empty gives PLAIN_NONE, a first index of 2 or 3 returns that
     * model, otherwise any PLAIN_NONE gives PLAIN_NONE and none gives ALL.
     */
    public ChatModeOption computeGroupState() {
        if (this.children.isEmpty()) {
            return ChatModeOption.PLAIN_NONE;
        } else {
            ChatModeOption firstState = ((ObjectDef) this.children.get(0)).getModel(1846632135);
            switch (firstState.index * 1615496289) {
                case 2:
                case 3:
                    return firstState;
                default:
                    Iterator iter = this.children.iterator();

                    ObjectDef child;
                    do {
                        if (!iter.hasNext()) {
                            return ChatModeOption.ALL;
                        }

                        child = (ObjectDef) iter.next();
                    } while (child.getModel(-1821285729) != ChatModeOption.PLAIN_NONE);

                    return ChatModeOption.PLAIN_NONE;
            }
        }
    }

    /**
     * Same rules as `getChildState`.
     */
    public ChatModeOption computeGroupStateAlt() {
        if (this.children.isEmpty()) {
            return ChatModeOption.PLAIN_NONE;
        } else {
            ChatModeOption firstState = ((ObjectDef) this.children.get(0)).getModel(-1259548099);
            switch (firstState.index * 1615496289) {
                case 2:
                case 3:
                    return firstState;
                default:
                    Iterator iter = this.children.iterator();

                    ObjectDef child;
                    do {
                        if (!iter.hasNext()) {
                            return ChatModeOption.ALL;
                        }

                        child = (ObjectDef) iter.next();
                    } while (child.getModel(-1262160055) != ChatModeOption.PLAIN_NONE);

                    return ChatModeOption.PLAIN_NONE;
            }
        }
    }

    public int getTotal() {
        return this.count * -1258360865;
    }

    void removeChildIndex(int idx) {
        this.children.remove(idx);
        this.updateSelection(1070780178);
    }

    int getCounterValue() {
        return this.counter * -955769715;
    }

    public String getNameValue() {
        return this.name;
    }

    void appendItem(TextEntry item) {
        this.items.add(item);
    }

    void applyChildValue(int idx, int value) {
		 ((ObjectDef) this.children.get(idx)).setHeight(value, -1397133943);
    }

    public int getSeedC() {
        return (int) (this.seed * 5539356996184957589L);
    }

    void pushItem(TextEntry item) {
        this.items.add(item);
    }

    /**
     * Same rules as `getChildState`.
     */
    public ChatModeOption computeGroupStateB() {

        if (this.children.isEmpty()) {
            return ChatModeOption.PLAIN_NONE;
        } else {
            ChatModeOption firstState = ((ObjectDef) this.children.get(0)).getModel(-113150463);
            switch (firstState.index * 1615496289) {
                case 2:
                case 3:
                    return firstState;
                default:
                    Iterator iter = this.children.iterator();

                    ObjectDef child;
                    do {
                        if (!iter.hasNext()) {
                            return ChatModeOption.ALL;
                        }

                        child = (ObjectDef) iter.next();
                    } while (child.getModel(-1389045865) != ChatModeOption.PLAIN_NONE);

                    return ChatModeOption.PLAIN_NONE;
            }
        }
    }

    void removeItemAt(int i) {
        // Items play no part in the selection, so nothing is recomputed.
        this.items.remove(i);
    }

    void updateChildOne(int index, int value) {
		((ObjectDef) this.children.get(index)).setWidthPair(value, 1276290618);
        this.updateSelection(1511683499);
    }

    void updateChildTwo(int idx, int value) {
        ((ObjectDef) this.children.get(idx)).setWidthPair(value, 1276290618);
        this.updateSelection(1675065437);
    }

    void updateChildThree(int idx, int value) {
        ((ObjectDef) this.children.get(idx)).setWidthPair(value, 1276290618);
        this.updateSelection(1169683153);
    }

    public boolean isVisible() {
        return this.enabled;
    }

    public long getStampValue() {
        return this.stamp * 2496122202046919459L;
    }

    /**
     * Sets the count pair and then raises the flag, as `setChildProperty` does.
     */
    void setChildAndShow(int idx, int value) {
        ObjectDef child = (ObjectDef) this.children.get(idx);
        child.setCountPair(value, 1329874278);
        child.setFlagTwo(true, 662045783);
    }

    void disableChildIdx(int index) {
		((ObjectDef) this.children.get(index)).setFlagTwo(false, 662045783);
    }

    public boolean isLocked(int unused) {

        try {
            return this.locked;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.l(" + ')');
        }
    }

    void resetAllStatesB(int unused) {

        try {
            ObjectDef child;
            // Sets every child's model to FRIENDS through the update clause of the loop.
            for (Iterator iterator = this.children.iterator(); iterator.hasNext();
                 child.setModel(ChatModeOption.FRIENDS, -1704868341)) {
                child = (ObjectDef) iterator.next();
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.c(" + ')');
        }
    }

    public int getSelectedSlot() {
        return this.selected * 1017095609;
    }

    void resetAll() {
        ObjectDef child;
        for (Iterator iterator = this.children.iterator(); iterator.hasNext();
             child.setModel(ChatModeOption.FRIENDS, -1407491973)) {
            child = (ObjectDef) iterator.next();
        }
    }

    void replaceChildAt(int idx, ObjectDef replacement) {
        ((ObjectDef) this.children.get(idx)).copyFrom(replacement, 1668690966);
    }

    void replaceChildB(int idx, ObjectDef replacement) {
        ((ObjectDef) this.children.get(idx)).copyFrom(replacement, 1668690966);
    }

    /**
     * Writes a fixed value to each setting of the current ConfigRegistry. Along the way it
     * releases the cached script handler, refreshes render quality, applies graphics flags and
     * flags the scene for a reset. Every write goes to the same `current` object, so the calls
     * touch shared global state.
     */
    public static void applyDefaults(boolean dummy, int unused) {
        try {
            ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 1, 1938759308);
            ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 1, -1319581732);
            ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 0, -952857015);
            ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 0, 571430050);
            ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 0, 2135397312);
            ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 0, 1009864881);
            ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 0, 1395621059);
            ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 0, 1863354660);
            ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 0, 1000908724);
            ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 0, -1545143718);
            ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 0, 1881582824);
            ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 0, 573657842);
            ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 1783225857);
            ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, -1292753976);
            ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 0, -1461970019);
            // The map area goes back to the default preset.
            ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, 1448025851 * GameConfig.DEFAULT.id, -270167578);
            ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, -860069180);
            // Short-circuiting checks null first, so `isLoaded` and `isActive` are never called on
            // a missing handler; release happens only when both are true.
            if (null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isLoaded() &&
                    ScriptOps3.cachedHandler.isActive()) {
                ScriptOps3.cachedHandler.release();
            }

            ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 0, 1491960273);
            ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 0, -1316867120);
            // Runs between the setting writes, so it sees the values written above but not the
            // texture and friend values written after it.
            FaceCullingRules.updateRenderQuality(-1875647819);
            ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 2, -1285428067);
            ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 1, 287009854);
            ObjectDecoder.applyGraphicsFlags((byte) -62);
            client.world.getSceneData((byte) 5).flagPendingReset(-958531707);
            // Set last, after every write above has been made.
            client.preferencesDirty = true;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.w(" + ')');
        }
    }

    static final void writeTimestamp(ClientScriptState ctx, int unused) {

        try {
            // Pushes one value: the size moves up one step and its decoded value minus one is the
            // new top slot.
            ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] =
                    IntTableDecoder.counter * 1805812775;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.atf(" + ')');
        }
    }

    static final void applyRotation(int baseX, int baseY, int baseZ,
                                    int xAngleIn, int zAngleIn,
                                    int camPitch, int camYaw, byte unused) {

        try {
            // `camYaw - 334` is clamped to 0..100 and used as a percentage between the zoom
            // bounds. With camYaw 384 it gives 50, so bounds 200..600 give a distance of 400.
            int yaw = camYaw - 334;
            if (yaw < 0) {
                yaw = 0;
            } else if (yaw > 100) {
                yaw = 100;
            }

            int maxDistance = (client.zoomUpperBound - client.zoomLowerBound) * yaw / 100 + client.zoomLowerBound;
            // Scales by camPitch/256; 400 with camPitch 128 gives 200.
            int length = maxDistance * camPitch >> 8;
            // Subtraction binds tighter than `&`, so this is the negated angle wrapped into
            // 0..16383; 4096 gives 12288, and 0 gives 0.
            int xAngle = 16384 - xAngleIn & 16383;
            int zAngle = 16384 - zAngleIn & 16383;
            int dx = 0;
            int dy = 0;
            int dz = length;
            // A zero angle skips the lookup and leaves dy at 0 and dz at the full length; the
            // products are shifted right by 14.
            if (0 != xAngle) {
                dy = -length * MathUtil.SINE[xAngle] >> 14;
                dz = length * MathUtil.COSINE[xAngle] >> 14;
            }

            if (0 != zAngle) {
                // Uses dz after the first rotation, so the two rotations apply in sequence.
                dx = dz * MathUtil.SINE[zAngle] >> 14;
                dz = dz * MathUtil.COSINE[zAngle] >> 14;
            }

            // The camera sits at the base point minus the rotated offset; each coordinate and
            // angle is stored in encoded form, and roll is always zeroed.
            GameState.cameraX = (baseX - dx) * -654283599;
            client.cameraPositionY = (baseY - dy) * -1080422359;
            ArchiveLoader3.cameraZ = (baseZ - dz) * 1443128491;
            ItemIterator.cameraPitch = xAngleIn * -437871187;
            ConfigDefinition.cameraYaw = zAngleIn * -391488131;
            client.cameraRoll = 0;

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fo.jp(" + ')');
        }
    }
}
