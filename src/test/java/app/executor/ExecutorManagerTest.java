/*
 * Checks ExecutorManager's two executors: each runs a task, repeated getters return the same
 * instance, and shutdownAll shuts both down.
 */
package app.executor;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ExecutorManagerTest {
    @Test
    public void executorsAreMadeOnceAndShutDown() throws Exception {
        ExecutorManager m = new ExecutorManager();
        ExecutorService p = m.getPrimaryExecutor(), s = m.getSecondaryExecutor();
        // The 5-second get bounds the wait, so an executor that never runs the task fails instead
        // of hanging.
        assertEquals("ok", p.submit(() -> "ok").get(5, TimeUnit.SECONDS));
        assertEquals("ok", s.submit(() -> "ok").get(5, TimeUnit.SECONDS));
        assertSame(p, m.getPrimaryExecutor());
        assertSame(s, m.getSecondaryExecutor());
        m.shutdownAll();
        assertTrue(p.isShutdown() && s.isShutdown());
    }
}
