/*
 * Runs each ApiProvider facade against a MockWebServer under Robolectric and checks both sides of
 * the call: the value handed to the callback and the request the server recorded. go queues a
 * response, fires the call and pumps the main looper until a callback stores a result. req then
 * checks the path, built as /group/method, and the form body. Callbacks must run on the main
 * looper, so delivery on any other thread fails the assertion in main.
 */
package app.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.*;
import com.app.model.protocol.bean.*;
import impl.ApiClient;
import java.util.function.Consumer;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    MockWebServer server = new MockWebServer();
    /**
     * Set by whichever callback fires: the parsed object on success, or the failure code boxed as
     * an Integer; null means nothing has arrived yet.
     */
    Object got;

    @Before public void up() {
        // Points ApiClient at the mock server's root before every test, so request paths start
        // with /.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After public void down() throws Exception { server.shutdown(); }

    MockResponse ok(String body) { return new MockResponse().setBody(body); }

    /**
     * A null response queues nothing, which lets a test reach a stopped or invalid server.
     */
    Object go(MockResponse m, Consumer<RequestDataCallback> call) throws Exception {
        if (m != null) server.enqueue(m);
        got = null;
        call.accept(new RequestDataCallback<Object>() {
            public void dataCallback(Object o) { main(); got = o; }
            public void onFailure(int code, String s) { main(); got = code; }
        });
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds; got
        // stays null if no callback came.
        for (int i = 0; got == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got;
    }

    void main() { assertSame(Looper.getMainLooper(), Looper.myLooper()); }

    void req(String path, String body) throws Exception {
        // Waits up to 5 seconds for the request the server recorded.
        RecordedRequest r = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(path, r.getPath());
        assertEquals(body, r.getBody().readUtf8());
    }

    @Test public void family() throws Exception {
        assertTrue(go(ok("{}"), c -> ApiProvider.getFamilyApi().listFamilyMembers(1, "f", new UserListP(), c)) instanceof UserListP);
        // Parameters form a URL-encoded form body in call order; the empty UserListP is sent as
        // {}, encoded to %7B%7D.
        req("/family/listFamilyMembers", "page=1&familyId=f&userListP=%7B%7D");
    }

    @Test public void gift() throws Exception {
        assertTrue(go(ok("{}"), c -> ApiProvider.getGiftApi().getGift("7", c)) instanceof Gift);
        req("/gift/getGift", "giftId=7");
    }

    @Test public void groupChat() throws Exception {
        assertTrue(go(ok("{}"), c -> ApiProvider.getGroupChatApi().sendGroupMessage("g", "hi", c)) instanceof Chat);
        req("/groupchat/sendGroupMessage", "groupId=g&content=hi");
    }

    @Test public void call() throws Exception {
        assertTrue(go(ok("{}"), c -> ApiProvider.getCallApi().getCloseInfo("a", "c", c)) instanceof Close);
        req("/call/getCloseInfo", "type=a&channelId=c");
    }

    @Test public void userList() throws Exception {
        assertTrue(go(ok("{}"), c -> ApiProvider.getUserListApi().getUserById("5", c)) instanceof User);
        req("/userlist/getUserById", "id=5");
    }

    @Test public void redPacket() throws Exception {
        assertTrue(go(ok("{}"), c -> ApiProvider.getRedPacketApi().sendRedPacket("9", c)) instanceof RedPacket);
        req("/redpacket/sendRedPacket", "id=9");
    }

    @Test public void liveRoom() throws Exception {
        // Checks that fields are really parsed, not just that the type matches: progress_bar 40 in
        // the JSON must reach the bean.
        assertEquals(40, ((AirDropListP) go(ok("{\"progress_bar\":40}"), c -> ApiProvider.getLiveRoomApi().getAirDrop("room", "1", 2, c))).progress_bar);
        req("/liveroom/getAirDrop", "scene=room&sceneId=1&level=2");
    }

    @Test public void appContext() {
        assertSame(RuntimeEnvironment.getApplication(), ApiProvider.getAppContext());
    }

    @Test public void failures() throws Exception {
        // An HTTP error passes its status code on, while an unparseable body, a stopped server and
        // a bad base URL each report -1.
        assertEquals(500, go(new MockResponse().setResponseCode(500), c -> ApiProvider.getGiftApi().getGift("7", c)));
        assertEquals(-1, go(ok("oops"), c -> ApiProvider.getGiftApi().getGift("7", c)));
        // After shutdown nothing is queued, so the next call cannot connect.
        server.shutdown();
        assertEquals(-1, go(null, c -> ApiProvider.getGiftApi().getGift("7", c)));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "bad");
        assertEquals(-1, go(null, c -> ApiProvider.getGiftApi().getGift("7", c)));
    }

    @Test public void noCallback() throws Exception {
        server.enqueue(ok("{}"));
        // With no callback the request must still go out, which req confirms from the server side.
        ApiProvider.getGroupChatApi().leaveGroupChat("g");
        req("/groupchat/leaveGroupChat", "groupId=g");
    }

    @Test public void configValue() throws Exception {
        ConfigApi api = ApiProvider.getConfigApi();
        server.enqueue(ok("{\"value\":\"v\"}"));
        // getConfigValue returns directly, with no callback; the key is sent under the parameter
        // name test.
        assertEquals("v", api.getConfigValue("k", "d"));
        req("/config/getConfigValue", "test=k");
        server.enqueue(ok("{}"));
        // Both a body without a value field and a 500 response fall back to the given default.
        assertEquals("d", api.getConfigValue("k", "d"));
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("d", api.getConfigValue("k", "d"));
    }
}
