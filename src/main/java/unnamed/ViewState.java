package unnamed;

/**
 * Holds static rendering state: a shared renderer, its text sprite, a node list and a frame
 * counter. The release methods clear the renderer and sprite together, and the script handlers
 * push friend and counter values onto the int stack. The class is never instantiated.
 */
public class ViewState {

   static EventDispatcher nodeList = new EventDispatcher();
   static CanvasRenderer renderContext;
   static TaggedTextRenderer sprite;
   static int frameCount = 0;


   static void releaseRenderer() {
      // The null check makes repeated release calls harmless. Renderer and sprite are cleared
      // together, so neither outlives the other.
      if(null != renderContext) {
         renderContext.releaseAll(-1834672784);
         renderContext = null;
         sprite = null;
      }

   }

   static void releaseRendererAlt() {
      if(null != renderContext) {
         renderContext.releaseAll(-1771765103);
         renderContext = null;
         sprite = null;
      }

   }

   ViewState() throws Throwable {
      // Throws on construction, so the class is used only through its static members.
      throw new Error();
   }

   static void setupRenderer(CanvasRenderer context, int unused) {
      // The flag decides between a full scene update and drawing only the menu tooltip.
      if(CacheHolder.flag) {
         DrawHelper.updateScene(context, -825982764);
      } else {
         OptionMenu.drawMenuTooltip(context);
      }

   }

   static final void pushPlayerLevel(ClientScriptState state, int unused) {
      int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // A friend's value is pushed only when the friend list state is 2 and the index is below the
      // friend count; otherwise 0 is pushed.
      if(2 == 1889737585 * client.friendListState && index < 344383363 * client.friendCount) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -305549527 * client.views[index].value;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
      }

   }

   static final void pushCurrentWorld(ClientScriptState state, int unused) {
      // Each call advances the shared counter and pushes the value it returns.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ServerState.counter.next((byte)-68);
   }

}
