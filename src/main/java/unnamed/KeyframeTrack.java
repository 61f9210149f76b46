/*
 * Moves a point along a chain of Bezier splines, each preceded by a wait, and aims a camera
 * transform from the host position toward that point. Splines, waits and optional ids sit in
 * parallel arrays, filled either by the read methods from a PacketBuffer or by appending one
 * keyframe at a time. The update methods tick, step, update and advance share one scheme: drain
 * the current wait, march time along the spline in fixed steps of 1/target-fps using a subclass
 * velocity, and at the spline's end consume the next wait and switch splines. Sampling and
 * rendering read the spline at the scaled index at the current time. Subclasses supply the
 * velocity rule, extra record decoding and a hook run on each spline switch.
 */
package unnamed;

public abstract class KeyframeTrack extends TetherBase {
    // stored scaled; the real keyframe index is index * 1491179415
    int index;
    /**
     * Splines in play order; null until a read or an append, and isActive, isReady and isVisible
     * test exactly that.
     */
    BezierSpline[] keyframes;
    /**
     * Position along the current spline in the units of its totalLength: advanceTime adds velocity
     * and clamps it there, and a spline switch or a read resets it to 0.
     */
    float time;
    /**
     * Wait before each spline is traversed, in the units of the update amount; the update methods
     * subtract from these in place, so a spent wait stays 0 until the next read.
     */
    float[] durations;
    /**
     * Last value from stepValue, added to time on each fixed step; reset to 0 by a read and by
     * each spline switch.
     */
    float velocity;
    /**
     * Ids given to the append methods, kept parallel to keyframes; the read methods do not touch
     * this array.
     */
    int[] keyframeIds;

    /**
     * Evaluates the current spline at time; the render methods use the result as the look-at point
     * after shifting it in place.
     */
    double[] sampleCurrentPoint(int dummy) {
        try {
            return keyframes[index * 1491179415].pointAt(time);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.x(" + ')');
        }
    }

    /**
     * Grows all three arrays by one and puts the new values last. The copies use keyframes.length
     * for each array, so durations and keyframeIds must be at least that long; the read methods
     * resize only keyframes and durations, leaving keyframeIds as it was.
     */
    public void addKeyframeChecked(BezierSpline keyframe, int keyframeId, float duration, int dummy) {
        try {
            if (this.keyframes == null) {
                this.keyframes = (new BezierSpline[] {keyframe});
                this.durations = (new float[] {duration});
                this.keyframeIds = (new int[] {keyframeId});
            } else {
                BezierSpline[] nextKeyframes = new BezierSpline[1 + this.keyframes.length];
                float[] nextDurations = new float[this.keyframes.length + 1];
                int[] nextKeyframeIds = new int[this.keyframes.length + 1];
                System.arraycopy(this.keyframes, 0, nextKeyframes, 0, this.keyframes.length);
                System.arraycopy(this.durations, 0, nextDurations, 0, this.keyframes.length);
                System.arraycopy(this.keyframeIds, 0, nextKeyframeIds, 0, this.keyframes.length);
                this.keyframes = nextKeyframes;
                this.durations = nextDurations;
                this.keyframeIds = nextKeyframeIds;
                // The new entry lands in the last slot, so index and time keep pointing at the
                // same spline and motion in progress is not disturbed.
                this.keyframes[-1 + this.keyframes.length] = keyframe;
                this.durations[this.durations.length - 1] = duration;
                this.keyframeIds[-1 + this.keyframeIds.length] = keyframeId;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.i(" + ')');
        }
    }

    double[] sampleCurrent() {
        return this.keyframes[this.index * 1491179415].pointAt(this.time);
    }

    /**
     * Clamping at limit lets the movement loops detect a spline's end with time >= length; for
     * example time 9.5, delta 1 and limit 10 give 10.
     */
    void advanceTime(float delta, float limit, int dummy) {
        try {
            this.time += delta;
            if (this.time > limit) {
                this.time = limit;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.m(" + ')');
        }
    }

    /**
     * True once keyframes exists; a read with a count of 0 also makes it true, leaving empty
     * arrays.
     */
    @Override
    public boolean isActive() {
        return null != this.keyframes;
    }

    /**
     * Called by the update methods right after the scaled index moves to the next spline and its
     * wait is zeroed, but before time and velocity are reset, so a subclass still sees the
     * finished spline's end values.
     */
    abstract void nextSegment(int dummy);

    @Override
    public boolean isReady(int dummy) {
        try {
            return null != this.keyframes;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.e(" + ')');
        }
    }

    /**
     * The count is one unsigned byte, so 0 to 255 records, each a spline followed by a float wait;
     * readKeyframes then reads the subclass part with the same count.
     */
    @Override
    public void read(PacketBuffer buffer, int dummy) {
        try {
            // Progress is reset before decoding so a re-read track starts again at the first
            // spline's wait.
            this.time = 0.0F;
            this.velocity = 0.0F;
            this.index = 0;
            // With a count of 0 the arrays are empty but non-null, so the first keyframes access
            // in the update methods throws ArrayIndexOutOfBoundsException.
            int keyframeCount = buffer.readUnsignedByte(-1878010597);
            this.keyframes = new BezierSpline[keyframeCount];
            this.durations = new float[keyframeCount];
            for (int i = 0; i < keyframeCount; ++i) {
                this.keyframes[i] = new BezierSpline(buffer);
                this.durations[i] = buffer.readFloat(276638887);
            }
            this.readKeyframes(buffer, keyframeCount, -1590744806);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.v(" + ')');
        }
    }

    @Override
    public void tick(float amount) {
        BezierSpline spline = this.keyframes[1491179415 * this.index];
        // Wait phase: while the current wait covers the amount it just shrinks and nothing moves;
        // a wait of 0.3 and an amount of 0.1 leave 0.2.
        if (this.durations[1491179415 * this.index] > 0.0F) {
            if (this.durations[this.index * 1491179415] >= amount) {
                this.durations[this.index * 1491179415] -= amount;
                return;
            }

            // A larger amount spends the rest of the wait and carries the remainder into movement:
            // wait 0.3 and amount 0.5 leave 0.2 to move with.
            amount -= this.durations[1491179415 * this.index];
            this.durations[1491179415 * this.index] = 0.0F;
        }

        // Movement is integrated in fixed steps so motion does not depend on frame size; if
        // getTargetFps returns 50 the step is 0.02.
        float stepSize = 1.0F / GameApplet.getTargetFps();
        while (amount > 0.0F) {
            float splineLength = spline.totalLength();
            if (this.time >= splineLength) {
                // At the last spline's end the call returns and any leftover amount is dropped, so
                // time rests at the final length.
                if (1 + 1491179415 * this.index == this.keyframes.length) {
                    return;
                }

                // The next spline's wait is spent while still on the finished spline, so the index
                // only changes once that wait is fully covered.
                if (this.durations[this.index * 1491179415 + 1] >= amount) {
                    this.durations[1 + 1491179415 * this.index] -= amount;
                    return;
                }

                // Switch: the scaled index is stepped, the remaining amount pays the new spline's
                // wait, and after nextSegment time and velocity restart at 0 on the new spline.
                this.index -= 1553311705;
                amount -= this.durations[1491179415 * this.index];
                this.durations[1491179415 * this.index] = 0.0F;
                this.nextSegment(1931487872);
                this.time = 0.0F;
                this.velocity = 0.0F;
                spline = this.keyframes[1491179415 * this.index];
                splineLength = spline.totalLength();
            }

            // The amount drops by a full step even when a shorter Math.min slice is passed: with
            // step 0.02 and amount 0.05, stepValue gets 0.02, 0.02 and 0.01, and the amount ends
            // at -0.01, which also ends the outer loop. If time reaches the length first, this
            // loop stops and the outer loop handles the end.
            while (amount > 0.0F && this.time < splineLength) {
                this.velocity = this.stepValue(splineLength, this.velocity, Math.min(amount, stepSize), -1866285411);
                amount -= stepSize;
                this.advanceTime(this.velocity, splineLength, 399359404);
            }
        }
    }

    /**
     * Returns the current sample point, so getTarget, getTargetCopy and getPosition give the same
     * coordinates.
     */
    @Override
    public Vector3 getTarget(int dummy) {
        try {
            return this.getPosition(-1594187032);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.o(" + ')');
        }
    }

    /**
     * Draws one segment from the host's getPosition point to the current sample point. Both are
     * shifted by the origin on x and z, and y is negated. The side vector (d × up) × d is
     * perpendicular to d and is then rotated about d by scale. If d is vertical, that cross
     * product is zero.
     */
    @Override
    public void render(ClientUtils clientUtils, Transform transform, int originX, int originZ, float scale, int dummy) {
        try {
                // The host position is the eye and the spline sample is the look-at point;
                // subtracting originX and originZ makes both relative to the drawing origin.
                double[] current = this.host.getPrecisePosition(-1903319363);
                current[0] -= (double)originX;
                current[2] -= (double)originZ;
                double[] next = this.sampleCurrentPoint(-1268013691);
                next[0] -= (double)originX;
                next[2] -= (double)originZ;
                // Both points are flipped before the direction is taken, so the direction and the
                // points passed to lookAt are in the same flipped space.
                current[1] *= -1.0D;
                next[1] *= -1.0D;
                Vector3 direction = Vector3.obtain();
                direction.x = (float)(next[0] - current[0]);
                direction.y = (float)(next[1] - current[1]);
                direction.z = (float)(next[2] - current[2]);
                direction.normalize();
                Quaternion rotation = new Quaternion();
                rotation.setAxisAngle(direction, scale);
                // Worked case: a horizontal d = (1,0,0) gives d × up = (0,0,1) and then (0,1,0),
                // so with scale 0 the up vector passed to lookAt is plain world up.
                Vector3 lateralOffset = Vector3.crossOf(Vector3.crossOf(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
                lateralOffset.rotate(rotation);
                transform.lookAt(current[0], current[1], current[2], next[0], next[1], next[2], lateralOffset.x, lateralOffset.y, lateralOffset.z);
                lateralOffset.recycle();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.l(" + ')');
        }
    }

    /**
     * Same eye, target and up-vector steps as render, without the error wrapping, so a
     * RuntimeException here reaches the caller as thrown.
     */
    @Override
    public void renderA(ClientUtils clientUtils, Transform transform, int originX, int originZ, float scale) {
        double[] current = this.host.getPrecisePosition(-1744389310);
        current[0] -= originX;
        current[2] -= originZ;
        double[] next = this.sampleCurrentPoint(-1268013691);
        next[0] -= originX;
        next[2] -= originZ;
        current[1] *= -1.0;
        next[1] *= -1.0;
        Vector3 direction = Vector3.obtain();
        direction.x = (float)(next[0] - current[0]);
        direction.y = (float)(next[1] - current[1]);
        direction.z = (float)(next[2] - current[2]);
        direction.normalize();
        Quaternion rotation = new Quaternion();
        rotation.setAxisAngle(direction, scale);
        Vector3 lateralOffset = Vector3.crossOf(Vector3.crossOf(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
        lateralOffset.rotate(rotation);
        transform.lookAt(current[0], current[1], current[2], next[0], next[1], next[2], lateralOffset.x, lateralOffset.y, lateralOffset.z);
        lateralOffset.recycle();
    }

    /**
     * Returns the new velocity from the spline length, the old velocity and a slice of at most one
     * fixed step; advanceTime adds the result straight to time, so it is a distance per step.
     */
    abstract float stepValue(float splineLength, float velocity, float stepSize, int dummy);

    abstract float computeSpeed(float distanceRatio, float elapsedTime, float startValue);

    abstract float computeEase(float distanceRatio, float elapsedTime, float startValue);

    abstract void resetState();

    abstract void finishState();

    abstract void readStateRecord(PacketBuffer buffer, int keyframeCount);

    /**
     * Starts on the first spline with no progress; keyframes is not set here, so the track reports
     * inactive until a read or an append.
     */
    KeyframeTrack(MotionHost spawner) {
        super(spawner);
        try {
            this.index = 0;
            this.time = 0.0F;
            this.velocity = 0.0F;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.<init>(" + ')');
        }
    }

    /**
     * Same wait-then-march update as tick, with the same waits, fixed step and spline switch.
     */
    @Override
    public void step(float delta) {
        BezierSpline segment = this.keyframes[this.index * 1491179415];
        if (this.durations[1491179415 * this.index] > 0.0F) {
            if (this.durations[this.index * 1491179415] >= delta) {
                this.durations[this.index * 1491179415] -= delta;
                return;
            }
            delta -= this.durations[1491179415 * this.index];
            this.durations[1491179415 * this.index] = 0.0F;
        }
        float timeStep = 1.0F / GameApplet.getTargetFps();
        while (delta > 0.0F) {
            float limit = segment.totalLength();
            if (this.time >= limit) {
                if (1 + this.index * 1491179415 == this.keyframes.length) {
                    return;
                }
                if (this.durations[this.index * 1491179415 + 1] >= delta) {
                    this.durations[1491179415 * this.index + 1] -= delta;
                    return;
                }
                this.index -= 1553311705;
                delta -= this.durations[1491179415 * this.index];
                this.durations[this.index * 1491179415] = 0.0F;
                nextSegment(1912370609);
                this.time = 0.0F;
                this.velocity = 0.0F;
                segment = this.keyframes[this.index * 1491179415];
                limit = segment.totalLength();
            }
            while (delta > 0.0F && this.time < limit) {
                this.velocity = stepValue(limit, this.velocity, Math.min(delta, timeStep), -1859627536);
                delta -= timeStep;
                advanceTime(this.velocity, limit, -1186858863);
            }
        }
    }

    abstract void readExtra(PacketBuffer buffer, int keyframeCount);

    /**
     * Same update as tick, but any RuntimeException, such as an index past the arrays after an
     * empty read, is rethrown through ErrorReporter.wrapError with this method's tag.
     */
    @Override
    public void update(float deltaTime, byte dummy) {
        try {
            BezierSpline spline = this.keyframes[this.index * 1491179415];
            if (this.durations[1491179415 * this.index] > 0.0F) {
                if (this.durations[1491179415 * this.index] >= deltaTime) {
                    this.durations[this.index * 1491179415] -= deltaTime;
                    return;
                }

                deltaTime -= this.durations[this.index * 1491179415];
                this.durations[1491179415 * this.index] = 0.0F;
            }

            float stepSize = 1.0F / GameApplet.getTargetFps();
            while (deltaTime > 0.0F) {
                float currentLimit = spline.totalLength();
                if (this.time >= currentLimit) {
                    if (1491179415 * this.index + 1 == this.keyframes.length) {
                        return;
                    }

                    if (this.durations[this.index * 1491179415 + 1] >= deltaTime) {
                        this.durations[this.index * 1491179415 + 1] -= deltaTime;
                        return;
                    }

                    this.index -= 1553311705;
                    deltaTime -= this.durations[1491179415 * this.index];
                    this.durations[this.index * 1491179415] = 0.0F;
                    this.nextSegment(2053177055);
                    this.time = 0.0F;
                    this.velocity = 0.0F;
                    spline = this.keyframes[this.index * 1491179415];
                    currentLimit = spline.totalLength();
                }

                while (deltaTime > 0.0F && this.time < currentLimit) {
                    this.velocity = this.stepValue(currentLimit, this.velocity, Math.min(deltaTime, stepSize), -1583641203);
                    deltaTime -= stepSize;
                    this.advanceTime(this.velocity, currentLimit, 1428205669);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.p(" + ')');
        }
    }

    /**
     * Same lookup as sampleCurrent and sampleCurrentPoint: the spline at the decoded index,
     * evaluated at time.
     */
    double[] samplePoint() {
        return this.keyframes[1491179415 * this.index].pointAt(this.time);
    }

    /**
     * Like isActive and isReady, this only tests whether keyframes exists.
     */
    @Override
    public boolean isVisible() {
        return null != this.keyframes;
    }

    /**
     * Builds a pooled vector from the sample point, narrowing each coordinate to float; unlike the
     * render methods, no origin shift or y flip is applied.
     */
    @Override
    public Vector3 getPositionCopy() {
        Vector3 result = Vector3.obtain();
        double[] samples = this.keyframes[1491179415 * this.index].pointAt(this.time);
        result.x = (float)samples[0];
        result.y = (float)samples[1];
        result.z = (float)samples[2];
        return result;
    }

    @Override
    public Vector3 getTargetCopy() {
        return this.getPosition(-1960986070);
    }

    /**
     * Same decoding as read, without the error wrapping; the record count still comes from one
     * unsigned byte.
     */
    @Override
    public void readData(PacketBuffer buffer) {
        this.time = 0.0F;
        this.velocity = 0.0F;
        this.index = 0;
        int keyframeCount = buffer.readUnsignedByte(-1585620707);
        this.keyframes = new BezierSpline[keyframeCount];
        this.durations = new float[keyframeCount];

        for (int i = 0; i < keyframeCount; ++i) {
            this.keyframes[i] = new BezierSpline(buffer);
            this.durations[i] = buffer.readFloat(276638887);
        }

        this.readKeyframes(buffer, keyframeCount, -1997721047);
    }

    /**
     * Same decoding as read and readData, resetting progress before reading the records.
     */
    @Override
    public void readBuffer(PacketBuffer buffer) {
        this.time = 0.0F;
        this.velocity = 0.0F;
        this.index = 0;
        int keyframeCount = buffer.readUnsignedByte(-2088213918);

        this.keyframes = new BezierSpline[keyframeCount];
        this.durations = new float[keyframeCount];

        for (int i = 0; i < keyframeCount; ++i) {
            this.keyframes[i] = new BezierSpline(buffer);
            this.durations[i] = buffer.readFloat(276638887);
        }

        this.readKeyframes(buffer, keyframeCount, 849729249);
    }

    /**
     * Same camera steps as render: shifted host position as eye, shifted sample point as target,
     * rolled side vector as up.
     */
    @Override
    public void renderB(ClientUtils clientUtils, Transform transform, int originX, int originZ, float scale) {
        double[] current = this.host.getPrecisePosition(-1923767190);
        current[0] -= (double)originX;
        current[2] -= (double)originZ;
        double[] next = this.sampleCurrentPoint(-1268013691);
        next[0] -= (double)originX;
        next[2] -= (double)originZ;
        current[1] *= -1.0D;
        next[1] *= -1.0D;
        Vector3 direction = Vector3.obtain();
        direction.x = (float)(next[0] - current[0]);
        direction.y = (float)(next[1] - current[1]);
        direction.z = (float)(next[2] - current[2]);
        direction.normalize();
        Quaternion rotation = new Quaternion();
        rotation.setAxisAngle(direction, scale);
        Vector3 lateralOffset = Vector3.crossOf(Vector3.crossOf(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
        lateralOffset.rotate(rotation);
        transform.lookAt(current[0], current[1], current[2], next[0], next[1], next[2], lateralOffset.x, lateralOffset.y, lateralOffset.z);
        lateralOffset.recycle();
    }

    /**
     * Same camera steps as render and renderB, with no error wrapping.
     */
    @Override
    public void renderC(ClientUtils clientUtils, Transform transform, int originX, int originZ, float scale) {
            double[] current = this.host.getPrecisePosition(-1797639371);
            current[0] -= (double)originX;
            current[2] -= (double)originZ;
            double[] next = this.sampleCurrentPoint(-1268013691);
            next[0] -= (double)originX;
            next[2] -= (double)originZ;
            current[1] *= -1.0D;
            next[1] *= -1.0D;
            Vector3 direction = Vector3.obtain();
            direction.x = (float)(next[0] - current[0]);
            direction.y = (float)(next[1] - current[1]);
            direction.z = (float)(next[2] - current[2]);
            direction.normalize();
            Quaternion rotation = new Quaternion();
            rotation.setAxisAngle(direction, scale);
            Vector3 lateralOffset = Vector3.crossOf(Vector3.crossOf(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
            lateralOffset.rotate(rotation);
            transform.lookAt(current[0], current[1], current[2], next[0], next[1], next[2], lateralOffset.x, lateralOffset.y, lateralOffset.z);
            lateralOffset.recycle();
    }

    /**
     * Called last by each read method with the record count, so a subclass can read per-keyframe
     * data that follows the splines in the buffer.
     */
    abstract void readKeyframes(PacketBuffer buffer, int keyframeCount, int dummy);

    /**
     * Same growth as addKeyframeChecked, unwrapped; each append copies every array, so n appends
     * cost on the order of n² element copies.
     */
    public void appendKeyframe(BezierSpline keyframe, int keyframeId, float duration) {
        if (keyframes == null) {
            keyframes = new BezierSpline[]{keyframe};
            durations = new float[]{duration};
            keyframeIds = new int[]{keyframeId};
        } else {
            BezierSpline[] newKeyframes = new BezierSpline[keyframes.length + 1];
            float[] newDurations = new float[keyframes.length + 1];
            int[] newKeyframeIds = new int[keyframes.length + 1];
            System.arraycopy(keyframes, 0, newKeyframes, 0, keyframes.length);
            System.arraycopy(durations, 0, newDurations, 0, keyframes.length);
            System.arraycopy(keyframeIds, 0, newKeyframeIds, 0, keyframes.length);
            keyframes = newKeyframes;
            durations = newDurations;
            keyframeIds = newKeyframeIds;
            keyframes[keyframes.length - 1] = keyframe;
            durations[durations.length - 1] = duration;
            keyframeIds[keyframeIds.length - 1] = keyframeId;
        }
    }

    /**
     * Adds at the end, not at a chosen position, with the same steps as appendKeyframe.
     */
    public void insertKeyframe(BezierSpline keyframe, int keyframeId, float duration) {
        if (keyframes == null) {
            keyframes = new BezierSpline[]{keyframe};
            durations = new float[]{duration};
            keyframeIds = new int[]{keyframeId};
        } else {
            BezierSpline[] newKeyframes = new BezierSpline[keyframes.length + 1];
            float[] newDurations = new float[keyframes.length + 1];
            int[] newKeyframeIds = new int[keyframes.length + 1];
            System.arraycopy(keyframes, 0, newKeyframes, 0, keyframes.length);
            System.arraycopy(durations, 0, newDurations, 0, keyframes.length);
            System.arraycopy(keyframeIds, 0, newKeyframeIds, 0, keyframes.length);
            keyframes = newKeyframes;
            durations = newDurations;
            keyframeIds = newKeyframeIds;
            keyframes[keyframes.length - 1] = keyframe;
            durations[durations.length - 1] = duration;
            keyframeIds[keyframeIds.length - 1] = keyframeId;
        }
    }

    /**
     * Same clamp as advanceTime; time never passes limit, so 3 plus 4 with limit 5 gives 5.
     */
    void advanceClamped(float delta, float limit) {
        time += delta;
        if (time > limit) {
            time = limit;
        }
    }

    /**
     * tick, step, update and advance hold the same steps, so callers get identical motion through
     * any of them.
     */
    @Override
    public void advance(float deltaTime) {
        BezierSpline spline = keyframes[index * 1491179415];

        if (durations[1491179415 * index] > 0.0F) {
            if (durations[index * 1491179415] >= deltaTime) {
                durations[1491179415 * index] -= deltaTime;
                return;
            }
            deltaTime -= durations[index * 1491179415];
            durations[1491179415 * index] = 0.0F;
        }

        float stepSize = 1.0F / GameApplet.getTargetFps();

        while (deltaTime > 0.0F) {
            float currentLimit = spline.totalLength();
            if (time >= currentLimit) {
                if (1 + index * 1491179415 == keyframes.length) {
                    return;
                }

                if (durations[1 + index * 1491179415] >= deltaTime) {
                    durations[1 + 1491179415 * index] -= deltaTime;
                    return;
                }

                index -= 1553311705;
                deltaTime -= durations[1491179415 * index];
                durations[1491179415 * index] = 0.0F;
                nextSegment(2088675014);
                time = 0.0F;
                velocity = 0.0F;
                spline = keyframes[1491179415 * index];
                currentLimit = spline.totalLength();
            }

            while (deltaTime > 0.0F && time < currentLimit) {
                velocity = stepValue(currentLimit, velocity, Math.min(deltaTime, stepSize), -1034522176);
                deltaTime -= stepSize;
                advanceTime(velocity, currentLimit, -271475457);
            }
        }
    }

    /**
     * Returns a pooled vector holding the current spline point; getTarget and getTargetCopy both
     * route here.
     */
    @Override
    public Vector3 getPosition(int dummy) {
        try {
            Vector3 result = Vector3.obtain();
            double[] samples = this.keyframes[1491179415 * this.index].pointAt(this.time);
            result.x = (float) samples[0];
            result.y = (float) samples[1];
            result.z = (float) samples[2];
            return result;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.a(" + ')');
        }
    }

    static final void remainderOp(ClientScriptState state, int dummy) {
        try {
            // Shrinks the scaled size by twice the push step, so left and right are the two
            // entries at and above the new size, left being the deeper one.
            state.intStackSize -= 402182018;
            int left = state.intStack[-40654783 * state.intStackSize];
            int right = state.intStack[state.intStackSize * -40654783 + 1];
            // Pushes one result in place of the two operands; Java's % keeps the dividend's sign,
            // so 7 % 3 is 1 and -7 % 3 is -1. A right of 0 throws ArithmeticException, which is
            // wrapped below.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = left % right;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.acd(" + ')');
        }
    }

    static void pushFlagResult(ClientScriptState state, byte dummy) {
        try {
            // Pushes 1 when UpdateHandler2.isWindows returns true and 0 otherwise.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = UpdateHandler2.isWindows((byte) -74) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alb.z(" + ')');
        }
    }
}
