/*
 * Holds a setting ranging from 1 to 3 in a BaseCounter. Its default, fallback and reset value is
 * STATE_THREE when the session's settings entry reports isReadable, and STATE_TWO otherwise.
 * Values are stored times -679503971 and read times 272803509, and support level is fixed at 1.
 * Static helpers sit alongside: one draws blinking icons for client.hintArrows entries, one fills
 * in a pooled item obtained with first argument 4, and one derives a value in 10..60 from three
 * layers of noise.
 */
package unnamed;

public class TriModeState extends BaseCounter {

    public static final int STATE_ON = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public TriModeState(int value, ClientSession session) {
        super(value, session);
    }

    public TriModeState(ClientSession session) {
        super(session);
    }

    public int getState(byte unused) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.q(" + ')');
        }
    }

    public int getLevel() {
        return 272803509 * this.value;
    }

    static void drawSprites(int x, int y, ObjectDefinition scriptState, SpanTable model, int baseX, int baseY, int ignored) {
        try {
            // Each entry's decoded index selects how it is drawn: 0 is skipped, 1 follows an NPC,
            // 2 marks a fixed point and 10 follows a player. Any other value passes the outer
            // check but matches no branch, so nothing is drawn.
            ModelCache[] caches = client.hintArrows;
            for (int idx = 0; idx < caches.length; idx++) {
                ModelCache mc = caches[idx];
                // entries blink: drawn during the first half of every 20 cycles
                if (mc != null && mc.index * -197413305 != 0 && client.cycle % 20 < 10) {
                    // Kind 1 follows the entry that sizeFactor finds in npcTable. If nothing
                    // is found, nothing is drawn.
                    if (1 == mc.index * -197413305) {
                        // The table is keyed by the decoded sizeFactor and holds Wrapper objects
                        // whose value is cast to NpcActor.
                        Wrapper verifier = (Wrapper) client.npcTable.get(mc.sizeFactor * 577414233);
                        if (verifier != null) {
                            NpcActor entity = (NpcActor) verifier.value;
                            Vector3 walkVec = entity.getLocalTransform().position;
                            // Both positions are divided by 128 before subtracting, giving an
                            // offset in units of 128. Example: an NPC at x 1280 seen from x 640
                            // gives 10 - 5 = 5.
                            int drawX = (int) walkVec.x / 128 - x / 128;
                            int drawY = (int) walkVec.z / 128 - y / 128;
                            SceneRenderer.drawCompassIcon(scriptState, model, baseX, baseY, drawX, drawY, mc.entrySize * 577943165, 360000L);
                        }
                    }
                    if (2 == -197413305 * mc.index) {
                        int drawX = mc.offsetX * -136662465 / 128 - x / 128;
                        int drawY = -95610875 * mc.offsetY / 128 - y / 128;
                        // The decoded tile count is shifted left by 7, which multiplies it by 128,
                        // and the result is squared when passed on. Example: a count of 3 gives
                        // 384 and then 147456, whereas the NPC and player cases pass a fixed
                        // 360000.
                        long delayTime = -21479889 * mc.tileCount << 7;
                        SceneRenderer.drawCompassIcon(scriptState, model, baseX, baseY, drawX, drawY, mc.entrySize * 577943165, delayTime * delayTime);
                    }
                    // Kind 10 indexes client.players directly with sizeFactor, so sizeFactor must
                    // be range-checked first. A null slot draws nothing.
                    if (mc.index * -197413305 == 10 && mc.sizeFactor * 577414233 >= 0 && 577414233 * mc.sizeFactor < client.players.length) {
                        PlayerActor target = client.players[577414233 * mc.sizeFactor];
                        if (null != target) {
                            Vector3 walkVec = target.getLocalTransform().position;
                            int drawX = (int) walkVec.x / 128 - x / 128;
                            int drawY = (int) walkVec.z / 128 - y / 128;
                            SceneRenderer.drawCompassIcon(scriptState, model, baseX, baseY, drawX, drawY, mc.entrySize * 577943165, 360000L);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.q(" + ')');
        }
    }

    @Override
    int checkSupportLevel(int unused) {
        return 1;
    }

    @Override
    int querySupportLevel(int unused) {
        return 1;
    }

    /**
     * defaultValue, fallbackValue and getDefaultValue all evaluate the same isReadable test, so
     * they agree whenever they are called on the same session state.
     */
    @Override
    int defaultValue() {
        return this.session.getSettingsAt(-1957440695).isReadable(-227645874) ? STATE_THREE : STATE_TWO;
    }

    @Override
    void setValue(int value, int unused) {
        try {
            this.value = value * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.o(" + ')');
        }
    }

    public void clampLevel() {
        // Example: a decoded value of 4 or 0 lies outside 1..3 and becomes 3 or 2, depending on
        // isReadable at the moment of the call.
        if (272803509 * this.value < 1 || this.value * 272803509 > 3) {
            this.value = getDefaultValue(1432015073) * -679503971;
        }
    }

    @Override
    int getDefaultValue(int unused) {
        try {
            return this.session.getSettingsAt(1583553028).isReadable(-1777028745) ? STATE_THREE : STATE_TWO;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.p(" + ')');
        }
    }

    @Override
    void assignValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    int fallbackValue() {
        return this.session.getSettingsAt(975042045).isReadable(212553101) ? STATE_THREE : STATE_TWO;
    }

    static void setSpriteFields(int index, int type, int indexA, int indexB, int ignored) {
        try {
            // Takes the pooled item for first argument 4 and this index and marks it used. It then
            // stores type, indexA and indexB, each scaled by its own multiplier, in primary,
            // extraA and extraB.
            PooledItem item = ConfigException.getOrCreate(4, index);
            item.markUsed(-1945081377);
            item.primary = -1631067631 * type;
            item.extraA = 787706703 * indexA;
            item.extraB = -1778231203 * indexB;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.aj(" + ')');
        }
    }

    @Override
    void storeValue(int level) {
        this.value = level * -679503971;
    }

    @Override
    void applyValue(int level) {
        this.value = level * -679503971;
    }

    @Override
    int getSupportLevel(int unused, byte unusedByte) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.e(" + ')');
        }
    }

    static final int computeVolume(int x, int y, byte unused) {
        try {
            // Sums three noise samples taken at different offsets and scales, each centred by
            // subtracting 128. The shifts apply after the subtraction, so the second sample is
            // halved and the third quartered. The total is multiplied by 0.3, truncated and offset
            // by 35.
            int value = 35 + (int) (0.3 * (ArrayIterator.interpolateNoise(x + 45365, y + 91923, 4, (short) 31128) - 128 + (ArrayIterator.interpolateNoise(x + 10294, y + 37821, 2, (short) 8849) - 128 >> 1) + (ArrayIterator.interpolateNoise(x, y, 1, (short) 895) - 128 >> 2)));
            // Clamps the result to 10..60. Example: a weighted noise total of 100 gives 35 + 30 =
            // 65, which is capped at 60; a total of -100 gives 5, which is raised to 10.
            if (value < 10) {
                return 10;
            } else {
                if (value > 60) value = 60;
                return value;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.y(" + ')');
        }
    }

    public void clampState(int level) {
        try {
            // Values below 1 or above 3 reset to getDefaultValue(), so 0 becomes 2 or 3.
            if (272803509 * this.value < 1 || this.value * 272803509 > 3) {
                this.value = getDefaultValue(967785962) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akp.z(" + ')');
        }
    }
}
