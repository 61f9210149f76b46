package unnamed;

public class ObjectNode extends CachedNode {

	public Object value;

	public ObjectNode(Object arg) {
		value = arg;
	}
	
    /**
     * Stores the credentials and starts a login attempt. It returns false without starting when no
     * token is used and the username or password is empty.
     */
    static boolean setLoginCredentials(boolean rememberPassword, boolean useToken, String username, String password, long token) {
    	LoginState.rememberPassword = rememberPassword;
        if (!useToken)
            LoginState.loginRequestId = -1688789735;
        LoginState.useToken = useToken;
        LoginState.username = username;
        LoginState.password = password;
        LoginState.token = 8385976692925892423L * token;
        // equals is called on username and password, so both must be non-null when no token is
        // used.
        if (!LoginState.useToken
                && (LoginState.username.equals("")
                        || LoginState.password.equals(""))) {
        	StatusSlot.updateSlotValue(3, -2094170142);
            ParticleEmitter.selectLoginMessage(-697953996);
            return false;
        }
        if (174 != LoginState.activeSlot * 956873397) {
        	LoginState.accountStatus = 0;
        	LoginState.accountType = -6645881;
        	LoginState.accountFlags = 1787585335;
        }
        // Marks the login task unfinished and zeroes the retry counters so the new attempt starts
        // fresh.
        LoginState.loginTask.finished = false;
        StatusSlot.updateSlotValue(-3, -2094170142);
        LoginState.loginState = 784215683;
        LoginState.retryTicks = 0;
        LoginState.retryCount = 0;
        return true;
    }

}
