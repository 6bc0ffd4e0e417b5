package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.LocalMusicAdapter;
import app.rtc.ChannelInfo;
import app.rtc.RtcWorker;
import com.app.model.protocol.bean.AirDropActivities;
import com.google.gson.Gson;
import k.i.w.i.m.airdrop.AirDropDialog;
import mediastore.MediaStoreStub;

import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;
import impl.ApiClient;
import k.i.w.i.m.ads.reward.AdsKindContainerActivity;
import presenter.AdsKindPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way the host does: Robolectric creates impl.AppContext from the manifest and
 * launches the ad screen against the backend stand-in (stubs/backend), printing what happens.
 * Run: mvn -B test -Dtest=AppStart#start -Dsurefire.failIfNoSpecifiedTests=false [-Dscene=...]
 * The other starts do a host screen's part: #airDrop, #music and #voice (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console, so the app's own logs interleave with the
        // prints below.
        ShadowLog.stream = System.out;
        // The relative path is resolved against the working directory.
        BackendStub backend = new BackendStub(new File("stubs/backend"), System.out);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.url());
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend stand-in at " + backend.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsKindContainerActivity.class)
                .putExtra(AdsKindPresenter.EXTRA_SCENE, System.getProperty("scene", "daily_task"));
        ActivityController<AdsKindContainerActivity> screen =
                Robolectric.buildActivity(AdsKindContainerActivity.class, intent).setup();
        // Allows up to 10 s of real time. Each step advances looper time by 50 ms and sleeps 50
        // ms, so both delayed posts and network replies can land. The loop exits early once the
        // screen finishes.
        long end = System.currentTimeMillis() + 10_000;
        while (!screen.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("screen: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        System.out.println("screen: " + (screen.get().isFinishing() ? "finished" : "still open"));
        screen.pause().stop().destroy();
        Thread.sleep(300);
        backend.stop();
    }

    /** A room screen opens the room's air-drop against the backend stand-in, then taps another level. */
    @Test
    public void airDrop() throws Exception {
        BackendStub backend = new BackendStub(new File("stubs/backend"), System.out);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.url());
        int level = Integer.parseInt(System.getProperty("level", "1"));
        AirDropDialog dialog = new AirDropDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.create();
        dialog.update("room", System.getProperty("room", "42"),
                new Gson().fromJson("{drop_config:{level:" + level + "}}", AirDropActivities.class));
        awaitAirDrop(dialog, dialog::show);
        // level % 3 indexes the tabs from zero, so it taps the tab after the starting one. For
        // example, level 1 taps tvLevel2, 2 taps tvLevel3 and 3 taps tvLevel1. A negative level
        // gives a negative index and throws.
        awaitAirDrop(dialog, new TextView[]{dialog.tvLevel1, dialog.tvLevel2, dialog.tvLevel3}[level % 3]::performClick);
        backend.stop();
    }

    /**
     * Clears the rule URL, runs the action, then idles the looper until an answer sets the URL
     * again or 5 s pass. It then prints the tabs, the gifts, the top users and the rule. A gift is
     * listed only when its title is VISIBLE and its image isShown, meaning that view and all its
     * ancestors are visible.
     */
    private static void awaitAirDrop(AirDropDialog dialog, Runnable action) throws InterruptedException {
        dialog.setRuleUrl(null);
        action.run();
        for (long end = System.currentTimeMillis() + 5000; dialog.getRuleUrl() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder gifts = new StringBuilder();
        for (String slot : new String[]{"big_gift", "small_gift_01", "small_gift_02", "small_gift_03", "small_gift_04"}) {
            TextView name = dialog.findViewById(id("tv_iv_" + slot + "_title"));
            if (name.getVisibility() == View.VISIBLE && dialog.findViewById(id("iv_" + slot)).isShown()) {
                gifts.append(" [").append(name.getText()).append(' ')
                        .append(((TextView) dialog.findViewById(id("tv_iv_" + slot + "_tip"))).getText()).append(']');
            }
        }
        System.out.println("air-drop: tabs " + dialog.tvLevel1.getText() + " | " + dialog.tvLevel2.getText() + " | "
                + dialog.tvLevel3.getText() + "; gifts" + gifts + "; top users " + dialog.tvTop1Name.getText() + ", "
                + dialog.tvTop2Name.getText() + ", " + dialog.tvTop3Name.getText() + "; rule " + dialog.getRuleUrl());
    }

    /**
     * Resolves a view id by name in package k.i.w.i.ads. getIdentifier returns 0 when no such id
     * exists.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "k.i.w.i.ads");
    }

    /** The music screen lists the media store's songs, then a row is tapped. */
    @Test
    public void music() {
        MediaStoreStub media = Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        // Each entry is title:duration in ms, split at the last colon so a title may itself
        // contain colons. For example, "Rain:241000" gives title Rain, 241000 ms and path
        // /music/Rain.mp3. An empty entry, as between two commas or from an empty property, is
        // skipped. An entry without a colon makes substring throw.
        for (String song : System.getProperty("songs", "Morning Light:185900,Rain:241000,Night Drive:59000").split(",")) {
            if (song.isEmpty()) continue;
            String title = song.substring(0, song.lastIndexOf(':'));
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.TITLE, title);
            row.put(MediaStore.Audio.Media.DURATION, Long.parseLong(song.substring(song.lastIndexOf(':') + 1)));
            row.put(MediaStore.Audio.Media.DATA, "/music/" + title + ".mp3");
            media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LocalMusicAdapter adapter = new LocalMusicAdapter();
        adapter.setListener(new LocalMusicAdapter.Listener() {
            public void onItemClick(int position) { System.out.println("listener: onItemClick(" + position + ")"); }
            public void onDeleteClick(int position) { System.out.println("listener: onDeleteClick(" + position + ")"); }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs pending main-thread work, including layout, so the rows exist as children before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows that were laid out are printed, which can be fewer than the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row: " + text(row, k.i.w.i.m.music_manage.R.id.tv_num) + ". "
                    + text(row, k.i.w.i.m.music_manage.R.id.tv_name) + " " + text(row, k.i.w.i.m.music_manage.R.id.tv_duration));
        }
        // This is an adapter position. findViewHolderForAdapterPosition gives null when that row
        // does not exist or is not laid out.
        int click = Integer.parseInt(System.getProperty("click", "1"));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(click);
        System.out.println("click row " + click + (holder == null ? ": no such row" : ""));
        if (holder != null) holder.itemView.performClick();
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /** A voice room's worker joins a channel, mutes, sets the volume, leaves and exits on the engine stand-in. */
    @Test
    public void voice() throws Exception {
        RtcWorker worker = new RtcWorker(RuntimeEnvironment.getApplication(), System.getProperty("appId", "demo-app"), 1,
                (action, code, reason, param) -> System.out.println("event: action " + action + ", code " + code + ", reason \"" + reason + "\""));
        // The worker is a Thread, as join and isAlive below show. It is started and waited on
        // before any channel call is made.
        worker.start();
        worker.waitUntilReady();
        ChannelInfo channel = new ChannelInfo();
        channel.channelName = System.getProperty("channel", "room-42");
        channel.uid = Integer.parseInt(System.getProperty("uid", "7"));
        worker.joinChannel(channel);
        worker.muteLocalAudio(true);
        worker.setVolume(Integer.parseInt(System.getProperty("volume", "80")));
        // Waits until the join, mute and volume calls have been handled on the worker thread
        // before the engine's fields are read.
        awaitWorker(worker);
        if (worker.engine == null) System.out.println("engine: not created");
        else System.out.println("engine after join: channel " + worker.engine.channelName + ", uid " + worker.engine.uid
                + ", muted " + worker.engine.localAudioMuted + ", volume " + worker.engine.playbackVolume);
        worker.leaveChannel();
        awaitWorker(worker);
        // The stub engine's leaveChannel only sets channelName to null, so a successful leave
        // prints null.
        if (worker.engine != null) System.out.println("engine after leave: channel " + worker.engine.channelName);
        worker.exit();
        // Waits at most 5 s for the thread to end; isAlive then shows whether exit took effect.
        worker.join(5000);
        System.out.println("worker: " + (worker.isAlive() ? "still running" : "exited"));
    }

    /** Returns once the worker thread has handled everything posted to it before. */
    private static void awaitWorker(RtcWorker worker) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The handler runs its queue in order, so the countdown happens only after the work posted
        // before it. If the latch is not released within 5 s, await returns anyway and its result
        // is ignored.
        worker.handler.post(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }
}
