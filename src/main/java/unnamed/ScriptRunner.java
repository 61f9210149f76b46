package unnamed;

/**
 * Runs queued script events with the usual instruction budget.
 */
public class ScriptRunner {

   /**
    * Runs the event's script with a budget of 200000 instructions, the budget a script run by id
    * gets (ResourceEntry.sendScriptEvent). Events that need a larger budget pass their own to
    * HostPinger.runScriptCommand.
    */
   static void run(ScriptEvent event, int dummy) {
      HostPinger.runScriptCommand(event, 200000, -1063779201);
   }
}
