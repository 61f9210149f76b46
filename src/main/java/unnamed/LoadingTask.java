package unnamed;

/**
 * A task that outlives a change of game state only into the reconnect state (16):
 * ConfigDefinition2.setGameState cancels and drops the active one on every other change. No class
 * in this tree starts one, so active stays null.
 */
public abstract class LoadingTask {
   static LoadingTask active;

   abstract void cancel(int dummy);
}
