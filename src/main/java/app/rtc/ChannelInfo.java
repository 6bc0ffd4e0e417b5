/*
 * Mutable record with public fields and no checks; readers see whatever was last written.
 */
package app.rtc;

/**
 * The channel a worker joins, and what it was told of it since.
 */
public class ChannelInfo {
    public String channelName;
    public int uid;
    public String token;
    public String mode;
    public boolean remote;
    public boolean localAudioMuted;
    public boolean speakerphone;
}
