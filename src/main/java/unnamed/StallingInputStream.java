package unnamed;

import java.io.InputStream;

public class StallingInputStream extends InputStream {
    StallingInputStream() {
    }

    @Override
    public int read() {
        // Every read waits on LevelState.sleepFor(30000L), then returns -1, which means end of stream.
        LevelState.sleepFor(30000L);
        return -1;
    }
}
