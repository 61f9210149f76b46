package unnamed;

/**
 * Starts the login to the game server (LoginSession loginTarget 273, whose reply carries the player and
 * the region) from what the client holds: stored session data first, then a chosen world, and
 * only then the name and password. UserProfile.canOpenSession is its twin for the lobby login
 * (loginTarget 174).
 */
public class GameSession {

   /**
    * False when the login cannot start (a stored session with a negative id, or an empty name or
    * password for a fresh login).
    */
   static boolean prepare(int dummy) {
      if (client.sessionData != null) {
         return LoginSession.sendSessionLogin();
      } else if (LoginSession.worldId * -2083712809 != -1) {
         return FrameLoop.verifyAccount(dummy);
      } else {
         return MembershipType.compareNames(LoginSession.loginUser, LoginSession.loginPass, dummy);
      }
   }
}
