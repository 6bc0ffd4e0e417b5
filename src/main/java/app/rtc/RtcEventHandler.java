/*
 * Ties a worker to a replaceable listener, and events go to whichever listener is current. release
 * drops the listener. launchActivityForResult swaps a new listener in before opening a screen, so
 * that screen's events reach it.
 */
package app.rtc;

import android.content.Intent;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The engine's event handler of one worker; it passes the worker's events on to the listener.
 */
public class RtcEventHandler extends IRtcEngineEventHandler {
    private RtcEventListener listener;
    private final RtcWorker worker;

    public RtcEventHandler(RtcEventListener listener, RtcWorker worker) {
        this.listener = listener;
        this.worker = worker;
    }

    public void notifyEvent(int action, int uid, String reason) {
        RtcUtil.notifyListener(listener, action, uid, reason, null);
    }

    public void release() {
        listener = null;
    }

    public void setEventListener(RtcEventListener listener) {
        this.listener = listener;
    }

    public void launchActivity(Class<?> targetActivity) {
        // NEW_TASK lets the start succeed when the worker's context is not an activity.
        worker.context.startActivity(new Intent(worker.context, targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void launchActivityForResult(Class<?> targetActivity, RtcEventListener eventListener) {
        setEventListener(eventListener);
        launchActivity(targetActivity);
    }
}
