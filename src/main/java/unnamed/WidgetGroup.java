/*
 * Holds a list of child actions decoded from a packet buffer, along with the tick and frame values
 * the list was recorded against. Decoding reads a long tick and an int frame, then reads
 * opcode-prefixed actions until it meets a zero opcode. Each opcode creates one action subclass,
 * which reads its own payload. Applying the group to a RecordTable first requires the table's
 * timestamp and seed to match the recorded values. It then dispatches the actions in list order
 * and advances the seed, so the same group cannot pass the check twice in a row. Static helpers
 * serve script operations and the camera's smoothed path.
 */
package unnamed;

public class WidgetGroup {

    static final int CHILD_TYPE_3 = 3;
    /**
     * The table seed that must be current when this group is applied; it is read from the buffer
     * after the tick.
     */
    int expectedFrame;
    static final int CHILD_TYPE_11 = 11;
    static final int CHILD_TYPE_1 = 1;
    static final int CHILD_TYPE_2 = 2;
    static final int CHILD_TYPE_12 = 12;
    static final int CHILD_TYPE_4 = 4;
    /**
     * Actions in decoded order; each is appended at the tail, so dispatch replays them in the
     * order they appear on the wire.
     */
    EventDispatcher children;
    static final int CHILD_TYPE_6 = 6;
    static final int CHILD_TYPE_7 = 7;
    static final int CHILD_TYPE_13 = 13;
    static final int CHILD_TYPE_9 = 9;
    static final int CHILD_TYPE_10 = 10;
    static final int CHILD_TYPE_8 = 8;
    /**
     * The table timestamp this group must be applied at; it is the first field read from the
     * buffer.
     */
    long expectedTick;
    static final int CHILD_TYPE_5 = 5;
    static final int CHILD_TYPE_14 = 14;
    static String debugLabel;

    public void updateChildren(RecordTable table, int dummy) {
        try {
            // The table must be at exactly the tick and frame this group was recorded for.
            if (table.timestamp * -4863631595299830257L != -1344827335644352767L * this.expectedTick || table.seed * 570560373 != this.expectedFrame * 1450013323) {
                // A mismatch throws, and the catch wraps it, so no action is dispatched out of
                // sequence.
                throw new RuntimeException("");
            } else {
                // The walk starts with takeNextNode and continues with pollCursor until it returns
                // null.
                for (WidgetAction action = (WidgetAction) this.children.takeNextNode((short) 4060); action != null; action = (WidgetAction) this.children.pollCursor((byte) -60)) {
                    action.dispatch(table, (byte) -95);
                }

                // Advancing the seed moves the table on to the frame the next group expects.
                table.seed += 1915291869;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.e(" + ')');
        }
    }

    void decodeChildren(PacketBuffer buffer, byte dummy) {
        try {
            // Wire order: a long tick, an int frame, then the first opcode byte.
            this.expectedTick = buffer.readLongAlt((byte) -34) * -8961070227451145983L;
            this.expectedFrame = 1209656611 * buffer.readInt((byte) -92);
            int opcode = buffer.readUnsignedByte(-1999101916);

            // A zero opcode terminates the list of child actions.
            while (0 != opcode) {
                WidgetAction action;
                // Opcodes 1 to 14 each map to one action class, and the else branch below throws
                // for anything else, which aborts the decode.
                if (3 == opcode) {
                    action = new NamedLongOp(this);
                } else if (1 == opcode) {
                    action = new AddEntryUpdate(this);
                } else if (opcode == 13) {
                    action = new ValueRecord(this);
                } else if (4 == opcode) {
                    action = new TableFlagsUpdate(this);
                } else if (opcode == 6) {
                    action = new RemoveLastRowUpdate(this);
                } else if (opcode == 5) {
                    action = new SingleIntOp(this);
                } else if (opcode == 2) {
                    action = new FlagToggle(this);
                } else if (opcode == 7) {
                    action = new QuadIntOp(this);
                } else if (14 == opcode) {
                    action = new SetBoolValueUpdate(this);
                } else if (8 == opcode) {
                    action = new RangeOp(this);
                } else if (9 == opcode) {
                    action = new LongRecordUpdate(this);
                } else if (opcode == 10) {
                    action = new StringIntOp(this);
                } else if (opcode == 11) {
                    action = new QuadCommand(this);
                } else {
                    if (opcode != 12) {
                        throw new RuntimeException("");
                    }

                    action = new StringValueEntry(this);
                }

                // Each action reads its own payload right after its opcode, so the next opcode
                // byte is read only once that payload has been consumed.
                action.readValue(buffer, 1497517258);
                this.children.linkLast(action, (byte) 3);
                opcode = buffer.readUnsignedByte(-1920231872);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.p(" + ')');
        }
    }

    void readChildren(PacketBuffer buffer) {
        // Decodes exactly like decodeChildren but without the error wrapping; like it, it appends
        // to children without clearing them first.
        this.expectedTick = buffer.readLongAlt((byte) -108) * -8961070227451145983L;
        this.expectedFrame = 1209656611 * buffer.readInt((byte) -75);
        int opcode = buffer.readUnsignedByte(-1650036606);

        while (0 != opcode) {
            WidgetAction action;
            if (3 == opcode) {
                action = new NamedLongOp(this);
            } else if (1 == opcode) {
                action = new AddEntryUpdate(this);
            } else if (opcode == 13) {
                action = new ValueRecord(this);
            } else if (4 == opcode) {
                action = new TableFlagsUpdate(this);
            } else if (opcode == 6) {
                action = new RemoveLastRowUpdate(this);
            } else if (opcode == 5) {
                action = new SingleIntOp(this);
            } else if (opcode == 2) {
                action = new FlagToggle(this);
            } else if (opcode == 7) {
                action = new QuadIntOp(this);
            } else if (14 == opcode) {
                action = new SetBoolValueUpdate(this);
            } else if (8 == opcode) {
                action = new RangeOp(this);
            } else if (9 == opcode) {
                action = new LongRecordUpdate(this);
            } else if (opcode == 10) {
                action = new StringIntOp(this);
            } else if (opcode == 11) {
                action = new QuadCommand(this);
            } else {
                if (opcode != 12) {
                    throw new RuntimeException("");
                }

                action = new StringValueEntry(this);
            }

            action.readValue(buffer, 1659623732);
            this.children.linkLast(action, (byte) 3);
            opcode = buffer.readUnsignedByte(-858288059);
        }
    }

    public WidgetGroup(PacketBuffer buffer) {
        super();

        try {
            // Gives expectedFrame a starting value, which decodeChildren overwrites from the
            // buffer.
            this.expectedFrame = -1209656611;
            // The list must exist before decodeChildren appends to it.
            this.children = new EventDispatcher();
            this.decodeChildren(buffer, (byte) 112);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.<init>(" + ')');
        }
    }

    public void tickChildren(RecordTable table) {
        // The same check, dispatch and seed advance as updateChildren, but without the error
        // wrapping.
        if (table.timestamp * -4863631595299830257L != -1344827335644352767L * this.expectedTick || table.seed * 570560373 != this.expectedFrame * 1450013323) {
            throw new RuntimeException("");
        } else {
            for (WidgetAction action = (WidgetAction) this.children.takeNextNode((short) -22183); action != null; action = (WidgetAction) this.children.pollCursor((byte) -86)) {
                action.dispatch(table, (byte) -99);
            }

            table.seed += 1915291869;
        }
    }

    static final void openMapPoint(ClientScriptState state, SceneActor actor, int dummy) {
        try {
            // One subtraction removes the four slots read below, which are then read upward from
            // the new size: x, y, z, and a flag where 1 means true.
            state.intStackSize -= 804364036;
            int x = state.intStack[state.intStackSize * -40654783];
            int y = state.intStack[1 + state.intStackSize * -40654783];
            int z = state.intStack[2 + -40654783 * state.intStackSize];
            boolean flag = 1 == state.intStack[3 + -40654783 * state.intStackSize];
            // The toggle mode is checked before the renderer is fetched and cast, and any mode
            // other than modeOne throws.
            if (ScriptInfo.uiRenderer.getToggleMode(-1555415309) != ToggleMode.modeOne) {
                throw new RuntimeException();
            }

            LeashRenderer renderer = (LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053);
            if (null != actor) {
                // A null actor skips the bind, but a redraw is still requested.
                renderer.bind(actor, new Vector3(x, y, z), flag, -1279983565);
            }

            client.redrawRequested = true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.akh(" + ')');
        }
    }

    static final void executeScriptCall(ClientScriptState state, int dummy) {
        try {
            // Uses the secondary frame when useSecondary is set, otherwise the primary frame.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            InputSender.dispatchScript(frame.definition, frame.table, state, -1027346876);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.fj(" + ')');
        }
    }

    public static final void updateCameraSmoothing(byte dummy) {
        try {
            // Both the position curve slot and the target curve slot must be set (not -1);
            // otherwise the camera is left untouched this call.
            if (-1 == client.cameraPositionCurve * -950031925 || client.nextSlot * -48142221 == -1) {
                return;
            }

            // The step is interpolated between smoothStart and smoothTarget by the current
            // progress, with the shift by 16 scaling by progress out of 65536, so the speed moves
            // from the start value toward the target value as the move goes on.
            int step = ((client.smoothTarget * 301088395 - -2008850317 * client.smoothStart) * (178715651 * client.smoothProgress) >> 16) + -2008850317 * client.smoothStart;
            client.smoothProgress += step * -253456725;
            // On reaching 65535, progress snaps to a fixed value and smoothComplete is set.
            // smoothJustCompleted is true only on the first call that reaches the end, and both
            // flags are cleared while the move is still under way.
            if (178715651 * client.smoothProgress >= 65535) {
                client.smoothProgress = -1647939243;
                if (!client.smoothComplete) {
                    client.smoothJustCompleted = true;
                } else {
                    client.smoothJustCompleted = false;
                }

                client.smoothComplete = true;
            } else {
                client.smoothJustCompleted = false;
                client.smoothComplete = false;
            }

            // Normalised to the range 0 to 1 for the curve formula; for example, progress 32767
            // gives about 0.5.
            float progress = 178715651 * client.smoothProgress / 65535.0F;
            float[] position = new float[3];
            int pointIndex = client.camPoint * 1703977786;

            // Evaluate the cubic curve segment on each axis for the camera position.
            int axis;
            for (axis = 0; axis < 3; ++axis) {
                int first3 = client.curve[client.cameraPositionCurve * -950031925][pointIndex][axis] * 3;
                int second3 = client.curve[-950031925 * client.cameraPositionCurve][1 + pointIndex][axis] * 3;
                int tangent = 3 * (client.curve[client.cameraPositionCurve * -950031925][pointIndex + 2][axis] - (client.curve[client.cameraPositionCurve * -950031925][3 + pointIndex][axis] - client.curve[client.cameraPositionCurve * -950031925][pointIndex + 2][axis]));
                int origin = client.curve[client.cameraPositionCurve * -950031925][pointIndex][axis];
                // A cubic in progress, written in nested form from four consecutive curve points;
                // at progress 0 it reduces to origin, the segment's first point.
                position[axis] = origin + progress * (second3 - first3 + (first3 - 2 * second3 + tangent + (second3 + (client.curve[client.cameraPositionCurve * -950031925][pointIndex + 2][axis] - origin) - tangent) * progress) * progress);
            }

            SceneCoord region = client.world.getOrigin((byte) 114);
            // Curve coordinates are absolute, so an offset taken from the world origin's region is
            // removed from x and z before they are stored; y is stored directly.
            GameState.cameraX = -654283599 * ((int) position[0] - 289285632 * region.x);
            client.cameraPositionY = 1080422359 * (int) position[1];
            ArchiveLoader3.cameraZ = 1443128491 * ((int) position[2] - region.z * -522412544);
            float[] target = new float[3];
            int targetPointIndex = client.camPointNext * 820990862;

            // Same evaluation for the look-at target.
            for (axis = 0; axis < 3; ++axis) {
                int first3 = client.curve[-48142221 * client.nextSlot][targetPointIndex][axis] * 3;
                int second3 = client.curve[client.nextSlot * -48142221][1 + targetPointIndex][axis] * 3;
                int tangent = (client.curve[-48142221 * client.nextSlot][targetPointIndex + 2][axis] - (client.curve[-48142221 * client.nextSlot][3 + targetPointIndex][axis] - client.curve[client.nextSlot * -48142221][2 + targetPointIndex][axis])) * 3;
                int origin = client.curve[client.nextSlot * -48142221][targetPointIndex][axis];
                // Evaluated with the same nested cubic as the position, but on the target curve
                // and at the target's own point index.
                target[axis] = origin + progress * (second3 - first3 + progress * (first3 - second3 * 2 + tangent + (client.curve[-48142221 * client.nextSlot][2 + targetPointIndex][axis] - origin + second3 - tangent) * progress));
            }

            float dx = target[0] - position[0];
            // The y difference is negated before the pitch angle is taken.
            float dy = (target[1] - position[1]) * -1.0F;
            float dz = target[2] - position[2];
            double horizontal = Math.sqrt(dz * dz + dx * dx);
            // Each atan2 result is scaled by a fixed factor and masked with 16383, so pitch and
            // yaw always land in the range 0 to 16383.
            ItemIterator.cameraPitch = ((int) (Math.atan2(dy, horizontal) * 2607.5945876176133) & 16383) * -437871187;
            ConfigDefinition.cameraYaw = ((int) (-Math.atan2(dx, dz) * 2607.5945876176133) & 16383) * -391488131;
            // Roll is interpolated linearly from the fourth component of the segment's first point
            // to that of its third point, using the integer progress shifted down by 16.
            client.cameraRoll = (client.curve[-950031925 * client.cameraPositionCurve][pointIndex][3] + (client.smoothProgress * 178715651 * (client.curve[client.cameraPositionCurve * -950031925][2 + pointIndex][3] - client.curve[client.cameraPositionCurve * -950031925][pointIndex][3]) >> 16)) * -1847682989;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.gr(" + ')');
        }
    }

    static final void executeScriptPush(ClientScriptState state, byte dummy) {
        try {
            // The frame is chosen as in executeScriptCall, but its definition and table go to
            // RegionTable.setPathString instead.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            RegionTable.setPathString(frame.definition, frame.table, state, 201932742);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jo.lf(" + ')');
        }
    }

}
