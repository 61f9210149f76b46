/*
 * Holds one definition decoded from a Buffer. attach and insertAt read opcode bytes until a zero
 * byte and hand each one to decodeOpcode, which fills the fields, including weighted alternative
 * model ids and sparse per-slot transform and translation tables. After decoding, the query
 * methods read those fields: the containsModelId pair test an id, the four random pickers return
 * the default model or a weighted alternative, getHashes gathers model-related values into a
 * LongHashTable, and getModelTransforms builds and caches Transform objects, so it should run only
 * after decoding ends. The class also holds static helpers that pop and push values on a
 * ClientScriptState's stacks, plus a string encoder, a cached resource lookup and an image tag
 * builder.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class ObjectDefinition3
    implements Decodable, Definition {

    @Override
    public void detach() {
    }

    @Override
    public void onChange(int i, byte dummy) {
    }

    @Override
    public void activate() {
    }

    @Override
    public void onStop(int i) {
    }

    @Override
    public void onStart(int i) {
    }

    @Override
    public void setPriority(short dummy) {
    }

    @Override
    public void attach(Buffer buffer) {
        // Each unsigned byte names a property and is followed by that property's data; the loop
        // has no other exit, so the record must end with a 0 byte.
        do {
            int j = buffer.getUnsignedByte(-802006752);
            if (0 == j)
                return;
            decodeOpcode(buffer, j, -963603153);
        } while (true);
    }

    @Override
    public void insertAt(Buffer buffer, int i) {
        // Same terminator-driven loop as attach; the int argument is not consulted.
        do {
            int j = buffer.getUnsignedByte(-1171591082);
            if (0 == j)
                return;
            decodeOpcode(buffer, j, 1378728988);
        } while (true);
    }

    // Opcodes 43 and 44 are read and discarded; unknown opcodes are ignored.
    void decodeOpcode(Buffer buffer, int i, int j) {
        // Dispatches on opcode i; j is not read.
        if (1 == i) {
            // Opcode 1 carries two values back to back: the default model id, then mapIcon.
            defaultModelId = buffer.getBigSmartOrMinusOne(-1785634145) * 877298289;
            mapIcon = buffer.getBigSmartOrMinusOne(-1141321386) * 1783072189;
        } else if (2 == i)
            animationId = buffer.getBigSmartOrMinusOne(-647266305) * 655077049;
        else if (3 == i)
            modelScale = buffer.getBigSmartOrMinusOne(-186452999) * 1452020831;
        else if (4 == i)
            rotation = buffer.getBigSmartOrMinusOne(-754086096) * 700619359;
        else if (5 == i)
            zoom = buffer.getBigSmartOrMinusOne(415194347) * -1486712767;
        else if (i == 6)
            ambientColor = buffer.getBigSmartOrMinusOne(-887951645) * 713571529;
        else if (7 == i)
            contrastColor = buffer.getBigSmartOrMinusOne(564674373) * 1619958631;
        else if (i == 8)
            lightDirectionX = buffer.getBigSmartOrMinusOne(94793475) * 253258255;
        else if (9 == i)
            lightIntensity = buffer.getBigSmartOrMinusOne(-1981296012) * -900365795;
        else if (i == 26) {
            // Each unsigned byte is multiplied by 4, giving 0 to 1020, so a byte of 25 becomes
            // 100; the short cast cannot truncate in that range.
            offsetX = (short) (buffer.getUnsignedByte(-1740852390) * 4) * 1159495971;
            offsetY = (short) (buffer.getUnsignedByte(-1928421246) * 4) * -1014810925;
        } else if (27 == i) {
            // Slot index k: the table grows only to k + 1, so writing slot 3 into a null table
            // gives length 4 with slots 0 to 2 left null, and a repeated k replaces that slot's
            // values.
            int k = buffer.getUnsignedByte(-1856098957);
            if (transformValues == null)
                transformValues = new int[k + 1][];
            else if (k >= transformValues.length)
                transformValues = (int[][]) Arrays.copyOf(transformValues, 1 + k);
            // Six signed shorts per slot: x, y, z translation, then X, Y, Z rotation, in the order
            // getModelTransforms reads them.
            transformValues[k] = new int[6];
            for (int l = 0; l < 6; l++)
                transformValues[k][l] = buffer.getShortSigned(-1730430523);

        } else if (i == 28) {
            // Replaces any earlier list; a count of 0 leaves an empty array.
            int count = buffer.getUnsignedByte(-1086369016);
            textureIndices = new int[count];
            for (int l = 0; l < count; l++) {
                textureIndices[l] = buffer.getUnsignedByte(-1289427061);
                // A byte of 255 is stored as -1 rather than 255.
                if (255 == textureIndices[l])
                    textureIndices[l] = -1;
            }

        } else if (29 == i)
            contourLevel = buffer.getUnsignedByte(-1074303318) * -1775537647;
        else if (i == 30)
            scaleRatio = buffer.getUnsignedShort((byte) -97) * -1798925851;
        else if (i == 31)
            clipDepth = buffer.getUnsignedByte(-1394677355) * 598310375;
        else if (i == 32)
            brightness = buffer.getUnsignedShort((byte) -126) * 1437550777;
        else if (33 == i)
            sizeOffset = buffer.getShortSigned(-895606262) * -153360737;
        else if (34 == i)
            minimapOffset = buffer.getUnsignedByte(-1791190181) * 1211731003;
        else if (35 == i)
            colorOverlay = buffer.getUnsignedShort((byte) -81) * 1618222139;
        else if (36 == i)
            colorOverride = buffer.getShortSigned(-470907282) * -161624941;
        else if (i == 37)
            interactType = buffer.getUnsignedByte(-664009830) * -2102968267;
        else if (38 == i)
            widthScale = buffer.getBigSmartOrMinusOne(53728465) * 959088221;
        else if (39 == i)
            heightScale = buffer.getBigSmartOrMinusOne(192599999) * 1154426289;
        else if (i == 40)
            depthScale = buffer.getBigSmartOrMinusOne(-1937537988) * -1571620373;
        else if (41 == i)
            translucency = buffer.getBigSmartOrMinusOne(-774018658) * 994561897;
        else if (42 == i)
            ambientIntensity = buffer.getBigSmartOrMinusOne(-932410368) * -2139362059;
        else if (43 == i)
            buffer.getUnsignedShort((byte) -27);
        else if (44 == i)
            buffer.getUnsignedShort((byte) -43);
        else if (i == 45)
            shadowFactor = buffer.getUnsignedShort((byte) -66) * -375447455;
        else if (i == 46)
            shadowStrength = buffer.getBigSmartOrMinusOne(582621472) * 1372125613;
        else if (i == 47)
            tintZ = buffer.getBigSmartOrMinusOne(-29379493) * -767543987;
        else if (48 == i)
            tintX = buffer.getBigSmartOrMinusOne(928885293) * 555788209;
        else if (49 == i)
            tintY = buffer.getBigSmartOrMinusOne(-1789521274) * 404734303;
        else if (i == 50)
            specularX = buffer.getBigSmartOrMinusOne(-94197381) * -1047417005;
        else if (i == 51)
            specularY = buffer.getBigSmartOrMinusOne(588807100) * -381921329;
        else if (i == 52) {
            // modelIds and weights are filled in parallel, so index l in one matches index l in
            // the other.
            int count = buffer.getUnsignedByte(-1414701301);
            modelIds = new int[count];
            weights = new int[count];
            for (int l = 0; l < count; l++) {
                modelIds[l] = buffer.getBigSmartOrMinusOne(175865729);
                int weight = buffer.getUnsignedByte(-1439302289);
                weights[l] = weight;
                // Each weight is also added into totalChance, the running total the random pickers
                // scale into their draw range.
                totalChance += weight * 755759123;
            }

        } else if (53 == i)
            useShading = false;
        else if (i == 54) {
            // Each byte is shifted left by 6, that is multiplied by 64, so a byte of 2 gives 128.
            tileX = (buffer.getUnsignedByte(-1266444481) << 6) * -1456258731;
            tileY = (buffer.getUnsignedByte(-1551398836) << 6) * -744431835;
        } else if (i == 55) {
            // Same sparse growth as opcode 27, with one unsigned short per slot.
            int k = buffer.getUnsignedByte(-1107020664);
            if (null == extraValues)
                extraValues = new int[1 + k];
            else if (k >= extraValues.length)
                extraValues = Arrays.copyOf(extraValues, k + 1);
            extraValues[k] = buffer.getUnsignedShort((byte) -68);
        } else if (i == 56) {
            // Same sparse growth again, with three signed shorts per slot.
            int k = buffer.getUnsignedByte(-1176394431);
            if (translations == null)
                translations = new int[k + 1][];
            else if (k >= translations.length)
                translations = (int[][]) Arrays.copyOf(translations, 1 + k);
            translations[k] = new int[3];
            for (int l = 0; l < 3; l++)
                translations[k][l] = buffer.getShortSigned(543091846);

        }
    }

    /**
     * An argument of -1 is rejected before any comparison, so it never matches, even a list entry
     * of -1; otherwise the default id is tested first, then each alternative.
     */
    public boolean containsModelId(int i) {
        if (-1 == i)
            return false;
        if (i == 710999697 * defaultModelId)
            return true;
        if (modelIds != null) {
            for (int j = 0; j < modelIds.length; j++) {
                if (modelIds[j] == i)
                    return true;
            }

        }
        return false;
    }

    // Weighted random choice among the alternative model ids.
    public int pickRandomModelId() {
        // A set default model always wins; the weighted list is consulted only when that read
        // gives -1.
        if (710999697 * defaultModelId != -1)
            return 710999697 * defaultModelId;
        if (null != modelIds) {
            // Draws i in [0, range) and subtracts weights until i is below the current one: with
            // weights {2, 5, 3} and a range of 10, a draw of 6 passes index 0 (6 - 2 = 4) and
            // stops at index 1.
            int i = (int) (Math.random() * (double) (totalChance * 251040283));
            int j;
            for (j = 0; i >= weights[j]; j++)
                i -= weights[j];

            return modelIds[j];
        } else {
            // Neither a default nor a list: -1.
            return -1;
        }
    }

    /**
     * Sets every scalar field to its starting value; the int argument is not read, defaultModelId
     * keeps its field initializer, and the sparse tables, textureIndices and modelTransforms stay
     * null until decoding fills them.
     */
    ObjectDefinition3(int i) {
        modelIds = null;
        weights = null;
        totalChance = 0;
        widthScale = -959088221;
        heightScale = -1154426289;
        mapIcon = -1783072189;
        depthScale = 1571620373;
        translucency = -994561897;
        ambientIntensity = 2139362059;
        ambientColor = -713571529;
        contrastColor = -1619958631;
        lightDirectionX = -253258255;
        lightIntensity = 900365795;
        animationId = -655077049;
        modelScale = -1452020831;
        rotation = -700619359;
        zoom = 1486712767;
        shadowStrength = -1372125613;
        tintZ = 767543987;
        tintX = -555788209;
        tintY = -404734303;
        specularX = 1047417005;
        specularY = 381921329;
        offsetX = 0;
        offsetY = 0;
        tileX = 0;
        tileY = 0;
        contourLevel = 0;
        scaleRatio = 0;
        clipDepth = 0;
        brightness = 0;
        sizeOffset = 0;
        minimapOffset = 0;
        colorOverlay = 0;
        colorOverride = 0;
        interactType = 2102968267;
        shadowFactor = 375447455;
        useShading = true;
    }

    /**
     * Same initial state as the int constructor.
     */
    ObjectDefinition3() {
        modelIds = null;
        weights = null;
        totalChance = 0;
        widthScale = -959088221;
        heightScale = -1154426289;
        mapIcon = -1783072189;
        depthScale = 1571620373;
        translucency = -994561897;
        ambientIntensity = 2139362059;
        ambientColor = -713571529;
        contrastColor = -1619958631;
        lightDirectionX = -253258255;
        lightIntensity = 900365795;
        animationId = -655077049;
        modelScale = -1452020831;
        rotation = -700619359;
        zoom = 1486712767;
        shadowStrength = -1372125613;
        tintZ = 767543987;
        tintX = -555788209;
        tintY = -404734303;
        specularX = 1047417005;
        specularY = 381921329;
        offsetX = 0;
        offsetY = 0;
        tileX = 0;
        tileY = 0;
        contourLevel = 0;
        scaleRatio = 0;
        clipDepth = 0;
        brightness = 0;
        sizeOffset = 0;
        minimapOffset = 0;
        colorOverlay = 0;
        colorOverride = 0;
        interactType = 2102968267;
        shadowFactor = 375447455;
        useShading = true;
    }

    public int[] getHashes(byte dummy) {
        LongHashTable table = new LongHashTable(16);
        // The default model id, each alternative id and twenty further fields are passed in turn
        // to ScriptOps4.ensureEntry with the same table.
        ScriptOps4.ensureEntry(defaultModelId * 710999697, table, -1820557072);
        if (modelIds != null) {
            int ids[] = modelIds;
            for (int j = 0; j < ids.length; j++)
                ScriptOps4.ensureEntry(ids[j], table, -1820557072);

        }
        ScriptOps4.ensureEntry(-765821451 * widthScale, table, -1820557072);
        ScriptOps4.ensureEntry(heightScale * -364641455, table, -1820557072);
        ScriptOps4.ensureEntry(818404757 * mapIcon, table, -1820557072);
        ScriptOps4.ensureEntry(depthScale * -1683462461, table, -1820557072);
        ScriptOps4.ensureEntry(translucency * -584994599, table, -1820557072);
        ScriptOps4.ensureEntry(-1235460259 * ambientIntensity, table, -1820557072);
        ScriptOps4.ensureEntry(1135910265 * ambientColor, table, -1820557072);
        ScriptOps4.ensureEntry(contrastColor * -694202281, table, -1820557072);
        ScriptOps4.ensureEntry(lightDirectionX * 1080509679, table, -1820557072);
        ScriptOps4.ensureEntry(lightIntensity * -1866510283, table, -1820557072);
        ScriptOps4.ensureEntry(-1862010999 * animationId, table, -1820557072);
        ScriptOps4.ensureEntry(-1589164129 * modelScale, table, -1820557072);
        ScriptOps4.ensureEntry(-1626324577 * rotation, table, -1820557072);
        ScriptOps4.ensureEntry(zoom * 551649217, table, -1820557072);
        ScriptOps4.ensureEntry(shadowStrength * 1110757925, table, -1820557072);
        ScriptOps4.ensureEntry(381815685 * tintZ, table, -1820557072);
        ScriptOps4.ensureEntry(944193873 * tintX, table, -1820557072);
        ScriptOps4.ensureEntry(-538649953 * tintY, table, -1820557072);
        ScriptOps4.ensureEntry(1056468187 * specularX, table, -1820557072);
        ScriptOps4.ensureEntry(specularY * 1438469935, table, -1820557072);
        // The result is sized by table.countNodes and filled in the table's iteration order, one
        // int per node, taken from the node's hashKey.
        int hashes[] = new int[table.countNodes(-1409202608)];
        int k = 0;
        CachedNode node;
        for (Iterator iterator = table.iterator(); iterator.hasNext(); hashes[k++] = (int) (node.hashKey * -2329590788501447949L))
            node = (CachedNode) iterator.next();

        return hashes;
    }

    /**
     * Same weighted choice as pickRandomModelId.
     */
    public int getRandomModelId() {
        if (710999697 * defaultModelId != -1)
            return 710999697 * defaultModelId;
        if (null != modelIds) {
            int i = (int) (Math.random() * (double) (totalChance * 251040283));
            int j;
            for (j = 0; i >= weights[j]; j++)
                i -= weights[j];

            return modelIds[j];
        } else {
            return -1;
        }
    }

    /**
     * Same weighted choice as pickRandomModelId.
     */
    public int chooseRandomModelId() {
        if (710999697 * defaultModelId != -1)
            return 710999697 * defaultModelId;
        if (null != modelIds) {
            int i = (int) (Math.random() * (double) (totalChance * 251040283));
            int j;
            for (j = 0; i >= weights[j]; j++)
                i -= weights[j];

            return modelIds[j];
        } else {
            return -1;
        }
    }

    /**
     * Same weighted choice as pickRandomModelId; the byte argument is not read.
     */
    public int randomModelId(byte dummy) {
        if (710999697 * defaultModelId != -1)
            return 710999697 * defaultModelId;
        if (null != modelIds) {
            int i = (int) (Math.random() * (double) (totalChance * 251040283));
            int j;
            for (j = 0; i >= weights[j]; j++)
                i -= weights[j];

            return modelIds[j];
        } else {
            return -1;
        }
    }

    /**
     * Same test as containsModelId; j is not read.
     */
    public boolean containsModelIdAt(int i, int j) {
        if (-1 == i)
            return false;
        if (i == 710999697 * defaultModelId)
            return true;
        if (modelIds != null) {
            for (int k = 0; k < modelIds.length; k++) {
                if (modelIds[k] == i)
                    return true;
            }

        }
        return false;
    }

    // Builds (once) a transform per entry: rotations about Z, X, then Y, followed by a translation.
    public Transform[] getModelTransforms(int dummy) {
        // Later calls return the cached array, so the transforms reflect only the opcode 27 data
        // decoded before the first call that built them.
        if (null != modelTransforms)
            return modelTransforms;
        // No opcode 27 was decoded: null is returned and nothing is cached, so a later call tries
        // again.
        if (transformValues == null)
            return null;
        modelTransforms = new Transform[transformValues.length];
        for (int j = 0; j < transformValues.length; j++) {
            int x = 0;
            int y = 0;
            int z = 0;
            int rotX = 0;
            int rotY = 0;
            int rotZ = 0;
            // Null slots, the gaps left by sparse opcode 27 indices, count as all zero.
            if (null != transformValues[j]) {
                x = transformValues[j][0];
                y = transformValues[j][1];
                z = transformValues[j][2];
                // Rotation values are shifted left by 3, that is multiplied by 8, before
                // conversion, so a stored 16 reaches AngleUtil.toRadians as 128.
                rotX = transformValues[j][3] << 3;
                rotY = transformValues[j][4] << 3;
                rotZ = transformValues[j][5] << 3;
            }
            // An entry whose six values are all zero gets no Transform and leaves its array slot
            // null; {10, 0, 0, 0, 0, 0} gets only translate(10, 0, 0).
            if (0 != x || y != 0 || 0 != z || 0 != rotX || rotY != 0 || rotZ != 0) {
                Transform matrix = modelTransforms[j] = new Transform();
                if (0 != rotZ)
                    matrix.rotate(0.0F, 0.0F, 1.0F, AngleUtil.toRadians(rotZ));
                if (0 != rotX)
                    matrix.rotate(1.0F, 0.0F, 0.0F, AngleUtil.toRadians(rotX));
                if (rotY != 0)
                    matrix.rotate(0.0F, 1.0F, 0.0F, AngleUtil.toRadians(rotY));
                matrix.translate(x, y, z);
            }
        }
        return modelTransforms;
    }

    static final void setWidgetListener(Widget widget, WidgetGroup group, ClientScriptState state, byte dummy) {
        // Pops a string from objectStack; when ScriptStack.readIntArray finds trigger ids for it,
        // the last character is dropped before ArgumentParser.parse, and the widget is marked as
        // having a listener either way.
        String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        int[] triggers = ScriptStack.readIntArray(s, state, 889576067);
        if (triggers != null)
            s = s.substring(0, s.length() - 1);
        widget.listenerArgs = ArgumentParser.parse(s, state, 65280);
        widget.listenerTriggers = triggers;
        widget.hasListener = true;
    }

    static final void runOnWidgetId(ClientScriptState state, byte dummy) {
        // Pops a widget id; id >> 16 indexes WidgetGroups.groups, so id 327683 (0x50003) selects
        // group 5.
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        WidgetOps.apply(WidgetLookup.get(id, (short) -21470), WidgetGroups.groups[id >> 16], state,
                645744207);
    }

    static final void pushPlayerValue(ClientScriptState state, int dummy) {
        // Pushes one int, written at the slot just below the raised stack size.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOps4.sceneCache.getDetails(-1096363684)
                .getValue((byte) -89);
    }

    public static int writeEncodedString(Buffer buffer, String s, int dummy) {
        // The start position is kept so the return value counts the length prefix plus the encoded
        // bytes.
        int start = buffer.position * -1980757211;
        byte[] bytes = TextUtil.toBytes(s, (byte) 1);
        // The length written is that of TextUtil's byte form before encoding; TextCodecs then
        // writes into buffer.data at the current position, and position advances by the count it
        // returns.
        buffer.writeLength(bytes.length, (byte) 1);
        buffer.position += TextCodecs.codec.encode(bytes, 0, bytes.length, buffer.data,
                buffer.position * -1980757211, 739210662) * 850991277;
        return -1980757211 * buffer.position - start;
    }

    static final void setWidgetFlag(Widget widget, WidgetGroup group, ClientScriptState state, int dummy) {
        // Pops an int; only exactly 1 sets the flag, and any other value clears it.
        widget.scriptFlag = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
        CachedArchive.markSoundSlot(widget, (short) 492);
    }

    static final void pushWidgetValue(ClientScriptState state, int dummy) {
        // The widget comes from the secondary frame when useSecondary is set, otherwise from the
        // primary.
        Widget widget = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).widget;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = widget.intValue * 1209506367;
    }

    static final void transformString(ClientScriptState state, short dummy) {
        CharSequence sequence = (CharSequence) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        // The transformed text goes back into the slot the input was popped from.
        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = TextOps.transform(sequence,
                (byte) 3);
    }

    public static ResourceView getResource(GroupCache requirement, int id, byte dummy) {
        // Looks up the id in ModelCache3.cache first; on a miss the resource is loaded through
        // Loaders.loader when LoaderSettings.useLoader is set, or else decoded from the GroupCache
        // file, then stored under the id so the next call finds it.
        ResourceView resource = (ResourceView) ModelCache3.cache.get(id);
        if (resource == null) {
            if (LoaderSettings.useLoader)
                resource = Loaders.loader.load(ResourcePaths.resolve(requirement, id), true);
            else
                resource = ResourceDecoder.decode(requirement.getFile(id, -234210495), (byte) 65);
            ModelCache3.cache.put(resource, id);
        }
        return resource;
    }

    public static String imageTag(int i, int dummy) {
        // For example, 3 gives <img=3>.
        return "<img=" + i + ">";
    }

    public int defaultModelId = -877298289;
    public int[] modelIds;
    public int[] weights;
    /**
     * Running sum of the opcode 52 weights.
     */
    int totalChance;
    public int widthScale;
    public int heightScale;
    public int depthScale;
    public int tintZ;
    public int tintX;
    public int tintY;
    public int offsetX;
    public int offsetY;
    public int tileX;
    public int tileY;
    public int clipDepth;
    public int interactType;
    public int ambientIntensity;
    public int lightIntensity;
    public boolean useShading;
    public int shadowStrength;
    public int shadowFactor;
    public int lightDirectionX;
    public int contrastColor;
    public int contourLevel;
    public int scaleRatio;
    public int translucency;
    public int rotation;
    public int animationId;
    public int sizeOffset;
    public int colorOverlay;
    public int colorOverride;
    public int zoom;
    public int brightness;
    /**
     * Opcode 28 list, with 255 stored as -1.
     */
    public int[] textureIndices;
    public int mapIcon;
    public int minimapOffset;
    public int modelScale;
    public int specularX;
    public int specularY;
    public int ambientColor;
    /**
     * Opcode 56 slots of three signed shorts; null slots are gaps.
     */
    public int[][] translations;
    /**
     * Opcode 27 slots of six signed shorts; null slots are gaps.
     */
    public int[][] transformValues;
    /**
     * Built lazily by getModelTransforms and kept after the first non-null result.
     */
    Transform[] modelTransforms;
    /**
     * Opcode 55 slots, one unsigned short each.
     */
    public int[] extraValues;

}
