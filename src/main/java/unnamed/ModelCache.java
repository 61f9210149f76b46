/*
 * Keeps one static cache of built models keyed by model id, shared by every static method here.
 * loadModel and getModel look an id up, and on a miss they build the model from the model archive
 * with the current graphicsFlags and store it. They then return model.copy with any non-zero
 * rotations or translation applied. setModelFlags and the clear, flush and promote helpers act on
 * the same cache. The remaining methods serve scripts and the scene: an orientation coordinate
 * helper, two int-stack script operations and a method that queues an object's type id and
 * position into SceneRenderer's pending arrays.
 */
package unnamed;

public class ModelCache {

    public int index;
    /**
     * Shared by all static methods here. loadModel and getModel store built models in it under
     * their id widened to long.
     */
    static ClientEvents modelCache = new ClientEvents(4);
    public int sizeFactor;
    public int tileCount;
    int plane;
    public int stateFlags
            = -1621994001;
    int entrySize;
    int height;
    int secondaryTarget;
    public int offsetX;
    public int offsetY;

    /**
     * The graphics flags the cached models were built with; read as graphicsFlags * -1946985443.
     */
    static int graphicsFlags;

    /**
     * Calls clearAll on the shared cache, as setModelFlags does, but without changing the flags.
     */
    static void clearCache() {
        modelCache.clearAll(1024877536);
    }

    /**
     * Stores new graphics flags and drops every cached model, so each is built again with them.
     */
    static void setModelFlags(int flags, byte dummy) {
        graphicsFlags = flags * -1580841419;
        modelCache.clearAll(0);
    }
    ModelCache() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("aq.<init>(").append(')').toString());
        }
    }

    /**
     * Looks the id up first. On a miss it loads the data from InterfaceStore.modelArchive, returns
     * null if that yields nothing, builds a model with the renderer and stores it, so later calls
     * for the same id skip the build. The cached model is not transformed here; the rotations and
     * translation go to what model.copy returns.
     */
    public static DrawableModel loadModel(CanvasRenderer renderer, int colorChangeA, int colorChangeB, int colorChangeC, int yOffset, int modelId) {
        long modelKey = (long) modelId;
        DrawableModel model = (DrawableModel) modelCache.get(modelKey);

        // Shift binds tighter than |, so this is 7 | 2048 = 2055. The same flags go to both
        // createModel and copy.
        int modelFlags = 15 >> 0x1 | 2048;

        if (model == null) {
            ModelSlot modelData = ModelSlot.load(InterfaceStore.modelArchive, modelId, 0);

            if (null == modelData) return null;
            // Data below version 13 goes through upscale(2) before the build, so the cached model
            // is made from the upscaled data.
            if (modelData.version < 0xd) {
                modelData.upscale(0x2);
            }

            model = renderer.createModel(modelData, modelFlags, -1946985443 * graphicsFlags, 0x40, 0x300);

            modelCache.put(model, modelKey);
        }
        DrawableModel recoloredModel = model.copy((byte) 0x6, modelFlags, true);

        // Each transform is skipped when its argument is 0, so all zeros return the copy
        // untouched. The three colorChange values go to rotateX, rotateY and rotateZ, and yOffset
        // becomes a translation on the y axis only.
        if (0 != colorChangeA)
            recoloredModel.rotateX(colorChangeA);
        if (colorChangeB != 0)
            recoloredModel.rotateY(colorChangeB);
        if (colorChangeC != 0)
            recoloredModel.rotateZ(colorChangeC);
        if (yOffset != 0)
            recoloredModel.translate(0, yOffset, 0);
        return recoloredModel;
    }


    /**
     * Passes modelId to promote on the shared cache; removeCachedObject makes the same call.
     */
    static void removeCachedModel(int modelId) {
        modelCache.promote(modelId, 457113347);
    }

    /**
     * Has the same body as loadModel: cache lookup, build and store on a miss, then transforms on
     * the copy.
     */
    public static DrawableModel getModel(CanvasRenderer renderer, int colorChangeA, int colorChangeB, int colorChangeC, int yOffset, int modelId) {
        long modelKey = (long) modelId;
        DrawableModel model = (DrawableModel) modelCache.get(modelKey);

        int modelFlags = 15 >> 0x1 | 2048;

        if (model == null) {
            ModelSlot modelData = ModelSlot.load(InterfaceStore.modelArchive, modelId, 0);

            if (null == modelData) return null;
            if (modelData.version < 0xd) {
                modelData.upscale(0x2);
            }

            model = renderer.createModel(modelData, modelFlags, -1946985443 * graphicsFlags, 0x40, 0x300);

            modelCache.put(model, modelKey);
        }
        DrawableModel recoloredModel = model.copy((byte) 0x6, modelFlags, true);

        if (0 != colorChangeA)
            recoloredModel.rotateX(colorChangeA);
        if (colorChangeB != 0)
            recoloredModel.rotateY(colorChangeB);
        if (colorChangeC != 0)
            recoloredModel.rotateZ(colorChangeC);
        if (yOffset != 0)
            recoloredModel.translate(0, yOffset, 0);
        return recoloredModel;
    }

    /**
     * Calls removeFlagged on the shared cache, as flushCacheAll does.
     */
    static void flushCache() {
        modelCache.removeFlagged(1711112224);
    }

    static void removeCachedObject(int key) {
        modelCache.promote(key, -1924593838);
    }

    static void resetCache() {
        modelCache.clearAll(-1971600107);
    }

    static void flushCacheAll() {
        modelCache.removeFlagged(1237963611);
    }

    /**
     * Only the low two bits of orientation count, so 5 acts as 1 and -1 as 3. Cases 1 and 2 mirror
     * x and y against 4095; with x = 100, orientation 1 gives 3995. The last parameter is not
     * read.
     */
    public static int rotateByOrientation(int x, int y, int orientation, int i) {
        try {
            int rotation = orientation & 3;
            if (rotation == 0)
                return y;
            if (1 == rotation)
                return 4095 - x;
            if (rotation == 2)
                return 4095 - y;
            return x;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("aq.o(").append(')').toString());
        }
    }




    static final void setComponentValue(ObjectDefinition objectDef, ClientScriptState script, int i) {
        try {
            // The top of the int stack is the value, and the entry under it is the component. The
            // size is lowered before indexing, so each line pops one entry. One is subtracted from
            // the component, so a script passing 1 writes index 0.
            int value = script.intStack[(script.intStackSize -= 201091009) * -40654783];
            int component = script.intStack[(script.intStackSize -= 201091009) * -40654783] - 1;

            // Only definitions whose modelType reads as 2 are accepted; any other throws, and the
            // catch wraps it.
            if (objectDef.modelType * 1731723461 != 2)
                throw new RuntimeException("");

            ActorType actorType = (ActorType) ModelLoader2.fontLoader.getRecord(objectDef.modelId * 1360801803, -1514338374);
            // modelOverrides is created on first use from the actor type record.
            if (null == objectDef.modelOverrides)
                objectDef.modelOverrides = new ModelData2(actorType, false);
            // The uid is refreshed before the range check, so even a call with an out-of-range
            // component changes it.
            objectDef.modelOverrides.uid = RecordTable.nextTimestamp((byte)-21) * 3202116999784416643L;
            // Valid components run from 0 to models.length - 1. After the write,
            // CachedArchive.markSoundSlot is called with the definition.
            if (component >= 0 && component < actorType.models.length) {
                objectDef.modelOverrides.faceIndices[component] = value;
                CachedArchive.markSoundSlot(objectDef, (short) 492);
            } else
                throw new RuntimeException("");
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("aq.rj(").append(')').toString());
        }
    }



    static final void pushClientValue(ClientScriptState script, int i) {
        try {
            // Pushes client.staffLevel only when it is 2 or more. Otherwise it pushes 0, so 0 and 1 read
            // the same.
            if (client.staffLevel * 1925762073 >= 2)
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = client.staffLevel * 1925762073;
            else
                script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("aq.vz(").append(')').toString());
        }
    }

    /**
     * Returns true only when an entry was appended to the pending arrays.
     */
    static boolean queueSoundEffect(MapSquare squareUndo, SettingsView settings, int x, int y, int i) {
        try {
            if (null == squareUndo)
                return false;
            ObjectDefinition5 def = ((ObjectDefinition5) (settings.getRecord(squareUndo.getId((byte) 32),
                    1879118925)));
            // Definitions with hidesOptions are rejected on worlds that are not members worlds.
            if (def.hidesOptions && !client.membersWorld)
                return false;
            // volume starts at the definition's brightness. Each child id that is not -1 and whose
            // record has brightness 0 or more replaces it, so the last such child wins. Example:
            // own brightness -1 and children [-1, 7], with record 7 at 3, gives 3, and the entry
            // is queued.
            int volume = -1441001159 * def.brightness;
            if (def.childIds != null) {
                for (int index = 0; index < def.childIds.length; index++) {
                    if (-1 != def.childIds[index]) {
                        ObjectDefinition5 variant = (ObjectDefinition5) (settings
                                .getRecord(
                                        def.childIds[index],
                                        (-402028942)));
                        if (variant.brightness * -1441001159 >= 0)
                            volume = -1441001159 * variant.brightness;
                    }
                }
            }
            // Writes type id, x and y at the same index in the three pending arrays, then raises
            // pendingCount, so the arrays stay parallel.
            if (volume >= 0) {
                (SceneRenderer.pendingIds
                        [(SceneRenderer.pendingCount * 757443645)]) = 772649609 * def.typeId;
                (SceneRenderer.pendingX
                        [(SceneRenderer.pendingCount * 757443645)]) = x;
                (SceneRenderer.pendingY
                        [(SceneRenderer.pendingCount * 757443645)]) = y;
                SceneRenderer.pendingCount += 611273493;
                return true;
            } else
                return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("aq.n(").append(')').toString());
        }
    }

}
