/*
 * Holds a definition decoded from an opcode stream into four animation matchers, three int-array
 * sets, a flag and two dimensions, and also hosts static client-script handlers that work on a
 * ClientScriptState's int and object stacks. The constructor pulls one file from a GroupCache and
 * hands it to decode, while decodeFrom walks the same opcode table over any buffer the caller
 * supplies. The stack handlers pop their operands, call into lookup or network code and push
 * results back. updateCamera advances a 100-cycle camera transition by interpolating shared static
 * camera fields between their origin values and a target. Every method except decodeFrom rethrows
 * runtime failures through ErrorReporter with a short tag.
 */
package unnamed;

public class LocationDefinition {

    public IdMatchPredicate idleAnim;
    public int width;
    public IdMatchPredicate walkAnim;
    public IdMatchPredicate runAnim;
    public ScriptHandlers headModels;
    public IdMatchPredicate turnAnim;
    public ScriptHandlers chatHeads;
    public int height;
    public ScriptHandlers recolors;
    /**
     * Only opcode 11 sets this, and no opcode clears it, so a decoded instance can only move from
     * false to true.
     */
    public boolean interactive;

    /**
     * Reads one opcode byte at a time until it reads 0. Unrecognised opcodes are skipped without
     * reading any payload, so an unknown opcode that carries data throws every later read out of
     * step. Runtime failures are rethrown with a "vl.p" tag. dummy is not read.
     */
    void decode(PacketBuffer buffer, byte dummy) {
        try {
            for (; ; ) {
                int opcode = buffer.readUnsignedByte(-1468418897);
                if (opcode == 0) {
                    return;
                }
                if (opcode == 1) {
                    this.turnAnim = PacketSender.readMatcher(buffer, 765741735);
                } else if (2 == opcode) {
                    this.walkAnim = PacketSender.readMatcher(buffer, 2121355437);
                } else if (opcode == 3) {
                    this.idleAnim = PacketSender.readMatcher(buffer, -1194013098);
                } else if (opcode == 4) {
                    this.runAnim = PacketSender.readMatcher(buffer, -379461692);
                } else if (5 == opcode) {
                    this.headModels = FrameWidget.readIntArray(buffer, -246511489);
                } else if (6 == opcode) {
                    this.recolors = FrameWidget.readIntArray(buffer, 896688411);
                } else if (opcode == 7) {
                    this.chatHeads = FrameWidget.readIntArray(buffer, 1985861591);
                } else if (opcode == 8) {
                    // Opcodes 8, 9 and 10 still read a matcher so the buffer advances past its
                    // bytes, but the result is dropped.
                    PacketSender.readMatcher(buffer, -1696641197);
                } else if (opcode == 9) {
                    PacketSender.readMatcher(buffer, 117681037);
                } else if (10 == opcode) {
                    PacketSender.readMatcher(buffer, -71414805);
                } else if (11 == opcode) {
                    this.interactive = true;
                } else if (opcode == 12) {
                    // The stored value is the 4-byte read times 1387572793, with int overflow
                    // wrapping, not the raw value.
                    this.height = buffer.readInt((byte) -3) * 1387572793;
                } else if (13 == opcode) {
                    this.width = buffer.readInt((byte) -17) * 945823777;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.p(").append(')').toString());
        }
    }

    /**
     * The object is fully populated by the time the constructor returns, because decode runs here
     * on the whole file.
     */
    public LocationDefinition(GroupCache archive) {
        try {
            // The file id is ColourCode.LEVEL7.code multiplied by 1674334201; failures in reading
            // or decoding surface with the vl.<init> tag.
            byte[] data = archive.readOnlyFile(ColourCode.LEVEL7.code * 1674334201, -137173431);
            this.decode(new PacketBuffer(data), (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.<init>(").append(')').toString());
        }
    }

    /**
     * Same opcode table as decode, but a runtime failure here reaches the caller unwrapped. Fields
     * the stream does not mention keep their current values, so decoding a second buffer into the
     * same instance layers over the first.
     */
    void decodeFrom(PacketBuffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-1595871877);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                this.turnAnim = PacketSender.readMatcher(buffer, -57835289);
            } else if (2 == opcode) {
                this.walkAnim = PacketSender.readMatcher(buffer, 1892760786);
            } else if (opcode == 3) {
                this.idleAnim = PacketSender.readMatcher(buffer, -242518952);
            } else if (opcode == 4) {
                this.runAnim = PacketSender.readMatcher(buffer, -947488167);
            } else if (5 == opcode) {
                this.headModels = FrameWidget.readIntArray(buffer, 1486502866);
            } else if (6 == opcode) {
                this.recolors = FrameWidget.readIntArray(buffer, 961751562);
            } else if (opcode == 7) {
                this.chatHeads = FrameWidget.readIntArray(buffer, 1993175692);
            } else if (opcode == 8) {
                PacketSender.readMatcher(buffer, 1108367853);
            } else if (opcode == 9) {
                PacketSender.readMatcher(buffer, 1472887800);
            } else if (10 == opcode) {
                PacketSender.readMatcher(buffer, -1788025226);
            } else if (11 == opcode) {
                this.interactive = true;
            } else if (opcode == 12) {
                this.height = buffer.readInt((byte) -52) * 1387572793;
            } else if (13 == opcode) {
                this.width = buffer.readInt((byte) -57) * 945823777;
            }
        }
    }

    /**
     * Pops one string from the object stack and sends it as a Kind117 packet through
     * client.connection; nothing is pushed back.
     */
    static final void sendNameMessage(ClientScriptState state, int dummy) {
        try {
            // A non-String on top of the object stack makes this cast throw, which is rethrown
            // with the vl.xx tag.
            String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind117, client.connection.outKeys, 852043838);
            // The encoded length goes out as a single byte ahead of the string bytes, so the order
            // of these two writes is part of the packet layout.
            packet.buffer.writeByte(ModelCache2.encodedLength(name, (byte) -15), (byte) 34);
            packet.buffer.writeCString(name, -1054474757);
            client.connection.queuePacket(packet, (byte) 99);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.xx(").append(')').toString());
        }
    }

    /**
     * Pops an object id, looks up its WorldObjectDef record and pushes that record's mapIconId, so
     * the int stack depth is unchanged.
     */
    static final void pushItemCount(ClientScriptState state, byte dummy) {
        try {
            int objectId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // If this lookup yields null, the field read below throws and is rethrown with the
            // vl.asc tag.
            WorldObjectDef definition = (WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(objectId, -1426096648);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.mapIconId * 1968628027;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.asc(").append(')').toString());
        }
    }

    /**
     * Called once per update while a camera transition runs; viewHeight is only used by the
     * non-mode-1 branch, where it is passed to Layout.applyRotation.
     */
    static final void updateCamera(int viewHeight, int dummy) {
        try {
            // Cycles since the transition started; once it reaches 100 the transition is over.
            int elapsed = client.cycle - -1521492385 * client.cameraTransitionStart;
            int yawDelta;
            if (elapsed >= 100) {
                // Finishing resets the camera mode and the two GameState targets, then returns
                // before any interpolation.
                ConfigDecoder.cameraMode = FontRef.getCameraMode((byte) 36) * 322232931;
                GameState.targetY = -407569933;
                GameState.targetX = -745385441;
                return;
            }
            // cubic ease-out of the transition progress
            float progress = 1.0F - (100 - elapsed) * ((100 - elapsed) * (100 - elapsed)) / 1000000.0F;
            // Mode 1 takes angles, field of view and target position from the renderer; every
            // other mode derives them from the client's own pitch and yaw.
            if (FontRef.getCameraMode((byte) 36) == 1) {
                TileCoord target = ScriptInfo.uiRenderer.getSceneLayer((byte) 95).getModel(648231539);
                SceneCoord origin = client.world.getOrigin((byte) 30);
                // Each renderer angle is scaled and masked to 0..16383; yaw uses a negative
                // factor, so its direction is reversed relative to pitch.
                ItemIterator.cameraPitch = ((int) (ScriptInfo.uiRenderer.getPitch((byte) 8) * 2607.5945876176133) & 0x3fff) * -437871187;
                ConfigDefinition.cameraYaw = ((int) (ScriptInfo.uiRenderer.getYaw(782173124) * -2607.5945876176133) & 0x3fff) * -391488131;
                client.cameraRoll = 0;
                // The zoom target comes from the viewport width divided by four times the tangent
                // of half the horizontal field of view.
                int targetZoom = (int) (client.viewportWidth * 1642857143 / (4.0 * Math.tan(ScriptInfo.uiRenderer.getFieldOfView(-1564311520) / 2.0F)));
                client.zoom = (int) (client.cameraOriginZoom * 1164113157 + (targetZoom - client.cameraOriginZoom * 1164113157) * progress) * 1559658319;
                // Each axis moves from its origin toward the target point less an origin-scaled
                // offset; the Y target is the negated target.y.
                GameState.cameraX = -654283599 * (int) (-1973682045 * client.cameraOriginX + (target.x * -1871098091 - 289285632 * origin.x - -1973682045 * client.cameraOriginX) * progress);
                client.cameraPositionY = -1080422359 * (int) (1073452457 * client.cameraOriginY + progress * (-(-1104460365 * target.y) - 1073452457 * client.cameraOriginY));
                ArchiveLoader3.cameraZ = 1443128491 * (int) (343788135 * ScriptOps5.cameraOriginZ + progress * (target.z * 290496665 - -522412544 * origin.z - ScriptOps5.cameraOriginZ * 343788135));
                // The mask keeps yawDelta in the range 0 to 16383 here, so only the "> 8192"
                // correction can take effect in this branch.
                yawDelta = -(-279788587 * ConfigDefinition.cameraYaw) - 2100765151 * client.cameraOriginYaw & 0x3fff;
                // take the shorter way round the 16384-unit circle
                if (yawDelta > 8192) {
                    yawDelta -= 16384;
                } else if (yawDelta < -8192) {
                    yawDelta += 16384;
                }
            } else {
                // Pitch is raised to at least the minimum camera pitch shifted right by 8 bits.
                int pitch = (int) client.pitch;
                if (-320802255 * client.minCameraPitch >> 8 > pitch) {
                    pitch = -320802255 * client.minCameraPitch >> 8;
                }
                // When shake slot 4 is on, pitch is also kept at or above 128 plus that slot's
                // amplitude.
                if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > pitch) {
                    pitch = client.shakeAmplitude[4] + 128;
                }
                int yaw = (int) client.yaw + client.cameraYawOffset * 788947263 & 0x3fff;
                Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
                // The distance argument is ((pitch >> 3) * 3 + 600) << 2, so pitch 256 gives (32 *
                // 3 + 600) * 4 = 2784; the call writes the camera fields that the lines below read
                // back.
                Layout.applyRotation(LruCache.focusPointX * -1755102753, AudioOutput.getTileHeight((int) position.x, (int) position.z, LocationEffect.playerPlane * -705395661, -182014684) - -1206580487 * client.cameraHeightOffset, UiState.renderLevel * -1755256677, pitch, yaw, (pitch >> 3) * 3 + 600 << 2, viewHeight, (byte) 8);
                // Each axis becomes origin + (current - origin) * progress, so progress = 0 leaves it at
                // its origin.
                GameState.cameraX = -654283599 * (int) ((674126929 * GameState.cameraX - -1973682045 * client.cameraOriginX) * progress + client.cameraOriginX * -1973682045);
                client.cameraPositionY = -1080422359 * (int) (client.cameraOriginY * 1073452457 + (1273924633 * client.cameraPositionY - client.cameraOriginY * 1073452457) * progress);
                ArchiveLoader3.cameraZ = 1443128491 * (int) ((1856271875 * ArchiveLoader3.cameraZ - 343788135 * ScriptOps5.cameraOriginZ) * progress + ScriptOps5.cameraOriginZ * 343788135);
                ItemIterator.cameraPitch = (int) ((-483209691 * ItemIterator.cameraPitch - ColorCurve.cameraOriginPitch * -1492633311) * progress + -1492633311 * ColorCurve.cameraOriginPitch) * -437871187;
                // Unlike the mode-1 branch this difference is not masked first, so it can be
                // negative and either correction can apply.
                yawDelta = ConfigDefinition.cameraYaw * -279788587 - client.cameraOriginYaw * 2100765151;
                if (yawDelta > 8192) {
                    yawDelta -= 16384;
                } else if (yawDelta < -8192) {
                    yawDelta += 16384;
                }
            }
            // Runs for both branches: yaw becomes origin plus progress times the signed delta.
            ConfigDefinition.cameraYaw = -391488131 * (int) (progress * yawDelta + client.cameraOriginYaw * 2100765151);
            // Re-masking wraps the result into 0..16383; origin 100 with a delta of -200 gives
            // -100, which masks to 16284.
            ConfigDefinition.cameraYaw = -391488131 * (ConfigDefinition.cameraYaw * -279788587 & 0x3fff);
            // Zoom is interpolated from its origin toward the current zoom value, after whichever
            // branch ran.
            client.zoom = 1559658319 * (int) (client.cameraOriginZoom * 1164113157 + (776681391 * client.zoom - client.cameraOriginZoom * 1164113157) * progress);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.gl(").append(')').toString());
        }
    }

    /**
     * useSecondary picks which frame's definition and table are passed on to
     * ModelDefinition.setWidgetToggle.
     */
    static final void executeScript(ClientScriptState state, byte dummy) {
        try {
            ScriptFrame frame;
            if (state.useSecondary) {
                frame = state.secondaryFrame;
            } else {
                frame = state.primaryFrame;
            }
            ModelDefinition.setWidgetToggle(frame.definition, frame.table, state, -142610953);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.fz(").append(')').toString());
        }
    }
}
