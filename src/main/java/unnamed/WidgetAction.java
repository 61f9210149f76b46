/*
 * Abstract base for actions that are read from or written to a PacketBuffer and applied to a
 * RecordTable, with every step supplied by subclasses. It also carries static helpers. One queues
 * a display-details message on a PacketSender. One pushes a script object local. One turns off
 * repaint on an AWT Canvas through reflection.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public abstract class WidgetAction extends CachedNode {

	abstract void dispatch(RecordTable table, byte flag);

	abstract void readValue(PacketBuffer buffer, int unused);

	abstract void process(RecordTable table);

	abstract void readState(PacketBuffer buffer);

	abstract void writeState(PacketBuffer buffer);

	WidgetAction() {
		try {
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "aij.<init>(" + ')');
		}
	}

	abstract void readHeader(PacketBuffer buffer);

	abstract void apply(RecordTable table);

	abstract void readBody(PacketBuffer buffer);

	static void sendPlayerInfo(PacketSender connection, int unused) {
		try {
			// The message carries, in order, a scene-state byte, the screen width and canvas
			// height as shorts, and a display-settings level byte. A reader must take the fields
			// in this order.
			SceneBuilder latestPlayerInfo = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind93, connection.outKeys, 852043838);
			latestPlayerInfo.buffer.writeByte(ObjectEntry.getSceneState(-763497040), (byte) -50);
			latestPlayerInfo.buffer.writeShort(1881245841 * ScreenSize.width, -1198431300);
			latestPlayerInfo.buffer.writeShort(-1922042493 * UiState.canvasHeight, 2012094361);
			latestPlayerInfo.buffer.writeByte(ConfigRegistry.current.displaySettings.getLevel(-1276448138), (byte) 3);
			connection.queuePacket(latestPlayerInfo, (byte) 101);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "aij.fk(" + ')');
		}
	}

	static String[] labels;

	static Sprite[] cache;

	static final void pushLocal(ClientScriptState state, int unused) {
		try {
			// The local index is the int operand of the current instruction. The object stack size
			// is raised before the slot is computed, so the write lands on the new top.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = state.objectLocals[state.intOperands[1776597551 * state.programCounter]];
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "aij.ac(" + ')');
		}
	}

	public static void disableRepaint(Canvas canvas, byte unused) {
		try {
			try {
				// setIgnoreRepaint is reached through reflection. Any Exception from the lookup or
				// the call, runtime ones included, is dropped here, so a failure leaves the
				// canvas's repaint behaviour unchanged and nothing from these calls reaches the
				// outer handler.
				Class canvasClass = Class.forName("java.awt.Canvas");
				Method method = canvasClass.getMethod("setIgnoreRepaint", new Class[]{Boolean.TYPE});
				method.invoke(canvas, new Object[]{Boolean.TRUE});
			} catch (java.lang.Exception ex) {
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, "aij.h(" + ')');
		}
	}
}
