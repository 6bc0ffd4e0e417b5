package app.rtc;

public final class RtcUtil {

    /**
     * Hands the event to the listener, if there is one.
     */
    public static void notifyListener(
            RtcEventListener rtcEngineEventListener,
            int action,
            int errorCode,
            String reason,
            RtcParam parameter) {
        if (rtcEngineEventListener != null) {
            rtcEngineEventListener.onEvent(action, errorCode, reason, parameter);
        }
    }

}
