/*
 * Wraps one final Object value. It also holds a static login helper that copies credentials and
 * flags into LoginSession and then either starts an attempt or refuses it.
 */
package unnamed;

public class Wrapper extends CachedNode {

    public final Object value;

    public Wrapper(Object value) {
        try {
            this.value = value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ail.<init>(" + ')');
        }
    }

    static boolean login(boolean membersMode, boolean reconnect, String username, String password, long sessionId) {
        try {
            LoginSession.isDev = membersMode;
            // A fresh login resets worldId, while a reconnect keeps the one already set.
            if (!reconnect) {
                LoginSession.worldId = -1688789735;
            }
            LoginSession.reconnecting = reconnect;
            LoginSession.loginUser = username;
            LoginSession.loginPass = password;
            LoginSession.sessionId = 8385976692925892423L * sessionId;
            // A reconnect goes ahead whatever the credentials. Otherwise both username and
            // password must be non-empty, and a null username throws here, wrapped by the handler
            // below.
            if (LoginSession.reconnecting || !LoginSession.loginUser.equals("") && !LoginSession.loginPass.equals("")) {
                // statusCode, retrySeconds and seedD are reset unless loginTarget reads back as
                // 174.
                if (LoginSession.loginTarget * 956873397 != 174) {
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
            } else {
                // On refusal, login state 3 is applied, a login message is chosen, and false is
                // returned. The session fields have already been overwritten by then.
                ToggleWidget.applyLoginState(3, -2094170142);
                ParticleEmitter.selectLoginMessage(-697953996);
                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ail.m(" + ')');
        }
    }

}
