/*
 * Wraps a byte array that is either still loading or complete. Each progress method answers 0 or
 * 100 from the loading flag alone. Both read methods throw until loading is cleared, then return
 * bytes as stored.
 */
package unnamed;

public class BytesLoadRequest extends LoadRequest {
	
	int position;
	
	byte[] bytes;

	Listener listener;
	
	static final int STATE_LOADING = 3, STATE_DONE = 2, STATE_IDLE = 1;
	
	BytesLoadRequest() {
	}

	@Override
	int getLoadPercentCurrent() {
		if (loading)
			return 0;
		else
			return 100;
	}

	@Override
	byte[] readBytes(int dummy) {
		if (loading)
			throw new RuntimeException();
		else
			return bytes;
	}

	@Override
	int getLoadPercent() {
		if (loading)
			return 0;
		else 
			return 100;
	}

	@Override
	byte[] getCompleteBytes() {
		if (loading)
			throw new RuntimeException();
		else
			return bytes;
	}

	@Override
	int getLoadPercentAt(int index) {
		if (loading)
			return 0;
		else 
			return 100;
	}

	@Override
	int getLoadPercentTotal() {
		if (loading)
			return 0;
		else 
			return 100;
	}

}
