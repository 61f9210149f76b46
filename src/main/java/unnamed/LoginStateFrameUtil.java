package unnamed;

public class LoginStateFrameUtil extends FrameUtil {
   public LoginStateFrameUtil(ActorState actorState, Language language, Requirement requirement) {
      super(actorState, language, requirement, BitMask.MASK_496, 64, new LoginFlow(DecodableConfig.class));
   }

   /**
    * Pushes 1 when the group toggle is on and 0 otherwise.
    */
   static final void pushLoggedInState(ScriptState state, byte unused) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ChannelGroup.groupHolder.toggle.isOn((byte) 6)?1:0;
   }
}
