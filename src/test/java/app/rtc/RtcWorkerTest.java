/*
 * Runs RtcWorker, a thread that owns the RTC engine, under Robolectric and watches its callback.
 * Each callback adds its first three arguments, joined by colons, to events, and the calling
 * thread to threads. That lets tests check both what was reported and on which thread. expect
 * polls in order with a 5-second timeout, so a missing or reordered event fails.
 */
package app.rtc;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import io.agora.rtc.RtcEngine;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcWorkerTest {
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    final BlockingQueue<Thread> threads = new LinkedBlockingQueue<>();
    RtcWorker worker;

    RtcWorker start(String appId) {
        // The callback runs on the worker thread, so both queues must be thread-safe.
        worker = new RtcWorker(RuntimeEnvironment.getApplication(), appId, 1, (a, c, r, p) -> {
            events.add(a + ":" + c + ":" + r);
            threads.add(Thread.currentThread());
        });
        worker.start();
        // Blocks until the worker reports ready, before the test queues any calls.
        worker.waitUntilReady();
        return worker;
    }

    static ChannelInfo channel(String name) {
        ChannelInfo info = new ChannelInfo();
        info.channelName = name;
        info.uid = 7;
        return info;
    }

    void expect(String... expected) throws InterruptedException {
        for (String e : expected) {
            assertEquals(e, events.poll(5, SECONDS));
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        // A test may already have exited the worker, which clears handler; exit is called only
        // while handler is still set.
        if (worker.handler != null) {
            worker.exit();
        }
        worker.join(5000);
        // Releases the shared RtcEngine after each test.
        RtcEngine.destroy();
    }

    @Test
    public void joinRunsOnWorkerThread() throws Exception {
        ChannelInfo a = channel("a");
        start("appid").joinChannel(a);
        worker.muteLocalAudio(true);
        // Joining reports uid 7 with empty text; muting with true reports 1 as its third field.
        expect("1:7:", "28:-1:1");
        assertTrue(worker.joined);
        assertSame(a, worker.currentChannel);
        assertTrue(a.localAudioMuted);
        assertEquals("a", worker.engine.channelName);
        // RtcWorker is itself the thread: both callbacks must run on it, not on the test thread.
        assertSame(worker, threads.take());
        assertSame(worker, threads.take());
    }

    @Test
    public void repeatJoinRetryWrapFailureLeaveAndExit() throws Exception {
        start("appid");
        for (String name : new String[]{"a", "a", "b", "c", "d"}) {
            worker.joinChannel(channel(name));
        }
        worker.startAudioMixing(new AudioMixingOption("/no/such.mp3", false, false, 1));
        // The five joins, one a repeat, are expected to give four join events and then a try 3
        // times failure; the missing audio file reports -2.
        expect("1:7:", "1:7:", "1:7:", "1:7:", "31:-1:try 3 times", "15:-1:-2");
        worker.leaveChannel();
        worker.muteLocalAudio(false);
        // Leaving reports no event of its own; only the unmute, with 0 for false, arrives.
        expect("28:-1:0");
        assertFalse(worker.joined);
        assertNull(worker.currentChannel);
        assertNull(worker.engine.channelName);
        worker.exit();
        worker.join(5000);
        // After exit the thread ends, handler is cleared and state returns to 0, with no stray
        // events left.
        assertFalse(worker.isAlive());
        assertNull(worker.handler);
        assertEquals(0, worker.state);
        assertTrue(events.isEmpty());
    }

    @Test
    public void emptyAppIdFailsEngineCreation() throws Exception {
        start("");
        expect("-1:-1:no app id");
        // Without an app id, the failure is reported through the callback and no engine is kept.
        assertNull(worker.engine);
    }
}
