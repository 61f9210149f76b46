package unnamed;

/**
 * The lobby's screen, shown when the client enters state 5. The defaults name its root interface
 * (Config.settings.baseY, -1 for none), as they name the login screen's (baseX), which
 * ClassInstanceFactory.resetSession shows, both through showRootInterface.
 */
public class LobbyScreen {

   /**
    * With reload, the lobby's root interface replaces the open ones. Without it the interfaces are
    * left as they are.
    */
   static void show(boolean reload, int dummy) {
      if (reload) {
         ClassInstanceFactory.showRootInterface(-2077474537 * Config.settings.baseY, 0);
      }
   }
}
