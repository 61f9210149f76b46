package unnamed;

/**
 * The game the client runs. The settings read it to restrict what the other game does not offer,
 * the menus to pick the level label and the attack option order, and its name names the files the
 * client keeps for that game.
 */
public class GameType {
   public static final GameType STANDARD = new GameType("");
   public static final GameType ALTERNATE = new GameType("");
   public final String name;

   GameType(String name) {
      this.name = name;
   }
}
