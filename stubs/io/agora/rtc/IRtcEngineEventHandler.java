// Stand-in for the voice engine SDK's event handler type (the SDK isn't served): the base class of
// the handler that RtcEngine.create receives.
package io.agora.rtc;

/**
 * Empty, unlike the SDK's class, which declares callbacks such as onJoinChannelSuccess and
 * onError.
 */
public abstract class IRtcEngineEventHandler {
}
