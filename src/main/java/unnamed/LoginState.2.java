/*
 * Runs a network login handshake as a state machine. Each call to processLoginState advances it by
 * at most a few steps and returns early whenever the PacketSender does not yet hold the bytes the
 * current step needs. The static fields carry everything between calls: the current state, the
 * retry and timeout counters, the key array that encrypts the login block and seeds the stream
 * ciphers, and the values decoded from server replies. A connect request is sent first, then a
 * one-byte reply is read. Next come an optional encrypted redirect or key exchange, then the main
 * login block, then a response code. That code selects account parsing, a retry, a further wait,
 * or a failure report through TriStateSetting.updateSlotValue and
 * ParticleEmitter.selectLoginMessage. Most numeric fields are multiplied by a fixed constant at
 * every read, so the values compared below are those products, not the raw fields.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Holds only static state, so there is one login in progress at a time, and processLoginState must
 * be called repeatedly to move it forward.
 */
public class LoginState {
  /**
   * Only read as one of the conditions for switching to alternate login after response 35.
   */
  static boolean canSwitch = false;
  /**
   * Read as loginState * -826346875; each block below matches one product, and products 0 and 101
   * leave processLoginState idle.
   */
  static int loginState;
  public static String username;
  public static int packetLength;
  /**
   * Compared against 3 after multiplying by -830462457; timeouts, IO errors and response 23 change
   * it before reconnecting.
   */
  static int retryCount;
  /**
   * Compared against the timeout after multiplying by -1571047691 and cleared to 0 on each
   * reconnect or alternate-mode switch.
   */
  static int retryTicks;
  /**
   * Every read, write, connect and disconnect in the handshake goes through this one sender,
   * including its readBuffer, counter and cipher fields.
   */
  static PacketSender writer;
  /**
   * A product of -1 blocks the switch to alternate login; otherwise the product is written into
   * the RSA block and copied into EntityList.lastLoginTime.
   */
  static int loginRequestId;
  /**
   * Once true, connect and login packets use the alternate layouts, and from state 63 on the
   * timeout becomes 6000; no shown code sets it back to false.
   */
  static boolean alternateLogin = false;
  /**
   * A product of -1 makes the login block carry the username string instead of this 8-byte value.
   */
  static long userHash;
  static long serverSeed;
  public static int accountFlags;
  /**
   * When set, a success response reconnects once instead of finishing, and the flag is cleared.
   */
  static boolean restartRequested;
  /**
   * Must be set before states 53, 74 and 82, which use it for XTEA and cipher seeding; state 82
   * indexes 0 to 3 and then drops it.
   */
  static int[] loginKeys;
  public static int checksum;
  public static int lobbyLoginStatus;
  /**
   * Products 273 and 174 choose the connection, the packet layouts and which blocks run; the 174
   * checks only match that exact product.
   */
  static int activeSlot;
  public static int accountType;
  public static int accountStatus;
  /**
   * Stored only for tiers accepted by BitMask.isTargetType; a product of 42 stops the timeout from
   * advancing in slot 273.
   */
  public static int gameLoginStatus;

  /**
   * Advances the handshake by reading from or writing to writer according to the loginState
   * product. Blocks are tested in order, so a state whose work completes can fall through into the
   * next matching block during the same call. Most input-waiting blocks return when hasAvailable
   * reports too few bytes; state 63 instead skips its read and falls through to the later checks.
   * Blocks that end the login set state 0, report a code, disconnect and choose a message. An
   * IOException anywhere is caught at the end and handled like a timeout.
   */
  static final void processLoginState() {
    // States 0 and 101 return at once, so neither the timeout counter nor any connection is
    // touched while idle.
    if (loginState * -826346875 != 0 && -826346875 * loginState != 101) {
      try {
        int timeout;
        // A first attempt still before state 95 gets 500; any retry, or any state from 95 up, gets
        // 2000.
        if (0 == retryCount * -830462457 && loginState * -826346875 < 95) {
          timeout = 500;
        } else {
          timeout = 2000;
        }

        // This override wins over both earlier choices, giving 6000 for any retry count.
        if (alternateLogin && -826346875 * loginState >= 63) {
          timeout = 6000;
        }

        // Ticks advance only in these cases. In slot 273 the timeout cannot fire in state 214 or
        // while gameLoginStatus is 42. In slot 174 it cannot fire while lobbyLoginStatus is 49 or 52.
        if ((
          273 == activeSlot * 956873397
            && 214 != -826346875 * loginState
            && gameLoginStatus * 1656204487 != 42
        )
          || (
          174 == activeSlot * 956873397
            && 49 != -1617440661 * lobbyLoginStatus
            && lobbyLoginStatus * -1617440661 != 52
        )) {
          // The tick counter only grows in these slot and status combinations; anywhere else the
          // timeout below can never trigger.
          retryTicks += 1993655645;
        }

        // Waited too long for the server: reconnect, or give up after three attempts.
        if (retryTicks * -1571047691 > timeout) {
          // The old socket is closed first on both paths, so neither giving up nor reconnecting
          // leaves it open.
          writer.disconnect(1851008017);
          // Reaching a retry product of 3 ends the login with code -5 instead of opening a fourth
          // connection.
          if (3 <= -830462457 * retryCount) {
            loginState = 0;
            TriStateSetting.updateSlotValue(-5, -2094170142);
            ParticleEmitter.selectLoginMessage(-1951644747);
            return;
          }

          // cycleMode is called on the connection belonging to the active slot before the state is
          // reset to reconnect.
          if (273 == 956873397 * activeSlot) {
            SessionState2.primaryConnection.cycleMode((byte) 97);
          } else {
            SessionState2.alternateConnection.cycleMode((byte) 7);
          }

          // Clearing the ticks gives the new attempt its full timeout; without this the next call
          // would time out again immediately.
          retryTicks = 0;
          retryCount -= 1909954633;
          loginState = 784215683;
        }

        // Opens the socket for the active slot with a 15000 argument, then builds and sends the
        // first request in the same call.
        if (15 == -826346875 * loginState) {
          if (273 == 956873397 * activeSlot) {
            writer.connect(
              TileDefinition.openConnection(
                SessionState2.primaryConnection.openSocketAt(-1981832183), 15000, 1161731800
              ),
              SessionState2.primaryConnection.host,
              311656273
            );
          } else {
            writer.connect(
              TileDefinition.openConnection(
                SessionState2.alternateConnection.openSocketAt(-1196616084), 15000, 1161731800
              ),
              SessionState2.alternateConnection.host,
              311656273
            );
          }

          // Clears pending output so only this connect packet goes out on the fresh socket.
          writer.resetPending(-117187057);
          SceneBuilder packet = ClientStateManager.createPacketBuffer(90653941);
          // The alternate request writes a type byte and a zero short as a placeholder, then the
          // body, and afterwards patches the placeholder with the body length.
          if (alternateLogin) {
            packet.buffer.putByte(-357820513 * FontHolder.flagsPrimary.id, (byte) -34);
            packet.buffer.putShort(0, -2080911282);
            // Marks the first byte after the placeholder; for example, if the body ends 70 bytes
            // later, putShortBackward writes 70.
            int sizeStart = packet.buffer.position * -1980757211;
            packet.buffer.putIntBigEndian(841, (byte) -127);
            packet.buffer.putIntBigEndian(1, (byte) -69);
            if (273 == 956873397 * activeSlot) {
              // Only slot 273 adds this byte: 1 when the gameState product is 16, else 0.
              packet.buffer.putByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) 80);
            }

            // RSA-encrypted block carrying the reconnect details.
            PacketBuffer secureBlock = PacketAllocator.allocate((byte) 109);
            WorldTypeWriter.writeWorldTypeRecord(secureBlock, -2083712809 * loginRequestId);
            EntityList.lastLoginTime = 1870197230717620331L * loginRequestId;
            secureBlock.putByte(-2083712809 * loginRequestId, (byte) 24);
            secureBlock.putByte(ClientConfig.platformInfo.getHeight(), (byte) 10);
            secureBlock.putIntBigEndian(364453011 * client.affiliateId, (byte) -77);

            // Five random ints, each from 0 to 99999998 because Math.random is below 1, are mixed
            // into the block before encryption.
            for (int index = 0; index < 5; ++index) {
              secureBlock.putIntBigEndian((int) (9.9999999E7 * Math.random()), (byte) -78);
            }

            secureBlock.putLong(-6090952833570235465L * client.clientUid);
            secureBlock.putByte(-550266565 * client.clientLanguage.mode, (byte) -61);
            secureBlock.putByte((int) (9.9999999E7 * Math.random()), (byte) -49);
            // The block is encrypted with the RSA modulus and exponent before its bytes are
            // copied, so the copy below takes the encoded length from position.
            secureBlock.encodeRsa(RsaKeys.rsaModulus, RsaKeys.rsaExponent, (short) 5123);
            packet.buffer.putBytes(secureBlock.data, 0, secureBlock.position * -1980757211, (byte) 0);
            packet.buffer.putShortBackward(
              -1980757211 * packet.buffer.position - sizeStart, -375150821
            );
          } else {
            // The non-alternate request is only the type byte, with no length field or secure
            // block.
            packet.buffer.putByte(FontHolder.flagsSecondary.id * -357820513, (byte) -24);
          }

          // The packet is flushed at once, so the reply read in state 33 can arrive on the next
          // call.
          writer.enqueuePacket(packet, (byte) 22);
          writer.flushPackets(1859296236);
          loginState = -851705875;
        }

        // State 33 reads one reply byte. Zero continues to one of two states depending on
        // alternateLogin; any other value ends the login, passing the value to
        // BoundedCounter.onResponse and TriStateSetting.
        if (-826346875 * loginState == 33) {
          if (!writer.getStream((byte) -45).hasAvailable(1, (byte) 32)) {
            return;
          }

          writer.getStream((byte) 28)
            .readBytes(writer.readBuffer.data, 0, 1, (byte) -22);
          // readBytes filled the buffer from offset 0 without moving position, so position is
          // reset before parsing.
          writer.readBuffer.position = 0;
          int response = writer.readBuffer.getUnsignedByte(-1132229430);
          if (response != 0) {
            loginState = 0;
            BoundedCounter.onResponse(response, 514211028);
            TriStateSetting.updateSlotValue(response, -2094170142);
            writer.disconnect(1851008017);
            ParticleEmitter.selectLoginMessage(-1411367349);
            return;
          }

          writer.readBuffer.position = 0;
          if (alternateLogin) {
            loginState = -1942320247;
          } else {
            loginState = 1137403050;
          }
        }

        // State 45 reads a big-endian 16-bit length and keeps it in readBuffer.position, which
        // state 53 then uses as the byte count to wait for.
        if (45 == loginState * -826346875) {
          if (!writer.getStream((byte) 29).hasAvailable(2, (byte) -18)) {
            return;
          }

          writer.getStream((byte) 31)
            .readBytes(writer.readBuffer.data, 0, 2, (byte) -4);
          writer.readBuffer.position = 0;
          writer.readBuffer.position = writer.readBuffer.getUnsignedShort((byte) -49)
            * 850991277;
          loginState = 1625570801;
        }

        // State 53 waits for the length saved in position, decrypts the bytes with loginKeys,
        // reads a terminated address string and hands it to ChannelGroup.connectTo.
        if (53 == loginState * -826346875) {
          if (!writer.getStream((byte) 43)
            .hasAvailable(-1980757211 * writer.readBuffer.position, (byte) -58)) {
            return;
          }

          writer.getStream((byte) 48)
            .readBytes(
              writer.readBuffer.data, 0, -1980757211 * writer.readBuffer.position, (byte) -122
            );
          // Decryption runs before position is reset, so it sees the length still stored in
          // position.
          writer.readBuffer.decryptXtea(loginKeys, (byte) -11);
          writer.readBuffer.position = 0;
          String address = writer.readBuffer.getStringTerminated(-1920837031);
          writer.readBuffer.position = 0;
          ChannelGroup.connectTo(
            address, true, ItemDefinitions.primaryItemDefs.getIndex((byte) 8), client.launchFlag, -1275941654
          );
          loginState = 716725491;
        }

        // State 63 consumes one byte per call and only changes state on the value 1; any other
        // byte is discarded and the next call reads again.
        if (63 == loginState * -826346875) {
          if (!writer.getStream((byte) 3).hasAvailable(1, (byte) -26)) {
            return;
          }

          writer.getStream((byte) -90)
            .readBytes(writer.readBuffer.data, 0, 1, (byte) -22);
          if (1 == (writer.readBuffer.data[0] & 0xff)) {
            loginState = 1864479298;
          }
        }

        // State 74 reads 16 bytes and decrypts them with loginKeys. They hold two little-endian
        // longs, stored as userHash and serverSeed.
        if (74 == -826346875 * loginState) {
          if (!writer.getStream((byte) -13).hasAvailable(16, (byte) -3)) {
            return;
          }

          writer.getStream((byte) 30)
            .readBytes(writer.readBuffer.data, 0, 16, (byte) -47);
          // Position is set to a fixed stored value for decryptXtea and reset to 0 afterwards,
          // before the two longs are read.
          writer.readBuffer.position = 730958544;
          writer.readBuffer.decryptXtea(loginKeys, (byte) -110);
          writer.readBuffer.position = 0;
          userHash = writer.readBuffer.getLongLE((byte) -69) * 8385976692925892423L;
          serverSeed = writer.readBuffer.getLongLE((byte) -68) * 8648713396167386755L;
          loginState = 1137403050;
        }

        // State 82 sends the main login block and sets up the stream ciphers. Slot 273 and other
        // slots use different field orders, and each order must stay as written.
        if (82 == loginState * -826346875) {
          writer.readBuffer.position = 0;
          writer.resetPending(-546909547);
          SceneBuilder packet = ClientStateManager.createPacketBuffer(90653941);
          CipherBuffer buffer = packet.buffer;
          if (956873397 * activeSlot == 273) {
            FontHolder loginType;
            if (alternateLogin) {
              loginType = FontHolder.flagsAlternate;
            } else {
              loginType = FontHolder.flagsFull;
            }

            buffer.putByte(-357820513 * loginType.id, (byte) 9);
            buffer.putShort(0, -873974095);
            int sizeStart = buffer.position * -1980757211;
            // Both marks start after the placeholder; without alternate login encryptStart later
            // moves past the version ints, the gameState byte and the auth block, so those stay
            // unencrypted.
            int encryptStart = buffer.position * -1980757211;
            if (!alternateLogin) {
              buffer.putIntBigEndian(841, (byte) -61);
              buffer.putIntBigEndian(1, (byte) -81);
              buffer.putByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) -10);
              int authStart = buffer.position * -1980757211;
              PacketBuffer authBlock = AuthData.create(446421294);
              buffer.putBytes(authBlock.data, 0, authBlock.position * -1980757211, (byte) 0);
              encryptStart = buffer.position * -1980757211;
              // Flag 1 means the username string follows; flag 0 means the 8-byte userHash
              // follows.
              buffer.putByte(-1L == userHash * -1453467413436435849L ? 1 : 0, (byte) 25);
              if (-1453467413436435849L * userHash == -1L) {
                buffer.putString(username, -1054474757);
              } else {
                buffer.putLong(userHash * -1453467413436435849L);
              }
            }

            buffer.putByte(DisplayHelper.getWindowMode(-763497040), (byte) 44);
            buffer.putShort(ScreenSize.width * 1881245841, -1043209955);
            buffer.putShort(-1922042493 * UiState.canvasHeight, -1370715463);
            buffer.putByte(ConfigRegistry.current.displaySetting.getValue(-2106639732), (byte) -20);
            ConnectionType.appendClientData(buffer, -655671967);
            buffer.putString(client.settingsParam, -1054474757);
            buffer.putIntBigEndian(client.affiliateId * 364453011, (byte) -3);
            PacketBuffer preferencesBlock = ConfigRegistry.current.buildPacket(1224477411);
            // The preferences block is prefixed with its length as a single byte and then copied
            // in full.
            buffer.putByte(preferencesBlock.position * -1980757211, (byte) -61);
            buffer.putBytes(preferencesBlock.data, 0, preferencesBlock.position * -1980757211, (byte) 0);
            // loginSent becomes true while the packet is being built, before it is queued or
            // flushed.
            client.loginSent = true;
            PacketBuffer machineBlock = new PacketBuffer(MachineInfo.instance.getSize(-1981343268));
            MachineInfo.instance.write(machineBlock, (byte) 49);
            // The machine block is copied by data.length rather than position, so its size comes
            // from MachineInfo.getSize.
            buffer.putBytes(machineBlock.data, 0, machineBlock.data.length, (byte) 0);
            buffer.putIntBigEndian(-732402389 * client.serverChangeCount, (byte) -64);
            buffer.putIntBigEndian(-664881731 * client.sessionFlags, (byte) -52);
            buffer.putIntBigEndian(-1984318427 * client.referrerId, (byte) -11);
            buffer.putString(ClientParams.sessionString, -1054474757);
            buffer.putByte(null == client.additionalInfo ? 0 : 1, (byte) 35);
            if (null != client.additionalInfo) {
              buffer.putString(client.additionalInfo, -1054474757);
            }

            buffer.putByte(client.scriptEnabled ? 1 : 0, (byte) 67);
            buffer.putByte(client.advertEnabled ? 1 : 0, (byte) -24);
            buffer.putByte(client.advertFlags * 1803952903 & 1, (byte) -89);
            buffer.putIntBigEndian(-1979298953 * client.worldFlags, (byte) -117);
            buffer.putString(client.launchParam, -1054474757);
            // Writes 0 when altConnection exists and has the same serverId product as the primary
            // connection; otherwise 1, including when altConnection is null.
            buffer.putByte(ScreenSwitcher.altConnection != null
              && ScreenSwitcher.altConnection.serverId * -12846323
              == SessionState2.primaryConnection.serverId * -12846323 ? 0 : 1, (byte) -51);
            buffer.putShort(-12846323 * SessionState2.alternateConnection.serverId, 1876312361);
            buffer.putShort(-12846323 * ServerList.fallbackConnection.serverId, 1304145240);
            CacheChecksums.write(buffer, (byte) -10);
            // Encrypts from encryptStart to the current end, and only afterwards patches the
            // length, so the length short stays plain while still counting the encrypted bytes.
            buffer.encryptXtea(loginKeys, encryptStart, -1980757211 * buffer.position, (byte) -27);
            buffer.putShortBackward(-1980757211 * buffer.position - sizeStart, -1270206591);
          } else {
            // The other slot writes language and platform bytes and no gameState byte, and places
            // the session string and affiliate id in a different order.
            FontHolder loginType;
            if (alternateLogin) {
              loginType = FontHolder.flagsAlternate;
            } else {
              loginType = FontHolder.flagsBasic;
            }

            buffer.putByte(-357820513 * loginType.id, (byte) -9);
            buffer.putShort(0, 1952847363);
            int sizeStart = -1980757211 * buffer.position;
            int encryptStart = buffer.position * -1980757211;
            if (!alternateLogin) {
              buffer.putIntBigEndian(841, (byte) -17);
              buffer.putIntBigEndian(1, (byte) -63);
              PacketBuffer authBlock = AuthData.create(446421294);
              buffer.putBytes(authBlock.data, 0, authBlock.position * -1980757211, (byte) 0);
              encryptStart = -1980757211 * buffer.position;
              buffer.putByte(-1453467413436435849L * userHash == -1L ? 1 : 0, (byte) -59);
              if (userHash * -1453467413436435849L == -1L) {
                buffer.putString(username, -1054474757);
              } else {
                buffer.putLong(userHash * -1453467413436435849L);
              }
            }

            buffer.putByte(client.clientLanguage.mode * -550266565, (byte) 22);
            buffer.putByte(ClientConfig.platformInfo.getHeight(), (byte) -53);
            buffer.putByte(DisplayHelper.getWindowMode(-763497040), (byte) -9);
            buffer.putShort(1881245841 * ScreenSize.width, 421762315);
            buffer.putShort(-1922042493 * UiState.canvasHeight, 881487307);
            buffer.putByte(ConfigRegistry.current.displaySetting.getValue(-1378169794), (byte) 26);
            ConnectionType.appendClientData(buffer, -1974303128);
            buffer.putString(client.settingsParam, -1054474757);
            PacketBuffer preferencesBlock = ConfigRegistry.current.buildPacket(1224477411);
            buffer.putByte(preferencesBlock.position * -1980757211, (byte) 106);
            buffer.putBytes(preferencesBlock.data, 0, -1980757211 * preferencesBlock.position, (byte) 0);
            PacketBuffer machineBlock = new PacketBuffer(MachineInfo.instance.getSize(-1981343268));
            MachineInfo.instance.write(machineBlock, (byte) 67);
            buffer.putBytes(machineBlock.data, 0, machineBlock.data.length, (byte) 0);
            buffer.putIntBigEndian(-732402389 * client.serverChangeCount, (byte) -124);
            buffer.putString(ClientParams.sessionString, -1054474757);
            buffer.putIntBigEndian(client.affiliateId * 364453011, (byte) -42);
            buffer.putIntBigEndian(-1979298953 * client.worldFlags, (byte) -91);
            buffer.putString(client.launchParam, -1054474757);
            buffer.putByte(client.advertFlags * 1803952903 & 1, (byte) -30);
            CacheChecksums.write(buffer, (byte) 79);
            // As in the 273 branch, encryption comes before the length patch, so the patched
            // length counts the encrypted bytes.
            buffer.encryptXtea(loginKeys, encryptStart, buffer.position * -1980757211, (byte) 65);
            buffer.putShortBackward(buffer.position * -1980757211 - sizeStart, -1920034530);
          }

          // The block is flushed before the ciphers are installed, so it goes out without stream
          // encoding.
          writer.enqueuePacket(packet, (byte) 106);
          writer.flushPackets(1859296236);
          // Seed the outgoing and incoming stream ciphers from the login keys.
          writer.outCipher = new StreamCipher(loginKeys);
          // loginKeys is changed in place: each of the first four keys gains 50 before the
          // incoming cipher is built, so the two directions use different seeds, for example 7 for
          // out and 57 for in.
          for (int index = 0; index < 4; ++index) {
            loginKeys[index] += 50;
          }

          writer.inCipher = new StreamCipher(loginKeys);
          // A third cipher is constructed from the same keys and not kept.
          new StreamCipher(loginKeys);
          // From here, bytes read through readBuffer are decoded with the incoming cipher.
          writer.readBuffer.setCipher(writer.inCipher, 547837075);
          // Dropping the keys means a new login must provide loginKeys again before states 53, 74
          // or 82 run.
          loginKeys = null;
          loginState = 2103387795;
        }

        // State 95 reads the main response code, and each code below picks what happens next.
        if (95 == loginState * -826346875) {
          if (!writer.getStream((byte) -14).hasAvailable(1, (byte) -1)) {
            return;
          }

          writer.getStream((byte) 61).readBytes(writer.readBuffer.data, 0, 1, (byte) 7);
          // The byte is read at the current position, which every earlier reading step left at 0
          // before this state.
          int response = writer.readBuffer.getUnsignedByte(-734346306);
          writer.readBuffer.position = 0;
          if (21 == response) {
            loginState = -259610011;
          } else {
            // Code 1 is reported and the state changes, but the connection stays open.
            if (response == 1) {
              loginState = 1558080609;
              TriStateSetting.updateSlotValue(response, -2094170142);
              return;
            }

            // Code 52 is kept in ResponseState.responseCode for a later state to use.
            if (52 == response) {
              ResponseState.responseCode = response * -1933089441;
              loginState = -1303435705;
            } else if (response == 2) {
              if (restartRequested) {
                restartRequested = false;
                loginState = 784215683;
                return;
              }

              if (
                273
                  == activeSlot * 956873397
              ) {
                // In slot 273 the existing AbstractConnection.connection is closed before moving
                // on.
                AbstractConnection.connection.close(1661808293);
                loginState = 810302847;
              } else {
                loginState = -384239638;
              }
            } else if (response == 15) {
              // Code 15 presets writer.counter before the state changes.
              writer.counter = -2028861886;
              loginState = -1542344202;
            } else {
              // Code 23 reconnects while retries remain, without the cycleMode call that timeouts
              // and IO errors make.
              if (response == 23 && -830462457 * retryCount < 3) {
                retryTicks = 0;
                retryCount -= 1909954633;
                loginState = 784215683;
                writer.disconnect(1851008017);
                return;
              }

              // Code 42 is reported and the state changes, without disconnecting.
              if (42 == response) {
                loginState = 2025546846;
                TriStateSetting.updateSlotValue(response, -2094170142);
                return;
              }

              // Slot 174 with response 49 and a tier other than 9 returns without changing state,
              // so this state reads another byte on the next call. The code is reported only when
              // lobbyLoginStatus is not 52.
              if (174 == 956873397 * activeSlot && response == 49 && 9 != client.gameState * 487402729) {
                // With lobbyLoginStatus product 52 the code is swallowed silently, but the state
                // still does not change.
                if (lobbyLoginStatus * -1617440661 != 52) {
                  TriStateSetting.updateSlotValue(response, -2094170142);
                }

                return;
              }

              // Retry once in the alternate login mode.
              if (canSwitch && !alternateLogin && -1 != loginRequestId * -2083712809 && response == 35) {
                // Because alternateLogin stays set, a second 35 later falls through to the failure
                // path below.
                alternateLogin = true;
                retryTicks = 0;
                loginState = 784215683;
                writer.disconnect(1851008017);
                return;
              }

              // Any code not handled above, except 53, ends the login with that code.
              if (response != 53) {
                loginState = 0;
                TriStateSetting.updateSlotValue(response, -2094170142);
                writer.disconnect(1851008017);
                ParticleEmitter.selectLoginMessage(304551631);
                return;
              }

              loginState = 1173840971;
            }
          }
        }

        // State 121 stores one byte in accountStatus and then ends the login reporting 21.
        if (121 == loginState * -826346875) {
          if (!writer.getStream((byte) 111).hasAvailable(1, (byte) 51)) {
            return;
          }

          writer.getStream((byte) -115)
            .readBytes(writer.readBuffer.data, 0, 1, (byte) -10);
          accountStatus =
            -630130842 * (writer.readBuffer.data[0] & 0xff);
          loginState = 0;
          TriStateSetting.updateSlotValue(21, -2094170142);
          writer.disconnect(1851008017);
          ParticleEmitter.selectLoginMessage(2092188234);
          return;
        }

        // State 214 reads a big-endian 16-bit length into packetLength; for example, bytes 0x01
        // 0x2C give 300. It then changes state and returns.
        if (-826346875 * loginState == 214) {
          if (!writer.getStream((byte) 57).hasAvailable(2, (byte) -24)) {
            return;
          }

          writer.getStream((byte) -5).readBytes(writer.readBuffer.data, 0, 2, (byte) -56);
          packetLength = 1800813003
            * ((
            (writer.readBuffer.data[0]
              & 0xff)
              << 8
          )
            + (writer.readBuffer.data[1] & 0xff));
          loginState = 2103387795;
          return;
        }

        // State 247 reads a 4-byte int into checksum and ends the login reporting 53.
        if (-826346875 * loginState == 247) {
          if (!writer.getStream((byte) 24).hasAvailable(4, (byte) 94)) {
            return;
          }

          writer.getStream((byte) 39)
            .readBytes(writer.readBuffer.data, 0, 4, (byte) -113);
          checksum = writer.readBuffer.getInt((byte) -34) * 437586169;
          writer.readBuffer.position = 0;
          loginState = 0;
          TriStateSetting.updateSlotValue(53, -2094170142);
          writer.disconnect(1851008017);
          ParticleEmitter.selectLoginMessage(-1626222644);
          return;
        }

        // State 192 reads extra account bytes according to ResponseState.responseCode, then ends
        // the login reporting that code.
        if (loginState * -826346875 == 192) {
          if (29 == ResponseState.responseCode
            * -1090898273) {
            if (!writer.getStream((byte) -97).hasAvailable(1, (byte) -66)) {
              return;
            }

            writer.getStream((byte) -13)
              .readBytes(writer.readBuffer.data, 0, 1, (byte) -52);
            // One byte, read as unsigned, into accountType.
            accountType = 6645881
              * (writer.readBuffer.data[0] & 0xff);
          } else {
            if (
              ResponseState.responseCode * -1090898273 != 45
            ) {
              // Any stored code other than 29 or 45 throws here. The exception is not an
              // IOException, so the retry handler below does not catch it.
              throw new IllegalStateException();
            }

            if (!writer.getStream((byte) 70).hasAvailable(3, (byte) -112)) {
              return;
            }

            writer.getStream((byte) -56)
              .readBytes(writer.readBuffer.data, 0, 3, (byte) -38);
            // For bytes 0x05 0x00 0x0A, accountType takes 5 and accountFlags takes 10.
            accountType = 6645881
              * (writer.readBuffer.data[0] & 0xff);
            accountFlags = -1787585335
              * (
              ((writer.readBuffer.data[1] & 0xff) << 8)
                + (writer.readBuffer.data[2] & 0xff)
            );
          }

          loginState = 0;
          TriStateSetting.updateSlotValue(
            -1090898273 * ResponseState.responseCode, -2094170142
          );
          writer.disconnect(1851008017);
          ParticleEmitter.selectLoginMessage(1887521207);
          // gameLoginStatus is recorded only for tiers that BitMask.isTargetType accepts. A stored
          // 42 later stops the timeout tick counter.
          if (BitMask.isTargetType(487402729
            * client.gameState, -762771047)) {
            Mover.setActive(true, 2132973811);
            gameLoginStatus = ResponseState.responseCode
              * 1271258985;
          }

          return;
        }

        // State 227 reads a 16-bit length into LoginSession.messageLength for state 236.
        if (loginState * -826346875 == 227) {
          if (!writer.getStream((byte) 15).hasAvailable(2, (byte) 31)) {
            return;
          }

          writer
            .getStream((byte) 46)
            .readBytes(writer.readBuffer.data, 0, 2, (byte) -121);
          writer.readBuffer.position = 0;
          LoginSession.messageLength = writer.readBuffer.getUnsignedShort((byte) -69)
            * 695841311;
          writer.readBuffer.position = 0;
          loginState = 26087164;
          return;
        }

        // State 236 waits for messageLength bytes and decodes them into an array one byte longer.
        // Java zero-fills new arrays, so the extra byte ends the C string read by getCStringFast.
        if (-826346875 * loginState == 236) {
          if (!writer
            .getStream((byte) -48)
            .hasAvailable(LoginSession.messageLength * 745359839, (byte) -20)) {
            return;
          }

          writer
            .getStream((byte) 68)
            .readBytes(writer.readBuffer.data, 0,
              LoginSession.messageLength * 745359839, (byte) -32);
          writer.readBuffer.position = 0;
          byte[] bytes = new byte[LoginSession.messageLength * 745359839 + 1];
          writer.readBuffer.readDecodedBytes(bytes, 0, 745359839 * LoginSession.messageLength, 1770195653);
          writer.readBuffer.position = 0;
          PacketDispatcher.dispatch(new PacketBuffer(bytes).getCStringFast((byte) 9), true, client.launchFlag, (byte) -1);
          TriStateSetting.updateSlotValue(ResponseState.responseCode * -1090898273, -2094170142);
          // Slot 174, outside the gameState product 9, keeps the connection and changes state;
          // otherwise the login ends and the socket closes.
          if (
            174 == activeSlot * 956873397
              && client.gameState * 487402729 != 9
          ) {
            loginState = 2103387795;
          } else {
            loginState = 0;
            writer.disconnect(1851008017);
            ParticleEmitter.selectLoginMessage(1630870310);
          }

          return;
        }

        // State 251 reads a 16-bit length into writer.counter for state 261.
        if (251 == -826346875 * loginState) {
          if (!writer.getStream((byte) -21).hasAvailable(2, (byte) -4)) {
            return;
          }

          writer.getStream((byte) 31).readBytes(writer.readBuffer.data, 0, 2, (byte) -81);
          writer.readBuffer.position = 0;
          writer.counter = writer.readBuffer.getUnsignedShort((byte) -4) * 1014430943;
          loginState = -98542463;
        }

        // State 261 reads counter bytes. The first byte equal to 1 means an acknowledgement must
        // be sent back.
        if (loginState * -826346875 == 261) {
          if (!writer.getStream((byte) 25).hasAvailable(writer.counter * -910967009, (byte) 47)) {
            return;
          }

          writer.getStream((byte) 71).readBytes(writer.readBuffer.data, 0, -910967009 * writer.counter, (byte) -17);
          writer.readBuffer.position = 0;
          int acknowledge = writer.readBuffer.getUnsignedByte(-867910640) == 1 ? 1 : 0;

          // Entries are decoded and passed to the connection listener until position reaches
          // counter; an entry that reads past the end also stops the loop.
          while (writer.readBuffer.position * -1980757211 < writer.counter * -910967009) {
            HashKey entry = CodecRegistry.hashCodec.decode(writer.readBuffer, 954885823);
            AbstractConnection.connection.listener.onEvent(entry.tag * -377780785, entry.value, (byte) -65);
          }

          // The acknowledgement is a single type byte, flushed immediately.
          if (acknowledge != 0) {
            SceneBuilder packet = ClientStateManager.createPacketBuffer(90653941);
            packet.buffer.putByte(FontHolder.flagsFollowUp.id * -357820513, (byte) 79);
            writer.enqueuePacket(packet, (byte) 81);
            writer.flushPackets(1859296236);
            loginState = -1713762507;
          } else {
            loginState = 810302847;
          }
        }

        // State 137 reads one status byte: 2 continues, 29 and 45 are stored for state 192, and
        // anything else ends the login.
        if (loginState * -826346875 == 137) {
          if (!writer.getStream((byte) 64).hasAvailable(1, (byte) 36)) {
            return;
          }

          writer.getStream((byte) 94)
            .readBytes(writer.readBuffer.data, 0, 1, (byte) -83);
          int status = writer.readBuffer.data[0] & 0xff;
          if (2 != status) {
            if (29 != status && status != 45) {
              loginState = 0;
              TriStateSetting.updateSlotValue(status, -2094170142);
              writer.disconnect(1851008017);
              ParticleEmitter.selectLoginMessage(1258350971);
              // The failing status is kept as gameLoginStatus only for tiers accepted by
              // BitMask.isTargetType, as in state 192.
              if (BitMask.isTargetType(487402729
                * client.gameState, -1572480437)) {
                Mover.setActive(true, 1646394943);
                gameLoginStatus = 1177638135 * status;
              }

              return;
            }

            ResponseState.responseCode = -1933089441 * status;
            loginState = -269960768;
            return;
          }

          loginState = -384239638;
        }

        // State 146 reads one byte into StoreSize.storeCount, the length of the block that state
        // 154 parses.
        if (146 == loginState * -826346875) {
          if (!writer.getStream((byte) -45).hasAvailable(1, (byte) -76)) {
            return;
          }

          writer.getStream((byte) 51).readBytes(writer.readBuffer.data, 0, 1, (byte) -54);
          StoreSize.storeCount = (writer.readBuffer.data[0] & 0xff)
            * 1428313927;
          loginState = -1111315886;
        }

        // State 154 parses the account block of storeCount bytes. The fields are read in a fixed
        // order for each slot, and that order must match the server's.
        if (-826346875 * loginState == 154) {
          CipherBuffer buffer = writer.readBuffer;
          if (956873397 * activeSlot == 273) {
            if (!writer
              .getStream((byte) 15)
              .hasAvailable(StoreSize.storeCount * 335422071, (byte) 29)) {
              return;
            }

            writer
              .getStream((byte) -8)
              .readBytes(buffer.data, 0, StoreSize.storeCount * 335422071, (byte) -46);
            buffer.position = 0;
            AnimationOpB.readSocketStatus(buffer, -959236368);
            client.staffLevel = buffer.getUnsignedByte(-775050817)
              * -1468280791;
            client.moderatorLevel = buffer.getUnsignedByte(-1469070409)
              * -461000499;
            client.isRestricted = buffer.getUnsignedByte(-1304029216) == 1;
            client.isMuted = buffer.getUnsignedByte(-808187252) == 1;
            client.isVerified = buffer.getUnsignedByte(-2129331124) == 1;
            client.isTrusted = buffer.getUnsignedByte(-1575241403) == 1;
            client.localPlayerIndex = buffer.getUnsignedShort((byte) -8) * 6323407;
            client.isFlagged = buffer.getUnsignedByte(-1407933545) == 1;
            LoginSetting.worldFlags = buffer.getMediumSigned(236934802) * 818727607;
            client.membersWorld = buffer.getUnsignedByte(-651124613) == 1;
            ChunkStore2.stringValue = buffer.getCStringFast((byte) 3);
            // serverTimeOffset is the server's long minus the local monotonic millis, stored
            // through its multiplier.
            LoginSession.serverTimeOffset = (buffer.getLongValue(1141876270)
              - TimeSource.monotonicMillisWith(2071405189)) * -9147674206071651895L;
            client.world.getDefinitions(-813982884).setEnabled(client.membersWorld, -1977343982);
            Displacement.displacementSlot.getTable((short) -2619).getSlot(-813982884)
              .setEnabled(client.membersWorld, -908075427);
            ScriptEngine.engine.setFlag(client.membersWorld, 1849744021);
            ModelGroup.flagSink.setFlag(client.membersWorld, 1506148137);
          } else {
            if (!writer.getStream((byte) -27).hasAvailable(StoreSize.storeCount * 335422071, (byte) 80)) {
              return;
            }

            writer.getStream((byte) 36).readBytes(buffer.data, 0, 335422071 * StoreSize.storeCount, (byte) -69);
            buffer.position = 0;
            AnimationOpB.readSocketStatus(buffer, -959236368);
            client.staffLevel = buffer.getUnsignedByte(-673568767) * -1468280791;
            client.moderatorLevel = buffer.getUnsignedByte(-720562376) * -461000499;
            client.isRestricted = buffer.getUnsignedByte(-1813608957) == 1;
            LoginSetting.worldFlags = buffer.getMediumSigned(-412362542) * 818727607;
            ScriptOps4.sceneCache.flagByte = (byte) buffer.getUnsignedByte(-1755187866);
            client.isMuted = buffer.getUnsignedByte(-1462283198) == 1;
            client.isVerified = buffer.getUnsignedByte(-1174263162) == 1;
            LoginSession.serverTime = buffer.getLongLE((byte) -24) * -8383301152840435207L;
            // Here the offset is serverTime minus local millis minus a second long read from the
            // block.
            LoginSession.serverTimeOffset = (966320954444527689L * LoginSession.serverTime - TimeSource.monotonicMillisWith(2118216404)
              - buffer.getLong((byte) 89)) * -9147674206071651895L;
            int flags = buffer.getUnsignedByte(-1412631186);
            client.isFlagged = 0 != (flags & 1);
            SessionFlags.secondaryEnabled = 0 != (flags & 2);
            ServerNumberStore.serverNumber = buffer.getInt((byte) -36) * -835251299;
            ClientTask.taskCount = buffer.getInt((byte) -108) * 513242705;
            ChannelState2.counter = buffer.getUnsignedShort((byte) -96) * 2050728935;
            PendingPacket.timerValue = buffer.getUnsignedShort((byte) -36) * 597043045;
            ContentFactory.instanceCount = buffer.getUnsignedShort((byte) -126) * -1948212175;
            Direction.directionValue = buffer.getInt((byte) -29) * -2080428695;
            // A DownloadTask sized from directionValue starts on its own thread while parsing goes
            // on.
            ClientSession.downloadTask = new DownloadTask(-1733020967 * Direction.directionValue);
            (new Thread(ClientSession.downloadTask)).start();
            ScriptOpcodeHandler.pendingCount = buffer.getUnsignedByte(-653875472) * 1604582829;
            ClientLimits.limit = buffer.getUnsignedShort((byte) -53) * 587232383;
            DownloadTask2.pendingCount = buffer.getUnsignedShort((byte) -64) * -1434563527;
            ObjectDefinition4.flagValue = buffer.getUnsignedByte(-1310934690) == 1;
            // Both locals refer to the same sceneCache object, so the name is written to both of
            // its fields and to MessageHolder.serverMessage.
            PlayerInfo player = ScriptOps4.sceneCache;
            PlayerInfo playerAlias = ScriptOps4.sceneCache;
            String name = buffer.getStringTerminated(-1513178365);
            MessageHolder.serverMessage = name;
            playerAlias.displayName = name;
            player.accountName = name;
            Bounds2.pendingPauseSeconds = buffer.getUnsignedByte(-1449732487) * 577655815;
            IntTableDecoder.counter = buffer.getInt((byte) -95) * -1192055913;
            ScreenSwitcher.altConnection = new SocketConnection(false);
            ScreenSwitcher.altConnection.serverId = buffer.getUnsignedShort((byte) -110)
              * 1186417605;
            // A serverId of 65535 read from the block is replaced with a fixed stored value.
            if (-12846323 * ScreenSwitcher.altConnection.serverId == 65535) {
              ScreenSwitcher.altConnection.serverId = -1186417605;
            }

            ScreenSwitcher.altConnection.host = buffer.getStringTerminated(-1702433926);
            // Both ports are derived from serverId only when ObjectKind.current is not the
            // standard state.
            if (ConnectionState2.stateStandard != ObjectKind.current) {
              ScreenSwitcher.altConnection.alternatePort = ScreenSwitcher.altConnection.serverId * 841564813
                - 1409549248;
              ScreenSwitcher.altConnection.primaryPort = -313962689 * ScreenSwitcher.altConnection.serverId
                - 118433936;
            }

            // MoverHelper.launch runs only outside development mode, not for candidate mode with a
            // staffLevel product of 2 or more, and only when the primary connection differs from
            // NodeList.socketRef.
            if (ObjectKind.current != ConnectionState2.stateDevelopment && (ConnectionState2.stateCandidate
              != ObjectKind.current || client.staffLevel * 1925762073 < 2)
              && SessionState2.primaryConnection.differsFrom(NodeList.socketRef, -1802456864)) {
              MoverHelper.launch(-1671216301);
            }
          }

          // Restricted and unverified accounts, or flagged ones, call the browser script "zap",
          // with an optional document fallback; other accounts call "unzap". Every failure here is
          // ignored, so the login continues either way.
          if (client.isRestricted && !client.isVerified || client.isFlagged) {
            try {
              BrowserScriptBridge.callScriptNoArgs(Utilities.applet, "zap", -81112469);
            } catch (Throwable e) {
              if (client.browserFallback) {
                try {
                  Utilities.applet.getAppletContext().showDocument(new URL(Utilities.applet.getCodeBase(), "blank.ws"), "tbi");
                } catch (Exception ignored) {
                }
              }
            }
          } else {
            try {
              BrowserScriptBridge.callScriptNoArgs(Utilities.applet, "unzap", -1608190666);
            } catch (Throwable e) {
            }
          }

          if (ConnectionState2.stateStandard == ObjectKind.current) {
            ItemDefinitions.secondaryItemDefs.refresh(-186167253);
          }

          // Slots other than 273 finish the login here: they report 2, reset, switch to game state
          // 5 and clear connectionType.
          if (activeSlot * 956873397 != 273) {
            loginState = 0;
            TriStateSetting.updateSlotValue(2, -2094170142);
            ChunkStore.resetState(284681808);
            LayoutDefinition.setGameState(5, -2098844233);
            writer.connectionType = null;
            return;
          }

          loginState = 1547729852;
        }

        // State 172 reads three header bytes into offsets 0 to 2 of readBuffer for state 187.
        if (loginState * -826346875 == 172) {
          if (!writer.getStream((byte) -1).hasAvailable(3, (byte) 25)) {
            return;
          }

          writer.getStream((byte) -16).readBytes(writer.readBuffer.data, 0, 3, (byte) -58);
          loginState = -1963021761;
        }

        if (loginState * -826346875 == 187) {
          CipherBuffer buffer = writer.readBuffer;
          buffer.position = 0;
          // A set sign bit on the first byte means the header has one more byte, which is read
          // into offset 3.
          if (buffer.hasSignBitSet((byte) -4)) {
            if (!writer.getStream((byte) 11).hasAvailable(1, (byte) 17)) {
              return;
            }

            writer.getStream((byte) 2).readBytes(buffer.data, 3, 1, (byte) 8);
          }

          // The header gives an index into the connection types and a 16-bit length, which is
          // stored in writer.counter.
          writer.connectionType = PacketSender.getConnectionTypes(1692509164)[buffer.readSmartUnsignedShort(-2060503867)];
          writer.counter = buffer.getUnsignedShort((byte) -101) * 1014430943;
          loginState = 399976045;
        }

        // State 161 reads counter bytes, reports 2, decodes records, and queues the rest as a
        // pending packet.
        if (-826346875 * loginState == 161) {
          if (!writer
            .getStream((byte) 29)
            .hasAvailable(-910967009 * writer.counter, (byte) 25)) {
            return;
          }

          writer
            .getStream((byte) -44)
            .readBytes(writer.readBuffer.data, 0, -910967009
              * writer.counter, (byte) -24);
          writer.readBuffer.position = 0;
          int expectedSize = writer.counter * -910967009;
          loginState = 0;
          TriStateSetting.updateSlotValue(2, -2094170142);
          GameSession.reset(-1837884649);
          NodeRegistry.decodeRecords(writer.readBuffer, (byte) 54);
          // Whatever the records did not use becomes the payload; for example, a counter of 120
          // with 40 bytes of records leaves an 80-byte payload.
          int remaining = expectedSize
            - writer.readBuffer.position * -1980757211;
          CipherBuffer payload = new CipherBuffer(remaining);
          System.arraycopy(writer.readBuffer.data, -1980757211 * writer.readBuffer.position, payload.data, 0, remaining);
          writer.readBuffer.position += remaining * 850991277;
          // A PRIMARY connection type queues the payload as PLAIN, and any other type as
          // ENCRYPTED.
          if (writer.connectionType == ConnectionType.PRIMARY) {
            client.uiRoot
              .enqueue(
                new PendingPacket(
                  InputMode.PLAIN,
                  payload
                ),
                (byte) -123
              );
          } else {
            client.uiRoot
              .enqueue(
                new PendingPacket(
                  InputMode.ENCRYPTED,
                  payload
                ),
                (byte) -71
              );
          }

          // Records plus payload must use exactly counter bytes, otherwise a RuntimeException
          // names both numbers.
          if (
            writer
              .readBuffer
              .position
              * -1980757211
              != expectedSize
          ) {
            throw new RuntimeException(writer
              .readBuffer
              .position
              * -1980757211
              + " " + expectedSize);
          }

          writer.connectionType = null;
          return;
        }

        // State 206 is the last block, so any other state that reaches this point simply returns.
        if (206 != loginState * -826346875) {
          return;
        }

        // A counter product of -2 means the length is not known yet, so two more bytes are read to
        // get it.
        if (writer.counter * -910967009 == -2) {
          if (!writer.getStream((byte) 22).hasAvailable(2, (byte) 36)) {
            return;
          }

          writer
            .getStream((byte) 8)
            .readBytes(writer.readBuffer.data, 0, 2, (byte) -124);
          writer.readBuffer.position = 0;
          writer.counter = writer.readBuffer.getUnsignedShort((byte) -75)
            * 1014430943;
        }

        if (!writer
          .getStream((byte) 36)
          .hasAvailable(writer.counter * -910967009, (byte) 69)) {
          return;
        }

        writer
          .getStream((byte) 110)
          .readBytes(writer.readBuffer.data, 0, writer.counter
            * -910967009, (byte) -52);
        writer.readBuffer.position = 0;
        // After reporting 15 and resetting input, the records alone must consume exactly the
        // counter bytes, otherwise a RuntimeException follows.
        int expectedSize = writer.counter * -910967009;
        loginState = 0;
        TriStateSetting.updateSlotValue(15, -2094170142);
        InputHandler.reset(-1864406866);
        NodeRegistry.decodeRecords(writer.readBuffer, (byte) 122);
        if (expectedSize != writer.readBuffer.position * -1980757211) {
          throw new RuntimeException(-1980757211
            * writer.readBuffer.position + " " + expectedSize);
        }

        writer.connectionType = null;
        return;
      } catch (IOException e) {
        writer.disconnect(1851008017);
        if (-830462457 * retryCount < 3) {
          if (956873397 * activeSlot == 273) {
            SessionState2.primaryConnection.cycleMode((byte) 58);
          } else {
            SessionState2.alternateConnection.cycleMode((byte) 54);
          }

          retryTicks = 0;
          retryCount -= 1909954633;
          loginState = 784215683;
        } else {
          loginState = 0;
          TriStateSetting.updateSlotValue(-4, -2094170142);
          ParticleEmitter.selectLoginMessage(249438024);
        }
      }
    }
  }

}
