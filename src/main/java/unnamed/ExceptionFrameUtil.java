package unnamed;

public class ExceptionFrameUtil extends EventQueue {
   public ExceptionFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.MASK_509, 64, new ClassInstanceFactory(SyncState.class));
   }

   /**
    * An existing WrappedException is reused with the context appended after a space, so repeated
    * wrapping builds one message instead of nested exceptions.
    */
   public static WrappedException wrapWithContext(Throwable throwable, String context) {
      WrappedException exception;
      if(throwable instanceof WrappedException) {
         exception = (WrappedException)throwable;
         exception.tag = exception.tag + ' ' + context;
      } else {
         exception = new WrappedException(throwable, context);
      }

      return exception;
   }
}
