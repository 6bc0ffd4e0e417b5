/*
 * Lazily creates two shared thread pools behind one process-wide instance, which the getters build
 * on first call and shutdownAll stops.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {
    public static class InstanceHolder {
        public static ExecutorManager INSTANCE = new ExecutorManager();

        public static ExecutorManager getInstance() {
            return INSTANCE;
        }
    }

    public static ExecutorManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ExecutorService primaryExecutor = null;
    public ExecutorService secondaryExecutor = null;

    public ExecutorManager() {
    }

    public synchronized ExecutorService getPrimaryExecutor() {
        if (primaryExecutor == null) {
            // At least two threads: one CPU gives 2, eight CPUs give 8.
            primaryExecutor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return primaryExecutor;
    }

    public synchronized ExecutorService getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            // A single worker runs tasks one at a time in submission order.
            secondaryExecutor = Executors.newSingleThreadExecutor();
        }
        return secondaryExecutor;
    }

    /**
     * Queued tasks still finish; the fields are not cleared, so later getter calls return the
     * stopped executor.
     */
    public void shutdownAll() {
        ExecutorService primary = primaryExecutor;
        if (primary != null) {
            primary.shutdown();
        }
        ExecutorService secondary = secondaryExecutor;
        if (secondary != null) {
            secondary.shutdown();
        }
    }
}
