package unnamed;

/**
 * The interface archive, the model and sprite archives that components draw from and, per
 * interface, whether its components are loaded. The components themselves are kept in
 * PendingMessage.sceneItems.
 */
public class InterfaceStore {
   public static GroupCache archive;
   public static GroupCache modelArchive;
   public static GroupCache spriteArchive;
   public static boolean[] loaded;
}
