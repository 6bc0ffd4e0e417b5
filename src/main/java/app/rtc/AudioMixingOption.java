/*
 * Immutable settings for mixing a file into the outgoing audio. The file path, the loopback and
 * replace flags and the cycle count are fixed at construction and only read afterwards.
 */
package app.rtc;

/**
 * A file to mix into the outgoing audio.
 */
public class AudioMixingOption {
    private final String filePath;
    private final boolean loopback;
    private final boolean replace;
    private final int cycle;

    public AudioMixingOption(String filePath, boolean loopback, boolean replace, int cycle) {
        this.filePath = filePath;
        this.loopback = loopback;
        this.replace = replace;
        this.cycle = cycle;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isLoopback() {
        return loopback;
    }

    public boolean isReplace() {
        return replace;
    }

    public int getCycle() {
        return cycle;
    }
}
