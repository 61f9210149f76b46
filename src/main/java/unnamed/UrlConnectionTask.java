/*
 * Opens a URL with a 10-second connect timeout and a 60-second read timeout, and wraps the result
 * in a UrlResponse for the archive source. call and openStream do the same work. If connecting
 * fails, a failure time is recorded on the archive source and the response gets a null stream. The
 * class also converts a rotation to a 14-bit angle.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlConnectionTask implements Callable {

    URL url;
    ResourceRequest request;
    ArchiveSource archiveSource;

    UrlConnectionTask(ArchiveSource archiveSource, URL url, ResourceRequest request) {
        this.archiveSource = archiveSource;
        this.url = url;
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        URLConnection connection = this.url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        boolean connected = true;

        try {
            // Only an IOException from connect is caught. An IOException from getInputStream after
            // a successful connect still propagates out of call.
            connection.connect();
        } catch (IOException e) {
            this.archiveSource.lastFailureTime = TimeSource.monotonicMillisWith(2007095184) * 2682672062779341257L;
            connected = false;
        }

        return new UrlResponse(this.archiveSource, connected ? connection.getInputStream() : null, this.request, this.url);
    }

    public Object openStream() throws Exception {
        URLConnection connection = this.url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        boolean connected = true;

        try {
            connection.connect();
        } catch (IOException e) {
            this.archiveSource.lastFailureTime = TimeSource.monotonicMillisWith(1758329796) * 2682672062779341257L;
            connected = false;
        }

        return new UrlResponse(this.archiveSource, connected ? connection.getInputStream() : null, this.request, this.url);
    }

    public static int computeAngle(Quaternion rotation, int unused) {
        Vector3 vector = Vector3.obtain(0.0F, 0.0F, 1.0F);
        vector.rotate(rotation);
        // This equals asin(z), giving a value from -pi/2 to pi/2. For example, z = 1 gives pi/2,
        // which maps to 4096.
        double angle = 1.5707963267948966D - Math.acos((double) vector.z);
        vector.returnToPool();
        // Negative angles are shifted by 2pi, so z = -1 gives 3pi/2, which maps to 12288.
        if (angle < 0.0D) {
            angle = angle + 3.141592653589793D + 3.141592653589793D;
        }

        // map radians onto a 14-bit angle unit
        return (int) (angle / 6.283185307179586D * 16384.0D) & 16383;
    }

    static boolean isReady(int unused) {
        return ConfigTable.checkClickable(WidgetConfig.widgetTable.clickState, (byte) 0);
    }
}
