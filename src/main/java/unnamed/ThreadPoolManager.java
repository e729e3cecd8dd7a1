/*
 * Lazily builds one shared holder for a fixed-size thread pool, sized at twice the available
 * processors, and a serial executor, both reached through getInstance.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	/**
	 * Volatile so threads skipping the lock in getInstance see a fully constructed instance.
	 */
	private static volatile ThreadPoolManager instance;
	private static final int processorCount = Runtime.getRuntime().availableProcessors();
	private ThreadPoolExecutor threadPool;
	private SerialExecutor serialExecutor;
	private CappedThreadFactory threadFactory = new CappedThreadFactory(10);

	private ThreadPoolManager() {

		// Core and maximum sizes match and the queue is unbounded, so extra tasks wait rather than
		// add threads; for example, 4 processors give 8 threads.
		threadPool = new ThreadPoolExecutor(processorCount * 2, processorCount * 2, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), threadFactory);
		serialExecutor = new SerialExecutor();

	}

	public static ThreadPoolManager getInstance() {
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				// The second check stops two threads that both passed the first check from each
				// creating an instance.
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}
		}

		return instance;
	}

	public ThreadPoolExecutor getThreadPool() {
		return threadPool;
	}

	public Executor getSerialExecutor() {
		return serialExecutor;
	}
}
