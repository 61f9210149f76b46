package unnamed;

import java.io.InputStream;

public class StallingInputStream extends InputStream {
    StallingInputStream() {
    }

    @Override
    public int read() {
        // Every read waits on Clock.sleep(30000L), then returns -1, which means end of stream.
        Clock.sleep(30000L);
        return -1;
    }
}
