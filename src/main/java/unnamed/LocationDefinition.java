package unnamed;

/**
 * Definition record decoded from a single file of the cache group. Fields are filled from an
 * opcode stream, and any opcode absent from the stream leaves its field at the Java default.
 */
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
    public boolean interactive;

    /**
     * Reads one opcode byte at a time until it reads 0. Unrecognised opcodes are skipped without
     * reading any payload, so an unknown opcode that carries data throws every later read out of
     * step. Runtime failures are rethrown with a "vl.p" tag. param2 is not read.
     */
    void decode(PacketBuffer buffer, byte param2) {
        try {
            for (; ; ) {
                int var4 = buffer.readUnsignedByte(-1468418897);
                if (var4 == 0) {
                    return;
                }
                if (var4 == 1) {
                    this.turnAnim = PacketSender.readMatcher(buffer, 765741735);
                } else if (2 == var4) {
                    this.walkAnim = PacketSender.readMatcher(buffer, 2121355437);
                } else if (var4 == 3) {
                    this.idleAnim = PacketSender.readMatcher(buffer, -1194013098);
                } else if (var4 == 4) {
                    this.runAnim = PacketSender.readMatcher(buffer, -379461692);
                } else if (5 == var4) {
                    // Opcodes 5 to 7 each replace their array outright. A repeated opcode keeps
                    // only the last array read.
                    this.headModels = FrameWidget.readIntArray(buffer, -246511489);
                } else if (6 == var4) {
                    this.recolors = FrameWidget.readIntArray(buffer, 896688411);
                } else if (var4 == 7) {
                    this.chatHeads = FrameWidget.readIntArray(buffer, 1985861591);
                } else if (var4 == 8) {
                    // Opcodes 8 to 10 are read and discarded. The read still has to happen so that
                    // the position moves past their payload and the next opcode lines up.
                    PacketSender.readMatcher(buffer, -1696641197);
                } else if (var4 == 9) {
                    PacketSender.readMatcher(buffer, 117681037);
                } else if (10 == var4) {
                    PacketSender.readMatcher(buffer, -71414805);
                } else if (11 == var4) {
                    // This opcode has no payload. Nothing in the stream ever sets the flag back to
                    // false.
                    this.interactive = true;
                } else if (var4 == 12) {
                    this.height = buffer.readInt((byte) -3) * 1387572793;
                } else if (13 == var4) {
                    this.width = buffer.readInt((byte) -17) * 945823777;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.p(").append(')').toString());
        }
    }

    /**
     * Reads the LEVEL7 file and decodes it in one pass. Failures in either step are wrapped with
     * the "vl.<init>" tag.
     */
    public LocationDefinition(GroupCache archive) {
        try {
            byte[] var3 = archive.readOnlyFile(ColourCode.LEVEL7.code * 1674334201, -137173431);
            this.decode(new PacketBuffer(var3), (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.<init>(").append(')').toString());
        }
    }

    /**
     * Uses the same opcode table as decode, but exceptions propagate unwrapped. A change to one
     * table has to be copied to the other.
     */
    void decodeFrom(PacketBuffer buffer) {
        for (; ; ) {
            int var3 = buffer.readUnsignedByte(-1595871877);
            if (var3 == 0) {
                return;
            }
            if (var3 == 1) {
                this.turnAnim = PacketSender.readMatcher(buffer, -57835289);
            } else if (2 == var3) {
                this.walkAnim = PacketSender.readMatcher(buffer, 1892760786);
            } else if (var3 == 3) {
                this.idleAnim = PacketSender.readMatcher(buffer, -242518952);
            } else if (var3 == 4) {
                this.runAnim = PacketSender.readMatcher(buffer, -947488167);
            } else if (5 == var3) {
                this.headModels = FrameWidget.readIntArray(buffer, 1486502866);
            } else if (6 == var3) {
                this.recolors = FrameWidget.readIntArray(buffer, 961751562);
            } else if (var3 == 7) {
                this.chatHeads = FrameWidget.readIntArray(buffer, 1993175692);
            } else if (var3 == 8) {
                PacketSender.readMatcher(buffer, 1108367853);
            } else if (var3 == 9) {
                PacketSender.readMatcher(buffer, 1472887800);
            } else if (10 == var3) {
                PacketSender.readMatcher(buffer, -1788025226);
            } else if (11 == var3) {
                this.interactive = true;
            } else if (var3 == 12) {
                this.height = buffer.readInt((byte) -52) * 1387572793;
            } else if (13 == var3) {
                this.width = buffer.readInt((byte) -57) * 945823777;
            }
        }
    }

    /**
     * Pops one string from the object stack and queues a Kind117 packet for it. The packet holds
     * the encoded length as a single byte, followed by the string. The length byte must be written
     * first so the layout stays the same.
     */
    static final void sendNameMessage(ClientScriptState state, int param1) {
        try {
            String var2 = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            SceneBuilder var3 = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind117, client.connection.outKeys, 852043838);
            var3.buffer.writeByte(ModelCache2.encodedLength(var2, (byte) -15), (byte) 34);
            var3.buffer.writeCString(var2, -1054474757);
            client.connection.queuePacket(var3, (byte) 99);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.xx(").append(')').toString());
        }
    }

    /**
     * Pops an object id and pushes that definition's mapIconId. A null lookup result fails on the
     * field read and is rethrown wrapped.
     */
    static final void pushItemCount(ClientScriptState state, byte param1) {
        try {
            int var2 = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            WorldObjectDef var3 = (WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(var2, -1426096648);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = var3.mapIconId * 1968628027;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.asc(").append(')').toString());
        }
    }

    /**
     * Blends camera values from their origin toward a target over 100 game cycles after the
     * transition start. From cycle 100 on it resets the three state fields and returns without
     * touching position, angle or zoom.
     */
    static final void updateCamera(int param0, int param1) {
        try {
            int var3 = client.cycle - -1521492385 * client.cameraTransitionStart;
            int var4;
            if (var3 >= 100) {
                ConfigDecoder.tweenState = FontRef.getCameraMode((byte) 36) * 322232931;
                GameState.targetY = -407569933;
                GameState.targetX = -745385441;
                return;
            }
            // cubic ease-out of the transition progress
            float var5 = 1.0F - (100 - var3) * ((100 - var3) * (100 - var3)) / 1000000.0F;
            if (FontRef.getCameraMode((byte) 36) == 1) {
                TileCoord var7 = ScriptInfo.uiRenderer.getSceneLayer((byte) 95).getModel(648231539);
                SceneCoord var8 = client.world.getOrigin((byte) 30);
                // Converts radians to the 16384-unit circle (16384 / 2π ≈ 2607.59) and wraps with
                // & 0x3fff. The Y angle uses the negated scale, so its direction is reversed.
                ItemIterator.tickCounter = ((int) (ScriptInfo.uiRenderer.getPitch((byte) 8) * 2607.5945876176133) & 0x3fff) * -437871187;
                ConfigDefinition.counter = ((int) (ScriptInfo.uiRenderer.getYaw(782173124) * -2607.5945876176133) & 0x3fff) * -391488131;
                client.cameraRoll = 0;
                // The zoom target comes from the viewport height divided by four times the tangent
                // of half the field of view.
                int var9 = (int) (client.viewportWidth * 1642857143 / (4.0 * Math.tan(ScriptInfo.uiRenderer.getFieldOfView(-1564311520) / 2.0F)));
                client.zoom = (int) (client.cameraOriginZoom * 1164113157 + (var9 - client.cameraOriginZoom * 1164113157) * var5) * 1559658319;
                GameState.cameraX = -654283599 * (int) (-1973682045 * client.cameraOriginX + (var7.x * -1871098091 - 289285632 * var8.x - -1973682045 * client.cameraOriginX) * var5);
                client.cameraPositionY = -1080422359 * (int) (1073452457 * client.cameraOriginY + var5 * (-(-1104460365 * var7.y) - 1073452457 * client.cameraOriginY));
                ArchiveLoader3.cacheCount = 1443128491 * (int) (343788135 * ScriptOps5.tempCounter + var5 * (var7.z * 290496665 - -522412544 * var8.z - ScriptOps5.tempCounter * 343788135));
                // The mask keeps var4 in the range 0 to 16383 here, so only the "> 8192"
                // correction can take effect in this branch.
                var4 = -(-279788587 * ConfigDefinition.counter) - 2100765151 * client.cameraOriginYaw & 0x3fff;
                // take the shorter way round the 16384-unit circle
                if (var4 > 8192) {
                    var4 -= 16384;
                } else if (var4 < -8192) {
                    var4 += 16384;
                }
            } else {
                // Pitch has two lower bounds: minCameraPitch >> 8, and modifier slot 4 plus 128
                // when that slot is active. The larger bound wins.
                int var6 = (int) client.pitch;
                if (-320802255 * client.minCameraPitch >> 8 > var6) {
                    var6 = -320802255 * client.minCameraPitch >> 8;
                }
                if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > var6) {
                    var6 = client.shakeAmplitude[4] + 128;
                }
                int var12 = (int) client.yaw + client.cameraYawOffset * 788947263 & 0x3fff;
                Vector3 var10 = ScriptOps4.sceneCache.getLocalTransform().position;
                // The distance argument is ((pitch >> 3) * 3 + 600) << 2. For example, pitch 128
                // gives (48 + 600) * 4 = 2592, and pitch 256 gives 2784.
                Layout.applyRotation(LruCache.loadCount * -1755102753, AudioOutput.getTileHeight((int) var10.x, (int) var10.z, LocationEffect.worldIndex * -705395661, -182014684) - -1206580487 * client.cameraHeightOffset, UiState.renderLevel * -1755256677, var6, var12, (var6 >> 3) * 3 + 600 << 2, param0, (byte) 8);
                // Each axis becomes origin + (current - origin) * var5, so var5 = 0 leaves it at
                // its origin.
                GameState.cameraX = -654283599 * (int) ((674126929 * GameState.cameraX - -1973682045 * client.cameraOriginX) * var5 + client.cameraOriginX * -1973682045);
                client.cameraPositionY = -1080422359 * (int) (client.cameraOriginY * 1073452457 + (1273924633 * client.cameraPositionY - client.cameraOriginY * 1073452457) * var5);
                ArchiveLoader3.cacheCount = 1443128491 * (int) ((1856271875 * ArchiveLoader3.cacheCount - 343788135 * ScriptOps5.tempCounter) * var5 + ScriptOps5.tempCounter * 343788135);
                ItemIterator.tickCounter = (int) ((-483209691 * ItemIterator.tickCounter - ColorCurve.tempOffset * -1492633311) * var5 + -1492633311 * ColorCurve.tempOffset) * -437871187;
                // No mask is applied here, so the delta can be negative and the "< -8192"
                // correction can apply.
                var4 = ConfigDefinition.counter * -279788587 - client.cameraOriginYaw * 2100765151;
                if (var4 > 8192) {
                    var4 -= 16384;
                } else if (var4 < -8192) {
                    var4 += 16384;
                }
            }
            // The start angle plus a scaled delta can fall outside 0 to 16383, so it is masked
            // again. For example, 16000 + 1000 = 17000 becomes 616.
            ConfigDefinition.counter = -391488131 * (int) (var5 * var4 + client.cameraOriginYaw * 2100765151);
            ConfigDefinition.counter = -391488131 * (ConfigDefinition.counter * -279788587 & 0x3fff);
            // Zoom is blended from zoomOrigin on every call. In camera mode 1 this blends the
            // value already set earlier in that branch.
            client.zoom = 1559658319 * (int) (client.cameraOriginZoom * 1164113157 + (776681391 * client.zoom - client.cameraOriginZoom * 1164113157) * var5);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.gl(").append(')').toString());
        }
    }

    /**
     * Takes the secondary frame when useSecondary is set, otherwise the primary frame, and applies
     * the stack boolean to that frame's component.
     */
    static final void executeScript(ClientScriptState state, byte param1) {
        try {
            ScriptFrame var2;
            if (state.useSecondary) {
                var2 = state.secondaryFrame;
            } else {
                var2 = state.primaryFrame;
            }
            ModelDefinition.setWidgetToggle(var2.definition, var2.table, state, -142610953);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vl.fz(").append(')').toString());
        }
    }
}
