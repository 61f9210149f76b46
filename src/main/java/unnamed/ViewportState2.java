/*
 * Holds four plain int fields and two static helpers for the script engine and login code.
 */
package unnamed;

public class ViewportState2 {

    public int first;
    public int second;
    int third;
    public int fourth;


    ViewportState2() {
    }

    
    /**
     * Sizes the viewport from the selected definition, then pushes width and then height, so
     * height ends on top of the stack.
     */
    static final void pushViewportSize(ClientScriptState state, int unused) {
        AnimatedOverlayConfig.setViewportBounds(0, 0, 1280928277 * client.selectedDefinition.width, 560325403 * client.selectedDefinition.height, false, 1959879141);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1642857143 * client.viewportWidth;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1489593473 * client.viewportHeight;

    }

    
    public static LoginPhase getDefaultState(int unused) {
        // Falls back to LoginPhase.IDLE while PlatformInfo.sessionState is unset.
        return PlatformInfo.sessionState == null ? LoginPhase.IDLE : PlatformInfo.sessionState;
    }
}
