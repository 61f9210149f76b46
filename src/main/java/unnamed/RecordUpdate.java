/*
 * Abstract base for record updates: subclasses fill their fields from a Buffer through one of five
 * read methods and push them into a RecordTable through one of three apply methods. The class also
 * carries three static helpers. One queues a display-info packet, one is a script op that pushes
 * an object local onto the object stack, and one turns off repaint on an AWT canvas.
 */
package unnamed;

import java.awt.Canvas;

public abstract class RecordUpdate extends CachedNode {
	static String[] strings;
	static Sprite[] sprites;

	abstract void applyFlagged(RecordTable table, byte i);

	abstract void readParams(Buffer buffer, int i);

	abstract void apply(RecordTable table);

	abstract void readState(Buffer buffer);

	abstract void readSettings(Buffer buffer);

	RecordUpdate() {
	}

	abstract void readConfig(Buffer buffer);

	abstract void applyAlt(RecordTable table);

	abstract void readData(Buffer buffer);

	static void sendUpdate(PacketSender writer, int i) {
		// The packet fields go out in this order: a byte of scene state, the screen width and
		// canvas height as shorts, then a byte for the display settings level. The receiver must
		// read them in the same order.
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.DISPLAY_INFO, writer.outKeys, 852043838);
		packet.buffer.writeByte((ObjectEntry.getSceneState(-763497040)), (byte) -50);
		packet.buffer.writeShort(1881245841 * ScreenSize.width, -1198431300);
		packet.buffer.writeShort(-1922042493 * UiState.canvasHeight, 2012094361);
		packet.buffer.writeByte((ConfigRegistry.current.displaySettings.getLevel(-1276448138)), (byte) 3);
		writer.queuePacket(packet, (byte) 101);
	}

	static final void pushArrayElement(ClientScriptState scriptState, int i) {
		// Reads the local index from the int operands at the program counter and pushes that local
		// onto the object stack. The size is increased before indexing, so minus one addresses the
		// new top.
		scriptState.objectStack
			[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1]
			= (scriptState.objectLocals
			   [(scriptState.intOperands
				 [1776597551 * scriptState.programCounter])]);
	}

	public static void disableRepaint(Canvas canvas, byte i) {
		try {
			// Reflection lets this run where setIgnoreRepaint cannot be found. Any exception is
			// caught and ignored, which leaves repaint behaviour unchanged.
			Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", new Class[] { Boolean.TYPE }).invoke(canvas, new Object[] { Boolean.TRUE });
		} catch (Exception exception) {
		}
	}
}
