package app.rtc;

/**
 * Hears what a worker reports: action is the event (1 joining, 28 local mute, 31 retry wrap, 15 a
 * failed engine call, -1 engine failure), errorCode the uid or -1, reason the event's text.
 */
public interface RtcEventListener {
    void onEvent(int action, int errorCode, String reason, RtcParam parameter);
}
