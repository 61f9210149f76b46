package unnamed;

/**
 * What the game tick does when the game connection is lost: the connection reported a failure,
 * nothing came in for too long, or the end-of-tick flush failed.
 */
public class ConnectionHandler {

   /**
    * In the game (state 8) the connection is closed and state 16 starts the game login again from
    * the stored session, world or name and password (GameSession.prepare); its login block carries
    * the reconnect flag. When that login cannot start, and in any other state, the client is logged
    * out (SessionControl.resetClientState).
    */
   static final void onConnectionLost(int unused) {
      client.connection.closeConnection(1851008017);
      if (8 == client.gameState * 487402729) {
         ConfigDefinition2.setGameState(16, -2041800699);
         if (LoginSession.isBusy()) {
            return;
         }
      }
      SessionControl.resetClientState(false, 2022436304);
   }
}
