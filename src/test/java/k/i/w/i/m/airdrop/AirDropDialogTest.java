/*
 * Exercises the air-drop dialog against a MockWebServer that answers the getAirDrop call. open
 * points the API client at the server, creates the dialog for room 9 at level 2 with level 1
 * marked boomed, and shows it. Every later reload goes through step, which queues an answer,
 * clears the rule URL, performs the action, checks the request path and waits until the dialog
 * stores the new rule URL. Assertions then read the texts, visibilities, widths and background
 * resources of the dialog's views.
 */
package k.i.w.i.m.airdrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.util.DisplayHelper;
import com.google.gson.Gson;
import impl.ApiClient;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirDropDialogTest {
    /**
     * Three gifts and two top users at progress 33, written with unquoted keys and single quotes.
     * step wraps this in braces next to a rule_url.
     */
    static final String BELOW = "progress_bar:33,reward_list:[{name:'Big',bgcolor:'#FF0000',reward_text:'x10'},"
            + "{name:'S1',reward_mark_bgcolor:'#00FF00',reward_mark:'new'},{name:'S2',reward_text:'x2',reward_mark:'hot'}],top_users:[{nickname:'Ann'},{nickname:'Bob'}]";
    MockWebServer server = new MockWebServer();
    AirDropDialog d;
    boolean sent;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    String step(String json, Runnable action) throws Exception {
        // Every queued answer carries rule_url, so a non-null getRuleUrl afterwards shows that
        // this answer was applied.
        server.enqueue(new MockResponse().setBody("{rule_url:'http://h/rule'," + json + "}"));
        // Clearing the rule URL first makes the wait below detect the new answer rather than the
        // one before it.
        d.setRuleUrl(null);
        action.run();
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/liveroom/getAirDrop", r.getPath());
        // Idles the main looper every 10 ms until the answer is applied or 5 s pass. The final
        // idle runs anything the applied answer posted.
        for (long end = System.currentTimeMillis() + 5000; d.getRuleUrl() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the raw request body, which the tests match against the expected form fields.
        return r.getBody().readUtf8();
    }

    String open(String json) throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        d = new AirDropDialog(Robolectric.buildActivity(Activity.class).setup().get());
        d.create();
        d.update("room", "9", new Gson().fromJson("{drop_config:{level:2},levels:[{level:1,boomed:true}]}", AirDropActivities.class));
        return step(json, d::show);
    }

    String t(int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    int v(int id) {
        return d.findViewById(id).getVisibility();
    }

    Runnable click(int id) {
        return () -> d.findViewById(id).performClick();
    }

    int bg(int id) {
        // Uses Robolectric's shadow to get the resource id the background was created from, so
        // boom and unboom icons can be told apart.
        return shadowOf(d.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensAndDrawsBelow100() throws Exception {
        // The level sent is the one from drop_config in the update data, 2.
        assertEquals("scene=room&sceneId=9&level=2", open(BELOW));
        assertEquals("Big", t(R.id.tv_iv_big_gift_title));
        assertEquals("x10", t(R.id.tv_iv_big_gift_tip));
        assertEquals("S1", t(R.id.tv_iv_small_gift_01_title));
        assertEquals("new", t(R.id.tv_small_gift_mark_01));
        assertEquals(View.GONE, v(R.id.tv_iv_small_gift_01_tip));
        assertEquals("x2", t(R.id.tv_iv_small_gift_02_tip));
        assertEquals("hot", t(R.id.tv_small_gift_mark_02));
        // The list has no third small gift, so that slot is INVISIBLE: hidden, but still taking
        // its layout space.
        assertEquals(View.INVISIBLE, v(R.id.fl_small_gift_03));
        assertEquals("Ann", t(R.id.tv_top_1_name));
        assertEquals("Bob", t(R.id.tv_top_2_name));
        // A missing third top user shows the placeholder text.
        assertEquals("- -", t(R.id.tv_top_3_name));
        assertEquals(View.GONE, v(R.id.cl_uses_container));
        // progress_bar 33 must give a bar width of 107 dp in pixels.
        assertEquals(DisplayHelper.dp2px(107), d.findViewById(R.id.iv_pb).getLayoutParams().width);
        // Level 2 has no boomed entry in levels, so the selected tab shows the unboomed suffix.
        assertEquals("Lv2(未引爆)", t(R.id.iv_level_02));
    }

    @Test
    public void switchesLevel() throws Exception {
        open(BELOW);
        // A slow level-3 answer, delayed 300 ms and carrying a different rule_url and progress
        // 100, is queued first. The later level-1 click must win, so the late answer must not
        // overwrite the dialog's state.
        server.enqueue(new MockResponse().setBody("{rule_url:'old',progress_bar:100}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        click(R.id.iv_level_03).run();
        server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(step(BELOW, click(R.id.iv_level_01)).endsWith("level=1"));
        // Gives the delayed level-3 answer time to arrive and be posted before the state is
        // checked.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/rule", d.getRuleUrl());
        assertEquals(View.GONE, v(R.id.cl_uses_container));
        // Level 1 was marked boomed in the update data and level 2 was not.
        assertEquals(R.mipmap.icon_airdrop_boom, bg(R.id.iv_level_01));
        assertEquals(R.mipmap.icon_airdrop_unboom, bg(R.id.iv_level_02));
        // With level 1 selected, neither tab carries the suffix that level 2 showed while it was
        // selected.
        assertEquals("Lv1", t(R.id.iv_level_01));
        assertEquals("Lv2", t(R.id.iv_level_02));
    }

    @Test
    public void at100ListsUsersOrEmpty() throws Exception {
        // At progress 100 the dialog shows a user list in place of the progress bar.
        open("progress_bar:100,users:[{nickname:'U1'},{nickname:'U2'}]");
        RecyclerView rv = d.findViewById(R.id.rv_users);
        assertEquals(View.GONE, v(R.id.rl_pb_schedule));
        assertEquals(View.GONE, v(R.id.tv_user_empty));
        assertEquals(2, rv.getAdapter().getItemCount());
        // Two child views show the list was laid out, not only given data.
        assertEquals(2, rv.getChildCount());
        // Reloading with an empty users list must show the empty text and remove the rows.
        step("progress_bar:100,users:[]", click(R.id.iv_level_03));
        assertEquals(View.VISIBLE, v(R.id.tv_user_empty));
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void helpOpensRuleAndSendGiftCloses() throws Exception {
        open(BELOW);
        d.findViewById(R.id.iv_help).performClick();
        // Help must start an ACTION_VIEW intent for the rule URL from the last answer.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://h/rule", i.getDataString());
        // Tapping send gift must both dismiss the dialog and call the listener.
        d.setGiftSendListener(() -> sent = true);
        d.findViewById(R.id.tv_send_gift).performClick();
        assertFalse(d.isShowing());
        assertTrue(sent);
    }
}
