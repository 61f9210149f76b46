/*
 * Holds a decoded profile record with a value kind, an int level, an enabled flag and an owner
 * name, filled from an opcode stream that a zero ends. Opcode 1 picks kind from one signed byte
 * through toCp1252Char and VarType.fromChar. Opcode 101 picks kind by index into VarType.getAll.
 * Opcode 2 reads level, 4 clears enabled and 5 reads the name. decodeField, readField and
 * readOtherField handle these opcodes identically. The static methods pop and push
 * ClientScriptState values, queue a map marker, and choose how a session is opened.
 */
package unnamed;

public class UserProfile implements Cacheable, Decodable {
    public String ownerName;
    public int level;
    /**
     * Null until opcode 1 or 101 is decoded. When both appear, the later one wins.
     */
    VarType kind;
    /**
     * True from the constructor. Opcode 4 is the only path that sets it to false.
     */
    public boolean enabled;
    public static client clientInstance;

    UserProfile() {
        try {
            this.enabled = true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.<init>(" + ')');
        }
    }

    @Override
    public void decode(PacketBuffer buffer, int dummy) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(-1139429916);
                if (0 == opcode) {
                    break;
                }

                this.decodeField(buffer, opcode, 1232573018);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.p(" + ')');
        }
    }

    void decodeField(PacketBuffer buffer, int opcode, int dummy) {
        try {
            if (opcode == 1) {
                this.kind = VarType.fromChar(GroupDefinition.toCp1252Char(buffer.readByteSigned(-1229219633), (byte) -97), (byte) 0);
            } else if (opcode == 2) {
                this.level = buffer.readInt((byte) -25) * -1739322971;
            } else if (4 == opcode) {
                this.enabled = false;
            } else if (opcode == 5) {
                this.ownerName = buffer.readString((byte) 118);
            } else if (opcode == 101) {
                // The index comes from readSmartShortOffset and is resolved against the full
                // VarType list.
                this.kind = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) 1), buffer.readSmartShortOffset((byte) 14), -165113307);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.v(" + ')');
        }
    }

    @Override
    public void onStop(int dummy) {
    }

    @Override
    public void onStart(int dummy) {
    }

    /**
     * Handles the same opcodes in the same way as decodeField, without error wrapping.
     * readOtherField is identical.
     */
    void readField(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.kind = VarType.fromChar(GroupDefinition.toCp1252Char(buffer.readByteSigned(-1585098597), (byte) -64), (byte) 0);
        } else if (opcode == 2) {
            this.level = buffer.readInt((byte) -19) * -1739322971;
        } else if (4 == opcode) {
            this.enabled = false;
        } else if (opcode == 5) {
            this.ownerName = buffer.readString((byte) 4);
        } else if (opcode == 101) {
            this.kind = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) -25), buffer.readSmartShortOffset((byte) -9), 1645159054);
        }

    }

    /**
     * The same loop as the other decode, without error wrapping.
     */
    @Override
    public void decode(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-1215673684);
            if (0 == opcode) {
                return;
            }

            this.decodeField(buffer, opcode, 1192426452);
        }
    }

    @Override
    public void finishDecode() {
    }

    @Override
    public void onChange(int id, byte dummy) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.j(" + ')');
        }
    }

    /**
     * True only when kind is VarType.STRING. A record that never decoded opcode 1 or 101 gives
     * false. isPrimaryKind and isSecondaryKind return the same result.
     */
    public boolean isSpecial(int dummy) {
        try {
            return this.kind == VarType.STRING;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.k(" + ')');
        }
    }

    @Override
    public void finishDecodeAlt() {
    }

    void readOtherField(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.kind = VarType.fromChar(GroupDefinition.toCp1252Char(buffer.readByteSigned(-1093468147), (byte) -97), (byte) 0);
        } else if (opcode == 2) {
            this.level = buffer.readInt((byte) -118) * -1739322971;
        } else if (4 == opcode) {
            this.enabled = false;
        } else if (opcode == 5) {
            this.ownerName = buffer.readString((byte) 68);
        } else if (opcode == 101) {
            this.kind = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) -16), buffer.readSmartShortOffset((byte) -80), -1349891824);
        }

    }

    @Override
    public void finishDecode(short dummy) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.e(" + ')');
        }
    }

    public boolean isPrimaryKind() {
        return this.kind == VarType.STRING;
    }

    public boolean isSecondaryKind() {
        return this.kind == VarType.STRING;
    }

    /**
     * Pops an index from the int stack and pushes the primary frame's objectValues entry at that
     * index onto the object stack. An index outside that array throws, and the error is wrapped.
     */
    static final void pushArrayElement(ClientScriptState state, int dummy) {
        try {
            int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = state.primaryFrame.objectValues[index];
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.aap(" + ')');
        }
    }

    /**
     * Builds a MarkerEntry from the arguments and appends it to client.markers. The text argument
     * lands in the sprite field.
     */
    public static void queueMessage(int type, int offsetX, int offsetY, int size, int delay, int color, String text, byte dummy) {
        try {
            MarkerEntry message = new MarkerEntry();
            message.markerType = 245405769 * type;
            message.offsetX = offsetX * -1452803361;
            message.offsetY = offsetY * -1817266901;
            // The expiry is relative to the current cycle. For example, cycle 500 with delay 30
            // gives expiry 530.
            message.expireCycle = (client.cycle + delay) * 937328779;
            message.size = size * -1804671385;
            message.sprite = text;
            message.color = color * -2060848923;
            client.markers.addNodeInternal(message, -1667371388);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.mf(" + ')');
        }
    }

    /**
     * The id is popped from the int stack and the name from the object stack. A profile that did
     * not decode opcode 5 has a null ownerName, which matches only a null name.
     */
    static final void handleNameCheck(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            // A name that differs from the profile's stored ownerName is written as a string
            // property. A matching name removes the property instead.
            if (!java.util.Objects.equals(((UserProfile) Config.profiles.getRecord(id, -2050094865)).ownerName, name)) {
                definition.setStringProperty(id, name, 1989608405);
            } else {
                definition.removeProperty(id, 592024459);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.fq(" + ')');
        }
    }

    /**
     * Checks run in a fixed order, as in LoginSession.canResume: stored session data decides first,
     * then a worldId other than -1. Only with neither are the stored login user and pass used.
     */
    static boolean canOpenSession(int dummy) {
        try {
            if (client.sessionData != null) {
                return LoginSession.resumeWithSession();
            } else if (LoginSession.worldId * -2083712809 != -1) {
                return LoginSession.resumeWithSessionAlt();
            } else {
                return TextOverlayRenderer.loginWithCredentials(LoginSession.loginUser, LoginSession.loginPass, -14831399);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abt.e(" + ')');
        }
    }
}
