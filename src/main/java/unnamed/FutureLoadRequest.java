/*
 * Adapts a Future whose result is a LoadResult to the load-request methods. Progress is 0 until
 * the future is done and 100 afterwards, and the read methods unwrap the result's bytes once they
 * are available. setFuture must be called before either read method, because they use future
 * without a null check.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureLoadRequest extends LoadRequest {

	@Override
	int getLoadPercentAt(int index) {
		if (null == future)
			return 0;
		else
			return future.isDone() ? 100 : 0;
	}

	@Override
	byte[] readBytes(int dummy) {
		// Returns null both while the future is still running and when get fails through
		// interruption or an exception in the task; in the failure cases the stack trace is
		// printed.
		if (future.isDone()) {
			try {
				return ((LoadResult)future.get()).getBytes(238265529);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			} catch (ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	@Override
	int getLoadPercentCurrent() {
		if (null == future)
			return 0;
		else
			return future.isDone() ? 100 : 0;
	}

	Future future;
	
	int priority;

	@Override
	byte[] getCompleteBytes() {
		if (future.isDone()) {
			try {
				return ((LoadResult)future.get()).getBytes(-121564502);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			} catch (ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	void setFuture(Future future, int dummy) {
		this.future = future;
	}

	FutureLoadRequest(int priority) {
		this.priority = priority * -1568215367;
	}

	@Override
	int getLoadPercentTotal() {
		if (null == future)
			return 0;
		else
			return future.isDone() ? 100 : 0;
	}

	@Override
	int getLoadPercent() {
		if (null == future)
			return 0;
		else
			return future.isDone() ? 100 : 0;
	}
}
