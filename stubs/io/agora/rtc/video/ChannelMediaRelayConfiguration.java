// Stand-in for the voice engine SDK's relay configuration (the SDK isn't served): the source
// channel and the channels its media is relayed to.
package io.agora.rtc.video;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Destinations keep insertion order; setting one again replaces its uid.
 */
public class ChannelMediaRelayConfiguration {
    private String srcChannelName;
    private final Map<String, Integer> destChannels = new LinkedHashMap<>();

    public void setSrcChannelName(String channelName) {
        srcChannelName = channelName;
    }

    public String getSrcChannelName() {
        return srcChannelName;
    }

    public void setDestChannelInfo(String channelName, int uid) {
        destChannels.put(channelName, uid);
    }

    public Map<String, Integer> getDestChannelMediaInfos() {
        return destChannels;
    }
}
