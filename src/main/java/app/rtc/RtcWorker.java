/*
 * Owns an Agora RtcEngine on its own thread with its own Looper. Most operations first call
 * dispatchIfNeeded. From another thread, that call posts a Message to RtcHandler and returns, and
 * the handler replays the operation here, so those engine calls run only on this thread. The
 * engine is created lazily by initEngine, and negative results go to the RtcEventHandler through
 * checkResult. Callers must start() the thread and wait with waitUntilReady(), because handler
 * stays null until run() creates it. exit() destroys the engine and ends the loop.
 */
package app.rtc;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.app.util.FileUtil;
import com.app.util.MLog;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

public class RtcWorker extends Thread {

    public static String TAG = RtcWorker.class.getName();

    /**
     * Volatile so that waitUntilReady on another thread sees the value set at the end of run's
     * setup.
     */
    public volatile boolean ready;
    public RtcHandler handler;

    public RtcEngine engine;
    public String appId = null;

    /**
     * Set only on a successful join or switch and cleared by leaveChannel. It also stores the mute
     * and speakerphone state applied to it.
     */
    public ChannelInfo currentChannel = null;

    /**
     * Built in the constructor around the listener and set to null by exit(); calls that use it
     * without a null check need it non-null.
     */
    public RtcEventHandler callback = null;

    public boolean joined = false;

    public int retryCount = 0;

    public int clientRole = 0;

    /**
     * Returned by getRole. It defaults to 1 through the shorter constructor and is set to 0 by
     * exit().
     */
    public int state = 1;

    public final Context context;

    public RtcWorker(Context context, String appId, int clientRole, RtcEventListener rtcEventListener) {

        this(context, appId, clientRole, 1, rtcEventListener);
    }

    public RtcWorker(Context context, String appId, int clientRole, int state, RtcEventListener rtcEventListener) {

        this.context = context;
        this.appId = appId;
        this.clientRole = clientRole;
        this.state = state;
        isSetup = true;
        // The callback exists before any engine, because initEngine passes it to RtcEngine.create.
        callback = new RtcEventHandler(rtcEventListener, this);
    }

    public void configureAudioEngine() {

        // Called only from initEngine, right after the engine is created, so it needs a non-null
        // engine.
        engine.setAudioProfile(4, 0);
        engine.setChannelProfile(0);
    }

    public synchronized void joinChannel(ChannelInfo channelInfo) {

        // From another thread, this posts code 8208 with channelInfo and returns at once.
        // RtcHandler then calls joinChannel again on the worker thread, where this check passes.
        if (!dispatchIfNeeded(8208, -1, channelInfo)) {
            return;
        }

        // Comparing names needs currentChannel.channelName to be non-null whenever currentChannel
        // is set.
        if (currentChannel != null && currentChannel.channelName.equals(channelInfo.channelName) && joined) {
            /*
             * 如果:当前channel不为空且channel名称相同以及已加入房间则返回,不赋值..
             */
            return;
        }
        /*
         * 否则:先禁用最后一公里测试,设置事件通知,初始化通讯引擎
         */
        disableLastmileTest();
        callback.notifyEvent(
                1,
                channelInfo.uid,
                "");
        initEngine();

        if (engine != null) {
            // A no-op hook here that a subclass may override. It runs before the engine join and
            // is given channelInfo.mode and remote.
            onChannelJoined(channelInfo.mode, channelInfo.remote);
            int ret = engine.joinChannel(channelInfo.token, channelInfo.channelName, "OpenVCall", channelInfo.uid);
            if (ret == 0) {
                currentChannel = channelInfo;
                joined = true;
                // Runs on each successful join, so the counter advances with every success rather
                // than with failures.
                retryJoin();
            }
            // A negative ret is reported as an error event, while currentChannel and joined keep
            // their previous values.
            checkResult(ret);
            MLog.i(TAG, "joinChannel " + channelInfo.channelName + " " + channelInfo.uid);
        } else {
            MLog.e(TAG, "joinChannel :rtc init error ,null");
        }
    }

    /**
     * Counts up to 3 calls. The fourth call resets the count to 0 and reports event 31 with the
     * reason "try 3 times", and the cycle then starts again.
     */
    public final void retryJoin() {

        if (retryCount < 3) {
            retryCount++;
        } else {
            retryCount = 0;
            callback.notifyEvent(
                    31,
                    -1,
                    "try 3 times");
        }
    }

    /**
     * Unlike joinChannel, this has no same-channel shortcut, does not stop the last-mile test and
     * does not touch the retry count.
     */
    public void switchChannel(ChannelInfo channelInfo) {

        if (!dispatchIfNeeded(8213, -1, channelInfo)) {
            return;
        }
        callback.notifyEvent(
                1,
                channelInfo.uid,
                "");
        initEngine();
        if (engine != null) {
            int ret = engine.switchChannel(channelInfo.token, channelInfo.channelName);
            if (ret == 0) {
                currentChannel = channelInfo;
                joined = true;
            }
            checkResult(ret);
            MLog.i(TAG, "switchChannel " + channelInfo.channelName + " " + channelInfo.uid);
        } else {
            MLog.e(TAG, "switchChannel :rtc init error ,null");
        }
    }

    public boolean isJoined() {

        return joined;
    }

    public synchronized void leaveChannel() {

        // Placed before the dispatch check, so it also runs on the calling thread, and an
        // off-thread call clears the count twice.
        retryCount = 0;
        if (!dispatchIfNeeded(8209, -1, null)) {
            return;
        }
        disableLastmileTest();

        /*
         * 调用leaveChannel,成功则清除已加入标识,检测返回结果..
         */
        if (engine != null) {
            int ret = engine.leaveChannel();
            if (ret == 0) {
                joined = false;
            }
            checkResult(ret);
        }
        // Cleared even if the engine is null or leaving fails; in that case joined stays as it
        // was.
        currentChannel = null;
        MLog.d(TAG, "leaveChannel ");
    }


    public synchronized void muteLocalAudio(boolean mute) {

        if (!dispatchIfNeeded(8226, -1, mute)) {
            return;
        }
        initEngine();
        if (engine != null) {
            // On success the flag is stored in the current channel and reported as event 28 with
            // "1" or "0". Otherwise the error code is reported instead.
            int ret = engine.muteLocalAudioStream(mute);
            if (ret == 0) {
                if (currentChannel != null) {
                    currentChannel.localAudioMuted = mute;
                }
                if (callback != null) {
                    callback.notifyEvent(
                            28,
                            -1,
                            mute ? "1" : "0");
                }
            } else {
                checkResult(ret);
            }
        }
    }

    /**
     * With no channel, this reports unmuted, whatever the engine state.
     */
    public boolean isLocalAudioMuted() {
        if (currentChannel == null) {
            return false;
        }
        return currentChannel.localAudioMuted;
    }

    public synchronized void muteRemoteAudio(int uid, boolean mute) {

        if (!dispatchIfNeeded(8227, uid, mute)) {
            return;
        }
        initEngine();
        if (engine != null) {
            MLog.i("本地静音:" + mute);
            // uid reaches here through msg.arg1 when the call was dispatched from another thread.
            int ret = engine.muteRemoteAudioStream(uid, mute);
            checkResult(ret);
        }
    }

    public synchronized void muteAllRemoteAudio(boolean mute) {

        if (!dispatchIfNeeded(8229, -1, mute)) {
            return;
        }
        initEngine();
        if (engine != null) {
            MLog.i("接收远端所有音频流: " + mute);
            int ret = engine.muteAllRemoteAudioStreams(mute);
            checkResult(ret);
        }
    }

    public synchronized void setSpeakerphoneEnabled(boolean speaker) {

        if (!dispatchIfNeeded(8212, -1, speaker)) {
            return;
        }

        initEngine();
        if (engine != null) {
            // The channel's speakerphone flag changes only when the engine accepts the change.
            int ret = engine.setEnableSpeakerphone(speaker);
            if (ret == 0) {
                if (currentChannel != null) {
                    currentChannel.speakerphone = speaker;
                }
            }
            checkResult(ret);
        }
    }

    public synchronized void setAudioEnabled(boolean status) {


    }

    public synchronized void setVolume(int volume) {

        if (!dispatchIfNeeded(4115, -1, volume)) {
            return;
        }
        initEngine();
        if (engine != null) {
            // The volume is passed to the engine unchanged.
            int ret = engine.adjustPlaybackSignalVolume(volume);
            checkResult(ret);
        }
    }

    /**
     * Not synchronized, unlike the join and mute methods. The mixing and relay methods rely only
     * on the thread dispatch.
     */
    public void startAudioMixing(AudioMixingOption audioMixingOption) {

        if (!dispatchIfNeeded(4128, -1, audioMixingOption)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.startAudioMixing(
                    audioMixingOption.getFilePath(),
                    audioMixingOption.isLoopback(),
                    audioMixingOption.isReplace(),
                    audioMixingOption.getCycle());
            checkResult(ret);
        }
    }

    public void stopAudioMixing() {

        if (!dispatchIfNeeded(4119, -1, null)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.stopAudioMixing();
            checkResult(ret);
        }
    }

    public void pauseAudioMixing() {

        if (!dispatchIfNeeded(4120, -1, null)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.pauseAudioMixing();
            checkResult(ret);
        }
    }

    public void resumeAudioMixing() {

        if (!dispatchIfNeeded(4121, -1, null)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.resumeAudioMixing();
            checkResult(ret);
        }
    }

    public void adjustAudioMixingVolume(int volume) {

        if (!dispatchIfNeeded(4130, -1, volume)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.adjustAudioMixingVolume(volume);
            checkResult(ret);
        }
    }

    public void setAudioMixingPosition(int pos) {

        if (!dispatchIfNeeded(4129, -1, pos)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.setAudioMixingPosition(pos);
            checkResult(ret);
        }
    }

    public void startChannelRelay(ChannelMediaRelayConfiguration configuration) {

        if (!dispatchIfNeeded(4116, -1, configuration)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.startChannelMediaRelay(configuration);
            checkResult(ret);
        }
    }

    public void updateChannelRelay(ChannelMediaRelayConfiguration configuration) {

        if (!dispatchIfNeeded(4118, -1, configuration)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.updateChannelMediaRelay(configuration);
            checkResult(ret);
        }
    }

    public void stopChannelRelay() {

        if (!dispatchIfNeeded(4117, -1, null)) {
            return;
        }
        initEngine();
        if (engine != null) {
            int ret = engine.stopChannelMediaRelay();
            checkResult(ret);
        }
    }

    /**
     * Reads the engine directly on the caller's thread without dispatching, and returns 0 before
     * the engine exists.
     */
    public int getAudioMixingDuration() {

        int duration = 0;
        if (engine != null) {
            duration = engine.getAudioMixingDuration();
        }
        return duration;
    }

    public int getAudioMixingPosition() {

        int position = 0;
        if (engine != null) {
            position = engine.getAudioMixingCurrentPosition();
        }
        return position;
    }

    public void exit() {

        if (!dispatchIfNeeded(4112, -1, null)) {
            return;
        }

        // ready is cleared first, so waitUntilReady blocks again until a new run() finishes its
        // setup.
        ready = false;
        MLog.d(TAG, "exit() > start");
        RtcEngine.destroy();

        // Releasing the handler makes any still-queued message drop instead of reaching the
        // destroyed engine.
        handler.release();
        callback.release();

        // This is the worker's own Looper, because dispatchIfNeeded guaranteed this thread. quit()
        // discards pending messages and lets run() return.
        Looper.myLooper().quit();
        handler = null;
        callback = null;
        isSetup = true;
        joined = false;
        state = 0;
        MLog.d(TAG, "exit() > end");
    }

    @Override
    public void run() {

        MLog.i(TAG, "start to run");
        // The Looper must be prepared before createHandler, because RtcHandler binds to the
        // current thread's Looper.
        Looper.prepare();
        handler = createHandler();
        // ready is set only after both handler and engine exist, so released waiters can dispatch
        // at once.
        initEngine();/*
         * 初始化并配置音频引擎..
         */
        ready = true;
        Looper.loop();
        MLog.i(TAG, "run end");
    }

    public RtcHandler createHandler() {

        return new RtcHandler(this);
    }

    public boolean initEngine() {

        // If create throws, engine stays null and false is returned. Each later operation then
        // tries initEngine again.
        if (engine == null) {
            /*
             * 获取缓存路径下的日志文件,删除旧日志后创建引擎,
             * 并设置音量提示、日志文件与连接参数...
             */
            String cacheLogPath = FileUtil.getCachePath() + "/agorasdk.log";

            try {
                MLog.i("agora appid", appId + " " + context + " " + callback);
                // The old log is removed before the engine is created, so setLogFile starts from
                // an empty file.
                FileUtil.deleteFile(cacheLogPath);
                engine = RtcEngine.create(context, appId, callback);
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e(e.getMessage());

                if (callback != null) {
                    callback.notifyEvent(-1, -1, e.getMessage());
                }
                return false;
            }
            configureAudioEngine();
            // Requests volume reports every 1000 ms.
            engine.enableAudioVolumeIndication(1000, 3, true);
            engine.setLogFile(cacheLogPath);
            engine.setParameters("{\"rtc.connection_timeout_period\":20000}");
            engine.enableWebSdkInteroperability(true);
        }
        return true;
    }

    public void launchActivity(Class<?> targetActivity) {
        if (callback == null) {
            return;
        }
        callback.launchActivity(targetActivity);
    }

    public void launchActivityForResult(Class<?> targetActivity, RtcEventListener eventListener) {
        if (callback == null) {
            return;
        }
        callback.launchActivityForResult(targetActivity, eventListener);
    }

    public void setEventListener(RtcEventListener eventListener) {
        // Must not be called after exit(), because callback is null by then.
        callback.setEventListener(eventListener);
    }


    public final synchronized void enableLastmileTest() {

        if (!dispatchIfNeeded(4113, -1, null)) {
            return;
        }
        initEngine();
        if (engine != null) {
            engine.enableLastmileTest();
        }
    }

    /**
     * Unlike the other operations, this skips initEngine, so no engine is created just to stop a
     * test.
     */
    public final synchronized void disableLastmileTest() {

        if (!dispatchIfNeeded(4114, -1, null)) {
            return;
        }
        if (engine != null) {
            engine.disableLastmileTest();
        }
    }

    public int getRole() {
        return state;
    }

    public int getErrorCode() {
        return -1;
    }

    /**
     * A negative code becomes event 15 with the code as text; for example, -2 is reported as "-2".
     * Zero and positive values are not reported.
     */
    public final void checkResult(int ret) {
        if (ret < 0) {
            callback.notifyEvent(
                    15,
                    -1,
                    String.valueOf(ret));
        }
    }

    public boolean isSetup = true;

    /**
     * Empty hooks for subclasses. The handler's code 8228 routes to onRemoteMuteChanged.
     */
    public void onChannelJoined(String channel, boolean remote) {
    }

    public void onRemoteMuteChanged(int uid, boolean muted) {
    }

    public void onUserOffline(int uid) {
    }

    /**
     * Returns true only on the worker thread, meaning "run now". From any other thread it queues
     * the call and returns false, and the caller then returns.
     */
    public boolean dispatchIfNeeded(int action, int subAction, Object object) {
        if (Thread.currentThread() != this) {
            MLog.w(TAG, "worker thread asynchronously ");
            // handler is null before run() and after exit(), so calling from another thread at
            // those times throws.
            handler.sendMessage(obtainMessage(action, subAction, object));
            return false;
        }
        return true;
    }

    public final Message obtainMessage(int action, int subAction, Object object) {

        // Takes a pooled Message already targeted at handler, so sendMessage delivers it to this
        // thread.
        Message msg = handler.obtainMessage();
        msg.obj = object;
        msg.arg1 = subAction;
        msg.what = action;
        return msg;
    }

    public final void waitUntilReady() {

        // Polls every 20 ms and logs each pass. An interrupt is printed and waiting continues, so
        // this never returns if run() never finishes its setup.
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MLog.d(TAG, "wait for " + RtcWorker.class.getSimpleName());
        }
    }
}
