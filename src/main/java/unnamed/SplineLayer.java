/*
 * Moves a point through a list of cubic splines one segment at a time, and each segment waits out
 * its own delay before motion on it begins. Segments arrive whole from a buffer through readState
 * or readHeader, which then let the subclass read its easing data, or one at a time through
 * addSegment. The render methods spend a frame time dt, first on the current delay and then in
 * fixed ticks. Each tick's step comes from the subclass's computeEase, and the methods move to
 * later segments when progress reaches a spline's length. The position, bounds and model getters
 * sample the current spline at progress, so they reflect whatever state the last render call left.
 */
package unnamed;

/**
 * Scene layer that moves along a sequence of splines, each one started after its own delay.
 */
public abstract class SplineLayer extends SceneLayer {

    /**
     * Current segment; it is multiplied by one constant before every index into splines or
     * segmentDelays, and readState and readHeader set it to zero.
     */
    int segmentIndex;

    CubicSpline[] splines;

    /**
     * Remaining wait per segment before motion on it starts; render methods count it down and set
     * it to zero once it has passed.
     */
    float[] segmentDelays;

    /**
     * Filled only by addSegment; readState and readHeader leave it untouched.
     */
    int[] segmentKinds;

    /**
     * Distance covered along the current spline; addProgress caps it at the spline's total length,
     * and it restarts at zero on each segment change.
     */
    float progress;

    /**
     * Step returned by the last computeEase call; it is passed back as priorEase on the next tick
     * and zeroed together with progress.
     */
    float easedProgress;

    @Override
    public Vector3 getFourthState() {
        Vector3 result = Vector3.obtain();
        // Samples the current spline at progress and narrows the three doubles to floats;
        // getFirstState, getSecondState, getThirdState, getOverlayState and getTileState do the
        // same.
        double[] position = splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
        result.x = (float) position[0];
        result.y = (float) position[1];
        result.z = (float) position[2];
        return result;
    }

    public void addSegment(CubicSpline spline, int kind, float delay, int extra) {
        // The first call creates one-element arrays; later calls copy into arrays one longer and
        // put the new spline, delay and kind last, e.g. with 2 segments the new arrays have length
        // 3, entries 0..1 are copied and entry 2 is set.
        if (null == splines) {
            splines = new CubicSpline[] { spline };
            segmentDelays = new float[] { delay };
            segmentKinds = new int[] { kind };
        } else {
            CubicSpline[] biggerSplines = new CubicSpline[1 + splines.length];
            float[] biggerDelays = new float[splines.length + 1];
            int[] biggerKinds = new int[splines.length + 1];
            System.arraycopy(splines, 0, biggerSplines, 0, splines.length);
            System.arraycopy(segmentDelays, 0, biggerDelays, 0, splines.length);
            System.arraycopy(segmentKinds, 0, biggerKinds, 0, splines.length);
            splines = biggerSplines;
            segmentDelays = biggerDelays;
            segmentKinds = biggerKinds;
            splines[splines.length - 1] = spline;
            segmentDelays[segmentDelays.length - 1] = delay;
            segmentKinds[segmentKinds.length - 1] = kind;
        }
    }

    abstract void advanceSegment(int dummy0);

    abstract float computeEase(float cursor, float priorEase, float ease, int dummy0);

    abstract void resetEase();

    @Override
    public TileCoord getBaseModel() {
        // Builds a TileCoord with a leading 0 and the position truncated toward zero by the int
        // casts, e.g. (12.7, -3.2, 5.9) becomes 12, -3, 5; getModel, getDetailModel and
        // getShadowModel do the same.
        Vector3 state = getTileState(1375940756);
        return new TileCoord(0, (int) state.x, (int) state.y, (int) state.z);
    }

    @Override
    public Vector3 getTileState(int dummy0) {
        Vector3 result = Vector3.obtain();
        double[] position = splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
        result.x = (float) position[0];
        result.y = (float) position[1];
        result.z = (float) position[2];
        return result;
    }

    @Override
    public double[] getRowWeights(int dummy0) {
        // Returns the array from pointAtLengthFraction for progress as received; getExtents,
        // getOffsets and getWeights do the same.
        return splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
    }

    @Override
    public TileCoord getModel(int dummy0) {
        Vector3 state = getTileState(723432720);
        return new TileCoord(0, (int) state.x, (int) state.y, (int) state.z);
    }

    public float getSegmentRate(byte dummy0) {
        // Converts progress with the current spline's lengthToParameter; getSpeedRate returns the
        // same value.
        return splines[1085201027 * segmentIndex].lengthToParameter(progress);
    }

    @Override
    public void renderLit(float dt, int[][][] worldStore, CollisionData lm, int sceneX, int sceneY, int mapFlags) {
        CubicSpline currentSpline = splines[1085201027 * segmentIndex];
        // dt goes to the current segment's delay first; if the delay covers all of dt, only the
        // delay shrinks, e.g. delay 0.5 and dt 0.2 leave 0.3 and nothing moves.
        if (segmentDelays[segmentIndex * 1085201027] > 0.0F) {
            if (segmentDelays[segmentIndex * 1085201027] >= dt) {
                segmentDelays[segmentIndex * 1085201027] -= dt;
                return;
            }
            // If the delay is shorter than dt, the rest carries into motion, e.g. delay 0.02 and
            // dt 0.05 leave dt 0.03 with the delay set to 0.
            dt -= segmentDelays[segmentIndex * 1085201027];
            segmentDelays[1085201027 * segmentIndex] = 0.0F;
        }
        // time is consumed in fixed steps of one tick
        float delta = 1.0F / GameApplet.getTargetFps();
        while (dt > 0.0F) {
            float length = currentSpline.getTotalLength();
            // When the current spline is finished, the method stops on the last segment, or waits
            // on the next segment's delay if that delay covers the remaining dt, shrinking it.
            if (progress >= length) {
                if (splines.length == 1 + 1085201027 * segmentIndex) {
                    return;
                }
                if (segmentDelays[1 + 1085201027 * segmentIndex] >= dt) {
                    segmentDelays[segmentIndex * 1085201027 + 1] -= dt;
                    return;
                }
                // Otherwise segmentIndex is stepped and the new segment's delay is taken out of dt
                // and zeroed. advanceSegment runs while progress still holds the old value, and
                // only then do progress and easedProgress restart at zero.
                segmentIndex += 1665647659;
                dt -= segmentDelays[segmentIndex * 1085201027];
                segmentDelays[segmentIndex * 1085201027] = 0.0F;
                advanceSegment(-830350188);
                progress = 0.0F;
                easedProgress = 0.0F;
                currentSpline = splines[1085201027 * segmentIndex];
                length = currentSpline.getTotalLength();
            }
            // dt drops by a full delta on every tick whatever step computeEase returns, so this
            // loop ends even on zero steps. It stops when dt is spent or the spline is finished,
            // and the outer loop then handles the segment change.
            while (dt > 0.0F && progress < length) {
                easedProgress = computeEase(length, easedProgress, Math.min(dt, delta), 185394415);
                dt -= delta;
                addProgress(easedProgress, length, 1270775791);
            }
        }
    }

    /**
     * Adds the step and caps the total at limit, e.g. progress 9.5, step 1, limit 10 gives 10; no
     * lower bound is applied.
     */
    void addProgress(float delta, float limit, int dummy0) {
        this.progress += delta;
        if (this.progress > limit) {
            this.progress = limit;
        }
    }

    @Override
    public Vector3 getOverlayState() {
        Vector3 result = Vector3.obtain();
        double[] position = splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
        result.x = (float) position[0];
        result.y = (float) position[1];
        result.z = (float) position[2];
        return result;
    }

    @Override
    public void applyBounds(Displacement out, int sceneX, int sceneY, int mapFlags) {
        // Takes the truncated position relative to the scene origin (x minus sceneX, z minus
        // sceneY) with y negated, and multiplies each axis by its own fixed constant. clipBounds,
        // shadeBounds, tintBounds and fadeBounds compute the same values.
        Vector3 state = getTileState(1624795660);
        out.x = -1898153681 * ((int) state.x - sceneX);
        out.y = -2008457589 * (int) -state.y;
        out.z = ((int) state.z - sceneY) * -555499225;
    }

    @Override
    public boolean isVisible(int dummy0) {
        // True once addSegment, readState or readHeader has set splines; isOccluded, isDirty and
        // hasOverlay return the same. The render and getter methods dereference splines, so they
        // need it non-null.
        return splines != null;
    }

    abstract void readSegments(PacketBuffer buffer, int segmentCount, int dummy0);

    abstract float evaluateEase(float length, float priorEase, float ease);

    abstract void resetSegments();

    abstract void resetCursor();

    @Override
    public void clipBounds(Displacement out, int sceneX, int sceneY) {
        Vector3 state = getTileState(1080572001);
        out.x = -1898153681 * ((int) state.x - sceneX);
        out.y = -2008457589 * (int) -state.y;
        out.z = ((int) state.z - sceneY) * -555499225;
    }

    abstract void readSegmentsA(PacketBuffer buffer, int segmentCount);

    abstract void readSegmentsB(PacketBuffer buffer, int segmentCount);

    abstract void readSegmentsC(PacketBuffer buffer, int segmentCount);

    @Override
    public float getHeight(int dummy0) {
        // Delegates to the current spline's getKnotAt with progress; getScale returns the same.
        return splines[segmentIndex * 1085201027].getKnotAt(progress);
    }

    @Override
    public void renderFlat(float dt, int[][][] worldStore, CollisionData lm, int sceneX, int sceneY) {
        // Runs the same delay, tick and segment-change steps as renderLit on the shared progress
        // state.
        CubicSpline currentSpline = splines[1085201027 * segmentIndex];
        if (segmentDelays[segmentIndex * 1085201027] > 0.0F) {
            if (segmentDelays[segmentIndex * 1085201027] >= dt) {
                segmentDelays[segmentIndex * 1085201027] -= dt;
                return;
            }
            dt -= segmentDelays[segmentIndex * 1085201027];
            segmentDelays[1085201027 * segmentIndex] = 0.0F;
        }
        float delta = 1.0F / GameApplet.getTargetFps();
        while (dt > 0.0F) {
            float length = currentSpline.getTotalLength();
            if (progress >= length) {
                if (splines.length == 1 + 1085201027 * segmentIndex) {
                    return;
                }
                if (segmentDelays[1 + 1085201027 * segmentIndex] >= dt) {
                    segmentDelays[segmentIndex * 1085201027 + 1] -= dt;
                    return;
                }
                segmentIndex += 1665647659;
                dt -= segmentDelays[segmentIndex * 1085201027];
                segmentDelays[segmentIndex * 1085201027] = 0.0F;
                advanceSegment(-763351899);
                progress = 0.0F;
                easedProgress = 0.0F;
                currentSpline = splines[1085201027 * segmentIndex];
                length = currentSpline.getTotalLength();
            }
            while (dt > 0.0F && progress < length) {
                easedProgress = computeEase(length, easedProgress, Math.min(dt, delta), 185394415);
                dt -= delta;
                addProgress(easedProgress, length, 1062304624);
            }
        }
    }

    @Override
    public void renderShaded(float dt, int[][][] worldStore, CollisionData lm, int sceneX, int sceneY) {
        // Runs the same delay, tick and segment-change steps as renderLit and renderFlat.
        CubicSpline currentSpline = splines[1085201027 * segmentIndex];
        if (segmentDelays[segmentIndex * 1085201027] > 0.0F) {
            if (segmentDelays[segmentIndex * 1085201027] >= dt) {
                segmentDelays[segmentIndex * 1085201027] -= dt;
                return;
            }
            dt -= segmentDelays[segmentIndex * 1085201027];
            segmentDelays[1085201027 * segmentIndex] = 0.0F;
        }
        float delta = 1.0F / GameApplet.getTargetFps();
        while (dt > 0.0F) {
            float length = currentSpline.getTotalLength();
            if (progress >= length) {
                if (splines.length == 1 + 1085201027 * segmentIndex) {
                    return;
                }
                if (segmentDelays[1 + 1085201027 * segmentIndex] >= dt) {
                    segmentDelays[segmentIndex * 1085201027 + 1] -= dt;
                    return;
                }
                segmentIndex += 1665647659;
                dt -= segmentDelays[segmentIndex * 1085201027];
                segmentDelays[segmentIndex * 1085201027] = 0.0F;
                advanceSegment(-985857697);
                progress = 0.0F;
                easedProgress = 0.0F;
                currentSpline = splines[1085201027 * segmentIndex];
                length = currentSpline.getTotalLength();
            }
            while (dt > 0.0F && progress < length) {
                easedProgress = computeEase(length, easedProgress, Math.min(dt, delta), 185394415);
                dt -= delta;
                addProgress(easedProgress, length, -11716008);
            }
        }
    }

    /**
     * Same capped addition as addProgress; the render loops call only addProgress.
     */
    void addProgressC(float delta, float limit) {
        this.progress += delta;
        if (this.progress > limit) {
            this.progress = limit;
        }
    }

    abstract void readSegmentsD(PacketBuffer buffer, int segmentCount);

    @Override
    public boolean isOccluded() {
        return splines != null;
    }

    @Override
    public boolean isDirty() {
        return splines != null;
    }

    @Override
    public Vector3 getSecondState() {
        Vector3 result = Vector3.obtain();
        double[] position = splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
        result.x = (float) position[0];
        result.y = (float) position[1];
        result.z = (float) position[2];
        return result;
    }

    @Override
    public double[] getExtents() {
        return splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
    }

    @Override
    public Vector3 getThirdState() {
        Vector3 result = Vector3.obtain();
        double[] position = splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
        result.x = (float) position[0];
        result.y = (float) position[1];
        result.z = (float) position[2];
        return result;
    }

    @Override
    public Vector3 getFirstState() {
        Vector3 result = Vector3.obtain();
        double[] position = splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
        result.x = (float) position[0];
        result.y = (float) position[1];
        result.z = (float) position[2];
        return result;
    }

    @Override
    public TileCoord getDetailModel() {
        Vector3 state = getTileState(1449137489);
        return new TileCoord(0, (int) state.x, (int) state.y, (int) state.z);
    }

    public float getSpeedRate() {
        return splines[1085201027 * segmentIndex].lengthToParameter(progress);
    }

    SplineLayer(MotionHost motionHost) {
        // progress and easedProgress start at zero; splines is not set here, so isVisible stays
        // false until segments are added or read.
        super(motionHost);
        progress = 0.0F;
        easedProgress = 0.0F;
    }

    @Override
    public double[] getOffsets() {
        return splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
    }

    @Override
    public TileCoord getShadowModel() {
        Vector3 state = getTileState(1837931269);
        return new TileCoord(0, (int) state.x, (int) state.y, (int) state.z);
    }

    abstract void readSegmentsE(PacketBuffer buffer, int segmentCount);

    @Override
    public void readState(PacketBuffer buffer, byte dummy0) {
        // Restarts at the first segment with zero progress, then replaces the arrays. It reads a
        // count byte, then each spline followed by its delay float, then the subclass's
        // per-segment data through readSegments.
        progress = 0.0F;
        easedProgress = 0.0F;
        segmentIndex = 0;
        // The count is unsigned, 0..255; a count of 0 gives empty but non-null arrays.
        int segmentCount = buffer.readUnsignedByte(-2136058417);
        splines = new CubicSpline[segmentCount];
        segmentDelays = new float[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            splines[i] = new CubicSpline(buffer);
            segmentDelays[i] = buffer.readFloat(276638887);
        }
        readSegments(buffer, segmentCount, -1494553623);
    }

    void addProgressB(float delta, float limit) {
        this.progress += delta;
        if (this.progress > limit) {
            this.progress = limit;
        }
    }

    @Override
    public double[] getWeights() {
        return splines[segmentIndex * 1085201027].pointAtLengthFraction(progress);
    }

    @Override
    public void shadeBounds(Displacement out, int sceneX, int sceneY) {
        Vector3 state = getTileState(311776844);
        out.x = -1898153681 * ((int) state.x - sceneX);
        out.y = -2008457589 * (int) -state.y;
        out.z = ((int) state.z - sceneY) * -555499225;
    }

    @Override
    public void tintBounds(Displacement out, int sceneX, int sceneY) {
        Vector3 state = getTileState(1641852821);
        out.x = -1898153681 * ((int) state.x - sceneX);
        out.y = -2008457589 * (int) -state.y;
        out.z = ((int) state.z - sceneY) * -555499225;
    }

    @Override
    public void fadeBounds(Displacement out, int sceneX, int sceneY) {
        Vector3 state = getTileState(764478934);
        out.x = -1898153681 * ((int) state.x - sceneX);
        out.y = -2008457589 * (int) -state.y;
        out.z = ((int) state.z - sceneY) * -555499225;
    }

    @Override
    public void readHeader(PacketBuffer buffer) {
        // Same reset and layout as readState: a count byte, then a spline and delay pair for each
        // segment, then readSegments.
        progress = 0.0F;
        easedProgress = 0.0F;
        segmentIndex = 0;
        int segmentCount = buffer.readUnsignedByte(-1778311635);
        splines = new CubicSpline[segmentCount];
        segmentDelays = new float[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            splines[i] = new CubicSpline(buffer);
            segmentDelays[i] = buffer.readFloat(276638887);
        }
        readSegments(buffer, segmentCount, -987276101);
    }

    void addProgressD(float delta, float limit) {
        this.progress += delta;
        if (this.progress > limit) {
            this.progress = limit;
        }
    }

    @Override
    public float getScale() {
        return splines[1085201027 * segmentIndex].getKnotAt(progress);
    }

    @Override
    public boolean hasOverlay() {
        return splines != null;
    }

    public static int totalCount = 0;

    static int activeCount = 0;

    static final void clearSlotFlags(int groupId, int scope, int id, int mask, int col0, int col1, int col2, int slot, int dummy0) {
        // loadGroup gets a null second argument; only a true result lets the group's components be
        // drawn now.
        if (!ObjectDefinition.loadGroup(groupId, null)) {
            // not loaded yet: flag the slot, or every slot, for redraw
            if (slot != -1) {
                client.dirtyRegions[slot] = true;
            } else {
                for (int i = 0; i < 110; i++) {
                    client.dirtyRegions[i] = true;
                }
            }
            return;
        }
        // Once the group is loaded, its components are drawn with slot < 0 passed as the boolean
        // argument.
        ModeOption.drawWidgets(PendingMessage.sceneItems[groupId].peekComponents(1756701560), -1, scope, id, mask, col0, col1, col2, slot,
                slot < 0, (byte) 3);
    }

    static final void setPosition(ObjectDefinition component, ComponentTable group, ClientScriptState state, byte dummy0) {
        // Reduces intStackSize once, then reads four consecutive operands from the scaled base: x,
        // y, x mode and y mode; x and y are stored multiplied by constants.
        state.intStackSize -= 804364036;
        component.baseX = state.intStack[-40654783 * state.intStackSize] * 573308949;
        component.baseY = -1285784705 * state.intStack[1 + state.intStackSize * -40654783];
        int xMode = state.intStack[2 + state.intStackSize * -40654783];
        // Both modes are clamped to 0..5 before the byte cast, e.g. 7 becomes 5 and -2 becomes 0.
        if (xMode < 0) {
            xMode = 0;
        } else if (xMode > 5) {
            xMode = 5;
        }
        int yMode = state.intStack[-40654783 * state.intStackSize + 3];
        if (yMode < 0) {
            yMode = 0;
        } else if (yMode > 5) {
            yMode = 5;
        }
        component.xMode = (byte) xMode;
        component.yMode = (byte) yMode;
        // After the fields are stored, the component is laid out again in its parent. An event is
        // dispatched only when the scaled kind is 0, and scheduling by id happens only when the
        // scaled childIndex is -1 and the group is not shared.
        CachedArchive.markSoundSlot(component, (short) 492);
        InterfaceUtil.updatePositionInParent(group, component, -1959232933);
        if (component.kind * -130185867 == 0) {
            SessionControl.dispatchEvent(group, component, false, 1507746648);
        }
        if (741091239 * component.childIndex == -1 && !group.shared) {
            PooledItem.scheduleType11(-612115075 * component.id);
        }
    }

    static final void selectFromStack(ClientScriptState state, int dummy0) {
        // Reduces intStackSize and passes the operand at the scaled result to
        // SizedMotionHost.select.
        SizedMotionHost.select(state.intStack[(state.intStackSize -= 201091009) * -40654783], (byte) 57);
    }

    static final void branchIfGreater(ClientScriptState state, int dummy0) {
        // Reduces intStackSize and compares the operand at the scaled base with the one after it.
        // Only a strictly greater first value adds the scaled jump operand at programCounter to
        // programCounter; equal values fall through.
        state.intStackSize -= 402182018;
        if (state.intStack[state.intStackSize * -40654783] > state.intStack[1 + -40654783 * state.intStackSize]) {
            state.programCounter += state.intOperands[1776597551 * state.programCounter] * -1554985777;
        }
    }
}
