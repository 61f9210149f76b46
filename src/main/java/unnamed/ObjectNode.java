/*
 * Wraps an arbitrary object in a cached node. A static step copies login inputs into LoginSession
 * and then either rejects them or resets the login progress fields.
 */
package unnamed;

public class ObjectNode extends CachedNode {

	public Object value;

	public ObjectNode(Object arg) {
		value = arg;
	}
	
    /**
     * Returns false only when no token is used and the username or password is empty; in that case
     * it applies login state 3 and picks a message. Otherwise it clears the connection failure,
     * applies state -3, resets the step, retry and reconnect counters, and returns true.
     */
    static boolean setLoginCredentials(boolean rememberPassword, boolean useToken, String username, String password, long token) {
    	LoginSession.isDev = rememberPassword;
        // Without a token the world id is reset; with a token it keeps its current value.
        if (!useToken)
            LoginSession.worldId = -1688789735;
        LoginSession.reconnecting = useToken;
        LoginSession.loginUser = username;
        LoginSession.loginPass = password;
        LoginSession.sessionId = 8385976692925892423L * token;
        // When not reconnecting, username and password must be non-null, because equals is called
        // on them.
        if (!LoginSession.reconnecting
                && (LoginSession.loginUser.equals("")
                        || LoginSession.loginPass.equals(""))) {
        	ToggleWidget.applyLoginState(3, -2094170142);
            ParticleEmitter.selectLoginMessage(-697953996);
            return false;
        }
        // Status and retry fields are reset unless the scaled login target already equals 174.
        if (174 != LoginSession.loginTarget * 956873397) {
        	LoginSession.statusCode = 0;
        	LoginSession.retrySeconds = -6645881;
        	LoginSession.seedD = 1787585335;
        }
        LoginSession.connection.failed = false;
        ToggleWidget.applyLoginState(-3, -2094170142);
        LoginSession.step = 784215683;
        LoginSession.retryTicks = 0;
        LoginSession.reconnectCount = 0;
        return true;
    }

}
