// Stand-in for the voice engine SDK's RtcEngine (a media engine that isn't served; it sends and
// plays no audio). It keeps what it is told (channel, mute states, volume, mixing file and
// position, relay) and answers 0 on success or a negative code for a call it can't honour:
// -2 for a bad argument, -3 when the call needs a state it isn't in. create throws for an empty
// app id; there is one engine at a time, until destroy.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import io.agora.rtc.video.ChannelMediaRelayConfiguration;

import java.io.File;

public class RtcEngine {
    private static RtcEngine instance;

    public final Context context;
    public final String appId;
    public final IRtcEngineEventHandler handler;
    public int audioProfile;
    public int audioScenario;
    public int channelProfile;
    public String channelName;
    public String token;
    public int uid;
    public boolean localAudioMuted;
    public boolean allRemoteAudioMuted;
    public final java.util.Set<Integer> mutedRemoteUids = new java.util.HashSet<>();
    public boolean speakerphone;
    public int playbackVolume = 100;
    public String mixingFile;
    public boolean mixingPaused;
    public int mixingVolume = 100;
    public int mixingPosition;
    public ChannelMediaRelayConfiguration relay;
    public boolean lastmileTest;
    public String logFile;
    public String parameters;
    public boolean webSdkInteroperability;
    public int volumeIndicationInterval;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("no app id");
        }
        if (instance == null) {
            instance = new RtcEngine(context, appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    /**
     * Only records the channel and never calls the handler. The SDK's joinChannel connects and
     * reports the outcome through callbacks such as onJoinChannelSuccess.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        this.token = token;
        this.channelName = channelName;
        this.uid = uid;
        return 0;
    }

    public int switchChannel(String token, String channelName) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (this.channelName == null) {
            return -3;
        }
        this.token = token;
        this.channelName = channelName;
        return 0;
    }

    /**
     * Only clears the channel name; the SDK also reports leaving through onLeaveChannel.
     */
    public int leaveChannel() {
        channelName = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteUids.add(uid);
        } else {
            mutedRemoteUids.remove(uid);
        }
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        playbackVolume = volume;
        return 0;
    }

    /**
     * Accepts only an existing local file and plays nothing. The SDK also takes an online URL and
     * starts playing it.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || !new File(filePath).isFile()) {
            return -2;
        }
        mixingFile = filePath;
        mixingPaused = false;
        mixingPosition = 0;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingPosition = 0;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingFile == null) {
            return -3;
        }
        mixingPaused = true;
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingFile == null) {
            return -3;
        }
        mixingPaused = false;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -2;
        }
        mixingVolume = volume;
        return 0;
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingFile == null) {
            return -3;
        }
        if (pos < 0) {
            return -2;
        }
        mixingPosition = pos;
        return 0;
    }

    /** The mixing file's length in ms, as its metadata gives it; 0 when nothing is mixed. */
    public int getAudioMixingDuration() {
        if (mixingFile == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mixingFile);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Gives the last position that was set, since nothing plays; in the SDK the position advances
     * with playback.
     */
    public int getAudioMixingCurrentPosition() {
        return mixingFile == null ? 0 : mixingPosition;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (configuration == null || configuration.getDestChannelMediaInfos().isEmpty()) {
            return -2;
        }
        if (channelName == null) {
            return -3;
        }
        relay = configuration;
        return 0;
    }

    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (relay == null) {
            return -3;
        }
        if (configuration == null || configuration.getDestChannelMediaInfos().isEmpty()) {
            return -2;
        }
        relay = configuration;
        return 0;
    }

    public int stopChannelMediaRelay() {
        if (relay == null) {
            return -3;
        }
        relay = null;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        webSdkInteroperability = enabled;
        return 0;
    }

    /**
     * Only sets a flag; the SDK then reports network quality through onLastmileQuality.
     */
    public int enableLastmileTest() {
        lastmileTest = true;
        return 0;
    }

    public int disableLastmileTest() {
        lastmileTest = false;
        return 0;
    }
}
