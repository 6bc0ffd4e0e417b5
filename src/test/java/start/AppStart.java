package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

/**
 * Starts the app the way the host does: Robolectric creates impl.AppContext from the manifest and
 * launches the ad screen against the backend stand-in (stubs/backend), printing what happens.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dscene=...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        BackendStub backend = new BackendStub(new File("stubs/backend"), System.out);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.url());
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend stand-in at " + backend.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsKindContainerActivity.class)
                .putExtra(AdsKindPresenter.EXTRA_SCENE, System.getProperty("scene", "daily_task"));
        ActivityController<AdsKindContainerActivity> screen =
                Robolectric.buildActivity(AdsKindContainerActivity.class, intent).setup();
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
}
