/*
 * EventQueue loading UserProfile instances through a ClassInstanceFactory, plus a script helper
 * that pushes a settings flag.
 */
package unnamed;

public class LoginStateFrameUtil extends EventQueue {
   public LoginStateFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.mask11, 64, new ClassInstanceFactory(UserProfile.class));
   }

   static final void pushLoggedInState(ClientScriptState state, byte unused) {
      // Pushes 1 when npcSettings reports on, else 0.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.npcSettings.isOn((byte) 6)?1:0;
   }
}
