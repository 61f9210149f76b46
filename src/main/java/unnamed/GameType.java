package unnamed;

/**
 * The game the client runs. Its id goes to the login server and picks the type back from a
 * number. The settings read it to restrict what the other game does not offer, the menus to pick
 * the level label and the attack option order, and its name names the files the client keeps for
 * that game.
 */
public class GameType {
   public static final GameType STANDARD = new GameType("", 0);
   public static final GameType ALTERNATE = new GameType("", 1);
   public final String name;
   public int id;

   GameType(String name, int id) {
      this.name = name;
      this.id = id * 1471141875;
   }

   static GameType[] values(int unused) {
      return new GameType[]{STANDARD, ALTERNATE};
   }
}
