/*
 * Decodes a model definition from an opcode stream and turns it into a ModelSlot. attach and
 * insertAt read opcodes until a 0 byte and pass each one to readOpcode, which fills in the model
 * file list, five sub-model ids, recolor and retexture pairs and two slot index maps. The
 * readiness checks ask the shared GroupCache whether each referenced file is loaded. The build
 * methods then load those files while holding a lock on that cache, upgrade any part below version
 * 13, merge the parts and apply the recolor and retexture pairs. Static helpers at the end push
 * values onto a ClientScriptState's stacks.
 */
package unnamed;

public class ModelGroup implements Definition
{
    /**
     * Target colors that pair by index with recolorOriginal. Opcode 40 fills both arrays with the
     * same count, and each pair is passed to recolor as (recolorOriginal[n], recolorFrom[n]).
     */
    short[] recolorFrom;
     /**
      * Five sub-model ids set by opcodes 60 onward. A value of -1 marks an empty slot, which the
      * sub-model checks and buildMergedModel skip.
      */
     int[] modelIds = new int[] { -1, -1, -1, -1, -1 };
     short[] recolorOriginal;
     /**
      * File ids from opcode 2. The field stays null if opcode 2 never appears; in that case every
      * modelFileIds readiness check returns true and buildModel returns null.
      */
     int[] modelFileIds;
     /**
      * Source textures that pair by index with textureTo. Opcode 41 fills both arrays with the
      * same count.
      */
     short[] textureFrom;
     short[] textureTo;
     /**
      * Per-bit slot maps built from opcodes 44 (A) and 45 (B): a set bit gets the next slot number
      * and a clear bit gets -1.
      */
     byte[] slotIndexMapA;
     byte[] slotIndexMapB;
     /**
      * Cache that every readiness check and every model load synchronizes on. Only the constructor
      * sets it.
      */
     GroupCache requirement;
    public static int[] slotsLow;
    public static int[] slotsHigh;
    public static GroupCache sharedRequirement;
    public static ConfigRegistry configRegistry;
    public static FrameHelper frameHelper;

    
     /**
      * Decodes the payload of one opcode into fields, with the same body as readOpcode,
      * readOpcodeCompact and readOpcodeExtended. A repeated opcode replaces the arrays it built
      * earlier. Opcodes not handled here read no bytes, so the next byte is taken as the next
      * opcode.
      */
     void readOpcodeLegacy(final Buffer buffer, final int opcode) {
        if (opcode == 1) {
            // The byte is read and discarded only to move past it in the stream.
            buffer.getUnsignedByte(-1145415882);
        }
        else if (2 == opcode) {
            // The count is a single unsigned byte, so there are at most 255 ids. A count of 0
            // gives an empty array, not null.
            final int count = buffer.getUnsignedByte(-1954797513);
            this.modelFileIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelFileIds[i] = buffer.getBigSmartOrMinusOne(-554018677);
            }
        }
        else if (3 != opcode) {
            if (opcode == 40) {
                final int count = buffer.getUnsignedByte(-1717951564);
                // Both arrays get the same length so the recolor loops can index them together.
                this.recolorOriginal = new short[count];
                this.recolorFrom = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorOriginal[i] = (short)buffer.getUnsignedShort((byte)(-74));
                    this.recolorFrom[i] = (short)buffer.getUnsignedShort((byte)(-128));
                }
            }
            else if (opcode == 41) {
                final int count = buffer.getUnsignedByte(-1512264495);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.textureFrom[i] = (short)buffer.getUnsignedShort((byte)(-9));
                    this.textureTo[i] = (short)buffer.getUnsignedShort((byte)(-93));
                }
            }
            else if (opcode == 44) {
                // bit mask: each set bit gets the next slot index, clear bits map to -1
                int mask = buffer.getUnsignedShort((byte)(-49));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                // width is the bit length of the mask, at most 16 for an unsigned short. Mask 11
                // (binary 1011) gives {0, 1, -1, 2}, and mask 0 gives an empty array.
                this.slotIndexMapA = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapA[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapA[bit] = -1;
                    }
                }
            }
            else if (opcode == 45) {
                int mask = buffer.getUnsignedShort((byte)(-96));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapB = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapB[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapB[bit] = -1;
                    }
                }
            }
            else if (opcode >= 60 && opcode < 70) {
                // The slot is the offset from 60; for example, opcode 62 sets modelIds[2].
                this.modelIds[opcode - 60] = buffer.getBigSmartOrMinusOne(-1761673485);
            }
        }
    }
    
    @Override
    public void insertAt(final Buffer buffer, final int index) {
        // Reads opcodes until the 0 terminator; the index argument is not used. Each handler must
        // consume its whole payload, or the loop would read payload bytes as opcodes.
        while (true) {
            final int opcode = buffer.getUnsignedByte(-1264433925);
            if (0 == opcode) {
                break;
            }
            this.readOpcode(buffer, opcode, (byte)114);
        }
    }
    
     /**
      * Main decoder used by insertAt and attach; the third argument is ignored.
      */
     void readOpcode(final Buffer buffer, final int opcode, final byte unused) {
        if (opcode == 1) {
            buffer.getUnsignedByte(-1707317091);
        }
        else if (2 == opcode) {
            final int count = buffer.getUnsignedByte(-914729455);
            this.modelFileIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelFileIds[i] = buffer.getBigSmartOrMinusOne(-287117978);
            }
        }
        else if (3 != opcode) {
            if (opcode == 40) {
                final int count = buffer.getUnsignedByte(-1353316369);
                this.recolorOriginal = new short[count];
                this.recolorFrom = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorOriginal[i] = (short)buffer.getUnsignedShort((byte)(-100));
                    this.recolorFrom[i] = (short)buffer.getUnsignedShort((byte)(-66));
                }
            }
            else if (opcode == 41) {
                final int count = buffer.getUnsignedByte(-1149121423);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.textureFrom[i] = (short)buffer.getUnsignedShort((byte)(-99));
                    this.textureTo[i] = (short)buffer.getUnsignedShort((byte)(-106));
                }
            }
            else if (opcode == 44) {
                int mask = buffer.getUnsignedShort((byte)(-20));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapA = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapA[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapA[bit] = -1;
                    }
                }
            }
            else if (opcode == 45) {
                int mask = buffer.getUnsignedShort((byte)(-118));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapB = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapB[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapB[bit] = -1;
                    }
                }
            }
            else if (opcode >= 60 && opcode < 70) {
                this.modelIds[opcode - 60] = buffer.getBigSmartOrMinusOne(1147284427);
            }
        }
    }
    
    /**
     * Definition hooks that this class leaves empty: setPriority, activate and detach.
     */
    @Override
    public void setPriority(final short n) {
    }
    
    /**
     * Checks every id without stopping early and returns false if any file is missing. The lock on
     * requirement keeps these checks from running alongside the loads in the build methods.
     */
    public boolean isModelsReady(final int unused) {
        if (null == this.modelFileIds) {
            return true;
        }
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < this.modelFileIds.length; ++l) {
                if (!this.requirement.hasFileLoaded(this.modelFileIds[l], 0, 906213730)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Same check as isModelsReady, without an argument.
     */
    public boolean isAllModelsReady() {
        if (null == this.modelFileIds) {
            return true;
        }
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < this.modelFileIds.length; ++l) {
                if (!this.requirement.hasFileLoaded(this.modelFileIds[l], 0, 1355890567)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Checks only non-empty slots, so if all five are -1 the result is true.
     */
    public boolean areSubModelsReady() {
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < 5; ++l) {
                if (this.modelIds[l] != -1 && !this.requirement.hasFileLoaded(this.modelIds[l], 0, -168670147)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Loads each non-empty slot in order, packed to the front of the array. For example, modelIds
     * {5, -1, 7, -1, -1} gives array[0] as model 5, array[1] as model 7, and i = 2. The first i
     * entries are then merged.
     */
    public ModelSlot buildMergedModel(final byte b) {
        final ModelSlot[] array = new ModelSlot[5];
        int i = 0;
        int n = 0;
        synchronized (this.requirement) {
            for (int k = 0; k < 5; ++k) {
                if (this.modelIds[k] != -1) {
                    array[i++] = ModelSlot.load(this.requirement, this.modelIds[k], 0);
                }
            }
        }
        // older model versions are upgraded before merging
    upgradeLoop:
        while (true) {
            while (n < 5) {
                // Null entries, including the unused tail after index i, are skipped, and parts at
                // version 13 or higher are left as they are. The labeled continue only goes back
                // to the inner while with n already advanced, so it works as a plain continue.
                if (array[n] == null || array[n].version >= 13) {
                    ++n;
                    continue upgradeLoop;
                }
                array[n].upgrade(2);
                ++n;
            }
            break;
        }
        // Recolors and retextures are applied after the merge, so they affect every merged part at
        // once.
        final ModelSlot model = new ModelSlot(array, i);
        if (this.recolorOriginal != null) {
            for (int n2 = 0; n2 < this.recolorOriginal.length; ++n2) {
                model.recolor(this.recolorOriginal[n2], this.recolorFrom[n2]);
            }
        }
        // Textures are replaced after colors, pair by pair in array order.
        if (null != this.textureFrom) {
            for (int n2 = 0; n2 < this.textureFrom.length; ++n2) {
                model.retexture(this.textureFrom[n2], this.textureTo[n2]);
            }
        }
        return model;
    }
    
    /**
     * Returns null if there is no file list or if any part fails to load; otherwise it merges all
     * parts or uses the only one.
     */
    public ModelSlot buildModel(final int unused) {
        if (null == this.modelFileIds) {
            return null;
        }
        final ModelSlot[] array = new ModelSlot[this.modelFileIds.length];
        int n = 0;
        synchronized (this.requirement) {
            for (int k = 0; k < this.modelFileIds.length; ++k) {
                // Every file id is loaded, including any -1 entries that getBigSmartOrMinusOne
                // produced.
                array[k] = ModelSlot.load(this.requirement, this.modelFileIds[k], 0);
            }
        }
    upgradeLoop:
        while (true) {
            while (n < this.modelFileIds.length) {
                // A single missing part stops the whole build with null, unlike buildMergedModel,
                // which skips null entries.
                if (array[n] == null) {
                    return null;
                }
                if (array[n].version >= 13) {
                    ++n;
                    continue upgradeLoop;
                }
                array[n].upgrade(2);
                ++n;
            }
            break;
        }
        ModelSlot model;
        // A one-part list returns that loaded part directly instead of wrapping it in a new merged
        // ModelSlot.
        if (1 == array.length) {
            model = array[0];
        }
        else {
            model = new ModelSlot(array, array.length);
        }
        if (model == null) {
            return null;
        }
        if (this.recolorOriginal != null) {
            for (int n2 = 0; n2 < this.recolorOriginal.length; ++n2) {
                model.recolor(this.recolorOriginal[n2], this.recolorFrom[n2]);
            }
        }
        if (this.textureFrom != null) {
            for (int n2 = 0; n2 < this.textureFrom.length; ++n2) {
                model.retexture(this.textureFrom[n2], this.textureTo[n2]);
            }
        }
        return model;
    }
    
    @Override
    public void activate() {
    }
    
    @Override
    public void detach() {
    }
    
     /**
      * Same decoding as readOpcode.
      */
     void readOpcodeCompact(final Buffer buffer, final int opcode) {
        if (opcode == 1) {
            buffer.getUnsignedByte(-1716372406);
        }
        else if (2 == opcode) {
            final int count = buffer.getUnsignedByte(-2098133239);
            this.modelFileIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelFileIds[i] = buffer.getBigSmartOrMinusOne(-970215564);
            }
        }
        else if (3 != opcode) {
            if (opcode == 40) {
                final int count = buffer.getUnsignedByte(-914394887);
                this.recolorOriginal = new short[count];
                this.recolorFrom = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorOriginal[i] = (short)buffer.getUnsignedShort((byte)(-22));
                    this.recolorFrom[i] = (short)buffer.getUnsignedShort((byte)(-60));
                }
            }
            else if (opcode == 41) {
                final int count = buffer.getUnsignedByte(-1659056819);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.textureFrom[i] = (short)buffer.getUnsignedShort((byte)(-27));
                    this.textureTo[i] = (short)buffer.getUnsignedShort((byte)(-102));
                }
            }
            else if (opcode == 44) {
                int mask = buffer.getUnsignedShort((byte)(-30));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapA = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapA[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapA[bit] = -1;
                    }
                }
            }
            else if (opcode == 45) {
                int mask = buffer.getUnsignedShort((byte)(-75));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapB = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapB[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapB[bit] = -1;
                    }
                }
            }
            else if (opcode >= 60 && opcode < 70) {
                this.modelIds[opcode - 60] = buffer.getBigSmartOrMinusOne(524458901);
            }
        }
    }
    
    /**
     * Same file-list check as isModelsReady.
     */
    public boolean isModelListReady() {
        if (null == this.modelFileIds) {
            return true;
        }
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < this.modelFileIds.length; ++l) {
                if (!this.requirement.hasFileLoaded(this.modelFileIds[l], 0, -11596660)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
     /**
      * Same decoding as readOpcode.
      */
     void readOpcodeExtended(final Buffer buffer, final int opcode) {
        if (opcode == 1) {
            buffer.getUnsignedByte(-900881921);
        }
        else if (2 == opcode) {
            final int count = buffer.getUnsignedByte(-1275257674);
            this.modelFileIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelFileIds[i] = buffer.getBigSmartOrMinusOne(998235987);
            }
        }
        else if (3 != opcode) {
            if (opcode == 40) {
                final int count = buffer.getUnsignedByte(-1537628578);
                this.recolorOriginal = new short[count];
                this.recolorFrom = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.recolorOriginal[i] = (short)buffer.getUnsignedShort((byte)(-74));
                    this.recolorFrom[i] = (short)buffer.getUnsignedShort((byte)(-88));
                }
            }
            else if (opcode == 41) {
                final int count = buffer.getUnsignedByte(-724325382);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];
                for (int i = 0; i < count; ++i) {
                    this.textureFrom[i] = (short)buffer.getUnsignedShort((byte)(-42));
                    this.textureTo[i] = (short)buffer.getUnsignedShort((byte)(-96));
                }
            }
            else if (opcode == 44) {
                int mask = buffer.getUnsignedShort((byte)(-78));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapA = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapA[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapA[bit] = -1;
                    }
                }
            }
            else if (opcode == 45) {
                int mask = buffer.getUnsignedShort((byte)(-28));
                int width = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    ++width;
                }
                this.slotIndexMapB = new byte[width];
                byte nextSlot = 0;
                for (int bit = 0; bit < width; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.slotIndexMapB[bit] = nextSlot;
                        ++nextSlot;
                    }
                    else {
                        this.slotIndexMapB[bit] = -1;
                    }
                }
            }
            else if (opcode >= 60 && opcode < 70) {
                this.modelIds[opcode - 60] = buffer.getBigSmartOrMinusOne(1240143233);
            }
        }
    }
    
    @Override
    public void attach(final Buffer buffer) {
        // Same terminator loop as insertAt: it reads until the 0 opcode, and each opcode is
        // handled by readOpcode.
        while (true) {
            final int opcode = buffer.getUnsignedByte(-802628451);
            if (0 == opcode) {
                break;
            }
            this.readOpcode(buffer, opcode, (byte)20);
        }
    }
    
    /**
     * Same file-list check as isModelsReady.
     */
    public boolean checkModelsLoaded() {
        if (null == this.modelFileIds) {
            return true;
        }
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < this.modelFileIds.length; ++l) {
                if (!this.requirement.hasFileLoaded(this.modelFileIds[l], 0, 1547298442)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Same file-list check as isModelsReady.
     */
    public boolean checkModelsReady() {
        if (null == this.modelFileIds) {
            return true;
        }
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < this.modelFileIds.length; ++l) {
                if (!this.requirement.hasFileLoaded(this.modelFileIds[l], 0, 1466698322)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Same sub-model check as areSubModelsReady; the argument is ignored.
     */
    public boolean areSubModelsReadyFor(final int unused) {
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < 5; ++l) {
                if (this.modelIds[l] != -1 && !this.requirement.hasFileLoaded(this.modelIds[l], 0, 1754809197)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * The first argument is ignored. requirement must be non-null, because each check and build
     * synchronizes on it, and synchronizing on null throws NullPointerException.
     */
    ModelGroup(final int unused, final GroupCache requirement) {
        this.requirement = requirement;
    }
    
    /**
     * Same sub-model check as areSubModelsReady.
     */
    public boolean areSubsReady() {
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < 5; ++l) {
                if (this.modelIds[l] != -1 && !this.requirement.hasFileLoaded(this.modelIds[l], 0, 406388299)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Same sub-model check as areSubModelsReady.
     */
    public boolean areSubsLoaded() {
        boolean loaded = true;
        synchronized (this.requirement) {
            for (int l = 0; l < 5; ++l) {
                if (this.modelIds[l] != -1 && !this.requirement.hasFileLoaded(this.modelIds[l], 0, 1881908875)) {
                    loaded = false;
                }
            }
        }
        return loaded;
    }
    
    /**
     * Same sub-model check as areSubModelsReady.
     */
    public boolean areSubsComplete() {
        boolean complete = true;
        synchronized (this.requirement) {
            for (int l = 0; l < 5; ++l) {
                if (this.modelIds[l] != -1 && !this.requirement.hasFileLoaded(this.modelIds[l], 0, 1856884012)) {
                    complete = false;
                }
            }
        }
        return complete;
    }
    
    /**
     * Ignores its argument and returns the sprite held statically by another class.
     */
    public static Sprite getSharedConfig(final int unused) {
        return TwitchState.sprite;
    }
    
    /**
     * Pushes 1 and records the node as the state's active node when NodeHolder.current is set.
     * Otherwise it pushes 0 and leaves activeNode unchanged.
     */
    static final void pushOptionalObject(final ClientScriptState state, final byte b) {
        // stack sizes are stored multiplied by an encoding constant
        if (null != NodeHolder.current) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
            state.activeNode = NodeHolder.current;
        }
        else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        }
    }
    
    static final void pushStringValue(final ClientScriptState state, final int n) {
        String value = null;
        if (ClientSession.instance != null) {
            value = ClientSession.instance.getString(1917326443);
        }
        // A missing session and a null string from the session both become an empty string, so the
        // object stack never receives null from this call.
        if (value == null) {
            value = "";
        }
        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = value;
    }
    
    static {
        // Together the two tables list each of 0 to 15 exactly once: slotsLow holds 0 to 6 and 14,
        // and slotsHigh holds 7 to 13 and 15.
        ModelGroup.slotsLow = new int[] { 0, 1, 2, 3, 4, 5, 6, 14 };
        ModelGroup.slotsHigh = new int[] { 7, 8, 9, 10, 11, 12, 13, 15 };
    }
}
