/*
 * Defines two ModeFlag2 constants, ON and OFF, each keeping its code multiplied by 222458053, with
 * two identical lookups from an int back to a constant or null. Static helpers alongside them
 * return the cache directory path, push a record label onto a script's object stack, and measure
 * the tilt of a rotation. Others move a script's program counter and schedule a pooled item.
 */
package unnamed;

public class ModeFlag2 {

    public static final ModeFlag2 ON = new ModeFlag2(1);

    public static final ModeFlag2 OFF = new ModeFlag2(0);

    public static ConfigView sharedValue;

    int code;

    ModeFlag2(int code) {
        try {
            this.code = 222458053 * code;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "if.<init>(" + ')');
        }
    }

    public static ModeFlag2 fromId(int id) {
        // OFF is tested before ON; any other id returns null, and fromCode does the same.
        if (id == OFF.code * -1342730739) {
            return OFF;
        } else if (ON.code * -1342730739 == id) {
            return ON;
        } else {
            return null;
        }
    }

    public static ModeFlag2 fromCode(int code) {
        if (code == OFF.code * -1342730739) {
            return OFF;
        } else if (ON.code * -1342730739 == code) {
            return ON;
        } else {
            return null;
        }
    }

    public static String getCacheDirectory(int unused) {
        try {
            return CacheLocation.directory.getAbsolutePath();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "if.e(" + ')');
        }
    }

    static final void pushWidgetText(ClientScriptState state, int unused) {
        try {
            RecordFields record = state.recordTable.findRecord(-991264167);
            // An empty string is pushed when no record is found, so one string is pushed in every
            // case.
            if(record == null) {
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            } else {
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = record.getLabelAt(1921328432);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "if.avt(" + ')');
        }
    }

    public static float computeAngle(Quaternion transform, int unused) {
        try {
            // angle between the transformed z axis and the horizontal plane
            Vector3 axis = Vector3.obtain(0.0F, 0.0F, 1.0F);
            axis.rotate(transform);
            // This is pi/2 minus the angle from the z axis: a z of 1 gives pi/2, a z of 0 gives 0,
            // and a z of -1 gives -pi/2.
            double angle = (Math.PI / 2) - Math.acos(axis.z);
            axis.release();
            return (float) angle;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "if.p(" + ')');
        }
    }

    static final void advanceCounter(ClientScriptState state, byte unused) {
        try {
            // Adds the scaled operand stored at the current counter position to the counter, so
            // the jump is relative to the current instruction.
            state.programCounter += state.intOperands[1776597551 * state.programCounter] * -1554985777;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "if.s(" + ')');
        }
    }

    public static void sendPacket(ScriptState2 source, int unused) {
        try {
            // Fetches or creates the item for type 1 and the source's scaled slot index, then
            // schedules it.
            PooledItem packet = ConfigException.getOrCreate(1, source.slotIndex * 498910371);
            packet.scheduleAfter((short) -32123);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "if.o(" + ')');
        }
    }
}
