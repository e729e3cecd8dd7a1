/*
 * Runs tasks one at a time, in submission order, on the shared pool; each wrapped task schedules
 * the next when it finishes, even after a throw.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
	private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	private Runnable active;

	public synchronized void execute(final Runnable task) {
		tasks.add(new Runnable() {
			public void run() {
				try {
					task.run();
				} finally {
					scheduleNext();
				}
			}
		});
		// Only start the chain when idle; otherwise the running task's finally picks this one up.
		if (active == null) {
			scheduleNext();
		}
	}

	private synchronized void scheduleNext() {
		active = tasks.poll();
		if (active != null) {
			ThreadPoolManager.getInstance().getThreadPool().execute(active);
		}
	}
}
