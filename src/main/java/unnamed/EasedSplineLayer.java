/*
 * Supplies per-segment easing for SplineLayer's movement by keeping three floats for each segment:
 * a start step, an end step and a scale, read from a buffer in that order after the spline data.
 * SplineLayer's render loops call computeEase on each tick and add the returned value to progress.
 * That value grows linearly from start to end as progress covers the segment, and is multiplied by
 * length over scale. Every read variant rebuilds all three arrays and sets cursorIndex to zero,
 * while the reset and advance hooks shift cursorIndex by one shared constant.
 */
package unnamed;

public class EasedSplineLayer extends SplineLayer {

    /**
     * Parallel arrays with one entry per segment; each read method sizes all three by the same
     * segmentCount, and every lookup uses the same scaled cursorIndex.
     */
    float[] easeStart;

    float[] easeEnd;

    float[] easeScale;

    /**
     * Selects the entry in the three ease arrays; every lookup multiplies it by one constant
     * first, so a cursorIndex of zero picks entry zero.
     */
    int cursorIndex;

    public EasedSplineLayer(MotionHost motionHost) {
        super(motionHost);
        cursorIndex = 0;
    }

    @Override
    void advanceSegment(int dummy0) {
        // SplineLayer calls this when a render loop changes segment, before it zeroes progress and
        // easedProgress.
        cursorIndex = cursorIndex - 752735515;
    }

    @Override
    float evaluateEase(float length, float priorEase, float ease) {
        // Same formula as computeEase, e.g. length 10, progress 5, start 2, end 4, scale 5 gives t
        // 0.5 and 10 / 5 * (0.5 * 2 + 2) = 6; priorEase and ease are not read.
        float t = progress / length;
        if (t < 0.0F) {
            t = 0.0F;
        }
        if (t > 1.0F) {
            t = 1.0F;
        }
        // A zero scale gives infinity or NaN under float division rather than an exception.
        return length / easeScale[970883821 * cursorIndex] * (t * (easeEnd[cursorIndex * 970883821] - easeStart[970883821 * cursorIndex]) + easeStart[970883821 * cursorIndex]);
    }

    @Override
    void readSegments(PacketBuffer buffer, int segmentCount, int dummy0) {
        // Called by readState and readHeader with their count byte, so segmentCount is 0..255;
        // three floats are read per segment, start then end then scale.
        easeStart = new float[segmentCount];
        easeEnd = new float[segmentCount];
        easeScale = new float[segmentCount];
        // Zeroed before the loop so the cursor starts at the first entry of the new arrays.
        cursorIndex = 0;
        for (int k = 0; k < segmentCount; k++) {
            easeStart[k] = buffer.readFloat(276638887);
            easeEnd[k] = buffer.readFloat(276638887);
            easeScale[k] = buffer.readFloat(276638887);
        }
    }

    @Override
    void readSegmentsD(PacketBuffer buffer, int segmentCount) {
        // Same layout and cursor reset as readSegments; any earlier arrays are replaced.
        easeStart = new float[segmentCount];
        easeEnd = new float[segmentCount];
        easeScale = new float[segmentCount];
        cursorIndex = 0;
        for (int k = 0; k < segmentCount; k++) {
            easeStart[k] = buffer.readFloat(276638887);
            easeEnd[k] = buffer.readFloat(276638887);
            easeScale[k] = buffer.readFloat(276638887);
        }
    }

    @Override
    void resetSegments() {
        cursorIndex = cursorIndex - 752735515;
    }

    @Override
    void readSegmentsB(PacketBuffer buffer, int segmentCount) {
        easeStart = new float[segmentCount];
        easeEnd = new float[segmentCount];
        easeScale = new float[segmentCount];
        cursorIndex = 0;
        for (int k = 0; k < segmentCount; k++) {
            easeStart[k] = buffer.readFloat(276638887);
            easeEnd[k] = buffer.readFloat(276638887);
            easeScale[k] = buffer.readFloat(276638887);
        }
    }

    @Override
    void resetEase() {
        cursorIndex = cursorIndex - 752735515;
    }

    @Override
    void readSegmentsA(PacketBuffer buffer, int segmentCount) {
        easeStart = new float[segmentCount];
        easeEnd = new float[segmentCount];
        easeScale = new float[segmentCount];
        cursorIndex = 0;
        for (int k = 0; k < segmentCount; k++) {
            easeStart[k] = buffer.readFloat(276638887);
            easeEnd[k] = buffer.readFloat(276638887);
            easeScale[k] = buffer.readFloat(276638887);
        }
    }

    @Override
    float computeEase(float length, float priorEase, float ease, int dummy0) {
        // step size interpolated between start and end by the fraction of the segment already covered
        float t = progress / length;
        // progress below zero or past length is clamped, so the interpolated step stays between
        // the start and end values.
        if (t < 0.0F) {
            t = 0.0F;
        }
        if (t > 1.0F) {
            t = 1.0F;
        }
        // The result becomes easedProgress in SplineLayer and is added to progress, capped at
        // length.
        return length / easeScale[970883821 * cursorIndex] * (t * (easeEnd[cursorIndex * 970883821] - easeStart[970883821 * cursorIndex]) + easeStart[970883821 * cursorIndex]);
    }

    @Override
    void readSegmentsE(PacketBuffer buffer, int segmentCount) {
        easeStart = new float[segmentCount];
        easeEnd = new float[segmentCount];
        easeScale = new float[segmentCount];
        cursorIndex = 0;
        for (int k = 0; k < segmentCount; k++) {
            easeStart[k] = buffer.readFloat(276638887);
            easeEnd[k] = buffer.readFloat(276638887);
            easeScale[k] = buffer.readFloat(276638887);
        }
    }

    @Override
    void readSegmentsC(PacketBuffer buffer, int segmentCount) {
        easeStart = new float[segmentCount];
        easeEnd = new float[segmentCount];
        easeScale = new float[segmentCount];
        cursorIndex = 0;
        for (int k = 0; k < segmentCount; k++) {
            easeStart[k] = buffer.readFloat(276638887);
            easeEnd[k] = buffer.readFloat(276638887);
            easeScale[k] = buffer.readFloat(276638887);
        }
    }

    @Override
    void resetCursor() {
        cursorIndex = cursorIndex - 752735515;
    }

    static final void dispatchSetState(ClientScriptState state, int dummy0) {
        // Throws an unchecked RuntimeException unless the shared motion host reports READY. It
        // then reduces intStackSize and passes the operand read at the scaled result to the host's
        // renderer, and the cast throws ClassCastException if that renderer is not a ZoomRenderer.
        if (CacheEntry.sizedMotionHost.getTrackStatus(-1449682461) != TrackStatus.READY) {
            throw new RuntimeException();
        }
        ((ZoomRenderer) CacheEntry.sizedMotionHost.getRenderer(-1206699053)).setPendingZoomWithFlag(state.intStack[(state.intStackSize -= 201091009) * -40654783], 1640762593);
    }
}
