/*
 * Keeps a model node attached to a world view. Each render pass first pitches the target rotation
 * so the model's offset point rests on the bilinearly sampled terrain. It then eases the displayed
 * orientation toward that rotation, plus an optional yaw toward the view's facing, and lets the
 * motion host move the displayed position toward the view's tile position. Two poses are kept
 * apart: pivotOffset with rotation is the target pose the terrain search tests, while position
 * with orientation is the smoothed pose every getter and bounds writer reports. Position starts as
 * NaN, and until it holds a number the visibility checks report false and terrain alignment does
 * nothing.
 */
package unnamed;

/**
     * Scene node placed relative to a world view, with optional alignment of
     * its rotation to the terrain heightmap and turning toward the world
     * view's facing direction.
     */
    public class ModelEntity extends SceneLayer {

        /**
         * True exactly when position.x holds a number, the same test as isVisible, so it stays
         * false until a real position has been written.
         */
        @Override
        public boolean hasOverlay() {
            return !Float.isNaN(position.x);
        }

        /**
         * Smoothed world point: baseOffset rotated by orientation and added to position. The
         * rotated temporary goes back to the pool and the sum is returned to the caller; the
         * result is identical to getTileState.
         */
        @Override
        public Vector3 getFirstState() {
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(orientation);
            Vector3 worldPos = Vector3.sum(position, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        @Override
        public Vector3 getSecondState() {
            // Same computation as getFirstState.
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(orientation);
            Vector3 worldPos = Vector3.sum(position, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        @Override
        public Vector3 getThirdState() {
            // Same computation as getFirstState.
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(orientation);
            Vector3 worldPos = Vector3.sum(position, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        @Override
        public boolean isOccluded() {
            // Same NaN test as isVisible.
            return !Float.isNaN(position.x);
        }

        @Override
        public boolean isDirty() {
            // Same NaN test as isVisible.
            return !Float.isNaN(position.x);
        }

        @Override
        public double[] getWeights() {
            // Copies the smoothed world point from getTileState into a new {x, y, z} array;
            // getOffsets and getExtents below do exactly the same.
            double[] coords = new double[3];
            Vector3 worldPos = getTileState(1023229024);
            coords[0] = worldPos.x;
            coords[1] = worldPos.y;
            coords[2] = worldPos.z;
            return coords;
        }

        @Override
        public double[] getOffsets() {
            double[] coords = new double[3];
            Vector3 worldPos = getTileState(957370750);
            coords[0] = worldPos.x;
            coords[1] = worldPos.y;
            coords[2] = worldPos.z;
            return coords;
        }

        @Override
        public double[] getExtents() {
            double[] coords = new double[3];
            Vector3 worldPos = getTileState(507439182);
            coords[0] = worldPos.x;
            coords[1] = worldPos.y;
            coords[2] = worldPos.z;
            return coords;
        }

        @Override
        public float getScale() {
            // Always 0, whatever the entity's state.
            return 0.0f;
        }

        @Override
        public void clipBounds(Displacement target, int x, int y) {
            // Writes the smoothed world point relative to the origin (x, y): X minus x, negated Y,
            // and Z minus y, each truncated to int before subtracting and then scaled by a fixed
            // multiplier. Example: world X 1300.8 with x 1024 gives 1300 - 1024 = 276 before
            // scaling.
            Vector3 worldPos = getTileState(1133519450);
            target.x = ((int) worldPos.x - x) * -1898153681;
            target.y = (int) -worldPos.y * -2008457589;
            target.z = ((int) worldPos.z - y) * -555499225;
            worldPos.release();
        }

        @Override
        public void shadeBounds(Displacement target, int x, int y) {
            // Same as clipBounds.
            Vector3 worldPos = getTileState(1760103823);
            target.x = ((int) worldPos.x - x) * -1898153681;
            target.y = (int) -worldPos.y * -2008457589;
            target.z = ((int) worldPos.z - y) * -555499225;
            worldPos.release();
        }

        @Override
        public void tintBounds(Displacement target, int x, int y) {
            // Same as clipBounds.
            Vector3 worldPos = getTileState(1429336714);
            target.x = ((int) worldPos.x - x) * -1898153681;
            target.y = (int) -worldPos.y * -2008457589;
            target.z = ((int) worldPos.z - y) * -555499225;
            worldPos.release();
        }

        @Override
        public void fadeBounds(Displacement target, int x, int y) {
            // Same as clipBounds.
            Vector3 worldPos = getTileState(837169519);
            target.x = ((int) worldPos.x - x) * -1898153681;
            target.y = (int) -worldPos.y * -2008457589;
            target.z = ((int) worldPos.z - y) * -555499225;
            worldPos.release();
        }

        @Override
        public void renderShaded(float dt, int[][][] heightMap, CollisionData collisionData, int baseX, int baseZ) {
            // Without a world view there is no pivot to follow, so the frame changes nothing.
            if (null == world) {
                return;
            }

            // Terrain alignment runs first so the facing transform built next already carries this
            // frame's pitch correction in rotation.
            adjustHeight(heightMap, collisionData, baseX, baseZ, 646750403);
            Quaternion facing = getFacingTransform((byte) 28);
            // Eases the displayed orientation toward the target by the host's rotation smoothing
            // factor, so the visible turn spreads over several frames.
            orientation.interpolate(facing, this.motionHost.getRotationSmoothing(-742253153));
            // If the interpolation yields NaN, the orientation snaps straight to the target so
            // later frames start from a usable quaternion.
            if (Float.isNaN(orientation.x)) {
                orientation.set(facing);
            }
            // facing came from a pooled copy and is returned once both uses above are done.
            facing.release();
            // The pivot follows the world view's tile header converted to a position; moveTowards
            // then steps position toward that pivot over dt, passing velocity along.
            pivotOffset.set(world.getFirstHeader((byte) 65).toPosition(-2055900800));
            this.motionHost.moveTowards(true, dt, position, this.motionHost.getMotionSettings((byte) 1), pivotOffset, velocity, 898319039);
        }

        /**
         * Returns the live field, not a copy, so a caller that changes it moves the entity's
         * smoothed position.
         */
        public Vector3 getPosition() {
            return position;
        }

        /**
         * Same field as getPosition: the smoothed position, not pivotOffset.
         */
        public Vector3 getTargetPosition() {
            return position;
        }

        public float getPitchAngle() {
            // Computed from the target rotation, not the smoothed orientation.
            return ModeFlag2.computeAngle(rotation, 1825316865);
        }

        public Vector3 getBaseVector() {
            // Live reference; changes affect every later world-point computation, in both poses.
            return baseOffset;
        }

        public Vector3 getBaseVectorAlt() {
            return baseOffset;
        }

        @Override
        public Vector3 getFourthState() {
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(orientation);
            Vector3 worldPos = Vector3.sum(position, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        @Override
        public Vector3 getOverlayState() {
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(orientation);
            Vector3 worldPos = Vector3.sum(position, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        @Override
        public void renderFlat(float dt, int[][][] heightMap, CollisionData collisionData, int baseX, int baseZ) {
            // Same per-frame update as renderShaded, described there.
            if (null == world) {
                return;
            }

            adjustHeight(heightMap, collisionData, baseX, baseZ, -56391189);
            Quaternion facing = getFacingTransform((byte) 28);
            orientation.interpolate(facing, this.motionHost.getRotationSmoothing(-1206288368));
            if (Float.isNaN(orientation.x)) {
                orientation.set(facing);
            }
            facing.release();
            pivotOffset.set(world.getFirstHeader((byte) 124).toPosition(-1658941080));
            this.motionHost.moveTowards(true, dt, position, this.motionHost.getMotionSettings((byte) 1), pivotOffset, velocity, 712887724);
        }

        /**
         * Target anchor point, refreshed each render pass from the world view's tile header; NaN
         * until the first such refresh.
         */
        final Vector3 pivotOffset;
        /**
         * Offset from the anchor in model space, rotated by rotation for terrain tests and by
         * orientation for reported positions.
         */
        final Vector3 baseOffset;
        /**
         * Target rotation, set by the initializers or stream readers and then pitched in place by
         * adjustHeight.
         */
        public final Quaternion rotation;
        /**
         * Handed to moveTowards together with position on each frame.
         */
        final Vector3 velocity;
        /**
         * When true, getFacingTransform adds a yaw turn toward the world view's facing.
         */
        boolean facingEnabled;
        /**
         * Null until an initializer or stream reader runs; the render passes return at once while
         * it is null.
         */
        WorldView world;
        /**
         * Stored multiplied by one constant and read back through another wherever a level number
         * is compared or used.
         */
        int plane;
        /**
         * Read back through a multiplier and compared with the length of the world view's facing
         * vector in getFacingTransform.
         */
        int moveThreshold;
        /**
         * Smoothed position; NaN until set, which keeps isVisible and the related checks false.
         */
        final Vector3 position;
        /**
         * Smoothed rotation, eased each frame toward the result of getFacingTransform.
         */
        final Quaternion orientation;
        public static byte tickSeed;

        /**
         * Constructs a new entity node with a zero base offset and an unset
         * (NaN) position and pivot offset.
         */
        public ModelEntity(MotionHost base) {
            super(base);
            // position and pivotOffset start as NaN so every visibility check reports false until
            // a real position arrives.
            try {
                baseOffset = new Vector3();
                rotation = new Quaternion();
                moveThreshold = 173466328;
                position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
                pivotOffset = new Vector3(Float.NaN, Float.NaN, Float.NaN);
                velocity = new Vector3();
                orientation = new Quaternion();
            } catch (RuntimeException e) {
                // Any runtime failure is rethrown through ErrorReporter.wrapError tagged with this
                // method's label; the wrapped methods below follow the same pattern.
                throw ErrorReporter.wrapError(e, "afx.<init>(" + ')');
            }
        }

        /**
         * Returns the base position offset of this entity relative to its
         * pivot point.
         */
        public Vector3 getBaseOffset(int epoch) {
            try {
                // epoch is ignored; the live baseOffset is returned.
                return baseOffset;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.ac(" + ')');
            }
        }

        /**
         * Reloads the world view from the loader using the current view's keys.
         */
        public void rebindModel(int epoch) {
            try {
                // Only an existing view is rebuilt: its node and entry keys go back to the host's
                // entity lookup, and the fresh view replaces the field.
                if (null != this.world) {
                    this.world = this.motionHost.getEntityLookup(955811530).createView(this.world.getNode(1663661803), this.world.getEntry(-1840441044));
                }
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.ag(" + ')');
            }
        }

        /**
         * Returns a copy of the rotation, turned toward the world view's facing
         * direction when facing is enabled.
         */
        Quaternion getFacingTransform(byte importance) {
            try {
                // Works on a pooled copy so the stored rotation is not changed here; the callers
                // shown release the result.
                Quaternion rot = Quaternion.copyOf(rotation);
                if (facingEnabled) {
                    Vector3 modelFacing = world.getTable((byte) -75);
                    // A facing vector shorter than the threshold counts as no direction, and unit
                    // +Z rotated by the view's record rotation is used instead.
                    if (modelFacing.length() < moveThreshold * -1297231973) {
                        modelFacing = Vector3.obtain(0.0F, 0.0F, 1.0F);
                        modelFacing.rotate(world.getRecord(-740386131));
                    }
                    // Flattening to the XZ plane keeps only yaw. Example: facing (1, 0.5, 0) gives
                    // atan2(1, 0) = π/2, a quarter turn about +Y.
                    modelFacing.y = 0.0f;
                    float turnAngle = (float) Math.atan2(modelFacing.x, modelFacing.z);
                    // Whichever vector was chosen above is released before the turn is built.
                    modelFacing.release();
                    Quaternion turn = new Quaternion();
                    turn.setAxisAngle(0.0f, 1.0f, 0.0f, turnAngle);
                    // The yaw is multiplied onto the copy after any terrain pitch already stored
                    // in rotation.
                    rot.multiply(turn);
                }

                return rot;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.ax(" + ')');
            }
        }

        /**
         * Returns a copy of the rotation, turned toward the world view's facing
         * direction when facing is enabled.
         */
        Quaternion getFacingRotation() {
            // Same result as getFacingTransform, without the error wrapping.
            Quaternion rot = Quaternion.copyOf(rotation);
            if (facingEnabled) {
                Vector3 modelFacing = world.getTable((byte) -67);
                if (modelFacing.length() < moveThreshold * -1297231973) {
                    modelFacing = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    modelFacing.rotate(world.getRecord(-395750737));
                }

                modelFacing.y = 0.0f;
                float turnAngle = (float) Math.atan2(modelFacing.x, modelFacing.z);
                modelFacing.release();
                Quaternion turn = new Quaternion();
                turn.setAxisAngle(0.0f, 1.0f, 0.0f, turnAngle);
                rot.multiply(turn);
            }

            return rot;
        }

        /**
         * Updates the plane and, when terrain tilting is on, bisects the pitch of
         * the rotation over ten steps so the offset point meets the terrain.
         *
         * @param terrainHeights the terrain height data
         * @param collisionData  per-tile level data
         * @param mapOffsetX     the map grid's global X offset
         * @param mapOffsetZ     the map grid's global Z offset
         */
        void refineHeadingFirst(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ) {
            // Same steps as adjustHeight, which carries the explanations.
            if (!isVisible(70532901)) {
                return;
            }

            if (!this.motionHost.isGroundSnapEnabled((byte) 54) && !this.motionHost.isTerrainTiltEnabled(-1607034273)) {
                return;
            }

            TileCoord modelLoc = world.getFirstHeader((byte) 36);
            plane = 1951129379 * modelLoc.plane;
            int currentLevel = plane * 709903295;
            boolean onWalkableTile = true;
            if (709903295 * plane == 3) {
                onWalkableTile = false;
            } else if (null != collisionData) {
                int gridX = modelLoc.x * -1871098091 - mapOffsetX >> 9;
                int gridY = modelLoc.z * 290496665 - mapOffsetZ >> 9;
                if (collisionData.isBridge(gridX, gridY, 1159687807)) {
                    currentLevel = 1 + 709903295 * plane;
                    onWalkableTile = false;
                }
            }

            if (!this.motionHost.isTerrainTiltEnabled(1178964574)) {
                return;
            }

            if (null == terrainHeights) {
                return;
            }

            float groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
            if (Float.isNaN(groundHeight)) {
                return;
            }

            if (!(groundHeight > 0.0F)) {
                return;
            }

            float maxAngle = (float) Math.PI;
            Vector3 forwardDir = Vector3.obtain(0.0F, 0.0F, 1.0F);
            forwardDir.rotate(rotation);
            Vector3 horizontalProj = Vector3.obtain(forwardDir.x, 0.0F, forwardDir.z);
            horizontalProj.normalize();
            float pitchAngle = Vector3.angleBetween(forwardDir, horizontalProj);

            for (int iter = 0; iter < 10; iter++) {
                float step = (pitchAngle + maxAngle) / 2.0F - pitchAngle;
                float adjustedStep = step;
                if (groundHeight > 0.0F) {
                    adjustedStep *= -1.0F;
                }

                Vector3 rightAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                rightAxis.rotate(rotation);
                Quaternion pitchTransform = Quaternion.obtain();
                pitchTransform.setAxisAngle(rightAxis, adjustedStep);
                rotation.multiply(pitchTransform);
                rotation.normalize();
                rightAxis.release();
                pitchTransform.release();

                groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
                if (Float.isNaN(groundHeight)) {
                    return;
                }

                if (groundHeight > 0.0F) {
                    pitchAngle += step;
                } else {
                    maxAngle -= step;
                }
            }
        }

        /**
         * Second variant of heading refinement
         */
        void refineHeadingSecond(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ) {
            // Same steps as adjustHeight.
            if (!isVisible(1731972390)) {
                return;
            }

            if (!this.motionHost.isGroundSnapEnabled((byte) 65) && !this.motionHost.isTerrainTiltEnabled(1014246265)) {
                return;
            }

            TileCoord modelLoc = world.getFirstHeader((byte) 36);
            plane = 1951129379 * modelLoc.plane;
            int currentLevel = plane * 709903295;
            boolean onWalkableTile = true;
            if (709903295 * plane == 3) {
                onWalkableTile = false;
            } else if (null != collisionData) {
                int gridX = modelLoc.x * -1871098091 - mapOffsetX >> 9;
                int gridY = modelLoc.z * 290496665 - mapOffsetZ >> 9;
                if (collisionData.isBridge(gridX, gridY, 1159687807)) {
                    currentLevel = 1 + 709903295 * plane;
                    onWalkableTile = false;
                }
            }

            if (!this.motionHost.isTerrainTiltEnabled(730780150)) {
                return;
            }

            if (null == terrainHeights) {
                return;
            }

            float groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
            if (Float.isNaN(groundHeight)) {
                return;
            }

            if (!(groundHeight > 0.0F)) {
                return;
            }

            float maxAngle = (float) Math.PI;
            Vector3 forwardDir = Vector3.obtain(0.0F, 0.0F, 1.0F);
            forwardDir.rotate(rotation);
            Vector3 horizontalProj = Vector3.obtain(forwardDir.x, 0.0F, forwardDir.z);
            horizontalProj.normalize();
            float pitchAngle = Vector3.angleBetween(forwardDir, horizontalProj);

            for (int iter = 0; iter < 10; iter++) {
                float step = (pitchAngle + maxAngle) / 2.0F - pitchAngle;
                float adjustedStep = step;
                if (groundHeight > 0.0F) {
                    adjustedStep *= -1.0F;
                }

                Vector3 rightAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                rightAxis.rotate(rotation);
                Quaternion pitchTransform = Quaternion.obtain();
                pitchTransform.setAxisAngle(rightAxis, adjustedStep);
                rotation.multiply(pitchTransform);
                rotation.normalize();
                rightAxis.release();
                pitchTransform.release();

                groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
                if (Float.isNaN(groundHeight)) {
                    return;
                }

                if (groundHeight > 0.0F) {
                    pitchAngle += step;
                } else {
                    maxAngle -= step;
                }
            }
        }

        /**
         * Third variant of heading refinement
         */
        void refineHeadingThird(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ) {
            // Same steps as adjustHeight.
            if (!isVisible(-1341179597)) {
                return;
            }

            if (!this.motionHost.isGroundSnapEnabled((byte) 16) && !this.motionHost.isTerrainTiltEnabled(-1132266715)) {
                return;
            }

            TileCoord modelLoc = world.getFirstHeader((byte) 75);
            plane = 1951129379 * modelLoc.plane;
            int currentLevel = plane * 709903295;
            boolean onWalkableTile = true;
            if (709903295 * plane == 3) {
                onWalkableTile = false;
            } else if (null != collisionData) {
                int gridX = modelLoc.x * -1871098091 - mapOffsetX >> 9;
                int gridY = modelLoc.z * 290496665 - mapOffsetZ >> 9;
                if (collisionData.isBridge(gridX, gridY, 1159687807)) {
                    currentLevel = 1 + 709903295 * plane;
                    onWalkableTile = false;
                }
            }

            if (!this.motionHost.isTerrainTiltEnabled(-750673073)) {
                return;
            }

            if (null == terrainHeights) {
                return;
            }

            float groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
            if (Float.isNaN(groundHeight)) {
                return;
            }

            if (!(groundHeight > 0.0F)) {
                return;
            }

            float maxAngle = (float) Math.PI;
            Vector3 forwardDir = Vector3.obtain(0.0F, 0.0F, 1.0F);
            forwardDir.rotate(rotation);
            Vector3 horizontalProj = Vector3.obtain(forwardDir.x, 0.0F, forwardDir.z);
            horizontalProj.normalize();
            float pitchAngle = Vector3.angleBetween(forwardDir, horizontalProj);

            for (int iter = 0; iter < 10; iter++) {
                float step = (pitchAngle + maxAngle) / 2.0F - pitchAngle;
                float adjustedStep = step;
                if (groundHeight > 0.0F) {
                    adjustedStep *= -1.0F;
                }

                Vector3 rightAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                rightAxis.rotate(rotation);
                Quaternion pitchTransform = Quaternion.obtain();
                pitchTransform.setAxisAngle(rightAxis, adjustedStep);
                rotation.multiply(pitchTransform);
                rotation.normalize();
                rightAxis.release();
                pitchTransform.release();

                groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
                if (Float.isNaN(groundHeight)) {
                    return;
                }

                if (groundHeight > 0.0F) {
                    pitchAngle += step;
                } else {
                    maxAngle -= step;
                }
            }
        }

        /**
         * Compares the offset point with the bilinearly interpolated terrain
         * height, using the upper level where the tile requires it.
         */
        float sampleGroundHeight(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ, int currentLevel, boolean onWalkableTile) {
            // Same terrain sample as sampleHeight, without the error wrapping.
            Quaternion facing = getFacingTransform((byte) 28);
            Vector3 worldPos = toWorldPosition(facing, (byte) 81);
            facing.release();

            int gridX = (int) worldPos.x - mapOffsetX >> 9;
            int gridY = (int) worldPos.z - mapOffsetZ >> 9;
            if (gridX >= 0 && gridY >= 0 && gridX + 1 < terrainHeights[0].length && gridY + 1 < terrainHeights[0][0].length) {
                int effectiveLevel = currentLevel;
                if (onWalkableTile && collisionData.isBridge(gridX, gridY, 1159687807)) {
                    effectiveLevel = currentLevel + 1;
                }

                long localX = (long) worldPos.x % 512L;
                long localY = (long) worldPos.z % 512L;
                float groundHeight = -((terrainHeights[effectiveLevel][gridX][gridY] * (512L - localX) * (512L - localY) + localX * terrainHeights[effectiveLevel][gridX + 1][gridY] * (512L - localY) + terrainHeights[effectiveLevel][gridX][1 + gridY] * (512L - localX) * localY + localY * (localX * terrainHeights[effectiveLevel][1 + gridX][gridY + 1])) / 262144L - 1024L) - worldPos.y;
                worldPos.release();
                return groundHeight;
            }

            worldPos.release();
            return Float.NaN;
        }

        /**
         * Compares the offset point with the bilinearly interpolated terrain
         * height, using the upper level where the tile requires it.
         */
        float sampleGroundHeightFallback(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ, int currentLevel, boolean onWalkableTile) {
            // Same terrain sample as sampleHeight, without the error wrapping.
            Quaternion facing = getFacingTransform((byte) 28);
            Vector3 worldPos = toWorldPosition(facing, (byte) 5);
            facing.release();

            int gridX = (int) worldPos.x - mapOffsetX >> 9;
            int gridY = (int) worldPos.z - mapOffsetZ >> 9;
            if (gridX >= 0 && gridY >= 0 && gridX + 1 < terrainHeights[0].length && gridY + 1 < terrainHeights[0][0].length) {
                int effectiveLevel = currentLevel;
                if (onWalkableTile && collisionData.isBridge(gridX, gridY, 1159687807)) {
                    effectiveLevel = currentLevel + 1;
                }

                long localX = (long) worldPos.x % 512L;
                long localY = (long) worldPos.z % 512L;
                float groundHeight = -((terrainHeights[effectiveLevel][gridX][gridY] * (512L - localX) * (512L - localY) + localX * terrainHeights[effectiveLevel][gridX + 1][gridY] * (512L - localY) + terrainHeights[effectiveLevel][gridX][1 + gridY] * (512L - localX) * localY + localY * (localX * terrainHeights[effectiveLevel][1 + gridX][gridY + 1])) / 262144L - 1024L) - worldPos.y;
                worldPos.release();
                return groundHeight;
            }

            worldPos.release();
            return Float.NaN;
        }

        /**
         * Rotates the base offset and adds it to the pivot offset.
         */
        Vector3 projectOffsetA(Quaternion rot) {
            // Same as toWorldPosition: the target pose, with the pooled result owned by the
            // caller.
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(rot);
            Vector3 worldPos = Vector3.sum(pivotOffset, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        /**
         * Rotates the base offset and adds it to the pivot offset.
         */
        Vector3 projectOffsetB(Quaternion rot) {
            // Same as toWorldPosition.
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(rot);
            Vector3 worldPos = Vector3.sum(pivotOffset, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        /**
         * Rotates the base offset and adds it to the pivot offset.
         */
        Vector3 projectOffsetC(Quaternion rot) {
            // Same as toWorldPosition.
            Vector3 scaledOffset = Vector3.obtain(baseOffset);
            scaledOffset.rotate(rot);
            Vector3 worldPos = Vector3.sum(pivotOffset, scaledOffset);
            scaledOffset.release();
            return worldPos;
        }

        /**
         * Returns whether the entity's target position has been set. Returns false
         * if the position contains NaN (uninitialized).
         */
        @Override
        public boolean isVisible(int epoch) {
            try {
                // epoch is ignored; only position.x is tested.
                return !Float.isNaN(position.x);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.e(" + ')');
            }
        }

        /**
         * Returns the smoothed position plus the base offset rotated by the
         * smoothed orientation.
         */
        @Override
        public Vector3 getTileState(int epoch) {
            try {
                // Smoothed pose. The vector from Vector3.sum belongs to the caller; applyBounds
                // and getModel release it after reading.
                Vector3 scaledOffset = Vector3.obtain(baseOffset);
                scaledOffset.rotate(orientation);
                Vector3 worldPos = Vector3.sum(position, scaledOffset);
                scaledOffset.release();
                return worldPos;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.a(" + ')');
            }
        }

        /**
         * Returns the current facing angle of this entity.
         */
        public float getFacingAngle(int epoch) {
            try {
                // Yaw of the target rotation, not of the smoothed orientation.
                return AngleUtils.computeYaw(rotation, (short) -15445);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.af(" + ')');
            }
        }

        /**
         * Returns the climb angle (elevation angle) of the current rotation.
         */
        public float getVerticalAngle(int epoch) {
            try {
                return ModeFlag2.computeAngle(rotation, 298407051);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.ab(" + ')');
            }
        }

        /**
         * Writes the entity's world position, relative to the given origin,
         * into the provided Displacement.
         */
        @Override
        public void applyBounds(Displacement target, int x, int y, int epoch) {
            try {
                // Same relative, truncated and scaled write as clipBounds; the pooled point is
                // released afterward.
                Vector3 worldPos = getTileState(1984107269);
                target.x = ((int) worldPos.x - x) * -1898153681;
                target.y = (int) -worldPos.y * -2008457589;
                target.z = ((int) worldPos.z - y) * -555499225;
                worldPos.release();
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.j(" + ')');
            }
        }

        /**
         * Returns the tile coordinate of this entity's world position on its
         * current plane.
         */
        @Override
        public TileCoord getBaseModel() {
            // The int casts truncate toward zero, so X -0.7 becomes 0 and 511.9 becomes 511. The
            // plane is whichever one adjustHeight or an initializer stored last.
            Vector3 worldPos = getTileState(1911558778);
            TileCoord tile = new TileCoord(plane * 709903295, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
            worldPos.release();
            return tile;
        }

        @Override
        public TileCoord getDetailModel() {
            // Same as getBaseModel.
            Vector3 worldPos = getTileState(1529094918);
            TileCoord tile = new TileCoord(plane * 709903295, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
            worldPos.release();
            return tile;
        }

        @Override
        public TileCoord getShadowModel() {
            // Same as getBaseModel.
            Vector3 worldPos = getTileState(1208282778);
            TileCoord tile = new TileCoord(plane * 709903295, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
            worldPos.release();
            return tile;
        }

        /**
         * Binds the entity to a world view and sets its offset, rotation,
         * facing mode and threshold, then aligns it to the terrain.
         */
        public void initialize(WorldView worldView, Vector3 baseOff, Quaternion rot, boolean facing, int moveThresh, int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ, int seed) {
            try {
                // world is set first because the plane read and adjustHeight both go through it.
                // adjustHeight runs last so it sees the new offset and rotation; on a newly built
                // entity it stops at its visibility check because position is still NaN.
                this.world = worldView;
                baseOffset.set(baseOff);
                rotation.set(rot);
                facingEnabled = facing;
                // Stored multiplied by a constant; getFacingTransform reads it back through
                // another multiplier before comparing lengths.
                moveThreshold = moveThresh * -1459421549;
                plane = this.world.getFirstHeader((byte) 10).plane * 1951129379;
                adjustHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, -429396581);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.ai(" + ')');
            }
        }

        /**
         * Initializes the model entity with the given world view, base offset,
         * rotation transform, facing mode flag, threshold, terrain heights,
         * collision data and map base position.
         */
        public void initializeQuiet(WorldView worldView, Vector3 baseOff, Quaternion rot, boolean facing, int moveThresh, int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ) {
            // Same steps as initialize, without the error wrapping.
            this.world = worldView;
            baseOffset.set(baseOff);
            rotation.set(rot);
            facingEnabled = facing;
            moveThreshold = moveThresh * -1459421549;
            plane = this.world.getFirstHeader((byte) 116).plane * 1951129379;
            adjustHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, -1230547779);
        }

        /**
         * Alternative initializer with the same parameters.
         */
        public void initializeFast(WorldView worldView, Vector3 baseOff, Quaternion rot, boolean facing, int moveThresh, int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ) {
            // Same steps as initialize, without the error wrapping.
            this.world = worldView;
            baseOffset.set(baseOff);
            rotation.set(rot);
            facingEnabled = facing;
            moveThreshold = moveThresh * -1459421549;
            plane = this.world.getFirstHeader((byte) 112).plane * 1951129379;
            adjustHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, 1497697675);
        }

        /**
         * Returns the target position of this entity.
         */
        public Vector3 getPositionChecked(int epoch) {
            try {
                // epoch is ignored; the live smoothed position is returned, not a copy.
                return position;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.aj(" + ')');
            }
        }

        /**
         * Returns the tile coordinate of this entity's world position on its
         * current plane.
         */
        @Override
        public TileCoord getModel(int epoch) {
            try {
                // Same tile construction as getBaseModel, wrapped.
                Vector3 worldPos = getTileState(656356434);
                TileCoord tile = new TileCoord(plane * 709903295, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
                worldPos.release();
                return tile;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.l(" + ')');
            }
        }

        /**
         * Returns the pivot offset plus the base offset rotated by the given
         * rotation.
         */
        Vector3 toWorldPosition(Quaternion rot, byte importance) {
            try {
                // Unlike getTileState, this uses pivotOffset and the caller's rotation, giving the
                // target pose the terrain search tests. The caller must release the result.
                Vector3 scaledOffset = Vector3.obtain(baseOffset);
                scaledOffset.rotate(rot);
                Vector3 worldPos = Vector3.sum(pivotOffset, scaledOffset);
                scaledOffset.release();
                return worldPos;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.am(" + ')');
            }
        }

        /**
         * Returns the map position as an {x, y, z} double array.
         */
        @Override
        public double[] getRowWeights(int epoch) {
            try {
                // Same copy as getWeights, with error wrapping; epoch is ignored.
                double[] coords = new double[3];
                Vector3 screenPos = getTileState(225269313);
                coords[0] = screenPos.x;
                coords[1] = screenPos.y;
                coords[2] = screenPos.z;
                return coords;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.o(" + ')');
            }
        }

        /**
         * Returns the default movement speed of this entity.
         * For static model entities, this is always 0.
         */
        @Override
        public float getHeight(int epoch) {
            try {
                // Returns 0 on every call; epoch is ignored.
                return 0.0f;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.v(" + ')');
            }
        }

        /**
         * Updates the entity's position, facing direction, and pivot offset each frame.
         */
        @Override
        public void renderLit(float dt, int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ, int fadeStart) {
            try {
                // Same per-frame update as renderShaded; fadeStart is not read.
                if (null == world) {
                    return;
                }

                adjustHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, 1691009881);
                Quaternion facing = getFacingTransform((byte) 28);
                orientation.interpolate(facing, this.motionHost.getRotationSmoothing(-1852894310));
                if (Float.isNaN(orientation.x)) {
                    orientation.set(facing);
                }
                facing.release();

                pivotOffset.set(world.getFirstHeader((byte) 65).toPosition(-1740646350));
                this.motionHost.moveTowards(true, dt, position, this.motionHost.getMotionSettings((byte) 1), pivotOffset, velocity, -135686013);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.p(" + ')');
            }
        }

        /**
         * Updates the plane from the world view and, when terrain tilting is on,
         * bisects the pitch of the rotation over ten steps so the offset point
         * meets the terrain.
         */
        void adjustHeight(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ, int depth) {
            try {
                // An entity whose position is still NaN is not aligned, so initializers that call
                // this before any position exists return here.
                if (!isVisible(-1640600046)) {
                    return;
                }

                // Nothing happens when the host has neither ground snapping nor terrain tilt on.
                // With only snapping on, the plane below is still refreshed before the tilt check
                // returns.
                if (!this.motionHost.isGroundSnapEnabled((byte) -3) && !this.motionHost.isTerrainTiltEnabled(-393172253)) {
                    return;
                }

                TileCoord modelLoc = this.world.getFirstHeader((byte) 109);
                // The plane is refreshed from the world view's tile header on every call, before
                // any tilt work, so getModel and the bounds tiles follow level changes.
                plane = 1951129379 * modelLoc.plane;
                int currentLevel = plane * 709903295;
                boolean onWalkableTile = true;
                // On plane 3 the per-sample one-level raise is switched off, so samples stay on
                // that plane.
                if (709903295 * plane == 3) {
                    onWalkableTile = false;
                } else if (null != collisionData) {
                    // Tile index is (world coordinate - map offset) >> 9, that is 512 units per
                    // tile. Example: X 1300 with offset 0 gives tile 2.
                    int gridX = modelLoc.x * -1871098091 - mapOffsetX >> 9;
                    int gridY = modelLoc.z * 290496665 - mapOffsetZ >> 9;
                    // When the model's own tile is a bridge, every sample moves up one level and
                    // the per-sample raise is switched off, so the level rises at most once.
                    if (collisionData.isBridge(gridX, gridY, 1159687807)) {
                        currentLevel = 1 + 709903295 * plane;
                        onWalkableTile = false;
                    }
                }

                // With only ground snapping on, the method stops here; only terrain tilt changes
                // the rotation.
                if (!this.motionHost.isTerrainTiltEnabled(-1340226701)) {
                    return;
                }

                if (null == terrainHeights) {
                    return;
                }

                // NaN means the offset point is outside the height grid. A value of 0 or below
                // means no correction is needed, so the search starts only on a positive sample.
                float groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
                if (Float.isNaN(groundHeight)) {
                    return;
                }

                if (!(groundHeight > 0.0F)) {
                    return;
                }

                // Bisection bracket: pitchAngle is the angle between the forward direction and its
                // horizontal projection, and maxAngle starts at π. Each iteration halves the gap,
                // so after ten iterations the bracket is at most π/1024 wide.
                float maxAngle = (float) Math.PI;
                Vector3 forwardDir = Vector3.obtain(0.0F, 0.0F, 1.0F);
                forwardDir.rotate(rotation);
                Vector3 horizontalProj = Vector3.obtain(forwardDir.x, 0.0F, forwardDir.z);
                horizontalProj.normalize();
                float pitchAngle = Vector3.angleBetween(forwardDir, horizontalProj);

                for (int iter = 0; iter < 10; iter++) {
                    // step is half the bracket. Example: pitch 0, max π gives step π/2. If the
                    // next sample is still positive, pitch becomes π/2 and the next step is π/4
                    // further. Otherwise max becomes π/2 and the next step is π/4 back the other
                    // way.
                    float step = (pitchAngle + maxAngle) / 2.0F - pitchAngle;
                    float adjustedStep = step;
                    // The turn direction follows the previous sample: while it is positive the
                    // rotation turns by -step, otherwise by +step back.
                    if (groundHeight > 0.0F) {
                        adjustedStep *= -1.0F;
                    }

                    // The right axis is taken from the current rotation each iteration, so the
                    // pitch stays about the model's own lateral axis after earlier turns.
                    // Normalizing keeps float drift from building up over the ten multiplications.
                    Vector3 rightAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                    rightAxis.rotate(rotation);
                    Quaternion pitchTransform = Quaternion.obtain();
                    pitchTransform.setAxisAngle(rightAxis, adjustedStep);
                    rotation.multiply(pitchTransform);
                    rotation.normalize();
                    rightAxis.release();
                    pitchTransform.release();

                    // Resampling after each turn decides which end of the bracket moves. Leaving
                    // the grid mid-search stops it with the rotation as far as it got.
                    groundHeight = sampleHeight(terrainHeights, collisionData, mapOffsetX, mapOffsetZ, currentLevel, onWalkableTile, -1459923829);
                    if (Float.isNaN(groundHeight)) {
                        return;
                    }

                    if (groundHeight > 0.0F) {
                        pitchAngle += step;
                    } else {
                        maxAngle -= step;
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.aq(" + ')');
            }
        }

        /**
         * Compares the offset point with the bilinearly interpolated terrain
         * height. Returns NaN if the position is outside bounds.
         */
        float sampleHeight(int[][][] terrainHeights, CollisionData collisionData, int mapOffsetX, int mapOffsetZ, int currentLevel, boolean onWalkableTile, int depth) {
            try {
                // Tests the target pose: pivotOffset plus baseOffset rotated by the facing
                // transform, which reads the rotation adjustHeight is changing. Each turn in the
                // search therefore shows up in the next sample.
                Quaternion facing = getFacingTransform((byte) 28);
                Vector3 worldPos = toWorldPosition(facing, (byte) 114);
                facing.release();

                // The >> 9 shift divides by 512 rounding toward negative infinity, so points
                // before the offset give negative indices and fail the bound test below.
                int gridX = (int) worldPos.x - mapOffsetX >> 9;
                int gridY = (int) worldPos.z - mapOffsetZ >> 9;
                // Both the tile and tile + 1 must exist in each direction because interpolation
                // reads all four corners. The sizes are taken from level 0.
                if (gridX >= 0 && gridY >= 0 && gridX + 1 < terrainHeights[0].length && gridY + 1 < terrainHeights[0][0].length) {
                    int effectiveLevel = currentLevel;
                    // Without collision data no raise happens; with it, the tile under the sampled
                    // point decides.
                    if (onWalkableTile && null != collisionData && collisionData.isBridge(gridX, gridY, 1159687807)) {
                        effectiveLevel = currentLevel + 1;
                    }

                    // The fraction within the tile comes from the world coordinate modulo 512.
                    // Example: X 1300 gives 276, so the X weights are 512 - 276 = 236 and 276.
                    long localX = (long) worldPos.x % 512L;
                    long localY = (long) worldPos.z % 512L;
                    // The corner heights, weighted by products of those fractions and divided by
                    // 512 × 512 = 262144, give the bilinear height h; the long arithmetic keeps
                    // height × 262144 from overflowing int. The result is 1024 - h - worldPos.y,
                    // so all corners at 200 with y 0 gives 824.
                    float groundHeight = -((terrainHeights[effectiveLevel][gridX][gridY] * (512L - localX) * (512L - localY) + localX * terrainHeights[effectiveLevel][gridX + 1][gridY] * (512L - localY) + terrainHeights[effectiveLevel][gridX][1 + gridY] * (512L - localX) * localY + localY * (localX * terrainHeights[effectiveLevel][1 + gridX][gridY + 1])) / 262144L - 1024L) - worldPos.y;
                    worldPos.release();
                    return groundHeight;
                }

                // Points outside the grid give NaN; the pooled point is released on both paths.
                worldPos.release();
                return Float.NaN;
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.aw(" + ')');
            }
        }

        /**
         * Returns the current rotation angle of this entity around the Y axis.
         */
        public float getYawAngle() {
            // Same yaw as getFacingAngle, from the target rotation.
            return AngleUtils.computeYaw(rotation, (short) -1171);
        }

        /**
         * Reads the world view keys, base offset, rotation, facing flag and
         * threshold from the packet stream.
         */
        @Override
        public void readHeader(PacketBuffer buf) {
            // Fields are read in a fixed order: mode byte, unsigned short key, base offset,
            // rotation, facing byte, threshold short. Reordering any read misreads every later
            // field.
            ModeFlag2 mode = NodeIterator.lookupByValue(buf.readUnsignedByte(-1732473595), 1426365470);
            int read = buf.readUnsignedShort((byte) -32);
            baseOffset.readFrom(buf);
            rotation.read(buf);
            // Only a byte value of exactly 1 enables facing; 0 and every other value disable it.
            boolean bl = buf.readUnsignedByte(-1737980571) == 1;
            facingEnabled = bl;
            moveThreshold = buf.readUnsignedShort((byte) -8) * -1459421549;
            // The view is built last from the mode and key, so if createView throws, the fields
            // before it are already updated.
            this.world = this.motionHost.getEntityLookup(1877422705).createView(mode, read);
        }

        /**
         * Reads the entity's data from the packet stream and loads its world
         * view from the loader, setting base offset, rotation and facing.
         */
        @Override
        public void readState(PacketBuffer buf, byte importance) {
            try {
                // Same read order as readHeader, with error wrapping; importance is ignored.
                ModeFlag2 mode = NodeIterator.lookupByValue(buf.readUnsignedByte(-831032129), 102407965);
                int read = buf.readUnsignedShort((byte) -105);
                baseOffset.readFrom(buf);
                rotation.read(buf);
                boolean bl = buf.readUnsignedByte(-790603876) == 1;
                facingEnabled = bl;
                moveThreshold = buf.readUnsignedShort((byte) -83) * -1459421549;
                this.world = this.motionHost.getEntityLookup(-96774777).createView(mode, read);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.k(" + ')');
            }
        }

        /**
         * Turns the actor toward its interaction target or its pending facing
         * and returns its resulting orientation.
         */
        static final int updateActorOrientation(SceneActor actor, int epoch) {
            try {
                // With no pending steps the method returns 0 and leaves the actor's facing alone.
                if (0 == -1967338423 * actor.pendingSteps) {
                    return 0;
                }
                // -1 means no interaction target; any other value selects an NPC or player below.
                if (-1 != -1514804165 * actor.interactingIndex) {
                    SceneActor target = null;
                    // Indices below 32768 are looked up in actorTable. From 32768 upward they
                    // index client.players after 32768 is subtracted, so 32770 reads players[2].
                    if (-1514804165 * actor.interactingIndex < 32768) {
                        Wrapper node = (Wrapper) client.npcTable.get(-1514804165 * actor.interactingIndex);
                        if (null != node) {
                            target = (SceneActor) node.value;
                        }
                    } else if (actor.interactingIndex * -1514804165 >= 32768) {
                        target = client.players[actor.interactingIndex * -1514804165 - 32768];
                    }
                    // An empty slot leaves the facing unchanged.
                    if (null != target) {
                        Vector3 delta = Vector3.difference(actor.getLocalTransform().position, target.getLocalTransform().position);
                        int dx = (int) delta.x;
                        int dz = (int) delta.z;
                        // An actor standing on its target keeps its facing rather than snapping to
                        // angle 0.
                        if (0 != dx || 0 != dz) {
                            // atan2 gives radians in [-π, π]. Multiplying by about 16384 / (2π)
                            // and masking with 0x3fff maps a full turn onto 0..16383: a half turn
                            // lands near 8192, and a negative quarter turn near -4096 wraps to
                            // about 12288.
                            actor.setYawTarget((int) (Math.atan2(dx, dz) * 2607.5945876176133) & 0x3fff, 2121260923);
                        }
                    }
                }
                if (actor instanceof PlayerActor) {
                    PlayerActor angleActor = (PlayerActor) actor;
                    // A player turns to its stored facing value only when it has no steps queued
                    // or has idle ticks; the field is then overwritten.
                    if (angleActor.runAnim * -1765318749 != -1 && (0 == angleActor.stepCount * -360483503 || angleActor.idleTicks * 1295049157 > 0)) {
                        angleActor.setYawTarget(-1765318749 * angleActor.runAnim, 2057817190);
                        angleActor.runAnim = 2056008693;
                    }
                } else if (actor instanceof NpcActor) {
                    NpcActor tileActor = (NpcActor) actor;
                    // Same condition for an NPC. The target point comes from lastAnimation and
                    // lastTarget combined with the world origin's X and Z, and the stored value is
                    // overwritten afterward.
                    if (tileActor.lastAnimation * -1726499881 != -1 && (0 == -360483503 * tileActor.stepCount || 1295049157 * tileActor.idleTicks > 0)) {
                        Vector3 actorPos = tileActor.getLocalTransform().position;
                        SceneCoord regionBase = client.world.getOrigin((byte) 80);
                        int dx = (int) actorPos.x - (tileActor.lastAnimation * 397661952 - regionBase.x * -2002840832 - regionBase.x * -2002840832);
                        int dz = (int) actorPos.z - (-1899631872 * tileActor.lastTarget - -261206272 * regionBase.z - regionBase.z * -261206272);
                        if (dx != 0 || 0 != dz) {
                            tileActor.setYawTarget((int) (Math.atan2(dx, dz) * 2607.5945876176133) & 0x3fff, 1826381467);
                        }
                        tileActor.lastAnimation = -1411510247;
                    }
                }
                // Returns the path's current value whether or not the facing changed.
                return actor.path.current(-1349719308);
            } catch (RuntimeException e) {
                throw ErrorReporter.wrapError(e, "afx.hk(" + ')');
            }
        }
    }
