/*
 * Runs the ad container activity end to end against a MockWebServer and compares the set of calls
 * the server logged with the expected ones. Each test stores the JSON that getAdBean should
 * return, launches the activity for the daily_task scene, and pumps the main looper until the flow
 * settles. The dispatcher logs each request as its path, minus an eight-character prefix, plus its
 * URL-decoded body. When no bean is set, it answers 500. The order run, loop, after matters: bean
 * must be stored before the activity issues its first request.
 */
package k.i.w.i.m.ads.reward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import impl.ApiClient;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import presenter.AdsKindPresenter;

@RunWith(RobolectricTestRunner.class)
public class AdsKindContainerActivityTest {
    static final String GET = "getAdBean scene={\"scene\":\"daily_task\"}", FAIL = "广告加载失败，请稍后再试";
    MockWebServer server = new MockWebServer();
    /**
     * A concurrent set, because the dispatcher adds entries from the server's thread while the
     * test thread reads them. Being a set, it ignores request order and collapses identical calls.
     */
    Set<String> got = ConcurrentHashMap.newKeySet();
    /**
     * The body served for getAdBean. Null makes every request answer 500, and any other path gets
     * an empty JSON object.
     */
    String bean;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                got.add(r.getPath().substring(8) + " " + URLDecoder.decode(r.getBody().readUtf8()));
                return bean == null ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody(r.getPath().endsWith("getAdBean") ? bean : "{}");
            }
        });
        // Points the app's API client at this server before any activity is built.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    AdsKindContainerActivity run(String json) {
        bean = json;
        return Robolectric.buildActivity(AdsKindContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AdsKindContainerActivity.class).putExtra(AdsKindPresenter.EXTRA_SCENE, "daily_task")).setup().get();
    }

    /**
     * Alternates idling the main looper with 10 ms sleeps until done holds or 5 s of real time
     * pass. This lets replies arriving on network threads get posted and handled. On timeout it
     * returns quietly and leaves the failure to the asserts that follow.
     */
    void loop(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Advances looper time by ms to fire delayed posts. It then waits 300 ms of real time for any
     * request those posts started, and idles again to handle the reply.
     */
    void after(int ms) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds the expected log line for a reported event. Only names ending in Request carry the
     * activity name as desc; for example, ev("s1", "Show") ends in "&name=Show&desc=".
     */
    static String ev(String key, String name) {
        return "reportConfigEvent enable=true&key=" + key + "&name=" + name + "&desc="
                + (name.endsWith("Request") ? "AdsKindContainerActivity" : "");
    }

    void play(String type, String request, String... events) throws Exception {
        AdsKindContainerActivity a = run("{\"ad_slot_id\":\"s1\",\"ad_type\":\"" + type + "\"}");
        // Waits for the activity to finish and for more than events.length + 3 calls to be logged.
        // For a reward ad that means 5: getAdBean, the request, Show, Close and RewardVerify.
        loop(() -> a.isFinishing() && got.size() > events.length + 3);
        // Lets reports still in flight after finishing reach the server before the sets are
        // compared.
        after(0);
        assertTrue(a.isFinishing());
        Set<String> want = new java.util.HashSet<>(Set.of(GET, ev("s1", request), ev("s1", "Show"), ev("s1", "Close")));
        for (String e : events) want.add(ev("s1", e));
        assertEquals(want, got);
    }

    @Test
    public void rewardAdPlaysToCloseAndFinishes() throws Exception {
        play("reward", "RewardRequest", "RewardVerify");
    }

    @Test
    public void insertAdReportsNoRewardVerify() throws Exception {
        play("insert", "InsertRequest");
    }

    @Test
    public void backendErrorToastsAndFinishesAfter600ms() throws Exception {
        // A null bean makes getAdBean answer 500.
        AdsKindContainerActivity a = run(null);
        loop(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
        // The activity is still open 300 ms of looper time after the toast and has finished by 700
        // ms. Finishing is therefore scheduled after 300 ms and no later than 700 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(a.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unsupportedTypeFinishesWithoutAd() throws Exception {
        AdsKindContainerActivity a = run("{\"ad_slot_id\":\"s1\",\"ad_type\":\"banner\"}");
        loop(a::isFinishing);
        after(700);
        assertTrue(a.isFinishing());
        assertEquals("不支持的广告类型", ShadowToast.getTextOfLatestToast());
        // Only getAdBean was called: an unknown ad type leads to no ad request and no event
        // reports.
        assertEquals(Set.of(GET), got);
    }

    @Test
    public void loadFailureMinusOneIsNotReportedButFinishes() throws Exception {
        // Without ad_slot_id, the reward request is still reported, with an empty key, but the
        // load failure that follows adds no report.
        AdsKindContainerActivity a = run("{\"ad_type\":\"reward\"}");
        loop(() -> ShadowToast.getTextOfLatestToast() != null);
        after(700);
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(Set.of(GET, ev("", "RewardRequest")), got);
    }
}
