package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public abstract class WidgetAction extends CachedNode {

	abstract void dispatch(RecordTable arg0, byte flag);

	abstract void readValue(PacketBuffer arg0, int unused);

	abstract void process(RecordTable arg0);

	abstract void readState(PacketBuffer arg0);

	abstract void writeState(PacketBuffer arg0);

	WidgetAction() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aij.<init>(" + ')');
		}
	}

	abstract void readHeader(PacketBuffer arg0);

	abstract void apply(RecordTable arg0);

	abstract void readBody(PacketBuffer arg0);

	static void sendPlayerInfo(PacketSender arg0, int unused) {
		try {
			// The body order is a byte, a short, a short and a byte, and this order must not
			// change. The builder is handed to the connection once it is filled.
			SceneBuilder latestPlayerInfo = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind93, arg0.outKeys, 852043838);
			latestPlayerInfo.buffer.writeByte(ObjectEntry.getSceneState(-763497040), (byte) -50);
			latestPlayerInfo.buffer.writeShort(1881245841 * ScreenSize.width, -1198431300);
			latestPlayerInfo.buffer.writeShort(-1922042493 * UiState.sessionCounter, 2012094361);
			latestPlayerInfo.buffer.writeByte(ConfigRegistry.current.displaySettings.getLevel(-1276448138), (byte) 3);
			arg0.queuePacket(latestPlayerInfo, (byte) 101);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aij.fk(" + ')');
		}
	}

	static String[] labels;

	static Sprite[] cache;

	static final void pushLocal(ClientScriptState arg0, int unused) {
		try {
			// The count is raised before indexing, so the local goes into the old top slot. The
			// local is chosen through localSlots at localIndex.
			arg0.objectStack[(arg0.objectStackSize += 1516150619) * -1930397485 - 1] = arg0.objectLocals[arg0.intOperands[1776597551 * arg0.programCounter]];
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aij.ac(" + ')');
		}
	}

	public static void disableRepaint(Canvas arg0, byte unused) {
		try {
			// setIgnoreRepaint(true) is called by reflection. Any failure, including a missing
			// method, is ignored and the canvas keeps its default behaviour.
			try {
				Class arg1 = Class.forName("java.awt.Canvas");
				Method arg2 = arg1.getMethod("setIgnoreRepaint", new Class[]{Boolean.TYPE});
				arg2.invoke(arg0, new Object[]{Boolean.TRUE});
			} catch (java.lang.Exception arg3) {
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aij.h(" + ')');
		}
	}
}
