/*
 * Opens a URL connection with a 10-second connect timeout and a 60-second read timeout, and wraps
 * the outcome in an ArchiveFile for the owning ServerMessages, so an executor can run it as a
 * Callable. If connect fails, the owner's lastFailureTime is set from a monotonic clock and
 * ArchiveFile gets a null stream. openStream repeats call without the error wrapping. Two static
 * helpers compute an angle from a quaternion and test a setting.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlConnectCallable implements Callable {

	URL url;
	FutureResource listener;
	final ServerMessages owner;

	UrlConnectCallable(ServerMessages owner, URL url, FutureResource listener) {
		try {
			this.owner = owner;
			this.url = url;
			this.listener = listener;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pc.<init>(" + ')');
		}
	}

	@Override
	public Object call() throws Exception {
		try {
			URLConnection connection = this.url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(60000);
			boolean connected = true;

			try {
				connection.connect();
			} catch (IOException e) {
				this.owner.lastFailureTime = 2682672062779341257L * TimeSource.monotonicMillisWith(2007095184);
				connected = false;
			}

			// getInputStream is called only after a successful connect.
			return new ArchiveFile(this.owner, connected?connection.getInputStream():null, this.listener, this.url);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pc.call(" + ')');
		}
	}
	
	public Object openStream() throws Exception {
        URLConnection connection = this.url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        boolean connected = true;
        
        try {
           connection.connect();
        } catch (IOException e) {
           this.owner.lastFailureTime = 2682672062779341257L * TimeSource.monotonicMillisWith(1758329796);
           connected = false;
        }

        return new ArchiveFile(this.owner, connected?connection.getInputStream():null, this.listener, this.url);

      }

	public static int computeAngle(Quaternion transform, int dummy) {
		try {
			Vector3 vector = Vector3.obtain(0.0F, 0.0F, 1.0F);
			vector.rotate(transform);
			// Gives the elevation of the rotated unit z vector in radians, from -pi/2 to pi/2. For
			// example, y = 1 gives pi/2 and y = 0 gives 0.
			double angle = 1.5707963267948966D - Math.acos((double)vector.y);
			vector.release();
			// A negative angle gets 2 pi added, so the result lies in 0 to 2 pi.
			if(angle < 0.0D) {
				angle = angle + 3.141592653589793D + 3.141592653589793D;
			}

			// One full turn maps to 16384 units, masked to the range 0 to 16383. For example, pi/2
			// gives 4096.
			return (int)(angle / 6.283185307179586D * 16384.0D) & 16383;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pc.e(" + ')');
		}
	}

	static boolean isEnabled(int dummy) {
		try {
			// Passes the value of Settings2.active to ConfigTable.checkClickable and returns its
			// answer.
			return ConfigTable.checkClickable(Settings2.active.value, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pc.p(" + ')');
		}
	}
}
