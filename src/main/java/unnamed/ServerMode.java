package unnamed;

/**
 * Which server deployment the client talks to. ComponentLoader.buildServiceUrl adds the mode's
 * suffix to a service host name (LOCAL replaces the name; LIVE, the public servers, adds none), and
 * ClientStateManager.setPendingRequest derives a world's ports from its id in every mode but LOCAL.
 * While current is null the plain host name is used.
 */
public class ServerMode {
   public static final ServerMode LIVE = new ServerMode();
   public static final ServerMode LOCAL = new ServerMode();
   public static final ServerMode WTRC = new ServerMode();
   public static final ServerMode WTQA = new ServerMode();
   public static final ServerMode WTWIP = new ServerMode();
   public static final ServerMode WTI = new ServerMode();
   public static final ServerMode DEMO = new ServerMode();

   public static ServerMode current;

   ServerMode() {
   }
}
