package unnamed;

import java.util.Map;

public class MapBackedWidget extends EventQueue {
    public static final int DEFAULT_SIZE = 64;

    public MapBackedWidget(GameType source, Language sources, GroupCache index, Map cache) {
        // The given map is handed to ConfigHolder2, the factory for this cache.
        super(source, sources, index, BitMask.mask69, DEFAULT_SIZE, new ConfigHolder2(cache));
    }
}
