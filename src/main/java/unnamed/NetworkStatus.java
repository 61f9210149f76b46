/*
 * Runs one packet-read step on a connection through ScriptOpcodeHandler.processPacketState and
 * turns each kind of failure into a boolean for the caller. An IOException either detaches the
 * connection or reports the connection as lost, depending on the game state. Any other exception
 * is logged with a diagnostic line, and then the client state is reset.
 */
package unnamed;

import java.io.IOException;

public class NetworkStatus {

	/**
	 * Each status is a separate instance with no fields, so two statuses can only be told apart by
	 * reference.
	 */
	public static final NetworkStatus OPEN = new NetworkStatus();
	public static final NetworkStatus PENDING = new NetworkStatus();
	static final NetworkStatus CLOSED = new NetworkStatus();
	static final NetworkStatus DEFAULT = new NetworkStatus();

	NetworkStatus() {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qr.<init>(" + ')');
		}
	}

	static final boolean tryReadPacket(PacketSender connection, int check) {
		try {
			try {
				return ScriptOpcodeHandler.processPacketState(connection, (short) 156);
			} catch (IOException e) {
				// In the game state tested here, an I/O failure detaches this connection and
				// returns false. In every other state the lost-connection handler runs and true is
				// returned.
				if (7 == 487402729 * client.gameState) {
					connection.detach(-1311707395);
					return false;
				} else {
					ConnectionHandler.onConnectionLost(-632567608);
					return true;
				}
			} catch (Exception e) {
				// Report the recent packet types, packet size, position and the first bytes of the buffer
				SceneCoord region = client.world.getOrigin((byte) 26);
				String report = (connection.lastType1 != null ? connection.lastType1.id * -1444626535 : -1) + ScriptUtil.separator + (null != connection.lastType2 ? connection.lastType2.id * -1444626535 : -1) + ScriptUtil.separator + (connection.lastType3 != null ? connection.lastType3.id * -1444626535 : -1) + " " + -910967009 * connection.pendingLength + ScriptUtil.separator + (region.x * -494362861 + ScriptOps4.sceneCache.pathXs[0]) + ScriptUtil.separator + (1139830351 * region.z + ScriptOps4.sceneCache.pathYs[0]) + " ";

				// The dump is capped at 50 bytes. For example, a pending length of 3 appends three
				// bytes, each followed by the separator.
				for (int i = 0; i < connection.pendingLength * -910967009 && i < 50; ++i) {
					report = report + connection.inBuffer.data[i] + ScriptUtil.separator;
				}

				ErrorReporter.report(report, e, -1931181213);
				// After reporting, the client state is reset and true is returned, as in the
				// lost-connection path.
				SessionControl.resetClientState(false, 2022436304);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qr.jb(" + ')');
		}
	}
}
