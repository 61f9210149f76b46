package unnamed;

public class ExceptionFrameUtil extends EventQueue {
   public ExceptionFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.MASK_509, 64, new ClassInstanceFactory(SyncState.class));
   }

   /**
    * An existing ContextException is reused with the context appended after a space, so repeated
    * wrapping builds one message instead of nested exceptions.
    */
   public static ContextException wrapWithContext(Throwable throwable, String context) {
      ContextException exception;
      if(throwable instanceof ContextException) {
         exception = (ContextException)throwable;
         exception.message = exception.message + ' ' + context;
      } else {
         exception = new ContextException(throwable, context);
      }

      return exception;
   }
}
