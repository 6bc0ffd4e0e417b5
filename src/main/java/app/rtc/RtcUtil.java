package app.rtc;

public final class RtcUtil {

    /**
     * The body is empty: each call does nothing and reads none of its arguments.
     */
    public static void notifyListener(
            RtcEventListener rtcEngineEventListener,
            int action,
            int errorCode,
            String reason,
            RtcParam parameter) {


    }

}
