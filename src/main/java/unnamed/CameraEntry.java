/*
 * Holds a layout operation that disables and then fetches the child at an offset read from a
 * packet, along with static camera and script helpers. The three ScriptOperation methods make the
 * same two layout calls in the same order. setCameraAngles stores a new camera target and turn
 * settings in shared static fields. When the turn speed is high enough, it also aims the camera at
 * the target at once by computing pitch and yaw from the position difference. The stack helpers
 * pop and push ints on a ClientScriptState.
 */
package unnamed;

public class CameraEntry implements ScriptOperation {

    final ComponentList outer;
    final int offset;

    @Override
    public void apply(Layout layout, byte unused) {
        try {
            layout.disableChildAt(this.offset * 1212871291, 1280481358);
            layout.getChild(this.offset * 1212871291, -1704660531);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.p(" + ')');
        }
    }

    CameraEntry(ComponentList list, PacketBuffer buf) {
        try {
            this.outer = list;
            // The offset is read as an unsigned short, so its packet value is 0..65535.
            this.offset = buf.readUnsignedShort((byte) -21) * -1807147853;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.<init>(" + ')');
        }
    }

    @Override
    public void applyTo(Layout layout) {
        layout.disableChildAt(this.offset * 1212871291, 1556373097);
        layout.getChild(this.offset * 1212871291, -1591291745);
    }

    @Override
    public void reapply(Layout layout) {
        layout.disableChildAt(this.offset * 1212871291, -1422676333);
        layout.getChild(this.offset * 1212871291, -1853620854);
    }

    static long getTimestamp(byte unused) {
        try {
            return GameApplet.timingSink.readOffset(655202228);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.s(" + ')');
        }
    }

    /**
     * Pops a flag and writes 1 to flagSetting only when the flag equals 1; any other value, such
     * as 2, stores 0. It then saves the settings file, resets the session, flushes the colour
     * cache and clears resetPending, in that order.
     */
    static final void stackResetSession(ClientScriptState state, int unused) {
        try {
            ConfigRegistry.current.writeState(ConfigRegistry.current.flagSetting, state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1 ? 1 : 0, 182510867);
            ClientSettings.saveSettingsFile();
            SessionState.reset((byte) -113);
            ColorCurve.flushCache((byte) 4);
            client.resetPending = false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.apw(" + ')');
        }
    }

    public static final void setCameraAngles(int targetX, int targetY, int heightOffset, int count, int turnSpeed, byte unused) {
        try {
            // All five arguments are stored in shared static fields before anything else runs, so
            // the camera update below sees the new target.
            LinkedNode.targetTileX = -1261897745 * targetX;
            client.targetZ = 2009897423 * targetY;
            ErrorTolerantCounter.cameraTargetHeight = heightOffset * 1084523219;
            BaseArchiveLoader.cameraTurnMinStep = count * 1893964047;
            GameState.cameraTurnSpeed = -1768956253 * turnSpeed;
            // The camera is updated first only when the camera mode reads as 1.
            if (1 == -532631733 * ConfigDecoder.cameraMode) {
                ComponentRegistry.updateCamera(96890286);
            }

            int worldX;
            int worldZ;
            int worldY;
            // A fast enough turn points the camera at the target at once.
            if (-160774901 * GameState.cameraTurnSpeed >= 100) {
                // 256 is added to each scaled tile coordinate. The target height is the tile
                // height on the player's plane minus the target height offset.
                worldX = LinkedNode.targetTileX * 2049842688 + 256;
                worldZ = client.targetZ * 1469734400 + 256;
                worldY = AudioOutput.getTileHeight(worldX, worldZ, -705395661 * LocationEffect.playerPlane, -1682029039) - ErrorTolerantCounter.cameraTargetHeight * -221305509;
                int deltaX = worldX - GameState.cameraX * 674126929;
                int deltaY = worldY - client.cameraPositionY * 1273924633;
                int deltaZ = worldZ - ArchiveLoader3.cameraZ * 1856271875;
                // This is the horizontal distance only. Pitch is atan2 of the height difference
                // over that distance, and yaw is atan2 of deltaX over deltaZ with its sign flipped
                // by the negative factor. Both are masked to 0..16383.
                int distance = (int) Math.sqrt(deltaZ * deltaZ + deltaX * deltaX);
                ItemIterator.cameraPitch = ((int) (Math.atan2(deltaY, distance) * 2607.5945876176133) & 0x3fff) * -437871187;
                ConfigDefinition.cameraYaw = ((int) (Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 0x3fff) * -391488131;
                client.cameraRoll = 0;
                // A pitch below 1024 or above 3072 is replaced by a fixed constant.
                if (-483209691 * ItemIterator.cameraPitch < 1024) {
                    ItemIterator.cameraPitch = -1703496704;
                }

                if (-483209691 * ItemIterator.cameraPitch > 3072) {
                    ItemIterator.cameraPitch = -815522816;
                }
            }

            // These fields are set to fixed values whether or not the camera was aimed above.
            ConfigDecoder.cameraMode = 966698793;
            GameState.targetY = -407569933;
            GameState.targetX = -745385441;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.gk(" + ')');
        }
    }

    static final void stackPushHasTarget(ClientScriptState state, byte unused) {
        try {
            // Pushes 1 when TransformedEntity.fallbackSprite is set and 0 when it is null.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.fallbackSprite == null ? 0 : 1;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.zl(" + ')');
        }
    }

    /**
     * Pops a model id into def and sets a fixed modelType. The definition's id is scheduled
     * through PooledItem.scheduleType4 only when childIndex reads as -1 and the table is not
     * shared.
     */
    static final void setFlagAndRelease(ObjectDefinition def, ComponentTable table, ClientScriptState state, byte unused) {
        try {
            def.modelType = 1569289793;
            def.modelId = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 777837475;
            if (-1 == 741091239 * def.childIndex && !table.shared) {
                PooledItem.scheduleType4(def.id * -612115075);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fe.hx(" + ')');
        }
    }
}
