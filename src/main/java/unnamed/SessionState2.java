package unnamed;

/**
 * All state here is static, and the constructor always throws.
 */
public class SessionState2 {
    public static boolean ready;
    // The lobby server.
    public static WorldAddress primarySocket;
    public static boolean readyAlt;
    // The game server.
    public static WorldAddress secondarySocket;
    // The third server the login reply names.
    public static WorldAddress fallbackSocket;
    // The world the lobby login last reported.
    public static WorldAddress currentSocket;
    // The address that GameState2.createRequest builds last.
    public static WorldAddress socket;
    static ActorFlagsEntry[] activeFlags;
    static int pendingCount;
    static int sessionCounter;
    public static long lastUpdate;
    static HashedString nameKey;

    static {
        readyAlt = false;
        activeFlags = new ActorFlagsEntry[0];
        pendingCount = -59123769;
        sessionCounter = 0;
        nameKey = null;
        ready = false;
    }

    public static void notifyActiveSession() {
        // The request is skipped when the scaled server id is -1. Otherwise the same scaled id and
        // the socket's address are passed on.
        if (-12846323 * currentSocket.worldId != -1) {
            GameState2.createRequest(currentSocket.worldId * -12846323, currentSocket.host, 1649663784);
        }

    }

    SessionState2() throws Throwable {
        throw new Error();
    }

    /**
     * i is unused. The top int on the script stack is popped and used as the id to load.
     */
    static final void runScriptCommand(ClientScriptState scriptState, int i) {
        // pops one int argument from the script stack
        ModelCache.setComponentValue(ComponentLoader.findBlock(scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783], (short) -31012), scriptState, -1451204000);
    }
}
