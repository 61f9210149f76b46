/*
 * Runs the login handshake as a state machine driven by loginHandler: resetLoginFields sets it to
 * HANDLER_START, and each processLogin call advances it. In HANDLER_START it opens a connection,
 * builds and sends a packet with fresh session keys, and moves to HANDLER_SENT. In HANDLER_SENT it
 * polls for a one-byte reply, maps it to a ChannelState2, and on state2 installs in/out keys and
 * switches to game state 0; any other reply closes the connection. Failures and timeouts go
 * through retryLogin, which restarts on the next address or gives up into game state 14. A null
 * loginHandler means no handshake is running.
 */
package unnamed;

import java.io.IOException;

public class LoginManager {

	static ScriptHandler2 loginHandler;

	static int[] sessionKeys;

	static int retryTicks = 0;

	static int retryCount = 0;

	static final int RETRY_LIMIT = 3;

	static StateFlags clientMode;

	LoginManager() throws Throwable {
		// Always throws, so the class is only used through its static members.
		throw new Error();
	}

	public static void checkLoginReadyA() {
		if (487402729 * client.gameState != 14) {
			return;
		}

		// In game state 14, falls back to state 19 only when neither MotionHost is ready nor
		// LoginController has a login state.
		if (!MotionHost.isReady(90368997) && !LoginController.hasLoginState()) {
			ConfigDefinition2.setGameState(19, -2145086235);
			return;
		}
	}

	public static void checkLoginReadyB() {
		if (487402729 * client.gameState != 14) {
			return;
		}

		if (!MotionHost.isReady(90368997) && !LoginController.hasLoginState()) {
			ConfigDefinition2.setGameState(19, -2011791475);
			return;
		}
	}

	static boolean isLoginActive() {
		// True while a handshake is under way; processLogin returns at once otherwise.
		return loginHandler != null;
	}

	static void resetLoginFields() {
		// Restarts the handshake from its first step and also clears both retry counters, giving a
		// fresh timeout and retry budget.
		loginHandler = ScriptHandler2.HANDLER_START;
		retryTicks = 0;
		retryCount = 0;
		SessionHolder.phase = ChannelState2.stateMinus1;
		PlatformInfo.sessionState = LoginPhase.IDLE;
		LoginController.menuState = ClassLookup.IDLE;
		ObjectSpawnEvent.cachedModel = Colors.IDLE;
		clientMode = StateFlags.IDLE;
		ItemIterator.lastError = null;
	}

	public static void startLogin() {
		// Only acts in game state 0; in any other state nothing is queued or changed.
		if (487402729 * client.gameState != 0) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind3, client.connection.outKeys, 852043838);
		client.connection.queuePacket(packet, (byte) 87);
		// Marks the request as pending and clears any earlier error reported by getLoginError.
		ObjectSpawnEvent.cachedModel = Colors.PENDING;
		ItemIterator.lastError = null;
	}

	public static void checkLoginReadyC() {
		if (487402729 * client.gameState != 14) {
			return;
		}

		if (!MotionHost.isReady(90368997) && !LoginController.hasLoginState()) {
			ConfigDefinition2.setGameState(19, -1972387767);
			return;
		}
	}

	public static String getLoginError() {
		return ItemIterator.lastError;
	}

	static void resetLoginFieldsAgain() {
		// Same reset as resetLoginFields but leaves retryTicks and retryCount as they were, so the
		// retry budget carries over.
		loginHandler = ScriptHandler2.HANDLER_START;
		SessionHolder.phase = ChannelState2.stateMinus1;
		PlatformInfo.sessionState = LoginPhase.IDLE;
		LoginController.menuState = ClassLookup.IDLE;
		ObjectSpawnEvent.cachedModel = Colors.IDLE;
		clientMode = StateFlags.IDLE;
		ItemIterator.lastError = null;
	}

	static void processLogin() {
		if (loginHandler == null) {
			return;
		}

		try {
			int timeout;
			// The first attempt times out after 250 ticks; any later attempt is allowed 2000.
			if (retryCount * 1092525213 == 0) {
				timeout = 250;
			} else {
				timeout = 2000;
			}

			retryTicks += 1262250581;
			// After a timeout, retryLogin sets a new handler but this call carries on with
			// whatever handler it set.
			if (-1386396931 * retryTicks > timeout) {
				retryLogin();
			}

			SceneBuilder packet;
			if (ScriptHandler2.HANDLER_START == loginHandler) {
				client.connection.attach(Connection.open(LayoutState.lastEntry.getPort(-950044676), 15000), LayoutState.lastEntry.host, 311656273);
				client.connection.clearQueue(556355838);
				packet = GameState2.newOutgoingPacket(90653941);
				packet.buffer.writeByte(OverlayType.NEUTRAL.id * -357820513, (byte) 68);
				// Placeholder short, later filled in by writeShortAt with the number of bytes
				// written after lengthStart.
				packet.buffer.writeShort(0, 698363122);
				int lengthStart = -1980757211 * packet.buffer.offset;
				packet.buffer.writeShort(841, -961779956);
				packet.buffer.writeShort(1, 2057929471);
				// The returned keys are kept, since they transform the payload below and seed both
				// ciphers once the reply arrives.
				sessionKeys = SessionKeyWriter.writeSessionKeys(packet, -1649322299);
				// Marks the start of the region that readBytesNegated transforms with sessionKeys.
				int keysStart = -1980757211 * packet.buffer.offset;
				packet.buffer.writeCString(client.loginToken, -1054474757);
				packet.buffer.writeShort(client.affiliateId * 364453011, -1944128330);
				packet.buffer.writeIntBE(client.sessionFlags * -664881731, (byte) -35);
				packet.buffer.writeIntBE(client.referrerId * -1984318427, (byte) -110);
				packet.buffer.writeCString(client.settingsString, -1054474757);
				packet.buffer.writeByte(ClientInfoHolder.clientInfo.getHeight(), (byte) 6);
				packet.buffer.writeByte(-550266565 * client.clientLanguage.flags, (byte) -27);
				ElementType.fillSeedBytes(packet.buffer, 1110784925);
				String pendingString = client.clientName;
				// A presence byte of 1 or 0 precedes the optional name, so the reader knows
				// whether a string follows.
				packet.buffer.writeByte(null == pendingString ? 0 : 1, (byte) 67);
				if (null != pendingString) {
					packet.buffer.writeCString(pendingString, -1054474757);
				}

				ProtocolType.sharedTable.write(packet.buffer, (byte) 96);
				packet.buffer.offset += 1661971643;
				packet.buffer.readBytesNegated(sessionKeys, keysStart, -1980757211 * packet.buffer.offset, (byte) -60);
				// Backfills the length; with lengthStart at 5 and the offset at 120, it writes
				// 115.
				packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - lengthStart, -303598278);
				client.connection.queuePacket(packet, (byte) 56);
				client.connection.flush(1859296236);
				// The state only advances once queueing and flushing succeed; an IOException
				// before this leaves HANDLER_START and goes to retryLogin.
				loginHandler = ScriptHandler2.HANDLER_SENT;
			}

			if (loginHandler == ScriptHandler2.HANDLER_SENT) {
				// A missing output stream means the connection is gone, so the attempt is retried.
				if (client.connection.getOutput((byte) -20) == null) {
					retryLogin();
					return;
				}

				// Returns without changing state until readFlag(1) reports true, so the next call
				// polls again.
				if (!client.connection.getOutput((byte) 105).readFlag(1, (byte) 27)) {
					return;
				}

				client.connection.getOutput((byte) -35).readBytes(client.connection.inBuffer.data, 0, 1, (byte) -117);
				// The reply byte is read unsigned, 0 to 255, before being mapped to a
				// ChannelState2.
				SessionHolder.phase = (ChannelState2) IndexedLookup.findByIndex(Utf8Codec.getTypes(870723736), client.connection.inBuffer.data[0] & 255, -1820378924);
				if (ChannelState2.state2 == SessionHolder.phase) {
					client.connection.outKeys = new RandomAccessKeys(sessionKeys);
					// incoming keys are the session keys offset by 50
					int[] keys = new int[4];

					// Needs at least four session keys; keys {10, 20, 30, 40} give incoming keys
					// {60, 70, 80, 90}.
					for (int index = 0; index < 4; ++index) {
						keys[index] = sessionKeys[index] + 50;
					}

					client.connection.inKeys = new RandomAccessKeys(keys);
					new RandomAccessKeys(keys);
					client.connection.inBuffer.initCipher(client.connection.inKeys, 547837075);
					ConfigDefinition2.setGameState(0, -1954650682);
					// Clears queued output and every partial-packet field so nothing from the
					// handshake is read as game data.
					client.connection.clearQueue(-305637035);
					client.connection.inBuffer.offset = 0;
					client.connection.currentType = null;
					client.connection.lastType1 = null;
					client.connection.lastType2 = null;
					client.connection.pendingLength = 0;
					ClientSettings.settingsHolder.settings.clear((byte) -127);
					NpcUpdateReader.releaseStaticBuffers(-277137931);
				} else {
					// Any other reply closes the connection; the phase just stored is left for
					// callers to inspect.
					client.connection.closeConnection(1851008017);
				}

				client.connection.currentType = null;
				// Clearing the handler stops processLogin from doing more work on later calls.
				loginHandler = null;
			}
		} catch (IOException e) {
			// Any I/O failure at any step is handled as a retry, not passed to the caller.
			retryLogin();
			return;
		}
	}

	static void retryLogin() {
		client.connection.closeConnection(1851008017);
		// While the retry counter is below 2, moves to the next address, clears the tick timer and
		// restarts; otherwise it stops with phase stateMinus5 and game state 14.
		if (1092525213 * retryCount < 2) {
			LayoutState.lastEntry.nextAddress((byte) -13);
			retryTicks = 0;
			retryCount -= 1498101323;
			loginHandler = ScriptHandler2.HANDLER_START;
		} else {
			loginHandler = null;
			SessionHolder.phase = ChannelState2.stateMinus5;
			ConfigDefinition2.setGameState(14, -1987135758);
		}
	}

	static final void runScriptOpenWidget(ClientScriptState state, byte unused) {
		int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The top 16 bits of the component id select the sceneItems entry, so id 0x00050003 uses
		// index 5.
		ScriptDispatcher.run(ComponentLoader.findBlock(componentId, (short) -4968), PendingMessage.sceneItems[componentId >> 16], state, (byte) -83);
	}

	static final void pushLoginReadyFlag(ClientScriptState state, int unused) {
		// Pushes 1 only when the level is exactly 1, otherwise 0.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.inputSettings.getLevel(1913639330) == 1 ? 1 : 0;
	}

	static final void setViewportSize(ClientScriptState state, int unused) {
		// Pops two ints at once: width from the lower slot, height from the one above it.
		state.intStackSize -= 402182018;
		client.viewportWidth = (short) state.intStack[state.intStackSize * -40654783];
		// A value that is zero, negative or wraps negative in the short cast falls back to 256;
		// 70000 is truncated to 4464.
		if (client.viewportWidth <= 0) {
			client.viewportWidth = 256;
		}

		client.viewportHeight = (short) state.intStack[1 + state.intStackSize * -40654783];
		if (client.viewportHeight <= 0) {
			// Height falls back to 205 under the same rule.
			client.viewportHeight = 205;
		}
	}
}
