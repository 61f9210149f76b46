/*
 * Holds one camera that orbits a focus position supplied by its host, and can also move that
 * focus. Setter methods record pending rotation and movement in static int fields. Each of tick,
 * step, advance and update consumes them: the rotation becomes quaternion multiplications written
 * to both transform and savedTransform, and, when the host flag reads Flagged.NO, the movement
 * shifts an ActorEntity's tile position along the camera's axes, clamped to static bounds set by
 * the setBounds family. Position getters place the camera 1000 units from the focus, and the
 * render methods build the view transform for drawing. The lookAt-based methods set transform
 * alone and leave savedTransform unchanged.
 */
package unnamed;

/**
 * The pending and bounds fields are static, so every instance shares them; only transform and
 * savedTransform belong to each instance.
 */
public class CameraController extends TetherBase {

    /**
     * X movement delta
     */
    static int moveX = 0;

    /**
     * Z movement delta
     */
    static int moveZ = 0;

    /**
     * Vertical rotation angle (pitch)
     */
    static int rotationX = 0;

    /**
     * Horizontal rotation angle (yaw)
     */
    static int rotationY = 0;

    /**
     * Minimum X camera limit
     */
    static float minX = -1;

    /**
     * Maximum X camera limit
     */
    static float maxX = -1;

    /**
     * Minimum Y camera limit
     */
    static float minY = -1;

    /**
     * Maximum Y camera limit
     */
    static float maxY = -1;

    /**
     * Minimum Z camera limit
     */
    static float minZ = -1;

    /**
     * Maximum Z camera limit
     */
    static float maxZ = -1;

    /**
     * Saved camera transform state
     */
    final Quaternion savedTransform;

    /**
     * Current camera transform
     */
    final Quaternion transform;

    /**
     * Set pending vertical rotation
     */
    public void setRotationXAbsolute(int amount) {
        // Assigns rather than adds, so a second call before the next tick replaces the first
        // amount. The product is taken in int arithmetic and wraps on overflow; the tick methods
        // multiply the stored value by a constant of their own before turning it into an angle.
        rotationX = -673288849 * amount;
    }

    /**
     * Set pending vertical rotation
     */
    public void setRotationXMasked(int amount, byte check) {
        try {
            // Same assignment as setRotationXAbsolute; any RuntimeException is rethrown through
            // ErrorReporter.wrapError with a fixed tag string.
            rotationX = -673288849 * amount;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.m(" + ')');
        }
    }

    /**
     * Set pending vertical rotation
     */
    public void setRotationXDelta(int amount) {
        // Identical to setRotationXAbsolute: the pending pitch is overwritten, not accumulated.
        rotationX = -673288849 * amount;
    }

    /**
     * Set pending vertical rotation
     */
    public void setRotationXStep(int amount) {
        // Identical to setRotationXAbsolute; the value stays pending until one of the tick methods
        // applies it and zeroes it.
        rotationX = -673288849 * amount;
    }

    /**
     * Set pending horizontal rotation
     */
    public void setRotationY(int amount) {
        // Stores the scaled yaw amount for the next tick, step, advance or update, which zero it
        // once applied; the int multiplication wraps on overflow, and a later call overwrites an
        // unapplied value.
        rotationY = amount * -591770063;
    }

    /**
     * Set pending horizontal rotation
     */
    public void setRotationYStep(int amount) {
        rotationY = amount * -591770063;
    }

    /**
     * Set pending horizontal rotation
     */
    public void setRotationYOffset(int amount) {
        rotationY = amount * -591770063;
    }

    /**
     * Set pending horizontal rotation
     */
    public void setRotationYMasked(int amount, int check) {
        try {
            // Same assignment as setRotationY, wrapped so a RuntimeException is rethrown through
            // ErrorReporter.wrapError.
            rotationY = amount * -591770063;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.r(" + ')');
        }
    }

    /**
     * Set pending Z movement
     */
    public void setMoveZ(int amount) {
        // Overwrites any pending Z movement; the stored product is scaled again in the tick
        // methods to build the forward offset vector.
        moveZ = amount * -1931204693;
    }

    /**
     * Set pending X movement
     */
    public void setMoveX(int amount) {
        // Overwrites pending X movement. The tick methods build the sideways offset from it, and
        // it stays set until one of them runs with the host flag at Flagged.NO.
        moveX = -2147281213 * amount;
    }

    /**
     * Set pending X movement
     */
    public void setMoveXStep(int amount) {
        moveX = -2147281213 * amount;
    }

    /**
     * Set pending X movement
     */
    public void setMoveXOffset(int amount) {
        moveX = -2147281213 * amount;
    }

    /**
     * Set pending Z movement
     */
    public void setMoveZOffset(int amount) {
        moveZ = amount * -1931204693;
    }

    /**
     * Get camera position around the focus point
     */
    @Override
    public Vector3 getPositionCopy() {
        // The camera sits 1000 units from the focus: (0,0,1000) is rotated by the conjugate of
        // transform, its Y is negated as the render methods also negate Y, and the focus position
        // is added. If transform is the identity rotation, a focus at (100, 50, 200) yields (100,
        // 50, 1200).
        final Vector3 position = new Vector3(0.0F, 0.0F, 1000.0F);
        position.rotate(Quaternion.conjugate(this.transform));
        position.y *= -1.0F;

        // isReady, isActive and isVisible report false when this host position is null, so callers
        // can test one of them before asking for the camera position.
        final Vector3 playerPos = this.host.getPosition((byte) 32);
        position.add(playerPos);

        return position;
    }

    /**
     * Set pending Z movement
     */
    public void setMoveZStep(int amount) {
        moveZ = amount * -1931204693;
    }

    /**
     * Orients the camera toward the given direction
     */
    public void translateView(int x, int y, int z) {
        // Builds a rotation facing the direction (x, -y, z) from the origin, with +Y as up; Y is
        // negated to match the negated Y used elsewhere in this class. Only transform changes, so
        // getTarget and getTargetCopy, which read savedTransform, still report the old
        // orientation.
        final Transform view = new Transform();
        view.lookAt(0.0, 0.0, 0.0, (double) x, (double) (-y), (double) z, 0.0F, 1.0F, 0.0F);

        final Matrix3 matrix = new Matrix3();
        // The rotation part of the look-at transform goes through a 3x3 matrix into a quaternion,
        // which is normalized before it replaces transform.
        view.storeRotation(matrix.values);
        final Quaternion rotation = matrix.toQuaternion();
        rotation.normalize();

        this.transform.set(rotation);
    }

    /**
     * Orients the camera toward the given direction
     */
    public void resetView(int x, int y, int z) {
        // Same steps as translateView: look along (x, -y, z) and store the normalized rotation in
        // transform only.
        final Transform view = new Transform();
        view.lookAt(0.0, 0.0, 0.0, (double) x, (double) (-y), (double) z, 0.0F, 1.0F, 0.0F);

        final Matrix3 matrix = new Matrix3();
        view.storeRotation(matrix.values);
        final Quaternion rotation = matrix.toQuaternion();
        rotation.normalize();

        this.transform.set(rotation);
    }

    /**
     * Orients the camera toward the given direction
     */
    public void offsetView(int x, int y, int z) {
        // Same steps as translateView; savedTransform is left untouched.
        final Transform view = new Transform();
        view.lookAt(0.0, 0.0, 0.0, (double) x, (double) (-y), (double) z, 0.0F, 1.0F, 0.0F);

        final Matrix3 matrix = new Matrix3();
        view.storeRotation(matrix.values);
        final Quaternion rotation = matrix.toQuaternion();
        rotation.normalize();

        this.transform.set(rotation);
    }

    /**
     * Get camera position for rendering
     */
    @Override
    public Vector3 getPosition(int check) {
        // Same computation as getPositionCopy: the focus position plus (0,0,1000) rotated by the
        // conjugate of transform, with Y negated; exceptions are rethrown via
        // ErrorReporter.wrapError.
        try {
            final Vector3 position = new Vector3(0.0F, 0.0F, 1000.0F);
            position.rotate(Quaternion.conjugate(this.transform));
            position.y *= -1.0F;

            final Vector3 playerPos = this.host.getPosition((byte) -13);
            position.add(playerPos);

            return position;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.a(" + ')');
        }
    }

    /**
     * Get camera position from the saved transform
     */
    @Override
    public Vector3 getTarget(int check) {
        try {
            final Vector3 position = new Vector3(0.0F, 0.0F, 1000.0F);
            // Uses savedTransform, the rotation last stored by updateTransform, rather than
            // transform. Until updateTransform runs, savedTransform still holds the NaN components
            // set in the constructor.
            position.rotate(Quaternion.conjugate(this.savedTransform));
            position.y *= -1.0F;

            final Vector3 playerPos = this.host.getPosition((byte) -55);
            position.add(playerPos);

            return position;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.o(" + ')');
        }
    }

    /**
     * Loads the camera view into the given transform
     */
    @Override
    public void renderA(ClientUtils utils, Transform overlay, int x, int z, float scale) {
        // Focus point relative to the given origin
        final Vector3 pos = Vector3.obtain(this.host.getPosition((byte) 83));
        // Shifts the focus into coordinates relative to the (x, z) origin and negates Y. For a
        // focus of (1000, 300, 2000) with x = 512 and z = 1024, pos becomes (488, -300, 976).
        pos.x -= (float) x;
        pos.z -= (float) z;
        pos.y *= -1.0F;

        // The overlay is first placed at pos with the conjugate camera rotation; inverting that
        // placement turns it into the mapping from world space into camera space.
        overlay.setRotation(Quaternion.conjugate(this.transform));
        overlay.translate(pos);
        overlay.invert();
        // pos came from Vector3.obtain and is handed back with release, so it must not be used
        // after this line.
        pos.release();
    }

    /**
     * Loads the camera view into the given transform
     */
    @Override
    public void render(ClientUtils utils, Transform overlay, int x, int z, float scale, int flags) {
        try {
            // Focus point relative to the given origin
            final Vector3 pos = Vector3.obtain(this.host.getPosition((byte) -45));
            // Same origin shift and Y negation as renderA, followed by the same rotate, translate
            // and invert sequence.
            pos.x -= (float) x;
            pos.z -= (float) z;
            pos.y *= -1.0F;

            overlay.setRotation(Quaternion.conjugate(this.transform));
            overlay.translate(pos);
            overlay.invert();
            pos.release();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.l(" + ')');
        }
    }

    /**
     * Check if the transform is set and a focus point exists
     */
    @Override
    public boolean isReady(int check) {
        try {
            // True only when transform.x is not NaN and the host returns a non-null position; the
            // position getters and render methods read both.
            return !Float.isNaN(this.transform.x) && this.host.getPosition((byte) -109) != null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.e(" + ')');
        }
    }

    /**
     * Loads the camera view into the given transform
     */
    @Override
    public void renderB(ClientUtils utils, Transform overlay, int x, int z, float scale) {
        // Focus point relative to the given origin
        final Vector3 pos = Vector3.obtain(this.host.getPosition((byte) 21));
        // Same view construction as renderA: relative focus, negated Y, conjugate rotation,
        // translate, invert, then release of the pooled vector.
        pos.x -= (float) x;
        pos.z -= (float) z;
        pos.y *= -1.0F;

        overlay.setRotation(Quaternion.conjugate(this.transform));
        overlay.translate(pos);
        overlay.invert();
        pos.release();
    }

    /**
     * Loads the camera view into the given transform
     */
    @Override
    public void renderC(ClientUtils utils, Transform overlay, int x, int z, float scale) {
        final Vector3 pos = Vector3.obtain(this.host.getPosition((byte) -107));
        // Same view construction as renderA, again releasing pos once the overlay holds the
        // result.
        pos.x -= (float) x;
        pos.z -= (float) z;
        pos.y *= -1.0F;

        overlay.setRotation(Quaternion.conjugate(this.transform));
        overlay.translate(pos);
        overlay.invert();
        pos.release();
    }

    /**
     * Check if the transform is set and a focus point exists
     */
    @Override
    public boolean isActive() {
        // Same test as isReady, without the exception wrapper.
        return !Float.isNaN(this.transform.x) && this.host.getPosition((byte) 95) != null;
    }

    /**
     * Copy current camera transform
     */
    public Quaternion copyTransform(byte check) {
        try {
            // tick, step, advance and update start from this new Quaternion and multiply rotations
            // into it before writing it back through updateTransform.
            return new Quaternion(this.transform);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.ah(" + ')');
        }
    }

    /**
     * Copy current camera transform
     */
    public Quaternion getTransformCopy() {
        return new Quaternion(this.transform);
    }

    /**
     * Write transform to the stream
     */
    @Override
    public void read(PacketBuffer stream, int check) {
        try {
            // Writes transform into stream through writeTo; nothing is read from the stream.
            this.transform.writeTo(stream);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.v(" + ')');
        }
    }

    /**
     * Check if the transform is set and a focus point exists
     */
    @Override
    public boolean isVisible() {
        // Same NaN and non-null position test as isReady.
        return !Float.isNaN(this.transform.x) && this.host.getPosition((byte) -3) != null;
    }

    /**
     * Get camera position from the saved transform
     */
    @Override
    public Vector3 getTargetCopy() {
        final Vector3 position = new Vector3(0.0F, 0.0F, 1000.0F);
        // Like getTarget: the orbit offset comes from savedTransform, not from transform.
        position.rotate(Quaternion.conjugate(this.savedTransform));
        position.y *= -1.0F;

        final Vector3 playerPos = this.host.getPosition((byte) -19);
        position.add(playerPos);

        return position;
    }

    /**
     * Write transform to the stream
     */
    @Override
    public void readData(PacketBuffer stream) {
        // Writes transform to the stream, as read does.
        this.transform.writeTo(stream);
    }

    /**
     * Write transform to the stream
     */
    @Override
    public void readBuffer(PacketBuffer stream) {
        // Writes transform to the stream, as read does.
        this.transform.writeTo(stream);
    }

    /**
     * Clamp camera position to bounds
     */
    void clampToBounds(Vector3 pos, byte check) {
        try {
            // A bound of exactly -1.0 means that side is unbounded, so each test checks for it
            // before comparing. With minX = 0, a pos.x of -30 becomes 0; with maxX = -1.0, any
            // large x passes unchanged. The vector is changed in place.
            if (CameraController.minX != -1.0F && pos.x < CameraController.minX) {
                pos.x = CameraController.minX;
            }
            if (-1.0F != CameraController.maxX && pos.x > CameraController.maxX) {
                pos.x = CameraController.maxX;
            }
            // Y is clamped in the same negated-Y frame that setBounds uses when it builds minY and
            // maxY from -center.y.
            if (CameraController.minY != -1.0F && pos.y < CameraController.minY) {
                pos.y = CameraController.minY;
            }
            if (CameraController.maxY != -1.0F && pos.y > CameraController.maxY) {
                pos.y = CameraController.maxY;
            }
            if (CameraController.minZ != -1.0F && pos.z < CameraController.minZ) {
                pos.z = CameraController.minZ;
            }
            if (-1.0F != CameraController.maxZ && pos.z > CameraController.maxZ) {
                pos.z = CameraController.maxZ;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.h(" + ')');
        }
    }

    /**
     * Clamp camera position to bounds (variant)
     */
    void clampPosition(Vector3 pos) {
        // Same clamping as clampToBounds, without the exception wrapper; pos is modified in place.
        if (CameraController.minX != -1.0F && pos.x < CameraController.minX) {
            pos.x = CameraController.minX;
        }
        if (-1.0F != CameraController.maxX && pos.x > CameraController.maxX) {
            pos.x = CameraController.maxX;
        }
        if (CameraController.minY != -1.0F && pos.y < CameraController.minY) {
            pos.y = CameraController.minY;
        }
        if (CameraController.maxY != -1.0F && pos.y > CameraController.maxY) {
            pos.y = CameraController.maxY;
        }
        if (CameraController.minZ != -1.0F && pos.z < CameraController.minZ) {
            pos.z = CameraController.minZ;
        }
        if (-1.0F != CameraController.maxZ && pos.z > CameraController.maxZ) {
            pos.z = CameraController.maxZ;
        }
    }

    /**
     * Clamp camera position to bounds (variant 2)
     */
    void clampPositionAlt(Vector3 pos) {
        // Same per-axis clamping and -1.0 sentinel handling as clampToBounds.
        if (CameraController.minX != -1.0F && pos.x < CameraController.minX) {
            pos.x = CameraController.minX;
        }
        if (-1.0F != CameraController.maxX && pos.x > CameraController.maxX) {
            pos.x = CameraController.maxX;
        }
        if (CameraController.minY != -1.0F && pos.y < CameraController.minY) {
            pos.y = CameraController.minY;
        }
        if (CameraController.maxY != -1.0F && pos.y > CameraController.maxY) {
            pos.y = CameraController.maxY;
        }
        if (CameraController.minZ != -1.0F && pos.z < CameraController.minZ) {
            pos.z = CameraController.minZ;
        }
        if (-1.0F != CameraController.maxZ && pos.z > CameraController.maxZ) {
            pos.z = CameraController.maxZ;
        }
    }

    /**
     * Clamp camera position to bounds (variant 3)
     */
    void clampPositionAlt2(Vector3 pos) {
        // Same per-axis clamping and -1.0 sentinel handling as clampToBounds.
        if (CameraController.minX != -1.0F && pos.x < CameraController.minX) {
            pos.x = CameraController.minX;
        }
        if (-1.0F != CameraController.maxX && pos.x > CameraController.maxX) {
            pos.x = CameraController.maxX;
        }
        if (CameraController.minY != -1.0F && pos.y < CameraController.minY) {
            pos.y = CameraController.minY;
        }
        if (CameraController.maxY != -1.0F && pos.y > CameraController.maxY) {
            pos.y = CameraController.maxY;
        }
        if (CameraController.minZ != -1.0F && pos.z < CameraController.minZ) {
            pos.z = CameraController.minZ;
        }
        if (-1.0F != CameraController.maxZ && pos.z > CameraController.maxZ) {
            pos.z = CameraController.maxZ;
        }
    }

    /**
     * Store the given rotation and apply it to the camera
     */
    public void updateTransform(Quaternion transform, int check) {
        // Inside this method, an unqualified transform is the parameter, while this.transform is
        // the field. The parameter's four components go into savedTransform first, and the field
        // is then set from savedTransform, so both fields end with the same rotation.
        try {
            // Copy transform values
            this.savedTransform.x = transform.x;
            this.savedTransform.y = transform.y;
            this.savedTransform.z = transform.z;
            this.savedTransform.w = transform.w;

            this.transform.set(this.savedTransform);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.i(" + ')');
        }
    }

    /**
     * Store the given rotation and apply it to the camera
     */
    public void updateTransformDirect(Quaternion transform) {
        this.savedTransform.x = transform.x;
        this.savedTransform.y = transform.y;
        this.savedTransform.z = transform.z;
        this.savedTransform.w = transform.w;
        this.transform.set(this.savedTransform);
    }

    /**
     * Orients the camera toward the given direction
     */
    public void setTranslation(int x, int y, int z) {
        // Same look-at steps as translateView; only transform is replaced.
        final Transform view = new Transform();
        view.lookAt(0.0, 0.0, 0.0, (double) x, (double) (-y), (double) z, 0.0F, 1.0F, 0.0F);

        final Matrix3 matrix = new Matrix3();
        view.storeRotation(matrix.values);
        final Quaternion rotation = matrix.toQuaternion();
        rotation.normalize();

        this.transform.set(rotation);
    }

    /**
     * Orients the camera toward the given direction
     */
    public void translateWithPadding(int x, int y, int z, int check) {
        try {
            // Same look-at steps as translateView, with a RuntimeException rethrown through
            // ErrorReporter.wrapError.
            final Transform view = new Transform();
            view.lookAt(0.0, 0.0, 0.0, (double) x, (double) (-y), (double) z, 0.0F, 1.0F, 0.0F);

            final Matrix3 matrix = new Matrix3();
            view.storeRotation(matrix.values);
            final Quaternion rotation = matrix.toQuaternion();
            rotation.normalize();

            this.transform.set(rotation);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.c(" + ')');
        }
    }

    /**
     * Set camera boundaries around a center; -1 leaves that side unbounded
     */
    public void setBounds(Vector3 center, int minXOffset, int maxXOffset, int minZOffset, int maxZOffset, int minYOffset, int maxYOffset, byte flag) {
        try {
            // Each offset counts 512-unit steps from center, and -1 stores the -1.0 sentinel that
            // the clamp methods read as no limit. Example: center (1024, 200, 2048) with
            // minXOffset 2 and maxXOffset 3 gives minX 0 and maxX 2560. In the parameter list the
            // Z offsets come before the Y offsets.
            CameraController.minX = minXOffset == -1 ? -1.0F : center.x - (float) (512 * minXOffset);
            CameraController.maxX = -1 == maxXOffset ? -1.0F : (float) (512 * maxXOffset) + center.x;
            // Y bounds are built around -center.y: with center.y 200, minYOffset 1 gives minY -712
            // and maxYOffset 1 gives maxY 312. A bound that works out to exactly -1.0 is likewise
            // read as no limit by the clamp methods.
            CameraController.minY = -1 == minYOffset ? -1.0F : -center.y - (float) (512 * minYOffset);
            CameraController.maxY = -1 == maxYOffset ? -1.0F : (float) (maxYOffset * 512) + (-center.y);
            CameraController.minZ = minZOffset == -1 ? -1.0F : center.z - (float) (512 * minZOffset);
            CameraController.maxZ = maxZOffset == -1 ? -1.0F : (float) (maxZOffset * 512) + center.z;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.s(" + ')');
        }
    }

    /**
     * Set camera boundaries (variant)
     */
    public void setBoundsAlt(Vector3 center, int minXOffset, int maxXOffset, int minZOffset, int maxZOffset, int minYOffset, int maxYOffset) {
        // Same bound arithmetic as setBounds; the results go into the shared static fields, so
        // they apply to every instance.
        CameraController.minX = minXOffset == -1 ? -1.0F : center.x - (float) (512 * minXOffset);
        CameraController.maxX = -1 == maxXOffset ? -1.0F : (float) (512 * maxXOffset) + center.x;
        CameraController.minY = -1 == minYOffset ? -1.0F : -center.y - (float) (512 * minYOffset);
        CameraController.maxY = -1 == maxYOffset ? -1.0F : (float) (maxYOffset * 512) + (-center.y);
        CameraController.minZ = minZOffset == -1 ? -1.0F : center.z - (float) (512 * minZOffset);
        CameraController.maxZ = maxZOffset == -1 ? -1.0F : (float) (maxZOffset * 512) + center.z;
    }

    /**
     * Set camera boundaries (variant 2)
     */
    public void setBoundsAlt2(Vector3 center, int minXOffset, int maxXOffset, int minZOffset, int maxZOffset, int minYOffset, int maxYOffset) {
        // Same bound arithmetic and -1 sentinel as setBounds.
        CameraController.minX = minXOffset == -1 ? -1.0F : center.x - (float) (512 * minXOffset);
        CameraController.maxX = -1 == maxXOffset ? -1.0F : (float) (512 * maxXOffset) + center.x;
        CameraController.minY = -1 == minYOffset ? -1.0F : -center.y - (float) (512 * minYOffset);
        CameraController.maxY = -1 == maxYOffset ? -1.0F : (float) (maxYOffset * 512) + (-center.y);
        CameraController.minZ = minZOffset == -1 ? -1.0F : center.z - (float) (512 * minZOffset);
        CameraController.maxZ = maxZOffset == -1 ? -1.0F : (float) (maxZOffset * 512) + center.z;
    }

    /**
     * Set camera boundaries (variant 3)
     */
    public void setBoundsWithTolerance(Vector3 center, int minXOffset, int maxXOffset, int minZOffset, int maxZOffset, int minYOffset, int maxYOffset) {
        // Same bound arithmetic and -1 sentinel as setBounds.
        CameraController.minX = minXOffset == -1 ? -1.0F : center.x - (float) (512 * minXOffset);
        CameraController.maxX = -1 == maxXOffset ? -1.0F : (float) (512 * maxXOffset) + center.x;
        CameraController.minY = -1 == minYOffset ? -1.0F : -center.y - (float) (512 * minYOffset);
        CameraController.maxY = -1 == maxYOffset ? -1.0F : (float) (maxYOffset * 512) + (-center.y);
        CameraController.minZ = minZOffset == -1 ? -1.0F : center.z - (float) (512 * minZOffset);
        CameraController.maxZ = maxZOffset == -1 ? -1.0F : (float) (maxZOffset * 512) + center.z;
    }

    public CameraController(MotionHost handler) {
        super(handler);
        try {
            // savedTransform starts with all four components NaN, so getTarget and getTargetCopy
            // have no real rotation until updateTransform runs; transform starts from Quaternion's
            // no-argument constructor.
            this.transform = new Quaternion();
            this.savedTransform = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.<init>(" + ')');
        }
    }

    /**
     * Set pending Z movement
     */
    public void setMoveZMasked(int amount, int check) {
        try {
            // Same overwrite of pending Z movement as setMoveZ, with a RuntimeException rethrown
            // through ErrorReporter.wrapError.
            moveZ = amount * -1931204693;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.x(" + ')');
        }
    }

    /**
     * Set pending X movement
     */
    public void setMoveXMasked(int amount, int check) {
        try {
            // Same overwrite of pending X movement as setMoveX, wrapped for error reporting.
            moveX = amount * -2147281213;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.y(" + ')');
        }
    }

    /**
     * Pops four ints from the script stack and pushes the configureStream result
     */
    static void popCallArgs(ClientScriptState scriptState, int check) {
        try {
            // The size is lowered before any read, and the four ints come from consecutive slots
            // starting at the index it now yields, so first sits in the lowest of the four slots.
            scriptState.intStackSize -= 804364036;
            final int first = scriptState.intStack[-40654783 * scriptState.intStackSize];
            final int second = scriptState.intStack[1 + scriptState.intStackSize * -40654783];
            final int third = scriptState.intStack[2 + -40654783 * scriptState.intStackSize];
            // The fourth int is passed on as a boolean: any nonzero value means true.
            final int flag = scriptState.intStack[scriptState.intStackSize * -40654783 + 3];
            // The index expression advances intStackSize first, then writes the configureStream
            // result one slot below the index the new size yields, which places it on top of the
            // stack.
            scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ScriptState.configureStream(first, second, third, 0 != flag, -695350947);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.j(" + ')');
        }
    }

    /**
     * Applies pending rotation and movement
     */
    @Override
    public void tick(float deltaTime) {
        // Rotation runs before movement, so pending movement follows the orientation just
        // produced.
        Quaternion newTransform = this.copyTransform((byte) -47);

        // Apply rotations
        if (rotationX != 0 || rotationY != 0) {
            // Rotation around X axis
            Quaternion rotXTransform = Quaternion.obtain();
            // The pending int is multiplied in int arithmetic, wrapping on overflow, before
            // widening to double. The result k maps to 2πk/16384 radians, so k = 4096 is a quarter
            // turn, π/2, about the camera X axis.
            float angleX = (float) (2.0 * (3.141592653589793 * (1963692431 * rotationX))) / 16384.0F;
            rotXTransform.setAxisAngle(1.0F, 0.0F, 0.0F, angleX);
            newTransform.multiply(rotXTransform);

            // Rotation around Y axis
            Vector3 yAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
            // The yaw axis is world up (0,1,0) carried into the already pitched frame and then
            // normalized, so the yaw turns around that rotated axis rather than a fixed one.
            yAxis.rotate(newTransform);
            
            Quaternion rotYTransform = Quaternion.obtain();
            yAxis.normalize();
            // rotationY times its constant is also an int product, so it wraps before the double
            // factors apply; the same 16384-per-full-turn scale as for pitch follows.
            float angleY = (float) (rotationY * -150189359 * 3.141592653589793 * 2.0) / 16384.0F;
            rotYTransform.setAxisAngle(yAxis, angleY);
            newTransform.multiply(rotYTransform);

            // Update transform with new rotation
            updateTransform(newTransform, -723803720);

            // Reset rotation values after applying
            rotationX = 0;
            // Both pending angles are cleared together, after updateTransform has stored the new
            // rotation in savedTransform and transform, so each pending rotation is applied once.
            rotationY = 0;
        }

        // Apply movement
        if (this.host.getFlag(1599185525) == Flagged.NO) {
            // Movement waits while the host flag reads anything but Flagged.NO; moveX and moveZ
            // are left set, so they apply on a later call once the flag is Flagged.NO.
            if (moveX != 0 || moveZ != 0) {
                newTransform.normalize();

                // This path requires the focus target to be a ActorEntity.
                ActorEntity playerNode = (ActorEntity) this.host.getSceneLayer((byte) 101);
                // If the scene layer is some other type, the cast throws ClassCastException before
                // any movement is applied.
                TileCoord coord = playerNode.getModel(648231539);
                Vector3 playerPos = coord.toPosition(-1740282534);

                // Calculate forward direction
                Vector3 forward = Vector3.obtain(0.0F, 0.0F, (float) (moveZ * 1961728771));
                // Forward motion is the scaled moveZ along local Z, rotated into the current
                // orientation with Y negated like the other vectors in this class; sideways motion
                // below does the same with moveX along local X.
                forward.rotate(newTransform);
                forward.y *= -1.0F;
                playerPos.add(forward);

                // Calculate right direction
                Vector3 right = Vector3.obtain((float) (moveX * -673592853), 0.0F, 0.0F);
                right.rotate(newTransform);
                right.y *= -1.0F;
                playerPos.add(right);

                // Clamp to bounds
                clampToBounds(playerPos, (byte) 35);

                // Create new coordinate and update
                TileCoord newCoord = new TileCoord(coord.plane * 418489373, (int) playerPos.x, (int) playerPos.y, (int) playerPos.z);
                // The new coordinate keeps the actor's plane and truncates each clamped component
                // toward zero, so 12.7 becomes 12 and -3.4 becomes -3; the actor is then moved
                // there with teleportTo.
                playerNode.teleportTo(newCoord, -1633046203);

                // Reset movement values after applying
                moveX = 0;
                // Clearing happens only after the teleport, so an exception earlier in this block
                // leaves the movement pending.
                moveZ = 0;
            }
        }
    }

    /**
     * Applies pending rotation and movement
     */
    @Override
    public void step(float deltaTime) {
        // Same steps as tick: apply and clear pending pitch and yaw, then, if the host flag is
        // Flagged.NO, move the ActorEntity and clear the pending movement.
        Quaternion newTransform = this.copyTransform((byte) 61);

        // Apply rotations
        if (rotationX != 0 || rotationY != 0) {
            // Rotation around X axis
            Quaternion rotXTransform = Quaternion.obtain();
            float angleX = (float) (2.0 * (3.141592653589793 * (1963692431 * rotationX))) / 16384.0F;
            rotXTransform.setAxisAngle(1.0F, 0.0F, 0.0F, angleX);
            newTransform.multiply(rotXTransform);

            // Rotation around Y axis
            Vector3 yAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
            yAxis.rotate(newTransform);
            
            Quaternion rotYTransform = Quaternion.obtain();
            yAxis.normalize();
            float angleY = (float) (rotationY * -150189359 * 3.141592653589793 * 2.0) / 16384.0F;
            rotYTransform.setAxisAngle(yAxis, angleY);
            newTransform.multiply(rotYTransform);

            // Update transform with new rotation
            updateTransform(newTransform, -674976668);

            // Reset rotation values after applying
            rotationX = 0;
            rotationY = 0;
        }

        // Apply movement
        if (this.host.getFlag(1840733523) == Flagged.NO) {
            if (moveX != 0 || moveZ != 0) {
                newTransform.normalize();

                ActorEntity playerNode = (ActorEntity) this.host.getSceneLayer((byte) 92);
                TileCoord coord = playerNode.getModel(648231539);
                Vector3 playerPos = coord.toPosition(-35138208);

                // Calculate forward direction
                Vector3 forward = Vector3.obtain(0.0F, 0.0F, (float) (moveZ * 1961728771));
                forward.rotate(newTransform);
                forward.y *= -1.0F;
                playerPos.add(forward);

                // Calculate right direction
                Vector3 right = Vector3.obtain((float) (moveX * -673592853), 0.0F, 0.0F);
                right.rotate(newTransform);
                right.y *= -1.0F;
                playerPos.add(right);

                // Clamp to bounds
                clampToBounds(playerPos, (byte) 82);

                // Create new coordinate and update
                TileCoord newCoord = new TileCoord(coord.plane * 418489373, (int) playerPos.x, (int) playerPos.y, (int) playerPos.z);
                playerNode.teleportTo(newCoord, -1633046203);

                // Reset movement values after applying
                moveX = 0;
                moveZ = 0;
            }
        }
    }

    /**
     * Applies pending rotation and movement
     */
    @Override
    public void advance(float deltaTime) {
        // Get current transform
        Quaternion newTransform = this.copyTransform((byte) -18);

        // Apply rotations
        if (rotationX != 0 || rotationY != 0) {
            // Rotation around X axis
            Quaternion rotXTransform = Quaternion.obtain();
            // Same pitch angle formula as tick: the wrapped int product is scaled so 16384 units
            // make one full turn.
            float angleX = (float) (2.0 * (3.141592653589793 * (1963692431 * rotationX))) / 16384.0F;
            rotXTransform.setAxisAngle(1.0F, 0.0F, 0.0F, angleX);
            newTransform.multiply(rotXTransform);

            // Rotation around Y axis
            Vector3 yAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
            yAxis.rotate(newTransform);
            
            Quaternion rotYTransform = Quaternion.obtain();
            yAxis.normalize();
            float angleY = (float) (rotationY * -150189359 * 3.141592653589793 * 2.0) / 16384.0F;
            rotYTransform.setAxisAngle(yAxis, angleY);
            newTransform.multiply(rotYTransform);

            // Update transform with new rotation
            updateTransform(newTransform, -1039682919);

            // Reset rotation values after applying
            rotationX = 0;
            rotationY = 0;
        }

        // Apply movement
        if (this.host.getFlag(552523526) == Flagged.NO) {
            if (moveX != 0 || moveZ != 0) {
                // As in tick, the movement vectors are rotated by the possibly just-updated
                // orientation, then clamped and truncated into a new TileCoord.
                newTransform.normalize();

                ActorEntity playerNode = (ActorEntity) this.host.getSceneLayer((byte) 61);
                TileCoord coord = playerNode.getModel(648231539);
                Vector3 playerPos = coord.toPosition(-695424731);

                // Calculate forward direction
                Vector3 forward = Vector3.obtain(0.0F, 0.0F, (float) (moveZ * 1961728771));
                forward.rotate(newTransform);
                forward.y *= -1.0F;
                playerPos.add(forward);

                // Calculate right direction
                Vector3 right = Vector3.obtain((float) (moveX * -673592853), 0.0F, 0.0F);
                right.rotate(newTransform);
                right.y *= -1.0F;
                playerPos.add(right);

                // Clamp to bounds
                clampToBounds(playerPos, (byte) 62);

                // Create new coordinate and update
                TileCoord newCoord = new TileCoord(
                    coord.plane * 418489373, 
                    (int) playerPos.x, 
                    (int) playerPos.y, 
                    (int) playerPos.z
                );
                playerNode.teleportTo(newCoord, -1633046203);

                // Reset movement values after applying
                moveX = 0;
                moveZ = 0;
            }
        }
    }

    /**
     * Applies pending rotation and movement
     */
    @Override
    public void update(float deltaTime, byte check) {
        try {
            // Same steps as tick; any RuntimeException, including a ClassCastException from the
            // ActorEntity cast, is rethrown via ErrorReporter.wrapError.
            Quaternion newTransform = this.copyTransform((byte) 3);

            // Apply rotations
            if (rotationX != 0 || rotationY != 0) {
                Quaternion rotXTransform = Quaternion.obtain();
                float angleX = (float) (2.0 * (3.141592653589793 * (1963692431 * rotationX))) / 16384.0F;
                rotXTransform.setAxisAngle(1.0F, 0.0F, 0.0F, angleX);
                newTransform.multiply(rotXTransform);

                Vector3 yAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
                yAxis.rotate(newTransform);
                
                Quaternion rotYTransform = Quaternion.obtain();
                yAxis.normalize();
                float angleY = (float) (rotationY * -150189359 * 3.141592653589793 * 2.0) / 16384.0F;
                rotYTransform.setAxisAngle(yAxis, angleY);
                newTransform.multiply(rotYTransform);

                updateTransform(newTransform, -1916234217);
                rotationX = 0;
                rotationY = 0;
            }

            // Apply movement
            if (this.host.getFlag(1159583688) == Flagged.NO) {
                if (moveX != 0 || moveZ != 0) {
                    newTransform.normalize();

                    ActorEntity playerNode = (ActorEntity) this.host.getSceneLayer((byte) 106);
                    TileCoord coord = playerNode.getModel(648231539);
                    Vector3 playerPos = coord.toPosition(-1422017466);

                    Vector3 forward = Vector3.obtain(0.0F, 0.0F, (float) (moveZ * 1961728771));
                    forward.rotate(newTransform);
                    forward.y *= -1.0F;
                    playerPos.add(forward);

                    Vector3 right = Vector3.obtain((float) (moveX * -673592853), 0.0F, 0.0F);
                    right.rotate(newTransform);
                    right.y *= -1.0F;
                    playerPos.add(right);

                    // Clamping uses the shared static bounds, so the actor never leaves any side
                    // that setBounds limited.
                    clampToBounds(playerPos, (byte) 61);
                    TileCoord newCoord = new TileCoord(coord.plane * 418489373, (int) playerPos.x, (int) playerPos.y, (int) playerPos.z);
                    playerNode.teleportTo(newCoord, -1633046203);

                    moveX = 0;
                    moveZ = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "alz.p(" + ')');
        }
    }
}
