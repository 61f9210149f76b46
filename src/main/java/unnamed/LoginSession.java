/*
 * Runs the client's login handshake against a lobby or game server and holds the session, key and
 * status values that its calls share. An entry method picks the target and the connection;
 * startLogin then checks the credentials, clears the retry counters and sets step to the opening
 * value 15. processLoginState, or one of its three identical copies, is then called again and
 * again. Each call runs the step blocks in order and returns as soon as the bytes a step needs
 * have not arrived, so one call may finish several steps. Queue methods only record credentials or
 * a world and change the game state; the reset methods clear client, game and session data.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

public class LoginSession {

    /**
     * The decoded step value 0 is idle, and processLoginState returns at once on it. loginTarget
     * starts as this raw 0, which decodes to 0, so it matches neither 174 nor 273 until an entry
     * method sets it.
     */
    static final int stateIdle = 0;
    /**
     * processLoginState tests loginTarget * 956873397 against 174 in the retry gating, in the
     * response-49 rule and in the message-page step.
     */
    static final int stateLogin = 174;
    /**
     * In processLoginState, a decoded loginTarget of 273 chooses the game server address and the game
     * layouts for the login frame and account block.
     */
    static final int stateGame = 273;
    /**
     * In step 95, reply byte 1 sets step to the encoded form of 101. The guard at the top of
     * processLoginState skips both 0 and 101, so the handshake stops there and the connection is
     * left open.
     */
    static final int stateDone = 101;
    /**
     * xteaKeys holds four key words. buildHandshake fills indexes 0 to 3, and the key loops in
     * step 82 run i from 0 to 3 with the literal 4, not this constant.
     */
    static final int keyWordCount = 4;

    /**
     * These match step numbers that processLoginState compares the decoded step against, written
     * there as literals. 15 opens the socket and sends the first frame, 74 reads the 16-byte
     * session block, 63 waits for a byte equal to 1, 95 reads the login reply and 251 reads the
     * length of a key block.
     */
    static final int opcodeSendHandshake = 15;
    static final int opcodeReadSession = 74;
    static final int opcodeCheck = 63;
    static final int opcodeReadResponse = 95;
    static final int opcodeReadRetry = 251;

    /**
     * More decoded step values. 33 reads the first reply byte, 45 and 53 read a length and an
     * encrypted message, and 82 builds the login frame. 137, 146 and 154 read the account data,
     * and 172, 187 and 161 read the first packet. 214 fills serverKey, 261 reads a key block, 227
     * and 236 read a message, 121, 247 and 192 read status details, and 206 reads a
     * length-prefixed payload. No step tests 117.
     */
    static final int opcodeRetry = 117;
    static final int opcodeReadStatus = 33;
    static final int opcodeReadLength = 45;
    static final int opcodeReadString = 53;
    static final int opcodeBuildSession = 82;
    static final int opcodeReadCode = 137;
    static final int opcodeReadFlag = 146;
    static final int opcodeReadSettings = 154;
    static final int opcodeReadMarker = 172;
    static final int opcodeReadNotice = 192;
    static final int opcodeReadHeader = 187;
    static final int opcodeReadBlock = 161;
    static final int opcodeReadCount = 214;
    static final int opcodeReadBundle = 261;
    static final int opcodeReadBlob = 236;
    static final int opcodeSizeHeader = 227;
    static final int opcodeStatusByte = 121;
    static final int opcodeReadStatusCode = 247;
    static final int opcodeReadPayload = 206;

    // Most counters and ids below are kept multiplied by fixed constants and decoded on use.
    static int loginTarget = stateIdle;
    /**
     * Set from startLogin's resume argument. Step 95 reads it: a reply of 35 while reconnecting,
     * with dev mode off and a world set, turns isDev on and restarts once. A second 35 then fails,
     * because isDev is now true.
     */
    static boolean reconnecting = false;
    /**
     * Counts processLoginState calls since the last start or restart. Each add of the constant
     * raises the decoded count by exactly 1, and the step is counted only when the target and
     * status rules allow. Once the decoded count passes the timeout of 500, 2000 or 6000 calls,
     * the connection is closed and retried.
     */
    static int retryTicks = 0;
    /**
     * Reconnect attempts in the current login. Each subtract of the constant raises the decoded
     * count by 1. startLogin sets it to 0. When it reaches 3, the next timeout or IOException ends
     * the login, with state -5 or -4, and reply 23 no longer retries.
     */
    static int reconnectCount = 0;
    public static int seedA = -33496522;
    public static int seedB = -1430458961;
    public static int seedC = -53499771;
    /**
     * Filled from bytes 1 and 2 of the three-byte detail read for responseCode 45, high byte
     * first, so it ranges from 0 to 65535. The initial value encodes -1, and startLogin puts it
     * back to that unless loginTarget decodes to 174.
     */
    public static int seedD = 1787585335;
    /**
     * The connection that every step reads and writes. The entry methods set it: client.connection
     * for the 273 target and client.lobbyConnection for 174. This must happen before startLogin,
     * which writes connection.failed and so fails on null.
     */
    static PacketSender connection;
    /**
     * Two bytes read in step 214, high byte first. For example, 0x01 and 0x2C give 300, which is
     * stored encoded.
     */
    public static int serverKey = 0;
    /**
     * When true, step 15 sends a long frame with an RSA-encrypted key block instead of one type
     * byte, and step 33 goes on to the message exchange at 45 instead of 82. Step 82 then leaves
     * out the header and identity fields, and from step 63 on the timeout rises to 6000 calls.
     */
    static boolean isDev = false;
    /**
     * Kept encoded. The initial value and the value clearSession sets both decode to -1, which
     * every reader treats as no world chosen. The queue methods store world multiplied by
     * 1688789735.
     */
    static int worldId = -1688789735;
    /**
     * The initial value decodes to -1, meaning no session, so step 82 sends loginUser instead of
     * the 8-byte id. It is replaced from client.sessionData, from the block read in step 74, or by
     * startLogin's session argument.
     */
    static long sessionId = -8385976692925892423L;
    /**
     * The second 8-byte value read along with the session id; buildLoginPacket writes it after the
     * password. clearSession sets it to 0.
     */
    static long sessionSeed = 0L;
    /**
     * Recorded by the queue methods and by startLogin. A fresh login with an empty user or
     * password is refused in startLogin. Step 82 sends loginUser only while the session id decodes
     * to -1.
     */
    public static String loginUser = "";
    public static String loginPass = "";
    /**
     * Only a code of exactly six characters counts. It picks the tag in writeLoginBlock and is
     * parsed as a number there. Any other length, or null, leaves it out of the block.
     */
    static String loginCode = "";
    /**
     * Read only when loginCode has six characters: true picks DateStyle.SECOND and false picks
     * DateStyle.FOURTH.
     */
    static boolean remember = true;
    /**
     * The encoded handshake step; multiplying by -826346875 gives the number processLoginState
     * tests. Decoded 0 means idle and 101 means stopped after reply 1, and both make
     * processLoginState return at once. isBusy and its twins report true for any value other than
     * 0, including 101.
     */
    static int step = 0;
    /**
     * Read when the login reply is 2. If it is set, it is cleared and the handshake restarts from
     * step 15 instead of moving on to the key blocks or the account data.
     */
    static boolean awaitingAck = false;
    static boolean pendingFlag = false;
    /**
     * The login screen's three message lines and the flag that they changed, which a reset
     * empties and sets; and the flag a session reset clears. No file reads them.
     */
    static String messageLine1 = "";
    static String messageLine2 = "";
    static String messageLine3 = "";
    static boolean messageChanged;
    static boolean idle;
    static int pendingTicks;
    /**
     * writePreferences calls getValue on it, so it must be set before any preferences are written.
     */
    public static BaseCounter screenSetting;

    /**
     * Used only while loginTarget decodes to 174. A decoded 49 or 52 stops the retry counter from
     * advancing and changes how response 49 is reported.
     */
    public static int lobbyLoginStatus = 919291770;

    /**
     * Used only while loginTarget decodes to 273. A decoded 42 stops the retry counter from advancing.
     */
    public static int gameLoginStatus = 1939691026;

    /**
     * Filled from the byte read in step 121 after reply 21. startLogin sets it to 0 unless
     * loginTarget decodes to 174.
     */
    public static int statusCode = 0;
    /**
     * The initial value encodes -1. Step 192 sets it to the first detail byte for responseCode 29
     * or 45, so it ranges from 0 to 255. startLogin restores -1 unless loginTarget decodes to 174.
     */
    public static int retrySeconds = -6645881;
    /**
     * Created by buildHandshake. Steps 53 and 74 decrypt with these words. Step 82 encrypts the
     * login frame with them, hands them to the connection's key objects, then sets this field to
     * null.
     */
    static int[] xteaKeys;
    /**
     * A four-byte int read in step 247 after reply 53, stored encoded. The login then ends with
     * state 53.
     */
    public static int receivedBytes = 0;
    // Length of the message that step 227 reads and step 236 then reads in full.
    static int messageLength;
    // The reply byte of the current login step.
    static int responseCode;
    // Length of the block that follows a login reply; read as one byte or one short.
    static int blockLength;
    // Account details from an accepted login reply.
    static int subscriptionDays;
    static String accountName;
    static long serverTime;
    static long serverTimeOffset;
    static int memberExpiry;
    static int recoverySetDate;
    static int lastLoginDays;
    static int lastAddress;
    /**
     * Built from lastAddress in the non-273 branch of step 154 and run on a newly started thread,
     * so the handshake goes on without waiting for the lookup.
     */
    static HostNameLookup hostLookup;
    static int emailStatus;
    static boolean dobKnown;
    /**
     * Bit 1 of the login flags byte: the account may only use quick chat.
     */
    static boolean quickChatOnly;
    /**
     * The name read in the non-273 branch of step 154. The same string is also set as name and
     * nameCopy on ScriptOps4.sceneCache.
     */
    static String displayName;

    // Source for the session cipher keys.
    static final SecureRandom keyRandom = new SecureRandom();


    /**
     * Clears per-connection and per-account state on the current connection. It empties the
     * outgoing queue, resets the input position, forgets the last three packet types and zeroes
     * the idle counter and packet cursor. It then drops the friend, ignore, chat and clan data,
     * rebuilds every counter, clears the value store and sends player info last. connection must
     * already be set, because the first line uses it.
     */
    static void resetClient() {
        connection.clearQueue(1973546887);
        connection.inBuffer.offset = 0;
        connection.lastType1 = null;
        connection.lastType2 = null;
        connection.lastType3 = null;
        connection.idleCounter = 0;
        client.packetCursor = 0;
        CacheRegistry.clearCache();
        client.friendCount = 0;
        client.ignoreCount = 0;
        client.chatMemberCount = 0;
        client.clanName = null;
        DisplayMode.clanMemberCount = 0;
        client.clanOwner = null;
        ModeOption.cacheHandle = null;
        client.clanChannel = null;
        InterfaceStore.reset((byte) 120);
        // Each counter is replaced with a new one built from its table, with both values set to 0.
        // This keeps the array the same length and leaves no counter with old values.
        for (int i = 0; i < MapScene.sharedBuffer.counters.length; i++) {
            ExperienceCounter channel = new ExperienceCounter(client.textureSource.getPixelBuffer(-1898807266).getEntryAt(i, 882576858), false);
            channel.setXpClamped(0, 2068644303);
            channel.setXpRaw(0, 1430436113);
            MapScene.sharedBuffer.counters[i] = channel;
        }

        // Runs after the counters are rebuilt and before the static buffers are released.
        // sendPlayerInfo is the last call, so the info it sends follows all of the clearing above.
        MapScene.sharedBuffer.valueStore.clearAll((byte) -120);
        NpcUpdateReader.releaseStaticBuffers(-277137931);
        WidgetAction.sendPlayerInfo(connection, -645761047);
    }

    /**
     * Chooses how to log back in. Stored session data comes first and resumes on the lobby
     * connection. Otherwise a chosen world, meaning worldId does not decode to -1, resumes through
     * resumeWithSessionAlt. With neither, a plain credential login on the lobby starts with
     * loginUser and loginPass. The result is whatever the chosen path returns.
     */
    static boolean canResume() {
        if (null != client.sessionData) {
            return resumeWithSession();
        } else {
            return worldId * -2083712809 != -1 ? resumeWithSessionAlt() : loginPlain(loginUser, loginPass);
        }
    }


    /**
     * Constructing an instance always ends by throwing Error, so the class is only used through
     * its static members.
     */
    LoginSession() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "a.<init>(" + ')');
        }
    }

    /**
     * Acts only while a login is running, that is, while the decoded step is not 0. It closes the
     * connection, resets step and both status fields through resetStepState, and updates the login
     * message. When idle it does nothing, so calling it twice is the same as calling it once.
     */
    public static final void abortStep() {
        if (-826346875 * step != 0) {
            connection.closeConnection(1851008017);
            resetStepState();
            ParticleEmitter.selectLoginMessage(991235872);
        }

    }

    /**
     * Records a world for a later login, but only when SceneModelDef.isReady passes; otherwise
     * nothing changes. Choosing a different world from the current one also forgets the session
     * id, setting it back to the value that decodes to -1. The game connection is then closed and
     * the game state set to 6.
     */
    public static void queueWorld(int world, String code, boolean rememberDevice) {
        if (SceneModelDef.isReady((byte) 6)) {
            if (world != -2083712809 * worldId) {
                sessionId = -8385976692925892423L;
            }

            // Stored encoded: multiplying by -2083712809 gives back world. For example, world 42
            // is read back as 42 by every worldId check.
            worldId = 1688789735 * world;
            loginCode = code;
            remember = rememberDevice;
            client.connection.closeConnection(1851008017);
            ConfigDefinition2.setGameState(6, -1953960623);
        }

    }

    /**
     * Resumes a stored session on the game connection. If session data is present, its id and
     * seed replace the current ones before the check below.
     */
    static boolean sendSessionLogin() {
        // The encoded game target 273, so later steps connect to the primary socket and use the
        // game layouts for the login frame and the account data.
        loginTarget = 1757264493;
        connection = client.connection;
        if (client.sessionData != null) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            // The session data holds two 8-byte values, the id first and then the seed, and both
            // are stored encoded.
            sessionId = buffer.readLong((byte) -84) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -23) * 8648713396167386755L;
        }

        // A negative id, including -1 for no session, reports login state 35 and returns false.
        // step is left untouched, so no handshake starts.
        if (-1453467413436435849L * sessionId < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    /**
     * Reads an optional four-byte value. When the first byte is 1, the next four bytes form an
     * int, high byte first: 00 01 00 02 gives 65538. The int is stored in
     * ScriptHandlers.sharedHolder under the decoded ItemQueue.timestamp, which buildLoginPacket or
     * step 15 set last. Any other first byte stores nothing. writeLoginBlock later finds this
     * value by the same key.
     */
    static void readSeedPacket(BitBuffer buffer) {
        if (buffer.readUnsignedByte(-1076277213) == 1) {
            int reserved = 0;
            int value = buffer.readUnsignedByte2(-408508714) << 24 | buffer.readUnsignedByte2(-350946714) << 16 | buffer.readUnsignedByte2(-246749361) << 8 | buffer.readUnsignedByte2(415312908);
            ScriptHandlers.sharedHolder.putChecked(6695580398594731077L * ItemQueue.timestamp, value, -738720477);
        }

    }

    /**
     * Returns to idle and sets both status fields back to values that decode to -2. -2 is none of
     * 42, 49 or 52, so processLoginState counts retryTicks again on the next login.
     */
    public static final void resetStepState() {
        step = 0;
        gameLoginStatus = 1939691026;
        lobbyLoginStatus = 919291770;
    }

    /**
     * Follows the same rules as queueWorld: a world change clears the session id, the game
     * connection is closed and the game state becomes 6.
     */
    public static void queueWorldPlain(int world, String code, boolean rememberDevice) {
        if (SceneModelDef.isReady((byte) 6)) {
            if (world != -2083712809 * worldId) {
                sessionId = -8385976692925892423L;
            }

            worldId = 1688789735 * world;
            loginCode = code;
            remember = rememberDevice;
            client.connection.closeConnection(1851008017);
            ConfigDefinition2.setGameState(6, -2007224429);
        }

    }

    /**
     * Resumes on the lobby connection. The first argument to beginLogin is true only when the
     * stored session id decodes to -1.
     */
    static boolean resumeWithSessionAlt() {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        // resume is true on both paths, so empty user and password strings pass startLogin's
        // check. Dev mode is turned on only when the stored session id decodes to -1.
        return startLogin(sessionId * -1453467413436435849L == -1L, true, "", "", sessionId * -1453467413436435849L);
    }

    /**
     * Forgets the session. The id and the world both go back to values that decode to -1, and the
     * seed to 0. The credential queue methods call it before storing new credentials, so a later
     * login frame carries loginUser instead of an old id.
     */
    static final void clearSession() {
        sessionId = -8385976692925892423L;
        sessionSeed = 0L;
        worldId = -1688789735;
    }

    /**
     * Makes the same three assignments as clearSession and leaves the same state.
     */
    static final void resetSessionIds() {
        sessionId = -8385976692925892423L;
        sessionSeed = 0L;
        worldId = -1688789735;
    }


    /**
     * Writes a one-byte tag index and then the tag's data. The tag is chosen in order. A
     * six-character loginCode gives SECOND when remember is set and FOURTH when it is not.
     * Otherwise, a value stored for accountHash in ScriptHandlers.sharedHolder gives FIRST.
     * Otherwise the tag is THIRD.
     */
    static void writeLoginBlock(PacketBuffer buffer, long accountHash) {
        DateStyle tag;
        if (loginCode != null && loginCode.length() == 6) {
            if (remember) {
                tag = DateStyle.SECOND;
            } else {
                tag = DateStyle.FOURTH;
            }
        } else if (ScriptHandlers.sharedHolder.containsKey(accountHash)) {
            tag = DateStyle.FIRST;
        } else {
            tag = DateStyle.THIRD;
        }

        buffer.writeByte(tag.getIndex(), (byte) 77);
        // Each case reads the decoded tag type, not the tag identity. The mapping from types to
        // tags lives in DateStyle.
        switch(-1021862571 * tag.id) {
            // Decoded id 0 writes the four-byte value stored for this account, which
            // readSeedPacket or a copy of it filed earlier.
            case 0:
                buffer.writeIntBE(ScriptHandlers.sharedHolder.get(accountHash), (byte) -124);
                break;
            // Ids 1 and 3 write loginCode as a three-byte number, then move the offset on by one
            // unwritten byte, so four bytes follow the tag. For example, "042137" is written as
            // 42137. A six-character code that is not a number makes Integer.parseInt throw
            // NumberFormatException.
            case 1:
            case 3:
                buffer.writeMedium(Integer.parseInt(loginCode), (byte) -83);
                // 850991277 is the encoded form of 1 for this offset field, so exactly one byte is
                // skipped.
                buffer.offset += 850991277;
                break;
            case 2:
                // Id 2 writes nothing and moves the offset forward four bytes. Subtracting
                // 891002188 adds the encoded form of 4, keeping four bytes after the tag as in the
                // other cases.
                buffer.offset -= 891002188;
                break;
        }

    }

    public static final boolean isBusy() {
        // True while a handshake runs and also while step is parked at 101. isWaiting, isPending
        // and canRetryLoginUnused make exactly the same test.
        return step * -826346875 != 0;
    }

    public static final boolean isWaiting() {
        return step * -826346875 != 0;
    }

    /**
     * Starts a fresh credential login on the lobby connection with no session, which is why -1 is
     * passed.
     */
    static boolean loginPlain(String user, String password) {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        // resume is false here, so startLogin also sets worldId to -1 and refuses empty
        // credentials before any step runs.
        return startLogin(false, false, user, password, -1L);
    }

    public static final boolean isPending() {
        return step * -826346875 != 0;
    }

    /**
     * Stores credentials, code and remember flag for a later login and switches to game state 2.
     * Nothing happens when user is longer than 320 characters or when SceneModelDef.isReady fails.
     * A null user throws NullPointerException at length(). Unlike queueAccountLogin, it leaves the
     * game connection open.
     */
    public static void queueAccountRegister(String user, String password, String code, boolean rememberDevice) {
        if (user.length() <= 320) {
            if (SceneModelDef.isReady((byte) 6)) {
                clearSession();
                loginUser = user;
                loginPass = password;
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(2, -2083326310);
            }
        }
    }

    /**
     * Works the same as queueAccountRegister, with the same 320-character limit, session clearing
     * and game state 2.
     */
    public static void queueLoginAlt(String user, String password, String code, boolean rememberDevice) {
        if (user.length() <= 320) {
            if (SceneModelDef.isReady((byte) 6)) {
                clearSession();
                loginUser = user;
                loginPass = password;
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(2, -1973307399);
            }
        }
    }

    /**
     * Works the same as queueAccountRegister: same limit and checks, session cleared, game state
     * 2.
     */
    public static void queueLoginRetry(String user, String password, String code, boolean rememberDevice) {
        if (user.length() <= 320) {
            if (SceneModelDef.isReady((byte) 6)) {
                clearSession();
                loginUser = user;
                loginPass = password;
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(2, -2088148731);
            }
        }
    }

    /**
     * Builds the RSA block. buildHandshake supplies fresh key words, followed by the account
     * identity and the secrets. A chosen world id is used as the account hash first. Without one,
     * the hash of loginUser is used when there is no session, and the session id otherwise.
     */
    static PacketBuffer buildLoginPacket() {
        PacketBuffer buffer = LoginSession.buildHandshake();

        long accountHash;
        // For example, a worldId that decodes to 42 makes the hash 42. With worldId and sessionId
        // both decoding to -1, the hash is HashedString.hashString(loginUser).
        if (-1 != worldId * -2083712809) {
            accountHash = worldId * -2083712809;
        } else if (-1L == -1453467413436435849L * sessionId) {
            accountHash = HashedString.hashString(loginUser, (byte) -77);
        } else {
            accountHash = -1453467413436435849L * sessionId;
        }
        // The hash is kept encoded in ItemQueue.timestamp, so readSeedPacket and its copies later
        // file their value under the same key that writeLoginBlock looks up.
        ItemQueue.timestamp = accountHash * 2950276134043092621L;
        WidgetView.writeLocation(buffer, accountHash);
        // After the location block come the password as a C string, then the decoded seed and the
        // client uid as 8-byte values. The RSA step runs only after all of them are written.
        buffer.writeCString(loginPass, -1054474757);
        buffer.writeLong64(4241120770290473003L * sessionSeed);
        buffer.writeLong64(-6090952833570235465L * client.clientUid);
        buffer.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short)5123);
        return buffer;
    }

    /**
     * Closes the game connection, forgets any session through clearSession, stores the credentials
     * and code, and switches to game state 6. The 320-character limit and the isReady check gate
     * all of it.
     */
    public static void queueAccountLogin(String user, String password, String code, boolean rememberDevice) {
        if (user.length() <= 320) {
            if (SceneModelDef.isReady((byte) 6)) {
                client.connection.closeConnection(1851008017);
                clearSession();
                loginUser = user;
                loginPass = password;
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(6, -2063684652);
            }
        }
    }

    /**
     * Works the same as queueAccountLogin: it closes the connection, clears the session, stores
     * the credentials and sets game state 6.
     */
    public static void queueReconnectAlt(String user, String password, String code, boolean rememberDevice) {
        if (user.length() <= 320) {
            if (SceneModelDef.isReady((byte) 6)) {
                client.connection.closeConnection(1851008017);
                clearSession();
                loginUser = user;
                loginPass = password;
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(6, -2008924374);
            }
        }
    }

    /**
     * Shared start for every login path. The caller must already have set loginTarget and connection,
     * because this method writes to connection.failed.
     */
    static boolean startLogin(boolean dev, boolean resume, String user, String password, long session) {
        // isDev holds for the whole handshake. It decides which frame step 15 builds, whether step
        // 33 goes to 45 or 82, and which fields step 82 writes.
        isDev = dev;
        // A fresh login forgets the chosen world. A resume keeps it, so step 95's reply-35 rule
        // can still see a world.
        if (!resume) {
            worldId = -1688789735;
        }

        reconnecting = resume;
        loginUser = user;
        loginPass = password;
        // session is stored encoded. Passing -1 means no session, and step 82 then sends the
        // username.
        sessionId = 8385976692925892423L * session;
        // Only fresh logins check credentials; a resume with empty strings passes. An empty user
        // or password reports state 3, updates the login message and returns false, leaving step
        // as it was.
        if (!reconnecting && (loginUser.equals("") || loginPass.equals(""))) {
            ToggleWidget.applyLoginState(3, -2094170142);
            ParticleEmitter.selectLoginMessage(-1947974729);
            return false;
        } else {
            // The status, retry delay and seedD values are kept when loginTarget decodes to 174, and
            // reset to their initial values otherwise.
            if (174 != loginTarget * 956873397) {
                statusCode = 0;
                retrySeconds = -6645881;
                seedD = 1787585335;
            }

            connection.failed = false;
            ToggleWidget.applyLoginState(-3, -2094170142);
            // Leaves step at the encoded 15 and both retry counters at 0. The next
            // processLoginState call therefore opens the socket, with the 500-call timeout of a
            // first attempt.
            step = 784215683;
            retryTicks = 0;
            reconnectCount = 0;
            return true;
        }
    }

    public static final boolean canRetryLoginUnused() {
        return step * -826346875 != 0;
    }


    /**
     * Tears down the in-game world. It closes the game connection and clears regions, players, NPC
     * and player counts, projectiles, effects and sounds. It resets the camera targets, closes
     * every open interface, empties player menu options, marks all 110 regions dirty and resets
     * the scene. It ends by reloading the walk text for the current language and zeroing the ping
     * timer.
     */
    static void resetGameState() {
        // In game state 4, client session state is reset first, before the connection is closed.
        if (client.gameState * 487402729 == 4) {
            SessionState.resetClientState(-1286598180);
        }

        client.connection.closeConnection(1851008017);
        LruCache.resetClient((byte) 25);
        LocDefinition.windowFocused = true;
        TileType.initSharedState(-1875565092);
        int i;
        for (i = 0; i < client.regionSlots.length; ++i) {
            client.regionSlots[i] = null;
        }

        client.regionLoaded = false;
        // Each jitter is a random whole number around zero, stored encoded. The factor 100 gives
        // -50 to 49, 110 gives -55 to 54, 80 gives -40 to 39 and 120 gives -60 to 59. The factor
        // 30 with 20 subtracted gives -20 to 9.
        client.cameraJitterX = ((int)(Math.random() * 100.0D) - 50) * 264887685;
        client.cameraJitterY = ((int)(Math.random() * 110.0D) - 55) * 1429663603;
        client.cameraYawOffset = ((int)(Math.random() * 80.0D) - 40) * 135532223;
        client.minimapAngleOffset = ((int)(Math.random() * 120.0D) - 60) * -1280791189;
        client.minimapZoom = ((int)(Math.random() * 30.0D) - 20) * -451458243;
        // Not encoded. A value from -80 to 79 is masked with 16383, which wraps negatives into the
        // 14-bit range: -1 becomes 16383 and 5 stays 5.
        client.minimapAngle = (int)(Math.random() * 160.0D) - 80 & 16383;
        Vibrato.resetCounters(-1593941745);
        // All 2048 player slots are emptied. The local player reference is then dropped as well,
        // so later code that reads sceneCache sees null until a new one is set.
        for (i = 0; i < 2048; ++i) {
            client.players[i] = null;
        }

        ScriptOps4.sceneCache = null;
        client.playerCount = 0;
        client.npcEntryCount = 0;
        client.projectiles.clear((byte) 1);
        client.entityTable.clearAll((byte) -64);
        client.spotAnims.clear((byte) 1);
        client.effectQueue.clear(-279598121);
        client.soundEffects.clear((byte) 1);
        MoveRequest.primaryList = new EventDispatcher();
        MoveRequest.secondaryList = new EventDispatcher();
        client.focusTileX = 0;
        client.focusTileZ = 0;
        DateFormats.focusHeight = 0;
        GameState.cameraMinStep = 0;
        GameState.cameraSpeed = 0;
        LinkedNode.targetTileX = 0;
        client.targetZ = 0;
        ErrorTolerantCounter.cameraTargetHeight = 0;
        BaseArchiveLoader.cameraTurnMinStep = 0;
        GameState.cameraTurnSpeed = 0;
        // The flag is cleared only when the root interface id does not decode to -1.
        if (client.rootInterfaceId * -1899467487 != -1) {
            SceneObjectDef.clearFlagAt(-1899467487 * client.rootInterfaceId, (short)16383);
        }

        SizedBox sub;
        // Walks the open-interface table and removes each entry's linked sub-interfaces. When the
        // current node reports it is not linked to the next, the walk restarts from the first
        // node, and it stops if the table is then empty.
        for (sub = (SizedBox) client.openInterfaces.firstNode((byte) -43); null != sub; sub = (SizedBox) client.openInterfaces.nextInBucket(292963226)) {
            if (!sub.isLinkedToNext((byte) 4)) {
                sub = (SizedBox) client.openInterfaces.firstNode((byte) -109);
                if (null == sub) {
                    break;
                }
            }

            LongHashTable.removeLinkedSubs(sub, true, false, -1949566390);
        }

        // After the walk, a new eight-slot table replaces the old one and the root id gets its
        // encoded start value.
        client.rootInterfaceId = 2142284063;
        client.openInterfaces = new LongHashTable(8);
        ObjectFactory.initArrays(-355093019);
        client.focusedComponent = null;

        // Eight player option slots are reset: no text, not on top, cursor -1.
        for (i = 0; i < 8; ++i) {
            client.playerOptions[i] = null;
            client.playerOptionsOnTop[i] = false;
            client.playerOptionCursors[i] = -1;
        }

        ModelParts.clearLongTable();
        client.interfacesDirty = true;

        for (i = 0; i < 110; ++i) {
            client.dirtyRegions[i] = true;
        }

        for (i = 0; i < 6; ++i) {
            client.customizations[i] = new SpecDecoder();
        }

        client.world.getScene((byte) 26).reset(-1168198783);
        client.sceneDirty = true;
        // One new 256-entry short array is shared by three palettes, so a write through any of
        // them is seen by the other two.
        short[] usernameColors = new short[256];
        ActorType.palette = usernameColors;
        ObjectDefinition5.shortPalette = usernameColors;
        ItemComposition.HSL_PALETTE = usernameColors;
        ViewConfig.walkText = LanguageTable.textTable.getString(client.language, 1158564547);
        ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettings, ConfigRegistry.current.skinSettingsAlt.getValue(-1260947445), -49864291);
        client.serverChangeCount = 0;
        StateReset.resetCacheState((byte) 0);
        SessionHolder.pendingRequest = null;
        ContentFactory.nextPingTime = 0L;
    }

    /**
     * Acts only in game state 5, when no handshake is running and LoginController reports no login
     * state. It stores the code and remember flag and switches to game state 7, leaving
     * credentials and session as they are.
     */
    public static void queueReconnect(String code, boolean rememberDevice) {
        if (client.gameState * 487402729 == 5) {
            if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(7, -2025063558);
            }

        }
    }

    /**
     * Same checks and effect as queueReconnect: only in game state 5 and when idle, it stores the
     * code and flag and sets game state 7.
     */
    public static void queueReconnectAltB(String code, boolean rememberDevice) {
        if (client.gameState * 487402729 == 5) {
            if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(7, -2124856377);
            }

        }
    }

    /**
     * Same as loginPlain: lobby connection, fresh login, no session, empty credentials refused.
     */
    static boolean loginSimple(String user, String password) {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        return startLogin(false, false, user, password, -1L);
    }

    /**
     * Same as loginPlain: lobby target, fresh login with session -1.
     */
    static boolean loginViaBackup(String user, String password) {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        return startLogin(false, false, user, password, -1L);
    }

    static void closeInterfaces() {
        // closeInterfacesAlt, closeInterfacesB and closeInterfacesC make the same call.
        Interfaces.closeAll((byte) -25);
    }

    /**
     * Same as sendSessionLogin, but it runs on the lobby connection with the other encoded state
     * value.
     */
    static boolean resumeWithSession() {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        if (null != client.sessionData) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            sessionId = buffer.readLong((byte) -97) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -14) * 8648713396167386755L;
        }

        // Same negative-id rule as sendSessionLogin: a missing or -1 id reports state 35 and
        // starts nothing.
        if (sessionId * -1453467413436435849L < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    /**
     * Same as resumeWithSession: lobby target, session data read when present, and a negative id
     * reports state 35 instead of starting.
     */
    static boolean resumeBackup() {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        if (null != client.sessionData) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            sessionId = buffer.readLong((byte) -15) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -109) * 8648713396167386755L;
        }

        if (sessionId * -1453467413436435849L < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    /**
     * Fresh credential login on the game connection with no session.
     */
    static boolean loginNoSessionAltAlias(String user, String password) {
        loginTarget = 1757264493;
        connection = client.connection;
        // resume is false, so worldId is reset and empty credentials are refused.
        return startLogin(false, false, user, password, -1L);
    }

    /**
     * Same as abortStep: only a running login is closed and reset, and an idle one is left alone.
     */
    public static final void pumpRetryReset() {
        if (-826346875 * step != 0) {
            connection.closeConnection(1851008017);
            resetStepState();
            ParticleEmitter.selectLoginMessage(1144799006);
        }
    }

    /**
     * Same as sendSessionLogin on the game connection; resumeBackupC, resumeBackupE and
     * resumeBackupD below do the same.
     */
    static boolean resumeBackupB() {
        loginTarget = 1757264493;
        connection = client.connection;
        if (client.sessionData != null) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            sessionId = buffer.readLong((byte) -89) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -52) * 8648713396167386755L;
        }

        if (-1453467413436435849L * sessionId < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    static boolean resumeBackupC() {
        loginTarget = 1757264493;
        connection = client.connection;
        if (client.sessionData != null) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            sessionId = buffer.readLong((byte) -87) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -41) * 8648713396167386755L;
        }

        if (-1453467413436435849L * sessionId < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    static boolean resumeBackupE() {
        loginTarget = 1757264493;
        connection = client.connection;
        if (client.sessionData != null) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            sessionId = buffer.readLong((byte) -65) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -83) * 8648713396167386755L;
        }

        if (-1453467413436435849L * sessionId < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    static boolean resumeBackupD() {
        loginTarget = 1757264493;
        connection = client.connection;
        if (client.sessionData != null) {
            PacketBuffer buffer = new PacketBuffer(client.sessionData);
            sessionId = buffer.readLong((byte) -63) * 8385976692925892423L;
            sessionSeed = buffer.readLong((byte) -52) * 8648713396167386755L;
        }

        if (-1453467413436435849L * sessionId < 0L) {
            ToggleWidget.applyLoginState(35, -2094170142);
            return false;
        } else {
            return startLogin(false, true, "", "", -1453467413436435849L * sessionId);
        }
    }

    /**
     * Resumes on the game connection with whatever sessionId holds, and dev mode is on only when
     * it decodes to -1. Unlike sendSessionLogin, it neither reads client.sessionData nor rejects a
     * negative id.
     */
    static boolean loginNoSession() {
        loginTarget = 1757264493;
        connection = client.connection;
        return startLogin(-1L == -1453467413436435849L * sessionId, true, "", "", -1453467413436435849L * sessionId);
    }

    /**
     * Same as loginNoSession, but on the lobby connection with the lobby target.
     */
    static boolean loginNoSessionAlt() {
        loginTarget = 1827976374;
        connection = client.lobbyConnection;
        return startLogin(sessionId * -1453467413436435849L == -1L, true, "", "", sessionId * -1453467413436435849L);
    }

    /**
     * Like canResume, stored session data comes first, here through resumeBackup. The world path
     * goes to ReflectionRegistry.tryLogin, and the credential path to
     * TextOverlayRenderer.loginWithCredentials with loginUser and loginPass.
     */
    static boolean canLogin() {
        if (client.sessionData != null) {
            return resumeBackup();
        } else {
            return worldId * -2083712809 != -1 ? ReflectionRegistry.tryLogin(-897670877) : TextOverlayRenderer.loginWithCredentials(loginUser, loginPass, 1798994933);
        }
    }

    /**
     * Like queueWorld, a world change clears the session id, but the game connection stays open
     * and the game state becomes 2.
     */
    public static void queueWorldRetry(int world, String code, boolean rememberDevice) {
        if (SceneModelDef.isReady((byte) 6)) {
            if (world != worldId * -2083712809) {
                sessionId = -8385976692925892423L;
            }

            worldId = 1688789735 * world;
            loginCode = code;
            remember = rememberDevice;
            ConfigDefinition2.setGameState(2, -2086476893);
        }

    }

    // Advances the login handshake by one step per call; step holds the encoded state.
    static final void processLoginState() {
        // Decoded step 0 (idle) and 101 (parked after reply 1) skip the whole method, so calling
        // it on every tick while idle does nothing.
        if (step * -826346875 != 0 && step * -826346875 != 101) {
            try {
                int timeout;
                // Timeouts are counted in calls. A first attempt before step 95 allows 500. Once a
                // reconnect has happened, or from step 95 on, the limit is 2000. For example, a
                // second attempt still waiting at step 33 gets 2000.
                if (-830462457 * reconnectCount != 0 || step * -826346875 >= 95) {
                    timeout = 2000;
                } else {
                    timeout = 500;
                }

                // Dev mode raises the limit to 6000 from step 63 onward. Because this is assigned
                // last, it overrides both values above.
                if (isDev && step * -826346875 >= 63) {
                    timeout = 6000;
                }


                // Since && binds before ||, the counter advances in two cases. For state 273, the
                // step must not be 214 and gameLoginStatus must not be 42. For state 174, lobbyLoginStatus
                // must be neither 49 nor 52. In every other case the wait has no time limit.
                if (loginTarget * 956873397 == 273 && 214 != -826346875 * step && gameLoginStatus * 1656204487 != 42 || 174 == loginTarget * 956873397 && 49 != -1617440661 * lobbyLoginStatus && lobbyLoginStatus * -1617440661 != 52) {
                    retryTicks += 1993655645;
                }

                // For example, with a limit of 500 the 501st counted call lands here. With fewer
                // than three reconnects, the socket for the target moves to its next address and
                // step goes back to 15. The step-15 block below then runs in this same call and
                // opens the new socket.
                if (-1571047691 * retryTicks > timeout) {
                    connection.closeConnection(1851008017);
                    // reconnectCount goes 0, 1, 2, 3 over three retries, so the fourth timeout
                    // ends the login. It shows state -5 with step 0, and the address is not
                    // changed.
                    if (-830462457 * reconnectCount >= 3) {
                        step = 0;
                        ToggleWidget.applyLoginState(-5, -2094170142);
                        ParticleEmitter.selectLoginMessage(-1951644747);
                        return;
                    }

                    if (273 == 956873397 * loginTarget) {
                        SessionState2.primarySocket.nextAddress((byte) 97);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) 7);
                    }

                    retryTicks = 0;
                    // Subtracting this constant adds exactly 1 to the decoded reconnect count.
                    reconnectCount -= 1909954633;
                    step = 784215683;
                }

                // Step 15 opens the socket to the lobby or game address, chosen by loginTarget, and
                // sends the opening frame.
                if (15 == -826346875 * step) {
                    // The 273 target connects to the primary socket's host and port, any other
                    // target to the secondary socket's.
                    if (273 == 956873397 * loginTarget) {
                        connection.attach(Connection.open(SessionState2.primarySocket.getPort(-1981832183), 15000), SessionState2.primarySocket.host, 311656273);
                    } else {
                        connection.attach(Connection.open(SessionState2.secondarySocket.getPort(-1196616084), 15000), SessionState2.secondarySocket.host, 311656273);
                    }

                    // Packets queued during an earlier attempt are dropped before the first frame
                    // of this one is built.
                    connection.clearQueue(-117187057);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    // The dev frame is a type byte, a two-byte size placeholder, two ints, and for
                    // target 273 a byte that is 1 only in game state 16. An RSA-encrypted block
                    // follows. At the end the placeholder is patched with the number of bytes
                    // after it.
                    if (isDev) {
                        frame.buffer.writeByte(-357820513 * OverlayType.WIDE.id, (byte) -34);
                        frame.buffer.writeShort(0, -2080911282);
                        int blockStart = frame.buffer.offset * -1980757211;
                        frame.buffer.writeIntBE(841, (byte) -127);
                        frame.buffer.writeIntBE(1, (byte) -69);
                        if (273 == 956873397 * loginTarget) {
                            frame.buffer.writeByte(16 == client.gameState * 487402729 ? 1 : 0, (byte) 80);
                        }

                        // buildHandshake makes new key words here, so steps 53 and 74 later
                        // decrypt with the keys sent in this block.
                        PacketBuffer block = LoginSession.buildHandshake();
                        WidgetView.writeLocation(block, worldId * -2083712809);
                        ItemQueue.timestamp = 1870197230717620331L * worldId;
                        block.writeByte(worldId * -2083712809, (byte) 24);
                        block.writeByte(client.language.getIndex(), (byte) 10);
                        block.writeIntBE(364453011 * client.affiliateId, (byte) -77);

                        // Five random ints from 0 to 99,999,998 go into the block, and one more
                        // random number of the same range is written with writeByte after the
                        // client language.
                        for (int i = 0; i < 5; ++i) {
                            block.writeIntBE((int)(Math.random() * 9.9999999E7D), (byte) -78);
                        }

                        block.writeLong64(-6090952833570235465L * client.clientUid);
                        block.writeByte(-550266565 * client.clientLanguage.id, (byte) -61);
                        block.writeByte((int)(Math.random() * 9.9999999E7D), (byte) -49);
                        block.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short)5123);
                        frame.buffer.writeByteArray(block.data, 0, block.offset * -1980757211, (byte) 0);
                        // For example, if blockStart is 3 and the frame ends at offset 150, the
                        // short written back is 147.
                        frame.buffer.writeShortAt(-1980757211 * frame.buffer.offset - blockStart, -375150821);
                    } else {
                        // Outside dev mode, the opening frame is just this one type byte.
                        frame.buffer.writeByte(OverlayType.PLAIN.id * -357820513, (byte) -24);
                    }

                    connection.queuePacket(frame, (byte) 22);
                    connection.flush(1859296236);
                    // Step 33 follows, and its block runs in this same call; it returns at once if
                    // the reply byte has not arrived.
                    step = -851705875;
                }

                if (-826346875 * step == 33) {
                    // Every read step asks readFlag(n) first. When that fails, the method returns
                    // with step unchanged and tries again on the next call, while retryTicks keeps
                    // counting toward the timeout.
                    if (!connection.getOutput((byte) -45).readFlag(1, (byte) 32)) {
                        return;
                    }

                    connection.getOutput((byte) 28).readBytes(connection.inBuffer.data, 0, 1, (byte)-22);
                    connection.inBuffer.offset = 0;
                    int response = connection.inBuffer.readUnsignedByte(-1132229430);
                    // Any nonzero first reply ends the login. step goes to 0, the code is passed
                    // to CollisionSolver.reset and shown as the login state, and the connection is
                    // closed.
                    if (response != 0) {
                        step = 0;
                        CollisionSolver.reset(response, 514211028);
                        ToggleWidget.applyLoginState(response, -2094170142);
                        connection.closeConnection(1851008017);
                        ParticleEmitter.selectLoginMessage(-1411367349);
                        return;
                    }

                    connection.inBuffer.offset = 0;
                    // After a 0 reply, dev logins go to the message exchange at step 45 and all
                    // others go straight to building the login frame at step 82.
                    if (isDev) {
                        step = -1942320247;
                    } else {
                        step = 1137403050;
                    }
                }

                if (45 == step * -826346875) {
                    if (!connection.getOutput((byte) 29).readFlag(2, (byte) -18)) {
                        return;
                    }

                    connection.getOutput((byte) 31).readBytes(connection.inBuffer.data, 0, 2, (byte)-4);
                    connection.inBuffer.offset = 0;
                    // The two-byte length is parked, encoded, in inBuffer.offset so that step 53
                    // knows how many bytes to wait for. At this point it is not a read position.
                    connection.inBuffer.offset = connection.inBuffer.readUnsignedShort((byte) -49) * 850991277;
                    step = 1625570801;
                }

                if (53 == step * -826346875) {
                    if (!connection.getOutput((byte) 43).readFlag(-1980757211 * connection.inBuffer.offset, (byte) -58)) {
                        return;
                    }

                    connection.getOutput((byte) 48).readBytes(connection.inBuffer.data, 0, -1980757211 * connection.inBuffer.offset, (byte)-122);
                    // The message is decrypted in place with the key words sent in step 15, read
                    // as a string from the start and passed to PacketDispatcher.openUrl. Step 63
                    // then waits for a confirmation byte.
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -11);
                    connection.inBuffer.offset = 0;
                    String message = connection.inBuffer.readString2();
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(message, true, client.openInBrowser, (byte) -1);
                    step = 716725491;
                }

                if (63 == step * -826346875) {
                    if (!connection.getOutput((byte) 3).readFlag(1, (byte) -26)) {
                        return;
                    }

                    connection.getOutput((byte) -90).readBytes(connection.inBuffer.data, 0, 1, (byte)-22);
                    // Only a byte equal to 1 moves on to step 74. Any other byte leaves step at
                    // 63, so the next call reads another byte.
                    if (1 == (connection.inBuffer.data[0] & 255)) {
                        step = 1864479298;
                    }
                }

                if (74 == -826346875 * step) {
                    if (!connection.getOutput((byte) -13).readFlag(16, (byte) -3)) {
                        return;
                    }

                    connection.getOutput((byte) 30).readBytes(connection.inBuffer.data, 0, 16, (byte)-47);
                    // Before decrypting, the offset is set to the encoded 16, the size of the
                    // block just read. It is then reset to 0 to read the two longs.
                    connection.inBuffer.offset = 730958544;
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -110);
                    connection.inBuffer.offset = 0;
                    // Bytes 0 to 7 become the new session id and bytes 8 to 15 the seed, both
                    // replacing the current values before step 82 builds the login frame.
                    sessionId = connection.inBuffer.readLong((byte) -69) * 8385976692925892423L;
                    sessionSeed = connection.inBuffer.readLong((byte) -68) * 8648713396167386755L;
                    step = 1137403050;
                }

                if (82 == step * -826346875) {
                    // Builds the main login frame, whose layout depends on the target. Both
                    // layouts open with a type byte and a two-byte size placeholder.
                    connection.inBuffer.offset = 0;
                    connection.clearQueue(-546909547);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    BitBuffer out = frame.buffer;
                    // The 273 target uses type ALPHA, or GRID in dev mode.
                    if (956873397 * loginTarget == 273) {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.ALPHA;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) 9);
                        out.writeShort(0, -873974095);
                        // sizeStart marks where the size count begins. encryptStart begins at the
                        // same place, so in dev mode everything after the placeholder is
                        // encrypted. Outside dev mode it moves past the plain header and machine
                        // info, which stay unencrypted.
                        int sizeStart = out.offset * -1980757211;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -61);
                            out.writeIntBE(1, (byte) -81);
                            out.writeByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) -10);
                            int infoStart = out.offset * -1980757211;
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = out.offset * -1980757211;
                            // Flag byte 1 means no session and is followed by loginUser as a C
                            // string. Flag 0 is followed by the 8-byte session id.
                            out.writeByte(-1L == sessionId * -1453467413436435849L ? 1 : 0, (byte) 25);
                            if (-1453467413436435849L * sessionId == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) 44);
                        out.writeShort(ScreenSize.width * 1881245841, -1043209955);
                        out.writeShort(-1922042493 * UiState.canvasHeight, -1370715463);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-2106639732), (byte) -20);
                        ElementType.fillSeedBytes(out, -655671967);
                        out.writeCString(client.settingsString, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -3);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) -61);
                        out.writeByteArray(preferences.data, 0, preferences.offset * -1980757211, (byte) 0);
                        // loginSent is set only in the 273 layout; the other layout leaves it as
                        // it was.
                        client.loginSent = true;
                        // The whole checksum array is written using its allocated length, not the
                        // write position, so the bytes sent always match getSize.
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 49);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -64);
                        out.writeIntBE(-664881731 * client.sessionFlags, (byte) -52);
                        out.writeIntBE(-1984318427 * client.referrerId, (byte) -11);
                        out.writeCString(client.launchToken, -1054474757);
                        // The ticket goes out as a presence byte and, only when it is not null,
                        // the string after it.
                        out.writeByte(null == client.sessionTicket ? 0 : 1, (byte) 35);
                        if (null != client.sessionTicket) {
                            out.writeCString(client.sessionTicket, -1054474757);
                        }

                        out.writeByte(client.debugFlag ? 1 : 0, (byte) 67);
                        out.writeByte(client.hasFocus ? 1 : 0, (byte) -24);
                        // Only bit 0 of the decoded advert flags is sent, so 6 goes out as 0 and 7
                        // as 1.
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) -89);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -117);
                        out.writeCString(client.machineString, -1054474757);
                        // Sends 0 when a current world is known and matches the primary socket's
                        // world id, and 1 otherwise, including when currentSocket is null.
                        out.writeByte(SessionState2.currentSocket != null && SessionState2.currentSocket.worldId * -12846323 == SessionState2.primarySocket.worldId * -12846323 ? 0 : 1, (byte) -51);
                        out.writeShort(-12846323 * SessionState2.secondarySocket.worldId, 1876312361);
                        out.writeShort(-12846323 * SessionState2.fallbackSocket.worldId, 1304145240);
                        DebugCommands.populateMenu(out, (byte) -10);
                        // Encrypts from encryptStart to the end of the frame, then patches the
                        // placeholder with the byte count after it. For example, sizeStart 3 and a
                        // final offset of 410 store 407.
                        out.xteaEncryptSpan(xteaKeys, encryptStart, -1980757211 * out.offset);
                        out.writeShortAt(-1980757211 * out.offset - sizeStart, -1270206591);
                    } else {
                        // Other targets use type OVERLAY, or GRID in dev mode, with the same
                        // placeholder and encryption rules. Both language bytes come first here,
                        // the affiliate id follows the launch token, and there is no flags,
                        // ticket, focus or world section.
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.OVERLAY;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) -9);
                        out.writeShort(0, 1952847363);
                        int sizeStart = -1980757211 * out.offset;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -17);
                            out.writeIntBE(1, (byte) -63);
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = -1980757211 * out.offset;
                            out.writeByte(-1453467413436435849L * sessionId == -1L ? 1 : 0, (byte) -59);
                            if (sessionId * -1453467413436435849L == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(client.clientLanguage.id * -550266565, (byte) 22);
                        out.writeByte(client.language.getIndex(), (byte) -53);
                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) -9);
                        out.writeShort(1881245841 * ScreenSize.width, 421762315);
                        out.writeShort(-1922042493 * UiState.canvasHeight, 881487307);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1378169794), (byte) 26);
                        ElementType.fillSeedBytes(out, -1974303128);
                        out.writeCString(client.settingsString, -1054474757);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) 106);
                        out.writeByteArray(preferences.data, 0, -1980757211 * preferences.offset, (byte) 0);
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 67);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -124);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -42);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -91);
                        out.writeCString(client.machineString, -1054474757);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) -30);
                        DebugCommands.populateMenu(out, (byte) 79);
                        out.xteaEncryptSpan(xteaKeys, encryptStart, out.offset * -1980757211);
                        out.writeShortAt(out.offset * -1980757211 - sizeStart, -1920034530);
                    }

                    // The frame is queued and flushed before the connection gets any key objects;
                    // it was already encrypted explicitly with xteaKeys.
                    connection.queuePacket(frame, (byte) 106);
                    connection.flush(1859296236);
                    // outKeys is constructed from the four words before each is raised by 50, and
                    // inKeys after. For example, words 10, 20, 30 and 40 become 60, 70, 80 and 90
                    // for inKeys.
                    connection.outKeys = new RandomAccessKeys(xteaKeys);
                    for (int i = 0; i < 4; ++i) {
                        xteaKeys[i] += 50;
                    }

                    connection.inKeys = new RandomAccessKeys(xteaKeys);
                    new RandomAccessKeys(xteaKeys);
                    // The input buffer's cipher is set up from inKeys, then xteaKeys is cleared,
                    // and step 95 reads the login reply.
                    connection.inBuffer.initCipher(connection.inKeys, 547837075);
                    xteaKeys = null;
                    step = 2103387795;
                }

                // Reads the one-byte reply to the login frame and branches on it. The reply is
                // read through the input cipher that step 82 set up just before.
                if (95 == step * -826346875) {
                    if (!connection.getOutput((byte) -14).readFlag(1, (byte) -1)) {
                        return;
                    }

                    connection.getOutput((byte) 61).readBytes(connection.inBuffer.data, 0, 1, (byte)7);
                    int response = connection.inBuffer.readUnsignedByte(-734346306);
                    connection.inBuffer.offset = 0;
                    // Reply 21 goes to step 121, which reads one status byte.
                    if (21 == response) {
                        step = -259610011;
                    } else {
                        // Reply 1 sets step to 101, the value the top guard skips, and reports
                        // state 1 while leaving the connection open.
                        if (response == 1) {
                            step = 1558080609;
                            ToggleWidget.applyLoginState(response, -2094170142);
                            return;
                        }

                        // Reply 52 saves the code and reads a length-prefixed message at steps 227
                        // and 236.
                        if (52 == response) {
                            responseCode = response * -1933089441;
                            step = -1303435705;
                        } else if (response == 2) {
                            if (awaitingAck) {
                                awaitingAck = false;
                                step = 784215683;
                                return;
                            }

                            if (273 == loginTarget * 956873397) {
                                AbstractRequestQueue.sharedCache.resetTrackingChecked(1661808293);
                                step = 810302847;
                            } else {
                                step = -384239638;
                            }
                        } else if (response == 15) {
                            connection.pendingLength = -2028861886;
                            step = -1542344202;
                        } else {
                            // Reply 23 reconnects to the same address while fewer than three
                            // reconnects have been used; the socket address is not advanced here,
                            // unlike after a timeout. Once three are used, it falls through to the
                            // general failure below.
                            if (response == 23 && -830462457 * reconnectCount < 3) {
                                retryTicks = 0;
                                reconnectCount -= 1909954633;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            // Reply 42 reports state 42 and moves to step 214, which waits for two
                            // more bytes.
                            if (42 == response) {
                                step = 2025546846;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                return;
                            }

                            // Response 49 for state 174 outside game state 9 keeps waiting: step
                            // is unchanged, so the next call reads another response byte. The
                            // status is not shown while lobbyLoginStatus decodes to 52.
                            if (174 == 956873397 * loginTarget && response == 49 && 9 != client.gameState * 487402729) {
                                if (lobbyLoginStatus * -1617440661 != 52) {
                                    ToggleWidget.applyLoginState(response, -2094170142);
                                }

                                return;
                            }

                            // Reply 35 on a resume with a world set and dev mode off retries once
                            // in dev mode. This retry does not add to reconnectCount, although
                            // retryTicks is reset.
                            if (reconnecting && !isDev && -1 != worldId * -2083712809 && response == 35) {
                                isDev = true;
                                retryTicks = 0;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            // Every other reply except 53 ends the login with that code as the
                            // state. Reply 53 goes to step 247 to read a four-byte value.
                            if (response != 53) {
                                step = 0;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                connection.closeConnection(1851008017);
                                ParticleEmitter.selectLoginMessage(304551631);
                                return;
                            }

                            step = 1173840971;
                        }
                    }
                }

                if (121 == -826346875 * step) {
                    if (!connection.getOutput((byte) 111).readFlag(1, (byte) 51)) {
                        return;
                    }

                    connection.getOutput((byte) -115).readBytes(connection.inBuffer.data, 0, 1, (byte)-10);
                    // The status byte is stored encoded in statusCode; then state 21 is reported,
                    // the connection closed and step set to 0.
                    statusCode = -630130842 * (connection.inBuffer.data[0] & 255);
                    step = 0;
                    ToggleWidget.applyLoginState(21, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(2092188234);
                    return;
                }

                if (214 == -826346875 * step) {
                    if (!connection.getOutput((byte) 57).readFlag(2, (byte) -24)) {
                        return;
                    }

                    connection.getOutput((byte) -5).readBytes(connection.inBuffer.data, 0, 2, (byte)-56);
                    // For example, bytes 0x00 and 0xFF give 255. Step goes back to 95 and the
                    // method returns, so the next reply byte is read on a later call.
                    serverKey = 1800813003 * (((connection.inBuffer.data[0] & 255) << 8) + (connection.inBuffer.data[1] & 255));
                    step = 2103387795;
                    return;
                }

                if (-826346875 * step == 247) {
                    if (!connection.getOutput((byte) 24).readFlag(4, (byte) 94)) {
                        return;
                    }

                    connection.getOutput((byte) 39).readBytes(connection.inBuffer.data, 0, 4, (byte)-113);
                    // The four bytes are read as one int into receivedBytes, and the login ends
                    // showing state 53.
                    receivedBytes = connection.inBuffer.readInt((byte) -34) * 437586169;
                    connection.inBuffer.offset = 0;
                    step = 0;
                    ToggleWidget.applyLoginState(53, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(-1626222644);
                    return;
                }

                if (step * -826346875 == 192) {
                    // Only step 137 leads here, and only for codes 29 and 45. Any other
                    // responseCode throws IllegalStateException, which the IOException handler
                    // below does not catch.
                    if (29 == responseCode * -1090898273) {
                        if (!connection.getOutput((byte) -97).readFlag(1, (byte) -66)) {
                            return;
                        }

                        connection.getOutput((byte) -13).readBytes(connection.inBuffer.data, 0, 1, (byte)-52);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                    } else {
                        if (responseCode * -1090898273 != 45) {
                            throw new IllegalStateException();
                        }

                        if (!connection.getOutput((byte) 70).readFlag(3, (byte) -112)) {
                            return;
                        }

                        connection.getOutput((byte) -56).readBytes(connection.inBuffer.data, 0, 3, (byte)-38);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                        // For example, code 45 with bytes 0x0A 0x01 0x00 gives retrySeconds 10 and
                        // seedD 256.
                        seedD = -1787585335 * (((connection.inBuffer.data[1] & 255) << 8) + (connection.inBuffer.data[2] & 255));
                    }

                    step = 0;
                    ToggleWidget.applyLoginState(-1090898273 * responseCode, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(1887521207);
                    // A retry is scheduled only while the client is in a login game state. Only
                    // then is gameLoginStatus updated.
                    if (BitMask.isSpecialAction(487402729 * client.gameState, -762771047)) {
                        SessionControl.resetClientState(true, 2132973811);
                        gameLoginStatus = responseCode * 1271258985;
                    }

                    return;
                }

                // Reads the message length for reply 52 and returns, so step 236 starts on the
                // next call.
                if (step * -826346875 == 227) {
                    if (!connection.getOutput((byte) 15).readFlag(2, (byte) 31)) {
                        return;
                    }

                    connection.getOutput((byte) 46).readBytes(connection.inBuffer.data, 0, 2, (byte)-121);
                    connection.inBuffer.offset = 0;
                    messageLength = connection.inBuffer.readUnsignedShort((byte) -69) * 695841311;
                    connection.inBuffer.offset = 0;
                    step = 26087164;
                    return;
                }

                if (-826346875 * step == 236) {
                    if (!connection.getOutput((byte) -48).readFlag(messageLength * 745359839, (byte) -20)) {
                        return;
                    }

                    connection.getOutput((byte) 68).readBytes(connection.inBuffer.data, 0, messageLength * 745359839, (byte)-32);
                    connection.inBuffer.offset = 0;
                    // The array is one byte longer than the message, and Java zero-fills new
                    // arrays, so a 0 byte always follows the message before readString parses it.
                    byte[] messageBytes = new byte[messageLength * 745359839 + 1];
                    connection.inBuffer.readBytesInto(messageBytes, 0, 745359839 * messageLength, 1770195653);
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(new PacketBuffer(messageBytes).readString((byte) 9), true, client.openInBrowser, (byte) -1);
                    ToggleWidget.applyLoginState(responseCode * -1090898273, -2094170142);
                    // For target 174 outside game state 9, the connection stays open and step
                    // returns to 95 for another reply. Otherwise the login ends here and the
                    // connection is closed.
                    if (174 == loginTarget * 956873397 && client.gameState * 487402729 != 9) {
                        step = 2103387795;
                        return;
                    }

                    step = 0;
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(1630870310);
                    return;
                }

                if (251 == -826346875 * step) {
                    if (!connection.getOutput((byte) -21).readFlag(2, (byte) -4)) {
                        return;
                    }

                    connection.getOutput((byte) 31).readBytes(connection.inBuffer.data, 0, 2, (byte)-81);
                    connection.inBuffer.offset = 0;
                    // The block length from the two-byte read is stored encoded in pendingLength
                    // for step 261.
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -4) * 1014430943;
                    step = -98542463;
                }

                if (step * -826346875 == 261) {
                    if (!connection.getOutput((byte) 25).readFlag(connection.pendingLength * -910967009, (byte) 47)) {
                        return;
                    }

                    connection.getOutput((byte) 71).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-17);
                    connection.inBuffer.offset = 0;
                    // The first byte of the block is an acknowledgement flag. The rest is read as
                    // cache entries until the decoded offset reaches the block length.
                    boolean needsAck = connection.inBuffer.readUnsignedByte(-867910640) == 1;

                    while (connection.inBuffer.offset * -1980757211 < connection.pendingLength * -910967009) {
                        HashKey entry = AbstractRequestQueue.sharedCache.entryRecord.readEntryChecked(connection.inBuffer, 954885823);
                        AbstractRequestQueue.sharedCache.table.setObject(entry.tag * -377780785, entry.key, (byte) -65);
                    }

                    // When acknowledgement is asked for, a one-byte JAGGED frame is sent and step
                    // 137 reads the result code. Otherwise step 251 reads another block length, so
                    // blocks repeat until one has the flag set to 1.
                    if (needsAck) {
                        SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                        frame.buffer.writeByte(OverlayType.JAGGED.id * -357820513, (byte) 79);
                        connection.queuePacket(frame, (byte) 81);
                        connection.flush(1859296236);
                        step = -1713762507;
                    } else {
                        step = 810302847;
                    }
                }

                if (step * -826346875 == 137) {
                    if (!connection.getOutput((byte) 64).readFlag(1, (byte) 36)) {
                        return;
                    }

                    connection.getOutput((byte) 94).readBytes(connection.inBuffer.data, 0, 1, (byte)-83);
                    int code = connection.inBuffer.data[0] & 255;
                    // Code 2 moves on to the account data at step 146. Codes 29 and 45 are saved
                    // and read their extra bytes at step 192. Any other code ends the login.
                    if (2 != code) {
                        if (29 != code && code != 45) {
                            step = 0;
                            ToggleWidget.applyLoginState(code, -2094170142);
                            connection.closeConnection(1851008017);
                            ParticleEmitter.selectLoginMessage(1258350971);
                            // In a login game state, client state is also reset and
                            // gameLoginStatus takes the code. A stored 42 stops retryTicks from
                            // counting for the 273 target.
                            if (BitMask.isSpecialAction(client.gameState * 487402729, -1572480437)) {
                                SessionControl.resetClientState(true, 1646394943);
                                gameLoginStatus = 1177638135 * code;
                            }

                            return;
                        }

                        responseCode = -1933089441 * code;
                        step = -269960768;
                        return;
                    }

                    step = -384239638;
                }

                if (146 == step * -826346875) {
                    if (!connection.getOutput((byte) -45).readFlag(1, (byte) -76)) {
                        return;
                    }

                    connection.getOutput((byte) 51).readBytes(connection.inBuffer.data, 0, 1, (byte)-54);
                    // One byte gives the account block length, so the block is 0 to 255 bytes.
                    blockLength = (connection.inBuffer.data[0] & 255) * 1428313927;
                    step = -1111315886;
                }

                if (-826346875 * step == 154) {
                    BitBuffer in = connection.inBuffer;
                    // The 273 branch reads ranks, restriction and mute flags, the local player
                    // index, subscription days, the members flag, an account name and a clock
                    // offset. It then applies the members flag to world definitions, a UI
                    // processor, the file cache lookup and the font loader.
                    if (956873397 * loginTarget == 273) {
                        if (!connection.getOutput((byte) 15).readFlag(blockLength * 335422071, (byte) 29)) {
                            return;
                        }

                        connection.getOutput((byte) -8).readBytes(in.data, 0, blockLength * 335422071, (byte)-46);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-775050817) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-1469070409) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1304029216) == 1;
                        client.isMuted = in.readUnsignedByte(-808187252) == 1;
                        client.isVerified = in.readUnsignedByte(-2129331124) == 1;
                        client.isTrusted = in.readUnsignedByte(-1575241403) == 1;
                        client.localPlayerIndex = in.readUnsignedShort((byte) -8) * 6323407;
                        client.isFlagged = in.readUnsignedByte(-1407933545) == 1;
                        subscriptionDays = in.readMedium(236934802) * 818727607;
                        client.membersWorld = in.readUnsignedByte(-651124613) == 1;
                        accountName = in.readString((byte) 3);
                        // For example, a server time of 1,000,500 and a local monotonic time of
                        // 1,000,000 give an offset of 500, stored encoded.
                        serverTimeOffset = (in.readLongMixed(1141876270) - TimeSource.monotonicMillisWith(2071405189)) * -9147674206071651895L;
                        client.world.getDefinitions(-813982884).setVisible(client.membersWorld, -1977343982);
                        ClientUtils.uiHandler.getProcessorByKey((short) -2619).getDefinitions(-813982884).setVisible(client.membersWorld, -908075427);
                        FileCache.lookup.setFlagAndReset(client.membersWorld, 1849744021);
                        ModelLoader2.fontLoader.setVisibleWithCount(client.membersWorld, 1506148137);
                    } else {
                        // Other targets read the longer layout below, but only once the whole
                        // block has arrived, so its fields are all set in one call.
                        if (!connection.getOutput((byte) -27).readFlag(blockLength * 335422071, (byte) 80)) {
                            return;
                        }

                        // The game branch writes to ScriptOps4.sceneCache. It must not be null
                        // here, or the resulting NullPointerException escapes the IOException
                        // handler.
                        connection.getOutput((byte) 36).readBytes(in.data, 0, 335422071 * blockLength, (byte)-69);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-673568767) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-720562376) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1813608957) == 1;
                        subscriptionDays = in.readMedium(-412362542) * 818727607;
                        ScriptOps4.sceneCache.flagByte = (byte)in.readUnsignedByte(-1755187866);
                        client.isMuted = in.readUnsignedByte(-1462283198) == 1;
                        client.isVerified = in.readUnsignedByte(-1174263162) == 1;
                        serverTime = in.readLong((byte) -24) * -8383301152840435207L;
                        // Here the offset is serverTime minus local time minus a second 8-byte
                        // value from the block. For example, 2,000,000 minus 1,999,000 minus 400
                        // gives 600.
                        serverTimeOffset = (966320954444527689L * serverTime - TimeSource.monotonicMillisWith(2118216404) - in.readLong((byte) 89)) * -9147674206071651895L;
                        // Bit 0 of the flags byte sets isFlagged and bit 1 sets quickChatOnly: 3
                        // sets both, 2 sets only quickChatOnly.
                        int flags = in.readUnsignedByte(-1412631186);
                        client.isFlagged = 0 != (flags & 1);
                        quickChatOnly = 0 != (flags & 2);
                        memberExpiry = in.readInt((byte) -36) * -835251299;
                        recoverySetDate = in.readInt((byte) -108) * 513242705;
                        ChannelState2.counter = in.readUnsignedShort((byte) -96) * 2050728935;
                        lastLoginDays = in.readUnsignedShort((byte) -36) * 597043045;
                        ContentFactory.instanceCount = in.readUnsignedShort((byte) -126) * -1948212175;
                        lastAddress = in.readInt((byte) -29) * -2080428695;
                        // A host-name lookup for the last login address runs on a new thread, and
                        // hostLookup keeps a reference to it.
                        hostLookup = new HostNameLookup(-1733020967 * lastAddress);
                        new Thread(hostLookup).start();
                        ScriptOpcodeHandler.pendingCount = in.readUnsignedByte(-653875472) * 1604582829;
                        emailStatus = in.readUnsignedShort((byte) -53) * 587232383;
                        UrlResource.counter = in.readUnsignedShort((byte) -64) * -1434563527;
                        dobKnown = in.readUnsignedByte(-1310934690) == 1;
                        // player and playerRef point to the same object, so name and nameCopy both
                        // receive the displayName string.
                        PlayerActor player = ScriptOps4.sceneCache;
                        PlayerActor playerRef = ScriptOps4.sceneCache;
                        String name = in.readString2();
                        displayName = name;
                        playerRef.nameCopy = name;
                        player.name = name;

                        LaunchOptions.launchFlag = in.readUnsignedByte(-1449732487) * 577655815;
                        IntTableDecoder.counter = in.readInt((byte) -95) * -1192055913;
                        SessionState2.currentSocket = new WorldAddress(false);
                        SessionState2.currentSocket.worldId = in.readUnsignedShort((byte) -110) * 1186417605;
                        // A world field of 65535 is stored as the encoded -1.
                        if (-12846323 * SessionState2.currentSocket.worldId == 65535) {
                            SessionState2.currentSocket.worldId = -1186417605;
                        }

                        SessionState2.currentSocket.host = in.readString2();
                        // Port and secure port are computed from the world id on every build
                        // channel except WIP, which keeps whatever the new WorldAddress(false)
                        // holds.
                        if (BuildChannel.WIP != Buffer.buildChannel) {
                            SessionState2.currentSocket.port = SessionState2.currentSocket.worldId * 841564813 - 1409549248;
                            SessionState2.currentSocket.securePort = -313962689 * SessionState2.currentSocket.worldId - 118433936;
                        }

                        // On non-LIVE builds, with RC builds further limited to staff level below
                        // 2, PingThread.applySharedHandle runs when the primary socket has the
                        // same endpoint as EventDispatcher.sharedPool.
                        if (Buffer.buildChannel != BuildChannel.LIVE && (BuildChannel.RC != Buffer.buildChannel || client.staffLevel * 1925762073 < 2) && SessionState2.primarySocket.sameEndpoint(EventDispatcher.sharedPool, -1802456864)) {
                            PingThread.applySharedHandle(-1671216301);
                        }
                    }

                    // Calls zap when the account is restricted without consent, or when recording
                    // is on, and unzap otherwise. A failed zap loads the fallback page only when
                    // isApplet is set. A failed unzap is ignored.
                    if (client.isRestricted && !client.isVerified || client.isFlagged) {
                        try {
                            JsBridge.callJs(SharedState.applet, "zap", -81112469);
                        } catch (Throwable ex) {
                            if (client.isApplet) {
                                try {
                                    SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "blank.ws"), "tbi");
                                } catch (Exception ignored) {
                                    ;
                                }
                            }
                        }
                    } else {
                        try {
                            JsBridge.callJs(SharedState.applet, "unzap", -1608190666);
                        } catch (Throwable ignored) {
                            ;
                        }
                    }

                    // WIP builds flush the item definitions after every account block, whatever
                    // the target.
                    if (BuildChannel.WIP == Buffer.buildChannel) {
                        ItemDefinitions.instance.flush(-186167253);
                    }

                    // When loginTarget is not 273, login is complete at this point. The lobby is entered
                    // and the handshake stops. Only state 273 goes on to read the first packet.
                    if (loginTarget * 956873397 != 273) {
                        step = 0;
                        ToggleWidget.applyLoginState(2, -2094170142);
                        DataSource.invokeMiscOp(284681808);
                        ConfigDefinition2.setGameState(5, -2098844233);
                        connection.currentType = null;
                        return;
                    }

                    // The 273 target goes on to read the three-byte first packet header at step
                    // 172.
                    step = 1547729852;
                }

                if (step * -826346875 == 172) {
                    if (!connection.getOutput((byte) -1).readFlag(3, (byte) 25)) {
                        return;
                    }

                    connection.getOutput((byte) -16).readBytes(connection.inBuffer.data, 0, 3, (byte)-58);
                    // The three bytes stay in inBuffer.data[0..2] for step 187 to parse.
                    step = -1963021761;
                }

                if (step * -826346875 == 187) {
                    BitBuffer in = connection.inBuffer;
                    // Parsing starts at offset 0 over those three bytes. When hasAvailableByte
                    // reports true, one more byte is awaited and stored at index 3 before the type
                    // and length are read.
                    in.offset = 0;
                    if (in.hasAvailableByte((byte) -4)) {
                        if (!connection.getOutput((byte) 11).readFlag(1, (byte) 17)) {
                            return;
                        }

                        connection.getOutput((byte) 2).readBytes(in.data, 3, 1, (byte)8);
                    }

                    // The packet type is an index into PacketSender.values, read as a smart value,
                    // and a two-byte length follows it.
                    connection.currentType = PacketSender.values(1692509164)[in.readSmartUnsigned2()];
                    connection.pendingLength = in.readUnsignedShort((byte) -101) * 1014430943;
                    step = 399976045;
                }

                if (-826346875 * step == 161) {
                    if (!connection.getOutput((byte) 29).readFlag(-910967009 * connection.pendingLength, (byte) 25)) {
                        return;
                    }

                    connection.getOutput((byte) -44).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-24);
                    connection.inBuffer.offset = 0;
                    // For example, a 500-byte packet whose player update uses 320 bytes leaves a
                    // 180-byte payload. The offset then advances by 180 to 500 and the check
                    // passes. If the parser reads any other amount, the two numbers differ and a
                    // RuntimeException carries both.
                    int length = connection.pendingLength * -910967009;
                    step = 0;
                    ToggleWidget.applyLoginState(2, -2094170142);
                    SessionState.resetClientState(-1837884649);
                    // Login succeeds at this point: state 2 is reported and client state reset
                    // before the player update is read from the start of the packet.
                    CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 54);
                    int remaining = length - connection.inBuffer.offset * -1980757211;
                    BitBuffer payload = new BitBuffer(remaining);
                    System.arraycopy(connection.inBuffer.data, -1980757211 * connection.inBuffer.offset, payload.data, 0, remaining);
                    connection.inBuffer.offset += remaining * 850991277;
                    // Packet type Code110 queues the payload with VISIBLE; any other type queues
                    // it with NONE_ALT.
                    if (connection.currentType == ElementType.Code110) {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.VISIBLE, payload), -123);
                    } else {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE_ALT, payload), -71);
                    }

                    if (connection.inBuffer.offset * -1980757211 != length) {
                        throw new RuntimeException(connection.inBuffer.offset * -1980757211 + " " + length);
                    }

                    connection.currentType = null;
                    return;
                }

                // Only step 206 is left. Any other decoded step still in progress, such as 63
                // after a byte other than 1, ends the call here.
                if (206 != step * -826346875) {
                    return;
                }

                // A pendingLength of -2 means the length has not been read. Once the two-byte
                // length is stored, a later call still waiting for the body skips this read.
                if (connection.pendingLength * -910967009 == -2) {
                    if (!connection.getOutput((byte) 22).readFlag(2, (byte) 36)) {
                        return;
                    }

                    connection.getOutput((byte) 8).readBytes(connection.inBuffer.data, 0, 2, (byte)-124);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -75) * 1014430943;
                }

                if (!connection.getOutput((byte) 36).readFlag(connection.pendingLength * -910967009, (byte) 69)) {
                    return;
                }

                connection.getOutput((byte) 110).readBytes(connection.inBuffer.data, 0, connection.pendingLength * -910967009, (byte)-52);
                connection.inBuffer.offset = 0;
                int length = connection.pendingLength * -910967009;
                step = 0;
                // A reply-15 login ends here. State 15 is reported and item definition state
                // reset, and the player update must use every byte of the packet or a
                // RuntimeException is thrown.
                ToggleWidget.applyLoginState(15, -2094170142);
                ItemDefinition2.resetState(-1864406866);
                CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 122);
                if (length != connection.inBuffer.offset * -1980757211) {
                    throw new RuntimeException(-1980757211 * connection.inBuffer.offset + " " + length);
                }

                connection.currentType = null;
            } catch (IOException ex) {
                connection.closeConnection(1851008017);
                if (-830462457 * reconnectCount < 3) {
                    if (956873397 * loginTarget == 273) {
                        SessionState2.primarySocket.nextAddress((byte) 58);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) 54);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                    return;
                }

                step = 0;
                ToggleWidget.applyLoginState(-4, -2094170142);
                ParticleEmitter.selectLoginMessage(249438024);
            }

        }
    }

    /**
     * Runs the same step sequence as processLoginState over the same static fields, so it
     * continues a login either method started; calling both in one tick advances that login twice.
     * A non-dev lobby login passes steps 15, 33, 82, 95, 146 and 154 and ends in game state 5. A
     * non-dev game login passes 15, 33, 82, 95, 251 and 261, repeated until acknowledged, then
     * 137, 146, 154, 172, 187 and 161.
     */
    static final void processLoginStateAlt() {
        if (step * -826346875 != 0 && step * -826346875 != 101) {
            try {
                int timeout;
                // For example, a first attempt waiting at step 33 times out after 500 calls. After
                // one reconnect, or anywhere from step 95, the limit is 2000.
                if (-830462457 * reconnectCount != 0 || step * -826346875 >= 95) {
                    timeout = 2000;
                } else {
                    timeout = 500;
                }

                if (isDev && step * -826346875 >= 63) {
                    timeout = 6000;
                }


                // For example, a lobby login whose lobbyLoginStatus decodes to 52 never advances
                // retryTicks, so a wait at step 95 has no limit while reply 49 keeps arriving.
                if (loginTarget * 956873397 == 273 && 214 != -826346875 * step && gameLoginStatus * 1656204487 != 42 || 174 == loginTarget * 956873397 && 49 != -1617440661 * lobbyLoginStatus && lobbyLoginStatus * -1617440661 != 52) {
                    retryTicks += 1993655645;
                }

                // For example, the fourth timeout, after three reconnects, reports state -5 and
                // leaves step at 0 without moving to another address.
                if (-1571047691 * retryTicks > timeout) {
                    connection.closeConnection(1851008017);
                    if (-830462457 * reconnectCount >= 3) {
                        step = 0;
                        ToggleWidget.applyLoginState(-5, -2094170142);
                        ParticleEmitter.selectLoginMessage(-286917967);
                        return;
                    }

                    if (273 == 956873397 * loginTarget) {
                        SessionState2.primarySocket.nextAddress((byte) -74);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) 43);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                }

                // The opening runs in order: attach the new socket, drop queued packets, build the
                // type frame, queue and flush it, then move to step 33.
                if (15 == -826346875 * step) {
                    if (273 == 956873397 * loginTarget) {
                        connection.attach(Connection.open(SessionState2.primarySocket.getPort(-1107644135), 15000), SessionState2.primarySocket.host, 311656273);
                    } else {
                        connection.attach(Connection.open(SessionState2.secondarySocket.getPort(-1399579244), 15000), SessionState2.secondarySocket.host, 311656273);
                    }

                    connection.clearQueue(-123121162);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    // A dev frame's size short counts everything after the placeholder, including
                    // the two ints, the optional game-state byte and the RSA block bytes.
                    if (isDev) {
                        frame.buffer.writeByte(-357820513 * OverlayType.WIDE.id, (byte) 120);
                        frame.buffer.writeShort(0, -45715601);
                        int blockStart = frame.buffer.offset * -1980757211;
                        frame.buffer.writeIntBE(841, (byte) -108);
                        frame.buffer.writeIntBE(1, (byte) -76);
                        if (273 == 956873397 * loginTarget) {
                            frame.buffer.writeByte(16 == client.gameState * 487402729 ? 1 : 0, (byte) 86);
                        }

                        PacketBuffer block = LoginSession.buildHandshake();
                        WidgetView.writeLocation(block, worldId * -2083712809);
                        ItemQueue.timestamp = 1870197230717620331L * worldId;
                        block.writeByte(worldId * -2083712809, (byte) 50);
                        block.writeByte(client.language.getIndex(), (byte) 26);
                        block.writeIntBE(364453011 * client.affiliateId, (byte) -33);

                        for (int i = 0; i < 5; ++i) {
                            block.writeIntBE((int)(Math.random() * 9.9999999E7D), (byte) -75);
                        }

                        block.writeLong64(-6090952833570235465L * client.clientUid);
                        block.writeByte(-550266565 * client.clientLanguage.id, (byte) 5);
                        block.writeByte((int)(Math.random() * 9.9999999E7D), (byte) 12);
                        block.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short)5123);
                        frame.buffer.writeByteArray(block.data, 0, block.offset * -1980757211, (byte) 0);
                        frame.buffer.writeShortAt(-1980757211 * frame.buffer.offset - blockStart, -1611651130);
                    } else {
                        frame.buffer.writeByte(OverlayType.PLAIN.id * -357820513, (byte) 4);
                    }

                    connection.queuePacket(frame, (byte) 76);
                    connection.flush(1859296236);
                    step = -851705875;
                }

                // For example, a first reply of 0 continues; 7 ends the login, showing state 7,
                // after passing 7 to CollisionSolver.reset.
                if (-826346875 * step == 33) {
                    if (!connection.getOutput((byte) -45).readFlag(1, (byte) 17)) {
                        return;
                    }

                    connection.getOutput((byte) -101).readBytes(connection.inBuffer.data, 0, 1, (byte)-65);
                    connection.inBuffer.offset = 0;
                    int response = connection.inBuffer.readUnsignedByte(-1129687117);
                    if (response != 0) {
                        step = 0;
                        CollisionSolver.reset(response, 514211028);
                        ToggleWidget.applyLoginState(response, -2094170142);
                        connection.closeConnection(1851008017);
                        ParticleEmitter.selectLoginMessage(-1491005866);
                        return;
                    }

                    connection.inBuffer.offset = 0;
                    if (isDev) {
                        step = -1942320247;
                    } else {
                        step = 1137403050;
                    }
                }

                // Dev path only: steps 45, 53, 63 and 74 carry a message, a confirmation byte and
                // a new session id and seed, decrypted with the key words sent in step 15.
                if (45 == step * -826346875) {
                    if (!connection.getOutput((byte) 19).readFlag(2, (byte) 4)) {
                        return;
                    }

                    connection.getOutput((byte) -82).readBytes(connection.inBuffer.data, 0, 2, (byte)-62);
                    connection.inBuffer.offset = 0;
                    connection.inBuffer.offset = connection.inBuffer.readUnsignedShort((byte) -110) * 850991277;
                    step = 1625570801;
                }

                if (53 == step * -826346875) {
                    if (!connection.getOutput((byte) -16).readFlag(-1980757211 * connection.inBuffer.offset, (byte) 21)) {
                        return;
                    }

                    connection.getOutput((byte) -11).readBytes(connection.inBuffer.data, 0, -1980757211 * connection.inBuffer.offset, (byte)-26);
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -18);
                    connection.inBuffer.offset = 0;
                    String message = connection.inBuffer.readString2();
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(message, true, client.openInBrowser, (byte) -1);
                    step = 716725491;
                }

                if (63 == step * -826346875) {
                    if (!connection.getOutput((byte) -20).readFlag(1, (byte) -83)) {
                        return;
                    }

                    connection.getOutput((byte) 58).readBytes(connection.inBuffer.data, 0, 1, (byte)-82);
                    if (1 == (connection.inBuffer.data[0] & 255)) {
                        step = 1864479298;
                    }
                }

                // The 16-byte block gives two longs: bytes 0 to 7 are the session id and bytes 8
                // to 15 the seed.
                if (74 == -826346875 * step) {
                    if (!connection.getOutput((byte) -29).readFlag(16, (byte) -73)) {
                        return;
                    }

                    connection.getOutput((byte) 36).readBytes(connection.inBuffer.data, 0, 16, (byte)-71);
                    connection.inBuffer.offset = 730958544;
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -39);
                    connection.inBuffer.offset = 0;
                    sessionId = connection.inBuffer.readLong((byte) -107) * 8385976692925892423L;
                    sessionSeed = connection.inBuffer.readLong((byte) -5) * 8648713396167386755L;
                    step = 1137403050;
                }

                // The frame built here is the one encrypted with xteaKeys. Once it is flushed, the
                // connection holds its own key objects and xteaKeys is null.
                if (82 == step * -826346875) {
                    connection.inBuffer.offset = 0;
                    connection.clearQueue(1835637411);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    BitBuffer out = frame.buffer;
                    if (956873397 * loginTarget == 273) {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.ALPHA;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) -29);
                        out.writeShort(0, 173937548);
                        int sizeStart = out.offset * -1980757211;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -51);
                            out.writeIntBE(1, (byte) -87);
                            out.writeByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) -44);
                            int infoStart = out.offset * -1980757211;
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = out.offset * -1980757211;
                            out.writeByte(-1L == sessionId * -1453467413436435849L ? 1 : 0, (byte) -54);
                            if (-1453467413436435849L * sessionId == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) 94);
                        out.writeShort(ScreenSize.width * 1881245841, -160573940);
                        out.writeShort(-1922042493 * UiState.canvasHeight, 362698883);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1963063754), (byte) 28);
                        ElementType.fillSeedBytes(out, 1431048290);
                        out.writeCString(client.settingsString, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -51);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) -26);
                        out.writeByteArray(preferences.data, 0, preferences.offset * -1980757211, (byte) 0);
                        client.loginSent = true;
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 91);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -73);
                        out.writeIntBE(-664881731 * client.sessionFlags, (byte) -42);
                        out.writeIntBE(-1984318427 * client.referrerId, (byte) -78);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeByte(null == client.sessionTicket ? 0 : 1, (byte) -93);
                        if (null != client.sessionTicket) {
                            out.writeCString(client.sessionTicket, -1054474757);
                        }

                        out.writeByte(client.debugFlag ? 1 : 0, (byte) 53);
                        out.writeByte(client.hasFocus ? 1 : 0, (byte) -19);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) 20);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -126);
                        out.writeCString(client.machineString, -1054474757);
                        out.writeByte(SessionState2.currentSocket != null && SessionState2.currentSocket.worldId * -12846323 == SessionState2.primarySocket.worldId * -12846323 ? 0 : 1, (byte) -111);
                        out.writeShort(-12846323 * SessionState2.secondarySocket.worldId, 27951144);
                        out.writeShort(-12846323 * SessionState2.fallbackSocket.worldId, -1715658127);
                        DebugCommands.populateMenu(out, (byte) -69);
                        // For example, with encryptStart at 80 and the frame ending at 300, bytes
                        // 80 to 299 are encrypted and the header before them stays plain.
                        out.xteaEncryptSpan(xteaKeys, encryptStart, -1980757211 * out.offset);
                        out.writeShortAt(-1980757211 * out.offset - sizeStart, -1952530998);
                    } else {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.OVERLAY;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) -1);
                        out.writeShort(0, 80429461);
                        int sizeStart = -1980757211 * out.offset;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -20);
                            out.writeIntBE(1, (byte) -2);
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = -1980757211 * out.offset;
                            out.writeByte(-1453467413436435849L * sessionId == -1L ? 1 : 0, (byte) 62);
                            if (sessionId * -1453467413436435849L == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(client.clientLanguage.id * -550266565, (byte) 45);
                        out.writeByte(client.language.getIndex(), (byte) -59);
                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) 17);
                        out.writeShort(1881245841 * ScreenSize.width, -1776054545);
                        out.writeShort(-1922042493 * UiState.canvasHeight, 1511204485);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1665934627), (byte) 115);
                        ElementType.fillSeedBytes(out, 164745167);
                        out.writeCString(client.settingsString, -1054474757);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) -14);
                        out.writeByteArray(preferences.data, 0, -1980757211 * preferences.offset, (byte) 0);
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 57);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -116);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -85);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -9);
                        out.writeCString(client.machineString, -1054474757);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) 48);
                        DebugCommands.populateMenu(out, (byte) -96);
                        out.xteaEncryptSpan(xteaKeys, encryptStart, out.offset * -1980757211);
                        out.writeShortAt(out.offset * -1980757211 - sizeStart, -1024084953);
                    }

                    connection.queuePacket(frame, (byte) 10);
                    connection.flush(1859296236);
                    // Each word rises by 50 before inKeys is built, so 1000 becomes 1050 for the
                    // incoming direction while outKeys was built from 1000.
                    connection.outKeys = new RandomAccessKeys(xteaKeys);
                    for (int i = 0; i < 4; ++i) {
                        xteaKeys[i] += 50;
                    }

                    connection.inKeys = new RandomAccessKeys(xteaKeys);
                    new RandomAccessKeys(xteaKeys);
                    connection.inBuffer.initCipher(connection.inKeys, 547837075);
                    xteaKeys = null;
                    step = 2103387795;
                }

                if (95 == step * -826346875) {
                    if (!connection.getOutput((byte) 48).readFlag(1, (byte) -17)) {
                        return;
                    }

                    connection.getOutput((byte) -86).readBytes(connection.inBuffer.data, 0, 1, (byte)-25);
                    int response = connection.inBuffer.readUnsignedByte(-963182697);
                    connection.inBuffer.offset = 0;
                    // Reply routing: 21 to 121, 1 to 101, 52 to 227, 2 to 251 or 146, 15 to 206,
                    // 23 retries, and 42 goes to 214. For lobby logins 49 waits, 35 retries in dev
                    // mode, and 53 goes to 247. Any other code ends the login.
                    if (21 == response) {
                        step = -259610011;
                    } else {
                        if (response == 1) {
                            step = 1558080609;
                            ToggleWidget.applyLoginState(response, -2094170142);
                            return;
                        }

                        if (52 == response) {
                            responseCode = response * -1933089441;
                            step = -1303435705;
                        } else if (response == 2) {
                            if (awaitingAck) {
                                awaitingAck = false;
                                step = 784215683;
                                return;
                            }

                            if (273 == loginTarget * 956873397) {
                                AbstractRequestQueue.sharedCache.resetTrackingChecked(-208093655);
                                step = 810302847;
                            } else {
                                step = -384239638;
                            }
                        } else if (response == 15) {
                            connection.pendingLength = -2028861886;
                            step = -1542344202;
                        } else {
                            if (response == 23 && -830462457 * reconnectCount < 3) {
                                retryTicks = 0;
                                reconnectCount -= 1909954633;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            if (42 == response) {
                                step = 2025546846;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                return;
                            }

                            // For example, a lobby login in game state 5 that receives 49 returns
                            // with step still at 95, and the next call reads another reply byte.
                            // In game state 9 the same 49 ends the login.
                            if (174 == 956873397 * loginTarget && response == 49 && 9 != client.gameState * 487402729) {
                                if (lobbyLoginStatus * -1617440661 != 52) {
                                    ToggleWidget.applyLoginState(response, -2094170142);
                                }

                                return;
                            }

                            // For example, on a resume to world 12 with dev mode off, reply 35
                            // turns dev mode on and restarts. A second 35 then ends the login,
                            // because isDev is now true.
                            if (reconnecting && !isDev && -1 != worldId * -2083712809 && response == 35) {
                                isDev = true;
                                retryTicks = 0;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            if (response != 53) {
                                step = 0;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                connection.closeConnection(1851008017);
                                ParticleEmitter.selectLoginMessage(702318845);
                                return;
                            }

                            step = 1173840971;
                        }
                    }
                }

                // Reply 21 ends the login after one more byte: the byte goes into statusCode, and
                // the shown state is 21 rather than the byte.
                if (121 == -826346875 * step) {
                    if (!connection.getOutput((byte) 36).readFlag(1, (byte) -2)) {
                        return;
                    }

                    connection.getOutput((byte) 76).readBytes(connection.inBuffer.data, 0, 1, (byte)-121);
                    statusCode = -630130842 * (connection.inBuffer.data[0] & 255);
                    step = 0;
                    ToggleWidget.applyLoginState(21, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(-1155463930);
                    return;
                }

                if (214 == -826346875 * step) {
                    if (!connection.getOutput((byte) 68).readFlag(2, (byte) -95)) {
                        return;
                    }

                    connection.getOutput((byte) 12).readBytes(connection.inBuffer.data, 0, 2, (byte)-54);
                    serverKey = 1800813003 * (((connection.inBuffer.data[0] & 255) << 8) + (connection.inBuffer.data[1] & 255));
                    step = 2103387795;
                    return;
                }

                if (-826346875 * step == 247) {
                    if (!connection.getOutput((byte) -106).readFlag(4, (byte) 29)) {
                        return;
                    }

                    connection.getOutput((byte) 69).readBytes(connection.inBuffer.data, 0, 4, (byte)-12);
                    receivedBytes = connection.inBuffer.readInt((byte) -3) * 437586169;
                    connection.inBuffer.offset = 0;
                    step = 0;
                    ToggleWidget.applyLoginState(53, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(1605916119);
                    return;
                }

                // Code 29 waits for one byte and code 45 for three. The step returns until the
                // full amount is there, so a partial arrival never changes retrySeconds or seedD.
                if (step * -826346875 == 192) {
                    if (29 == responseCode * -1090898273) {
                        if (!connection.getOutput((byte) -36).readFlag(1, (byte) -45)) {
                            return;
                        }

                        connection.getOutput((byte) 80).readBytes(connection.inBuffer.data, 0, 1, (byte)-123);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                    } else {
                        if (responseCode * -1090898273 != 45) {
                            throw new IllegalStateException();
                        }

                        if (!connection.getOutput((byte) -68).readFlag(3, (byte) -16)) {
                            return;
                        }

                        connection.getOutput((byte) -109).readBytes(connection.inBuffer.data, 0, 3, (byte)-16);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                        seedD = -1787585335 * (((connection.inBuffer.data[1] & 255) << 8) + (connection.inBuffer.data[2] & 255));
                    }

                    step = 0;
                    ToggleWidget.applyLoginState(-1090898273 * responseCode, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(-213580189);
                    if (BitMask.isSpecialAction(487402729 * client.gameState, 462683717)) {
                        SessionControl.resetClientState(true, 1485619058);
                        gameLoginStatus = responseCode * 1271258985;
                    }

                    return;
                }

                if (step * -826346875 == 227) {
                    if (!connection.getOutput((byte) -29).readFlag(2, (byte) 7)) {
                        return;
                    }

                    connection.getOutput((byte) -51).readBytes(connection.inBuffer.data, 0, 2, (byte)7);
                    connection.inBuffer.offset = 0;
                    messageLength = connection.inBuffer.readUnsignedShort((byte) -10) * 695841311;
                    connection.inBuffer.offset = 0;
                    step = 26087164;
                    return;
                }

                // For example, a length of 12 allocates 13 bytes: bytes 0 to 11 hold the message
                // and byte 12 stays 0.
                if (-826346875 * step == 236) {
                    if (!connection.getOutput((byte) 49).readFlag(messageLength * 745359839, (byte) -17)) {
                        return;
                    }

                    connection.getOutput((byte) -3).readBytes(connection.inBuffer.data, 0, messageLength * 745359839, (byte)-97);
                    connection.inBuffer.offset = 0;
                    byte[] messageBytes = new byte[messageLength * 745359839 + 1];
                    connection.inBuffer.readBytesInto(messageBytes, 0, 745359839 * messageLength, 1121960591);
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(new PacketBuffer(messageBytes).readString((byte) 66), true, client.openInBrowser, (byte) -1);
                    ToggleWidget.applyLoginState(responseCode * -1090898273, -2094170142);
                    if (174 == loginTarget * 956873397 && client.gameState * 487402729 != 9) {
                        step = 2103387795;
                        return;
                    }

                    step = 0;
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(-318357287);
                    return;
                }

                if (251 == -826346875 * step) {
                    if (!connection.getOutput((byte) 64).readFlag(2, (byte) -24)) {
                        return;
                    }

                    connection.getOutput((byte) -38).readBytes(connection.inBuffer.data, 0, 2, (byte)-63);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -53) * 1014430943;
                    step = -98542463;
                }

                // Each block after its flag byte fills the sharedCache table. A block with flag 0
                // loops back to 251 for the next length, and flag 1 asks for acknowledgement.
                if (step * -826346875 == 261) {
                    if (!connection.getOutput((byte) -63).readFlag(connection.pendingLength * -910967009, (byte) -83)) {
                        return;
                    }

                    connection.getOutput((byte) -31).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-6);
                    connection.inBuffer.offset = 0;
                    boolean needsAck = connection.inBuffer.readUnsignedByte(-1128443139) == 1;

                    while (connection.inBuffer.offset * -1980757211 < connection.pendingLength * -910967009) {
                        HashKey entry = AbstractRequestQueue.sharedCache.entryRecord.readEntryChecked(connection.inBuffer, 1030229817);
                        AbstractRequestQueue.sharedCache.table.setObject(entry.tag * -377780785, entry.key, (byte) -24);
                    }

                    if (needsAck) {
                        SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                        frame.buffer.writeByte(OverlayType.JAGGED.id * -357820513, (byte) -27);
                        connection.queuePacket(frame, (byte) 92);
                        connection.flush(1859296236);
                        step = -1713762507;
                    } else {
                        step = 810302847;
                    }
                }

                // For example, code 2 reads the account length next, code 45 reads three detail
                // bytes at step 192, and code 5 ends the login with state 5.
                if (step * -826346875 == 137) {
                    if (!connection.getOutput((byte) 57).readFlag(1, (byte) -32)) {
                        return;
                    }

                    connection.getOutput((byte) 73).readBytes(connection.inBuffer.data, 0, 1, (byte)-121);
                    int code = connection.inBuffer.data[0] & 255;
                    if (2 != code) {
                        if (29 != code && code != 45) {
                            step = 0;
                            ToggleWidget.applyLoginState(code, -2094170142);
                            connection.closeConnection(1851008017);
                            ParticleEmitter.selectLoginMessage(-1997609810);
                            if (BitMask.isSpecialAction(client.gameState * 487402729, -842615023)) {
                                SessionControl.resetClientState(true, 1869176808);
                                gameLoginStatus = 1177638135 * code;
                            }

                            return;
                        }

                        responseCode = -1933089441 * code;
                        step = -269960768;
                        return;
                    }

                    step = -384239638;
                }

                if (146 == step * -826346875) {
                    if (!connection.getOutput((byte) -104).readFlag(1, (byte) 84)) {
                        return;
                    }

                    connection.getOutput((byte) 30).readBytes(connection.inBuffer.data, 0, 1, (byte)-91);
                    blockLength = (connection.inBuffer.data[0] & 255) * 1428313927;
                    step = -1111315886;
                }

                // The whole account block must have arrived before any field is read, so every
                // field it sets is updated within one call.
                if (-826346875 * step == 154) {
                    BitBuffer in = connection.inBuffer;
                    if (956873397 * loginTarget == 273) {
                        if (!connection.getOutput((byte) 85).readFlag(blockLength * 335422071, (byte) -12)) {
                            return;
                        }

                        connection.getOutput((byte) 19).readBytes(in.data, 0, blockLength * 335422071, (byte)-6);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-1006122338) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-1937464526) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-673049396) == 1;
                        client.isMuted = in.readUnsignedByte(-1612430018) == 1;
                        client.isVerified = in.readUnsignedByte(-1236189494) == 1;
                        client.isTrusted = in.readUnsignedByte(-890064111) == 1;
                        client.localPlayerIndex = in.readUnsignedShort((byte) -128) * 6323407;
                        client.isFlagged = in.readUnsignedByte(-1868277525) == 1;
                        subscriptionDays = in.readMedium(247369566) * 818727607;
                        client.membersWorld = in.readUnsignedByte(-1064190338) == 1;
                        accountName = in.readString((byte) 95);
                        serverTimeOffset = (in.readLongMixed(1265511702) - TimeSource.monotonicMillisWith(1689598379)) * -9147674206071651895L;
                        client.world.getDefinitions(-813982884).setVisible(client.membersWorld, -554762306);
                        ClientUtils.uiHandler.getProcessorByKey((short) 7828).getDefinitions(-813982884).setVisible(client.membersWorld, -996681174);
                        FileCache.lookup.setFlagAndReset(client.membersWorld, 1849744021);
                        ModelLoader2.fontLoader.setVisibleWithCount(client.membersWorld, 1752085505);
                    } else {
                        if (!connection.getOutput((byte) 84).readFlag(blockLength * 335422071, (byte) 11)) {
                            return;
                        }

                        connection.getOutput((byte) -38).readBytes(in.data, 0, 335422071 * blockLength, (byte)11);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-1573016676) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-1696394934) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1877730861) == 1;
                        subscriptionDays = in.readMedium(-27673642) * 818727607;
                        ScriptOps4.sceneCache.flagByte = (byte)in.readUnsignedByte(-1492515499);
                        client.isMuted = in.readUnsignedByte(-1978217091) == 1;
                        client.isVerified = in.readUnsignedByte(-1407228287) == 1;
                        serverTime = in.readLong((byte) -58) * -8383301152840435207L;
                        serverTimeOffset = (966320954444527689L * serverTime - TimeSource.monotonicMillisWith(1656306377) - in.readLong((byte) 79)) * -9147674206071651895L;
                        int flags = in.readUnsignedByte(-760844769);
                        client.isFlagged = 0 != (flags & 1);
                        quickChatOnly = 0 != (flags & 2);
                        memberExpiry = in.readInt((byte) -118) * -835251299;
                        recoverySetDate = in.readInt((byte) -2) * 513242705;
                        ChannelState2.counter = in.readUnsignedShort((byte) -74) * 2050728935;
                        lastLoginDays = in.readUnsignedShort((byte) -102) * 597043045;
                        ContentFactory.instanceCount = in.readUnsignedShort((byte) -96) * -1948212175;
                        lastAddress = in.readInt((byte) -98) * -2080428695;
                        hostLookup = new HostNameLookup(-1733020967 * lastAddress);
                        // A new lookup thread is started each time this branch reads an account
                        // block.
                        new Thread(hostLookup).start();
                        ScriptOpcodeHandler.pendingCount = in.readUnsignedByte(-1665091646) * 1604582829;
                        emailStatus = in.readUnsignedShort((byte) -120) * 587232383;
                        UrlResource.counter = in.readUnsignedShort((byte) -119) * -1434563527;
                        dobKnown = in.readUnsignedByte(-1892785785) == 1;
                        PlayerActor player = ScriptOps4.sceneCache;
                        PlayerActor playerRef = ScriptOps4.sceneCache;
                        String name = in.readString2();
                        displayName = name;
                        playerRef.nameCopy = name;
                        player.name = name;

                        LaunchOptions.launchFlag = in.readUnsignedByte(-1295735730) * 577655815;
                        IntTableDecoder.counter = in.readInt((byte) -101) * -1192055913;
                        SessionState2.currentSocket = new WorldAddress(false);
                        SessionState2.currentSocket.worldId = in.readUnsignedShort((byte) -70) * 1186417605;
                        if (-12846323 * SessionState2.currentSocket.worldId == 65535) {
                            SessionState2.currentSocket.worldId = -1186417605;
                        }

                        SessionState2.currentSocket.host = in.readString2();
                        if (BuildChannel.WIP != Buffer.buildChannel) {
                            SessionState2.currentSocket.port = SessionState2.currentSocket.worldId * 841564813 - 1409549248;
                            SessionState2.currentSocket.securePort = -313962689 * SessionState2.currentSocket.worldId - 118433936;
                        }

                        if (Buffer.buildChannel != BuildChannel.LIVE && (BuildChannel.RC != Buffer.buildChannel || client.staffLevel * 1925762073 < 2) && SessionState2.primarySocket.sameEndpoint(EventDispatcher.sharedPool, 1170465764)) {
                            PingThread.applySharedHandle(-1671216301);
                        }
                    }

                    if (client.isRestricted && !client.isVerified || client.isFlagged) {
                        try {
                            JsBridge.callJs(SharedState.applet, "zap", 847872924);
                        } catch (Throwable ex) {
                            if (client.isApplet) {
                                try {
                                    SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "blank.ws"), "tbi");
                                } catch (Exception ignored) {
                                    ;
                                }
                            }
                        }
                    } else {
                        try {
                            JsBridge.callJs(SharedState.applet, "unzap", -788397846);
                        } catch (Throwable ignored) {
                            ;
                        }
                    }

                    if (BuildChannel.WIP == Buffer.buildChannel) {
                        ItemDefinitions.instance.flush(-186167253);
                    }

                    // For example, a lobby login ends here in game state 5 with the connection
                    // still open, and a game login continues to step 172.
                    if (loginTarget * 956873397 != 273) {
                        step = 0;
                        ToggleWidget.applyLoginState(2, -2094170142);
                        DataSource.invokeMiscOp(2005180732);
                        ConfigDefinition2.setGameState(5, -2007407579);
                        connection.currentType = null;
                        return;
                    }

                    step = 1547729852;
                }

                if (step * -826346875 == 172) {
                    if (!connection.getOutput((byte) 66).readFlag(3, (byte) -11)) {
                        return;
                    }

                    connection.getOutput((byte) 12).readBytes(connection.inBuffer.data, 0, 3, (byte)-32);
                    step = -1963021761;
                }

                if (step * -826346875 == 187) {
                    BitBuffer in = connection.inBuffer;
                    in.offset = 0;
                    if (in.hasAvailableByte((byte) -66)) {
                        if (!connection.getOutput((byte) 64).readFlag(1, (byte) -72)) {
                            return;
                        }

                        connection.getOutput((byte) 21).readBytes(in.data, 3, 1, (byte)-99);
                    }

                    connection.currentType = PacketSender.values(1415510636)[in.readSmartUnsigned2()];
                    connection.pendingLength = in.readUnsignedShort((byte) -74) * 1014430943;
                    step = 399976045;
                }

                // The payload handed to uiHandler is a new buffer holding only the bytes after the
                // player update.
                if (-826346875 * step == 161) {
                    if (!connection.getOutput((byte) -32).readFlag(-910967009 * connection.pendingLength, (byte) -8)) {
                        return;
                    }

                    connection.getOutput((byte) 48).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-74);
                    connection.inBuffer.offset = 0;
                    int length = connection.pendingLength * -910967009;
                    step = 0;
                    ToggleWidget.applyLoginState(2, -2094170142);
                    SessionState.resetClientState(1916500411);
                    CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 103);
                    int remaining = length - connection.inBuffer.offset * -1980757211;
                    BitBuffer payload = new BitBuffer(remaining);
                    System.arraycopy(connection.inBuffer.data, -1980757211 * connection.inBuffer.offset, payload.data, 0, remaining);
                    connection.inBuffer.offset += remaining * 850991277;
                    if (connection.currentType == ElementType.Code110) {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.VISIBLE, payload), -71);
                    } else {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE_ALT, payload), -46);
                    }

                    if (connection.inBuffer.offset * -1980757211 != length) {
                        throw new RuntimeException(connection.inBuffer.offset * -1980757211 + " " + length);
                    }

                    connection.currentType = null;
                    return;
                }

                if (206 != step * -826346875) {
                    return;
                }

                // The length is read only while pendingLength still holds the encoded -2 that
                // reply 15 set.
                if (connection.pendingLength * -910967009 == -2) {
                    if (!connection.getOutput((byte) 30).readFlag(2, (byte) 47)) {
                        return;
                    }

                    connection.getOutput((byte) 65).readBytes(connection.inBuffer.data, 0, 2, (byte)-7);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -84) * 1014430943;
                }

                if (!connection.getOutput((byte) -2).readFlag(connection.pendingLength * -910967009, (byte) -33)) {
                    return;
                }

                connection.getOutput((byte) 20).readBytes(connection.inBuffer.data, 0, connection.pendingLength * -910967009, (byte)-102);
                connection.inBuffer.offset = 0;
                int length = connection.pendingLength * -910967009;
                step = 0;
                ToggleWidget.applyLoginState(15, -2094170142);
                ItemDefinition2.resetState(-1092238284);
                CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 77);
                if (length != connection.inBuffer.offset * -1980757211) {
                    throw new RuntimeException(-1980757211 * connection.inBuffer.offset + " " + length);
                }

                connection.currentType = null;
            } catch (IOException ex) {
                connection.closeConnection(1851008017);
                if (-830462457 * reconnectCount < 3) {
                    if (956873397 * loginTarget == 273) {
                        SessionState2.primarySocket.nextAddress((byte) -25);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) 10);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                    return;
                }

                step = 0;
                ToggleWidget.applyLoginState(-4, -2094170142);
                ParticleEmitter.selectLoginMessage(-970332905);
            }

        }
    }

    /**
     * Runs the same steps as processLoginState and shares all of its state; any of the four
     * methods can advance a login that another started. With dev mode on, the path is 15, 33, 45,
     * 53, 63, 74 and then 82, where the frame leaves out the plain header and the session flag.
     */
    static final void processLoginStateB() {
        if (step * -826346875 != 0 && step * -826346875 != 101) {
            try {
                int timeout;
                // Three limits apply, in calls: 500 on a first attempt before step 95, 2000 after
                // a reconnect or from step 95, and 6000 in dev mode from step 63.
                if (-830462457 * reconnectCount != 0 || step * -826346875 >= 95) {
                    timeout = 2000;
                } else {
                    timeout = 500;
                }

                if (isDev && step * -826346875 >= 63) {
                    timeout = 6000;
                }


                // Counting stops for the game target while step is 214 or gameLoginStatus decodes
                // to 42. It also stops for the lobby target while lobbyLoginStatus decodes to 49
                // or 52, and for any other target value.
                if (loginTarget * 956873397 == 273 && 214 != -826346875 * step && gameLoginStatus * 1656204487 != 42 || 174 == loginTarget * 956873397 && 49 != -1617440661 * lobbyLoginStatus && lobbyLoginStatus * -1617440661 != 52) {
                    retryTicks += 1993655645;
                }

                // For example, the second timeout in a login runs with reconnectCount 1, moves to
                // the next address, sets the count to 2 and restarts at 15 in the same call.
                if (-1571047691 * retryTicks > timeout) {
                    connection.closeConnection(1851008017);
                    if (-830462457 * reconnectCount >= 3) {
                        step = 0;
                        ToggleWidget.applyLoginState(-5, -2094170142);
                        ParticleEmitter.selectLoginMessage(-272242913);
                        return;
                    }

                    if (273 == 956873397 * loginTarget) {
                        SessionState2.primarySocket.nextAddress((byte) 12);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) -19);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                }

                // Connection.open receives the socket's port and 15000. attach also receives the
                // same socket's host.
                if (15 == -826346875 * step) {
                    if (273 == 956873397 * loginTarget) {
                        connection.attach(Connection.open(SessionState2.primarySocket.getPort(465693934), 15000), SessionState2.primarySocket.host, 311656273);
                    } else {
                        connection.attach(Connection.open(SessionState2.secondarySocket.getPort(2011228830), 15000), SessionState2.secondarySocket.host, 311656273);
                    }

                    connection.clearQueue(1196338610);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    // For example, a dev block holds the 17-byte key header, the location, the
                    // world and language bytes, the affiliate int, five random ints, the client
                    // uid, the client language and one random byte, all before the RSA step.
                    if (isDev) {
                        frame.buffer.writeByte(-357820513 * OverlayType.WIDE.id, (byte) 78);
                        frame.buffer.writeShort(0, -554075207);
                        int blockStart = frame.buffer.offset * -1980757211;
                        frame.buffer.writeIntBE(841, (byte) -40);
                        frame.buffer.writeIntBE(1, (byte) -101);
                        if (273 == 956873397 * loginTarget) {
                            frame.buffer.writeByte(16 == client.gameState * 487402729 ? 1 : 0, (byte) -29);
                        }

                        PacketBuffer block = LoginSession.buildHandshake();
                        WidgetView.writeLocation(block, worldId * -2083712809);
                        ItemQueue.timestamp = 1870197230717620331L * worldId;
                        block.writeByte(worldId * -2083712809, (byte) 62);
                        block.writeByte(client.language.getIndex(), (byte) 88);
                        block.writeIntBE(364453011 * client.affiliateId, (byte) -39);

                        for (int i = 0; i < 5; ++i) {
                            block.writeIntBE((int)(Math.random() * 9.9999999E7D), (byte) -76);
                        }

                        block.writeLong64(-6090952833570235465L * client.clientUid);
                        block.writeByte(-550266565 * client.clientLanguage.id, (byte) 87);
                        block.writeByte((int)(Math.random() * 9.9999999E7D), (byte) 3);
                        block.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short)5123);
                        frame.buffer.writeByteArray(block.data, 0, block.offset * -1980757211, (byte) 0);
                        frame.buffer.writeShortAt(-1980757211 * frame.buffer.offset - blockStart, -1978054838);
                    } else {
                        frame.buffer.writeByte(OverlayType.PLAIN.id * -357820513, (byte) -20);
                    }

                    connection.queuePacket(frame, (byte) 107);
                    connection.flush(1859296236);
                    step = -851705875;
                }

                // Only the first reply byte decides here; 0 is the only value that lets the
                // handshake continue.
                if (-826346875 * step == 33) {
                    if (!connection.getOutput((byte) 102).readFlag(1, (byte) 74)) {
                        return;
                    }

                    connection.getOutput((byte) 68).readBytes(connection.inBuffer.data, 0, 1, (byte)-80);
                    connection.inBuffer.offset = 0;
                    int response = connection.inBuffer.readUnsignedByte(-885303505);
                    if (response != 0) {
                        step = 0;
                        CollisionSolver.reset(response, 514211028);
                        ToggleWidget.applyLoginState(response, -2094170142);
                        connection.closeConnection(1851008017);
                        ParticleEmitter.selectLoginMessage(1064680293);
                        return;
                    }

                    connection.inBuffer.offset = 0;
                    if (isDev) {
                        step = -1942320247;
                    } else {
                        step = 1137403050;
                    }
                }

                // For example, bytes 0x00 0x40 park the length 64, and step 53 then waits for 64
                // bytes.
                if (45 == step * -826346875) {
                    if (!connection.getOutput((byte) -39).readFlag(2, (byte) 62)) {
                        return;
                    }

                    connection.getOutput((byte) 39).readBytes(connection.inBuffer.data, 0, 2, (byte)-67);
                    connection.inBuffer.offset = 0;
                    connection.inBuffer.offset = connection.inBuffer.readUnsignedShort((byte) -114) * 850991277;
                    step = 1625570801;
                }

                // The decrypted message is read from offset 0 and opened, and the offset goes back
                // to 0 before step 63 reads its byte.
                if (53 == step * -826346875) {
                    if (!connection.getOutput((byte) -56).readFlag(-1980757211 * connection.inBuffer.offset, (byte) -32)) {
                        return;
                    }

                    connection.getOutput((byte) -27).readBytes(connection.inBuffer.data, 0, -1980757211 * connection.inBuffer.offset, (byte)-12);
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -114);
                    connection.inBuffer.offset = 0;
                    String message = connection.inBuffer.readString2();
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(message, true, client.openInBrowser, (byte) -1);
                    step = 716725491;
                }

                // The byte is read into data[0] without changing the offset, and only the value 1
                // leads on.
                if (63 == step * -826346875) {
                    if (!connection.getOutput((byte) 25).readFlag(1, (byte) -37)) {
                        return;
                    }

                    connection.getOutput((byte) -39).readBytes(connection.inBuffer.data, 0, 1, (byte)-20);
                    if (1 == (connection.inBuffer.data[0] & 255)) {
                        step = 1864479298;
                    }
                }

                // The new id and seed read here replace any resumed ones, so step 82 in dev mode
                // uses the server-given session.
                if (74 == -826346875 * step) {
                    if (!connection.getOutput((byte) -12).readFlag(16, (byte) 55)) {
                        return;
                    }

                    connection.getOutput((byte) -87).readBytes(connection.inBuffer.data, 0, 16, (byte)-42);
                    connection.inBuffer.offset = 730958544;
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -78);
                    connection.inBuffer.offset = 0;
                    sessionId = connection.inBuffer.readLong((byte) -90) * 8385976692925892423L;
                    sessionSeed = connection.inBuffer.readLong((byte) -94) * 8648713396167386755L;
                    step = 1137403050;
                }

                // The input offset is reset and queued packets dropped before the frame is built,
                // so nothing from the earlier steps goes out with it.
                if (82 == step * -826346875) {
                    connection.inBuffer.offset = 0;
                    connection.clearQueue(29534400);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    BitBuffer out = frame.buffer;
                    if (956873397 * loginTarget == 273) {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.ALPHA;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) -71);
                        out.writeShort(0, 593722451);
                        int sizeStart = out.offset * -1980757211;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -98);
                            out.writeIntBE(1, (byte) -69);
                            out.writeByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) -43);
                            int infoStart = out.offset * -1980757211;
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = out.offset * -1980757211;
                            out.writeByte(-1L == sessionId * -1453467413436435849L ? 1 : 0, (byte) 37);
                            if (-1453467413436435849L * sessionId == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) -9);
                        out.writeShort(ScreenSize.width * 1881245841, 1807434750);
                        out.writeShort(-1922042493 * UiState.canvasHeight, -1660184744);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1425921430), (byte) 36);
                        ElementType.fillSeedBytes(out, -396373801);
                        out.writeCString(client.settingsString, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -62);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) 32);
                        out.writeByteArray(preferences.data, 0, preferences.offset * -1980757211, (byte) 0);
                        client.loginSent = true;
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 106);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -25);
                        out.writeIntBE(-664881731 * client.sessionFlags, (byte) -40);
                        out.writeIntBE(-1984318427 * client.referrerId, (byte) -68);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeByte(null == client.sessionTicket ? 0 : 1, (byte) 56);
                        if (null != client.sessionTicket) {
                            out.writeCString(client.sessionTicket, -1054474757);
                        }

                        out.writeByte(client.debugFlag ? 1 : 0, (byte) 16);
                        out.writeByte(client.hasFocus ? 1 : 0, (byte) -54);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) 86);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -119);
                        out.writeCString(client.machineString, -1054474757);
                        // For example, a current world of 5 with primary world 5 sends 0; a
                        // current world of 7, or none, sends 1.
                        out.writeByte(SessionState2.currentSocket != null && SessionState2.currentSocket.worldId * -12846323 == SessionState2.primarySocket.worldId * -12846323 ? 0 : 1, (byte) 36);
                        out.writeShort(-12846323 * SessionState2.secondarySocket.worldId, -634649929);
                        out.writeShort(-12846323 * SessionState2.fallbackSocket.worldId, 1740449213);
                        DebugCommands.populateMenu(out, (byte) -28);
                        out.xteaEncryptSpan(xteaKeys, encryptStart, -1980757211 * out.offset);
                        out.writeShortAt(-1980757211 * out.offset - sizeStart, -391660655);
                    } else {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.OVERLAY;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) 26);
                        out.writeShort(0, -1664636435);
                        int sizeStart = -1980757211 * out.offset;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -34);
                            out.writeIntBE(1, (byte) -98);
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = -1980757211 * out.offset;
                            out.writeByte(-1453467413436435849L * sessionId == -1L ? 1 : 0, (byte) -6);
                            if (sessionId * -1453467413436435849L == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(client.clientLanguage.id * -550266565, (byte) 36);
                        out.writeByte(client.language.getIndex(), (byte) -2);
                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) 10);
                        out.writeShort(1881245841 * ScreenSize.width, 138469189);
                        out.writeShort(-1922042493 * UiState.canvasHeight, -1732428013);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1951674803), (byte) 0);
                        ElementType.fillSeedBytes(out, -802133657);
                        out.writeCString(client.settingsString, -1054474757);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) 96);
                        out.writeByteArray(preferences.data, 0, -1980757211 * preferences.offset, (byte) 0);
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 51);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -111);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -98);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -99);
                        out.writeCString(client.machineString, -1054474757);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) -81);
                        DebugCommands.populateMenu(out, (byte) 9);
                        out.xteaEncryptSpan(xteaKeys, encryptStart, out.offset * -1980757211);
                        out.writeShortAt(out.offset * -1980757211 - sizeStart, -670078729);
                    }

                    // Once the frame is sent, step 95 waits for the reply, which is read through
                    // the input cipher set up just below.
                    connection.queuePacket(frame, (byte) 105);
                    connection.flush(1859296236);
                    connection.outKeys = new RandomAccessKeys(xteaKeys);
                    for (int i = 0; i < 4; ++i) {
                        xteaKeys[i] += 50;
                    }

                    connection.inKeys = new RandomAccessKeys(xteaKeys);
                    new RandomAccessKeys(xteaKeys);
                    connection.inBuffer.initCipher(connection.inKeys, 547837075);
                    xteaKeys = null;
                    step = 2103387795;
                }

                // The offset goes back to 0 right after the reply byte is read, so later steps
                // read from the start of the buffer.
                if (95 == step * -826346875) {
                    if (!connection.getOutput((byte) -31).readFlag(1, (byte) 69)) {
                        return;
                    }

                    connection.getOutput((byte) 43).readBytes(connection.inBuffer.data, 0, 1, (byte)-31);
                    int response = connection.inBuffer.readUnsignedByte(-1819480280);
                    connection.inBuffer.offset = 0;
                    if (21 == response) {
                        step = -259610011;
                    } else {
                        if (response == 1) {
                            step = 1558080609;
                            ToggleWidget.applyLoginState(response, -2094170142);
                            return;
                        }

                        if (52 == response) {
                            responseCode = response * -1933089441;
                            step = -1303435705;
                        } else if (response == 2) {
                            if (awaitingAck) {
                                awaitingAck = false;
                                step = 784215683;
                                return;
                            }

                            if (273 == loginTarget * 956873397) {
                                AbstractRequestQueue.sharedCache.resetTrackingChecked(267219448);
                                step = 810302847;
                            } else {
                                step = -384239638;
                            }
                        } else if (response == 15) {
                            connection.pendingLength = -2028861886;
                            step = -1542344202;
                        } else {
                            // For example, a first reply of 23 restarts with reconnectCount 1.
                            // After three such restarts, a fourth 23 fails with state 23.
                            if (response == 23 && -830462457 * reconnectCount < 3) {
                                retryTicks = 0;
                                reconnectCount -= 1909954633;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            if (42 == response) {
                                step = 2025546846;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                return;
                            }

                            // The state is shown for reply 49 unless lobbyLoginStatus decodes to
                            // 52, and step stays at 95 either way.
                            if (174 == 956873397 * loginTarget && response == 49 && 9 != client.gameState * 487402729) {
                                if (lobbyLoginStatus * -1617440661 != 52) {
                                    ToggleWidget.applyLoginState(response, -2094170142);
                                }

                                return;
                            }

                            // All four conditions must hold at once: a resume, dev mode off, a
                            // world set, and reply 35.
                            if (reconnecting && !isDev && -1 != worldId * -2083712809 && response == 35) {
                                isDev = true;
                                retryTicks = 0;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            if (response != 53) {
                                step = 0;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                connection.closeConnection(1851008017);
                                ParticleEmitter.selectLoginMessage(-151782211);
                                return;
                            }

                            step = 1173840971;
                        }
                    }
                }

                // For example, a status byte of 4 is stored encoded in statusCode, and the login
                // ends showing state 21.
                if (121 == -826346875 * step) {
                    if (!connection.getOutput((byte) 24).readFlag(1, (byte) -46)) {
                        return;
                    }

                    connection.getOutput((byte) 92).readBytes(connection.inBuffer.data, 0, 1, (byte)-33);
                    statusCode = -630130842 * (connection.inBuffer.data[0] & 255);
                    step = 0;
                    ToggleWidget.applyLoginState(21, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(1631654321);
                    return;
                }

                // The two bytes form serverKey, and the method returns before reading anything
                // else.
                if (214 == -826346875 * step) {
                    if (!connection.getOutput((byte) 33).readFlag(2, (byte) -37)) {
                        return;
                    }

                    connection.getOutput((byte) 69).readBytes(connection.inBuffer.data, 0, 2, (byte)6);
                    serverKey = 1800813003 * (((connection.inBuffer.data[0] & 255) << 8) + (connection.inBuffer.data[1] & 255));
                    step = 2103387795;
                    return;
                }

                // The offset is set back to 0 after the int is read, before the connection is
                // closed.
                if (-826346875 * step == 247) {
                    if (!connection.getOutput((byte) 76).readFlag(4, (byte) 43)) {
                        return;
                    }

                    connection.getOutput((byte) 47).readBytes(connection.inBuffer.data, 0, 4, (byte)-85);
                    receivedBytes = connection.inBuffer.readInt((byte) -115) * 437586169;
                    connection.inBuffer.offset = 0;
                    step = 0;
                    ToggleWidget.applyLoginState(53, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(533810219);
                    return;
                }

                // After the details are read, the login ends showing responseCode as the state. In
                // a login game state, gameLoginStatus is also set and client state reset.
                if (step * -826346875 == 192) {
                    if (29 == responseCode * -1090898273) {
                        if (!connection.getOutput((byte) 63).readFlag(1, (byte) -10)) {
                            return;
                        }

                        connection.getOutput((byte) 21).readBytes(connection.inBuffer.data, 0, 1, (byte)-39);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                    } else {
                        if (responseCode * -1090898273 != 45) {
                            throw new IllegalStateException();
                        }

                        if (!connection.getOutput((byte) 34).readFlag(3, (byte) 5)) {
                            return;
                        }

                        connection.getOutput((byte) -67).readBytes(connection.inBuffer.data, 0, 3, (byte)-35);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                        seedD = -1787585335 * (((connection.inBuffer.data[1] & 255) << 8) + (connection.inBuffer.data[2] & 255));
                    }

                    step = 0;
                    ToggleWidget.applyLoginState(-1090898273 * responseCode, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(1441015624);
                    if (BitMask.isSpecialAction(487402729 * client.gameState, 1417401229)) {
                        SessionControl.resetClientState(true, 1215737066);
                        gameLoginStatus = responseCode * 1271258985;
                    }

                    return;
                }

                // This step only records the length and returns, so the message itself is read by
                // step 236 on a later call.
                if (step * -826346875 == 227) {
                    if (!connection.getOutput((byte) 40).readFlag(2, (byte) -83)) {
                        return;
                    }

                    connection.getOutput((byte) 57).readBytes(connection.inBuffer.data, 0, 2, (byte)-99);
                    connection.inBuffer.offset = 0;
                    messageLength = connection.inBuffer.readUnsignedShort((byte) -110) * 695841311;
                    connection.inBuffer.offset = 0;
                    step = 26087164;
                    return;
                }

                // The message bytes are copied out of the input buffer before it is reused, and
                // the string read from the copy is passed to openUrl.
                if (-826346875 * step == 236) {
                    if (!connection.getOutput((byte) -12).readFlag(messageLength * 745359839, (byte) -105)) {
                        return;
                    }

                    connection.getOutput((byte) -75).readBytes(connection.inBuffer.data, 0, messageLength * 745359839, (byte)-61);
                    connection.inBuffer.offset = 0;
                    byte[] messageBytes = new byte[messageLength * 745359839 + 1];
                    connection.inBuffer.readBytesInto(messageBytes, 0, 745359839 * messageLength, 1538151776);
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(new PacketBuffer(messageBytes).readString((byte) 74), true, client.openInBrowser, (byte) -1);
                    ToggleWidget.applyLoginState(responseCode * -1090898273, -2094170142);
                    if (174 == loginTarget * 956873397 && client.gameState * 487402729 != 9) {
                        step = 2103387795;
                        return;
                    }

                    step = 0;
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(1902571644);
                    return;
                }

                if (251 == -826346875 * step) {
                    if (!connection.getOutput((byte) -12).readFlag(2, (byte) 9)) {
                        return;
                    }

                    connection.getOutput((byte) 61).readBytes(connection.inBuffer.data, 0, 2, (byte)-5);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -108) * 1014430943;
                    step = -98542463;
                }

                // The loop reads entries until the decoded offset reaches the decoded
                // pendingLength.
                if (step * -826346875 == 261) {
                    if (!connection.getOutput((byte) -56).readFlag(connection.pendingLength * -910967009, (byte) -77)) {
                        return;
                    }

                    connection.getOutput((byte) -31).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-14);
                    connection.inBuffer.offset = 0;
                    boolean needsAck = connection.inBuffer.readUnsignedByte(-1117618218) == 1;

                    while (connection.inBuffer.offset * -1980757211 < connection.pendingLength * -910967009) {
                        HashKey entry = AbstractRequestQueue.sharedCache.entryRecord.readEntryChecked(connection.inBuffer, 115857307);
                        AbstractRequestQueue.sharedCache.table.setObject(entry.tag * -377780785, entry.key, (byte) 57);
                    }

                    if (needsAck) {
                        SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                        frame.buffer.writeByte(OverlayType.JAGGED.id * -357820513, (byte) -1);
                        connection.queuePacket(frame, (byte) 18);
                        connection.flush(1859296236);
                        step = -1713762507;
                    } else {
                        step = 810302847;
                    }
                }

                // For example, codes 29 and 45 both go to step 192, where 29 reads one byte and 45
                // reads three.
                if (step * -826346875 == 137) {
                    if (!connection.getOutput((byte) -24).readFlag(1, (byte) 69)) {
                        return;
                    }

                    connection.getOutput((byte) -38).readBytes(connection.inBuffer.data, 0, 1, (byte)-83);
                    int code = connection.inBuffer.data[0] & 255;
                    if (2 != code) {
                        if (29 != code && code != 45) {
                            step = 0;
                            ToggleWidget.applyLoginState(code, -2094170142);
                            connection.closeConnection(1851008017);
                            ParticleEmitter.selectLoginMessage(1404550705);
                            if (BitMask.isSpecialAction(client.gameState * 487402729, -1650096969)) {
                                SessionControl.resetClientState(true, 1207475585);
                                gameLoginStatus = 1177638135 * code;
                            }

                            return;
                        }

                        responseCode = -1933089441 * code;
                        step = -269960768;
                        return;
                    }

                    step = -384239638;
                }

                // The one-byte length is stored encoded in blockLength for step 154.
                if (146 == step * -826346875) {
                    if (!connection.getOutput((byte) -33).readFlag(1, (byte) 26)) {
                        return;
                    }

                    connection.getOutput((byte) 20).readBytes(connection.inBuffer.data, 0, 1, (byte)-61);
                    blockLength = (connection.inBuffer.data[0] & 255) * 1428313927;
                    step = -1111315886;
                }

                // The account block is read into the connection's own input buffer from offset 0,
                // in both layouts.
                if (-826346875 * step == 154) {
                    BitBuffer in = connection.inBuffer;
                    if (956873397 * loginTarget == 273) {
                        if (!connection.getOutput((byte) 58).readFlag(blockLength * 335422071, (byte) 5)) {
                            return;
                        }

                        connection.getOutput((byte) -25).readBytes(in.data, 0, blockLength * 335422071, (byte)-110);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-641661477) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-1344642774) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1120888565) == 1;
                        client.isMuted = in.readUnsignedByte(-2070164239) == 1;
                        client.isVerified = in.readUnsignedByte(-995404324) == 1;
                        client.isTrusted = in.readUnsignedByte(-892711052) == 1;
                        client.localPlayerIndex = in.readUnsignedShort((byte) -70) * 6323407;
                        client.isFlagged = in.readUnsignedByte(-1944065329) == 1;
                        subscriptionDays = in.readMedium(254833475) * 818727607;
                        client.membersWorld = in.readUnsignedByte(-692960784) == 1;
                        accountName = in.readString((byte) 99);
                        serverTimeOffset = (in.readLongMixed(-1601044387) - TimeSource.monotonicMillisWith(2071738085)) * -9147674206071651895L;
                        client.world.getDefinitions(-813982884).setVisible(client.membersWorld, -495244502);
                        ClientUtils.uiHandler.getProcessorByKey((short) 694).getDefinitions(-813982884).setVisible(client.membersWorld, -1163932929);
                        FileCache.lookup.setFlagAndReset(client.membersWorld, 1849744021);
                        ModelLoader2.fontLoader.setVisibleWithCount(client.membersWorld, 1353018461);
                    } else {
                        if (!connection.getOutput((byte) -38).readFlag(blockLength * 335422071, (byte) 91)) {
                            return;
                        }

                        connection.getOutput((byte) 7).readBytes(in.data, 0, 335422071 * blockLength, (byte)-80);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-987914261) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-1151508079) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1253062739) == 1;
                        subscriptionDays = in.readMedium(-190070302) * 818727607;
                        ScriptOps4.sceneCache.flagByte = (byte)in.readUnsignedByte(-2096342914);
                        client.isMuted = in.readUnsignedByte(-773415671) == 1;
                        client.isVerified = in.readUnsignedByte(-2002376546) == 1;
                        serverTime = in.readLong((byte) -97) * -8383301152840435207L;
                        serverTimeOffset = (966320954444527689L * serverTime - TimeSource.monotonicMillisWith(1632889626) - in.readLong((byte) 118)) * -9147674206071651895L;
                        int flags = in.readUnsignedByte(-1317678780);
                        client.isFlagged = 0 != (flags & 1);
                        quickChatOnly = 0 != (flags & 2);
                        memberExpiry = in.readInt((byte) -2) * -835251299;
                        recoverySetDate = in.readInt((byte) -112) * 513242705;
                        ChannelState2.counter = in.readUnsignedShort((byte) -107) * 2050728935;
                        lastLoginDays = in.readUnsignedShort((byte) -93) * 597043045;
                        ContentFactory.instanceCount = in.readUnsignedShort((byte) -32) * -1948212175;
                        lastAddress = in.readInt((byte) -46) * -2080428695;
                        hostLookup = new HostNameLookup(-1733020967 * lastAddress);
                        new Thread(hostLookup).start();
                        ScriptOpcodeHandler.pendingCount = in.readUnsignedByte(-842242613) * 1604582829;
                        emailStatus = in.readUnsignedShort((byte) -35) * 587232383;
                        UrlResource.counter = in.readUnsignedShort((byte) -22) * -1434563527;
                        dobKnown = in.readUnsignedByte(-2079675702) == 1;
                        PlayerActor player = ScriptOps4.sceneCache;
                        PlayerActor playerRef = ScriptOps4.sceneCache;
                        String name = in.readString2();
                        displayName = name;
                        playerRef.nameCopy = name;
                        player.name = name;

                        LaunchOptions.launchFlag = in.readUnsignedByte(-1772224455) * 577655815;
                        IntTableDecoder.counter = in.readInt((byte) -81) * -1192055913;
                        SessionState2.currentSocket = new WorldAddress(false);
                        // For example, a world field of 302 is stored as 302, and 65535 as the
                        // encoded -1.
                        SessionState2.currentSocket.worldId = in.readUnsignedShort((byte) -90) * 1186417605;
                        if (-12846323 * SessionState2.currentSocket.worldId == 65535) {
                            SessionState2.currentSocket.worldId = -1186417605;
                        }

                        SessionState2.currentSocket.host = in.readString2();
                        if (BuildChannel.WIP != Buffer.buildChannel) {
                            SessionState2.currentSocket.port = SessionState2.currentSocket.worldId * 841564813 - 1409549248;
                            SessionState2.currentSocket.securePort = -313962689 * SessionState2.currentSocket.worldId - 118433936;
                        }

                        if (Buffer.buildChannel != BuildChannel.LIVE && (BuildChannel.RC != Buffer.buildChannel || client.staffLevel * 1925762073 < 2) && SessionState2.primarySocket.sameEndpoint(EventDispatcher.sharedPool, -860209008)) {
                            PingThread.applySharedHandle(-1671216301);
                        }
                    }

                    // zap runs when the account is restricted without verification, or when
                    // isFlagged is set; every other case calls unzap.
                    if (client.isRestricted && !client.isVerified || client.isFlagged) {
                        try {
                            JsBridge.callJs(SharedState.applet, "zap", -1818085309);
                        } catch (Throwable ex) {
                            if (client.isApplet) {
                                try {
                                    SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "blank.ws"), "tbi");
                                } catch (Exception ignored) {
                                    ;
                                }
                            }
                        }
                    } else {
                        try {
                            JsBridge.callJs(SharedState.applet, "unzap", -485517316);
                        } catch (Throwable ignored) {
                            ;
                        }
                    }

                    if (BuildChannel.WIP == Buffer.buildChannel) {
                        ItemDefinitions.instance.flush(-186167253);
                    }

                    // Only the 273 target goes on to read a first packet; the others finish here
                    // in game state 5.
                    if (loginTarget * 956873397 != 273) {
                        step = 0;
                        ToggleWidget.applyLoginState(2, -2094170142);
                        DataSource.invokeMiscOp(1098000685);
                        ConfigDefinition2.setGameState(5, -2093945926);
                        connection.currentType = null;
                        return;
                    }

                    step = 1547729852;
                }

                if (step * -826346875 == 172) {
                    if (!connection.getOutput((byte) -17).readFlag(3, (byte) 107)) {
                        return;
                    }

                    connection.getOutput((byte) 21).readBytes(connection.inBuffer.data, 0, 3, (byte)-47);
                    step = -1963021761;
                }

                // The type and length parsed here decide how many bytes step 161 waits for and
                // which request kind the payload goes into.
                if (step * -826346875 == 187) {
                    BitBuffer in = connection.inBuffer;
                    in.offset = 0;
                    if (in.hasAvailableByte((byte) -123)) {
                        if (!connection.getOutput((byte) 62).readFlag(1, (byte) 7)) {
                            return;
                        }

                        connection.getOutput((byte) -124).readBytes(in.data, 3, 1, (byte)-89);
                    }

                    connection.currentType = PacketSender.values(1820680608)[in.readSmartUnsigned2()];
                    connection.pendingLength = in.readUnsignedShort((byte) -71) * 1014430943;
                    step = 399976045;
                }

                // All checks and queueing happen after step is already 0, so a RuntimeException
                // here leaves the handshake idle.
                if (-826346875 * step == 161) {
                    if (!connection.getOutput((byte) -103).readFlag(-910967009 * connection.pendingLength, (byte) 32)) {
                        return;
                    }

                    connection.getOutput((byte) 27).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-79);
                    connection.inBuffer.offset = 0;
                    int length = connection.pendingLength * -910967009;
                    step = 0;
                    ToggleWidget.applyLoginState(2, -2094170142);
                    SessionState.resetClientState(-797764493);
                    CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 107);
                    int remaining = length - connection.inBuffer.offset * -1980757211;
                    BitBuffer payload = new BitBuffer(remaining);
                    System.arraycopy(connection.inBuffer.data, -1980757211 * connection.inBuffer.offset, payload.data, 0, remaining);
                    connection.inBuffer.offset += remaining * 850991277;
                    if (connection.currentType == ElementType.Code110) {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.VISIBLE, payload), -1);
                    } else {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE_ALT, payload), -114);
                    }

                    if (connection.inBuffer.offset * -1980757211 != length) {
                        throw new RuntimeException(connection.inBuffer.offset * -1980757211 + " " + length);
                    }

                    connection.currentType = null;
                    return;
                }

                if (206 != step * -826346875) {
                    return;
                }

                // For example, length bytes 0x01 0x00 make the body 256 bytes, which must all be
                // consumed by loadPlayerUpdate.
                if (connection.pendingLength * -910967009 == -2) {
                    if (!connection.getOutput((byte) -87).readFlag(2, (byte) 16)) {
                        return;
                    }

                    connection.getOutput((byte) 91).readBytes(connection.inBuffer.data, 0, 2, (byte)-49);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -118) * 1014430943;
                }

                if (!connection.getOutput((byte) -45).readFlag(connection.pendingLength * -910967009, (byte) -106)) {
                    return;
                }

                connection.getOutput((byte) -11).readBytes(connection.inBuffer.data, 0, connection.pendingLength * -910967009, (byte)-15);
                connection.inBuffer.offset = 0;
                int length = connection.pendingLength * -910967009;
                step = 0;
                ToggleWidget.applyLoginState(15, -2094170142);
                ItemDefinition2.resetState(-1147458814);
                CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 80);
                if (length != connection.inBuffer.offset * -1980757211) {
                    throw new RuntimeException(-1980757211 * connection.inBuffer.offset + " " + length);
                }

                connection.currentType = null;
            } catch (IOException ex) {
                connection.closeConnection(1851008017);
                if (-830462457 * reconnectCount < 3) {
                    if (956873397 * loginTarget == 273) {
                        SessionState2.primarySocket.nextAddress((byte) 3);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) 85);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                    return;
                }

                step = 0;
                ToggleWidget.applyLoginState(-4, -2094170142);
                ParticleEmitter.selectLoginMessage(737063675);
            }

        }
    }

    /**
     * Same choices as canLogin: session data through resumeBackup, a world through
     * ReflectionRegistry.tryLogin, and otherwise the stored credentials through
     * TextOverlayRenderer.
     */
    static boolean canRetryLoginUnusedB() {
        if (client.sessionData != null) {
            return resumeBackup();
        } else {
            return worldId * -2083712809 != -1 ? ReflectionRegistry.tryLogin(1223135308) : TextOverlayRenderer.loginWithCredentials(loginUser, loginPass, 1508627068);
        }
    }

    /**
     * Same as readSeedPacket. For example, bytes 01 12 34 56 78 store 305419896 under the decoded
     * timestamp, and a first byte 0 stores nothing.
     */
    static void readSessionPacket(BitBuffer buffer) {
        if (buffer.readUnsignedByte(-905034864) == 1) {
            int reserved = 0;
            int value = buffer.readUnsignedByte2(1683678051) << 24 | buffer.readUnsignedByte2(790458690) << 16 | buffer.readUnsignedByte2(1206973391) << 8 | buffer.readUnsignedByte2(494531980);
            ScriptHandlers.sharedHolder.putChecked(6695580398594731077L * ItemQueue.timestamp, value, -1902160958);
        }

    }

    /**
     * Same as readSeedPacket: a leading 1 is followed by a four-byte int, high byte first, which
     * is filed under the decoded account hash.
     */
    static void readSessionPacketAlt(BitBuffer buffer) {
        if (buffer.readUnsignedByte(-1140706527) == 1) {
            int reserved = 0;
            int value = buffer.readUnsignedByte2(1722623627) << 24 | buffer.readUnsignedByte2(1017613205) << 16 | buffer.readUnsignedByte2(410921151) << 8 | buffer.readUnsignedByte2(149425656);
            ScriptHandlers.sharedHolder.putChecked(6695580398594731077L * ItemQueue.timestamp, value, -625870586);
        }

    }

    /**
     * Clears the live game on the current connection. It empties the outgoing queue and input
     * state and forgets the current and last three packet types. It then clears the pending
     * length, players and the local player, resets each active NPC's interaction index, reloads
     * counters and switches to game state 8. Finally it marks the regions dirty and sends player
     * info.
     */
    static void disposeGame() {
        connection.clearQueue(-630748269);
        connection.inBuffer.offset = 0;
        connection.currentType = null;
        connection.lastType1 = null;
        connection.lastType2 = null;
        connection.lastType3 = null;
        connection.pendingLength = 0;
        connection.idleCounter = 0;
        client.packetCursor = 0;
        StateReset.resetCacheState((byte) 0);
        InputState.reset((byte)-98);
        for (int i = 0; i < 2048; ++i) {
            client.players[i] = null;
        }

        ScriptOps4.sceneCache = null;

        // Only the first decoded npcEntryCount slots are visited. A null NPC value is skipped, but
        // each slot object itself must exist.
        for (int i = 0; i < client.npcEntryCount * 655704257; ++i) {
            NpcActor npc = (NpcActor)client.npcs[i].value;
            if(npc != null) {
                npc.interactingIndex = 640021261;
            }
        }

        ModelParts.clearLongTable();
        Bzip2State.resetClientCounters(FontRef.load((byte) 36), (byte) 52);
        // Game state 8 is set before the regions are marked dirty and the player info is sent.
        ConfigDefinition2.setGameState(8, -1975307325);
        for (int i = 0; i < 110; ++i) {
            client.dirtyRegions[i] = true;
        }

        WidgetAction.sendPlayerInfo(connection, -645761047);
        SessionHolder.pendingRequest = null;
        ContentFactory.nextPingTime = 0L;
        WorldMap.reset(-859871053);
        // The cache tracking is reset last, after the ping timer and the world map.
        AbstractRequestQueue.sharedCache.resetTrackingChecked(-28);
    }

    static void readCachePacket(BitBuffer buffer) {
        if (buffer.readUnsignedByte(-1908620643) == 1) {
            int reserved = 0;
            int value = buffer.readUnsignedByte2(647298190) << 24 | buffer.readUnsignedByte2(1635436948) << 16 | buffer.readUnsignedByte2(-718967129) << 8 | buffer.readUnsignedByte2(-506539219);
            ScriptHandlers.sharedHolder.putChecked(6695580398594731077L * ItemQueue.timestamp, value, -999467161);
        }

    }

    /**
     * Takes an int and does nothing with it; ignoreIntB and ignoreIntC are the same.
     */
    static void ignoreIntA(int value) {
    }

    static void ignoreIntB(int value) {
    }

    static void ignoreIntC(int value) {
    }

    /**
     * Starts a fresh 518-byte buffer and replaces xteaKeys with four new key words. It writes byte
     * 10 and then the four words with writeIntBE, 17 bytes in all. The caller adds more fields and
     * then applies the RSA step.
     */
    static PacketBuffer buildHandshake() {
        PacketBuffer buffer = new PacketBuffer(518);
        xteaKeys = new int[4];
        // nextInt(99999999) gives 0 to 99,999,998, so every key word is non-negative.
        xteaKeys[0] = keyRandom.nextInt(99999999);
        xteaKeys[1] = keyRandom.nextInt(99999999);
        xteaKeys[2] = keyRandom.nextInt(99999999);
        xteaKeys[3] = keyRandom.nextInt(99999999);
        buffer.writeByte(10, (byte) -14);
        buffer.writeIntBE(xteaKeys[0], (byte) -48);
        buffer.writeIntBE(xteaKeys[1], (byte) -42);
        buffer.writeIntBE(xteaKeys[2], (byte) -15);
        buffer.writeIntBE(xteaKeys[3], (byte) -21);
        return buffer;
    }

    /**
     * Same as buildHandshake, and it likewise replaces xteaKeys on every call, so the last of the
     * two to run decides the keys.
     */
    static PacketBuffer buildHandshakeAlt() {
        PacketBuffer buffer = new PacketBuffer(518);
        xteaKeys = new int[4];
        xteaKeys[0] = keyRandom.nextInt(99999999);
        xteaKeys[1] = keyRandom.nextInt(99999999);
        xteaKeys[2] = keyRandom.nextInt(99999999);
        xteaKeys[3] = keyRandom.nextInt(99999999);
        buffer.writeByte(10, (byte) -31);
        buffer.writeIntBE(xteaKeys[0], (byte) -11);
        buffer.writeIntBE(xteaKeys[1], (byte) -81);
        buffer.writeIntBE(xteaKeys[2], (byte) -34);
        buffer.writeIntBE(xteaKeys[3], (byte) -27);
        return buffer;
    }

    /**
     * Writes the same tag and data as writeLoginBlock. For example, with loginCode null and no
     * stored value the tag is THIRD, and its decoded id chooses which case, if any, writes data.
     */
    static void writeLoginState(PacketBuffer buffer, long accountHash) {
        DateStyle tag;
        if (loginCode != null && loginCode.length() == 6) {
            if (remember) {
                tag = DateStyle.SECOND;
            } else {
                tag = DateStyle.FOURTH;
            }
        } else if (ScriptHandlers.sharedHolder.containsKey(accountHash)) {
            tag = DateStyle.FIRST;
        } else {
            tag = DateStyle.THIRD;
        }

        buffer.writeByte(tag.getIndex(), (byte) -79);
        switch(-1021862571 * tag.id) {
            case 0:
                buffer.writeIntBE(ScriptHandlers.sharedHolder.get(accountHash), (byte) -65);
                break;
            case 1:
            case 3:
                buffer.writeMedium(Integer.parseInt(loginCode), (byte) -9);
                buffer.offset += 850991277;
                break;
            case 2:
                buffer.offset -= 891002188;
                break;
        }

    }

    /**
     * Same effect as resetStepState: step 0 and both status fields back to values that decode to
     * -2.
     */
    public static final void resetStepStateAlt() {
        step = 0;
        gameLoginStatus = 1939691026;
        lobbyLoginStatus = 919291770;
    }

    /**
     * Same choices as canResume: session data, then a chosen world, then the stored credentials on
     * the lobby connection.
     */
    static boolean canResumeAlt() {
        if (null != client.sessionData) {
            return resumeWithSession();
        } else {
            return worldId * -2083712809 != -1 ? resumeWithSessionAlt() : loginPlain(loginUser, loginPass);
        }
    }

    /**
     * The status goes to lobbyLoginStatus in state 174 and to gameLoginStatus in state 273, and is ignored
     * in any other state. These fields decide whether the handshake timeout runs.
     */
    static void setLoginStatus(int status) {
        if (956873397 * loginTarget == 174) {
            // For example, setLoginStatus(49) during a lobby login stores 49 encoded, and
            // processLoginState stops counting retryTicks until the status changes.
            lobbyLoginStatus = status * -459645885;
        } else if (273 == 956873397 * loginTarget) {
            gameLoginStatus = status * 1177638135;
        }
    }

    /**
     * Same routing as setLoginStatus: lobby target to lobbyLoginStatus, game target to
     * gameLoginStatus, nothing for any other target.
     */
    static void setLoginStatusAlt(int status) {
        if (956873397 * loginTarget == 174) {
            lobbyLoginStatus = status * -459645885;
        } else if (273 == 956873397 * loginTarget) {
            gameLoginStatus = status * 1177638135;
        }
    }

    /**
     * Same routing as setLoginStatus; resetStepState sets both fields back to values that decode
     * to -2.
     */
    static void setLoginStatusB(int status) {
        if (956873397 * loginTarget == 174) {
            lobbyLoginStatus = status * -459645885;
        } else if (273 == 956873397 * loginTarget) {
            gameLoginStatus = status * 1177638135;
        }
    }

    /**
     * Writes the current client settings as four-byte ints in a fixed order. That is 35 values,
     * 140 bytes, normally, and 33 values, 132 bytes, in lite mode, which leaves out the world and
     * sound settings.
     */
    static void writePreferences(BitBuffer buffer) {
        buffer.writeIntBE(ConfigRegistry.current.mapSettings.getLevelAt(201091009), (byte) -68);
        buffer.writeIntBE(ConfigRegistry.current.skinSettingsAlt.getValue(201091009), (byte) -86);
        buffer.writeIntBE(ConfigRegistry.current.lightingSettings.getScaledValue(201091009), (byte) -72);
        buffer.writeIntBE(ConfigRegistry.current.npcSettings.getLevel(201091009), (byte) -64);
        buffer.writeIntBE(ConfigRegistry.current.mainSection.getLevel(201091009), (byte) -4);
        buffer.writeIntBE(ConfigRegistry.current.modelSettings.getLevel(201091009), (byte) -69);
        buffer.writeIntBE(ConfigRegistry.current.cameraSettings.getValue(201091009), (byte) -112);
        buffer.writeIntBE(ConfigRegistry.current.bankSettings.getLevel(201091009), (byte) -64);
        buffer.writeIntBE(ConfigRegistry.current.hudSettings.getState(201091009), (byte) -28);
        buffer.writeIntBE(ConfigRegistry.current.fontSettings.getLevelValue(201091009), (byte) -33);
        if (!BuildFlags.liteMode) {
            buffer.writeIntBE(ConfigRegistry.current.worldSettings.getState((byte) 0), (byte) -53);
        }
        buffer.writeIntBE(ConfigRegistry.current.displaySettings.getLevel(201091009), (byte) -49);
        buffer.writeIntBE(ConfigRegistry.current.varSettings.getValue(201091009), (byte) -98);
        buffer.writeIntBE(ConfigRegistry.current.teleportSettingsAlt.getValue(201091009), (byte) -20);
        buffer.writeIntBE(ConfigRegistry.current.itemSettings.getValue(201091009), (byte) -120);
        buffer.writeIntBE(ConfigRegistry.current.buttonSettings.getValue(201091009), (byte) -123);
        buffer.writeIntBE(ConfigRegistry.current.skinSettings.getValue(201091009), (byte) -63);
        buffer.writeIntBE(ConfigRegistry.current.teleportSettings.getValue(201091009), (byte) -112);
        buffer.writeIntBE(ConfigRegistry.current.emoteSettings.getValue(201091009), (byte) -56);
        buffer.writeIntBE(ConfigRegistry.current.spriteSettings.getLevel(201091009), (byte) -51);
        buffer.writeIntBE(ConfigRegistry.current.inputSettings.getLevel(201091009), (byte) -66);
        buffer.writeIntBE(ConfigRegistry.current.textureSettings.getLevel(201091009), (byte) -48);
        buffer.writeIntBE(ConfigRegistry.current.chatSettings.getLevel(201091009), (byte) -22);
        buffer.writeIntBE(ConfigRegistry.current.prayerSettings.getState((byte) 0), (byte) -78);
        buffer.writeIntBE(ConfigRegistry.current.audioSettings.getScaledValue(201091009), (byte) -51);
        // screenSetting is a static of this class and must be non-null here.
        buffer.writeIntBE(screenSetting.getValue(201091009), (byte) -93);
        buffer.writeIntBE(ConfigRegistry.current.tradeSettings.getState(201091009), (byte) -104);
        buffer.writeIntBE(DisplaySettings.getFullscreenFlag((byte) 121), (byte) -63);
        buffer.writeIntBE(DeviceInfo.getRamSize(-704064018), (byte) -32);
        buffer.writeIntBE(OrbSetting.instance.getValue(201091009), (byte) -41);
        if (!BuildFlags.liteMode) {
            buffer.writeIntBE(ConfigRegistry.current.soundSettings.getState((byte) 0), (byte) -128);
        }
        buffer.writeIntBE(HardwareSetting.instance.getValue(201091009), (byte) -53);
        // A constant 0 is written between the hardware and safe-mode values.
        buffer.writeIntBE(0, (byte) -117);
        buffer.writeIntBE(SafeModeSetting.instance.getValue(201091009), (byte) -118);
        buffer.writeIntBE(InterfaceStore.ramSetting.getValue(201091009), (byte) -27);
    }

    /**
     * Same clearing as resetClient, in the same order, ending with sendPlayerInfo on connection.
     */
    static void resetClientAlt() {
        connection.clearQueue(1804850223);
        connection.inBuffer.offset = 0;
        connection.lastType1 = null;
        connection.lastType2 = null;
        connection.lastType3 = null;
        connection.idleCounter = 0;
        client.packetCursor = 0;
        CacheRegistry.clearCache();
        client.friendCount = 0;
        client.ignoreCount = 0;
        client.chatMemberCount = 0;
        client.clanName = null;
        DisplayMode.clanMemberCount = 0;
        client.clanOwner = null;
        ModeOption.cacheHandle = null;
        client.clanChannel = null;
        InterfaceStore.reset((byte) 81);
        // For example, with 25 counters, 25 new ones are built from table entries 0 to 24, each
        // starting at 0 xp.
        for (int i = 0; i < MapScene.sharedBuffer.counters.length; i++) {
            ExperienceCounter channel = new ExperienceCounter(client.textureSource.getPixelBuffer(-1898807266).getEntryAt(i, -538484966), false);
            channel.setXpClamped(0, 2079226903);
            channel.setXpRaw(0, 1430436113);
            MapScene.sharedBuffer.counters[i] = channel;
        }

        MapScene.sharedBuffer.valueStore.clearAll((byte) -127);
        NpcUpdateReader.releaseStaticBuffers(-277137931);
        WidgetAction.sendPlayerInfo(connection, -645761047);
    }

    /**
     * Same effect as resetStepState: idle step and both status fields reset.
     */
    public static final void resetLoginStep() {
        step = 0;
        gameLoginStatus = 1939691026;
        lobbyLoginStatus = 919291770;
    }

    static void closeInterfacesAlt() {
        Interfaces.closeAll((byte) 57);
    }

    static void closeInterfacesB() {
        Interfaces.closeAll((byte) 14);
    }

    /**
     * Same three assignments as clearSession: id and world decode to -1 and the seed is 0.
     */
    static final void clearSessionAlt() {
        sessionId = -8385976692925892423L;
        sessionSeed = 0L;
        worldId = -1688789735;
    }

    static void closeInterfacesC() {
        Interfaces.closeAll((byte) -76);
    }

    /**
     * Same teardown as resetGameState, in the same order, from closing the game connection to
     * zeroing the ping timer.
     */
    static void resetGameStateAlt() {
        if (client.gameState * 487402729 == 4) {
            SessionState.resetClientState(229071688);
        }

        client.connection.closeConnection(1851008017);
        LruCache.resetClient((byte) -56);
        LocDefinition.windowFocused = true;
        TileType.initSharedState(-2046620762);
        int i;
        for (i = 0; i < client.regionSlots.length; ++i) {
            client.regionSlots[i] = null;
        }

        client.regionLoaded = false;
        client.cameraJitterX = ((int)(Math.random() * 100.0D) - 50) * 264887685;
        client.cameraJitterY = ((int)(Math.random() * 110.0D) - 55) * 1429663603;
        client.cameraYawOffset = ((int)(Math.random() * 80.0D) - 40) * 135532223;
        client.minimapAngleOffset = ((int)(Math.random() * 120.0D) - 60) * -1280791189;
        client.minimapZoom = ((int)(Math.random() * 30.0D) - 20) * -451458243;
        // For example, a random draw of 0 gives -80, which masked with 16383 becomes 16304.
        client.minimapAngle = (int)(Math.random() * 160.0D) - 80 & 16383;
        Vibrato.resetCounters(-1593941745);
        for (i = 0; i < 2048; ++i) {
            client.players[i] = null;
        }

        ScriptOps4.sceneCache = null;
        client.playerCount = 0;
        client.npcEntryCount = 0;
        client.projectiles.clear((byte) 1);
        client.entityTable.clearAll((byte) -64);
        client.spotAnims.clear((byte) 1);
        client.effectQueue.clear(-279598121);
        client.soundEffects.clear((byte) 1);
        MoveRequest.primaryList = new EventDispatcher();
        MoveRequest.secondaryList = new EventDispatcher();
        client.focusTileX = 0;
        client.focusTileZ = 0;
        DateFormats.focusHeight = 0;
        GameState.cameraMinStep = 0;
        GameState.cameraSpeed = 0;
        LinkedNode.targetTileX = 0;
        client.targetZ = 0;
        ErrorTolerantCounter.cameraTargetHeight = 0;
        BaseArchiveLoader.cameraTurnMinStep = 0;
        GameState.cameraTurnSpeed = 0;
        if (client.rootInterfaceId * -1899467487 != -1) {
            SceneObjectDef.clearFlagAt(-1899467487 * client.rootInterfaceId, (short)16383);
        }

        SizedBox sub;
        // The same restart rule as resetGameState applies: a node not linked to the next restarts
        // the walk from the first node.
        for (sub = (SizedBox) client.openInterfaces.firstNode((byte) -68); null != sub; sub = (SizedBox) client.openInterfaces.nextInBucket(292963226)) {
            if (!sub.isLinkedToNext((byte) 4)) {
                sub = (SizedBox) client.openInterfaces.firstNode((byte) -44);
                if (null == sub) {
                    break;
                }
            }

            LongHashTable.removeLinkedSubs(sub, true, false, -1949566390);
        }

        client.rootInterfaceId = 2142284063;
        client.openInterfaces = new LongHashTable(8);
        ObjectFactory.initArrays(-1409524459);
        client.focusedComponent = null;

        for (i = 0; i < 8; ++i) {
            client.playerOptions[i] = null;
            client.playerOptionsOnTop[i] = false;
            client.playerOptionCursors[i] = -1;
        }

        ModelParts.clearLongTable();
        client.interfacesDirty = true;

        for (i = 0; i < 110; ++i) {
            client.dirtyRegions[i] = true;
        }

        for (i = 0; i < 6; ++i) {
            client.customizations[i] = new SpecDecoder();
        }

        client.world.getScene((byte) 125).reset(497378184);
        client.sceneDirty = true;
        short[] usernameColors = new short[256];
        ActorType.palette = usernameColors;
        ObjectDefinition5.shortPalette = usernameColors;
        ItemComposition.HSL_PALETTE = usernameColors;
        ViewConfig.walkText = LanguageTable.textTable.getString(client.language, 617520478);
        ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettings, ConfigRegistry.current.skinSettingsAlt.getValue(-1068054141), 310373551);
        client.serverChangeCount = 0;
        StateReset.resetCacheState((byte) 0);
        SessionHolder.pendingRequest = null;
        ContentFactory.nextPingTime = 0L;
    }

    /**
     * Runs the same step sequence as processLoginState over the same shared fields. For a game
     * login, the account block at step 154 is followed by steps 172, 187 and 161, which read the
     * first packet and leave step at 0 with state 2.
     */
    static final void processLoginStateC() {
        if (step * -826346875 != 0 && step * -826346875 != 101) {
            try {
                int timeout;
                // For example, with reconnectCount 0 at step 82, which is below 95, the limit is
                // 500; at step 95 it rises to 2000.
                if (-830462457 * reconnectCount != 0 || step * -826346875 >= 95) {
                    timeout = 2000;
                } else {
                    timeout = 500;
                }

                if (isDev && step * -826346875 >= 63) {
                    timeout = 6000;
                }


                // For a game login at step 214, or with gameLoginStatus decoding to 42, this call
                // is not counted.
                if (loginTarget * 956873397 == 273 && 214 != -826346875 * step && gameLoginStatus * 1656204487 != 42 || 174 == loginTarget * 956873397 && 49 != -1617440661 * lobbyLoginStatus && lobbyLoginStatus * -1617440661 != 52) {
                    retryTicks += 1993655645;
                }

                // The connection is closed before either branch, so the give-up path and the retry
                // path both start from a closed socket.
                if (-1571047691 * retryTicks > timeout) {
                    connection.closeConnection(1851008017);
                    if (-830462457 * reconnectCount >= 3) {
                        step = 0;
                        ToggleWidget.applyLoginState(-5, -2094170142);
                        ParticleEmitter.selectLoginMessage(666530167);
                        return;
                    }

                    if (273 == 956873397 * loginTarget) {
                        SessionState2.primarySocket.nextAddress((byte) -72);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) -41);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                }

                // For example, after a retry the primary socket's next address is opened here
                // within the same call that noticed the timeout.
                if (15 == -826346875 * step) {
                    if (273 == 956873397 * loginTarget) {
                        connection.attach(Connection.open(SessionState2.primarySocket.getPort(-1184888508), 15000), SessionState2.primarySocket.host, 311656273);
                    } else {
                        connection.attach(Connection.open(SessionState2.secondarySocket.getPort(-581587126), 15000), SessionState2.secondarySocket.host, 311656273);
                    }

                    connection.clearQueue(-410480733);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    if (isDev) {
                        frame.buffer.writeByte(-357820513 * OverlayType.WIDE.id, (byte) -86);
                        frame.buffer.writeShort(0, 1467245089);
                        int blockStart = frame.buffer.offset * -1980757211;
                        frame.buffer.writeIntBE(841, (byte) -82);
                        frame.buffer.writeIntBE(1, (byte) -81);
                        if (273 == 956873397 * loginTarget) {
                            frame.buffer.writeByte(16 == client.gameState * 487402729 ? 1 : 0, (byte) 44);
                        }

                        PacketBuffer block = LoginSession.buildHandshake();
                        WidgetView.writeLocation(block, worldId * -2083712809);
                        ItemQueue.timestamp = 1870197230717620331L * worldId;
                        block.writeByte(worldId * -2083712809, (byte) 47);
                        block.writeByte(client.language.getIndex(), (byte) 0);
                        block.writeIntBE(364453011 * client.affiliateId, (byte) -76);

                        for (int i = 0; i < 5; ++i) {
                            block.writeIntBE((int)(Math.random() * 9.9999999E7D), (byte) -54);
                        }

                        block.writeLong64(-6090952833570235465L * client.clientUid);
                        block.writeByte(-550266565 * client.clientLanguage.id, (byte) -28);
                        block.writeByte((int)(Math.random() * 9.9999999E7D), (byte) -101);
                        block.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short)5123);
                        frame.buffer.writeByteArray(block.data, 0, block.offset * -1980757211, (byte) 0);
                        frame.buffer.writeShortAt(-1980757211 * frame.buffer.offset - blockStart, -617155634);
                    } else {
                        frame.buffer.writeByte(OverlayType.PLAIN.id * -357820513, (byte) -5);
                    }

                    connection.queuePacket(frame, (byte) 30);
                    connection.flush(1859296236);
                    step = -851705875;
                }

                // The reply byte is read into the start of the input buffer, and the offset is
                // reset before and after so later steps also start at 0.
                if (-826346875 * step == 33) {
                    if (!connection.getOutput((byte) 43).readFlag(1, (byte) 23)) {
                        return;
                    }

                    connection.getOutput((byte) 16).readBytes(connection.inBuffer.data, 0, 1, (byte)-128);
                    connection.inBuffer.offset = 0;
                    int response = connection.inBuffer.readUnsignedByte(-728664493);
                    if (response != 0) {
                        step = 0;
                        CollisionSolver.reset(response, 514211028);
                        ToggleWidget.applyLoginState(response, -2094170142);
                        connection.closeConnection(1851008017);
                        ParticleEmitter.selectLoginMessage(-1174236667);
                        return;
                    }

                    connection.inBuffer.offset = 0;
                    if (isDev) {
                        step = -1942320247;
                    } else {
                        step = 1137403050;
                    }
                }

                // The length read here is at most 65535, the largest two-byte value.
                if (45 == step * -826346875) {
                    if (!connection.getOutput((byte) -5).readFlag(2, (byte) -65)) {
                        return;
                    }

                    connection.getOutput((byte) -107).readBytes(connection.inBuffer.data, 0, 2, (byte)-31);
                    connection.inBuffer.offset = 0;
                    connection.inBuffer.offset = connection.inBuffer.readUnsignedShort((byte) -124) * 850991277;
                    step = 1625570801;
                }

                // Decryption uses the same xteaKeys that went into the dev block in step 15 of
                // this attempt.
                if (53 == step * -826346875) {
                    if (!connection.getOutput((byte) 50).readFlag(-1980757211 * connection.inBuffer.offset, (byte) 94)) {
                        return;
                    }

                    connection.getOutput((byte) 71).readBytes(connection.inBuffer.data, 0, -1980757211 * connection.inBuffer.offset, (byte)-120);
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -27);
                    connection.inBuffer.offset = 0;
                    String message = connection.inBuffer.readString2();
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(message, true, client.openInBrowser, (byte) -1);
                    step = 716725491;
                }

                // For example, bytes 0 and then 1 arriving over two calls keep step at 63 once and
                // then move it to 74.
                if (63 == step * -826346875) {
                    if (!connection.getOutput((byte) 6).readFlag(1, (byte) 3)) {
                        return;
                    }

                    connection.getOutput((byte) -16).readBytes(connection.inBuffer.data, 0, 1, (byte)-29);
                    if (1 == (connection.inBuffer.data[0] & 255)) {
                        step = 1864479298;
                    }
                }

                // Step 74 ends at step 82, so the login frame is built in the same call if nothing
                // else returns first.
                if (74 == -826346875 * step) {
                    if (!connection.getOutput((byte) -41).readFlag(16, (byte) 60)) {
                        return;
                    }

                    connection.getOutput((byte) 48).readBytes(connection.inBuffer.data, 0, 16, (byte)-99);
                    connection.inBuffer.offset = 730958544;
                    connection.inBuffer.xteaDecryptInPlace(xteaKeys, (byte) -77);
                    connection.inBuffer.offset = 0;
                    sessionId = connection.inBuffer.readLong((byte) -93) * 8385976692925892423L;
                    sessionSeed = connection.inBuffer.readLong((byte) -18) * 8648713396167386755L;
                    step = 1137403050;
                }

                // For example, a non-dev game frame holds the type byte, the size short, two ints,
                // the game-state byte and the machine info in plain form, then the encrypted
                // session flag and the fields after it.
                if (82 == step * -826346875) {
                    connection.inBuffer.offset = 0;
                    connection.clearQueue(41036990);
                    SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                    BitBuffer out = frame.buffer;
                    if (956873397 * loginTarget == 273) {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.ALPHA;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) 49);
                        out.writeShort(0, 229542989);
                        int sizeStart = out.offset * -1980757211;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -73);
                            out.writeIntBE(1, (byte) -27);
                            out.writeByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) -73);
                            int infoStart = out.offset * -1980757211;
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = out.offset * -1980757211;
                            out.writeByte(-1L == sessionId * -1453467413436435849L ? 1 : 0, (byte) 14);
                            if (-1453467413436435849L * sessionId == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) -20);
                        out.writeShort(ScreenSize.width * 1881245841, -891876163);
                        out.writeShort(-1922042493 * UiState.canvasHeight, -973629756);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-257748079), (byte) -44);
                        ElementType.fillSeedBytes(out, -70136050);
                        out.writeCString(client.settingsString, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -106);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) 26);
                        out.writeByteArray(preferences.data, 0, preferences.offset * -1980757211, (byte) 0);
                        client.loginSent = true;
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 105);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -114);
                        out.writeIntBE(-664881731 * client.sessionFlags, (byte) -64);
                        out.writeIntBE(-1984318427 * client.referrerId, (byte) -59);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeByte(null == client.sessionTicket ? 0 : 1, (byte) -74);
                        if (null != client.sessionTicket) {
                            out.writeCString(client.sessionTicket, -1054474757);
                        }

                        out.writeByte(client.debugFlag ? 1 : 0, (byte) -14);
                        out.writeByte(client.hasFocus ? 1 : 0, (byte) -13);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) 11);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -42);
                        out.writeCString(client.machineString, -1054474757);
                        // The world section sends one byte for the current world and then the
                        // secondary and fallback world ids as two-byte values.
                        out.writeByte(SessionState2.currentSocket != null && SessionState2.currentSocket.worldId * -12846323 == SessionState2.primarySocket.worldId * -12846323 ? 0 : 1, (byte) -12);
                        out.writeShort(-12846323 * SessionState2.secondarySocket.worldId, -1434934121);
                        out.writeShort(-12846323 * SessionState2.fallbackSocket.worldId, 1444227578);
                        DebugCommands.populateMenu(out, (byte) 33);
                        out.xteaEncryptSpan(xteaKeys, encryptStart, -1980757211 * out.offset);
                        out.writeShortAt(-1980757211 * out.offset - sizeStart, -759199408);
                    } else {
                        OverlayType loginType;
                        if (isDev) {
                            loginType = OverlayType.GRID;
                        } else {
                            loginType = OverlayType.OVERLAY;
                        }

                        out.writeByte(-357820513 * loginType.id, (byte) 26);
                        out.writeShort(0, -1854301692);
                        int sizeStart = -1980757211 * out.offset;
                        int encryptStart = out.offset * -1980757211;
                        if (!isDev) {
                            out.writeIntBE(841, (byte) -108);
                            out.writeIntBE(1, (byte) -9);
                            PacketBuffer machineInfo = AssetLoader.buildLoginPacket(446421294);
                            out.writeByteArray(machineInfo.data, 0, machineInfo.offset * -1980757211, (byte) 0);
                            encryptStart = -1980757211 * out.offset;
                            out.writeByte(-1453467413436435849L * sessionId == -1L ? 1 : 0, (byte) -110);
                            if (sessionId * -1453467413436435849L == -1L) {
                                out.writeCString(loginUser, -1054474757);
                            } else {
                                out.writeLong64(sessionId * -1453467413436435849L);
                            }
                        }

                        out.writeByte(client.clientLanguage.id * -550266565, (byte) -1);
                        out.writeByte(client.language.getIndex(), (byte) -53);
                        out.writeByte(ObjectEntry.getSceneState(-763497040), (byte) 85);
                        out.writeShort(1881245841 * ScreenSize.width, -2115581935);
                        out.writeShort(-1922042493 * UiState.canvasHeight, -411453174);
                        out.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1697724899), (byte) 11);
                        ElementType.fillSeedBytes(out, -674545606);
                        out.writeCString(client.settingsString, -1054474757);
                        PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
                        out.writeByte(preferences.offset * -1980757211, (byte) 107);
                        out.writeByteArray(preferences.data, 0, -1980757211 * preferences.offset, (byte) 0);
                        PacketBuffer checksums = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
                        ProtocolType.sharedTable.write(checksums, (byte) 91);
                        out.writeByteArray(checksums.data, 0, checksums.data.length, (byte) 0);
                        out.writeIntBE(-732402389 * client.serverChangeCount, (byte) -126);
                        out.writeCString(client.launchToken, -1054474757);
                        out.writeIntBE(client.affiliateId * 364453011, (byte) -95);
                        out.writeIntBE(-1979298953 * client.worldFlags, (byte) -51);
                        out.writeCString(client.machineString, -1054474757);
                        out.writeByte(client.advertFlags * 1803952903 & 1, (byte) -27);
                        DebugCommands.populateMenu(out, (byte) 51);
                        out.xteaEncryptSpan(xteaKeys, encryptStart, out.offset * -1980757211);
                        out.writeShortAt(out.offset * -1980757211 - sizeStart, -937677411);
                    }

                    // Key hand-off order: outKeys from the sent words, each word raised by 50,
                    // inKeys from the raised words, input cipher set up, xteaKeys cleared.
                    connection.queuePacket(frame, (byte) 91);
                    connection.flush(1859296236);
                    connection.outKeys = new RandomAccessKeys(xteaKeys);
                    for (int i = 0; i < 4; ++i) {
                        xteaKeys[i] += 50;
                    }

                    connection.inKeys = new RandomAccessKeys(xteaKeys);
                    new RandomAccessKeys(xteaKeys);
                    connection.inBuffer.initCipher(connection.inKeys, 547837075);
                    xteaKeys = null;
                    step = 2103387795;
                }

                // For example, reply 2 for a lobby login moves to step 146 in this call; the
                // one-byte length is then read if it has already arrived.
                if (95 == step * -826346875) {
                    if (!connection.getOutput((byte) 60).readFlag(1, (byte) -22)) {
                        return;
                    }

                    connection.getOutput((byte) -68).readBytes(connection.inBuffer.data, 0, 1, (byte)4);
                    int response = connection.inBuffer.readUnsignedByte(-1447751123);
                    connection.inBuffer.offset = 0;
                    if (21 == response) {
                        step = -259610011;
                    } else {
                        if (response == 1) {
                            step = 1558080609;
                            ToggleWidget.applyLoginState(response, -2094170142);
                            return;
                        }

                        if (52 == response) {
                            responseCode = response * -1933089441;
                            step = -1303435705;
                        } else if (response == 2) {
                            if (awaitingAck) {
                                awaitingAck = false;
                                step = 784215683;
                                return;
                            }

                            if (273 == loginTarget * 956873397) {
                                AbstractRequestQueue.sharedCache.resetTrackingChecked(476821906);
                                step = 810302847;
                            } else {
                                step = -384239638;
                            }
                        } else if (response == 15) {
                            connection.pendingLength = -2028861886;
                            step = -1542344202;
                        } else {
                            // The address is not advanced for reply 23; the same host and port are
                            // dialled again.
                            if (response == 23 && -830462457 * reconnectCount < 3) {
                                retryTicks = 0;
                                reconnectCount -= 1909954633;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            if (42 == response) {
                                step = 2025546846;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                return;
                            }

                            // Game state 9 turns reply 49 into a normal failure for lobby logins.
                            if (174 == 956873397 * loginTarget && response == 49 && 9 != client.gameState * 487402729) {
                                if (lobbyLoginStatus * -1617440661 != 52) {
                                    ToggleWidget.applyLoginState(response, -2094170142);
                                }

                                return;
                            }

                            // The dev retry resets retryTicks and closes the connection, but
                            // reconnectCount is left as it was.
                            if (reconnecting && !isDev && -1 != worldId * -2083712809 && response == 35) {
                                isDev = true;
                                retryTicks = 0;
                                step = 784215683;
                                connection.closeConnection(1851008017);
                                return;
                            }

                            if (response != 53) {
                                step = 0;
                                ToggleWidget.applyLoginState(response, -2094170142);
                                connection.closeConnection(1851008017);
                                ParticleEmitter.selectLoginMessage(-883744648);
                                return;
                            }

                            step = 1173840971;
                        }
                    }
                }

                // Reads exactly one byte into data[0] without touching the offset.
                if (121 == -826346875 * step) {
                    if (!connection.getOutput((byte) 28).readFlag(1, (byte) -60)) {
                        return;
                    }

                    connection.getOutput((byte) 18).readBytes(connection.inBuffer.data, 0, 1, (byte)-48);
                    statusCode = -630130842 * (connection.inBuffer.data[0] & 255);
                    step = 0;
                    ToggleWidget.applyLoginState(21, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(864806098);
                    return;
                }

                // Step 214 is reached only through reply 42, which has already been shown as the
                // state.
                if (214 == -826346875 * step) {
                    if (!connection.getOutput((byte) 61).readFlag(2, (byte) -57)) {
                        return;
                    }

                    connection.getOutput((byte) -44).readBytes(connection.inBuffer.data, 0, 2, (byte)3);
                    serverKey = 1800813003 * (((connection.inBuffer.data[0] & 255) << 8) + (connection.inBuffer.data[1] & 255));
                    step = 2103387795;
                    return;
                }

                // For example, bytes 00 00 01 00 give 256 in receivedBytes.
                if (-826346875 * step == 247) {
                    if (!connection.getOutput((byte) -75).readFlag(4, (byte) -75)) {
                        return;
                    }

                    connection.getOutput((byte) -49).readBytes(connection.inBuffer.data, 0, 4, (byte)-19);
                    receivedBytes = connection.inBuffer.readInt((byte) -24) * 437586169;
                    connection.inBuffer.offset = 0;
                    step = 0;
                    ToggleWidget.applyLoginState(53, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(499957562);
                    return;
                }

                // Only codes 29 and 45 have a detail layout; any other value throws
                // IllegalStateException.
                if (step * -826346875 == 192) {
                    if (29 == responseCode * -1090898273) {
                        if (!connection.getOutput((byte) -8).readFlag(1, (byte) 17)) {
                            return;
                        }

                        connection.getOutput((byte) -21).readBytes(connection.inBuffer.data, 0, 1, (byte)-91);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                    } else {
                        if (responseCode * -1090898273 != 45) {
                            throw new IllegalStateException();
                        }

                        if (!connection.getOutput((byte) -61).readFlag(3, (byte) 7)) {
                            return;
                        }

                        connection.getOutput((byte) -88).readBytes(connection.inBuffer.data, 0, 3, (byte)-95);
                        retrySeconds = 6645881 * (connection.inBuffer.data[0] & 255);
                        seedD = -1787585335 * (((connection.inBuffer.data[1] & 255) << 8) + (connection.inBuffer.data[2] & 255));
                    }

                    step = 0;
                    ToggleWidget.applyLoginState(-1090898273 * responseCode, -2094170142);
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(-1515262907);
                    if (BitMask.isSpecialAction(487402729 * client.gameState, -466646692)) {
                        SessionControl.resetClientState(true, 2143932151);
                        gameLoginStatus = responseCode * 1271258985;
                    }

                    return;
                }

                // The method returns right after the length is stored, so the message bytes are
                // awaited on the next call.
                if (step * -826346875 == 227) {
                    if (!connection.getOutput((byte) -69).readFlag(2, (byte) 6)) {
                        return;
                    }

                    connection.getOutput((byte) 27).readBytes(connection.inBuffer.data, 0, 2, (byte)-117);
                    connection.inBuffer.offset = 0;
                    messageLength = connection.inBuffer.readUnsignedShort((byte) -77) * 695841311;
                    connection.inBuffer.offset = 0;
                    step = 26087164;
                    return;
                }

                // The login state shown is responseCode, here always 52, since only reply 52 leads
                // to steps 227 and 236.
                if (-826346875 * step == 236) {
                    if (!connection.getOutput((byte) -18).readFlag(messageLength * 745359839, (byte) 49)) {
                        return;
                    }

                    connection.getOutput((byte) -8).readBytes(connection.inBuffer.data, 0, messageLength * 745359839, (byte)-50);
                    connection.inBuffer.offset = 0;
                    byte[] messageBytes = new byte[messageLength * 745359839 + 1];
                    connection.inBuffer.readBytesInto(messageBytes, 0, 745359839 * messageLength, 617391235);
                    connection.inBuffer.offset = 0;
                    PacketDispatcher.openUrl(new PacketBuffer(messageBytes).readString((byte) 70), true, client.openInBrowser, (byte) -1);
                    ToggleWidget.applyLoginState(responseCode * -1090898273, -2094170142);
                    if (174 == loginTarget * 956873397 && client.gameState * 487402729 != 9) {
                        step = 2103387795;
                        return;
                    }

                    step = 0;
                    connection.closeConnection(1851008017);
                    ParticleEmitter.selectLoginMessage(631036852);
                    return;
                }

                if (251 == -826346875 * step) {
                    if (!connection.getOutput((byte) -21).readFlag(2, (byte) -62)) {
                        return;
                    }

                    connection.getOutput((byte) 20).readBytes(connection.inBuffer.data, 0, 2, (byte)-20);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -36) * 1014430943;
                    step = -98542463;
                }

                // The JAGGED acknowledgement is a frame holding a single byte, the JAGGED type id.
                if (step * -826346875 == 261) {
                    if (!connection.getOutput((byte) -13).readFlag(connection.pendingLength * -910967009, (byte) 85)) {
                        return;
                    }

                    connection.getOutput((byte) 56).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-125);
                    connection.inBuffer.offset = 0;
                    boolean needsAck = connection.inBuffer.readUnsignedByte(-2067872984) == 1;

                    while (connection.inBuffer.offset * -1980757211 < connection.pendingLength * -910967009) {
                        HashKey entry = AbstractRequestQueue.sharedCache.entryRecord.readEntryChecked(connection.inBuffer, 1484121149);
                        AbstractRequestQueue.sharedCache.table.setObject(entry.tag * -377780785, entry.key, (byte) -95);
                    }

                    if (needsAck) {
                        SceneBuilder frame = GameState2.newOutgoingPacket(90653941);
                        frame.buffer.writeByte(OverlayType.JAGGED.id * -357820513, (byte) 72);
                        connection.queuePacket(frame, (byte) 9);
                        connection.flush(1859296236);
                        step = -1713762507;
                    } else {
                        step = 810302847;
                    }
                }

                // Codes other than 2, 29 and 45 close the connection before the client state is
                // reset.
                if (step * -826346875 == 137) {
                    if (!connection.getOutput((byte) 35).readFlag(1, (byte) -8)) {
                        return;
                    }

                    connection.getOutput((byte) -15).readBytes(connection.inBuffer.data, 0, 1, (byte)-104);
                    int code = connection.inBuffer.data[0] & 255;
                    if (2 != code) {
                        if (29 != code && code != 45) {
                            step = 0;
                            ToggleWidget.applyLoginState(code, -2094170142);
                            connection.closeConnection(1851008017);
                            ParticleEmitter.selectLoginMessage(-672358207);
                            if (BitMask.isSpecialAction(client.gameState * 487402729, 9427852)) {
                                SessionControl.resetClientState(true, 1856873882);
                                gameLoginStatus = 1177638135 * code;
                            }

                            return;
                        }

                        responseCode = -1933089441 * code;
                        step = -269960768;
                        return;
                    }

                    step = -384239638;
                }

                // For example, a length byte of 0xC8 means a 200-byte account block.
                if (146 == step * -826346875) {
                    if (!connection.getOutput((byte) 20).readFlag(1, (byte) -18)) {
                        return;
                    }

                    connection.getOutput((byte) 37).readBytes(connection.inBuffer.data, 0, 1, (byte)-30);
                    blockLength = (connection.inBuffer.data[0] & 255) * 1428313927;
                    step = -1111315886;
                }

                // The two layouts share the first fields: the value read by
                // TimedStep.readPacketValue, the staff level, the moderator level and the
                // restriction flag.
                if (-826346875 * step == 154) {
                    BitBuffer in = connection.inBuffer;
                    if (956873397 * loginTarget == 273) {
                        if (!connection.getOutput((byte) -30).readFlag(blockLength * 335422071, (byte) 35)) {
                            return;
                        }

                        connection.getOutput((byte) -28).readBytes(in.data, 0, blockLength * 335422071, (byte)-33);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-1153946475) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-665047808) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1968295418) == 1;
                        client.isMuted = in.readUnsignedByte(-1681748316) == 1;
                        client.isVerified = in.readUnsignedByte(-1419710411) == 1;
                        client.isTrusted = in.readUnsignedByte(-1437024045) == 1;
                        client.localPlayerIndex = in.readUnsignedShort((byte) -46) * 6323407;
                        client.isFlagged = in.readUnsignedByte(-622317495) == 1;
                        subscriptionDays = in.readMedium(587891202) * 818727607;
                        client.membersWorld = in.readUnsignedByte(-1035562226) == 1;
                        accountName = in.readString((byte) 77);
                        serverTimeOffset = (in.readLongMixed(-383822680) - TimeSource.monotonicMillisWith(2011089463)) * -9147674206071651895L;
                        client.world.getDefinitions(-813982884).setVisible(client.membersWorld, 28223595);
                        ClientUtils.uiHandler.getProcessorByKey((short) 4882).getDefinitions(-813982884).setVisible(client.membersWorld, -1252853829);
                        FileCache.lookup.setFlagAndReset(client.membersWorld, 1849744021);
                        ModelLoader2.fontLoader.setVisibleWithCount(client.membersWorld, 2119670604);
                    } else {
                        if (!connection.getOutput((byte) -61).readFlag(blockLength * 335422071, (byte) -23)) {
                            return;
                        }

                        connection.getOutput((byte) -84).readBytes(in.data, 0, 335422071 * blockLength, (byte)-77);
                        in.offset = 0;
                        TimedStep.readPacketValue(in, -959236368);
                        client.staffLevel = in.readUnsignedByte(-1179142374) * -1468280791;
                        client.moderatorLevel = in.readUnsignedByte(-845993686) * -461000499;
                        client.isRestricted = in.readUnsignedByte(-1258244214) == 1;
                        subscriptionDays = in.readMedium(-427409036) * 818727607;
                        ScriptOps4.sceneCache.flagByte = (byte)in.readUnsignedByte(-1945451296);
                        client.isMuted = in.readUnsignedByte(-1189206278) == 1;
                        client.isVerified = in.readUnsignedByte(-1563346235) == 1;
                        serverTime = in.readLong((byte) -4) * -8383301152840435207L;
                        serverTimeOffset = (966320954444527689L * serverTime - TimeSource.monotonicMillisWith(1920627279) - in.readLong((byte) 110)) * -9147674206071651895L;
                        int flags = in.readUnsignedByte(-793190830);
                        client.isFlagged = 0 != (flags & 1);
                        quickChatOnly = 0 != (flags & 2);
                        memberExpiry = in.readInt((byte) -90) * -835251299;
                        recoverySetDate = in.readInt((byte) -76) * 513242705;
                        ChannelState2.counter = in.readUnsignedShort((byte) -13) * 2050728935;
                        lastLoginDays = in.readUnsignedShort((byte) -75) * 597043045;
                        ContentFactory.instanceCount = in.readUnsignedShort((byte) -111) * -1948212175;
                        lastAddress = in.readInt((byte) -2) * -2080428695;
                        hostLookup = new HostNameLookup(-1733020967 * lastAddress);
                        new Thread(hostLookup).start();
                        ScriptOpcodeHandler.pendingCount = in.readUnsignedByte(-925447905) * 1604582829;
                        emailStatus = in.readUnsignedShort((byte) -66) * 587232383;
                        UrlResource.counter = in.readUnsignedShort((byte) -20) * -1434563527;
                        dobKnown = in.readUnsignedByte(-654368232) == 1;
                        PlayerActor player = ScriptOps4.sceneCache;
                        PlayerActor playerRef = ScriptOps4.sceneCache;
                        String name = in.readString2();
                        displayName = name;
                        playerRef.nameCopy = name;
                        player.name = name;

                        LaunchOptions.launchFlag = in.readUnsignedByte(-1736481970) * 577655815;
                        IntTableDecoder.counter = in.readInt((byte) -103) * -1192055913;
                        SessionState2.currentSocket = new WorldAddress(false);
                        // The world id read here is stored encoded, and its value decides the port
                        // numbers set just below.
                        SessionState2.currentSocket.worldId = in.readUnsignedShort((byte) -59) * 1186417605;
                        if (-12846323 * SessionState2.currentSocket.worldId == 65535) {
                            SessionState2.currentSocket.worldId = -1186417605;
                        }

                        SessionState2.currentSocket.host = in.readString2();
                        if (BuildChannel.WIP != Buffer.buildChannel) {
                            SessionState2.currentSocket.port = SessionState2.currentSocket.worldId * 841564813 - 1409549248;
                            SessionState2.currentSocket.securePort = -313962689 * SessionState2.currentSocket.worldId - 118433936;
                        }

                        if (Buffer.buildChannel != BuildChannel.LIVE && (BuildChannel.RC != Buffer.buildChannel || client.staffLevel * 1925762073 < 2) && SessionState2.primarySocket.sameEndpoint(EventDispatcher.sharedPool, -1983953391)) {
                            PingThread.applySharedHandle(-1671216301);
                        }
                    }

                    // When zap fails and isApplet is set, the applet shows the fallback page in
                    // another frame; errors from that call are dropped.
                    if (client.isRestricted && !client.isVerified || client.isFlagged) {
                        try {
                            JsBridge.callJs(SharedState.applet, "zap", -1016026227);
                        } catch (Throwable ex) {
                            if (client.isApplet) {
                                try {
                                    SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "blank.ws"), "tbi");
                                } catch (Exception ignored) {
                                    ;
                                }
                            }
                        }
                    } else {
                        try {
                            JsBridge.callJs(SharedState.applet, "unzap", -1263140725);
                        } catch (Throwable ignored) {
                            ;
                        }
                    }

                    if (BuildChannel.WIP == Buffer.buildChannel) {
                        ItemDefinitions.instance.flush(-186167253);
                    }

                    // For example, a lobby login sets step 0, shows state 2, runs the misc op and
                    // switches to game state 5.
                    if (loginTarget * 956873397 != 273) {
                        step = 0;
                        ToggleWidget.applyLoginState(2, -2094170142);
                        DataSource.invokeMiscOp(11354171);
                        ConfigDefinition2.setGameState(5, -2010744879);
                        connection.currentType = null;
                        return;
                    }

                    step = 1547729852;
                }

                if (step * -826346875 == 172) {
                    if (!connection.getOutput((byte) -55).readFlag(3, (byte) 98)) {
                        return;
                    }

                    connection.getOutput((byte) 41).readBytes(connection.inBuffer.data, 0, 3, (byte)-97);
                    step = -1963021761;
                }

                // The first three bytes come from step 172; only the optional fourth byte is read
                // here.
                if (step * -826346875 == 187) {
                    BitBuffer in = connection.inBuffer;
                    in.offset = 0;
                    if (in.hasAvailableByte((byte) -91)) {
                        if (!connection.getOutput((byte) -66).readFlag(1, (byte) -87)) {
                            return;
                        }

                        connection.getOutput((byte) -41).readBytes(in.data, 3, 1, (byte)2);
                    }

                    connection.currentType = PacketSender.values(2144566315)[in.readSmartUnsigned2()];
                    connection.pendingLength = in.readUnsignedShort((byte) -34) * 1014430943;
                    step = 399976045;
                }

                // The whole packet must have arrived before the client state is reset and the
                // update parsed.
                if (-826346875 * step == 161) {
                    if (!connection.getOutput((byte) -105).readFlag(-910967009 * connection.pendingLength, (byte) -13)) {
                        return;
                    }

                    connection.getOutput((byte) -43).readBytes(connection.inBuffer.data, 0, -910967009 * connection.pendingLength, (byte)-12);
                    connection.inBuffer.offset = 0;
                    int length = connection.pendingLength * -910967009;
                    step = 0;
                    ToggleWidget.applyLoginState(2, -2094170142);
                    SessionState.resetClientState(-861250402);
                    CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 115);
                    int remaining = length - connection.inBuffer.offset * -1980757211;
                    BitBuffer payload = new BitBuffer(remaining);
                    System.arraycopy(connection.inBuffer.data, -1980757211 * connection.inBuffer.offset, payload.data, 0, remaining);
                    connection.inBuffer.offset += remaining * 850991277;
                    if (connection.currentType == ElementType.Code110) {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.VISIBLE, payload), -110);
                    } else {
                        ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE_ALT, payload), -99);
                    }

                    if (connection.inBuffer.offset * -1980757211 != length) {
                        throw new RuntimeException(connection.inBuffer.offset * -1980757211 + " " + length);
                    }

                    connection.currentType = null;
                    return;
                }

                if (206 != step * -826346875) {
                    return;
                }

                // For example, a reply-15 login whose body arrives late reads the length on one
                // call and the 300-byte body on a later one.
                if (connection.pendingLength * -910967009 == -2) {
                    if (!connection.getOutput((byte) -43).readFlag(2, (byte) -50)) {
                        return;
                    }

                    connection.getOutput((byte) -26).readBytes(connection.inBuffer.data, 0, 2, (byte)-86);
                    connection.inBuffer.offset = 0;
                    connection.pendingLength = connection.inBuffer.readUnsignedShort((byte) -56) * 1014430943;
                }

                if (!connection.getOutput((byte) -99).readFlag(connection.pendingLength * -910967009, (byte) 65)) {
                    return;
                }

                connection.getOutput((byte) 57).readBytes(connection.inBuffer.data, 0, connection.pendingLength * -910967009, (byte)-108);
                connection.inBuffer.offset = 0;
                int length = connection.pendingLength * -910967009;
                step = 0;
                ToggleWidget.applyLoginState(15, -2094170142);
                ItemDefinition2.resetState(-1658461213);
                CacheRegistry.loadPlayerUpdate(connection.inBuffer, (byte) 116);
                if (length != connection.inBuffer.offset * -1980757211) {
                    throw new RuntimeException(-1980757211 * connection.inBuffer.offset + " " + length);
                }

                connection.currentType = null;
            } catch (IOException ex) {
                connection.closeConnection(1851008017);
                if (-830462457 * reconnectCount < 3) {
                    if (956873397 * loginTarget == 273) {
                        SessionState2.primarySocket.nextAddress((byte) 78);
                    } else {
                        SessionState2.secondarySocket.nextAddress((byte) 55);
                    }

                    retryTicks = 0;
                    reconnectCount -= 1909954633;
                    step = 784215683;
                    return;
                }

                step = 0;
                ToggleWidget.applyLoginState(-4, -2094170142);
                ParticleEmitter.selectLoginMessage(-1421137881);
            }

        }
    }

    /**
     * Same as queueAccountLogin: closes the game connection, clears the session, stores the
     * credentials and sets game state 6.
     */
    public static void queueAccountLoginAlt(String user, String password, String code, boolean rememberDevice) {
        if (user.length() <= 320) {
            if (SceneModelDef.isReady((byte) 6)) {
                client.connection.closeConnection(1851008017);
                clearSession();
                loginUser = user;
                loginPass = password;
                loginCode = code;
                remember = rememberDevice;
                ConfigDefinition2.setGameState(6, -2128800100);
            }
        }
    }

    /**
     * True only in game state 14, with no handshake running and no login state held by
     * LoginController.
     */
    static boolean canRetryLogin() {
        if (client.gameState * 487402729 != 14) {
            return false;
        } else {
            return !LoginSession.isBusy() && !LoginController.hasLoginState();
        }
    }

    /**
     * Same test as canRetryLogin: game state 14, idle step and no LoginController state.
     */
    static boolean canRetryLoginAlt() {
        if (487402729 * client.gameState != 14) {
            return false;
        } else {
            return !LoginSession.isBusy() && !LoginController.hasLoginState();
        }
    }

    /**
     * Runs the op on the secondary frame's component and table when useSecondary is set, and on
     * the primary frame's otherwise. A RuntimeException is re-thrown wrapped with this method's tag.
     */
    static final void dispatchRecord(ClientScriptState interaction, int check) {
        try {
            // If the chosen frame is null, target.definition throws NullPointerException, which
            // the handler below also re-throws through ErrorReporter.wrapError.
            ScriptFrame target = interaction.useSecondary ? interaction.secondaryFrame : interaction.primaryFrame;
            InteractionHandler.dispatch(target.definition, target.table, interaction, (byte) -53);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "a.es(" + ')');
        }
    }


}
