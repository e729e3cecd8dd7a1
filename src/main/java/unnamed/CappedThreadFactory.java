/*
 * Hands out threads only while fewer than cap are live, counting from creation; each thread's
 * wrapper releases its slot when the task ends, even on a throw.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CappedThreadFactory implements ThreadFactory {
	private final int cap;
	private final AtomicInteger alive = new AtomicInteger();

	public CappedThreadFactory(int cap) {
		this.cap = cap;
	}

	public Thread newThread(final Runnable task) {
		if (alive.incrementAndGet() > cap) {
			// Undo the reservation so a refused call leaves the count unchanged.
			alive.decrementAndGet();
			return null;
		}
		return new Thread(new Runnable() {
			public void run() {
				try {
					task.run();
				} finally {
					alive.decrementAndGet();
				}
			}
		});
	}
}
