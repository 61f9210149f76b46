package unnamed;

import java.util.Map;

public class MapBackedWidget extends EventQueue {
    public static final int DEFAULT_SIZE = 64;

    public MapBackedWidget(GameType source, Language sources, GroupCache index, Map cache) {
        // The given map backs the store, as in MapBufferFrameUtil.
        super(source, sources, index, BitMask.mask69, DEFAULT_SIZE, new MapStore(cache));
    }
}
