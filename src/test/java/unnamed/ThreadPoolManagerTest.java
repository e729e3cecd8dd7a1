/*
 * Checks pool concurrency, serial ordering past a failing task, and the factory's live-thread cap.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class ThreadPoolManagerTest {
	@Test
	public void poolRunsTasksAtOnce() throws Exception {
		// Three parties: both pool tasks plus the test thread, so it trips only if the two tasks
		// run at once.
		CyclicBarrier barrier = new CyclicBarrier(3);
		for (int i = 0; i < 2; i++) {
			ThreadPoolManager.getInstance().getThreadPool().submit(() -> barrier.await());
		}
		barrier.await(9, TimeUnit.SECONDS);
	}

	@Test
	public void serialRunsInOrderPastAThrow() throws Exception {
		Vector<Integer> ran = new Vector<Integer>();
		Executor serial = ThreadPoolManager.getInstance().getSerialExecutor();
		for (int n : new int[] {1, 0, 2}) {
			// n = 0 throws, so only 12/1 = 12 and 12/2 = 6 are recorded.
			serial.execute(() -> ran.add(12 / n));
		}
		FutureTask<Object> done = new FutureTask<Object>(() -> null);
		serial.execute(done);
		// done runs last, so this waits for every earlier task.
		done.get(9, TimeUnit.SECONDS);
		assertEquals(Arrays.asList(12, 6), ran);
	}

	@Test
	public void factoryCapsLiveThreads() throws Exception {
		CappedThreadFactory factory = new CappedThreadFactory(1);
		Thread first = factory.newThread(() -> { throw new Error(); });
		assertNull(factory.newThread(first));
		first.start();
		first.join();
		// first's task threw, yet its finally freed the slot.
		assertNotNull(factory.newThread(first));
	}
}
